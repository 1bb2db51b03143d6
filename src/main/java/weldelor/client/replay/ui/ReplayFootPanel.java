/*
 * Builds the replay client's footer strip: a thin two-tone divider line on top and a fixed toolbar
 * holding a message text field and a database-status icon. Colours come from the UI config table
 * and icons are fetched relative to the code base, so setConfigUIHT and setCodeBase must be called
 * before doInit, which builds everything through layoutMake. After that, setFootText writes
 * messages into the field and setDatabaseIsConected swaps the image inside the one shared
 * ImageIcon. As a ProcessInterface it also hands out the process text area and the ReplayInfoPanel
 * that other code injected through its setters.
 */
package weldelor.client.replay.ui;

import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

//-------------------------------------------------------------------------
/**
*	ReplayFootPanel.java:  This class has the footer part of
*  the replay client. There is a textBox to signal the user,
*  a image to show the connection status of the user.
*/
public class ReplayFootPanel
    extends JPanel
    implements ProcessInterface
{
    //---------------------------------------------------------------------
    // log's
    private transient Logger errorLog;
    private transient Logger infoLog;

    //---------------------------------------------------------------------
    public void initLoggers()
    {
        // get the infolog and errorlog
        infoLog = Logger.getLogger( "InfoLog" );
        // Logger.getLogger returns the same instance for the same name, so this panel shares these
        // loggers with every other class asking for "InfoLog" or "ErrorLog"; errorLog must exist
        // before any colour reader runs, which the constructor ensures.
        errorLog = Logger.getLogger( "ErrorLog" );
    }

    //---------------------------------------------------------------------
    private Hashtable configUIHT;

    //---------------------------------------------------------------------
    public void setConfigUIHT( Hashtable configUIHT )
    {
        // The table is kept by reference and read only when doInit runs, so it must be set before
        // then; a later call does not change colours already applied.
        this.configUIHT = configUIHT;
    }

    //---------------------------------------------------------------------
    // PROCESSINTERFACE
    public boolean isWritingToSystemOut = true;

    /**
     * The three isWriting flags are public fields with plain ProcessInterface accessors; each
     * starts true and the accessors only read or write the field.
     */
    public void setIsWritingToSystemOut( boolean isWritingToSystemOut )
    {
        this.isWritingToSystemOut = isWritingToSystemOut;
    }

    public boolean getIsWritingToSystemOut()
    {
        return isWritingToSystemOut;
    }

    public boolean isWritingToInfoLog = true;

    public void setIsWritingToInfoLog( boolean isWritingToInfoLog )
    {
        this.isWritingToInfoLog = isWritingToInfoLog;
    }

    public boolean getIsWritingToInfoLog()
    {
        return isWritingToInfoLog;
    }


    public boolean isWritingToMainFootPanel = true;

    public void setIsWritingToMainFootPanel( boolean isWritingToMainFootPanel )
    {
        this.isWritingToMainFootPanel = isWritingToMainFootPanel;
    }

    public boolean getIsWritingToMainFootPanel()
    {
        return isWritingToMainFootPanel;
    }

    /**
     * Base URL against which the three status icons are resolved; it must be set before doInit,
     * since loadFootImages reads it once.
     */
    private java.net.URL codeBase;

    public void setCodeBase( java.net.URL codeBase )
    {
        this.codeBase = codeBase;
    }

    //---------------------------------------------------------------------
    private int height = 25;

    //-----------------------------------------------------------------------------
    private Color mainBackGroundColor;
    /**
     * Each colour stays null when its config key is missing or fails to decode, and a null colour
     * is then passed on to setBackground, the divider line and the bevel border.
     */
    private Color mainTextFieldWarningBackGroundColor;
    private Color mainBackGroundHighlightColor;
    private Color mainBackGroundShadowColor;

    //-----------------------------------------------------------------------------
    private ReplayInfoPanel replayInfoPanel;

    //-----------------------------------------------------------------------------
    private ReplayLayoutLinePanel topLine;

    private JToolBar footToolBar;
    /**
     * The footer's message display, created by createFootIconToolBar; it is null until doInit, so
     * a setFootText call before then ends in the logged exception path.
     */
    private JTextField infoTextField;
    private JButton databaseIsConectedButton;

    private JToggleButton.ToggleButtonModel buttonModel;

    private JLabel databaseIsConectedLabel;
    /**
     * The same icon instance stays inside databaseIsConectedLabel for the panel's life; status
     * changes replace only the image it holds.
     */
    private ImageIcon databaseIsConectedImageIcon;

    /**
     * Set by loadFootImages; all three stay null when codeBase is null or the first URL cannot be
     * built.
     */
    private Image databaseServerConnectedImage;
    private Image databaseConnectedImage;
    private Image databaseNotConnectedImage;

    /**
     * Supplied from outside and returned as-is by getInnerTextArea; null until
     * setProcessListScrollPanelViewport is called.
     */
    private JTextArea processListScrollPanelViewport;

    private ProcessFrame processFrame;

    //-----------------------------------------------------------------------------
    public ReplayFootPanel()
    {
        // Loggers are fetched here rather than in doInit because the colour readers log through
        // errorLog while layoutMake runs.
        initLoggers();
    }

    //-----------------------------------------------------------------------------
    public void doInit()
    {
        // Call once, after setConfigUIHT and setCodeBase, since layoutMake reads both and creates
        // and adds new components on every call.
        layoutMake();
    }

    //-----------------------------------------------------------------------------
    private void setMainBackGroundColor( Hashtable configUIHT )
    {
        try
        {
            // Color.decode accepts strings such as "#336699" or "0x336699", giving RGB 51, 102,
            // 153; a malformed string throws NumberFormatException, while a missing key passes
            // null and throws a different exception, caught by the second handler. Either way the
            // field keeps its previous value, null on first use.
            mainBackGroundColor = Color.decode( (String)configUIHT.get( "MainBackGroundColor" ) );
        }
        catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundColor' in user interface config file." );
        }
        catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundColor' in user interface config file." );
        }
    }

    //-----------------------------------------------------------------------------
    private void setMainTextFieldWarningBackGroundColor( Hashtable configUIHT )
    {
        try
        {
            // Decoded the same way; this colour is applied only when setFootText receives an error
            // message.
            mainTextFieldWarningBackGroundColor = Color.decode( (String)configUIHT.get( "MainTextFieldWarningBackGroundColor" ) );
        }
        catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file." );
        }
        catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file." );
        }
    }

    //-----------------------------------------------------------------------------
    private void setMainBackGroundHighlightColor( Hashtable configUIHT )
    {
        try
        {
            // Used for the lower line of the divider and the light edge of the status label's
            // bevel.
            mainBackGroundHighlightColor = Color.decode( (String)configUIHT.get( "MainBackGroundHighlightColor" ) );
        }
        catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file." );
        }
        catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundHighlightColor' in user interface config file." );
        }
    }

    //-----------------------------------------------------------------------------
    private void setMainBackGroundShadowColor( Hashtable configUIHT )
    {
        try
        {
            // Used for the upper line of the divider and the dark edge of the bevel; if it stays
            // null the divider is built with zero line thickness.
            mainBackGroundShadowColor = Color.decode( (String)configUIHT.get( "MainBackGroundShadowColor" ) );
        }
        catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file." );
        }
        catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundShadowColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------
    public void setReplayInfoPanel( ReplayInfoPanel replayInfoPanel )
    {
        // Kept so getInnerProcessPanel can return it; the footer does not add it to its own
        // layout.
        this.replayInfoPanel = replayInfoPanel;
    }

    //---------------------------------------------------------------------
    private void layoutMake()
    {
        // set color
        setMainBackGroundColor( configUIHT );
        setMainBackGroundHighlightColor( configUIHT );
        setMainBackGroundShadowColor( configUIHT );
        setMainTextFieldWarningBackGroundColor( configUIHT );

        // All four colours must be loaded before this point because the divider, border and
        // toolbar take them when created; a null background makes the panel use its parent's.
        setBackground( mainBackGroundColor );

        // With both colours present the divider is 2 pixels of line plus the 1-pixel bottom inset,
        // so its height is 3: shadow colour on row 0, highlight on row 1 and an empty row below.
        topLine = new ReplayLayoutLinePanel( ReplayLayoutLinePanel.horizontal, new Insets( 0, 0, 1, 0 ), mainBackGroundColor, mainBackGroundShadowColor, mainBackGroundHighlightColor );

        // Must run before the add calls, because it creates footToolBar and adding a null
        // component throws.
        createFootIconToolBar();

        setLayout( new BorderLayout() );

        // BorderLayout gives the divider its preferred height across the full width and lets the
        // toolbar in the centre take the remaining space.
        add( topLine, BorderLayout.NORTH );
        add( footToolBar, BorderLayout.CENTER );

        // Runs after the toolbar exists, since it touches the icon and label; the not-connected
        // image shows until a caller reports a connection.
        setDatabaseIsConected( false, false );

        setVisible( true );
    } // end layoutMake

    //---------------------------------------------------------------------
    public void updateLayout()
    {
    } // end updateLayout

    //-----------------------------------------------------------------------------
    private void createFootIconToolBar()
    {
        // Images are loaded first because the status icon below is built from
        // databaseNotConnectedImage.
        loadFootImages();
        // The lowered bevel takes highlight then shadow, the same pair the divider uses, so the
        // label's frame matches the line above it.
        Border labelBorder = BorderFactory.createBevelBorder( BevelBorder.LOWERED,
                                                              mainBackGroundHighlightColor,
                                                              mainBackGroundShadowColor );

        // Starts empty; setFootText later fills it, prefixing each message with a space.
        infoTextField = new JTextField( "" );
        infoTextField.setEditable( true );
        infoTextField.setEnabled( true );
        infoTextField.setFocusable( true );
        infoTextField.setBackground( mainBackGroundColor );

        // This icon object is never replaced; setDatabaseIsConected changes the image inside it,
        // so the label needs only a repaint.
        databaseIsConectedImageIcon = new ImageIcon( databaseNotConnectedImage );

        databaseIsConectedLabel = new JLabel( databaseIsConectedImageIcon );
        databaseIsConectedLabel.setBackground( mainBackGroundColor );
        databaseIsConectedLabel.setBorder( labelBorder );


        footToolBar = new JToolBar();

        // A non-floatable toolbar cannot be dragged out of the footer into its own window.
        footToolBar.setFloatable( false );
        footToolBar.setBackground( mainBackGroundColor );

        // Add order sets the left-to-right order: message field first, status icon at the right
        // end.
        footToolBar.add( infoTextField );
        footToolBar.add( databaseIsConectedLabel );
    } // end createFootIconToolBar

    //-----------------------------------------------------------------------------
    private void loadFootImages()
    {
        // Without a code base no images are loaded, the three image fields stay null and only a
        // warning is logged.
        if( codeBase != null )
        {
            try
            {
                Toolkit toolkit = Toolkit.getDefaultToolkit();

                // Relative URL resolution applies: with codeBase "file:/opt/replay/" this yields
                // "file:/opt/replay/Image/dbc-w24.gif", but without the trailing slash the last
                // path segment of the base is replaced.
                URL url = new URL( codeBase, "Image/dbc-w24.gif" );
                // getImage only returns a handle; the pixels are fetched when the MediaTracker
                // below waits for them.
                databaseConnectedImage = toolkit.getImage( url );

                url = new URL( codeBase, "Image/dbsc-w24.gif" );
                databaseServerConnectedImage = toolkit.getImage( url );

                url = new URL( codeBase, "Image/dbnc-w24.gif" );
                databaseNotConnectedImage = toolkit.getImage( url );

                // MediaTracker needs a component for its constructor, and a throwaway Button
                // serves; all three images share ID 0, so waitForAll blocks this thread until each
                // has loaded or failed.
                MediaTracker mediaTracker = new MediaTracker( new Button() );
                mediaTracker.addImage( databaseConnectedImage, 0 );
                mediaTracker.addImage( databaseServerConnectedImage, 0 );
                mediaTracker.addImage( databaseNotConnectedImage, 0 );
                try
                {
                    // An interruption while waiting is swallowed, so images may still be loading
                    // when the icon is built.
                    mediaTracker.waitForAll();
                }
                catch( Exception e )
                {
                }
            }
            catch( Exception e )
            {
                // Reached mainly through a malformed URL; images assigned before the failure keep
                // their values and the rest stay null.
                errorLog.warning( "Unable to load Image " );
            }
        }
        else
        {
            errorLog.warning( "Unable to load Image Codbase = null" );
        }
    } // end loadFootImages

    //-----------------------------------------------------------------------------
    public void setProcessListScrollPanelViewport( JTextArea processListScrollPanelViewport )
    {
        this.processListScrollPanelViewport = processListScrollPanelViewport;
    } // end setProcessListScrollPanelViewport

    //-----------------------------------------------------------------------------
    public void setProcessFrame( ProcessFrame processFrame )
    {
        this.processFrame = processFrame;
    } // setProcessFrame

    //-----------------------------------------------------------------------------
    public void setDatabaseIsConected( boolean isConnectedToDatabaseServer,
                                       boolean isConnectedToDatabase )
    {
        // A database connection takes priority over a server connection: (true, true) and (false,
        // true) show the connected image, (true, false) the server image and (false, false) the
        // not-connected one.
        if( isConnectedToDatabase )
        {
            databaseIsConectedImageIcon.setImage( databaseConnectedImage );
        }
        else if( isConnectedToDatabaseServer )
        {
            databaseIsConectedImageIcon.setImage( databaseServerConnectedImage );
        }
        else
        {
            databaseIsConectedImageIcon.setImage( databaseNotConnectedImage );
        }

        // Repainting the label shows the new image; before doInit the icon and label are null and
        // this method throws.
        databaseIsConectedLabel.repaint();
    } // setDatabaseIsConected

    //-----------------------------------------------------------------------------
    public void setFootText( String text,
                             Integer messageType )
    {
        try
        {
            // A single space is prefixed, so "Loading" displays as " Loading".
            infoTextField.setText( " " + text );
            // MESSAGE_TYPE_ERROR and MESSAGE_TYPE_NORMAL come through ProcessInterface; any other
            // type leaves the background as the previous message set it.
            if( messageType == MESSAGE_TYPE_ERROR )
            {
                infoTextField.setBackground( mainTextFieldWarningBackGroundColor );
            }
            else if( messageType == MESSAGE_TYPE_NORMAL )
            {
                infoTextField.setBackground( mainBackGroundColor );
            }
        }
        catch( Exception e )
        {
            // Covers a call made before doInit, when infoTextField is still null; the message is
            // then lost and only a warning is logged.
            errorLog.warning( "Error : " + e.toString() );
        }
    } // end setFootText

    //-----------------------------------------------------------------------------
    /**
    *  Passes the text on with writing to the info log enabled.
    *
    *  @param   text			string to insert
    *  @param   messageType	type of the message
    */
    public void insertText( String text,
                            Integer messageType )
    {
        insertText( text, messageType, true );
    } // end insertText

    //-----------------------------------------------------------------------------
    public void insertText( String text,
                            Integer messageType,
                            boolean writeToInfoLog )
    {
    } // end insertText

    //---------------------------------------------------------------------
    // ProcessInterface

    public void toFront()
    {
    } // end toFront

    //---------------------------------------------------------------------
    public void setExtendedState( int state )
    {
    } // end setExtendedState

    //---------------------------------------------------------------------
    public void setVisible( boolean isVisible )
    {
    } // end setVisible

    //---------------------------------------------------------------------
    /**
    *	Returns the process list text area.
    */
    public JTextArea getInnerTextArea()
    {
        // Returns whatever setProcessListScrollPanelViewport stored, or null if it was never
        // called.
        return processListScrollPanelViewport;
    } // end getInnerTextArea

    //---------------------------------------------------------------------
    public javax.swing.JPanel getInnerProcessPanel()
    {
        // ProcessInterface users reach the ReplayInfoPanel through this; null until
        // setReplayInfoPanel is called.
        return replayInfoPanel;
    } // end getInnerProcessPanel

    //---------------------------------------------------------------------
    public void initUpdate()
    {
    } // end initUpdate
}

// end ReplayFootPanel.java
