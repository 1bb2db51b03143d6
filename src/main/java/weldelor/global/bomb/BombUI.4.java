package weldelor.global.bomb;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Builds the bomb section of a station's activity control panel and listens for changes on that
 * station's bomb data. Every control follows one pattern: a layout entry, a text and a configured
 * width, the Swing component, and a public pressed flag. A control is built only when its entry is
 * visible, so the component field of a hidden control stays null and any code reaching for it must
 * check.
 */
public class BombUI implements PropertyChangeListener {
    
    /**
     * Must be non-null before layoutMakeStationActivityControlPanel runs. That method dereferences
     * it on its first lines and at every control it builds.
     */
    private StationData stationData = null;

    private Environment env;

    private UI2DEnv ui2DEnv;
    /**
     * Read when a button is clicked, not while the panel is built. It must still be set whenever a
     * visible button can fire.
     */
    private Managers mgrs;

    // amount stuff
    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel;

    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;

    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel;    

    // buttons - start
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    /**
     * These defaults stay in effect for any value that parseUIConfig does not overwrite, so an
     * unconfigured button shows this text and is sized from this width.
     */
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    /**
     * Set to true on the first click and never reset anywhere in this class. It stays true until
     * other code clears it.
     */
    public boolean buttonLoadToRequestStartPressed = false;
    
    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;

    public UIObjectData buttonFuzeStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Start_Width = 50;
    public JButton buttonFuzeStart;
    public boolean buttonFuzeStartPressed = false;

    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;

    public UIObjectData buttonDefuzeStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Start_Width = 50;
    public JButton buttonDefuzeStart;
    public boolean buttonDefuzeStartPressed = false;
    
    // buttons - stop
    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;

    public UIObjectData buttonFuzeStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Stop_Width = 50;
    public JButton buttonFuzeStop;
    public boolean buttonFuzeStopPressed = false;

    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;

    public UIObjectData buttonDefuzeStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Stop_Width = 50;
    public JButton buttonDefuzeStop;
    public boolean buttonDefuzeStopPressed = false;
    
    // buttons - start
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    public JButton buttonBuySellToStart;
    public boolean buttonBuySellToStartPressed = false;

    // buttons - stop
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;

    // buttons - start
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;
    
    // buttons - stop
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;

    /**
     * Creates every bomb control in a fixed order and adds each visible one to the station's
     * activity control panel. All buttons start disabled, and their enabled state is left to the
     * bomb manager's update call at the end. Preconditions: stationData, env, ui2DEnv and mgrs are
     * set, and the main frame can hand out a Graphics for measuring text.
     */
    public void layoutMakeStationActivityControlPanel() {
        // Must come first, because every block below reads the parsed label texts and widths.
        // Moving it lower would build controls with the field defaults.
        parseUIConfig();

        // Each call registers this object again. Calling the method twice on one instance adds a
        // second registration, and nothing here guards against that.
        stationData.getBombData().addPropertyChangeListener(this);

        // The ("Bomb", name, number) triple is the lookup key for the layout entry. Here the label
        // uses 0 and the value below uses 1 under the same "Amount" name, and buttons use 2. A
        // changed string or number no longer matches an entry stored under the old key.
        this.amountLabelUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb",
                        "Amount",
                        0);
        // A hidden entry skips the whole block. amountLabel then stays null and nothing is added
        // to the panel.
        if ( amountLabelUIObjectData.getVisible() ) {
            amountLabelUIObjectData.setObjectType(1);
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(JLabel.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height is set on the entry before the width step, so the size read back afterwards
            // carries both.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The width comes from the configured width, the entry's current width, the panel text
            // and the label's font. It is measured with the main frame's Graphics, and
            // Component.getGraphics returns null for a frame that is not yet displayable.
            amountLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountLabelWidth, 
                    amountLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            // The size is taken from the entry only after the width step, because reading it
            // earlier would give the old width. Size and preferred size are kept equal so a layout
            // that asks for the preferred size gets the same box.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());            
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        this.amountValueUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb", "Amount",
                        1);
        // Same visibility rule as the label. With the entry hidden, amountValue stays null.
        if ( amountValueUIObjectData.getVisible() ) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // Starts with the amount as it is at build time. This object is already registered on
            // the same bomb data, so the registration comes before this first read.
            amountValue.setText(stationData.getBombData().getAmountSt());
            // A JLabel is transparent by default. Without this, the background colour set below
            // would not be painted.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(JLabel.CENTER);
            
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountInfoWidth, 
                    amountValueUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountValue.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            
            // Links the label to its entry so code holding the entry can reach the component. The
            // amount label above is not linked this way.
            amountValueUIObjectData.setJComponent(amountValue);            
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }
        
        this.infoTextRowLabelUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb", "InfoTextRow", 0);
        // Third label in the row, keyed "InfoTextRow" with number 0. It is sized and added like
        // the amount label.
        if ( infoTextRowLabelUIObjectData.getVisible() ) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            // Starts empty and opaque, so it reserves its space and paints the background before
            // any text is set.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_InfoTextRowLabelWidth, 
                    infoTextRowLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                    
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
                        
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }
                
        // buttons - start
        buttonBuySellToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToStart", 2);        
        // Each button block repeats the same steps in the same order. Create, set text, margin,
        // colour and position, disable, size via the entry, link to the entry, add to the panel,
        // and attach the click handler. A new button should keep that order, so the size step
        // reads the font of the created component.
        if ( buttonBuySellToStartUIObjectData.getVisible()) {
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);            
            // No top or bottom margin, so the text fits the fixed button height. There are 3 px on
            // each side, 6 px of horizontal padding in total.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));            
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Created disabled. The bomb manager's update call at the end of this method runs only
            // after every visible button exists.
            buttonBuySellToStart.setEnabled(false);                     
            // Buttons use the global button height, while the labels above use the label height.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_Start_Width, 
                    buttonBuySellToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                    
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            
            // Links the button to its entry, which lets code holding only the entry reach the
            // component.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);
            
            // Click handler. It runs on the Swing event thread, sets this button's flag and queues
            // a matching event with the bomb manager.
            buttonBuySellToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    // The flag is set before the event is queued, so anything handling the queued
                    // event already sees it as true.
                    buttonBuySellToStartPressed = true;
                    // The bomb manager is fetched at click time. A manager swapped in mgrs after
                    // layout is the one that receives the event.
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToStop", 2);        
        // Stop counterpart of the BuySellToStart button. It keeps the same steps but has its own
        // key, text, width, flag and queue method.
        if ( buttonBuySellToStopUIObjectData.getVisible()) {
            buttonBuySellToStop = new JButton();
            buttonBuySellToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);            
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_Stop_Width, 
                    buttonBuySellToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());          
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);
            
            buttonBuySellToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonBuySellToOfferStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToOfferStart", 2);        
        // Offer variant of the BuySellTo pair, stored under its own "BuySellToOfferStart" key.
        if ( buttonBuySellToOfferStartUIObjectData.getVisible()) {
            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);            
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, 
                    buttonBuySellToOfferStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            
            buttonBuySellToOfferStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellToOfferStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToOfferStop", 2);        
        if ( buttonBuySellToOfferStopUIObjectData.getVisible()) {
            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);            
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, 
                    buttonBuySellToOfferStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());  
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            
            buttonBuySellToOfferStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonDefuzeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DefuzeStart", 2);        
        // The remaining start/stop pairs keep the same order and steps. Only the key, text, width
        // field, flag and queue method change from block to block.
        if ( buttonDefuzeStartUIObjectData.getVisible()) {
            buttonDefuzeStart = new JButton();
            buttonDefuzeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Defuze_Start);            
            buttonDefuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStart.setLocation(buttonDefuzeStartUIObjectData.getPos());
            buttonDefuzeStart.setEnabled(false);
            buttonDefuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Defuze_Start_Width, 
                    buttonDefuzeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDefuzeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDefuzeStart.setSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStart.setPreferredSize(buttonDefuzeStartUIObjectData.getSize());
            
            buttonDefuzeStartUIObjectData.setJComponent(buttonDefuzeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDefuzeStart);
            
            buttonDefuzeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDefuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonDefuzeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DefuzeStop", 2);   
        if ( buttonDefuzeStopUIObjectData.getVisible()) {
            buttonDefuzeStop = new JButton();
            buttonDefuzeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Defuze_Stop);            
            buttonDefuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStop.setLocation(buttonDefuzeStopUIObjectData.getPos());
            buttonDefuzeStop.setEnabled(false);
            buttonDefuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Defuze_Stop_Width, 
                    buttonDefuzeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDefuzeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDefuzeStop.setSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStop.setPreferredSize(buttonDefuzeStopUIObjectData.getSize());
            
            buttonDefuzeStopUIObjectData.setJComponent(buttonDefuzeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDefuzeStop);
            
            buttonDefuzeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDefuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonDropStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DropStart", 2);
        if ( buttonDropStartUIObjectData.getVisible()) {
            buttonDropStart = new JButton();
            buttonDropStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);            
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);      
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Drop_Start_Width, 
                    buttonDropStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);
            
            buttonDropStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDropStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonDropStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DropStop", 2);
        if ( buttonDropStopUIObjectData.getVisible()) {
            buttonDropStop = new JButton();
            buttonDropStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);            
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);      
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Drop_Stop_Width, 
                    buttonDropStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);
            
            buttonDropStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDropStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonFuzeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "FuzeStart", 2);        
        if ( buttonFuzeStartUIObjectData.getVisible()) {
            buttonFuzeStart = new JButton();
            buttonFuzeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Fuze_Start);            
            buttonFuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStart.setLocation(buttonFuzeStartUIObjectData.getPos());
            buttonFuzeStart.setEnabled(false);     
            buttonFuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Fuze_Start_Width, 
                    buttonFuzeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonFuzeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonFuzeStart.setSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStart.setPreferredSize(buttonFuzeStartUIObjectData.getSize());
            
            buttonFuzeStartUIObjectData.setJComponent(buttonFuzeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonFuzeStart);
            
            buttonFuzeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonFuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonFuzeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "FuzeStop", 2);
        if ( buttonFuzeStopUIObjectData.getVisible()) {
            buttonFuzeStop = new JButton();
            buttonFuzeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Fuze_Stop);            
            buttonFuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStop.setLocation(buttonFuzeStopUIObjectData.getPos());
            buttonFuzeStop.setEnabled(false);     
            buttonFuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Fuze_Stop_Width, 
                    buttonFuzeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonFuzeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonFuzeStop.setSize(buttonFuzeStopUIObjectData.getSize());
            buttonFuzeStop.setPreferredSize(buttonFuzeStopUIObjectData.getSize());
            
            buttonFuzeStopUIObjectData.setJComponent(buttonFuzeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonFuzeStop);
            
            buttonFuzeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonFuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StopPressed();
                }
            });
        }

        // buttons - start
        buttonGiveFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveFromStart", 2);        
        if ( buttonGiveFromStartUIObjectData.getVisible()) {
            buttonGiveFromStart = new JButton();
            buttonGiveFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);            
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);     
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_From_Start_Width, 
                    buttonGiveFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);
            
            buttonGiveFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        // buttons - stop
        buttonGiveFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveFromStop", 2);      
        if ( buttonGiveFromStopUIObjectData.getVisible()) {
            buttonGiveFromStop = new JButton();
            buttonGiveFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);            
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);     
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_From_Stop_Width, 
                    buttonGiveFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);
            
            buttonGiveFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadToRequestStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToRequestStart", 2);       
        if ( buttonLoadToRequestStartUIObjectData.getVisible()) {
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);            
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);      
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStart_Width, 
                    buttonLoadToRequestStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            
            buttonLoadToRequestStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadToRequestStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToRequestStop", 2);        
        if ( buttonLoadToRequestStopUIObjectData.getVisible()) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);            
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);     
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStop_Width, 
                    buttonLoadToRequestStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            
            buttonLoadToRequestStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToStart", 2);      
        if ( buttonLoadToStartUIObjectData.getVisible()) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);            
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);      
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_Start_Width, 
                    buttonLoadToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
            
            buttonLoadToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToStop", 2);       
        if ( buttonLoadToStopUIObjectData.getVisible()) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);            
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);      
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_Stop_Width, 
                    buttonLoadToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
            
            buttonLoadToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }
                
        // buttons - start
        buttonMakeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "MakeStart", 2);        
        if ( buttonMakeStartUIObjectData.getVisible()) {
            buttonMakeStart = new JButton();
            buttonMakeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Make_Start);            
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);       
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Make_Start_Width, 
                    buttonMakeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);
            
            buttonMakeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonMakeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonMakeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "MakeStop", 2);    
        if ( buttonMakeStopUIObjectData.getVisible()) {
            buttonMakeStop = new JButton();
            buttonMakeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);            
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);       
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Make_Stop_Width, 
                    buttonMakeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);
            
            buttonMakeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonMakeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonPlantStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "PlantStart", 2);      
        if ( buttonPlantStartUIObjectData.getVisible()) {
            buttonPlantStart = new JButton();
            buttonPlantStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Plant_Start);            
            buttonPlantStart.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStart.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStart.setLocation(buttonPlantStartUIObjectData.getPos());
            buttonPlantStart.setEnabled(false);       
            buttonPlantStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Plant_Start_Width, 
                    buttonPlantStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonPlantStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                
            buttonPlantStart.setSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStart.setPreferredSize(buttonPlantStartUIObjectData.getSize());
            
            buttonPlantStartUIObjectData.setJComponent(buttonPlantStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonPlantStart);
            
            buttonPlantStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonPlantStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonPlantStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "PlantStop", 2); 
        if ( buttonPlantStopUIObjectData.getVisible()) {
            buttonPlantStop = new JButton();
            buttonPlantStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Plant_Stop);            
            buttonPlantStop.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStop.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStop.setLocation(buttonPlantStopUIObjectData.getPos());
            buttonPlantStop.setEnabled(false);        
            buttonPlantStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Plant_Stop_Width, 
                    buttonPlantStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonPlantStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonPlantStop.setSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStop.setPreferredSize(buttonPlantStopUIObjectData.getSize());
            
            buttonPlantStopUIObjectData.setJComponent(buttonPlantStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonPlantStop);
            
            buttonPlantStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonPlantStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonGiveToRequestStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToRequestStart", 2);       
        if ( buttonGiveToRequestStartUIObjectData.getVisible()) {
            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);            
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);        
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_RequestStart_Width, 
                    buttonGiveToRequestStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            
            buttonGiveToRequestStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonGiveToRequestStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToRequestStop", 2);        
        if ( buttonGiveToRequestStopUIObjectData.getVisible()) {
            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);            
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);       
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_RequestStop_Width, 
                    buttonGiveToRequestStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());           
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            
            buttonGiveToRequestStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonGiveToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToStart", 2);     
        if ( buttonGiveToStartUIObjectData.getVisible()) {
            buttonGiveToStart = new JButton();
            buttonGiveToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);            
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);       
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_Start_Width, 
                    buttonGiveToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);
            
            buttonGiveToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonGiveToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToStop", 2);         
        if ( buttonGiveToStopUIObjectData.getVisible()) {
            buttonGiveToStop = new JButton();
            buttonGiveToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);            
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);        
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_Stop_Width, 
                    buttonGiveToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);
            
            buttonGiveToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }
            
        // buttons - start
        buttonBuySellFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromStart", 2);    
        // From-direction variant of the BuySell pair, using the "BuySellFromStart" key.
        if ( buttonBuySellFromStartUIObjectData.getVisible() ) {
            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);            
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);    
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_Start_Width, 
                    buttonBuySellFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);
            
            buttonBuySellFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromStop", 2);         
        if ( buttonBuySellFromStopUIObjectData.getVisible() ) {
            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);            
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);   
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_Stop_Width, 
                    buttonBuySellFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);
            
            buttonBuySellFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromOfferStart", 2);       
        if ( buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);            
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false); 
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, 
                    buttonBuySellFromOfferStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                 
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            
            buttonBuySellFromOfferStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromOfferStop", 2);     
        if ( buttonBuySellFromOfferStopUIObjectData.getVisible() ) {
            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);            
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);   
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, 
                    buttonBuySellFromOfferStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            
            buttonBuySellFromOfferStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }
        
        // buttons - stop
        buttonStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "Stop", 2); 
        // A single stop button that belongs to no one activity, stored under the plain "Stop" key.
        // Its text and width come from the general ButtonStop settings, and it queues the general
        // stop event.
        if (buttonStopUIObjectData.getVisible()) {
            buttonStop = new JButton();
            // Uses the general stop text, not a per-activity ButtonText entry.
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);            
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);       
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Stop_Width, 
                    buttonStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            
            buttonStopUIObjectData.setJComponent(buttonStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
            
            buttonStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonStopPressed = true;
                    // The general stop event, separate from the per-activity stop events queued by
                    // the buttons above.
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadFromStart", 2);   
        if ( buttonLoadFromStartUIObjectData.getVisible() ) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);            
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);    
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_From_Start_Width, 
                    buttonLoadFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
            
            buttonLoadFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadFromStop", 2);      
        if ( buttonLoadFromStopUIObjectData.getVisible() ) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);            
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);     
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_From_Stop_Width, 
                    buttonLoadFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
            
            buttonLoadFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }
        
        // Runs last, after every visible button has been created, linked to its entry and added to
        // the panel. Running it earlier would miss buttons built after it, which would then stay
        // disabled as created.
        mgrs.getBombMgr().uiUpdate_Buttons(stationData);
    }
}
