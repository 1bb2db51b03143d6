package weldelor.global.supply;
import weldelor.global.env.Environment;
import java.beans.PropertyChangeListener;

/**
 * Holds the on-screen texts and button widths for the station and vehicle activity controls of the
 * supply system. Each field starts with a placeholder, "xxx" for a text and 50 for a width. It
 * keeps that value until parseUIConfig replaces it from the UI environment.
 */
public class SupplyUI implements PropertyChangeListener {

	/**
	 * Every lookup in parseUIConfig goes through this field, so it has to be non-null before
	 * parseUIConfig runs. Otherwise the first line of that method throws a NullPointerException
	 * and no field gets loaded.
	 */
	private Environment env;

	/**
	 * Each button has a label and a width, declared as a pair with the same stem. Until
	 * parseUIConfig runs, every button reads "xxx" and is 50 wide. A button that still shows "xxx"
	 * means its lookup has not run.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;

	/**
	 * The station fields mirror the vehicle fields above with the same defaults. The two sets are
	 * read from separate keys, so changing a vehicle entry never changes the station one.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;

	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;

	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;

	/**
	 * The Offer variant of BuySell_To has its own label and width, separate from the plain Start
	 * and Stop pair above.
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
	 * Load_To has two pairs of buttons. RequestStart and RequestStop here are kept apart from the
	 * plain Start and Stop pair further down, and each has its own key.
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
	 * This width is overwritten by parseUIConfig like the others. The 50 only shows if that method
	 * never reaches its line.
	 */
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;

	/**
	 * Replaces the placeholder texts and widths with values from the UI environment, the station
	 * controls first and then the vehicle controls. Each assignment stands alone, so the order of
	 * the lines only matters when a lookup throws. The method then stops, and every field after
	 * the failing line keeps its previous value. For example, a failure on the first vehicle line
	 * leaves all station fields loaded and all vehicle fields still at "xxx" or 50. Calling it
	 * again re-reads every key and overwrites the fields.
	 */
	private void parseUIConfig(){
		// Every lookup below passes this same value, which matches this package name. Changing it
		// changes where all texts and widths are looked up at once.
		final String parseClass = "weldelor.global.supply";

		// This key reads "ActivityText_OutOfMoveHomeBase", not the field name's
		// "ActivityTextOutOfMoveToHomeBase", and the condition key on the next line differs the
		// same way. Renaming the field leaves the key untouched. Changing the key string changes
		// which entry is read.
		configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ConditionText_OutOfMoveHomeBase", true );
		// There is one activity text per kind of activity. BuySell appears in both a To and a From
		// direction, each with a plain and an Offer form.
		configLanguage_StationActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_To", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_StationActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Drop", true );
		configLanguage_StationActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Give_From", true );
		configLanguage_StationActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_To", true );
		configLanguage_StationActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Make", true );
		configLanguage_StationActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextGiveTo", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Take_To", true );
		configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_From", true );

		// Button labels come in Start and Stop pairs per activity, and the Offer and Request forms
		// are separate pairs. The matching width is read further down under "Button" instead of
		// "ButtonText", with "_Width" added. For example,
		// "StationActivityControl_ButtonText_BuySell_To_Start" gives the label and
		// "StationActivityControl_Button_BuySell_To_Start_Width" gives its width.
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

		// This general stop label is separate from the per-activity Stop texts above. Its width is
		// read from "StationActivityControl_Button_Stop_Width" further down.
		configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonStop", true );

		configLanguage_StationActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );

		// The "Can" info rows are read here and the "Do" rows in the next block. Both blocks list
		// the same eleven activities in the same order, so a row added to one set has a
		// counterpart to add in the other.
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Drop", true );
		// Station info rows name only a vehicle as the other side of a transfer. The vehicle block
		// reads both a station form and a vehicle form for the same activities.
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


		// These are the fixed labels of the station panel. Each label has a matching pair of
		// widths below, one for the label and one for the info shown beside it.
		configLanguage_StationActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Amount", true );
		configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadToSpeed", true );
		configLanguage_StationActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Panel", true );
		configLanguage_StationActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_StorageSize", true );
		configLanguage_StationActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadFromSpeed", true );

		// Widths are read through parseConfigUIInteger and stored in int fields, while texts go
		// through parseConfigLanguageString. A width key therefore has to name an integer entry,
		// not a text.
		configUI_StationActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountInfoWidth", true );
		configUI_StationActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountLabelWidth", true );

		// These lines replace the defaults of 50 set on the declarations. They follow the same
		// order as the button labels above, one width per label.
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
		// This width belongs to the general stop label read earlier, not to any per-activity Stop
		// button.
		configUI_StationActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Start_Width", true );
		configUI_StationActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true );

		// The key ends in "InfoTextRowWidth" while the field ends in "InfoTextRowLabelWidth".
		// Renaming the field does not change which entry is read.
		configUI_StationActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_InfoTextRowWidth", true );
		configUI_StationActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
		configUI_StationActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_ButtonLoadFromWidth", true );
		configUI_StationActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

		//Vehicle

		configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true );
		// From here the vehicle controls are read in the same layout as the station block, using
		// "VehicleActivityControl_" keys. As with the station, this key and the activity-text key
		// above it drop "To" and add an underscore compared with the field names.
		configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true );
		// The vehicle activity texts cover the same thirteen entries as the station ones, under
		// their own keys.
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

		// The vehicle button labels follow the same Start and Stop pairing as the station labels.
		// Each one has its width read further down under "Button" and "_Width".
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

		// This is the general stop label for the vehicle panel. Its width is read from
		// "VehicleActivityControl_Button_Stop_Width".
		configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );

		// Vehicle info rows list each transfer twice, once with a station and once with a vehicle
		// as the other side. That makes 16 "Can" rows here against 11 for the station. Activities
		// with no partner, such as Drop and Make, appear only once.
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

		// The "Do" rows follow the "Can" rows above entry for entry, so there are 16 here as well.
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


		// These are the fixed labels of the vehicle panel. Their widths are read below under the
		// matching "VehicleActivityControl_" keys.
		configLanguage_VehicleActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Amount", true );
		configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadToSpeed", true );
		configLanguage_VehicleActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Panel", true );
		configLanguage_VehicleActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true );

		// These overwrite the vehicle width defaults from the declarations. As with the station, a
		// failing lookup here leaves this and every later field unchanged.
		configUI_VehicleActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountInfoWidth", true );
		configUI_VehicleActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountLabelWidth", true );

		// The vehicle button widths follow the order of the vehicle button labels above, one width
		// per label.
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

		// As on the station side, the key ends in "InfoTextRowWidth" while the field ends in
		// "InfoTextRowLabelWidth". Renaming the field does not change which entry is read.
		configUI_VehicleActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_InfoTextRowWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );
		configUI_VehicleActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );


	}

}
