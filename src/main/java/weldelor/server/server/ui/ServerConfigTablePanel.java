/*
 * Shows the server configuration XML document as an editable Swing form, grouped into connection,
 * HTTP server, language, UI, session log and info, trace and error log sections. The setters for
 * uiEnv, configXMLDoc, env and connectionListner must run before doInit. doInit builds the number
 * formats and the port verifier, then layoutMake creates the widgets in buildPanel and fills them
 * from the document through XPath attribute queries. Every button routes through one
 * actionPerformed to the auto-select, connection test, browse and default actions. Saving writes
 * the form back into configXMLDoc in place, serializes it with an indenting Transformer, puts
 * known attributes on their own lines and passes the text to FileTools. Loading only fills the
 * form from a parsed, env-validated file.
 */
package weldelor.server.server.ui;

import weldelor.global.env.Environment;
import weldelor.tools.net.server.ConnectionListner;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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
 * A single actionPerformed serves every button, because each one registers this panel as its
 * ActionListener; the two FocusListener methods have empty bodies.
 */
public class ServerConfigTablePanel
        extends JPanel
        implements ImageObserver, ActionListener, FocusListener {

   //Attribute names that get their own line when the config xml is saved.
   private String[] xmlAttributes = {" Active",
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
                                     " WriteLoadInfo"};

   /**
    * Created in doInit. saveAsFileButtonPressed uses it to adjust the chosen name's suffix and
    * save uses it to write the text, so both need doInit to have run first.
    */
   private FileTools fileTool;
   /**
    * One XPath instance, created in doInit and shared by every copyValuesFromElement...ToForm
    * method. Before doInit those methods fail inside their own try blocks and only log the
    * failure.
    */
   private XPath xpath;

   /**
    * Looked up by the names InfoLog and ErrorLog in both the constructor and initLoggers.
    * Logger.getLogger returns the same logger for the same name, so every instance writes to the
    * same two loggers. disposeObject sets both fields to null.
    */
   protected transient Logger errorLog;
   protected transient Logger infoLog;

   /**
    * Gives the start folder for the load and save dialogs and the validation step in load; it must
    * be set before either dialog opens, because both read it at once.
    */
   private Environment env;

   /**
    * UI settings keyed by names such as MainBackGroundColor. The private color and font helpers
    * read from the table passed to them, not from this field.
    */
   protected Hashtable configUIHT;
   /**
    * Closed before, and created again after, each socket probe in testServerSocket, so it must be
    * set before the connection test or port auto-selection runs.
    */
   protected ConnectionListner connectionListner;

   /**
    * layoutMake copies this document into the form, and saveAsFileButtonPressed writes the form
    * into it in place. load does not replace it, so a file that was loaded and then saved has its
    * values written into this document rather than the loaded one.
    */
   private Document configXMLDoc;

   /**
    * Supplies every label and button text and the editor column width. initComponents, buildPanel
    * and layoutMake call it without a guard, so with no UIEnv set the exception stops layoutMake,
    * which logs it and leaves the panel empty.
    */
   private UIEnv uiEnv;
   /**
    * Kept so the getter can return it; it is attached to the table only inside
    * setListSelectionListener.
    */
   private ListSelectionListener listSelectionListener;

   //Main background color.
   private Color mainBackGroundColor;

   //Main background highlight color.
   private Color mainBackGroundHighlightColor;

   //Main background shadow color.
   private Color mainBackGroundShadowColor;

   //Main foreground color.
   private Color mainForeGroundColor;

   /**
    * Fetches the two named loggers again, which restores them if disposeObject cleared them before
    * doInit runs again.
    */
   public void initLoggers(){
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }


   public void setEnv(Environment env){
      this.env = env;
   }

   public void setConfigUIHT(Hashtable configUIHT){
      this.configUIHT = configUIHT;
   }

   public void setConnectionListner(ConnectionListner connectionListner){
      this.connectionListner = connectionListner;
   }

   /**
    * Must be set before doInit, because layoutMake copies this document into the new widgets right
    * after building them.
    */
   public void setConfigXMLDoc(Document configXMLDoc){
      this.configXMLDoc = configXMLDoc;
   }

   public void setUIEnv(UIEnv uiEnv){
      this.uiEnv = uiEnv;
   }

   public UIEnv getUIEnv(){
      return this.uiEnv;
   }

   /**
    * The listener is added only if infoTable is non-null at the moment of the call. Calling this
    * again adds a further listener and does not remove the previous one.
    */
   public void setListSelectionListener(ListSelectionListener listSelectionListener){
      this.listSelectionListener = listSelectionListener;

      //Register for list selection events.
      if(this.infoTable != null){
         ListSelectionModel rowSM = this.infoTable.getSelectionModel();
         rowSM.addListSelectionListener(listSelectionListener);
      }
   }

   private ListSelectionListener getListSelectionListener(){
      return listSelectionListener;
   }

   /**
    * Only looks up the loggers. No widgets exist until doInit, so the panel stays empty until
    * then, and the setters must be called in between.
    */
   public ServerConfigTablePanel(){
      //init loggers
      infoLog = Logger.getLogger ("InfoLog");
      errorLog = Logger.getLogger ("ErrorLog");
   }

   /**
    * Order matters here. The number formats come before the verifier, and the verifier before
    * layoutMake, since initComponents attaches valueVerifier to the fields and the verifier parses
    * with portFormat. An exception from the earlier steps skips layoutMake and is logged as a
    * warning; layoutMake logs its own failures.
    */
   public void doInit() {
      initLoggers();
      fileTool = new FileTools();
      xpath = XPathFactory.newInstance().newXPath();
      try {
         setUpFormats();
         valueVerifier = new ValueVerifier();
         layoutMake();
      } catch (Exception e) {
        errorLog.warning("Error: " + e.toString());
      }
   }

   /**
    * Get 'MainBackGroundColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */
   private void setMainBackGroundColor(Hashtable configUIHT){
     // Color.decode accepts decimal, 0x or # hex and leading-zero octal text, so "#FF0000" gives
     // pure red. A missing key yields null; Color.decode then throws NullPointerException, which
     // the second catch reports with the 'Unable to get' message.
     try{
        mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in " +
                        "user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainBackGroundColor' in " +
                        "user interface config file.");
     }
   }

   /**
    * Get 'MainBackGroundHighlightColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */
   private void setMainBackGroundHighlightColor(Hashtable configUIHT){
     // Decoded the same way as the main background: "0x808080" gives mid gray, with red, green and
     // blue each 128. A table value that is not a String raises ClassCastException and is logged
     // as not found.
     try{
        mainBackGroundHighlightColor = Color.decode(
                                          (String)configUIHT.get("MainBackGroundHighlightColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainBackGroundHighlightColor' " +
                        "in user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainBackGroundHighlightColor' in " +
                        "user interface config file.");
     }
   }

   /**
    * Get 'MainBackGroundShadowColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */
   private void setMainBackGroundShadowColor(Hashtable configUIHT){
     // Text such as "#zz0000" fails in Color.decode with NumberFormatException and gets the decode
     // message. The field stays null if no decode has succeeded before.
     try{
        mainBackGroundShadowColor = Color.decode(
                                       (String)configUIHT.get("MainBackGroundShadowColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainBackGroundShadowColor' " +
                        "in user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainBackGroundShadowColor' in " +
                        "user interface config file.");
     }
   }

   /**
    * Get 'MainForeGroundColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */
   private void setMainForeGroundColor(Hashtable configUIHT){
     // A null table makes get throw NullPointerException, which the general catch logs. The
     // decimal text "16777215" decodes to white, since it equals 0xFFFFFF.
     try{
        mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in " +
                        "user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainForeGroundColor' in " +
                        "user interface config file.");
     }
   }

   //Main font values.
   private Font mainFont = null;

   //Non valid value white text field background color.
   private Color mainTextFieldWarningBackGroundColor;

   //Main white text field background color.
   private Color mainTextFieldBackGroundColor;

   //Main white text field foreground color.
   private Color mainTextFieldForeGroundColor;


   //The scroll pane with list or table.
   public JScrollPane listScrollPanel;

   //The list scroll panel view port.
   public JPanel listScrollPanelViewPort;

   //Connection IP address.
   private JTextField connectionIPAddressTextField;
   /**
    * Its click fills the IP field with the local host address returned by autoSelectIPNr.
    */
   private JButton connectionIPAddressAutoSelectButton;

   //Connection port number.
   private JTextField connectionPortTextField;
   /**
    * Its click fills the port field with the first port from 8080 to 9000 that binds, found by
    * autoSelectPort.
    */
   private JButton connectionPortAutoSelectButton;

   //Connection type connection.
   private JComboBox connectionTypeComboBox;
   /**
    * Its click opens a dialog that reports whether a server socket can bind to the typed address
    * and port.
    */
   private JButton connectionTestButton;

   /**
    * The size text goes through the Integer constructor, so "12" gives a 12-point plain font. A
    * missing or non-numeric size throws and leaves mainFont as it was, which is null at start. A
    * missing name does not fail, because the Font constructor substitutes its default logical font
    * for a null name.
    */
   private void setMainFont(Hashtable configUIHT){
      try {
        mainFont = new Font ((String)configUIHT.get("MainFontName"),
                         Font.PLAIN,
                         (new Integer ((String)configUIHT.get("MainFontSize"))).intValue());
      } catch(Exception e) {
         errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
      }
   }

   /**
    * Get 'MainTextFieldWarningBackGroundColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */

   private void setMainTextFieldWarningBackGroundColor(Hashtable configUIHT){
     // Either failure keeps the previous value, which is null until a decode succeeds. For
     // example, "#FFCCCC" decodes to red 255, green 204 and blue 204.
     try{
        mainTextFieldWarningBackGroundColor = Color.decode(
                    (String)configUIHT.get("MainTextFieldWarningBackGroundColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' " +
                  "in user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainTextFieldWarningBackGroundColor' in " +
                  "user interface config file.");
     }
   }

   /**
    * Get 'MainTextFieldBackGroundColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */

   private void setMainTextFieldBackGroundColor(Hashtable configUIHT){
     // With a table that lacks the key, Color.decode(null) throws NullPointerException, which the
     // second catch reports instead of the decode message.
     try{
        mainTextFieldBackGroundColor = Color.decode((String)configUIHT.get("MainTextFieldBackGroundColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainTextFieldBackGroundColor' " +
                     "in user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainTextFieldBackGroundColor' in " +
                     "user interface config file.");
     }
   }

   /**
    * Get 'MainTextFieldForeGroundColor' and decode value to java color.
    * Errors are logged and the color is left unchanged.
    * 
    * @param configUIHT
    */

   private void setMainTextFieldForeGroundColor(Hashtable configUIHT){
     // Because of its leading zero, "000000" is read as octal zero and so decodes to black, just
     // as "#000000" would.
     try{
        mainTextFieldForeGroundColor = Color.decode((String)configUIHT.get("MainTextFieldForeGroundColor"));
     }catch(NumberFormatException e){
        errorLog.severe("Unable to decode valuepair 'MainTextFieldForeGroundColor' " +
                     "in user interface config file.");
     }catch(Exception e){
        errorLog.severe("Unable to get variable 'MainTextFieldForeGroundColor' in " +
                     "user interface config file.");
     }
   }

   /**
    * Main panel
    */
   private void layoutMake(){         

      try{
         // The borders nest in three layers. Outermost is an empty margin of 5 pixels on top and 2
         // elsewhere. Next is the titled border, whose text is padded with a space on each side
         // and uses the panel's current font in plain style. Innermost is 2 pixels of padding.
         setBorder(BorderFactory.createCompoundBorder(
             BorderFactory.createEmptyBorder(5,2,2,2),
            BorderFactory.createCompoundBorder(
                //Create titled border.
                BorderFactory.createTitledBorder(null," " + uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","PanelLabel") + " ",
                TitledBorder.LEFT ,
                TitledBorder.TOP,
                new Font(getFont().getFontName(),Font.PLAIN,getFont().getSize() )),
                //Create inside empty border
                BorderFactory.createEmptyBorder(2,2,2,2))));
            
        // The view port stacks, from top to bottom, a 10-pixel spacer, the form, another 10-pixel
        // spacer and vertical glue, so any extra height collects below the form.
        listScrollPanelViewPort = new JPanel();
        listScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        listScrollPanelViewPort.setLayout(new BoxLayout(listScrollPanelViewPort, BoxLayout.Y_AXIS));
        listScrollPanelViewPort.setAlignmentX(Component.LEFT_ALIGNMENT);
        listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
        
        // buildPanel has to run first because it creates the widgets. Copying before that would
        // find null fields, and each section would only log a failure.
        JComponent panel = buildPanel();
        // Reads configXMLDoc as set by setConfigXMLDoc. Missing attributes leave their text fields
        // empty, and combo boxes whose value matches no entry keep their initial selection.
        copyValuesFromDocToForm(configXMLDoc);
        listScrollPanelViewPort.add(panel);
        
        listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
        
        listScrollPanelViewPort.add(Box.createVerticalGlue());

        //Scroll pane.
        listScrollPanel = new JScrollPane(listScrollPanelViewPort);
        listScrollPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // BorderLayout.CENTER makes the scroll pane fill all of the panel's space inside its
        // border.
        this.setLayout(new BorderLayout());
        this.add(listScrollPanel,BorderLayout.CENTER);

      }catch (Exception e){
         // Any failure, including a missing UIEnv, is logged here. Because the scroll pane is
         // added last, the panel is then left without it.
         errorLog.severe("Error : " + e.toString());
      }

   }

    // ====================================================================
    // connection components

    public static String[] connectionTypeValues = { "Socket" };
    
    // ====================================================================
    // http server connection components
    
    private JComboBox httpServerTypeComboBox;
    /**
     * Its click runs setDefaultHttpServerValues, which clears the HTTP server text fields.
     */
    private JButton httpServerApacheDefaultButton;
    private JTextField httpServerIPAddressTextField;
    /**
     * Checked by the verifier as a port number; the other HTTP server text fields are accepted as
     * typed.
     */
    private JTextField httpServerPortTextField;
    private JTextField httpServerPathTextField;
    /**
     * Filled by a directory-only chooser from its browse button.
     */
    private JTextField httpServerDocRootTextField;
    private JButton httpServerDocRootBrowseButton;
    /**
     * Filled by a file-only chooser from its browse button.
     */
    private JTextField httpServerApacheStartPathAndFileNameTextField;
    private JButton httpServerApacheStartPathAndFileNameBrowseButton;
    
    /**
     * The order defines the combo index. Index 0 is selected first, and the form-to-document copy
     * writes the entry at the selected index, so a document Type of "external" selects index 1 and
     * is saved as "External".
     */
    public static String[] httpServerTypeValues = { "Apache", "External" };

    // ====================================================================
    // language components
    
    private JTextField languageConfigPathAndFileNameTextField;
    private JButton languageConfigPathAndFileNameBrowseButton;
    /**
     * Its click reaches setDefaultLanguageValues through actionPerformed.
     */
    private JButton languageConfigDefaultButton;

    // ====================================================================
    // ui components
    
    private JTextField uiConfigPathAndFileNameTextField;
    private JButton uiConfigPathAndFileNameBrowseButton;
    /**
     * Its click reaches setDefaultUIValues through actionPerformed.
     */
    private JButton uiConfigDefaultButton;
    private JTextField colorConfigPathAndFileNameTextField;
    private JButton colorConfigPathAndFileNameBrowseButton;
    
    // ====================================================================
    // session log components
    
    private JTextField sessionLogSessionLogDirectoryTextField;
    private JButton sessionLogSessionLogDirectoryBrowseButton;
    /**
     * Its click reaches setDefaultSessionLogValues through actionPerformed.
     */
    private JButton sessionLogDefaultButton;    
    private JTextField sessionLogSequenceLogDirectoryTextField;
    private JButton sessionLogSequenceLogDirectoryBrowseButton;
    
    // ====================================================================
    // info log components
    
    private JComboBox infoLogActiveComboBox;
    private JButton infoLogDefaultButton;
    private JComboBox infoLogLevelComboBox;
    /**
     * Filled by a file-only chooser; the document attribute behind it is PathAndFileName.
     */
    private JTextField infoLogPathAndFileNameTextField;
    private JButton infoLogPathAndFileNameBrowseButton;
    private JComboBox infoLogWriteLoadInfoComboBox;
    
    /**
     * Index 0 is True and index 1 is False. initComponents picks defaults by index, so reordering
     * this array changes the value each combo starts with.
     */
    public static String[] booleanValues = { "True", "False" }; 
    /**
     * Every log level combo starts at index 0, All. A document value such as "finer" selects index
     * 2 through the case-insensitive match.
     */
    public static String[] logLevelValues = { "All", "Fine", "Finer", "Finest", "Off" }; 

    // ====================================================================
    // trace log components
    
    private JComboBox traceLogActiveComboBox;
    private JButton traceLogDefaultButton;
    private JComboBox traceLogLevelComboBox;
    private JTextField traceLogPathAndFileNameTextField;
    private JButton traceLogPathAndFileNameBrowseButton;
    private JComboBox traceLogSystemOutComboBox;
    /**
     * Holds the TraceLog ConfigPathAndFileName attribute, which is separate from the trace log
     * file path above it.
     */
    private JTextField traceLogConfigPathAndFileNameTextField;
    private JButton traceLogConfigPathAndFileNameBrowseButton;

    // ====================================================================
    // error log components
    
    private JComboBox errorLogActiveComboBox;
    private JButton errorLogDefaultButton;
    private JComboBox errorLogLevelComboBox;
    private JTextField errorLogPathAndFileNameTextField;
    private JButton errorLogPathAndFileNameBrowseButton;
    
    // ====================================================================
    // form components
    
    private JTable infoTable;
    private TableModel infoTableModel;

    /**
     * Creates fresh widgets on each call and replaces the fields. Every button and combo box gets
     * this panel as its ActionListener; actionPerformed has no branch for the combo boxes, so
     * their selection events change nothing.
     */
    private void initComponents(){
      // ====================================================================
      // connection components

      connectionIPAddressTextField = new JTextField(20);
      // The text comes from the language config, keyed by this class's name and the given key,
      // like every label in the form.
      connectionIPAddressAutoSelectButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionIPAddressAutoSelectButton"));
      connectionIPAddressAutoSelectButton.addActionListener(this);

      // Six columns wide. The verifier keeps focus here until the text starts with a number from 1
      // to 65535.
      connectionPortTextField = new JTextField(6);
      connectionPortTextField.setInputVerifier(valueVerifier);
      connectionPortAutoSelectButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionPortAutoSelectButton"));
      connectionPortAutoSelectButton.addActionListener(this);

      connectionTypeComboBox = new JComboBox( connectionTypeValues );
      // Index 0 is the default, and it stays selected when the document's Type matches no entry.
      connectionTypeComboBox.setSelectedIndex(0);
      connectionTypeComboBox.addActionListener(this);

      connectionTestButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionTestButton"));
      connectionTestButton.addActionListener(this);
      
      // ====================================================================
      // http server components
            
      httpServerTypeComboBox = new JComboBox( httpServerTypeValues );
      httpServerTypeComboBox.setSelectedIndex(0);
      httpServerTypeComboBox.addActionListener(this);

      httpServerApacheDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerApacheDefaultButton"));
      httpServerApacheDefaultButton.addActionListener(this);

      httpServerIPAddressTextField = new JTextField();
      // The verifier returns true at once for every field other than the two port fields, so on
      // this field and the path fields it never blocks focus or changes the text.
      httpServerIPAddressTextField.setInputVerifier(valueVerifier);

      httpServerPortTextField = new JTextField();
      // One of the two fields the verifier checks. Bad text is rewritten to a port from 1 to
      // 65535, with 80 as the fallback.
      httpServerPortTextField.setInputVerifier(valueVerifier);

      httpServerPathTextField = new JTextField();
      httpServerPathTextField.setInputVerifier(valueVerifier);

      httpServerDocRootTextField = new JTextField();
      httpServerDocRootTextField.setInputVerifier(valueVerifier);
      
      httpServerDocRootBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerDocRootBrowseButton"));
      httpServerDocRootBrowseButton.addActionListener(this);      

      // A column count of 100 only sets the preferred width; the form column has a fixed width
      // taken from the UI config, and the field takes that width.
      httpServerApacheStartPathAndFileNameTextField = new JTextField(100);
      httpServerApacheStartPathAndFileNameTextField.setInputVerifier(valueVerifier);

      httpServerApacheStartPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerApacheStartPathAndFileNameBrowseButton"));
      httpServerApacheStartPathAndFileNameBrowseButton.addActionListener(this);      
      
      // ====================================================================
      // language components

      languageConfigPathAndFileNameTextField = new JTextField();
      languageConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

      languageConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","LanguageConfigPathAndFileNameLabelBrowseButton"));
      languageConfigPathAndFileNameBrowseButton.addActionListener(this);   
      
      languageConfigDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","LanguageConfigPathAndFileNameLabelDefaultButton"));
      languageConfigDefaultButton.addActionListener(this);   
      
      // ====================================================================
      // ui components
      
      uiConfigPathAndFileNameTextField = new JTextField();
      uiConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

      uiConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UIUIConfigPathAndFileNameLabelBrowseButton"));
      uiConfigPathAndFileNameBrowseButton.addActionListener(this);   
      
      uiConfigDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UIDefaultButton"));
      uiConfigDefaultButton.addActionListener(this);   

      colorConfigPathAndFileNameTextField = new JTextField();
      colorConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

      colorConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UIColorConfigPathAndFileNameLabelBrowseButton"));
      colorConfigPathAndFileNameBrowseButton.addActionListener(this);  
      
      // ====================================================================
      // session log components
      
      sessionLogSessionLogDirectoryTextField = new JTextField();
      sessionLogSessionLogDirectoryTextField.setInputVerifier(valueVerifier);

      sessionLogSessionLogDirectoryBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogSessionLogDirectoryBrowseButton"));
      sessionLogSessionLogDirectoryBrowseButton.addActionListener(this);  
      
      sessionLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogDefaultButton"));
      sessionLogDefaultButton.addActionListener(this);  

      sessionLogSequenceLogDirectoryTextField = new JTextField();
      sessionLogSequenceLogDirectoryTextField.setInputVerifier(valueVerifier);

      sessionLogSequenceLogDirectoryBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogSequenceLogDirectoryBrowseButton"));
      sessionLogSequenceLogDirectoryBrowseButton.addActionListener(this);  

      // ====================================================================
      // info log components
      
      infoLogActiveComboBox = new JComboBox( booleanValues );
      // The Active combos for the info, trace and error logs all start at True.
      infoLogActiveComboBox.setSelectedIndex(0);
      infoLogActiveComboBox.addActionListener(this);

      infoLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogDefaultButton"));
      infoLogDefaultButton.addActionListener(this);            

      infoLogLevelComboBox = new JComboBox( logLevelValues );
      infoLogLevelComboBox.setSelectedIndex(0);
      infoLogLevelComboBox.addActionListener(this);

      infoLogPathAndFileNameTextField = new JTextField();
      infoLogPathAndFileNameTextField.setInputVerifier(valueVerifier);

      infoLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogPathAndFileNameBrowseButton"));
      infoLogPathAndFileNameBrowseButton.addActionListener(this);            

      infoLogWriteLoadInfoComboBox = new JComboBox( booleanValues );
      // Index 1 makes False this combo's default, unlike the other boolean combos.
      infoLogWriteLoadInfoComboBox.setSelectedIndex(1);
      infoLogWriteLoadInfoComboBox.addActionListener(this);

      // ====================================================================
      // trace log components
      
      traceLogActiveComboBox = new JComboBox( booleanValues );
      traceLogActiveComboBox.setSelectedIndex(0);
      traceLogActiveComboBox.addActionListener(this);

      traceLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogDefaultButton"));
      traceLogDefaultButton.addActionListener(this);            

      traceLogLevelComboBox = new JComboBox( logLevelValues );
      traceLogLevelComboBox.setSelectedIndex(0);
      traceLogLevelComboBox.addActionListener(this);

      traceLogPathAndFileNameTextField = new JTextField();
      traceLogPathAndFileNameTextField.setInputVerifier(valueVerifier);

      traceLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogPathAndFileNameBrowseButton"));
      traceLogPathAndFileNameBrowseButton.addActionListener(this);            

      traceLogSystemOutComboBox = new JComboBox( booleanValues );
      // Starts at True, like the Active combos.
      traceLogSystemOutComboBox.setSelectedIndex(0);
      traceLogSystemOutComboBox.addActionListener(this);

      traceLogConfigPathAndFileNameTextField = new JTextField();
      traceLogConfigPathAndFileNameTextField.setInputVerifier(valueVerifier);

      traceLogConfigPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogConfigPathAndFileNameBrowseButton"));
      traceLogConfigPathAndFileNameBrowseButton.addActionListener(this);            

      // ====================================================================
      // error log components
      
      errorLogActiveComboBox = new JComboBox( booleanValues );
      errorLogActiveComboBox.setSelectedIndex(0);
      errorLogActiveComboBox.addActionListener(this);

      errorLogDefaultButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogDefaultButton"));
      errorLogDefaultButton.addActionListener(this);            

      errorLogLevelComboBox = new JComboBox( logLevelValues );
      errorLogLevelComboBox.setSelectedIndex(0);
      errorLogLevelComboBox.addActionListener(this);

      errorLogPathAndFileNameTextField = new JTextField();
      errorLogPathAndFileNameTextField.setInputVerifier(valueVerifier);

      errorLogPathAndFileNameBrowseButton = new JButton(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogPathAndFileNameBrowseButton"));
      errorLogPathAndFileNameBrowseButton.addActionListener(this);                      
   }

   /**
    * copyValuesFromDocToForm
    * Copy values from xml Document to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromDocToForm(Document xmlDoc) {
      // Each section method catches and logs its own failures, so one bad section does not stop
      // the others. This outer catch silently drops anything that still escapes.
      try {
          copyValuesFromElementConnectionToForm(xmlDoc);
          copyValuesFromElementHttpServerToForm(xmlDoc);
          copyValuesFromElementLanguageToForm(xmlDoc);
          copyValuesFromElementUIToForm(xmlDoc);
          copyValuesFromElementSessionLogToForm(xmlDoc);
          copyValuesFromElementInfoLogToForm(xmlDoc);
          copyValuesFromElementTraceLogToForm(xmlDoc);
          copyValuesFromElementErrorLogToForm(xmlDoc);
      }catch (Exception e){
      }
   }

   /**
    * copyValuesFromElementConnectionToForm
    * Copy values from xml Document 'Connection' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementConnectionToForm(Document xmlDoc) {
      try {
         // An XPath STRING result for a missing element or attribute is the empty string, so an
         // absent IPNr clears the field instead of keeping the old text.
         connectionIPAddressTextField.setText((String)xpath.evaluate("/C3FireServerConfig/Connection/attribute::IPNr", xmlDoc, XPathConstants.STRING));
         connectionPortTextField.setText((String)xpath.evaluate("/C3FireServerConfig/Connection/attribute::Port", xmlDoc, XPathConstants.STRING));
         String connectionTypeSt = (String)xpath.evaluate("/C3FireServerConfig/Connection/attribute::Type", xmlDoc, XPathConstants.STRING);
         //select combo value
         for (int i = 0; i < connectionTypeValues.length; i++) {
            if (connectionTypeSt.equalsIgnoreCase(connectionTypeValues[i])){
               connectionTypeComboBox.setSelectedIndex(i);
            }
         }
      }catch (Exception e){
         errorLog.severe("Unable to xml Element Connection To Form.");
      }
   }

   /**
    * copyValuesFromElementHttpServerToForm
    * Copy values from xml Document 'HttpServer' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementHttpServerToForm(Document xmlDoc) {
      try {
         // Type is matched first. setSelectedIndex fires an ActionEvent to this panel, which has
         // no branch for it.
         String httpServerTypeSt = (String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::Type", xmlDoc, XPathConstants.STRING);
         //select combo value
         for (int i = 0; i < httpServerTypeValues.length; i++) {
            if (httpServerTypeSt.equalsIgnoreCase(httpServerTypeValues[i])){
               httpServerTypeComboBox.setSelectedIndex(i);
            }
         }
         // The five text fields follow. Given a document with no HttpServer element, each one
         // becomes empty, and setDefaultHttpServerValues relies on this.
         httpServerIPAddressTextField.setText((String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::IPNr", xmlDoc, XPathConstants.STRING));
         httpServerPortTextField.setText((String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::Port", xmlDoc, XPathConstants.STRING));
         httpServerPathTextField.setText((String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::Path", xmlDoc, XPathConstants.STRING));
         httpServerDocRootTextField.setText((String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::DocRoot", xmlDoc, XPathConstants.STRING));
         httpServerApacheStartPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/HttpServer/attribute::ApacheStartPathAndFileName", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element HttpServer To Form.");
      }
   }

   /**
    * copyValuesFromElementLanguageToForm
    * Copy values from xml Document 'Language' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementLanguageToForm(Document xmlDoc) {
      try {
         // Only the ConfigPathAndFileName attribute of the Language element is read.
         languageConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/Language/attribute::ConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element Language To Form.");
      }
   }

   /**
    * copyValuesFromElementUIToForm
    * Copy values from xml Document 'UI' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementUIToForm(Document xmlDoc) {
      try {
         // The UI element supplies two attributes: the UI config path and the color config path.
         uiConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/UI/attribute::UIConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
         colorConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/UI/attribute::ColorConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element UI To Form.");
      }
   }

   /**
    * copyValuesFromElementSessionLogToForm
    * Copy values from xml Document 'SessionLog' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementSessionLogToForm(Document xmlDoc) {
      try {
         // Both session log directories are read as plain text, and a missing one clears its
         // field.
         sessionLogSessionLogDirectoryTextField.setText((String)xpath.evaluate("/C3FireServerConfig/SessionLog/attribute::SessionLogDirectory", xmlDoc, XPathConstants.STRING));
         sessionLogSequenceLogDirectoryTextField.setText((String)xpath.evaluate("/C3FireServerConfig/SessionLog/attribute::SequenceLogDirectory", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element SessionLog To Form.");
      }
   }

   /**
    * copyValuesFromElementInfoLogToForm
    * Copy values from xml Document 'InfoLog' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementInfoLogToForm(Document xmlDoc) {
      try {
          // Active, Level and WriteLoadInfo go to combo boxes through the case-insensitive match,
          // and PathAndFileName goes to a text field. For example, a Level of "FINEST" selects
          // index 3.
          String infoLogActiveSt = (String)xpath.evaluate("/C3FireServerConfig/InfoLog/attribute::Active", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < booleanValues.length; i++) {
              if (infoLogActiveSt.equalsIgnoreCase(booleanValues[i])){
                 infoLogActiveComboBox.setSelectedIndex(i);
              }
          }
          String infoLogLevelSt = (String)xpath.evaluate("/C3FireServerConfig/InfoLog/attribute::Level", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < logLevelValues.length; i++) {
              if (infoLogLevelSt.equalsIgnoreCase(logLevelValues[i])){
                 infoLogLevelComboBox.setSelectedIndex(i);
              }
          }
          infoLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/InfoLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
          String infoLogWriteLoadInfoSt = (String)xpath.evaluate("/C3FireServerConfig/InfoLog/attribute::WriteLoadInfo", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < booleanValues.length; i++) {
              if (infoLogWriteLoadInfoSt.equalsIgnoreCase(booleanValues[i])){
                 infoLogWriteLoadInfoComboBox.setSelectedIndex(i);
              }
          }          
      }catch (Exception e){
         errorLog.severe("Unable to xml Element InfoLog To Form.");
      }
   }

   /**
    * copyValuesFromElementTraceLogToForm
    * Copy values from xml Document 'TraceLog' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementTraceLogToForm(Document xmlDoc) {
      try {
          // Follows the same pattern as the info log, with SystemOut in place of WriteLoadInfo and
          // a trailing ConfigPathAndFileName text field.
          String traceLogActiveSt = (String)xpath.evaluate("/C3FireServerConfig/TraceLog/attribute::Active", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < booleanValues.length; i++) {
              if (traceLogActiveSt.equalsIgnoreCase(booleanValues[i])){
                 traceLogActiveComboBox.setSelectedIndex(i);
              }
          }
          String traceLogLevelSt = (String)xpath.evaluate("/C3FireServerConfig/TraceLog/attribute::Level", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < logLevelValues.length; i++) {
              if (traceLogLevelSt.equalsIgnoreCase(logLevelValues[i])){
                 traceLogLevelComboBox.setSelectedIndex(i);
              }
          }
          traceLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/TraceLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
          String traceLogSystemOutSt = (String)xpath.evaluate("/C3FireServerConfig/TraceLog/attribute::SystemOut", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < booleanValues.length; i++) {
              if (traceLogSystemOutSt.equalsIgnoreCase(booleanValues[i])){
                 traceLogSystemOutComboBox.setSelectedIndex(i);
              }
          }
          traceLogConfigPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/TraceLog/attribute::ConfigPathAndFileName", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element TraceLog To Form.");
      }
   }

   /**
    * copyValuesFromElementErrorLogToForm
    * Copy values from xml Document 'ErrorLog' Element to form.
    *
    * @param xmlDoc
    */
   private void copyValuesFromElementErrorLogToForm(Document xmlDoc) {
      try {
          // The error log has only Active, Level and PathAndFileName.
          String errorLogActiveSt = (String)xpath.evaluate("/C3FireServerConfig/ErrorLog/attribute::Active", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < booleanValues.length; i++) {
              if (errorLogActiveSt.equalsIgnoreCase(booleanValues[i])){
                 errorLogActiveComboBox.setSelectedIndex(i);
              }
          }
          String errorLogLevelSt = (String)xpath.evaluate("/C3FireServerConfig/ErrorLog/attribute::Level", xmlDoc, XPathConstants.STRING);
          for (int i = 0; i < logLevelValues.length; i++) {
              if (errorLogLevelSt.equalsIgnoreCase(logLevelValues[i])){
                 errorLogLevelComboBox.setSelectedIndex(i);
              }
          }
          errorLogPathAndFileNameTextField.setText((String)xpath.evaluate("/C3FireServerConfig/ErrorLog/attribute::PathAndFileName", xmlDoc, XPathConstants.STRING));
      }catch (Exception e){
         errorLog.severe("Unable to xml Element ErrorLog To Form.");
      }
   }

   /**
    * copyValuesFromFormToDoc
    * Copy values from form to xml Document.
    *
    * @param xmlDoc
    */
   private void copyValuesFromFormToDoc(Document xmlDoc) {
      // Only the first element with each tag name is updated, and every attribute must already
      // exist. getAttributeNode returns null for a missing attribute, and the NullPointerException
      // is caught once for the whole method, logged and thrown on to save, which then writes no
      // file. The sections after that point are left unchanged, while earlier ones keep their new
      // values. The passed document is modified in place.
      try{
         // getElementsByTagName searches every depth below the root, and item(0) is the first
         // match in document order. A missing element gives null and ends in the same
         // NullPointerException path as a missing attribute.
         Element c3FireServerConfigNode = xmlDoc.getDocumentElement();
         Element connectionElement = (Element)c3FireServerConfigNode.getElementsByTagName("Connection").item(0);
         connectionElement.getAttributeNode("IPNr").setValue(connectionIPAddressTextField.getText());
         connectionElement.getAttributeNode("Port").setValue(connectionPortTextField.getText());
         // Combo values are written from the static arrays by selected index, so a document that
         // was read as "socket" is saved as "Socket".
         connectionElement.getAttributeNode("Type").setValue(connectionTypeValues[connectionTypeComboBox.getSelectedIndex()]);

         Element httpServerElement = (Element)c3FireServerConfigNode.getElementsByTagName("HttpServer").item(0);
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
         // Booleans are saved as the exact text True or False, whatever case the file used.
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
         errorLog.severe("Unable to update c3fire server config xml object.");
         // Only unchecked exceptions can arise in the try block, which lets the method rethrow e
         // without a throws clause.
         throw e;
      }
   }

    /**
     * Creates the panel that shows the form.
     * Build the panel.
    */
    public JComponent buildPanel() {
        // Widgets are created here rather than in the constructor. Calling buildPanel again makes
        // new instances, and the fields then point only at the newest panel's widgets.
        initComponents();

        // There are eight columns: 1 a 5dlu margin, 2 labels, 3 a 3dlu gap, 4 the editors with a
        // width taken from the UI config in dlu (200 gives 200dlu), 5 and 7 gaps of 7dlu, 6 browse
        // buttons, and 8 default, auto-select and test buttons. Inside a section, content rows p
        // alternate with 3dlu gaps, and a 15dlu gap follows each section, giving 68 rows in all.
        FormLayout layout = new FormLayout(
                "5dlu, left:pref, 3dlu, " +
                uiEnv.parseConfigUIInteger("weldelor.server.server.ui.ServerConfigTablePanel","TextFieldWidth")+"dlu, 7dlu, pref, 7dlu, pref",   // columns
                "p, 3dlu, p, 3dlu, p, 3dlu, p, "       + //ConnectionListnerLabel
                "15dlu, "                               +
                "p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "       + //HttpServerLabel
                "15dlu, "              +
                "p, 3dlu, p, "       + // LanguageLabel
                "15dlu, "            +
                "p, 3dlu, p, 3dlu, p, "       + //UILabel
                "15dlu, "                      +
                "p, 3dlu, p, 3dlu, p, "       + // SessionLogLabel
                "15dlu, "                      +
                "p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "       + //InfoLogLabel 
                "15dlu, "               +
                "p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, "       + //TraceLogLabel 
                "15dlu, "               +
                "p, 3dlu, p, 3dlu, p, 3dlu, p, "      + //ErrorLogLabel 
                "15dlu, "                      ); // rows
        
        PanelBuilder builder = new PanelBuilder(layout);
        // setDefaultDialogBorder adds the library's standard dialog padding around the whole form.
        builder.setDefaultDialogBorder();

        CellConstraints cc = new CellConstraints();
        // Rows are 1-based and every step adds 2, which skips the gap row between content rows.
        // After a section's last row, the step skips its 15dlu gap and lands on the next
        // separator. Trace: the connection rows are 1, 3, 5 and 7, and the HTTP server separator
        // falls on 9, after gap row 8.
        int row = 1;

        // Separators span all eight columns.
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionListnerLabel"), cc.xyw(1, row, 8)); // ..ConnectionListnerLabel 
        row+=2;
        
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionIPAddressLabel"), cc.xy(2, row)); //ConnectionIPAddressLabel
        builder.add(connectionIPAddressTextField, cc.xyw(4, row, 1));
        // Auto-select, test and default buttons sit in column 8, and browse buttons sit in column
        // 6.
        builder.add(connectionIPAddressAutoSelectButton, cc.xyw(8, row, 1));
        row+=2;        
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionPortNumberLabel"), cc.xy(2, row)); //ConnectionPortNumberLabel
        builder.add(connectionPortTextField, cc.xyw(4, row, 1));
        builder.add(connectionPortAutoSelectButton, cc.xyw(8, row, 1));
        row+=2;        
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ConnectionTypeLabel"), cc.xy(2, row)); //ConnectionTypeLabel
        builder.add(connectionTypeComboBox, cc.xyw(4, row, 1)); 
        builder.add(connectionTestButton, cc.xyw(8, row, 1));
        row+=2;               
      
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerLabel"), cc.xyw(1, row, 8)); //HttpServerLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerTypeLabel"), cc.xy(2, row)); // HttpServerTypeLabel
        builder.add(httpServerTypeComboBox, cc.xyw(4, row, 1)); 
        builder.add(httpServerApacheDefaultButton, cc.xyw(8, row, 1));
        row+=2;       
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerIPAddressLabel"), cc.xy(2, row)); //HttpServerIPAddressLabel
        builder.add(httpServerIPAddressTextField, cc.xyw(4, row, 1));
        row+=2;       
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerPortLabel"), cc.xy(2, row)); //HttpServerPortLabel
        builder.add(httpServerPortTextField, cc.xyw(4, row, 1));            
        row+=2;       
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerPathLabel"), cc.xy(2, row)); //HttpServerPathLabel
        builder.add(httpServerPathTextField, cc.xyw(4, row, 1));                    
        row+=2;       
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerDocRootLabel"), cc.xy(2, row)); //HttpServerDocRootLabel
        builder.add(httpServerDocRootTextField, cc.xyw(4, row, 1));                    
        builder.add(httpServerDocRootBrowseButton, cc.xyw(6, row, 1));
        row+=2;       
        
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","HttpServerApacheStartPathAndFileNameLabel"), cc.xy(2, row)); //HttpServerApacheStartPathAndFileNameLabel
        builder.add(httpServerApacheStartPathAndFileNameTextField, cc.xyw(4, row, 1));   
        builder.add(httpServerApacheStartPathAndFileNameBrowseButton, cc.xyw(6, row, 1));
        row+=2;       
        
        // Adding a row to a section needs another "3dlu, p" pair in that section's row spec;
        // otherwise every later widget lands on a gap row.
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","LanguageLabel"), cc.xyw(1, row, 8)); //LanguageLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","LanguageConfigPathAndFileNameLabel"), cc.xy(2, row)); //LanguageConfigPathAndFileNameLabel
        builder.add(languageConfigPathAndFileNameTextField, cc.xyw(4, row, 1));  
        builder.add(languageConfigPathAndFileNameBrowseButton, cc.xyw(6, row, 1)); 
        builder.add(languageConfigDefaultButton, cc.xyw(8, row, 1)); 	
        row+=2;

        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UILabel"), cc.xyw(1, row, 8)); //UILabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UIUIConfigPathAndFileNameLabel"), cc.xy(2, row)); //UIUIConfigPathAndFileNameLabel
        builder.add(uiConfigPathAndFileNameTextField, cc.xyw(4, row, 1)); 
        builder.add(uiConfigPathAndFileNameBrowseButton, cc.xyw(6, row, 1)); 
        builder.add(uiConfigDefaultButton, cc.xyw(8, row, 1)); 	
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","UIColorConfigPathAndFileNameLabel"), cc.xy(2, row)); //UIColorConfigPathAndFileNameLabel
        builder.add(colorConfigPathAndFileNameTextField, cc.xyw(4, row, 1)); 
        builder.add(colorConfigPathAndFileNameBrowseButton, cc.xyw(6, row, 1));         
        row+=2;

        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogLabel"), cc.xyw(1, row, 8)); //SessionLogLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogSessionLogDirectoryLabel"), cc.xy(2, row)); //SessionLogSessionLogDirectoryLabel
        builder.add(sessionLogSessionLogDirectoryTextField, cc.xyw(4, row, 1)); 
        builder.add(sessionLogSessionLogDirectoryBrowseButton, cc.xyw(6, row, 1));       
        builder.add(sessionLogDefaultButton, cc.xyw(8, row, 1));    
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","SessionLogSequenceLogDirectoryLabel"), cc.xy(2, row)); //SessionLogSequenceLogDirectoryLabel
        builder.add(sessionLogSequenceLogDirectoryTextField, cc.xyw(4, row, 1));
        builder.add(sessionLogSequenceLogDirectoryBrowseButton, cc.xyw(6, row, 1));               
        row+=2;
        
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogLabel"), cc.xyw(1, row, 8)); //InfoLogLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogActiveLabel"), cc.xy(2, row)); //InfoLogActiveLabel
        builder.add(infoLogActiveComboBox, cc.xyw(4, row, 1));     
        builder.add(infoLogDefaultButton, cc.xyw(8, row, 1));
        row+=2; 
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogLevelLabel"), cc.xy(2, row)); //InfoLogLevelLabel
        builder.add(infoLogLevelComboBox, cc.xyw(4, row, 1));       
        row+=2;  
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogPathAndFileNameLabel"), cc.xy(2, row)); //InfoLogPathAndFileNameLabel
        builder.add(infoLogPathAndFileNameTextField, cc.xyw(4, row, 1));     
        builder.add(infoLogPathAndFileNameBrowseButton, cc.xyw(6, row, 1));
        row+=2; 
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","InfoLogWriteLoadInfoLabel"), cc.xy(2, row)); //InfoLogWriteLoadInfoLabel
        builder.add(infoLogWriteLoadInfoComboBox, cc.xyw(4, row, 1));       
        row+=2; 
        
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogLabel"), cc.xyw(1, row, 8)); //TraceLogLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogActiveLabel"), cc.xy(2, row)); //TraceLogActiveLabel
        builder.add(traceLogActiveComboBox, cc.xyw(4, row, 1));    
        builder.add(traceLogDefaultButton, cc.xyw(8, row, 1));
        row+=2; 
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogLevelLabel"), cc.xy(2, row)); //TraceLogLevelLabel
        builder.add(traceLogLevelComboBox, cc.xyw(4, row, 1));      
        row+=2;  
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogPathAndFileNameLabel"), cc.xy(2, row)); //TraceLogPathAndFileNameLabel
        builder.add(traceLogPathAndFileNameTextField, cc.xyw(4, row, 1));
        builder.add(traceLogPathAndFileNameBrowseButton, cc.xyw(6, row, 1));
        row+=2; 
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogSystemOutLabel"), cc.xy(2, row)); //TraceLogSystemOutLabel
        builder.add(traceLogSystemOutComboBox, cc.xyw(4, row, 1));       
        row+=2;  
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","TraceLogConfigPathAndFileNameLabel"), cc.xy(2, row)); //TraceLogConfigPathAndFileNameLabel
        builder.add(traceLogConfigPathAndFileNameTextField, cc.xyw(4, row, 1));
        builder.add(traceLogConfigPathAndFileNameBrowseButton, cc.xyw(6, row, 1));
        row+=2; 
        
        builder.addSeparator(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogLabel"), cc.xyw(1, row, 8)); //ErrorLogLabel
        row+=2;
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogActiveLabel"), cc.xy(2, row)); //ErrorLogActiveLabel
        builder.add(errorLogActiveComboBox, cc.xyw(4, row, 1));
        builder.add(errorLogDefaultButton, cc.xyw(8, row, 1));
        row+=2; 
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogLevelLabel"), cc.xy(2, row)); //ErrorLogLevelLabel
        builder.add(errorLogLevelComboBox, cc.xyw(4, row, 1));       
        row+=2;   
        builder.addLabel(uiEnv.parseConfigLanguageString("weldelor.server.server.ui.ServerConfigTablePanel","ErrorLogPathAndFileNameLabel"), cc.xy(2, row)); //ErrorLogPathAndFileNameLabel
        builder.add(errorLogPathAndFileNameTextField, cc.xyw(4, row, 1));
        builder.add(errorLogPathAndFileNameBrowseButton, cc.xyw(6, row, 1));
                 
        // layoutMake places the returned panel in the view port between the two spacers.
        return builder.getPanel();
    }

   /**
    * Layout deletion. The panel is hidden and the table dropped.
    */
   public void layoutDelete(){
      // Only hides the panel and drops the table reference; the widgets and the document remain.
      this.setVisible(false);
      infoTable = null;
   }

   /**
    * Runs on every repaint. It lays out invalid children, then marks the panel invalid again, so
    * the next validation pass lays it out once more.
    */
   private void layoutUpdate(){
      this.validate();
      this.invalidate();
   }

   /**
    *  Paint Component action.
    * @param g
    */

   public void paintComponent(Graphics g) {
      // The superclass call paints the background before the layout pass.
      super.paintComponent(g);
      layoutUpdate();
   }

   /**
    * Get infoTable.
    * @return result JTable
    */
   public JTable getInfoTable(){
      // Returns null after layoutDelete.
      return infoTable;
   }

   /**
    * Get infoTableModel.
    * @return result TableModel
    */
   public TableModel getInfoTableModel(){
      return infoTableModel;
   }

   /**
    *   Property changes are ignored.
    * @param evt
    */

   public void propertyChange (PropertyChangeEvent evt) {
   }


   /**
    *  Release resources when the object is garbage collected.
    */


   protected void finalize()  {
      // Runs the same cleanup as dispose when the collector finalizes the panel.
      disposeObject();
   }

   /**
    *  Release resources held by this panel.
    */

   public void dispose() {
      disposeObject();
   }


   private void disposeObject(){
      // Hides the panel and clears the table, the UI table and both loggers; other fields, such as
      // the document and the widgets, are kept. doInit fetches the loggers again if it is called
      // afterwards.
      layoutDelete();

      configUIHT  = null;
      errorLog = null;
      infoLog  = null;
   }


    /**
    * Action Performed.
    *
    * @param e ActionEvent
    */
   public void actionPerformed(ActionEvent e) {
      // Sources are matched by identity, each in its own branch. Sources without a branch, such as
      // the combo boxes, fall through and nothing happens.
      if(e.getSource() == connectionPortTextField) {
         int newPortNr;
         try{
            // Text that is not a whole number gives 0.
            newPortNr = (new Integer(connectionPortTextField.getText())).intValue();
         }catch(Exception ex){
            newPortNr = 0;
         }
      } else if(e.getSource() == connectionIPAddressAutoSelectButton) {
         connectionIPAddressTextField.setText(autoSelectIPNr());
      } else if(e.getSource() == connectionPortAutoSelectButton) {
         // May also replace the IP field; autoSelectPort describes when.
         connectionPortTextField.setText(autoSelectPort());
      } else if(e.getSource() == connectionTestButton) {
         connectionTest();
      } else if(e.getSource() == httpServerDocRootBrowseButton) {
         browseHttpServerDocRoot();
      } else if(e.getSource() == httpServerApacheStartPathAndFileNameBrowseButton) {
         browseHttpServerApacheStartPathAndFile();
      } else if(e.getSource() == httpServerApacheDefaultButton) {
         // Clears the HTTP server text fields through an empty document.
         setDefaultHttpServerValues();    
      } else if(e.getSource() == languageConfigPathAndFileNameBrowseButton) {
         browseLanguageConfigPathAndFileName(); 
      } else if(e.getSource() == languageConfigDefaultButton) {
         setDefaultLanguageValues();     
      } else if(e.getSource() == uiConfigPathAndFileNameBrowseButton) {
         browseUIConfigPathAndFileName();
      } else if(e.getSource() == colorConfigPathAndFileNameBrowseButton) {
         browseColorConfigPathAndFileName();          
      } else if(e.getSource() == uiConfigDefaultButton) {
         setDefaultUIValues();     
      } else if(e.getSource() == sessionLogSessionLogDirectoryBrowseButton) {
         browseSessionLogSessionLogDirectory();
      } else if(e.getSource() == sessionLogSequenceLogDirectoryBrowseButton) {
         browseSessionLogSequenceLogDirectory();
      } else if(e.getSource() == sessionLogDefaultButton) {
         setDefaultSessionLogValues();                             
      } else if(e.getSource() == infoLogPathAndFileNameBrowseButton) {
         browseInfoLogPathAndFileName();    
      } else if(e.getSource() == infoLogDefaultButton) {
         setDefaultInfoLogValues();           
      } else if(e.getSource() == traceLogPathAndFileNameBrowseButton) {
         browseTraceLogPathAndFileName();  
      } else if(e.getSource() == traceLogConfigPathAndFileNameBrowseButton) {
         browseTraceLogConfigPathAndFileNameBrowseButton();  
      } else if(e.getSource() == traceLogDefaultButton) {
         setDefaultTraceLogValues();    
      } else if(e.getSource() == errorLogPathAndFileNameBrowseButton) {
         browseErrorLogPathAndFileName();        
      } else if(e.getSource() == errorLogDefaultButton) {
         setDefaultErrorLogValues();                
      }      
   }

   /**
    * Auto select IP address.
    *
    * @return  String ipNr
    */
   public String autoSelectIPNr(){
      // The method starts from the loopback address and falls back to it, so it always returns
      // some address text.
      String newIPNr = "127.0.0.1";

      try {
        // getHostAddress gives the textual form, such as an IPv4 dotted quad, of the address the
        // local host name resolves to.
        newIPNr = InetAddress.getLocalHost().getHostAddress();
      }catch(Exception ex) {
        newIPNr = "127.0.0.1";
      }
      return newIPNr;
   }

   /**
    * Auto select listener port
    *
    * @return   String portNrSt
    */
   public String autoSelectPort(){
      // portNr is raised before each probe, so the first port tried is 8080 and the last is 9000,
      // which makes 921 candidates.
      int portNr = 8079;
      boolean portOk = false;
      // For each port the typed address is probed first, then the local host address; if only the
      // latter binds, it also replaces the IP field. If no port binds, the loop ends at 9000 and
      // "9000" is returned anyway.
      while((!portOk) && (portNr < 9000)){
         portNr ++;
         portOk = testServerSocket(connectionIPAddressTextField.getText(), portNr);
         if(!portOk){
            // Each probe closes and recreates the connection listener, so a full search can do
            // that up to 1842 times.
            portOk = testServerSocket(autoSelectIPNr(), portNr);
            if(portOk){
               connectionIPAddressTextField.setText(autoSelectIPNr());
            }
         }
      }
      return ""+portNr;
   }

   /**
    * Test the listener address and port and show the result.
    */
   public void connectionTest(){
      // Stays false if the port text fails to parse, so any parse error shows the failure dialog.
      boolean connectionOk = false;
      try {
         // portFormat accepts locale grouping, so "8,080" in an English locale is probed as port
         // 8080.
         connectionOk = testServerSocket(connectionIPAddressTextField.getText(),
                                         (portFormat.parse(connectionPortTextField.getText())).intValue());
      }catch(Exception e){
      }

      if(!connectionOk){

                    // These messages are fixed English text, not looked up through uiEnv like the
                    // form labels.
                    JOptionPane.showMessageDialog(this,
                            "Unable to Create connection Listner.\n" +
                            "Change IP address and/or port number.",
                            "Test Connection Listner Configuration", JOptionPane.ERROR_MESSAGE);
      }else{
                    JOptionPane.showMessageDialog(this,
                            "Connection listner configuration is working!",
                            "Test Connection Listner Configuration", JOptionPane.INFORMATION_MESSAGE);
      }

   }

   /**
    * Try to open a server socket on the given address and port.
    *
    * @return   ok boolean
    */
   private boolean testServerSocket(String ipAddressSt, int port){
      // connectionListner.close() runs before the probe, and createConectionListner(null, null)
      // runs after it, so the listener is created again whether or not the bind worked.
      connectionListner.close();
      // ok starts true and each failed step only sets it false, so the bind is still attempted
      // after an empty address.
      boolean ok = true;
      ServerSocket serverSocket = null;
      // A backlog of 100 pending connections, passed to the ServerSocket constructor.
      int queueSize = 100;

      try {
         // An empty address makes the result false. Even so, getByName("") resolves to the
         // loopback address, and a socket is still bound there briefly.
         if((ipAddressSt.length() == 0)){
            ok = false;
         }
         InetAddress inetAdress = InetAddress.getByName(ipAddressSt);
         try{//Create server socket
            // The bind itself is the test. Port 0 binds any free port and therefore counts as
            // success.
            serverSocket = new ServerSocket(port, queueSize, inetAdress);
         }catch (IOException e2 ) {
            ok = false;
         }catch (SecurityException e2 ) {
            ok = false;
         }
      }catch (UnknownHostException e) {
         ok = false;
      }

      try {
         // When the bind failed, serverSocket is still null and the resulting exception is
         // swallowed here; otherwise this frees the port straight away.
         serverSocket.close();
      } catch (Exception e){
         ;
      }

      connectionListner.createConectionListner(null, null);
      return ok;

   }

   /**
    *  Copy http server values from an empty document to the form.
    */

   public void setDefaultHttpServerValues(){
      // An empty document makes every HttpServer XPath query return the empty string. The IP,
      // port, path, doc root and start file fields are therefore cleared, while the type combo
      // keeps its selection because the empty Type matches no entry.
      Document document = null;
      try {
         DocumentBuilder parser = DocumentBuilderFactory
                                       .newInstance()
                                       .newDocumentBuilder();

         document = parser.newDocument();

         copyValuesFromElementHttpServerToForm(document);

      } catch (Exception e){
      }
   }    
   
   public void setDefaultLanguageValues(){
      //not implemented yet.
   }    
   
   public void setDefaultUIValues(){
      //not implemented yet.
   }
   
   public void setDefaultSessionLogValues(){
      //not implemented yet.
   }
   
   public void setDefaultInfoLogValues(){
      //not implemented yet.
   }

   public void setDefaultTraceLogValues(){
      //not implemented yet.
   }
   
   public void setDefaultErrorLogValues(){
      //not implemented yet.
   }
   
   public void browseHttpServerDocRoot(){
	    JFileChooser fc = new JFileChooser();
	    
	    // A file path in the field opens its folder, because JFileChooser.setCurrentDirectory
	    // moves up to a parent when given something that is not a directory.
	    fc.setCurrentDirectory(new File(httpServerDocRootTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    // Only directories can be chosen; cancelling leaves the field as it was.
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    
        // The approve button text is the fixed word Select.
        int returnVal = fc.showDialog(this, "Select");
        
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           httpServerDocRootTextField.setText(file.getPath());
        }      
   }

   public void browseHttpServerApacheStartPathAndFile(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts from the current start-file path; only files can be chosen, and the chosen path
	    // replaces the field text.
	    fc.setCurrentDirectory(new File(httpServerApacheStartPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           httpServerApacheStartPathAndFileNameTextField.setText(file.getPath());
        }      
   }
   
   public void browseLanguageConfigPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // The current language config path sets the starting folder, and an approved choice
	    // overwrites it.
	    fc.setCurrentDirectory(new File(languageConfigPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           languageConfigPathAndFileNameTextField.setText(file.getPath());
        }      
   }   
   
   public void browseUIConfigPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the UI config path and accepts files only.
	    fc.setCurrentDirectory(new File(uiConfigPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           uiConfigPathAndFileNameTextField.setText(file.getPath());
        }      
   }    

   public void browseColorConfigPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the color config path; a cancelled dialog changes nothing.
	    fc.setCurrentDirectory(new File(colorConfigPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           colorConfigPathAndFileNameTextField.setText(file.getPath());
        }      
   }    
   
   public void browseSessionLogSessionLogDirectory(){
	    JFileChooser fc = new JFileChooser();
	    
	    fc.setCurrentDirectory(new File(sessionLogSessionLogDirectoryTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    // Only directories can be chosen for the session log.
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           sessionLogSessionLogDirectoryTextField.setText(file.getPath());
        }      
   } 
   
   public void browseSessionLogSequenceLogDirectory(){
	    JFileChooser fc = new JFileChooser();
	    
	    fc.setCurrentDirectory(new File(sessionLogSequenceLogDirectoryTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    // Only directories can be chosen for the sequence log; the chosen path replaces the field
	    // text.
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           sessionLogSequenceLogDirectoryTextField.setText(file.getPath());
        }      
   } 

   public void browseInfoLogPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the info log path; files only.
	    fc.setCurrentDirectory(new File(infoLogPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           infoLogPathAndFileNameTextField.setText(file.getPath());
        }      
   }    

   public void browseTraceLogPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the trace log path; files only.
	    fc.setCurrentDirectory(new File(traceLogPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           traceLogPathAndFileNameTextField.setText(file.getPath());
        }      
   }   
   
   public void browseTraceLogConfigPathAndFileNameBrowseButton(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the trace log config path; files only.
	    fc.setCurrentDirectory(new File(traceLogConfigPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           traceLogConfigPathAndFileNameTextField.setText(file.getPath());
        }      
   }   

   public void browseErrorLogPathAndFileName(){
	    JFileChooser fc = new JFileChooser();
	    
	    // Starts at the error log path; files only, and cancelling keeps the old text.
	    fc.setCurrentDirectory(new File(errorLogPathAndFileNameTextField.getText()));
	    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
	    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
        int returnVal = fc.showDialog(this, "Select");
 
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           File file = fc.getSelectedFile();
           errorLogPathAndFileNameTextField.setText(file.getPath());
        }      
   }  
   
   
    /**
    * Open a load dialog box and load the selected config file.
    */

   public void loadNewFileButtonPressed(){
      String filePathAndName="";
       // Display a file load dialog
      JFileChooser fc = new JFileChooser();
      // Starts in the folder of the config file path that env reports.
      fc.setCurrentDirectory(new File(env.getConfigFilePathAndName()));
      fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int returnVal = fc.showDialog(this, uiEnv.parseConfigLanguageString("weldelor.server.ui.main.mainConfig.MainConfigFileInfoPanel","LoadDialogButton"));

      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         filePathAndName = file.getPath();
         // The chosen file only fills the form; configXMLDoc is left as it was.
         load(filePathAndName);
      }
   }

    /**
    * Open a save dialog box and save the config to the selected file.
    */

   public void saveAsFileButtonPressed(){

      String filePathAndName="";

       // Display a file save dialog
      JFileChooser fc = new JFileChooser();
      fc.setCurrentDirectory(new File(env.getConfigFilePathAndName()));
      fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int returnVal = fc.showDialog(this, uiEnv.parseConfigLanguageString("weldelor.server.ui.main.mainConfig.MainConfigFileInfoPanel","SaveDialogButton"));

      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         // The chosen path passes through fixFileSuffix with "xml" before it is saved.
         filePathAndName = fileTool.fixFileSuffix(file.getPath(), "xml");
         // configXMLDoc is the document that is written into and then saved.
         save(filePathAndName, configXMLDoc);
      }

   }

   /**
    *   Load config data from a file into the form.
    * @param filePathAndName
    */
   public void load(String filePathAndName){
      Document document = null;
      try {
         // Both external entity features are switched off on the factory. If the parser does not
         // support one of them, setFeature throws and the file is not loaded.
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         //Do not resolve external entities in the config file.
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         DocumentBuilder parser = factory.newDocumentBuilder();

         // Any failure from here on, such as unreadable or malformed XML, is swallowed, and the
         // form keeps its current values.
         document = parser.parse( new File(filePathAndName) );
         //Validate xml doc.
         document = env.validateConfigXMLDoc(document);

         //Copy values to form.
         copyValuesFromDocToForm(document);

      } catch (Exception e){
      }
   }

   /**
    *   Save the form values to a config file.
    * @param filePathAndName
    * @param document
    */
   public void save(String filePathAndName, Document document){
       // The form values are written into the given document before it is serialized. A failure
       // there or in the later steps writes no file and is shown in an error dialog.
       try{
          //Copy values from form to xml dom object.
          copyValuesFromFormToDoc(document);

          // An identity transform with indentation on, written to an in-memory StringWriter so
          // that fixXMLString can edit the text before it reaches the file.
          Transformer transformer = TransformerFactory.newInstance()
                                                      .newTransformer();
          transformer.setOutputProperty(OutputKeys.INDENT, "yes");
          StreamResult result = new StreamResult(new StringWriter());
          DOMSource source = new DOMSource(document);
          transformer.transform(source, result);

          // result.getWriter() is the StringWriter created above, so toString gives the whole
          // serialized document.
          String xmlString = fixXMLString(result.getWriter().toString());
          fileTool.saveTextFile(xmlString, filePathAndName, null);

       }catch (Exception e){
          JOptionPane.showMessageDialog(this,
                  "Unable to save config file:\n" + filePathAndName,
                  "Save Config File", JOptionPane.ERROR_MESSAGE);
       }
   }

   /**
    *  Fix xml string. Each known attribute is put on its own line.
    * @param xmlSt
    * @return the fixed xml string
    */

   public String fixXMLString(String xmlSt){

      // replaceAll reads each entry as a regular expression; the entries are a space followed by
      // letters, so they match literally. Each occurrence gets a line feed, a carriage return and
      // two spaces inserted before it, so a space-led Port="8080" moves to a new line with three
      // leading spaces. The " Path" entry also matches the start of " PathAndFileName", so that
      // attribute gets its own line too.
      for(int i = 0; i < xmlAttributes.length; i++){ 
        xmlSt = xmlSt.replaceAll(xmlAttributes[i], "\n\r  " + xmlAttributes[i]);         
      } 

      return xmlSt;   
   }     

   /**
     * Focus gained, not used.
     *
     * @param e
     */

   public void focusGained( FocusEvent e ) {
   }

 /**
     * Focus lost, not used.
     *
     * @param e
     */

   public void focusLost( FocusEvent e ) {
   }


   //Port defaults and limits used by the value verifier.
   private static int PORT_DEFAULT_CONNECTION = 8080;
   /**
    * Fallback used by checkHttpServerPortField when the text does not parse;
    * PORT_DEFAULT_CONNECTION plays the same role for the connection port.
    */
   private static int PORT_DEFAULT_HTTP = 80;
   /**
    * PORT_MIN and PORT_MAX form the inclusive range that both port checks enforce and clamp to.
    */
   private static int PORT_MIN = 1;
   private static int PORT_MAX = 65535;

   /**
    * Shared by the verifier and the connection test, and created in setUpFormats.
    */
   private NumberFormat portFormat;
   private NumberFormat percentFormat;
   private DecimalFormat decimalFormat;
   private DecimalFormat paymentFormat;

   /**
    * Created in doInit before layoutMake, so initComponents attaches a non-null verifier.
    */
   private ValueVerifier valueVerifier = null;

   private void setUpFormats(){
      // A locale number format that parses integers only, so "80.9" reads as 80. The maximum
      // fraction digits setting affects only formatting, which the port checks never use.
      portFormat = NumberFormat.getNumberInstance();
      portFormat.setParseIntegerOnly(true);
      portFormat.setMaximumFractionDigits(4);
      percentFormat = NumberFormat.getNumberInstance();
      percentFormat.setMinimumFractionDigits(3);
      decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
      decimalFormat.setParseIntegerOnly(true);
      paymentFormat = (DecimalFormat) NumberFormat.getNumberInstance();
      paymentFormat.setMaximumFractionDigits(2);
      paymentFormat.setNegativePrefix("(");
      paymentFormat.setNegativeSuffix(")");
   }

   /**
    * Attached as the InputVerifier to many text fields, but it checks only the two port fields,
    * identified by reference.
    */
   class ValueVerifier extends InputVerifier implements ActionListener{
      public boolean shouldYieldFocus(JComponent input) {
         // The field is rewritten even when the input is valid, so "08080" becomes "8080". When
         // the input is invalid, the rewrite happens before the beep and focus stays: "70000"
         // becomes "65535", and the next attempt to leave passes.
         boolean inputOK = verify(input);
         makeItPretty(input);
         if (inputOK) {
            return true;
         } else {
            Toolkit.getDefaultToolkit().beep();
            return false;
         }
      }

      public boolean verify(JComponent input) {
         // A pure check; changeIt false leaves the text untouched.
         return checkField(input, false);
      }

      protected void makeItPretty(JComponent input) {
         checkField(input, true);
      }

      protected boolean checkField(JComponent input, boolean changeIt) {
         // Comparing by identity picks the port field; any other component is valid and left
         // untouched.
         if(input == connectionPortTextField){
            return checkConnectionPortField(changeIt);
         }else if(input == httpServerPortTextField){
            return checkHttpServerPortField(changeIt);
         }
         return true;
      }

      /**
       * Checks the connection port, and rewrites the field when change is set. Text that does not
       * parse keeps the default 8080 and is flagged invalid. A number outside PORT_MIN..PORT_MAX
       * is invalid and, with change set, is clamped. Examples: "0" becomes "1", "123456" becomes
       * "65535", "abc" becomes "8080". "80.9" is read as 80 because portFormat parses integers
       * only. Parsing stops at the first character that is not part of a number, so "12ab" is read
       * as 12 and counts as valid.
       */
      protected boolean checkConnectionPortField(boolean change) {
         boolean wasValid = true;
         int port = PORT_DEFAULT_CONNECTION;

         try {
            // parse reads the longest numeric prefix and throws ParseException only when the text
            // does not start with a number. Empty text therefore also ends as "8080".
            port = portFormat.parse(connectionPortTextField.getText()).intValue();
         } catch (ParseException pe) {
            wasValid = false;
         }

         if (port < PORT_MIN || port > PORT_MAX) {
            wasValid = false;
            if (change) {
               if (port < PORT_MIN) {
                  port = PORT_MIN;
               } else {
                  port = PORT_MAX;
               }
            }
         }

         if (change) {
            // With change set, the text is rewritten whether or not it was valid, and selected so
            // that the next keystroke replaces it.
            connectionPortTextField.setText("" + port);
            connectionPortTextField.selectAll();
         }

         return wasValid;
      }

      /**
       * Follows the same rules as the connection check, with 80 as the fallback: "abc" becomes
       * "80", "-5" becomes "1" and "65536" becomes "65535".
       */
      protected boolean checkHttpServerPortField(boolean change) {
         boolean wasValid = true;
         int port = PORT_DEFAULT_HTTP;

         try {
            port = portFormat.parse(httpServerPortTextField.getText()).intValue();
         } catch (ParseException pe) {
            wasValid = false;
         }

         if (port < PORT_MIN || port > PORT_MAX) {
            wasValid = false;
            if (change) {
               if (port < PORT_MIN) {
                  port = PORT_MIN;
               } else {
                  port = PORT_MAX;
               }
            }
         }

         if (change) {
            // Writes back the parsed, and possibly clamped, port as plain digits.
            httpServerPortTextField.setText("" + port);
            httpServerPortTextField.selectAll();
         }

         return wasValid;
      }

      /**
       * A field has a new value.
       */
      public void actionPerformed(ActionEvent e) {
         // The event source must be a JTextField, or the cast throws. The check and rewrite run as
         // they do on a focus change, but the result is discarded, so an invalid value is
         // rewritten and beeped without keeping focus.
         JTextField source = (JTextField) e.getSource();
         shouldYieldFocus(source); // ignore return value
         source.selectAll();
      }
   }

}
