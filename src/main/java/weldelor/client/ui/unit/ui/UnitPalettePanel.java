/*
 * Builds the unit palette. doInit picks the UI layout of the logged-in role, of a replay or of the
 * manager, and reads the palette's position and size from it. It then titles and styles the panel
 * and puts a font-sized head panel above the internal panel that holds the unit columns. The
 * setters feed doInit, which copies their values into the internal panel when it creates it, so
 * they must all be called first. After doInit the other public methods pass straight through to
 * the internal panel.
 */
package weldelor.client.ui.unit.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;

/**
 * Titled container for the unit palette: a head with the position and intention labels over a
 * UnitPaletteInternalPanel, whose two columns select a unit's position or intention on the map.
 * Position and size come from the UnitPalette object of the UI layout.
 */
public class UnitPalettePanel extends JPanel
{
	/** Selection types, as MapPaletteData.setUnitSelected reads them. */
	public static final int POSITION = 1;
	public static final int INTENTION = 2;

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	private UI2DEnv ui2DEnv;
	private UnitDataStorage unitDataStorage;
	private UnitDataStorage unitDataDisplayedInPaletteStorage;
	private MapPaletteData mapPaletteData;
	private boolean markIntentions;
	private boolean markPositions;
	/**
	 * Held here so that a value set before doInit still reaches the internal panel when doInit
	 * creates it.
	 */
	private boolean mapManipulationEnabled = false;

	/**
	 * Placeholders until parseUIConfig fills them in doInit; getPanelPos and getPanelSize return
	 * them unchanged before that.
	 */
	private Point panelPos = new Point(-1, -1);
	private Dimension panelSize = new Dimension(0, 0);
	private UnitPaletteInternalPanel unitPaletteInternalPanel;

	public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
	public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
	public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
	public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }
	public void setUnitDataStorage(UnitDataStorage unitDataStorage) { this.unitDataStorage = unitDataStorage; }
	public void setUnitDataDisplayedInPaletteStorage(UnitDataStorage storage) { this.unitDataDisplayedInPaletteStorage = storage; }
	public void setMapPaletteData(MapPaletteData mapPaletteData) { this.mapPaletteData = mapPaletteData; }
	public void setMarkIntentions(boolean markIntentions) { this.markIntentions = markIntentions; }
	public void setMarkPositions(boolean markPositions) { this.markPositions = markPositions; }

	public Point getPanelPos() { return panelPos; }
	public Dimension getPanelSize() { return panelSize; }

	public void doInit()
	{
		try
		{
			// Any exception in the steps below is caught at the end of doInit and logged, which
			// leaves the panel built only up to the failing step.
			String panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.ui.UnitPalettePanel", "PanelLabel");
			parseUIConfig();
			setSize(panelSize);

			// With a look and feel active, its defaults decide colours and font. Otherwise the
			// panel takes them from the UI environments, and getFont below then yields the global
			// font.
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				setBackground(ui2DEnv.colorMainBackground);
				setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
				setFont(systemObjects_Env.getUIEnv().globalFont);
			}

			// The title gets a space on each side, and the empty border keeps 4 pixels between the
			// title frame and the content.
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

			unitPaletteInternalPanel = new UnitPaletteInternalPanel();
			unitPaletteInternalPanel.systemObjects_SetEnv(systemObjects_Env);
			unitPaletteInternalPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			unitPaletteInternalPanel.setMapPaletteData(mapPaletteData);
			unitPaletteInternalPanel.setUnitDataStorage(unitDataStorage);
			unitPaletteInternalPanel.setUnitDataDisplayedInPaletteStorage(unitDataDisplayedInPaletteStorage);
			unitPaletteInternalPanel.setMarkIntentions(markIntentions);
			unitPaletteInternalPanel.setMarkPositions(markPositions);
			unitPaletteInternalPanel.setMapManipulationEnabled(mapManipulationEnabled);
			// The internal panel sizes itself from the palette size here; its resulting height
			// decides below whether a scroll pane is needed.
			unitPaletteInternalPanel.doInit(panelSize);

			UnitPaletteHeadPanel unitPaletteHeadPanel = new UnitPaletteHeadPanel();
			unitPaletteHeadPanel.systemObjects_SetEnv(systemObjects_Env);
			unitPaletteHeadPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			unitPaletteHeadPanel.positionLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.ui.UnitPalettePanel", "PositionLabel");
			unitPaletteHeadPanel.intentionLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.ui.UnitPalettePanel", "IntentionLabel");
			// All head geometry derives from the font size: for a 12-point font, posSize is 18,
			// stepY 23, fixImageX 10, fixRectX 9, fixRectY 23 and fixStringY 45.
			int posSize = (int) (getFont().getSize() * 1.5);
			unitPaletteHeadPanel.posSize = posSize;
			unitPaletteHeadPanel.stepY = (int) (1.3 * posSize);
			unitPaletteHeadPanel.fixImageX = (int) (1.1 * posSize) - 9;
			unitPaletteHeadPanel.fixRectX = posSize - 9;
			unitPaletteHeadPanel.fixRectY = unitPaletteHeadPanel.stepY;
			unitPaletteHeadPanel.fixStringY = unitPaletteHeadPanel.stepY + 22;
			// The head is exactly stepY high and as wide as the whole palette.
			unitPaletteHeadPanel.headPanelSize = new Dimension(panelSize.width, unitPaletteHeadPanel.stepY);
			unitPaletteHeadPanel.setPreferredSize(unitPaletteHeadPanel.headPanelSize);

			setLayout(new BorderLayout());
			add(unitPaletteHeadPanel, BorderLayout.NORTH);

			// Wraps the internal panel in a scroll pane when fewer than 10 pixels would be left:
			// for a 300-pixel palette, stepY 23 and a 270-pixel internal panel, 300 - 23 - 270 =
			// 7, so it scrolls.
			if (panelSize.height - unitPaletteHeadPanel.stepY - unitPaletteInternalPanel.getSize().height < 10)
			{
				JScrollPane scrollPane = new JScrollPane(unitPaletteInternalPanel);
				// No border on the scroll pane, so only the titled border frames the palette.
				scrollPane.setBorder(BorderFactory.createEmptyBorder());
				add(scrollPane, BorderLayout.CENTER);
			}
			else
			{
				add(unitPaletteInternalPanel, BorderLayout.CENTER);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	private void parseUIConfig()
	{
		// A role ID above -1 means a role is playing, and its own layout applies; otherwise replay
		// sessions use the replay layout and all others the manager layout.
		if (systemObjects_SessionData.getRoleIDNr() > -1)
		{
			RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
			parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
		}
		else if (systemObjects_SessionData.replay)
		{
			parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
		}
		else
		{
			parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
		}
	}

	private void parseUIConfig(String roleName, String layoutName, Element layoutElement)
	{
		// Both values come from the UnitPalette object of the chosen layout, under the keys Pos
		// and Size.
		panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, layoutName, layoutElement, "UnitPalette", "Pos", true);
		panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, layoutName, layoutElement, "UnitPalette", "Size", true);
	}

	/**
	 * This method and the three delegating methods below need doInit to have run, since the
	 * internal panel is only created there.
	 */
	public void updateRoleControlUnitsLayout()
	{
		unitPaletteInternalPanel.updateRoleControlUnitsLayout();
	}

	public UnitData getSelectedObject()
	{
		return unitPaletteInternalPanel.getSelectedObject();
	}

	public void unselect()
	{
		unitPaletteInternalPanel.unselect();
	}

	public void setPointerSelected()
	{
		unitPaletteInternalPanel.setPointerSelected();
	}

	public void setMapManipulationEnabled(boolean mapManipulationEnabled)
	{
		this.mapManipulationEnabled = mapManipulationEnabled;

		// Before doInit there is no internal panel; the stored flag is passed to it when doInit
		// creates it.
		if (unitPaletteInternalPanel != null)
		{
			unitPaletteInternalPanel.setMapManipulationEnabled(mapManipulationEnabled);
		}
	}
}
