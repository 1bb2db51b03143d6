/*
 * Shows one diary note at a time from a DiaryDataStorage in a read-only text area, with previous
 * and next buttons that step through note numbers from 1 up to a configured maximum. A copy button
 * puts the shown text into a DiaryEditPanel. Each view and each copy is written to the session
 * log. Collaborators arrive through setters, doInit creates the XML helper that logging needs, and
 * layoutMake reads colours, font, labels and size from config and builds every button and label.
 * setEnabled, setDiaryEditPanel and setMaxDiaryNr change buttons, so they need layoutMake to have
 * run first, and button clicks do anything only while the client timer is running.
 */
package weldelor.client.ui.diary;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.tracer.mail.MailSendPanel;
import weldelor.global.diary.DiaryData;
import weldelor.global.diary.DiaryDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Registers itself as the action listener of its previous, next and copy-to-edit buttons, so
 * actionPerformed tells them apart by comparing the event source.
 */
public class DiaryViewPanel
    extends JPanel
    implements ActionListener
{

    /*
    @bean-begin@
        <bean name = "weldelor.client.ui.diary.DiaryViewPanel"
            class = "weldelor.client.ui.diary.DiaryViewPanel"
            ownerClass = "javax.swing.JPanel"
            beanType = "usernormal" >

            <bean-operation name = "systemObjects_SetEnv" description = "set enviroment" >
                <bean-operation-parameter_class
                    name = "weldelor.global.env.Environment"
                    description = "the enviroment" />
            </bean-operation>

            <bean-operation name = "systemObjects_SetManagers" description = "set managers" >
                <bean-operation-parameter_class
                    name = "weldelor.global.env.Managers"
                    description = "the managers" />
            </bean-operation>

            <bean-operation name = "setConfigUIHT" description = "set User Interface config" >
                <bean-operation-parameter_class
                    name = "java.util.Hashtable"
                    description = "the hashtable" />
            </bean-operation>

            <bean-operation name = "setDiaryMgr" description = "set diary mgr" >
                <bean-operation-parameter_class
                    name = "weldelor.client.ui.diary.DiaryMgr"
                    description = "the diary mgr" />
            </bean-operation>

            <bean-operation name = "getDiaryMgr" description = "get diary mgr" />

            <bean-operation name = "setMailSendPanel" description = "set mail send panel" >
                <bean-operation-parameter_class
                    name = "weldelor.client.ui2D.tracer.mail.MailSendPanel"
                    description = "the mail send panel" />
            </bean-operation>

            <bean-operation name = "setTimer" description = "set Timer" >
                <bean-operation-parameter_class
                    name = "weldelor.client.client.client.ClientTimer"
                    description = "the client Timer" />
            </bean-operation>

            <bean-operation name = "setRoleData" description = "set the RoleData" >
                <bean-operation-parameter_class
                    name = "weldelor.global.role.RoleData"
                    description = "setup client data with RoleData" />
            </bean-operation>

            <bean-operation name = "setSessionLog" description = "set session log" >
                <bean-operation-parameter_class
                    name = "weldelor.global.sessionLog.SessionLogInterface"
                    description = "the session log interface" />
            </bean-operation>

            <bean-operation name = "setDiaryEditPanel" description = "set diary edit panel" >
                <bean-operation-parameter_class
                    name = "weldelor.client.ui.diary.DiaryEditPanel"
                    description = "diary edit panel" />
            </bean-operation>

            <bean-operation name = "setDiaryDataStorage" description = "set diaryDataStorage" >
                <bean-operation-parameter_class
                    name = "weldelor.global.diary.DiaryDataStorage"
                    description = "the diaryDataStorage" />
            </bean-operation>

            <bean-operation name = "setLineWrap" description = "setLineWrap." >
                <bean-operation-parameter_class
                    name = "boolean"
                    description = "lineWrap." />
            </bean-operation>
            <bean-operation name = "getLineWrap" description = "getLineWrap." />

            <bean-operation name = "setMaxDiaryNr" description = "set max mail nr in storage" >
                <bean-operation-parameter_class
                    name = "int"
                    description = "set the max id nr" />
            </bean-operation>

            <bean-operation name = "doInit" description = "Init" />

            <bean-operation name = "setEnabled" description = "alter availability of components" >
                <bean-operation-parameter_class
                    name = "boolean"
                    description = "the availablity status" />
            </bean-operation>

            <bean-operation name = "drawWindow" description = "drawWindow." >
                <bean-operation-parameter_class
                    name = "java.lang.String"
                    description = "name." />
                <bean-operation-parameter_class
                    name = "int"
                    description = "x1." />
                <bean-operation-parameter_class
                    name = "int"
                    description = "y1." />
                <bean-operation-parameter_class
                    name = "int"
                    description = "x2." />
                <bean-operation-parameter_class
                    name = "int"
                    description = "y2." />
                <bean-operation-parameter_class
                    name = "java.awt.Color"
                    description = "lightColor." />
                <bean-operation-parameter_class
                    name = "java.awt.Color"
                    description = "shadowColor." />
                <bean-operation-parameter_class
                    name = "java.awt.Graphics"
                    description = "g." />
            </bean-operation>

            <bean-property name = "configCheckOutput" type = "write" presentation = "noVisual" >
                <bean-property-class
                name = "weldelor.tools.config.configCheck.ConfigCheckInterface"
                description = "configCheckOutput."
                kind = "value" />
            </bean-property>

        </bean>

    @bean-end@
    */

    private Environment systemObjects_Env;

    /**
     * The environment supplies the error log and the language strings for labels and button texts,
     * so it must be set before layoutMake.
     */
    public void systemObjects_SetEnv(
        Environment systemObjects_Env
    ) {
        this.systemObjects_Env = systemObjects_Env;
    }

    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(
        Managers systemObjects_Mgrs
    ) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    /**
     * Holds the colour and font keys that layoutMake reads; the panel size comes from the role's
     * layout table instead.
     */
    private Hashtable configUIHT;

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }
    
    // object variables
    private DiaryMgr diaryMgr;

    public void setDiaryMgr(DiaryMgr diaryMgr) {
        this.diaryMgr = diaryMgr;
    }

    public DiaryMgr getDiaryMgr() {
        return this.diaryMgr;
    }

    public MailSendPanel mailSendPanel = null;
    /**
     * actionPerformed checks getTimeRunning before handling any click, and both log methods stamp
     * events with its timeString.
     */
    public ClientTimer timer;
    /**
     * Supplies the layout table for the panel size, the displayDiaryWriteWindow flag that decides
     * whether the copy button is shown, and the idNr written to each log event.
     */
    public RoleData roleData;
    private SessionLogInterface sessionLog;
    /**
     * The copy button writes straight into this panel's public mailTextArea.
     */
    public DiaryEditPanel diaryEditPanel;
    /**
     * Notes are fetched from here by number through getNote during navigation and copy logging.
     */
    private DiaryDataStorage diaryDataStorage;

    public void setMailSendPanel(MailSendPanel mailSendPanel) {
        this.mailSendPanel = mailSendPanel;
    }
    public void setTimer(ClientTimer timer) {
        this.timer = timer;
    }
    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }
    public void setSessionLog(SessionLogInterface sessionLog) {
        this.sessionLog = sessionLog;
    }
    /**
     * When a non-null panel is given, the copy button takes the last stored enable state, which is
     * false until setEnabled has been called. The button exists only after layoutMake, so this
     * setter needs layoutMake to have run.
     */
    public void setDiaryEditPanel(
	DiaryEditPanel diaryEditPanel
    ){
        this.diaryEditPanel = diaryEditPanel;
        if (this.diaryEditPanel != null) {
            copyToEditButton.setEnabled(isEnabled);
        }
    }
    public void setDiaryDataStorage(DiaryDataStorage diaryDataStorage) {
        this.diaryDataStorage = diaryDataStorage;
    }
    /**
     * Read only in layoutMake when the text area is built, so it must be set before layoutMake to
     * take effect.
     */
    private boolean lineWrap=false; // default value.
    public void setLineWrap(boolean lineWrap) {
        this.lineWrap=lineWrap;
    }
    public boolean getLineWrap() {
        return this.lineWrap;
    }

    // variables
    private String creatorSt="    ";
    /**
     * Placeholder values shown in the labels until a note has been loaded.
     */
    private String timeDBSt="00:00:00";
    private String fromSt="..";
    private String toSt=".. .. ..";
    private String timeMailSt="00:00:00";
    /**
     * Number of the note on display; it starts at 0, so the first Next click asks the storage for
     * note 1.
     */
    public int currentMailNr;
    /**
     * Highest note number; Next is refused once currentMailNr reaches it.
     */
    private int maxMailNr;
    /**
     * Sets the next button straight to the stored enable state, without the current-equals-max
     * test that setEnabled applies; nextButton must already exist from layoutMake.
     */
    public void setMaxDiaryNr(int maxMailNr) {
        this.maxMailNr=maxMailNr;
        nextButton.setEnabled(isEnabled);
    }

    /**
     * Stays null until doInit, and both log methods use it, so doInit must run before any click
     * that loads or copies a note.
     */
    private XMLTool xmlTool=null;
    /**
     * Last value given to setEnabled, replayed later by setDiaryEditPanel and setMaxDiaryNr.
     */
    private boolean isEnabled;  // Store state for delayed use.

    //===========
    // Init:
    //===========
    public void doInit(
    ){
        xmlTool=new XMLTool();
    }

    /**
     * Runs the same cleanup as dispose when the panel is garbage collected.
     */
    protected void finalize(){
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * After this the buttons, labels and collaborators are null, so setEnabled, the navigation and
     * painting can no longer run on this instance.
     */
    public void dispose(){
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * Drops the references to objects handed in by setters, plus the text area and the size.
     */
    private void disposeAllGivenObjects(){
        this.mailSendPanel=null;
        this.roleData=null;
        this.timer=null;
        this.configUIHT=null;
        this.diaryDataStorage=null;
        this.diaryMgr=null;
        this.diaryViewPanelSize=null;
        this.mailTextArea=null;
        this.sessionLog=null;
    }

    /**
     * Hides the panel and removes its children before nulling the fields that hold them.
     */
    private void disposeAllCreatedObjects(){
        setVisible(false);
        removeAll();
        this.diaryEditPanel=null;
        this.fontMetrics=null;
        this.mainBackGroundColor=null;
        this.mainFont=null;
        this.mainForeGroundColor=null;
        this.mainPanelLineLightColor=null;
        this.mainPanelLineShadowColor=null;
        this.mainPanelLineTextColor=null;
        this.panelLabelSt=null;
        this.copyToEditButton=null;
        this.copyToMailButton=null;
        this.creatorLabelSt=null;
        this.fromLabelSt=null;
        this.nextButton=null;
        this.nrLabelSt=null;
        this.previousButton=null;
        this.sizeLabel=null;
        this.timeLabelSt=null;
        this.toLabelSt=null;
        this.buttonPanel=null;
        this.creatorSt=null;
        this.fontMetrics=null;
        this.fromSt=null;
        this.infoLabel=null;
        this.mailLabel=null;
        this.timeDBSt=null;
        this.timeMailSt=null;
    }
    //===============
    // Layout tools:
    //===============
    public void setEnabled (
        boolean isEnabled
    ) {
        // Overrides JPanel.setEnabled without calling super, so only the three navigation and copy
        // buttons change. The value is kept for setters called later. Example: with enabled true,
        // note 1 of 5 shown and an edit panel set, previous is disabled while next and copy are
        // enabled.
        this.isEnabled = isEnabled;
        if (this.diaryEditPanel != null) {
            copyToEditButton.setEnabled(isEnabled);
        } else {
            copyToEditButton.setEnabled(false);
        }
        // There is no note before 1, so previous stays off at note 1 and before any note is loaded
        // (0).
        if (this.currentMailNr <= 1) {
            previousButton.setEnabled(false);
        } else {
            previousButton.setEnabled(isEnabled);
        }
        // At the last note there is nothing further; this also covers an empty store where both
        // numbers are 0.
        if (this.maxMailNr == this.currentMailNr) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(isEnabled);
        }
    }

    /**
     * Filled by the set... methods called at the start of layoutMake; a colour that fails to
     * decode stays null here.
     */
    private Font mainFont=null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;
    private Color mainPanelLineTextColor;

    /**
     * If the name or size is missing or the size is not an integer, mainFont is the panel's
     * current font. layoutMake uses it unchanged.
     */
    private void setMainFont(
        Hashtable configUIHT
    ){
        try {
            this.mainFont = new Font(
                (String) configUIHT.get("MainFontName"),
                Font.PLAIN,
                new Integer((String) configUIHT.get("MainFontSize")).intValue()
            );
        } catch (Exception e){
            // A bad font only warns, unlike the colour setters, which log at severe level.
            systemObjects_Env.getErrorLog().warning(
		"Unable to parse 'MainFontName' or 'MainFontSize'."
	    );
            this.mainFont = getFont();
        }
    }

    private void setMainBackGroundColor(
        Hashtable configUIHT
    ){
        // Color.decode takes decimal, 0x or # forms, for example "#FFFFFF" for white. A malformed
        // string raises NumberFormatException and is caught first. A missing key makes decode fail
        // on null and falls to the generic catch. In both cases the field keeps its previous
        // value.
        try {
            this.mainBackGroundColor = Color.decode( (String) configUIHT.get("MainBackGroundColor"));
        } catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to decode valuepair 'MainBackGroundColor' in user interface config file."
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to get variable 'MainBackGroundColor' in user interface config file."
	    );
        }
    }

    private void setMainForeGroundColor(
        Hashtable configUIHT
    ){
        try {
            // Same decode and fallback rules as the background colour.
            this.mainForeGroundColor = Color.decode( (String) configUIHT.get("MainForeGroundColor"));
        } catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to decode valuepair 'MainForeGroundColor' in user interface config file."
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to get variable 'MainForeGroundColor' in user interface config file."
	    );
        }
    }

    private void setMainPanelLineLightColor(
        Hashtable configUIHT
    ){
        try {
            // Same decode and fallback rules as the background colour.
            this.mainPanelLineLightColor = Color.decode( (String) configUIHT.get("MainPanelLineLightColor"));
        } catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file."
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to get variable 'MainPanelLineLightColor' in user interface config file."
	    );
        }
    }
    private void setMainPanelLineShadowColor(
        Hashtable configUIHT
    ){
        try {
            // Same decode and fallback rules as the background colour.
            this.mainPanelLineShadowColor = Color.decode( (String) configUIHT.get("MainPanelLineShadowColor"));
        } catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file."
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to get variable 'MainPanelLineShadowColor' in user interface config file."
	    );
        }
    }
    private void setMainPanelLineTextColor(
        Hashtable configUIHT
    ){
        try {
            // Colour of the caption text drawn by drawWindow; same decode and fallback rules as
            // the background colour.
            this.mainPanelLineTextColor = Color.decode( (String) configUIHT.get("MainPanelLineTextColor"));
        } catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file."
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().severe(
		"Unable to get variable 'MainPanelLineTextColor' in user interface config file."
	    );
        }
    }
    /**
     * Becomes the titled border caption, padded with one space on each side.
     */
    private String panelLabelSt="";

    private void setPanelLabelSt(
    ){
        try {
            // Looks up the language string by this class name and the key; on failure the field
            // keeps its empty default.
            this.panelLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
		"weldelor.client.ui.diary.DiaryViewPanel",
		"PanelLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
		"Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-PanelLabel' "+
		"in user interface config file."
	    );
        }
    }
    /**
     * This and the following label strings are looked up the same way and stay empty when the
     * lookup fails.
     */
    public String timeLabelSt="";

    private void setTimeLabelSt(
    ){
        try {
            this.timeLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
		"weldelor.client.ui.diary.DiaryViewPanel",
		"TimeLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
		"Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-TimeLabel' "+
		"in user interface config file."
	    );
        }
    }
    public String toLabelSt="";

    private void setToLabelSt(
    ){
        try {
            this.toLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
	       "weldelor.client.ui.diary.DiaryViewPanel",
	       "ToLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
	       "Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-ToLabel' "+
	       "in user interface config file."
	    );
        }
    }
    public String fromLabelSt="";

    private void setFromLabelSt(
    ){
        try {
            this.fromLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
		"weldelor.client.ui.diary.DiaryViewPanel",
		"FromLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
		"Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-FromLabel' "+
		"in user interface config file."
	    );
        }
    }

    public String creatorLabelSt="";

    private void setCreatorLabelSt(
    ){
        try {
            this.creatorLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
		"weldelor.client.ui.diary.DiaryViewPanel",
		"CreatorLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
		"Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-CreatorLabel' "+
		"in user interface config file."
	    );
        }
    }
    /**
     * Used only in the first text of sizeLabel; paintComponent later replaces that text with
     * "current(max)" without this prefix.
     */
    public String nrLabelSt="";

    /**
     * Taken from mainFont in layoutMake and used by drawWindow to measure the caption, so
     * drawWindow needs layoutMake first.
     */
    private FontMetrics fontMetrics;
    public JButton nextButton;
    public JButton previousButton;
    public JButton copyToEditButton;
    public JButton copyToMailButton;
    private JTextArea mailTextArea;
    private JScrollPane mailTextAreaScrollPanel;
    private JLabel infoLabel;
    public JLabel sizeLabel;
    private JLabel mailLabel;

    private void setNrLabelSt(
    ){
        try {
            this.nrLabelSt= systemObjects_Env.getUIEnv().parseConfigLanguageString(
		"weldelor.client.ui.diary.DiaryViewPanel",
		"NrLabel"
	    );
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
		"Unable to get variable 'weldelor.client.ui.diary.DiaryViewPanel-NrLabel' "+
		"in user interface config file."
	    );
        }
    }
    /**
     * The label metrics below are derived from the font height in layoutMake and drive the spacing
     * in drawWindow.
     */
    private int labelSizeX=0;
    private int labelSizeY=0;
    private int spaceSize=0;
    /**
     * Starts at 0 by 0, so if no valid size is ever parsed the zero check reports a config error.
     */
    private Dimension diaryViewPanelSize = new Dimension(0, 0);
    private JPanel buttonPanel;
    /**
     * Receives the config error text when the panel size is invalid, so it must be set before
     * layoutMake in that case.
     */
    private ConfigCheckInterface configCheckOutput;

    private void setDiaryViewPanelSize(
        Hashtable configUIHT
    ){
        String locationX="";
        String locationY="";
        String sizeSt="";

        try {
            // The size is read from the role's layout table under the upper-cased key.
            sizeSt= (String) configUIHT.get("DiaryDiaryViewPanelSize".toUpperCase());
            // Expects "width,height": for "400,300" the comma sits at index 3, giving "400" and
            // "300" and a size of 400 by 300. Without a comma, indexOf returns -1 and substring
            // throws, so only the warning is logged. Spaces around a number also make the parse
            // fail.
            int separatorPos=sizeSt.indexOf(",");
            locationX=sizeSt.substring(0,separatorPos);
            locationY=sizeSt.substring(separatorPos+1,sizeSt.length());
            diaryViewPanelSize = new Dimension (new Integer(locationX).intValue(),new Integer(locationY).intValue());
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning(
		"Unable to parse 'DiaryDiaryViewPanelSize', "+
		"sizeX='"+locationX+"', "+
		"sizeY='"+locationY+"'"
	    );
        }

        // A zero width or height, including the 0 by 0 default left after a failed parse, posts an
        // error that quotes the offending attribute in context.
        if (diaryViewPanelSize.width==0 || diaryViewPanelSize.height==0){
            String st ="Error while parsing attribute Diary DiaryViewPanelSize"+
        " in some UserInterfaceLayout.\r\n"+
        "<UserInterfaceLayout>\r\n"+
        "    <Layout ...\r\n"+
        "        <Object Name = \"Diary\" ...\r\n"+
        "            DiaryViewPanelSize = \""+
        sizeSt +
        "\"\r\n";

            configCheckOutput.setFootText(
		st,
		ConfigCheckInterface.MESSAGE_TYPE_ERROR
	    );
        }
    }
    /**
     * Must follow the setters for environment, config table, role data and, when the size may be
     * invalid, the config check output. The config readers run first because every component built
     * below takes the resulting colours and font. All buttons start disabled.
     */
    public void layoutMake(){
        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);
        setMainPanelLineLightColor(configUIHT);
        setMainPanelLineShadowColor(configUIHT);
        setMainPanelLineTextColor(configUIHT);
        setMainFont(configUIHT);
        setTimeLabelSt();
        setToLabelSt();
        setFromLabelSt();
        setCreatorLabelSt();
        setNrLabelSt();
        setPanelLabelSt();
        // The size comes from the role's layout table, not from configUIHT like the colours.
        setDiaryViewPanelSize(roleData.getUserInterfaceLayoutHT());
        
        setBackground (mainBackGroundColor);
        setForeground (mainForeGroundColor);
        setFont(mainFont);
        // setMainFont falls back to the panel's current font, so a font is in place here even when
        // the config is bad.
        fontMetrics = getFontMetrics(mainFont);

        setLayout(new BorderLayout());
        // An empty 4-pixel border inside the title keeps the content off the border line.
        setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(" "+panelLabelSt+" "),
            // the draw method is writen to simulate
            // the border look.

            BorderFactory.createEmptyBorder(4, 4, 4, 4)
        ));
        setSize(diaryViewPanelSize);

        // For a font height of 15, labelSizeY is 15*2/3 = 10 and spaceSize is 10*2/3 = 6 in
        // integer arithmetic.
        labelSizeX=fontMetrics.stringWidth("W");
        labelSizeY=fontMetrics.getHeight()*2/3;
        spaceSize=labelSizeY*2/3;

        // Starts with the placeholder time and creator; the navigation handler rewrites it for
        // each loaded note.
        infoLabel = new JLabel(timeLabelSt+": "+timeDBSt+"  "+creatorLabelSt+": "+creatorSt);

        // For example, with nrLabelSt "Nr" and a maximum of 7 this reads "Nr:(7)" until the first
        // repaint.
        sizeLabel = new JLabel(nrLabelSt+":("+maxMailNr+")");

        mailLabel = new JLabel(timeLabelSt+" "+timeMailSt+"  "+fromLabelSt+" "+fromSt+"  "+toLabelSt+" "+toSt);

        // Three rows by 36 columns, read-only; when lineWrap is set, lines break at word
        // boundaries instead of scrolling sideways.
        mailTextArea = new JTextArea("",3,36);
        mailTextArea.setLineWrap(
	    lineWrap
	);
        mailTextArea.setWrapStyleWord(lineWrap);
        mailTextArea.setEditable(false);
        mailTextAreaScrollPanel = new JScrollPane(mailTextArea);
        mailTextAreaScrollPanel.setBackground(mainBackGroundColor);

        // Each button has its own try, so a missing label for one button logs a warning without
        // stopping the others from being built.
        try {
            nextButton = new JButton (
                systemObjects_Env.getUIEnv().parseConfigLanguageString(
		    "weldelor.client.ui.diary.DiaryViewPanel",
		    "NextButton"
		)
	    );
            nextButton.setForeground(mainForeGroundColor);
            nextButton.setBackground(mainBackGroundColor);
            nextButton.setFont(mainFont);
            nextButton.addActionListener (this);
            nextButton.setEnabled(
		false
	    );
        }
        catch (Exception e) {
            systemObjects_Env.getErrorLog().warning(
		"Unable to parse 'weldelor.client.ui.diary.DiaryViewPanel-NextButton'."
	    );
        }

        try {
            previousButton = new JButton (
		systemObjects_Env.getUIEnv().parseConfigLanguageString(
		    "weldelor.client.ui.diary.DiaryViewPanel",
		    "PreviousButton"
		)
	    );
            previousButton.setForeground(mainForeGroundColor);
            previousButton.setBackground(mainBackGroundColor);
            previousButton.setFont(mainFont);
            previousButton.addActionListener (this);
            previousButton.setEnabled(
		false
	    );
        }
        catch (Exception e) {
            systemObjects_Env.getErrorLog().warning(
		"Unable to parse 'weldelor.client.ui.diary.DiaryViewPanel-PreviousButton'."
	    );
        }
        try {
            copyToEditButton = new JButton (
		systemObjects_Env.getUIEnv().parseConfigLanguageString(
		    "weldelor.client.ui.diary.DiaryViewPanel",
		    "CopyToEditButton"
		)
	    );
            copyToEditButton.setForeground(mainForeGroundColor);
            copyToEditButton.setBackground(mainBackGroundColor);
            copyToEditButton.setFont(mainFont);
            copyToEditButton.addActionListener (this);
            copyToEditButton.setEnabled(false);
        }
        catch (Exception e) {
            systemObjects_Env.getErrorLog().warning(
	        "Unable to parse 'weldelor.client.ui.diary.DiaryViewPanel-CopyToEditButton'."
	    );
        }

        try {
            copyToMailButton = new JButton (
		systemObjects_Env.getUIEnv().parseConfigLanguageString(
		    "weldelor.client.ui.diary.DiaryViewPanel",
		    "CopyToMailButton"
		)
	    );
            copyToMailButton.setForeground(mainForeGroundColor);
            copyToMailButton.setBackground(mainBackGroundColor);
            copyToMailButton.setFont(mainFont);
            // No action listener is registered on this button, so its clicks never reach
            // actionPerformed.
            copyToMailButton.setEnabled(false);
        }
        catch (Exception e) {
            systemObjects_Env.getErrorLog().warning(
		"Unable to parse 'weldelor.client.ui.diary.DiaryViewPanel-CopyToMailButton'."
            );
        }

        // Previous and next sit side by side with a 3-pixel gap; the top padding separates them
        // from the text area.
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(
           buttonPanel,
           BoxLayout.X_AXIS
        ));
        buttonPanel.setBackground(mainBackGroundColor);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(4,0,0,0));
        buttonPanel.add(previousButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(3,0)));
        buttonPanel.add(nextButton);

        // The copy-to-edit button is only added for roles that show the diary write window.
        if (roleData.displayDiaryWriteWindow) {
            // add copy to editbutton
            buttonPanel.add(Box.createRigidArea(new Dimension(3,0)));
            buttonPanel.add(copyToEditButton);
        }
        
        if (!roleData.displayDiaryWriteWindow
	    && roleData.displayMailSendWindow){
        }

        // Horizontal glue pushes the count label to the right edge, with a 5-pixel gap after it.
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel,BoxLayout.X_AXIS ));
        northPanel.setBackground (mainBackGroundColor);
        northPanel.setBorder(BorderFactory.createEmptyBorder(0,0,4,0));
        northPanel.add(infoLabel);
        northPanel.add(Box.createHorizontalGlue());
        northPanel.add(sizeLabel);
        northPanel.add(Box.createRigidArea(new Dimension(5,0)));

        // Header row at the top, scrollable note text in the middle, buttons at the bottom.
        add(northPanel,BorderLayout.NORTH);
        add(mailTextAreaScrollPanel,BorderLayout.CENTER);
        add(buttonPanel,BorderLayout.SOUTH);
    } // les Layout
    /**
     * Draws an etched frame with a gap in its top edge for a caption, in the style of the titled
     * border. The caption starts at x1 plus 1.5 spaces, and the top edge is drawn at half the
     * label height. For example, with spaceSize 6, labelSizeY 10, a caption 40 pixels wide and x1
     * 0, the text starts at x 9, the top line lies at y1+5, and the top edge runs from 0 to 6 and
     * again from 52 to x2. Shadow lines are drawn first and light lines one pixel inside them for
     * the raised look. It needs fontMetrics from layoutMake.
     */
    public void drawWindow(
        String name,
        int x1,
        int y1,
        int x2,
        int y2,
        Color lightColor,
        Color shadowColor,
        Graphics g
    ){
        int i = fontMetrics.stringWidth(name);
        g.setColor( mainPanelLineTextColor );
        g.drawString(
	    name,
	    x1+(spaceSize*9)/6,
	    y1+labelSizeY
	);
        g.setColor (shadowColor);
        g.drawLine (x1, y1+labelSizeY/2, x1, y2);
        g.drawLine (x2-1, y1+labelSizeY/2+2, x2-1, y2);
        g.drawLine (x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2);
        g.drawLine (x1+2*spaceSize+i, y1+labelSizeY/2, x2, y1+labelSizeY/2);
        g.drawLine (x1+2, y2-1, x2, y2-1);
        
        g.setColor (lightColor);
        g.drawLine (x1+1, y1+labelSizeY/2+1,x1+1, y2-2);
        g.drawLine (x2, y1+labelSizeY/2+1, x2, y2-1);
        g.drawLine (x1+1, y1+labelSizeY/2+1,x1+spaceSize, y1+labelSizeY/2+1);
        g.drawLine (x1+2*spaceSize+i, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1);
        g.drawLine (x1+1, y2, x2-1, y2);

        // Leaves the graphics colour at black for whatever paints next.
        g.setColor (Color.black);
    } // les drawWindow
    /**
     * Each repaint rewrites the count as "current(max)", for example "3(7)", replacing the
     * labelled text set in layoutMake.
     */
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        sizeLabel.setText(
	    currentMailNr+"("+maxMailNr+")"
	);
    }
    public void actionPerformed(
        ActionEvent e
    ) {
        // While the timer is stopped every click is ignored, whatever the button states show.
        if (timer.getTimeRunning()){
            if (e.getSource() == copyToEditButton){
                // The text area content is copied as shown, but the log records the stored note
                // for currentMailNr, read again from the storage.
                diaryEditPanel.mailTextArea.setText (mailTextArea.getText());
                logCopyToEditButton(diaryDataStorage.getNote(currentMailNr));
            } else if (e.getSource() == nextButton) {
                // Loads the note numbered one past the current one. Any storage exception is
                // swallowed and leaves mail null, so the display and counter stay unchanged.
                if (currentMailNr<maxMailNr) {
                    DiaryData mail = null;
                    try {
                        mail=diaryDataStorage.getNote(currentMailNr+1);
                    } catch(Exception e1) {
                    }
                    if (mail != null) {
                        // The counter follows the loaded note's own idNr, so with ids 1,2,3... a
                        // Next from 2 moves to 3.
                        currentMailNr=mail.idNr;
                        creatorSt=mail.creator;
                        String time=mail.time;
                        infoLabel.setText(timeLabelSt+": "+time+"  "+creatorLabelSt+": "+creatorSt);
                        // Stored text uses '_' for spaces and '|' for line breaks, so "a_b|c" is
                        // shown as "a b" and "c" on the next line.
                        mailTextArea.setText(mail.text.replace ('_',' ').replace('|','\n'));
                        sizeLabel.setText(currentMailNr+"("+maxMailNr+")");
                        logView(mail);
                    }
                    // These use fixed values rather than the stored isEnabled state.
                    if (currentMailNr>1) {
                        previousButton.setEnabled(true); // enabled
                    }
                    if (maxMailNr==currentMailNr) {
                        nextButton.setEnabled(false); // disabled
                    }
                }
            } else if (e.getSource() == previousButton) {
                // Mirror of the Next branch, one number down; Next is turned back on only when a
                // note actually loaded.
                if (currentMailNr>1) {
                    DiaryData mail = null;
                    try {
                        mail=diaryDataStorage.getNote(currentMailNr-1);
                    } catch(Exception e1) {
                    }
                    if (mail != null) {
                        currentMailNr=mail.idNr;
                        creatorSt=mail.creator;
                        String time=mail.time;
                        infoLabel.setText(timeLabelSt+": "+time+"  "+creatorLabelSt+": "+creatorSt);
                        mailTextArea.setText(mail.text.replace ('_',' ').replace('|','\n'));
                        sizeLabel.setText(currentMailNr+"("+maxMailNr+")");
                        logView(mail);
                        nextButton.setEnabled(true);
                    }
                    // Reaching note 1 leaves nothing earlier to show.
                    if (currentMailNr==1) {
                        previousButton.setEnabled(false); // disabled
                    }
                }
            }
        }
    }
    /**
     * Records a copy as event type "33" with the time, role id and the note's number, creation
     * time, creator and XML-escaped text. xmlTool must exist, so doInit has to have run.
     */
    public void logCopyToEditButton(DiaryData diaryData) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time",timer.timeString);
        logEvent.put("RoleIDNr",new Integer(roleData.idNr));
        logEvent.put("IdNr",new Integer(diaryData.idNr));
        logEvent.put("CreationTime",diaryData.time);
        logEvent.put("Creator",diaryData.creator);
        logEvent.put("Text",xmlTool.fixTextToXMLTextWithFixDoubleFnutt(diaryData.text));
        sessionLog.log(new SessionLogData("33",logEvent));
    }
    /**
     * Same fields as the copy event, written as event type "32" each time navigation loads a note.
     */
    public void logView(DiaryData diaryData) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time",timer.timeString);
        logEvent.put("RoleIDNr",new Integer(roleData.idNr));
        logEvent.put("IdNr",new Integer(diaryData.idNr));
        logEvent.put("CreationTime",diaryData.time);
        logEvent.put("Creator",diaryData.creator);
        logEvent.put("Text",xmlTool.fixTextToXMLTextWithFixDoubleFnutt(diaryData.text));
        sessionLog.log(new SessionLogData("32",logEvent));
    }
    /**
     * Called under this name, although the bean descriptor lists the property as
     * configCheckOutput.
     */
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput=configCheckOutput;
    }
} // DiaryViewPanel
