/*
 * Lets the user type an hour, minute and second and then jump the replay to that time. layoutMake
 * needs env set first; it builds three text fields separated by colons, followed by a button. On a
 * click, actionPerformed parses the fields and passes them to the replay manager's gotoTime.
 * doInit separately pushes a fixed replay speed to the replay client timer and needs the
 * ReplayMapViewMgr set first. dispose and finalize share disposeObject, which empties the panel
 * and drops the manager and loggers.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GotoTimeControlPanel extends JPanel implements ActionListener
{
    /**
     * transient keeps the loggers out of Java serialization; they are set only by initLoggers in
     * the constructor.
     */
    protected transient Logger errorLog;
    protected transient Logger infoLog;

    private Environment env;

    private ReplayMapViewMgr replayMapViewMgr;

    private void initLoggers()
    {
        infoLog  = Logger.getLogger( "InfoLog" );
        errorLog  = Logger.getLogger( "ErrorLog" );
    } //end initLoggers


    public void setEnv(Environment env) {this.env=env;} //end setEnv
    public void setReplayMapViewMgr(ReplayMapViewMgr replayMapViewMgr) {this.replayMapViewMgr=replayMapViewMgr;} //end setReplayMapViewMgr

    public GotoTimeControlPanel()
    {
        //logging
        initLoggers();
    } //end constructor

    /**
     * Requires setReplayMapViewMgr to have run first, since this reaches through replayMgr to
     * clientTimer.
     */
    public void doInit()
    {
        replayMapViewMgr.replayMgr.clientTimer.setReplaySpeed(timeSpeed);
    } //end doInit

    /**
     * Runs the same teardown as dispose, so the teardown can run a second time on a panel that is
     * already disposed.
     */
    protected void finalize()
    {
        disposeObject();
    } //end finalize


    public void dispose()
    {
        disposeObject();
    } //end dispose

    private void disposeObject()
    {
        //remove and destroy all UI gadgets
        layoutDelete();

        replayMapViewMgr= null;
        errorLog = null;
        infoLog = null;
    } //end disposeObject


    /**
     * doInit hands this replay speed to the client timer; nothing in this class changes it, so the
     * value sent from here is always 5.
     */
    private int timeSpeed = 5;
    private JButton setTimeButton;

    private JTextField timeHourTextField;
    private JTextField timeMinuteTextField;
    private JTextField timeSecondsTextField;

    public void layoutMake()
    {
        setBackground(env.getUIEnv().globalColorBackground);
        setForeground(env.getUIEnv().globalColorForeground);
        setFont(env.getUIEnv().globalFont);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" "+env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.GotoTimeControlPanel",  "PanelLabel")+" "),
                BorderFactory.createEmptyBorder(0, 5, 0, 5)));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));


        JLabel timeLabel1 = new JLabel(":");
        JLabel timeLabel2 = new JLabel(":");

        // Each field starts at 00 with a width hint of 2 columns; the hint sizes the field but
        // does not limit how many characters can be typed.
        timeHourTextField = new JTextField("00", 2);
        timeMinuteTextField = new JTextField("00", 2);
        timeSecondsTextField = new JTextField("00", 2);


        // The inner panel keeps JPanel's default FlowLayout, which holds hour, colon, minute,
        // colon and seconds together in a row inside the outer horizontal BoxLayout.
        JPanel timePanel=new JPanel();
        timePanel.setBackground(env.getUIEnv().globalColorBackground);
        timePanel.setForeground(env.getUIEnv().globalColorForeground);
        timePanel.setFont(env.getUIEnv().globalFont);

        timePanel.add(timeHourTextField);
        timePanel.add(timeLabel1);
        timePanel.add(timeMinuteTextField);
        timePanel.add(timeLabel2);
        timePanel.add(timeSecondsTextField);

        add(timePanel);


        setTimeButton = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.GotoTimeControlPanel", "GotoTimeButtonText"));
        setTimeButton.setForeground(env.getUIEnv().globalColorForeground);
        setTimeButton.setBackground(env.getUIEnv().globalColorBackground);
        setTimeButton.setEnabled(true);
        setTimeButton.setVisible(true);
        setTimeButton.addActionListener(this);
        add(setTimeButton);

        updateLayout();
    } //end layoutMake


    /**
     * Hides the panel and removes every child; only setTimeButton is set to null, and the three
     * text fields keep their references.
     */
    public void layoutDelete()
    {
        setVisible(false);

        removeAll();

        //clean up
        setTimeButton=null;
    } //end layoutDelete

    public void updateLayout()
    {
        invalidate();
    } //end updateLayout

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        updateLayout();
    } //end paintComponent



    /**
     * Each field is trimmed before parsing, so " 7 " reads as 7; fields 01, 30 and 05 lead to
     * gotoTime(1, 30, 5).
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource()==setTimeButton)
        {
            int hour=0;
            int minute=0;
            int seconds=0;

            // A field that is not a whole number, for example "01", "xx", "30", logs a warning and
            // no jump is made. Values are not range-checked, so minute "99" is passed as 99.
            try
            {
                hour=Integer.parseInt(timeHourTextField.getText().trim());
                minute=Integer.parseInt(timeMinuteTextField.getText().trim());
                seconds=Integer.parseInt(timeSecondsTextField.getText().trim());
            } //end try
            catch (Exception exc)
            {
                errorLog.warning("GotoTimeControlPanel: invalid time entered: " + exc);
                return;
            }

            // This runs only when all three fields were parsed.
            replayMapViewMgr.replayMgr.gotoTime(hour, minute, seconds);

            //cycle button
            setTimeButton.setEnabled(false);
            // Disabling and then re-enabling within the same call leaves the button enabled, ready
            // for the next jump.
            setTimeButton.setEnabled(true);
        } //end if
    } //end actionPerformed
} //end GotoTimeControlPanel
