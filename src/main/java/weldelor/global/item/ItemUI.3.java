package weldelor.global.item;
import weldelor.global.env.Environment;
import java.beans.PropertyChangeListener;

/**
 * Holds the label texts and pixel widths for the station and vehicle activity controls of an item.
 * Every value sits in its own field, first with the built-in default from its declaration, then
 * overwritten by parseUIConfig. Station and vehicle values are kept apart, so the same action can
 * carry different wording or width on each control.
 */
public class ItemUI implements PropertyChangeListener
{
	/**
	 * parseUIConfig dereferences this on every assignment. It must be non-null before that method
	 * runs. If it is null, the first lookup throws a NullPointerException and no field is updated,
	 * so every field keeps its declared default.
	 */
	private Environment env;
	
	
	
	/**
	 * Declared defaults: "xxx" for texts and 50 for widths. They are what a control gets if it
	 * reads a field before parseUIConfig has run, or if that method stops partway through. Each
	 * text field is paired with a width field of the same action, Start/Stop state and control.
	 * When adding an action, add both fields, for both the vehicle and the station control.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	/**
	 * Width for the button that shows the text in the field above. Changing the text in the config
	 * without this width can leave a longer label clipped, because the two values are read
	 * independently.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;


	/**
	 * Station counterpart of the pair above. It is read under its own key with the
	 * StationActivityControl_ prefix, so it can differ from the vehicle value.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;




	/**
	 * Stop texts are separate from the Start texts. A button that toggles between the two states
	 * needs both entries in the config, or the missing state falls back to whatever the lookup
	 * returns.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;




	/**
	 * OfferStart/OfferStop form a third pair of BuySell states next to Start/Stop and
	 * RequestStart/RequestStop. Each pair has its own text and width field.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;


	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;




	/**
	 * Load_To, like Give_To in the lookups below, has a RequestStart/RequestStop pair besides
	 * Start/Stop. A control for these actions needs all four texts and all four widths set.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;




	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;

	/**
	 * Declared with the built-in default of 50 and then overwritten by its lookup in
	 * parseUIConfig, like the other widths.
	 */
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;








	









	
	
	

	/**
	 * Reads every text and width from the UI environment, overwriting the declared defaults. The
	 * station block is read first, then the vehicle block. The lookups do not depend on each
	 * other, so their order only matters on failure: if any call throws, every assignment after it
	 * is skipped, and those fields keep their previous values. Calling this again repeats all
	 * lookups and overwrites every field once more.
	 */
	private void parseUIConfig()
	{
		// Every lookup is scoped by this string, which equals this class's package name. Moving
		// the class to another package does not change the lookup scope. Changing this string
		// changes the scope for every key below at once, so the config entries would have to move
		// with it.
		final String parseClass = "weldelor.global.item";

		
	

		
		// Activity texts for the station control. By convention, each key equals the field name
		// without its configLanguage_ prefix. Renaming a field does not rename its key, and
		// renaming a key needs a matching change in the config.
		this.configLanguage_StationActivityControl_ActivityText_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_ToOffer",true);		
		this.configLanguage_StationActivityControl_ActivityText_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Drop",true);		
		this.configLanguage_StationActivityControl_ActivityText_Give_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Give_From",true);		
		this.configLanguage_StationActivityControl_ActivityText_Load_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Make",true);		
		this.configLanguage_StationActivityControl_ActivityTextGiveTo =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityTextGiveTo",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_ActivityText_Take_To =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Take_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_Load_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_From",true);		
		
		
		// Button texts for the station control. Each action has one entry per button state.
		// BuySell has Start, Stop, OfferStart and OfferStop; Load_To and Give_To add RequestStart
		// and RequestStop.
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Drop_Start =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Drop_Stop =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Start =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Start =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Make_Start =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Make_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Start =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStop",true);		
		// This key has no ButtonText_ part, unlike the keys around it. Keep the key exactly as
		// written when renaming the field.
		this.configLanguage_StationActivityControl_ButtonStop =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Stop",true);
		
		
		
		// Info row texts saying what the station can do. The station side names only vehicle
		// counterparts (ToVehicle, FromVehicle). The vehicle block below has both ToStation and
		// ToVehicle variants.
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To",true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Drop",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Make",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle",true);
		
		
		
		// Info row texts for an activity in progress. There is one entry for each Can_ entry
		// above, with the same suffix, so a new activity needs both a Can_ key and a Do_ key.
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To",true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Drop",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Make",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle",true);		

		


		// Plain labels for the station panel. They are read the same way as the button texts and
		// are independent of them.
		this.configLanguage_StationActivityControl_LabelText_Amount =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Amount",true);		
		this.configLanguage_StationActivityControl_LabelText_Panel =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Panel",true);		
		this.configLanguage_StationActivityControl_LabelText_StorageSize =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_StorageSize",true);		
		this.configLanguage_StationActivityControl_LabelLoadFromSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadFromSpeed",true);

		
		// Integer lookups go through parseConfigUIInteger, not parseConfigLanguageString. Width
		// keys are therefore read under the UI kind of entry, separate from the text entries, even
		// though both use the same parseClass scope.
		this.configUI_StationActivityControl_AmountInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountInfoWidth",true);		
		this.configUI_StationActivityControl_AmountLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountLabelWidth",true);		


		// Station button widths, one per button text above and in the same order. By convention
		// each key equals the field name without configUI_. The values are assigned straight to
		// int fields, so whatever the lookup returns must fit an int.
		this.configUI_StationActivityControl_Button_BuySell_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Start_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStart_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStop_Width",true);		
		this.configUI_StationActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Stop_Width",true);				
		this.configUI_StationActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStart_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStop_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Make_Stop_Width =env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStart_Width",true);		
		this.configUI_StationActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStop_Width",true);				
		this.configUI_StationActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Start_Width",true);				
		this.configUI_StationActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Stop_Width",true);						
		this.configUI_StationActivityControl_Button_BuySell_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStart_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStop_Width",true);		
		this.configUI_StationActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width",true);						
		this.configUI_StationActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Stop_Width",true);		


		// The key ends in InfoTextRowWidth without the word Label, so it does not match the field
		// name. Searching the config by field name will not find it.
		this.configUI_StationActivityControl_InfoTextRowLabelWidth =	env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_InfoTextRowWidth",true);				
		this.configUI_StationActivityControl_StorageSizeInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width",true);		
		this.configUI_StationActivityControl_StorageSizeLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_ButtonLoadFromWidth",true);		
		this.configUI_StationActivityControl_LoadFromSpeedInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedInfoWidth",true);		
		this.configUI_StationActivityControl_LoadFromSpeedLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedLabelWidth",true);		



		
		
	











						
		// Vehicle block. It has the same structure as the station block above, with keys prefixed
		// VehicleActivityControl_ instead. A change to one block's set of keys usually needs the
		// same change in the other.
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_ToOffer",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Drop",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Give_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Give_From",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Load_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Make",true);		
		this.configLanguage_VehicleActivityControl_ActivityTextGiveTo =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityTextGiveTo",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Take_To =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Take_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Load_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_From",true);		
		
		
		// Vehicle button texts. They follow the same action and state pattern as the station
		// button texts, each read under its own vehicle key.
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Start =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Stop =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Start =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Start =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Start =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Start =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStop",true);		
		// Like its station counterpart, this key lacks the ButtonText_ part. The field name and
		// key must be kept as they are.
		this.configLanguage_VehicleActivityControl_ButtonStop =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Stop",true);
		
		
		
		// Vehicle "can do" info rows. Unlike the station side, several actions come in two
		// variants, one for a station counterpart and one for another vehicle. Both keys must be
		// present in the config.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To",true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Drop",true);		
		// Give_From has a ToStation and a ToVehicle row. The two are read under separate keys, so
		// their wording can differ.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Make",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle",true);		
		
		
		
		// Vehicle in-progress rows. Each Do_ entry is meant to pair with the Can_ entry of the
		// same suffix above.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To",true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Drop",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Make",true);		
		// This key is written exactly as the config file must spell it. The field name and the key
		// string must stay identical to the config entry.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle",true);

		
		
		// Vehicle labels. This block also reads a LoadToSpeed label, which the station block does
		// not read.
		this.configLanguage_VehicleActivityControl_LabelText_Amount =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Amount",true);
		this.configLanguage_VehicleActivityControl_LabelLoadToSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadToSpeed",true);
		this.configLanguage_VehicleActivityControl_LabelText_Panel =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Panel",true);		
		this.configLanguage_VehicleActivityControl_LabelText_StorageSize =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_StorageSize",true);		
		this.configLanguage_VehicleActivityControl_LabelLoadFromSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadFromSpeed",true);

		
		// Vehicle amount widths, read with the integer lookup like their station counterparts.
		this.configUI_VehicleActivityControl_AmountInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountInfoWidth",true);
		this.configUI_VehicleActivityControl_AmountLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountLabelWidth",true);


		// Vehicle button widths, in the same order as the vehicle button texts. A width missing
		// here leaves the built-in default of 50 only where the field was declared with one.
		this.configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Stop_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Make_Stop_Width =env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStop_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Start_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Stop_Width",true);						
		this.configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width",true);						
		this.configUI_VehicleActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Stop_Width",true);		


		// As on the station side, the key drops the word Label that appears in the field name.
		this.configUI_VehicleActivityControl_InfoTextRowLabelWidth =	env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_InfoTextRowWidth",true);				
		this.configUI_VehicleActivityControl_StorageSizeInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width",true);		
		this.configUI_VehicleActivityControl_StorageSizeLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_ButtonLoadFromWidth",true);		
		this.configUI_VehicleActivityControl_LoadFromSpeedInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedInfoWidth",true);		
		this.configUI_VehicleActivityControl_LoadFromSpeedLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedLabelWidth",true);		
		
		
	}
	
	
	
}
