package weldelor.global.aid;
import weldelor.global.env.Environment;
import java.beans.PropertyChangeListener;

/**
 * Holds the texts and widths used by the station and vehicle activity controls. parseUIConfig
 * fills them from the UI environment under the namespace "weldelor.global.aid".
 */
public class AidUI implements PropertyChangeListener{
 
 	/**
 	 * Every lookup in parseUIConfig goes through this reference. It has to be non-null before that
 	 * method runs, or the first call ends in a NullPointerException and no field is updated.
 	 */
 	private Environment env;

	// vehicle and station activity control
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start		=	"xxx";
	/**
	 * These are the values the fields have before parseUIConfig runs. That method reassigns every
	 * field declared here, so they remain only until it has run. They also remain when it stops on
	 * an exception before reaching a given field.
	 */
	private int		configUI_VehicleActivityControl_Button_BuySell_To_Start_Width 		=	50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start		=	"xxx";
	private int		configUI_StationActivityControl_Button_BuySell_To_Start_Width 		=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop		=	"xxx";
	private int		configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width 		=	50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop		=	"xxx";
	private int		configUI_StationActivityControl_Button_BuySell_To_Stop_Width 		=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart	=	"xxx";
	private int		configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width 	=	50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart	=	"xxx";
	private int		configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width 	=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop	=	"xxx";
	private int		configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width 	=	50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop	=	"xxx";
	private int		configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width 	=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start				=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Drop_Start_Width 				=	50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start				=	"xxx";
	private int		configUI_StationActivityControl_Button_Drop_Start_Width 			=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop				=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Drop_Stop_Width 				=	50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop				=	"xxx";
	private int		configUI_StationActivityControl_Button_Drop_Stop_Width 				=	50;
	private String configLanguage_VehicleActivityControl_ButtonEngageDoStart				=	"xxx";
	private int		configUI_VehicleActivityControl_ButtonEngageDoStartWidth 				=	50;
	private String configLanguage_StationActivityControl_ButtonEngageDoStart				=	"xxx";
	private int		configUI_StationActivityControl_ButtonEngageDoStartWidth 				=	50;
	private String configLanguage_VehicleActivityControl_ButtonEngageDoStop					=	"xxx";
	private int		configUI_VehicleActivityControl_ButtonEngageDoStopWidth 				=	50;
	private String configLanguage_StationActivityControl_ButtonEngageDoStop					=	"xxx";
	private int		configUI_StationActivityControl_ButtonEngageDoStopWidth 				=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start			=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Give_From_Start_Width 			=	50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start			=	"xxx";
	private int		configUI_StationActivityControl_Button_Give_From_Start_Width 			=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop			=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Give_From_Stop_Width 			=	50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop			=	"xxx";
	private int		configUI_StationActivityControl_Button_Give_From_Stop_Width 			=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart	=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width 	=	50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart	=	"xxx";
	private int		configUI_StationActivityControl_Button_Load_To_RequestStart_Width 	=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop		=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width 	=	50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop		=	"xxx";
	private int		configUI_StationActivityControl_Button_Load_To_RequestStop_Width 	=	50;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start			=	"xxx";
	private int		configUI_VehicleActivityControl_Button_Load_To_Start_Width 			=	50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start			=	"xxx";
	private int		configUI_StationActivityControl_Button_Load_To_Start_Width 			=	50;
	private int		configUI_VehicleActivityControl_Button_Make_Start_Width 				=	50;
	
	/**
	 * Reads every station and vehicle activity-control text and width from the UI environment into
	 * this object's fields. Each statement only calls the environment and assigns one field, and
	 * no statement reads a field set earlier, so moving lines does not pass a value from one to
	 * another. If a lookup throws, the method stops at that line. Fields assigned above it then
	 * hold configured values, and fields below it keep what they held before, such as the initial
	 * values declared at the top of the class.
	 */
	private void parseUIConfig(){
		// The package name is the lookup namespace for every call below. Changing it moves all of
		// these keys at once, so the configuration entries have to move with it.
		String parseClass = "weldelor.global.aid";
		
		// Station and Vehicle Activity Control
		
		this.configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_OutOfMoveHomeBase", true);
		this.configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ConditionText_OutOfMoveHomeBase", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_To", true);
		// The activity-text key joins "ToOffer" with no underscore, while the info-row keys below
		// use "To_Offer" and the button keys use "To_OfferStart". On the From side even the
		// activity text uses "From_Offer". Each spelling has to appear in the configuration
		// exactly as written here.
		this.configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_ToOffer", true);
		this.configLanguage_StationActivityControl_ActivityText_Drop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Drop", true);
		this.configLanguage_StationActivityControl_ActivityText_EngageBe 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_EngageBe", true);
		this.configLanguage_StationActivityControl_ActivityText_EngageDo 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_EngageDo", true);
		this.configLanguage_StationActivityControl_ActivityText_Give_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Give_From", true);
		this.configLanguage_StationActivityControl_ActivityText_Load_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_To", true);
		this.configLanguage_StationActivityControl_ActivityText_Make 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Make", true);
		// This key is "ActivityTextGiveTo", without the underscores its neighbours use. The
		// vehicle block reads "VehicleActivityControl_ActivityTextGiveTo" in the same form.
		this.configLanguage_StationActivityControl_ActivityTextGiveTo 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityTextGiveTo", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_ActivityText_Take_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Take_To", true);
		this.configLanguage_StationActivityControl_ActivityText_Load_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_From", true);
		// Button texts come in Start/Stop pairs per activity. BuySell also has
		// OfferStart/OfferStop pairs, and Load_To and Give_To also have RequestStart/RequestStop
		// pairs. Each text has a width key of the same name further down.
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStart", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Drop_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Drop_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Stop", true);
		// The field says EngageDo, but the key is "ButtonText_Engage_Start". The stop text on the
		// next line and the two vehicle engage buttons follow the same pattern.
		this.configLanguage_StationActivityControl_ButtonEngageDoStart 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Engage_Start", true);
		this.configLanguage_StationActivityControl_ButtonEngageDoStop 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Engage_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStart", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Make_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Make_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStart", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Start 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStart", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStop", true);
		// This key has no "ButtonText_" segment, unlike the start and stop texts around it. Its
		// width is read further down from "StationActivityControl_Button_Stop_Width".
		this.configLanguage_StationActivityControl_ButtonStop 											= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Stop", true);
		// Info-row texts come in two sets per activity, Can_ then Do_. On the station side the
		// rows name only the vehicle as the other party.
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Drop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Drop", true);
		// The key ends in "Can_Engage_Vehicle", not the CanEngageDoVehicle of the field name. The
		// vehicle block reads the same suffix for its own engage-vehicle row.
		this.configLanguage_StationActivityControl_InfoTextRow_CanEngageDoVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Engage_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Make 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Make", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Drop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Drop", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_EngageDo_Vehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_EngageDo_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Make 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Make", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_LabelText_Amount 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Amount", true);
		// Neither field nor key has a "Text_" segment here, and the same holds for
		// LabelLoadFromSpeed a few lines down.
		this.configLanguage_StationActivityControl_LabelLoadToSpeed 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadToSpeed", true);
		this.configLanguage_StationActivityControl_LabelText_Panel 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Panel", true);
		this.configLanguage_StationActivityControl_LabelText_StorageSize 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_StorageSize", true);
		this.configLanguage_StationActivityControl_LabelLoadFromSpeed 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadFromSpeed", true);
		
		// Each side of the engaged state has its own key, so each needs its own configuration
		// entry.
		this.configLanguage_StationActivityControl_State_Engaged_True	 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_State_Engaged_True", true);
		this.configLanguage_StationActivityControl_State_Engaged_False	 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_State_Engaged_False", true);
		
		// The integer widths follow the station texts. Every start and stop button has a separate
		// key, so the two widths of one activity can be configured to different values.
		this.configUI_StationActivityControl_AmountInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountInfoWidth", true);
		this.configUI_StationActivityControl_AmountLabelWidth							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountLabelWidth", true);
		this.configUI_StationActivityControl_Button_BuySell_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStart_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStop_Width", true);
		this.configUI_StationActivityControl_Button_Drop_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Start_Width", true);
		this.configUI_StationActivityControl_Button_Drop_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Stop_Width", true);
		// Engage button widths are read from "Button_Engage_Start_Width" and
		// "Button_Engage_Stop_Width", not from keys spelled with EngageDo.
		this.configUI_StationActivityControl_ButtonEngageDoStartWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Engage_Start_Width", true);
		this.configUI_StationActivityControl_ButtonEngageDoStopWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Engage_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Give_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_Give_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_RequestStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStart_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_RequestStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStop_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Make_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Start_Width", true);
		this.configUI_StationActivityControl_Button_Make_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_RequestStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStart_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_RequestStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStop_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_Start_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStart_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStop_Width", true);
		this.configUI_StationActivityControl_Button_Stop_Width 													= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Load_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_Load_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Stop_Width", true);
		// The field ends in LabelWidth, but the key is "StationActivityControl_InfoTextRowWidth".
		// The engage-state width on the next line pairs field and key the same way, with
		// "EngageStateInfoTextWidth".
		this.configUI_StationActivityControl_InfoTextRowLabelWidth						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_InfoTextRowWidth", true);
		this.configUI_StationActivityControl_EngageStateInfoTextLabelWidth				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_EngageStateInfoTextWidth", true);
		this.configUI_StationActivityControl_LoadToSpeedInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_StationActivityControl_LoadToSpeedLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedLabelWidth", true);
		this.configUI_StationActivityControl_StorageSizeInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width", true);
		this.configUI_StationActivityControl_StorageSizeLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_ButtonLoadFromWidth", true);
		this.configUI_StationActivityControl_LoadFromSpeedInfoWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_StationActivityControl_LoadFromSpeedLabelWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedLabelWidth", true);
		
		// This is the vehicle block. It mirrors the station block above key for key, with the
		// prefix "VehicleActivityControl_" in place of "StationActivityControl_". Where the
		// station block reads only the ...Vehicle variants of the Can and Do info rows, this block
		// reads both the ...Station and ...Vehicle variants. A key added to one block usually
		// needs its counterpart in the other.
		this.configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true);
		this.configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_ToOffer", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Drop 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Drop", true);
		this.configLanguage_VehicleActivityControl_ActivityText_EngageBe 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_EngageBe", true);
		this.configLanguage_VehicleActivityControl_ActivityText_EngageDo 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_EngageDo", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Give_From 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Give_From", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Load_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Make 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Make", true);
		this.configLanguage_VehicleActivityControl_ActivityTextGiveTo 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityTextGiveTo", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Take_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Take_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Load_From 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_From", true);
		// Vehicle button texts use the same suffixes as the station button texts above. Only the
		// prefix differs.
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonEngageDoStart 								= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Engage_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonEngageDoStop 								= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Engage_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStop", true);
		// As on the station side, this key has no "ButtonText_" segment. Its width key is
		// "VehicleActivityControl_Button_Stop_Width".
		this.configLanguage_VehicleActivityControl_ButtonStop 													= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Stop", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Drop", true);
		// The key is "VehicleActivityControl_InfoTextRow_CanEngageStation", without the "Do" found
		// in the field name.
		this.configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoStation 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_CanEngageStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoVehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Engage_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Make 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Make", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Drop", true);
		// These two fields and their keys have no "Do_" segment, unlike the EngageBe and EngageDo
		// vehicle rows just below. The configuration has to use the spelling given here.
		this.configLanguage_VehicleActivityControl_InfoTextRow_EngageBeStation				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_EngageBeStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_EngageDoStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Make", true);
		// Field and key both spell "FromeStation". The configuration entry has to carry that exact
		// spelling for the lookup to match.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_LabelText_Amount 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Amount", true);
		this.configLanguage_VehicleActivityControl_LabelLoadToSpeed 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadToSpeed", true);
		this.configLanguage_VehicleActivityControl_LabelText_Panel 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Panel", true);
		this.configLanguage_VehicleActivityControl_LabelText_StorageSize 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_StorageSize", true);
		this.configLanguage_VehicleActivityControl_LabelLoadFromSpeed 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadFromSpeed", true);
		
		// The vehicle engaged-state pair has separate true and false keys, just like the station
		// pair.
		this.configLanguage_VehicleActivityControl_State_Engaged_True	 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_State_Engaged_True", true);
		this.configLanguage_VehicleActivityControl_State_Engaged_False	 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_State_Engaged_False", true);
		
		// Vehicle widths use the same key suffixes as the station widths above, so a width added
		// on one side has a matching key to add on the other.
		this.configUI_VehicleActivityControl_AmountInfoWidth 								= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountInfoWidth", true);
		this.configUI_VehicleActivityControl_AmountLabelWidth								= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountLabelWidth", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStart_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Drop_Start_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Drop_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Stop_Width", true);
		// As on the station side, the engage button widths are read from keys spelled
		// "Button_Engage_..." rather than with EngageDo.
		this.configUI_VehicleActivityControl_ButtonEngageDoStartWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Engage_Start_Width", true);
		this.configUI_VehicleActivityControl_ButtonEngageDoStopWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Engage_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_From_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_From_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStart_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Make_Start_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Make_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStart_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStart_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Stop_Width 													= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_From_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_From_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Stop_Width", true);
		// The field ends in LabelWidth, but the key is "VehicleActivityControl_InfoTextRowWidth".
		// The engage-state width on the next line pairs field and key the same way.
		this.configUI_VehicleActivityControl_InfoTextRowLabelWidth							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_InfoTextRowWidth", true);
		this.configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_EngageStateInfoTextWidth", true);
		this.configUI_VehicleActivityControl_LoadToSpeedInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_VehicleActivityControl_LoadToSpeedLabelWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedLabelWidth", true);
		this.configUI_VehicleActivityControl_StorageSizeInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width", true);
		this.configUI_VehicleActivityControl_StorageSizeLabelWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_ButtonLoadFromWidth", true);
		this.configUI_VehicleActivityControl_LoadFromSpeedInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_VehicleActivityControl_LoadFromSpeedLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedLabelWidth", true);

	}

}
