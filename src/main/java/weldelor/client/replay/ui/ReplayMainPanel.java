/*
 * Builds the replay client's main area as a tabbed pane whose tab holds the map view panel
 * obtained from the replay manager. systemObjects_SetEnv and setReplayMgr must be called before
 * doInit, because layoutMake and createTabbedPane use the environment for tab titles and error
 * logging and the manager for the tab content. Tab titles are read from the language config and
 * fall back to fixed English words when the lookup fails.
 */
package weldelor.client.replay.ui;

import weldelor.client.replay.ReplayMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

//-------------------------------------------------------------------------
public class ReplayMainPanel
    extends JPanel
    implements ActionListener
{

    //---------------------------------------------------------------------
    //  SYSTEM OBJECTS
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;

    // set methods
    public void systemObjects_SetEnv( Environment systemObjects_Env )
    {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers( Managers systemObjects_Mgrs )
    {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    //---------------------------------------------------------------------
    public ReplayMainPanel()
    {
        try
        {
            jbInit();
        } catch( Exception e )
        {
            // Any exception from jbInit is only printed to standard error and construction
            // continues.
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------
    public void doInit()
    {
        // Needs systemObjects_Env and replayMgr set first; calling it again adds another tabbed
        // pane.
        layoutMake();
    }

    //---------------------------------------------------------------------
    // ReplayMgr
    public ReplayMgr replayMgr = null;

    public void setReplayMgr( ReplayMgr replayMgr )
    {
        this.replayMgr = replayMgr;
    }

    //---------------------------------------------------------------------
    protected void layoutMake()
    {
        try
        {
            setLayout( new BorderLayout() );

            // Make the tabbed Pane
            createTabbedPane();

            // createTabbedPane catches its own errors after creating the pane, so a pane is still
            // added here when the map tab failed, leaving it without tabs.
            add( tabbedPane, BorderLayout.CENTER );

            repaint();

        } catch( Exception e )
        {
            // Logging here needs systemObjects_Env; if it was never set, this call throws out of
            // doInit.
            systemObjects_Env.getErrorLog().severe( "Error : " + e.toString() );
        }
    }

    //---------------------------------------------------------------------
    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );
    }

    //---------------------------------------------------------------------
    /**
    * The object that makes the tabs in the window.
    */
    public JTabbedPane tabbedPane = null;

    /**
    * Title of the map view tab.
    */
    private String tabbedPaneMapViewText = null;

    //---------------------------------------------------------------------
    private void parseTabbedPaneMapViewText()
    {
        try
        {
            // Both tab titles are looked up under the group
            // "weldelor.client.replay.ui.MapMainPanel", not under this class's name.
            tabbedPaneMapViewText = systemObjects_Env.getUIEnv().parseConfigLanguageString
                ( "weldelor.client.replay.ui.MapMainPanel",
                "tabbedPaneMapViewText" );
        } catch( NumberFormatException e )
        {
            systemObjects_Env.getErrorLog().severe( "Unable to decode valuepair 'weldelor.client.replay.ui.MapMainPanel-tabbedPaneMapViewText' in language config file." );
        } catch( Exception e )
        {
            systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.replay.ui.MapMainPanel-tabbedPaneMapViewText' in language config file." );
        }

        // A null, empty or failed first lookup falls back to "Configuration", so after this block
        // the title is never null or empty.
        if( tabbedPaneMapViewText == null || tabbedPaneMapViewText.length() == 0 )
        {
            tabbedPaneMapViewText = "Configuration";
        }
    }

    //---------------------------------------------------------------------
    /**
    * Title of the info view tab.
    */
    private String tabbedPaneInfoViewText = null;

    //---------------------------------------------------------------------
    private void parseTabbedPaneInfoViewText()
    {
        try
        {
            tabbedPaneInfoViewText = systemObjects_Env.getUIEnv().parseConfigLanguageString
                ( "weldelor.client.replay.ui.MapMainPanel",
                "tabbedPaneInfoViewText" );
        } catch( NumberFormatException e )
        {
            systemObjects_Env.getErrorLog().severe( "Unable to decode valuepair 'weldelor.client.replay.ui.MapMainPanel-tabbedPaneInfoViewText' in language config file." );
        } catch( Exception e )
        {
            systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.replay.ui.MapMainPanel-tabbedPaneInfoViewText' in language config file." );
        }

        if( tabbedPaneInfoViewText == null || tabbedPaneInfoViewText.length() == 0 )
        {
            // Same fallback rule, with "Management" as the default title.
            tabbedPaneInfoViewText = "Management";
        }
    }

    //---------------------------------------------------------------------
    /**
    * Creates the tabbed pane with the map view tab.
    */
    private void createTabbedPane()
    {
        try
        {
            // Created before any lookup so that layoutMake has a pane to add even if building the
            // tab fails.
            tabbedPane = new JTabbedPane();
            String st = "";

            parseTabbedPaneMapViewText();
            // The panel is reached through replayMgr.getReplayMapViewMgr(); if replayMgr is null
            // the NullPointerException is logged below and the pane stays empty.
            tabbedPane.addTab( tabbedPaneMapViewText,
                               replayMgr.getReplayMapViewMgr().getReplayMapViewPanel() );
            parseTabbedPaneMapViewText();
        } catch( Exception e )
        {
            // Logged, not rethrown, so layoutMake continues with whatever the pane holds.
            systemObjects_Env.getErrorLog().severe( "Error : " + e.toString() );
        }
    }

    //---------------------------------------------------------------------
    public void actionPerformed( ActionEvent e )
    {
    }

    //-------------------------------------------------------------------------
    private void jbInit()
        throws Exception
    {
    } // end of method jbInit()
}

// end ReplayMainPanel.java
