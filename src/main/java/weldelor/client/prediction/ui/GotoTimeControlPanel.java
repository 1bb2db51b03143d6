/*
 * Shows a "go to time" bar made of hour, minute and seconds text fields separated by colon labels,
 * plus one button, all styled with the colors, font and localized strings of the Environment's UI
 * settings. The order of calls matters: setEnv must come before layoutMake, which builds the
 * widgets, and setPredictionMgr must come before doInit, which pushes timeSpeed into the
 * prediction manager's client timer as its replay speed. A button click reads the three fields as
 * integers and then toggles the button off and on. dispose and finalize both tear down the layout
 * and drop the manager and logger references.
 */
package weldelor.client.prediction.ui;

import weldelor.client.prediction.PredictionMgr;
import weldelor.global.env.Environment;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GotoTimeControlPanel extends javax.swing.JPanel implements ActionListener 
{
    /**
     * Marked transient, so the loggers are skipped when the Swing panel is serialized; initLoggers
     * fetches them by name again in the constructor.
     */
    protected transient Logger errorLog;
    protected transient Logger infoLog;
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

   
    private PredictionMgr predictionMgr;
    public void setPredictionMgr(PredictionMgr predictionMgr)
    {
	this.predictionMgr = predictionMgr;
    }
    
    public GotoTimeControlPanel() 
    {
	initLoggers();
	
    }

    /**
     * Needs setPredictionMgr to have been called, since it goes straight through predictionMgr to
     * its client timer.
     */
    public void doInit()
    {
	predictionMgr.getClientTimer().setReplaySpeed(timeSpeed);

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
     * Runs layoutDelete first, while the widgets still exist, and then clears the references.
     * After this, doInit will not work until setPredictionMgr is called again.
     */
    private void disposeObject()
    {
	layoutDelete();
	predictionMgr = null;
	errorLog = null;
	infoLog = null;
    }
    
    /**
     * Starts at 5 and is not changed in this class, so doInit always passes 5 to setReplaySpeed.
     */
    private int timeSpeed = 5;


    private javax.swing.JButton setTimeButton;
    private javax.swing.JTextField timeHourTextField;
    private javax.swing.JTextField timeMinuteTextField;
    private javax.swing.JTextField timeSecondsTextField;

    /**
     * Reads every color, font and label from env, so setEnv must come first. Each call creates new
     * fields and a new button and adds them to the panel.
     */
    public void layoutMake()
    {
	
	// Set colors and fonts.
	this.setBackground(env.getUIEnv().globalColorBackground);
	this.setForeground(env.getUIEnv().globalColorForeground);
	this.setFont(env.getUIEnv().globalFont);
	
	// Make border.
	this.setBorder(javax.swing.BorderFactory.createCompoundBorder
		       (javax.swing.BorderFactory.createTitledBorder(" "+env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.GotoTimeControlPanel","PanelLabel")+" ")
			, javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5)));
	
	// Make layout.
	this.setLayout(new BoxLayout(this, javax.swing.BoxLayout.X_AXIS));

	// Make items.
	javax.swing.JLabel timeLabel1 = new javax.swing.JLabel(":");
	javax.swing.JLabel timeLabel2 = new javax.swing.JLabel(":");
	
	// Each field starts as "00", and the column count of 2 sets its preferred width to about two
	// characters.
	timeHourTextField = new javax.swing.JTextField("00", 2);
	timeMinuteTextField = new javax.swing.JTextField("00", 2);
	timeSecondsTextField = new javax.swing.JTextField("00", 2);

	// The inner panel keeps JPanel's default FlowLayout, so the fields and colons sit in one row
	// as a single item inside the outer X_AXIS box.
	JPanel timePanel = new JPanel();
	timePanel.setBackground(env.getUIEnv().globalColorBackground);
	timePanel.setForeground(env.getUIEnv().globalColorForeground);
	timePanel.setFont(env.getUIEnv().globalFont);

	timePanel.add(timeHourTextField);
	timePanel.add(timeLabel1);
	timePanel.add(timeMinuteTextField);
	timePanel.add(timeLabel2);
	timePanel.add(timeSecondsTextField);

	add(timePanel);
	
	setTimeButton = new javax.swing.JButton(env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.replayMapView.ui.GotoTimeControlPanel", "GotoTimeButtonText"));
	setTimeButton.setForeground(env.getUIEnv().globalColorForeground);
	setTimeButton.setBackground(env.getUIEnv().globalColorBackground);
	setTimeButton.setEnabled(true);
	setTimeButton.setVisible(true);
	setTimeButton.addActionListener(this);
	add(setTimeButton);

	updateLayout();
    }
    
    /**
     * Hides the panel and removes its children, but keeps the text field references, so
     * actionPerformed can still read them.
     */
    public void layoutDelete()
    {
	this.setVisible(false);
	removeAll();
	setTimeButton = null;
    }

    /**
     * Only marks the layout invalid; Swing recomputes it in a later validation pass.
     */
    public void updateLayout()
    {
	invalidate();
    }


    public void paintComponent(Graphics g)
    {
	super.paintComponent(g);
	updateLayout();
    }

    public void actionPerformed(ActionEvent e) 
    {
	// Each field is trimmed and parsed in turn, and the first failure skips the rest of the
	// parsing. For example, fields "1", "x", "5" give hour 1, minute 0, seconds 0. No range check
	// is made, so 99:99:99 is accepted.
	if (e.getSource() == setTimeButton) 
	{
	    // Get time.
	    int hour = 0;
	    int minute = 0;
	    int seconds = 0;
	    try
	    {
		hour = (Integer.parseInt(timeHourTextField.getText().trim()));
		minute = Integer.parseInt(timeMinuteTextField.getText().trim());
		seconds = Integer.parseInt(timeSecondsTextField.getText().trim());
	    }
	    catch (Exception e1)
	    {
	    }


	    setTimeButton.setEnabled(false);
	    setTimeButton.setEnabled(true);
	}
    }
}
