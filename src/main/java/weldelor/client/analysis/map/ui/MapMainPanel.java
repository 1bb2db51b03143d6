/*
 * Builds a Swing panel whose centre is a tabbed pane holding the map state view panel supplied by
 * mapMgr, with the tab title read from the language table configUIHT. The constructor only binds
 * the loggers and adds a table through jbInit. The tabs are built later, when doInit runs the base
 * class's doInit and then layoutMake, which calls createTabbedPane. Each tab title comes from a
 * parse method that looks up a fixed key and falls back to an English default when the lookup
 * yields nothing. The logger fields, configUIHT and mapMgr are not declared in this class and come
 * from MapBasePanel or its ancestors.
 */
package weldelor.client.analysis.map.ui;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class MapMainPanel extends MapBasePanel implements ActionListener
{
   /**
    * Binds the inherited logger fields to the loggers named InfoLog and ErrorLog. Logger.getLogger
    * returns the same instance for the same name, so every class using these names writes to the
    * same two logs.
    */
   private void initLoggers()
   {
      /* Setup logging tools. */
      infoLog   = Logger.getLogger("InfoLog");
      errorLog  = Logger.getLogger("ErrorLog");
   }
   
   public MapMainPanel()
   {
      // Loggers are bound before jbInit so that later error paths can use errorLog. An exception
      // from jbInit is only printed, and the panel is still constructed.
      initLoggers();
      
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   public void doInit()
   {
      // The base class initialisation runs first. layoutMake then reads configUIHT and mapMgr, so
      // both must be set before doInit is called or during the base class's doInit.
      super.doInit();
      
      layoutMake();
      
   }
   /**
    * Any exception while building the layout is logged at SEVERE and swallowed, so doInit returns
    * normally even if the tabbed pane was not added.
    */
   protected void layoutMake()
   {
      try
      {
         super.layoutMake();
         
         /* Set Layout */
         setLayout(new BorderLayout());
         
         /* create the tabbed pane. */
         createTabbedPane();
         
         add(tabbedPane, BorderLayout.CENTER);
         
         /* Repaint components */
         repaint();
      }
      catch (Exception e)
      {
         /* Show error message */
         errorLog.severe ("Error : "+  e.toString());
      }
   }
   
   public void paintComponent (Graphics g)
   {
      super.paintComponent(g);
      
   }

   
   
   /* TABBED PANE */
   private JTabbedPane tabbedPane = null;
   private String tabbedPaneMapStateViewText  = null;
   /**
    * Reads the map state view tab title from configUIHT. A missing key leaves the field null. A
    * failed lookup, such as a non-String value (whose cast throws ClassCastException) or a null
    * table, is logged. In every one of these cases the check below replaces the value with
    * "Configuration".
    */
   private void parseTabbedPaneMapStateViewText(Hashtable configUIHT )
   {
      try
      {
         tabbedPaneMapStateViewText = (String)configUIHT.get ("weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneMapStateViewText");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneMapStateViewText"+
         "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneMapStateViewText"+
         "' in language config file.");
      }
      
      /* !!! CUSTOMIZE DEFAULT VALUE HERE !!!*/
      if (tabbedPaneMapStateViewText == null || tabbedPaneMapStateViewText.length() == 0)
      {
         tabbedPaneMapStateViewText = "Configuration";
      }
   }
   private String tabbedPaneLogFileGenerationText  = null;
   /**
    * Same lookup, logging and fallback as the map state view title, for a separate key; a missing
    * or empty value becomes "Management".
    */
   private void parseTabbedPaneLogFileGenerationText(Hashtable configUIHT )
   {
      try
      {
         tabbedPaneLogFileGenerationText = (String)configUIHT.get ("weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneLogFileGenerationText");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneLogFileGenerationText"+
         "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneLogFileGenerationText"+
         "' in language config file.");
      }
      
      /* !!! CUSTOMIZE DEFAULT VALUE HERE !!!*/
      if (tabbedPaneLogFileGenerationText == null || tabbedPaneLogFileGenerationText.length() == 0)
      {
         tabbedPaneLogFileGenerationText = "Management";
      }
   }
   private String tabbedPaneCalculationText  = null;
   /**
    * Same lookup, logging and fallback again for its own key; a missing or empty value becomes
    * "Log Insertion".
    */
   private void parseTabbedPaneCalculationText(Hashtable configUIHT )
   {
      try
      {
         tabbedPaneCalculationText = (String)configUIHT.get ("weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneCalculationText");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneCalculationText"+
         "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '"+
         "weldelor.client.analysis.map.ui.MapMainPanel-tabbedPaneCalculationText"+
         "' in language config file.");
      }
      
      /* !!! CUSTOMIZE DEFAULT VALUE HERE !!!*/
      if (tabbedPaneCalculationText == null || tabbedPaneCalculationText.length() == 0)
      {
         tabbedPaneCalculationText = "Log Insertion";
      }
   }
   
   
   /**
    * Builds a new JTabbedPane on each call and adds one tab: its title comes from
    * parseTabbedPaneMapStateViewText and its component from mapMgr.getMapStateViewPanel(). If
    * mapMgr is null, the call throws and the error is logged. tabbedPane then stays an empty pane,
    * which layoutMake still adds to the centre.
    */
   private void createTabbedPane()
   {
      try
      {
         tabbedPane = new JTabbedPane();
         
         String st = "";
         
         /* Map state view tab. */
         parseTabbedPaneMapStateViewText(configUIHT);
         tabbedPane.addTab (tabbedPaneMapStateViewText, mapMgr.getMapStateViewPanel ());
      }
      catch (Exception e)
      {
         /* Show error message */
         errorLog.severe ("Error : " + e.toString());
      }
   }
   
   
   /* ActionListener - Listens to the ActionEvents of all buttons, entryfields, etc.*/
   public void actionPerformed (ActionEvent evt)
   {
      try
      {
         
         
      }
      catch (Exception e)
      {
         /* Show error message */
         errorLog.severe ("Error : "+  e.toString());
      }
   }
   
   
   private JTable jTable1 = new JTable();
   
   /**
    * Runs once, from the constructor. It adds jTable1 with null constraints before layoutMake sets
    * BorderLayout on the panel.
    */
   private void jbInit() throws Exception
   {
      add(jTable1,  null);
   }
}
