/*
 * Lays out a unit outline panel and a unit detail panel, either side by side or stacked, in a
 * fixed-size titled JSplitPane. Callers first supply the config table, the alignment, the size and
 * both child panels through setters. They then set the system objects and call doInit, which reads
 * the split pane label from the table and builds the pane. layoutMake can run again later: it
 * removes the old pane but carries its divider position over to the new one.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class UnitInfoDisplayPanel extends JPanel {
  // --- System Objects - S T A R T --- //
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;
  public void systemObjects_SetEnv(Environment in) {systemObjects_Env = in;}
  public void systemObjects_SetManagers(Managers in) {systemObjects_Mgrs = in;}
  public void systemObjects_SetSessionData(SessionData in) {systemObjects_SessionData = in;}
  // Every calls set before calling doInit
  public void doInit() {// Starts up the rest
    // A failure here, such as an unset alignment, is logged as a warning and can leave this panel
    // without a split pane.
    try{
      setPanelLabelSt(configUIHT);
      layoutMake();
    } catch (Exception e) {
      systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
    }
  }
  // --- System Objects - E N D --- //

  private Dimension unitInfoDisplaySplitPanelSize = new Dimension(500,500);

  /**
   * Takes effect at the next layoutMake, which uses this one size as the preferred, minimum and
   * maximum size and so pins the pane to it.
   */
  public void setUnitInfoDisplaySplitPanelSize(Dimension unitInfoDisplaySplitPanelSize) {
    this.unitInfoDisplaySplitPanelSize = unitInfoDisplaySplitPanelSize;
  }
  public Dimension getUnitInfoDisplaySplitPanelSize() {
    return unitInfoDisplaySplitPanelSize;
  }

  private String  splitPanelLabelSt = "";

  /**
   * Must be set before doInit, which reads only the split panel label key from it.
   */
  private Hashtable configUIHT;

  private UnitInfoDisplayMgr unitInfoDisplayMgr;
  private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel;
  private UnitInfoDisplayDetailPanel  unitInfoDisplayDetailPanel;
  private String alignment;

  /**
   * Display controller for user interface elements dealing with the display of information about units.
   */
  public UnitInfoDisplayPanel() {}

  // Getting configuration of the user interface
  private void setPanelLabelSt(Hashtable configUIHT) {
    try{
      // An absent key leaves the label null without throwing; the catch covers a table that was
      // never set or a value that is not a String.
      splitPanelLabelSt  = (String)configUIHT.get("weldelor.client.ui.unit.ui.UnitInfoPropertySplitPanel-PanelLabel");
    } catch (Exception e) {
      systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.unit.ui.UnitInfoPropertySplitPanel-PanelLabel' in user interface config file.");
    }
  }

  public void setConfigUIHT(Hashtable configUIHT) {
    this.configUIHT = configUIHT;
  }

  public void setUnitInfoDisplayMgr(UnitInfoDisplayMgr unitInfoDisplayMgr) {
    this.unitInfoDisplayMgr = unitInfoDisplayMgr;
  }

  public void setUnitInfoDisplayOutlinePanel(UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel) {
    this.unitInfoDisplayOutlinePanel = unitInfoDisplayOutlinePanel;
  }

  public UnitInfoDisplayOutlinePanel getUnitInfoDisplayOutlinePanel() {
    return unitInfoDisplayOutlinePanel;
  }

  public void setUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
    this.unitInfoDisplayDetailPanel = unitInfoDisplayDetailPanel;
  }

  public UnitInfoDisplayDetailPanel getUnitInfoDisplayDetailPanel() {
    return unitInfoDisplayDetailPanel;
  }

  public String getAlignment() {
    return alignment;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  /**
   * Null until the first layoutMake; after that it holds the pane currently added to this panel.
   */
  private JSplitPane unitInfoDisplaySplitPane = null;

  public JSplitPane getUnitInfoDisplaySplitPane() {
    return unitInfoDisplaySplitPane;
  }

  protected void layoutMake() {
    // On a rebuild, the divider position is captured before the old pane is removed so that it can
    // be restored on the new pane.
    if (unitInfoDisplaySplitPane != null) {
      // Get the divider location if changed to use it below
      dividerLocation = unitInfoDisplaySplitPane.getDividerLocation();
      this.remove(unitInfoDisplaySplitPane);
    }
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
      setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
      setFont(systemObjects_Env.getUIEnv().globalFont);
    }

    // Only X, ignoring case and surrounding spaces, gives a side-by-side split with the outline on
    // the left; any other value stacks the outline above the detail panel, and a null alignment
    // throws here.
    if (alignment.trim().equalsIgnoreCase("X")) {
      unitInfoDisplaySplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, unitInfoDisplayOutlinePanel, unitInfoDisplayDetailPanel);
    } else {
      unitInfoDisplaySplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,   unitInfoDisplayOutlinePanel, unitInfoDisplayDetailPanel);
    }
    unitInfoDisplaySplitPane.setOneTouchExpandable(true);

    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) unitInfoDisplaySplitPane.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    unitInfoDisplaySplitPane.setPreferredSize(unitInfoDisplaySplitPanelSize);
    unitInfoDisplaySplitPane.setMinimumSize(unitInfoDisplaySplitPanelSize);
    unitInfoDisplaySplitPane.setMaximumSize(unitInfoDisplaySplitPanelSize);
    unitInfoDisplaySplitPane.setDividerSize(6);
    // 1.0 means all extra space goes to left component, 0.0 means all to right component.
    unitInfoDisplaySplitPane.setResizeWeight(0.6);
    // A value of 0 means no earlier pane existed, so the new pane keeps its own initial divider
    // position.
    if (dividerLocation > 0) {
      unitInfoDisplaySplitPane.setDividerLocation(dividerLocation);
    }
    unitInfoDisplaySplitPane.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(" " + splitPanelLabelSt + " "),
            BorderFactory.createEmptyBorder(1,2,2,2)));

    this.add(unitInfoDisplaySplitPane);

    layoutUpdate();
  }

  public void layoutDelete() {
  }

  /**
   * Starts at 0 and is updated only in layoutMake, from the pane that is about to be replaced.
   */
  int dividerLocation = 0;

  private void layoutUpdate() {
    validate();
    invalidate();
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Each repaint runs layoutUpdate, so the layout is validated and then flagged invalid again
    // every time this panel is drawn.
    layoutUpdate();
  }

  // --- GC methods --- //
  @Override
  protected void finalize() { disposeObject(); }
  /**
   * dispose and finalize both route to layoutDelete, which takes no action, so the split pane and
   * its children stay attached.
   */
  public void dispose()     { disposeObject(); }

  private void disposeObject() {
    layoutDelete();
  }

  public void close() {
  }

}
