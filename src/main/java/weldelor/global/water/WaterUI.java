/*
 * Takes a station or vehicle water data object and builds its share of the activity control panel,
 * then keeps the amount shown up to date. The caller first sets the data object, env, ui2DEnv and
 * mgrs, then calls the layout method for that kind of object. The layout reads captions and
 * widths, registers for water data events and builds one component per visible layout entry. It
 * ends with the water manager's uiUpdate_Buttons. After that, clicks go to the water manager's
 * event queue and amount events go to propertyChange.
 */
package weldelor.global.water;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingConstants;
import java.beans.PropertyChangeEvent;
import javax.swing.AbstractButton;

/**
 * Water activity UI of one vehicle or station: the amount, the info text row and the start/stop
 * buttons of each water activity, laid out in the activity control panel. It listens for water
 * amount changes.
 */
public class WaterUI implements PropertyChangeListener
{
	/**
	 * Subscribes only to the amount property, and only for a vehicle or station this client
	 * controls, as its local data reports. With neither data object set, nothing is registered;
	 * with both set and both controlled, both are registered. The layout methods register on their
	 * own and do not depend on this call.
	 */
	public void doInit()
	{
		// The null check comes first so that localData is only read on a vehicle that exists; the
		// && stops before getControlThisVehicle when vehicleData is null.
		if(vehicleData!=null && vehicleData.localData.getControlThisVehicle())
		{
			vehicleData.getWaterData().addPropertyChangeListener(WaterConstants.WATER_PROPERTY_CHANGE_AMOUNT, this);
		}
		// Separate if, not else-if, so a WaterUI holding both data objects can subscribe to both;
		// the same null-first order guards stationData.localData.
		if(stationData!=null && stationData.localData.getControlThisStation())
		{
			stationData.getWaterData().addPropertyChangeListener(WaterConstants.WATER_PROPERTY_CHANGE_AMOUNT, this);
		}
	}

	/**
	 * Each element pairs a public UIObjectData entry with a component. The entry carries its
	 * position, size, visibility and object type, and the component is built from that entry. The
	 * entry field is assigned on every layout call, even when the element is hidden.
	 */
	public UIObjectData amountLabelUIObjectData = null;
	/**
	 * Assigned only when the Amount entry with index 0 is visible; otherwise it keeps its earlier
	 * value, which is null before any layout has run.
	 */
	private JLabel amountLabel;
	public UIObjectData amountValueUIObjectData = null;
	/**
	 * Rewritten by propertyChange on each amount event; it stays null while its entry is hidden,
	 * and propertyChange checks for that before writing.
	 */
	private JLabel amountValue;
	public UIObjectData infoTextRowLabelUIObjectData = null;
	/**
	 * Created only when the InfoTextRow entry is visible and written only through
	 * setInfoTextRowSt.
	 */
	private JLabel infoTextRowLabel;

	/**
	 * Precondition: a layout method has run with the InfoTextRow entry visible. No other code here
	 * assigns infoTextRowLabel, so a call before that dereferences null and throws a
	 * NullPointerException.
	 */
	public void setInfoTextRowSt(String st)
	{
		infoTextRowLabel.setText(st);
	}

	/**
	 * Every activity button repeats one group of fields: its layout entry, a vehicle caption and
	 * width, a station caption and width, the JButton itself and a pressed flag. parseUIConfig
	 * overwrites the initial captions and the width of 50. Each layout method uses only the pair
	 * that matches its own panel.
	 */
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	/**
	 * Initial caption; parseUIConfig replaces it before any button is built, because both layout
	 * methods call parseUIConfig first.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	/**
	 * Passed as the configured width, the first argument of setWidthBasedOnConfigData; the value
	 * 50 survives only if the configuration lookup returns it.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	/**
	 * Null until a layout builds it for a visible entry, so any reader of this public field must
	 * allow for null.
	 */
	public JButton buttonBuySellToStart;
	/**
	 * The click listener sets this flag to true before it queues the event, and nothing in this
	 * class ever sets it back to false. After the first click it stays true for the life of this
	 * object, unless code outside this class resets it.
	 */
	public boolean buttonBuySellToStartPressed = false;
	public UIObjectData buttonBuySellToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
	public JButton buttonBuySellToStop;
	public boolean buttonBuySellToStopPressed = false;
	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	public JButton buttonBuySellToOfferStart;
	public boolean buttonBuySellToOfferStartPressed = false;
	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	public JButton buttonBuySellToOfferStop;
	public boolean buttonBuySellToOfferStopPressed = false;
	public UIObjectData buttonDropStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	public JButton buttonDropStart;
	public boolean buttonDropStartPressed = false;
	public UIObjectData buttonDropStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	public JButton buttonDropStop;
	public boolean buttonDropStopPressed = false;
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	public JButton buttonGiveFromStart;
	public boolean buttonGiveFromStartPressed = false;
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	public JButton buttonGiveFromStop;
	public boolean buttonGiveFromStopPressed = false;
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	public JButton buttonLoadToRequestStart;
	public boolean buttonLoadToRequestStartPressed = false;
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;
	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	public JButton buttonMakeStop;
	public boolean buttonMakeStopPressed = false;
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	public JButton buttonGiveToRequestStart;
	public boolean buttonGiveToRequestStartPressed = false;
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	public JButton buttonGiveToRequestStop;
	public boolean buttonGiveToRequestStopPressed = false;
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	/**
	 * The station whose panel is built. The station layout needs it set; propertyChange reads it
	 * only when vehicleData is null.
	 */
	private StationData stationData = null;

	/**
	 * Stores the reference only; it has to be set before doInit or the station layout, because
	 * both read it at once.
	 */
	public void setStationData(StationData vd){stationData=vd;}

	/**
	 * Takes priority over stationData in propertyChange: when both are set, the amount value shows
	 * the vehicle's water.
	 */
	private VehicleData vehicleData = null;
	/**
	 * Route to the UI environment. parseUIConfig reads every caption and width through
	 * env.getUIEnv(). The layouts take the global label and button heights and the main frame's
	 * Graphics from it.
	 */
	private Environment env;
	/**
	 * Supplies colorMainBackground, the background colour every label and button built here
	 * receives.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Read inside each click listener when the click happens, not when the button is built, so a
	 * click uses whichever Managers object is set at that moment. The layouts also call it
	 * directly at their end for uiUpdate_Buttons.
	 */
	private Managers mgrs;

	/**
	 * Like the other setters, it stores a reference and checks nothing. The layouts dereference
	 * env, ui2DEnv, mgrs and their data object at once, so all four must be set before a layout
	 * call.
	 */
	public void setVehicleData(VehicleData vd){vehicleData=vd;}

	public void setEnv(Environment e){env=e;}

	public void setUI2DEnv(UI2DEnv u2Denv){ui2DEnv=u2Denv;}

	public void setManagers(Managers m){mgrs=m;}

	/**
	 * The Give_To_Start group continues past the setters above; its layout entry, vehicle caption
	 * and button fields belong to the same group.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	public boolean buttonGiveToStartPressed = false;
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public JButton buttonGiveToStop;
	public boolean buttonGiveToStopPressed = false;
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;
	/**
	 * The general Stop button follows the same pattern, but its caption field and key are named
	 * ButtonStop with no ButtonText part. A click on it queues
	 * insertUIEventInQueue_ButtonStopPressed.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;
	/**
	 * LoadFrom is the last activity group; the activity text fields below call the load-from
	 * activity Tap by default.
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	public boolean buttonLoadFromStopPressed = false;
	/**
	 * Station activity texts are public so code outside this class can read them. Each default
	 * here applies only until parseUIConfig assigns the configured text.
	 */
	public String configLanguage_StationActivityControl_ActivityText_BuySell_To = "BuySellToing";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
	public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_StationActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";
	/**
	 * The station's own label captions; only the amount caption is placed on the panel by the
	 * station layout.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Station info row texts come in a Can form and a Do form per activity. Transfers to or from a
	 * partner are named only with a Vehicle partner here, while the vehicle texts below also have
	 * Station variants.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take water";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo water";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming water";
	/**
	 * Texts for the out-of-home-base case; their config keys say OutOfMoveHomeBase, without To,
	 * unlike the field names.
	 */
	public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
	/**
	 * Station widths, each 50 until configured. Only AmountInfoWidth, AmountLabelWidth and
	 * InfoTextRowLabelWidth reach setWidthBasedOnConfigData in the station layout.
	 */
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;
	/**
	 * Vehicle activity texts mirror the station ones field for field, with the same initial
	 * defaults, and parseUIConfig reads them under keys with the VehicleActivityControl prefix.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_To = "BuySellToing";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
	public String configLanguage_VehicleActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_VehicleActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * For give, load, take and unload, a vehicle has two info row texts: one for a partner station
	 * and one for a partner vehicle. A station has only the vehicle form.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing water";
	/**
	 * FromeStation is spelled the same way in this field and in its config key, so renaming one
	 * without the other would break the lookup's match.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming water";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming water";
	public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
	/**
	 * Vehicle widths, read by the vehicle layout for the amount caption, the amount value and the
	 * info row.
	 */
	private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
	private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
	private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;

	/**
	 * Fills every caption from parseConfigLanguageString and every width from
	 * parseConfigUIInteger, keyed by parseClass and a key close to the field name without its
	 * prefix. Each call reads both the station and the vehicle sets, whatever panel is being
	 * built. Both layout methods call it first so the values exist before any component is
	 * created, and it needs env already set.
	 */
	private void parseUIConfig(){
		// Every lookup passes this same package name as its first argument; only the second
		// argument, the key, varies.
		final String parseClass = "weldelor.global.water";

			// Station section: first the out-of-home-base activity and condition texts, then the
			// eleven activity texts.
			configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ConditionText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_To", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_StationActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Drop", true );
		configLanguage_StationActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Give_From", true );
		configLanguage_StationActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_To", true );
		configLanguage_StationActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Make", true );
		// This key has no underscore before GiveTo, matching the field ActivityTextGiveTo, while
		// the neighbouring activity keys separate their words with underscores.
		configLanguage_StationActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextGiveTo", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Take_To", true );
		configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_From", true );
			// Station button captions follow, as Start and Stop pairs, plus OfferStart and
			// OfferStop pairs for the two buy-sell directions.
			configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStop", true );
			configLanguage_StationActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Start", true );
		configLanguage_StationActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Stop", true );
			configLanguage_StationActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Stop", true );
			// The load-to and give-to activities each have two pairs of captions: RequestStart and
			// RequestStop, then Start and Stop.
			configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStop", true );
			configLanguage_StationActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Stop", true );
			configLanguage_StationActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Start", true );
		configLanguage_StationActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Stop", true );
			configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStop", true );
			configLanguage_StationActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Stop", true );
			configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStop", true );
			// The general stop button caption; its key is StationActivityControl_ButtonStop,
			// without ButtonText.
			configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonStop", true );
			configLanguage_StationActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );
			// Station Can texts, then Do texts, each in the field order of the declarations above.
			configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
			configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
			// Station label captions; the panel, storage size and speed captions are read here
			// even though the station layout places only the amount caption.
			configLanguage_StationActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Amount", true );
		configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadToSpeed", true );
		configLanguage_StationActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Panel", true );
		configLanguage_StationActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_StorageSize", true );
		configLanguage_StationActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadFromSpeed", true );
			// Widths are parsed as integers under the StationActivityControl prefix, and each
			// value replaces the default 50 before the layout passes it on as the configured
			// width.
			configUI_StationActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountInfoWidth", true );
		configUI_StationActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountLabelWidth", true );
			// Button widths follow in the same order as the buttons are built in the station
			// layout.
			configUI_StationActivityControl_Button_BuySell_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_Start_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_OfferStart_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_OfferStop_Width", true );
		configUI_StationActivityControl_Button_Drop_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Drop_Start_Width", true );
		configUI_StationActivityControl_Button_Drop_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Drop_Stop_Width", true );
		configUI_StationActivityControl_Button_Give_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_From_Start_Width", true );
		configUI_StationActivityControl_Button_Give_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_From_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_RequestStart_Width", true );
		configUI_StationActivityControl_Button_Load_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_RequestStop_Width", true );
		configUI_StationActivityControl_Button_Load_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_Start_Width", true );
		configUI_StationActivityControl_Button_Load_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_Stop_Width", true );
		configUI_StationActivityControl_Button_Make_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Make_Start_Width", true );
		configUI_StationActivityControl_Button_Make_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Make_Stop_Width", true );
		configUI_StationActivityControl_Button_Give_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_RequestStart_Width", true );
		configUI_StationActivityControl_Button_Give_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_RequestStop_Width", true );
		configUI_StationActivityControl_Button_Give_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_Start_Width", true );
		configUI_StationActivityControl_Button_Give_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_Start_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_OfferStart_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_OfferStop_Width", true );
		configUI_StationActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Start_Width", true );
		configUI_StationActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true );
			// The info row width comes from the key InfoTextRowWidth, which lacks Label, so key
			// and field names differ here.
			configUI_StationActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_InfoTextRowWidth", true );
		configUI_StationActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
		configUI_StationActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_ButtonLoadFromWidth", true );
		configUI_StationActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
			// Vehicle section, in the same order as the station section and under the
			// VehicleActivityControl prefix.
			configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true );
		configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_To", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_VehicleActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Drop", true );
		configLanguage_VehicleActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Give_From", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_To", true );
		configLanguage_VehicleActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Make", true );
		configLanguage_VehicleActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityTextGiveTo", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Take_To", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_From", true );
			// Vehicle button captions, Start and Stop pairs, read the same way as the station
			// captions.
			configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStop", true );
			configLanguage_VehicleActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Stop", true );
			configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Stop", true );
			configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStop", true );
			configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Stop", true );
			configLanguage_VehicleActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Stop", true );
			configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStop", true );
			configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Stop", true );
			configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStop", true );
			configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonStop", true );
			configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );
			// Vehicle Can texts list each partner case twice, FromStation or ToStation first and
			// then the Vehicle form.
			configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Drop", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Make", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_From", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
			// Vehicle Do texts; the give-to-from-station key below keeps the FromeStation spelling
			// of its field.
			configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Make", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
			// Vehicle label captions; only the amount caption is placed by the vehicle layout.
			configLanguage_VehicleActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Amount", true );
		configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadToSpeed", true );
		configLanguage_VehicleActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Panel", true );
		configLanguage_VehicleActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true );
			// Vehicle widths, first the amount label and value, then one width for each button in
			// build order.
			configUI_VehicleActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountInfoWidth", true );
		configUI_VehicleActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountLabelWidth", true );
			configUI_VehicleActivityControl_Button_BuySell_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_OfferStart_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_OfferStop_Width", true );
		configUI_VehicleActivityControl_Button_Drop_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Drop_Start_Width", true );
		configUI_VehicleActivityControl_Button_Drop_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Drop_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Give_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_Give_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_From_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_RequestStart_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_RequestStop_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Make_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Make_Start_Width", true );
		configUI_VehicleActivityControl_Button_Make_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Make_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_RequestStart_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_RequestStop_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_OfferStart_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_OfferStop_Width", true );
		configUI_VehicleActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_From_Stop_Width", true );
			// The vehicle info row width is also read under a key without Label.
			configUI_VehicleActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_InfoTextRowWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );
		configUI_VehicleActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );

		}

	/**
	 * Builds the station panel in a fixed order: config, listener, amount caption, amount value,
	 * info row, then the buttons, and last the water manager's update. Each element exists only if
	 * its entry, found or created by ID name under Water, is visible. A hidden element leaves its
	 * field holding its previous value. A second call creates fresh components and calls
	 * addUIObject and addPropertyChangeListener again.
	 */
	public void layoutMakeStationActivityControlPanel() {
		// Only ever set to 1 and passed to setObjectType for the three labels; the buttons get no
		// object type from this method.
		int iTmpSt = 0;

		// Must come before any component is built, since every caption and width below is read
		// from fields this call fills.
		parseUIConfig();

		// Registered without a property name, so every property change of the station's water data
		// reaches propertyChange, which then filters for the amount. Unlike doInit, this does not
		// check whether the station is controlled locally.
		stationData.getWaterData().addPropertyChangeListener(this);

		// Index 0 under the ID name Water/Amount is the caption entry; the amount value uses index
		// 1 under the same ID name.
		amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Amount", 0);

		// A hidden entry skips the whole block, so no caption is created, sized or added.
		if( amountLabelUIObjectData.getVisible() ) {
			iTmpSt = 1;

			amountLabelUIObjectData.setObjectType( iTmpSt );

			amountLabel = new JLabel();
			// The station's amount caption, which parseUIConfig has just read from the
			// configuration.
			amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
			// Sets where the text sits relative to an icon; this label has no icon set.
			amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
			amountLabel.setBackground( ui2DEnv.colorMainBackground );

			// The position comes from the stored layout entry; nothing here computes it.
			amountLabel.setLocation( amountLabelUIObjectData.getPos() );

			// The height goes into the entry before the width call and before the label is sized.
			// setSize reads both dimensions back from the entry's getSize, so reordering these
			// steps would size the label with a stale height.
			amountLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );

			// Receives the configured width, the entry's current width, the station panel's
			// caption text, the label's font and the main frame's Graphics. The entry's width
			// after this call is the width the label takes on below.
			amountLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountLabelWidth,
					amountLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					amountLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );

			// The label takes its size and preferred size from the entry. The preferred size is
			// what a layout manager would read, so the label keeps the entry's size even if the
			// panel lays out by preference.
			amountLabel.setSize( amountLabelUIObjectData.getSize() );

			amountLabel.setPreferredSize( amountLabelUIObjectData.getSize() );
			// Assigns the same size again, since the preferred size was just copied from the
			// entry.
			amountLabel.setSize( amountLabel.getPreferredSize() );

			// The caption is never passed to setJComponent, unlike the amount value and the
			// buttons, so its entry holds no reference to it.
			stationData.uiData.getStationActivityControlPanel().addUIObject( amountLabel );
		}

		// Index 1 under Water/Amount is the value entry, separate from the caption entry at index
		// 0.
		amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Amount", 1);
		if( amountValueUIObjectData.getVisible() ) {
			iTmpSt = 1;

			amountValueUIObjectData.setObjectType( iTmpSt );
			amountValue = new JLabel();

			// Shows the amount text at build time; later changes arrive through propertyChange,
			// which writes the same getAmountSt text.
			amountValue.setText( stationData.getWaterData().getAmountSt() );

			// Made opaque so its background colour is painted; the amount caption is not made
			// opaque.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(SwingConstants.CENTER);
			amountValue.setBackground( ui2DEnv.colorMainBackground );
			amountValue.setLocation( amountValueUIObjectData.getPos() );
			// Labels take globalLabelHight, while the buttons below take globalButtonHight.
			amountValueUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// The value width is fitted from the station's AmountInfoWidth setting, not from the
			// caption width.
			amountValueUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountInfoWidth,
					amountValueUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					amountValue.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );

			amountValue.setSize( amountValueUIObjectData.getSize() );
			amountValue.setPreferredSize( amountValueUIObjectData.getSize() );

			// Records the label in its entry, as every button does; the caption and info row skip
			// this step.
			amountValueUIObjectData.setJComponent( amountValue );

				// Added to the station activity control panel. The entry itself came from
				// getActivityControlUIObjectPanel, a different accessor on uiData.
				stationData.uiData.getStationActivityControlPanel().addUIObject( amountValue );
		}

		// The info row also uses index 0, but under its own ID name InfoTextRow, so it does not
		// clash with the amount caption.
		infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "InfoTextRow", 0);
		if( infoTextRowLabelUIObjectData.getVisible() ) {
			iTmpSt = 1;

			infoTextRowLabelUIObjectData.setObjectType( iTmpSt );
			infoTextRowLabel = new JLabel();

			// Starts empty; only setInfoTextRowSt writes text into it afterwards.
			infoTextRowLabel.setText("");

			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
			infoTextRowLabel.setBackground( ui2DEnv.colorMainBackground );
			infoTextRowLabel.setLocation( infoTextRowLabelUIObjectData.getPos() );
			infoTextRowLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// Width fitted from the station's InfoTextRowLabelWidth setting.
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_InfoTextRowLabelWidth,
					infoTextRowLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					infoTextRowLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );

			infoTextRowLabel.setSize( infoTextRowLabelUIObjectData.getSize() );
			infoTextRowLabel.setPreferredSize( infoTextRowLabelUIObjectData.getSize() );
			// Repeats the size already given, as the amount caption does.
			infoTextRowLabel.setSize( infoTextRowLabel.getPreferredSize() );

			// Like the amount caption, it is not recorded in its entry with setJComponent.
			stationData.uiData.getStationActivityControlPanel().addUIObject( infoTextRowLabel );
		}

		// Every button block that follows repeats one recipe. It fetches or creates the entry with
		// index 2 and, if that entry is visible, builds a disabled JButton. The button gets the
		// configured caption, a narrow side margin, the main background and the entry's position.
		// It then gets the global button height, the fitted width and a click listener.
		buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToStart", 2);
		if( buttonBuySellToStartUIObjectData.getVisible() ) {
			buttonBuySellToStart = new JButton();

			buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);

			// Insets(0, 3, 0, 3) gives no top or bottom margin and three pixels on the left and
			// right.
			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToStart.setLocation( buttonBuySellToStartUIObjectData.getPos() );

			// Nothing in this method enables the button; the only later call here that could
			// change it is uiUpdate_Buttons at the end.
			buttonBuySellToStart.setEnabled(false);

			// The height is set before the width call, so the entry's full size is final by the
			// time the button copies it.
			buttonBuySellToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );

			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_Start_Width,
					buttonBuySellToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );

			buttonBuySellToStart.setSize( buttonBuySellToStartUIObjectData.getSize() );
			buttonBuySellToStart.setPreferredSize( buttonBuySellToStartUIObjectData.getSize() );

			// Records the button in its entry, before the button is added to the panel.
			buttonBuySellToStartUIObjectData.setJComponent( buttonBuySellToStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToStart );

			// The anonymous listener refers to this WaterUI's fields, so the flag it sets is this
			// object's, and mgrs is read at click time.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The flag is already true when the event enters the queue.
					buttonBuySellToStartPressed = true;
					// No argument is passed, so the queued event names neither the station nor
					// this WaterUI; each button has its own insert method.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});
		}

		// BuySellToStop pairs with the start button above, with its own ID name, caption field,
		// width field and queue method.
		buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToStop", 2);
		if( buttonBuySellToStopUIObjectData.getVisible() ) {
			buttonBuySellToStop = new JButton();
			buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
			buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToStop.setLocation( buttonBuySellToStopUIObjectData.getPos() );

			buttonBuySellToStop.setEnabled(false);
			buttonBuySellToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_Stop_Width,
					buttonBuySellToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToStop.setSize( buttonBuySellToStopUIObjectData.getSize() );
			buttonBuySellToStop.setPreferredSize( buttonBuySellToStopUIObjectData.getSize() );
			buttonBuySellToStopUIObjectData.setJComponent( buttonBuySellToStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToStop );
			buttonBuySellToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToStopPressed = true;
					// Queues the stop event for buy-sell-to after raising its own flag; the start
					// flag is left as it was.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});
		}

		// The offer variant of buy-sell-to has its own Start and Stop buttons, separate from the
		// plain pair above.
		buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToOfferStart", 2);
		if( buttonBuySellToOfferStartUIObjectData.getVisible() ) {
			buttonBuySellToOfferStart = new JButton();
			buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
			buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToOfferStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToOfferStart.setLocation( buttonBuySellToOfferStartUIObjectData.getPos() );
			buttonBuySellToOfferStart.setEnabled(false);
			buttonBuySellToOfferStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width,
					buttonBuySellToOfferStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellToOfferStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToOfferStart.setSize( buttonBuySellToOfferStartUIObjectData.getSize() );
			buttonBuySellToOfferStart.setPreferredSize( buttonBuySellToOfferStartUIObjectData.getSize() );
			buttonBuySellToOfferStartUIObjectData.setJComponent( buttonBuySellToOfferStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToOfferStart );
			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStartPressed = true;
					// Queues the offer-start event; the plain buy-sell-to flags are not touched.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});
		}

		// Offer stop button; its width field is the OfferStop one read from the station
		// configuration.
		buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToOfferStop", 2);
		if( buttonBuySellToOfferStopUIObjectData.getVisible() ) {
			buttonBuySellToOfferStop = new JButton();
			buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
			buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToOfferStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToOfferStop.setLocation( buttonBuySellToOfferStopUIObjectData.getPos() );
			buttonBuySellToOfferStop.setEnabled(false);
			buttonBuySellToOfferStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width,
					buttonBuySellToOfferStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellToOfferStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToOfferStop.setSize( buttonBuySellToOfferStopUIObjectData.getSize() );
			buttonBuySellToOfferStop.setPreferredSize( buttonBuySellToOfferStopUIObjectData.getSize() );
			buttonBuySellToOfferStopUIObjectData.setJComponent( buttonBuySellToOfferStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToOfferStop );
			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStopPressed = true;
					// Raises only buttonBuySellToOfferStopPressed before queuing.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});
		}

		// Drop start button; like every button here it is created disabled, whatever the station's
		// water state.
		buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "DropStart", 2);
		if( buttonDropStartUIObjectData.getVisible() ) {
			buttonDropStart = new JButton();
			buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
			buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStart.setBackground( ui2DEnv.colorMainBackground );
			buttonDropStart.setLocation( buttonDropStartUIObjectData.getPos() );
			buttonDropStart.setEnabled(false);
			buttonDropStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonDropStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Drop_Start_Width,
					buttonDropStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonDropStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonDropStart.setSize( buttonDropStartUIObjectData.getSize() );
			buttonDropStart.setPreferredSize( buttonDropStartUIObjectData.getSize() );
			buttonDropStartUIObjectData.setJComponent( buttonDropStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonDropStart );
			buttonDropStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStartPressed = true;
					// Queues the drop-start event on the water manager that mgrs holds at click
					// time.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}

		// Drop stop button, under the ID name DropStop.
		buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "DropStop", 2);
		if( buttonDropStopUIObjectData.getVisible() ) {
			buttonDropStop = new JButton();
			buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
			buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStop.setBackground( ui2DEnv.colorMainBackground );
			buttonDropStop.setLocation( buttonDropStopUIObjectData.getPos() );
			buttonDropStop.setEnabled(false);
			buttonDropStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonDropStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Drop_Stop_Width,
					buttonDropStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonDropStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonDropStop.setSize( buttonDropStopUIObjectData.getSize() );
			buttonDropStop.setPreferredSize( buttonDropStopUIObjectData.getSize() );
			buttonDropStopUIObjectData.setJComponent( buttonDropStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonDropStop );
			buttonDropStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStopPressed = true;
					// Queues the drop-stop event after setting its flag; the drop-start flag stays
					// as it was.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}

		// GiveFromStart, the first of the give buttons; the give-to buttons come later, after the
		// make buttons.
		buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveFromStart", 2);
		if( buttonGiveFromStartUIObjectData.getVisible() ) {
			buttonGiveFromStart = new JButton();
			buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
			buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveFromStart.setLocation( buttonGiveFromStartUIObjectData.getPos() );
			buttonGiveFromStart.setEnabled(false);
			buttonGiveFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_From_Start_Width,
					buttonGiveFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveFromStart.setSize( buttonGiveFromStartUIObjectData.getSize() );
			buttonGiveFromStart.setPreferredSize( buttonGiveFromStartUIObjectData.getSize() );
			buttonGiveFromStartUIObjectData.setJComponent( buttonGiveFromStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveFromStart );
			buttonGiveFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStartPressed = true;
					// Queues the give-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}

		// Stop button for give-from, sized from its own station width setting.
		buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveFromStop", 2);
		if( buttonGiveFromStopUIObjectData.getVisible() ) {
			buttonGiveFromStop = new JButton();
			buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
			buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveFromStop.setLocation( buttonGiveFromStopUIObjectData.getPos() );
			buttonGiveFromStop.setEnabled(false);
			buttonGiveFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_From_Stop_Width,
					buttonGiveFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveFromStop.setSize( buttonGiveFromStopUIObjectData.getSize() );
			buttonGiveFromStop.setPreferredSize( buttonGiveFromStopUIObjectData.getSize() );
			buttonGiveFromStopUIObjectData.setJComponent( buttonGiveFromStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveFromStop );
			buttonGiveFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStopPressed = true;
					// Queues the give-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}

		// Load-to has a request pair as well as a plain Start and Stop pair; this is the request
		// start button.
		buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToRequestStart", 2);
		if( buttonLoadToRequestStartUIObjectData.getVisible() ) {
			buttonLoadToRequestStart = new JButton();
			buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
			buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToRequestStart.setLocation( buttonLoadToRequestStartUIObjectData.getPos() );
			buttonLoadToRequestStart.setEnabled(false);
			buttonLoadToRequestStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_RequestStart_Width,
					buttonLoadToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadToRequestStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToRequestStart.setSize( buttonLoadToRequestStartUIObjectData.getSize() );
			buttonLoadToRequestStart.setPreferredSize( buttonLoadToRequestStartUIObjectData.getSize() );
			buttonLoadToRequestStartUIObjectData.setJComponent( buttonLoadToRequestStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToRequestStart );
			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStartPressed = true;
					// Queues the load-to request start event, distinct from the plain load-to
					// start event below.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}

		// Request stop button for load-to.
		buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToRequestStop", 2);
		if( buttonLoadToRequestStopUIObjectData.getVisible() ) {
			buttonLoadToRequestStop = new JButton();
			buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
			buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToRequestStop.setLocation( buttonLoadToRequestStopUIObjectData.getPos() );
			buttonLoadToRequestStop.setEnabled(false);
			buttonLoadToRequestStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_RequestStop_Width,
					buttonLoadToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadToRequestStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToRequestStop.setSize( buttonLoadToRequestStopUIObjectData.getSize() );
			buttonLoadToRequestStop.setPreferredSize( buttonLoadToRequestStopUIObjectData.getSize() );
			buttonLoadToRequestStopUIObjectData.setJComponent( buttonLoadToRequestStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToRequestStop );
			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStopPressed = true;
					// Queues the load-to request stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}

		// Plain load-to start button, under the ID name LoadToStart.
		buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToStart", 2);
		if( buttonLoadToStartUIObjectData.getVisible() ) {
			buttonLoadToStart = new JButton();
			buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
			buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToStart.setLocation( buttonLoadToStartUIObjectData.getPos() );
			buttonLoadToStart.setEnabled(false);
			buttonLoadToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_Start_Width,
					buttonLoadToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToStart.setSize( buttonLoadToStartUIObjectData.getSize() );
			buttonLoadToStart.setPreferredSize( buttonLoadToStartUIObjectData.getSize() );
			buttonLoadToStartUIObjectData.setJComponent( buttonLoadToStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToStart );
			buttonLoadToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStartPressed = true;
					// Queues the plain load-to start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}

		// Plain load-to stop button.
		buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToStop", 2);
		if( buttonLoadToStopUIObjectData.getVisible() ) {
			buttonLoadToStop = new JButton();
			buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
			buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToStop.setLocation( buttonLoadToStopUIObjectData.getPos() );
			buttonLoadToStop.setEnabled(false);
			buttonLoadToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_Stop_Width,
					buttonLoadToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToStop.setSize( buttonLoadToStopUIObjectData.getSize() );
			buttonLoadToStop.setPreferredSize( buttonLoadToStopUIObjectData.getSize() );
			buttonLoadToStopUIObjectData.setJComponent( buttonLoadToStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToStop );
			buttonLoadToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStopPressed = true;
					// Queues the plain load-to stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}

		// Make start button, under the ID name MakeStart.
		buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "MakeStart", 2);
		if( buttonMakeStartUIObjectData.getVisible() ) {
			buttonMakeStart = new JButton();
			buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
			buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStart.setBackground( ui2DEnv.colorMainBackground );
			buttonMakeStart.setLocation( buttonMakeStartUIObjectData.getPos() );
			buttonMakeStart.setEnabled(false);
			buttonMakeStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Make_Start_Width,
					buttonMakeStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonMakeStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonMakeStart.setSize( buttonMakeStartUIObjectData.getSize() );
			buttonMakeStart.setPreferredSize( buttonMakeStartUIObjectData.getSize() );
			buttonMakeStartUIObjectData.setJComponent( buttonMakeStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonMakeStart );
			buttonMakeStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStartPressed = true;
					// Queues the make-start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}

		// Make stop button.
		buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "MakeStop", 2);
		if( buttonMakeStopUIObjectData.getVisible() ) {
			buttonMakeStop = new JButton();
			buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
			buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStop.setBackground( ui2DEnv.colorMainBackground );
			buttonMakeStop.setLocation( buttonMakeStopUIObjectData.getPos() );
			buttonMakeStop.setEnabled(false);
			buttonMakeStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Make_Stop_Width,
					buttonMakeStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonMakeStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonMakeStop.setSize( buttonMakeStopUIObjectData.getSize() );
			buttonMakeStop.setPreferredSize( buttonMakeStopUIObjectData.getSize() );
			buttonMakeStopUIObjectData.setJComponent( buttonMakeStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonMakeStop );
			buttonMakeStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStopPressed = true;
					// Queues the make-stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}

		// Give-to follows the load-to scheme: a request pair first, then a plain pair.
		buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToRequestStart", 2);
		if( buttonGiveToRequestStartUIObjectData.getVisible() ) {
			buttonGiveToRequestStart = new JButton();
			buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
			buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToRequestStart.setLocation( buttonGiveToRequestStartUIObjectData.getPos() );
			buttonGiveToRequestStart.setEnabled(false);
			buttonGiveToRequestStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_RequestStart_Width,
					buttonGiveToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveToRequestStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToRequestStart.setSize( buttonGiveToRequestStartUIObjectData.getSize() );
			buttonGiveToRequestStart.setPreferredSize( buttonGiveToRequestStartUIObjectData.getSize() );
			buttonGiveToRequestStartUIObjectData.setJComponent( buttonGiveToRequestStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToRequestStart );
			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStartPressed = true;
					// Queues the give-to request start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}

		// Request stop button for give-to.
		buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToRequestStop", 2);
		if( buttonGiveToRequestStopUIObjectData.getVisible() ) {
			buttonGiveToRequestStop = new JButton();
			buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
			buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToRequestStop.setLocation( buttonGiveToRequestStopUIObjectData.getPos() );
			buttonGiveToRequestStop.setEnabled(false);
			buttonGiveToRequestStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_RequestStop_Width,
					buttonGiveToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveToRequestStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToRequestStop.setSize( buttonGiveToRequestStopUIObjectData.getSize() );
			buttonGiveToRequestStop.setPreferredSize( buttonGiveToRequestStopUIObjectData.getSize() );
			buttonGiveToRequestStopUIObjectData.setJComponent( buttonGiveToRequestStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToRequestStop );
			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStopPressed = true;
					// Queues the give-to request stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}

		// Plain give-to start button; its caption and width fields are declared on both sides of
		// the setters in the field list.
		buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToStart", 2);
		if( buttonGiveToStartUIObjectData.getVisible() ) {
			buttonGiveToStart = new JButton();
			buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
			buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToStart.setLocation( buttonGiveToStartUIObjectData.getPos() );
			buttonGiveToStart.setEnabled(false);
			buttonGiveToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_Start_Width,
					buttonGiveToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToStart.setSize( buttonGiveToStartUIObjectData.getSize() );
			buttonGiveToStart.setPreferredSize( buttonGiveToStartUIObjectData.getSize() );
			buttonGiveToStartUIObjectData.setJComponent( buttonGiveToStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToStart );
			buttonGiveToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStartPressed = true;
					// Queues the plain give-to start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}

		// Plain give-to stop button.
		buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToStop", 2);
		if( buttonGiveToStopUIObjectData.getVisible() ) {
			buttonGiveToStop = new JButton();
			buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
			buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToStop.setLocation( buttonGiveToStopUIObjectData.getPos() );
			buttonGiveToStop.setEnabled(false);
			buttonGiveToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_Stop_Width,
					buttonGiveToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonGiveToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToStop.setSize( buttonGiveToStopUIObjectData.getSize() );
			buttonGiveToStop.setPreferredSize( buttonGiveToStopUIObjectData.getSize() );
			buttonGiveToStopUIObjectData.setJComponent( buttonGiveToStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToStop );
			buttonGiveToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStopPressed = true;
					// Queues the plain give-to stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}

		// Buy-sell-from mirrors buy-sell-to: a plain Start and Stop pair, then an offer pair.
		buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromStart", 2);
		if( buttonBuySellFromStartUIObjectData.getVisible() ) {
			buttonBuySellFromStart = new JButton();
			buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
			buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromStart.setLocation( buttonBuySellFromStartUIObjectData.getPos() );
			buttonBuySellFromStart.setEnabled(false);
			buttonBuySellFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_Start_Width,
					buttonBuySellFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromStart.setSize( buttonBuySellFromStartUIObjectData.getSize() );
			buttonBuySellFromStart.setPreferredSize( buttonBuySellFromStartUIObjectData.getSize() );
			buttonBuySellFromStartUIObjectData.setJComponent( buttonBuySellFromStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromStart );
			buttonBuySellFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStartPressed = true;
					// Queues the buy-sell-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}

		// Buy-sell-from stop button.
		buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromStop", 2);
		if( buttonBuySellFromStopUIObjectData.getVisible() ) {
			buttonBuySellFromStop = new JButton();
			buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
			buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromStop.setLocation( buttonBuySellFromStopUIObjectData.getPos() );
			buttonBuySellFromStop.setEnabled(false);
			buttonBuySellFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_Stop_Width,
					buttonBuySellFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromStop.setSize( buttonBuySellFromStopUIObjectData.getSize() );
			buttonBuySellFromStop.setPreferredSize( buttonBuySellFromStopUIObjectData.getSize() );
			buttonBuySellFromStopUIObjectData.setJComponent( buttonBuySellFromStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromStop );
			buttonBuySellFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStopPressed = true;
					// Queues the buy-sell-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});
		}

		// Offer start button for buy-sell-from.
		buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromOfferStart", 2);
		if( buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
			buttonBuySellFromOfferStart = new JButton();
			buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
			buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromOfferStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromOfferStart.setLocation( buttonBuySellFromOfferStartUIObjectData.getPos() );
			buttonBuySellFromOfferStart.setEnabled(false);
			buttonBuySellFromOfferStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width,
					buttonBuySellFromOfferStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellFromOfferStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromOfferStart.setSize( buttonBuySellFromOfferStartUIObjectData.getSize() );
			buttonBuySellFromOfferStart.setPreferredSize( buttonBuySellFromOfferStartUIObjectData.getSize() );
			buttonBuySellFromOfferStartUIObjectData.setJComponent( buttonBuySellFromOfferStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromOfferStart );
			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStartPressed = true;
					// Queues the buy-sell-from offer start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}

		// Offer stop button for buy-sell-from.
		buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromOfferStop", 2);
		if( buttonBuySellFromOfferStopUIObjectData.getVisible() ) {
			buttonBuySellFromOfferStop = new JButton();
			buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
			buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromOfferStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromOfferStop.setLocation( buttonBuySellFromOfferStopUIObjectData.getPos() );
			buttonBuySellFromOfferStop.setEnabled(false);
			buttonBuySellFromOfferStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width,
					buttonBuySellFromOfferStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonBuySellFromOfferStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromOfferStop.setSize( buttonBuySellFromOfferStopUIObjectData.getSize() );
			buttonBuySellFromOfferStop.setPreferredSize( buttonBuySellFromOfferStopUIObjectData.getSize() );
			buttonBuySellFromOfferStopUIObjectData.setJComponent( buttonBuySellFromOfferStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromOfferStop );
			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStopPressed = true;
					// Queues the buy-sell-from offer stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});
		}

		// The general Stop button, under the ID name Stop. Its caption comes from
		// configLanguage_StationActivityControl_ButtonStop.
		buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Stop", 2);
		if( buttonStopUIObjectData.getVisible() ) {
			buttonStop = new JButton();
			buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
			buttonStop.setMargin(new Insets(0, 3, 0, 3));
			buttonStop.setBackground( ui2DEnv.colorMainBackground );
			buttonStop.setLocation( buttonStopUIObjectData.getPos() );
			buttonStop.setEnabled(false);
			buttonStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Stop_Width,
					buttonStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonStop.setSize( buttonStopUIObjectData.getSize() );
			buttonStop.setPreferredSize( buttonStopUIObjectData.getSize() );
			buttonStopUIObjectData.setJComponent( buttonStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonStop );
			buttonStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonStopPressed = true;
					// Queues insertUIEventInQueue_ButtonStopPressed, the only queue method here
					// without ButtonText in its name.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}

		// Load-from start button, built after the general stop button.
		buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadFromStart", 2);
		if( buttonLoadFromStartUIObjectData.getVisible() ) {
			buttonLoadFromStart = new JButton();
			buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
			buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadFromStart.setLocation( buttonLoadFromStartUIObjectData.getPos() );
			buttonLoadFromStart.setEnabled(false);
			buttonLoadFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_From_Start_Width,
					buttonLoadFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadFromStart.setSize( buttonLoadFromStartUIObjectData.getSize() );
			buttonLoadFromStart.setPreferredSize( buttonLoadFromStartUIObjectData.getSize() );
			buttonLoadFromStartUIObjectData.setJComponent( buttonLoadFromStart );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadFromStart );
			buttonLoadFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStartPressed = true;
					// Queues the load-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}

		// Load-from stop, the last button built on the station panel.
		buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadFromStop", 2);
		if( buttonLoadFromStopUIObjectData.getVisible() ) {
			buttonLoadFromStop = new JButton();
			buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
			buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadFromStop.setLocation( buttonLoadFromStopUIObjectData.getPos() );
			buttonLoadFromStop.setEnabled(false);
			buttonLoadFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_From_Stop_Width,
					buttonLoadFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(),
					buttonLoadFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadFromStop.setSize( buttonLoadFromStopUIObjectData.getSize() );
			buttonLoadFromStop.setPreferredSize( buttonLoadFromStopUIObjectData.getSize() );
			buttonLoadFromStopUIObjectData.setJComponent( buttonLoadFromStop );

			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadFromStop );
			buttonLoadFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStopPressed = true;
					// Queues the load-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}

		// Called once every visible button exists, with the station as argument, so the water
		// manager can reach each created button through the public fields.
		mgrs.getWaterMgr().uiUpdate_Buttons( stationData );
	}

	/**
	 * Vehicle form of the station layout. It builds the same elements in the same order under the
	 * same Water ID names. It uses the vehicle captions, the vehicle widths and the vehicle panel
	 * text for fitting, and it adds them to the vehicle activity control panel. The fields are
	 * shared with the station layout, so calling both on one WaterUI leaves the fields pointing at
	 * whichever panel was built last.
	 */
	public void layoutMakeVehicleActivityControlPanel() {
		// Reads both config sets, as in the station layout, before any vehicle component is built.
		parseUIConfig();

		// Registered for all properties without checking getControlThisVehicle; propertyChange
		// filters for the amount.
		vehicleData.getWaterData().addPropertyChangeListener(this);

		// The caption entry, under Water/Amount with index 0, is fetched from the vehicle's
		// uiData.
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Amount", 0);
		if (amountLabelUIObjectData.getVisible()) {
			// Sets the object type to 1 directly, where the station layout goes through a local
			// variable.
			amountLabelUIObjectData.setObjectType(1);
			amountLabel = new JLabel();
			// Vehicle amount caption, read from the configuration by parseUIConfig.
			amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);

			// AbstractButton.CENTER is the same constant as SwingConstants.CENTER, because
			// AbstractButton implements SwingConstants.
			amountLabel.setVerticalTextPosition(AbstractButton.CENTER);
			amountLabel.setBackground(ui2DEnv.colorMainBackground);

			amountLabel.setLocation(amountLabelUIObjectData.getPos());

			// As in the station layout, the height is set before the width call so that getSize
			// returns both final dimensions.
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Fitted against the vehicle panel's caption text with the vehicle AmountLabelWidth
			// setting.
			amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			amountLabel.setSize(amountLabelUIObjectData.getSize());
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			// Repeats the size just given via the preferred size.
			amountLabel.setSize(amountLabel.getPreferredSize());

			// Not recorded with setJComponent, matching the station caption.
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
		}

		// Value entry at index 1 under Water/Amount.
		amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Amount", 1);
		if (amountValueUIObjectData.getVisible()) {
			amountValueUIObjectData.setObjectType(1);
			amountValue = new JLabel();

			// Initial amount text from the vehicle's water data; propertyChange writes the same
			// kind of text afterwards.
			amountValue.setText(vehicleData.getWaterData().getAmountSt());

			// Opaque so its background is painted, while the caption stays non-opaque.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(AbstractButton.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos());
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Width from the vehicle AmountInfoWidth setting.
			amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());

			// The value label is the only label recorded in its entry.
			amountValueUIObjectData.setJComponent(amountValue);

				vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}

		// Info row entry under Water/InfoTextRow with index 0.
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "InfoTextRow", 0);
		if (infoTextRowLabelUIObjectData.getVisible()) {
			infoTextRowLabelUIObjectData.setObjectType(1);
			infoTextRowLabel = new JLabel();

			// Empty until setInfoTextRowSt is called.
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(AbstractButton.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Width from the vehicle InfoTextRowLabelWidth setting.
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
		}

		// The vehicle buttons repeat the station recipe with the vehicle caption and width fields,
		// in the same order and under the same ID names.
		buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToStart", 2);

		if (buttonBuySellToStartUIObjectData.getVisible()) {
			buttonBuySellToStart = new JButton();
			buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);

			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());

			// Disabled at creation; only uiUpdate_Buttons is called after this in the method.
			buttonBuySellToStart.setEnabled(false);

			buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);

			// Fitted from the vehicle BuySell_To_Start width and the vehicle panel text.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
			buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());

			buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);

			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);

			// This listener omits @Override, unlike the station ones, which changes nothing at run
			// time.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStartPressed = true;

						// Queues the same buy-sell-to start event the station button queues; the
						// call takes no argument naming the vehicle.
						mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});
		}

		// Buy-sell-to stop button for the vehicle panel.
		buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToStop", 2);
		if (buttonBuySellToStopUIObjectData.getVisible()) {
			buttonBuySellToStop = new JButton();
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

			buttonBuySellToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStopPressed = true;

					// Queues the buy-sell-to stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});
		}

		// Vehicle offer start button for buy-sell-to.
		buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToOfferStart", 2);
		if (buttonBuySellToOfferStartUIObjectData.getVisible()) {
			buttonBuySellToOfferStart = new JButton();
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

			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStartPressed = true;

					// Queues the buy-sell-to offer start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});
		}

		// Vehicle offer stop button for buy-sell-to.
		buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellToOfferStop", 2);
		if (buttonBuySellToOfferStopUIObjectData.getVisible()) {
			buttonBuySellToOfferStop = new JButton();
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

			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStopPressed = true;

					// Queues the buy-sell-to offer stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});
		}

		// Vehicle drop start button.
		buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "DropStart", 2);
		if (buttonDropStartUIObjectData.getVisible()) {
			buttonDropStart = new JButton();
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

			buttonDropStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStartPressed = true;

					// Queues the drop-start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}

		// Vehicle drop stop button.
		buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "DropStop", 2);
		if (buttonDropStopUIObjectData.getVisible()) {
			buttonDropStop = new JButton();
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

			buttonDropStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStopPressed = true;

					// Queues the drop-stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}

		// Vehicle give-from start button.
		buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveFromStart", 2);
		if (buttonGiveFromStartUIObjectData.getVisible()) {
			buttonGiveFromStart = new JButton();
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

			buttonGiveFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStartPressed = true;

					// Queues the give-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}

		// Vehicle give-from stop button.
		buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveFromStop", 2);
		if (buttonGiveFromStopUIObjectData.getVisible()) {
			buttonGiveFromStop = new JButton();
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

			buttonGiveFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStopPressed = true;

					// Queues the give-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}

		// Vehicle load-to request start button, built before the plain load-to pair.
		buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToRequestStart", 2);
		if (buttonLoadToRequestStartUIObjectData.getVisible()) {
			buttonLoadToRequestStart = new JButton();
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

			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStartPressed = true;

					// Queues the load-to request start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}

		// Vehicle load-to request stop button.
		buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToRequestStop", 2);
		if (buttonLoadToRequestStopUIObjectData.getVisible()) {
			buttonLoadToRequestStop = new JButton();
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

			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStopPressed = true;

					// Queues the load-to request stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}

		// Vehicle plain load-to start button.
		buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToStart", 2);
		if (buttonLoadToStartUIObjectData.getVisible()) {
			buttonLoadToStart = new JButton();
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

			buttonLoadToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStartPressed = true;

					// Queues the plain load-to start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}

		// Vehicle plain load-to stop button.
		buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadToStop", 2);
		if (buttonLoadToStopUIObjectData.getVisible()) {
			buttonLoadToStop = new JButton();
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

			buttonLoadToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStopPressed = true;

					// Queues the plain load-to stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}

		// Vehicle make start button.
		buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "MakeStart", 2);
		if (buttonMakeStartUIObjectData.getVisible()) {
			buttonMakeStart = new JButton();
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

			buttonMakeStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStartPressed = true;

					// Queues the make-start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}

		// Vehicle make stop button.
		buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "MakeStop", 2);
		if (buttonMakeStopUIObjectData.getVisible()) {
			buttonMakeStop = new JButton();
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

			buttonMakeStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStopPressed = true;

					// Queues the make-stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}

		// Vehicle give-to request start button.
		buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToRequestStart", 2);
		if (buttonGiveToRequestStartUIObjectData.getVisible()) {
			buttonGiveToRequestStart = new JButton();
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

			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStartPressed = true;

					// Queues the give-to request start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}

		// Vehicle give-to request stop button.
		buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToRequestStop", 2);
		if (buttonGiveToRequestStopUIObjectData.getVisible()) {
			buttonGiveToRequestStop = new JButton();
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

			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStopPressed = true;

					// Queues the give-to request stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}

		// Vehicle plain give-to start button.
		buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToStart", 2);
		if (buttonGiveToStartUIObjectData.getVisible()) {
			buttonGiveToStart = new JButton();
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

			buttonGiveToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStartPressed = true;

					// Queues the plain give-to start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}

		// Vehicle plain give-to stop button.
		buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "GiveToStop", 2);
		if (buttonGiveToStopUIObjectData.getVisible()) {
			buttonGiveToStop = new JButton();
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

			buttonGiveToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStopPressed = true;

					// Queues the plain give-to stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}

		// Vehicle buy-sell-from start button.
		buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromStart", 2);
		if (buttonBuySellFromStartUIObjectData.getVisible()) {
			buttonBuySellFromStart = new JButton();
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

			buttonBuySellFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStartPressed = true;

					// Queues the buy-sell-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}

		// Vehicle buy-sell-from stop button.
		buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromStop", 2);
		if (buttonBuySellFromStopUIObjectData.getVisible()) {
			buttonBuySellFromStop = new JButton();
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

			buttonBuySellFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStopPressed = true;

					// Queues the buy-sell-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});
		}

		// Vehicle offer start button for buy-sell-from.
		buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromOfferStart", 2);
		if (buttonBuySellFromOfferStartUIObjectData.getVisible()) {
			buttonBuySellFromOfferStart = new JButton();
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

			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStartPressed = true;

					// Queues the buy-sell-from offer start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}

		// Vehicle offer stop button for buy-sell-from.
		buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "BuySellFromOfferStop", 2);
		if (buttonBuySellFromOfferStopUIObjectData.getVisible()) {
			buttonBuySellFromOfferStop = new JButton();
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

			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStopPressed = true;

						// Queues the buy-sell-from offer stop event.
						mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});
		}

		// Vehicle general Stop button, with the caption from
		// configLanguage_VehicleActivityControl_ButtonStop.
		buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "Stop", 2);
		if (buttonStopUIObjectData.getVisible()) {
			buttonStop = new JButton();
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

			buttonStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonStopPressed = true;

					// Queues the general stop event, the same one the station Stop button queues.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}

		// Vehicle load-from start button.
		buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadFromStart", 2);
		if (buttonLoadFromStartUIObjectData.getVisible()) {
			buttonLoadFromStart = new JButton();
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

			buttonLoadFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStartPressed = true;

					// Queues the load-from start event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}

		// Vehicle load-from stop, the last vehicle button.
		buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Water", "LoadFromStop", 2);
		if (buttonLoadFromStopUIObjectData.getVisible()) {
			buttonLoadFromStop = new JButton();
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

			buttonLoadFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStopPressed = true;

					// Queues the load-from stop event.
					mgrs.getWaterMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}

		// Runs once all vehicle buttons are built and passes the vehicle, so the water manager
		// finds each visible button already assigned.
		mgrs.getWaterMgr().uiUpdate_Buttons(vehicleData);
	}

	/**
	 * Only amount events change the display. The vehicle's amount is shown when vehicleData is
	 * set, and otherwise the station's. Nothing happens while amountValue is null. For example,
	 * with only stationData set and the value label built, an amount event sets the label to
	 * stationData's getAmountSt().
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any exception is printed and swallowed, so it never reaches the code that fired the
		// event. That includes the NullPointerException from an event whose property name is null.
		try
		{
			// The name is compared exactly to WATER_PROPERTY_CHANGE_AMOUNT; all other names from
			// the all-property registration in the layouts fall through.
			if (evt.getPropertyName().equals(WaterConstants.WATER_PROPERTY_CHANGE_AMOUNT)) {
				// The vehicle branch is tried first, so a WaterUI holding both data objects shows
				// the vehicle's amount.
				if(vehicleData != null && amountValue != null)
					amountValue.setText(vehicleData.getWaterData().getAmountSt());
				else if(stationData != null && amountValue != null)
					amountValue.setText(stationData.getWaterData().getAmountSt());
			}
		} catch (Exception e) {
			// Printing is the only handling; the label keeps its last text when an update fails.
			e.printStackTrace();
		}
	}
}
