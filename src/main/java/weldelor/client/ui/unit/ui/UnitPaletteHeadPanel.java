/*
 * Draws a fixed header for a unit palette: a position label, an intention label one stepY to the
 * right and two thirds of a row lower, and a rule under them. Callers fill in the public size,
 * offset and label fields and supply the Environment and Managers before the first paint. The
 * header is rendered once into a cached image, so later changes to those fields do not show.
 * Colours come from the UI2D environment unless look-and-feel is on, in which case the UIManager
 * Panel defaults are used.
 */
package weldelor.client.ui.unit.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class UnitPaletteHeadPanel
	extends JPanel{	
			
	//	Objects
	private Environment systemObjects_Env;	
	public void systemObjects_SetEnv(Environment systemObjects_Env){
			this.systemObjects_Env=systemObjects_Env;
	}   	 
	private Managers systemObjects_Mgrs;	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
			this.systemObjects_Mgrs=systemObjects_Mgrs;
	}
	
	private Image headBackGroundImage;
	
	public Dimension headPanelSize=new Dimension(130,0);
	
	public int posSize=0;
	
	public int fixImageX=0;
	public int fixImageY=0;
	
	public int fixRectX=0;
	public int fixRectY=0;
	
	public int fixStringX=0;
	public int fixStringY=0;
	
	public int startY=0;
	public int stepY=0;	
	
	public int labelSizeY=0;
	
	public String positionLabelSt="";	
	public String intentionLabelSt="";	
	
	// Draw Head BackGroundImage
	private void drawHeadBackGroundImage() {
		try {
			headBackGroundImage=createImage(headPanelSize.width,headPanelSize.height);
			Graphics backGroundImageGraphics=headBackGroundImage.getGraphics();
			if(!(systemObjects_Env.getUIEnv().getUseLookAndFeel())){
				backGroundImageGraphics.setColor(
					this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground
				);
			}else{
				backGroundImageGraphics.setColor((Color)(UIManager.getDefaults().get("Panel.background")));
			}									
			backGroundImageGraphics.fillRect(0,0,headPanelSize.width,headPanelSize.height);			
			if(!(systemObjects_Env.getUIEnv().getUseLookAndFeel())){
				backGroundImageGraphics.setColor(
					this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground								
				);
			}else{
				backGroundImageGraphics.setColor((Color)(UIManager.getDefaults().get("Panel.foreground")));
			}			
			// Draw String
			backGroundImageGraphics.drawString(
				positionLabelSt,
				(fixImageX),
				(fixStringY-startY)-22);
			// With fixStringY 37, startY 5 and stepY 23, the position label baseline is at y=10
			// and the intention label baseline at y=25, 23 pixels further right.
			backGroundImageGraphics.drawString(
				intentionLabelSt,
				(fixImageX+(stepY)),
				((fixStringY-startY)-22)+stepY*2/3);
			// The rule sits a third of a row above fixRectY and is stepY+posSize pixels long, so
			// fixRectY 23 and posSize 18 put it at y=16 with a length of 41.
			backGroundImageGraphics.drawLine(
				fixRectX,
				(fixRectY)-stepY/3,
				(fixRectX)+(stepY)+posSize,
				(fixRectY)-stepY/3);			
		} catch(Exception e) {			
			// The failure is logged, and drawing is retried on the next paint only if
			// headBackGroundImage was never assigned.
			systemObjects_Env.getErrorLog().warning("Unable to drawBackGroundImage : "+e.toString());			
		}			
	}	
	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);			
		try{
			if(headBackGroundImage==null){
				drawHeadBackGroundImage();
			}
			// Draw Background Image
			g.drawImage(headBackGroundImage,0,0,this);						
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Error : "+e.toString());			
		}			
		validate();
		invalidate();			
	}  	
	
}
