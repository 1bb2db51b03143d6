package weldelor.tools.ui.helpFrames;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.server.server.Server;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutFrame extends JFrame implements ActionListener ,ComponentListener, BaseFramePropertyInterface, WindowListener
{
  //systemObject pointer (for env, mgr's, and session data)
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;

  /**
   * doInit, layoutMake and the logging paths all dereference the environment, so this setter must
   * run before any of them.
   */
  public void systemObjects_SetEnv(Environment systemObjects_Env)
  {
    this.systemObjects_Env = systemObjects_Env;
  }

  public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
  {
    this.systemObjects_Mgrs = systemObjects_Mgrs;
  }

  public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
  {
    this.systemObjects_SessionData = systemObjects_SessionData;
  }

  //other pointer data
  private Hashtable licenseInfoHT;

  public void setLicenseInfoHT(Hashtable licenseInfoHT)
  {
    this.licenseInfoHT = licenseInfoHT;
  }

  //initialization after env, mgr's, and session data available
  public void doInit()
  {
    //set frame data
    frameSize = systemObjects_Env.getUIEnv().parseConfigUISize("weldelor.tools.ui.helpFrames.AboutFrame","FrameSize",true);
    // Both settings are looked up under this class's fully qualified name; the size read just
    // above replaces the (-1,-1) field default before setSize uses it.
    frameTitle = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.ui.helpFrames.AboutFrame","FrameTitle");

    setTitle(frameTitle);
    setResizable(false);
    setSize(frameSize);
    // Centres using the size just set, e.g. a 1920x1080 screen and a 400x200 frame give (760,
    // 440).
    setLocation( (getToolkit().getScreenSize().width - getSize().width) / 2, (getToolkit().getScreenSize().height - getSize().height) / 2);
    // componentResized and the window-closing and window-closed handlers below only run because
    // the frame registers itself here.
    addComponentListener(this);
    addWindowListener(this);

    // layoutMake ends in updateLayout, which calls setVisible(true), so finishing doInit also
    // shows the window.
    layoutMake();
  }

  //used for destroying object
  public void close()
  {
    closeObject();
  }

  protected void finalize()
  {
    closeObject();
  }

  public void closeFinalize()
  {
    closeObject();
  }

  /**
   * close, finalize and closeFinalize all route here, so teardown is kept in one place.
   */
  private void closeObject()
  {
    layoutDelete();
  }

  /**
   * Placeholders until doInit overwrites both from configuration.
   */
  private Dimension frameSize = new Dimension(-1,-1);
  private String frameTitle = "ABC";

  //object data
  private JLabel labelVersion = null;
  private JLabel labelCopyright = null;
  private JLabel labelRights = null;
  private JLabel labelHomePage = null;
  private JLabel loggaSoftLabel;

  public void layoutMake()
  {
    try
    {
      String pathAndFileName;
      // The icon path is resolved against the client files directory; any exception in this block
      // is swallowed, so the frame keeps its default icon and layout carries on.
      pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(),"Image/C3Icon/C3IconManager16.png",null);

      // The tracker is given a throwaway Button only as its component; waitForAll is not called,
      // so the image may still be loading when it becomes the frame icon.
      MediaTracker mediaTracker = new MediaTracker(new Button());
      aboutFrameIconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
      mediaTracker.addImage(aboutFrameIconImage,0);
      setIconImage(aboutFrameIconImage);
    } catch(java.lang.Exception e) {}


    //create layout
    getContentPane().setLayout(null);

    //set panel color if not look and feel
    if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
      getContentPane().setBackground(systemObjects_Env.getUIEnv().globalColorBackground);

    // Each label gets its own try block, so a failure on one is logged as a warning while the
    // others are still created.
    try
    {
      labelVersion = new JLabel("C3Fire " + Server.licenseProductVersionForestFire, JLabel.CENTER);
      getContentPane().add(labelVersion);
    } catch(java.lang.Exception e) {systemObjects_Env.getErrorLog().warning("Unable to create labelVersion");}
    try
    {
      labelCopyright = new JLabel(Server.aboutCopyrightText, JLabel.CENTER);
      getContentPane().add(labelCopyright);
    } catch(java.lang.Exception e) {systemObjects_Env.getErrorLog().warning("Unable to create labelCopyright");}
    try
    {
      labelRights = new JLabel("All Rights Reserved", JLabel.CENTER);
      getContentPane().add(labelRights);
    } catch(java.lang.Exception e) {systemObjects_Env.getErrorLog().warning("Unable to create labelRights");}
    try
    {
      labelHomePage = new JLabel("www.product-site.example", JLabel.CENTER);
      getContentPane().add(labelHomePage);
    } catch(java.lang.Exception e) {systemObjects_Env.getErrorLog().warning("Unable to create labelHomePage");}

    updateLayout();
  }

  public void updateLayout()
  {
    int labelLeftPos = 138 + getInsets().left;
    int labelTopPos = 25 + getInsets().top;
    int labelVerticalGap = 0;
    int labelLargeVerticalGap = 10;

    // The setBounds calls must keep this order, because each one reads the location of the label
    // placed before it.
    labelVersion.setBounds(labelLeftPos,labelTopPos,labelVersion.getPreferredSize().width,labelVersion.getPreferredSize().height);
    labelCopyright.setBounds(labelLeftPos,labelVersion.getLocation().y + labelVersion.getPreferredSize().height + labelVerticalGap,labelCopyright.getPreferredSize().width,labelCopyright.getPreferredSize().height);
    labelRights.setBounds(labelLeftPos,labelCopyright.getLocation().y + labelCopyright.getPreferredSize().height + labelVerticalGap,labelRights.getPreferredSize().width,labelRights.getPreferredSize().height);
    labelHomePage.setBounds(labelLeftPos,labelRights.getLocation().y + labelRights.getPreferredSize().height + labelLargeVerticalGap,labelHomePage.getPreferredSize().width,labelHomePage.getPreferredSize().height);

    // Flushes the native toolkit before showing; every call to updateLayout also makes the frame
    // visible.
    syncNativeScreen();
    setVisible(true);
    repaint();
  }

  public void layoutDelete()
  {
    // After the references are nulled, updateLayout would fail on the null labels until layoutMake
    // rebuilds them.
    setVisible(false);
    getContentPane().removeAll();
    labelVersion = null;
    labelCopyright = null;
    labelRights = null;
    labelHomePage = null;
    loggaSoftLabel = null;
  }

  //synchronize the native toolkit's graphics state
  public void syncNativeScreen()
  {
    getToolkit().sync();
  }

  private void createLoggaSoftLabel()
  {
    // The icon receives the same three system objects as this frame and is initialised against the
    // main 2D panel, so the managers must be set first.
    LoggaSoftIcon loggaSoftIcon = new LoggaSoftIcon();
    loggaSoftIcon.systemObjects_SetEnv(systemObjects_Env);
    loggaSoftIcon.systemObjects_SetManagers(systemObjects_Mgrs);
    loggaSoftIcon.systemObjects_SetSessionData(systemObjects_SessionData);
    loggaSoftIcon.setComponent(this);
    loggaSoftIcon.doInit(systemObjects_Mgrs.getUI2DMgr().getFrame2D().getMainPanel());

    loggaSoftLabel = new JLabel(loggaSoftIcon);
    loggaSoftLabel.setVisible(true);
    // The label is only sized to its preferred size; this method does not add it to the content
    // pane.
    loggaSoftLabel.setSize(loggaSoftLabel.getPreferredSize());
  }

  /**
   * Repainting and then hiding and reshowing forces a full redisplay after any size change,
   * including one made by setSize.
   */
  public void componentResized(ComponentEvent e) {repaint();setVisible(false);setVisible(true);}
  public void componentMoved(ComponentEvent e) {};
  public void componentShown(ComponentEvent e) {};
  public void componentHidden(ComponentEvent e) {};
  public void focusGained(FocusEvent e) {};
  public void focusLost(FocusEvent e) {};

  public void mouseClicked(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseDragged(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}

  public void actionPerformed(ActionEvent event)
  {
    event.getActionCommand();
  }

  //get font
  public Font getFont()
  {
    return super.getFont();
  }

  private Image aboutFrameIconImage;

  public void setAboutFrameIconImage(Image aboutFrameIconImage)
  {
    this.aboutFrameIconImage = aboutFrameIconImage;
  }

  private void loadAboutFrameIconImageFromURL(String urlSt, Component component)
  {
    try
    {
      // urlSt is resolved relative to the UI code base; the result is stored in the field only and
      // is not applied with setIconImage.
      URL url = new URL(systemObjects_Env.getUIEnv().getCodeBase(),urlSt);
      aboutFrameIconImage = Toolkit.getDefaultToolkit().getImage(url);

      MediaTracker mediaTracker = new MediaTracker(component);
      mediaTracker.addImage(aboutFrameIconImage,0);
      // Blocks until loading ends; an interruption is ignored, and the height check below then
      // decides success.
      try {mediaTracker.waitForAll();} catch(java.lang.Exception e) {};
      // A height below 1 means the image did not load, and this is logged with the same message as
      // a malformed URL.
      if(aboutFrameIconImage.getHeight(component) < 1)
        systemObjects_Env.getErrorLog().warning("Error : Unable to load main window icon, url='" + systemObjects_Env.getUIEnv().getCodeBase() + urlSt + "'");
    } catch(java.net.MalformedURLException e)  {systemObjects_Env.getErrorLog().warning("Error : Unable to load main window icon, url='" + systemObjects_Env.getUIEnv().getCodeBase() + urlSt + "'");}
  }

  //<start, BaseFramePropertyInterface>
  public void windowOpened(WindowEvent e) {};
  public void windowClosing(WindowEvent e)
  {
    // Exceptions are ignored so the window still closes even if a listener fails.
    try{firePropertyChangeFrameDeleting();} catch(java.lang.Exception e1){}
  };

  public void windowClosed(WindowEvent e)
  {
    // Fires FRAME_DELETED and then tears down the layout through close; exceptions are ignored.
    try{firePropertyChangeFrameDeleted();} catch(java.lang.Exception e1){}
  };

  public void windowIconified(WindowEvent e) {};

  public void windowDeiconified(WindowEvent e) {};

  public void windowActivated(WindowEvent e) {};

  public void windowDeactivated(WindowEvent e) {};

  public void firePropertyChangeFrameCreate()
  {
    // Passing null as the old value makes the change event fire on every call, even when the new
    // state repeats the previous one.
    firePropertyChange("FRAME_STATE", null, FRAME_CREATED);
  }

  public void firePropertyChangeFrameDeleting()
  {
    try
    {
      firePropertyChange("FRAME_STATE", null, FRAME_DELETING);
    } catch(java.lang.Exception e) {systemObjects_Env.getErrorLog().warning("Error : " + e.toString());}
  }

  public void firePropertyChangeFrameDeleted()
  {
    // Listeners are notified before close clears the labels, so they still see the frame intact.
    firePropertyChange("FRAME_STATE", null, FRAME_DELETED);
    close();
  }

  //<end, BaseFramePropertyInterface>
}
