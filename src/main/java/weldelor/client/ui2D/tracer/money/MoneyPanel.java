/*
 * Builds a Swing panel for one role's money controls: a caption and amount label, a small info
 * text area, and up to eleven action buttons whose visibility, row, offset, text and width come
 * from the role's "MoneyControl" layout configuration. Callers inject the environment, managers,
 * session data, role number and money manager through the setters and then call doInit, which runs
 * layoutMake and then layoutUpdate. layoutMake loads language strings and widths, lets
 * parseUIConfig override them from the role layout, creates only the visible buttons, and
 * layoutUpdate places them according to the chosen button layout mode. A button press on the Swing
 * event thread only raises a volatile flag and disables the button. gameLoopDo, driven repeatedly
 * from outside, turns each raised flag into a call on MoneyMgrClient, opens the amount choice
 * dialog for Give and Deny, and then re-enables the button.
 */
package weldelor.client.ui2D.tracer.money;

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
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The panel listens to its own buttons, so every created button reports to actionPerformed, which
 * matches the event source against the button fields by identity.
 */
public class MoneyPanel extends JPanel implements ActionListener {
    /**
     * The role number selects whose layout parseUIConfig reads; the default -1 skips all role
     * configuration, so the built-in defaults stay, with every button hidden. The comparison
     * unboxes the Integer, so a null set here throws NullPointerException in parseUIConfig.
     */
    private Integer roleIDNr = new Integer(-1);

    /**
     * Supplies the language strings, UI integers, button layout mode, the shared button height
     * globalButtonHight, the cancel text and the config-check output window used throughout this
     * class.
     */
    private       Environment   env;
    /**
     * Provides the session config tool that reads every role layout value in parseUIConfig.
     */
    private       Managers      mgrs;
    /**
     * Holds the background and border colours applied to the panel and to each child component.
     */
    private       UI2DEnv       ui2DEnv;
    /**
     * Its frame is the parent of the amount choice dialog, so it must be set before Give or Deny
     * is handled.
     */
    private       UI2DMgr       ui2DMgr;
    private       SessionDataMgr         sessionDataMgr;
    /**
     * Looked up in parseUIConfig to find the RoleData for roleIDNr, so it must be set before
     * doInit whenever the role number is not -1.
     */
    private       SessionData            sessionData;
    private       TracerMgrClient        tracerMgr;
    /**
     * Receives one call per handled button press from the gameLoopDo_ handlers, so it must be set
     * before any press is processed.
     */
    private       MoneyMgrClient         moneyMgrClient;
    /**
     * Kept only for the matching getter; nothing in this class reads it during layout.
     */
    private       Element       uiConfigElement;
    
    /*--------------------------------------------------------------------------------------------------------

        Create
            
    --------------------------------------------------------------------------------------------------------*/
    
    public void setRoleIDNr(final Integer roleIDNr) {
        // Must be called before doInit, because parseUIConfig reads this value exactly once,
        // inside layoutMake.
        this.roleIDNr = roleIDNr;
    }
   
    /**
     * Needed before doInit, since layoutMake reads all strings and sizes through env.getUIEnv().
     */
    public void setEnv(final Environment env) {
        this.env = env;
    }
    
    public void setManagers(final Managers mgrs) {
        this.mgrs = mgrs;
    }

    /**
     * Needed before doInit, because layoutMake reads its colours while creating each component.
     */
    public void setUI2DEnv(final UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }

    public UI2DMgr getUI2DMgr() {
        return this.ui2DMgr;
    }
    
    public void setUI2DMgr(final UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
    }
    
    public void setSessionDataMgr(final SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
    }
    
    public SessionDataMgr getSessionDataMgr() {
        return this.sessionDataMgr;
    }
    
    public void setSessionData(final SessionData sessionData) {
        this.sessionData = sessionData;
    }
    
    public SessionData getSessionData() {
        return this.sessionData;
    }
    
    public void setTracerMgr(final TracerMgrClient tracerMgr) {
        this.tracerMgr = tracerMgr;
    }
    
    public TracerMgrClient getTracerMgr() {
        return this.tracerMgr;
    }
    
    /**
     * Must be set before the first gameLoopDo that finds a pressed flag, otherwise the handler
     * fails and the exception is caught and printed by gameLoopDo.
     */
    public void setMoneyMgrClient(final MoneyMgrClient moneyMgrClient) {
        this.moneyMgrClient = moneyMgrClient;
    }

    public void setUIConfigElement(final Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
    }
    
    /**
     * Returns whatever setUIConfigElement stored, or null if it was never called.
     */
    public Element geUIConfigElement() {
        return this.uiConfigElement;
    }
    
    /*--------------------------------------------------------------------------------------------------------

        Finalize

    --------------------------------------------------------------------------------------------------------*/

    public void doInit() {
        // Layout runs in two steps: layoutMake creates and sizes the components, and only
        // layoutUpdate gives the buttons their locations, so skipping the second step leaves every
        // button at the origin.
        layoutMake();
        layoutUpdate();
    }

    /**
     * Runs the same two hooks as dispose when the object is finalized; both hooks are empty, so
     * neither path releases anything at present.
     */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Public counterpart of finalize that runs the same hooks, first those for injected objects
     * and then those for objects this panel created.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Hook for objects passed in through the setters; it has no body.
     */
    private void disposeAllGivenObjects() {
    }

    /**
     * Hook for the labels, text area and buttons built in layoutMake; it has no body.
     */
    private void disposeAllCreatedObjects() {
    }

    /**
     * Runs the close hooks in the same given-then-created order as dispose; both are empty.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {
    }
    
    /*--------------------------------------------------------------------------------------------------------

        Layout

    --------------------------------------------------------------------------------------------------------*/

    public int     panelPosX   = 3;
    /**
     * The panel bounds start at (3, 260) with a 350 by 160 size; parseUIConfig replaces all four
     * values from the role's MoneyControl Pos and Size before layoutMake calls setBounds.
     */
    public int     panelPosY   = 260;
    public int     panelSizeX  = 350;
    public int     panelSizeY  = 160;
    
    /**
     * The caption and amount labels share one line: the same y of 15 and a height of 18, with the
     * amount label starting where the caption ends.
     */
    public int     moneyHaveVPanel_PosX = 7;
    public int     moneyHaveVPanel_PosY   = 15;
    public int     moneyHaveVPanel_SizeY  = 18;

    public  JLabel    moneyHaveLabelLabel;
    /**
     * Caption width, replaced in layoutMake by the HaveAmountLabelWidth UI integer; it also sets
     * the x offset of the amount label.
     */
    public  int       moneyHaveLabelLabel_SizeX = 70;

    public  JLabel    moneyHaveAmountLabel;
    /**
     * Text placed before and after the amount; layoutMake replaces both from the language config
     * before building the label.
     */
    public  String    moneyHaveBeforAmountText = "$";
    /**
     * Middle part of the amount label, combined once in layoutMake as pre + " " + amount + " " +
     * post, so "$", "000" and "€" give "$ 000 €".
     */
    public  String    moneyHaveAmountText = "000";
    public  String    moneyHaveAfterAmountText = "€";
    public  int       moneyHaveAmountLabel_SizeX = 50;
    
    /**
     * Read-only looking info box that is added to the panel directly below the amount line; this
     * class sets its font, bounds and border but never its text.
     */
    public  JTextArea   infoTextArea;
    /**
     * The box is placed at (6, 34), just under the label line that ends at 15 + 18 = 33, and is
     * 300 by 35 pixels.
     */
    public  int         infoTextArea_PosX   = 6;
    public  int         infoTextArea_PosY   = 34;
    public  int         infoTextArea_SizeX  = 300;
    public  int         infoTextArea_SizeY  = 35;

    /**
     * Gates both button creation in layoutMake and button placement in layoutUpdate; it keeps its
     * initial true value throughout this class.
     */
    public  boolean       buttonVPanelVisible = true;
    /**
     * Origin of the button area: every layout mode starts placing buttons at x 5, y 73, relative
     * to the panel.
     */
    public  int           buttonVPanelPosX   = 5;
    public  int           buttonVPanePosY   = 73;
    /**
     * Pixel gap added between neighbouring buttons, along the row in row modes and between stacked
     * buttons in vertical mode.
     */
    public  int           buttonVPanePosGap = 1;
    
    /**
     * This initializer may use the static constant declared below, because static fields are set
     * before any instance exists; layoutMake then overwrites it from the ButtonLayout config
     * entry.
     */
    public  int           buttonVPanelLayout = buttonVPaneOrientationThreeRows;
    /**
     * Layout mode codes compared in layoutUpdate: 0 uses fixed per-button offsets, 1 stacks
     * downward, 2 lines up in one row, 3 and 4 distribute over two or three rows.
     */
    public static int     buttonVPaneOrientationNone     = 0;
    public static int     buttonVPaneOrientationVertical = 1;
    public static int     buttonVPaneOrientationHorizontal   = 2;
    public static int     buttonVPaneOrientationTwoRows   = 3;
    public static int     buttonVPaneOrientationThreeRows   = 4;
    
    /**
     * Each of the eleven buttons has the same field group: the component, a visible flag, an x/y
     * offset, a width, a row number and a label text; the component stays null unless its visible
     * flag was true when layoutMake ran.
     */
    public  JButton       buttonDeny;
    /**
     * Every visible flag starts false, so a button appears only if the role layout has an entry
     * for it whose Visible value is true.
     */
    public  boolean       buttonDenyVisible = false;
    /**
     * The x/y offsets are used only in layout mode None, where they are added to the button area
     * origin.
     */
    public  int           buttonDenyPosX    = 250;
    public  int           buttonDenyPosY    = 0;
    public  int           buttonDenyWidth   = 60;
    /**
     * Row numbers are read only in the two-row and three-row modes; in two-row mode any value
     * other than 1 goes to row 2, in three-row mode anything other than 1 or 2 goes to row 3.
     */
    public  int           buttonDenyRow     = 1;
    
    /**
     * Label text, first filled from the language config in layoutMake and then replaced by a
     * non-empty Text value from the role layout.
     */
    public  String        buttonDenyText    = "";

    public  JButton       buttonDrop;
    public  boolean       buttonDropVisible = false;
    public  int           buttonDropPosX    = 250;
    public  int           buttonDropPosY    = 0;
    public  int           buttonDropWidth   = 60;
    public  int           buttonDropRow     = 1;
    
    public  String        buttonDropText    = "";

    public  JButton       buttonFill;
    public  boolean       buttonFillVisible = false;
    public  int           buttonFillPosX    = 250;
    public  int           buttonFillPosY    = 0;
    public  int           buttonFillWidth   = 50;
    public  int           buttonFillRow     = 1;
    
    public  String        buttonFillText    = "";

    public  JButton       buttonFillStop;
    public  boolean       buttonFillStopVisible = false;
    public  int           buttonFillStopPosX    = 250;
    public  int           buttonFillStopPosY    = 0;
    public  int           buttonFillStopWidth   = 80;
    public  int           buttonFillStopRow     = 1;
    
    public  String        buttonFillStopText    = "";

    public  JButton       buttonGive;
    public  boolean       buttonGiveVisible = false;
    /**
     * Give, Info, Receive and Request carry different default offsets and rows from the other
     * buttons, but parseUIConfig replaces them when the role layout names the button.
     */
    public  int           buttonGivePosX    = 90;
    public  int           buttonGivePosY    = 0;
    public  int           buttonGiveWidth   = 60;
    public  int           buttonGiveRow     = 2;
    
    public  String        buttonGiveText    = "";

    public  JButton       buttonHide;
    public  boolean       buttonHideVisible = false;
    public  int           buttonHidePosX    = 250;
    public  int           buttonHidePosY    = 0;
    public  int           buttonHideWidth   = 60;
    public  int           buttonHideRow     = 1;
    
    public  String        buttonHideText    = "";

    public  JButton       buttonInfo;
    public  boolean       buttonInfoVisible = false;
    public  int           buttonInfoPosX    = 160;
    public  int           buttonInfoPosY    = 0;
    public  int           buttonInfoWidth   = 80;
    public  int           buttonInfoRow     = 3;
    
    public  String        buttonInfoText    = "";

    public  JButton       buttonReceive;
    public  boolean       buttonReceiveVisible = false;
    public  int           buttonReceivePosX    = 160;
    public  int           buttonReceivePosY    = 0;
    public  int           buttonReceiveWidth   = 80;
    public  int           buttonReceiveRow     = 2;
    
    public  String        buttonReceiveText    = "";

    public  JButton       buttonRequest;
    public  boolean       buttonRequestVisible = false;
    public  int           buttonRequestPosX    = 0;
    public  int           buttonRequestPosY    = 0;
    public  int           buttonRequestWidth   = 80;
    public  int           buttonRequestRow     = 2;
    
    public  String        buttonRequestText    = "";

    public  JButton       buttonStore;
    public  boolean       buttonStoreVisible = false;
    public  int           buttonStorePosX    = 250;
    public  int           buttonStorePosY    = 0;
    public  int           buttonStoreWidth   = 60;
    public  int           buttonStoreRow     = 1;
    
    public  String        buttonStoreText    = "";

    public  JButton       buttonTake;
    public  boolean       buttonTakeVisible = false;
    public  int           buttonTakePosX    = 250;
    public  int           buttonTakePosY    = 0;
    public  int           buttonTakeWidth   = 70;
    public  int           buttonTakeRow     = 1;
    
    public  String        buttonTakeText    = "";

    /**
     * The order of steps matters: default texts and widths are loaded first so parseUIConfig can
     * override them, the panel bounds are applied only after parseUIConfig has set them, and each
     * button is created only if the parse left its visible flag true.
     */
    public void layoutMake() {
        // Config the buttons before the checks
        buttonDenyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonDeny");
        buttonDropText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonDrop");
        buttonFillText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonFill");
        buttonFillStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonFillStop");
        buttonGiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonGive");
        buttonHideText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonHide");
        buttonInfoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonInfo");
        buttonReceiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonReceive");
        buttonRequestText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonRequest");
        buttonStoreText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonStore");
        buttonTakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonTake");

        // Widths come from the UI integer config before parseUIConfig, which replaces a width only
        // when the role layout gives a positive Width.
        buttonDenyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonDenyWidth", true);
        buttonDropWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonDropWidth", true);
        buttonFillWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonFillWidth", true);
        buttonFillStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonFillStopWidth", true);
        buttonGiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonGiveWidth", true);
        buttonHideWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonHideWidth", true);
        buttonInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonInfoWidth", true);
        buttonReceiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonReceiveWidth");
        buttonRequestWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonRequestWidth", true);
        buttonStoreWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonStoreWidth", true);
        buttonTakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonTakeWidth", true);

        // Reads the role layout now; everything below, including setBounds and which buttons
        // exist, depends on the values it leaves in the fields.
        parseUIConfig();

        // MoneyPanel
        setBackground(ui2DEnv.colorMainBackground);
        // Uses the position and size that parseUIConfig may just have replaced; with role -1 the
        // defaults (3, 260, 350, 160) apply.
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
        // The BoxLayout set here is replaced two lines later by setLayout(null), so it is the null
        // layout that takes effect and all children are positioned by their explicit bounds and
        // locations.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The titled border is padded with a space on each side of the configured PanelLabel text,
        // and the inner empty border adds 4 pixels on every side.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "PanelLabel") + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        setLayout(null);

        // Money have label
        moneyHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.money.MoneyPanel", "HaveAmountLabelWidth");
        moneyHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "HaveAmountPre");
        moneyHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "HaveAmountPost");
        // The amount label width is reset to a fixed 50 pixels rather than read from config.
        moneyHaveAmountLabel_SizeX = 50;

        // The caption text comes from the HaveAmountLabel language entry and is sized with the
        // configured caption width.
        moneyHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "HaveAmountLabel"));
        moneyHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground);
        // With the defaults this gives bounds (7, 15, 70, 18).
        moneyHaveLabelLabel.setBounds(moneyHaveVPanel_PosX, moneyHaveVPanel_PosY, moneyHaveLabelLabel_SizeX, moneyHaveVPanel_SizeY);
        add(moneyHaveLabelLabel);

        // Money have amount
        moneyHaveAmountLabel = new JLabel(moneyHaveBeforAmountText + " " + moneyHaveAmountText + " " + moneyHaveAfterAmountText);
        moneyHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground);
        // Placed directly after the caption: with a caption width of 70 the amount label starts at
        // x 7 + 70 = 77 on the same line.
        moneyHaveAmountLabel.setBounds(moneyHaveVPanel_PosX + moneyHaveLabelLabel_SizeX, moneyHaveVPanel_PosY, moneyHaveAmountLabel_SizeX, moneyHaveVPanel_SizeY);
        add(moneyHaveAmountLabel);

        // Info text
    	Font font = new Font("Arial", Font.PLAIN, 10);

        // Uses the 10 point plain Arial font created just above, which is smaller than the default
        // label font.
        infoTextArea = new JTextArea();
        infoTextArea.setBackground(ui2DEnv.colorMainBackground);
        infoTextArea.setFont(font);
        infoTextArea.setBounds(infoTextArea_PosX, infoTextArea_PosY, infoTextArea_SizeX, infoTextArea_SizeY);
        // A line border in the main border colour, padded inside by 2 pixels top, bottom and right
        // and 5 on the left.
        infoTextArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBorder), BorderFactory.createEmptyBorder(2, 5, 2, 2)));
        add(infoTextArea);

        // Buttons
        buttonVPanelLayout = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.tracer.money.MoneyPanel", "ButtonLayout", true);

        // Buttons are only built here and sized with the shared height globalButtonHight; their
        // locations are left to layoutUpdate.
        if(buttonVPanelVisible) {

            // Deny
            if(buttonDenyVisible) {
                // Each button is created with its final text and width, so changing either later
                // requires rebuilding rather than calling layoutUpdate.
                buttonDeny = new JButton(buttonDenyText);
                buttonDeny.setSize(buttonDenyWidth, env.getUIEnv().globalButtonHight);
                buttonDeny.setBackground(ui2DEnv.colorMainBackground);
                // Registering the panel as listener routes the press to actionPerformed, which
                // only flags it for the game loop.
                buttonDeny.addActionListener(this);
                // Adding happens only for visible buttons, so a hidden button is absent from the
                // panel, not merely invisible, and its field stays null.
                add(buttonDeny);
            }

            // Drop
            if(buttonDropVisible) {
                // Drop, and every button after it, follows the same create, size, colour, listen,
                // add sequence as Deny.
                buttonDrop = new JButton(buttonDropText);
                buttonDrop.setSize(buttonDropWidth, env.getUIEnv().globalButtonHight);
                buttonDrop.setBackground(ui2DEnv.colorMainBackground);
                buttonDrop.addActionListener(this);
                add(buttonDrop);
            }

            // Fill
            if(buttonFillVisible) {
                buttonFill = new JButton(buttonFillText);
                buttonFill.setSize(buttonFillWidth, env.getUIEnv().globalButtonHight);
                buttonFill.setBackground(ui2DEnv.colorMainBackground);
                buttonFill.addActionListener(this);
                add(buttonFill);
            }

            // FillStop
            if(buttonFillStopVisible) {
                buttonFillStop = new JButton(buttonFillStopText);
                buttonFillStop.setSize(buttonFillStopWidth, env.getUIEnv().globalButtonHight);
                buttonFillStop.setBackground(ui2DEnv.colorMainBackground);
                buttonFillStop.addActionListener(this);
                add(buttonFillStop);
            }

            // Give
            if(buttonGiveVisible) {
                buttonGive = new JButton(buttonGiveText);
                buttonGive.setSize(buttonGiveWidth, env.getUIEnv().globalButtonHight);
                buttonGive.setBackground(ui2DEnv.colorMainBackground);
                buttonGive.addActionListener(this);
                add(buttonGive);
            }

            // Hide
            if(buttonHideVisible) {
                buttonHide = new JButton(buttonHideText);
                buttonHide.setSize(buttonHideWidth, env.getUIEnv().globalButtonHight);
                buttonHide.setBackground(ui2DEnv.colorMainBackground);
                buttonHide.addActionListener(this);
                add(buttonHide);
            }

            // Info
            if(buttonInfoVisible) {
                buttonInfo = new JButton(buttonInfoText);
                buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
                buttonInfo.setBackground(ui2DEnv.colorMainBackground);
                buttonInfo.addActionListener(this);
                add(buttonInfo);
            }
            
            // Receive
            if(buttonReceiveVisible) {
                buttonReceive = new JButton(buttonReceiveText);
                buttonReceive.setSize(buttonReceiveWidth, env.getUIEnv().globalButtonHight);
                buttonReceive.setBackground(ui2DEnv.colorMainBackground);
                buttonReceive.addActionListener(this);
                add(buttonReceive);
            }

            // Request
            if(buttonRequestVisible) {
                buttonRequest = new JButton(buttonRequestText);
                buttonRequest.setSize(buttonRequestWidth, env.getUIEnv().globalButtonHight);
                buttonRequest.setBackground(ui2DEnv.colorMainBackground);
                buttonRequest.addActionListener(this);
                add(buttonRequest);
            }

            // Store
            if(buttonStoreVisible) {
                buttonStore = new JButton(buttonStoreText);
                buttonStore.setSize(buttonStoreWidth, env.getUIEnv().globalButtonHight);
                buttonStore.setBackground(ui2DEnv.colorMainBackground);
                buttonStore.addActionListener(this);
                add(buttonStore);
            }

            // Take
            if(buttonTakeVisible) {
                buttonTake = new JButton(buttonTakeText);
                buttonTake.setSize(buttonTakeWidth, env.getUIEnv().globalButtonHight);
                buttonTake.setBackground(ui2DEnv.colorMainBackground);
                buttonTake.addActionListener(this);
                add(buttonTake);
            }

        } // if(buttonVPanelVisible)
    } // layoutMake()

    public void layoutUpdate() {
        // Relies on every button whose visible flag is true having been created by layoutMake;
        // turning a flag on afterwards without creating the button makes setLocation fail on null.
        // Each mode below is a separate if block, and since the codes differ at most one runs; any
        // other code leaves the buttons unplaced.
        if(buttonVPanelVisible) {
            // Mode None places each button at origin plus its own configured offset; for example
            // Give with offset (90, 0) lands at (5 + 90, 73 + 0) = (95, 73).
            if(buttonVPanelLayout == buttonVPaneOrientationNone) {
                // Fill
                if(buttonFillVisible) {
                    // The handling order here and in every other mode is Fill, FillStop, Take,
                    // Drop, Store, Hide, Request, Give, Deny, Receive, Info, which differs from
                    // the creation order and is what fixes the left-to-right and top-to-bottom
                    // order on screen.
                    buttonFill.setLocation(buttonVPanelPosX + buttonFillPosX, buttonVPanePosY + buttonFillPosY);
                }

                // FillStop
                if(buttonFillStopVisible) {
                    buttonFillStop.setLocation(buttonVPanelPosX + buttonFillStopPosX, buttonVPanePosY + buttonFillStopPosY);
                }

                // Take
                if(buttonTakeVisible) {
                    buttonTake.setLocation(buttonVPanelPosX + buttonTakePosX, buttonVPanePosY + buttonTakePosY);
                }

                // Drop
                if(buttonDropVisible) {
                    buttonDrop.setLocation(buttonVPanelPosX + buttonDropPosX, buttonVPanePosY + buttonDropPosY);
                }

                // Store
                if(buttonStoreVisible) {
                    buttonStore.setLocation(buttonVPanelPosX + buttonStorePosX, buttonVPanePosY + buttonStorePosY);
                }

                // Hide
                if(buttonHideVisible) {
                    buttonHide.setLocation(buttonVPanelPosX + buttonHidePosX, buttonVPanePosY + buttonHidePosY);
                }

                // Request
                if(buttonRequestVisible) {
                    buttonRequest.setLocation(buttonVPanelPosX + buttonRequestPosX, buttonVPanePosY + buttonRequestPosY);
                }

                // Give
                if(buttonGiveVisible) {
                    buttonGive.setLocation(buttonVPanelPosX + buttonGivePosX, buttonVPanePosY + buttonGivePosY);
                }

                // Deny
                if(buttonDenyVisible) {
                    buttonDeny.setLocation(buttonVPanelPosX + buttonDenyPosX, buttonVPanePosY + buttonDenyPosY);
                }

                // Receive
                if(buttonReceiveVisible) {
                    buttonReceive.setLocation(buttonVPanelPosX + buttonReceivePosX, buttonVPanePosY + buttonReceivePosY);
                }

                // Info
                if(buttonInfoVisible) {
                    buttonInfo.setLocation(buttonVPanelPosX + buttonInfoPosX, buttonVPanePosY + buttonInfoPosY);
                }

            }

            // Horizontal mode lines the visible buttons up in one row from the origin, advancing x
            // by each button's width plus the gap, so hidden buttons leave no hole.
            if(buttonVPanelLayout == buttonVPaneOrientationHorizontal) {
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                // Fill
                if(buttonFillVisible) {
                    buttonFill.setLocation(x, y);
                    // For example with only Fill (width 50) and Take (width 70) visible: Fill at x
                    // 5, Take at 5 + 1 + 50 = 56, and the next button would start at 56 + 1 + 70 =
                    // 127.
                    x = x + buttonVPanePosGap + buttonFillWidth;
                }

                // FillStop
                if(buttonFillStopVisible) {
                    buttonFillStop.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonFillStopWidth;
                }

                // Take
                if(buttonTakeVisible) {
                    buttonTake.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonTakeWidth;
                }

                // Drop
                if(buttonDropVisible) {
                    buttonDrop.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonDropWidth;
                }

                // Store
                if(buttonStoreVisible) {
                    buttonStore.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonStoreWidth;
                }

                // Hide
                if(buttonHideVisible) {
                    buttonHide.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonHideWidth;
                }

                // Request
                if(buttonRequestVisible) {
                    buttonRequest.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonRequestWidth;
                }

                // Give
                if(buttonGiveVisible) {
                    buttonGive.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonGiveWidth;
                }

                // Deny
                if(buttonDenyVisible) {
                    buttonDeny.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonDenyWidth;
                }

                // Receive
                if(buttonReceiveVisible) {
                    buttonReceive.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonReceiveWidth;
                }

                // Info
                if(buttonInfoVisible) {
                    buttonInfo.setLocation(x, y);
                    x = x + buttonVPanePosGap + buttonInfoWidth;
                }
            }

            // Vertical mode stacks the visible buttons in one column at the origin x, moving y
            // down by the shared button height plus the gap, which matches the height set in
            // layoutMake so stacked buttons stay 1 pixel apart.
            if(buttonVPanelLayout == buttonVPaneOrientationVertical) {
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                // Fill
                if(buttonFillVisible) {
                    buttonFill.setLocation(x, y);
                    // With a button height of 20, the first button sits at y 73 and the second at
                    // 73 + 1 + 20 = 94.
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // FillStop
                if(buttonFillStopVisible) {
                    buttonFillStop.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Take
                if(buttonTakeVisible) {
                    buttonTake.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Drop
                if(buttonDropVisible) {
                    buttonDrop.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Store
                if(buttonStoreVisible) {
                    buttonStore.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Hide
                if(buttonHideVisible) {
                    buttonHide.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Request
                if(buttonRequestVisible) {
                    buttonRequest.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Give
                if(buttonGiveVisible) {
                    buttonGive.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                // Deny
                if(buttonDenyVisible) {
                    buttonDeny.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                
                // Receive
                if(buttonReceiveVisible) {
                    buttonReceive.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                
                // Info
                if(buttonInfoVisible) {
                    buttonInfo.setLocation(x, y);
                    y = y + buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
            }

            // Two-row mode keeps a separate running x for each row, so buttons fill each row from
            // the left in the handling order; row 2 starts one button height plus the gap below
            // row 1.
            if(buttonVPanelLayout == buttonVPaneOrientationTwoRows) {
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;
                int y1 = buttonVPanePosY;
                // For a button height of 20 this gives y2 = 73 + 20 + 1 = 94.
                int y2 = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                // Fill
                if(buttonFillVisible) {
                    // Only a row value of exactly 1 selects the first row; 2, 3 or any other
                    // number puts the button in the second row.
                    if(buttonFillRow == 1) {
                        buttonFill.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonFillWidth;
                    }
                    else {
                        buttonFill.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonFillWidth;
                    }
                }

                // FillStop
                if(buttonFillStopVisible) {
                    if(buttonFillStopRow == 1) {
                        buttonFillStop.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonFillStopWidth;
                    }
                    else {
                        buttonFillStop.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonFillStopWidth;
                    }
                }

                // Take
                if(buttonTakeVisible) {
                    if(buttonTakeRow == 1) {
                        buttonTake.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonTakeWidth;
                    }
                    else {
                        buttonTake.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonTakeWidth;
                    }
                }

                // Drop
                if(buttonDropVisible) {
                    if(buttonDropRow == 1) {
                        buttonDrop.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonDropWidth;
                    }
                    else {
                        buttonDrop.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonDropWidth;
                    }
                }

                // Store
                if(buttonStoreVisible) {
                    if(buttonStoreRow == 1) {
                        buttonStore.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonStoreWidth;
                    }
                    else {
                        buttonStore.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonStoreWidth;
                    }
                }

                // Hide
                if(buttonHideVisible) {
                    if(buttonHideRow == 1) {
                        buttonHide.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonHideWidth;
                    }
                    else {
                        buttonHide.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonHideWidth;
                    }
                }

                // Request
                if(buttonRequestVisible) {
                    if(buttonRequestRow == 1) {
                        buttonRequest.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonRequestWidth;
                    }
                    else {
                        buttonRequest.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonRequestWidth;
                    }

                }

                // Give
                if(buttonGiveVisible) {
                    if(buttonGiveRow == 1) {
                        buttonGive.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonGiveWidth;
                    }
                    else {
                        buttonGive.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonGiveWidth;
                    }
                }

                // Deny
                if(buttonDenyVisible) {
                    if(buttonDenyRow == 1) {
                        buttonDeny.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonDenyWidth;
                    }
                    else {
                        buttonDeny.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonDenyWidth;
                    }
                }

                // Receive
                if(buttonReceiveVisible) {
                    if(buttonReceiveRow == 1) {
                        buttonReceive.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonReceiveWidth;
                    }
                    else {
                        buttonReceive.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonReceiveWidth;
                    }
                }

                // Info
                if(buttonInfoVisible) {
                    if(buttonInfoRow == 1) {
                        buttonInfo.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonInfoWidth;
                    }
                    else {
                        buttonInfo.setLocation(x2, y2);
                        x2 = x2 + buttonVPanePosGap + buttonInfoWidth;
                    }
                }
            }

            // Three-row mode works like two-row mode with a third running x and a third row one
            // more height plus gap lower; it is the mode the field initializer selects.
            if(buttonVPanelLayout == buttonVPaneOrientationThreeRows) {
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;
                int x3 = buttonVPanelPosX;
                int y1 = buttonVPanePosY;
                int y2 = y1 + env.getUIEnv().globalButtonHight + buttonVPanePosGap;
                // For a button height of 20: y1 = 73, y2 = 94 and y3 = 94 + 20 + 1 = 115.
                int y3 = y2 + env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                // Fill
                if(buttonFillVisible) {
                    if(buttonFillRow == 1) {
                        buttonFill.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonFillWidth;
                    } else {
                        // A row value other than 1 or 2, including 0 or a negative number, falls
                        // through to the third row.
                        if(buttonFillRow == 2) {
                            buttonFill.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonFillWidth;
                        } else {
                            buttonFill.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonFillWidth;
                        }
                    }
                }

                // FillStop
                if(buttonFillStopVisible) {
                    if(buttonFillStopRow == 1) {
                        buttonFillStop.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonFillStopWidth;
                    } else {
                        if(buttonFillStopRow == 2) {
                            buttonFillStop.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonFillStopWidth;
                        } else {
                            buttonFillStop.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonFillStopWidth;
                        }
                    }
                }

                // Take
                if(buttonTakeVisible) {
                    if(buttonTakeRow == 1) {
                        buttonTake.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonTakeWidth;
                    } else {
                        if(buttonTakeRow == 2) {
                            buttonTake.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonTakeWidth;
                        } else {
                            buttonTake.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonTakeWidth;
                        }
                    }
                }

                // Drop
                if(buttonDropVisible) {
                    if(buttonDropRow == 1) {
                        buttonDrop.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonDropWidth;
                    } else {
                        if(buttonDropRow == 2) {
                            buttonDrop.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonDropWidth;
                        } else {
                            buttonDrop.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonDropWidth;
                        }
                    }
                }

                // Store
                if(buttonStoreVisible) {
                    if(buttonStoreRow == 1) {
                        buttonStore.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonStoreWidth;
                    } else {
                        if(buttonStoreRow == 2) {
                            buttonStore.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonStoreWidth;
                        } else {
                            buttonStore.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonStoreWidth;
                        }
                    }
                }

                // Hide
                if(buttonHideVisible) {
                    if(buttonHideRow == 1) {
                        buttonHide.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonHideWidth;
                    } else {
                        if(buttonHideRow == 2) {
                            buttonHide.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonHideWidth;
                        } else {
                            buttonHide.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonHideWidth;
                        }
                    }
                }

                // Request
                if(buttonRequestVisible) {
                    if(buttonRequestRow == 1) {
                        buttonRequest.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonRequestWidth;
                    } else {
                        if(buttonRequestRow == 2) {
                            buttonRequest.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonRequestWidth;
                        } else {
                            buttonRequest.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonRequestWidth;
                        }
                    }
                }

                // Give
                if(buttonGiveVisible) {
                    if(buttonGiveRow == 1) {
                        buttonGive.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonGiveWidth;
                    } else {
                        if(buttonGiveRow == 2) {
                            buttonGive.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonGiveWidth;
                        } else {
                            buttonGive.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonGiveWidth;
                        }
                    }
                }

                // Deny
                if(buttonDenyVisible) {
                    if(buttonDenyRow == 1) {
                        buttonDeny.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonDenyWidth;
                    } else {
                        if(buttonDenyRow == 2) {
                            buttonDeny.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonDenyWidth;
                        } else {
                            buttonDeny.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonDenyWidth;
                        }
                    }
                }

                // Receive
                if(buttonReceiveVisible) {
                    if(buttonReceiveRow == 1) {
                        buttonReceive.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonReceiveWidth;
                    } else {
                        if(buttonReceiveRow == 2) {
                            buttonReceive.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonReceiveWidth;
                        } else {
                            buttonReceive.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonReceiveWidth;
                        }
                    }
                }

                // Info
                if(buttonInfoVisible) {
                    if(buttonInfoRow == 1) {
                        buttonInfo.setLocation(x1, y1);
                        x1 = x1 + buttonVPanePosGap + buttonInfoWidth;
                    } else {
                        if(buttonInfoRow == 2) {
                            buttonInfo.setLocation(x2, y2);
                            x2 = x2 + buttonVPanePosGap + buttonInfoWidth;
                        } else {
                            buttonInfo.setLocation(x3, y3);
                            x3 = x3 + buttonVPanePosGap + buttonInfoWidth;
                        }
                    }
                }
            }

        } // if (buttonVPanelVisible)
    } // layoutUpdate

    /*--------------------------------------------------------------------------------------------------------

        UIConfig

    --------------------------------------------------------------------------------------------------------*/

    private void parseUIConfig() {
        // With no role selected the whole method is skipped, leaving the built-in bounds, all
        // buttons hidden and the amount lists empty.
        if (roleIDNr > -1) {
            String errorSt = "";
            // Looks up the role's data once; every later config read passes its idName, layout
            // name and layout element so the config tool can locate MoneyControl values for this
            // role.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Visible", true);
            // The Pos value is used without a null check, so the role layout must provide
            // MoneyControl Pos and likewise Size below.
            Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Pos", true);
            panelPosX = pos.x;
            panelPosY = pos.y;
            Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Size", true);
            panelSizeX = size.width;
            panelSizeY = size.height;
            // Title and message of the amount choice dialog come from the language config,
            // replacing the field defaults.
            amountSelectLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "AmountSelectLabel");
            amountSelectTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.money.MoneyPanel", "AmountSelectText");

            // Fresh lists are made on each call, so running the parse again does not pile up
            // duplicate amounts or a second cancel entry.
            amountsTextArray = new ArrayList<>();
            amountsValueArray = new ArrayList<>();

            // Any exception while walking the amount entries is turned into this flag, so a bad
            // entry is reported rather than aborting the panel build.
            boolean error = false;
            try {
                NodeList subsNodeList;
                NodeList subNodeList;
                Element subElement;
                String selectionText = "";
                String selectionValueSt;

                // getElementsByTagName searches all descendants, so an "Object" element nested at
                // any depth under the layout element is considered.
                NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");
                Element objectElement = null;
                Element subsElement = null;
                for (int object = 0; object < objectList.getLength(); object++) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    // The name test ignores case, so "moneycontrol" matches as well.
                    if (name.equalsIgnoreCase("MoneyControl")) {
                        // Setting the index to the list length ends the outer loop after this
                        // iteration, so only the first matching MoneyControl object is read.
                        object = objectList.getLength();
                        // Read SubObjects of the object
                        subsNodeList = objectElement.getElementsByTagName("Amounts");
                        // Only the first "Amounts" element under the object is used; without one,
                        // the lists end up holding just the cancel entry added below.
                        if (subsNodeList.getLength() != 0) {
                            subsElement = (Element) subsNodeList.item(0);
                            subNodeList = subsElement.getElementsByTagName("Amount");
                            // Each "Amount" element contributes one choice, in document order,
                            // which is also the button order in the dialog.
                            for (int b = 0; b < subNodeList.getLength(); b++) {
                                subElement = (Element) subNodeList.item(b);
                                selectionText = subElement.getAttribute("Text");
                                selectionValueSt = subElement.getAttribute("Value");
                                // The value is parsed before the text is stored, so a non-numeric
                                // Value throws before either list grows; the lists stay the same
                                // length and the entries read so far are kept.
                                amountsValueArray.add(new Integer(selectionValueSt));
                                // The two lists are parallel: the dialog returns a position in the
                                // text list, and the same position in the value list gives the
                                // amount.
                                amountsTextArray.add(selectionText);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The exception itself is dropped; only the fact of failure reaches the report
                // below.
                error = true;
            }

            // The report names the role, layout and config path, goes to standard output, and is
            // shown as an error footer in the config-check window, which is made visible first if
            // hidden.
            if (error) {
                errorSt = "Error while parsing string Config Amounts.\nFor roleName = " + roleData.idName
                        + ", LayoutName = " + roleData.getUserInterfaceLayoutName()
                        + ".\n    object            = MoneyControl"
                        + "\n    subObjectTypeList = Amounts"
                        + "\n    subObjectType     = Amount" + "\n";
                System.out.println(errorSt);
                if (!env.configCheckOutput.isVisible()) {
                    env.configCheckOutput.setVisible(true);
                }
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            } // if(error)

            // A cancel choice with value -1 is always appended last, even after a parse error, so
            // the dialog always offers a way out that yields -1.
            amountsTextArray.add(env.getUIEnv().globalTextButtonCancel);
            amountsValueArray.add(new Integer(-1));

            // Each button is configured only if the role layout has a MoneyControl Buttons/Button
            // entry with this name; otherwise its defaults, including visible false, stay.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", true)) {
                buttonDenyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", "Visible", true);
                // The LayoutOnRow value becomes the row used by the two-row and three-row modes.
                buttonDenyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", "LayoutOnRow", true);
                // Pos is read as a required value and becomes the offset used by layout mode None.
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", "Pos", true);
                buttonDenyPosX = pos.x;
                buttonDenyPosY = pos.y;
                // Text and Width are read as optional (the final false), and each only replaces
                // the layoutMake value when usable.
                String buttonDenyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", "Text", false);
                // An empty Text keeps the language string loaded in layoutMake.
                if (!buttonDenyTextNew.isEmpty()) {
                    buttonDenyText = buttonDenyTextNew;
                }
                int buttonDenyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Deny", "Width", false);
                // Only a positive Width replaces the configured width; zero or negative keeps the
                // value from layoutMake.
                if (buttonDenyWidthNew > 0) {
                    buttonDenyWidth = buttonDenyWidthNew;
                }
            }

            // Drop, and each button block after it, repeats the Deny steps with its own name and
            // fields, in alphabetical order.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", true)) {
                buttonDropVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", "Visible", true);
                buttonDropRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", "Pos", true);
                buttonDropPosX = pos.x;
                buttonDropPosY = pos.y;
                String buttonDropTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", "Text", false);
                if (!buttonDropTextNew.isEmpty()) {
                    buttonDropText = buttonDropTextNew;
                }
                int buttonDropWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Drop", "Width", false);
                if (buttonDropWidthNew > 0) {
                    buttonDropWidth = buttonDropWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", true)) {
                buttonFillVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", "Visible", true);
                buttonFillRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", "Pos", true);
                buttonFillPosX = pos.x;
                buttonFillPosY = pos.y;
                String buttonFillTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", "Text", false);
                if (!buttonFillTextNew.isEmpty()) {
                    buttonFillText = buttonFillTextNew;
                }
                int buttonFillWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Fill", "Width", false);
                if (buttonFillWidthNew > 0) {
                    buttonFillWidth = buttonFillWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", true)) {
                buttonFillStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", "Visible", true);
                buttonFillStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", "Pos", true);
                buttonFillStopPosX = pos.x;
                buttonFillStopPosY = pos.y;
                String buttonFillStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", "Text", false);
                if (!buttonFillStopTextNew.isEmpty()) {
                    buttonFillStopText = buttonFillStopTextNew;
                }
                int buttonFillStopWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "FillStop", "Width", false);
                if (buttonFillStopWidthNew > 0) {
                    buttonFillStopWidth = buttonFillStopWidthNew;
                }
            }

            // Give is one of the two buttons whose handler also opens the amount dialog, so its
            // visibility decides whether that dialog can be reached.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", true)) {
                buttonGiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", "Visible", true);
                buttonGiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", "Pos", true);
                buttonGivePosX = pos.x;
                buttonGivePosY = pos.y;
                String buttonGiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", "Text", false);
                if (!buttonGiveTextNew.isEmpty()) {
                    buttonGiveText = buttonGiveTextNew;
                }
                int buttonGiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Give", "Width", false);
                if (buttonGiveWidthNew > 0) {
                    buttonGiveWidth = buttonGiveWidthNew;
                }
            }
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", true)) {
                buttonHideVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", "Visible", true);
                buttonHideRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", "Pos", true);
                buttonHidePosX = pos.x;
                buttonHidePosY = pos.y;
                String buttonHideTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", "Text", false);
                if (!buttonHideTextNew.isEmpty()) {
                    buttonHideText = buttonHideTextNew;
                }
                int buttonHideWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Hide", "Width", false);
                if (buttonHideWidthNew > 0) {
                    buttonHideWidth = buttonHideWidthNew;
                }
            }

            // Info in this block is the Info button of the row layouts, distinct from the
            // infoTextArea, which has no config entry.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", true)) {
                buttonInfoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", "Visible", true);
                buttonInfoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", "Pos", true);
                buttonInfoPosX = pos.x;
                buttonInfoPosY = pos.y;
                String buttonInfoTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", "Text", false);
                if (!buttonInfoTextNew.isEmpty()) {
                    buttonInfoText = buttonInfoTextNew;
                }
                int buttonInfoWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Info", "Width", false);
                if (buttonInfoWidthNew > 0) {
                    buttonInfoWidth = buttonInfoWidthNew;
                }
            }
            
            // Receive follows the same pattern; its width read in layoutMake uses the call without
            // the trailing flag, and the role layout can still replace it here.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", true)) {
                buttonReceiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", "Visible", true);
                buttonReceiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", "Pos", true);
                buttonReceivePosX = pos.x;
                buttonReceivePosY = pos.y;
                String buttonReceiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", "Text", false);
                if (!buttonReceiveTextNew.isEmpty()) {
                    buttonReceiveText = buttonReceiveTextNew;
                }
                int buttonReceiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Receive", "Width", false);
                if (buttonReceiveWidthNew > 0) {
                    buttonReceiveWidth = buttonReceiveWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", true)) {
                buttonRequestVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", "Visible", true);
                buttonRequestRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", "Pos", true);
                buttonRequestPosX = pos.x;
                buttonRequestPosY = pos.y;
                String buttonRequestTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", "Text", false);
                if (!buttonRequestTextNew.isEmpty()) {
                    buttonRequestText = buttonRequestTextNew;
                }
                int buttonRequestWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Request", "Width", false);
                if (buttonRequestWidthNew > 0) {
                    buttonRequestWidth = buttonRequestWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", true)) {
                buttonStoreVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", "Visible", true);
                buttonStoreRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", "Pos", true);
                buttonStorePosX = pos.x;
                buttonStorePosY = pos.y;
                String buttonStoreTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", "Text", false);
                if (!buttonStoreTextNew.isEmpty()) {
                    buttonStoreText = buttonStoreTextNew;
                }
                int buttonStoreWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Store", "Width", false);
                if (buttonStoreWidthNew > 0) {
                    buttonStoreWidth = buttonStoreWidthNew;
                }
            }

            // Take is the last block, so after this point every visible flag, row, offset, text
            // and width is final for layoutMake.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", true)) {
                buttonTakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", "Visible", true);
                buttonTakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", "Pos", true);
                buttonTakePosX = pos.x;
                buttonTakePosY = pos.y;
                String buttonTakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", "Text", false);
                if (!buttonTakeTextNew.isEmpty()) {
                    buttonTakeText = buttonTakeTextNew;
                }
                int buttonTakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(),
                        roleData.getUserInterfaceLayoutConfigElement(), "MoneyControl", "Buttons", "Button", "Take", "Width", false);
                if (buttonTakeWidthNew > 0) {
                    buttonTakeWidth = buttonTakeWidthNew;
                }
            }
        }
    } // parseUIConfig()

    /*--------------------------------------------------------------------------------------------------------

        Uppdate layout

    --------------------------------------------------------------------------------------------------------*/

    private volatile boolean  uppdateLayout = false;
    
    /**
     * Requests a re-run of layoutUpdate on the next gameLoopDo, which lets another thread change
     * offsets or rows without touching the components itself.
     */
    public void setUppdateLayout(final boolean uppdateLayout) {
        this.uppdateLayout = uppdateLayout;
    }
    
    /*--------------------------------------------------------------------------------------------------------

        GameLoop

    --------------------------------------------------------------------------------------------------------*/
    
    public void gameLoopDo() {
        // Called repeatedly by an outside loop; each call handles every pending button flag once
        // in a fixed order, then a pending layout request, so button actions precede the relayout
        // in the same pass.
        try {
            // Each flag is raised by actionPerformed on the Swing event thread and cleared by its
            // handler here; the volatile fields make the raised value visible to whichever thread
            // calls this method.
            if (uiEvent_ButtonDenyPressed) {
                gameLoopDo_ButtonDenyPressed();
            }
            
            if (uiEvent_ButtonDropPressed) {
                gameLoopDo_ButtonDropPressed();
            }

            if (uiEvent_ButtonFillPressed) {
                gameLoopDo_ButtonFillPressed();
            }

            if (uiEvent_ButtonFillStopPressed) {
                gameLoopDo_ButtonFillStopPressed();
            }
            
            if (uiEvent_ButtonGivePressed) {
                gameLoopDo_ButtonGivePressed();
            }
            
            if (uiEvent_ButtonHidePressed) {
                gameLoopDo_ButtonHidePressed();
            }
            
            if (uiEvent_ButtonInfoPressed) {
                gameLoopDo_ButtonInfoPressed();
            }
            
            if (uiEvent_ButtonReceivePressed) {
                gameLoopDo_ButtonReceivePressed();
            }
            
            if (uiEvent_ButtonRequestPressed) {
                gameLoopDo_ButtonRequestPressed();
            }

            if (uiEvent_ButtonStorePressed) {
                gameLoopDo_ButtonStorePressed();
            }

            if (uiEvent_ButtonTakePressed) {
                gameLoopDo_ButtonTakePressed();
            }

            // The request flag is cleared before the relayout, so a new request set while
            // layoutUpdate runs is kept for the next pass.
            if (uppdateLayout) {
                this.uppdateLayout = false;
                this.layoutUpdate();
            }
            
        } catch (Exception e) {
            System.out.println("ERROR: MoneyPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    } // gameLoopDo()

    /*--------------------------------------------------------------------------------------------------------

        Events

    --------------------------------------------------------------------------------------------------------*/

    private volatile boolean uiEvent_ButtonDenyPressed = false;
    /**
     * One pending flag per button; at most one press per button can be pending because
     * actionPerformed disables the button until its handler re-enables it.
     */
    private volatile boolean uiEvent_ButtonDropPressed = false;
    private volatile boolean uiEvent_ButtonFillPressed = false;
    private volatile boolean uiEvent_ButtonFillStopPressed = false;
    private volatile boolean uiEvent_ButtonGivePressed = false;
    private volatile boolean uiEvent_ButtonHidePressed = false;
    private volatile boolean uiEvent_ButtonInfoPressed = false;
    private volatile boolean uiEvent_ButtonReceivePressed = false;
    private volatile boolean uiEvent_ButtonRequestPressed = false;
    private volatile boolean uiEvent_ButtonTakePressed = false;
    private volatile boolean uiEvent_ButtonStorePressed = false;

    /**
     * Does no work itself: it identifies the button by reference, raises its flag and disables it,
     * leaving the real action to gameLoopDo.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Identity comparison is enough because each field holds the one JButton instance created
        // for it; buttons that were never created are null and never match a real source.
        if(e.getSource() == buttonDeny) {
            uiEvent_ButtonDenyPressed = true;
            // Disabling here stops further presses from reaching the panel until gameLoopDo has
            // handled this one.
            buttonDeny.setEnabled(false);
        } else {
            if(e.getSource() == buttonDrop) {
                uiEvent_ButtonDropPressed = true;
                buttonDrop.setEnabled(false);
            } else {
                if(e.getSource() == buttonFill) {
                    uiEvent_ButtonFillPressed = true;
                    buttonFill.setEnabled(false);
                } else {
                    if(e.getSource() == buttonFillStop) {
                        uiEvent_ButtonFillStopPressed = true;
                        buttonFillStop.setEnabled(false);
                    } else {
                        if(e.getSource() == buttonGive) {
                            uiEvent_ButtonGivePressed = true;
                            buttonGive.setEnabled(false);
                        } else {
                            if(e.getSource() == buttonHide) {
                                uiEvent_ButtonHidePressed = true;
                                buttonHide.setEnabled(false);
                            } else {
                                if(e.getSource() == buttonInfo) {
                                    uiEvent_ButtonInfoPressed = true;
                                    buttonInfo.setEnabled(false);
                                } else {
                                    if(e.getSource() == buttonReceive) {
                                        uiEvent_ButtonReceivePressed = true;
                                        buttonReceive.setEnabled(false);
                                    } else {
                                        if(e.getSource() == buttonRequest) {
                                            uiEvent_ButtonRequestPressed = true;
                                            buttonRequest.setEnabled(false);
                                        } else {
                                            if(e.getSource() == buttonStore) {
                                                uiEvent_ButtonStorePressed = true;
                                                buttonStore.setEnabled(false);
                                            } else {
                                                if(e.getSource() == buttonTake) {
                                                    uiEvent_ButtonTakePressed = true;
                                                    buttonTake.setEnabled(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    } // actionPerformed(...)

    /**
     * Clears the flag first so the press is handled once, forwards it to the money manager, asks
     * for an amount, and only then re-enables the button; if any step throws, the button stays
     * disabled.
     */
    public void gameLoopDo_ButtonDenyPressed() {
        uiEvent_ButtonDenyPressed = false;

        moneyMgrClient.buttonDenyPressed();
        // The modal dialog blocks the calling thread until the user picks an amount, cancels or
        // closes it.
        openAmountSelectionDialog();
        this.buttonDeny.setEnabled(true);
    } // gameLoopDo_ButtonDenyPressed()

    /**
     * Drop and the handlers after it share the Deny pattern without the amount dialog: clear flag,
     * call the manager, re-enable.
     */
    public void gameLoopDo_ButtonDropPressed() {
        uiEvent_ButtonDropPressed = false;

        moneyMgrClient.buttonDropPressed();
        this.buttonDrop.setEnabled(true);
    } // gameLoopDo_ButtonDropPressed()

    public void gameLoopDo_ButtonFillPressed() {
        uiEvent_ButtonFillPressed = false;

        moneyMgrClient.buttonFillPressed();
        this.buttonFill.setEnabled(true);
    } // gameLoopDo_ButtonFillPressed()

    public void gameLoopDo_ButtonFillStopPressed() {
        uiEvent_ButtonFillStopPressed = false;

        moneyMgrClient.buttonFillStopPressed();
        this.buttonFillStop.setEnabled(true);
    } // gameLoopDo_ButtonFillStopPressed()

    /**
     * Like Deny, Give calls the manager first and then opens the amount dialog, leaving the chosen
     * value in amountSelectedValue.
     */
    public void gameLoopDo_ButtonGivePressed() {
        uiEvent_ButtonGivePressed = false;
        // Open dialog for amount
        moneyMgrClient.buttonGivePressed();
        // The result is not returned; it is stored in amountSelectedValue, with -1 for cancel or
        // close.
        openAmountSelectionDialog();
        this.buttonGive.setEnabled(true);
    } // gameLoopDo_ButtonGivePressed()

    public void gameLoopDo_ButtonHidePressed() {
        uiEvent_ButtonHidePressed = false;

        moneyMgrClient.buttonHidePressed();
        this.buttonHide.setEnabled(true);
    } // gameLoopDo_ButtonHidePressed()

    public void gameLoopDo_ButtonInfoPressed() {
        uiEvent_ButtonInfoPressed = false;

        moneyMgrClient.buttonInfoPressed();
        this.buttonInfo.setEnabled(true);
    } // gameLoopDo_ButtonInfoPressed()

    public void gameLoopDo_ButtonReceivePressed() {
        uiEvent_ButtonReceivePressed = false;
        
        moneyMgrClient.buttonReceivePressed();
        this.buttonReceive.setEnabled(true);
    } // gameLoopDo_ButtonReceivePressed()
    
    public void gameLoopDo_ButtonRequestPressed() {
        uiEvent_ButtonRequestPressed = false;
        
        moneyMgrClient.buttonRequestPressed();
        this.buttonRequest.setEnabled(true);
    } // gameLoopDo_ButtonRequestPressed()

    public void gameLoopDo_ButtonStorePressed() {
        uiEvent_ButtonStorePressed = false;

        moneyMgrClient.buttonStorePressed();
        this.buttonStore.setEnabled(true);
    } // gameLoopDo_ButtonStorePressed()

    public void gameLoopDo_ButtonTakePressed() {
        uiEvent_ButtonTakePressed = false;

        moneyMgrClient.buttonTakePressed();
        this.buttonTake.setEnabled(true);
    } // gameLoopDo_ButtonTakePressed()


    /*--------------------------------------------------------------------------------------------------------

        Specific dialogs

    --------------------------------------------------------------------------------------------------------*/

    private String amountSelectLabelSt = "Select the amount";
    private String amountSelectTextSt = "Select the amount";
    /**
     * Holds the value of the last amount choice: the configured Value of the chosen entry, or -1
     * for the cancel entry or a closed dialog.
     */
    private int amountSelectedValue = 0;
    /**
     * Parallel lists of button labels and amounts filled by parseUIConfig; the last entry is
     * always the cancel text with value -1 when a role is set.
     */
    private ArrayList<String>    amountsTextArray = new ArrayList<>();
    private ArrayList<Integer>   amountsValueArray = new ArrayList<>();

    /**
     * Shows one dialog button per amount text, with the first entry as the default, and maps the
     * chosen button index back to its amount.
     */
    private void openAmountSelectionDialog() {
        // With a custom options array, JOptionPane shows these objects as the buttons and ignores
        // the option type, so the YES_NO_CANCEL value below does not limit the choices.
        Object[] options = this.amountsTextArray.toArray();
        // The frame from ui2DMgr parents and centres the dialog; the method returns the index of
        // the pressed button or JOptionPane.CLOSED_OPTION, which is -1.
        int i = JOptionPane.showOptionDialog(this.ui2DMgr.getFrame2D(),
                this.amountSelectTextSt,
                this.amountSelectLabelSt,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,				//do not use a custom Icon
                options,
                options[0]);	//default button title
        // Closing the dialog counts as cancel
        this.amountSelectedValue = i < 0 ? -1 : this.amountsValueArray.get(i).intValue();
    }

    /*--------------------------------------------------------------------------------------------------------

        Help functions

    --------------------------------------------------------------------------------------------------------*/

    protected static ImageIcon createImageIcon(String ref) {

        // Resolves ref against the current working directory as a file URL; if that directory is
        // named SystemLogs, its parent is used instead, and any I/O failure yields null.
        String path = "";
        String urlSt = "";
        URL imgURL = null;
        try {
            // getCanonicalPath can throw IOException, which sends control to the catch block
            // below.
            path = new File(".").getCanonicalPath();

            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath(path);

            // For example a working directory /game/SystemLogs becomes /game before ref is
            // appended; the match ignores case.
            if (lastDir.equalsIgnoreCase("SystemLogs")) {
                path = fileTools.removeLastDirInPath(path);
            }
            // FileTools joins the directory and the relative reference into the file path that the
            // URL is built from.
            urlSt = fileTools.appendPathAndName(path, ref);
            // A malformed result throws MalformedURLException, a subclass of IOException, so it
            // too is handled by the catch block below.
            imgURL = new URL("file:///" + urlSt);

            if (imgURL != null) {
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
        }
        catch (IOException e) {
            // The message prints the URL built so far, which is still null when the failure
            // happened before the URL was made.
            System.out.println("MoneyPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }

    /**
     * Combo box UI that keeps the basic look but supplies its own arrow button.
     */
    static class MyComboBoxUI extends BasicComboBoxUI {

        /**
         * Static factory in the form Swing uses to create UI delegates, returning a fresh instance
         * per component.
         */
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }

        @Override
        protected JButton createArrowButton() {
            // The arrow button always points south, drawn by the basic arrow button class.
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }

    } // MyComboBoxUI

} // MoneyPanel
