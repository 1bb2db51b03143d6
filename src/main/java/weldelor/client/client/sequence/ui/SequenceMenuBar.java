/*
 * Builds the sequence window's menu bar from the same UI configuration table the frame uses.
 * setConfigUIHT and setSelectLookAndFeelMenu must both be called before doInit, which creates the
 * loggers and then runs setupMenuBar. That step first copies the main font, both colours and each
 * menu label from the table into fields. It then creates the File, Window and Help menus with
 * those values and registers this bar as listener on the items it creates. layoutDelete, reached
 * through close or finalize, empties the bar and nulls those fields.
 */
package weldelor.client.client.sequence.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class SequenceMenuBar extends JMenuBar implements ActionListener {

   // constructor
   public SequenceMenuBar(
   ) {
      super();

   }

   //log info 
   private Logger infoLog;
   private Logger traceLog;
   private Logger errorLog;
   public void initLoggers() {
      infoLog = Logger.getLogger("InfoLog");
      traceLog = Logger.getLogger("TraceLog-weldelor.client.client.sequence.SequenceMenuBar");
      errorLog = Logger.getLogger("ErrorLog");
   }

   // configUIHT
   private Hashtable configUIHT;
   public void setConfigUIHT(Hashtable configUIHT) {
      this.configUIHT = configUIHT;
   }

   // init all stuff
   public void doInit(
   ) {
      // initLoggers has to run before setupMenuBar, because every parse failure there is reported
      // through errorLog.
      initLoggers();
      setupMenuBar();

   }

   protected void finalize() {
      closeObject();
   }

   public void close() {
      closeObject();
   }

   private void closeObject() {

      layoutDelete();
      configUIHT = null;

      // loggers
      errorLog = null;
      infoLog = null;

   }

   // fonts
   private Font mainFont = null;

   // colors
   private Color mainBackGroundColor;
   private Color mainForeGroundColor;

   // setMainFont
   @SuppressWarnings("unchecked")
   private void setMainFont(Hashtable configUIHT) {

      try {
         // Both keys are needed; for example a MainFontName plus a MainFontSize of "12" gives a
         // plain 12-point font. A missing or non-numeric size throws, the warning is logged and
         // mainFont stays null, which in AWT means each widget takes its font from its parent.
         mainFont = new Font((String)configUIHT.get("MainFontName"),Font.PLAIN,new Integer((String)configUIHT.get("MainFontSize")).intValue());
      } catch (Exception exception) {
         errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
      }

   }

   // set main background color
   @SuppressWarnings("unchecked")
   private void setMainBackGroundColor(Hashtable configUIHT) {
      
      try {
         // Color.decode reads strings such as "#FFFFFF" or "0xFFFFFF" as an RGB value. A badly
         // formed number lands in the first catch. A missing key passes null to decode, whose
         // failure is not a NumberFormatException and so lands in the second.
         mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
      } catch (NumberFormatException exception) {
         errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
      } catch (Exception exception) {
         errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
      }

   }

   // set main foreground color
   @SuppressWarnings("unchecked")
   private void setMainForeGroundColor(
      Hashtable configUIHT
   ) {
      
      try {
         // Same parsing and error split as the background colour; on failure the field stays null.
         mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
      } catch (NumberFormatException exception) {
         errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
      } catch (Exception exception) {
         errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
      }

   }

   // set MenuBar menu File String
   public String menuBarFileSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarFileSt(
      Hashtable ht
   ) {
      try {
         // A missing key leaves the label null, while a null table throws inside the try and the
         // label keeps its empty default. The other label setters follow this same pattern.
         menuBarFileSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-File");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu File FileExit String
   public String menuBarFileExitSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarFileExitSt(
      Hashtable ht
   ) {
      try {
         menuBarFileExitSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-FileExit");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu Help String
   public String menuBarHelpSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarHelpSt(
      Hashtable ht
   ) {
      try {
         menuBarHelpSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-Help");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu Help HelpAbout String
   public String menuBarHelpAboutSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarHelpAboutSt(
      Hashtable ht
   ) {
      try {
         menuBarHelpAboutSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-HelpAbout");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu Help HelpLicense String
   public String menuBarHelpLicenseSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarHelpLicenseSt(
      Hashtable ht
   ) {
      try {
         menuBarHelpLicenseSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-HelpLicense");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu Window String
   public String menuBarWindowSt = "";
   @SuppressWarnings("unchecked")
   public void setMenuBarWindowSt(
      Hashtable ht
   ) {
      try {
         menuBarWindowSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-Window");
      } catch (Exception ignore) {
      }
      
   }
   
   // set MenuBar menu Window WindowUpdate String
   public String menuBarWindowUpdateSt = "";

   // menu widgets
   private JMenu menuFile;
   private JMenuItem menuFileExit;

   private JMenu menuHelp;
   private JMenuItem menuHelpAbout;
   private JMenuItem menuHelpLicense;

   private JMenu menuWindow;
   private JMenuItem menuWindowUpdate;

   // selectLookAndFeelMenu
   private JMenu selectLookAndFeelMenu;

   // set MenuBar menu Window WindowUpdate String
   @SuppressWarnings("unchecked")
   public void setMenuBarWindowUpdateSt(
      Hashtable ht
   ) {
      try {
         menuBarWindowUpdateSt = (String)ht.get("weldelor.client.client.sequence.ui.SequenceMenuBar-WindowUpdate");
      } catch (Exception ignore) {
      }
      
   }

   // set selectLookAndFeelMenu
   public void setSelectLookAndFeelMenu(JMenu selectLookAndFeelMenu) {
      // The menu is supplied from outside and is nested into this bar's Window menu by
      // setupMenuBar, so it must not be null when doInit runs.
      this.selectLookAndFeelMenu = selectLookAndFeelMenu;
   }

   // setupMenuBar
   private void setupMenuBar(
   ) {

      // The font, colours and labels must be read before any widget is created, because each
      // constructor and setter below uses these fields.
      setMainFont(configUIHT);
      setMainBackGroundColor(configUIHT); 
      setMainForeGroundColor(configUIHT);
      setMenuBarFileExitSt(configUIHT);
      setMenuBarFileSt(configUIHT);
      setMenuBarHelpAboutSt(configUIHT);
      setMenuBarHelpLicenseSt(configUIHT);
      setMenuBarHelpSt(configUIHT);
      setMenuBarWindowSt(configUIHT);
      setMenuBarWindowUpdateSt(configUIHT);

      // A colour left null by a failed decode makes the component fall back to its parent's
      // colour.
      this.setBackground(mainBackGroundColor);

      // menu File
      menuFile = new JMenu(menuBarFileSt);
      menuFile.setFont(mainFont);
      menuFile.setBackground(mainBackGroundColor);
      menuFile.setForeground(mainForeGroundColor);
      add(menuFile);

      // Exit
      menuFileExit = new JMenuItem(menuBarFileExitSt);
      menuFileExit.setFont(mainFont);
      menuFileExit.setBackground(mainBackGroundColor);
      menuFileExit.setForeground(mainForeGroundColor);
      // Registering this bar as listener routes a click on Exit to actionPerformed, which tells
      // items apart by their label.
      menuFileExit.addActionListener(this);
      menuFile.add(menuFileExit);

      // menu Window
      menuWindow = new JMenu(menuBarWindowSt);
      menuWindow.setFont(mainFont);
      menuWindow.setBackground(mainBackGroundColor);
      menuWindow.setForeground(mainForeGroundColor);
      add(menuWindow);

      // WindowUpdate
      menuWindowUpdate = new JMenuItem(menuBarWindowUpdateSt);
      menuWindowUpdate.setFont(mainFont);
      menuWindowUpdate.setBackground(mainBackGroundColor);
      menuWindowUpdate.setForeground(mainForeGroundColor);
      menuWindowUpdate.addActionListener(this);
      menuWindow.add(menuWindowUpdate);

      // selectLookAndFeelMenu
      selectLookAndFeelMenu.setFont(mainFont);
      selectLookAndFeelMenu.setBackground(mainBackGroundColor);
      selectLookAndFeelMenu.setForeground(mainForeGroundColor);
      menuWindow.add(selectLookAndFeelMenu);

      // menu Help
      menuHelp = new JMenu(menuBarHelpSt);
      menuHelp.setFont(mainFont);
      menuHelp.setBackground(mainBackGroundColor);
      menuHelp.setForeground(mainForeGroundColor);
      add(menuHelp);

      //License
      menuHelpLicense = new JMenuItem(menuBarHelpLicenseSt);
      menuHelpLicense.setFont(mainFont);
      menuHelpLicense.setBackground(mainBackGroundColor);
      menuHelpLicense.setForeground(mainForeGroundColor);
      menuHelpLicense.addActionListener(this);

      // About
      menuHelpAbout = new JMenuItem(menuBarHelpAboutSt);
      menuHelpAbout.setFont(mainFont);
      menuHelpAbout.setBackground(mainBackGroundColor);
      menuHelpAbout.setForeground(mainForeGroundColor);
      menuHelpAbout.addActionListener(this);
      menuHelp.add(menuHelpAbout);

   }

   // delete layout
   public void layoutDelete() {
      setVisible(false);
      // removeAll detaches the top-level menus, and the nulling that follows drops the label
      // strings and the look-and-feel menu too. Both the table and that menu must therefore be set
      // again before doInit could rebuild the bar.
      removeAll();

      mainBackGroundColor = null;
      mainFont = null;
      mainForeGroundColor = null;

      menuFile = null;
      menuBarFileSt = null;
      menuFileExit = null;
      menuBarFileExitSt = null;

      menuHelp = null;
      menuBarHelpSt = null;
      menuHelpAbout = null;
      menuBarHelpAboutSt = null;
      menuHelpLicense = null;
      menuBarHelpLicenseSt = null;

      menuWindow = null;
      menuBarWindowSt = null;
      menuWindowUpdate = null;
      menuBarWindowUpdateSt = null;

      selectLookAndFeelMenu = null;

   }

   public void actionPerformed(ActionEvent event) {

      // No action command is set on the items, so Swing reports each item's text, and the Exit
      // item is recognised by comparing against its current label. Only the Exit label is tested
      // here, even though other items are registered with this listener.
      String menuSelection = event.getActionCommand();

      //check for pressed menu items
      if (menuSelection.equals(menuFileExit.getText())) {
      }

   }
}
