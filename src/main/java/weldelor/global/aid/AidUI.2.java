package weldelor.global.aid;
import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds, for each action button, the JButton, a pressed flag, a UIObjectData slot and separate
 * Vehicle and Station text and width settings. Each button with a width pair follows the same null
 * rules: reading gives 0 and writing is skipped until the button exists.
 */
public class AidUI implements PropertyChangeListener
{
	/**
	 * Every width setting here defaults to 50 and every text setting to "xxx". Vehicle and Station
	 * values are kept apart, so changing one leaves the other as it is.
	 */
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	/**
	 * Public and null until assigned from outside, which is why both width methods below check for
	 * null first.
	 */
	public JButton buttonLoadToRequestStart;
	/**
	 * Public and false on construction. Nothing in this class sets or clears it.
	 */
	public boolean buttonLoadToRequestStartPressed = false;
	/**
	 * Returns the preferred width, which is the width asked of the layout, not necessarily the
	 * width on screen. It returns 0 while the button has not been created, so callers can add or
	 * compare widths without a null check.
	 */
	public int getButtonLoadToRequestStartWidth()
	{
		if (this.buttonLoadToRequestStart != null) {
			return this.buttonLoadToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Writes the same Dimension to preferred, minimum and maximum size, so layout managers that
	 * honour minimum and maximum size (BoxLayout, for one) cannot stretch or shrink the button.
	 * Setting only the preferred size would leave the width free to change. The height is taken
	 * from the current preferred size, so only the width changes. For example, 120 on an 80x25
	 * button gives 120x25 for all three. A later call re-reads that 25, so repeated calls keep the
	 * height.
	 */
	public void setButtonLoadToRequestStartWidth(int width)
	{
		if (this.buttonLoadToRequestStart != null) {
			Dimension size = new Dimension(width,this.buttonLoadToRequestStart.getPreferredSize().height);
			this.buttonLoadToRequestStart.setPreferredSize(size);
			this.buttonLoadToRequestStart.setMaximumSize(size);
			this.buttonLoadToRequestStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Public and null until assigned from outside. The other UIObjectData fields below follow the
	 * same rule.
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	/**
	 * Same as the LoadToRequestStart getter: preferred width, or 0 while the button is null.
	 */
	public int getButtonLoadToRequestStopWidth()
	{
		if (this.buttonLoadToRequestStop != null) {
			return this.buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Same as the LoadToRequestStart setter: pins preferred, minimum and maximum to the given
	 * width, keeps the current height, and is skipped while the button is null.
	 */
	public void setButtonLoadToRequestStopWidth(int width)
	{
		if (this.buttonLoadToRequestStop != null) {
			Dimension size = new Dimension(width,this.buttonLoadToRequestStop.getPreferredSize().height);
			this.buttonLoadToRequestStop.setPreferredSize(size);
			this.buttonLoadToRequestStop.setMaximumSize(size);
			this.buttonLoadToRequestStop.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonLoadToStartWidth()
	{
		if (this.buttonLoadToStart != null) {
			return this.buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonLoadToStartWidth(int width)
	{
		if (this.buttonLoadToStart != null) {
			Dimension size = new Dimension(width,this.buttonLoadToStart.getPreferredSize().height);
			this.buttonLoadToStart.setPreferredSize(size);
			this.buttonLoadToStart.setMaximumSize(size);
			this.buttonLoadToStart.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonLoadToStopWidth()
	{
		if (this.buttonLoadToStop != null) {
			return this.buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonLoadToStopWidth(int width)
	{
		if (this.buttonLoadToStop != null) {
			Dimension size = new Dimension(width,this.buttonLoadToStop.getPreferredSize().height);
			this.buttonLoadToStop.setPreferredSize(size);
			this.buttonLoadToStop.setMaximumSize(size);
			this.buttonLoadToStop.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonMakeStartWidth()
	{
		if (this.buttonMakeStart != null) {
			return this.buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonMakeStartWidth(int width)
	{
		if (this.buttonMakeStart != null) {
			Dimension size = new Dimension(width,this.buttonMakeStart.getPreferredSize().height);
			this.buttonMakeStart.setPreferredSize(size);
			this.buttonMakeStart.setMaximumSize(size);
			this.buttonMakeStart.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	public JButton buttonMakeStop;
	public boolean buttonMakeStopPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonMakeStopWidth()
	{
		if (this.buttonMakeStop != null) {
			return this.buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonMakeStopWidth(int width)
	{
		if (this.buttonMakeStop != null) {
			Dimension size = new Dimension(width,this.buttonMakeStop.getPreferredSize().height);
			this.buttonMakeStop.setPreferredSize(size);
			this.buttonMakeStop.setMaximumSize(size);
			this.buttonMakeStop.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	public JButton buttonGiveToRequestStart;
	public boolean buttonGiveToRequestStartPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonGiveToRequestStartWidth()
	{
		if (this.buttonGiveToRequestStart != null) {
			return this.buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonGiveToRequestStartWidth(int width)
	{
		if (this.buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(width,this.buttonGiveToRequestStart.getPreferredSize().height);
			this.buttonGiveToRequestStart.setPreferredSize(size);
			this.buttonGiveToRequestStart.setMaximumSize(size);
			this.buttonGiveToRequestStart.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	public JButton buttonGiveToRequestStop;
	public boolean buttonGiveToRequestStopPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonGiveToRequestStopWidth()
	{
		if (this.buttonGiveToRequestStop != null) {
			return this.buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonGiveToRequestStopWidth(int width)
	{
		if (this.buttonGiveToRequestStop != null) {
			Dimension size = new Dimension(width,this.buttonGiveToRequestStop.getPreferredSize().height);
			this.buttonGiveToRequestStop.setPreferredSize(size);
			this.buttonGiveToRequestStop.setMaximumSize(size);
			this.buttonGiveToRequestStop.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	public boolean buttonGiveToStartPressed = false;
	/**
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonGiveToStartWidth()
	{
		if (this.buttonGiveToStart != null) {
			return this.buttonGiveToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonGiveToStartWidth(int width)
	{
		if (this.buttonGiveToStart != null) {
			Dimension size = new Dimension(width,this.buttonGiveToStart.getPreferredSize().height);
			this.buttonGiveToStart.setPreferredSize(size);
			this.buttonGiveToStart.setMaximumSize(size);
			this.buttonGiveToStart.setMinimumSize(size);				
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
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonGiveToStopWidth()
	{
		if (this.buttonGiveToStop != null) {
			return this.buttonGiveToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonGiveToStopWidth(int width)
	{
		if (this.buttonGiveToStop != null) {
			Dimension size = new Dimension(width,this.buttonGiveToStop.getPreferredSize().height);
			this.buttonGiveToStop.setPreferredSize(size);
			this.buttonGiveToStop.setMaximumSize(size);
			this.buttonGiveToStop.setMinimumSize(size);				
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
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonBuySellFromStartWidth()
	{
		if (this.buttonBuySellFromStart != null) {
			return this.buttonBuySellFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonBuySellFromStartWidth(int width)
	{
		if (this.buttonBuySellFromStart != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromStart.getPreferredSize().height);
			this.buttonBuySellFromStart.setPreferredSize(size);
			this.buttonBuySellFromStart.setMaximumSize(size);
			this.buttonBuySellFromStart.setMinimumSize(size);				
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
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonBuySellFromStopWidth()
	{
		if (this.buttonBuySellFromStop != null) {
			return this.buttonBuySellFromStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonBuySellFromStopWidth(int width)
	{
		if (this.buttonBuySellFromStop != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromStop.getPreferredSize().height);
			this.buttonBuySellFromStop.setPreferredSize(size);
			this.buttonBuySellFromStop.setMaximumSize(size);
			this.buttonBuySellFromStop.setMinimumSize(size);				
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
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonBuySellFromOfferStartWidth()
	{
		if (this.buttonBuySellFromOfferStart != null) {
			return this.buttonBuySellFromOfferStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width)
	{
		if (this.buttonBuySellFromOfferStart != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromOfferStart.getPreferredSize().height);
			this.buttonBuySellFromOfferStart.setPreferredSize(size);
			this.buttonBuySellFromOfferStart.setMaximumSize(size);
			this.buttonBuySellFromOfferStart.setMinimumSize(size);				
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
	 * Preferred width, or 0 while the button is null.
	 */
	public int getButtonBuySellFromOfferStopWidth()
	{
		if (this.buttonBuySellFromOfferStop != null) {
			return this.buttonBuySellFromOfferStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the given width and the current height. It does nothing while the
	 * button is null.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width)
	{
		if (this.buttonBuySellFromOfferStop != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromOfferStop.getPreferredSize().height);
			this.buttonBuySellFromOfferStop.setPreferredSize(size);
			this.buttonBuySellFromOfferStop.setMaximumSize(size);
			this.buttonBuySellFromOfferStop.setMinimumSize(size);				
		}
	}	
	
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;

}
