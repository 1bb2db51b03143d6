/*
 * Builds and runs the server's main Swing window. layoutMake reads the title and size from the UI
 * configuration and places the tool bar north and the foot panel south. setMainPanel or
 * setActivePanel swaps the centre content. Environment, menu bar, tool bar and foot panel arrive
 * through setters and must be set before doInit, which builds the layout, installs the menu bar
 * and shows the frame. Menu commands come back to actionPerformed, matched by item text, and
 * closing the window hands off to the frame manager's exit.
 */
package weldelor.server.ui.main;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.tools.URLTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class MainFrame extends JFrame implements FocusListener
                                        , MouseListener
                                        , MouseMotionListener
                                        , ActionListener
                                        , WindowListener {
	
	private Environment env;
    private Managers mgrs;
	private UI2DEnv ui2DEnv;
	
	public void systemObjects_SetEnv(Environment env) {
		this.env = env;
	}
	
    public void systemObjects_SetManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
    
	public void systemObjects_SetUI2DEnv (UI2DEnv ui2DEnv) {
		this.ui2DEnv = ui2DEnv;
	}
	
	private MainFrameMgr mainFrameMgr;
	public void setMainFrameMgr(MainFrameMgr mainFrameMgr) {
		this.mainFrameMgr = mainFrameMgr;
	}
	
	
	private Image mainFrameIconImage;
	public void setMainFrameIconImage(Image mainFrameIconImage) {
		this.mainFrameIconImage = mainFrameIconImage;
	}
	
	public MainFrame() {
	}
	
	/**
	 * env, mainToolBar, mainFootPanel and mainMenuBar must all be set first; mainMenuBar is
	 * dereferenced outside layoutMake's try block, so a missing menu bar throws here.
	 */
	public void doInit() {
		layoutMake();
		
		this.setJMenuBar(mainMenuBar);
		// File > Exit and the other items go to MainFrameMgr; these three are handled here.
		mainMenuBar.menuEditSelectAll.addActionListener(this);
		mainMenuBar.menuToolsDatabase.addActionListener(this);
		mainMenuBar.menuWindowUpdate.addActionListener(this);
		this.setVisible(true);
	}
	
	private MainFootPanel mainFootPanel;
	public void setMainFootPanel(MainFootPanel mainFootPanel) {
		this.mainFootPanel = mainFootPanel;
	}
	public MainFootPanel getMainFootPanel() {
		return mainFootPanel;
	}
	
	private MainInfoPanel mainInfoPanel;
	public void setMainInfoPanel(MainInfoPanel mainInfoPanel) {
		this.mainInfoPanel = mainInfoPanel;
	}
	
	private MainMenuBar mainMenuBar = null;
	public void setMainMenuBar(MainMenuBar mainMenuBar) {
		this.mainMenuBar = mainMenuBar;
	}
	public MainMenuBar getMainMenuBar() {
		return mainMenuBar;
	}
	
	private MainToolBar mainToolBar = null;
	public void setMainToolBar(MainToolBar mainToolBar) {
		this.mainToolBar = mainToolBar;
	}
	public MainToolBar getMainToolBar() {
		return mainToolBar;
	}
	
	/**
	 * Holds (-1, -1) until layoutMake has read the configured size, so getFrameSize returns (-1,
	 * -1) before doInit.
	 */
	private Dimension mainFrameSize = new Dimension(-1, -1);
	public Dimension getFrameSize () {
		return mainFrameSize;
	}
	
	
	private String frameTitleText = "ABC";
	private JPanel currentMainPanel;
	
	/**
	 * Any exception while building is printed and logged through env's error log rather than
	 * rethrown, so the frame may still appear partly built.
	 */
	public void layoutMake() {
		try  {
			
			// Get the frame title
			frameTitleText = env.getUIEnv().parseConfigLanguageString ("weldelor.server.ui.main.MainFrame", "FrameTitle");
			
			// Get the frame size
			mainFrameSize = env.getUIEnv().parseConfigUISize ("weldelor.server.ui.main.MainFrame", "FrameSize", true);
			this.setSize(mainFrameSize);
			
			this.setResizable (true);
			this.addFocusListener(this);
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
			this.addWindowListener(this);
			
			this.setTitle(frameTitleText);
			
			// Intialize the URL tools
			URLTools urlTool = new URLTools();
			
			// Work around for a code base that points at the build output directory
            if (env.getC3FireServerData().getCodeBase().toString().endsWith ("C3Systems/build/classes/")) {
                // Example: with userDir /work/app the code base becomes file:/work/app/, so the
                // icon below resolves to
                // file:/work/app/../Client/Files/Root/Image/C3Icon/C3IconServer16.png.
                try {
                    // The fix
                    env.getC3FireServerData().setCodeBase(new URL("file:" + env.getSystemInfo().userDir + "/"));
                } catch (Exception e) {
                    env.getErrorLog().warning("Error : Unable to fix image url , " +
                            "codeBase ='" 
                            + env.getC3FireServerData().getCodeBase() 
                            + "'\n\r"
                            + "Error :                         , "
                            + "SystemInfo.userDir ='" 
                            + env.getSystemInfo().userDir  
                            + "'");
                }
            }
			
			// The icon path is relative to the code base, climbing one directory up into the
			// client's image tree, which is why the code base correction above must run first.
			this.setIconImage (urlTool.getImage(env.getC3FireServerData().getCodeBase() + "../Client/Files/Root/Image/C3Icon/C3IconServer16.png", this));
			
			if (!env.getUIEnv().getUseLookAndFeel()) {
				this.getContentPane().setBackground (env.getUIEnv().globalColorBackground);
			}
			
			this.getContentPane().setLayout(new BorderLayout());
			
			this.getContentPane().add(mainToolBar, BorderLayout.NORTH);
			
			this.getContentPane().add(mainFootPanel, BorderLayout.SOUTH);
			
			this.setVisible (true);
			this.repaint();
		}
		catch (Exception e) {
			e.printStackTrace();
			env.getErrorLog().warning("Error : " + e.toString());
		}
	}
	
	/**
	 * Removes the panel this method added last before adding the new one to CENTER; invalidate
	 * then validate re-lays out the content pane so the swap shows without a resize.
	 */
	public void setMainPanel(JPanel newMainPanel) {
		// First remove the old panel
		if (currentMainPanel != null) {
			this.getContentPane().remove(currentMainPanel);
		}
		// Now add the new panel
		this.currentMainPanel = newMainPanel;
		this.getContentPane().add(newMainPanel, BorderLayout.CENTER);
		this.invalidate();
		this.validate();
		// Paint
		this.repaint();
	}
	
	
	public void close() {
		this.setVisible(false);
	}
	
	/**
	 * Run from the Window Update menu item; ends by flushing pending drawing to the native screen.
	 */
	public void updateLayout() {
		this.validate();
		this.invalidate();
		syncNativeScreen();
	}
	
	public void syncNativeScreen() {
		getToolkit().sync(); // Sync with native graphics
	}
	
	/**
	 * Menu items are matched by their current label text, so if two items shared a label the first
	 * matching branch would win.
	 */
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		String description = null;
		
		// Determine which menu item was selected
		
		if (cmd.equals(mainMenuBar.menuFileExit.getText())) {
			close();
		}
		else if (cmd.equals(mainMenuBar.menuEditSelectAll.getText())) {
			// Queued with invokeLater so the select-all runs on the event dispatch thread after
			// the menu event has been fully handled.
			SwingUtilities.invokeLater (doSelectAll);

		}
		else if (cmd.equals(mainMenuBar.menuToolsDatabase.getText())) {

		}
		
		else if (cmd.equals(mainMenuBar.menuWindowUpdate.getText())) {
			updateLayout();
		}
	}
	
	
	
	// This inner class select all text
	Runnable doSelectAll = new Runnable() {
		
		public void run() {
			try {
				// Get the current focus owner
				java.awt.Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				// If the focus owner is not a text component the cast throws, and if there is no
				// focus owner selectAll throws; either way the stack trace is printed and nothing
				// is selected.
				JTextComponent textComponent = (JTextComponent)comp;
				textComponent.selectAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	
	
	public void focusGained(FocusEvent e) {}
	public void focusLost(FocusEvent e) {}
	
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) { }
	
	
	
	public void windowOpened(WindowEvent e) {}
	/**
	 * Hands shutdown to mainFrameMgr; any exception, including the one raised when setMainFrameMgr
	 * was never called, is ignored.
	 */
	public void windowClosing(WindowEvent e) {
		try {
			// Call the mainFrameMgr.exit();
			this.mainFrameMgr.exit();
			
		} catch (Exception ex) {}
	}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

    private JPanel activePanel;
    /**
     * Tracks its own previous panel in activePanel, separate from setMainPanel's currentMainPanel,
     * so only a panel added through this method is removed here; it validates the content pane
     * without repainting.
     */
    public void setActivePanel(JPanel panel) {
        // First remove the old panel
        if (activePanel != null) {
            this.getContentPane().remove(activePanel);
        }
        // Now add the new panel
        this.getContentPane().add(panel, BorderLayout.CENTER);
        this.getContentPane().validate();
        
        activePanel = panel;
    }
}
