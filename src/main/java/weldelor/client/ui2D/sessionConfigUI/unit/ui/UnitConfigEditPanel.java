/*
 * Builds a titled, scrollable Swing panel for editing a unit's configuration, whose form puts a
 * "Send Info To :" label beside a UnitConfigEditSendInfoToPanel that the caller supplies. The
 * caller creates the panel, sets the environment and the sub-panel, and then calls doInit, which
 * runs layoutMake. layoutMake reads fonts, colors, the look-and-feel flag and the localized title
 * from the environment, places the parts in a JGoodies FormLayout grid and wraps that grid in a
 * scroll pane. A helper builds nine count labels in a 3x3 compass grid. dispose and finalize both
 * hide the panel and then release its loggers.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.unitControlDisplay.PersonObserverControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class UnitConfigEditPanel extends JPanel implements ActionListener
{

    //====================================================================
    // System Objects
    //====================================================================
    private Environment systemObjects_Env = null;
    private Managers systemObjects_Mgrs = null;
    private SessionData systemObjects_SessionData = null;
    private UI2DEnv systemObjects_UI2DEnv = null;

    /**
     * Must be called before doInit, because layoutMake dereferences this environment for every
     * font, color and language string; if it is still null, doInit ends in its catch block with no
     * layout built.
     */
    public void systemObjects_SetEnv(Environment env)
    {
        systemObjects_Env = env;
    }
    public void systemObjects_SetManagers(Managers mgrs)
    {
        systemObjects_Mgrs = mgrs;
    }
    public void systemObjects_SetSessionData(SessionData sessionData)
    {
        systemObjects_SessionData = sessionData;
    }
    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv)
    {
        systemObjects_UI2DEnv = ui2DEnv;
    }



    /**
     * Action command that actionPerformed compares against, ignoring case.
     */
    public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";

    /**
     * The loggers are transient, so Java serialization skips them; they are looked up by name, so
     * every instance shares the same two loggers.
     */
    protected transient Logger errorLog;
    protected transient Logger infoLog;

    /**
     * Runs from the constructor, so errorLog exists before doInit's catch block needs it.
     */
    private void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * A plain flag kept apart from Swing's own visibility; setVisible and layoutDelete do not
     * change it.
     */
    private boolean uiVisible = false;


    private PersonObserverControlDisplayMgr personObserverControlDisplayMgr;


    public void setUIVisible(boolean visible)
    {
        this.uiVisible = visible;
    }

    public boolean getUIVisible()
    {
        return uiVisible;
    }


    // Person Info :
    public void setPersonObserverControlDisplayMgr(PersonObserverControlDisplayMgr personReconControlDisplayMgr)
    {
        this.personObserverControlDisplayMgr = personReconControlDisplayMgr;
    }


    /**
     * Only the loggers are set here; no child components exist until doInit runs.
     */
    public UnitConfigEditPanel()
    {
        initLoggers();
    }

    /**
     * Builds the layout once the dependencies are set; any exception is printed and logged as a
     * warning instead of being thrown, so a failure leaves the panel partly built.
     */
    public void doInit()
    {
        try {

            layoutMake();

        } catch (Exception e) {
            e.printStackTrace();
            errorLog.warning("Error: " + e.toString());
        }
    }

    int lastUpdatedFlightMode = -1;
    private javax.swing.JButton startFireButton;

    /**
     * Public so other code can update the text; it stays null until layoutMake creates it with
     * "0".
     */
    public javax.swing.JLabel controlUnitsValue;

    private javax.swing.JPanel nrOfPersonsInAreaPanel;
    /**
     * The nine compass labels are null until doInit; layoutMakeNrOfPersonsInArea creates each of
     * them with the text "0".
     */
    public javax.swing.JLabel nrOfPersonsInAreaValueC;
    public javax.swing.JLabel nrOfPersonsInAreaValueNW;
    public javax.swing.JLabel nrOfPersonsInAreaValueN;
    public javax.swing.JLabel nrOfPersonsInAreaValueNE;
    public javax.swing.JLabel nrOfPersonsInAreaValueW;
    public javax.swing.JLabel nrOfPersonsInAreaValueE;
    public javax.swing.JLabel nrOfPersonsInAreaValueSW;
    public javax.swing.JLabel nrOfPersonsInAreaValueS;
    public javax.swing.JLabel nrOfPersonsInAreaValueSE;

    public void updateEnabledButtons()
    {
    }

    private UnitConfigEditSendInfoToPanel unitConfigEditSendInfoToPanel = null;
    /**
     * Must be called before doInit, because layoutMake adds this component into the form's third
     * column when it builds the layout.
     */
    public void setUnitConfigEditSendInfoToPanel(UnitConfigEditSendInfoToPanel unitConfigEditSendInfoToPanel)
    {
        this.unitConfigEditSendInfoToPanel = unitConfigEditSendInfoToPanel;
    }

    public UnitConfigEditSendInfoToPanel getUnitConfigEditSendInfoToPanel()
    {
        return (unitConfigEditSendInfoToPanel);
    }

    /**
     * Order matters: the border and colors are set first, then the label components and the form
     * are built, and last the scroll pane is installed under a BorderLayout.
     */
    protected void layoutMake()
    {
        // add border:
        TitledBorder titleBorder = BorderFactory.createTitledBorder(null, " " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigEditPanel", "PanelLabel") + " ", 1, 2,
                new java.awt.Font(getFont().getFontName(), 0, getFont().getSize()));

        // Nests three borders: an outer empty border of 5 pixels on top and 2 on the other sides,
        // then the titled border, then 2 pixels of inner padding; the title text is padded with
        // spaces, and the constants 1, 2 and 0 select left justification, top position and plain
        // font style.
        setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 2, 2, 2),        // top, left, bottom, right
                        BorderFactory.createCompoundBorder(
                                titleBorder,
                                BorderFactory.createEmptyBorder(2, 2, 2, 2)         // top, left, bottom, right
                        )
                ));

        // Only when look-and-feel is off does the panel take the global colors; otherwise the
        // look-and-feel supplies them.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }


        // send info to...
        final JLabel sendInfoToLabel = new JLabel();
        sendInfoToLabel.setText("Send Info To :");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) sendInfoToLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        sendInfoToLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
        sendInfoToLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));

        // Starts at "0" with a 10-pixel top border so it lines up with the label above it.
        controlUnitsValue = new JLabel();
        controlUnitsValue.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) controlUnitsValue.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        controlUnitsValue.setFont(systemObjects_Env.getUIEnv().globalFont);
        controlUnitsValue.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        JPanel sendInfoToPanel = new JPanel();
        final JCheckBox sendInfoToCheckbox1 = new JCheckBox();
        sendInfoToCheckbox1.setText("1");
        sendInfoToCheckbox1.setToolTipText("Unit 1");
        final JCheckBox sendInfoToCheckbox2 = new JCheckBox();
        sendInfoToCheckbox2.setText("2");
        sendInfoToCheckbox2.setToolTipText("Unit 2");
        final JCheckBox sendInfoToCheckbox3 = new JCheckBox();
        sendInfoToCheckbox3.setText("3");
        sendInfoToCheckbox3.setToolTipText("Unit 3");
        final JCheckBox sendInfoToCheckbox4 = new JCheckBox();
        sendInfoToCheckbox4.setText("4");
        sendInfoToCheckbox4.setToolTipText("Unit 4");
        sendInfoToPanel.add(sendInfoToCheckbox1);
        sendInfoToPanel.add(sendInfoToCheckbox2);
        sendInfoToPanel.add(sendInfoToCheckbox3);
        sendInfoToPanel.add(sendInfoToCheckbox4);



        // nr of persons in area
        final JLabel nrOfPersonsInAreaLabel = new JLabel();
        nrOfPersonsInAreaLabel.setText("");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));

        nrOfPersonsInAreaValueC = new JLabel();
        nrOfPersonsInAreaValueC.setText("");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));

        // Builds the nine count labels and their grid; this replaces the C label assigned just
        // above, so afterwards it reads "0" and has a 10-pixel top border.
        layoutMakeNrOfPersonsInArea();



        // The column spec gives a label column at preferred width, a 3-dialog-unit gap and a value
        // column that takes the extra width; there are nine rows, each at preferred height.
        int infoColumnSize = 100;
        FormLayout layout = new FormLayout(
                "left:pref, 3dlu, left:pref:grow",                                                                                                                                                           //columns
                "pref, pref, pref, pref, pref, pref, pref, pref, pref");     //rows
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setDefaultDialogBorder();
        final CellConstraints cc = new CellConstraints();

        // JGoodies cell indexes are 1-based, and row is stepped forward before each use, so the
        // send-info row lands on row 3.
        int row = 1;


        final JLabel title = new javax.swing.JLabel("Test");
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        title.setFont(systemObjects_Env.getUIEnv().globalFont);

        final JLabel description = new javax.swing.JLabel("Test2");
        description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        description.setFont(systemObjects_Env.getUIEnv().globalFont);

        row += 1;
        // Spans all three columns of row 2, with 15 pixels of space above and 10 below.
        final CellConstraints secondaryPanelCC = new CellConstraints(1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(15, 0, 10, 0));


        // add send mail to
        row += 1;
        // Column 1 holds the label and column 3 the sub-panel; column 2 is only the 3dlu gap.
        builder.add(sendInfoToLabel, cc.xyw(1, row, 1));
        builder.add(unitConfigEditSendInfoToPanel, cc.xyw(3, row, 1));


        row += 1;


        // add items to panel
        final JPanel mainPanel = builder.getPanel();
        // Replaces the dialog border that the builder set, so only this outer panel's own borders
        // show.
        mainPanel.setBorder(BorderFactory.createEmptyBorder());


        // Create a scroll pane around the main panel.
        final JScrollPane scrollPane = new JScrollPane(mainPanel);

        // The horizontal scrollbar always shows, and the vertical one keeps the JScrollPane
        // default of appearing only when needed.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);


        // BorderLayout CENTER makes the scroll pane fill the whole panel.
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);


        // Applied again at the end so the builder's panel gets the global background as well when
        // look-and-feel is off.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            mainPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
    }

    /**
     * Creates the nine labels in row-major compass order (NW, N, NE, W, C, E, SW, S, SE), each
     * starting at "0".
     */
    private void layoutMakeNrOfPersonsInArea()
    {
        nrOfPersonsInAreaValueNW = new JLabel();
        nrOfPersonsInAreaValueNW.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueNW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueNW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueNW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        nrOfPersonsInAreaValueN = new JLabel();
        nrOfPersonsInAreaValueN.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueN.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueN.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueN.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueNE = new JLabel();
        nrOfPersonsInAreaValueNE.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueNE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueNE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueNE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueW = new JLabel();
        nrOfPersonsInAreaValueW.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        nrOfPersonsInAreaValueC = new JLabel();
        nrOfPersonsInAreaValueC.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        nrOfPersonsInAreaValueE = new JLabel();
        nrOfPersonsInAreaValueE.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueSW = new JLabel();
        nrOfPersonsInAreaValueSW.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueSW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueSW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueSW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueS = new JLabel();
        nrOfPersonsInAreaValueS.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueS.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueS.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueS.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueSE = new JLabel();
        nrOfPersonsInAreaValueSE.setText("0");
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaValueSE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        nrOfPersonsInAreaValueSE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueSE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));




        nrOfPersonsInAreaPanel = new JPanel();
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) nrOfPersonsInAreaPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        // A 3x3 GridLayout fills its cells left to right and top to bottom, so the order of the
        // add calls below decides each label's compass position: NW goes first (top left) and SE
        // goes ninth (bottom right).
        nrOfPersonsInAreaPanel.setLayout(new GridLayout(3, 3));
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueNW);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueN);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueNE);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueW);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueC);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueE);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueSW);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueS);
        nrOfPersonsInAreaPanel.add(nrOfPersonsInAreaValueSE);
    }

    /**
     * Only hides the panel; its children and their state stay in place.
     */
    public void layoutDelete()
    {
        // hide
        setVisible(false);


    }


    /**
     * Every repaint also runs layoutUpdate after the normal painting.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // update
        layoutUpdate();
    }


    /**
     * validate lays out any invalid components now, and invalidate then marks this panel as
     * needing layout again, so the next validate pass will lay it out again.
     */
    private void layoutUpdate()
    {
        validate();
        invalidate();

    }





    /**
     * Matches the action command against CONTROL_START_CREATE_FIRE_BREAK, ignoring case.
     */
    public void actionPerformed(ActionEvent e)
    {

        String toolSelection = e.getActionCommand();

        if(toolSelection.equalsIgnoreCase(CONTROL_START_CREATE_FIRE_BREAK)) {
        }
    }



    /**
     * finalize and dispose both run disposeObject, so cleanup can happen twice; hiding the panel
     * and nulling the fields a second time change nothing.
     */
    protected void finalize()
    {
        disposeObject();
    }

    public void dispose()
    {
        disposeObject();
    }

    /**
     * After this the loggers are null, so doInit must not be called after dispose, because its
     * catch block logs through errorLog.
     */
    private void disposeObject()
    {
        layoutDelete();


        // Nullify loggers
        errorLog = null;
        infoLog = null;

    }

    private UnitConfigMgr unitConfigMgr = null;
    public void setUnitConfigMgr(UnitConfigMgr mgr)
    {
        unitConfigMgr = mgr;
    }
}
