/*
 * Builds the statistics chart user interface as one Swing panel, keeps the localized texts for its
 * input dialogs, and turns user actions into chart updates. A caller sets configUIHT and then
 * calls doInit. doInit reads six label and title pairs from that table, then creates
 * TimeFireEventMgr, ChartMgr, the nested panels and ToTXTFile, handing this instance to each child
 * through setStatisticsMgr. actionPerformed compares an event's source with buttons and a combo
 * box held by those children, then runs a dialog, a file chooser or a data reload. Every event,
 * whatever its source, ends by reinitialising the event data and the chart and repainting the main
 * chart panel. The int setters near the end convert their values to strings and pass them to the
 * same chartPanel and chartMgr setters that the dialogs use.
 */
package weldelor.client.ui.chart;

import weldelor.tools.tools.FileTools;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Child panels are created only in doInit, and actionPerformed and the int setters dereference
 * them, so doInit must run before any event or setter call reaches this panel.
 */
public class StatisticsMgr extends JPanel implements ActionListener  {

	/**
	 * Both loggers are fetched by name in initLoggers, which the constructor calls, so they are
	 * ready before doInit's parse methods log lookup failures.
	 */
	private Logger infoLog;
	private Logger errorLog;
	
	/**
	 * Logger.getLogger returns the same named logger on every call, so calling this again only
	 * reassigns the same instances.
	 */
	public void initLoggers() {
    	this.infoLog  = Logger.getLogger("InfoLog");  
    	this.errorLog  = Logger.getLogger("ErrorLog");  
	}
	
	//OBJECTS
	private FileTools fileTool = new FileTools();

	//OTHER
	private Hashtable configUIHT;
	/**
	 * Configuration table read by the six parse methods and passed to every child that doInit
	 * creates, so it must be set before doInit runs.
	 */
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	/**
	 * When true, a change of selection in actionPerformed calls transformDataV2 instead of
	 * transformData, with the same arguments.
	 */
	private boolean observer = false;
	public void setObserver(boolean observer) {
		this.observer = observer;
	}
	public boolean getObserver() {
		return observer;
	}
	
	/**
	 * doInit assigns a new instance to this field, and to each other field that has a setter here,
	 * so any value set before doInit is replaced.
	 */
	private ChartInterfacePanel chartInterfacePanel;
	public void setChartInterfacePanel(ChartInterfacePanel chartInterfacePanel) {
		this.chartInterfacePanel = chartInterfacePanel;
	}
	private ChartInterfaceVertical chartInterfaceVertical;
	private ChartInterfaceHorisontal chartInterfaceHorisontal;
	private ChartInterfaceSkala chartInterfaceSkala;
	private OutputPanel outputPanel;
	/**
	 * Repainted at the end of every actionPerformed call and by updateChart; ChartMgr and
	 * StatisticsPanel receive this same instance in doInit.
	 */
	public MainChartPanel mainChartPanel;
	public void setMainChartPanel(MainChartPanel mainChartPanel) {
		this.mainChartPanel = mainChartPanel;
	}
	private InputPanel inputPanel;
	private HoleDiagram holeDiagram;
	private ChartPanel chartPanel;
	public void setChartPanel(ChartPanel chartPanel) {
		this.chartPanel = chartPanel;
	}
	public ChartPanel getChartPanel() {
		return chartPanel;
	}
	
	private LeftOfDiagram leftOfDiagram;
	/**
	 * Central hub shared by the panels: doInit gives it chartPanel, mainChartPanel, inputPanel,
	 * leftOfDiagram and toTXTFile, and the horizontal dialogs and setters write to it.
	 */
	public ChartMgr chartMgr;
	public void setChartMgr(ChartMgr chartMgr) {
		this.chartMgr = chartMgr;
	}
	private StatisticsPanel statisticsPanel;
	public void setStatisticsPanel(StatisticsPanel statisticsPanel) {
		this.statisticsPanel = statisticsPanel;
	}
	public StatisticsPanel getStatisticsPanel() {
		return statisticsPanel;
	}
	/**
	 * Holds the event data that actionPerformed clears and transforms again when the input panel
	 * selection changes.
	 */
	public TimeFireEventMgr timeFireEventMgr;
	public void setTimeFireEventMgr(TimeFireEventMgr timeFireEventMgr) {
		this.timeFireEventMgr = timeFireEventMgr;
	}
	private ToTXTFile toTXTFile;
	public void setToTXTFile(ToTXTFile toTXTFile) {
		this.toTXTFile = toTXTFile;
	}
	public ToTXTFile getToTXTFile() {
		return toTXTFile;
	}
	
	/**
	 * Returns the selection that actionPerformed stored last, or the initial default if the combo
	 * box has not fired yet.
	 */
	public Object getSelectedItemInInputPanel() {
		return this.selectedItemInInputPanel;
	}
	/**
	 * The default equals the first of the four selection strings that actionPerformed tests, so it
	 * matches the "All FireEvents" branch.
	 */
	private Object selectedItemInInputPanel = "All FireEvents";
	public void setSelectedItemInInputPanel(Object selectedItemInInputPanel) {
		this.selectedItemInInputPanel = selectedItemInInputPanel;
	}
	
	
	/**
	 * Only the loggers are prepared here; the child panels and managers exist only after doInit.
	 */
	public StatisticsMgr() {
		super();
    	initLoggers();
	}

	/**
	 * The order of steps matters. Dialog texts are parsed first, and the two managers are created
	 * before any panel that receives them. Each child gets configUIHT and this manager before its
	 * own doInit. Each container gets its children before its own doInit runs: the four interface
	 * panes before chartInterfacePanel, the input panel and hole diagram before mainChartPanel,
	 * and both top panels before statisticsPanel.
	 */
	public void doInit() {
		
		parseVerticalTopArgumentTexts(configUIHT);
		parseVerticalBottomArgumentTexts(configUIHT);
		parseVerticalAmountMarkArgumentTexts(configUIHT);
		parseVerticalHelpLinesArgumentTexts(configUIHT);
		parseHorisontalPeriodArgumentTexts(configUIHT);
		parseHorisontalTimeMarkArgumentTexts(configUIHT);
		
		// TimeFireEventMgr is linked to the new ChartMgr at once, so both exist before any panel
		// that uses them is built.
		timeFireEventMgr = new TimeFireEventMgr();	
		timeFireEventMgr.setConfigUIHT(configUIHT);
		chartMgr = new ChartMgr();
		timeFireEventMgr.setChartMgr(chartMgr);
		
		statisticsPanel = new StatisticsPanel();	
		statisticsPanel.setConfigUIHT(configUIHT);
			// The vertical, horizontal, scale and output panes are each initialised and attached
			// here. chartInterfacePanel.doInit then runs only once all four are set.
			chartInterfacePanel = new ChartInterfacePanel();	
			chartInterfacePanel.setConfigUIHT(configUIHT);
			chartInterfacePanel.setStatisticsMgr(this);
				chartInterfaceVertical = new ChartInterfaceVertical();	
				chartInterfaceVertical.setConfigUIHT(configUIHT);
				chartInterfaceVertical.setStatisticsMgr(this);
				chartInterfaceVertical.doInit();
				chartInterfacePanel.setVerticalPane(chartInterfaceVertical);
				chartInterfaceHorisontal = new ChartInterfaceHorisontal();	
				chartInterfaceHorisontal.setConfigUIHT(configUIHT);
				chartInterfaceHorisontal.setStatisticsMgr(this);
				chartInterfaceHorisontal.doInit();
				chartInterfacePanel.setHorisontalPane(chartInterfaceHorisontal);
				chartInterfaceSkala = new ChartInterfaceSkala();	
				chartInterfaceSkala.setConfigUIHT(configUIHT);
				chartInterfaceSkala.setStatisticsMgr(this);
				chartInterfaceSkala.doInit();
				chartInterfacePanel.setSkalaPane(chartInterfaceSkala);
				outputPanel = new OutputPanel();	
				outputPanel.setConfigUIHT(configUIHT);
				outputPanel.setStatisticsMgr(this);
				outputPanel.doInit();
				chartInterfacePanel.setOutputPanel(outputPanel);
			chartInterfacePanel.doInit();
			statisticsPanel.setChartInterfacePanel(chartInterfacePanel);
			// chartPanel is registered with chartMgr before chartPanel.doInit runs, and
			// HoleDiagram later receives this same chartPanel.
			chartPanel = new ChartPanel();
			chartMgr.setChartPanel(chartPanel);
			chartPanel.setConfigUIHT(configUIHT);
			chartPanel.setChartMgr(chartMgr);
			chartPanel.doInit();
				mainChartPanel = new MainChartPanel();
				mainChartPanel.setConfigUIHT(configUIHT);
				mainChartPanel.setStatisticsMgr(this);
				chartMgr.setMainChartPanel(mainChartPanel);
				mainChartPanel.setChartMgr(chartMgr);
					// inputPanel is registered with chartMgr and initialised before the hole
					// diagram is built. Its timeFireEvent combo box is the source that
					// actionPerformed later tests for selection changes.
					inputPanel = new InputPanel();
					chartMgr.setInputPanel(inputPanel);
					inputPanel.setConfigUIHT(configUIHT);
					inputPanel.setStatisticsMgr(this);
					inputPanel.doInit();
					mainChartPanel.setInputPanel(inputPanel);
					// The hole diagram receives chartPanel now. Its doInit waits until
					// leftOfDiagram is built and attached below.
					holeDiagram = new HoleDiagram();
					holeDiagram.setChartPanel(chartPanel);
					holeDiagram.setConfigUIHT(configUIHT);
					holeDiagram.setStatisticsMgr(this);
					mainChartPanel.setHoleDiagram(holeDiagram);
						leftOfDiagram = new LeftOfDiagram();
						chartMgr.setInputPanel(inputPanel);
						leftOfDiagram.setConfigUIHT(configUIHT);
						leftOfDiagram.setStatisticsMgr(this);
						leftOfDiagram.doInit();
						holeDiagram.setLeftOfDiagram(leftOfDiagram);
						holeDiagram.doInit();
					// chartMgr receives leftOfDiagram only after holeDiagram.doInit has run.
					chartMgr.setLeftOfDiagram(leftOfDiagram);	
				mainChartPanel.doInit();
			statisticsPanel.setMainChartPanel(mainChartPanel);
			// statisticsPanel is initialised last among the panels, after both chartInterfacePanel
			// and mainChartPanel are complete.
			statisticsPanel.doInit();
			
			// The text exporter is linked to chartMgr in both directions. Its output path is set
			// later, in actionPerformed, each time the export button is used.
			toTXTFile = new ToTXTFile();
			toTXTFile.setChartMgr(chartMgr);
			chartMgr.setToTXTFile(toTXTFile);
			
	}
	  
	public void close() {

	}
	
	//--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to paint component.
     * @param g Graphics
     */
    //--------------------------------------------------------------------------------------------
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
	
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to handle actionEvents.
     * @param e ActionEvent
     */
    //--------------------------------------------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent e) {
		
       // Each dialog branch disables its button, opens a modal JOptionPane that blocks until the
       // user answers, and then enables the button again. An event that matches no branch skips
       // the whole chain but still reaches the reload and repaint at the end.
       if (e.getSource().equals(chartInterfaceVertical.verticalTopButton)) {
        	chartInterfaceVertical.verticalTopButton.setEnabled(false);
        	openVerticalTopArgumentDialog();
        	chartInterfaceVertical.verticalTopButton.setEnabled(true);
        }
        else if (e.getSource().equals(chartInterfaceVertical.verticalBottomButton)) {
        	chartInterfaceVertical.verticalBottomButton.setEnabled(false);
        	openVerticalBottomArgumentDialog();
        	chartInterfaceVertical.verticalBottomButton.setEnabled(true);
        }
        else if (e.getSource().equals(chartInterfaceVertical.verticalAmountMarkButton)) {
        	chartInterfaceVertical.verticalAmountMarkButton.setEnabled(false);
        	openVerticalAmountMarkArgumentDialog();
        	chartInterfaceVertical.verticalAmountMarkButton.setEnabled(true);
        }
        else if (e.getSource().equals(chartInterfaceVertical.verticalHelpLinesButton)) {
        	chartInterfaceVertical.verticalHelpLinesButton.setEnabled(false);
        	openVerticalHelpLinesArgumentDialog();
        	chartInterfaceVertical.verticalHelpLinesButton.setEnabled(true);
        }
        else if (e.getSource().equals(chartInterfaceHorisontal.horisontalPeriodButton)) {
        	chartInterfaceHorisontal.horisontalPeriodButton.setEnabled(false);
        	openHorisontalPeriodArgumentDialog();
        	chartInterfaceHorisontal.horisontalPeriodButton.setEnabled(true);
        }
        else if (e.getSource().equals(chartInterfaceHorisontal.horisontalTimeMarkButton)) {
        	chartInterfaceHorisontal.horisontalTimeMarkButton.setEnabled(false);
        	openHorisontalTimeMarkArgumentDialog();
        	chartInterfaceHorisontal.horisontalTimeMarkButton.setEnabled(true);
        }
        else if (e.getSource().equals(outputPanel.toTXTButton)) {
        	outputPanel.toTXTButton.setEnabled(false);
        	// The path starts empty on every click, so the setCurrentDirectory branch is skipped
        	// and the chooser opens in its default directory. If the user cancels, "" is passed to
        	// toTXTFile.
        	String saveTXTFile = "";
    	    try {
    	    	JFileChooser fileChooser = new JFileChooser();
    	    	if (saveTXTFile != null && saveTXTFile.length() > 0) {
    	    		fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(saveTXTFile)));
    	    	}
    	    	fileChooser.setDialogTitle("Save as text file");
    	    	fileChooser.setApproveButtonText("Save");
    	    	// The chooser is opened with showOpenDialog, so the "Save" text set here is what
    	    	// labels the approve button. Only single files can be chosen.
    	    	fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    	    	fileChooser.setMultiSelectionEnabled(false);
    	    	fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	    	fileChooser.setApproveButtonToolTipText("Save as text file");
    	    	
    	    	// Only an approved, non-null selected file changes saveTXTFile.
    	    	int result = fileChooser.showOpenDialog(this);
    	    	if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
    	    		// For example, choosing out.txt in /data sets saveTXTFile to "/data/out.txt",
    	    		// the File's toString form.
    	    		saveTXTFile = fileChooser.getSelectedFile().toString();
    	    	}
    	    	
    	    }
    	    catch (Exception error) {
    	    	// After an exception is logged, execution continues, so toTXTFile still runs with
    	    	// whatever path was set, possibly "".
    	    	errorLog.severe("Error: " + error.toString());
    	    }
    	    
        	// toTXTFile receives the path before its doInit runs, including the empty path left
        	// after a cancel or an error.
        	toTXTFile.setSaveTXTFile(saveTXTFile);
        	toTXTFile.doInit();
        	outputPanel.toTXTButton.setEnabled(true);
        }
        else if (e.getSource().equals(inputPanel.timeFireEvent)) {
        	// The new selection is stored first, so getSelectedItemInInputPanel already returns it
        	// while the data is rebuilt.
        	setSelectedItemInInputPanel(inputPanel.timeFireEvent.getSelectedItem());
        	// Nothing is cleared or transformed until event data exists. When it does, the chart,
        	// type, colour and time-bar vectors are emptied so the new transform starts from
        	// nothing.
        	if (timeFireEventMgr.getTimeFireEventsHashtableVector() != null) {
        		chartPanel.clearChartVector();
        		chartPanel.clearChartTypeVector();
        		chartMgr.clearColorCodeVector();
        		timeFireEventMgr.clearTimeBarVector();
        		timeFireEventMgr.clearTimeBarTypeVector();
        		// The four branches differ in the string setter, the bar colour key and the second
        		// transform argument: 0, 2, 3 or 4, with 11 always passed first. "All FireEvents"
        		// sets no bar colour. A selection matching none of the four strings leaves the
        		// vectors cleared and transforms nothing.
        		if (inputPanel.timeFireEvent.getSelectedItem().equals("All FireEvents")) {
        			timeFireEventMgr.setTimeFireEventStrings();
        			if (observer) {
        				timeFireEventMgr.transformDataV2(11, 0);
        			}
        			else {
        				timeFireEventMgr.transformData(11, 0);
        			}
        		}
        		if (inputPanel.timeFireEvent.getSelectedItem().equals("TimeFire")) {
        			timeFireEventMgr.setTimeFireStrings();
        			timeFireEventMgr.setBarColor("ChartBarColor2");
        			if (observer) {
        				timeFireEventMgr.transformDataV2(11, 2);
        			}
        			else {
        				timeFireEventMgr.transformData(11, 2);
        			}
        		}
        		if (inputPanel.timeFireEvent.getSelectedItem().equals("TimeClosedOut")) {
        			timeFireEventMgr.setTimeClosedOutStrings();
        			timeFireEventMgr.setBarColor("ChartBarColor3");
        			if (observer) {
        				timeFireEventMgr.transformDataV2(11, 3);
        			}
        			else {
        				timeFireEventMgr.transformData(11, 3);
        			}
        		}
        		if (inputPanel.timeFireEvent.getSelectedItem().equals("TimeBurnedOut")) {
        			timeFireEventMgr.setTimeBurnedOutStrings();
        			timeFireEventMgr.setBarColor("ChartBarColor4");
        			if (observer) {
        				timeFireEventMgr.transformDataV2(11, 4);
        			}
        			else {
        				timeFireEventMgr.transformData(11, 4);
        			}
        		}
        	}
		}
        // new chart data
        timeFireEventMgr.doInit();
        // init chart
        chartMgr.doInit();
        // Reached for every event, including dialog branches, so a newly entered argument shows
        // after the data and chart are reinitialised.
        mainChartPanel.repaint();
    }
	
	/**
	 * Both texts start empty and are filled by parseVerticalTopArgumentTexts in doInit, with an
	 * English fallback, before any dialog can open.
	 */
	private String verticalTopArgumentLableText = "";
    private String verticalTopArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse vertical top argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseVerticalTopArgumentTexts(Hashtable configUIHT) {
    
    	// A missing key yields null, which the fallback check below handles. A non-String value
    	// throws ClassCastException and a null table throws NullPointerException; both are caught
    	// by the generic handler, logged, and leave the field unchanged.
    	try {
    		verticalTopArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogLable' in language config file.");
    	}
    	
    	// The fallback applies to null, "", or the literal text null in any letter case. For
    	// example, a value of "NULL" becomes "Enter vertical top argument".
    	if (verticalTopArgumentLableText == null || verticalTopArgumentLableText.length() == 0 || verticalTopArgumentLableText.equalsIgnoreCase("null")) {
    		verticalTopArgumentLableText = "Enter vertical top argument";
    	}
    	
    	try {
    		verticalTopArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalTopArgumentDialogTitle' in language config file.");
    	}
    			
    	if (verticalTopArgumentTitleText == null || verticalTopArgumentTitleText.length() == 0 || verticalTopArgumentTitleText.equalsIgnoreCase("null")) {
    		verticalTopArgumentTitleText = "Vertical Top Argument";
    	}
    	
    }
       
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the vertical top argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openVerticalTopArgumentDialog() {
		// showInputDialog returns null on cancel, so nothing changes. Any other text, including
		// "", is passed on as typed; exceptions are printed to standard output instead of the
		// error log.
		String verticalTopArgument = JOptionPane.showInputDialog(getTopLevelAncestor(), verticalTopArgumentLableText, verticalTopArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (verticalTopArgument != null) {
			try {
				chartPanel.setVerticalTopArgument(verticalTopArgument);
				// After the top argument is stored, chartPanel recalculates through
				// newVerticalPliggMax. The int setter setVerticalTopValue does not make this
				// second call.
				chartPanel.newVerticalPliggMax();
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openVerticalTopArgumentDialog:" + exception);
			}
		}	
	}
	
	private String verticalBottomArgumentLableText = "";
    private String verticalBottomArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse vertical bottom argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseVerticalBottomArgumentTexts(Hashtable configUIHT) {
    
    	// Uses the same lookup and fallback pattern as the top texts, with the bottom keys and
    	// English defaults.
    	try {
    		verticalBottomArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogLable' in language config file.");
    	}
    	
    	if (verticalBottomArgumentLableText == null || verticalBottomArgumentLableText.length() == 0 || verticalBottomArgumentLableText.equalsIgnoreCase("null")) {
    		verticalBottomArgumentLableText = "Enter vertical bottom argument";
    	}
    	
    	try {
    		verticalBottomArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalBottomArgumentDialogTitle' in language config file.");
    	}
    			
    	if (verticalBottomArgumentTitleText == null || verticalBottomArgumentTitleText.length() == 0 || verticalBottomArgumentTitleText.equalsIgnoreCase("null")) {
    		verticalBottomArgumentTitleText = "Vertical Bottom Argument";
    	}
    	
    }
      
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the vertical bottom argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openVerticalBottomArgumentDialog() {
		// On a non-null answer, the argument is stored and verticalBottomCompForHorisontalLines is
		// set to false. setVerticalBottomValue does only the first of these.
		String verticalBottomArgument = JOptionPane.showInputDialog(getTopLevelAncestor(), verticalBottomArgumentLableText, verticalBottomArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (verticalBottomArgument != null) {
			try {
				chartPanel.setVerticalBottomArgument(verticalBottomArgument);
				chartPanel.verticalBottomCompForHorisontalLines=false;
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openVerticalBottomArgumentDialog:" + exception);
			}
		}	
	}
	
	private String verticalAmountMarkArgumentLableText = "";
    private String verticalAmountMarkArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse vertical Amount Mark argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseVerticalAmountMarkArgumentTexts(Hashtable configUIHT) {
    
    	// Uses the same lookup and fallback pattern for the amount mark label and title.
    	try {
    		verticalAmountMarkArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogLable' in language config file.");
    	}
    	
    	if (verticalAmountMarkArgumentLableText == null || verticalAmountMarkArgumentLableText.length() == 0 || verticalAmountMarkArgumentLableText.equalsIgnoreCase("null")) {
    		verticalAmountMarkArgumentLableText = "Enter vertical amount mark argument";
    	}
    	
    	try {
    		verticalAmountMarkArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalAmountMarkArgumentDialogTitle' in language config file.");
    	}
    			
    	if (verticalAmountMarkArgumentTitleText == null || verticalAmountMarkArgumentTitleText.length() == 0 || verticalAmountMarkArgumentTitleText.equalsIgnoreCase("null")) {
    		verticalAmountMarkArgumentTitleText = "Vertical Amount Mark Argument";
    	}
    	
    }
    
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the vertical amount mark argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openVerticalAmountMarkArgumentDialog() {
		// Unlike the other dialogs, this one is owned by the immediate parent container instead of
		// the top-level ancestor, which affects where it is placed on screen.
		String verticalAmountMarkArgument = JOptionPane.showInputDialog(getParent(), verticalAmountMarkArgumentLableText, verticalAmountMarkArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (verticalAmountMarkArgument != null) {
			try {
				chartPanel.setVerticalAmountMarkArgument(verticalAmountMarkArgument);
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openVerticalAmountMarkArgumentDialog:" + exception);
			}
		}	
	}
	
	private String verticalHelpLinesArgumentLableText = "";
    private String verticalHelpLinesArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse vertical help lines argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseVerticalHelpLinesArgumentTexts(Hashtable configUIHT) {
    
    	// Uses the same lookup and fallback pattern for the help lines label and title.
    	try {
    		verticalHelpLinesArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogLable' in language config file.");
    	}
    	
    	if (verticalHelpLinesArgumentLableText == null || verticalHelpLinesArgumentLableText.length() == 0 || verticalHelpLinesArgumentLableText.equalsIgnoreCase("null")) {
    		verticalHelpLinesArgumentLableText = "Enter help lines argument";
    	}
    	
    	try {
    		verticalHelpLinesArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-verticalHelpLinesArgumentDialogTitle' in language config file.");
    	}
    			
    	if (verticalHelpLinesArgumentTitleText == null || verticalHelpLinesArgumentTitleText.length() == 0 || verticalHelpLinesArgumentTitleText.equalsIgnoreCase("null")) {
    		verticalHelpLinesArgumentTitleText = "Vertical Help Lines Argument";
    	}
    	
    }
      
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the vertical help lines argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openVerticalHelpLinesArgumentDialog() {
    	// A non-null answer is stored in chartPanel with no further recalculation call.
    	String verticalHelpLinesArgument = JOptionPane.showInputDialog(getTopLevelAncestor(), verticalHelpLinesArgumentLableText, verticalHelpLinesArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (verticalHelpLinesArgument != null) {
			try {
				chartPanel.setVerticalHelpLinesArgument(verticalHelpLinesArgument);
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openVerticalHelpLinesArgumentDialog:" + exception);
			}
		}	
	}
	
	private String horisontalPeriodArgumentLableText = "";
    private String horisontalPeriodArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse horisontal period argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseHorisontalPeriodArgumentTexts(Hashtable configUIHT) {
    
    	// Uses the same lookup and fallback pattern for the horizontal period label and title.
    	try {
    		horisontalPeriodArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogLable' in language config file.");
    	}
    	
    	if (horisontalPeriodArgumentLableText == null || horisontalPeriodArgumentLableText.length() == 0 || horisontalPeriodArgumentLableText.equalsIgnoreCase("null")) {
    		horisontalPeriodArgumentLableText = "Enter horisontal period argument";
    	}
    	
    	try {
    		horisontalPeriodArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-horisontalPeriodArgumentDialogTitle' in language config file.");
    	}
    			
    	if (horisontalPeriodArgumentTitleText == null || horisontalPeriodArgumentTitleText.length() == 0 || horisontalPeriodArgumentTitleText.equalsIgnoreCase("null")) {
    		horisontalPeriodArgumentTitleText = "Horisontal Period Argument";
    	}
    	
    }
    
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the horisontal period argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openHorisontalPeriodArgumentDialog() {
    	// The horizontal arguments go to chartMgr, not chartPanel; chartMgr.doInit at the end of
    	// actionPerformed runs after this call.
    	String horisontalPeriodArgument = JOptionPane.showInputDialog(getTopLevelAncestor(), horisontalPeriodArgumentLableText, horisontalPeriodArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (horisontalPeriodArgument != null) {
			try {
				chartMgr.setHorisontalPeriodArgument(horisontalPeriodArgument);
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openHorisontalPeriodArgumentDialog:" + exception);
			}
		}	
	}
	
	private String horisontalTimeMarkArgumentLableText = "";
    private String horisontalTimeMarkArgumentTitleText = "";
    
    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Method to parse horisontal time mark argument texts. 
     * @param Hashtable configUIHT
     */
    //--------------------------------------------------------------------------------------------
    private void parseHorisontalTimeMarkArgumentTexts(Hashtable configUIHT) {
    
    	// Uses the same lookup and fallback pattern for the horizontal time mark label and title.
    	try {
    		horisontalTimeMarkArgumentLableText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogLable");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogLable' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogLable' in language config file.");
    	}
    	
    	if (horisontalTimeMarkArgumentLableText == null || horisontalTimeMarkArgumentLableText.length() == 0 || horisontalTimeMarkArgumentLableText.equalsIgnoreCase("null")) {
    		horisontalTimeMarkArgumentLableText = "Enter horisontal time mark argument";
    	}
    	
    	try {
    		horisontalTimeMarkArgumentTitleText = (String)configUIHT.get("weldelor.client.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogTitle");
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'rg.c3fire.c3fire.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogTitle' in language config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'rg.c3fire.c3fire.ui.chart.StatisticsMgr-horisontalTimeMarkArgumentDialogTitle' in language config file.");
    	}
    			
    	if (horisontalTimeMarkArgumentTitleText == null || horisontalTimeMarkArgumentTitleText.length() == 0 || horisontalTimeMarkArgumentTitleText.equalsIgnoreCase("null")) {
    		horisontalTimeMarkArgumentTitleText = "Horisontal Time Mark Argument";
    	}
    	
    }
    
    //--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Method to open the horisontal time mark argument dialog.
	 */
	//--------------------------------------------------------------------------------------------
	public void openHorisontalTimeMarkArgumentDialog() {
	    // A non-null answer is stored in chartMgr; cancelling leaves the previous time mark
	    // argument in place.
	    String horisontalTimeMarkArgument = JOptionPane.showInputDialog(getTopLevelAncestor(), horisontalTimeMarkArgumentLableText, horisontalTimeMarkArgumentTitleText, JOptionPane.QUESTION_MESSAGE);
		if (horisontalTimeMarkArgument != null) {
			try {
				chartMgr.setHorisontalTimeMarkArgument(horisontalTimeMarkArgument);
			}
			catch (Exception exception) {
				System.out.println("weldelor.client.ui.chart.StatisticsMgr.openHorisontalTimeMarkArgumentDialog:" + exception);
			}
		}	
	}
	
	private Vector fireSessionLogEventVector;
	public void setFireSessionLogEventVector(Vector fireSessionLogEventVector) {
		this.fireSessionLogEventVector = fireSessionLogEventVector;
	}
	
	/**
	 * Forwards the start time string unchanged as chartMgr's horizontal start argument, so doInit
	 * must have created chartMgr first.
	 */
	public void setStartTime(String startTime) {
		chartMgr.setHorisontalStartArgument(startTime);
	}
	
	public void setEndTime(String endTime) {
	
	}
	
	/**
	 * Converts the int to a decimal string, so 3600 becomes "3600", and uses the same chartMgr
	 * setter as the period dialog. The chart is not redrawn until updateChart or an event triggers
	 * a repaint.
	 */
	public void setHorizontalPligg(int seconds) {
		chartMgr.setHorisontalPeriodArgument(new Integer(seconds).toString());
	}
	
	/**
	 * Converts the interval to a decimal string for the same chartMgr setter that the time mark
	 * dialog uses.
	 */
	public void setHorizontalTimeMarks(int interval) {
		chartMgr.setHorisontalTimeMarkArgument(new Integer(interval).toString());
	}
	
	/**
	 * Sets the top argument as a decimal string, for example 100 becomes "100", but skips the
	 * newVerticalPliggMax call made by the dialog path.
	 */
	public void setVerticalTopValue(int maxValue) {
		chartPanel.setVerticalTopArgument(new Integer(maxValue).toString());
	}
	
	/**
	 * Sets the bottom argument as a decimal string and leaves verticalBottomCompForHorisontalLines
	 * unchanged.
	 */
	public void setVerticalBottomValue(int minValue) {
		chartPanel.setVerticalBottomArgument(new Integer(minValue).toString());
	}
	
	/**
	 * Passes the value as a decimal string to the same chartPanel setter as the amount mark
	 * dialog.
	 */
	public void setVerticalPligg(int value) {
		chartPanel.setVerticalAmountMarkArgument(new Integer(value).toString());
	}
	
	/**
	 * Passes the value as a decimal string to the same chartPanel setter as the help lines dialog.
	 */
	public void setVerticalBarLines(int value) {
		chartPanel.setVerticalHelpLinesArgument(new Integer(value).toString());
	}
	
	/**
	 * Only repaints. It does not run the timeFireEventMgr.doInit and chartMgr.doInit steps that
	 * actionPerformed performs before its repaint.
	 */
	public void updateChart() {
		mainChartPanel.repaint();
	}
	
} // End of StatisticsMgr
