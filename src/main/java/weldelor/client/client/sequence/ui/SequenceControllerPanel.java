/*
 * Builds a Swing panel that stacks a headline, a sequence name, a column-header row, one
 * SequenceSessionInfoRowPanel for each entry of the SequenceDataStorage array, and an exit button.
 * The setters for code base, UI config table, action listener and data storage must all run before
 * doInit(), because makeLayout reads those fields. Texts, font, colours and column widths come
 * from string values in the config Hashtable. The same widths are applied to the header labels and
 * to every row's labels, so the columns line up. Button enablement is recomputed on each repaint
 * from sessionRunning, uiEnabled and each row's state, and close() or finalize() release every
 * reference.
 */
package weldelor.client.client.sequence.ui;

import weldelor.global.sequence.SequenceDataStorage;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SequenceControllerPanel 
	extends     JPanel
{
    /**
     * Both loggers are fetched by name, so every class asking for "InfoLog" or "ErrorLog" shares
     * the same Logger instance.
     */
    private Logger infoLog;
    private Logger errorLog;

	/**
	 * Base URL that the water stamp image path is appended to as a string.
	 */
	private URL codeBase;

	/**
	 * Config table whose values are all read as Strings; a non-String value causes a
	 * ClassCastException, which the setter catches.
	 */
	private Hashtable configUIHT;

	/**
	 * The one listener handed to every row panel and to the exit button, so it receives the events
	 * of all of them.
	 */
	private ActionListener actionListener;

	private SequenceDataStorage sequenceDataStorage;



	public void initLoggers()
	{

        this.infoLog = Logger.getLogger("InfoLog");
        this.errorLog = Logger.getLogger("ErrorLog");

	}

	public void setCodeBase(URL url)
	{
		this.codeBase = url;

	}

	public void setConfigUIHT(Hashtable ht)
	{
		this.configUIHT = ht;

	}

	public void setActionListener(ActionListener li)
	{
		this.actionListener = li;

	}

	public void setSequenceDataStorage
	(
		SequenceDataStorage sequenceDataStorage
	)
	{
		this.sequenceDataStorage = sequenceDataStorage;
	}



	/**
	 * Loggers are set up here because the parsing setters log to errorLog, and those setters can
	 * only run after construction.
	 */
	public SequenceControllerPanel()
	{
		super();

		initLoggers();

	}

	/**
	 * Builds the whole component tree once; calling it again without close() in between would add
	 * a second set of components.
	 */
	public void doInit()
	{
		makeLayout();

	}

	@Override
	protected void finalize()
	{

		closeObject();

	}

	public void close()
	{

		closeObject();
	}

	/**
	 * Shared by close() and finalize(); it empties the panel and then drops its collaborators, so
	 * doInit() needs every setter called again before the panel can be rebuilt.
	 */
	private void closeObject()
	{

		layoutDelete();

		actionListener = null;

		codeBase = null;

		configUIHT = null;

		// Setting this to null, rather than clearing it, means setButtonEnabelState cannot iterate
		// the rows after close.
		sequenceSessionInfoRowPanelVector = null;

		sequenceDataStorage = null;

        errorLog = null;
        infoLog = null;

	}


	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;

	/**
	 * Reads MainFontName and MainFontSize; if either lookup or the integer parse throws, mainFont
	 * keeps its previous value, which is null on the first build.
	 */
	private void setMainFont(Hashtable ht)
	{
		try
		{
			// A missing MainFontSize gives new Integer(null), which throws NumberFormatException
			// and ends up in the catch below.
			mainFont =
			new Font
			(
				(String) ht.get("MainFontName"),
				Font.PLAIN,
				(new Integer((String) ht.get("MainFontSize"))).intValue()
			);

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");

		}
	}

	private void setMainBackGroundColor(Hashtable ht)
	{
		try
		{

			// Color.decode accepts forms such as "#FF0000" or "0xFF0000"; a badly formed value
			// lands in the NumberFormatException branch, while a missing key (null) reaches the
			// generic branch.
			mainBackGroundColor =
			Color.decode((String) ht.get("MainBackGroundColor"));

		}
		catch(NumberFormatException e)
		{
			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");

		}
		catch(Exception e)
		{
			errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");

		}
	}

	private void setMainForeGroundColor(Hashtable ht)
	{
		try
		{

			mainForeGroundColor =
			Color.decode((String) ht.get("MainForeGroundColor"));

		}
		catch(NumberFormatException e)
		{
			errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");

		}
		catch(Exception e)
		{
			errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");

		}
	}

	private JLabel headLabel;
	public  String headLabelSt = "";
	/**
	 * Errors here are swallowed without logging; a missing key stores null rather than keeping "",
	 * which gives the head label no text.
	 */
	public void setHeadLabelSt(Hashtable ht)
	{
		try
		{
			headLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-HeadLabelText");
		}
		catch(Exception e)
		{
		}
	}


	private JLabel sequenceNameLabel;
	public  String sequenceNameLabelSt = "";
	public void setSequenceNameLabelText(Hashtable ht)
	{
		try
		{
			// Unlike the other text setters, this one keeps the previous value when the key is
			// absent, so the name label still starts with "" and not "null".
			Object sequenceNameLabelValue = ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-SequenceNameLabelText");
			if(sequenceNameLabelValue != null)
				sequenceNameLabelSt = (String) sequenceNameLabelValue;
		}
		catch(Exception e)
		{
		}
	}


	public  JButton exitButton;
	public  String exitButtonSt = "";
	public void setExitButtonSt(Hashtable ht)
	{
		try
		{
			exitButtonSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-ExitButtonText");
		}
		catch(Exception e)
		{
		}
	}

	private JLabel numberLabel;
	public  String numberLabelSt = "";
	public void setNumberLabelSt(Hashtable ht)
	{
		try
		{
			numberLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-NumberLabelText");
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Column width in pixels, used as preferred, minimum and maximum width for both the header
	 * label and every row's label in that column.
	 */
	private int numberLabelWidth = 20;	// default
	private void setNumberLabelWidth(Hashtable configUIHT)
	{
		try
		{
			// A missing or non-numeric value throws; the default 20 is kept and a warning is
			// logged.
			numberLabelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-NumberLabelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-NumberLabelWidth'.");
	
		}

	}

	private JLabel nameLabel;
	public  String nameLabelSt = "";
	public void setNameLabelSt(Hashtable ht)
	{
		try
		{
			nameLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-NameLabelText");
		}
		catch(Exception e)
		{
		}
	}


	private int nameLabelWidth = 20;	// default
	private void setNameLabelWidth(Hashtable configUIHT)
	{
		try
		{
			nameLabelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-NameLabelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-NameLabelWidth'.");
	
		}

	}

	private JLabel stateLabel;
	public  String stateLabelSt = "";
	public void setStateLabelSt(Hashtable ht)
	{
		try
		{
			stateLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-StateLabelText");
		}
		catch(Exception e)
		{
		}
	}
	
	private int stateLabelWidth = 20;	// default
	private void setStateLabelWidth(Hashtable configUIHT)
	{
		try
		{
			stateLabelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-StateLabelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-StateLabelWidth'.");
	
		}

	}


	private JLabel startTimeLabel;
	public  String startTimeLabelSt = "";
	public void setStartTimeLabelSt(Hashtable ht)
	{
		try
		{
			startTimeLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-StartTimeLabelText");
		}
		catch(Exception e)
		{
		}
	}

	private int startTimeLabelWidth = 20;	// default
	private void setStartTimeLabelWidth(Hashtable configUIHT)
	{
		try
		{
			startTimeLabelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-StartTimeLabelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-StartTimeLabelWidth'.");
	
		}

	}

	private JLabel logNumberLabel;
	public  String logNumberLabelSt = "";
	public void setLogNumberLabelSt(Hashtable ht)
	{
		try
		{
			logNumberLabelSt = (String) ht.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-LogNumberLabelText");
		}
		catch(Exception e)
		{
		}
	}

	private int logNumberLabelWidth = 20;	// default
	private void setLogNumberLabelWidth(Hashtable configUIHT)
	{
		try
		{
			logNumberLabelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-LogNumberLabelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-LogNumberLabelWidth'.");
	
		}

	}


	/**
	 * Fixed width of the header row and of every row panel; the default is 550 pixels.
	 */
	private int infoRowPanelWidth = 550;	// default
	private void setInfoRowPanelWidth(Hashtable configUIHT)
	{
		try
		{
			infoRowPanelWidth = (new Integer((String) configUIHT.get("weldelor.client.client.sequence.ui.SequenceControllerPanel-InfoRowPanelWidth"))).intValue();

		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'weldelor.client.client.sequence.ui.SequenceControllerPanel-InfoRowPanelWidth'.");
	
		}

	}



	/**
	 * Filled by makeLayout in row order, and walked by setButtonEnabelState in that same order.
	 */
	public Vector sequenceSessionInfoRowPanelVector = new Vector();
	/**
	 * When true, every row button and the exit button are disabled at the next repaint.
	 */
	private boolean sessionRunning = false;

	public void setSessionRunning(boolean value)
	{
		sessionRunning = value;

	}


	/**
	 * Every config value is read before the first component is created, because each component
	 * copies the font, colours and texts at the moment it is built.
	 */
	private void makeLayout()
	{
		setMainFont(configUIHT);
		setMainBackGroundColor(configUIHT);
		setMainForeGroundColor(configUIHT);
		setHeadLabelSt(configUIHT);
		setSequenceNameLabelText(configUIHT);
		setExitButtonSt(configUIHT);
		setNumberLabelSt(configUIHT);
		setNameLabelSt(configUIHT);
		setStateLabelSt(configUIHT);
		setStartTimeLabelSt(configUIHT);
		setLogNumberLabelSt(configUIHT);
		setNumberLabelWidth(configUIHT);
		setNameLabelWidth(configUIHT);
		setStateLabelWidth(configUIHT);
		setLogNumberLabelWidth(configUIHT);
		setStartTimeLabelWidth(configUIHT);
		setInfoRowPanelWidth(configUIHT);

		// Loaded here, after codeBase has been set through setCodeBase.
		loadWaterStamp(codeBase);

		setFont(mainFont);
		setBackground(mainBackGroundColor);
		setForeground(mainForeGroundColor);
		// Children stack vertically; the rigid areas set fixed gaps between them.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(Box.createRigidArea(new Dimension(30, 30)));
		try
		{
			headLabel = new JLabel(headLabelSt, JLabel.CENTER);
			headLabel.setFont(mainFont);
			headLabel.setBackground(mainBackGroundColor);
			headLabel.setForeground(mainForeGroundColor);
			headLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
			headLabel.setAlignmentX(CENTER_ALIGNMENT);
			add(headLabel);
		}
		catch(Exception e)
		{
			errorLog.warning("Unable to create headLabel");
		}
		add(Box.createRigidArea(new Dimension(10, 10)));
		try
		{
            // A null sequenceDataStorage throws here and only skips this label; the row loop
            // further down calls it outside any try, so the same null would propagate out of
            // doInit().
            sequenceNameLabel = new JLabel(sequenceNameLabelSt +" = " + sequenceDataStorage.getIDName(), JLabel.CENTER);
            sequenceNameLabel.setFont(mainFont);
            sequenceNameLabel.setBackground(mainBackGroundColor);
            sequenceNameLabel.setForeground(mainForeGroundColor);
            sequenceNameLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
            sequenceNameLabel.setAlignmentX(CENTER_ALIGNMENT); 
            add(sequenceNameLabel);
		}
		catch(Exception e)
		{
			errorLog.warning("Unable to create sequenceNameLabel");
		}
		add(Box.createRigidArea(new Dimension(40, 40)));


		//make label row

		JPanel labelPanel = new JPanel();
		labelPanel.setFont(mainFont);
		labelPanel.setBackground(mainBackGroundColor);
		labelPanel.setForeground(mainForeGroundColor);
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
		add(labelPanel);
		
		numberLabel = new JLabel(numberLabelSt);
		numberLabel.setFont(mainFont);
		numberLabel.setBackground(mainBackGroundColor);
		numberLabel.setForeground(mainForeGroundColor);

		numberLabel.setAlignmentX(LEFT_ALIGNMENT);
		// The height comes from the number label's font and text and is reused for every header
		// label; twice this value becomes each row's height, for example 17 gives rows 34 pixels
		// tall.
		int labelHight = numberLabel.getPreferredSize().height;
		numberLabel.setPreferredSize(new Dimension(numberLabelWidth, labelHight));
		numberLabel.setMinimumSize(new Dimension(numberLabelWidth, labelHight));
		numberLabel.setMaximumSize(new Dimension(numberLabelWidth, labelHight));

		labelPanel.add(numberLabel);

		nameLabel = new JLabel(nameLabelSt);
		nameLabel.setFont(mainFont);
		nameLabel.setBackground(mainBackGroundColor);
		nameLabel.setForeground(mainForeGroundColor);
		nameLabel.setAlignmentX(LEFT_ALIGNMENT);
		nameLabel.setPreferredSize(new Dimension(nameLabelWidth, labelHight));
		nameLabel.setMinimumSize(new Dimension(nameLabelWidth, labelHight));
		nameLabel.setMaximumSize(new Dimension(nameLabelWidth, labelHight));

		labelPanel.add(nameLabel);

		stateLabel = new JLabel(stateLabelSt);
		stateLabel.setFont(mainFont);
		stateLabel.setBackground(mainBackGroundColor);
		stateLabel.setForeground(mainForeGroundColor);
		stateLabel.setAlignmentX(LEFT_ALIGNMENT);
		stateLabel.setPreferredSize(new Dimension(stateLabelWidth, labelHight));
		stateLabel.setMinimumSize(new Dimension(stateLabelWidth, labelHight));
		stateLabel.setMaximumSize(new Dimension(stateLabelWidth, labelHight));

		labelPanel.add(stateLabel);

		startTimeLabel = new JLabel(startTimeLabelSt);
		startTimeLabel.setFont(mainFont);
		startTimeLabel.setBackground(mainBackGroundColor);
		startTimeLabel.setForeground(mainForeGroundColor);
		startTimeLabel.setAlignmentX(LEFT_ALIGNMENT);
		startTimeLabel.setPreferredSize(new Dimension(startTimeLabelWidth, labelHight));
		startTimeLabel.setMinimumSize(new Dimension(startTimeLabelWidth, labelHight));
		startTimeLabel.setMaximumSize(new Dimension(startTimeLabelWidth, labelHight));

		labelPanel.add(startTimeLabel);

		logNumberLabel = new JLabel(logNumberLabelSt);
		logNumberLabel.setFont(mainFont);
		logNumberLabel.setBackground(mainBackGroundColor);
		logNumberLabel.setForeground(mainForeGroundColor);
		logNumberLabel.setAlignmentX(LEFT_ALIGNMENT);
		logNumberLabel.setPreferredSize(new Dimension(logNumberLabelWidth, labelHight));
		logNumberLabel.setMinimumSize(new Dimension(logNumberLabelWidth, labelHight));
		logNumberLabel.setMaximumSize(new Dimension(logNumberLabelWidth, labelHight));

		labelPanel.add(logNumberLabel);

		// Setting preferred, minimum and maximum to the same size stops BoxLayout from stretching
		// the header row to the panel's width.
		labelPanel.setPreferredSize(new Dimension(infoRowPanelWidth, labelHight));
		labelPanel.setMinimumSize(new Dimension(infoRowPanelWidth, labelHight));
		labelPanel.setMaximumSize(new Dimension(infoRowPanelWidth, labelHight));


		add(Box.createRigidArea(new Dimension(10, 10)));

		// Each loop pass builds one row for one entry of getSequenceDataArray(); an empty array
		// gives no rows, leaving only the header and the exit button.
		for
		(
			int i = 0;
			i < sequenceDataStorage.getSequenceDataArray().length;
			i++
		)
		{
			//make infoRowPanel

			SequenceSessionInfoRowPanel sequenceSessionInfoRowPanel =
			new SequenceSessionInfoRowPanel();

			// The listener, config and data are set before doInit() and layoutMake(), and the size
			// overrides below come after them but before addLayout(); this order is kept for each
			// row.
			sequenceSessionInfoRowPanel.setActionListener(actionListener);
			sequenceSessionInfoRowPanel.setConfigUIHT(configUIHT);
			sequenceSessionInfoRowPanel.setSequenceData(sequenceDataStorage.getSequenceDataArray()[i]);

			sequenceSessionInfoRowPanel.doInit();
			sequenceSessionInfoRowPanel.layoutMake();

			// Rows are twice the header height, for example 2 × 17 = 34 pixels.
			int infoRowPanelHight = (labelHight * 2);

			sequenceSessionInfoRowPanel.setPreferredSize(new Dimension(infoRowPanelWidth, infoRowPanelHight));
			sequenceSessionInfoRowPanel.setMinimumSize(new Dimension(infoRowPanelWidth, infoRowPanelHight));
			sequenceSessionInfoRowPanel.setMaximumSize(new Dimension(infoRowPanelWidth, infoRowPanelHight));

			// The same width variables as the header labels above, so each row column lines up
			// under its heading.
			sequenceSessionInfoRowPanel.getIdNrLabel().setPreferredSize(new Dimension(numberLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getIdNrLabel().setMinimumSize(new Dimension(numberLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getIdNrLabel().setMaximumSize(new Dimension(numberLabelWidth, labelHight));

			sequenceSessionInfoRowPanel.getIdNameLabel().setPreferredSize(new Dimension(nameLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getIdNameLabel().setMinimumSize(new Dimension(nameLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getIdNameLabel().setMaximumSize(new Dimension(nameLabelWidth, labelHight));

			sequenceSessionInfoRowPanel.getStateLabel().setPreferredSize(new Dimension(stateLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getStateLabel().setMinimumSize(new Dimension(stateLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getStateLabel().setMaximumSize(new Dimension(stateLabelWidth, labelHight));

			sequenceSessionInfoRowPanel.getStartTimeLabel().setPreferredSize(new Dimension(startTimeLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getStartTimeLabel().setMinimumSize(new Dimension(startTimeLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getStartTimeLabel().setMaximumSize(new Dimension(startTimeLabelWidth, labelHight));

			sequenceSessionInfoRowPanel.getLogNumberLabel().setPreferredSize(new Dimension(logNumberLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getLogNumberLabel().setMinimumSize(new Dimension(logNumberLabelWidth, labelHight));
			sequenceSessionInfoRowPanel.getLogNumberLabel().setMaximumSize(new Dimension(logNumberLabelWidth, labelHight));


			sequenceSessionInfoRowPanel.addLayout();

			add(sequenceSessionInfoRowPanel);
			// Kept so setButtonEnabelState can reach each row's buttons and sequence data.
			sequenceSessionInfoRowPanelVector.add(sequenceSessionInfoRowPanel);
		}

		// The glue takes up any spare vertical space, which keeps the exit button near the bottom
		// when the panel is taller than its contents.
		add(Box.createVerticalGlue());

		exitButton = new JButton(exitButtonSt);
		exitButton.setFont(mainFont);
		exitButton.setBackground(mainBackGroundColor);
		exitButton.setForeground(mainForeGroundColor);
		exitButton.setEnabled(true);
		exitButton.setVisible(true);
		// The exit button shares the rows' listener, so that listener has to tell the sources
		// apart.
		exitButton.addActionListener(actionListener);
		exitButton.setAlignmentX(CENTER_ALIGNMENT);
		add(exitButton);
		add(Box.createRigidArea(new Dimension(50, 50)));

		// Sets the first button states straight away instead of waiting for the first paint.
		updateLayout();

	}

	public void updateLayout()
	{

		setButtonEnabelState();

	}

	/**
	 * Hides the panel first, then removes every child and clears the cached styles and texts.
	 * sequenceNameLabelSt and the row vector are left alone here.
	 */
	public void layoutDelete()
	{
		setVisible(false);

		removeAll();

		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		headLabel = null;
		headLabelSt = null;
		logNumberLabel = null;
		logNumberLabelSt = null;
		nameLabel = null;
		nameLabelSt = null;
		numberLabel = null;
		numberLabelSt = null;
		exitButton = null;
		exitButtonSt = null;
		sequenceNameLabel = null;
		startTimeLabel = null;
		startTimeLabelSt = null;
		stateLabel = null;
		stateLabelSt = null;
		waterStampImage = null;

	}

	// only the first row in state 1 gets its start and skip buttons enabled
	private void setButtonEnabelState()
	{


		// Becomes true once a state-1 row has had its start and skip buttons enabled, so every
		// later state-1 row is disabled. For example, states 5,1,1 when not running give: redo on
		// for row 0, start and skip on for row 1, start and skip off for row 2.
		boolean someStartButtonEnabled = false;

		for
		(
			int i = 0;
			i < sequenceSessionInfoRowPanelVector.size();
			i++
		)
		{
			SequenceSessionInfoRowPanel sequenceSessionInfoRowPanel =
			(SequenceSessionInfoRowPanel) sequenceSessionInfoRowPanelVector.elementAt(i);

			if(sequenceSessionInfoRowPanel != null)
			{

				// A running session overrides every state check, so no row and not the exit button
				// can be used during a run.
				if(sessionRunning == true)
				{
					sequenceSessionInfoRowPanel.startButton.setEnabled(false);
					sequenceSessionInfoRowPanel.skipButton.setEnabled(false);
					sequenceSessionInfoRowPanel.redoButton.setEnabled(false);
					exitButton.setEnabled(false);

				}
				else
				if(sequenceSessionInfoRowPanel.sequenceData.getState() == 1)
				{

					if(someStartButtonEnabled == false)
					{
						// With the UI disabled, the flag stays false and this row's start and skip
						// buttons keep whatever state they already had.
						if(uiEnabled)
						{
							someStartButtonEnabled = true;
							sequenceSessionInfoRowPanel.startButton.setEnabled(true);
							sequenceSessionInfoRowPanel.skipButton.setEnabled(true);
						}
					}
					else
					{
						sequenceSessionInfoRowPanel.startButton.setEnabled(false);
						sequenceSessionInfoRowPanel.skipButton.setEnabled(false);

					}

					sequenceSessionInfoRowPanel.redoButton.setEnabled(false);

					// The exit button is only ever switched on here or in the state 3, 4 and 5
					// branches; rows in any other state leave all buttons unchanged.
					if(uiEnabled)
						exitButton.setEnabled(true);

				}
				else
				if(sequenceSessionInfoRowPanel.sequenceData.getState() == 5)
				{
					// States 5, 4 and 3 are handled the same way: start and skip go off, and redo
					// and exit go on only while uiEnabled.
					sequenceSessionInfoRowPanel.startButton.setEnabled(false);
					sequenceSessionInfoRowPanel.skipButton.setEnabled(false);

					if(uiEnabled)
					{
						sequenceSessionInfoRowPanel.redoButton.setEnabled(true);
						exitButton.setEnabled(true);
					}

				}
				else
				if(sequenceSessionInfoRowPanel.sequenceData.getState() == 4)
				{
					sequenceSessionInfoRowPanel.startButton.setEnabled(false);
					sequenceSessionInfoRowPanel.skipButton.setEnabled(false);

					if(uiEnabled)
					{
						sequenceSessionInfoRowPanel.redoButton.setEnabled(true);
						exitButton.setEnabled(true);
					}

				}
				else
				if(sequenceSessionInfoRowPanel.sequenceData.getState() == 3)
				{
					sequenceSessionInfoRowPanel.startButton.setEnabled(false);
					sequenceSessionInfoRowPanel.skipButton.setEnabled(false);

					if(uiEnabled)
					{
						sequenceSessionInfoRowPanel.redoButton.setEnabled(true);
						exitButton.setEnabled(true);
					}
				}


			}


		}

	}


	/**
	 * Each repaint recalculates the button states, so changes made through setSessionRunning,
	 * setUIEnabled or to a row's state show up at the next paint without any explicit update call.
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		updateLayout();

		// Drawn after super.paintComponent, so the images lie on top of the background this panel
		// paints.
		drawWaterStamp(g);

	}


	/**
	 * Public and also set through setUIEnabled; it only blocks the enable calls in
	 * setButtonEnabelState, while disable calls still run.
	 */
	public boolean uiEnabled = true;

	public void setUIEnabled(boolean state)
	{
		try
		{
			uiEnabled = state;

		}
		catch(Exception e)
		{
			errorLog.warning("Error : " + e.toString());

		}

	}

	/**
	 * Null until loadWaterStamp succeeds; drawWaterStamp skips drawing while it is null.
	 */
	private Image waterStampImage;

	private void loadWaterStamp(URL codeBase)
	{

		URLTools urlTool = new URLTools();

		try
		{
			// The path is joined by string concatenation of codeBase, so codeBase should end with
			// a slash; a base ending in /app/ resolves to /app/Image/WaterStamp.gif.
			waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);

		}
		catch (MalformedURLException e)
		{
			errorLog.warning
			(
				"Unable to load water stamp image, " +
				"java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif" + "'"
			);

		}

	}

	// draws the water stamp image in all four corners
	private void drawWaterStamp(Graphics g)
	{

		if(waterStampImage == null)
			return;

		// Pixel offsets from the left or right edge (hor) and from the top or bottom edge (ver).
		int hor = 25;
		int ver = 20;

		g.drawImage(waterStampImage, hor, ver, this);
		// Bottom-right corner: a 40×30 image on a 600×400 panel is drawn at (600−40−25, 400−30−20)
		// = (535, 350). While the image is still loading, getWidth/getHeight return −1, and the
		// observer this triggers a repaint once the size is known.
		g.drawImage(waterStampImage, (getWidth() - waterStampImage.getWidth(this) - hor) , (getHeight() - waterStampImage.getHeight(this) - ver) , this);
		g.drawImage(waterStampImage, hor , (getHeight() - waterStampImage.getHeight(this) - ver) , this);
		g.drawImage(waterStampImage, (getWidth() - waterStampImage.getWidth(this) - hor) , ver, this);

	}


}
