/*
 * Shows a titled panel that lists unit names, one per row, with an activity column beside each
 * name. The names come from a comma-separated string given to setVisibleUnitsInActivityPanel.
 * doInit then runs layoutMake, which reads the label and width from the inherited UI config table
 * and works out every row offset and the panel height from the global font size and the unit
 * count. Names are drawn once into a cached off-screen image, while the activity column is drawn
 * again over it on each paint.
 */
package weldelor.client.ui.unit.ui;

import weldelor.client.ui.map.ui.MapBasePanel;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.tools.HashTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;

public class UnitActivityPanel
	extends MapBasePanel	
		implements ImageObserver{	 
	
	private UnitDataStorage unitDataStorage;	
	private String [] displayUnits;
	
	//	Set Loggers
	public void initLoggers(){
		infoLog=Logger.getLogger("InfoLog");
		errorLog=Logger.getLogger("ErrorLog");
	}  	
	
	//	Set Storage
	public void setUnitDataStorage(UnitDataStorage unitDataStorage){
		this.unitDataStorage=unitDataStorage;
	}  	
	
	//	Set Units
	private void setControlUnits(String []displayUnits){
		this.displayUnits=displayUnits;
	}	
	
	private String visibleUnitsInActivityPanel="";
	
	/**
	 * Keeps the raw string for the getter and splits it on commas into the array that sets the row
	 * count. Call this before doInit, because layoutMake reads the array length to size the panel.
	 */
	public void setVisibleUnitsInActivityPanel(String visibleUnitsInActivityPanel){
		this.visibleUnitsInActivityPanel=visibleUnitsInActivityPanel;
		displayUnits=new HashTools().textToArray(visibleUnitsInActivityPanel,",");		
	}
	
	public String getVisibleUnitsInActivityPanel(){
		return visibleUnitsInActivityPanel;
	}
	
	public  UnitActivityPanel(){		
		infoLog=Logger.getLogger("InfoLog");
		errorLog=Logger.getLogger("ErrorLog");
	}
	
	/**
	 * The loggers are fetched again before layoutMake so that its config lookups can log warnings.
	 */
	@Override
	public void doInit(){
		super.doInit();
		initLoggers();	
		layoutMake();
	}
	
	@Override
	protected void finalize(){
		disposeObject();		
	}  	
	
	public void dispose(){
		disposeObject();		
	} 	
	
	/**
	 * Both dispose and finalize run this. Afterwards displayUnits, the font and fontMetrics are
	 * null, so layoutMake or any draw method would fail until they are set again.
	 */
	private void disposeObject(){
		layoutDelete();
		configUIHT=null;
		displayUnits=null;
		unitDataStorage=null;		
		errorLog=null;
		infoLog=null;		
	}  
	
	private String panelLabelSt="";
	
	private void setPanelLabelSt(Hashtable configUIHT){
		try {
			// A missing key leaves the label empty; only a non-String value reaches the catch.
			String label=(String)configUIHT.get("weldelor.client.ui.unit.ui.UnitActivityPanel-PanelLabel");
			panelLabelSt=(label==null)?"":label;
		}catch(Exception e){
			errorLog.warning("Unable to get variable 'weldelor.client.ui.unit.ui.UnitActivityPanel-PanelLabel' in user interface config file.");
		}
	}
	
	private int panelSizeX=100;
	
	private Image backGroundImage;
	
	/**
	 * A missing key or a non-numeric value makes the cast or parseInt throw. The width then keeps
	 * its default of 100 and a warning is logged.
	 */
	private void setPanelSizeX(Hashtable configUIHT){
		try {
			panelSizeX=Integer.parseInt((String)configUIHT.get("weldelor.client.ui.unit.ui.UnitActivityPanel-SizeX"));			
		}catch(Exception e){
			errorLog.warning("Unable to get variable 'weldelor.client.ui.unit.ui.UnitActivityPanel-SizeX' in user interface config file.");
		}
	}	
	
	private Graphics backGroundImageGraphics=null;	
	
	private FontMetrics fontMetrics;	
	
	private int sizeX=130;
	private int sizeY=0;	
	private int startY=0;
	
	private int posSize=0;
	
	private int fixImageX=0;
	private int fixImageY=0;
	
	private int fixRectX=0;
	private int fixRectY=0;
	
	private int fixStringX=0;
	private int fixStringY=0;
	
	private int stepY=0;
	
	private int stepX=5;
	
	private int labelSizeX=0;
	private int labelSizeY=0;
	private int spaceSize=0;
	
	@Override
	public void layoutMake(){		
		super.layoutMake();		
		setPanelLabelSt(configUIHT);
		setPanelSizeX(configUIHT);
		sizeX=panelSizeX;
		setBackground(globalColorBackground);
		setForeground(globalColorForeground);		
		setFont(globalFont);		
		fontMetrics=getFontMetrics(globalFont);
		// Label metrics come from the font: a line height of 15 gives labelSizeY 10 and spaceSize
		// 6. drawWindow uses them to place its title and the gap in its top edge.
		labelSizeX=fontMetrics.stringWidth("W");
		labelSizeY=fontMetrics.getHeight()*2/3;
		spaceSize=(labelSizeY*2)/3;		
		startY=5;
		// All row geometry scales with the font. For size 12, posSize is 18, fixStringX 9,
		// fixStringY 5+32=37, stepY 23 and stepX 27, so the name baselines fall at 37, 60, 83 and
		// so on.
		posSize=(int)(globalFont.getSize()*1.5);
		fixRectX=posSize;
		fixRectY=startY+posSize;
		fixStringX=(int)((0.5)*(posSize));
		fixStringY=startY+(int)((1.8)*(posSize));
		stepY=(int)(1.3*posSize);
		stepX=(int)(1.5*posSize);
		// The panel gets one row per unit, one extra row and 5 pixels of padding, so three units
		// give 23*4+5=97 at font size 12. The same size goes to all four dimension setters, so the
		// panel asks for exactly this size.
		sizeY=stepY*(((0+displayUnits.length)/1)+1)+5;
		Dimension size=new Dimension(sizeX,sizeY);
		setSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size); 		
		this.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(" "+panelLabelSt+" "),
           	BorderFactory.createEmptyBorder(4,4,4,4)));		
	}
	
	public void layoutDelete(){	
		setVisible(false);		
		backGroundImage=null;	
		backGroundImageGraphics=null;
		fontMetrics=null;
		globalColorBackground=null;
		globalFont=null;				
		globalColorForeground=null;		
		globalColorPanelLineLight=null;		
		globalColorPanelLineShadow=null;						
		globalColorPanelLineText=null;
		panelLabelSt=null;				
	}	
	
	/**
	 * The off-screen image is created once at the panel size and then kept. Later calls draw the
	 * names again into the same image without clearing it, and the activity column is drawn in as
	 * well so the first copy is complete.
	 */
	public void drawBackGroundImage(){
		if(backGroundImage==null){
			backGroundImage=createImage(sizeX,sizeY);
            backGroundImageGraphics=backGroundImage.getGraphics();        
		}	
		//	Draw Unit Names
		for(int unitIndex=0; unitIndex<displayUnits.length; unitIndex++){			
			backGroundImageGraphics.drawString(
   				displayUnits[unitIndex],
   				fixStringX, 
				(fixStringY)+(unitIndex*stepY));
		}
		//	Draw Unit Activity          				
		drawUnitActivity(backGroundImageGraphics);
	}	
	
	/**
	 * For each row this clears the area right of the name column and writes the placeholder text
	 * there. At font size 12, row 0 clears from x=32, y=23 with height 21 and width sizeX-34, and
	 * the text goes at x=41 on baseline 37.
	 */
	public void drawUnitActivity(Graphics graphics){
		for(int unitIndex=0; unitIndex<displayUnits.length; unitIndex++){		
			graphics.setColor(getBackground());
			graphics.fillRect(
				(fixImageX+stepX)+5,(fixImageY)+((1+unitIndex)*stepY), 
				sizeX-fixImageX-stepX-7, 
				stepY-2);	
			graphics.setColor(globalColorForeground);
			graphics.drawString(
				"Not Implemented",				
				(fixStringX+stepX)+5, 
				(fixStringY)+(unitIndex*stepY));
		}	
	}	
	
	/**
	 * Draws an etched frame whose top edge breaks around a title. The text starts spaceSize*9/6 in
	 * from left, and the top line skips from left+spaceSize to left+2*spaceSize+labelWidth. Each
	 * edge is drawn in shadowColor and again one pixel over in lightColor, and the colour is reset
	 * to black at the end.
	 */
	public void drawWindow(
			String name, 
			int left, int top, int right, int bottom, 
			Color lightColor, Color shadowColor, Graphics graphics){		
		int labelWidth=fontMetrics.stringWidth(name);		
		graphics.setColor(globalColorPanelLineText);
		graphics.drawString(name, 
		left+(spaceSize*9/6), 
		top+labelSizeY);
		graphics.setColor(shadowColor);
		graphics.drawLine(left, top+(labelSizeY/2), left, bottom);						
		graphics.drawLine(right-1, top+(labelSizeY/2)+2, right-1, bottom);
		graphics.drawLine(
			left, top+(labelSizeY/2), 
			left+(spaceSize), top+(labelSizeY/2));
		graphics.drawLine(
			(left+((2*spaceSize)+labelWidth)), top+(labelSizeY/2), 
			right, top+(labelSizeY/2));
		graphics.drawLine(left+2, bottom-1, right, bottom-1);		
		graphics.setColor(lightColor);
		graphics.drawLine(left+1, top+(labelSizeY/2)+1, left+1, bottom-2);
		graphics.drawLine(right, top+(labelSizeY/2)+1, right, bottom-1);
		graphics.drawLine(
			left+1, top+(labelSizeY/2)+1, 
			left+(spaceSize), top+(labelSizeY/2)+1);
		graphics.drawLine(
			(left+((2*spaceSize)+labelWidth)), top+(labelSizeY/2)+1, 
			right-2, top+(labelSizeY/2)+1);
		graphics.drawLine(left+1, bottom, right-1, bottom); 		
		graphics.setColor(Color.black);
	}	
	
	/**
	 * The cached image is built on the first paint only. Each paint then copies it and draws the
	 * activity column on top, so activity updates without redrawing the names.
	 */
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);		
		if(backGroundImage==null){
			drawBackGroundImage();
		}			
		// Draw Background Image
		g.drawImage(backGroundImage, 0, 0, this);		
		drawUnitActivity(g);
    	
	}  	
	
	/**
	 * Redraws only the activity column straight onto the screen, outside the Swing paint cycle.
	 * getGraphics returns null when the panel is not displayable, so nothing is drawn then, and
	 * the context obtained here is disposed here.
	 */
	public void paint(){
		Graphics graphics=getGraphics();
        if(graphics!=null){
			drawUnitActivity(graphics);
			graphics.dispose();
		}
   	}
   	
   	/**
   	 * Flushes pending drawing to the display, which helps after paint() because that method
   	 * bypasses repaint.
   	 */
   	public void syncNativeScreen(){
		getToolkit().sync();   	
   	}
   	
}
