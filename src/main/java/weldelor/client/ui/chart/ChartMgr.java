package weldelor.client.ui.chart;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Turns raw time and height records into per-period chart values and passes them, with labels,
 * colours and sizes, to the chart panel, leftOfDiagram, the input panel and the text export. Each
 * of those links must be set before a method that uses it is called.
 */
public class ChartMgr {
    private Logger infoLog;
    private Logger errorLog;
    private Hashtable configUIHT;

    private Vector timeBarVector;
    private Vector timeBarTypeVector;
    private ToTXTFile toTXTFile;
    
    private MainChartPanel mainChartPanel;
    private ChartPanel chartPanel;
    private LeftOfDiagram leftOfDiagram;
    private InputPanel inputPanel;
    
    private TimeFireEventMgr timeFireEventMgr;
    
    int amountBarTypes;
    
    /**
     *	Initialization of loggers.
     */
    public void initLoggers () {
	infoLog = Logger.getLogger ("InfoLog");
	errorLog = Logger.getLogger ("ErrorLog");
    }
    
    /**
     *		Set the hashtable to the interface
     */
    public void setConfigUIHT (Hashtable configUIHT) {
	this.configUIHT = configUIHT;
    }

    /**
     * 	Make a vector of the time = height values in the current period
     */
    public void createTimeBarVector () {
	timeBarVector = new Vector ();
    }
    
    /**
     * 	Set a vector from a time = value of horisontal graphic
     */
    public void setTimeBarVector (Vector timeBarVector) {
        this.timeBarVector = timeBarVector;
    }
    
    public Vector getTimeBarVector () {
	return (timeBarVector);
    }

    /**
     * 	Make a vector of the time = type = height values in the current period
     */
    public void createTimeBarTypeVector () {
	timeBarTypeVector = new Vector ();
    }

    /**
     * 	Set a vector from a time = type =  value of horisontal graphic
     */
    public void setTimeBarTypeVector (Vector timeBarTypeVector) {
	this.timeBarTypeVector = timeBarTypeVector;
    }
    
    public Vector getTimeBarTypeVector () {
	return (timeBarTypeVector);
    }

    /**
     * 	Set a link to ToTXTFile property of CharMgr
     */
    public void setToTXTFile (ToTXTFile toTXTFile) {
        this.toTXTFile = toTXTFile;
    }
    
    /**
     * 	Set a link to MainChartPanel property of CharMgr
     */
    public void setMainChartPanel (MainChartPanel mainChartPanel) {
        this.mainChartPanel = mainChartPanel;
    }
    
    public void setMainChartPanelSize (int sizeX, int  sizeY) {
        
        // chartPanel, inputPanel and leftOfDiagram must all be set first.
        chartPanel.setMainChartPanelSize (sizeX, sizeY);
        inputPanel.setMainChartPanelSize (sizeX, sizeY);
        leftOfDiagram.setMainChartPanelSize (sizeX, sizeY);
    }

    
    /**
     * 	Set a link to ChartPanel property of CharMgr
     */
    public void setChartPanel (ChartPanel chartPanel) {
        this.chartPanel = chartPanel;
    }
    
    /**
     * 	Set a link to LeftOfDiagram property of CharMgr
     */
    public void setLeftOfDiagram (LeftOfDiagram leftOfDiagram) {
        this.leftOfDiagram = leftOfDiagram;
    }
    
    public LeftOfDiagram getLeftOfDiagram () {
	return (leftOfDiagram);
    }

    /**
     * 	Set a link to InputPanel property of CharMgr
     */
    public void setInputPanel (InputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }
    
    public InputPanel getInputPanel () {
	return (inputPanel);
    }
    
    /**
     * 	Set a link to TimeFireEventMgr property of CharMgr
     */
    public void setTimeFireEventMgr (TimeFireEventMgr timeFireEventMgr) {
        this.timeFireEventMgr = timeFireEventMgr;
    }
    
    /**
     * 	Set a number of bar type 
     */
    public void setAmountBarTypes (int amountBarTypes) {
	this.amountBarTypes = amountBarTypes;
    }
    
    private Vector chartVector;
    
    /**
     * Set a vector of chart values
     */
    public void setChartVector (Vector chartVector) {
	
	this.chartVector = chartVector;
    }
    
    /**
     * Return a chart vector
     */
    public Vector getChartVector () {
	return (chartVector);
    }
    
    /**
     * Remove the vector elements
     */
    public void clearChartVector () {
	
	// Does nothing before the vector exists.
	if (chartVector != null)  {
	    chartVector.clear ();
	}
    }
    
    
    /**
     * The constructor.
     */
    public ChartMgr () {
	initLoggers ();
    }
    
    /**
     * Initialization of the panel after it has been set up by the bar parameters for a timeout period
     */
    public void doInit () {
	// Both result vectors are replaced on every call, so earlier chart data is dropped. A null or
	// empty input leaves its result empty and it is not passed on.
	chartVector = new Vector ();
	chartTypeVector = new Vector ();
	
	if ((timeBarVector != null) && (timeBarVector.size () > 0)) {
	    timeBarVectorToChartVector (timeBarVector);
	    chartPanel.setChartVector (chartVector);
	    
	    toTXTFile.setChartVector (chartVector);
	}
	
	if ((timeBarTypeVector != null) && (timeBarTypeVector.size () > 0)) {
	    timeBarTypeVectorToChartTypeVector (timeBarTypeVector);
	    chartPanel.setChartTypeVector (chartTypeVector, amountBarTypes);
	    
	    toTXTFile.setChartTypeVector (chartTypeVector, amountBarTypes);
	}
	
	// The period and time mark are passed again here, so the panel holds the current values after
	// each doInit.
	chartPanel.setHorisontalPeriodArgument (horisontalPeriodArgument);
	chartPanel.setHorisontalTimeMarkInt (horisontalTimeMarkInt);
    }
    
    /**
     * Set a clock time to the panel 
     */
    public void setHorisontalStartArgument (String horisontalStartArgument) {
	
	chartPanel.setHorisontalStartArgument (horisontalStartArgument);
    }

    /**
     * Set main parameters to the panel
     */
    public void setShoulderParametersAndChartName (String chartName, String verticalSt, String horisontalSt) {
	
	chartPanel.setShoulderParameters (chartName, verticalSt, horisontalSt);
	leftOfDiagram.setShoulderParameters (horisontalSt);
    }

    /**
     * Set parameters for color input panel
     */
    public void setBarColor (String barColor) {
	
	chartPanel.setBarColor (barColor);
    }
    
    public void addToColorCodeVector (String colorCode, String nameCode, String type) {
	
	// This variant also records the type in the text export; the two-argument one updates only
	// leftOfDiagram.
	leftOfDiagram.addToColorCodeVector (colorCode, nameCode);
	
	toTXTFile.addToColorCodeVector (type);
    }

    public void addToColorCodeVector (String colorCode, String nameCode) {
	
	leftOfDiagram.addToColorCodeVector (colorCode, nameCode);
    }

    public void clearColorCodeVector () {
	
	leftOfDiagram.clearColorCodeVector ();
    }


    public void createColorCodeVector () {
	
	leftOfDiagram.createColorCodeVector ();
	
	toTXTFile.createColorCodeVector ();
    }

    String horisontalPeriodArgument = "60";
    int horisontalPeriodInt = 60;

    /**
     * Set parameters for period
     */
    public void setHorisontalPeriodArgument (String horisontalPeriodArgument) {
	
	if (horisontalPeriodArgument != null) {
	    this.horisontalPeriodArgument = horisontalPeriodArgument;
	    // The string is stored before parsing, so a non-numeric value updates
	    // horisontalPeriodArgument while horisontalPeriodInt keeps its old value and the exception
	    // propagates. Null is ignored.
	    horisontalPeriodInt = new Integer (horisontalPeriodArgument).intValue ();
	    
	    chartPanel.setHorisontalPeriodArgument (horisontalPeriodArgument);
	}
    }

    String horisontalTimeMarkArgument = "5";
    int horisontalTimeMarkInt = 5;

    /**
     * Set parameters for  period
     */
    public void setHorisontalTimeMarkArgument (String horisontalTimeMarkArgument) {
	
	if (horisontalTimeMarkArgument != null) {
	    this.horisontalTimeMarkArgument = horisontalTimeMarkArgument;
	    // Same order as for the period: the string is stored first, then parsed.
	    horisontalTimeMarkInt = new Integer (horisontalTimeMarkArgument).intValue ();
	    
	    chartPanel.setHorisontalTimeMarkInt (horisontalTimeMarkInt);
	}
    }

    int timeStart = 0;
    int nextTimeStart = 0;
    int timeLastElement = 0;
    int timeElement = 0;
    int typeElement = 0;
    int barHeight = 0;
    int barHeight1 = 0;
    int barHeight2 = 0;
    int barHeight3 = 0;
    int barHeight4 = 0;
    int barHeight5 = 0;
    int barHeightEnd = 0;

    int countHorisontalPeriodInt = 1;

    private Vector chartTypeVector;

    /**
     * Makes a vector of horisontal values with period parameters of time background
     */
    public void timeBarVectorToChartVector (Vector timeBarVector) {
	// The last element's time bounds the scan, so the input must be ordered by time with the
	// latest last; records with a later time elsewhere are never counted.
	Hashtable barHashtable = (Hashtable) timeBarVector.lastElement ();
	timeLastElement = new Integer (barHashtable.get ("time").toString()).intValue  ();
	if (horisontalPeriodInt >= 1) {
// clock time 	
	    for (int i = 0;  i <= timeLastElement;  i++) {
		    // Every time slot rescans the whole vector, so the cost is (last time + 1) times the
		    // vector size.
		    for (int b = 0; b < timeBarVector.size (); b++) {
			barHashtable = (Hashtable) timeBarVector.elementAt (b);
			timeElement = new Integer (barHashtable.get ("time").toString()).intValue  ();
			if (timeElement== i)
			    barHeight += new Integer (barHashtable.get ("height").toString()).intValue  ();
		    }
		// A bucket closes at each multiple of the period. With period 60 and last time 130 the
		// output is the sums of times 0..60, 61..120 and 121..130. The first bucket covers one
		// slot more than the rest, and a last time of exactly 120 adds a trailing 0.
		if (i == (horisontalPeriodInt * countHorisontalPeriodInt)) {
	            chartVector.add (new Integer (barHeight).toString ());
	    	    barHeight = 0;
	    	    countHorisontalPeriodInt++;
	    	}
	    }
	    // The trailing partial bucket is always appended. The running sum and bucket counter are
	    // fields, reset here so the next call starts from zero.
	    chartVector.add (new Integer (barHeight).toString ());
	    barHeight = 0;
	    countHorisontalPeriodInt = 1;
	}
	else {
	    // With a period below 1 each record's height is copied as is, one entry per record,
	    // without summing by time.
	    for (int i = 0; i < timeBarVector.size (); i++) {
		barHashtable = (Hashtable) timeBarVector.elementAt (i);
	        chartVector.add ((String)barHashtable.get ("height"));
	    }
	}
    }

    /**
     * Makes a vector of horisontal values with period parameters of time background
     */
    public void timeBarTypeVectorToChartTypeVector (Vector timeBarTypeVector) {
	Hashtable barHashtable = (Hashtable) timeBarTypeVector.lastElement ();
	timeLastElement = new Integer (barHashtable.get ("time").toString()).intValue  ();
	if (horisontalPeriodInt >= 1) {
// clock time 
	    for (int i = 0;  i <= timeLastElement;  i++) {
	    	    for (int b = 0; b < timeBarTypeVector.size (); b++) {
			barHashtable = (Hashtable) timeBarTypeVector.elementAt (b);
			timeElement = new Integer (barHashtable.get ("time").toString()).intValue  ();
			typeElement = new Integer (barHashtable.get ("type").toString()).intValue  ();
		        // Only types 2, 3 and 4 are summed. Other types are ignored in this mode but
		        // copied in the branch below.
		        if (timeElement== i) {
		            if (typeElement== 2)
			        barHeight2 += new Integer (barHashtable.get ("height").toString()).intValue  ();         
		            if (typeElement== 3)
			        barHeight3 += new Integer (barHashtable.get ("height").toString()).intValue  ();           
		    	    if (typeElement== 4)
			        barHeight4 += new Integer (barHashtable.get ("height").toString()).intValue  ();
		        }
		    }
		    if (i == (horisontalPeriodInt * countHorisontalPeriodInt)) {
	    		// Each closed bucket appends three entries in the fixed order 2, 3, 4, so a reader
	    		// takes the vector in groups of three; with period 60 and last time 130 that is
	    		// nine entries.
	    		addToChartTypeVector (2, barHeight2);
	    		addToChartTypeVector (3, barHeight3);
	    		addToChartTypeVector (4, barHeight4);
	    		barHeight2 = 0;
	    		barHeight3 = 0;
	    		barHeight4 = 0;
	    		countHorisontalPeriodInt++;
            	    }
	    }
	    addToChartTypeVector (2, barHeight2);
	    addToChartTypeVector (3, barHeight3);
	    addToChartTypeVector (4, barHeight4);
	    barHeight2 = 0;
	    barHeight3 = 0;
	    barHeight4 = 0;
	    countHorisontalPeriodInt = 1;
        }
        else {
	    // Records keep their own type and height and are appended one by one, so the groups of
	    // three do not apply here.
	    for (int i = 0; i < timeBarTypeVector.size (); i++) {
	        barHashtable = (Hashtable) timeBarTypeVector.elementAt (i);
                Hashtable timeBarTypeHT = new Hashtable ();
	        timeBarTypeHT.put ("type", (String) barHashtable.get ("type"));
	        timeBarTypeHT.put ("height", (String) barHashtable.get ("height"));
	         chartTypeVector.add (timeBarTypeHT);
	    }
        }
    }

    /**
     * Make a hashtable element for chart type vector
     */
    private void addToChartTypeVector (int typeElement, int height) {
	Hashtable timeBarTypeHT = new Hashtable ();
	// Stored as strings, like the heights copied from the input records.
	timeBarTypeHT.put ("type", new Integer (typeElement).toString ());
	timeBarTypeHT.put ("height", new Integer (height).toString ());
	chartTypeVector.add (timeBarTypeHT);
    }     
}
