/*
 * Swing panel that shows the control panel of each map layer, taken from the map layer storage
 * held by the managers, in one vertical scrolling list. The three setters must run before doInit,
 * because both config parsing and layout read the environment, managers and session data. doInit
 * reads the label and the "MapLayerControl" layout values from the session config, then builds the
 * list, its scroll pane and the optional titled border. updateMapLayerList only works after
 * doInit, since that is where the list and scroll pane are created. It refills the list and gives
 * every layer's name label the same width.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.w3c.dom.Element;

public class MapLayerStorageControlPanel extends JPanel
{
	// system objects //
	private Environment systemObjects_Env;
	/**
	 * Injected through the setters; parseUIConfig and updateMapLayerList call into it, so it must
	 * be set before doInit.
	 */
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	
	// system objects function //
	public void systemObjects_SetEnv( Environment givenSystemObjects_Env )
	{
		systemObjects_Env = givenSystemObjects_Env;
	}

	public void systemObjects_SetManagers( Managers givenSystemObjects_Mgrs )
	{
		systemObjects_Mgrs = givenSystemObjects_Mgrs;
	}
	
	public void systemObjects_SetSessionData( SessionData givenSystemObjects_SessionData )
	{
		systemObjects_SessionData = givenSystemObjects_SessionData;
	}
	
	// user interface colors - decode strings // 
	private String colorMainBackgroundSt = "#D0D0D0";	
	/**
	 * Parsed into the cached colors by the constructor.
	 */
	private String colorMainForegroundSt = "#000000";
	private String colorMainBorderSt = "#505050";	
	private String colorMainBorderTextSt = "#505050";
	
	// cached ui colors //
	private Color colorMainBackground = new Color( 255, 255, 255 );	
	/**
	 * These starting values are replaced in the constructor, so they are never visible to other
	 * methods.
	 */
	private Color colorMainForeground = new Color( 0, 0, 0 );
	private Color colorMainBorder = new Color( 0, 0, 0 );
	private Color colorMainBorderText = new Color( 0, 0, 0 );

	// constructor // 
	public MapLayerStorageControlPanel() 
	{
		// Color.decode throws NumberFormatException if a string is not a valid number, which would
		// make the constructor fail.
		colorMainBackground = Color.decode( colorMainBackgroundSt );
		colorMainForeground = Color.decode( colorMainForegroundSt );
		colorMainBorder = Color.decode( colorMainBorderSt );
		colorMainBorderText = Color.decode( colorMainBorderTextSt );
	}

	// initiate class // 
  public void doInit()
  {
  	// Must run before layoutMake, which reads panelLabelSt and borderVisible when it builds the
  	// border.
  	parseUIConfig();

		layoutMake();
  }
  
  // close class // 
  public void close()
  {
  	
  }
  
	// finalize class // 
	protected void finalize() throws Throwable
	{
		// Clears the injected references and the label, then passes on to JPanel's finalize.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		super.finalize();
	}
	
	// dispose class // 
	public void dispose()
	{    
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	// createdObjects
	private void disposeAllCreatedObjects()
	{
		// Only nulls the label and the background color; the list and scroll pane stay attached to
		// the panel.
		layoutDelete();
	}

	// givenObjects
	private void disposeAllGivenObjects()
	{
		systemObjects_Env = null;
		systemObjects_Mgrs = null;
		systemObjects_SessionData = null;
	}

	// config parsing // 
	private String panelLabelSt = "";
	/**
	 * Stays at (-1,-1) until parseUIConfig replaces it; the getter returns this same object, so
	 * changes a caller makes to it change the panel's state.
	 */
	private Point panelPos = new Point( -1, -1 );
	public Point getPanelPos()
	{
		return panelPos;
	}
	
	private Dimension panelSize = new Dimension( 0, 0 );
	public Dimension getPanelSize()
	{
		return panelSize;
	}
	
	/**
	 * borderVisible comes from config and decides in layoutMake whether the titled border is
	 * drawn; getPanelBorderVisible reports panelBorderVisible instead.
	 */
	private boolean borderVisible = true;
	private boolean panelBorderVisible = true;
	public boolean getPanelBorderVisible()
	{
		return panelBorderVisible;
	}
	
	private void parseUIConfig()
	{
		// The label text comes from the language config, keyed by this class's full name and
		// "PanelLabel".
		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorageControlPanel", "PanelLabel" );
		
		// The branches are checked in order: a role ID of 0 or more uses the role's own layout
		// even when replay is set. Replay is checked next, and the manager layout is used
		// otherwise.
		if ( systemObjects_SessionData.getRoleIDNr() > -1 ) 
		{
			RoleData tempRoleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr( systemObjects_SessionData.getRoleIDNr() );
	
			// default values // 
			parseUIConfig( tempRoleData.idName, tempRoleData.getUserInterfaceLayoutName(), tempRoleData.getUserInterfaceLayoutConfigElement() );	
		} 
		else if ( systemObjects_SessionData.replay ) 
		{
			parseUIConfig( "ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement() );
		} 
		else 
		{
			parseUIConfig( "ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement() );
		}
	}
	
	/**
	 * Reads every value from the "MapLayerControl" section of the given layout element, passing
	 * true as the last argument to each lookup.
	 */
	private void parseUIConfig( String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement )
	{
		// parse settings from session config // 
		systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean( roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "MapLayerControl", "Visible", true );
		// A missing setting is passed in as true, so the border is shown unless config turns it
		// off.
		borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean( roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "MapLayerControl", "BorderVisible", true );
		panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint( roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "MapLayerControl", "Pos", true );
		panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension( roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "MapLayerControl", "Size", true );
	}

	// utils // 
	public void syncNativeScreen()
	{
		
	}

	// components - objects - object list // 
	public int maxMapLayerNameLabelWidth = 0;
	
	/**
	 * Keeps a running maximum that nothing resets. For example, widths 80, 120, 95 give 120, and a
	 * later refresh whose widest label is 90 still gives 120.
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
  	// Global colors and font are applied only when the look-and-feel is turned off; otherwise the
  	// look-and-feel styles the list.
  	if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
  	{
	  	mapLayerList.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
	  	mapLayerList.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
	  	mapLayerList.setFont( systemObjects_Env.getUIEnv().globalFont );
  	}
	}
	
	public void updateMapLayerList()
	{
		// Clears the list before re-adding, so repeated calls do not add the same layer twice.
		mapLayerList.removeAll();
		
		// Walks the storage from last to first, so the last stored layer appears at the top. For
		// example, storage [A, B, C] is shown as C, B, A.
		for ( int i = systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getMapLayerStorage().size() - 1; i > -1; i-- ) 
		{
			MapLayer tempMapLayer = (MapLayer) systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getMapLayerStorage().elementAt( i );
			
			updateMaxMapLayerNameLabelWidth( tempMapLayer.getMapLayerControlPanel().getMapLayerNameLabelWidth() );
			mapLayerList.add( tempMapLayer.getMapLayerControlPanel() );
		}
		
		// Second pass, run after the maximum is known: every layer gets the widest label width, so
		// the name columns line up.
		for ( int i = 0; i < systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getMapLayerStorage().size(); i++ ) 
		{
			MapLayer tempMapLayer = (MapLayer) systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getMapLayerStorage().elementAt( i );
			tempMapLayer.getMapLayerControlPanel().setMapLayerNameLabelWidth( maxMapLayerNameLabelWidth );
		}

		// Relayout is skipped when the storage is empty.
		if ( systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getMapLayerStorage().size() > 0 )
		{
			mapLayerList.validate();
			mapLayerList.invalidate();

			mapLayerListScrollPane.validate();
			mapLayerListScrollPane.invalidate();			
		}
	}
	
	private void createMapLayerListScrollPane( JPanel mapLayerList )
	{
		mapLayerListScrollPane = new JScrollPane( mapLayerList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Preferred size of 150x150, so the BoxLayout parent gives the list this area and scroll
		// bars appear when there are more rows.
		mapLayerListScrollPane.setPreferredSize( new Dimension( 150, 150 ) );
		mapLayerListScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
  	{
	  	mapLayerListScrollPane.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
	  	mapLayerListScrollPane.setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
	  	mapLayerListScrollPane.setFont( systemObjects_Env.getUIEnv().globalFont );
  	}
		mapLayerListScrollPane.setVisible( true );
	}

  // layout // 
  public void layoutMake()
  {
  	// Any exception is printed and swallowed, so the panel can be left partly built without the
  	// caller knowing.
  	try 
        {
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
				
			if ( borderVisible )
			{
				// Pads the label with a space on each side inside the titled border and adds a
				// 4-pixel empty margin within it.
				setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( " " + panelLabelSt + " " ), BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) ) );
			}
		
			add( mapLayerListScrollPane );
				
			setVisible( true );
        }
        catch ( Exception e )
        {
        		e.printStackTrace();
        		System.out.println( "Error : MapLayerControlPanel.layoutMake " + e.toString() );
        }		
  } 

  public void layoutDelete()
  {
  	colorMainBackground = null;
  	panelLabelSt = null;
  }
  
	// body draw // 
	// not implemented // 
	public void paintComponent( Graphics g )
	{
	}
}
