package weldelor.client.ui2D.vehicle.vehicleActivity;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;

public class VehicleActivityControlAllPanel extends JPanel implements ActionListener
{// ===========================================================

	// TODO: Set a key (Function key, a letter key, or a combo key) to switch focus to a
	// panel for that vehicle so that ghe panel gets the keys instead of the map.
	// of course, still allows mouse selection of a different vehicle object, etc.

	// TODO: Should make the sub panels placed differently depending on if building or running
	// to make the vehicle details panel always visible/convenient if running, not overlapping merge panel
	
	// TODO: Add "bingo" (check off boxes) panel for all systems set up as "check before building"
	// Each one in an associated mod, but all shown in one panel at top right corner
	// Have a separate bingo check panel for each vehicle object
	// If you right click on a vehicle obj, you can open up and drag a bigo check list panel of it
	// Set the obj to be always shown as being in route selection
	// (for bringing up route details panel with right click context menu)
	// As long as you keep the route panel open, or if you are currently viewing the bingo panel,
	// current route is always shown.

	// TODO: add status icons for in air, underground, etc.

	// TODO: wire up buttons to functions

	// ===========================================================

	private Integer roleIDNr = new Integer(-1);
	private Environment env;
	private Managers mgrs;
	private UI2DEnv ui2DEnv;
	private ConfigCheckInterface configCheckOutput;
	private Element userInterfaceLayoutConfigElement;

	public void setRoleIDNr(Integer roleIDNrinVal)	{ roleIDNr = roleIDNrinVal; }
	public void setEnv(Environment envIn) {	env = envIn; }
	public void setManagers(Managers mgrsIn) { mgrs = mgrsIn; }
	public void setUI2DEnv(UI2DEnv val) { ui2DEnv = val; }
	public void setConfigCheckInterface(ConfigCheckInterface in) {configCheckOutput = in;	}
	public void setUserInterfaceLayoutConfigElement(Element configElement) { userInterfaceLayoutConfigElement = configElement; }
	public Element getUserInterfaceLayoutConfigElement() { return userInterfaceLayoutConfigElement; }

	// ===========================================================

	private boolean vehicleActivityControlAllPanelVisible = false;
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	private VehicleDataStorage vehicleDataStorage;
	private VehicleActivityControlClientMgr vehicleActivityControlClientMgr;

	/**
	 * This flag is separate from Component.isVisible. Setting it neither shows nor hides the
	 * panel.
	 */
	public boolean getVehicleActivityControlAllPanelVisible() {	return vehicleActivityControlAllPanelVisible;	}
	public void setVehicleActivityControlAllPanelVisible(boolean visible) {	vehicleActivityControlAllPanelVisible = visible;	}
	public UI2DMgr getUI2DMgr() { return ui2DMgr;	}
	public void setUI2DMgr(UI2DMgr in) { ui2DMgr = in; }
	public void setSessionDataMgr(SessionDataMgr sessionDataMgrin) {sessionDataMgr = sessionDataMgrin;	}
	public SessionDataMgr getSessionDataMgr() { return sessionDataMgr; }
	public void setSessionData(SessionData sessionDatain) { sessionData = sessionDatain; }
	public SessionData getSessionData() { return sessionData; }
	public void setVehicleDataStorage(VehicleDataStorage vehicleDataStorageIn)
	{	vehicleDataStorage = vehicleDataStorageIn;	}
	public VehicleDataStorage getVehicleDataStorage() {	return vehicleDataStorage;	}
	public void setVehicleActivityControlClientMgr (VehicleActivityControlClientMgr vehicleActivityControlClientMgrIn)
	{	vehicleActivityControlClientMgr = vehicleActivityControlClientMgrIn;	}

	private UIObjectMgr uiObjectMgr = null;
	private Element uiConfigElement;
	public UIObjectMgr getUIObjectMgr() {	return uiObjectMgr;	}
	public void setUIObjectMgr(UIObjectMgr uiObjectMgrIn)
	{	uiObjectMgr = uiObjectMgrIn;	}
	public void setUIConfigElement(Element uiConfigElementIn)
	{
		uiConfigElement = uiConfigElementIn;
	}
	public Element geUIConfigElement()
	{
		return uiConfigElement;
	}

	// =====================================================

	public void doInit()
	{
		// layoutMake builds the panels before layoutUpdate reads the vehicle storage. env, mgrs,
		// ui2DEnv, sessionData and vehicleDataStorage must all be set before this call, or it
		// throws a NullPointerException.
		layoutMake();
		layoutUpdate();
	} // end doInit


	// =====================================================

	@Override
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects()
	{
	} // end disposeAllGivenObjects


	private void disposeAllCreatedObjects()
	{
	} // end disposeAllCreatedObjects



	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	private void closeAllGivenObjects()
	{
	} // end closeAllGivenObjects


	private void closeAllCreatedObjects()
	{
	} // end closeAllCreatedObjects

	// ===========================================================

	public int panelPosX = 3;
	public int panelPosY = 260;
	public int panelSizeX = 350;
	public int panelSizeY = 160;
	private JPanel vehicleListPanel;
	private JScrollPane vehicleListScrollPane;
	
	// Vehicle List panel is a panel that holds the vehicle list
	public JPanel getVehicleListPanel() { return vehicleListPanel; }
	private void createVehicleListPanel()
	{
		vehicleListPanel = new JPanel();
		vehicleListPanel.setLayout(new BoxLayout(vehicleListPanel, BoxLayout.Y_AXIS));
		vehicleListPanel.setVisible(true);
		vehicleListPanel.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 2));
		vehicleListPanel.setBackground(ui2DEnv.colorMainBackground);
	}

	public 	JScrollPane getVehicleListScrollPane() {	return vehicleListScrollPane;	}
	private void createVehicleListScrollPane(JPanel mapVehicleList)
	{
		// Rows wider than the viewport are clipped, because there is no horizontal scrollbar. The
		// vertical bar appears only when the list is taller than the view.
		vehicleListScrollPane = new JScrollPane(mapVehicleList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		vehicleListScrollPane.setPreferredSize(new Dimension(150, 150));
		// In the outer Y_AXIS BoxLayout, this alignment places the scroll pane against the left
		// edge.
		vehicleListScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		vehicleListScrollPane.setBackground(ui2DEnv.colorMainBackground);
		vehicleListScrollPane.setVisible(true);
	}
	
	String panelLabelSt = "Vehicle Activity Control";
	int panelLabelWidth = 0;
	
	public void layoutMake()
	{
		// This must run before setBounds, because it replaces the default panelPos and panelSize
		// values with the ones from the session layout config.
		parseUIConfig();

		setBackground(ui2DEnv.colorMainBackground);
		setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The title is padded with a space on each side so the text does not touch the border
		// line.
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
				BorderFactory.createEmptyBorder(1, 3, 3, 3)));

		createVehicleListPanel();
		createVehicleListScrollPane(vehicleListPanel);

		add(vehicleListScrollPane);

		Font font = new Font("Arial", Font.PLAIN, 10);
	}

	public void layoutUpdate()
	{

		// Indices size()-1 down to 0 are used as vehicle ID numbers. With empty storage the loop
		// does not run. A null vehicleDataStorage throws here.
		for (int i = vehicleDataStorage.size()-1; i>-1; i--)
		{
			VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
			if (vehicleData.localData.getControlThisVehicle())
			{
			}
		} // end i loop

	} // end layout update


	public void layoutUpdateSelectedVehicle()
	{
		for (int i = vehicleDataStorage.size()-1; i>-1; i--)
		{
			VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
			if (vehicleData.localData.getControlThisVehicle())
			{
			}
		} // end i loop

		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();

	} // end layoutUpdateSelectedVehicle()


	private void parseUIConfig()
	{
		panelLabelSt = env.getUIEnv().parseConfigLanguageString(
				"weldelor.client.ui2D.vehicle.vehicleActivityControl.VehicleActivityControlPanel", "PanelLabel", true);
			panelLabelWidth = env.getUIEnv().parseConfigUIInteger(
				"weldelor.client.ui2D.vehicle.vehicleActivityControl.VehicleActivityControlPanel", "PanelLabelWidth", true);

		// The default of -1 means no role. In that case the layout comes from the replay or
		// manager config, depending on sessionData.replay. A null roleIDNr throws when it is
		// unboxed here.
		if (roleIDNr > -1)
		{
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			parseSessionConfigRole(roleData.idName, roleData.getUserInterfaceLayoutName(),
				userInterfaceLayoutConfigElement);
		}
		else
		{
			if (sessionData.replay)
				parseSessionConfigRole("ReplayConfig", "SimulationMapLayout",
					userInterfaceLayoutConfigElement);
			else
				parseSessionConfigRole("ManagerConfig", "SessionControlLayout",
					userInterfaceLayoutConfigElement);		}

	} // end parseUIConfig

	private void parseSessionConfigRole(String roleName, String userInterfaceLayoutName,
			Element userInterfaceLayoutConfigElement)
	{
		mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName,
			userInterfaceLayoutConfigElement,
			"VehicleActivityControl", "Visible", true);
		Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName,
			userInterfaceLayoutName,
			userInterfaceLayoutConfigElement,
			"VehicleActivityControl", "Pos", true);
		// The position and size from config replace the field defaults of 3, 260, 350 and 160.
		panelPosX = pos.x;
		panelPosY = pos.y;
		Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(
			roleName,
			userInterfaceLayoutName,
			userInterfaceLayoutConfigElement,
			"VehicleActivityControl", "Size", true);
		panelSizeX = size.width;
		panelSizeY = size.height;
	}


	// =========================================

	private volatile boolean uppdateLayout = false;
	public void setUppdateLayout(boolean val)
	{
		uppdateLayout = val;
	}


	// =========================================
	// Basis for game loop code
	//
	// Button and listener handlers should only set a uiEvent_Xxxx flag to true. The game loop
	//   checks the flags in gameLoopDo once per frame, runs the matching 'do' method, and the
	//   'do' method sets its flag back to false. This keeps work that touches shared data out of
	//   the user interface thread.

	// for button events or events in multiple components in a component class.
	private boolean uiEvent_ButtonSavePressed = false;
	private boolean uiEvent_ButtonStartPressed = false;
	private boolean uiEvent_ButtonRoutePressed = false;
	private boolean uiEvent_ButtonStopPressed = false;
	private boolean uiEvent_ButtonEditPressed = false;
	private boolean uiEvent_ButtonDeletePressed = false;
	private boolean uiEvent_ButtonInsertPressed = false;
	private boolean uiEvent_ButtonLoadPressed = false;

	// 'do' methods are called from gameLoopDo when their uiEvent_xxxx flag is true,
	//   and each one sets its flag back to false.

	//gameLoopDo() should be called in a game loop in a different thread than the main
	//userInterface thread.
	public void gameLoopDo()
	{
		// The catch keeps one failing handler from ending the game loop. Handlers after the
		// failing one are skipped for that frame. A 'do' method that throws before clearing its
		// flag runs again every frame.
		try
		{
			// Handlers are checked once per frame in a fixed order: save, start, route, stop,
			// edit, delete, insert, load, and then the layout request.
			if (uiEvent_ButtonSavePressed)
				gameLoopDo_ButtonSavePressed();
			if (uiEvent_ButtonStartPressed)
				gameLoopDo_ButtonStartPressed();
			if (uiEvent_ButtonRoutePressed)
				gameLoopDo_ButtonRoutePressed();
			if (uiEvent_ButtonStopPressed)
				gameLoopDo_ButtonStopPressed();
			if (uiEvent_ButtonEditPressed)
				gameLoopDo_ButtonEditPressed();
			if (uiEvent_ButtonDeletePressed)
				gameLoopDo_ButtonDeletePressed();
			if (uiEvent_ButtonInsertPressed)
				gameLoopDo_ButtonInsertPressed();
			if (uiEvent_ButtonLoadPressed)
				gameLoopDo_ButtonLoadPressed();

			if (uppdateLayout)
			{
				// The flag is cleared before layoutUpdate runs, so a request made while the update
				// is running stays set and is handled on the next frame instead of being lost.
				uppdateLayout = false;
				layoutUpdate();
			}
		}
		catch (Exception e)
		{
			System.out.println("ERROR: VehicleActivityControlMgrPanel.gameLoopDo Error");
			e.printStackTrace();
		}
	} // end gameLoopDo

	// =========================================

	@Override
	public void actionPerformed(ActionEvent e)
	{
	}

	/**
	 * The flag is cleared only after the work, so another press that arrives while this runs is
	 * absorbed into the same run.
	 */
	public void gameLoopDo_ButtonSavePressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonSavePressed = false;
	} // end gameLoopDo_ButtonSavePressed
	public void gameLoopDo_ButtonStartPressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonStartPressed = false;
	} // end gameLoopDo_ButtonStartPressed
	public void gameLoopDo_ButtonRoutePressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonRoutePressed = false;
	} // end gameLoopDo_ButtonRoutePressed
	public void gameLoopDo_ButtonStopPressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonStopPressed = false;
	} // end gameLoopDo_ButtonStopPressed
	public void gameLoopDo_ButtonEditPressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonEditPressed = false;
	} // end gameLoopDo_ButtonEditPressed
	public void gameLoopDo_ButtonDeletePressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonDeletePressed = false;
	} // end gameLoopDo_ButtonDeletePressed
	public void gameLoopDo_ButtonInsertPressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonInsertPressed = false;
	} // end gameLoopDo_ButtonInsertPressed
	public void gameLoopDo_ButtonLoadPressed()
	{
		// === insert code here ===
		
		uiEvent_ButtonLoadPressed = false;
	} // end gameLoopDo_ButtonLoadPressed

	// =========================================

	protected static ImageIcon createImageIcon(String ref)
	{
		String path = "";
		String urlSt = "";
		URL imgURL = null;
		try
		{
			// The icon path is resolved against the working directory. If that directory is
			// SystemLogs, it is stepped out of first, so ref is taken relative to its parent.
			path = new File(".").getCanonicalPath();
			FileTools fileTools = new FileTools();
			// step out of the SystemLogs directory if running from there
			String lastDir = fileTools.getLastDirInPath(path);
			if (lastDir.equalsIgnoreCase("SystemLogs"))
			{
				path = fileTools.removeLastDirInPath(path);
			}
			urlSt = fileTools.appendPathAndName(path, ref);
			imgURL = new URL("file:///" + urlSt);
			if (imgURL != null)
			{
				return new ImageIcon(imgURL);
			}
			else
			{
				System.err.println("Couldn't find file: " + path);
				return null;
			}
		}
		catch (IOException e)
		{
			// An IOException from getCanonicalPath, or a MalformedURLException from the URL, ends
			// here, and null is returned. Callers must handle a null icon.
			System.out.println("VehicleActivityControlMgrPanel.createImageIcon Can't load ref, URL = '" + imgURL +"'");
			return null;
		}
	}

	/**
	 * This is a combo box UI whose arrow button is a plain BasicArrowButton pointing down.
	 */
	static class MyComboBoxUI extends BasicComboBoxUI
	{
	   /**
	    * Swing calls this static factory when the class is installed as a UI delegate. Each call
	    * returns a new instance, so no state is shared between combo boxes.
	    */
	   public static ComponentUI createUI(JComponent c)
	   {
	       return new MyComboBoxUI();
	   }

	   @Override
	   protected JButton createArrowButton()
	   {
	       // make arrow button the basic type, pointing down
	       return new BasicArrowButton(BasicArrowButton.SOUTH);
	   }
	}

}
