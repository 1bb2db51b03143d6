package weldelor.global.aid;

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

// Lays out the aid part of the vehicle activity control panel (amount and info labels, and the aid
// buttons) and updates those labels when the aid data changes.
public class AidUI implements PropertyChangeListener {
  //Data =============================================================================================================
  //reference data
  private StationData stationData = null;
  /**
   * Must be set before layoutMakeVehicleActivityControlPanel, which reads its UI data and aid data
   * throughout. In propertyChange it takes precedence over stationData.
   */
  private VehicleData vehicleData = null;
  private Environment env = null;
  private UI2DEnv ui2DEnv = null;
  /**
   * Every button handler queues its event through the aid manager held here, so this must be set
   * before any button can be pressed.
   */
  private Managers mgrs = null;//to send tasks and data to other managers

  //--- Config data
  public UIObjectData amountLabelUIObjectData = null;
  /**
   * Stays null when the "Amount" 0 entry is hidden.
   */
  private JLabel amountLabel;

  //--- Config data
  public UIObjectData amountValueUIObjectData = null;
  /**
   * propertyChange checks this for null before writing the amount.
   */
  private JLabel amountValue;

  //--- Config data
  public UIObjectData infoTextRowLabelUIObjectData = null;
  private JLabel infoTextRowLabel;

  //--- Config data
  public UIObjectData engageStateInfoTextLabelUIObjectData = null;
  /**
   * updateUIEngaged writes to this label without a null check.
   */
  private JLabel engageStateInfoTextLabel;

  //--- Config data
  public UIObjectData buttonBuySellToStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
  /**
   * Public, so other code can reach it. It stays null when its entry is hidden, and the same holds
   * for every button field below.
   */
  public JButton buttonBuySellToStart;
  /**
   * Only ever set to true by the button's action handler, and the same holds for the other pressed
   * flags.
   */
  public boolean buttonBuySellToStartPressed = false;



  //--- Config data
  public UIObjectData buttonBuySellToStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
  public JButton buttonBuySellToStop;
  public boolean buttonBuySellToStopPressed = false;



  //--- Config data
  public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
  public JButton buttonBuySellToOfferStart;
  public boolean buttonBuySellToOfferStartPressed = false;



  //--- Config data
  public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
  public JButton buttonBuySellToOfferStop;
  public boolean buttonBuySellToOfferStopPressed = false;


  //--- Config data
  public UIObjectData buttonDropStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
  public JButton buttonDropStart;
  public boolean buttonDropStartPressed = false;



  //--- Config data
  public UIObjectData buttonDropStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
  public JButton buttonDropStop;
  public boolean buttonDropStopPressed = false;



  //--- Config data
  public UIObjectData buttonEngageDoStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonEngageDoStart = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_ButtonEngageDoStartWidth = 50;
  public JButton buttonEngageDoStart;
  public boolean buttonEngageDoStartPressed = false;



  //--- Config data
  public UIObjectData buttonEngageDoStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonEngageDoStop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_ButtonEngageDoStopWidth = 50;
  public JButton buttonEngageDoStop;
  public boolean buttonEngageDoStopPressed = false;



  //--- Config data
  public UIObjectData buttonGiveFromStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
  public JButton buttonGiveFromStart;
  public boolean buttonGiveFromStartPressed = false;



  //--- Config data
  public UIObjectData buttonGiveFromStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
  public JButton buttonGiveFromStop;
  public boolean buttonGiveFromStopPressed = false;



  //--- Config data
  public UIObjectData buttonLoadToRequestStartUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
  public JButton buttonLoadToRequestStart;
  public boolean buttonLoadToRequestStartPressed = false;



  //--- Config data
  public UIObjectData buttonLoadToRequestStopUIObjectData = null;
  //Language text
  private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
  //Config value
  private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
  public JButton buttonLoadToRequestStop;
  public boolean buttonLoadToRequestStopPressed = false;



  //--- Config data
  public UIObjectData buttonLoadToStartUIObjectData = null;
  //Language text
  private String configLanguage_StationActivityControl_State_Engaged_True = "xxx";
  /**
   * updateUIEngaged uses this text for the not-engaged state. The label's first text at layout
   * comes from configLanguage_VehicleActivityControl_State_Engaged_False instead, so the two texts
   * can differ until the first engaged event arrives.
   */
  private String configLanguage_StationActivityControl_State_Engaged_False = "xxx";
  /**
   * Builds the aid labels and buttons of the vehicle activity control panel, then lets the aid
   * manager set the buttons' real state. parseUIConfig runs first because every text and width
   * read below is a config field that otherwise keeps its declared default ("xxx" for texts, 50
   * for button widths). The listener is registered before any label exists, so propertyChange has
   * to cope with labels that are still null. Each element is fetched from the panel's UIObjectData
   * by group "Aid", a name and a number, and is created if absent. A Swing component is built only
   * when that entry is visible; a hidden entry leaves its field null and adds nothing to the
   * panel. Every button starts disabled, and the closing uiUpdate_Buttons(vehicleData) call is
   * what enables the right ones, so it must stay after all buttons are built.
   */
  public void layoutMakeVehicleActivityControlPanel() {
    //Parse config file data for this vehicle
    //and update data where necessary and possible
    parseUIConfig();

    //listen for changes of the aid data
    vehicleData.getAidData().addPropertyChangeListener(this);

    //--- Amount
    amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Amount",
        0
    );
    // If the entry is hidden, amountLabel stays null and the panel gets no amount caption. The
    // value label below is handled independently.
    if(amountLabelUIObjectData.getVisible()){
      // All labels in this method set type 1. The buttons never set a type here.
      amountLabelUIObjectData.setObjectType(1); //the type id
      amountLabel = new JLabel();

      amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);//this can change, if is a config item or will have to changed programly
      amountLabel.setVerticalTextPosition(JLabel.CENTER);

      amountLabel.setBackground(ui2DEnv.colorMainBackground);

      amountLabel.setLocation(amountLabelUIObjectData.getPos());

      // The height comes from the global label height. The buttons use the global button height
      // instead.
      amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      // Width is computed after the label is created because the label's own font is passed in.
      // The main frame must already be displayable, since Component.getGraphics returns null for a
      // component that is not.
      amountLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_AmountLabelWidth,
          amountLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          amountLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      // The plain size is used where the label is placed by its position. The preferred size is
      // what layout managers read, and a layout pass overwrites a size set only with setSize.
      amountLabel.setSize(amountLabelUIObjectData.getSize());
      amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());//Must be set in order to get layout to work
      // Re-applies the preferred size just set, so size and preferred size are the same value.
      amountLabel.setSize(amountLabel.getPreferredSize());

      // This caption is only added to the panel. The value label and the buttons are also linked
      // to their UIObjectData with setJComponent.
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
    }


    // Same name "Amount" as the caption label but number 1 instead of 0. The number is what keeps
    // the caption and the value as two separate entries.
    amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Amount",
        1
    );
    if(amountValueUIObjectData.getVisible()){
      amountValueUIObjectData.setObjectType(1); //the type id
      amountValue = new JLabel();

      // Filled from the aid data at build time, so the amount is correct before the first amount
      // event arrives.
      amountValue.setText(vehicleData.getAidData().getAmountSt());//this can change, if is a config item or will have to changed programly
      // JLabel is not opaque by default and would ignore its background colour. This makes the
      // main background colour paint behind the value.
      amountValue.setOpaque(true);
      amountValue.setVerticalTextPosition(JLabel.CENTER);

      amountValue.setBackground(ui2DEnv.colorMainBackground);

      amountValue.setLocation(amountValueUIObjectData.getPos());

      amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      amountValueUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_AmountInfoWidth,
          amountValueUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          amountValue.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      amountValue.setSize(amountValueUIObjectData.getSize());
      amountValue.setPreferredSize(amountValueUIObjectData.getSize());//Must be set in order to get layout to work

      // Links the value label to its UIObjectData entry, the same way as the buttons.
      amountValueUIObjectData.setJComponent(amountValue);

      // propertyChange updates this label directly through the amountValue field, so the field and
      // the panel hold the same instance.
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
    }



    infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "InfoTextRow",
        0
    );
    // A hidden entry leaves infoTextRowLabel null.
    if(infoTextRowLabelUIObjectData.getVisible()){
      infoTextRowLabelUIObjectData.setObjectType(1); //the type id
      infoTextRowLabel = new JLabel();

      // Starts empty. Its width still comes from the config width, so the row keeps its space
      // while it has no text.
      infoTextRowLabel.setText("");//this can change, if is a config item or will have to changed programly
      // Opaque so the background colour is painted even while the text is empty.
      infoTextRowLabel.setOpaque(true);
      infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);

      infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);

      infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());

      infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_InfoTextRowLabelWidth,
          infoTextRowLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          infoTextRowLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
      infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());//Must be set in order to get layout to work
      infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
    }


    engageStateInfoTextLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStateInfoText",
        0
    );
    // A hidden entry leaves engageStateInfoTextLabel null, and updateUIEngaged then has no label
    // to write to.
    if(engageStateInfoTextLabelUIObjectData.getVisible()){
      engageStateInfoTextLabelUIObjectData.setObjectType(1); //the type id
      engageStateInfoTextLabel = new JLabel();

      // Starts with the vehicle not-engaged text. The first engaged event replaces it with one of
      // the station texts chosen in updateUIEngaged.
      engageStateInfoTextLabel.setText(configLanguage_VehicleActivityControl_State_Engaged_False);//this can change, if is a config item or will have to changed programly
      engageStateInfoTextLabel.setOpaque(true);
      engageStateInfoTextLabel.setVerticalTextPosition(JLabel.CENTER);

      engageStateInfoTextLabel.setBackground(ui2DEnv.colorMainBackground);

      engageStateInfoTextLabel.setLocation(engageStateInfoTextLabelUIObjectData.getPos());

      engageStateInfoTextLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      engageStateInfoTextLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth,
          engageStateInfoTextLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          engageStateInfoTextLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      engageStateInfoTextLabel.setSize(engageStateInfoTextLabelUIObjectData.getSize());
      engageStateInfoTextLabel.setPreferredSize(engageStateInfoTextLabelUIObjectData.getSize());//Must be set in order to get layout to work
      engageStateInfoTextLabel.setSize(engageStateInfoTextLabel.getPreferredSize());

      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(engageStateInfoTextLabel);
    }





    buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToStart",
        2
    );
    // Every button block below follows this pattern: text, margin, colour, position, disabled
    // state, size, link to its UIObjectData, panel, listener. A hidden entry leaves the button
    // field null and no event can be queued for it.
    if(buttonBuySellToStartUIObjectData.getVisible()){
        buttonBuySellToStart = new JButton();
        buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);//this can change, if is a config item or will have to changed programly

        // 0 above and below, 3 pixels left and right. This keeps the text tight so it fits the
        // configured width and the global button height.
        buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
        buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);

        buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
        // Disabled until the uiUpdate_Buttons call at the end of this method decides from the
        // vehicle data which buttons may be used.
        buttonBuySellToStart.setEnabled(false);

        // Buttons take the global button height, which is separate from the label height used
        // above.
        buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_BuySell_To_Start_Width,
            buttonBuySellToStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonBuySellToStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
        buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());//Must be set in order to get layout to work

        // Linked before the button is added to the panel, so the entry and the panel refer to the
        // same component from the start.
        buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);





        // Runs on the Swing event thread. It sets the public flag and queues a UI event in the aid
        // manager instead of acting here. The flag is only ever set to true in this handler, so
        // several presses before it is read look like one.
        buttonBuySellToStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonBuySellToStartPressed = true;
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
          }
        });//end .addActionListener
    }



    buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToStop",
        2
    );
    // Built only when the "BuySellToStop" entry is visible.
    if(buttonBuySellToStopUIObjectData.getVisible()){
      buttonBuySellToStop = new JButton();
      buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);//this can change, if is a config item or will have to changed programly

      buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
      buttonBuySellToStop.setEnabled(false);

      buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width,
          buttonBuySellToStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
      buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);



      // Sets buttonBuySellToStopPressed and queues the matching stop event with the aid manager.
      buttonBuySellToStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
        }
      });//end .addActionListener
    }




    buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToOfferStart",
        2
    );
    // Built only when the "BuySellToOfferStart" entry is visible.
    if(buttonBuySellToOfferStartUIObjectData.getVisible()){
      buttonBuySellToOfferStart = new JButton();
      buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);//this can change, if is a config item or will have to changed programly

      buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
      buttonBuySellToOfferStart.setEnabled(false);

      buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width,
          buttonBuySellToOfferStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToOfferStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
      buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);



      // Sets buttonBuySellToOfferStartPressed and queues the offer-start event.
      buttonBuySellToOfferStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToOfferStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
        }
      });//end .addActionListener
    }




    buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToOfferStop",
        2
    );
    // Built only when the "BuySellToOfferStop" entry is visible.
    if(buttonBuySellToOfferStopUIObjectData.getVisible()){
      buttonBuySellToOfferStop = new JButton();
      buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);//this can change, if is a config item or will have to changed programly

      buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
      buttonBuySellToOfferStop.setEnabled(false);

      buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width,
          buttonBuySellToOfferStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToOfferStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
      buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);



      // Sets buttonBuySellToOfferStopPressed and queues the offer-stop event.
      buttonBuySellToOfferStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToOfferStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
        }
      });//end .addActionListener
    }


    //--------------------------------------------------------------------
    buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "DropStart",
        2
    );
    // Built only when the "DropStart" entry is visible.
    if(buttonDropStartUIObjectData.getVisible()){
      buttonDropStart = new JButton();
      buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);//this can change, if is a config item or will have to changed programly

      buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
      buttonDropStart.setBackground(ui2DEnv.colorMainBackground);

      buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
      buttonDropStart.setEnabled(false);

      buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonDropStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Drop_Start_Width,
          buttonDropStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonDropStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
      buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonDropStartUIObjectData.setJComponent(buttonDropStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);



      // Sets buttonDropStartPressed and queues the drop-start event.
      buttonDropStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonDropStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,DropStart
    //--------------------------------------------------------------------







    //--------------------------------------------------------------------
    buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "DropStop",
        2
    );
    // Built only when the "DropStop" entry is visible.
    if(buttonDropStopUIObjectData.getVisible()){
      buttonDropStop = new JButton();
      buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);//this can change, if is a config item or will have to changed programly

      buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
      buttonDropStop.setBackground(ui2DEnv.colorMainBackground);

      buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
      buttonDropStop.setEnabled(false);

      buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonDropStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Drop_Stop_Width,
          buttonDropStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonDropStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
      buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonDropStopUIObjectData.setJComponent(buttonDropStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);



      // Sets buttonDropStopPressed and queues the drop-stop event.
      buttonDropStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonDropStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,DropStop
    //--------------------------------------------------------------------








    //--------------------------------------------------------------------
    buttonEngageDoStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStart",
        2
    );
    // The entry name is "EngageStart", not "EngageDoStart" like the field. Config entries have to
    // use this name.
    if(buttonEngageDoStartUIObjectData.getVisible()){
      buttonEngageDoStart = new JButton();
      // The text field has no ButtonText_ part in its name, unlike most buttons here.
      buttonEngageDoStart.setText(configLanguage_VehicleActivityControl_ButtonEngageDoStart);//this can change, if is a config item or will have to changed programly

      buttonEngageDoStart.setMargin(new Insets(0, 3, 0, 3));
      buttonEngageDoStart.setBackground(ui2DEnv.colorMainBackground);

      buttonEngageDoStart.setLocation(buttonEngageDoStartUIObjectData.getPos());
      buttonEngageDoStart.setEnabled(false);

      buttonEngageDoStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonEngageDoStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_ButtonEngageDoStartWidth,
          buttonEngageDoStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonEngageDoStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonEngageDoStart.setSize(buttonEngageDoStartUIObjectData.getSize());
      buttonEngageDoStart.setPreferredSize(buttonEngageDoStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonEngageDoStartUIObjectData.setJComponent(buttonEngageDoStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonEngageDoStart);




      // Queues insertUIEventInQueue_ButtonEngageDoStartPressed, whose name has no ButtonText_
      // part.
      buttonEngageDoStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonEngageDoStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,EngageStart
    //--------------------------------------------------------------------


    //--------------------------------------------------------------------
    buttonEngageDoStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStop",
        2
    );
    // The entry name is "EngageStop", while the field is buttonEngageDoStop.
    if(buttonEngageDoStopUIObjectData.getVisible()){
      buttonEngageDoStop = new JButton();
      buttonEngageDoStop.setText(configLanguage_VehicleActivityControl_ButtonEngageDoStop);//this can change, if is a config item or will have to changed programly

      buttonEngageDoStop.setMargin(new Insets(0, 3, 0, 3));
      buttonEngageDoStop.setBackground(ui2DEnv.colorMainBackground);

      buttonEngageDoStop.setLocation(buttonEngageDoStopUIObjectData.getPos());
      buttonEngageDoStop.setEnabled(false);

      buttonEngageDoStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonEngageDoStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_ButtonEngageDoStopWidth,
          buttonEngageDoStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonEngageDoStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonEngageDoStop.setSize(buttonEngageDoStopUIObjectData.getSize());
      buttonEngageDoStop.setPreferredSize(buttonEngageDoStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonEngageDoStopUIObjectData.setJComponent(buttonEngageDoStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonEngageDoStop);




      // Sets buttonEngageDoStopPressed and queues the engage-stop event.
      buttonEngageDoStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonEngageDoStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,EngageStop
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveFromStart",
        2
    );
    // Built only when the "GiveFromStart" entry is visible.
    if(buttonGiveFromStartUIObjectData.getVisible()){
      buttonGiveFromStart = new JButton();
      buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);//this can change, if is a config item or will have to changed programly

      buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
      buttonGiveFromStart.setEnabled(false);

      buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_From_Start_Width,
          buttonGiveFromStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveFromStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
      buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);



      // Sets buttonGiveFromStartPressed and queues the give-from-start event.
      buttonGiveFromStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveFromStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
        }
      });//end .addActionListener
    }




    //--------------------------------------------------------------------
    buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveFromStop",
        2
    );
    // Built only when the "GiveFromStop" entry is visible.
    if(buttonGiveFromStopUIObjectData.getVisible()){
      buttonGiveFromStop = new JButton();
      buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
      buttonGiveFromStop.setEnabled(false);

      buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_From_Stop_Width,
          buttonGiveFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
      buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);



      // Sets buttonGiveFromStopPressed and queues the give-from-stop event.
      buttonGiveFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveFromStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveFromStop
    //--------------------------------------------------------------------







    buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToRequestStart",
        2
    );
    // Built only when the "LoadToRequestStart" entry is visible.
    if(buttonLoadToRequestStartUIObjectData.getVisible()){
        buttonLoadToRequestStart = new JButton();
        buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);//this can change, if is a config item or will have to changed programly

        buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
        buttonLoadToRequestStart.setEnabled(false);

        buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width,
            buttonLoadToRequestStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToRequestStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
        buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);






        // Sets buttonLoadToRequestStartPressed and queues the load-to-request-start event.
        buttonLoadToRequestStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToRequestStartPressed = true;
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
          }
        });//end .addActionListener
    }


    buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToRequestStop",
        2
    );
    // Built only when the "LoadToRequestStop" entry is visible.
    if(buttonLoadToRequestStopUIObjectData.getVisible()){
        buttonLoadToRequestStop = new JButton();
        buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);//this can change, if is a config item or will have to changed programly

        buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
        buttonLoadToRequestStop.setEnabled(false);

        buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width,
            buttonLoadToRequestStopUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToRequestStop.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
        buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);



        // Sets buttonLoadToRequestStopPressed and queues the load-to-request-stop event.
        buttonLoadToRequestStop.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToRequestStopPressed = true;
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
          }
        });//end .addActionListener
    }



    buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToStart",
        2
    );
    // Built only when the "LoadToStart" entry is visible.
    if(buttonLoadToStartUIObjectData.getVisible()){
      buttonLoadToStart = new JButton();
      buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);//this can change, if is a config item or will have to changed programly

      buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
      buttonLoadToStart.setEnabled(false);

      buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_To_Start_Width,
          buttonLoadToStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadToStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
      buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);



      // Sets buttonLoadToStartPressed and queues the load-to-start event.
      buttonLoadToStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadToStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadToStart
    //--------------------------------------------------------------------















    buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToStop",
        2
    );
    // Built only when the "LoadToStop" entry is visible.
    if(buttonLoadToStopUIObjectData.getVisible()){
        buttonLoadToStop = new JButton();
        buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);//this can change, if is a config item or will have to changed programly

        buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
        buttonLoadToStop.setEnabled(false);

        buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_Stop_Width,
            buttonLoadToStopUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToStop.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
        buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);



        // Sets buttonLoadToStopPressed and queues the load-to-stop event.
        buttonLoadToStop.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToStopPressed = true;
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
          }
        });//end .addActionListener
    }



    //--------------------------------------------------------------------
    buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "MakeStart",
        2
    );
    // Built only when the "MakeStart" entry is visible.
    if(buttonMakeStartUIObjectData.getVisible()){
      buttonMakeStart = new JButton();
      buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);//this can change, if is a config item or will have to changed programly

      buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
      buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);

      buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
      buttonMakeStart.setEnabled(false);

      buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Make_Start_Width,
          buttonMakeStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonMakeStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
      buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);



      // Sets buttonMakeStartPressed and queues the make-start event.
      buttonMakeStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonMakeStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,MakeStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "MakeStop",
        2
    );
    // Built only when the "MakeStop" entry is visible.
    if(buttonMakeStopUIObjectData.getVisible()){
      buttonMakeStop = new JButton();
      buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);//this can change, if is a config item or will have to changed programly

      buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
      buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);

      buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
      buttonMakeStop.setEnabled(false);

      buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Make_Stop_Width,
          buttonMakeStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonMakeStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
      buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);



      // Sets buttonMakeStopPressed and queues the make-stop event.
      buttonMakeStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonMakeStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,MakeStop
    //--------------------------------------------------------------------


    //--------------------------------------------------------------------
    buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToRequestStart",
        2
    );
    // Built only when the "GiveToRequestStart" entry is visible.
    if(buttonGiveToRequestStartUIObjectData.getVisible()){
      buttonGiveToRequestStart = new JButton();
      buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);//this can change, if is a config item or will have to changed programly

      buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
      buttonGiveToRequestStart.setEnabled(false);

      buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width,
          buttonGiveToRequestStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToRequestStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
      buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);



      // Sets buttonGiveToRequestStartPressed and queues the give-to-request-start event.
      buttonGiveToRequestStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToRequestStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToRequestStart
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToRequestStop",
        2
    );
    // Built only when the "GiveToRequestStop" entry is visible.
    if(buttonGiveToRequestStopUIObjectData.getVisible()){
      buttonGiveToRequestStop = new JButton();
      buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);//this can change, if is a config item or will have to changed programly

      buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
      buttonGiveToRequestStop.setEnabled(false);

      buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width,
          buttonGiveToRequestStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToRequestStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
      buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);



      // Sets buttonGiveToRequestStopPressed and queues the give-to-request-stop event.
      buttonGiveToRequestStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToRequestStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToRequestStop
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToStart",
        2
    );
    // Built only when the "GiveToStart" entry is visible.
    if(buttonGiveToStartUIObjectData.getVisible()){
      buttonGiveToStart = new JButton();
      buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);//this can change, if is a config item or will have to changed programly

      buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
      buttonGiveToStart.setEnabled(false);

      buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_Start_Width,
          buttonGiveToStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
      buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);



      // Sets buttonGiveToStartPressed and queues the give-to-start event.
      buttonGiveToStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToStop",
        2
    );
    // Built only when the "GiveToStop" entry is visible.
    if(buttonGiveToStopUIObjectData.getVisible()){
      buttonGiveToStop = new JButton();
      buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);//this can change, if is a config item or will have to changed programly

      buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
      buttonGiveToStop.setEnabled(false);

      buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_Stop_Width,
          buttonGiveToStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
      buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);



      // Sets buttonGiveToStopPressed and queues the give-to-stop event.
      buttonGiveToStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToStop
    //--------------------------------------------------------------------

    buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromStart",
        2
    );
    // Built only when the "BuySellFromStart" entry is visible.
    if(buttonBuySellFromStartUIObjectData.getVisible()){
        buttonBuySellFromStart = new JButton();
        buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);//this can change, if is a config item or will have to changed programly

        buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
        buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);

        buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
        buttonBuySellFromStart.setEnabled(false);

        buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_BuySell_From_Start_Width,
            buttonBuySellFromStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonBuySellFromStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
        buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());//Must be set in order to get layout to work

        buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);


        // Sets buttonBuySellFromStartPressed and queues the buy-sell-from-start event.
        buttonBuySellFromStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonBuySellFromStartPressed = true;
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
          }
        });//end .addActionListener
    }



    buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromStop",
        2
    );
    // Built only when the "BuySellFromStop" entry is visible.
    if(buttonBuySellFromStopUIObjectData.getVisible()){
      buttonBuySellFromStop = new JButton();
      buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
      buttonBuySellFromStop.setEnabled(false);

      buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width,
          buttonBuySellFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
      buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);



      // Sets buttonBuySellFromStopPressed and queues the buy-sell-from-stop event.
      buttonBuySellFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
        }
      });//end .addActionListener
    }




    buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromOfferStart",
        2
    );
    // Built only when the "BuySellFromOfferStart" entry is visible.
    if(buttonBuySellFromOfferStartUIObjectData.getVisible()){
      buttonBuySellFromOfferStart = new JButton();
      buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
      buttonBuySellFromOfferStart.setEnabled(false);

      buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width,
          buttonBuySellFromOfferStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromOfferStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
      buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);



      // Sets buttonBuySellFromOfferStartPressed and queues the from-offer-start event.
      buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromOfferStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
        }
      });//end .addActionListener
    }




    buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromOfferStop",
        2
    );
    // Built only when the "BuySellFromOfferStop" entry is visible.
    if(buttonBuySellFromOfferStopUIObjectData.getVisible()){
      buttonBuySellFromOfferStop = new JButton();
      buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
      buttonBuySellFromOfferStop.setEnabled(false);

      buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width,
          buttonBuySellFromOfferStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromOfferStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
      buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);



      // Sets buttonBuySellFromOfferStopPressed and queues the from-offer-stop event.
      buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromOfferStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
        }
      });//end .addActionListener
    }
    //------------------------------------------------------------------





		//----------------------------------------------------------------
    buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Stop",
        2
    );
    // The entry is just "Stop", a general stop that is not tied to one activity pair like the
    // others.
    if(buttonStopUIObjectData.getVisible()){
      buttonStop = new JButton();
      buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);//this can change, if is a config item or will have to changed programly

      buttonStop.setMargin(new Insets(0, 3, 0, 3));
      buttonStop.setBackground(ui2DEnv.colorMainBackground);

      buttonStop.setLocation(buttonStopUIObjectData.getPos());
      buttonStop.setEnabled(false);

      buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Stop_Width,
          buttonStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonStop.setSize(buttonStopUIObjectData.getSize());
      buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonStopUIObjectData.setJComponent(buttonStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);



      // Queues insertUIEventInQueue_ButtonStopPressed, whose name has no ButtonText_ part.
      buttonStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,Stop
    //----------------------------------------------------------------





		//--------------------------------------------------------------------
    buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadFromStart",
        2
    );
    // Built only when the "LoadFromStart" entry is visible.
    if(buttonLoadFromStartUIObjectData.getVisible()){
      buttonLoadFromStart = new JButton();
      buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);//this can change, if is a config item or will have to changed programly

      buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
      buttonLoadFromStart.setEnabled(false);

      buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_From_Start_Width,
          buttonLoadFromStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadFromStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
      buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);



      // Sets buttonLoadFromStartPressed and queues the load-from-start event.
      buttonLoadFromStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadFromStartPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadFromStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadFromStop",
        2
    );
    // Built only when the "LoadFromStop" entry is visible. This is the last button before the aid
    // manager sets the enabled states.
    if(buttonLoadFromStopUIObjectData.getVisible()){
      buttonLoadFromStop = new JButton();
      buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
      buttonLoadFromStop.setEnabled(false);

      buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_From_Stop_Width,
          buttonLoadFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
      buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);



      // Sets buttonLoadFromStopPressed and queues the load-from-stop event.
      buttonLoadFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadFromStopPressed = true;
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadFromStop
    //--------------------------------------------------------------------




        mgrs.getAidMgr().uiUpdate_Buttons(vehicleData);
    }



    /**
     * Called for every property change on the aid data this object registered with. Only the
     * amount and engaged property names are acted on. The two checks are independent ifs, so any
     * other name changes nothing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any exception from a label update is printed and swallowed, so it never reaches the code
        // that fired the event. A failing update therefore cannot stop delivery to listeners
        // registered after this one. A null property name, which PropertyChangeEvent allows, also
        // ends up here, and that event updates nothing.
        try{

            //- IF -------------------------------------------------------
            /*-- Amount */
            if (evt.getPropertyName().equals(AidConstants.AID_PROPERTY_CHANGE_AMOUNT)) {
                // Reads the current amount from the aid data rather than the event's new value, so
                // the label shows the latest state even when an event is handled late. When both
                // vehicle and station data are set, the vehicle's amount wins. When neither is
                // set, or the value label was never built because its entry is hidden, nothing
                // changes.
                if( vehicleData != null &&
                    amountValue != null){
                    // The text comes from getAmountSt, the same source used when the label was
                    // built, so initial and updated texts have the same format.
                    amountValue.setText(vehicleData.getAidData().getAmountSt());
                }else if( stationData != null &&
                    amountValue != null) {
                    amountValue.setText(stationData.getAidData().getAmountSt());
                }
            }//end if ------------------------------------------------------

            //- IF -------------------------------------------------------
            /*-- Engaged */
            if (evt.getPropertyName().equals(AidConstants.AID_PROPERTY_CHANGE_ENGAGED)) {
                // Same precedence as for the amount: vehicle data first, then station data,
                // otherwise nothing.
                if(vehicleData != null){
                    // Passes the aid data itself, not the event, so the label reflects both the
                    // engaged flag and the activity as they are now.
                    updateUIEngaged(vehicleData.getAidData());
                }else if(stationData != null){
                    updateUIEngaged(stationData.getAidData());
                }
            }//end if ------------------------------------------------------
        }catch(Exception e){
            // Printing is the only handling. The label keeps its previous text, and the next event
            // of the same kind tries again.
            e.printStackTrace();
        }
    }

    /**
     * Sets the engage-state label from three cases in priority order. An engaged aid shows the
     * station engaged-true text. Otherwise an activity equal to AidConstants.ACTIVITY_ENGAGEBE
     * blanks the label, and any other activity shows the station engaged-false text. The label
     * must already exist, which takes a finished layout with the "EngageStateInfoText" entry
     * visible.
     */
    public void updateUIEngaged(AidData aidData){
        // Engaged is checked before the activity, so an engaged aid whose activity is
        // ACTIVITY_ENGAGEBE still shows the engaged text, not an empty label.
        if(aidData.getEngaged()){
            engageStateInfoTextLabel.setText(configLanguage_StationActivityControl_State_Engaged_True);
        }else if(aidData.getActivity() == AidConstants.ACTIVITY_ENGAGEBE){
            engageStateInfoTextLabel.setText("");
        }else {
            engageStateInfoTextLabel.setText(configLanguage_StationActivityControl_State_Engaged_False);
        }
    }
}
