/*
 * Builds a Swing panel that shows a supply amount, an info text area and up to sixteen action
 * buttons, and forwards each button press to SupplyMgrClient. The owner injects the environment,
 * managers and session objects through setters, then calls doInit. doInit runs layoutMake, which
 * loads texts and widths, applies the role's layout config and creates the components, and then
 * layoutUpdate, which places the buttons according to the chosen layout mode. A click on the Swing
 * event thread only sets a volatile flag and disables its button. When gameLoopDo is called, it
 * consumes each flag, calls the matching manager method and re-enables the button. The Give action
 * also opens a modal dialog listing the amounts parsed from the role layout.
 */
package weldelor.client.ui2D.tracer.supply;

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
 * Each button field stays null unless its visible flag was true when layoutMake ran. Later code
 * reaches a button only behind that same flag, or through a click that can only come from a
 * created button. The flags therefore must not change between layoutMake and any later
 * layoutUpdate.
 */
public class SupplyPanel extends JPanel implements ActionListener {
        
    // Basic
    private Integer roleIDNr = new Integer (-1);
    /**
     * Source of language strings, UI integers, the button layout mode and the shared button
     * height, all through getUIEnv. layoutMake dereferences it first, so setEnv must be called
     * before doInit.
     */
    private Environment env;
    /**
     * Supplies the session config tool that parseUIConfig queries for panel and button layout
     * values. It is needed only when roleIDNr is above -1.
     */
    private Managers mgrs;
    /**
     * Provides the main background and border colours that layoutMake applies to the panel and to
     * every child component.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Its frame is the parent of the modal amount dialog in openAmountSelectionDialog, so it must
     * be set before any Give press is handled.
     */
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    /**
     * parseUIConfig looks up the RoleData for roleIDNr in this object's role storage. That role's
     * layout name and config element drive every layout value read.
     */
    private SessionData sessionData;
    private TracerMgrClient tracerMgr;
    /**
     * Receives every button action from the gameLoopDo handlers, on whichever thread calls
     * gameLoopDo rather than inside actionPerformed.
     */
    private SupplyMgrClient supplyMgrClient;
    private Element uiConfigElement;
    
    /**
     * The initial value of -1 makes parseUIConfig skip every role lookup. The panel then keeps its
     * default bounds and all buttons stay hidden, because every visible flag defaults to false.
     * Set a real id before doInit to apply the role layout.
     */
    public void setRoleIDNr(Integer value){
        roleIDNr = value;
    }
    
    public void setEnv(Environment value){
        env = value;
    }
    
    public void setManagers(Managers managers){
        mgrs = managers;       
    }   
    
    public void setUI2DEnv(UI2DEnv value){
        ui2DEnv = value;        
    }

    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr value){
        ui2DMgr = value;        
    } 
    
    public void setSessionDataMgr(SessionDataMgr value){
        sessionDataMgr = value;        
    }
    public SessionDataMgr getSessionDataMgr(){
        return sessionDataMgr;        
    }  
    
    public void setSessionData(SessionData value){
        sessionData = value;
    }
    public SessionData getSessionData(){
        return sessionData;
    }
    
    public void setTracerMgr(TracerMgrClient value){
        tracerMgr = value;
    }

    public TracerMgrClient getTracerMgr() {
        return tracerMgr;
    }
    
    public void setSupplyMgrClient(SupplyMgrClient mgr){
        supplyMgrClient = mgr;
    }
    
    public void setUIConfigElement(Element element){
        uiConfigElement = element;
    }
    
    public Element geUIConfigElement(){
        return uiConfigElement;
    }
        
    // Init
    public void doInit(){     
        // Order matters here. layoutUpdate reads the visible flags and button fields that
        // layoutMake fills in, so running it first would position nothing. layoutMake also needs
        // env, ui2DEnv and, for a role id above -1, sessionData and mgrs to be set beforehand.
        layoutMake();
        layoutUpdate();    
    }    
    
    // de-Constructor,   
    @Override
    protected void finalize() {
        // Called by the garbage collector when the panel is finalized; it runs the same two steps
        // as dispose, given objects before created ones.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    public void dispose(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    private void disposeAllGivenObjects(){
        
    }
    
    private void disposeAllCreatedObjects(){
                      
    }   
    
    // Close
    public void close(){
        // Follows the same order as dispose: objects handed in through setters come before those
        // the panel built itself.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    private void closeAllGivenObjects(){
                     
    }
    
    private void closeAllCreatedObjects(){
        
    }

    // UI config
    public int panelPosX = 3; // global position of panel node
    /**
     * Panel bounds in the parent's coordinates. These defaults apply when roleIDNr is -1;
     * otherwise parseUIConfig replaces them with the role's SupplyControl Pos and Size before
     * layoutMake calls setBounds.
     */
    public int panelPosY = 260;
    public int panelSizeX = 350; // global size of panel
    public int panelSizeY = 160;
    
    // Supply amount
    public int supplyHaveVPanel_PosX = 7;
    /**
     * Shared row of the amount display. The caption label starts at x 7, y 15 with height 18, and
     * the amount label follows directly to its right.
     */
    public int supplyHaveVPanel_PosY = 15;
    public int supplyHaveVPanel_SizeY = 18;
    
    /**
     * Caption label whose text comes from the HaveAmountLabel language key; its width is read from
     * HaveAmountLabelWidth in layoutMake, which overrides the default of 70.
     */
    public JLabel supplyHaveLabelLabel;
    public int supplyHaveLabelLabel_SizeX = 70;
    
    /**
     * Shows prefix, amount and suffix joined by single spaces. For example, with prefix "$",
     * amount "000" and an empty suffix, the text is "$ 000 " including a trailing space.
     */
    public JLabel supplyHaveAmountLabel;
    public String supplyHaveBeforAmountText = "$";
    public String supplyHaveAmountText = "000";
    public String supplyHaveAfterAmountText = "";
    public int supplyHaveAmountLabel_SizeX = 50;    
    
    // Status
    public JTextArea infoTextArea; 
    /**
     * Fixed bounds for the info text area. It sits at y 34, just below the amount row, which ends
     * at y 33 (15 + 18). parseUIConfig does not change these values.
     */
    public int infoTextArea_PosX = 6; 
    public int infoTextArea_PosY = 34; 
    public int infoTextArea_SizeX = 300; 
    public int infoTextArea_SizeY = 35; 
    
    // Buttons
    public boolean buttonVPanelVisible = true;
    /**
     * Origin of the button area inside the panel, and the gap in pixels between neighbouring
     * buttons and between rows. Every layout mode starts placing buttons from (5, 73).
     */
    public int buttonVPanelPosX = 5;
    public int buttonVPanePosY = 73;
    public int buttonVPanePosGap = 1;    
    /**
     * Initialised from a static constant declared below. This works because static fields are set
     * when the class loads, before any instance field initialiser runs. layoutMake later replaces
     * it with the configured ButtonLayout value.
     */
    public int buttonVPanelLayout = buttonVPaneOrientationThreeRows;
    
    /**
     * Mode codes compared in layoutUpdate. None uses each button's own Pos offset, Vertical stacks
     * buttons in one column, Horizontal lines them up in one row, and TwoRows and ThreeRows
     * distribute them by each button's Row value. A value matching none of these leaves every
     * button at its current location.
     */
    public static int buttonVPaneOrientationNone = 0; // Buttons placed on arbiter x/y possition        
    public static int buttonVPaneOrientationVertical = 1;
    public static int buttonVPaneOrientationHorizontal = 2;
    public static int buttonVPaneOrientationTwoRows = 3;
    public static int buttonVPaneOrientationThreeRows = 4;
    
    /**
     * Every button has the same group of settings. Visible decides whether layoutMake creates it,
     * PosX/PosY are offsets used only in mode None, Width is its pixel width and its horizontal
     * step in the row modes, Row picks the row in TwoRows/ThreeRows, and Text is its label.
     */
    public JButton buttonDeny;
    public boolean buttonDenyVisible = false; 
    public int buttonDenyPosX = 250;
    public int buttonDenyPosY = 0;
    public int buttonDenyWidth = 60;
    /**
     * Default rows put Drop, Fill, FillStop, Hide, Store and Take on row 1; Give, Make, Receive
     * and Request on row 2; and Deny, Destroy, Equip, Info, UnEquip and Use on row 3. A role's
     * LayoutOnRow value replaces these.
     */
    public int buttonDenyRow = 3;
    /**
     * Empty until layoutMake loads the language string. A non-empty role Text then overrides it
     * inside parseUIConfig.
     */
    public String buttonDenyText = "";

    public JButton buttonDestroy;
    public boolean buttonDestroyVisible = false; 
    public int buttonDestroyPosX = 250;
    public int buttonDestroyPosY = 0;
    public int buttonDestroyWidth = 60;
    public int buttonDestroyRow = 3;
    public String buttonDestroyText = "";

    public JButton buttonDrop;
    public boolean buttonDropVisible = false; 
    public int buttonDropPosX = 250;
    public int buttonDropPosY = 0;
    public int buttonDropWidth = 60;
    public int buttonDropRow = 1;
    public String buttonDropText = ""; 
    
    public JButton buttonEquip;
    public boolean buttonEquipVisible = false; 
    public int buttonEquipPosX = 160;
    public int buttonEquipPosY = 0;
    public int buttonEquipWidth = 80;
    public int buttonEquipRow = 3;
    public String buttonEquipText = ""; 
    
    public JButton buttonFill;
    public boolean buttonFillVisible = false; 
    public int buttonFillPosX = 250;
    public int buttonFillPosY = 0;
    public int buttonFillWidth = 50;
    public int buttonFillRow = 1;
    public String buttonFillText = "";    
    
    public JButton buttonFillStop;
    public boolean buttonFillStopVisible = false; 
    public int buttonFillStopPosX = 250;
    public int buttonFillStopPosY = 0;
    public int buttonFillStopWidth = 80;
    public int buttonFillStopRow = 1;
    public String buttonFillStopText = "";    
    
    public JButton buttonGive;
    public boolean buttonGiveVisible = false; 
    public int buttonGivePosX = 90;
    public int buttonGivePosY = 0;
    public int buttonGiveWidth = 60;
    public int buttonGiveRow = 2;
    public String buttonGiveText = "";
    
    public JButton buttonHide;
    public boolean buttonHideVisible = false; 
    public int buttonHidePosX = 250;
    public int buttonHidePosY = 0;
    public int buttonHideWidth = 60;
    public int buttonHideRow = 1;
    public String buttonHideText = "";  

    public JButton buttonInfo;
    public boolean buttonInfoVisible = false; 
    public int buttonInfoPosX = 160;
    public int buttonInfoPosY = 0;
    public int buttonInfoWidth = 80;
    public int buttonInfoRow = 3;
    public String buttonInfoText = "";  

    public JButton buttonMake;
    public boolean buttonMakeVisible = false; 
    public int buttonMakePosX = 250;
    public int buttonMakePosY = 0;
    public int buttonMakeWidth = 60;
    public int buttonMakeRow = 2;
    public String buttonMakeText = "";    
    
    public JButton buttonReceive;
    public boolean buttonReceiveVisible = false; 
    public int buttonReceivePosX = 160;
    public int buttonReceivePosY = 0;
    public int buttonReceiveWidth = 80;
    public int buttonReceiveRow = 2;
    public String buttonReceiveText = ""; 
    
    public JButton buttonRequest;
    public boolean buttonRequestVisible = false; 
    public int buttonRequestPosX = 0;
    public int buttonRequestPosY = 0;
    public int buttonRequestWidth = 80;
    public int buttonRequestRow = 2;
    public String buttonRequestText = ""; 

    public JButton buttonStore;
    public boolean buttonStoreVisible = false; 
    public int buttonStorePosX = 250;
    public int buttonStorePosY = 0;
    public int buttonStoreWidth = 60;
    public int buttonStoreRow = 1;
    public String buttonStoreText = ""; 

    public JButton buttonTake;
    public boolean buttonTakeVisible = false; 
    public int buttonTakePosX = 250;
    public int buttonTakePosY = 0;
    public int buttonTakeWidth = 70;
    public int buttonTakeRow = 1;
    public String buttonTakeText = ""; 

    public JButton buttonUse;
    public boolean buttonUseVisible = false; 
    public int buttonUsePosX = 250;
    public int buttonUsePosY = 0;
    public int buttonUseWidth = 60;
    public int buttonUseRow = 3;
    public String buttonUseText = ""; 
    
    public JButton buttonUnEquip;
    public boolean buttonUnEquipVisible = false; 
    public int buttonUnEquipPosX = 160;
    public int buttonUnEquipPosY = 0;
    public int buttonUnEquipWidth = 80;
    public int buttonUnEquipRow = 3;
    public String buttonUnEquipText = ""; 

    // Init
    public void layoutMake(){                  
        
        // Load Text
        buttonDenyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDeny");
        // All sixteen labels are read from the language config before parseUIConfig runs, so the
        // role layout can overwrite them with its own non-empty Text values. Reversing the order
        // would let the language file win over the role.
        buttonDestroyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDestroy"); 
        buttonDropText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDrop"); 
        buttonEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonEquip"); 
        buttonFillText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonFill"); 
        buttonFillStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonFillStop");         
        buttonGiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonGive");         
        buttonHideText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonHide");         
        buttonInfoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonInfo");         
        buttonMakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonMake");    
        buttonReceiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonReceive");           
        buttonRequestText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonRequest");           
        buttonStoreText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonStore");         
        buttonTakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonTake"); 
        buttonUnEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonUnEquip"); 
        buttonUseText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonUse"); 
        
        // Load Width
        buttonDenyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDenyWidth",true);
        // Widths follow the same pattern: UI config values come first, then parseUIConfig may
        // replace each one with a role Width above zero. For example, a UI config width of 60 with
        // a role Width of 0 stays 60, while a role Width of 75 gives 75.
        buttonDestroyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDestroyWidth",true);
        buttonDropWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonDropWidth",true);
        buttonEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonEquipWidth",true);
        buttonFillWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonFillWidth",true);
        buttonFillStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonFillStopWidth",true);
        buttonGiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonGiveWidth",true);
        buttonHideWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonHideWidth",true);
        buttonInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonInfoWidth",true);
        buttonMakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonMakeWidth",true);
        buttonReceiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonReceiveWidth");
        buttonRequestWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonRequestWidth",true);
        buttonStoreWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonStoreWidth",true);
        buttonTakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonTakeWidth",true);
        buttonUnEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonUnEquipWidth",true);
        buttonUseWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonUseWidth",true); 
        
        // Parse config       
        parseUIConfig();        
        
        // Panel
        setBackground(ui2DEnv.colorMainBackground); 
        // setBounds runs only after parseUIConfig, because that call may replace panelPos and
        // panelSize with the role's values.
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);    
        // The BoxLayout set here is replaced by the null layout a few steps later, so the absolute
        // bounds given to each child are what takes effect.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The configured title is padded with one space on each side, and the inner empty border
        // adds 4 pixels on every side inside the titled frame.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                                    " " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "PanelLabel") + " "), 
                                    BorderFactory.createEmptyBorder(4,4,4,4))); 
        // With a null layout the panel never moves or resizes its children. Every label, text area
        // and button must receive explicit bounds or a location, which layoutMake and layoutUpdate
        // provide.
        setLayout(null);
        
        // Supply
        supplyHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.supply.SupplyPanel", "HaveAmountLabelWidth"); 
        // The prefix and suffix around the amount come from the language config and replace the
        // field defaults before the amount label text is built.
        supplyHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "HaveAmountPre");
        supplyHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "HaveAmountPost");
        // The amount label width is fixed at 50 here, whatever value the field held before.
        supplyHaveAmountLabel_SizeX = 50;
        
        // The caption label uses the width read from HaveAmountLabelWidth just above, so a longer
        // caption needs a larger configured width; the null layout will not grow the label.
        supplyHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "HaveAmountLabel"));
        supplyHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground); 
        supplyHaveLabelLabel.setBounds(supplyHaveVPanel_PosX, supplyHaveVPanel_PosY, supplyHaveLabelLabel_SizeX, supplyHaveVPanel_SizeY);
        add(supplyHaveLabelLabel);
        
        // The text is built once here from the prefix, the placeholder amount "000" and the
        // suffix, each separated by one space.
        supplyHaveAmountLabel = new JLabel(supplyHaveBeforAmountText + " " + supplyHaveAmountText + " " + supplyHaveAfterAmountText);
        supplyHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground); 
        // The amount label starts where the caption ends. For example, with a caption width of 70
        // it sits at x = 7 + 70 = 77, on the same y 15 and height 18.
        supplyHaveAmountLabel.setBounds(supplyHaveVPanel_PosX+supplyHaveLabelLabel_SizeX, supplyHaveVPanel_PosY, supplyHaveAmountLabel_SizeX, supplyHaveVPanel_SizeY);
        add(supplyHaveAmountLabel);
        
        // Info
        Font font = new Font("Arial", Font.PLAIN, 10);
        // The info area uses a plain 10-point Arial font and keeps the fixed bounds from its
        // fields, 300 by 35 at (6, 34).
        infoTextArea = new JTextArea();        
        infoTextArea.setBackground(ui2DEnv.colorMainBackground); 
        infoTextArea.setFont(font);
        infoTextArea.setBounds(infoTextArea_PosX, infoTextArea_PosY, infoTextArea_SizeX, infoTextArea_SizeY);
        // A line border in the main border colour wraps padding of 2, 5, 2 and 2 pixels (top,
        // left, bottom, right), so text does not touch the line.
        infoTextArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBorder),
                                BorderFactory.createEmptyBorder(2,5,2,2))); 
        add(infoTextArea);
        
        // Buttons
        buttonVPanelLayout = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.tracer.supply.SupplyPanel", "ButtonLayout",true);    
        
        // The layout mode was read just before this point. buttonVPanelVisible gates the whole
        // group, and each button is created only when its own flag is true. Buttons get only a
        // size here (their width by globalButtonHight); layoutUpdate gives them locations, so
        // until then they sit at (0, 0).
        if(buttonVPanelVisible) {
            
            // Creation order here is alphabetical and only fixes the order of children in the
            // container. The visual left-to-right or top-to-bottom order comes from layoutUpdate.
            if (buttonDenyVisible){
                buttonDeny = new JButton(buttonDenyText);
                buttonDeny.setSize(buttonDenyWidth, env.getUIEnv().globalButtonHight);
                buttonDeny.setBackground(ui2DEnv.colorMainBackground); 
                // Registering this panel as listener routes the click to actionPerformed, which
                // identifies the button by comparing the event source with the button fields.
                buttonDeny.addActionListener(this);
                add(buttonDeny);
            }
            
            if (buttonDestroyVisible){
                buttonDestroy = new JButton(buttonDestroyText);
                buttonDestroy.setSize(buttonDestroyWidth, env.getUIEnv().globalButtonHight);
                buttonDestroy.setBackground(ui2DEnv.colorMainBackground); 
                buttonDestroy.addActionListener(this);
                add(buttonDestroy);
            }
            
            if (buttonDropVisible){
                buttonDrop = new JButton(buttonDropText);
                buttonDrop.setSize(buttonDropWidth, env.getUIEnv().globalButtonHight);
                buttonDrop.setBackground(ui2DEnv.colorMainBackground); 
                buttonDrop.addActionListener(this);
                add(buttonDrop);
            }   
            
            if (buttonEquipVisible){
                buttonEquip = new JButton(buttonEquipText);
                buttonEquip.setSize(buttonEquipWidth, env.getUIEnv().globalButtonHight);
                buttonEquip.setBackground(ui2DEnv.colorMainBackground); 
                buttonEquip.addActionListener(this);
                add(buttonEquip);
            }  
            
            if (buttonFillVisible){
                buttonFill = new JButton(buttonFillText);
                buttonFill.setSize(buttonFillWidth, env.getUIEnv().globalButtonHight);
                buttonFill.setBackground(ui2DEnv.colorMainBackground); 
                buttonFill.addActionListener(this);
                add(buttonFill);
            }  
            
            if (buttonFillStopVisible){
                buttonFillStop = new JButton(buttonFillStopText);
                buttonFillStop.setSize(buttonFillStopWidth, env.getUIEnv().globalButtonHight);
                buttonFillStop.setBackground(ui2DEnv.colorMainBackground); 
                buttonFillStop.addActionListener(this);
                add(buttonFillStop);
            }  
            
            // Give is created like the others, but its handler also opens the amount dialog, so a
            // visible Give button makes the parsed amounts reachable.
            if (buttonGiveVisible){
                buttonGive = new JButton(buttonGiveText);
                buttonGive.setSize(buttonGiveWidth, env.getUIEnv().globalButtonHight);
                buttonGive.setBackground(ui2DEnv.colorMainBackground); 
                buttonGive.addActionListener(this);
                add(buttonGive);
            }  

            if (buttonHideVisible){
                buttonHide = new JButton(buttonHideText);
                buttonHide.setSize(buttonHideWidth, env.getUIEnv().globalButtonHight);
                buttonHide.setBackground(ui2DEnv.colorMainBackground); 
                buttonHide.addActionListener(this);
                add(buttonHide);
            }        
            
            if (buttonInfoVisible){
                buttonInfo = new JButton(buttonInfoText);
                buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
                buttonInfo.setBackground(ui2DEnv.colorMainBackground); 
                buttonInfo.addActionListener(this);
                add(buttonInfo);
            }       
            
            if (buttonMakeVisible){
                buttonMake = new JButton(buttonMakeText);
                buttonMake.setSize(buttonMakeWidth, env.getUIEnv().globalButtonHight);
                buttonMake.setBackground(ui2DEnv.colorMainBackground); 
                buttonMake.addActionListener(this);
                add(buttonMake);
            }    
            
            if (buttonRequestVisible){
                buttonRequest = new JButton(buttonRequestText);
                buttonRequest.setSize(buttonRequestWidth, env.getUIEnv().globalButtonHight);
                buttonRequest.setBackground(ui2DEnv.colorMainBackground); 
                buttonRequest.addActionListener(this);
                add(buttonRequest);
            }    
            
            if (buttonReceiveVisible){
                buttonReceive = new JButton(buttonReceiveText);
                buttonReceive.setSize(buttonReceiveWidth, env.getUIEnv().globalButtonHight);
                buttonReceive.setBackground(ui2DEnv.colorMainBackground); 
                buttonReceive.addActionListener(this);
                add(buttonReceive);
            }     
            
            if (buttonStoreVisible){
                buttonStore = new JButton(buttonStoreText);
                buttonStore.setSize(buttonStoreWidth, env.getUIEnv().globalButtonHight);
                buttonStore.setBackground(ui2DEnv.colorMainBackground); 
                buttonStore.addActionListener(this);
                add(buttonStore);
            }            
            
            if (buttonTakeVisible){
                buttonTake = new JButton(buttonTakeText);
                buttonTake.setSize(buttonTakeWidth, env.getUIEnv().globalButtonHight);
                buttonTake.setBackground(ui2DEnv.colorMainBackground); 
                buttonTake.addActionListener(this);
                add(buttonTake);
            }      
            
            if (buttonUnEquipVisible){
                buttonUnEquip = new JButton(buttonUnEquipText);
                buttonUnEquip.setSize(buttonUnEquipWidth, env.getUIEnv().globalButtonHight);
                buttonUnEquip.setBackground(ui2DEnv.colorMainBackground); 
                buttonUnEquip.addActionListener(this);
                add(buttonUnEquip);
            }   
            
            if (buttonUseVisible){
                buttonUse = new JButton(buttonUseText);
                buttonUse.setSize(buttonUseWidth, env.getUIEnv().globalButtonHight);
                buttonUse.setBackground(ui2DEnv.colorMainBackground); 
                buttonUse.addActionListener(this);
                add(buttonUse);
            } 
        }
    }
    
    /**
     * Places the already created buttons according to buttonVPanelLayout. It can run again after
     * construction, through setUppdateLayout and gameLoopDo, to reapply positions. It never
     * creates or removes buttons, so it relies on the visible flags being the same ones layoutMake
     * saw.
     */
    public void layoutUpdate(){
        if(buttonVPanelVisible){
                    
            // In mode None each button goes to the button-area origin plus its own configured Pos.
            // For example, Equip with its default Pos (160, 0) lands at (5 + 160, 73 + 0) = (165,
            // 73).
            if(buttonVPanelLayout == buttonVPaneOrientationNone){
                if (buttonMakeVisible)
                    buttonMake.setLocation(buttonVPanelPosX+buttonMakePosX, buttonVPanePosY+buttonMakePosY);

                if (buttonDestroyVisible)
                    buttonDestroy.setLocation(buttonVPanelPosX+buttonDestroyPosX, buttonVPanePosY+buttonDestroyPosY);

                if (buttonUseVisible)
                    buttonUse.setLocation(buttonVPanelPosX+buttonUsePosX, buttonVPanePosY+buttonUsePosY);

                if (buttonFillVisible)
                    buttonFill.setLocation(buttonVPanelPosX+buttonFillPosX, buttonVPanePosY+buttonFillPosY);
                
                if (buttonFillStopVisible)
                    buttonFillStop.setLocation(buttonVPanelPosX+buttonFillStopPosX, buttonVPanePosY+buttonFillStopPosY);

                if (buttonTakeVisible)
                    buttonTake.setLocation(buttonVPanelPosX+buttonTakePosX, buttonVPanePosY+buttonTakePosY);

                if (buttonDropVisible)
                    buttonDrop.setLocation(buttonVPanelPosX+buttonDropPosX, buttonVPanePosY+buttonDropPosY);

                if (buttonStoreVisible)
                    buttonStore.setLocation(buttonVPanelPosX+buttonStorePosX, buttonVPanePosY+buttonStorePosY);

                if (buttonHideVisible)
                    buttonHide.setLocation(buttonVPanelPosX+buttonHidePosX, buttonVPanePosY+buttonHidePosY);

                if (buttonRequestVisible)
                    buttonRequest.setLocation(buttonVPanelPosX+buttonRequestPosX, buttonVPanePosY+buttonRequestPosY);

                if (buttonGiveVisible)
                    buttonGive.setLocation(buttonVPanelPosX+buttonGivePosX, buttonVPanePosY+buttonGivePosY);

                if (buttonDenyVisible)
                    buttonDeny.setLocation(buttonVPanelPosX+buttonDenyPosX, buttonVPanePosY+buttonDenyPosY);

                if (buttonReceiveVisible)
                    buttonReceive.setLocation(buttonVPanelPosX+buttonReceivePosX, buttonVPanePosY+buttonReceivePosY);
                
                if (buttonEquipVisible)
                    buttonEquip.setLocation(buttonVPanelPosX+buttonEquipPosX, buttonVPanePosY+buttonEquipPosY);
                
                if (buttonUnEquipVisible)
                    buttonUnEquip.setLocation(buttonVPanelPosX+buttonUnEquipPosX, buttonVPanePosY+buttonUnEquipPosY);

                if (buttonInfoVisible)
                    buttonInfo.setLocation(buttonVPanelPosX+buttonInfoPosX, buttonVPanePosY+buttonInfoPosY);
                
            }
            
            // In Horizontal mode all buttons share one row at y 73. After each visible button, x
            // advances by that button's width plus the gap, so hidden buttons leave no hole. With
            // Make and Destroy both 60 wide and gap 1, Make sits at x 5, Destroy at 66, and the
            // next button at 127.
            if(buttonVPanelLayout == buttonVPaneOrientationHorizontal){
    
                // In every mode the placement order is Make, Destroy, Use, Fill, FillStop, Take,
                // Drop, Store, Hide, Request, Give, Deny, Receive, Equip, UnEquip, Info. This
                // differs from the creation order in layoutMake, and moving a block here changes
                // where that button appears.
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                if (buttonMakeVisible){
                    buttonMake.setLocation(x, y);
                    x += buttonVPanePosGap + buttonMakeWidth;
                }
                if (buttonDestroyVisible){
                    buttonDestroy.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDestroyWidth;
                }
                if (buttonUseVisible){
                    buttonUse.setLocation(x, y);
                    x += buttonVPanePosGap + buttonUseWidth;
                }
                if (buttonFillVisible){
                    buttonFill.setLocation(x, y);
                    x += buttonVPanePosGap + buttonFillWidth;
                }
                if (buttonFillStopVisible){
                    buttonFillStop.setLocation(x, y);
                    x += buttonVPanePosGap + buttonFillStopWidth;
                }
                if (buttonTakeVisible){
                    buttonTake.setLocation(x, y);
                    x += buttonVPanePosGap + buttonTakeWidth;
                }
                if (buttonDropVisible){
                    buttonDrop.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDropWidth;
                }
                if (buttonStoreVisible){
                    buttonStore.setLocation(x, y);
                    x += buttonVPanePosGap + buttonStoreWidth;
                }
                if (buttonHideVisible){
                    buttonHide.setLocation(x, y);
                    x += buttonVPanePosGap + buttonHideWidth;
                }
                if (buttonRequestVisible){
                    buttonRequest.setLocation(x, y);
                    x += buttonVPanePosGap + buttonRequestWidth;
                }
                if (buttonGiveVisible){
                    buttonGive.setLocation(x, y);
                    x += buttonVPanePosGap + buttonGiveWidth;
                }
                if (buttonDenyVisible){
                    buttonDeny.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDenyWidth;
                }
                if (buttonReceiveVisible){
                    buttonReceive.setLocation(x, y);
                    x += buttonVPanePosGap + buttonReceiveWidth;
                }
                if (buttonEquipVisible){
                    buttonEquip.setLocation(x, y);
                    x += buttonVPanePosGap + buttonEquipWidth;
                }
                if (buttonUnEquipVisible){
                    buttonUnEquip.setLocation(x, y);
                    x += buttonVPanePosGap + buttonUnEquipWidth;
                }
                if (buttonInfoVisible){
                    buttonInfo.setLocation(x, y);
                    x += buttonVPanePosGap + buttonInfoWidth;
                }
            }
            
            // In Vertical mode x stays at 5 and y grows by the shared button height plus the gap.
            // With a height of 20 the third visible button sits at y = 73 + 2 × 21 = 115. Button
            // widths do not affect this mode.
            if(buttonVPanelLayout == buttonVPaneOrientationVertical){            
    
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                if (buttonMakeVisible){
                    buttonMake.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonDestroyVisible){
                    buttonDestroy.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonUseVisible){
                    buttonUse.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonFillVisible){
                    buttonFill.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonFillStopVisible){
                    buttonFillStop.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonTakeVisible){
                    buttonTake.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonDropVisible){
                    buttonDrop.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonStoreVisible){
                    buttonStore.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonHideVisible){
                    buttonHide.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonRequestVisible){
                    buttonRequest.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonGiveVisible){
                    buttonGive.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonDenyVisible){
                    buttonDeny.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonReceiveVisible){
                    buttonReceive.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonEquipVisible){
                    buttonEquip.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonUnEquipVisible){
                    buttonUnEquip.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                if (buttonInfoVisible){
                    buttonInfo.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
            }
                
            // TwoRows keeps a separate x cursor for each row. A Row value of 1 selects the top
            // row, and any other value, including the default 3, goes to the second row.
            if(buttonVPanelLayout == buttonVPaneOrientationTwoRows){            
    
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;

                int y1 = buttonVPanePosY;
                // The second row sits one button height plus one gap below the first. For example,
                // with a height of 20 and gap 1 it is at y 73 + 21 = 94.
                int y2 = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                if (buttonMakeVisible){
                    // Because each row has its own cursor, a row-1 button placed after row-2
                    // buttons still starts at x 5 if it is the first on its row.
                    if (buttonMakeRow == 1){
                        buttonMake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonMakeWidth;
                    }else{
                        buttonMake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonMakeWidth;
                    }
                }
                if (buttonDestroyVisible){
                    if (buttonDestroyRow == 1){
                        buttonDestroy.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDestroyWidth;
                    }else{
                        buttonDestroy.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDestroyWidth;
                    }    
                }
                if (buttonUseVisible){
                    if (buttonUseRow == 1){
                        buttonUse.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUseWidth;
                    }else{
                        buttonUse.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUseWidth;
                    }    
                }
                if (buttonFillVisible){
                    if (buttonFillRow == 1){
                        buttonFill.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillWidth;
                    }else{
                        buttonFill.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillWidth;
                    }    
                }
                if (buttonFillStopVisible){
                    if (buttonFillStopRow == 1){
                        buttonFillStop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillStopWidth;
                    }else{
                        buttonFillStop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillStopWidth;
                    }    
                }
                if (buttonTakeVisible){
                    if (buttonTakeRow == 1){
                        buttonTake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonTakeWidth;
                    }else{
                        buttonTake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonTakeWidth;
                    }    
                }
                if (buttonDropVisible){
                    if (buttonDropRow == 1){
                        buttonDrop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDropWidth;
                    }else{
                        buttonDrop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDropWidth;
                    }    
                }
                if (buttonStoreVisible){
                    if (buttonStoreRow == 1){
                        buttonStore.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonStoreWidth;
                    }else{
                        buttonStore.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonStoreWidth;
                    }    
                }
                if (buttonHideVisible){
                    if (buttonHideRow == 1){
                        buttonHide.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonHideWidth;
                    }else{
                        buttonHide.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonHideWidth;
                    }    
                }
                if (buttonRequestVisible){
                    if (buttonRequestRow == 1){
                        buttonRequest.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonRequestWidth;
                    }else{
                        buttonRequest.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonRequestWidth;
                    }    
                }
                if (buttonGiveVisible){
                    if (buttonGiveRow == 1){
                        buttonGive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonGiveWidth;
                    }else{
                        buttonGive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonGiveWidth;
                    }    
                }
                if (buttonDenyVisible){
                    if (buttonDenyRow == 1){
                        buttonDeny.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDenyWidth;
                    }else{
                        buttonDeny.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDenyWidth;
                    }    
                }
                if (buttonReceiveVisible){
                    if (buttonReceiveRow == 1){
                        buttonReceive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonReceiveWidth;
                    }else{
                        buttonReceive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonReceiveWidth;
                    }    
                }
                if (buttonEquipVisible){
                    if (buttonEquipRow == 1){
                        buttonEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonEquipWidth;
                    }else{
                        buttonEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonEquipWidth;
                    }    
                }
                if (buttonUnEquipVisible){
                    if (buttonUnEquipRow == 1){
                        buttonUnEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUnEquipWidth;
                    }else{
                        buttonUnEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUnEquipWidth;
                    }    
                }
                if (buttonInfoVisible){
                    if (buttonInfoRow == 1){
                        buttonInfo.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonInfoWidth;
                    }else{
                        buttonInfo.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonInfoWidth;
                    }    
                }
            }
            
            // ThreeRows is the field's initial mode. Row values 1 and 2 select the top and middle
            // rows, and any other value, including 0 or a negative number, falls to the third row.
            if(buttonVPanelLayout == buttonVPaneOrientationThreeRows){            
    
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;
                int x3 = buttonVPanelPosX;

                int y1 = buttonVPanePosY;
                // Each row is one button height plus the gap below the previous one. With a height
                // of 20 the rows sit at y 73, 94 and 115.
                int y2 = y1 +  env.getUIEnv().globalButtonHight + buttonVPanePosGap;
                int y3 = y2 +  env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                // Trace with the default rows and field widths, where only Make, Give and Request
                // are visible. Make goes to row 2 at x 5 and x2 becomes 66. Request goes to row 2
                // at x 66 and x2 becomes 147. Give then lands on row 2 at x 147.
                if (buttonMakeVisible){
                    if (buttonMakeRow == 1){
                        buttonMake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonMakeWidth;
                    }else if (buttonMakeRow == 2){
                        buttonMake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonMakeWidth;
                    }else{
                        buttonMake.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonMakeWidth;
                    }
                }
                if (buttonDestroyVisible){
                    if (buttonDestroyRow == 1){
                        buttonDestroy.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDestroyWidth;
                    }else if (buttonDestroyRow == 2){
                        buttonDestroy.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDestroyWidth;
                    }else{
                        buttonDestroy.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDestroyWidth;
                    }    
                }
                if (buttonUseVisible){
                    if (buttonUseRow == 1){
                        buttonUse.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUseWidth;
                    }else if (buttonUseRow == 2){
                        buttonUse.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUseWidth;
                    }else{
                        buttonUse.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonUseWidth;
                    }    
                }
                if (buttonFillVisible){
                    if (buttonFillRow == 1){
                        buttonFill.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillWidth;
                    }else if (buttonFillRow == 2){
                        buttonFill.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillWidth;
                    }else{
                        buttonFill.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonFillWidth;
                    }    
                }
                if (buttonFillStopVisible){
                    if (buttonFillStopRow == 1){
                        buttonFillStop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillStopWidth;
                    }else if (buttonFillStopRow == 2){
                        buttonFillStop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillStopWidth;
                    }else{
                        buttonFillStop.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonFillStopWidth;
                    }    
                }
                if (buttonTakeVisible){
                    if (buttonTakeRow == 1){
                        buttonTake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonTakeWidth;
                    }else if (buttonTakeRow == 2){
                        buttonTake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonTakeWidth;
                    }else{
                        buttonTake.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonTakeWidth;
                    }    
                }
                if (buttonDropVisible){
                    if (buttonDropRow == 1){
                        buttonDrop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDropWidth;
                    }else if (buttonDropRow == 2){
                        buttonDrop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDropWidth;
                    }else{
                        buttonDrop.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDropWidth;
                    }    
                }
                if (buttonStoreVisible){
                    if (buttonStoreRow == 1){
                        buttonStore.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonStoreWidth;
                    }else if (buttonStoreRow == 2){
                        buttonStore.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonStoreWidth;
                    }else{
                        buttonStore.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonStoreWidth;
                    }    
                }
                if (buttonHideVisible){
                    if (buttonHideRow == 1){
                        buttonHide.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonHideWidth;
                    }else if (buttonHideRow == 2){
                        buttonHide.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonHideWidth;
                    }else{
                        buttonHide.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonHideWidth;
                    }    
                }
                if (buttonRequestVisible){
                    if (buttonRequestRow == 1){
                        buttonRequest.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonRequestWidth;
                    }else if (buttonRequestRow == 2){
                        buttonRequest.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonRequestWidth;
                    }else{
                        buttonRequest.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonRequestWidth;
                    }    
                }
                if (buttonGiveVisible){
                    if (buttonGiveRow == 1){
                        buttonGive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonGiveWidth;
                    }else if (buttonGiveRow == 2){
                        buttonGive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonGiveWidth;
                    }else{
                        buttonGive.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonGiveWidth;
                    }    
                }
                if (buttonDenyVisible){
                    if (buttonDenyRow == 1){
                        buttonDeny.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDenyWidth;
                    }else if (buttonDenyRow == 2){
                        buttonDeny.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDenyWidth;
                    }else{
                        buttonDeny.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDenyWidth;
                    }    
                }
                if (buttonReceiveVisible){
                    if (buttonReceiveRow == 1){
                        buttonReceive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonReceiveWidth;
                    }else if (buttonReceiveRow == 2){
                        buttonReceive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonReceiveWidth;
                    }else{
                        buttonReceive.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonReceiveWidth;
                    }    
                }
                if (buttonEquipVisible){
                    if (buttonEquipRow == 1){
                        buttonEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonEquipWidth;
                    }else if (buttonEquipRow == 2){
                        buttonEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonEquipWidth;
                    }else{
                        buttonEquip.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonEquipWidth;
                    }    
                }
                    
                if (buttonUnEquipVisible){
                    if (buttonUnEquipRow == 1){
                        buttonUnEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUnEquipWidth;
                    }else if (buttonUnEquipRow == 2){
                        buttonUnEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUnEquipWidth;
                    }else{
                        buttonUnEquip.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonUnEquipWidth;
                    }    
                }
                    
                if (buttonInfoVisible){
                    if (buttonInfoRow == 1){
                        buttonInfo.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonInfoWidth;
                    }else if (buttonInfoRow == 2){
                        buttonInfo.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonInfoWidth;
                    }else{
                        buttonInfo.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonInfoWidth;
                    }    
                }
            }
        }
    }    
    
    /**
     * Reads the role-specific layout of the SupplyControl object: panel position and size, the
     * list of selectable amounts, and each button's visibility, row, position, text and width.
     * Everything is skipped when roleIDNr is -1 or lower, which leaves the field defaults. It runs
     * inside layoutMake, after the language texts and widths are loaded and before any component
     * is built.
     */
    private void parseUIConfig(){
        
        if (roleIDNr > -1 ){
            // The RoleData found for roleIDNr supplies the three arguments repeated in every
            // lookup below: its idName, its layout name and its layout config element.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            
            // Visible
            mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, 
                                                                roleData.getUserInterfaceLayoutName(), 
                                                                roleData.getUserInterfaceLayoutConfigElement(), 
                                                                "SupplyControl", 
                                                                "Visible",
                                                                true);

            // Pos
            Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, 
                                                                          roleData.getUserInterfaceLayoutName(), 
                                                                          roleData.getUserInterfaceLayoutConfigElement(), 
                                                                          "SupplyControl", 
                                                                          "Pos",
                                                                          true); 
            // Point.getX and Dimension.getWidth return doubles, so the casts convert them back to
            // the int fields that setBounds uses in layoutMake.
            panelPosX = (int)pos.getX();
            panelPosY = (int)pos.getY(); 

            // Size
            Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, 
                                                                                   roleData.getUserInterfaceLayoutName(), 
                                                                                   roleData.getUserInterfaceLayoutConfigElement(), 
                                                                                   "SupplyControl", 
                                                                                   "Size",
                                                                                   true); 
            // The panel size from the role replaces the 350 by 160 default. Children keep their
            // fixed bounds, so a smaller size can clip the info area or buttons.
            panelSizeX = (int)size.getWidth();
            panelSizeY = (int)size.getHeight();

            // Parse amounts
            amountSelectLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "AmountSelectLabel");
            // The dialog title and prompt come from the language config. Both lists are recreated
            // here so each run starts with fresh parallel lists, where index i in one matches
            // index i in the other.
            amountSelectTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.supply.SupplyPanel", "AmountSelectText");
            amountsTextArray = new ArrayList<>();
            amountsValueArray = new ArrayList<>();
            
            // Any exception during the amount parsing sets this flag, for example a Value
            // attribute that is not an integer. The failing entry is added to neither list,
            // because its number is parsed before either add, so both lists stay the same length.
            boolean error = false;
            try{
                // getElementsByTagName searches all descendants of the layout element, so an
                // Object element nested at any depth is found.
                NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");	
                Element objectElement;
                for (int object=0; object<objectList.getLength(); object++) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    // Name is compared case-insensitively. Setting the loop index to the list
                    // length ends the loop once this body finishes, so only the first
                    // SupplyControl object is used.
                    if (name.equalsIgnoreCase("SupplyControl")) {
                        object = objectList.getLength(); // Exit loop
                        NodeList subsNodeList = objectElement.getElementsByTagName("Amounts");
                        // Only the first Amounts element is read. An object without Amounts leaves
                        // both lists empty except for the cancel entry added afterwards.
                        if (subsNodeList.getLength() != 0){
                            Element subsElement = (Element) subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName("Amount");
                            for (int b=0; b<subNodeList.getLength(); b++) {
                                Element subElement = (Element) subNodeList.item(b);
                                String selectionText = subElement.getAttribute("Text");
                                String selectionValueSt = subElement.getAttribute("Value");
                                // Example: Amount elements with Text "One"/Value "1" and Text
                                // "Ten"/Value "10" give texts [One, Ten] and values [1, 10]. After
                                // the cancel entry is appended, they become [One, Ten, cancel
                                // text] and [1, 10, -1].
                                amountsValueArray.add(new Integer(selectionValueSt));
                                amountsTextArray.add(selectionText);
                            }
                        }
                    }
                }
            }catch(Exception e){
                error = true;
            }
            
            // On a parse error the message goes to standard output and to the config check window.
            // Layout setup then continues with whatever amounts were read before the failure.
            if (error){
                String errorSt = "Error while parsing string Config Amounts." +
                                        "\nFor roleName = " + roleData.idName + ", LayoutName = " + roleData.getUserInterfaceLayoutName() + "." +
                                        "\n    object            = SupplyControl" +
                                        "\n    subObjectTypeList = Amounts" +
                                        "\n    subObjectType     = Amount" +
                                        "\n";
                System.out.println(errorSt);
                // Visibility is checked first so a window that is already open is not shown again;
                // the footer text is set either way.
                if (env.configCheckOutput.isVisible() == false)
                    env.configCheckOutput.setVisible(true);
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
                     
            // The cancel entry is appended on every run, error or not, so once this method has run
            // with a role the dialog always has at least one option. Its value of -1 identifies a
            // choice of the cancel text.
            amountsTextArray.add(env.getUIEnv().globalTextButtonCancel);
            amountsValueArray.add(new Integer(-1));
            
            /* ----------------------------------------------------------
            *   Buttons
            * ----------------------------------------------------------
            */
            
            // Deny button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Deny",true)){

                // Visible
                buttonDenyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Deny", "Visible", true);

                // Layout Row
                buttonDenyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Deny", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Deny", "Pos", true);
                // Each button block runs only if the role layout has a Button entry with that name
                // under SupplyControl/Buttons. Without it the button keeps its defaults, including
                // Visible false, so layoutMake does not create it. Inside the block, Visible,
                // LayoutOnRow and Pos are taken as given. The pos variable from the panel lookup
                // is reused and overwritten before each read.
                buttonDenyPosX = (int)pos.getX();
                buttonDenyPosY = (int)pos.getY();
                
                // Text               
                String buttonDenyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Deny", "Text", false);
                // An empty configured text keeps the language string loaded in layoutMake, so a
                // role can change the layout without providing labels.
                if (buttonDenyTextNew.isEmpty() == false ){
                    buttonDenyText = buttonDenyTextNew;
                }
                
                // Width
                int buttonDenyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Deny", "Width", false);
                // A width of zero or below is ignored and the UI config width is kept. A Width of
                // 75, for example, would replace a loaded 60.
                if (buttonDenyWidthNew > 0 ){
                    buttonDenyWidth = buttonDenyWidthNew;
                }
            }

            // Destroy button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Destroy",true)){

                // Visible
                buttonDestroyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Destroy", "Visible", true);

                // Layout Row
                buttonDestroyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Destroy", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Destroy", "Pos", true);
                // Destroy follows the same steps as Deny. Its Pos offset matters only in mode
                // None; the row modes ignore PosX and PosY.
                buttonDestroyPosX = (int)pos.getX();
                buttonDestroyPosY = (int)pos.getY();
                
                // Text               
                String buttonDestroyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Destroy", "Text", false);
                if (buttonDestroyTextNew.isEmpty() == false ){
                    buttonDestroyText = buttonDestroyTextNew;
                }
                
                // Width
                int buttonDestroyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Destroy", "Width", false);
                // As with Deny, a positive Width replaces the loaded width. In row-based modes
                // this also moves every later button on the same row, since the cursor advances by
                // this width.
                if (buttonDestroyWidthNew > 0 ){
                    buttonDestroyWidth = buttonDestroyWidthNew;
                }
            }

            // Drop button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Drop",true)){

                // Visible
                buttonDropVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Drop", "Visible", true);

                // Layout Row
                buttonDropRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Drop", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Drop", "Pos", true);
                // Drop's default Pos (250, 0) puts it at (255, 73) in mode None unless the role
                // sets its own Pos.
                buttonDropPosX = (int)pos.getX();
                buttonDropPosY = (int)pos.getY();
                
                // Text               
                String buttonDropTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Drop", "Text", false);
                if (buttonDropTextNew.isEmpty() == false ){
                    buttonDropText = buttonDropTextNew;
                }
                
                // Width
                int buttonDropWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Drop", "Width", false);
                if (buttonDropWidthNew > 0 ){
                    buttonDropWidth = buttonDropWidthNew;
                }
            }

            // Equip button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Equip",true)){

                // Visible
                buttonEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Equip", "Visible", true);

                // Layout Row
                buttonEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Equip", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Equip", "Pos", true);
                // Equip's LayoutOnRow chooses its row in TwoRows and ThreeRows. In TwoRows any
                // value other than 1 lands on the second row.
                buttonEquipPosX = (int)pos.getX();
                buttonEquipPosY = (int)pos.getY();
                
                // Text               
                String buttonEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Equip", "Text", false);
                if (buttonEquipTextNew.isEmpty() == false ){
                    buttonEquipText = buttonEquipTextNew;
                }
                
                // Width
                int buttonEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Equip", "Width", false);
                if (buttonEquipWidthNew > 0 ){
                    buttonEquipWidth = buttonEquipWidthNew;
                }
            }

            // Fill button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Fill",true)){

                // Visible
                buttonFillVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Fill", "Visible", true);

                // Layout Row
                buttonFillRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Fill", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Fill", "Pos", true);
                // Fill's field defaults are row 1, width 50 and Pos (250, 0). The width loaded in
                // layoutMake has already replaced the 50, and a positive role Width replaces it
                // again.
                buttonFillPosX = (int)pos.getX();
                buttonFillPosY = (int)pos.getY();
                
                // Text               
                String buttonFillTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Fill", "Text", false);
                if (buttonFillTextNew.isEmpty() == false ){
                    buttonFillText = buttonFillTextNew;
                }
                
                // Width
                int buttonFillWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Fill", "Width", false);
                if (buttonFillWidthNew > 0 ){
                    buttonFillWidth = buttonFillWidthNew;
                }
            }
            
             // FillStop button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "FillStop",true)){

                // Visible
                buttonFillStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "FillStop", "Visible", true);

                // Layout Row
                buttonFillStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "FillStop", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "FillStop", "Pos", true);
                // FillStop is read exactly like Fill, and its entry in the role layout is looked
                // up under the name FillStop, separately from Fill.
                buttonFillStopPosX = (int)pos.getX();
                buttonFillStopPosY = (int)pos.getY();
                
                // Text               
                String buttonFillStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "FillStop", "Text", false);
                if (buttonFillStopTextNew.isEmpty() == false ){
                    buttonFillStopText = buttonFillStopTextNew;
                }
                
                // Width
                int buttonFillStopWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "FillStop", "Width", false);
                if (buttonFillStopWidthNew > 0 ){
                    buttonFillStopWidth = buttonFillStopWidthNew;
                }
            }

            // Give button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Give",true)){

                // Visible
                buttonGiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Give", "Visible", true);

                // Layout Row
                buttonGiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Give", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Give", "Pos", true);
                // Give's handler opens the amount dialog, so Visible must be true here for the
                // amounts parsed above to be reachable from the panel.
                buttonGivePosX = (int)pos.getX();
                buttonGivePosY = (int)pos.getY();
                
                // Text               
                String buttonGiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Give", "Text", false);
                if (buttonGiveTextNew.isEmpty() == false ){
                    buttonGiveText = buttonGiveTextNew;
                }
                
                // Width
                int buttonGiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Give", "Width", false);
                if (buttonGiveWidthNew > 0 ){
                    buttonGiveWidth = buttonGiveWidthNew;
                }
            }
            
            // Hide button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Hide",true)){

                // Visible
                buttonHideVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Hide", "Visible", true);

                // Layout row
                buttonHideRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Hide", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Hide", "Pos", true);
                // Hide defaults to row 1. In ThreeRows it shares the top row with Drop, Fill,
                // FillStop, Store and Take unless the role moves it.
                buttonHidePosX = (int)pos.getX();
                buttonHidePosY = (int)pos.getY();
                
                // Text               
                String buttonHideTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Hide", "Text", false);
                if (buttonHideTextNew.isEmpty() == false ){
                    buttonHideText = buttonHideTextNew;
                }
                
                // Width
                int buttonHideWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Hide", "Width", false);
                if (buttonHideWidthNew > 0 ){
                    buttonHideWidth = buttonHideWidthNew;
                }
            }

            // Info button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Info",true)){

                // Visible
                buttonInfoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Info", "Visible", true);

                // Layout Row
                buttonInfoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Info", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Info", "Pos", true);
                // Info is placed last in every layout mode, so in the row modes it ends whichever
                // row it is on.
                buttonInfoPosX = (int)pos.getX();
                buttonInfoPosY = (int)pos.getY();
                
                // Text               
                String buttonInfoTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Info", "Text", false);
                if (buttonInfoTextNew.isEmpty() == false ){
                    buttonInfoText = buttonInfoTextNew;
                }
                
                // Width
                int buttonInfoWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Info", "Width", false);
                if (buttonInfoWidthNew > 0 ){
                    buttonInfoWidth = buttonInfoWidthNew;
                }
            }

            // Make button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Make",true)){

                // Visible
                buttonMakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Make", "Visible", true);

                // Layout row
                buttonMakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Make", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Make", "Pos", true);
                // Make is placed first in every layout mode, so when visible it always starts its
                // row, or the column in Vertical mode, at the area origin.
                buttonMakePosX = (int)pos.getX();
                buttonMakePosY = (int)pos.getY();
                
                // Text               
                String buttonMakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Make", "Text", false);
                if (buttonMakeTextNew.isEmpty() == false ){
                    buttonMakeText = buttonMakeTextNew;
                }
                
                // Width
                int buttonMakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Make", "Width", false);
                if (buttonMakeWidthNew > 0 ){
                    buttonMakeWidth = buttonMakeWidthNew;
                }
            }

            // Receive button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Receive",true)){

                // Visible
                buttonReceiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Receive", "Visible", true);

                // Layout row
                buttonReceiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Receive", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Receive", "Pos", true);
                // Receive's width was loaded through the two-argument parseConfigUIInteger call in
                // layoutMake; a positive role Width here replaces that value as for every other
                // button.
                buttonReceivePosX = (int)pos.getX();
                buttonReceivePosY = (int)pos.getY();
                
                // Text               
                String buttonReceiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Receive", "Text", false);
                if (buttonReceiveTextNew.isEmpty() == false ){
                    buttonReceiveText = buttonReceiveTextNew;
                }
                
                // Width
                int buttonReceiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Receive", "Width", false);
                if (buttonReceiveWidthNew > 0 ){
                    buttonReceiveWidth = buttonReceiveWidthNew;
                }
            }

            // Request button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Request",true)){

                // Visible
                buttonRequestVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Request", "Visible", true);

                // Layout row
                buttonRequestRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Request", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Request", "Pos", true);
                // Request's default Pos X is 0, unlike most buttons at 250 or 160, so in mode None
                // it sits at the left edge of the button area unless configured.
                buttonRequestPosX = (int)pos.getX();
                buttonRequestPosY = (int)pos.getY();
                
                // Text               
                String buttonRequestTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Request", "Text", false);
                if (buttonRequestTextNew.isEmpty() == false ){
                    buttonRequestText = buttonRequestTextNew;
                }
                
                // Width
                int buttonRequestWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Request", "Width", false);
                if (buttonRequestWidthNew > 0 ){
                    buttonRequestWidth = buttonRequestWidthNew;
                }
            }

            // Store button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Store",true)){

                // Visible
                buttonStoreVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Store", "Visible", true);

                // Layout row
                buttonStoreRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Store", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Store", "Pos", true);
                // Store defaults to row 1 with width 60; its block is otherwise identical to
                // Deny's.
                buttonStorePosX = (int)pos.getX();
                buttonStorePosY = (int)pos.getY();
                
                // Text               
                String buttonStoreTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Store", "Text", false);
                if (buttonStoreTextNew.isEmpty() == false ){
                    buttonStoreText = buttonStoreTextNew;
                }
                
                // Width
                int buttonStoreWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Store", "Width", false);
                if (buttonStoreWidthNew > 0 ){
                    buttonStoreWidth = buttonStoreWidthNew;
                }
            }

            // Take button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Take",true)){

                // Visible
                buttonTakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Take", "Visible", true);

                // Layout Row
                buttonTakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Take", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Take", "Pos", true);
                // Take's field default width is 70. That value is already replaced by the UI
                // config width before this block runs.
                buttonTakePosX = (int)pos.getX();
                buttonTakePosY = (int)pos.getY();
                
                // Text               
                String buttonTakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Take", "Text", false);
                if (buttonTakeTextNew.isEmpty() == false ){
                    buttonTakeText = buttonTakeTextNew;
                }
                
                // Width
                int buttonTakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Take", "Width", false);
                if (buttonTakeWidthNew > 0 ){
                    buttonTakeWidth = buttonTakeWidthNew;
                }
            }
            
            // UnEquip button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "UnEquip",true)){

                // Visible
                buttonUnEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "UnEquip", "Visible", true);

                // Layout Row
                buttonUnEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "UnEquip", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "UnEquip", "Pos", true);
                // UnEquip and Equip share the same default Pos (160, 0), so in mode None both land
                // at (165, 73) unless the role gives them different positions.
                buttonUnEquipPosX = (int)pos.getX();
                buttonUnEquipPosY = (int)pos.getY();
                
                // Text               
                String buttonUnEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "UnEquip", "Text", false);
                if (buttonUnEquipTextNew.isEmpty() == false ){
                    buttonUnEquipText = buttonUnEquipTextNew;
                }
                
                // Width
                int buttonUnEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "UnEquip", "Width", false);
                if (buttonUnEquipWidthNew > 0 ){
                    buttonUnEquipWidth = buttonUnEquipWidthNew;
                }
            }
            
            // Use button
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                "SupplyControl", "Buttons", "Button", "Use",true)){

                // Visible
                buttonUseVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), 
                    "SupplyControl", "Buttons", "Button", "Use", "Visible", true);

                // Layout Row
                buttonUseRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Use", "LayoutOnRow", true);

                // Pos
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Use", "Pos", true);
                // Use is the last button block. After it, every visible flag, row, position, text
                // and width has its final value for layoutMake.
                buttonUsePosX = (int)pos.getX();
                buttonUsePosY = (int)pos.getY();
                
                // Text               
                String buttonUseTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Use", "Text", false);
                if (buttonUseTextNew.isEmpty() == false ){
                    buttonUseText = buttonUseTextNew;
                }
                
                // Width
                int buttonUseWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), 
                    roleData.getUserInterfaceLayoutConfigElement(), "SupplyControl", "Buttons", "Button", "Use", "Width", false);
                if (buttonUseWidthNew > 0 ){
                    buttonUseWidth = buttonUseWidthNew;
                }
            }
        }
    }
    
    // global actions     
    private volatile boolean uppdateLayout = false;
    
    /**
     * Requests a new layoutUpdate pass. The flag is volatile, so a write from another thread is
     * seen by the next gameLoopDo call, which performs the update and clears the flag.
     */
    public void setUppdateLayout(boolean uppdateLayout){
        this.uppdateLayout = uppdateLayout;
    }
    
    /**
     * Consumes the flags set by actionPerformed in a fixed alphabetical order and calls each
     * matching handler, so several presses recorded since the last call are all handled in one
     * pass. A pending layout update runs last, after the button actions. If a handler throws, the
     * rest of this pass is skipped and later flags stay set until the next call. The failing
     * handler has already cleared its own flag but never reaches its re-enable step, so that
     * button stays disabled.
     */
    public void gameLoopDo(){        
        try{  
            // Buttons
            if (uiEvent_ButtonDenyPressed == true)
                gameLoopDo_ButtonDenyPressed();

            if (uiEvent_ButtonDestroyPressed == true)
                gameLoopDo_ButtonDestroyPressed();
            
            if (uiEvent_ButtonDropPressed == true)
                gameLoopDo_ButtonDropPressed();
            
            if (uiEvent_ButtonEquipPressed == true)
                gameLoopDo_ButtonEquipPressed();
            
            if (uiEvent_ButtonFillPressed == true)
                gameLoopDo_ButtonFillPressed();
            
            if (uiEvent_ButtonFillStopPressed == true)
                gameLoopDo_ButtonFillStopPressed();
            
            if (uiEvent_ButtonGivePressed == true)
                gameLoopDo_ButtonGivePressed();
            
            if (uiEvent_ButtonHidePressed == true)
                gameLoopDo_ButtonHidePressed();
            
            if (uiEvent_ButtonInfoPressed == true)
                gameLoopDo_ButtonInfoPressed();
            
            if (uiEvent_ButtonMakePressed == true)
                gameLoopDo_ButtonMakePressed();
            
            if (uiEvent_ButtonReceivePressed == true)
                gameLoopDo_ButtonReceivePressed();
            
            if (uiEvent_ButtonRequestPressed == true)
                gameLoopDo_ButtonRequestPressed();
            
            if (uiEvent_ButtonStorePressed == true)
                gameLoopDo_ButtonStorePressed();
            
            if (uiEvent_ButtonTakePressed == true)
                gameLoopDo_ButtonTakePressed();
            
            if (uiEvent_ButtonUnEquipPressed == true)
                gameLoopDo_ButtonUnEquipPressed();
            
            if (uiEvent_ButtonUsePressed == true)
                gameLoopDo_ButtonUsePressed(); 
            
            if (uppdateLayout == true){
                // The flag is cleared before layoutUpdate runs, so a request made during the
                // update stays set and triggers another pass on the next call instead of being
                // lost.
                uppdateLayout = false;
                layoutUpdate();
            }            
            
        }catch(Exception e){
            // Errors are printed with a stack trace rather than rethrown, so the caller's loop
            // keeps running after a failed pass.
            System.out.println("ERROR: SupplyPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    
    // UI events, set by actionPerformed and handled in gameLoopDo
    private volatile boolean uiEvent_ButtonDenyPressed = false;
    /**
     * Each flag is set true by actionPerformed on the Swing event thread and reset to false by its
     * handler during gameLoopDo. Being volatile makes each write visible across these threads.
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
    
    private boolean uiEvent_ButtonInteractionPersonSelectorComboBox_Selected = false;  
    
    // UI
    @Override
    public void actionPerformed(ActionEvent e) {
                
        // Buttons are matched by reference against the event source. A hidden button's field is
        // null and the source is a real component, so a null field never matches.
        if (e.getSource() == buttonDeny){
            uiEvent_ButtonDenyPressed = true; 
            // Disabling the pressed button blocks a second click until its handler re-enables it.
            // Each button therefore has at most one pending press.
            buttonDeny.setEnabled(false);
        }
        else if (e.getSource() == buttonDestroy){
            uiEvent_ButtonDestroyPressed = true; 
            buttonDestroy.setEnabled(false);
        }
        else if (e.getSource() == buttonDrop){
            uiEvent_ButtonDropPressed = true; 
            buttonDrop.setEnabled(false);
        }        
        else if (e.getSource() == buttonEquip){
            uiEvent_ButtonEquipPressed = true; 
            buttonEquip.setEnabled(false);
        }
        else if (e.getSource() == buttonFill){
            uiEvent_ButtonFillPressed = true; 
            buttonFill.setEnabled(false);
        }
        else if (e.getSource() == buttonFillStop){
            uiEvent_ButtonFillStopPressed = true; 
            buttonFillStop.setEnabled(false);
        }
        else if (e.getSource() == buttonGive){
            uiEvent_ButtonGivePressed = true; 
            buttonGive.setEnabled(false);
        }
        else if (e.getSource() == buttonHide){
            uiEvent_ButtonHidePressed = true; 
            buttonHide.setEnabled(false);
        }
        else if (e.getSource() == buttonMake){
            uiEvent_ButtonMakePressed = true; 
            buttonMake.setEnabled(false);
        }
        else if (e.getSource() == buttonInfo){
            uiEvent_ButtonInfoPressed = true; 
            buttonInfo.setEnabled(false);
        }
        else if (e.getSource() == buttonReceive){
            uiEvent_ButtonReceivePressed = true; 
            buttonReceive.setEnabled(false);
        }
        else if (e.getSource() == buttonRequest){
            uiEvent_ButtonRequestPressed = true; 
            buttonRequest.setEnabled(false);
        }
       
        else if (e.getSource() == buttonStore){
            uiEvent_ButtonStorePressed = true; 
            buttonStore.setEnabled(false);
        }
        else if (e.getSource() == buttonTake){
            uiEvent_ButtonTakePressed = true; 
            buttonTake.setEnabled(false);
        }
        else if (e.getSource() == buttonUnEquip){
            uiEvent_ButtonUnEquipPressed = true; 
            buttonUnEquip.setEnabled(false);
        }
        else if (e.getSource() == buttonUse){
            uiEvent_ButtonUsePressed = true; 
            buttonUse.setEnabled(false);
        }
    }
       
    // Local    
    public void gameLoopDo_ButtonDenyPressed(){
        // The flag is cleared before the manager call, and the button is re-enabled only after
        // that call returns. Every handler below follows the same pattern.
        uiEvent_ButtonDenyPressed = false;
        
        supplyMgrClient.buttonDenyPressed();

        buttonDeny.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonDestroyPressed(){
        // The handlers are public. Calling one directly, outside gameLoopDo, still clears the
        // flag, calls the manager and re-enables the button, whether or not it was pressed.
        uiEvent_ButtonDestroyPressed = false;
        
        supplyMgrClient.buttonDestroyPressed();

        buttonDestroy.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonDropPressed(){
        uiEvent_ButtonDropPressed = false;
        
        supplyMgrClient.buttonDropPressed();

        buttonDrop.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonEquipPressed(){
        uiEvent_ButtonEquipPressed = false;
        
        supplyMgrClient.buttonEquipPressed();

        buttonEquip.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonFillPressed(){
        uiEvent_ButtonFillPressed = false;
        
        supplyMgrClient.buttonFillPressed();

        buttonFill.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonFillStopPressed(){
        uiEvent_ButtonFillStopPressed = false;
        
        supplyMgrClient.buttonFillStopPressed();

        buttonFillStop.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonGivePressed(){
        uiEvent_ButtonGivePressed = false;
              
        supplyMgrClient.buttonGivePressed();
        
        // Give first notifies the manager, then opens the modal amount dialog. The dialog blocks
        // the thread running gameLoopDo until the user chooses or closes it, and the Give button
        // stays disabled until then.
        openAmountSelectionDialog();

        buttonGive.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonHidePressed(){
        uiEvent_ButtonHidePressed = false;
        
        // Like most handlers, Hide only forwards to the manager; no amount or other panel state is
        // passed along.
        supplyMgrClient.buttonHidePressed();

        buttonHide.setEnabled(true);
    }
       
    public void gameLoopDo_ButtonInfoPressed(){
        uiEvent_ButtonInfoPressed = false;
        
        supplyMgrClient.buttonInfoPressed();

        buttonInfo.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonMakePressed(){
        uiEvent_ButtonMakePressed = false;
        
        supplyMgrClient.buttonMakePressed();

        buttonMake.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonReceivePressed(){
        uiEvent_ButtonReceivePressed = false;
        
        supplyMgrClient.buttonReceivePressed();

        buttonReceive.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonRequestPressed(){
        uiEvent_ButtonRequestPressed = false;
        
        supplyMgrClient.buttonRequestPressed();

        buttonRequest.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonStorePressed(){
        uiEvent_ButtonStorePressed = false;
        
        supplyMgrClient.buttonStorePressed();

        buttonStore.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonTakePressed(){
        uiEvent_ButtonTakePressed = false;
        
        supplyMgrClient.buttonTakePressed();

        buttonTake.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonUnEquipPressed(){
        uiEvent_ButtonUnEquipPressed = false;
        
        supplyMgrClient.buttonUnEquipPressed();

        buttonUnEquip.setEnabled(true);
    }
    
    public void gameLoopDo_ButtonUsePressed(){
        uiEvent_ButtonUsePressed = false;
        
        supplyMgrClient.buttonUsePressed();

        buttonUse.setEnabled(true);
    }
      
    // Amount selection list
    private String amountSelectLabelSt = "Select the amount";
    /**
     * Dialog title and prompt. parseUIConfig replaces both with language strings when a role is
     * set.
     */
    private String amountSelectTextSt = "Select the amount";
    /**
     * Holds the value at the chosen index of amountsValueArray. It becomes -1 when the cancel
     * entry is chosen and stays unchanged when the dialog is closed without a choice.
     */
    private int amountSelectedValue = 0;
    /**
     * Parallel lists filled by parseUIConfig. Index i of the texts is a dialog button label, and
     * index i of the values is the amount it stands for.
     */
    private ArrayList<String> amountsTextArray = new ArrayList<>(); 
    private ArrayList<Integer> amountsValueArray = new ArrayList<>(); 
    
    /**
     * Shows one dialog button per text entry and maps the returned index back into the value list.
     * showOptionDialog returns the index of the chosen option, or -1 when the dialog is closed, in
     * which case the previous amount is kept. Example: with options [One, Ten, cancel], choosing
     * Ten gives index 1 and value 10.
     */
    private void openAmountSelectionDialog(){
        // options[0] below needs at least one entry. parseUIConfig ensures this by appending the
        // cancel entry whenever it ran with a role id above -1.
        Object[] options = amountsTextArray.toArray();
        // The dialog is modal and uses the main 2D frame as its parent. Because a custom options
        // array is supplied, the options array rather than YES_NO_CANCEL_OPTION decides which
        // buttons appear.
        int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(),
                                        amountSelectTextSt,
                                        amountSelectLabelSt,
                                        JOptionPane.YES_NO_CANCEL_OPTION,
                                        JOptionPane.QUESTION_MESSAGE,
                                        null,     //do not use a custom Icon
                                        options,  //the titles of buttons
                                        options[0]); //default button title
        
        // Get the selected amount value, a closed dialog selects nothing
        if (i >= 0)
            amountSelectedValue = amountsValueArray.get(i);
        
    }
    
    // Icon
    protected static ImageIcon createImageIcon(String ref){
        // Builds an icon from a file path relative to the working directory. If the process runs
        // inside a directory named SystemLogs (compared case-insensitively), it steps up one level
        // first. It returns null when path resolution or URL creation throws.
        String path = "";
        String urlSt = "";
        URL imgURL = null;
        try{
            
            // getCanonicalPath resolves "." to an absolute path without relative segments; it may
            // throw IOException, which the catch below handles.
            path = new File( "." ).getCanonicalPath(); 

            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath(path);

            if (lastDir.equalsIgnoreCase("SystemLogs"))
                path = fileTools.removeLastDirInPath(path);

            urlSt = fileTools.appendPathAndName(path, ref);

            // Open
            imgURL = new URL("file:///" + urlSt);

            if (imgURL != null) {                      
                // ImageIcon does not throw when the file is missing; the failure shows only in the
                // icon's load status.
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }

        } catch (IOException e) {
            // The message shows the URL, which is still null when the failure happened before the
            // URL was built.
            System.out.println("SupplyPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }
    
    // ComboBox Overwrite
    static class MyComboBoxUI extends BasicComboBoxUI {
        /**
         * Swing obtains a UI delegate through a static createUI method; a fresh instance is
         * returned for each component.
         */
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }
        @Override 
        protected JButton createArrowButton() {
            // Replaces the default arrow button with a BasicArrowButton pointing down (SOUTH).
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
    
}
