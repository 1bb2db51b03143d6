/*
 * Shows the control panels of the map layers as one scrollable, vertically stacked list inside a
 * titled border. The environment, managers and layer storage come in through setters, and doInit
 * then builds the list panel and its scroll pane, taking the title and background color from the
 * environment's UI settings. updateMapLayerList needs doInit to have run first; it refills the
 * list from the layer storage and gives every layer's name label the same width.
 */
package weldelor.client.ui.map.ui;

import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.MapLayerStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class MapContainerControlPanel
  extends JPanel {


    //*****
    //**** SYSTEM OBJECTS ACCESS -------------------------------------------------------------------------------          
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
      this.systemObjects_Env = systemObjects_Env;
    }

    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
      this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    private MapLayerStorage mapLayerStorage;
    public void setMapLayerStorage(MapLayerStorage mapLayerStorage) {
      this.mapLayerStorage = mapLayerStorage;
    }

    private MapContainer mapContainer;

    public MapContainer getMapDBContainer() { return mapContainer; }

    /**
     * Pins the minimum and maximum to the preferred size as well, so a BoxLayout parent neither
     * stretches nor shrinks this panel.
     */
    public void setPreferredSize(Dimension size) {
      super.setPreferredSize(size);
      setMaximumSize(size);
      setMinimumSize(size);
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

    private void disposeObject() {
    }

    public void syncNativeScreen() {
      getToolkit().sync();
    }

    //*****
    //**** LABEL SETUP ------------------------------------------------------------------------------------
    private String panelLabelSt = "";
    private void setPanelLabelSt(Hashtable configUIHT) {
      try {
        panelLabelSt = (String)configUIHT.get("weldelor.client.ui.map.ui.MapContainerControlPanel-BorderTitle");
      }
      catch (Exception e) {
        systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.map.ui.MapContainerControlPanel-BorderTitle' in user interface config file.");
      }
    }

    //*****
    //**** MAP LAYER LIST SETUP ---------------------------------------------------------------------------
    public int maxMapLayerNameLabelWidth = 0;

    /**
     * The width only grows here and this class never resets it, so a long name seen once keeps
     * later lists at least that wide.
     */
    private void updateMaxMapLayerNameLabelWidth(int width) {
      maxMapLayerNameLabelWidth = Math.max(maxMapLayerNameLabelWidth, width);
    }

    private  JPanel mapLayerList;
    private  JScrollPane mapLayerListScrollPane;

    private void createMapLayerList() {
      mapLayerList = new JPanel();
      mapLayerList.setLayout(new BoxLayout(mapLayerList, BoxLayout.Y_AXIS));
      mapLayerList.setVisible(true);
      mapLayerList.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }


    /**
     * Rebuilds from scratch on each call, with removeAll dropping the old rows; before doInit
     * mapLayerList is null, so calling this first throws.
     */
    public void updateMapLayerList() {
      mapLayerList.removeAll();

      MapLayer mapLayer;
      // Walks the storage backwards, so the last stored layer ends up at the top of the list; the
      // same pass finds the widest name label, e.g. widths 40, 65 and 52 give 65.
      for (int i = mapLayerStorage.size()-1; i > -1; i--) {
        mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
        updateMaxMapLayerNameLabelWidth(mapLayer.getMapLayerControlPanel().getMapLayerNameLabelWidth());
        mapLayerList.add(mapLayer.getMapLayerControlPanel());
      }

      // Every label can be set only after the first pass knows the maximum, so in the example all
      // three labels become 65 wide.
      for (int i = 0; i < mapLayerStorage.size(); i++) {
        mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
        mapLayer.getMapLayerControlPanel().setMapLayerNameLabelWidth(maxMapLayerNameLabelWidth);
      }
      // validate lays out the list, the scroll pane and this panel with the new rows, and the
      // invalidate after each marks it for layout again at the next validation.
      mapLayerList.validate();
      mapLayerList.invalidate();
      mapLayerListScrollPane.validate();
      mapLayerListScrollPane.invalidate();
      validate();
      invalidate();
    }


    private void createMapLayerListScrollPane(JPanel mapLayerList) {
      mapLayerListScrollPane = new JScrollPane(mapLayerList,
                                       ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      // 150 by 150 is only the preferred size; the scroll bars appear as needed once the rows
      // outgrow it.
      mapLayerListScrollPane.setPreferredSize(new Dimension(150,150));
      mapLayerListScrollPane.setAlignmentX((float) 0.0);
      mapLayerListScrollPane.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      mapLayerListScrollPane.setVisible(true);
    }

    //*****
    //**** LAYOUT -----------------------------------------------------------------------------------------
    public void layoutMake() {
      // Any exception is caught at the end and logged as a warning, so a failure leaves the panel
      // partly built instead of reaching the caller.
      try {
      //*****
      //**** label setup
      setPanelLabelSt(systemObjects_Env.getUIEnv().getConfigUIHT());

      //*****
      //**** MAP LAYER LIST
      createMapLayerList();
      // The list panel must exist before the scroll pane, which wraps it as its view.
      createMapLayerListScrollPane(mapLayerList);

      //*****
      //**** panel layout and add tools
      setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );
      setBorder(
        BorderFactory.createCompoundBorder(
          BorderFactory.createTitledBorder(" "+panelLabelSt+" "),
          BorderFactory.createEmptyBorder(4,4,4,4)
        )
      );

      add(mapLayerListScrollPane);

      //*****
      //**** parting shot
      setVisible(true);
      }
    catch (Exception e) {
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
    };
  }

    /**
     * Hides the panel and removes its children but keeps the list and the scroll pane, so
     * updateMapLayerList still works on a panel that is no longer shown.
     */
    public void layoutDelete() {
      setVisible(false);

      removeAll();

      panelLabelSt  = null;
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
    }

}
