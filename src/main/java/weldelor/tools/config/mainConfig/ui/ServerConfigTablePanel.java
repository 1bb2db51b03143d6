/*
 * Edits a server configuration held as an XML DOM document through a scrolling Swing form. The
 * setters supply the language and UI environment, the config document and the connection listener.
 * doInit then builds the widgets, lays them out with FormLayout and fills them from the document
 * by XPath. Buttons pass through actionPerformed to browse dialogs, to automatic address and port
 * selection, and to a socket test that stops and restarts the shared connection listener around
 * each probe. Saving writes the form back into the held document's existing attributes and
 * serialises it with attributes broken onto separate lines; loading a file only refills the form.
 */
package weldelor.tools.config.mainConfig.ui;

import weldelor.tools.env.Environment;
import weldelor.tools.net.server.ConnectionListner;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.ImageObserver;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every button and combo box built in initComponents reports to this panel's actionPerformed,
 * which tells the sources apart by object identity rather than by action command.
 */
public class ServerConfigTablePanel extends JPanel
                          implements
                          ImageObserver,
                          ActionListener,
                          FocusListener
{
    /**
     * Names searched for by fixXMLString. The leading space makes an entry match only where a name
     * follows whitespace, so " ConfigPathAndFileName" does not match inside "
     * ColorConfigPathAndFileName". Matching is by prefix, so " Path" also matches at the start of
     * " PathAndFileName".
     */
    private String[] xmlAttributes = { " Active",
                                       " ApacheStartPathAndFileName",
                                       " ColorConfigPathAndFileName",
                                       " ConfigPathAndFileName",
                                       " DocRoot",
                                       " IPNr",
                                       " Level",
                                       " Path",
                                       " Port",
                                       " SequenceLogDirectory",
                                       " SessionLogDirectory",
                                       " SystemOut",
                                       " Type",
                                       " UIConfigPathAndFileName",
                                       " WriteLoadInfo" };
    /**
     * Created in doInit; save-as uses it to adjust the suffix and save uses it to write the text,
     * so both depend on doInit having run.
     */
    private FileTools fileTool;
    /**
     * Shared XPath evaluator created in doInit; every copyValuesFromElement...ToForm method
     * evaluates its absolute paths through it.
     */
    private XPath xpath;

    // Logger
    protected transient Logger errorLog;
    protected transient Logger infoLog;

    // References to other objects
    private Environment env;
    protected Hashtable configUIHT;
    /**
     * testServerSocket closes this listener before each probe and recreates it afterwards, so it
     * must be set before the auto-select port or test buttons are used.
     */
    protected ConnectionListner connectionListner;
    /**
     * Document the form is filled from when layoutMake runs and the one save-as writes into; load
     * never replaces it.
     */
    private Document configXMLDoc;
    /**
     * Supplies every label and button text plus the text field width; initComponents, buildPanel
     * and the border read it, so it has to be set before doInit.
     */
    private UIEnv uiEnv;
    private ListSelectionListener listSelectionListener;

    public JScrollPane         listScrollPanel;
    /**
     * Vertical box holding a spacer, the form, another spacer and glue; it becomes the view of
     * listScrollPanel.
     */
    public JPanel              listScrollPanelViewPort;

    /**
     * Logger.getLogger hands back the existing logger for a name, so calling this after the
     * constructor only restores the references, for example after disposeObject has set them to
     * null.
     */
    public void initLoggers()
    {
       infoLog       = Logger.getLogger( "InfoLog" );
       errorLog      = Logger.getLogger( "ErrorLog" );
    }
    
    // Set methods
    public void setEnv( Environment env )
    {
        this.env = env;
    }

    public void setConfigUIHT( Hashtable configUIHT )
    {
        this.configUIHT = configUIHT;
    }

    public void setConnectionListner( ConnectionListner connectionListner )
    {
        this.connectionListner = connectionListner;
    }

    /**
     * Only stores the reference; the form shows this document only when layoutMake runs, so
     * setting it after doInit changes nothing on screen until a save writes into it.
     */
    public void setConfigXMLDoc( Document configXMLDoc )
    {
        this.configXMLDoc = configXMLDoc;
    }

    /**
     * Must be called before doInit, because building the border, the widgets and the layout all
     * query this environment.
     */
    public void setUIEnv( UIEnv uiEnv )
    {
        this.uiEnv = uiEnv;
    }

    public UIEnv getUIEnv()
    {
        return(  uiEnv );
    }

    public void setListSelectionListener( ListSelectionListener listSelectionListener )
    {
        // The listener is always stored, but it is attached to the table's selection model only
        // when the table already exists at the moment of this call.
        this.listSelectionListener = listSelectionListener;
        // Ask to be notified of selection changes.
        if ( infoTable != null )
        {
            ListSelectionModel rowSM = infoTable.getSelectionModel();
            rowSM.addListSelectionListener( listSelectionListener );
        }
    }

    private ListSelectionListener getListSelectionListener()
    {
        return( listSelectionListener );
    }

    // Constructors
    public ServerConfigTablePanel()
    {
        // Loggers
        infoLog       = Logger.getLogger( "InfoLog" );
        errorLog      = Logger.getLogger( "ErrorLog" );
    }

    /**
     * Order matters. The formats must exist before the verifier reads portFormat. The verifier
     * must exist before layoutMake, because initComponents gives it to each text field. uiEnv and
     * configXMLDoc must be set before this call. Any exception is printed and logged, and can
     * leave the panel partly built.
     */
    public void doInit()
    {
        // Loggers
        initLoggers();

        fileTool = new FileTools();
        xpath = XPathFactory.newInstance().newXPath();

        try
        {
            // Formats
            setUpFormats();
            // Were this created after layoutMake, initComponents would have installed a null
            // verifier on every field and no port check would run.
            valueVerifier = new ValueVerifier();
            // Layout widgets
            layoutMake();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.warning( "Error: " + e.toString() );
        }
    }

    /**
     * Builds the titled border, then a vertical box of spacer, form and glue wrapped in a scroll
     * pane that fills the centre of this panel's BorderLayout. Exceptions are logged as severe and
     * leave whatever was already added.
     */
    private void layoutMake()
    {
        try
        {
            // The outer empty border gives 5 pixels on top and 2 pixels on the other sides. The
            // titled border copies this panel's font name and size in plain style, and an inner
            // empty border adds 2 pixels of padding.
            setBorder( BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder( 5, 2, 2, 2 ),
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder( null, " " + uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "PanelLabel" ) + " ", TitledBorder.LEFT, TitledBorder.TOP,
                            new Font( getFont().getFontName(), Font.PLAIN, getFont().getSize() ) ),
                            BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) ) ) );

            listScrollPanelViewPort = new JPanel();
            listScrollPanelViewPort.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
            listScrollPanelViewPort.setLayout( new BoxLayout( listScrollPanelViewPort, BoxLayout.Y_AXIS ) );
            listScrollPanelViewPort.setAlignmentX( Component.LEFT_ALIGNMENT );

            listScrollPanelViewPort.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            // buildPanel creates the widgets, so the document can only be copied into the form
            // after it; in the other order every setText would reach a null field.
            JComponent panel = buildPanel();
            
            copyValuesFromDocToForm( configXMLDoc );

            listScrollPanelViewPort.add( panel );
            listScrollPanelViewPort.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            // The glue absorbs spare height so the form stays at the top when the viewport is
            // taller than its content.
            listScrollPanelViewPort.add( Box.createVerticalGlue() );

            listScrollPanel = new JScrollPane( listScrollPanelViewPort );
            listScrollPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
            setLayout( new BorderLayout() );
            add( listScrollPanel, BorderLayout.CENTER );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Error : " + e.toString() );
        }
    }

    // Connection
    private JTextField connectionIPAddressTextField;
    private JButton    connectionIPAddressAutoSelectButton;
    private JTextField connectionPortTextField;
    private JButton    connectionPortAutoSelectButton;
    /**
     * The combo shows this array, and load and save map between file text and combo index through
     * it, so an entry's position is the index selected on load and written on save.
     */
    public  static String[] connectionTypeValues = { "Socket" };
    private JComboBox  connectionTypeComboBox;
    private JButton    connectionTestButton;

    // HttpServer
    private JComboBox  httpServerTypeComboBox;
    private JButton    httpServerApacheDefaultButton;
    private JTextField httpServerIPAddressTextField;
    private JTextField httpServerPortTextField;
    private JTextField httpServerPathTextField;
    private JTextField httpServerDocRootTextField;
    private JButton    httpServerDocRootBrowseButton;
    private JTextField httpServerApacheStartPathAndFileNameTextField;
    private JButton    httpServerApacheStartPathAndFileNameBrowseButton;

    /**
     * The HTTP server type combo indexes this array. An unknown type in a loaded file leaves the
     * current selection, which is index 0 after initComponents.
     */
    public  static String[] httpServerTypeValues = { "Apache", "External" };


    // Language
    private JTextField languageConfigPathAndFileNameTextField;
    private JButton    languageConfigPathAndFileNameBrowseButton;
    private JButton    languageConfigDefaultButton;

    // UI
    private JTextField uiConfigPathAndFileNameTextField;
    private JButton    uiConfigPathAndFileNameBrowseButton;
    private JButton    uiConfigDefaultButton;
    private JTextField colorConfigPathAndFileNameTextField;
    private JButton    colorConfigPathAndFileNameBrowseButton;

    // SessionLog
    private JTextField sessionLogSessionLogDirectoryTextField;
    private JButton    sessionLogSessionLogDirectoryBrowseButton;
    private JButton    sessionLogDefaultButton;
    private JTextField sessionLogSequenceLogDirectoryTextField;
    private JButton    sessionLogSequenceLogDirectoryBrowseButton;

    // InfoLog
    private JComboBox  infoLogActiveComboBox;
    private JButton    infoLogDefaultButton;
    private JComboBox  infoLogLevelComboBox;
    private JTextField infoLogPathAndFileNameTextField;
    private JButton    infoLogPathAndFileNameBrowseButton;
    private JComboBox  infoLogWriteLoadInfoComboBox;
    /**
     * Shared by every true/false combo. Save writes the entry at the selected index, so a file
     * value "true" loads as index 0 and is written back as "True".
     */
    public  static String[] booleanValues = { "True", "False" };
    /**
     * Level choices for all three log sections. Load matches them without regard to case, so
     * "fine" selects index 1, and a level not listed leaves the combo at its previous choice.
     */
    public  static String[] logLevelValues = { "All", "Fine", "Finer", "Finest", "Off" };

    // TraceLog
    private JComboBox  traceLogActiveComboBox;
    private JButton    traceLogDefaultButton;
    private JComboBox  traceLogLevelComboBox;
    private JTextField traceLogPathAndFileNameTextField;
    private JButton    traceLogPathAndFileNameBrowseButton;
    private JComboBox  traceLogSystemOutComboBox;
    private JTextField traceLogConfigPathAndFileNameTextField;
    private JButton    traceLogConfigPathAndFileNameBrowseButton;
    
    // ErrorLog
    private JComboBox  errorLogActiveComboBox;
    private JButton    errorLogDefaultButton;
    private JComboBox  errorLogLevelComboBox;
    private JTextField errorLogPathAndFileNameTextField;
    private JButton    errorLogPathAndFileNameBrowseButton;

    // Table
    private JTable infoTable; 
    private TableModel infoTableModel;
    
    // Init Components
    private void initComponents()
    {
        // Creates every widget in the form. This panel is registered as action listener on each
        // button and combo box, and each text field gets the shared verifier, which only checks
        // the two port fields. Calling this again would replace the fields with new widgets not
        // yet in any layout.
        connectionIPAddressTextField = new JTextField( 20 );
        connectionIPAddressAutoSelectButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionIPAddressAutoSelectButton" ) );
        connectionIPAddressAutoSelectButton.addActionListener( this );
        connectionPortTextField = new JTextField( 6 );
        // The verifier rewrites this field when it loses focus and keeps focus there while the
        // port is invalid.
        connectionPortTextField.setInputVerifier( valueVerifier );
        
        connectionPortAutoSelectButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanell", "ConnectionPortAutoSelectButton" ) );
        connectionPortAutoSelectButton.addActionListener( this );

        connectionTypeComboBox = new JComboBox( connectionTypeValues );
        // Index 0 stays selected unless the file's Type matches an entry during the copy that
        // follows in layoutMake.
        connectionTypeComboBox.setSelectedIndex( 0 );
        connectionTypeComboBox.addActionListener( this );

        connectionTestButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionTestButton" ) );
        connectionTestButton.addActionListener( this );

        httpServerTypeComboBox = new JComboBox( httpServerTypeValues );
        httpServerTypeComboBox.setSelectedIndex( 0 );
        httpServerTypeComboBox.addActionListener( this );

        httpServerApacheDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanell", "HttpServerApacheDefaultButton" ) );
        httpServerApacheDefaultButton.addActionListener( this );

        httpServerIPAddressTextField = new JTextField();
        httpServerIPAddressTextField.setInputVerifier( valueVerifier );

        httpServerPortTextField = new JTextField();
        // This is the only HTTP server text field the verifier actually checks; the others get the
        // verifier but always pass.
        httpServerPortTextField.setInputVerifier( valueVerifier );

        httpServerPathTextField = new JTextField();
        httpServerPathTextField.setInputVerifier( valueVerifier );
        
        httpServerDocRootTextField = new JTextField();
        httpServerDocRootTextField.setInputVerifier( valueVerifier );

        httpServerDocRootBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerDocRootBrowseButton" ) );
        httpServerDocRootBrowseButton.addActionListener( this );

        httpServerApacheStartPathAndFileNameTextField = new JTextField( 100 );
        httpServerApacheStartPathAndFileNameTextField.setInputVerifier( valueVerifier );
        
        httpServerApacheStartPathAndFileNameBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerApacheStartPathAndFileNameBrowseButton" ) );
        httpServerApacheStartPathAndFileNameBrowseButton.addActionListener( this );

        languageConfigPathAndFileNameTextField = new JTextField();
        languageConfigPathAndFileNameTextField.setInputVerifier( valueVerifier );
        languageConfigPathAndFileNameBrowseButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabelBrowseButton" ) );
        languageConfigPathAndFileNameBrowseButton.addActionListener( this );
        languageConfigDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabelDefaultButton" ) );
        languageConfigDefaultButton.addActionListener( this );

        uiConfigPathAndFileNameTextField = new JTextField();
        uiConfigPathAndFileNameTextField.setInputVerifier( valueVerifier );
        uiConfigPathAndFileNameBrowseButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIUIConfigPathAndFileNameLabelBrowseButton" ) );
        uiConfigPathAndFileNameBrowseButton.addActionListener( this );
        uiConfigDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIDefaultButton" ) );
        uiConfigDefaultButton.addActionListener( this );

        colorConfigPathAndFileNameTextField = new JTextField();
        colorConfigPathAndFileNameTextField.setInputVerifier( valueVerifier );
        colorConfigPathAndFileNameBrowseButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIColorConfigPathAndFileNameLabelBrowseButton" ) );
        colorConfigPathAndFileNameBrowseButton.addActionListener( this );

        sessionLogSessionLogDirectoryTextField = new JTextField();
        sessionLogSessionLogDirectoryTextField.setInputVerifier( valueVerifier );
        sessionLogSessionLogDirectoryBrowseButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSessionLogDirectoryBrowseButton" ) );
        sessionLogSessionLogDirectoryBrowseButton.addActionListener( this );
        sessionLogDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogDefaultButton" ) );
        sessionLogDefaultButton.addActionListener( this );
        sessionLogSequenceLogDirectoryTextField = new JTextField();
        sessionLogSequenceLogDirectoryTextField.setInputVerifier( valueVerifier );
        sessionLogSequenceLogDirectoryBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSequenceLogDirectoryBrowseButton" ) );
        sessionLogSequenceLogDirectoryBrowseButton.addActionListener( this );

        infoLogActiveComboBox = new JComboBox( booleanValues );
        infoLogActiveComboBox.setSelectedIndex( 0 );
        infoLogActiveComboBox.addActionListener( this );
        infoLogDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogDefaultButton" ) );
        infoLogDefaultButton.addActionListener( this );
        infoLogLevelComboBox = new JComboBox( logLevelValues );
        infoLogLevelComboBox.setSelectedIndex( 0 );
        infoLogLevelComboBox.addActionListener( this );
        infoLogPathAndFileNameTextField = new JTextField();
        infoLogPathAndFileNameTextField.setInputVerifier( valueVerifier );
        infoLogPathAndFileNameBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogPathAndFileNameBrowseButton" ) );
        infoLogPathAndFileNameBrowseButton.addActionListener( this );
        infoLogWriteLoadInfoComboBox = new JComboBox( booleanValues );
        // Starts on the second boolean entry, unlike the other boolean combos, and keeps it when
        // the file's WriteLoadInfo matches neither entry.
        infoLogWriteLoadInfoComboBox.setSelectedIndex( 1 );
        infoLogWriteLoadInfoComboBox.addActionListener( this );

        traceLogActiveComboBox = new JComboBox( booleanValues );
        traceLogActiveComboBox.setSelectedIndex( 0 );
        traceLogActiveComboBox.addActionListener( this );
        traceLogDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogDefaultButton" ) );
        traceLogDefaultButton.addActionListener( this );
        traceLogLevelComboBox = new JComboBox( logLevelValues );
        traceLogLevelComboBox.setSelectedIndex( 0 );
        traceLogLevelComboBox.addActionListener( this );
        traceLogPathAndFileNameTextField = new JTextField();
        traceLogPathAndFileNameTextField.setInputVerifier( valueVerifier );
        traceLogPathAndFileNameBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogPathAndFileNameBrowseButton" ) );
        traceLogPathAndFileNameBrowseButton.addActionListener( this );
        traceLogSystemOutComboBox = new JComboBox( booleanValues );
        traceLogSystemOutComboBox.setSelectedIndex( 0 );
        traceLogSystemOutComboBox.addActionListener( this );
        traceLogConfigPathAndFileNameTextField = new JTextField();
        traceLogConfigPathAndFileNameTextField.setInputVerifier( valueVerifier );
        traceLogConfigPathAndFileNameBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogConfigPathAndFileNameBrowseButton" ) );
        traceLogConfigPathAndFileNameBrowseButton.addActionListener( this );

        errorLogActiveComboBox = new JComboBox( booleanValues );
        errorLogActiveComboBox.setSelectedIndex( 0 );
        errorLogActiveComboBox.addActionListener( this );
        errorLogDefaultButton = new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogDefaultButton" ) );
        errorLogDefaultButton.addActionListener( this );
        errorLogLevelComboBox = new JComboBox( logLevelValues );
        errorLogLevelComboBox.setSelectedIndex( 0 );
        errorLogLevelComboBox.addActionListener( this );
        errorLogPathAndFileNameTextField = new JTextField();
        errorLogPathAndFileNameTextField.setInputVerifier( valueVerifier );
        errorLogPathAndFileNameBrowseButton =
            new JButton( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogPathAndFileNameBrowseButton" ) );
        errorLogPathAndFileNameBrowseButton.addActionListener( this );
    }
    
    /**
     * Fills the form section by section. Each section method catches its own errors, so a failing
     * section leaves its widgets as they were and the later sections still load.
     */
    private void copyValuesFromDocToForm( Document xmlDoc )
    {
        try
        {
            copyValuesFromElementConnectionToForm( xmlDoc );
            copyValuesFromElementHttpServerToForm( xmlDoc );
            copyValuesFromElementLanguageToForm( xmlDoc );
            copyValuesFromElementUIToForm( xmlDoc );
            copyValuesFromElementSessionLogToForm( xmlDoc );
            copyValuesFromElementInfoLogToForm( xmlDoc );
            copyValuesFromElementTraceLogToForm( xmlDoc );
            copyValuesFromElementErrorLogToForm( xmlDoc );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * A missing attribute evaluates to an empty string under XPath string conversion, so absent
     * attributes clear the text fields instead of failing. The type is compared with
     * connectionTypeValues without regard to case: "socket" selects index 0, and an unmatched
     * value leaves the current choice.
     */
    private void copyValuesFromElementConnectionToForm( Document xmlDoc )
    {
        try
        {
            // The paths are absolute from the document's root element, so a file whose root
            // element has another name yields empty strings for every field.
            connectionIPAddressTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/Connection/attribute::IPNr",  xmlDoc, XPathConstants.STRING ) );

            connectionPortTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/Connection/attribute::Port",  xmlDoc, XPathConstants.STRING ) );

            String connectionTypeSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/Connection/attribute::Type",  xmlDoc, XPathConstants.STRING );
            // The loop does not stop at a match; since the entries differ even when case is
            // ignored, at most one index is ever selected.
            for ( int i = 0; i < connectionTypeValues.length; i++ )
            {
                if ( connectionTypeSt.equalsIgnoreCase( connectionTypeValues[i] ) )
                {
                    connectionTypeComboBox.setSelectedIndex( i );
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element Connection To Form." );
        }
    }

    /**
     * Same rules as the Connection section. setDefaultHttpServerValues also calls this with an
     * empty document; then every text field here becomes empty and the type combo keeps its
     * selection.
     */
    private void copyValuesFromElementHttpServerToForm( Document xmlDoc )
    {
        try
        {
            String httpServerTypeSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::Type",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < httpServerTypeValues.length; i++ )
            {
                if ( httpServerTypeSt.equalsIgnoreCase( httpServerTypeValues[i] ) )
                {
                    httpServerTypeComboBox.setSelectedIndex( i );
                }
            }
            httpServerIPAddressTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::IPNr",  xmlDoc, XPathConstants.STRING ) );

            httpServerPortTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::Port",  xmlDoc, XPathConstants.STRING ) );

            httpServerPathTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::Path",  xmlDoc, XPathConstants.STRING ) );

            httpServerDocRootTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::DocRoot",  xmlDoc, XPathConstants.STRING ) );

            httpServerApacheStartPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/HttpServer/attribute::ApacheStartPathAndFileName",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element HttpServer To Form." );
        }
    }

    private void copyValuesFromElementLanguageToForm( Document xmlDoc )
    {
        try
        {
            // Only one attribute is read for this section; an absent Language element clears the
            // field.
            languageConfigPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/Language/attribute::ConfigPathAndFileName",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element Language To Form." );
        }
    }

    private void copyValuesFromElementUIToForm( Document xmlDoc )
    {
        try
        {
            uiConfigPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/UI/attribute::UIConfigPathAndFileName",  xmlDoc, XPathConstants.STRING ) );
            colorConfigPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/UI/attribute::ColorConfigPathAndFileName",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element UI To Form." );
        }
    }

    private void copyValuesFromElementSessionLogToForm( Document xmlDoc )
    {
        try
        {
            sessionLogSessionLogDirectoryTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/SessionLog/attribute::SessionLogDirectory",  xmlDoc, XPathConstants.STRING ) );

            sessionLogSequenceLogDirectoryTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/SessionLog/attribute::SequenceLogDirectory",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element SessionLog To Form." );
        }
    }

    /**
     * The Active, Level and WriteLoadInfo combos are matched without regard to case, and the path
     * is plain text. For example, Active="false" selects index 1 and Level="OFF" selects index 4.
     */
    private void copyValuesFromElementInfoLogToForm( Document xmlDoc )
    {
        try
        {
            String infoLogActiveSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/InfoLog/attribute::Active",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < booleanValues.length; i++ )
            {
                if ( infoLogActiveSt.equalsIgnoreCase( booleanValues[i] ) )
                {
                    infoLogActiveComboBox.setSelectedIndex( i );
                }
            }
            String infoLogLevelSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/InfoLog/attribute::Level",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < logLevelValues.length; i++ )
            {
                if ( infoLogLevelSt.equalsIgnoreCase( logLevelValues[i] ) )
                {
                    infoLogLevelComboBox.setSelectedIndex( i );
                }
            }
            infoLogPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/InfoLog/attribute::PathAndFileName",  xmlDoc, XPathConstants.STRING ) );
            String infoLogWriteLoadInfoSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/InfoLog/attribute::WriteLoadInfo",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < booleanValues.length; i++ )
            {
                if ( infoLogWriteLoadInfoSt.equalsIgnoreCase( booleanValues[i] ) )
                {
                    infoLogWriteLoadInfoComboBox.setSelectedIndex( i );
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element InfoLog To Form." );
        }
    }

    /**
     * Same matching for Active, Level and SystemOut as in the InfoLog section; PathAndFileName and
     * ConfigPathAndFileName are copied as text.
     */
    private void copyValuesFromElementTraceLogToForm( Document xmlDoc )
    {
        try
        {
            String traceLogActiveSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/TraceLog/attribute::Active",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < booleanValues.length; i++ )
            {
                if ( traceLogActiveSt.equalsIgnoreCase( booleanValues[i] ) )
                {
                    traceLogActiveComboBox.setSelectedIndex( i );
                }
            }
            String traceLogLevelSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/TraceLog/attribute::Level",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < logLevelValues.length; i++ )
            {
                if ( traceLogLevelSt.equalsIgnoreCase( logLevelValues[i] ) )
                {
                    traceLogLevelComboBox.setSelectedIndex( i );
                }
            }
            traceLogPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/TraceLog/attribute::PathAndFileName",  xmlDoc, XPathConstants.STRING ) );
            String traceLogSystemOutSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/TraceLog/attribute::SystemOut",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < booleanValues.length; i++ )
            {
                if ( traceLogSystemOutSt.equalsIgnoreCase( booleanValues[i] ) )
                {
                    traceLogSystemOutComboBox.setSelectedIndex( i );
                }
            }
            traceLogConfigPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/TraceLog/attribute::ConfigPathAndFileName",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element TraceLog To Form." );
        }
    }

    /**
     * Active and Level are matched without regard to case as in the other log sections;
     * PathAndFileName is copied as text.
     */
    private void copyValuesFromElementErrorLogToForm( Document xmlDoc )
    {
        try
        {
            String errorLogActiveSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/ErrorLog/attribute::Active",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < booleanValues.length; i++ )
            {
                if ( errorLogActiveSt.equalsIgnoreCase( booleanValues[i] ) )
                {
                    errorLogActiveComboBox.setSelectedIndex( i );
                }
            }
            String errorLogLevelSt = ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/ErrorLog/attribute::Level",  xmlDoc, XPathConstants.STRING );
            for ( int i = 0; i < logLevelValues.length; i++ )
            {
                if ( errorLogLevelSt.equalsIgnoreCase( logLevelValues[i] ) )
                {
                    errorLogLevelComboBox.setSelectedIndex( i );
                }
            }
            errorLogPathAndFileNameTextField.setText( ( String )xpath.evaluate(
              "/C3AnalyserServerConfig/ErrorLog/attribute::PathAndFileName",  xmlDoc, XPathConstants.STRING ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to xml Element ErrorLog To Form." );
        }
    }

    /**
     * Writes the form into the existing elements of xmlDoc in place; nothing is created. Each
     * element is the first one below the root with that tag name, and each attribute must already
     * exist. Otherwise getAttributeNode gives null and the catch stops the copy, leaving the
     * attributes written before it already changed, and throws on to save, which writes no file.
     */
    private void copyValuesFromFormToDoc( Document xmlDoc )
    {
        try
        {
            Element c3FireServerConfigNode = xmlDoc.getDocumentElement();

            Element connectionElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "Connection" ).item(0);
            connectionElement.getAttributeNode( "IPNr" ).setValue( connectionIPAddressTextField.getText() );
            connectionElement.getAttributeNode( "Port" ).setValue( connectionPortTextField.getText() );
            // A combo value is written as the array entry at the selected index, so the file gets
            // the array's exact spelling whatever case was loaded.
            connectionElement.getAttributeNode( "Type" ).setValue( connectionTypeValues[connectionTypeComboBox.getSelectedIndex()] );

            Element httpServerElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "HttpServer" ).item(0);
            httpServerElement.getAttributeNode( "Type" ).setValue( httpServerTypeValues[httpServerTypeComboBox.getSelectedIndex()] );
            httpServerElement.getAttributeNode( "IPNr" ).setValue( httpServerIPAddressTextField.getText() );
            httpServerElement.getAttributeNode( "Port" ).setValue( httpServerPortTextField.getText() );
            httpServerElement.getAttributeNode( "Path" ).setValue( httpServerPathTextField.getText() );
            httpServerElement.getAttributeNode( "DocRoot" ).setValue( httpServerDocRootTextField.getText() );
            httpServerElement.getAttributeNode( "ApacheStartPathAndFileName" ).setValue( httpServerApacheStartPathAndFileNameTextField.getText() );

            Element languageElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "Language" ).item(0);
            languageElement.getAttributeNode( "ConfigPathAndFileName" ).setValue( languageConfigPathAndFileNameTextField.getText() );

            Element uiElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "UI" ).item(0);
            uiElement.getAttributeNode( "UIConfigPathAndFileName" ).setValue( uiConfigPathAndFileNameTextField.getText() );
            uiElement.getAttributeNode( "ColorConfigPathAndFileName" ).setValue( colorConfigPathAndFileNameTextField.getText() );

            Element sessionLogElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "SessionLog" ).item(0);
            sessionLogElement.getAttributeNode( "SessionLogDirectory" ).setValue( sessionLogSessionLogDirectoryTextField.getText() );
            sessionLogElement.getAttributeNode( "SequenceLogDirectory" ).setValue( sessionLogSequenceLogDirectoryTextField.getText() );
            
            Element infoLogElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "InfoLog" ).item(0);
            // The InfoLog element's four attributes are written in the same order they are read on
            // load; any one missing stops the copy here.
            infoLogElement.getAttributeNode( "Active" ).setValue( booleanValues[infoLogActiveComboBox.getSelectedIndex()] );
            infoLogElement.getAttributeNode( "Level" ).setValue( logLevelValues[infoLogLevelComboBox.getSelectedIndex()] );
            infoLogElement.getAttributeNode( "PathAndFileName" ).setValue( infoLogPathAndFileNameTextField.getText() );
            infoLogElement.getAttributeNode( "WriteLoadInfo" ).setValue( booleanValues[infoLogWriteLoadInfoComboBox.getSelectedIndex()] );

            Element traceLogElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "TraceLog" ).item(0);
            traceLogElement.getAttributeNode( "Active" ).setValue( booleanValues[traceLogActiveComboBox.getSelectedIndex()] );
            traceLogElement.getAttributeNode( "Level" ).setValue( logLevelValues[traceLogLevelComboBox.getSelectedIndex()] );
            traceLogElement.getAttributeNode( "PathAndFileName" ).setValue( traceLogPathAndFileNameTextField.getText() );
            traceLogElement.getAttributeNode( "SystemOut" ).setValue( booleanValues[traceLogSystemOutComboBox.getSelectedIndex()] );
            traceLogElement.getAttributeNode( "ConfigPathAndFileName" ).setValue( traceLogConfigPathAndFileNameTextField.getText() );
            
            Element errorLogElement = ( Element )c3FireServerConfigNode.getElementsByTagName( "ErrorLog" ).item(0);
            errorLogElement.getAttributeNode( "Active" ).setValue( booleanValues[errorLogActiveComboBox.getSelectedIndex()] );
            errorLogElement.getAttributeNode( "Level" ).setValue( logLevelValues[errorLogLevelComboBox.getSelectedIndex()] );
            errorLogElement.getAttributeNode( "PathAndFileName" ).setValue( errorLogPathAndFileNameTextField.getText() );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            errorLog.severe( "Unable to update c3fire server config xml object." );
            throw e;
        }
    }

    // Build Panel
    public JComponent buildPanel()
    {
        initComponents();

        // Eight columns: indent, labels, gap, text fields (width in dlu from the UI config), gap,
        // browse buttons, gap, and default, auto-select or test buttons. Each section's separator
        // row follows a 15dlu gap, and each field row follows a 3dlu gap.
        FormLayout layout = new FormLayout(
                // colums
                "5dlu, left:pref, 3dlu, " + uiEnv.parseConfigUIInteger( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TextFieldWidth" ) + "dlu, 7dlu, pref, 7dlu, pref",
                // rows
                "p, "
                + "3dlu, p, 3dlu, p, "
                + "3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "
                + "15dlu, p, "
                + "3dlu, p, 3dlu, p, 3dlu, p, "
                + "15dlu, " );
        PanelBuilder builder = new PanelBuilder( layout );
        builder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();
        
        // row grows by 2 at every step, skipping the gap rows, so content sits only on odd rows:
        // separators at 1, 9, 23, 27, 33, 39, 49 and 61, with the last field on 67. A new field
        // needs a matching "3dlu, p" pair in the row spec at the same place, or every later widget
        // shifts onto a gap row or past the last row.
        int row = 1;
        // Connection
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionListnerLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionIPAddressLabel" ), cc.xy( 2, row ) );
        // Width 1 keeps the field inside column 4, whose width is the configured TextFieldWidth.
        builder.add( connectionIPAddressTextField, cc.xyw( 4, row, 1 ) );
        builder.add( connectionIPAddressAutoSelectButton, cc.xyw( 8, row, 1 ) );

        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionPortNumberLabel" ), cc.xy( 2, row ) );
        builder.add( connectionPortTextField, cc.xyw( 4, row, 1 ) );
        builder.add( connectionPortAutoSelectButton, cc.xyw( 8, row, 1 ) );

        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionTypeLabel" ), cc.xy( 2, row ) );
        builder.add( connectionTypeComboBox, cc.xyw( 4, row, 1 ) );
        builder.add( connectionTestButton, cc.xyw( 8, row, 1 ) );

        // HttpServer
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerTypeLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerTypeComboBox, cc.xyw( 4, row, 1 ) );
        builder.add( httpServerApacheDefaultButton, cc.xyw( 8, row, 1 ) );

        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerIPAddressLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerIPAddressTextField, cc.xyw( 4, row, 1 ) );
        
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerPortLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerPortTextField, cc.xyw( 4, row, 1 ) );
        
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerPathLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerPathTextField, cc.xyw( 4, row, 1 ) );
        
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerDocRootLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerDocRootTextField, cc.xyw( 4, row, 1 ) );
        // Browse buttons sit in column 6 and default or auto buttons in column 8, so a row may
        // fill either, both or neither.
        builder.add( httpServerDocRootBrowseButton, cc.xyw( 6, row, 1 ) );

        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerApacheStartPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( httpServerApacheStartPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( httpServerApacheStartPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );

        // Language
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( languageConfigPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( languageConfigPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );
        builder.add( languageConfigDefaultButton, cc.xyw( 8, row, 1 ) );

        // UI
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UILabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIUIConfigPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( uiConfigPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( uiConfigPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );
        builder.add( uiConfigDefaultButton, cc.xyw( 8, row, 1 ) );

        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIColorConfigPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( colorConfigPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( colorConfigPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );
        
        // SessionLog
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSessionLogDirectoryLabel" ), cc.xy( 2, row ) );
        builder.add( sessionLogSessionLogDirectoryTextField, cc.xyw( 4, row, 1 ) );
        builder.add( sessionLogSessionLogDirectoryBrowseButton, cc.xyw( 6, row, 1 ) );
        builder.add( sessionLogDefaultButton, cc.xyw( 8, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSequenceLogDirectoryLabel" ), cc.xy( 2, row ) );
        builder.add( sessionLogSequenceLogDirectoryTextField, cc.xyw( 4, row, 1 ) );
        builder.add( sessionLogSequenceLogDirectoryBrowseButton, cc.xyw( 6, row, 1 ) );

        // InfoLog
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogActiveLabel" ), cc.xy( 2, row ) );
        builder.add( infoLogActiveComboBox, cc.xyw( 4, row, 1 ) );
        builder.add( infoLogDefaultButton, cc.xyw( 8, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogLevelLabel" ), cc.xy( 2, row ) );
        builder.add( infoLogLevelComboBox, cc.xyw( 4, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( infoLogPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( infoLogPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogWriteLoadInfoLabel" ), cc.xy( 2, row ) );
        builder.add( infoLogWriteLoadInfoComboBox, cc.xyw( 4, row, 1 ) );

        // TraceLog
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogActiveLabel" ), cc.xy( 2, row ) );
        builder.add( traceLogActiveComboBox, cc.xyw( 4, row, 1 ) );
        builder.add( traceLogDefaultButton, cc.xyw( 8, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogLevelLabel" ), cc.xy( 2, row ) );
        builder.add( traceLogLevelComboBox, cc.xyw( 4, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( traceLogPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( traceLogPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogSystemOutLabel" ), cc.xy( 2, row ) );
        builder.add( traceLogSystemOutComboBox, cc.xyw( 4, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogConfigPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( traceLogConfigPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( traceLogConfigPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );

        // ErrorLog
        row = row + 2;
        builder.addSeparator( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogLabel" ), cc.xyw( 1, row, 8 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogActiveLabel" ), cc.xy( 2, row ) );
        builder.add( errorLogActiveComboBox, cc.xyw( 4, row, 1 ) );
        builder.add( errorLogDefaultButton, cc.xyw( 8, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogLevelLabel" ), cc.xy( 2, row ) );
        builder.add( errorLogLevelComboBox, cc.xyw( 4, row, 1 ) );
        row = row + 2;
        builder.addLabel( uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogPathAndFileNameLabel" ), cc.xy( 2, row ) );
        builder.add( errorLogPathAndFileNameTextField, cc.xyw( 4, row, 1 ) );
        builder.add( errorLogPathAndFileNameBrowseButton, cc.xyw( 6, row, 1 ) );

        // layoutMake adds the returned panel to the scroll view and, just before that, fills it
        // from configXMLDoc.
        return( builder.getPanel() );
    }

    // Delete Components
    public void layoutDelete()
    {
        // The widgets stay in the panel; only visibility and the table reference change.
        setVisible( false );
        infoTable = null;
    }

    private void layoutUpdate()
    {
        // validate lays out now, and invalidate then marks this panel as needing layout again, so
        // the next validate repeats the work.
        validate();
        this.invalidate();
    }

    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );
        // Runs after each paint, so every repaint also re-validates the layout.
        layoutUpdate();
    }

    public JTable getInfoTable()
    {
        return( infoTable );
    }


    public TableModel getInfoTableModel()
    {
        return( infoTableModel );
    }

    public void propertyChange( PropertyChangeEvent evt )
    {
    }

    protected void finalize()
    {
        // finalize and dispose both end in disposeObject, so after dispose the panel is hidden,
        // configUIHT is null and the loggers are null until initLoggers runs again.
        this.disposeObject();
    }

    public void dispose()
    {
        this.disposeObject();
    }

    private void disposeObject()
    {
        layoutDelete();
        configUIHT = null;
        errorLog = null;
        infoLog = null;
    }

    // ActionListener
    public void actionPerformed( ActionEvent e )
    {
        // Each branch compares the event source by reference against one widget. Combo box events
        // also arrive here but match no branch, so choosing an entry only changes that widget.
        if ( e.getSource() == connectionPortTextField )
        {
            int newPortNr = 0;
            try
            {
                newPortNr = new Integer( connectionPortTextField.getText() ).intValue();
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
                newPortNr = 0;
            }
        }
        else if ( e.getSource() == connectionIPAddressAutoSelectButton )
        {
            // Overwrites the field with the local host address, or with loopback if the lookup
            // fails.
            connectionIPAddressTextField.setText( autoSelectIPNr() );
        }
        else if ( e.getSource() == connectionPortAutoSelectButton )
        {
            connectionPortTextField.setText( autoSelectPort() );
        }
        else if ( e.getSource() == connectionTestButton )
        {
            connectionTest();
        }
        else if ( e.getSource() == httpServerDocRootBrowseButton )
        {
            browseHttpServerDocRoot();
        }
        else if ( e.getSource() == httpServerApacheStartPathAndFileNameBrowseButton )
        {
            browseHttpServerApacheStartPathAndFile();
        }
        else if ( e.getSource() == httpServerApacheDefaultButton )
        {
            setDefaultHttpServerValues();
        }
        else if ( e.getSource() == languageConfigPathAndFileNameBrowseButton )
        {
            browseLanguageConfigPathAndFileName();
        }
        else if ( e.getSource() == languageConfigDefaultButton )
        {
            setDefaultLanguageValues();
        }
        else if ( e.getSource() == uiConfigPathAndFileNameBrowseButton )
        {
            browseUIConfigPathAndFileName();
        }
        else if ( e.getSource() == colorConfigPathAndFileNameBrowseButton )
        {
            browseColorConfigPathAndFileName();
        }
        else if ( e.getSource() == uiConfigDefaultButton )
        {
            setDefaultUIValues();
        }
        else if ( e.getSource() == sessionLogSessionLogDirectoryBrowseButton )
        {
            browseSessionLogSessionLogDirectory();
        }
        else if ( e.getSource() == sessionLogSequenceLogDirectoryBrowseButton )
        {
            browseSessionLogSequenceLogDirectory();
        }
        else if ( e.getSource() == sessionLogDefaultButton )
        {
            setDefaultSessionLogValues();
        }
        else if ( e.getSource() == infoLogPathAndFileNameBrowseButton )
        {
            browseInfoLogPathAndFileName();
        }
        else if ( e.getSource() == infoLogDefaultButton )
        {
            setDefaultInfoLogValues();
        }
        else if ( e.getSource() == traceLogPathAndFileNameBrowseButton )
        {
            browseTraceLogPathAndFileName();
        }
        else if ( e.getSource() == traceLogConfigPathAndFileNameBrowseButton )
        {
            browseTraceLogConfigPathAndFileNameBrowseButton();
        }
        else if ( e.getSource() == traceLogDefaultButton )
        {
            setDefaultTraceLogValues();
        }
        else if ( e.getSource() == errorLogPathAndFileNameBrowseButton )
        {
            browseErrorLogPathAndFileName();
        }
        else if ( e.getSource() == errorLogDefaultButton )
        {
            setDefaultErrorLogValues();
        }
    }

    public String autoSelectIPNr()
    {
        String newIPNr = "127.0.0.1";
        try
        {
            // InetAddress.getLocalHost resolves the machine's own host name; any failure, such as
            // a name that does not resolve, falls back to the loopback value.
            newIPNr = InetAddress.getLocalHost().getHostAddress();
        }
        catch ( Exception ex )
        {
            newIPNr = "127.0.0.1";
        }
        return( newIPNr );
    }

    public String autoSelectPort()
    {
        int portNr = 8079;
        boolean portOk = false;
        // The counter is raised before each test, so ports 8080 to 9000 are tried in order. If
        // none binds, the loop ends with portNr at 9000 and that number is returned.
        while ( !portOk && portNr < 9000 )
        {
            portNr++;
            // The IP field is read afresh each round, so once the local host address has been
            // written into it, later rounds probe only that address.
            portOk = testServerSocket( connectionIPAddressTextField.getText(),  portNr );
            // Check localhost
            if ( !portOk )
            {
                // Each port is tried a second time on the local host address. Each probe closes
                // and recreates the connection listener, so a full scan of 921 ports can restart
                // it up to 1842 times.
                portOk = testServerSocket( autoSelectIPNr(),  portNr );
                if ( portOk )
                {
                    // On a local host hit the IP field is switched to that address, so the
                    // returned port and the shown address are the pair that was bound.
                    connectionIPAddressTextField.setText( autoSelectIPNr() );
                }
            }
        }

        return( "" + portNr );
    }

    public void connectionTest()
    {        
        boolean connectionOk = false;
        try
        {
            // portFormat parses locale-dependently and integer-only, so in an English locale
            // "8,080" reads as 8080. Text that does not begin with a number throws, is printed,
            // and leaves connectionOk false, which shows the error dialog just as a failed bind
            // does.
            connectionOk = testServerSocket( connectionIPAddressTextField.getText(),  portFormat.parse( connectionPortTextField.getText() ).intValue() );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        if ( !connectionOk )
        {
            JOptionPane.showMessageDialog( this,
                                           "Unable to Create connection Listner.\nChange IP address and/or port number.",
                                           "Test Connection Listner Configuration",
                                           JOptionPane.ERROR_MESSAGE );
        }
        else
        {
            JOptionPane.showMessageDialog( this,
                                           "Connection listner configuration is working!",
                                           "Test Connection Listner Configuration",
                                           JOptionPane.INFORMATION_MESSAGE );
        }
    }

    /**
     * Binds a ServerSocket with a backlog of 100 on the given address and port and closes it
     * again; true means the pair could be bound at that moment. The connection listener is closed
     * first, so the port it was holding counts as free.
     */
    private boolean testServerSocket( String ipAddressSt, int port )
    {
        // Stop the running listener so the port can be probed, restart it afterwards
        connectionListner.close();
        
        boolean ok = true;
        ServerSocket serverSocket = null;
        int queueSize = 100;
        try
        {
            // Create InetAddress
            if (ipAddressSt.length() == 0)
            {
                // An empty address fixes the result as false. The lookup and bind below still run,
                // since getByName treats an empty name as loopback, but they cannot set ok back to
                // true.
                ok = false;
            }
            // A host name that cannot be resolved throws UnknownHostException, caught at the end
            // with ok set to false.
            InetAddress inetAdress = InetAddress.getByName(ipAddressSt);
            try
            {
                serverSocket =
                    new ServerSocket( port,
                                      queueSize,
                                      inetAdress );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                ok = false;
            }
            catch( SecurityException e )
            {
                e.printStackTrace();
                ok = false;
            }
            catch( IllegalArgumentException e )
            {
                e.printStackTrace();
                ok = false;
            }
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
            ok = false;
        }
        
        try
        {
            // When no socket was bound, serverSocket is still null here; the resulting exception
            // goes to the catch below, which only prints it.
            serverSocket.close();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        // The listener is recreated whatever the probe result; the null arguments are passed on to
        // ConnectionListner unchanged.
        connectionListner.createConectionListner( null, null );

        return( ok );
    }

    public void setDefaultHttpServerValues()
    {
        Document document = null;
        try
        {
            // A new, empty document stands in for a file. Every XPath lookup on it yields an empty
            // string, so this clears all five HTTP server text fields and leaves the type combo as
            // it was.
            DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            document = parser.newDocument();

            copyValuesFromElementHttpServerToForm( document );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public void setDefaultLanguageValues()
    {
    }

    public void setDefaultUIValues()
    {
    }

    public void setDefaultSessionLogValues()
    {
    }

    public void setDefaultInfoLogValues()
    {
    }

    public void setDefaultTraceLogValues()
    {
    }

    public void setDefaultErrorLogValues()
    {
    }

    public void browseHttpServerDocRoot()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        // JFileChooser starts in the parent when given a path that is not a directory, so a field
        // holding a file path opens the chooser in that file's folder.
        fc.setCurrentDirectory( new File( httpServerDocRootTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        // Directory mode: only folders can be picked, and cancelling leaves the field unchanged.
        fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            httpServerDocRootTextField.setText( file.getPath() );
        }
    }

    public void browseHttpServerApacheStartPathAndFile()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( httpServerApacheStartPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        // File mode, unlike the document root chooser; the chosen file's full path replaces the
        // field text on approval.
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            httpServerApacheStartPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseLanguageConfigPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( languageConfigPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        // Same file-mode pattern; the field is the chooser's starting point and receives the
        // chosen path only on approval.
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            languageConfigPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseUIConfigPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( uiConfigPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            uiConfigPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseColorConfigPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( colorConfigPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            colorConfigPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseSessionLogSessionLogDirectory()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( sessionLogSessionLogDirectoryTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        // Directory mode like the document root chooser; the selected folder's path replaces the
        // field on approval.
        fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            sessionLogSessionLogDirectoryTextField.setText( file.getPath() );
        }
    }

    public void browseSessionLogSequenceLogDirectory()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( sessionLogSequenceLogDirectoryTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        // Directory mode, with the same starting-point and approval rules as the session log
        // directory chooser.
        fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            sessionLogSequenceLogDirectoryTextField.setText( file.getPath() );
        }
    }

    public void browseInfoLogPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( infoLogPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            infoLogPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseTraceLogPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( traceLogPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            traceLogPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseTraceLogConfigPathAndFileNameBrowseButton()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( traceLogConfigPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            traceLogConfigPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    public void browseErrorLogPathAndFileName()
    {
        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory( new File( errorLogPathAndFileNameTextField.getText() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, "Select" );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            errorLogPathAndFileNameTextField.setText( file.getPath() );
        }
    }

    // Load new file
    public void loadNewFileButtonPressed()
    {
        String filePathAndName = "";

        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        // The chooser starts from the folder of the file named by env's config path; cancelling
        // loads nothing.
        fc.setCurrentDirectory( new File( env.getConfigFilePathAndName() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigFileInfoPanel", "LoadDialogButton" ) );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            filePathAndName = file.getPath();
            // load only refills the form. configXMLDoc stays the document that a later save-as
            // writes into, so the result is the form's values laid over the original document.
            load( filePathAndName );
        }
    }


    // Save file as
    public void saveAsFileButtonPressed()
    {
        String filePathAndName = "";

        // Create a file chooser
        JFileChooser fc = new JFileChooser();
        // As in loadNewFileButtonPressed, the chooser starts from the current config file's
        // folder.
        fc.setCurrentDirectory( new File( env.getConfigFilePathAndName() ) );
        fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        int returnVal = fc.showDialog( this, uiEnv.parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigFileInfoPanel", "SaveDialogButton" ) );

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            File file = fc.getSelectedFile();
            // The chosen path goes through fileTool.fixFileSuffix with "xml", and its result is
            // the file written.
            filePathAndName = fileTool.fixFileSuffix( file.getPath(), "xml" );

            // Writes into configXMLDoc, not into the document last loaded, so save-as changes the
            // held document in memory as well as producing the file.
            save( filePathAndName, configXMLDoc );
        }
    }

    // Load file
    public void load( String filePathAndName )
    {
        Document document = null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities from the loaded file
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            DocumentBuilder parser = factory.newDocumentBuilder();
            // A parse failure stops here and is only printed: no dialog appears and the form keeps
            // its previous values.
            document = parser.parse( new File( filePathAndName ) );
            // The document returned by env.validateConfigXMLDoc replaces the parsed one; only that
            // returned document feeds the form, and it is not kept afterwards.
            document = env.validateConfigXMLDoc( document );

            copyValuesFromDocToForm( document );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    // Save file
    public void save( String filePathAndName, Document document )
    {
        // The form is copied into the given document first, so that document is changed even if
        // the file write fails. The transformer indents the output, and fixXMLString then puts
        // each listed attribute on its own line. A failure of any step writes no file and is
        // shown in an error dialog.
        try
        {
            // Copy form values into the document
            copyValuesFromFormToDoc( document );

            // Create document string
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            // The document is serialised into a string first so fixXMLString can rewrite it before
            // anything reaches the disk.
            StreamResult result = new StreamResult( new StringWriter() );
            DOMSource source = new DOMSource( document );
            transformer.transform( source, result );
            String xmlString = fixXMLString( result.getWriter().toString() );
            //   save file
            fileTool.saveTextFile( xmlString, filePathAndName, null );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog( this,
                                           "Unable to save config file:\n" + filePathAndName,
                                           "Save Config File",
                                           JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Each listed name, leading space included, is used as a regular expression and replaced
     * everywhere, even inside attribute values or text. For example, <InfoLog Active="True"
     * Level="All"/> becomes <InfoLog, then a newline, a carriage return and three spaces before
     * Active="True", with the same break before Level. Entries run in list order, and the inserted
     * text creates no new matches.
     */
    public String fixXMLString( String xmlSt )
    {
        for ( int i = 0; i < xmlAttributes.length; i++ )
        {
            xmlSt = xmlSt.replaceAll( xmlAttributes[i], "\n\r  " + xmlAttributes[i] );
        }
        return( xmlSt );
    }

    public void focusGained( FocusEvent e )
    {
    }

    public void focusLost( FocusEvent e )
    {
    }

    // Port limits and defaults
    private static int PORT_DEFAULT_CONNECTION = 8080;
    /**
     * Fallback when the HTTP server port text cannot be parsed; the connection port falls back to
     * the value declared just above.
     */
    private static int PORT_DEFAULT_HTTP = 80;
    /**
     * Inclusive bounds for both port fields; when the verifier rewrites a field, out-of-range
     * values are moved to the nearer bound.
     */
    private static int PORT_MIN = 1;
    private static int PORT_MAX = 65535;

    // Formats
    private NumberFormat portFormat;
    private NumberFormat percentFormat;
    private DecimalFormat decimalFormat;
    private DecimalFormat paymentFormat;
    private ValueVerifier valueVerifier = null;

    private void setUpFormats()
    {
        // Integer-only parsing stops at the decimal separator, so in an English locale "80.5"
        // reads as 80. The fraction digit limit affects only formatting, not what parse returns.
        portFormat = NumberFormat.getNumberInstance();
        portFormat.setParseIntegerOnly( true );
        portFormat.setMaximumFractionDigits( 4 );

        percentFormat = NumberFormat.getNumberInstance();
        // Formats with at least three decimals, so 0.5 appears as "0.500" in an English locale.
        percentFormat.setMinimumFractionDigits( 3 );

        decimalFormat = ( DecimalFormat )NumberFormat.getNumberInstance();
        decimalFormat.setParseIntegerOnly( true );

        paymentFormat = ( DecimalFormat )NumberFormat.getNumberInstance();
        paymentFormat.setMaximumFractionDigits( 2 );
        // Negative numbers are shown in parentheses instead of with a minus sign, so -12.5 formats
        // as "(12.5)".
        paymentFormat.setNegativePrefix( "(" );
        paymentFormat.setNegativeSuffix( ")" );
    }

    /**
     * Swing consults this verifier when a text field that has it would lose focus. Only the
     * connection and HTTP server port fields are really checked; every other field passes.
     */
    class ValueVerifier extends InputVerifier
                        implements ActionListener
    {
        /**
         * Checks first, then always rewrites the field, even when it is valid. An invalid entry
         * such as "0" becomes "1" with a beep and focus stays; the next attempt passes because the
         * rewritten text is valid. Valid text is normalised, so "08080" leaves as "8080".
         */
        public boolean shouldYieldFocus( JComponent input )
        {
            boolean inputOK = verify( input );
            makeItPretty( input );

            if ( inputOK )
            {
                return true;
            }
            else
            {
                //  invalid user input
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
        }

        public boolean verify( JComponent input )
        {
            // Reports only; with change false the field text is not touched.
            return ( checkField( input, false ) );
        }

        protected void makeItPretty( JComponent input )
        {
            checkField( input, true );
        }

        protected boolean checkField( JComponent input, boolean change )
        {
            // Fields are told apart by reference; any component not listed here passes
            // unconditionally.
            if ( input == connectionPortTextField )
            {
                return( checkConnectionPortField( change ) );
            }
            else if ( input == httpServerPortTextField )
            {
                return( checkHttpServerPortField( change ) );
            }
            return true;
        }

        /**
         * Accepts ports from 1 to 65535. Parsing reads a leading number and ignores what follows,
         * e.g. "80x" gives 80. Text that does not start with a number, including an empty field,
         * keeps the default 8080 and counts as invalid. With change set, out-of-range values are
         * clamped: 0 becomes 1 and 123456 becomes 65535.
         */
        protected boolean checkConnectionPortField( boolean change )
        {
            // Worked case: "70000" parses without error, fails the range test and, with change
            // set, is written back as "65535".
            boolean wasValid = true; //assume innocent until proven

            int port = PORT_DEFAULT_CONNECTION;
            try
            {
                port = portFormat.parse( connectionPortTextField.getText() ).intValue();
            }
            catch ( ParseException pe )
            {
                pe.printStackTrace();
                wasValid = false;
            }

            if ( port < PORT_MIN || port > PORT_MAX )
            {
                wasValid = false;
                if ( change )
                {
                    if ( port < PORT_MIN )
                    {
                        port = PORT_MIN;
                    }
                    else
                    {
                        port = PORT_MAX;
                    }
                }
            }

            // The text is rewritten whenever change is set, valid or not, so in an English locale
            // "8,080" is normalised to "8080".
            if ( change )
            {
                connectionPortTextField.setText( "" + port );
                connectionPortTextField.selectAll();
            }

            return wasValid;
        }
        
        /**
         * Same rules as the connection port check, but text that cannot be parsed falls back to
         * 80. With change set, an empty field becomes "80" and "-5" becomes "1".
         */
        protected boolean checkHttpServerPortField( boolean change )
        {
            boolean wasValid = true; //assume innocent until proven

            int port = PORT_DEFAULT_HTTP;
            try
            {
                port = portFormat.parse( httpServerPortTextField.getText() ).intValue();
            }
            catch ( ParseException pe )
            {
                pe.printStackTrace();
                wasValid = false;
            }

            if ( port < PORT_MIN || port > PORT_MAX )
            {
                wasValid = false;
                if ( change )
                {
                    if ( port < PORT_MIN )
                    {
                        port = PORT_MIN;
                    }
                    else
                    {
                        port = PORT_MAX;
                    }
                }
            }

            if ( change )
            {
                httpServerPortTextField.setText( "" + port );
                httpServerPortTextField.selectAll();
            }

            return wasValid;
        }

        public void actionPerformed( ActionEvent e )
        {
            // The event source must be a JTextField, or the cast throws. The focus decision is
            // ignored here; the field is checked, rewritten and fully selected so the next typing
            // replaces it.
            JTextField source = ( JTextField )e.getSource();
            shouldYieldFocus( source );
            source.selectAll();
        }
    }
}
