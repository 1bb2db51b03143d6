/*
 * Shows process messages in a scrolling text area inside a titled border and passes each message
 * on to listeners, registered foot panels, standard output and an info logger. The constructor
 * only fetches loggers. The Environment must be set before doInit, which creates the property
 * change support and the foot panel list and builds the layout. initUpdate must follow doInit,
 * because it relabels the clear button that layoutMake creates. insertText is the central path: it
 * fires PC_PO_TEXT, and PC_PO_STATE when the type changes, then appends the text, trims old
 * output, recolors the area and forwards the text to each output whose flag is set.
 */
package weldelor.tools.ui.process;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.mainPanels.MainFootPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Acts as the ActionListener for its own buttons and as its own ComponentListener, so a resize
 * triggers a redraw.
 */
public class ProcessPanel extends JPanel implements
                                            ProcessInterface,
                                            ComponentListener,
                                            ActionListener
{

  // - loggers

  public void initLoggers(){
    // Only errorLog is looked up here; insertText writes to infoLog only while it is non-null.
    errorLog = Logger.getLogger("ErrorLog");
  }
  private Logger errorLog;
  private Logger infoLog;

  // system objects

  public void systemObjects_SetEnv( final Environment systemObjects_Env){
    // Must be set before doInit and initUpdate: layoutMake, initUpdate, insertText and the clear
    // action all read UI colors, the look-and-feel flag and language strings through it.
    this.systemObjects_Env = systemObjects_Env;
  }
  private Environment systemObjects_Env;

  public void systemObjects_SetManagers( final Managers systemObjects_Mgrs){
    this.systemObjects_Mgrs = systemObjects_Mgrs;
  }
  private Managers systemObjects_Mgrs;

  // - main foot panels to write messages

  private Vector footPanelVector = null;

  /**
   * Creates the list lazily so foot panels can be registered before doInit; doInit keeps an
   * existing list rather than replacing it.
   */
  public void addFootPanel(MainFootPanel footPanel){
    if (footPanelVector == null)
      footPanelVector = new Vector<>();
    footPanelVector.add(footPanel);
  }

  public void removeFootPanel(MainFootPanel footPanel){
    footPanelVector.remove(footPanel);
  }

  /**
   * Output switches checked by insertText on every message; all three start on.
   */
  public boolean isWritingToSystemOut = true;

  public void setIsWritingToSystemOut(boolean isWritingToSystemOut){this.isWritingToSystemOut=isWritingToSystemOut;}
  public boolean getIsWritingToSystemOut(){return isWritingToSystemOut;}

  public boolean isWritingToInfoLog = true;

  public void setIsWritingToInfoLog(boolean isWritingToInfoLog){this.isWritingToInfoLog = isWritingToInfoLog;}
  public boolean getIsWritingToInfoLog(){return isWritingToInfoLog;}

  public boolean isWritingToMainFootPanel = true;

  public void setIsWritingToMainFootPanel(boolean isWritingToMainFootPanel){this.isWritingToMainFootPanel = isWritingToMainFootPanel;}
  public boolean getIsWritingToMainFootPanel(){return isWritingToMainFootPanel;}

  // - default colors

  protected Color globalColorBackground = getBackground();
  /**
   * Field initializers run before the constructor body, so these capture the JPanel's default
   * colors before any background from the Environment is applied.
   */
  protected Color globalColorForeground = getForeground();

  // public constructor
  public ProcessPanel(){
  // Loggers are fetched first so errorLog exists when layoutMake catches a failure.
  initLoggers();
  }

  // builds the panel; call after the system objects have been set

  public void doInit(){

    // Created before layoutMake so the support exists before any message is inserted; property
    // listeners can be added only after this call.
    createPropertyChangeSupport();
    if (footPanelVector==null)
      footPanelVector = new Vector<>();

    layoutMake();
  }

  public void close(){
    setVisible(false);
  }

// - creation text

  private String creationText = "";

  public String getCreationText(){
    return creationText;
  }

// - parsing configuration file

  private Dimension processFrameSize = new Dimension(-1, -1);
  public JScrollPane processListScrollPanel;
  private JLabel processListLabel;
  public JButton processWindowCloseButton;
  private JButton processWindowClearButton;
  private Image processFrameIconImage;
  private JPanel processPanel;

  /**
   * Holds -1 by -1 until parseFrameSize runs; after that it holds either the configured size or
   * the 500 by 320 default.
   */
  public Dimension getFrameSize(){
    return processFrameSize;
  }

  /**
   * Reads the FrameSize attribute of the first element with that tag as "width,height". For
   * example, "640,480" gives separatorPos 3, then 640 and 480. A missing element, a missing comma
   * (indexOf returns -1, so substring throws) or a non-numeric part is swallowed by the catch and
   * leaves -1, which leads into the error path.
   */
  public void parseFrameSize(Document configUIXMLDoc){
    String dimensionX = "";
    String dimensionY = "";
    String sizeSt = "";
    try {
      sizeSt = ((Element)configUIXMLDoc.getElementsByTagName("weldelor.tools.ui.process.ProcessFrame").item(0)).getAttribute("FrameSize");
      int separatorPos = sizeSt.indexOf(",");
      dimensionX = sizeSt.substring(0, separatorPos);
      dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      processFrameSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
    }
    catch (Exception e){}
    // Any failure is printed, appended to creationText, and the size falls back to 500 by 320.
    if (processFrameSize.height==-1 || processFrameSize.width==-1){
      String st = "Error while parsing UI Config attribute FrameSize Pos in weldelor.tools.ui.process.ProcessFrame"
                + ".\r\n"
                + "    <weldelor.tools.ui.process.ProcessFrame ...\r\n"
                + "      FrameSize = \"" + sizeSt + "\"\r\n";
      System.out.println(st);
      creationText += "\n\r";
      creationText += st + "\n\r";
      creationText += "\n\r";
      processFrameSize = new Dimension(500, 320);
    }
  }

  public void setProcessFrameIconImage(Image processFrameIconImage) {
    this.processFrameIconImage = processFrameIconImage;
  }

  /**
   * Resolves urlSt against codeBase and blocks on a MediaTracker until loading ends, so the height
   * check sees the final state; a height below 1 means the image did not load.
   */
  private void loadProcessFrameIconImageFromURL(URL codeBase, String urlSt, Component component){
    new URLTools();
    try {
      URL url = new URL(codeBase, urlSt);
      processFrameIconImage = Toolkit.getDefaultToolkit().getImage(url);
      MediaTracker mediaTracker = new MediaTracker(component);
      mediaTracker.addImage(processFrameIconImage, 0);
      try {mediaTracker.waitForAll();} catch (Exception e){}
      if (processFrameIconImage.getHeight(this)<1){
        String st = "Error : Unable to load process window icon, url='" + codeBase + urlSt + "'";
        System.out.println(st);
        creationText += "\n\r";
        creationText += st + "\n\r";
        creationText += "\n\r";
      }
    }
    catch (Exception e){
      String st = "Error : Unable to load process window icon, url='" + codeBase + urlSt + "'";
      System.out.println(st);
      creationText += "\n\r";
      creationText += st + "\n\r";
      creationText += "\n\r";
    }
  }

  /**
   * Loads from a file path the same way as the URL variant, but does no height check and reports
   * no failure.
   */
  private void loadProcessFrameIconImageFromFile(String filePathAndName, Component component){
    new FileTools();
    try {
      processFrameIconImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);
      MediaTracker mediaTracker = new MediaTracker(component);
      mediaTracker.addImage(processFrameIconImage, 0);
      try {mediaTracker.waitForAll();} catch (Exception e){}
    }
    catch (Exception e){}
  }

 // - reference methods

  public void initUpdate(){
    // - components properties
    // default color
    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    // Replaces the fixed English heading set by layoutMake with the configured language string and
    // rebuilds the same nested border: 5,2,2,2 outer spacing, then the titled border, then 2
    // pixels inside it.
    String heading = systemObjects_Env.getUIEnv().parseConfigLanguageString(
                        "weldelor.tools.ui.process.ProcessFrame",
                        "Heading");
    borderLabelText = heading;
    TitledBorder titleBorder = javax.swing.BorderFactory.createTitledBorder(
                              null, " "+heading+" ",
                              TitledBorder.LEFT, TitledBorder.TOP);
    setBorder(javax.swing.BorderFactory.createCompoundBorder(
              javax.swing.BorderFactory.createEmptyBorder(5,2,2,2),
              javax.swing.BorderFactory.createCompoundBorder(titleBorder,
              javax.swing.BorderFactory.createEmptyBorder(2,2,2,2))));
    // processWindowClearButton is created in layoutMake, so doInit must have run before this.
    processWindowClearButton.setText( systemObjects_Env.getUIEnv().parseConfigLanguageString(
    "weldelor.tools.ui.process.ProcessFrame",
    "ClearButton"));
  }

  @Override
  public void setFont(Font font){
    super.setFont( font );
    // doesn't extend to children !!
  }

  /**
   * Builds the tree. This panel (BorderLayout) holds a horizontal box with 5-pixel side gaps
   * around processPanel, which stacks the text area and the button row between 5-pixel gaps.
   * Labels here are fixed English until initUpdate replaces them. Any exception is logged to
   * errorLog and leaves the panel partly built.
   */
  private void layoutMake(){
    try {
      // - props
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      String heading = "Process information";
      borderLabelText = heading;
      TitledBorder titleBorder = javax.swing.BorderFactory.createTitledBorder(
          null, " "+heading+" ",
          TitledBorder.LEFT, TitledBorder.TOP);
      setBorder(javax.swing.BorderFactory.createCompoundBorder(
          javax.swing.BorderFactory.createEmptyBorder(5,2,2,2),
          javax.swing.BorderFactory.createCompoundBorder(titleBorder,
          javax.swing.BorderFactory.createEmptyBorder(2,2,2,2))));
      // - label
      String processListLabelSt = "Process information";
      processListLabel = new JLabel(processListLabelSt);
      JPanel processListLabelPanel = new JPanel();
      processListLabelPanel.setLayout(new BoxLayout(processListLabelPanel, BoxLayout.X_AXIS));
      processListLabelPanel.add(processListLabel);
      processListLabelPanel.add(Box.createHorizontalGlue());
      // - textarea in a scrollpane
      createProcessListScrollPanelViewport();
      processListScrollPanel = new JScrollPane(processListScrollPanelViewport);
      // - buttons
      // clear
      String buttonSt = "Clear";
      processWindowClearButton = new JButton(buttonSt);
      processWindowClearButton.setSize(processWindowClearButton.getPreferredSize().width,
          processWindowClearButton.getPreferredSize().height);
      processWindowClearButton.addActionListener(this);
      processWindowClearButton.setEnabled(true);
      // close
      buttonSt = "Close";
      processWindowCloseButton = new JButton(buttonSt);
      processWindowCloseButton.setSize(processWindowCloseButton.getPreferredSize().width,
          processWindowCloseButton.getPreferredSize().height);
      processWindowCloseButton.addActionListener(this);
      processWindowCloseButton.setEnabled(true);
      JPanel processWindowCloseButtonPanel = new JPanel();
      // Custom backgrounds are applied only when the look and feel is off; otherwise the
      // look-and-feel colors stay.
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processWindowCloseButtonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      processWindowCloseButtonPanel.setLayout(new BoxLayout(processWindowCloseButtonPanel, BoxLayout.X_AXIS));
      // Leading glue pushes the button to the right edge of the row.
      processWindowCloseButtonPanel.add(Box.createHorizontalGlue());
      processWindowCloseButtonPanel.add(processWindowClearButton);

      // - process panel
      processPanel = new JPanel();
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      processPanel.setLayout(new BoxLayout(processPanel, BoxLayout.Y_AXIS));
      // 5
      processPanel.add(Box.createRigidArea(new Dimension(0, 5)));
      // text area
      processPanel.add(processListScrollPanel);
      // 5
      processPanel.add(Box.createRigidArea(new Dimension(0, 5)));
      // buttons
      processPanel.add(processWindowCloseButtonPanel);
      // 5
      processPanel.add(Box.createRigidArea(new Dimension(0, 5)));

      // - process text panel
      JPanel processTextPanel = new JPanel();
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processTextPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      processTextPanel.setLayout(new BoxLayout(processTextPanel, BoxLayout.X_AXIS));
      processTextPanel.add(Box.createRigidArea(new Dimension(5, 0)));
      processTextPanel.add(processPanel);
      processTextPanel.add(Box.createRigidArea(new Dimension(5, 0)));

      // - make
      // listener bound to 'this' object
      addComponentListener(this);
      // - add to this panel
      setLayout(new BorderLayout());
      add(processTextPanel, BorderLayout.CENTER);
      // set visible
      setVisible(true);
      repaint();
    }
    catch (Exception e){
      errorLog.warning("Error : " + e.toString());
      e.printStackTrace();
    }
  }

  // ProcessInterface methods

  @Override
  public JTextArea getInnerTextArea(){
    // The same JTextArea that insertText appends to; text written to it directly bypasses the
    // message counter and the listeners.
    return processListScrollPanelViewport;
  }

  @Override
  public JPanel getInnerProcessPanel(){
    return processPanel;
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
  }

  private String borderLabelText = "xxx";

  @Override
  public void updateLayout(){}

  public void syncNativeScreen(){
    // Flushes the toolkit's pending graphics state to the screen.
    getToolkit().sync();
  }

  /**
   * Counts insertText calls since the last clear or trim; it counts messages, not lines.
   */
  private int x=0;
  private String wholeText;
  /**
   * Type of the last message, starting as NORMAL, so a first NORMAL message fires no PC_PO_STATE
   * event.
   */
  private Integer currentState = MESSAGE_TYPE_NORMAL;
  private JTextArea processListScrollPanelViewport;

  @Override
  public void insertText(final String text, final Integer messageType){
    // Delegates with writeToInfoLog true, so info logging then depends only on isWritingToInfoLog
    // and infoLog.
    insertText(text, messageType, true);
  }

  @Override
  public void insertText(String text, Integer messageType, boolean writeToInfoLog){
    try {
      // PropertyChangeSupport skips events whose old and new values are equal and non-null, so an
      // empty text fires nothing. The try keeps a failing listener, or a null support before
      // doInit, from stopping the append.
      propertyChangeSupport.firePropertyChange(PC_PO_TEXT, "", text);
    }
    catch (Exception e){}
    // Compares int values, not Integer identity. The event carries the old and new state: NORMAL
    // to ERROR fires 2 then 4.
    if (messageType.intValue() != currentState.intValue()){
      try {
        propertyChangeSupport.firePropertyChange(PC_PO_STATE, currentState, messageType);
      }
      catch (Exception e){}
      currentState = messageType;
    }
    processListScrollPanelViewport.append(text);
    x++;
    // Moves the caret to the end so the scroll pane follows the newest text.
    processListScrollPanelViewport.setCaretPosition(processListScrollPanelViewport.getText().length());
    // After 2001 messages, the older half of the characters is dropped and the counter restarts.
    // For example, 10000 characters keep the last 5000, which may cut a message mid-line.
    if (x>2000){
      wholeText = processListScrollPanelViewport.getText();
      processListScrollPanelViewport.setText(wholeText.substring(wholeText.length()/2));
      x=0;
    }

    // warning or normal message
    if (MESSAGE_TYPE_ERROR.equals(messageType)){
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processListScrollPanelViewport.setBackground(systemObjects_Env.getUIEnv().globalColorTextFieldWarningBackground);
    }
    else if (MESSAGE_TYPE_NORMAL.equals(messageType)){
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processListScrollPanelViewport.setBackground(systemObjects_Env.getUIEnv().globalColorTextFieldBackground);
    }
    if (isWritingToMainFootPanel){
      // Needs footPanelVector, created by doInit or addFootPanel. A panel whose setFootText throws
      // is removed, and i is decremented so the element shifted into slot i is not skipped.
      for (int i=0; i<footPanelVector.size(); ++i){
        try {
          ((MainFootPanel)footPanelVector.elementAt(i)).setFootText(text, messageType);
        }
        catch (Exception e){
          try {
            footPanelVector.removeElementAt(i);
            --i;
          }
          catch (Exception e2){}
        }
      }
    }
    // Uses print, not println, so callers supply their own line breaks, as with the append above.
    if (isWritingToSystemOut)
      System.out.print(text);
    // All three must hold: the per-call flag, the panel-wide switch and a non-null logger.
    if (   writeToInfoLog
        && isWritingToInfoLog
        && infoLog != null)
      infoLog.info(text);
  }

  @Override
  public void toFront(){}

  @Override
  public void setExtendedState(int state){}

  public JTextArea getProcessListScrollPanelViewport(){
    return processListScrollPanelViewport;
  }

  public void createProcessListScrollPanelViewport(){
    try {
      processListScrollPanelViewport = new JTextArea();
      processListScrollPanelViewport.setFont(new Font("Courier New", Font.PLAIN, 12));
      processListScrollPanelViewport.setMargin(new Insets(5, 5, 5, 5));
    }
    catch (Exception e){}
  }

// - action interface

  public void actionPerformed(ActionEvent e){
    // Close disables and hides the panel; Clear empties the text, resets the trim counter and
    // restores the normal background.
    if (e.getSource().equals(processWindowCloseButton)){
      setEnabled(false);
      close();
    }
    if (e.getSource().equals(processWindowClearButton)){
      processListScrollPanelViewport.setText("");
      x=0;
      if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        processListScrollPanelViewport.setBackground(systemObjects_Env.getUIEnv().globalColorTextFieldBackground); // normal message
    }
  }

  /**
   * Hiding and showing again after the repaint makes Swing revalidate the panel, so the layout is
   * redone at the new size.
   */
  @Override
  public void	componentResized(ComponentEvent e){
    repaint();
    setVisible(false);
    setVisible(true);
  }

  @Override
  public void	componentMoved(ComponentEvent e){}

  @Override
  public void	componentShown(ComponentEvent e){}

  @Override
  public void	componentHidden(ComponentEvent e){}

// - Property Change support

  protected transient PropertyChangeSupport propertyChangeSupport;

  /**
   * Returns false before doInit, when the listener methods below would fail on the null support.
   */
  public boolean existPropertyChangeSupport(){
    return (propertyChangeSupport!=null);
  }

  public void createPropertyChangeSupport(){
    propertyChangeSupport = new PropertyChangeSupport(this);
  }

  /**
   * Listeners receive PC_PO_TEXT for each message and PC_PO_STATE when the message type changes.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * The array also holds listeners registered for a single property name, wrapped as proxies,
   * which this remove call unregisters as well.
   */
  public void removeAllPropertyChangeListener(){
    // iterate over a snapshot, the live list shrinks while removing
    PropertyChangeListener[] listeners = propertyChangeSupport.getPropertyChangeListeners();
    for (int i=0; i < listeners.length; ++i)
      propertyChangeSupport.removePropertyChangeListener(listeners[i]);
  }

  public Font getFont(){
    return super.getFont();
  }

  public void setVisible(boolean visible){
    super.setVisible(visible);
  }
}
