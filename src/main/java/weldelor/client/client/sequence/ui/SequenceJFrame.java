/*
 * Builds and shows the main sequence window from a UI configuration table. After the code base,
 * configuration table and look-and-feel manager are set, doInit creates the loggers and then lays
 * out the frame. Layout reads the frame size and title from the table, builds a SequenceMenuBar
 * fed with that table and the manager's look-and-feel menu, loads the icon relative to the code
 * base and centres the frame before showing it. close and finalize drop the held references, and
 * setMainPanel swaps the panel shown in the centre.
 */
package weldelor.client.client.sequence.ui;

import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SequenceJFrame extends JFrame implements WindowListener {

   // constructor
   public SequenceJFrame(
   ) {
      super();

   }

   //log info
   private Logger infoLog;
   private Logger traceLog;
   private Logger errorLog;
   public void initLoggers() {
      infoLog = Logger.getLogger("InfoLog");
      traceLog = Logger.getLogger("TraceLog-weldelor.client.client.sequence.SequenceJFrame");
      errorLog = Logger.getLogger("ErrorLog");
   }

   // codebase, configUIHT
   private URL codeBase;
   public void setCodeBase(URL codeBase) {
      this.codeBase = codeBase;
   }
   private Hashtable configUIHT;
   public void setConfigUIHT(Hashtable configUIHT) {
      this.configUIHT = configUIHT;
   }

   // lookandfeel manager
   public LookAndFeelMgr lookAndFeelMgr;
   public void setLookAndFeelMgr(LookAndFeelMgr lookAndFeelMgr) {
      this.lookAndFeelMgr = lookAndFeelMgr;
   }

   // init all stuff
   public void doInit(
   ) {
      // Loggers must exist first, because the size parsing and icon loading in makeLayout report
      // their failures through errorLog.
      initLoggers();
      makeLayout();

   }

   protected void finalize() {
      closeObject();
   }

   public void close() {
      closeObject();
   }

   private void closeObject() {

      // Hides the frame and clears its layout fields before the remaining references are dropped.
      layoutDelete();
      codeBase = null;
      configUIHT = null;
      sequenceMenuBar = null;
      lookAndFeelMgr = null;

      // loggers
      errorLog = null;
      infoLog = null;

   }

   // Title
   private String title = "";
   @SuppressWarnings("unchecked")
   public void setTitle(
      Hashtable ht
   ) {
      try {
         // Only stores the text; makeLayout later passes it to the String setTitle of JFrame. A
         // missing key leaves null, and a null table throws inside the try, so the title stays
         // empty.
         title = (String)ht.get("weldelor.client.client.sequence.ui.SequenceJFrame-Title");
      } catch (Exception ignore) {
      }

   }

   // object and widget sizes
   private Dimension frameSize = new Dimension(1024, 768);

   // sequence menu bar
   private SequenceMenuBar sequenceMenuBar;

   // setMainFrameSize
   @SuppressWarnings("unchecked")
   private void setMainFrameSize(
      Hashtable configUIHT
   ) {
      String dimensionX = "";
      String dimensionY = "";
      try {
         // Expects "width,height": for example "800,600" gives separator 3, width 800 and height
         // 600. With no comma, indexOf returns -1 and substring throws, and bad digits throw too;
         // either way the warning is logged and the 1024 x 768 default stays.
         String sizeSt = (String)configUIHT.get("weldelor.client.client.sequence.ui.SequenceJFrame-FrameSize");
         int separatorPos = sizeSt.indexOf(",");
         dimensionX = sizeSt.substring(0,separatorPos);
         dimensionY = sizeSt.substring(separatorPos+1,sizeSt.length());
         frameSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
      } catch (Exception exception) {
         errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceJFrame-FrameSize', dimensionX='"+dimensionX+"', dimensionY='"+dimensionY+"'");
      }

   }

   // layout
   private void makeLayout() {
      setMainFrameSize(configUIHT);
      setTitle(configUIHT);

      // sequence menu bar
      sequenceMenuBar = new SequenceMenuBar();
      sequenceMenuBar.setConfigUIHT(configUIHT);
      // lookAndFeelMgr must be set before doInit, since its menu is read here and handed to the
      // menu bar, which nests it under its Window menu.
      sequenceMenuBar.setSelectLookAndFeelMenu(lookAndFeelMgr.selectLookAndFeelMenu);
      sequenceMenuBar.doInit();
      setJMenuBar(sequenceMenuBar);

      // URLTools
      URLTools urlTool = new URLTools();

      // set icon
      try {
         // Only MalformedURLException is caught; in that case the frame gets no custom icon and
         // the failure is logged.
         setIconImage(urlTool.getImage(codeBase+"Image/IconGreen16.gif",this));
      } catch (MalformedURLException exception) {
         errorLog.warning("Unable to load icon, java.net.MalformedURLException: url='"+codeBase+"Image/IconGreen16.gif'");
      }

      getContentPane().setLayout(new BorderLayout());
      setSize(frameSize);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres the frame: a 1920 x 1080 screen and the 1024 x 768 default give (448, 156). A
      // frame larger than the screen gets a negative origin.
      setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      setTitle(title);
      setVisible(true);
      toFront();
      validate();

   }

   // refresh layout
   public void updateLayout(
   ) {
      validate();
      invalidate();

   }

   // delete layout
   public void layoutDelete() {
      setVisible(false);
      removeAll();
      frameSize = null;
      title = null;

   }

   // refresh layout when painted
   public void paintComponent(Graphics g) {
      updateLayout();
   }

   // synch on native screen
   public void syncNativeScreen(
   ) {
      getToolkit().sync();
   }

   // setMainPanel
   public void setMainPanel(JPanel panel) {
      // Clears the content pane so the given panel is its only component, placed in the centre of
      // the BorderLayout set in makeLayout.
      getContentPane().removeAll();
      getContentPane().add(panel,BorderLayout.CENTER);
      validate();
      invalidate();
   }

   // empty implementation of WindowListener methods
   public void windowOpened(WindowEvent windowEvent) {
   }
   public void windowClosing(WindowEvent windowEvent) {
   }
   public void windowClosed(WindowEvent windowEvent) {
   }
   public void windowIconified(WindowEvent windowEvent) {
   }
   public void windowDeiconified(WindowEvent windowEvent) {
   }
   public void windowActivated(WindowEvent windowEvent) {
   }
   public void windowDeactivated(WindowEvent windowEvent) {
   }
   
}
