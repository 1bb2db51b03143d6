/*
 * Builds a framed side panel holding two stacked buttons whose clicks go to a StatisticsMgr, with
 * button texts, colours, font and frame label read from a configuration Hashtable. Callers set the
 * table and the manager, then call doInit, which parses every setting, measures the font, sizes
 * the panel to 130 by 50 and lays out the buttons. paintComponent draws a two-tone frame with the
 * label set into its top edge onto a cached off-screen image, rebuilt only when the panel size
 * changes, and Swing then paints the buttons over it. Settings that are missing or malformed are
 * logged and either replaced by fallbacks or left null.
 */
package weldelor.client.ui.chart;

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

public class ChartInterfaceHorisontal extends JPanel {
	private Logger infoLog, errorLog;
	/**
	 * Read only inside doInit; if it was never set, every lookup fails, is logged, and the
	 * fallbacks apply.
	 */
	private Hashtable configUIHT;
	/**
	 * makeLayout registers whatever this holds at that moment as both buttons' listener, so it
	 * must be set before doInit.
	 */
	private StatisticsMgr statisticsMgr;
	public JButton horisontalPeriodButton;
  
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog"); 
	}
	
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}
	
	public void setStatisticsMgr(StatisticsMgr statisticsMgr) {
		this.statisticsMgr = statisticsMgr;
	}
	
	public ChartInterfaceHorisontal() {
		super();	
		initLoggers();
	}
	
	/**
	 * Order matters: the font must be parsed before getFontMetrics, and the texts and colours
	 * before makeLayout builds the buttons from them.
	 */
	public void doInit() {
		parseHorisontalPeriodButtonText(configUIHT);		
		parseHorisontalTimeMarkButtonText(configUIHT);		
		setMainBackGroundColor(configUIHT);
		setMainForeGroundColor(configUIHT);
		setMainPanelLineLightColor(configUIHT);
		setMainPanelLineShadowColor(configUIHT);
		setMainPanelLineTextColor(configUIHT);
		setMainFont(configUIHT);
		setPanelLabelSt(configUIHT);
		
		// A colour left null by a failed parse makes the panel take its parent's colour instead.
		setBackground(mainBackGroundColor);
		setForeground(mainForeGroundColor);
	    setFont(mainFont);
	    
	    fontMetrics = getFontMetrics(mainFont);
	    labelSizeX = fontMetrics.stringWidth("W");
	    // The frame geometry scales with the font height: for a height of 18, labelSizeY is 12 and
	    // spaceSize is 8, with integer division keeping both whole pixels.
	    labelSizeY = fontMetrics.getHeight()*2/3;
	    spaceSize = labelSizeY*2/3;
	    // Uses the initial 130 by 50; paintComponent later adopts whatever size the layout
	    // actually gives.
	    setSize(new Dimension(sizeX, sizeY));
	    setVisible(true);
		makeLayout();
	}
	
	public void makeLayout(){
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The 15-pixel top border leaves room above the buttons for the frame label drawn along
		// the top edge.
		this.setBorder(BorderFactory.createEmptyBorder(15,5,5,5));	
		
		// The parse methods guarantee a non-empty text here through their fallbacks.
		horisontalPeriodButton = new JButton(horisontalPeriodButtonText);
		// The buttons reuse mainBackGroundColor, which doInit already parsed and logged.
		horisontalPeriodButton.setBackground(mainBackGroundColor);
	    horisontalPeriodButton.setFont(mainFont);
	    // Both buttons share this one listener, so their events reach StatisticsMgr through the
	    // same handler.
	    horisontalPeriodButton.addActionListener(statisticsMgr);
	    add(horisontalPeriodButton);

	    horisontalTimeMarkButton = new JButton(horisontalTimeMarkButtonText);
	    horisontalTimeMarkButton.setBackground(mainBackGroundColor);
	    horisontalTimeMarkButton.setFont(mainFont);
	    horisontalTimeMarkButton.addActionListener(statisticsMgr);
	    add(horisontalTimeMarkButton);		
	}
	
	public void paintComponent(final Graphics g)
	{
		super.paintComponent(g);  		
	    // The framed background is rendered at the current size and reused until the size changes.
	    if(backGroundImage == null || sizeX != getSize().width || sizeY != getSize().height){
	    	// The image is rebuilt whenever the size differs from the one it was drawn at.
	    	backGroundImage = null;
	    	sizeX = getSize().width;
	    	sizeY = getSize().height;
	    	drawBackGroundImage();
	    }
	    // Drawn over the background that super.paintComponent filled; Swing paints the child
	    // buttons after this method, so they stay on top of the frame.
	    g.drawImage(backGroundImage, 0, 0, this);
	}
	  
	private String horisontalPeriodButtonText = "";
	public JButton horisontalTimeMarkButton;
	/**
	 * An absent key or the text null in any letter case becomes "Period"; a value that is not a
	 * String is logged and leaves the previous text, which on a first call is empty and so also
	 * becomes "Period".
	 */
	private void parseHorisontalPeriodButtonText(Hashtable configUIHT){
		try {
			horisontalPeriodButtonText = (String)configUIHT.get("weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalPeriodButton");
	    }
	    catch (NumberFormatException e) {
	    	errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalPeriodButton' in language config file.");
	    }
	    catch (Exception e) {
	    	errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalPeriodButton' in language config file.");
	    }
		if(horisontalPeriodButtonText == null || horisontalPeriodButtonText.length() == 0 || horisontalPeriodButtonText.equalsIgnoreCase("null"))
			horisontalPeriodButtonText = "Period";
	}
	
	private String horisontalTimeMarkButtonText = "";
	/**
	 * Same rules as the period text, with "Time marks" as the fallback.
	 */
	private void parseHorisontalTimeMarkButtonText(Hashtable configUIHT){
		try {
			horisontalTimeMarkButtonText = (String)configUIHT.get("weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalTimeMarkButton");
	    }
	    catch (NumberFormatException e) {
	    	errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalTimeMarkButton' in language config file.");
	    }
	    catch (Exception e) {
	    	errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalTimeMarkButton' in language config file.");
	    }
		if(horisontalTimeMarkButtonText == null || horisontalTimeMarkButtonText.length() == 0 || horisontalTimeMarkButtonText.equalsIgnoreCase("null"))
			horisontalTimeMarkButtonText = "Time marks";
	}
	
	private Font mainFont = null;
	/**
	 * Each colour stays null when its key is missing or Color.decode rejects it; "#FF0000" decodes
	 * to red, while "red" throws NumberFormatException.
	 */
	private Color mainBackGroundColor, mainForeGroundColor, mainPanelLineLightColor, mainPanelLineShadowColor, mainPanelLineTextColor;
	
	/**
	 * A size that is missing or not an integer keeps the panel's current font and logs a warning.
	 */
	private void setMainFont(Hashtable configUIHT){
		try {
			mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String)configUIHT.get("MainFontSize")).intValue());  
	    }
	    catch (Exception e) {
	    	errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
	    	mainFont = getFont();
	    }		
	}
	/**
	 * Decoding errors are logged by the first catch, and any other failure, such as a missing key
	 * or a non-String value, by the second.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT){
    	try {
    		mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
    	}    			
    }
	private void setMainForeGroundColor(Hashtable configUIHT){
    	try {
    		mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
    	}    			
    }
	private void setMainPanelLineLightColor(Hashtable configUIHT){
    	try {
    		mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
    	}    			
    }
	private void setMainPanelLineShadowColor(Hashtable configUIHT){
    	try {
    		mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
    	}    			
    }
	private void setMainPanelLineTextColor(Hashtable configUIHT){
    	try {
    		mainPanelLineTextColor = Color.decode((String)configUIHT.get("MainPanelLineTextColor"));
    	}
    	catch (NumberFormatException e) {
    		errorLog.severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
    	}
    	catch (Exception e) {
    		errorLog.severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
    	}    			
    }
	
	private String panelLabelSt = "";
	/**
	 * Unlike the button texts, no fallback text applies here, so a missing key leaves panelLabelSt
	 * empty.
	 */
	private void setPanelLabelSt(Hashtable configUIHT){ 
		try {
			panelLabelSt = (String)configUIHT.get("weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalLabel");
		}
	    catch (Exception e) {
	    	errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceHorisontal-HorisontalLabel' in user interface config file.");
	    }		
		if(panelLabelSt == null)
			panelLabelSt = "";
	}
	
	/**
	 * Size the cached image was drawn at; paintComponent compares it with getSize() to decide on a
	 * rebuild.
	 */
	int sizeX = 130;
	int sizeY = 50;
	
	int labelSizeX;
	int labelSizeY;
	int spaceSize;
	/**
	 * Set in doInit from mainFont; drawWindow measures the label with it, so painting relies on
	 * doInit having run first.
	 */
	private FontMetrics fontMetrics;
	private boolean windowDispalyed = false;
	private Image backGroundImage;
	/**
	 * Graphics of backGroundImage, kept so drawBackGroundImage can draw again onto an image it
	 * already holds.
	 */
	private Graphics backGroundImageGraphics = null;
	int posX = 1, posY = 1; 
	
	/**
	 * Allocates an image only when none is cached, then draws the frame to sizeX-1 and sizeY-1 so
	 * the edge lines at x2 and y2 fall on the last pixel column and row.
	 */
	public void drawBackGroundImage(){
		if(backGroundImage == null){
			backGroundImage = createImage(sizeX, sizeY);
			backGroundImageGraphics = backGroundImage.getGraphics();
		}		
		drawWindow(panelLabelSt, 0, 0, sizeX-1, sizeY-1, mainPanelLineLightColor, mainPanelLineShadowColor, backGroundImageGraphics);	    
	}	
 	
	/**
	 * Every edge pairs a shadow line with a light line one pixel beside it, giving an etched look,
	 * and the top edge runs at half the label height with a gap cut for the name.
	 */
	public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g){
	    int nameWidth = fontMetrics.stringWidth(name);
	    
	    // Fills with the panel background; fillRect reads its last two arguments as width and
	    // height.
	    g.setColor(getBackground());
	    g.fillRect(x1,y1,x2, y2);
	    
	    g.setColor(mainPanelLineTextColor);
	    // The name starts one and a half spaceSize in; with spaceSize 8 it begins at x 12, with
	    // its baseline at labelSizeY.
	    g.drawString(name, x1+spaceSize*9/6, y1+labelSizeY);
	    
	    g.setColor(shadow);
	    g.drawLine(x1, y1+labelSizeY/2, x1, y2);
	    g.drawLine(x2-1, y1+labelSizeY/2+2, x2-1, y2);
	    g.drawLine(x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2);
	    // The top line resumes at 2*spaceSize plus the name width; with spaceSize 8 and a 40-pixel
	    // name the gap spans x 8 to 56 while the text covers 12 to 52, leaving 4 pixels on each
	    // side.
	    g.drawLine(x1+2*spaceSize+nameWidth, y1+labelSizeY/2, x2, y1+labelSizeY/2);
	    g.drawLine(x1+2, y2-1, x2, y2-1);
	    
	    g.setColor(light);
	    g.drawLine(x1+1, y1+labelSizeY/2+1, x1+1, y2-2);
	    g.drawLine(x2, y1+labelSizeY/2+1, x2, y2-1);
	    g.drawLine(x1+1, y1+labelSizeY/2+1, x1+spaceSize, y1+labelSizeY/2+1);
	    g.drawLine(x1+2*spaceSize+nameWidth, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1);
	    g.drawLine(x1+1, y2, x2-1, y2);
	    
	    g.setColor(Color.black);
	    windowDispalyed = true;
	}
	
	
}
