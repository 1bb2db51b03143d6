/*
 * Builds a Swing strip of time-step buttons for the prediction view and passes each click on to
 * the PredictionMgr. Callers inject the environment, managers and PredictionMgr through setters,
 * then call layoutMake, which sizes the panel, picks its axis from the session layout config and
 * creates nine buttons. Later, actionPerformed maps the clicked button to the matching
 * PredictionMgr call. The back and now buttons start hidden and disabled, while the four forward
 * buttons start shown and enabled; the setSession methods only ever enable the eight step buttons.
 * dispose, close and finalize all share disposeObject, which empties the panel and drops
 * references.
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
import javax.swing.JPanel;

import org.w3c.dom.Element;

/*
TimeStepPanel contains the buttons to step forward and back in time.
*/
public class TimeStepPanel extends JPanel implements ActionListener
{
    /**
     * Both loggers are set only by initLoggers in the constructor and are cleared to null in
     * disposeObject.
     */
    private Logger errorLog;
    private Logger infoLog;

    /**
     * env supplies colors and localized labels, and mgrs supplies the session layout config; both
     * must be set before layoutMake, which dereferences them.
     */
    private Environment env;
    private Managers mgrs;
    /**
     * Every button click in actionPerformed calls into this manager, so it must be set before the
     * first click.
     */
    private PredictionMgr predictionMgr;

    private Element userInterfaceLayoutConfigElement;
    private String roleIDName;
    private String userInterfaceLayoutName;

    public ClientTimer timer;


    /**
     * Logger.getLogger returns the shared logger registered under each name, so every panel
     * instance logs to the same two channels.
     */
    private void initLoggers()
    {
        infoLog  = Logger.getLogger( "InfoLog" );
        errorLog  = Logger.getLogger( "ErrorLog" );
    } //end initLoggers

    /**
     * These are plain injection setters and none validates its argument; their order does not
     * matter, as long as the needed ones run before layoutMake and before the first click.
     */
    public void setEnv(Environment env) {this.env=env;} //end setEnv
    public void setManagers(Managers mgrs) {this.mgrs=mgrs;} //end setManagers
    public void setPredictionMgr(PredictionMgr predictionMgr) {this.predictionMgr=predictionMgr;} //end setPredictionMgr
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {this.userInterfaceLayoutConfigElement=userInterfaceLayoutConfigElement;} //end setUserInterfaceLayoutConfigElement
    public void setRoleIDName(String roleIDName) {this.roleIDName=roleIDName;} //end setRoleIDName
    public void setUserInterfaceLayoutName(String userInterfaceLayoutName) {this.userInterfaceLayoutName=userInterfaceLayoutName;} //end setUserInterfaceLayoutName
    public void setTimer(ClientTimer timer) {this.timer=timer;} //end setTimer


    /**
     * Only the loggers are prepared here and no buttons exist yet; the setSession methods
     * dereference the buttons, so layoutMake has to run before them.
     */
    public TimeStepPanel()
    {
        //make logs
        initLoggers();
    } //end constructor

    /**
     * Left empty, because this panel needs no setup beyond the setters and layoutMake.
     */
    public void doInit()
    {
    } //end doInit

    /**
     * Runs the same teardown as dispose and close when the object is finalized, so the teardown
     * can run more than once for one panel.
     */
    protected void finalize()
    {
        disposeObject();
    } //end finalize


    public void dispose()
    {
        disposeObject();
    } //end dispose

    /**
     * Shared teardown for dispose, close and finalize: it first hides the panel and removes all
     * child components, then clears the manager and logger references.
     */
    private void disposeObject()
    {
        //delete UI
        layoutDelete();

        //clear references
        predictionMgr=null;
        errorLog = null;
        infoLog = null;
    } //end disposeObject

    public void close()
    {
        disposeObject();
    } //end close


    /**
     * The default of 10 stays when the config value is missing or not an integer. For example,
     * "12" sets 12; a missing key casts to null, new Integer(null) throws, and the catch only logs
     * a warning.
     */
    private int insets = 10;
    private void setInsets(Hashtable configUIHT)
    {
        try
        {
            insets = (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets"))).intValue();
        } //end try
        catch (Exception e)
        {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'.");
        } //end catch
    } //end setInsets

    /**
     * insetsTop defaults to 10 and columSpace to 0; each is replaced only by a successful parse in
     * its own setter.
     */
    private int insetsTop = 10;
    private int columSpace;
    private FontMetrics fontMetrics;



    //******************************************************************************************************************************************************************
    public JButton forward1;
    /**
     * The step buttons are public and are created only in layoutMake; each one is routed to the
     * PredictionMgr method with the same number, for example forward10 to forward10ButtonPressed.
     */
    public JButton forward10;
    public JButton forward60;
    public JButton forward300;

    public JButton back1;
    public JButton back10;
    public JButton back60;
    public JButton back300;

    /**
     * Shows the localized now label and, like the back buttons, starts hidden and disabled.
     */
    public JButton nowButton;


    /**
     * Works the same way as setInsets, but reads the InsetsTop key; a failed parse keeps the
     * default of 10.
     */
    private void setInsetsTop(Hashtable configUIHT)
    {
        try
        {
            insetsTop = (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop"))).intValue();
        } //end try
        catch (Exception e)
        {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'.");
        } //end catch
    } //end setInsetsTop


    /**
     * With no valid value, columSpace keeps its field default of 0, unlike the two inset settings,
     * which default to 10.
     */
    private void setColumSpace(Hashtable configUIHT)
    {
        try
        {
            columSpace = (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace"))).intValue();
        } //end try
        catch (Exception e)
        {
            errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'.");
        } //end catch
    } //end setColumSpace


    /**
     * Needs env and mgrs set first. Builds the whole panel in one pass: colors, a fixed size from
     * the TimeStep Size entry of the prediction control layout, a titled border, the axis, then
     * nine buttons added in display order back300, back60, back10, back1, now, forward1,
     * forward10, forward60, forward300.
     */
    public void layoutMake()
    {
        setForeground(env.getUIEnv().globalColorForeground);
        setBackground(env.getUIEnv().globalColorBackground);

        Dimension panelSize = mgrs.getSessionConfigTool().getUILayoutValueDimension("PredicitonControlLayout", "PredicitonControlLayout", mgrs.getSessionConfigTool().getPredicitonControlLayout(),
                                                                                    "TimeStep", "Size", true);


        // Setting maximum, minimum, current and preferred size to the same value stops a BoxLayout
        // parent from stretching or shrinking the panel.
        setMaximumSize(panelSize);
        setMinimumSize(panelSize);
        setSize(panelSize);
        setPreferredSize(panelSize);

        // The localized title is padded with one space on each side, and the inner empty border
        // leaves 0 pixels at the top and 1 pixel on the left, bottom and right.
        setBorder(
                BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" "+env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel",  "PanelLabel")+" "),
                BorderFactory.createEmptyBorder(0, 1, 1, 1)));


        // Only the text Vertical, in any letter case, stacks the buttons top to bottom; any other
        // value, for example Horizontal, lays them out left to right.
        if (mgrs.getSessionConfigTool().getUILayoutValueSt("PredicitonControlLayout", "PredicitonControlLayout", mgrs.getSessionConfigTool().getPredicitonControlLayout(),
            "TimeStep", "ButtonOrientation", true).equalsIgnoreCase("Vertical") == true)
        {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        } //end if
        else
        {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        } //end else


        // Back labels get a "< " prefix and forward labels a " >" suffix; within this class the
        // back buttons are only ever set invisible, and enabling them later does not show them.
        back300 = new JButton("< "+env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Back300Button"));
        back300.setForeground(env.getUIEnv().globalColorForeground);
        back300.setBackground(env.getUIEnv().globalColorBackground);
        back300.setEnabled(false);
        back300.setVisible(false);
        back300.addActionListener(this);
        add(back300);

        back60 = new JButton("< "+env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Back60Button"));
        back60.setForeground(env.getUIEnv().globalColorForeground);
        back60.setBackground(env.getUIEnv().globalColorBackground);
        back60.setEnabled(false);
        back60.setVisible(false);
        back60.addActionListener(this);
        add(back60);

        back10 = new JButton("< "+env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Back10Button"));
        back10.setForeground(env.getUIEnv().globalColorForeground);
        back10.setBackground(env.getUIEnv().globalColorBackground);
        back10.setEnabled(false);
        back10.setVisible(false);
        back10.addActionListener(this);
        add(back10);

        back1 = new JButton("< "+env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Back1Button"));
        back1.setForeground(env.getUIEnv().globalColorForeground);
        back1.setBackground(env.getUIEnv().globalColorBackground);
        back1.setEnabled(false);
        back1.setVisible(false);
        back1.addActionListener(this);
        add(back1);

        // The now label has no arrow added, so it reads exactly as the localized string.
        nowButton = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "NowButton"));
        nowButton.setForeground(env.getUIEnv().globalColorForeground);
        nowButton.setBackground(env.getUIEnv().globalColorBackground);
        nowButton.setEnabled(false);
        nowButton.setVisible(false);
        nowButton.addActionListener(this);
        add(nowButton);


        // Forward buttons start enabled and visible, so they can be clicked as soon as the panel
        // is shown.
        forward1 = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Forward1Button")+" >");
        forward1.setForeground(env.getUIEnv().globalColorForeground);
        forward1.setBackground(env.getUIEnv().globalColorBackground);
        forward1.setEnabled(true);
        forward1.setVisible(true);
        forward1.addActionListener(this);
        add(forward1);

        forward10 = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Forward10Button")+" >");
        forward10.setForeground(env.getUIEnv().globalColorForeground);
        forward10.setBackground(env.getUIEnv().globalColorBackground);
        forward10.setEnabled(true);
        forward10.setVisible(true);
        forward10.addActionListener(this);
        add(forward10);

        forward60 = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Forward60Button")+" >");
        forward60.setForeground(env.getUIEnv().globalColorForeground);
        forward60.setBackground(env.getUIEnv().globalColorBackground);
        forward60.setEnabled(true);
        forward60.setVisible(true);
        forward60.addActionListener(this);
        add(forward60);

        forward300 = new JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.prediction.ui.TimeStepPanel", "Forward300Button")+" >");
        forward300.setForeground(env.getUIEnv().globalColorForeground);
        forward300.setBackground(env.getUIEnv().globalColorBackground);
        forward300.setEnabled(true);
        forward300.setVisible(true);
        forward300.addActionListener(this);
        add(forward300);
    } //end layoutMake


    /**
     * Hides the panel and removes every child; only the four forward buttons are set to null,
     * while the back and now buttons keep their references.
     */
    public void layoutDelete()
    {
        setVisible(false);

        removeAll();

        //clean up
        fontMetrics = null;

        forward10 = null;
        forward1 = null;
        forward60= null;
        forward300= null;
    } //end layoutDelete

    /**
     * invalidate only marks this panel's layout as stale, and Swing recomputes it at the next
     * validate.
     */
    public void updateLayout()
    {
        invalidate();

    } //end updateLayout


    /**
     * Enables the eight step buttons; the now button is left as it is, and enabling a hidden
     * button does not make it visible.
     */
    public void setSessionReady()
    {
        forward1.setEnabled(true);
        forward10.setEnabled(true);
        forward60.setEnabled(true);
        forward300.setEnabled(true);

        back1.setEnabled(true);
        back10.setEnabled(true);
        back60.setEnabled(true);
        back300.setEnabled(true);
    } //end setSessionReady

    /**
     * Records the flag in sessionRunning, then enables buttons; whichever value is passed, all
     * eight step buttons end up enabled.
     */
    public void setSessionRunning(boolean running)
    {
        sessionRunning=running;

        if (running==true)
        {
            forward1.setEnabled(true);
            forward10.setEnabled(true);
            forward60.setEnabled(true);
            forward300.setEnabled(true);

            back1.setEnabled(true);
            back10.setEnabled(true);
            back60.setEnabled(true);
            back300.setEnabled(true);
        } //end if
        else
        {
            forward1.setEnabled(true);
            forward10.setEnabled(true);
            forward60.setEnabled(true);
            forward300.setEnabled(true);

            back1.setEnabled(true);
            back10.setEnabled(true);
            back60.setEnabled(true);
            back300.setEnabled(true);
        } //end else
    } //end setSessionRunning


    private boolean sessionRunning=false;
    /**
     * As with setSessionRunning, either value of paused leaves all eight step buttons enabled, and
     * sessionRunning is not changed here.
     */
    public void setSessionControlPused(boolean paused)
    {
        if (paused==true)
        {
            forward1.setEnabled(true);
            forward10.setEnabled(true);
            forward60.setEnabled(true);
            forward300.setEnabled(true);

            back1.setEnabled(true);
            back10.setEnabled(true);
            back60.setEnabled(true);
            back300.setEnabled(true);
        } //end if
        else
        {
            forward1.setEnabled(true);
            forward10.setEnabled(true);
            forward60.setEnabled(true);
            forward300.setEnabled(true);

            back1.setEnabled(true);
            back10.setEnabled(true);
            back60.setEnabled(true);
            back300.setEnabled(true);
        } //end else
    } //end setSessionControlPused



    /**
     * JPanel does the actual painting; afterwards the layout is marked stale on every repaint.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        updateLayout();
    } //end paintComponent 



    /**
     * Compares the event source by identity with each button and calls the matching PredictionMgr
     * method; a source that matches none does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource()==forward1)
        {
            predictionMgr.forward1ButtonPressed();
        } //end if
        else if (e.getSource()==forward10)
        {
            predictionMgr.forward10ButtonPressed();
        } //end if
        else if (e.getSource()==forward60)
        {
            predictionMgr.forward60ButtonPressed();
        } //end if
        else if (e.getSource()==forward300)
        {
            predictionMgr.forward300ButtonPressed();
        } //end else if
        else if (e.getSource()==back1)
        {
            predictionMgr.back1ButtonPressed();
        } //end if
        else if (e.getSource()==back10)
        {
            predictionMgr.back10ButtonPressed();
        } //end if
        else if (e.getSource()==back60)
        {
            predictionMgr.back60ButtonPressed();
        } //end if
        else if (e.getSource()==back300)
        {
            predictionMgr.back300ButtonPressed();
        } //end if
        else if (e.getSource()==nowButton)
        {
            predictionMgr.nowButtonPressed();
        } //end if
    } // end actionPerformed
} //end TimeStepPanel
