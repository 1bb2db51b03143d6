/*
 * Assembled in three steps. The setters store the collaborators, parseFrameSize optionally
 * replaces the 1024 x 768 default from the replay config, and doInit builds the menu bar and foot
 * panel, lays out the frame and shows it. The getters hand the menu bar and foot panel back to
 * callers and return null until doInit has run.
 */
package weldelor.client.replay.ui;

import weldelor.client.replay.ReplayMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * Replay window: the replay menu bar, the replay main panel in the centre and the foot panel at
 * the bottom. The replay manager listens to the menu items.
 */
public class ReplayFrame extends JFrame
{
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;
  private Hashtable configUIHT;
  private URL codeBase;
  private ReplayMainPanel replayMainPanel;
  private LookAndFeelMgr lookAndFeelMgr;
  private ThreadGroup clientThreadGroup;
  private Hashtable licenseInfoHT;
  private SystemInfo systemInfo;
  private TimerStorage timerStorage;
  private ReplayMgr replayMgr;
  private ReplayMenuBar replayMenuBar;
  private ReplayFootPanel replayFootPanel;
  private Dimension replayFrameSize = new Dimension(1024, 768);

  public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
  public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
  public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
  public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
  public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
  public void setReplayMainPanel(ReplayMainPanel replayMainPanel) { this.replayMainPanel = replayMainPanel; }
  public void setLookAndFeel(LookAndFeelMgr lookAndFeelMgr) { this.lookAndFeelMgr = lookAndFeelMgr; }
  public void setClientThreadGroup(ThreadGroup clientThreadGroup) { this.clientThreadGroup = clientThreadGroup; }
  public void setLicenseInfoHT(Hashtable licenseInfoHT) { this.licenseInfoHT = licenseInfoHT; }
  public void setSystemInfo(SystemInfo systemInfo) { this.systemInfo = systemInfo; }
  public void setTimerStorage(TimerStorage timerStorage) { this.timerStorage = timerStorage; }
  public void setReplayMgr(ReplayMgr replayMgr) { this.replayMgr = replayMgr; }

  public ReplayMenuBar getReplayMenuBar() { return replayMenuBar; }
  public ReplayFootPanel getReplayFootPanel() { return replayFootPanel; }

  /** Reads WindowSize ("width,height") from the replay config; a bad value keeps the last size. */
  public void parseFrameSize(Hashtable replayConfigHT)
  {
    try
    {
      // The key is read in upper case. Example "1024, 768" gives 1024 and 768, because both parts
      // are trimmed. A missing key or comma throws into the catch and leaves the current size.
      String sizeSt = (String) replayConfigHT.get("WINDOWSIZE");
      int separatorPos = sizeSt.indexOf(",");
      replayFrameSize = new Dimension(Integer.parseInt(sizeSt.substring(0, separatorPos).trim()), Integer.parseInt(sizeSt.substring(separatorPos + 1).trim()));
    }
    catch (Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Unable to parse replay 'WindowSize'");
    }
  }

  public void doInit()
  {
    setTitle(systemObjects_Env.getC3SystemName());
    // Uses the size in effect now, so parseFrameSize only has an effect when called before doInit.
    setSize(replayFrameSize);

    replayMenuBar = new ReplayMenuBar();
    replayMenuBar.setConfigUIHT(configUIHT);
    // The look-and-feel manager is optional; without it no look-and-feel menu is handed to the
    // menu bar.
    if (lookAndFeelMgr != null)
    {
      replayMenuBar.setSelectLookAndFeelMenu(lookAndFeelMgr.selectLookAndFeelMenu);
    }
    replayMenuBar.doInit();
    // Only the Update and Process items are wired here, both to the replay manager, which must be
    // set before doInit.
    replayMenuBar.menuWindowUpdate.addActionListener(replayMgr);
    replayMenuBar.menuWindowProcess.addActionListener(replayMgr);
    setJMenuBar(replayMenuBar);

    replayFootPanel = new ReplayFootPanel();
    replayFootPanel.setConfigUIHT(configUIHT);
    replayFootPanel.setCodeBase(codeBase);
    replayFootPanel.doInit();

    getContentPane().setLayout(new BorderLayout());
    // setReplayMainPanel must have run, since the centre panel is added as given.
    getContentPane().add(replayMainPanel, BorderLayout.CENTER);
    getContentPane().add(replayFootPanel, BorderLayout.SOUTH);

    setVisible(true);
    // validate after setVisible lays out the children now that the frame is realised.
    validate();
  }

  public void syncNativeScreen()
  {
    // Flushes the window system's pending drawing, so painting done during replay shows without
    // delay.
    getToolkit().sync();
  }
}
