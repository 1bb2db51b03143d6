/*
 * Keeps the licence state of a fixed list of program modules as ModuleInfo entries and offers
 * lookups by name or by array slot. createModuleInfos reads each module's licensed flag and expiry
 * check from the ModuleData given to setModuleData, and its date string from an Sla. It rebuilds
 * the Vector, then calls createModuleInfoArray to copy it into the array that the getters search.
 * Only the Vector is serialized; the loggers, moduleData and the array are transient, so after
 * deserialization initLoggers, setModuleData and createModuleInfoArray must run again before
 * lookups. close and closeAllMembers empty the Vector and null it, after which size, initLoggers
 * and createModuleInfos throw NullPointerException.
 */
package weldelor.tools.module;

import weldelor.tools.license.Sla;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

//#############################################################################

public class ModuleInfoStorage implements Serializable
{

    // ##################################################################

    private transient Logger infoLog;

    /**
     * Receives every warning this class writes. It is null after deserialization until initLoggers
     * runs, and again after close, so any path that reaches errorLog.warning at those times throws
     * NullPointerException instead of logging.
     */
    private transient Logger errorLog;

    /**
     * Sets this object's two loggers and then calls initLoggers on each stored entry, so one call
     * reaches the whole list. The Vector must be non-null, which fails after close. Each element
     * must be a ModuleInfo: any other type throws ClassCastException, and a null element throws
     * NullPointerException.
     */
    public void initLoggers()
    {
        // Logger.getLogger hands back the same logger object for the same name, so calling
        // initLoggers again does not create new loggers; it only points the fields at the shared
        // ones.
        infoLog = Logger.getLogger( "InfoLog" );
        errorLog = Logger.getLogger( "ErrorLog" );

        // When called from the constructor the Vector is still the empty one from its field
        // initializer, so the loop does nothing. It only does work on later calls, for example
        // after deserialization has restored a filled Vector.
        for (int i=0;i<moduleInfoVector.size();i++)
        {
            ((ModuleInfo)(moduleInfoVector.elementAt(i))).initLoggers();
        }
    }

    // ##################################################################

    private transient ModuleData moduleData = null;

    /**
     * Must be called before createModuleInfos, which reads moduleData's per-module licensed flags
     * and isLicenceExpired. The field is transient, so after deserialization it is null again and
     * must be set anew. Only the reference is stored, so later changes to the caller's object are
     * seen here.
     */
    public void setModuleData(ModuleData moduleData)
    {
        this.moduleData = moduleData;
    }

    /**
     * Returns null until setModuleData has been called on this instance, including after
     * deserialization.
     */
    public ModuleData getModuleData()
    {
        return moduleData;
    }

    // ##################################################################

    public Vector moduleInfoVector = new Vector();


 /**
  * Lookup table that getIDNr, getModuleInfoWithName and getModuleInfoWithIDNr search.
  * createModuleInfoArray sizes it by the highest ID number plus one but fills it by position in
  * the Vector. It is null until that method runs, after deserialization, and after close.
  */
 private transient ModuleInfo[] moduleInfoArray;

    //--------------------------------------------------------
    // Konstruktor

    public ModuleInfoStorage()
    {
       // Java deserialization does not run this constructor for a Serializable class whose
       // superclass is Object, so a deserialized instance arrives with null loggers and must have
       // initLoggers called explicitly.
       initLoggers();
    }

    //--------------------------------------------------------
    // Methode, um Objekt zu beenden

    @Override
    protected void finalize()
    {
        // Referenz auf die Objektvariablen und alle abhängigen Objekten löschen

        // alte Objekte schließen
        closeAllGivenObjects();

        // neue Objekte schließen
        closeAllCreatedObjects();
    }

    // ##################################################################

    public void close()
    {
        // alte Objekte schließen
        closeAllGivenObjects();

        // neue Objekte schließen
        closeAllCreatedObjects();
    }

    // ##################################################################

    public void closeAllMembers()
    {
        // alle Objektmitglieder dieser Klasse schließen
        closeAllMembersInThisStorage();

        // Must follow closeAllMembersInThisStorage, not precede it. close nulls the Vector, so
        // calling it first would leave no entries for the per-entry close calls. In this order
        // each entry is closed, then the now-empty Vector, loggers and array are released.
        close();
    }

    // ##################################################################

    private void closeAllGivenObjects()
    {

    }

    //---------------------------------------------------------------
    // Methode zum Schließen aller Objekte, die in dieser Klasse erstellt wurden

    private void closeAllCreatedObjects()
    {
        // Used by close and finalize, so it can run twice on one object, for example once from
        // close and later from finalize.
        try
        {
            // After a first run the Vector is null, so a second run skips the loop and only
            // re-nulls the loggers and array.
            if( moduleInfoVector != null )
            {
                // Entries are removed without calling their close method. closeAllMembers is the
                // path that closes each entry before this runs.
                while ( moduleInfoVector.size() > 0 )
                {
                    ModuleInfo moduleInfo =
                            (ModuleInfo) moduleInfoVector.firstElement();

                    // A null entry is only logged; it is still removed by the next step, so the
                    // loop always ends once the Vector is empty.
                    if ( moduleInfo == null )
                    {
                        errorLog.warning("Error");
                    }
                    // Removing index 0 shifts the rest down, so each pass sees the next entry at
                    // the front. For a Vector of 43 entries the loop runs exactly 43 times.
                    moduleInfoVector.removeElementAt( 0 );
                }
                // From here on size, initLoggers and createModuleInfos hit a null Vector, so the
                // object is not usable again.
                moduleInfoVector = null;
            }
        }
        catch( Exception e )
        {
            // If the loggers were never initialised, for example on a deserialized instance,
            // errorLog is null here and this line throws NullPointerException out of the method.
            errorLog.warning("Error");
        }

        // The loggers are cleared only after the Vector has been handled, because the warnings
        // above still need errorLog.
        errorLog = null;
        infoLog = null;

        // After this, the three lookup methods throw NullPointerException and getModuleInfoArray
        // returns null until createModuleInfoArray is called again, which itself needs a non-null
        // Vector.
        moduleInfoArray = null;
    }

    //---------------------------------------------------------------
    // Methode zum Schließen aller Objektvariablen, die in dieser Klasse definiert sind

    private void closeAllMembersInThisStorage()
    {

         // Unlike closeAllCreatedObjects, this leaves the Vector empty but non-null, keeps the
         // loggers, and leaves the array untouched, so the array still references the closed
         // entries until close runs.
         try
        {
            if( moduleInfoVector != null )
            {
                // Each pass closes the entry at index 0 and then removes it. If an entry's close
                // throws, the loop ends with that entry and everything after it still in the
                // Vector. The close call that follows in closeAllMembers then removes those
                // without closing them.
                while ( moduleInfoVector.size() > 0 )
                {
                    ModuleInfo moduleInfo =
                            (ModuleInfo) moduleInfoVector.firstElement();

                    if ( moduleInfo != null )
                    {
                        // Only non-null entries are closed; a null element would otherwise throw
                        // NullPointerException and stop the loop for the rest.
                        moduleInfo.close();
                    }
                    else
                    {
                        errorLog.warning("Error");
                    }
                    // Removal comes after close, so an entry whose close throws stays in the
                    // Vector and is not lost from view before the catch logs it.
                    moduleInfoVector.removeElementAt( 0 );
                }
            }
        }
        catch( Exception e )
        {
            // Any failure in the loop is reduced to a warning, and the method returns normally to
            // closeAllMembers.
            errorLog.warning("Error");
        }
    }

    // ##################################################################

    private void parseVectorContainingModuleInfoHashtables( Vector vector )
    {
        // Turns each element of the given Vector into a new entry. Every element must be a
        // Hashtable, or the cast throws ClassCastException. An empty Vector adds nothing. Entries
        // are appended after whatever is already stored, with no duplicate check, and the lookup
        // array is not rebuilt here.
        for( int i = 0; i < vector.size(); i ++ )
        {
            ModuleInfo moduleInfo = new ModuleInfo();

            // setModuleInfo receives the Hashtable reference as it is, so the entry's fields come
            // from its contents.
            moduleInfo.setModuleInfo( (Hashtable)(vector.elementAt(i) ) );

            // Because createModuleInfoArray is not called, the new entries are visible to size and
            // the Vector but not to the three lookup methods until the array is rebuilt.
            moduleInfoVector.addElement( moduleInfo );
        }
    }

    // ##################################################################

    public void createModuleInfos( Sla serverLicenseApproval )
    {
        // Rebuilds the full list of 43 modules in a fixed order and then the lookup array.
        // Preconditions: setModuleData has been called, serverLicenseApproval is non-null, and the
        // loggers are initialised. Any exception, such as NullPointerException when moduleData is
        // null, is caught below. The method then returns normally with the Vector possibly only
        // partly filled.
        try
        {
            ModuleInfo moduleInfo;

            // The Vector is cleared first, so repeated calls replace the list instead of appending
            // a second set of 43 entries.
            moduleInfoVector.removeAllElements();

            // Each module follows the same steps: a fresh entry, its name and ID number, expired
            // preset to true, both usage flags from the licensed field, and the date string from
            // the Sla. Only for a licensed module is expiry then recomputed, and if it has
            // expired, new sessions are switched off.
            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Aid" );
            moduleInfo.setIDNr( 0 );
            // The preset to true is only overwritten for licensed modules. An unlicensed module
            // therefore ends with expired true and both usage flags false.
            moduleInfo.setIsLicenceExpired( true );
            // The same licensed flag feeds both the new-session flag and the analysis flag, so at
            // this point the two are always equal.
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleAidLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleAidLicensed );
            // The date string is fetched for every module, licensed or not, so unlicensed entries
            // still carry whatever the Sla holds under this key.
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleAidExperienceDate" ) );
            // Testing the new-session flag here is the same as testing the licensed flag, since it
            // was set from it two lines above.
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                // For a licensed module the preset true is replaced by the real result for this
                // key from moduleData.
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleAidExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    // Only the new-session flag is cleared. For example, a licensed but expired
                    // module ends with expired true, new session false and analysis true. A
                    // licensed and current module ends with expired false and both flags true.
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // First entry added, so it sits at Vector position 0 and later at array slot 0,
            // matching its ID number 0.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Aim" );
            moduleInfo.setIDNr( 1 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleAimLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleAimLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleAimExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleAimExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Position 1, matching ID number 1. Ammunition, Bomb and Building follow at positions
            // 2 to 4, also matching their ID numbers.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Ammunition" );
            moduleInfo.setIDNr( 2 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleAmmunitionLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleAmmunitionLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleAmmunitionExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleAmmunitionExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Bomb" );
            moduleInfo.setIDNr( 3 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleBombLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleBombLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleBombExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleBombExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Building" );
            moduleInfo.setIDNr( 4 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleBuildingLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleBuildingLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleBuildingExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleBuildingExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            // CloudServer is added at position 5 but given ID number 0, the same as Aid.
            // getModuleInfoWithIDNr(5) returns this entry, and getIDNr("CloudServer") returns 0.
            moduleInfo.setIDName( "CloudServer" );
            moduleInfo.setIDNr( 0 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleCloudServerLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleCloudServerLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleCloudServerExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleCloudServerExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Dyrk" );
            moduleInfo.setIDNr( 7 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleDyrkLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleDyrkLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleDyrkExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleDyrkExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Dyrk sits at position 6 with ID number 7. From here on, position and ID number
            // differ, so slot lookups and ID numbers no longer line up.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Equipment" );
            moduleInfo.setIDNr( 8 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleEquipmentLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleEquipmentLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleEquipmentExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleEquipmentExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "FireBreak" );
            moduleInfo.setIDNr( 9 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleFireBreakLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleFireBreakLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleFireBreakExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleFireBreakExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "FireSpreadField" );
            moduleInfo.setIDNr( 10 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleFireSpreadFieldLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleFireSpreadFieldLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleFireSpreadFieldExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleFireSpreadFieldExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // FireSpreadField sits at position 9 with ID number 10; Item, added later at position
            // 14, carries the same ID number 10.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Fuel" );
            moduleInfo.setIDNr( 11 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleFuelLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleFuelLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleFuelExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleFuelExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "GameStep" );
            moduleInfo.setIDNr( 12 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleGameStepLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleGameStepLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleGameStepExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleGameStepExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "GameTI" );
            // GameTI gets ID number 20, as do MapObjects, MapSymbols, Missile, OSM, OSM2, XPlane
            // and Unit. getIDNr returns 20 for each of those names.
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleGameTILicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleGameTILicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleGameTIExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleGameTIExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // GameTI sits at position 12 even though its ID number is 20, so
            // getModuleInfoWithIDNr(12) returns it.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Hexagon" );
            moduleInfo.setIDNr( 14 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleHexagonLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleHexagonLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleHexagonExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleHexagonExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Item" );
            moduleInfo.setIDNr( 10 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleItemLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleItemLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleItemExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleItemExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "LogisticsFuel" );
            moduleInfo.setIDNr( 16 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleLogisticsFuelLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleLogisticsFuelLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleLogisticsFuelExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleLogisticsFuelExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // LogisticsFuel sits at position 15 with ID number 16; LogisticsWater follows at 16
            // with 17 and MapLayers at 17 with 18.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "LogisticsWater" );
            moduleInfo.setIDNr( 17 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleLogisticsWaterLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleLogisticsWaterLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleLogisticsWaterExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleLogisticsWaterExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "MapLayers" );
            moduleInfo.setIDNr( 18 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleMapLayersLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleMapLayersLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleMapLayersExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleMapLayersExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "MapObjects" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleMapObjectsLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleMapObjectsLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleMapObjectsExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleMapObjectsExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "MapSymbols" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleMapSymbolsLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleMapSymbolsLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleMapSymbolsExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleMapSymbolsExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // MapSymbols sits at position 19 with ID number 20; its neighbours MapObjects at 18
            // and Missile at 20 carry the same number.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Missile" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleMissileLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleMissileLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleMissileExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleMissileExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "OSM" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleOSMLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleOSMLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleOSMExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleOSMExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "OSM2" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleOSM2Licensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleOSM2Licensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleOSM2ExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleOSM2ExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "XPlane" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleXPlaneLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleXPlaneLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleXPlaneExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleXPlaneExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Money" );
            moduleInfo.setIDNr( 22 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleMoneyLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleMoneyLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleMoneyExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleMoneyExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Money sits at position 24 with ID number 22; People and Personnel follow at
            // positions 25 and 26, which match their ID numbers 25 and 26.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "People" );
            moduleInfo.setIDNr( 25 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.modulePeopleLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.modulePeopleLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModulePeopleExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModulePeopleExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Personnel" );
            moduleInfo.setIDNr( 26 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.modulePersonnelLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.modulePersonnelLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModulePersonnelExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModulePersonnelExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Power" );
            moduleInfo.setIDNr( 27 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.modulePowerLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.modulePowerLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModulePowerExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModulePowerExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "RescueService" );
            moduleInfo.setIDNr( 29 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleRescueServiceLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleRescueServiceLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleRescueServiceExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleRescueServiceExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Resource" );
            moduleInfo.setIDNr( 30 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleResourceLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleResourceLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleResourceExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleResourceExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Resource sits at position 29 with ID number 30. From here the remaining entries keep
            // a gap between position and ID number that grows to 5 by the last entry.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Sabotage" );
            moduleInfo.setIDNr( 32 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleSabotageLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleSabotageLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleSabotageExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleSabotageExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Sandbag" );
            moduleInfo.setIDNr( 33 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleSandbagLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleSandbagLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleSandbagExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleSandbagExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "SSP" );
            moduleInfo.setIDNr( 35 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleSSPLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleSSPLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleSSPExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleSSPExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Store" );
            moduleInfo.setIDNr( 37 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleStoreLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleStoreLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleStoreExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleStoreExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Supply" );
            moduleInfo.setIDNr( 38 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleSupplyLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleSupplyLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleSupplyExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleSupplyExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Tracer" );
            moduleInfo.setIDNr( 39 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleTracerLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleTracerLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleTracerExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleTracerExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Transport" );
            moduleInfo.setIDNr( 40 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleTransportLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleTransportLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleTransportExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleTransportExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "UAV" );
            moduleInfo.setIDNr( 41 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleUAVLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleUAVLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleUAVExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleUAVExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Unit" );
            moduleInfo.setIDNr( 20 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleUnitLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleUnitLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleUnitExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleUnitExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Unit, at position 38, again carries ID number 20, sharing it with the eight entries
            // noted above.
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "UnitCommandDelay" );
            moduleInfo.setIDNr( 43 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleUnitCommandDelayLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleUnitCommandDelayLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleUnitCommandDelayExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleUnitCommandDelayExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Vehicle" );
            moduleInfo.setIDNr( 44 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleVehicleLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleVehicleLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleVehicleExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleVehicleExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            moduleInfo.setIDName( "Water" );
            moduleInfo.setIDNr( 45 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleWaterLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleWaterLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleWaterExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleWaterExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            moduleInfoVector.addElement( moduleInfo );

            moduleInfo = new ModuleInfo();
            // The licensed field and the Sla and expiry key here use XmlCom rather than the entry
            // name XmlCommunication, so keys do not always follow the entry name.
            moduleInfo.setIDName( "XmlCommunication" );
            moduleInfo.setIDNr( 47 );
            moduleInfo.setIsLicenceExpired( true );
            moduleInfo.setCanUseModuleInNewSession( moduleData.moduleXmlComLicensed );
            moduleInfo.setCanUseModuleInAnalysis( moduleData.moduleXmlComLicensed );
            moduleInfo.setExperienceDate( serverLicenseApproval.getDateString( "ModuleXmlComExperienceDate" ) );
            if ( moduleInfo.getCanUseModuleInNewSession() )
            {
                moduleInfo.setIsLicenceExpired( moduleData.isLicenceExpired( "ModuleXmlComExperienceDate" ) );
                if ( moduleInfo.getIsLicenceExpired() )
                {
                    moduleInfo.setCanUseModuleInNewSession( false );
                }
            }
            // Last of 43 entries, at position 42, with the highest ID number, 47. That number sets
            // the array length to 48 in createModuleInfoArray.
            moduleInfoVector.addElement( moduleInfo );

            // The array is rebuilt only after every entry has been appended. If an exception
            // occurs earlier, this line is skipped and the array keeps its previous contents, or
            // stays null, while the Vector holds only part of the list.
            createModuleInfoArray();

        }
        catch( Exception e )
        {
            // Logs the exception text and returns normally, so callers cannot tell from the return
            // whether the list was built; size below 43 is one sign that it was not.
            errorLog.warning( "Error: " + e.toString() );
        }
    }

    /**
     * Counts the Vector, not the array. After a full createModuleInfos this is 43, while the array
     * length is 48. It throws NullPointerException after close because the Vector is then null.
     */
    public int size()
    {
        return moduleInfoVector.size();
    }



    /**
     * Appends one entry built by the two-argument constructor, without a duplicate check and
     * without rebuilding the array. The new entry counts in size at once but is not found by the
     * lookup methods until createModuleInfoArray runs again.
     */
    private ModuleInfo insertNewModuleInfo( int idNr, String idName )
    {
        ModuleInfo moduleInfo = new ModuleInfo( idNr, idName );
        moduleInfoVector.addElement( moduleInfo );
        return moduleInfo;
    }

    /**
     * Returns the ID number stored in the first entry whose name equals idName ignoring case, or
     * -1 if none does. It needs the array built, or it throws NullPointerException. For example,
     * "aim" finds Aim at slot 1 and returns 1.
     */
    public int getIDNr( String idName )
    {
        // The search starts at slot 0, so the entry in slot 0 (Aid, when built by
        // createModuleInfos) is matched as well.
        for ( int i = 0; i < moduleInfoArray.length; i++ )
        {
            // Null slots are skipped; after createModuleInfos, slots 43 to 47 of the 48-slot array
            // are null.
            if ( moduleInfoArray[i] != null && moduleInfoArray[i].idName.equalsIgnoreCase( idName ) )
            {
                // The stored ID number is returned, not the slot where the entry was found:
                // "mapsymbols" is found at slot 19 and yields 20.
                return moduleInfoArray[i].getIDNr();
            }
        }
        // Also returned when the array holds no entries at all, for example when it was built from
        // an empty Vector.
        return -1;
    }

    /**
     * Same search as getIDNr, also starting at slot 0, but returns the entry itself or null.
     * Throws NullPointerException if createModuleInfoArray has not run since construction or
     * deserialization.
     */
    public ModuleInfo getModuleInfoWithName( String idName )
    {
        // Scans every slot in order and stops at the first match, so with equal names only the
        // earliest slot is found.
        for ( int i = 0; i < moduleInfoArray.length; i++ )
        {
            // A null slot is passed over, so trailing empty slots never cause a
            // NullPointerException here.
            if ( moduleInfoArray[i] != null && moduleInfoArray[i].idName.equalsIgnoreCase( idName ) )
            {
                return moduleInfoArray[i];
            }
        }
        // Returned for no match, also when idName is null, since equalsIgnoreCase returns false
        // for a null argument.
        return null;
    }

    /**
     * Indexes the array by slot, which is the entry's position in the Vector when the array was
     * built. Its ID number is not used. After createModuleInfos, idNr 5 returns CloudServer, whose
     * ID number is 0, and 43 to 47 return null. Values below 0 or above 47 throw
     * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
     */
    public ModuleInfo getModuleInfoWithIDNr( int idNr )
    {
     // No range check is made here, so an out-of-range index surfaces as the array's own exception
     // to the caller.
     return moduleInfoArray[idNr];
    }




    /**
     * Sets the array length from the highest ID number in a first pass, then copies entries by
     * position in a second pass. It replaces the previous array, so arrays already handed out by
     * getModuleInfoArray keep their old contents. The Vector must be non-null and hold only
     * non-null ModuleInfo elements.
     */
    public void createModuleInfoArray()
    {

        ModuleInfo moduleInfo;
        // Starting at 0 means the array has at least one slot even for an empty Vector, and
        // negative ID numbers never lower the length.
        int arraySize = 0;
        for( int i = 0; i < moduleInfoVector.size(); i ++ )
        {
            moduleInfo = (ModuleInfo) moduleInfoVector.elementAt( i );
            // Keeps the largest ID number seen; for the list from createModuleInfos this ends at
            // 47, from XmlCommunication.
            if ( moduleInfo.getIDNr() > arraySize )
            {
                arraySize = moduleInfo.getIDNr();
            }
        }
        // Length is the highest ID number plus one, so 47 gives 48 slots, of which the 43 entries
        // fill slots 0 to 42.
        moduleInfoArray = new ModuleInfo[arraySize + 1];
        // The second pass needs the Vector to hold no more entries than the highest ID number plus
        // one. For example, three entries all with ID number 0 give a length of 1, and the copy
        // throws ArrayIndexOutOfBoundsException at position 1.
        for( int i = 0; i < moduleInfoVector.size(); i ++ )
        {
            moduleInfo = (ModuleInfo) moduleInfoVector.elementAt(i);
            // Slot i takes the entry at Vector position i, whatever its ID number, and slots past
            // the Vector's size stay null.
            moduleInfoArray[i] = moduleInfo;
        }
    }

    /**
     * Returns the internal array itself, so writes into it change what the lookup methods find. It
     * is null before createModuleInfoArray, after deserialization, and after close.
     */
    public ModuleInfo[] getModuleInfoArray()
    {
        return moduleInfoArray;
    }

}

//#############################################################################
