/*
 * Builds one horizontal Swing row for a sequence entry, showing its number, name, state text,
 * start time and log number, plus start, skip and redo buttons, all styled from a configuration
 * hashtable. The config table, action listener and sequence data are set through setters, then
 * layoutMake reads fonts, colours and texts and creates the components, and addLayout places them.
 * layoutMake must come first, because addLayout adds the fields it creates. Every repaint reruns
 * updateLayout, so the state, start time and log number labels follow the current SequenceData
 * values. close and finalize tear the row down through layoutDelete and drop all held references.
 */
package weldelor.client.client.sequence.ui;

import weldelor.global.sequence.SequenceData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SequenceSessionInfoRowPanel extends JPanel
{

    private Logger infoLog, errorLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Every reader below casts the looked-up value to String, so the table must hold String values
     * for the keys this row uses.
     */
    public void setConfigUIHT(Hashtable configUIHT) {this.configUIHT=configUIHT;}
    public void setActionListener(ActionListener actionListener) {this.actionListener=actionListener;}
    public void setSequenceData(SequenceData sequenceData) {this.sequenceData=sequenceData;}

    public SequenceSessionInfoRowPanel()
    {
        initLoggers();
    }

    public void doInit()
    {
    }





	/**
	 * Runs the same teardown as close when the panel is collected, so an explicit close followed
	 * by collection clears the row twice.
	 */
	@Override
    protected void finalize() {
		closeObject();
    }

    public void close() {
    	closeObject();
    }

	/**
	 * Components are removed first through layoutDelete, while the fields still point at them;
	 * then the config, listener, data and loggers are dropped.
	 */
	private void closeObject() {
        
    	this.layoutDelete();
    	
    	configUIHT = null;
    	actionListener = null;
    	sequenceData = null;
    	
        infoLog=null;
        errorLog=null;        
    }





    private Hashtable configUIHT;
	private ActionListener actionListener;
    public SequenceData sequenceData;

    private Font mainFont=null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private JLabel idNrLabel;
    private JLabel idNameLabel;
    private JLabel stateLabel;
    private String stateNotDoneText;
    private String stateRunningText;
    private String stateErrorText;
    private String stateCompletedText;
    private String stateSkippedText;
    private JLabel startTimeLabel;
    private JLabel logNumberLabel;
    public JButton startButton;

    /**
     * The size text is parsed as a decimal integer, so "12" gives a 12-point plain font. A missing
     * key or non-numeric size throws, is caught and logged as a warning, and leaves mainFont
     * unchanged, which is null on the first call.
     */
    private void setMainFont(Hashtable configUIHT) {
    	try {mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String)configUIHT.get("MainFontSize")).intValue());}
        catch(Exception e){errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");}
    }

    /**
     * Color.decode takes text such as "#FFFFFF" or "0xFFFFFF". Malformed text raises
     * NumberFormatException and is logged as severe. A missing key makes decode throw on null,
     * which the second handler catches. On either failure the field keeps its previous value.
     */
    private void setMainBackGroundColor(Hashtable configUIHT) {
        Color color=null;
        try {
        	color = Color.decode((String) configUIHT.get("MainBackGroundColor"));
        	mainBackGroundColor = color;
        }catch(NumberFormatException nfe) {errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");}
        catch(Exception e) {errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");}
    }

    /**
     * Same decoding and failure handling as the background colour, for the foreground.
     */
    private void setMainForeGroundColor(Hashtable configUIHT) {
    	Color color=null;
        try {
        	color = Color.decode((String)configUIHT.get("MainForeGroundColor"));
        	mainForeGroundColor = color;
        }catch(NumberFormatException nfe) {errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");}
        catch(Exception e) {errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");}
    }

    public JLabel getIdNrLabel() {return idNrLabel;}
    public JLabel getIdNameLabel() {return idNameLabel;}
    public JLabel getStateLabel() {return stateLabel;}

    /**
     * State texts are looked up under the fully qualified class name plus a suffix. A missing key
     * yields null, which the label shows as no text. A non-String value throws ClassCastException,
     * which is swallowed, and the old text stays.
     */
    public void setStateNotDoneText(Hashtable ht) {
        try{stateNotDoneText	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StateNotDoneText");}catch(Exception e) {}
    }
    public void setStateRunningText(Hashtable ht) {
        try{stateRunningText 	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StateRunningText");}catch(Exception e) {}
    }
    public void setStateErrorText(Hashtable ht) {
        try{stateErrorText 		= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StateErrorText");}catch(Exception e) {}
    }
    public void setStateCompletedText(Hashtable ht) {
        try{stateCompletedText 	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StateCompletedText");}catch(Exception e) {}
    }
    public void setStateSkippedText(Hashtable ht) {
        try{stateSkippedText 	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StateSkippedText");}catch(Exception e) {}
    }


    public JLabel getStartTimeLabel() {return startTimeLabel;}
    public JLabel getLogNumberLabel() {return logNumberLabel;}

    /**
     * Button texts start as empty strings, but a missing key in the table replaces them with null.
     */
    public String startButtonSt="";
    public JButton skipButton;
    public void setStartButtonSt(Hashtable ht) {
        try{startButtonSt	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-StartButtonText");}catch(Exception e) {}
    }
    public String skipButtonSt="";
    public JButton redoButton;
    public void setSkipButtonSt(Hashtable ht) {
        try{skipButtonSt	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-SkipButtonText");}catch(Exception e) {}
    }
    public String redoButtonSt="";
    public void setRedoButtonSt(Hashtable ht) {
        try{redoButtonSt	= (String) ht.get("weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel-RedoButtonText");}catch(Exception e) {}
    }

    /**
     * The font and colour readers must run before setFont, setBackground and setForeground, or the
     * panel gets stale or null styling. sequenceData must be set, and its session ID must be
     * non-null, or creation throws. The components are only created here and are not added to the
     * panel.
     */
    public void layoutMake()
    {
        setMainFont(configUIHT);
        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);

        setFont(mainFont);
        setBackground(mainBackGroundColor);
        setForeground(mainForeGroundColor);

        setRedoButtonSt(configUIHT);
        setSkipButtonSt(configUIHT);
        setStartButtonSt(configUIHT);
        setStateNotDoneText(configUIHT);
        setStateRunningText(configUIHT);
        setStateErrorText(configUIHT);
        setStateCompletedText(configUIHT);
        setStateSkippedText(configUIHT);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // The numeric ID becomes its decimal text, so 7 shows as "7".
        idNrLabel = new JLabel(new String((new Integer(sequenceData.getIDNr())).toString()));
        idNrLabel.setFont(mainFont);
        idNrLabel.setBackground(mainBackGroundColor);
        idNrLabel.setForeground(mainForeGroundColor);
        idNrLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        idNrLabel.setAlignmentY(Component.CENTER_ALIGNMENT);

        idNameLabel = new JLabel(sequenceData.getIDName());
        idNameLabel.setFont(mainFont);
        idNameLabel.setBackground(mainBackGroundColor);
        idNameLabel.setForeground(mainForeGroundColor);
        idNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        idNameLabel.setAlignmentY(Component.CENTER_ALIGNMENT);

        // The name is only a placeholder: updateLayout at the end of this method replaces it with
        // the state text.
        stateLabel = new JLabel(sequenceData.getIDName());
        stateLabel.setFont(mainFont);
        stateLabel.setBackground(mainBackGroundColor);
        stateLabel.setForeground(mainForeGroundColor);
        stateLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        stateLabel.setAlignmentY(Component.CENTER_ALIGNMENT);

        String startTimeSt="";
        if (sequenceData.getStartTime()!=null) startTimeSt=sequenceData.getStartTime();
        startTimeLabel = new JLabel(startTimeSt);
        startTimeLabel.setFont(mainFont);
        startTimeLabel.setBackground(mainBackGroundColor);
        startTimeLabel.setForeground(mainForeGroundColor);
        startTimeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        startTimeLabel.setAlignmentY(Component.CENTER_ALIGNMENT);

        String logNumberSt="";
        // A session ID of "0" means no log number, so the label stays blank. Any other ID, such as
        // "15", is shown as is.
        if (!sequenceData.getSessionID().equalsIgnoreCase("0")) logNumberSt=sequenceData.getSessionID().toString();
        logNumberLabel = new JLabel(logNumberSt);
        logNumberLabel.setFont(mainFont);
        logNumberLabel.setBackground(mainBackGroundColor);
        logNumberLabel.setForeground(mainForeGroundColor);
        logNumberLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        logNumberLabel.setAlignmentY(Component.CENTER_ALIGNMENT);

        startButton = new JButton(startButtonSt);
        startButton.setFont(mainFont);
        startButton.setBackground(mainBackGroundColor);
        startButton.setForeground(mainForeGroundColor);
        // All three buttons start disabled, and nothing in this class enables them. They are
        // public fields so that outside code can switch them.
        startButton.setEnabled(false);
        startButton.setVisible(true);
        // One listener receives events from all three buttons, so it must tell them apart by the
        // event source, for example by comparing it with startButton, skipButton or redoButton.
        startButton.addActionListener(actionListener);
        startButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        startButton.setAlignmentY(Component.CENTER_ALIGNMENT);

        skipButton = new JButton(skipButtonSt);
        skipButton.setFont(mainFont);
        skipButton.setBackground(mainBackGroundColor);
        skipButton.setForeground(mainForeGroundColor);
        skipButton.setEnabled(false);
        skipButton.setVisible(true);
        skipButton.addActionListener(actionListener);
        skipButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        skipButton.setAlignmentY(Component.CENTER_ALIGNMENT);

        redoButton = new JButton(redoButtonSt);
        redoButton.setFont(mainFont);
        redoButton.setBackground(mainBackGroundColor);
        redoButton.setForeground(mainForeGroundColor);
        redoButton.setEnabled(false);
        redoButton.setVisible(true);
        redoButton.addActionListener(actionListener);
        redoButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        redoButton.setAlignmentY(Component.CENTER_ALIGNMENT);

        // Fills in the state text and refreshes the time and log labels from sequenceData before
        // the row is first shown.
        updateLayout();
    }

    /**
     * Hides the row and removes its children, then nulls the components and texts. A later
     * layoutMake rebuilds everything, because it rereads the texts from the config table.
     */
    public void layoutDelete() {
        this.setVisible(false);
        this.removeAll();

        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        startTimeLabel = null;
        idNameLabel = null;
        redoButton = null;
        redoButtonSt = null;
        skipButton  = null;
        skipButtonSt = null;
        startButton = null;
        startButtonSt = null;
        idNrLabel = null;
        logNumberLabel = null;

        stateCompletedText = null;
        stateErrorText = null;
        stateLabel = null;
        stateNotDoneText = null;
        stateRunningText = null;
        stateSkippedText = null;
    }

    /**
     * BoxLayout X_AXIS places children left to right in the order they are added. Calling this
     * before layoutMake adds null components, which Container.add rejects with an exception.
     */
    public void addLayout()
    {
        add(idNrLabel);
        add(idNameLabel);
        add(stateLabel);
        add(startTimeLabel);
        add(logNumberLabel);
        add(startButton);
        add(skipButton);
        add(redoButton);
    }

    private void updateLayout()
    {
        // state codes: 1 not done, 2 running, 4 error, 3 completed, 5 skipped
        if (sequenceData.getState()==1)
            stateLabel.setText(stateNotDoneText);
        else if (sequenceData.getState()==2)
            stateLabel.setText(stateRunningText);
        else if (sequenceData.getState()==4)
            stateLabel.setText(stateErrorText);
        else if (sequenceData.getState()==3)
            stateLabel.setText(stateCompletedText);
        else if (sequenceData.getState()==5)
            stateLabel.setText(stateSkippedText);
        else
            stateLabel.setText("");

        // A null start time shows as a blank label rather than the text "null".
        String startTimeSt="";
        if (sequenceData.getStartTime()!=null) startTimeSt=sequenceData.getStartTime();
        startTimeLabel.setText(startTimeSt);

        String logNumberSt="";
        if (!sequenceData.getSessionID().equalsIgnoreCase("0")) logNumberSt=sequenceData.getSessionID();
        logNumberLabel.setText(logNumberSt);
    }

    /**
     * Labels are refreshed from sequenceData on every paint, so changes to the data show after the
     * next repaint of this panel without any explicit notification.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        updateLayout();
    }

}
