/*
 * Places a set of child panels on one Swing panel that has no layout manager, so each child keeps
 * exactly the bounds its setter gives it. Most setters take out any earlier child of the same
 * kind, store the new one, look up its position and usually its size, apply them and add the
 * child. Bounds come either from the session config tool's prediction control layout or from "x,y"
 * strings in the role's user interface layout table; unusable strings are reported to the config
 * check output. The create methods build time, time step, manager and goto-time panels around the
 * prediction manager. setManagers, setRoleData and setConfigCheckInterface must run before the
 * setters that read them.
 */
package weldelor.client.prediction.ui;

import weldelor.client.player.ui.PlayerBasePanel_Prediction;
import weldelor.client.prediction.PredictionMgr;
import weldelor.client.ui.TimePanel;
import weldelor.client.ui.diary.DiaryPanel;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.layer.MapLayerQuickSelectlPanel;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.map.ui.MapPointerPositionPanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.wind.WindPanel;
import weldelor.client.ui2D.tracer.mail.ChatPanel;
import weldelor.client.ui2D.tracer.mail.MailPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JLabel;

/**
 * Holds two sets of environment and manager references. The systemObjects_ ones serve error
 * logging and the LoggaSoft icon, while env and mgrs serve the layout lookups and the panels built
 * by the create methods.
 */
public class PredictionPanel extends PlayerBasePanel_Prediction
    implements ActionListener
{

  //system objects
  private Environment          systemObjects_Env;

  /**
   * Read only by createLoggaSoftLabel, to reach the 2D frame's main panel and to hand to the icon;
   * layout lookups go through mgrs instead.
   */
  private Managers             systemObjects_Mgrs;

  /**
   * Passed on to the LoggaSoft icon and read nowhere else here.
   */
  private SessionData          systemObjects_SessionData;

  /**
   * Supplies the error log behind every catch block in disposal, layoutMake and
   * parseGotoTimeControlPanelSize. It must be set before those can run, because they call it
   * without a null check.
   */
  public void systemObjects_SetEnv(Environment newEnv)
  {
    systemObjects_Env = newEnv;
  }

  public void systemObjects_SetManagers(Managers newMgrs)
  {
    systemObjects_Mgrs = newMgrs;
  }

  public void systemObjects_SetSessionData(SessionData newSessionData)
  {
    systemObjects_SessionData = newSessionData;
  }

  private FileTools fileTool = new FileTools();

  /**
   * Environment given to each panel built by the create methods; it is a separate reference from
   * systemObjects_Env.
   */
  private Environment env;

  /**
   * Source of the session config tool that positions most children. Every setter that reads the
   * prediction control layout dereferences it, so setManagers must come first.
   */
  private Managers    mgrs;

  /**
   * Role whose layout table and identifiers position several children: the unit info, unit
   * control, wind, role name, diary, mail, chat, prediction control and LoggaSoft children.
   * setRoleData must precede those setters.
   */
  private RoleData             roleData;

  /**
   * Read once by each create method and handed to the new panel, so it has to be set before
   * createTimeControlPanel and the other create calls.
   */
  private PredictionMgr predictionMgr;

  public void setEnv(Environment env)
  {
    this.env = env;
  }

  public void setManagers(Managers mgrs)
  {
    this.mgrs = mgrs;
  }

  /**
   * @param roleData
   *          the roleData to set
   */
  public void setRoleData(RoleData roleData)
  {
    this.roleData = roleData;
  }

  /**
   * @return the roleData
   */
  public RoleData getRoleData()
  {
    return roleData;
  }

  public void setPredictionMgr(PredictionMgr predictionMgr)
  {
    this.predictionMgr = predictionMgr;
  }

  //--------------------------------------------------------------------------
  //init
  //--------------------------------------------------------------------------
  @Override
  public void doInit()
  {
    // layoutMake follows the parent's initialisation and ends by installing a null layout. After
    // doInit, children are therefore placed only by the bounds their setters assign.
    super.doInit();

    layoutMake();

    // Asks for a repaint, and paintComponent in turn runs layoutUpdate.
    this.repaint();
  }

  /**
   * Teardown also runs when the collector finalizes this panel, so disposeAllObjects can run on
   * the finalizer thread as well as from dispose or close. A second run finds the child fields
   * already null and skips their dispose calls.
   */
  @Override
  protected void finalize()
  {
    disposeAllObjects();
  }

  /**
   * Public route to the same teardown as close, but without calling the parent's close.
   */
  public void dispose()
  {
    disposeAllObjects();
  }

  /**
   * Each child is disposed inside its own try block, so a failure is logged and the remaining
   * children are still handled. Each field, and its position and size where it has them, is then
   * set to null whether or not dispose succeeded. The outer catch logs anything thrown outside
   * those inner blocks.
   */
  private void disposeAllObjects()
  {
    try
    {

      try
      {
        // Detaches every child from this container before any of them is disposed. This includes
        // children whose fields are not cleared further down.
        this.removeAll();

      }
      catch (Exception e)
      {
        systemObjects_Env
            .getErrorLog().severe("Error: unable dispose  removeAll "
                + e.toString());
      }

      if (this.diaryPanel != null)
      {
        try
        {
          this.diaryPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  diaryPanel "
                  + e.toString());
        }
      }
      // Cleared even when dispose threw, so a later teardown does not call dispose on the same
      // diary panel again.
      this.diaryPanel = null;

      this.diaryPanelPos = null;

      if (this.firePalettePanel != null)
      {
        try
        {
          this.firePalettePanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  firePalettePanel "
                  + e.toString());
        }
      }
      this.firePalettePanel = null;

      this.firePalettePanelPos = null;

      // With the size field now null, getFirePalettePanelSize returns null after disposal rather
      // than the initial 0 by 0. The other size and position getters behave the same way for the
      // fields cleared here.
      this.firePalettePanelSize = null;

      if (this.mailPanel != null)
      {
        try
        {
          this.mailPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  mailPanel "
                  + e.toString());
        }
      }
      this.mailPanel = null;

      this.mailPanelPos = null;

      if (this.mapPanel != null)
      {
        try
        {
          this.mapPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  mapPanel "
                  + e.toString());
        }
      }
      this.mapPanel = null;

      this.mapPanelPos = null;

      this.mapPanelSize = null;

      if (this.mapPointerPositionPanel != null)
      {
        try
        {
          this.mapPointerPositionPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog()
              .severe(
                  "Error: unable dispose  mapPointerPositionPanel "
                      + e.toString());
        }
      }
      this.mapPointerPositionPanel = null;

      this.pointerPositionPanelPos = null;

      this.mapPointerPositionPanelSize = null;

      if (this.symbolPalettePanel != null)
      {
        try
        {
          this.symbolPalettePanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog()
              .severe(
                  "Error: unable dispose  symbolPalettePanel " + e.toString());
        }
      }
      this.symbolPalettePanel = null;

      this.symbolPalettePanelPos = null;

      this.symbolPalettePanelSize = null;

      if (this.objectPalettePanel != null)
      {
        try
        {
          this.objectPalettePanel.disopes();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog()
              .severe(
                  "Error: unable dispose  objectPalettePanel " + e.toString());
        }
      }
      this.objectPalettePanel = null;

      this.objectPalettePanelPos = null;

      this.objectPalettePanelSize = null;

      if (this.timePanel != null)
      {
        try
        {
          this.timePanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  timePanel "
                  + e.toString());
        }
      }
      this.timePanel = null;

      this.timePanelPos = null;

      this.timePanelSize = null;

      if (this.unitInfoDisplayDetailPanel != null)
      {
        try
        {
          this.unitInfoDisplayDetailPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe(
                  "Error: unable dispose  unitInfoDisplayDetailPanel "
                      + e.toString());
        }
      }
      this.unitInfoDisplayDetailPanel = null;

      this.unitInfoDetailPanelPos = null;

      this.unitInfoDetailPanelSize = null;

      if (this.windPanel != null)
      {
        try
        {
          this.windPanel.dispose();

        }
        catch (Exception e)
        {
          systemObjects_Env
              .getErrorLog().severe("Error: unable dispose  windPanel "
                  + e.toString());
        }
      }
      this.windPanel = null;

      this.windPanelPos = null;

      this.windPanelSize = null;

      if (this.unitInfoOutlinePanel != null)
      {
        // The unit info outline and unit palette panels are only dereferenced, not disposed;
        // removeAll has already taken them out of this container.
        this.unitInfoOutlinePanel = null;

      }
      this.unitInfoOutlinePanelPos = null;

      this.unitInfoOutlinePanelSize = null;

      if (this.unitPalettePanel != null)
      {
        this.unitPalettePanel = null;

      }
      this.unitPalettePanelPos = null;

      this.unitPalettePanelSize = null;

      // codeBase, configHT and configUIHT are not declared in this class, so these lines clear
      // fields inherited from the parent panel chain.
      this.codeBase = null;

      this.configCheckOutput = null;

      this.configHT = null;

      this.configUIHT = null;

      this.fileTool = null;

      this.loggaSoftIcon = null;

      this.loggaSoftLabel = null;

      this.loggaSoftLabelLocation = null;

      this.predictionMgr = null;

      // Once roleData is null, every setter that reads the role's layout table needs a new
      // setRoleData call before it can be used again.
      this.roleData = null;

      this.roleNamePanel = null;

      this.roleNamePanelPos = null;
    }
    catch (Exception e)
    {
      // Every failure that reaches this catch is reported with the same reset message, whichever
      // step caused it.
      systemObjects_Env
          .getErrorLog().severe("Error: unable reset player " + e.toString());
    }
  }

  @Override
  public void close()
  {
    // Children are disposed and detached before the parent's close runs, so the parent closes a
    // panel that is already empty.
    this.disposeAllObjects();
    super.close();
  }

  //--------------------------------------------------------------------------
  //layoutMake
  //--------------------------------------------------------------------------
  @Override
  protected void layoutMake()
  {
    // The parent sets up its layout first; the null layout installed below then replaces whatever
    // manager the parent chose.
    super.layoutMake();
    try
    {
      //set up the layout
      this.setLayout(null);

      this.repaint();
    }
    catch (Exception e)
    {
      // Failures are logged rather than thrown, so doInit still reaches its repaint.
      systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
    }
  }

  //--------------------------------------------------------------------------
  //layoutUpdate
  //--------------------------------------------------------------------------
  public void layoutUpdate()
  {
    // validate lays out this panel and any invalid descendants, and invalidate then marks this
    // panel as needing layout again, so the next validate repeats the pass. With the null layout
    // this panel moves no children; each child's own layout still arranges its contents.
    this.validate();
    this.invalidate();
  }

  //--------------------------------------------------------------------------
  //paintComponent
  //--------------------------------------------------------------------------
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    // Every paint ends with a layout pass. A child added by a setter that skips layoutUpdate is
    // still laid out at the next paint.
    this.layoutUpdate();
  }

  //--------------------------------------------------------------------------
  //attributes
  //--------------------------------------------------------------------------
  private boolean enabeled = true;

  public void setEnabeled(boolean enabeled)
  {
    this.enabeled = enabeled;
  }

  // addMap  MapPanel 
  private MapPanel mapPanel = null;

  /**
   * @param mapPanel
   *          the mapPanel to set
   */
  public void setMapPanel(MapPanel mapPanel)
  {
    // The old map panel is taken out of the container first, so the old and new map panels are not
    // both children after this call.
    if (this.mapPanel != null)
    {
      this.remove(this.mapPanel);

    }
    this.mapPanel = mapPanel;
    // The prediction control layout is looked up under object name Map with attribute Pos, and
    // under the same name with Size on the next call. The other session-layout children follow
    // this pattern with their own object names.
    this.mapPanelPos = mgrs.getSessionConfigTool().getUILayoutValuePoint(
        "PredicitonControlLayout", "PredicitonControlLayout",
        mgrs.getSessionConfigTool().getPredicitonControlLayout(), "Map", "Pos",
        true);

    this.mapPanelSize = mgrs.getSessionConfigTool().getUILayoutValueDimension(
        "PredicitonControlLayout", "PredicitonControlLayout",
        mgrs.getSessionConfigTool().getPredicitonControlLayout(), "Map",
        "Size", true);
    // Bounds can be set before add: with no layout manager the container keeps them as given.
    this.mapPanel.setLocation(mapPanelPos);
    this.mapPanel.setSize(mapPanelSize);
    this.add(mapPanel);
    layoutUpdate();

  }

  /**
   * Starting values that stay in place until the first setMapPanel replaces them with the lookup
   * results. The other position and size fields filled from the session layout start the same way.
   */
  private Point     mapPanelPos  = new Point(-1, -1);

  private Dimension mapPanelSize = new Dimension(0, 0);

  //  add  mapPointerPositionPanel
  private MapPointerPositionPanel mapPointerPositionPanel;

  /**
   * @param mapPointerPositionPanel
   *          the mapPointerPositionPanel to set
   */
  public void setMapPointerPositionPanel(
      MapPointerPositionPanel mapPointerPositionPanel)
  {
    if (this.mapPointerPositionPanel != null)
    {
      this.remove(this.mapPointerPositionPanel);
    }

    this.mapPointerPositionPanel = mapPointerPositionPanel;

    // The PointerPosition entry supplies both the location and the size of the pointer position
    // panel.
    this.pointerPositionPanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "PointerPosition", "Pos", true);

    this.mapPointerPositionPanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "PointerPosition", "Size", true);

    this.mapPointerPositionPanel.setLocation(this.pointerPositionPanelPos);
    this.mapPointerPositionPanel.setSize(mapPointerPositionPanelSize);
    this.add(this.mapPointerPositionPanel);
    layoutUpdate();
  }

  private Point     pointerPositionPanelPos      = new Point(-1, -1);

  private Dimension mapPointerPositionPanelSize  = new Dimension(0, 0);

  //  add symbol Palette
  private SymbolPalettePanel symbolPalettePanel;

  /**
   * @return the mapPointerPositionPanelSize
   */
  public Dimension getMapPointerPositionPanelSize()
  {
    // Returns the stored Dimension object itself, so changing its fields changes the value kept
    // here. The child's actual size does not change, because setSize copied the width and height.
    return mapPointerPositionPanelSize;
  }

  /**
   * @param symbolPalettePanel
   *          the symbolPalettePanel to set
   */
  public void setSymbolPalettePanel(SymbolPalettePanel symbolPalettePanel)
  {
    if (this.symbolPalettePanel != null)
    {
      this.remove(this.symbolPalettePanel);
    }
    this.symbolPalettePanel = symbolPalettePanel;
    // Reads the SymbolPalette entry of the prediction control layout for both position and size.
    this.symbolPalettePanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "SymbolPalette", "Pos", true);

    this.symbolPalettePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "SymbolPalette", "Size", true);
    this.symbolPalettePanel.setLocation(symbolPalettePanelPos);
    this.symbolPalettePanel.setSize(symbolPalettePanelSize);
    this.add(this.symbolPalettePanel);
    layoutUpdate();
  }

  /**
   * @return the symbolPalettePanel
   */
  public SymbolPalettePanel getSymbolPalettePanel()
  {
    return symbolPalettePanel;
  }

  /**
   * Starts at (-1,-1), is replaced by the SymbolPalette lookup and becomes null after disposal.
   */
  private Point     symbolPalettePanelPos      = new Point(-1, -1);

  private Dimension symbolPalettePanelSize     = new Dimension(0, 0);

  // add objectPalette 
  private ObjectPalettePanel objectPalettePanel;

  /**
   * @return the symbolPalettePanelSize
   */
  public Dimension getSymbolPalettePanelSize()
  {
    return symbolPalettePanelSize;
  }

  /**
   * @param objectPalettePanel
   *          the objectPalettePanel to set
   */
  public void setObjectPalettePanel(ObjectPalettePanel objectPalettePanel)
  {
    if (this.objectPalettePanel != null)
    {
      this.remove(this.objectPalettePanel);
    }
    this.objectPalettePanel = objectPalettePanel;
    // The ObjectPalette entry supplies the object palette's bounds, applied before the panel is
    // added.
    this.objectPalettePanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "ObjectPalette", "Pos", true);

    this.objectPalettePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "ObjectPalette", "Size", true);
    this.objectPalettePanel.setLocation(objectPalettePanelPos);
    this.objectPalettePanel.setSize(objectPalettePanelSize);

    this.add(this.objectPalettePanel);
    // A layout pass right after adding brings the new palette's layout up to date without waiting
    // for a paint.
    this.layoutUpdate();
  }

  /**
   * @return the objectPalettePanel
   */
  public ObjectPalettePanel getObjectPalettePanel()
  {
    return objectPalettePanel;
  }

  private Point     objectPalettePanelPos      = new Point(-1, -1);

  private Dimension objectPalettePanelSize     = new Dimension(0, 0);

  // add unitPalette 
  private UnitPalettePanel unitPalettePanel;

  /**
   * @return the objectPalettePanelSize
   */
  public Dimension getObjectPalettePanelSize()
  {
    return objectPalettePanelSize;
  }

  /**
   * @param unitPalettePanel
   *          the unitPalettePanel to set
   */
  public void setUnitPalettePanel(UnitPalettePanel unitPalettePanel)
  {
    if (this.unitPalettePanel != null)
    {
      this.remove(this.unitPalettePanel);

    }
    this.unitPalettePanel = unitPalettePanel;
    // The UnitPalette entry of the prediction control layout gives this palette its location and
    // size.
    this.unitPalettePanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "UnitPalette", "Pos", true);

    this.unitPalettePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "UnitPalette", "Size", true);
    this.unitPalettePanel.setLocation(unitPalettePanelPos);
    this.unitPalettePanel.setSize(unitPalettePanelSize);

    this.add(unitPalettePanel);
    this.layoutUpdate();
  }

  /**
   * @return the unitPalettePanel
   */
  public UnitPalettePanel getUnitPalettePanel()
  {
    return unitPalettePanel;
  }

  private Point     unitPalettePanelPos      = new Point(-1, -1);

  private Dimension unitPalettePanelSize     = new Dimension(0, 0);

  // add unitinfo panel master  
  private UnitInfoDisplayOutlinePanel unitInfoOutlinePanel;

  /**
   * @return the unitPalettePanelSize
   */
  public Dimension getUnitPalettePanelSize()
  {
    return unitPalettePanelSize;
  }

  /**
   * @param unitInfoOutlinePanel
   *          the unitInfoOutlinePanel to set
   */
  public void setUnitInfoOutlinePanel(
      UnitInfoDisplayOutlinePanel unitInfoOutlinePanel)
  {
    // Bounds come from the role's layout table through the two parse methods, which must both run
    // before setSize and setLocation read the fields. When parsing fails, the fields keep their
    // earlier values, at first (-1,-1) and 0 by 0.
    this.unitInfoOutlinePanel = unitInfoOutlinePanel;
    this.parseUnitInfoOutlinePanelPos(roleData.getUserInterfaceLayoutHT());
    this.parseUnitInfoOutlinePanelSize(roleData.getUserInterfaceLayoutHT());

    // Size is applied before location; with absolute positioning the order does not change the
    // final bounds.
    this.unitInfoOutlinePanel.setSize(unitInfoOutlinePanelSize);
    this.unitInfoOutlinePanel.setLocation(unitInfoOutlinePanelPos);

    this.add(this.unitInfoOutlinePanel);
    this.layoutUpdate();

  }

  /**
   * @return the unitInfoOutlinePanel
   */
  public UnitInfoDisplayOutlinePanel getUnitInfoOutlinePanel()
  {
    return unitInfoOutlinePanel;
  }

  /**
   * (-1,-1) marks a position that has not been parsed. The parse method reports an error whenever
   * either coordinate is still -1 after reading.
   */
  private Point unitInfoOutlinePanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseUnitInfoOutlinePanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitInfoOutlinePos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // For "120,45", separatorPos is 3, locationX becomes "120" and locationY "45", giving
      // Point(120,45). With no comma, indexOf gives -1 and substring(0,-1) throws. A missing key
      // makes sizeSt null, so indexOf throws. Either way the catch leaves the earlier position in
      // place.
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      // new Integer rejects surrounding spaces, so " 120, 45" fails and is caught. A leading minus
      // is accepted, so "-5,10" gives x = -5, which passes the -1 test below.
      unitInfoOutlinePanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    // Only an exact -1 counts as failure, so "-1,40" is reported even though it parsed. A failed
    // read after an earlier success keeps the earlier point and reports nothing.
    if ((unitInfoOutlinePanelPos.x == -1) || (unitInfoOutlinePanelPos.y == -1))
    {
      String st = "Error while parsing attribute UnitInfoOutline Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitInfoOutline\" ...\r\n" + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitInfoOutlinePanelPos.\r\n";
      // The report quotes the string that was read, or "null" when the key was absent. It sits
      // outside the try, so setConfigCheckInterface must have been called before this method runs.
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * 0 by 0 marks a size that has not been parsed; a zero in either dimension after reading
   * triggers the size report.
   */
  private Dimension unitInfoOutlinePanelSize = new Dimension(0, 0);

  private void parseUnitInfoOutlinePanelSize(Hashtable configUIHT2)
  {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitInfoOutlineSize".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // The width and height split the same way as a position: "300,200" gives Dimension(300,200).
      // "300,0" parses but is still reported, because its height is 0.
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0, separatorPos);
      sizeY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      unitInfoOutlinePanelSize = new Dimension((new Integer(sizeX)).intValue(),
          (new Integer(sizeY)).intValue());

    }
    catch (Exception e)
    {
    }
    // Only zero counts as failure here, so a negative width or height passes this test unreported.
    if ((unitInfoOutlinePanelSize.width == 0)
        || (unitInfoOutlinePanelSize.height == 0))
    {
      String st = "Error while parsing attribute UnitInfoOutline size in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitInfoOutline\" ...\r\n"
          + "            Size = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitInfoOutlinePanelSize.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  //  add unitInfoDetailPanel
  private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel;

  /**
   * @param unitInfoDisplayDetailPanel
   *          the unitInfoDisplayDetailPanel to set
   */
  public void setUnitInfoDisplayDetailPanel(
      UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel)
  {
    this.unitInfoDisplayDetailPanel = unitInfoDisplayDetailPanel;

    // The detail panel's bounds come from the UnitInfoDetailPos and UnitInfoDetailSize entries of
    // the role's table. They are parsed into the two fields that the following lines apply.
    this.parseUnitInfoDetailPanelPos(roleData.getUserInterfaceLayoutHT());

    this.parseUnitInfoDetailPanelSize(roleData.getUserInterfaceLayoutHT());

    this.unitInfoDisplayDetailPanel.setSize(unitInfoDetailPanelSize);
    this.unitInfoDisplayDetailPanel.setLocation(unitInfoDetailPanelPos);

    this.add(unitInfoDisplayDetailPanel);
    this.layoutUpdate();
  }

  /**
   * @return the unitInfoDisplayDetailPanel
   */
  public UnitInfoDisplayDetailPanel getUnitInfoDisplayDetailPanel()
  {
    return unitInfoDisplayDetailPanel;
  }

  /**
   * Sentinel (-1,-1) until parseUnitInfoDetailPanelPos reads a usable "x,y" value.
   */
  private Point unitInfoDetailPanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseUnitInfoDetailPanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitInfoDetailPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // "10,600" splits at index 2 into "10" and "600" and becomes Point(10,600); anything
      // unreadable leaves the field as it was.
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      unitInfoDetailPanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    // A position that was never parsed still holds -1 in both coordinates, so it is reported here.
    if ((unitInfoDetailPanelPos.x == -1) || (unitInfoDetailPanelPos.y == -1))
    {
      String st = "Error while parsing attribute UnitInfoDetail Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitInfoDetail\" ...\r\n" + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitInfoDetailPanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * Sentinel 0 by 0 until parseUnitInfoDetailPanelSize reads a usable width and height.
   */
  private Dimension unitInfoDetailPanelSize = new Dimension(0, 0);

  //  add unitControlDisplayPanel
  private UnitControlDisplayPanel unitControlDisplayPanel;

  private void parseUnitInfoDetailPanelSize(Hashtable configUIHT2)
  {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitInfoDetailSize".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // For "400,250", separatorPos is 3, giving Dimension(400,250).
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0, separatorPos);
      sizeY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      unitInfoDetailPanelSize = new Dimension((new Integer(sizeX)).intValue(),
          (new Integer(sizeY)).intValue());

    }
    catch (Exception e)
    {
    }
    // A zero width or height, including the untouched initial size, produces the error report.
    if ((unitInfoDetailPanelSize.width == 0)
        || (unitInfoDetailPanelSize.height == 0))
    {
      String st = "Error while parsing attribute UnitInfoDetail size in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitInfoDetail\" ...\r\n"
          + "            Size = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitInfoDetailPanelSize.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * @param unitControlDisplayPanel
   *          the unitControlDisplayPanel to set
   */
  public void setUnitControlDisplayPanel(
      UnitControlDisplayPanel unitControlDisplayPanel)
  {
    this.unitControlDisplayPanel = unitControlDisplayPanel;

    // Reads UnitControlPos, then UnitControlSize, from the role's table; neither parse depends on
    // the other's result.
    this.parseUnitControlDisplayPanelPos(roleData.getUserInterfaceLayoutHT());

    this.parseUnitControlDisplayPanelSize(roleData.getUserInterfaceLayoutHT());

    this.unitControlDisplayPanel.setSize(unitControlDisplayPanelSize);
    this.unitControlDisplayPanel.setLocation(unitControlDisplayPanelPos);

    this.add(unitControlDisplayPanel);
    this.layoutUpdate();
  }

  /**
   * @return the unitControlDisplayPanel
   */
  public UnitControlDisplayPanel getUnitControlDisplayPanel()
  {
    return unitControlDisplayPanel;
  }

  /**
   * Sentinel (-1,-1) until parseUnitControlDisplayPanelPos succeeds.
   */
  private Point unitControlDisplayPanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseUnitControlDisplayPanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitControlPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // Only the first comma splits the value: "5,5,5" leaves "5,5" as locationY, which new
      // Integer rejects. The catch then keeps the earlier point.
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      unitControlDisplayPanelPos = new Point(
          (new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    if ((unitControlDisplayPanelPos.x == -1)
        || (unitControlDisplayPanelPos.y == -1))
    {
      String st = "Error while parsing attribute UnitControl Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitControl\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitControlDisplayPanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * Sentinel 0 by 0 until parseUnitControlDisplayPanelSize succeeds.
   */
  private Dimension unitControlDisplayPanelSize = new Dimension(0, 0);

  // add firePalette
  private FirePalettePanel firePalettePanel;

  private void parseUnitControlDisplayPanelSize(Hashtable configUIHT2)
  {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("UnitControlSize".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // As with the position, exactly one comma is accepted; a second one makes the height text
      // unparsable.
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0, separatorPos);
      sizeY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      unitControlDisplayPanelSize = new Dimension(
          (new Integer(sizeX)).intValue(), (new Integer(sizeY)).intValue());

    }
    catch (Exception e)
    {
    }
    // Reported when either dimension is still 0, including when the key was absent and the initial
    // size remains.
    if ((unitControlDisplayPanelSize.width == 0)
        || (unitControlDisplayPanelSize.height == 0))
    {
      String st = "Error while parsing attribute UnitControl size in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"UnitControl\" ...\r\n"
          + "            Size = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitControlDisplayPanelSize.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  public void setFirePalettePanel(FirePalettePanel firePalettePanel)
  {
    if (this.firePalettePanel != null)
    {
      this.remove(this.firePalettePanel);
    }
    this.firePalettePanel = firePalettePanel;
    
    // The FirePalette entry supplies the fire palette's position and, on the next call, its size.
    this.firePalettePanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "FirePalette", "Pos", true);

    this.firePalettePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "FirePalette", "Size", true);
    this.firePalettePanel.setLocation(firePalettePanelPos);
    this.firePalettePanel.setSize(firePalettePanelSize);

    this.add(this.firePalettePanel);

    layoutUpdate();
  }

  /**
   * @return the firePalettePanel
   */
  public FirePalettePanel getFirePalettePanel()
  {
    return firePalettePanel;
  }

  private Point firePalettePanelPos = new Point(-1, -1);

  private Dimension firePalettePanelSize = new Dimension(0, 0);

  // add time panel 
  private TimePanel timePanel;

  /**
   * @return the firePalettePanelSize
   */
  public Dimension getFirePalettePanelSize()
  {
    return firePalettePanelSize;
  }

  /**
   * @param timePanel
   *          the timePanel to set
   */
  public void setTimePanel(TimePanel timePanel)
  {
    if (this.timePanel != null)
    {
      this.remove(this.timePanel);
    }

    this.timePanel = timePanel;
    // The Time entry gives the bounds. This setter adds the panel without calling layoutUpdate, so
    // its layout pass happens at the next paint.
    this.timePanelPos = mgrs.getSessionConfigTool().getUILayoutValuePoint(
        "PredicitonControlLayout", "PredicitonControlLayout",
        mgrs.getSessionConfigTool().getPredicitonControlLayout(), "Time",
        "Pos", true);

    this.timePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(), "Time",
            "Size", true);
    this.timePanel.setLocation(timePanelPos);
    this.timePanel.setSize(timePanelSize);

    this.add(this.timePanel);

  }

  /**
   * @return the timePanel
   */
  public TimePanel getTimePanel()
  {
    return timePanel;
  }

  private Point timePanelPos = new Point(-1, -1);

  private Dimension timePanelSize = new Dimension(0, 0);

  // prediction time panel 
  private TimePanel predictionTimePanel;

  /**
   * @return the timePanelSize
   */
  public Dimension getTimePanelSize()
  {
    return timePanelSize;
  }

  /**
   * @param predictionTimePanel
   *          the predictionTimePanel to set
   */
  public void setPredictionTimePanel(TimePanel predictionTimePanel)
  {
    if (this.predictionTimePanel != null)
    {
      this.remove(this.predictionTimePanel);
    }
    this.predictionTimePanel = predictionTimePanel;

    // A second TimePanel, held apart from timePanel and positioned by the PredictionTime entry.
    this.predictionTimePanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "PredictionTime", "Pos", true);

    this.predictionTimePanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "PredictionTime", "Size", true);
    this.predictionTimePanel.setLocation(predictionTimePanelPos);
    this.predictionTimePanel.setSize(predictionTimePanelSize);

    this.add(predictionTimePanel);
  }

  /**
   * @return the predictionTimePanel
   */
  public TimePanel getPredictionTimePanel()
  {
    return predictionTimePanel;
  }

  private Point predictionTimePanelPos = new Point(-1, -1);

  private Dimension predictionTimePanelSize = new Dimension(0, 0);

  //add windpanel
  private WindPanel windPanel;

  /**
   * @return the predictionTimePanelSize
   */
  public Dimension getPredictionTimePanelSize()
  {
    return predictionTimePanelSize;
  }

  /**
   * @param windPanel
   *          the windPanel to set
   */
  public void setWindPanel(WindPanel windPanel)
  {
    if (this.windPanel != null)
    {
      this.remove(this.windPanel);
    }
    this.windPanel = windPanel;
    // The wind panel's bounds come from WindPos and WindSize in the role's table, not from the
    // session layout.
    this.parseWindPanelPos(this.roleData.getUserInterfaceLayoutHT());
    this.parseWindPanelSize(this.roleData.getUserInterfaceLayoutHT());
    this.windPanel.setLocation(windPanelPos);
    this.windPanel.setSize(windPanelSize);

    this.add(this.windPanel);
  }

  /**
   * @return the windPanel
   */
  public WindPanel getWindPanel()
  {
    return windPanel;
  }

  /**
   * Sentinel (-1,-1) until parseWindPanelPos succeeds.
   */
  private Point windPanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseWindPanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("WindPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case

      // After upper-casing, the key is "WINDPOS". Hashtable lookups match keys exactly, so the
      // table must hold the key in that form.
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      windPanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }

    // A wind position that stayed at the sentinel, or was given as -1, is reported as an error.
    if ((windPanelPos.x == -1) || (windPanelPos.y == -1))
    {
      String st = "Error while parsing attribute Wind Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"Wind\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseWindPanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * Sentinel 0 by 0 until parseWindPanelSize succeeds.
   */
  private Dimension windPanelSize = new Dimension(0, 0);

  // add roleNamePanel
  private JLabel roleNamePanel;

  /**
   * @return the windPanelSize
   */
  public Dimension getWindPanelSize()
  {
    return windPanelSize;
  }

  /**
   * @param configUIHT2
   */
  private void parseWindPanelSize(Hashtable configUIHT2)
  {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("WindSize".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // "180,180" gives Dimension(180,180); a value with no comma throws in substring and keeps
      // the earlier size.
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0, separatorPos);
      sizeY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      windPanelSize = new Dimension((new Integer(sizeX)).intValue(),
          (new Integer(sizeY)).intValue());

    }
    catch (Exception e)
    {
    }

    // A zero in either dimension, parsed or left over, produces the wind size report.
    if ((windPanelSize.width == 0) || (windPanelSize.height == 0))
    {
      String st = "Error while parsing attribute Wind size in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"Wind\" ...\r\n"
          + "            Size = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseWindPanelSize.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  // add roleNamePanel 
  /**
   * @param roleNamePanel
   *          the roleNamePanel to set
   */
  public void setRoleNamePanel(JLabel roleNamePanel)
  {
    //remove the old 
    if (this.roleNamePanel != null)
    {
      this.remove(this.roleNamePanel);
    }
    this.roleNamePanel = roleNamePanel;
    
    // Colours and font come from fields inherited from the parent panel and are applied before the
    // label is positioned.
    roleNamePanel.setBackground(globalColorBackground);
    roleNamePanel.setForeground(globalColorForeground);
    roleNamePanel.setFont(globalFont);

    // parseDisplayRoleNamePanel can only switch displayRoleNamePanel on; it runs before the
    // position parse, and neither result affects the other. The label gets a location here but no
    // size.
    this.parseDisplayRoleNamePanel(roleData.getUserInterfaceLayoutHT());
    this.parseRoleNamePanelPos(roleData.getUserInterfaceLayoutHT());
    roleNamePanel.setLocation(roleNamePanelPos);

    this.add(roleNamePanel);

  }

  /**
   * Sentinel (-1,-1) until parseRoleNamePanelPos succeeds.
   */
  private Point roleNamePanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseRoleNamePanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("roleNamePos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // The lookup key is "ROLENAMEPOS"; "30,10" would give Point(30,10).
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      roleNamePanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    if ((roleNamePanelPos.x == -1) || (roleNamePanelPos.y == -1))
    {
      String st = "Error while parsing attribute RoleName Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"RoleName\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseRoleNamePanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * Starts false and is set true only by parseDisplayRoleNamePanel; nothing here sets it back to
   * false.
   */
  private boolean displayRoleNamePanel = false;

  // add diary Panel 
  private DiaryPanel diaryPanel;

  /**
   * @param ht
   *          the user interface layout table
   */
  private void parseDisplayRoleNamePanel(Hashtable ht)
  {
    try
    {

      // Matches "True", "TRUE" or "true"; any other text leaves the flag unchanged. A missing key
      // makes get return null, so equalsIgnoreCase throws and the catch leaves the flag as it was.
      if (((String) ht.get("RoleNamePanelVisible".toUpperCase()))
          .equalsIgnoreCase("True"))
      {
        displayRoleNamePanel = true;
      }

    }
    catch (Exception e)
    {
    }

  }

  /**
   * @param diaryPanel
   *          the diaryPanel to set
   */
  public void setDiaryPanel(DiaryPanel diaryPanel)
  {
    if (this.diaryPanel != null)
    {
      this.remove(this.diaryPanel);
    }
    this.diaryPanel = diaryPanel;
    // The diary gets a position from DiaryPos; no size is set here.
    this.parseDiaryPanelPos(roleData.getUserInterfaceLayoutHT());

    diaryPanel.setLocation(diaryPanelPos);

    this.add(diaryPanel);
  }

  /**
   * @return the diaryPanel
   */
  public DiaryPanel getDiaryPanel()
  {
    return diaryPanel;
  }

  /**
   * Sentinel (-1,-1) until parseDiaryPanelPos succeeds.
   */
  private Point diaryPanelPos = new Point(-1, -1);

  private MailPanel mailPanel;

  /**
   * @param configUIHT2
   */
  private void parseDiaryPanelPos(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("DiaryPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // Same split as the other position parsers: "0,500" gives Point(0,500).
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      diaryPanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    // A diary position still at -1 in either coordinate is reported with the raw string read.
    if ((diaryPanelPos.x == -1) || (diaryPanelPos.y == -1))
    {
      String st = "Error while parsing attribute Diary Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"Diary\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseDiaryPanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  // mail panel 
  /**
   * @param mailPanel
   *          the mailPanel to set
   */
  public void setMailPanel(MailPanel mailPanel)
  {
    if (this.mailPanel != null)
    {
      this.remove(this.mailPanel);
    }

    this.mailPanel = mailPanel;
    // The mail position comes from MailPos in the role's table; no size is set here, and a layout
    // pass follows the add.
    parseMailPanelPos(roleData.getUserInterfaceLayoutHT());
    mailPanel.setLocation(mailPanelPos);
    this.add(mailPanel);
    layoutUpdate();
  }

  /**
   * @return the mailPanel
   */
  public MailPanel getMailPanel()
  {
    return mailPanel;
  }

  /**
   * Sentinel (-1,-1) until parseMailPanelPos succeeds.
   */
  private Point mailPanelPos = new Point(-1, -1);

  private ChatPanel chatPanel;

  /**
   * @param configUIHT2
   */
  private void parseMailPanelPos(Hashtable configUIHT2)
  {

    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("MailPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // "700,20" gives Point(700,20); "700;20" has no comma and keeps the earlier position.
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      mailPanelPos = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }
    // A mail position still at -1 in either coordinate produces the report.
    if ((mailPanelPos.x == -1) || (mailPanelPos.y == -1))
    {
      String st = "Error while parsing attribute Mail Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"Mail\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseMailPanelPos.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  /**
   * @param chatPanel
   *          the chatPanel to set
   */
  public void setChatPanel(ChatPanel chatPanel)
  {
    if (this.chatPanel != null)
    {
      this.remove(this.chatPanel);
    }
    this.chatPanel = chatPanel;
    // The chat position is resolved before setLocation reads chatPanelPos.
    this.parseChatPanelPos(roleData.getUserInterfaceLayoutHT());
    chatPanel.setLocation(chatPanelPos);

    this.add(chatPanel);
    layoutUpdate();
  }

  /**
   * @return the chatPanel
   */
  public ChatPanel getChatPanel()
  {
    return chatPanel;
  }

  private Point chatPanelPos = new Point(-1, -1);

  /**
   * @param configUIHT2
   */
  private void parseChatPanelPos(Hashtable configUIHT2)
  {

    // The table argument is not read. The position comes from the session config tool, keyed by
    // the role's idName, its layout name and its layout config element, with object name Chat and
    // attribute Pos.
    chatPanelPos = mgrs.getSessionConfigTool().getUILayoutValuePoint(
        roleData.idName, roleData.getUserInterfaceLayoutName(),
        roleData.getUserInterfaceLayoutConfigElement(), "Chat", "Pos", true);

  }

  // add prediction control panel 
  private PredictionControlPanel predictionControlPanel;

  /**
   * @param predictionControlPanel
   *          the predictionControlPanel to set
   */
  public void setPredictionControlPanel(
      PredictionControlPanel predictionControlPanel)
  {
    if (this.predictionControlPanel != null)
    {
      this.remove(this.predictionControlPanel);

    }

    this.predictionControlPanel = predictionControlPanel;
    // Uses the same role-keyed session lookup under object name SessionControl; only a location is
    // set.
    predictionControlPanel.setLocation(mgrs.getSessionConfigTool()
        .getUILayoutValuePoint(roleData.idName,
            roleData.getUserInterfaceLayoutName(),
            roleData.getUserInterfaceLayoutConfigElement(), "SessionControl",
            "Pos", true));
    this.add(predictionControlPanel);
    layoutUpdate();
  }

  /**
   * @return the predictionControlPanel
   */
  public PredictionControlPanel getPredictionControlPanel()
  {
    return predictionControlPanel;
  }

  //Add LoggaSoft Label
  private LoggaSoftIcon loggaSoftIcon;

  private JLabel loggaSoftLabel;

  /**
   * Sentinel (-1,-1) until parseLoggaSoftLabelLocation succeeds.
   */
  private Point loggaSoftLabelLocation = new Point(-1, -1);

  private MapLayerQuickSelectlPanel mapLayerQuickSelectPanel;

  /**
   * @param configUIHT2
   */
  private void parseLoggaSoftLabelLocation(Hashtable configUIHT2)
  {
    String locationX = "";
    String locationY = "";
    String sizeSt = "";

    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("LoggaPos".toUpperCase()); //uses a toUpperCase so that the keys dont have to match case
      // The lookup key is "LOGGAPOS"; "10,10" gives Point(10,10).
      int separatorPos = sizeSt.indexOf(",");
      locationX = sizeSt.substring(0, separatorPos);
      locationY = sizeSt.substring((separatorPos + 1), sizeSt.length());

      loggaSoftLabelLocation = new Point((new Integer(locationX)).intValue(),
          (new Integer(locationY)).intValue());

    }
    catch (Exception e)
    {
    }

    // A LoggaSoft position still at -1 in either coordinate is reported like the other role-layout
    // errors.
    if ((loggaSoftLabelLocation.x == -1) || (loggaSoftLabelLocation.y == -1))
    {
      String st = "Error while parsing attribute Logga Pos in some role's UserInterfaceLayout.\r\n"
          + "<UserInterfaceLayout>\r\n"
          + "    <Layout ...\r\n"
          + "        <Object Name = \"Logga\" ...\r\n"
          + "            Pos = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseLoggaSoftLabelLocation.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }

  public void createLoggaSoftLabel()
  {
    // The icon receives the three system-object references before setComponent and doInit, so it
    // holds them when it initialises. doInit is given the 2D frame's main panel, reached through
    // systemObjects_Mgrs.
    this.loggaSoftIcon = new LoggaSoftIcon();
    this.loggaSoftIcon.systemObjects_SetEnv(systemObjects_Env);
    this.loggaSoftIcon.systemObjects_SetManagers(systemObjects_Mgrs);
    this.loggaSoftIcon.systemObjects_SetSessionData(systemObjects_SessionData);

    this.loggaSoftIcon.setComponent(this);
    this.loggaSoftIcon.doInit(systemObjects_Mgrs.getUI2DMgr().getFrame2D()
        .getMainPanel());

    // The label wraps the icon, takes its position from LoggaPos and gets a fixed 100 by 100 size.
    this.loggaSoftLabel = new JLabel(loggaSoftIcon);

    // Needs roleData and configCheckOutput set, as with the other role-layout parsers.
    this.parseLoggaSoftLabelLocation(roleData.getUserInterfaceLayoutHT());

    this.loggaSoftLabel.setLocation(this.loggaSoftLabelLocation);
    this.loggaSoftLabel.setSize(100, 100);

    this.add(this.loggaSoftLabel);

  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
  }

  public void setMapLayerQuickSelectPanel(
      MapLayerQuickSelectlPanel mapLayerQuickSelectPanel)
  {
    if (this.mapLayerQuickSelectPanel != null)
    {
      this.remove(this.mapLayerQuickSelectPanel);
    }
    this.mapLayerQuickSelectPanel = mapLayerQuickSelectPanel;
    // This child is added with no position or size from either layout source.
    this.add(mapLayerQuickSelectPanel);

  }

  private ConfigCheckInterface configCheckOutput;

  /**
   * Receives every parse error report in this class. It must be set before any setter that parses
   * the role's layout table.
   */
  public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
  {
    this.configCheckOutput = configCheckOutput;

  }

  private TimeControlPanel    timeControlPanel = null;

  /**
   * Adds the panel first and sets its bounds afterwards; with no layout manager the later
   * setLocation and setSize still take effect.
   */
  public void setTimeControlPanel(TimeControlPanel timeControlPanel)
  {
    if (this.timeControlPanel != null)
    {
      this.remove(this.timeControlPanel);
    }
    this.timeControlPanel = timeControlPanel;
    this.add(timeControlPanel);
    // The TimeControl entry of the prediction control layout gives the position and size.
    this.timeControlPanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "TimeControl", "Pos", true);
    this.timeControlPanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "TimeControl", "Size", true);

    this.timeControlPanel.setLocation(timeControlPanelPos);
    this.timeControlPanel.setSize(timeControlPanelSize);
  }

  public void createTimeControlPanel()
  {
    // Builds the panel, gives it env and the prediction manager, runs its doInit and layoutMake,
    // then hands it to setTimeControlPanel for placement. env and predictionMgr must already be
    // set.
    this.timeControlPanel = new TimeControlPanel();

    this.timeControlPanel.setEnv(env);

    this.timeControlPanel.setPredictionMgr(predictionMgr);
    this.timeControlPanel.doInit();
    this.timeControlPanel.layoutMake();

    this.setTimeControlPanel(timeControlPanel);

  }

  /**
   * Starts at (-1,-1) and is replaced by the TimeControl lookup in setTimeControlPanel.
   */
  private Point     timeControlPanelPos      = new Point(-1, -1);

  /**
   * @return the timeControlPanelPos
   */
  public Point getTimeControlPanelPos()
  {
    return timeControlPanelPos;
  }

  private Dimension timeControlPanelSize     = new Dimension(0, 0);

  /**
   * @return the timeControlPanelSize
   */
  public Dimension getTimeControlPanelSize()
  {
    return timeControlPanelSize;
  }

  private TimeStepPanel       timeStepPanel    = null;

  public void setTimeStepPanel(TimeStepPanel timeStepPanel)
  {
    if (this.timeStepPanel != null)
    {
      this.remove(this.timeStepPanel);
    }
    this.timeStepPanel = timeStepPanel;
    this.add(timeStepPanel);
    // The TimeStep entry supplies the bounds, applied after the panel has been added.
    this.timeStepPanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "TimeStep", "Pos", true);
    this.timeStepPanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "TimeStep", "Size", true);

    this.timeStepPanel.setLocation(timeStepPanelPos);
    this.timeStepPanel.setSize(timeStepPanelSize);
  }

  public void createTimeStepPanel()
  {
    // Unlike the time control panel, the time step panel also receives mgrs before its doInit
    // runs.
    this.timeStepPanel = new TimeStepPanel();
    this.timeStepPanel.setEnv(env);
    this.timeStepPanel.setManagers(mgrs);
    this.timeStepPanel.setPredictionMgr(predictionMgr);
    this.timeStepPanel.doInit();
    this.timeStepPanel.layoutMake();

    this.setTimeStepPanel(timeStepPanel);

  }

  /**
   * Starts at (-1,-1) until setTimeStepPanel stores the TimeStep lookup.
   */
  private Point     timeStepPanelPos         = new Point(-1, -1);

  /**
   * @return the timeStepPanelPos
   */
  public Point getTimeStepPanelPos()
  {
    return timeStepPanelPos;
  }

  private Dimension timeStepPanelSize        = new Dimension(0, 0);

  /**
   * @return the timeStepPanelSize
   */
  public Dimension getTimeStepPanelSize()
  {
    return timeStepPanelSize;
  }

  /**
   * Public as well as settable, so outside code can read or replace the reference directly,
   * bypassing the remove and add steps in the setter.
   */
  public PredictionManagerPanel predictionManagerPanel = null;

  public void setPredictionManagerPanel(
      PredictionManagerPanel predictionManagerPanel)
  {
    if (this.predictionManagerPanel != null)
    {
      this.remove(this.predictionManagerPanel);
    }
    this.predictionManagerPanel = predictionManagerPanel;

    this.add(predictionManagerPanel);
    // The Manager entry of the prediction control layout supplies this panel's position and size.
    this.predictionManagerPanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "Manager", "Pos", true);
    this.predictionManagerPanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "Manager", "Size", true);
    this.predictionManagerPanel.setLocation(predictionManagerPanelPos);
    this.predictionManagerPanel.setSize(predictionManagerPanelSize);

  }

  public void createPredictionManagerPanel()
  {
    // Built with env, mgrs and the prediction manager, initialised, laid out, then placed by
    // setPredictionManagerPanel.
    this.predictionManagerPanel = new PredictionManagerPanel();
    this.predictionManagerPanel.setEnv(env);
    this.predictionManagerPanel.setManagers(mgrs);

    this.predictionManagerPanel.setPredictionMgr(predictionMgr);
    this.predictionManagerPanel.doInit();
    this.predictionManagerPanel.layoutMake();

    this.setPredictionManagerPanel(predictionManagerPanel);

  }

  /**
   * Starts at (-1,-1) until setPredictionManagerPanel stores the Manager lookup.
   */
  private Point predictionManagerPanelPos = new Point(-1, -1);

  public Point getPredictionManagerPanelPos()
  {

    return predictionManagerPanelPos;
  }

  private Dimension predictionManagerPanelSize = new Dimension(0, 0);

  public Dimension getPredictionManagerPanelSize()
  {
    return predictionManagerPanelSize;
  }

  //-------------------------------------------------------------------------
  // GotoTimeControlPanel
  //-------------------------------------------------------------------------

  private GotoTimeControlPanel gotoTimeControlPanel = null;

  public void setGotoTimeControlPanel(GotoTimeControlPanel gotoTimeControlPanel)
  {
    if (this.gotoTimeControlPanel != null)
    {
      this.remove(this.gotoTimeControlPanel);
    }
    this.gotoTimeControlPanel = gotoTimeControlPanel;

    this.add(gotoTimeControlPanel);
    // The GotoTimeControl entry supplies the position and size, applied after the add.
    this.gotoTimeControlPanelPos = mgrs.getSessionConfigTool()
        .getUILayoutValuePoint("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "GotoTimeControl", "Pos", true);
    this.gotoTimeControlPanelSize = mgrs.getSessionConfigTool()
        .getUILayoutValueDimension("PredicitonControlLayout",
            "PredicitonControlLayout",
            mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "GotoTimeControl", "Size", true);

    this.gotoTimeControlPanel.setLocation(gotoTimeControlPanelPos);
    this.gotoTimeControlPanel.setSize(gotoTimeControlPanelSize);
  }

  public void createGotoTimeControlPanel()
  {
    // Receives env and the prediction manager but not mgrs, then is initialised and placed like
    // the other created panels.
    this.gotoTimeControlPanel = new GotoTimeControlPanel();

    this.gotoTimeControlPanel.setEnv(env);
    this.gotoTimeControlPanel.setPredictionMgr(predictionMgr);

    this.gotoTimeControlPanel.doInit();
    this.gotoTimeControlPanel.layoutMake();

    this.setGotoTimeControlPanel(gotoTimeControlPanel);

  }

  /**
   * Starts at (-1,-1) until setGotoTimeControlPanel stores the lookup result.
   */
  private Point     gotoTimeControlPanelPos  = new Point(-1, -1);

  /**
   * @return the gotoTimeControlPanelPos
   */
  public Point getGotoTimeControlPanelPos()
  {
    return gotoTimeControlPanelPos;
  }

  private Dimension gotoTimeControlPanelSize = new Dimension(0, 0);

  /**
   * @return the gotoTimeControlPanelSize
   */
  public Dimension getGotoTimeControlPanelSize()
  {
    return gotoTimeControlPanelSize;
  }

  /**
   * @param configUIHT2
   */
  private void parseGotoTimeControlPanelSize(Hashtable configUIHT2)
  {
    String sizeX = "";
    String sizeY = "";
    String sizeSt = "";
    //read the values
    try
    {
      sizeSt = (String) configUIHT2.get("SimulationMapLayout-GotoTimeControl-Size".toUpperCase()); // uses a toUpperCase so that the keys dont have to match case
      // Failures here are logged as a warning and also reported. The warning shows how far the
      // split got: for "200,x", sizeX is "200" and sizeY "x", while a missing key leaves both
      // empty.
      int separatorPos = sizeSt.indexOf(",");
      sizeX = sizeSt.substring(0, separatorPos);
      sizeY = sizeSt.substring((separatorPos + 1), sizeSt.length());
      gotoTimeControlPanelSize = new Dimension((new Integer(sizeX)).intValue(),
          (new Integer(sizeY)).intValue());
    }
    catch (Exception e)
    {
      this.systemObjects_Env
          .getErrorLog()
          .warning(
              "Unable to parse 'SimulationMapLayout-GotoTimeControl-Size', sizeX='"
                  + sizeX + "', sizeY='" + sizeY + "'");
    }
    // The config check report follows whenever either dimension is 0, including after a failure
    // when the size was never set.
    if ((gotoTimeControlPanelSize.width == 0)
        || (gotoTimeControlPanelSize.height == 0))
    {
      String st = "Error while parsing attribute GotoTimeControl size in Replay UserInterfaceLayout.\r\n"
          + "<ReplayConfig>\r\n"
          + "    <SimulationMapLayout ...\r\n"
          + "        <Object Name = \"GotoTimeControl\" ...\r\n"
          + "            Size = \""
          + sizeSt
          + "\"\r\n"
          + "Error report generated by weldelor.client.prediction.ui.ReplayMapViewPanel.parseGotoTimeControlPanelSize.\r\n";
      configCheckOutput.setFootText(st,
          ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }

  }
}
