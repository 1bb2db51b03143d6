package weldelor.global.item;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Item section of a station's activity control panel. It builds an amount label, an amount value,
 * an info-row label, a start/stop pair of buttons for each item activity, and one plain Stop
 * button. Each press raises that button's public ...Pressed flag and queues an event with the item
 * manager.
 */
public class ItemUI implements  PropertyChangeListener{
    
    //Link back to parent station
    private StationData stationData = null;
    /**
     * This provides the global label and button heights and the main frame whose Graphics measures
     * the widths.
     */
    private Environment env;
    /**
     * This supplies the background colour used by every component built here.
     */
    private UI2DEnv ui2DEnv;
    /**
     * This gives the item manager that receives the queued button events and the final button
     * update.
     */
    private Managers mgrs;

    /*
    |==========================================================================================================
    |
    |set Item /UI Station Activity Control
    |
    |==========================================================================================================
    |*/

    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel; 

    /**
     * Entry for the value label. It is assigned on every layout call, even when the label itself
     * is hidden.
     */
    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue; 

    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel; 

    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * Text and width start as "xxx" and 50. In this class they are read only after parseUIConfig
     * has run at the start of the layout.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * This is null until the layout runs, and it stays null when its entry is hidden.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true only by this button's listener; never reset in this class.
     */
    public boolean buttonBuySellToStartPressed = false;

    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    /**
     * Set to true only by the BuySell-to-stop listener.
     */
    public boolean buttonBuySellToStopPressed = false;

    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    /**
     * Set to true only by the BuySell-to-offer-start listener.
     */
    public boolean buttonBuySellToOfferStartPressed = false;

    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    /**
     * Set to true only by the BuySell-to-offer-stop listener.
     */
    public boolean buttonBuySellToOfferStopPressed = false;

    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    /**
     * Set to true only by the Drop-start listener.
     */
    public boolean buttonDropStartPressed = false;

    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    /**
     * Set to true only by the Drop-stop listener.
     */
    public boolean buttonDropStopPressed = false;

    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    /**
     * Set to true only by the Give-from-start listener.
     */
    public boolean buttonGiveFromStartPressed = false;

    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    /**
     * Set to true only by the Give-from-stop listener.
     */
    public boolean buttonGiveFromStopPressed = false;

    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    /**
     * Set to true only by the Load-to-request-start listener.
     */
    public boolean buttonLoadToRequestStartPressed = false;

    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    public JButton buttonLoadToRequestStop;
    /**
     * Set to true only by the Load-to-request-stop listener.
     */
    public boolean buttonLoadToRequestStopPressed = false;

    public UIObjectData buttonLoadToStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
    public JButton buttonLoadToStart;
    /**
     * Set to true only by the Load-to-start listener.
     */
    public boolean buttonLoadToStartPressed = false;

    public UIObjectData buttonLoadToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
    public JButton buttonLoadToStop;
    /**
     * Set to true only by the Load-to-stop listener.
     */
    public boolean buttonLoadToStopPressed = false;

    public UIObjectData buttonMakeStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
    public JButton buttonMakeStart;
    /**
     * Set to true only by the Make-start listener.
     */
    public boolean buttonMakeStartPressed = false;

    /**
     * Builds the item controls of the station's activity control panel from the UIObjectData
     * entries stored under the ID "Item". Each entry is fetched and then dereferenced at once, so
     * if this returns normally every UIObjectData field is non-null. A Swing component is made
     * only when its entry is visible, so a hidden one leaves its component field null. A second
     * call creates a new set of components and adds them to the panel again.
     */
    public void layoutMakeStationActivityControlPanel(){
        // This must run before anything else here. Every setText and setWidthBasedOnConfigData
        // call below reads the configLanguage_ and configUI_ fields, whose initializers are only
        // "xxx" and 50.
        parseUIConfig();
        
        // From here on, property-change events of the station's item data reach this object
        // through the PropertyChangeListener interface.
        stationData.getItemData().addPropertyChangeListener(this);
                
        //Layout Components
        //Amount Label
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 0);
        // The label is made and added only when its entry is visible; hidden leaves amountLabel
        // null. Object type 1 is set on all three label entries, while the button entries get no
        // type in this method.
        if (amountLabelUIObjectData.getVisible() == true) {
            amountLabelUIObjectData.setObjectType(1);
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // The height is fixed to the global label height before the width is worked out, so
            // the size copied onto the label below holds both.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The width is worked out from the configured width, the width already stored in the
            // entry, a text, and this label's font, measured with the main frame's Graphics. The
            // text measured is the current content of the panel text, not the label's own text.
            // Component.getGraphics returns null while a frame is not displayable, so this layout
            // expects the main frame to be showing already.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            // Size and preferred size both come from the entry, so absolute placement and any
            // layout that asks for the preferred size agree on the same dimensions.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        //Amount Value
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 1);
        if (amountValueUIObjectData.getVisible() == true) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // The first text is the amount string read from the item data at build time.
            amountValue.setText(stationData.getItemData().getAmountSt());
            // A JLabel is transparent by default. Without setOpaque(true) the background colour
            // set below would not be painted.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // The value label is handed to its entry. The amount label and the info-row label are
            // not.
            amountValueUIObjectData.setJComponent(amountValue);
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        //infoTextRowLabel
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "InfoTextRow", 0);
        if (infoTextRowLabelUIObjectData.getVisible() == true) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }

        //buttonBuySellToStart
        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStart", 2);
        // If this entry is hidden, buttonBuySellToStart stays null and this panel queues no
        // BuySell-to-start event.
        if (buttonBuySellToStartUIObjectData.getVisible() == true) {
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // There is no margin above or below and 3 pixels on each side, so only the sideways
            // margin adds to the space the text needs.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Every button starts disabled. Nothing in this method enables a button before
            // uiUpdate_Buttons is called at the end.
            buttonBuySellToStart.setEnabled(false);            
            // Buttons take the global button height, while the labels above take the global label
            // height.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);
            // The listener runs on the Swing event thread. It raises the public pressed flag and
            // then queues the matching event with the item manager. Nothing in this class sets a
            // pressed flag back to false, so a reader has to clear it to notice a later press.
            buttonBuySellToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The flag is raised before the event is queued.
                    buttonBuySellToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        //buttonBuySellToStop
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStop", 2);
        // If this entry is hidden, buttonBuySellToStop stays null and no BuySell-to-stop event can
        // come from this panel.
        if (buttonBuySellToStopUIObjectData.getVisible() == true) {
            buttonBuySellToStop = new JButton();
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);            
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);
            buttonBuySellToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        //buttonBuySellToOfferStart
        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStart", 2);
        // If this entry is hidden, buttonBuySellToOfferStart stays null and its event is never
        // queued from here.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);            
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            buttonBuySellToOfferStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }

        //buttonBuySellToOfferStop
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStop", 2);
        // If this entry is hidden, buttonBuySellToOfferStop stays null and its event is never
        // queued from here.
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);            
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            buttonBuySellToOfferStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }

        //buttonDropStart
        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStart", 2);
        // If this entry is hidden, buttonDropStart stays null and no Drop-start event comes from
        // this panel.
        if (buttonDropStartUIObjectData.getVisible() == true) {
            buttonDropStart = new JButton();
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);            
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);
            buttonDropStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonDropStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        //buttonDropStop
        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStop", 2);
        // If this entry is hidden, buttonDropStop stays null and no Drop-stop event comes from
        // this panel.
        if (buttonDropStopUIObjectData.getVisible() == true) {
            buttonDropStop = new JButton();
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);            
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);
            buttonDropStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonDropStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }

        //buttonGiveFromStart
        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStart", 2);
        // If this entry is hidden, buttonGiveFromStart stays null and its event is never queued
        // from here.
        if (buttonGiveFromStartUIObjectData.getVisible() == true) {
            buttonGiveFromStart = new JButton();
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);            
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);
            buttonGiveFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        //buttonGiveFromStop
        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStop", 2);
        // If this entry is hidden, buttonGiveFromStop stays null and its event is never queued
        // from here.
        if (buttonGiveFromStopUIObjectData.getVisible() == true) {
            buttonGiveFromStop = new JButton();
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);            
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);
            buttonGiveFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        //buttonLoadToRequestStart
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStart", 2);
        // If this entry is hidden, buttonLoadToRequestStart stays null and no
        // Load-to-request-start event comes from this panel.
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true) {
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);            
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        //buttonLoadToRequestStop
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStop", 2);
        // If this entry is hidden, buttonLoadToRequestStop stays null and no Load-to-request-stop
        // event comes from this panel.
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);            
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        //buttonLoadToStart
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStart", 2);
        // If this entry is hidden, buttonLoadToStart stays null and its event is never queued from
        // here.
        if (buttonLoadToStartUIObjectData.getVisible() == true) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);            
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
            buttonLoadToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        //buttonLoadToStop
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStop", 2);
        // If this entry is hidden, buttonLoadToStop stays null and its event is never queued from
        // here.
        if (buttonLoadToStopUIObjectData.getVisible() == true) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);            
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
            buttonLoadToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        //buttonMakeStart
        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStart", 2);
        // If this entry is hidden, buttonMakeStart stays null and no Make-start event comes from
        // this panel.
        if (buttonMakeStartUIObjectData.getVisible() == true) {
            buttonMakeStart = new JButton();
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);            
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);
            buttonMakeStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonMakeStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }

        //buttonMakeStop
        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStop", 2);
        // If this entry is hidden, buttonMakeStop stays null and no Make-stop event comes from
        // this panel.
        if (buttonMakeStopUIObjectData.getVisible() == true) {
            buttonMakeStop = new JButton();
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);            
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);
            buttonMakeStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonMakeStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        //buttonGiveToRequestStart
        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStart", 2);
        // If this entry is hidden, buttonGiveToRequestStart stays null and its event is never
        // queued from here.
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true) {
            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);            
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            buttonGiveToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }

        //buttonGiveToRequestStop
        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStop", 2);
        // If this entry is hidden, buttonGiveToRequestStop stays null and its event is never
        // queued from here.
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true) {
            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);            
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            buttonGiveToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        //buttonGiveToStart
        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStart", 2);
        // If this entry is hidden, buttonGiveToStart stays null and no Give-to-start event comes
        // from this panel.
        if (buttonGiveToStartUIObjectData.getVisible() == true) {
            buttonGiveToStart = new JButton();
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);            
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);
            buttonGiveToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }

        //buttonGiveToStop
        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStop", 2);
        // If this entry is hidden, buttonGiveToStop stays null and no Give-to-stop event comes
        // from this panel.
        if (buttonGiveToStopUIObjectData.getVisible() == true) {
            buttonGiveToStop = new JButton();
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);            
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);
            buttonGiveToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonGiveToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        //buttonBuySellFromStart
        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStart", 2);
        // If this entry is hidden, buttonBuySellFromStart stays null and its event is never queued
        // from here.
        if (buttonBuySellFromStartUIObjectData.getVisible() == true) {
            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);            
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);
            buttonBuySellFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }

        //buttonBuySellFromStop
        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStop", 2);
        // If this entry is hidden, buttonBuySellFromStop stays null and its event is never queued
        // from here.
        if (buttonBuySellFromStopUIObjectData.getVisible() == true) {
            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);            
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);
            buttonBuySellFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        //buttonBuySellFromOfferStart
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStart", 2);
        // If this entry is hidden, buttonBuySellFromOfferStart stays null and no
        // BuySell-from-offer-start event comes from this panel.
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);            
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        //buttonBuySellFromOfferStop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStop", 2);
        // If this entry is hidden, buttonBuySellFromOfferStop stays null and no
        // BuySell-from-offer-stop event comes from this panel.
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);            
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        //buttonStop
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Stop", 2);
        // The plain Stop button is keyed by the name "Stop". It reads its text from the ButtonStop
        // field rather than a ButtonText_ field. If the entry is hidden, buttonStop stays null.
        if (buttonStopUIObjectData.getVisible() == true) {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);            
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
            buttonStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonStopPressed = true;
                    // This queues the plain stop event, not one of the ButtonText_ events used by
                    // the other buttons.
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        //buttonLoadFromStart
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStart", 2);
        // If this entry is hidden, buttonLoadFromStart stays null and its event is never queued
        // from here.
        if (buttonLoadFromStartUIObjectData.getVisible() == true) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);            
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
            buttonLoadFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        //buttonLoadFromStop
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStop", 2);
        // If this entry is hidden, buttonLoadFromStop stays null and its event is never queued
        // from here.
        if (buttonLoadFromStopUIObjectData.getVisible() == true) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);            
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
            buttonLoadFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    buttonLoadFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // This runs once, after every visible button has been created disabled and added to the
        // panel. It receives the station whose panel was just built.
        mgrs.getItemMgr().uiUpdate_Buttons(stationData);

        
    }
}
