package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Shared handling of the Load attributes of an item type. It writes them as configuration text,
 * parses them from a DOM element into ItemBasicData, and resolves station IDNames into IDNrs.
 */
public class ItemBasicMgr
{
    
    /**
     * Both system objects must be set before any configuration method runs. They are dereferenced
     * without a null check.
     */
    protected Environment systemObjects_Env;
    protected SessionData systemObjects_SessionData;
    
    
    /**
     * Builds one line per Load attribute in the form four spaces, Name = "value", then CRLF. For
     * example, a LoadFrom distance of 2.5 gives `    LoadFrom_Distance = "2.5"` followed by \r\n.
     * The station lists are written only when canMove is true, and the parser reads them under the
     * same condition, so the two methods must change together. Station and vehicle lists are
     * turned back into IDName text through the session's storages, so those storages must already
     * hold the referenced entries.
     */
    protected String configurationCreateLoad( ItemBasicData itemBasicData, boolean canMove )
    {
    	StringBuilder builder = new StringBuilder();


	      // -----------------------------------------------------------------------------------------------------------
	      // - LOAD FROM
	      // -----------------------------------------------------------------------------------------------------------
	
	          // Control
	          builder.append( "    LoadFrom_Control = \""+itemBasicData.get_LoadFrom_ControlSt()+"\"" + "\r\n" );
	
	          // Distance
	          builder.append( "    LoadFrom_Distance = \""+itemBasicData.get_LoadFrom_Distance()+"\"" + "\r\n" );
	
	  		  // ScorePoints
			  builder.append("    LoadFrom_ScorePoints = \"" +itemBasicData.get_LoadFrom_ScorePoints() +"\""+ "\r\n" );
	          
	          // Speed
	          builder.append( "    LoadFrom_Speed = \""+itemBasicData.get_LoadFrom_SpeedAmountPerSecond()+"\"" + "\r\n" );
	
		      // Stations
	          if( canMove )
	          { builder.append( "    LoadFrom_ToStations = \"" + itemBasicData.get_LoadFrom_ToStationsIDNameArraySt( this.systemObjects_SessionData.getStationDataStorage() ) + "\"" +  "\r\n" ); }
	          
	
	          // Vehicles
	          builder.append( "    LoadFrom_ToVehicles = \"" + itemBasicData.get_LoadFrom_ToVehiclesIDNameArraySt( this.systemObjects_SessionData.getVehicleDataStorage() ) + "\"" + "\r\n" );       
	
	
	      // -----------------------------------------------------------------------------------------------------------
	      // - LOAD TO
	      // -----------------------------------------------------------------------------------------------------------
	
	    	  // Control
	          builder.append( "    LoadTo_Control = \""+itemBasicData.get_LoadTo_ControlSt()+"\"" + "\r\n" );
	
	          // Distance
	          builder.append( "    LoadTo_Distance = \""+itemBasicData.get_LoadTo_Distance()+"\"" + "\r\n" );
	
	          // Stations
	          if( canMove )
	          { builder.append( "    LoadTo_FromStations = \"" + itemBasicData.get_LoadTo_FromStationsIDNameArraySt( this.systemObjects_SessionData.getStationDataStorage() ) + "\"" +  "\r\n" ); }
	
	          // Vehicles
	          builder.append( "    LoadTo_FromVehicles = \"" + itemBasicData.get_LoadTo_FromVehiclesIDNameArraySt( this.systemObjects_SessionData.getVehicleDataStorage() ) + "\"" + "\r\n" );       
	
	  		  // ScorePoints
	          builder.append( "    LoadTo_ScorePoints = \"" + itemBasicData.get_LoadTo_ScorePoints() + "\"" + "\r\n" );
	          
	          // Speed
	          builder.append( "    LoadTo_Speed = \""+itemBasicData.get_LoadTo_SpeedAmountPerSecond()+"\"" + "\r\n" );
	
	          
	    return( builder.toString() );
    }

    
    
    /**
     * Parses the Load-attributes of a itemBasic. If successful some attributes  gets set at the 
     * itemBasicData.
     * 
     * 
     */
    public boolean configurationParseLoad
    (
             ItemBasicData          itemBasicData   ,   // Data-object to ini the parsed values    
             Element              element         ,   // The DOM-element    
             String               elementName     ,   // A name (ID) of the element for error messages   
             String               itemBasicTypeElementName, // The name of the element being parsed. Will be shown in error messages 
             boolean              canMove         ,   // True if the station attributes are parsed 
             ConfigCheckInterface configCheck         // Interface to check the configuration
    )
    {
            // This flag only ever changes from false to true. A single bad attribute therefore
            // makes the whole result an error, while the later attributes are still read.
            boolean parseError   = false;
            String  parseErrorSt = "";
            
            
            // Read Attributes

                // LoadFrom_Control
                String LoadFromControlSt = element.getAttribute( "LoadFrom_Control" );
                // A Control value counts as invalid when the setter rejects it. The message lists
                // the allowed values so the configuration can be corrected from the report alone.
                if( LoadFromControlSt == null || !itemBasicData.set_LoadFrom_Control( LoadFromControlSt ) )
                {
                           parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Control' for \r\n" +
                                     elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFromControl = \"" + LoadFromControlSt
                                     + "\"\r\nAllowed values are " + itemBasicData.get_LoadFrom_ControlAllowedValues()
                                     + "\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                           parseErrorSt = parseErrorSt + st;  
                           // configCheck is optional. When it is null, nothing is shown, and the
                           // returned flag is the only sign of the error.
                           if( configCheck != null )
                           { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_Distance
                String LoadFromDistanceSt = element.getAttribute( "LoadFrom_Distance" );
                // Any exception from parsing or from the setter is caught here, so a bad value
                // never stops the remaining attributes from being parsed. When the parse throws,
                // the setter is not called and the value already in itemBasicData stays.
                try{
                	// Distance is parsed as a float to match its setter. Score points and speed
                	// are parsed as double.
                	itemBasicData.set_LoadFrom_Distance( Float.parseFloat(LoadFromDistanceSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Distance' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_Distance = \"" + LoadFromDistanceSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_ScorePoints
                String loadFromScorePointsSt = element.getAttribute( "LoadFrom_ScorePoints" );
                try{
                    itemBasicData.set_LoadFrom_ScorePoints( Double.parseDouble(loadFromScorePointsSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ScorePoints' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ScorePoints = \"" + loadFromScorePointsSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_Speed
                String loadFromSpeedSt = element.getAttribute( "LoadFrom_Speed" );
                try{
                    itemBasicData.set_LoadFrom_SpeedAmountPerSecond( Double.parseDouble(loadFromSpeedSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Speed' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_Speed = \"" + loadFromSpeedSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }                

                // Station lists are read only for items that can move, matching
                // configurationCreateLoad. When canMove is false, any station attribute in the
                // element is ignored.
                if( canMove )
                {
                    // LoadFrom_ToStations
                    String LoadFromStationsSt = element.getAttribute( "LoadFrom_ToStations" );
                    try{
                    	itemBasicData.set_LoadFrom_ToStationsSt( LoadFromStationsSt );
                    }catch( Exception e ){
                        parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ToStations' for \r\n" +
                                elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ToStations = \"" + LoadFromStationsSt
                                + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                      parseErrorSt = parseErrorSt + st;  
                      if( configCheck != null )
                      { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                    }                
                }

                // LoadFrom_ToVehicles
                String LoadFromVehiclesSt = element.getAttribute( "LoadFrom_ToVehicles" );
                try{
                    itemBasicData.set_LoadFrom_ToVehiclesSt( LoadFromVehiclesSt );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ToVehicles' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ToVehicles = \"" + LoadFromVehiclesSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }
                
                // LoadTo_Control
                String LoadToControlSt = element.getAttribute( "LoadTo_Control" );
                // Same rule as LoadFrom_Control: a value rejected by the setter is an error,
                // reported with the allowed values.
                if( LoadToControlSt == null || !itemBasicData.set_LoadTo_Control( LoadToControlSt ) )
                {
                           parseError = true; String st = ("Error while parsing attribute 'LoadTo_Control' for \r\n" +
                                     elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Control = \"" + LoadToControlSt
                                     + "\"\r\nAllowed values are " + itemBasicData.get_LoadTo_ControlAllowedValues()
                                     + "\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                           parseErrorSt = parseErrorSt + st;  
                           if( configCheck != null )
                           { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadTo_Distance
                String LoadToDistanceSt = element.getAttribute( "LoadTo_Distance" );
                try{
                	itemBasicData.set_LoadTo_Distance( Float.parseFloat(LoadToDistanceSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_Distance' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Distance = \"" + LoadToDistanceSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // Mirrors the LoadFrom station handling and is read only when canMove is true.
                if( canMove )
                {
                    // loadToStationsSt
                    String loadToStationsSt  = element.getAttribute( "LoadTo_FromStations" );
                    try{
                    	itemBasicData.set_LoadTo_FromStationsSt( loadToStationsSt );
                    }catch( Exception e ){
                        parseError = true; String st = ("Error while parsing attribute 'LoadTo_FromStations' for \r\n" +
                        elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_FromStations = \"" + loadToStationsSt
                                   + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                     parseErrorSt = parseErrorSt + st;  
                    if( configCheck != null )
                     { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }  
                    }
                }
                
                // loadToVehiclesSt
                String loadToVehiclesSt = element.getAttribute( "LoadTo_FromVehicles" );
                try{
                	itemBasicData.set_LoadTo_FromVehiclesSt( loadToVehiclesSt );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_FromVehicles' for \r\n" +
                    elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_FromVehicles = \"" + loadToVehiclesSt
                               + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                 parseErrorSt = parseErrorSt + st;  
                if( configCheck != null )
                 { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }  
                }
                
                // LoadTo_ScorePoints
                String loadToScorePointsSt = element.getAttribute( "LoadTo_ScorePoints" );
                try{
                    itemBasicData.set_LoadTo_ScorePoints( Double.parseDouble(loadToScorePointsSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_ScorePoints' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_ScorePoints = \"" + loadToScorePointsSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadTo_Speed
                String loadToSpeedSt = element.getAttribute( "LoadTo_Speed" );
                try{
                    itemBasicData.set_LoadTo_SpeedAmountPerSecond( Double.parseDouble(loadToSpeedSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_Speed' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Speed = \"" + loadToSpeedSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                
      // Returns true when at least one attribute failed, not when parsing succeeded. Callers must
      // treat true as an error.
      return( parseError );
    }

    
    public void configurationInitLoadToBuildings( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToBuildingsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_BuildingsSt(),  "," );
        Vector<Integer> buildingIDNrVector = new Vector<Integer>();
        Collections.sort( buildingIDNrVector );         
        int[] buildingIDNrArray = new int[ buildingIDNrVector.size() ];
        for( int i=0; i<buildingIDNrVector.size(); i++ )
        { buildingIDNrArray[i] = buildingIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromBuildings( buildingIDNrArray ); 

        for( int i=0; i<loadToBuildingsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToBuildingsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromBuildings' "+"\r\n"+
                    "Can not found Building with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromBuildings = \"" + itemBasicData.get_LoadTo_BuildingsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
    
    
    public void configurationInitLoadToPersons( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToPersonsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromPersonsSt(),  "," );
        Vector<Integer> personIDNrVector = new Vector<Integer>();
        Collections.sort( personIDNrVector );         
        int[] personIDNrArray = new int[ personIDNrVector.size() ];
        for( int i=0; i<personIDNrVector.size(); i++ ){ personIDNrArray[i] = personIDNrVector.elementAt( i ); }            
        itemBasicData.set_LoadTo_FromPersons( personIDNrArray ); 

        for( int i=0; i<loadToPersonsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToPersonsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromPersons' "+"\r\n"+
                    "Can not found Person with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromPersons = \"" + itemBasicData.get_LoadTo_FromPersonsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
    
    
    public void configurationInitLoadToPersonnels( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToPersonnelsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromPersonnelsSt(),  "," );
        Vector<Integer> personnelIDNrVector = new Vector<Integer>();
        Collections.sort( personnelIDNrVector );         
        int[] personnelIDNrArray = new int[ personnelIDNrVector.size() ];
        for( int i=0; i<personnelIDNrVector.size(); i++ )
        { personnelIDNrArray[i] = personnelIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromPersonnels( personnelIDNrArray ); 

        for( int i=0; i<loadToPersonnelsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToPersonnelsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromPersonnels' "+"\r\n"+
                    "Can not found Personnel with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromPersonnels = \"" + itemBasicData.get_LoadTo_FromPersonnelsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
  
    
    /**
     * Turns the comma-separated LoadTo_FromStations IDNames into a sorted array of station IDNrs.
     * Each name that cannot be found produces one error message. The method returns nothing, so
     * unresolved names are visible only through configCheck.
     */
    public void configurationInitLoadToStations( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToStationsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromStationsSt(),  "," );
        Vector<Integer> stationIDNrVector = new Vector<Integer>();

        // Resolved IDNames are removed; the ones left over are reported as not found
        for( int i=0; i<loadToStationsVector.size(); i++ )
        { int stationIDNr = this.systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName( (String)loadToStationsVector.elementAt( i ) );  
          // An IDNr of -1 or lower counts as not found, and such a name stays in the vector to be
          // reported. Removing element i shifts the later elements down by one, so i-- makes the
          // loop look at index i again. Without it, the name right after every resolved one would
          // be skipped and wrongly reported as missing. For example, with "A,B,X" where A and B
          // resolve, both IDNrs are collected and only "X" is left.
          if( stationIDNr > -1 )
          { stationIDNrVector.add( stationIDNr ); loadToStationsVector.remove( i ); i--; }
        }  
        
        // Sorting makes the stored array ordered by IDNr, whatever order the names had in the
        // attribute. For example, names resolving to 7 and 2 give [2, 7]. Duplicate names are kept
        // as duplicate IDNrs.
        Collections.sort( stationIDNrVector );         
        
        // The array is stored even when some names failed, so only the resolved stations take
        // effect. If no name resolves, the stored array is empty.
        int[] stationIDNrArray = new int[ stationIDNrVector.size() ];
        for( int i=0; i<stationIDNrVector.size(); i++ )
        { stationIDNrArray[i] = stationIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromStations( stationIDNrArray ); 

        // Only names still in the vector reach this loop, which means only names that were not
        // resolved. Each one gets its own message, and every message quotes the full attribute
        // text for context.
        for( int i=0; i<loadToStationsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToStationsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromStations' "+"\r\n"+
                    "Can not found Station with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromStations = \"" + itemBasicData.get_LoadTo_FromStationsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
    
    

}
