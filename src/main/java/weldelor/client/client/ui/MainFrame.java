/*
 * Shows one exchangeable centre panel in a window whose close button is routed to the client
 * rather than handled by Swing. The setters store the collaborators, and doInit installs the
 * layout and the close listener. After that, setMainPanel may be called any number of times to
 * swap panels.
 */
package weldelor.client.client.ui;

import weldelor.client.client.client.Client;
import weldelor.global.env.Environment;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.timer.TimerStorage;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The client's gate window: the gate manager shows one panel at a time in its centre through
 * setMainPanel. Closing the window exits the client.
 */
public class MainFrame extends JFrame
{
  private Environment env;
  private Client client;
  private Hashtable licenseInfoHT;
  private ThreadGroup clientThreadGroup;
  private SystemInfo systemInfo;
  private TimerStorage timerStorage;
  private JPanel currentMainPanel;

  public void systemObjects_SetEnv(Environment env)           { this.env = env; }
  public void setClient(Client client)                        { this.client = client; }
  public void setLicenseInfoHT(Hashtable licenseInfoHT)       { this.licenseInfoHT = licenseInfoHT; }
  public void setClientThreadGroup(ThreadGroup threadGroup)   { this.clientThreadGroup = threadGroup; }
  public void setSystemInfo(SystemInfo systemInfo)            { this.systemInfo = systemInfo; }
  public void setTimerStorage(TimerStorage timerStorage)      { this.timerStorage = timerStorage; }

  public void doInit()
  {
    // Swing neither hides nor disposes the window on close; the listener below decides, so
    // setClient must have run before the user can close it.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        client.exitSelectedByUser();
      }
    });
  }

  /** Replaces the panel in the centre of the window. */
  public void setMainPanel(JPanel newMainPanel)
  {
    if (currentMainPanel != null)
    {
      // BorderLayout would only forget the old centre component and leave it a child of the
      // content pane, so it is removed explicitly first.
      getContentPane().remove(currentMainPanel);
    }

    currentMainPanel = newMainPanel;
    getContentPane().add(newMainPanel, BorderLayout.CENTER);
    // On a showing frame, adding a component does not lay it out by itself; invalidate and
    // validate recompute the layout, and repaint draws the new panel.
    invalidate();
    validate();
    repaint();
  }

  public void syncNativeScreen()
  {
    getToolkit().sync();
  }
}
