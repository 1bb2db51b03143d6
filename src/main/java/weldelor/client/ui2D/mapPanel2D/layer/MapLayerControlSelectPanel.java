/*
 * A single-row Swing control for one map layer: a radio button labelled with the layer's long
 * name, and an "Edit" button that opens a LevelSelectorFrame on the layer's level data. All
 * setters must run before doInit, because layoutMake reads the environment and the layer, and the
 * listeners later use the manager and Managers. Selecting the radio button asks MapPanel2DMgr to
 * make this layer the shown one of its on/off group, and every selection change triggers a layer
 * redraw. While a selector frame is open, the Edit button stays disabled, and it is enabled again
 * when that frame's window is closed.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.dyrk.LevelSelectorFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MapLayerControlSelectPanel extends JPanel implements ItemListener,
		ActionListener{
	//ProjectData
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private MapPanel2DMgr mapPanel2DMgr;
	//Globals
	private Hashtable configUIHT;
	//class
	private MapLayer mapLayer;
	//Gui
	public JRadioButton visibleRadioButton;
	/**
	 * Works in percent (0 to 100); its change listener converts the value to the layer's 0.0 to
	 * 1.0 transparency.
	 */
	private JSpinner transparanceSpinner;
	private SpinnerModel transparanceSpinnerModel;
	private SpinnerModel moverSpinnerModel;

	//Methoden:
	//Init block
	public void systemObjects_SetEnv(Environment systemObjects_Env){
		this.systemObjects_Env = systemObjects_Env;
	}

	public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}

	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
		this.mapPanel2DMgr = mapPanel2DMgr;
	}

	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	public void setMapLayer(MapLayer mapLayer){
		this.mapLayer = mapLayer;
	}

	public MapLayer getMapLayer(){
		return mapLayer;
	}

	public void doInit(){
		layoutMake();
	}

	public void close(){
		
	}
	
	protected void finalize(){
		disposeObject();
	}
	
	public void dispose(){
		disposeObject();
	}
	
	private void disposeObject(){
		layoutDelete();
		mapPanel2DMgr = null;
	}

	public void syncNativeScreen(){
	}

	/**
	 * Used as the spinner's fixed height, paired with a fixed width of 50.
	 */
	private int height = 0;

	private LevelSelectorFrame levelSelectorFrame;

	private JButton openLevelSelectorFrameButton;

	public void layoutMake(){
		// Global colours and font are applied only when the look-and-feel is off; otherwise the
		// platform look decides them.
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			setFont(systemObjects_Env.getUIEnv().globalFont);
		}
		//create objects
		visibleRadioButton = new JRadioButton();
		// The layer ID becomes the component name, while the long name is the visible label.
		visibleRadioButton.setName(mapLayer.getIDName());
		visibleRadioButton.setText(mapLayer.getNameLong());
		visibleRadioButton.setSelected(false);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			visibleRadioButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			visibleRadioButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			visibleRadioButton.setFont(systemObjects_Env.getUIEnv().globalFont);
		}
		// The listener is added after the initial unselected state is set, so that setup fires no
		// callback.
		visibleRadioButton.addItemListener(this);

		// Starts at 100 and steps by 10 within 0 to 100; for example, 70 in the spinner becomes
		// 70/100f = 0.7f in the layer.
		transparanceSpinnerModel = new SpinnerNumberModel(
		          new Integer(100),
		          new Integer(0),
		          new Integer(100),
		          new Integer(10));
		transparanceSpinner = new JSpinner(transparanceSpinnerModel);
		Dimension transparanceSpinnerSize = new Dimension(50, height);
		transparanceSpinner.setPreferredSize(transparanceSpinnerSize);
		transparanceSpinner.setMaximumSize(transparanceSpinnerSize);
		transparanceSpinner.setMinimumSize(transparanceSpinnerSize);
		transparanceSpinner.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				//spinner percent (0-100) to layer transparency (0.0-1.0)
				mapLayer.setTransparanceValue1(((Integer)(transparanceSpinnerModel.getValue())).intValue()/100f);
				// Redraws after the layer value changes, so the new transparency appears at once.
				mapPanel2DMgr.updateLayersGraphic();
			}
		});
		
		openLevelSelectorFrameButton = new JButton();
		openLevelSelectorFrameButton.setText("Edit");
		// actionPerformed matches this command case-insensitively; it is the only command handled.
		openLevelSelectorFrameButton.setActionCommand("OpenLevelSelectorFrame");
		openLevelSelectorFrameButton.addActionListener(this);
		openLevelSelectorFrameButton.setEnabled(true);
				
		// The horizontal glue between the two components pushes the Edit button to the right edge.
		BoxLayout layout = new BoxLayout(this, BoxLayout.X_AXIS);
		this.setLayout(layout);
		this.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		//create elements
		this.add(visibleRadioButton);
		this.add(Box.createHorizontalGlue());
		this.add(openLevelSelectorFrameButton);
		this.setVisible(true);
	}

	/**
	 * Called from disposeObject before the manager reference is dropped; it hides the panel and
	 * removes all child components.
	 */
	public void layoutDelete(){
		this.setVisible(false);
		this.removeAll();
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);
	}

	/**
	 * Set true while a selector frame is open and false again when that frame's window is closing.
	 */
	private boolean levelSelectorFrameVisible = false;
		
	/**
	 * Disables the button before building the frame, so a second click cannot open another one.
	 * The layer ID serves as both the frame's id and its title. UI2DEnv and level data are set
	 * before doInit, which needs them.
	 */
	private void openLevelSelectorFrame(){
		levelSelectorFrameVisible = true;
		openLevelSelectorFrameButton.setEnabled(false);
		levelSelectorFrame = new LevelSelectorFrame(mapLayer.getIDName(),mapLayer.getIDName());
		levelSelectorFrame.setUI2DEnv(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv());
		levelSelectorFrame.setLevelData(mapLayer.getLevelData());
		levelSelectorFrame.addWindowListener(new WindowAdapter() {
			// Disposes the frame itself and re-enables the Edit button, so a new frame can be
			// opened.
			public void windowClosing(WindowEvent e) {
				levelSelectorFrame.dispose();
				levelSelectorFrameVisible = false;
				openLevelSelectorFrameButton.setEnabled(true);
			}
		});
		levelSelectorFrame.doInit();
		levelSelectorFrame.setVisible(true);
	}

	/**
	 * A radio button fires for both selection and deselection. Only SELECTED switches the on/off
	 * group, but both cases redraw the layers.
	 */
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED) {
			mapPanel2DMgr.updateVisibleLayerOnOffGroup(mapLayer.getIDName());
		}
		mapPanel2DMgr.updateLayersGraphic();
		}

	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equalsIgnoreCase("OpenLevelSelectorFrame")){
			openLevelSelectorFrame();
		}
	}
			
	}
