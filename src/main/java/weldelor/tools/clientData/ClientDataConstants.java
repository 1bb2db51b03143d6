/*
 * Shared codes for client data: the undefined ID value, connection types, graphic engines, and
 * event names for creating and deleting client data and storages.
 */
package weldelor.tools.clientData;

public interface ClientDataConstants {

	public static final Integer NOT_DEFINED = new Integer(0);

	public static final int CONNECTION_TYPE_NOT_DEFINED = 0;
	public static final int CONNECTION_TYPE_SOCKET_HASH_TABLE = 1;
	public static final int CONNECTION_TYPE_SOCKET_XML = 2;

	/**
	 * Each name is built with new String, which makes a distinct instance, so compare these names
	 * with equals rather than ==.
	 */
	public static final String CLIENTDATA_EVENT_CREATE = new String("CD-Create");
	public static final String CLIENTDATA_EVENT_DELETE = new String("CD-Delete");
	public static final String CLIENTDATASTORAGE_EVENT_CREATE = new String("CDS-Create");
	public static final String CLIENTDATASTORAGE_EVENT_DELETE = new String("CDS-Delete");

	public static final int GRAPHIC_ENGINE_NOT_DEFINED = 0;
	public static final int GRAPHIC_ENGINE_C3GRAPHIC = 1;
	public static final int GRAPHIC_ENGINE_OPENGL = 2;
	public static final int GRAPHIC_ENGINE_JAVA2D = 3;

	/**
	 * Indexed by the GRAPHIC_ENGINE_ codes, e.g. GRAPHIC_ENGINE_OPENGL (2) gives "OPENGL".
	 */
	public static final String[] GRAPHIC_ENGINE_TEXT = {    "NOT_DEFINED",
															"C3GRAPHIC",
															"OPENGL",
															"JAVA2D"
														};


}
