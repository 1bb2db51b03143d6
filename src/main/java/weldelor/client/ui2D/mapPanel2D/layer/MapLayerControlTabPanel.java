/*
 * Builds and drives a vertical Swing control panel for a 2D map view. Check boxes show or hide map
 * layers in a shared MapLayerStorage by matching layer ID names. The mode check boxes decide which
 * sections are visible. Buttons are routed through actionPerformed to UI2DMgr, SessionDataMgr,
 * OSMTool or small frames this class opens. Every setter must run before doInit, because
 * layoutMake builds all components from those dependencies in one pass. After that, callers push
 * pointer, time and selection updates, and each update forces an immediate repaint.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.dyrk.PreparednessMoveInfoFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.osm.c3osm.OSMTool;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MapLayerControlTabPanel extends JPanel implements ActionListener
{
  /**
   * Formats the OSM latitude and longitude in setPointerPos with at most eight fraction digits and
   * no trailing zeros, so 57.120000 prints as 57.12.
   */
  DecimalFormat osmPosDecimalFormat = new DecimalFormat("##.########");
  //-----------------------------------------------------------------------------------------------
  private String colorMainBackgroundSt = "#D0D0D0";
  private String colorMainForegroundSt = "#000000";
  private String colorMainBorderSt = "#505050";
  private String colorMainBorderTextSt = "#505050";
  
  
  // Local Environment.
  public  Environment  env;
  /**
   * Gives setSelectedObject the vehicle manager that resolves real and target positions, so it
   * must be set before any vehicle is selected.
   */
  private Managers mgrs;
  
  public  void setEnv(Environment env)        { this.env = env; }
  public  void setManagers(Managers mgrs)  { this.mgrs = mgrs; }
  public  Managers getManagers()  {  return mgrs; }
  

  /**
   * A negative value means no role. layoutMake then shows the default role text; a value of zero
   * or more is looked up in the session's role storage.
   */
  private Integer roleIDNr = new Integer(-1);
  
  private UI2DEnv                   ui2DEnv;
  private UI2DMgr                   ui2DMgr;
  private SessionDataMgr            sessionDataMgr;
  /**
   * Every layer check box scans this store by case-insensitive ID name. It must be set before
   * doInit, because layoutMake first hides each layer in it.
   */
  private MapLayerStorage           mapLayerStorage;
  /**
   * Supplies the existence flags that gate the preparedness views, the grid-to-square and
   * travel-time tables used for goto times, and the loaders for result files.
   */
  private MapPreparedness           mapPreparedness;
  /**
   * layoutMake reads the OSM module flag, session ID, config file name and role names from this.
   * Later methods read the vehicle list and the same module flag.
   */
  private SessionData               sessionData;
  /**
   * Used only when the session's OSM module is on: pointer latitude and longitude, vehicle
   * routing, and building and saving a route path.
   */
  public  OSMTool                   osmTool;

  
  //---------------------------------------------------------------------------
  // Routines setting environment.
  //
  public void setRoleIDNr(Integer roleIDNr)     {  this.roleIDNr = roleIDNr; }
  
  public void setUI2DEnv(UI2DEnv ui2DEnv)                 {  this.ui2DEnv = ui2DEnv;               }
  public UI2DMgr getUI2DMgr()                                {  return ui2DMgr; }
  public void setUI2DMgr(UI2DMgr ui2DMgr)           {  this.ui2DMgr = ui2DMgr; }
  public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {  this.sessionDataMgr = sessionDataMgr; }
  public SessionDataMgr getSessionDataMgr()  {  return sessionDataMgr; }
  public void setMapLayerStorage(MapLayerStorage mapLayerStorage) { this.mapLayerStorage = mapLayerStorage; }  
  public void setMapPreparedness(MapPreparedness mapPreparedness) {  this.mapPreparedness = mapPreparedness;}
  public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
  public SessionData getSessionData() { return sessionData; }
  public void setOSMTool(OSMTool osmTool) { this.osmTool = osmTool;  }
  
  
  //---------------------------------------------------------------------------
  // Routines used for Starting the class.
  //
  public void doInit()                   {  layoutMake();     }
  public void close()                    {                    }
  /**
   * finalize and dispose both end in layoutDelete, which only clears the border label text;
   * components, listeners and references stay in place.
   */
  protected void finalize()              {  disposeObject();  }
  public void dispose()                  {  disposeObject();  }
  private void disposeObject()           {  layoutDelete();   }
  /**
   * Empty hook, called after each forced repaint next to the manager's own syncNativeScreen.
   */
  public  void syncNativeScreen()        {                    }

  
  //---------------------------------------------------------------------------
  // Variables and Routines for the class.
  //
  //-----------------------------------------------------------------------------------------------
  private String panelLabelSt     = "Kartegenskaper";
  /**
   * Replaces the border title text from the UI config table. It must run before layoutMake to
   * affect the border, since the title is read only when the border is built.
   */
  private void setPanelLabelSt(Hashtable configUIHT)
  {
    try
    {
        // Only an exception, such as a null table or a value that is not a String, reaches the
        // catch. A missing key makes Hashtable.get return null, and that null is stored as it is.
        panelLabelSt = (String)configUIHT.get("weldelor.client.ui.map.ui.MapContainerControlSelectPanel-BorderTitle");
    } catch (Exception e) {
        System.out.println("Error : MapLayerControlSelectPanel.setPanelLabelSt Unable to get variable 'weldelor.client.ui.map.ui.MapContainerControlSelectPanel-BorderTitle' in user interface config file.");
    }
  }

  /**
   * Only grows, through updateMaxMapLayerNameLabelWidth, and starts at 0.
   */
  public int maxMapLayerNameLabelWidth = 0;
  
  /**
   * A vertical list of per-layer control panels, rebuilt by updateMapLayerList and shown through
   * mapLayerListScrollPane.
   */
  private JPanel                   mapLayerList;
  private JScrollPane              mapLayerListScrollPane;

  /**
   * Each section panel keeps its layout object in a field, because paintComponent asks that layout
   * for the section's minimum height when it pins the section's size.
   */
  JPanel mapObjectsCheckBoxPanel;
  GridLayout mapObjectsCheckBoxPanelLayout;
  JPanel riskCheckBoxPanel;
  GridLayout riskCheckBoxPanelLayout;
  JPanel beredskapCheckBoxPanel;
  GridLayout beredskapCheckBoxPanelLayout;
  JPanel timeCheckBoxPanel;
  FlowLayout timeCheckBoxPanelLayout;
  JPanel resorcesCheckBoxPanel;
  FlowLayout resorcesCheckBoxPanelLayout;
  JPanel osmPanel;
  GridLayout osmPanelLayout;
  public JButton osmGetRoutButton;
  public JButton osmGetPathStartButton;
  public JButton osmGetPathSaveButton;
  public JButton osmStopButton;

  
  JCheckBox decisonSupportCheckBox;
  JCheckBox sessionManagerCheckBox;
  JCheckBox devModeCheckBox;
  JCheckBox omsModeCheckBox;
  
  JCheckBox decisionSupportVisibleCheckBox;
  JCheckBox serverInteractiveCheckBox;
  JCheckBox selectedFreeCheckBox;
  JCheckBox matrixVisibleCheckBox;
  JCheckBox stationVisibleCheckBox;
  JCheckBox assignmentVisibleCheckBox;
  JCheckBox vehicleVisibleCheckBox;
  /**
   * Public selection views: current state, resource moves and proposal moves. They are kept
   * mutually exclusive, and the beredskap, time and resource boxes accept a selection only while
   * at least one of them is ticked.
   */
  public JCheckBox preperdnessVisibleCurrentStateCheckBox;
  public JCheckBox preperdnessVisibleResourcesMovesCheckBox;
  public JCheckBox preperdnessVisiblePreperdnessMovesCheckBox;

  JPanel commitBoxPanel;
  FlowLayout commitBoxPanelLayout;
  JPanel preperdnessMovesPanel;
  FlowLayout preperdnessMovesPanelLayout;
  JPanel decisionSupportPanel;
  FlowLayout decisionSupportPanelLayout;
  JPanel devButtonsPanel;
  GridLayout devButtonsPanelLayout;
  JPanel moveTimeInfoPanel;
  GridLayout moveTimeInfoPanelLayout;

  public JLabel selectedLabel;
  public JLabel selectedGotoTimeLabel;
  public JLabel pekareLabel;
  public JLabel timeGameLabel;
  public JLabel timeRealLabel;
  public JLabel sessionNrLabel;
  public JLabel sessionFileLabel;
  public JLabel roleLabel;
  public JLabel timeGotoFirstResponceLabel;
  public JLabel timeGotoFirstResponceVehicleNameLabel;
  public JLabel timeGotoAllLabel;
  public JLabel timeGotoAllVehicleNameLabel;
  
  
  JLabel timeGotoSelectedVehicleNameLabel;
  
  public JButton saveStateButton;
  public JButton loadStateButton;
  public JButton saveImageButton;
  public JButton saveAnnaRealButton;
  public JButton loadOldAnnaButton;

  /**
   * Enabled or disabled along with the other proposal buttons by setOutputMovesExists.
   */
  public JButton saveAnnaProposalForPreperdnessCalculationButton;

  public JButton makeProposalMovesButton;
  public JButton proposalClearAllButton;
  public JButton proposalClearSelectedButton;
  
  //-----------------------------------------------------------------------------------------------
  private void updateMaxMapLayerNameLabelWidth(int width) { maxMapLayerNameLabelWidth = Math.max(maxMapLayerNameLabelWidth, width); }
  
  private void createMapLayerList()
  {
    // Must run before createMapLayerListScrollPane, which takes this new panel as its view.
    mapLayerList = new JPanel();
    mapLayerList.setLayout( new BoxLayout( mapLayerList, BoxLayout.Y_AXIS ));
    mapLayerList.setVisible(true);
    mapLayerList.setBackground(ui2DEnv.colorMainBackground);
  }
  

  //-----------------------------------------------------------------------------------------------
  public void updateMapLayerList()
  {
    // Rebuilds from scratch, so repeated calls never list a layer twice.
    mapLayerList.removeAll();
    // Walks the storage backwards, so the last stored layer comes out on top: storage order A, B,
    // C is listed C, B, A. Layers whose on-off group flag is false are left out entirely.
    for(int i = mapLayerStorage.size()-1; i > -1; i--)
    {
      MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
      
      if( mapLayer.getVisibleOnOffGroup() )
      {
        mapLayerList.add(mapLayer.getMapLayerControlSelectPanel());
      }
    }
    // Validates, then marks the panel and its scroll pane invalid, so the next layout pass
    // recomputes their sizes for the changed child count.
    mapLayerList.validate();
    mapLayerList.invalidate();
    
    mapLayerListScrollPane.validate();
    mapLayerListScrollPane.invalidate();
  }

  
  //-----------------------------------------------------------------------------------------------
  private void createMapLayerListScrollPane(JPanel mapLayerList)
  {
    // Scroll bars appear only when the list exceeds the fixed viewport.
    mapLayerListScrollPane = new JScrollPane( mapLayerList,
                                              ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    mapLayerListScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // Equal preferred, maximum and minimum sizes pin the scroll pane at 200 by 320 under a
    // BoxLayout parent, so a longer list scrolls instead of growing.
    mapLayerListScrollPane.setPreferredSize(new Dimension(200, 320));
    mapLayerListScrollPane.setMaximumSize(new Dimension(200, 320));
    mapLayerListScrollPane.setMinimumSize(new Dimension(200, 320));
    mapLayerListScrollPane.setAlignmentX(LEFT_ALIGNMENT);
    mapLayerListScrollPane.setBackground(ui2DEnv.colorMainBackground);
    mapLayerListScrollPane.setVisible(true);
  }


  //-----------------------------------------------------------------------------------------------
  public void addPanel(String nameID, String nameTab, JPanel panel, String comment, ImageIcon icon)
  {
    // Without a tabbed pane the panel is neither wrapped nor shown, but the storage-panel check
    // below still runs.
    if( tabbedPanel != null)
    {
      // Each panel gets its own scroll pane, so a tall panel scrolls inside its tab.
      JScrollPane scrollPane = new JScrollPane( panel,
                                                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
      // +++ setBorder
      scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      // --- setBorder
      
      scrollPane.setAlignmentX(LEFT_ALIGNMENT);
      scrollPane.setBackground(ui2DEnv.colorMainBackground);
      scrollPane.setVisible(true);
      
      // +++ Repaint the parent when scrolling, otherwise the tabs do not paint fully.
      scrollPane.getHorizontalScrollBar().addAdjustmentListener( new AdjustmentListener()
                                                                 {
                                                                    public void adjustmentValueChanged(final AdjustmentEvent e)
                                                                    {
                                                                      // The scroll bar's parent is its JScrollPane, so the
                                                                      // whole pane, including viewport and headers, is
                                                                      // repainted on each adjustment.
                                                                      final JScrollBar scrollbar = (JScrollBar)e.getSource();
                                                                      scrollbar.getParent().repaint();
                                                                    }
                                                                 } );
      scrollPane.getVerticalScrollBar().addAdjustmentListener( new AdjustmentListener()
                                                               {
                                                                 public void adjustmentValueChanged(final AdjustmentEvent e)
                                                                 {
                                                                   final JScrollBar scrollbar = (JScrollBar)e.getSource();
                                                                   scrollbar.getParent().repaint();
                                                                 }
                                                               } );
      // --- Repaint the parent when scrolling.
      
      tabbedPanel.addTab( nameTab,
                          icon,
                          scrollPane,
                          comment);
    }
    
    // Compares IDs case-insensitively. The panel registered under the storage panel's ID is
    // remembered and cast, so it must really be a MapLayerStorageControlSelectPanel, or the cast
    // throws ClassCastException.
    if( nameID.equalsIgnoreCase(MapLayerStorageControlSelectPanel.idName) )
    {
      mapLayerStorageControlSelectPanel = (MapLayerStorageControlSelectPanel) panel;
    }
  }

  
  //-----------------------------------------------------------------------------------------------
  public void removePanel(JPanel panel)
  {
    tabbedPanel.remove(panel);
  }
  
  /**
   * Value the proposal-calculation button takes when setAllButtonsEnabled(false) runs, instead of
   * plain false.
   */
  private boolean saveAnnaProposalForPreperdnessCalculationButtonEnabled = false;
  public JButton loadAnnaButton;
  public JButton commitGotoButton;
  public JButton commitProposalButton;
  public JButton logButton;

  
  public JCheckBox personnelVisibleCheckBox;
  public JCheckBox mapIDNrslVisibleCheckBox;
  public JCheckBox resorcesFireVisibleCheckBox;
  public JCheckBox resorcesTrafficVisibleCheckBox;
  public JCheckBox resorcesFirstResponceVisibleCheckBox;
  public JCheckBox resorcesFireHiBuildingVisibleCheckBox;
  public JCheckBox riskTrafficVisibleCheckBox;
  public JCheckBox riskFireVisibleCheckBox;
  public JCheckBox riskFireHiBuildingVisibleCheckBox;
  public JCheckBox beredskapTrafficVisibleCheckBox;
  public JCheckBox beredskapFireVisibleCheckBox;
  public JCheckBox beredskapFireHiBuildingVisibleCheckBox;
  public JCheckBox timeTrafficVisibleCheckBox;
  public JCheckBox timeFireVisibleCheckBox;
  public JCheckBox timeFireHiBuildingVisibleCheckBox;
  public JCheckBox timeFirstResponceVisibleCheckBox;
  
  
  public JCheckBox osmNodesVisibleCheckBox;
  public JLabel osmPointerLabel;
  
  /**
   * addPanel skips wrapping when this is null. removePanel calls it without a check.
   */
  JTabbedPane tabbedPanel;
  //-----------------------------------------------------------------------------------------------
  public void layoutMake()
  {
    // The entire build runs in one try block. Any exception stops the build at that point and is
    // only printed, so later sections stay null.
    try
    {
      // Make all Map Layers in the environment invisible on start up.
      for(int i = mapLayerStorage.size()-1; i > -1; i--)
      {
        MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
        mapLayer.setVisible(false);
      }


      // The layer list and its scroll pane come first, because the pane wraps the finished list.
      createMapLayerList();        // Setup Panell showing Map Layers.
      createMapLayerListScrollPane(mapLayerList);

      
      // Setup The Panel
      setBackground(ui2DEnv.colorMainBackground);
      // Vertical BoxLayout stacks the sections in add order: top strip, map objects, risk,
      // decision support, commit, proposal moves, beredskap, time, resources, times, OSM when
      // enabled, dev buttons, glue, session info.
      BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
      setAlignmentY(TOP_ALIGNMENT);
      setAlignmentX(LEFT_ALIGNMENT);
      setLayout( mainLayout );
      // The compound border puts 4 pixels of padding inside the titled border. The title gets a
      // space on each side to keep the text off the border line.
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " " + panelLabelSt + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

      // Setup Top Panel.
      // +++ Top Panel.
      TopPanel topPanel = new TopPanel();
      // The top strip holds pointer, game time, selection label and free box, each placed by
      // setBounds: row y=0 for pointer and game time, row y=20 for selection and free flag.
      topPanel.doInit();
      topPanel.setBackground(ui2DEnv.colorMainBackground);
      add( topPanel );


      

        // Text is rewritten by setPointerPos on each pointer move.
        pekareLabel = new JLabel("Pos : ");
        pekareLabel.setBackground(Color.BLUE);
        pekareLabel.setBounds(5,0,190,15);
      // Only setTimeReal writes this label, using the text stored by setTimeGame.
      timeGameLabel = new JLabel("Tid Spel : ");
        timeGameLabel.setBackground(Color.YELLOW);
        timeGameLabel.setBounds(200,0,180,15);
        
              topPanel.add(pekareLabel);
        topPanel.add(timeGameLabel);

      // +++ Selected.
      selectedLabel = new JLabel("Markerad : ");
        selectedLabel.setBackground(ui2DEnv.colorMainBackground);
        selectedLabel.setBounds(5,20,134,15);
        
        // Display-only indicator: it stays hidden, its listener does nothing, and
        // setSelectedObject ticks it when the selected vehicle or personnel has free flag 1.
        selectedFreeCheckBox = new JCheckBox("Ledig");       // Checkbox..
        selectedFreeCheckBox.setSelected(false);                                                 // Default Status
        selectedFreeCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
        selectedFreeCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
        selectedFreeCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
        selectedFreeCheckBox.setBounds(140,20,60,15);
        selectedFreeCheckBox.setVisible(false);
        selectedFreeCheckBox.addChangeListener(new ChangeListener()
                                               {
                                                 public void stateChanged(ChangeEvent e)
                                                 {
                                                 }
                                               });
        
         topPanel.add(selectedLabel);
      topPanel.add(selectedFreeCheckBox);
      // --- Selected.
      
      // --- Top Panel.

      // +++ Map Objects Panel.
      mapObjectsCheckBoxPanel = new JPanel();
      mapObjectsCheckBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      mapObjectsCheckBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Kart Objekt "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
      // GridLayout(0,3) makes as many rows as needed with three columns; the six boxes here give
      // two rows.
      mapObjectsCheckBoxPanelLayout = new GridLayout(0,3);
      mapObjectsCheckBoxPanel.setLayout(mapObjectsCheckBoxPanelLayout);
      add( mapObjectsCheckBoxPanel );

      
      //--- Matrix
      matrixVisibleCheckBox = new JCheckBox("Rutnät");       // Checkbox..
      // setSelected runs before the listener is attached, so it changes no layer. The layers
      // layoutMake hid at start stay hidden until this box is toggled.
      matrixVisibleCheckBox.setSelected(true);                                                 // Default Status
      matrixVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      matrixVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      matrixVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      matrixVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      matrixVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      matrixVisibleCheckBox.addChangeListener(new ChangeListener()
                                                  {
                                                    public void stateChanged(ChangeEvent e)
                                                    {
                                                        // The ChangeListener fires on every model change,
                                                        // such as arming and pressing, not only selection.
                                                        // Each run applies the current selection to every
                                                        // layer whose ID is "ArrayLines"; if none matches,
                                                        // nothing happens.
                                                        for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                        {
                                                          MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);        
                                                          if(mapLayer.getIDName().equalsIgnoreCase("ArrayLines"))
                                                            mapLayer.setVisible(matrixVisibleCheckBox.isSelected());
                                                        }
                                                    }
                                                  });
      mapObjectsCheckBoxPanel.add(matrixVisibleCheckBox);
      // stationVisibleCheckBox
      stationVisibleCheckBox = new JCheckBox("Stationer");       // Checkbox..
      stationVisibleCheckBox.setSelected(true);                                                 // Default Status
      stationVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      stationVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      stationVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      stationVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      stationVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      stationVisibleCheckBox.addChangeListener(new ChangeListener()
                                                  {
                                                    public void stateChanged(ChangeEvent e)
                                                    {
                                                        for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                        {
                                                          MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);        
                                                          // Applies the box state to each layer with ID
                                                          // "Stations", ignoring case; other layers are
                                                          // untouched.
                                                          if(mapLayer.getIDName().equalsIgnoreCase("Stations"))
                                                            mapLayer.setVisible(stationVisibleCheckBox.isSelected());
                                                        }
                                                    }
                                                  });
      mapObjectsCheckBoxPanel.add(stationVisibleCheckBox);
      // assignmentVisibleCheckBox
      assignmentVisibleCheckBox = new JCheckBox("Uppdrag");       // Checkbox..
      assignmentVisibleCheckBox.setSelected(true);                                                 // Default Status
      assignmentVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      assignmentVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      assignmentVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      assignmentVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      assignmentVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      assignmentVisibleCheckBox.addChangeListener(new ChangeListener()
                                                      {
                                                        public void stateChanged(ChangeEvent e)
                                                        {
                                                            for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                            {
                                                              MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);        
                                                              // Applies the box state to each layer with ID
                                                              // "Assignments", ignoring case.
                                                              if(mapLayer.getIDName().equalsIgnoreCase("Assignments"))
                                                                mapLayer.setVisible(assignmentVisibleCheckBox.isSelected());
                                                            }
                                                        }
                                                      });
      mapObjectsCheckBoxPanel.add(assignmentVisibleCheckBox);
      
      // VehicleVisibleCheckBox
      vehicleVisibleCheckBox = new JCheckBox("Fordon");       // Checkbox..
      vehicleVisibleCheckBox.setSelected(true);                                                 // Default Status
      vehicleVisibleCheckBox.setRolloverEnabled(false);                                         // Deactivate Mouse Over effects.
      vehicleVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));            // No border.
      vehicleVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      vehicleVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      vehicleVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      vehicleVisibleCheckBox.addChangeListener(new ChangeListener()
                                                    {
                                                      public void stateChanged(ChangeEvent e)
                                                      {
                                                          for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                          {
                                                            MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);        
                                                            // Applies the box state to each layer with ID
                                                            // "Vehicles", ignoring case.
                                                            if(mapLayer.getIDName().equalsIgnoreCase("Vehicles"))
                                                              mapLayer.setVisible(vehicleVisibleCheckBox.isSelected());
                                                          }
                                                      }
                                                    });
      mapObjectsCheckBoxPanel.add(vehicleVisibleCheckBox);
      
      // Personnel.
      personnelVisibleCheckBox = new JCheckBox("Personal");       // Checkbox..
      personnelVisibleCheckBox.setSelected(true);                                                  // Default Status
      personnelVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      personnelVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      personnelVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      personnelVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                      // Left Alignment.
      personnelVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                        // Left Alignment.
      personnelVisibleCheckBox.addChangeListener(new ChangeListener()
                                                     {
                                                       public void stateChanged(ChangeEvent e)
                                                       {
                                                           for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                           {
                                                             MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
                                                               // Applies the box state to each layer with ID
                                                               // "Personnels", ignoring case.
                                                               if(mapLayer.getIDName().equalsIgnoreCase("Personnels"))
                                                                 mapLayer.setVisible(personnelVisibleCheckBox.isSelected());
                                                           }
                                                       }
                                                     });
      mapObjectsCheckBoxPanel.add(personnelVisibleCheckBox);  
      
      // Map layer ID Number.
      mapIDNrslVisibleCheckBox = new JCheckBox("Rutnummer");
      // Square ID numbers start hidden, and updateVisibleComponents shows this box only in develop
      // mode.
      mapIDNrslVisibleCheckBox.setSelected(false);
      mapIDNrslVisibleCheckBox.setRolloverEnabled(false);
      mapIDNrslVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      mapIDNrslVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);
      mapIDNrslVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);
      mapIDNrslVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
      mapIDNrslVisibleCheckBox.addChangeListener(new ChangeListener()
                                                     {
                                                       public void stateChanged(ChangeEvent e)
                                                       {
                                                           for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                           {
                                                             MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
                                                               // Applies the box state to each layer with ID
                                                               // "MapIDNrs", ignoring case.
                                                               if(mapLayer.getIDName().equalsIgnoreCase("MapIDNrs"))
                                                                 mapLayer.setVisible(mapIDNrslVisibleCheckBox.isSelected());
                                                           }
                                                       }
                                                     });
      mapObjectsCheckBoxPanel.add(mapIDNrslVisibleCheckBox);
      
      // --- Map Objects Panel.
      
      // +++ Risk Panel.
      riskCheckBoxPanel = new JPanel();
      riskCheckBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      riskCheckBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Risk "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
      // Three risk boxes fill exactly one grid row.
      riskCheckBoxPanelLayout = new GridLayout(0,3);
      riskCheckBoxPanel.setLayout(riskCheckBoxPanelLayout);
      add(riskCheckBoxPanel);

      
      // Traffic.
      riskTrafficVisibleCheckBox = new JCheckBox("Trafik");       // Checkbox..
      riskTrafficVisibleCheckBox.setSelected(false);                                                 // Default Status
      riskTrafficVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      riskTrafficVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      riskTrafficVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      riskTrafficVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      riskTrafficVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      riskTrafficVisibleCheckBox.addChangeListener( new ChangeListener()
                                                        {
                                                          public void stateChanged(ChangeEvent e)
                                                          {
                                                            // The three risk boxes act as one radio group.
                                                            // Ticking traffic shows only RiskTraffic and clears
                                                            // all beredskap and time layers; resource and
                                                            // map-object layers are left as they are.
                                                            setActiveMapLayerRiskMapGroup(riskTrafficVisibleCheckBox.isSelected(), false, false);
                                                            setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                            setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                          }
                                                        });      
      riskCheckBoxPanel.add(riskTrafficVisibleCheckBox);
      
      // Fire.
      riskFireVisibleCheckBox = new JCheckBox("Brand");       // Checkbox..
      riskFireVisibleCheckBox.setSelected(false);                                                 // Default Status
      riskFireVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      riskFireVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      riskFireVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      riskFireVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      riskFireVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      riskFireVisibleCheckBox.addChangeListener(new ChangeListener()
                                                          {
                                                            public void stateChanged(ChangeEvent e)
                                                            {
                                                              // Same pattern for fire: only RiskFire may stay
                                                              // visible among risk layers, and beredskap and time
                                                              // layers are cleared.
                                                              setActiveMapLayerRiskMapGroup(false, riskFireVisibleCheckBox.isSelected(), false);
                                                              setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                              setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                            }
                                                          });      
      riskCheckBoxPanel.add(riskFireVisibleCheckBox);
      
      // Fire High Building.
      riskFireHiBuildingVisibleCheckBox = new JCheckBox("Brand Höghus");       // Checkbox..
      riskFireHiBuildingVisibleCheckBox.setSelected(false);                                                 // Default Status
      riskFireHiBuildingVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      riskFireHiBuildingVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      riskFireHiBuildingVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      riskFireHiBuildingVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      riskFireHiBuildingVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      riskFireHiBuildingVisibleCheckBox.addChangeListener(new ChangeListener()
                                                                  {
                                                                    public void stateChanged(ChangeEvent e)
                                                                    {
                                                                      // Same pattern for high-building fire: only
                                                                      // RiskFireHiBuilding may stay visible.
                                                                      setActiveMapLayerRiskMapGroup(false, false, riskFireHiBuildingVisibleCheckBox.isSelected());
                                                                      setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                                      setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                    }
                                                                  });      
      riskCheckBoxPanel.add(riskFireHiBuildingVisibleCheckBox);  

      // --- Risk Panel.
      
      
      // +++ Beredskap Panel.
      beredskapCheckBoxPanel = new JPanel();
      beredskapCheckBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      beredskapCheckBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" Beredskap "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
      beredskapCheckBoxPanelLayout = new GridLayout(0,3);
      // The beredskap panel is built here but added to this panel only after the proposal section,
      // so it appears below it.
      beredskapCheckBoxPanel.setLayout(beredskapCheckBoxPanelLayout);
      
      // Traffic.
      beredskapTrafficVisibleCheckBox = new JCheckBox("Trafik");       // Checkbox..
      beredskapTrafficVisibleCheckBox.setSelected(false);                                                 // Default Status
      beredskapTrafficVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      beredskapTrafficVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      beredskapTrafficVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      beredskapTrafficVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      beredskapTrafficVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      beredskapTrafficVisibleCheckBox.addChangeListener(new ChangeListener()
                                                            {
                                                              public void stateChanged(ChangeEvent e)
                                                              {
                                                                // A selection is accepted only while a preparedness
                                                                // view is ticked. Otherwise the box is reverted, and
                                                                // that change fires this listener again with the box
                                                                // clear, running the else branch that hides the
                                                                // beredskap group.
                                                                if(beredskapTrafficVisibleCheckBox.isSelected())
                                                                {
                                                                  if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                    && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                    && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                    )
                                                                  {
                                                                    beredskapTrafficVisibleCheckBox.setSelected(false);
                                                                  }
                                                                  else
                                                                  {
                                                                    // Accepted: show only PrepTraffic among beredskap
                                                                    // layers, and clear risk and time layers so just one
                                                                    // analysis map shows at a time.
                                                                    setActiveMapLayerBeredskapMapGroup(beredskapTrafficVisibleCheckBox.isSelected(), false, false);
                                                                    setActiveMapLayerRiskMapGroup(false, false, false);
                                                                    setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                  }
                                                                }
                                                                else
                                                                {
                                                                  setActiveMapLayerBeredskapMapGroup(beredskapTrafficVisibleCheckBox.isSelected(), false, false);
                                                                  setActiveMapLayerRiskMapGroup(false, false, false);
                                                                  setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                }
                                                              }
                                                            });      
      beredskapCheckBoxPanel.add(beredskapTrafficVisibleCheckBox);

      // Fire.
      beredskapFireVisibleCheckBox = new JCheckBox("Brand");       // Checkbox..
      beredskapFireVisibleCheckBox.setSelected(false);                                                 // Default Status
      beredskapFireVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      beredskapFireVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      beredskapFireVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      beredskapFireVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      beredskapFireVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      beredskapFireVisibleCheckBox.addChangeListener(new ChangeListener()
                                                            {
                                                              public void stateChanged(ChangeEvent e)
                                                              {
                                                                // Same gate as the traffic box: without a ticked
                                                                // preparedness view the fire box is reverted.
                                                                if( beredskapFireVisibleCheckBox.isSelected())
                                                                {
                                                                  if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                    && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                    && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                    )
                                                                  {
                                                                    beredskapFireVisibleCheckBox.setSelected(false);
                                                                  }
                                                                  else
                                                                  {
                                                                    // Shows only PrepFire among beredskap layers and
                                                                    // clears risk and time.
                                                                    setActiveMapLayerBeredskapMapGroup(false, beredskapFireVisibleCheckBox.isSelected(), false);
                                                                    setActiveMapLayerRiskMapGroup(false, false, false);
                                                                    setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                  }
                                                                }
                                                                else
                                                                {
                                                                  setActiveMapLayerBeredskapMapGroup(false, beredskapFireVisibleCheckBox.isSelected(), false);
                                                                  setActiveMapLayerRiskMapGroup(false, false, false);
                                                                  setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                }
                                                              }
                                                            });      
      beredskapCheckBoxPanel.add(beredskapFireVisibleCheckBox);

      // Fire High Building.
      beredskapFireHiBuildingVisibleCheckBox = new JCheckBox("Brand Höghus");       // Checkbox..
      beredskapFireHiBuildingVisibleCheckBox.setSelected(false);                                                 // Default Status
      beredskapFireHiBuildingVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      beredskapFireHiBuildingVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      beredskapFireHiBuildingVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      beredskapFireHiBuildingVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      beredskapFireHiBuildingVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      beredskapFireHiBuildingVisibleCheckBox.addChangeListener(new ChangeListener()
                                                                      {
                                                                        public void stateChanged(ChangeEvent e)
                                                                        {
                                                                          // Same gate for the high-building box.
                                                                          if( beredskapFireHiBuildingVisibleCheckBox.isSelected())
                                                                          {
                                                                            if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                              && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                              && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                              )
                                                                            {
                                                                              beredskapFireHiBuildingVisibleCheckBox.setSelected(false);
                                                                            }
                                                                            else
                                                                            {
                                                                              // Shows only PrepFireHiBuilding among beredskap
                                                                              // layers and clears risk and time.
                                                                              setActiveMapLayerBeredskapMapGroup(false, false, beredskapFireHiBuildingVisibleCheckBox.isSelected());
                                                                              setActiveMapLayerRiskMapGroup(false, false, false);
                                                                              setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                            }
                                                                          }
                                                                          else
                                                                          {
                                                                            setActiveMapLayerBeredskapMapGroup(false, false, beredskapFireHiBuildingVisibleCheckBox.isSelected());
                                                                            setActiveMapLayerRiskMapGroup(false, false, false);
                                                                            setActiveMapLayerTimeMapGroup(false, false, false, false);
                                                                          }
                                                                        }
                                                                      });      
      beredskapCheckBoxPanel.add(beredskapFireHiBuildingVisibleCheckBox);
      
      // --- Beredskap Panel.

      // +++ Time Panel.
      timeCheckBoxPanel = new JPanel();
      timeCheckBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      timeCheckBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" Tid "), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
      // Left-aligned FlowLayout wraps boxes onto new rows when the panel is narrow.
      timeCheckBoxPanelLayout = new FlowLayout( );
      timeCheckBoxPanelLayout.setAlignment( FlowLayout.LEFT );
      timeCheckBoxPanel.setLayout(timeCheckBoxPanelLayout);
              
      timeFirstResponceVisibleCheckBox = new JCheckBox("Förstainsats");       // Checkbox..
      timeFirstResponceVisibleCheckBox.setSelected(false);                                                 // Default Status
      timeFirstResponceVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      timeFirstResponceVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      timeFirstResponceVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      timeFirstResponceVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      timeFirstResponceVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      timeFirstResponceVisibleCheckBox.addChangeListener(new ChangeListener()
                                                                {
                                                                  public void stateChanged(ChangeEvent e)
                                                                  {
                                                                    // Unlike the beredskap boxes, the time group calls
                                                                    // below run in both cases. A reverted selection
                                                                    // still clears the risk and beredskap layers.
                                                                    if( timeFirstResponceVisibleCheckBox.isSelected())
                                                                    {
                                                                      if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                        && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                        && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                        )
                                                                      {
                                                                        timeFirstResponceVisibleCheckBox.setSelected(false);
                                                                      }
                                                                    }
                                                                    // The first-response box is the fourth argument,
                                                                    // which drives the layer with ID
                                                                    // "PrepFirstResponce".
                                                                    setActiveMapLayerTimeMapGroup(false, false, false, timeFirstResponceVisibleCheckBox.isSelected());
                                                                    setActiveMapLayerRiskMapGroup(false, false, false);
                                                                    setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                                  }
                                                                });      
      timeCheckBoxPanel.add(timeFirstResponceVisibleCheckBox);
      
             
      // Traffic.
      timeTrafficVisibleCheckBox = new JCheckBox("Trafik");       // Checkbox..
      timeTrafficVisibleCheckBox.setSelected(false);                                                 // Default Status
      timeTrafficVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      timeTrafficVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      timeTrafficVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      timeTrafficVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      timeTrafficVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      timeTrafficVisibleCheckBox.addChangeListener(new ChangeListener()
                                                       {
                                                         public void stateChanged(ChangeEvent e)
                                                         {
                                                           // Same gate as the first-response box; the group
                                                           // calls below always run.
                                                           if( timeTrafficVisibleCheckBox.isSelected())
                                                           {
                                                             if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                               && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                               && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                               )
                                                             {
                                                               timeTrafficVisibleCheckBox.setSelected(false);
                                                             }
                                                           }
                                                           setActiveMapLayerTimeMapGroup(timeTrafficVisibleCheckBox.isSelected(), false, false, false);
                                                           setActiveMapLayerRiskMapGroup(false, false, false);
                                                           setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                         }
                                                       });      
      timeCheckBoxPanel.add(timeTrafficVisibleCheckBox);

      // Fire.
      timeFireVisibleCheckBox = new JCheckBox("Brand");       // Checkbox..
      timeFireVisibleCheckBox.setSelected(false);                                                 // Default Status
      timeFireVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      timeFireVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      timeFireVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      timeFireVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      timeFireVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      timeFireVisibleCheckBox.addChangeListener(new ChangeListener()
                                                        {
                                                          public void stateChanged(ChangeEvent e)
                                                          {
                                                            // Same gate for the fire box.
                                                            if( timeFireVisibleCheckBox.isSelected())
                                                            {
                                                              if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                )
                                                              {
                                                                timeFireVisibleCheckBox.setSelected(false);
                                                              }
                                                            }
                                                            setActiveMapLayerTimeMapGroup(false, timeFireVisibleCheckBox.isSelected(), false, false);
                                                            setActiveMapLayerRiskMapGroup(false, false, false);
                                                            setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                          }
                                                        });      
      timeCheckBoxPanel.add(timeFireVisibleCheckBox);
      
      // Fire High Building.
      timeFireHiBuildingVisibleCheckBox = new JCheckBox("Brand Höghus");       // Checkbox..
      timeFireHiBuildingVisibleCheckBox.setSelected(false);                                                 // Default Status
      timeFireHiBuildingVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      timeFireHiBuildingVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      timeFireHiBuildingVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      timeFireHiBuildingVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      timeFireHiBuildingVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      timeFireHiBuildingVisibleCheckBox.addChangeListener(new ChangeListener()
                                                                      {
                                                                        public void stateChanged(ChangeEvent e)
                                                                        {
                                                                          // Same gate for the high-building box.
                                                                          if( timeFireHiBuildingVisibleCheckBox.isSelected())
                                                                          {
                                                                            if(  !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                              && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                              && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                              )
                                                                            {
                                                                              timeFireHiBuildingVisibleCheckBox.setSelected(false);
                                                                            }
                                                                          }
                                                                          setActiveMapLayerTimeMapGroup(false, false, timeFireHiBuildingVisibleCheckBox.isSelected(), false);
                                                                          setActiveMapLayerRiskMapGroup(false, false, false);
                                                                          setActiveMapLayerBeredskapMapGroup(false, false, false);
                                                                        }
                                                                      });      
      timeCheckBoxPanel.add(timeFireHiBuildingVisibleCheckBox);
      
      // --- Time Panel.

      
      // +++ Resoces Panel.
      resorcesCheckBoxPanel = new JPanel();
      resorcesCheckBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      resorcesCheckBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" Resursförslag "), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
      resorcesCheckBoxPanelLayout = new FlowLayout( );
      resorcesCheckBoxPanelLayout.setAlignment( FlowLayout.LEFT );
      resorcesCheckBoxPanel.setLayout(resorcesCheckBoxPanelLayout);
      
      
      resorcesFirstResponceVisibleCheckBox = new JCheckBox("Förstainsats");       // Checkbox..
      resorcesFirstResponceVisibleCheckBox.setSelected(false);                                                 // Default Status
      resorcesFirstResponceVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      resorcesFirstResponceVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      resorcesFirstResponceVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      resorcesFirstResponceVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      resorcesFirstResponceVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      resorcesFirstResponceVisibleCheckBox.addChangeListener(new ChangeListener()
                                                              {
                                                                public void stateChanged(ChangeEvent e)
                                                                {
                                                                  // Resource boxes use the same preparedness gate. The
                                                                  // resource group changes only resource layers, so
                                                                  // risk, beredskap and time layers keep their state.
                                                                  if( resorcesFirstResponceVisibleCheckBox.isSelected())
                                                                  {
                                                                    if( !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                     && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                     && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                    )
                                                                    {
                                                                      resorcesFirstResponceVisibleCheckBox.setSelected(false);
                                                                    }
                                                                    else
                                                                    {
                                                                      // The argument order is first response, traffic,
                                                                      // fire, high building. Ticking one box therefore
                                                                      // clears the other three.
                                                                      setActiveMapLayerResorceGroup(resorcesFirstResponceVisibleCheckBox.isSelected(), false, false, false);
                                                                    }
                                                                  }
                                                                  else
                                                                  {
                                                                    setActiveMapLayerResorceGroup(resorcesFirstResponceVisibleCheckBox.isSelected(), false, false, false);
                                                                  }
                                                                }
                                                              });      
      resorcesCheckBoxPanel.add(resorcesFirstResponceVisibleCheckBox);
      
      // Traffic.
      resorcesTrafficVisibleCheckBox = new JCheckBox("Trafik");       // Checkbox..
      resorcesTrafficVisibleCheckBox.setSelected(false);                                                 // Default Status
      resorcesTrafficVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      resorcesTrafficVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      resorcesTrafficVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      resorcesTrafficVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      resorcesTrafficVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      resorcesTrafficVisibleCheckBox.addChangeListener(new ChangeListener()
                                                         {
                                                           public void stateChanged(ChangeEvent e)
                                                           {
                                                             if( resorcesTrafficVisibleCheckBox.isSelected())
                                                             {
                                                               if( !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                               )
                                                               {
                                                                 resorcesTrafficVisibleCheckBox.setSelected(false);
                                                               }
                                                               else
                                                               {
                                                                 // Traffic is the second argument of
                                                                 // setActiveMapLayerResorceGroup.
                                                                 setActiveMapLayerResorceGroup(false, resorcesTrafficVisibleCheckBox.isSelected(), false, false);
                                                               }
                                                             }
                                                             else
                                                             {
                                                               setActiveMapLayerResorceGroup(false, resorcesTrafficVisibleCheckBox.isSelected(), false, false);
                                                             }
                                                           }
                                                         });      
      resorcesCheckBoxPanel.add(resorcesTrafficVisibleCheckBox);

      // Fire.
      resorcesFireVisibleCheckBox = new JCheckBox("Brand");       // Checkbox..
      resorcesFireVisibleCheckBox.setSelected(false);                                                 // Default Status
      resorcesFireVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      resorcesFireVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      resorcesFireVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      resorcesFireVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      resorcesFireVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      resorcesFireVisibleCheckBox.addChangeListener(new ChangeListener()
                                                        {
                                                          public void stateChanged(ChangeEvent e)
                                                          {
                                                            if( resorcesFireVisibleCheckBox.isSelected())
                                                            {
                                                              if( !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                               && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                               && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                              )
                                                              {
                                                                resorcesFireVisibleCheckBox.setSelected(false);
                                                              }
                                                              else
                                                              {
                                                                // Fire is the third argument.
                                                                setActiveMapLayerResorceGroup(false, false, resorcesFireVisibleCheckBox.isSelected(), false);
                                                              }
                                                            }
                                                            else
                                                            {
                                                              setActiveMapLayerResorceGroup(false, false, resorcesFireVisibleCheckBox.isSelected(), false);
                                                            }
                                                          }
                                                        });      
      resorcesCheckBoxPanel.add(resorcesFireVisibleCheckBox);

      // Fire High Building.
      resorcesFireHiBuildingVisibleCheckBox = new JCheckBox("Brand Höghus");       // Checkbox..
      resorcesFireHiBuildingVisibleCheckBox.setSelected(false);                                                 // Default Status
      resorcesFireHiBuildingVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      resorcesFireHiBuildingVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      resorcesFireHiBuildingVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      resorcesFireHiBuildingVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      resorcesFireHiBuildingVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      resorcesFireHiBuildingVisibleCheckBox.addChangeListener(new ChangeListener()
                                                                      {
                                                                        public void stateChanged(ChangeEvent e)
                                                                        {
                                                                          if( resorcesFireHiBuildingVisibleCheckBox.isSelected())
                                                                          {
                                                                            if( !preperdnessVisibleCurrentStateCheckBox.isSelected()
                                                                             && !preperdnessVisiblePreperdnessMovesCheckBox.isSelected()
                                                                             && !preperdnessVisibleResourcesMovesCheckBox.isSelected()
                                                                            )
                                                                            {
                                                                              resorcesFireHiBuildingVisibleCheckBox.setSelected(false);
                                                                            }
                                                                            else
                                                                            {
                                                                              // High building is the fourth argument.
                                                                              setActiveMapLayerResorceGroup(false, false, false, resorcesFireHiBuildingVisibleCheckBox.isSelected());
                                                                            }
                                                                          }
                                                                          else
                                                                          {
                                                                            setActiveMapLayerResorceGroup(false, false, false, resorcesFireHiBuildingVisibleCheckBox.isSelected());
                                                                          }
                                                                        }
                                                                      });       
      resorcesCheckBoxPanel.add(resorcesFireHiBuildingVisibleCheckBox);

      // --- Resoces Panel.
      
      
      
      

      // +++ Currents State Decision Support Analisys Panel.
      decisionSupportPanel = new JPanel();
      decisionSupportPanel.setBackground(ui2DEnv.colorMainBackground);
      decisionSupportPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Beredskap Nuvarande Läge "), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
      decisionSupportPanelLayout = new FlowLayout( );
      decisionSupportPanelLayout.setAlignment( FlowLayout.LEFT );
      decisionSupportPanel.setLayout(decisionSupportPanelLayout);
      
      add( decisionSupportPanel );      
      
      preperdnessVisibleCurrentStateCheckBox = new JCheckBox("");       // Checkbox..
      preperdnessVisibleCurrentStateCheckBox.setSelected(false);                                                 // Default Status
      preperdnessVisibleCurrentStateCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      preperdnessVisibleCurrentStateCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      preperdnessVisibleCurrentStateCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      preperdnessVisibleCurrentStateCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      preperdnessVisibleCurrentStateCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      // An ItemListener fires only on SELECTED and DESELECTED, unlike the ChangeListeners above.
      // If the real-position result does not exist, the box is reverted, which delivers a
      // DESELECTED event to this same listener.
      preperdnessVisibleCurrentStateCheckBox.addItemListener(new ItemListener()
                                                                 {
                                                                   public void itemStateChanged(ItemEvent e)
                                                                   {
                                                                     // Any change other than SELECTED is a
                                                                     // deselection, which hides the preparedness layers
                                                                     // unless a view switch is in progress.
                                                                     if( e.getStateChange() == ItemEvent.SELECTED )
                                                                     {
                                                                       if( mapPreparedness.OutputKoldingLastPosRealExist )
                                                                       {
                                                                         // isSelected() is true here, so the current-state
                                                                         // view is chosen and the other two views are
                                                                         // cleared.
                                                                         preperdnessVisibleCurrentStateCheckBoxSelected(preperdnessVisibleCurrentStateCheckBox.isSelected());
                                                                       }
                                                                       else
                                                                       {
                                                                         preperdnessVisibleCurrentStateCheckBox.setSelected(false);
                                                                       }
                                                                     }
                                                                     else
                                                                     {
                                                                       preperdnessVisibleSetAllUnselected();
                                                                     }
                                                                   }
                                                                 });
                                                                      
      // Calculate current preparedness button.
      saveAnnaRealButton = new JButton("Beräkna nuvarande beredskap");
      saveAnnaRealButton.setBackground(ui2DEnv.colorMainBackground);
      saveAnnaRealButton.addActionListener(this);
      
      // Load old Anna data button.
      loadOldAnnaButton = new JButton("Ladda");
      loadOldAnnaButton.setBackground(ui2DEnv.colorMainBackground);
      loadOldAnnaButton.addActionListener(this);
      
      
      // Load Anna data button.
      loadAnnaButton = new JButton("Ladda");
      loadAnnaButton.setBackground(ui2DEnv.colorMainBackground);
      loadAnnaButton.addActionListener(this);

      // A nested FlowLayout panel keeps the view check box and its calculate button together on
      // one row.
      JPanel preperdnessCurrentSatePanel = new JPanel();
          preperdnessCurrentSatePanel.setLayout(new FlowLayout());
          preperdnessCurrentSatePanel.setBackground(ui2DEnv.colorMainBackground);
          preperdnessCurrentSatePanel.add(preperdnessVisibleCurrentStateCheckBox);
          preperdnessCurrentSatePanel.add(saveAnnaRealButton);
        decisionSupportPanel.add(preperdnessCurrentSatePanel);
        decisionSupportPanel.add(loadOldAnnaButton);
      // Container.add first removes a component from its current parent. Adding the last child
      // again therefore leaves the order unchanged.
      add( decisionSupportPanel );

      // --- Currents State Decision Support Analisys Panel.

      
      // +++ Commit Goto Panel.
      commitBoxPanel = new JPanel();
      commitBoxPanel.setBackground(ui2DEnv.colorMainBackground);
      commitBoxPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Genomför förflyttning av enheter "), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
      commitBoxPanelLayout = new FlowLayout( );
      commitBoxPanelLayout.setAlignment( FlowLayout.LEFT );
      commitBoxPanel.setLayout(commitBoxPanelLayout);
      add( commitBoxPanel );


        // Routed to ui2DMgr.commitGotoButton.
        commitGotoButton = new JButton("Grön");
        commitGotoButton.setBackground(ui2DEnv.colorMainBackground);
        commitGotoButton.addActionListener(this);
        
        commitBoxPanel.add(commitGotoButton);
        
        // FlowLayout gives the glue its zero preferred size, so it only adds the layout's
        // horizontal gap between buttons.
        commitBoxPanel.add(Box.createVerticalGlue());
        
        
        // Opens the time frame through openTimeSetFrame, which disables this button until that
        // frame closes.
        timeSetButton = new JButton("Sätt Tid");
          timeSetButton.setBackground(ui2DEnv.colorMainBackground);
          timeSetButton.addActionListener(this);
      commitBoxPanel.add(timeSetButton);
         commitBoxPanel.add(Box.createVerticalGlue());
      
      // Routed to ui2DMgr.commitLogButton.
      logButton = new JButton("Logg");
        logButton.setBackground(ui2DEnv.colorMainBackground);
        logButton.addActionListener(this);
        
      commitBoxPanel.add(logButton);
      // --- Commit Goto Panel.
      
      
      add( commitBoxPanel );

      
      // +++ Preperdness Moves Panel.
      preperdnessMovesPanel = new JPanel();
      preperdnessMovesPanel.setBackground(ui2DEnv.colorMainBackground);
      preperdnessMovesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Beredskapsplanering "), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
      preperdnessMovesPanelLayout = new FlowLayout( );
      preperdnessMovesPanelLayout.setAlignment( FlowLayout.LEFT );
      preperdnessMovesPanel.setLayout(preperdnessMovesPanelLayout);
      add( preperdnessMovesPanel );

      // Proposal buttons.
        preparednessMoveInfoFrameOpenButton = new JButton("Visa förslag text");
        preparednessMoveInfoFrameOpenButton.setBackground(ui2DEnv.colorMainBackground);
        preparednessMoveInfoFrameOpenButton.addActionListener(this);
        preparednessMoveInfoFrameOpenButton.setVisible(true);
        
        // Routed to ui2DMgr.saveRealResourcesToAnnaForMakePreperdnessMoves.
        makeProposalMovesButton = new JButton("Skapa förslag");
        makeProposalMovesButton.setBackground(ui2DEnv.colorMainBackground);
        makeProposalMovesButton.addActionListener(this);
        
        saveAnnaProposalForPreperdnessCalculationButton = new JButton("Beräkna beredskap för förslagen");
        saveAnnaProposalForPreperdnessCalculationButton.setBackground(ui2DEnv.colorMainBackground);
        saveAnnaProposalForPreperdnessCalculationButton.addActionListener(this);
        
        // The clear and commit buttons start enabled; from the first setOutputMovesExists call
        // they follow whether moves exist.
        proposalClearAllButton = new JButton("Ta bort alla förslag");
          proposalClearAllButton.setBackground(ui2DEnv.colorMainBackground);
        proposalClearAllButton.addActionListener(this);
        proposalClearAllButton.setEnabled(true);
        
        proposalClearSelectedButton = new JButton("Ta bort markerat förslag");
          proposalClearSelectedButton.setBackground(ui2DEnv.colorMainBackground);
        proposalClearSelectedButton.addActionListener(this);
        proposalClearSelectedButton.setEnabled(true);
        
        commitProposalButton = new JButton("Genomför förslag");
        commitProposalButton.setBackground(ui2DEnv.colorMainBackground);
        commitProposalButton.addActionListener(this);
        commitProposalButton.setEnabled(true);
        commitProposalButton.setVisible(true);
      
        
      preperdnessVisiblePreperdnessMovesCheckBox = new JCheckBox("");       // Checkbox..
      preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);                                                 // Default Status
      preperdnessVisiblePreperdnessMovesCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      preperdnessVisiblePreperdnessMovesCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      preperdnessVisiblePreperdnessMovesCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      preperdnessVisiblePreperdnessMovesCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      preperdnessVisiblePreperdnessMovesCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      // The proposal view can be ticked only when both the proposal-position output and the moves
      // output exist; otherwise the box is reverted.
      preperdnessVisiblePreperdnessMovesCheckBox.addItemListener(new ItemListener()
                                                                 {
                                                                   public void itemStateChanged(ItemEvent e)
                                                                   {
                                                                     if( e.getStateChange() == ItemEvent.SELECTED )
                                                                     {
                                                                       if( mapPreparedness.OutputKoldingLastPosProposalExist && mapPreparedness.outputMovesExists )
                                                                       {
                                                                         preperdnessVisiblePreperdnessMovesCheckBoxSelected(preperdnessVisiblePreperdnessMovesCheckBox.isSelected());
                                                                       }
                                                                       else
                                                                       {
                                                                         preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
                                                                       }
                                                                     }
                                                                     else
                                                                     {
                                                                       preperdnessVisibleSetAllUnselected();
                                                                     }
                                                                   }
                                                                 });
      
        
      JPanel preperdnessPanel = new JPanel();
      preperdnessPanel.setLayout(new FlowLayout()  );
      preperdnessPanel.setBackground(ui2DEnv.colorMainBackground);
      preperdnessPanel.add(preperdnessVisiblePreperdnessMovesCheckBox);
      preperdnessPanel.add(saveAnnaProposalForPreperdnessCalculationButton);
        
        
        preperdnessMovesPanel.add(makeProposalMovesButton);
        preperdnessMovesPanel.add(preparednessMoveInfoFrameOpenButton);
        preperdnessMovesPanel.add(proposalClearSelectedButton);
        preperdnessMovesPanel.add(proposalClearAllButton);
        preperdnessMovesPanel.add(preperdnessPanel);
        preperdnessMovesPanel.add(commitProposalButton);
      
      add( preperdnessMovesPanel );
      
      
        
      // Uses a ChangeListener rather than an ItemListener, so its handler runs on every model
      // change and checks no existence flag.
      preperdnessVisibleResourcesMovesCheckBox = new JCheckBox("");       // Checkbox..
      preperdnessVisibleResourcesMovesCheckBox.setSelected(false);                                                 // Default Status
      preperdnessVisibleResourcesMovesCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      preperdnessVisibleResourcesMovesCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
      preperdnessVisibleResourcesMovesCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      preperdnessVisibleResourcesMovesCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
      preperdnessVisibleResourcesMovesCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
      preperdnessVisibleResourcesMovesCheckBox.addChangeListener(new ChangeListener()
                                                           {
                                                             public void stateChanged(ChangeEvent e)
                                                             {
                                                               preperdnessVisibleResourcesMovesCheckBoxSelected(preperdnessVisibleResourcesMovesCheckBox.isSelected());
                                                             }
                                                           });


      // Adding these three after the proposal section places them below it in the vertical stack.
      add( beredskapCheckBoxPanel );      
      add( timeCheckBoxPanel );      
      add( resorcesCheckBoxPanel );      

      
      // +++ Time Measure.
      
        moveTimeInfoPanel = new JPanel();
      moveTimeInfoPanel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Tider "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
      // The three columns give a header row (selected, first, all), a time row and a vehicle-name
      // row.
      moveTimeInfoPanelLayout = new GridLayout(0,3);
      moveTimeInfoPanel.setLayout(moveTimeInfoPanelLayout);
      add( moveTimeInfoPanel );
      
      
      JLabel timeGotoSelectedTLabel = new JLabel("Markerad");
      timeGotoSelectedTLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(timeGotoSelectedTLabel);
      JLabel timeGotoFirstResponceTLabel = new JLabel("Först");
      timeGotoFirstResponceTLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(timeGotoFirstResponceTLabel);
      JLabel timeGotoAllTLabel = new JLabel("Alla");
      timeGotoAllTLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(timeGotoAllTLabel);
      
      
      // Filled by setSelectedGotoTimeLabelText; the next two labels are filled by
      // updateGotoTimeInfo.
      selectedGotoTimeLabel = new JLabel("");
      selectedGotoTimeLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(selectedGotoTimeLabel);
      timeGotoFirstResponceLabel = new JLabel("");
      timeGotoFirstResponceLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(timeGotoFirstResponceLabel);
      timeGotoAllLabel = new JLabel("");
      timeGotoAllLabel.setBackground(ui2DEnv.colorMainBackground);
      moveTimeInfoPanel.add(timeGotoAllLabel);

      
      // The name row: the selected object's name, then the names of the fastest and slowest
      // vehicles.
      timeGotoSelectedVehicleNameLabel = new JLabel("");
        timeGotoSelectedVehicleNameLabel.setBackground(ui2DEnv.colorMainBackground);
        moveTimeInfoPanel.add(timeGotoSelectedVehicleNameLabel);
        timeGotoFirstResponceVehicleNameLabel = new JLabel("");
        timeGotoFirstResponceVehicleNameLabel.setBackground(ui2DEnv.colorMainBackground);
        
        moveTimeInfoPanel.add(timeGotoFirstResponceVehicleNameLabel);
        timeGotoAllVehicleNameLabel = new JLabel("");
        timeGotoAllVehicleNameLabel.setBackground(ui2DEnv.colorMainBackground);
        
        moveTimeInfoPanel.add(timeGotoAllVehicleNameLabel);
      
      // --- Time Measure.
      
      
      // OSM.
      if(sessionData.getModuleData().useModuleOSM)
      {
        // Built only when the OSM module is in use; otherwise the OSM panel, labels, box and
        // buttons stay null, and later users check the module flag or null.
        osmPanel = new JPanel();
        osmPanel.setBackground(ui2DEnv.colorMainBackground);
        osmPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " OSM "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
        // With a null layout, children are positioned only by their own setBounds, in pixels from
        // the panel's top-left corner.
        osmPanel.setLayout(  null );
        add( osmPanel );
        
        
          osmPointerLabel = new JLabel("");
          osmPointerLabel.setBackground(Color.BLUE);
          // setPointerPos writes the pointer latitude and longitude here.
          osmPointerLabel.setBounds(10,15,250,15);
          osmPanel.add(osmPointerLabel);
        
        osmNodesVisibleCheckBox = new JCheckBox("Moves");       // Checkbox..
        osmNodesVisibleCheckBox.setSelected(true);                                                 // Default Status
        osmNodesVisibleCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
        osmNodesVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));             // No border.
        osmNodesVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
        osmNodesVisibleCheckBox.setAlignmentX(LEFT_ALIGNMENT);                                     // Left Alignment.
        osmNodesVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);                       // Left Alignment.
        // Bounds put the box at the left of row y=35, with the routing button beside it and the
        // path buttons stacked at x=180.
        osmNodesVisibleCheckBox.setBounds(10,35,70,15);
        osmNodesVisibleCheckBox.addChangeListener(new ChangeListener()
                                                          {
                                                            public void stateChanged(ChangeEvent e)
                                                            {
                                                                for(int i = mapLayerStorage.size()-1; i > -1; i--)
                                                                {
                                                                  MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
                                                                  // Applies the box state to each layer with ID "OSM",
                                                                  // ignoring case.
                                                                  if(mapLayer.getIDName().equalsIgnoreCase("OSM"))
                                                                    mapLayer.setVisible(osmNodesVisibleCheckBox.isSelected());
                                                                }
                                                            }
                                                          });
        osmPanel.add(osmNodesVisibleCheckBox);


        // Get Route.
            osmGetRoutButton = new JButton("Routing");
            osmGetRoutButton.setBackground(ui2DEnv.colorMainBackground);
            osmGetRoutButton.setVisible(true);
            osmGetRoutButton.setBounds(80,35,90,20);
            // Requests a route for each vehicle that has a goto target; see actionPerformed.
            osmGetRoutButton.addActionListener(this);
            
        osmPanel.add(osmGetRoutButton);
        // -- Get Route.

                
        // Path Start.
        osmGetPathStartButton = new JButton("Path Start");
        osmGetPathStartButton.setBackground(ui2DEnv.colorMainBackground);
        osmGetPathStartButton.setVisible(true);
        osmGetPathStartButton.setBounds(180,35,90,20);
        // Starts a new route path in osmTool.
        osmGetPathStartButton.addActionListener(this);
            
        osmPanel.add(osmGetPathStartButton);
        // -- Path Start.
        
        
        // Path Save.
        osmGetPathSaveButton = new JButton("Path Save");
        osmGetPathSaveButton.setBackground(ui2DEnv.colorMainBackground);
        osmGetPathSaveButton.setVisible(true);
        osmGetPathSaveButton.setBounds(180,60,90,20);
        // Closes the route path and writes it to a file.
        osmGetPathSaveButton.addActionListener(this);
            
        osmPanel.add(osmGetPathSaveButton);
        // -- Path Save.


        // Stop Routing.
        osmStopButton = new JButton("Stop");
        osmStopButton.setBackground(ui2DEnv.colorMainBackground);
        osmStopButton.setVisible(true);
        osmStopButton.setBounds(180,80,90,20);
        // Sends the arrival signal for vehicles with routes and clears every vehicle's route.
        osmStopButton.addActionListener(this);
            
        osmPanel.add(osmStopButton);
        // -- Stop Routing.
      }
      // OSM.
      
      
      // +++ Buttons.
      devButtonsPanel = new JPanel();
      devButtonsPanel.setBackground(ui2DEnv.colorMainBackground);
      devButtonsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( " Utvecklinsläge "), BorderFactory.createEmptyBorder(0, 5, 5, 0)));
      // Two columns: the four dev buttons make two rows.
      devButtonsPanelLayout = new GridLayout(0,2);
      devButtonsPanel.setLayout(devButtonsPanelLayout);
     
      
      add( devButtonsPanel );
      
      // Save state button
      saveStateButton = new JButton("Spara Tillstånd");
          saveStateButton.setBackground(ui2DEnv.colorMainBackground);
      saveStateButton.addActionListener(this);
      

      // Load state button
      loadStateButton = new JButton("Ladda Tillstånd");
          loadStateButton.setBackground(ui2DEnv.colorMainBackground);
          loadStateButton.addActionListener(this);
      
      // Save map image button
          saveImageButton = new JButton("Spara Bild");
           saveImageButton.setBackground(ui2DEnv.colorMainBackground);
          saveImageButton.addActionListener(this);
      
         devButtonsPanel.add(saveStateButton);
        devButtonsPanel.add(loadStateButton);
        devButtonsPanel.add(saveImageButton);
      add( devButtonsPanel );
      
      
      // Open Map Layer Window button - to get to all Map Layers in system.
      editMapLayersButton = new JButton("Edit Map Layers");
        editMapLayersButton.setBackground(ui2DEnv.colorMainBackground);
        editMapLayersButton.addActionListener(this);
        
      // Lives in the dev panel, and updateVisibleComponents also sets its own visibility by
      // develop mode.
      devButtonsPanel.add(editMapLayersButton);

      // Glue takes the spare height, pushing the session info section to the bottom when the panel
      // is taller than its sections.
      add( Box.createVerticalGlue() );
      // --- Buttons.      

      
      // +++ Session Info Panel.
      SessionInfoPanel sessionInfoPanel = new SessionInfoPanel();
      sessionInfoPanel.doInit();
      sessionInfoPanel.setBackground(ui2DEnv.colorMainBackground);
      add( sessionInfoPanel );
      
        timeRealLabel = new JLabel("");
        timeRealLabel.setBackground(ui2DEnv.colorMainBackground);
        timeRealLabel.setBounds(10,15,300,35);
        Font font = timeRealLabel.getFont();
        // Keeps the label's font family and style and only raises the size to 32 points, so the
        // real clock stands out.
        font = new Font(font.getFontName(), font.getStyle(), 32);
        timeRealLabel.setFont(font);
      sessionInfoPanel.add(timeRealLabel);
      
      // Shows the session ID taken from sessionData when the panel is built; this label is not
      // updated afterwards.
      sessionNrLabel = new JLabel("Session Nr : " + sessionData.sessionID);
      sessionNrLabel.setBackground(ui2DEnv.colorMainBackground);
      sessionNrLabel.setBounds(10,55,180,15);
        sessionInfoPanel.add(sessionNrLabel);

      sessionFileLabel = new JLabel("Session : " + sessionData.getSessionInfoHT().get("SessionConfigFileName"));
      sessionFileLabel.setBackground(ui2DEnv.colorMainBackground);
      sessionFileLabel.setBounds(100,55,180,15);
        sessionInfoPanel.add(sessionFileLabel);
       
       String roleIDName = "Spelledare";
       // A non-negative role number is looked up by ID. For example, -1 keeps "Spelledare", while
       // 3 shows the idName of role 3.
       if(roleIDNr.intValue() >= 0)
       {
         roleIDName = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).idName;
       }
       
      roleLabel = new JLabel("Roll : " + roleIDName);
      roleLabel.setBackground(ui2DEnv.colorMainBackground);
      roleLabel.setBounds(230,55,170,15);
        sessionInfoPanel.add(roleLabel);
      
      
      // Decison Support Mode.
      decisonSupportCheckBox = new JCheckBox("Beslutstöd");           // Checkbox..
      decisonSupportCheckBox.setSelected(false);                                                 // Default Status
      decisonSupportCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      decisonSupportCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      decisonSupportCheckBox.setBounds(5,75,80,15);
      decisonSupportCheckBox.addChangeListener( new ChangeListener()
                                            {
                                              public void stateChanged(ChangeEvent e)
                                              {
                                                setVisibleComponentsModeDecisonSupport(decisonSupportCheckBox.isSelected());
                                              }
                                            });
      sessionInfoPanel.add(decisonSupportCheckBox); 
      
      // Session Manager Mode.
      sessionManagerCheckBox = new JCheckBox("Spelledare");           // Checkbox..
      sessionManagerCheckBox.setSelected(false);                                                 // Default Status
      sessionManagerCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      sessionManagerCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      sessionManagerCheckBox.setBounds(90,75,80,15);
      sessionManagerCheckBox.addChangeListener( new ChangeListener()
                                            {
                                              public void stateChanged(ChangeEvent e)
                                              {
                                                setVisibleComponentsModeSessionManager(sessionManagerCheckBox.isSelected());
                                              }
                                            });
      sessionInfoPanel.add(sessionManagerCheckBox); 
      
      if(sessionData.getModuleData().useModuleOSM)
      {
        // OSM Mode.
        omsModeCheckBox = new JCheckBox("OSM");           // Checkbox..
        omsModeCheckBox.setSelected(false);                                                 // Default Status
        omsModeCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
        omsModeCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
        omsModeCheckBox.setBounds(180,75,50,15);
        omsModeCheckBox.addChangeListener( new ChangeListener()
                                            {
                                              public void stateChanged(ChangeEvent e)
                                              {
                                                setVisibleComponentsModeOSM(omsModeCheckBox.isSelected());
                                              }
                                            });
        sessionInfoPanel.add(omsModeCheckBox);
      }
      
      // Develop Mode.
      devModeCheckBox = new JCheckBox("Dev");           // Checkbox..
      devModeCheckBox.setSelected(false);                                                 // Default Status
      devModeCheckBox.setRolloverEnabled(false);                                          // Deactivate Mouse Over effects.
      devModeCheckBox.setBackground(ui2DEnv.colorMainBackground);                        // Background Color.
      devModeCheckBox.setBounds(240,75,60,15);
      devModeCheckBox.addChangeListener( new ChangeListener()
                                            {
                                              public void stateChanged(ChangeEvent e)
                                              {
                                                setVisibleComponentsModeDevelop(devModeCheckBox.isSelected());
                                              }
                                            });
      sessionInfoPanel.add(devModeCheckBox);

      // --- Session Info Panel.
      
      setActiveMapLayerResorceGroup(false, false, false, false);
      updateVisibleComponents();
      setVisible(true);
      

      
    }
    catch(Exception e)
    {
      // The build is not retried; the message names the exception only.
      System.out.println("Error : MapLayerControlSelectPanel.layoutMake " + e.toString());
    }
    
  }
  
  //-----------------------------------------------------------------------------------------------
  public void layoutDelete()
  {
    // Clears only the title text; the border built in layoutMake keeps its text.
    panelLabelSt = null;
  }
  
  //-----------------------------------------------------------------------------------------------
  public void paintComponent(Graphics g)
  {
    if( g != null )
    {
      super.paintComponent(g);
    }
    // +++ MapObjectsCheckBoxPanel.
    int w = getSize().width-20;
    // g is only used to paint the background, so direct callers in this class pass null.
    // Each sub-panel is pinned to the panel width minus 20 and to its layout's minimum
    // height. BoxLayout honours the maximum size, so the panels neither stretch nor collapse. For
    // example, a 300 wide panel gives sub-panels 280 wide.
    Dimension mapObjectsCheckBoxPanelSize = new Dimension(w, mapObjectsCheckBoxPanelLayout.minimumLayoutSize(mapObjectsCheckBoxPanel).height);
    // setSize applies the bounds at once, and the three size hints make later BoxLayout passes
    // keep that exact size.
    mapObjectsCheckBoxPanel.setSize(mapObjectsCheckBoxPanelSize);
    mapObjectsCheckBoxPanel.setMaximumSize(mapObjectsCheckBoxPanelSize);
    mapObjectsCheckBoxPanel.setMinimumSize(mapObjectsCheckBoxPanelSize);
    mapObjectsCheckBoxPanel.setPreferredSize(mapObjectsCheckBoxPanelSize);
    // --- MapObjectsCheckBoxPanel.

    // +++ RiskCheckBoxPanel.
    Dimension riskCheckBoxPanelSize = new Dimension(w, riskCheckBoxPanelLayout.minimumLayoutSize(riskCheckBoxPanel).height);
    riskCheckBoxPanel.setSize(riskCheckBoxPanelSize);
    riskCheckBoxPanel.setMaximumSize(riskCheckBoxPanelSize);
    riskCheckBoxPanel.setMinimumSize(riskCheckBoxPanelSize);
    riskCheckBoxPanel.setPreferredSize(riskCheckBoxPanelSize);
    // --- RiskCheckBoxPanel.

    // +++ BeredskapCheckBoxPanel.
    Dimension beredskapCheckBoxPanelSize = new Dimension(w, beredskapCheckBoxPanelLayout.minimumLayoutSize(beredskapCheckBoxPanel).height);
    beredskapCheckBoxPanel.setSize(beredskapCheckBoxPanelSize);
    beredskapCheckBoxPanel.setMaximumSize(beredskapCheckBoxPanelSize);
    beredskapCheckBoxPanel.setMinimumSize(beredskapCheckBoxPanelSize);
    beredskapCheckBoxPanel.setPreferredSize(beredskapCheckBoxPanelSize);
    // --- BeredskapCheckBoxPanel.

    // +++ TimeCheckBoxPanel.
    Dimension timeCheckBoxPanelSize = new Dimension(w, timeCheckBoxPanelLayout.minimumLayoutSize(timeCheckBoxPanel).height);
    timeCheckBoxPanel.setSize(timeCheckBoxPanelSize);
    timeCheckBoxPanel.setMaximumSize(timeCheckBoxPanelSize);
    timeCheckBoxPanel.setMinimumSize(timeCheckBoxPanelSize);
    timeCheckBoxPanel.setPreferredSize(timeCheckBoxPanelSize);
    // --- TimeCheckBoxPanel.

    // +++ ResorcesCheckBoxPanel.
    Dimension resorcesCheckBoxPanelSize = new Dimension(w, resorcesCheckBoxPanelLayout.minimumLayoutSize(resorcesCheckBoxPanel).height);
    resorcesCheckBoxPanel.setSize(resorcesCheckBoxPanelSize);
    resorcesCheckBoxPanel.setMaximumSize(resorcesCheckBoxPanelSize);
    resorcesCheckBoxPanel.setMinimumSize(resorcesCheckBoxPanelSize);
    resorcesCheckBoxPanel.setPreferredSize(resorcesCheckBoxPanelSize);
    // --- ResorcesCheckBoxPanel.
    
    
    // +++ CommitBoxPanel.
    Dimension commitBoxPanelSize = new Dimension(w, commitBoxPanelLayout.minimumLayoutSize(commitBoxPanel).height);
    commitBoxPanel.setSize(commitBoxPanelSize);
    commitBoxPanel.setMaximumSize(commitBoxPanelSize);
    commitBoxPanel.setMinimumSize(commitBoxPanelSize);
    commitBoxPanel.setPreferredSize(commitBoxPanelSize);
    // --- CommitBoxPanel.

    // +++ DecisionSupportPanel.
    Dimension decisionSupportPanelSize = new Dimension(w, decisionSupportPanelLayout.minimumLayoutSize(decisionSupportPanel).height);
    decisionSupportPanel.setSize(decisionSupportPanelSize);
    decisionSupportPanel.setMaximumSize(decisionSupportPanelSize);
    decisionSupportPanel.setMinimumSize(decisionSupportPanelSize);
    decisionSupportPanel.setPreferredSize(decisionSupportPanelSize);
    // --- DecisionSupportPanel.
    
    

    // +++ devButtonsPanel.
    Dimension devButtonsPanelSize = new Dimension(w, devButtonsPanelLayout.minimumLayoutSize(devButtonsPanel).height);
    devButtonsPanel.setSize(devButtonsPanelSize);
    devButtonsPanel.setMaximumSize(devButtonsPanelSize);
    devButtonsPanel.setMinimumSize(devButtonsPanelSize);
    devButtonsPanel.setPreferredSize(devButtonsPanelSize);
    // --- devButtonsPanel.

    
    // +++ moveTimeInfoPanel.
    Dimension moveTimeInfoPanelSize = new Dimension(w, moveTimeInfoPanelLayout.minimumLayoutSize(moveTimeInfoPanel).height);
    moveTimeInfoPanel.setSize(moveTimeInfoPanelSize);
    moveTimeInfoPanel.setMaximumSize(moveTimeInfoPanelSize);
    moveTimeInfoPanel.setMinimumSize(moveTimeInfoPanelSize);
    moveTimeInfoPanel.setPreferredSize(moveTimeInfoPanelSize);
    // --- moveTimeInfoPanel.

    
  }

  
  //---------------------------------------------------------------
  // Routines used for enabling the proposal buttons when moves exist.
  //
  public void setOutputMovesExists(boolean exists)
  {
    // Each proposal button is enabled exactly when moves exist.
    saveAnnaProposalForPreperdnessCalculationButton.setEnabled(exists);
    proposalClearAllButton.setEnabled(exists);
    proposalClearSelectedButton.setEnabled(exists);
    commitProposalButton.setEnabled(exists);
    preparednessMoveInfoFrameOpenButton.setEnabled(exists);
    
    // When moves vanish while the proposal view is ticked, unticking it fires that box's
    // DESELECTED branch, and then all analysis layers are cleared explicitly.
    if( !exists && preperdnessVisiblePreperdnessMovesCheckBox.isSelected() )
    {
      preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
      setActiveMapLayerUnselectAll();
    }
  }
  
    //---------------------------------------------------------------
  // Routines used when controling Selected enheter.
  //
  
  private PersonnelData selectedPersonnelData     = null;
  private VehicleData selectedVehicleData         = null;
  private StationData selectedStationData         = null;
  private boolean selectedPosGoto                 = false;
  private boolean selectedPosProposal             = false;
  private boolean selectedPosReal                 = false;
  private boolean selectedPosRequest              = false;
  private boolean selectedPosSuggestion           = false;
  
  /**
   * Display name of the current selection, kept so updateSelectedObject can repeat the last call.
   */
  public String selectedObject = "";
  
  public void updateSelectedObject()
  {
    // Replays the last stored selection so its labels are recomputed, for example after positions
    // change.
    setSelectedObject(selectedObject,
                      selectedStationData,
                      selectedVehicleData,
                      selectedPersonnelData,
                      selectedPosGoto,
                      selectedPosProposal,
                      selectedPosReal,
                      selectedPosRequest,
                      selectedPosSuggestion);
  }
  
  
  public void setSelectedObject(String object,
                                StationData selectedStationData,
                                VehicleData selectedVehicleData,
                                PersonnelData selectedPersonnelData,
                                boolean selectedPosGoto,
                                boolean selectedPosProposal,
                                boolean selectedPosReal,
                                boolean selectedPosRequest,
                                boolean selectedPosSuggestion)
  {
    // All arguments are stored first, so updateSelectedObject can replay them unchanged.
    this.selectedObject = object;
    this.selectedStationData = selectedStationData;
    this.selectedVehicleData = selectedVehicleData;
    this.selectedPersonnelData = selectedPersonnelData;
    this.selectedPosGoto = selectedPosGoto;
    this.selectedPosProposal = selectedPosProposal;
    this.selectedPosReal = selectedPosReal;
    this.selectedPosRequest = selectedPosRequest;
    this.selectedPosSuggestion = selectedPosSuggestion;
    
    
    // Cleared first, so a selection without a matching target kind leaves the time empty.
    selectedGotoTimeLabel.setText("");
    if( selectedVehicleData != null )
    {
      // Free flag 1 ticks the hidden free box; any other value unticks it.
      if( selectedVehicleData.dynamicData.getFree() == 1)
      {
        selectedFreeCheckBox.setSelected(true);
      }
      else
      {
        selectedFreeCheckBox.setSelected(false);
      }
      
      Point posFrom = null;
      Point posTo = null;
      // The target kind is chosen by priority: goto, proposal, request, suggestion. The start is
      // always the real position, and selectedPosReal alone produces no time.
      if( selectedPosGoto )
      {
        posFrom = mgrs.getVehicleMgr().getPosReal(selectedVehicleData);
        posTo = mgrs.getVehicleMgr().getPosGoto(selectedVehicleData);
        setSelectedGotoTimeLabelText(posFrom, posTo);
      }
      else if( selectedPosProposal )
      {
        posFrom = mgrs.getVehicleMgr().getPosReal(selectedVehicleData);
        posTo = mgrs.getVehicleMgr().getPosProposal(selectedVehicleData);
        setSelectedGotoTimeLabelText(posFrom, posTo);
      }
      else if( selectedPosRequest )
      {
        posFrom = mgrs.getVehicleMgr().getPosReal(selectedVehicleData);
        posTo = mgrs.getVehicleMgr().getPosRequest(selectedVehicleData);
        setSelectedGotoTimeLabelText(posFrom, posTo);
      }
      else if( selectedPosSuggestion )
      {
        posFrom = mgrs.getVehicleMgr().getPosReal(selectedVehicleData);
        posTo = mgrs.getVehicleMgr().getPosSuggestion(selectedVehicleData);
        setSelectedGotoTimeLabelText(posFrom, posTo);
      }
    }
    else if( selectedPersonnelData != null )
    {
      // For personnel only the free flag is shown; no travel time is computed.
      if( selectedPersonnelData.dynamicData.getFree() == 1)
      {
        selectedFreeCheckBox.setSelected(true);
      }
      else
      {
        selectedFreeCheckBox.setSelected(false);
      }
    }
    else
    {
       // Neither vehicle nor personnel selected, so the free flag is cleared.
       selectedFreeCheckBox.setSelected(false);
    }
    
    // The name also appears under the selected column of the times grid.
    timeGotoSelectedVehicleNameLabel.setText(object);
    
    selectedLabel.setText("Markerad : " + object);
    selectedLabel.validate();
    selectedLabel.invalidate();
    
    selectedLabel.validate();
    selectedLabel.invalidate();
    
    selectedLabel.validate();
    selectedLabel.invalidate();
    
    
    // Paints the label at once with its own graphics, instead of waiting for a queued repaint.
    selectedLabel.getUI().update(selectedLabel.getGraphics(), selectedLabel);
    selectedLabel.paint(selectedLabel.getGraphics());
    
    selectedGotoTimeLabel.validate();
    selectedGotoTimeLabel.invalidate();
    selectedGotoTimeLabel.validate();
    selectedGotoTimeLabel.invalidate();
    selectedGotoTimeLabel.validate();
    selectedGotoTimeLabel.invalidate();
    
    
    // Same immediate paint for the time label.
    selectedGotoTimeLabel.getUI().update(selectedGotoTimeLabel.getGraphics(), selectedGotoTimeLabel);
    selectedGotoTimeLabel.paint(selectedGotoTimeLabel.getGraphics());
    
    
    // Re-pins the section sizes, then flushes drawing: the local and manager sync hooks, then
    // Toolkit.sync for the windowing system.
    paintComponent(null);
    syncNativeScreen();
    ui2DMgr.syncNativeScreen();
    getToolkit().sync();
  }

  //---------------------------------------------------------------
  // Routines used when controling the goto time labels.
  //

  
  public void setSelectedGotoTimeLabelText(Point posFrom, Point posTo)
  {
    // Grid travel times are used only when the OSM module is off; with OSM the label stays empty.
    if( !sessionData.getModuleData().useModuleOSM )
    {
      // An x of -1 marks a missing position. If either end is missing, the label keeps the empty
      // text set earlier.
      if( posFrom.x != -1 && posTo.x != -1 )
      {
        // Grid cells are mapped to square IDs, and the time table is indexed by start and end
        // square. Both arrays must cover these coordinates.
        int from = mapPreparedness.mapCordinateSystemXYToIDArray[posFrom.x][posFrom.y];
        int to = mapPreparedness.mapCordinateSystemXYToIDArray[posTo.x][posTo.y];
        int time = mapPreparedness.mapTimeArray[from][to];
        selectedGotoTimeLabel.setText(getGotoTimeStFromInt(time));
      }
    }
  }
  
  /**
   * Splits a count into minutes and seconds and pads each to two digits: 125 gives m=2, s=5, so
   * "02:05"; 754 gives "12:34"; 0 gives "00:00"; 6000 gives "100:00".
   */
  private String  getGotoTimeStFromInt(int time)
  {
    int m = time/60;
    int s = time - m*60;
    String timeSt = "";
    if( m < 10 )
    {
      timeSt = "0";
    }
    timeSt += m + ":";
    if( s < 10 )
    {
      timeSt += "0";
    }

    timeSt += s;
    return timeSt;
  }
  
  /**
   * Finds the shortest and longest positive goto times among all session vehicles and shows them
   * with the vehicles' names.
   */
  public void updateGotoTimeInfo()
  {
    int timeMin = 0;
    String timeMinVehicleName = "";
    int timeMax = 0;
    String timeMaxVehicleName = "";
    
    for(int i = 0; i < sessionData.getVehicleDataStorage().size(); i++)
    {
      VehicleData vehicleData = (VehicleData)sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
      
      // A time of zero or less means no active goto, so that vehicle is skipped.
      if( vehicleData.dynamicData.getTimeToPosGoto() > 0 )
      {
        // A timeMin of 0 means nothing has been seen yet, so the first counted vehicle seeds both
        // the minimum and the maximum.
        if( timeMin == 0 )
        {
          timeMin = vehicleData.dynamicData.getTimeToPosGoto();
          timeMinVehicleName = vehicleData.staticData.getIDName();
          
          timeMax = vehicleData.dynamicData.getTimeToPosGoto();
          timeMaxVehicleName = vehicleData.staticData.getIDName();
        }
        else
        {
          // Example: times 300, 120 and 450 give 300 as the seed, then 120 becomes the minimum and
          // 450 the maximum. A value below the minimum can never exceed the maximum, so else-if is
          // enough.
          if( vehicleData.dynamicData.getTimeToPosGoto() < timeMin )
          {
            timeMin = vehicleData.dynamicData.getTimeToPosGoto();
            timeMinVehicleName = vehicleData.staticData.getIDName();
          }
          else if( vehicleData.dynamicData.getTimeToPosGoto() > timeMax  )
          {
            timeMax = vehicleData.dynamicData.getTimeToPosGoto();
            timeMaxVehicleName = vehicleData.staticData.getIDName();
          }
        }
      }
      
    }
    
    // With no positive time, both labels show "00:00" and the names stay empty.
    timeGotoFirstResponceLabel.setText(getGotoTimeStFromInt(timeMin));
    timeGotoAllLabel.setText(getGotoTimeStFromInt(timeMax));
    
    
    timeGotoFirstResponceVehicleNameLabel.setText(timeMinVehicleName);
    timeGotoAllVehicleNameLabel.setText(timeMaxVehicleName);
  }
  
  /**
   * The last square shown in the short pointer text. It starts at 0, so a first move over square 0
   * writes nothing.
   */
  public int pointerPosMapSquare = 0;
  
  /**
   * Updates the pointer readout. Develop mode always shows the long form with pixels; otherwise
   * the short form is written only when the square changes. With OSM, latitude and longitude are
   * shown too.
   */
  public void setPointerPos(int x, int y, int square, int pixelX, int pixelY)
  {
    // Original pixels are kept for the OSM conversion, because the lines below overwrite them
    // outside develop mode.
    int osmPixelX = pixelX;
    int osmPixelY = pixelY;
    if( !visibleComponentsModeDevelop )
    {
      pixelX = -1;
      pixelY = -1;
    }
    
    // Example, develop mode: x=12, y=7, square 345, pixel (610,388) gives "Pos : (12,7), 345,
    // (610,388)"; square 0 drops the 345 part.
    if( pixelX > -1 )
    {
      if( square > 0 )
      {
        pekareLabel.setText("Pos : (" + x + "," + y + "), " +  square + ", " +  "(" + pixelX + "," + pixelY + ")");
      }
      else
      {
        pekareLabel.setText("Pos : (" + x + "," + y + ")" + ", " +  "(" + pixelX + "," + pixelY + ")");
      }
    }
    else
    {
      // Moving within one square skips the text update, and this branch alone records the square.
      if( square != pointerPosMapSquare )
      {
        pointerPosMapSquare = square;
        // A square of zero or less is left out of the text.
        if( square > 0 )
        {
          pekareLabel.setText("Pos : (" + x + "," + y + "), " +  square );
        }
        else
        {
          pekareLabel.setText("Pos : (" + x + "," + y + ")");
        }
      }
    }
    
    if(sessionData.getModuleData().useModuleOSM)
    {
      // Latitude comes from the pixel y and longitude from the pixel x, each converted by osmTool.
      osmPointerLabel.setText("Lat: " + osmPosDecimalFormat.format(osmTool.getLatitudeFromMapPointYPixel(osmPixelY)) +
                              ", Lon: " + osmPosDecimalFormat.format(osmTool.getLongitudeFromMapPointXPixel(osmPixelX)));
    }
    
    
    pekareLabel.validate();
    pekareLabel.invalidate();
    paintComponent(null);
    syncNativeScreen();
    ui2DMgr.syncNativeScreen();
    getToolkit().sync();
  }
  
  public String timeGameSt = "";
  
  /**
   * Only stores the text; the label shows it at the next setTimeReal, so call this first to show
   * the current pair.
   */
  public void setTimeGame(String  timeSt)
  {
    timeGameSt = timeSt;
  }
  
  /**
   * Refreshes both clocks together, then forces a repaint and flush like the other update methods.
   */
  public void setTimeReal(String timeReal)
  {
    timeGameLabel.setText("Tid Spel :    " + timeGameSt);
    timeGameLabel.validate();
    timeGameLabel.invalidate();
    
    
    timeRealLabel.setText(timeReal);
    timeRealLabel.validate();
    timeRealLabel.invalidate();
    
    paintComponent(null);
    syncNativeScreen();
    ui2DMgr.syncNativeScreen();
    getToolkit().sync();
  }
  
  //-----------------------------------------------------------------------------------------------
  public boolean visibleComponentsModeDecisonSupport = false;  
  public void setVisibleComponentsModeDecisonSupport(boolean visibleComponentsModeDecisonSupport)
  {
    this.visibleComponentsModeDecisonSupport = visibleComponentsModeDecisonSupport;
    updateVisibleComponents();
  }
  
  public boolean visibleComponentsModeSessionManager = false;  
  public void setVisibleComponentsModeSessionManager(boolean visibleComponentsModeSessionManager)
  {
    this.visibleComponentsModeSessionManager = visibleComponentsModeSessionManager;
    updateVisibleComponents();
  }
  
  public boolean visibleComponentsModeDevelop = false;  
  public void setVisibleComponentsModeDevelop(boolean visibleComponentsModeDevelop)
  {
    this.visibleComponentsModeDevelop = visibleComponentsModeDevelop;
    updateVisibleComponents();
  }
  
  public boolean visibleComponentsModeOSM = false;  
  public void setVisibleComponentsModeOSM(boolean visibleComponentsModeOSM)
  {
    this.visibleComponentsModeOSM = visibleComponentsModeOSM;
    updateVisibleComponents();
  }
  
  public void updateVisibleComponents()
  {
    // Map objects and risk show in every mode.
    mapObjectsCheckBoxPanel.setVisible(true);
    riskCheckBoxPanel.setVisible(true);
    
    // Decision support mode.
    beredskapCheckBoxPanel.setVisible(visibleComponentsModeDecisonSupport);
    timeCheckBoxPanel.setVisible(visibleComponentsModeDecisonSupport);
    resorcesCheckBoxPanel.setVisible(visibleComponentsModeDecisonSupport);
    decisionSupportPanel.setVisible(visibleComponentsModeDecisonSupport);
    preperdnessMovesPanel.setVisible(visibleComponentsModeDecisonSupport);
    
    // Session manager mode.
    commitBoxPanel.setVisible(visibleComponentsModeSessionManager);
    moveTimeInfoPanel.setVisible(visibleComponentsModeSessionManager);
    
    // OSM mode.
    if( sessionData.getModuleData().useModuleOSM && osmPanel != null )
    {
      osmPanel.setVisible(visibleComponentsModeOSM);
      osmNodesVisibleCheckBox.setVisible(visibleComponentsModeOSM);
      
    }
    
    // Develop mode.
    devButtonsPanel.setVisible(visibleComponentsModeDevelop);
    editMapLayersButton.setVisible(visibleComponentsModeDevelop);
    mapIDNrslVisibleCheckBox.setVisible(visibleComponentsModeDevelop);
    loadOldAnnaButton.setVisible(visibleComponentsModeDevelop);
    
    paintComponent(null);
    syncNativeScreen();
    ui2DMgr.syncNativeScreen();
    getToolkit().sync();
    
  }
  
  //-----------------------------------------------------------------------------------------------
  public void setActiveMapLayerBeredsakpResorcesGroup(boolean resorcesTraffic, boolean resorcesFire, boolean resorcesFireHiBuilding, boolean resorcesFirstResponce)
  {
    resorcesTrafficVisibleCheckBox.setSelected(resorcesTraffic);
    resorcesFireVisibleCheckBox.setSelected(resorcesFire);
    resorcesFireHiBuildingVisibleCheckBox.setSelected(resorcesFireHiBuilding);
    resorcesFirstResponceVisibleCheckBox.setSelected(resorcesFirstResponce);
  }
  
  /**
   * Ticks the three risk boxes, then sets visibility from the arguments. The else-if chain matches
   * each layer to at most one of the three IDs.
   */
  public void setActiveMapLayerRiskMapGroup(boolean riskTraffic, boolean riskFire, boolean riskFireHiBuilding)
  {
    // setSelected fires a box's change listener only when its state differs, so these calls can
    // run the risk listeners re-entrantly.
    riskTrafficVisibleCheckBox.setSelected(riskTraffic);
    riskFireVisibleCheckBox.setSelected(riskFire);
    riskFireHiBuildingVisibleCheckBox.setSelected(riskFireHiBuilding);
    
    for(int i = mapLayerStorage.size()-1; i > -1; i--)
    {
      MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
      if(mapLayer.getIDName().equalsIgnoreCase("RiskTraffic"))
      {
        mapLayer.setVisible(riskTraffic);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("RiskFire"))
      {
        mapLayer.setVisible(riskFire);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("RiskFireHiBuilding"))
      {
        mapLayer.setVisible(riskFireHiBuilding);
      }
    }
  }

  /**
   * Same pattern for the layers with ID "PrepTraffic", "PrepFire" and "PrepFireHiBuilding".
   */
  public void setActiveMapLayerBeredskapMapGroup(boolean beredskapTraffic, boolean beredskapFire, boolean beredskapFireHiBuilding)
  {
    beredskapTrafficVisibleCheckBox.setSelected(beredskapTraffic);
    beredskapFireVisibleCheckBox.setSelected(beredskapFire);
    beredskapFireHiBuildingVisibleCheckBox.setSelected(beredskapFireHiBuilding);
    
    for(int i = mapLayerStorage.size()-1; i > -1; i--)
    {
      MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
      if(mapLayer.getIDName().equalsIgnoreCase("PrepTraffic"))
      {
        mapLayer.setVisible(beredskapTraffic);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("PrepFire"))
      {
        mapLayer.setVisible(beredskapFire);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("PrepFireHiBuilding"))
      {
        mapLayer.setVisible(beredskapFireHiBuilding);
      }
    }
  }
  
  /**
   * Same pattern for the time layers. The fourth flag drives the layer with ID
   * "PrepFirstResponce".
   */
  public void setActiveMapLayerTimeMapGroup(boolean timeTraffic, boolean timeFire, boolean timeFireHiBuilding, boolean timeFirstResponce)
  {
    timeTrafficVisibleCheckBox.setSelected(timeTraffic);
    timeFireVisibleCheckBox.setSelected(timeFire);
    timeFireHiBuildingVisibleCheckBox.setSelected(timeFireHiBuilding);
    timeFirstResponceVisibleCheckBox.setSelected(timeFirstResponce);
    
    for(int i = mapLayerStorage.size()-1; i > -1; i--)
    {
      MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
      if(mapLayer.getIDName().equalsIgnoreCase("TimeTraffic"))
      {
        mapLayer.setVisible(timeTraffic);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("TimeFire"))
      {
        mapLayer.setVisible(timeFire);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("TimeFireHiBuilding"))
      {
        mapLayer.setVisible(timeFireHiBuilding);
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("PrepFirstResponce"))
      {
        mapLayer.setVisible(timeFirstResponce);
      }
    }
  }
  
  /**
   * Argument order: first response, traffic, fire, high building.
   */
  public void setActiveMapLayerResorceGroup(boolean resorcesFirstResponce, boolean resorcesTraffic, boolean resorcesFire, boolean resorcesFireHiBuilding)
  {
    resorcesTrafficVisibleCheckBox.setSelected(resorcesTraffic);
    resorcesFireVisibleCheckBox.setSelected(resorcesFire);
    resorcesFireHiBuildingVisibleCheckBox.setSelected(resorcesFireHiBuilding);
    resorcesFirstResponceVisibleCheckBox.setSelected(resorcesFirstResponce);
    
    for(int i = mapLayerStorage.size()-1; i > -1; i--)
    {
      MapLayer mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
      if(mapLayer.getIDName().equalsIgnoreCase("ResourcesFirstResponce"))
      {
        // Visibility is read back from the boxes after the setSelected calls, not taken from the
        // arguments.
        mapLayer.setVisible(resorcesFirstResponceVisibleCheckBox.isSelected());
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("ResourcesTraffic"))
      {
        mapLayer.setVisible(resorcesTrafficVisibleCheckBox.isSelected());
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("ResourcesFire"))
      {
        mapLayer.setVisible(resorcesFireVisibleCheckBox.isSelected());
      }
      else
      if(mapLayer.getIDName().equalsIgnoreCase("ResourcesFireHiBuilding"))
      {
        mapLayer.setVisible(resorcesFireHiBuildingVisibleCheckBox.isSelected());
      }
    }
  }
  
  /**
   * Clears beredskap, time and resource layers; risk and map-object layers keep their state.
   */
  public void setActiveMapLayerUnselectAll()
  {
    setActiveMapLayerBeredskapMapGroup(false, false, false);
    setActiveMapLayerTimeMapGroup(false, false, false, false);
    setActiveMapLayerResorceGroup(false, false, false, false);
  }
  
  //---------------------------------------------------------------
  // Routines used for editing the Layer
  //
  private boolean                         mapLayerEditFrameVisible    = false;
  private MapLayerEditFrame               mapLayerEditFrame;
  /**
   * Set by addPanel when a panel is registered under the storage panel's ID.
   */
  private MapLayerStorageControlSelectPanel  mapLayerStorageControlSelectPanel;
  public JButton editMapLayersButton;
  
  
  /**
   * Builds a fresh editor frame on each call. The edit button is disabled while the frame is open
   * and re-enabled from windowClosing.
   */
  private void openLevelSelectorFrame()
  {
    mapLayerEditFrameVisible          = true;
    editMapLayersButton.setEnabled(false);
    
    mapLayerEditFrame = new MapLayerEditFrame("MapLayerEditor", "MapLayerEditor");
    
    // The frame gets the environment and UI settings before doInit, which builds its contents.
    mapLayerEditFrame.systemObjects_SetEnv(env);
    mapLayerEditFrame.setUI2DEnv(ui2DEnv);
    
    mapLayerEditFrame.addWindowListener(new WindowAdapter()
                                        {
                                          public void windowClosing(WindowEvent e)
                                          {
                                            mapLayerEditFrame.dispose();
                                            mapLayerEditFrameVisible = false;
                                            editMapLayersButton.setEnabled(true);
                                          }
                                        });
    
    mapLayerEditFrame.doInit();
    mapLayerEditFrame.setVisible(true);
  }
  
  //---------------------------------------------------------------------------
  // Routines used for showing the Preparedness Move Info Frame
  //
  private PreparednessMoveInfoFrame  preparednessMoveInfoFrame;
  private boolean                    preparednessMoveInfoFrameVisible = false;
  public JButton preparednessMoveInfoFrameOpenButton;
  
  /**
   * Disposes the frame and drops the reference. A later open builds a new one.
   */
  public void closePreparednessMoveInfoFrame()
  {
    preparednessMoveInfoFrameVisible = false;
    if( preparednessMoveInfoFrame != null )
    {
      preparednessMoveInfoFrame.dispose();
      preparednessMoveInfoFrame = null;
    }
  }

  /**
   * Builds a new frame each time. It shows outputMovesBeredskapInfoSt under the title
   * "Beredskapsforslag".
   */
  public void openPreparednessMoveInfoFrame()
  {
    // Any open frame is disposed and dropped first, so only the newest proposal text is shown.
    closePreparednessMoveInfoFrame();

    String st = mapPreparedness.outputMovesBeredskapsPersonnelPartimeToStationInfoSt + "\n\r" +
                mapPreparedness.outputMovesBeredskapsVehicleMovesInfoSt + "\n\r" +
                mapPreparedness.outputMovesBeredskapsPersonnelMovesInfoSt;
    
    preparednessMoveInfoFrameVisible = true;
    // The edit button stays disabled while this frame is open. On close it is enabled again only
    // if the editor frame is not open.
    editMapLayersButton.setEnabled(false);
    
    preparednessMoveInfoFrame = new PreparednessMoveInfoFrame(mapPreparedness.outputMovesBeredskapInfoSt, "Beredskapsforslag");
    preparednessMoveInfoFrame.setUI2DEnv(ui2DEnv);
    
    preparednessMoveInfoFrame.addWindowListener(new WindowAdapter()
                                                {
                                                  public void windowClosing(WindowEvent e)
                                                  {
                                                    // Closing through the window only disposes the frame
                                                    // and keeps the reference.
                                                    // closePreparednessMoveInfoFrame also drops it.
                                                    preparednessMoveInfoFrame.dispose();
                                                    preparednessMoveInfoFrameVisible = false;
                                                    editMapLayersButton.setEnabled(!mapLayerEditFrameVisible);
                                                  }
                                                });
    
    preparednessMoveInfoFrame.doInit();
    preparednessMoveInfoFrame.setVisible(true);
  }
  
  
  //---------------------------------------------------------------------------
  // Routines used for selecting which preparedness view is shown.
  //
  private boolean preperdnessVisibleUpdating = false;
  
  /**
   * Ticking a view clears the other two with the unselect guard set, then reloads data. Unticking
   * clears the analysis layers and reloads.
   */
  public void preperdnessVisibleCurrentStateCheckBoxSelected(boolean selected)
  {
    if( selected )
    {
      // The flag makes the other boxes' DESELECTED handlers skip clearing layers during the
      // switch. It is reset right after.
      preperdnessVisibleDoNotUnselectAll = true;
      preperdnessVisibleResourcesMovesCheckBox.setSelected(false);
      preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
      preperdnessVisibleDoNotUnselectAll = false;
    }
    else
    {
      setActiveMapLayerUnselectAll();
    }
    // Runs in both branches, so data and layers are refreshed after every view change.
    preperdnessVisibleViewSelected();
  }
  
  public void preperdnessVisibleResourcesMovesCheckBoxSelected(boolean selected)
  {
    if( selected )
    {
      preperdnessVisibleDoNotUnselectAll = true;
      preperdnessVisibleCurrentStateCheckBox.setSelected(false);
      preperdnessVisiblePreperdnessMovesCheckBox.setSelected(false);
      preperdnessVisibleDoNotUnselectAll = false;
    }
    else
    {
      setActiveMapLayerUnselectAll();
    }
    preperdnessVisibleViewSelected();
  }
  
  public void preperdnessVisiblePreperdnessMovesCheckBoxSelected(boolean selected)
  {
    if( selected )
    {
      preperdnessVisibleDoNotUnselectAll = true;
      preperdnessVisibleCurrentStateCheckBox.setSelected(false);
      preperdnessVisibleResourcesMovesCheckBox.setSelected(false);
      preperdnessVisibleDoNotUnselectAll = false;
    }
    else
    {
      setActiveMapLayerUnselectAll();
    }
    preperdnessVisibleViewSelected();
  }
  
  // Loads the Anna output files for the selected view and updates the layers.
  public void preperdnessVisibleViewSelected()
  {
    // The checks run in priority order: current state, resource moves, proposal moves. Each view
    // loads five result files sharing one suffix: LastPosReal, LastPosSuggestion or
    // LastPosProposal.
    if( !preperdnessVisibleUpdating )
    {
      preperdnessVisibleUpdating = true;
      if( preperdnessVisibleCurrentStateCheckBox.isSelected() )
      {
        ui2DMgr.loadLastStateAnnaData("OutputKoldingLastPosReal.txt");
        mapPreparedness.loadResourcesFireLast("OutputFireResourcesLastPosReal.txt");
        mapPreparedness.loadResourcesFireHiBuildingLast("OutputHighBuildingResourcesLastPosReal.txt");
        mapPreparedness.loadResourcesTrafficLast("OutputTrafficResourcesLastPosReal.txt");
        mapPreparedness.loadResourcesFirstResponceLast("OutputFirstResourcesLastPosReal.txt");
      }
      else if( preperdnessVisibleResourcesMovesCheckBox.isSelected() )
      {
        ui2DMgr.loadLastStateAnnaData("OutputKoldingLastPosSuggestion.txt");
        mapPreparedness.loadResourcesFireLast("OutputFireResourcesLastPosSuggestion.txt");
        mapPreparedness.loadResourcesFireHiBuildingLast("OutputHighBuildingResourcesLastPosSuggestion.txt");
        mapPreparedness.loadResourcesTrafficLast("OutputTrafficResourcesLastPosSuggestion.txt");
        mapPreparedness.loadResourcesFirstResponceLast("OutputFirstResourcesLastPosSuggestion.txt");
      }
      else if( preperdnessVisiblePreperdnessMovesCheckBox.isSelected() )
      {
        ui2DMgr.loadLastStateAnnaData("OutputKoldingLastPosProposal.txt");
        mapPreparedness.loadResourcesFireLast("OutputFireResourcesLastPosProposal.txt");
        mapPreparedness.loadResourcesFireHiBuildingLast("OutputHighBuildingResourcesLastPosProposal.txt");
        mapPreparedness.loadResourcesTrafficLast("OutputTrafficResourcesLastPosProposal.txt");
        mapPreparedness.loadResourcesFirstResponceLast("OutputFirstResourcesLastPosProposal.txt");
      }
      // Runs even when no view is ticked, so layers are refreshed from whatever data is already
      // loaded.
      ui2DMgr.updateAllAnnaLayers();
      preperdnessVisibleUpdating = false;
    }
  }
  
  // Set while switching between views, so deselecting the other check boxes does not clear the layers.
  public boolean preperdnessVisibleDoNotUnselectAll = false;
  private TimeSetFrame timeSetFrame;
  public JButton timeSetButton;
  
  /**
   * Called from the item listeners on deselection. Outside a switch it clears beredskap, time and
   * resource layers.
   */
  public void preperdnessVisibleSetAllUnselected()
  {
    if( !preperdnessVisibleDoNotUnselectAll )
    {
      setActiveMapLayerBeredskapMapGroup(false, false, false);
      setActiveMapLayerTimeMapGroup(false, false, false, false);
      setActiveMapLayerResorceGroup(false, false, false, false);
    }
  }
  
  //---------------------------------------------------------------------------
  // Routines used for the Time Set Frame
  //
  private boolean timeSetFrameVisible = false;
  
  /**
   * The time frame is given the map panel manager from ui2DMgr. Closing the window disposes it and
   * enables the time button again.
   */
  private void openTimeSetFrame()
  {
    timeSetFrameVisible = true;
    timeSetButton.setEnabled(false);
    
    timeSetFrame = new TimeSetFrame("Time", "Sätt Tid");
    timeSetFrame.setUI2DEnv(ui2DEnv);
    timeSetFrame.setMapPanel2DMgr(ui2DMgr.getMapPanel2DMgr());
    
    timeSetFrame.addWindowListener(new WindowAdapter()
                                   {
                                     public void windowClosing(WindowEvent e)
                                     {
                                       timeSetFrame.dispose();
                                       timeSetFrameVisible = false;
                                       timeSetButton.setEnabled(true);
                                     }
                                   });
    
    timeSetFrame.doInit();
    timeSetFrame.setVisible(true);
  }
  
  /**
   * Passes the point straight to osmTool, which adds it to the route path begun by the path start
   * button.
   */
  public void addPathPoint(int locationIDNr, String locationSt, Point pos, Point posPixel, double latitude, double longitude)
  {
    osmTool.xmlRoutePathAddPoint(locationIDNr, locationSt, pos, posPixel, latitude, longitude);
  }

  
  //---------------------------------------------------------------------------
  // Routines used for getting Selection from ActionEvent
  //
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Events are matched by source identity, and the first match wins. Only buttons registered
    // with addActionListener(this) arrive here.
    if(e.getSource() == saveStateButton)
    {
      // Saves the state through the session data manager.
      sessionDataMgr.saveC3fireDyrkState();
    }
    else if(e.getSource() == loadStateButton)
    {
      // Loads a saved state on this client and sends it to the server.
      sessionDataMgr.loadC3fireDyrkStateByClientAndSendToServer();
    }
    else if(e.getSource() == saveImageButton)
    {
      ui2DMgr.saveMapImage();
    }
    else if(e.getSource() == saveAnnaRealButton)
    {
      ui2DMgr.saveRealResourcesToAnnaForPreperdnessCalculations();
    }
    else if(e.getSource() == saveAnnaProposalForPreperdnessCalculationButton)
    {
      ui2DMgr.saveProposalDataToAnnaForPreperdnessCalculations();
    }
    else if(e.getSource() == makeProposalMovesButton)
    {
      ui2DMgr.saveRealResourcesToAnnaForMakePreperdnessMoves();
    }
    else if(e.getSource() == loadAnnaButton)
    {
      ui2DMgr.loadAnnaData();
    }
    else if(e.getSource() == loadOldAnnaButton)
    {
      ui2DMgr.loadOldAnnaData();
    }
    else if(e.getSource() == proposalClearAllButton)
    {
      ui2DMgr.proposalClearAllButtonPressed();
    }
    else if(e.getSource() == commitGotoButton)
    {
      ui2DMgr.commitGotoButton();
    }
    else if(e.getSource() == commitProposalButton)
    {
      ui2DMgr.commitProposalButton();
    }
    else if(e.getSource() == proposalClearSelectedButton)
    {
      ui2DMgr.commitClearSelectedProposalButton();
    }
    else if(e.getSource() == preparednessMoveInfoFrameOpenButton)
    {
      openPreparednessMoveInfoFrame();
    }
    else if(e.getSource() == timeSetButton)
    {
      openTimeSetFrame();
    }
    else if(e.getSource() == editMapLayersButton)
    {
      openLevelSelectorFrame();
    }else if(e.getSource() == logButton)
    {
      ui2DMgr.commitLogButton();
    }else if(e.getSource() == osmGetRoutButton)
    {
      VehicleData[] vehicleDataArray = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession();
      for(int i = 0; i < vehicleDataArray.length; i++)
      {
        // An x of -1 means no goto target, so that vehicle gets no route.
        if(vehicleDataArray[i].dynamicData.getPosGoto().x != -1)
        {
          // Real and goto positions are map grid coordinates, converted to pixel coordinates
          // before routing.
          osmTool.doRoutForVehicle( vehicleDataArray[i],
                                    ui2DMgr.getMapPanel2DMgr().getPixelCoordinateFromMapDyrkCoordinate(vehicleDataArray[i].dynamicData.getPosReal().x, vehicleDataArray[i].dynamicData.getPosReal().y),
                                    ui2DMgr.getMapPanel2DMgr().getPixelCoordinateFromMapDyrkCoordinate(vehicleDataArray[i].dynamicData.getPosGoto().x, vehicleDataArray[i].dynamicData.getPosGoto().y) );
        }
      }
    }
    else if(e.getSource() == osmGetPathStartButton)
    {
      osmTool.xmlRoutePathCreateStart();
    }
    else if(e.getSource() == osmGetPathSaveButton)
    {
      // The path is closed before its text is read. The text is then written to a fixed path, and
      // a failed write only prints its stack trace.
      osmTool.xmlRoutePathCreateEnd();
      try
      {
        env.getTools().fileTool.saveTextFile(osmTool.routePathSt, "R:\\Routes\\Route.xml", null);
      }
      catch(Exception e1)
      {
        e1.printStackTrace();
      }
    }
    else if(e.getSource() == osmStopButton)
    {
      for(int i = 0; i < sessionData.getVehicleDataStorage().size(); i++)
      {
        VehicleData vehicleData = (VehicleData) sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
        // Only vehicles with a non-empty route get the arrival signal, but every vehicle's route
        // storage is cleared.
        if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().size() > 0)
        {
          ui2DMgr.sspVehicleAtDestinationPosSendToSmoke(vehicleData);
        }
        vehicleData.dynamicData.setRouteDataStorage(null);
      }
      
    }

  }
  
  /**
   * Each button is null-checked, because the OSM buttons exist only with the module and none exist
   * before layoutMake.
   */
  public void setAllButtonsEnabled(boolean enabled)
  {
    if(saveStateButton != null)    saveStateButton.setEnabled(enabled);
    if(loadStateButton != null)    loadStateButton.setEnabled(enabled);
    if(saveImageButton != null)    saveImageButton.setEnabled(enabled);
    if(saveAnnaRealButton != null) saveAnnaRealButton.setEnabled(enabled);
    
    if(saveAnnaProposalForPreperdnessCalculationButton != null)
    {
      // Enabling always turns the button on. Disabling uses the stored fallback flag instead of
      // false.
      if(enabled)
        saveAnnaProposalForPreperdnessCalculationButton.setEnabled(true);
      else
        saveAnnaProposalForPreperdnessCalculationButton.setEnabled(saveAnnaProposalForPreperdnessCalculationButtonEnabled);
    }
    if(makeProposalMovesButton != null)            makeProposalMovesButton.setEnabled(enabled);
    if(loadAnnaButton != null)                     loadAnnaButton.setEnabled(enabled);
    if(loadOldAnnaButton != null)                  loadOldAnnaButton.setEnabled(enabled);
    
    if(proposalClearAllButton != null)             proposalClearAllButton.setEnabled(enabled);
    if(commitGotoButton != null)                   commitGotoButton.setEnabled(enabled);
    if(commitProposalButton != null)               commitProposalButton.setEnabled(enabled);
    if(proposalClearSelectedButton != null)        proposalClearSelectedButton.setEnabled(enabled);
    
    if(preparednessMoveInfoFrameOpenButton != null)preparednessMoveInfoFrameOpenButton.setEnabled(enabled);
    if(timeSetButton != null)                      timeSetButton.setEnabled(enabled);
    if(editMapLayersButton != null)                editMapLayersButton.setEnabled(enabled);
    
    if(logButton != null)                          logButton.setEnabled(enabled);
    if(osmGetRoutButton != null)                   osmGetRoutButton.setEnabled(enabled);
    if(osmGetPathStartButton != null)              osmGetPathStartButton.setEnabled(enabled);
    if(osmGetPathSaveButton != null)               osmGetPathSaveButton.setEnabled(enabled);
    if(osmStopButton != null)                      osmStopButton.setEnabled(enabled);
  }
  
}
