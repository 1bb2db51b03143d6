package weldelor.global.fuel;

import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds the fuel-specific UI state shared by the station and vehicle activity-control panels. This
 * covers the action buttons with their pressed flags and width accessors, plus the texts and width
 * settings for each panel. Every button group follows the same pattern, so a change to one
 * getter/setter pair usually belongs in all of them.
 */
public class FuelUI implements PropertyChangeListener {
	/**
	 * The vehicle and station panels each keep their own width setting for this button, and both
	 * default to 50.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	/**
	 * Pressed flags start false. They are public and nothing in this class changes them, so
	 * setting and clearing them is left to code outside this class.
	 */
	public boolean buttonGiveToStartPressed = false;
	public int getButtonGiveToStartWidth() {
		// Reports the preferred width, not the width the button currently has on screen. Returns 0
		// while the button is null, which cannot be told apart from a button of zero width.
		if (buttonGiveToStart != null)
			return buttonGiveToStart.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Does nothing while the button is null. The width is not kept anywhere, so a call made before
	 * the button exists is lost and must be repeated once the button is created.
	 */
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			// Reads the current preferred height before replacing the size, so only the width
			// changes. Example: a button at 80x25 given width 120 ends up 120x25 as its preferred,
			// maximum and minimum size.
			Dimension size = new Dimension(width, buttonGiveToStart.getPreferredSize().height);
			// Preferred, maximum and minimum are all set to the same size. Layout managers that
			// honour minimum and maximum sizes then cannot stretch or squeeze the button, so the
			// width set here is the width it is laid out at.
			buttonGiveToStart.setPreferredSize(size);
			buttonGiveToStart.setMaximumSize(size);
			buttonGiveToStart.setMinimumSize(size);
		}
	}
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public JButton buttonGiveToStop;
	public boolean buttonGiveToStopPressed = false;
	/**
	 * Same contract as the Give_To_Start getter: preferred width, or 0 while the button is null.
	 */
	public int getButtonGiveToStopWidth() {
		if (buttonGiveToStop != null)
			return buttonGiveToStop.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Same as the Give_To_Start setter: keeps the preferred height, pins all three sizes, and is
	 * ignored while the button is null.
	 */
	public void setButtonGiveToStopWidth(int width) {
		if (buttonGiveToStop != null) {
			Dimension size = new Dimension(width, buttonGiveToStop.getPreferredSize().height);
			buttonGiveToStop.setPreferredSize(size);
			buttonGiveToStop.setMaximumSize(size);
			buttonGiveToStop.setMinimumSize(size);
		}
	}




	/**
	 * The BuySell_From, BuySell_From_Offer and Load_From groups each come as a Start/Stop pair.
	 * Each button has its own vehicle and station text and width settings, and its own
	 * UIObjectData, which starts null.
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;
	public int getButtonBuySellFromStartWidth() {
		if (buttonBuySellFromStart != null)
			return buttonBuySellFromStart.getPreferredSize().width;
		else
			return 0;
	}

	public void setButtonBuySellFromStartWidth(int width) {
		if (buttonBuySellFromStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStart.getPreferredSize().height);
			buttonBuySellFromStart.setPreferredSize(size);
			buttonBuySellFromStart.setMaximumSize(size);
			buttonBuySellFromStart.setMinimumSize(size);
		}
	}
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;
	public int getButtonBuySellFromStopWidth() {
		if (buttonBuySellFromStop != null)
			return buttonBuySellFromStop.getPreferredSize().width;
		else
			return 0;
	}
	public void setButtonBuySellFromStopWidth(int width) {
		if (buttonBuySellFromStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStop.getPreferredSize().height);
			buttonBuySellFromStop.setPreferredSize(size);
			buttonBuySellFromStop.setMaximumSize(size);
			buttonBuySellFromStop.setMinimumSize(size);
		}
	}

	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;
	public int getButtonBuySellFromOfferStartWidth() {
		if (buttonBuySellFromOfferStart != null)
			return buttonBuySellFromOfferStart.getPreferredSize().width;
		else
			return 0;
	}

	public void setButtonBuySellFromOfferStartWidth(int width) {
		if (buttonBuySellFromOfferStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStart.getPreferredSize().height);
			buttonBuySellFromOfferStart.setPreferredSize(size);
			buttonBuySellFromOfferStart.setMaximumSize(size);
			buttonBuySellFromOfferStart.setMinimumSize(size);
		}
	}
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;
	public int getButtonBuySellFromOfferStopWidth() {
		if (buttonBuySellFromOfferStop != null)
			return buttonBuySellFromOfferStop.getPreferredSize().width;
		else
			return 0;
	}
	public void setButtonBuySellFromOfferStopWidth(int width) {
		if (buttonBuySellFromOfferStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(size);
			buttonBuySellFromOfferStop.setMaximumSize(size);
			buttonBuySellFromOfferStop.setMinimumSize(size);
		}
	}







	/**
	 * Stop is a single button with no From/To variant. It still carries separate vehicle and
	 * station texts and widths like the other groups.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;
	public int getButtonStopWidth() {
		if (buttonStop != null)
			return buttonStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Same contract as the other width setters: keeps the preferred height, pins preferred,
	 * maximum and minimum, and does nothing while the button is null.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension size = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(size);
			buttonStop.setMaximumSize(size);
			buttonStop.setMinimumSize(size);
		}
	}

	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;
	public int getButtonLoadFromStartWidth() {
		if (buttonLoadFromStart != null)
			return buttonLoadFromStart.getPreferredSize().width;
		else
			return 0;
	}

	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension size = new Dimension(width, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(size);
			buttonLoadFromStart.setMaximumSize(size);
			buttonLoadFromStart.setMinimumSize(size);
		}
	}
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	public boolean buttonLoadFromStopPressed = false;
	public int getButtonLoadFromStopWidth() {
		if (buttonLoadFromStop != null)
			return buttonLoadFromStop.getPreferredSize().width;
		else
			return 0;
	}
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension size = new Dimension(width, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(size);
			buttonLoadFromStop.setMaximumSize(size);
			buttonLoadFromStop.setMinimumSize(size);
		}
	}






	/**
	 * Station activity texts name the activity in progress. Each entry has a matching vehicle-side
	 * field further down with the same default, so the two panels can be worded independently.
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

	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * InfoTextRow texts come in two families. Can_ rows say what the station is able to do, and
	 * Do_ rows say what it is doing now. On the station side, exchanges with another party exist
	 * only in the ToVehicle/FromVehicle form.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo fuel";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming fuel";

	/**
	 * The activity text and the condition text for leaving move-to-home-base share a default but
	 * are separate fields, so either can be changed without touching the other.
	 */
	public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Station panel width settings for the amount, info row, load speeds and storage size. Each
	 * has a label width and an info width, all defaulting to 50.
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
	 * Vehicle Can_ rows come in ToStation/ToVehicle or FromStation/FromVehicle pairs with
	 * identical default text. A change meant for both cases has to be made in both fields.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload fuel";

	/**
	 * The vehicle Do_ rows mirror the Can_ rows above, pair for pair, with their own defaults.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming fuel";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming fuel";

	/**
	 * Vehicle counterparts of the station move-to-home-base texts, with the same defaults.
	 */
	public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Vehicle panel width settings mirror the station ones above, each defaulting to 50.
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
