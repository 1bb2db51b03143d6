/*
 * A FilenameFilter that accepts file names ending in a dot plus the given suffix, ignoring case.
 */
package weldelor.tools.tools;

import java.io.File;
import java.io.FilenameFilter;

public class FileFilterSuffix implements FilenameFilter {

	String suffix;
	
	public FileFilterSuffix(String pSuffix) {
		// The dot is added here, so "txt" accepts "a.TXT" but not "atxt".
		suffix = "."+pSuffix;
	}
	
	@Override
	public boolean accept(File dir, String name){
	   	String lowerName = name.toLowerCase();

	   	if (lowerName.endsWith(suffix.toLowerCase())) {
	   		return true;
	   	}

	   	return false;
	}			
}
