/*
 * Shows the details of one map node in a titled Swing panel, as a grid of caption and value label
 * pairs. A caller sets the environment, managers, UI environment, session data, role number,
 * layout element and node storage, then calls doInit. doInit loads the captions, position and size
 * from the UI configuration and builds the grid. displayNodeIDNr later fetches a node by number,
 * formats its location, positions, coordinates and connections into the value labels, and keeps
 * the record in currentNodeDate.
 */
package weldelor.client.ui2D.osm.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class NodeInfoPanel extends JPanel {

    /**
     * The default -1 sends parseUIConfig to the manager branch; a value of 0 or more is resolved
     * through sessionData, which must then be set before doInit.
     */
    private Integer roleIDNr = new Integer(-1);
		public void setRoleIDNr( Integer roleIDNr ) { this.roleIDNr = roleIDNr; }

    private Environment env;
		public void setEnv( Environment env ) { this.env = env; }

    /**
     * Used only by displayNodeIDNr, to turn latitude and longitude into text through the map
     * manager, so it must be set before that call.
     */
    private Managers mgrs;
		public void setManagers( Managers mgrs ) { this.mgrs = mgrs; }

    private UI2DEnv ui2DEnv;
				public void setUI2DEnv( UI2DEnv ui2DEnv ) { this.ui2DEnv = ui2DEnv; }

    private Element userInterfaceLayoutConfigElement;
		public void setUserInterfaceLayoutConfigElement( Element userInterfaceLayoutConfigElement ) { this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement; }
		public Element getUserInterfaceLayoutConfigElement() { return this.userInterfaceLayoutConfigElement; }

    private SessionData sessionData;
				public void setSessionData( SessionData sessionData ) { this.sessionData = sessionData; }
        public SessionData getSessionData( ) { return(sessionData); }

    private NodeDataStorage nodeDataStorage;
    	public void setNodeDataStorage( NodeDataStorage nodeDataStorage ) { this.nodeDataStorage = nodeDataStorage; }
    	public NodeDataStorage getNodeDataStorage( ) { return this.nodeDataStorage ; }

    /**
     * env and ui2DEnv are read while building, and sessionData too when the role number is 0 or
     * more; the node storage and managers matter only for displayNodeIDNr.
     */
    public void doInit() {

        layoutMake();

        layoutUpdate();
    }

    public NodeInfoPanel() {
    }

    /**
     * Same steps and order as dispose, run when the collector finalizes the panel.
     */
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {

    }

    /**
     * Handles given objects before created ones, as dispose does.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {

    }

    private void closeAllCreatedObjects() {

    }

    //|---------------------------------
    //|- Members --                    -
    //|---------------------------------

    private String panelLabelSt = "NodeInfo";
    /**
     * Filled by parseUIConfig and read field by field in setBounds, so a null lookup result there
     * throws.
     */
    private Point panelPos = null;
    private Dimension panelSize = null;

    private String idNrLabelSt = "IDNr";
    private String locationLabelSt = "location";
    private String posMapLabelSt = "posMap";
    private String posPixelLabelSt = "posPixel";
    private String latLonLabelSt = "LatLon";
    private String connectionsLabelSt = "connections";

    /**
     * Start empty when layoutMake creates them and are filled only by displayNodeIDNr.
     */
    private JLabel idNrValueLabel;
    private JLabel locationValueLabel;
    private JLabel posMapValueLabel;
    private JLabel posPixelValueLabel;
    private JLabel latLonValueLabel;
    private JLabel connectionsValueLabel;

    /**
     * The node last displayed, replaced on every displayNodeIDNr call.
     */
    NodeData currentNodeDate;


    //|---------------------------------
    //|- Format UI  --                  -
    //|---------------------------------

    public void layoutMake() {

        // Loads the captions, position and size used by all later steps, so it comes first.
        parseUIConfig();

        this.setBackground(ui2DEnv.colorMainBackground);
        this.setBounds(panelPos.x, panelPos.y, panelSize.width, panelSize.height);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        // This replaces the BoxLayout set just above, so the grid is laid out by BorderLayout.
        this.setLayout( new BorderLayout() );

        Font font = new Font("Arial", Font.PLAIN, 10);
        /* just build simple rectangular layout for the labels */

        JPanel infoPanel = new JPanel(new GridLayout(6,2));
        // In the centre slot the grid fills the area inside the border.
        this.add( infoPanel, BorderLayout.CENTER );
        infoPanel.setBounds( 5, 5, 200, 100 );
        infoPanel.setBackground(ui2DEnv.colorMainBackground);

        // Six caption and value pairs fill the 6 by 2 grid row by row. The LatLon row is added
        // before the posPixel row, so the screen order differs from the field order; moving a pair
        // moves its row.
        JLabel idNrLabel = new JLabel(idNrLabelSt);
        infoPanel.add(idNrLabel);
        idNrValueLabel = new JLabel("");
        infoPanel.add(idNrValueLabel);

        JLabel locationLabel = new JLabel(locationLabelSt);
        infoPanel.add(locationLabel);
        locationValueLabel = new JLabel("");
        infoPanel.add(locationValueLabel);

        JLabel posMapLabel = new JLabel(posMapLabelSt);
        infoPanel.add(posMapLabel);
        posMapValueLabel = new JLabel("");
        infoPanel.add(posMapValueLabel);

        JLabel latLonLabel = new JLabel(latLonLabelSt);
        infoPanel.add(latLonLabel);
        latLonValueLabel = new JLabel("");
        infoPanel.add(latLonValueLabel);

        JLabel posPixelLabel = new JLabel(posPixelLabelSt);
        infoPanel.add(posPixelLabel);
        posPixelValueLabel = new JLabel("");
        infoPanel.add(posPixelValueLabel);

        JLabel connectionsLabel = new JLabel(connectionsLabelSt);
        infoPanel.add(connectionsLabel);
        connectionsValueLabel = new JLabel("");
        infoPanel.add(connectionsValueLabel);

    }

    /**
     * Called by doInit after layoutMake; it sets no text, so the values stay blank until a node is
     * displayed.
     */
    public void layoutUpdate() {


    }

    private void parseUIConfig() {

        // Every key is read from the NodeInfo section, and each result overwrites the field's
        // default.
        panelLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","PanelLabel", true);
        idNrLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","IdNrLabel", true);
        locationLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","LocationLabel", true);
        posMapLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","PosMapLabel", true);
        posPixelLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","PosPixelLabel", true);
        latLonLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","LatLonLabel", true);
        connectionsLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.NodeInfo","ConnectionsLabel", true);
        panelPos = env.getUIEnv().parseConfigUIPos("weldelor.client.ui2D.osm.ui.NodeInfo","PanelPos", false);
        panelSize = env.getUIEnv().parseConfigUISize("weldelor.client.ui2D.osm.ui.NodeInfo","PanelSize", true);

        // A role number of 0 or more uses that role's id name and layout name from session data;
        // -1 or below uses the fixed manager names.
        if ( roleIDNr.intValue() > -1 ) {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr( roleIDNr );
            parseUIConfigSessionConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement );
        } else {
            /* Manager */
            parseUIConfigSessionConfig("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement );
        }

    }

		private void parseUIConfigSessionConfig( String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement ) {

    }

    public void displayNodeIDNr( int idNr ) {

        // Needs the node storage set and layoutMake already run, since it writes into the value
        // labels created there.
        currentNodeDate = nodeDataStorage.getNodeDataWithIDNr( idNr );
        idNrValueLabel.setText( "" + currentNodeDate.getIDNr() );
        // A location number of -1 leaves the field blank; otherwise it shows the number, a comma
        // and the name, so location 12 gives "12, " followed by its name.
        if ( currentNodeDate.getLocationIDNr() == -1 ) {
            locationValueLabel.setText( "");
        } else {
            locationValueLabel.setText( currentNodeDate.getLocationIDNr() + ", " + currentNodeDate.getLocationIDName() );
        }
        // Map position as "x,y", read through two separate getPosMap calls.
        posMapValueLabel.setText( currentNodeDate.getPosMap().x + "," + currentNodeDate.getPosMap().y );
        posPixelValueLabel.setText( currentNodeDate.getPosPixelX() + "," + currentNodeDate.getPosPixelY() );
        // The map manager turns each coordinate into text, and the two results are joined with a
        // comma.
        latLonValueLabel.setText( mgrs.getMapMgr().getLatitudeStFromLatitude( currentNodeDate.getLatitude() ) + ","  + mgrs.getMapMgr().getLongitudeStFromLongitude( currentNodeDate.getLongitude()) );
        connectionsValueLabel.setText( currentNodeDate.getConnectionsSt() );

    }

}
