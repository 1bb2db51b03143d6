/*
 * Builds a Swing panel for choosing a sequence configuration file: a heading, a row with a file
 * label and a browse button, an OK button, and a watermark image drawn in all four corners.
 * Callers inject the code base URL, the two config tables and an action listener through the
 * setters, then call doInit. doInit reads font, colours and texts from the UI table and the
 * default directory and file name from the main table, then builds a vertical BoxLayout. The file
 * label shows the current path and is refreshed by the path setter and on every paint. close or
 * finalize hides the panel, removes its children and drops all references.
 */
package weldelor.client.client.sequence.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectNewSequencePanel extends JPanel {

    /**
     * Named loggers looked up in initLoggers; parse and load problems below are reported through
     * errorLog.
     */
    private Logger infoLog;
    private Logger errorLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    // config files:
    private URL codeBase;
    private SequenceJFrame sequenceJFrame;
    private Hashtable configHT;
    private Hashtable configUIHT;

    private ActionListener actionListener;

   /**
    * These setters must run before doInit, because makeLayout reads codeBase, both tables and
    * actionListener directly, and the listener is attached only when the buttons are built.
    */
   public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
    public void setSequenceJFrame(SequenceJFrame sequenceJFrame) { this.sequenceJFrame = sequenceJFrame; }
    public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener; }
    
    public SelectNewSequencePanel() {
        initLoggers();
    }
    
    //
    //  INIT / CLOSE / FINALIZE:
    //
    public void doInit() {
        makeLayout();
    }
    
    /**
     * The garbage collector may call this and run the same cleanup as close.
     */
    protected void finalize() {
       closeObject();
    }
    
    public void close() {
       closeObject();
    }
    
    /**
     * Runs layoutDelete first so the child components go before the injected tables, listener,
     * frame, paths and loggers are dropped.
     */
    private void closeObject() {
        layoutDelete();
        actionListener = null;
        codeBase = null;
        configHT = null;
        configUIHT = null;
        defaultSessionSequenceConfigFileName = null;
        defaultSessionSequenceConfigFilesDirectory = null;
        sequenceJFrame = null;
        sessionSequenceConfigFilePathAndName = null;
        errorLog = null;
        infoLog = null;
    }

    //
    //  LOOK / FEEL:
    //
    private Font mainFont = null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    
    /**
     * A null table or missing key throws inside the try, so mainFont stays null and only a warning
     * is logged.
     */
    private void setMainFont(Hashtable configUIHT) {
        try {
            // The size text is parsed as an integer, so "12" gives a 12-point plain font, while
            // "12pt" throws NumberFormatException and is caught like any other failure.
            mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String)configUIHT.get("MainFontSize")).intValue());
        }
        catch(Exception e) {
            errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
        }       
    }

    private void setMainBackGroundColor(Hashtable configUIHT) {
        try {
            // Color.decode takes forms such as "#FFFFFF" or "0xFFFFFF". Bad text hits the
            // NumberFormatException branch, a null value (missing key) hits the generic branch,
            // and in both cases the colour keeps its previous value.
            mainBackGroundColor = java.awt.Color.decode((String)configUIHT.get("MainBackGroundColor"));
        }
        catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }

    private void setMainForeGroundColor(Hashtable configUIHT) {
        try {
            mainForeGroundColor = java.awt.Color.decode((String)configUIHT.get("MainForeGroundColor"));
        }
        catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        }
        catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }
   
    
    
    
    
    
    //
    //  HEADLABELST
    //
    private JLabel headLabel;
    public String headLabelSt = "";
    /**
     * Setter for headLabelSt
     */
    public void setHeadLabelSt(Hashtable ht) {
        try {
            // The key is the fully qualified class name plus a suffix, e.g.
            // "weldelor.client.client.sequence.ui.SelectNewSequencePanel-HeadLabelText". A missing
            // key returns null without throwing, so the text becomes null. The catch only sees a
            // null table or a non-String value; in that case the previous "" is kept.
            headLabelSt = (String)ht.get(SelectNewSequencePanel.class.getName()+"-HeadLabelText");
        }
        catch(Exception e) {}
    }


    
    
    
    
    
    
    
    //
    //  File selection:
    //
    private JLabel fileLabel;
    public String fileLabelSt = "";
    /**
     * Public, so the shared action listener can compare the event source against browseButton and
     * okButton.
     */
    public JButton browseButton;
    public void setFileLabelSt(Hashtable ht) {
        try {
            fileLabelSt = (String)ht.get(SelectNewSequencePanel.class.getName()+"-FileLabelText");
        }
        catch(Exception e) {}
    }
    
    public String browseButtonSt = "";
    public JButton okButton;
    public void setBrowseButtonSt(Hashtable ht) {
        try {
            browseButtonSt = (String)ht.get(SelectNewSequencePanel.class.getName()+"-BrowseButtonText");
        }
        catch(Exception e) {}
    }
    
    public String okButtonSt = "";
    public void setOkButtonSt(Hashtable ht) {
        try {
            okButtonSt = (String)ht.get(SelectNewSequencePanel.class.getName()+"-OkButtonText");
        }
        catch(Exception e) {}
    }
    
    private String defaultSessionSequenceConfigFilesDirectory = "";
    public String getDefaultSessionSequenceConfigFilesDirectory() { return defaultSessionSequenceConfigFilesDirectory; }
    public void setDefaultSessionSequenceConfigFilesDirectory(Hashtable ht) {
        try {
            defaultSessionSequenceConfigFilesDirectory = (String)ht.get("DefaultFiles_SequenceConfigDirectory");
        }
        catch(Exception e) {}
        // The combined path is recomputed in both default setters, so whichever runs last decides
        // it. makeLayout sets the directory first, when the file name is still "", and then the
        // file name, which gives the final directory-plus-name path.
        sessionSequenceConfigFilePathAndName = (new weldelor.tools.tools.FileTools()).appendPathAndName(defaultSessionSequenceConfigFilesDirectory, defaultSessionSequenceConfigFileName, File.separatorChar);
    }
    
    private String defaultSessionSequenceConfigFileName = "";
    public void setDefaultSessionSequenceConfigFileName(Hashtable ht) {
        try {
            defaultSessionSequenceConfigFileName = (String)ht.get("DefaultFiles_SequenceConfigFile");
        }
        catch(Exception e) {}
        sessionSequenceConfigFilePathAndName = (new weldelor.tools.tools.FileTools()).appendPathAndName(defaultSessionSequenceConfigFilesDirectory, defaultSessionSequenceConfigFileName, File.separatorChar);
    }
    
    // For keeping the file path:
    private String sessionSequenceConfigFilePathAndName = "";
    /**
     * updateLayout dereferences fileLabel, which exists only after makeLayout. This setter
     * therefore needs doInit to have run first.
     */
    public void setSessionSequenceConfigFilePathAndName(String sessionSequenceConfigFilePathAndName) {
        this.sessionSequenceConfigFilePathAndName = sessionSequenceConfigFilePathAndName;
        updateLayout();
    }
    public String getSessionSequenceConfigFilePathAndName() { return sessionSequenceConfigFilePathAndName; }    
    
    
    
    
    
    private Image waterStampImage;
    

    //
    //  Decides the layout:
    //
    private void makeLayout() {
        // Set the look and feel:
        setMainFont(configUIHT);
        // Font and colours are resolved before any component is built, because each component
        // copies mainFont and the colours as it is created.
        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);
        
        // Set the variables:
        setHeadLabelSt(configUIHT);
        setFileLabelSt(configUIHT);
        setBrowseButtonSt(configUIHT);
        setOkButtonSt(configUIHT);
        
        // These take configHT, not configUIHT: paths come from the main config, while texts and
        // styling come from the UI config.
        setDefaultSessionSequenceConfigFilesDirectory(configHT);
        setDefaultSessionSequenceConfigFileName(configHT);
        
        // Get image:
        loadWaterStamp(codeBase);
        
        // Set look and feel:
        setFont(mainFont);
        setBackground(mainBackGroundColor);
        setForeground(mainForeGroundColor);
        
        // Setup layout manager:
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        // Add component:
        add(Box.createVerticalGlue());
        
        // Add headlabel:
        try {
            headLabel = new JLabel(headLabelSt, JLabel.CENTER);
            headLabel.setFont(mainFont);
            headLabel.setBackground(mainBackGroundColor);
            headLabel.setForeground(mainForeGroundColor);
            headLabel.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
            headLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            add(headLabel);
        }
        catch(Exception e) {
            errorLog.warning("Unable to create headLabel 1");
        }
        
        // Add fileJPanel for the "file:" label and the browse button:
        JPanel fileJPanel = new JPanel();
        fileJPanel.setFont(mainFont);
        fileJPanel.setBackground(mainBackGroundColor);
        fileJPanel.setForeground(mainForeGroundColor);

        // Horizontal row holding the file label and the browse button, padded 30 px above and
        // below to separate it from the heading and the OK button.
        fileJPanel.setLayout(new BoxLayout(fileJPanel, BoxLayout.X_AXIS));
        fileJPanel.setBorder(BorderFactory.createEmptyBorder(30, 10, 30, 10));

        add(fileJPanel);
        
        // Add the fileLabel:
        try {
            fileLabel = new JLabel(fileLabelSt, JLabel.CENTER);
            fileLabel.setFont(mainFont);
            fileLabel.setBackground(mainBackGroundColor);
            fileLabel.setForeground(mainForeGroundColor);
            fileLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            fileLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
            fileJPanel.add(fileLabel);
        }
        catch(Exception e) {
            errorLog.warning("Unable to create headLabel 2");
        }
        
        // Add some space:
        fileJPanel.add(Box.createRigidArea(new Dimension(10, 10)));
        
        // Add the browseButton:
        browseButton = new JButton(browseButtonSt);
        browseButton.setFont(mainFont);
        browseButton.setBackground(mainBackGroundColor);
        browseButton.setForeground(mainForeGroundColor);
        browseButton.setEnabled(true);
        browseButton.setVisible(true);
        // The same listener is attached to both buttons, so it receives events from each and has
        // to tell them apart by source.
        browseButton.addActionListener(actionListener);
        browseButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        browseButton.setAlignmentY(Component.CENTER_ALIGNMENT);
        fileJPanel.add(browseButton);
        
        // Add some space:
        add(Box.createRigidArea(new Dimension(10, 10)));
        
        // Add the okButton:
        okButton = new JButton(okButtonSt);
        okButton.setFont(mainFont);
        okButton.setBackground(mainBackGroundColor);
        okButton.setForeground(mainForeGroundColor);
        okButton.setEnabled(true);
        okButton.setVisible(true);
        okButton.addActionListener(actionListener);
        okButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(okButton);
        
        // Add component:
        add(Box.createVerticalGlue());
        
        // updates all the text labels:
        updateLayout();
    }
    
    private void updateLayout() {
        // With fileLabelSt "File" and path "conf/seq.xml" this shows "File = conf/seq.xml". A null
        // label string from a missing key appears as "null = conf/seq.xml".
        fileLabel.setText(fileLabelSt + " = " + sessionSequenceConfigFilePathAndName);
    }
    
    
    
    
    
    
    
    
    /**
     * Hides the panel, removes its children and nulls the components, strings and image. codeBase,
     * the tables and the listener are kept, so doInit can rebuild the layout from them;
     * closeObject drops those as well.
     */
    public void layoutDelete() {
        setVisible(false);
        removeAll();
        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        browseButton = null;
        browseButtonSt = null;
        headLabel = null;
        headLabelSt = null;
        fileLabel = null;
        fileLabelSt = null;
        okButton = null;
        okButtonSt = null;
        waterStampImage = null;
    }

    
    //
    //  Paint:
    //
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Refreshing the label on every paint keeps its text in step with the current path, even
        // if the path changed without a layout update.
        updateLayout();
        drawWaterStamp(g);
    }
    
    //
    //  Set Images:
    //
    private void loadWaterStamp(java.net.URL codeBase) {
        weldelor.tools.tools.URLTools urlTool = new weldelor.tools.tools.URLTools();
        try {
            // The URL is built by plain string concatenation, so the text of codeBase must end
            // with a path separator for "Image/WaterStamp.gif" to land inside it.
            waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
        }
        catch(java.net.MalformedURLException e) {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'");
        }
    }
    
    private void drawWaterStamp(Graphics g) {
        // The image may be missing if loading failed:
        if (waterStampImage == null) {
            return;
        }
        // The image is inset 25 px horizontally and 20 px vertically from each corner.
        int hor = 25;
        int ver = 20;
        g.drawImage(waterStampImage, hor, ver, this);
        // For a 400x300 panel and a 50x40 image, this corner is at (400-50-25, 300-40-20) = (325,
        // 240); the other corners are (25,20), (25,240) and (325,20). Image.getWidth returns -1
        // until the image has loaded, and the panel, as observer, is notified so a later paint
        // places it correctly.
        g.drawImage(waterStampImage, getWidth()-waterStampImage.getWidth(this)-hor, getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, hor, getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, getWidth()-waterStampImage.getWidth(this)-hor, ver, this);
    }
}
