/*
 * Builds one row of Swing controls for a single MapLayer: a visibility checkbox, a small spinner
 * used as up/down buttons, the layer's name and a transparency spinner in percent. The
 * environment, mapPanel2DMgr and the layer must be set before doInit, because layoutMake reads UI
 * settings and the layer name, and the listeners call the manager. Each control writes into the
 * MapLayer or reorders layers through the manager and then calls updateLayersGraphic to redraw.
 * dispose hides the row and removes its components.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MapLayerControlPanel extends JPanel implements ItemListener {
	
	//system objects	
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private MapPanel2DMgr mapPanel2DMgr;
    private Hashtable configUIHT;
	public void systemObjects_SetEnv(Environment systemObjects_Env) {this.systemObjects_Env = systemObjects_Env;}
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {this.systemObjects_Mgrs = systemObjects_Mgrs;}
	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {this.mapPanel2DMgr = mapPanel2DMgr;}
    public void setConfigUIHT(Hashtable configUIHT) {this.configUIHT = configUIHT;}
    
	private MapLayer mapLayer;
	public void setMapLayer(MapLayer mapLayer) 	{this.mapLayer = mapLayer;	}
	public MapLayer getMapLayer() {return mapLayer;}
	
	//local components
	private JLabel mapLayerNameLabel;
	/**
	 * Public because MapLayer.setVisible reads and sets it to keep the box matching the layer.
	 */
	public JCheckBox visibleCheckBox;
	private JSpinner transparanceSpinner;
	private SpinnerModel transparanceSpinnerModel;
	private JSpinner moverSpinner;
	private SpinnerModel moverSpinnerModel;
	
	public void doInit() {
		//build local component
		layoutMake();
	}

	public void close() {
		
		
	}    
    
	protected void finalize() {
		disposeObject();
	}		
	
	public void dispose() {
		disposeObject();
	}
	
	private void disposeObject() {
		
		this.layoutDelete();
		this.mapPanel2DMgr = null;
	}	
	
	public void syncNativeScreen() {
		
	}
	
	public int getMapLayerNameLabelWidth() {
		return this.mapLayerNameLabel.getPreferredSize().width;
	}
	
	/**
	 * Fixing preferred, minimum and maximum to the same width keeps BoxLayout from stretching or
	 * shrinking the label; the label exists only after layoutMake.
	 */
	public void setMapLayerNameLabelWidth(int width) {
		Dimension size = new Dimension(width, this.mapLayerNameLabel.getPreferredSize().height);
		this.mapLayerNameLabel.setPreferredSize(size);
		this.mapLayerNameLabel.setMaximumSize(size);
		this.mapLayerNameLabel.setMinimumSize(size);
	}
	
	private int height=0;
	
	public void layoutMake() {
		
		 // Global colours and font are applied only when the look and feel is turned off.
		 if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			 setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);
		 	 setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
		 		
		 	 setFont(this.systemObjects_Env.getUIEnv().globalFont);
		}
		
		this.visibleCheckBox = new JCheckBox();
		this.visibleCheckBox.setSelected(true);
		if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			 this.visibleCheckBox.setBackground(this.systemObjects_Env.getUIEnv().globalColorBackground);		
			 this.visibleCheckBox.setForeground(this.systemObjects_Env.getUIEnv().globalColorForeground);
			 this.visibleCheckBox.setFont(this.systemObjects_Env.getUIEnv().globalFont);
		}	
		this.visibleCheckBox.addItemListener(this);
		
		this.mapLayerNameLabel = new JLabel();
		this.mapLayerNameLabel.setText(this.mapLayer.getNameLong());		
		
		// One row height for both spinners, a quarter taller than the label: a 16-pixel label
		// gives 20.
		height=(int)(this.mapLayerNameLabel.getPreferredSize().height*1.25);
		
		
		// Value 1 is the resting state; an arrow press moves it to 0 or 2, which the listener
		// turns into one move down or up, and the listener then resets it to 1.
		this.moverSpinnerModel =  new SpinnerNumberModel(
				new Integer(1), //initial value
				new Integer(0), //min
				new Integer(2), //max
				new Integer(1)  //step
		);
		this.moverSpinner = new JSpinner(this.moverSpinnerModel);
		Dimension moverSpinnerSize = new Dimension(20,height); 
		this.moverSpinner.setPreferredSize(moverSpinnerSize);
		this.moverSpinner.setMaximumSize(moverSpinnerSize);
		this.moverSpinner.setMinimumSize(moverSpinnerSize);
		this.moverSpinner.addChangeListener(
			new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (((Integer)moverSpinnerModel.getValue()).intValue()==0) {
						mapPanel2DMgr.moveMapLayerDown(mapLayer.getIDName());
						mapPanel2DMgr.updateLayersGraphic();
						// Resetting to 1 fires stateChanged again, but with value 1 neither branch
						// runs, so there is no loop.
						moverSpinnerModel.setValue(new Integer(1));
						// The storage panel's list is rebuilt after the manager has changed the
						// layer order, so it shows the new order.
						mapPanel2DMgr.getBasePanelsMgr().getMapLayerStorageControlPanel().updateMapLayerList();
					} else if (((Integer)moverSpinnerModel.getValue()).intValue()==2) {
						mapPanel2DMgr.moveMapLayerUp(mapLayer.getIDName());
						mapPanel2DMgr.updateLayersGraphic();
						moverSpinnerModel.setValue(new Integer(1));
						mapPanel2DMgr.getBasePanelsMgr().getMapLayerStorageControlPanel().updateMapLayerList();
					}
				}
			}
		);
		
		
		// Opacity in percent from 0 to 100 in steps of 10; 100 means fully opaque.
		this.transparanceSpinnerModel =  new SpinnerNumberModel(
				new Integer(100), //initial value
				new Integer(0), //min
				new Integer(100), //max
				new Integer(10)  //step
		);
		this.transparanceSpinner = new JSpinner(this.transparanceSpinnerModel);
		Dimension transparanceSpinnerSize = new Dimension(50,height); 
		this.transparanceSpinner.setPreferredSize(transparanceSpinnerSize);
		this.transparanceSpinner.setMaximumSize(transparanceSpinnerSize);
		this.transparanceSpinner.setMinimumSize(transparanceSpinnerSize);		
		this.transparanceSpinner.addChangeListener(
			new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Example: 70 becomes 0.7f in the layer, followed by a redraw.
					mapLayer.setTransparanceValue1((((Integer)transparanceSpinnerModel.getValue()).intValue())/(100f));
					mapPanel2DMgr.updateLayersGraphic();
				}
			}
		);		
		
		//overall panel
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
	
		add(this.visibleCheckBox);
		add(this.moverSpinner);
		add(Box.createRigidArea(new Dimension(10,0)));
		add(this.mapLayerNameLabel);
		add(Box.createRigidArea(new Dimension(10,0)));
		add(this.transparanceSpinner);
		this.setVisible(true);		
	}
	
	/**
	 * Components are removed, but the fields still refer to them, so layoutMake has to run again
	 * before the label-width methods are used.
	 */
	public void layoutDelete() {
		this.setVisible(false);
		this.removeAll();
	}
	
	   public void paintComponent(Graphics g) {
		    
		    super.paintComponent(g);
	   }

	   /**
	    * A checkbox change sets the layer's visibility; setVisible then finds the checkbox already
	    * matching and does not fire it again.
	    */
	   public void itemStateChanged(ItemEvent e) {
	        if (e.getStateChange() == ItemEvent.SELECTED) { 
	            //visible
	        	this.mapLayer.setVisible(true);
	        } else {
	            //not visible
	        	this.mapLayer.setVisible(false);
	        }	        
	        //update graphic for all layers
	        this.mapPanel2DMgr.updateLayersGraphic();
	   }

}
