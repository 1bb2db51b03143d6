/*
 * Builds a Swing panel of two checkboxes and four buttons and forwards button presses to a
 * PredictionMgr. A caller first injects the environment, managers and prediction manager through
 * the setters, then calls layoutMake. layoutMake reads colours, size, orientation and localized
 * text from the environment's UI settings and the session config tool, then adds the components.
 * The session-state methods later switch button enablement, and actionPerformed maps each source
 * button to a PredictionMgr call. dispose, close and finalize share one teardown that empties the
 * panel and drops the manager reference.
 */
package weldelor.client.prediction.ui;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.prediction.PredictionMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class PredictionManagerPanel extends JPanel implements ActionListener {
    // Data Members
    private Logger errorLog;
    private Logger infoLog;
    private Environment env;
    private Managers mgrs;
    private PredictionMgr predictionMgr;
    private Element userInterfaceLayoutConfigElement;
    private String roleIDName;
    private String userInterfaceLayoutName;
    /**
     * Public and injected through setTimer.
     */
    public ClientTimer timer;

    private void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    // Accessors
    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        // sets the reference to the manager classes that this classes needs
        this.mgrs = mgrs;
    }

    public void setPredictionMgr(PredictionMgr predictionMgr) {
        // sets the reference to the manager classes that this classes needs
        this.predictionMgr = predictionMgr;
    }

    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }

    public void setRoleIDName(String roleIDName) {
        this.roleIDName = roleIDName;
    }

    public void setUserInterfaceLayoutName(String userInterfaceLayoutName) {
        this.userInterfaceLayoutName = userInterfaceLayoutName;
    }

    public void setTimer(ClientTimer timer) {
        this.timer = timer;
    }

    public PredictionManagerPanel() {
        initLoggers();
    }

    public void doInit() {
    }

    @Override
    protected void finalize() {
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    /**
     * Hides the panel and removes its children through layoutDelete, then releases the prediction
     * manager and logger references.
     */
    private void disposeObject() {
        layoutDelete();
        predictionMgr = null;
        errorLog = null;
        infoLog = null;
    }

    public void close() {
        disposeObject();
    }

    /**
     * Fallback of 10 stays in place when the config value cannot be parsed.
     */
    private int insets = 10;

    private void setInsets(Hashtable configUIHT) {
        try {
            // A missing key passes null to new Integer(String), which throws NumberFormatException
            // just as non-numeric text does; both are caught, logged as a warning, and the
            // previous value is kept.
            insets = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets")).intValue();
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'.");
        }
    }
    private int insetsTop = 10;
    private int columSpace;
    private java.awt.FontMetrics fontMetrics;
    public JButton load;
    public JButton save;
    public JButton currentButton;
    public JButton currentWithHistoryButton;
    public JCheckBox keepFireBreakCheckBox;
    public JCheckBox updatePredicitionStateFromSimulationCheckBox;

    private void setInsetsTop(Hashtable configUIHT) {
        try {
            insetsTop = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop")).intValue();
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'.");
        }
    }

    private void setColumSpace(Hashtable configUIHT) {
        try {
            // On a parse failure columSpace keeps its int default of 0, since it has no explicit
            // initial value.
            columSpace = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace")).intValue();
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'.");
        }
    }

    public void layoutMake() {
        // Dereferences env and mgrs, so setEnv and setManagers must have been called before
        // layoutMake.
        setForeground(env.getUIEnv().globalColorForeground);
        setBackground(env.getUIEnv().globalColorBackground);

        // One Dimension from the Manager/Size entry of the prediction control layout is applied as
        // minimum, maximum, current and preferred size. Layout managers that honour these bounds
        // therefore keep the panel at exactly that size.
        Dimension panelSize = mgrs.getSessionConfigTool().getUILayoutValueDimension("PredicitonControlLayout",
                "PredicitonControlLayout",
                mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Manager", "Size", true);
        setMaximumSize(panelSize);
        setMinimumSize(panelSize);
        setSize(panelSize);
        setPreferredSize(panelSize);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "PanelLabel") + " "),
                BorderFactory.createEmptyBorder(0, 1, 1, 1)));
        // The comparison ignores case, so "Vertical" or "VERTICAL" stacks children top to bottom.
        // Any other value, such as "Horizontal", lines them up left to right.
        if (mgrs.getSessionConfigTool().getUILayoutValueSt("PredicitonControlLayout",
                "PredicitonControlLayout",
                mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                "Manager", "ButtonOrientation", true).equalsIgnoreCase("Vertical")) {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        } else {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        }
        // BoxLayout keeps insertion order on screen: update checkbox, keep-fire-break checkbox,
        // current, current-with-history, load, then save. Neither checkbox registers a listener
        // here, so toggling one fires nothing in this panel.
        updatePredicitionStateFromSimulationCheckBox = new JCheckBox();
        updatePredicitionStateFromSimulationCheckBox.setForeground(env.getUIEnv().globalColorForeground);
        updatePredicitionStateFromSimulationCheckBox.setBackground(env.getUIEnv().globalColorBackground);
        updatePredicitionStateFromSimulationCheckBox.setEnabled(true);
        updatePredicitionStateFromSimulationCheckBox.setVisible(true);
        updatePredicitionStateFromSimulationCheckBox.setFocusable(false);
        // Update-from-simulation starts checked, while keep-fire-break below starts unchecked.
        updatePredicitionStateFromSimulationCheckBox.setSelected(true);
        updatePredicitionStateFromSimulationCheckBox.setText(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "UpdatePredicitionStateFromSimulationCheckBox"));
        add(updatePredicitionStateFromSimulationCheckBox);
        keepFireBreakCheckBox = new JCheckBox();
        keepFireBreakCheckBox.setForeground(env.getUIEnv().globalColorForeground);
        keepFireBreakCheckBox.setBackground(env.getUIEnv().globalColorBackground);
        keepFireBreakCheckBox.setEnabled(true);
        keepFireBreakCheckBox.setVisible(true);
        keepFireBreakCheckBox.setFocusable(false);
        keepFireBreakCheckBox.setSelected(false);
        keepFireBreakCheckBox.setText(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "KeepFireBreakCheckBox"));
        add(keepFireBreakCheckBox);

        currentButton = new JButton(
                env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "CurrentButton"));
        currentButton.setForeground(env.getUIEnv().globalColorForeground);
        currentButton.setBackground(env.getUIEnv().globalColorBackground);
        currentButton.setEnabled(true);
        currentButton.setVisible(true);
        currentButton.addActionListener(this);
        add(currentButton);

        currentWithHistoryButton = new JButton(
                env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "CurrentWithHistoryButton"));
        currentWithHistoryButton.setForeground(env.getUIEnv().globalColorForeground);
        currentWithHistoryButton.setBackground(env.getUIEnv().globalColorBackground);
        currentWithHistoryButton.setEnabled(true);
        currentWithHistoryButton.setVisible(true);
        currentWithHistoryButton.addActionListener(this);
        add(currentWithHistoryButton);

        load = new JButton(
                env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "LoadButton"));
        load.setForeground(env.getUIEnv().globalColorForeground);
        load.setBackground(env.getUIEnv().globalColorBackground);
        // Load and save start disabled and hidden; the session-state methods enable them, but
        // nothing in this panel makes them visible.
        load.setEnabled(false);
        load.setVisible(false);
        load.addActionListener(this);
        add(load);

        save = new JButton(
                env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.PredictionManagerPanel", "SaveButton"));
        save.setForeground(env.getUIEnv().globalColorForeground);
        save.setBackground(env.getUIEnv().globalColorBackground);
        save.setEnabled(false);
        save.setVisible(false);
        save.addActionListener(this);
        add(save);
    }

    public void layoutDelete() {
        setVisible(false);
        this.removeAll();

        // fontMetrics is cleared alongside the children, while the button and checkbox fields keep
        // their references.
        fontMetrics = null;
    }

    public void updateLayout() {
        this.invalidate();
    }

    /**
     * Needs layoutMake to have created the buttons first, otherwise currentButton is null here.
     */
    public void setSessionReady() {
        currentButton.setEnabled(true);
        load.setEnabled(true);
        save.setEnabled(true);
    }

    public void setSessionRunning(boolean sessionRunning) {
        // The flag is stored, but both branches enable the same three buttons, so the button state
        // is identical whether the session runs or not.
        this.sessionRunning = sessionRunning;
        if (sessionRunning) {
            currentButton.setEnabled(true);
            load.setEnabled(true);
            save.setEnabled(true);
        } else {
            currentButton.setEnabled(true);
            load.setEnabled(true);
            save.setEnabled(true);
        }
    }
    private boolean sessionRunning = false;

    public void setSessionControlPused(boolean paused) {
        // As in setSessionRunning, the paused and unpaused branches set the same enablement.
        if (paused) {
            currentButton.setEnabled(true);
            load.setEnabled(true);
            save.setEnabled(true);
        } else {
            currentButton.setEnabled(true);
            load.setEnabled(true);
            save.setEnabled(true);
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Marks the panel invalid on every repaint, so the next validation pass re-lays out its
        // children; invalidate itself does not schedule another paint.
        updateLayout();
    }

    public void actionPerformed(ActionEvent e) {
        // This check stands apart from the else-if chain below. A currentButton event matches none
        // of that chain's branches, so it causes exactly one loadCurrentStateButtonPressed call.
        if (e.getSource() == currentButton) {
            predictionMgr.loadCurrentStateButtonPressed();
        }

        // Only currentWithHistoryButton reaches the history variant; load and save both end in
        // loadCurrentStateButtonPressed.
        if (e.getSource() == currentWithHistoryButton) {
            predictionMgr.loadCurrentStateWithHistoryButtonPressed();
        } else if (e.getSource() == load) {
            predictionMgr.loadCurrentStateButtonPressed();
        } else if (e.getSource() == save) {
            predictionMgr.loadCurrentStateButtonPressed();
        }
    }
}
