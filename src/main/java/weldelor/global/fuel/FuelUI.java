/*
 * Builds the fuel section of a station's or a vehicle's activity control panel and keeps its
 * amount display in step with the fuel data. A caller first supplies the environment, UI
 * environment, managers and the station or vehicle through the setters, then calls one of the two
 * layout methods. Each layout method reads texts and widths through parseUIConfig, subscribes this
 * object to the fuel data, creates every label or button whose UIObjectData is marked visible, and
 * ends by handing the station or vehicle to the fuel manager's uiUpdate_Buttons. A button click
 * only raises a public pressed flag and queues an event with the fuel manager. Fuel data changes
 * arrive in propertyChange, which rewrites the amount value text, while the width getters and
 * setters let other layout code read and pin component widths.
 */
package weldelor.global.fuel;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectConstants;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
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
 * One instance serves one panel at a time, because every component and UIObjectData field is a
 * single slot. Calling both layout methods on the same instance, or one of them twice, replaces
 * what the earlier call stored for every object that is visible the second time. An object that is
 * invisible on the later call keeps whatever component the earlier call built, since the field is
 * only assigned inside the visible branch.
 */
public class FuelUI implements PropertyChangeListener
{
	/**
	 * Subscribes this object to the amount property only, and only for a side this client controls
	 * according to localData. Either reference may be null and is then skipped; the two checks are
	 * independent, so with both set and both controlled the object listens to both fuel data
	 * sources. The layout methods subscribe separately and to every property, and propertyChange
	 * filters by name, so the subscriptions made here are narrower than those.
	 */
	public void doInit()
	{
		// getControlThisVehicle gates the subscription, so a vehicle that this client does not
		// control receives no amount updates through doInit, although the vehicle layout method
		// still registers this object for all properties.
		if(vehicleData!=null && vehicleData.localData.getControlThisVehicle())
		{
			vehicleData.getFuelData().addPropertyChangeListener(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT, this);
		}
		// Same gate for the station side; the station check runs even when the vehicle branch
		// already subscribed, so a caller that sets both references gets two separate
		// subscriptions.
		if(stationData!=null && stationData.localData.getControlThisStation())
		{
			stationData.getFuelData().addPropertyChangeListener(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT, this);
		}
	}
	
	/**
	 * Layout record of the amount caption, fetched during layout under the ID "Fuel" and name
	 * "Amount" with last argument 0; it stays null until a layout method runs, and it is public so
	 * other code can reach the stored position and size.
	 */
	public UIObjectData amountLabelUIObjectData = null;
	/**
	 * Built only when its UIObjectData is visible, so it stays null on a fresh instance otherwise;
	 * the width getter then returns 0 and the width setter does nothing.
	 */
	private JLabel amountLabel;
	// width
	public int getAmountLabelWidth()
	{
		if(amountLabel!=null)
		{
			return amountLabel.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the label to one width by giving preferred, maximum and minimum size the same Dimension
	 * while keeping the current preferred height, so layouts that honour minimum and maximum sizes
	 * cannot stretch or shrink it. For example, a label at 80x18 given width 120 ends at 120x18
	 * for all three sizes. The new width is also written to the UIObjectData, which the button
	 * setters further down do not do.
	 */
	public void setAmountLabelWidth(int width)
	{
		if(amountLabel!=null)
		{
			// amountLabelUIObjectData cannot be null here: both layout methods assign it before
			// the visible branch that creates amountLabel, so a non-null label implies a non-null
			// record.
			amountLabelUIObjectData.setWidth(width);
			// Height comes from the existing preferred size, which layout set from
			// globalLabelHight through the UIObjectData, so only the width changes.
			Dimension size = new Dimension(width,amountLabel.getPreferredSize().height);
			amountLabel.setPreferredSize(size);
			amountLabel.setMaximumSize(size);
			amountLabel.setMinimumSize(size);
		}
	}
	/**
	 * Layout record of the amount value, fetched under the same ID and name "Amount" as the
	 * caption and differing only in the last argument, 1 instead of 0.
	 */
	public UIObjectData amountValueUIObjectData = null;
	/**
	 * The label whose text propertyChange rewrites; layout also hands it to its UIObjectData
	 * through setJComponent. Null until built, and then propertyChange skips the update.
	 */
	private JLabel amountValue;
	/**
	 * Gives other code direct access to the value label; returns null before layout or when the
	 * value object is not visible.
	 */
	public JLabel getAmountValueLabel()
	{
		return amountValue;
	}
	// width
	public int getAmountValueWidth()
	{
		if(amountValue!=null)
		{
			return amountValue.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the value label's width the same way as the caption setter and records it in
	 * amountValueUIObjectData; for a label at 60x18, width 75 yields 75x18 as preferred, maximum
	 * and minimum size.
	 */
	public void setAmountValueWidth(int width)
	{
		if(amountValue!=null)
		{
			// The record is assigned before the label is created in both layout methods, so it is
			// non-null whenever amountValue is.
			amountValueUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,amountValue.getPreferredSize().height);
			amountValue.setPreferredSize(size);
			amountValue.setMaximumSize(size);
			amountValue.setMinimumSize(size);
		}
	}
	/**
	 * Layout record of the info text row, fetched under ID "Fuel", name "InfoTextRow" and last
	 * argument 0.
	 */
	public UIObjectData infoTextRowLabelUIObjectData = null;
	/**
	 * Starts with empty text after layout; its content only ever arrives through setInfoTextRowSt.
	 */
	private JLabel infoTextRowLabel;
	/**
	 * Precondition: a layout method must have built the label first. The method has no null check,
	 * so calling it before layout, or when the InfoTextRow object is not visible and the field is
	 * still null, throws NullPointerException. Passing null as st is handed straight to
	 * JLabel.setText.
	 */
	public void setInfoTextRowSt(String st)
	{
		infoTextRowLabel.setText(st);
	}
	// width
	public int getInfoTextRowLabelWidth()
	{
		if(infoTextRowLabel!=null)
		{
			return infoTextRowLabel.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the info row to the given width while keeping its preferred height, and stores the
	 * width in infoTextRowLabelUIObjectData so the record and the component agree.
	 */
	public void setInfoTextRowLabelWidth(int width)
	{
		if(infoTextRowLabel!=null)
		{
			infoTextRowLabelUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,infoTextRowLabel.getPreferredSize().height);
			infoTextRowLabel.setPreferredSize(size);
			infoTextRowLabel.setMaximumSize(size);
			infoTextRowLabel.setMinimumSize(size);
		}
	}
	
	/**
	 * Every button below follows the same pattern: a UIObjectData slot filled by layout, a vehicle
	 * and a station caption with a vehicle and a station width that keep their defaults ("xxx" and
	 * 50) until parseUIConfig overwrites them, the JButton itself, and a pressed flag. This group
	 * belongs to the button stored under the name "BuySellToStart".
	 */
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	/**
	 * Placeholder caption used only if a layout method ran without parseUIConfig having replaced
	 * it; in practice both layout methods call parseUIConfig before reading it.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	/**
	 * Public so other code can reach the button directly, for example to enable it; null until a
	 * layout method builds it, and left null when its UIObjectData is not visible.
	 */
	public JButton buttonBuySellToStart;
	/**
	 * Set to true by the click listener; nothing in this file sets any pressed flag back to false,
	 * so code that reads it has to reset it.
	 */
	public boolean buttonBuySellToStartPressed = false;
	// width
	public int getButtonBuySellToStartWidth()
	{
		if(buttonBuySellToStart!=null)
		{
			return buttonBuySellToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Unlike the label setters, this leaves buttonBuySellToStartUIObjectData untouched, so after
	 * the call the stored width and the component width can differ.
	 */
	public void setButtonBuySellToStartWidth(int width)
	{
		if(buttonBuySellToStart!=null)
		{
			// Reading the height back from getPreferredSize keeps the height that layout took from
			// globalButtonHight; for a button at 70x22, width 90 gives 90x22.
			Dimension size = new Dimension(width,buttonBuySellToStart.getPreferredSize().height);
			buttonBuySellToStart.setPreferredSize(size);
			buttonBuySellToStart.setMaximumSize(size);
			buttonBuySellToStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "BuySellToStop", with its own vehicle and station
	 * caption and width and its own pressed flag.
	 */
	public UIObjectData buttonBuySellToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
	public JButton buttonBuySellToStop;
	public boolean buttonBuySellToStopPressed = false;
	// width
	public int getButtonBuySellToStopWidth()
	{
		if(buttonBuySellToStop!=null)
		{
			return buttonBuySellToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the BuySellToStop button to the given width at its current preferred height; the
	 * UIObjectData record keeps its own width.
	 */
	public void setButtonBuySellToStopWidth(int width)
	{
		if(buttonBuySellToStop!=null)
		{
			Dimension size = new Dimension(width,buttonBuySellToStop.getPreferredSize().height);
			buttonBuySellToStop.setPreferredSize(size);
			buttonBuySellToStop.setMaximumSize(size);
			buttonBuySellToStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "BuySellToOfferStart"; its captions come from the
	 * BuySell_To_OfferStart keys in parseUIConfig.
	 */
	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	public JButton buttonBuySellToOfferStart;
	public boolean buttonBuySellToOfferStartPressed = false;
	// width
	public int getButtonBuySellToOfferStartWidth()
	{
		if(buttonBuySellToOfferStart!=null)
		{
			return buttonBuySellToOfferStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Sets preferred, maximum and minimum size of the BuySellToOfferStart button to the same
	 * Dimension, so a BoxLayout-style container keeps it at exactly this width.
	 */
	public void setButtonBuySellToOfferStartWidth(int width)
	{
		if(buttonBuySellToOfferStart!=null)
		{
			Dimension size = new Dimension(width,buttonBuySellToOfferStart.getPreferredSize().height);
			buttonBuySellToOfferStart.setPreferredSize(size);
			buttonBuySellToOfferStart.setMaximumSize(size);
			buttonBuySellToOfferStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "BuySellToOfferStop".
	 */
	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	public JButton buttonBuySellToOfferStop;
	public boolean buttonBuySellToOfferStopPressed = false;
	// width
	public int getButtonBuySellToOfferStopWidth()
	{
		if(buttonBuySellToOfferStop!=null)
		{
			return buttonBuySellToOfferStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the BuySellToOfferStop button width; does nothing when the button is null, so calling
	 * it before layout has no effect and no error.
	 */
	public void setButtonBuySellToOfferStopWidth(int width)
	{
		if(buttonBuySellToOfferStop!=null)
		{
			Dimension size = new Dimension(width,buttonBuySellToOfferStop.getPreferredSize().height);
			buttonBuySellToOfferStop.setPreferredSize(size);
			buttonBuySellToOfferStop.setMaximumSize(size);
			buttonBuySellToOfferStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "DropStart"; its click queues the
	 * Drop_StartPressed event with the fuel manager.
	 */
	public UIObjectData buttonDropStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	public JButton buttonDropStart;
	public boolean buttonDropStartPressed = false;
	// width
	public int getButtonDropStartWidth()
	{
		if(buttonDropStart!=null)
		{
			return buttonDropStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the DropStart button width while keeping the height layout gave it.
	 */
	public void setButtonDropStartWidth(int width)
	{
		if(buttonDropStart!=null)
		{
			Dimension size = new Dimension(width,buttonDropStart.getPreferredSize().height);
			buttonDropStart.setPreferredSize(size);
			buttonDropStart.setMaximumSize(size);
			buttonDropStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "DropStop".
	 */
	public UIObjectData buttonDropStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	public JButton buttonDropStop;
	public boolean buttonDropStopPressed = false;
	// width
	public int getButtonDropStopWidth()
	{
		if(buttonDropStop!=null)
		{
			return buttonDropStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the DropStop button width; the record in buttonDropStopUIObjectData is not updated.
	 */
	public void setButtonDropStopWidth(int width)
	{
		if(buttonDropStop!=null)
		{
			Dimension size = new Dimension(width,buttonDropStop.getPreferredSize().height);
			buttonDropStop.setPreferredSize(size);
			buttonDropStop.setMaximumSize(size);
			buttonDropStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveFromStart".
	 */
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	public JButton buttonGiveFromStart;
	public boolean buttonGiveFromStartPressed = false;

	// width
	public int getButtonGiveFromStartWidth()
	{
		if(buttonGiveFromStart!=null)
		{
			return buttonGiveFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the GiveFromStart button width at its current preferred height.
	 */
	public void setButtonGiveFromStartWidth(int width)
	{
		if(buttonGiveFromStart!=null)
		{
			Dimension size = new Dimension(width,buttonGiveFromStart.getPreferredSize().height);
			buttonGiveFromStart.setPreferredSize(size);
			buttonGiveFromStart.setMaximumSize(size);
			buttonGiveFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveFromStop".
	 */
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	public JButton buttonGiveFromStop;
	public boolean buttonGiveFromStopPressed = false;
	// width
	public int getButtonGiveFromStopWidth()
	{
		if(buttonGiveFromStop!=null)
		{
			return buttonGiveFromStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the GiveFromStop button width at its current preferred height.
	 */
	public void setButtonGiveFromStopWidth(int width)
	{
		if(buttonGiveFromStop!=null)
		{
			Dimension size = new Dimension(width,buttonGiveFromStop.getPreferredSize().height);
			buttonGiveFromStop.setPreferredSize(size);
			buttonGiveFromStop.setMaximumSize(size);
			buttonGiveFromStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "LoadToRequestStart"; it is kept apart from the
	 * plain LoadToStart button and queues its own manager event.
	 */
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	public JButton buttonLoadToRequestStart;
	public boolean buttonLoadToRequestStartPressed = false;
	// width
	public int getButtonLoadToRequestStartWidth()
	{
		if(buttonLoadToRequestStart!=null)
		{
			return buttonLoadToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the LoadToRequestStart button width at its current preferred height.
	 */
	public void setButtonLoadToRequestStartWidth(int width)
	{
		if(buttonLoadToRequestStart!=null)
		{
			Dimension size = new Dimension(width,buttonLoadToRequestStart.getPreferredSize().height);
			buttonLoadToRequestStart.setPreferredSize(size);
			buttonLoadToRequestStart.setMaximumSize(size);
			buttonLoadToRequestStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "LoadToRequestStop".
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	// width
	public int getButtonLoadToRequestStopWidth()
	{
		if(buttonLoadToRequestStop!=null)
		{
			return buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the LoadToRequestStop button width at its current preferred height.
	 */
	public void setButtonLoadToRequestStopWidth(int width)
	{
		if(buttonLoadToRequestStop!=null)
		{
			Dimension size = new Dimension(width,buttonLoadToRequestStop.getPreferredSize().height);
			buttonLoadToRequestStop.setPreferredSize(size);
			buttonLoadToRequestStop.setMaximumSize(size);
			buttonLoadToRequestStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "LoadToStart".
	 */
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	// width
	public int getButtonLoadToStartWidth()
	{
		if(buttonLoadToStart!=null)
		{
			return buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the LoadToStart button width at its current preferred height.
	 */
	public void setButtonLoadToStartWidth(int width)
	{
		if(buttonLoadToStart!=null)
		{
			Dimension size = new Dimension(width,buttonLoadToStart.getPreferredSize().height);
			buttonLoadToStart.setPreferredSize(size);
			buttonLoadToStart.setMaximumSize(size);
			buttonLoadToStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "LoadToStop".
	 */
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	// width
	public int getButtonLoadToStopWidth()
	{
		if(buttonLoadToStop!=null)
		{
			return buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the LoadToStop button width at its current preferred height.
	 */
	public void setButtonLoadToStopWidth(int width)
	{
		if(buttonLoadToStop!=null)
		{
			Dimension size = new Dimension(width,buttonLoadToStop.getPreferredSize().height);
			buttonLoadToStop.setPreferredSize(size);
			buttonLoadToStop.setMaximumSize(size);
			buttonLoadToStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "MakeStart".
	 */
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;
	// width
	public int getButtonMakeStartWidth()
	{
		if(buttonMakeStart!=null)
		{
			return buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the MakeStart button width at its current preferred height.
	 */
	public void setButtonMakeStartWidth(int width)
	{
		if(buttonMakeStart!=null)
		{
			Dimension size = new Dimension(width,buttonMakeStart.getPreferredSize().height);
			buttonMakeStart.setPreferredSize(size);
			buttonMakeStart.setMaximumSize(size);
			buttonMakeStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "MakeStop".
	 */
	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	public JButton buttonMakeStop;
	public boolean buttonMakeStopPressed = false;
	// width
	public int getButtonMakeStopWidth()
	{
		if(buttonMakeStop!=null)
		{
			return buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the MakeStop button width at its current preferred height.
	 */
	public void setButtonMakeStopWidth(int width)
	{
		if(buttonMakeStop!=null)
		{
			Dimension size = new Dimension(width,buttonMakeStop.getPreferredSize().height);
			buttonMakeStop.setPreferredSize(size);
			buttonMakeStop.setMaximumSize(size);
			buttonMakeStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveToRequestStart", separate from the plain
	 * GiveToStart button further down.
	 */
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	public JButton buttonGiveToRequestStart;
	public boolean buttonGiveToRequestStartPressed = false;
	// width
	public int getButtonGiveToRequestStartWidth()
	{
		if(buttonGiveToRequestStart!=null)
		{
			return buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the GiveToRequestStart button width at its current preferred height.
	 */
	public void setButtonGiveToRequestStartWidth(int width)
	{
		if(buttonGiveToRequestStart!=null)
		{
			Dimension size = new Dimension(width,buttonGiveToRequestStart.getPreferredSize().height);
			buttonGiveToRequestStart.setPreferredSize(size);
			buttonGiveToRequestStart.setMaximumSize(size);
			buttonGiveToRequestStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveToRequestStop".
	 */
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	public JButton buttonGiveToRequestStop;
	public boolean buttonGiveToRequestStopPressed = false;
	// width
	public int getButtonGiveToRequestStopWidth()
	{
		if(buttonGiveToRequestStop!=null)
		{
			return buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the GiveToRequestStop button width at its current preferred height.
	 */
	public void setButtonGiveToRequestStopWidth(int width)
	{
		if(buttonGiveToRequestStop!=null)
		{
			Dimension size = new Dimension(width,buttonGiveToRequestStop.getPreferredSize().height);
			buttonGiveToRequestStop.setPreferredSize(size);
			buttonGiveToRequestStop.setMaximumSize(size);
			buttonGiveToRequestStop.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveToStart"; its vehicle width, station caption
	 * and station width are declared further down, after the shared references.
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	/**
	 * The station whose fuel panel this object builds; required by doInit's station branch and by
	 * the station layout method. propertyChange falls back to it only when vehicleData is null.
	 */
	private StationData stationData = null;
	public StationData getStationData(){return stationData;}
	public void setStationData(StationData sd){stationData=sd;}
	/**
	 * The vehicle whose fuel panel this object builds; when set, propertyChange reads the amount
	 * from it even if stationData is also set.
	 */
	private VehicleData vehicleData = null;
	/**
	 * Needed by parseUIConfig and both layout methods for config lookups, label and button heights
	 * and the main frame's graphics; while it is null those methods throw NullPointerException.
	 */
	private Environment env;
	/**
	 * Supplies colorMainBackground for every label and button built by the layout methods, so it
	 * must be set before either of them runs.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Gives access to the fuel manager, which receives every queued click event and the closing
	 * uiUpdate_Buttons call; it must be set before a layout method runs.
	 */
	private Managers mgrs;

	/**
	 * The setters below only assign their field and validate nothing; all four references used by
	 * layout (env, ui2DEnv, mgrs and the station or vehicle) must be set before the matching
	 * layout method is called.
	 */
	public VehicleData getVehicleData(){return vehicleData;}
	public void setVehicleData(VehicleData vd){vehicleData=vd;}
	public void setEnv(Environment e){env=e;}
	public void setUI2DEnv(UI2DEnv u2Denv){ui2DEnv=u2Denv;}
	public void setManagers(Managers m){mgrs=m;}

	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	public boolean buttonGiveToStartPressed = false;
	/**
	 * Preferred width of the GiveToStart button, 0 when absent.
	 */
	public int getButtonGiveToStartWidth() {
		if (buttonGiveToStart != null)
			return buttonGiveToStart.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the GiveToStart button width at its current preferred height; the UIObjectData record
	 * is not updated.
	 */
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			Dimension size = new Dimension(width, buttonGiveToStart.getPreferredSize().height);
			buttonGiveToStart.setPreferredSize(size);
			buttonGiveToStart.setMaximumSize(size);
			buttonGiveToStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "GiveToStop".
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public JButton buttonGiveToStop;
	public boolean buttonGiveToStopPressed = false;
	/**
	 * Preferred width of the GiveToStop button, 0 when absent.
	 */
	public int getButtonGiveToStopWidth() {
		if (buttonGiveToStop != null)
			return buttonGiveToStop.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the GiveToStop button width at its current preferred height.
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
	 * Group for the button stored under the name "BuySellFromStart", the From counterpart of the
	 * BuySellTo buttons above.
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;
	/**
	 * Preferred width of the BuySellFromStart button, 0 when absent.
	 */
	public int getButtonBuySellFromStartWidth() {
		if (buttonBuySellFromStart != null)
			return buttonBuySellFromStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the BuySellFromStart button width at its current preferred height.
	 */
	public void setButtonBuySellFromStartWidth(int width) {
		if (buttonBuySellFromStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStart.getPreferredSize().height);
			buttonBuySellFromStart.setPreferredSize(size);
			buttonBuySellFromStart.setMaximumSize(size);
			buttonBuySellFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "BuySellFromStop".
	 */
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;
	/**
	 * Preferred width of the BuySellFromStop button, 0 when absent.
	 */
	public int getButtonBuySellFromStopWidth() {
		if (buttonBuySellFromStop != null)
			return buttonBuySellFromStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the BuySellFromStop button width at its current preferred height.
	 */
	public void setButtonBuySellFromStopWidth(int width) {
		if (buttonBuySellFromStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStop.getPreferredSize().height);
			buttonBuySellFromStop.setPreferredSize(size);
			buttonBuySellFromStop.setMaximumSize(size);
			buttonBuySellFromStop.setMinimumSize(size);
		}
	}

	/**
	 * Group for the button stored under the name "BuySellFromOfferStart".
	 */
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;
	/**
	 * Preferred width of the BuySellFromOfferStart button, 0 when absent.
	 */
	public int getButtonBuySellFromOfferStartWidth() {
		if (buttonBuySellFromOfferStart != null)
			return buttonBuySellFromOfferStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the BuySellFromOfferStart button width at its current preferred height.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width) {
		if (buttonBuySellFromOfferStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStart.getPreferredSize().height);
			buttonBuySellFromOfferStart.setPreferredSize(size);
			buttonBuySellFromOfferStart.setMaximumSize(size);
			buttonBuySellFromOfferStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "BuySellFromOfferStop".
	 */
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;
	/**
	 * Preferred width of the BuySellFromOfferStop button, 0 when absent.
	 */
	public int getButtonBuySellFromOfferStopWidth() {
		if (buttonBuySellFromOfferStop != null)
			return buttonBuySellFromOfferStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the BuySellFromOfferStop button width at its current preferred height.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width) {
		if (buttonBuySellFromOfferStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(size);
			buttonBuySellFromOfferStop.setMaximumSize(size);
			buttonBuySellFromOfferStop.setMinimumSize(size);
		}
	}







	/**
	 * Group for the single button stored under the name "Stop", which has no start partner; its
	 * captions come from the ButtonStop keys, without "Text" in the key name.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;
	/**
	 * Preferred width of the Stop button, 0 when absent.
	 */
	public int getButtonStopWidth() {
		if (buttonStop != null)
			return buttonStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the Stop button width at its current preferred height.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension size = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(size);
			buttonStop.setMaximumSize(size);
			buttonStop.setMinimumSize(size);
		}
	}

	/**
	 * Group for the button stored under the name "LoadFromStart".
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;
	/**
	 * Preferred width of the LoadFromStart button, 0 when absent.
	 */
	public int getButtonLoadFromStartWidth() {
		if (buttonLoadFromStart != null)
			return buttonLoadFromStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the LoadFromStart button width at its current preferred height.
	 */
	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension size = new Dimension(width, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(size);
			buttonLoadFromStart.setMaximumSize(size);
			buttonLoadFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Group for the button stored under the name "LoadFromStop".
	 */
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	public boolean buttonLoadFromStopPressed = false;
	/**
	 * Preferred width of the LoadFromStop button, 0 when absent.
	 */
	public int getButtonLoadFromStopWidth() {
		if (buttonLoadFromStop != null)
			return buttonLoadFromStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the LoadFromStop button width at its current preferred height.
	 */
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension size = new Dimension(width, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(size);
			buttonLoadFromStop.setMaximumSize(size);
			buttonLoadFromStop.setMinimumSize(size);
		}
	}






	/**
	 * Station activity texts are public so other code can read them; this file only assigns them,
	 * in parseUIConfig, which replaces these defaults with configured text.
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
	 * Caption of the station amount label; layoutMakeStationActivityControlPanel puts it on
	 * amountLabel after parseUIConfig has replaced the placeholder.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Station info-row texts come in a "Can" family and a "Do" family; they are public and this
	 * file only assigns them, so any choice between them happens where setInfoTextRowSt is called.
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
	 * Station texts for the OutOfMoveToHomeBase case; parseUIConfig reads them from keys spelled
	 * OutOfMoveHomeBase, and it is the key text, not the field name, that the lookup uses.
	 */
	public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Configured width handed to setWidthBasedOnConfigData for the station amount value label.
	 */
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	/**
	 * Configured width handed to setWidthBasedOnConfigData for the station amount caption.
	 */
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	/**
	 * Configured width for the station info row, read from the key
	 * StationActivityControl_InfoTextRowWidth.
	 */
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;

	/**
	 * Vehicle activity texts, public and only assigned in this file; they mirror the station set
	 * one for one.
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

	/**
	 * Caption of the vehicle amount label, used by layoutMakeVehicleActivityControlPanel once
	 * parseUIConfig has replaced the placeholder.
	 */
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Vehicle info-row texts; unlike the station set, several actions come in a ToStation or
	 * FromStation variant and a ToVehicle or FromVehicle variant, each with its own config key.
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
	 * Vehicle "Do" info-row texts, with the same station and vehicle variants as the "Can" texts
	 * above.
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
	 * Vehicle texts for the OutOfMoveToHomeBase case, read from keys spelled OutOfMoveHomeBase.
	 */
	public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Configured width for the vehicle amount value label.
	 */
	private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
	/**
	 * Configured width for the vehicle amount caption.
	 */
	private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
	/**
	 * Configured width for the vehicle info row, read from the key
	 * VehicleActivityControl_InfoTextRowWidth.
	 */
	private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;
	
	
	/**
	 * Reads the texts and widths of this package from the UI environment's language and UI config.
	 */
	private void parseUIConfig(){
		// Every lookup passes this package name as its first argument and a key beginning with
		// StationActivityControl_ or VehicleActivityControl_, always with true as the last
		// argument. Both the station set and the vehicle set are read on every call, whichever
		// layout method triggered it, and each result is assigned directly over the field's
		// default.
		final String parseClass = "weldelor.global.fuel";

		// Station activity texts come first; the two OutOfMoveHomeBase keys differ from their
		// field names by the missing "To".
		configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ConditionText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_To", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_StationActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Drop", true );
		configLanguage_StationActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Give_From", true );
		configLanguage_StationActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_To", true );
		configLanguage_StationActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Make", true );
		// This key has no underscore between ActivityText and GiveTo, matching the field name.
		configLanguage_StationActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextGiveTo", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Take_To", true );
		configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_From", true );

		// Station button captions, read in start/stop pairs in the same order the station layout
		// later builds the buttons.
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStop", true );

		configLanguage_StationActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Start", true );
		configLanguage_StationActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Stop", true );

		configLanguage_StationActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Stop", true );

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

		// The lone Stop caption uses the key StationActivityControl_ButtonStop, without "Text".
		configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonStop", true );

		configLanguage_StationActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );

		// Station "Can" info-row texts; each key matches its field name after the configLanguage_
		// prefix.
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

		// Station "Do" info-row texts.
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

		// Station label captions; only LabelText_Amount is placed on a component by this file.
		configLanguage_StationActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Amount", true );
		configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadToSpeed", true );
		configLanguage_StationActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Panel", true );
		configLanguage_StationActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_StorageSize", true );
		configLanguage_StationActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadFromSpeed", true );

		// Integer widths go through parseConfigUIInteger, whose int result replaces the default
		// 50.
		configUI_StationActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountInfoWidth", true );
		configUI_StationActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountLabelWidth", true );

		// Station button widths, one key per button, each later handed to
		// setWidthBasedOnConfigData for its button.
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

		// The info-row width field ends in LabelWidth, but its key ends in InfoTextRowWidth.
		configUI_StationActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_InfoTextRowWidth", true );
		// Width for the station load-to speed info, read from its own key.
		configUI_StationActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
		configUI_StationActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_ButtonLoadFromWidth", true );
		configUI_StationActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

		// Vehicle half, mirroring the station half key for key with the VehicleActivityControl_
		// prefix; again the OutOfMoveHomeBase keys lack the "To" of the field names.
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

		// Vehicle button captions, one start/stop pair per action, in the order the vehicle layout
		// builds them.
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

		// The lone vehicle Stop caption, from the key VehicleActivityControl_ButtonStop.
		configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );

		// Vehicle "Can" info-row texts, including the separate ToStation and ToVehicle variants.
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

		// Vehicle "Do" info-row texts with the same variants.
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

		// Vehicle label captions; only LabelText_Amount is placed on a component by this file.
		configLanguage_VehicleActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Amount", true );
		configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadToSpeed", true );
		configLanguage_VehicleActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Panel", true );
		configLanguage_VehicleActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true );

		// Vehicle amount widths, used for the value label and the caption respectively.
		configUI_VehicleActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountInfoWidth", true );
		configUI_VehicleActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountLabelWidth", true );

		// Vehicle button widths, one key per button.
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

		// As on the station side, the info-row width field ends in LabelWidth while the key ends
		// in InfoTextRowWidth.
		configUI_VehicleActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_InfoTextRowWidth", true );
		// Width for the vehicle load-to speed info, read from its own key.
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );
		configUI_VehicleActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );

	}

	/**
	 * Builds the station's fuel controls. Preconditions are env, ui2DEnv, mgrs and stationData
	 * being set; the frame graphics passed to every width calculation come from
	 * Component.getGraphics, which returns null while the main frame is not displayable. The
	 * method first reads all config, then registers this object for every property of the
	 * station's fuel data, then looks up each object in the station's activity control UIObject
	 * panel and builds only the visible ones, and finally hands the station to the fuel manager's
	 * uiUpdate_Buttons.
	 */
	public void layoutMakeStationActivityControlPanel() {
		// Carries the object type handed to setObjectType; each label branch sets it to 1 just
		// before use, and no button branch calls setObjectType at all.
		int iTmpSt = 0;
		
		// Read in the UI configuration items
		parseUIConfig(); 

		// Listen for changes so gui can be updated
		stationData.getFuelData().addPropertyChangeListener(this);
		
		// The lookup result is used without a null check. The caption and the value below share
		// the name "Amount" and differ only in the last argument, 0 versus 1.
		amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 0);
		// When the record is not visible nothing is created or added, and amountLabel keeps its
		// earlier value, null on a fresh instance.
		if( amountLabelUIObjectData.getVisible() ) {
			// The value 1 stored here is passed on as the object type, where the vehicle layout
			// passes UIObjectConstants.OBJECT_TYPE_LABEL instead.
			iTmpSt = 1;
			// layout the components on the panel
			amountLabelUIObjectData.setObjectType( iTmpSt );
			// A fresh label is created on every visible layout call; the previous one, if any, is
			// not removed from the panel by this method.
			amountLabel = new JLabel();
			// Uses the station caption, so parseUIConfig must have run, as it did at the start of
			// this method.
			amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);		
			amountLabel.setVerticalTextPosition(SwingConstants.CENTER); 
			// Unlike amountValue, this label is not made opaque, and a non-opaque JLabel does not
			// paint its background.
			amountLabel.setBackground( ui2DEnv.colorMainBackground );
			// Position comes from the stored UIObjectData, so the panel layout is driven by those
			// records, not by a Swing layout manager computed here.
			amountLabel.setLocation( amountLabelUIObjectData.getPos() ); 
			// Height is set on the record first, because the size copied to the label a few lines
			// down is read back from the record.
			amountLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// The record receives the configured station width, its own current width, the text of
			// the station panel's text component, the label's font and the frame graphics, and
			// settles the width from these; the label then copies the record's size.
			amountLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountLabelWidth,
					amountLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					amountLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Copies the record's settled size onto the label, for example 50x18 when the
			// configured width 50 is kept and globalLabelHight is 18.
			amountLabel.setSize( amountLabelUIObjectData.getSize() );
			amountLabel.setPreferredSize( amountLabelUIObjectData.getSize() );
			// After setPreferredSize the preferred size equals the record's size, so this leaves
			// the label at that same size.
			amountLabel.setSize( amountLabel.getPreferredSize() );
			
			// Adds the caption to the station's activity control panel; it is not passed to
			// setJComponent, so the record holds no reference to it.
			stationData.uiData.getStationActivityControlPanel().addUIObject( amountLabel );
		}
		
		
		// Same ID and name as the caption, last argument 1, so the value has its own position,
		// size and visibility.
		amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 1);
		// The value can be visible while the caption is hidden or the other way round, since each
		// has its own record.
		if( amountValueUIObjectData.getVisible() ) {
			iTmpSt = 1;
			// layout the components on the panel
			amountValueUIObjectData.setObjectType( iTmpSt );
			amountValue = new JLabel();
			// Seeds the text from the fuel data so the label is right before the first change
			// event reaches propertyChange.
			amountValue.setText( stationData.getFuelData().getAmountSt() ); 	
			// Made opaque so the main background colour is actually painted behind the number.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(SwingConstants.CENTER); 
			amountValue.setBackground( ui2DEnv.colorMainBackground );
			amountValue.setLocation( amountValueUIObjectData.getPos() ); 
			// Label height, like the caption's, comes from globalLabelHight.
			amountValueUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// Uses the station amount-info width; the same panel text and graphics are passed as
			// for the caption.
			amountValueUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountInfoWidth,
					amountValueUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					amountValue.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Size and preferred size both follow the record; the caption's extra setSize from the
			// preferred size is not repeated here.
			amountValue.setSize( amountValueUIObjectData.getSize() );
			amountValue.setPreferredSize( amountValueUIObjectData.getSize() );
			// save a pointer to the jComponent so that when it gets updated, it's easy to get at without
			// a lot of messing around
			amountValueUIObjectData.setJComponent( amountValue );

			// Added after its record is linked to it, so the record and the panel refer to the
			// same label instance.
			stationData.uiData.getStationActivityControlPanel().addUIObject( amountValue );
		}


		// Looked up under the name "InfoTextRow" with last argument 0.
		infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "InfoTextRow", 0);
		if( infoTextRowLabelUIObjectData.getVisible() ) {
			iTmpSt = 1;
			// layout the components on the panel
			infoTextRowLabelUIObjectData.setObjectType( iTmpSt );
			infoTextRowLabel = new JLabel();
			// Starts empty; only setInfoTextRowSt changes it afterwards.
			infoTextRowLabel.setText("");
			// Opaque, like the amount value, so its background colour shows.
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER); 
			infoTextRowLabel.setBackground( ui2DEnv.colorMainBackground );
			infoTextRowLabel.setLocation( infoTextRowLabelUIObjectData.getPos() ); 
			infoTextRowLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// Uses the station info-row width from the InfoTextRowWidth key.
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_InfoTextRowLabelWidth,
					infoTextRowLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					infoTextRowLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// The row takes the record's size; the final setSize from the preferred size leaves it
			// unchanged.
			infoTextRowLabel.setSize( infoTextRowLabelUIObjectData.getSize() );
			infoTextRowLabel.setPreferredSize( infoTextRowLabelUIObjectData.getSize() );
			infoTextRowLabel.setSize( infoTextRowLabel.getPreferredSize() );
			
			// The row is added to the panel without a setJComponent link on its record.
			stationData.uiData.getStationActivityControlPanel().addUIObject( infoTextRowLabel );
		}

		
		// ----------------- Buttons ---------------------
		buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStart", 2);
		// Lookup for "BuySellToStart" uses last argument 2, as every button lookup does; the
		// button is built only if that record is visible.
		if( buttonBuySellToStartUIObjectData.getVisible() ) {
			// The remaining steps repeat for every button: caption, margin, background, position,
			// disabled state, height, width from config, size, record link, panel, click listener.
			buttonBuySellToStart = new JButton();
			buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);		
			// Insets(0, 3, 0, 3) give 3 pixels of padding left and right and none above and below
			// the caption.
			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToStart.setLocation( buttonBuySellToStartUIObjectData.getPos() ); 
			// Every button starts disabled; nothing in this file calls setEnabled(true), so a
			// button becomes clickable only when code outside this file enables it.
			buttonBuySellToStart.setEnabled(false); 
			// Buttons take globalButtonHight, while the labels above take globalLabelHight.
			buttonBuySellToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			// Width comes from the station BuySell_To_Start width, the record's current width, the
			// station panel text, the button font and the frame graphics.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_Start_Width,
					buttonBuySellToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Button size and preferred size follow the record, so a later
			// setButtonBuySellToStartWidth call is what changes it after layout.
			buttonBuySellToStart.setSize( buttonBuySellToStartUIObjectData.getSize() );
			buttonBuySellToStart.setPreferredSize( buttonBuySellToStartUIObjectData.getSize() );
			// Links the button to its record so code holding the record can reach the component.
			buttonBuySellToStartUIObjectData.setJComponent( buttonBuySellToStart );
	
			// Added to the station panel before the listener is attached; a click can only arrive
			// once the button has been enabled elsewhere.
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToStart );
			// Swing runs this listener on the event dispatch thread. It records the press in the
			// public flag and queues a BuySell_To_Start event with the fuel manager; the call
			// carries no station reference, so the same event method is used from the vehicle
			// layout.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});	
		}
		
		
		// Lookup for "BuySellToStop"; the button is built only when visible and otherwise
		// buttonBuySellToStop keeps its earlier value.
		buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStop", 2);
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
			// Sets buttonBuySellToStopPressed and queues the BuySell_To_Stop event; the flag stays
			// true until other code clears it.
			buttonBuySellToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});	
		}
		
		// Lookup for "BuySellToOfferStart", built with the station BuySell_To_OfferStart caption
		// and width.
		buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStart", 2);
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
			// Sets buttonBuySellToOfferStartPressed and queues the BuySell_To_OfferStart event
			// with the fuel manager.
			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});	
		}
		
		
		// Lookup for "BuySellToOfferStop", built with the station BuySell_To_OfferStop caption and
		// width.
		buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStop", 2);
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
			// Sets buttonBuySellToOfferStopPressed and queues the BuySell_To_OfferStop event.
			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});	
		}
		
		// Lookup for "DropStart", built with the station Drop_Start caption and width.
		buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStart", 2);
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
			// Sets buttonDropStartPressed and queues the Drop_Start event.
			buttonDropStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});	
		}
		
		
		// Lookup for "DropStop", built with the station Drop_Stop caption and width.
		buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStop", 2);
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
			// Sets buttonDropStopPressed and queues the Drop_Stop event.
			buttonDropStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});	
		}
		
		
		// Lookup for "GiveFromStart", built with the station Give_From_Start caption and width.
		buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStart", 2);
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
			// Sets buttonGiveFromStartPressed and queues the Give_From_Start event.
			buttonGiveFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});	
		}
		
		
		// Lookup for "GiveFromStop", built with the station Give_From_Stop caption and width.
		buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStop", 2);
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
			// Sets buttonGiveFromStopPressed and queues the Give_From_Stop event.
			buttonGiveFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		
		// Lookup for "LoadToRequestStart", built with the station Load_To_RequestStart caption and
		// width.
		buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStart", 2);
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
			// Sets buttonLoadToRequestStartPressed and queues the Load_To_RequestStart event,
			// which is a different manager call from the plain Load_To_Start one.
			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});	
		}
		
		
		// Lookup for "LoadToRequestStop", built with the station Load_To_RequestStop caption and
		// width.
		buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStop", 2);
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
			// Sets buttonLoadToRequestStopPressed and queues the Load_To_RequestStop event.
			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});	
		}
		
		
		// Lookup for "LoadToStart", built with the station Load_To_Start caption and width.
		buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStart", 2);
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
			// Sets buttonLoadToStartPressed and queues the Load_To_Start event.
			buttonLoadToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});	
		}
		
		
		// Lookup for "LoadToStop", built with the station Load_To_Stop caption and width.
		buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStop", 2);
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
			// Sets buttonLoadToStopPressed and queues the Load_To_Stop event.
			buttonLoadToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});	
		}
		
		
		// Lookup for "MakeStart", built with the station Make_Start caption and width.
		buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStart", 2);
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
			// Sets buttonMakeStartPressed and queues the Make_Start event.
			buttonMakeStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});	
		}
		
		
		// Lookup for "MakeStop", built with the station Make_Stop caption and width.
		buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStop", 2);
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
			// Sets buttonMakeStopPressed and queues the Make_Stop event.
			buttonMakeStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});	
		}
		
		
		// Lookup for "GiveToRequestStart", built with the station Give_To_RequestStart caption and
		// width.
		buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStart", 2);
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
			// Sets buttonGiveToRequestStartPressed and queues the Give_To_RequestStart event.
			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});	
		}
		
		
		// Lookup for "GiveToRequestStop", built with the station Give_To_RequestStop caption and
		// width.
		buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStop", 2);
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
			// Sets buttonGiveToRequestStopPressed and queues the Give_To_RequestStop event.
			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});		
		}		
		
		
		// Lookup for "GiveToStart", built with the station Give_To_Start caption and width.
		buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStart", 2);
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
			// Sets buttonGiveToStartPressed and queues the Give_To_Start event.
			buttonGiveToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		
		// Lookup for "GiveToStop", built with the station Give_To_Stop caption and width.
		buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStop", 2);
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
			// Sets buttonGiveToStopPressed and queues the Give_To_Stop event.
			buttonGiveToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}		
		
		
		// Lookup for "BuySellFromStart", built with the station BuySell_From_Start caption and
		// width.
		buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStart", 2);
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
			// Sets buttonBuySellFromStartPressed and queues the BuySell_From_Start event.
			buttonBuySellFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}
			
		
		// Lookup for "BuySellFromStop", built with the station BuySell_From_Stop caption and
		// width.
		buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStop", 2);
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
			// Sets buttonBuySellFromStopPressed and queues the BuySell_From_Stop event.
			buttonBuySellFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});	
		}
		
		
		// Lookup for "BuySellFromOfferStart", built with the station BuySell_From_OfferStart
		// caption and width.
		buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStart", 2);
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
			// Sets buttonBuySellFromOfferStartPressed and queues the BuySell_From_OfferStart
			// event.
			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}
			
		
		// Lookup for "BuySellFromOfferStop", built with the station BuySell_From_OfferStop caption
		// and width.
		buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStop", 2);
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
			// Sets buttonBuySellFromOfferStopPressed and queues the BuySell_From_OfferStop event.
			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});			
		}
		
		
		// Lookup for the single "Stop" button, built with the station ButtonStop caption and
		// Button_Stop width.
		buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Stop", 2);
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
			// Sets buttonStopPressed and queues the ButtonStopPressed event, the only manager call
			// here without a ButtonText_ part in its name.
			buttonStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});		
		}	
			
				
		// Lookup for "LoadFromStart", built with the station Load_From_Start caption and width.
		buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStart", 2);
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
			// Sets buttonLoadFromStartPressed and queues the Load_From_Start event.
			buttonLoadFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});	
		}
			
		
		// Lookup for "LoadFromStop", the last button built, with the station Load_From_Stop
		// caption and width.
		buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStop", 2);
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
			// Sets buttonLoadFromStopPressed and queues the Load_From_Stop event; after this block
			// the method passes stationData to uiUpdate_Buttons.
			buttonLoadFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});		
		}				

		
		// update all of the buttons on the activity control panel to make sense
		mgrs.getFuelMgr().uiUpdate_Buttons( stationData );
	}
	
	/**
	 * Vehicle counterpart of the station layout, with the same objects, names, lookup arguments
	 * and order. Texts and widths come from the VehicleActivityControl fields, records come from
	 * the vehicle's UIObject panel, components go to the vehicle's activity control panel, and
	 * labels get UIObjectConstants.OBJECT_TYPE_LABEL as object type. Preconditions are env,
	 * ui2DEnv, mgrs and vehicleData being set.
	 */
	public void layoutMakeVehicleActivityControlPanel() {
		// Reads both config halves again, so texts and widths reflect the config as it stands at
		// this call.
		parseUIConfig();
		
		// Registers for every property of the vehicle's fuel data, wider than doInit's amount-only
		// subscription; propertyChange ignores every other property name.
		vehicleData.getFuelData().addPropertyChangeListener(this);
		
		// Same lookup as the station caption, "Fuel"/"Amount" with last argument 0, but on the
		// vehicle's record panel.
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 0);
		if (amountLabelUIObjectData.getVisible()) {
			// The vehicle side sets the type from the named constant rather than from a local
			// variable.
			amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			amountLabel = new JLabel();
			amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
			// AbstractButton implements SwingConstants, so AbstractButton.CENTER is the same
			// constant the station layout reaches through SwingConstants.CENTER.
			amountLabel.setVerticalTextPosition(AbstractButton.CENTER);
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			amountLabel.setLocation(amountLabelUIObjectData.getPos());
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Uses the vehicle amount-label width and the vehicle panel's text; the rest of the
			// arguments match the station call.
			amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			// Leaves the caption at the record's size, as on the station side.
			amountLabel.setSize(amountLabel.getPreferredSize());
			
			// Added to the vehicle's activity control panel without a setJComponent link.
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
		}
		
		// Value record under "Amount" with last argument 1 on the vehicle side.
		amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 1);
		if (amountValueUIObjectData.getVisible()) {
			amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			amountValue = new JLabel();
			// Seeds the text from the vehicle's fuel data, so it is right before any change event.
			amountValue.setText(vehicleData.getFuelData().getAmountSt());
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(AbstractButton.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos());
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Uses the vehicle amount-info width.
			amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			
			// Links the value label to its record, as the station layout does.
			amountValueUIObjectData.setJComponent(amountValue);

			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}
		
		// Info-row record under "InfoTextRow" with last argument 0 on the vehicle side.
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "InfoTextRow", 0);
		if (infoTextRowLabelUIObjectData.getVisible()) {
			infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			infoTextRowLabel = new JLabel();
			// Starts empty; only setInfoTextRowSt fills it.
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(AbstractButton.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Uses the vehicle info-row width from the InfoTextRowWidth key.
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
			
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
		}
		
	/*
		 * Buttons
		 */
		
		buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStart", 2);
		// Vehicle BuySellToStart button; like every vehicle button it uses last argument 2 in its
		// lookup and is built only when visible.
		if (buttonBuySellToStartUIObjectData.getVisible()) {
			buttonBuySellToStart = new JButton();
			buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
			// Starts disabled like the station buttons; nothing in this file enables it.
			buttonBuySellToStart.setEnabled(false);
			buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			// Width comes from the vehicle BuySell_To_Start width and the vehicle panel's text.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
			buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
			
			buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
			
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
			
			// Same handler as on the station side: the pressed flag and the BuySell_To_Start
			// manager call, with no reference to the vehicle passed along.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStartPressed = true;
					// placed on an event queue for later handling
						mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellToStop" button, built with the vehicle BuySell_To_Stop
		// caption and width.
		buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStop", 2);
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
			
			// Sets buttonBuySellToStopPressed and queues the BuySell_To_Stop event, the same call
			// the station button makes.
			buttonBuySellToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellToOfferStart" button.
		buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStart", 2);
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
			
			// Sets buttonBuySellToOfferStartPressed and queues the BuySell_To_OfferStart event.
			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellToOfferStop" button.
		buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStop", 2);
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
			
			// Sets buttonBuySellToOfferStopPressed and queues the BuySell_To_OfferStop event.
			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "DropStart" button.
		buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStart", 2);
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
			
			// Sets buttonDropStartPressed and queues the Drop_Start event.
			buttonDropStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "DropStop" button.
		buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStop", 2);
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
			
			// Sets buttonDropStopPressed and queues the Drop_Stop event.
			buttonDropStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "GiveFromStart" button.
		buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStart", 2);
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
			
			// Sets buttonGiveFromStartPressed and queues the Give_From_Start event.
			buttonGiveFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "GiveFromStop" button.
		buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStop", 2);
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
			
			// Sets buttonGiveFromStopPressed and queues the Give_From_Stop event.
			buttonGiveFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadToRequestStart" button.
		buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStart", 2);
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
			
			// Sets buttonLoadToRequestStartPressed and queues the Load_To_RequestStart event.
			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadToRequestStop" button.
		buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStop", 2);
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
			
			// Sets buttonLoadToRequestStopPressed and queues the Load_To_RequestStop event.
			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadToStart" button.
		buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStart", 2);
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
			
			// Sets buttonLoadToStartPressed and queues the Load_To_Start event.
			buttonLoadToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadToStop" button.
		buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStop", 2);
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
			
			// Sets buttonLoadToStopPressed and queues the Load_To_Stop event.
			buttonLoadToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "MakeStart" button.
		buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStart", 2);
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
			
			// Sets buttonMakeStartPressed and queues the Make_Start event.
			buttonMakeStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "MakeStop" button.
		buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStop", 2);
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
			
			// Sets buttonMakeStopPressed and queues the Make_Stop event.
			buttonMakeStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "GiveToRequestStart" button.
		buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStart", 2);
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
			
			// Sets buttonGiveToRequestStartPressed and queues the Give_To_RequestStart event.
			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "GiveToRequestStop" button.
		buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStop", 2);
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
			
			// Sets buttonGiveToRequestStopPressed and queues the Give_To_RequestStop event.
			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "GiveToStart" button.
		buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStart", 2);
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
			
			// Sets buttonGiveToStartPressed and queues the Give_To_Start event.
			buttonGiveToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		
		// Lookup for the vehicle "GiveToStop" button.
		buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStop", 2);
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
			
			// Sets buttonGiveToStopPressed and queues the Give_To_Stop event.
			buttonGiveToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellFromStart" button.
		buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStart", 2);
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
			
			// Sets buttonBuySellFromStartPressed and queues the BuySell_From_Start event.
			buttonBuySellFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellFromStop" button.
		buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStop", 2);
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
			
			// Sets buttonBuySellFromStopPressed and queues the BuySell_From_Stop event.
			buttonBuySellFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellFromOfferStart" button.
		buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStart", 2);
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
			
			// Sets buttonBuySellFromOfferStartPressed and queues the BuySell_From_OfferStart
			// event.
			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "BuySellFromOfferStop" button.
		buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStop", 2);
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
			
			// Sets buttonBuySellFromOfferStopPressed and queues the BuySell_From_OfferStop event.
			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStopPressed = true;
					// placed on an event queue for later handling
						mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});
		}
		
		// Lookup for the vehicle's single "Stop" button, captioned from
		// VehicleActivityControl_ButtonStop.
		buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Stop", 2);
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
			
			// Sets buttonStopPressed and queues the ButtonStopPressed event.
			buttonStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadFromStart" button.
		buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStart", 2);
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
			
			// Sets buttonLoadFromStartPressed and queues the Load_From_Start event.
			buttonLoadFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}
		
		// Lookup for the vehicle "LoadFromStop" button, the last one built.
		buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStop", 2);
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
			
			// Sets buttonLoadFromStopPressed and queues the Load_From_Stop event.
			buttonLoadFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}

		// Runs after every vehicle button exists or was skipped, so the fuel manager sees the
		// complete set of button fields when it receives the vehicle.
		mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData);
	}
	
	/**
	 * Refreshes the amount value whenever a fuel data source this object subscribed to reports the
	 * amount property; every other property name is ignored. The text is read fresh from the fuel
	 * data with getAmountSt rather than taken from the event's new value. When both references are
	 * set the vehicle wins, so a station event on an object that also holds a vehicle still shows
	 * the vehicle's amount.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any exception inside the update is caught, printed and swallowed, so one failing update
		// does not stop the event source from notifying its other listeners.
		try 
		{
			// PropertyChangeEvent allows a null property name; equals would then throw
			// NullPointerException, which the catch below prints.
			if (evt.getPropertyName().equals(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT)) {
				// amountValue is null before layout or when the value object is hidden, and then
				// the event changes nothing.
				if(vehicleData != null && amountValue != null)
					amountValue.setText(vehicleData.getFuelData().getAmountSt());
				else if(stationData != null && amountValue != null)
					amountValue.setText(stationData.getFuelData().getAmountSt());
			}
		} catch (Exception e) {
			// Prints the stack trace to standard error; the exception is not passed on to the
			// caller.
			e.printStackTrace();
		}
	}
}
