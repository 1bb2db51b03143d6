/*
 * Shows a scrollable, vertically stacked list of role panels, one RoleInfoPanel for each entry in
 * a RoleDataStorage, styled from a string-keyed UI configuration table. Callers inject the
 * environment, config table, role storage, listener and the operational-field flag through
 * setters, then call layoutMake. layoutMake reads the config, builds an AWT ScrollPane holding an
 * InfoPanel and fills that panel with the role panels. Every paint runs layoutUpdate, which
 * positions the rows and switches to the not-all-ok background whenever the storage reports that
 * not all roles are operational. dispose and finalize both tear this down through layoutDelete.
 */
package weldelor.client.client.role;

import weldelor.global.env.Environment;
import weldelor.global.role.RoleDataStorage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RolesInfoPanel extends JPanel{	
	private Environment systemObjects_Env;
	/**
	 * Transient, so the named loggers looked up in the constructor are left out when the Swing
	 * panel is serialized.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	/**
	 * Maps string keys to string values; each setter below reads one key from it, and layoutMake
	 * needs it set first.
	 */
	private Hashtable configUIHT;
	private RoleDataStorage roleDataStorage;
	/**
	 * Read only in layoutMake, so changing it later has no effect on role panels already built.
	 */
	private boolean showIsOperationalTextField;
	private ActionListener actionListener;	
	
	public void systemObjects_SetEnv(Environment systemObjects_Env){
		this.systemObjects_Env = systemObjects_Env;
	}

	public void setConfigUIHT(Hashtable configUIHT){
		this.configUIHT = configUIHT;
	}
	
	public void setRoleDataStorage(RoleDataStorage roleDataStorage){
		this.roleDataStorage = roleDataStorage;
	}
		
	public void showIsOperationalTextField(boolean showIsOperationalTextField){
		this.showIsOperationalTextField = showIsOperationalTextField;
	}

	public void setActionListener(ActionListener actionListener){
		this.actionListener = actionListener;
	}
	
	public RolesInfoPanel(){
		infoLog = Logger.getLogger("InfoLog"); 
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	public void doInit(){}	
	
	/**
	 * Both finalize and dispose reach disposeObject, so teardown can run more than once for the
	 * same panel.
	 */
	protected void finalize(){
		disposeObject();
	}
	
	public void dispose(){
		disposeObject();
	}	
	
	/**
	 * Deletes the layout, which disposes every role panel, before dropping the injected
	 * references; the environment reference is left as it is.
	 */
	private void disposeObject(){
		layoutDelete();
		
		configUIHT = null;
		actionListener = null;				
		roleDataStorage = null;
		errorLog = null;
		infoLog = null;
	}
// ----------------------------------------------------------------------------------------
	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;
	private Color mainPanelLineTextColor;
	
	private void setMainFont(Hashtable configUIHT){
		try{
			// Any failure, such as a missing key, a size like "12pt" or a non-String value, falls
			// back to the font the panel already has, so layoutMake still has a font to apply and
			// measure.
			mainFont = new Font(
						(String)configUIHT.get("MainFontName"),
						Font.PLAIN, //STYLE
						(new Integer((String)configUIHT.get("MainFontSize"))).intValue() //SIZE
					);
		}catch(Exception e){
			errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
			mainFont = getFont();
		}			
	}	
	
	private void setMainBackGroundColor(Hashtable configUIHT){
		try{
			// A missing key makes Color.decode throw NullPointerException and lands in the second
			// catch; text that is not a number lands in the first, while forms like "#1A2B3C" or
			// "0xFF0000" parse. Either way the field keeps its previous value, null on first use.
			mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}	
	
	private void setMainForeGroundColor(Hashtable configUIHT){
		try{
			// Same failure handling as the background colour: on a bad or missing value the field
			// is left unchanged.
			mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}	

	private void setMainPanelLineLightColor(Hashtable configUIHT){
		try{
			mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}	

	private void setMainPanelLineShadowColor(Hashtable configUIHT){
		try{
			mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}	

	private void setMainPanelLineTextColor(Hashtable configUIHT){
		try{
			mainPanelLineTextColor = Color.decode((String)configUIHT.get("MainPanelLineTextColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
		}
	}
	
	private String panelLabelSt = "";
	private void setPanelLabelSt(Hashtable configUIHT){
		try{
			// A missing key does not throw here, because Hashtable.get returns null, so the label
			// becomes null; only a non-String value reaches the catch.
			panelLabelSt = (String)configUIHT.get("weldelor.client.role.RolesInfoPanel-PanelLabel");
		}catch(Exception e){
			errorLog.warning("Unable to get variable 'weldelor.client.role.RolesInfoPanel-PanelLabel' " +
											"in user interface config file.");
		}
	}		

	private int roleInfoPanelRowSize = 1;
	private void setRoleInfoPanelRowSize(Hashtable configUIHT){
		try{
			// Vertical step in pixels between the tops of successive role panels. It stays 1 if
			// the key is missing or not an integer, which stacks the rows almost on top of each
			// other.
			roleInfoPanelRowSize = (new Integer((String)configUIHT.get("weldelor.client.client.gate.SelectRolePanel-RoleInfoPanelRowSize"))).intValue();
		}catch(Exception e){
			errorLog.warning("Unable to parse 'weldelor.client.client.gate.SelectRolePanel-RoleInfoPanelRowSize'.");
		}
	}
	
	private int scrollPaneInsets = 10;
	private void setScrollPaneInsets(Hashtable configUIHT){
		try{
			// Used as the left, right and bottom gap between this panel and the scroll pane;
			// default 10.
			scrollPaneInsets = (new Integer((String)configUIHT.get("weldelor.client.role.RolesInfoPanel-ScrollPaneInsets"))).intValue();
		}catch(Exception e){
			errorLog.warning("Unable to parse 'weldelor.client.role.RolesInfoPanel-ScrollPaneInsets'.");
		}
	}
	
	private int scrollPaneInsetsTop = 10;
	private void setScrollPaneInsetsTop(Hashtable configUIHT){
		try{
			scrollPaneInsetsTop = (new Integer((String)configUIHT.get("weldelor.client.role.RolesInfoPanel-ScrollPaneInsetsTop"))).intValue();
		}catch(Exception e){
			errorLog.warning("Unable to parse 'weldelor.client.role.RolesInfoPanel-ScrollPaneInsetsTop'.");
		}
	}
	
	private Color notAllOkBackgroundColor;
	private void setNotAllOkBackgroundColor(Hashtable configUIHT){
		try{
			notAllOkBackgroundColor = Color.decode((String)configUIHT.get("weldelor.client.role.RolesInfoPanel-NotAllOkBackgroundColor"));
		}catch(NumberFormatException e){
			errorLog.severe("Unable to decode valuepair 'weldelor.client.role.RolesInfoPanel-NotAllOkBackgroundColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable 'weldelor.client.role.RolesInfoPanel-NotAllOkBackgroundColor' in user interface config file.");
		}
	}	
	
	private Dimension preferredSize = null;
	private RoleInfoPanel roleInfoPanels[];
	private InfoPanel infoPanel;
	private ScrollPane scrollPane;
	private void setPreferredSize(Hashtable configUIHT){
		String sizeX = "";
		String sizeY = "";
		
		try{
			// Expects "width,height" split at the first comma: "400,300" gives separatorPos 3,
			// sizeX "400", sizeY "300". Without a comma indexOf returns -1 and substring throws,
			// and spaces around the numbers also fail to parse; preferredSize then keeps its old
			// value, null before the first success.
			String sizeSt = (String)configUIHT.get("weldelor.client.role.RolesInfoPanel-Size");
			int separatorPos = sizeSt.indexOf(",");				
			sizeX = sizeSt.substring(0, separatorPos);
			sizeY = sizeSt.substring(separatorPos+1, sizeSt.length());
			
			preferredSize = new Dimension((new Integer(sizeX)).intValue(), (new Integer(sizeY)).intValue());
		}catch(Exception e){
			errorLog.warning("Unable to parse 'weldelor.client.role.RolesInfoPanel-Size', " +
							"sizeX='"+sizeX+"', sizeY='"+sizeY+"'");
		}
	}	
	
	/**
	 * Returns null until layoutMake has parsed the size, and again after layoutDelete.
	 */
	public Dimension getPreferredSize(){
		return preferredSize;
	}
// ----------------------------------------------------------------------------------------
	private FontMetrics fontMetrics;
	
	private int 	labelSizeX = 0,
			labelSizeY = 0,
			spaceSize = 0;	
	
	/**
	 * Needs configUIHT and roleDataStorage set beforehand, and must run before the first paint,
	 * because layoutUpdate uses the scroll pane and role panels created here.
	 */
	public void layoutMake(){
		setMainBackGroundColor(configUIHT);
		setMainForeGroundColor(configUIHT);
		setMainFont(configUIHT);
		setMainPanelLineLightColor(configUIHT);
		setMainPanelLineShadowColor(configUIHT);
		setMainPanelLineTextColor(configUIHT);
		setNotAllOkBackgroundColor(configUIHT);
						
		setRoleInfoPanelRowSize(configUIHT);
		setPreferredSize(configUIHT);
		setPanelLabelSt(configUIHT);
		setScrollPaneInsets(configUIHT);
		setScrollPaneInsetsTop(configUIHT);
		
		setBackground(mainBackGroundColor);
		setForeground(mainForeGroundColor);
		setFont(mainFont);						
		
		fontMetrics = getFontMetrics(mainFont);
		labelSizeX = fontMetrics.stringWidth("W");
		// Integer arithmetic: a line height of 15 gives labelSizeY 30/3 = 10 and spaceSize 20/3 =
		// 6.
		labelSizeY = 2 * (fontMetrics.getHeight()) / 3;
		spaceSize = labelSizeY * 2 / 3;
		
		// An AWT ScrollPane holds a single child, so every role panel goes into infoPanel and only
		// infoPanel goes into the scroll pane.
		scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		add(scrollPane);
		infoPanel = new InfoPanel();
		infoPanel.setBackground(mainBackGroundColor);
		infoPanel.setForeground(mainForeGroundColor);
		infoPanel.setFont(mainFont);
		scrollPane.add(infoPanel);

		// The array index equals the ID number passed to getRoleWithIDNr, so role i sits in row i.
		roleInfoPanels = new RoleInfoPanel[roleDataStorage.getSize()];		
		for(int i = 0; i < roleDataStorage.getSize(); i++){
			
			roleInfoPanels[i] = new RoleInfoPanel();			
			
			roleInfoPanels[i].systemObjects_SetEnv(systemObjects_Env);			
			roleInfoPanels[i].setActionListener(actionListener);					
			roleInfoPanels[i].setConfigUIHT(configUIHT);			
			roleInfoPanels[i].setRoleData(roleDataStorage.getRoleWithIDNr(i));
			roleInfoPanels[i].setNotAllOkBackgroundColor(notAllOkBackgroundColor);
			
			roleInfoPanels[i].doInit();
			roleInfoPanels[i].layoutMake();
			
			roleInfoPanels[i].viewRoleInfoButton.setVisible(true);			
			// One flag drives both calls, so a hidden operational field is also disabled.
			roleInfoPanels[i].isOperationalTextField.setVisible(showIsOperationalTextField);
			roleInfoPanels[i].isOperationalTextField.setEnabled(showIsOperationalTextField);
			
			infoPanel.add(roleInfoPanels[i]);
		}
	}
	
	private boolean nameLabelWidthDefined = false;
	/**
	 * Worked example: name label widths 40, 55 and 48 give all three panels 55. If every label
	 * reports width 0 the flag stays false, and the next layoutUpdate measures again.
	 */
	private void setNameLabelWidth(){
		//alle rollen krijgen dezelfde breedte voor de naamlabeltjes
		int maxNameLabelSize = 0;
		for(int i = 0; i < roleDataStorage.getSize(); i++){
			if(maxNameLabelSize < roleInfoPanels[i].nameLabel.getPreferredSize().width){				
				maxNameLabelSize = roleInfoPanels[i].nameLabel.getPreferredSize().width;
			}
		}
		for(int i = 0; i < roleDataStorage.getSize(); i++){
			roleInfoPanels[i].setNameLabelSize(maxNameLabelSize);
		}
		if(maxNameLabelSize > 0){
			nameLabelWidthDefined = true;
		}
	}
	
	/**
	 * Runs on every paint. A 400x300 panel with insets 10 and top inset 10 gives the scroll pane
	 * bounds (10, 10, 380, 280).
	 */
	public void layoutUpdate(){
		if(!nameLabelWidthDefined){
			setNameLabelWidth();
		}
		scrollPane.setBounds(	scrollPaneInsets, 
									   	scrollPaneInsetsTop, 
									   	getSize().width-scrollPaneInsets*2, 
								  		getSize().height-scrollPaneInsets-scrollPaneInsetsTop	  		
							);		
		int roleInfoPanelStartPosX = 5;
		int roleInfoPanelStartPosY = 5;
		
		// Rows start at y = 5 with a fixed step: with row size 30 the third panel (i = 2) sits at
		// y = 65, each at its own preferred width and height.
		for(int i = 0; i < roleDataStorage.getSize(); i++){
			roleInfoPanels[i].setBounds(
						roleInfoPanelStartPosX, //xPos
						roleInfoPanelStartPosY+(roleInfoPanelRowSize*(i)), //yPos
						roleInfoPanels[i].getPreferredSize().width,
						roleInfoPanels[i].getPreferredSize().height  
					);
			// One storage-wide flag, so every row gets the same not-all-ok state rather than one
			// per role.
			if(roleDataStorage.isAllOperational()){
				roleInfoPanels[i].setIsNotAllOk(false);
			}else{
				roleInfoPanels[i].setIsNotAllOk(true);
			}			
			roleInfoPanels[i].repaint();
		}
		// Sizes the InfoPanel, and so the scrollable area, to all rows plus a 5-pixel margin on
		// each side: 4 roles with row size 30 give height 130. The width comes from the first role
		// panel, so at least one role must exist.
		infoPanel.setPrefferedSize(new Dimension(roleInfoPanels[0].getPreferredSize().width+roleInfoPanelStartPosX*2, 
					roleInfoPanelRowSize*(roleDataStorage.getSize())+roleInfoPanelStartPosY*2));
					
		infoPanel.setBounds(
						roleInfoPanelStartPosX, //xPos
						roleInfoPanelStartPosY,
						roleInfoPanels[0].getPreferredSize().width+roleInfoPanelStartPosX*2,
						roleInfoPanelRowSize*(roleDataStorage.getSize())+roleInfoPanelStartPosY*2  
					);
					
		// The background of both containers follows the same storage-wide flag as the rows.
		if(roleDataStorage.isAllOperational()){
			infoPanel.setBackground(mainBackGroundColor);
			scrollPane.setBackground(mainBackGroundColor);			
		}else{
			infoPanel.setBackground(notAllOkBackgroundColor);
			scrollPane.setBackground(notAllOkBackgroundColor);			
		}
		invalidate();		
	}
	
	public void layoutDelete(){
		// Hides the panel and removes the scroll pane from it before the references are dropped.
		setVisible(false);
		removeAll();
		fontMetrics = null;
		
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		mainPanelLineTextColor = null;
		
		notAllOkBackgroundColor = null;
		panelLabelSt = null;
		preferredSize = null;
		
		// may already be gone after an earlier dispose, or never made
		if(roleInfoPanels != null){
			for(int i = 0; i < roleInfoPanels.length; i++){
				roleInfoPanels[i].dispose();
			}
		}
		roleInfoPanels = null;
		
		scrollPane = null;
	}
	
	/**
	 * The default painting runs first; layoutUpdate then re-lays out the rows on each repaint.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		layoutUpdate();
	}

	/**
	 * Draws a two-tone frame with its title set into the top edge: the shadow line is drawn first,
	 * then the light line one pixel inside it. The top edge leaves a gap from x1+spaceSize to
	 * x1+2*spaceSize+i, and the title starts at x1+spaceSize*9/6; with spaceSize 6 and a 40-pixel
	 * title the gap runs from x1+6 to x1+52 and the text from x1+9 to x1+49.
	 */
	public void drawWindow(
					String name, 
					int x1, int y1, 
					int x2, int y2, 
					Color lightColor, 
					Color shadowColor,
					Color textColor, 
					Graphics g) {
		int i = fontMetrics.stringWidth(name);
		
		// kader/frame tekenen
		g.setColor(textColor);
		// The baseline sits at labelSizeY below y1 while the top edge runs at half that, so the
		// line meets the gap level with the text.
		g.drawString(name, x1+(spaceSize*9/6), y1+labelSizeY);
		
		//lijntje in schaduwkleur
		g.setColor(shadowColor);
		
		//verticale linkerrand
		g.drawLine(x1, y1+labelSizeY/2, x1, y2); 
		
		//verticale rechterrand
		g.drawLine(x2-1, y1+labelSizeY/2+2, x2-1, y2);

		//horizontale bovenrand, links van het label
		g.drawLine(x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2);

		//horizontale bovenrand, rechts van het label
		g.drawLine(x1+2*spaceSize+i, y1+labelSizeY/2, x2, y1+labelSizeY/2);

		//horizontale onderrand
		g.drawLine(x1+2, y2-1, x2, y2-1);
		
		//lijntje in lichte kleur
		g.setColor(lightColor);

		//verticale linkerrand
		g.drawLine(x1+1, y1+labelSizeY/2+1, x1+1, y2-2); 
		
		//verticale rechterrand
		g.drawLine(x2, y1+labelSizeY/2+1, x2, y2-1);

		//horizontale bovenrand, links van het label
		g.drawLine(x1+1, y1+labelSizeY/2+1, x1+spaceSize, y1+labelSizeY/2+1);

		//horizontale bovenrand, rechts van het label
		g.drawLine(x1+2*spaceSize+i, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1);
		
		//horizontale onderrand
		g.drawLine(x1+1, y2, x2-1, y2);
		
		// Leaves the Graphics colour black for whatever is painted next.
		g.setColor(Color.black);
	}
	
	/**
	 * Holds the role panels as the scroll pane's only child; getPreferredSize returns whatever
	 * setPrefferedSize stored, 10x10 until layoutUpdate sets it.
	 */
	class InfoPanel extends Panel{
		public InfoPanel(){
			super();
		}
		
		private Dimension preferredSize = new Dimension(10, 10);		
		public void setPrefferedSize(Dimension preferredSize){
			this.preferredSize = preferredSize;
		}
		
		public Dimension getPreferredSize(){
			return preferredSize;
		}
	}	
}
