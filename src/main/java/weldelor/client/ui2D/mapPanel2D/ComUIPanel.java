/*
 * Builds a Swing panel of controls from one stored ComUI data set, picked by comUIDataStorageIDNr,
 * and reports user input on those controls back to the server. The setters for the environment,
 * managers, session data, storage number, role and layout element must all be called before
 * doInit, because layoutMake reads every one of them. layoutMake sets the title, bounds and
 * colours, then creates one control per data entry. It keeps seven parallel lists in which index i
 * always refers to data entry i. actionPerformed and stateChanged map an event source back to that
 * index and send a ComUI action message for it.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.comUI.ComUIData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Element;

/**
 * The panel registers itself as the action listener of its buttons and check boxes and as the
 * change listener of its sliders, so all of their events arrive at this one object.
 */
public class ComUIPanel extends JPanel implements
	ActionListener,
	ChangeListener {

    /**
     * Supplies the UI settings (look-and-feel switch, global colours and font) and the trace log
     * used while building controls.
     */
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment systemObjects_Env) {
	this.systemObjects_Env = systemObjects_Env;
    }
    /**
     * Gives access to the ComUI manager, the session config tool and the message manager; nearly
     * every method goes through it.
     */
    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
	this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
	this.systemObjects_SessionData = systemObjects_SessionData;
    }

    /**
     * Selects which stored ComUI data set the panel shows; layoutMake and both listeners look the
     * data set up again by this number on each use.
     */
    public void setComUIIDNr(int comUIDataStorageIDNr) {
	this.comUIDataStorageIDNr = comUIDataStorageIDNr;
    }

    public int getComUIIDNr() {
	return comUIDataStorageIDNr;
    }

    public void setUIConfigElement(Element uiConfigElement) {
	this.uiConfigElement = uiConfigElement;
    }

    public Element geUIConfigElement() {
	return uiConfigElement;
    }

    private int comUIDataStorageIDNr;
    private Element uiConfigElement;

    /**
     * The default of -1 makes parseUIConfig use the manager layout instead of a role's layout.
     * Because it is unboxed in a comparison, a null value would throw there.
     */
    private Integer roleIDNr = new Integer(-1);
    private Element userInterfaceLayoutConfigElement;
    private MapPaletteData mapPaletteData;

    public void setRoleIDNr(Integer roleIDNr) {
	this.roleIDNr = roleIDNr;
    }

    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
	this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }

    public Element getUserInterfaceLayoutConfigElement() {
	return userInterfaceLayoutConfigElement;
    }

    public void setMapPaletteData(MapPaletteData mapPaletteData) {
	this.mapPaletteData = mapPaletteData;
    }
    private boolean pointerSelected = false;
    private ClientTimer clientTimer;

    public void setClientTimer(ClientTimer clientTimer) {
	this.clientTimer = clientTimer;
    }

    /**
     * layoutMake must run before layoutUpdate, since it creates the controls and bounds that any
     * update works on. The lists are appended to and not cleared, so one call per panel keeps list
     * indexes equal to data indexes.
     */
    public void doInit() {
	layoutMake();
	layoutUpdate();
    }

    public void close() {
    }

    /**
     * Finalization and dispose share disposeObject, so both paths clear the same references.
     */
    @Override
    protected void finalize() {
	disposeObject();
    }

    public void dispose() {
	disposeObject();
    }

    private void disposeObject() {
	layoutDelete();
    }
    /**
     * Set from outside the class and consumed by gameLoopDo on the next tick.
     */
    boolean uppdateLayout = false;

    /**
     * The flag is cleared before layoutUpdate runs. A request that throws is therefore logged once
     * and not retried on every later tick.
     */
    public void gameLoopDo() {
	try {
	    if (uppdateLayout) {
		uppdateLayout = false;
		layoutUpdate();
	    }
	} catch (Exception e) {
	    System.out.println("ERROR: ComUIPanel.gameLoopDo Error");
	    e.printStackTrace();
	}
    }

    /**
     * Picks the config names for the layout lookup: a role number above -1 uses that role's idName
     * and layout name, and -1 uses the fixed pair "ManagerConfig" / "SessionControlLayout".
     */
    private void parseUIConfig() {
	if (roleIDNr > -1) {
	    RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
	    parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement);
	} else {
	    parseUIConfig("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement);
	}
    }

    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
	systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "Visible", true);
	// The layout position and size are read first and then replaced just below by the stored data
	// set's values, so the stored data wins.
	Point pos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "Pos", true);
	panelPosX = pos.x;
	panelPosY = pos.y;
	Dimension size = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "Size", true);
	panelSizeX = size.width;
	panelSizeY = size.height;

	// The stored ComUI data overrides the layout position and size
	panelPosX = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getPos().x;
	panelPosY = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getPos().y;
	panelSizeX = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getSize().width;
	panelSizeY = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getSize().height;

	// The three display flags come only from the layout config, with no override from the stored
	// data.
	longLatVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "LonLatVisible", true);
	pixelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "PixelVisible", true);
	squareVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "ComUI", "SquareVisible", true);
    }
    /**
     * These defaults are replaced by parseUIConfig before layoutMake passes them to setBounds.
     */
    public int panelPosX = 3;
    public int panelPosY = 300;
    public int panelSizeX = 350;
    public int panelSizeY = 160;
    public boolean longLatVisible = false;
    public boolean pixelVisible = false;
    private String panelLabelSt = "";
    int sizeY = 50;
    int labelSizeX;
    int labelSizeY;
    int spaceSize;
    private FontMetrics fontMetrics;
    private boolean windowDispalyed = false;
    private Image backGroundImage;
    private Graphics backGroundImageGraphics = null;

    /**
     * Order matters: the title is read and parseUIConfig fills the bounds fields before setBounds
     * uses them, and the controls are created before the layout is set to null.
     */
    public void layoutMake() {
	panelLabelSt = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getText();
	parseUIConfig();
	setOpaque(true);
	// Global colours and font are applied only when the look and feel is off; each create method
	// follows the same rule for its control.
	if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
	    setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	// Bounds are absolute, in the parent's coordinates, taken from the stored data set.
	setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	// Padding the title with spaces keeps the text off the border line, and the empty 4-pixel
	// border insets the content.
	setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(" " + panelLabelSt + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

	// Each entry produces exactly one append to every list, through a create method or
	// addPlaceholder. This is what keeps list index i aligned with entry i, for example entry 3 at
	// jObject.get(3).
	for (int i = 0; i < systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataArray().length; i++) {
	    String type = systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i).getType();
	    if (type != null) {
		// Type names match case-insensitively and must be spelled as here: "TextAria" builds a
		// JTextArea and "TextField" builds a JTextPane.
		if (type.equalsIgnoreCase("Button")) {
		    createButton(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i));
		} else if (type.equalsIgnoreCase("TextAria")) {
		    createText(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i));
		} else if (type.equalsIgnoreCase("TextField")) {
		    createTextField(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i));
		} else if (type.equalsIgnoreCase("Checkbox")) {
		    createCheckBox(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i));
		} else if (type.equalsIgnoreCase("Slider")) {
		    createSlider(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i));
		} else {
		    // An unknown type is reported at finer level and still gets a placeholder, so later
		    // entries keep their indexes.
		    systemObjects_Env.getTraceLog().finer("--------------------ERROR--------------------");
		    systemObjects_Env.getTraceLog().finer("Unsupported Element Type   '" + type + "'");
		    systemObjects_Env.getTraceLog().finer("ComUIDataStorageIDNr       '" + comUIDataStorageIDNr + "'");
		    systemObjects_Env.getTraceLog().finer("ComUIDataStorageIDName     '" + systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getIDName() + "'");

		    systemObjects_Env.getTraceLog().finer("ComUIDataIDNr              '" + i + "'");
		    systemObjects_Env.getTraceLog().finer("ComUIDataStorageIDNr       '" + systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i).getIDName() + "'");
		    systemObjects_Env.getTraceLog().finer("--------------------ERROR--------------------");
		    addPlaceholder();
		}
	    } else {
		// An entry with a null type also takes a placeholder slot.
		addPlaceholder();
	    }
	}

	// Dropping the BoxLayout before any layout pass leaves each control at the location and size
	// its create method set.
	setLayout(null);


	setVisible(true);

    }

    /**
     * Appends null to all seven lists so that a skipped entry still uses one index. The getters
     * then return null for that index.
     */
    private void addPlaceholder() {
	jObject.add(null);
	jButton.add(null);
	jTextArea.add(null);
	jTextField.add(null);
	jCheckBox.add(null);
	jSlider.add(null);
	jImage.add(null);
    }

    public void layoutUpdate() {
    }
    
    /**
     * Only drops the cached drawing and label references; the child controls and the lists stay as
     * they are.
     */
    public void layoutDelete() {
	fontMetrics = null;
	panelLabelSt = null;
	backGroundImage = null;
	backGroundImageGraphics = null;

    }

    @Override
    public void paintComponent(Graphics g) {
	// The superclass paints the opaque background first, so drawPos draws on a cleared area.
	super.paintComponent(g);
	drawPos(g);
    }
    private int x1 = 9;
    private int y1 = 22;
    public boolean squareVisible = true;

    /**
     * Draws outside the normal paint cycle: the text is drawn once in the background colour to
     * erase it and once in the foreground colour.
     */
    public void setPointerPos() {
	Graphics g = getGraphics();

	// getGraphics gives null while the panel is not displayable, so nothing is drawn then.
	if (g == null) {
	    return;
	}

	g.setColor(getBackground());
	drawPos(g);
	g.setColor(getForeground());
	drawPos(g);
	// The Graphics was obtained here rather than passed in by Swing, so it is released here.
	g.dispose();

    }

    private void drawPos(Graphics g) {
	String st = "";
	g.drawString(st, 10, 28);
    }

    int mapPosX = 1;
    int mapPosY = 1;
    int pixelPosX = 1;
    int pixelPosY = 1;
    double latitude = 0.0;
    double longitude = 0.0;
    String latitudeSt = "";
    String longitudeSt = "";
    int posSize = 12;
    JLabel label;
    String posLabelSt = "";
    Point labelPos;

    /**
     * Holds every control in data order, with null for placeholders. Both listeners search it by
     * identity to turn an event source into a data index.
     */
    public ArrayList<Object> jObject = new ArrayList<Object>();
    
    public ArrayList<JButton> jButton = new ArrayList<JButton>();
    /**
     * The index is the data entry index. The result is null when that entry is another kind of
     * control or a placeholder.
     */
    public JButton getButtonWithIDNr(int i){ return jButton.get(i);}
    public void createButton(ComUIData comUIData) {
	JButton jButton = new JButton(comUIData.getText());
	Dimension size = comUIData.getSize();
	jButton.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jButton.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	// The stored position is shifted by 5 and 14 pixels; an entry at (10, 20) is placed at (15,
	// 34) in the panel.
	jButton.setLocation(5 + pos.x, 14 + pos.y);
	// Only the text "false", in any case, disables the control; any other value leaves it enabled.
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    jButton.setEnabled(false);
	}
	jButton.addActionListener(this);

	// Each create method appends one entry to jObject and to the per-kind lists, null where the
	// element is of another kind, so one index picks an element in jObject, jButton, jTextArea,
	// jTextField, jCheckBox, jSlider and jImage. Keep this order of appends when adding a kind.
	jObject.add(jButton);
	this.jButton.add(jButton);
	this.jTextArea.add(null);
	this.jTextField.add(null);
	this.jCheckBox.add(null);
	this.jSlider.add(null);
	this.jImage.add(null);
	add(jButton);
    }

    public ArrayList<JTextPane> jTextField = new ArrayList<JTextPane>();
    public JTextPane getTextFieldWithIDNr(int i){ return jTextField.get(i);}
    private void createTextField(ComUIData comUIData) {
	// The "TextField" type is backed by a JTextPane with no listener, so edits to it send no
	// message.
	JTextPane jTextField = new JTextPane();
	Dimension size = comUIData.getSize();
	jTextField.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jTextField.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	jTextField.setLocation(5 + pos.x, 14 + pos.y);
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    jTextField.setEnabled(false);
	}

	jObject.add(jTextField);
	this.jButton.add(null);
	this.jTextArea.add(null);
	this.jTextField.add(jTextField);
	this.jCheckBox.add(null);
	this.jSlider.add(null);
	this.jImage.add(null);
	add(jTextField);
    }
    
    public ArrayList<JTextArea> jTextArea = new ArrayList<JTextArea>();
    public JTextArea getTextAreaWithIDNr(int i){
	return jTextArea.get(i);
    }
    private void createText(ComUIData comUIData) {
	JTextArea jTextArea = new JTextArea(comUIData.getText());
	Dimension size = comUIData.getSize();
	jTextArea.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jTextArea.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jTextArea.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jTextArea.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	jTextArea.setLocation(5 + pos.x, 14 + pos.y);
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    // For text areas "false" makes them read-only rather than disabled.
	    jTextArea.setEditable(false);
	}

	jObject.add(jTextArea);
	this.jButton.add(null);
	this.jTextArea.add(jTextArea);
	this.jTextField.add(null);
	this.jCheckBox.add(null);
	this.jSlider.add(null);
	this.jImage.add(null);
	add(jTextArea);
    }

    public ArrayList<JCheckBox> jCheckBox = new ArrayList<JCheckBox>();
    public JCheckBox getCheckBoxWithIDNr(int i){ return jCheckBox.get(i);}
    private void createCheckBox(ComUIData comUIData) {
	JCheckBox jCheckBox = new JCheckBox(comUIData.getText());
	Dimension size = comUIData.getSize();
	jCheckBox.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jCheckBox.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jCheckBox.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jCheckBox.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	jCheckBox.setLocation(5 + pos.x, 14 + pos.y);
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    jCheckBox.setEnabled(false);
	}
	// The initial selection is set before the listener is added, and only the text "true" selects
	// the box.
	if(comUIData.getStatusSt().equalsIgnoreCase("true")){
	    jCheckBox.setSelected( true);
	}
	jCheckBox.addActionListener(this);

	jObject.add(jCheckBox);
	this.jButton.add(null);
	this.jTextArea.add(null);
	this.jTextField.add(null);
	this.jCheckBox.add(jCheckBox);
	this.jSlider.add(null);
	this.jImage.add(null);
	add(jCheckBox);
    }
    
    public ArrayList<JSlider> jSlider = new ArrayList<JSlider>();
    public JSlider getSliderWithIDNr(int i){ return jSlider.get(i);}
    private void createSlider(ComUIData comUIData) {
	// A new JSlider starts with Swing's default range of 0 to 100 and a value of 50.
	JSlider jSlider = new JSlider();
	Dimension size = comUIData.getSize();
	jSlider.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jSlider.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jSlider.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jSlider.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	jSlider.setLocation(5 + pos.x, 14 + pos.y);
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    jSlider.setEnabled(false);
	}
	// A stored position of -1 keeps the default value of 50.
	if(comUIData.getSliderPos() != -1){
	    jSlider.setValue(comUIData.getSliderPos());
	}
	// The listener is added after the initial setValue, so building the slider sends no message.
	jSlider.addChangeListener(this);

	jObject.add(jSlider);
	this.jButton.add(null);
	this.jTextArea.add(null);
	this.jTextField.add(null);
	this.jCheckBox.add(null);
	this.jSlider.add(jSlider);
	this.jImage.add(null);
	add(jSlider);
    }
    
    public ArrayList<JButton> jImage = new ArrayList<JButton>();
    public JButton getImageWithIDNr(int i){ return jImage.get(i);}
    private void createImage(ComUIData comUIData) {
	JButton jImage = new JButton(comUIData.getText());
	Dimension size = comUIData.getSize();
	jImage.setSize(size.width, size.height);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false){
	    jImage.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    jImage.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    jImage.setFont(systemObjects_Env.getUIEnv().globalFont);
	}
	Point pos = comUIData.getPos();
	jImage.setLocation(5 + pos.x, 14 + pos.y);
	if(comUIData.getEnabledSt().equalsIgnoreCase("false")){
	    jImage.setEnabled(false);
	}

	jObject.add(jImage);
	this.jButton.add(null);
	this.jTextArea.add(null);
	this.jTextField.add(null);
	this.jCheckBox.add(null);
	this.jSlider.add(null);
	this.jImage.add(jImage);
	add(jImage);
    }
    
    public void mousePressed(MouseEvent e) {
	}

    public void mouseEntered(MouseEvent me) {
	}

    public void mouseExited(MouseEvent me) {
	}

    public void mouseReleased(MouseEvent me) {
	}

 	public void mouseClicked(MouseEvent e){
	}

    public void updateComUIPanel(){
    }

	/**
	 * Fires for buttons and check boxes. The loop finds the source's data index by identity. For
	 * example, clicking the control at index 2 builds a message for (comUIDataStorageIDNr, 2) and
	 * sends it with the session's role number.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    for(int i = 0; i < jObject.size(); i++){
		if(e.getSource() == jObject.get(i)){
		    String message = systemObjects_Mgrs.getComUIMgr().xmlComClient_CreateMessage_ComUIActionEvent(
			    comUIDataStorageIDNr,
			    i);
		    systemObjects_Mgrs.getMessageMgr().sendToC3Server(
			    message,
			    27,
			    3001,
			    systemObjects_SessionData.getRoleIDNr());
		}
	    }
	}

	/**
	 * Only sliders register this listener, so the cast to JSlider holds for any source found in
	 * jObject.
	 */
	@Override
    public void stateChanged(ChangeEvent ce) {
	for(int i = 0; i < jObject.size(); i++){
	    if(ce.getSource() == jObject.get(i)){
		JSlider jSlider = (JSlider)ce.getSource();
		// Skipping changes made while the knob is still being dragged sends one message per drag
		// instead of one per step.
		if (!jSlider.getValueIsAdjusting()) {
		    // The new value is written into the shared data entry, both as a number and as text,
		    // before the message for that entry is built.
		    systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i).setSliderPos(jSlider.getValue());
		    systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(comUIDataStorageIDNr).getComUIDataWithIDNr(i).setSliderPosSt(Integer.toString(jSlider.getValue()));
		    String message = systemObjects_Mgrs.getComUIMgr().xmlComClient_CreateMessage_ComUIActionEvent(
			    comUIDataStorageIDNr,
			    i);
		    systemObjects_Mgrs.getMessageMgr().sendToC3Server(
			    message,
			    27,
			    3001,
			    systemObjects_SessionData.getRoleIDNr());
		}
	    }
	}
    }
}
