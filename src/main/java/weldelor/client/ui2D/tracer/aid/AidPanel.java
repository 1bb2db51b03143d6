/*
 * Builds and runs a Swing panel for aid actions: a caption with an amount label, an info text
 * area, and up to sixteen action buttons whose visibility, row, position, width and caption come
 * from the language config, the UI config and the current role's layout config. Callers inject
 * collaborators through the setters, then doInit runs layoutMake, which reads config, calls
 * parseUIConfig and creates the components, followed by layoutUpdate, which places the buttons in
 * one of five arrangements. A click only raises a volatile flag and disables its button;
 * gameLoopDo later consumes each flag, forwards it to AidMgrClient, re-enables the button and
 * reruns the layout when asked. A Give press also opens a modal choice dialog built from amounts
 * in the role layout.
 */
package weldelor.client.ui2D.tracer.aid;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The panel is its own ActionListener: layoutMake registers this on every button it creates, and
 * actionPerformed tells them apart by reference. The public layout fields can be tuned before
 * doInit, but any field that layoutMake or parseUIConfig assigns from config is overwritten during
 * doInit.
 */
public class AidPanel extends JPanel implements ActionListener{
	
	// SESSION DATA
	private Integer roleIDNr = new Integer(-1);

	/**
	 * Supplies language strings, UI integers, the button layout code, the global button height and
	 * the config-check output window; layoutMake dereferences it immediately, so it must be set
	 * before doInit.
	 */
	private Environment env;
	/**
	 * Gives parseUIConfig the session config tool used for every role layout lookup; it is only
	 * consulted when a role ID of 0 or more has been set.
	 */
	private Managers mgrs; 
	/**
	 * Provides the background and border colours applied to the panel, both labels, the text area
	 * and every created button in layoutMake; must be set before doInit.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Its frame is the parent of the amount dialog opened after a Give press, so this must be set
	 * before the first Give press is handled.
	 */
	private UI2DMgr ui2DMgr;
	/**
	 * Stored and returned through the accessors only; the methods in this class do not call it.
	 */
	private SessionDataMgr sessionDataMgr;
	/**
	 * parseUIConfig looks the role up in this object's role data storage, so it must be set before
	 * doInit whenever a role ID of 0 or more is set.
	 */
	private SessionData sessionData;

	// Tracer
	private TracerMgrClient tracerMgr;

	/**
	 * Receives every button action from the gameLoopDo_ handlers; those handlers call it without
	 * checking, so it must be set before the first press is processed.
	 */
	private AidMgrClient aidMgrClient;

	// specialized Structures
	private Element uiConfigElement;

	// ------------------------------------------------------------------------------------------
	// Set
	// ------------------------------------------------------------------------------------------
	public void setRoleIDNr(Integer roleIDNr) {
		// Read only by parseUIConfig during doInit; the initial -1 makes parseUIConfig skip all
		// role-driven settings, so the role must be set before doInit for its layout to apply.
		this.roleIDNr=roleIDNr;
	}
	
	public void setEnv(Environment env) {
		this.env=env;
	}	
	
	public void setManagers(Managers mgrs) {
		this.mgrs=mgrs;
	}

	public void setUI2DEnv(UI2DEnv ui2DEnv) {
		this.ui2DEnv=ui2DEnv;
	}

	public UI2DMgr getUI2DMgr() {
		return this.ui2DMgr;
	}
	
	public void setUI2DMgr(UI2DMgr ui2DMgr) {
		this.ui2DMgr=ui2DMgr;
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
		this.sessionDataMgr=sessionDataMgr;
	}

	public SessionDataMgr getSessionDataMgr() {
		return this.sessionDataMgr;
	}


	public void setSessionData(SessionData sessionData) {
		this.sessionData=sessionData;
	}

	public SessionData getSessionData() {
		return this.sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient tracerMgr) {
		this.tracerMgr=tracerMgr;
	}	

	public TracerMgrClient getTracerMgr() {
		return this.tracerMgr;
	}	
	
	public void setAidMgrClient(AidMgrClient aidMgrClient) {
		this.aidMgrClient=aidMgrClient;
	}	
	
	public void setUIConfigElement(Element uiConfigElement) {
		this.uiConfigElement=uiConfigElement;
	}	
	
	// ------------------------------------------------------------------------------------------
	// Get
	// ------------------------------------------------------------------------------------------
	public Element geUIConfigElement() {
		return this.uiConfigElement;
	}	
	
	
	// ------------------------------------------------------------------------------------------
	// Here
	// ------------------------------------------------------------------------------------------
	public void doInit() {
		// layoutMake must come first: it reads the arrangement code, decides visibility and
		// creates the buttons, and layoutUpdate only moves those existing components. A second
		// doInit call would add another full set of components, because layoutMake never removes
		// earlier ones.
		layoutMake();
		layoutUpdate();
	}
	
	// ------------------------------------------------------------------------------------------
	// dispose
	// ------------------------------------------------------------------------------------------
	protected void finalize() {
		// Runs the same two release steps as dispose, given objects before created ones, when the
		// collector finalizes the panel.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	public void dispose()	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects() {}
	private void disposeAllCreatedObjects() {}
	
	// ------------------------------------------------------------------------------------------
	// close
	// ------------------------------------------------------------------------------------------
	public void close()	{
		// Follows the same order as dispose: objects handed in through setters are handled before
		// objects this panel created.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
	}
	

	
	
	
	// ------------------------------------------------------------------------------------------
	// Layout
	// ------------------------------------------------------------------------------------------

	// PanelProp
	public int panelPosX				= 3;
	/**
	 * Panel bounds in the parent's coordinates. These defaults hold only when no role is set;
	 * otherwise parseUIConfig replaces all four with the role's AidControl Pos and Size before
	 * layoutMake calls setBounds.
	 */
	public int panelPosY				= 260;
	public int panelSizeX				= 350;
	public int panelSizeY				= 160;	
	
	// AidHave
	public int aidHaveVPanel_PosX		= 7;
	/**
	 * The caption label sits at (7, 15) and the amount label directly to its right, both 18 pixels
	 * high; with a caption width of 70 the amount label spans x 77 to 127.
	 */
	public int aidHaveVPanel_PosY		= 15; 
	
	public int aidHaveVPanel_SizeY		= 18; 
	
	public JLabel aidHaveLabelLabel;
	/**
	 * Replaced in layoutMake by the HaveAmountLabelWidth UI value before either label is placed,
	 * so it also decides where the amount label starts.
	 */
	public int aidHaveLabelLabel_SizeX	= 70;
	
	public JLabel aidHaveAmountLabel;
	/**
	 * The amount label joins prefix, amount and suffix with single spaces, giving "$ 000 " for
	 * these defaults; layoutMake replaces prefix and suffix from the language config but keeps the
	 * amount text.
	 */
	public String aidHaveBeforAmountText = "$";
	public String aidHaveAmountText = "000";
	public String aidHaveAfterAmountText = "";
	/**
	 * layoutMake sets this back to 50 before the amount label is sized, so the value used on
	 * screen is always 50.
	 */
	public int aidHaveAmountLabel_SizeX	= 50;
	
	// Text
	public JTextArea infoTextArea;
	/**
	 * At (6, 34) with size 300 by 35 the text area sits just below the amount row, which ends at y
	 * 33, and above the default button origin at y 73.
	 */
	public int infoTextArea_PosX			= 6;
	public int infoTextArea_PosY		= 34;
	public int infoTextArea_SizeX			= 300;
	public int infoTextArea_SizeY		= 35;
	
	// ------------------------------------------------------------------------------------------
	// Button Interaction
	// -- Button VPanel
	public boolean buttonVPanelVisible = true;
	/**
	 * Origin of the button block: every arrangement starts its cursors here, and in the None
	 * arrangement each button's own PosX and PosY are added to it.
	 */
	public int buttonVPanelPosX = 5;; 
	public int buttonVPanePosY = 73;
	/**
	 * Pixels added between neighbouring buttons, used both for horizontal spacing and between rows
	 * or stacked buttons.
	 */
	public int buttonVPanePosGap = 1;
	/**
	 * Initialised from a static constant declared below; static fields are set before any instance
	 * field, so this starts as 4, three rows, and layoutMake then replaces it with the
	 * ButtonLayout UI value.
	 */
	public int buttonVPanelLayout =  buttonVPaneOrientationThreeRows;
	
	/**
	 * Arrangement codes compared against buttonVPanelLayout in layoutUpdate; any other value
	 * matches no branch, and the created buttons then keep the location JButton starts with, (0,
	 * 0).
	 */
	public static int buttonVPaneOrientationNone = 0;
	public static int buttonVPaneOrientationVertical = 1;
	public static int buttonVPaneOrientationHorizontal = 2;
	public static int buttonVPaneOrientationTwoRows = 3;
	public static int buttonVPaneOrientationThreeRows = 4;
	
	// -- All buttons

	// -- Button Deny
	public JButton buttonDeny;
	/**
	 * Deny defaults: hidden, offset 250, width 60, row 3. Visibility, row, offset, caption and
	 * width change only when the role layout names a Deny button; the offset is used only by the
	 * None arrangement and the row only by the two- and three-row arrangements.
	 */
	public boolean buttonDenyVisible = false;
	public int buttonDenyPosX 		= 250;
	public int buttonDenyPosY 		= 0;
	public int buttonDenyWidth 		= 60;
	public int buttonDenyRow		= 3;
	public String buttonDenyText 	= "";
	// Button Deny
	//
	// -- Button Destroy
	public JButton buttonDestroy;
	/**
	 * Destroy shares Deny's defaults. In the two-row arrangement its row 3 is treated as row 2,
	 * because there only a value of 1 selects the first row.
	 */
	public boolean buttonDestroyVisible = false;
	public int buttonDestroyPosX 	= 250;
	public int buttonDestroyPosY 	= 0;
	public int buttonDestroyWidth 	= 60;
	public int buttonDestroyRow		= 3;
	public String buttonDestroyText = "";
	// -- Button Destroy
	//
	// -- Button Drop
	public JButton buttonDrop;
	/**
	 * Drop defaults to row 1 and width 60; in the sequential arrangements it is placed after Take
	 * and before Store, whatever order the config lists the buttons in.
	 */
	public boolean buttonDropVisible = false;
	public int buttonDropPosX 		= 250;
	public int buttonDropPosY 		= 0;
	public int buttonDropWidth 		= 60;
	public int buttonDropRow		= 1;
	public String buttonDropText 	= "";
	// -- Button Drop
	//
	// -- Button GiveTea
	public JButton buttonGiveTea;
	/**
	 * GiveTea defaults to offset 160, width 80 and row 3. The width is overwritten in layoutMake
	 * by the ButtonGiveTeaWidth UI value, and the role layout may override that again with a
	 * positive Width.
	 */
	public boolean buttonGiveTeaVisible = false;
	public int buttonGiveTeaPosX 	= 160;
	public int buttonGiveTeaPosY 	= 0;
	public int buttonGiveTeaWidth 		= 80;
	public int buttonGiveTeaRow		= 3;
	public String buttonGiveTeaText 		= "";
	// -- Button GiveTea
	//
	// -- Button Fill
	public JButton buttonFill;
	/**
	 * Fill defaults to width 50 and row 1. In the two-row arrangement, if no earlier button sits
	 * on row 1 and the default widths hold, Fill lands at x 5 and FillStop at 5 + 1 + 50 = 56.
	 */
	public boolean buttonFillVisible = false;
	public int buttonFillPosX 		= 250;
	public int buttonFillPosY 		= 0;
	public int buttonFillWidth 		= 50;
	public int buttonFillRow		= 1;
	public String buttonFillText 	= "";
	// -- Button Fill
	//
	// -- Button FillStop
	public JButton buttonFillStop;
	/**
	 * FillStop defaults to width 80 and row 1; every sequential arrangement places it directly
	 * after Fill, so hiding Fill moves FillStop left by Fill's width plus the gap.
	 */
	public boolean buttonFillStopVisible = false;
	public int buttonFillStopPosX 		= 250;
	public int buttonFillStopPosY 		= 0;
	public int buttonFillStopWidth 		= 80;
	public int buttonFillStopRow		= 1;
	public String buttonFillStopText 	= "";
	// -- Button FillStop
	//
	// -- Button Give
	public JButton buttonGive;
	/**
	 * Give defaults to offset 90, width 60 and row 2. Its handler opens the amount dialog after
	 * the manager call, see gameLoopDo_ButtonGivePressed.
	 */
	public boolean buttonGiveVisible = false;
	public int buttonGivePosX 		= 90;
	public int buttonGivePosY 		= 0;
	public int buttonGiveWidth 		= 60;
	public int buttonGiveRow		= 2;
	public String buttonGiveText 	= "";
	// -- Button Give
	//
	// -- Button Hide
	public JButton buttonHide;
	/**
	 * Hide defaults to row 1 and width 60. The offset 250 is shared by Deny, Destroy, Drop, Fill,
	 * FillStop, Hide, Make, Store, Take and Use, so in the None arrangement distinct positions
	 * come from the role layout's Pos values.
	 */
	public boolean buttonHideVisible = false;
	public int buttonHidePosX 		= 250;
	public int buttonHidePosY 		= 0;
	public int buttonHideWidth 		= 60;
	public int buttonHideRow		= 1;
	public String buttonHideText 		= "";
	// -- Button Hide
	// -- Button Info
	public JButton buttonInfo;
	/**
	 * Info defaults to offset 160, width 80 and row 3. It is placed last in every arrangement, so
	 * it ends up rightmost on its row or lowest in the vertical column.
	 */
	public boolean buttonInfoVisible = false;
	public int buttonInfoPosX 		= 160;
	public int buttonInfoPosY 		= 0;
	public int buttonInfoWidth 		= 80;
	public int buttonInfoRow		= 3;
	public String buttonInfoText		= "";
	// -- Button Info
	// -- Button Make
	public JButton buttonMake;
	/**
	 * Make defaults to row 2 and width 60. It is placed first in the horizontal, vertical and row
	 * arrangements, so when visible it starts exactly at the origin of its line or column.
	 */
	public boolean buttonMakeVisible = false;
	public int buttonMakePosX 		= 250;
	public int buttonMakePosY 		= 0;
	public int buttonMakeWidth 		= 60;
	public int buttonMakeRow		= 2;
	public String buttonMakeText		= "";
	// -- Button Make
	// -- Button Receive
	public JButton buttonReceive;
	/**
	 * Receive defaults to offset 160, width 80 and row 2, and the sequential arrangements place it
	 * after Deny and before GiveTea.
	 */
	public boolean buttonReceiveVisible = false;
	public int buttonReceivePosX 		= 160;
	public int buttonReceivePosY 		= 0;
	public int buttonReceiveWidth 		= 80;
	public int buttonReceiveRow		= 2;
	public String buttonReceiveText	= "";
	// -- Button Receive
	// -- Button Request
	public JButton buttonRequest;
	/**
	 * Request defaults to offset (0, 0), width 80 and row 2, so in the None arrangement its
	 * default position is the block origin itself, (5, 73).
	 */
	public boolean buttonRequestVisible = false;
	public int buttonRequestPosX 		= 0;
	public int buttonRequestPosY 		= 0;
	public int buttonRequestWidth 		= 80;
	public int buttonRequestRow		= 2;
	public String buttonRequestText	= "";
	// -- Button Request
	// -- Button Store
	public JButton buttonStore;
	/**
	 * Store defaults to row 1 and width 60, placed after Drop and before Hide in the sequential
	 * arrangements.
	 */
	public boolean buttonStoreVisible = false;
	public int buttonStorePosX 		= 250;
	public int buttonStorePosY 		= 0;
	public int buttonStoreWidth 		= 60;
	public int buttonStoreRow		= 1;
	public String buttonStoreText	= "";
	// -- Button Store
	// -- Button Take
	public JButton buttonTake;
	/**
	 * Take defaults to width 70 and row 1; with Fill (50) and FillStop (80) before it on row 1 and
	 * a gap of 1, Take starts at 5 + 51 + 81 = 137.
	 */
	public boolean buttonTakeVisible = false;
	public int buttonTakePosX 		= 250;
	public int buttonTakePosY 		= 0;
	public int buttonTakeWidth 		= 70;
	public int buttonTakeRow		= 1;
	public String buttonTakeText		= "";
	// -- Button Take
	// -- Button GiveMed
	public JButton buttonGiveMed;
	/**
	 * GiveMed defaults to offset 160, width 80 and row 3, the same values as GiveTea and Info.
	 */
	public boolean buttonGiveMedVisible = false;
	public int buttonGiveMedPosX 		= 160;
	public int buttonGiveMedPosY 		= 0;
	public int buttonGiveMedWidth 		= 80;
	public int buttonGiveMedRow		= 3;
	public String buttonGiveMedText		= "";
	// -- Button GiveMed
	// -- Button Use
	public JButton buttonUse;
	/**
	 * Use defaults to row 3 and width 60; it lands on row 2 in the two-row arrangement and on row
	 * 3 in the three-row arrangement.
	 */
	public boolean buttonUseVisible = false;
	public int buttonUsePosX 		= 250;
	public int buttonUsePosY 		= 0;
	public int buttonUseWidth 		= 60;
	public int buttonUseRow			= 3;
	public String buttonUseText		= "";
	// -- Button Use
	// ------------------------------------------------------------------------------------------

		
	public void layoutMake() {

		// Localised captions for all sixteen buttons are read first; parseUIConfig, called after
		// the widths below, may replace any of them with a non-empty Text from the role layout.
		buttonDenyText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDeny");		
		buttonDestroyText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDestroy");		
		buttonDropText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDrop");
		buttonGiveTeaText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGiveTea");
		buttonFillText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonFill");
		buttonFillStopText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonFillStop");
		buttonGiveText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGive");
		buttonHideText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonHide");
		buttonInfoText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonInfo");
		buttonMakeText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonMake");
		buttonReceiveText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonReceive");
		buttonRequestText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonRequest");
		buttonStoreText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonStore");
		buttonTakeText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonTake");
		buttonGiveMedText	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGiveMed");
		buttonUseText		= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonUse");
		
		// UI-config widths come next. parseUIConfig replaces one only when the role layout gives a
		// Width above 0, so the effective width is the role Width if positive, else this value.
		buttonDenyWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDenyWidth", true);		
		buttonDestroyWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDestroyWidth", true);
		buttonDropWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonDropWidth", true);
		buttonGiveTeaWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGiveTeaWidth", true);
		buttonFillWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonFillWidth", true);
		buttonFillStopWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonFillStopWidth", true);
		buttonGiveWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGiveWidth", true);
		buttonHideWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonHideWidth", true);
		buttonInfoWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonInfoWidth", true);
		buttonMakeWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonMakeWidth", true);
		buttonReceiveWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonReceiveWidth");
		buttonRequestWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonRequestWidth", true);
		buttonStoreWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonStoreWidth", true);
		buttonTakeWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonTakeWidth", true);
		buttonGiveMedWidth	= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonGiveMedWidth", true);
		buttonUseWidth		= env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonUseWidth", true);
		
		// Must run after the caption and width defaults above and before any component is built:
		// it decides the panel bounds and each button's visibility, row, offset, caption and
		// width, and fills the amount lists used by the Give dialog.
		parseUIConfig();
			
		
		// Panel 
		this.setBackground(ui2DEnv.colorMainBackground);
		// Uses the bounds as parseUIConfig left them; changing the panel fields afterwards has no
		// effect until setBounds is called again.
		setBounds(panelPosX,panelPosY,panelSizeX, panelSizeY);
		
		// The BoxLayout installed here is replaced by the null layout a few lines down; only the
		// border set in between stays.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// The title is the localised PanelLabel padded with one space on each side, and the inner
		// empty border keeps 4 pixels between the titled frame and the contents.
		Border borderCompound3 = BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "PanelLabel") + " "),
				BorderFactory.createEmptyBorder(4,4,4,4));
		this.setBorder(borderCompound3);	
	
		// Absolute positioning from here on: every child needs explicit bounds, which is why the
		// labels get setBounds and the buttons get a size now and a location in layoutUpdate.
		setLayout(null);
		
		// ==========================================================================================
		// aidHaveVPanel
		aidHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.aid.AidPanel", "HaveAmountLabelWidth");
		// Prefix and suffix of the amount text come from the language config; the caption width
		// just before them comes from the UI config.
		aidHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "HaveAmountPre");
		aidHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "HaveAmountPost");
		aidHaveAmountLabel_SizeX	= 50;	
		 
		// Caption text comes from the HaveAmountLabel language entry and is placed at the row
		// start with the configured caption width.
		aidHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "HaveAmountLabel"));
		aidHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground);
		aidHaveLabelLabel.setBounds(aidHaveVPanel_PosX, aidHaveVPanel_PosY,aidHaveLabelLabel_SizeX, aidHaveVPanel_SizeY);
		add(aidHaveLabelLabel);		
		
		aidHaveAmountLabel = new JLabel(aidHaveBeforAmountText + " " + aidHaveAmountText + " " + aidHaveAfterAmountText);
		aidHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground);
		// Its x is the caption's x plus the caption width, so the two labels sit edge to edge and
		// a wider caption pushes the amount to the right.
		aidHaveAmountLabel.setBounds(aidHaveVPanel_PosX + aidHaveLabelLabel_SizeX, aidHaveVPanel_PosY,aidHaveAmountLabel_SizeX, aidHaveVPanel_SizeY);
		add(aidHaveAmountLabel);		
		// ==========================================================================================
		
		
		// ==========================================================================================
		// Info text

		Font font = new Font("Arial", Font.PLAIN, 10);

		// The text area uses a 10-point plain Arial font inside a line border with 2, 5, 2, 2
		// pixels of inner padding, so text starts a few pixels in from the left line.
		infoTextArea = new JTextArea();
		infoTextArea.setBackground(ui2DEnv.colorMainBackground);
		infoTextArea.setFont(font);
		infoTextArea.setBounds(infoTextArea_PosX, infoTextArea_PosY, infoTextArea_SizeX, infoTextArea_SizeY);
        infoTextArea.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(ui2DEnv.colorMainBorder),
				BorderFactory.createEmptyBorder(2,5,2,2)));
		add(infoTextArea);
		
		// ==========================================================================================		
		// ButtonVPanel
		buttonVPanelLayout = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.tracer.aid.AidPanel", "ButtonLayout", true);
		
		// Only buttons whose visible flag is set at this point are created; the others stay null.
		// layoutUpdate touches a button only behind the same flag, and gameLoopDo reaches a
		// handler only after that button's own click raised its press flag, so a flag switched on
		// after layoutMake without a created button would make layoutUpdate fail.
		if(buttonVPanelVisible) {
			if(buttonDenyVisible) {
				// Creation order, Deny first and Use last, sets the child order in the panel but
				// not where buttons appear; layoutUpdate places them in its own fixed order.
				buttonDeny = new JButton(buttonDenyText);
				// Only the size is fixed here, width from config and height from the global button
				// height; the location is left to layoutUpdate.
				buttonDeny.setSize(buttonDenyWidth, env.getUIEnv().globalButtonHight);
				buttonDeny.setBackground(ui2DEnv.colorMainBackground);
				// Routes this button's clicks to actionPerformed, which compares the event source
				// with each button field to find the one pressed.
				buttonDeny.addActionListener(this);
				add(buttonDeny);
			}
			
			if(buttonDestroyVisible) {
				buttonDestroy = new JButton(buttonDestroyText);
				buttonDestroy.setSize(buttonDestroyWidth, env.getUIEnv().globalButtonHight);
				buttonDestroy.setBackground(ui2DEnv.colorMainBackground);
				buttonDestroy.addActionListener(this);
				add(buttonDestroy);			
			}
			
			if(buttonDropVisible) {
				buttonDrop = new JButton(buttonDropText);
				buttonDrop.setSize(buttonDropWidth, env.getUIEnv().globalButtonHight);
				buttonDrop.setBackground(ui2DEnv.colorMainBackground);
				buttonDrop.addActionListener(this);
				add(buttonDrop);			
			}
			
			if(buttonGiveTeaVisible) {
				buttonGiveTea = new JButton(buttonGiveTeaText);
				buttonGiveTea.setSize(buttonGiveTeaWidth, env.getUIEnv().globalButtonHight);
				buttonGiveTea.setBackground(ui2DEnv.colorMainBackground);
				buttonGiveTea.addActionListener(this);
				add(buttonGiveTea);			
			}
	
			
			if(buttonFillVisible) {
				buttonFill = new JButton(buttonFillText);
				buttonFill.setSize(buttonFillWidth, env.getUIEnv().globalButtonHight);
				buttonFill.setBackground(ui2DEnv.colorMainBackground);
				buttonFill.addActionListener(this);
				add(buttonFill);			
			}
	
			if(buttonFillStopVisible) {
				buttonFillStop = new JButton(buttonFillStopText);
				buttonFillStop.setSize(buttonFillStopWidth, env.getUIEnv().globalButtonHight);
				buttonFillStop.setBackground(ui2DEnv.colorMainBackground);
				buttonFillStop.addActionListener(this);
				add(buttonFillStop);			
			}
			
			if(buttonGiveVisible) {
				buttonGive = new JButton(buttonGiveText);
				buttonGive.setSize(buttonGiveWidth, env.getUIEnv().globalButtonHight);
				buttonGive.setBackground(ui2DEnv.colorMainBackground);
				buttonGive.addActionListener(this);
				add(buttonGive);			
			}
	
			if(buttonHideVisible) {
				buttonHide = new JButton(buttonHideText);
				buttonHide.setSize(buttonHideWidth,env.getUIEnv().globalButtonHight);
				buttonHide.setBackground(ui2DEnv.colorMainBackground);
				buttonHide.addActionListener(this);
				add(buttonHide);			
			}
	
			if(buttonInfoVisible) {
				buttonInfo = new JButton(buttonInfoText);
				buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
				buttonInfo.setBackground(ui2DEnv.colorMainBackground);
				buttonInfo.addActionListener(this);
				add(buttonInfo);			
			}
	
			if(buttonMakeVisible) {
				buttonMake = new JButton(buttonMakeText);
				buttonMake.setSize(buttonMakeWidth, env.getUIEnv().globalButtonHight);
				buttonMake.setBackground(ui2DEnv.colorMainBackground);
				buttonMake.addActionListener(this);
				add(buttonMake);			
			}
	
			// Request is created before Receive, the reverse of their field and parse order;
			// creation order does not change their placement.
			if(buttonRequestVisible) {
				buttonRequest = new JButton(buttonRequestText);
				buttonRequest.setSize(buttonRequestWidth, env.getUIEnv().globalButtonHight);
				buttonRequest.setBackground(ui2DEnv.colorMainBackground);
				buttonRequest.addActionListener(this);
				add(buttonRequest);			
			}
	
			if(buttonReceiveVisible) {
				buttonReceive = new JButton(buttonReceiveText);
				buttonReceive.setSize(buttonReceiveWidth, env.getUIEnv().globalButtonHight);
				buttonReceive.setBackground(ui2DEnv.colorMainBackground);
				buttonReceive.addActionListener(this);
				add(buttonReceive);			
			}
	
			if(buttonStoreVisible) {
				buttonStore = new JButton(buttonStoreText);
				buttonStore.setSize(buttonStoreWidth, env.getUIEnv().globalButtonHight);
				buttonStore.setBackground(ui2DEnv.colorMainBackground);
				buttonStore.addActionListener(this);
				add(buttonStore);			
			}
	
			if(buttonTakeVisible) {
				buttonTake = new JButton(buttonTakeText);
				buttonTake.setSize(buttonTakeWidth, env.getUIEnv().globalButtonHight);
				buttonTake.setBackground(ui2DEnv.colorMainBackground);
				buttonTake.addActionListener(this);
				add(buttonTake);			
			}
			
			if(buttonGiveMedVisible) {
				buttonGiveMed = new JButton(buttonGiveMedText);
				buttonGiveMed.setSize(buttonGiveMedWidth, env.getUIEnv().globalButtonHight);
				buttonGiveMed.setBackground(ui2DEnv.colorMainBackground);
				buttonGiveMed.addActionListener(this);
				add(buttonGiveMed);			
			}
	
			if(buttonUseVisible) {
				buttonUse = new JButton(buttonUseText);
				buttonUse.setSize(buttonUseWidth, env.getUIEnv().globalButtonHight);
				buttonUse.setBackground(ui2DEnv.colorMainBackground);
				buttonUse.addActionListener(this);
				add(buttonUse);			
			}
		} // END: if(buttonVPanelVisible) {
		

		
	}
	
	
	// ------------------------------------------------------------------------------------------
	// Update
	// ------------------------------------------------------------------------------------------
	public void layoutUpdate() {
		// Sets only locations, so it can run again through setUppdateLayout and gameLoopDo without
		// recreating buttons; sizes and visibility stay as layoutMake left them.
		if(buttonVPanelVisible) {
			// None arrangement: each button goes to the block origin plus its own offset;
			// Request's default (0, 0) gives (5, 73), and a Pos of (250, 0) gives (255, 73).
			if(buttonVPanelLayout == buttonVPaneOrientationNone) {
				// Each button at its own configured position
				if(buttonMakeVisible) {
					buttonMake.setLocation(buttonVPanelPosX + buttonMakePosX,buttonVPanePosY + buttonMakePosY);				
				}
				
				if(buttonDestroyVisible) {
					buttonDestroy.setLocation(buttonVPanelPosX + buttonDestroyPosX,buttonVPanePosY + buttonDestroyPosY);				
				}

				if(buttonUseVisible) {
					buttonUse.setLocation(buttonVPanelPosX + buttonUsePosX,buttonVPanePosY + buttonUsePosY);				
				}

				if(buttonFillVisible) {
					buttonFill.setLocation(buttonVPanelPosX + buttonFillPosX,buttonVPanePosY + buttonFillPosY);				
				}

				if(buttonFillStopVisible) {
					buttonFillStop.setLocation(buttonVPanelPosX + buttonFillStopPosX,buttonVPanePosY + buttonFillStopPosY);				
				}

				if(buttonTakeVisible) {
					buttonTake.setLocation(buttonVPanelPosX + buttonTakePosX,buttonVPanePosY + buttonTakePosY);				
				}
				
				if(buttonDropVisible) {
					buttonDrop.setLocation(buttonVPanelPosX + buttonDropPosX,buttonVPanePosY + buttonDropPosY);				
				}

				if(buttonStoreVisible) {
					buttonStore.setLocation(buttonVPanelPosX + buttonStorePosX,buttonVPanePosY + buttonStorePosY);				
				}
				
				if(buttonHideVisible) {
					buttonHide.setLocation(buttonVPanelPosX + buttonHidePosX,buttonVPanePosY + buttonHidePosY);				
				}
				
				if(buttonRequestVisible) {
					buttonRequest.setLocation(buttonVPanelPosX + buttonRequestPosX,buttonVPanePosY + buttonRequestPosY);				
				}

				if(buttonGiveVisible) {
					buttonGive.setLocation(buttonVPanelPosX + buttonGivePosX,buttonVPanePosY + buttonGivePosY);				
				}

				if(buttonDenyVisible) {
					buttonDeny.setLocation(buttonVPanelPosX + buttonDenyPosX,buttonVPanePosY + buttonDenyPosY);				
				}	
				
				if(buttonReceiveVisible) {
					buttonReceive.setLocation(buttonVPanelPosX + buttonReceivePosX,buttonVPanePosY + buttonReceivePosY);
				}

				if(buttonGiveTeaVisible) {
					buttonGiveTea.setLocation(buttonVPanelPosX + buttonGiveTeaPosX,buttonVPanePosY + buttonGiveTeaPosY);				
				}

				if(buttonGiveMedVisible) {
					buttonGiveMed.setLocation(buttonVPanelPosX + buttonGiveMedPosX,buttonVPanePosY + buttonGiveMedPosY);				
				}
				
				if(buttonInfoVisible) {
					buttonInfo.setLocation(buttonVPanelPosX + buttonInfoPosX,buttonVPanePosY + buttonInfoPosY);				
				}
				
			}
			
			// Horizontal arrangement: one line at y 73, x moving by gap plus width after each
			// visible button; Make, Destroy and Use at 60 pixels each land at x 5, 66 and 127.
			// Nothing wraps, so buttons beyond the panel width are cut off by it.
			if(buttonVPanelLayout == buttonVPaneOrientationHorizontal) {
				int stPosX = buttonVPanelPosX;
				int stPosY = buttonVPanePosY;
				
				if(buttonMakeVisible) {
					buttonMake.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonMakeWidth;
				}
				
				if(buttonDestroyVisible) {
					buttonDestroy.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonDestroyWidth;
				}
				
				if(buttonUseVisible) {
					buttonUse.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonUseWidth;
				}
				
				if(buttonFillVisible) {
					buttonFill.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonFillWidth;
				}
				
				if(buttonFillStopVisible) {
					buttonFillStop.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonFillStopWidth;
				}
				
				if(buttonTakeVisible) {
					buttonTake.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonTakeWidth;
				}
				
				if(buttonDropVisible) {
					buttonDrop.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonDropWidth;				
				}
				
				if(buttonStoreVisible) {
					buttonStore.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonStoreWidth;		
				}
				
				if(buttonHideVisible) {
					buttonHide.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonHideWidth;
				}
				
				if(buttonRequestVisible) {
					buttonRequest.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonRequestWidth;
				}
				
				if(buttonGiveVisible) {
					buttonGive.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonGiveWidth;
				}
				
				if(buttonDenyVisible) {
					buttonDeny.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonDenyWidth;
				}
				
				if(buttonReceiveVisible) {
					buttonReceive.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonReceiveWidth;
				}
				
				if(buttonGiveTeaVisible) {
					buttonGiveTea.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonGiveTeaWidth;		
				}

				if(buttonGiveMedVisible) {
					buttonGiveMed.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonGiveMedWidth;		
				}
				
				if(buttonInfoVisible) {
					buttonInfo.setLocation(stPosX,stPosY);
					stPosX += buttonVPanePosGap + buttonInfoWidth;		
				}							
			} // buttonVPaneOrientationHorizontal
			
			
			// Vertical arrangement: one column at x 5, y moving by gap plus the global button
			// height; for a height of 20 the buttons sit at y 73, 94, 115 and so on.
			if(buttonVPanelLayout == buttonVPaneOrientationVertical) {
				int stPosX = buttonVPanelPosX;
				int stPosY = buttonVPanePosY;

				if(buttonMakeVisible) {
					buttonMake.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonDestroyVisible) {
					buttonDestroy.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonUseVisible) {
					buttonUse.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonFillVisible) {
					buttonFill.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonFillStopVisible) {
					buttonFillStop.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonTakeVisible) {
					buttonTake.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonDropVisible) {
					buttonDrop.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;				
				}
				
				if(buttonStoreVisible) {
					buttonStore.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonHideVisible) {
					buttonHide.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonRequestVisible) {
					buttonRequest.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonGiveVisible) {
					buttonGive.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonDenyVisible) {
					buttonDeny.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonReceiveVisible) {
					buttonReceive.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;		
				}
				
				if(buttonGiveTeaVisible) {
					buttonGiveTea.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}

				if(buttonGiveMedVisible) {
					buttonGiveMed.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}
				
				if(buttonInfoVisible) {
					buttonInfo.setLocation(stPosX,stPosY);
					stPosY += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
				}				
			} // END: buttonVPaneOrientationVertical 
			
			
			// Two-row arrangement: each row keeps its own x cursor, row 1 at y 73 and row 2 one
			// button height plus the gap lower. Only a row value of 1 selects row 1; 2, 3 or any
			// other value selects row 2.
			if(buttonVPanelLayout == buttonVPaneOrientationTwoRows) {
				int stPosX1Row = buttonVPanelPosX;
				int stPosX2Row = buttonVPanelPosX;
				int stPosY1Row = buttonVPanePosY;
				// For a button height of 20, row 2 starts at 73 + 20 + 1 = 94.
				int stPosY2Row = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap;
				
				if(buttonMakeVisible) {
					// Each button advances only its own row's cursor, so hidden buttons and
					// buttons on the other row leave no gap.
					if(buttonMakeRow == 1) {
						buttonMake.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonMakeWidth;
					}
					else {
						buttonMake.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonMakeWidth;						
					}
				}
				
				if(buttonDestroyVisible) {
					if(buttonDestroyRow == 1) {
						buttonDestroy.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDestroyWidth;
					}
					else {
						buttonDestroy.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDestroyWidth;						
					}
				}
				
				if(buttonUseVisible) {
					if(buttonUseRow == 1) {
						buttonUse.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonUseWidth;
					}
					else {
						buttonUse.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonUseWidth;						
					}
				}
				
				if(buttonFillVisible) {
					if(buttonFillRow == 1) {
						buttonFill.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonFillWidth;
					}
					else {
						buttonFill.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonFillWidth;						
					}
				}
				
				if(buttonFillStopVisible) {
					if(buttonFillStopRow == 1) {
						buttonFillStop.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonFillStopWidth;
					}
					else {
						buttonFillStop.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonFillStopWidth;						
					}
				}
				
				if(buttonTakeVisible) {
					if(buttonTakeRow == 1) {
						buttonTake.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonTakeWidth;
					}
					else {
						buttonTake.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonTakeWidth;						
					}
				}
				
				if(buttonDropVisible) {
					if(buttonDropRow == 1) {
						buttonDrop.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDropWidth;
					}
					else {
						buttonDrop.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDropWidth;						
					}
				}
				
				if(buttonStoreVisible) {
					if(buttonStoreRow == 1) {
						buttonStore.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonStoreWidth;
					}
					else {
						buttonStore.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonStoreWidth;						
					}
				}
				
				if(buttonHideVisible) {
					if(buttonHideRow == 1) {
						buttonHide.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonHideWidth;
					}
					else {
						buttonHide.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonHideWidth;						
					}
				}
				
				if(buttonRequestVisible) {
					if(buttonRequestRow == 1) {
						buttonRequest.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonRequestWidth;
					}
					else {
						buttonRequest.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonRequestWidth;						
					}
				}
				
				if(buttonGiveVisible) {
					if(buttonGiveRow == 1) {
						buttonGive.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveWidth;
					}
					else {
						buttonGive.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveWidth;						
					}
				}
				
				if(buttonDenyVisible) {
					if(buttonDenyRow== 1) {
						buttonDeny.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDenyWidth;
					}
					else {
						buttonDeny.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDenyWidth;						
					}
				}
				
				if(buttonReceiveVisible) {
					if(buttonReceiveRow == 1) {
						buttonReceive.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonReceiveWidth;
					}
					else {
						buttonReceive.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonReceiveWidth;						
					}
				}			

				if(buttonGiveTeaVisible) {
					if(buttonGiveTeaRow== 1) {
						buttonGiveTea.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveTeaWidth;
					}
					else {
						buttonGiveTea.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveTeaWidth;						
					}
				}
																
				if(buttonGiveMedVisible) {
					if(buttonGiveMedRow== 1) {
						buttonGiveMed.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveMedWidth;
					}
					else {
						buttonGiveMed.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveMedWidth;						
					}
				}
				
				if(buttonInfoVisible) {
					if(buttonInfoRow== 1) {
						buttonInfo.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonInfoWidth;
					}
					else {
						buttonInfo.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonInfoWidth;						
					}
				}				
			} // END: buttonVPaneOrientationTwoRows 
			
			// Three-row arrangement, the starting default: rows 1 and 2 are chosen as before, and
			// every row value other than 1 or 2, including 0 or negatives, goes to row 3.
			if(buttonVPanelLayout == buttonVPaneOrientationThreeRows) {
				int stPosX1Row = buttonVPanelPosX;
				int stPosX2Row = buttonVPanelPosX;
				int stPosX3Row = buttonVPanelPosX;
				
				int stPosY1Row = buttonVPanePosY;
				int stPosY2Row = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap;
				// The third row sits two button heights plus two gaps below the origin; for a
				// height of 20 that is 73 + 2 × 21 = 115.
				int stPosY3Row = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap + env.getUIEnv().globalButtonHight + buttonVPanePosGap;
				
				// Make
				if(buttonMakeVisible) {
					// With default rows and widths and all buttons visible, row 2 fills as Make at
					// x 5, Request at 66, Give at 147 and Receive at 208.
					if(buttonMakeRow == 1) {
						buttonMake.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonMakeWidth;
					}
					else if(buttonMakeRow == 2) {
						buttonMake.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonMakeWidth;						
					}
					else {
						buttonMake.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonMakeWidth;						
					}
				}
				// Destroy
				if(buttonDestroyVisible) {
					// With defaults and all buttons visible, row 3 fills as Destroy at x 5, Use at
					// 66, Deny at 127, GiveTea at 188, GiveMed at 269 and Info at 350.
					if(buttonDestroyRow == 1) {
						buttonDestroy.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDestroyWidth;
					}
					else if(buttonDestroyRow == 2) {
						buttonDestroy.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDestroyWidth;						
					}
					else {
						buttonDestroy.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonDestroyWidth;						
					}
				}
				// Use
				if(buttonUseVisible) {
					if(buttonUseRow == 1) {
						buttonUse.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonUseWidth;
					}
					else if(buttonUseRow == 2) {
						buttonUse.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonUseWidth;						
					}
					else {
						buttonUse.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonUseWidth;						
					}
				}
				// Fill
				if(buttonFillVisible) {
					// With defaults and all buttons visible, row 1 fills as Fill at x 5, FillStop
					// at 56, Take at 137, Drop at 208, Store at 269 and Hide at 330.
					if(buttonFillRow == 1) {
						buttonFill.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonFillWidth;
					}
					else if(buttonFillRow == 2) {
						buttonFill.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonFillWidth;						
					}
					else {
						buttonFill.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonFillWidth;						
					}
				}
				// FillStop
				if(buttonFillStopVisible) {
					if(buttonFillStopRow == 1) {
						buttonFillStop.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonFillStopWidth;
					}
					else if(buttonFillStopRow == 2) {
						buttonFillStop.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonFillStopWidth;						
					}
					else {
						buttonFillStop.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonFillStopWidth;						
					}
				}
				// Take
				if(buttonTakeVisible) {
					if(buttonTakeRow == 1) {
						buttonTake.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonTakeWidth;
					}
					else if(buttonTakeRow == 2) {
						buttonTake.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonTakeWidth;						
					}
					else {
						buttonTake.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonTakeWidth;						
					}
				}
				// Drop
				if(buttonDropVisible) {
					if(buttonDropRow == 1) {
						buttonDrop.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDropWidth;
					}
					else if(buttonDropRow == 2) {
						buttonDrop.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDropWidth;						
					}
					else {
						buttonDrop.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonDropWidth;						
					}
				}
				// Store
				if(buttonStoreVisible) {
					if(buttonStoreRow == 1) {
						buttonStore.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonStoreWidth;
					}
					else if(buttonStoreRow == 2) {
						buttonStore.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonStoreWidth;						
					}
					else {
						buttonStore.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonStoreWidth;						
					}
				}
				// Hide
				if(buttonHideVisible) {
					if(buttonHideRow == 1) {
						buttonHide.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonHideWidth;
					}
					else if(buttonHideRow == 2) {
						buttonHide.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonHideWidth;						
					}
					else {
						buttonHide.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonHideWidth;						
					}
				}
				// Request
				if(buttonRequestVisible) {
					if(buttonRequestRow == 1) {
						buttonRequest.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonRequestWidth;
					}
					else if(buttonRequestRow == 2) {
						buttonRequest.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonRequestWidth;						
					}
					else {
						buttonRequest.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonRequestWidth;						
					}
				}
				// Give
				if(buttonGiveVisible) {
					if(buttonGiveRow== 1) {
						buttonGive.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveWidth;
					}
					else if(buttonGiveRow== 2) {
						buttonGive.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveWidth;						
					}
					else {
						buttonGive.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonGiveWidth;						
					}
				}
				// Deny
				if(buttonDenyVisible) {
					if(buttonDenyRow== 1) {
						buttonDeny.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonDenyWidth;
					}
					else if(buttonDenyRow== 2) {
						buttonDeny.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonDenyWidth;						
					}
					else {
						buttonDeny.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonDenyWidth;						
					}
				}
				// Receive
				if(buttonReceiveVisible) {
					if(buttonReceiveRow== 1) {
						buttonReceive.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonReceiveWidth;
					}
					else if(buttonReceiveRow== 2) {
						buttonReceive.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonReceiveWidth;						
					}
					else {
						buttonReceive.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonReceiveWidth;						
					}
				}			
				// GiveTea
				if(buttonGiveTeaVisible) {
					if(buttonGiveTeaRow== 1) {
						buttonGiveTea.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveTeaWidth;
					}
					else if(buttonGiveTeaRow== 2) {
						buttonGiveTea.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveTeaWidth;						
					}
					else {
						buttonGiveTea.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonGiveTeaWidth;						
					}
				}
				// GiveMed
				if(buttonGiveMedVisible) {
					if(buttonGiveMedRow== 1) {
						buttonGiveMed.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonGiveMedWidth;
					}
					else if(buttonGiveMedRow== 2) {
						buttonGiveMed.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonGiveMedWidth;						
					}
					else {
						buttonGiveMed.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonGiveMedWidth;						
					}
				}
				// Info
				if(buttonInfoVisible) {
					if(buttonInfoRow== 1) {
						buttonInfo.setLocation(stPosX1Row,stPosY1Row);
						stPosX1Row += buttonVPanePosGap + buttonInfoWidth;
					}
					else if(buttonInfoRow== 2) {
						buttonInfo.setLocation(stPosX2Row,stPosY2Row);
						stPosX2Row += buttonVPanePosGap + buttonInfoWidth;						
					}
					else {
						buttonInfo.setLocation(stPosX3Row,stPosY3Row);
						stPosX3Row += buttonVPanePosGap + buttonInfoWidth;						
					}
				}				
			} // END: buttonVPaneOrientationThreeRows 
		
		} // END: if(buttonVPanelVisible)
		
	}
	
	
	// ------------------------------------------------------------------------------------------
	// parseUIConfig
	// ------------------------------------------------------------------------------------------
	private void parseUIConfig() {
		// Skipped entirely for the default role ID -1: then the panel bounds and button settings
		// stay at their field defaults, so every button stays hidden, and the amount lists keep
		// their initial empty contents.
		if(roleIDNr.intValue() > -1) {
			// The role supplies its id name, layout name and layout element, which are passed to
			// every config lookup below.
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
	
			Point pos;
			Dimension size;
	
			// --------------------------------------------------
			// Get Basics PanelObject 
			mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl","Visible", true);
						
			// Panel
			pos 						= mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl","Pos", true);
			// Pos gives the panel's top-left in its parent and Size its width and height, both
			// from the role's AidControl object.
			panelPosX 					= pos.x;
			panelPosY 					= pos.y;

			size 						= mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl","Size", true);
			panelSizeX					= size.width;
			panelSizeY					= size.height;

			// Text
			amountSelectLabelSt	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "AmountSelectLabel");
			// Dialog message and title for the amount choice; they replace the field defaults only
			// when a role is set.
			amountSelectTextSt	= env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.aid.AidPanel", "AmountSelectText");
			
			// Amount choices for the selection dialog
			amountsTextArray	= new ArrayList<String>();
			// Both lists are rebuilt on each call, so repeated parsing does not pile up entries,
			// and they stay index-aligned: entry i of the text list belongs to entry i of the
			// value list.
			amountsValueArray	= new ArrayList<Integer>();
			
			// Any exception while walking the XML, such as a Value that is not an integer, sets
			// this flag; amounts added before the failure remain in the lists.
			boolean error = false;
			try {
				// getElementsByTagName searches all descendants, so Object elements at any depth
				// of the role's layout element are examined.
				NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");
				
				Element objectElement = null;
				
				String name;				
				
				for(int object = 0; object < objectList.getLength(); object++) {
					objectElement = (Element)objectList.item(object);
					
					name = objectElement.getAttribute("Name");
	
					
					// Names match ignoring case; setting the index to the list length ends the
					// loop after this object, so only the first matching object is read.
					if(name.equalsIgnoreCase("AidControl")) {
						// Stop the loop after this object
						object = objectList.getLength();
						
						// Only the first Amounts descendant is used; an object without one adds no
						// amounts, leaving just the cancel entry appended later.
						NodeList subsNodeList = objectElement.getElementsByTagName("Amounts");
						if(subsNodeList.getLength() != 0) {
							Element subsElement = (Element)subsNodeList.item(0);
							NodeList subNodeList = subsElement.getElementsByTagName("Amount");
							// Each Amount contributes one dialog choice; an Amount with Text Ten
							// and Value 10 adds Ten to the text list and 10 to the value list at
							// the same index.
							for(int b = 0; b < subNodeList.getLength(); b++) {
								Element subElement = (Element)subNodeList.item(b);
								String selectionText = subElement.getAttribute("Text");
								String selectionValueSt = subElement.getAttribute("Value");
								// Throws NumberFormatException for a Value that is not an integer,
								// which the catch below turns into the error report.
								Integer selectionValue = new Integer(selectionValueSt);
								amountsTextArray.add(selectionText);
								amountsValueArray.add(selectionValue);
							}
						}	
					}

				}
			} catch(Exception e) {
				error = true;
			}
				
			// The report goes to standard output and also appears as an error footer in the
			// config-check window, which is made visible first if hidden.
			if(error) {
				String errorSt = "Error while parsing string Config Amounts.\nFor roleName = " + roleData.idName + 
						", LayoutName = " + roleData.getUserInterfaceLayoutName() + ".\n    object            = " + "AidControl" +
						"\n    subObjectTypeList = " + "Amounts" +
						"\n    subObjectType     = " + "Amount" + "\n";
				
				System.out.println(errorSt);
				
				if(!env.configCheckOutput.isVisible()) {
					env.configCheckOutput.setVisible(true);
				}
				
				env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}	
				
			// Add Cancel
			amountsTextArray.add(env.getUIEnv().globalTextButtonCancel);	
			// Cancel is appended last with value -1, after any parsed amounts and even after a
			// parse error, so whenever a role is set the dialog offers it, and choosing it yields
			// the same -1 as closing the dialog.
			amountsValueArray.add(new Integer(-1));
			
//---------------------------------------------
// Buttons
//---------------------------------------------
			
			//		---------------------------------------------------
			String buttonNameSt = "Deny";
			
			// A button is changed only when the role layout has a Buttons/Button entry with this
			// name under AidControl; otherwise its defaults, including hidden, remain. Visible,
			// LayoutOnRow and Pos are then read, while Text and Width apply only when non-empty or
			// positive.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonDenyVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonDenyRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				// The Pos is an offset from the button block origin, used only by the None
				// arrangement; getX returns a double, and the cast is exact because Point holds
				// integer coordinates.
				buttonDenyPosX 	= (int)pos.getX();
				buttonDenyPosY 	= (int)pos.getY();
				String buttonDenyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				// An empty Text keeps the caption read from the language config in layoutMake.
				if(!buttonDenyTextNew.isEmpty()) {
					buttonDenyText = buttonDenyTextNew;
				}
				int buttonDenyWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				// A Width of 0 or less keeps the UI-config width; a Width of 75 gives a 75-pixel
				// button and shifts every later button on its line by 75 plus the gap.
				if(buttonDenyWidthNew > 0) {
					buttonDenyWidth = buttonDenyWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Destroy";
			
			// Destroy follows the same rules; its LayoutOnRow decides which row cursor it advances
			// in the row arrangements.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonDestroyVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonDestroyRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonDestroyPosX 	= (int)pos.getX();
				buttonDestroyPosY 	= (int)pos.getY();
				String buttonDestroyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonDestroyTextNew.isEmpty()) {
					buttonDestroyText = buttonDestroyTextNew;
				}
				int buttonDestroyWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonDestroyWidthNew > 0) {
					buttonDestroyWidth = buttonDestroyWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Drop";
			
			// Drop: a LayoutOnRow of 2 moves it from its default row 1 to row 2 in both row
			// arrangements.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonDropVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonDropRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonDropPosX 	= (int)pos.getX();
				buttonDropPosY 	= (int)pos.getY();
				String buttonDropTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonDropTextNew.isEmpty()) {
					buttonDropText = buttonDropTextNew;
				}
				int buttonDropWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonDropWidthNew > 0) {
					buttonDropWidth = buttonDropWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "GiveTea";
			
			// GiveTea: a Visible of true here is what makes layoutMake create it, and its row then
			// comes from LayoutOnRow rather than the default 3.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonGiveTeaVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonGiveTeaRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonGiveTeaPosX 	= (int)pos.getX();
				buttonGiveTeaPosY 	= (int)pos.getY();
				String buttonGiveTeaTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonGiveTeaTextNew.isEmpty()) {
					buttonGiveTeaText = buttonGiveTeaTextNew;
				}
				int buttonGiveTeaWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonGiveTeaWidthNew > 0) {
					buttonGiveTeaWidth = buttonGiveTeaWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Fill";
			
			// Fill: the width test is against 0, so a Width equal to the field default of 50 still
			// replaces whatever the UI config gave.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonFillVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonFillRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonFillPosX 	= (int)pos.getX();
				buttonFillPosY 	= (int)pos.getY();
				String buttonFillTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonFillTextNew.isEmpty()) {
					buttonFillText = buttonFillTextNew;
				}
				int buttonFillWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);						
				if(buttonFillWidthNew > 0) {
					buttonFillWidth = buttonFillWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "FillStop";
			
			// FillStop: its Pos matters only in the None arrangement; elsewhere its place follows
			// whatever precedes it on its line.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonFillStopVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonFillStopRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonFillStopPosX 	= (int)pos.getX();
				buttonFillStopPosY 	= (int)pos.getY();
				String buttonFillStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonFillStopTextNew.isEmpty()) {
					buttonFillStopText = buttonFillStopTextNew;
				}
				int buttonFillStopWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);						
				if(buttonFillStopWidthNew > 0) {
					buttonFillStopWidth = buttonFillStopWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Give";
			
			// Give: once made visible here, its press also opens the amount dialog built from the
			// lists filled above.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonGiveVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonGiveRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonGivePosX 	= (int)pos.getX();
				buttonGivePosY 	= (int)pos.getY();
				String buttonGiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonGiveTextNew.isEmpty()) {
					buttonGiveText = buttonGiveTextNew;
				}
				int buttonGiveWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonGiveWidthNew > 0) {
					buttonGiveWidth = buttonGiveWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Hide";
			
			// Hide: the same lookups; a Visible of false keeps it uncreated, so it takes no space
			// in any arrangement.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonHideVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonHideRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonHidePosX 	= (int)pos.getX();
				buttonHidePosY 	= (int)pos.getY();
				String buttonHideTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonHideTextNew.isEmpty()) {
					buttonHideText = buttonHideTextNew;
				}
				int buttonHideWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonHideWidthNew > 0) {
					buttonHideWidth = buttonHideWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Info";
			
			// Info: as the last button placed in each arrangement, its width here does not move
			// any other button.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonInfoVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonInfoRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonInfoPosX 	= (int)pos.getX();
				buttonInfoPosY 	= (int)pos.getY();
				String buttonInfoTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonInfoTextNew.isEmpty()) {
					buttonInfoText = buttonInfoTextNew;
				}
				int buttonInfoWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonInfoWidthNew > 0) {
					buttonInfoWidth = buttonInfoWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Make";
			
			// Make: as the first button placed in the sequential arrangements, a wider Width here
			// shifts every later button on its line.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonMakeVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonMakeRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonMakePosX 	= (int)pos.getX();
				buttonMakePosY 	= (int)pos.getY();
				String buttonMakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonMakeTextNew.isEmpty()) {
					buttonMakeText = buttonMakeTextNew;
				}
				int buttonMakeWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonMakeWidthNew > 0) {
					buttonMakeWidth = buttonMakeWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Receive";
			// Receive: the role Width, when positive, replaces the width read earlier from the UI
			// config.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonReceiveVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonReceiveRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonReceivePosX 	= (int)pos.getX();
				buttonReceivePosY 	= (int)pos.getY();
				String buttonReceiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonReceiveTextNew.isEmpty()) {
					buttonReceiveText = buttonReceiveTextNew;
				}
				int buttonReceiveWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonReceiveWidthNew > 0) {
					buttonReceiveWidth = buttonReceiveWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Request";
			
			// Request: with no Pos override its None-arrangement position is the block origin,
			// because its field offsets default to 0.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonRequestVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonRequestRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonRequestPosX 	= (int)pos.getX();
				buttonRequestPosY 	= (int)pos.getY();
				String buttonRequestTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonRequestTextNew.isEmpty()) {
					buttonRequestText = buttonRequestTextNew;
				}
				int buttonRequestWidthNew	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonRequestWidthNew > 0) {
					buttonRequestWidth = buttonRequestWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Store";
			
			// Store: a LayoutOnRow of 3 sends it to the third row in three-row mode and to the
			// second row in two-row mode.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonStoreVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonStoreRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonStorePosX 	= (int)pos.getX();
				buttonStorePosY 	= (int)pos.getY();
				String buttonStoreTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonStoreTextNew.isEmpty()) {
					buttonStoreText = buttonStoreTextNew;
				}
				int buttonStoreWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonStoreWidthNew > 0) {
					buttonStoreWidth = buttonStoreWidthNew;
				}
			}
			
	//		---------------------------------------------------
			buttonNameSt = "Take";
			
			// Take: its default 70-pixel width applies only until layoutMake reads
			// ButtonTakeWidth; a positive role Width replaces both.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonTakeVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonTakeRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonTakePosX 	= (int)pos.getX();
				buttonTakePosY 	= (int)pos.getY();
				String buttonTakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonTakeTextNew.isEmpty()) {
					buttonTakeText = buttonTakeTextNew;
				}
				int buttonTakeWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonTakeWidthNew > 0) {
					buttonTakeWidth = buttonTakeWidthNew;
				}
			}
			
			//		---------------------------------------------------
			buttonNameSt = "GiveMed";
		
			// GiveMed: like GiveTea and Info it defaults to row 3, so without a LayoutOnRow entry
			// it would share that row with them.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonGiveMedVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonGiveMedRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonGiveMedPosX 	= (int)pos.getX();
				buttonGiveMedPosY 	= (int)pos.getY();
				String buttonGiveMedTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonGiveMedTextNew.isEmpty()) {
					buttonGiveMedText = buttonGiveMedTextNew;
				}
				int buttonGiveMedWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			
	
				
				
				if(buttonGiveMedWidthNew > 0) {
					buttonGiveMedWidth = buttonGiveMedWidthNew;
				}
			}
			
			// --------------------------------------------------
			buttonNameSt = "Use";
			
			// Use: the last button read; its settings do not depend on any of the earlier blocks.
			if(mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, true)) {
				buttonUseVisible	= mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Visible", true);
				buttonUseRow 	= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "LayoutOnRow", true);
				pos 					= mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Pos", true);
				buttonUsePosX 	= (int)pos.getX();
				buttonUsePosY 	= (int)pos.getY();
				String buttonUseTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Text", false);
				if(!buttonUseTextNew.isEmpty()) {
					buttonUseText = buttonUseTextNew;
				}
				int buttonUseWidthNew		= mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "AidControl", "Buttons", "Button", buttonNameSt, "Width", false);			

				
				
				if(buttonUseWidthNew > 0) {
					buttonUseWidth = buttonUseWidthNew;
				}
			}
		}
		return;		

	}

	
	// ------------------------------------------------------------------------------------------
	// Game loop
	// ------------------------------------------------------------------------------------------
	
	private volatile boolean uppdateLayout = false;
	
	/**
	 * May be called from any thread; the flag is volatile, and the next gameLoopDo call clears it
	 * and reruns layoutUpdate once.
	 */
	public void setUppdateLayout(boolean uppdateLayout) {
		this.uppdateLayout = uppdateLayout;
	}

	/**
	 * Handles each pending press once per call in a fixed order, Deny through Use, then a pending
	 * relayout. An exception from a handler or the layout is caught and printed, the rest of this
	 * call is skipped, and flags not yet reached stay set for the next call.
	 */
	public void gameLoopDo() {
		try {
			if(uiEvent_ButtonDenyPressed) {
				gameLoopDo_ButtonDenyPressed();
			}
			
			if(uiEvent_ButtonDestroyPressed) {
				gameLoopDo_ButtonDestroyPressed();
			}
			
			if(uiEvent_ButtonDropPressed) {
				gameLoopDo_ButtonDropPressed();
			}
	
			if(uiEvent_ButtonGiveTeaPressed) {
				gameLoopDo_ButtonGiveTeaPressed();
			}
			
	
			if(uiEvent_ButtonFillPressed) {
				gameLoopDo_ButtonFillPressed();
			}
			
			if(uiEvent_ButtonFillStopPressed) {
				gameLoopDo_ButtonFillStopPressed();
			}
	
			if(uiEvent_ButtonGivePressed) {
				gameLoopDo_ButtonGivePressed();
			}
			
			if(uiEvent_ButtonHidePressed) {
				gameLoopDo_ButtonHidePressed();
			}
	
			if(uiEvent_ButtonInfoPressed) {
				gameLoopDo_ButtonInfoPressed();
			}
	
			if(uiEvent_ButtonMakePressed) {
				gameLoopDo_ButtonMakePressed();
			}
			
			if(uiEvent_ButtonReceivePressed) {
				gameLoopDo_ButtonReceivePressed();
			}
	
			if(uiEvent_ButtonRequestPressed) {
				gameLoopDo_ButtonRequestPressed();
			}
			
			if(uiEvent_ButtonStorePressed) {
				gameLoopDo_ButtonStorePressed();
			}
	
			if(uiEvent_ButtonTakePressed) {
				gameLoopDo_ButtonTakePressed();
			}
	
			if(uiEvent_ButtonGiveMedPressed) {
				gameLoopDo_ButtonGiveMedPressed();
			}
			
			if(uiEvent_ButtonUsePressed) {
				gameLoopDo_ButtonUsePressed();
			}    	
	
	
			if(uppdateLayout) {
				// Cleared before layoutUpdate runs, so a request made while the layout is running
				// is not lost and causes another pass on the next call.
				uppdateLayout = false;
				layoutUpdate();
			}
		}
		catch(Exception e)
		{
			// If a handler throws after clearing its flag, its closing setEnabled(true) is not
			// reached and that button stays disabled.
			System.out.println("ERROR: AidPanel.gameLoopDo Error");
			e.printStackTrace();
		}
		
		
		return;
	}
	
	// UIEvent
	private volatile boolean uiEvent_ButtonDenyPressed = false;
	/**
	 * Press flags raised by actionPerformed on the Swing event thread and cleared by the matching
	 * gameLoopDo_ handler; volatile so the thread calling gameLoopDo sees each write.
	 */
	private volatile boolean uiEvent_ButtonDestroyPressed = false;
	private volatile boolean uiEvent_ButtonDropPressed = false;
	private volatile boolean uiEvent_ButtonGiveTeaPressed = false;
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
	private volatile boolean uiEvent_ButtonGiveMedPressed = false;
	private volatile boolean uiEvent_ButtonUsePressed = false;

	private boolean uiEvent_ButtonInteractionPersonSelectorComboBox_Selected = false;

	// ------------------------------------------------------------------------------------------
	// Button Action
	//
	@Override
	public void actionPerformed(ActionEvent e) {
		// The pressed button is disabled at once, so it cannot raise its flag again until its
		// handler has run and re-enabled it, keeping at most one press per button pending. Buttons
		// never created stay null and never equal a real event source.
		if (e.getSource() == buttonDeny){
			this.uiEvent_ButtonDenyPressed = true;
			this.buttonDeny.setEnabled(false);
		}
		else if (e.getSource() == buttonDestroy){
			this.uiEvent_ButtonDestroyPressed = true;
			this.buttonDestroy.setEnabled(false);
		}
		else if (e.getSource() == buttonDrop){
			this.uiEvent_ButtonDropPressed = true;
			this.buttonDrop.setEnabled(false);
		}
		else if (e.getSource() == buttonGiveTea){
			this.uiEvent_ButtonGiveTeaPressed = true;
			this.buttonGiveTea.setEnabled(false);
		}
		else if (e.getSource() == buttonFill){
			this.uiEvent_ButtonFillPressed = true;
			this.buttonFill.setEnabled(false);
		}
		else if (e.getSource() == buttonFillStop){
			this.uiEvent_ButtonFillStopPressed = true;
			this.buttonFillStop.setEnabled(false);
		}
		else if (e.getSource() == buttonGive){
			this.uiEvent_ButtonGivePressed = true;
			this.buttonGive.setEnabled(false);
		}
		else if (e.getSource() == buttonHide){
			this.uiEvent_ButtonHidePressed = true;
			this.buttonHide.setEnabled(false);
		}
		else if (e.getSource() == buttonMake){
			this.uiEvent_ButtonMakePressed = true;
			this.buttonMake.setEnabled(false);
		}
		else if (e.getSource() == buttonInfo){
			this.uiEvent_ButtonInfoPressed = true;
			this.buttonInfo.setEnabled(false);
		}
		else if (e.getSource() == buttonReceive){
			this.uiEvent_ButtonReceivePressed = true;
			this.buttonReceive.setEnabled(false);
		}
		else if (e.getSource() == buttonRequest){
			this.uiEvent_ButtonRequestPressed = true;
			this.buttonRequest.setEnabled(false);
		}
		else if (e.getSource() == buttonStore){
			this.uiEvent_ButtonStorePressed = true;
			this.buttonStore.setEnabled(false);
		}
		else if (e.getSource() == buttonTake){
			this.uiEvent_ButtonTakePressed = true;
			this.buttonTake.setEnabled(false);
		}
		else if (e.getSource() == buttonGiveMed){
			this.uiEvent_ButtonGiveMedPressed = true;
			this.buttonGiveMed.setEnabled(false);
		}
		else if (e.getSource() == buttonUse){
			this.uiEvent_ButtonUsePressed = true;
			this.buttonUse.setEnabled(false);
		}

	}

	// ------------------------------------
	// ButtonPressed Deny

	public void gameLoopDo_ButtonDenyPressed() {
		// Clears the flag before the manager call; the button is enabled again only after
		// AidMgrClient.buttonDenyPressed returns.
		uiEvent_ButtonDenyPressed = false;
		
		aidMgrClient.buttonDenyPressed();
		
		buttonDeny.setEnabled(true);
		
		return;
	}	
	
	// ------------------------------------
	// ButtonPressed Destroy

	public void gameLoopDo_ButtonDestroyPressed() {
		// Same sequence as Deny: clear the flag, forward the press, then re-enable the button for
		// the next click.
		uiEvent_ButtonDestroyPressed = false;
		
		aidMgrClient.buttonDestroyPressed();
			
		buttonDestroy.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Drop

	public void gameLoopDo_ButtonDropPressed() {
		uiEvent_ButtonDropPressed = false;
			
		aidMgrClient.buttonDropPressed();
		
		buttonDrop.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed GiveTea

	public void gameLoopDo_ButtonGiveTeaPressed() {
		uiEvent_ButtonGiveTeaPressed = false;
			
		aidMgrClient.buttonGiveTeaPressed();
			
		buttonGiveTea.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Fill

	public void gameLoopDo_ButtonFillPressed() {
		uiEvent_ButtonFillPressed = false;
			
		aidMgrClient.buttonFillPressed();
		
		buttonFill.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed FillStop

	public void gameLoopDo_ButtonFillStopPressed() {
		uiEvent_ButtonFillStopPressed = false;
			
		aidMgrClient.buttonFillStopPressed();
			
		buttonFillStop.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Give

	public void gameLoopDo_ButtonGivePressed() {
		uiEvent_ButtonGivePressed = false;

		aidMgrClient.buttonGivePressed();

		// Shown after the manager call and before the button is re-enabled; the modal dialog
		// blocks this call until the user picks a choice or closes it, and the result is stored in
		// amountSelectedValue.
		openAmountSelectionDialog();
		
		buttonGive.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Hide

	public void gameLoopDo_ButtonHidePressed() {
		uiEvent_ButtonHidePressed = false;
		
		aidMgrClient.buttonHidePressed();
			
		buttonHide.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Info

	public void gameLoopDo_ButtonInfoPressed() {
		uiEvent_ButtonInfoPressed = false;
			
		aidMgrClient.buttonInfoPressed();
			
		buttonInfo.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Make

	public void gameLoopDo_ButtonMakePressed() {
		uiEvent_ButtonMakePressed = false;
			
		aidMgrClient.buttonMakePressed();
			
		buttonMake.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Receive

	public void gameLoopDo_ButtonReceivePressed() {
		uiEvent_ButtonReceivePressed = false;
			
		aidMgrClient.buttonReceivePressed();
			
		buttonReceive.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Request

	public void gameLoopDo_ButtonRequestPressed() {
		uiEvent_ButtonRequestPressed = false;
			
		aidMgrClient.buttonRequestPressed();
			
		buttonRequest.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Store

	public void gameLoopDo_ButtonStorePressed() {
		uiEvent_ButtonStorePressed = false;
			
		aidMgrClient.buttonStorePressed();
			
		buttonStore.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Take

	public void gameLoopDo_ButtonTakePressed() {
		uiEvent_ButtonTakePressed = false;
			
		aidMgrClient.buttonTakePressed();
			
		buttonTake.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed GiveMed

	public void gameLoopDo_ButtonGiveMedPressed() {
		uiEvent_ButtonGiveMedPressed = false;
			
		aidMgrClient.buttonGiveMedPressed();
			
		buttonGiveMed.setEnabled(true);
		
		return;
	}
	
	// ------------------------------------
	// ButtonPressed Use

	public void gameLoopDo_ButtonUsePressed() {
		uiEvent_ButtonUsePressed = false;
			
		aidMgrClient.buttonUsePressed();
		
		buttonUse.setEnabled(true);
		
		return;
	}
	
	//	------------------------------------------------------------------------------------------
	//	Aid amountSelection
	private String amountSelectLabelSt = "Select the amount";
	/**
	 * Defaults for the dialog message and title, replaced from the language config by
	 * parseUIConfig when a role is set.
	 */
	private String amountSelectTextSt = "Select the amount";
	/**
	 * Holds -1 after Cancel or a closed dialog, otherwise the Value configured for the chosen
	 * amount; it stays 0 until the first dialog.
	 */
	private int amountSelectedValue = 0;
	/**
	 * Parallel lists: the texts become dialog buttons and the values give what each button stands
	 * for, matched by index.
	 */
	private ArrayList<String> amountsTextArray = new ArrayList<String>();
	private ArrayList<Integer> amountsValueArray = new ArrayList<Integer>();

	/**
	 * Builds one dialog button per text entry with the first preselected; with custom options
	 * JOptionPane shows those buttons instead of the option type's own and returns the chosen
	 * index, or -1 when the dialog is closed.
	 */
	private void openAmountSelectionDialog() {
		// The list must hold at least one entry because options[0] is the initial choice;
		// parseUIConfig's cancel entry provides one whenever a role is set.
		Object[] options = amountsTextArray.toArray();
		int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(), amountSelectTextSt, amountSelectLabelSt,
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[0]);

		// A closed dialog returns -1 and counts as cancel
		if(i > -1) {
			// With entries Ten/10, Fifty/50 and Cancel/-1, clicking Fifty returns index 1 and
			// stores 50, and clicking Cancel returns 2 and stores -1.
			amountSelectedValue = amountsValueArray.get(i);
		}
		else {
			amountSelectedValue = -1;
		}
	
		return;
		
	}

	
	/**
	 * Resolves ref against the working directory, stepping up one level when that directory is
	 * named SystemLogs in any letter case, and loads the image through a file URL. Returns null
	 * when the directory cannot be resolved or the URL cannot be formed, because
	 * MalformedURLException is an IOException.
	 */
	protected static ImageIcon createImageIcon(String ref) {
		String path ="";
		String urlSt = "";
		URL imgURL = null;
		
		try {

			path = (new File(".")).getCanonicalPath();
			
			FileTools fileTools = new FileTools();

			String lastDir = fileTools.getLastDirInPath(path);
			
			// With a working directory of /game/SystemLogs the base becomes /game before FileTools
			// joins ref onto it.
			if(lastDir.equalsIgnoreCase("SystemLogs")) {
				path = fileTools.removeLastDirInPath(path);
			}
			
			urlSt = fileTools.appendPathAndName(path, ref);

			imgURL = new URL("file:///" + urlSt);

			if(imgURL != null) {
				return new ImageIcon(imgURL);
			}
			else {
				System.err.println("Couldn't find file: " + path);
				return null;
			}
		}
		catch (IOException e) {
			System.out.println("AidPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
			return null;
		}
	}
	
	// =============================================================================
	static class MyComboBoxUI extends BasicComboBoxUI {
	    /**
	     * Static factory of the kind Swing uses to obtain a UI delegate for a component; each call
	     * returns a new instance.
	     */
	    public static ComponentUI createUI(JComponent c) {
	        return new MyComboBoxUI();
	    }

	    /**
	     * Replaces the combo box's default arrow button with a plain BasicArrowButton pointing
	     * down.
	     */
	    protected JButton createArrowButton() {
			return new BasicArrowButton(BasicArrowButton.SOUTH);
	    }
	}
	// =============================================================================		
	
}
