/*
 * Hosts one unit detail panel at a time inside a frame whose border, position and size come from
 * the session's layout configuration. After the environment, managers and session data are set,
 * doInit runs layoutMake, which reads the configuration before installing a BorderLayout. A detail
 * panel should be swapped in only after that, through either setter, since both place it in the
 * BorderLayout center. The configured position and size are not applied here; they are only
 * exposed through getters for whatever places this panel.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Show information of a unit.
 */
public class UnitDetailMainPanel extends JPanel {
  // --- System Objects - S T A R T --- //
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;
  public void systemObjects_SetEnv(Environment in) {systemObjects_Env = in;}
  public void systemObjects_SetManagers(Managers in) {systemObjects_Mgrs = in;}
  public void systemObjects_SetSessionData(SessionData in) {systemObjects_SessionData = in;}
  // Every calls set before calling doInit
  public void doInit() {// Starts up the rest
    // Any exception while building the layout is logged as a warning instead of propagating, and
    // logging needs the environment to be set.
    try{
      layoutMake();
    } catch (Exception e) {
      systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
    }
  }
  // --- System Objects - E N D --- //

  private String panelLabelSt          = "";

  /**
   * Stays at (-1,-1), and the size at 0 by 0, until parseUIConfig reads the configured Pos and
   * Size values.
   */
  private Point panelPos = new Point(-1,-1);
  public Point getPanelPos() {return panelPos;}

  private Dimension panelSize = new Dimension(0,0);
  public Dimension getPanelSize() {return panelSize;}

  private boolean panelBorderVisible = true;
  public boolean getPanelBorderVisible() {return panelBorderVisible;}

  /**
   * Main panel to show information of a unit.
   */
  public UnitDetailMainPanel() {}

  private void parseUIConfig() {
    panelLabelSt          = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel", "PanelLabel");

    // The logged-in role's own layout is used when a role ID of 0 or more is set; otherwise the
    // replay layout is used during a replay, otherwise the manager's session-control layout.
    if (systemObjects_SessionData.getRoleIDNr() > -1) {
      RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
      parseUIConfig(roleData.idName,  roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
    } else if (systemObjects_SessionData.replay) {
      parseUIConfig("ReplayConfig",   "SimulationMapLayout",        systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
    } else {
      parseUIConfig("ManagerConfig",  "SessionControlLayout",       systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
    }
  }

  private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
    // The visible value is read but not used
    systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
      roleName,
      userInterfaceLayoutName,
      userInterfaceLayoutConfigElement,
      "UnitInfoDetail",
      "Visible",
      true);

    // Must be read before layoutMake tests it, because it decides whether the titled border is
    // created at all.
    panelBorderVisible             = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
      roleName,
      userInterfaceLayoutName,
      userInterfaceLayoutConfigElement,
      "UnitInfoDetail",
      "BorderVisible",
      true);

    panelPos                       = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(
      roleName,
      userInterfaceLayoutName,
      userInterfaceLayoutConfigElement,
      "UnitInfoDetail",
      "Pos",
      true);

    panelSize                      = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(
      roleName,
      userInterfaceLayoutName,
      userInterfaceLayoutConfigElement,
      "UnitInfoDetail",
      "Size",
      true);
  }

  private JPanel currentInfoPanel;
  /**
   * The previous panel is hidden, every child is removed, the new panel goes into the center and
   * the frame is revalidated before the new panel is made visible.
   */
  public void setUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel infoPanel) {
    if (this.currentInfoPanel != null) this.currentInfoPanel.setVisible(false);
    this.currentInfoPanel = infoPanel;
    this.removeAll();
    this.add(infoPanel, BorderLayout.CENTER);
    infoPanel.repaint();
    infoPanel.validate();
    infoPanel.invalidate();
    layoutUpdate();
    this.currentInfoPanel.setVisible(true);
  }

  /**
   * Performs the same swap for the V4 panel type; both setters share currentInfoPanel, so either
   * one hides a panel set by the other.
   */
  public void setUnitInfoDisplayDetailV4Panel(UnitInfoDisplayDetailV4Panel infoPanel) {
    if (this.currentInfoPanel != null) this.currentInfoPanel.setVisible(false);
    this.currentInfoPanel = infoPanel;
    this.removeAll();
    this.add(infoPanel, BorderLayout.CENTER);
    infoPanel.repaint();
    infoPanel.validate();
    infoPanel.invalidate();
    layoutUpdate();
    this.currentInfoPanel.setVisible(true);
  }


  protected void layoutMake() {
    // Runs first so that panelBorderVisible holds the configured value when the border is decided
    // below.
    parseUIConfig();

    String tempStringID    = "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel";
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
      setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
    }
    // The label is padded with a space on each side, and the empty inner border adds 4 pixels left
    // and right.
    if (panelBorderVisible)
    setBorder(
      BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(
      " " + systemObjects_Env.getUIEnv().parseConfigLanguageString(tempStringID, "PanelLabel") + " "),
      BorderFactory.createEmptyBorder(0,4,0,4)));
    this.setLayout(new BorderLayout());
  }

  public void layoutDelete() {
    setVisible(false);
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Every repaint validates the layout and then marks it invalid again, so the next validation
    // recomputes it after a panel swap.
    layoutUpdate();
  }

  private void layoutUpdate() {
    validate();
    invalidate();
  }

  // --- GC methods --- //
  @Override
  protected void finalize() { disposeObject(); }
  /**
   * dispose and finalize share disposeObject, which only hides this panel and removes nothing.
   */
  public void dispose()     { disposeObject(); }

  private void disposeObject() {
    layoutDelete();
  }
}
