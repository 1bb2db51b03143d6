package weldelor.global.supply;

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

//=============================================================================
// Class: SupplyUI
// Description: All supply UI related functions are done here.
//=============================================================================
public class SupplyUI implements PropertyChangeListener
{
   
   // Other Stuff
   private StationData stationData = null;
   /**
    * This must be set before layoutMakeVehicleActivityControlPanel runs, because it is
    * dereferenced right after parseUIConfig. In propertyChange it takes precedence over
    * stationData.
    */
   private VehicleData vehicleData = null;
   /**
    * env supplies the label and button heights and the main frame used to measure text; ui2DEnv
    * supplies colorMainBackground. Both are read only during layout.
    */
   private Environment env;
   private UI2DEnv ui2DEnv;
   /**
    * mgrs is used by the final uiUpdate_Buttons call and inside every click listener, so it must
    * stay set for as long as the buttons can be clicked.
    */
   private Managers mgrs;

   //-------------------------------- Text Label Amount -------------
   public UIObjectData amountLabelUIObjectData = null;
   /**
    * This stays null while the "Amount" entry with index 0 is hidden.
    */
   private JLabel amountLabel;

   //-------------------------------- Text Label Amount Value -------------
   public UIObjectData amountValueUIObjectData = null;
   /**
    * This is the only widget updated after layout. It is null while its entry is hidden or before
    * layout runs, and propertyChange checks for that.
    */
   private JLabel amountValue;

   //-------------------------------- Text Label Info -------------
   public UIObjectData infoTextRowLabelUIObjectData = null;
   /**
    * This stays null while the "InfoTextRow" entry is hidden.
    */
   private JLabel infoTextRowLabel;

   //-------------------------------- Button BuySell To Start-------------
   public UIObjectData buttonBuySellToStartUIObjectData = null;
   /**
    * "xxx" is the caption shown when nothing replaces it before layout.
    */
   private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
   /**
    * This is passed to setWidthBasedOnConfigData as the configured width, next to the entry's
    * stored width.
    */
   private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
   /**
    * This is public and null until layout runs, and it stays null while the entry is hidden, so
    * readers outside this class must check it.
    */
   public JButton buttonBuySellToStart;
   /**
    * The click listener sets this to true, and this class never resets it.
    */
   public boolean buttonBuySellToStartPressed = false;

   //-------------------------------- Button BuySell To Stop-------------
   public UIObjectData buttonBuySellToStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
   private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
   public JButton buttonBuySellToStop;
   public boolean buttonBuySellToStopPressed = false;

   //-------------------------------- Button BuySell To OfferStart-------------
   public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
   private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
   public JButton buttonBuySellToOfferStart;
   public boolean buttonBuySellToOfferStartPressed = false;

   //-------------------------------- Button BuySell To OfferStop-------------
   public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
   private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
   public JButton buttonBuySellToOfferStop;
   public boolean buttonBuySellToOfferStopPressed = false;

   //-------------------------------- Button Drop Start-------------
   public UIObjectData buttonDropStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
   private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
   public JButton buttonDropStart;
   public boolean buttonDropStartPressed = false;

   //-------------------------------- Button Drop Stop-------------
   public UIObjectData buttonDropStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
   private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
   public JButton buttonDropStop;
   public boolean buttonDropStopPressed = false;

   //-------------------------------- Button Give From Start-------------
   public UIObjectData buttonGiveFromStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
   private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
   public JButton buttonGiveFromStart;
   public boolean buttonGiveFromStartPressed = false;

   //-------------------------------- Button Give From Stop-------------
   public UIObjectData buttonGiveFromStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
   private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
   public JButton buttonGiveFromStop;
   public boolean buttonGiveFromStopPressed = false;

   //-------------------------------- Button Load To RequestStart-------------
   public UIObjectData buttonLoadToRequestStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
   private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
   public JButton buttonLoadToRequestStart;
   public boolean buttonLoadToRequestStartPressed = false;

   //-------------------------------- Button Load To RequestStop-------------
   public UIObjectData buttonLoadToRequestStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
   private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
   public JButton buttonLoadToRequestStop;
   public boolean buttonLoadToRequestStopPressed = false;

   //-------------------------------- Button Load To Start-------------
   public UIObjectData buttonLoadToStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
   private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
   public JButton buttonLoadToStart;
   public boolean buttonLoadToStartPressed = false;

   //-------------------------------- Button Load To Stop-------------
   public UIObjectData buttonLoadToStopUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
   private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
   public JButton buttonLoadToStop;
   public boolean buttonLoadToStopPressed = false;

   //-------------------------------- Button Make Start-------------
   public UIObjectData buttonMakeStartUIObjectData = null;
   private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
   public JButton buttonMakeStart;

//=============================================================================
// Function: layoutMakeVehicleActivityControlPanel
//=============================================================================
   public void layoutMakeVehicleActivityControlPanel()
   {
      // The captions and widths read below start as "xxx" and 50 and are read only once, while
      // each widget is built. Any configured values must be in place before this point, because
      // changing the fields later does not touch widgets that already exist.
      parseUIConfig();
            
      // This object registers on the vehicle's supply data before any widget exists, so an amount
      // change can arrive while amountValue is still null; propertyChange checks for that case.
      // Each further call to this method registers the listener again and builds a new set of
      // widgets.
      vehicleData.getSupplyData().addPropertyChangeListener(this);

//--------------------------- Amount label --------------------------------------------------------
      amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Amount",0);
      // Only a visible entry gets a widget. For a hidden entry the field is not assigned, so it
      // stays null on the first call and keeps the widget from an earlier call on a later one.
      if (amountLabelUIObjectData.getVisible() == true)
      {
         // object type 1: label
         amountLabelUIObjectData.setObjectType(1);
         amountLabel = new JLabel();
         amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
         amountLabel.setVerticalTextPosition(SwingConstants.CENTER); 
         amountLabel.setBackground(ui2DEnv.colorMainBackground);
         amountLabel.setLocation(amountLabelUIObjectData.getPos());
         // Labels take their height from globalLabelHight, while buttons use globalButtonHight.
         amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         // Size is applied, then preferred size, then size again from the preferred size. This
         // leaves both equal to the entry's size, so a layout pass that uses the preferred size
         // keeps the same bounds.
         amountLabel.setSize(amountLabelUIObjectData.getSize());
         amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
         amountLabel.setSize(amountLabel.getPreferredSize());
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
      }
//--------------------------- Amount value label --------------------------------------------------------
      amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Amount",1);
      if (amountValueUIObjectData.getVisible() == true)
      {
         amountValueUIObjectData.setObjectType(1);
         amountValue = new JLabel();
         // The initial text comes from the vehicle's supply data; later changes arrive through
         // propertyChange.
         amountValue.setText(vehicleData.getSupplyData().getAmountSt());
         // JLabel paints its background only when it is opaque, so this line is what makes
         // colorMainBackground appear behind the amount text.
         amountValue.setOpaque(true);
         amountValue.setVerticalTextPosition(SwingConstants.CENTER); 
         amountValue.setBackground(ui2DEnv.colorMainBackground);
         amountValue.setLocation(amountValueUIObjectData.getPos());
         amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         amountValue.setSize(amountValueUIObjectData.getSize());
         amountValue.setPreferredSize(amountValueUIObjectData.getSize());
         // The value label is linked to its data object, so code reached through that object can
         // find this label.
         amountValueUIObjectData.setJComponent(amountValue);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
      }

//--------------------------- InfoTextRow label --------------------------------------------------------
      infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","InfoTextRow",0);
      if (infoTextRowLabelUIObjectData.getVisible() == true)
      {
         infoTextRowLabelUIObjectData.setObjectType(1);
         infoTextRowLabel = new JLabel();
         // The info row starts with empty text, and nothing in this class writes it again.
         infoTextRowLabel.setText("");
         // Opaque for the same reason as the amount value, so the background colour shows across
         // the whole row.
         infoTextRowLabel.setOpaque(true);
         infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
         infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
         infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
         infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
         infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
         infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
      }

//--------------------------- Button BuySell To Start --------------------------------------------------------
      buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToStart",2);
      if (buttonBuySellToStartUIObjectData.getVisible() == true)
      {
         buttonBuySellToStart = new JButton();
         buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
         // Zero top and bottom margins keep the caption inside the fixed globalButtonHight. The 3
         // pixels on each side give 6 pixels of horizontal margin, so a caption 40 pixels wide
         // needs 46 pixels of content width before the border.
         buttonBuySellToStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
         // The position comes only from the stored entry, never from a layout manager computed
         // here.
         buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
         // Every button starts disabled. The uiUpdate_Buttons call at the end of this method runs
         // after all buttons have been built and is the step in this method that can turn any of
         // them on, so a new button block has to go above that call.
         buttonBuySellToStart.setEnabled(false);
         // Height goes onto the data object first and the width is computed next. Only then is the
         // data object's size copied into the button, so both dimensions come from the entry and
         // not from the button's own defaults.
         buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         // Width is measured with this button's font against the current text of the panel's text
         // component, using the main frame's Graphics. AWT returns null from getGraphics until the
         // frame is displayable, so this measurement depends on the frame having been shown. The
         // configured width is passed alongside the width already stored in the entry.
         buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
         buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
         // Linking the button to its data object lets code that holds only the data object reach
         // the component.
         buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
         // The button is added to the panel only after its location and size are final.
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
         // A listener is attached only to a visible button; a hidden entry gets neither a
         // component nor a listener.
         buttonBuySellToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // The public flag is set before the event is queued. Nothing in this class ever
               // clears it, so whoever reads it is responsible for resetting it.
               buttonBuySellToStartPressed = true;
               // The listener does no supply work itself; it only queues an event on the supply
               // manager. That manager is fetched through mgrs at click time, not at build time.
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
            }
         });
      }

//--------------------------- Button BuySell To Stop --------------------------------------------------------
      buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToStop",2);
      if (buttonBuySellToStopUIObjectData.getVisible() == true)
      {
         buttonBuySellToStop = new JButton();
         buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
         buttonBuySellToStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
         buttonBuySellToStop.setEnabled(false);
         buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
         buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
         buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);
         buttonBuySellToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell To OfferStart --------------------------------------------------------
      buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToOfferStart",2);
      if (buttonBuySellToOfferStartUIObjectData.getVisible() == true)
      {
         buttonBuySellToOfferStart = new JButton();
         buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);
         buttonBuySellToOfferStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
         buttonBuySellToOfferStart.setEnabled(false);
         buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
         buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
         buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
         buttonBuySellToOfferStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellToOfferStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
            }
         });
      }

//--------------------------- Button BuySell To OfferStop --------------------------------------------------------
      buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToOfferStop",2);
      if (buttonBuySellToOfferStopUIObjectData.getVisible() == true)
      {
         buttonBuySellToOfferStop = new JButton();
         buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);
         buttonBuySellToOfferStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
         buttonBuySellToOfferStop.setEnabled(false);
         buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
         buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
         buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
         buttonBuySellToOfferStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellToOfferStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
            }
         });
      }

//--------------------------- Button Drop Start --------------------------------------------------------
      buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","DropStart",2);
      if (buttonDropStartUIObjectData.getVisible() == true)
      {
         buttonDropStart = new JButton();
         buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
         buttonDropStart.setMargin(new Insets(0,3,0,3));
         buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
         buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
         buttonDropStart.setEnabled(false);
         buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
         buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
         buttonDropStartUIObjectData.setJComponent(buttonDropStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
         buttonDropStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonDropStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
            }
         });
      }

//--------------------------- Button Drop Stop --------------------------------------------------------
      buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","DropStop",2);
      if (buttonDropStopUIObjectData.getVisible() == true)
      {
         buttonDropStop = new JButton();
         buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
         buttonDropStop.setMargin(new Insets(0,3,0,3));
         buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
         buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
         buttonDropStop.setEnabled(false);
         buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
         buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
         buttonDropStopUIObjectData.setJComponent(buttonDropStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
         buttonDropStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonDropStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
            }
         });
      }

//--------------------------- Button Give From Start --------------------------------------------------------
      buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveFromStart",2);
      if (buttonGiveFromStartUIObjectData.getVisible() == true)
      {
         buttonGiveFromStart = new JButton();
         buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);
         buttonGiveFromStart.setMargin(new Insets(0,3,0,3));
         buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
         buttonGiveFromStart.setEnabled(false);
         buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
         buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
         buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
         buttonGiveFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
            }
         });
      }

//--------------------------- Button Give From Stop --------------------------------------------------------
      buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveFromStop",2);
      if (buttonGiveFromStopUIObjectData.getVisible() == true)
      {
         buttonGiveFromStop = new JButton();
         buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
         buttonGiveFromStop.setMargin(new Insets(0,3,0,3));
         buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
         buttonGiveFromStop.setEnabled(false);
         buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
         buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
         buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
         buttonGiveFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveFromStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
            }
         });
      }

//--------------------------- Button Load To RequestStart --------------------------------------------------------
      buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToRequestStart",2);
      if (buttonLoadToRequestStartUIObjectData.getVisible() == true)
      {
         buttonLoadToRequestStart = new JButton();
         buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
         buttonLoadToRequestStart.setMargin(new Insets(0,3,0,3));
         buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
         buttonLoadToRequestStart.setEnabled(false);
         buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
         buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
         buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
         buttonLoadToRequestStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadToRequestStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
            }
         });
      }

//--------------------------- Button Load To RequestStop --------------------------------------------------------
      buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToRequestStop",2);
      if (buttonLoadToRequestStopUIObjectData.getVisible() == true)
      {
         buttonLoadToRequestStop = new JButton();
         buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
         buttonLoadToRequestStop.setMargin(new Insets(0,3,0,3));
         buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
         buttonLoadToRequestStop.setEnabled(false);
         buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
         buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
         buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
         buttonLoadToRequestStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadToRequestStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
            }
         });
      }

//--------------------------- Button Load To Start --------------------------------------------------------
      buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToStart",2);
      if (buttonLoadToStartUIObjectData.getVisible() == true)
      {
         buttonLoadToStart = new JButton();
         buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
         buttonLoadToStart.setMargin(new Insets(0,3,0,3));
         buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
         buttonLoadToStart.setEnabled(false);
         buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
         buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
         buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
         buttonLoadToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadToStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
            }
         });
      }

//--------------------------- Button Load To Stop --------------------------------------------------------
      buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToStop",2);
      if (buttonLoadToStopUIObjectData.getVisible() == true)
      {
         buttonLoadToStop = new JButton();
         buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
         buttonLoadToStop.setMargin(new Insets(0,3,0,3));
         buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
         buttonLoadToStop.setEnabled(false);
         buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
         buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
         buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
         buttonLoadToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
            }
         });
      }

//--------------------------- Button Make Start --------------------------------------------------------
      buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","MakeStart",2);
      if (buttonMakeStartUIObjectData.getVisible() == true)
      {
         buttonMakeStart = new JButton();
         buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
         buttonMakeStart.setMargin(new Insets(0,3,0,3));
         buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
         buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
         buttonMakeStart.setEnabled(false);
         buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
         buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
         buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
         buttonMakeStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonMakeStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
            }
         });
      }

//--------------------------- Button Make Stop --------------------------------------------------------
      buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","MakeStop",2);
      if (buttonMakeStopUIObjectData.getVisible() == true)
      {
         buttonMakeStop = new JButton();
         buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
         buttonMakeStop.setMargin(new Insets(0,3,0,3));
         buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
         buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
         buttonMakeStop.setEnabled(false);
         buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
         buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
         buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
         buttonMakeStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonMakeStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
            }
         });
      }

//--------------------------- Button Give To RequestStart --------------------------------------------------------
      buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToRequestStart",2);
      if (buttonGiveToRequestStartUIObjectData.getVisible() == true)
      {
         buttonGiveToRequestStart = new JButton();
         buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
         buttonGiveToRequestStart.setMargin(new Insets(0,3,0,3));
         buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
         buttonGiveToRequestStart.setEnabled(false);
         buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
         buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
         buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
         buttonGiveToRequestStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveToRequestStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
            }
         });
      }

//--------------------------- Button Give To RequestStop --------------------------------------------------------
      buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToRequestStop",2);
      if (buttonGiveToRequestStopUIObjectData.getVisible() == true)
      {
         buttonGiveToRequestStop = new JButton();
         buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
         buttonGiveToRequestStop.setMargin(new Insets(0,3,0,3));
         buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
         buttonGiveToRequestStop.setEnabled(false);
         buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
         buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
         buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
         buttonGiveToRequestStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveToRequestStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
            }
         });
      }

//--------------------------- Button Give To Start --------------------------------------------------------
      buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToStart",2);
      if (buttonGiveToStartUIObjectData.getVisible() == true)
      {
         buttonGiveToStart = new JButton();
         buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
         buttonGiveToStart.setMargin(new Insets(0,3,0,3));
         buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
         buttonGiveToStart.setEnabled(false);
         buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
         buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
         buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
         buttonGiveToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveToStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
            }
         });
      }

//--------------------------- Button Give To Stop --------------------------------------------------------
      buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToStop",2);
      if (buttonGiveToStopUIObjectData.getVisible() == true)
      {
         buttonGiveToStop = new JButton();
         buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
         buttonGiveToStop.setMargin(new Insets(0,3,0,3));
         buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
         buttonGiveToStop.setEnabled(false);
         buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
         buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
         buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
         buttonGiveToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonGiveToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell From Start --------------------------------------------------------
      buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromStart",2);
      if (buttonBuySellFromStartUIObjectData.getVisible() == true)
      {
         buttonBuySellFromStart = new JButton();
         buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);
         buttonBuySellFromStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
         buttonBuySellFromStart.setEnabled(false);
         buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
         buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
         buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);
         buttonBuySellFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
            }
         });
      }

//--------------------------- Button BuySell From Stop --------------------------------------------------------
      buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromStop",2);
      if (buttonBuySellFromStopUIObjectData.getVisible() == true)
      {
         buttonBuySellFromStop = new JButton();
         buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);
         buttonBuySellFromStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
         buttonBuySellFromStop.setEnabled(false);
         buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
         buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
         buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);
         buttonBuySellFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellFromStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell From OfferStart --------------------------------------------------------
      buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromOfferStart",2);
      if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true)
      {
         buttonBuySellFromOfferStart = new JButton();
         buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);
         buttonBuySellFromOfferStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
         buttonBuySellFromOfferStart.setEnabled(false);
         buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
         buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
         buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
         buttonBuySellFromOfferStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellFromOfferStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
            }
         });
      }

//--------------------------- Button BuySell From OfferStop --------------------------------------------------------
      buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromOfferStop",2);
      if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true)
      {
         buttonBuySellFromOfferStop = new JButton();
         buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);
         buttonBuySellFromOfferStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
         buttonBuySellFromOfferStop.setEnabled(false);
         buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
         buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
         buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
         buttonBuySellFromOfferStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonBuySellFromOfferStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
            }
         });
      }

//--------------------------- Button Stop --------------------------------------------------------
      buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Stop",2);
      if (buttonStopUIObjectData.getVisible() == true)
      {
         // The Stop button is built with the same steps as the others, but its caption field and
         // queue call use the ButtonStop names instead of the ButtonText_ pattern.
         buttonStop = new JButton();
         buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
         buttonStop.setMargin(new Insets(0,3,0,3));
         buttonStop.setBackground(ui2DEnv.colorMainBackground);
         buttonStop.setLocation(buttonStopUIObjectData.getPos());
         buttonStop.setEnabled(false);
         buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonStop.setSize(buttonStopUIObjectData.getSize());
         buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
         buttonStopUIObjectData.setJComponent(buttonStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
         buttonStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonStopPressed();
            }
         });
      }

//--------------------------- Button Load From Start --------------------------------------------------------
      buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadFromStart",2);
      if (buttonLoadFromStartUIObjectData.getVisible() == true)
      {
         buttonLoadFromStart = new JButton();
         buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
         buttonLoadFromStart.setMargin(new Insets(0,3,0,3));
         buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
         buttonLoadFromStart.setEnabled(false);
         buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
         buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
         buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
         buttonLoadFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
            }
         });
      }

//--------------------------- Button Load From Stop --------------------------------------------------------
      buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadFromStop",2);
      if (buttonLoadFromStopUIObjectData.getVisible() == true)
      {
         buttonLoadFromStop = new JButton();
         buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
         buttonLoadFromStop.setMargin(new Insets(0,3,0,3));
         buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
         buttonLoadFromStop.setEnabled(false);
         buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
         buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
         buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
         buttonLoadFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadFromStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
            }
         });
      }

//----------------------------------------------------------
      mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData);

   }
   
   /**
    * Keeps the amount value label in step with the supply data. Only SUPPLY_PROPERTY_CHANGE_AMOUNT
    * is acted on; every other property name falls through without effect.
    */
   @Override
   public void propertyChange (PropertyChangeEvent evt)
   {
      // Any exception raised here, including one from getAmountSt, is printed and not rethrown, so
      // the code that fires the property change never sees a failure from this listener.
      try
      {
         // A PropertyChangeEvent may carry a null property name. In that case this call throws,
         // and the catch below only prints the trace.
         if (evt.getPropertyName().equals(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT) )
         {
            // The vehicle's supply data wins whenever vehicleData is set; the station's is read
            // only when vehicleData is null. A null amountValue, from a hidden entry or a layout
            // that has not run yet, skips the update.
            if (vehicleData != null && amountValue != null)
            {
               amountValue.setText(vehicleData.getSupplyData().getAmountSt());
            }
            else
            {
               // This is the station fallback. It still needs amountValue to exist, so a hidden
               // amount value is never written from either source.
               if (stationData != null && amountValue != null)
               {
                  amountValue.setText(stationData.getSupplyData().getAmountSt());
               }
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
