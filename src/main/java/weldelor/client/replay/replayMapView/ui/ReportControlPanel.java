/*
 * Shows a titled panel holding one button in a horizontal box layout. On doInit it sets the replay
 * timer's speed to a fixed default of 5. setEnv must be called before layoutMake, which reads
 * colours, font and label text from the UI environment. setReplayMapViewMgr must be called before
 * doInit, which reaches the client timer through that manager. dispose and finalize both tear down
 * the layout and drop the manager and logger references.
 */
package weldelor.client.replay.replayMapView.ui;

import weldelor.client.replay.replayMapView.ReplayMapViewMgr;
import weldelor.global.env.Environment;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ReportControlPanel
        extends JPanel
        implements ActionListener {


    // ################################################################
    // ################################################################
    // ############  systemObjects
    // ################################################################
    // ################################################################


    protected transient Logger errorLog;
    /**
     * Both loggers are looked up by name in the constructor, so they exist before any setter runs.
     */
    protected transient Logger infoLog;

    private void initLoggers() {
        this.infoLog     = Logger.getLogger("InfoLog");
        this.errorLog    = Logger.getLogger("ErrorLog");
    }

    private Environment env;

    public void setEnv(final Environment env) {
        this.env = env;
    }

    private ReplayMapViewMgr replayMapViewMgr;

    public void setReplayMapViewMgr(final ReplayMapViewMgr replayMapViewMgr) {
        this.replayMapViewMgr = replayMapViewMgr;
    }


    // ################################################################
    // ################################################################
    // ############  Constructor, Init, Dispose
    // ################################################################
    // ################################################################

    /**
     * this is the default constructor
     */
    public ReportControlPanel() {

        this.initLoggers();

    }

    // Initial Init
    public void doInit(){

        // Pushes the default speed of 5 to the timer. timeSpeed has no setter in this class, so 5
        // is the only value sent.
        this.replayMapViewMgr.replayMgr.clientTimer.setReplaySpeed(this.timeSpeed);

    }

    @Override
    protected void finalize() {
        this.disposeObject();
    }

    public void dispose() {

        this.disposeObject();

    }

    /**
     * Clears only the layout, the manager and the loggers, while env keeps its reference.
     */
    private void disposeObject() {

        this.layoutDelete();

        this.replayMapViewMgr = null;

        this.errorLog = null;
        this.infoLog = null;

    }


    // ################################################################
    // ################################################################
    // ############  ui controll data
    // ################################################################
    // ################################################################


    private int timeSpeed = 5;


    // ################################################################
    // ################################################################
    // ############  ui Objects
    // ################################################################
    // ################################################################


    private JButton openWindowButton;


    public void layoutMake() {

        this.setBackground(this.env.getUIEnv().globalColorBackground);
        this.setForeground(this.env.getUIEnv().globalColorForeground);
        this.setFont(this.env.getUIEnv().globalFont);

        this.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" " + this.env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReportControlPanel", "PanelLabel") + " "),
                BorderFactory.createEmptyBorder(0, 5, 0, 5)));


        // Lines the children up left to right, which is why updateLayout only needs to invalidate.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));


        this.openWindowButton = new JButton(this.env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.ReportControlPanel", "CreateButtonText"));
        this.openWindowButton.setForeground(this.env.getUIEnv().globalColorForeground);
        this.openWindowButton.setBackground(this.env.getUIEnv().globalColorBackground);
        this.openWindowButton.setEnabled(true);
        this.openWindowButton.setVisible(true);
        this.openWindowButton.addActionListener(this);
        this.add(this.openWindowButton);


        this.updateLayout();

    }

    public void layoutDelete() {

        this.setVisible(false);
        this.removeAll();

        this.openWindowButton = null;

        }

    public void updateLayout() {

        this.invalidate();

    }

    /**
     * Invalidates the panel on every paint by way of updateLayout.
     */
    public void paintComponent(Graphics g) {

        super.paintComponent(g);

        this.updateLayout();

    }


    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == this.openWindowButton) {

            this.openWindowButton.setEnabled(false);

            this.openWindowButton.setEnabled(true);


        }

    }

}
