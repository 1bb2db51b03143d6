/*
 * Builds a Swing panel with an answer view and a query input stacked on the left and an editable
 * notepad on the right, all inside nested split panes. The label texts and text-area colors come
 * from the UI config table, and the notepad file path comes from the database config table. doInit
 * runs the inherited setup and then layoutMake, which parses each value just before building the
 * component that uses it, and finally loads the notepad file. Button clicks reach actionPerformed,
 * which either sends the query text to databaseMgr, clears an area, or opens a file chooser to
 * load or save text. A dirty flag is set by the notepad's document listener and cleared by
 * successful loads and saves; close uses it to decide whether to ask about saving.
 */
package weldelor.client.analysis.database.ui;

import weldelor.client.tool.ui.FileFilterExtension;
import weldelor.tools.tools.FileTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Type: DatabaseQueryShell<br>
 * Description: SQL query shell
 */
@SuppressWarnings({"serial", "JavaDoc"})
public class DatabaseQueryShellPanel extends DatabaseBasePanel implements ActionListener, DocumentListener {

    // FileTools instance
    private FileTools fileTools = new FileTools();

    // Looks up the two loggers by name through java.util.logging. Logger.getLogger returns the
    // same shared instance for the same name, so this panel writes to the same InfoLog and
    // ErrorLog as any other code using those names. The two fields are not declared here, so they
    // are inherited.
    private void initLoggers() {
        this.infoLog = Logger.getLogger("InfoLog");
        this.errorLog = Logger.getLogger("ErrorLog");
    }

    // config variables AnswerTextArea
    private Color answerTextAreaBackgroundColor;
    // Both answer colors stay null until layoutMake calls the parse methods. If decoding fails
    // they remain null, and a null foreground or background makes a Swing component fall back to
    // its parent's color.
    private Color answerTextAreaForegroundColor;

    // The question colors are applied to the query input area; the foreground color is also used
    // for its caret.
    private Color questionTextAreaBackgroundColor;
    private Color questionTextAreaForegroundColor;

    // default Constructor
    public DatabaseQueryShellPanel() {
        // The loggers are set in the constructor so that errorLog exists before doInit and
        // layoutMake run, because every parse method reports its failures there.
        initLoggers();
    }

    /**
     * Method: doInit<br>
     * Type: void<br>
     * Description: Make layout, add listeners<br>
     */
    @Override
    public void doInit() {
        // invoke superclass
        super.doInit();

        // Init layout
        layoutMake();

        // repaint layout
        repaint();
    }

    /**
     * on closing actions/clean up/last chance
     */
    @Override
    public void close() {
        // The inherited cleanup runs first; the unsaved-notepad prompt follows it.
        super.close();

        // The flag is set by any insert, remove or attribute change in the notepad document.
        // notepadLoad and notepadSave clear it only when their file call does not throw.
        if (this.isNotepadChangedAfterItWasSaved) {
            // showOptionDialog returns the index of the chosen entry in this array: 0 for yes and
            // 1 for no. If the dialog is dismissed without a choice it returns -1 (CLOSED_OPTION).
            Object[] options = {globalTextButtonYes, globalTextButtonNo};
            int selection = JOptionPane.showOptionDialog(
                    this.analysisFrame,
                    this.notepadNotSavedDialogText,
                    this.notepadNotSavedDialogTitle,
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[0]);

            // Only the first option leads to a save. The save goes through the file chooser preset
            // to the current notepad path, so the user can still cancel there and nothing is
            // written.
            if (selection == 0) {
                notepadSaveSelect(this.notepadFilePathAndName);
            }
        }
    }

    // Reads a color string from the UI table and converts it with Color.decode, which accepts
    // decimal, 0x or # hex, and leading-zero octal integers; for example "#FFFFFF" gives white.
    // Text that is not a number throws NumberFormatException and logs the decode message. A
    // missing key makes get return null, so decode throws and the generic catch logs the get
    // message. In both cases the field keeps its previous value.
    private void parseAnswerTextAreaBackgroundColor(Hashtable configUIHT) {
        try {
            this.answerTextAreaBackgroundColor = Color.decode((String) configUIHT.get(
                    "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaBackgroundColor"));
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaBackgroundColor' in user interface config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaBackgroundColor' in user interface config file.");
        }
    }

    // Uses the same decode and two-branch logging pattern as the background parser, for the answer
    // area's text color.
    private void parseAnswerTextAreaForegroundColor(Hashtable configUIHT) {
        try {
            this.answerTextAreaForegroundColor = Color.decode((String) configUIHT.get(
                    "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaForegroundColor"));
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaForegroundColor' in user interface config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerTextAreaForegroundColor' in user interface config file.");
        }
    }

    // Uses the same pattern for the query input's background. The value is applied when layoutMake
    // builds questionTextArea.
    private void parseQuestionTextAreaBackgroundColor(Hashtable configUIHT) {
        try {
            this.questionTextAreaBackgroundColor = Color.decode((String) configUIHT.get(
                    "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaBackgroundColor"));
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaBackgroundColor' in user interface config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaBackgroundColor' in user interface config file.");
        }
    }

    // Uses the same pattern for the query input's text and caret color.
    private void parseQuestionTextAreaForegroundColor(Hashtable configUIHT) {
        try {
            this.questionTextAreaForegroundColor = Color.decode((String) configUIHT.get(
                    "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaForegroundColor"));
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaForegroundColor' in user interface config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionTextAreaForegroundColor' in user interface config file.");
        }
    }


    // config variables HeadLabel
    private String headLabel1Text = "";
    // Created in layoutMake from headLabel1Text with the global background and font.
    private JLabel headLabel1;
    // Created in layoutMake and stacked in the header below the database name label, with a 10 px
    // gap.
    private JLabel headLabel2;

    // Reads a label text from the table. A non-String value throws ClassCastException and is
    // logged by the generic branch, and the field keeps its earlier value. The check after the try
    // replaces null, empty or "null" with a built-in default, so the field is never null or empty
    // when the method returns.
    private void parseHeadLabel1Text(Hashtable configUIHT) {
        try {
            this.headLabel1Text = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel1Text");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel1Text' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel1Text' in language config file.");
        }

        // The comparison ignores case, so a config value of "NULL" also falls back; a failed read
        // that left "" falls back too.
        if (this.headLabel1Text == null || this.headLabel1Text.length() == 0 || this.headLabel1Text.equalsIgnoreCase("null")) {
            this.headLabel1Text = "DataBase Configuration";
        }
    }

    // Starts as "", so a failed read still ends in the default through the check in
    // parseHeadLabel2Text.
    private String headLabel2Text = "";

    // Uses the same read-then-fallback pattern as parseHeadLabel1Text. The result is the header
    // text shown under the database name.
    private void parseHeadLabel2Text(Hashtable configUIHT) {
        try {
            this.headLabel2Text = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel2Text");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel2Text' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-HeadLabel2Text' in language config file.");
        }

        if (this.headLabel2Text == null || this.headLabel2Text.length() == 0 || this.headLabel2Text.equalsIgnoreCase("null")) {
            this.headLabel2Text = "DataBase Configuration";
        }
    }


    // config variables DatabaseNameLabel
    private JLabel databaseNameLabel;
    // Used as the prefix before " = " in the database name label, both when it is built and when
    // layoutUpdate rewrites it on each paint.
    private String databaseNameLabelText = "";

    // Uses the same read-then-fallback pattern, with "Database" as the default prefix.
    private void parseDatabaseNameLabelText(Hashtable configUIHT) {
        try {
            this.databaseNameLabelText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-DatabaseNameLabel");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-DatabaseNameLabel' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-DatabaseNameLabel' in language config file.");
        }

        if (this.databaseNameLabelText == null || this.databaseNameLabelText.length() == 0 || this.databaseNameLabelText.equalsIgnoreCase("null")) {
            this.databaseNameLabelText = "Database";
        }
    }

    // Placeholder that layoutUpdate puts after the prefix whenever databaseMgr reports an empty
    // database name.
    private String noDatabaseConnected = "";

    // Uses the same read-then-fallback pattern. Because layoutMake parses this value before
    // building anything, the placeholder is ready for the first paint.
    private void parseNoDatabaseConnected(Hashtable configUIHT) {
        try {
            this.noDatabaseConnected = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        }

        if (this.noDatabaseConnected == null || this.noDatabaseConnected.length() == 0 || this.noDatabaseConnected.equalsIgnoreCase("null")) {
            this.noDatabaseConnected = "--- No Database Connected ---";
        }
    }

    // Title and approve-button tooltip of the notepad load chooser.
    private String textLoadNotePadFile = "";

    // Uses the same read-then-fallback pattern for the load dialog title.
    private void parseTextLoadNotePadFile(Hashtable configUIHT) {
        try {
            this.textLoadNotePadFile = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-LoadNotePadFile");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-LoadNotePadFile' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-LoadNotePadFile' in language config file.");
        }

        if (this.textLoadNotePadFile == null || this.textLoadNotePadFile.length() == 0 || this.textLoadNotePadFile.equalsIgnoreCase("null")) {
            this.textLoadNotePadFile = "Load notepad txt file";
        }
    }

    // Description shown for the txt-extension filter in all three file choosers.
    private String textOnlyTxtFiles = "";

    // Uses the same read-then-fallback pattern for the filter description.
    private void parseTextOnlyTxtFiles(Hashtable configUIHT) {
        try {
            this.textOnlyTxtFiles = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-OnlyTxtFiles");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-OnlyTxtFiles' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-OnlyTxtFiles' in language config file.");
        }

        if (this.textOnlyTxtFiles == null || this.textOnlyTxtFiles.length() == 0 || this.textOnlyTxtFiles.equalsIgnoreCase("null")) {
            this.textOnlyTxtFiles = "Only txt files";
        }
    }

    // Title and approve-button tooltip of the notepad save chooser.
    private String textSaveNotePadFile = "";

    // Uses the same read-then-fallback pattern for the notepad save dialog title.
    private void parseTextSaveNotePadFile(Hashtable configUIHT) {
        try {
            this.textSaveNotePadFile = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveNotePadFile");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveNotePadFile' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveNotePadFile' in language config file.");
        }

        if (this.textSaveNotePadFile == null || this.textSaveNotePadFile.length() == 0 || this.textSaveNotePadFile.equalsIgnoreCase("null")) {
            this.textSaveNotePadFile = "Save notepad txt file";
        }
    }

    // Title and approve-button tooltip of the answer save chooser.
    private String textSaveAnswerFile = "";

    // Uses the same read-then-fallback pattern for the answer save dialog title.
    private void parseTextSaveAnswerFile(Hashtable configUIHT) {
        try {
            this.textSaveAnswerFile = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveAnswerFile");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveAnswerFile' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-SaveAnswerFile' in language config file.");
        }

        if (this.textSaveAnswerFile == null || this.textSaveAnswerFile.length() == 0 || this.textSaveAnswerFile.equalsIgnoreCase("null")) {
            this.textSaveAnswerFile = "Save SQL query answer file";
        }
    }

    // config variables QuestionLabel
    private String questionLabelText;

    // Uses the same read-then-fallback pattern; the result labels the top of the query input
    // panel.
    private void parseQuestionLabelText(Hashtable configUIHT) {
        try {
            this.questionLabelText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionLabelText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionLabelText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionLabelText' in language config file.");
        }

        if (this.questionLabelText == null || this.questionLabelText.length() == 0 || this.questionLabelText.equalsIgnoreCase("null")) {
            this.questionLabelText = "Query Input";
        }
    }

    // config variables QuestionSendButton
    public JButton questionSendButton;
    // The send button's text. The button field above is public, unlike the other buttons, so code
    // outside this class can reach it.
    private String questionSendButtonText = "";

    // config variables QuestionClearButton
    private JButton questionClearButton;

    // config variables QuestionCopyButton
    private JButton questionCopyButton;

    // config variables QuestionTextArea
    private JTextArea questionTextArea;

    // Uses the same read-then-fallback pattern, with "Send" as the default button text.
    private void parseQuestionSendButtonText(Hashtable configUIHT) {
        try {
            this.questionSendButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionSendButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionSendButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-QuestionSendButtonText' in language config file.");
        }

        if (this.questionSendButtonText == null || this.questionSendButtonText.length() == 0 || this.questionSendButtonText.equalsIgnoreCase("null")) {
            this.questionSendButtonText = "Send";
        }
    }

    // config variables NotepadLabel
    private String notepadLabelText;

    // Uses the same read-then-fallback pattern; the result labels the top of the notepad panel.
    private void parseNotepadLabelText(Hashtable configUIHT) {
        try {
            this.notepadLabelText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLabelText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLabelText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLabelText' in language config file.");
        }

        if (this.notepadLabelText == null || this.notepadLabelText.length() == 0 || this.notepadLabelText.equalsIgnoreCase("null")) {
            this.notepadLabelText = "Query Input";
        }
    }

    // config variables NotepadSaveButton
    private JButton notepadSaveButton;
    // Filled by parseNotepadSaveButtonText just before layoutMake builds the matching button.
    private String notepadSaveButtonText = "";

    // config variables NotepadClearButton
    private JButton notepadClearButton;
    // Filled by parseNotepadClearButtonText just before the notepad clear button is built.
    private String notepadClearButtonText = "";

    // config variables NotepadLoadButton
    private JButton notepadLoadButton;
    // Filled by parseNotepadLoadButtonText just before the notepad load button is built.
    private String notepadLoadButtonText = "";

    // config variables NotepadTextArea
    private JEditorPane notepadTextArea;

    // Uses the same read-then-fallback pattern, with "Save" as the default.
    private void parseNotepadSaveButtonText(Hashtable configUIHT) {
        try {
            this.notepadSaveButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadSaveButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadSaveButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadSaveButtonText' in language config file.");
        }

        if (this.notepadSaveButtonText == null || this.notepadSaveButtonText.length() == 0 || this.notepadSaveButtonText.equalsIgnoreCase("null")) {
            this.notepadSaveButtonText = "Save";
        }
    }

    // Uses the same read-then-fallback pattern, with "Clear" as the default.
    private void parseNotepadClearButtonText(Hashtable configUIHT) {
        try {
            this.notepadClearButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadClearButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadClearButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadClearButtonText' in language config file.");
        }

        if (this.notepadClearButtonText == null || this.notepadClearButtonText.length() == 0 || this.notepadClearButtonText.equalsIgnoreCase("null")) {
            this.notepadClearButtonText = "Clear";
        }
    }

    // Uses the same read-then-fallback pattern, with "Load" as the default.
    private void parseNotepadLoadButtonText(Hashtable configUIHT) {
        try {
            this.notepadLoadButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLoadButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLoadButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadLoadButtonText' in language config file.");
        }

        if (this.notepadLoadButtonText == null || this.notepadLoadButtonText.length() == 0 || this.notepadLoadButtonText.equalsIgnoreCase("null")) {
            this.notepadLoadButtonText = "Load";
        }
    }

    // config variables AnswerLabel
    private String answerLabelText;

    // Uses the same read-then-fallback pattern; the result labels the top of the answer panel.
    private void parseAnswerLabelText(Hashtable configUIHT) {
        try {
            this.answerLabelText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerLabelText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerLabelText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerLabelText' in language config file.");
        }

        if (this.answerLabelText == null || this.answerLabelText.length() == 0 || this.answerLabelText.equalsIgnoreCase("null")) {
            this.answerLabelText = "Query Input";
        }
    }

    // config variables AnswerSaveButton
    private JButton answerSaveButton;
    // Filled by parseAnswerSaveButtonText before the answer save button is built.
    private String answerSaveButtonText = "";

    // config variables AnswerClearButton
    private JButton answerClearButton;
    // Filled by parseAnswerClearButtonText before the answer clear button is built.
    private String answerClearButtonText = "";

    // config variables AnswerCopyButton
    private JButton answerCopyButton;
    // Filled by parseAnswerCopyButtonText before the answer copy button is built.
    private String answerCopyButtonText = "";

    // config variables AnswerTextArea
    private JTextArea answerTextArea;

    // Uses the same read-then-fallback pattern for the answer save button, with "Save" as the
    // default.
    private void parseAnswerSaveButtonText(Hashtable configUIHT) {
        try {
            this.answerSaveButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerSaveButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerSaveButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerSaveButtonText' in language config file.");
        }

        if (this.answerSaveButtonText == null || this.answerSaveButtonText.length() == 0 || this.answerSaveButtonText.equalsIgnoreCase("null")) {
            this.answerSaveButtonText = "Save";
        }
    }

    // Uses the same read-then-fallback pattern for the answer clear button.
    private void parseAnswerClearButtonText(Hashtable configUIHT) {
        try {
            this.answerClearButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerClearButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerClearButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerClearButtonText' in language config file.");
        }

        if (this.answerClearButtonText == null || this.answerClearButtonText.length() == 0 || this.answerClearButtonText.equalsIgnoreCase("null")) {
            this.answerClearButtonText = "Clear";
        }
    }

    // Uses the same read-then-fallback pattern for the answer copy button.
    private void parseAnswerCopyButtonText(Hashtable configUIHT) {
        try {
            this.answerCopyButtonText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerCopyButtonText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerCopyButtonText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerCopyButtonText' in language config file.");
        }

        if (this.answerCopyButtonText == null || this.answerCopyButtonText.length() == 0 || this.answerCopyButtonText.equalsIgnoreCase("null")) {
            this.answerCopyButtonText = "Copy";
        }
    }

    // Title of the yes/no prompt that close shows when the notepad is dirty.
    private String notepadNotSavedDialogTitle = "";

    // Uses the same read-then-fallback pattern for the prompt title.
    private void parseNotepadNotSavedDialogTitle(Hashtable configUIHT) {
        try {
            this.notepadNotSavedDialogTitle = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogTitle");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogTitle' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogTitle' in language config file.");
        }

        if (this.notepadNotSavedDialogTitle == null || this.notepadNotSavedDialogTitle.length() == 0 || this.notepadNotSavedDialogTitle.equalsIgnoreCase("null")) {
            this.notepadNotSavedDialogTitle = "Notepad not saved!";
        }
    }

    // Message of the close-time prompt. After the fallback it has its written escape sequences
    // turned into real control characters.
    private String notepadNotSavedDialogText = "";

    // Reads the prompt message, applies the usual fallback, and then expands the two-character
    // sequences backslash-n, backslash-r and backslash-t. Config files store these as plain text,
    // and the dialog needs the real characters to break lines.
    private void parseNotepadNotSavedDialogText(Hashtable configUIHT) {
        try {
            this.notepadNotSavedDialogText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogText");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogText' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NotepadNotSavedDialogText' in language config file.");
        }

        // The built-in default already holds a real newline from the Java literal, so the loops
        // below leave it unchanged.
        if (this.notepadNotSavedDialogText == null || this.notepadNotSavedDialogText.length() == 0 || this.notepadNotSavedDialogText.equalsIgnoreCase("null")) {
            this.notepadNotSavedDialogText = "The text in notepad are not saved,\n do you want to save the text?";
        }

        // remove \n from string and replace with newline char
        while (this.notepadNotSavedDialogText.indexOf("\\n") >= 0) {
            // Each pass replaces the first backslash-n pair and repeats until none remain. For
            // example, "Save?" + backslash-n + "Now" has the pair at index 5, so it becomes
            // "Save?" + '\n' + the text from index 7, "Now".
            int i = this.notepadNotSavedDialogText.indexOf("\\n");
            this.notepadNotSavedDialogText = this.notepadNotSavedDialogText.substring(0, i) + '\n' + this.notepadNotSavedDialogText.substring(i + 2, this.notepadNotSavedDialogText.length());
        }

        // remove \r from string and replace with cr char
        while (this.notepadNotSavedDialogText.indexOf("\\r") >= 0) {
            // Runs after the newline loop and uses the same splice for backslash-r, replacing the
            // two characters with one carriage return.
            int i = this.notepadNotSavedDialogText.indexOf("\\r");
            this.notepadNotSavedDialogText = this.notepadNotSavedDialogText.substring(0, i) + '\r' + this.notepadNotSavedDialogText.substring(i + 2, this.notepadNotSavedDialogText.length());
        }

        // remove \t from string and replace with tab char
        while (this.notepadNotSavedDialogText.indexOf("\\t") >= 0) {
            // Runs last and uses the same splice for backslash-t, replacing the two characters
            // with one tab character.
            int i = this.notepadNotSavedDialogText.indexOf("\\t");
            this.notepadNotSavedDialogText = this.notepadNotSavedDialogText.substring(0, i) + '\t' + this.notepadNotSavedDialogText.substring(i + 2, this.notepadNotSavedDialogText.length());
        }
    }

    // Kept as a field, unlike the other two scroll panes, because addTextToAnswerWindow moves its
    // scrollbars after every append.
    private JScrollPane answerTextAreaScrollPane;

    /**
     * @see DatabaseBasePanel#layoutMake()
     */
    @SuppressWarnings({"MagicNumber", "NestedTryStatement"})
    @Override
    protected void layoutMake() {
        // The whole build runs in one try block. Any exception logs a single line, and every later
        // step is skipped, including the notepad load and adding the split panes to this panel.
        try {
            // makes panels and layout
            // parse config values
            parseAnswerTextAreaBackgroundColor(this.configUIHT);
            parseAnswerTextAreaForegroundColor(this.configUIHT);
            parseQuestionTextAreaBackgroundColor(this.configUIHT);
            parseQuestionTextAreaForegroundColor(this.configUIHT);

            // Strings used later by layoutUpdate, the file choosers and close are parsed here,
            // once. Those methods read the fields directly and never parse them again.
            parseNoDatabaseConnected(this.configUIHT);
            parseTextLoadNotePadFile(this.configUIHT);
            parseTextOnlyTxtFiles(this.configUIHT);
            parseTextSaveAnswerFile(this.configUIHT);
            parseTextSaveNotePadFile(this.configUIHT);
            parseNotepadNotSavedDialogTitle(this.configUIHT);
            parseNotepadNotSavedDialogText(this.configUIHT);

            checkSystemClipboardAccess();

            // Border settings
            Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
            // The lowered bevel uses the global highlight and shadow colors.
            Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, this.globalColorBackgroundHighlight, this.globalColorBackgroundShadow);
            // Puts a 2 px empty margin outside the bevel. The same border object is shared by the
            // scroll panes and the three section panels.
            CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(emptyBorder, bevelBorder);

            // create head label Panel
            // create head label
            parseDatabaseNameLabelText(this.configUIHT);
            // The first text is the prefix plus the raw name, for example "Database = sales".
            // layoutUpdate rewrites this on each paint and swaps in the placeholder when the name
            // is empty.
            this.databaseNameLabel = new JLabel(this.databaseNameLabelText + " = " + this.databaseMgr.getDatabaseName());
            this.databaseNameLabel.setBackground(this.globalColorBackground);
            this.databaseNameLabel.setForeground(this.globalColorForeground);
            this.databaseNameLabel.setFont(this.globalFont);

            parseHeadLabel1Text(this.configUIHT);
            this.headLabel1 = new JLabel(this.headLabel1Text);
            this.headLabel1.setBackground(this.globalColorBackground);
            this.headLabel1.setFont(this.globalFont);

            parseHeadLabel2Text(this.configUIHT);
            this.headLabel2 = new JLabel(this.headLabel2Text);
            this.headLabel2.setBackground(this.globalColorBackground);
            this.headLabel2.setFont(this.globalFont);

            // make panel
            JPanel headLabelPanel = new JPanel();
            // A vertical stack of the database name, a fixed 10 px gap, and the second header
            // label.
            headLabelPanel.setLayout(new BoxLayout(headLabelPanel, BoxLayout.Y_AXIS));
            headLabelPanel.setBackground(this.globalColorBackground);
            headLabelPanel.add(this.databaseNameLabel);
            headLabelPanel.add(Box.createRigidArea(new Dimension(0, 10)));
            headLabelPanel.add(this.headLabel2);

            JPanel headLabelPanelX = new JPanel();
            // A horizontal wrapper that adds a 10 px left indent. The trailing glue takes the
            // remaining width so the stack stays against the left edge.
            headLabelPanelX.setLayout(new BoxLayout(headLabelPanelX, BoxLayout.X_AXIS));
            headLabelPanelX.setBackground(this.globalColorBackground);
            headLabelPanelX.add(Box.createRigidArea(new Dimension(10, 0)));
            headLabelPanelX.add(headLabelPanel);
            headLabelPanelX.add(Box.createHorizontalGlue());

            // create click on button info Panel
            JPanel infoLabelPanel = new JPanel();
            // Holds only two fixed 15 px vertical spacers and no labels.
            infoLabelPanel.setLayout(new BoxLayout(infoLabelPanel, BoxLayout.Y_AXIS));
            infoLabelPanel.setBackground(this.globalColorBackground);
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0, 15)));
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0, 15)));

            JPanel infoTextFieldPanel = new JPanel();
            // Holds only two fixed 10 px vertical spacers.
            infoTextFieldPanel.setLayout(new BoxLayout(infoTextFieldPanel, BoxLayout.Y_AXIS));
            infoTextFieldPanel.setBackground(this.globalColorBackground);
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0, 10)));
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0, 10)));

            JPanel infoPanel = new JPanel();
            // Places the two spacer columns side by side, with 25 px margins on the outer sides
            // and 10 px between them.
            infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.X_AXIS));
            infoPanel.setBackground(this.globalColorBackground);
            infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));
            infoPanel.add(infoLabelPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            infoPanel.add(infoTextFieldPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));

            /// make answer panel

            // answer label
            parseAnswerLabelText(this.configUIHT);
            // The label gets a 7 px left inset so its text lines up inside the bevelled panel
            // border.
            JLabel answerLabel = new JLabel(this.answerLabelText);
            answerLabel.setBackground(this.globalColorBackground);
            answerLabel.setForeground(this.globalColorForeground);
            answerLabel.setFont(this.globalFont);
            answerLabel.setBorder(BorderFactory.createEmptyBorder(3, 7, 3, 3));

            // answer text area

            this.answerTextArea = new JTextArea();
            // Uses the colors parsed at the start of layoutMake; null leaves the parent's color in
            // effect.
            this.answerTextArea.setBackground(this.answerTextAreaBackgroundColor);
            this.answerTextArea.setForeground(this.answerTextAreaForegroundColor);
            // Dragging lets selected answer text be moved out to other components.
            this.answerTextArea.setDragEnabled(true);
            this.answerTextArea.setFont(this.globalFont);
            // Read-only, so the area changes only through addTextToAnswerWindow and the answer
            // clear button.
            this.answerTextArea.setEditable(false);
            this.answerTextArea.setVisible(true);
            this.answerTextArea.setText("");

            // ScrollPane for AnswerTextArea
            this.answerTextAreaScrollPane =
                    new JScrollPane(this.answerTextArea);
            // Both scrollbars are always shown, so the viewport keeps the same size when long or
            // many result lines arrive.
            this.answerTextAreaScrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.answerTextAreaScrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            this.answerTextAreaScrollPane.setBackground(this.globalColorBackground);
            this.answerTextAreaScrollPane.setForeground(this.globalColorForeground);
            // The viewport background matches the text area, so the space below short output has
            // the same color as the text area itself.
            this.answerTextAreaScrollPane.getViewport().setBackground(
                    this.answerTextAreaBackgroundColor);
            this.answerTextAreaScrollPane.setBorder(compoundBorder);

            // answer clear button
            parseAnswerClearButtonText(this.configUIHT);
            this.answerClearButton =
                    new JButton(this.answerClearButtonText);
            // Each button copies the global colors and font, so all buttons in this panel look
            // alike.
            this.answerClearButton.setBackground(this.globalColorBackground);
            this.answerClearButton.setForeground(this.globalColorForeground);
            this.answerClearButton.setFont(this.globalFont);
            // Sets the initial bounds to the preferred size. BoxLayout later sizes the button from
            // its preferred and maximum sizes.
            this.answerClearButton.setSize(
                    this.answerClearButton.getPreferredSize().width,
                    this.answerClearButton.getPreferredSize().height);
            // Registers this panel as the listener; actionPerformed tells the buttons apart by the
            // event source.
            this.answerClearButton.addActionListener(this);
            this.answerClearButton.setEnabled(true);
            this.answerClearButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // answer copy button
            parseAnswerCopyButtonText(this.configUIHT);
            // Created with its parsed text and registered with this panel.
            this.answerCopyButton =
                    new JButton(this.answerCopyButtonText);
            this.answerCopyButton.setBackground(this.globalColorBackground);
            this.answerCopyButton.setForeground(this.globalColorForeground);
            this.answerCopyButton.setFont(this.globalFont);
            this.answerCopyButton.setSize(
                    this.answerCopyButton.getPreferredSize().width,
                    this.answerCopyButton.getPreferredSize().height);
            this.answerCopyButton.addActionListener(this);
            this.answerCopyButton.setEnabled(true);
            this.answerCopyButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // answer save button
            parseAnswerSaveButtonText(this.configUIHT);
            // Save is the one answer button that opens a file chooser, through answerSaveSelect.
            this.answerSaveButton =
                    new JButton(this.answerSaveButtonText);
            this.answerSaveButton.setBackground(this.globalColorBackground);
            this.answerSaveButton.setForeground(this.globalColorForeground);
            this.answerSaveButton.setFont(this.globalFont);
            this.answerSaveButton.setSize(
                    this.answerSaveButton.getPreferredSize().width,
                    this.answerSaveButton.getPreferredSize().height);
            this.answerSaveButton.addActionListener(this);
            this.answerSaveButton.setEnabled(true);
            this.answerSaveButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // answer panel layout
            JPanel answerButtonPanel = new JPanel();
            // In the button row, save sits at the left and clear at the right, with glue between
            // them taking the extra width.
            answerButtonPanel.setLayout(new BoxLayout(answerButtonPanel, BoxLayout.X_AXIS));
            answerButtonPanel.setBackground(this.globalColorBackground);
            answerButtonPanel.setForeground(this.globalColorForeground);
            answerButtonPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            answerButtonPanel.add(this.answerSaveButton);
            answerButtonPanel.add(Box.createHorizontalGlue());
            answerButtonPanel.add(this.answerClearButton);

            // make answer panel
            JPanel answerPanel = new JPanel();
            // In the BorderLayout, the label goes north, the scroll pane in the center takes all
            // extra space, and the button row goes south.
            answerPanel.setLayout(new BorderLayout());
            answerPanel.setBackground(this.globalColorBackground);
            answerPanel.setForeground(this.globalColorForeground);
            answerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            answerPanel.setBorder(compoundBorder);
            answerPanel.add(answerLabel, BorderLayout.NORTH);
            answerPanel.add(this.answerTextAreaScrollPane, BorderLayout.CENTER);
            answerPanel.add(answerButtonPanel, BorderLayout.SOUTH);

            /// make question panel
            // question label
            parseQuestionLabelText(this.configUIHT);
            // Built the same way as the answer label, with the same 7 px left inset.
            JLabel questionLabel = new JLabel(this.questionLabelText);
            questionLabel.setBackground(this.globalColorBackground);
            questionLabel.setForeground(this.globalColorForeground);
            questionLabel.setFont(this.globalFont);
            questionLabel.setBorder(BorderFactory.createEmptyBorder(3, 7, 3, 3));

            // question textarea
            this.questionTextArea = new JTextArea();
            // Uses the question colors parsed at the start of layoutMake.
            this.questionTextArea.setBackground(this.questionTextAreaBackgroundColor);
            this.questionTextArea.setForeground(this.questionTextAreaForegroundColor);
            // The caret uses the text color so that it stays visible against a custom background.
            this.questionTextArea.setCaretColor(this.questionTextAreaForegroundColor);
            this.questionTextArea.setFont(this.globalFont);
            this.questionTextArea.setDragEnabled(true);
            this.questionTextArea.setEnabled(true);
            // Editable, unlike the answer area, because this text is what the send button passes
            // to databaseMgr.
            this.questionTextArea.setEditable(true);
            this.questionTextArea.setVisible(true);
            this.questionTextArea.setText("");

            // ScrollPane for QuestionTextArea
            JScrollPane questionTextAreaScrollPane =
                    new JScrollPane(this.questionTextArea);
            // Always-on scrollbars keep the input viewport at a fixed size.
            questionTextAreaScrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            questionTextAreaScrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            questionTextAreaScrollPane.setBackground(this.globalColorBackground);
            questionTextAreaScrollPane.setForeground(this.globalColorForeground);
            questionTextAreaScrollPane.setBorder(compoundBorder);

            // question clear button
            this.questionClearButton =
                    new JButton(this.globalTextButtonClear);
            // This button's text comes from the global clear text, not from one of this panel's
            // config keys.
            this.questionClearButton.setBackground(this.globalColorBackground);
            this.questionClearButton.setForeground(this.globalColorForeground);
            this.questionClearButton.setFont(this.globalFont);
            this.questionClearButton.setSize(
                    this.questionClearButton.getPreferredSize().width,
                    this.questionClearButton.getPreferredSize().height);
            this.questionClearButton.addActionListener(this);
            this.questionClearButton.setEnabled(true);
            this.questionClearButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // question copy button
            this.questionCopyButton =
                    new JButton(this.globalTextButtonCopy);
            // Uses the global copy text and is registered with this panel like the others.
            this.questionCopyButton.setBackground(this.globalColorBackground);
            this.questionCopyButton.setForeground(this.globalColorForeground);
            this.questionCopyButton.setFont(this.globalFont);
            this.questionCopyButton.setSize(
                    this.questionCopyButton.getPreferredSize().width,
                    this.questionCopyButton.getPreferredSize().height);
            this.questionCopyButton.addActionListener(this);
            this.questionCopyButton.setEnabled(true);
            this.questionCopyButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // question send button
            parseQuestionSendButtonText(this.configUIHT);
            // Its text comes from parseQuestionSendButtonText, called just above.
            this.questionSendButton =
                    new JButton(this.questionSendButtonText);
            this.questionSendButton.setBackground(this.globalColorBackground);
            this.questionSendButton.setForeground(this.globalColorForeground);
            this.questionSendButton.setFont(this.globalFont);
            this.questionSendButton.setSize(
                    this.questionSendButton.getPreferredSize().width,
                    this.questionSendButton.getPreferredSize().height);
            this.questionSendButton.addActionListener(this);
            this.questionSendButton.setEnabled(true);
            this.questionSendButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // question panel layout
            JPanel questionButtonPanel = new JPanel();
            // In the button row, send sits at the left and clear at the right.
            questionButtonPanel.setLayout(new BoxLayout(questionButtonPanel, BoxLayout.X_AXIS));
            questionButtonPanel.setBackground(this.globalColorBackground);
            questionButtonPanel.setForeground(this.globalColorForeground);
            questionButtonPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            questionButtonPanel.add(this.questionSendButton);
            questionButtonPanel.add(Box.createHorizontalGlue());
            questionButtonPanel.add(this.questionClearButton);

            // make question panel
            JPanel questionPanel = new JPanel();
            // The same north, center, south arrangement as the answer panel.
            questionPanel.setLayout(new BorderLayout());
            questionPanel.setBackground(this.globalColorBackground);
            questionPanel.setForeground(this.globalColorForeground);
            questionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            questionPanel.setBorder(compoundBorder);
            questionPanel.add(questionLabel, BorderLayout.NORTH);
            questionPanel.add(questionTextAreaScrollPane, BorderLayout.CENTER);
            questionPanel.add(questionButtonPanel, BorderLayout.SOUTH);

            /// make notepad panel
            // notepad label
            parseNotepadLabelText(this.configUIHT);
            // Its text comes from parseNotepadLabelText.
            JLabel notepadLabel = new JLabel(this.notepadLabelText);
            notepadLabel.setBackground(this.globalColorBackground);
            notepadLabel.setForeground(this.globalColorForeground);
            notepadLabel.setFont(this.globalFont);
            notepadLabel.setBorder(BorderFactory.createEmptyBorder(3, 7, 3, 3));

            // notepad textarea
            this.notepadTextArea = new JEditorPane();
            // Uses the global text-field colors instead of colors from this panel's own config
            // keys.
            this.notepadTextArea.setBackground(this.globalColorTextFieldBackground);
            this.notepadTextArea.setForeground(this.globalColorTextFieldForeground);
            this.notepadTextArea.setFont(this.globalFont);
            this.notepadTextArea.setDragEnabled(true);
            this.notepadTextArea.setEnabled(true);
            this.notepadTextArea.setEditable(true);
            this.notepadTextArea.setVisible(true);
            // The listener is attached before any text is set. Every later setText therefore fires
            // document events that set the dirty flag, which is why notepadLoad clears the flag
            // after loading.
            this.notepadTextArea.getDocument().addDocumentListener(this);
            this.notepadTextArea.setText("");

            // ScrollPane for NotepadTextArea
            JScrollPane notepadTextAreaScrollPane =
                    new JScrollPane(this.notepadTextArea);
            // Always-on scrollbars keep the notepad viewport at a fixed size.
            notepadTextAreaScrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            notepadTextAreaScrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            notepadTextAreaScrollPane.setBackground(this.globalColorBackground);
            notepadTextAreaScrollPane.setBorder(compoundBorder);

            // notepad button clear
            parseNotepadClearButtonText(this.configUIHT);
            this.notepadClearButton =
                    new JButton(this.notepadClearButtonText);
            this.notepadClearButton.setBackground(this.globalColorBackground);
            this.notepadClearButton.setForeground(this.globalColorForeground);
            this.notepadClearButton.setFont(this.globalFont);
            this.notepadClearButton.setSize(
                    this.notepadClearButton.getPreferredSize().width,
                    this.notepadClearButton.getPreferredSize().height);
            // Clicking clear empties the notepad; if it held text, that removal marks it dirty.
            this.notepadClearButton.addActionListener(this);
            this.notepadClearButton.setEnabled(true);
            this.notepadClearButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // notepad button load
            parseNotepadLoadButtonText(this.configUIHT);
            this.notepadLoadButton =
                    new JButton(this.notepadLoadButtonText);
            this.notepadLoadButton.setBackground(this.globalColorBackground);
            this.notepadLoadButton.setForeground(this.globalColorForeground);
            this.notepadLoadButton.setFont(this.globalFont);
            this.notepadLoadButton.setSize(
                    this.notepadLoadButton.getPreferredSize().width,
                    this.notepadLoadButton.getPreferredSize().height);
            // The load button opens the chooser through notepadLoadSelect.
            this.notepadLoadButton.addActionListener(this);
            this.notepadLoadButton.setEnabled(true);
            this.notepadLoadButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // notepad button save
            parseNotepadSaveButtonText(this.configUIHT);
            this.notepadSaveButton =
                    new JButton(this.notepadSaveButtonText);
            this.notepadSaveButton.setBackground(this.globalColorBackground);
            this.notepadSaveButton.setForeground(this.globalColorForeground);
            this.notepadSaveButton.setFont(this.globalFont);
            this.notepadSaveButton.setSize(
                    this.notepadSaveButton.getPreferredSize().width,
                    this.notepadSaveButton.getPreferredSize().height);
            // The save button opens the chooser through notepadSaveSelect.
            this.notepadSaveButton.addActionListener(this);
            this.notepadSaveButton.setEnabled(true);
            this.notepadSaveButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            // notepad panel layout
            JPanel notepadButtonPanel = new JPanel();
            notepadButtonPanel.setLayout(new BoxLayout(notepadButtonPanel, BoxLayout.X_AXIS));
            notepadButtonPanel.setBackground(this.globalColorBackground);
            notepadButtonPanel.setForeground(this.globalColorForeground);
            notepadButtonPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            // Load and save sit together at the left, and clear is pushed to the right by glue.
            notepadButtonPanel.add(this.notepadLoadButton);
            notepadButtonPanel.add(this.notepadSaveButton);
            notepadButtonPanel.add(Box.createHorizontalGlue());
            notepadButtonPanel.add(this.notepadClearButton);

            // make notepad panel
            JPanel notepadPanel = new JPanel();
            // The same north, center, south arrangement as the other two section panels.
            notepadPanel.setLayout(new BorderLayout());
            notepadPanel.setBackground(this.globalColorBackground);
            notepadPanel.setForeground(this.globalColorForeground);
            notepadPanel.setBorder(compoundBorder);
            notepadPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            notepadPanel.add(notepadLabel, BorderLayout.NORTH);
            notepadPanel.add(notepadTextAreaScrollPane, BorderLayout.CENTER);
            notepadPanel.add(notepadButtonPanel, BorderLayout.SOUTH);

            // parse notepad file path and file name
            parseNotepadFilePathAndName(this.configDBHT);
            // The path comes from the database config table, not the UI table, and falls back to
            // the relative name "dbnotes.txt". A failed load is logged and leaves the notepad
            // empty, but the path stays stored so later dialogs start from it.
            notepadLoad(this.notepadFilePathAndName);

            // 3 panels in layout
            // create split pane
            JSplitPane splitPaneY = new JSplitPane(
                    JSplitPane.VERTICAL_SPLIT,
                    answerPanel,
                    questionPanel);
            // The answer panel is on top and the query input below. A resize weight of 0.75 gives
            // the top 75% of any size change; for example, 100 px of extra height gives 75 px to
            // the answer and 25 px to the query.
            splitPaneY.setOneTouchExpandable(true);
            splitPaneY.setBackground(this.globalColorBackground);
            // The divider is 7 px thick, and the one-touch arrows collapse either side with a
            // single click.
            splitPaneY.setDividerSize(7);
            splitPaneY.setResizeWeight(0.75);

            // The answer and query split is on the left and the notepad on the right. With a
            // weight of 0.6, 200 px of extra width gives 120 px to the left side and 80 px to the
            // notepad.
            JSplitPane splitPaneX = new JSplitPane(
                    JSplitPane.HORIZONTAL_SPLIT,
                    splitPaneY,
                    notepadPanel);
            splitPaneX.setOneTouchExpandable(true);
            splitPaneX.setBackground(this.globalColorBackground);
            splitPaneX.setDividerSize(7);
            splitPaneX.setResizeWeight(0.6);

            // panel settings
            this.setBackground(this.globalColorBackground);
            this.setFont(this.globalFont);
            this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

            // create layout
            this.setLayout(new BorderLayout());
            // The header sits north and the nested split panes fill the center. This panel's
            // layout and children are set only here, at the end of a successful build.
            this.add(headLabelPanelX, BorderLayout.NORTH);
            this.add(splitPaneX, BorderLayout.CENTER);

        } catch (Exception e) {
            this.errorLog.severe("Error : " + e.toString());
        }
    }

    // Called from paintComponent, so the label follows the current database on every repaint. An
    // empty name from databaseMgr shows the placeholder instead, for example "Database = --- No
    // Database Connected ---". It then calls validate, which lays out a container marked invalid,
    // followed by invalidate, which marks it invalid again.
    private void layoutUpdate() {
        // update lables
        if (this.databaseMgr.getDatabaseName().length() > 0) {
            this.databaseNameLabel.setText(this.databaseNameLabelText + " = " + this.databaseMgr.getDatabaseName());
        } else {
            this.databaseNameLabel.setText(this.databaseNameLabelText + " = " + this.noDatabaseConnected);
        }

        // validate
        this.validate();

        // invalidate
        this.invalidate();
    }

    /**
     * Panel painting.<br>
     */
    @Override
    public void paintComponent(Graphics g) {
        // invoke superclass
        super.paintComponent(g);

        // update layout
        layoutUpdate();
    }

    /**
     * method to add text from database SQL query to answer window.
     *
     * @param text
     */
    public void addTextToAnswerWindow(String text) {
        // Appends the text exactly as given, without adding a line break, so callers must include
        // their own newlines between results.
        this.answerTextArea.append(text);
        // scroll to make shure, text visible in answer window)
        this.answerTextAreaScrollPane.getVerticalScrollBar().setValue(
                this.answerTextAreaScrollPane.getVerticalScrollBar().getMaximum());
        // After moving the view to the bottom of the vertical scroll range, the horizontal bar
        // returns to its minimum, so the view shows the left edge even after a long line.
        this.answerTextAreaScrollPane.getHorizontalScrollBar().setValue(
                this.answerTextAreaScrollPane.getHorizontalScrollBar().getMinimum());
    }

    // is NotepadChangedAfterItWasSaved
    private boolean isNotepadChangedAfterItWasSaved = false;

    // file path and name
    private String notepadFilePathAndName;
    // Holds no value until the first answer save, so the first answer chooser is started from
    // null.
    private String answerFilePathAndName;

    // system clipboard
    private Clipboard systemClipboard;

    // Reads the notepad file path from the given table. It has the same two catch branches and the
    // same fallback as the label parsers, with "dbnotes.txt" as the default. The select methods
    // later resolve this relative name against the current absolute path.
    private void parseNotepadFilePathAndName(Hashtable configHT) {
        try {
            this.notepadFilePathAndName = (String) configHT.get("NotepadFilePathAndName");
        } catch (NumberFormatException e) {
            this.errorLog.severe("Unable to decode valuepair 'NotepadFilePathAndName' in language config file.");
        } catch (Exception e) {
            this.errorLog.severe("Unable to get variable 'NotepadFilePathAndName' in language config file.");
        }

        if (this.notepadFilePathAndName == null || this.notepadFilePathAndName.length() == 0 || this.notepadFilePathAndName.equalsIgnoreCase("null")) {
            this.notepadFilePathAndName = "dbnotes.txt";
        }

    }

    /**
     * load notes in notepad from file
     *
     * @param filePathAndName
     */
    private void notepadLoad(String filePathAndName) {
        // The path is stored before the load attempt, so even a failed load changes where the next
        // chooser opens.
        this.notepadFilePathAndName = filePathAndName;

        // The setText inside this block fires document events that set the dirty flag, so the flag
        // must be cleared after it. If the load throws, the reset is skipped and the exception is
        // logged.
        try {
            // load file
            this.notepadTextArea.setText(this.fileTools.loadTextFile(filePathAndName, null));

            // setFlag
            this.isNotepadChangedAfterItWasSaved = false;
        } catch (Exception e) {
            this.errorLog.severe("Error : " + e.toString());
        }
    }

    /**
     * save notes in notepad
     *
     * @param filePathAndName
     */
    private void notepadSave(String filePathAndName) {
        // The path is stored before writing, so the next save dialog is preset to the last chosen
        // file even if the write fails.
        this.notepadFilePathAndName = filePathAndName;

        // The dirty flag is cleared only when saveTextFile returns without throwing; a failed
        // write logs the error and keeps the prompt active for close.
        try {
            // save file
            this.fileTools.saveTextFile(this.notepadTextArea.getText(), filePathAndName, null);

            // setFlag
            this.isNotepadChangedAfterItWasSaved = false;
        } catch (Exception e) {
            this.errorLog.severe("Error : " + e.toString());
        }
    }

    /**
     * load notes with selected file in notepad
     *
     * @param filePathAndName
     */
    private void notepadLoadSelect(String filePathAndName) {
        // Resolves the path against fileTools' current absolute path; for example, "dbnotes.txt"
        // becomes that directory plus the file name. If resolving throws, the original string is
        // kept.
        try {
            filePathAndName = this.fileTools.createAbsolutePath(this.fileTools.getCurrentAbsolutePath(), filePathAndName, null);
        } catch (Exception ignored) {
        }
        // The path is split into a directory and a file name so the chooser can open in that
        // directory with the name already selected.
        String directory = this.fileTools.removeFilefromPathString(filePathAndName);
        String file = this.fileTools.getFilefromPathString(filePathAndName);

        String selectedFile = "";

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(this.textLoadNotePadFile);
        // Presetting the chooser is wrapped in a try with an empty catch, so a bad path still
        // opens the dialog at its default location.
        try {
            fileChooser.setCurrentDirectory(new File(directory));
            fileChooser.setSelectedFile(new File(file));
        } catch (Exception ignored) {
        }

        fileChooser.setApproveButtonText(this.globalTextButtonLoad);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setApproveButtonToolTipText(this.textLoadNotePadFile);
        FileFilterExtension fileFilter = new FileFilterExtension();
        // Lists three spellings of the extension so that lower, capitalized and upper case names
        // such as "notes.TXT" are included.
        String[] extensions = {"txt", "Txt", "TXT"};
        fileFilter.setExtensions(extensions);
        fileFilter.setDescription(this.textOnlyTxtFiles);
        fileChooser.setFileFilter(fileFilter);

        // only act when the user approved the dialog
        if (fileChooser.showOpenDialog(this.analysisFrame) == JFileChooser.APPROVE_OPTION
                && fileChooser.getSelectedFile() != null) {
            try {
                // Runs only after the user approves the dialog and a file is selected. The load
                // replaces the whole notepad and resets the dirty flag on success.
                notepadLoad(fileChooser.getSelectedFile().getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * save notes in notepad with selected file
     *
     * @param filePathAndName
     */
    private void notepadSaveSelect(String filePathAndName) {
        try {
            // Uses the same resolution as the load dialog; if it fails, the unresolved path is
            // used for the preset.
            filePathAndName = this.fileTools.createAbsolutePath(this.fileTools.getCurrentAbsolutePath(), filePathAndName, null);
        } catch (Exception ignored) {
        }
        String directory = this.fileTools.removeFilefromPathString(filePathAndName);
        String file = this.fileTools.getFilefromPathString(filePathAndName);
        String selectedFile = "";

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(this.textSaveNotePadFile);
        try {
            // Presetting to the current notepad file means approving without changes writes back
            // to the same file.
            fileChooser.setCurrentDirectory(new File(directory));
            fileChooser.setSelectedFile(new File(file));
        } catch (Exception ignored) {
        }

        // The approve button shows the global save text, and its tooltip shows the notepad save
        // title.
        fileChooser.setApproveButtonText(this.globalTextButtonSave);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setApproveButtonToolTipText(this.textSaveNotePadFile);
        FileFilterExtension fileFilter = new FileFilterExtension();
        String[] extensions = {"txt", "Txt", "TXT"};
        fileFilter.setExtensions(extensions);
        fileFilter.setDescription(this.textOnlyTxtFiles);
        fileChooser.setFileFilter(fileFilter);

        // only act when the user approved the dialog
        if (fileChooser.showOpenDialog(this.analysisFrame) == JFileChooser.APPROVE_OPTION
                && fileChooser.getSelectedFile() != null) {
            try {
                // Writes the notepad to the chosen file. That file becomes the stored notepad
                // path, and the dirty flag is cleared if the write succeeds.
                notepadSave(fileChooser.getSelectedFile().getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * method to save SQL answers in answer windows file
     *
     * @param filePathAndName
     */
    private void answerSave(String filePathAndName) {
        // The answer text has no dirty flag, so saving it only records the path for the next
        // answer dialog.
        this.answerFilePathAndName = filePathAndName;

        // Writes the whole answer area as it is displayed, including any text appended since the
        // last clear.
        try {
            // save file
            this.fileTools.saveTextFile(this.answerTextArea.getText(), filePathAndName, null);
        } catch (Exception e) {
            this.errorLog.severe("Error : " + e.toString());
        }
    }

    /**
     * method to save SQL answers in answer windows file, where user can select file name
     *
     * @param filePathAndName
     */
    private void answerSaveSelect(String filePathAndName) {
        try {
            // The first call receives null from answerFilePathAndName; any exception from
            // resolving is swallowed here.
            filePathAndName = this.fileTools.createAbsolutePath(this.fileTools.getCurrentAbsolutePath(), filePathAndName, null);
        } catch (Exception ignored) {
        }
        String directory = this.fileTools.removeFilefromPathString(filePathAndName);
        String file = this.fileTools.getFilefromPathString(filePathAndName);

        String selectedFile = "";

        JFileChooser fileChooser = new JFileChooser();
        // Uses the answer save title for both the dialog title and the approve tooltip.
        fileChooser.setDialogTitle(this.textSaveAnswerFile);
        try {
            fileChooser.setCurrentDirectory(new File(directory));
            fileChooser.setSelectedFile(new File(file));
        } catch (Exception ignored) {
        }

        fileChooser.setApproveButtonText(this.globalTextButtonSave);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setApproveButtonToolTipText(this.textSaveAnswerFile);
        FileFilterExtension fileFilter = new FileFilterExtension();
        // The same three extension spellings as the notepad dialogs.
        String[] extensions = {"txt", "Txt", "TXT"};
        fileFilter.setExtensions(extensions);
        fileFilter.setDescription(this.textOnlyTxtFiles);
        fileChooser.setFileFilter(fileFilter);

        // only act when the user approved the dialog
        if (fileChooser.showOpenDialog(this.analysisFrame) == JFileChooser.APPROVE_OPTION
                && fileChooser.getSelectedFile() != null) {
            try {
                // Runs only after approval and writes the answer area to the chosen absolute path.
                answerSave(fileChooser.getSelectedFile().getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Method: actionPerformed<br>
     * Type: void<br>
     * Description: invoked when an action occurs<br>
     * Param: ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are matched by identity of the event source, and only the seven buttons tested
        // here lead to an action. The whole query text, unchanged, is passed to databaseMgr.
        if (e.getSource().equals(this.questionSendButton)) {
            this.databaseMgr.requestSendAQuery(this.questionTextArea.getText());
        } else if (e.getSource().equals(this.notepadSaveButton)) {
            // The chooser opens at the last notepad path, which is either the configured one or
            // the one from the last load or save.
            notepadSaveSelect(this.notepadFilePathAndName);
        } else if (e.getSource().equals(this.notepadLoadButton)) {
            // Loading replaces the current notepad text without asking about unsaved changes
            // first.
            notepadLoadSelect(this.notepadFilePathAndName);
        } else if (e.getSource().equals(this.notepadClearButton)) {
            // When the notepad held text, clearing it fires removeUpdate, which sets the dirty
            // flag, so close will then ask about saving the empty notepad.
            this.notepadTextArea.setText("");
        } else if (e.getSource().equals(this.answerSaveButton)) {
            // Passes the last answer path, which holds no value until the first answer save.
            answerSaveSelect(this.answerFilePathAndName);
        } else if (e.getSource().equals(this.answerClearButton)) {
            // Empties the answer area; nothing is saved and no prompt follows.
            this.answerTextArea.setText("");
        } else if (e.getSource().equals(this.questionClearButton)) {
            // Empties only the query input; the answer area and notepad are left unchanged.
            this.questionTextArea.setText("");
        }
    }

    /**
     * @see javax.swing.event.DocumentListener
     */
    @Override
    public void insertUpdate(DocumentEvent event) {
        // get the document that sends event

        if (event.getDocument().equals(this.notepadTextArea.getDocument())) {
            // setFlag
            this.isNotepadChangedAfterItWasSaved = true;
        }
    }

    /**
     * @see javax.swing.event.DocumentListener
     */
    @Override
    public void removeUpdate(DocumentEvent event) {
        // get the document that sends event

        if (event.getDocument().equals(this.notepadTextArea.getDocument())) {
            // setFlag
            this.isNotepadChangedAfterItWasSaved = true;
        }
    }

    /**
     * @see javax.swing.event.DocumentListener
     */
    @Override
    public void changedUpdate(DocumentEvent event) {
        // get the document that sends event

        if (event.getDocument().equals(this.notepadTextArea.getDocument())) {
            // setFlag
            this.isNotepadChangedAfterItWasSaved = true;
        }
    }

    /**
     * check access to the system clipboard; currently does nothing
     */
    public void checkSystemClipboardAccess() {
    }

}
