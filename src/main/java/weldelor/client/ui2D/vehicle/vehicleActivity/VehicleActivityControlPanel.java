/*
 * Builds and maintains a Swing panel that shows one vehicle's image, name, activity, condition and
 * location as absolutely placed labels, and hands off to per-feature UI objects (aid, bomb, fuel,
 * money, supply, transport, water) when those features are active. A caller injects the
 * collaborators through the setters and then calls doInit. doInit registers the panel as a
 * listener on the VehicleData, creates a fresh UIObjectPanel and runs layoutMake. layoutMake reads
 * localized texts and widths, fills the UIObjectPanel from the session configuration entry whose
 * Name matches the vehicle, and creates each label whose entry is visible at its configured
 * position and size. Afterwards propertyChange rewrites the activity and location texts as the
 * vehicle reports moving, location and route changes, paintComponent draws configured lines, and
 * dispose undoes the listener registrations and removes the children.
 */
package weldelor.client.ui2D.vehicle.vehicleActivity;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleActivityControlPanel
    extends JPanel
    implements PropertyChangeListener, ItemListener {

	/**
	 * Source of localized strings, integer UI settings, the global label height and the main
	 * frame; it must be set before doInit, because parseUIConfig dereferences it on the first line
	 * that reads a text.
	 */
	private Environment env;

	public void setEnv(Environment env) {
		this.env = env;
	}

	/**
	 * Handed to the UIObjectPanel created in doInit; the feature UIs are created through the
	 * client manager's own Managers instead, not through this field.
	 */
	private Managers mgrs;

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}

	public Managers getManagers() {
		return mgrs;
	}

	/**
	 * Supplies the background and border colours and is passed to every feature UI factory, so it
	 * must be set before layoutMake runs.
	 */
	private UI2DEnv ui2DEnv;

	public void setUI2DEnv(UI2DEnv ui2DEnv) {
		this.ui2DEnv = ui2DEnv;
	}

	/**
	 * Provides the configuration document parsed in layoutMake and the location storage that turns
	 * the vehicle's location number into a displayed name, both while building and on later
	 * location changes.
	 */
	private SessionData sessionData;

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	public SessionData getSessionData() {
		return sessionData;
	}

	/**
	 * Forwarded to the UI object manager while the configuration is parsed, so problems found
	 * there are reported through it.
	 */
	private ConfigCheckInterface configCheckOutput;

	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
		this.configCheckOutput = configCheckOutput;
	}

	/**
	 * Used only by itemStateChanged; disposeObject sets it to null, so an item event arriving
	 * after dispose would fail with a NullPointerException.
	 */
	private MapPanel2DMgr mapPanel2DMgr;

	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
		this.mapPanel2DMgr = mapPanel2DMgr;
	}

	private Hashtable configUIHT;

	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	private VehicleActivityControlAllPanel vehicleActivityControlAllPanel;

	public VehicleActivityControlAllPanel getVehicleActivityControlAllPanel() {
		return vehicleActivityControlAllPanel;
	}

	public void setVehicleActivityControlAllPanel(
	        VehicleActivityControlAllPanel vehicleActivityControlAllPanel) {
		this.vehicleActivityControlAllPanel = vehicleActivityControlAllPanel;
	}

	/**
	 * The vehicle being shown: it is both the event source this panel listens to and the holder of
	 * the UI data read while building (panel name, image, text and feature UIs).
	 */
	private VehicleData vehicleData;

	public void setVehicleData(VehicleData vehicleData) {
		this.vehicleData = vehicleData;
	}

	public VehicleData getVehicleData() {
		return vehicleData;
	}

	/**
	 * Supplies the Frame2D graphics used for text measurement, a second Environment for the
	 * caption texts, and the Managers whose vehicle manager creates the feature UIs.
	 */
	private VehicleActivityControlClientMgr vehicleActivityControlClientMgr;

	public void setVehicleActivityControlMgr(
	        VehicleActivityControlClientMgr vehicleActivityControlClientMgr) {
		this.vehicleActivityControlClientMgr = vehicleActivityControlClientMgr;
	}

	/**
	 * doInit replaces this with a new instance, so a panel set beforehand through the setter is
	 * discarded; after a successful match during parsing, the same instance is also stored in
	 * vehicleData.uiData.
	 */
	private UIObjectPanel uiObjectPanel = null;

	public UIObjectPanel getUIObjectPanel() {
		return uiObjectPanel;
	}

	public void setUIObjectPanel(UIObjectPanel uiObjectPanel) {
		this.uiObjectPanel = uiObjectPanel;
	}

	/**
	 * Must be set before doInit, because parseVehicleActivityControlUI uses it to fill
	 * uiObjectPanel from the matching configuration element.
	 */
	private UIObjectMgr uiObjectMgr = null;

	public UIObjectMgr getUIObjectMgr() {
		return uiObjectMgr;
	}

	public void setUIObjectMgr(UIObjectMgr uiObjectMgr) {
		this.uiObjectMgr = uiObjectMgr;
	}

	/**
	 * Order matters here. The MOVING registration and the new UIObjectPanel must exist before
	 * layoutMake, which parses into that panel and reads its entries. layoutUpdate has an empty
	 * body, so the texts shown right after init are the ones layoutMake sets.
	 */
	public void doInit() {

		vehicleData.addPropertyChangeListener(
		    VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);

		uiObjectPanel = new UIObjectPanel();
		uiObjectPanel.systemObjects_SetEnv(env);
		uiObjectPanel.systemObjects_SetManagers(mgrs);

		// call once onLoad
		layoutMake();

		// update with data
		layoutUpdate();
	}

	public void close() {
	}

	protected void finalize() {
		disposeObject();
	}

	/**
	 * Shares its teardown with finalize, since both call disposeObject; teardown can therefore run
	 * twice for one panel.
	 */
	public void dispose() {
		disposeObject();
	}

	/**
	 * Undoes both listener registrations: the MOVING-specific one added in doInit and the general
	 * one added in layoutMake. It then hides and empties the panel through layoutDelete.
	 */
	private void disposeObject() {

		vehicleData.removePropertyChangeListener(
		    VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
		vehicleData.removePropertyChangeListener(this);

		layoutDelete();

		mapPanel2DMgr = null;
	}

	public void syncNativeScreen() {
	}

	// local
	public String activityTextHovering = "Hovering";
	/**
	 * These English defaults hold only until parseUIConfig runs in layoutMake and overwrites every
	 * activity and condition text with its localized value. Afterwards the Idle and Operational
	 * texts seed the info labels, and propertyChange switches between the Moving and Idle texts.
	 */
	public String activityTextFlying = "Flying";
	public String activityTextIdle = "Idle";
	public String activityTextMoving = "Moving";

	public String conditionTextCaptured = "Captured";
	public String conditionTextDestroyed = "Destroyed";
	public String conditionTextOperational = "Operational";

	/**
	 * Filled by parseUIConfig through the overload that takes a trailing true flag, keyed by the
	 * same class name; they keep the placeholder text until that call.
	 */
	private String configLanguage_ActivityInfoText_Flying = "xxx";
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

	/**
	 * Each width starts at 50 until parseUIConfig replaces it with the integer read from the UI
	 * configuration. The value is then passed as the configured width when the matching label is
	 * sized in layoutMake.
	 */
	private int configUI_ActivityInfoWidth = 50;
	private int configUI_ActivityLabelWidth = 50;
	private int configUI_ConditionInfoWidth = 50;
	private int configUI_ConditionLabelWidth = 50;
	private int configUI_LocationInfoWidth = 50;
	private int configUI_LocationLabelWidth = 50;
	private int configUI_VehicleNameWidth = 50;

	/**
	 * Every lookup uses the fully qualified class name as the section and a fixed key. The
	 * activity and condition keys are read twice: once through the two-argument overload into the
	 * public texts, and once through the flagged overload into the private fields. The width keys
	 * are read with false as their flag.
	 */
	private void parseUIConfig() {
		String className = "weldelor.client.ui2D.vehicle."
		    + "vehicleActivity.VehicleActivityControlPanel";

		// UIEnv
		activityTextHovering
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Hovering");
		activityTextFlying
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Flying");
		activityTextIdle
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Idle");
		activityTextMoving
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Moving");
		conditionTextCaptured = env.getUIEnv( )
		    .parseConfigLanguageString(className, "ConditionInfo_Captured");
		conditionTextDestroyed = env.getUIEnv( )
		    .parseConfigLanguageString(className, "ConditionInfo_Destroyed");
		conditionTextOperational = env.getUIEnv( )
		    .parseConfigLanguageString(className, "ConditionInfo_Operational");

		// Local
		configLanguage_ActivityInfoText_Flying
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Flying", true);
		configLanguage_ActivityInfoText_Hovering
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Hovering", true);
		configLanguage_ActivityInfoText_Idle
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Idle", true);
		configLanguage_ActivityInfoText_Moving
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityInfo_Moving", true);
		configLanguage_ActivityLabelText
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ActivityLabel", true);
		configLanguage_ConditionInfoText_Captured
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ConditionInfo_Captured", true);
		configLanguage_ConditionInfoText_Destroyed
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ConditionInfo_Destroyed", true);
		configLanguage_ConditionInfoText_Operational
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ConditionInfo_Operational", true);
		configLanguage_ConditionLabelText
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "ConditionLabel", true);
		configLanguage_LocationInfoText_Aleph
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationInfo_Aleph", true);
		configLanguage_LocationInfoText_Bank
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationInfo_Bank", true);
		configLanguage_LocationInfoText_Base
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationInfo_Base", true);
		configLanguage_LocationInfoText_Beth
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationInfo_Beth", true);
		configLanguage_LocationInfoText_Safe
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationInfo_Safe", true);
		configLanguage_LocationLabelText
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "LocationLabel", true);
		configLanguage_PanelLabelText
		    = env.getUIEnv( ).parseConfigLanguageString(className,
		    "PanelLabel", true);

		// Global
		// parse UI data
		configUI_ActivityInfoWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "ActivityInfoWidth", false/*println on error*/);
		configUI_ActivityLabelWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "ActivityLabelWidth", false/*println on error*/);
		configUI_ConditionInfoWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "ConditionInfoWidth", false/*println on error*/);
		configUI_ConditionLabelWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "ConditionLabelWidth", false/*println on error*/);
		configUI_LocationInfoWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "LocationInfoWidth", false/*println on error*/);
		configUI_LocationLabelWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "LocationLabelWidth", false/*println on error*/);
		configUI_VehicleNameWidth
		    = env.getUIEnv( ).parseConfigUIInteger(className,
		    "VehicleNameWidth", false/*println on error*/);
	}

	/**
	 * Looks only at the first VehicleActivityControlsUI element found anywhere under the root,
	 * then walks every VehicleActivityControl descendant of it. Each one whose Name attribute
	 * equals the vehicle's panel name, ignoring case, is parsed into uiObjectPanel; if several
	 * match, each is parsed in document order into the same panel. The returned flag keeps its
	 * initial false on every path.
	 */
	public boolean parseVehicleActivityControlUI(Document doc,
	        VehicleData vehicleData,
	        ConfigCheckInterface configCheck) {
		final Element documentElement = doc.getDocumentElement( );
		boolean change = false;
		try {
			final NodeList vehicleActivityControlsNodeList
			    = documentElement.getElementsByTagName(
			        "VehicleActivityControlsUI");
			// When the section is absent, the list is empty and nothing is parsed into
			// uiObjectPanel or stored on the vehicle.
			if (vehicleActivityControlsNodeList.getLength( ) != 0) {

				final Element vehicleActivityControlsElement
				    = (Element) vehicleActivityControlsNodeList.item(0);
				final NodeList vehicleActivityControlNodeList
				    = vehicleActivityControlsElement.getElementsByTagName(
				        "VehicleActivityControl");

				for (int i = 0;
				    i < vehicleActivityControlNodeList.getLength( ); i++) {
					final Element vehicleActivityControlElement
					= (Element) vehicleActivityControlNodeList.item(i);
					final String vehicleActivityControlElementIDName
					    = vehicleActivityControlElement.getAttribute("Name");

					// Case-insensitive match: a Name of "truck1" selects a vehicle whose panel
					// name is "TRUCK1".
					if (vehicleActivityControlElementIDName.equalsIgnoreCase(
					        vehicleData.uiData
					        .getVehicleActivityControlPanelName( ))) {
						uiObjectMgr.configurationParseUIPanelInUILayout(doc,
						    vehicleActivityControlElement,
						    uiObjectPanel,
						    ("<VehicleActivityControl> ... Name = "
						    + vehicleActivityControlElementIDName),
						    configCheck);

						//
						// save to the vehicle's UI data
						//
						vehicleData.uiData.setActivityControlUIObjectPanel(
						    uiObjectPanel);
					}
				}
			}
		} catch (Exception e) {
			// Exceptions raised inside the try, such as a ClassCastException from a node cast, are
			// printed and swallowed, so layoutMake continues with whatever the panel holds. The
			// getDocumentElement call sits outside the try, so a null doc still propagates to the
			// caller.
			e.printStackTrace( );
			System.out.println("VehicleActivityControlPanel."
			    + "parseVehicleActivityControlUI "
			    + "Error : unable to parse VehicleActivityControl");
		}
		return change;
	}

	// ACTIVITY_Label componets
	public UIObjectData activityLabelUIObjectData = null;
	/**
	 * Stays null when the Activity caption entry is hidden in the configuration; the width
	 * accessors then return 0 or do nothing.
	 */
	private JLabel activityLabel;

	/**
	 * Reports the preferred width, which layoutMake sets from the UI object size; before
	 * layoutMake, or when the caption is hidden, it reports 0.
	 */
	public int getActivityLabelWidth( ) {
		if (activityLabel != null) {
			return activityLabel.getPreferredSize( ).width;
		}

		return 0;
	}

	/**
	 * Writes the width both into the UI object entry and into the label's preferred, maximum and
	 * minimum sizes, keeping the current preferred height. For example, width 120 with a preferred
	 * height of 18 pins the hints at 120 by 18. The label's actual bounds, which the null layout
	 * uses, are not changed here.
	 */
	public void setActivityLabelWidth(int width) {

		if (activityLabel != null) {
			activityLabelUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        activityLabel.getPreferredSize( ).height);

			activityLabel.setPreferredSize(size);
			activityLabel.setMaximumSize(size);
			activityLabel.setMinimumSize(size);
		}
	}

	// ACTIVITY_Info componets
	private UIObjectData activityInfoUIObjectData = null;
	private JLabel activityInfo;

	public int getActivityInfoWidth( ) {
		if (activityInfo != null) {
			return activityInfo.getPreferredSize( ).width;
		}

		return 0;
	}

	public void setActivityInfoWidth(int width) {

		if (activityInfo != null) {
			activityInfoUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        activityInfo.getPreferredSize( ).height);

			activityInfo.setPreferredSize(size);
			activityInfo.setMaximumSize(size);
			activityInfo.setMinimumSize(size);
		}
	}

	/**
	 * Null-checked, so it does nothing when the Activity info entry is hidden;
	 * layoutUpdateActivityInfo performs the same write without this check.
	 */
	public void setActivityInfoText(String text) {

		if (activityInfo != null) {
			activityInfo.setText(text);
		}
	}

	// CONDITION_Label componets
	public UIObjectData conditionLabelUIObjectData = null;
	private JLabel conditionLabel;

	public int getConditionLabelWidth( ) {
		if (conditionLabel != null) {
			return conditionLabel.getPreferredSize( ).width;
		}

		return 0;
	}

	/**
	 * Same pinning as setActivityLabelWidth, applied to the condition caption and its UI object
	 * entry.
	 */
	public void setConditionLabelWidth(int width) {

		if (conditionLabel != null) {
			conditionLabelUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        conditionLabel.getPreferredSize( ).height);

			conditionLabel.setPreferredSize(size);
			conditionLabel.setMaximumSize(size);
			conditionLabel.setMinimumSize(size);
		}
	}

	// CONDITION_Info componets
	public UIObjectData conditionInfoUIObjectData = null;
	private JLabel conditionInfo;

	public int getConditionInfoWidth( ) {
		if (conditionInfo != null) {
			return conditionInfo.getPreferredSize( ).width;
		}

		return 0;
	}

	public void setConditionInfoWidth(int width) {

		if (conditionInfo != null) {
			conditionInfoUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        conditionInfo.getPreferredSize( ).height);

			conditionInfo.setPreferredSize(size);
			conditionInfo.setMaximumSize(size);
			conditionInfo.setMinimumSize(size);
		}
	}

	/**
	 * The only method in this class that changes the condition text after layoutMake sets it to
	 * the Operational text.
	 */
	public void setConditionInfoText(String text) {

		if (conditionInfo != null) {
			conditionInfo.setText(text);
		}
	}

	// LOCATION_Label componets
	public UIObjectData locationLabelUIObjectData = null;
	private JLabel locationLabel;

	public int getLocationLabelWidth( ) {
		if (locationLabel != null) {
			return locationLabel.getPreferredSize( ).width;
		}

		return 0;
	}

	public void setLocationLabelWidth(int width) {

		if (locationLabel != null) {
			locationLabelUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        locationLabel.getPreferredSize( ).height);

			locationLabel.setPreferredSize(size);
			locationLabel.setMaximumSize(size);
			locationLabel.setMinimumSize(size);
		}
	}

	// LOCATION_Info componets
	public UIObjectData locationInfoUIObjectData = null;
	private JLabel locationInfo;

	public int getLocationInfoWidth( ) {
		if (locationInfo != null) {
			return locationInfo.getPreferredSize( ).width;
		}

		return 0;
	}

	/**
	 * Same pinning as the other width setters; the location label is the one whose text changes
	 * most, through propertyChange, yet it is not resized there.
	 */
	public void setLocationInfoWidth(int width) {

		if (locationInfo != null) {
			locationInfoUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        locationInfo.getPreferredSize( ).height);

			locationInfo.setPreferredSize(size);
			locationInfo.setMaximumSize(size);
			locationInfo.setMinimumSize(size);
		}
	}

	// VEHICLE_NAME componets
	public UIObjectData vehicleNameUIObjectData = null;
	private JLabel vehicleNameLabel;

	public int getVehicleNameLabelWidth( ) {
		if (vehicleNameLabel != null) {
			return vehicleNameLabel.getPreferredSize( ).width;
		}

		return 0;
	}

	public void setVehicleNameLabelWidth(int width) {

		if (vehicleNameLabel != null) {
			vehicleNameUIObjectData.setWidth(width);
			Dimension size
			    = new Dimension(width,
			        vehicleNameLabel.getPreferredSize( ).height);

			vehicleNameLabel.setPreferredSize(size);
			vehicleNameLabel.setMaximumSize(size);
			vehicleNameLabel.setMinimumSize(size);
		}
	}

	// VEHICLE_IMAGE components
	public UIObjectData vehicleImageUIObjectData = null;
	/**
	 * Created in layoutMake as a new ImageIcon wrapping the Image of the vehicle's configured
	 * panel image, and only when the VehicleImage entry is visible.
	 */
	public ImageIcon vehicleImageIcon = null;
	public JLabel vehicleImageIconLabel = null;

	/**
	 * Pins the preferred, maximum and minimum size to the same value before setting the actual
	 * size, so a parent layout that honours those hints keeps the panel at exactly this size.
	 */
	public void setSize(Dimension size) {
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size);

		super.setSize(size);
	}

	/**
	 * Keeps the preferred width and replaces only the height: with a preferred size of 300 by 80,
	 * setHeight(100) results in 300 by 100 for all three hints and the actual size.
	 */
	public void setHeight(int height) {

		Dimension size
		    = new Dimension(getPreferredSize( ).width,
		        height);

		setSize(size);
	}

	/**
	 * Mirror of setHeight: the preferred height is kept, so 300 by 80 with setWidth(250) becomes
	 * 250 by 80.
	 */
	public void setWidth(int width) {

		Dimension size
		    = new Dimension(width,
		        getPreferredSize( ).height);

		setSize(size);
	}

	/*
	 * GUI Generation block
	 */
	public void layoutMake( ) {

		// parse data
		parseUIConfig( );
		// The texts and widths must be parsed before any label is built. The document must also be
		// parsed into uiObjectPanel before its border, size, position and entries are read below.
		parseVehicleActivityControlUI(sessionData.getSessionConfigDoc( ),
		    vehicleData, configCheckOutput);

		// A general registration alongside the MOVING one from doInit, so that LOCATION and ROUTE
		// changes also reach propertyChange; disposeObject removes both.
		vehicleData.addPropertyChangeListener(this);

		setBackground(ui2DEnv.colorMainBackground);
		// With no layout manager, every child keeps exactly the location and size set on it below;
		// nothing is arranged automatically.
		setLayout(null);
		// One Graphics from the Frame2D measures the label widths below and is disposed at the end;
		// the activity label measures with the main frame's own Graphics.
		final Graphics measureGraphics
		    = vehicleActivityControlClientMgr
		    .getUI2DMgr( )
		    .getFrame2D( )
		    .getGraphics( );

		//
		// border
		//
		if (uiObjectPanel.getBorderVisible( )) {
			// A one-pixel rounded line in the border colour. It becomes a titled border when the
			// configured text is non-empty, so a text of "Truck" gives a titled frame and an empty
			// text gives a plain line.
			final Border border
			    = BorderFactory.createLineBorder(ui2DEnv.colorMainBorder, 1,
			        true/*round*/);
			final String borderText = uiObjectPanel.getBorderText( );
			if ((borderText.length( )) > 0) {
				setBorder(BorderFactory.createTitledBorder(
				    border, uiObjectPanel.getBorderText( )));
			} else {
				setBorder(border);
			}
		}

		// The panel takes the configured size through the overridden setSize, which also pins its
		// size hints, and then takes its configured position.
		setSize(uiObjectPanel.getSize( ));
		setLocation(uiObjectPanel.getPos( ));

		//
		// VEHICLE_IMAGE
		//
		vehicleImageUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "VehicleImage", 0);// pos
		// The image label is sized to the icon's own width and height, so the image appears
		// unscaled at the configured position.
		if (vehicleImageUIObjectData.getVisible( )) {
			// object type 2: image
			vehicleImageUIObjectData.setObjectType(2);

			vehicleImageIcon
			    = new ImageIcon(vehicleData.uiData
			        .getVehicleActivityControlPanelImage( )
			        .getImage( ));
			vehicleImageIconLabel
			    = new JLabel(vehicleImageIcon);
			vehicleImageIconLabel
			    .setHorizontalAlignment(SwingConstants.LEFT);
			vehicleImageIconLabel
			    .setSize(vehicleImageIcon.getIconWidth( ),
			        vehicleImageIcon.getIconHeight( ));

			add(vehicleImageIconLabel);

			vehicleImageUIObjectData.setJComponent(vehicleImageIconLabel);

			vehicleImageIconLabel
			    .setLocation(vehicleImageUIObjectData.getPos( ));

			vehicleImageIconLabel.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent e) {
					return;
				}
			});
		}

		//
		// VEHICLE_NAME
		//
		vehicleNameUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "VehicleName", 0);// pos
		if (vehicleNameUIObjectData.getVisible( )) {
			// object type 1: label
			vehicleNameUIObjectData.setObjectType(1);

			vehicleNameLabel = new JLabel();
			vehicleNameLabel.setText(
			    vehicleData.uiData.getVehicleActivityControlPanelText( )
			    .getText( ));
			vehicleNameLabel.setVerticalTextPosition(SwingConstants.CENTER);
			vehicleNameLabel.setBackground(
			    ui2DEnv.colorMainBackground);
			vehicleNameLabel.setLocation(
			    vehicleNameUIObjectData.getPos( ));

			//
			// SIZE
			//
			vehicleNameUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			// The name and each label below follow the same steps. The height comes from the
			// global label height. The width comes from setWidthBasedOnConfigData, given the
			// configured width, the entry's current width, the displayed text, the label font and
			// a Graphics. The resulting entry size is then copied to the label.
			vehicleNameUIObjectData.setWidthBasedOnConfigData(
			    configUI_VehicleNameWidth,
			    vehicleNameUIObjectData.getSize( ).width,
			    vehicleData.uiData
			    .getVehicleActivityControlPanelText( ).getText( ),
			    vehicleNameLabel.getFont( ),
			    measureGraphics);

			// The null layout uses setSize. The preferred size is set too, so that
			// getVehicleNameLabelWidth reports the same width.
			vehicleNameLabel.setSize(
			    vehicleNameUIObjectData.getSize( ));
			vehicleNameLabel.setPreferredSize(
			    vehicleNameUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			vehicleNameUIObjectData.setJComponent(vehicleNameLabel);

			add(vehicleNameLabel);
		}

		//
		// ACTIVITY_Label
		//
		activityLabelUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Activity", 0);// pos
		if (activityLabelUIObjectData.getVisible( )) {
			// The caption text comes from the client manager's Environment rather than env, using
			// the two-argument lookup on the same class name and key.
			String labelText
			    = vehicleActivityControlClientMgr.getEnv( )
			    .getUIEnv( )
			    .parseConfigLanguageString(
			        "weldelor.client.ui2D.vehicle."
			        + "vehicleActivity.VehicleActivityControlPanel",
			        "ActivityLabel");

			activityLabelUIObjectData.setObjectType(1);

			activityLabel = new JLabel();
			activityLabel.setText(labelText);
			activityLabel.setVerticalTextPosition(SwingConstants.CENTER);
			activityLabel.setBackground(
			    ui2DEnv.colorMainBackground);
			activityLabel.setLocation(
			    activityLabelUIObjectData.getPos( ));

			//
			// SIZE
			//
			activityLabelUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			// Component.getGraphics returns null when the frame is not displayable, which is why
			// the dispose below is guarded.
			final Graphics widthGraphics
			    = env.getUIEnv( )
			    .getMainFrame( )
			    .getGraphics( );
			activityLabelUIObjectData.setWidthBasedOnConfigData(
			    configUI_ActivityLabelWidth,
			    activityLabelUIObjectData.getSize( ).width,
			    labelText,
			    activityLabel.getFont( ),
			    widthGraphics);
			if (widthGraphics != null) {
				widthGraphics.dispose( );
			}

			activityLabel.setSize(
			    activityLabelUIObjectData.getSize( ));
			activityLabel.setPreferredSize(
			    activityLabelUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			activityLabelUIObjectData.setJComponent(activityLabel);

			add(activityLabel);
		}

		//
		// ACTIVITY_Info
		//
		activityInfoUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Activity", 1);// pos number
		// The info label sits at entry number 1 under the same "Activity" ID name as the caption
		// at 0, so configuration tells the two apart only by that number.
		if (activityInfoUIObjectData.getVisible( )) {
			activityInfoUIObjectData.setObjectType(1);

			activityInfo = new JLabel();
			// Opaque so that the background colour is actually painted; the caption labels keep
			// JLabel's default non-opaque setting.
			activityInfo.setOpaque(true);
			activityInfo.setText(this.activityTextIdle);
			activityInfo.setVerticalTextPosition(SwingConstants.CENTER);
			activityInfo.setBackground(
			    ui2DEnv.colorMainBackground);
			activityInfo.setLocation(
			    activityInfoUIObjectData.getPos( ));

			//
			// SIZE
			//
			activityInfoUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			// The width is measured against the Idle text. Texts set later through propertyChange,
			// such as the Moving text, replace the text without resizing the label.
			activityInfoUIObjectData.setWidthBasedOnConfigData(
			    configUI_ActivityInfoWidth,
			    activityInfoUIObjectData.getSize( ).width,
			    this.activityTextIdle,
			    activityInfo.getFont( ),
			    measureGraphics);

			activityInfo.setSize(
			    activityInfoUIObjectData.getSize( ));
			activityInfo.setPreferredSize(
			    activityInfoUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			activityInfoUIObjectData.setJComponent(activityInfo);

			add(activityInfo);
			activityInfoUIObjectData.setJComponent(activityInfo);
		}

		//
		// CONDITION_Label
		//
		conditionLabelUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Condition", 0);// pos
		if (conditionLabelUIObjectData.getVisible( )) {
			String labelText
			    = vehicleActivityControlClientMgr.getEnv( )
			    .getUIEnv( )
			    .parseConfigLanguageString(
			        "weldelor.client.ui2D.vehicle."
			        + "vehicleActivity.VehicleActivityControlPanel",
			        "ConditionLabel");

			conditionLabelUIObjectData.setObjectType(1);

			conditionLabel = new JLabel();
			conditionLabel.setText(labelText);
			conditionLabel.setVerticalTextPosition(SwingConstants.CENTER);
			conditionLabel.setBackground(
			    ui2DEnv.colorMainBackground);
			conditionLabel.setLocation(
			    conditionLabelUIObjectData.getPos( ));

			//
			// SIZE
			//
			conditionLabelUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			conditionLabelUIObjectData.setWidthBasedOnConfigData(
			    configUI_ConditionLabelWidth,
			    conditionLabelUIObjectData.getSize( ).width,
			    labelText,
			    conditionLabel.getFont( ),
			    measureGraphics);

			conditionLabel.setSize(
			    conditionLabelUIObjectData.getSize( ));
			conditionLabel.setPreferredSize(
			    conditionLabelUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			conditionLabelUIObjectData.setJComponent(conditionLabel);

			add(conditionLabel);
		}

		//
		// CONDITION_Info
		//
		conditionInfoUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Condition", 1);// pos number
		if (conditionInfoUIObjectData.getVisible( )) {
			conditionInfoUIObjectData.setObjectType(1);

			conditionInfo = new JLabel();
			conditionInfo.setOpaque(true);
			// The condition starts as the Operational text and is measured against it, following
			// the same sizing steps as the activity info.
			conditionInfo.setText(this.conditionTextOperational);
			conditionInfo.setVerticalTextPosition(SwingConstants.CENTER);
			conditionInfo.setBackground(
			    ui2DEnv.colorMainBackground);
			conditionInfo.setLocation(
			    conditionInfoUIObjectData.getPos( ));

			//
			// SIZE
			//
			conditionInfoUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			conditionInfoUIObjectData.setWidthBasedOnConfigData(
			    configUI_ConditionInfoWidth,
			    conditionInfoUIObjectData.getSize( ).width,
			    this.conditionTextOperational,
			    conditionInfo.getFont( ),
			    measureGraphics);

			conditionInfo.setSize(
			    conditionInfoUIObjectData.getSize( ));
			conditionInfo.setPreferredSize(
			    conditionInfoUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			conditionInfoUIObjectData.setJComponent(conditionInfo);

			add(conditionInfo);
		}

		//
		// LOCATION_Label
		//
		locationLabelUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Location", 0);// pos
		if (locationLabelUIObjectData.getVisible( )) {
			String labelText
			    = vehicleActivityControlClientMgr.getEnv( )
			    .getUIEnv( )
			    .parseConfigLanguageString(
			        "weldelor.client.ui2D.vehicle."
			        + "vehicleActivity.VehicleActivityControlPanel",
			        "LocationLabel");

			locationLabelUIObjectData.setObjectType(1);

			locationLabel = new JLabel();
			locationLabel.setText(labelText);
			locationLabel.setVerticalTextPosition(SwingConstants.CENTER);
			locationLabel.setBackground(
			    ui2DEnv.colorMainBackground);
			locationLabel.setLocation(
			    locationLabelUIObjectData.getPos( ));

			//
			// SIZE
			//
			locationLabelUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			locationLabelUIObjectData.setWidthBasedOnConfigData(
			    configUI_LocationLabelWidth,
			    locationLabelUIObjectData.getSize( ).width,
			    labelText,
			    locationLabel.getFont( ),
			    measureGraphics);

			locationLabel.setSize(
			    locationLabelUIObjectData.getSize( ));
			locationLabel.setPreferredSize(locationLabelUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			locationLabelUIObjectData.setJComponent(locationLabel);

			add(locationLabel);
		}

		//
		// LOCATION_Info
		//
		locationInfoUIObjectData
		    = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("",
		        "Location", 1);// pos number
		if (locationInfoUIObjectData.getVisible( )) {
			locationInfoUIObjectData.setObjectType(1);

			locationInfo = new JLabel();
			locationInfo.setOpaque(true);
			// The vehicle's current location number is resolved to a name through the session's
			// location storage; the same lookup supplies the text measured for the width below.
			locationInfo.setText(
			    sessionData.getLocationDataStorage( )
			    .getLocationIDNameWithIDNr(
			        vehicleData.dynamicData.getLocationRealIDNr( )));
			locationInfo.setVerticalTextPosition(SwingConstants.CENTER);
			locationInfo.setBackground(
			    ui2DEnv.colorMainBackground);
			locationInfo.setLocation(
			    locationInfoUIObjectData.getPos( ));

			//
			// SIZE
			//
			locationInfoUIObjectData.setHeight(
			    env.getUIEnv( ).globalLabelHight);

			locationInfoUIObjectData.setWidthBasedOnConfigData(
			    configUI_LocationInfoWidth,
			    locationInfoUIObjectData.getSize( ).width,
			    sessionData.getLocationDataStorage( )
			    .getLocationIDNameWithIDNr(
			        vehicleData.dynamicData
			        .getLocationRealIDNr( )),
			    locationInfo.getFont( ),
			    measureGraphics);

			locationInfo.setSize(
			    locationInfoUIObjectData.getSize( ));
			locationInfo.setPreferredSize(
			    locationInfoUIObjectData.getSize( ));

			//
			// add jcomponet
			//
			locationInfoUIObjectData.setJComponent(locationInfo);

			add(locationInfo);
		}

		//
		// AID
		//
		if (vehicleData.getAidData( ).getActive( )) {

			// Created on demand through the vehicle manager. The call after this if reads getAidUI
			// again, so it relies on createAidUI having stored the new UI in vehicleData.uiData.
			if (vehicleData.uiData.getAidUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createAidUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			// The feature UI builds its own part for this panel. The same create-then-build
			// pattern repeats for bomb, fuel, money, supply, transport and water, each gated by
			// its own active flag.
			vehicleData.uiData.getAidUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// BOMB
		//
		if (vehicleData.getBombData( ).getActive( )) {

			if (vehicleData.uiData.getBombUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createBombUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getBombUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// fuel
		//
		if (vehicleData.getFuelData( ).getActive( )) {

			if (vehicleData.uiData.getFuelUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createFuelUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getFuelUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// money
		//
		if (vehicleData.getMoneyData( ).getActive( )) {

			if (vehicleData.uiData.getMoneyUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createMoneyUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getMoneyUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// supply
		//
		if (vehicleData.getSupplyData( ).getActive( )) {

			if (vehicleData.uiData.getSupplyUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createSupplyUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getSupplyUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// transport
		//
		if (vehicleData.getTransportData( ).getActive( )) {

			if (vehicleData.uiData.getTransportUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createTransportUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getTransportUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		//
		// Water
		//
		if (vehicleData.getWaterData( ).getActive( )) {

			if (vehicleData.uiData.getWaterUI( ) == null) {
				vehicleActivityControlClientMgr.getManagers( )
				    .getVehicleMgr( )
				    .createWaterUI(vehicleData,
				        vehicleActivityControlClientMgr.getEnv( ),
				        ui2DEnv);
			}

			vehicleData.uiData.getWaterUI( )
			    .layoutMakeVehicleActivityControlPanel( );
		}

		// Released only after every label above has been measured with it; getGraphics may have
		// returned null, hence the check.
		if (measureGraphics != null) {
			measureGraphics.dispose( );
		}

		// layoutDelete hides the panel, so a build ends by showing it.
		setVisible(true);
	}

	/**
	 * doInit calls this right after layoutMake; with an empty body, nothing is refreshed at that
	 * point.
	 */
	public void layoutUpdate( ) {}

	public void layoutUpdateSelectedVehicle( ) {
	}

	/**
	 * Needs vehicleImageIconLabel, which exists only when the VehicleImage object is visible in
	 * config; otherwise this does nothing. The sequence ends on invalidate, so the label is left
	 * marked invalid.
	 */
	public void layoutUpdateEnabledButtons( ) {

		if (vehicleImageIconLabel == null) {
			return;
		}

		vehicleImageIconLabel.validate( );
		vehicleImageIconLabel.invalidate( );
		vehicleImageIconLabel.validate( );
		vehicleImageIconLabel.invalidate( );
		vehicleImageIconLabel.validate( );
		vehicleImageIconLabel.invalidate( );
	}

	/**
	 * Unlike setActivityInfoText, there is no null check. When the Activity info entry is hidden
	 * this throws a NullPointerException, which the catch-all in propertyChange absorbs.
	 */
	public void layoutUpdateActivityInfo(String val) {
		activityInfo.setText(val);
	}

	/**
	 * Same precondition as layoutUpdateActivityInfo: the location info label must exist, otherwise
	 * the NullPointerException is absorbed by propertyChange.
	 */
	public void layoutUpdateLocationInfo(String val) {
		locationInfo.setText(val);
	}

	/**
	 * Hides the panel and removes every child, including any added through addUIObject. The label
	 * fields still reference the removed labels, so the width and text setters keep acting on
	 * components that are no longer shown.
	 */
	public void layoutDelete( ) {

		setVisible(false);

		removeAll( );
	}

	//local helper
	public void addUIObject(Component comp) {
		// Adds to this panel, which has no layout manager, so the caller must give the component
		// its own location and size.
		add(comp);
	}

	public void paintComponent(final Graphics g) {

		super.paintComponent(g);

		for (int i = 0;
		    i < uiObjectPanel.getArray( ).length;
		    i++) {

			// interaction type 3 with object type 4: a line to draw
			if (uiObjectPanel.getArray( )[i].getInteractionType( )
			== 3) {

				if (uiObjectPanel.getArray( )[i].getObjectType( )
				== 4) {

					g.setColor(uiObjectPanel.getArray( )[i].getColor( ));

					g.drawLine(
					    uiObjectPanel.getArray( )[i].getPos( ).x,
					    uiObjectPanel.getArray( )[i].getPos( ).y,
					    uiObjectPanel.getArray( )[i].getPos2( ).x,
					    uiObjectPanel.getArray( )[i].getPos2( ).y);
				}
			}
		}
	}

	/**
	 * Any item event, whatever its source or new state, only asks the map manager to redraw its
	 * layers.
	 */
	public void itemStateChanged(ItemEvent e) {

		// force repaint of map
		mapPanel2DMgr.updateLayersGraphic( );
	}

	/**
	 * The three checks are independent ifs on the property name. A MOVING event carries a Boolean:
	 * true shows the Moving text and false shows the Idle text. A LOCATION event carries an
	 * Integer location number that is looked up to a name. A ROUTE event only refreshes the image
	 * label. Any exception, whether from an unexpected value type, a null property name or a
	 * hidden info label, is swallowed by the empty catch.
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		try {

			if (evt.getPropertyName( ).equals(
			        VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {

				layoutUpdateEnabledButtons( );

				if (((Boolean) evt.getNewValue( )).booleanValue( )) {
					layoutUpdateActivityInfo(activityTextMoving);
				} else {
					layoutUpdateActivityInfo(activityTextIdle);
				}
			}

			if (evt.getPropertyName( ).equals(
			        VehicleConstants.VEHICLE_PROPERTY_CHANGE_LOCATION)) {
				layoutUpdateLocationInfo(
				    sessionData.getLocationDataStorage( )
				    .getLocationIDNameWithIDNr(
				        ((Integer) evt.getNewValue( )).intValue( )));
			}

			if (evt.getPropertyName( ).equals(
			        VehicleConstants.VEHICLE_PROPERTY_CHANGE_ROUTE)) {

				layoutUpdateEnabledButtons( );
			}
		} catch (Exception e) {
		}
	}
}
