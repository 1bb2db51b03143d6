package weldelor.global.supply;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;

// Holds the station activity control fields and lays out the supply labels and buttons on that panel,
// attaching an action listener to each button that forwards the press to the supply manager.
public class SupplyUI implements PropertyChangeListener{
    /**
     * stationData starts null, and the layout dereferences it right after parsing the config, so
     * it must be set before the panel is laid out.
     */
    private StationData stationData = null;

    private Environment env;
    /**
     * ui2DEnv supplies the background colour for every label and button built here.
     */
    private UI2DEnv ui2DEnv;
    /**
     * mgrs is read during layout and again on every button press, so it must stay set for as long
     * as the buttons can be clicked.
     */
    private Managers mgrs;

    /**
     * These public entry fields are replaced with the looked-up entries each time the panel is
     * laid out.
     */
    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel;

    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;

    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel;

    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * Each button has its own text field and width field. The width is passed to
     * setWidthBasedOnConfigData as that button's configured width. "xxx" and 50 are what these
     * fields hold until something overwrites them.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    public JButton buttonBuySellToStart;
    /**
     * This is set to true by the button's action listener. Nothing in this class ever sets it back
     * to false.
     */
    public boolean buttonBuySellToStartPressed = false;

    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;

    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;

    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;

    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;

    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;

    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;

    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;

    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    public boolean buttonLoadToRequestStartPressed = false;

    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    public JButton buttonLoadToRequestStop;
    public boolean buttonLoadToRequestStopPressed = false;

    public UIObjectData buttonLoadToStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
    public JButton buttonLoadToStart;
    public boolean buttonLoadToStartPressed = false;

    public UIObjectData buttonLoadToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
    public JButton buttonLoadToStop;
    public boolean buttonLoadToStopPressed = false;

    public UIObjectData buttonMakeStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
    public JButton buttonMakeStart;
    public boolean buttonMakeStartPressed = false;

    /**
     * This builds the supply labels and buttons on the station activity control panel from the
     * stored UI object entries, then hands the station to the supply manager to update the
     * buttons. stationData, env, ui2DEnv and mgrs must all be set first. Each run creates new
     * components and adds them to the panel; this method removes none.
     */
    public void layoutMakeStationActivityControlPanel(){
        // Config is parsed before any component is built. Every text and width field below is read
        // after this call, so moving it later would build the components with whatever those
        // fields held before, such as "xxx" and a width of 50 for the buttons.
        parseUIConfig();
        // This registers this object for the supply data's property changes before any component
        // below has been created.
        stationData.getSupplyData().addPropertyChangeListener(this);

        // The amount label and the amount value look up the same ID "Supply" and name "Amount".
        // They differ only in the last argument: 0 here and 1 for the value.
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Amount", 0);

        // Only entries marked visible get a component. For an entry that is not visible, the
        // component field is not assigned (null on a first layout) and nothing is added to the
        // panel, so code that uses these fields has to allow for null.
        if (amountLabelUIObjectData.getVisible()) {
            // Labels set object type 1 on their entry. The button entries below never set an
            // object type here.
            amountLabelUIObjectData.setObjectType(1);
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(JLabel.CENTER);
            // Unlike the value label and the info-row label, this label is never made opaque. A
            // non-opaque JLabel does not paint its background, so this colour does not show for
            // it.
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The height is set first. The width is then worked out from the configured width, the
            // entry's current width, the panel's text, this component's font and the main frame's
            // Graphics. Component.getGraphics() returns null while the frame is not displayable,
            // so what this measurement receives depends on the frame already being shown.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth,
                    amountLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            // A layout manager sizes a component from its preferred size, so without this the size
            // set just above would not survive a relayout.
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            // This re-applies the size from the preferred size just set. The value label skips
            // this step and keeps only the two calls above.
            amountLabel.setSize(amountLabel.getPreferredSize());

            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Amount", 1);

        if (amountValueUIObjectData.getVisible()) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // This shows the amount as read at layout time.
            amountValue.setText(stationData.getSupplyData().getAmountSt());
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(JLabel.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth,
                    amountValueUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // Only the value label and the buttons are attached to their UI object data. The
            // amount label and the info-row label are added to the panel without it, so they
            // cannot be reached through their entries.
            amountValueUIObjectData.setJComponent(amountValue);

            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "InfoTextRow", 0);

        if (infoTextRowLabelUIObjectData.getVisible()) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            // The info row starts with empty text.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth,
                    infoTextRowLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }
        // BUTTONS_________________________________________________________________________________________________

        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToStart", 2);

        // The same rule applies to every button below. An invisible entry gets no JButton, no
        // place on the panel and no action listener, and its public button field is not assigned.
        if (buttonBuySellToStartUIObjectData.getVisible()) {

            buttonBuySellToStart = new JButton();
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // Insets(0, 3, 0, 3) puts a 3-pixel margin left and right and none above and below,
            // inside the border. With a configured width of 50, that leaves at most 44 pixels for
            // the text.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            // The location comes from the stored entry, not from the order in which these blocks
            // run.
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Every button is created disabled. The supply manager's uiUpdate_Buttons call at the
            // end of this method runs only after all the buttons exist.
            buttonBuySellToStart.setEnabled(false);
            // Buttons take their height from globalButtonHight, while labels use globalLabelHight.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width,
                    buttonBuySellToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            // Attaching the button to its entry lets code that holds the UI object data reach this
            // JButton.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);


            // Action listeners run on the Swing event thread. The press is not acted on here; it
            // is queued for the supply manager, so its effect happens when the manager processes
            // that queue.
            buttonBuySellToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        // These are the same steps as the BuySellToStart block. Only the ID name, the text and
        // width fields, the pressed flag and the queued event differ.
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToStop", 2);

        if (buttonBuySellToStopUIObjectData.getVisible()) {

            buttonBuySellToStop = new JButton();
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width,
                    buttonBuySellToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);


            buttonBuySellToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    buttonBuySellToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToOfferStart", 2);

        if (buttonBuySellToOfferStartUIObjectData.getVisible()) {

            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width,
                    buttonBuySellToOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);


            buttonBuySellToOfferStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    buttonBuySellToOfferStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToOfferStop", 2);

        if (buttonBuySellToOfferStopUIObjectData.getVisible()) {

            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width,
                    buttonBuySellToOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);


            buttonBuySellToOfferStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellToOfferStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }

        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "DropStart", 2);

        if (buttonDropStartUIObjectData.getVisible()) {

            buttonDropStart = new JButton();
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width,
                    buttonDropStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);


            buttonDropStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonDropStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "DropStop", 2);

        if (buttonDropStopUIObjectData.getVisible()) {

            buttonDropStop = new JButton();
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width,
                    buttonDropStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);


            buttonDropStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonDropStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }


        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveFromStart", 2);

        if (buttonGiveFromStartUIObjectData.getVisible()) {

            buttonGiveFromStart = new JButton();
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width,
                    buttonGiveFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);


            buttonGiveFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }


        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveFromStop", 2);

        if (buttonGiveFromStopUIObjectData.getVisible()) {

            buttonGiveFromStop = new JButton();
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width,
                    buttonGiveFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);


            buttonGiveFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToRequestStart", 2);

        if (buttonLoadToRequestStartUIObjectData.getVisible()) {

            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width,
                    buttonLoadToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);


            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadToRequestStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }


        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToRequestStop", 2);

        if (buttonLoadToRequestStopUIObjectData.getVisible()) {

            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width,
                    buttonLoadToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);


            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadToRequestStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToStart", 2);

        if (buttonLoadToStartUIObjectData.getVisible()) {

            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width,
                    buttonLoadToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);


            buttonLoadToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }


        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToStop", 2);

        if (buttonLoadToStopUIObjectData.getVisible()) {

            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width,
                    buttonLoadToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);


            buttonLoadToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "MakeStart", 2);

        if (buttonMakeStartUIObjectData.getVisible()) {

            buttonMakeStart = new JButton();
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width,
                    buttonMakeStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);


            buttonMakeStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonMakeStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }


        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "MakeStop", 2);

        if (buttonMakeStopUIObjectData.getVisible()) {

            buttonMakeStop = new JButton();
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width,
                    buttonMakeStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);


            buttonMakeStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonMakeStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToRequestStart", 2);

        if (buttonGiveToRequestStartUIObjectData.getVisible()) {

            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width,
                    buttonGiveToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);


            buttonGiveToRequestStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveToRequestStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }


        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToRequestStop", 2);

        if (buttonGiveToRequestStopUIObjectData.getVisible()) {

            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width,
                    buttonGiveToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);


            buttonGiveToRequestStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveToRequestStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToStart", 2);

        if (buttonGiveToStartUIObjectData.getVisible()) {

            buttonGiveToStart = new JButton();
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width,
                    buttonGiveToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);


            buttonGiveToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }


        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToStop", 2);

        if (buttonGiveToStopUIObjectData.getVisible()) {

            buttonGiveToStop = new JButton();
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width,
                    buttonGiveToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);


            buttonGiveToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonGiveToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromStart", 2);

        if (buttonBuySellFromStartUIObjectData.getVisible()) {

            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width,
                    buttonBuySellFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);


            buttonBuySellFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }


        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromStop", 2);

        if (buttonBuySellFromStopUIObjectData.getVisible()) {

            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width,
                    buttonBuySellFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);


            buttonBuySellFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromOfferStart", 2);

        if (buttonBuySellFromOfferStartUIObjectData.getVisible()) {

            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width,
                    buttonBuySellFromOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);


            buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellFromOfferStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromOfferStop", 2);

        if (buttonBuySellFromOfferStopUIObjectData.getVisible()) {

            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width,
                    buttonBuySellFromOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);


            buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonBuySellFromOfferStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        // This button breaks the naming pattern. Its ID name is plain "Stop", and its text field,
        // width field and queued event carry no direction in their names.
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Stop", 2);

        if (buttonStopUIObjectData.getVisible()) {

            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width,
                    buttonStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);


            buttonStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadFromStart", 2);

        if (buttonLoadFromStartUIObjectData.getVisible()) {

            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width,
                    buttonLoadFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);


            buttonLoadFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }


        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadFromStop", 2);

        if (buttonLoadFromStopUIObjectData.getVisible()) {

            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width,
                    buttonLoadFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);


            buttonLoadFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    buttonLoadFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Update buttons in Manager for the layoutMake panel
        mgrs.getSupplyMgr().uiUpdate_Buttons(stationData);
    }
}
