/*
 * Builds one horizontal control row for a single map layer: a visibility check box, a three-value
 * spinner that moves the layer down or up in its container's order, the layer name, and a
 * transparency spinner. The environment, layer and container come in through setters. doInit must
 * follow at least systemObjects_SetEnv and setMapLayer, because layoutMake reads both. The
 * listeners dereference the container, so it must be set before the user touches the row. Each
 * control change writes to the MapLayer or MapContainer, then repaints by blitting background to
 * workplace and workplace to screen.
 */
package weldelor.client.ui.map.ui;

import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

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

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment in_env) {
        this.systemObjects_Env = in_env;
    }

    public void systemObjects_SetManagers(Managers in_mgrs) {
        this.systemObjects_Mgrs = in_mgrs;
    }

    public void systemObjects_SetSessionData(SessionData in_sessionData) {
        this.systemObjects_SessionData = in_sessionData;
    }

    private MapLayer mapLayer;
    private MapContainer mapContainer;
    
    private JLabel mapLayerNameLabel;
    private JCheckBox visibleCheckBox;
    private JSpinner transparanceSpinner;
    private SpinnerModel transparanceSpinnerModel;
    private JSpinner moverSpinner;
    private SpinnerModel moverSpinnerModel;
    


    public void setMapLayer(MapLayer mapLayer) {
        this.mapLayer = mapLayer;
    }

    public MapLayer getMapLayer() {
        return this.mapLayer;
    }

    public MapContainer getMapContainer() {
        return this.mapContainer;
    }

    public void setMapContainer(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public void doInit() {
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

    /**
     * Hides the row and removes all child widgets, then drops the container reference; finalize
     * and dispose both route here.
     */
    private void disposeObject() {
        layoutDelete();
        mapContainer = null;
    }

    public void syncNativeScreen() {
        getToolkit().sync();
    }




    /**
     * Valid only after layoutMake has created the label; before that the label field is null.
     */
    public int getMapLayerNameLabelWidth() {
    	return mapLayerNameLabel.getPreferredSize().width;
    }
    
    /**
     * Pins the label to the given width while keeping its own preferred height, setting preferred,
     * maximum and minimum alike so BoxLayout neither stretches nor shrinks it.
     */
    public void setMapLayerNameLabelWidth(int width) {
    	Dimension size = new Dimension(width, mapLayerNameLabel.getPreferredSize().height);
        mapLayerNameLabel.setPreferredSize(size);
        mapLayerNameLabel.setMaximumSize(size);
        mapLayerNameLabel.setMinimumSize(size);
    }
    
    /**
     * Row height shared by both spinners, derived in layoutMake from the label's preferred height.
     */
    private int height = 0;
    
    public void layoutMake() {
    	visibleCheckBox = new JCheckBox();
    	visibleCheckBox.setSelected(true);
    	
    	// The check box is coloured by hand only when no look and feel is in use.
    	if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
    		visibleCheckBox.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
    	
    	visibleCheckBox.addItemListener( this );
    	
        mapLayerNameLabel = new JLabel();
        mapLayerNameLabel.setText( mapLayer.getName() );
        // Spinners are 1.25 times the label's preferred height, truncated: a 16 px label gives 20.
        height = (int) ( mapLayerNameLabel.getPreferredSize().height*1.25 );
        
        
        // Values run from 0 to 2 and start at 1: stepping down to 0 or up to 2 triggers a move,
        // and the handler then resets to 1 so the next click moves again.
        moverSpinnerModel = new SpinnerNumberModel(new Integer(1), new Integer(0), new Integer(2), new Integer(1));
        moverSpinner = new JSpinner( moverSpinnerModel );
        Dimension moverSpinnerSize = new Dimension(20, height);
        moverSpinner.setPreferredSize( moverSpinnerSize );
        moverSpinner.setMaximumSize( moverSpinnerSize );
        moverSpinner.setMinimumSize( moverSpinnerSize );
        moverSpinner.addChangeListener(
	        new ChangeListener() {
	            public void stateChanged(ChangeEvent e) {
	            	if( ((Integer) moverSpinnerModel.getValue()).intValue() == 0 ) {
	            		mapContainer.moveMapLayerDown( mapLayer.getName() );
	                    mapContainer.blitBackgroundToWorkplace();
	            		mapContainer.blitWorkplaceToScreen();
	                    // Resetting to 1 fires this listener once more, but 1 matches neither
	                    // branch, so nothing repeats.
	                    moverSpinnerModel.setValue( new Integer(1) );
	                    // The container control panel's layer list is rebuilt so it shows the new
	                    // order.
	                    mapContainer.getMapContainerControlPanel().updateMapLayerList();
	            	}
	            	else if( ((Integer) moverSpinnerModel.getValue()).intValue() == 2 ) {
	            		mapContainer.moveMapLayerUp( mapLayer.getName() );
	                    mapContainer.blitBackgroundToWorkplace();
	                    mapContainer.blitWorkplaceToScreen();
	                    moverSpinnerModel.setValue( new Integer(1) );
	                    mapContainer.getMapContainerControlPanel().updateMapLayerList();
	            	}
	            }
	        }
        );
        
        
        // Percent from 0 to 100 in steps of 10; the handler divides by 100, so 70 is stored on the
        // layer as transparanceValue 0.7f.
        transparanceSpinnerModel = new SpinnerNumberModel(new Integer(100), new Integer(0), new Integer(100), new Integer(10));
        transparanceSpinner = new JSpinner( transparanceSpinnerModel );
        Dimension transparanceSpinnerSize = new Dimension(50, height);
        transparanceSpinner.setPreferredSize( transparanceSpinnerSize );
        transparanceSpinner.setMaximumSize( transparanceSpinnerSize );
        transparanceSpinner.setMinimumSize( transparanceSpinnerSize );
        transparanceSpinner.addChangeListener(
	        new ChangeListener() {
	            public void stateChanged(ChangeEvent e) {
	            	mapLayer.transparanceValue = ((Integer) transparanceSpinnerModel.getValue()).intValue() / 100.0f;
	        		mapContainer.blitBackgroundToWorkplace();
	        		mapContainer.blitWorkplaceToScreen();
	            }
	        }
        );
        
        // Left to right: check box, mover, 10 px gap, name, 10 px gap, transparency.
        setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
        setBorder( BorderFactory.createEmptyBorder(2, 2, 2, 2) );
        
        add( visibleCheckBox );
        add( moverSpinner );
        add( Box.createRigidArea( new Dimension(10,0) ) );
        add( mapLayerNameLabel );
        add( Box.createRigidArea( new Dimension(10,0) ) );
        add( transparanceSpinner );
        	
        setVisible( true );
    }


    public void layoutDelete() {
        setVisible( false );
        removeAll();
    }
    
    public void paintComponent(Graphics g){
        super.paintComponent( g );
    }

    /**
     * Any state change other than SELECTED hides the layer; the repaint follows in both cases, so
     * the change only shows after both blits.
     */
    public void itemStateChanged(ItemEvent e) {
    	if( e.getStateChange() == ItemEvent.SELECTED ) {
    		mapLayer.setVisible( true );
    	}
    	else {
    		mapLayer.setVisible( false );
    	}

    	
		mapContainer.blitBackgroundToWorkplace();
		mapContainer.blitWorkplaceToScreen();
    }


}
