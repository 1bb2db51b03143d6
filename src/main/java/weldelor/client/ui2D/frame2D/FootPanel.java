/*
 * Builds the client's bottom status bar: a horizontal line on top and, below it, a fixed toolbar
 * with an editable info text field and a label whose icon shows the database connection state. The
 * environment and code base must be set before doInit, because building the layout reads UI
 * colours from the environment and loads the three state images relative to the code base.
 * setDatabaseIsConected picks one of those images and swaps it into a single shared ImageIcon in
 * place. The ProcessInterface methods mostly have empty bodies or return objects handed in through
 * setters.
 */
package weldelor.client.ui2D.frame2D;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;
import weldelor.tools.ui.mainPanels.MainLayoutLinePanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class FootPanel extends JPanel implements ProcessInterface
{
  // Umgebung
  protected Environment systemObjects_Env = null;

  /**
   * Must be called before doInit; layoutMake and createFootIconToolBar read every colour and the
   * look-and-feel flag from this object.
   */
  public void systemObjects_SetEnv(Environment environment)
  {
    this.systemObjects_Env = environment;
  }

  private UI2DEnv ui2DEnv;
  private UI2DMgr ui2DMgr;
  
  public void setUI2DEnv(UI2DEnv ui2DEnv)
  {
    this.ui2DEnv = ui2DEnv;
  }
  
  public void setUI2DMgr(UI2DMgr ui2DMgr)
  {
    this.ui2DMgr = ui2DMgr;
  }
  
  /**
   * Defaults to true; read and written through the ProcessInterface accessors.
   */
  public boolean isWritingToSystemOut = true;
  @Override
  public void setIsWritingToSystemOut(boolean isWritingToSystemOut)
  {
    this.isWritingToSystemOut = isWritingToSystemOut;
  }  
  @Override
  public boolean getIsWritingToSystemOut()
  {
    return this.isWritingToSystemOut;
  }
  
  public boolean isWritingToInfoLog = true;
  @Override
  public void setIsWritingToInfoLog(boolean isWritingToInfoLog)
  {
    this.isWritingToInfoLog = isWritingToInfoLog;
  }  
  @Override
  public boolean getIsWritingToInfoLog()
  {
    return this.isWritingToInfoLog;
  }
  
  public boolean isWritingToMainFootPanel = true;
  @Override
  public void setIsWritingToMainFootPanel(boolean isWritingToMainFootPanel)
  {
    this.isWritingToMainFootPanel = isWritingToMainFootPanel;
  }  
  @Override
  public boolean getIsWritingToMainFootPanel()
  {
    return this.isWritingToMainFootPanel;
  }
  
  // CodeBase
  private java.net.URL codeBase;
  /**
   * Must be set before doInit; with a null code base loadFootImages only logs a warning and all
   * three images stay null.
   */
  public void setCodeBase(java.net.URL codeBaseP)
  {
    this.codeBase = codeBaseP;
  }


  // Größe

  private int height = 25;
   
  // InfoPanel
  private InfoPanel infoPanel;
  
  // Grundlinie
  private MainLayoutLinePanel topLine;  

  // Icons JToolBar wird eingesetzt
  private JToolBar footToolBar;
  private JTextField infoTextField;
  private JButton databaseIsConectedButton;
  private JToggleButton.ToggleButtonModel buttonModel; 
      
  private JLabel databaseIsConectedLabel;
  /**
   * Created once in createFootIconToolBar; setIconImage changes its image rather than giving the
   * label a new icon.
   */
  private ImageIcon databaseIsConectedImageIcon;
  
  private Image databaseServerConnectedImage;
  private Image databaseConnectedImage;
  private Image databaseNotConnectedImage; 
     
  private JTextArea processListScrollPanelViewport;
  private ProcessFrame processFrame;
  
  /**
   * Only the loggers are set up here; the UI is built later in doInit, after the setters have
   * supplied the environment and code base.
   */
  public FootPanel()
  {
    System.out.println("FootPanel Begin");
    initLoggers();
  }
  
  public void doInit()
  {
    System.out.println("FootPanel doInit");
    layoutMake();
  }
  
  // Logging
  private transient Logger errorLog;
  private transient Logger infoLog;

  public void initLoggers()
  {
    // Logger.getLogger returns the same instance for the same name, so these loggers are shared
    // with any other code using these names.
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }

 
  public void setInfoPanel(InfoPanel infoPanelP)
  {
    this.infoPanel = infoPanelP;
  }

  private void layoutMake()
  {
    // With a look and feel in use, the environment colour is set and then replaced by red.
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      setBackground( systemObjects_Env.getUIEnv().globalColorBackground);
    }
    else
    {
      setBackground( systemObjects_Env.getUIEnv().globalColorBackground);
      setBackground( Color.RED);
    }

    // Placed at NORTH; built from the environment's background, shadow and highlight colours, with
    // a one-pixel bottom inset.
    topLine = new MainLayoutLinePanel(
        MainLayoutLinePanel.horizontal, new Insets(0,0,1,0),
        systemObjects_Env.getUIEnv().globalColorBackground,
        systemObjects_Env.getUIEnv().globalColorBackgroundShadow,
        systemObjects_Env.getUIEnv().globalColorBackgroundHighlight);

    // Has to run before the adds below and before setDatabaseIsConected, which repaints the label
    // this call creates.
    createFootIconToolBar();
            
    setLayout(new BorderLayout());        
    add(topLine, BorderLayout.NORTH);
    add(footToolBar, BorderLayout.CENTER);
                
    // (false, false) selects databaseNotConnectedImage as the starting state.
    setDatabaseIsConected(false, false);
            
    // Resolves to the empty setVisible override at the end of this class, not to
    // JPanel.setVisible.
    setVisible(true);
  }

  public void updateLayout()
  {
  }

  private void createFootIconToolBar()
  {        
    // Bilder
    loadFootImages();

    // Bevel type 1 is BevelBorder.LOWERED; without a look and feel it uses the environment's
    // highlight and shadow colours, otherwise colours derived from the component.
    Border labelBorder;
    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      labelBorder = BorderFactory.createBevelBorder(1,
          systemObjects_Env.getUIEnv().globalColorBackgroundHighlight,
          systemObjects_Env.getUIEnv().globalColorBackgroundShadow);
    }
    else
    {
      labelBorder = BorderFactory.createBevelBorder(1);
    }
    
    infoTextField = new JTextField("");
    infoTextField.setEditable(true);
    infoTextField.setEnabled(true);
    infoTextField.setFocusable(true);
    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    else
    {
      infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      infoTextField.setBackground(Color.BLUE);
    }
    
    // Datenbank
    databaseIsConectedImageIcon = (databaseNotConnectedImage != null)
        ? new ImageIcon(databaseNotConnectedImage) : new ImageIcon();
    // If the not-connected image is null, an empty ImageIcon is used, so the label and later
    // setIconImage calls still have an icon to work on.
    databaseIsConectedLabel = new JLabel(databaseIsConectedImageIcon);
    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      databaseIsConectedLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    else
    {
      databaseIsConectedLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      databaseIsConectedLabel.setBackground(Color.GREEN);
    }
    databaseIsConectedLabel.setBorder(labelBorder);
    
    footToolBar = new JToolBar();
    // Not floatable, so the toolbar cannot be dragged out of the panel.
    footToolBar.setFloatable(false);
    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {
      footToolBar.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    else
    {
      footToolBar.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      footToolBar.setBackground( Color.YELLOW);
    }

    // The toolbar lays these out in order: the text field first, then the connection label.
    footToolBar.add(infoTextField);
    
    footToolBar.add(databaseIsConectedLabel);
  }


  /**
   * Resolves three relative paths against codeBase, requests the images from the Toolkit, which
   * loads them asynchronously, then blocks until every image has finished loading or failed.
   */
  private void loadFootImages()
  {
    java.net.URL url;

    if(this.codeBase != null)
    {
      try
      {
        Toolkit tk = Toolkit.getDefaultToolkit();

        // Resolved relative to the base: a base ending in "/app/" gives
        // ".../app/Image/dbc-w24.gif", while a base ending in "/app" replaces that segment, giving
        // ".../Image/dbc-w24.gif".
        url = new java.net.URL(this.codeBase, "Image/dbc-w24.gif");
        databaseConnectedImage = tk.getImage(url);

        url = new java.net.URL(this.codeBase, "Image/dbsc-w24.gif");
        databaseServerConnectedImage = tk.getImage(url);

        url = new java.net.URL(this.codeBase, "Image/dbnc-w24.gif");
        databaseNotConnectedImage = tk.getImage(url);

        // MediaTracker needs a Component; this Button serves only that purpose.
        Button b = new Button();
        MediaTracker mediaLoader = new MediaTracker(b);

        // All three images share ID 0, so waitForAll waits on all of them together.
        mediaLoader.addImage(databaseConnectedImage, 0);
        mediaLoader.addImage(databaseServerConnectedImage, 0);
        mediaLoader.addImage(databaseNotConnectedImage, 0);

        try
        {
          // An interrupted wait is ignored and the images may still be incomplete; an invalid URL
          // is caught by the outer block and logged.
          mediaLoader.waitForAll();
        }
        catch (Exception e)
        {
        }
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to load Image ");
      }
    }
    else
    {
      errorLog.warning("Unable to load Image Codbase = null");
    }
  }
  
  public void setProcessListScrollPanelViewport(JTextArea processListScrollPanelViewport)
  {
    this.processListScrollPanelViewport = processListScrollPanelViewport;
  }
  
  public void setProcessFrame(ProcessFrame processFrame)
  {
    this.processFrame = processFrame;
  }
  
  /**
   * A database connection wins over a server connection: (true, false) shows the server image,
   * while (false, true) and (true, true) show the connected image.
   */
  public void setDatabaseIsConected(boolean isConnectedToDatabaseServer, boolean isConnectedToDatabase)
  {
    if(isConnectedToDatabase)
    {
      setIconImage(databaseConnectedImage);
    }
    else
    {
      if(isConnectedToDatabaseServer)
      {
        setIconImage(databaseServerConnectedImage);
      }
      else
      {
        setIconImage(databaseNotConnectedImage);
      }
    }
    // Needed because the icon's image was changed in place and the label is not otherwise told to
    // redraw.
    databaseIsConectedLabel.repaint();
  }

  /**
   * A null image, for example when loading was skipped, leaves the current image unchanged.
   */
  private void setIconImage(Image image)
  {
    if (image != null)
    {
      this.databaseIsConectedImageIcon.setImage(image);
    }
  }
  
  /**
   * Only sets infoTextField's background: the warning colour for MESSAGE_TYPE_ERROR and the normal
   * background for MESSAGE_TYPE_NORMAL, and only when no look and feel is used; other types change
   * nothing, and exceptions are logged.
   */
  public void setFootText(String text, Integer messageType)
  {
    try
    {
      if (messageType == MESSAGE_TYPE_ERROR)
      {
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorTextFieldWarningBackground);
        }
      }
      else if (messageType == MESSAGE_TYPE_NORMAL)
      {
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
          infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
      }
    }
    catch(Exception e)
    {
       errorLog.warning("Error : " + e.toString());
    }
  }
  
  @Override
  public void insertText(String text, Integer messageType)
  {
    // Delegates with writeToInfoLog set to true.
    insertText(text, messageType, true);
  }
  @Override
  public void insertText(String text, Integer messageType, boolean writeToInfoLog)
  {
    
  }
  @Override
  public void toFront()
  {
  }
  @Override
  public void initUpdate()
  {
  }
  @Override
  public void setExtendedState(int state)
  {
  }
  @Override
  public void setVisible(boolean visible)
  {
  }
  @Override
  public JTextArea getInnerTextArea()
  {
    // The text area passed to setProcessListScrollPanelViewport, or null if none was set.
    return this.processListScrollPanelViewport;
  }

  @Override
  public JPanel getInnerProcessPanel()
  {
    // The panel passed to setInfoPanel, or null if none was set.
    return this.infoPanel;
  }
  
}
