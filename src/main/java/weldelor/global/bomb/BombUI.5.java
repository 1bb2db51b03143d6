package weldelor.global.bomb;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Panel section for the bomb activity of a vehicle or station. It builds the amount display and
 * the bomb action buttons, and it listens on the bomb data so that the amount shown follows the
 * amount-change property. Button presses are not handled here beyond setting a flag; each one is
 * forwarded as a queued UI event to the bomb manager from Managers.
 */
public class BombUI  implements PropertyChangeListener {


    /**
     * Read only by propertyChange, and only when vehicleData is null. The layout method does not
     * use it.
     */
    private StationData  stationData = null;
    /**
     * Must be set before layoutMakeVehicleActivityControlPanel is called, since that method
     * dereferences it without a check. propertyChange tests it for null before use.
     */
    private VehicleData  vehicleData = null;

    /**
     * Supplies the global label and button heights and the main frame, whose Graphics is used for
     * width measurement.
     */
    private Environment env;
    /**
     * Supplies the main background color applied to every label and button built here.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Supplies the bomb manager. The manager receives each button event and performs the final
     * button update after layout.
     */
    private Managers mgrs;

    //Labels
    //Label Amount
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Only set when the amount label entry is visible.
     */
    private JLabel amountLabel;
    //Value Amount
    public UIObjectData amountValueUIObjectData = null;
    /**
     * This stays null when the amount value entry is not visible or before layout runs.
     * propertyChange checks it before writing the text.
     */
    private JLabel amountValue;
    //Info Text Row
    public UIObjectData infoTextRowLabelUIObjectData = null;
    /**
     * Only set when the info row entry is visible. It is built with empty text.
     */
    private JLabel infoTextRowLabel;
    //Buttons
    //Button BuySell_To_Start
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * This is the button text handed to setText when the button is built. It is "xxx" unless it is
     * replaced before layoutMakeVehicleActivityControlPanel runs.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    /**
     * This is the configured width handed to setWidthBasedOnConfigData for this button. It is 50
     * unless it is replaced before layout.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * This stays null when the matching UIObjectData is not visible, since the button is then
     * never created. Code reading this field must allow for null.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true by this button's action listener and not cleared by this class.
     */
    public boolean buttonBuySellToStartPressed = false;
    //Button BuySell_To_Stop
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;
    //Button BuySell_To_OfferStart
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;
    //Button BuySell_To_OfferStop
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;


    //Button Drop_Start
    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;
    //Button Defuze_Start
    public UIObjectData buttonDefuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Start_Width = 50;
    public JButton buttonDefuzeStart;
    public boolean buttonDefuzeStartPressed = false;
    //Button Defuze_Stop
    public UIObjectData buttonDefuzeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Stop_Width = 50;
    public JButton buttonDefuzeStop;
    public boolean buttonDefuzeStopPressed = false;
    //Button Drop_Stop
    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;

    //Button Fuze_Start
    public UIObjectData buttonFuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Fuze_Start_Width = 50;
    public JButton buttonFuzeStart;
    public boolean buttonFuzeStartPressed = false;
    //Button Give_From_Start
    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;
    //Button Give_From_Stop
    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;
    //Button Load_To_RequestStart
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    public boolean buttonLoadToRequestStartPressed = false;
    //Button Load_To_RequestStop
    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    public JButton buttonLoadToRequestStop;

    /**
     * Builds the bomb section of the vehicle activity control panel. It creates the amount label,
     * the amount value and an info row, then one button per bomb action. Each widget gets its
     * position and size from a UIObjectData entry that is looked up by the owner name "Bomb" plus
     * an item name, and created if it does not exist yet. A widget is built and added only when
     * its entry is visible; otherwise its field keeps whatever value it held before. Calling this
     * a second time creates new components, and the same object is registered a second time as a
     * listener on the bomb data.
     */
    public void layoutMakeVehicleActivityControlPanel(){


        // parseUIConfig runs before any widget is built, because each block below reads the config
        // text and width fields as it goes. The listener is registered right after it and before
        // amountValue exists, which is why propertyChange checks amountValue for null. Since
        // vehicleData and its bomb data are dereferenced unconditionally from here on, both must
        // be non-null before this method is called.
        parseUIConfig();

        //Add Listener
        vehicleData.getBombData().addPropertyChangeListener(this);

        //Labels

        //Label Amount
        amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Amount",0);
        // The label and the value both use the item name "Amount" and differ only in the last
        // argument. A widget whose entry is not visible is skipped entirely: nothing is created,
        // sized or added for it.
        if (amountLabelUIObjectData.getVisible() == true) {
            // Both label-style entries and the info row set object type 1. The button entries
            // never call setObjectType in this method.
            amountLabelUIObjectData.setObjectType(1);
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // The height is fixed before the width is computed and before the size is read back
            // below. Both dimensions must be final on the UIObjectData before they are copied into
            // the component.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The width is worked out from the configured width, the entry's current width, the
            // panel's caption text (not this label's own text), this label's font and a Graphics
            // from the main frame. Component.getGraphics returns null while the main frame is not
            // displayable, and that null is then passed on unchanged.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            // The size is set directly for absolute placement at the position applied above, and
            // also as the preferred size. Any layout that asks for the preferred size then gets
            // the same dimensions.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());
            // The label is added to the vehicle's activity control panel after its size is final.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
        }

        //Value Amount
        amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Amount",1);
        // The value uses the same item name as the label but a different last argument, so it is
        // looked up separately from the label.
        if (amountValueUIObjectData.getVisible() == true) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // The value is filled from the bomb data at build time. Later updates arrive only
            // through propertyChange, so without this line the label would stay blank until the
            // first amount change.
            amountValue.setText(vehicleData.getBombData().getAmountSt());
            // A JLabel is not opaque by default, and a non-opaque label does not paint its
            // background. Without this line the main background color set below would not show on
            // the value label.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The value width is computed the same way as the label width, but from the amount
            // info width config instead of the amount label width config.
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // The value label is bound to its UIObjectData. The plain amount label and the info
            // row are never passed to setJComponent.
            amountValueUIObjectData.setJComponent(amountValue);
            // The value label is added last, after it is bound to its UIObjectData.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
        }

        //Info Text Row
        infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","InfoTextRow",0);
        // The info row has its own item name, "InfoTextRow", and follows the same visible-only
        // rule as the other labels.
        if (infoTextRowLabelUIObjectData.getVisible() == true) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            // The info row starts with an empty string. Nothing in this method writes to it again.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            // The info row is added to the same panel as the amount label and value.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
        }



        //-----------
        //Buttons-----------------------------------
        //[BUTTON: BuySell_To_Start] - button
        //------------------------------------
        buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToStart", 2);
        if (buttonBuySellToStartUIObjectData.getVisible() == true) {
            buttonBuySellToStart =  new JButton(); //Make a new button
            buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
            // The margin is zero top and bottom and 3 pixels left and right. This keeps the text
            // inside the fixed global button height while leaving a small horizontal gap.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Each button starts disabled. Enabling is left to the bomb manager's uiUpdate_Buttons
            // call at the end of this method.
            buttonBuySellToStart.setEnabled(false);
            // Buttons take the global button height, not the label height used above.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // As with the labels, the width comes from this button's configured width, the panel
            // caption text and the button's own font. Because the font is read from the new
            // button, the button must exist before this call.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            // The button is bound to its UIObjectData so the entry refers to the live component
            // after layout.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            // The button is added to the panel before its action listener is attached. Clicks
            // cannot reach it before that point in any case, because it is still disabled.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
            // Each listener does two things: it sets the matching pressed flag on this object and
            // inserts a named event into the bomb manager's queue. Swing calls actionPerformed on
            // the event dispatch thread. Nothing in the handler clears the flag, so once set it
            // stays true until some other code resets it.
            buttonBuySellToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // The flag is set before the event is queued. Anything that handles the queued
                    // event and reads this flag therefore already sees it as true.
                    buttonBuySellToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_Stop] - button
        //------------------------------------
        buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToStop", 2);
        // Same pattern as BuySellToStart: visible-only creation, disabled start, fixed height,
        // computed width and a queued manager event on press.
        if (buttonBuySellToStopUIObjectData.getVisible() == true) {
            buttonBuySellToStop =  new JButton(); //Make a new button
            buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);
            buttonBuySellToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_OfferStart] - button
        //------------------------------------
        buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToOfferStart", 2);
        // Same pattern as BuySellToStart; the press queues the BuySell_To_OfferStart event.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStart =  new JButton(); //Make a new button
            buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            buttonBuySellToOfferStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_OfferStop] - button
        //------------------------------------
        buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToOfferStop", 2);
        // Same pattern as BuySellToStart; the press queues the BuySell_To_OfferStop event.
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStop =  new JButton(); //Make a new button
            buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            buttonBuySellToOfferStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }


        //------------------------------------
        //[BUTTON: Defuze_Start] - button
        //------------------------------------
        buttonDefuzeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DefuzeStart", 2);
        // Same pattern as BuySellToStart, under the item name "DefuzeStart".
        if (buttonDefuzeStartUIObjectData.getVisible() == true) {
            buttonDefuzeStart =  new JButton(); //Make a new button
            buttonDefuzeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Defuze_Start);
            buttonDefuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStart.setLocation(buttonDefuzeStartUIObjectData.getPos());
            buttonDefuzeStart.setEnabled(false);
            buttonDefuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Defuze_Start_Width, buttonDefuzeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDefuzeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDefuzeStart.setSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStart.setPreferredSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStartUIObjectData.setJComponent(buttonDefuzeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDefuzeStart);
            buttonDefuzeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDefuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Defuze_Stop] - button
        //------------------------------------
        buttonDefuzeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DefuzeStop", 2);
        // Same pattern as BuySellToStart, under the item name "DefuzeStop".
        if (buttonDefuzeStopUIObjectData.getVisible() == true) {
            buttonDefuzeStop =  new JButton(); //Make a new button
            buttonDefuzeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop);
            buttonDefuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStop.setLocation(buttonDefuzeStopUIObjectData.getPos());
            buttonDefuzeStop.setEnabled(false);
            buttonDefuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Defuze_Stop_Width, buttonDefuzeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDefuzeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDefuzeStop.setSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStop.setPreferredSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStopUIObjectData.setJComponent(buttonDefuzeStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDefuzeStop);
            buttonDefuzeStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDefuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Drop_Start] - button
        //------------------------------------
        buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DropStart", 2);
        // Same pattern as BuySellToStart, under the item name "DropStart".
        if (buttonDropStartUIObjectData.getVisible() == true) {
            buttonDropStart =  new JButton(); //Make a new button
            buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
            buttonDropStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDropStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Drop_Stop] - button
        //------------------------------------
        buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DropStop", 2);
        // Same pattern as BuySellToStart, under the item name "DropStop".
        if (buttonDropStopUIObjectData.getVisible() == true) {
            buttonDropStop =  new JButton(); //Make a new button
            buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
            buttonDropStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDropStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Fuze_Start] - button
        //------------------------------------
        buttonFuzeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","FuzeStart", 2);
        // Same pattern as BuySellToStart, under the item name "FuzeStart".
        if (buttonFuzeStartUIObjectData.getVisible() == true) {
            buttonFuzeStart =  new JButton(); //Make a new button
            buttonFuzeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Fuze_Start);
            buttonFuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStart.setLocation(buttonFuzeStartUIObjectData.getPos());
            buttonFuzeStart.setEnabled(false);
            buttonFuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Fuze_Start_Width, buttonFuzeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonFuzeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonFuzeStart.setSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStart.setPreferredSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStartUIObjectData.setJComponent(buttonFuzeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonFuzeStart);
            buttonFuzeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonFuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Fuze_Start] - button
        //------------------------------------
        buttonFuzeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","FuzeStart", 2);
        if (buttonFuzeStartUIObjectData.getVisible() == true) {
            buttonFuzeStart =  new JButton(); //Make a new button
            buttonFuzeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Fuze_Start);
            buttonFuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStart.setLocation(buttonFuzeStartUIObjectData.getPos());
            buttonFuzeStart.setEnabled(false);
            buttonFuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Fuze_Start_Width, buttonFuzeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonFuzeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonFuzeStart.setSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStart.setPreferredSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStartUIObjectData.setJComponent(buttonFuzeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonFuzeStart);
            buttonFuzeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonFuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveFromStart] - button
        //------------------------------------
        buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveFromStart", 2);
        // Same pattern as BuySellToStart, under the item name "GiveFromStart".
        if (buttonGiveFromStartUIObjectData.getVisible() == true) {
            buttonGiveFromStart =  new JButton(); //Make a new button
            buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
            buttonGiveFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveFromStop] - button
        //------------------------------------
        buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveFromStop", 2);
        // Same pattern as BuySellToStart, under the item name "GiveFromStop".
        if (buttonGiveFromStopUIObjectData.getVisible() == true) {
            buttonGiveFromStop =  new JButton(); //Make a new button
            buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
            buttonGiveFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_RequestStart] - button
        //------------------------------------
        buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToRequestStart", 2);
        // Same pattern as BuySellToStart, under the item name "LoadToRequestStart".
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true) {
            buttonLoadToRequestStart =  new JButton(); //Make a new button
            buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            buttonLoadToRequestStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_RequestStop] - button
        //------------------------------------
        buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToRequestStop", 2);
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true) {
            buttonLoadToRequestStop =  new JButton(); //Make a new button
            buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            buttonLoadToRequestStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_Start] - button
        //------------------------------------
        buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToStart", 2);
        if (buttonLoadToStartUIObjectData.getVisible() == true) {
            buttonLoadToStart =  new JButton(); //Make a new button
            buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
            buttonLoadToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_Stop] - button
        //------------------------------------
        buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToStop", 2);
        if (buttonLoadToStopUIObjectData.getVisible() == true) {
            buttonLoadToStop =  new JButton(); //Make a new button
            buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
            buttonLoadToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: MakeStart] - button
        //------------------------------------
        buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","MakeStart", 2);
        if (buttonMakeStartUIObjectData.getVisible() == true) {
            buttonMakeStart =  new JButton(); //Make a new button
            buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
            buttonMakeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonMakeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: MakeStop] - button
        //------------------------------------
        buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","MakeStop", 2);
        if (buttonMakeStopUIObjectData.getVisible() == true) {
            buttonMakeStop =  new JButton(); //Make a new button
            buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
            buttonMakeStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonMakeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: PlantStart] - button
        //------------------------------------
        buttonPlantStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","PlantStart", 2);
        if (buttonPlantStartUIObjectData.getVisible() == true) {
            buttonPlantStart =  new JButton(); //Make a new button
            buttonPlantStart.setText(configLanguage_VehicleActivityControl_ButtonText_Plant_Start);
            buttonPlantStart.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStart.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStart.setLocation(buttonPlantStartUIObjectData.getPos());
            buttonPlantStart.setEnabled(false);
            buttonPlantStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Plant_Start_Width, buttonPlantStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonPlantStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonPlantStart.setSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStart.setPreferredSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStartUIObjectData.setJComponent(buttonPlantStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonPlantStart);
            buttonPlantStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonPlantStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: PlantStop] - button
        //------------------------------------
        buttonPlantStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","PlantStop", 2);
        if (buttonPlantStopUIObjectData.getVisible() == true) {
            buttonPlantStop =  new JButton(); //Make a new button
            buttonPlantStop.setText(configLanguage_VehicleActivityControl_ButtonText_Plant_Stop);
            buttonPlantStop.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStop.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStop.setLocation(buttonPlantStopUIObjectData.getPos());
            buttonPlantStop.setEnabled(false);
            buttonPlantStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Plant_Stop_Width, buttonPlantStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonPlantStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonPlantStop.setSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStop.setPreferredSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStopUIObjectData.setJComponent(buttonPlantStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonPlantStop);
            buttonPlantStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonPlantStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToRequestStart] - button
        //------------------------------------
        buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToRequestStart", 2);
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true) {
            buttonGiveToRequestStart =  new JButton(); //Make a new button
            buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            buttonGiveToRequestStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToRequestStop] - button
        //------------------------------------
        buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToRequestStop", 2);
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true) {
            buttonGiveToRequestStop =  new JButton(); //Make a new button
            buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            buttonGiveToRequestStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToStart] - button
        //------------------------------------
        buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToStart", 2);
        if (buttonGiveToStartUIObjectData.getVisible() == true) {
            buttonGiveToStart =  new JButton(); //Make a new button
            buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
            buttonGiveToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToStop] - button
        //------------------------------------
        buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToStop", 2);
        if (buttonGiveToStopUIObjectData.getVisible() == true) {
            buttonGiveToStop =  new JButton(); //Make a new button
            buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
            buttonGiveToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_Start] - button
        //------------------------------------
        buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromStart", 2);
        if (buttonBuySellFromStartUIObjectData.getVisible() == true) {
            buttonBuySellFromStart =  new JButton(); //Make a new button
            buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);
            buttonBuySellFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_Stop] - button
        //------------------------------------
        buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromStop", 2);
        if (buttonBuySellFromStopUIObjectData.getVisible() == true) {
            buttonBuySellFromStop =  new JButton(); //Make a new button
            buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);
            buttonBuySellFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySellFromOfferStart] - button
        //------------------------------------
        buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromOfferStart", 2);
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStart =  new JButton(); //Make a new button
            buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            buttonBuySellFromOfferStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_OfferStop] - button
        //------------------------------------
        buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromOfferStop", 2);
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStop =  new JButton(); //Make a new button
            buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            buttonBuySellFromOfferStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Stop] - button
        //------------------------------------
        buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Stop", 2);
        // This Stop button is not paired with a start button. It reads its text from
        // configLanguage_VehicleActivityControl_ButtonStop and queues the manager's plain
        // ButtonStopPressed event.
        if (buttonStopUIObjectData.getVisible() == true) {
            buttonStop =  new JButton(); //Make a new button
            buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
            buttonStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_From_Start] - button
        //------------------------------------
        buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadFromStart", 2);
        if (buttonLoadFromStartUIObjectData.getVisible() == true) {
            buttonLoadFromStart =  new JButton(); //Make a new button
            buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
            buttonLoadFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_From_Stop] - button
        //------------------------------------
        buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadFromStop", 2);
        if (buttonLoadFromStopUIObjectData.getVisible() == true) {
            buttonLoadFromStop =  new JButton(); //Make a new button
            buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
            buttonLoadFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // This runs after every button block so that it sees each button that was created. Until
        // it runs, every created button is disabled, because each block below calls
        // setEnabled(false).
        mgrs.getBombMgr().uiUpdate_Buttons(vehicleData);

    }

    /**
     * Called by the bomb data's change support for every property change that the data fires.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any exception raised while handling the event is caught and printed rather than thrown.
        // This keeps it from escaping into whatever fired the change, which with java.beans change
        // support would otherwise stop the remaining listeners from being notified.
        try {
            // A null property name makes this call throw, and the catch below absorbs it. Only the
            // amount property is acted on; every other property name falls through and changes
            // nothing.
            if (evt.getPropertyName().equals(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT)) {
                // The amountValue check is required. The listener is registered before amountValue
                // is built, and amountValue is never built when its UIObjectData is not visible,
                // so a change event can arrive while the field is null.
                if (vehicleData != null && amountValue != null) {
                    // The text is re-read from the bomb data rather than taken from the event's
                    // new value. The label therefore always matches the data's current amount
                    // string at the moment the event is handled.
                    amountValue.setText(vehicleData.getBombData().getAmountSt());
                }
                else if (stationData != null && amountValue != null) {
                    // This branch is reached only when vehicleData is null. Since layout requires
                    // vehicleData, amountValue can be non-null here only if vehicleData was
                    // cleared after layout.
                    amountValue.setText(stationData.getBombData().getAmountSt());
                }
            }
        }
        catch (Exception e){
            // The stack trace goes to standard error. The displayed amount keeps its previous text
            // whenever an exception is caught here.
            e.printStackTrace();
        }
    }
}
