package weldelor.global.fuel;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Swing side of the fuel display for one vehicle and/or one station. It holds the amount label,
 * the amount value, an info text row and start/stop buttons for each fuel activity. Each has an
 * optional UIObjectData record and width accessors. It listens only for fuel amount changes.
 */
public class FuelUI implements PropertyChangeListener
{
	/**
	 * Call this after setVehicleData and setStationData. Otherwise the null checks skip
	 * registration and no amount changes arrive. If both a vehicle and a station are set and
	 * controlled here, this listener is added to both fuel data objects. Calling doInit again adds
	 * it again.
	 */
	public void doInit()
	{
		// A vehicle is watched only when this client controls it, so a UI for someone else's
		// vehicle gets no amount updates.
		if(vehicleData!=null && vehicleData.localData.getControlThisVehicle())
		{
			// Registers only for FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT, not for every fuel
			// property.
			vehicleData.getFuelData().addPropertyChangeListener(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT, this);
		}
		if(stationData!=null && stationData.localData.getControlThisStation())
		{
			stationData.getFuelData().addPropertyChangeListener(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT, this);
		}
	}
	
	/**
	 * Must be non-null whenever amountLabel is non-null, because setAmountLabelWidth writes to it
	 * without a check.
	 */
	public UIObjectData amountLabelUIObjectData = null;
	private JLabel amountLabel;
	// width
	public int getAmountLabelWidth()
	{
		// Returns 0 until the label is built, so callers that add up widths get no contribution
		// from it.
		if(amountLabel!=null)
		{
			return amountLabel.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Sets the label width in the UIObjectData record and in the Swing preferred, maximum and
	 * minimum sizes. It does nothing while the label is null.
	 */
	public void setAmountLabelWidth(int width)
	{
		if(amountLabel!=null)
		{
			amountLabelUIObjectData.setWidth(width);
			// Keeps the current preferred height. Once a preferred size is set, Swing returns that
			// fixed value. For example, a 80x16 label given width 120 stays 120x16 even if its
			// text later grows.
			Dimension size = new Dimension(width,amountLabel.getPreferredSize().height);
			// Preferred, maximum and minimum are set to the same size so layouts that stretch or
			// shrink to these bounds, such as BoxLayout, keep the width fixed.
			amountLabel.setPreferredSize(size);
			amountLabel.setMaximumSize(size);
			amountLabel.setMinimumSize(size);
		}
	}
	/**
	 * Must be non-null whenever amountValue is non-null; setAmountValueWidth writes to it without
	 * a check.
	 */
	public UIObjectData amountValueUIObjectData = null;
	private JLabel amountValue;
	/**
	 * Gives callers the label itself so they can set the shown amount text directly.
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
	public void setAmountValueWidth(int width)
	{
		if(amountValue!=null)
		{
			// Same rule as the amount label: record first, then pin all three Swing sizes to one
			// width.
			amountValueUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,amountValue.getPreferredSize().height);
			amountValue.setPreferredSize(size);
			amountValue.setMaximumSize(size);
			amountValue.setMinimumSize(size);
		}
	}
	/**
	 * Must be non-null whenever infoTextRowLabel is non-null; setInfoTextRowLabelWidth writes to
	 * it without a check.
	 */
	public UIObjectData infoTextRowLabelUIObjectData = null;
	private JLabel infoTextRowLabel;
	/**
	 * Unlike the width methods there is no null check here. Calling this before the label is built
	 * throws a NullPointerException.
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
	public void setInfoTextRowLabelWidth(int width)
	{
		if(infoTextRowLabel!=null)
		{
			// Same pattern: record the width, then pin preferred, maximum and minimum to width by
			// current height.
			infoTextRowLabelUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,infoTextRowLabel.getPreferredSize().height);
			infoTextRowLabel.setPreferredSize(size);
			infoTextRowLabel.setMaximumSize(size);
			infoTextRowLabel.setMinimumSize(size);
		}
	}
	
	/**
	 * Each activity below follows the same layout: a UIObjectData record, separate text and width
	 * for vehicle and station use, the button, and a pressed flag. The text defaults to "xxx" and
	 * the width defaults to 50 until other values are assigned.
	 */
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	public JButton buttonBuySellToStart;
	/**
	 * Starts false; it is public so code outside this class can read and reset it.
	 */
	public boolean buttonBuySellToStartPressed = false;
	// width
	public int getButtonBuySellToStartWidth()
	{
		// Returns 0 while the button is not built.
		if(buttonBuySellToStart!=null)
		{
			return buttonBuySellToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Only the Swing sizes change here; the button's UIObjectData record is left as it is. The
	 * same holds for every button width setter below.
	 */
	public void setButtonBuySellToStartWidth(int width)
	{
		if(buttonBuySellToStart!=null)
		{
			// Height comes from the current preferred size. After the first call it is the fixed
			// height set here, so repeated calls change only the width.
			Dimension size = new Dimension(width,buttonBuySellToStart.getPreferredSize().height);
			// All three sizes match so the layout cannot widen or narrow the button.
			buttonBuySellToStart.setPreferredSize(size);
			buttonBuySellToStart.setMaximumSize(size);
			buttonBuySellToStart.setMinimumSize(size);
		}
	}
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
	 * Same block layout as the buy/sell buttons: record, vehicle and station text and width,
	 * button, pressed flag.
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
	 * Give-from pair: start and stop each have their own record, texts, widths and pressed flag.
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
	 * Load-to-request pair, following the same per-button layout.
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
	 * Make pair, following the same per-button layout.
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
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	/**
	 * Set before doInit; doInit checks this for null and for local station control.
	 */
	private StationData stationData = null;
	public StationData getStationData(){return stationData;}
	/**
	 * Replaces the reference only. A listener already added to the old station's fuel data stays
	 * there.
	 */
	public void setStationData(StationData vd){stationData=vd;}
	/**
	 * Set before doInit; doInit checks this for null and for local vehicle control.
	 */
	private VehicleData vehicleData = null;
	private Environment env;
	private UI2DEnv ui2DEnv;
	private Managers mgrs;

	public VehicleData getVehicleData(){return vehicleData;}
	/**
	 * Replaces the reference only. A listener already added to the old vehicle's fuel data stays
	 * there.
	 */
	public void setVehicleData(VehicleData vd){vehicleData=vd;}
	/**
	 * These references are assigned only through these setters and stay null until then.
	 */
	public void setEnv(Environment e){env=e;}
	public void setUI2DEnv(UI2DEnv u2Denv){ui2DEnv=u2Denv;}
	public void setManagers(Managers m){mgrs=m;}
}
