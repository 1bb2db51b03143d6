/*
 * Type codes for text entries, with display names indexed by code.
 */
package weldelor.global.text;

public interface TextConstants {
	int TYPE_NORMAL = 0;
	int TYPE_FORMATTED = 1;
	int TYPE_HTML = 2;	
	String[] TYPE_ST_ARRAY = {
		"Normal","Formatted","Html"
	};
}
