/*
 * Builds a Swing form that shows a database driver, IP number and port, prefilled from the
 * inherited configDBHT table, under two heading labels, with an update button beneath. doInit runs
 * the base initialisation and then layoutMake. For each caption, layoutMake calls a parse method
 * that reads configUIHT and falls back to built-in English text, then creates the matching label
 * and field and nests them in BoxLayout panels. The colours, font, button text, logger fields,
 * both tables and databaseMgr are inherited state of DatabaseBasePanel that this class reads.
 * Pressing update disables the inputs through the overridden setEnabled and passes the driver text
 * to databaseMgr.requestCreateJDBCDriver.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Laid out top to bottom: centred headings, a two-column grid of labels and fields, and a button
 * row. The panel listens to its own update button.
 */
public class DatabaseConfigPanel
    extends DatabaseBasePanel
    implements ActionListener
{
    //*************************************************************************
    //    Constructor(s)
    //*************************************************************************

    // Privates
    private void initLoggers()
    {
        // LogFiles
        infoLog    = Logger.getLogger("InfoLog");
        // Logger.getLogger returns the single logger registered under a name, so these are shared
        // with any other code asking for 'InfoLog' or 'ErrorLog'. errorLog must be set before any
        // parse method or layoutMake can log a failure.
        errorLog   = Logger.getLogger("ErrorLog");
    }


    // Publics
    public DatabaseConfigPanel()
    {
        super();
        // The loggers are assigned only after the base constructor returns, so they are ready by
        // the time doInit runs.
        initLoggers();
    }

    //*************************************************************************
    //    doInit
    //*************************************************************************
    public void doInit()
    {
        // The base initialisation runs before layoutMake, which reads the inherited tables,
        // colours, font and button text directly.
        super.doInit();

        // Each call appends a complete new set of components to this panel, so calling doInit
        // twice leaves two copies of the form.
        layoutMake();
        repaint();
    }

    //**************************************************************************
    //    Member - Variables
    //**************************************************************************

    // Title text
    private String headLabel1Text = "";
    private JLabel  headLabel1;
    /**
     * Looks up the caption under its fully qualified key. A null table, a non-String value or any
     * other exception is caught and logged, and the field keeps its previous value. A result that
     * is null, empty or the word 'null' in any case is then replaced by the built-in default. For
     * example, a table holding 'NULL' gives 'DataBase Configuration'. The parse methods below
     * follow the same pattern with their own keys and defaults.
     */
    private void    parseHeadLabel1Text(Hashtable configUIHT)
    {
        try
        {
            headLabel1Text = (String)(configUIHT.get("weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel1Text"));
        }
        catch(java.lang.NumberFormatException nfEx)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel1Text' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel1Text' in language config file.");
        }

        if ((headLabel1Text == null) || (headLabel1Text.length() == 0) || (headLabel1Text.equalsIgnoreCase("null")))
        {
            headLabel1Text = "DataBase Configuration";
        }
    }

    /**
     * Starts empty, like headLabel1Text, so a failed first lookup still ends at the default
     * through the emptiness check.
     */
    private String headLabel2Text = "";
    private JLabel  headLabel2;
    private void    parseHeadLabel2Text(Hashtable configUIHT)
    {
        try
        {
            headLabel2Text = (String)(configUIHT.get("weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel2Text"));
        }
        catch(java.lang.NumberFormatException nfEx)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel2Text' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-HeadLabel2Text' in language config file.");
        }

        if ((headLabel2Text == null) || (headLabel2Text.length() == 0) || (headLabel2Text.equalsIgnoreCase("null")))
        {
            // The default is the same text as the first heading, so when the table has neither
            // entry both heading lines read alike.
            headLabel2Text = "DataBase Configuration";
        }
    }

    private JButton updateButton;

    private JLabel dbDriverLabel;
    /**
     * Starts null, so a failed lookup leaves null, and the check in the parse method turns that
     * into 'Driver'.
     */
    private String dbDriverLabelText;
    private void parseDBDriverLabelText(Hashtable configUIHT)
    {
        try
        {
            dbDriverLabelText = (String)(configUIHT.get("weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBDriverLabelText"));
        }
        catch(java.lang.NumberFormatException nfEx)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBDriverLabelText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBDriverLabelText' in language config file.");
        }

        if ((dbDriverLabelText == null) || (dbDriverLabelText.length() == 0) || (dbDriverLabelText.equalsIgnoreCase("null")))
        {
            dbDriverLabelText = "Driver";
        }
    }
    /**
     * Public, so code outside this panel can read the entered driver text. It stays null until
     * layoutMake has created it.
     */
    public  JTextField dbDriverTextField;

    private JLabel dbIPNrLabel;
    private String dbIPNrLabelText;
    private void parseDBIPNrLabelText(Hashtable configUIHT)
    {
        try
        {
            dbIPNrLabelText = (String)(configUIHT.get("weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBIPNrLabelText"));
        }
        catch(java.lang.NumberFormatException nfEx)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBIPNrLabelText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBIPNrLabelText' in language config file.");
        }

        // If no valid text was decoded
        if ((dbIPNrLabelText == null) || (dbIPNrLabelText.length() == 0) || (dbIPNrLabelText.equalsIgnoreCase("null")))
        {
            // set default text
            dbIPNrLabelText = "IPNr";
        }
    }
    /**
     * Public like the driver field, and likewise null before layoutMake runs.
     */
    public  JTextField dbIPNrTextField;

    private JLabel dbPortLabel;
    private String dbPortLabelText;
    private void parseDBPortLabelText(Hashtable configUIHT)
    {
        try
        {
            dbPortLabelText = (String)(configUIHT.get("weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBPortLabelText"));
        }
        catch(java.lang.NumberFormatException nfEx)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBPortLabelText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseConfigPanel-DBPortLabelText' in language config file.");
        }

        // If no valid text was decoded
        if ((dbPortLabelText == null) || (dbPortLabelText.length() == 0) || (dbPortLabelText.equalsIgnoreCase("null")))
        {
            // set default text
            dbPortLabelText = "Port";
        }
    }
    /**
     * Private, unlike the driver and IP fields.
     */
    private JTextField dbPortTextField;

    //*************************************************************************
    //    layoutMake
    //*************************************************************************
    protected void layoutMake()
    {
        try
        {
            // Call the parent class
            super.layoutMake();

        // Head Label
            parseHeadLabel1Text(configUIHT);
            // The caption must be parsed first because the label takes its text when it is
            // constructed; changing headLabel1Text later does not change the label.
            headLabel1 = new JLabel(headLabel1Text);
            headLabel1.setBackground(globalColorBackground);
            headLabel1.setForeground(globalColorForeground);
            headLabel1.setFont(globalFont);

            parseHeadLabel2Text(configUIHT);
            headLabel2 = new JLabel(headLabel2Text);
            headLabel2.setBackground(globalColorBackground);
            headLabel2.setForeground(globalColorForeground);
            headLabel2.setFont(globalFont);

            JPanel headLabelPanel = new JPanel();
            // Stacks both headings vertically with a 10-pixel gap between them.
            headLabelPanel.setLayout(new BoxLayout(headLabelPanel,BoxLayout.Y_AXIS)); //Y_AXIS
            headLabelPanel.setBackground(globalColorBackground);
            headLabelPanel.add(headLabel1);
            headLabelPanel.add(Box.createRigidArea(new Dimension(0,10)));
            headLabelPanel.add(headLabel2);

            JPanel headLabelPanelX = new JPanel();
            headLabelPanelX.setLayout(new BoxLayout(headLabelPanelX,BoxLayout.X_AXIS));
            headLabelPanelX.setBackground(globalColorBackground);
            // Glue on both sides of the stack takes up the spare width equally, so the headings
            // sit centred horizontally.
            headLabelPanelX.add(Box.createHorizontalGlue());
            headLabelPanelX.add(headLabelPanel);
            headLabelPanelX.add(Box.createHorizontalGlue());

        // Config Values
            // DbDriver
            parseDBDriverLabelText(configUIHT);
            // Each field label gets ' :' appended, for example 'Driver :' with the default
            // caption.
            dbDriverLabel = new JLabel(dbDriverLabelText + " :");
            dbDriverLabel.setBackground(globalColorBackground);
            dbDriverLabel.setForeground(globalColorForeground);
            dbDriverLabel.setFont(globalFont);

            // Prefilled from the configDBHT entry 'Driver'. The 30 columns set the preferred
            // width. A non-String value makes the cast throw, and the outer catch then logs it.
            dbDriverTextField = new JTextField((String)configDBHT.get("Driver"),30);
            dbDriverTextField.setBackground(globalColorTextFieldBackground);
            dbDriverTextField.setForeground(globalColorTextFieldForeground);
            dbDriverTextField.setFont(globalFont);
            int nameTextFieldWidth = dbDriverTextField.getPreferredSize().width;
            int nameTextFieldHight = dbDriverTextField.getPreferredSize().height;
            // Setting minimum, preferred and maximum to the same measured size stops BoxLayout
            // from stretching or shrinking the field.
            dbDriverTextField.setPreferredSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbDriverTextField.setMinimumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbDriverTextField.setMaximumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));

            // dbIPnr
            parseDBIPNrLabelText(configUIHT);
            dbIPNrLabel = new JLabel(dbIPNrLabelText + " :");
            dbIPNrLabel.setBackground(globalColorBackground);
            dbIPNrLabel.setForeground(globalColorForeground);
            dbIPNrLabel.setFont(globalFont);

            dbIPNrTextField = new JTextField((String) configDBHT.get("IPNr"),30);
            dbIPNrTextField.setBackground(globalColorTextFieldBackground);
            dbIPNrTextField.setForeground(globalColorTextFieldForeground);
            dbIPNrTextField.setFont(globalFont);
            int ipNrTextFieldWidth = dbIPNrTextField.getPreferredSize().width;
            int ipNrTextFieldHight = dbIPNrTextField.getPreferredSize().height;
            // Uses the driver field's measured size rather than its own, so the IP field is
            // exactly as large as the driver field and the column lines up.
            dbIPNrTextField.setPreferredSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbIPNrTextField.setMinimumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbIPNrTextField.setMaximumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));

            // dbPort
            parseDBPortLabelText(configUIHT);
            dbPortLabel = new JLabel(dbPortLabelText + " :");
            dbPortLabel.setBackground(globalColorBackground);
            dbPortLabel.setForeground(globalColorForeground);
            dbPortLabel.setFont(globalFont);

            dbPortTextField = new JTextField((String) configDBHT.get("Port"),30);
            dbPortTextField.setBackground(globalColorTextFieldBackground);
            dbPortTextField.setForeground(globalColorTextFieldForeground);
            dbPortTextField.setFont(globalFont);
            int portTextFieldWidth = dbPortTextField.getPreferredSize().width;
            int portTextFieldHight = dbPortTextField.getPreferredSize().height;
            // Also pinned to the driver field's size, making all three fields identical in size.
            dbPortTextField.setPreferredSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbPortTextField.setMinimumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));
            dbPortTextField.setMaximumSize(new java.awt.Dimension(nameTextFieldWidth,nameTextFieldHight));

            JPanel infoLabelPanel = new JPanel();
            infoLabelPanel.setLayout(new BoxLayout(infoLabelPanel,BoxLayout.Y_AXIS));
            infoLabelPanel.setBackground(globalColorBackground);
            infoLabelPanel.setForeground(globalColorForeground);
            infoLabelPanel.add(dbDriverLabel);
            // Labels are spaced 15 pixels apart, while the field column uses 10-pixel gaps, so the
            // two columns are stacked independently.
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0,15)));
            infoLabelPanel.add(dbIPNrLabel);
            infoLabelPanel.add(Box.createRigidArea(new Dimension(0,15)));
            infoLabelPanel.add(dbPortLabel);

            JPanel infoTextFieldPanel = new JPanel();
            infoTextFieldPanel.setLayout(new BoxLayout(infoTextFieldPanel,BoxLayout.Y_AXIS));
            infoTextFieldPanel.setBackground(globalColorBackground);
            infoTextFieldPanel.add(dbDriverTextField);
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0,10)));
            infoTextFieldPanel.add(dbIPNrTextField);
            infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0,10)));
            infoTextFieldPanel.add(dbPortTextField);

            JPanel infoPanel = new JPanel();
            infoPanel.setLayout(new BoxLayout(infoPanel,BoxLayout.X_AXIS));
            infoPanel.setBackground(globalColorBackground);
            // A 25-pixel margin on each outer side and a 10-pixel gutter between the label column
            // and the field column.
            infoPanel.add(Box.createRigidArea(new Dimension(25,0)));
            infoPanel.add(infoLabelPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(10,0)));
            infoPanel.add(infoTextFieldPanel);
            infoPanel.add(Box.createRigidArea(new Dimension(25,0)));

        // Buttons
            // Update Button
            updateButton     = new JButton(globalTextButtonUpdate);
            updateButton.setBackground(globalColorBackground);
            updateButton.setForeground(globalColorForeground);
            updateButton.setFont(globalFont);
            updateButton.setSize(updateButton.getPreferredSize().width,updateButton.getPreferredSize().height);
            updateButton.addActionListener(this);
            updateButton.setEnabled(true);
            // buttonPanel
            JPanel buttonPanel     = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
            buttonPanel.setBackground(globalColorBackground);
            buttonPanel.add(updateButton);

        // configPanel
            this.setBackground(globalColorBackground);
            this.setFont(globalFont);
            // A 20-pixel empty border on every side keeps the content away from the panel edge.
            this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            // The layout is set on this panel before any child is added, so every add below is
            // placed on the vertical axis.
            this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

            // headPanel
            add(headLabelPanelX);
            // A 30-pixel vertical gap separates the headings from the field grid.
            add(Box.createRigidArea(new Dimension(0,30)));

            // Config Panel
            add(infoPanel);
            add(Box.createHorizontalGlue());

            // A 15-pixel gap above the button row and 25 pixels below it.
            add(Box.createRigidArea(new Dimension(0,15)));
            // buttonPanel
            add(buttonPanel);
            add(Box.createRigidArea(new Dimension(0,25)));
        }
        catch(Exception e)
        {
            // Any exception ends layout part way through. Components not yet created stay null,
            // and whatever was already added stays on the panel. setEnabled then throws on the
            // null members.
            errorLog.severe("Error : " + e.toString());
        }
    }

    //*************************************************************************
    //    layoutUpdate
    //*************************************************************************
    public void layoutUpdate()
    {
        // validate lays out the panel if it is marked invalid. invalidate then marks it invalid
        // again, so the next validate redoes the layout.
        validate();
        invalidate();
    }

    //*************************************************************************
    //    paintComponent
    //*************************************************************************
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // Runs on every paint, so each repaint revalidates the layout and leaves the panel flagged
        // for the next one.
        layoutUpdate();
    }

    //*************************************************************************
    //    setEnabled
    //   (overwrite the original function)
    //*************************************************************************
    public void setEnabled(boolean value)
    {
        // Replaces JPanel's setEnabled without calling it, so only the button and the three fields
        // change while the panel's own flag does not. All four must exist, which holds only after
        // layoutMake has completed.
        updateButton.setEnabled(value);

        dbDriverTextField.setEnabled(value);
        dbIPNrTextField.setEnabled(value);
        dbPortTextField.setEnabled(value);
    }

    //*************************************************************************
    //    actionPerformed
    //*************************************************************************
    public void actionPerformed(ActionEvent event)
    {
        // disable the inputs while the request is handled
        setEnabled(false);
        // The inputs are disabled for any event source, before the source is checked, and no other
        // call in this class enables them again.
        if (event.getSource().equals(updateButton))
        {
            // Only the driver text is passed on. The IP and port fields are not read here.
            databaseMgr.requestCreateJDBCDriver(dbDriverTextField.getText());
        }
    }
}
