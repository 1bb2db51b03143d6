/*
 * A Swing panel that shows a titled row of session buttons (start, pause, stop and save) and
 * passes button clicks to the map-view manager. Labels, insets and spacing come from an inherited
 * config hashtable. layoutMake reads those settings, builds the buttons and places them through
 * updateLayout, which also runs on every repaint. setManagerMapViewMgr must be called before any
 * click is handled. layoutDelete and disposeObject tear the panel down again.
 */
package weldelor.client.manager.managerMapView.ui;

import weldelor.client.manager.managerMapView.ManagerMapViewMgr;
import weldelor.client.manager.ui.ManagerBasePanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class SessionControlPanel extends ManagerBasePanel implements ActionListener {

    /* ############################################## */
    /* log section */

    private void initLoggers() {
        // Loggers are looked up by name through Logger.getLogger, so every class using these names
        // writes to the same shared logger instances.
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /* END log section */
    /* ############################################## */


    /* BEGIN manager refs section */

    private ManagerMapViewMgr managerMapViewMgr;

    /**
     * Must be set before a start, pause or stop click reaches actionPerformed, which calls this
     * reference directly.
     */
    public void setManagerMapViewMgr(ManagerMapViewMgr managerMapViewMgr) {
        this.managerMapViewMgr = managerMapViewMgr;
    }

    /* END manager refs section */


    /* ############################################## */
    /* constructor */

    public SessionControlPanel() {
        /* set refs to loggers */
        initLoggers();

    }

    /* END constructor */
    /* ############################################## */


    /* ############################################## */
    /* init */

    @Override
    public void doInit() {
        // Only defers to the base panel; the buttons are not created until layoutMake.
        super.doInit();

    }

    /* END init */
    /* ############################################## */


    /* ############################################## */
    /* dispose section */

    // implement finalize
    protected void finalize() {
        // finalize and dispose both end in disposeObject, so teardown can run more than once; each
        // pass only hides the panel, removes children or nulls fields, so a repeat reaches the
        // same end state.
        disposeObject();
    }

    // implement dispose
    public void dispose() {
        disposeObject();
    }

    /**
     * layoutDelete runs first, while the panel still holds its references; only then are the
     * config table, manager and loggers dropped.
     */
    private void disposeObject() {
        /* tell any Objects created by this object to dispose */

        layoutDelete();

        /* dispose all references to other objects */

        configUIHT = null;

        managerMapViewMgr = null;

        errorLog = null;
        infoLog = null;

    }


    // implement the close test
    public void close() {

        /* close all objects */
        disposeObject();

        /* close this object */
        super.close();
    }

    /* END dispose section */
    /* ############################################## */


    /* ############################################## */
    /* configUIFilename file section */


    private String panelLabelSt = "";

    private void setPanelLabelSt(Hashtable configUIHT) {
        try {
            // Hashtable.get returns null for an absent key without throwing, so panelLabelSt can
            // become null and the border title then reads " null ".
            panelLabelSt = (String) configUIHT.get("weldelor.client.manager.sessionControlPanel-PanelLabel");
        } catch (Exception e) {
            errorLog.warning("Unable to get variable 'weldelor.client.manager.sessionControlPanel-PanelLabel' in user interface config file.");
        }
    }



    /**
     * Default left inset in pixels, kept when the config value is absent or not a number.
     */
    private int insets = 10;

    private void setInsets(Hashtable configUIHT) {
        try {
            // new Integer throws NumberFormatException on null or non-numeric text; the catch logs
            // a warning and keeps the default of 10.
            insets = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets"));
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'.");
        }
    }

    private int insetsTop = 10;

    /**
     * Horizontal gap in pixels between neighbouring buttons; it stays 0 if the config entry cannot
     * be parsed.
     */
    private int columSpace;

    private void setInsetsTop(Hashtable configUIHT) {
        try {
            insetsTop = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop"));
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'.");
        }
    }

    private void setColumSpace(Hashtable configUIHT) {
        try {
            columSpace = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace"));
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'.");
        }
    }


    /**
     * Null until parsePanelSize succeeds; layoutMake passes it unchanged to all four size setters.
     */
    public Dimension panelSize = null;

    private FontMetrics fontMetrics;

    private void parsePanelSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";

        try {
            String sizeSt = (String) configUIHT.get("weldelor.client.manager.sessionControlPanel-PanelSize");

            // Expects "width,height" with no spaces, e.g. "400,80" splits at index 3 into "400"
            // and "80". A missing comma gives -1, substring throws, and the catch leaves panelSize
            // unchanged.
            int separatorPos = sizeSt.indexOf(",");

            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());

            panelSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());

        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-PanelSize', dimensionX='"
                    + dimensionX + "', dimensionY='" + dimensionY + "'");
        }

    }

    /**
     * Font-derived sizes that layoutMake recomputes on each rebuild.
     */
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;

    /* END configUIFilename file section */
    /* ############################################## */


    /* ############################################## */
    /* button section */

    public JButton startButton;
    /**
     * All four buttons are created afresh and disabled each time layoutMake runs.
     */
    public JButton pauseButton;
    public JButton stopButton;
    public JButton saveButton;

    /* END button section */
    /* ############################################## */



    /* ############################################## */
    /* layout section */

    public void layoutMake() {
        // The base panel is set up first, before this panel applies its own size, border and
        // layout.
        super.layoutMake();

        /* setup */

        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            // Custom colours apply only when look and feel is off; otherwise the look and feel
            // chooses them.
            setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }


        /* set the pane size */
        setMaximumSize(panelSize);
        // Maximum, minimum, current and preferred sizes all get the same value, so the enclosing
        // layout can neither grow nor shrink the panel.
        setMinimumSize(panelSize);
        setSize(panelSize);
        setPreferredSize(panelSize);

        /* parse config file */
        setPanelLabelSt(configUIHT);

        // Settings are read again on every layoutMake, so changed table entries take effect on the
        // next rebuild.
        setInsets(configUIHT);
        setInsetsTop(configUIHT);
        setColumSpace(configUIHT);

        /* set fontMetrics */
        fontMetrics = getFontMetrics(globalFont);

        // Worked example: a font height of 18 gives labelSizeY = 36 / 3 = 12 and spaceSize = 24 /
        // 3 = 8, with integer division truncating.
        labelSizeX = fontMetrics.stringWidth("W");
        labelSizeY = (fontMetrics.getHeight() * 2) / 3;
        spaceSize = (labelSizeY * 2) / 3;


        /* titled panel */
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                BorderFactory.createEmptyBorder(4, 4, 4, 4)));

        /* Set a null layout */
        setLayout(null);


        /*  buttons */

        startButton = new JButton((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-StartButtonText"));
        // Same colour rule as the panel background: skipped when look and feel is on.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            startButton.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            startButton.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }
        // Each button starts disabled and stays inert until other code enables it.
        startButton.setEnabled(false);
        startButton.setVisible(true);
        // This panel is the single listener for every button; actionPerformed tells the buttons
        // apart by comparing event sources.
        startButton.addActionListener(this);
        add(startButton);

        pauseButton = new JButton((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-PauseButtonText"));
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            pauseButton.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            pauseButton.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }
        pauseButton.setEnabled(false);
        pauseButton.setVisible(true);
        pauseButton.addActionListener(this);
        add(pauseButton);

        stopButton = new JButton((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-StopButtonText"));
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            stopButton.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            stopButton.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }
        stopButton.setEnabled(false);
        stopButton.setVisible(true);
        stopButton.addActionListener(this);
        add(stopButton);

        saveButton = new JButton((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-SaveButtonText"));
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            saveButton.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            saveButton.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }
        saveButton.setEnabled(false);
        saveButton.setVisible(true);
        saveButton.addActionListener(this);
        add(saveButton);

        /* layoutPanel components */
        updateLayout();

    }

    /**
     * Afterwards the button fields are null, so layoutMake must run again before updateLayout or a
     * repaint can place buttons.
     */
    public void layoutDelete() {
        setVisible(false);

        removeAll();

        /* dispose section */
        fontMetrics = null;

        panelLabelSt = null;

        pauseButton = null;
        startButton = null;
        stopButton = null;
        saveButton = null;

    }


    private int buttonHorizontalGap = 10;
    private int labelButtonVerticalGap = 20;


    /**
     * With a null layout each button is placed by hand: its x is the previous button's x plus that
     * button's preferred width plus columSpace. Example: with insets 10, a start width of 80 and
     * columSpace 5, start sits at x 13 and pause at 13 + 80 + 5 = 98.
     */
    public void updateLayout() {

        /* place the buttons side by side in one row */

        startButton.setBounds(insets + 3, insetsTop + 3, startButton.getPreferredSize().width, startButton.getPreferredSize().height);
        pauseButton.setBounds((int) startButton.getLocation().getX()
                + columSpace + startButton.getPreferredSize().width, insetsTop + 3, pauseButton.getPreferredSize().width, pauseButton.getPreferredSize().height);
        stopButton.setBounds((int) pauseButton.getLocation().getX()
                + columSpace + pauseButton.getPreferredSize().width, insetsTop + 3, stopButton.getPreferredSize().width, stopButton.getPreferredSize().height);


        /* mark the layout as invalid */
        invalidate();

    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Buttons are repositioned on every repaint, so changes to their preferred sizes are
        // picked up without a separate layout call.
        updateLayout();

    }

    /* END layout section */
    /* ############################################## */


    /* ############################################## */
    /* BEGIN action listeners section */


    public void actionPerformed(ActionEvent e) {
        // Sources are compared by reference, and any source other than the three checked here is
        // ignored.
        if (e.getSource() == startButton) {
            managerMapViewMgr.startButtonPressed();
        } else if (e.getSource() == pauseButton) {
            managerMapViewMgr.pauseButtonPressed();
        } else if (e.getSource() == stopButton) {
            managerMapViewMgr.stopButtonPressed();
        }
    }



    /* END action listeners section */
    /* ############################################## */


}
