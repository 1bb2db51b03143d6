/*
 * Swing panel that lists the select panels of map layers from a MapLayerStorage passed in
 * directly. It shows only layers whose visible on/off group flag is set. setMapLayerStorage and
 * systemObjects_SetEnv must be called before doInit, because layoutMake walks the storage and
 * reads UI settings. doInit also hides every layer before the list is built. updateMapLayerList
 * needs doInit first, because the list and scroll pane are created there.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class MapLayerStorageControlSelectPanel extends JPanel
{
	/**
	 * Static, so one value is shared by every instance.
	 */
	public static String idName = "MapLagerProperties";
	
	// system objects // 
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	
	// system objects functions // 
	public void systemObjects_SetEnv( Environment givenSystemObjects_Env )
	{
		systemObjects_Env = givenSystemObjects_Env;
	}
	
	public void systemObjects_SetManagers( Managers givenSystemObjects_Mgrs )
	{
		systemObjects_Mgrs = givenSystemObjects_Mgrs;
	}
	
	// givens // 
	private MapLayerStorage mapLayerStorage;
	
	// given functions // 
	public void setMapLayerStorage( MapLayerStorage givenMapLayerStorage )
	{
		// Read by layoutMake and updateMapLayerList; a null here makes layoutMake's catch swallow
		// the failure and leaves the panel empty.
		mapLayerStorage = givenMapLayerStorage;
	}
	
	// user interface colors - decode strings // 
	private String colorMainBackgroundSt = "#D0D0D0";	
	private String colorMainForegroundSt = "#000000";
	private String colorMainBorderSt = "#505050";	
	private String colorMainBorderTextSt = "#505050";

	// class init // 
  public void doInit()
  {
	  // Builds the components; unlike the storage control panel, no config is parsed first.
	  layoutMake(); 
  }
  
  public void close()
  {
  	
  }
  
	// class finalize // 
	protected void finalize()
	{
		disposeObject();
	}
	
	// class dispose // 
	public void dispose()
	{    
		disposeObject();
	}
	
	private void disposeObject()
	{
		// Only nulls the label; components added to the panel stay in place.
		layoutDelete();
	}
	
	// utils // 
	public void syncNativeScreen()
	{
		
	}
	
	// ui strings // 
	private String panelLabelSt = "View Select";
	/**
	 * Hashtable.get returns null for a missing key, which leaves the label null. A null table or a
	 * value that is not a String throws, and the catch only prints a message.
	 */
	private void setPanelLabelSt( Hashtable configUIHT )
	{
		try
		{
			panelLabelSt = (String) ( configUIHT.get( "weldelor.client.ui.map.ui.MapContainerControlSelectPanel-BorderTitle" ) );
		} catch ( Exception e ) {
			System.out.println( "Error : MapLayerControlSelectPanel.setPanelLabelSt Unable to get variable 'weldelor.client.ui.map.ui.MapContainerControlSelectPanel-BorderTitle' in user interface config file." );
		}		
	}

	// components - object list // 
	public int maxMapLayerNameLabelWidth = 0;
	
	/**
	 * Running maximum that is never reset here; updateMapLayerList does not call it, so it changes
	 * only if other code calls it.
	 */
	private void updateMaxMapLayerNameLabelWidth( int givenWidth )
	{
		maxMapLayerNameLabelWidth = Math.max( maxMapLayerNameLabelWidth, givenWidth );
	}
	
	private JPanel mapLayerList;
	private JScrollPane mapLayerListScrollPane;
	
	private void createMapLayerList()
	{
  	mapLayerList = new JPanel(); 
  	mapLayerList.setLayout( new javax.swing.BoxLayout( mapLayerList, javax.swing.BoxLayout.Y_AXIS ) );
  	mapLayerList.setVisible( true );
  	if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
  	{
	  	mapLayerList.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
	  	mapLayerList.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
	  	mapLayerList.setFont( systemObjects_Env.getUIEnv().globalFont );
  	}
	}
	
	/**
	 * Rebuilds from empty in reverse storage order and skips layers whose visible on/off group
	 * flag is false. For example, [A on, B off, C on] lists C, then A.
	 */
	public void updateMapLayerList()
	{
		mapLayerList.removeAll();
		
		for ( int i = mapLayerStorage.size() - 1; i > -1; i-- ) 
		{
			MapLayer tempMapLayer = (MapLayer) mapLayerStorage.elementAt( i );
			if ( tempMapLayer.getVisibleOnOffGroup() )
			{
				mapLayerList.add( tempMapLayer.getMapLayerControlSelectPanel() );
			}
		}
		
		// Relayout runs on every call, even when the storage is empty.
		mapLayerList.validate();
		mapLayerList.invalidate();

		mapLayerListScrollPane.validate();
		mapLayerListScrollPane.invalidate();
	}
	
	private void createMapLayerListScrollPane( JPanel mapLayerList )
	{		
		mapLayerListScrollPane = new JScrollPane( mapLayerList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		mapLayerListScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
  	{
	  	mapLayerListScrollPane.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
	  	mapLayerListScrollPane.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
	  	mapLayerListScrollPane.setFont( systemObjects_Env.getUIEnv().globalFont );
  	}

		mapLayerListScrollPane.setVisible( true );
	}
	
	// components // 
  JCheckBox decisionSupportVisibleCheckBox;
  JCheckBox matrixVisibleCheckBox;
  
  // creator //
  public MapLayerStorageControlSelectPanel() 
  {
  }
  
  // layout // 
  public void layoutMake()
  {
  	// Exceptions are reduced to one printed line, so a failure part way through leaves some layers
  	// hidden and no list shown.
  	try 
        {
			// deactive all mapviews // 
			for ( int i = mapLayerStorage.size() - 1; i > -1; i-- ) 
			{
				MapLayer tempMapLayer = (MapLayer) mapLayerStorage.elementAt( i );
				// Every layer is hidden before the list is built, so all layers start hidden
				// whatever state they were in before.
				tempMapLayer.setVisible( false );
			}	
			
			// create map layer list // 
			createMapLayerList();
			createMapLayerListScrollPane( mapLayerList );
		
			// panel layout // 
			if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
	  	{
		  	setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
		  	setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
		  	setFont( systemObjects_Env.getUIEnv().globalFont );
	  	}
			
			setLayout( new javax.swing.BoxLayout( this, javax.swing.BoxLayout.Y_AXIS ) );
			
			// The scroll pane is the only child, so the list fills the panel.
			add( mapLayerListScrollPane );
			
			setVisible( true );
        }
        catch ( Exception e )
        {
        		System.out.println( "Error : MapLayerControlSelectPanel.layoutMake " + e.toString() );
        }		
  } 

  public void layoutDelete()
  {
  	panelLabelSt = null;
  }
  
	// not implemented // 
	// body draw // 
	public void paintComponent( Graphics g )
	{
	}
}
