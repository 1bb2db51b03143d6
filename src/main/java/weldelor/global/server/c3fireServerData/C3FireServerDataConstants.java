/*
 * Holds the property name fired when the server ID number changes.
 */
package weldelor.global.server.c3fireServerData;

public interface C3FireServerDataConstants{

    public static final String PC_PSD_IDNR = new String("PC_PSD_IDNr");
}
