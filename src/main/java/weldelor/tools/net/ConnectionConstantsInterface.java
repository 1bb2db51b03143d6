package weldelor.tools.net;

/** 
* File     : weldelor.tools.net.ConnectionConstantsInterface.java  <br> 
* Purposes : Interface for Connection Constants. <br> 
*  <br> 
* <br> 
* 
*/

public interface ConnectionConstantsInterface {


    // Geneal Connection Constants
    // ===========================


    public static final Integer CONNECTION_TYPE_NOT_DEFINED                      = new Integer(0);
    /**
     * These codes are compared with == on Integer objects, so a connection type must hold one of
     * these exact constants; an equal value boxed elsewhere would not match.
     */
    public static final Integer CONNECTION_TYPE_SOCKET                           = new Integer(1);
    public static final Integer CONNECTION_TYPE_RMI                              = new Integer(2);
    public static final Integer CONNECTION_TYPE_HLA                              = new Integer(3);

}
