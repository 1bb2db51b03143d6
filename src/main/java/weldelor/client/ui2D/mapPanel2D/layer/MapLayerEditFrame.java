/*
 * A resizable window that shows a MapLayerStorageControlPanel inside a scroll pane. The
 * constructor sizes and titles the frame and registers the frame as its own window, focus and
 * state listener; every one of those callbacks is empty. The environment, UI2DEnv and panel must
 * be set before doInit, which loads the frame icon and builds the content pane around the panel.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MapLayerEditFrame extends JFrame implements ActionListener, WindowListener,
WindowFocusListener, WindowStateListener {
	//ProjectData
	private int frameSizeX = 290;
	private int frameSizeY = 300;
	private Environment systemObjects_Env;
	private UI2DEnv ui2DEnv;
	private MapLayerStorageControlPanel mapLayerStorageControlPanel;
	//Globals
	private String idName;
	//Objects/Toolkits
	private Image frameIconImage;
	//Gui
	private JScrollPane mapLayerListScrollPane;

	//Methoden:
	//Init block
	public void systemObjects_SetEnv(Environment systemObjects_Env){
		this.systemObjects_Env = systemObjects_Env;
	}

	public void setUI2DEnv(UI2DEnv ui2DEnv){
		this.ui2DEnv = ui2DEnv;
	}

	public void setMapLayerStorageControlPanel(MapLayerStorageControlPanel mapLayerStorageControlPanel){
		this.mapLayerStorageControlPanel = mapLayerStorageControlPanel;	
	}
	
	/**
	 * The tittel parameter becomes the window title; idName is only stored.
	 */
	public MapLayerEditFrame(String idName, String tittel){
		this.idName = idName;
		this.setSize(frameSizeX, frameSizeY);
		this.setResizable(true);
		this.setTitle(tittel);
		this.addWindowListener(this);
		this.addWindowFocusListener(this);
		this.addWindowStateListener(this);
	}

	public void doInit(){
		LayoutMake();
	}

	private void LayoutMake(){
		// The icon path is resolved against the client files directory. Any exception while
		// loading is swallowed, so the frame still opens without an icon. The image is registered
		// with a MediaTracker under id 0 but is not waited on.
		try{
			String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath (systemObjects_Env.getClientData().getClientFilesPath(),
			"Image/C3Icon/C3IconManager16.png",	null);
			MediaTracker mediaTracker = new MediaTracker (new Button());
			frameIconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
			mediaTracker.addImage(frameIconImage, 0);
			this.setIconImage(frameIconImage);
		}catch(Exception e){
			
		}
		// The cast relies on a JFrame's default content pane being a JPanel.
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setPreferredSize (new Dimension (frameSizeX, frameSizeY));
		contentPane.setLayout(null);

		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			contentPane.setBackground(ui2DEnv.colorMainBackground);
		}
        // This vertical BoxLayout replaces the null layout set above, so the scroll pane is
        // stacked from the top.
        BoxLayout layout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
        contentPane.setLayout(layout);

		createMapLayerListScrollPane(mapLayerStorageControlPanel);
        contentPane.add(mapLayerListScrollPane);
		contentPane.setVisible (true);
	}

	/**
	 * Wraps the given panel. Scrollbars appear only when the panel outgrows the viewport, and left
	 * alignment keeps it flush in the vertical BoxLayout.
	 */
	private void createMapLayerListScrollPane(JPanel mapLayerList){
		//Create the scroll pane around the map layer list
		mapLayerListScrollPane = new JScrollPane(mapLayerList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		mapLayerListScrollPane.setAlignmentX(LEFT_ALIGNMENT);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			mapLayerListScrollPane.setBackground(ui2DEnv.colorMainBackground);
		}
		mapLayerListScrollPane.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowGainedFocus(WindowEvent e) {
	}

	public void windowLostFocus(WindowEvent e) {
	}

	public void windowStateChanged(WindowEvent e) {
	}
}
