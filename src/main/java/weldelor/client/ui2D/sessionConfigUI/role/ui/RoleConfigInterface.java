package weldelor.client.ui2D.sessionConfigUI.role.ui;

/**
 RoleConfigInterface holds constants for the role configuration.
 */
public interface RoleConfigInterface
{

    //
    // node constants
    //
	public static final String NODE_NAME_ROOT = new String( "THE-ROOT" );


}
