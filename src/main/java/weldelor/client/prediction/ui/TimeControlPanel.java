/*
 * Shows the prediction replay speed in a label beside a button whose input dialog changes it, and
 * pushes each new value to the PredictionMgr's client timer. setEnv and setPredictionMgr must be
 * called first. layoutMake then loads the localized strings and builds the label and button, and
 * doInit sends the starting speed of 5 to the timer. Each accepted dialog entry updates timeSpeed,
 * rewrites the label and forwards the same number to the timer.
 */
package weldelor.client.prediction.ui;

import weldelor.client.prediction.PredictionMgr;
import weldelor.global.env.Environment;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TimeControlPanel extends JPanel implements ActionListener {
    protected transient Logger errorLog;
    protected transient Logger infoLog;
    private Environment env;
    private PredictionMgr predictionMgr;

    private void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    // Accessors
    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setPredictionMgr(PredictionMgr predictionMgr) {
        // sets the reference to the manager classes that this classes needs
        this.predictionMgr = predictionMgr;
    }

    public TimeControlPanel() {
        initLoggers();
    }

    public void doInit() {
        // Requires setPredictionMgr first; sends the current timeSpeed, 5 unless the dialog has
        // changed it.
        predictionMgr.getClientTimer().setReplaySpeed(timeSpeed);
    }

    @Override
    protected void finalize() {
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    private void disposeObject() {
        layoutDelete();
        predictionMgr = null;
        errorLog = null;
        infoLog = null;
    }

    private String panelLabelSt = "";
    /**
     * Starting replay speed shown by the label and handed to the client timer in doInit.
     */
    private int timeSpeed = 5;
    private JButton setTimeButton;
    private String setTimeButtonTextSt = "";

    public void openSetTimeDialog() {

        // The label text becomes the dialog message and the dialog text its title. Both are empty
        // strings until layoutMake loads them.
        String input = javax.swing.JOptionPane.showInputDialog(
                getTopLevelAncestor(),
                setTimeDialogLabelTextSt, setTimeDialogTextSt,
                javax.swing.JOptionPane.QUESTION_MESSAGE);
        // Cancel or closing the dialog returns null, which leaves the speed untouched.
        if (input != null) {
            try {
                // Any integer parseInt accepts is taken, including 0 or negative values. For "12",
                // timeSpeed becomes 12, the label reads "<label> = 12" and the timer receives 12.
                // Text like "abc" throws, the catch swallows it, and both speed and timer stay
                // unchanged.
                timeSpeed = Integer.parseInt(input);
                updateLayout();
                predictionMgr.getClientTimer().setReplaySpeed(
                        timeSpeed);
            } catch (Exception e) {
            }
        }
    }
    private String setTimeDialogTextSt = "";
    private String setTimeDialogLabelTextSt = "";
    public JLabel timeSpeedLabel;
    private String timeSpeedLabelStartSt = "";

    /**
     * Must run before updateLayout or painting, because it creates timeSpeedLabel and fills the
     * prefix and dialog strings.
     */
    public void layoutMake() {
        this.setBackground(env.getUIEnv().globalColorBackground);
        this.setForeground(env.getUIEnv().globalColorForeground);
        this.setFont(env.getUIEnv().globalFont);

        panelLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "PanelLabel");
        timeSpeedLabelStartSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "TimeSpeedLabelText");
        setTimeDialogLabelTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeDialogLabelText");
        setTimeDialogTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeDialogText");
        setTimeButtonTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.TimeControlPanel", "SetTimeButtonText");

        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        timeSpeedLabel = new JLabel(timeSpeedLabelStartSt + " = ");
        timeSpeedLabel.setForeground(env.getUIEnv().globalColorForeground);
        timeSpeedLabel.setBackground(env.getUIEnv().globalColorBackground);
        timeSpeedLabel.setEnabled(true);
        timeSpeedLabel.setVisible(true);
        this.add(timeSpeedLabel);

        // Horizontal glue takes the spare width, pushing the button to the right edge and leaving
        // the label on the left.
        this.add(Box.createHorizontalGlue());

        setTimeButton = new JButton(
                setTimeButtonTextSt);
        setTimeButton.setForeground(env.getUIEnv().globalColorForeground);
        setTimeButton.setBackground(env.getUIEnv().globalColorBackground);
        setTimeButton.setEnabled(true);
        setTimeButton.setVisible(true);
        setTimeButton.addActionListener(this);
        this.add(setTimeButton);

        updateLayout();
    }

    public void layoutDelete() {
        this.setVisible(false);
        this.removeAll();

        panelLabelSt = null;
        setTimeButton = null;
    }

    public void updateLayout() {
        // Rebuilds the text from the stored prefix each time, so with prefix "Speed" and timeSpeed
        // 5 it reads "Speed = 5".
        timeSpeedLabel.setText(timeSpeedLabelStartSt + " = " + timeSpeed);
        this.invalidate();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        updateLayout();
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == setTimeButton) {
            // showInputDialog blocks until the modal dialog closes. The button stays disabled for
            // that time and is re-enabled once the dialog returns, whether the entry was accepted,
            // cancelled or rejected.
            setTimeButton.setEnabled(false);
            this.openSetTimeDialog();
            setTimeButton.setEnabled(true);
        }
    }
}
