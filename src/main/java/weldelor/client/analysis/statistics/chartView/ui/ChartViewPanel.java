/*
 * Builds a Swing form where the user picks a fire event log file and a config file, hands both
 * paths to a chart view manager and then resets a statistics manager's charts to all fire events.
 * doInit drives layoutMake, which reads display texts from configUIHT and the two starting paths
 * from configHT, builds two headings, two rows of label, text field and browse button, and an OK
 * button, and stacks them vertically. Button clicks reach actionPerformed: a browse click opens a
 * chooser that rewrites the stored path and its field, and the OK click passes both stored paths
 * on. Label and field widths are recomputed from the panel width on every paint. doInit must run
 * before setStatisticsMgr, setStatisticsPanel or setEnabeled, since these touch widgets that
 * layoutMake creates.
 */
package weldelor.client.analysis.statistics.chartView.ui;

import weldelor.client.analysis.statistics.chartView.ChartViewMgr;
import weldelor.client.analysis.statistics.ui.StatBasePanel;
import weldelor.client.ui.chart.StatisticsMgr;
import weldelor.client.ui.chart.StatisticsPanel;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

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
 * Extends the shared statistics panel base, whose colours, font, button texts, loggers and config
 * tables it reads, and acts as the ActionListener for its own three buttons.
 */
public class ChartViewPanel extends StatBasePanel implements ActionListener {
    /**
     * Fetches two named java.util.logging loggers; Logger.getLogger returns the same instance for
     * a given name, so every class asking for "ErrorLog" shares one logger.
     */
    private void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Used only to derive a chooser start directory from a stored path.
     */
    private FileTools fileTool = new FileTools();

    /**
     * Receives the config path and the fire log path when the OK button is clicked; if it was
     * never set, the call throws and the OK handler discards that exception.
     */
    private ChartViewMgr chartViewMgr;

    public void setChartViewMgr(ChartViewMgr chartViewMgr) {
        this.chartViewMgr = chartViewMgr;
    }

    /**
     * Loggers are fetched after the base constructor returns; no widgets exist until doInit runs.
     */
    public ChartViewPanel() {
        super();

        initLoggers();
    }

    /**
     * Base initialisation runs first, then layoutMake builds and fills the form, and the repaint
     * shows it.
     */
    public void doInit() {
        super.doInit();
        layoutMake();
        repaint();
    }

    public void close() {
        super.close();
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                  uiTextHeadLabel1                                          *
// *                                                                                                            *
// **************************************************************************************************************

    protected String uiTextHeadLabel1;

    /**
     * Reads the first heading text from configUIHT under its full class-qualified key. A missing
     * table or a value that is not a String throws inside the try, is logged, and leaves the field
     * with its earlier value; the check below then replaces a null, empty or literal "null" value
     * with a built-in English default, so the field never ends up null or empty.
     */
    private void parseUITextHeadLabel1(Hashtable configUIHT) {
        try {
            uiTextHeadLabel1 = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel1");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel1' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel1' in language config file.");
        }

        // The "null" test ignores case, so a config entry of "NULL" counts as missing and yields
        // "Fire Map Display".
        if (uiTextHeadLabel1 == null || uiTextHeadLabel1.length() == 0 || uiTextHeadLabel1.equalsIgnoreCase("null"))
            uiTextHeadLabel1 = "Fire Map Display";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                  uiTextHeadLabel2                                          *
// *                                                                                                            *
// **************************************************************************************************************

    private JLabel headLabel2;

    protected String uiTextHeadLabel2;

    /**
     * Same lookup-and-fallback rule as parseUITextHeadLabel1, for the second heading shown under
     * the first; an empty entry yields "Select fire event log file".
     */
    private void parseUITextHeadLabel2(Hashtable configUIHT) {
        try {
            uiTextHeadLabel2 = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel2");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel2' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-HeadLabel2' in language config file.");
        }

        if (uiTextHeadLabel2 == null || uiTextHeadLabel2.length() == 0 || uiTextHeadLabel2.equalsIgnoreCase("null"))
            uiTextHeadLabel2 = "Select fire event log file";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                           uiTextFireLogFileLabelStart                                      *
// *                                                                                                            *
// **************************************************************************************************************

    protected String uiTextFireLogFileLabelStart;

    /**
     * The value is only a prefix: updateFireLogFileLabelText appends the "  =  " separator before
     * showing it.
     */
    private void parseUITextFireLogFileLabelStart(Hashtable configUIHT) {
        try {
            uiTextFireLogFileLabelStart = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-FireLogFileLabelStart");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-FireLogFileLabelStart' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-FireLogFileLabelStart' in language config file.");
        }

        // With no usable entry the label later reads "Fire Log File  =  ".
        if (uiTextFireLogFileLabelStart == null || uiTextFireLogFileLabelStart.length() == 0 || uiTextFireLogFileLabelStart.equalsIgnoreCase("null"))
            uiTextFireLogFileLabelStart = "Fire Log File";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                    fireLogFileLabel                                        *
// *                                                                                                            *
// **************************************************************************************************************

    private String fireLogFileLabelText = "";

    /**
     * Created in layoutMake with empty text and filled by updateFireLogFileLabelText; its
     * preferred width feeds both the shared label width and the text field width.
     */
    private JLabel fireLogFileLabel;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              fireLogFileTextFieldText                                      *
// *                                                                                                            *
// **************************************************************************************************************

    private String fireLogFileTextFieldText = "";

    /**
     * Shows fireLogFilePathAndName; the path handed to the chart view manager is the stored field,
     * and this class never reads text back out of this widget.
     */
    private JTextField fireLogFileTextField;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              browseFireLogFileButton                                       *
// *                                                                                                            *
// **************************************************************************************************************

    private JButton browseFireLogFileButton;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              fireLogFilePathAndName                                        *
// *                                                                                                            *
// **************************************************************************************************************

    private String fireLogFilePathAndName;

    private void setFireLogFilePathAndName(String fireLogFilePathAndName) {
        this.fireLogFilePathAndName = fireLogFilePathAndName;
    }

    private String getFireLogFilePathAndName() {
        return fireLogFilePathAndName;
    }

    /**
     * Loads the starting fire log path from the general config table under
     * "Analysis_ChartViewFireLogFile". Unlike the text parsers there is no default: a missing key
     * gives null, and an exception from a missing table or a non-String value is swallowed without
     * logging, leaving the earlier value.
     */
    private void parseFireLogFilePathAndName(Hashtable ht) {
        try {
            fireLogFilePathAndName = (String) ht.get("Analysis_ChartViewFireLogFile");
        } catch (Exception e) {
        }
        ;
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                              updateFireLogFileLabelText                                    *
// *                                                                                                            *
// **************************************************************************************************************

    private void updateFireLogFileLabelText() {
        // Rebuilds the label from the configured prefix plus a spaced equals sign, e.g. "Fire Log
        // File  =  " with the default prefix.
        fireLogFileLabelText = uiTextFireLogFileLabelStart + "  =  ";
        fireLogFileLabel.setText(fireLogFileLabelText);

        // Both width calculations read the label's preferred width, which the new text can change,
        // so both are redone here.
        setTextFieldLabelSize();
        setTextFieldSize();
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                              updateFireLogFileTextFieldText                                *
// *                                                                                                            *
// **************************************************************************************************************

    private void updateFireLogFileTextFieldText() {
        // Copies the stored path into the field; a null path, as left when the config key is
        // absent, goes to setText, which Swing treats as clearing the text.
        fireLogFileTextFieldText = fireLogFilePathAndName;
        fireLogFileTextField.setText(fireLogFileTextFieldText);
        setTextFieldSize();
        setTextFieldLabelSize();
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                 browseFireLogFile                                          *
// *                                                                                                            *
// **************************************************************************************************************

    private void browseFireLogFile() {
        // Lets the user replace the fire log path through a single-file open dialog. Cancelling or
        // closing the dialog leaves the path, label and field unchanged, and any exception is
        // logged, not propagated.
        try {
            // A new chooser is made on each call, so it carries no state from an earlier browse.
            JFileChooser fileChooser = new JFileChooser();

            // With a non-empty stored path the dialog starts in the directory that
            // FileTools.removeLastDirInPath derives from it; with a null or empty path the chooser
            // keeps its own default start directory.
            if (fireLogFilePathAndName != null && fireLogFilePathAndName.length() > 0)
                fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(fireLogFilePathAndName)));

            // The configured title is used both as the dialog title and, below, as the approve
            // button tooltip; the approve button text comes from the base panel's shared select
            // text.
            fileChooser.setDialogTitle(uiTextSelectFireLogFileTitle);
            fileChooser.setApproveButtonText(globalTextButtonSelect);
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
            // Single selection in files-only mode, so getSelectedFile yields at most one file.
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(uiTextSelectFireLogFileTitle);

            // The selected file is taken as the user's choice only when the dialog was approved.
            int returnVal = fileChooser.showOpenDialog(this);

            // The null check also covers an approval with nothing selected; only when both hold
            // are the path and widgets updated.
            if (returnVal == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                // File.toString returns the file's path string, which becomes the new stored path
                // and the start point for the next browse.
                fireLogFilePathAndName = fileChooser.getSelectedFile().toString();

                // The label text does not depend on the path, but this call also refreshes the
                // shared label and field widths.
                updateFireLogFileLabelText();
                updateFireLogFileTextFieldText();
            }
        } catch (Exception err) {
            // Logged only; the stored path keeps whatever value it had before the failing step.
            errorLog.severe("Error: " + err.toString());
        }
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                 uiTextSelectFireLogFileTitle                               *
// *                                                                                                            *
// **************************************************************************************************************

    protected String uiTextSelectFireLogFileTitle;

    /**
     * Title of the fire log chooser and tooltip of its approve button; same lookup-and-fallback
     * rule as the other text parsers.
     */
    private void parseUITextSelectFireLogFileTitle(Hashtable configUIHT) {
        try {
            uiTextSelectFireLogFileTitle = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectFireLogFileTitle");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectFireLogFileTitle' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectFireLogFileTitle' in language config file.");
        }

        // An empty or missing entry yields "Select Fire Log File".
        if (uiTextSelectFireLogFileTitle == null || uiTextSelectFireLogFileTitle.length() == 0 || uiTextSelectFireLogFileTitle.equalsIgnoreCase("null"))
            uiTextSelectFireLogFileTitle = "Select Fire Log File";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                           uiTextConfigFileLabelStart                                      *
// *                                                                                                            *
// **************************************************************************************************************

    protected String uiTextConfigFileLabelStart;

    /**
     * Prefix for the config file row label, with the same lookup-and-fallback rule;
     * updateConfigFileLabelText adds the separator.
     */
    private void parseUITextConfigFileLabelStart(Hashtable configUIHT) {
        try {
            uiTextConfigFileLabelStart = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-ConfigFileLabelStart");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-ConfigFileLabelStart' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-ConfigFileLabelStart' in language config file.");
        }

        // With no usable entry the label later reads "Config File  =  ".
        if (uiTextConfigFileLabelStart == null || uiTextConfigFileLabelStart.length() == 0 || uiTextConfigFileLabelStart.equalsIgnoreCase("null"))
            uiTextConfigFileLabelStart = "Config File";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                    configFileLabel                                        *
// *                                                                                                            *
// **************************************************************************************************************

    private String configFileLabelText = "";

    /**
     * Paired with fireLogFileLabel: setTextFieldLabelSize gives both labels the same width, so the
     * two text fields after them start at the same horizontal position.
     */
    private JLabel configFileLabel;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              configFileTextFieldText                                      *
// *                                                                                                            *
// **************************************************************************************************************

    private String configFileTextFieldText = "";

    /**
     * Shows configFilePathAndName; as with the fire log field, its text is never read back by this
     * class.
     */
    private JTextField configFileTextField;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              browseConfigFileButton                                       *
// *                                                                                                            *
// **************************************************************************************************************

    private JButton browseConfigFileButton;

// **************************************************************************************************************
// *                                                                                                            *
// *                                              configFilePathAndName                                        *
// *                                                                                                            *
// **************************************************************************************************************

    private String configFilePathAndName;
    /**
     * Title for the config file chooser, filled by parseUITextSelectConfigFileTitle.
     */
    protected String uiTextSelectConfigFileTitle;

    private void setConfigFilePathAndName(String configFilePathAndName) {
        this.configFilePathAndName = configFilePathAndName;
    }

    private String getConfigFilePathAndName() {
        return configFilePathAndName;
    }

    /**
     * Loads the starting config path from configHT under "Analysis_ChartViewSessionScenarioFile";
     * there is no default and any exception is swallowed silently, so the value can stay null.
     */
    private void parseConfigFilePathAndName(Hashtable ht) {
        try {
            configFilePathAndName = (String) ht.get("Analysis_ChartViewSessionScenarioFile");
        } catch (Exception e) {
        }
    }

    // **************************************************************************************************************
// *                                                                                                            *
// *                                              updateConfigFileLabelText                                    *
// *                                                                                                            *
// **************************************************************************************************************

    private void updateConfigFileLabelText() {
        // Rebuilds the config label from its prefix, e.g. "Config File  =  " with the default
        // text.
        configFileLabelText = uiTextConfigFileLabelStart + "  =  ";
        configFileLabel.setText(configFileLabelText);

        // The new label text can change the label's preferred width, which both width calculations
        // read.
        setTextFieldLabelSize();
        setTextFieldSize();
    }

    // **************************************************************************************************************
// *                                                                                                            *
// *                                              updateConfigFileTextFieldText                                *
// *                                                                                                            *
// **************************************************************************************************************

    private void updateConfigFileTextFieldText() {
        // A null path reaches setText and shows as an empty field.
        configFileTextFieldText = configFilePathAndName;
        configFileTextField.setText(configFileTextFieldText);
        setTextFieldSize();
        setTextFieldLabelSize();
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                 browseConfigFile                                          *
// *                                                                                                            *
// **************************************************************************************************************

    private void browseConfigFile() {
        // Same flow as browseFireLogFile, for the config path: a fresh single-file open dialog,
        // started from the directory derived from the current path when there is one.
        try {
            JFileChooser fileChooser = new JFileChooser();

            // A null or empty config path leaves the chooser at its default start directory.
            if (configFilePathAndName != null && configFilePathAndName.length() > 0)
                fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(configFilePathAndName)));

            // The config chooser title also serves as the approve button tooltip below.
            fileChooser.setDialogTitle(uiTextSelectConfigFileTitle);
            fileChooser.setApproveButtonText(globalTextButtonSelect);
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(uiTextSelectConfigFileTitle);

            int returnVal = fileChooser.showOpenDialog(this);

            // Only an approved dialog with a selected file changes the stored config path; a
            // cancel leaves it and the widgets as they were.
            if (returnVal == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                // The chosen file's path string becomes the path later passed to the chart view
                // manager as its first argument.
                configFilePathAndName = fileChooser.getSelectedFile().toString();

                updateConfigFileLabelText();
                updateConfigFileTextFieldText();
            }
        } catch (Exception err) {
            // Any exception from building or showing the chooser is logged here and not propagated
            // to actionPerformed.
            errorLog.severe("Error: " + err.toString());
        }
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                 uiTextSelectConfigFileTitle                               *
// *                                                                                                            *
// **************************************************************************************************************


    private void parseUITextSelectConfigFileTitle(Hashtable configUIHT) {
        try {
            // Same lookup-and-fallback rule as the other text parsers, under the
            // SelectConfigFileTitle key.
            uiTextSelectConfigFileTitle = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectConfigFileTitle");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectConfigFileTitle' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-SelectConfigFileTitle' in language config file.");
        }

        // An empty or missing entry yields "Select Config File".
        if (uiTextSelectConfigFileTitle == null || uiTextSelectConfigFileTitle.length() == 0 || uiTextSelectConfigFileTitle.equalsIgnoreCase("null"))
            uiTextSelectConfigFileTitle = "Select Config File";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                              okButtonPanel                                                 *
// *                                                                                                            *
// **************************************************************************************************************

    private JPanel buttonPanel;
    /**
     * Clicking it hands both paths to the chart view manager and resets the statistics view;
     * setEnabeled switches it together with the browse buttons.
     */
    private JButton okButton;
    /**
     * Text of the OK button, filled by parseUITextOKButton.
     */
    protected String uiTextOKButton;

    private void parseUITextOKButton(Hashtable configUIHT) {
        try {
            // Same lookup-and-fallback rule as the other text parsers, under the OkButton key.
            uiTextOKButton = (String) configUIHT.get("weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-OkButton");
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-OkButton' in language config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel-OkButton' in language config file.");
        }

        // An empty or missing entry yields "View fire event chart".
        if (uiTextOKButton == null || uiTextOKButton.length() == 0 || uiTextOKButton.equalsIgnoreCase("null"))
            uiTextOKButton = "View fire event chart";
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                     setTextFieldSize                                       *
// *                                                                                                            *
// **************************************************************************************************************

    int textFieldSize;

    /**
     * Gives both text fields the same computed width by setting current, maximum and minimum size
     * to it at each field's preferred height. BoxLayout honours minimum and maximum sizes, so this
     * holds the fields at that width instead of letting them stretch across the row.
     */
    private void setTextFieldSize() {
        // getTextFieldSize also stores its result in textFieldSize, so this assignment writes the
        // same value again.
        textFieldSize = getTextFieldSize();

        fireLogFileTextField.setSize(textFieldSize, fireLogFileTextField.getPreferredSize().height);
        fireLogFileTextField.setMaximumSize(new Dimension(textFieldSize, fireLogFileTextField.getPreferredSize().height));
        fireLogFileTextField.setMinimumSize(new Dimension(textFieldSize, fireLogFileTextField.getPreferredSize().height));

        configFileTextField.setSize(textFieldSize, configFileTextField.getPreferredSize().height);
        configFileTextField.setMaximumSize(new Dimension(textFieldSize, configFileTextField.getPreferredSize().height));
        configFileTextField.setMinimumSize(new Dimension(textFieldSize, configFileTextField.getPreferredSize().height));
    }


    /**
     * Subtracts from the panel width 40 for the 20-pixel left and right border, the wider label,
     * the wider browse button, and 45 for the 15- and 30-pixel gaps in each row. For a panel 800
     * wide, labels of 120 and 100 and buttons of 80 each: 800 - 40 - 120 - 80 - 45 = 515.
     */
    private int getTextFieldSize() {

        // view width - margins
        int main = this.getSize().width - 40;

        // minus label width
        int labelSize = Math.max(fireLogFileLabel.getPreferredSize().width, configFileLabel.getPreferredSize().width);

        // minus browse button size
        int buttonSize = Math.max(browseFireLogFileButton.getPreferredSize().width, browseConfigFileButton.getPreferredSize().width);

        // minus spacing between the row components
        textFieldSize = main - labelSize - buttonSize - 45;
        // Before the panel has a size its width is 0, so the result goes negative; any result of
        // zero or less falls back to a fixed 300.
        if (textFieldSize <= 0) {
            textFieldSize = 300;
        }

        return textFieldSize;
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                     setTextFieldLabelSize                                  *
// *                                                                                                            *
// **************************************************************************************************************

    int textFieldLabelSize;

    /**
     * Sets both labels to the width of the wider one, so the text fields after them line up;
     * current, maximum and minimum sizes all take that width.
     */
    private void setTextFieldLabelSize() {
        textFieldLabelSize = getTextFieldLabelSize();
        fireLogFileLabel.setSize(textFieldLabelSize, fireLogFileLabel.getPreferredSize().height);
        fireLogFileLabel.setMaximumSize(new Dimension(textFieldLabelSize, fireLogFileLabel.getPreferredSize().height));
        fireLogFileLabel.setMinimumSize(new Dimension(textFieldLabelSize, fireLogFileLabel.getPreferredSize().height));

        configFileLabel.setSize(textFieldLabelSize, configFileLabel.getPreferredSize().height);
        configFileLabel.setMaximumSize(new Dimension(textFieldLabelSize, configFileLabel.getPreferredSize().height));
        configFileLabel.setMinimumSize(new Dimension(textFieldLabelSize, fireLogFileLabel.getPreferredSize().height));
    }

    /**
     * Returns the preferred width of the wider label, e.g. 120 for labels of 120 and 100, and also
     * stores it in textFieldLabelSize.
     */
    private int getTextFieldLabelSize() {

        // longest label
        int labelSize = Math.max(fireLogFileLabel.getPreferredSize().width, configFileLabel.getPreferredSize().width);
        textFieldLabelSize = labelSize;
        // A label with empty text, as both are right after creation, can report a preferred width
        // of 0; a result of zero or less falls back to 150.
        if (textFieldLabelSize <= 0) {
            textFieldLabelSize = 150;
        }
        return textFieldLabelSize;
    }

// **************************************************************************************************************
// *                                                                                                            *
// *                                                     layoutMake                                             *
// *                                                                                                            *
// **************************************************************************************************************

    protected void layoutMake() {
        // The base layout runs first, then every widget of this class is built. The whole build
        // sits in one try block, so an exception at any step is logged once and the widgets after
        // it stay unbuilt and null.
        super.layoutMake();

        try {
            // Each text is parsed just before the widget that shows it, so a missing key falls
            // back to the default before the widget is created.
            parseUITextHeadLabel1(configUIHT);
            JLabel headLabel1;
            headLabel1 = new JLabel(uiTextHeadLabel1);
            headLabel1.setBackground(globalColorBackground);
            headLabel1.setForeground(globalColorForeground);
            headLabel1.setFont(globalFont);
            // Labels default to left alignment in a vertical BoxLayout; centring them keeps the
            // headings in line with the row panels, which default to centre alignment.
            headLabel1.setAlignmentX(CENTER_ALIGNMENT);

            parseUITextHeadLabel2(configUIHT);
            headLabel2 = new JLabel(uiTextHeadLabel2);
            headLabel2.setBackground(globalColorBackground);
            headLabel2.setForeground(globalColorForeground);
            headLabel2.setFont(globalFont);
            headLabel2.setAlignmentX(CENTER_ALIGNMENT);

            // *******************************************************************
            //                     DEFINE FIRE LOG FILE FIELD
            // *******************************************************************

            parseFireLogFilePathAndName(configHT);
            // The chooser title and label prefix are parsed here because browseFireLogFile and
            // updateFireLogFileLabelText read them later.
            parseUITextSelectFireLogFileTitle(configUIHT);
            parseUITextFireLogFileLabelStart(configUIHT);

            // label
            fireLogFileLabel = new JLabel(fireLogFileLabelText);
            // Created with empty text; the real text is set by updateFireLogFileLabelText once
            // both rows exist.
            fireLogFileLabel.setBackground(globalColorBackground);
            fireLogFileLabel.setForeground(globalColorForeground);
            fireLogFileLabel.setFont(globalFont);

            // text field
            fireLogFileTextField = new JTextField(fireLogFileTextFieldText);
            fireLogFileTextField.setBackground(globalColorBackground);
            fireLogFileTextField.setForeground(globalColorForeground);
            fireLogFileTextField.setFont(globalFont);

            // button
            browseFireLogFileButton = new JButton(globalTextButtonBrowse);
            browseFireLogFileButton.setBackground(globalColorBackground);
            browseFireLogFileButton.setForeground(globalColorForeground);
            browseFireLogFileButton.setFont(globalFont);

            // The layout manager sets the final bounds later; getTextFieldSize reads this button's
            // preferred width, not this size.
            browseFireLogFileButton.setSize(browseFireLogFileButton.getPreferredSize().width, browseFireLogFileButton.getPreferredSize().height);
            // This panel is the listener for all three buttons; actionPerformed tells them apart
            // by event source.
            browseFireLogFileButton.addActionListener(this);
            browseFireLogFileButton.setEnabled(true);

            // panel
            JPanel fireLogFilePanel = new JPanel();
            // A horizontal box holding label, 15-pixel gap, text field, 30-pixel gap and browse
            // button; these two gaps are the 45 subtracted in getTextFieldSize.
            fireLogFilePanel.setLayout(new BoxLayout(fireLogFilePanel, BoxLayout.X_AXIS));
            fireLogFilePanel.setBackground(globalColorBackground);

            // add to panel
            fireLogFilePanel.add(fireLogFileLabel);

            fireLogFilePanel.add(Box.createRigidArea(new Dimension(15, 0)));

            fireLogFilePanel.add(fireLogFileTextField);

            fireLogFilePanel.add(Box.createRigidArea(new Dimension(30, 0)));

            fireLogFilePanel.add(browseFireLogFileButton);

            // *******************************************************************
            //                     DEFINE CONFIG FIELD
            // *******************************************************************

            parseConfigFilePathAndName(configHT);
            // Parsed before the config row is built, for the same reason as the fire log row's
            // title and prefix.
            parseUITextSelectConfigFileTitle(configUIHT);
            parseUITextConfigFileLabelStart(configUIHT);

            // label
            configFileLabel = new JLabel(configFileLabelText);
            configFileLabel.setBackground(globalColorBackground);
            configFileLabel.setForeground(globalColorForeground);
            configFileLabel.setFont(globalFont);

            // text field
            configFileTextField = new JTextField(configFileTextFieldText);
            configFileTextField.setBackground(globalColorBackground);
            configFileTextField.setForeground(globalColorForeground);
            configFileTextField.setFont(globalFont);

            // button
            browseConfigFileButton = new JButton(globalTextButtonBrowse);
            browseConfigFileButton.setBackground(globalColorBackground);
            browseConfigFileButton.setForeground(globalColorForeground);
            browseConfigFileButton.setFont(globalFont);

            browseConfigFileButton.setSize(browseConfigFileButton.getPreferredSize().width, browseConfigFileButton.getPreferredSize().height);
            // Shares actionPerformed with the other buttons; the source check there routes this
            // click to browseConfigFile.
            browseConfigFileButton.addActionListener(this);
            browseConfigFileButton.setEnabled(true);

            // panel
            JPanel configFilePanel = new JPanel();
            // Laid out like the fire log row, so the shared label and field widths line both rows
            // up.
            configFilePanel.setLayout(new BoxLayout(configFilePanel, BoxLayout.X_AXIS));
            configFilePanel.setBackground(globalColorBackground);

            // add to panel
            configFilePanel.add(configFileLabel);

            configFilePanel.add(Box.createRigidArea(new Dimension(15, 0)));

            configFilePanel.add(configFileTextField);

            configFilePanel.add(Box.createRigidArea(new Dimension(30, 0)));

            configFilePanel.add(browseConfigFileButton);

            // *******************************************************************
            //                                 BUTTONS
            // *******************************************************************

            // ok button
            parseUITextOKButton(configUIHT);
            // The OK button keeps its preferred size; it is not part of the width calculations.
            okButton = new JButton(uiTextOKButton);
            okButton.setBackground(globalColorBackground);
            okButton.setForeground(globalColorForeground);
            okButton.setFont(globalFont);
            okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
            okButton.addActionListener(this);
            okButton.setEnabled(true);

            // panel
            buttonPanel = new JPanel();
            buttonPanel.setBackground(globalColorBackground);
            buttonPanel.setForeground(globalColorForeground);
            buttonPanel.setFont(globalFont);
            // The OK button sits alone in its own horizontal box.
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

            // add to panel
            buttonPanel.add(okButton);

            // The panel becomes a vertical stack; the adds below place components top to bottom in
            // call order.
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // The 20-pixel left and right borders are the 40 subtracted from the panel width in
            // getTextFieldSize.
            this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

            this.add(headLabel1);
            this.add(Box.createRigidArea(new Dimension(0, 10)));
            this.add(headLabel2);

            // A 30-pixel gap separates the headings from the first file row, with 15 pixels
            // between the two rows.
            this.add(Box.createRigidArea(new Dimension(0, 30)));
            this.add(fireLogFilePanel);

            this.add(Box.createRigidArea(new Dimension(0, 15)));
            this.add(configFilePanel);

            this.add(Box.createRigidArea(new Dimension(0, 30)));
            this.add(buttonPanel);
            // This trailing gap is the last fixed item; setStatisticsPanel later appends its panel
            // after it.
            this.add(Box.createRigidArea(new Dimension(0, 30)));

            // Texts are set only now because each update call resizes the labels and fields of
            // both rows, and would throw if the other row were not yet built.
            updateFireLogFileLabelText();
            updateFireLogFileTextFieldText();
            updateConfigFileLabelText();
            updateConfigFileTextFieldText();

            repaint();
        } catch (Exception e) {
            // A failure anywhere in the build is logged here and the rest of the form is left as
            // far as it got.
            errorLog.severe("Error: " + e.toString());
        }
    }

    /**
     * Re-applies field and label widths for the current panel width, then validates and
     * invalidates the panel. It reads all four row widgets, so it throws if called before
     * layoutMake has built them.
     */
    public void layoutUpdate() {
        setTextFieldSize();
        setTextFieldLabelSize();

        validate();
        invalidate();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Running on every paint makes the row widths follow a resize without a separate resize
        // listener.
        layoutUpdate();
    }

    private boolean enabeled = true;

    /**
     * Turns the two browse buttons and the OK button on or off together; the enabeled flag records
     * the last value set. It needs the buttons that layoutMake creates.
     */
    public void setEnabeled(boolean enabeled) {
        this.enabeled = enabeled;
        browseFireLogFileButton.setEnabled(enabeled);
        browseConfigFileButton.setEnabled(enabeled);
        okButton.setEnabled(enabeled);
    }

    /**
     * Must be set before the OK button is clicked, since setAllFireEvents uses it directly and
     * outside any try block.
     */
    private StatisticsMgr statisticsMgr = null;

    /**
     * Removes the earlier manager from this panel when one was set, then stores and colours the
     * new one; a null argument throws at setBackground.
     */
    public void setStatisticsMgr(StatisticsMgr statisticsMgr) {
        if (this.statisticsMgr != null)
            remove(this.statisticsMgr);

        this.statisticsMgr = statisticsMgr;
        this.statisticsMgr.setBackground(globalColorBackground);

        layoutUpdate();
    }

    /**
     * The statistics panel currently appended below the form, or null when none has been set.
     */
    private StatisticsPanel statisticsPanel = null;

    public LoggaSoftIcon loggaSoftIcon;

    /**
     * Replaces any earlier statistics panel with the new one, added at the bottom of the vertical
     * stack after the OK button row.
     */
    public void setStatisticsPanel(StatisticsPanel statisticsPanel) {
        if (this.statisticsPanel != null)
            remove(this.statisticsPanel);

        this.statisticsPanel = statisticsPanel;
        this.add(statisticsPanel);

        layoutUpdate();
    }

    /**
     * Dispatches by event source. A browse click disables all three buttons with setEnabeled while
     * the modal chooser is open and re-enables them when it returns.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource().equals(browseFireLogFileButton)) {
            setEnabeled(false);
            browseFireLogFile();

            setEnabeled(true);
        }

        // The fire log branch is a separate if, so this chain is still tested after it; the
        // sources are distinct, so at most one branch does work per event.
        if (event.getSource().equals(browseConfigFileButton)) {
            setEnabeled(false);
            browseConfigFile();

            setEnabeled(true);
        } else if (event.getSource().equals(okButton)) {
            // setEnabled here is the inherited component method, acting on the panel itself, not
            // on the three buttons that setEnabeled switches.
            setEnabled(false);

            try {
                // Config path first, fire log path second; any exception, including one from an
                // unset chartViewMgr, is discarded, so setAllFireEvents still runs.
                chartViewMgr.viewMapDefInFile(configFilePathAndName, fireLogFilePathAndName);
            } catch (Exception e) {
            }
            ;

            // Runs after the chart view manager call, whether or not that call succeeded.
            setAllFireEvents();

            setEnabled(true);
        }
    }

    /**
     * Puts the statistics view into its all-fire-events state, clears and rebuilds chart and bar
     * data when time fire event data exists, then reinitialises and repaints the managers.
     */
    public void setAllFireEvents() {
        // The input panel selection is made by this exact string, before any data is cleared.
        statisticsMgr.setSelectedItemInInputPanel("All FireEvents");
        // Clearing and transforming happen only when the time fire event data is present; with
        // null the doInit calls below still run.
        if (statisticsMgr.timeFireEventMgr.getTimeFireEventsHashtableVector() != null) {

            // clear chart vectors
            statisticsMgr.getChartPanel().clearChartVector();
            // The chart vectors, chart type vectors and colour codes are emptied together before
            // new data is built.
            statisticsMgr.getChartPanel().clearChartTypeVector();
            statisticsMgr.chartMgr.clearColorCodeVector();

            // clear bar vectors
            statisticsMgr.timeFireEventMgr.clearTimeBarVector();
            // Bar vectors and their type vectors are emptied before the strings are set and the
            // data transformed.
            statisticsMgr.timeFireEventMgr.clearTimeBarTypeVector();

            // transform data;
            statisticsMgr.timeFireEventMgr.setTimeFireEventStrings();
            // Runs after setTimeFireEventStrings and after all the clears above, in that order.
            statisticsMgr.timeFireEventMgr.transformData(11, 0);
        }

        // Both managers are reinitialised whether or not data was present, time fire events first
        // and charts second.
        statisticsMgr.timeFireEventMgr.doInit();


        statisticsMgr.chartMgr.doInit();

        // Repaints the statistics manager so the rebuilt charts are shown.
        statisticsMgr.repaint();
    }
}
