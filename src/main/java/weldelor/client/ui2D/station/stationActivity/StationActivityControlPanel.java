/*
 * Builds a Swing panel that shows one station's image, name, activity and condition, laid out from
 * the session's configuration document. Callers inject the environment, managers, session data,
 * station data, UI-object manager, client manager and config-check output through setters, then
 * call doInit. doInit creates a fresh UIObjectPanel and runs layoutMake. layoutMake loads texts
 * and widths from the config, finds this station's layout element, adds each visible label at its
 * configured position and size, and lets each active sub-system (aid, bomb, fuel, money, supply,
 * transport, water) add its own part. Afterwards the width getters and setters let callers line up
 * columns, the update methods change label texts, and paintComponent draws configured line
 * objects.
 */
package weldelor.client.ui2D.station.stationActivity;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectConstants;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A null-layout panel: every child is placed by explicit position and size taken from UIObjectData
 * entries. It implements PropertyChangeListener so layoutMake can register it on StationData, and
 * ItemListener so item events can drive a map redraw.
 */
public class StationActivityControlPanel extends JPanel implements PropertyChangeListener, ItemListener {

    /**
     * Supplies the UI environment used for config-language strings, config integers, the global
     * label height and the main frame. It must be set before doInit, because both doInit and
     * parseUIConfig dereference it.
     */
    private Environment env;
    private Managers mgrs;

    private UI2DEnv ui2DEnv;

    /**
     * layoutMake takes this panel's layout element from this object's session config document, so
     * it must be set before doInit.
     */
    private SessionData sessionData;

    /**
     * Passed through to the UI-object parser so problems found while reading this panel's config
     * element are reported there.
     */
    private ConfigCheckInterface configCheckOutput;

    /**
     * Target of itemStateChanged, which asks it to redraw its layer graphics; disposeObject sets
     * it to null.
     */
    private MapPanel2DMgr mapPanel2DMgr;

    private Hashtable configUIHT;

    private StationActivityControlAllPanel stationActivityControlAllPanel;

    /**
     * The station this panel displays. It provides the panel name used to select the config
     * element, the image and name text, and the active flags that decide which sub-system UIs are
     * built. Must be set before doInit.
     */
    private StationData stationData;

    /**
     * Provides the Frame2D whose Graphics measures most label widths, the environment used to look
     * up label texts, and the managers whose station manager creates missing sub-system UIs.
     */
    private StationActivityControlClientMgr stationActivityControlClientMgr;

    public StationActivityControlPanel() {
        super();
    }

    public void setEnv(final Environment e) {
        env = e;
    }

    public void setManagers(final Managers newMgrs) {
        mgrs = newMgrs;
    }

    public Managers getManagers() {
        return mgrs;
    }

    public void setUI2DEnv(final UI2DEnv env) {
        ui2DEnv = env;
    }

    public void setSessionData(final SessionData data) {
        sessionData = data;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public void setConfigCheckInterface(final ConfigCheckInterface i) {
        configCheckOutput = i;
    }

    public void setMapPanel2DMgr(final MapPanel2DMgr newMapPanel2DMgr) {
        mapPanel2DMgr = newMapPanel2DMgr;
    }

    public void setConfigUIHT(final Hashtable hash) {
        configUIHT = hash;
    }

    public StationActivityControlAllPanel getStationActivityControlAllPanel() {
        return stationActivityControlAllPanel;
    }

    public void setStationActivityControlAllPanel(final StationActivityControlAllPanel p) {
        stationActivityControlAllPanel = p;
    }

    public void setStationData(final StationData data) {
        stationData = data;
    }

    public StationData getStationData() {
        return stationData;
    }

    public void setStationActivityControlMgr(final StationActivityControlClientMgr stationActivityControlClientMgr) {
        this.stationActivityControlClientMgr = stationActivityControlClientMgr;
    }

    /**
     * Holds this panel's layout data: size, position, border and the child UIObjectData entries.
     * doInit always replaces it with a new instance, so a panel passed earlier to setUIObjectPanel
     * is overwritten.
     */
    private UIObjectPanel uiObjectPanel = null;

    public UIObjectPanel getUIObjectPanel() {
        return uiObjectPanel;
    }

    public void setUIObjectPanel(final UIObjectPanel uiPanel) {
        uiObjectPanel = uiPanel;

    }

    /**
     * Used by parseStationActivityControlUI to configure uiObjectPanel from the matching element.
     * If it is unset, the resulting exception is caught and printed there, and layout continues
     * with uiObjectPanel unconfigured.
     */
    private UIObjectMgr uiObjectMgr = null;

    public UIObjectMgr getUIObjectMgr() {
        return uiObjectMgr;
    }

    public void setUIObjectMgr(final UIObjectMgr uiMgr) {
        uiObjectMgr = uiMgr;

    }

    /**
     * Call only after every setter has run. It hands the new UIObjectPanel the environment and
     * managers before layoutMake, whose parser and name lookups need them. Calling it again builds
     * another UIObjectPanel and registers this panel as a listener on stationData a second time.
     */
    public void doInit() {
        uiObjectPanel = new UIObjectPanel();
        uiObjectPanel.systemObjects_SetEnv(env);
        uiObjectPanel.systemObjects_SetManagers(mgrs);

        layoutMake();
        layoutUpdate();

    }

    public void close() {

    }

    /**
     * Runs the same teardown as dispose when the garbage collector finalizes the panel.
     */
    @Override
    protected void finalize() {
        this.disposeObject();
    }

    public void dispose() {
        this.disposeObject();
    }

    /**
     * Hides the panel and removes all children through layoutDelete, then drops the map manager
     * reference. The property-change listener added in layoutMake stays registered on stationData.
     */
    private void disposeObject() {
        layoutDelete();
        mapPanel2DMgr = null;

    }

    public void syncNativeScreen() {
    }

    /**
     * Texts for the activity info label. They start as English literals, and parseUIConfig
     * replaces them with config-language lookups. activityTextIdle is both the initial text of
     * activityInfo and the string its width is measured from.
     */
    public String activityTextHovering = "Hovering";
    public String activityTextFlying = "Flying";
    public String activityTextIdle = "Idle";
    public String activityTextMoving = "Moving";

    /**
     * Condition texts. conditionTextOperational is the initial conditionInfo text and the string
     * used to size that label.
     */
    public String conditionTextCaptured = "Captured";
    public String conditionTextDestroyed = "Destroyed";
    public String conditionTextOperational = "Operational";

    // config/language
    private String configLanguage_ActivityInfoText_Flying = "xxx";
    /**
     * Filled by parseUIConfig through the three-argument lookup with true. The label texts
     * actually shown in layoutMake are looked up again there with the two-argument form rather
     * than read from these fields.
     */
    private String configLanguage_ActivityInfoText_Hovering = "xxx";
    private String configLanguage_ActivityInfoText_Idle = "xxx";
    private String configLanguage_ActivityInfoText_Moving = "xxx";
    private String configLanguage_ActivityLabelText = "xxx";
    private String configLanguage_ConditionInfoText_Captured = "xxx";
    private String configLanguage_ConditionInfoText_Destroyed = "xxx";
    private String configLanguage_ConditionInfoText_Operational = "xxx";
    private String configLanguage_ConditionLabelText = "xxx";
    private String configLanguage_LocationInfoText_Aleph = "xxx";
    private String configLanguage_LocationInfoText_Bank = "xxx";
    private String configLanguage_LocationInfoText_Base = "xxx";
    private String configLanguage_LocationInfoText_Beth = "xxx";
    private String configLanguage_LocationInfoText_Safe = "xxx";
    private String configLanguage_LocationLabelText = "xxx";
    private String configLanguage_PanelLabelText = "xxx";

    // config UI data
    private int configUI_ActivityInfoWidth = 50;
    /**
     * Config widths given as the first argument of setWidthBasedOnConfigData for each label.
     * layoutMake runs parseUIConfig first, so the literal 50 is replaced before any label is
     * sized.
     */
    private int configUI_ActivityLabelWidth = 50;
    private int configUI_ConditionInfoWidth = 50;
    private int configUI_ConditionLabelWidth = 50;
    private int configUI_LocationInfoWidth = 50;
    private int configUI_LocationLabelWidth = 50;
    private int configUI_StationNameWidth = 50;

    /**
     * Every lookup uses this class's fully qualified name as a literal string key, so config
     * entries must be filed under exactly that name. The activity and condition info texts are
     * read twice: once with the two-argument overload into the public fields, and once with a true
     * third argument into the private configLanguage fields. Integers use parseConfigUIInteger
     * with false as the third argument.
     */
    private void parseUIConfig() {

        // ////////////////////////////////////////////////////////////////////////////
        // configurable language

        activityTextHovering = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ActivityInfo_Hovering");

        activityTextFlying = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ActivityInfo_Flying");

        activityTextIdle = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ActivityInfo_Idle");

        activityTextMoving = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ActivityInfo_Moving");

        conditionTextCaptured = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ConditionInfo_Captured");

        conditionTextDestroyed = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ConditionInfo_Destroyed");

        conditionTextOperational = env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                "ConditionInfo_Operational");

        // Same keys as the public activity texts above, but through the overload with true; the
        // results are kept separately and do not overwrite the public fields.
        configLanguage_ActivityInfoText_Flying = env.getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityInfo_Flying", true);

        configLanguage_ActivityInfoText_Hovering = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityInfo_Hovering", true);

        configLanguage_ActivityInfoText_Idle = env.getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityInfo_Idle", true);

        configLanguage_ActivityInfoText_Moving = env.getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityInfo_Moving", true);

        configLanguage_ActivityLabelText = env.getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityLabel", true);

        configLanguage_ConditionInfoText_Captured = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionInfo_Captured", true);

        configLanguage_ConditionInfoText_Destroyed = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionInfo_Destroyed", true);

        configLanguage_ConditionInfoText_Operational = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionInfo_Operational", true);

        configLanguage_ConditionLabelText = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionLabel", true);

        configLanguage_LocationInfoText_Aleph = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfo_Aleph", true);

        configLanguage_LocationInfoText_Bank = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfo_Bank", true);

        configLanguage_LocationInfoText_Base = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfo_Base", true);

        configLanguage_LocationInfoText_Beth = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfo_Beth", true);

        configLanguage_LocationInfoText_Safe = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfo_Safe", true);

        configLanguage_LocationLabelText = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationLabel", true);

        configLanguage_PanelLabelText = env
                .getUIEnv()
                .parseConfigLanguageString(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "PanelLabel", true);

        // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // config UI data

        configUI_ActivityInfoWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityInfoWidth", false);

        // Each result overwrites the default of 50 for the matching label; the station name width
        // is read last.
        configUI_ActivityLabelWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ActivityLabelWidth", false);

        configUI_ConditionInfoWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionInfoWidth", false);

        configUI_ConditionLabelWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "ConditionLabelWidth", false);

        configUI_LocationInfoWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationInfoWidth", false);

        configUI_LocationLabelWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "LocationLabelWidth", false);

        configUI_StationNameWidth = env
                .getUIEnv()
                .parseConfigUIInteger(
                        "weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                        "StationNameWidth", false);

    }

    /**
     * Takes the first StationActivityControlsUI element found anywhere under the root, since
     * getElementsByTagName searches all descendants. It then visits every StationActivityControl
     * beneath it and compares the Name attribute to the station's panel name, ignoring case.
     * Example: Name "Alpha" matches a panel name "ALPHA". Each match in document order has
     * uiObjectMgr configure the same uiObjectPanel. The stationData parameter shadows the field of
     * the same name.
     */
    public boolean parseStationActivityControlUI(final Document doc, final StationData stationData,
            final ConfigCheckInterface configCheck) {

        final Element documentElement = doc.getDocumentElement();
        // Never reassigned, so every call returns false whether or not a match was found.
        final boolean change = false;

        try {
            final NodeList stationActivityControlsNodeList = documentElement
                    .getElementsByTagName("StationActivityControlsUI");

            // With no StationActivityControlsUI element nothing is configured, and uiObjectPanel
            // keeps the state doInit gave it.
            if (stationActivityControlsNodeList.getLength() != 0) {
                final Element stationActivityControlsElement = (Element) stationActivityControlsNodeList.item(0);
                final NodeList stationActivityControlNodeList = stationActivityControlsElement
                        .getElementsByTagName("StationActivityControl");

                for (int i = 0; i < stationActivityControlNodeList.getLength(); i++) {
                    final Element stationActivityControlElement = (Element) stationActivityControlNodeList.item(i);

                    final String stationActivityControlElementIDName = stationActivityControlElement
                            .getAttribute("Name");

                    if (stationActivityControlElementIDName.equalsIgnoreCase(stationData.uiData
                            .getStationActivityControlPanelName())) {
                        // ok, match found

                        // configure the UI panel from the matching element
                        uiObjectMgr.configurationParseUIPanelInUILayout(doc, stationActivityControlElement,
                                uiObjectPanel, "<StationActivityControl> ... Name = "
                                        + stationActivityControlElementIDName, configCheck);

                        // Publishes the configured panel on the station's UI data so it can be
                        // reached from the station.
                        stationData.uiData.setActivityControlUIObjectPanel(uiObjectPanel);

                    }
                }

            }

        } catch (final Exception e) {
            // Any exception during the scan is printed and swallowed, so layoutMake carries on
            // with whatever state uiObjectPanel reached.
            e.printStackTrace();
            System.out.println("StationActivityControlPanel.parseStationActivityControlUI Error : unable to parse StationActivityControl");
        }

        return change;
    }

    /**
     * Set by layoutMake from the "Activity" entry with index 0; setActivityLabelWidth writes the
     * new width back through it.
     */
    public UIObjectData activityLabelUIObjectData = null;
    private JLabel activityLabel;

    /**
     * Reports the preferred width, which layoutMake set to the size chosen by
     * setWidthBasedOnConfigData. Returns 0 when the label was never created because its entry is
     * hidden, so a hidden label counts as zero width.
     */
    public int getActivityLabelWidth() {
        if (activityLabel != null) {
            return activityLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    /**
     * Records the width in the UIObjectData and pins preferred, minimum and maximum size to it,
     * keeping the current preferred height. Example: width 120 on a label with preferred height 18
     * gives 120x18 for all three. Under this panel's null layout these calls do not change the
     * label's current bounds. Does nothing when the label was never created.
     */
    public void setActivityLabelWidth(final int width) {
        if (activityLabel != null) {

            activityLabelUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, activityLabel.getPreferredSize().height);
            activityLabel.setPreferredSize(size);
            activityLabel.setMaximumSize(size);
            activityLabel.setMinimumSize(size);

        }
    }

    /**
     * Entry "Activity" with index 1: the value shown beside the activity label.
     */
    private UIObjectData activityInfoUIObjectData = null;
    private JLabel activityInfo;

    /**
     * Same rule as the label getter: the preferred width, or 0 when the info label does not exist.
     */
    public int getActivityInfoWidth() {
        if (activityInfo != null) {
            return activityInfo.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    /**
     * Same pinning as setActivityLabelWidth, applied to the activity info label and its entry.
     */
    public void setActivityInfoWidth(final int width) {
        if (activityInfo != null) {

            activityInfoUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, activityInfo.getPreferredSize().height);
            activityInfo.setPreferredSize(size);
            activityInfo.setMaximumSize(size);
            activityInfo.setMinimumSize(size);

        }
    }

    /**
     * Null-guarded text change, ignored when the info label was never created. The label is not
     * resized, so text longer than the idle text it was measured with can be clipped with an
     * ellipsis.
     */
    public void setActivityInfoText(final String text) {
        if (activityInfo != null) {
            activityInfo.setText(text);
        }
    }

    /**
     * Entry "Condition" with index 0; created by layoutMake only when visible.
     */
    public UIObjectData conditionLabelUIObjectData = null;
    private JLabel conditionLabel;

    /**
     * Preferred width of the condition label, or 0 when it was not created.
     */
    public int getConditionLabelWidth() {
        if (conditionLabel != null) {
            return conditionLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    /**
     * Pins the condition label to the given width at its current preferred height and stores the
     * width in its entry; ignored when the label is absent.
     */
    public void setConditionLabelWidth(final int width) {
        if (conditionLabel != null) {

            conditionLabelUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, conditionLabel.getPreferredSize().height);
            conditionLabel.setPreferredSize(size);
            conditionLabel.setMaximumSize(size);
            conditionLabel.setMinimumSize(size);

        }
    }

    /**
     * Entry "Condition" with index 1, paired with the condition label.
     */
    public UIObjectData conditionInfoUIObjectData = null;
    private JLabel conditionInfo;

    public int getConditionInfoWidth() {
        if (conditionInfo != null) {
            return conditionInfo.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    /**
     * Same pinning as the other width setters, applied to the condition info label.
     */
    public void setConditionInfoWidth(final int width) {
        if (conditionInfo != null) {

            conditionInfoUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, conditionInfo.getPreferredSize().height);
            conditionInfo.setPreferredSize(size);
            conditionInfo.setMaximumSize(size);
            conditionInfo.setMinimumSize(size);

        }
    }

    /**
     * Null-guarded like setActivityInfoText; the label keeps the width measured from the
     * operational text.
     */
    public void setConditionInfoText(final String text) {
        if (conditionInfo != null) {
            conditionInfo.setText(text);
        }
    }

    /**
     * Entry "Location" with index 0; only the caption label exists for location in layoutMake.
     */
    public UIObjectData locationLabelUIObjectData = null;
    private JLabel locationLabel;

    /**
     * Preferred width of the location caption, or 0 when it is hidden.
     */
    public int getLocationLabelWidth() {
        if (locationLabel != null) {
            return locationLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    /**
     * Pins the location caption to the given width and records it; ignored when the caption is
     * absent.
     */
    public void setLocationLabelWidth(final int width) {
        if (locationLabel != null) {

            locationLabelUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, locationLabel.getPreferredSize().height);
            locationLabel.setPreferredSize(size);
            locationLabel.setMaximumSize(size);
            locationLabel.setMinimumSize(size);

        }
    }

    /**
     * layoutMake creates no entry or label for location info, so locationInfo stays null: its
     * getter returns 0 and its setter does nothing.
     */
    public UIObjectData locationInfoUIObjectData = null;
    private JLabel locationInfo;

    public int getLocationInfoWidth() {
        if (locationInfo != null) {
            return locationInfo.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    public void setLocationInfoWidth(final int width) {
        if (locationInfo != null) {

            locationInfoUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, locationInfo.getPreferredSize().height);
            locationInfo.setPreferredSize(size);
            locationInfo.setMaximumSize(size);
            locationInfo.setMinimumSize(size);
        }
    }

    /**
     * Entry "StationName" with index 0. Its label shows the station's panel text, measured with
     * the station-name config width.
     */
    public UIObjectData stationNameUIObjectData = null;
    private JLabel stationNameLabel;

    public int getStationNameLabelWidth() {
        if (stationNameLabel != null) {
            return stationNameLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }

    public void setStationNameLabelWidth(final int width) {
        if (stationNameLabel != null) {

            stationNameUIObjectData.setWidth(width);
            final Dimension size = new Dimension(width, stationNameLabel.getPreferredSize().height);
            stationNameLabel.setPreferredSize(size);
            stationNameLabel.setMaximumSize(size);
            stationNameLabel.setMinimumSize(size);
        }
    }

    /**
     * Entry "StationImage". The icon and its label are public and are created only when the entry
     * is visible; otherwise both stay null.
     */
    public UIObjectData stationImageUIObjectData = null;
    public ImageIcon stationImageIcon = null;
    public JLabel stationImageIconLabel = null;

    /**
     * Pins preferred, minimum and maximum to the same size before setting the actual bounds, so
     * any parent layout manager keeps the panel at exactly this size.
     */
    @Override
    public void setSize(final Dimension size) {
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);

        super.setSize(size);

    }

    /**
     * Keeps the current preferred width and replaces only the height. Example: preferred 300x80
     * and setHeight(120) make every size 300x120.
     */
    public void setHeight(final int height) {
        final Dimension size = new Dimension(this.getPreferredSize().width, height);
        setSize(size);
    }

    /**
     * Keeps the current preferred height and replaces only the width, going through the pinning
     * setSize override.
     */
    public void setWidth(final int width) {
        final Dimension size = new Dimension(width, this.getPreferredSize().height);
        setSize(size);
    }

    /**
     * Order matters. parseUIConfig runs first because the labels take texts and widths from it.
     * The config element is parsed before any entry is fetched, so visibility, positions and sizes
     * come from it. Each child then follows one pattern: get or create its entry by name and
     * index, skip it if hidden, create the label at the entry's position with the global label
     * height, and let setWidthBasedOnConfigData pick a width from config width, current width,
     * text and font. The label then gets that size and is bound to its entry.
     */
    public void layoutMake() {

        this.parseUIConfig();

        // Uses the stationData field as the station to match, so setStationData must be called
        // before doInit.
        this.parseStationActivityControlUI(sessionData.getSessionConfigDoc(), stationData, configCheckOutput);

        // add as listener
        stationData.addPropertyChangeListener(this);

        setBackground(ui2DEnv.colorMainBackground);

        // With no layout manager, each child needs an explicit location and size, which is why
        // every label below gets setLocation and setSize from its entry.
        setLayout(null);
        // One Graphics from the Frame2D measures the label widths below and is disposed at the end;
        // the activity label measures with the main frame's own Graphics.
        final Graphics measureGraphics = stationActivityControlClientMgr.getUI2DMgr().getFrame2D().getGraphics();

        // add a border if necessary
        if (this.uiObjectPanel.getBorderVisible()) {
            // A rounded one-pixel line in the main border colour; a non-empty border text wraps it
            // in a titled border, otherwise the plain line is used.
            final Border lineBorder = BorderFactory.createLineBorder(ui2DEnv.colorMainBorder, 1, true);
            if (this.uiObjectPanel.getBorderText().length() > 0) {
                setBorder(BorderFactory.createTitledBorder(lineBorder, this.uiObjectPanel.getBorderText()));
            } else {
                setBorder(lineBorder);
            }
        }

        // Panel size and position come from uiObjectPanel. setSize here is the override above, so
        // preferred, minimum and maximum are pinned too.
        setSize(this.uiObjectPanel.getSize());
        setLocation(this.uiObjectPanel.getPos());

        // stationImageUIObjectData
        this.stationImageUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "StationImage", 0);
        // When hidden, the image entry leaves stationImageIcon and stationImageIconLabel null.
        if (this.stationImageUIObjectData.getVisible()) {
            // image object type
            this.stationImageUIObjectData.setObjectType(2);

            // Wraps the station's image in a new ImageIcon. The label is sized to the icon's pixel
            // dimensions rather than to a config width.
            stationImageIcon = new ImageIcon(stationData.uiData.getStationActivityControlPanelImage().getImage());
            stationImageIconLabel = new JLabel(stationImageIcon);

            stationImageIconLabel.setHorizontalAlignment(JLabel.LEFT);

            stationImageIconLabel.setSize(stationImageIcon.getIconWidth(), stationImageIcon.getIconHeight());
            this.add(stationImageIconLabel);

            // associate
            this.stationImageUIObjectData.setJComponent(stationImageIconLabel);

            stationImageIconLabel.setLocation(this.stationImageUIObjectData.getPos());

            stationImageIconLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(final MouseEvent e) {
                }

            });
        }

        // stationNameUIObjectData
        this.stationNameUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "StationName", 0);
        if (this.stationNameUIObjectData.getVisible()) {
            // text object type
            this.stationNameUIObjectData.setObjectType(1);

            stationNameLabel = new JLabel();

            // The station's panel text is both shown here and passed again to
            // setWidthBasedOnConfigData for measuring.
            stationNameLabel.setText(stationData.uiData.getStationActivityControlPanelText().getText());

            // not the horizontal position
            stationNameLabel.setVerticalTextPosition(JLabel.CENTER);

            stationNameLabel.setBackground(ui2DEnv.colorMainBackground);
            stationNameLabel.setLocation(this.stationNameUIObjectData.getPos());

            // set the height to a default global value here
            this.stationNameUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // measureGraphics can be null, because Component.getGraphics returns null for a
            // component that is not displayable; it is passed through unchanged.
            this.stationNameUIObjectData.setWidthBasedOnConfigData(configUI_StationNameWidth,
                    this.stationNameUIObjectData.getSize().width, stationData.uiData
                    .getStationActivityControlPanelText().getText(), stationNameLabel.getFont(),
                    measureGraphics);

            // The actual size is needed under the null layout; the preferred size is what
            // getStationNameLabelWidth later reports.
            stationNameLabel.setSize(this.stationNameUIObjectData.getSize());
            stationNameLabel.setPreferredSize(this.stationNameUIObjectData.getSize());

            // associate
            this.stationNameUIObjectData.setJComponent(stationNameLabel);

            this.add(stationNameLabel);

        }

        // activityLabelUIObjectData
        this.activityLabelUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "Activity", 0);
        if (this.activityLabelUIObjectData.getVisible()) {
            // The caption is fetched again through the client manager's environment with the
            // two-argument lookup rather than read from configLanguage_ActivityLabelText.
            final String activityLabelText = this.stationActivityControlClientMgr.getEnv().getUIEnv()
                    .parseConfigLanguageString("weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                    "ActivityLabel");

            this.activityLabelUIObjectData.setObjectType(1);

            activityLabel = new JLabel();

            activityLabel.setText(activityLabelText);

            // not the horizontal position
            activityLabel.setVerticalTextPosition(JLabel.CENTER);

            activityLabel.setBackground(ui2DEnv.colorMainBackground);
            activityLabel.setLocation(this.activityLabelUIObjectData.getPos());

            // set the height to a default global value here
            this.activityLabelUIObjectData.setHeight(this.env.getUIEnv().globalLabelHight);
            // Unlike the other labels, this one is measured with a Graphics from the environment's
            // main frame, obtained and released right here.
            final Graphics activityLabelGraphics = env.getUIEnv().getMainFrame().getGraphics();
            this.activityLabelUIObjectData.setWidthBasedOnConfigData(configUI_ActivityLabelWidth,
                    this.activityLabelUIObjectData.getSize().width, activityLabelText, activityLabel.getFont(),
                    activityLabelGraphics);
            // Releases the native graphics context; the null check covers a main frame that is not
            // displayable.
            if (activityLabelGraphics != null) {
                activityLabelGraphics.dispose();
            }

            activityLabel.setSize(this.activityLabelUIObjectData.getSize());
            activityLabel.setPreferredSize(this.activityLabelUIObjectData.getSize());

            // associate
            this.activityLabelUIObjectData.setJComponent(activityLabel);

            this.add(activityLabel);

        }

        // activityInfoUIObjectData
        this.activityInfoUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "Activity", 1);
        // Index 1 under "Activity" selects the value entry that sits beside the index-0 caption.
        if (this.activityInfoUIObjectData.getVisible()) {
            this.activityInfoUIObjectData.setObjectType(1);

            activityInfo = new JLabel();

            // Made opaque so its background colour is painted. The captions above are left
            // non-opaque, the JLabel default, so their setBackground has no visible effect.
            activityInfo.setOpaque(true);

            // Starts at the idle text, and its width is measured from that same text, so a longer
            // activity text set later may not fit.
            activityInfo.setText(activityTextIdle);

            activityInfo.setVerticalTextPosition(JLabel.CENTER);

            activityInfo.setBackground(ui2DEnv.colorMainBackground);

            activityInfo.setLocation(this.activityInfoUIObjectData.getPos());

            // set the height to a default global value here
            this.activityInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            this.activityInfoUIObjectData.setWidthBasedOnConfigData(configUI_ActivityInfoWidth,
                    this.activityInfoUIObjectData.getSize().width, activityTextIdle, activityInfo.getFont(),
                    measureGraphics);

            activityInfo.setSize(this.activityInfoUIObjectData.getSize());
            activityInfo.setPreferredSize(this.activityInfoUIObjectData.getSize());

            // associate
            this.activityInfoUIObjectData.setJComponent(activityInfo);

            this.add(activityInfo);
            activityInfoUIObjectData.setJComponent(activityInfo);

        }

        // conditionLabelUIObjectData
        this.conditionLabelUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "Condition", 0);
        if (this.conditionLabelUIObjectData.getVisible()) {
            // Looked up fresh, like the activity caption, with the two-argument form through the
            // client manager's environment.
            final String conditionLabelText = this.stationActivityControlClientMgr.getEnv().getUIEnv()
                    .parseConfigLanguageString("weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                    "ConditionLabel");

            this.conditionLabelUIObjectData.setObjectType(1);

            conditionLabel = new JLabel();

            conditionLabel.setText(conditionLabelText);

            // not the horizontal position
            conditionLabel.setVerticalTextPosition(JLabel.CENTER);

            conditionLabel.setBackground(ui2DEnv.colorMainBackground);
            conditionLabel.setLocation(this.conditionLabelUIObjectData.getPos());

            // set the height to a default global value here
            this.conditionLabelUIObjectData.setHeight(this.env.getUIEnv().globalLabelHight);
            this.conditionLabelUIObjectData.setWidthBasedOnConfigData(configUI_ConditionLabelWidth,
                    this.conditionLabelUIObjectData.getSize().width, conditionLabelText, conditionLabel.getFont(),
                    measureGraphics);

            conditionLabel.setSize(this.conditionLabelUIObjectData.getSize());
            conditionLabel.setPreferredSize(this.conditionLabelUIObjectData.getSize());

            // associate
            this.conditionLabelUIObjectData.setJComponent(conditionLabel);

            this.add(conditionLabel);

        }

        // conditionInfoUIObjectData
        this.conditionInfoUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "Condition", 1);
        if (this.conditionInfoUIObjectData.getVisible()) {
            this.conditionInfoUIObjectData.setObjectType(1);

            conditionInfo = new JLabel();

            conditionInfo.setOpaque(true);

            // Starts at the operational text, which also determines its measured width.
            conditionInfo.setText(conditionTextOperational);

            conditionInfo.setVerticalTextPosition(JLabel.CENTER);

            conditionInfo.setBackground(ui2DEnv.colorMainBackground);

            conditionInfo.setLocation(this.conditionInfoUIObjectData.getPos());

            // set the height to a default global value here
            this.conditionInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            this.conditionInfoUIObjectData.setWidthBasedOnConfigData(configUI_ConditionInfoWidth,
                    this.conditionInfoUIObjectData.getSize().width, conditionTextOperational,
                    conditionInfo.getFont(), measureGraphics);

            conditionInfo.setSize(this.conditionInfoUIObjectData.getSize());
            conditionInfo.setPreferredSize(this.conditionInfoUIObjectData.getSize());

            // associate
            this.conditionInfoUIObjectData.setJComponent(conditionInfo);

            this.add(conditionInfo);

        }

        // locationLabelUIObjectData
        this.locationLabelUIObjectData = this.uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
                "Location", 0);
        if (this.locationLabelUIObjectData.getVisible()) {
            // The location caption follows the same pattern; no matching info label is created
            // after it.
            final String locationLabelText = this.stationActivityControlClientMgr.getEnv().getUIEnv()
                    .parseConfigLanguageString("weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel",
                    "LocationLabel");

            this.locationLabelUIObjectData.setObjectType(1);

            locationLabel = new JLabel();

            locationLabel.setText(locationLabelText);

            // not the horizontal position
            locationLabel.setVerticalTextPosition(JLabel.CENTER);

            locationLabel.setBackground(ui2DEnv.colorMainBackground);
            locationLabel.setLocation(this.locationLabelUIObjectData.getPos());

            // set the height to a default global value here
            this.locationLabelUIObjectData.setHeight(this.env.getUIEnv().globalLabelHight);
            this.locationLabelUIObjectData.setWidthBasedOnConfigData(configUI_LocationLabelWidth,
                    this.locationLabelUIObjectData.getSize().width, locationLabelText, locationLabel.getFont(),
                    measureGraphics);

            locationLabel.setSize(this.locationLabelUIObjectData.getSize());
            locationLabel.setPreferredSize(this.locationLabelUIObjectData.getSize());

            // associate
            this.locationLabelUIObjectData.setJComponent(locationLabel);

            this.add(locationLabel);

        }

        // For each active sub-system, the station manager creates its UI object on first use, then
        // that UI adds its part to this panel. Inactive sub-systems get nothing here.
        if (stationData.getAidData().getActive()) {
            if (stationData.uiData.getAidUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createAidUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getAidUI().layoutMakeStationActivityControlPanel();
        }

        if (stationData.getBombData().getActive()) {
            if (stationData.uiData.getBombUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createBombUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getBombUI().layoutMakeStationActivityControlPanel();
        }

        if (stationData.getFuelData().getActive()) {
            if (stationData.uiData.getFuelUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createFuelUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getFuelUI().layoutMakeStationActivityControlPanel();
        }

        if (stationData.getMoneyData().getActive()) {
            if (stationData.uiData.getMoneyUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createMoneyUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getMoneyUI().layoutMakeStationActivityControlPanel();
        }

        if (stationData.getSupplyData().getActive()) {
            if (stationData.uiData.getSupplyUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createSupplyUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getSupplyUI().layoutMakeStationActivityControlPanel();
        }

        if (stationData.getTransportData().getActive()) {
            if (stationData.uiData.getTransportUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createTransportUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            // Transport calls its vehicle-named builder, unlike the other six sub-systems.
            stationData.uiData.getTransportUI().layoutMakeVehicleActivityControlPanel();
        }

        if (stationData.getWaterData().getActive()) {
            if (stationData.uiData.getWaterUI() == null) {
                stationActivityControlClientMgr.getManagers().getStationMgr()
                .createWaterUI(stationData, stationActivityControlClientMgr.getEnv(), ui2DEnv);
            }
            stationData.uiData.getWaterUI().layoutMakeStationActivityControlPanel();
        }

        // Released only after every label and sub-system builder has run, since the text widths
        // above were measured with it.
        if (measureGraphics != null) {
            measureGraphics.dispose();
        }

        // Shown only once all children have been added and sized.
        setVisible(true);

    }

    public void layoutUpdate() {

    }

    public void layoutUpdateSelectedStation() {

    }

    /**
     * Alternates validate and invalidate on the image label and ends on invalidate, leaving the
     * label marked as needing layout. The label exists only when the image entry was visible.
     */
    public void layoutUpdateEnabledButtons() {

        stationImageIconLabel.validate();
        stationImageIconLabel.invalidate();
        stationImageIconLabel.validate();

        stationImageIconLabel.invalidate();
        stationImageIconLabel.validate();
        stationImageIconLabel.invalidate();

    }

    /**
     * Has no null check, unlike setActivityInfoText, so the activity info label must exist.
     */
    public void layoutUpdateActivityInfo(final String activityText) {

        activityInfo.setText(activityText);

    }

    /**
     * Has no null check, so locationInfo must have been created before this is called.
     */
    public void layoutUpdateLocationInfo(final String locationText) {

        locationInfo.setText(locationText);

    }

    /**
     * Hides the panel first, then removes every child, including parts added by sub-system UIs or
     * through addUIObject.
     */
    public void layoutDelete() {

        setVisible(false);
        removeAll();

    }

    /**
     * Adds a component to this null-layout panel; the caller must give it a location and size, or
     * it will not show.
     */
    public void addUIObject(final Component comp) {

        this.add(comp);
    }

    /**
     * After the normal paint, scans every entry in uiObjectPanel. An entry whose interaction type
     * is graphic and whose object type is line is drawn in its colour from pos to pos2. Example:
     * pos (10,40) and pos2 (200,40) draw a horizontal line at y 40. All other entries are skipped
     * here.
     */
    @Override
    public void paintComponent(final Graphics g) {

        // Fills the background first when opaque. Swing paints children after paintComponent, so
        // these lines end up beneath the labels.
        super.paintComponent(g);

        // +++++++++++++++++++++++
        // manual paint
        for (int i = 0; i < uiObjectPanel.getArray().length; i++) {

            // plot interaction type
            if (uiObjectPanel.getArray()[i].getInteractionType() == UIObjectConstants.INTERACTION_TYPE_GRAPHIC) {

                // line plot type
                if (uiObjectPanel.getArray()[i].getObjectType() == UIObjectConstants.OBJECT_TYPE_LINE) {

                    g.setColor(uiObjectPanel.getArray()[i].getColor());
                    g.drawLine(uiObjectPanel.getArray()[i].getPos().x, uiObjectPanel.getArray()[i].getPos().y,
                            uiObjectPanel.getArray()[i].getPos2().x, uiObjectPanel.getArray()[i].getPos2().y);

                }

            }

        }

    }

    /**
     * Any item event, whatever its source or state, triggers a redraw of the map's layer graphics.
     */
    @Override
    public void itemStateChanged(final ItemEvent e) {
        mapPanel2DMgr.updateLayersGraphic();
    }

    /**
     * Registered on stationData in layoutMake, but the handler is empty, so station property
     * changes update nothing here.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
    }

}
