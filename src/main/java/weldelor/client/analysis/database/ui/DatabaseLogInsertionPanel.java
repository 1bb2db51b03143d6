/*
 * Builds a Swing panel where the user picks a directory of log files and asks for them to be
 * inserted into the database. doInit runs the base initialisation and then layoutMake, which reads
 * label, button and dialog texts from configUIHT and the default directory from configHT before it
 * creates the widget that shows each value. Both buttons report to actionPerformed on this panel.
 * Browse opens a directory chooser whose choice is stored in lastOpenedLogfileDirectory and the
 * text field; insert hands the field's current text to databaseMgr. Each action first disables the
 * controls through setEnabled.
 */
package weldelor.client.analysis.database.ui;

import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The configuration tables, colours, font, button texts, analysisFrame and databaseMgr used here
 * are not declared in this class and come from its base class.
 */
public class DatabaseLogInsertionPanel extends DatabaseBasePanel implements ActionListener
{
    /**
     * The constructor calls this first, so the parse methods and layoutMake always have loggers to
     * report failures to.
     */
    private void initLoggers()
    {
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Used only by the browse dialog, to make its start path absolute and split it into a
     * directory part and a file part.
     */
    private FileTools fileTools = new FileTools();
    private JLabel insertLogHeadLabel;
//------------------------------------------------------------------------------
    //
    // public methods
    //
    //

    public DatabaseLogInsertionPanel()
    {
      initLoggers();
    }

    /**
     * The order matters: super.doInit runs first, then layoutMake builds and adds every component,
     * and only then is a repaint requested.
     */
    public void doInit()
    {
        super.doInit();
	
	layoutMake();

	repaint();
    }

//------------------------------------------------------------------------------


    /**
     * reads the head label text from the language config configUIHT
     * and turns escaped \n, \r and \t sequences into real characters
     */
    private String insertLogHeadLabelText = "";
    private JButton insertLogBrowseButton;
    private JButton insertLogInsertButton;
    /**
     * If the lookup throws, for example a ClassCastException when the value is not a String, the
     * error is logged and the field keeps its previous text. Null, empty text or the word null in
     * any letter case then falls back to the English default.
     */
    private void parseInsertLogHeadLabelText(Hashtable configUIHT)
    {
	try
	{
	    insertLogHeadLabelText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogHeadLabel");
	}
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogHeadLabel' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogHeadLabel' in language config file.");
	}

	if((insertLogHeadLabelText == null)                   ||
	   (insertLogHeadLabelText.length() == 0)             ||
	   (insertLogHeadLabelText.equalsIgnoreCase("null"))     )
	{
	   insertLogHeadLabelText = "Select the directory where the log files you want to insert are stored.";
	}


	// Each loop replaces one two-character escape per pass until none is left, turning a backslash
	// plus letter into the real control character. For the text made of A, backslash, n, B,
	// indexOf returns 1, and the result is A, a newline, B. Newlines are handled first, then
	// carriage returns, then tabs.
	while (insertLogHeadLabelText.indexOf("\\n") >= 0)
	{
	    int i = insertLogHeadLabelText.indexOf("\\n");
	    insertLogHeadLabelText = insertLogHeadLabelText.substring(0, i) +
				    '\n' + insertLogHeadLabelText.substring(i + 2, insertLogHeadLabelText.length());
	}
	while (insertLogHeadLabelText.indexOf("\\r") >= 0)
	{
	    int i = insertLogHeadLabelText.indexOf("\\r");
	    insertLogHeadLabelText = insertLogHeadLabelText.substring(0, i) +
				    '\r' + insertLogHeadLabelText.substring(i + 2, insertLogHeadLabelText.length());
	}
	while (insertLogHeadLabelText.indexOf("\\t") >= 0)
	{
	    int i = insertLogHeadLabelText.indexOf("\\t");
	    insertLogHeadLabelText = insertLogHeadLabelText.substring(0, i) +
				    '\t' + insertLogHeadLabelText.substring(i + 2, insertLogHeadLabelText.length());
	}
    }

    /**
     * reads the insert button text from the language config configUIHT
     */
    private String insertLogInsertButtonText = "";
    /**
     * Same lookup and fallback as the head label but without escape handling; an unusable entry
     * yields the button text Insert.
     */
    private void parseInsertLogInsertButtonText(Hashtable configUIHT)
    {
	try
	{
	    insertLogInsertButtonText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogInsertButtonText");
	}
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogInsertButtonText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogInsertButtonText' in language config file.");
	}

	if((insertLogInsertButtonText == null)                   ||
	   (insertLogInsertButtonText.length() == 0)             ||
	   (insertLogInsertButtonText.equalsIgnoreCase("null"))     )
	{
	   insertLogInsertButtonText = "Insert";
	}
    }

    private JLabel insertLogDirectoryLabel;
    private String insertLogDirectoryLabelText;
    /**
     * This field starts as null rather than the empty string, so on the first call a failed lookup
     * still reaches the Log Directory fallback.
     */
    private void parseInsertLogDirectoryLabelText(Hashtable configUIHT)
    {
	try
	{
	    insertLogDirectoryLabelText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogDirectoryLabelText");
	}
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogDirectoryLabelText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogDirectoryLabelText' in language config file.");
	}

	if((insertLogDirectoryLabelText == null)                   ||
           (insertLogDirectoryLabelText.length() == 0)             ||
	   (insertLogDirectoryLabelText.equalsIgnoreCase("null"))     )
	{
	   insertLogDirectoryLabelText = "Log Directory";
	}
    }

    private JTextField insertLogDirectoryTextField;

    /**
     * reads the browse dialog title from the language config configUIHT
     */
    private String insertLogBrowseDialogText = "";
    /**
     * The resulting text is used twice: as the chooser's title and as the tooltip of its approve
     * button.
     */
    private void parseInsertLogBrowseDialogText(Hashtable configUIHT)
    {
	try
	{
	    insertLogBrowseDialogText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogBrowseDialogText");
	}
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogBrowseDialogText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseLogInsertionPanel-InsertLogBrowseDialogText' in language config file.");
	}

	if((insertLogBrowseDialogText == null)                   ||
	   (insertLogBrowseDialogText.length() == 0)             ||
	   (insertLogBrowseDialogText.equalsIgnoreCase("null"))     )
	{
	   insertLogBrowseDialogText = "Browse";
	}
    }

    /**
     * reads the default log directory from the config file configHT
     */
    private String insertLogBrowseDefaultDirectory = "";
    /**
     * Reads from configHT, not from the language table. When the key is missing or unusable the
     * default stays the empty string, so the directory field starts blank.
     */
    private void parseInsertLogBrowseDefaultDirectory(Hashtable configHT)
    {
	try
	{
	    insertLogBrowseDefaultDirectory = (String)configHT.get("Analysis_DatabaseLogInsertionDirectory");
	}
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'Analysis_DatabaseLogInsertionDirectory' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'Analysis_DatabaseLogInsertionDirectory' in language config file.");
	}

	if((insertLogBrowseDefaultDirectory == null)                   ||
	   (insertLogBrowseDefaultDirectory.length() == 0)             ||
	   (insertLogBrowseDefaultDirectory.equalsIgnoreCase("null"))     )
	{
	   insertLogBrowseDefaultDirectory = "";
	}
    }

    /**
     * Every exception raised while building is caught and logged. A failure part way through
     * leaves the later components unset and the panel only partly filled.
     */
    protected void layoutMake()
    {
        try
	{
	    super.layoutMake();

	    parseInsertLogBrowseDialogText(configUIHT);
	    // Must run before the assignment below, which seeds lastOpenedLogfileDirectory. That value
	    // is shown in the text field and is the browse dialog's first start path.
	    parseInsertLogBrowseDefaultDirectory(configHT);
	    lastOpenedLogfileDirectory = insertLogBrowseDefaultDirectory;

            parseInsertLogHeadLabelText(configUIHT);
	    insertLogHeadLabel = new JLabel(insertLogHeadLabelText);

	    insertLogHeadLabel.setBackground(globalColorBackground);
	    insertLogHeadLabel.setForeground(globalColorForeground);
	    insertLogHeadLabel.setFont(globalFont);

	    // insertLogHeadLabelPanel
	    JPanel headLabelPanel = new JPanel();

	    headLabelPanel.setLayout(new BoxLayout(headLabelPanel, BoxLayout.Y_AXIS));
	    headLabelPanel.setBackground(globalColorBackground);

	    headLabelPanel.add(insertLogHeadLabel);


	    JPanel headLabelPanelX = new JPanel();
	    headLabelPanelX.setLayout(new BoxLayout(headLabelPanelX, BoxLayout.X_AXIS));
	    headLabelPanelX.setBackground(globalColorBackground);

	    // Glue on both sides centres the head label horizontally in its row.
	    headLabelPanelX.add(Box.createHorizontalGlue());
	    headLabelPanelX.add(headLabelPanel);
	    headLabelPanelX.add(Box.createHorizontalGlue());


	    // insertLogDirectoryLabelPanel
	    parseInsertLogDirectoryLabelText(configUIHT);
	    insertLogDirectoryLabel = new JLabel(insertLogDirectoryLabelText+" :");
	    insertLogDirectoryLabel.setBackground(globalColorBackground);
	    insertLogDirectoryLabel.setForeground(globalColorForeground);
	    insertLogDirectoryLabel.setFont(globalFont);

	    // insertLogDirectoryTextFieldPanel
	    insertLogDirectoryTextField = new JTextField((String)configDBHT.get(""), 30);
	    insertLogDirectoryTextField.setBackground(globalColorTextFieldBackground);
	    insertLogDirectoryTextField.setForeground(globalColorTextFieldForeground);
	    insertLogDirectoryTextField.setFont(globalFont);
	    insertLogDirectoryTextField.setEditable(true);
	    insertLogDirectoryTextField.setEnabled(true);
	    // Whatever text the constructor put in is replaced here by the default directory read at
	    // the start of layoutMake.
	    insertLogDirectoryTextField.setText(lastOpenedLogfileDirectory);

	    // Pins the preferred, minimum and maximum size to the preferred size of a 30-column field,
	    // so BoxLayout neither stretches nor shrinks it when the panel is resized.
	    int insertLogDirectoryTextFieldWidth = insertLogDirectoryTextField.getPreferredSize().width;
	    int insertLogDirectoryTextFieldHight = insertLogDirectoryTextField.getPreferredSize().height;
	    insertLogDirectoryTextField.setPreferredSize(new Dimension(insertLogDirectoryTextFieldWidth, insertLogDirectoryTextFieldHight));
	    insertLogDirectoryTextField.setMinimumSize(new Dimension(insertLogDirectoryTextFieldWidth, insertLogDirectoryTextFieldHight));
	    insertLogDirectoryTextField.setMaximumSize(new Dimension(insertLogDirectoryTextFieldWidth, insertLogDirectoryTextFieldHight));

	    insertLogBrowseButton = new JButton(globalTextButtonBrowse);
	    insertLogBrowseButton.setBackground(globalColorBackground);
	    insertLogBrowseButton.setForeground(globalColorForeground);
	    insertLogBrowseButton.setFont(globalFont);
	    insertLogBrowseButton.setSize(insertLogBrowseButton.getPreferredSize().width,
                                 insertLogBrowseButton.getPreferredSize().height);

	    // Both buttons register this panel as their listener; actionPerformed tells them apart by
	    // the event source.
	    insertLogBrowseButton.addActionListener(this);
	    insertLogBrowseButton.setEnabled(true);


	    // combine infoLabelPanel, infoTextFieldPanel and infoButtonPanel in infoPanel

	    // infoLabelPanel
	    JPanel infoLabelPanel = new JPanel();
	    infoLabelPanel.setLayout(new BoxLayout(infoLabelPanel, BoxLayout.Y_AXIS));
	    infoLabelPanel.setBackground(globalColorBackground);
	    infoLabelPanel.setForeground(globalColorForeground);
	    infoLabelPanel.add(insertLogDirectoryLabel);

	    // infoTextFieldPanel
	    JPanel infoTextFieldPanel = new JPanel();
	    infoTextFieldPanel.setLayout(new BoxLayout(infoTextFieldPanel, BoxLayout.Y_AXIS));
	    infoTextFieldPanel.setBackground(globalColorBackground);
	    infoTextFieldPanel.add(insertLogDirectoryTextField);

	    // insertLogBrowseButton
	    JPanel infoButtonPanel = new JPanel();
	    infoButtonPanel.setLayout(new BoxLayout(infoButtonPanel, BoxLayout.Y_AXIS));
	    infoButtonPanel.setBackground(globalColorBackground);
	    infoButtonPanel.add(insertLogBrowseButton);

	    // infoPanel
	    JPanel infoPanel = new JPanel();
	    infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.X_AXIS));
	    infoPanel.setBackground(globalColorBackground);

	    // Row layout from left to right: 25 px margin, label, 10 px gap, text field, 10 px gap,
	    // browse button, 25 px margin.
	    infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));

	    infoPanel.add(infoLabelPanel);
	    infoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
	    infoPanel.add(infoTextFieldPanel);
	    infoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
	    infoPanel.add(infoButtonPanel);

	    infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));


	    // insertLogInsertButton
            parseInsertLogInsertButtonText(configUIHT);
	    insertLogInsertButton = new JButton(insertLogInsertButtonText);
	    insertLogInsertButton.setBackground(globalColorBackground);
	    insertLogInsertButton.setForeground(globalColorForeground);
	    insertLogInsertButton.setFont(globalFont);
	    insertLogInsertButton.setSize(insertLogInsertButton.getPreferredSize().width,
                                 insertLogInsertButton.getPreferredSize().height);

	    insertLogInsertButton.addActionListener(this);
	    insertLogInsertButton.setEnabled(true);

	    // insertLogInsertButtonPanel
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	    buttonPanel.setBackground(globalColorBackground);

	    buttonPanel.add(insertLogInsertButton);


	    // put it all together
	    setBackground(globalColorBackground);
	    setFont(globalFont);
	    // The panel is a vertical stack inside a 20 px empty border: the centred head label, a 30
	    // px gap, the directory row, a 15 px gap, the insert button and a 25 px gap at the bottom.
	    setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	    add(headLabelPanelX);
	    add(Box.createRigidArea(new Dimension(0, 30)));
	    add(infoPanel);
	    add(Box.createHorizontalGlue());
	    add(Box.createRigidArea(new Dimension(0, 15)));
	    add(buttonPanel);
	    add(Box.createRigidArea(new Dimension(0, 25)));
	}
	catch (Exception e)
	{
	    errorLog.severe("Error : " + e.toString());
	}
    }

    private void layoutUpdate()
    {
	// Runs on every paintComponent call, not only when the content changes.
	validate();
	invalidate();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

	layoutUpdate();
    }


    /* enables or disables the browse button, insert button and directory field
     */
    public void setEnabled(boolean enabled)
    {
	// Replaces JComponent.setEnabled without calling super, so only these three controls change
	// and the panel keeps its own enabled state. The components must already exist from
	// layoutMake; before that the first call fails with a NullPointerException.
	insertLogBrowseButton.setEnabled(enabled);
	insertLogInsertButton.setEnabled(enabled);
	insertLogDirectoryTextField.setEnabled(enabled);
    }

    private String lastOpenedLogfileDirectory = "";

    /**
     * Opens a modal, directories-only, single-selection chooser over analysisFrame. The given path
     * is first made absolute against fileTools.getCurrentAbsolutePath(), and is kept unchanged if
     * that throws. It is then split into a directory to open and a file name to preselect. An
     * approved choice becomes lastOpenedLogfileDirectory and the field text; a cancel changes
     * neither.
     */
    private void openSelectLogfileDirectoryDialog(String filePathAndName)
    {
        // absolute pathname ?
	try { filePathAndName = fileTools.createAbsolutePath(fileTools.getCurrentAbsolutePath(), filePathAndName, null); } catch (Exception e) {}

	String directory = fileTools.removeFilefromPathString(filePathAndName);
	String file      = fileTools.getFilefromPathString(filePathAndName);

        String selectedFile = "";

        JFileChooser fileChooser = new JFileChooser();

	fileChooser.setDialogTitle(insertLogBrowseDialogText);

	// Errors while setting the start location are ignored, so the chooser stays at the directory
	// it was constructed with.
	try
	{
	    fileChooser.setCurrentDirectory(new File(directory));
            fileChooser.setSelectedFile(new File(file));
	}
	catch (Exception e) {}

	fileChooser.setApproveButtonText(globalTextButtonSelect);
	fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	fileChooser.setMultiSelectionEnabled(false);
	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	fileChooser.setApproveButtonToolTipText(insertLogBrowseDialogText);


        int dialogResult = fileChooser.showOpenDialog(analysisFrame);


	// Only an approved dialog with a non-null selection changes the stored directory and the
	// field.
	if( dialogResult == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null )
        {
	    try
	    {
		lastOpenedLogfileDirectory = fileChooser.getSelectedFile().getAbsolutePath();
		insertLogDirectoryTextField.setText(lastOpenedLogfileDirectory);
	    }
	    catch (Exception e) {}
	}
	// Runs on approve and cancel alike, undoing the disable done in actionPerformed before the
	// dialog opened.
	setEnabled(true);
    }


    /**
     * for actionPerformed events
     *
     */
    public void actionPerformed(ActionEvent e)
    {
        // The controls are disabled before the modal dialog opens and re-enabled by
        // openSelectLogfileDirectoryDialog when it returns.
        if( e.getSource().equals(insertLogBrowseButton) )
        {
	    setEnabled(false);
	    openSelectLogfileDirectoryDialog(lastOpenedLogfileDirectory);
        }
	else if( e.getSource().equals(insertLogInsertButton) )
	{
	    // Passes the field text as typed, which may differ from lastOpenedLogfileDirectory if the
	    // user edited it. Nothing in this class re-enables the controls after an insert request.
	    setEnabled(false);

	    databaseMgr.requestInsertLogFiles(insertLogDirectoryTextField.getText());
	}
    }
}
