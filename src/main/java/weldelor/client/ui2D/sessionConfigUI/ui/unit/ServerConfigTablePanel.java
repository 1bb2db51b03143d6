/*
 * Shows a scrollable Swing form for a server configuration XML document whose root element is
 * C3AnalyserServerConfig, with sections for the connection listener, the HTTP server, language,
 * UI, session logs and the info, trace and error logs. Before doInit the caller sets uiEnv,
 * configXMLDoc, env and connectionListner through the setters. doInit then builds the number
 * formats, the input verifier and the FormLayout grid, and fills every field by XPath from
 * configXMLDoc. Button clicks arrive at actionPerformed and are dispatched by event source to
 * browse dialogs, auto-select helpers or a connection test. load fills the form from a chosen
 * file, save writes the form back into a DOM and out as indented text, and every port probe closes
 * the shared connection listener, binds a test ServerSocket and restarts the listener.
 */
package weldelor.client.ui2D.sessionConfigUI.ui.unit;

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
 * Implements ActionListener so that each button and combo box built in initComponents reports to
 * actionPerformed in this class; the FocusListener methods have empty bodies.
 */
public class ServerConfigTablePanel extends JPanel implements ImageObserver, ActionListener, FocusListener {
	/**
	 * Each entry carries a leading space, so fixXMLString matches a name only where it follows
	 * whitespace, as attribute names do inside a start tag; replacements are applied in the order
	 * of this array.
	 */
	private String[]xmlAttributes = {" Active", " ApacheStartPathAndFileName", " ColorConfigPathAndFileName", " ConfigPathAndFileName",
									" DocRoot", " IPNr", " Level", " Path", " Port", " SequenceLogDirectory", " SessionLogDirectory",
									" SystemOut", " Type", " UIConfigPathAndFileName", " WriteLoadInfo"};
	
	/**
	 * Created in doInit, not in the constructor; saveAsFileButtonPressed and save call it, so both
	 * need doInit to have run.
	 */
	private FileTools fileTool;
	/**
	 * Also created in doInit; every copyValuesFromElement method evaluates its paths with it, so
	 * reading a document before doInit ends in a caught exception and one severe log entry per
	 * section.
	 */
	private XPath xpath;
	/**
	 * Looked up by name in the constructor and again in initLoggers; disposeObject sets both
	 * fields to null.
	 */
	protected transient Logger	errorLog;
	protected transient Logger	infoLog;
	
	
	/**
	 * Gives the start directory for the load and save dialogs and validates each loaded document,
	 * so it must be set before either dialog is used.
	 */
	private Environment env;
	
	/**
	 *  Session Config UI
	 */
	protected Hashtable configUIHT;

	/**
	 *  Connection Listner
	 */
	protected ConnectionListner connectionListner;

	/**
	 *  XML Document
	 */
	private Document configXMLDoc;
	
	/**
	 *  UI Environment, Language, Color,  etc.
	 */
	private UIEnv uiEnv;

	/**
	 *  ListSelectionListener
	 */
	private ListSelectionListener listSelectionListener;

	/**
	 *  scrollpane
	 */
	public JScrollPane listScrollPanel;

	/**
	 *  Main viewport for the scroll pane.
	 */
	public JPanel listScrollPanelViewPort;
	
	
	/**
	 *  Sets up the loggers of the ServerConfigTablePanel object
	 */
	public void initLoggers()
	{

		// Logger.getLogger returns the same named logger on repeated calls, so calling this after
		// the constructor yields the same two objects again.
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");

	}

	 /**
	 *  Sets the env attribute of the ServerConfigTablePanel object
	 *
	 *@param  _env  The env to set.
	 */
	public void setEnv (Environment _env)
	{
		env = _env;

	}
	
	/**
	 *  Sets the configUIHT attribute of the ServerConfigTablePanel object
	 *
	 *@param  _configUIHT  The configUIHT to set.
	 */
	public void setConfigUIHT (Hashtable _configUIHT)
	{
		// Stored only; disposeObject clears it.
		configUIHT = _configUIHT;

	}


	/**
	 *  Sets the connectionListner attribute of the ServerConfigTablePanel object
	 *
	 *@param  _connectionListner  The connectionListner to set.
	 */
	public void setConnectionListner (ConnectionListner _connectionListner)
	{
		// Must be set before any port probe, because testServerSocket closes this listener and
		// then restarts it.
		connectionListner = _connectionListner;

	}


	/**
	 *  Sets the configXMLDoc attribute of the ServerConfigTablePanel object
	 *
	 *@param  _configXMLDoc  The configXMLDoc to set.
	 */
	public void setConfigXMLDoc (Document _configXMLDoc)
	{
		// Must be set before doInit, because layoutMake copies this document into the fields once;
		// setting another document later does not refresh the form. It is also the document that
		// saveAsFileButtonPressed writes into.
		configXMLDoc = _configXMLDoc;

	}
	

	/**
	 *  Sets the uiEnv attribute of the ServerConfigTablePanel object
	 *
	 *@param  _uiEnv  The uiEnv to set.
	 */
	public void setUIEnv (UIEnv _uiEnv)
	{
		// Needed before doInit: the border title, every label and button text and the width of the
		// field column are read from it.
		uiEnv = _uiEnv;
	}

	/**
	 *  get uiEnv
	 *
	 *@return    returns the UI environment.
	 */
	public UIEnv getUIEnv()
	{
		return uiEnv;
	}

	/**
	 *  Sets the ListSelectionListener attribute of the ServerConfigTablePanel
	 *
	 */
	public void setListSelectionListener(ListSelectionListener _listSelectionListener)
	{
		// The listener is kept in the field even when infoTable is null; it is added to the
		// table's selection model only if the table exists at the time of this call.
		listSelectionListener = _listSelectionListener;
		if (infoTable != null) {
			ListSelectionModel rowSM = infoTable.getSelectionModel();			
			rowSM.addListSelectionListener(listSelectionListener);
		}
	}
	
	/**
	 *  Gets the ListSelectionListener attribute of the ServerConfigTablePanel
	 *
	 */
	private ListSelectionListener getListSelectionListener()
	{
		return listSelectionListener;
	}
	
  
  /**
   *  Constructor for the ServerConfigTablePanel object
   */
  public ServerConfigTablePanel (){ 

		//Setup the loggers
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");

  }


  /**
   *  create ServerConfigTablePanel
   */
  public void doInit()
  {

	//Setup the loggers
	initLoggers();
	
	fileTool = new FileTools();
	// One XPath instance from the platform default factory is reused for all reads.
	xpath = XPathFactory.newInstance().newXPath();
	
    // setUpFormats and the verifier must exist before layoutMake, since initComponents attaches
    // valueVerifier to the text fields and the verifier parses ports with portFormat.
    try
    {

	  //set up the number formats and the input verifier for the text fields
      setUpFormats();
      valueVerifier = new ValueVerifier();

      layoutMake();

    }
    catch (Exception e)
    {
		// A failure is printed and logged as a warning, and doInit still returns normally, so the
		// caller gets no exception.
		e.printStackTrace();
		errorLog.warning("Error: " + e.toString());
    }

  }

  private void  layoutMake()
  {
    // Any exception while building, for example from a null uiEnv, is printed and logged as
    // severe; components added before the failure stay in the panel.
    try
    {

      //Create a scroll pane and add the scrollListPanel.
      setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(5, 2, 2, 2),
                    BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(null, " "+uiEnv.parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.unit.ServerConfigTablePanel", "PanelLabel")+" ",
                                                    TitledBorder.LEFT, TitledBorder.TOP,
                                                    new Font(getFont().getFontName(),Font.PLAIN,getFont().getSize())),
                    BorderFactory.createEmptyBorder(2,2,2,2))));

      //This is the main viewport for the scrollPane.
      listScrollPanelViewPort = new JPanel();
      // Five pixel margin inside the scrolled area.
      listScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      // Stacks the spacers and the form from top to bottom.
      listScrollPanelViewPort.setLayout(new BoxLayout(listScrollPanelViewPort, BoxLayout.Y_AXIS));
      listScrollPanelViewPort.setAlignmentX(Component.LEFT_ALIGNMENT);

      // Ten pixels of fixed space above the form, matched by another spacer below it.
      listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0,10)));
	  // buildPanel must run before the copy below: it calls initComponents, which creates the
	  // fields the copy writes into; in the other order every section copy would fail on a null
	  // field and only log it.
	  JComponent panel = buildPanel();                        
	  copyValuesFromDocToForm(configXMLDoc);
      listScrollPanelViewPort.add(panel);
      listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0,10)));
      // The glue takes any extra height, so the form stays at the top when the viewport is taller
      // than the form.
      listScrollPanelViewPort.add(Box.createVerticalGlue());

      // The whole viewport scrolls, so a window shorter than the many form rows can still reach
      // the ErrorLog section.
      listScrollPanel = new JScrollPane(listScrollPanelViewPort);
      listScrollPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      // The scroll pane in CENTER fills the whole panel inside the titled border.
      setLayout(new BorderLayout());
      add(listScrollPanel, BorderLayout.CENTER);               

    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.severe("Error : " + e.toString());
    }
  }

  
  /**
   * Combo entry i is array entry i: the copy methods select the entry that matches the XML value
   * ignoring case, and copyValuesFromFormToDoc writes back the entry at the selected index, so the
   * order of this array decides what is saved.
   */
  public static String[]connectionTypeValues = {"Socket"};
  private JComboBox connectionTypeComboBox;
  private JTextField connectionIPAddressTextField;
  private JButton connectionIPAddressAutoSelectButton;
  private JTextField connectionPortTextField;
  private JButton connectionPortAutoSelectButton;
  /**
   * Triggers a real bind attempt through connectionTest, which briefly stops the connection
   * listener.
   */
  private JButton connectionTestButton;

  private JComboBox httpServerTypeComboBox;
  /**
   * Runs setDefaultHttpServerValues, which reads the HttpServer attributes from an empty document.
   */
  private JButton httpServerApacheDefaultButton;
  private JTextField httpServerIPAddressTextField;
  private JTextField httpServerPortTextField;
  private JTextField httpServerPathTextField;
  private JTextField httpServerDocRootTextField;
  private JButton httpServerDocRootBrowseButton;
  private JTextField httpServerApacheStartPathAndFileNameTextField;
  private JButton httpServerApacheStartPathAndFileNameBrowseButton;
  /**
   * Same index mapping as connectionTypeValues; "apache" in the XML selects index 0 and is saved
   * back as "Apache".
   */
  public static String[]httpServerTypeValues = {"Apache", "External"};

  private JTextField languageConfigPathAndFileNameTextField;
  private JButton languageConfigPathAndFileNameBrowseButton;
  private JButton languageConfigDefaultButton;
  
  private JTextField uiConfigPathAndFileNameTextField;
  private JButton uiConfigPathAndFileNameBrowseButton;
  private JButton uiConfigDefaultButton;
  
  private JTextField colorConfigPathAndFileNameTextField;
  private JButton colorConfigPathAndFileNameBrowseButton;

  private JTextField sessionLogSessionLogDirectoryTextField;
  private JButton sessionLogSessionLogDirectoryBrowseButton;
  private JButton sessionLogDefaultButton;
  private JTextField sessionLogSequenceLogDirectoryTextField;
  private JButton sessionLogSequenceLogDirectoryBrowseButton;
	
  private JComboBox infoLogActiveComboBox;
  private JButton infoLogDefaultButton;
  private JComboBox infoLogLevelComboBox;
  private JTextField infoLogPathAndFileNameTextField;
  private JButton infoLogPathAndFileNameBrowseButton;
  private JComboBox infoLogWriteLoadInfoComboBox;
  /**
   * Shared by the Active, WriteLoadInfo and SystemOut combos; index 0 is "True", which is why the
   * Active combos start at 0 and WriteLoadInfo starts at 1.
   */
  public static String[]booleanValues = {"True", "False"};
  /**
   * Shared by the three Level combos; a Level value outside this list, such as "Info", leaves the
   * combo at its current index, and save then writes that index's entry.
   */
  public static String[]logLevelValues = {"All", "Fine", "Finer", "Finest", "Off" } ;
  
  private JComboBox traceLogActiveComboBox;
  private JButton traceLogDefaultButton;
  private JComboBox traceLogLevelComboBox;
  private JTextField traceLogPathAndFileNameTextField;
  private JButton traceLogPathAndFileNameBrowseButton;
  private JComboBox traceLogSystemOutComboBox;
  private JTextField traceLogConfigPathAndFileNameTextField;  
  private JButton traceLogConfigPathAndFileNameBrowseButton;	

  private JComboBox errorLogActiveComboBox;
  private JButton errorLogDefaultButton;
  private JComboBox errorLogLevelComboBox;
  private JTextField errorLogPathAndFileNameTextField;  
  private JButton errorLogPathAndFileNameBrowseButton;
  
  
  /**
   *  UI component objects.
   */
  private   JTable infoTable;
  private   TableModel infoTableModel;
  
  /**
   *  Called in buildPanel to create the components.
   *
   */
  private void initComponents()
  {

	// Button texts are looked up in uiEnv by a class key and a button key, and each control gets
	// this panel as its action listener; the order of construction here does not affect the
	// layout, which buildPanel sets by grid cell.
	connectionIPAddressTextField = new JTextField(20);
	connectionIPAddressAutoSelectButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionIPAddressAutoSelectButton"));
	connectionIPAddressAutoSelectButton.addActionListener(this);

	connectionPortTextField = new JTextField(6); 
	// The verifier runs when this field is about to lose focus; for the two port fields it can
	// rewrite the text, and for all other fields it accepts anything.
	connectionPortTextField.setInputVerifier(valueVerifier);
	connectionPortAutoSelectButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanell", "ConnectionPortAutoSelectButton"));
	connectionPortAutoSelectButton.addActionListener(this);

	connectionTypeComboBox = new JComboBox (connectionTypeValues);
	// Starting selections only; the copy from the document runs after this and overrides any combo
	// whose XML value matches an entry.
	connectionTypeComboBox.setSelectedIndex(0);
	connectionTypeComboBox.addActionListener(this);
	
	// The test shows a dialog with the result of binding a socket on the entered address and port.
	connectionTestButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionTestButton"));
	connectionTestButton.addActionListener(this);

	httpServerTypeComboBox = new JComboBox (httpServerTypeValues);
	httpServerTypeComboBox.setSelectedIndex(0);
	httpServerTypeComboBox.addActionListener(this);

	httpServerApacheDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanell", "HttpServerApacheDefaultButton"));
	httpServerApacheDefaultButton.addActionListener(this);
	
	httpServerIPAddressTextField = new JTextField();
	// This field has the shared verifier, but checkField accepts any text for it; only the two
	// port fields are range checked.
	httpServerIPAddressTextField.setInputVerifier(valueVerifier);
	
	httpServerPortTextField = new JTextField();
	httpServerPortTextField.setInputVerifier(valueVerifier);

	httpServerPathTextField = new JTextField();
	httpServerPathTextField.setInputVerifier(valueVerifier);

	httpServerDocRootTextField = new JTextField();
	httpServerDocRootTextField.setInputVerifier(valueVerifier);

	httpServerDocRootBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerDocRootBrowseButton"));
	httpServerDocRootBrowseButton.addActionListener(this);

	// The column count sets the field's preferred width, but the grid column it sits in has a
	// fixed dlu width taken from uiEnv.
	httpServerApacheStartPathAndFileNameTextField = new JTextField(100);
	httpServerApacheStartPathAndFileNameTextField.setInputVerifier(valueVerifier);

  	httpServerApacheStartPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerApacheStartPathAndFileNameBrowseButton"));
	httpServerApacheStartPathAndFileNameBrowseButton.addActionListener(this);

	languageConfigPathAndFileNameTextField = new JTextField(); 
	languageConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

	languageConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabelBrowseButton"));
	languageConfigPathAndFileNameBrowseButton.addActionListener(this);

  	languageConfigDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabelDefaultButton"));
  	languageConfigDefaultButton.addActionListener(this);
	  
	uiConfigPathAndFileNameTextField = new JTextField();  
	uiConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

	uiConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIUIConfigPathAndFileNameLabelBrowseButton"));
	uiConfigPathAndFileNameBrowseButton.addActionListener(this);

  	uiConfigDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIDefaultButton"));
  	uiConfigDefaultButton.addActionListener(this);

  	colorConfigPathAndFileNameTextField = new JTextField();
  	colorConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

	colorConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIColorConfigPathAndFileNameLabelBrowseButton"));
	colorConfigPathAndFileNameBrowseButton.addActionListener(this);

	sessionLogSessionLogDirectoryTextField = new JTextField();  
	sessionLogSessionLogDirectoryTextField.setInputVerifier(valueVerifier);

	sessionLogSessionLogDirectoryBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSessionLogDirectoryBrowseButton"));
	sessionLogSessionLogDirectoryBrowseButton.addActionListener(this);

  	sessionLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogDefaultButton"));
  	sessionLogDefaultButton.addActionListener(this);
  	
	sessionLogSequenceLogDirectoryTextField = new JTextField();
	sessionLogSequenceLogDirectoryTextField.setInputVerifier(valueVerifier);

	sessionLogSequenceLogDirectoryBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSequenceLogDirectoryBrowseButton"));
	sessionLogSequenceLogDirectoryBrowseButton.addActionListener(this);

	// The Active combos start at "True"; copyValuesFromElementInfoLogToForm and the other log
	// copies then select the XML value if it matches.
	infoLogActiveComboBox = new JComboBox (booleanValues);
	infoLogActiveComboBox.setSelectedIndex(0);
	infoLogActiveComboBox.addActionListener(this);
	
  	infoLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogDefaultButton"));
  	infoLogDefaultButton.addActionListener(this);

	infoLogLevelComboBox = new JComboBox (logLevelValues);
	infoLogLevelComboBox.setSelectedIndex(0);
	infoLogLevelComboBox.addActionListener(this);

	infoLogPathAndFileNameTextField = new JTextField();  
	infoLogPathAndFileNameTextField.setInputVerifier(valueVerifier);

	infoLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogPathAndFileNameBrowseButton"));
	infoLogPathAndFileNameBrowseButton.addActionListener(this);

	infoLogWriteLoadInfoComboBox = new JComboBox (booleanValues);
	// Index 1 is "False", so WriteLoadInfo starts off while the other boolean combos start at
	// "True".
	infoLogWriteLoadInfoComboBox.setSelectedIndex(1);
	infoLogWriteLoadInfoComboBox.addActionListener(this);
	
	traceLogActiveComboBox = new JComboBox (booleanValues);
	traceLogActiveComboBox.setSelectedIndex(0);
	traceLogActiveComboBox.addActionListener(this);
	
  	traceLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogDefaultButton"));
  	traceLogDefaultButton.addActionListener(this);

	traceLogLevelComboBox = new JComboBox (logLevelValues);
	traceLogLevelComboBox.setSelectedIndex(0);
	traceLogLevelComboBox.addActionListener(this);

	traceLogPathAndFileNameTextField = new JTextField();  
	traceLogPathAndFileNameTextField.setInputVerifier(valueVerifier);
	
	traceLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogPathAndFileNameBrowseButton"));
	traceLogPathAndFileNameBrowseButton.addActionListener(this);

	traceLogSystemOutComboBox = new JComboBox (booleanValues);
	traceLogSystemOutComboBox.setSelectedIndex(0);
	traceLogSystemOutComboBox.addActionListener(this);
	
	traceLogConfigPathAndFileNameTextField = new JTextField();  
	traceLogConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);
		
	traceLogConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogConfigPathAndFileNameBrowseButton"));
	traceLogConfigPathAndFileNameBrowseButton.addActionListener(this);
	
	errorLogActiveComboBox = new JComboBox (booleanValues);
	errorLogActiveComboBox.setSelectedIndex(0);
	errorLogActiveComboBox.addActionListener(this);

  	errorLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogDefaultButton"));
  	errorLogDefaultButton.addActionListener(this);

	errorLogLevelComboBox = new JComboBox (logLevelValues);
	errorLogLevelComboBox.setSelectedIndex(0);
	errorLogLevelComboBox.addActionListener(this);

	errorLogPathAndFileNameTextField = new JTextField();  
	errorLogPathAndFileNameTextField.setInputVerifier(valueVerifier);
	
	errorLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogPathAndFileNameBrowseButton"));
	errorLogPathAndFileNameBrowseButton.addActionListener(this);
	
  }

  /**
   * The eight sections are read in form order, each inside its own try block, so a failure in one
   * section is logged and the rest are still filled; the outer catch only sees what escapes them.
   */
  private void copyValuesFromDocToForm(Document xmlDoc) 
  {
	try 
	{
		copyValuesFromElementConnectionToForm(xmlDoc);
		copyValuesFromElementHttpServerToForm(xmlDoc);
		copyValuesFromElementLanguageToForm(xmlDoc);
		copyValuesFromElementUIToForm(xmlDoc);
		copyValuesFromElementSessionLogToForm(xmlDoc);
		copyValuesFromElementInfoLogToForm(xmlDoc);
		copyValuesFromElementTraceLogToForm(xmlDoc);
		copyValuesFromElementErrorLogToForm(xmlDoc);
	} catch(Exception e){
		e.printStackTrace();
	}
  }

  /**
   * The paths are absolute from the root, so a document whose root element has another name
   * matches nothing, and both text fields are cleared.
   */
  private void copyValuesFromElementConnectionToForm(Document xmlDoc) {
	try {  
		// XPath string evaluation returns an empty string when the attribute or element is absent,
		// so a missing IPNr clears the field instead of keeping its old text.
		connectionIPAddressTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/Connection/attribute::IPNr", xmlDoc, XPathConstants.STRING));
		connectionPortTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/Connection/attribute::Port", xmlDoc, XPathConstants.STRING));
		String connectionTypeSt = (String)xpath.evaluate("/C3AnalyserServerConfig/Connection/attribute::Type", xmlDoc, XPathConstants.STRING);
		// equalsIgnoreCase lets "socket" select "Socket"; the entries are distinct, so at most one
		// matches, and with no match the selection stays as it was.
		for (int i=0; i < connectionTypeValues.length; i++) {
			if (connectionTypeSt.equalsIgnoreCase(connectionTypeValues[i])) {
				connectionTypeComboBox.setSelectedIndex(i);
			}
		}
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element Connection To Form.");
	}
  }
  
  private void copyValuesFromElementHttpServerToForm(Document xmlDoc) {
	try {
		// The type is read first, then the five text attributes of the same HttpServer element.
		String httpServerTypeSt = (String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::Type", xmlDoc, XPathConstants.STRING);
		for (int i=0;i < httpServerTypeValues.length; i++) {
			if (httpServerTypeSt.equalsIgnoreCase(httpServerTypeValues[i])) {
				httpServerTypeComboBox.setSelectedIndex(i);
			}
		}

		httpServerIPAddressTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::IPNr", xmlDoc, XPathConstants.STRING));
		httpServerPortTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::Port", xmlDoc, XPathConstants.STRING));
		httpServerPathTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::Path", xmlDoc, XPathConstants.STRING));
		httpServerDocRootTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::DocRoot", xmlDoc, XPathConstants.STRING));
		httpServerApacheStartPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/HttpServer/attribute::ApacheStartPathAndFileName", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element HttpServer To Form.");
	}
  }
  
  private void copyValuesFromElementLanguageToForm(Document xmlDoc) {
	try { 
		languageConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/Language/attribute::ConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element Language To Form.");
	}
  }
  
  /**
   * Fills both UI path fields from attributes of the UI element.
   */
  private void copyValuesFromElementUIToForm(Document xmlDoc) {
	try { 
		uiConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/UI/attribute::UIConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
		colorConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/UI/attribute::ColorConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element UI To Form.");
	}
  }
  
  /**
   * Both directory attributes are shown as stored text; nothing checks that the directories exist.
   */
  private void copyValuesFromElementSessionLogToForm(Document xmlDoc) {
	try { 
		sessionLogSessionLogDirectoryTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/SessionLog/attribute::SessionLogDirectory", xmlDoc, XPathConstants.STRING));
		sessionLogSequenceLogDirectoryTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/SessionLog/attribute::SequenceLogDirectory", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element SessionLog To Form.");
	}
  }
  
  private void copyValuesFromElementInfoLogToForm(Document xmlDoc) {
	try { 
		// Example: Active="false" matches booleanValues[1] and selects index 1, while Active="yes"
		// matches nothing and the combo keeps its index.
		String infoLogActiveSt = (String)xpath.evaluate("/C3AnalyserServerConfig/InfoLog/attribute::Active", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < booleanValues.length; i++) {
			if (infoLogActiveSt.equalsIgnoreCase(booleanValues[i])) {
				infoLogActiveComboBox.setSelectedIndex(i);
			}
		}
		// Level="finer" selects index 2; since the comparison ignores case, the value saved later
		// is spelled "Finer".
		String infoLogLevelSt = (String)xpath.evaluate("/C3AnalyserServerConfig/InfoLog/attribute::Level", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < logLevelValues.length; i++) {
			if (infoLogLevelSt.equalsIgnoreCase(logLevelValues[i])) {
				infoLogLevelComboBox.setSelectedIndex(i);
			}
		}
		infoLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/InfoLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
		String infoLogWriteLoadInfoSt = (String)xpath.evaluate("/C3AnalyserServerConfig/InfoLog/attribute::WriteLoadInfo", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < booleanValues.length; i++) {
			if (infoLogWriteLoadInfoSt.equalsIgnoreCase(booleanValues[i])) {
				infoLogWriteLoadInfoComboBox.setSelectedIndex(i);
			}
		}
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element InfoLog To Form.");
	}
  }
  
  /**
   * Same pattern as the InfoLog copy, with a SystemOut combo in place of WriteLoadInfo and an
   * extra ConfigPathAndFileName field.
   */
  private void copyValuesFromElementTraceLogToForm(Document xmlDoc) {
	try { 
		// Absent attributes give an empty string, which matches no entry, so the combo keeps its
		// starting selection.
		String traceLogActiveSt = (String)xpath.evaluate("/C3AnalyserServerConfig/TraceLog/attribute::Active", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < booleanValues.length; i++) {
			if (traceLogActiveSt.equalsIgnoreCase(booleanValues[i])) {
				traceLogActiveComboBox.setSelectedIndex(i);
			}
		}
		String traceLogLevelSt = (String)xpath.evaluate("/C3AnalyserServerConfig/TraceLog/attribute::Level", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < logLevelValues.length; i++) {
			if (traceLogLevelSt.equalsIgnoreCase(logLevelValues[i])) {
				traceLogLevelComboBox.setSelectedIndex(i);
			}
		}
		traceLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/TraceLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
		String traceLogSystemOutSt = (String)xpath.evaluate("/C3AnalyserServerConfig/TraceLog/attribute::SystemOut", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < booleanValues.length; i++) {
			if (traceLogSystemOutSt.equalsIgnoreCase(booleanValues[i])) {
				traceLogSystemOutComboBox.setSelectedIndex(i);
			}
		}
		traceLogConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/TraceLog/attribute::ConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element TraceLog To Form.");
	}
  }
  
  private void copyValuesFromElementErrorLogToForm(Document xmlDoc) {
	try {
		// ErrorLog has only two combos; Active, Level and PathAndFileName are the three attributes
		// read.
		String errorLogActiveSt = (String)xpath.evaluate("/C3AnalyserServerConfig/ErrorLog/attribute::Active", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < booleanValues.length; i++) {
			if (errorLogActiveSt.equalsIgnoreCase(booleanValues[i])) {
				errorLogActiveComboBox.setSelectedIndex(i);
			}
		}
		String errorLogLevelSt = (String)xpath.evaluate("/C3AnalyserServerConfig/ErrorLog/attribute::Level", xmlDoc, XPathConstants.STRING);
		for (int i=0; i < logLevelValues.length; i++) {
			if (errorLogLevelSt.equalsIgnoreCase(logLevelValues[i])) {
				errorLogLevelComboBox.setSelectedIndex(i);
			}
		}
		errorLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3AnalyserServerConfig/ErrorLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
	} catch(Exception e){
		e.printStackTrace();
		errorLog.severe("Unable to xml Element ErrorLog To Form.");
	}
  }
  
  /**
   * The elements are found with getElementsByTagName anywhere under the root, first match only.
   * Each element and attribute must already exist. The first missing one throws, is logged, and
   * stops the copy, so attributes written before it stay changed in the document. The exception
   * goes on to save, which then writes no file.
   */
  private void copyValuesFromFormToDoc(Document xmlDoc) {
	try {
		// Get Root node
		Element c3FireServerConfigNode = xmlDoc.getDocumentElement();

		// The root comes from the document passed in, so save changes that document in place.
		Element connectionElement = (Element)c3FireServerConfigNode.getElementsByTagName("Connection").item(0);
		connectionElement.getAttributeNode("IPNr").setValue(connectionIPAddressTextField.getText());
		connectionElement.getAttributeNode("Port").setValue(connectionPortTextField.getText());
		// The stored string is the array entry at the combo's index, so the saved value is always
		// spelled as in the array, e.g. "Socket".
		connectionElement.getAttributeNode("Type").setValue(connectionTypeValues[connectionTypeComboBox.getSelectedIndex()]);
						
		Element httpServerElement = (Element)c3FireServerConfigNode.getElementsByTagName("HttpServer").item(0);
		// Index 0 writes "Apache" and index 1 writes "External".
		httpServerElement.getAttributeNode("Type").setValue(httpServerTypeValues[httpServerTypeComboBox.getSelectedIndex()]);
		httpServerElement.getAttributeNode("IPNr").setValue(httpServerIPAddressTextField.getText());
		httpServerElement.getAttributeNode("Port").setValue(httpServerPortTextField.getText());
		httpServerElement.getAttributeNode("Path").setValue(httpServerPathTextField.getText());
		httpServerElement.getAttributeNode("DocRoot").setValue(httpServerDocRootTextField.getText());
		httpServerElement.getAttributeNode("ApacheStartPathAndFileName").setValue(httpServerApacheStartPathAndFileNameTextField.getText());

		Element languageElement = (Element)c3FireServerConfigNode.getElementsByTagName("Language").item(0);
		languageElement.getAttributeNode("ConfigPathAndFileName").setValue(languageConfigPathAndFileNameTextField.getText());
		
		Element uiElement = (Element)c3FireServerConfigNode.getElementsByTagName("UI").item(0);
		uiElement.getAttributeNode("UIConfigPathAndFileName").setValue(uiConfigPathAndFileNameTextField.getText());
		uiElement.getAttributeNode("ColorConfigPathAndFileName").setValue(colorConfigPathAndFileNameTextField.getText());
	
		Element sessionLogElement = (Element)c3FireServerConfigNode.getElementsByTagName("SessionLog").item(0);
		sessionLogElement.getAttributeNode("SessionLogDirectory").setValue(sessionLogSessionLogDirectoryTextField.getText());
		sessionLogElement.getAttributeNode("SequenceLogDirectory").setValue(sessionLogSequenceLogDirectoryTextField.getText());
	
		Element infoLogElement = (Element)c3FireServerConfigNode.getElementsByTagName("InfoLog").item(0);
		// Index 0 writes "True" and index 1 writes "False"; WriteLoadInfo, SystemOut and the other
		// Active attributes use the same array.
		infoLogElement.getAttributeNode("Active").setValue(booleanValues[infoLogActiveComboBox.getSelectedIndex()]);
		infoLogElement.getAttributeNode("Level").setValue(logLevelValues[infoLogLevelComboBox.getSelectedIndex()]);
		infoLogElement.getAttributeNode("PathAndFileName").setValue(infoLogPathAndFileNameTextField.getText());
		infoLogElement.getAttributeNode("WriteLoadInfo").setValue(booleanValues[infoLogWriteLoadInfoComboBox.getSelectedIndex()]);
	
		Element traceLogElement = (Element)c3FireServerConfigNode.getElementsByTagName("TraceLog").item(0);
		traceLogElement.getAttributeNode("Active").setValue(booleanValues[traceLogActiveComboBox.getSelectedIndex()]);
		traceLogElement.getAttributeNode("Level").setValue(logLevelValues[traceLogLevelComboBox.getSelectedIndex()]);
		traceLogElement.getAttributeNode("PathAndFileName").setValue(traceLogPathAndFileNameTextField.getText());
		traceLogElement.getAttributeNode("SystemOut").setValue(booleanValues[traceLogSystemOutComboBox.getSelectedIndex()]);
		traceLogElement.getAttributeNode("ConfigPathAndFileName").setValue(traceLogConfigPathAndFileNameTextField.getText());
		
		Element errorLogElement = (Element)c3FireServerConfigNode.getElementsByTagName("ErrorLog").item(0);
		errorLogElement.getAttributeNode("Active").setValue(booleanValues[errorLogActiveComboBox.getSelectedIndex()]);
		errorLogElement.getAttributeNode("Level").setValue(logLevelValues[errorLogLevelComboBox.getSelectedIndex()]);
		errorLogElement.getAttributeNode("PathAndFileName").setValue(errorLogPathAndFileNameTextField.getText());
	} catch (Exception e) {
		e.printStackTrace();
		errorLog.severe("Unable to update c3fire server config xml object.");
		throw e;
	}
  }
  
  /**
   *  Creates the components and lays them out in a form.
   *
   * @return    Returns setup panel.
   */
  public JComponent buildPanel()
  {
    // Create a builder for the main panel using FormLayout
    initComponents();

    // Eight columns: 1 is a 5dlu indent that only separators span, 2 holds labels, 4 holds the
    // inputs with a dlu width read from the uiEnv key TextFieldWidth, 6 holds browse buttons and 8
    // holds auto-select, test and default buttons, with 3, 5 and 7 as gaps. The row string has a p
    // row for each form line, 3dlu gaps between lines and a 15dlu gap after each section, 68 rows
    // in all.
    FormLayout layout = new FormLayout(
        "5dlu, left:pref, 3dlu, " + uiEnv.parseConfigUIInteger("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TextFieldWidth") + "dlu, 7dlu, pref, 7dlu, pref",
        "p, 3dlu, p, 3dlu, p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 15dlu, " + 
		"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 15dlu, " +
		"p, 3dlu, p, 3dlu, p, 3dlu, p, 15dlu, "
	);
	PanelBuilder builder = new PanelBuilder(layout);
    // Adds the library's standard dialog margin around the grid.
    builder.setDefaultDialogBorder();
	CellConstraints cc = new CellConstraints();
    // row only takes odd values: each step adds 2 and skips the gap row. Example: the connection
    // separator is on row 1 and its three lines on 3, 5 and 7, row 8 is the 15dlu gap, and the
    // HttpServer separator lands on 9. Adding a form line needs both a new "3dlu, p" pair in the
    // row string and one more row+2 step here.
    int row = 1;
    
    // Separators span all eight columns, from the indent to the button column.
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionListnerLabel"), cc.xyw(1,row,8));
    row = row+2;    
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionIPAddressLabel"), cc.xy(2,row));
    // cc.xyw with width 1 is the same single cell as cc.xy.
    builder.add(connectionIPAddressTextField, cc.xyw(4,row,1));
	// Column 8 is kept for the auto-select, test and default buttons, so they line up across
	// sections, while browse buttons go in column 6.
	builder.add(connectionIPAddressAutoSelectButton, cc.xyw(8,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionPortNumberLabel"), cc.xy(2,row));
    builder.add(connectionPortTextField, cc.xyw(4,row,1));
	builder.add(connectionPortAutoSelectButton, cc.xyw(8,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ConnectionTypeLabel"), cc.xy(2,row));
    builder.add(connectionTypeComboBox, cc.xyw(4,row,1));
	builder.add(connectionTestButton, cc.xyw(8,row,1));
    
    // Adding 2 to row 7 steps over the 15dlu gap at row 8.
    row = row+2;    
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerLabel"), cc.xyw(1,row,8));
    row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerTypeLabel"), cc.xy(2,row));
    builder.add(httpServerTypeComboBox, cc.xyw(4,row,1));
	builder.add(httpServerApacheDefaultButton, cc.xyw(8,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerIPAddressLabel"), cc.xy(2,row));
    builder.add(httpServerIPAddressTextField, cc.xyw(4,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerPortLabel"), cc.xy(2,row));
    builder.add(httpServerPortTextField, cc.xyw(4,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerPathLabel"), cc.xy(2,row));
    builder.add(httpServerPathTextField, cc.xyw(4,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerDocRootLabel"), cc.xy(2,row));
    builder.add(httpServerDocRootTextField, cc.xyw(4,row,1));
	builder.add(httpServerDocRootBrowseButton, cc.xyw(6,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "HttpServerApacheStartPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(httpServerApacheStartPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(httpServerApacheStartPathAndFileNameBrowseButton, cc.xyw(6,row,1));

	row = row+2;    
    // Language separator at row 23, with its single line at 25.
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageLabel"), cc.xyw(1,row,8));
    row = row+2;
    builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "LanguageConfigPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(languageConfigPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(languageConfigPathAndFileNameBrowseButton, cc.xyw(6,row,1));
	builder.add(languageConfigDefaultButton, cc.xyw(8,row,1));
		
	row = row+2;    
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UILabel"), cc.xyw(1,row,8));
    row = row+2;
    builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIUIConfigPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(uiConfigPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(uiConfigPathAndFileNameBrowseButton, cc.xyw(6,row,1));
	builder.add(uiConfigDefaultButton, cc.xyw(8,row,1));
    row = row+2;
    builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "UIColorConfigPathAndFileNameLabel"), cc.xy(2,row));
	builder.add(colorConfigPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(colorConfigPathAndFileNameBrowseButton, cc.xyw(6,row,1));	
	 	  
	row = row+2;    
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogLabel"), cc.xyw(1,row,8));
    row = row+2;
    builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSessionLogDirectoryLabel"), cc.xy(2,row));
    builder.add(sessionLogSessionLogDirectoryTextField, cc.xyw(4,row,1));
	builder.add(sessionLogSessionLogDirectoryBrowseButton, cc.xyw(6,row,1));
	builder.add(sessionLogDefaultButton, cc.xyw(8,row,1));
    row = row+2;
    builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "SessionLogSequenceLogDirectoryLabel"), cc.xy(2,row));
	builder.add(sessionLogSequenceLogDirectoryTextField, cc.xyw(4,row,1));
	builder.add(sessionLogSequenceLogDirectoryBrowseButton, cc.xyw(6,row,1));	
	
	row = row+2;    
    // InfoLog starts at row 39 and has four lines, 41 to 47.
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogLabel"), cc.xyw(1,row,8));
    row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogActiveLabel"), cc.xy(2,row));
    builder.add(infoLogActiveComboBox, cc.xyw(4,row,1));
	builder.add(infoLogDefaultButton, cc.xyw(8,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogLevelLabel"), cc.xy(2,row));
    builder.add(infoLogLevelComboBox, cc.xyw(4,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(infoLogPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(infoLogPathAndFileNameBrowseButton, cc.xyw(6,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "InfoLogWriteLoadInfoLabel"), cc.xy(2,row));
    builder.add(infoLogWriteLoadInfoComboBox, cc.xyw(4,row,1));	

	row = row+2;    
    // TraceLog starts at row 49 and has five lines, 51 to 59.
    builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogLabel"), cc.xyw(1,row,8));
    row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogActiveLabel"), cc.xy(2,row));
    builder.add(traceLogActiveComboBox, cc.xyw(4,row,1));
	builder.add(traceLogDefaultButton, cc.xyw(8,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogLevelLabel"), cc.xy(2,row));
    builder.add(traceLogLevelComboBox, cc.xyw(4,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(traceLogPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(traceLogPathAndFileNameBrowseButton, cc.xyw(6,row,1));
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogSystemOutLabel"), cc.xy(2,row));
    builder.add(traceLogSystemOutComboBox, cc.xyw(4,row,1));	
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "TraceLogConfigPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(traceLogConfigPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(traceLogConfigPathAndFileNameBrowseButton, cc.xyw(6,row,1));
	
	row = row+2;
	// ErrorLog starts at row 61; its last line is 67, and row 68 closes the grid with a 15dlu gap.
	builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogLabel"), cc.xyw(1,row,8));
    row = row+2;    
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogActiveLabel"), cc.xy(2,row));
    builder.add(errorLogActiveComboBox, cc.xyw(4,row,1));
	builder.add(errorLogDefaultButton, cc.xyw(8,row,1));
    
	row = row+2;
	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogLevelLabel"), cc.xy(2,row));
    builder.add(errorLogLevelComboBox, cc.xyw(4,row,1));	
	row = row+2;
   	builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel", "ErrorLogPathAndFileNameLabel"), cc.xy(2,row));
    builder.add(errorLogPathAndFileNameTextField, cc.xyw(4,row,1));
	builder.add(errorLogPathAndFileNameBrowseButton, cc.xyw(6,row,1));
    
	// The returned panel holds the field objects themselves, so the fields read and written
	// elsewhere in this class are the ones shown.
	return builder.getPanel();

	
  }
  

  /**
   *   layout delete.
   *
   */
  public void  layoutDelete()
  {
    //setting layout delete.
    this.setVisible(false);

    // Only the table reference is dropped; the form components and the scroll pane stay inside the
    // hidden panel.
    infoTable = null;

  }


  /**
   * Called from paintComponent on every paint: validate lays out pending changes now, and
   * invalidate marks the panel for layout again.
   */
  private void layoutUpdate()
  {

    this.validate();
    this.invalidate();
  }


  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    layoutUpdate();

  }


  /**
   *  Gets the infoTable attribute of the ServerConfigTablePanel object
   *
   * @return    The infoTable value
   */
  public JTable getInfoTable()
  {

    return infoTable;

  }


  /**
   *  Gets the infoTableModel attribute of the ServerConfigTablePanel object
   *
   * @return    The infoTableModel value
   */
  public TableModel getInfoTableModel()
  {

    return infoTableModel;

  }

  /**
   *  Property change handler; does nothing.
   *
   * @param  evt  event
   */
  public void propertyChange(PropertyChangeEvent evt){ 

  }

   /**
   *  finalize.
   */ 
  protected void finalize()
  {

    // Runs the same cleanup as dispose when the object is finalized.
    disposeObject();

  }

  /**
   *   dispose
   */
  public void dispose()
  {

    disposeObject();
  }

   /**
    * Shared by dispose and finalize: hides the panel and drops the table, the shared hashtable and
    * both loggers; env, uiEnv and configXMLDoc stay referenced.
    */
   private void disposeObject()
   {
      layoutDelete();

      configUIHT = null;
    
      errorLog = null;
      infoLog = null;
  
    }

  /**
   *  Action Performed.
   *
      e - ActionEvent               
   */
  public void actionPerformed(ActionEvent e)
  {
	// Dispatch is by identity of the source, and the first match wins; the combo boxes also send
	// events here but match no branch, so a new selection only changes what the next save writes.
	if (e.getSource() == connectionPortTextField) {
		// get port and range etc.
		int newPortNr = 0;
		try {
			newPortNr = new Integer(connectionPortTextField.getText());
		} catch (Exception ex) {
			ex.printStackTrace();
			newPortNr = 0;
		}
	} else if (e.getSource() == connectionIPAddressAutoSelectButton) {
		connectionIPAddressTextField.setText(autoSelectIPNr());
	} else if (e.getSource() == connectionPortAutoSelectButton) {
		// autoSelectPort may also replace the IP field before this sets the port, and it restarts
		// the connection listener once for each probe.
		connectionPortTextField.setText(autoSelectPort());
	} else if (e.getSource() == connectionTestButton) {
		connectionTest();
	} else if (e.getSource() == httpServerDocRootBrowseButton) {
		browseHttpServerDocRoot();
	} else if (e.getSource() == httpServerApacheStartPathAndFileNameBrowseButton) {
		browseHttpServerApacheStartPathAndFile();
	} else if (e.getSource() == httpServerApacheDefaultButton) {
		setDefaultHttpServerValues();
	} else if (e.getSource() == languageConfigPathAndFileNameBrowseButton) {
		browseLanguageConfigPathAndFileName();
	} else if (e.getSource() == languageConfigDefaultButton) {
		setDefaultLanguageValues();
	} else if (e.getSource() == uiConfigPathAndFileNameBrowseButton) {
		browseUIConfigPathAndFileName();
	} else if (e.getSource() == colorConfigPathAndFileNameBrowseButton) {
		browseColorConfigPathAndFileName();
	} else if (e.getSource() == uiConfigDefaultButton) {
		setDefaultUIValues();
	} else if (e.getSource() == sessionLogSessionLogDirectoryBrowseButton) {
		browseSessionLogSessionLogDirectory();
	} else if (e.getSource() == sessionLogSequenceLogDirectoryBrowseButton) {
		browseSessionLogSequenceLogDirectory();
	} else if (e.getSource() == sessionLogDefaultButton) {
		setDefaultSessionLogValues();
	} else if (e.getSource() == infoLogPathAndFileNameBrowseButton) {
		browseInfoLogPathAndFileName();
	} else if (e.getSource() == infoLogDefaultButton) {
		setDefaultInfoLogValues();
	} else if (e.getSource() == traceLogPathAndFileNameBrowseButton) {
		browseTraceLogPathAndFileName();
	} else if (e.getSource() == traceLogConfigPathAndFileNameBrowseButton) {
		browseTraceLogConfigPathAndFileNameBrowseButton();
	} else if (e.getSource() == traceLogDefaultButton) {
		setDefaultTraceLogValues();
	} else if (e.getSource() == errorLogPathAndFileNameBrowseButton) {
		browseErrorLogPathAndFileName();
	} else if (e.getSource() == errorLogDefaultButton) {
		setDefaultErrorLogValues();
	}
  }
  
  public String autoSelectIPNr() {
	// Loopback is both the start value and the fallback for any lookup error.
	String newIPNr = "127.0.0.1";
	try {
		// getLocalHost resolves this machine's name to an address, and getHostAddress gives it as
		// text, which can be a network address rather than loopback.
		newIPNr = InetAddress.getLocalHost().getHostAddress();
	} catch (Exception ex) {
		newIPNr = "127.0.0.1";
	}

	return newIPNr;
  }
  
  /**
   * Probes from 8080 up to and including 9000: the check portNr < 9000 happens before the
   * increment, so the last pass tests 9000. That is at most 921 ports with up to two probes each,
   * and the first port that binds with either address is returned as text.
   */
  public String autoSelectPort() {
	// try ports upwards from 8080; if a port fails with the entered ip, try it with the local host address
	// and switch the ip field to that address when it works.
	int portNr = 8079;  // incremented before the first test
	boolean portOk = false;
	//  start with the default port and add 1, and test port number.
	while ((portOk == false) && (portNr < 9000)) {
		// test port with ip value
		portNr = portNr + 1;
		// Each probe closes and restarts the connection listener inside testServerSocket.
		portOk = testServerSocket(connectionIPAddressTextField.getText(), portNr);
		if (portOk == false) {
			// test port with newly selected ip value
			portOk = testServerSocket(autoSelectIPNr(), portNr);
			// The IP field is set only when the second address worked, so the returned port
			// matches the address shown in the form.
			if (portOk == true) {
				connectionIPAddressTextField.setText(autoSelectIPNr());
			}
		}
	}
	// With no free port in the range, the field's current text is returned, so the caller's
	// setText leaves the port as it was.
	if (portOk == false) {
		return connectionPortTextField.getText();
	}
	return portNr+"";
  }
  
  /**
   * Reports in a dialog whether a ServerSocket can be bound on the address and port currently in
   * the fields.
   */
  public void connectionTest() {
    boolean connectionOk = false;
	
	try {
		// The port is parsed through portFormat, so "8080.9" tests 8080 where '.' is the decimal
		// separator; text that cannot be parsed throws, is printed and leaves connectionOk false,
		// which shows the error dialog.
		connectionOk = testServerSocket(connectionIPAddressTextField.getText(), portFormat.parse(connectionPortTextField.getText()).intValue());
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	if (connectionOk == false) {
		JOptionPane.showMessageDialog(this,
											"Unable to Create connection Listner.\nChange IP address and/or port number.",
											"Test Connection Listner Configuration",
											JOptionPane.ERROR_MESSAGE);
	} else {
		JOptionPane.showMessageDialog(this,
											"Connection listner configuration is working!",
											"Test Connection Listner Configuration",
											JOptionPane.INFORMATION_MESSAGE);
	}
  }
  
  /**
   *  Test Server Socket.   
   * @param ipAddressSt - ipAddress
   * @param port - port
   * @return true if server socket started and stopped.  false othersize.
   */
  private boolean testServerSocket(String ipAddressSt, int port)
  {
	// first close the connection listener.
	connectionListner.close();

	// The listener closed just before this is restarted at the end; closing it first lets a port
	// it currently holds test as free. connectionListner must be set before any probe.
	boolean ok = true;
	ServerSocket serverSocket = null;
	// Backlog of pending connections passed to the test ServerSocket.
	int queueSize = 100;
	
	try {
		if (ipAddressSt.length() == 0)
			ok = false;
        
		// getByName accepts a host name or a literal address; a name that cannot be resolved
		// throws UnknownHostException, which sets ok to false.
		InetAddress inetAdress = InetAddress.getByName(ipAddressSt);
		
		try {
			// Binding is the whole test: it succeeds only when no other socket holds this address
			// and port and the address belongs to this machine.
			serverSocket = new ServerSocket(port, queueSize, inetAdress);
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (SecurityException e) {
			e.printStackTrace();
			ok = false;
      }
	} catch (UnknownHostException e) {
		e.printStackTrace();
		ok = false;
	}

	try {
		// Runs whether or not the bind worked; when serverSocket is still null the exception is
		// caught and printed, and the listener is restarted either way.
		serverSocket.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	// restart the connection listener
	connectionListner.createConectionListner(null, null);
	// ok stays true only when every step before it succeeded.
	return ok;
  }

  /**
   * Evaluates the HttpServer paths against a new empty document, where each XPath string is empty:
   * the five HttpServer text fields are cleared, and the type combo keeps its selection because an
   * empty string matches no entry.
   */
  public void setDefaultHttpServerValues() {
	Document document = null;
	try {
		DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		document = parser.newDocument();
		copyValuesFromElementHttpServerToForm(document);
	} catch (Exception e) {
		e.printStackTrace();
	}
  }

  public void setDefaultLanguageValues() {
	// incomplete
  }
  
  
  public void setDefaultUIValues() {
	// incomplete
  }
  
  public void setDefaultSessionLogValues() {
	// incomplete
  }
  
  public void setDefaultInfoLogValues() {
	// incomplete
  }
  
  public void setDefaultTraceLogValues() {
	// incomplete
  }
  
  public void setDefaultErrorLogValues() {
	// incomplete
  }
	
  /**
   * The chooser opens at the path in the field, and for a path naming a file JFileChooser shows
   * its parent directory. Only directories can be picked, and Cancel or closing the dialog leaves
   * the field unchanged.
   */
  public void browseHttpServerDocRoot() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(httpServerDocRootTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  httpServerDocRootTextField.setText(file.getPath());
	}
  }
  
  /**
   * Same pattern as the doc root browser, but only files can be picked, and the full path of the
   * chosen file replaces the field text.
   */
  public void browseHttpServerApacheStartPathAndFile() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(httpServerApacheStartPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  httpServerApacheStartPathAndFileNameTextField.setText(file.getPath());
	}
  }
  
  public void browseLanguageConfigPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(languageConfigPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  languageConfigPathAndFileNameTextField.setText(file.getPath());
	}
  }
  
  public void browseUIConfigPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(uiConfigPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  uiConfigPathAndFileNameTextField.setText(file.getPath());
	}
  }
    
  public void browseColorConfigPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(colorConfigPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  colorConfigPathAndFileNameTextField.setText(file.getPath());
	}
  }
  
  /**
   * Directory chooser like the doc root browser; the chosen path replaces the session log
   * directory text.
   */
  public void browseSessionLogSessionLogDirectory() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(sessionLogSessionLogDirectoryTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  sessionLogSessionLogDirectoryTextField.setText(file.getPath());
	}
  }
  
  public void browseSessionLogSequenceLogDirectory() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(sessionLogSequenceLogDirectoryTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  sessionLogSequenceLogDirectoryTextField.setText(file.getPath());
	}
  }
  
  /**
   * File chooser; the chosen file's full path becomes the info log file name that save writes to
   * the PathAndFileName attribute.
   */
  public void browseInfoLogPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(infoLogPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  infoLogPathAndFileNameTextField.setText(file.getPath());
	}
  }

  public void browseTraceLogPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(traceLogPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  traceLogPathAndFileNameTextField.setText(file.getPath());
	}
  }
  
  public void browseTraceLogConfigPathAndFileNameBrowseButton() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(traceLogConfigPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  traceLogConfigPathAndFileNameTextField.setText(file.getPath());
	}
  }
  
  public void browseErrorLogPathAndFileName() {
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(errorLogPathAndFileNameTextField.getText()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, "Select");

    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
	  errorLogPathAndFileNameTextField.setText(file.getPath());
	}
  }

  /**
   * The dialog starts from the configured config file path; a chosen file goes to load, which
   * fills the form but leaves configXMLDoc as it was.
   */
  public void loadNewFileButtonPressed() {
    String filePathAndName = "";
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(env.getConfigFilePathAndName()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigFileInfoPanel", "LoadDialogButton"));
    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
      filePathAndName = file.getPath();
      load(filePathAndName);
	}
  }
  
  /**
   * Writes into configXMLDoc, not into the document last loaded: the form values are copied into
   * it, so a file loaded earlier reaches disk only through the fields.
   */
  public void saveAsFileButtonPressed() {
    String filePathAndName = "";
    JFileChooser fc = new JFileChooser();
    fc.setCurrentDirectory(new File(env.getConfigFilePathAndName()));
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int returnVal = fc.showDialog(this, uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigFileInfoPanel", "SaveDialogButton"));
    if(returnVal == JFileChooser.APPROVE_OPTION) {//if yes
      File file=fc.getSelectedFile();
      // fixFileSuffix is given the chosen path and "xml", and its result is the path save writes
      // to.
      filePathAndName = fileTool.fixFileSuffix(file.getPath(),"xml");
      save(filePathAndName, configXMLDoc);
	}
  }
  
  /**
   * A parse, validation or copy failure shows an error dialog naming the file; a failure inside a
   * single section copy is logged by that section instead and does not reach this dialog.
   */
  public void load(String filePathAndName) {
	Document document = null;
	try {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from the loaded file
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Entity reference nodes are kept in the DOM instead of being replaced by their text.
		factory.setExpandEntityReferences(false);
		DocumentBuilder parser = factory.newDocumentBuilder();
		document = parser.parse(new File(filePathAndName));
		// The form is filled from the document returned by env.validateConfigXMLDoc, not from the
		// parsed one.
		document = env.validateConfigXMLDoc(document);
		copyValuesFromDocToForm(document);
	} catch (Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(this,
											"Unable to load config file:\n" + filePathAndName,
											"Load Config File",
											JOptionPane.ERROR_MESSAGE);
	}
  }
  
  /**
   * Any exception, whether from the copy, the transform or the file write, ends in one error
   * dialog naming the path.
   */
  public void save(String filePathAndName, Document document) {
	try {
		copyValuesFromFormToDoc(document);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// INDENT puts each element on its own line; attributes stay on their element's line until
		// fixXMLString splits them.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The output is first built in a StringWriter so it can be edited as text before it is
		// written.
		StreamResult result = new StreamResult(new StringWriter());
		DOMSource source = new DOMSource(document);
		transformer.transform(source, result);
		// The attribute split is applied to the whole serialized text, including the XML
		// declaration line.
		String xmlString = fixXMLString(result.getWriter().toString());
		fileTool.saveTextFile(xmlString, filePathAndName, null);
	} catch (Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(this,
											"Unable to save config file:\n" + filePathAndName,
											"Save Config File",
											JOptionPane.ERROR_MESSAGE);
	}
  }
  
  public String fixXMLString(String xmlSt) {
	for (int i=0;i<xmlAttributes.length;i++) {
		xmlSt = xmlSt.replaceAll(xmlAttributes[i], "\n\r  "+xmlAttributes[i]);
	}
    return xmlSt;      
  }

  public void focusGained(FocusEvent e) {  
  }
  
  public void focusLost(FocusEvent e) {  
  }
  
  
	/**
	 * Used by the verifier: a connection port that fails to parse counts as 8080 and an HTTP port
	 * as 80, and both are clamped into PORT_MIN to PORT_MAX when the text is rewritten.
	 */
	private static int PORT_DEFAULT_CONNECTION = 8080; 
	private static int PORT_DEFAULT_HTTP = 80; 
	private static int PORT_MIN = 1; 
	private static int PORT_MAX = 65535; 
	
	/**
	 * Integer-only port parser shared by connectionTest and both port checks.
	 */
	private NumberFormat portFormat;
	private NumberFormat percentFormat;
	private DecimalFormat decimalFormat;
	private DecimalFormat paymentFormat;

	/**
	 * Created in doInit before the components; the same instance is set on every verified field.
	 */
	private ValueVerifier valueVerifier = null;
 
  /**
   *  formatter for text fields.
   */
  private void setUpFormats()
  {
    //Create some formatters.
    portFormat = NumberFormat.getNumberInstance();
	// Parsing stops at the decimal separator, so "8080.5" reads as 8080 where '.' is that
	// separator; NumberFormat.parse also reads only the leading number, so "80abc" gives 80.
	portFormat.setParseIntegerOnly(true);
    portFormat.setMaximumFractionDigits(4);

    
    percentFormat = NumberFormat.getNumberInstance();
    percentFormat.setMinimumFractionDigits(3);

	 
	decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();
	decimalFormat.setParseIntegerOnly(true);

    paymentFormat = (DecimalFormat)NumberFormat.getNumberInstance();
    paymentFormat.setMaximumFractionDigits(2);
    paymentFormat.setNegativePrefix("(");
    paymentFormat.setNegativeSuffix(")");

  }

 
  /**
   * Verify the input
   */
  class ValueVerifier extends InputVerifier implements ActionListener { 
	/**
	 * makeItPretty runs even when verification fails, so a bad port is replaced at once by its
	 * default or clamped value while focus stays and a beep sounds; the next focus change then
	 * finds a valid value. Example: "0" becomes "1" and is reported invalid, and leaving the field
	 * again succeeds.
	 */
	public boolean shouldYieldFocus(JComponent input) { 
	  boolean inputOK = verify(input);
	  makeItPretty(input);
		  if (inputOK) {
			return true;
		  } else {
			Toolkit.getDefaultToolkit().beep();
			return false;
		  }
	} 
	
	/**
	 * Reports validity without touching the text, since change is false.
	 */
	public boolean verify(JComponent input) { 
		return checkField(input, false);
	}
	   
	protected void makeItPretty(JComponent input) {
		// Called with change true, so the port checks also write the cleaned value into the field.
		checkField(input, true);
	}

	/**
	 * Only the two port fields have rules; every other field passed here is accepted.
	 */
	protected boolean checkField(JComponent input, boolean change) {
		// One verifier instance is shared, so the field is told apart by identity against the two
		// port fields.
		if(input == connectionPortTextField){
			return checkConnectionPortField(change);
		} else if(input == httpServerPortTextField) {
			return checkHttpServerPortField(change);
		} else{
			return true;
		}
	}

	/**
	 * Example with change true: "abc" throws ParseException, port keeps 8080, the field is
	 * rewritten to "8080" and false is returned. An empty field takes the same path.
	 */
	protected boolean checkConnectionPortField(boolean change) {
		boolean wasValid = true;
		int port = PORT_DEFAULT_CONNECTION;
		try {
			port = portFormat.parse(connectionPortTextField.getText()).intValue();
		} catch (ParseException pe) {
			//only fails if nr format incorrect.
			pe.printStackTrace();
			// Reached for empty or non-numeric text; port keeps its default.
			wasValid = false;
		}
		// Out-of-range values are clamped only when change is true. For example "0" becomes "1"
		// and "123456" becomes "65535". Without change the value is only reported as invalid.
		if ((port < PORT_MIN) || (port > PORT_MAX)) {
			wasValid = false;
			if (change) {
				if (port < PORT_MIN) {
				port = PORT_MIN;
				} else {
				//too big
				port = PORT_MAX;
				}
			}
	    }
		// The text is rewritten even for a valid value, which normalizes it, e.g. "08080" becomes
		// "8080"; selectAll highlights it for retyping.
		if (change) {
			connectionPortTextField.setText("" + port);   
			connectionPortTextField.selectAll();          
		}
		return wasValid;
	}
	
	/**
	 * Same rules as the connection port, with 80 as the value used when the text cannot be parsed.
	 */
	protected boolean checkHttpServerPortField(boolean change) {
		boolean wasValid = true;
		int port = PORT_DEFAULT_HTTP;
		try {
			port = portFormat.parse(httpServerPortTextField.getText()).intValue();
		} catch (ParseException pe) {
			//only fails if nr format incorrect.
			pe.printStackTrace();
			wasValid = false;
		}
		// Example: "70000" is above PORT_MAX, so false is returned, and with change true the field
		// becomes "65535".
		if ((port < PORT_MIN) || (port > PORT_MAX)) {
			wasValid = false;
			if (change) {
				if (port < PORT_MIN) {
			    	port = PORT_MIN;
				} else {
			    	//too big
			    	port = PORT_MAX;
				}
			}
	    }
		if (change) {
			httpServerPortTextField.setText("" + port);
			httpServerPortTextField.selectAll();
	    }
		return wasValid;
	}
  
	/**
	 * For an action event from a text field, runs the same check and rewrite as on focus loss,
	 * ignoring whether it passed, then selects the text; a source that is not a JTextField throws
	 * ClassCastException at the cast.
	 */
	public void actionPerformed(ActionEvent e) {
		//The user has hit return.
		JTextField source = (JTextField) e.getSource();
		shouldYieldFocus(source); //ok to keep the text
		source.selectAll();
	}
} 

}
