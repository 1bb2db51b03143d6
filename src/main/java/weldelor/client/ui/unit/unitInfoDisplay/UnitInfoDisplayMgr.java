package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailV4Panel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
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

/**
 * Builds the per-unit detail panels and the detail main panel, and refreshes the outline and the
 * shown detail panel on each tick of the UI timer it registers with.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener
{
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; };
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; };
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; };

    private Vector unitInfoOutlineNames;

    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT){ this.configUIHT = configUIHT; };

    private ModuleData moduleData = null;
    private String[] activityTexts;

    public void setModuleData(ModuleData moduleData){ this.moduleData = moduleData; };
    public ModuleData getModuleData(){ return moduleData; };

    public void setActivityForUnits(String[] activities){ this.activityTexts = activities; };
    public String[] getActivityForUnits(){ return this.activityTexts; };

    /**
     * Slot order is fixed: each tag always lands at the same index, whichever modules are enabled.
     * Slots for modules that are not licensed or not used stay null, so callers must allow for
     * null entries.
     */
    private String[] parseActivityTexts()
    {
        String[] activityTexts = new String[25];
        String mgrName = "weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayMgr";
        String tagName = "";
        // If moduleData was not set before doInit, the first module check throws. Slots 0 to 5 are
        // then filled and every later slot stays null.
        try
        {
            //unit activity texts to indicate the current unit activity in the UI
            tagName = "Undefined";              activityTexts[0]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Unactive";               activityTexts[1]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Moving";                 activityTexts[2]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Mobilizing";             activityTexts[3]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Firefighting";           activityTexts[4]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Demobilizing";           activityTexts[5]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            if(moduleData.moduleLogisticsWaterLicensed){
                tagName = "RefillWater";            activityTexts[6]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.moduleLogisticsFuelLicensed){
                tagName = "RefillFuel";             activityTexts[7]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.moduleLogisticsWaterLicensed){
                tagName = "TapWater";                activityTexts[8]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.moduleLogisticsFuelLicensed){
                tagName = "TapFuel";                 activityTexts[9]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModuleFireBreak){
                tagName = "FireBreak";               activityTexts[10]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            tagName = "Destroyed";              activityTexts[11]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            tagName = "Hover";                  activityTexts[12]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            if(moduleData.useModulePower){
                tagName = "RefillPower";            activityTexts[13]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapPower";               activityTexts[14]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "DrainPower";             activityTexts[15]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModuleSabotage){
                tagName = "SabotageStartFire";      activityTexts[16]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModuleAid){
                tagName = "RefillAid";              activityTexts[17]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapAid";                 activityTexts[18]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModuleAmmunition){
                tagName = "RefillAmmo";             activityTexts[19]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapAmmo";                activityTexts[20]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModuleSandbag){
                tagName = "RefillSandbag";          activityTexts[21]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TapSandbag";             activityTexts[22]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
            if(moduleData.useModulePeople){
                tagName = "TransportEnterPeople";   activityTexts[23]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
                tagName = "TransportLeavePeople";   activityTexts[24]=systemObjects_Env.getUIEnv().parseConfigLanguageString(mgrName, tagName);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // tagName still holds the tag that failed, since it is assigned before each lookup.
            systemObjects_Env.getErrorLog().severe("Unable to parse Activity Text '" + tagName + "', '" + mgrName + "' in ...ClientLanguageConfig2.xml");
        }
        return activityTexts;
    }

    private UnitInfoDisplayStorage unitInfoDisplayStorage;
    public void setUnitInfoDisplayStorage( UnitInfoDisplayStorage unitInfoDisplayStorage )
    {
        this.unitInfoDisplayStorage = unitInfoDisplayStorage;
    }

    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;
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
     * Precondition: the environment, managers, session data, moduleData and unit storages are set
     * first. Any exception is logged, not thrown. The steps after the failing one are then
     * skipped, including the timer registration.
     */
    public void doInit(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage)
    {
        try
        {
            this.activityTexts = parseActivityTexts();

            // The main panel must exist before the V4 panels are built, because their size comes
            // from its panel size.
            setPropertyChangeListnerToAllUnitData();

            createUnitDetailMainPanel();

            createUnitInfoOutlineNames(unitInfoDisplayOutlineStorage);

            createAndSetUnitInfoDisplayDetailV4PanelsArray();

            // Set default/initial UnitInfoDisplayDetailV4Panel
            setUnitInfoDisplayDetailV4PanelCurrentDisplayed(unitInfoDisplayDetailV4PanelsArray.get(0));
            unitDetailMainPanel.setUnitInfoDisplayDetailV4Panel(unitInfoDisplayDetailV4PanelCurrentDisplayed);

            // Registered last, so ticks only arrive once a current detail panel is set. The
            // outline V4 panel must also be set through its setter before the first tick, because
            // actionPerformed uses it without a null check.
            systemObjects_Mgrs.getUI2DMgr().swingTimer_addActionListener(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    public void close( )
    {
        configUIHT = null;
    }

    public void updatePanelsLayout()
    {
        unitInfoDisplayOutlineV4Panel.layoutUpdate();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        unitInfoDisplayOutlineV4Panel.uiUpdateEverySecond();
        unitInfoDisplayDetailV4PanelCurrentDisplayed.uiUpdateEverySecond();
    }

    private UnitDetailMainPanel unitDetailMainPanel = null;
    public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel){this.unitDetailMainPanel = unitDetailMainPanel;}
    public UnitDetailMainPanel getUnitDetailMainPanel(){return this.unitDetailMainPanel;}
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
     * Builds a non-V4 detail panel for one outline row. The size is 15 pixels smaller than the
     * main panel in each direction, e.g. 400x300 gives 385x285.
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
        UnitInfoDisplayDetailStorage[] unitInfoDisplayDetailStorages = unitInfoDisplayStorage.getUnitInfoDisplayDetailStorageArray();
        // Names match ignoring case, and the first match wins. If no name matches, the panel gets
        // no detail storage at all.
        for(int i=0; i<unitInfoDisplayDetailStorages.length; i++)
        {
            if(unitInfoDisplayDetailStorages[i] != null){
                if(unitInfoDisplayDetailStorages[i].getName().toUpperCase().equals( unitInfoDisplayDetailToUse.toUpperCase() ))
                {
                    unitInfoDisplayDetailPanel.setUnitInfoDisplayDetailStorage(unitInfoDisplayDetailStorages[i]);
                    // Forces the loop to end after the first match.
                    i = unitInfoDisplayDetailStorages.length;
                }
            }else{
                // Null entries are logged and skipped, so one gap does not stop the search.
                systemObjects_Env.getErrorLog().warning("Error : unitInfoDisplayDetailStorages[" + i + "] = null, unitInfoDisplayDetailStorages size=" + unitInfoDisplayDetailStorages.length);
            }
        }

        // The same size is used for size, minimum, maximum and preferred size, which pins the
        // panel so layout managers cannot stretch or shrink it.
        Dimension size = new Dimension(mainPanelSize.width-15, mainPanelSize.height-15);
        unitInfoDisplayDetailPanel.setSize(size);
        unitInfoDisplayDetailPanel.setMaximumSize(size);
        unitInfoDisplayDetailPanel.setMinimumSize(size);
        unitInfoDisplayDetailPanel.setPreferredSize(size);
        unitInfoDisplayDetailPanel.doInit();
        return unitInfoDisplayDetailPanel;
    }
    private Vector unitInfoDisplayDetailPanelsVector;
    private void createAndSetUnitInfoDisplayDetailPanelsVector()
    {
        unitInfoDisplayDetailPanelsVector = new Vector();
        Vector outlineRowVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();
        // Outline row i is assumed to belong to the unit named at index i of unitInfoOutlineNames.
        // Both lists must have the same order and length.
        for(int i=0; i<outlineRowVector.size(); i++ )
        {
            UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel = null;
            UnitInfoDisplayOutlineRow outlineRow = (UnitInfoDisplayOutlineRow)outlineRowVector.elementAt(i);
            outlineRow.getUnitIDName();
            unitInfoDisplayDetailPanel = createUnitInfoDisplayDetailPanel(outlineRow.getPos(), unitDetailMainPanel.getPanelSize());
            setNewValuesToInfoDisplayDetailPanel(unitInfoDisplayDetailPanel, outlineRow.getPos());
            unitInfoDisplayDetailPanelsVector.add(unitInfoDisplayDetailPanel);

            // Throws if no unit has this ID name.
            UnitData unitData = unitDataStorage.getUnitWithIDName((String)unitInfoOutlineNames.elementAt(i));
            unitData.setUnitInfoDisplayDetailPanel(unitInfoDisplayDetailPanel);
        }
    }
    /**
     * Precondition: the detail panel vector has been built; otherwise this throws.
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
    private ArrayList<UnitInfoDisplayDetailV4Panel> unitInfoDisplayDetailV4PanelsArray;
    /**
     * These values are handed to each V4 panel when it is created. Set them before doInit, because
     * setZeroCornerPos and setMapSize do not reach panels that are already built.
     */
    private int zeroCornerPos = 0;
    private Dimension mapSize = new Dimension(0, 0);
    private int mapSizeY = 0;
    public int getZeroCornerPos(){ return this.zeroCornerPos; };
    public Dimension getMapSize(){ return this.mapSize; };
    public void setZeroCornerPos(int pos){ this.zeroCornerPos = pos; };
    /**
     * mapSizeY is kept in step with the height of the new size.
     */
    public void setMapSize(Dimension size){ this.mapSize = size; this.mapSizeY = size.height; };
    public UnitInfoDisplayDetailV4Panel getUnitInfoDisplayDetailV4PanelCurrentDisplayed(){ return unitInfoDisplayDetailV4PanelCurrentDisplayed; }
    public void setUnitInfoDisplayDetailV4PanelCurrentDisplayed(UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanelCurrentDisplayed){ this.unitInfoDisplayDetailV4PanelCurrentDisplayed = unitInfoDisplayDetailPanelCurrentDisplayed; }
    /**
     * The zero corner position and map size are passed as they are at this moment. The size is the
     * main panel size minus 15 pixels in each direction, fixed the same way as the non-V4 panel.
     */
    public UnitInfoDisplayDetailV4Panel createUnitInfoDisplayDetailV4Panel(UnitData unitData, Dimension mainPanelSize)
    {
        UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanel = new UnitInfoDisplayDetailV4Panel();
        unitInfoDisplayDetailPanel.systemObjects_SetEnv(systemObjects_Env);
        unitInfoDisplayDetailPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        unitInfoDisplayDetailPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        unitInfoDisplayDetailPanel.setZeroCornerPos(zeroCornerPos);
        unitInfoDisplayDetailPanel.setMapSize(mapSize);
        unitInfoDisplayDetailPanel.setUnitData(unitData);

        Dimension size = new Dimension(mainPanelSize.width-15, mainPanelSize.height-15);
        unitInfoDisplayDetailPanel.setSize(size);
        unitInfoDisplayDetailPanel.setMaximumSize(size);
        unitInfoDisplayDetailPanel.setMinimumSize(size);
        unitInfoDisplayDetailPanel.setPreferredSize(size);
        unitInfoDisplayDetailPanel.doInit();
        return unitInfoDisplayDetailPanel;
    }
    /**
     * Creates exactly one V4 panel per unit in the session, in session order, so list index i
     * matches unit i. Each unit also gets a reference to its own panel. The list is replaced, not
     * appended to, on each call.
     */
    private void createAndSetUnitInfoDisplayDetailV4PanelsArray()
    {
        unitInfoDisplayDetailV4PanelsArray = new ArrayList<>();

        for(int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
        {
            UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailPanel = createUnitInfoDisplayDetailV4Panel(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i], unitDetailMainPanel.getPanelSize());
            unitInfoDisplayDetailV4PanelsArray.add(unitInfoDisplayDetailPanel);

            UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i];

            unitData.setUnitInfoDisplayDetailV4Panel(unitInfoDisplayDetailPanel);
        }
    }
    /**
     * Precondition: doInit has built the V4 panel list; otherwise this throws.
     */
    public void setUnitInfoDisplayDetailV4PanelsColumnWidth(int panelWidth)
    {
        for(int i = 0; i < unitInfoDisplayDetailV4PanelsArray.size(); i++){
            UnitInfoDisplayDetailV4Panel detailPanel = unitInfoDisplayDetailV4PanelsArray.get(i);
            detailPanel.setColumnWidth(panelWidth);
        }
    }

    private ClientTimer clientTimer;
    public ClientTimer getClientTimer(){ return clientTimer; }
    public void setClientTimer(ClientTimer ct){ this.clientTimer = ct; }

    private void setPropertyChangeListnerToAllUnitData()
    {
    }
}
