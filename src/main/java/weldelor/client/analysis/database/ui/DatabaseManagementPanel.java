/*
 * Builds a Swing form for the database connection. It has two centred heading labels, name, user
 * and password fields prefilled from configDBHT, a connect button and a create-database button.
 * Every caption is read from the configUIHT language table and replaced by a built-in English
 * default when the key is missing, empty or the text "null". doInit runs layoutMake, which parses
 * each caption just before creating its component and stacks the rows vertically. Both buttons
 * lead to actionPerformed, which disables the controls and then hands the field contents, or a
 * name entered in a dialog, to databaseMgr.
 */
package weldelor.client.analysis.database.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * DatabaseManagementPanel.<br>
 * Panel for configuring the database connection and creating new databases.
 */
public class DatabaseManagementPanel extends DatabaseBasePanel
        implements ActionListener {

    /**
     * initialisation of the loggers.
     */
    private void initLoggers() {
        // Logger.getLogger returns the same shared logger for a given name, so every caller asking
        // for InfoLog or ErrorLog writes to one common logger. errorLog must be set before any
        // parse method runs, because their catch blocks log through it.
        infoLog =
                Logger
                        .getLogger("InfoLog");
        errorLog =
                Logger
                        .getLogger("ErrorLog");
    }

    /**
     * Only the loggers are set here. Every component field stays null until doInit runs
     * layoutMake, so doInit must come before setEnabled, the create dialog or any button click.
     */
    public DatabaseManagementPanel() {
        initLoggers();
    }

    /**
     * Overwritten init method.
     */
    @Override
    public void doInit() {
        // call parent init method
        super.doInit();

        // makes the layout for this panel
        layoutMake();
        // repaint
        repaint();
    }

    /**
     * HeadLabel text.
     */
    private JLabel headLabel1;
    /**
     * Starts empty so that a failed lookup in parseHeadLabel1Text falls through to the default
     * check; headLabel1 is created from this text in layoutMake.
     */
    private String headLabel1Text = "";

    /**
     * Get the Text for the top label.
     */
    private void parseHeadLabel1Text(Hashtable configUIHT) {
        // try to decode a value pair
        try {
            // An absent key makes get return null, and the default below applies. A stored value
            // that is not a String makes the cast throw ClassCastException, and a null table
            // throws NullPointerException; the general catch logs either one. The field then keeps
            // whatever it held before, which on the first call is the empty initial value.
            headLabel1Text = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel1Text");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel1Text' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel1Text' in language config file.");
        }

        // if not found than use default
        if (headLabel1Text == null || headLabel1Text.length() == 0
                || headLabel1Text.equalsIgnoreCase("null")) {
            // Example: a missing key, an empty value or the literal text null in any letter case
            // all give the caption DataBase Configuration.
            headLabel1Text = "DataBase Configuration";
        }
    }

    /**
     * HeadLabel text.
     */
    private JLabel headLabel2;
    /**
     * Same rules as headLabel1Text, and the same default, so both headings read alike when neither
     * key is configured.
     */
    private String headLabel2Text = "";

    /**
     * Get the Text for the second top label.
     */
    private void parseHeadLabel2Text(Hashtable configUIHT) {
        // try to decode a value pair
        try {
            // Lookup works as in parseHeadLabel1Text: an absent key gives null, and a non-String
            // value is logged and leaves the previous text in place.
            headLabel2Text = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel2Text");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel2Text' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-HeadLabel2Text' in language config file.");
        }

        // if not found than use default
        if (headLabel2Text == null || headLabel2Text.length() == 0
                || headLabel2Text.equalsIgnoreCase("null")) {
            headLabel2Text = "DataBase Configuration";
        }
    }

    /**
     * Connect Button.
     */
    private JButton connectButton;
    /**
     * Caption of the button that sends the entered database name, user and password to
     * databaseMgr; when no usable value is configured it defaults to Update.
     */
    private String connectButtonText = "";

    /**
     * Get the Text for the connect button.
     */
    private void parseConnectButtonText(Hashtable configUIHT) {
        try {
            connectButtonText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectButtonText");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectButtonText' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectButtonText' in language config file.");
        }

        // if not found than use default
        if (connectButtonText == null || connectButtonText.length() == 0
                || connectButtonText.equalsIgnoreCase("null")) {
            connectButtonText = "Update";
        }
    }

    /**
     * Database name label.
     */
    private JLabel databaseNameLabel;
    /**
     * Unlike the heading texts this starts as null, which the null test in
     * parseDatabaseNameLabelText also turns into the default.
     */
    private String databaseNameLabelText;

    /**
     * Get the text for the label of the database name text field.
     */
    private void parseDatabaseNameLabelText(Hashtable configUIHT) {
        try {
            // If the lookup fails, the previous value is kept; before the first layout that value
            // is null, so it becomes Database Name.
            databaseNameLabelText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseNameLabelText");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseNameLabelText' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseNameLabelText' in language config file.");
        }

        // if not found than use default
        if (databaseNameLabelText == null || databaseNameLabelText.length() == 0
                || databaseNameLabelText.equalsIgnoreCase("null")) {
            databaseNameLabelText = "Database Name";
        }
    }

    /**
     * Database name Text field.
     */
    private JTextField databaseNameTextField;

    /**
     * User label.
     */
    private JLabel userLabel;
    /**
     * Starts null like databaseNameLabelText and ends up as either the configured text or User.
     */
    private String userLabelText;

    /**
     * Get the text for the label of the user name text field.
     */
    private void parseUserLabelText(Hashtable configUIHT) {
        try {
            userLabelText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UserLabelText");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UserLabelText' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UserLabelText' in language config file.");
        }

        // if not found than use default
        if (userLabelText == null || userLabelText.length() == 0
                || userLabelText.equalsIgnoreCase("null")) {
            userLabelText = "User";
        }
    }

    /**
     * 'User' Text field.
     */
    private JTextField userTextField;

    /**
     * Password label.
     */
    private JLabel passwordLabel;
    /**
     * Same scheme as userLabelText, defaulting to Password.
     */
    private String passwordLabelText;

    /**
     * Get the text for the label of the password.
     */
    private void parsePasswordLabelText(Hashtable configUIHT) {
        try {
            passwordLabelText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-PasswordLabelText");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-PasswordLabelText' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-PasswordLabelText' in language config file.");
        }

        // if not found than use default
        if (passwordLabelText == null || passwordLabelText.length() == 0
                || passwordLabelText.equalsIgnoreCase("null")) {
            passwordLabelText = "Password";
        }
    }

    /**
     * 'Password' Text field.
     */
    private JTextField passwordTextField;

    /**
     * Create a new Database Button.
     */
    private JButton createNewDatabaseButton;
    /**
     * The key for this caption ends in CreateNewDatabaseButton with no Text suffix, unlike most
     * other captions, so a language file must use that exact name.
     */
    private String createNewDatabaseButtonText = "";

    /**
     * Get the Text for the create new database button.
     */
    private void parseCreateNewDatabaseButtonText(Hashtable configUIHT) {
        try {
            createNewDatabaseButtonText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseButton");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseButton' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseButton' in language config file.");
        }

        // if not found than use default
        if (createNewDatabaseButtonText == null
                || createNewDatabaseButtonText.length() == 0
                || createNewDatabaseButtonText.equalsIgnoreCase("null")) {
            createNewDatabaseButtonText = "Create new database";
        }
    }

    /**
     * Create a new Database Title Text.
     */
    private String createNewDatabaseDialogTitleText = "";

    /**
     * Get the Text for the createNewDatabaseDialogTitleText.
     */
    private void parseCreateNewDatabaseDialogTitleText(Hashtable configUIHT) {
        try {
            // Becomes the title of the input dialog opened by openCreateNewDatabaseDialog; the
            // default is Create new database.
            createNewDatabaseDialogTitleText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogTitle");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogTitle' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogTitle' in language config file.");
        }

        // if not found than use default
        if (createNewDatabaseDialogTitleText == null
                || createNewDatabaseDialogTitleText.length() == 0
                || createNewDatabaseDialogTitleText.equalsIgnoreCase("null")) {
            createNewDatabaseDialogTitleText = "Create new database";
        }
    }

    /**
     * Create a new Database Label Text.
     */
    private String createNewDatabaseDialogLabelText = "";

    /**
     * Get the Text for the createNewDatabaseDialogLabelText.
     */
    private void parseCreateNewDatabaseDialogLabelText(Hashtable configUIHT) {
        try {
            // A value read from a config file may contain literal backslash sequences; the loops
            // below turn them into control characters so the dialog shows several lines.
            createNewDatabaseDialogLabelText = (String) configUIHT
                    .get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogLabel");

        } catch (NumberFormatException e) {
            errorLog
                    .severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogLabel' in language config file.");

        } catch (Exception e) {
            errorLog
                    .severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateNewDatabaseDialogLabel' in language config file.");
        }

        // if not found than use default
        if (createNewDatabaseDialogLabelText == null
                || createNewDatabaseDialogLabelText.length() == 0
                || createNewDatabaseDialogLabelText.equalsIgnoreCase("null")) {
            // The default already holds a real newline character, so the loops below leave it
            // unchanged.
            createNewDatabaseDialogLabelText = "Create new database\nEnter Database name";
        }

        // correct the label text to generate multiline label

        int i;
        // Each pass replaces the first two-character sequence backslash-n with one newline.
        // Example: for Create\nName with a literal backslash, the pair sits at index 6, so
        // substring(0, 6) gives Create, a newline is inserted, and substring(8) gives Name. The
        // string shrinks by one character per pass, and the inserted newline cannot start a new
        // pair, so the loop ends.
        while (createNewDatabaseDialogLabelText.indexOf("\\n") >= 0) {
            i = createNewDatabaseDialogLabelText.indexOf("\\n");
            createNewDatabaseDialogLabelText =
                    createNewDatabaseDialogLabelText.substring(0, i)
                            + "\n"
                            + createNewDatabaseDialogLabelText.substring(i + 2,
                                    createNewDatabaseDialogLabelText.length());
        }
        // Same replacement for backslash-r, yielding a carriage return.
        while (createNewDatabaseDialogLabelText.indexOf("\\r") >= 0) {
            i = createNewDatabaseDialogLabelText.indexOf("\\r");
            createNewDatabaseDialogLabelText =
                    createNewDatabaseDialogLabelText.substring(0, i)
                            + "\r"
                            + createNewDatabaseDialogLabelText.substring(i + 2,
                                    createNewDatabaseDialogLabelText.length());
        }
        // Same replacement for backslash-t, yielding a tab; any other backslash sequence stays as
        // written.
        while (createNewDatabaseDialogLabelText.indexOf("\\t") >= 0) {
            i = createNewDatabaseDialogLabelText.indexOf("\\t");
            createNewDatabaseDialogLabelText =
                    createNewDatabaseDialogLabelText.substring(0, i)
                            + "\t"
                            + createNewDatabaseDialogLabelText.substring(i + 2,
                                    createNewDatabaseDialogLabelText.length());
        }
    }

    /**
     * Method to make the layout for this Panel.
     */
    @Override
    protected void layoutMake() {

        // Everything is built inside one try block. Any exception is logged through errorLog and
        // the rest of the method is skipped. Components are added to this panel only in the final
        // section, so a failure part way through leaves none of the components created here on the
        // panel.
        try {
            // call parent layout method
            super.layoutMake();

            // parse the labels of the dialogs
            parseCreateNewDatabaseDialogLabelText(configUIHT);
            // Both dialog texts are parsed before any button exists, so they are set by the time
            // the create button can open the dialog.
            parseCreateNewDatabaseDialogTitleText(configUIHT);

            // make the headLabel1Panel
            parseHeadLabel1Text(configUIHT);
            headLabel1 = new JLabel(headLabel1Text);
            headLabel1.setBackground(globalColorBackground);
            headLabel1.setForeground(globalColorForeground);
            headLabel1.setFont(globalFont);

            // Horizontal glue on both sides of the label centres it across the full panel width.
            JPanel headLabelPanel1X = new JPanel();
            headLabelPanel1X.setLayout(new BoxLayout(headLabelPanel1X,
                    BoxLayout.X_AXIS));
            headLabelPanel1X.setBackground(globalColorBackground);
            headLabelPanel1X.add(Box.createHorizontalGlue());
            headLabelPanel1X.add(headLabel1);
            headLabelPanel1X.add(Box.createHorizontalGlue());

            // make the headLabelPanel2
            parseHeadLabel2Text(configUIHT);
            headLabel2 = new JLabel(headLabel2Text);
            headLabel2.setBackground(globalColorBackground);
            headLabel2.setForeground(globalColorForeground);
            headLabel2.setFont(globalFont);

            JPanel headLabelPanel2X = new JPanel();
            headLabelPanel2X.setLayout(new BoxLayout(headLabelPanel2X,
                    BoxLayout.X_AXIS));
            headLabelPanel2X.setBackground(globalColorBackground);
            headLabelPanel2X.add(Box.createHorizontalGlue());
            headLabelPanel2X.add(headLabel2);
            headLabelPanel2X.add(Box.createHorizontalGlue());

            // combine the HeadLabel Panels for layout
            JPanel headLabelPanel = new JPanel();
            // Stacks the two centred heading rows with a fixed 10 pixel gap between them.
            headLabelPanel.setLayout(new BoxLayout(headLabelPanel,
                    BoxLayout.Y_AXIS));
            headLabelPanel.setBackground(globalColorBackground);

            headLabelPanel.add(headLabelPanel1X);
            headLabelPanel.add(Box.createRigidArea(new Dimension(0, 10)));
            headLabelPanel.add(headLabelPanel2X);

            /* *********************************************************** */
            // make the database Name Label and text field
            parseDatabaseNameLabelText(configUIHT);
            // A space and colon are appended here, so the default caption shows as Database Name :
            // and a configured value should not carry its own colon.
            databaseNameLabel = new JLabel(databaseNameLabelText + " :");
            databaseNameLabel.setBackground(globalColorBackground);
            databaseNameLabel.setForeground(globalColorForeground);
            databaseNameLabel.setFont(globalFont);

            // Prefilled from the DataBaseName entry of configDBHT; a missing entry leaves the
            // field empty. The 30 columns together with the font set the preferred width.
            databaseNameTextField =
                    new JTextField((String) configDBHT.get("DataBaseName"), 30);
            databaseNameTextField
                    .setBackground(globalColorTextFieldBackground);
            databaseNameTextField
                    .setForeground(globalColorTextFieldForeground);
            databaseNameTextField.setFont(globalFont);

            // The preferred size worked out from the 30 columns is frozen as the preferred,
            // minimum and maximum size, so the surrounding vertical BoxLayout cannot stretch the
            // field to the panel width.
            int nameTextFieldWidth =
                    databaseNameTextField.getPreferredSize().width;
            int nameTextFieldHight =
                    databaseNameTextField.getPreferredSize().height;
            databaseNameTextField.setPreferredSize(new Dimension(
                    nameTextFieldWidth, nameTextFieldHight));
            databaseNameTextField.setMinimumSize(new Dimension(
                    nameTextFieldWidth, nameTextFieldHight));
            databaseNameTextField.setMaximumSize(new Dimension(
                    nameTextFieldWidth, nameTextFieldHight));

            /* *********************************************************** */
            // make the User Label and text field
            parseUserLabelText(configUIHT);
            // Gets the same trailing space and colon as the database name label.
            userLabel = new JLabel(userLabelText + " :");
            userLabel.setBackground(globalColorBackground);
            userLabel.setForeground(globalColorForeground);
            userLabel.setFont(globalFont);

            userTextField =
                    new JTextField((String) configDBHT.get("User"), 30);
            userTextField.setBackground(globalColorTextFieldBackground);
            userTextField.setForeground(globalColorTextFieldForeground);
            userTextField.setFont(globalFont);

            int userTextFieldWidth = userTextField.getPreferredSize().width;
            int userTextFieldHight = userTextField.getPreferredSize().height;
            // The user field takes the name field's dimensions rather than its own, so all three
            // fields end up the same size and line up in their column.
            userTextField.setPreferredSize(new Dimension(nameTextFieldWidth,
                    nameTextFieldHight));
            userTextField.setMinimumSize(new Dimension(nameTextFieldWidth,
                    nameTextFieldHight));
            userTextField.setMaximumSize(new Dimension(nameTextFieldWidth,
                    nameTextFieldHight));

            /* *********************************************************** */
            // make the password Label and text field
            parsePasswordLabelText(configUIHT);
            passwordLabel = new JLabel(passwordLabelText + " :");
            passwordLabel.setBackground(globalColorBackground);
            passwordLabel.setForeground(globalColorForeground);
            passwordLabel.setFont(globalFont);

            // A JPasswordField masks what is typed. It is held in a JTextField variable, so the
            // rest of the class uses it through that type, including getText when connecting.
            passwordTextField =
                    new JPasswordField((String) configDBHT.get("Password"), 30);
            passwordTextField.setBackground(globalColorTextFieldBackground);
            passwordTextField.setForeground(globalColorTextFieldForeground);
            passwordTextField.setFont(globalFont);

            int portTextFieldWidth =
                    passwordTextField.getPreferredSize().width;
            int portTextFieldHight =
                    passwordTextField.getPreferredSize().height;
            // Also sized from the name field's measurements, matching the other two fields.
            passwordTextField.setPreferredSize(new Dimension(
                    nameTextFieldWidth, nameTextFieldHight));
            passwordTextField.setMinimumSize(new Dimension(nameTextFieldWidth,
                    nameTextFieldHight));
            passwordTextField.setMaximumSize(new Dimension(nameTextFieldWidth,
                    nameTextFieldHight));

            /* *********************************************************** */
            // combine the parts above
            JPanel infoLabelPanel = new JPanel();
            // Label column: the three captions are stacked with 15 pixel gaps, while the matching
            // field column below uses 10 pixel gaps.
            infoLabelPanel.setLayout(new BoxLayout(infoLabelPanel,
                    BoxLayout.Y_AXIS));
            infoLabelPanel.setBackground(globalColorBackground);
            infoLabelPanel.setForeground(globalColorForeground);

            infoLabelPanel.add(databaseNameLabel);
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0, 15)));
            infoLabelPanel.add(userLabel);
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0, 15)));
            infoLabelPanel.add(passwordLabel);

            JPanel infoTextFieldPanel = new JPanel();
            infoTextFieldPanel.setLayout(new BoxLayout(infoTextFieldPanel,
                    BoxLayout.Y_AXIS));
            infoTextFieldPanel.setBackground(globalColorBackground);
            infoTextFieldPanel.add(databaseNameTextField);
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0, 10)));
            infoTextFieldPanel.add(userTextField);
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0, 10)));
            infoTextFieldPanel.add(passwordTextField);

            // Places the label column and the field column side by side, with 25 pixel margins on
            // both outer edges and 10 pixels between the columns.
            JPanel infoPanel = new JPanel();
            infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.X_AXIS));
            infoPanel.setBackground(globalColorBackground);
            infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));
            infoPanel.add(infoLabelPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            infoPanel.add(infoTextFieldPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(25, 0)));

            /* *********************************************************** */
            // make the button 1 and 2
            parseConnectButtonText(configUIHT);
            // The caption is fixed when the button is created; a changed language table only shows
            // after layoutMake runs again.
            connectButton = new JButton(connectButtonText);
            connectButton.setBackground(globalColorBackground);
            connectButton.setForeground(globalColorForeground);
            connectButton.setFont(globalFont);

            connectButton.setSize(connectButton.getPreferredSize().width,
                    connectButton.getPreferredSize().height);

            // Both buttons share this panel as listener. actionPerformed tells them apart by event
            // source and first disables all controls with setEnabled(false), so nothing can be
            // clicked again while a request is under way. It then either passes the three field
            // texts to databaseMgr or opens the create dialog.
            connectButton.addActionListener(this);
            connectButton.setEnabled(true);

            // Each button gets its own horizontal row, so the main vertical layout can put a gap
            // between the two rows.
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            buttonPanel.setBackground(globalColorBackground);
            buttonPanel.add(connectButton);

            parseCreateNewDatabaseButtonText(configUIHT);
            createNewDatabaseButton =
                    new JButton(createNewDatabaseButtonText);
            createNewDatabaseButton.setBackground(globalColorBackground);
            createNewDatabaseButton.setForeground(globalColorForeground);
            createNewDatabaseButton.setFont(globalFont);

            createNewDatabaseButton.setSize(createNewDatabaseButton
                    .getPreferredSize().width, createNewDatabaseButton
                    .getPreferredSize().height);

            createNewDatabaseButton.addActionListener(this);
            createNewDatabaseButton.setEnabled(true);

            JPanel buttonPanel2 = new JPanel();
            buttonPanel2.setLayout(new BoxLayout(buttonPanel2, BoxLayout.X_AXIS));
            buttonPanel2.setBackground(globalColorBackground);
            buttonPanel2.add(createNewDatabaseButton);
            /* *********************************************************** */
            // make the main layer
            this.setBackground(globalColorBackground);
            this.setFont(globalFont);
            // 20 pixel empty border on all sides; the vertical layout below stacks heading, form
            // and the two button rows from top to bottom.
            this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // add the head label
            this.add(headLabelPanel);
            // 30 pixels separate the headings from the form, 15 the form from the connect row, and
            // 25 the two button rows.
            this.add(Box.createRigidArea(new Dimension(0, 30)));

            this.add(infoPanel);
            this.add(Box.createHorizontalGlue());
            this.add(Box.createRigidArea(new Dimension(0, 15)));

            this.add(buttonPanel);
            this.add(Box.createRigidArea(new Dimension(0, 25)));

            this.add(buttonPanel2);
        } catch (Exception e) {
            // Only the exception's toString text is logged, without a stack trace.
            errorLog.severe("Error : " + e.toString());
        }
    }

    /**
     * UpdateLayout.
     */
    private void layoutUpdate() {
        // refresh the layout
        validate();
        // Called on every paint. validate lays out the children if the panel is marked invalid,
        // and invalidate then marks it invalid again, so the next paint repeats the layout.
        invalidate();
    }

    /**
     * PaintComponent this UI Component.
     */
    @Override
    public void paintComponent(Graphics g) {

        // call parent method
        super.paintComponent(g);

        // try to update the layout
        layoutUpdate();
    }

    /**
     * SetEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {

        // update the buttons
        connectButton.setEnabled(enabled);
        // Toggles only the five child controls. super.setEnabled is not called, so the panel's own
        // enabled flag stays unchanged. The controls are created in layoutMake, so doInit must
        // have run first.
        createNewDatabaseButton.setEnabled(enabled);

        // update database management UI objects
        databaseNameTextField.setEnabled(enabled);
        userTextField.setEnabled(enabled);
        passwordTextField.setEnabled(enabled);
    }

    /**
     * openCreateNewDatabaseDialog.
     */
    public void openCreateNewDatabaseDialog() {
        // Custom button text
        Object[] options =
                { globalTextButtonCreate, globalTextButtonCancel };

        // showInputDialog blocks until the user answers and returns null on Cancel or when the
        // dialog is closed. An OK with an empty field returns an empty string, which still counts
        // as a supplied name and is passed to databaseMgr. The controls were disabled in
        // actionPerformed before this call, and only the null path re-enables them here.
        String databaseName =
                JOptionPane.showInputDialog(analysisFrame,
                        createNewDatabaseDialogLabelText
                                + "\nReconnect afterwards",
                        createNewDatabaseDialogTitleText, JOptionPane.QUESTION_MESSAGE);

        // was the new name supplied
        if (databaseName != null) {
            // Ask the database manager to create a new database
            databaseMgr.requestCreateNewDatabase(databaseName);

        } else {
            // update the buttons
            setEnabled(true);
        }
    }

    /**
     * Handles the button actions.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // check which button
        if (e.getSource().equals(connectButton)) {

            // update the buttons
            setEnabled(false);

            // ask the database manager to connect
            databaseMgr.requestConnectToDatabase(databaseNameTextField
                    .getText(), userTextField.getText(),
                    passwordTextField.getText());

        } else if (e.getSource().equals(createNewDatabaseButton)) {

            // update the buttons
            setEnabled(false);

            // opens the create new database dialog
            this.openCreateNewDatabaseDialog();
        }
    }
}
