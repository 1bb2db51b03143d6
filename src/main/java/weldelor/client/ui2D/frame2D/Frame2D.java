/*
 * Builds and runs the main application window: a tabbed pane whose first tab, "Play", holds an
 * absolute-layout panel for game panels, plus a menu bar and a foot panel at the bottom. The
 * constructor only sizes and places the frame. The setters and the public ui2DMgr field must be
 * filled before doInit, because layout and menu creation read them and the frame becomes visible
 * at the end of doInit. Resize, move, show and deiconify events are forwarded to ui2DMgr. Menu
 * actions are dispatched in actionPerformed, and window closing shuts the managed frames and
 * notifies one role manager and then the client.
 */
package weldelor.client.ui2D.frame2D;

import weldelor.client.client.client.Client;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class Frame2D extends JFrame implements
		ComponentListener,
		ActionListener,
		ChangeListener,
		WindowListener
{
	private int    frameSizeX = 1200;
	private int    frameSizeY = 800;

	private String colorMainBackgroundSt = "#D0D0D0";

	public  UI2DMgr ui2DMgr;

	public  JPanel       contentPane;

	private Color        colorMainBackground = new Color(255, 255, 255);      //WHITE

	//OBJECTS set method
	private Environment    	systemObjects_Env;
	private Managers       	systemObjects_Mgrs;
	private SessionData	   	systemObjects_SessionData;

	private UI2DEnv 		ui2DEnv;
	private Client			client;

	public void systemObjects_SetEnv(Environment e)
	{
		systemObjects_Env = e;
	}

	public void systemObjects_SetManagers(Managers e)
	{
		systemObjects_Mgrs = e;
	}

	public void systemObjects_SetSessionData(SessionData e)
	{
		systemObjects_SessionData = e;
	}

	public void setUI2DEnv(UI2DEnv e)
	{
		ui2DEnv = e;
	}

	public void setClient(Client e)
	{
		client = e;
	}

	private JTabbedPane tabbedPane;
	private JPanel      mainPanel;

	public Frame2D()
	{
		this.setSize(frameSizeX, frameSizeY);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The position is derived from fixed 1200x700 values: on a 1920x1080 screen, posX =
		// (1920-1200)/2 = 360 and posY = (1080-700)/4 = 95, which puts the frame higher than true
		// centre.
		int posX = (screenSize.width - 1200) / 2;
		int posY = (screenSize.height - 700) / 4;

		// On screens narrower than 1200 or lower than 700 the result is negative, so it is clamped
		// to 0 to keep the top-left corner on screen.
		if (posX < 0) posX = 0;
		if (posY < 0) posY = 0;

		this.setLocation(posX, posY);

		//LISTENER
		this.addComponentListener(this);
		this.addWindowListener(this);
	}

	public void doInit()
	{
		layoutMake();
	}

	private void layoutMake()
	{
		// The condition is true only when look and feel is off, so the custom grey background is
		// applied only then; otherwise the white default stays unused and the look and feel
		// decides colours.
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel() == true)
		{
			colorMainBackground = Color.decode(colorMainBackgroundSt);
		}

		// The cast relies on the default Swing content pane being a JPanel with BorderLayout,
		// which the "Center" and "South" constraints below need.
		this.contentPane = (JPanel) this.getContentPane();

		tabbedPane = new JTabbedPane();
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel() == true)
		{
			tabbedPane.setBackground(colorMainBackground);
		}

		tabbedPane.addChangeListener(this);
		this.contentPane.add(tabbedPane,"Center");

		//Main PANEL
		mainPanel = new JPanel();
		// With no layout manager, panels added through addPanel are shown only where their own
		// bounds place them, so callers must set bounds.
		mainPanel.setLayout(null);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel() == true)
		{
			mainPanel.setBackground(colorMainBackground);
		}
		// "Play" is tab index 0, so the first tab added later through addTabPanel is index 1, the
		// index stateChanged watches.
		this.addTabPanel(mainPanel, "Play");

		//MENU BAR
		this.createMenuBar();

		//FOOT PANEL
		this.contentPane.add(systemObjects_Env.getUIEnv().getMainFootPanel(),"South");
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel() == true)
		{
			systemObjects_Env.getUIEnv().getMainFootPanel().setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			systemObjects_Env.getUIEnv().getMainFootPanel().setBackgroundColor(systemObjects_Env.getUIEnv().globalColorBackground);
		}

		// The frame is shown only after every component is added, so the first componentShown
		// event already finds ui2DMgr and contentPane set.
		this.setVisible(true);
	}

	/*============================================================================*/
	/* GENERAL SYSTEM ROUTINES for OBJECT HANDELING                               */
	/*============================================================================*/

	protected void finalize()
	{
		this.disposeAllObjects();
	}

	public void dispose()
	{
		this.disposeAllObjects();
		super.dispose();
	}

	private void disposeAllObjects()
	{

	}

	public void close()
	{
		disposeAllObjects();
	}

	/**
	 * Order matters: managed frames are closed and this frame hidden before exactly one role
	 * manager is told to exit; isManager wins over isPlayer, and if neither is set the replay
	 * manager is used.
	 */
	public void closeCalledByThisFrame()
	{
		this.ui2DMgr.closeAllFramesManagedByFrame2DMgr();

		this.setVisible(false);

		if(this.ui2DMgr.isManager)
		{
			this.systemObjects_Mgrs.getManagerMgr().exitButtonPressed();

		} else if(this.ui2DMgr.isPlayer)
		{
			this.systemObjects_Mgrs.getPlayerMgr().exitButtonPressed();
		}else
		{
			this.systemObjects_Mgrs.getReplayMgr().exitButtonPressed();
		}
	}


	public void layoutUpdate()
	{
		this.validate();
		this.invalidate();

		syncNativeScreen();

	}

	public void syncNativeScreen()
	{
		// Toolkit.sync flushes pending native drawing before the frame is laid out again.
		this.getToolkit().sync();

		this.validate();
		this.invalidate();
		this.validate();
		this.invalidate();
		this.validate();
		this.invalidate();
		this.validate();
		this.invalidate();
	}

	public JTabbedPane getTabbedPanel()
	{
		return tabbedPane;
	}

	public void addTabPanel(Component panel, String string)
	{
		this.tabbedPane.addTab(string,panel);
		// The component's name is set to the tab title, so name-based checks elsewhere see the
		// title.
		panel.setName(string);
	}

	public void removeTabPanel(Component panel)
	{
		this.tabbedPane.remove(panel);
	}


	public JPanel getMainPanel()
	{
		return mainPanel;
	}

	public void addPanel(Component panel, String text)
	{
		this.mainPanel.add(panel);
		panel.setName(text);
	}

	public void removePanel(Component panel)
	{
		this.mainPanel.remove(panel);
	}

	public Dimension getFrameMainPaneSize()
	{
		// Before the frame is laid out this size is 0x0.
		return this.mainPanel.getSize();
	}

	public Graphics2D getFrameMainPaneGraphics2D()
	{
		// Component.getGraphics returns null while the panel is not displayable, so this is useful
		// only after doInit has shown the frame.
		return (Graphics2D) this.mainPanel.getGraphics();
	}

	public JPanel getFrameMainPane()
	{
		return this.mainPanel;
	}

	/**
	 * Matched with indexOf as a substring, so a name like "MapCanvas" is found, and so is any
	 * shorter name contained in the list, such as "Map".
	 */
	private String invalidateDoNoRepaintPanels = "MapCanvas,MapCornerNE,MapCornerNW,MapCornerSE,MapCornerSW,MapPosCanvasWest,MapPosCanvasEast,MapPosCanvasSouth,MapPosCanvasNorth," +
			"MapPosCanvasEast,MapPosCanvasNorth,MapPosCanvasSouth,MapPosCanvasWest";

	/**
	 * Every child of mainPanel must have a name, as addPanel sets, since indexOf throws
	 * NullPointerException on a null name. The menu bar is refreshed once per child, so with no
	 * children it is not touched.
	 */
	public void invalidateAllPanels()
	{
		Component[] panels = this.mainPanel.getComponents();

		for(int i=0; i<panels.length; i++)
		{
			// Panels listed in invalidateDoNoRepaintPanels are not repainted
			if(invalidateDoNoRepaintPanels.indexOf(panels[i].getName()) == -1)
			{
				panels[i].repaint();
			}

			panels[i].invalidate();
			panels[i].validate();

			this.getMenuBaren().invalidate();
			this.getMenuBaren().validate();
			this.getMenuBaren().repaint();
		}
	}

	/**
	 * Only children named "LoggaSoft", compared ignoring case, are refreshed. The whole frame is
	 * then hidden and shown again and its size set to itself, which forces a full native relayout.
	 */
	public void invalidateAllPanels2()
	{
		Component[] panels = this.mainPanel.getComponents();

		for(int i=0; i<panels.length; i++)
		{
			if(panels[i].getName().equalsIgnoreCase("LoggaSoft"))
			{
				panels[i].repaint();
				panels[i].invalidate();
				panels[i].validate();
				this.getMenuBaren().invalidate();
				this.getMenuBaren().validate();
				this.getMenuBaren().repaint();
			}
		}

		this.repaint();

		this.setVisible(false);
		this.setVisible(true);
		this.setSize(this.getSize());

		this.invalidate();
		this.validate();
		this.invalidate();
		this.validate();
		this.invalidate();
		this.validate();

	}

	/**
	 * Remembers whether the last call shrank the window, so calls alternate between shrinking and
	 * growing.
	 */
	private boolean invalidateAllPanelsLoggaPressedWindowSizeSmaler = false;

	/**
	 * Each call changes the size by one pixel in turn: 1200x800 becomes 1199x799, and the next
	 * call restores 1200x800. The size change fires componentResized, which passes the new content
	 * size to ui2DMgr before the panels are refreshed.
	 */
	public void invalidateAllPanelsLoggaPressed()
	{
		if(this.invalidateAllPanelsLoggaPressedWindowSizeSmaler == true)
		{
			this.invalidateAllPanelsLoggaPressedWindowSizeSmaler = false;
			this.setSize(this.getSize().width + 1, this.getSize().height + 1);
		} else
		{
			this.invalidateAllPanelsLoggaPressedWindowSizeSmaler = true;
			this.setSize(this.getSize().width - 1, this.getSize().height - 1);
		}
		Component[] panels = this.mainPanel.getComponents();

		for(int i=0; i<panels.length; i++)
		{
			if(invalidateDoNoRepaintPanels.indexOf(panels[i].getName()) == -1)
			{
				panels[i].repaint();
			}

			panels[i].invalidate();
			panels[i].validate();

			this.getMenuBaren().invalidate();
			this.getMenuBaren().validate();
			this.getMenuBaren().repaint();
		}
	}

	/**
	 * Stays null until createMenuBar runs, and stays null if MenuBar construction throws.
	 */
	private MenuBar menuBar     = null;

	public MenuBar getMenuBaren()
	{
		return menuBar;
	}

	/**
	 * The menu bar gets its environment, session data and managers before its doInit, and its
	 * items must exist before the frame registers as their listener. It is attached to the frame
	 * only when the session role id is -1; otherwise it is built and wired but not shown. Any
	 * exception is printed and swallowed, so the frame still opens.
	 */
	private void createMenuBar()
	{
		try
		{
			this.menuBar = new MenuBar();
			this.menuBar.setSelectLookAndFeelMenu(this.systemObjects_Env.getUIEnv().getLookAndFeelMgr().selectLookAndFeelMenu);
			this.menuBar.systemObjects_SetEnv(this.systemObjects_Env);
			this.menuBar.systemObjects_SetSessionData(this.systemObjects_SessionData);
			this.menuBar.setUI2DEnv(this.ui2DEnv);
			this.menuBar.setUI2DMgr(this.ui2DMgr);

			this.menuBar.doInit();
			this.menuBar.setVisible(true);

			this.menuBar.menuControlStart.addActionListener(this);
			this.menuBar.menuFileExit.addActionListener(this);
			this.menuBar.menuEditSelectAll.addActionListener(this);
			this.menuBar.menuToolsDatabase.addActionListener(this);
			this.menuBar.menuToolsStatistics.addActionListener(this);
			this.menuBar.menuToolsMap.addActionListener(this);
			this.menuBar.menuToolsLog.addActionListener(this);
			this.menuBar.menuWindowUpdate.addActionListener(this);
			this.menuBar.menuWindowRemake.addActionListener(this);
			this.menuBar.menuWindowMapLayerControl.addActionListener(this);
			this.menuBar.menuWindowProcess.addActionListener(this);
			this.menuBar.menuHelpAbout.addActionListener(this);
			this.menuBar.menuHelpJVM.addActionListener(this);
			this.menuBar.menuHelpLicense.addActionListener(this);

			if(this.systemObjects_SessionData.getRoleIDNr() == -1)
			{
				this.setJMenuBar(this.menuBar);
			}
		} catch(Exception e)
		{
			System.out.println("ERROR: Frame2DMgr.createMenuBar Unable to create menu File");
			e.toString();
			e.printStackTrace();
		}
	}

	private InfoPanel infoPanel;

	public void setInfoPanel(InfoPanel infoPanel)
	{
		this.infoPanel = infoPanel;
	}


	/* COMPONENT LISTENER ROUTINES */
	public void componentResized(ComponentEvent e)
	{
		// Listeners are registered in the constructor, before ui2DMgr is assigned, so early resize
		// events are ignored here.
		if(this.ui2DMgr == null)
		{
			return;
		}

		ui2DMgr.frameResized(contentPane.getSize());
	}

	public void componentMoved(ComponentEvent e)
	{
		if(this.ui2DMgr == null)
		{
			return;
		}

		ui2DMgr.frameResized(contentPane.getSize());
		ui2DMgr.syncNativeScreen();
	}

	public void componentShown(ComponentEvent e)
	{
		// There is no null check here, so ui2DMgr must be set before the frame is first shown,
		// which doInit does.
		ui2DMgr.frameResized(contentPane.getSize());
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	/* FOCUS ROUTINES */
	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
	}

	/* MOUSE ROUTINES */

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseDragged(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}


	/* WINDOW ROUTINES */

	public void windowOpened(WindowEvent e)
	{
	}

	public void windowClosing(WindowEvent e)
	{
		System.out.println("Exit");
		this.closeCalledByThisFrame();
		// The client is told to exit only after the frame has closed its managed frames and
		// notified the role manager, so setClient must have been called.
		this.client.exitSelectedByUser();
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
		ui2DMgr.frameResized(contentPane.getSize());
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	public void actionPerformed(ActionEvent event)
	{
		String menuSelection = event.getActionCommand();

		// Start is matched by the source object and checked separately from the chain below, so it
		// runs even if its text also matches another item.
		if(event.getSource() == menuBar.menuControlStart)
		{
			this.ui2DMgr.sessionControlMgr.startButtonPressed();
		}
		// The other items are matched by comparing the action command with their text; a JMenuItem
		// without an explicit command reports its text, so two items with the same text would both
		// go to the first match.
		if(menuSelection.equals(menuBar.menuFileExit.getText()))
		{
			this.closeCalledByThisFrame();
		} else if(menuSelection.equals(menuBar.menuEditSelectAll.getText()))
		{
			// Like cut, copy and paste, it works on the text component that has the focus.
			Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
			// Nothing happens when the focus owner is not a text component.
			if(focused instanceof JTextComponent)
			{
				((JTextComponent) focused).selectAll();
			}
		} else if(menuSelection.equals(menuBar.menuToolsLog.getText()))
		{

		} else if(menuSelection.equals(menuBar.menuToolsMap.getText()))
		{

		} else if(menuSelection.equals(menuBar.menuToolsDatabase.getText()))
		{

		} else if(menuSelection.equals(menuBar.menuToolsStatistics.getText()))
		{

		} else if(menuSelection.equals(menuBar.menuWindowUpdate.getText()))
		{
			this.invalidateAllPanels();
		} else if(menuSelection.equals(menuBar.menuWindowRemake.getText()))
		{

		} else if(menuSelection.equals(menuBar.menuWindowProcess.getText()))
		{
			// The process frame is shown only when its height is greater than 0.
			if(systemObjects_Env.getUIEnv().getProcessFrame().getSize().height > 0)
			{
				systemObjects_Env.getUIEnv().getProcessFrame().setVisible(true);
			}

		} else if(menuSelection.equals(menuBar.menuWindowMapLayerControl.getText()))
		{
			ui2DMgr.getMapPanel2DMgr().openLevelSelectorFrame();
		} else if(menuSelection.equals(menuBar.menuHelpAbout.getText()))
		{
			this.ui2DMgr.openAboutFrame();
		} else if(menuSelection.equals(menuBar.menuHelpLicense.getText()))
		{
			this.ui2DMgr.openLicenseInfoFrame();
		} else if(menuSelection.equals(menuBar.menuHelpJVM.getText()))
		{
			this.ui2DMgr.openJVMInfoFrame();
		}
	}

	/**
	 * Counts config tab updates reported through increseNrOfUpdatedConfigTabPanel; it is reset
	 * whenever tab index 1 is selected.
	 */
	private int nrOfUpdatedConfigTabPanel = 0;

	public int getNrOfUpdatedConfigTabPanel()
	{
		return this.nrOfUpdatedConfigTabPanel;
	}

	public void increseNrOfUpdatedConfigTabPanel()
	{
		this.nrOfUpdatedConfigTabPanel ++;
	}

	public void stateChanged(ChangeEvent changeEvent)
	{
		// The cast holds because this listener is registered only on tabbedPane.
		JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
		int index = sourceTabbedPane.getSelectedIndex();

		if(index==1)
		{
			this.nrOfUpdatedConfigTabPanel = 0;
		}
	}

	public void setAllPlayPanelsVisiability(boolean visiability)
	{
		// This affects only the children of the Play panel, not the other tabs.
		Component[] panels = this.mainPanel.getComponents();

		for(int i=0; i<panels.length; i++)
		{
			panels[i].setVisible(visiability);
		}
	}
}
