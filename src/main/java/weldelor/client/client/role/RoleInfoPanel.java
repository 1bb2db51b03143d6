/*
 * Shows one role as a row: a centred name label, a status text field, and two buttons that share
 * the parent's action listener. The parent sets the environment, role data, UI config table and
 * listener, then calls layoutMake, which reads fonts, colours, texts and positions from the table
 * and builds the children. Every paintComponent runs layoutUpdate, which refreshes the label, the
 * enter button state and the status text from the role data, then places the children with
 * setBounds from left to right. layoutMake must run before the first paint or getPreferredSize,
 * because both dereference the child components.
 */
package weldelor.client.client.role;

import weldelor.global.env.Environment;
import weldelor.global.role.RoleData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RoleInfoPanel extends JPanel {

	/**
	 * Provides the error log used by every config setter and the UI environment whose
	 * getUseLookAndFeel flag decides whether config colours and font are applied, so it must be
	 * set before layoutMake.
	 */
	private Environment systemObjects_Env;
	public void systemObjects_SetEnv(Environment newEnvironment){systemObjects_Env = newEnvironment;}

	////////////////////////////////////////////////////
	//Fields that's set from parent/////////////////////
	////////////////////////////////////////////////////
	public RoleData roleData;
	/**
	 * Raw table of config keys to values; each setter casts the value it reads to String.
	 */
	private Hashtable configUIHT;
	private ActionListener actionListener;
	
	public void setRoleData(RoleData newRole){roleData = newRole;};
	public void setConfigUIHT(Hashtable aHT){configUIHT = aHT;};
	/**
	 * Registered on both buttons inside layoutMake, so it must be set before that call; setting it
	 * afterwards does not rewire existing buttons.
	 */
	public void setActionListener(ActionListener newActionListener){ actionListener = newActionListener; };
	////////////////////////////////////////////////////
	////////////////////////////////////////////////////

	
	////////////////////////////////////////////////////
	//Methods//////////////////////////////////////////
	////////////////////////////////////////////////////
	public void doInit(){ 
	}

	/**
	 * Garbage-collection cleanup goes through the same path as dispose.
	 */
	protected void finalize(){disposeObject();}
	
	public void dispose(){ disposeObject(); }
	/**
	 * Clears the children and cached config values first, then drops the config table and role
	 * data, so the panel cannot be rebuilt after dispose without new setter calls.
	 */
	private void disposeObject(){
		layoutDelete();
		configUIHT = null;
		roleData = null;
	}
	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	
	
	////////////////////////////////////////////////////
	//Fields from configfile////////////////////////////
	////////////////////////////////////////////////////
	private Font mainFont = null;
	private Color mainBackGroundColor;
	
	private void setMainFont(Hashtable hT){
		// Size is parsed as an integer, e.g. "12" gives a 12-point plain font; a missing key or
		// bad number leaves mainFont null, which later skips the fontMetrics step.
		try{ mainFont = new Font( (String)hT.get("MainFontName"), Font.PLAIN, new Integer((String)hT.get("MainFontSize")).intValue()); }
		catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}
	private void setMainBackGroundColor(Hashtable hT){
		// Color.decode takes strings such as "#336699"; a missing key passes null, which throws
		// something other than NumberFormatException and lands in the second catch, leaving the
		// colour null.
		try{ mainBackGroundColor = Color.decode((String)hT.get("MainBackGroundColor")); }
		catch( NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); }
		catch( Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file."); }
	}
	/**
	 * Starts true so the first layoutUpdate applies backgrounds; it is cleared there and raised
	 * again only by setIsNotAllOk.
	 */
	private boolean setBackgroundColor = true;
	private boolean isNotAllOk = false;
	/**
	 * Raising setBackgroundColor makes the next paint recolour the whole row for the new status.
	 */
	public void setIsNotAllOk(boolean newStatus){ isNotAllOk = newStatus; setBackgroundColor = true; }
	/**
	 * Applied only while isNotAllOk is true; if it was never set, the row gets a null background.
	 */
	private Color notAllOkBackgroundColor;
	public void setNotAllOkBackgroundColor(Color newColor){ notAllOkBackgroundColor = newColor; }
	
	private Color mainForeGroundColor;
	
	private void setMainForeGroundColor(Hashtable hT){
		try{ mainForeGroundColor = Color.decode((String)hT.get("MainForeGroundColor")); }
		catch( NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file."); }
		catch( Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainForeGroundColor' in user interface config file."); }
	}

	
	private Color mainPanelLineLightColor;
	private void setMainPanelLineLightColor(Hashtable hT){
		try{ mainPanelLineLightColor = Color.decode((String)hT.get("MainPanelLineLightColor")); }
		catch( NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file."); }
		catch( Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file."); }
	}

	
	private Color mainPanelLineShadowColor;
	private void setMainPanelLineShadowColor(Hashtable hT){
		try{ mainPanelLineShadowColor = Color.decode((String)hT.get("MainPanelLineShadowColor")); }
		catch( NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file."); }
		catch( Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file."); }
	}
	
	public JLabel nameLabel = null;
	/**
	 * Width in pixels for the name label. It stays 0 until the parent sets it and also shifts
	 * every column to its right.
	 */
	private int nameLabelSize = 0;
	public void setNameLabelSize(int newSize){ nameLabelSize = newSize; }

	public JTextField isOperationalTextField = null;
	/**
	 * Shown in the status field when the role is not operational; takenText is shown when it is.
	 */
	private String freeText = "";
	private void setFreeText(Hashtable hT){
		// Hashtable.get returns null for a missing key without throwing, so a missing entry sets
		// the text to null and logs nothing.
		try{ freeText = (String)hT.get("weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldFreeText"); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldFreeText'.");
		}
	}
	
	private String takenText = "";
	private void setTakenText(Hashtable hT){
		try{ takenText = (String)hT.get("weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldTakenText"); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldTakenText'.");
		}
	}
	
	/**
	 * The default of 10 survives when the key is missing or not a number, because the exception
	 * leaves the field unchanged.
	 */
	private int isOperationalTextFieldSize = 10;
	private void setIsOperationalTextFieldSize(Hashtable hT){
		try{ isOperationalTextFieldSize = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldSize")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldSize'.");
		}
	}
	
	public JButton enterButton = null;
	public JButton viewRoleInfoButton = null;
	
	private FontMetrics fontMetrics;
	
	private int sizeY = 0;
	private void setSizeY(Hashtable hT){
		try{ sizeY = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-SizeY")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-SizeY'.");
		}
	}

	/**
	 * This and the following position fields default to 0 when their key is missing or unparsable;
	 * columSpace is the horizontal gap between columns.
	 */
	private int labelPosX;
	private void setLabelPosX(Hashtable hT){
		try{ labelPosX = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-LabelPosX")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-LabelPosX'.");
		}
	}
	
	private int labelPosY;
	private void setLabelPosY(Hashtable hT){
		try{ labelPosY = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-LabelPosY")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-LabelPosY'.");
		}
	}

	private int textFieldPosY;
	private void setTextFieldPosY(Hashtable hT){
		try{ textFieldPosY = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-TextFieldPosY")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-TextFieldPosY'.");
		}
	}
	
	private int buttonPosY;
	private void setButtonPosY(Hashtable hT){
		try{ buttonPosY = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-ButtonPosY")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-ButtonPosY'.");
		}
	}

	private int columSpace;
	private void setColumSpace(Hashtable hT){
		try{ columSpace = new Integer((String)hT.get("weldelor.client.ui.role.RoleInfoPanel-ColumSpace")).intValue(); }
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-ColumSpace'.");
		}
	}

	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	
	public void layoutMake(){

		//Get and set ui parameters
		setMainBackGroundColor(configUIHT);
		// All config values are loaded before any component is built, because the constructors and
		// styling below read these fields.
		setMainForeGroundColor(configUIHT);
		setMainPanelLineLightColor(configUIHT);
		setMainPanelLineShadowColor(configUIHT);
		setMainFont(configUIHT);

		setFreeText(configUIHT);
		setTakenText(configUIHT);
		setIsOperationalTextFieldSize(configUIHT);
		setSizeY(configUIHT);
		setLabelPosX(configUIHT);
		setLabelPosY(configUIHT);
		setTextFieldPosY(configUIHT);
		setButtonPosY(configUIHT);
		setColumSpace(configUIHT);
		
		

		//default layout
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			// Config colours and font apply only when the look and feel is not in use; otherwise
			// Swing defaults remain.
			this.setBackground(mainBackGroundColor);
			this.setForeground(mainForeGroundColor);
			this.setFont(mainFont);
		}

		if(mainFont != null) fontMetrics = this.getFontMetrics(mainFont);		

		// For longName "Alpha" and idName "A1", the label reads "Alpha   (A1)"; layoutUpdate
		// rebuilds the same text on each paint.
		nameLabel = new JLabel( roleData.longName + "   (" + roleData.idName + ")", SwingConstants.CENTER );
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			nameLabel.setBackground(mainBackGroundColor);
			nameLabel.setForeground(mainForeGroundColor);
			nameLabel.setFont(mainFont);
		}
		this.add(nameLabel);


		isOperationalTextField = new JTextField();
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			isOperationalTextField.setBackground(mainBackGroundColor);
			isOperationalTextField.setForeground(mainForeGroundColor);
			isOperationalTextField.setFont(mainFont);
		}
		// Nothing in this class enables or shows the status field, so it stays hidden until other
		// code changes it.
		isOperationalTextField.setEnabled(false);
		isOperationalTextField.setVisible(false);
		this.add(isOperationalTextField);

		//enterButton
		try{
			// If building the button throws, for example when the config value is not a String,
			// enterButton stays null and the exception is only logged.
			enterButton = new JButton( (String)configUIHT.get("weldelor.client.ui.role.RoleInfoPanel-EnterButtonText") );
			if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
				enterButton.setBackground(mainBackGroundColor);
				enterButton.setForeground(mainForeGroundColor);
				enterButton.setFont(mainFont);
			}
			// The buttons start disabled and hidden; layoutUpdate later enables this one for
			// non-operational roles but does not change its visibility.
			enterButton.setEnabled(false);
			enterButton.setVisible(false);
			// The same listener receives events from both buttons, so it must tell them apart by
			// event source.
			enterButton.addActionListener(actionListener);
			this.add(enterButton);
		}
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-EnterButtonText'.");
		}

		//viewRoleInfoButton
		try{
			viewRoleInfoButton = new JButton( (String)configUIHT.get("weldelor.client.ui.role.RoleInfoPanel-ViewInfoButtonText") );
			if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
				viewRoleInfoButton.setBackground(mainBackGroundColor);
				viewRoleInfoButton.setForeground(mainForeGroundColor);
				viewRoleInfoButton.setFont(mainFont);
			}
			viewRoleInfoButton.setEnabled(false);
			viewRoleInfoButton.setVisible(false);
			viewRoleInfoButton.addActionListener(actionListener);
			this.add(viewRoleInfoButton);
		}
		catch( Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-ViewInfoButtonText'.");
		}

	}
	
	
	
	/**
	 * Called from paintComponent on every repaint, so it must stay cheap and needs all four
	 * children to exist.
	 */
	public void layoutUpdate(){
		
		//Handle background color
		if(setBackgroundColor){
			// Cleared first so the recolouring below runs once per setIsNotAllOk call rather than
			// on every paint.
			setBackgroundColor = false;
			
			// The warning colour takes precedence even when the look and feel is in use.
			if(isNotAllOk){
				this.setBackground( notAllOkBackgroundColor );
				nameLabel.setBackground(notAllOkBackgroundColor);
				isOperationalTextField.setBackground(notAllOkBackgroundColor);
				enterButton.setBackground(notAllOkBackgroundColor);
				viewRoleInfoButton.setBackground(notAllOkBackgroundColor);
			}
			else if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
				this.setBackground(mainBackGroundColor);
				nameLabel.setBackground(mainBackGroundColor);
				isOperationalTextField.setBackground(mainBackGroundColor);
				enterButton.setBackground(mainBackGroundColor);
				viewRoleInfoButton.setBackground(mainBackGroundColor);
			}
			else{
				// With the look and feel in use, the children copy the panel's current background
				// so the row stays uniform.
				this.setBackground(this.getBackground());
				nameLabel.setBackground(this.getBackground());
				isOperationalTextField.setBackground(this.getBackground());
				enterButton.setBackground(this.getBackground());
				viewRoleInfoButton.setBackground(this.getBackground());
			}
		}

		
		nameLabel.setText( roleData.longName + "   (" + roleData.idName + ")");

		// An operational role disables the enter button and shows takenText; a non-operational one
		// enables it and shows freeText.
		if( roleData.getIsOperational() ) enterButton.setEnabled(false);
		else enterButton.setEnabled(true);
		
		if( roleData.getIsOperational() ) isOperationalTextField.setText(takenText);
		else isOperationalTextField.setText(freeText);


	
		// With labelPosX 10 and nameLabelSize 200, the label spans x 10 to 210 at its preferred
		// height.
		nameLabel.setBounds(labelPosX, labelPosY, nameLabelSize, nameLabel.getPreferredSize().height);

		// Continuing that example with columSpace 5, the field starts at 10 + 200 + 5 = 215.
		isOperationalTextField.setBounds(
				nameLabel.getLocation().x + nameLabelSize + columSpace, 
				textFieldPosY, 
				isOperationalTextFieldSize, 
				isOperationalTextField.getPreferredSize().height
				);


		// With a field width of 10, the enter button starts at 215 + 10 + 5 = 230 at its preferred
		// width.
		enterButton.setBounds(
				isOperationalTextField.getLocation().x + isOperationalTextFieldSize + columSpace, 
				buttonPosY, 
				enterButton.getPreferredSize().width, 
				enterButton.getPreferredSize().height
				);

		// The view button is forced hidden on every update and shares the enter button's position.
		viewRoleInfoButton.setVisible(false);
		viewRoleInfoButton.setBounds(
				isOperationalTextField.getLocation().x + isOperationalTextFieldSize + columSpace, 
				buttonPosY, 
				viewRoleInfoButton.getPreferredSize().width, 
				viewRoleInfoButton.getPreferredSize().height
				);
	
	}

	/**
	 * Hides the panel, removes the children and drops cached values; configUIHT and roleData are
	 * kept, so layoutMake can rebuild afterwards.
	 */
	public void layoutDelete(){

		this.setVisible(false);

		this.removeAll();
		
		fontMetrics = null;

		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		notAllOkBackgroundColor = null;
		
		preferredSize = null;

		enterButton = null;
		isOperationalTextField = null;
		nameLabel = null;
		viewRoleInfoButton = null;
		
		actionListener = null;
		
		freeText = null;
		takenText = null;

	}

	/**
	 * Holds the size from the last getPreferredSize call; it is recomputed on every call.
	 */
	private Dimension preferredSize = null;
	public Dimension getPreferredSize() {
		// Using the example values, 10 + 200 + 5 + 10 + 5 = 230; a visible enter button 80 wide
		// adds 85, giving 315.
		int sizeX = labelPosX + nameLabelSize + columSpace + isOperationalTextFieldSize + columSpace;
		if(enterButton.isVisible()) sizeX = sizeX + enterButton.getPreferredSize().width + columSpace;
		if(viewRoleInfoButton.isVisible()) sizeX = sizeX + viewRoleInfoButton.getPreferredSize().width + columSpace;
		// Height is the enter button's preferred height with buttonPosY as margin above and below,
		// e.g. 25 + 2*5 = 35. It reads enterButton even while that button is hidden.
		preferredSize = new Dimension(sizeX, (enterButton.getPreferredSize().height + (buttonPosY*2)) );
		return preferredSize;
	}
	
	/**
	 * Child text, state and bounds are refreshed as part of painting rather than by a separate
	 * layout pass.
	 */
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		layoutUpdate();
	}
	
	/**
	 * Paints synchronously instead of queuing a repaint. getGraphics returns null while the panel
	 * is not displayable, so it retries up to 100 times with no wait between tries, then paints
	 * and disposes the Graphics it obtained.
	 */
	public void doRepaint(){
		Graphics graf = null;
		int nrOfTryes=0;
		while(graf==null && nrOfTryes < 100){ graf = getGraphics(); nrOfTryes++; }
		if(graf!=null) { paint(graf); graf.dispose(); }
	}
	
	
}
