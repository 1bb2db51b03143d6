package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Handles the Water part of an item in three forms: reading it from an XML configuration element,
 * writing it back as attribute text, and building or parsing the compact message string framed by
 * <O><T>...</T>.
 */
public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
    public boolean parseError = false;
    public String parseErrorSt = "";
    
  //****************************************************************************//  
    /**
     * 
     * @param waterData
     * @param nodeContainer
     * @param nodeContainerNameSt
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @param configCheck
     * @return 
     */
    public boolean configurationParse(
    						WaterData waterData, 
    						Element nodeContainer,
    						String nodeContainerNameSt,
    						boolean canMove, 
    						boolean isPerson,
    						boolean isPersonnel, 
    						boolean isStation, 
    						boolean isVehicle,
    						ConfigCheckInterface configCheck)
    {
    	systemObjects_Env.processTextInsertTextAddSystemState("Parse Water configuration\n\r");
        // Both error fields are reset on each call. Within one call parseErrorSt collects every
        // message, so several bad attributes are all reported together.
        parseError = false;
        parseErrorSt = "";
        
        String nodeNameSt = "Water";
        
		try 
		{
			NodeList nodeLST = nodeContainer.getElementsByTagName(nodeNameSt);
			
			// Without a Water element nothing in waterData is changed and the result is false.
			if(nodeLST.getLength() != 0)
			{
		        // getElementsByTagName searches all descendants, not only direct children. Only
		        // the first Water element found is used, and any others are ignored.
		        Element waterNode = (Element) nodeLST.item(0);
				
				String valueSt;	
				String errorSt = "";
				//-----------------------------
				
				valueSt = waterNode.getAttribute("Active");
				
				// On a DOM Element, getAttribute returns an empty string for a missing attribute,
				// so an absent Active ends in the error branch. Accepted values, in any case:
				// True/Yes/1 and False/No/0.
				if(valueSt != null && (valueSt.equalsIgnoreCase("True") || valueSt.equalsIgnoreCase("Yes") || valueSt.equalsIgnoreCase("1")))
		        {
					waterData.setActive(true);
		        }
				else if(valueSt != null && (valueSt.equalsIgnoreCase("False") || valueSt.equalsIgnoreCase("No") || valueSt.equalsIgnoreCase("0")))
		        {
					waterData.setActive(false);
		        }
				else
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'Active' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        Active = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					// Messages are appended, not replaced, so the caller sees every failing
					// attribute of this call.
					parseErrorSt = parseErrorSt + errorSt;
					
					// configCheck is optional; with null, errors are still recorded in parseError
					// and parseErrorSt.
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
		        //-----------------------------
				parseError = configurationParseBuySell(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseDrop(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseGive(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseLoad(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseMake(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseOutOfEffect(	waterData, 
															waterNode, 
															nodeContainerNameSt, 
															nodeNameSt, 
															canMove, 
															configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseTake(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("Amount");
				// A missing Amount yields an empty string, which Double.parseDouble rejects, so an
				// absent Amount counts as a parse error.
				try
		        {
					waterData.setAmount(Double.parseDouble(valueSt));
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'Amount' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        Amount = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
		            e.printStackTrace();
				}
				
				//-----------------------------
				if(isVehicle)
				{
					valueSt = waterNode.getAttribute("FireFightingCountDownAmount");
					try
					{
						waterData.setFireFightingCountDownAmount(Double.parseDouble(valueSt));
					}
					catch (Exception e)
					{
						parseError = true;
						
						errorSt = 	"Error while parsing attribute 'FireFightingCountDownAmount' for \r\n" + 
									nodeContainerNameSt + " ...\r\n" +
									"    <" + nodeNameSt + " ...\r\n" +
									"        FireFightingCountDownAmount = \"" + valueSt + "\"\r\n" +
									"Detected by weldelor.global.water.WaterMgr.configurationParse." +
									"\r\n\r\n";
						
						parseErrorSt = parseErrorSt + errorSt;
						
						if(configCheck != null)
						{
							configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}
				}
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("StorageName");
				// A missing StorageName arrives as an empty string and is passed on. The error
				// branch runs only if setIDName throws.
				try
		        {
					waterData.setIDName(valueSt);
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'StorageName' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        StorageName = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("StorageSize");
				try
		        {
					waterData.setStorageSize(Double.parseDouble(valueSt));
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'StorageSize' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        StorageSize = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
				
				//-----------------------------
				if(isVehicle)
				{
					valueSt = waterNode.getAttribute("StorageVehicle");
					if(valueSt != null && (valueSt.equalsIgnoreCase("True") || valueSt.equalsIgnoreCase("Yes") || valueSt.equalsIgnoreCase("1")))
					{
						waterData.setStorageVehicle(true);
					}
					else if(valueSt != null && (valueSt.equalsIgnoreCase("False") || valueSt.equalsIgnoreCase("No") || valueSt.equalsIgnoreCase("0")))
					{
						waterData.setStorageVehicle(false);
					}
					else
					{
						parseError = true;
						
						errorSt = 	"Error while parsing attribute 'StorageVehicle' for \r\n" + 
									nodeContainerNameSt + " ...\r\n" +
									"    <" + nodeNameSt + " ...\r\n" +
									"        StorageVehicle = \"" + valueSt + "\"\r\n" +
									"Detected by weldelor.global.water.WaterMgr.configurationParse." +
									"\r\n\r\n";
						
						parseErrorSt = parseErrorSt + errorSt;
						
						if(configCheck != null)
						{
							configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// This catch does not set parseError, so the return value reflects only the errors
			// recorded before the exception.
			systemObjects_Env.getTraceLog().finer("WaterMgr.configurationParseImages Error : unable to parse Images");
		}
        
        // True means at least one attribute, here or in a sub-parse, could not be parsed.
        return parseError;
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//    
    /**
     * 
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @return 
     */
    public String configurationCreate(	WaterData waterData, 
    					boolean canMove,
    					boolean isPerson, 
    					boolean isPersonnel, 
    					boolean isStation, 
    					boolean isVehicle)
    {
    	// Writes the Water attributes as text. Each value written here must be readable by
    	// configurationParse, e.g. Amount as "2.5" or "1.0E7", both accepted by
    	// Double.parseDouble.
    	StringBuilder configurationSB = new StringBuilder();
    	
    	configurationSB.append("  <Water\r\n");
    	
    	configurationSB.append("    Active = \"" + waterData.getActiveSt() + "\"\r\n");
    	configurationSB.append("    Amount = \"" + waterData.getAmount() + "\"\r\n");
    	
        //-------------------------------------
        configurationSB.append(configurationCreateBuySell(waterData, canMove));
        
        //-------------------------------------
        configurationSB.append(configurationCreateDrop(waterData, canMove));
                
        //-------------------------------------
        configurationSB.append("    FireFightingCountDownAmount = \"" + waterData.getFireFightingCountDownAmount() + "\"\r\n");
    	
    	//-------------------------------------
        configurationSB.append(configurationCreateGive(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateTake(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateLoad(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateMake(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateOutOfEffect(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append("    StorageName = \"" + waterData.getIDName() + "\"\r\n");
        configurationSB.append("    StorageSize = \"" + waterData.getStorageSize() + "\"\r\n");
        configurationSB.append("    StorageVehicle = \"" + waterData.getStorageVehicleSt() + "\"\r\n");
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateTake(waterData, canMove));
        
        return configurationSB.toString();
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * create the xml communication string for the given water global data
     * 
     * @param waterGlobalData
     * @return 
     */
    public String xmlComGlobal_CreateGlobalData(WaterGlobalData waterGlobalData)
    {
        StringBuilder comSBInput = new StringBuilder();
        
        // The type name in <T> and the element order must match what xmlComGlobal_ParseGlobalData
        // reads: LoadOnPosType first, then Price.
        comSBInput.append("<O><T>WaterGlobalData</T><WaterGlobalDataValue>");
        
        //----------------------------------- 
        comSBInput.append("<LoadOnPosType>");
        comSBInput.append(waterGlobalData.getLoadOnPosType());
        comSBInput.append("</LoadOnPosType>");
        
        //----------------------------------- 
        comSBInput.append("<Price>");
        comSBInput.append(waterGlobalData.getPrice());
        comSBInput.append("</Price>");
        
        comSBInput.append("</WaterGlobalDataValue></O>");
        
        return comSBInput.toString();
    }
    
  //****************************************************************************//
    /**
     * parse the xml communication string for the given water global data
     * 
     * @param xmlComSt
     * @param waterGlobalData
     * @param configCheck
     * @return 
     */
    public WaterGlobalData xmlComGlobal_ParseGlobalData(	String xmlComSt,
    								WaterGlobalData waterGlobalData, 
                                    ConfigCheckInterface configCheck)
    {
        // A fresh XMLParseReturnValue supplies the start position for the first search.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try
        {
            //-----------------------------
            if(waterGlobalData == null)
            {
                // With no target object supplied, a new one is created and returned.
                waterGlobalData = new WaterGlobalData();
            }
            
            //----------------------------------- 
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"LoadOnPosType", 
															13, 
															true, 
															"WaterMgr.xmlComParseGlobalData",
															configCheck);
            waterGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
            
            //----------------------------------- 
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(   
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos,
															"Price",            
															5,
															true,
															"WaterMgr.xmlComParseGlobalData",
															configCheck);
            waterGlobalData.setPrice(xmlParseReturnValue.valueDouble);
            
            //----------------------------------- 
            return waterGlobalData;
        }
        catch (Exception e)
        {
            return null;
        }
    }  
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * xmlComGlobalDataCreate
     * 
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @return 
     */
    public String xmlComGlobal_Create(WaterData waterData, 
    					boolean canMove,
    					boolean isPerson, 
    					boolean isPersonnel, 
    					boolean isStation, 
    					boolean isVehicle)
    {
    	StringBuilder comSB = new StringBuilder();
    	
    	// Fields are written in a fixed order because xmlComGlobal_Parse finds each one by
    	// searching forward from the end of the previous one.
    	comSB.append("<O><T>WaterData</T><WaterDataValue>");
    	
        comSB.append("<IDNr>");
        comSB.append(waterData.getIDNr());
        comSB.append("</IDNr>");
        
        comSB.append("<Active>");
        comSB.append(waterData.getActiveSt());
        comSB.append("</Active>");
        
        comSB.append("<Amount>");
        comSB.append(waterData.getAmount());
        comSB.append("</Amount>");
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_BuySell(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Drop(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append("<FireFightingCountDownAmount>");
        comSB.append(waterData.getFireFightingCountDownAmount());
        comSB.append("</FireFightingCountDownAmount>");
    	
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Give(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Load(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append("<LocationIDNr>");
        comSB.append(waterData.getLocationIDNr());
        comSB.append("</LocationIDNr>");
        
        //----------------------------------------------------------------------------
        comSB.append("<LocationType>");
        comSB.append(waterData.getLocationType());
        comSB.append("</LocationType>");
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Make(waterData, canMove));
	    
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_OutOfEffect(waterData, canMove));
			
        //----------------------------------------------------------------------------
        comSB.append("<StorageName>");
        comSB.append(waterData.getIDName());
        comSB.append("</StorageName>");
        
        comSB.append("<StorageSize>");
        comSB.append(waterData.getStorageSize());
        comSB.append("</StorageSize>");
        
        // This element is present only for movable items, and xmlComGlobal_Parse skips it under
        // the same condition.
        if(canMove) 
        {
        	comSB.append("<StorageVehicle>");
        	comSB.append(waterData.getStorageVehicleSt());
        	comSB.append("</StorageVehicle>");
        }
    	
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Take(waterData, canMove));
    	
        comSB.append("</WaterDataValue></O>");
    	
        return comSB.toString();
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * xmlparseinput
     * 
     * @param xmlComSt
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @param configCheck
     * @return 
     */
    public WaterData xmlComGlobal_Parse(													
    								String xmlComSt,
    								WaterData waterData, 
                                    boolean canMove,
                                    boolean isPerson, 
    								boolean isPersonnel, 
    								boolean isStation, 
    								boolean isVehicle,
                                    ConfigCheckInterface configCheck)
    {
    	// A fresh XMLParseReturnValue supplies the start position for the IDNr search.
    	XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try
        {
        	//-----------------------------
            if(waterData == null)
            {
            	// With no target object supplied, a new one is created, filled and returned.
            	waterData = new WaterData();
            }
            
        	//-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"IDNr",             
            													4,
            													true,
            													"WaterMgr.xmlComParse",
            													configCheck);
            waterData.setIDNr(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean( 
            												xmlComSt, 
            												xmlParseReturnValue.elementEndPos,
            												"Active",
            												6, 
            												true, 
            												"WaterMgr.xmlComParse", 
            												configCheck);
            waterData.setActive(xmlParseReturnValue.valueBoolean);
            // The position is reset to 0 after Active, so the Amount search starts again from the
            // beginning of the message. Every later field continues from Amount's end position.
            xmlParseReturnValue.elementEndPos = 0;
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(   
            												xmlComSt, 
            												xmlParseReturnValue.elementEndPos, 
            												"Amount",           
            												6,
            												true,
            												"WaterMgr.xmlComParse", 
            												configCheck);
            waterData.setAmount(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(  
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove,
            													configCheck);
        	
        	//-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop( 
            													xmlComSt,
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
        	//-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"FireFightingCountDownAmount",            
															27,
															true,
															"WaterMgr.xmlComParse", 
															configCheck);
            waterData.setFireFightingCountDownAmount(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give( 
																xmlComSt, 
																waterData, 
																xmlParseReturnValue.elementEndPos, 
																canMove, 
																configCheck);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"LocationIDNr",     
            													12, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            waterData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"LocationType",     
            													12, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            waterData.setLocationType(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);

            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(  
            														xmlComSt, 
            														waterData, 
            														xmlParseReturnValue.elementEndPos, 
            														canMove, 
            														configCheck);
            
            // -----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString( 
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"StorageName", 
															11, 
															true, 
															"BombMgr.xmlComParse", 
															configCheck);
            waterData.setIDName(xmlParseReturnValue.valueString);

            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos,
            													"StorageSize",      
            													11, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            waterData.setStorageSize(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            if(canMove) 
            {
            	xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(  
            												xmlComSt, 
                											xmlParseReturnValue.elementEndPos,
                											"StorageVehicle",
                											14, 
                											true, 
                											"WaterMgr.xmlComParse", 
                											configCheck);
            	waterData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
            return waterData;
        }
        catch (Exception e)
        {
            // On any exception the result is null. A waterData passed in by the caller may already
            // hold the fields set before the failure.
            return null;
        }
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    /**
     * Each insert method only sets its flag to true. Several presses before the flag is read
     * collapse into one event.
     */
    public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() {
        uiEvent_ButtonText_BuySell_To_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() {
        uiEvent_ButtonText_BuySell_To_StopPressed = true;
    }
    private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
    }
    private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
    }

    private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StartPressed() {
        uiEvent_ButtonText_Drop_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StopPressed() {
        uiEvent_ButtonText_Drop_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() {
        uiEvent_ButtonText_Give_From_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() {
        uiEvent_ButtonText_Give_From_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() {
        uiEvent_ButtonText_Load_To_RequestStartPressed = true;
    }
    private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() {
        uiEvent_ButtonText_Load_To_RequestStopPressed = true;
    }
    private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() {
        uiEvent_ButtonText_Load_To_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() {
        uiEvent_ButtonText_Load_To_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Make_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Make_StartPressed() {
        uiEvent_ButtonText_Make_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Make_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Make_StopPressed() {
        uiEvent_ButtonText_Make_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() {
        uiEvent_ButtonText_Give_To_RequestStartPressed = true;
    }
    private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() {
        uiEvent_ButtonText_Give_To_RequestStopPressed = true;
    }
    private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() {
        uiEvent_ButtonText_Give_To_StartPressed = true;
    }


  //****************************************************************************//
}
