/*
 * Shows one-line messages to the user in a single read-only text field that fills the panel.
 * setConfigUIHT must be called before doInit, which decodes colours and a font from the config
 * table and builds the field; setText and clearText use that field and so work only after doInit.
 * The loggers are fetched in the constructor because every config reader logs failures through
 * errorLog. ReplayFootPanel hands this panel out through getInnerProcessPanel.
 */
package weldelor.client.replay.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*	A messagebox that shows different messages to the user. Make sure that
*  all messages in anyway concerns the player not a specific squad, object or place.
*/
//---------------------------------------------------------------------------
public class ReplayInfoPanel
    extends JPanel
{
    //---------------------------------------------------------------------------
    // log's
    private transient Logger errorLog;
    private transient Logger infoLog;

    //---------------------------------------------------------------------------
    /**
    *  Init the logs.
    */
    public void initLoggers()
    {

        // get the logs
        infoLog = Logger.getLogger( "InfoLog" );
        // These named loggers are shared with the other replay panels, since Logger.getLogger
        // returns one instance per name.
        errorLog = Logger.getLogger( "ErrorLog" );
    }

    private Hashtable configUIHT;

    public void setConfigUIHT( Hashtable configUIHT )
    {
        // Stored by reference and read only inside doInit; setting it afterwards changes nothing
        // already shown.
        this.configUIHT = configUIHT;
    }

    //---------------------------------------------------------------------------
    /**
    *  Construct the infopanel.
    */
    public ReplayInfoPanel()
    {

        // Must precede doInit, as the colour and font readers write to errorLog when a key fails.
        initLoggers();
    }

    //---------------------------------------------------------------------------
    /**
    *  Makes the layout.
    */
    public void doInit()
    {
        // Call once, after setConfigUIHT; each call creates and adds a fresh text field.
        layoutMake();
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the main background color from the user interface config.
    */
    private void setMainBackGroundColor( Hashtable configUIHT )
    {
        try
        {
            // A value such as "#336699" decodes to RGB 51, 102, 153; a malformed string throws
            // NumberFormatException and a missing key fails when null is decoded, and either way
            // the field stays null on first use.
            mainBackGroundColor = Color.decode( (String)configUIHT.get( "MainBackGroundColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the background highlight color from the user interface config.
    */
    private void setMainBackGroundHighlightColor( Hashtable configUIHT )
    {
        try
        {
            mainBackGroundHighlightColor = Color.decode( (String)configUIHT.get( "MainBackGroundHighlightColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundHighlightColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the background shadow color from the user interface config.
    */
    private void setMainBackGroundShadowColor( Hashtable configUIHT )
    {
        try
        {
            mainBackGroundShadowColor = Color.decode( (String)configUIHT.get( "MainBackGroundShadowColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainBackGroundShadowColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the main foreground color from the user interface config.
    */
    private void setMainForeGroundColor( Hashtable configUIHT )
    {
        try
        {
            mainForeGroundColor = Color.decode( (String)configUIHT.get( "MainForeGroundColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainForeGroundColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainForeGroundColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    private Color mainBackGroundColor;

    /**
     * Like mainBackGroundColor, each of these colours stays null when its key is missing or
     * malformed.
     */
    private Color mainBackGroundHighlightColor;

    private Color mainBackGroundShadowColor;

    private Color mainForeGroundColor;

    /**
    * Main font used.
    */
    private Font mainFont = null;

    /**
    * Color that a textfield has when a warning is shown, ie. a higher message type.
    */
    private Color mainTextFieldWarningBackGroundColor;

    /**
    * Color that a textfield has when shown, ie. a normal message type.
    */
    private Color mainTextFieldBackGroundColor;

    /**
    * Text color of a textfield.
    */
    private Color mainTextFieldForeGroundColor;

    /**
     * Created in layoutMake; null before doInit, so setText or clearText called earlier throws
     * NullPointerException.
     */
    private JTextField infoTextField;

    //---------------------------------------------------------------------------
    /**
    *	Gets the main font from the user interface config.
    */
    private void setMainFont( Hashtable configUIHT )
    {
        try
        {
            // Name and size are read as strings; a size of "12" gives a 12-point plain font, while
            // a missing or non-numeric size throws NumberFormatException, caught below, so
            // mainFont stays null.
            mainFont = new Font( (String)configUIHT.get( "MainFontName" ),
                                 Font.PLAIN,
                                 new Integer( (String)configUIHT.get( "MainFontSize" ) ).intValue() );
        } catch( Exception e )
        {
            // Unlike the colour readers, a font failure is logged only as a warning.
            errorLog.warning( "Unable to parse 'MainFontName' or 'MainFontSize'." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the textfield warning background color from the user interface config.
    */
    private void setMainTextFieldWarningBackGroundColor( Hashtable configUIHT )
    {
        try
        {
            mainTextFieldWarningBackGroundColor = Color.decode( (String)configUIHT.get( "MainTextFieldWarningBackGroundColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the textfield background color from the user interface config.
    */
    private void setMainTextFieldBackGroundColor( Hashtable configUIHT )
    {
        try
        {
            mainTextFieldBackGroundColor = Color.decode( (String)configUIHT.get( "MainTextFieldBackGroundColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainTextFieldBackGroundColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainTextFieldBackGroundColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *	Gets the textfield foreground color from the user interface config.
    */
    private void setMainTextFieldForeGroundColor( Hashtable configUIHT )
    {
        try
        {
            mainTextFieldForeGroundColor = Color.decode( (String)configUIHT.get( "MainTextFieldForeGroundColor" ) );
        } catch( NumberFormatException e )
        {
            errorLog.severe( "Unable to decode valuepair 'MainTextFieldForeGroundColor' in user interface config file." );
        } catch( Exception e )
        {
            errorLog.severe( "Unable to get variable 'MainTextFieldForeGroundColor' in user interface config file." );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *  Makes the layout.
    */
    private void layoutMake()
    {
        // The readers catch their own failures, so this outer handler is reached only by errors
        // while building the field, which may leave the panel without it.
        try
        {
            // set the color
            setMainBackGroundColor( configUIHT );
            setMainBackGroundHighlightColor( configUIHT );
            setMainBackGroundShadowColor( configUIHT );
            setMainForeGroundColor( configUIHT );

            setMainFont( configUIHT );

            setMainTextFieldBackGroundColor( configUIHT );
            setMainTextFieldWarningBackGroundColor( configUIHT );
            setMainTextFieldForeGroundColor( configUIHT );

            // "Test" stays visible until the first setText or clearText call.
            infoTextField = new JTextField( "Test" );

            // Read-only so the user cannot edit the messages, unlike the footer's editable field.
            infoTextField.setEditable( false );

            // Takes the panel's main background colour, not the text-field colours read above.
            infoTextField.setBackground( mainBackGroundColor );

            setLayout( new BorderLayout() );
            // In the CENTER slot the field stretches to the panel's full size.
            add( infoTextField, BorderLayout.CENTER );
        } catch( Exception e )
        {
            errorLog.severe( "Error : " + e.toString() );
        }
    }

    //---------------------------------------------------------------------------
    /**
    *  Set a text in the panel.
    */
    public void setText( String text )
    {
        // The text is shown exactly as given, with no prefix, unlike the footer's setFootText.
        infoTextField.setText( text );
        // Resizing to the preferred size fits the field's width to the new text before it is
        // redrawn.
        infoTextField.setSize( infoTextField.getPreferredSize() );

        infoTextField.validate();
        infoTextField.invalidate();
        // Queues a redraw so the new text appears even when no layout pass follows.
        infoTextField.repaint();
    }

    //---------------------------------------------------------------------------
    /**
    *  Clear the text from the panel.
    */
    public void clearText()
    {
        // Empties the field with an empty string rather than null.
        infoTextField.setText( "" );
        validate();
        invalidate();
    }

    //---------------------------------------------------------------------------
    private Color lightColor;

    private Color darkColor;

    //---------------------------------------------------------------------------
    /**
    *  Stores the two line colors of this panel.
    */
    public void setLineColor( Color lightColor,
                              Color darkColor )
    {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    //---------------------------------------------------------------------------
    public void paintComponent( Graphics g )
    {
        // Delegates straight to JPanel, so the panel paints only its background and the child
        // field paints itself.
        super.paintComponent( g );
    }

} // end ReplayInfoPanel
