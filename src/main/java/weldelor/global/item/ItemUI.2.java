package weldelor.global.item;
import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds, for one item, the Swing buttons of the station and vehicle activity controls, each with
 * its width and text settings, plus the display texts for the activities. Every button group has
 * the same shape: a UIObjectData reference, the JButton, a pressed flag, and separate station and
 * vehicle text and width fields.
 */
public class ItemUI implements PropertyChangeListener {
	public JButton buttonGiveToRequestStop;

	/**
	 * Fixes the button at exactly this width by giving it the same size as its preferred, maximum
	 * and minimum size. Layouts that honour maximum or minimum sizes then can neither stretch nor
	 * squeeze it. Does nothing while the button is null. The width is not checked, so zero or
	 * negative values are stored as given.
	 */
	public void setButtonGiveToRequestStopWidth(int width) {
		if (buttonGiveToRequestStop != null) {
			// The height is read before any setter runs, so the button keeps its current preferred
			// height. For example, a button 25 pixels high set to width 120 becomes 120 by 25 at
			// every bound. Once a preferred size has been set, this returns the stored height, so
			// repeated calls never change the height.
			Dimension buttonDim = new Dimension(width, buttonGiveToRequestStop.getPreferredSize().height);
			buttonGiveToRequestStop.setPreferredSize(buttonDim);
			buttonGiveToRequestStop.setMaximumSize(buttonDim);
			buttonGiveToRequestStop.setMinimumSize(buttonDim);
		}
	}
	
	/**
	 * Null until something assigns it; the width methods below never read it.
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	public boolean buttonGiveToStartPressed = false;

	
	/**
	 * Returns 0 while the button is null, so a caller summing or comparing widths counts an absent
	 * button as zero. Once setButtonGiveToStartWidth has run, the preferred width is the width
	 * last set.
	 */
	public int getButtonGiveToStartWidth () {
		if (buttonGiveToStart != null) {
			return buttonGiveToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Same fixed-width rule as setButtonGiveToRequestStopWidth: one size for preferred, maximum
	 * and minimum, keeping the current preferred height; no-op while the button is null.
	 */
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			Dimension buttonDim = new Dimension(width, buttonGiveToStart.getPreferredSize().height);
			buttonGiveToStart.setPreferredSize(buttonDim);
			buttonGiveToStart.setMaximumSize(buttonDim);
			buttonGiveToStart.setMinimumSize(buttonDim);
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
	 * Returns 0 for a null button; otherwise the preferred width, which is the last width set once
	 * setButtonGiveToStopWidth has run.
	 */
	public int getButtonGiveToStopWidth () {
		if (buttonGiveToStop != null) {
			return buttonGiveToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonGiveToStopWidth(int width) {
		if (buttonGiveToStop != null) {
			Dimension buttonDim = new Dimension(width, buttonGiveToStop.getPreferredSize().height);
			buttonGiveToStop.setPreferredSize(buttonDim);
			buttonGiveToStop.setMaximumSize(buttonDim);
			buttonGiveToStop.setMinimumSize(buttonDim);
		}
	}

	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonBuySellFromStartWidth once called.
	 */
	public int getButtonBuySellFromStartWidth () {
		if (buttonBuySellFromStart != null) {
			return buttonBuySellFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonBuySellFromStartWidth(int width) {
		if (buttonBuySellFromStart != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromStart.getPreferredSize().height);
			buttonBuySellFromStart.setPreferredSize(buttonDim);
			buttonBuySellFromStart.setMaximumSize(buttonDim);
			buttonBuySellFromStart.setMinimumSize(buttonDim);
		}
	}

	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonBuySellFromStopWidth once called.
	 */
	public int getButtonBuySellFromStopWidth () {
		if (buttonBuySellFromStop != null) {
			return buttonBuySellFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonBuySellFromStopWidth(int width) {
		if (buttonBuySellFromStop != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromStop.getPreferredSize().height);
			buttonBuySellFromStop.setPreferredSize(buttonDim);
			buttonBuySellFromStop.setMaximumSize(buttonDim);
			buttonBuySellFromStop.setMinimumSize(buttonDim);
		}
	}

	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonBuySellFromOfferStartWidth once called.
	 */
	public int getButtonBuySellFromOfferStartWidth () {
		if (buttonBuySellFromOfferStart != null) {
			return buttonBuySellFromOfferStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width) {
		if (buttonBuySellFromOfferStart != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromOfferStart.getPreferredSize().height);
			buttonBuySellFromOfferStart.setPreferredSize(buttonDim);
			buttonBuySellFromOfferStart.setMaximumSize(buttonDim);
			buttonBuySellFromOfferStart.setMinimumSize(buttonDim);
		}
	}

	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonBuySellFromOfferStopWidth once called.
	 */
	public int getButtonBuySellFromOfferStopWidth () {
		if (buttonBuySellFromOfferStop != null) {
			return buttonBuySellFromOfferStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width) {
		if (buttonBuySellFromOfferStop != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(buttonDim);
			buttonBuySellFromOfferStop.setMaximumSize(buttonDim);
			buttonBuySellFromOfferStop.setMinimumSize(buttonDim);
		}
	}
	
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by setButtonStopWidth once
	 * called.
	 */
	public int getButtonStopWidth () {
		if (buttonStop != null) {
			return buttonStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension buttonDim = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(buttonDim);
			buttonStop.setMaximumSize(buttonDim);
			buttonStop.setMinimumSize(buttonDim);
		}
	}
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;

	
	/**
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonLoadFromStartWidth once called.
	 */
	public int getButtonLoadFromStartWidth () {
		if (buttonLoadFromStart != null) {
			return buttonLoadFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension buttonDim = new Dimension(width, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(buttonDim);
			buttonLoadFromStart.setMaximumSize(buttonDim);
			buttonLoadFromStart.setMinimumSize(buttonDim);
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
	 * Returns 0 for a null button; otherwise the preferred width, fixed by
	 * setButtonLoadFromStopWidth once called.
	 */
	public int getButtonLoadFromStopWidth () {
		if (buttonLoadFromStop != null) {
			return buttonLoadFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Pins the width at all three bounds and keeps the current preferred height; no-op while the
	 * button is null.
	 */
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension buttonDim = new Dimension(width, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(buttonDim);
			buttonLoadFromStop.setMaximumSize(buttonDim);
			buttonLoadFromStop.setMinimumSize(buttonDim);
		}
	}

	/**
	 * Default texts for the station control. They are public, so they can be replaced after
	 * construction. In this set the info rows that involve another party come only in ToVehicle or
	 * FromVehicle form.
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
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming item";
	/**
	 * Each station width setting starts at 50, the same default as every button width field above.
	 */
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;
	
	
	/**
	 * Vehicle texts mirror the station set, but most info rows come in pairs, one ToStation or
	 * FromStation and one ToVehicle or FromVehicle. Both fields of a pair start with the same
	 * text, yet they are separate fields, so changing one leaves its partner unchanged.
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
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming item";
	/**
	 * Each vehicle width setting starts at 50 and is kept apart from its station counterpart, so
	 * the two controls can be sized independently.
	 */
	private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
	private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
	private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;
}
