/*
 * Draws a wind indicator in a Swing panel: a compass rose with tick marks and four direction
 * letters, an arrowhead for the wind direction, and a centred line of text with the speed. Once
 * the environment, managers and session data setters have run, doInit calls layoutMake. layoutMake
 * reads label strings and layout values from the configuration picked by role, replay or manager
 * mode, then derives all drawing geometry from the panel size and font. setWindData erases the
 * previous arrow and text in the background colour and draws the new ones straight onto the
 * component. paintComponent redraws everything from the remembered angle and speed.
 */
package weldelor.client.ui.wind;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.ImageObserver;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class WindPanel extends JPanel implements ImageObserver
{
//**************** System objects *************************************************************************************
	//System objects
	public void   systemObjects_SetEnv ( Environment systemObjects_Env ) { this.systemObjects_Env = systemObjects_Env; }
	private Environment systemObjects_Env;

	public void   systemObjects_SetManagers      ( Managers systemObjects_Mgrs ) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
	private Managers systemObjects_Mgrs;

	public void   systemObjects_SetSessionData ( SessionData systemObjects_SessionData ) { this.systemObjects_SessionData = systemObjects_SessionData; }
	private SessionData systemObjects_SessionData;

//**************** doInit *********************************************************************************************
	public void   doInit () {
		// Needs all three setters called first, since layoutMake reads the environment, managers
		// and session data.
		layoutMake ();
	}//doInit

//**************** finalize *******************************************************************************************
	protected void finalize() {
		//code to free memory
		disposeObject();

	}//finalize

//**************** dispose ********************************************************************************************
	public void dispose()  {
		//code to free memory
		disposeObject();
	}//dispose

//**************** disposeObject **************************************************************************************
	private void disposeObject () {

		//code to free memory
		//delete objects
		layoutDelete();

	}//disposeObject

//**************** Panel data *****************************************************************************************
	private String      panelLabelSt = "";
	/**
	 * Stays at (-1,-1) until parseUIConfig replaces it with the configured value; the panel only
	 * exposes it through getPanelPos and does not place itself with it.
	 */
	private Point   panelPos         = new Point(-1,-1);
	public  Point   getPanelPos         () { return panelPos; }
  /**
   * Every geometry value computed in layoutMake is derived from this size, so a (0,0) size yields
   * a degenerate dial.
   */
  private Dimension panelSize        = new Dimension(0,0);
  public  Dimension   getPanelSize        () { return panelSize; }

	/**
	 * Also decides whether layoutMake adds the titled border.
	 */
	private boolean           panelBorderVisible = true;
	public  boolean           getPanelBorderVisible () { return panelBorderVisible; }

//**************** Build the UI config ********************************************************************************
	private void parseUIConfig ()
	{
		// Every label is looked up by this class's fully qualified name plus a key, so renaming
		// the class needs matching language entries.
		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "PanelLabel" );

		northLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "NorthLabel" );
		southLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "SouthLabel" );
		westLabelSt  = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "WestLabel" );
		eastLabelSt  = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "EastLabel" );

		windTypeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.wind.WindPanel", "WindTypeLabel" );

		// Picks the layout source: a role id of zero or more uses that role's layout, otherwise
		// replay sessions use the replay layout, and all others use the manager's session control
		// layout.
		if (systemObjects_SessionData.getRoleIDNr() > -1)
		{
			// The role with this id must exist in the role storage, because its fields are read
			// directly.
			RoleData _roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr( systemObjects_SessionData.getRoleIDNr() );
			parseUIConfig (_roleData.idName,
							_roleData.getUserInterfaceLayoutName(),
							_roleData.getUserInterfaceLayoutConfigElement());
		}
		else if (systemObjects_SessionData.replay)
		{
			parseUIConfig ("ReplayConfig",
							"SimulationMapLayout",
							systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
		}
		else
		{
			parseUIConfig ("ManagerConfig",
							"SessionControlLayout",
							systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
		}
	}

//**************** Build the UI config ********************************************************************************


	private void parseUIConfig (String roleName,
								String userInterfaceLayoutName,
								Element userInterfaceLayoutConfigElement	)
	{

		systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleName,
				userInterfaceLayoutName,
				userInterfaceLayoutConfigElement,
				"Wind",
				"Visible",
				true);

		panelBorderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleName,
				userInterfaceLayoutName,
				userInterfaceLayoutConfigElement,
				"Wind",
				"BorderVisible",
				true);

		// Position and size are replaced outright by the configured values, read from the "Wind"
		// section.
		panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint (roleName,
				userInterfaceLayoutName,
				userInterfaceLayoutConfigElement,
				"Wind",
				"Pos",
				true);

		panelSize  = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension (roleName,
				userInterfaceLayoutName,
				userInterfaceLayoutConfigElement,
				"Wind",
				"Size",
				true);

	}

//**************** ObjetData ******************************************************************************************
	private String   northLabelSt   = "";
	private String   southLabelSt   = "";
	private String   westLabelSt    = "";
	private String   eastLabelSt    = "";
	private String   windTypeLabelSt = "";

	/**
	 * The three colours are assigned in layoutMake, either from the global theme or from the
	 * component's foreground.
	 */
	private Color  circelColor;
	private Color  arrowColor;
	private Color  textColor;
	/**
	 * These 130x150 defaults are overwritten by the configured panel size in layoutMake.
	 */
	private int    sizeX  = 130;
	private int    sizeY  = 150;
	private int    indicatorSizeX;
	private int    indicatorSizeY;
	/**
	 * Centre of the dial in panel pixels; every tick, label and arrow is placed relative to it.
	 */
	private int    OrigoX,OrigoY;

	private int    RadieMax;
	private int    CircelRadieInSmall,CircelRadieInLarge,CircelRadieOut;
	private int    ArrowRadie,ArrowPointerSize;
	/**
	 * Holds the incoming direction plus 90 degrees, so a later repaint can redraw the arrow and
	 * the next update can erase it.
	 */
	private int    LastArrowAngle   = 0;
	/**
	 * Kept as text so the old speed string can be redrawn in the background colour to erase it.
	 */
	private String lastSpeed        = "0.0";
	private int    labelSizeX     = 0;
	private int    labelSizeY     = 0;
	private int    spaceSize      = 0;
	private FontMetrics fontMetrics;
  
//**************** Layout *********************************************************************************************
  public void   layoutMake () {
//**************** get the Configuration *****************************************************************************
	  parseUIConfig ();

	  // Without look-and-feel the panel uses the global theme colours; with it, the component's
	  // own colours are used.
	  if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
		  setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	  }

	  setMaximumSize(panelSize);
	  setMinimumSize(panelSize);
	  setSize(panelSize);
	  setPreferredSize(panelSize);

	  sizeX = panelSize.width;
	  sizeY = panelSize.height;


	  if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
		  circelColor = systemObjects_Env.getUIEnv().globalColorForeground;
		  textColor   = systemObjects_Env.getUIEnv().globalColorForeground;
		  arrowColor  = systemObjects_Env.getUIEnv().globalColorForeground;
	  }else {
		  circelColor = getForeground();
		  textColor   = getForeground();
		  arrowColor  = getForeground();
	  }

	  fontMetrics = getFontMetrics(systemObjects_Env.getUIEnv().globalFont);
	  if (panelBorderVisible) setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "+panelLabelSt+" "),BorderFactory.createEmptyBorder(4,4,4,4)));

	  // Worked example: "W" 12 px wide, font height 18, panel 130x150 gives labelSizeX 12,
	  // labelSizeY 12, spaceSize 8, indicator 58x50.
	  labelSizeX      = fontMetrics.stringWidth("W");
	  labelSizeY      = fontMetrics.getHeight() * 2 / 3;
	  spaceSize       = labelSizeY * 2 / 3 ;
	  indicatorSizeX  = sizeX - 2 * labelSizeX - 6 * spaceSize;
	  indicatorSizeY  = sizeY - 3 * labelSizeY - 8 * spaceSize;

	  // keep the indicator square
	  if (indicatorSizeX < indicatorSizeY) indicatorSizeY = indicatorSizeX;
	  else indicatorSizeX = indicatorSizeY;

	  // Continuing the example, the indicator squared to 50 gives origin (61,61): half the
	  // indicator, plus one label, plus three spaces.
	  OrigoX = indicatorSizeX / 2 + labelSizeX + 3 * spaceSize;
	  OrigoY = indicatorSizeY / 2 + labelSizeY + 3 * spaceSize;

	  // The indicator is already square here, so both halves are equal. In the example RadieMax is
	  // 25, giving radii 22, 18 and 23, arrow radius 17 and pointer size 7 after truncation.
	  RadieMax          = Math.min(indicatorSizeX / 2, indicatorSizeY / 2);
	  CircelRadieInSmall = (int) (0.88 * RadieMax);
	  CircelRadieInLarge = (int) (0.75 * RadieMax);
	  CircelRadieOut     = (int) (0.95 * RadieMax);

	  ArrowRadie        = (int) (0.7 * RadieMax);
	  ArrowPointerSize  = (int) (0.3 * RadieMax);

	}//layoutMake

  /**
   * After this the drawing methods cannot be used, because they read these strings and the font
   * metrics.
   */
  public void layoutDelete () {
	  setVisible(false);

	  arrowColor = null;
	  circelColor= null;
	  eastLabelSt= null;
	  fontMetrics= null;
	  northLabelSt=null;
	  panelLabelSt=null;
	  southLabelSt=null;
	  textColor= null;
	  westLabelSt= null;

	  windTypeLabelSt = null;

	}

  public void drawCircel (Graphics g) {
    int YStartLabelN;

    g.setColor(circelColor);

    // Eight long ticks every 45 degrees, from 0.75 to 0.95 of RadieMax; screen y grows downward,
    // so angles run clockwise.
    for(double radian=0.0;radian<2.0*Math.PI;radian +=Math.PI/4.0) {
    // draw large segment
      int x1  = (int) (OrigoX + Math.cos(radian)*CircelRadieInLarge);
      int y1  = (int) (OrigoY + Math.sin(radian)*CircelRadieInLarge);
      int x2  = (int) (OrigoX + Math.cos(radian)*CircelRadieOut);
      int y2  = (int) (OrigoY + Math.sin(radian)*CircelRadieOut);

      g.drawLine(x1,y1,x2,y2);
    }

    // Eight short ticks offset by 22.5 degrees, so they fall between the long ones and start
    // further out, at 0.88.
    for(double radian=Math.PI/8.0;radian<2.0*Math.PI;radian +=Math.PI/4.0) {
    // draw small segment
      int x1  = (int) (OrigoX + Math.cos(radian)*CircelRadieInSmall);
      int y1  = (int) (OrigoY + Math.sin(radian)*CircelRadieInSmall);
      int x2  = (int) (OrigoX + Math.cos(radian)*CircelRadieOut);
      int y2  = (int) (OrigoY + Math.sin(radian)*CircelRadieOut);

      g.drawLine(x1,y1,x2,y2);
    }

    //calculate position North label N
    YStartLabelN = labelSizeY + 3 * spaceSize -1;

    //draw letters
    g.setColor(textColor);
    // N and S are centred on OrigoX, E is right-aligned three spaces from the panel edge, and W
    // starts two spaces in; E and W are lowered by half a label height to sit beside the centre.
    g.drawString(northLabelSt,OrigoX-fontMetrics.stringWidth(northLabelSt)/2,YStartLabelN);
    g.drawString(southLabelSt,OrigoX-fontMetrics.stringWidth(southLabelSt)/2,(indicatorSizeY+2*labelSizeY+4*spaceSize));
    g.drawString(eastLabelSt,sizeX-fontMetrics.stringWidth(eastLabelSt)-3*spaceSize,OrigoY+labelSizeY/2);
    g.drawString(westLabelSt,2*spaceSize,OrigoY+labelSizeY/2);
  }

  public void drawWindSpeed (Graphics g, String speed) {

    // Remembers whether this method fetched its own Graphics, so it disposes only that one and
    // never the one passed in by paintComponent.
    boolean ownGraphics = (g == null);
    if (g == null) g = getGraphics();
    // getGraphics gives null while the component is not displayable; the speed is only stored, and
    // the next paint will show it.
    if (g == null) { lastSpeed = speed; return; }
		// erase the previous text with the background colour
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			g.setColor(systemObjects_Env.getUIEnv().globalColorBackground);
		}else {
			g.setColor(getBackground());
		}
  	  // Erases by drawing the previous text in the background colour at the same centred position,
  	  // baseline three spaces above the bottom.
  	  g.drawString(panelLabelSt+" "+lastSpeed+" "+ windTypeLabelSt,(sizeX-fontMetrics.stringWidth(panelLabelSt+" "+lastSpeed+" "+windTypeLabelSt))/2,sizeY-3*spaceSize);

    lastSpeed = speed;
    g.setColor(textColor);
    g.drawString(panelLabelSt+" "+lastSpeed +" " + windTypeLabelSt ,(sizeX-fontMetrics.stringWidth(panelLabelSt+" "+lastSpeed +" " + windTypeLabelSt))/2,sizeY-3*spaceSize);
    if (ownGraphics) g.dispose();
  }

  public void drawArrow (Graphics g, Color c, int angle) {
  	double radian;
  	int    x, y, x1, y1, x2, y2;
  	int    xd1, yd1, xd2, yd2;

  	g.setColor(c);
  	// Flips the angle by 180 degrees, for example 270 becomes 90 and 90 becomes 270.
  	if (angle > 180) angle -= 180;
  	else angle += 180;

  	// Degrees to radians for Math.cos and Math.sin.
  	radian = (2.0*Math.PI*angle)/360;
  	x  = (int) (Math.cos(radian)*ArrowRadie);
  	y  = (int) (Math.sin(radian)*ArrowRadie);
  	x1 = OrigoX - x;
  	x2 = OrigoX + x;
  	y1 = OrigoY - y;
  	y2 = OrigoY + y;

  	xd1 = (int) (Math.cos(radian + Math.PI / 6.0) * ArrowPointerSize);
  	yd1 = (int) (Math.sin(radian + Math.PI / 6.0) * ArrowPointerSize);
  	xd2 = (int) (Math.cos(radian - Math.PI / 6.0) * ArrowPointerSize);
  	yd2 = (int) (Math.sin(radian - Math.PI / 6.0) * ArrowPointerSize);

  	//draw arrowhead
  	g.drawLine(x2,y2,x2-xd1,y2-yd1);
  	// The far corner is the sum of both 30-degree offsets, so these four lines draw a closed
  	// diamond-shaped head at the tip (x2,y2).
  	g.drawLine(x2-xd1-xd2,y2-yd1-yd2,x2-xd1,y2-yd1);

  	g.drawLine(x2,y2,x2-xd2,y2-yd2);
  	g.drawLine(x2-xd1-xd2,y2-yd1-yd2,x2-xd2,y2-yd2);
  }

  /**
   * The speed is shown as Float.toString gives it, for example 3.5f becomes "3.5".
   */
  public void setWindData(Integer direction, Float speed) {
    drawWindSpeed(null,speed.toString());
    drawWindDirection(direction);
  }

  public void drawWindDirection(Integer direction) {
  	Graphics g;
  	g = getGraphics();
  	// With no Graphics available the angle is still stored, so the next paintComponent draws the
  	// arrow in the right place.
  	if (g == null) { LastArrowAngle = direction.intValue() + 90; return; }

  	// The old arrow must be erased with the previous angle before LastArrowAngle is overwritten.
  	drawArrow(g,getBackground(),LastArrowAngle);
  	// Example: direction 0 is stored as 90 and flipped to 270 in drawArrow, so sin is -1 and the
  	// tip sits above the centre; direction 90 gives 360, pointing right.
  	LastArrowAngle = direction.intValue() + 90;
  	drawArrow(g,arrowColor ,LastArrowAngle);
  	g.dispose();
  }

  /**
   * Redraws arrow and speed at their current values without the dial, erasing the arrow first; the
   * speed text fetches its own Graphics.
   */
  public void paintUpdate (Graphics g) {
  	drawArrow(g,getBackground(),LastArrowAngle);
  	drawArrow(g,arrowColor,LastArrowAngle);
  	drawWindSpeed(null,lastSpeed);
  }

  /**
   * super.paintComponent clears the background, so the dial, arrow and speed are all drawn fresh
   * from the stored state.
   */
  public void paintComponent (Graphics g) {
    super.paintComponent(g);
    drawCircel(g);
    drawArrow(g,arrowColor,LastArrowAngle);
    drawWindSpeed(g,lastSpeed);
  }

  /**
   * getGraphics is used without a null check, so this should only be called while the panel is
   * displayable.
   */
  public void paintUpdate () {
  	Graphics g = getGraphics();

    paintUpdate(g);
    g.dispose();
  }



}//class WindPanel
