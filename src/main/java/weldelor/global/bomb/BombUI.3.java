package weldelor.global.bomb;
import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds the bomb's activity buttons together with the text and width settings for the station and
 * vehicle activity controls. Each button may be null until assigned, so every width accessor
 * checks for null first.
 */
public class BombUI implements PropertyChangeListener {

	/**
	 * Public and unset here; the width setter below does nothing while it is null.
	 */
	public JButton buttonBuySellFromOfferStop;

	/**
	 * Fixes the button to width x and keeps its current preferred height. Preferred, maximum and
	 * minimum are all set to the same size, so a layout that honours minimum and maximum sizes
	 * cannot stretch or squeeze the button. For example, a button preferring 80 by 25 becomes 120
	 * by 25 in all three sizes after a call with 120. A null button makes the call a no-op.
	 */
	public void setButtonBuySellFromOfferStopWidth(int x){
		if(buttonBuySellFromOfferStop != null){
			// The height comes from the preferred size. Once that size has been set, Swing returns
			// the stored value, so a later text or font change does not alter the height on later
			// calls.
			Dimension d = new Dimension(x, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(d);
			buttonBuySellFromOfferStop.setMaximumSize(d);
			buttonBuySellFromOfferStop.setMinimumSize(d);
		}
	}

	/**
	 * Starts null, and nothing in this class fills it. The same holds for the other UIObjectData
	 * fields.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	/**
	 * Starts false, and nothing in this class sets it. The same holds for the other pressed flags.
	 */
	public boolean buttonStopPressed = false;
	
	/**
	 * Returns the button's preferred width, or 0 while the button is null. A result of 0 therefore
	 * cannot distinguish a missing button from a zero-width one.
	 */
	public int getButtonStopWidth(){
		if(buttonStop != null){
			return buttonStop.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins the button the same way as setButtonBuySellFromOfferStopWidth. Width x, with the
	 * current preferred height, becomes the preferred, minimum and maximum size. A null button
	 * makes the call a no-op.
	 */
	public void setButtonStopWidth(int x){
		if(buttonStop != null){
			Dimension d = new Dimension(x, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(d);
			buttonStop.setMaximumSize(d);
			buttonStop.setMinimumSize(d);
		}
	}

	/**
	 * Like the stop button, this group keeps separate text and width settings for the vehicle and
	 * station controls, next to its own button, pressed flag and UIObjectData.
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;
	
	/**
	 * Returns 0 while the button is null, as getButtonStopWidth does.
	 */
	public int getButtonLoadFromStartWidth(){
		if(buttonLoadFromStart != null){
			return buttonLoadFromStart.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins preferred, minimum and maximum to width x at the current preferred height. A null
	 * button makes the call a no-op.
	 */
	public void setButtonLoadFromStartWidth(int x){
		if(buttonLoadFromStart != null){
			Dimension d = new Dimension(x, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(d);
			buttonLoadFromStart.setMaximumSize(d);
			buttonLoadFromStart.setMinimumSize(d);
		}
	}

	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	public boolean buttonLoadFromStopPressed = false;
	
	/**
	 * Returns 0 while the button is null, as getButtonStopWidth does.
	 */
	public int getButtonLoadFromStopWidth(){
		if(buttonLoadFromStop != null){
			return buttonLoadFromStop.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins preferred, minimum and maximum to width x at the current preferred height. A null
	 * button makes the call a no-op.
	 */
	public void setButtonLoadFromStopWidth(int x){
		if(buttonLoadFromStop != null){
			Dimension d = new Dimension(x, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(d);
			buttonLoadFromStop.setMaximumSize(d);
			buttonLoadFromStop.setMinimumSize(d);
		}
	}

	// Station activity control texts and widths
	public String configLanguage_StationActivityControl_ActivityText_BuySell_To = "BuySellToing";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_StationActivityControl_ActivityText_Defuze = "Defuzeing";
	public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_StationActivityControl_ActivityText_Fuze = "Fuzeing";
	public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
	public String configLanguage_StationActivityControl_ActivityText_Plant = "Planting";
	public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_StationActivityControl_ActivityTextTake = "Take";
	public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	public String configLanguage_StationActivityControl_ActivityText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_StationActivityControl_ConditionText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanDefuze = "Can stop fuze on bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanFuze = "Can fuze bomb";
	/**
	 * Station rows name only a vehicle as the other party (ToVehicle, FromVehicle). The vehicle
	 * section instead has separate FromStation and FromVehicle or ToStation and ToVehicle rows for
	 * each transfer.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Plant = "Can plant bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanTakeFromVehicle = "Can take bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Defuze = "Defuzeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Fuze = "Fuzeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Plant = "Planting bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_TakeFromVehicle = "Take bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming bomb";
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;

	// Vehicle activity control texts and widths
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_To = "BuySellToing";
	/**
	 * These are separate fields from the station texts above, even where the default wording
	 * matches. Changing one section leaves the other as it was.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Defuze = "Defuzeing";
	public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_VehicleActivityControl_ActivityText_Fuze = "Fuzeing";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
	public String configLanguage_VehicleActivityControl_ActivityText_Plant = "Planting";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_To = "GiveTo";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_VehicleActivityControl_ActivityTextTake = "Take";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	public String configLanguage_VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo bomb";
	/**
	 * Unlike most pairs, this default differs from the station's CanDefuze text.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanDefuze = "Can fuseStop bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanFuze = "Can fuze bomb";
	/**
	 * The station and vehicle forms start with the same text. A player sees the same wording for
	 * either counterpart until one of the two fields is changed.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Plant = "Can plant bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromStation = "Can take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromVehicle = "Can take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Defuze = "Defuzeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Fuze = "Fuzeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Plant = "Planting bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_TakeFromStation = "Take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_TakeFromVehicle = "Take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming bomb";
	/**
	 * Each label and info field has its own width, starting at 50 like the station widths.
	 * Changing a station width leaves the matching vehicle width as it was.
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
}
