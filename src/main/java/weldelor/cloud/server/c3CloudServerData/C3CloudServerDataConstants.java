package weldelor.cloud.server.c3CloudServerData;

/**
 * PC_PSD_IDNR is built with new String, so compare property names with equals, not ==.
 */
public interface C3CloudServerDataConstants {
	
	// PropertyChangeEvent-Names

	/**
	 * PropertyChangeEvent-Name if idNr has changed.
	 */
	public final static String PC_PSD_IDNR = new String( "PC_PSD_IDNr" );

}
