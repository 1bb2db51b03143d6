package weldelor.client.ui.symbol.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.symbol.SymbolClientControl;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.symbol.SymbolType;
import weldelor.global.symbol.SymbolTypeStorage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * The Symbol Palette Panel
 */
public class SymbolPalettePanel extends JPanel implements ImageObserver, MouseListener {

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	/**
	 * set the Environment object
	 * @param localEnv Environment reference
	 */
	public void systemObjects_SetEnv(Environment localEnv) {
		systemObjects_Env = localEnv;
	}
	/**
	 * Set the Managers Object
	 * @param localMgrs Managers reference
	 */
	public void systemObjects_SetManagers(Managers localMgrs) {
		systemObjects_Mgrs = localMgrs;
	}
	/**
	 * set the Session Data object
	 * @param localSessionData SessionData reference
	 */
	public void systemObjects_SetSessionData(SessionData localSessionData) {
		systemObjects_SessionData = localSessionData;
	}

	// given
	private SymbolTypeStorage symbolTypeStorage = null;
	/**
	 * set all the Symbol Type Objects (one object = one Symbol Type)
	 * @param localSymbolTypeStorage SymbolTypeStorage  all the Symbol Type Objects
	 */
	public void setSymbolTypeStorage(SymbolTypeStorage localSymbolTypeStorage) {
		localSymbolTypeStorage.setAllSymbolTypesInTheSession();
		symbolTypeStorage = localSymbolTypeStorage;
	}
	private String visibleSymbolsInPalette = "";
	/**
	 * set the visible Symbols in the Palette
	 * @param localVisibleSymbolsInPalette String A list of Symbols that are visible in the Palette
	 */
	public void setVisibleSymbolsInPalette(String localVisibleSymbolsInPalette) {
		visibleSymbolsInPalette = localVisibleSymbolsInPalette;
	}
	/**
	 * get the visible Symbols in the Palette
	 * @return String A list of Symbols that are visible in the Palette
	 */
	public String getVisibleSymbolsInPalette() {
		return visibleSymbolsInPalette;
	}
	private SymbolTypeStorage visibleSymbolTypeStorage = null;

	/**
	 * Keeps only the session symbol types whose ID name appears in the list, split on spaces and
	 * commas and compared ignoring case. An empty list keeps nothing. Any exception, such as an
	 * empty type array with a non-empty list, is logged at fine level and leaves the storage
	 * partly filled.
	 */
	private void setVisibleSymbolTypeStorage(SymbolTypeStorage localSymbolTypeStorage, String localVisibleSymbolsInPalette) {
		try	{
			visibleSymbolTypeStorage = new SymbolTypeStorage();
			localSymbolTypeStorage.setAllSymbolTypesInTheSession();
			SymbolType[] symbolTypeList = localSymbolTypeStorage.getAllSymbolTypeInTheSession();
			// The first session symbol type is inserted whether or not the list names it.
			if(localVisibleSymbolsInPalette.length() > 0) {
				// the first symbol type is always inserted
				visibleSymbolTypeStorage.insertNewSymbolType(symbolTypeList[0].getIDName(), new Integer(12));
			}
			for(int i=0;i<symbolTypeList.length;i++) {
				if(symbolTypeList[i] != null) {
					// A new tokenizer is needed for each symbol type, because a StringTokenizer is
					// used up after one pass. A name listed twice is passed to insertNewSymbolType
					// twice.
					StringTokenizer tokens = new StringTokenizer(localVisibleSymbolsInPalette.toUpperCase(), " ,");
					while( tokens.hasMoreTokens()) {
						String symbol = tokens.nextToken();
						if(symbol.equalsIgnoreCase(symbolTypeList[i].getIDName())) {
							visibleSymbolTypeStorage.insertNewSymbolType(symbolTypeList[i]);
						}
					}
				}
			}
			// As at the start, this is called before the array from getAllSymbolTypeInTheSession
			// is read, so it must follow the inserts.
			visibleSymbolTypeStorage.setAllSymbolTypesInTheSession();
		} catch (Exception e)	{
			systemObjects_Env.getErrorLog().fine("Error : "+e.toString());
		}
	}
	/**
	 * get the visible Symbols in the Palette
	 *
	 * @return SymbolTypeStorage with the visible Symbol Types
	 */
	public SymbolTypeStorage getVisibleSymbolTypeStorage() {
		return visibleSymbolTypeStorage;
	}

	private MapPaletteData mapPaletteData;
	/**
	 * set the MapPalette data object
	 *
	 * @param localMapPaletteData MapPaletteData reference
	 */
	public void setMapPaletteData(MapPaletteData localMapPaletteData) {
		mapPaletteData = localMapPaletteData;
	}

	private SymbolClientControl symbolClientControl;
	/**
	 * set the SymbolClientControl Component for this Panel
	 * @param localSymbolClientControl
	 */
	public void setSymbolClientControl(SymbolClientControl localSymbolClientControl) {
		symbolClientControl = localSymbolClientControl;
	}
	/**
	 * get the SymbolClientControl Component for this Panel
	 * @return the SymbolClientControl
	 */
	public SymbolClientControl getSymbolClientControl() {
		return symbolClientControl;
	}

	/**
	 * Must run after setSymbolTypeStorage and setVisibleSymbolsInPalette, and before layoutMake
	 * and any painting.
	 */
	public void doInit() {
		setVisibleSymbolTypeStorage(symbolTypeStorage,visibleSymbolsInPalette);
	}

	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects() {
		mapPaletteData		= null;
		symbolTypeStorage	= null;
		visibleSymbolsInPalette = null;
		visibleSymbolTypeStorage = null;
	}

	private void disposeAllCreatedObjects() {
		layoutDelete();
	}

	// parsed UI values
	private String panelLabelSt = "";
	private java.awt.Point panelPos = new java.awt.Point(-1,-1);
	/**
	 * Get the Position of the Palette Panel
     *
	 * @return java.awt.Point position.
	 */
	public java.awt.Point getPanelPos() {
		return panelPos;
	}

	private Dimension panelSize = new Dimension(0,0);
	/**
	 * Get the Size of the Palette Panel
     *
	 * @return Dimension decription of the size
	 */
	public Dimension getPanelSize() {
		return panelSize;
	}

    /**
     * Border visible flag read from the UI config
     */
	private boolean borderVisible = true;
    /**
     * Is the Border of the Palette Visible
     */
	private boolean panelBorderVisible = true;
	/**
	 * Get the BorderVisible flag fro this Panel
     *
	 * @return boolean True if the Border of the Symbol Palette is visible
	 */
	public boolean getPanelBorderVisible() {
		return panelBorderVisible;
	}
	// used Images for the drawing
	private Image backGroundImage;
	/**
	 * Parse the User Interface config for this component
     */
	private void parseUIConfig() {
		// label text: localization
		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString(
			"weldelor.client.ui.fire.ui.FirePalettePanel",
			"PanelLabel");
		// A role number above -1 means a client with a role. Otherwise replay mode is checked, and
		// the session control layout is the fallback.
		if(systemObjects_SessionData.getRoleIDNr() > -1) {
			// is a simulation client with role defination
			RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
			parseUIConfig(
				roleData.idName,
				roleData.getUserInterfaceLayoutName(),
				roleData.getUserInterfaceLayoutConfigElement()
			);
		}
		else if(systemObjects_SessionData.replay) { // replay mode
			parseUIConfig(
				"ReplayConfig",
				"SimulationMapLayout",
				systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement()
			);
		}
		else {
			// is the session control
			parseUIConfig("ManagerConfig","SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
		}
	}
	private void parseUIConfig(
		String paramName,
		String paramLayoutName,
		org.w3c.dom.Element paramLayoutElement
		)
	{
		// the visible flag is read but not used
		systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(paramName,paramLayoutName,paramLayoutElement,"FirePalette","Visible", true);
		borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean		(paramName,paramLayoutName,paramLayoutElement,"FirePalette","BorderVisible", true);
		panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint		(paramName,paramLayoutName,paramLayoutElement,"FirePalette","Pos",true);
		panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension	(paramName,paramLayoutName,paramLayoutElement,"FirePalette","Size",true);
	}

	private int posSize = 0;
	private int fixImageX = 0;
	private int fixImageY = 0;
	private int fixRectX = 0;
	private int fixRectY = 0;
	private int fixStringX = 0;
	private int fixStringY = 0;
	private int stepY = 0;

	private int labelSizeY = 0;
	private int spaceSize = 0;
	private FontMetrics fontMetrics;
	private Dimension size;// for getPreferredSize
	/**
	 * create all Layout Objects of theis Component
	 */
	public void layoutMake() {
		try
		{
			addMouseListener(this);
			fontMetrics = getFontMetrics(getFont());
			// size is the same Dimension object as panelSize, so setting size.height below also
			// changes what getPanelSize returns.
			size = panelSize;
			// For a font height of 15, labelSizeY is 10 and spaceSize is 6.
			labelSizeY = (fontMetrics.getHeight() * 2/3);
			spaceSize  = (2*labelSizeY)/3;
			// >>> with borders
			int startY = 5;
			int startX = -9;
			// Column width is 1.5 times the font size. For a 12 pt font, posSize is 18, fixImageX
			// is 10, fixImageY is 24, fixRectX is 9, fixRectY is 23, fixStringX is 36, fixStringY
			// is 37 and stepY is 23, so the image sits one pixel inside its frame.
			posSize = (int) (getFont().getSize()*1.5);// column width
			fixImageX 		= ((int)(1.1 * posSize))+startX;
			fixImageY 		= ((startY+(int)(1.1 * posSize)));
			fixRectX 		= posSize +startX;
			fixRectY 		= (startY+posSize);
			fixStringX 		= ((int)(2.5 * posSize))+startX;
			fixStringY 		= ((startY+(int)(1.8 * posSize)));
			stepY 			= ((int)(1.3 * posSize));
			// Height is one row per visible symbol plus one and a half rows for the title, less 5.
			// With 4 symbols and stepY 23 this is (int)(23*5.5-5) = 121. visibleSymbolTypeStorage
			// must already be built by doInit, or this throws and is only printed.
			size.height	= (int)(stepY*(visibleSymbolTypeStorage.size()+1.5)-5);
			// All four sizes are set equal so that layout managers keep the panel at this fixed
			// size.
			setSize(size);
			setPreferredSize(size);
			setMaximumSize(size);
			setMinimumSize(size);
			// add border
			setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createTitledBorder(" "+panelLabelSt+" "),
							BorderFactory.createEmptyBorder(4,4,4,4)));
		} catch (Exception e)
		{
			// report directly to System.out, not to the ErrorLog
			synchronized (System.out)
			{
				System.out.println(getClass().getName() + ".init : Error:\n");
				e.printStackTrace(System.out);
			}
		}
	}
	/**
	 * After this call, layoutMake must run again before the panel is painted, since size and
	 * fontMetrics are null.
	 */
	public void layoutDelete() {
		setVisible(false);
		backGroundImage=null;
		fontMetrics = null;
		panelLabelSt = null;
		size=null;
	}

	/**
	 * draw the Palette Info
     */
	public void drawBackGroundImage() {
		// Needs size from layoutMake and a displayable panel, since createImage returns null
		// otherwise.
		backGroundImage = createImage(size.width,size.height);
		Graphics backGroundImageGraphics = backGroundImage.getGraphics();
		int y=0;
		SymbolType[] symbolTypeList;
		symbolTypeList = visibleSymbolTypeStorage.getAllSymbolTypeInTheSession();
		for(y=0;y<symbolTypeList.length;y++) {
		}
		for(y=0;y<symbolTypeList.length;y++) {
			if ( symbolTypeList[y].image != null) {
				try {
					backGroundImageGraphics.drawImage(symbolTypeList[y].image, fixImageX, fixImageY+(y*stepY), (ImageObserver)this);
				} catch (Exception e) {
					systemObjects_Env.getErrorLog().warning("Error: Unable to draw image obj = '"+symbolTypeList[y].getIDName()+"'");
				} 
			}
			backGroundImageGraphics.drawString(symbolTypeList[y].getIDName(), fixStringX, fixStringY+(y*stepY));
		}
		// draw frame
		drawSelectSymboler(backGroundImageGraphics);
		backGroundImageGraphics.dispose();
	}

	public void drawPanelBorder(String name,int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g){
		// The top line leaves a gap from x1+spaceSize to x1+2*spaceSize plus the label width, and
		// the label starts at 1.5 spaceSize. For spaceSize 6 and a label 40 wide, the gap runs
		// from 6 to 52 and the text starts at 9.
		int i = fontMetrics.stringWidth(panelLabelSt);
		// draw text
		g.setColor(systemObjects_Env.getUIEnv().globalColorPanelLineText);
		g.drawString(panelLabelSt,x1+((spaceSize*9)/6),y1+labelSizeY);
		g.setColor(shadow);

		// draw left border
		g.drawLine(x1,y1+(labelSizeY/2),x1,y2);
		// draw right border
		g.drawLine(x2-1,y1+(labelSizeY/2)+2,x2-1,y2);

		// draw upper border: left of the label
		g.drawLine(x1,y1+(labelSizeY/2),x1+spaceSize,y1+(labelSizeY/2));
		// draw upper border: right of the label
		g.drawLine( (x1+2*spaceSize+i),y1+(labelSizeY/2),x2,y1+(labelSizeY/2));

		// draw lower border
		g.drawLine(x1+2,y2-1,x2,y2-1);

		g.setColor(light);
		// draw left border
		g.drawLine(x1+1,y1+(labelSizeY/2)+1,x1+1,y2-2);
		// draw right border
		g.drawLine(x2,y1+(labelSizeY/2)+1,x2,y2-1);

		// draw upper border: left of the label
		g.drawLine(x1+1,y1+(labelSizeY/2)+1,x1+spaceSize,y1+(labelSizeY/2)+1);
		// draw upper border: right of the label
		g.drawLine( (x1+2*spaceSize+i),y1+(labelSizeY/2)+1,x2-2,y1+(labelSizeY/2)+1);

		// draw lower border
		g.drawLine(x1+1,y2,x2-1,y2);

		// reset color
		g.setColor(Color.black);
	}
	/**
	 * draw the Select Marker
     *
	 * @param g
	 */
	public void drawSelectSymboler(Graphics g){
		if(g!= null) {
			int y=0;
			SymbolType[] symbolTypeList;
			symbolTypeList = visibleSymbolTypeStorage.getAllSymbolTypeInTheSession();
			for(y=0;y<symbolTypeList.length;y++) {
				if ( symbolTypeList[y].image != null) {
					g.drawImage(symbolTypeList[y].image, fixImageX, fixImageY+(y*stepY), (ImageObserver)this);
				}
				// The selected row gets two white frames, and other rows get a light gray outer
				// and black inner frame. Both cases draw the same two rectangles, so switching
				// rows fully overwrites the old frame.
				if(selectedNr == y) {
					g.setColor(Color.white);
					g.drawRect(fixRectX,fixRectY+(y*stepY), posSize, posSize);
					g.drawRect(fixRectX-1,fixRectY+(y*stepY)-1, posSize+2, posSize+2);
					g.setColor(Color.black);
				}
				else {
					g.setColor(Color.lightGray);
					g.drawRect(fixRectX-1,fixRectY+(y*stepY)-1, posSize+2, posSize+2);
					g.setColor(Color.black);
					g.drawRect(fixRectX,fixRectY+(y*stepY), posSize, posSize);
				}
			}
		}
	}
	/**
	 * Re-paint the component
     */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The background is built once and reused. Only layoutDelete clears it, so a change of
		// visible symbols is not drawn until then.
		if(backGroundImage == null) {
			drawBackGroundImage();
		}
		g.drawImage(backGroundImage, 0,0,(ImageObserver)this);
		// Frames are drawn again over the cached image, so the current selection replaces the one
		// baked into the background.
		drawSelectSymboler(g);
   
	}
	/**
	 * Returns the preferred size of the panel
     */
	public Dimension getPreferredSize() {
		return size;
	}

	/**
	 * Index of the selected item, -1 if nothing is selected
     */
	public int selectedNr = -1;
	/**
	 * Is this Object Enabled
	 */
	private boolean enabled = false;
	/**
	 * Set the Enabled flag for this Object
     *
	 * @param val Boolean value
	 */
	public void setEnabled(boolean val) {
		enabled = val;
	}

	/**
	 * Obtains the currently selected item.
     *
	 * @return the index of the currently selected item.
	 */
	public int getSelectedNr(){
		return selectedNr;
	}
	/**
	 * Obtains the currently selected Symbol.
     *
	 * @return the SymbolType of the currently selected item.
	 */
	public SymbolType getSelectedIDSymbol() {
		// selectedNr must be a valid row. At -1 this throws an array index exception.
		return visibleSymbolTypeStorage.getAllSymbolTypeInTheSession()[getSelectedNr()];
	}
	/**
	 * Obtains the ID name of the currently selected Symbol.
     *
	 * @return the ID name of the currently selected item.
	 */
	public String getSelectedIDName() {
		return getSelectedIDSymbol().getIDName();
	}

	/**
	 * Unselect item an repain this panel
     */
	public void unselect() {
		try {
			selectedNr = -1;
			// getGraphics returns null when the panel is not displayable, and drawSelectSymboler
			// ignores null. Any other exception is swallowed.
			drawSelectSymboler(getGraphics());
		} catch (Exception e) {}
	}

	/**
	 * Mouse pressed
     */
	public void mousePressed(MouseEvent param) {
		// Clicks are ignored until setMapManipulationEnabled(true).
		if(mapManipulationEnabled) {
			int x = param.getX();
			int y= param.getY();
			int ymax = visibleSymbolTypeStorage.size();
			for(int i=0;i<ymax;i++) {
				// Only the frame square is a hit area, with its edges excluded. A click on the
				// label does nothing.
				if( (x>fixRectX) && (x<fixRectX+posSize) &&
					(y>fixRectY+(i*stepY)) && (y<fixRectY+(i*stepY)+posSize)) {
					// the click hit this field
					selectedNr = i;
					drawSelectSymboler(getGraphics());
					// mapPaletteData must be set before clicks are enabled. It receives the
					// symbol's ID number, not the row index.
					mapPaletteData.setSymbolSelected(getSelectedIDSymbol().getIDNr());
					// Ends the loop after the first hit.
					i = ymax;
				}
			}
		}
	}
	/**
	 * Mouse action handler, on mouse entered to the Component
     */
	public void mouseEntered(MouseEvent param) {};
	/**
	 * Mouse action handler, on mouse exited to the Component
     */
	public void mouseExited(MouseEvent param) {};
	/**
	 * Mouse action handler, on mouse released to the Component
     */
	public void mouseReleased(MouseEvent param) {};
	/**
	 * Mouse action handler, on mouse clicked to the Component
     */
	public void mouseClicked(MouseEvent param) {};

	private boolean mapManipulationEnabled = false;
	/**
	 * set the enabled flag
     *
	 * @param localMapManipulationEnabled
	 */
	public void setMapManipulationEnabled(boolean localMapManipulationEnabled) {
		mapManipulationEnabled = localMapManipulationEnabled;
	}
	/**
	 * get the enabled flag
     *
	 * @return the map manipulation enabled flag
	 */	
	public boolean getMapManipulationEnabled() {
		return mapManipulationEnabled;
	}
}
