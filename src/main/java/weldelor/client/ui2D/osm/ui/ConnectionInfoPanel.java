/*
 * Shows the details of one map connection in a titled Swing panel, as a grid of caption and value
 * label pairs. A caller injects the environment, UI environment, session data, role number, layout
 * element and connection storage through setters, then calls doInit. doInit reads the captions,
 * position and size from the UI configuration and builds the grid. After that,
 * displayConnectionIDNr looks a connection up by number and writes its fields into the value
 * labels, keeping the record in currentConnectionDate.
 */
package weldelor.client.ui2D.osm.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.connection.ConnectionDataStorage;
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

public class ConnectionInfoPanel extends JPanel {

    /**
     * Picks the branch in parseUIConfig: the default -1 takes the manager branch, while any value
     * of 0 or more is looked up in the session's role storage, so sessionData must be set before
     * doInit in that case.
     */
    private Integer roleIDNr = new Integer(-1);
		public void setRoleIDNr( Integer roleIDNr ) { this.roleIDNr = roleIDNr; }

    private Environment env;
		public void setEnv( Environment env ) { this.env = env; }


    private UI2DEnv ui2DEnv;
				public void setUI2DEnv( UI2DEnv ui2DEnv ) { this.ui2DEnv = ui2DEnv; }

    private Element userInterfaceLayoutConfigElement;
		public void setUserInterfaceLayoutConfigElement( Element userInterfaceLayoutConfigElement ) { this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement; }
		public Element getUserInterfaceLayoutConfigElement() { return this.userInterfaceLayoutConfigElement; }

    private SessionData sessionData;
				public void setSessionData( SessionData sessionData ) { this.sessionData = sessionData; }
        public SessionData getSessionData( ) { return(sessionData); }

    private ConnectionDataStorage connectionDataStorage;
    	public void setConnectionDataStorage( ConnectionDataStorage connectionDataStorage ) { this.connectionDataStorage = connectionDataStorage; }
    	public ConnectionDataStorage getConnectionDataStorage( ) { return this.connectionDataStorage ; }

    /**
     * All setters except the connection storage must have been called first, because layoutMake
     * reads env and ui2DEnv, and reads sessionData for a role number of 0 or more; the storage is
     * needed only later, by displayConnectionIDNr.
     */
    public void doInit() {

        layoutMake();

        layoutUpdate();
    }

    public ConnectionInfoPanel() {
    }

    /**
     * Runs the same two steps as dispose, in the same order, when the collector finalizes the
     * panel.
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
     * Mirrors dispose: given objects are handled before created ones.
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

    private String panelLabelSt = "ConnectionInfo";
    /**
     * These stay null until parseUIConfig fills them, and layoutMake reads their fields directly
     * in setBounds, so a null lookup result makes it throw.
     */
    private Point panelPos = null;
    private Dimension panelSize = null;

    private String idNrLabelSt = "IDNr";
    private String wayNrLabelSt = "Way IDNr";
    private String node1DataIDNrLabelSt = "Node 1";
    private String node2DataIDNrLabelSt = "Node 2";
    private String moveDeltaLabelSt = "Move Delta";
    private String lengthLabelSt = "Length";
    private String speadLabelSt = "Spead";

    private JLabel panelValueLabel;
    /**
     * Created by layoutMake with empty text and written only by displayConnectionIDNr, so calling
     * that method before doInit fails on a null label.
     */
    private JLabel idNrValueLabel;
    private JLabel wayNrValueLabel;
    private JLabel node1DataIDNrValueLabel;
    private JLabel node2DataIDNrValueLabel;
    private JLabel moveDeltaValueLabel;
    private JLabel lengthValueLabel;
    private JLabel speadValueLabel;

    /**
     * Holds the record last shown; each displayConnectionIDNr call replaces it.
     */
    ConnectionData currentConnectionDate;

    //|---------------------------------
    //|- Format UI  --                  -
    //|---------------------------------

    public void layoutMake() {

        // Must run first, since the captions, position and size it loads are used by every step
        // below.
        parseUIConfig();

        this.setBackground(ui2DEnv.colorMainBackground);
        this.setBounds(panelPos.x, panelPos.y, panelSize.width, panelSize.height);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        // Only the last setLayout stays in effect, so the content is placed by this BorderLayout
        // and the BoxLayout set above does not apply.
        this.setLayout( new BorderLayout() );

        Font font = new Font("Arial", Font.PLAIN, 10);
        /* just build simple rectangular layout for the labels */

        JPanel infoPanel = new JPanel(new GridLayout(7,2));
        // Placed in the centre, the grid takes all the space inside the titled border.
        this.add( infoPanel, BorderLayout.CENTER );
        infoPanel.setBounds( 5, 5, 200, 100 );
        infoPanel.setBackground(ui2DEnv.colorMainBackground);

        // GridLayout fills row by row, left to right, so each caption must be added just before
        // its value label to sit beside it; the seven pairs fill the 7 by 2 grid exactly, and
        // adding a pair needs the row count raised.
        JLabel idNrLabel = new JLabel(idNrLabelSt);
        infoPanel.add(idNrLabel);
        idNrValueLabel = new JLabel("");
        infoPanel.add(idNrValueLabel);

        JLabel wayNrLabel = new JLabel(wayNrLabelSt);
        infoPanel.add(wayNrLabel);
        wayNrValueLabel = new JLabel("");
        infoPanel.add(wayNrValueLabel);

        JLabel node1DataIDNrLabel = new JLabel(node1DataIDNrLabelSt);
        infoPanel.add(node1DataIDNrLabel);
        node1DataIDNrValueLabel = new JLabel("");
        infoPanel.add(node1DataIDNrValueLabel);

        JLabel node2DataIDNrLabel = new JLabel(node2DataIDNrLabelSt);
        infoPanel.add(node2DataIDNrLabel);
        node2DataIDNrValueLabel = new JLabel("");
        infoPanel.add(node2DataIDNrValueLabel);

        JLabel moveDeltaLabel = new JLabel(moveDeltaLabelSt);
        infoPanel.add(moveDeltaLabel);
        moveDeltaValueLabel = new JLabel("");
        infoPanel.add(moveDeltaValueLabel);

        JLabel lengthLabel = new JLabel(lengthLabelSt);
        infoPanel.add(lengthLabel);
        lengthValueLabel = new JLabel("");
        infoPanel.add(lengthValueLabel);

        JLabel speadLabel = new JLabel(speadLabelSt);
        infoPanel.add(speadLabel);
        speadValueLabel = new JLabel("");
        infoPanel.add(speadValueLabel);

    }

    /**
     * Runs right after layoutMake in doInit and changes nothing, so the value labels stay blank
     * until displayConnectionIDNr is called.
     */
    public void layoutUpdate() {


    }

    private void parseUIConfig() {

        // Each lookup uses the same section name with its own key, and the result replaces the
        // default held in the field.
        panelLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","PanelLabel", true);
        idNrLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","IdNrLabel", true);
        wayNrLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","WayNrLabel", true);
        node1DataIDNrLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","Node1DataIDNrLabel", true);
        node2DataIDNrLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","Node2DataIDNrLabel", true);
        moveDeltaLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","MoveDeltaLabel", true);
        lengthLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","LengthLabel", true);
        speadLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.ui.ConnectionInfo","SpeadLabel", true);
        panelPos = env.getUIEnv().parseConfigUIPos("weldelor.client.ui2D.osm.ui.ConnectionInfo","PanelPos", false);
        panelSize = env.getUIEnv().parseConfigUISize("weldelor.client.ui2D.osm.ui.ConnectionInfo","PanelSize", true);

        // For a role number of 0 or more, the role's id name and layout name come from session
        // data; otherwise the fixed manager names are passed, with the same layout element in both
        // cases.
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

    public void displayConnectionIDNr( int idNr ) {

        // The storage must be set, and the value labels must exist from layoutMake.
        currentConnectionDate = connectionDataStorage.getConnectionDataWithIDNr( idNr );
        idNrValueLabel.setText( "" + currentConnectionDate.getIDNr() );
        // A way number of -1 is shown as blank; any other number, including 0, is printed.
        if ( currentConnectionDate.getWayNr() == -1 ) {
            wayNrValueLabel.setText( "" );
        } else {
            wayNrValueLabel.setText( "" + currentConnectionDate.getWayNr() );
        }
        node1DataIDNrValueLabel.setText( "" + currentConnectionDate.getNode1DataIDNr() );
        node2DataIDNrValueLabel.setText( "" + currentConnectionDate.getNode2DataIDNr() );
        // Shown as "dx,dy": for example, a move of 3 and -2 gives "3,-2".
        moveDeltaValueLabel.setText( "" + currentConnectionDate.getMoveDX() + "," + currentConnectionDate.getMoveDY() );
        lengthValueLabel.setText( "" + currentConnectionDate.getLength() );
        speadValueLabel.setText( "" + currentConnectionDate.getSpead() );

    }

}
