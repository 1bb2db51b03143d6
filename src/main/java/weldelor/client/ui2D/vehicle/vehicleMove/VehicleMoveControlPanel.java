/*
 * Builds one vehicle's row of Swing controls from the session's XML configuration and turns user
 * clicks into queued UI events on VehicleMoveClientMgr. The setters must run before doInit. doInit
 * registers this panel as a listener on the vehicle, creates the UIObjectPanel that holds each
 * control's configured visibility, size and position, then calls layoutMake to build the controls
 * and layoutUpdate to place them. Vehicle property events for moving and route changes refresh
 * which buttons are enabled, and dispose removes the controls and detaches those listeners.
 */
package weldelor.client.ui2D.vehicle.vehicleMove;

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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Listens for item changes on the off-road checkbox and for property changes fired by the
 * vehicle's data.
 */
public class VehicleMoveControlPanel extends JPanel implements ItemListener, PropertyChangeListener
{

	private Environment env;
	private Managers mgrs;
	private UI2DEnv ui2DEnv;
	private SessionData sessionData;
	private ConfigCheckInterface configCheckOutput;
	private MapPanel2DMgr mapPanel2DMgr;
	private Hashtable configUIHT;
	
	/**
	 * Shared settings for every vehicle row: layout gaps, button height, inside margin, button
	 * texts and configured widths.
	 */
	private VehicleMoveControlAllPanel vehicleMoveControlAllPanel;
	private VehicleData vehicleData;
	/**
	 * Receives every queued UI event from this row, reports the selected vehicle, and supplies the
	 * frame used for text measurement.
	 */
	private VehicleMoveClientMgr vehicleMoveClientMgr;
	
    public void setEnv(Environment env)
    {
        this.env = env;
    }

    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    public void setUI2DEnv(UI2DEnv ui2DEnv)
    {
        this.ui2DEnv = ui2DEnv;
    }

    public void setSessionData(SessionData sessionData)
    {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        this.configCheckOutput = configCheckOutput;
    }

    public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr)
    {
        this.mapPanel2DMgr = mapPanel2DMgr;
    }

    public void setConfigUIHT(Hashtable configUIHT)
    {
    	this.configUIHT = configUIHT;
    }

    public VehicleMoveControlAllPanel getVehicleMoveControlAllPanel()
    {
        return vehicleMoveControlAllPanel;
    }
    
    public void setVehicleMoveControlAllPanel(VehicleMoveControlAllPanel vehicleMoveControlAllPanel)
    {
    	this.vehicleMoveControlAllPanel = vehicleMoveControlAllPanel;
    }

    public void setVehicleData(VehicleData vehicleData)
    {
    	this.vehicleData = vehicleData;
    }

    public VehicleData getVehicleData()
    {
        return vehicleData;
    }

    public void setVehicleMoveControlMgr(VehicleMoveClientMgr vehicleMoveClientMgr)
    {
    	this.vehicleMoveClientMgr = vehicleMoveClientMgr;
    }

    /**
     * doInit replaces whatever was set here with a fresh panel, so setUIObjectPanel only has an
     * effect after doInit.
     */
    private UIObjectPanel uiObjectPanel = null; 
   
    public UIObjectPanel getUIObjectPanel()
    {
    	return uiObjectPanel;
    }
    
    public void setUIObjectPanel(UIObjectPanel uiObjectPanel)
    {
    	this.uiObjectPanel = uiObjectPanel;
    }
    
    /**
     * parseVehicleMoveControlUI reads this, so it must be set before doInit; if it is null, the
     * parse throws inside its try block and only logs an error.
     */
    private UIObjectMgr uiObjectMgr = null; 
   
    public UIObjectMgr getUIObjectMgr()
    {
    	return uiObjectMgr;
    }
    
    public void setUIObjectMgr(UIObjectMgr uiObjectMgr)
    {
    	this.uiObjectMgr = uiObjectMgr;
    }
    
    /**
     * Needs vehicleData, env, mgrs, vehicleMoveClientMgr, vehicleMoveControlAllPanel, sessionData,
     * ui2DEnv and uiObjectMgr to be set already, because every one of them is dereferenced on this
     * path.
     */
    public void doInit()
    {
		// Registers once for the named moving property and once for all properties; propertyChange
		// filters events by name.
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
		vehicleData.addPropertyChangeListener(this);
    	
    	uiObjectPanel = new UIObjectPanel();
    	uiObjectPanel.systemObjects_SetEnv(env);
    	uiObjectPanel.systemObjects_SetManagers(mgrs);
    	
    	// The config type array and gaps must be on the panel before layoutMake parses the
    	// configuration into it.
    	uiObjectPanel.setUIObjectConfigTypeArray(vehicleMoveClientMgr.getManagers().getVehicleMoveMgr().getUIObjectConfigTypeArray());
    	uiObjectPanel.setLayoutGapX(vehicleMoveControlAllPanel.layoutGapX);
    	uiObjectPanel.setLayoutGapY(vehicleMoveControlAllPanel.layoutGapY);

    	// layoutMake must come first: layoutUpdate dereferences the UIObjectData fields that
    	// layoutMake assigns.
    	layoutMake();
        layoutUpdate();
    }
    
    public void close()
    {
    	
    }
    
    /**
     * Runs the same teardown as dispose when the object is garbage collected.
     */
    protected void finalize()
    {
    	disposeObject();
    }
    
    public void dispose()
    {
    	disposeObject();
    }
    
    /**
     * Removes the child controls first, then undoes both listener registrations made in doInit.
     * The null check covers a panel that never received vehicle data.
     */
    private void disposeObject()
    {
    	layoutDelete();
    	if (vehicleData != null)
    	{
    		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    		vehicleData.removePropertyChangeListener(this);
    	}
        mapPanel2DMgr = null;
    }
    
    public void syncNativeScreen()
    {
    	
    }

    /**
     * Reads the first UserInterfaceGlobal element and, inside it, the first VehicleMoveControl
     * element, then feeds that element to uiObjectMgr. Without a VehicleMoveControl element the
     * panel keeps the defaults it creates later. Without a UserInterfaceGlobal element, item(0) is
     * null, and the resulting exception is caught and logged. The method returns change, which
     * stays false on every path.
     */
    public boolean parseVehicleMoveControlUI(Document doc, ConfigCheckInterface configCheck)
	{
		Element documentElement =  doc.getDocumentElement();
		boolean change = false;

		try {
			NodeList uiNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
			Element uiElement = (Element) uiNodeList.item(0);

			NodeList vehicleMoveControlNodeList = uiElement.getElementsByTagName("VehicleMoveControl");
			if (vehicleMoveControlNodeList.getLength() != 0)
			{
				Element vehicleMoveControlElement = (Element) vehicleMoveControlNodeList.item(0);

		        // The readable path string goes along with configCheck so that the parsed element
		        // can be identified.
		        uiObjectMgr.configurationParseUIPanelInUILayout(doc, vehicleMoveControlElement, uiObjectPanel, "<UserInterfaceGlobal>...<VehicleMoveControl", configCheck);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The stack trace goes to standard error, and a short message goes to the error log at
			// finer level.
			env.getErrorLog().finer("Error : unable to parse VehicleMoveControl");
		}
		
		return change;
	}

	public UIObjectData vehicleNameUIObjectData = null;
	private JLabel vehicleNameLabel;
	/**
	 * Returns 0 when the name label was never created because VehicleName is hidden in the
	 * configuration.
	 */
	public int getVehicleNameLabelWidth()
	{
		int width = 0;
		if (vehicleNameLabel != null)
		{
			width = vehicleNameLabel.getPreferredSize().width;
		}
		return width;
	}
	
	/**
	 * Updates both the UIObjectData width and the label's fixed sizes, so the next layoutUpdate,
	 * which resizes the label from that data, keeps the new width. The label's current preferred
	 * height is kept.
	 */
	public void setVehicleNameLabelWidth(int width)
	{
		if (vehicleNameLabel != null)
		{
			vehicleNameUIObjectData.setWidth(width);

			Dimension size = new Dimension(width, vehicleNameLabel.getPreferredSize().height);
			vehicleNameLabel.setPreferredSize(size);
			vehicleNameLabel.setMaximumSize(size);
			vehicleNameLabel.setMinimumSize(size);
		}
	}

	public UIObjectData vehicleImageUIObjectData = null;
	public ImageIcon vehicleImageIcon = null;
	public JLabel vehicleImageIconLabel = null;

	  
	public UIObjectData buttonEditUIObjectData = null;
	public JButton buttonEdit;
	/**
	 * Set to true on each click of the edit button; nothing in this class resets it.
	 */
	public boolean buttonEditPressed = false;
	public int getButtonEditWidth()
	{
		int width = 0;
		if (buttonEdit != null)
		{
			width = buttonEdit.getPreferredSize().width;
		}
		return width;
	}
	
	/**
	 * Only the button's preferred, minimum and maximum sizes change, not buttonEditUIObjectData.
	 * layoutUpdate resizes the button from that data, so the next layoutUpdate applies the
	 * configured width again. The pause, start and stop width setters below behave the same way.
	 */
	public void setButtonEditWidth(int width)
	{
		if (buttonEdit != null)
		{
			Dimension size = new Dimension(width, buttonEdit.getPreferredSize().height);
			buttonEdit.setPreferredSize(size);
			buttonEdit.setMaximumSize(size);
			buttonEdit.setMinimumSize(size);
		}
	}
	
	public UIObjectData buttonPauseUIObjectData = null;
	public JButton buttonPause;
	public boolean buttonPausePressed = false;
	public int getButtonPauseWidth()
	{
		int width = 0;
		if (buttonPause != null)
		{
			width = buttonPause.getPreferredSize().width;
		}
		return width;
	}
	
	public void setButtonPauseWidth(int width)
	{
		if (buttonPause != null)
		{
			Dimension size = new Dimension(width, buttonPause.getPreferredSize().height);
			buttonPause.setPreferredSize(size);
			buttonPause.setMaximumSize(size);
			buttonPause.setMinimumSize(size);
		}
	}

	public UIObjectData buttonStartUIObjectData = null;
	public JButton buttonStart;
	public boolean buttonStartPressed = false;
	public int getButtonStartWidth()
	{
		int width = 0;
		if (buttonStart != null)
		{
			width = buttonStart.getPreferredSize().width;
		}
		return width;
	}
	
	public void setButtonStartWidth(int width)
	{
		if (buttonStart != null)
		{
			Dimension size = new Dimension(width, buttonStart.getPreferredSize().height);
			buttonStart.setPreferredSize(size);
			buttonStart.setMaximumSize(size);
			buttonStart.setMinimumSize(size);
		}
	}

	public UIObjectData buttonStopUIObjectData = null;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;
	public int getButtonStopWidth()
	{
		int width = 0;
		if (buttonStop != null)
		{
			width = buttonStop.getPreferredSize().width;
		}
		return width;
	}
	
	public void setButtonStopWidth(int width)
	{
		if (buttonStop != null)
		{
			Dimension size = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(size);
			buttonStop.setMaximumSize(size);
			buttonStop.setMinimumSize(size);
		}
	}

	public UIObjectData interactionComboBoxUIObjectData = null;
	public JComboBox interactionComboBox;
	public JButton buttonGoto;
	public JButton buttonInfo;
	public JButton buttonMission;
	public JButton buttonSpeed;
	public JCheckBox offRoadCheckBox;
	private JSpinner speedSpinner;
	private SpinnerModel speedSpinnerModel ;

	/**
	 * Returns 0 when the interaction box is hidden in the configuration and was never created.
	 */
	public int getInteractionComboBoxWidth()
	{
		int width = 0;
		if (interactionComboBox != null)
		{
			width = interactionComboBox.getPreferredSize().width;
		}
		return width;
	}
	
	/**
	 * Like setVehicleNameLabelWidth, this writes the width into the UIObjectData as well, so
	 * layoutUpdate keeps it.
	 */
	public void setInteractionComboBoxWidth(int width)
	{
		if (interactionComboBox != null)
		{
			interactionComboBoxUIObjectData.setWidth(width);

			Dimension size = new Dimension(width, interactionComboBox.getPreferredSize().height);
			interactionComboBox.setPreferredSize(size);
			interactionComboBox.setMaximumSize(size);
			interactionComboBox.setMinimumSize(size);
		}
	}
	
	/**
	 * Overrides Component.setSize(Dimension). It pins preferred, minimum and maximum size and does
	 * not set the bounds directly; the actual bounds come from whoever lays out this panel.
	 */
	public void setSize(Dimension size)
	{
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size);
	}
	
	/**
	 * Keeps the current preferred width; for example, a preferred size of 300x40 becomes 300x60
	 * after setHeight(60).
	 */
	public void setHeight(int height)
	{
		Dimension size = new Dimension(getPreferredSize().width, height);
		setSize(size);
	}

	public void setWidth(int width)
	{
		Dimension size = new Dimension(width, getPreferredSize().height);
		setSize(size);
	}
  
    /**
     * Parses the configuration first, so that each control's visibility and configured size are
     * known before any control is built. A null layout means children appear only where
     * layoutUpdate places them, so each control starts at 0,0.
     */
    public void layoutMake() 
    {
		parseVehicleMoveControlUI(sessionData.getSessionConfigDoc(), configCheckOutput);
        
        setBackground(ui2DEnv.colorMainBackground);
        setLayout(null);
        // A Graphics object from the main frame is used only to measure text widths for the
        // controls. It is released at the end of this method and can be null.
        Graphics measureGraphics = vehicleMoveClientMgr.getUI2DMgr().getFrame2D().getGraphics();

        // A press anywhere on the panel background queues a vehicle-selected event carrying this
        // vehicle's id.
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
        	{
            	vehicleMoveClientMgr.insertUIEventInQueue_VehicleSelected(vehicleData.getIDNr());
        	}
        });
        
        // Fetches the VehicleImage configuration entry, creating it if it is absent. When the
        // entry is hidden, vehicleImageIconLabel stays null, and layoutUpdateSelectedVehicle and
        // layoutUpdateEnabledButtons skip it.
        vehicleImageUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "VehicleImage", 0);
    	if (vehicleImageUIObjectData.getVisible() == true)
    	{
    		vehicleImageUIObjectData.setObjectType(2);
    		// The image row is 4 px taller than the buttons.
    		vehicleImageUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight + 4);
    		vehicleImageUIObjectData.setLabelSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		vehicleImageIcon = new ImageIcon(vehicleData.uiData.getVehicleMoveControlPanelImage().getImage());
    		vehicleImageIconLabel = new JLabel(vehicleImageIcon);
    		vehicleImageIconLabel.setHorizontalAlignment(JLabel.CENTER);
    		
    		// Gives the configured width and, as the measured alternative, the image width plus 4
    		// px.
    		vehicleImageUIObjectData.setWidthBasedOnConfigData(0, vehicleImageUIObjectData.getSize().width, vehicleData.uiData.getVehicleMoveControlPanelImage().getSize().width + 4);
    		// The label is 6 px larger than the icon in each direction, which fits the 3 px border
    		// that layoutUpdateSelectedVehicle puts on every side. For example, a 32x24 icon gets
    		// a 38x30 label.
    		vehicleImageIconLabel.setSize(new Dimension(vehicleImageIcon.getIconWidth() + 6, vehicleImageIcon.getIconHeight() + 6));
    		vehicleImageIconLabel.setBackground(Color.RED);
    		
    		add(vehicleImageIconLabel);
    		vehicleImageIconLabel.setLocation(0, 0);
            
            // The image label gets its own selection listener, so a press on the image also
            // selects this vehicle.
            vehicleImageIconLabel.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
            	{
                	vehicleMoveClientMgr.insertUIEventInQueue_VehicleSelected(vehicleData.getIDNr());
            	}
            });
    	}
		
        // The empty border adds the shared inside margin on the left and right of the name. The
        // width is measured from the vehicle's text using the label font and measureGraphics,
        // unless the configuration sets a width.
        vehicleNameUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "VehicleName", 0);
    	if (vehicleNameUIObjectData.getVisible() == true)
    	{
    		vehicleNameUIObjectData.setObjectType(1);
    		vehicleNameUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		vehicleNameUIObjectData.setLabelSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		vehicleNameLabel = new JLabel();
			vehicleNameLabel.setText(vehicleData.uiData.getVehicleMoveControlPanelText().getText());
			vehicleNameLabel.setBorder(BorderFactory.createEmptyBorder(0, vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth, 0, vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth)); 
			vehicleNameLabel.setVerticalTextPosition(JLabel.CENTER);
			vehicleNameLabel.setBackground(ui2DEnv.colorMainBackground);
    		vehicleNameLabel.setLocation(0, 0);
    		
    		vehicleNameUIObjectData.setWidthBasedOnConfigData(0, vehicleNameUIObjectData.getSize().width, vehicleData.uiData.getVehicleMoveControlPanelText().getText(), vehicleNameLabel.getFont(), measureGraphics);
    		vehicleNameLabel.setSize(vehicleNameUIObjectData.getSize());
    		
    		add(vehicleNameLabel);
    	}
		
        // The four buttons are built the same way: a fixed shared height, zero Insets so the text
        // and configured margin set the width, a width taken from the shared configured width or
        // the measured text, and an action that sets the pressed flag and queues the matching
        // event.
        buttonEditUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "ButtonEdit", 2);
    	if (buttonEditUIObjectData.getVisible() == true)
    	{
    		buttonEditUIObjectData.setObjectType(0);
    		buttonEditUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		buttonEditUIObjectData.setButtonSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		buttonEdit = new JButton();
    		buttonEdit.setText(vehicleMoveControlAllPanel.buttonEditText);
    		buttonEdit.setMargin(new Insets(0, 0, 0, 0));
    		buttonEdit.setBackground(ui2DEnv.colorMainBackground);
    		buttonEdit.setLocation(0, 0);
    		
    		buttonEditUIObjectData.setWidthBasedOnConfigData(vehicleMoveControlAllPanel.buttonEditWidth, buttonEditUIObjectData.getSize().width, vehicleMoveControlAllPanel.buttonEditText, buttonEdit.getFont(), measureGraphics);
    		buttonEdit.setSize(buttonEditUIObjectData.getSize());
    		
    		add(buttonEdit);
    		
    		buttonEdit.addActionListener(new ActionListener()
            {
     	        public void actionPerformed(ActionEvent e) 
    	        {
     	        	buttonEditPressed = true;
     	        	vehicleMoveClientMgr.insertUIEventInQueue_ButtonEditPressed();
    	        }
            });
    	}

        buttonPauseUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "ButtonPause", 2);
    	if (buttonPauseUIObjectData.getVisible() == true)
    	{
    		buttonPauseUIObjectData.setObjectType(0);
    		buttonPauseUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		buttonPauseUIObjectData.setButtonSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		buttonPause = new JButton();
    		buttonPause.setText(vehicleMoveControlAllPanel.buttonPauseText);
    		buttonPause.setMargin(new Insets(0, 0, 0, 0));
    		buttonPause.setBackground(ui2DEnv.colorMainBackground);
    		buttonPause.setLocation(0, 0);
    		
    		buttonPauseUIObjectData.setWidthBasedOnConfigData(vehicleMoveControlAllPanel.buttonPauseWidth, buttonPauseUIObjectData.getSize().width, vehicleMoveControlAllPanel.buttonPauseText, buttonPause.getFont(), measureGraphics);
    		buttonPause.setSize(buttonPauseUIObjectData.getSize());
    		
    		add(buttonPause);
    		
    		buttonPause.addActionListener(new ActionListener()
            {
     	        public void actionPerformed(ActionEvent e) 
    	        {
            		buttonPausePressed = true;
            		vehicleMoveClientMgr.insertUIEventInQueue_ButtonPausePressed();
    	        }
            });
    	}

        buttonStartUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "ButtonStart", 2);
    	if (buttonStartUIObjectData.getVisible() == true)
    	{
    		buttonStartUIObjectData.setObjectType(0);
    		buttonStartUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		buttonStartUIObjectData.setButtonSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		buttonStart = new JButton();
    		buttonStart.setText(vehicleMoveControlAllPanel.buttonStartText);
    		buttonStart.setMargin(new Insets(0, 0, 0, 0));
    		buttonStart.setBackground(ui2DEnv.colorMainBackground);
    		buttonStart.setLocation(0, 0);
    		
    		buttonStartUIObjectData.setWidthBasedOnConfigData(vehicleMoveControlAllPanel.buttonStartWidth, buttonStartUIObjectData.getSize().width, vehicleMoveControlAllPanel.buttonStartText, buttonStart.getFont(), measureGraphics);
    		buttonStart.setSize(buttonStartUIObjectData.getSize());
    		
    		add(buttonStart);
    		
    		buttonStart.addActionListener(new ActionListener()
            {
     	        public void actionPerformed(ActionEvent e) 
    	        {
     	        	buttonStartPressed = true;
     	        	vehicleMoveClientMgr.insertUIEventInQueue_ButtonStartPressed();
    	        }
            });
    	}
    
        buttonStopUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "ButtonStop", 2);
    	if (buttonStopUIObjectData.getVisible() == true)
    	{
    		buttonStopUIObjectData.setObjectType(0);
    		buttonStopUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		buttonStopUIObjectData.setButtonSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		buttonStop = new JButton();
    		buttonStop.setText(vehicleMoveControlAllPanel.buttonStopText);
    		buttonStop.setMargin(new Insets(0, 0, 0, 0));
    		buttonStop.setBackground(ui2DEnv.colorMainBackground);
    		buttonStop.setLocation(0, 0);
    		
    		buttonStopUIObjectData.setWidthBasedOnConfigData(vehicleMoveControlAllPanel.buttonStopWidth, buttonStopUIObjectData.getSize().width, vehicleMoveControlAllPanel.buttonStopText, buttonStop.getFont(), measureGraphics);
    		buttonStop.setSize(buttonStopUIObjectData.getSize());
    		
    		add(buttonStop);
    		
    		buttonStop.addActionListener(new ActionListener()
            {
     	        public void actionPerformed(ActionEvent e) 
    	        {
     	        	buttonStopPressed = true;
     	        	vehicleMoveClientMgr.insertUIEventInQueue_ButtonStopPressed();
    	        }
            });
    	}
    	
    	// The box is created with no items, so its width is measured on a fixed ten-letter sample
    	// text instead of real entries.
    	interactionComboBoxUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", "InteractionControl", 2);
    	if (interactionComboBoxUIObjectData.getVisible() == true)
    	{
    		interactionComboBoxUIObjectData.setObjectType(3);
    		interactionComboBoxUIObjectData.setHeight(vehicleMoveControlAllPanel.buttonSizeHight);
    		interactionComboBoxUIObjectData.setLabelSizeInsideMarginWidth(vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth);
    		
    		interactionComboBox = new JComboBox<String>();
			interactionComboBox.setBorder(BorderFactory.createEmptyBorder(0, vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth, 0, vehicleMoveControlAllPanel.buttonSizeInsideMarginWidth)); 
			interactionComboBox.setBackground(ui2DEnv.colorMainBackground);
    		interactionComboBox.setLocation(0, 0);
    		
    		interactionComboBoxUIObjectData.setWidthBasedOnConfigData(vehicleMoveControlAllPanel.comboBoxInteractionWidth, interactionComboBoxUIObjectData.getSize().width, "ABCDEFGHIJ", interactionComboBox.getFont(), measureGraphics);
    		interactionComboBox.setSize(interactionComboBoxUIObjectData.getSize());
    		
    		interactionComboBox.addActionListener(new ActionListener()
            {
     	        public void actionPerformed(ActionEvent e) 
    	        {
     	        	// The selected item's text is looked up as a vehicle name. If a vehicle
     	        	// matches, the event pairs this vehicle's id with that vehicle's id. If
     	        	// nothing is selected or no vehicle has that name, the partner id sent is -1.
     	        	if (interactionComboBox.getSelectedIndex() != -1 )
     	        	{
     	        		VehicleData vehicleData2 = sessionData.getVehicleDataStorage().getVehicleDataWithName(interactionComboBox.getSelectedItem().toString());
     	        		if (vehicleData2 != null)
     	        		{  
     	        			vehicleMoveClientMgr.insertUIEventInQueue_VehicleInteractionSelection(vehicleData.getIDNr(), vehicleData2.getIDNr());
     	        		}
     	        		else
     	        		{
     	        			vehicleMoveClientMgr.insertUIEventInQueue_VehicleInteractionSelection(vehicleData.getIDNr(), -1);
     	        		}
     	        	}
     	        	else
     	        	{
     	        		vehicleMoveClientMgr.insertUIEventInQueue_VehicleInteractionSelection(vehicleData.getIDNr(), -1);
     	        	}
    	        }
            });
    		add(interactionComboBox);
    	}
    	
 
        // Starts selected. Each toggle goes to itemStateChanged, which redraws the map layers.
        offRoadCheckBox = new JCheckBox();
        offRoadCheckBox.setSelected(true);
        offRoadCheckBox.setBackground(ui2DEnv.colorMainBackground);
        offRoadCheckBox.addItemListener(this);
        
    	buttonSpeed = new JButton(vehicleMoveControlAllPanel.buttonEditText);
    	buttonInfo = new JButton(vehicleMoveControlAllPanel.buttonEditText);

		// The value range is 0 to 100 in steps of 10, starting at 100. At 100, stepping up leaves
		// the value unchanged because the number model offers no next value above its maximum.
		speedSpinnerModel = new SpinnerNumberModel(new Integer(100), new Integer(0), new Integer(100), new Integer(10));
    	speedSpinner = new JSpinner(speedSpinnerModel);
    	// Each value change redraws the map layers; mapPanel2DMgr must already be set when the
    	// spinner fires.
    	speedSpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged (ChangeEvent e)
            {
            	mapPanel2DMgr.updateLayersGraphic();
            }
        });
    	
        // The Graphics came from getGraphics and is disposed here after the last measurement. When
        // the frame returns null, there is nothing to release.
        if (measureGraphics != null)
        {
        	measureGraphics.dispose();
        }
        setVisible(true);
    }
    
    /**
     * Asks the UIObjectPanel to compute positions, sizes this panel to the total height, then
     * copies each visible entry's size and pixel position onto its control. Because the layout is
     * null, both the actual size and the preferred size are set. The method ends by refreshing
     * which controls are enabled.
     */
    public void layoutUpdate() 
    {
    	uiObjectPanel.layoutUpdate();
    	// The width is left at the current preferred width; only the height follows the configured
    	// rows.
    	setHeight(uiObjectPanel.getTotalHeight());

        if (vehicleImageUIObjectData.getVisible() == true)
    	{
    		vehicleImageIconLabel.setLocation(vehicleImageUIObjectData.getPosPixel());
    	}
    	
    	if (vehicleNameUIObjectData.getVisible() == true)
    	{
    		vehicleNameLabel.setSize(vehicleNameUIObjectData.getSize());
    		vehicleNameLabel.setPreferredSize(vehicleNameUIObjectData.getSize());
    		vehicleNameLabel.setLocation(vehicleNameUIObjectData.getPosPixel());
    	}
    	
    	if (buttonEditUIObjectData.getVisible() == true)
    	{
    		buttonEdit.setSize(buttonEditUIObjectData.getSize());
    		buttonEdit.setPreferredSize(buttonEditUIObjectData.getSize());
    		buttonEdit.setLocation(buttonEditUIObjectData.getPosPixel());
    	}
    	
    	if (buttonPauseUIObjectData.getVisible() == true)
    	{
    		buttonPause.setSize(buttonPauseUIObjectData.getSize());
    		buttonPause.setPreferredSize(buttonPauseUIObjectData.getSize());
    		buttonPause.setLocation(buttonPauseUIObjectData.getPosPixel());
    	}
    	
    	if (buttonStartUIObjectData.getVisible() == true)
    	{
    		buttonStart.setSize(buttonStartUIObjectData.getSize());
    		buttonStart.setPreferredSize(buttonStartUIObjectData.getSize());
    		buttonStart.setLocation(buttonStartUIObjectData.getPosPixel());
    	}
    	
    	if (buttonStopUIObjectData.getVisible() == true)
    	{
    		buttonStop.setSize(buttonStopUIObjectData.getSize());
    		buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
    		buttonStop.setLocation(buttonStopUIObjectData.getPosPixel());
    	}
    	
    	if (interactionComboBoxUIObjectData.getVisible() == true)
    	{
    		interactionComboBox.setSize(interactionComboBoxUIObjectData.getSize());
    		interactionComboBox.setPreferredSize(interactionComboBoxUIObjectData.getSize());
    		interactionComboBox.setLocation(interactionComboBoxUIObjectData.getPosPixel());
    	}
    	
    	layoutUpdateEnabledButtons();
    }
    
    /**
     * Does nothing when VehicleImage is hidden in config. Both borders are 3 px thick: 2 px white
     * plus 1 px background when selected, 3 px background otherwise. This keeps the icon from
     * shifting when selection changes.
     */
    public void layoutUpdateSelectedVehicle() 
    {
    	if (vehicleImageIconLabel == null)
    	{
    		return;
    	}
    	// Compares this vehicle's id with the id that the client manager reports as selected.
    	if (vehicleData.getIDNr() == vehicleMoveClientMgr.getSelectedVehicle())
    	{
    		vehicleImageIconLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.WHITE, 2), BorderFactory.createLineBorder(ui2DEnv.colorMainBackground, 1)));
    	}
    	else
    	{
        	vehicleImageIconLabel.setBorder(BorderFactory.createLineBorder(ui2DEnv.colorMainBackground, 3));
    	}
    	
    	vehicleImageIconLabel.validate();
    	vehicleImageIconLabel.invalidate();
    	vehicleImageIconLabel.validate();
    	vehicleImageIconLabel.invalidate();
    	vehicleImageIconLabel.validate();
    	vehicleImageIconLabel.invalidate();
    }
    
    /**
     * Controls hidden in config are skipped. With the client clock stopped, everything is
     * disabled. With no route, only the interaction box is enabled. While moving, only pause and
     * stop are enabled and the interaction choice is locked. With a route but not moving, start,
     * stop and the interaction box are enabled.
     */
    public void layoutUpdateEnabledButtons() 
    {
    	if (ui2DEnv.getClientTimer().getTimeRunning() == true)
    	{
    		// A missing route storage counts as having no route, which is checked before the
    		// moving flag is read.
    		if (vehicleData.dynamicData.getRouteDataStorage() == null) //no route set
    		{
    			if (buttonPause != null) buttonPause.setEnabled(false);
    	    	if (buttonStart != null) buttonStart.setEnabled(false);
    	    	if (buttonStop != null) buttonStop.setEnabled(false);
    	    	if (interactionComboBox != null) interactionComboBox.setEnabled(true);
    		}
    		else if (vehicleData.dynamicData.getRouteDataStorage().getMoving() == true) //moving
        	{
        		if (buttonPause != null) buttonPause.setEnabled(true);
        		if (buttonStart != null) buttonStart.setEnabled(false);
        		if (buttonStop != null) buttonStop.setEnabled(true);
        		if (interactionComboBox != null) interactionComboBox.setEnabled(false);
        	}
        	else //not moving
        	{
        		if (buttonPause != null) buttonPause.setEnabled(false);
        		if (buttonStart != null) buttonStart.setEnabled(true);
        		if (buttonStop != null) buttonStop.setEnabled(true);
        		if (interactionComboBox != null) interactionComboBox.setEnabled(true);
        	}
    	}
    	else
    	{
    		if (buttonPause != null) buttonPause.setEnabled(false);
        	if (buttonStart != null) buttonStart.setEnabled(false);
        	if (buttonStop != null) buttonStop.setEnabled(false);
        	if (interactionComboBox != null) interactionComboBox.setEnabled(false);
    	}
    	
    	if (vehicleImageIconLabel != null)
    	{
    		vehicleImageIconLabel.validate();
    		vehicleImageIconLabel.invalidate();
    		vehicleImageIconLabel.validate();
    		vehicleImageIconLabel.invalidate();
    		vehicleImageIconLabel.validate();
    		vehicleImageIconLabel.invalidate();
    	}
    }
    
    /**
     * Hides the panel and removes every child control; the control fields still refer to the
     * removed controls.
     */
    public void layoutDelete() 
    {	
        setVisible(false);
        removeAll();
    }
    
    /**
     * The UI delegate fills the panel background; child components paint after it.
     */
    public void paintComponent(Graphics g)
    {
    	super.paintComponent(g);
    }
    
    /**
     * Redraws the map layers on any item change; the checkbox state itself is not read here.
     */
    public void itemStateChanged(ItemEvent e)
    {
    	mapPanel2DMgr.updateLayersGraphic();
    }

	/**
	 * Only the moving and route property names trigger a refresh of the enabled controls; other
	 * properties are ignored. Any exception thrown during the refresh is caught and dropped, so it
	 * never reaches the code that fires the event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		try 
		{
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
			{
				layoutUpdateEnabledButtons();
			}
			
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_ROUTE))
			{
				layoutUpdateEnabledButtons();
			}
		}
		catch (Exception e)
        {
        	
        }
	}

}
