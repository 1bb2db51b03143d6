/*
 * Builds and runs the fight control panel of the 2D client. It is a Swing panel with a money
 * label, an information text area, up to five ammo radio buttons and up to sixteen configurable
 * action buttons. doInit runs layoutMake and then layoutUpdate. layoutMake reads localized texts
 * and widths, lets parseUIConfig override them and the panel bounds from the role's layout config,
 * and creates only the components whose visibility flags are set; layoutUpdate then moves them
 * into place using the chosen button layout mode. A click only sets a volatile flag and disables
 * its button, and gameLoopDo, called each tick, forwards each pending press to the FightMgrClient
 * and re-enables the button.
 */
package weldelor.client.ui2D.tracer.fight;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements ActionListener itself, so every action button and radio button created in layoutMake
 * reports to actionPerformed, which tells the sources apart by comparing references with the
 * button fields.
 */
public class FightPanel extends JPanel implements ActionListener {

	/**
	 * Creates no components. Everything is built later by doInit, after the setters below have
	 * injected the dependencies that layoutMake needs.
	 */
	public FightPanel () {		
	}

	// dependencies
	private Integer roleIDNr = new Integer(-1);
	/**
	 * The initial value is -1, meaning no role. parseUIConfig then skips all role-based
	 * configuration, so every action button keeps its Visible flag at false and is never created,
	 * and the panel keeps its default bounds.
	 */
	public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;}

	/**
	 * Supplies the localized strings, the UI integers, the global button height, the Cancel text
	 * and the config-check output window. layoutMake, layoutUpdate and parseUIConfig all read it,
	 * so it must be set before doInit.
	 */
	private Environment env;
	public void setEnv(Environment env) {this.env = env;}

	/**
	 * Provides the session config tool from which parseUIConfig reads every FightControl layout
	 * value. It is only needed when roleIDNr is above -1.
	 */
	private Managers mgrs;
	public void setManagers(Managers mgrs) {this.mgrs = mgrs;}

	/**
	 * Supplies the background and border colors that layoutMake applies to the panel and to each
	 * component it creates.
	 */
	private UI2DEnv ui2DEnv; 
	public void setUI2DEnv(UI2DEnv ui2DEnv) {this.ui2DEnv = ui2DEnv;}
	
	/**
	 * Its 2D frame is the parent of the amount selection dialog opened by
	 * openAmountSelectionDialog.
	 */
	private UI2DMgr ui2DMgr;
	public UI2DMgr getUI2DMgr() {return this.ui2DMgr;}
	public void setUI2DMgr(UI2DMgr ui2DMgr) {this.ui2DMgr = ui2DMgr;}

	private SessionDataMgr sessionDataMgr;
	public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {this.sessionDataMgr = sessionDataMgr;}
	public SessionDataMgr getSessionDataMgr() {return this.sessionDataMgr;}
	
	/**
	 * parseUIConfig uses it to find the RoleData for roleIDNr, so it must be set before doInit
	 * whenever a role number above -1 is given.
	 */
	private SessionData sessionData;
	public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}
	public SessionData getSessionData() {return this.sessionData;}

	private TracerMgrClient tracerMgr;
	public void setTracerMgr(TracerMgrClient tracerMgr) {this.tracerMgr = tracerMgr;}
	public TracerMgrClient getTracerMgr() {return this.tracerMgr;}

	/**
	 * Receives every forwarded button press from the gameLoopDo_Button handlers. It must be set
	 * before the first tick that finds a pressed flag.
	 */
	private FightMgrClient fightMgrClient;
	public void setFightMgrClient(FightMgrClient fightMgrClient) {this.fightMgrClient = fightMgrClient;}

	/**
	 * Only stored and returned here. parseUIConfig reads the role's own layout config element
	 * instead of this one.
	 */
	private Element uiConfigElement;
	public void setUIConfigElement(Element uiConfigElement) {this.uiConfigElement = uiConfigElement;}
	public Element geUIConfigElement() {return uiConfigElement;}

	/**
	 * builds the panel components and positions them
	 */
	public void doInit () {
		// layoutMake must run first. It creates the components and fixes the visibility flags, and
		// layoutUpdate only moves the components that those same flags say exist.
		layoutMake();
		layoutUpdate();
	}

	@Override
	protected void finalize() {
		disposeAllBribeDenynObjects();
		disposeAllCreatedObjects();
	}
	
	public void dispose() {
		disposeAllBribeDenynObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllBribeDenynObjects() {
	}
	
	private void disposeAllCreatedObjects() {
	}
	
	public void close() {
		closeAllBribeDenynObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllBribeDenynObjects() {		
	}
	
	private void closeAllCreatedObjects() {
	}

	////////////////////////////////////////////////////////////
	// declaration panel-position and size
	public int panelPosX = 3;
	/**
	 * These are the defaults while roleIDNr is -1. Otherwise parseUIConfig replaces all four from
	 * the FightControl Pos and Size values before layoutMake passes them to setBounds.
	 */
	public int panelPosY = 260;		
	public int panelSizeX = 350;
	public int panelSizeY = 160;

	////////////////////////////////////////////////////////////
	// label indicating how much money the player has
	// contains a Label, TextField and a Label
	public int fightHaveVPanel_PosX = 7;		
	public int fightHaveVPanel_PosY = 15;
	/**
	 * This is the shared height of the caption label and the amount label, which sit side by side
	 * on one row at y = fightHaveVPanel_PosY.
	 */
	public int fightHaveVPanel_SizeY = 18; 
	
	public JLabel fightHaveLabelLabel; // left most static text panel with label
	public int fightHaveLabelLabel_SizeX = 70; // including border
	/**
	 * Shows the pre text, the amount and the post text joined by single spaces. With pre "$",
	 * amount "000" and an empty post text the label reads "$ 000 ", with the trailing space kept.
	 */
	public JLabel fightHaveAmountLabel;
	public String fightHaveBeforAmountText = "$"; // displays the pre text to the amount
	public String fightHaveAmountText = "000"; // displays the amount 
	public String fightHaveAfterAmountText = ""; // displays the post text to the amount
	/**
	 * layoutMake resets this to 50 whatever value it held, while the caption width before it is
	 * read from the language config.
	 */
	public int fightHaveAmountLabel_SizeX = 50;
	
	////////////////////////////////////////////////////////////
	// Text Area with information about the fight
	public JTextArea FightHardTextArea;
	/**
	 * These are the final bounds of the text area, since layoutUpdate never moves it: x runs from
	 * 6 to 306 and y from 34 to 69.
	 */
	public int FightHardTextArea_PosX = 6;
	public int FightHardTextArea_PosY = 34;
	public int FightHardTextArea_SizeX = 300;
	public int FightHardTextArea_SizeY = 35;
	
	////////////////////////////////////////////////////////////
	// Radio button panel - for ammo selection
	public ButtonGroup ammoSelectionButtonGroup; 
	/**
	 * Each created radio button joins ammoSelectionButtonGroup, so at most one can be selected at
	 * a time. All of them start unselected.
	 */
	public JRadioButton ammoSelection_1_RadioButton;
	public JRadioButton ammoSelection_2_RadioButton;
	public JRadioButton ammoSelection_3_RadioButton;
	public JRadioButton ammoSelection_4_RadioButton;
	public JRadioButton ammoSelection_5_RadioButton;
	public JLabel ammoSelectionLabel; // Label for the panel
	
	/**
	 * These per-button switches are checked both when creating and when placing the radio buttons.
	 * parseUIConfig does not change them, so all five exist whenever the radio row itself is
	 * visible.
	 */
	public boolean ammoSelection_1_Visible = true;
	public boolean ammoSelection_2_Visible = true;
	public boolean ammoSelection_3_Visible = true;
	public boolean ammoSelection_4_Visible = true;
	public boolean ammoSelection_5_Visible = true;
	
	/**
	 * parseUIConfig overwrites the row flag from the AmmoSelectionVisible value, while with
	 * roleIDNr -1 it keeps its initial true. The label flag is never changed by the code shown.
	 */
	public boolean ammoSelectionVPanel_Visible = true;
	public boolean ammoSelectionLabel_Visible = true;
	
	/**
	 * The label takes ammoSelectionLabel_SizeX pixels from PosX, and the first radio button starts
	 * right after that even when the label is hidden. Later radio buttons are spaced by their
	 * preferred width plus ammoSelectionRadioButton_PosGap.
	 */
	public int ammoSelectionVPanel_PosX = 5;		
	public int ammoSelectionVPanel_PosY = 73;
	public int ammoSelectionLabel_SizeX = 50;
	public int ammoSelectionVPanel_SizeY = 20; // vpanel containing Radiobuttons
	public int ammoSelectionRadioButton_PosGap = 5;

	
	////////////////////////////////////////////////////////////
	// button panel on the right hand side in the controller panel
	public boolean buttonVPanelVisible = true;
	/**
	 * This is the origin of the button area, and every layout mode starts counting from here.
	 * buttonVPanePosGap is added between neighbouring buttons along a row or a column and between
	 * stacked rows.
	 */
	public int buttonVPanelPosX = 5;		
	public int buttonVPanePosY = 73; // pos of first button
	public int buttonVPanePosGap = 1; // gap between button's
	/**
	 * Holds one of the five orientation constants below, starting as three rows (value 4); the
	 * static constant is already set when instances are initialized. parseUIConfig replaces it
	 * from ButtonLayout. A value equal to none of the constants makes layoutUpdate place no button
	 * at all.
	 */
	public int buttonVPanelLayout = buttonVPaneOrientationThreeRows;
	
	// Button orientation
	public static int buttonVPaneOrientationNone = 0;
	/**
	 * These are the mode numbers compared with buttonVPanelLayout in layoutUpdate. Mode 0 uses
	 * each button's own Pos offset, 1 stacks downward by the button height, 2 runs rightward by
	 * width, and 3 and 4 split buttons by their Row value, with x advancing inside each row.
	 */
	public static int buttonVPaneOrientationVertical = 1; // go down, SizeY of button's 
	public static int buttonVPaneOrientationHorizontal = 2; // go right, SizeX of button's
	public static int buttonVPaneOrientationTwoRows = 3; // go right, SizeX of button's
	public static int buttonVPaneOrientationThreeRows = 4; // go right, SizeX of button's
	
	/**
	 * Every action button uses the same six fields. The component exists only if Visible was true
	 * when layoutMake ran, and Visible stays false until parseUIConfig finds the button in the
	 * config. PosX and PosY are offsets used only by the None layout, Width advances the cursor in
	 * the other layouts, Row serves the row layouts, and Text is the caption.
	 */
	public JButton AmmoDrop;
	public boolean AmmoDropVisible = false;
	public int AmmoDropPosX = 250;
	public int AmmoDropPosY = 0;
	/**
	 * layoutMake replaces this width with ButtonAmmoDropWidth from the UI config, and a positive
	 * Width from the role config may replace it again.
	 */
	public int AmmoDropWidth = 60;
	/**
	 * Row 3 puts the button on the third row in the three-row layout. The two-row layout treats
	 * every value other than 1 as its second row, so row 3 ends up there.
	 */
	public int AmmoDropRow = 3;
	public String AmmoDropText = "";
	
	public JButton AmmoEquip;
	public boolean AmmoEquipVisible = false;
	public int AmmoEquipPosX = 250;
	public int AmmoEquipPosY = 0;
	public int AmmoEquipWidth = 60;
	public int AmmoEquipRow = 3;
	public String AmmoEquipText = "";
	
	public JButton AmmoEquipUnDo;
	public boolean AmmoEquipUnDoVisible = false;
	public int AmmoEquipUnDoPosX = 250;
	public int AmmoEquipUnDoPosY = 0;
	public int AmmoEquipUnDoWidth = 60;
	/**
	 * Row 1 places this button on the top row in both row layouts.
	 */
	public int AmmoEquipUnDoRow = 1;
	public String AmmoEquipUnDoText = "";
	
	public JButton AmmoFill;
	public boolean AmmoFillVisible = false;
	public int AmmoFillPosX = 160;
	public int AmmoFillPosY = 0;
	public int AmmoFillWidth = 80;
	public int AmmoFillRow = 3;
	public String AmmoFillText = "";
	
	/**
	 * The fields use the button prefix, while the config and language keys use the name
	 * AmmoFillStop.
	 */
	public JButton buttonAmmoFillStop;
	public boolean buttonAmmoFillStopVisible = false;
	public int buttonAmmoFillStopPosX = 250;
	public int buttonAmmoFillStopPosY = 0;
	public int buttonAmmoFillStopWidth = 50;
	public int buttonAmmoFillStopRow = 1;
	public String buttonAmmoFillStopText = "";
	
	public JButton buttonBribeAccept;
	public boolean buttonBribeAcceptVisible = false;
	public int buttonBribeAcceptPosX = 250;
	public int buttonBribeAcceptPosY = 0;
	public int buttonBribeAcceptWidth = 80;
	public int buttonBribeAcceptRow = 1;
	public String buttonBribeAcceptText = "";
	
	public JButton buttonBribeDeny;
	public boolean buttonBribeDenyVisible = false;
	/**
	 * In the None layout PosX 90 is added to buttonVPanelPosX, giving x = 95 with the default
	 * origin of 5.
	 */
	public int buttonBribeDenyPosX = 90;
	public int buttonBribeDenyPosY = 0;
	public int buttonBribeDenyWidth = 60;
	public int buttonBribeDenyRow = 2;
	public String buttonBribeDenyText = "";
	
	public JButton buttonBribeGive;
	public boolean buttonBribeGiveVisible = false;
	public int buttonBribeGivePosX = 250;
	public int buttonBribeGivePosY = 0;
	public int buttonBribeGiveWidth = 60;
	public int buttonBribeGiveRow = 1; 
	public String buttonBribeGiveText = "";
	
	public JButton buttonFightHard;
	public boolean buttonFightHardVisible = false;
	public int buttonFightHardPosX = 160;
	public int buttonFightHardPosY = 0;
	public int buttonFightHardWidth = 80;
	public int buttonFightHardRow = 3;
	public String buttonFightHardText = "";
	
	public JButton buttonFightNormal;
	public boolean buttonFightNormalVisible = false;
	public int buttonFightNormalPosX = 250;
	public int buttonFightNormalPosY = 0;
	public int buttonFightNormalWidth = 60;
	public int buttonFightNormalRow = 2;
	public String buttonFightNormalText = "";
	
	public JButton buttonFightPassiv;
	public boolean buttonFightPassivVisible = false;
	public int buttonFightPassivPosX = 160;
	public int buttonFightPassivPosY = 0;
	public int buttonFightPassivWidth = 80;
	public int buttonFightPassivRow = 2;
	public String buttonFightPassivText = "";
	
	public JButton buttonFightStop;
	public boolean buttonFightStopVisible = false;
	/**
	 * PosX 0 with PosY 0 puts this button exactly at the area origin in the None layout.
	 */
	public int buttonFightStopPosX = 0;
	public int buttonFightStopPosY = 0;
	public int buttonFightStopWidth = 80;
	public int buttonFightStopRow = 2;
	public String buttonFightStopText = "";
	
	public JButton buttonFightToEnd;
	public boolean buttonFightToEndVisible = false;
	public int buttonFightToEndPosX = 250;
	public int buttonFightToEndPosY = 0;
	public int buttonFightToEndWidth = 60;
	public int buttonFightToEndRow = 1;
	public String buttonFightToEndText = "";
	
	public JButton buttonHide;
	public boolean buttonHideVisible = false;
	public int buttonHidePosX = 250;
	public int buttonHidePosY = 0;
	public int buttonHideWidth = 70;
	public int buttonHideRow = 1;
	public String buttonHideText = "";
	
	/**
	 * The default row is 3, so in the three-row layout this button shares the bottom row with the
	 * other row-3 buttons, in layoutUpdate's placement order.
	 */
	public JButton buttonSurrender;
	public boolean buttonSurrenderVisible = false;
	public int buttonSurrenderPosX = 250;
	public int buttonSurrenderPosY = 0;
	public int buttonSurrenderWidth = 60;
	public int buttonSurrenderRow = 3;
	public String buttonSurrenderText = "";
	
	/**
	 * The default PosX of 160 matches AmmoFill, FightHard and FightPassiv, so these overlap in the
	 * None layout unless the config gives different offsets.
	 */
	public JButton buttonInfo;
	public boolean buttonInfoVisible = false;
	public int buttonInfoPosX = 160;
	public int buttonInfoPosY = 0;
	public int buttonInfoWidth = 80;
	public int buttonInfoRow = 3;
	public String buttonInfoText = "";


	/**
	 * Reads the texts and widths first, then calls parseUIConfig so the role config can replace
	 * them, then applies the panel bounds and creates the components. Buttons and radio buttons
	 * are only created, sized and added here; their locations come from layoutUpdate.
	 */
	public void layoutMake () 
	{
		// Each text is looked up with the class name as section and a per-button key. These values
		// are the fallbacks that stay on a button whenever the role config gives an empty Text.
		AmmoDropText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonAmmoDrop");
		AmmoEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonAmmoEquip");
		AmmoEquipUnDoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonAmmoEquipUnDo");
		AmmoFillText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonAmmoFill");
		buttonAmmoFillStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonAmmoFillStop");
		buttonBribeAcceptText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonBribeAccept");
		buttonBribeDenyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonBribeDeny");
		buttonBribeGiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonBribeGive");
		buttonFightHardText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonFightHard");
		buttonFightNormalText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonFightNormal");
		buttonFightPassivText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonFightPassiv");
		buttonFightStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonFightStop");
		buttonFightToEndText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonFightToEnd");
		buttonHideText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonHide");
		buttonInfoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonInfo");
		buttonSurrenderText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "ButtonSurrender");
		
		// Widths are read the same way. parseUIConfig keeps them unless the role config supplies a
		// Width above 0.
		AmmoDropWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonAmmoDropWidth", true);
		AmmoEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonAmmoEquipWidth", true);
		AmmoEquipUnDoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonAmmoEquipUnDoWidth", true);
		AmmoFillWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonAmmoFillWidth", true);
		buttonAmmoFillStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonAmmoFillStopWidth", true);
		buttonBribeAcceptWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonBribeAcceptWidth", true);
		buttonBribeDenyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonBribeDenyWidth", true);
		buttonBribeGiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonBribeGiveWidth", true);
		buttonFightHardWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonFightHardWidth", true);
		buttonFightNormalWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonFightNormalWidth", true);
		buttonFightPassivWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonFightPassivWidth");
		buttonFightStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonFightStopWidth", true);
		buttonFightToEndWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonFightToEndWidth", true);
		buttonHideWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonHideWidth", true);
		buttonInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonInfoWidth", true);
		buttonSurrenderWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel","ButtonSurrenderWidth", true);
		
		// Must run after the defaults above and before any component is built. It may overwrite
		// the texts, widths, panel bounds, visibility flags and layout mode that the rest of this
		// method reads.
		parseUIConfig ();
		
		setBackground(ui2DEnv.colorMainBackground); 
		// Uses the bounds as they stand after parseUIConfig, so the role's Pos and Size take
		// effect. With roleIDNr -1 they stay at 3, 260 and 350 x 160.
		setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Builds a titled border from the localized PanelLabel padded with one space on each side,
		// with a 4-pixel empty inset inside the title line.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "PanelLabel") + " "),BorderFactory.createEmptyBorder(4,4,4,4)));
		// With no layout manager the panel does not arrange its children. Each component needs
		// explicit bounds, or a size plus a location, which this method and layoutUpdate supply
		// between them.
		setLayout(null);

		// define text label that indicate how much money the player has
		fightHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.fight.FightPanel", "HaveAmountLabelWidth");
		fightHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "HaveAmountPre"); // displays the pre text to the amount
		fightHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "HaveAmountPost"); // displays the post text to the amount
		// The amount label's x is the caption's x plus the caption width just read, for example 7
		// + 70 = 77, and its width is fixed at 50.
		fightHaveAmountLabel_SizeX = 50;
		fightHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "HaveAmountLabel")); // left most static text panel with label
		fightHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground);
		// The caption and the amount label share the row at fightHaveVPanel_PosY and the height
		// fightHaveVPanel_SizeY, so they line up side by side.
		fightHaveLabelLabel.setBounds(fightHaveVPanel_PosX, fightHaveVPanel_PosY, fightHaveLabelLabel_SizeX, fightHaveVPanel_SizeY);
		add(fightHaveLabelLabel);

		// Built once from the current pre, amount and post texts. With the config strings "$" and
		// "" and the field value "000" it shows "$ 000 ".
		fightHaveAmountLabel = new JLabel(fightHaveBeforAmountText + " " + fightHaveAmountText + " " + fightHaveAfterAmountText); 
		fightHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground);
		fightHaveAmountLabel.setBounds(fightHaveVPanel_PosX + fightHaveLabelLabel_SizeX, fightHaveVPanel_PosY, fightHaveAmountLabel_SizeX, fightHaveVPanel_SizeY);
		add(fightHaveAmountLabel);
		
		////////////////////////////////////////////////////////////
		// Components for the Text Area - Display Text information
		Font font = new Font("Arial", Font.PLAIN, 10);
		// A plain 10-point Arial font keeps text readable inside the 35-pixel-high area. The
		// compound border draws a line in colorMainBorder outside a 2/5/2/2 inset, so the text
		// stays 5 pixels clear of the line on the left.
		FightHardTextArea = new JTextArea();
		FightHardTextArea.setBackground(ui2DEnv.colorMainBackground);
		FightHardTextArea.setFont(font);
		FightHardTextArea.setBounds(FightHardTextArea_PosX, FightHardTextArea_PosY, FightHardTextArea_SizeX, FightHardTextArea_SizeY);
		Border border2 = BorderFactory.createEmptyBorder(2,5,2,2);
		Border border1 = BorderFactory.createLineBorder(ui2DEnv.colorMainBorder);
		FightHardTextArea.setBorder(BorderFactory.createCompoundBorder(border1, border2));
		add(FightHardTextArea);
		
		////////////////////////////////////////////////////////////
		// components for the Panel with radio container
		if (ammoSelectionVPanel_Visible) {
			// components for a label on this panel
			if (ammoSelectionLabel_Visible) {
				// Only created and added here. layoutUpdate gives it its bounds through setBounds,
				// because until then it has no size.
				ammoSelectionLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabel"));
				add(ammoSelectionLabel);
			}

			// components for Panel with radio container
			ammoSelectionButtonGroup = new ButtonGroup();
			// Each radio button gets its preferred width and the fixed row height now, so
			// layoutUpdate only needs to set a location. The text comes from
			// AmmoSelectionLabelValue_1 to _5.
			if (ammoSelection_1_Visible) {
				ammoSelection_1_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabelValue_1"));
				ammoSelection_1_RadioButton.setSize(ammoSelection_1_RadioButton.getPreferredSize().width, ammoSelectionVPanel_SizeY);
				ammoSelection_1_RadioButton.setBackground(ui2DEnv.colorMainBackground);
				// Every radio button starts unselected, so the group has no selection until the
				// user clicks one.
				ammoSelection_1_RadioButton.setSelected(false);
				ammoSelection_1_RadioButton.addActionListener(this);
				add(ammoSelection_1_RadioButton);
				// Joining the group after adding to the panel makes the five buttons mutually
				// exclusive. A hidden radio button is never added, so it cannot take part.
				ammoSelectionButtonGroup.add(ammoSelection_1_RadioButton);
			}
			if (ammoSelection_2_Visible) {
				ammoSelection_2_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabelValue_2"));
				ammoSelection_2_RadioButton.setSize(ammoSelection_2_RadioButton.getPreferredSize().width, ammoSelectionVPanel_SizeY);
				ammoSelection_2_RadioButton.setBackground(ui2DEnv.colorMainBackground);
				ammoSelection_2_RadioButton.setSelected(false);
				ammoSelection_2_RadioButton.addActionListener(this);
				add(ammoSelection_2_RadioButton);
				ammoSelectionButtonGroup.add(ammoSelection_2_RadioButton);
			}
			if (ammoSelection_3_Visible) {
				ammoSelection_3_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabelValue_3"));
				ammoSelection_3_RadioButton.setSize(ammoSelection_3_RadioButton.getPreferredSize().width, ammoSelectionVPanel_SizeY);
				ammoSelection_3_RadioButton.setBackground(ui2DEnv.colorMainBackground);
				ammoSelection_3_RadioButton.setSelected(false);
				ammoSelection_3_RadioButton.addActionListener(this);
				add(ammoSelection_3_RadioButton);
				ammoSelectionButtonGroup.add(ammoSelection_3_RadioButton);
			}
			if (ammoSelection_4_Visible) {
				ammoSelection_4_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabelValue_4"));
				ammoSelection_4_RadioButton.setSize(ammoSelection_4_RadioButton.getPreferredSize().width, ammoSelectionVPanel_SizeY);
				ammoSelection_4_RadioButton.setBackground(ui2DEnv.colorMainBackground);
				ammoSelection_4_RadioButton.setSelected(false);
				ammoSelection_4_RadioButton.addActionListener(this);
				add(ammoSelection_4_RadioButton);
				ammoSelectionButtonGroup.add(ammoSelection_4_RadioButton);
			}
			if (ammoSelection_5_Visible) {
				ammoSelection_5_RadioButton = new JRadioButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmmoSelectionLabelValue_5"));
				ammoSelection_5_RadioButton.setSize(ammoSelection_5_RadioButton.getPreferredSize().width, ammoSelectionVPanel_SizeY);
				ammoSelection_5_RadioButton.setBackground(ui2DEnv.colorMainBackground);
				ammoSelection_5_RadioButton.setSelected(false);
				ammoSelection_5_RadioButton.addActionListener(this);
				add(ammoSelection_5_RadioButton);
				ammoSelectionButtonGroup.add(ammoSelection_5_RadioButton);
			}
		}

		////////////////////////////////////////////////////////////
		// components for the Panel with buttons on the right hand side
		if (buttonVPanelVisible) {
			// Each visible button is created with its final text, sized to its width and the
			// global button height, and registered with this listener; layoutUpdate sets its
			// location. The creation order here differs from the placement order in layoutUpdate,
			// and only the placement order decides positions.
			if (AmmoDropVisible) {
				AmmoDrop = new JButton(AmmoDropText);
				// The global button height is used for every action button. The vertical and row
				// layouts rely on this same value when they step between buttons or rows.
				AmmoDrop.setSize(AmmoDropWidth, env.getUIEnv().globalButtonHight);
				AmmoDrop.setBackground(ui2DEnv.colorMainBackground);
				AmmoDrop.addActionListener(this);
				add(AmmoDrop);
			}
			if (AmmoEquipVisible) {
				AmmoEquip = new JButton(AmmoEquipText);
				AmmoEquip.setSize(AmmoEquipWidth, env.getUIEnv().globalButtonHight);
				AmmoEquip.setBackground(ui2DEnv.colorMainBackground);
				AmmoEquip.addActionListener(this);
				add(AmmoEquip);
			}
			if (AmmoEquipUnDoVisible) {
				AmmoEquipUnDo = new JButton(AmmoEquipUnDoText);
				AmmoEquipUnDo.setSize(AmmoEquipUnDoWidth, env.getUIEnv().globalButtonHight);
				AmmoEquipUnDo.setBackground(ui2DEnv.colorMainBackground);
				AmmoEquipUnDo.addActionListener(this);
				add(AmmoEquipUnDo);
			}
			if (AmmoFillVisible) {
				AmmoFill = new JButton(AmmoFillText);
				AmmoFill.setSize(AmmoFillWidth, env.getUIEnv().globalButtonHight);
				AmmoFill.setBackground(ui2DEnv.colorMainBackground);
				AmmoFill.addActionListener(this);
				add(AmmoFill);
			}
			if (buttonAmmoFillStopVisible) {
				buttonAmmoFillStop = new JButton(buttonAmmoFillStopText);
				buttonAmmoFillStop.setSize(buttonAmmoFillStopWidth, env.getUIEnv().globalButtonHight);
				buttonAmmoFillStop.setBackground(ui2DEnv.colorMainBackground);
				buttonAmmoFillStop.addActionListener(this);
				add(buttonAmmoFillStop);
			}
			if (buttonBribeAcceptVisible) {
				buttonBribeAccept = new JButton(buttonBribeAcceptText);
				buttonBribeAccept.setSize(buttonBribeAcceptWidth, env.getUIEnv().globalButtonHight);
				buttonBribeAccept.setBackground(ui2DEnv.colorMainBackground);
				buttonBribeAccept.addActionListener(this);
				add(buttonBribeAccept);
			}
			if (buttonBribeDenyVisible) {
				buttonBribeDeny = new JButton(buttonBribeDenyText);
				buttonBribeDeny.setSize(buttonBribeDenyWidth, env.getUIEnv().globalButtonHight);
				buttonBribeDeny.setBackground(ui2DEnv.colorMainBackground);
				buttonBribeDeny.addActionListener(this);
				add(buttonBribeDeny);
			}
			if (buttonBribeGiveVisible) {
				buttonBribeGive = new JButton(buttonBribeGiveText);
				buttonBribeGive.setSize(buttonBribeGiveWidth, env.getUIEnv().globalButtonHight);
				buttonBribeGive.setBackground(ui2DEnv.colorMainBackground);
				buttonBribeGive.addActionListener(this);
				add(buttonBribeGive);
			}
			// FightHard is created here before FightNormal, but in layoutUpdate it is placed last.
			// Changing the order in this block therefore does not move any button.
			if (buttonFightHardVisible) {
				buttonFightHard = new JButton(buttonFightHardText);
				buttonFightHard.setSize(buttonFightHardWidth, env.getUIEnv().globalButtonHight);
				buttonFightHard.setBackground(ui2DEnv.colorMainBackground);
				buttonFightHard.addActionListener(this);
				add(buttonFightHard);
			}
			if (buttonFightNormalVisible) {
				buttonFightNormal = new JButton(buttonFightNormalText);
				buttonFightNormal.setSize(buttonFightNormalWidth, env.getUIEnv().globalButtonHight);
				buttonFightNormal.setBackground(ui2DEnv.colorMainBackground);
				buttonFightNormal.addActionListener(this);
				add(buttonFightNormal);
			}
			if (buttonFightStopVisible) {
				buttonFightStop = new JButton(buttonFightStopText);
				buttonFightStop.setSize(buttonFightStopWidth, env.getUIEnv().globalButtonHight);
				buttonFightStop.setBackground(ui2DEnv.colorMainBackground);
				buttonFightStop.addActionListener(this);
				add(buttonFightStop);
			}
			// FightPassiv is created after FightStop. As with the others, this only affects the
			// panel's child order.
			if (buttonFightPassivVisible) {
				buttonFightPassiv = new JButton(buttonFightPassivText);
				buttonFightPassiv.setSize(buttonFightPassivWidth, env.getUIEnv().globalButtonHight);
				buttonFightPassiv.setBackground(ui2DEnv.colorMainBackground);
				buttonFightPassiv.addActionListener(this);
				add(buttonFightPassiv);
			}
			if (buttonFightToEndVisible) {
				buttonFightToEnd = new JButton(buttonFightToEndText);
				buttonFightToEnd.setSize(buttonFightToEndWidth, env.getUIEnv().globalButtonHight);
				buttonFightToEnd.setBackground(ui2DEnv.colorMainBackground);
				buttonFightToEnd.addActionListener(this);
				add(buttonFightToEnd);
			}
			if (buttonHideVisible) {
				buttonHide = new JButton(buttonHideText);
				buttonHide.setSize(buttonHideWidth, env.getUIEnv().globalButtonHight);
				buttonHide.setBackground(ui2DEnv.colorMainBackground);
				buttonHide.addActionListener(this);
				add(buttonHide);
			}
			if (buttonInfoVisible) {
				buttonInfo = new JButton(buttonInfoText);
				buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
				buttonInfo.setBackground(ui2DEnv.colorMainBackground);
				buttonInfo.addActionListener(this);
				add(buttonInfo);
			}
			if (buttonSurrenderVisible) {
				buttonSurrender = new JButton(buttonSurrenderText);
				buttonSurrender.setSize(buttonSurrenderWidth, env.getUIEnv().globalButtonHight);
				buttonSurrender.setBackground(ui2DEnv.colorMainBackground);
				buttonSurrender.addActionListener(this);
				add(buttonSurrender);
			}
		}
	}
	
	/**
	 * Places the action buttons and then the radio row, using only the current fields. It can be
	 * run again, and gameLoopDo does so after setUppdateLayout(true) is called.
	 */
	public void layoutUpdate () {
		////////////////////////////////////////////////////////////
		// layout the buttons in the button panel on the right hand panel
		if (buttonVPanelVisible) { // the button panel on the fight controller
			// Each button is placed at the area origin plus its own PosX and PosY. For example,
			// BribeDeny with offsets 90 and 0 lands at (95, 73) with the default origin. Widths
			// are not consulted, so buttons with close offsets can overlap.
			if (buttonVPanelLayout == buttonVPaneOrientationNone) {
				// Every block checks the Visible flag because a hidden button was never created
				// and its field is null. Any flag changed from false to true after layoutMake has
				// the same effect.
				if (buttonFightNormalVisible) {
					buttonFightNormal.setLocation(buttonVPanelPosX + buttonFightNormalPosX, buttonVPanePosY + buttonFightNormalPosY);
				}
				if (AmmoEquipVisible) {
					AmmoEquip.setLocation(buttonVPanelPosX + AmmoEquipPosX, buttonVPanePosY + AmmoEquipPosY);
				}
				if (buttonSurrenderVisible) {
					buttonSurrender.setLocation(buttonVPanelPosX + buttonSurrenderPosX, buttonVPanePosY + buttonSurrenderPosY);
				}
				if (buttonAmmoFillStopVisible) {
					buttonAmmoFillStop.setLocation(buttonVPanelPosX + buttonAmmoFillStopPosX, buttonVPanePosY + buttonAmmoFillStopPosY);
				}
				if (buttonBribeAcceptVisible) {
					buttonBribeAccept.setLocation(buttonVPanelPosX + buttonBribeAcceptPosX, buttonVPanePosY + buttonBribeAcceptPosY);
				}
				if (buttonHideVisible) {
					buttonHide.setLocation(buttonVPanelPosX + buttonHidePosX, buttonVPanePosY + buttonHidePosY);
				}
				if (AmmoEquipUnDoVisible) {
					AmmoEquipUnDo.setLocation(buttonVPanelPosX + AmmoEquipUnDoPosX, buttonVPanePosY + AmmoEquipUnDoPosY);
				}
				if (buttonFightToEndVisible) {
					buttonFightToEnd.setLocation(buttonVPanelPosX + buttonFightToEndPosX, buttonVPanePosY + buttonFightToEndPosY);
				}
				if (buttonBribeGiveVisible) {
					buttonBribeGive.setLocation(buttonVPanelPosX + buttonBribeGivePosX, buttonVPanePosY + buttonBribeGivePosY);
				}
				if (buttonFightStopVisible) {
					buttonFightStop.setLocation(buttonVPanelPosX + buttonFightStopPosX, buttonVPanePosY + buttonFightStopPosY);
				}
				if (buttonBribeDenyVisible) {
					buttonBribeDeny.setLocation(buttonVPanelPosX + buttonBribeDenyPosX, buttonVPanePosY + buttonBribeDenyPosY);
				}
				if (AmmoDropVisible) {
					AmmoDrop.setLocation(buttonVPanelPosX + AmmoDropPosX, buttonVPanePosY + AmmoDropPosY);
				}
				if (buttonFightPassivVisible) {
					buttonFightPassiv.setLocation(buttonVPanelPosX + buttonFightPassivPosX, buttonVPanePosY + buttonFightPassivPosY);
				}
				if (AmmoFillVisible) {
					AmmoFill.setLocation(buttonVPanelPosX + AmmoFillPosX, buttonVPanePosY + AmmoFillPosY);
				}
				if (buttonInfoVisible) {
					buttonInfo.setLocation(buttonVPanelPosX + buttonInfoPosX, buttonVPanePosY + buttonInfoPosY);
				}		
				if (buttonFightHardVisible) {
					buttonFightHard.setLocation(buttonVPanelPosX + buttonFightHardPosX, buttonVPanePosY + buttonFightHardPosY);
				}
			}
			
			// x advances by the gap plus the placed button's width after each visible button, so
			// hidden buttons leave no hole. For example, FightNormal 60 wide at x 5 moves x to 66
			// for the next visible button. Row and the Pos offsets are ignored in this mode.
			if (buttonVPanelLayout == buttonVPaneOrientationHorizontal) {
				// align the buttons horizontal
				int x = buttonVPanelPosX;
				int y = buttonVPanePosY; 
				if (buttonFightNormalVisible) {
					buttonFightNormal.setLocation(x, y);
					// The width used here is the one from layoutMake or parseUIConfig, which
					// matches the button's setSize, so neighbours touch with exactly
					// buttonVPanePosGap between them.
					x = x + buttonVPanePosGap + buttonFightNormalWidth;
				}
				if (AmmoEquipVisible) {
					AmmoEquip.setLocation(x, y);
					x = x + buttonVPanePosGap + AmmoEquipWidth;
				}
				if (buttonSurrenderVisible) {
					buttonSurrender.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonSurrenderWidth;
				}
				if (buttonAmmoFillStopVisible) {
					buttonAmmoFillStop.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonAmmoFillStopWidth;
				}
				if (buttonBribeAcceptVisible) {
					buttonBribeAccept.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonBribeAcceptWidth;
				}
				if (buttonHideVisible) {
					buttonHide.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonHideWidth;
				}
				if (AmmoEquipUnDoVisible) {
					AmmoEquipUnDo.setLocation(x, y);
					x = x + buttonVPanePosGap + AmmoEquipUnDoWidth;
				}
				if (buttonFightToEndVisible) {
					buttonFightToEnd.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonFightToEndWidth;
				}
				if (buttonBribeGiveVisible) {
					buttonBribeGive.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonBribeGiveWidth;
				}
				if (buttonFightStopVisible) {
					buttonFightStop.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonFightStopWidth;
				}
				if (buttonBribeDenyVisible) {
					buttonBribeDeny.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonBribeDenyWidth;
				}
				if (AmmoDropVisible) {
					AmmoDrop.setLocation(x, y);
					x = x + buttonVPanePosGap + AmmoDropWidth;
				}
				if (buttonFightPassivVisible) {
					buttonFightPassiv.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonFightPassivWidth;
				}
				if (AmmoFillVisible) {
					AmmoFill.setLocation(x, y);
					x = x + buttonVPanePosGap + AmmoFillWidth;
				}
				if (buttonInfoVisible) {
					buttonInfo.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonInfoWidth;
				}
				if (buttonFightHardVisible) {
					buttonFightHard.setLocation(x, y);
					x = x + buttonVPanePosGap + buttonFightHardWidth;
				}
			}
			
			// y advances by the gap plus the global button height, and widths do not matter. With
			// a button height of 20 and a gap of 1, successive visible buttons sit at y 73, 94 and
			// 115, all at x 5.
			if (buttonVPanelLayout == buttonVPaneOrientationVertical) {
				// align the buttons vertical
				int x = buttonVPanelPosX;
				int y =buttonVPanePosY; 
				if (buttonFightNormalVisible) {
					buttonFightNormal.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (AmmoEquipVisible) {
					AmmoEquip.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonSurrenderVisible) {
					buttonSurrender.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonAmmoFillStopVisible) {
					buttonAmmoFillStop.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonBribeAcceptVisible) {
					buttonBribeAccept.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonHideVisible) {
					buttonHide.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (AmmoEquipUnDoVisible) {
					AmmoEquipUnDo.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonFightToEndVisible) {
					buttonFightToEnd.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonBribeGiveVisible) {
					buttonBribeGive.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonFightStopVisible) {
					buttonFightStop.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonBribeDenyVisible) {
					buttonBribeDeny.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (AmmoDropVisible) {
					AmmoDrop.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonFightPassivVisible) {
					buttonFightPassiv.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (AmmoFillVisible) {
					AmmoFill.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonInfoVisible) {
					buttonInfo.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				if (buttonFightHardVisible) {
					buttonFightHard.setLocation(x, y);
					y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
			}
			
			// Row 1 goes to the top row and any other Row value to the second. Each row has its
			// own x cursor, so the rows fill independently from buttonVPanelPosX in the fixed
			// order below.
			if (buttonVPanelLayout == buttonVPaneOrientationTwoRows) {
				// align buttons in two rows
				//first row
				int x1 = buttonVPanelPosX;
				// second row
				int x2 = buttonVPanelPosX;
				// rows
				int y1 = buttonVPanePosY; 
				// The second row sits one button height plus the gap below the first, for example
				// 73 + 20 + 1 = 94 with a button height of 20.
				int y2 = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap; 
				if (buttonFightNormalVisible) {
					if (buttonFightNormalRow == 1) {
						// Only the cursor of the row that received the button moves, so a row-1
						// button never shifts the buttons on row 2.
						buttonFightNormal.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightNormalWidth;						
					} else {
						buttonFightNormal.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightNormalWidth;						
					}
				}
				if (AmmoEquipVisible) {
					if (AmmoEquipRow == 1) {
						AmmoEquip.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoEquipWidth;						
					} else {
						AmmoEquip.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoEquipWidth;						
					}
				}
				if (buttonSurrenderVisible) {
					if (buttonSurrenderRow == 1) {
						buttonSurrender.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonSurrenderWidth;						
					} else {
						buttonSurrender.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonSurrenderWidth;						
					}
				}
				if (buttonAmmoFillStopVisible) {
					if (buttonAmmoFillStopRow == 1) {
						buttonAmmoFillStop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonAmmoFillStopWidth;						
					} else {
						buttonAmmoFillStop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonAmmoFillStopWidth;						
					}
				}
				if (buttonBribeAcceptVisible) {
					if (buttonBribeAcceptRow == 1) {
						buttonBribeAccept.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeAcceptWidth;						
					} else {
						buttonBribeAccept.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeAcceptWidth;						
					}
				}
				if (buttonHideVisible) {
					if (buttonHideRow == 1) {
						buttonHide.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonHideWidth;						
					} else {
						buttonHide.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonHideWidth;						
					}
				}
				if (AmmoEquipUnDoVisible) {
					if (AmmoEquipUnDoRow == 1) {
						AmmoEquipUnDo.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoEquipUnDoWidth;						
					} else {
						AmmoEquipUnDo.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoEquipUnDoWidth;						
					}
				}
				if (buttonFightToEndVisible) {
					if (buttonFightToEndRow == 1) {
						buttonFightToEnd.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightToEndWidth;						
					} else {
						buttonFightToEnd.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightToEndWidth;						
					}
				}
				if (buttonBribeGiveVisible) {
					if (buttonBribeGiveRow == 1) {
						buttonBribeGive.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeGiveWidth;						
					} else {
						buttonBribeGive.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeGiveWidth;						
					}
				}
				if (buttonFightStopVisible) {
					if (buttonFightStopRow == 1) {
						buttonFightStop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightStopWidth;						
					} else {
						buttonFightStop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightStopWidth;						
					}
				}
				if (buttonBribeDenyVisible) {
					if (buttonBribeDenyRow == 1) {
						buttonBribeDeny.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeDenyWidth;						
					} else {
						buttonBribeDeny.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeDenyWidth;						
					}
				}
				if (AmmoDropVisible) {
					if (AmmoDropRow == 1) {
						AmmoDrop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoDropWidth;						
					} else {
						AmmoDrop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoDropWidth;						
					}
				}
				if (buttonFightPassivVisible) {
					if (buttonFightPassivRow == 1) {
						buttonFightPassiv.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightPassivWidth;						
					} else {
						buttonFightPassiv.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightPassivWidth;						
					}
				}
				if (AmmoFillVisible) {
					if (AmmoFillRow == 1) {
						AmmoFill.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoFillWidth;						
					} else {
						AmmoFill.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoFillWidth;						
					}
				}
				if (buttonInfoVisible) {
					if (buttonInfoRow == 1) {
						buttonInfo.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonInfoWidth;						
					} else {
						buttonInfo.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonInfoWidth;						
					}
				}
				if (buttonFightHardVisible) {
					if (buttonFightHardRow == 1) {
						buttonFightHard.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightHardWidth;						
					} else {
						buttonFightHard.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightHardWidth;						
					}
				}
			}
			// Rows 1 and 2 are chosen explicitly, and every other Row value, including 0 or
			// negative ones, goes to the third row. Each row keeps its own x cursor starting at
			// buttonVPanelPosX.
			if (buttonVPanelLayout == buttonVPaneOrientationThreeRows) {
				// align buttons in three rows
				//first row
				int x1 = buttonVPanelPosX;
				// second row
				int x2 = buttonVPanelPosX;
				// third row
				int x3 = buttonVPanelPosX;
				// rows
				int y1 = buttonVPanePosY; 
				// Rows are stacked one button height plus the gap apart. With a button height of
				// 20 and a gap of 1: y1 = 73, y2 = 94 and y3 = 115.
				int y2 = y1 + env.getUIEnv().globalButtonHight + buttonVPanePosGap; 
				int y3 = y2 + env.getUIEnv().globalButtonHight + buttonVPanePosGap; 
				// With the default rows and widths of 60 and 80, FightNormal (row 2) goes to (5,
				// y2) and moves x2 to 66. FightStop is the next row-2 button in this order, so it
				// lands at (66, y2) and x2 becomes 147.
				if (buttonFightNormalVisible) {
					if (buttonFightNormalRow == 1) {
						buttonFightNormal.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightNormalWidth;						
					} else if (buttonFightNormalRow == 2) {
						buttonFightNormal.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightNormalWidth;						
					} else {
						buttonFightNormal.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonFightNormalWidth;						
					}
				}
				if (AmmoEquipVisible) {
					if (AmmoEquipRow == 1) {
						AmmoEquip.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoEquipWidth;						
					} else if (AmmoEquipRow == 2) {
						AmmoEquip.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoEquipWidth;						
					} else {
						AmmoEquip.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + AmmoEquipWidth;						
					}
				}
				if (buttonSurrenderVisible) {
					if (buttonSurrenderRow == 1) {
						buttonSurrender.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonSurrenderWidth;						
					} else if (buttonSurrenderRow == 2) {
						buttonSurrender.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonSurrenderWidth;						
					} else {
						buttonSurrender.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonSurrenderWidth;						
					}
				}
				if (buttonAmmoFillStopVisible) {
					if (buttonAmmoFillStopRow == 1) {
						buttonAmmoFillStop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonAmmoFillStopWidth;						
					} else if (buttonAmmoFillStopRow == 2) {
						buttonAmmoFillStop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonAmmoFillStopWidth;						
					} else {
						buttonAmmoFillStop.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonAmmoFillStopWidth;						
					}
				}
				if (buttonBribeAcceptVisible) {
					if (buttonBribeAcceptRow == 1) {
						buttonBribeAccept.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeAcceptWidth;						
					} else if (buttonBribeAcceptRow == 2) {
						buttonBribeAccept.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeAcceptWidth;						
					} else {
						buttonBribeAccept.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonBribeAcceptWidth;						
					}
				}
				if (buttonHideVisible) {
					if (buttonHideRow == 1) {
						buttonHide.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonHideWidth;						
					} else if (buttonHideRow == 2) {
						buttonHide.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonHideWidth;						
					} else {
						buttonHide.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonHideWidth;						
					}
				}
				// AmmoEquipUnDo defaults to row 1, as do AmmoFillStop, BribeAccept, Hide,
				// FightToEnd and BribeGive, so those six share the top row in this order when
				// visible.
				if (AmmoEquipUnDoVisible) {
					if (AmmoEquipUnDoRow == 1) {
						AmmoEquipUnDo.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoEquipUnDoWidth;						
					} else if (AmmoEquipUnDoRow == 2) {
						AmmoEquipUnDo.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoEquipUnDoWidth;						
					} else {
						AmmoEquipUnDo.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + AmmoEquipUnDoWidth;						
					}
				}
				if (buttonFightToEndVisible) {
					if (buttonFightToEndRow == 1) {
						buttonFightToEnd.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightToEndWidth;						
					} else if (buttonFightToEndRow == 2) {
						buttonFightToEnd.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightToEndWidth;						
					} else {
						buttonFightToEnd.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonFightToEndWidth;						
					}
				}
				if (buttonBribeGiveVisible) {
					if (buttonBribeGiveRow == 1) {
						buttonBribeGive.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeGiveWidth;						
					} else if (buttonBribeGiveRow == 2) {
						buttonBribeGive.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeGiveWidth;						
					} else {
						buttonBribeGive.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonBribeGiveWidth;						
					}
				}
				if (buttonFightStopVisible) {
					if (buttonFightStopRow == 1) {
						buttonFightStop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightStopWidth;						
					} else if (buttonFightStopRow == 2) {
						buttonFightStop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightStopWidth;						
					} else {
						buttonFightStop.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonFightStopWidth;						
					}
				}
				if (buttonBribeDenyVisible) {
					if (buttonBribeDenyRow == 1) {
						buttonBribeDeny.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonBribeDenyWidth;						
					} else if (buttonBribeDenyRow == 2) {
						buttonBribeDeny.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonBribeDenyWidth;						
					} else {
						buttonBribeDeny.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonBribeDenyWidth;						
					}
				}
				if (AmmoDropVisible) {
					if (AmmoDropRow == 1) {
						AmmoDrop.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoDropWidth;						
					} else if (AmmoDropRow == 2) {
						AmmoDrop.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoDropWidth;						
					} else {
						AmmoDrop.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + AmmoDropWidth;						
					}
				}
				if (buttonFightPassivVisible) {
					if (buttonFightPassivRow == 1) {
						buttonFightPassiv.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightPassivWidth;						
					} else if (buttonFightPassivRow == 2) {
						buttonFightPassiv.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightPassivWidth;						
					} else {
						buttonFightPassiv.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonFightPassivWidth;						
					}
				}
				if (AmmoFillVisible) {
					if (AmmoFillRow == 1) {
						AmmoFill.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + AmmoFillWidth;						
					} else if (AmmoFillRow == 2) {
						AmmoFill.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + AmmoFillWidth;						
					} else {
						AmmoFill.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + AmmoFillWidth;						
					}
				}
				if (buttonInfoVisible) {
					if (buttonInfoRow == 1) {
						buttonInfo.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonInfoWidth;						
					} else if (buttonInfoRow == 2) {
						buttonInfo.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonInfoWidth;						
					} else {
						buttonInfo.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonInfoWidth;						
					}
				}
				// FightHard is placed last, so it always ends its row, whichever row its Row value
				// selects.
				if (buttonFightHardVisible) {
					if (buttonFightHardRow == 1) {
						buttonFightHard.setLocation(x1, y1);
						x1 = x1 + buttonVPanePosGap + buttonFightHardWidth;						
					} else if (buttonFightHardRow == 2) {
						buttonFightHard.setLocation(x2, y2);
						x2 = x2 + buttonVPanePosGap + buttonFightHardWidth;						
					} else {
						buttonFightHard.setLocation(x3, y3);
						x3 = x3 + buttonVPanePosGap + buttonFightHardWidth;						
					}
				}
			}
		}	
		
		////////////////////////////////////////////////////////////
		// layout the radio buttons
		if (ammoSelectionVPanel_Visible) {
			// The label is given bounds only when shown. The radio buttons below start after the
			// label width in either case.
			if (ammoSelectionLabel_Visible) {
				ammoSelectionLabel.setBounds(ammoSelectionVPanel_PosX, ammoSelectionVPanel_PosY, ammoSelectionLabel_SizeX, ammoSelectionVPanel_SizeY);
			}
			// move the radiobutton forward depending on the Width of each button
			int x = ammoSelectionVPanel_PosX + ammoSelectionLabel_SizeX;
			// The row y is shared, and x starts after the label width, for example 5 + 50 = 55. It
			// then grows by each preferred width plus the 5-pixel gap, so a 40-pixel first button
			// puts the second one at 100.
			int y = ammoSelectionVPanel_PosY; 
			if (ammoSelection_1_Visible) {
				ammoSelection_1_RadioButton.setLocation(x, y);
				x = x + ammoSelection_1_RadioButton.getPreferredSize().width + ammoSelectionRadioButton_PosGap ;
			}
			if (ammoSelection_2_Visible) {
				ammoSelection_2_RadioButton.setLocation(x, y);
				x = x + ammoSelection_2_RadioButton.getPreferredSize().width + ammoSelectionRadioButton_PosGap;
			}
			if (ammoSelection_3_Visible) {
				ammoSelection_3_RadioButton.setLocation(x, y);
				x = x + ammoSelection_3_RadioButton.getPreferredSize().width + ammoSelectionRadioButton_PosGap;
			}
			if (ammoSelection_4_Visible) {
				ammoSelection_4_RadioButton.setLocation(x, y);
				x = x + ammoSelection_4_RadioButton.getPreferredSize().width + ammoSelectionRadioButton_PosGap;
			}
			if (ammoSelection_5_Visible) {
				ammoSelection_5_RadioButton.setLocation(x, y);
				x = x + ammoSelection_5_RadioButton.getPreferredSize().width + ammoSelectionRadioButton_PosGap;
			}
		}
		
	}

	/**
	 * Reads the role's FightControl layout: panel position and size, the amount options for the
	 * selection dialog, radio row visibility, the button layout mode, and per button its
	 * visibility, row, offset, text and width. It does nothing when roleIDNr is -1 or lower, which
	 * leaves every field at its default.
	 */
	private void parseUIConfig() {	
		if (roleIDNr > -1) {
			// The role data supplies the id name, the layout name and the layout config element
			// that every config tool call below receives.
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

			mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Visible", true);
			// Pos and Size replace the panel bounds, which layoutMake applies with setBounds right
			// after this method returns.
			Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Pos", true);
			panelPosX = pos.x;
			panelPosY = pos.y;
			Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Size", true);
			panelSizeX = size.width;
			panelSizeY =size.height;
			
			// These are the title and message of the amount selection dialog, replacing the field
			// defaults with localized strings.
			amountSelectLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmountSelectLabel");
			amountSelectTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.fight.FightPanel", "AmountSelectText");
			// Fresh lists are created on each call, so entries from an earlier parse do not pile
			// up. The two lists stay parallel, entry for entry.
			amountsTextArray = new ArrayList<String>();
			amountsValueArray = new ArrayList<Integer>();
			
			boolean error = false;
			try {
				// Searches the Object elements of the layout config. The first whose Name matches
				// FightControl, ignoring case, is used, and setting the loop index to the list
				// length stops the search after it.
				NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");
				Element objectElement = null;
				for(int object=0;object < objectList.getLength();object++)	
				{
					objectElement = (Element)objectList.item(object);
					String name = objectElement.getAttribute("Name");
					if (name.equalsIgnoreCase("FightControl")) {
						object = objectList.getLength();
						// Only the first Amounts element under FightControl is read, and each
						// Amount child supplies a display Text and an integer Value. Without an
						// Amounts element both lists stay empty until Cancel is appended.
						NodeList subsNodeList = objectElement.getElementsByTagName("Amounts");
						if (subsNodeList.getLength() != 0) {
							Element subsElement = (Element)subsNodeList.item(0);
							NodeList subNodeList = subsElement.getElementsByTagName("Amount");
							for(int amountIndex = 0;amountIndex < subNodeList.getLength();amountIndex++)	
							{
								Element subElement = (Element)subNodeList.item(amountIndex);
								// DOM getAttribute returns an empty string for a missing
								// attribute, so a missing Value reaches new Integer as "" and
								// throws.
								String selectionText = subElement.getAttribute("Text");
								String selectionValueSt = subElement.getAttribute("Value");
								
								Integer selectionValue = new Integer(selectionValueSt);
								amountsTextArray.add(selectionText);
								// A Value that is not an integer throws NumberFormatException
								// above, before either list is added to. The catch below ends the
								// parse and reports it, and anything already added stays in the lists.
								amountsValueArray.add(selectionValue);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception in the search only sets the flag. The radio flag, the layout mode
				// and all the button settings below are still read.
				error = true;
			}
			// The message names the role, the layout and the Object, Amounts and Amount path. It
			// goes to standard output and to the config-check window, which is made visible first
			// if it is hidden.
			if (error) {
				String errorSt = "Error while parsing string Config Amounts.\nFor roleName = " + roleData.idName + ", LayoutName = " +  roleData.getUserInterfaceLayoutName() + ".\n" + 
					"    object            = " + "FightControl" + "\n" +
					"    subObjectTypeList = " + "Amounts" + "\n" +
					"    subObjectType     = " + "Amount" + "\n";
				System.out.println(errorSt);

				if (env.configCheckOutput.isVisible() == false) {
					env.configCheckOutput.setVisible(true);
				}
				env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
			// A Cancel entry with value -1 is appended last, after an error too, so the dialog has
			// at least one option once a role is configured. Its -1 equals the value stored for a
			// closed dialog.
			amountsTextArray.add(env.getUIEnv().globalTextButtonCancel); // also support "Cancel" button
			amountsValueArray.add(new Integer(-1));

			
			// Replaces the radio row flag. layoutMake reads it right after this method returns to
			// decide whether the label and radio buttons are created at all.
			ammoSelectionVPanel_Visible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl","AmmoSelectionVisible",false);
			// Must equal one of the five orientation constants for layoutUpdate to place any
			// button.
			buttonVPanelLayout = mgrs.getSessionConfigTool().getUILayoutValueButtonLayout(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl","ButtonLayout", true);
			// current supported buttons in controller
			// Ammo Drop, Ammo Equip, Ammo Equip UnDo, Ammo Fill, Ammo Fill Stop, Bribe Accept, Bribe Deny, 
			// Bribe Give, Fight Hard, Fight Normal, Fight Passiv, Fight Stop, Fight To End, 
			// Hide, Info, Surrender

			Integer intValue = 0;
			// These temporaries are reused by every button block below, and each block reassigns
			// them before testing them.
			String stringValue = "";
			
			//AmmoDrop
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop", true)) {
				AmmoDropVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop","Visible",true);
				// LayoutOnRow sets the row used by the two- and three-row layouts.
				AmmoDropRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop","LayoutOnRow",true);

				// Pos sets the offsets used only by the None layout. The local pos from the panel
				// lookup above is reused for it.
				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop","Pos",true);
				AmmoDropPosX = pos.x;
				AmmoDropPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop","Text",false);					
				if (stringValue.isEmpty() == false) {
					AmmoDropText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoDrop","Width",false);					
				if (intValue > 0) {
					AmmoDropWidth = intValue;
				}
			}
			
			// AmmoEquip
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip", true)) {
				AmmoEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip","Visible",true);
				AmmoEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip","Pos",true);
				AmmoEquipPosX = pos.x;
				AmmoEquipPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip","Text",false);					
				if (stringValue.isEmpty() == false) {
					AmmoEquipText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquip","Width",false);					
				if (intValue > 0) {
					AmmoEquipWidth = intValue;
				}
			}
			
			//AmmoEquipUnDo
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo", true)) {
				AmmoEquipUnDoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo","Visible",true);
				AmmoEquipUnDoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo","Pos",true);
				AmmoEquipUnDoPosX = pos.x;
				AmmoEquipUnDoPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo","Text",false);					
				if (stringValue.isEmpty() == false) {
					AmmoEquipUnDoText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoEquipUnDo","Width",false);					
				if (intValue > 0) {
					AmmoEquipUnDoWidth = intValue;
				}
			}
				
			// AmmoFill
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill", true)) {
				AmmoFillVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill","Visible",true);
				AmmoFillRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill","Pos",true);
				AmmoFillPosX = pos.x;
				AmmoFillPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill","Text",false);					
				if (stringValue.isEmpty() == false) {
					AmmoFillText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFill","Width",false);					
				if (intValue > 0) {
					AmmoFillWidth = intValue;
				}
			}
			
			// AmmoFillStop
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop", true)) {
				buttonAmmoFillStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop","Visible",true);
				buttonAmmoFillStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop","Pos",true);
				buttonAmmoFillStopPosX = pos.x;
				buttonAmmoFillStopPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonAmmoFillStopText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "AmmoFillStop","Width",false);					
				if (intValue > 0) {
					buttonAmmoFillStopWidth = intValue;
				}
			}
			
			//BribeAccept
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept", true)) {
				buttonBribeAcceptVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept","Visible",true);
				buttonBribeAcceptRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept","Pos",true);
				buttonBribeAcceptPosX = pos.x;
				buttonBribeAcceptPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonBribeAcceptText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeAccept","Width",false);					
				if (intValue > 0) {
					buttonBribeAcceptWidth = intValue;
				}
			}
			
			// BribeDeny
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny", true)) {
				buttonBribeDenyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny","Visible",true);
				buttonBribeDenyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny","Pos",true);
				buttonBribeDenyPosX = pos.x;
				buttonBribeDenyPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonBribeDenyText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeDeny","Width",false);					
				if (intValue > 0) {
					buttonBribeDenyWidth = intValue;
				}
			}
			
			// BribeGive
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive", true)) {
				buttonBribeGiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive","Visible",true);
				buttonBribeGiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive","Pos",true);
				buttonBribeGivePosX = pos.x;
				buttonBribeGivePosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonBribeGiveText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "BribeGive","Width",false);					
				if (intValue > 0) {
					buttonBribeGiveWidth = intValue;
				}
			}
			
			// FightHard
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard", true)) {
				buttonFightHardVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard","Visible",true);
				buttonFightHardRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard","Pos",true);
				buttonFightHardPosX = pos.x;
				buttonFightHardPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonFightHardText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightHard","Width",false);					
				if (intValue > 0) {
					buttonFightHardWidth = intValue;
				}
			}
			
			// FightNormal
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal", true)) {
				buttonFightNormalVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal","Visible",true);
				buttonFightNormalRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal","Pos",true);
				buttonFightNormalPosX = pos.x;
				buttonFightNormalPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonFightNormalText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightNormal","Width",false);					
				if (intValue > 0) {
					buttonFightNormalWidth = intValue;
				}
			}
			
			// FightPassiv
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv", true)) {
				buttonFightPassivVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv","Visible",true);
				buttonFightPassivRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv","Pos",true);
				buttonFightPassivPosX = pos.x;
				buttonFightPassivPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonFightPassivText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightPassiv","Width",false);					
				if (intValue > 0) {
					buttonFightPassivWidth = intValue;
				}
			}
			
			// FightStop
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop", true)) {
				buttonFightStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop","Visible",true);
				buttonFightStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop","Pos",true);
				buttonFightStopPosX = pos.x;
				buttonFightStopPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonFightStopText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightStop","Width",false);					
				if (intValue > 0) {
					buttonFightStopWidth = intValue;
				}
			}
			
			// FightToEnd
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd", true)) {
				buttonFightToEndVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd","Visible",true);
				buttonFightToEndRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd","Pos",true);
				buttonFightToEndPosX = pos.x;
				buttonFightToEndPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonFightToEndText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "FightToEnd","Width",false);					
				if (intValue > 0) {
					buttonFightToEndWidth = intValue;
				}
			}
			
			// Hide
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide", true)) {
				buttonHideVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide","Visible",true);
				buttonHideRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide","Pos",true);
				buttonHidePosX = pos.x;
				buttonHidePosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonHideText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Hide","Width",false);					
				if (intValue > 0) {
					buttonHideWidth = intValue;
				}
			}
			
			// Info
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info", true)) {
				buttonInfoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info","Visible",true);
				buttonInfoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info","Pos",true);
				buttonInfoPosX = pos.x;
				buttonInfoPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonInfoText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Info","Width",false);					
				if (intValue > 0) {
					buttonInfoWidth = intValue;
				}
			}

			// Surrender
			if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender", true)) {
				buttonSurrenderVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender","Visible",true);
				buttonSurrenderRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender","LayoutOnRow",true);

				pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender","Pos",true);
				buttonSurrenderPosX = pos.x;
				buttonSurrenderPosY = pos.y;
			
				stringValue = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender","Text",false);					
				if (stringValue.isEmpty() == false) {
					buttonSurrenderText = stringValue;
				}
				intValue = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FightControl", "Buttons", "Button", "Surrender","Width",false);					
				if (intValue > 0) {
					buttonSurrenderWidth = intValue;
				}
			}
		}
	}

	/**
	 * This relayout request flag is volatile because setUppdateLayout may run on a different
	 * thread from the one calling gameLoopDo, which reads and clears it.
	 */
	private volatile boolean uppdateLayout = false;
	public void setUppdateLayout(boolean uppdateLayout) {this.uppdateLayout =  uppdateLayout;} 
	
	/**
	 * define the method called every tick
	 */
	public void gameLoopDo () {
		// Checks each pending button flag in a fixed order and runs its handler, then performs any
		// requested relayout. An exception from a handler is printed and ends the rest of this
		// call. Flags not yet checked stay set and are handled on the next call.
		try {
			if (uiEvent_ButtonAmmoDropPressed == true) {
				gameLoopDo_ButtonAmmoDropPressed();
			}
			if (uiEvent_ButtonAmmoEquipPressed == true) {
				gameLoopDo_ButtonAmmoEquipPressed();
			}
			if (uiEvent_ButtonAmmoEquipUnDoPressed == true) {
				gameLoopDo_ButtonAmmoEquipUnDoPressed();
			}
			if (uiEvent_ButtonAmmoFillPressed == true) {
				gameLoopDo_ButtonAmmoFillPressed();
			}
			if (uiEvent_ButtonAmmoFillStopPressed == true) {
				gameLoopDo_ButtonAmmoFillStopPressed();
			}
			if (uiEvent_ButtonBribeAcceptPressed == true) {
				gameLoopDo_ButtonBribeAcceptPressed();
			}
			if (uiEvent_ButtonBribeDenyPressed == true) {
				gameLoopDo_ButtonBribeDenyPressed();
			}
			if (uiEvent_ButtonBribeGivePressed == true) {
				gameLoopDo_ButtonBribeGivePressed();
			}
			if (uiEvent_ButtonFightHardPressed == true) {
				gameLoopDo_ButtonFightHardPressed();
			}
			if (uiEvent_ButtonFightNormalPressed == true) {
				gameLoopDo_ButtonFightNormalPressed();
			}
			if (uiEvent_ButtonFightPassivPressed == true) {
				gameLoopDo_ButtonFightPassivPressed();
			}
			if (uiEvent_ButtonFightStopPressed == true) {
				gameLoopDo_ButtonFightStopPressed();
			}
			if (uiEvent_ButtonFightToEndPressed == true) {
				gameLoopDo_ButtonFightToEndPressed();
			}
			if (uiEvent_ButtonHidePressed == true) {
				gameLoopDo_ButtonHidePressed();
			}
			if (uiEvent_ButtonInfoPressed == true) {
				gameLoopDo_ButtonInfoPressed();
			}
			if (uiEvent_ButtonSurrenderPressed == true) {
				gameLoopDo_ButtonSurrenderPressed();
			}
			// The flag is cleared before layoutUpdate runs, so a request made during the update is
			// kept and triggers another pass on the next tick.
			if (uppdateLayout) {
				uppdateLayout = false;
				layoutUpdate();
			}
		} catch (Exception e) {
			System.out.println("ERROR: FightPanel.gameLoopDo Error");
			e.printStackTrace();
		}
	}
	
	/**
	 * There is one flag per action button, set by actionPerformed and cleared by the matching
	 * gameLoopDo_Button handler. It is volatile so a value written on the Swing event thread is
	 * seen by whatever thread calls gameLoopDo.
	 */
	private volatile boolean uiEvent_ButtonAmmoDropPressed = false;	
	private volatile boolean uiEvent_ButtonAmmoEquipPressed = false;
	private volatile boolean uiEvent_ButtonAmmoEquipUnDoPressed = false;
	private volatile boolean uiEvent_ButtonAmmoFillPressed = false;
	private volatile boolean uiEvent_ButtonAmmoFillStopPressed = false;
	private volatile boolean uiEvent_ButtonBribeAcceptPressed = false;	
	private volatile boolean uiEvent_ButtonBribeDenyPressed = false;
	private volatile boolean uiEvent_ButtonBribeGivePressed = false;
	private volatile boolean uiEvent_ButtonFightHardPressed = false;
	private volatile boolean uiEvent_ButtonFightNormalPressed = false;
	private volatile boolean uiEvent_ButtonFightPassivPressed = false;
	private volatile boolean uiEvent_ButtonFightStopPressed = false;
	private volatile boolean uiEvent_ButtonFightToEndPressed = false;
	private volatile boolean uiEvent_ButtonHidePressed = false;
	private volatile boolean uiEvent_ButtonInfoPressed = false;
	private volatile boolean uiEvent_ButtonSurrenderPressed = false;	

	// records the pressed button; the action itself runs in gameLoopDo
	@Override
	public void actionPerformed(ActionEvent e) {
        // The event source is compared by reference with each button field. Disabling the button
        // means no second press can be recorded until its handler re-enables it. Radio button
        // events match no branch and leave every flag unchanged.
        if (e.getSource() == AmmoDrop) {
        	uiEvent_ButtonAmmoDropPressed = true;	
        	AmmoDrop.setEnabled(false);
        } else if (e.getSource() == AmmoEquip) {
        	uiEvent_ButtonAmmoEquipPressed = true;
        	AmmoEquip.setEnabled(false);
        } else if (e.getSource() == AmmoEquipUnDo) {
        	uiEvent_ButtonAmmoEquipUnDoPressed = true;
        	AmmoEquipUnDo.setEnabled(false);
        } else if (e.getSource() == AmmoFill) {
        	uiEvent_ButtonAmmoFillPressed = true;
        	AmmoFill.setEnabled(false);
        } else if (e.getSource() == buttonAmmoFillStop) {
        	uiEvent_ButtonAmmoFillStopPressed = true;
        	buttonAmmoFillStop.setEnabled(false);
        } else if (e.getSource() == buttonBribeAccept) {
        	uiEvent_ButtonBribeAcceptPressed = true;
        	buttonBribeAccept.setEnabled(false);
        } else if (e.getSource() == buttonBribeDeny) {
        	uiEvent_ButtonBribeDenyPressed = true;
        	buttonBribeDeny.setEnabled(false);
        } else if (e.getSource() == buttonBribeGive) {
        	uiEvent_ButtonBribeGivePressed = true;
        	buttonBribeGive.setEnabled(false);
        } else if (e.getSource() == buttonFightNormal) {
        	uiEvent_ButtonFightNormalPressed = true;
        	buttonFightNormal.setEnabled(false);
        } else if (e.getSource() == buttonFightHard) {
        	uiEvent_ButtonFightHardPressed = true;
        	buttonFightHard.setEnabled(false);
        } else if (e.getSource() == buttonFightPassiv) {
        	uiEvent_ButtonFightPassivPressed = true;
        	buttonFightPassiv.setEnabled(false);
        } else if (e.getSource() == buttonFightStop) {
        	uiEvent_ButtonFightStopPressed = true;
        	buttonFightStop.setEnabled(false);
        } else if (e.getSource() == buttonFightToEnd) {
        	uiEvent_ButtonFightToEndPressed = true;
        	buttonFightToEnd.setEnabled(false);
        } else if (e.getSource() == buttonHide) {
        	uiEvent_ButtonHidePressed = true;
        	buttonHide.setEnabled(false);
        } else if (e.getSource() == buttonInfo) {
        	uiEvent_ButtonInfoPressed = true;
        	buttonInfo.setEnabled(false);
        } else if (e.getSource() == buttonSurrender) {
        	uiEvent_ButtonSurrenderPressed = true;
        	buttonSurrender.setEnabled(false);
        } 
    }
	
	/**
	 * Clears the flag first, then forwards the press to fightMgrClient, then re-enables the
	 * button. If the call throws, the button stays disabled and the exception reaches the catch in
	 * gameLoopDo.
	 */
	public void gameLoopDo_ButtonAmmoDropPressed() {
		uiEvent_ButtonAmmoDropPressed = false;
		fightMgrClient.buttonAmmoDropPressed();
		AmmoDrop.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonAmmoEquipPressed() {
		uiEvent_ButtonAmmoEquipPressed = false;
		fightMgrClient.buttonAmmoEquipPressed();
		AmmoEquip.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonAmmoEquipUnDoPressed() {
		uiEvent_ButtonAmmoEquipUnDoPressed = false;
		fightMgrClient.buttonAmmoEquipUnDoPressed();
		AmmoEquipUnDo.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonAmmoFillPressed() {
		uiEvent_ButtonAmmoFillPressed = false;
		fightMgrClient.buttonAmmoFillPressed();
		AmmoFill.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonAmmoFillStopPressed() {
		uiEvent_ButtonAmmoFillStopPressed = false;
		fightMgrClient.buttonAmmoFillStopPressed();
		buttonAmmoFillStop.setEnabled(true);
	}
	
	/**
	 * Accepting a bribe only forwards the press. No dialog is shown for it.
	 */
	public void gameLoopDo_ButtonBribeAcceptPressed() {
		uiEvent_ButtonBribeAcceptPressed = false;
		fightMgrClient.buttonBribeAcceptPressed();
		buttonBribeAccept.setEnabled(true);
	}
	
	/**
	 * Unlike the other handlers, this one also opens the modal amount dialog after forwarding the
	 * press. The call blocks this tick until the user picks an option or closes the dialog, and
	 * the button is re-enabled only after that. The choice ends up in amountSelectedValue.
	 */
	public void gameLoopDo_ButtonBribeDenyPressed() {
		uiEvent_ButtonBribeDenyPressed = false;
		fightMgrClient.buttonBribeDenyPressed();
		openAmountSelectionDialog();
		buttonBribeDeny.setEnabled(true);
	}
	
	/**
	 * Giving a bribe forwards the press like the plain handlers and opens no amount dialog.
	 */
	public void gameLoopDo_ButtonBribeGivePressed() {
		uiEvent_ButtonBribeGivePressed = false;
		fightMgrClient.buttonBribeGivePressed();
		buttonBribeGive.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonFightHardPressed() {
		uiEvent_ButtonFightHardPressed = false;
		fightMgrClient.buttonFightHardPressed();
		buttonFightHard.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonFightNormalPressed() {
		uiEvent_ButtonFightNormalPressed = false;
		fightMgrClient.buttonFightNormalPressed();
		buttonFightNormal.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonFightPassivPressed() {
		uiEvent_ButtonFightPassivPressed = false;
		fightMgrClient.buttonFightPassivPressed();
		buttonFightPassiv.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonFightStopPressed() {
		uiEvent_ButtonFightStopPressed = false;
		fightMgrClient.buttonFightStopPressed();
		buttonFightStop.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonFightToEndPressed() {
		uiEvent_ButtonFightToEndPressed = false;
		fightMgrClient.buttonFightToEndPressed();
		buttonFightToEnd.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonHidePressed() {
		uiEvent_ButtonHidePressed = false;
		fightMgrClient.buttonHidePressed();
		buttonHide.setEnabled(true);
	}
	
	public void gameLoopDo_ButtonInfoPressed() {
		uiEvent_ButtonInfoPressed = false;
		fightMgrClient.buttonInfoPressed();
		buttonInfo.setEnabled(true);
	}
	
	/**
	 * This is the last handler checked in gameLoopDo, so it runs after every other pending press
	 * in the same tick.
	 */
	public void gameLoopDo_ButtonSurrenderPressed() {
		uiEvent_ButtonSurrenderPressed = false;
		fightMgrClient.buttonSurrenderPressed();
		buttonSurrender.setEnabled(true);
	}
	
    // AmountSelection dialog box
	private String amountSelectLabelSt = "Select the amount";
	/**
	 * These are the fallback dialog title and message. parseUIConfig replaces both with localized
	 * strings when a role is set.
	 */
	private String amountSelectTextSt = "Select the amount";
	private int amountSelectedValue = 0; //return the selected value
	private ArrayList<String> amountsTextArray = new ArrayList<String>(); // Contains the text for each amount
	private ArrayList<Integer> amountsValueArray = new ArrayList<Integer>(); // Contain the value for each amount

	/**
	 * Shows a modal option dialog over the 2D frame with one button per entry of amountsTextArray,
	 * the first one preselected. It stores the value at the same index of amountsValueArray.
	 */
	private void openAmountSelectionDialog() {
		// setup buttons objects in the dialog
		Object[] options = amountsTextArray.toArray();
		// Because explicit options are passed, their buttons replace those implied by
		// YES_NO_CANCEL_OPTION, and the result is the index of the clicked option, or -1 when the
		// dialog is closed. For example, with options "10", "50" and Cancel valued 10, 50 and -1,
		// clicking "50" returns 1 and stores 50.
		int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(),
		    amountSelectTextSt,
		    amountSelectLabelSt,
		    JOptionPane.YES_NO_CANCEL_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[0]);
		// a closed dialog counts as cancel
		amountSelectedValue = i >= 0 ? amountsValueArray.get(i) : -1;
	}

	/**
	 * create an icon with image
	 * @param ref path of the image, relative to the working directory
	 * @return the icon, or null if it can't be loaded
	 */
    protected static ImageIcon createImageIcon(String ref) {
		// Builds a file URL from the canonical working directory and a relative path. A working
		// directory named SystemLogs, compared ignoring case, is replaced by its parent first.
		// Running in /game/SystemLogs with ref images/a.png therefore joins /game and images/a.png
		// through FileTools.
		String path = "";
		String urlSt = "";
		URL imgURL = null;
		try {
			// start from the working directory, stepping out of SystemLogs if run from there
			path = new File(".").getCanonicalPath();
			FileTools fileTools = new FileTools();
			String lastDir = fileTools.getLastDirInPath(path);
			if (lastDir.equalsIgnoreCase("SystemLogs") == true) {
				path = fileTools.removeLastDirInPath(path);
			}
			//add the ref path to the current path
			urlSt = fileTools.appendPathAndName(path, ref);
			imgURL = new URL("file:///" + urlSt);
	        if (imgURL != null) {
	            return new ImageIcon(imgURL); 
	        } else {
	            System.err.println("Couldn't find file: " + path);
	            return null;
	        }
		} catch (IOException e) {
			// IOException covers both getCanonicalPath and a malformed URL, since
			// MalformedURLException is a subclass of it. In either case the message is printed and
			// null is returned.
			System.out.println("FightPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
		}
		return null;
    }

    /**
     * A combo box UI that changes only the arrow button of the basic one. createUI is the static
     * factory Swing calls reflectively to build a UI delegate for a component.
     */
    static class MyComboBoxUI extends BasicComboBoxUI 
    {
       public static ComponentUI createUI( JComponent c ) 
       {
           return new MyComboBoxUI();
       }

        @Override
        protected JButton createArrowButton() {
            // The arrow button points SOUTH, that is, downward.
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
}
