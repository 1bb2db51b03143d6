/*
 * Shows a Swing score panel with the local team's name, a points caption and its points, plus one
 * row per team built by ScoreUIData. Callers inject the environment, managers, 2D UI settings and
 * session data through the setters, then call doInit. doInit creates the UIObjectPanel and runs
 * layoutMake, which reads this panel's position, size and layout name from the session
 * configuration, fills the UIObjectPanel from the matching UILayout element, and only then creates
 * the labels whose entries are visible. After that, setTeamPoints pushes new scores into the
 * labels, and gameLoopDo consumes the layout-update flag on each loop pass.
 */
package weldelor.global.score;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScorePanel extends JPanel implements ActionListener
{

    /**
     * Must be set before doInit; layoutMake reads the UI environment, the config-check output and
     * the main frame's graphics through it.
     */
    private Environment env;

    public void setEnv(Environment env)
    {
        this.env = env;
    }

    private Managers mgrs;

    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    private UI2DEnv ui2DEnv;

    public void setUI2DEnv(UI2DEnv ui2DEnv)
    {
        this.ui2DEnv = ui2DEnv;
    }

    private UI2DMgr ui2DMgr;

    public UI2DMgr getUI2DMgr()
    {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr)
    {
        this.ui2DMgr = ui2DMgr;
    }

    private SessionDataMgr sessionDataMgr;

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr)
    {
        this.sessionDataMgr = sessionDataMgr;
    }

    public SessionDataMgr getSessionDataMgr()
    {
        return sessionDataMgr;
    }

    private SessionData sessionData;

    public void setSessionData(SessionData sessionData)
    {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }

    private TracerMgrClient tracerMgr;

    public void setTracerMgr(TracerMgrClient tracerMgr)
    {
        this.tracerMgr = tracerMgr;
    }

    public TracerMgrClient getTracerMgr()
    {
        return tracerMgr;
    }

    private ScoreMgr scoreMgr;

    public void setScoreMgr(ScoreMgr score)
    {
        this.scoreMgr = score;
    }

    private Element uiConfigElement;

    public void setUIConfigElement(Element uiConfig)
    {
        this.uiConfigElement = uiConfig;
    }

    public Element getUIConfigElement()
    {
        return uiConfigElement;
    }

    /**
     * The UIObjectPanel must exist before layoutMake, because parseScoreUI fills it and every
     * label lookup reads from it; its env and managers are set first for the same reason.
     */
    public void doInit()
    {
        uiObjectPanel = new UIObjectPanel();
        uiObjectPanel.systemObjects_SetEnv(env);
        uiObjectPanel.systemObjects_SetManagers(mgrs);

        layoutMake();
        layoutUpdate();
    }

    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Runs the same two cleanup steps as finalize, in the same order: given objects first, then
     * created objects.
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {
    }

    private void disposeAllCreatedObjects()
    {
    }

    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
    }

    private void closeAllCreatedObjects()
    {
    }

// ==============================================
    int thisTeamIDNr = -1;

// Main Panel
    private UIObjectPanel uiObjectPanel = null;

    /**
     * Returns null until doInit has run.
     */
    public UIObjectPanel getUIObjectPanel()
    {
        return uiObjectPanel;
    }

    public void setUIObjectPanel(UIObjectPanel uiObjectPanel)
    {
        this.uiObjectPanel = uiObjectPanel;
    }

// Team Name Info
    public UIObjectData teamNameInfoUIObjectData = null;
    /**
     * Created only when the TeamName entry is visible, so it stays null otherwise; the width
     * accessors below check for that.
     */
    private JLabel teamNameInfo;

    /**
     * Reports the label's preferred width, or 0 when the label was never created because its entry
     * is hidden.
     */
    public int getTeamNameInfoWidth()
    {
        if (teamNameInfo != null)
        {
            return teamNameInfo.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Records the width in the UIObjectData and pins the preferred, minimum and maximum sizes to
     * that width at the current preferred height; for example, width 120 with height 18 makes all
     * three 120x18. It does nothing when the label is absent.
     */
    public void setTeamNameInfoWidth(int width)
    {
        if (teamNameInfo != null)
        {
            teamNameInfoUIObjectData.setWidth(width);

            Dimension viewSize = new Dimension(width, teamNameInfo.getPreferredSize().height);
            teamNameInfo.setPreferredSize(viewSize);
            teamNameInfo.setMaximumSize(viewSize);
            teamNameInfo.setMinimumSize(viewSize);
        }
    }

//    Team Points Info
    public UIObjectData teamPointsInfoUIObjectData = null;
    private JLabel teamPointsInfo;

    /**
     * Null when the value entry of TeamPoints (index 1) is hidden.
     */
    public JLabel getTeamPointsInfo()
    {
        return teamPointsInfo;
    }

    public int getTeamPointsInfoWidth()
    {
        if (teamPointsInfo != null)
        {
            return teamPointsInfo.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Same pinning as setTeamNameInfoWidth: the stored width and all three size hints change
     * together, and nothing happens while the label is null.
     */
    public void setTeamPointsInfoWidth(int width)
    {
        if (teamPointsInfo != null)
        {
            teamPointsInfoUIObjectData.setWidth(width);

            Dimension viewSize = new Dimension(width, teamPointsInfo.getPreferredSize().height);
            teamPointsInfo.setPreferredSize(viewSize);
            teamPointsInfo.setMaximumSize(viewSize);
            teamPointsInfo.setMinimumSize(viewSize);
        }
    }

//    Team Points Label
    public UIObjectData teamPointsLabelUIObjectData = null;
    private JLabel teamPointsLabel;

    /**
     * Null when the caption entry of TeamPoints (index 0) is hidden.
     */
    public JLabel getTeamPointsLabel()
    {
        return teamPointsLabel;
    }

    public int getTeamPointsLabelWidth()
    {
        if (teamPointsLabel != null)
        {
            return teamPointsLabel.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Same pinning as setTeamNameInfoWidth, applied to the caption label.
     */
    public void setTeamPointsLabelWidth(int width)
    {
        if (teamPointsLabel != null)
        {
            teamPointsLabelUIObjectData.setWidth(width);

            Dimension viewSize = new Dimension(width, teamPointsLabel.getPreferredSize().height);
            teamPointsLabel.setPreferredSize(viewSize);
            teamPointsLabel.setMaximumSize(viewSize);
            teamPointsLabel.setMinimumSize(viewSize);
        }
    }

// ==============================================
// Main Panel
    public int panelPosX = 10;
    /**
     * These defaults only matter before layoutMake, because parseUIConfig replaces all four on
     * every branch before setBounds uses them.
     */
    public int panelPosY = 10;
    public int panelSizeX = 200;
    public int panelSizeY = 40;

    /**
     * Filled by parseUIConfig from the Score "UILayout" value; parseScoreUI uses it to pick the
     * UILayout element whose Name matches.
     */
    String uiLayoutName;

// ==============================================
//
// Configuration
//
    private int configUI_TeamNameInfoWidth = 100;

    /**
     * Caption text for the points label; parseUIConfig overwrites it, as it does the three widths
     * below, before any label is built.
     */
    private String configUI_TeamPointsLabelSt = "";

    private int configUI_TeamPointsLabelWidth = 100;

    private int configUI_TeamPointsInfoWidth = 100;

    /**
     * The order matters: parseUIConfig must run first because it sets uiLayoutName, and
     * parseScoreUI must run before the lookups so they find configured entries rather than fresh
     * ones. Preconditions: env, mgrs, ui2DEnv and sessionData are set and doInit has created
     * uiObjectPanel; otherwise this throws a NullPointerException.
     */
    public void layoutMake()
    {
        parseUIConfig();
        parseScoreUI(sessionData.getSessionConfigDoc(), uiLayoutName, env.configCheckOutput);

        this.setBackground(ui2DEnv.colorMainBackground);
        // With a null layout, each child is placed only by its own setLocation and setSize, which
        // is why every label gets an explicit position and size below.
        this.setLayout(null);
        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.global.score.ScorePanel", "PanelLabel") + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

        // TeamName index 1 is the name label; TeamPoints is looked up twice, with index 0 for the
        // caption and index 1 for the value.
        teamNameInfoUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("","TeamName", 1);
        if (teamNameInfoUIObjectData.getVisible())
        {
            // This is repeated in each visible branch, so the own-team ID is known whenever any of
            // the three labels exists; if all are hidden it stays -1 and setTeamPoints never
            // updates the own-team label.
            thisTeamIDNr = mgrs.getTeamMgr().getTeamDataforRole(sessionData.getRoleIDNr()).getIDNr();

            teamNameInfoUIObjectData.setObjectType(1);

            teamNameInfo = new JLabel();

            teamNameInfo.setText(mgrs.getTeamMgr().getTeamDataIDNameforRole(sessionData.getRoleIDNr()));

            teamNameInfo.setVerticalTextPosition(SwingConstants.CENTER);
            teamNameInfo.setBackground(ui2DEnv.colorMainBackground);

            teamNameInfo.setLocation(teamNameInfoUIObjectData.getPos());

            teamNameInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);

            // The width is settled by the UIObjectData from the configured width, its current
            // width, the label text, font and main-frame graphics; the label then takes the
            // resulting size.
            teamNameInfoUIObjectData.setWidthBasedOnConfigData(configUI_TeamNameInfoWidth, teamNameInfoUIObjectData.getSize().width,
                teamNameInfo.getText(), teamNameInfo.getFont(), env.getUIEnv().getMainFrame().getGraphics());

            teamNameInfo.setSize(teamNameInfoUIObjectData.getSize());
            teamNameInfo.setPreferredSize(teamNameInfoUIObjectData.getSize());
            // Resets the size from the preferred size; both were just set from the same data, so
            // the label ends with exactly the configured size.
            teamNameInfo.setSize(teamNameInfo.getPreferredSize());

            addUIObject(teamNameInfo);
        }

        teamPointsLabelUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("","TeamPoints", 0);
        if (teamPointsLabelUIObjectData.getVisible())
        {
            thisTeamIDNr = mgrs.getTeamMgr().getTeamDataforRole(sessionData.getRoleIDNr()).getIDNr();
            
            teamPointsLabelUIObjectData.setObjectType(1);

            teamPointsLabel = new JLabel();

            // The caption shows the configured text, not a team value, and the same text is passed
            // on to every team row.
            teamPointsLabel.setText(configUI_TeamPointsLabelSt);

            teamPointsLabel.setOpaque(true);
            teamPointsLabel.setVerticalTextPosition(SwingConstants.CENTER);
            teamPointsLabel.setBackground(ui2DEnv.colorMainBackground);

            teamPointsLabel.setLocation(teamPointsLabelUIObjectData.getPos());

            teamPointsLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);

            teamPointsLabelUIObjectData.setWidthBasedOnConfigData(configUI_TeamPointsLabelWidth, teamPointsLabelUIObjectData.getSize().width,
                configUI_TeamPointsLabelSt, teamPointsLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());

            teamPointsLabel.setSize(teamPointsLabelUIObjectData.getSize());
            teamPointsLabel.setPreferredSize(teamPointsLabelUIObjectData.getSize());

            teamPointsLabelUIObjectData.setJComponent(teamPointsLabel);
            addUIObject(teamPointsLabel);
        }

        teamPointsInfoUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("","TeamPoints", 1);
        if (teamPointsInfoUIObjectData.getVisible())
        {
            thisTeamIDNr = mgrs.getTeamMgr().getTeamDataforRole(sessionData.getRoleIDNr()).getIDNr();
            
            teamPointsInfoUIObjectData.setObjectType(1);

            teamPointsInfo = new JLabel();

            // Initial value taken from the team data at build time; later changes arrive through
            // setTeamPoints.
            teamPointsInfo.setText(mgrs.getTeamMgr().getTeamDataforRole(sessionData.getRoleIDNr()).getPoints().toString());

            teamPointsInfo.setOpaque(true);
            teamPointsInfo.setVerticalTextPosition(SwingConstants.CENTER);
            teamPointsInfo.setBackground(ui2DEnv.colorMainBackground);

            teamPointsInfo.setLocation(teamPointsInfoUIObjectData.getPos());

            teamPointsInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);

            // A fixed sample string is the sizing input instead of the current points, so the
            // value label's width does not depend on the starting score.
            teamPointsInfoUIObjectData.setWidthBasedOnConfigData(configUI_TeamPointsInfoWidth, teamPointsInfoUIObjectData.getSize().width,
                "000.0", teamPointsInfo.getFont(), env.getUIEnv().getMainFrame().getGraphics());

            teamPointsInfo.setSize(teamPointsInfoUIObjectData.getSize());
            teamPointsInfo.setPreferredSize(teamPointsInfoUIObjectData.getSize());

            teamPointsInfoUIObjectData.setJComponent(teamPointsInfo);
            addUIObject(teamPointsInfo);
        }

        // Rebuilt on each layoutMake; an empty team array yields no rows.
        scoreUIDataStorageTeam = new ScoreUIDataStorage();
        scoreUIDataStorageTeam.setEnv(env);
        scoreUIDataStorageTeam.setSessionData(sessionData);

        for (int i = 0; i < sessionData.getTeamDataStorage().getArray().length; i++)
        {

            ScoreUIData scoreUIData = new ScoreUIData();

            scoreUIData.setEnv(env);
            scoreUIData.setManagers(mgrs);
            scoreUIData.setSessionData(sessionData);

            // A row's IDNr is its array index, not the team's own ID, so setTeamPoints finds a row
            // only when the caller's teamIDNr equals that index.
            scoreUIData.setIDNr(i);
            scoreUIData.setIDName(sessionData.getTeamDataStorage().getArray()[i].getIDName());

            scoreUIDataStorageTeam.insertScoreUIDataTeam(scoreUIData);

            // Each row builds its own components against this panel and the shared UIObjectPanel,
            // using the same caption and widths as the own-team labels.
            scoreUIData.makeLayoutObjects("Team", this, uiObjectPanel,
                configUI_TeamPointsLabelSt,
                configUI_TeamNameInfoWidth,
                configUI_TeamPointsLabelWidth,
                configUI_TeamPointsInfoWidth
            );
        }

        // Applied last, with the position and size that parseUIConfig loaded.
        this.setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
    }

    /**
     * Adds to this panel with no constraints; under the null layout the component keeps the bounds
     * it already has.
     */
    public void addUIObject(Component comp)
    {
        this.add(comp);
    }

    public void layoutUpdate()
    {
    }
    /**
     * Null until layoutMake runs, so setTeamPoints must not be called earlier.
     */
    private ScoreUIDataStorage scoreUIDataStorageTeam;

    /**
     * Formats points with Double.toString, so 12.5 shows "12.5" and 3 shows "3.0". The own-team
     * label is touched only when the ID matches and its entry is visible; that visibility check
     * also guards against the label being null. Every team row is then scanned, and each row whose
     * IDNr matches and whose points entry is visible gets the same text.
     */
    public void setTeamPoints(int teamIDNr, double teamPoints){

        if((thisTeamIDNr == teamIDNr) && (teamPointsInfoUIObjectData.getVisible())){
                teamPointsInfo.setText(Double.valueOf(teamPoints).toString());
            }
        for(int i = 0; i <scoreUIDataStorageTeam.getTeamArraySize(); i++){
            if(scoreUIDataStorageTeam.getTeamArray()[i].getIDNr() == teamIDNr && scoreUIDataStorageTeam.getTeamArray()[i].pointsInfoUIObjectData.getVisible())
                scoreUIDataStorageTeam.getTeamArray()[i].pointsInfoUIObjectData.setText(Double.valueOf(teamPoints).toString());
        
        }

    }
   
    /**
     * Texts and widths come from this class's language and UI configuration. The layout source
     * depends on the role: a role ID above -1 uses that role's layout, so role 0 takes the role
     * branch. With no role (-1), a replay session reads the manager data under
     * "ReplayConfig"/"SimulationMapLayout", and any other session reads it under
     * "ManagerConfig"/"SessionControlLayout".
     */
    private void parseUIConfig()
    {
        configUI_TeamPointsLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.global.score.ScorePanel",    "PointsLabel", false);
        configUI_TeamNameInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.global.score.ScorePanel",    "TeamNameInfoWidth", false);
        configUI_TeamPointsLabelWidth = env.getUIEnv().parseConfigUIInteger("weldelor.global.score.ScorePanel",    "TeamPointsLabelWidth", false);
        configUI_TeamPointsInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.global.score.ScorePanel",    "TeamPointsInfoWidth", false);

        if (sessionData.getRoleIDNr() > -1)
        {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(sessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        }
        else
        {
            if (sessionData.replay)
            {
                parseUIConfig("ReplayConfig", "SimulationMapLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
            }
            else
            {
                parseUIConfig("ManagerConfig","SessionControlLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
            }
        }
    }

    /**
     * Reads the "Score" entry of the chosen layout; Pos and Size are copied into the panel fields,
     * and UILayout becomes the name that parseScoreUI searches for.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement)
    {
        mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
            "Score", "Visible", true);

        java.awt.Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
            "Score", "Pos", true);
        panelPosX = pos.x;
        panelPosY = pos.y;

        java.awt.Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
            "Score", "Size", true);
        panelSizeX = size.width;
        panelSizeY = size.height;

        uiLayoutName = mgrs.getSessionConfigTool().getUILayoutValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
            "Score", "UILayout", true);
    }

    /**
     * getElementsByTagName searches all descendants, and only the first UserInterfaceGlobal and
     * the first UILayouts are used. Every UILayout whose Name matches ignoring case is parsed into
     * uiObjectPanel in document order, so duplicate names are all applied. A null layout name
     * matches nothing, because equalsIgnoreCase(null) is false.
     */
    public boolean parseScoreUI(Document doc, String scoreUILayoutName, ConfigCheckInterface configCheck)
    {
        Element rootElement = doc.getDocumentElement();
        boolean change = false;

        try
        {
            NodeList uiGlobalNodeList = rootElement.getElementsByTagName("UserInterfaceGlobal");
            //uiNodeList only contains one child element
            Element uiGlobalElement = (Element) uiGlobalNodeList.item(0);
            NodeList uisNodeList = uiGlobalElement.getElementsByTagName("UILayouts");

            // With no UILayouts section nothing is parsed, and the later lookups fall back to the
            // entries that the create-if-not-exist calls provide.
            if (uisNodeList.getLength() == 0)
            {
                //do not add any at this moment
            }
            else
            {
                //uisNodeList only contains one child element
                Element uisElement = (Element) uisNodeList.item(0);
                NodeList uiNodeList = uisElement.getElementsByTagName("UILayout");

                for (int i = 0; i < uiNodeList.getLength(); i++)
                {
                    Element uiElement = (Element) uiNodeList.item(i);
                    String uiElementIDName = uiElement.getAttribute("Name");

                    if (uiElementIDName.equalsIgnoreCase(scoreUILayoutName))
                    {
                        mgrs.getUIObjectMgr().configurationParseUIPanelInUILayout(doc, uiElement, uiObjectPanel, "<UILayout> ... Name = " + scoreUILayoutName, configCheck);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, including a missing UserInterfaceGlobal element, where item(0) is null
            // and the cast element throws, is printed here rather than thrown, so layoutMake
            // continues with whatever was parsed so far.
            ex.printStackTrace();
            System.out.println("VehicleActivityControlPanel.parseVehicleActivityControlUI Error : unable to parse VehicleActivityControl");
        }

        return change;
    }
    /**
     * Volatile because setUppdateLayout may be called from a thread other than the one running
     * gameLoopDo.
     */
    private volatile boolean uppdateLayout = false;

    public void setUppdateLayout(boolean uppdateLayout)
    {
        this.uppdateLayout = uppdateLayout;
    }

    /**
     * Called on every game-loop pass; exceptions are caught and printed so that one failing pass
     * does not propagate into the loop.
     */
    public void gameLoopDo()
    {
        try
        {
            if (uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected)
            {
                gameLoopDo_PhysicalInteractionPersonSelectorComboBoxSelected();
            }

            if (uppdateLayout)
            {
                // The flag is cleared before layoutUpdate runs, so a request that arrives during
                // the update stays set and is handled on the next pass.
                uppdateLayout = false;
                layoutUpdate();
            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR: PhysicalInteractionPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    private boolean uiEvent_PhysicalInteractionPersonSelectorComboBox_Selected = false;

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    public void gameLoopDo_PhysicalInteractionPersonSelectorComboBoxSelected()
    {
    }

}
