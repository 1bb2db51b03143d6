/*
 * Builds a side panel that stacks four buttons top to bottom and draws a framed, titled background
 * behind them. The caller must supply the config table, the process output and the statistics
 * manager before calling doInit. doInit reads colours, font and the frame label from the table,
 * sizes the label metrics, and then calls makeLayout. makeLayout reads each button's text and
 * registers the statistics manager as the listener of every button. paintComponent keeps an
 * offscreen image at the panel's current size and has drawWindow paint the etched frame into it.
 */
package weldelor.client.ui.chart;

import weldelor.client.analysis.ui.ProcessInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A graphic interface for the vertical scale of the view of statistics
 */
public class ChartInterfaceVertical extends JPanel {

    /**
     *		Variable for logging.
     */
    private Logger infoLog;

    /**
     *		Variable for logging.
     */
    private Logger errorLog;

    /**
     * Holds string values keyed by config names. It must be set before doInit, because every parse
     * and set method reads it.
     */
    private Hashtable configUIHT;
    
    /**
     * Only setPanelLabelSt uses this, to report a failed label lookup as an error message.
     */
    protected ProcessInterface processOutput;

    /**
     * Registered as the ActionListener of all four buttons in makeLayout, so it must be set before
     * doInit runs.
     */
    private StatisticsMgr statisticsMgr;

    /**
     * 	Initialization of loggers.
     */
    public void initLoggers () {
	// Logger.getLogger returns the same named logger everywhere, so these share their output with
	// the other classes that ask for the same names.
	infoLog = Logger.getLogger ("InfoLog");
	errorLog = Logger.getLogger ("ErrorLog");
    }

    /**
     * 		Set the hashtable to the interface
     */
    public void setConfigUIHT (Hashtable configUIHT) {
	this.configUIHT = configUIHT;
    }
    
    /**
     *		Set the output for process messages
     */
    public void setProcessInterface (ProcessInterface processOutput) {
	this.processOutput = processOutput;
    }
    
    /**
     *		Set the link to gui interface mgr
     */
    public void setStatisticsMgr (StatisticsMgr statisticsMgr) {
	this.statisticsMgr = statisticsMgr;
    }
    
    /**
     *		The constructor.
     */
    public ChartInterfaceVertical () {
	// Only the loggers are prepared here. Colours, font and buttons wait for doInit, after the
	// config table has been supplied.
	initLoggers ();
    }

    /**
     * Initialization of the object's content
     *	from the hashtable and makes a draw of the interface
     */
    public void doInit () {
	//	from the hashtable

	setMainBackGroundColor (configUIHT);
	setMainForeGroundColor (configUIHT);

	setMainPanelLineLightColor (configUIHT);
	setMainPanelLineShadowColor (configUIHT);
	setMainPanelLineTextColor (configUIHT);

	// The config setters must run before the component is styled below. A setter that fails only
	// logs and leaves its field as it was, so a bad key can leave a colour null.
	setMainFont (configUIHT);
	setPanelLabelSt (configUIHT);

	//	draw of the interface
	setBackground (mainBackGroundColor);
	setForeground (mainForeGroundColor);
	setFont (mainFont);
	// Kept in a field so drawWindow can measure the label width later.
	fontMetrics = getFontMetrics (mainFont);
	labelSizeX = fontMetrics.stringWidth ("W");
	// Integer arithmetic multiplies before dividing. With a font height of 18, labelSizeY is 36/3
	// = 12 and spaceSize is 24/3 = 8.
	labelSizeY =  fontMetrics.getHeight () * 2/3;
	spaceSize = labelSizeY * 2 / 3;
	 		
	// This is only a starting size of 130 by 50. paintComponent replaces sizeX and sizeY with
	// whatever size the layout actually gives the panel.
	setSize (new Dimension (sizeX, sizeY));
	setVisible (true);
	
	// makeLayout relies on mainFont and mainBackGroundColor having been set above.
	makeLayout ();
    }

    /**
     * Makes the interface layout
     */
    public void makeLayout () {
	
	// Y_AXIS stacks the buttons vertically in the order they are added below.
	setLayout (new BoxLayout(this, BoxLayout.Y_AXIS));
	// The panel and its buttons reuse mainBackGroundColor, which doInit already parsed and logged.
	setBackground (mainBackGroundColor);
	// The 15 pixel top inset keeps the first button below the label and the top frame line that
	// drawWindow paints near the top edge.
	setBorder (BorderFactory.createEmptyBorder (15,5,5,5));
	
	// Each text is parsed just before its button is built, because the JButton takes its text in
	// the constructor.
	parseVerticalTopButtonText (configUIHT);
	verticalTopButton = new JButton (verticalTopButtonText);
	verticalTopButton.setBackground (mainBackGroundColor);
	verticalTopButton.setFont (mainFont);
	// One listener serves all four buttons, so it has to tell them apart by the event source.
	verticalTopButton.addActionListener (statisticsMgr);
	add (verticalTopButton);
	
	parseVerticalBottomButtonText (configUIHT);
	verticalBottomButton = new JButton (verticalBottomButtonText);
	verticalBottomButton.setBackground (mainBackGroundColor);
	verticalBottomButton.setFont (mainFont);
	verticalBottomButton.addActionListener (statisticsMgr);
	add (verticalBottomButton);
	
	parseVerticalAmountMarkButtonText (configUIHT);
	verticalAmountMarkButton = new JButton (verticalAmountMarkButtonText);
	verticalAmountMarkButton.setBackground (mainBackGroundColor);
	verticalAmountMarkButton.setFont (mainFont);
	verticalAmountMarkButton.addActionListener (statisticsMgr);
	add (verticalAmountMarkButton);
	
	parseVerticalHelpLinesButtonText (configUIHT);
	verticalHelpLinesButton =  new JButton (verticalHelpLinesButtonText);
	verticalHelpLinesButton.setBackground (mainBackGroundColor);
	verticalHelpLinesButton.setFont (mainFont);
	verticalHelpLinesButton.addActionListener (statisticsMgr);
	add (verticalHelpLinesButton);
    }

    /**
     * The overrode paint component method of the object
     */
    @Override
    public void paintComponent (Graphics g) {
	// Lets Swing paint the normal background first; the cached image is then drawn over it.
	super.paintComponent (g);
	
	// The background image is built at the panel's current size and reused until the size
	// changes.
	if (backGroundImage == null || sizeX != getSize ().width || sizeY != getSize ().height) {
	
	    // Clearing the image makes drawBackGroundImage create a new one at the new size instead of
	    // drawing into the old one.
	    backGroundImage = null;
	    sizeX = getSize ().width;
	    sizeY = getSize ().height;
	    
	    drawBackGroundImage ();
	}
	g.drawImage (backGroundImage, 0, 0, this);
	
    }

    private String verticalTopButtonText = "";
    public JButton verticalTopButton;

    /**
     * Any exception while fetching or casting is logged and the text keeps its previous value. The
     * check below then replaces it with a default if needed.
     */
    private void parseVerticalTopButtonText (Hashtable configUIHT) {
	try {
	    verticalTopButtonText = (String)configUIHT.get ("weldelor.client.ui.chart.ChartInterfaceVertical-VerticalTopButton");
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalTopButton' in language config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalTopButton' in language config file.");
	} 
	// A missing, empty or literal "null" value, in any case (for example "NULL"), falls back to
	// the English text "Top".
	if (verticalTopButtonText == null || verticalTopButtonText.length () == 0 || verticalTopButtonText.equalsIgnoreCase ("null")) {
	    verticalTopButtonText = "Top";
	}
    }

    private String verticalBottomButtonText = "";
    public JButton verticalBottomButton;

    /**
     * Same lookup and fallback as parseVerticalTopButtonText, with "Bottom" as the default.
     */
    private void parseVerticalBottomButtonText (Hashtable configUIHT) {
	try {
	    verticalBottomButtonText = (String)configUIHT.get ("weldelor.client.ui.chart.ChartInterfaceVertical-VerticalBottomButton");
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalBottomButton' in language config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalBottomButton' in language config file.");
	} 
	if (verticalBottomButtonText == null || verticalBottomButtonText.length () == 0 || verticalBottomButtonText.equalsIgnoreCase ("null")) {
	    verticalBottomButtonText = "Bottom";
	}
    }
    
    
    private String verticalAmountMarkButtonText = "";
    public JButton verticalAmountMarkButton;

    /**
     * Same lookup and fallback as parseVerticalTopButtonText, with "Amount marks" as the default.
     */
    private void parseVerticalAmountMarkButtonText (Hashtable configUIHT) {
	try {
	    verticalAmountMarkButtonText = (String)configUIHT.get ("weldelor.client.ui.chart.ChartInterfaceVertical-VerticalAmountMarkButton");
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalAmountMarkButton' in language config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalAmountMarkButton' in language config file.");
	} 
	if (verticalAmountMarkButtonText == null || verticalAmountMarkButtonText.length () == 0 || verticalAmountMarkButtonText.equalsIgnoreCase ("null")) {
	    verticalAmountMarkButtonText = "Amount marks";
	}
    }

    private String verticalHelpLinesButtonText = "";
    public JButton verticalHelpLinesButton;

    /**
     * Same lookup and fallback as parseVerticalTopButtonText, with "Set lines" as the default.
     */
    private void parseVerticalHelpLinesButtonText (Hashtable configUIHT) {
	try {
	    verticalHelpLinesButtonText = (String)configUIHT.get ("weldelor.client.ui.chart.ChartInterfaceVertical-VerticalHelpLinesButton");
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalHelpLinesButton' in language config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalHelpLinesButton' in language config file.");
	} 
	if (verticalHelpLinesButtonText == null || verticalHelpLinesButtonText.length () == 0 || verticalHelpLinesButtonText.equalsIgnoreCase ("null")) {
	    verticalHelpLinesButtonText = "Set lines";
	}
    }
    
    /**
     * setMainFont always replaces this null, either with the configured font or with the panel's
     * current font.
     */
    private Font mainFont = null;
    /**
     * Each colour field stays null if its key is missing or cannot be decoded.
     */
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;
    private Color mainPanelLineTextColor;

 
    /**
     *	Set a font for a interface
     */
    private void setMainFont (Hashtable configUIHT) {
	try {
	    // The size must parse as a decimal integer. Otherwise the exception is logged and the
	    // panel's current font is used.
	    mainFont = new Font ((String)configUIHT.get ("MainFontName"),
    			      Font.PLAIN, new Integer ((String)configUIHT.get ("MainFontSize")).intValue ());
	} catch (Exception e) {
	    errorLog.warning ("Unable to parse 'MainFontName' or 'MainFontSize'.");
	    // Falling back to the component font keeps setFont and getFontMetrics in doInit working
	    // with a real font.
	    mainFont = getFont ();
	} 
    }
    
    /**
     *		Set a background color for a interfase.
     */
    private void setMainBackGroundColor (Hashtable configUIHT) {
	try {
	    // Color.decode parses the value as an integer, so "#FF0000" or "0xFF0000" both give red. A
	    // missing key passes null and ends in the general catch.
	    mainBackGroundColor = Color.decode ((String)configUIHT.get ("MainBackGroundColor"));
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'MainBackGroundColor' in user interface config file.");
	} 
    }

    /**
     *		Set a foreground color for a interfase.
     */
    private void setMainForeGroundColor (Hashtable configUIHT) {
	try {
	    mainForeGroundColor = Color.decode ((String)configUIHT.get ("MainForeGroundColor"));
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'MainForeGroundColor' in user interface config file.");
	} 
    }
    
    /**
     *		Set a the color of the panel line.
     */
    private void setMainPanelLineLightColor (Hashtable configUIHT) {
	try {
	    mainPanelLineLightColor = Color.decode ((String)configUIHT.get ("MainPanelLineLightColor"));
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
	} 
    }

    /**
     *		Set a the shadow color of the panel line.
     */
    private void setMainPanelLineShadowColor (Hashtable configUIHT) {
	try {
	    mainPanelLineShadowColor = Color.decode ((String) configUIHT.get ("MainPanelLineShadowColor"));
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
	} 
    }

    /**
     * 		Set a the color of the text for panel line.
     */
    private void setMainPanelLineTextColor (Hashtable configUIHT) {
	try {
	    mainPanelLineTextColor = Color.decode ((String) configUIHT.get ("MainPanelLineTextColor"));
	} catch (NumberFormatException e) {
	    errorLog.severe ("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
	} catch (Exception e) {
	    errorLog.severe ("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
	} 
    }

    private String panelLabelSt = "";

    /**
     *		Set a label for a panel.
     */
    private void setPanelLabelSt (Hashtable configUIHT) {
	try {
	    // A missing key gives an empty label, so drawWindow draws no text and the gap in the top
	    // line is just 2*spaceSize wide.
	    panelLabelSt = (String) configUIHT.get ("weldelor.client.ui.chart.ChartInterfaceVertical-VerticalLabel");
	    if (panelLabelSt == null) {
		panelLabelSt = "";
	    }
	} catch (Exception e) {
	    // The exception text is added so the user sees why the lookup failed.
	    processOutput.setFootText ("Error : Unable to get variable" + 
	    			    " 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalLabel' in user interface config file." +
	    			    " : " + e.toString (), ProcessInterface.MESSAGE_TYPE_ERROR);
	    errorLog.warning ("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceVertical-VerticalLabel' in user interface config file.");
	} 
    }

    /**
     * Initial size only; paintComponent keeps both values in step with the real panel size so the
     * image can be rebuilt when they change.
     */
    int sizeX = 130;
    int sizeY = 50;
    int labelSizeX;
    int labelSizeY;
    int spaceSize;

    private FontMetrics fontMetrics;
    /**
     * Set at the end of drawWindow once a frame has been drawn.
     */
    private boolean windowDispalyed = false;
    private Image backGroundImage;
    /**
     * Bound to the current backGroundImage and replaced together with it.
     */
    private Graphics backGroundImageGraphics = null;
    int posX = 1;
    int posY = 1;
	
    /**
     * Make a background image for the interface panel
     */
    public void drawBackGroundImage () {
	

	if (backGroundImage == null) {
	    // Component.createImage returns null while the panel is not displayable, so this is meant
	    // to run from painting, as paintComponent does.
	    backGroundImage = createImage (sizeX,sizeY);
	    backGroundImageGraphics = backGroundImage.getGraphics ();
	}
	// Drawing to sizeX-1 and sizeY-1 keeps the right and bottom frame lines inside the image.
	drawWindow (panelLabelSt,0,0,sizeX-1,sizeY-1,mainPanelLineLightColor,mainPanelLineShadowColor,backGroundImageGraphics);
    }

    /**
     * draws a text panel background
     */
    public void drawWindow (String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics  g) {

	// The label's pixel width sets where the top frame line starts again after the text.
	int i = fontMetrics.stringWidth (name);
	g.setColor (getBackground ());
	// Fills the area with the panel background so earlier drawing in the reused image is covered.
	g.fillRect (x1,y1,x2,y2);
	g.setColor (mainPanelLineTextColor);
	// With spaceSize 8 the text starts at x1 + 72/6 = x1 + 12, and with labelSizeY 12 its baseline
	// sits at y1 + 12.
	g.drawString  (name, x1+spaceSize*9/6, y1+labelSizeY); 
	g.setColor (shadow);
	// Shadow lines trace the frame with the top edge at half the label height. The top line stops
	// at x1+spaceSize and resumes at x1+2*spaceSize+i, so with spaceSize 8 it leaves 4 pixels of
	// space on each side of text placed from x1+12 to x1+12+i.
	g.drawLine( x1, y1 + labelSizeY/2, x1, y2);
	g.drawLine( x2-1, y1 + labelSizeY/2+2, x2-1, y2);             
	g.drawLine( x1, y1 + labelSizeY/2, x1+spaceSize, y1 +labelSizeY/2 );
	g.drawLine( x1+2*spaceSize+i, y1 + labelSizeY/2, x2, y1 +labelSizeY/2 );          
	g.drawLine( x1+2, y2-1, x2, y2-1);
	// The light lines repeat the frame one pixel further in, which gives the etched look.
	g.setColor (light);
        g.drawLine( x1+1, y1 + labelSizeY/2+1, x1+1, y2-2 );  
        g.drawLine( x2, y1 + labelSizeY/2+1, x2, y2-1 );
        g.drawLine( x1+1, y1 + labelSizeY/2+1, x1+spaceSize, y1 +labelSizeY/2+1 );
        g.drawLine( x1+2*spaceSize+i, y1 +labelSizeY/2+1, x2-2, y1 +labelSizeY/2+1 );  
        g.drawLine( x1+1, y2, x2-1, y2);
        // Resets the colour so later drawing with this Graphics does not inherit the light colour.
        g.setColor (Color.black);
	windowDispalyed = true;
    }
}
