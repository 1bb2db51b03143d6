/*
 * Builds, in doInit, a titled palette of fire states: it reads its position and size from the
 * layout config chosen by the session's role, filters the session's fire states by the visible
 * list, and sizes the rows from the font. Rows are placed by rowY, which painting and mouse hits
 * both use, so drawn and clickable squares match. A press inside a square, only while map
 * manipulation is enabled, stores the row index for the white frame and passes that state's idNr
 * to the MapPaletteData.
 */
package weldelor.client.ui.fire.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateType;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * The fire palette: one row per fire state shown to the user (all states, or those named in the
 * comma separated visible list). Clicking a row selects that fire state in the MapPaletteData.
 * Position, size and border come from the FirePalette object of the UI layout.
 */
public class FirePalettePanel extends JPanel
{
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	private UI2DEnv ui2DEnv;
	private FireStateTypeStorage fireStateTypeStorage;
	private MapPaletteData mapPaletteData;
	/**
	 * Never null: the setter turns null into the empty string, which isListed reads as show every
	 * state.
	 */
	private String visibleFiresInPalette = "";

	private Vector visibleFireStates = new Vector();
	/**
	 * Stay (-1,-1) and 0 by 0 until doInit reads the FirePalette Pos and Size from the layout.
	 */
	private Point panelPos = new Point(-1, -1);
	private Dimension panelSize = new Dimension(0, 0);
	private String panelLabelSt = "";
	private boolean mapManipulationEnabled = false;
	/**
	 * Index into visibleFireStates, not a fire state idNr; -1 means no row is framed white.
	 */
	private int selectedNr = -1;
	private int posSize;
	private int stepY;

	public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
	public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
	public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
	public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }
	public void setFireStateTypeStorage(FireStateTypeStorage fireStateTypeStorage) { this.fireStateTypeStorage = fireStateTypeStorage; }
	public void setMapPaletteData(MapPaletteData mapPaletteData) { this.mapPaletteData = mapPaletteData; }
	public void setVisibleFiresInPalette(String visibleFiresInPalette) { this.visibleFiresInPalette = visibleFiresInPalette == null ? "" : visibleFiresInPalette; }
	public void setMapManipulationEnabled(boolean mapManipulationEnabled) { this.mapManipulationEnabled = mapManipulationEnabled; }

	public Point getPanelPos() { return panelPos; }
	public Dimension getPanelSize() { return panelSize; }

	public void doInit()
	{
		// Any exception stops the remaining steps, so for example no mouse listener is added, and
		// is logged as a warning.
		try
		{
			parseUIConfig();
			createVisibleFireStates();

			// Square side and row step come from the font, e.g. a size 12 font gives posSize 18
			// and stepY (int) 23.4 = 23.
			posSize = (int) (getFont().getSize() * 1.5);
			stepY = (int) (1.3 * posSize);

			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				setBackground(ui2DEnv.colorMainBackground);
				setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
				setFont(systemObjects_Env.getUIEnv().globalFont);
			}

			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

			addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					selectRowAt(e.getX(), e.getY());
				}
			});
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	private void parseUIConfig()
	{
		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.fire.ui.FirePalettePanel", "PanelLabel");

		// A role ID above -1 uses that role's layout; otherwise a replay session uses the
		// manager's replay layout and anything else the manager's session control layout.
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
		panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, layoutName, layoutElement, "FirePalette", "Pos", true);
		panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, layoutName, layoutElement, "FirePalette", "Size", true);
	}

	private void createVisibleFireStates()
	{
		visibleFireStates.clear();
		// The storage is told to build its session list first and only then read; null entries in
		// the array are skipped.
		fireStateTypeStorage.setAllFireStatesInTheSession();
		FireStateType[] fireStates = fireStateTypeStorage.getAllFireStatesInTheSession();

		for (int i = 0; i < fireStates.length; i++)
		{
			if (fireStates[i] != null && isListed(fireStates[i].idName))
			{
				visibleFireStates.add(fireStates[i]);
			}
		}
	}

	private boolean isListed(String idName)
	{
		if (visibleFiresInPalette.trim().length() == 0)
		{
			return true;
		}

		// Tokens are split on spaces and commas and compared ignoring case, so "fire1, Fire2"
		// lists states named Fire1 and FIRE2.
		StringTokenizer tokens = new StringTokenizer(visibleFiresInPalette, " ,");

		while (tokens.hasMoreTokens())
		{
			if (tokens.nextToken().equalsIgnoreCase(idName))
			{
				return true;
			}
		}
		return false;
	}

	private int rowY(int row)
	{
		return getInsets().top + row * stepY;
	}

	private void selectRowAt(int x, int y)
	{
		if (!mapManipulationEnabled)
		{
			return;
		}

		for (int i = 0; i < visibleFireStates.size(); i++)
		{
			// Bounds are strict, so a click on the square's outline selects nothing; with insets
			// top 20, stepY 23 and posSize 18, row 1 takes y from 44 to 60.
			if (x > getInsets().left && x < getInsets().left + posSize && y > rowY(i) && y < rowY(i) + posSize)
			{
				selectedNr = i;
				repaint();
				mapPaletteData.setFireSelected(((FireStateType) visibleFireStates.elementAt(i)).idNr);
				return;
			}
		}
	}

	/**
	 * Only the white frame is cleared; mapPaletteData is not told.
	 */
	public void unselect()
	{
		selectedNr = -1;
		repaint();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		int x = getInsets().left;

		for (int i = 0; i < visibleFireStates.size(); i++)
		{
			FireStateType fireState = (FireStateType) visibleFireStates.elementAt(i);

			if (fireState.image != null)
			{
				// The image is drawn one pixel inside the square so the outline drawn next stays
				// visible.
				g.drawImage(fireState.image, x + 1, rowY(i) + 1, posSize - 1, posSize - 1, this);
			}

			g.setColor(i == selectedNr ? Color.white : Color.black);
			g.drawRect(x, rowY(i), posSize, posSize);
			g.setColor(getForeground());
			// The name's baseline sits 4 pixels above the square's bottom edge.
			g.drawString(fireState.idName, x + posSize + 8, rowY(i) + posSize - 4);
		}
	}

	public void dispose()
	{
		setVisible(false);
		visibleFireStates.clear();
		fireStateTypeStorage = null;
		mapPaletteData = null;
	}
}
