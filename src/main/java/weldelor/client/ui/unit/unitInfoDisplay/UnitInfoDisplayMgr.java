/*
 * Keeps the unit info outline table and the per-unit detail panels in step with live unit data,
 * and runs per-unit supply timers. doInit loads the activity texts, builds the main detail panel,
 * records the outline unit names and creates one V4 detail panel per session unit. It then joins
 * the UI2D manager's swing timer, so actionPerformed refreshes the V4 outline and the shown detail
 * panel on each tick. propertyChange receives unit events, caches the outline column for each
 * property and hands the value to a typed writer, which finds the unit's outline row by ID name
 * and updates that row and the matching detail row. Activity events also add or remove inner
 * listener objects on the ClientTimer; on each timer event these raise or lower a unit's water,
 * fuel, power, aid, ammunition, sandbag or passenger count. The setters for environment, managers,
 * session data, module data, storages, panels and timer must all run before doInit and before the
 * first unit event.
 */
package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailV4Panel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapConstants;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;
import weldelor.global.unit.UnitConstants;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineCol;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import java.beans.PropertyChangeListener;

public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener
{
    /**
     * Environment, managers and session data come in through the three setters below and must be
     * in place before doInit. parseActivityTexts reads the UI environment, doInit joins the UI2D
     * manager's timer, and every panel created here is handed these same three objects before its
     * own doInit runs. The error log reached through the environment is also where nearly every
     * catch block in this class reports.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; };
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; };
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; };

    /**
     * Unit ID names copied from an outline storage in row order by createUnitInfoOutlineNames.
     * createAndSetUnitInfoDisplayDetailPanelsVector reads this list with the same index it uses on
     * the outline panel's row vector to find each row's UnitData. Both therefore have to list the
     * units in the same order, which holds when the storage passed to doInit is the one the
     * outline panel uses.
     */
    private Vector unitInfoOutlineNames;

    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT){ this.configUIHT = configUIHT; };

    /**
     * Module switches are read in three places. parseActivityTexts uses them to pick which
     * activity texts to load, setPropertyChangeListener uses them to pick which supply listeners
     * to change, and each timer listener checks its own flag again on every tick. If a flag is
     * turned off later, the listener stays registered but stops changing the unit. The field must
     * be set before doInit.
     */
    private ModuleData moduleData = null;
    /**
     * Activity texts indexed by the unit's activity code. doInit fills them through
     * parseActivityTexts. propertyChange, setUnitDataToInfoDisplayOutlinePanel and
     * setNewValuesToInfoDisplayDetailPanel all index the array directly with the code, so the
     * array has to hold a slot for every code the units report.
     */
    private String[] activityTexts;

    public void setModuleData(ModuleData moduleData){ this.moduleData = moduleData; };
    public ModuleData getModuleData(){ return moduleData; };

    /**
     * Replaces the whole table in one step. Every activity code later reported must index inside
     * the new array, or the lookup in propertyChange throws and is only logged. Slots left null
     * there show as null cells.
     */
    public void setActivityForUnits(String[] activities){ this.activityTexts = activities; };
    public String[] getActivityForUnits(){ return this.activityTexts; };

    /**
     * Builds a 25-slot table from the client language configuration. Each slot gets the text the
     * UI environment returns for this class name and one tag. Slots for a module that is off or
     * unlicensed are skipped and stay null. If a lookup throws, the slots after it stay null and
     * the tag reached so far is named in the error log.
     */
    private String[] parseActivityTexts()
    {
        // The slot index is the activity code itself, so codes 0 to 24 can be shown. A code of 25
        // or more makes every later lookup by that code throw.
        String[] activityTexts = new String[25];
        // Section key sent with every tag lookup. The same text appears in the error message, so a
        // failing entry can be found in the language configuration.
        String mgrName = "weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayMgr";
        // tagName is set just before each lookup, so after an exception it still names the tag
        // that failed. For example, it holds "RefillFuel" if the lookup for slot 7 threw.
        String tagName = "";
        try
        {
            //unit activity texts to indicate the current unit activity in the UI
            tagName = "Undefined";              activityTexts[0]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            // Slots 0 to 5 are loaded in every configuration, whatever modules are on. If
            // moduleData is still null, the first module check below throws, and only these six
            // slots get texts.
            tagName = "Unactive";               activityTexts[1]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Moving";                 activityTexts[2]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Mobilizing";             activityTexts[3]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Firefighting";           activityTexts[4]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Demobilizing";           activityTexts[5]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            // Water texts for slots 6 and 8 depend on the licence flag
            // moduleLogisticsWaterLicensed. The water listeners instead check
            // useModuleLogisticsWater, and the two flags are read independently of each other.
            if(moduleData.moduleLogisticsWaterLicensed){
                tagName = "RefillWater";            activityTexts[6]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Fuel texts for slots 7 and 9 follow moduleLogisticsFuelLicensed in the same way,
            // while the fuel listeners check useModuleLogisticsFuel.
            if(moduleData.moduleLogisticsFuelLicensed){
                tagName = "RefillFuel";             activityTexts[7]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.moduleLogisticsWaterLicensed){
                tagName = "TapWater";                activityTexts[8]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.moduleLogisticsFuelLicensed){
                tagName = "TapFuel";                 activityTexts[9]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slot 10 is loaded only when useModuleFireBreak is on; no supply listener reacts to
            // code 10.
            if(moduleData.useModuleFireBreak){
                tagName = "FireBreak";               activityTexts[10]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slots 11 and 12 are loaded unconditionally, like the first six. Code 12 matters for
            // fuel: setPropertyChangeListener keeps the fuel count-down running through it.
            tagName = "Destroyed";              activityTexts[11]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Hover";                  activityTexts[12]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            // The three power texts, slots 13 to 15, are loaded together under one flag.
            // setPropertyChangeListener uses the same codes: 13 adds a power refill, 14 a power
            // tap and 15 a power count-down.
            if(moduleData.useModulePower){
                tagName = "RefillPower";            activityTexts[13]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapPower";               activityTexts[14]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "DrainPower";             activityTexts[15]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slot 16 is loaded only with useModuleSabotage; no supply listener reacts to code 16.
            if(moduleData.useModuleSabotage){
                tagName = "SabotageStartFire";      activityTexts[16]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slots 17 and 18 are loaded with useModuleAid. setPropertyChangeListener adds
            // AidRefill on code 17 and AidTap on code 18.
            if(moduleData.useModuleAid){
                tagName = "RefillAid";              activityTexts[17]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapAid";                 activityTexts[18]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slots 19 and 20 are loaded for ammunition. Codes 19 and 20 add AmmunitionRefill and
            // AmmunitionTap.
            if(moduleData.useModuleAmmunition){
                tagName = "RefillAmmo";             activityTexts[19]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapAmmo";                activityTexts[20]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slots 21 and 22 are loaded for sandbags. Code 21 adds SandbagRefill and code 22 adds
            // SandbagTap.
            if(moduleData.useModuleSandbag){
                tagName = "RefillSandbag";          activityTexts[21]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapSandbag";             activityTexts[22]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            // Slots 23 and 24 are the highest codes the table holds. Code 23 adds a
            // PeopleTransportEnter listener and code 24 a PeopleTransportLeave listener.
            if(moduleData.useModulePeople){
                tagName = "TransportEnterPeople";   activityTexts[23]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TransportLeavePeople";   activityTexts[24]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
        }
        catch(Exception e)
        {
            // A failure does not discard the table. Slots filled before the failing tag keep their
            // texts, the rest stay null, and the array below is still returned and stored by
            // doInit.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to parse Activity Text '" + tagName + "', '" + mgrName + "' in ...ClientLanguageConfig2.xml");
        }
        return activityTexts;
    }

    /**
     * Source of two things: the detail storages matched by name in
     * createUnitInfoDisplayDetailPanel, and the map data whose index type getXYPosText checks on
     * every call. It must be set before any position is formatted.
     */
    private UnitInfoDisplayStorage unitInfoDisplayStorage;
    public void setUnitInfoDisplayStorage( UnitInfoDisplayStorage unitInfoDisplayStorage )
    {
        this.unitInfoDisplayStorage = unitInfoDisplayStorage;
    }

    /**
     * Older outline table. All setNew...ToInfoDisplayOutlineAndDetailPanel writers search its
     * storage row vector and write into its table model. They rely on a unit's index in that
     * vector being its row in the table.
     */
    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    /**
     * Newer outline panel. actionPerformed refreshes it on each timer tick, updatePanelsLayout
     * lays it out, and propertyChange gives it the selection. valueChanged maps a selected table
     * row to a unit through its unitsArray.
     */
    private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;
    /**
     * Storage the writers query by ID name, both to check that a unit still exists and to read its
     * current values. The V4 detail panels are built from the session's own unit storage instead.
     */
    private UnitDataStorage unitDataStorage;
    private ObjectTypeStorage objectTypeStorage;
    private ObjectDataStorage objectDataStorage;
    private JPanel mapViewPanel;

    public void setUnitInfoDisplayOutlinePanel( UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel )
    {
        this.unitInfoDisplayOutlinePanel = unitInfoDisplayOutlinePanel;
    }
    public UnitInfoDisplayOutlinePanel getUnitInfoDisplayOutlinePanel()
    {
        return unitInfoDisplayOutlinePanel;
    }
    public void setUnitInfoDisplayOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlinePanel)
    {
        this.unitInfoDisplayOutlineV4Panel = unitInfoDisplayOutlinePanel;
    }
    public UnitInfoDisplayOutlineV4Panel getUnitInfoDisplayOutlineV4Panel()
    {
        return unitInfoDisplayOutlineV4Panel;
    }
    public void setUnitDataStorage( UnitDataStorage unitDataStorage )
    {
        this.unitDataStorage = unitDataStorage;
    }
    public void setObjectTypeStorage( ObjectTypeStorage objectTypeStorage )
    {
        this.objectTypeStorage = objectTypeStorage;
    }
    public void setObjectDataStorage( ObjectDataStorage objectDataStorage )
    {
        this.objectDataStorage = objectDataStorage;
    }
    public void setMapViewPanel( JPanel mapViewPanel )
    {
        this.mapViewPanel = mapViewPanel;
    }
    public JPanel getMapViewPanel()
    {
        return mapViewPanel;
    }

    /**
     * Builds the display in a fixed order and then starts the periodic refresh. Texts come first
     * so panels can show activities. The main panel comes before the V4 panels, because its
     * getPanelSize sizes each of them. The timer listener is added last, so it is added only when
     * every earlier step has succeeded. The argument is used only for the list of outline names.
     */
    public void doInit(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage)
    {
        try
        {
            // Must run before any activity is shown. If moduleData has not been set yet,
            // parseActivityTexts stops at its first module check, so only slots 0 to 5 get texts.
            this.activityTexts = parseActivityTexts();

            setPropertyChangeListnerToAllUnitData();

            // Created before the V4 panels, whose size is taken from this panel's getPanelSize.
            createUnitDetailMainPanel();

            // Copies the unit ID names of the given outline storage in row order; a null storage
            // leaves the list empty.
            createUnitInfoOutlineNames(unitInfoDisplayOutlineStorage);

            // Builds one V4 detail panel per unit in the session, each linked back to its
            // UnitData. With no units the list stays empty, and the get(0) that follows throws.
            // The error is then logged, and the remaining steps, timer registration included, are
            // skipped.
            createAndSetUnitInfoDisplayDetailV4PanelsArray();

            // Set default/initial UnitInfoDisplayDetailV4Panel
            setUnitInfoDisplayDetailV4PanelCurrentDisplayed(unitInfoDisplayDetailV4PanelsArray.get(0));
            // The main panel shows the same panel the manager now holds as current, so the panel
            // refreshed by actionPerformed is the one on screen.
            unitDetailMainPanel.setUnitInfoDisplayDetailV4Panel(unitInfoDisplayDetailV4PanelCurrentDisplayed);

            // From here on, actionPerformed runs on every tick of the UI2D manager's swing timer.
            systemObjects_Mgrs.getUI2DMgr().swingTimer_addActionListener(this);
        }
        catch (Exception e)
        {
            // Any failure is printed and logged as a warning only. The steps after it are skipped
            // and the manager is left partly set up.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Only the configuration table is dropped here.
     */
    public void close( )
    {
        configUIHT = null;
    }

    /**
     * Forwards to the V4 outline panel, which must already have been set through its setter.
     */
    public void updatePanelsLayout()
    {
        unitInfoDisplayOutlineV4Panel.layoutUpdate();
    }

    /**
     * Called by the swing timer joined in doInit. Only the V4 outline panel and the V4 detail
     * panel currently shown are refreshed. Other units' detail panels are laid out when
     * setSelectedUnit brings them on screen.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        unitInfoDisplayOutlineV4Panel.uiUpdateEverySecond();
        unitInfoDisplayDetailV4PanelCurrentDisplayed.uiUpdateEverySecond();
    }

    /**
     * Container that shows one V4 detail panel at a time. Its getPanelSize is read once for each
     * detail panel created, to size it.
     */
    private UnitDetailMainPanel unitDetailMainPanel = null;
    public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel){this.unitDetailMainPanel = unitDetailMainPanel;}
    public UnitDetailMainPanel getUnitDetailMainPanel(){return this.unitDetailMainPanel;}
    /**
     * The three system objects are handed over before the panel's doInit, so they are in place
     * when it initialises.
     */
    private void createUnitDetailMainPanel()
    {
        unitDetailMainPanel = new UnitDetailMainPanel();
        unitDetailMainPanel.systemObjects_SetEnv(systemObjects_Env);
        unitDetailMainPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        unitDetailMainPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        unitDetailMainPanel.doInit();
    }

    //UnitInfoDisplayDetailPanels
    private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed = null;
    public UnitInfoDisplayDetailPanel getUnitInfoDisplayDetailPanelCurrentDisplayed(){ return unitInfoDisplayDetailPanelCurrentDisplayed; }
    public void setUnitInfoDisplayDetailPanelCurrentDisplayed(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed){ this.unitInfoDisplayDetailPanelCurrentDisplayed = unitInfoDisplayDetailPanelCurrentDisplayed; }
    /**
     * Builds an older-style detail panel for the outline row at outlineRowPos. The detail storage
     * is chosen by name, and the size is fixed to the main panel's size minus 15 pixels each way.
     * doInit runs last, once storage and size are both set. Needs the outline panel and
     * unitInfoDisplayStorage.
     */
    public UnitInfoDisplayDetailPanel createUnitInfoDisplayDetailPanel(int outlineRowPos, Dimension mainPanelSize)
    {
        UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel = new UnitInfoDisplayDetailPanel();
        unitInfoDisplayDetailPanel.systemObjects_SetEnv(systemObjects_Env);
        unitInfoDisplayDetailPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        unitInfoDisplayDetailPanel.systemObjects_SetSessionData(systemObjects_SessionData);

        // Give the panel the UnitInfoDisplayDetailStorage whose name matches
        // the one the outline row is configured to use
        String unitInfoDisplayDetailToUse = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayDetailToUse(outlineRowPos);
        // Names are compared after upper-casing both, so an outline that asks for "Tanker" matches
        // a storage named "TANKER".
        UnitInfoDisplayDetailStorage[] unitInfoDisplayDetailStorages = unitInfoDisplayStorage.getUnitInfoDisplayDetailStorageArray();
        // Null entries in the storage array are logged with their index and the array size, then
        // skipped. If no name matches, the panel is initialised without a detail storage.
        for(int i=0; i<unitInfoDisplayDetailStorages.length; i++)
        {
            if(unitInfoDisplayDetailStorages[i] != null){
                if(unitInfoDisplayDetailStorages[i].getName().toUpperCase().equals( unitInfoDisplayDetailToUse.toUpperCase() ))
                {
                    unitInfoDisplayDetailPanel.setUnitInfoDisplayDetailStorage(unitInfoDisplayDetailStorages[i]);
                    // Setting i to the length ends the loop, so the first matching storage wins
                    // when several share a name.
                    i = unitInfoDisplayDetailStorages.length;
                }
            }else{
                systemObjects_Env.getErrorLog().warning("Error : unitInfoDisplayDetailStorages[" + i + "] = null, unitInfoDisplayDetailStorages size=" + unitInfoDisplayDetailStorages.length);
            }
        }

        // Example: a main panel of 400 by 300 gives a detail panel of 385 by 285. A main panel
        // smaller than 15 pixels in either direction gives a negative size.
        Dimension size = new Dimension(mainPanelSize.width-15, mainPanelSize.height-15);
        // Size, maximum, minimum and preferred are all the same Dimension, so a layout that
        // honours these sizes can neither stretch nor shrink the panel.
        unitInfoDisplayDetailPanel.setSize(size);
        unitInfoDisplayDetailPanel.setMaximumSize(size);
        unitInfoDisplayDetailPanel.setMinimumSize(size);
        unitInfoDisplayDetailPanel.setPreferredSize(size);
        // Initialised only after the storage and the size are in place.
        unitInfoDisplayDetailPanel.doInit();
        return unitInfoDisplayDetailPanel;
    }
    /**
     * One older-style detail panel per outline row, in row order, so elementAt(i) is the panel of
     * outline row i. Every writer relies on this index match when it picks the panel of the unit
     * it updates.
     */
    private Vector unitInfoDisplayDetailPanelsVector;
    /**
     * For each outline row, creates the older-style detail panel, fills it with that unit's
     * values, stores it at the row's index and links it to the unit. Requires the outline panel,
     * unitDetailMainPanel and unitInfoOutlineNames to be ready. It also requires colForIDName,
     * which setUnitDataToInfoDisplayOutlinePanel sets.
     */
    private void createAndSetUnitInfoDisplayDetailPanelsVector()
    {
        unitInfoDisplayDetailPanelsVector = new Vector();
        Vector outlineRowVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();
        for(int i=0; i<outlineRowVector.size(); i++ )
        {
            UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel = null;
            UnitInfoDisplayOutlineRow outlineRow = (UnitInfoDisplayOutlineRow)outlineRowVector.elementAt(i);
            outlineRow.getUnitIDName();
            // The row's pos serves two purposes: it selects the detail storage for the new panel,
            // and it is the table row from which the next call reads the unit's ID.
            unitInfoDisplayDetailPanel = createUnitInfoDisplayDetailPanel(outlineRow.getPos(), unitDetailMainPanel.getPanelSize());
            setNewValuesToInfoDisplayDetailPanel(unitInfoDisplayDetailPanel, outlineRow.getPos());
            unitInfoDisplayDetailPanelsVector.add(unitInfoDisplayDetailPanel);

            // The unit is found through unitInfoOutlineNames at the same index i, which assumes
            // that list was built from this same row vector. A name with no unit makes the next
            // line throw. The exception leaves this method and the vector stays partly filled.
            UnitData unitData = unitDataStorage.getUnitWithIDName((String)unitInfoOutlineNames.elementAt(i));
            unitData.setUnitInfoDisplayDetailPanel(unitInfoDisplayDetailPanel);
        }
    }
    /**
     * Applies one column width to every older-style detail panel. The vector must have been built
     * first, or this throws on null.
     */
    public void setUnitInfoDisplayDetailPanelsColumnWidth(int panelWidth)
    {
        for(int i=0; i<unitInfoDisplayDetailPanelsVector.size(); i++){
        UnitInfoDisplayDetailPanel detailPanel = (UnitInfoDisplayDetailPanel)unitInfoDisplayDetailPanelsVector.elementAt(i);
        detailPanel.setColumnWidth(panelWidth);
        }
    }

    //UnitInfoDisplayDetailV4Panels
    private UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4PanelCurrentDisplayed = null;
    /**
     * One V4 detail panel per session unit, in the order getAllUnitsInTheSession returns them.
     * Index 0 is the panel doInit shows first.
     */
    private ArrayList<UnitInfoDisplayDetailV4Panel> unitInfoDisplayDetailV4PanelsArray;
    /**
     * Zero means positions are shown as stored. Any other value makes propertyChange and
     * setUnitDataToInfoDisplayOutlinePanel flip y to mapSize.height - y + 1. The value is also
     * passed into each V4 panel when it is created, so it must be set before doInit.
     */
    private int zeroCornerPos = 0;
    /**
     * Reference height for the flip: with a height of 50, y 1 becomes 50 and y 50 becomes 1. While
     * the size is still 0 by 0, a flip turns y 1 into 0.
     */
    private Dimension mapSize = new Dimension(0, 0);
    /**
     * Copy of the map height, kept in step by setMapSize.
     */
    private int mapSizeY = 0;
    public int getZeroCornerPos(){ return this.zeroCornerPos; };
    public Dimension getMapSize(){ return this.mapSize; };
    public void setZeroCornerPos(int pos){ this.zeroCornerPos = pos; };
    /**
     * Replaces the Dimension and refreshes mapSizeY from its height in the same call.
     */
    public void setMapSize(Dimension size){ this.mapSize = size; this.mapSizeY = size.height; };
    public UnitInfoDisplayDetailV4Panel getUnitInfoDisplayDetailV4PanelCurrentDisplayed(){ return unitInfoDisplayDetailV4PanelCurrentDisplayed; }
    public void setUnitInfoDisplayDetailV4PanelCurrentDisplayed(UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanelCurrentDisplayed){ this.unitInfoDisplayDetailV4PanelCurrentDisplayed = unitInfoDisplayDetailPanelCurrentDisplayed; }
    /**
     * Builds the V4 detail panel for one unit. System objects, corner mode, map size and unit go
     * in first, then the fixed size of the main panel minus 15 pixels each way. doInit runs last.
     */
    public UnitInfoDisplayDetailV4Panel createUnitInfoDisplayDetailV4Panel(UnitData unitData, Dimension mainPanelSize)
    {
        UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanel = new UnitInfoDisplayDetailV4Panel();
        unitInfoDisplayDetailPanel.systemObjects_SetEnv(systemObjects_Env);
        unitInfoDisplayDetailPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        unitInfoDisplayDetailPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        // The corner mode is passed as an int when the panel is created. A later setZeroCornerPos
        // call changes only this manager's field.
        unitInfoDisplayDetailPanel.setZeroCornerPos(zeroCornerPos);
        unitInfoDisplayDetailPanel.setMapSize(mapSize);
        unitInfoDisplayDetailPanel.setUnitData(unitData);

        // Same size rule as for the older panels: 400 by 300 becomes 385 by 285, pinned through
        // all four size setters.
        Dimension size = new Dimension(mainPanelSize.width-15, mainPanelSize.height-15);
        unitInfoDisplayDetailPanel.setSize(size);
        unitInfoDisplayDetailPanel.setMaximumSize(size);
        unitInfoDisplayDetailPanel.setMinimumSize(size);
        unitInfoDisplayDetailPanel.setPreferredSize(size);
        unitInfoDisplayDetailPanel.doInit();
        return unitInfoDisplayDetailPanel;
    }
    /**
     * Creates and links one V4 detail panel per unit of the session, in session order.
     * getAllUnitsInTheSession is called three times per pass, so it has to return the same units
     * in the same order each time.
     */
    private void createAndSetUnitInfoDisplayDetailV4PanelsArray()
    {
        unitInfoDisplayDetailV4PanelsArray = new ArrayList<>();

        for(int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
        {
            UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanel = createUnitInfoDisplayDetailV4Panel(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i], unitDetailMainPanel.getPanelSize());
            unitInfoDisplayDetailV4PanelsArray.add(unitInfoDisplayDetailPanel);

            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i];

            // The link lets setSelectedUnit reach the unit's panel directly from the UnitData.
            unitData.setUnitInfoDisplayDetailV4Panel(unitInfoDisplayDetailPanel);
        }
    }
    /**
     * Applies one column width to all V4 detail panels. Throws on null if doInit has not built the
     * list.
     */
    public void setUnitInfoDisplayDetailV4PanelsColumnWidth(int panelWidth)
    {
        for(int i = 0; i < unitInfoDisplayDetailV4PanelsArray.size(); i++){
            UnitInfoDisplayDetailV4Panel detailPanel = unitInfoDisplayDetailV4PanelsArray.get(i);
            detailPanel.setColumnWidth(panelWidth);
        }
    }

    /**
     * Timer that every supply listener joins under CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING. If it
     * is still null when an activity event arrives, each add method puts its listener into the
     * storage vector first. Registering the listener then throws, and the add method logs a
     * warning.
     */
    private ClientTimer clientTimer;
    public ClientTimer getClientTimer(){ return clientTimer; }
    public void setClientTimer(ClientTimer ct){ this.clientTimer = ct; }

    private void setPropertyChangeListnerToAllUnitData()
    {
    }


    /**
     * Position column in the outline table. It is set only by
     * setUnitDataToInfoDisplayOutlinePanel, together with posColPosIsSet, and stays 0 until then.
     * propertyChange passes it on but never looks it up.
     */
    int posColPos = 0;

    /**
     * Intention column, set the same way as posColPos, together with intentionColPosIsSet.
     */
    int intentionColPos = 0;

    /**
     * Each XColPos caches where a property sits in the outline table, and its XColPosIsSet flag
     * records that the lookup succeeded, so propertyChange looks each property up only once. A
     * failed lookup leaves the flag false and the position 0, and the next event of that kind
     * tries again.
     */
    int queueColPos = 0;
    boolean queueColPosIsSet = false;

    int activityColPos = 0;
    boolean activityColPosIsSet = false;

    int longNameColPos = 0;
    boolean longNameColPosIsSet = false;

    int typeColPos = 0;
    boolean typeColPosIsSet = false;

    int sendInfoToColPos = 0;
    boolean sendInfoToColPosIsSet = false;

    int fuelLevelColPos = 0;
    boolean fuelLevelColPosIsSet = false;

    int fuelLevelCountDownSpeedColPos = 0;
    boolean fuelLevelCountDownSpeedColPosIsSet = false;

    int fuelRefillSpeedColPos = 0;
    boolean fuelRefillSpeedColPosIsSet = false;

    int fuelTankSizeColPos = 0;
    boolean fuelTankSizeColPosIsSet = false;

    int powerLevelColPos = 0;
    boolean powerLevelColPosIsSet = false;

    int powerCountDownSpeedColPos = 0;
    boolean powerCountDownSpeedColPosIsSet = false;

    int powerDrainSpeedColPos = 0;
    boolean powerDrainSpeedColPosIsSet = false;

    int powerRefillSpeedColPos = 0;
    boolean powerRefillSpeedColPosIsSet = false;

    int powerTankSizeColPos = 0;
    boolean powerTankSizeColPosIsSet = false;

    int aidLevelColPos = 0;
    boolean aidLevelColPosIsSet = false;

    int aidCountDownSpeedColPos = 0;
    boolean aidCountDownSpeedColPosIsSet = false;

    int aidRefillSpeedColPos = 0;
    boolean aidRefillSpeedColPosIsSet = false;

    int aidTankSizeColPos = 0;
    boolean aidTankSizeColPosIsSet = false;

    int ammunitionAmountColPos = 0;
    boolean ammunitionAmountColPosIsSet = false;

    int ammunitionCountDownSpeedColPos = 0;
    boolean ammunitionCountDownSpeedColPosIsSet = false;

    int ammunitionRefillSpeedColPos = 0;
    boolean ammunitionRefillSpeedColPosIsSet = false;

    int ammunitionBagSizeColPos = 0;
    boolean ammunitionBagSizeColPosIsSet = false;

    int sandbagLevelColPos = 0;
    boolean sandbagLevelColPosIsSet = false;

    int sandbagCountDownSpeedColPos = 0;
    boolean sandbagCountDownSpeedColPosIsSet = false;

    int sandbagRefillSpeedColPos = 0;
    boolean sandbagRefillSpeedColPosIsSet = false;

    int sandbagTankSizeColPos = 0;
    boolean sandbagTankSizeColPosIsSet = false;

    int waterLevelColPos = 0;
    boolean waterLevelColPosIsSet = false;

    int waterLevelCountDownSpeedColPos = 0;
    boolean waterLevelCountDownSpeedColPosIsSet = false;

    int waterRefillSpeedColPos = 0;
    boolean waterRefillSpeedColPosIsSet = false;

    int waterTankSizeColPos = 0;
    boolean waterTankSizeColPosIsSet = false;

    int speedMovingColPos = 0;
    boolean speedMovingColPosIsSet = false;

    int speedMobilizeColPos = 0;
    boolean speedMobilizeColPosIsSet = false;

    int speedFightingColPos = 0;
    boolean speedFightingColPosIsSet = false;

    int speedDeMobilizingColPos = 0;
    boolean speedDeMobilizingColPosIsSet = false;

    int fireBreakCreateSpeedColPos = 0;
    boolean fireBreakCreateSpeedColPosIsSet = false;

    int sabotageStartFireCreateSpeedColPos = 0;
    boolean sabotageStartFireCreateSpeedColPosIsSet = false;

    int movingCostColPos = 0;
    boolean movingCostColPosIsSet = false;

    int descriptionColPos = 0;
    boolean descriptionColPosIsSet = false;

    int fireBreakCostColPos = 0;
    boolean fireBreakCostColPosIsSet = false;

    int fireFighterCostColPos = 0;
    boolean fireFighterCostColPosIsSet = false;

    int valueEmotionalColPos = 0;
    boolean valueEmotionalColPosIsSet = false;

    int valueMaterialColPos = 0;
    boolean valueMaterialColPosIsSet = false;

    int workModeFightFireFuelLevelCountDownSpeedColPos = 0;
    boolean workModeFightFireFuelLevelCountDownSpeedColPosIsSet = false;

    int workModeFightFireMovingCostColPos = 0;

    int workModeFightFireMovingSpeedColPos = 0;

    /**
     * Routes each unit event by its property name; only the first matching branch runs. Every
     * branch casts the source to UnitData and the new value to the type its writer expects. A
     * value of another type throws, and the outer catch logs it with the property name. Names are
     * compared case-sensitively, except in the fire-fighting speed and send-info-to branches.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            // Position events go down the V4 path with the unit's number. The point is flipped
            // first when zeroCornerPos is not 0.
            if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS))
            {
                UnitData unitData = (UnitData) evt.getSource();

                // Zero corner: the point is used exactly as stored.
                if (zeroCornerPos == 0)
                {
                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel(unitData.getIDNr(),(java.awt.Point) evt.getNewValue(), posColPos, evt.getPropertyName());
                }
                else
                {
                    // flip the y coordinate so that the origin lies at the other map corner
                    Point pointOrg = (java.awt.Point) evt.getNewValue();
                    Point pointNew;

                    // A point whose x is 0 is passed on unchanged, y included.
                    if (pointOrg.x != 0)
                    {
                        // Example with a map height of 40: (3, 1) becomes (3, 40), and (3, 40)
                        // becomes (3, 1).
                        pointNew = new Point( pointOrg.x, mapSize.height - pointOrg.y + 1 );
                    }
                    else
                    {
                        pointNew = pointOrg;
                    }

                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel(unitData.getIDNr(), pointNew, posColPos, evt.getPropertyName());
                }// END else man nullpunkt
            }// END if  UnitConstants.UNIT_PROPERTY_CHANGE_POS
            else if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION))
            {
                // Intention events use the same flip and the same V4 path as positions, with the
                // intention column.
                UnitData unitData = (UnitData) evt.getSource();

                if (zeroCornerPos == 0)
                {
                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel( unitData.getIDNr(), (java.awt.Point) evt.getNewValue(), intentionColPos, evt.getPropertyName() );
                }
                else
                {
                    Point pointOrg = (java.awt.Point) evt.getNewValue();
                    Point pointNew;

                    if (pointOrg.x != 0)
                    {
                        // Same flip as for positions: with a height of 40, (12, 5) becomes (12,
                        // 36).
                        pointNew = new Point( pointOrg.x, mapSize.height - pointOrg.y + 1 );
                    }
                    else
                    {
                        pointNew = pointOrg;
                    }

                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel( unitData.getIDNr(), pointNew, intentionColPos, evt.getPropertyName() );
                }// END else man nullpunkt
            }//END else IF UNIT_PROPERTY_CHANGE_INTENTION
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) )
            {
                // The command queue size goes to the integer writer. The COMMANDQUEUE column is
                // looked up on the first such event and cached.
                UnitData unitData = (UnitData) evt.getSource();
                if( !queueColPosIsSet )
                {
                    try
                    {
                        // getColPosIntInUnitInfoOutlinePanel matches the property
                        // case-insensitively; see that method for what happens when the table has
                        // no such column.
                        queueColPos = getColPosIntInUnitInfoOutlinePanel( "COMMANDQUEUE" );
                        queueColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'queueColPos'." );
                    }
                }

                // The unit is identified by its ID name here, not by its number as in the position
                // branches.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), queueColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY ) )
            {
                // Activity events show a text rather than the code, and they also switch the
                // unit's supply listeners.
                UnitData unitData = (UnitData) evt.getSource();
                if( !activityColPosIsSet )
                {
                    try
                    {
                        activityColPos = getColPosIntInUnitInfoOutlinePanel( "ACTIVITY" );
                        activityColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'activityColPos'." );
                    }
                }

                // The code is the index into activityTexts: code 7 shows the text
                // parseActivityTexts read for the RefillFuel tag. A code outside 0 to 24 throws
                // here, so the cell is not written and the listeners are not changed. A slot left
                // null writes a null cell.
                String text = activityTexts[( (Integer) evt.getNewValue() ).intValue()];

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), text, activityColPos, evt.getPropertyName() );

                // The listener switch runs after the display update, with the old code passed as
                // the previous state. An event without an old value fails when that value is
                // unboxed here, after the cell has already been written.
                this.setPropertyChangeListener( unitData, (Integer) evt.getNewValue(), (Integer) evt.getOldValue() );
            }// END else if UNIT_PROPERTY_CHANGE_ACTIVITY
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVEL ) )
            {
                // Fuel level arrives as a Float event; the float writer shows it cut to a whole
                // number.
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelLevelColPosIsSet )
                {
                    try
                    {
                        fuelLevelColPos = getColPosIntInUnitInfoOutlinePanel( "FUELLEVEL" );
                        fuelLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELREFILLSPEED ) )
            {
                // Refill speeds are shown in full float form, so 2.5 stays "2.5".
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelRefillSpeedColPosIsSet )
                {
                    try
                    {
                        fuelRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FUELREFILLSPEED" );
                        fuelRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerLevelColPosIsSet )
                {
                    try
                    {
                        powerLevelColPos = getColPosIntInUnitInfoOutlinePanel( "POWERLEVEL" );
                        powerLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerRefillSpeedColPosIsSet )
                {
                    try
                    {
                        powerRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERREFILLSPEED" );
                        powerRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERDRAINSPEED ) )
            {
                // Power drain speed has its own cached column, POWERDRAINSPEED.
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerDrainSpeedColPosIsSet )
                {
                    try
                    {
                        powerDrainSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERDRAINSPEED" );
                        powerDrainSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerDrainSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerDrainSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERDRAINSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidLevelColPosIsSet )
                {
                    try
                    {
                        aidLevelColPos = getColPosIntInUnitInfoOutlinePanel( "AIDLEVEL" );
                        aidLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidRefillSpeedColPosIsSet )
                {
                    try
                    {
                        aidRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AIDREFILLSPEED" );
                        aidRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) )
            {
                // Ammunition amount is an Integer event and goes to the integer writer. The
                // ammunition refill and count-down speeds are Float events.
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionAmountColPosIsSet )
                {
                    try
                    {
                        ammunitionAmountColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOAMOUNT" );
                        ammunitionAmountColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionAmountColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), ammunitionAmountColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOAMOUNT
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionRefillSpeedColPosIsSet )
                {
                    try
                    {
                        ammunitionRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOREFILLSPEED" );
                        ammunitionRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), ammunitionRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGLEVEL ) )
            {
                // Sandbag level is a Float event; the float writer cuts it to a whole number.
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagLevelColPosIsSet )
                {
                    try
                    {
                        sandbagLevelColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGLEVEL" );
                        sandbagLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagLEVEL
            else if( evt.getPropertyName().equals( "UPC_SandbagRefillSpeed" ) )
            {
                // This branch is matched by the literal name "UPC_SandbagRefillSpeed", and
                // isFloatPropertyOfEvent matches the same literal.
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagRefillSpeedColPosIsSet )
                {
                    try
                    {
                        sandbagRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGREFILLSPEED" );
                        sandbagRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UPC_SandbagRefillSpeed
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) )
            {
                // Water level is an Integer event, while the fuel, power, aid and sandbag levels
                // arrive as Float.
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterLevelColPosIsSet )
                {
                    try
                    {
                        waterLevelColPos = getColPosIntInUnitInfoOutlinePanel( "WATERLEVEL" );
                        waterLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterLevelColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), waterLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterRefillSpeedColPosIsSet )
                {
                    try
                    {
                        waterRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WATERREFILLSPEED" );
                        waterRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), waterRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) )
            {
                // Water level count-down speed is a Float event and goes to the float writer.
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        waterLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WATERLEVELCOUNTDOWNSPEED" );
                        waterLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), waterLevelCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterTankSizeColPosIsSet )
                {
                    try
                    {
                        waterTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "WATERTANKSIZE" );
                        waterTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), waterTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) )
            {
                // The event name and the column name differ here: the speed-moving event looks up
                // the MOVINGSPEED column.
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedMovingColPosIsSet )
                {
                    try
                    {
                        speedMovingColPos = getColPosIntInUnitInfoOutlinePanel( "MOVINGSPEED" );
                        speedMovingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedMovingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedMovingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDMOVING
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedMobilizeColPosIsSet )
                {
                    try
                    {
                        speedMobilizeColPos = getColPosIntInUnitInfoOutlinePanel( "MOBILIZINGSPEED" );
                        speedMobilizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedMobilizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedMobilizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE
            else if( evt.getPropertyName().equalsIgnoreCase( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) )
            {
                // This branch compares the event name ignoring case, unlike most of the others.
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedFightingColPosIsSet )
                {
                    try
                    {
                        speedFightingColPos = getColPosIntInUnitInfoOutlinePanel( "FIREFIGHTINGSPEED" );
                        speedFightingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedFightingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedFightingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDFIGHTING
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedDeMobilizingColPosIsSet )
                {
                    try
                    {
                        speedDeMobilizingColPos = getColPosIntInUnitInfoOutlinePanel( "DEMOBILIZINGSPEED" );
                        speedDeMobilizingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedDeMobilizingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedDeMobilizingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME ) )
            {
                // Long names are written exactly as received. The "0" blanking done in
                // setUnitDataToInfoDisplayOutlinePanel does not apply to updates.
                UnitData unitData = (UnitData) evt.getSource();
                if( !longNameColPosIsSet )
                {
                    try
                    {
                        longNameColPos = getColPosIntInUnitInfoOutlinePanel( "LONGNAME" );
                        longNameColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'longNameColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), longNameColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_LONGNAME

            else if( evt.getPropertyName().equals( "UPC_Type" ) )
            {
                // Matched by the literal name "UPC_Type"; the string writer checks the same
                // literal.
                UnitData unitData = (UnitData) evt.getSource();
                if( !typeColPosIsSet )
                {
                    try
                    {
                        typeColPos = getColPosIntInUnitInfoOutlinePanel( "TYPE" );
                        typeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'typeColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), typeColPos, evt.getPropertyName() );
            }// END else if UPC_Type
            else if( evt.getPropertyName().equalsIgnoreCase( "UPC_SendInfoTo" ) ) {
                // This branch matches ignoring case, but the string writer compares
                // "UPC_SendInfoTo" exactly. A name that differs only in case therefore reaches the
                // writer without changing any cell.
                UnitData unitData = (UnitData) evt.getSource();
                if( !sendInfoToColPosIsSet )
                {
                    try
                    {
                        sendInfoToColPos = getColPosIntInUnitInfoOutlinePanel( "SENDINFOTO" );
                        sendInfoToColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sendInfoToColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), sendInfoToColPos, evt.getPropertyName() );
            } // END else if UPC_SendInfoTo
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED ) )
            {
                // Fuel count-down speed arrives as a Float event.
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        fuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FUELLEVELCOUNTDOWNSPEED" );
                        fuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) )
            {
                // Tank sizes arrive as Integer events and go to the integer writer.
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelTankSizeColPosIsSet )
                {
                    try
                    {
                        fuelTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "FUELTANKSIZE" );
                        fuelTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), fuelTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        powerCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERCOUNTDOWNSPEED" );
                        powerCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerTankSizeColPosIsSet )
                {
                    try
                    {
                        powerTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "POWERTANKSIZE" );
                        powerTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), powerTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        aidCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AIDCOUNTDOWNSPEED" );
                        aidCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidTankSizeColPosIsSet )
                {
                    try
                    {
                        aidTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "AIDTANKSIZE" );
                        aidTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), aidTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        ammunitionCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOCOUNTDOWNSPEED" );
                        ammunitionCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), ammunitionCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionBagSizeColPosIsSet )
                {
                    try
                    {
                        ammunitionBagSizeColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOBAGSIZE" );
                        ammunitionBagSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionBagSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), ammunitionBagSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOBAGSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        sandbagCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGCOUNTDOWNSPEED" );
                        sandbagCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagTankSizeColPosIsSet )
                {
                    try
                    {
                        sandbagTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGTANKSIZE" );
                        sandbagTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), sandbagTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) )
            {
                // Fire break creation speed arrives as an Integer event.
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireBreakCreateSpeedColPosIsSet )
                {
                    try
                    {
                        fireBreakCreateSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FIREBREAKCREATESPEED" );
                        fireBreakCreateSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fireBreakCreateSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), fireBreakCreateSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK
            else if( evt.getPropertyName().equals( "UPC_SabotageStartFireCreateSpeed" ) )
            {
                // Sabotage fire speed is matched by its literal name, which the integer writer
                // also checks.
                UnitData unitData = (UnitData) evt.getSource();
                if( !sabotageStartFireCreateSpeedColPosIsSet )
                {
                    try
                    {
                        sabotageStartFireCreateSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SABOTAGESTARTFIRECREATESPEED" );
                        sabotageStartFireCreateSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sabotageStartFireCreateSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), sabotageStartFireCreateSpeedColPos, evt.getPropertyName() );
            }// END else if UPC_SabotageStartFireCreateSpeed
            else if( evt.getPropertyName().equals( "UPC_MovingCost" ) )
            {
                // Costs and values from here on are Float events matched by literal names.
                // isFloatPropertyOfEvent lists the same literals.
                UnitData unitData = (UnitData) evt.getSource();
                if( !movingCostColPosIsSet )
                {
                    try
                    {
                        movingCostColPos = getColPosIntInUnitInfoOutlinePanel( "MOVINGCOST" );
                        movingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'movingCost'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), movingCostColPos, evt.getPropertyName() );
            }// END else if UPC_MovingCost
            else if( evt.getPropertyName().equals( "UPC_Description" ) )
            {
                // The description is shown as given. The string writer updates DESCRIPTION cells
                // only for this event name.
                UnitData unitData = (UnitData) evt.getSource();
                if( !descriptionColPosIsSet )
                {
                    try
                    {
                        descriptionColPos = getColPosIntInUnitInfoOutlinePanel( "DESCRIPTION" );
                        descriptionColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'DescriptionColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), descriptionColPos, evt.getPropertyName() );
            }// END else if UPC_Description
            else if( evt.getPropertyName().equals( "UPC_FireBreakCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireBreakCostColPosIsSet )
                {
                    try
                    {
                        fireBreakCostColPos = getColPosIntInUnitInfoOutlinePanel( "FIREBREAKCOST" );
                        fireBreakCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'FireBreakCost'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fireBreakCostColPos, evt.getPropertyName() );
            }// END else if UPC_FireBreakCost
            else if( evt.getPropertyName().equals( "UPC_FireFighterCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireFighterCostColPosIsSet )
                {
                    try
                    {
                        fireFighterCostColPos = getColPosIntInUnitInfoOutlinePanel( "FIREFIGHTERCOST" );
                        fireFighterCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'FireFighterCost'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fireFighterCostColPos, evt.getPropertyName() );
            }// END else if UPC_FireFighterCost
            else if( evt.getPropertyName().equals( "UPC_ValueEmotional" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !valueEmotionalColPosIsSet )
                {
                    try
                    {
                        valueEmotionalColPos = getColPosIntInUnitInfoOutlinePanel( "VALUEEMOTIONAL" );
                        valueEmotionalColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'valueEmotionalColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), valueEmotionalColPos, evt.getPropertyName() );
            }// END else if UPC_ValueEmotional
            else if( evt.getPropertyName().equals( "UPC_ValueMaterial" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !valueMaterialColPosIsSet )
                {
                    try
                    {
                        valueMaterialColPos = getColPosIntInUnitInfoOutlinePanel( "VALUEMATERIAL" );
                        valueMaterialColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'valueMaterialColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), valueMaterialColPos, evt.getPropertyName() );
            }// END else if UPC_ValueMaterial
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireFuelLevelCountDownSpeed" ) )
            {
                // Work mode values are matched by literal names. The Float ones reach both tables
                // through isFloatPropertyOfEvent.
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireFuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        workModeFightFireFuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREFUELLEVELCOUNTDOWNSPEED" );
                        workModeFightFireFuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireFuelLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeFightFireFuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireFuelLevelCountDownSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireMovingCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireMovingCostColPosIsSet )
                {
                    try
                    {
                        workModeFightFireMovingCostColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREMOVINGCOST" );
                        workModeFightFireMovingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireMovingCostColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeFightFireMovingCostColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireMovingCost
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireMovingSpeed" ) )
            {
                // This Integer event reaches only the detail table: the integer writer's outline
                // chain has no WORKMODE column, while its detail chain does.
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireMovingSpeedColPosIsSet )
                {
                    try
                    {
                        workModeFightFireMovingSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREMOVINGSPEED" );
                        workModeFightFireMovingSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireMovingSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), workModeFightFireMovingSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireMovingSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnFuelLevelCountDownSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnFuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        workModeReconnFuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNFUELLEVELCOUNTDOWNSPEED" );
                        workModeReconnFuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnFuelLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeReconnFuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnFuelLevelCountDownSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnMovingCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnMovingCostColPosIsSet )
                {
                    try
                    {
                        workModeReconnMovingCostColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNMOVINGCOST" );
                        workModeReconnMovingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnMovingCostColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeReconnMovingCostColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnMovingCost
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnMovingSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnMovingSpeedColPosIsSet )
                {
                    try
                    {
                        workModeReconnMovingSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNMOVINGSPEED" );
                        workModeReconnMovingSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnMovingSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), workModeReconnMovingSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnMovingSpeed

            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_SELECTED ) )
            {
                // Selection events mark the unit in both outline panels. If either panel is
                // missing, this throws and the catch below logs it.
                UnitData unitData = (UnitData) evt.getSource();
                unitInfoDisplayOutlinePanel.setSelection(unitData);
                unitInfoDisplayOutlineV4Panel.setSelection(unitData);
            }// END if UNIT_PROPERTY_SELECTED

        }// END try
        catch (Exception e)
        {
            e.printStackTrace();
            // The event is dropped after logging; nothing retries it.
            systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PropertyName = '" + evt.getPropertyName() + "'"  );
        }
    }
    
    /**
     * Column of unit ID names in the outline table, found by setUnitDataToInfoDisplayOutlinePanel
     * from the IDNAME column. setNewValuesToInfoDisplayDetailPanel reads unit IDs from this
     * column, so it uses column 0 until that method has run.
     */
    int colForIDName = 0;
    boolean colForIDNameIsSet = false;
    /**
     * Set together with posColPos and intentionColPos by setUnitDataToInfoDisplayOutlinePanel. The
     * point writer clears a matching intention only once the other column is known.
     */
    boolean posColPosIsSet = false;
    boolean intentionColPosIsSet = false;
    int aidDrainSpeedColPos = 0;
    boolean aidDrainSpeedColPosIsSet = false;
    int ammunitionDrainSpeedColPos = 0;
    boolean ammunitionDrainSpeedColPosIsSet = false;
    int peopleTransportNrOfPeopleColPos = 0;
    boolean peopleTransportNrOfPeopleColPosIsSet = false;
    int peopleCountDownSpeedColPos = 0;
    boolean peopleCountDownSpeedColPosIsSet = false;
    int peopleDrainSpeedColPos = 0;
    boolean peopleDrainSpeedColPosIsSet = false;
    int PeopleTransportEnterLeaveTimeColPos = 0;
    boolean PeopleTransportEnterLeaveTimeColPosIsSet = false;
    int peopleTransportNrOfPlacesColPos = 0;
    boolean peopleTransportNrOfPlacesColPosIsSet = false;
    int sandbagDrainSpeedColPos = 0;
    boolean sandbagDrainSpeedColPosIsSet = false;
    boolean workModeFightFireMovingCostColPosIsSet = false;
    boolean workModeFightFireMovingSpeedColPosIsSet = false;
    int workModeReconnMovingCostColPos = 0;
    boolean workModeReconnMovingCostColPosIsSet = false;
    int workModeReconnMovingSpeedColPos = 0;
    boolean workModeReconnMovingSpeedColPosIsSet = false;
    int workModeReconnFuelLevelCountDownSpeedColPos = 0;
    boolean workModeReconnFuelLevelCountDownSpeedColPosIsSet = false;
    
    private UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater;
    

    /**
     * Writes a unit's new position or intention into its row of the outline table and into its
     * detail panel, and clears the intention where it equals the position.
     * @param unitIDName programmer defined name identifying Unit for display
     * @param newPoint the new position or intention
     * @param columnNumberCustom not used here
     * @param property name of the property change event (position or intention)
     */
    private void setNewPointToInfoDisplayOutlineAndDetailPanel(String unitIDName, Point newPoint, int columnNumberCustom, String property) {
        
        UnitInfoDisplayDetailRow unitInfoDisplayDetailRow;
        UnitInfoDisplayOutlineRow unitInfoDisplayOutlineRow;
        UnitInfoDisplayDetailRow detailRowX;

        // Outline Panel

        // search for the Unit in outlineTable with IDName and jump out of loop if found; i = outlineRowVector.size();
        Vector outlineRowVector = this.getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();

        // Rows are searched by ID name ignoring case. The first matching row is handled, and the
        // loop ends there even if the unit no longer exists.
        for (int i = 0; i < outlineRowVector.size(); i++) {
            unitInfoDisplayOutlineRow = (UnitInfoDisplayOutlineRow) outlineRowVector.elementAt(i);
            //check if IDName is the same
            if (unitInfoDisplayOutlineRow.getUnitIDName().equalsIgnoreCase(unitIDName)) {
                // The existence check calls toString on the lookup result. A missing unit
                // therefore throws here instead of failing the test, and the exception leaves this
                // method.
                if (unitDataStorage.getUnitWithIDName(unitIDName).toString() != null) {
                    // The panel at the same index as the outline row is this unit's panel, as
                    // built by createAndSetUnitInfoDisplayDetailPanelsVector. It also becomes the
                    // current panel.
                    unitInfoDisplayDetailPanelCurrentDisplayed = (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.elementAt(i);
                    // set Point depending on the sort (pos or intention)

                    // loop through outline panel
                    UnitInfoDisplayOutlineCol outlineCol;
                    Vector detailRowVector;

                    //Outline
                    Vector outlineColVector = unitInfoDisplayOutlinePanel.getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();

                    for (int j = 0; j < outlineColVector.size(); j++) {
                        outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt(j);
                        // A position event writes the new text into the position column. It then
                        // clears the intention cell if that cell now shows the same text. For
                        // example, position and intention both "4, 9" leave the intention empty.
                        if (outlineCol.getProperty().toUpperCase().equals("POS") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS)) { //comes from new Pos event
                            //Pos
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(newPoint), i, posColPos);
                            //check and delete intention 
                            if (this.getXYPosText(newPoint).equals(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(i, intentionColPos)) && intentionColPosIsSet) {
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt("", i, intentionColPos);
                            }
                            // break out of the loop
                            j = outlineColVector.size();
                        }
                        // An intention event writes the new text, then clears it again at once if
                        // it equals the position cell. A target equal to the unit's current place
                        // is therefore never shown.
                        if (outlineCol.getProperty().toUpperCase().equals("INTENTION") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) { //comes from new intention event
                            //Intention
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(newPoint), i, intentionColPos);
                            //check and delete intention if it equals Pos
                            if (this.getXYPosText(newPoint).equals(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(i, posColPos)) && posColPosIsSet) {
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt("", i, intentionColPos);
                            }
                            // break out of the loop
                            j = outlineColVector.size();
                        }
                    }

                    //Detail
                    //inner sorting by unitIDName is done by the unitInfoDetailPanels vector
                    detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();

                    // Each detail row carries its own table row in getPos; the value column is
                    // always 1.
                    for (int j = 0; j < detailRowVector.size(); j++) {
                        unitInfoDisplayDetailRow = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(j);

                        if (unitInfoDisplayDetailRow.getProperty().toUpperCase().equals("POS") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS)) { //comes from new xyPos event
                            unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt(this.getXYPosText(newPoint), unitInfoDisplayDetailRow.getPos(), 1);

                            //check and delete intention row value if Pos and Int are same

                            // loop through all Rows(k) and get Row with [pos="intention"], get value (from [intention]), check swith pos and if pos == intention, delete intention
                            for (int k = 0; k < detailRowVector.size(); k++) {
                                detailRowX = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(k);
                                if (detailRowX.getProperty().toUpperCase().equals("INTENTION") && unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().getValueAt(k, 1).equals(this.getXYPosText(newPoint))) {
                                    // The intention row is found by name through
                                    // getRowPosIntInUnitInfoDetailPanel, which reads the panel
                                    // made current above. If that panel has no INTENTION row, the
                                    // method returns 1, and row 1's value is cleared.
                                    unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt("", this.getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                                    k = detailRowVector.size(); // break out of the loop
                                }
                            }
                            // break out of the loop
                            j = detailRowVector.size();
                        }

                        if (unitInfoDisplayDetailRow.getProperty().toUpperCase().equals("INTENTION") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) { //comes from new intention event
                            unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt(this.getXYPosText(newPoint), unitInfoDisplayDetailRow.getPos(), 1);

                            //check and delete intention row value if Pos and Int are same

                            // loop through all Rows(k) and get Row with [pos="POS"], get value (from [pos]), check with the new intention and if pos == intention, delete intention
                            for (int k = 0; k < detailRowVector.size(); k++) {
                                detailRowX = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(k);
                                if (detailRowX.getProperty().toUpperCase().equals("POS") && unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().getValueAt(k, 1).equals(this.getXYPosText(newPoint))) {
                                    unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt("", this.getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                                    k = detailRowVector.size(); // break out of the loop
                                }
                            }
                            // break out of the loop
                            j = detailRowVector.size();
                        }
                    }
                }
                // break out of the loop
                i = outlineRowVector.size();
            }
        }


    }

    /**
     * Checks whether the property is a position or intention change; does nothing else.
     * @param unitIDNr number identifying the Unit
     * @param newPoint the new position or intention
     * @param columnNumberCustom not used here
     * @param property name of the property change event
     */
    private void setNewPointToInfoDisplayOutlineAndDetailV4Panel(int unitIDNr, Point newPoint, int columnNumberCustom, String property) {

        if (property.equalsIgnoreCase(UnitConstants.UNIT_PROPERTY_CHANGE_POS) || property.equalsIgnoreCase(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) {
        }

    }
	// ## Pushes a new integer value into the outline and detail tables of the unit with the given ID name
	private void setNewIntToInfoDisplayOutlineAndDetailPanel( String IDName, Integer newInt, int colPos, String eventPropertyName )
	{
		try
		{
			Vector outlineRowVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();
		 	
			// Outline rows are scanned for the ID name, ignoring case. The loop stops after the
			// first matching row.
			for ( int i = 0; i < outlineRowVector.size(); i++ )
			{
			 	UnitInfoDisplayOutlineRow outlineRow = ( (UnitInfoDisplayOutlineRow) outlineRowVector.elementAt( i ) );
			 	if ( outlineRow.getUnitIDName().equalsIgnoreCase( IDName ) )
			 	{
			 		// ## check if the unit still exists
			 		if ( unitDataStorage.getUnitWithIDName( IDName ).toString() != null )
			 		{
						// Picks the unit's older-style detail panel by its outline row index and
						// makes it current, which also changes what
						// getRowPosIntInUnitInfoDetailPanel reads. A missing unit makes the check
						// above throw; the catch at the end prints it, and nothing is written.
						unitInfoDisplayDetailPanelCurrentDisplayed = (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.elementAt( i );
			
						Vector outlineColVector = unitInfoDisplayOutlinePanel.getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
						// The column loop only confirms that the outline has a column for this
						// event's property. The value goes to colPos, the position propertyChange
						// cached, not to the matched column's own position. Each branch pairs one
						// column property with one event name, so at most one branch fires.
						// Setting j to the size ends the loop.
						for ( int j = 0; j < outlineColVector.size(); j ++ )
						{
						 	UnitInfoDisplayOutlineCol outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt( j );
							if ( outlineCol.getProperty().toUpperCase().equals( "WATERLEVEL" ) 
							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) ) )
							{
								// Integer values are written as plain decimal text, so 120 becomes
								// "120". Unlike setUnitDataToInfoDisplayOutlinePanel, a speed of 0
								// is written here as "0", not left blank.
								unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
								j = outlineColVector.size();
							}
							else
							{
								if ( outlineCol.getProperty().toUpperCase().equals( "COMMANDQUEUE" ) 
								&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) ) )
								{
									unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
									j = outlineColVector.size();
								}
								else
								{
									if ( outlineCol.getProperty().toUpperCase().equals( "FUELTANKSIZE" )
									&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) ) )
									{
										unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
										j = outlineColVector.size();
									}
									else
									{
										if ( outlineCol.getProperty().toUpperCase().equals( "POWERTANKSIZE" )
										&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) ) )
										{
											unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
											j = outlineColVector.size();
										}
										else
										{
											if ( outlineCol.getProperty().toUpperCase().equals( "AIDTANKSIZE" )
											&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) ) )
											{
												unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
												j = outlineColVector.size();
											}
											else
											{
												if ( outlineCol.getProperty().toUpperCase().equals( "AMMOAMOUNT" )
												&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) ) )
												{
													unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
													j = outlineColVector.size();
												}
												else
												{
													if ( outlineCol.getProperty().toUpperCase().equals( "AMMOBAGSIZE" )
													&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) ) )
													{
														unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
														j = outlineColVector.size();
													}
													else
													{
														if ( outlineCol.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPEOPLE" )
														&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE ) ) )
														{
															unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
															j = outlineColVector.size();
														}
														else
														{
															if ( outlineCol.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPLACES" )
															&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES ) ) )
															{
																unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																j = outlineColVector.size();
															}
															else
															{
																if ( outlineCol.getProperty().toUpperCase().equals( "SANDBAGTANKSIZE" )
																&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) ) )
																{
																	unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																	j = outlineColVector.size();
																}
																else
																{
																	if ( outlineCol.getProperty().toUpperCase().equals( "WATERLEVELCOUNTDOWNSPEED" )
																	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) ) )
																	{
																		unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																		j = outlineColVector.size();
																	}
																	else
																	{
																		if ( outlineCol.getProperty().toUpperCase().equals( "WATERTANKSIZE" )
																		&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) ) )
																		{
																			unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																			j = outlineColVector.size();
																		}
																		else
																		{
																			if ( outlineCol.getProperty().toUpperCase().equals( "MOVINGSPEED" )
																			&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) ) )
																			{
																				unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																				j = outlineColVector.size();
																			}
																			else
																			{
																				if ( outlineCol.getProperty().toUpperCase().equals( "MOBILIZINGSPEED" )
																				&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) ) )
																				{
																					unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																					j = outlineColVector.size();
																				}
																				else
																				{
																					if ( outlineCol.getProperty().toUpperCase().equals( "FIREFIGHTINGSPEED" )
																					&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) ) )
																					{
																						unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																						j = outlineColVector.size();
																					}
																					else
																					{
																						if ( outlineCol.getProperty().toUpperCase().equals( "DEMOBILIZINGSPEED" )
																						&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) ) )
																						{
																							unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																							j = outlineColVector.size();
																						}
																						else
																						{
																							if ( outlineCol.getProperty().toUpperCase().equals( "FIREBREAKCREATESPEED" )
																							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) ) )
																							{
																								unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																								j = outlineColVector.size();
																							}
																							else
																							{
																								if ( outlineCol.getProperty().toUpperCase().equals( "SABOTAGESTARTFIRECREATESPEED" )
																								&&   ( eventPropertyName.equals( "UPC_SabotageStartFireCreateSpeed" ) ) )
																								{
																									unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																									j = outlineColVector.size();	
																								}
																							}				
																						}						
																					}		
																				}
																			} 
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						} 
			 		 
						// The detail table is updated from the same event through a longer chain,
						// which also covers the two work mode moving speeds. Each match writes
						// column 1 of the row that the detail row names.
						Vector detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
					 	for ( int j = 0; j < detailRowVector.size(); j++ )
					 	{
					 		UnitInfoDisplayDetailRow detailRow = ( (UnitInfoDisplayDetailRow) detailRowVector.elementAt( j ) );
						 	if ( detailRow.getProperty().toUpperCase().equals( "WATERLEVEL" ) 
						 	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) ) )
						 	{
						 		unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 		j = detailRowVector.size();
						 	}
						 	else
						 	{
						 		if ( detailRow.getProperty().toUpperCase().equals( "COMMANDQUEUE" ) 
						 		&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) ) )
						 		{
						 			unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 			j = detailRowVector.size();
						 		}
						 		else
						 		{
						 			if ( detailRow.getProperty().toUpperCase().equals( "FUELTANKSIZE" )
						 			&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) ) )
						 			{
						 				unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 				j = detailRowVector.size();
						 			}
						 			else
						 			{
						 				if ( detailRow.getProperty().toUpperCase().equals( "POWERTANKSIZE" )
						 				&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) ) )
						 				{
						 					unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 					j = detailRowVector.size();
						 				}
						 				else
						 				{
						 					if ( detailRow.getProperty().toUpperCase().equals( "AIDTANKSIZE" )
						 					&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) ) )
						 					{
						 						unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 						j = detailRowVector.size();
						 					}
						 					else
						 					{
						 						if ( detailRow.getProperty().toUpperCase().equals( "AMMOAMOUNT" )
						 						&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) ) )
						 						{
						 							unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 							j = detailRowVector.size();
						 						}
						 						else
						 						{
						 							if ( detailRow.getProperty().toUpperCase().equals( "AMMOBAGSIZE" )
						 							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) ) )
						 							{
						 								unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 								j = detailRowVector.size();
						 							}
						 							else
						 							{
						 								if ( detailRow.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPEOPLE" )
						 								&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE ) ) )
						 								{
						 									unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 									j = detailRowVector.size();
						 								}
						 								else
						 								{
						 									if ( detailRow.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPLACES" )
						 									&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES ) ) )
						 									{
						 										unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 										j = detailRowVector.size();
						 									}
						 									else
						 									{
						 										if ( detailRow.getProperty().toUpperCase().equals( "SANDBAGTANKSIZE" )
						 										&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) ) )
						 										{
						 											unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 											j = detailRowVector.size();
						 										}
						 										else
						 										{
						 											if ( detailRow.getProperty().toUpperCase().equals( "WATERLEVELCOUNTDOWNSPEED" )
						 											&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) ) )
						 											{
						 												unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 												j = detailRowVector.size();
						 											}
						 											else
						 											{
						 												if ( detailRow.getProperty().toUpperCase().equals( "WATERTANKSIZE" )
						 												&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) ) )
						 												{
						 													unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 													j = detailRowVector.size();
						 												}
						 												else
						 												{
						 													if ( detailRow.getProperty().toUpperCase().equals( "MOVINGSPEED" )
						 													&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) ) )
						 													{
						 														unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 														j = detailRowVector.size();
						 													}
						 													else
						 													{
						 														if ( detailRow.getProperty().toUpperCase().equals( "MOBILIZINGSPEED" )
						 														&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) ) )
						 														{
						 															unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 															j = detailRowVector.size();
						 														}
						 														else
						 														{
						 															if ( detailRow.getProperty().toUpperCase().equals( "FIREFIGHTINGSPEED" )
						 															&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) ) )
						 															{
						 																unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																j = detailRowVector.size();
						 															}
						 															else
						 															{
						 																if ( detailRow.getProperty().toUpperCase().equals( "DEMOBILIZINGSPEED" )
						 																&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) ) )
						 																{
						 																	unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																	j = detailRowVector.size();
						 																}
						 																else
						 																{
						 																	if ( detailRow.getProperty().toUpperCase().equals( "FIREBREAKCREATESPEED" )
						 																	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) ) )
						 																	{
						 																		unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																		j = detailRowVector.size();
						 																	}
						 																	else
						 																	{
						 																		if ( detailRow.getProperty().toUpperCase().equals( "SABOTAGESTARTFIRECREATESPEED" )
						 																		&&   ( eventPropertyName.equals( "UPC_SabotageStartFireCreateSpeed" ) ) )
						 																		{
						 																			unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																			j = detailRowVector.size();	
						 																		}
						 																		else
						 																		{
						 																			if ( detailRow.getProperty().toUpperCase().equals( "WORKMODEFIGHTFIREMOVINGSPEED" )
						 																			&&   ( eventPropertyName.equals( "UPC_WorkModeFightFireMovingSpeed" ) ) )
						 																			{
						 																				unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																				j = detailRowVector.size();	
						 																			}
						 																			else
						 																			{
						 																				if ( detailRow.getProperty().toUpperCase().equals( "WORKMODERECONNMOVINGSPEED" )
						 																				&&   ( eventPropertyName.equals( "UPC_WorkModeReconnMovingSpeed" ) ) )
						 																				{
						 																					unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																					j = detailRowVector.size();	
						 																				}
						 																			}
						 																		}
						 																	}
						 																}
						 															}
						 														}
						 													}
						 												}
						 											}
						 										}
						 									}
						 								}
						 							}
						 						}
						 					}
						 				}
						 			}
						 		}
						 	}
					 	}
			 		} // end if - check if unit still exist
			 		
			 		// Reached for the matching row whether or not the unit still exists, so the
			 		// search ends at the first ID match.
			 		i = outlineRowVector.size();
			 	}
			}
		}
		catch ( Exception e )
		{
			// Errors in this writer are printed only, not written to the error log.
			e.printStackTrace();
		}
	}
	
	// ## Pushes a new float value into the outline and detail tables of the unit with the given ID name
	private void setNewFloatToInfoDisplayOutlineAndDetailPanel( String IDName, Float newFloat, int colPos, String eventPropertyName )
	{
		try
		{
			// Levels are shown cut to whole numbers, as when the tables are first filled.
			String newValue = ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVEL ) || eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERLEVEL )
				|| eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDLEVEL ) || eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGLEVEL ) )
				? Integer.toString( newFloat.intValue() ) : newFloat.toString();
			// newValue is fixed before the search starts. A fuel level of 37.8 becomes "37", and a
			// level of -0.4 becomes "0" because intValue cuts toward zero. A refill speed of 2.5
			// stays "2.5".
			Vector outlineRowVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();
			for ( int i = 0; i < outlineRowVector.size(); i++ )
			{
				UnitInfoDisplayOutlineRow outlineRow = ( (UnitInfoDisplayOutlineRow) outlineRowVector.elementAt( i ) );
				if ( outlineRow.getUnitIDName().equalsIgnoreCase( IDName ) )
				{
					// ## check if the unit still exists
					if ( unitDataStorage.getUnitWithIDName( IDName ).toString() != null )
					{
						unitInfoDisplayDetailPanelCurrentDisplayed = (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.elementAt( i );
						Vector outlineColVector = unitInfoDisplayOutlinePanel.getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
						for ( int j = 0; j < outlineColVector.size(); j ++ )
						{
							UnitInfoDisplayOutlineCol outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt( j );
							// isFloatPropertyOfEvent decides whether this column belongs to the
							// event. The value itself goes to colPos, as in the integer writer.
							if ( isFloatPropertyOfEvent( outlineCol.getProperty(), eventPropertyName ) )
							{
								unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newValue, i, colPos );
								j = outlineColVector.size();
							}
						}
						Vector detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
						for ( int j = 0; j < detailRowVector.size(); j++ )
						{
							UnitInfoDisplayDetailRow detailRow = ( (UnitInfoDisplayDetailRow) detailRowVector.elementAt( j ) );
							// The same test picks the detail row, so outline and detail agree on
							// which properties a Float event updates.
							if ( isFloatPropertyOfEvent( detailRow.getProperty(), eventPropertyName ) )
							{
								unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newValue, detailRow.getPos(), 1 );
								j = detailRowVector.size();
							}
						}
					} // end if - check if unit still exist
					// The search ends at the first row with this ID name, even if the unit no
					// longer exists.
					i = outlineRowVector.size();
				}
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	// ## True when the outline column or detail row property is the one the float event changes
	private boolean isFloatPropertyOfEvent( String property, String eventPropertyName )
	{
		// The column name is compared in upper case and the event name exactly. ("fuelLevel", the
		// FUELLEVEL event) is true, while ("FUELLEVEL", the FUELREFILLSPEED event) is false. Pairs
		// that are not listed, such as AMMOAMOUNT, are false, since those arrive as Integer
		// events.
		String p = property.toUpperCase();
		return ( p.equals( "FUELLEVEL" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVEL ) )
			|| ( p.equals( "FUELREFILLSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELREFILLSPEED ) )
			|| ( p.equals( "POWERLEVEL" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERLEVEL ) )
			|| ( p.equals( "POWERREFILLSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERREFILLSPEED ) )
			|| ( p.equals( "POWERDRAINSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERDRAINSPEED ) )
			|| ( p.equals( "AIDLEVEL" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDLEVEL ) )
			|| ( p.equals( "AIDREFILLSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDREFILLSPEED ) )
			|| ( p.equals( "AMMOREFILLSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED ) )
			|| ( p.equals( "SANDBAGLEVEL" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGLEVEL ) )
			|| ( p.equals( "SANDBAGREFILLSPEED" ) && eventPropertyName.equals( "UPC_SandbagRefillSpeed" ) )
			|| ( p.equals( "WATERREFILLSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERREFILLSPEED ) )
			|| ( p.equals( "WATERLEVELCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) )
			|| ( p.equals( "FUELLEVELCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED ) )
			|| ( p.equals( "POWERCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED ) )
			|| ( p.equals( "AIDCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED ) )
			|| ( p.equals( "AMMOCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED ) )
			|| ( p.equals( "SANDBAGCOUNTDOWNSPEED" ) && eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGCOUNTDOWNSPEED ) )
			|| ( p.equals( "MOVINGCOST" ) && eventPropertyName.equals( "UPC_MovingCost" ) )
			|| ( p.equals( "FIREBREAKCOST" ) && eventPropertyName.equals( "UPC_FireBreakCost" ) )
			|| ( p.equals( "FIREFIGHTERCOST" ) && eventPropertyName.equals( "UPC_FireFighterCost" ) )
			|| ( p.equals( "VALUEEMOTIONAL" ) && eventPropertyName.equals( "UPC_ValueEmotional" ) )
			|| ( p.equals( "VALUEMATERIAL" ) && eventPropertyName.equals( "UPC_ValueMaterial" ) )
			|| ( p.equals( "WORKMODEFIGHTFIREFUELLEVELCOUNTDOWNSPEED" ) && eventPropertyName.equals( "UPC_WorkModeFightFireFuelLevelCountDownSpeed" ) )
			|| ( p.equals( "WORKMODEFIGHTFIREMOVINGCOST" ) && eventPropertyName.equals( "UPC_WorkModeFightFireMovingCost" ) )
			|| ( p.equals( "WORKMODERECONNFUELLEVELCOUNTDOWNSPEED" ) && eventPropertyName.equals( "UPC_WorkModeReconnFuelLevelCountDownSpeed" ) )
			|| ( p.equals( "WORKMODERECONNMOVINGCOST" ) && eventPropertyName.equals( "UPC_WorkModeReconnMovingCost" ) );
	}
	
	// ## Returns the column position of the given property in the outline info table
	private int getColPosIntInUnitInfoOutlinePanel( String property )
	{
		// Searches the outline columns case-insensitively. On an empty column list, outlineCol
		// stays null and getPos throws. The callers catch that and leave their IsSet flag false.
		Vector outlineColVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
		UnitInfoDisplayOutlineCol outlineCol = null;
	 	
		for ( int i = 0; i < outlineColVector.size(); i ++ )
		{
		 	outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt( i );
			// A match ends the loop with outlineCol on that column. Without a match the loop runs
			// out with outlineCol on the last column, and that column's position is returned. For
			// example, columns at 0, 1 and 2 with no match give 2.
			if ( outlineCol.getProperty().toUpperCase().equals( property.toUpperCase() ) )
			 	i = outlineColVector.size();
		}
			
		// ## we send the col position
		return outlineCol.getPos();
	}

    //Methods

    // Put a new value into the corresponding cells in the outline panel and the detail panel.
    private void setNewStringToInfoDisplayOutlineAndDetailPanel(String IDName,
                                                                String newString,
                                                                int colPos,
                                                                String eventPropertyName) {
        // Same search as the integer and float writers, for the five text properties: activity,
        // long name, type, send-info-to and description. Errors are printed only.
        try {
            // Outline Panel
            Vector outlineRowVector =
                    (getUnitInfoDisplayOutlinePanel().
                            getUnitInfoDisplayOutlineStorage()).
                            getUnitInfoDisplayOutlineRowVector();
            for (int i = 0; i < outlineRowVector.size(); i++) {
                UnitInfoDisplayOutlineRow outlineRow =
                        (UnitInfoDisplayOutlineRow) outlineRowVector.
                                elementAt(i);
                // The ID match and the existence check sit in one condition. The check's toString
                // throws for a missing unit, which ends the whole search through the catch.
                if (outlineRow.getUnitIDName().equalsIgnoreCase(IDName) && unitDataStorage.getUnitWithIDName(IDName).toString() != null) {
                    unitInfoDisplayDetailPanelCurrentDisplayed =
                            (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.
                                    elementAt(i);
                    // Modify the specified cell of Outline Table .
                    Vector outlineColVector =
                            (unitInfoDisplayOutlinePanel.
                                    getUnitInfoDisplayOutlineStorage()).
                                    getUnitInfoDisplayOutlineColVector();
                    for (int j = 0; j < outlineColVector.size(); j++) {
                        UnitInfoDisplayOutlineCol outlineCol =
                                (UnitInfoDisplayOutlineCol) outlineColVector.
                                        elementAt(j);
                        // Event names are compared exactly. setPowerDrainingActitivty passes the
                        // literal "ACTIVITY", so its text is written only if that equals
                        // UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY.
                        if ((outlineCol.getProperty()).toUpperCase().equals("ACTIVITY") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("LONGNAME") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("TYPE") &&
                                (eventPropertyName.equals("UPC_Type"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("SENDINFOTO") &&
                                (eventPropertyName.equals("UPC_SendInfoTo"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("DESCRIPTION") &&
                                (eventPropertyName.equals("UPC_Description"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        }
                    }

                    // Detail Panel currently displayed.

                    // Modify the specified cell of Detail Table.
                    Vector detailRowVector =
                            (unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getUnitInfoDisplayDetailStorage()).
                                    getUnitInfoDisplayDetailRowVector();
                    // Detail rows are matched with the same five pairs; column 1 of the named row
                    // gets the text.
                    for (int j = 0; j < detailRowVector.size(); j++) {
                        UnitInfoDisplayDetailRow detailRow =
                                (UnitInfoDisplayDetailRow) detailRowVector.elementAt(j);
                        if ((detailRow.getProperty()).toUpperCase().equals("ACTIVITY") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("LONGNAME") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("TYPE") &&
                                (eventPropertyName.equals("UPC_Type"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("SENDINFOTO") &&
                                (eventPropertyName.equals("UPC_SendInfoTo"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("DESCRIPTION") &&
                                (eventPropertyName.equals("UPC_Description"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        }
                    }

                    // Stops after the first row with this ID name.
                    i = outlineRowVector.size();
                }
            }

        } catch (Exception e) {
          e.printStackTrace();
        }
    }


    /**
     * Fills every outline row from the unit storage, column by column. The IDNAME column is found
     * first, since each row's unit is looked up by the ID shown there; without such a column
     * nothing is filled. The position and intention columns are recorded for the point writer.
     * Unknown column properties are logged, except IDNAME.
     */
    private void setUnitDataToInfoDisplayOutlinePanel(){
        Vector outlineColVector=getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
        // antalRader is the table's current row count. Every column is filled for rows 0 up to
        // that count, so rows must already hold their IDs.
        int antalRader=unitInfoDisplayOutlinePanel.getInfoTableModel().getRowCount();

        // Vilken kolumn innehåller IDNAME osv
        for(int i=0;i<outlineColVector.size();i++){
            UnitInfoDisplayOutlineCol outlineCol=(UnitInfoDisplayOutlineCol)outlineColVector.elementAt(i);
            if(outlineCol.getProperty().toUpperCase().equals("IDNAME"))
            {
                colForIDName=outlineCol.getPos();
                colForIDNameIsSet=true;
                // The first IDNAME column found is the one used.
                i=outlineColVector.size();
            }
        }

        // sätt info to utle colums
        for(int i=0;i<outlineColVector.size();i++){
            UnitInfoDisplayOutlineCol outlineCol=(UnitInfoDisplayOutlineCol)outlineColVector.elementAt(i);

            // Without an IDNAME column, every column in this pass is skipped.
            if(colForIDNameIsSet){
                if(outlineCol.getProperty().toUpperCase().equals("POS"))
                {
                    //fixa til current preference
                    posColPos=outlineCol.getPos();
                    posColPosIsSet=true;

                    // Rows whose ID has no unit are skipped and keep their old cell.
                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            Point pos=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPos();

                            // Positions are flipped here exactly as in propertyChange: with a map
                            // height of 30, (5, 2) is shown as (5, 29).
                            if(zeroCornerPos==0){
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(pos), r, outlineCol.getPos());
                            }else{
                                Point pointOrg=pos;
                                Point pointNew;
                                // A point with x 0 is passed through unflipped. In letter mode
                                // getXYPosText turns x 0 into an empty cell anyway.
                                if(pointOrg.x != 0){
                                    pointNew=new Point(pointOrg.x ,mapSize.height - pointOrg.y + 1);
                                }else{
                                    pointNew=pointOrg;
                                }

                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(pointNew), r, outlineCol.getPos());
                            }
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("INTENTION")){
                    // The intention column is recorded and filled with the same flip as positions.
                    intentionColPos=outlineCol.getPos();
                    intentionColPosIsSet=true;

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            Point intention=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getIntention();

                            if(zeroCornerPos==0){
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(intention), r, outlineCol.getPos());
                            }else{
                                Point pointOrg=intention;
                                Point pointNew;
                                if(pointOrg.x != 0){
                                    pointNew=new Point(pointOrg.x ,mapSize.height - pointOrg.y + 1);
                                }else{
                                    pointNew=pointOrg;
                                }
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.getXYPosText(pointNew), r, outlineCol.getPos());
                            }
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("ACTIVITY")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            int activityInt=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getActivity();
                            // The activity code indexes activityTexts directly. Code 4 shows the
                            // text read for the Firefighting tag.
                            String activitySt=activityTexts[activityInt];
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(activitySt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("WATERLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            int waterLevel=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterLevel();
                            // Water level is an int and is shown as it is, so 80 gives "80".
                            String waterLevelSt=new Integer(waterLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterLevelSt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("WATERREFILLSPEED")){
                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            float waterRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterRefillSpeed();
                            // Float values go through Float.toString, so a whole-number speed of 3
                            // is shown as "3.0".
                            String waterRefillSpeedSt=new Float(waterRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("COMMANDQUEUE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        // Units without a command queue are skipped, and their cell is left
                        // unchanged.
                        if((unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null) && (unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandQueue()!=null))
                        {
                            int commandQueue=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandQueue().getCommandQueueSize();
                            String commandQueueSt=new Integer(commandQueue).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(commandQueueSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("COMMANDDELAYTIME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int commandDelayTime=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandDelayTime();
                            String commandDelayTimeSt=new Integer(commandDelayTime).toString();
                            // A delay of 0 is shown as an empty cell.
                            if(commandDelayTimeSt.equalsIgnoreCase("0")){
                                commandDelayTimeSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(commandDelayTimeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("LONGNAME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String longName=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getLongName();
                            // A long name of "0" is shown as an empty cell; any other name is
                            // shown as given.
                            if(longName.equalsIgnoreCase("0")){
                                longName="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(longName, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("TYPE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String type=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getType();
                            // A type of "0" is blanked in the same way.
                            if(type.equalsIgnoreCase("0")){
                                type="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(type, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SENDINFOTO")){
                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String sendInfoTos=null;
                            ArrayList<String> sendInfoTo=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSendInfoToStringArray();
                            // Names are joined with ", ", skipping nulls, so ["A", null, "B"]
                            // gives "A, B". A list of only nulls, or an empty list, writes null
                            // into the cell.
                            for(int j=0;j<sendInfoTo.size();j++){

                                if(sendInfoTo.get(j)!=null && sendInfoTos==null){
                                    sendInfoTos=sendInfoTo.get(j);
                                }else if(sendInfoTo.get(j)!=null){
                                    sendInfoTos=sendInfoTos+", "+sendInfoTo.get(j);
                                }
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sendInfoTos, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            // The float fuel level is cut toward zero: 37.8 shows as "37", the
                            // same as the float writer shows later. Power, aid and sandbag levels
                            // below are cut the same way.
                            int fuelLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelLevel();
                            String fuelLevelSt=new Integer(fuelLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fuelRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelRefillSpeed();
                            String fuelRefillSpeedSt=new Float(fuelRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELLEVELCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fuelLevelCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelLevelCountDownSpeed();
                            String fuelLevelCounDownSpeedSt=new Float(fuelLevelCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelLevelCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int fuelTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelTankSize();
                            String fuelTankSizeSt=new Integer(fuelTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int powerLevel=(int) unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerLevel();
                            String powerLevelSt=new Integer(powerLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerLevelSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("POWERREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerRefillSpeed();
                            String powerRefillSpeedSt=new Float(powerRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERDRAINSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerDrainSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerDrainSpeed();
                            String powerDrainSpeedSt=new Float(powerDrainSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerDrainSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerCountDownSpeed();
                            String powerCounDownSpeedSt=new Float(powerCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int powerTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerTankSize();
                            String powerTankSizeSt=new Integer(powerTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("AIDLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int aidLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidLevel();
                            String aidLevelSt=new Integer(aidLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float aidRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidRefillSpeed();
                            String aidRefillSpeedSt=new Float(aidRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float aidCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidCountDownSpeed();
                            String aidCounDownSpeedSt=new Float(aidCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int aidTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidTankSize();
                            String aidTankSizeSt=new Integer(aidTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOAMOUNT")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int ammunitionAmount=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionAmount();
                            String ammunitionAmountSt=new Integer(ammunitionAmount).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionAmountSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float ammunitionRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionRefillSpeed();
                            String ammunitionRefillSpeedSt=new Float(ammunitionRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float ammunitionCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionCountDownSpeed();
                            String ammunitionCounDownSpeedSt=new Float(ammunitionCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOBAGSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int ammunitionBagSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionBagSize();
                            String ammunitionBagSizeSt=new Integer(ammunitionBagSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionBagSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPEOPLE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            //on going
                            int peopleTransportNrOfPeople=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPeopleTransportNrOfPeople();
                            String peopleTransportNrOfPeopleSt=new Integer(peopleTransportNrOfPeople).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportNrOfPeopleSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTENTERLEAVETIME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            //on going
                            float peopleTransportEnterLeaveTime=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPeopleTransportEnterLeaveTime();
                            String peopleTransportEnterLeaveTimeSt=new Float(peopleTransportEnterLeaveTime).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportEnterLeaveTimeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPLACES")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            //on going
                            int peopleTransportNrOfPlaces=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPeopleTransportNrOfPlaces();
                            String peopleTransportNrOfPlacesSt=new Integer(peopleTransportNrOfPlaces).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportNrOfPlacesSt, r, outlineCol.getPos());
                        }

                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sandbagLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagLevel();
                            String sandbagLevelSt=new Integer(sandbagLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float sandbagRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagRefillSpeed();
                            String sandbagRefillSpeedSt=new Float(sandbagRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sandbagTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagTankSize();
                            String sandbagTankSizeSt=new Integer(sandbagTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("WATERLEVELCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float waterLevelCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterLevelCountDownSpeed();
                            String waterLevelCounDownSpeedSt=new Float(waterLevelCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterLevelCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("WATERTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int waterTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterTankSize();
                            String waterTankSizeSt=new Integer(waterTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("MOVINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedMoving=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedMoving();
                            String speedMovingSt=new Integer(speedMoving).toString();
                            // A speed of 0 is shown blank, so 0 gives "" and 12 gives "12". The
                            // mobilizing, fire-fighting, demobilizing, fire break and sabotage
                            // speeds below follow the same rule.
                            if(speedMovingSt.equalsIgnoreCase("0")){
                                speedMovingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedMovingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("MOBILIZINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedMobilizing=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedMobilize();
                            String speedMobilizingSt=new Integer(speedMobilizing).toString();
                            if(speedMobilizingSt.equalsIgnoreCase("0")){
                                speedMobilizingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedMobilizingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREFIGHTINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedFireFighting=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedFighting();
                            String speedFireFightingSt=new Integer(speedFireFighting).toString();
                            if(speedFireFightingSt.equalsIgnoreCase("0")){
                                speedFireFightingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedFireFightingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("DEMOBILIZINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedDeMobilizing=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedDeMobilize();
                            String speedDeMobilizingSt=new Integer(speedDeMobilizing).toString();
                            if(speedDeMobilizingSt.equalsIgnoreCase("0")){
                                speedDeMobilizingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedDeMobilizingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREBREAKCREATESPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int fireBreakCreateSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedCreateFireBreak();
                            String fireBreakCreateSpeedSt=new Integer(fireBreakCreateSpeed).toString();
                            if(fireBreakCreateSpeedSt.equalsIgnoreCase("0")){
                                fireBreakCreateSpeedSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireBreakCreateSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("SABOTAGESTARTFIRECREATESPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sabotageStartFireCreateSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSabotageStartFireSpeed();
                            String sabotageStartFireCreateSpeedSt=new Integer(sabotageStartFireCreateSpeed).toString();
                            if(sabotageStartFireCreateSpeedSt.equalsIgnoreCase("0")){
                                sabotageStartFireCreateSpeedSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sabotageStartFireCreateSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("MOVINGCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float movingCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getMovingCost();
                            String movingCostSt=new Float(movingCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(movingCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREBREAKCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fireBreakCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFireBreakCost();
                            String fireBreakCostSt=new Float(fireBreakCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireBreakCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREFIGHTERCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fireFighterCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFireFighterCost();
                            String fireFighterCostSt=new Float(fireFighterCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireFighterCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("VALUEEMOTIONAL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float valueEmotional=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getValueEmotional();
                            String valueEmotionalSt=new Float(valueEmotional).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(valueEmotionalSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("VALUEMATERIAL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float valueMaterial=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getValueMaterial();
                            String valueMaterialSt=new Float(valueMaterial).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(valueMaterialSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("DESCRIPTION")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String description=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getDescription();
                            // A description of "0" is blanked, like long names and types.
                            if(description.equalsIgnoreCase("0")){
                                description="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(description, r, outlineCol.getPos());
                        }
                    }
                }else{
                    // Columns this method cannot fill are logged by property name. IDNAME is
                    // skipped silently, since the first pass handled it.
                    if (!(outlineCol.getProperty().toUpperCase().equals("IDNAME"))) {
                        // Den är hanterad ovan
                        systemObjects_Env.getErrorLog().warning("Unable to set outlineColVector property ='"+ outlineCol.getProperty()+"'");
                    }
                }
            }
        }
    }


    /**
     * Formats a map point for a table cell. The map data's index type decides between two numbers
     * and a letter column followed by a number. Needs unitInfoDisplayStorage and its map data on
     * every call.
     */
    public String getXYPosText(Point point){
        String value;
        if(unitInfoDisplayStorage.getMapData().getIndexXType()==MapConstants.MAP_INDEX_TYPE_NUMERIC){
            // Numeric mode: (4, 9) gives "4, 9".
            value=point.x+", "+point.y;
        }else{
            // The low letter index (x-1) % 26 + 1 is 0 only when x is 0, because for every x from
            // 1 upward it lies in 1 to 26.
            if((point.x-1) % 26 + 1==0){
                // Java's % keeps the sign of the dividend. So x 0 gives (-1) % 26 + 1 = 0 and
                // lands here, while x 27 gives 26 % 26 + 1 = 1 and goes on to the letter form.
                value="";
            }else{
                // StringTools writes x as one letter below 27 and as two letters from 27 on.
                value=systemObjects_Env.getTools().stringTool.getAlfaPosXSt(point.x)+", "+point.y;
            }
        }
        return value;
    }



    //Listener target when unit in detail list is changed
    @Override
    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        // The event source is cast to a ListSelectionModel, so this listener must be added to a
        // selection model, not to a table.
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            //no rows are selected
        } else {
            // With several rows selected, the lowest index wins.
            int selectedRow = lsm.getMinSelectionIndex();

            //Set current UnitData
            UnitData unitData=unitInfoDisplayOutlineV4Panel.unitsArray.get(selectedRow);

            // The row index is used directly in unitsArray. This assumes the V4 outline table
            // lists the units in that array's order, with no sorting or filtering in between.
            setSelectedUnit(unitData);
        }
    }



    /**
     * Shows the unit's V4 detail panel: it is laid out again, placed in the main panel and made
     * current, so the next tick refreshes it. A unit without a V4 panel leaves the display
     * unchanged.
     */
    public void setSelectedUnit(UnitData unitData){
        if(unitData.getUnitInfoDisplayDetailV4Panel()!=null){
            unitData.getUnitInfoDisplayDetailV4Panel().layoutUpdate();
            unitDetailMainPanel.setUnitInfoDisplayDetailV4Panel(unitData.getUnitInfoDisplayDetailV4Panel());
            unitInfoDisplayDetailV4PanelCurrentDisplayed=unitData.getUnitInfoDisplayDetailV4Panel();
        }
    }
   
    // Fills the rows of the detail panel with the values of the selected unit, one property at a time.
    private void setNewValuesToInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel, int selectedRow) {
        
        // For each detail row i, column 1 gets the unit's value and column 0 the label from the
        // panel's property vector at i; here i itself is the table row. The unit is found by the
        // ID in the outline table at row selectedRow and column colForIDName, so
        // setUnitDataToInfoDisplayOutlinePanel must have run first.
        Vector detailRowVector = unitInfoDisplayDetailPanel.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
        
        for (int i = 0; i < detailRowVector.size(); i++) {
            
            UnitInfoDisplayDetailRow detailRow = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(i);
            
            // Pos
            if (detailRow.getProperty().toUpperCase().equals("POS")) {
                
                // The position is formatted without the flip used in the outline, whatever
                // zeroCornerPos holds.
                Point pos = unitDataStorage.
                                getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPos();
                
                Point intention = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIntention();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(getXYPosText(pos), i, 1);
                
                if (intention == pos) {
                    unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt("", getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                }
         
                // Setzen dar Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            // Unit direction
            } else if (detailRow.getProperty().toUpperCase().equals("INTENTION")) {
                
                Point intention = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIntention();
                
                Point pos = unitDataStorage.
                                        getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPos();
                                                                
                if (intention != pos ) {
                    unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(getXYPosText(intention), i, 1);
                }
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // CommandQueue
            } else if (detailRow.getProperty().toUpperCase().equals("COMMANDQUEUE")) {
                
                int queue = unitDataStorage.
                          getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getCommandQueue().getCommandQueueSize();
                
                String queueSt = new Integer(queue).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(queueSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            // Activity
            } else if (detailRow.getProperty().toUpperCase().equals("ACTIVITY")) {
                
                // The activity code indexes activityTexts, as in the outline.
                String activitySt = activityTexts[unitDataStorage.
                                                               getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getActivity()];
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(activitySt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // water level
            } else if (detailRow.getProperty().toUpperCase().equals("WATERLEVEL")) {
                
                int waterLevel = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getWaterLevel();
                
                String waterLevelSt = new Integer(waterLevel).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Water refill speed
            } else if (detailRow.getProperty().toUpperCase().equals("WATERREFILLSPEED")) {
                
                float waterRefillSpeed = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getWaterRefillSpeed();
                
                String waterRefillSpeedSt = new Float(waterRefillSpeed).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Water Tank size
            } else if (detailRow.getProperty().toUpperCase().equals("WATERTANKSIZE")) {
                
                int waterTankSize = unitDataStorage.
                                                 getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getWaterTankSize();
                
                String waterTankSizeSt = new Integer(waterTankSize).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Moving Speed
            } else if (detailRow.getProperty().toUpperCase().equals("MOVINGSPEED")) {
                
                int speedMoving = unitDataStorage.
                                       getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSpeedMoving();
                
                String speedMovingSt = new Integer(speedMoving).toString();
                // A speed of 0 is blanked here too; the other speeds below do the same.
                if (speedMovingSt.equalsIgnoreCase("0")) {
                    speedMovingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedMovingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Mobilize Speed
            } else if (detailRow.getProperty().toUpperCase().equals("MOBILIZINGSPEED")) {
                
                int speedMobilize = unitDataStorage.
                                         getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedMobilize();
                
                String speedMobilizeSt = new Integer(speedMobilize).toString();
                if (speedMobilizeSt.equalsIgnoreCase("0")) {
                    speedMobilizeSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedMobilizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);                
                
            // Firefighting Speed
            } else if (detailRow.getProperty().toUpperCase().equals("FIREFIGHTINGSPEED")) {
                
                int speedFireFighting = unitDataStorage.
                                         getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedFighting();
                
                String speedFireFightingSt = new Integer(speedFireFighting).toString();
                if (speedFireFightingSt.equalsIgnoreCase("0")) {
                    speedFireFightingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedFireFightingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);                                
                
            // Demobilize Speed
            } else if (detailRow.getProperty().toUpperCase().equals("DEMOBILIZINGSPEED")) {
                
                int speedDeMobilizing = unitDataStorage.
                                              getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedDeMobilize();
                
                String speedDeMobilizingSt = new Integer(speedDeMobilizing).toString();
                if (speedDeMobilizingSt.equalsIgnoreCase("0")) {
                    speedDeMobilizingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedDeMobilizingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                                
            // UnitInfoPanel IDName
            } else if (detailRow.getProperty().toUpperCase().equals("IDNAME")) {
                
                String IDName = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIDName();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(IDName, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel Longname
            } else if (detailRow.getProperty().toUpperCase().equals("LONGNAME")) {
                
                String longName = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getLongName();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(longName, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel Type
            } else if (detailRow.getProperty().toUpperCase().equals("TYPE")) {
                
                String type = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getType();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(type, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel SendInfoTo
            } else if (detailRow.getProperty().toUpperCase().equals("SENDINFOTO")) {
                
                // Joined the same way as in the outline: nulls skipped, ", " between names, and
                // null when there are no names.
                String sendInfoTos = null;
                
                ArrayList<String> sendInfoTo = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSendInfoToStringArray();
                
                for (int j = 0; j < sendInfoTo.size(); j++) {
                    if (sendInfoTo.get(j) != null && sendInfoTos == null) {
                        sendInfoTos = sendInfoTo.get(j);
                    } else if (sendInfoTo.get(j) != null) {
                        sendInfoTos = sendInfoTos + ", " + sendInfoTo.get(j);
                    }
                }
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sendInfoTos, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("COMMANDDELAYTIME")) {
                
                int delayTime = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getCommandDelayTime();
                
                String delayTimeSt = new Integer(delayTime).toString();
                // A delay of 0 is blanked.
                if (delayTimeSt.equalsIgnoreCase("0")) delayTimeSt = "";
                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(delayTimeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            } else if (detailRow.getProperty().toUpperCase().equals("FUELLEVEL")) {
                
                // Levels are cut to whole numbers, so 12.9 shows as "12".
                int fuelLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelLevel();
                
                String fuelLevelSt = new Integer(fuelLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELREFILLSPEED")) {
                
                float fuelRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelRefillSpeed();
                
                String fuelRefillSpeedSt = new Float(fuelRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELLEVELCOUNTDOWNSPEED")) {
                
                float fuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelLevelCountDownSpeed();
                
                String fuelLevelCountDownSpeedSt = new Float(fuelLevelCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELTANKSIZE")) {
                
                int fuelTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelTankSize();
                
                String fuelTankSizeSt = new Integer(fuelTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERLEVEL")) {
                
                int powerLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerLevel();
                
                String powerLevelSt = new Integer(powerLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERREFILLSPEED")) {
                
                float powerRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerRefillSpeed();
                
                String powerRefillSpeedSt = new Float(powerRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERDRAINSPEED")) {
                
                float powerDrainSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerDrainSpeed();
                
                String powerDrainSpeedSt = new Float(powerDrainSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerDrainSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERCOUNTDOWNSPEED")) {
                
                float powerCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerCountDownSpeed();
                
                String powerCountDownSpeedSt = new Float(powerCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERTANKSIZE")) {
                
                int powerTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerTankSize();
                
                String powerTankSizeSt = new Integer(powerTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDLEVEL")) {
                
                int aidLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidLevel();
                
                String aidLevelSt = new Integer(aidLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDREFILLSPEED")) {
                
                float aidRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidRefillSpeed();
                
                String aidRefillSpeedSt = new Float(aidRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDCOUNTDOWNSPEED")) {
                
                float aidCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidCountDownSpeed();
                
                String aidCountDownSpeedSt = new Float(aidCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDTANKSIZE")) {
                
                int aidTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidTankSize();
                
                String aidTankSizeSt = new Integer(aidTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOAMOUNT")) {
                
                int ammunitionAmount = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionAmount();
                
                String ammunitionAmountSt = new Integer(ammunitionAmount).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionAmountSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOREFILLSPEED")) {
                
                float ammunitionRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionRefillSpeed();
                
                String ammunitionRefillSpeedSt = new Float(ammunitionRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOCOUNTDOWNSPEED")) {
                
                float ammunitionCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionCountDownSpeed();
                
                String ammunitionCountDownSpeedSt = new Float(ammunitionCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOBAGSIZE")) {
                
                int ammunitionBagSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionBagSize();
                
                String ammunitionBagSizeSt = new Integer(ammunitionBagSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionBagSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPEOPLE")) {
                
                int peopleTransportNrOfPeople = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportNrOfPeople();
                
                String peopleTransportNrOfPeoplelSt = new Integer(peopleTransportNrOfPeople).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportNrOfPeoplelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTENTERLEAVETIME")) {
                
                float peopleTransportEnterLeaveTime = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportEnterLeaveTime();
                
                String peopleTransportEnterLeaveTimeSt = new Float(peopleTransportEnterLeaveTime).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportEnterLeaveTimeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPLACES")) {
                
                int peopleTransportNrOfPlaces = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportNrOfPlaces();
                
                String peopleTransportNrOfPlacesSt = new Integer(peopleTransportNrOfPlaces).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportNrOfPlacesSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGLEVEL")) {
                
                int sandbagLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagLevel();
                                
                String sandbagLevelSt = new Integer(sandbagLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGREFILLSPEED")) {
                
                float sandbagRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagRefillSpeed();
                                
                String sandbagRefillSpeedSt = new Float(sandbagRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGTANKSIZE")) {
                
                int sandbagTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagTankSize();
                                
                String sandbagTankSizeSt = new Integer(sandbagTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WATERLEVELCOUNTDOWNSPEED")) {
                
                float waterLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getWaterLevelCountDownSpeed();
                                
                String waterLevelCountDownSpeedSt = new Float(waterLevelCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREBREAKCREATESPEED")) {
                
                int fireBreakCreateSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSpeedCreateFireBreak();
                                
                String fireBreakCreateSpeedSt = new Integer(fireBreakCreateSpeed).toString();
                if (fireBreakCreateSpeedSt.equalsIgnoreCase("0")) {
                    fireBreakCreateSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireBreakCreateSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SABOTAGESTARTFIRECREATESPEED")) {
                
                int sabotageStartFireCreateSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSabotageStartFireSpeed();
                                
                String sabotageStartFireCreateSpeedSt = new Integer(sabotageStartFireCreateSpeed).toString();
                if (sabotageStartFireCreateSpeedSt.equalsIgnoreCase("0")) {
                    sabotageStartFireCreateSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sabotageStartFireCreateSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                    
            } else if (detailRow.getProperty().toUpperCase().equals("MOVINGCOST")) {
                
                float movingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getMovingCost();
                                
                String movingCostSt = new Float(movingCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(movingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                                
            } else if (detailRow.getProperty().toUpperCase().equals("DESCRIPTION")) {
                
                String description = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getDescription();
                                                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(description, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREBREAKCOST")) {
                
                float fireBreakCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFireBreakCost();
                                
                String fireBreakCostSt = new Float(fireBreakCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireBreakCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREFIGHTERCOST")) {
                
                float fireFighterCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFireFighterCost();
                                
                String fireFighterCostSt = new Float(fireFighterCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireFighterCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("VALUEEMOTIONAL")) {
                
                float valueEmotional = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getValueEmotional();
                                
                String valueEmotionalSt = new Float(valueEmotional).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(valueEmotionalSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("VALUEMATERIAL")) {
                
                float valueMaterial = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getValueMaterial();
                                
                String valueMaterialSt = new Float(valueMaterial).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(valueMaterialSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREFUELLEVELCOUNTDOWNSPEED")) {
                
                // Work mode values are read straight from fields of the unit's UAV data.
                float workModeFightFireFuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireFuelLevelCountDownSpeed;
                                
                String workModeFightFireFuelLevelCountDownSpeedSt = new Float(workModeFightFireFuelLevelCountDownSpeed).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireFuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREMOVINGCOST")) {
                
                float workModeFightFireMovingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireMovingCost;
                                
                String workModeFightFireMovingCostSt = new Float(workModeFightFireMovingCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireMovingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNMOVINGCOST")) {
                
                float workModeReconnMovingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnMovingCost;
                                
                String workModeReconnMovingCostSt = new Float(workModeReconnMovingCost).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnMovingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNMOVINGSPEED")) {
                
                int workModeReconnMovingSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnMovingSpeed;
                                
                String workModeReconnMovingSpeedSt = new Integer(workModeReconnMovingSpeed).toString();
                // A work mode speed of 0 is blanked, like the other speeds.
                if (workModeReconnMovingSpeedSt.equalsIgnoreCase("0")) {
                    workModeReconnMovingSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnMovingSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREMOVINGSPEED")) {
                
                int workModeFightFireMovingSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireMovingSpeed;
                                
                String workModeFightFireMovingSpeedSt = new Integer(workModeFightFireMovingSpeed).toString();
                if (workModeFightFireMovingSpeedSt.equalsIgnoreCase("0")) {
                    workModeFightFireMovingSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireMovingSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNFUELLEVELCOUNTDOWNSPEED")) {
                
                float workModeReconnFuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnFuelLevelCountDownSpeed;
                                
                String workModeReconnFuelLevelCountDownSpeedSt = new Float(workModeReconnFuelLevelCountDownSpeed).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnFuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            }
        }
    }
    
	/**
	 * WaterCountDown listeners currently registered on the ClientTimer, one per add call.
	 * removeWaterCountDown finds them again by unit.
	 */
	private Vector waterCountDownStorage = new Vector();

	/**
	 * Timer listener bound to one unit. On each timer event it lowers the water level by the
	 * count-down speed, never below 0. The level is an int, so a fractional result is cut: level
	 * 10 with speed 2.5 goes 10, 7, 4, 1, 0.
	 */
	class WaterCountDown implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	// The module flag is checked on every event, so switching water off stops the change
	    	// without removing the listener.
	    	if (moduleData.useModuleLogisticsWater)
	    	{
				if((unitData.getWaterLevel() - unitData.getWaterLevelCountDownSpeed()) >= 0)
					unitData.setWaterLevel((int)(unitData.getWaterLevel() - unitData.getWaterLevelCountDownSpeed()));
				else
					unitData.setWaterLevel(0);
	    	}
	    	} catch (Exception e) {
	    		// Failures are logged without the exception, and the next timer event simply tries
	    		// again.
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterCountDown");
	    	}
		}
	}
	
	/**
	 * WaterRefill listeners currently registered on the timer.
	 */
	private Vector waterRefillStorage = new Vector();

	/**
	 * Raises the water level on each timer event by the current refill speed, cut to an int first,
	 * and caps it at the tank size. With a tank of 100 and speed 10.7, level 95 becomes 100 and
	 * level 50 becomes 60.
	 */
	class WaterRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsWater)
	    	{
				unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				
				int tempRefillWaterSpeed = (int)unitData.getCurrentWaterRefillSpeed();
				if((unitData.getWaterLevel() + tempRefillWaterSpeed) <= unitData.getWaterTankSize())
					unitData.setWaterLevel(unitData.getWaterLevel() + tempRefillWaterSpeed);
				else
						unitData.setWaterLevel(unitData.getWaterTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterRefill");
	    	}
		}
	}
	
	/**
	 * WaterTap listeners; the class is declared further down.
	 */
	private Vector waterTapStorage = new Vector();
	
	/**
	 * FuelCountDown listeners, found again by unit when removed.
	 */
	private Vector fuelCountDownStorage = new Vector();

	/**
	 * Lowers the float fuel level by its count-down speed on each timer event, stopping at 0.0.
	 * With speed 1.5, a level of 5.0 goes 3.5, 2.0, 0.5, then 0.0.
	 */
	class FuelCountDown implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsFuel){
				float tempFuelLevel = unitData.getFuelLevel() - unitData.getFuelLevelCountDownSpeed();
				
				if(tempFuelLevel >= 0)
					unitData.setFuelLevel(tempFuelLevel);
				else
					unitData.setFuelLevel(0.0F);
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelCountDown");
	    	}
		}
	}
	
	private Vector fuelRefillStorage = new Vector();

	/**
	 * Adds the refill speed, cut to an int, to the fuel level and caps the result at the tank
	 * size. The sum is also cut to an int before it is stored, so a fraction in the level is lost:
	 * 12.7 with speed 3.4 becomes 15.
	 */
	class FuelRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsFuel)
	    	{
				int tempRefillFuelSpeed = (int)unitData.getCurrentFuelRefillSpeed();
				if((unitData.getFuelLevel() + tempRefillFuelSpeed) <= unitData.getFuelTankSize())
					unitData.setFuelLevel((int)(unitData.getFuelLevel() + tempRefillFuelSpeed));
				else
					unitData.setFuelLevel(unitData.getFuelTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelRefill");
	    	}
		}
	}
	
	private Vector fuelTapStorage = new Vector();
	
	private Vector powerRefillStorage = new Vector();

	/**
	 * Same refill rule for power: speed cut to an int, sum cut to an int, capped at the tank size.
	 * For example, 48.5 with speed 5.9 becomes 53.
	 */
	class PowerRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModulePower)
	    	{
				int tempRefillPowerSpeed = (int)unitData.getCurrentPowerRefillSpeed();
				if((unitData.getPowerLevel() + tempRefillPowerSpeed) <= unitData.getPowerTankSize())
					unitData.setPowerLevel((int)(unitData.getPowerLevel() + tempRefillPowerSpeed));
				else
					unitData.setPowerLevel(unitData.getPowerTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerRefill");
	    	}
		}
	}
	
	/**
	 * Returns the detail table row of a property in the panel held in
	 * unitInfoDisplayDetailPanelCurrentDisplayed, matching case-insensitively. Returns 1 when the
	 * property is absent. That panel must be set, or this throws on null.
	 */
	private int getRowPosIntInUnitInfoDetailPanel(String property)
	{
		int posInt = 1;
		
		Vector detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed
					.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
		
		UnitInfoDisplayDetailRow detailRow;
		for(int i = 0; i < detailRowVector.size(); i++)
		{
			detailRow = (UnitInfoDisplayDetailRow)detailRowVector.elementAt(i);
			if(detailRow.getProperty().toUpperCase().equals(property.toUpperCase()))
			{
				// The first matching row wins; setting i to the size ends the loop.
				posInt = detailRow.getPos();
				i = detailRowVector.size();
			}
		}	
		
		return posInt;
	}
	
	public void setUnitInfoDisplayDetailUpdater(UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater)
	{
		this.unitInfoDisplayDetailUpdater = unitInfoDisplayDetailUpdater;
	}
	
	/**
	 * Each add method makes a listener bound to the unit, keeps it in its storage vector so it can
	 * be found again, and registers it on the client timer. Adding twice for one unit registers
	 * two listeners, so the change then runs twice per timer event. This fuel count-down is added
	 * on code 2, unless the previous code was 12.
	 */
	private void addFuelCountDown(UnitData unitData){
		try{
			FuelCountDown fuelCountDown = new FuelCountDown();
			fuelCountDown.unitData = unitData;
			fuelCountDownStorage.add(fuelCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelCountDown listner added  :" + e);
		}
	}
	
	/**
	 * Water count-down is added on code 4, the Firefighting slot in activityTexts.
	 */
	private void addWaterCountDown(UnitData unitData){
		try{
			WaterCountDown waterCountDown = new WaterCountDown();
			waterCountDown.unitData = unitData;
			this.waterCountDownStorage.add(waterCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterCountDown listner added  :" + e);
		}
	}
	/**
	 * Water refill is added on code 6, the RefillWater slot.
	 */
	private void addWaterRefill(UnitData unitData){
		try{
			WaterRefill waterRefill = new WaterRefill();
			waterRefill.unitData = unitData;
			this.waterRefillStorage.add(waterRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterRefill listner added  :" + e);
		}
	}
	/**
	 * Water tap is added on code 8, the TapWater slot.
	 */
	private void addWaterTap(UnitData unitData){
		try{
			WaterTap waterTap = new WaterTap();
			waterTap.unitData = unitData;
			this.waterTapStorage.add(waterTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterTap listner added  :" + e);
		}
	}
	/**
	 * Fuel refill is added on code 7, the RefillFuel slot.
	 */
	private void addFuelRefill(UnitData unitData){
		try{
			FuelRefill fuelRefill = new FuelRefill();
			fuelRefill.unitData = unitData;
			fuelRefillStorage.add(fuelRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelRefill listner added  :" + e);
		}
	}
	/**
	 * Fuel tap is added on code 9, the TapFuel slot.
	 */
	private void addFuelTap(UnitData unitData){
		try{
			FuelTap fuelTap = new FuelTap();
			fuelTap.unitData = unitData;
			fuelTapStorage.add(fuelTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelTap listner added  :" + e);
		}
	}
	
	/**
	 * Power refill is added on code 13, the RefillPower slot.
	 */
	private void addPowerRefill(UnitData unitData){
		try{
			PowerRefill powerRefill = new PowerRefill();
			powerRefill.unitData = unitData;
			powerRefillStorage.add(powerRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerRefill listner added  :" + e);
		}
	}
	
	/**
	 * Power tap is added on code 14, the TapPower slot.
	 */
	private void addPowerTap(UnitData unitData){
		try{
			PowerTap powerTap = new PowerTap();
			powerTap.unitData = unitData;
			powerTapStorage.add(powerTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerTap listner added  :" + e);
		}
	}
	
	/**
	 * Power count-down is added on codes 4 and 15, the Firefighting and DrainPower slots.
	 */
	private void addPowerCountDown(UnitData unitData){
		try{
			PowerCountDown powerCountDown = new PowerCountDown();
			powerCountDown.unitData = unitData;
			powerCountDownStorage.add(powerCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerCountDown listner added  :" + e);
		}
	}
	/**
	 * Aid refill is added on code 17, the RefillAid slot.
	 */
	private void addAidRefill(UnitData unitData){
		try{
			AidRefill aidRefill = new AidRefill();
			aidRefill.unitData = unitData;
			aidRefillStorage.add(aidRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidRefill listner added  :" + e);
		}
	}
	/**
	 * Aid tap is added on code 18, the TapAid slot.
	 */
	private void addAidTap(UnitData unitData){
		try{
			AidTap aidTap = new AidTap();
			aidTap.unitData = unitData;
			aidTapStorage.add(aidTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidTap listner added  :" + e);
		}
	}
	private void addAidCountDown(UnitData unitData){
		try{
			AidCountDown aidCountDown = new AidCountDown();
			aidCountDown.unitData = unitData;
			aidCountDownStorage.add(aidCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidCountDown listner added  :" + e);
		}
	}
	/**
	 * Ammunition refill is added on code 19, the RefillAmmo slot.
	 */
	private void addAmmunitionRefill(UnitData unitData){
		try{
			AmmunitionRefill ammunitionRefill = new AmmunitionRefill();
			ammunitionRefill.unitData = unitData;
			ammunitionRefillStorage.add(ammunitionRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionRefill listner added  :" + e);
		}
	}
	/**
	 * Ammunition tap is added on code 20, the TapAmmo slot.
	 */
	private void addAmmunitionTap(UnitData unitData){
		try{
			AmmunitionTap ammunitionTap = new AmmunitionTap();
			ammunitionTap.unitData = unitData;
			ammunitionTapStorage.add(ammunitionTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionTap listner added  :" + e);
		}
	}
	private void addAmmunitionCountDown(UnitData unitData){
		try{
			AmmunitionCountDown ammunitionCountDown = new AmmunitionCountDown();
			ammunitionCountDown.unitData = unitData;
			ammunitionCountDownStorage.add(ammunitionCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionCountDown listner added  :" + e);
		}
	}
	
	/**
	 * Adds a PeopleTransportEnter listener, kept in peopleTransportEnterTimeStorage, on code 23,
	 * the TransportEnterPeople slot.
	 */
	private void addPeopleRefill(UnitData unitData){
		try{
			PeopleTransportEnter peopleRefill = new PeopleTransportEnter();
			peopleRefill.unitData = unitData;
			peopleTransportEnterTimeStorage.add(peopleRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No peopleRefill listner added  :" + e);
		}
	}
	/**
	 * Adds a PeopleTransportLeave listener, kept in peopleTransportLeaveTimeStorage, on code 24,
	 * the TransportLeavePeople slot.
	 */
	private void addPeopleTap(UnitData unitData){
		try{
			PeopleTransportLeave peopleTap = new PeopleTransportLeave();
			peopleTap.unitData = unitData;
			peopleTransportLeaveTimeStorage.add(peopleTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No peopleTap listner added  :" + e);
		}
	}
	
	/**
	 * Sandbag refill is added on code 21, the RefillSandbag slot.
	 */
	private void addSandbagRefill(UnitData unitData){
		try{
			SandbagRefill sandbagRefill = new SandbagRefill();
			sandbagRefill.unitData = unitData;
			sandbagRefillStorage.add(sandbagRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No sandbagRefill listner added  :" + e);
		}
	}
	
	/**
	 * Sandbag tap is added on code 22, the TapSandbag slot.
	 */
	private void addSandbagTap(UnitData unitData){
		try{
			SandbagTap sandbagTap = new SandbagTap();
			sandbagTap.unitData = unitData;
			sandbagTapStorage.add(sandbagTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No sandbagTap listner added  :" + e);
		}
	}
	
	/**
	 * Each remove method finds the first listener bound to this exact UnitData object (a reference
	 * match), takes it out of the storage and unregisters it from the timer. Only one listener
	 * goes per call, so a unit added twice keeps one. With no match, nothing changes.
	 */
	private void removeWaterCountDown(UnitData unitData){
		try{
			for(int i = 0; i < this.waterCountDownStorage.size(); i++){
				WaterCountDown waterCountDown = (WaterCountDown)this.waterCountDownStorage.elementAt(i);
				if(waterCountDown.unitData == unitData){
					// Setting i to the size first makes this the last pass, so the removal below
					// cannot shift elements under a running loop.
					i = this.waterCountDownStorage.size();
					this.waterCountDownStorage.remove(waterCountDown);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterCountDown);	
				} else if(i == this.waterCountDownStorage.size()-1) {
					waterCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterCountDown listner removed  :" + e);
		}
	}
	
	/**
	 * Called for every water code in setPropertyChangeListener except 4, 5 and 6.
	 */
	private void removeWaterRefill(UnitData unitData){
		try{
			for(int i = 0; i < this.waterRefillStorage.size(); i++){
				WaterRefill waterRefill = (WaterRefill)this.waterRefillStorage.elementAt(i);
				if(waterRefill.unitData == unitData){
					i = this.waterRefillStorage.size();
					this.waterRefillStorage.remove(waterRefill);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterRefill);	
				} else if(i == waterCountDownStorage.size()-1) {
					waterRefill = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterRefill listner removed  :" + e);
		}
	}
	
	/**
	 * Called for every water code except 4, 5 and 8.
	 */
	private void removeWaterTap(UnitData unitData){
		try{
			for(int i = 0; i < this.waterTapStorage.size(); i++){
				WaterTap waterTap = (WaterTap)this.waterTapStorage.elementAt(i);
				if(waterTap.unitData == unitData){
					i = this.waterTapStorage.size();
					this.waterTapStorage.remove(waterTap);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterTap);	
				} else if(i == waterCountDownStorage.size()-1) {
					waterTap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterTap listner removed  :" + e);
		}
	}
	
	/**
	 * Every fuel branch except codes 2 and 12 removes the count-down. It keeps running only while
	 * the code stays 2 or 12, or moves to a code with no fuel branch, such as 4 or 5.
	 */
	private void removeFuelCountDown(UnitData unitData){
		try{
			for(int i = 0; i < fuelCountDownStorage.size(); i++){
				FuelCountDown fuelCountDown = (FuelCountDown)fuelCountDownStorage.elementAt(i);
				if(fuelCountDown.unitData == unitData){
					i = fuelCountDownStorage.size();
					fuelCountDownStorage.remove(fuelCountDown);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelCountDown);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelCountDown listner removed  :" + e);
		}
	}
	
	/**
	 * Called for every fuel code except 7.
	 */
	private void removeFuelRefill(UnitData unitData){
		try{
			for(int i = 0; i < fuelRefillStorage.size(); i++){
				FuelRefill fuelRefill = (FuelRefill)fuelRefillStorage.elementAt(i);
				if(fuelRefill.unitData == unitData){
					i = fuelRefillStorage.size();
					fuelRefillStorage.remove(fuelRefill);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelRefill);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelRefill = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelRefill listner removed  :" + e);
		}
	}
	
	/**
	 * Called for every fuel code except 9.
	 */
	private void removeFuelTap(UnitData unitData){
		try{
			for(int i = 0; i < fuelTapStorage.size(); i++){
				FuelTap fuelTap = (FuelTap)fuelTapStorage.elementAt(i);
				if(fuelTap.unitData == unitData){
					i = fuelTapStorage.size();
					fuelTapStorage.remove(fuelTap);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelTap);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelTap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelTap listner removed  :" + e);
		}
	}
	
	/**
	 * Called on code 5 and on codes 11, 12 and 17 to 24.
	 */
	private void removePowerCountDown(UnitData unitData){
		try{
			for(int i = 0; i < powerCountDownStorage.size(); i++){
				PowerCountDown powerCountDown = (PowerCountDown)powerCountDownStorage.elementAt(i);
				if(powerCountDown.unitData == unitData){
					i = powerCountDownStorage.size();
					powerCountDownStorage.remove(powerCountDown);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerCountDown);	
				} else if(i == powerCountDownStorage.size()-1) {
					powerCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerCountDown listner removed  :" + e);
		}
	}

    /**
     * PowerCountDown listeners registered on the timer.
     */
    private Vector powerCountDownStorage = new Vector<>();

    /**
     * PowerTap listeners registered on the timer.
     */
    private Vector powerTapStorage = new Vector<>();

    /**
     * AidCountDown listeners registered on the timer.
     */
    private Vector aidCountDownStorage = new Vector<>();

    /**
     * Lowers the float aid level by its count-down speed on each timer event, stopping at 0.0.
     * With speed 0.5, a level of 1.2 goes 0.7, 0.2, then 0.0.
     */
    class AidCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAid) {
                    float tempAidLevel = unitData.getAidLevel() - unitData.getAidCountDownSpeed();
                    if (tempAidLevel >= 0) {
                        unitData.setAidLevel(tempAidLevel);
                    } else {
                        unitData.setAidLevel(0.0F);
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidCountDown");
            }
        }
    }

    /**
     * AidRefill listeners registered on the timer.
     */
    private Vector aidRefillStorage = new Vector<>();

    /**
     * Adds the aid refill speed, cut to an int, and caps the level at the aid tank size. The sum
     * is stored cut to an int, so 7.6 with speed 2 becomes 9.
     */
    class AidRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAid) {
                    int tempAidRefillSpeed = (int) unitData.getCurrentAidRefillSpeed();

                    if ((unitData.getAidLevel() + tempAidRefillSpeed) <= unitData.getAidTankSize()) {
                        unitData.setAidLevel((int) (unitData.getAidLevel() + tempAidRefillSpeed));
                    } else {
                        unitData.setAidLevel(unitData.getAidTankSize());
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidRefill");
            }
        }
    }

    /**
     * AidTap listeners registered on the timer.
     */
    private Vector aidTapStorage = new Vector<>();

    /**
     * AmmunitionCountDown listeners registered on the timer.
     */
    private Vector ammunitionCountDownStorage = new Vector<>();

    /**
     * The ammunition amount is an int. The amount minus the float count-down speed is cut to an
     * int before the floor check: 10 with speed 2.5 goes 7, 4, 1, 0.
     */
    class AmmunitionCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAmmunition) {
                    int tempAmmunitionAmount = (int) (unitData.getAmmunitionAmount() - unitData.getAmmunitionCountDownSpeed());
                    if (tempAmmunitionAmount >= 0) {
                        unitData.setAmmunitionAmount(tempAmmunitionAmount);
                    } else {
                        unitData.setAmmunitionAmount(0);
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionCountDown");
            }
        }
    }

    /**
     * AmmunitionRefill listeners registered on the timer.
     */
    private Vector ammunitionRefillStorage = new Vector<>();

    /**
     * Raises the amount by the refill speed, cut to an int, and caps it at the bag size. For
     * example, 18 with a bag of 20 and speed 5 becomes 20.
     */
    class AmmunitionRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAmmunition) {
                    int tempAmmunitionRefillSpeed = (int) unitData.getCurrentAmmunitionRefillSpeed();

                    if ((unitData.getAmmunitionAmount() + tempAmmunitionRefillSpeed) <= unitData.getAmmunitionBagSize()) {
                        unitData.setAmmunitionAmount(unitData.getAmmunitionAmount() + tempAmmunitionRefillSpeed);
                    } else {
                        unitData.setAmmunitionAmount(unitData.getAmmunitionBagSize());
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionRefill");
            }
        }
    }

    /**
     * AmmunitionTap listeners registered on the timer.
     */
    private Vector ammunitionTapStorage = new Vector<>();

    /**
     * Listeners added by addPeopleRefill.
     */
    private Vector peopleTransportEnterTimeStorage = new Vector<>();

    /**
     * Listeners added by addPeopleTap.
     */
    private Vector peopleTransportLeaveTimeStorage = new Vector<>();

    /**
     * SandbagRefill listeners registered on the timer.
     */
    private Vector sandbagRefillStorage = new Vector<>();

    /**
     * Called for every power code except 4, 5, 13 and 15.
     */
    private void removePowerRefill(UnitData unitData) {
        try {
            for (int i = 0; i < powerRefillStorage.size(); i++) {
                PowerRefill powerRefill = (PowerRefill) powerRefillStorage.elementAt(i);
                if (powerRefill.unitData == unitData) {
                    // setting i to the size ends the loop after the first match
                    i = powerRefillStorage.size();
                    powerRefillStorage.remove(powerRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerRefill);
                } else if (i == powerCountDownStorage.size() - 1) {
                    powerRefill = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: No powerRefill listner removed  :" + e);
        }
    }

    /**
     * Called for every power code except 4, 5, 14 and 15.
     */
    private void removePowerTap(UnitData unitData) {
        try {
            for (int i = 0; i < powerTapStorage.size(); i++) {
                PowerTap powerTap = (PowerTap) powerTapStorage.elementAt(i);
                if (powerTap.unitData == unitData) {
                    i = powerTapStorage.size();
                    powerTapStorage.remove(powerTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerTap);
                } else if (i == powerCountDownStorage.size() - 1) {
                    powerTap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: No powerTap listner removed  :" + e);
        }
    }

    /**
     * Called on codes 11, 12 and 17 to 24. From here on, the remove methods log failures without
     * printing the stack trace.
     */
    private void removeAidCountDown(UnitData unitData) {
        try {
            for (int i = 0; i < aidCountDownStorage.size(); i++) {
                AidCountDown aidCountDown = (AidCountDown) aidCountDownStorage.elementAt(i);
                if (aidCountDown.unitData == unitData) {
                    i = aidCountDownStorage.size();
                    aidCountDownStorage.remove(aidCountDown);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidCountDown);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidCountDown = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidCountDown listner removed  :" + e);
        }
    }

    /**
     * Called for every aid code except 17.
     */
    private void removeAidRefill(UnitData unitData) {
        try {
            for (int i = 0; i < aidRefillStorage.size(); i++) {
                AidRefill aidRefill = (AidRefill) aidRefillStorage.elementAt(i);
                if (aidRefill.unitData == unitData) {
                    i = aidRefillStorage.size();
                    aidRefillStorage.remove(aidRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidRefill);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidRefill = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidRefill listner removed  :" + e);
        }
    }

    /**
     * Called for every aid code except 18.
     */
    private void removeAidTap(UnitData unitData) {
        try {
            for (int i = 0; i < aidTapStorage.size(); i++) {
                AidTap aidTap = (AidTap) aidTapStorage.elementAt(i);
                if (aidTap.unitData == unitData) {
                    i = aidTapStorage.size();
                    aidTapStorage.remove(aidTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidTap);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidTap = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidTap listner removed  :" + e);
        }
    }

    /**
     * Called on codes 4, 5, 11 to 15 and 17 to 24.
     */
    private void removeAmmunitionCountDown(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionCountDownStorage.size(); i++) {
                AmmunitionCountDown ammunitionCountDown = (AmmunitionCountDown) ammunitionCountDownStorage.elementAt(i);
                if (ammunitionCountDown.unitData == unitData) {
                    i = ammunitionCountDownStorage.size();
                    ammunitionCountDownStorage.remove(ammunitionCountDown);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionCountDown);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionCountDown = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionCountDown listner removed  :" + e);
        }
    }

    /**
     * Called for every ammunition code except 19.
     */
    private void removeAmmunitionRefill(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionRefillStorage.size(); i++) {
                AmmunitionRefill ammunitionRefill = (AmmunitionRefill) ammunitionRefillStorage.elementAt(i);
                if (ammunitionRefill.unitData == unitData) {
                    i = ammunitionRefillStorage.size();
                    ammunitionRefillStorage.remove(ammunitionRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionRefill);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionRefill = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionRefill listner removed  :" + e);
        }
    }

    /**
     * Called for every ammunition code except 20.
     */
    private void removeAmmunitionTap(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionTapStorage.size(); i++) {
                AmmunitionTap ammunitionTap = (AmmunitionTap) ammunitionTapStorage.elementAt(i);
                if (ammunitionTap.unitData == unitData) {
                    i = ammunitionTapStorage.size();
                    ammunitionTapStorage.remove(ammunitionTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionTap);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionTap = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionTap listner removed  :" + e);
        }
    }

    /**
     * Called for every people code except 23.
     */
    private void removePeopleTransportEnter(UnitData unitData) {
        try {
            for (int i = 0; i < peopleTransportEnterTimeStorage.size(); i++) {
                PeopleTransportEnter peopleRefill = (PeopleTransportEnter) peopleTransportEnterTimeStorage.elementAt(i);
                if (peopleRefill.unitData == unitData) {
                    i = peopleTransportEnterTimeStorage.size();
                    peopleTransportEnterTimeStorage.remove(peopleRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleRefill);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No peopleRefill listner removed  :" + e);
        }
    }

    /**
     * Called for every people code except 24.
     */
    private void removePeopleTransportLeave(UnitData unitData) {
        try {
            for (int i = 0; i < peopleTransportLeaveTimeStorage.size(); i++) {
                PeopleTransportLeave peopleTap = (PeopleTransportLeave) peopleTransportLeaveTimeStorage.elementAt(i);
                if (peopleTap.unitData == unitData) {
                    i = peopleTransportLeaveTimeStorage.size();
                    peopleTransportLeaveTimeStorage.remove(peopleTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleTap);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No peopleTap listner removed  :" + e);
        }
    }

    /**
     * Called for every sandbag code except 5 and 21.
     */
    private void removeSandbagRefill(UnitData unitData) {
        try {
            for (int i = 0; i < sandbagRefillStorage.size(); i++) {
                SandbagRefill sandbagRefill = (SandbagRefill) sandbagRefillStorage.elementAt(i);
                if (sandbagRefill.unitData == unitData) {
                    i = sandbagRefillStorage.size();
                    sandbagRefillStorage.remove(sandbagRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagRefill);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No sandbagRefill listner removed  :" + e);
        }
    }

    /**
     * Called for every sandbag code except 5 and 22.
     */
    private void removeSandbagTap(UnitData unitData) {
        try {
            for (int i = 0; i < sandbagTapStorage.size(); i++) {
                SandbagTap sandbagTap = (SandbagTap) sandbagTapStorage.elementAt(i);
                if (sandbagTap.unitData == unitData) {
                    i = sandbagTapStorage.size();
                    sandbagTapStorage.remove(sandbagTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagTap);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No sandbagTap listner removed  :" + e);
        }
    }

    /**
     * For every enabled module, adds or removes the unit's countdown, refill and tap
     * listeners according to the unit's new state code.
     */
    private void setPropertyChangeListener(UnitData unitData, int unitStateCode, int unitLastStateCode) {

       // Each module block runs on its own, so one code can change several supplies at once; code
       // 4, for instance, starts both the water and the power count-down. Codes without a branch
       // in a block leave that supply's listeners as they are.
       if (moduleData.useModuleLogisticsFuel == true) {
           // Fuel: code 2 (Moving) adds the count-down, and code 12 (Hover) keeps it while
           // dropping refill and tap. So Moving, then Hover, then Moving keeps one count-down
           // running throughout, while code 1 (Unactive) stops it.
           if (unitStateCode == 1) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 2) {
               // After code 12 the count-down from the earlier Moving code is still registered,
               // because code 12 does not remove it. Skipping the add keeps a single listener.
               if (unitLastStateCode != 12) {
                   addFuelCountDown(unitData);
               }
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 3) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 6) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 7) {
               // Code 7 (RefillFuel): refill on, count-down and tap off.
               addFuelRefill(unitData);
               removeFuelCountDown(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 8) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 9) {
               // Code 9 (TapFuel): tap on, count-down and refill off.
               addFuelTap(unitData);
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
           } else if (unitStateCode == 11) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 12) {
               // Code 12 leaves the count-down as it is.
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 14) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 13) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 15) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 18) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 17) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 20) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 19) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 24) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 23) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 22) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 21) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           }
       }



       // Water: code 4 (Firefighting) adds the count-down and code 5 (Demobilizing) removes it.
       // Codes 1 to 3 and 6 to 9 leave the count-down alone. Code 6 (RefillWater) switches to
       // refill and code 8 (TapWater) to tap. Codes from 11 up clear all three listeners.
       if (moduleData.useModuleLogisticsWater == true) {

           if (unitStateCode == 1) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 2) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 3) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 4) {
               // Code 4 only adds; refill and tap stay as they were.
               addWaterCountDown(unitData);
           } else if (unitStateCode == 5) {
               removeWaterCountDown(unitData);
           } else if (unitStateCode == 6) {
               addWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 7) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 8) {
               addWaterTap(unitData);
               removeWaterRefill(unitData);
           } else if (unitStateCode == 9) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 11) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 12) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 14) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 13) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 15) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 18) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 17) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 20) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 19) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 24) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 23) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 22) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 21) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           }
       }


       // Power: codes 4 and 15 (Firefighting and DrainPower) add the count-down, and code 5
       // removes it. Code 13 (RefillPower) switches to refill and code 14 (TapPower) to tap. Codes
       // 11, 12 and 17 to 24 clear all three listeners.
       if (moduleData.useModulePower == true) {

           if (unitStateCode == 1) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 2) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 3) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 4) {
               addPowerCountDown(unitData);
           } else if (unitStateCode == 15) {
               addPowerCountDown(unitData);
           } else if (unitStateCode == 5) {
               removePowerCountDown(unitData);
           } else if (unitStateCode == 13) {
               addPowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 7) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 6) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 14) {
               addPowerTap(unitData);
               removePowerRefill(unitData);
           } else if (unitStateCode == 8) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 9) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 11) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 12) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 18) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 17) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 20) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 19) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 24) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 23) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 22) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 21) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           }
       }


       // Aid: code 17 (RefillAid) removes count-down and tap and adds refill; code 18 (TapAid)
       // removes count-down and refill and adds tap. Codes 11, 12 and 19 to 24 clear all three,
       // and the lower listed codes clear only refill and tap.
       if (moduleData.useModuleAid == true) {

           if (unitStateCode == 1) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 2) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 3) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 4) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 15) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 5) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 13) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 7) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 6) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 14) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 8) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 9) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 11) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 12) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 18) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               addAidTap(unitData);
           } else if (unitStateCode == 17) {
               removeAidCountDown(unitData);
               removeAidTap(unitData);
               addAidRefill(unitData);
           } else if (unitStateCode == 20) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 19) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 24) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 23) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 22) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 21) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           }
       }


       // Ammunition: code 19 (RefillAmmo) adds refill and code 20 (TapAmmo) adds tap. Codes 4, 5,
       // 11 to 15 and 17 to 24 also remove the count-down. The remaining listed codes remove only
       // refill and tap.
       if (moduleData.useModuleAmmunition == true) {

           if (unitStateCode == 1) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 2) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 3) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 4) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 15) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 5) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 13) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 7) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 6) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 14) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 8) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 9) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 11) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 12) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 18) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 17) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 20) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               addAmmunitionTap(unitData);
           } else if (unitStateCode == 19) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionTap(unitData);
               addAmmunitionRefill(unitData);
           } else if (unitStateCode == 24) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 23) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 22) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 21) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           }
       }



       // People: code 23 (TransportEnterPeople) removes the leave listener and adds an enter
       // listener, and code 24 (TransportLeavePeople) does the reverse. Every other listed code
       // removes both.
       if (moduleData.useModulePeople == true) {


           if (unitStateCode == 1) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 2) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 3) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 4) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 15) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 5) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 13) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 7) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 6) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 14) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 8) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 9) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 11) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 12) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 18) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 17) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 20) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 19) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 24) {
               removePeopleTransportEnter(unitData);
               addPeopleTap(unitData);
           } else if (unitStateCode == 23) {
               removePeopleTransportLeave(unitData);
               addPeopleRefill(unitData);
           } else if (unitStateCode == 22) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 21) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           }
       }


       // Sandbags: code 21 (RefillSandbag) removes the tap and adds a refill, and code 22
       // (TapSandbag) does the reverse. Code 5 changes nothing, and the other listed codes remove
       // both.
       if (moduleData.useModuleSandbag == true) {

           if (unitStateCode == 1) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 2) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 3) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 4) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 15) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 5) {
               // sandbag listeners stay unchanged in this state
           } else if (unitStateCode == 13) {
               removeSandbagTap(unitData);
               removeSandbagRefill(unitData);
           } else if (unitStateCode == 7) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 6) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 14) {
               removeSandbagTap(unitData);
               removeSandbagRefill(unitData);
           } else if (unitStateCode == 8) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 9) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 11) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 12) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 18) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 17) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 20) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 19) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 24) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 23) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 22) {
               removeSandbagRefill(unitData);
               addSandbagTap(unitData);
           } else if (unitStateCode == 21) {
               removeSandbagTap(unitData);
               addSandbagRefill(unitData);
           }
       }
    }

    /*
     * WaterTap - propertyChange
     *
     * Lowers the unit's water level by its current tap speed.
     */
    class WaterTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleLogisticsWater)  {
                    try {
                        int waterTapSpeed = (int) unitData.getCurrentWaterTapSpeed();     // tapping of supplies
                        // The tap speed is cut to an int. The level drops only while the result
                        // stays above 0 and within the tank; otherwise it is set to 0. So 10 with
                        // speed 4 goes 6, 2, then 0.
                        if (unitData.getWaterLevel() - waterTapSpeed > 0 && (unitData.getWaterLevel() - waterTapSpeed) <= unitData.getWaterTankSize())    {
                            unitData.setWaterLevel(unitData.getWaterLevel() - waterTapSpeed);
                        } else    {
                            unitData.setWaterLevel(0);
                        }
                    } catch (Exception e)    {
                        systemObjects_Env.getErrorLog().warning("Unable to tap water.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterTap");
            }
        }
    }

    /**
     * Lowers the fuel level by the tap speed, with both the speed and the result cut to ints. Once
     * the result would not stay above 0, the level is set to 0: 9.6 with speed 4 goes 5, 1, then
     * 0.
     */
    class FuelTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleLogisticsFuel)
                {
                    try {
                        int fuelTapSpeed = (int) unitData.getCurrentFuelTapSpeed();     // tapping of supplies
                        if ((int) (unitData.getFuelLevel() - fuelTapSpeed) > 0 && (int) (unitData.getFuelLevel() - fuelTapSpeed) <= unitData.getFuelTankSize())    {
                            unitData.setFuelLevel((int) (unitData.getFuelLevel() - fuelTapSpeed));
                        } else    {
                            unitData.setFuelLevel(0);
                        }
                    } catch (Exception e)    {
                        systemObjects_Env.getErrorLog().warning("Unable to tap fuel.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelTap");
            }
        }
    }

    /**
     * Lowers the float power level by its count-down speed on each timer event and stops at 0.
     * This listener is added on codes 4 and 15.
     */
    class PowerCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePower) {
                    // Example: 3.0 with speed 1.25 goes 1.75, 0.5, then 0.
                    float newPowerLevel = unitData.getPowerLevel() - unitData.getPowerCountDownSpeed();

                    if (newPowerLevel >= 0) {
                        unitData.setPowerLevel(newPowerLevel);
                    } else {
                        unitData.setPowerLevel(0);
                    }
                }
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerCountDown");
            }
        }
    }

    /**
     * Same tap rule as FuelTap, applied to the power level: speed and result cut to ints, and 0
     * once the result would not stay above 0.
     */
    class PowerTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePower) {
                    try
                    {
                        int powerTapSpeed = (int) unitData.getCurrentPowerTapSpeed();     // tapping of supplies
                        if ((int) (unitData.getPowerLevel() - powerTapSpeed) > 0 && (int) (unitData.getPowerLevel() - powerTapSpeed) <= unitData.getPowerTankSize()) {
                            unitData.setPowerLevel((int) (unitData.getPowerLevel() - powerTapSpeed));
                        } else {
                            unitData.setPowerLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap power.");
                    }
                }
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerTap");
            }
        }
    }

    /**
     * Same tap rule for aid: 5.5 with speed 2 goes 3, 1, then 0.
     */
    class AidTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAid) {
                    try
                    {
                        int aidTapSpeed = (int) unitData.getCurrentAidTapSpeed();     // tapping of supplies
                        if ((int) (unitData.getAidLevel() - aidTapSpeed) > 0 && (int) (unitData.getAidLevel() - aidTapSpeed) <= unitData.getAidTankSize()) {
                            unitData.setAidLevel((int) (unitData.getAidLevel() - aidTapSpeed));
                        } else {
                            unitData.setAidLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap aid.");
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidTap");
            }
        }
    }

    /**
     * The ammunition amount is an int: 7 with speed 3 goes 4, 1, then 0.
     */
    class AmmunitionTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleAmmunition) {
                    try {
                        int ammunitionTapSpeed = (int) unitData.getCurrentAmmunitionTapSpeed();     // tapping of supplies
                        if ((unitData.getAmmunitionAmount() - ammunitionTapSpeed) > 0 && (unitData.getAmmunitionAmount() - ammunitionTapSpeed) <= unitData.getAmmunitionBagSize()) {
                            unitData.setAmmunitionAmount((unitData.getAmmunitionAmount() - ammunitionTapSpeed));
                        } else {
                            unitData.setAmmunitionAmount(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap ammunition.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionTap");
            }
        }
    }

    /**
     * Adds the current enter count, cut to an int, to the number of people and caps it at the
     * number of places. For example, 8 people with 10 places and 3 entering becomes 10.
     */
    class PeopleTransportEnter implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePeople) {
                    int peopleTransportEnterTime = (int) unitData.getCurrentPeopleTransportEnterTime();     // people entering
                    if ((unitData.getPeopleTransportNrOfPeople() + peopleTransportEnterTime) <= unitData.getPeopleTransportNrOfPlaces()) {
                        unitData.setPeopleTransportNrOfPeople(unitData.getPeopleTransportNrOfPeople() + peopleTransportEnterTime);
                    } else {
                        unitData.setPeopleTransportNrOfPeople(unitData.getPeopleTransportNrOfPlaces());
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PeopleTransportEnterTime");
            }
        }
    }

    /**
     * Takes away the current leave count, cut to an int, and sets 0 once the result would not stay
     * above 0. For example, 5 people with 2 leaving goes 3, 1, 0.
     */
    class PeopleTransportLeave implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModulePeople) {
                    try {
                        int peopleTransportLeaveTimeSpeed = (int) unitData.getCurrentPeopleTransportLeaveTime();     // people leaving
                        if ((unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed) > 0
                                && (unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed) <= unitData.getPeopleTransportNrOfPlaces()) {
                            unitData.setPeopleTransportNrOfPeople((unitData.getPeopleTransportNrOfPeople() - peopleTransportLeaveTimeSpeed));
                        } else {
                            unitData.setPeopleTransportNrOfPeople(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog()
                                .warning("Unable to Transport Leave people.");
                    }
                }
            }
            catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PeopleTap");
            }
        }
    }

    /**
     * Adds the refill speed, cut to an int, to the sandbag level and caps it at the tank size. The
     * sum is stored cut to an int, so 3.8 with speed 2 becomes 5.
     */
    class SandbagRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleSandbag) {
                    int sandbagRefillSpeed =
                            (int) unitData.getCurrentSandbagRefillSpeed();     // Refill of supplies
                    if ((unitData.getSandbagLevel() + sandbagRefillSpeed) <= unitData.getSandbagTankSize()) {
                        unitData.setSandbagLevel((int) (unitData.getSandbagLevel() + sandbagRefillSpeed));
                    } else {
                        unitData.setSandbagLevel(unitData.getSandbagTankSize());
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: SandbagRefill");
            }
        }
    }

    /*
     * Sandbag Tap - propertyChange
     *
     * Lowers the unit's sandbag level by its current tap speed.
     */
    private Vector sandbagTapStorage = new Vector();

    /**
     * Same tap rule for sandbags: 6.5 with speed 2 goes 4, 2, then 0.
     */
    class SandbagTap implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try
            {
                if (moduleData.useModuleSandbag) {
                    try {
                        int sandbagTapSpeed = (int) unitData.getCurrentSandbagTapSpeed();     // tapping of supplies
                        if ((int) (unitData.getSandbagLevel() - sandbagTapSpeed) > 0 && (int) (unitData.getSandbagLevel() - sandbagTapSpeed) <= unitData.getSandbagTankSize()) {
                            unitData.setSandbagLevel((int) (unitData.getSandbagLevel() - sandbagTapSpeed));
                        } else {
                            unitData.setSandbagLevel(0);
                        }
                    } catch (Exception e) {
                        systemObjects_Env.getErrorLog().warning("Unable to tap sandbag.");
                    }
                }
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: SandbagTap");
            }
        }
    }


    /**
     * Writes the fixed text "Draining Power" into the unit's activity cells, bypassing the
     * activityTexts table. The column is looked up on every call through local variables that hide
     * the cached fields. If the lookup throws, nothing is written.
     */
    public void setPowerDrainingActitivty(UnitData unitData)  {
        int activityColPos = 0;
        boolean activityColPosIsSet = false;
        if (!activityColPosIsSet)  {
            try {
                activityColPos = getColPosIntInUnitInfoOutlinePanel("ACTIVITY");  // get position of ACTIVITY column
                activityColPosIsSet = true;
            } catch (Exception e)  {
                systemObjects_Env.getErrorLog().warning("Unable to set string 'activityColPos'.");
            }
        }

        String text = "Draining Power";

        if (activityColPosIsSet)  {
            // The event name passed is the literal "ACTIVITY". The string writer writes activity
            // cells only when that equals UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY.
            setNewStringToInfoDisplayOutlineAndDetailPanel(unitData.getIDName(), text, activityColPos, "ACTIVITY");
        }
    }


    /**
     * Collects the ID name of each outline row in row order; a null storage gives an empty list.
     * The list is replaced on each call.
     */
    private void createUnitInfoOutlineNames(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage)  {
        unitInfoOutlineNames = new Vector();

        if ( unitInfoDisplayOutlineStorage != null )  {
            // first get the vector from the storage object
            Vector outlineRowVector = unitInfoDisplayOutlineStorage.getUnitInfoDisplayOutlineRowVector();

            // now get each row
            for (int i=0; i < outlineRowVector.size(); i++)  {
                UnitInfoDisplayOutlineRow outlineRow = ( UnitInfoDisplayOutlineRow ) outlineRowVector.elementAt(i);
                // get the name from this row object
                String newUnitInfoOutlineName = outlineRow.getUnitIDName();
                // add the name to the outline names vector
                unitInfoOutlineNames.add(newUnitInfoOutlineName);
            }
        }
    }
}
