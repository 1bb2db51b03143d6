package weldelor.global.bomb;

import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds one JButton per load, make, plant, give and buy/sell action, each in a start and a stop
 * form. Each button has a pressed flag and width accessors, and most also have a UIObjectData slot
 * and vehicle and station text and width settings. All the buttons follow the same pattern, so a
 * change to one pair of accessors usually belongs in every pair.
 */
public class BombUI implements PropertyChangeListener {

	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	/**
	 * Reports the width the button asks its layout for, not the configured width field. Returns 0
	 * while the button is null, so callers cannot tell a missing button from a zero-width one.
	 */
	public int getButtonLoadToRequestStartWidth(){
		if (this.buttonLoadToRequestStart != null){
			return this.buttonLoadToRequestStart.getPreferredSize().width;
		}
		// 0 stands for "no button yet". Taking a maximum over several getters of this kind is not
		// changed by it.
		return 0;
	}
	/**
	 * Fixes the button to the given width and keeps its current height. When the button has not
	 * been created yet, nothing happens and the width is not remembered for later. Call it again
	 * after the button exists.
	 */
	public void setButtonLoadToRequestStartWidth(int width){
		if (this.buttonLoadToRequestStart != null){
			// The current preferred height is read before any size is replaced, so only the width
			// changes. For example, a 50x26 button set to 80 becomes 80x26.
			Dimension size = new Dimension(width, this.buttonLoadToRequestStart.getPreferredSize().height);
			this.buttonLoadToRequestStart.setPreferredSize(size);
			// Preferred, maximum and minimum are all set to the same size. A layout manager that
			// honours min and max then can neither stretch nor shrink the button, so the width
			// given here is the width shown.
			this.buttonLoadToRequestStart.setMaximumSize(size);
			this.buttonLoadToRequestStart.setMinimumSize(size);
		}
	}

	/**
	 * Public and null until assigned from outside. Both width accessors check for null before they
	 * touch it.
	 */
	public JButton buttonLoadToRequestStart;
	/**
	 * Starts false. It is a plain field with no synchronisation, so reads and writes are expected
	 * on the same thread as the button.
	 */
	public boolean buttonLoadToRequestStartPressed = false;

	/**
	 * Stays null until set from outside. Nothing in this class reads it.
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	/**
	 * Vehicle and station views each keep their own button text and width. The width starts at 50,
	 * but the accessors read the live button, not these fields.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public int getButtonLoadToRequestStopWidth(){
		if (this.buttonLoadToRequestStop != null){
			return this.buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonLoadToRequestStopWidth(int width){
		if (this.buttonLoadToRequestStop != null){
			Dimension size = new Dimension(width, this.buttonLoadToRequestStop.getPreferredSize().height);
			this.buttonLoadToRequestStop.setPreferredSize(size);
			this.buttonLoadToRequestStop.setMaximumSize(size);
			this.buttonLoadToRequestStop.setMinimumSize(size);
		}
	}

	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;

	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public int getButtonLoadToStartWidth(){
		if (this.buttonLoadToStart != null){
			return this.buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonLoadToStartWidth(int width){
		if (this.buttonLoadToStart != null){
			Dimension size = new Dimension(width, this.buttonLoadToStart.getPreferredSize().height);
			this.buttonLoadToStart.setPreferredSize(size);
			this.buttonLoadToStart.setMaximumSize(size);
			this.buttonLoadToStart.setMinimumSize(size);
		}
	}

	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;

	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public int getButtonLoadToStopWidth(){
		if (this.buttonLoadToStop != null){
			return this.buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonLoadToStopWidth(int width){
		if (this.buttonLoadToStop != null){
			Dimension size = new Dimension(width, this.buttonLoadToStop.getPreferredSize().height);
			this.buttonLoadToStop.setPreferredSize(size);
			this.buttonLoadToStop.setMaximumSize(size);
			this.buttonLoadToStop.setMinimumSize(size);
		}
	}

	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;

	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public int getButtonMakeStartWidth(){
		if (this.buttonMakeStart != null){
			return this.buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonMakeStartWidth(int width){
		if (this.buttonMakeStart != null){
			Dimension size = new Dimension(width, this.buttonMakeStart.getPreferredSize().height);
			this.buttonMakeStart.setPreferredSize(size);
			this.buttonMakeStart.setMaximumSize(size);
			this.buttonMakeStart.setMinimumSize(size);
		}
	}

	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;

	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	public int getButtonMakeStopWidth(){
		if (this.buttonMakeStop != null){
			return this.buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonMakeStopWidth(int width){
		if (this.buttonMakeStop != null){
			Dimension size = new Dimension(width, this.buttonMakeStop.getPreferredSize().height);
			this.buttonMakeStop.setPreferredSize(size);
			this.buttonMakeStop.setMaximumSize(size);
			this.buttonMakeStop.setMinimumSize(size);
		}
	}

	public JButton buttonMakeStop;
	public boolean buttonMakeStopPressed = false;

	public UIObjectData buttonPlantStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Plant_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Plant_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Plant_Start = "xxx";
	private int configUI_StationActivityControl_Button_Plant_Start_Width = 50;
	public int getButtonPlantStartWidth(){
		if (this.buttonPlantStart != null){
			return this.buttonPlantStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonPlantStartWidth(int width){
		if (this.buttonPlantStart != null){
			Dimension size = new Dimension(width, this.buttonPlantStart.getPreferredSize().height);
			this.buttonPlantStart.setPreferredSize(size);
			this.buttonPlantStart.setMaximumSize(size);
			this.buttonPlantStart.setMinimumSize(size);
		}
	}

	public JButton buttonPlantStart;
	public boolean buttonPlantStartPressed = false;

	public UIObjectData buttonPlantStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Plant_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Plant_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Plant_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Plant_Stop_Width = 50;
	public int getButtonPlantStopWidth(){
		if (this.buttonPlantStop != null){
			return this.buttonPlantStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonPlantStopWidth(int width){
		if (this.buttonPlantStop != null){
			Dimension size = new Dimension(width, this.buttonPlantStop.getPreferredSize().height);
			this.buttonPlantStop.setPreferredSize(size);
			this.buttonPlantStop.setMaximumSize(size);
			this.buttonPlantStop.setMinimumSize(size);
		}
	}

	public JButton buttonPlantStop;
	public boolean buttonPlantStopPressed = false;

	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	public int getButtonGiveToRequestStartWidth(){
		if (this.buttonGiveToRequestStart != null){
			return this.buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonGiveToRequestStartWidth(int width) {
		if (this.buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(width, this.buttonGiveToRequestStart.getPreferredSize().height);
			this.buttonGiveToRequestStart.setPreferredSize(size);
			this.buttonGiveToRequestStart.setMaximumSize(size);
			this.buttonGiveToRequestStart.setMinimumSize(size);
		}
	}

	public JButton buttonGiveToRequestStart;
	public boolean buttonGiveToRequestStartPressed = false;

	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	public int getButtonGiveToRequestStopWidth(){
		if (this.buttonGiveToRequestStop != null){
			return this.buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonGiveToRequestStopWidth(int width) {
		if (this.buttonGiveToRequestStop != null) {
			Dimension size = new Dimension(width, this.buttonGiveToRequestStop.getPreferredSize().height);
			this.buttonGiveToRequestStop.setPreferredSize(size);
			this.buttonGiveToRequestStop.setMaximumSize(size);
			this.buttonGiveToRequestStop.setMinimumSize(size);
		}
	}

	public JButton buttonGiveToRequestStop;
	public boolean buttonGiveToRequestStopPressed = false;

	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public int getButtonGiveToStartWidth(){
		if (this.buttonGiveToStart != null){
			return this.buttonGiveToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonGiveToStartWidth(int width){
		if (this.buttonGiveToStart != null){
			Dimension size = new Dimension(width, this.buttonGiveToStart.getPreferredSize().height);
			this.buttonGiveToStart.setPreferredSize(size);
			this.buttonGiveToStart.setMaximumSize(size);
			this.buttonGiveToStart.setMinimumSize(size);
		}
	}

	public JButton buttonGiveToStart;
	public boolean buttonGiveToStartPressed = false;

	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public int getButtonGiveToStopWidth(){
		if (this.buttonGiveToStop != null){
			return this.buttonGiveToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonGiveToStopWidth(int width){
		if (this.buttonGiveToStop != null){
			Dimension size = new Dimension(width, this.buttonGiveToStop.getPreferredSize().height);
			this.buttonGiveToStop.setPreferredSize(size);
			this.buttonGiveToStop.setMaximumSize(size);
			this.buttonGiveToStop.setMinimumSize(size);
		}
	}

	public JButton buttonGiveToStop;
	public boolean buttonGiveToStopPressed = false;

	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public int getButtonBuySellFromStartWidth(){
		if (this.buttonBuySellFromStart != null){
			return this.buttonBuySellFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonBuySellFromStartWidth(int width){
		if (this.buttonBuySellFromStart != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromStart.getPreferredSize().height);
			this.buttonBuySellFromStart.setPreferredSize(size);
			this.buttonBuySellFromStart.setMaximumSize(size);
			this.buttonBuySellFromStart.setMinimumSize(size);
		}
	}

	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;

	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public int getButtonBuySellFromStopWidth(){
		if (this.buttonBuySellFromStop != null){
			return this.buttonBuySellFromStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonBuySellFromStopWidth(int width){
		if (this.buttonBuySellFromStop != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromStop.getPreferredSize().height);
			this.buttonBuySellFromStop.setPreferredSize(size);
			this.buttonBuySellFromStop.setMaximumSize(size);
			this.buttonBuySellFromStop.setMinimumSize(size);
		}
	}

	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;

	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public int getButtonBuySellFromOfferStartWidth(){
		if (this.buttonBuySellFromOfferStart != null){
			return this.buttonBuySellFromOfferStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same fixed-width rule as the other setters. Does nothing while the button is null.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width){
		if (this.buttonBuySellFromOfferStart != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromOfferStart.getPreferredSize().height);
			this.buttonBuySellFromOfferStart.setPreferredSize(size);
			this.buttonBuySellFromOfferStart.setMaximumSize(size);
			this.buttonBuySellFromOfferStart.setMinimumSize(size);
		}
	}

	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;

	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	/**
	 * Returns the live preferred width, or 0 while the button is null. This button has no matching
	 * width setter here.
	 */
	public int getButtonBuySellFromOfferStopWidth(){
		if (this.buttonBuySellFromOfferStop != null){
			return this.buttonBuySellFromOfferStop.getPreferredSize().width;
		}
		return 0;
	}

	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;

}
