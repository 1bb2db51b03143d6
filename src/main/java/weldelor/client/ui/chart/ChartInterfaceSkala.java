/*
 * Builds a framed side panel with two stacked buttons, "Normal" and "Log", which start disabled
 * and report clicks to a StatisticsMgr, with colours, font and frame label read from a
 * configuration Hashtable. Callers set the table and the manager, then call doInit, which parses
 * the settings, measures the font, sizes the panel to 130 by 50 and builds the buttons.
 * paintComponent draws a two-tone frame with the label in its top edge onto a cached image,
 * rebuilt only when the panel size changes, and the buttons are painted over it.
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

public class ChartInterfaceSkala extends JPanel {
	private Logger infoLog, errorLog;
	/**
	 * Read only during doInit; if it was never set, every lookup fails, is logged, and the
	 * fallbacks apply.
	 */
	private Hashtable configUIHT;
	/**
	 * makeLayout registers this as both buttons' listener, so it must be set before doInit.
	 */
	private StatisticsMgr statisticsMgr;
  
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
	
	public ChartInterfaceSkala() {
		super();	
		initLoggers();
	}
	
	/**
	 * Settings are parsed first because setFont, getFontMetrics and makeLayout read the parsed
	 * fields.
	 */
	public void doInit() {
		setMainBackGroundColor(configUIHT);
		setMainForeGroundColor(configUIHT);
		setMainPanelLineLightColor(configUIHT);
		setMainPanelLineShadowColor(configUIHT);
		setMainPanelLineTextColor(configUIHT);
		setMainFont(configUIHT);
		setPanelLabelSt(configUIHT);
		
		// A colour left null by a failed parse makes the panel use its parent's colour.
		setBackground(mainBackGroundColor);
		setForeground(mainForeGroundColor);
	    setFont(mainFont);
	    
	    fontMetrics = getFontMetrics(mainFont);
	    labelSizeX = fontMetrics.stringWidth("W");
	    // For a font height of 15, labelSizeY is 10 and spaceSize 6, both rounded down by integer
	    // division.
	    labelSizeY = fontMetrics.getHeight()*2/3;
	    spaceSize = labelSizeY*2/3;
	    setSize(new Dimension(sizeX, sizeY));
	    setVisible(true);
		makeLayout();
	}
	
	public void makeLayout(){
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(15,5,5,5));	
		
		// Button texts are fixed here rather than read from the table.
		normalSkalaButton = new JButton("Normal");
		// The buttons reuse mainBackGroundColor, which doInit already parsed and logged.
		normalSkalaButton.setBackground(mainBackGroundColor);
	    normalSkalaButton.setFont(mainFont);
	    // Both buttons start disabled and nothing in this class enables them; the public fields
	    // give other code access to them.
	    normalSkalaButton.setEnabled(false);
	    normalSkalaButton.addActionListener(statisticsMgr);
	    add(normalSkalaButton);

	    logSkalaButton = new JButton("Log");
	    logSkalaButton.setBackground(mainBackGroundColor);
	    logSkalaButton.setFont(mainFont);
	    logSkalaButton.setEnabled(false);
	    logSkalaButton.addActionListener(statisticsMgr);
	    add(logSkalaButton);		
	}
	
	public void paintComponent(final Graphics g)
	{
		super.paintComponent(g);  		
	    // The framed background is rendered at the current size and reused until the size changes.
	    if(backGroundImage == null || sizeX != getSize().width || sizeY != getSize().height){
	    	// The image is rebuilt whenever the panel size differs from the cached one.
	    	sizeX = getSize().width;
	    	sizeY = getSize().height;
	    	backGroundImage = null;
	    	drawBackGroundImage();
	    }
	    // Drawn after super.paintComponent fills the panel; Swing paints the child buttons
	    // afterwards, so they stay on top.
	    g.drawImage(backGroundImage, 0, 0, this);
	}
	
	public JButton normalSkalaButton;
	public JButton logSkalaButton;
	
	
	private Font mainFont = null;
	private Color mainBackGroundColor, mainForeGroundColor, mainPanelLineLightColor, mainPanelLineShadowColor, mainPanelLineTextColor;
	
	/**
	 * A size that is missing or not an integer logs a warning and keeps the panel's current font.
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
	 * Color.decode accepts forms such as "#336699" or "0x336699"; a name such as "blue" is
	 * rejected and logged by the first catch, while a missing key is logged by the second.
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
	 * Reads the frame label; a lookup that throws is logged and leaves the previous value,
	 * initially empty.
	 */
	private void setPanelLabelSt(Hashtable configUIHT){
		try {
			panelLabelSt = (String)configUIHT.get("weldelor.client.ui.chart.ChartInterfaceSkala-SkalaLabel");
		}
	    catch (Exception e) {
	    	errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.ChartInterfaceSkala-SkalaLabel' in user interface config file.");
	    }		
	}
	
	/**
	 * Size the cached image was drawn at, compared with getSize() on each paint; the initial 130
	 * by 50 is also the size doInit sets.
	 */
	int sizeX = 130;
	int sizeY = 50;
	int labelSizeX;
	int labelSizeY;
	int spaceSize;
	/**
	 * Set in doInit; drawWindow measures the label with it, so painting relies on doInit having
	 * run first.
	 */
	private FontMetrics fontMetrics;
	private boolean windowDispalyed = false;
	private Image backGroundImage;
	private Graphics backGroundImageGraphics = null;
	int posX = 1, posY = 1; 
	
	/**
	 * Makes a new image only when none is cached, then draws the frame to sizeX-1 and sizeY-1 so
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
	 * and the top edge runs at half the label height with a gap for the name.
	 */
	public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g){
	    int nameWidth = fontMetrics.stringWidth(name);
	    
	    g.setColor(getBackground());
	    g.fillRect(x1,y1,x2, y2);
	    
	    g.setColor(mainPanelLineTextColor);
	    // Text starts at spaceSize*9/6; with spaceSize 6 that is x 9, with its baseline at
	    // labelSizeY.
	    g.drawString(name, x1+spaceSize*9/6, y1+labelSizeY);
	    
	    g.setColor(shadow);
	    g.drawLine(x1, y1+labelSizeY/2, x1, y2);
	    g.drawLine(x2-1, y1+labelSizeY/2+2, x2-1, y2);
	    g.drawLine(x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2);
	    // The top edge resumes at 2*spaceSize plus the name width; with spaceSize 6 and a 30-pixel
	    // name the gap is x 6 to 42 and the text 9 to 39, a 3-pixel margin on each side.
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
