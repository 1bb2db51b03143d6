/*
 * Shows a centred heading above one RoleInfoPanel per role in a RoleDataStorage, stacked in rows,
 * and acts as the action listener for every panel's enter button. Callers set the environment,
 * config table, code base, role storage and GateMgr first, then call makeLayout. makeLayout reads
 * colours, font and spacing, builds the panels and gives them a common name-label width.
 * updateLayout positions everything, and paintComponent calls it while updateLayoutDone is false.
 * The first enter click disables that button, sends the matching role's id through GateMgr and
 * asks it to open the loading-session panel; the buttonPressed flag ignores later clicks.
 */
package weldelor.client.client.gate;

import weldelor.client.client.role.RoleInfoPanel;
import weldelor.global.env.Environment;
import weldelor.global.role.RoleDataStorage;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Screen that displays the possible roles and their info. 
 */

public class SelectRolePanel extends JPanel implements ActionListener {

   private Environment systemObjects_Env;

   // loggers
   transient private Logger errorLog; // info that should be infromed to program user
   transient private Logger infoLog;

   // user interface configuration and related objects
   private Hashtable configUIHT;
   private URL codeBase;
   /**
    * Roles are read by index from 0 to getSize()-1 through getRoleWithIDNr, so roleInfoPanels[i]
    * always shows the role returned for i.
    */
   private RoleDataStorage roleDataStorage;
   /**
    * Receives the chosen role and the request to switch screens in actionPerformed.
    */
   private GateMgr gateMgr;


   public void systemObjects_SetEnv(Environment systemObjects_Env){
      this.systemObjects_Env = systemObjects_Env;
   } // -systemObjects_SetEnv-

   public void setConfigUIHT(final Hashtable configUIHT) {
      this.configUIHT = configUIHT;
   } // -setConfigUIHT-

   public void setCodeBase(final URL codeBase) {
      this.codeBase = codeBase;
   } // -setCodeBase-

   public void setRoleDataStorage(final RoleDataStorage roleDataStorage) {
      this.roleDataStorage = roleDataStorage;
   } // -setRoleDataStorage-

   public void setGateMgr(final GateMgr gateMgr) {
      this.gateMgr = gateMgr;
   } // -setGateMgr-


   public SelectRolePanel() {
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   } // -constructor SelectRolePanel-

   public void doInit() {

   } // -doInit-

   protected void finalize() {
      closeObject();
   } // -finalize-

   public void close() {
      closeObject();
   } // -close-

   /**
    * After this, roleDataStorage and roleInfoPanels are null, so updateLayout or actionPerformed
    * would throw NullPointerException.
    */
   private void closeObject() {
      this.setVisible(false);
      this.removeAll();
      
      errorLog = null;
      infoLog = null;
      this.removeAll();
      
      codeBase = null;
      configUIHT = null;
      gateMgr = null;
      headLabel = null;
      mainBackGroundColor = null;
      mainFont = null;
      mainForeGroundColor = null;
      roleDataStorage = null;
      roleInfoPanels = null;
      waterStampImage = null;
   } // -closeObject-

   /**
    * Font that is used everywhere on this panel
    */
   private Font mainFont = null;
   /**
    * The size string is parsed as an int, for example "12". If either key is missing or the size
    * is not numeric, the exception is caught and mainFont keeps its earlier value, which is null
    * on the first call.
    */
   private void setMainFont(final Hashtable configUIHT) {
      try {
         mainFont = new Font((String)configUIHT.get("MainFontName"),
                             Font.PLAIN,
                             (new Integer((String)configUIHT.get("MainFontSize"))).intValue());
      } catch (Exception e) {
         errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
      } //try-
   } // -setMainFont-

   private Color mainBackGroundColor;
   /**
    * On a missing or undecodable value, only an error is logged and the field keeps its earlier
    * value.
    */
   private void setMainBackGroundColor(final Hashtable configUIHT) {
      try {
         mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
      } catch (NumberFormatException e) {
         errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
      } catch (Exception e) {
         errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
      } //trycatch-
   } // -setMainBackGroundColor-

   private Color mainForeGroundColor;
   private void setMainForeGroundColor(final Hashtable configUIHT) {
      try {
         mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
      } catch (NumberFormatException e) {
         errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
      } catch (Exception e) {
         errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
      } //trycatch-
   } // -setMainForeGroundColor-

   /**
    * Head label centered above the role info panels
    */
   private JLabel headLabel;

   /**
    * Pixel gap between the head label and the first role panel. It is parsed from the language
    * strings, not from the configUIHT argument, and stays 1 if parsing fails.
    */
   private int headLabelRowSpace = 1;
   private void setHeadLabelRowSpace(final Hashtable configUIHT) {
      try {
         headLabelRowSpace =  (new Integer(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectRolePanel-HeadLabelRowSpace"))).intValue();
      } catch (Exception e) {
         errorLog.warning("Unable to parse 'weldelor.client.client.gate.SelectRolePanel-HeadLabelRowSpace'.");
      }
   } // -setHeadLabelRowSpace-

   /**
    * Used as a rowsize for RoleInfoPanels. Read from the language
    * configuration.
    */
   private int roleInfoPanelRowSize = 1;
   /**
    * Vertical step between the tops of successive role panels, which updateLayout also uses to
    * size the whole block.
    */
   private void setRoleInfoPanelRowSize(final Hashtable configUIHT) {
      try {
         roleInfoPanelRowSize =  (new Integer(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectRolePanel-RoleInfoPanelRowSize"))).intValue();
      } catch (Exception e) {
         errorLog.warning("Unable to parse 'weldelor.client.client.gate.SelectRolePanel-RoleInfoPanelRowSize'.");
      }
   }

   /**
    * Metrics of the main font.
    */
   private FontMetrics fontMetrics;

   /**
    * Holds the panels that are used to display information about each role.
    * They are placed in the same order as the roleDataStorage object holds
    */
   private RoleInfoPanel[] roleInfoPanels;

   public void makeLayout() {

      // -------------------------------------------------------------------------
      //                      PREPARE
      // -------------------------------------------------------------------------
      setMainBackGroundColor(configUIHT);
      // These readers must run before the values are applied to the panel and the head label
      // below.
      setMainForeGroundColor(configUIHT);
      setMainFont(configUIHT);
      setHeadLabelRowSpace(configUIHT);
      setRoleInfoPanelRowSize(configUIHT);

      // set the panel colours and font
      if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
         this.setBackground(mainBackGroundColor);
         this.setForeground(mainForeGroundColor);
         this.setFont(mainFont);
      }

      // fontMetrics is computed only when the font parsed; otherwise it stays null.
      if(mainFont != null)
         fontMetrics = this.getFontMetrics(mainFont);

      // -------------------------------------------------------------------------
      //                      HEAD LABEL
      // -------------------------------------------------------------------------
      String temp =systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectRolePanel-HeadLabel");
      headLabel = new JLabel(temp, JLabel.CENTER);
      
      // set color
      if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
         headLabel.setBackground(mainBackGroundColor);
         headLabel.setForeground(mainForeGroundColor);
         headLabel.setFont(mainFont);
      }
      this.add(headLabel);

      int maxNameLabelSize = 0; // necessary to set the namelabel size

      // -------------------------------------------------------------------------
      //                      ROLE INFO PANELS
      // -------------------------------------------------------------------------
      roleInfoPanels = new RoleInfoPanel[roleDataStorage.getSize()];
      for(int i=0; i<roleDataStorage.getSize(); i++) {
         roleInfoPanels[i] = new RoleInfoPanel();
         roleInfoPanels[i].systemObjects_SetEnv(systemObjects_Env); 
         // This panel becomes each child's listener, which is how actionPerformed receives the
         // clicks on the enter buttons.
         roleInfoPanels[i].setActionListener(this);
         roleInfoPanels[i].setConfigUIHT(configUIHT);
         roleInfoPanels[i].setRoleData(roleDataStorage.getRoleWithIDNr(i));
         // Each child is configured through its setters before doInit and layoutMake, the same
         // order this class expects from its own callers.
         roleInfoPanels[i].doInit();
         roleInfoPanels[i].layoutMake();
         roleInfoPanels[i].enterButton.setVisible(true);
         
         // Tracks the widest preferred name label across all panels.
         if(maxNameLabelSize < roleInfoPanels[i].nameLabel.getPreferredSize().width)
            maxNameLabelSize = roleInfoPanels[i].nameLabel.getPreferredSize().width;
         this.add(roleInfoPanels[i]);
      } // -for-

      // set name label size
      for(int i=0; i<roleDataStorage.getSize(); i++)
         roleInfoPanels[i].setNameLabelSize(maxNameLabelSize);


      // water stamp image
      URLTools urlTool = new URLTools();
      try {
         // Same URL concatenation as elsewhere, so codeBase must end with "/".
         waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
      } catch (MalformedURLException e) {
         errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
      } // -try catch-
   } // -makeLayout-

   // used in updateLayout, in order to only once update the size
   // of the namelabel in every RoleInfoPanel
   private boolean nameLabelWidthDefined = false;
   private void setNameLabelWidth() {
      int maxNameLabelSize = 0; // necessary to set the namelabel size
      
      for(int i=0; i<roleDataStorage.getSize(); i++)
         if(maxNameLabelSize < roleInfoPanels[i].nameLabel.getPreferredSize().width)
            maxNameLabelSize = roleInfoPanels[i].nameLabel.getPreferredSize().width;

      // set name label size
      for(int i=0; i<roleDataStorage.getSize(); i++)
         roleInfoPanels[i].setNameLabelSize(maxNameLabelSize);

      if(maxNameLabelSize >0)
         nameLabelWidthDefined = true;
   } // -setNameLabelWidth-

   private boolean updateLayoutDone = false;
   /**
    * For a 600-high panel, a 30-high head label, a row space of 10, a row size of 50 and 4 roles,
    * the head label's y is (600-30-10-200)/2=180. The panels then start at 220 and continue at
    * 270, 320 and 370.
    */
   public void updateLayout() {
      if(!nameLabelWidthDefined)
         setNameLabelWidth();

      // -------------------------------------------------------------------------
      //                      POSITION OF HEAD LABEL AND PANELS
      // -------------------------------------------------------------------------
      int headLabelPosX = (getSize().width - headLabel.getPreferredSize().width) / 2;
      // The block height counts roleInfoPanelRowSize once per role rather than the panels' real
      // heights, so the centring depends on that configured value.
      int headLabelPosY =(getSize().height - headLabel.getPreferredSize().height -  headLabelRowSpace - roleInfoPanelRowSize*roleDataStorage.getSize())/2;
      // All panels share the x of panel 0, centred by its preferred width.
      int roleInfoPanelStartPosX = (getSize().width - roleInfoPanels[0].getPreferredSize().width) / 2;
      int roleInfoPanelStartPosY = headLabelPosY + headLabel.getPreferredSize().height + headLabelRowSpace;

      headLabel.setBounds(headLabelPosX, headLabelPosY, headLabel.getPreferredSize().width, headLabel.getPreferredSize().height);      

      for(int i=0; i<roleDataStorage.getSize(); i++) {
         roleInfoPanels[i].setBounds(roleInfoPanelStartPosX,
                                   roleInfoPanelStartPosY + roleInfoPanelRowSize*i,
                                   roleInfoPanels[i].getPreferredSize().width,
                                   roleInfoPanels[i].getPreferredSize().height);
         roleInfoPanels[i].repaint();
      } // -for-

   } // -updateLayout-

   /* *
    * Water stamp image
    */
   private Image waterStampImage;

   public void paintComponent(final Graphics g) {
      super.paintComponent(g);
      if(!updateLayoutDone)
         updateLayout();
   } // -paintComponent-

   /**
    * getGraphics returns null while the component is not displayable, so this tries up to 100
    * times. It then paints synchronously and disposes the Graphics it obtained.
    */
   public void doRepaint() {
      Graphics graphics = null;
      int nrOfTryes = 0;
      while(graphics == null && nrOfTryes <100) { // if another thread burns graphics component try it again.
         graphics = this.getGraphics();
         nrOfTryes ++;
      }
      if(graphics != null) {
         this.paint(graphics);
         graphics.dispose();
      } // -if-
   } // -doRepaint-

   /**
    * Draws the image into the four corners, inset 25 pixels horizontally and 20 vertically from
    * the edges.
    */
   private void drawWaterStamp(Graphics g){
      int hor = 25;
      int ver = 20;
      g.drawImage(waterStampImage, hor, ver, this);
      g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this)- hor, getHeight() - waterStampImage.getHeight(this)-ver, this);
      g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this)-ver, this);
      g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor , ver, this);
   } // -drawWaterStamp-

   /**
    * Volatile, so a value written on one thread is seen by others. It is set on the first matching
    * click and never cleared in this class, so only one role choice goes through.
    */
   volatile boolean buttonPressed = false;
   public void actionPerformed(ActionEvent e) {
      if(!buttonPressed) { // to supress muiltiple clicks
         // Holds the index of the panel whose enter button was the event source; the same index is
         // used to look up the role that is sent.
         int foundI = 0;
         for(int i=0; i<roleDataStorage.getSize(); i++) {
            if(e.getSource() == roleInfoPanels[i].enterButton) {
               roleInfoPanels[i].enterButton.setEnabled(false);
               foundI = i;
               buttonPressed = true;
            } // -if-
         } // -for-
         invalidate();
         validate();
         invalidate();
         validate();
         invalidate();
         validate();

         // the role is sent as its id number
         gateMgr.sendEnterRole(new Integer(roleDataStorage.getRoleWithIDNr(foundI).idNr));

         // The role is sent first, and only then is the loading-session screen requested.
         gateMgr.openShowLoadingSessionPanel();

      } // -if-

   } // -actionPerformed-

} // -class SelectRolePanel-
