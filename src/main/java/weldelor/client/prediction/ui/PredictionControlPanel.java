/*
 * Builds a session control button bar with start, pause, save, stop and exit buttons on top of
 * ManagerBasePanel. The size, orientation, visibility and allowed enabling of the buttons come
 * from the session config tool, looked up by role, layout name and layout config element. Every
 * setter (env, managers, role, layout name, config element) has to be called before layoutMake.
 * The buttons are created disabled, and the state methods setSessionReady, setSessionRunning and
 * setSessionControlPused later enable a button only when its CanBeEnabled flag from the config is
 * true. The last running state is kept so that ending a pause can restore it.
 */
package weldelor.client.prediction.ui;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.manager.ui.ManagerBasePanel;
import weldelor.client.prediction.PredictionMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JButton;

import org.w3c.dom.Element;

public class PredictionControlPanel extends ManagerBasePanel implements ActionListener
{
    private Logger errorLog;
    private Logger infoLog;
    private void initLoggers()
    {
	infoLog = Logger.getLogger("InfoLog");
	errorLog = Logger.getLogger("ErrorLog");
    }

    private Environment env;
    public void setEnv(Environment env)
    {
	this.env = env;
    }

    private Managers mgrs;   
    public void setManagers(Managers mgrs)
    {
	this.mgrs = mgrs;
    }
  
    private PredictionMgr predictionMgr;
    public void setPredictionMgr(PredictionMgr predictionMgr)
    {
	this.predictionMgr = predictionMgr;
    }
    private Element userInterfaceLayoutConfigElement;
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement)
    {
	this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }

    private String roleIDName;
    public void setRoleIDName(String roleIDName)
    {
	this.roleIDName = roleIDName;
    }
    
    private String userInterfaceLayoutName;
    public void setUserInterfaceLayoutName(String userInterfaceLayoutName)
    {
	this.userInterfaceLayoutName = userInterfaceLayoutName;
    }
    
    public ClientTimer timer;
    public void setTimer(ClientTimer timer)
    {
	this.timer = timer;
    }
    public PredictionControlPanel() 
    {
	initLoggers();
	
    }
    
    /**
     * Adds nothing of its own and simply delegates to ManagerBasePanel.
     */
    public void doInit()
    {
	super.doInit();
    }
	
    protected void finalize()
    {
	disposeObject();
    }
    
    public void dispose()
    {
	disposeObject();
    }
    
    /**
     * Runs layoutDelete before clearing configUIHT, which is the inherited table that layoutMake
     * parses the inset values from.
     */
    private void disposeObject()
    {
	layoutDelete();
	configUIHT = null;
	predictionMgr = null;
	errorLog = null;
	infoLog = null;
    }
    
    /**
     * Releases this panel's state first and only then lets the base class close.
     */
    public void close()
    {
	disposeObject();
	super.close();
    }
    
    /**
     * Defaults to 10 and is overwritten from configUIHT. If the key is missing, the cast yields
     * null and new Integer(null) throws NumberFormatException, which is caught and logged as a
     * warning, so 10 is kept.
     */
    private int insets = 10;
    private void setInsets(Hashtable configUIHT)
    {
	try
	{
	    insets = new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets")).intValue();
	}
	catch (Exception e)
	    {
		errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'.");
	    }
    }
    
    private int insetsTop = 10;
    
    private void setInsetsTop(Hashtable configUIHT)
    {
	try
	{
	    insetsTop = new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop")).intValue();
	}
	catch (Exception e)
	    {
		errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'.");
	    }

    }
    
    /**
     * Has no initializer, so it stays 0 if the config value is missing or can't be parsed.
     */
    private int columSpace;
    
    private void setColumSpace(Hashtable configUIHT)
    {
	try
	{
	    columSpace = new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace")).intValue();
	}
	catch (Exception e)
	    {
		errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'.");
	    }
    }
    
    /**
     * The font metrics and the three sizes are derived from globalFont in layoutMake.
     */
    private FontMetrics fontMetrics;
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;
    
    /**
     * Each button is paired with a flag that layoutMake reads from the config "...Enabled" key.
     * The state methods turn a button on only when its flag is true.
     */
    public JButton startButton;
    public boolean startButtonCanBeEnabled = true;
    public JButton pauseButton;
    public boolean pauseButtonCanBeEnabled = true;
    public JButton stopButton;
    public boolean stopButtonCanBeEnabled = true;
    public JButton saveButton;
    public boolean saveButtonCanBeEnabled = true;
    public JButton exitButton;
    public boolean exitButtonCanBeEnabled = true;
    public JButton predictionButton;
    public boolean predictionButtonCanBeEnabled = true; 

    public void layoutMake()
    {

	// The base layout runs first. globalFont, globalColorForeground, globalColorBackground and
	// configUIHT, used below, are fields inherited from ManagerBasePanel.
	super.layoutMake();
	
	// Set size:
	java.awt.Dimension panelSize = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "Size", true);
	setMaximumSize(panelSize);
	setMinimumSize(panelSize);
	setSize(panelSize);
	setPreferredSize(panelSize);
	
	// Set sizes.
	setInsets(configUIHT);
	setInsetsTop(configUIHT);
	setColumSpace(configUIHT);

	// Integer math truncates here. With a font height of 17: labelSizeY = 34/3 = 11 and spaceSize
	// = 22/3 = 7. labelSizeX is the pixel width of "W".
	fontMetrics = this.getFontMetrics(globalFont);
	labelSizeX = fontMetrics.stringWidth("W");
	labelSizeY = (2*fontMetrics.getHeight())/3;
	spaceSize = (2*labelSizeY)/3;
	
	// Make border.
	this.setBorder(javax.swing.BorderFactory.createCompoundBorder
		       (javax.swing.BorderFactory.createTitledBorder(" "+env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","PanelLabel")+" ")
			, javax.swing.BorderFactory.createEmptyBorder(0, 1, 1, 1)));
	
	// Set layout.
	if(mgrs.getSessionConfigTool().getUILayoutValueSt(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "ButtonOrientation", true).equalsIgnoreCase("Vertical"))
	{
	    // The "ButtonOrientation" value is compared ignoring case, so "vertical" also stacks the
	    // buttons. Any other value lays them out in a row.
	    setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
	}
	else
	{
	    setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
	}
	
	// Start button:
	startButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel", "StartButton"));
	startButton.setForeground(globalColorForeground);
	startButton.setBackground(globalColorBackground);
	// The button starts disabled whatever its flag says; only the state methods enable it later.
	startButton.setEnabled(false);
	// Visibility and the CanBeEnabled flag are read separately, so a button can be hidden but
	// still be enabled by the state methods.
	startButton.setVisible(mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "StartButtonVisible", true));
	startButton.addActionListener(this);
	add(startButton);
	startButtonCanBeEnabled = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "StartButtonEnabled", true);

	// Pause button:
	pauseButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel", "PauseButton"));
	pauseButton.setForeground(globalColorForeground);
	pauseButton.setBackground(globalColorBackground);
	pauseButton.setEnabled(false);
	pauseButton.setVisible(mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "PauseButtonVisible", true));
	pauseButton.addActionListener(this);
	add(pauseButton);
	pauseButtonCanBeEnabled = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "PauseButtonEnabled", true);

	// Save button:
	saveButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel", "SaveButton"));
	saveButton.setForeground(globalColorForeground);
	saveButton.setBackground(globalColorBackground);
	saveButton.setEnabled(false);
	saveButton.setVisible(mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "SaveButtonVisible", true));
	saveButton.addActionListener(this);
	add(saveButton);
	saveButtonCanBeEnabled = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "SaveButtonEnabled", true);

	// Stop button:
	stopButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel", "StopButton"));
	stopButton.setForeground(globalColorForeground);
	stopButton.setBackground(globalColorBackground);
	stopButton.setEnabled(false);
	stopButton.setVisible(mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "StopButtonVisible", true));
	stopButton.addActionListener(this);
	add(stopButton);
	stopButtonCanBeEnabled = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "StopButtonEnabled", true);

	// Exit button:
	exitButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel", "ExitButton"));
	exitButton.setForeground(globalColorForeground);
	exitButton.setBackground(globalColorBackground);
	exitButton.setEnabled(false);
	exitButton.setVisible(mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "ExitButtonVisible", true));
	exitButton.addActionListener(this);
	add(exitButton);
	exitButtonCanBeEnabled = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleIDName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SessionControl", "ExitButtonEnabled", true);

	// Only invalidates the panel; the new buttons are laid out on the next validation.
	updateLayout();
    }
    
    /**
     * Clears the widget references along with the children, so the state methods must not run
     * between this call and the next layoutMake.
     */
    public void layoutDelete()
    {
	setVisible(false);
	removeAll();
	fontMetrics = null;
	pauseButton = null;
	predictionButton = null;
	startButton = null;
	stopButton = null;
	saveButton = null;
    }
    
    private int buttonHorizontalGap = 10;
    private int labelButtonVerticalGap = 20;
    
    public void updateLayout()
    {
	invalidate();
    }
    
    /**
     * This is the idle state: start, save and exit follow their config flags, while pause and stop
     * are always disabled.
     */
    public void setSessionReady()
    {
	if (startButtonCanBeEnabled)
	{
	    startButton.setEnabled(true);
	}
	else
	{
	    startButton.setEnabled(false);
	}

	pauseButton.setEnabled(false);
	
	if (predictionButtonCanBeEnabled)
	{
	    predictionButton.setEnabled(true);
	}
	else
	{
	    predictionButton.setEnabled(false);
	}

	stopButton.setEnabled(false);

	if (saveButtonCanBeEnabled)
	{
	    saveButton.setEnabled(true);
	}
	else
	{
	    saveButton.setEnabled(false);
	}

	if (exitButtonCanBeEnabled)
	{
	    exitButton.setEnabled(true);
	}
	else
	{
	    exitButton.setEnabled(false);
	}
    }
    
    /**
     * Stores the flag so that setSessionControlPused(false) can reapply the state. While running,
     * start is off, pause, stop and exit follow their flags, and save is disabled in both
     * branches.
     */
    public void setSessionRunning(boolean sessionRunning)
    {
	this.sessionRunning = sessionRunning;
	if (sessionRunning)
	{
	    startButton.setEnabled(false);
	    predictionButton.setEnabled(false);
	    
	    if (pauseButtonCanBeEnabled)
	    {
		pauseButton.setEnabled(true);
	    }
	    else
	    {
		pauseButton.setEnabled(false);
	    }
	    
	    if (stopButtonCanBeEnabled)
	    {
		stopButton.setEnabled(true);
	    }
	    else
	    {
		stopButton.setEnabled(false);
	    }
	    
	    if (exitButtonCanBeEnabled)
	    {
		exitButton.setEnabled(true);
	    }
	    else
	    {
		exitButton.setEnabled(false);
	    }

	    if (saveButtonCanBeEnabled)
	    {
		saveButton.setEnabled(false);
	    }
	    else
	    {
		saveButton.setEnabled(false);
	    }
	}
	else
	{
	    // The stopped branch gives start, save and exit the same settings that setSessionReady
	    // gives them.
	    if (startButtonCanBeEnabled)
		{
		    startButton.setEnabled(true);
		}
	    else
		{
		    startButton.setEnabled(false);
		}
	    
	    if (predictionButtonCanBeEnabled)
	    {
		predictionButton.setEnabled(true);
	    }
	    else
	    {
		predictionButton.setEnabled(false);
	    }
	    
	    pauseButton.setEnabled(false);
	    stopButton.setEnabled(false);
	    
	    if (exitButtonCanBeEnabled)
	    {
		exitButton.setEnabled(true);
	    }
	    else
	    {
		exitButton.setEnabled(false);
	    }
	    
	    if (saveButtonCanBeEnabled)	    {
		saveButton.setEnabled(true);
	    }
	    else
	    {
		saveButton.setEnabled(false);
	    }
	}
    }
    
    /**
     * Starts false, so ending a pause before any setSessionRunning call restores the stopped
     * state.
     */
    private boolean sessionRunning = false;
    
    /**
     * A pause disables all six buttons whatever their flags say. Ending it reapplies the last
     * running state through setSessionRunning.
     */
    public void setSessionControlPused(boolean paused)
    {
	if (paused)
	{
	    startButton.setEnabled(false);
	    pauseButton.setEnabled(false);
	    predictionButton.setEnabled(false);
	    stopButton.setEnabled(false);
	    exitButton.setEnabled(false);
	    saveButton.setEnabled(false);
	}
	else
	{
	    setSessionRunning(sessionRunning);
	}
    }
    
    /**
     * Invalidates the layout again on every repaint, after the base class has painted the
     * background.
     */
    public void paintComponent(Graphics g)
    {
	super.paintComponent(g);
	updateLayout();
    }
    
    public void actionPerformed(ActionEvent e)
    {
    }
}
