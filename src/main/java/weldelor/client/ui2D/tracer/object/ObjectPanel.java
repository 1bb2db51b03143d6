/*
 * Builds and runs a Swing panel of object actions for one role. It holds a have-amount row, an
 * interaction-person selector, an info text area, five amount radio buttons and up to sixteen
 * action buttons. After the setters supply their references, doInit creates the interaction lists,
 * layoutMake reads language, global and role layout config and creates the components, and
 * layoutUpdate places them in one of five button layouts. A click only sets a volatile flag and
 * disables its control in actionPerformed; gameLoopDo later runs the matching handler, which calls
 * ObjectMgrClient and re-enables the control. Interaction persons live in parallel ID and name
 * lists mirrored in the combo box, and Give opens a modal amount dialog built from the role's
 * configured choices.
 */
package weldelor.client.ui2D.tracer.object;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * ObjectPanel
 *
 */
public class ObjectPanel extends JPanel implements ActionListener {
	/**
	 * -1 is the unset value: parseUIConfig applies the role's panel position and size, amount
	 * choices and per-button overrides only when this is above -1. It must therefore be set before
	 * doInit, because layoutMake is the only caller of parseUIConfig.
	 */
	private Integer roleIDNr = new Integer(-1); // The role for this UI
	// References
	private Environment env;
	/**
	 * Supplies the session config tool through which parseUIConfig reads every role layout value
	 * (position, size, buttons).
	 */
	private Managers mgrs;
	/**
	 * Source of the background, border and combo selection colors used by layoutMake and
	 * layoutUpdate.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Its 2D frame is the parent window of the amount dialog opened by openAmountSelectionDialog.
	 */
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	/**
	 * Holds the role data storage that parseUIConfig looks up with roleIDNr to find the layout
	 * element and layout name.
	 */
	private SessionData sessionData;
	private TracerMgrClient tracerMgr;
	/**
	 * Receives one call per handled button press from the gameLoopDo_ handlers; it must be set
	 * before the first press is processed.
	 */
	private ObjectMgrClient objectMgrClient;
	// Config
	private Element uiConfigElement;
	
	/**
	 * The setters only store references and rebuild nothing, so env, mgrs, ui2DEnv, sessionData
	 * and the role must all be set before doInit runs layoutMake, which reads them at once.
	 */
	public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;}
	
	public void setEnv(Environment env) {this.env = env;}
	
	public void setManagers(Managers mgrs) {this.mgrs = mgrs;}
	
	public void setUI2DEnv(UI2DEnv ui2DEnv) {this.ui2DEnv = ui2DEnv;}
	
	public UI2DMgr getUI2DMgr() {return ui2DMgr;}
	public void setUI2DMgr(UI2DMgr ui2DMgr) {
		this.ui2DMgr = ui2DMgr;
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {this.sessionDataMgr = sessionDataMgr;}
	public SessionDataMgr getSessionDataMgr() { return sessionDataMgr;}
	
	public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}
	public SessionData getSessionData() {return sessionData;}
	
	public void setTracerMgr(TracerMgrClient tracerMgr) {this.tracerMgr = tracerMgr;}
	public TracerMgrClient getTracerMgr() { return tracerMgr;}
	
	public void setObjectMgrClient(ObjectMgrClient objectMgrClient) {this.objectMgrClient = objectMgrClient;}
	
	public void setUIConfigElement(Element uiConfigElement) {this.uiConfigElement = uiConfigElement;}
	public Element geUIConfigElement() {return this.uiConfigElement;}
	
	/**
	 * The interaction lists are created before layoutMake and layoutUpdate because layoutUpdate
	 * reads their size to color the selector; in the other order that call would find null lists.
	 * layoutMake creates and sizes the components and layoutUpdate then positions them.
	 */
	public void doInit() { // call when references that the class needs are added
		// Init Layout
		interactionPersonIDNrArray = new ArrayList<Integer>();
	    interactionPersonIDNameArray = new ArrayList<String>();
	    layoutMake();
	    layoutUpdate();
	}
	
	/**
	 * Runs the same two release steps as dispose when the collector reclaims the panel, so they
	 * also run for a panel that was never disposed explicitly.
	 */
	@Override
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	/**
	 * dispose
	 * put this class in a state to be released
	 */
	public void dispose() { 
		// References handed in from outside are released before the objects this panel made
		// itself.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	private void disposeAllGivenObjects() { 
	}
	private void disposeAllCreatedObjects() {
	}
	/**
	 * close
	 * put this class in a semi stage in order to be closed
	 */
	public void close() { 
		// Mirrors dispose, with references handed in handled before the objects made here.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	private void closeAllGivenObjects() {
	}
	private void closeAllCreatedObjects() { 
	} 

    // *************************************************************************************
    // Layout
    // *************************************************************************************
    // Layout, Panel
    public int panelPosX = 3;
    /**
     * These defaults hold only when no role is set; otherwise parseUIConfig replaces all four with
     * the role layout's ObjectControl Pos and Size before layoutMake passes them to setBounds.
     */
    public int panelPosY = 260;
    public int panelSizeX = 350;
    public int panelSizeY = 160;
    // Layout, Have Panels
    public int objectHaveVPanel_PosX = 6;
    /**
     * Top-left corner of the row holding the have label and, right of it, the amount label; SizeY
     * is the height both labels get.
     */
    public int objectHaveVPanel_PosY = 15;
    public int objectHaveVPanel_SizeY = 18;
    public JLabel objectHaveLabelLabel;
    // Position
    public int objectHaveLabelLabel_SizeX = 70;
    /**
     * Its text is the pre text, amount and post text joined by single spaces. With these defaults
     * it would read "$ 000 " with a trailing space, but layoutMake first replaces the pre and post
     * parts from the language config.
     */
    public JLabel objectHaveAmountLabel;
    // Text
    public String objectHaveBeforAmountText = "$";
    public String objectHaveAmountText = "000";
    public String objectHaveAfterAmountText = "";
    // Position
    public int objectHaveAmountLabel_SizeX = 50;
    // Layout, Interaction Person Panel
    public int objectInteractionPersonVPanel_PosX = 150;
    /**
     * The selector starts where the label ends: with X 150 and a label width of 80 the combo box
     * is placed at x 230, with width 100.
     */
    public int objectInteractionPersonVPanel_PosY = 15;
    public int objectInteractionPersonVPanel_SizeY = 18;
    public JLabel objectInteractionPersonLabel;
    // Text
    public String objectInteractionPersonText = "Interact with :";
    // Position
    public int objectInteractionPersonLabel_SizeX = 80;
    /**
     * Its items are the names in interactionPersonIDNameArray, in the order they were added;
     * selection changes come back through actionPerformed.
     */
    public JComboBox objectInteractionPersonSelectorComboBox;
    // Position
    public int objectInteractionPersonSelectorComboBox_SizeX = 100;
    // Layout, Info Text Area
    public boolean showIcon = false;
    /**
     * Placed under the have row at (6, 38), 300 by 35, and given the combo box's font in
     * layoutMake.
     */
    public JTextArea infoTextArea;
    public int infoTextArea_PosX = 6;
    public int infoTextArea_PosY = 38;
    public int infoTextArea_SizeX = 300;
    public int infoTextArea_SizeY = 35;
    // Layout, Amount Panel
    public ButtonGroup objectAmountButtonGroup;
    /**
     * Five fixed amount choices share objectAmountButtonGroup so that selecting one clears the
     * others; a button whose visible flag is false is never created and its field stays null.
     */
    public JRadioButton objectAmount_1_RadioButton;
    public JRadioButton objectAmount_2_RadioButton;
    public JRadioButton objectAmount_3_RadioButton;
    public JRadioButton objectAmount_4_RadioButton;
    public JRadioButton objectAmount_5_RadioButton;
    public JLabel objectAmountLabel; // Select amount
    // Visible
    public boolean objectAmount_1_Visible = true;
    /**
     * Read by both layoutMake and layoutUpdate, so they must hold the same values both times:
     * layoutUpdate moves every radio button and the label whose flag is true, and only those
     * exist.
     */
    public boolean objectAmount_2_Visible = true;
    public boolean objectAmount_3_Visible = true;
    public boolean objectAmount_4_Visible = true;
    public boolean objectAmount_5_Visible = true;
    public boolean objectAmountVPanel_Visible = true;
    public boolean objectAmountLabel_Visible = true;
    // Position
    public int objectAmountVPanel_PosX = 6;
    /**
     * Radio buttons start after the label width, so with these values the first one sits at x 56
     * (6 + 50) and each next one after the previous one's preferred width plus the 5-pixel gap.
     */
    public int objectAmountVPanel_PosY = 75;
    public int objectAmountLabel_SizeX = 50;
    public int objectAmountVPanel_SizeY = 20;
    public int objectAmountRadioButton_PosGap = 5;
    // Layout, Button Panel
    // Visible
    public boolean buttonVPanelVisible = true;
    // Position
    public int buttonVPanelPosX = 7;
    /**
     * Origin of the action button block. Every layout mode measures from here, and the none mode
     * adds each button's own Pos offset to it.
     */
    public int buttonVPanePosY = 95;
    /**
     * Space in pixels between neighbouring buttons, both along a row and between rows or stacked
     * buttons.
     */
    public int buttonVPanePosGap = 1;
    // Layout
    public int buttonVPanelLayout = buttonVPaneOrientationThreeRows;
    /**
     * Compared with == in layoutUpdate: none uses each button's Pos offset, vertical and
     * horizontal stack in a fixed order, and the two row modes use each button's Row field.
     */
    public static int buttonVPaneOrientationNone = 0;
    public static int buttonVPaneOrientationVertical = 1;
    public static int buttonVPaneOrientationHorizontal = 2;
    public static int buttonVPaneOrientationTwoRows = 3;
    public static int buttonVPaneOrientationThreeRows = 4;
	// Layout, Button Panel, Button Deny
    public JButton buttonDeny;
	// Visible
    public boolean buttonDenyVisible = false;
	// Position
    public int buttonDenyPosX = 250;
    /**
     * Every button below has the same five settings: a visible flag, a Pos offset used only in the
     * none layout, a Width used for setSize and for advancing x in the horizontal and row layouts,
     * a row number for the row layouts, and a text. parseUIConfig may override all of them from
     * the role config.
     */
    public int buttonDenyPosY = 0;
    /**
     * Default width, replaced in layoutMake by the global ButtonDenyWidth config value before any
     * role override is applied.
     */
    public int buttonDenyWidth = 60;
	// Layout
    public int buttonDenyRow = 3;
	// Text
    public String buttonDenyText = "";
	// Layout, Button Panel, Button Destroy
    public JButton buttonDestroy;
	// Visible
    public boolean buttonDestroyVisible = false;
	// Position
    public int buttonDestroyPosX = 250;
    public int buttonDestroyPosY = 0;
    /**
     * Row 3 puts Destroy on the third row in the three-row layout, but on the second row in the
     * two-row layout, which sends every value other than 1 to row 2.
     */
    public int buttonDestroyWidth = 60;
	// Layout
    public int buttonDestroyRow = 3;
// Text
    public String buttonDestroyText = "";
// Layout, Button Panel, Button Drop
    public JButton buttonDrop;
// Visible
    public boolean buttonDropVisible = false;
// Position
    public int buttonDropPosX = 250;
    public int buttonDropPosY = 0;
    /**
     * Widths count only for the horizontal and row layouts; the vertical layout ignores them and
     * the none layout uses Pos alone.
     */
    public int buttonDropWidth = 60;
// Layout
    public int buttonDropRow = 1;
// Text
    public String buttonDropText = "";
// Layout, Button Panel, Button Equip
    public JButton buttonEquip;
// Visible
    public boolean buttonEquipVisible = false;
// Position
    public int buttonEquipPosX = 160;
    public int buttonEquipPosY = 0;
    public int buttonEquipWidth = 80;
// Layout
    public int buttonEquipRow = 3;
// Text
    public String buttonEquipText = "";
// Layout, Button Panel, Button Fill
    public JButton buttonFill;
// Visible
    public boolean buttonFillVisible = false;
// Position
    public int buttonFillPosX = 250;
    public int buttonFillPosY = 0;
    public int buttonFillWidth = 50;
// Layout
    public int buttonFillRow = 1;
// Text
    public String buttonFillText = "";
// Layout, Button Panel, Button Fill Stop
    public JButton buttonFillStop;
// Visible
    public boolean buttonFillStopVisible = false;
// Position
    public int buttonFillStopPosX = 250;
    public int buttonFillStopPosY = 0;
    public int buttonFillStopWidth = 80;
// Layout
    public int buttonFillStopRow = 1;
// Text
    public String buttonFillStopText = "";
// Layout, Button Panel, Button Give
    public JButton buttonGive;
// Visible
    public boolean buttonGiveVisible = false;
// Position
    public int buttonGivePosX = 90;
    /**
     * In the none layout Give goes to the block origin plus this offset, (7 + 90, 95 + 0) = (97,
     * 95).
     */
    public int buttonGivePosY = 0;
    public int buttonGiveWidth = 60;
// Layout
    public int buttonGiveRow = 2;
// Text
    public String buttonGiveText = "";
// Layout, Button Panel, Button Hide
    public JButton buttonHide;
// Visible
    public boolean buttonHideVisible = false;
// Position
    public int buttonHidePosX = 250;
    public int buttonHidePosY = 0;
    public int buttonHideWidth = 60;
// Layout
    public int buttonHideRow = 1;
// Text
    public String buttonHideText = "";
// Layout, Button Panel, Button Info
    public JButton buttonInfo;
// Visible
    public boolean buttonInfoVisible = false;
// Position
    public int buttonInfoPosX = 160;
    public int buttonInfoPosY = 0;
    public int buttonInfoWidth = 80;
// Layout
    public int buttonInfoRow = 3;
// Text
    public String buttonInfoText = "";
// Layout, Button Panel, Button Make
    public JButton buttonMake;
// Visible
    public boolean buttonMakeVisible = false;
// Position
    public int buttonMakePosX = 250;
    public int buttonMakePosY = 0;
    public int buttonMakeWidth = 60;
// Layout
    public int buttonMakeRow = 2;
// Text
    public String buttonMakeText = "";
// Layout, Button Panel, Button Receive
    public JButton buttonReceive;
// Visible
    public boolean buttonReceiveVisible = false;
// Position
    public int buttonReceivePosX = 160;
    public int buttonReceivePosY = 0;
    public int buttonReceiveWidth = 80;
// Layout
    public int buttonReceiveRow = 2;
// Text
    public String buttonReceiveText = "";
// Layout, Button Panel, Button Request
    public JButton buttonRequest;
// Visible
    public boolean buttonRequestVisible = false;
// Position
    public int buttonRequestPosX = 0;
    /**
     * A zero offset puts Request exactly at the block origin in the none layout.
     */
    public int buttonRequestPosY = 0;
    public int buttonRequestWidth = 80;
// Layout
    public int buttonRequestRow = 2;
// Text
    public String buttonRequestText = "";
// Layout, Button Panel, Button Store
    public JButton buttonStore;
// Visible
    public boolean buttonStoreVisible = false;
// Position
    public int buttonStorePosX = 250;
    public int buttonStorePosY = 0;
    public int buttonStoreWidth = 60;
// Layout
    public int buttonStoreRow = 1;
// Text
    public String buttonStoreText = "";
// Layout, Button Panel, Button Take
    public JButton buttonTake;
// Visible
    public boolean buttonTakeVisible = false;
// Position
    public int buttonTakePosX = 250;
    public int buttonTakePosY = 0;
    public int buttonTakeWidth = 70;
// Layout
    public int buttonTakeRow = 1;
// Text
    public String buttonTakeText = "";
// Layout, Button Panel, Button Use
    public JButton buttonUse;
// Visible
    public boolean buttonUseVisible = false;
// Position
    public int buttonUsePosX = 250;
    public int buttonUsePosY = 0;
    public int buttonUseWidth = 60;
// Layout
    public int buttonUseRow = 3;
// Text
    public String buttonUseText = "";
// Layout, Button Panel, Button UnEquip
    public JButton buttonUnEquip;
// Visible
    public boolean buttonUnEquipVisible = false;
// Position
    public int buttonUnEquipPosX = 160;
    public int buttonUnEquipPosY = 0;
    public int buttonUnEquipWidth = 80;
// Layout
    public int buttonUnEquipRow = 3;
// Text
    public String buttonUnEquipText = "";

	/**
	 * Creates every child component once, in a fixed order: language texts and global widths, then
	 * parseUIConfig so role values override them, then the panel frame, have row, interaction
	 * selector, info area, amount radio buttons and finally the action buttons. Labels, combo box
	 * and info area get full bounds here, while radio buttons and action buttons only get a size
	 * and are placed by layoutUpdate. A second call would add a second set of components, since
	 * nothing is removed first.
	 */
	public void layoutMake() {
		// Get text
		buttonDenyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDeny");
		// Each text is looked up under this class's name and a key; a role config Text later
		// replaces it only when non-empty.
		buttonDestroyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDestroy");
		buttonDropText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDrop");
		buttonEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonEquip");
		buttonFillText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonFill");
		buttonFillStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonFillStop");
		buttonGiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonGive");
		buttonHideText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonHide");
		buttonInfoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonInfo");
		buttonMakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonMake");
		buttonReceiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonReceive");
		buttonRequestText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonRequest");
		buttonStoreText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonStore");
		buttonTakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonTake");
		buttonUnEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonUnEquip");
		buttonUseText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonUse");
		// Get global settings
		buttonDenyWidth =  env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDenyWidth", true);
		// Global per-button widths from the UI config; a role's Width value in parseUIConfig
		// replaces them only when it is positive.
		buttonDestroyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDestroyWidth", true);
		buttonDropWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonDropWidth", true);
		buttonEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonEquipWidth", true);
		buttonFillWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonFillWidth", true);
		buttonFillStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonFillStopWidth", true);
		buttonGiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonGiveWidth", true);
		buttonHideWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonHideWidth", true);
		buttonInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonInfoWidth", true);
		buttonMakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonMakeWidth", true);
		buttonReceiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonReceiveWidth");;
		buttonRequestWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonRequestWidth", true);
		buttonStoreWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonStoreWidth", true);
		buttonTakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonTakeWidth", true);
		buttonUnEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonUnEquipWidth", true);
		buttonUseWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonUseWidth", true);
	    // Parse layout from XML
	    parseUIConfig();
        setBackground(ui2DEnv.colorMainBackground);
        // Uses the panel position and size, which parseUIConfig may have replaced from the role
        // layout.
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	    // The title text from the language config gets one space on each side so it does not touch
	    // the border line; the 4-pixel empty border pads the inside.
	    setBorder(BorderFactory.createCompoundBorder(
	            BorderFactory.createTitledBorder(
	            	" "+env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "PanelLabel")+" "), 
	            BorderFactory.createEmptyBorder(4,4,4,4)));
	    // With no layout manager each child needs bounds, or a size and a location, set by hand; a
	    // child added without them keeps a zero size and does not show.
	    setLayout(null);
	    
		// ***** Have, Panels
		objectHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.object.ObjectPanel", "HaveAmountLabelWidth");
		// Pre and post text around the amount, both from the language config, replace the "$" and
		// empty defaults.
		objectHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "HaveAmountPre");
		objectHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "HaveAmountPost");
		// The amount label width is fixed at 50 here, whatever the field held before.
		objectHaveAmountLabel_SizeX = 50;
		// Have, Label
		objectHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel","HaveAmountLabel"));
        objectHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground);
        // The have label starts at the row origin (6, 15) with the configured label width.
        objectHaveLabelLabel.setBounds(objectHaveVPanel_PosX, objectHaveVPanel_PosY, objectHaveLabelLabel_SizeX, objectHaveVPanel_SizeY);
        add(objectHaveLabelLabel);
		// Have, Amount
		objectHaveAmountLabel = new JLabel(objectHaveBeforAmountText+" "+objectHaveAmountText+" "+objectHaveAfterAmountText);
		objectHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground);
		// The amount label starts where the have label ends, at x 76 when the label width is 70.
		objectHaveAmountLabel.setBounds(objectHaveVPanel_PosX+objectHaveLabelLabel_SizeX, objectHaveVPanel_PosY, objectHaveAmountLabel_SizeX, objectHaveVPanel_SizeY);
        add(objectHaveAmountLabel);
		
		// ***** Interact with Person, Panel
		// Label
		objectInteractionPersonLabel  = new JLabel(objectInteractionPersonText);
		objectInteractionPersonLabel.setBackground(ui2DEnv.colorMainBackground);
		objectInteractionPersonLabel.setBounds(objectInteractionPersonVPanel_PosX, objectInteractionPersonVPanel_PosY, objectInteractionPersonLabel_SizeX, objectInteractionPersonVPanel_SizeY);
        add(objectInteractionPersonLabel);
        Font font = new Font("Arial", Font.PLAIN, 10);
        // Selector
        objectInteractionPersonSelectorComboBox = new JComboBox();
        objectInteractionPersonSelectorComboBox.setBounds(objectInteractionPersonVPanel_PosX+objectInteractionPersonLabel_SizeX, 
        		objectInteractionPersonVPanel_PosY, 
        		objectInteractionPersonSelectorComboBox_SizeX, 
        		objectInteractionPersonVPanel_SizeY);
        objectInteractionPersonSelectorComboBox.setEditable(false);
        objectInteractionPersonSelectorComboBox.setEnabled(true);
        // Installs the custom UI so the drop-down arrow is a plain BasicArrowButton pointing
        // south.
        objectInteractionPersonSelectorComboBox.setUI((ComboBoxUI) MyComboBoxUI.createUI(objectInteractionPersonSelectorComboBox));
        objectInteractionPersonSelectorComboBox.addActionListener(this);
        // Starts with no selection; the list is empty at this point, so layoutUpdate shows the
        // plain background color.
        objectInteractionPersonSelectorComboBox.setSelectedIndex(-1);
        objectInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainBackground);
        objectInteractionPersonSelectorComboBox.setBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBorder));
        // The open drop-down shows at most three names and scrolls for more.
        objectInteractionPersonSelectorComboBox.setMaximumRowCount(3);
        add(objectInteractionPersonSelectorComboBox);
        
        // The info area takes the combo box's font, so both show text in the same style.
        font = objectInteractionPersonSelectorComboBox.getFont();
        
		
		// ***** Info, Panel
        infoTextArea = new JTextArea();
        infoTextArea.setBackground(ui2DEnv.colorMainBackground);
        infoTextArea.setFont(font);
        infoTextArea.setBounds(infoTextArea_PosX, infoTextArea_PosY, infoTextArea_SizeX, infoTextArea_SizeY);
	    infoTextArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBorder), BorderFactory.createEmptyBorder(2, 5, 2, 2)) ); // Top, left, bottom, right
	    // The left padding of 5 keeps the text off the line border.
	    add(infoTextArea);

		// ***** Amount, Panel
		// Label
		if (objectAmountLabel_Visible) {
	        // Created only when its flag is true; layoutUpdate checks the same flag before setting
	        // its bounds.
	        objectAmountLabel  = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountLabel"));
			add(objectAmountLabel);
		}
		// The group makes the radio buttons exclusive; a button not created is never added to it.
		objectAmountButtonGroup = new ButtonGroup();
		// Nr 1
		if (objectAmount_1_Visible) {
			objectAmount_1_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountValue_1"));
			// Width comes from the button's preferred size for its text and height from the amount
			// row height; layoutUpdate sets the location.
			objectAmount_1_RadioButton.setSize(objectAmount_1_RadioButton.getPreferredSize().width, objectAmountVPanel_SizeY);
			objectAmount_1_RadioButton.setBackground(ui2DEnv.colorMainBackground);
			// No amount is selected at start.
			objectAmount_1_RadioButton.setSelected(false); 
			// Radio buttons report to actionPerformed like the other controls, but no branch there
			// matches them, so clicking one only changes the group's selection.
			objectAmount_1_RadioButton.addActionListener(this);
			add(objectAmount_1_RadioButton);
			objectAmountButtonGroup.add(objectAmount_1_RadioButton);
		}
		// Nr 2
		if (objectAmount_2_Visible) {
			objectAmount_2_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountValue_2"));
			objectAmount_2_RadioButton.setSize(objectAmount_2_RadioButton.getPreferredSize().width, objectAmountVPanel_SizeY);
			objectAmount_2_RadioButton.setBackground(ui2DEnv.colorMainBackground);
			objectAmount_2_RadioButton.setSelected(false); 
			objectAmount_2_RadioButton.addActionListener(this);
			add(objectAmount_2_RadioButton);
			objectAmountButtonGroup.add(objectAmount_2_RadioButton);
		}
		// Nr 3
		if (objectAmount_3_Visible) {
			objectAmount_3_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountValue_3"));
			objectAmount_3_RadioButton.setSize(objectAmount_3_RadioButton.getPreferredSize().width, objectAmountVPanel_SizeY);
			objectAmount_3_RadioButton.setBackground(ui2DEnv.colorMainBackground);
			objectAmount_3_RadioButton.setSelected(false); 
			objectAmount_3_RadioButton.addActionListener(this);
			add(objectAmount_3_RadioButton);
			objectAmountButtonGroup.add(objectAmount_3_RadioButton);
		}		
		// Nr 4
		if (objectAmount_4_Visible) {
			objectAmount_4_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountValue_4"));
			objectAmount_4_RadioButton.setSize(objectAmount_4_RadioButton.getPreferredSize().width, objectAmountVPanel_SizeY);
			objectAmount_4_RadioButton.setBackground(ui2DEnv.colorMainBackground);
			objectAmount_4_RadioButton.setSelected(false); 
			objectAmount_4_RadioButton.addActionListener(this);
			add(objectAmount_4_RadioButton);
			objectAmountButtonGroup.add(objectAmount_4_RadioButton);
		}	
		// Nr 5
		if (objectAmount_5_Visible) {
			objectAmount_5_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "SelectionAmountValue_5"));
			objectAmount_5_RadioButton.setSize(objectAmount_5_RadioButton.getPreferredSize().width, objectAmountVPanel_SizeY);
			objectAmount_5_RadioButton.setBackground(ui2DEnv.colorMainBackground);
			objectAmount_5_RadioButton.setSelected(false); 
			objectAmount_5_RadioButton.addActionListener(this);
			add(objectAmount_5_RadioButton);
			objectAmountButtonGroup.add(objectAmount_5_RadioButton);
		}
		
		// ***** Button Panel
		buttonVPanelLayout = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.tracer.object.ObjectPanel", "ButtonLayout", true);
		// A button is created only when both the block flag and its own flag are true; otherwise
		// its field stays null, layoutUpdate skips it by the same flag, and actionPerformed never
		// matches it.
		if (buttonVPanelVisible) {
			// Deny
			if (buttonDenyVisible) {
				buttonDeny = new JButton(buttonDenyText);
				// All buttons share the global button height; only the width differs per button.
				buttonDeny.setSize(buttonDenyWidth, env.getUIEnv().globalButtonHight);
				buttonDeny.setBackground(ui2DEnv.colorMainBackground);
				// Every control reports to this panel's actionPerformed, which tells them apart by
				// comparing the event source with each field.
				buttonDeny.addActionListener(this);
				add(buttonDeny);
			}
			// Destroy
			if (buttonDestroyVisible) {
				buttonDestroy = new JButton(buttonDestroyText);
				buttonDestroy.setSize(buttonDestroyWidth, env.getUIEnv().globalButtonHight);
				buttonDestroy.setBackground(ui2DEnv.colorMainBackground);
				buttonDestroy.addActionListener(this);
				add(buttonDestroy);
			}
			// Drop
			if (buttonDropVisible) {
				buttonDrop = new JButton(buttonDropText);
				buttonDrop.setSize(buttonDropWidth, env.getUIEnv().globalButtonHight);
				buttonDrop.setBackground(ui2DEnv.colorMainBackground);
				buttonDrop.addActionListener(this);
				add(buttonDrop);
			}
			// Equip
			if (buttonEquipVisible) {
				buttonEquip = new JButton(buttonEquipText);
				buttonEquip.setSize(buttonEquipWidth, env.getUIEnv().globalButtonHight);
				buttonEquip.setBackground(ui2DEnv.colorMainBackground);
				buttonEquip.addActionListener(this);
				add(buttonEquip);
			}
			// Fill
			if (buttonFillVisible) {
				buttonFill = new JButton(buttonFillText);
				buttonFill.setSize(buttonFillWidth, env.getUIEnv().globalButtonHight);
				buttonFill.setBackground(ui2DEnv.colorMainBackground);
				buttonFill.addActionListener(this);
				add(buttonFill);
			}
			// Fill Stop
			if (buttonFillStopVisible) {
				buttonFillStop = new JButton(buttonFillStopText);
				buttonFillStop.setSize(buttonFillStopWidth, env.getUIEnv().globalButtonHight);
				buttonFillStop.setBackground(ui2DEnv.colorMainBackground);
				buttonFillStop.addActionListener(this);
				add(buttonFillStop);
			}
			// Give
			if (buttonGiveVisible) {
				buttonGive = new JButton(buttonGiveText);
				buttonGive.setSize(buttonGiveWidth, env.getUIEnv().globalButtonHight);
				buttonGive.setBackground(ui2DEnv.colorMainBackground);
				buttonGive.addActionListener(this);
				add(buttonGive);
			}
			// Hide
			if (buttonHideVisible) {
				buttonHide = new JButton(buttonHideText);
				buttonHide.setSize(buttonHideWidth, env.getUIEnv().globalButtonHight);
				buttonHide.setBackground(ui2DEnv.colorMainBackground);
				buttonHide.addActionListener(this);
				add(buttonHide);
			}
			// Info
			if (buttonInfoVisible) {
				buttonInfo = new JButton(buttonInfoText);
				buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
				buttonInfo.setBackground(ui2DEnv.colorMainBackground);
				buttonInfo.addActionListener(this);
				add(buttonInfo);
			}
			// Make
			if (buttonMakeVisible) {
				buttonMake = new JButton(buttonMakeText);
				buttonMake.setSize(buttonMakeWidth, env.getUIEnv().globalButtonHight);
				buttonMake.setBackground(ui2DEnv.colorMainBackground);
				buttonMake.addActionListener(this);
				add(buttonMake);
			}
			// Request
			if (buttonRequestVisible) {
				buttonRequest = new JButton(buttonRequestText);
				buttonRequest.setSize(buttonRequestWidth, env.getUIEnv().globalButtonHight);
				buttonRequest.setBackground(ui2DEnv.colorMainBackground);
				buttonRequest.addActionListener(this);
				add(buttonRequest);
			}
			// Receive
			if (buttonReceiveVisible) {
				buttonReceive = new JButton(buttonReceiveText);
				buttonReceive.setSize(buttonReceiveWidth, env.getUIEnv().globalButtonHight);
				buttonReceive.setBackground(ui2DEnv.colorMainBackground);
				buttonReceive.addActionListener(this);
				add(buttonReceive);
			}
			// Store
			if (buttonStoreVisible) {
				buttonStore = new JButton(buttonStoreText);
				buttonStore.setSize(buttonStoreWidth, env.getUIEnv().globalButtonHight);
				buttonStore.setBackground(ui2DEnv.colorMainBackground);
				buttonStore.addActionListener(this);
				add(buttonStore);
			}
			// Take
			if (buttonTakeVisible) {
				buttonTake = new JButton(buttonTakeText);
				buttonTake.setSize(buttonTakeWidth, env.getUIEnv().globalButtonHight);
				buttonTake.setBackground(ui2DEnv.colorMainBackground);
				buttonTake.addActionListener(this);
				add(buttonTake);
			}
			// UnEquip
			if (buttonUnEquipVisible) {
				buttonUnEquip = new JButton(buttonUnEquipText);
				buttonUnEquip.setSize(buttonUnEquipWidth, env.getUIEnv().globalButtonHight);
				buttonUnEquip.setBackground(ui2DEnv.colorMainBackground);
				buttonUnEquip.addActionListener(this);
				add(buttonUnEquip);
			}
			// Use
			if (buttonUseVisible) {
				buttonUse = new JButton(buttonUseText);
				buttonUse.setSize(buttonUseWidth, env.getUIEnv().globalButtonHight);
				buttonUse.setBackground(ui2DEnv.colorMainBackground);
				buttonUse.addActionListener(this);
				add(buttonUse);
			}
		}
	}
	
	/**
	 * Positions the action buttons by buttonVPanelLayout, recolors the interaction selector by its
	 * item count and selection, and lays out the amount row left to right. It only moves existing
	 * components, so gameLoopDo can run it on every uppdateLayout request. It needs doInit's lists
	 * and every component whose flag is true, as layoutMake created them.
	 */
	public void layoutUpdate() {
		int x, y;
		if (buttonVPanelVisible) {
			// Each button sits at the block origin plus its own Pos, for example Give with Pos
			// (90, 0) at (97, 95); widths are ignored, so configured offsets can make buttons
			// overlap.
			if (buttonVPanelLayout == buttonVPaneOrientationNone) {
				if (buttonMakeVisible) {
					buttonMake.setLocation(buttonVPanelPosX+buttonMakePosX, buttonVPanePosY+buttonMakePosY);
				}
				if (buttonDestroyVisible) {
					buttonDestroy.setLocation(buttonVPanelPosX+buttonDestroyPosX, buttonVPanePosY+buttonDestroyPosY);
				}
				if (buttonUseVisible) {
					buttonUse.setLocation(buttonVPanelPosX+buttonUsePosX, buttonVPanePosY+buttonUsePosY);
				}
				if (buttonFillVisible) {
					buttonFill.setLocation(buttonVPanelPosX+buttonFillPosX, buttonVPanePosY+buttonFillPosY);
				}
				if (buttonFillStopVisible) {
					buttonFillStop.setLocation(buttonVPanelPosX+buttonFillStopPosX, buttonVPanePosY+buttonFillStopPosY);
				}
				if (buttonTakeVisible) {
					buttonTake.setLocation(buttonVPanelPosX+buttonTakePosX, buttonVPanePosY+buttonTakePosY);
				}
				if (buttonDropVisible) {
					buttonDrop.setLocation(buttonVPanelPosX+buttonDropPosX, buttonVPanePosY+buttonDropPosY);
				}
				if (buttonStoreVisible) {
					buttonStore.setLocation(buttonVPanelPosX+buttonStorePosX, buttonVPanePosY+buttonStorePosY);
				}
				if (buttonHideVisible) {
					buttonHide.setLocation(buttonVPanelPosX+buttonHidePosX, buttonVPanePosY+buttonHidePosY);
				}
				if (buttonRequestVisible) {
					buttonRequest.setLocation(buttonVPanelPosX+buttonRequestPosX, buttonVPanePosY+buttonRequestPosY);
				}
				if (buttonGiveVisible) {
					buttonGive.setLocation(buttonVPanelPosX+buttonGivePosX, buttonVPanePosY+buttonGivePosY);
				}
				if (buttonDenyVisible) {
					buttonDeny.setLocation(buttonVPanelPosX+buttonDenyPosX, buttonVPanePosY+buttonDenyPosY);
				}
				if (buttonReceiveVisible) {
					buttonReceive.setLocation(buttonVPanelPosX+buttonReceivePosX, buttonVPanePosY+buttonReceivePosY);
				}
				if (buttonEquipVisible) {
					buttonEquip.setLocation(buttonVPanelPosX+buttonEquipPosX, buttonVPanePosY+buttonEquipPosY);
				}
				if (buttonUnEquipVisible) {
					buttonUnEquip.setLocation(buttonVPanelPosX+buttonUnEquipPosX, buttonVPanePosY+buttonUnEquipPosY);
				}
				if (buttonInfoVisible) {
					buttonInfo.setLocation(buttonVPanelPosX+buttonInfoPosX, buttonVPanePosY+buttonInfoPosY);
				}
			}
			// Layout
			if (buttonVPanelLayout == buttonVPaneOrientationHorizontal) {
				// Visible buttons go left to right in the fixed order below, each one gap after
				// the previous width: Make at x 7 with width 60 and gap 1 puts the next visible
				// button at x 68. Hidden buttons take no space.
				x = buttonVPanelPosX;
				y = buttonVPanePosY;
				// Make
				if (buttonMakeVisible) {
					buttonMake.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonMakeWidth;
				}
				// Destroy
				if (buttonDestroyVisible) {
					buttonDestroy.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonDestroyWidth;
				}
				// Use
				if (buttonUseVisible) {
					buttonUse.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonUseWidth;
				}
				// Fill
				if (buttonFillVisible) {
					buttonFill.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonFillWidth;
				}
				// Fill Stop
				if (buttonFillStopVisible) {
					buttonFillStop.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonFillStopWidth;
				}
				// Take
				if (buttonTakeVisible) {
					buttonTake.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonTakeWidth;
				}
				// Drop
				if (buttonDropVisible) {
					buttonDrop.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonDropWidth;
				}
				// Store
				if (buttonStoreVisible) {
					buttonStore.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonStoreWidth;
				}
				// Hide
				if (buttonHideVisible) {
					buttonHide.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonHideWidth;
				}
				// Request
				if (buttonRequestVisible) {
					buttonRequest.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonRequestWidth;
				}
				// Give
				if (buttonGiveVisible) {
					buttonGive.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonGiveWidth;
				}
				// Deny
				if (buttonDenyVisible) {
					buttonDeny.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonDenyWidth;
				}
				// Receive
				if (buttonReceiveVisible) {
					buttonReceive.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonReceiveWidth;
				}
				// Equip
				if (buttonEquipVisible) {
					buttonEquip.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonEquipWidth;
				}
				// unEquip
				if (buttonUnEquipVisible) {
					buttonUnEquip.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonUnEquipWidth;
				}
				// Info
				if (buttonInfoVisible) {
					buttonInfo.setLocation(x, y);
					x = x+buttonVPanePosGap+buttonInfoWidth;
				}
			}
			// Stacks visible buttons in the same fixed order at one shared x, stepping y by the
			// gap plus the global button height; with a height of 20 the first three sit at y 95,
			// 116 and 137.
			if (buttonVPanelLayout == buttonVPaneOrientationVertical) {
				x = buttonVPanelPosX;
				y = buttonVPanePosY;
				// Make
				if (buttonMakeVisible) {
					buttonMake.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Destroy
				if (buttonDestroyVisible) {
					buttonDestroy.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Use
				if (buttonUseVisible) {
					buttonUse.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Fill
				if (buttonFillVisible) {
					buttonFill.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Fill Stop
				if (buttonFillStopVisible) {
					buttonFillStop.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Take
				if (buttonTakeVisible) {
					buttonTake.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Drop
				if (buttonDropVisible) {
					buttonDrop.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Store
				if (buttonStoreVisible) {
					buttonStore.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Hide
				if (buttonHideVisible) {
					buttonHide.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Request
				if (buttonRequestVisible) {
					buttonRequest.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Give
				if (buttonGiveVisible) {
					buttonGive.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Deny
				if (buttonDenyVisible) {
					buttonDeny.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Receive
				if (buttonReceiveVisible) {
					buttonReceive.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Equip
				if (buttonEquipVisible) {
					buttonEquip.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// UnEquip
				if (buttonUnEquipVisible) {
					buttonUnEquip.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
				// Info
				if (buttonInfoVisible) {
					buttonInfo.setLocation(x, y);
					y = y+buttonVPanePosGap+env.getUIEnv().globalButtonHight;
				}
			}
			// x1 and x2 track where rows 1 and 2 end, and y2 lies one button height plus the gap
			// below y1. A Row of 1 goes to the first row and any other value, including the
			// default 3, to the second.
			if (buttonVPanelLayout == buttonVPaneOrientationTwoRows) { // buttonVPaneOrientationTwoRows afters the row every button should be on
				int x1 = buttonVPanelPosX;
				int x2 = buttonVPanelPosX;
				int y1 = buttonVPanePosY;
				int y2 = (buttonVPanePosY+env.getUIEnv().globalButtonHight)+buttonVPanePosGap;
				// Make
				if (buttonMakeVisible) {
					if (buttonMakeRow == 1) {
						buttonMake.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonMakeWidth;
					} else {
						buttonMake.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonMakeWidth;
					}
				}
				// Destroy
				if (buttonDestroyVisible) {
					if (buttonDestroyRow == 1) {
						buttonDestroy.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDestroyWidth;
					} else {
						buttonDestroy.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDestroyWidth;
					}
				}
				// Use
				if (buttonUseVisible) {
					if (buttonUseRow == 1) {
						buttonUse.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonUseWidth;
					} else {
						buttonUse.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonUseWidth;
					}
				}
				// Fill
				if (buttonFillVisible) {
					if (buttonFillRow == 1) {
						buttonFill.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonFillWidth;
					} else {
						buttonFill.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonFillWidth;
					}
				}
				// Fill Stop
				if (buttonFillStopVisible) {
					if (buttonFillStopRow == 1) {
						buttonFillStop.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonFillStopWidth;
					} else {
						buttonFillStop.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonFillStopWidth;
					}
				}
				// Take
				if (buttonTakeVisible) {
					if (buttonTakeRow == 1) {
						buttonTake.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonTakeWidth;
					} else {
						buttonTake.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonTakeWidth;
					}
				}
				// Drop
				if (buttonDropVisible) {
					if (buttonDropRow == 1) {
						buttonDrop.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDropWidth;
					} else {
						buttonDrop.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDropWidth;
					}
				}
				// Store
				if (buttonStoreVisible) {
					if (buttonStoreRow == 1) {
						buttonStore.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonStoreWidth;
					} else {
						buttonStore.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonStoreWidth;
					}
				}
				// Hide
				if (buttonHideVisible) {
					if (buttonHideRow == 1) {
						buttonHide.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonHideWidth;
					} else {
						buttonHide.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonHideWidth;
					}
				}
				// Request
				if (buttonRequestVisible) {
					if (buttonRequestRow == 1) {
						buttonRequest.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonRequestWidth;
					} else {
						buttonRequest.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonRequestWidth;
					}
				}
				// Give
				if (buttonGiveVisible) {
					if (buttonGiveRow == 1) {
						buttonGive.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonGiveWidth;
					} else {
						buttonGive.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonGiveWidth;
					}
				}
				// Deny
				if (buttonDenyVisible) {
					if (buttonDenyRow == 1) {
						buttonDeny.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDenyWidth;
					} else {
						buttonDeny.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDenyWidth;
					}
				}
				// Receive
				if (buttonReceiveVisible) {
					if (buttonReceiveRow == 1) {
						buttonReceive.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonReceiveWidth;
					} else {
						buttonReceive.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonReceiveWidth;
					}
				}
				// Equip
				if (buttonEquipVisible) {
					if (buttonEquipRow == 1) {
						buttonEquip.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonEquipWidth;
					} else {
						buttonEquip.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonEquipWidth;
					}
				}
				// unEquip
				if (buttonUnEquipVisible) {
					if (buttonUnEquipRow == 1) {
						buttonUnEquip.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonUnEquipWidth;
					} else {
						buttonUnEquip.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonUnEquipWidth;
					}
				}
				// Info
				if (buttonInfoVisible) {
					if (buttonInfoRow == 1) {
						buttonInfo.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonInfoWidth;
					} else {
						buttonInfo.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonInfoWidth;
					}
				}
			}
			// Rows step down by the button height plus the gap; with a height of 20 and gap 1 they
			// sit at y 95, 116 and 137. Rows 1 and 2 are picked by value and any other value falls
			// to row 3, so a 0 or negative row from config ends on the bottom row.
			if (buttonVPanelLayout == buttonVPaneOrientationThreeRows) { // buttonVPaneOrientationThreeRows afters the row every button should be on
				int x1 = buttonVPanelPosX;
				int x2 = buttonVPanelPosX;
				int x3 = buttonVPanelPosX;
				int y1 = buttonVPanePosY;
				int y2 = y1+env.getUIEnv().globalButtonHight+buttonVPanePosGap;
				int y3 = y2+env.getUIEnv().globalButtonHight+buttonVPanePosGap;
				// Make
				if (buttonMakeVisible) {
					if (buttonMakeRow == 1) {
						buttonMake.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonMakeWidth;
					} else if (buttonMakeRow == 2) {
						buttonMake.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonMakeWidth;
					} else {
						buttonMake.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonMakeWidth;
					}
				}
				// Destroy
				if (buttonDestroyVisible) {
					if (buttonDestroyRow == 1) {
						buttonDestroy.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDestroyWidth;
					} else if (buttonDestroyRow == 2) {
						buttonDestroy.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDestroyWidth;
					} else {
						buttonDestroy.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonDestroyWidth;
					}
				}
				// Use
				if (buttonUseVisible) {
					if (buttonUseRow == 1) {
						buttonUse.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonUseWidth;
					} else if (buttonUseRow == 2) {
						buttonUse.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonUseWidth;
					} else {
						buttonUse.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonUseWidth;
					}
				}
				// Fill
				if (buttonFillVisible) {
					if (buttonFillRow == 1) {
						buttonFill.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonFillWidth;
					} else if (buttonFillRow == 2) {
						buttonFill.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonFillWidth;
					} else {
						buttonFill.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonFillWidth;
					}
				}
				// Fill Stop
				if (buttonFillStopVisible) {
					if (buttonFillStopRow == 1) {
						buttonFillStop.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonFillStopWidth;
					} else if (buttonFillStopRow == 2) {
						buttonFillStop.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonFillStopWidth;
					} else {
						buttonFillStop.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonFillStopWidth;
					}
				}
				// Take
				if (buttonTakeVisible) {
					if (buttonTakeRow == 1) {
						buttonTake.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonTakeWidth;
					} else if (buttonTakeRow == 2) {
						buttonTake.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonTakeWidth;
					} else {
						buttonTake.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonTakeWidth;
					}
				}
				// Drop
				if (buttonDropVisible) {
					if (buttonDropRow == 1) {
						buttonDrop.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDropWidth;
					} else if (buttonDropRow == 2) {
						buttonDrop.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDropWidth;
					} else {
						buttonDrop.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonDropWidth;
					}
				}
				// Store
				if (buttonStoreVisible) {
					if (buttonStoreRow == 1) {
						buttonStore.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonStoreWidth;
					} else if (buttonStoreRow == 2) {
						buttonStore.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonStoreWidth;
					} else {
						buttonStore.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonStoreWidth;
					}
				}
				// Hide
				if (buttonHideVisible) {
					if (buttonHideRow == 1) {
						buttonHide.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonHideWidth;
					} else if (buttonHideRow == 2) {
						buttonHide.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonHideWidth;
					} else {
						buttonHide.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonHideWidth;
					}
				}
				// Request
				if (buttonRequestVisible) {
					if (buttonRequestRow == 1) {
						buttonRequest.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonRequestWidth;
					} else if (buttonRequestRow == 2) {
						buttonRequest.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonRequestWidth;
					} else {
						buttonRequest.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonRequestWidth;
					}
				}
				// Give
				if (buttonGiveVisible) {
					if (buttonGiveRow == 1) {
						buttonGive.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonGiveWidth;
					} else if (buttonGiveRow == 2) {
						buttonGive.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonGiveWidth;
					} else {
						buttonGive.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonGiveWidth;
					}
				}
				// Deny
				if (buttonDenyVisible) {
					if (buttonDenyRow == 1) {
						buttonDeny.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonDenyWidth;
					} else if (buttonDenyRow == 2) {
						buttonDeny.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonDenyWidth;
					} else {
						buttonDeny.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonDenyWidth;
					}
				}
				// Receive
				if (buttonReceiveVisible) {
					if (buttonReceiveRow == 1) {
						buttonReceive.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonReceiveWidth;
					} else if (buttonReceiveRow == 2) {
						buttonReceive.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonReceiveWidth;
					} else {
						buttonReceive.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonReceiveWidth;
					}
				}
				// Equip
				if (buttonEquipVisible) {
					if (buttonEquipRow == 1) {
						buttonEquip.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonEquipWidth;
					} else if (buttonEquipRow == 2) {
						buttonEquip.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonEquipWidth;
					} else {
						buttonEquip.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonEquipWidth;
					}
				}
				// unEquip
				if (buttonUnEquipVisible) {
					if (buttonUnEquipRow == 1) {
						buttonUnEquip.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonUnEquipWidth;
					} else if (buttonUnEquipRow == 2) {
						buttonUnEquip.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonUnEquipWidth;
					} else {
						buttonUnEquip.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonUnEquipWidth;
					}
				}
				// Info
				if (buttonInfoVisible) {
					if (buttonInfoRow == 1) {
						buttonInfo.setLocation(x1, y1);
						x1 = x1+buttonVPanePosGap+buttonInfoWidth;
					} else if (buttonInfoRow == 2) {
						buttonInfo.setLocation(x2, y2);
						x2 = x2+buttonVPanePosGap+buttonInfoWidth;
					} else {
						buttonInfo.setLocation(x3, y3);
						x3 = x3+buttonVPanePosGap+buttonInfoWidth;
					}
				}
			}
		}
		// Color interaction selector
		if (interactionPersonIDNrArray.size() == 0) { 
			// With no entries the box keeps the normal background; with entries but no selection
			// it turns black; a selection from exactly one entry and a selection from several
			// entries each get their own color.
			objectInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainBackground);
		} else if (objectInteractionPersonSelectorComboBox.getSelectedIndex() == -1) {
			objectInteractionPersonSelectorComboBox.setBackground(Color.BLACK);
		} else if (interactionPersonIDNrArray.size() == 1) {
			objectInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainComboBoxSelected);
		} else  {
			objectInteractionPersonSelectorComboBox.setBackground(ui2DEnv.colorMainComboBoxSelectedFromMany);
		}
		// Amount panel
		if (objectAmountLabel_Visible) {
			// The label keeps the full amount row height so it lines up with the radio buttons
			// placed next to it.
			objectAmountLabel.setBounds(	objectAmountVPanel_PosX, 
					objectAmountVPanel_PosY,  
					objectAmountLabel_SizeX,
					objectAmountVPanel_SizeY);
		}
		// The radio buttons start after the label width even when the label is hidden, which then
		// leaves an empty gap of that width.
		x = objectAmountVPanel_PosX + objectAmountLabel_SizeX;
		y = objectAmountVPanel_PosY;
		if (objectAmount_1_Visible) {
			objectAmount_1_RadioButton.setLocation(x, y);
			// The running x grows by the preferred width plus the gap, e.g. a first button 40 wide
			// at x 56 puts the second at 101.
			x = x + objectAmount_1_RadioButton.getPreferredSize().width + objectAmountRadioButton_PosGap;
		}
		if (objectAmount_2_Visible) {
			objectAmount_2_RadioButton.setLocation(x, y);
			x = x + objectAmount_2_RadioButton.getPreferredSize().width + objectAmountRadioButton_PosGap;
		}
		if (objectAmount_3_Visible) {
			objectAmount_3_RadioButton.setLocation(x, y);
			x = x + objectAmount_3_RadioButton.getPreferredSize().width+ objectAmountRadioButton_PosGap;
		}
		if (objectAmount_4_Visible) {
			objectAmount_4_RadioButton.setLocation(x, y);
			x = x + objectAmount_4_RadioButton.getPreferredSize().width + objectAmountRadioButton_PosGap;
		}
		if (objectAmount_5_Visible) {
			objectAmount_5_RadioButton.setLocation(x, y);
			x = x + objectAmount_5_RadioButton.getPreferredSize().width + objectAmountRadioButton_PosGap;
		}
	}
	
	/**
	 * Reads the role layout's ObjectControl object: panel position and size, the amount choices
	 * for the dialog, and per-button overrides. It runs inside layoutMake, so its values reach
	 * only components created afterwards. With no role set it changes nothing, the amount lists
	 * keep what they held, and the field defaults stay in place.
	 */
	private void parseUIConfig() {
		if (roleIDNr > -1) {
			// Looks up the role by roleIDNr; every later config call passes this role's name,
			// layout name and layout element.
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			// Role layout config
		    mgrs.getSessionConfigTool().getUILayoutValueBoolean(
		    		roleData.idName, 
		    		roleData.getUserInterfaceLayoutName(), 
		    		roleData.getUserInterfaceLayoutConfigElement(), 
		    		"ObjectControl", 
		    		"Visible", 
		    		true);
		    // The role's Pos and Size replace the panel defaults that layoutMake then applies with
		    // setBounds.
		    Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(
		    		roleData.idName, 
		    		roleData.getUserInterfaceLayoutName(), 
		    		roleData.getUserInterfaceLayoutConfigElement(), 
		    		"ObjectControl", 
		    		"Pos", 
		    		true);
		    panelPosX = pos.x;
		    panelPosY = pos.y;
		    Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(
		    		roleData.idName, 
		    		roleData.getUserInterfaceLayoutName(), 
		    		roleData.getUserInterfaceLayoutConfigElement(), 
		    		"ObjectControl", 
		    		"Size", 
		    		true);
		    panelSizeX = size.width;
		    panelSizeY = size.height;
	        // Title and message for the amount dialog, taken from the language config.
	        amountSelectLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "AmountSelectLabel");
			amountSelectTextSt  = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.object.ObjectPanel", "AmountSelectText");
	        // Fresh lists on each call drop choices from an earlier call; the lists stay parallel,
	        // the text at index i naming the value at index i.
	        amountsTextArray = new ArrayList<String>();
            amountsValueArray = new ArrayList<Integer>();
            // Set by the catch below so the parse failure is reported once, after the loop has
            // ended.
            boolean error = false;
	        try {
				// getElementsByTagName searches all descendants, so an Object element nested
				// anywhere under the layout element counts.
				NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");
				Element objectElement = null;
				for (int object=0; object<objectList.getLength(); object++) {
					objectElement = (Element) objectList.item(object);
					String name = objectElement.getAttribute("Name");
					if (name.equalsIgnoreCase("ObjectControl")) {
						// Setting the index to the length ends the outer loop after this element,
						// so only the first ObjectControl is read.
						object = objectList.getLength();
						// Only the first Amounts element is read; each Amount inside it becomes
						// one dialog choice.
						NodeList subsNodeList = objectElement.getElementsByTagName("Amounts");
						if (subsNodeList.getLength() != 0) {
							// Sub Object
			                Element subsElement = (Element) subsNodeList.item(0);
			                NodeList subNodeList = subsElement.getElementsByTagName("Amount");
			                for (int b=0; b<subNodeList.getLength(); b++) {
					            Element subElement = (Element) subNodeList.item(b);
			                    String selectionText = subElement.getAttribute("Text");
			                    String selectionValueSt = subElement.getAttribute("Value");
			                    // new Integer on a non-numeric Value, e.g. "ten", throws
			                    // NumberFormatException; the catch sets the error flag and the
			                    // pairs parsed before it stay in the lists.
			                    Integer selectionValue = new Integer(selectionValueSt);
			                    // The text is added only after its value has been parsed.
			                    amountsTextArray.add(selectionText);
			                    amountsValueArray.add(selectionValue);
			                 }
						}
					}
				}
	        } catch (Exception e) {
	        	error = true;
	        }
	        // A parse failure is printed, the config check window is made visible if it is not,
	        // and the message is set as an error footer, and then the lists built so far are used.
	        if (error) {
	        	String errorSt = "Error while parsing string Config Amounts."+
	   		 			"\nFor roleName = "+roleData.idName+
	   					", LayoutName = "+roleData.getUserInterfaceLayoutName()+"."+
	   		 			"\n    object            = ObjectControl"+
	   		 			"\n    subObjectTypeList = Amounts"+
	   		 			"\n    subObjectType     = Amount"+"\n";
	 			System.out.println(errorSt);
	 			if (!env.configCheckOutput.isVisible()) {
	 				env.configCheckOutput.setVisible(true);
	 			}
	 			env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	        }
	        // Add cancel to list
	        amountsTextArray.add(env.getUIEnv().globalTextButtonCancel);
	        // Cancel is appended after the configured choices, also after an error, so a role's
	        // list always ends with value -1. With Amounts 1 and 10 the choices are 1, 10 and
	        // cancel, with values 1, 10 and -1.
	        amountsValueArray.add(new Integer(-1));
	        
		    // Amount, Button Panel
		    // Deny
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Deny", true)) {
		    	buttonDenyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Deny", "Visible", true);
		    	buttonDenyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Deny", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Deny", "Pos", true);
			    // The Pos point is kept as two ints; it counts only in the none layout, as an
			    // offset from the block origin.
			    buttonDenyPosX = pos.x;
			    buttonDenyPosY = pos.y;
			    String buttonDenyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Deny", "Text", false);
			    // An empty Text keeps the language string read in layoutMake.
			    if (!buttonDenyTextNew.isEmpty()) {buttonDenyText = buttonDenyTextNew;}
			    int buttonDenyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Deny", "Width", false);
			    // A Width of 0 or less keeps the global width read in layoutMake.
			    if (buttonDenyWidthNew > 0) {buttonDenyWidth = buttonDenyWidthNew;}
		    }
		    // Destroy
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Destroy", true)) {
		    	buttonDestroyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Destroy", "Visible", true);
		    	buttonDestroyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Destroy", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Destroy", "Pos", true);
			    buttonDestroyPosX = pos.x;
			    buttonDestroyPosY = pos.y;
			    String buttonDestroyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Destroy", "Text", false);
			    if (!buttonDestroyTextNew.isEmpty()) {buttonDestroyText = buttonDestroyTextNew;}
			    int buttonDestroyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Destroy", "Width", false);
			    if (buttonDestroyWidthNew > 0) {buttonDestroyWidth = buttonDestroyWidthNew;}
		    }
		    // Drop
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Drop", true)) {
		    	buttonDropVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Drop", "Visible", true);
		    	buttonDropRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Drop", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Drop", "Pos", true);
			    buttonDropPosX = pos.x;
			    buttonDropPosY = pos.y;
			    String buttonDropTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Drop", "Text", false);
			    if (!buttonDropTextNew.isEmpty()) {buttonDropText = buttonDropTextNew;}
			    int buttonDropWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Drop", "Width", false);
			    if (buttonDropWidthNew > 0) {buttonDropWidth = buttonDropWidthNew;}
		    }
		    // Equip
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Equip", true)) {
		    	buttonEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Equip", "Visible", true);
		    	buttonEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Equip", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Equip", "Pos", true);
			    buttonEquipPosX = pos.x;
			    buttonEquipPosY = pos.y;
			    String buttonEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Equip", "Text", false);
			    if (!buttonEquipTextNew.isEmpty()) {buttonEquipText = buttonEquipTextNew;}
			    int buttonEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Equip", "Width", false);
			    if (buttonEquipWidthNew > 0) {buttonEquipWidth = buttonEquipWidthNew;}
		    }
		    // Fill
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Fill", true)) {
		    	buttonFillVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Fill", "Visible", true);
		    	buttonFillRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Fill", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Fill", "Pos", true);
			    buttonFillPosX = pos.x;
			    buttonFillPosY = pos.y;
			    String buttonFillTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Fill", "Text", false);
			    if (!buttonFillTextNew.isEmpty()) {buttonFillText = buttonFillTextNew;}
			    int buttonFillWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Fill", "Width", false);
			    if (buttonFillWidthNew > 0) {buttonFillWidth = buttonFillWidthNew;}
			    }
		    // Fill Stop
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "FillStop", true)) {
		    	buttonFillStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "FillStop", "Visible", true);
		    	buttonFillStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "FillStop", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "FillStop", "Pos", true);
			    buttonFillStopPosX = pos.x;
			    buttonFillStopPosY = pos.y;
			    String buttonFillStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "FillStop", "Text", false);
			    if (!buttonFillStopTextNew.isEmpty()) {buttonFillStopText = buttonFillStopTextNew;}
			    int buttonFillStopWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "FillStop", "Width", false);
			    if (buttonFillStopWidthNew > 0) {buttonFillStopWidth = buttonFillStopWidthNew;}
		    }
		    // Give
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Give", true)) {
		    	buttonGiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Give", "Visible", true);
		    	buttonGiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Give", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Give", "Pos", true);
			    buttonGivePosX = pos.x;
			    buttonGivePosY = pos.y;
			    String buttonGiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Give", "Text", false);
			    if (!buttonGiveTextNew.isEmpty()) {buttonGiveText = buttonGiveTextNew;}
			    int buttonGiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Give", "Width", false);
			    if (buttonGiveWidthNew > 0) {buttonGiveWidth = buttonGiveWidthNew;}
		    }
		    // Hide
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Hide", true)) {
		    	buttonHideVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Hide", "Visible", true);
		    	buttonHideRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Hide", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Hide", "Pos", true);
			    buttonHidePosX = pos.x;
			    buttonHidePosY = pos.y;
			    String buttonHideTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Hide", "Text", false);
			    if (!buttonHideTextNew.isEmpty()) {buttonHideText = buttonHideTextNew;}
			    int buttonHideWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Hide", "Width", false);
			    if (buttonHideWidthNew > 0) {buttonHideWidth = buttonHideWidthNew;}
		    }
		    // Info
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Info", true)) {
		    	buttonInfoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Info", "Visible", true);
		    	buttonInfoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Info", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Info", "Pos", true);
			    buttonInfoPosX = pos.x;
			    buttonInfoPosY = pos.y;
			    String buttonInfoTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Info", "Text", false);
			    if (!buttonInfoTextNew.isEmpty()) {buttonInfoText = buttonInfoTextNew;}
			    int buttonInfoWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Info", "Width", false);
			    if (buttonInfoWidthNew > 0) {buttonInfoWidth = buttonInfoWidthNew;}
		    }
		    // Make
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Make", true)) {
		    	buttonMakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Make", "Visible", true);
		    	buttonMakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Make", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Make", "Pos", true);
			    buttonMakePosX = pos.x;
			    buttonMakePosY = pos.y;
			    String buttonMakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Make", "Text", false);
			    if (!buttonMakeTextNew.isEmpty()) {buttonMakeText = buttonMakeTextNew;}
			    int buttonMakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Make", "Width", false);
			    if (buttonMakeWidthNew > 0) {buttonMakeWidth = buttonMakeWidthNew;}
		    }
		    // Receive
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Receive", true)) {
		    	buttonReceiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Receive", "Visible", true);
		    	buttonReceiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Receive", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Receive", "Pos", true);
			    buttonReceivePosX = pos.x;
			    buttonReceivePosY = pos.y;
			    String buttonReceiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Receive", "Text", false);
			    if (!buttonReceiveTextNew.isEmpty()) {buttonReceiveText = buttonReceiveTextNew;}
			    int buttonReceiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Receive", "Width", false);
			    if (buttonReceiveWidthNew > 0) {buttonReceiveWidth = buttonReceiveWidthNew;}
		    }
		    // Request
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Request", true)) {
		    	buttonRequestVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Request", "Visible", true);
		    	buttonRequestRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Request", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Request", "Pos", true);
			    buttonRequestPosX = pos.x;
			    buttonRequestPosY = pos.y;
			    String buttonRequestTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Request", "Text", false);
			    if (!buttonRequestTextNew.isEmpty()) {buttonRequestText = buttonRequestTextNew;}
			    int buttonRequestWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Request", "Width", false);
			    if (buttonRequestWidthNew > 0) {buttonRequestWidth = buttonRequestWidthNew;}
		    }
		    // Store
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Store", true)) {
		    	buttonStoreVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Store", "Visible", true);
		    	buttonStoreRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Store", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Store", "Pos", true);
			    buttonStorePosX = pos.x;
			    buttonStorePosY = pos.y;
			    String buttonStoreTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Store", "Text", false);
			    if (!buttonStoreTextNew.isEmpty()) {buttonStoreText = buttonStoreTextNew;}
			    int buttonStoreWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Store", "Width", false);
			    if (buttonStoreWidthNew > 0) {buttonStoreWidth = buttonStoreWidthNew;}
		    }
		    // Take
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Take", true)) {
		    	buttonTakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Take", "Visible", true);
		    	buttonTakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Take", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Take", "Pos", true);
			    buttonTakePosX = pos.x;
			    buttonTakePosY = pos.y;
			    String buttonTakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Take", "Text", false);
			    if (!buttonTakeTextNew.isEmpty()) {buttonTakeText = buttonTakeTextNew;}
			    int buttonTakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Take", "Width", false);
			    if (buttonTakeWidthNew > 0) {buttonTakeWidth = buttonTakeWidthNew;}
		    }
		    // UnEquip
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "UnEquip", true)) {
		    	buttonUnEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "UnEquip", "Visible", true);
		    	buttonUnEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "UnEquip", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "UnEquip", "Pos", true);
			    buttonUnEquipPosX = pos.x;
			    buttonUnEquipPosY = pos.y;
			    String buttonUnEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "UnEquip", "Text", false);
			    if (!buttonUnEquipTextNew.isEmpty()) {buttonUnEquipText = buttonUnEquipTextNew;}
			    int buttonUnEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "UnEquip", "Width", false);
			    if (buttonUnEquipWidthNew > 0) {buttonUnEquipWidth = buttonUnEquipWidthNew;}
		    }
		    // Use
		    if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectControl", "Buttons", "Button", "Use", true)) {
		    	buttonUseVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Use", "Visible", true);
		    	buttonUseRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Use", "LayoutOnRow", true);
			    pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Use", "Pos", true);
			    buttonUsePosX = pos.x;
			    buttonUsePosY = pos.y;
			    String buttonUseTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Use", "Text", false);
			    if (!buttonUseTextNew.isEmpty()) {buttonUseText = buttonUseTextNew;}
			    int buttonUseWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(
			    		roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
			    		"ObjectControl", "Buttons", "Button", "Use", "Width", false);
			    if (buttonUseWidthNew > 0) {buttonUseWidth = buttonUseWidthNew;}
		    }
		}
	}
	
    /**
     * Set by the interaction list methods and the selector handler, cleared in gameLoopDo;
     * volatile so a write on one thread is visible to a reader on another.
     */
    private volatile boolean uppdateLayout = false;
    public void setUppdateLayout(boolean uppdateLayout) {
    	this.uppdateLayout = uppdateLayout;
    }
	/**
	 * Drains pending UI events: each flag set by actionPerformed triggers its handler, which
	 * clears the flag, forwards to objectMgrClient and re-enables the control. Handlers run in a
	 * fixed order, so all presses recorded between two calls are handled in one pass. The layout
	 * refresh comes last, so changes made by this pass's handlers show at once. An exception ends
	 * the pass, is printed, and leaves the flags not yet reached set for the next call.
	 */
	public void gameLoopDo() {
        try {
	        if (uiEvent_ButtonDenyPressed)  { // Deny
	        	gameLoopDo_ButtonDenyPressed();
	        } 
	        if (uiEvent_ButtonDestroyPressed)  { // Destroy
	        	gameLoopDo_ButtonDestroyPressed();
	        } 
	        if (uiEvent_ButtonDropPressed)  { // Drop
	        	gameLoopDo_ButtonDropPressed();
	        } 
	        if (uiEvent_ButtonEquipPressed)  { // Equip
	        	gameLoopDo_ButtonEquipPressed();
	        } 
	        if (uiEvent_ButtonFillPressed)  { // Fill
	        	gameLoopDo_ButtonFillPressed();
	        } 
	        if (uiEvent_ButtonFillStopPressed)  { // Fill Stop
	        	gameLoopDo_ButtonFillStopPressed();
	        } 
	        if (uiEvent_ButtonGivePressed)  { // Give
	        	gameLoopDo_ButtonGivePressed();
	        } 
	        if (uiEvent_ButtonHidePressed)  { // Hide
	        	gameLoopDo_ButtonHidePressed();
	        } 
	        if (uiEvent_ButtonInfoPressed)  { // Info
	        	gameLoopDo_ButtonInfoPressed();
	        } 
	        if (uiEvent_ButtonMakePressed)  { // Make
	        	gameLoopDo_ButtonMakePressed();
	        } 
	        if (uiEvent_ButtonReceivePressed)  { // Receive
	        	gameLoopDo_ButtonReceivePressed();
	        } 
	        if (uiEvent_ButtonRequestPressed)  { // Request
	        	gameLoopDo_ButtonRequestPressed();
	        } 
	        if (uiEvent_ButtonStorePressed)  { // Store
	        	gameLoopDo_ButtonStorePressed();
	        } 
	        if (uiEvent_ButtonTakePressed)  { // Take
	        	gameLoopDo_ButtonTakePressed();
	        } 
	        if (uiEvent_ButtonUnEquipPressed)  { // UnEquip
	        	gameLoopDo_ButtonUnEquipPressed();
	        } 
	        if (uiEvent_ButtonUsePressed)  { // Use
	        	gameLoopDo_ButtonUsePressed();
	        }
	        if (uiEvent_InteractionPersonSelectorComboBox_Selected) { // Interaction person selected
	        	gameLoopDo_InteractionPersonSelectorComboBoxSelected();
	        }
        	// Cleared before layoutUpdate runs, so a request made during it is kept for the next
        	// pass.
        	if (uppdateLayout) {
        		uppdateLayout = false;
        		layoutUpdate();
        	}
        } catch (Exception e) {
        	System.out.println("ERROR: ObjectPanel.gameLoopDo Error");
        	e.printStackTrace();
        }
	}

	/**
	 * Parallel lists created in doInit: index i holds an ID and the name shown for it in the combo
	 * box, in the order added.
	 */
	ArrayList<Integer> interactionPersonIDNrArray;
	ArrayList<String>  interactionPersonIDNameArray;
	/**
	 * ID and name of the chosen entry, null when none is chosen.
	 */
	Integer interactionPersonIDNrCurrent = null;
	String  interactionPersonIDNameCurrent = null;
	/**
	 * Set to 0 or -1 by the add and remove methods when the list reaches one entry or none.
	 */
	int interactionPersonSelectedIndexInComboBox = -1;
	// InteractionPerson
	public void addInteractionPersionWith(Integer interactionPersonIDNr, String interactionPersonIDName) {
		// An ID already present is ignored, so repeated calls with it add nothing. The first entry
		// added to an empty list becomes current and selected, and every accepted add requests a
		// layout refresh so the selector color follows the new count.
		if (!interactionPersonIDNrArray.contains(interactionPersonIDNr)) {
			interactionPersonIDNrArray.add(interactionPersonIDNr);  // List with int, use for easy single index
			interactionPersonIDNameArray.add(interactionPersonIDName);
			// The name is added to the combo box at the same index as in the lists, since both
			// only grow at the end here.
			objectInteractionPersonSelectorComboBox.addItem(interactionPersonIDName);
			if (interactionPersonIDNrArray.size() == 1) {
				interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(0);
				interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(0);
				interactionPersonSelectedIndexInComboBox = 0;
				// JComboBox also fires an action event when the selection is set in code, so this
				// change too passes through actionPerformed and its selector handler.
				objectInteractionPersonSelectorComboBox.setSelectedIndex(0);
			}
			setUppdateLayout(true);
		}
	}
	/**
	 * Unknown IDs are ignored. The combo item is removed by name before the list entries, because
	 * the name is fetched with the same index. With none left the current fields are cleared; with
	 * one left it becomes current and selected.
	 */
	public void removeInteractionPersionWith(Integer interactionPersonIDNr) {
		int i = interactionPersonIDNrArray.indexOf(interactionPersonIDNr);
		if (i > -1) {
			// removeItem removes the first item equal to the name, so with two entries of the same
			// name the first of them leaves the box.
			objectInteractionPersonSelectorComboBox.removeItem(interactionPersonIDNameArray.get(i));
			interactionPersonIDNrArray.remove(i);  // List with int
			interactionPersonIDNameArray.remove(i);
			if (interactionPersonIDNrArray.size() == 0) {
				interactionPersonIDNrCurrent = null;
				interactionPersonIDNameCurrent = null;
				interactionPersonSelectedIndexInComboBox = -1;
			} else if (interactionPersonIDNrArray.size() == 1) {
				interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(0);
				interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(0);
				interactionPersonSelectedIndexInComboBox = 0;
				objectInteractionPersonSelectorComboBox.setSelectedIndex(0);
			}
			setUppdateLayout(true);
		}
	}
	
    // Events from buttons and ComboBox
    private volatile boolean uiEvent_ButtonDenyPressed = false;
    /**
     * These flags, Deny's included, are set by actionPerformed on the Swing event thread and
     * cleared by the matching gameLoopDo handler; volatile so each side sees the other's write.
     */
    private volatile boolean uiEvent_ButtonDestroyPressed = false;
    private volatile boolean uiEvent_ButtonDropPressed = false;
    private volatile boolean uiEvent_ButtonEquipPressed = false;
    private volatile boolean uiEvent_ButtonFillPressed = false;
    private volatile boolean uiEvent_ButtonFillStopPressed = false;
    private volatile boolean uiEvent_ButtonGivePressed = false;
    private volatile boolean uiEvent_ButtonHidePressed = false;
    private volatile boolean uiEvent_ButtonInfoPressed = false;
    private volatile boolean uiEvent_ButtonMakePressed = false;
    private volatile boolean uiEvent_ButtonReceivePressed = false;
    private volatile boolean uiEvent_ButtonRequestPressed = false;
    private volatile boolean uiEvent_ButtonStorePressed = false;
    private volatile boolean uiEvent_ButtonTakePressed = false;
    private volatile boolean uiEvent_ButtonUnEquipPressed = false;
    private volatile boolean uiEvent_ButtonUsePressed = false;
    private volatile boolean uiEvent_InteractionPersonSelectorComboBox_Selected = false;
    
    /**
     * Records the event and disables the source control until its handler re-enables it, so a
     * second press cannot be recorded before the first is handled. The work itself is left to
     * gameLoopDo. Sources are compared by identity, and a button that was never created is null
     * and matches nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonDeny) {
        	// Deny
        	uiEvent_ButtonDenyPressed = true;
        	buttonDeny.setEnabled(false);
        } else if (e.getSource() == buttonDestroy) {
        	// Destroy
        	uiEvent_ButtonDestroyPressed = true;
        	buttonDestroy.setEnabled(false);
        } else if (e.getSource() == buttonDrop) {
        	// Drop
        	uiEvent_ButtonDropPressed = true;
        	buttonDrop.setEnabled(false);
        } else if (e.getSource() == buttonEquip) {
        	// Equip
        	uiEvent_ButtonEquipPressed = true;
        	buttonEquip.setEnabled(false);
        } else if (e.getSource() == buttonFill) {
        	// Fill
        	uiEvent_ButtonFillPressed = true;
        	buttonFill.setEnabled(false);
        } else if (e.getSource() == buttonFillStop) {
        	// Fill Stop
        	uiEvent_ButtonFillStopPressed = true;
        	buttonFillStop.setEnabled(false);
        } else if (e.getSource() == buttonGive) {
        	// Give
        	uiEvent_ButtonGivePressed = true;
        	buttonGive.setEnabled(false);
        } else if (e.getSource() == buttonHide) {
        	// Hide
        	uiEvent_ButtonHidePressed = true;
        	buttonHide.setEnabled(false);
        } else if (e.getSource() == buttonMake) {
        	// Make
        	uiEvent_ButtonMakePressed = true;
        	buttonMake.setEnabled(false);
        } else if (e.getSource() == buttonInfo) {
        	// Info
        	uiEvent_ButtonInfoPressed = true;
        	buttonInfo.setEnabled(false);
        } else if (e.getSource() == buttonReceive) {
        	// Receive
        	uiEvent_ButtonReceivePressed = true;
        	buttonReceive.setEnabled(false);
        } else if (e.getSource() == buttonRequest) {
        	// Request
        	uiEvent_ButtonRequestPressed = true;
        	buttonRequest.setEnabled(false);
        } else if (e.getSource() == buttonStore) {
        	// Store
        	uiEvent_ButtonStorePressed = true;
        	buttonStore.setEnabled(false);
        } else if (e.getSource() == buttonTake) {
        	// Take
        	uiEvent_ButtonTakePressed = true;
        	buttonTake.setEnabled(false);
        } else if (e.getSource() == buttonUnEquip) {
        	// UnEquip
        	uiEvent_ButtonUnEquipPressed = true;
        	buttonUnEquip.setEnabled(false);
        } else if (e.getSource() == buttonUse) {
        	// Use
        	uiEvent_ButtonUsePressed = true;
        	buttonUse.setEnabled(false);
        } else if (e.getSource() == objectInteractionPersonSelectorComboBox) {
            uiEvent_InteractionPersonSelectorComboBox_Selected = true;
            // The selector stays disabled until
            // gameLoopDo_InteractionPersonSelectorComboBoxSelected has read the new selection and
            // enabled it again.
            objectInteractionPersonSelectorComboBox.setEnabled(false);
        }
    }

    /**
     * Clears the flag first, so the press is not handled twice; if objectMgrClient throws, the
     * re-enable line is not reached and the button stays disabled. The entry with ID 1 named
     * "Tester One" is added on the first press and ignored afterwards as a duplicate.
     */
    public void gameLoopDo_ButtonDenyPressed() {
    	uiEvent_ButtonDenyPressed = false;
    	objectMgrClient.buttonDenyPressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
    	buttonDeny.setEnabled(true);
    }
	/**
	 * Same sequence as Deny: clear the flag, forward the press, add ID 1 if absent, re-enable the
	 * button.
	 */
	public void gameLoopDo_ButtonDestroyPressed() {
		uiEvent_ButtonDestroyPressed = false;
		objectMgrClient.buttonDestroyPressed();
		addInteractionPersionWith(new Integer(1), "Tester One");
		buttonDestroy.setEnabled(true);
	}
	public void gameLoopDo_ButtonDropPressed() {
		uiEvent_ButtonDropPressed = false;
		objectMgrClient.buttonDropPressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonDrop.setEnabled(true);
	}
	/**
	 * Removes IDs 1 and 2; each call is ignored when that ID is absent, so the handler also works
	 * on an empty list.
	 */
	public void gameLoopDo_ButtonEquipPressed() {
		uiEvent_ButtonEquipPressed = false;
		objectMgrClient.buttonEquipPressed();
    	removeInteractionPersionWith(new Integer(1));
    	removeInteractionPersionWith(new Integer(2));
		buttonEquip.setEnabled(true);
	}
	/**
	 * Forwards the fill press and adds ID 1 if absent before re-enabling the button.
	 */
	public void gameLoopDo_ButtonFillPressed()  { // Fill
		uiEvent_ButtonFillPressed = false;
		objectMgrClient.buttonFillPressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonFill.setEnabled(true);
	}
    public void gameLoopDo_ButtonFillStopPressed() {
		uiEvent_ButtonFillStopPressed = false;
		objectMgrClient.buttonFillStopPressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonFillStop.setEnabled(true);
    }
    /**
     * Adds ID 2 named "Tester Two", then opens the modal amount dialog, which blocks the calling
     * thread until it is closed; the button is re-enabled only after that.
     */
    public void gameLoopDo_ButtonGivePressed() {
		uiEvent_ButtonGivePressed = false;
		objectMgrClient.buttonGivePressed();
    	addInteractionPersionWith(new Integer(2), "Tester Two");
    	openAmountSelectionDialog();
		buttonGive.setEnabled(true);
    }
    /**
     * Forwards the hide press; the add of ID 1 only changes the list the first time.
     */
    public void gameLoopDo_ButtonHidePressed() {
		uiEvent_ButtonHidePressed = false;
		objectMgrClient.buttonHidePressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonHide.setEnabled(true);
    }
    /**
     * Like Equip, it removes both IDs, each only if present.
     */
    public void gameLoopDo_ButtonInfoPressed() {
		uiEvent_ButtonInfoPressed = false;
		objectMgrClient.buttonInfoPressed();
    	removeInteractionPersionWith(new Integer(1));
    	removeInteractionPersionWith(new Integer(2));
		buttonInfo.setEnabled(true);
    }
    public void gameLoopDo_ButtonMakePressed() {
		uiEvent_ButtonMakePressed = false;
		objectMgrClient.buttonMakePressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonMake.setEnabled(true);
    }
    /**
     * Removes both IDs after forwarding the receive press; with both gone the current fields are
     * cleared by the remove method.
     */
    public void gameLoopDo_ButtonReceivePressed() {
		uiEvent_ButtonReceivePressed = false;
		objectMgrClient.buttonReceivePressed();
    	removeInteractionPersionWith(new Integer(1));
    	removeInteractionPersionWith(new Integer(2));
		buttonReceive.setEnabled(true);
    } 
    public void gameLoopDo_ButtonRequestPressed() {
		uiEvent_ButtonRequestPressed = false;
		objectMgrClient.buttonRequestPressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonRequest.setEnabled(true);
    }
    public void gameLoopDo_ButtonStorePressed() {
		uiEvent_ButtonStorePressed = false;
		objectMgrClient.buttonStorePressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonStore.setEnabled(true);
    } 
    /**
     * Forwards the take press, adds ID 1 if absent, then re-enables the button.
     */
    public void gameLoopDo_ButtonTakePressed() {
		uiEvent_ButtonTakePressed = false;
		objectMgrClient.buttonTakePressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonTake.setEnabled(true);
    } 
    /**
     * Like Equip and Info, it empties IDs 1 and 2 from the list after forwarding the press.
     */
    public void gameLoopDo_ButtonUnEquipPressed() {
		uiEvent_ButtonUnEquipPressed = false;
		objectMgrClient.buttonUnEquipPressed();
    	removeInteractionPersionWith(new Integer(1));
    	removeInteractionPersionWith(new Integer(2));
		buttonUnEquip.setEnabled(true);
    }
    public void gameLoopDo_ButtonUsePressed() {
		uiEvent_ButtonUsePressed = false;
		objectMgrClient.buttonUsePressed();
    	addInteractionPersionWith(new Integer(1), "Tester One");
		buttonUse.setEnabled(true);
    }
    /**
     * Looks up the selected name in the name list and takes the ID at the same index; with two
     * entries of the same name, indexOf returns the first, so the first ID wins. An empty
     * selection clears the current fields. The layout refresh recolors the selector, and the box
     * disabled in actionPerformed is enabled again.
     */
    public void gameLoopDo_InteractionPersonSelectorComboBoxSelected() {
    	uiEvent_InteractionPersonSelectorComboBox_Selected = false;
    	if (objectInteractionPersonSelectorComboBox.getSelectedIndex() > -1) {
    		String selecteIDName = (String)objectInteractionPersonSelectorComboBox.getSelectedItem();
    		int interactionPersonSelectedIndex = interactionPersonIDNameArray.indexOf(selecteIDName);
    		interactionPersonIDNrCurrent = interactionPersonIDNrArray.get(interactionPersonSelectedIndex);
    		interactionPersonIDNameCurrent = interactionPersonIDNameArray.get(interactionPersonSelectedIndex);
    	} else {
    		interactionPersonSelectedIndexInComboBox = -1;
    		interactionPersonIDNrCurrent = null;
    		interactionPersonIDNameCurrent = null;
    	}
    	setUppdateLayout(true);
    	objectInteractionPersonSelectorComboBox.setEnabled(true);
    }

    // Amount 
    private String amountSelectLabelSt 	 = "Select the amount";
    /**
     * Defaults for the dialog title and message, replaced from the language config when
     * parseUIConfig runs for a role.
     */
    private String amountSelectTextSt 	 = "Select the amount";
	/**
	 * Result of the last amount dialog: the chosen value, or -1 for cancel and for closing the
	 * dialog.
	 */
	private int amountSelectedValue      = 0;
    /**
     * Parallel choice lists filled by parseUIConfig; the dialog shows the texts and the chosen
     * index picks the value.
     */
    private ArrayList<String>  amountsTextArray  = new ArrayList<String>();
    private ArrayList<Integer> amountsValueArray = new ArrayList<Integer>();
    
	/**
	 * Shows one dialog button per text, the first as default, parented to the 2D frame. options[0]
	 * needs at least one entry, which parseUIConfig provides by always appending cancel when a
	 * role is set.
	 */
	private void openAmountSelectionDialog() {
        Object[] options = amountsTextArray.toArray();
        // showOptionDialog returns the index of the pressed option, or -1 when the window is
        // closed; with choices 1, 10 and cancel, pressing the second stores 10 and pressing cancel
        // stores -1.
        int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(),
                amountSelectTextSt, 
                amountSelectLabelSt,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,     //do not use a custom Icon
                options,  //the titles of buttons
                options[0]); //default button title
	    // Closing the dialog counts as cancel
	    amountSelectedValue = (i > -1) ? amountsValueArray.get(i) : -1;
	}
	
    
    /**
     * Basic combo box UI whose only change is the arrow button; layoutMake calls createUI directly
     * and installs the result on the selector.
     */
    static class MyComboBoxUI extends BasicComboBoxUI {
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }

        @Override
        protected JButton createArrowButton() {
            // A BasicArrowButton pointing south replaces the arrow the basic UI would build.
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
	

	/** Returns an ImageIcon, or null if the path was invalid. */
	protected static ImageIcon createImageIcon(String ref) {
		// Resolves ref against the canonical working directory and loads the image from a file
		// URL. An IOException while resolving the path, including a malformed URL, is printed and
		// yields null.
		String path = "";
		String urlSt = "";
		URL imgURL = null;
		try {
			path = new File(".").getCanonicalPath();
			FileTools fileTools = new FileTools();
			String lastDir = fileTools.getLastDirInPath(path);
			// A working directory named SystemLogs, in any case, is replaced by its parent, so ref
			// resolves from the same base either way.
			if (lastDir.equalsIgnoreCase("SystemLogs")) {
				path = fileTools.removeLastDirInPath(path);
			}
			urlSt = fileTools.appendPathAndName(path, ref);
			imgURL = new URL("file:///"+urlSt);
		} catch (IOException e) {
			System.out.println("ObjectPanel.createImageIcon Can't load ref, URL = '"+imgURL+"'");
			return null;
		}
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}




}
