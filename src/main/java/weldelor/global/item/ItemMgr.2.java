package weldelor.global.item;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.clientData.ClientData;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ItemMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface{
	
	/**
	 * Detaches this manager from both vehicle property names it handles. The timer property is not
	 * touched here.
	 */
	public void removeVehclePropertyChangeListener(VehicleData vehicleData){
		vehicleData.removePropertyChangeListener(
			VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING,
			this
			);
		
		vehicleData.removePropertyChangeListener(
			VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING,
			this
			);
		
	} // public void removeVehclePropertyChangeListener()
	
	/**
	 * The checks are independent ifs, so an event name matching none of them is ignored.
	 * Exceptions are caught here and never reach the object that fired the event.
	 */
	@Override public void propertyChange(PropertyChangeEvent evt){
		try{
			// Vehicle events are expected to come from a VehicleData source. Any other source
			// throws a ClassCastException, which is printed below.
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
				uiUpdate_VehicleMovingChanged((VehicleData)evt.getSource());
			} // if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
			
			// The timer event carries no vehicle, so it triggers only a general UI refresh.
			if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
				uiUpdate_TimeRunningChanged();
			} // if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
			
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData)evt.getSource());
			} // if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
			
		}catch(Exception e){
			e.printStackTrace();
		} // catch(Exception e){
	} // public void propertyChange
	
	
	/**
	 * Builds the global item record, e.g. a LoadOnPosType of 3 gives
	 * "<O><T>ItemGlobalData</T><ItemGlobalDataValue><LoadOnPosType>3</LoadOnPosType></ItemGlobalDataValue></O>".
	 * Values are appended as returned by the getter.
	 */
	public String xmlComGlobal_CreateGlobalData(
		ItemGlobalData itemGlobalData
	){
		
		StringBuilder xmlOut = new StringBuilder();
		
		xmlOut.append("<O>");
		xmlOut.append("<T>ItemGlobalData</T>");
		xmlOut.append("<ItemGlobalDataValue>");
		
		xmlOut.append("<LoadOnPosType>");
		xmlOut.append(itemGlobalData.getLoadOnPosType());
		xmlOut.append("</LoadOnPosType>");
		
		xmlOut.append("</ItemGlobalDataValue>");
		xmlOut.append("</O>");
		
		return xmlOut.toString();
	} // public String xmlComGlobal_CreateGlobalData()	


	public ItemGlobalData xmlComGlobal_ParseGlobalData(
			String xmlComSt, 
			ItemGlobalData itemGlobalData,
			ConfigCheckInterface configCheck
			){
		
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		// With no target object, a new ItemGlobalData is filled and returned.
		if(itemGlobalData == null){
			itemGlobalData = new ItemGlobalData();
		} // if(itemGlobalData == null){

		try{
			// The number after the tag name equals that name's length ("LoadOnPosType" has 13
			// characters, "IDNr" has 4). Keep the two in step when a tag is renamed.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
				xmlComSt, 
				xmlParseReturnValue.elementEndPos, 
				"LoadOnPosType", 
				13, 
				true, 
				"AidMgr.xmlComParseGlobalData",
				configCheck
				);
			itemGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
			
		}catch(Exception e){
			// Any parse failure returns null rather than a partly filled object. A caller-supplied
			// itemGlobalData may already have been modified by then.
			return null;
		} // catch(Exception e){
		
		return itemGlobalData;
	}// public ItemGlobalData xmlComGlobal_ParseGlobalData()
	
	
	/**
	 * Serializes one item: fixed fields, then the BuySell, Drop, Give and Load sections, then
	 * location, Make, OutOfEffect, storage and Take. xmlComGlobal_Parse reads them back in this
	 * same order.
	 */
	public String xmlComGlobal_Create(
		ItemData itemData,
		boolean canMove,
		boolean isPerson,
		boolean isPersonnel, 
		boolean isStation,		
		boolean isVehicle
		){
  
	  	StringBuilder out = new StringBuilder();
	    	
	  	out.append("<O>");
	  	out.append("<T>ItemData</T>");
	  	out.append("<ItemDataValue>");
	  	
	  	out.append("<IDNr>");
	  	out.append(itemData.getIDNr());
	  	out.append("</IDNr>");
  
	  	out.append("<Active>");
	  	out.append(itemData.getActiveSt());
	  	out.append("</Active>");

	  	out.append("<Amount>");
	  	out.append(itemData.getAmount());
	  	out.append("</Amount>");
	  	
	  	// Every section builder receives canMove, so its output may differ between movable and
	  	// fixed items.
	  	out.append(xmlComGlobal_Create_BuySell(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Drop(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Give(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Load(itemData, canMove));
	  	
	  	out.append("<LocationIDNr>");
	  	out.append(itemData.getLocationIDNr());
	  	out.append("</LocationIDNr>");
	  	
	  	out.append("<LocationType>");
	  	out.append(itemData.getLocationType());
	  	out.append("</LocationType>");

	  	out.append(xmlComGlobal_Create_Make(itemData, canMove));

	  	out.append(xmlComGlobal_Create_OutOfEffect(itemData, canMove));

	  	// The StorageName tag carries getIDName(), and the parser stores it back with setIDName().
	  	out.append("<StorageName>");
	  	out.append(itemData.getIDName());
	  	out.append("</StorageName>");

	  	out.append("<StorageSize>");
	  	out.append(itemData.getStorageSize());
	  	out.append("</StorageSize>");
	  	
	  	// StorageVehicle is written only for items that can move. The parser relies on the same
	  	// flag to decide whether to read it.
	  	if(canMove){

		  	out.append("<StorageVehicle>");
		  	out.append(itemData.getStorageVehicleSt());
		  	out.append("</StorageVehicle>");
		  	
	  	} // if(canMove){

	  	out.append(xmlComGlobal_Create_Take(itemData, canMove));

	  	out.append("</SupplyDataValue>");
	  	out.append("</O>");
	  		
	  	return out.toString();
		
	} // end public String xmlComGlobal_Create()
	
	
	 /**
	  * Fills itemData from xmlComSt field by field. The canMove flag must be the one used when the
	  * string was created.
	  */
	 public ItemData xmlComGlobal_Parse(
			 String xmlComSt, 
			 ItemData itemData,
			 boolean canMove,
			 boolean isPerson,
			 boolean isPersonnel, 
			 boolean isStation,
			 boolean isVehicle,
			 ConfigCheckInterface configCheck 
			 ){
		 		 
		 	XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
	     
		 	// With no target object, a new ItemData is filled and returned.
		 	if(itemData == null){
		 		itemData = new ItemData();
			} // if(itemData == null){
		 	
			try{
				// Each search starts at the end position of the previous field, so fields must be
				// read in exactly the order xmlComGlobal_Create writes them. Reordering either
				// method without the other makes later tags miss or pick up the wrong value.
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"IDNr", 
					4, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setIDNr(xmlParseReturnValue.valueInteger);

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"Active", 
					6, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setActive(xmlParseReturnValue.valueBoolean);
				

				// The position is reset to 0 here, so the Amount search starts at the beginning of
				// xmlComSt, not after Active.
				xmlParseReturnValue.elementEndPos = 0;
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
						xmlComSt,
						xmlParseReturnValue.elementEndPos,
						"Amount",
						6,
						true,
						"ItemMgr.xmlComParse",
						configCheck
						);
				itemData.setAmount(xmlParseReturnValue.valueDouble);
		 	
				

				// The section parsers take the current position and return the position after
				// their own section. The chain only works if each one is given the value returned
				// by the one before.
				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"LocationIDNr", 
					12, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setLocationIDNr(xmlParseReturnValue.valueInteger);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"LocationType", 
					12, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setLocationType(xmlParseReturnValue.valueInteger);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"StorageName", 
					11, 
					true, 
					"BombMgr.xmlComParse",
					configCheck
					);
				itemData.setIDName(xmlParseReturnValue.valueString);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
						xmlComSt,
						xmlParseReturnValue.elementEndPos,
						"StorageSize",
						11,
						true,
						"ItemMgr.xmlComParse",
						configCheck
						);
				itemData.setStorageSize(xmlParseReturnValue.valueDouble);
				
				// StorageVehicle is read only when canMove is true, matching the writer. Both
				// sides must use the same canMove value, or the remaining parsers start from a
				// different offset.
				if(canMove){

					xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(
						xmlComSt, 
						xmlParseReturnValue.elementEndPos, 
						"StorageVehicle", 
						14, 
						true, 
						"ItemMgr.xmlComParse",
						configCheck
						);
					itemData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
					
				} // if(canMove){
				
				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

			}catch(Exception e){
				// Any failure in any field returns null. A caller-supplied itemData may already
				// hold the fields read before the failure.
				return null;
			} // catch(Exception e){

			return itemData;
	  } // public ItemData xmlComGlobal_Parse()

	
	// dispatches incoming messages by message type id
	@Override public void parseMessage(ClientData clientData, Message message){
		// The ids come in pairs: the Player request is handled by an xmlComServer method and the
		// matching Sim message by an xmlComClient method. Ids not listed are ignored without
		// logging.
		try{
			if(message.messageTypeIDNr == 2417){
				xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2418){
				xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2409){
				xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2410){
				xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2429){
				xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2430){
				xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2421){
				xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2422){
				xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2401){
				xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2402){
				xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
			}
			
		} // try
		catch(Exception e){
			e.printStackTrace();
			// The log line names the message type, so a failure can be traced to the message that
			// caused it.
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
		} // catch(Exception e){
	} // public void parseMessage()
	
	
//	uiEvent start
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
	/**
	 * Each UI event is a single boolean flag. Pressing the same button twice before it is handled
	 * still records only one event, and nothing here clears the flag.
	 */
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed(){
		uiEvent_ButtonText_BuySell_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed(){

	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed(){
		uiEvent_ButtonText_BuySell_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed(){
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed(){
		uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed(){

	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed(){
		uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed(){	
	

	
	private boolean uiEvent_ButtonText_Drop_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StartPressed(){
		uiEvent_ButtonText_Drop_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Drop_StartPressed(){

	private boolean uiEvent_ButtonText_Drop_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StopPressed(){
		uiEvent_ButtonText_Drop_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Drop_StopPressed(){

	
	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed(){
		uiEvent_ButtonText_Give_From_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_From_StartPressed(){

	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed(){
		uiEvent_ButtonText_Give_From_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_From_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed(){
		uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed(){

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed(){
		uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed(){
	
	
	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed(){
		uiEvent_ButtonText_Load_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_StartPressed(){

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed(){
		uiEvent_ButtonText_Load_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_StopPressed(){

	
	private boolean uiEvent_ButtonText_Make_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StartPressed(){
		uiEvent_ButtonText_Make_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Make_StartPressed(){

	private boolean uiEvent_ButtonText_Make_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StopPressed(){
		uiEvent_ButtonText_Make_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Make_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed(){
		uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed(){

	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed(){
		uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed(){
	
	
	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed(){
		uiEvent_ButtonText_Give_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_StartPressed(){

	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){
		uiEvent_ButtonText_Give_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){
		uiEvent_ButtonText_BuySell_From_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){

	private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){
		uiEvent_ButtonText_BuySell_From_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){
	
	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){
		uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){

	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){
		uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){	
	
	
	/**
	 * This general stop flag is separate from the per-action Stop flags above.
	 */
	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed(){
	
		uiEvent_ButtonStopPressed = true;
		
	} // public void insertUIEventInQueue_ButtonStopPressed(){

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){
	
		uiEvent_ButtonText_Load_From_StartPressed = true;
		
	} // public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed(){
	
		uiEvent_ButtonText_Load_From_StopPressed = true;
		
	} // public void insertUIEventInQueue_ButtonText_Load_From_StopPressed(){

	
//	uiEvent end	

} // public class ItemMgr extends ItemBasicMgr{
