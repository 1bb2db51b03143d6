/*
 * Builds and drives a small Swing panel showing an "Interaction" label and a combo box of persons
 * the user can physically interact with. Collaborators are injected through the setters, then
 * doInit builds the absolute layout from language and UI config and colours the combo box.
 * addInteractionPersionWith and removeInteractionPersionWith keep two parallel lists in step with
 * the combo items and raise a layout flag. A user selection only sets a second flag and disables
 * the combo; gameLoopDo, when called, handles that selection and then refreshes the colour.
 * Setters must run before doInit, and doInit before any add or remove.
 */
package weldelor.client.ui2D.tracer.physicalInteraction;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.tools.FileTools;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;

public class PhysicalInteractionPanel extends JPanel implements ActionListener {

    /**
     * The default of -1 makes parseUIConfig skip the role lookup, so the panel keeps its 10,10
     * origin.
     */
    private Integer roleIDNr = new Integer(-1);

    private Environment env;
    private Managers mgrs;
    private UI2DEnv ui2DEnv;
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;
    private TracerMgrClient tracerMgr;
    private PhysicalInteractionMgrClient physicalInteractionMgrClient;

    private Element uiConfigElement;

    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }

    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
    }

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
    }

    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public void setTracerMgr(TracerMgrClient tracerMgr) {
        this.tracerMgr = tracerMgr;
    }

    public TracerMgrClient getTracerMgr(){
        return tracerMgr;
    }

    public void setPhysicalInteractionMgrClient(PhysicalInteractionMgrClient physicalInteractionMgrClient) {
        this.physicalInteractionMgrClient = physicalInteractionMgrClient;
    }

    public void setUIConfigElement (Element uiConfigElement){
        this.uiConfigElement = uiConfigElement;
    }

    public Element geUIConfigElement (){
        return uiConfigElement;
    }

    /**
     * The two lists must exist before layoutUpdate reads their size. layoutMake needs env and
     * ui2DEnv, and also sessionData and mgrs when roleIDNr is above -1.
     */
    public void doInit (){

        interactionPersonIDNrArray          = new ArrayList<>();
        interactionPersonIDNameArray        = new ArrayList<>();

        layoutMake();
        layoutUpdate();
    }

    @Override
    protected void finalize (){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Runs the same two dispose steps as finalize, but on demand.
     */
    public void dispose(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects(){
    }

    private void disposeAllCreatedObjects(){

    }

    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects(){
    }

    private void closeAllCreatedObjects(){

    }

    public int panelPosX = 10;
    public int panelPosY = 10;
    public int panelSizeX = 200;
    public int panelSizeY = 40;

    public int physicalInteractionPersonVPanel_PosX = 150;
    public int physicalInteractionPersonVPanel_PosY = 15;
    public int physicalInteractionPersonVPanel_SizeY = 18;

    public JLabel physicalInteractionLabelLabel;
    public String physicalInteractionLabelText = "Interaction :" ;
    public int physicalInteractionLabelLabel_SizeX = 80;

    private JLabel physicalInteractionValueLabel;
    public String physicalInteractionValueLabelWith = "with";

    /**
     * physicalInteractionValueLabel is created in layoutMake, so calling this before doInit throws
     * a NullPointerException.
     */
    public void setPhysicalInteractionValueLabelText (String st){
        physicalInteractionValueLabel.setText(st);
        physicalInteractionValueLabel.validate();
        physicalInteractionValueLabel.invalidate();
        physicalInteractionValueLabel.validate();
        physicalInteractionValueLabel.invalidate();
        physicalInteractionValueLabel.validate();
        physicalInteractionValueLabel.invalidate();

    }
    public JComboBox physicalInteractionPersonSelectorComboBox;

    public int physicalInteractionPersonSelectorComboBox_SizeX = 100;

    public void layoutMake (){

        // Both texts come from the language config. The label gets a " :" suffix, and the "with"
        // text is padded with one space on each side.
        physicalInteractionLabelText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionPanel","IneractionLabel" ) + " :";
        physicalInteractionValueLabelWith = " " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionPanel","IneractionWithText" ) + " ";

        // Runs before the final setBounds so a role-specific position replaces the defaults.
        parseUIConfig();

        this.setBackground(ui2DEnv.colorMainBackground);
        // With no layout manager, every child must be placed by its own setBounds call.
        setLayout(null);

        physicalInteractionLabelLabel = new JLabel(physicalInteractionLabelText) ;
        int physicalInteractionLabelLabelWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionPanel","IneractionLabelWidth") ;

        physicalInteractionLabelLabel.setBackground(ui2DEnv.colorMainBackground);
        physicalInteractionLabelLabel.setBounds(0, 2, physicalInteractionLabelLabelWidth, physicalInteractionLabelLabel.getPreferredSize().height);
        add(physicalInteractionLabelLabel);

        physicalInteractionValueLabel = new JLabel("   ") ;
        physicalInteractionValueLabel.setBackground(ui2DEnv.colorMainBackground);
        // The value label starts where the label ends and reuses the label's configured width. The
        // combo box below starts at the same x and at y 0.
        physicalInteractionValueLabel.setBounds(  physicalInteractionLabelLabelWidth, 2, physicalInteractionLabelLabelWidth, physicalInteractionValueLabel.getPreferredSize().height);
        add(physicalInteractionValueLabel);

        physicalInteractionPersonSelectorComboBox = new JComboBox();
        int physicalInteractionPersonSelectorComboBoxWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionPanel","IneractionTextAreaWidth") ;
        physicalInteractionPersonSelectorComboBox.setBounds(physicalInteractionLabelLabelWidth, 0, physicalInteractionPersonSelectorComboBoxWidth, physicalInteractionPersonSelectorComboBox.getPreferredSize().height);
        physicalInteractionPersonSelectorComboBox.setEditable(false);
        physicalInteractionPersonSelectorComboBox.setEnabled(true);
        // Installs MyComboBoxUI, which replaces the default arrow with a plain south-pointing
        // BasicArrowButton.
        physicalInteractionPersonSelectorComboBox.setUI((ComboBoxUI) MyComboBoxUI.createUI(physicalInteractionPersonSelectorComboBox));
        // The listener is registered before setSelectedIndex. That call, and later addItem or
        // setSelectedIndex calls, can fire action events, so the selection flag may be set by code
        // as well as by the user.
        physicalInteractionPersonSelectorComboBox.addActionListener(this);
        physicalInteractionPersonSelectorComboBox.setSelectedIndex(-1);
        physicalInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainBackground);
        physicalInteractionPersonSelectorComboBox.setBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBorder));
        physicalInteractionPersonSelectorComboBox.setMaximumRowCount(3);

        // The width is the label width plus the combo width plus 2. For example, 80 + 100 + 2 =
        // 182.
        panelSizeX = physicalInteractionLabelLabelWidth + physicalInteractionPersonSelectorComboBoxWidth + 2;
        panelSizeY = physicalInteractionPersonSelectorComboBox.getPreferredSize().height + 2;
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);

    }
    /**
     * The background signals the state. With no persons it uses the main background. With persons
     * but no selection it is black. With a selection among exactly one person it uses the selected
     * colour, and among several it uses the selected-from-many colour. For example, with three
     * persons and index 1 chosen, the last branch applies.
     */
    public void layoutUpdate (){
        if (interactionPersonIDNrArray.size() == 0) {
            physicalInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainBackground);
        } else if (physicalInteractionPersonSelectorComboBox.getSelectedIndex() == -1) {
            physicalInteractionPersonSelectorComboBox.setBackground(Color.BLACK);
        } else if (interactionPersonIDNrArray.size() == 1) {
            physicalInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainComboBoxSelected);
        } else {
            physicalInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainComboBoxSelectedFromMany);
        }
    }

    /**
     * Only a non-negative roleIDNr triggers the lookup. The role's layout name and config element
     * select the "InteractionControl" entries.
     */
    private void parseUIConfig() {
        if (roleIDNr > -1) {

            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr (roleIDNr) ;

            mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "InteractionControl", "Visible", true);
            // The point's x and y become panelPosX and panelPosY, which layoutMake passes to
            // setBounds.
            Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "InteractionControl", "Pos", true);

            panelPosX = pos.x;
            panelPosY = pos.y;

        }
    }

    /**
     * Set by add, remove and the selection handler, and consumed by gameLoopDo. Being volatile
     * makes a write from another thread visible to the thread running gameLoopDo.
     */
    private volatile boolean uppdateLayout = false;

    /**
     * These are parallel lists, so index i in both refers to the same person. Names are appended
     * in the same order as the combo items.
     */
    ArrayList<Integer> interactionPersonIDNrArray;
    ArrayList<String> interactionPersonIDNameArray;

    public void setUppdateLayout (boolean uppdateLayout){
        this.uppdateLayout = uppdateLayout;
    }

    /**
     * A pending selection is handled first. The handler raises uppdateLayout, so the colour is
     * refreshed in the same call. Exceptions are printed and swallowed rather than passed to the
     * caller.
     */
    public void gameLoopDo (){
        try {

            if(uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected) {
                gameLoopDo_PhysicalInteractionPersonSelectorComboBoxSelected() ;
            }

            if(uppdateLayout) {
                // The flag is cleared before layoutUpdate runs, so a request raised during the
                // update survives to the next call.
                uppdateLayout = false;
                layoutUpdate();
            }
        } catch (Exception e){
            System.out.println("ERROR: PhysicalInteractionPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * These fields hold the chosen person. They are null and -1 when nobody is chosen.
     */
    Integer interactionPersonIDNrCurrent = null;
    String interactionPersonIDNameCurrent = null;
    int interactionPersonSelectedIndexInComboBox = -1;

    /**
     * A repeated ID is ignored entirely. The first person added is selected automatically. For
     * example, after adding ID 5 and then ID 7, the current person stays 5 and the colour switches
     * to selected-from-many.
     */
    public void addInteractionPersionWith (Integer interactionPersonIDNr, String interactionPersonIDName ){

        if (!interactionPersonIDNrArray.contains(interactionPersonIDNr)){
            interactionPersonIDNrArray.add(interactionPersonIDNr);
            interactionPersonIDNameArray.add(interactionPersonIDName);
            physicalInteractionPersonSelectorComboBox.addItem(interactionPersonIDName);

            if (interactionPersonIDNrArray.size() == 1) {
                interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(0);
                interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(0);
                interactionPersonSelectedIndexInComboBox = 0;
                physicalInteractionPersonSelectorComboBox.setSelectedIndex(0);
            }
            setUppdateLayout(true);
        }
    }

    /**
     * The ID is resolved to a list index. The combo item is removed by name before the lists
     * shrink, so the index still points at the right name. When two or more persons remain, the
     * current fields are left unchanged. When one remains, it is selected.
     */
    public void removeInteractionPersionWith (Integer interactionPersonIDNr){
        int i = interactionPersonIDNrArray.indexOf(interactionPersonIDNr);
        if (i > -1) {
            physicalInteractionPersonSelectorComboBox.removeItem(interactionPersonIDNameArray.get(i));
            interactionPersonIDNrArray.remove(i);
            interactionPersonIDNameArray.remove(i);
            if (interactionPersonIDNrArray.size() == 0) {
                interactionPersonIDNrCurrent = null;
                interactionPersonIDNameCurrent = null;
                interactionPersonSelectedIndexInComboBox = -1;
            } else if (interactionPersonIDNrArray.size() == 1) {
                interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(0);
                interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(0);
                interactionPersonSelectedIndexInComboBox = 0;
                physicalInteractionPersonSelectorComboBox.setSelectedIndex(0);
            }
            setUppdateLayout(true);
        }
    }

    private volatile boolean uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected = false;

    // Only flags the selection; it is handled in the next gameLoopDo call
    @Override
    public void actionPerformed(ActionEvent e) {
        // The combo stays disabled until the handler re-enables it, which blocks further choices
        // until gameLoopDo runs.
        if (e.getSource() == physicalInteractionPersonSelectorComboBox) {
            uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected = true;
            physicalInteractionPersonSelectorComboBox.setEnabled(false);
        }
    }

    /**
     * The flag is cleared first, so an exception later in this method is not retried on the next
     * loop. The chosen name is mapped back to its ID through the name list. For example, with
     * names [Ann, Bob] and IDs [3, 9], choosing Bob gives index 1 and current ID 9.
     */
    public void gameLoopDo_PhysicalInteractionPersonSelectorComboBoxSelected() {

        uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected = false;

        if (physicalInteractionPersonSelectorComboBox.getSelectedIndex() > -1) {
            String selecteIDName = (String) physicalInteractionPersonSelectorComboBox.getSelectedItem();
            int interactionPersonSelectedIndex = interactionPersonIDNameArray.indexOf(selecteIDName);
            interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(interactionPersonSelectedIndex);
            interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(interactionPersonSelectedIndex);

        } else {
            interactionPersonSelectedIndexInComboBox = -1;
            interactionPersonIDNrCurrent = null;
            interactionPersonIDNameCurrent = null;
        }

        setUppdateLayout(true);
        physicalInteractionPersonSelectorComboBox.setEnabled(true);

    }

    /**
     * The path is resolved against the working directory. If that directory's last component is
     * "SystemLogs" in any letter case, the path moves up one level first. ref is then appended and
     * turned into a file URL. Any IOException, including a malformed URL, yields null.
     */
    protected static ImageIcon createImageIcon(String ref) {
        String path = "";
        String urlSt = "";
        URL imgURL = null;
        try {

            path = new File(".").getCanonicalPath();
            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath (path) ;

            if (lastDir.equalsIgnoreCase("SystemLogs")) {
                path = fileTools.removeLastDirInPath (path) ;
            }

            urlSt =  fileTools.appendPathAndName(path, ref);

            imgURL = new URL ("file:///" + urlSt);

            if (imgURL != null) {
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }

        } catch (IOException e) {
            System.out.println("PhysicalInteractionPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }

    /**
     * Supporting class
     */
    static class MyComboBoxUI extends BasicComboBoxUI {
        /**
         * This is the static factory Swing uses to obtain a UI delegate. It returns a new instance
         * for each combo box.
         */
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }

        /**
         * Uses a basic arrow button pointing south instead of the look-and-feel default.
         */
        @Override
        protected JButton createArrowButton() {
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }


}
