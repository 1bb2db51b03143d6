/*
 * Draws a small titled, etched frame holding one button whose clicks go to a StatisticsMgr. The
 * owner sets the config table and the StatisticsMgr, then calls doInit. doInit reads the button
 * text, colors, font and label from the table, works out the label spacing from the font, and
 * builds the layout. Painting renders the frame into an offscreen image that is rebuilt only when
 * the panel size changes, and drawWindow uses the colors, label and spacing that doInit stored.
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

public class OutputPanel 
extends JPanel
{
	private Logger infoLog;
	private Logger errorLog;
	
	public void initLoggers()
	{
		  infoLog = Logger.getLogger("InfoLog");
		  errorLog = Logger.getLogger("ErrorLog");
	}
	
	
	/**
	 * Implemetations
	 *
	 */
	private Hashtable configUIHT;
	/**
	 * Must be called before doInit, because every config read below looks up keys in this table. A
	 * null table makes each lookup fail into its logged catch, which leaves the defaults in place.
	 */
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
	private StatisticsMgr statisticsMgr;
	/**
	 * Must be set before doInit, because makeLayout registers this object as the button's action
	 * listener.
	 */
	public void setStatisticsMgr(StatisticsMgr statisticsMgr)
	{
		this.statisticsMgr = statisticsMgr;
	}
	
	public JButton printButton;
	public JButton toExcelButton;
	public JButton toTXTButton;
	public OutputPanel()
	{
		initLoggers();
	}
	
	/**
	 * Colors and font are read first, then the font fixes the spacing, and makeLayout runs last
	 * because the button takes its text, color and font from the fields set above.
	 */
	public void doInit()
	{
		parseToTXTButtonText(configUIHT);
		//load values from config file
	setMainBackGroundColor(configUIHT);
	setMainForeGroundColor(configUIHT);

		
		//set component values from config file
	setMainPanelLineLightColor(configUIHT);
	setMainPanelLineShadowColor(configUIHT);
	setMainPanelLineTextColor(configUIHT);
	setMainFont(configUIHT);
	setPanelLabelSt(configUIHT);
	// If the font could not be built from the config, mainFont is null, so the panel's current
	// font is used; the metrics below need a non-null font.
	if(mainFont == null) mainFont = getFont();
						
	setBackground(mainBackGroundColor);
	setForeground(mainForeGroundColor);
	setFont(mainFont);
	
	// fontMetrics and the spacing values are set only here, so drawWindow relies on doInit having
	// run before the first paint.
	fontMetrics = getFontMetrics(mainFont);
	// labelSizeY is two thirds of the line height and spaceSize is two thirds of that, both with
	// integer division; for example, a height of 15 gives labelSizeY 10 and spaceSize 6.
	labelSizeX = fontMetrics.stringWidth("W");
	labelSizeY = (fontMetrics.getHeight() * 2) / 3;
	spaceSize = (labelSizeY * 2) / 3;
	
	// The 130 by 50 default becomes the requested size, and paintComponent later replaces sizeX
	// and sizeY with the real size.
	setSize(new Dimension(sizeX, sizeY));
	setVisible(true);
	makeLayout();
	
	}
	
	
	public void makeLayout()
	{
		  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		  setBorder(BorderFactory.createEmptyBorder(15,5,5,5));
	  
		  toTXTButton = new JButton(toTXTButtonText);
		  toTXTButton.setBackground(mainBackGroundColor);
		  // Clicks go to statisticsMgr, which is made only once fire events are loaded.
		  toTXTButton.addActionListener(statisticsMgr);
		  toTXTButton.setFont(mainFont);
		  add(toTXTButton);
	}
	  
	/**
	 * The frame is rendered into an offscreen image at the current size and reused until the size
	 * changes.
	 */
	public void paintComponent(Graphics g)
	{
		  super.paintComponent(g);
		  if(backGroundImage == null || sizeX != getSize().width || sizeY != getSize().height)
		  {
			   // Clearing the image first makes drawBackGroundImage create a new one at the new
			   // size, rather than drawing into the old, wrongly sized image.
			   backGroundImage = null;
			   sizeX = getSize().width;
			   sizeY = getSize().height;

			drawBackGroundImage();
		  }
		  
		  g.drawImage(backGroundImage, 0, 0, this);
	  }

	private String toTXTButtonText = "";
	private void parseToTXTButtonText(Hashtable configUIHT)
	{
		try 
		{
			toTXTButtonText = (String)configUIHT.get("weldelor.client.ui.chart.OutputPanel-ToTXTButton");
		}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'weldelor.client.ui.chart.OutputPanel-ToTXTButton' in language config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'weldelor.client.ui.chart.OutputPanel-ToTXTButton' in language config file.");}
	
		// Falls back to "To text file" when the key is missing, empty or holds the literal text
		// "null", so the button always gets a label.
		if(toTXTButtonText == null || toTXTButtonText.length() == 0 || toTXTButtonText.equalsIgnoreCase("null")) toTXTButtonText = "To text file";
	}
	
	
	/**
	 * Component values
	 *
	 */
	private Font mainFont = null;
	private void setMainFont(Hashtable configUIHT)
	{
		try
		{
			// Style 0 is a plain font. If the name or size is missing, or the size is not an
			// integer, a warning is logged and doInit falls back to the panel's font.
			mainFont = new Font((String) (configUIHT.get("MainFontName")),
										0,
										new Integer((String) (configUIHT.get("MainFontSize")) ).intValue() );
		}
		catch(Exception e)
		{
			errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'."); 
		}
	}
	
	private Color mainBackGroundColor;
	private void setMainBackGroundColor(Hashtable configUIHT)
	{
		// A missing key or a value that Color.decode cannot parse leaves the field null and only
		// logs; the other three color setters below work the same way.
		try {mainBackGroundColor = Color.decode( (String)(configUIHT.get("MainBackGroundColor")));}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");}
	}
	
	private Color mainForeGroundColor;
	private void setMainForeGroundColor(Hashtable configUIHT)
	{
		try {mainForeGroundColor = Color.decode( (String)(configUIHT.get("MainForeGroundColor")));}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");}
	}

	
	private Color mainPanelLineLightColor;
	private void setMainPanelLineLightColor(Hashtable configUIHT)
	{
		try {mainPanelLineLightColor = Color.decode( (String)(configUIHT.get("MainPanelLineLightColor")));}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");}
	}
	
	private Color mainPanelLineShadowColor;
	private void setMainPanelLineShadowColor(Hashtable configUIHT)
	{
		try {mainPanelLineShadowColor = Color.decode( (String)(configUIHT.get("MainPanelLineShadowColor")));}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");}
	}
	
	private Color mainPanelLineTextColor;
	private void setMainPanelLineTextColor(Hashtable configUIHT)
	{
		try {mainPanelLineTextColor = Color.decode( (String)(configUIHT.get("MainPanelLineTextColor")));}
		catch(NumberFormatException e) {errorLog.severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");}
		catch(Exception e) {errorLog.severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");}
	}
	
	private String panelLabelSt = "";
	private void setPanelLabelSt(Hashtable configUIHT)
	{
		try {panelLabelSt = (String) (configUIHT.get("weldelor.client.ui.chart.OutputPanel-OutputLabel"));}
		catch(Exception e) {errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.OutputPanel-OutputLabel' in user interface config file.");}
		// Null is turned into "" because drawWindow measures and draws this string.
		if(panelLabelSt == null) panelLabelSt = "";
	}


	int sizeX = 130;
	int sizeY = 50;
	int labelSizeX;
	int labelSizeY;
	int spaceSize;
	private FontMetrics fontMetrics;
	private boolean windowDispalyed = false;
	private Image backGroundImage;
	private Graphics backGroundImageGraphics = null;
	int posX = 1;
	int posY = 1;
  public void drawBackGroundImage() 
  {
		// An image is created only after paintComponent has cleared it; otherwise the frame is
		// drawn again over the existing image through the same Graphics.
		if(backGroundImage == null)
		{
			backGroundImage = createImage(sizeX, sizeY);
			backGroundImageGraphics = backGroundImage.getGraphics();
		}

		drawWindow(panelLabelSt, 0, 0, sizeX - 1, sizeY - 1, mainPanelLineLightColor, mainPanelLineShadowColor, backGroundImageGraphics);
	  
  }
	
  /**
   * Draws an etched frame whose top edge is broken by the label: each edge is drawn once in the
   * shadow color and once, one pixel inward, in the light color.
   */
  public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g)
  {
	  int i = fontMetrics.stringWidth(name);
	  g.setColor(getBackground());
	  // fillRect takes x2 and y2 as width and height; with x1 and y1 at 0, as drawBackGroundImage
	  // calls it, they reach the right and bottom edges.
	  g.fillRect(x1, y1, x2, y2);
	  g.setColor(mainPanelLineTextColor);
	  // The label starts 1.5 spaceSize in from the left, and the top line breaks from spaceSize to
	  // 2*spaceSize plus the label width. With spaceSize 6 and a 40 pixel label, the text covers 9
	  // to 49 and the gap runs from 6 to 52, leaving 3 pixels on each side.
	  g.drawString(name, x1 + ((spaceSize * 9) / 6), y1 + labelSizeY);
	  g.setColor(shadow);
	  g.drawLine(x1, y1 + (labelSizeY / 2), x1, y2);
	  g.drawLine(x2 - 1, y1 + (labelSizeY / 2) + 2, x2 - 1, y2);
	  g.drawLine(x1, y1 + (labelSizeY / 2), x1 + spaceSize, y1 + (labelSizeY / 2));
	  g.drawLine(x1 + (2 * spaceSize) + i, y1 + (labelSizeY / 2), x2, y1 + (labelSizeY / 2));
	  g.drawLine(x1 + 2, y2 - 1, x2, y2 - 1);
	  g.setColor(light);
	  g.drawLine(x1 + 1, y1 + (labelSizeY / 2) + 1, x1 + 1, y2 - 2);
	  g.drawLine(x2, y1 + (labelSizeY / 2) + 1, x2, y2 - 1);
	  g.drawLine(x1 + 1, y1 + (labelSizeY / 2) + 1, x1 + spaceSize, y1 + (labelSizeY / 2) + 1);
	  g.drawLine(x1 + (2 * spaceSize) + i, y1 + (labelSizeY / 2) + 1, x2 - 2, y1 + (labelSizeY / 2) + 1);
	  g.drawLine(x1 + 1, y2, x2 - 1, y2);
	  g.setColor(Color.black);
	  windowDispalyed = true;
  }

	
}
