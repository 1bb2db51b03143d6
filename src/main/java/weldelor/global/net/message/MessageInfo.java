/*
 * Defines the numeric codes for receiver modules and for message types used on the network, along
 * with parallel name arrays that turn a code back into readable text. Both lookup methods scan a
 * value array and return the name stored at the same index, or an empty string when the code is
 * absent, so each value array must keep the same length and order as its name array. printMessage
 * and logMessage use these lookups to write a Message's time, type, sender, receiver and module,
 * followed by the entries of its ht table. getAllMessagesIDNumber builds a text listing of the
 * message codes grouped by area. The constants and lookups are static and need no instance, while
 * close and finalize run the same two release steps, in the same order, on an instance.
 */
package weldelor.global.net.message;

import weldelor.tools.net.message.Message;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.logging.Logger;

/**
 * The class <code>MessageInfo</code> is used to define different messages used in the network communication.
 * The messages functions is also defined in this class.
 * @see weldelor.tools.net.message.Message
 */

public class MessageInfo {

    /**
     * Used when no messageTypeIDNr or receiverModuleIDNr is defined.
     */
    public static Integer NOT_DEFINED = new Integer(0);

    /**
     * The IDnr of the server.
     */
    public final static transient Integer serverIDNr = new Integer(0);

    /**
     * Module type numbers.
     */
    
    public final static transient int ModuleServer      = 1;
    /**
     * Module values must differ from each other and from 0, because getReceiverModuleNameWithValue
     * returns the first match and value 0 is already paired with the empty name.
     */
    public final static transient int ModuleClient      = 2;
    public final static transient int ModuleGate        = 3;
    public final static transient int ModuleSession     = 4;
    public final static transient int ModuleSimulation  = 5;	
    public final static transient int ModuleMail        = 6; 
    public final static transient int ModuleDiary       = 7;
    public final static transient int ModuleMap         = 8;
    public final static transient int ModuleUnit        = 9;
    /**
     * The name entry for this value is "ModuleSequence", not "Sequence", so
     * getReceiverModuleNameWithValue(10) returns "ModuleSequence".
     */
    public final static transient int ModuleSequence    = 10;
    public final static transient int ModuleUAV         = 11;
    public final static transient int ModuleSabotage    = 12;
    public final static transient int ModulePerson      = 13;
    public final static transient int ModuleSessionData = 14;
    public final static transient int ModuleVehicleMove = 15;
    public final static transient int ModuleVehicleActivityControl = 16;
    public final static transient int ModuleFuel        = 17;
    public final static transient int ModuleAid         = 18;
    public final static transient int ModuleBomb        = 19;
    public final static transient int ModuleMoney       = 20;
    public final static transient int ModuleSupply      = 21;
    public final static transient int ModuleWater       = 22;
    public final static transient int ModuleStationActivityControl = 23;
    public final static transient int ModuleItem        = 24;
    public final static transient int ModuleTransport   = 25;
    public final static transient int ModuleScore       = 26;
    public final static transient int ModuleComUI       = 27;
    public final static transient int ModuleXPlane      = 28;
    public final static transient int ModuleCloudGate   = 29;
    /**
     * This is the highest module value. A new module would take 31 and needs an entry appended to
     * both receiverModuleNameArray and receiverModuleValueArray, or its lookup returns the empty
     * string.
     */
    public final static transient int ModuleSessionConfigUI = 30;
    
    /**
     * Indexed by module number: receiverModuleNameArray[n] is the name of module n, and index 0
     * (NOT_DEFINED) has the empty name. MessageMgr.addMessageParser replaces a parser by name, so
     * every name must be unique. Keep the same length and order as receiverModuleValueArray.
     */
    public final static String[] receiverModuleNameArray = {
		"",
		"Server", 
    	"Client",
		"Gate",
    	"Session",
		"Simulation",
		"Mail",
    	"Diary",
		"Map",
		"Unit",
		"ModuleSequence",
		"UAV",
		"Sabotage",
		"Person",
		"SessionData",
		"VehicleMove",
		"VehicleActivityControl",
		"Fuel",
		"Aid",
		"Bomb",
		"Money",
		"Supply",
		"Water",
		"StationActivityControl",
		"Item",
		"Transport",
		"Score",
		"ComUI",
		"XPlane",
		"CloudGate",
		"SessionConfigUI"
	};

    /**
     * Entry i is the value whose name sits at receiverModuleNameArray[i]. The leading 0 pairs
     * NOT_DEFINED's value with the empty name. Because each value here equals its index, the
     * lookup stops after value plus one comparisons; for example, ModuleGate (3) is found on the
     * fourth comparison.
     */
    public final static int[] receiverModuleValueArray = {
		0,
    		ModuleServer,
		ModuleClient,
		ModuleGate,
		ModuleSession,
		ModuleSimulation,
		ModuleMail,
		ModuleDiary,
		ModuleMap,
		ModuleUnit,
		ModuleSequence,
		ModuleUAV,
		ModuleSabotage,
		ModulePerson,
		ModuleSessionData,
		ModuleVehicleMove,
		ModuleVehicleActivityControl,
		ModuleFuel,
		ModuleAid,
		ModuleBomb,
		ModuleMoney,
		ModuleSupply,
		ModuleWater,
		ModuleStationActivityControl,
		ModuleItem,
		ModuleTransport,
		ModuleScore,
		ModuleComUI,
		ModuleXPlane,
		ModuleCloudGate,
		ModuleSessionConfigUI
	};

    /**
     * Get the name of the receiverModuleValue.
     * @param receiverModuleValue the value of the module.
     * @return the name of the module defined by the parameter. The name is returned as a String.
     */
    public static String getReceiverModuleNameWithValue(int receiverModuleValue){
    	// Same scan as for message types. Value 1 gives "Server" and value 30 "SessionConfigUI".
    	// Value 0, the initial value of NOT_DEFINED, and anything outside 0 to 30 give "".
    	for(int keyNr = 0; keyNr < receiverModuleValueArray.length; keyNr++) {
    		// The parameter is a primitive int, so a caller passing an Integer such as NOT_DEFINED
    		// unboxes it before the call, and a null Integer would throw at the call site.
    		if(receiverModuleValue == receiverModuleValueArray[keyNr]) {
	    	// The name comes from the same index as the matched value. If receiverModuleValueArray
	    	// were longer than the name array, a match past the end of the names would throw
	    	// ArrayIndexOutOfBoundsException.
	    	return receiverModuleNameArray[keyNr];
    		}
    	}
    	// A caller cannot tell an unknown module value from value 0, since both come back as "".
    	return "";
    }

    /**
     * <b>Server messages</b><br>
     * **********************************************************************************************************************
     *
     * If any changes in this list you must as well change the messageTypeValueArray !!!!!
     */

    public final static transient int ServerWelcome = 101; // client welcome message, and exit message from server
    /**
     * Server codes run from 101 to 108. Each block of message types uses its own hundred (1xx,
     * 2xx, 4xx up to 9xx), so values never collide across blocks and the first match found by
     * getMessageTypeNameWithValue is the only one.
     */
    public final static transient int ServerClientRMIMessageReciever = 102; // used to reset the RMI messageReciever in the Client class
    public final static transient int ServerLicenseInfo = 103; // license data
    public final static transient int ServerReset = 104; // reset all connections for this user stop collecting data
    public final static transient int ServerGetServerIDNr = 105; // get a unique IDnr for a module
    public final static transient int ServerServerIDNr = 106; // transmit the ServerIDNr to a module
    /**
     * These two codes have no description, but they still need entries in both message arrays so
     * that the lookup can name them.
     */
    public final static transient int ServerConfigError = 107;
    public final static transient int ServerTestConnection = 108;
    
    /**
     * <b>Gate messages</b><br>
     * **********************************************************************************************************************
     */

    public final static transient int GateIsSessionInitialised = 201; // is the session on the server initialised
    /**
     * Gate codes run from 201 to 243 without gaps. The ordinal words in the trailing comments are
     * not read by any code here.
     */
    public final static transient int GateSessionInitialised = 202; // reponse for SessionInitialised
    public final static transient int GateManagerLogin = 203; // login for a manager user, data: login name, password
    public final static transient int GatePlayerLogin = 204; // login for a player user, data: login name, password
    public final static transient int GateSelectPlayOrReplay = 205; // select what shall be done. Data: function = play or replay
    public final static transient int GatePlay = 206; // data: langauge
    public final static transient int GateReplay = 207; // data: langauge
    public final static transient int GateReplaySessionID = 208; // the sessionIDNr to replay, data: session id nr
    public final static transient int GateSessionID = 209; // er first
    public final static transient int GateSessionConfigFiles = 210; // er second
    public final static transient int GateRequestSessionData = 211; // er third
    public final static transient int GateRoles = 212; // er fourth
    public final static transient int GateUnits = 213; // er fifth
    public final static transient int GateFireTypes = 214; // er sixth
    public final static transient int GateObjectTypes = 215; // er seventh
    public final static transient int GateObjects = 216; // er eighth
    public final static transient int GateDisplayObjects = 217; // er ninth
    public final static transient int GateMapData = 218; // er tenth
    public final static transient int GateFireSimulationData = 219; // er 11. Not used if replay
    /**
     * From here on the Gate values keep rising by one. Any new Gate value must not reuse a number
     * that is already listed in messageTypeValueArray.
     */
    public final static transient int GateRoleIsOperational = 220; // sends information about if a given roll is used in the defined scenario
    public final static transient int GateEnterRole = 221; // select the role I will have, part of user profile selection
    public final static transient int GateEnterRoleOk = 222; // enter role was, ok
    public final static transient int GateSendSessionData = 223; // defined session to recreate in the replay function
    public final static transient int GateSelectReplaySession = 224; // select a session to recreate
    public final static transient int GateReplaySessionError = 225;
    public final static transient int GateLogData = 226; // er 12. Not used if replay
    public final static transient int GateSymbolTypes = 227; // er 13 part of sessionData
    public final static transient int GateMailConfig = 228; // er 14 part of sessionData
    public final static transient int GateDiaryConfig = 229; // er 15 part of sessionData
    public final static transient int GateObserverLogin = 230; // login for a observer user, data: login name, password
    public final static transient int GateOpenObserverWindow = 231; // open observer window for manager and after started session
    public final static transient int GateEnterRoleError = 232; // the player selected an unavailable role
    public final static transient int GateSymbolRules = 233; // er part of sessionData
    public final static transient int GateScenario = 234; // er part of sessionData
    public final static transient int GateAnalysis = 235; // er part of sessionData
    public final static transient int GateUnitInfoDisplays = 236; // er part of sessionData
    public final static transient int GateManagerData = 237; // er part of sessionData only for managers
    public final static transient int GateObserverData = 238; // er part of sessionData only for observers
    public final static transient int GateModuleData = 239; // er part of sessionData
    public final static transient int GateExitButtonPressed = 240; // er part of Gate when exit button is pressed
    public final static transient int GateEnterSessionInfo = 241; // for start of SessionConsole
    public final static transient int GateSessionInfo = 242;// enter the play session info for selection on client
    /**
     * This is the last Gate code. A new Gate type would take 244 and must be added to
     * messageTypeNameArray and messageTypeValueArray at the same index.
     */
    public final static transient int GateVehicles = 243;
    
    /**
     * <b>Session messages</b><br>
     * **********************************************************************************************************************
     */

    public final static transient int SessionCreateSessionMgr = 401; // creates a simulation instance, in the session console in manager and player
    /**
     * Session codes run from 401 to 424 without gaps.
     */
    public final static transient int SessionStartButtonPressed = 402; // from the session console
    public final static transient int SessionPauseButtonPressed = 403; // from the session console
    public final static transient int SessionStopButtonPressed = 404; // from the session console
    public final static transient int SessionExitButtonPressed = 405; // from the session console
    public final static transient int SessionReady = 406; // ready to recieve messages to control the simulation, send session console
    public final static transient int SessionStart = 407; // start simulator
    public final static transient int SessionPause = 408; // pause simulator
    public final static transient int SessionStop = 409; // stop simulator
    public final static transient int SessionExit = 410; // exit all modules and release the sessionID
    /**
     * The lookup and the listing both name this value "SessionLogEvent"; in the text from
     * getAllMessagesIDNumber, the label before the number is typed by hand and separate from that
     * lookup.
     */
    public final static transient int SessionLogEvent = 411; // log a event
    public final static transient int SessionSetTime = 412; // set the time as a string
    public final static transient int SessionSetWind = 413; // set the wind
    public final static transient int SessionTimeSync = 414; // time hand shake
    public final static transient int SessionUIBaseOk = 415;
    public final static transient int SessionCreateMapImage = 416; // Create a map image
    public final static transient int SessionClientUIOk = 417; // ready for messages
    public final static transient int SessionCreateReplayMgr = 418; // creates a replay instance
    public final static transient int SessionPlayerReady = 419; // ready to recieve messages to control the simulation, send session console
    public final static transient int SessionObserverReady = 420; // ready to recieve messages to control the simulation, send session console
    public final static transient int SessionMessageSendQueueSize = 421; // How many messaged are in the send message cue
    public final static transient int SessionMessageRecieveQueueSize = 422; // How many messaged are in the recieve message cue
    public final static transient int SessionAddUnitCommandToQueue = 423;
    /**
     * This is the last Session code. A new one would take 425 and needs matching entries in both
     * message arrays.
     */
    public final static transient int SessionProcessUnitCommandFromQueue = 424;
    
    /**
     * <b>Mail messages</b><br>
     * **********************************************************************************************************************
     */
    public final static transient int MailSend = 501; // send a mail
    /**
     * Mail codes run from 501 to 504.
     */
    public final static transient int MailNrOfUnRead = 502; // Numbers of unread mail
    public final static transient int MailRead = 503; // read a mail message
    public final static transient int MailNew = 504;

    /**
     * <b>Diary messages</b><br>
     * **********************************************************************************************************************
     */
    public final static transient int DiaryInsert = 601; // insert info in a diary
    /**
     * Diary codes run from 601 to 603.
     */
    public final static transient int DiaryNew = 602; // the last diary id nr
    public final static transient int DiaryView = 603;

    /**
     * <b>Map messages</b><br>
     * **********************************************************************************************************************
     */
    public final static transient int MapClientPutFire = 701;
    /**
     * Map codes run from 701 to 716. The Client variants (701 to 704 and 710 to 712) sit before
     * their plain counterparts in each group of numbers.
     */
    public final static transient int MapClientPutObject = 702;
    public final static transient int MapClientPutUnitPos = 703;
    public final static transient int MapClientPutUnitIntention = 704;
    public final static transient int MapUnitPos = 705;
    public final static transient int MapUnitIntention = 706;
    public final static transient int MapObject = 707;
    public final static transient int MapFireSate = 708;
    public final static transient int MapObservations = 709; // observation from the sensors
    public final static transient int MapClientCreateSymbol = 710;
    public final static transient int MapClientDeleteSymbol = 711;
    public final static transient int MapClientSetStateSymbol = 712;
    public final static transient int MapCreateSymbol = 713;
    public final static transient int MapDeleteSymbol = 714;
    public final static transient int MapSetStateSymbol = 715;
    /**
     * This is the last Map code. A new one would take 717 and must be placed at the same index in
     * both message arrays.
     */
    public final static transient int MapLayerQuickSelect = 716;
    

    /**
     * <b>Unit simulation</b><br>
     * **********************************************************************************************************************
     */
    public final static transient int UnitSetIntentionPos = 801;
    /**
     * Codes 801 to 804 form this block. VehicleMoveState (804) is numbered with it and is listed
     * with it in both arrays and in the text listing.
     */
    public final static transient int UnitSetState = 802;
    public final static transient int UnitClientWantToCreateFireBreak = 803;
    public final static transient int VehicleMoveState = 804;

    /**
     * <b>Sequence</b><br>
     * **********************************************************************************************************************
     */
    public final static transient int SequenceGetExistingSequences = 901;
    /**
     * Sequence codes run from 901 to 909.
     */
    public final static transient int SequenceExistingSequences = 902;
    public final static transient int SequenceNewSequence = 903;
    public final static transient int SequenceGetSequence = 904;
    public final static transient int SequenceSequence = 905;
    public final static transient int SequenceUpdateSequence = 906;
    public final static transient int SequenceSetSequenceActive = 907;
    public final static transient int SequenceSequenceActive = 908;
    /**
     * This is the highest message code defined here and the last entry of both message arrays, so
     * looking it up compares against every entry before it matches.
     */
    public final static transient int SequenceExit = 909;
    


    /**
     * Get the name of the value, this is made by a very slow search.
     * @param messageTypeValue the value of the name get for.
     * @return the name of that value.
     */
    public static String getMessageTypeNameWithValue(int messageTypeValue){
        // The scan runs in array order. ServerWelcome (101) matches on the first comparison, while
        // SequenceExit (909) matches only on the last. A value that is not listed, including 0,
        // runs through the whole array.
        for(int keyNr = 0; keyNr < messageTypeValueArray.length; keyNr++) {
	    	// Values are unique across blocks, so returning at the first match cannot hide a
	    	// second entry with the same value.
	    	if(messageTypeValue == messageTypeValueArray[keyNr]) {
	            // The name is read at the same index as the value. For example, 202 matches at
	            // index 1 and returns "GateSessionInitialised".
	            return messageTypeNameArray[keyNr];
	    	}
    	}
    	// An unknown code such as 300 gives "". printMessage then prints "MessageType = " with
    	// nothing after it.
    	return "";
    }

    /**
     * Position i names the code stored at messageTypeValueArray[i], in the order of the constant
     * blocks from Server through Sequence. Only the index ties a name to its value, so inserting a
     * name without inserting its value at the same place shifts every later name onto the wrong
     * code.
     */
    public final static String[] messageTypeNameArray = {
    		"ServerWelcome", 
    		"ServerClientRMIMessageReciever", 
    		"ServerLicenseInfo", 
    		"ServerReset", 
    		"ServerGetServerIDNr", 
    		"ServerServerIDNr",
    		"ServerConfigError",
    		"ServerTestConnection",
    		"GateIsSessionInitialised",
    		"GateSessionInitialised",
    		"GateManagerLogin",
    		"GatePlayerLogin",
    		"GateSelectPlayOrReplay",
    		"GatePlay",
    		"GateReplay",
    		"GateReplaySessionID",
    		"GateSessionID",
    		"GateSessionConfigFiles",
    		"GateRequestSessionData",
    		"GateRoles",
    		"GateUnits",
    		"GateFireTypes",
    		"GateObjectTypes",
    		"GateObjects",
    		"GateDisplayObjects",
    		"GateMapData",
    		"GateFireSimulationData",
    		"GateRoleIsOperational",
    		"GateEnterRole",
    		"GateEnterRoleOk",
    		"GateSendSessionData",
    		"GateSelectReplaySession",
    		"GateReplaySessionError",
    		"GateLogData",
    		"GateSymbolTypes",
    		"GateMailConfig",
    		"GateDiaryConfig",
    		"GateObserverLogin",
    		"GateOpenObserverWindow",
    		"GateEnterRoleError",
    		"GateSymbolRules",
    		"GateScenario",
    		"GateAnalysis",
    		"GateUnitInfoDisplays",
    		"GateManagerData",
    		"GateObserverData",
    		"GateModuleData",
    		"GateExitButtonPressed",
    		"GateEnterSessionInfo",
    		"GateSessionInfo",
    		"GateVehicles",
    		"SessionCreateSessionMgr",
    		"SessionStartButtonPressed",
    		"SessionPauseButtonPressed",
    		"SessionStopButtonPressed",
    		"SessionExitButtonPressed",
    		"SessionReady",
    		"SessionStart",
    		"SessionPause",
    		"SessionStop",
    		"SessionExit",
    		"SessionLogEvent",
    		"SessionSetTime",
    		"SessionSetWind",
    		"SessionTimeSync",
    		"SessionUIBaseOk",
    		"SessionCreateMapImage",
    		"SessionClientUIOk",
    		"SessionCreateReplayMgr",
    		"SessionPlayerReady",
    		"SessionObserverReady",
    		"SessionMessageSendQueueSize",
    		"SessionMessageRecieveQueueSize",
    		"SessionAddUnitCommandToQueue",
    		"SessionProcessUnitCommandFromQueue",
    		"MailSend",
    		"MailNrOfUnRead",
    		"MailRead",
    		"MailNew",
    		"DiaryInsert",
    		"DiaryNew",
    		"DiaryView",
    		"MapClientPutFire",
    		"MapClientPutObject",
    		"MapClientPutUnitPos",
    		"MapClientPutUnitIntention",
    		"MapUnitPos",
    		"MapUnitIntention",
    		"MapObject",
    		"MapFireState",
    		"MapObservations",
    		"MapClientCreateSymbol",
    		"MapClientDeleteSymbol",
    		"MapClientSetStateSymbol",
    		"MapCreateSymbol",
    		"MapDeleteSymbol",
    		"MapSetStateSymbol",
    		"MapLayerQuickSelect",
    		"UnitSetIntentionPos",
    		"UnitSetState",
    		"UnitClientWantToCreateFireBreak",
    		"VehicleMoveState",
    		"SequenceGetExistingSequences",
    		"SequenceExistingSequences",
    		"SequenceNewSequence",
    		"SequenceGetSequence",
    		"SequenceSequence",
    		"SequenceUpdateSequence",
    		"SequenceSetSequenceActive",
    		"SequenceSequenceActive",
    		"SequenceExit"
    };

    /**
     * The values are listed in the same order as the constants are declared, from ServerWelcome to
     * SequenceExit. A constant that is left out still compiles, but looking it up returns the
     * empty string.
     */
    public final static int[] messageTypeValueArray = {
		ServerWelcome, 
		ServerClientRMIMessageReciever, 
		ServerLicenseInfo, 
		ServerReset, 
		ServerGetServerIDNr, 
		ServerServerIDNr,
		ServerConfigError,
		ServerTestConnection,
		GateIsSessionInitialised,
		GateSessionInitialised,
		GateManagerLogin,
		GatePlayerLogin,
		GateSelectPlayOrReplay,
		GatePlay,
		GateReplay,
		GateReplaySessionID,
		GateSessionID,
		GateSessionConfigFiles,
		GateRequestSessionData,
		GateRoles,
		GateUnits,
		GateFireTypes,
		GateObjectTypes,
		GateObjects,
		GateDisplayObjects,
		GateMapData,
		GateFireSimulationData,
		GateRoleIsOperational,
		GateEnterRole,
		GateEnterRoleOk,
		GateSendSessionData,
		GateSelectReplaySession,
		GateReplaySessionError,
		GateLogData,
		GateSymbolTypes,
		GateMailConfig,
		GateDiaryConfig,
		GateObserverLogin,
		GateOpenObserverWindow,
		GateEnterRoleError,
		GateSymbolRules,
		GateScenario,
		GateAnalysis,
		GateUnitInfoDisplays,
		GateManagerData,
		GateObserverData,
		GateModuleData,
		GateExitButtonPressed,
		GateEnterSessionInfo,
		GateSessionInfo,
		GateVehicles,
		SessionCreateSessionMgr,
		SessionStartButtonPressed,
		SessionPauseButtonPressed,
		SessionStopButtonPressed,
		SessionExitButtonPressed,
		SessionReady,
		SessionStart,
		SessionPause,
		SessionStop,
		SessionExit,
		SessionLogEvent,
		SessionSetTime,
		SessionSetWind,
		SessionTimeSync,
		SessionUIBaseOk,
		SessionCreateMapImage,
		SessionClientUIOk,
		SessionCreateReplayMgr,
		SessionPlayerReady,
		SessionObserverReady,
		SessionMessageSendQueueSize,
		SessionMessageRecieveQueueSize,
		SessionAddUnitCommandToQueue,
		SessionProcessUnitCommandFromQueue,
		MailSend,
		MailNrOfUnRead,
		MailRead,
		MailNew,
		DiaryInsert,
		DiaryNew,
		DiaryView,
		MapClientPutFire,
		MapClientPutObject,
		MapClientPutUnitPos,
		MapClientPutUnitIntention,
		MapUnitPos,
		MapUnitIntention,
		MapObject,
		MapFireSate,
		MapObservations,
		MapClientCreateSymbol,
		MapClientDeleteSymbol,
		MapClientSetStateSymbol,
		MapCreateSymbol,
		MapDeleteSymbol,
		MapSetStateSymbol,
		MapLayerQuickSelect,
		UnitSetIntentionPos,
		UnitSetState,
		UnitClientWantToCreateFireBreak,
		VehicleMoveState,
		SequenceGetExistingSequences,
		SequenceExistingSequences,
		SequenceNewSequence,
		SequenceGetSequence,
		SequenceSequence,
		SequenceUpdateSequence,
		SequenceSetSequenceActive,
		SequenceSequenceActive,
		SequenceExit
    };



    /**
     * Print the message.
     * @param message the message to be printed.
     * @param pw the stream to print the message on.
     */
    public static synchronized void printMessage(Message message, PrintStream pw) {
        // The method is static synchronized on MessageInfo, so two threads printing through it do
        // not interleave their blocks. Any exception, for example from a null message or a null
        // pw, goes to the catch, and lines already written stay on the stream, so output can stop
        // partway.
        try {
            pw.println("Message :");
            // The time field is turned into text with the usual string conversion, so its format
            // depends on the field's type.
            pw.println("Message : Time = " + message.time );
            // The numeric code is turned into its name by a linear scan. An unlisted code prints
            // an empty name rather than the number.
            pw.println("Message : MessageType = " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            pw.println("Message : SenderIDNr = " + message.senderIDNr);
            pw.println("Message : ReceiverIDNr = " + message.receiverIDNr);
            // Module value 0, or any value outside 1 to 30, prints an empty name here.
            pw.println("Message : ReceiverModule = " + MessageInfo.getReceiverModuleNameWithValue(message.receiverModuleIDNr));

            // ht is used without a null test. When it is null, the NullPointerException reaches
            // the catch after the header lines above have already been printed.
            Enumeration keys = message.ht.keys();
            while (keys.hasMoreElements()) {
                // Entries are printed in the order keys() returns them. The code does not sort
                // them, so the order need not match insertion order.
                Object key = keys.nextElement();
                Object val = message.ht.get(key);
                String k = key.toString();
                // Keys and values are turned into text with toString. A null key or value ends the
                // listing at that entry and goes to the catch.
                String v = val.toString();
                pw.println("Message : '" + k + "' = '" + v + "'");
            }
            // The closing "Message :" line separates this block from the next message printed on
            // the same stream.
            pw.println("Message :");
        }
        catch (Exception ex) {
            // The error report goes to System.out, not to pw, so it does not appear on the stream
            // that was being written.
            System.out.println("ec.message.MessageInfo.printMessage: Error:\n");
            ex.printStackTrace(System.out);
        }
    }
    /**
     * All lines of a message are built and passed to the logger. Only the MessageType line uses
     * FINE and the rest use FINEST, so a logger set to FINE records one line per message. The
     * string concatenation runs before each call even when the level is off.
     */
    public static synchronized void logMessage(Message message, Logger log, String txt) {
        try {
        	// Locking log as well as the class keeps this message's lines together against other
        	// code that synchronizes on the same Logger object. The locks are taken in the order
        	// class first, then logger.
        	synchronized(log) {
	            log.finest("Message :");
	            log.finest("Message : Time = " + message.time );
	            // txt goes between "Message : " and "MessageType". For example, txt "send" with
	            // type 212 logs "Message : send MessageType = GateRoles".
	            log.fine("Message : "+txt+" MessageType = " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
	            log.finest("Message : SenderIDNr = " + message.senderIDNr);
	            log.finest("Message : ReceiverIDNr = " + message.receiverIDNr);
	            log.finest("Message : ReceiverModule = " + MessageInfo.getReceiverModuleNameWithValue(message.receiverModuleIDNr));
	            // Unlike printMessage, a null ht is skipped here, so a message without a table
	            // still logs its header lines and the closing line.
	            if(message.ht != null) {
		            Enumeration keys = message.ht.keys();
		            while (keys.hasMoreElements()) {
		                Object key = keys.nextElement();
		                Object val = message.ht.get(key);
		                String k = key.toString();
		                String v = val.toString();
		                // Each entry of the table is logged at FINEST, in the order keys() returns
		                // them.
		                log.finest("Message : '" + k + "' = '" + v + "'");
		            }
	            }
	            // The closing line is inside the synchronized block, so it stays next to this
	            // message's entries for code that locks the same logger.
	            log.finest("Message :");
        	}
        }
        catch (Exception ex) {
            // Exceptions, such as one from a null message or a null Logger, are reported on
            // System.out. Leaving the synchronized block releases the logger lock either way.
            System.out.println("weldelor.global.net.message.MessageInfo.logMessage: Error:\n");
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Used to print all the messageIDnr.
     * @return a string containing all the values and names of the messages.
     */

    public static String getAllMessagesIDNumber(){

        // Each line has three parts: a hand-typed label, the constant's value, and the name found
        // by the lookup. A line such as ":ServerReset = 104 : ServerReset" therefore shows whether
        // the arrays agree with the constant. The Server block has no header line and starts the
        // string directly.
        String st =
            ":ServerWelcome = " + ServerWelcome + " : "+getMessageTypeNameWithValue(ServerWelcome)+"\n" +
            ":ServerClientRMIMessageReciever = " + ServerClientRMIMessageReciever + " : "+getMessageTypeNameWithValue(ServerClientRMIMessageReciever)+"\n" +
            ":ServerLicenseInfo = " + ServerLicenseInfo + " : "+getMessageTypeNameWithValue(ServerLicenseInfo)+"\n" +
            ":ServerReset = " + ServerReset + " : "+getMessageTypeNameWithValue(ServerReset)+"\n" +
            ":ServerGetServerIDNr = " + ServerGetServerIDNr + " : "+getMessageTypeNameWithValue(ServerGetServerIDNr)+"\n" +
            ":ServerServerIDNr = " + ServerServerIDNr + " : "+getMessageTypeNameWithValue(ServerServerIDNr)+"\n" +
            ":ServerConfigError = " + ServerConfigError + " : "+getMessageTypeNameWithValue(ServerConfigError)+"\n" +
            ":ServerTestConnection = " + ServerTestConnection + " : "+getMessageTypeNameWithValue(ServerTestConnection)+"\n" +
            "";
			// Each later block starts with "\n:<area>\n\n", which puts a blank line before and
			// after the area header.
			st +=
			"\n:Gate"+
			"\n\n"+
			":GateIsSessionInitialised = " + GateIsSessionInitialised + " : "+getMessageTypeNameWithValue(GateIsSessionInitialised)+"\n" +
			":GateSessionInitialised = " + GateSessionInitialised + " : "+getMessageTypeNameWithValue(GateSessionInitialised)+"\n" +
			":GateManagerLogin = " + GateManagerLogin + " : "+getMessageTypeNameWithValue(GateManagerLogin)+"\n" +
			":GatePlayerLogin = " + GatePlayerLogin + " : "+getMessageTypeNameWithValue(GatePlayerLogin)+"\n" +
			":GateSelectPlayOrReplay = " + GateSelectPlayOrReplay + " : "+getMessageTypeNameWithValue(GateSelectPlayOrReplay)+"\n" +
			":GatePlay = " + GatePlay + " : "+getMessageTypeNameWithValue(GatePlay)+"\n" +
			":GateReplay = " + GateReplay + " : "+getMessageTypeNameWithValue(GateReplay)+"\n" +
			":GateReplaySessionID = " + GateReplaySessionID + " : "+getMessageTypeNameWithValue(GateReplaySessionID)+"\n" +
			":GateSessionID = " + GateSessionID + " : "+getMessageTypeNameWithValue(GateSessionID)+"\n" +
			":GateSessionConfigFiles = " + GateSessionConfigFiles + " : "+getMessageTypeNameWithValue(GateSessionConfigFiles)+"\n" +
			":GateRequestSessionData = " + GateRequestSessionData + " : "+getMessageTypeNameWithValue(GateRequestSessionData)+"\n" +
			":GateRoles = " + GateRoles + " : "+getMessageTypeNameWithValue(GateRoles)+"\n" +
			":GateUnits = " + GateUnits + " : "+getMessageTypeNameWithValue(GateUnits)+"\n" +
			":GateFireTypes = " + GateFireTypes + " : "+getMessageTypeNameWithValue(GateFireTypes)+"\n" +
			":GateObjectTypes = " + GateObjectTypes + " : "+getMessageTypeNameWithValue(GateObjectTypes)+"\n" +
			":GateObjects = " + GateObjects + " : "+getMessageTypeNameWithValue(GateObjects)+"\n" +
			":GateDisplayObjects = " + GateDisplayObjects + " : "+getMessageTypeNameWithValue(GateDisplayObjects)+"\n" +
			":GateMapData = " + GateMapData + " : "+getMessageTypeNameWithValue(GateMapData)+"\n" +
			":GateFireSimulationData = " + GateFireSimulationData + " : "+getMessageTypeNameWithValue(GateFireSimulationData)+"\n" +
			":GateRoleIsOperational = " + GateRoleIsOperational + " : "+getMessageTypeNameWithValue(GateRoleIsOperational)+"\n" +
			":GateEnterRole = " + GateEnterRole + " : "+getMessageTypeNameWithValue(GateEnterRole)+"\n" +
			":GateEnterRoleOk = " + GateEnterRoleOk + " : "+getMessageTypeNameWithValue(GateEnterRoleOk)+"\n" +
			":GateSendSessionData = " + GateSendSessionData + " : "+getMessageTypeNameWithValue(GateSendSessionData)+"\n" +
			":GateSelectReplaySession = " + GateSelectReplaySession + " : "+getMessageTypeNameWithValue(GateSelectReplaySession)+"\n" +
			":GateReplaySessionError = " + GateReplaySessionError + " : "+getMessageTypeNameWithValue(GateReplaySessionError)+"\n" +
			":GateLogData = " + GateLogData + " : "+getMessageTypeNameWithValue(GateLogData)+"\n" +
			":GateSymbolTypes = " + GateSymbolTypes + " : "+getMessageTypeNameWithValue(GateSymbolTypes)+"\n" +
			":GateMailConfig = " + GateMailConfig + " : "+getMessageTypeNameWithValue(GateMailConfig)+"\n" +
			":GateDiaryConfig = " + GateDiaryConfig + " : "+getMessageTypeNameWithValue(GateDiaryConfig)+"\n" +
			":GateObserverLogin = " + GateObserverLogin + " : "+getMessageTypeNameWithValue(GateObserverLogin)+"\n" +
			":GateOpenObserverWindow = " + GateOpenObserverWindow + " : "+getMessageTypeNameWithValue(GateOpenObserverWindow)+"\n" +
			":GateEnterRoleError = " + GateEnterRoleError + " : "+getMessageTypeNameWithValue(GateEnterRoleError)+"\n" +
			":GateSymbolRules = " + GateSymbolRules + " : "+getMessageTypeNameWithValue(GateSymbolRules)+"\n" +
			":GateScenario = " + GateScenario + " : "+getMessageTypeNameWithValue(GateScenario)+"\n" +
			":GateAnalysis = " + GateAnalysis + " : "+getMessageTypeNameWithValue(GateAnalysis)+"\n" +
			":GateUnitInfoDisplays = " + GateUnitInfoDisplays + " : "+getMessageTypeNameWithValue(GateUnitInfoDisplays)+"\n" +
			":GateManagerData = " + GateManagerData + " : "+getMessageTypeNameWithValue(GateManagerData)+"\n" +
			":GateObserverData = " + GateObserverData + " : "+getMessageTypeNameWithValue(GateObserverData)+"\n" +
			":GateModuleData = " + GateModuleData + " : "+getMessageTypeNameWithValue(GateModuleData)+"\n" +
			":GateExitButtonPressed = " + GateExitButtonPressed + " : "+getMessageTypeNameWithValue(GateExitButtonPressed)+"\n" +
			":GateEnterSessionInfo = " + GateEnterSessionInfo + " : "+getMessageTypeNameWithValue(GateEnterSessionInfo)+"\n" +
			":GateSessionInfo = " + GateSessionInfo + " : "+getMessageTypeNameWithValue(GateSessionInfo)+"\n" +
			":GateVehicles = " + GateVehicles + " : "+getMessageTypeNameWithValue(GateVehicles)+"\n" +
			"";
        // Every line calls getMessageTypeNameWithValue again, and entries further down the arrays
        // need more comparisons, so the Session block and later blocks cost more per line than the
        // Server block.
        st +=
			"\n:Session"+
			"\n\n"+
			":SessionCreateSessionMgr = " + SessionCreateSessionMgr + " : "+getMessageTypeNameWithValue(SessionCreateSessionMgr)+"\n" +
			":SessionStartButtonPressed = " + SessionStartButtonPressed + " : "+getMessageTypeNameWithValue(SessionStartButtonPressed)+"\n" +
			":SessionPauseButtonPressed = " + SessionPauseButtonPressed + " : "+getMessageTypeNameWithValue(SessionPauseButtonPressed)+"\n" +
			":SessionStopButtonPressed = " + SessionStopButtonPressed + " : "+getMessageTypeNameWithValue(SessionStopButtonPressed)+"\n" +
			":SessionExitButtonPressed = " + SessionExitButtonPressed + " : "+getMessageTypeNameWithValue(SessionExitButtonPressed)+"\n" +
			":SessionReady = " + SessionReady + " : "+getMessageTypeNameWithValue(SessionReady)+"\n" +
			":SessionStart = " + SessionStart + " : "+getMessageTypeNameWithValue(SessionStart)+"\n" +
			":SessionPause = " + SessionPause + " : "+getMessageTypeNameWithValue(SessionPause)+"\n" +
			":SessionStop = " + SessionStop + " : "+getMessageTypeNameWithValue(SessionStop)+"\n" +
			":SessionExit = " + SessionExit + " : "+getMessageTypeNameWithValue(SessionExit)+"\n" +
			":essionLogEvent = " + SessionLogEvent + " : "+getMessageTypeNameWithValue(SessionLogEvent)+"\n" +
			":SessionSetTime = " + SessionSetTime + " : "+getMessageTypeNameWithValue(SessionSetTime)+"\n" +
			":SessionSetWind = " + SessionSetWind + " : "+getMessageTypeNameWithValue(SessionSetWind)+"\n" +
			":SessionTimeSync = " + SessionTimeSync + " : "+getMessageTypeNameWithValue(SessionTimeSync)+"\n" +
			":SessionUIBaseOk = " + SessionUIBaseOk + " : "+getMessageTypeNameWithValue(SessionUIBaseOk)+"\n" +
			":SessionCreateMapImage = " + SessionCreateMapImage + " : "+getMessageTypeNameWithValue(SessionCreateMapImage)+"\n" +
			":SessionClientUIOk = " + SessionClientUIOk + " : "+getMessageTypeNameWithValue(SessionClientUIOk)+"\n" +
			":SessionCreateReplayMgr = " + SessionCreateReplayMgr + " : "+getMessageTypeNameWithValue(SessionCreateReplayMgr)+"\n" +
			":SessionPlayerReady = " + SessionPlayerReady + " : "+getMessageTypeNameWithValue(SessionPlayerReady)+"\n" +
			":SessionObserverReady = " + SessionObserverReady + " : "+getMessageTypeNameWithValue(SessionObserverReady)+"\n" +
			":SessionMessageSendQueueSize = " + SessionMessageSendQueueSize + " : "+getMessageTypeNameWithValue(SessionMessageSendQueueSize)+"\n" +
			":SessionMessageRecieveQueueSize = " + SessionMessageRecieveQueueSize + " : "+getMessageTypeNameWithValue(SessionMessageRecieveQueueSize)+"\n" +
			":SessionAddUnitCommandToQueue = " + SessionAddUnitCommandToQueue + " : "+getMessageTypeNameWithValue(SessionAddUnitCommandToQueue)+"\n" +
			":SessionProcessUnitCommandFromQueue = " + SessionProcessUnitCommandFromQueue + " : "+getMessageTypeNameWithValue(SessionProcessUnitCommandFromQueue)+"\n" +
			"";
		// The Mail block is appended the same way, with its header and one line for each Mail code
		// from 501 to 504.
		st +=
		"\n:Mail"+
		"\n\n"+
		":MailSend = " + MailSend + " : "+getMessageTypeNameWithValue(MailSend)+"\n" +
		":MailNrOfUnRead = " + MailNrOfUnRead + " : "+getMessageTypeNameWithValue(MailNrOfUnRead)+"\n" +
		":MailRead = " + MailRead + " : "+getMessageTypeNameWithValue(MailRead)+"\n" +
		":MailNew = " + MailNew + " : "+getMessageTypeNameWithValue(MailNew)+"\n" +
		"";
		st +=
		"\n:Diary"+
		"\n\n"+
		":DiaryInsert = " + DiaryInsert + " : "+getMessageTypeNameWithValue(DiaryInsert)+"\n" +
		":DiaryNew = " + DiaryNew + " : "+getMessageTypeNameWithValue(DiaryNew)+"\n" +
		":DiaryView = " + DiaryView + " : "+getMessageTypeNameWithValue(DiaryView)+"\n" +
		"";
		// The Map block lists 701 to 716 in value order, which matches their order in both message
		// arrays.
		st +=
		"\n:Map"+
		"\n\n"+
		":MapClientPutFire = " + MapClientPutFire + " : "+getMessageTypeNameWithValue(MapClientPutFire)+"\n" +
		":MapClientPutObject = " + MapClientPutObject + " : "+getMessageTypeNameWithValue(MapClientPutObject)+"\n" +
		":MapClientPutUnitPos = " + MapClientPutUnitPos + " : "+getMessageTypeNameWithValue(MapClientPutUnitPos)+"\n" +
		":MapClientPutUnitIntention = " + MapClientPutUnitIntention + " : "+getMessageTypeNameWithValue(MapClientPutUnitIntention)+"\n" +
		":MapUnitPos = " + MapUnitPos + " : "+getMessageTypeNameWithValue(MapUnitPos)+"\n" +
		":MapUnitIntention = " + MapUnitIntention + " : "+getMessageTypeNameWithValue(MapUnitIntention)+"\n" +
		":MapObject = " + MapObject + " : "+getMessageTypeNameWithValue(MapObject)+"\n" +
		":MapFireSate = " + MapFireSate + " : "+getMessageTypeNameWithValue(MapFireSate)+"\n" +
		":MapObservations = " + MapObservations + " : "+getMessageTypeNameWithValue(MapObservations)+"\n" +
		":MapClientCreateSymbol = " + MapClientCreateSymbol + " : "+getMessageTypeNameWithValue(MapClientCreateSymbol)+"\n" +
		":MapClientDeleteSymbol = " + MapClientDeleteSymbol + " : "+getMessageTypeNameWithValue(MapClientDeleteSymbol)+"\n" +
		":MapClientSetStateSymbol = " + MapClientSetStateSymbol + " : "+getMessageTypeNameWithValue(MapClientSetStateSymbol)+"\n" +
		":MapCreateSymbol = " + MapCreateSymbol + " : "+getMessageTypeNameWithValue(MapCreateSymbol)+"\n" +
		":MapDeleteSymbol = " + MapDeleteSymbol + " : "+getMessageTypeNameWithValue(MapDeleteSymbol)+"\n" +
		":MapSetStateSymbol = " + MapSetStateSymbol + " : "+getMessageTypeNameWithValue(MapSetStateSymbol)+"\n" +
		":MapLayerQuickSelect = " + MapLayerQuickSelect + " : "+getMessageTypeNameWithValue(MapLayerQuickSelect)+"\n" +
		"";
		// The header text "Unit simulation" matches the block's Javadoc title and is not taken
		// from any constant.
		st +=
		"\n:Unit simulation"+
		"\n\n"+
		":UnitSetIntentionPos = " + UnitSetIntentionPos + " : "+getMessageTypeNameWithValue(UnitSetIntentionPos)+"\n" +
		":UnitSetState = " + UnitSetState + " : "+getMessageTypeNameWithValue(UnitSetState)+"\n" +
		":UnitClientWantToCreateFireBreak = " + UnitClientWantToCreateFireBreak + " : "+getMessageTypeNameWithValue(UnitClientWantToCreateFireBreak)+"\n" +
		":VehicleMoveState = " + VehicleMoveState + " : "+getMessageTypeNameWithValue(VehicleMoveState)+"\n" +
		"";
		// The Sequence block comes last, so the returned text ends with the SequenceExit line and
		// its trailing "\n".
		st +=
		"\n:Sequence"+
		"\n\n"+
		":SequenceGetExistingSequences = " + SequenceGetExistingSequences + " : "+getMessageTypeNameWithValue(SequenceGetExistingSequences)+"\n" +
		":SequenceExistingSequences = " + SequenceExistingSequences + " : "+getMessageTypeNameWithValue(SequenceExistingSequences)+"\n" +
		":SequenceNewSequence = " + SequenceNewSequence + " : "+getMessageTypeNameWithValue(SequenceNewSequence)+"\n" +
		":SequenceGetSequence = " + SequenceGetSequence + " : "+getMessageTypeNameWithValue(SequenceGetSequence)+"\n" +
		":SequenceSequence = " + SequenceSequence + " : "+getMessageTypeNameWithValue(SequenceSequence)+"\n" +
		":SequenceUpdateSequence = " + SequenceUpdateSequence + " : "+getMessageTypeNameWithValue(SequenceUpdateSequence)+"\n" +
		":SequenceSetSequenceActive = " + SequenceSetSequenceActive + " : "+getMessageTypeNameWithValue(SequenceSetSequenceActive)+"\n" +
		":equenceSequenceActive = " + SequenceSequenceActive + " : "+getMessageTypeNameWithValue(SequenceSequenceActive)+"\n" +
		":SequenceExit = " + SequenceExit + " : "+getMessageTypeNameWithValue(SequenceExit)+"\n" +
		"";

		// The result is built by repeated += on a String, so each block copies the text gathered
		// so far.
		return st;
	}
    
    
    /**
     * finalize runs the same two steps as close, given objects first and then created objects, so
     * an instance that is never closed still has both steps run if the collector finalizes it.
     */
    @Override
    protected void finalize() {
        // Given objects are released before created objects here, in the same order as in close.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * close and finalize call the same pair of methods in the same order, so a change to either
     * step affects both paths.
     */
    public void close() {
        // The first step in close, matching the first step in finalize.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    /**
     * This runs first in both close and finalize, so any release added here happens before
     * closeAllCreatedObjects.
     */
    private void closeAllGivenObjects() {
    }

    /**
     * This runs second in both close and finalize, after closeAllGivenObjects has returned.
     */
    private void closeAllCreatedObjects() {
    }
    
}
