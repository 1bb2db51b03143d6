/*
 * Builds a Swing container that holds a diary view panel and a diary edit panel at fixed pixel
 * positions read from layout configuration. Callers inject the environment, role data, UI config
 * table, timer, child panels and a config-check sink through setters, then call layoutMake.
 * layoutMake reads colours, font, label text, panel size and child positions, applies them, and
 * adds only the children the role data enables. Parse failures go to the environment's error log,
 * and unusable size or position values are also reported to the config-check sink, so both must be
 * set before layoutMake runs. dispose, also called from finalize, disposes the children and drops
 * the held references.
 */
package weldelor.client.ui.diary;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.tracer.mail.MailSendPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class DiaryPanel extends JPanel
{
    @SuppressWarnings("rawtypes")
	private Environment systemObjects_Env;
    @SuppressWarnings("rawtypes")
	private Managers systemObjects_Mgrs;
    @SuppressWarnings("rawtypes")
	public RoleData roleData;
    @SuppressWarnings("rawtypes")
	private Hashtable configUIHT;
    @SuppressWarnings("rawtypes")
	public ClientTimer timer;
    @SuppressWarnings("rawtypes")
	private DiaryEditPanel diaryEditPanel;

    @SuppressWarnings("rawtypes")
	public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }
    
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    
    @SuppressWarnings("rawtypes")
	public void setRoleData(RoleData roleData)
    {
        this.roleData = roleData;
    }
    
    @SuppressWarnings("rawtypes")
	public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }

    @SuppressWarnings("rawtypes")
	public void setTimer(ClientTimer timer)
    {
        this.timer = timer;
    }

    @SuppressWarnings("rawtypes")
	public void setDiaryEditPanel(DiaryEditPanel diaryEditPanel)
    {
        this.diaryEditPanel = diaryEditPanel;
    }

    @SuppressWarnings("rawtypes")
	private DiaryEditPanel getDiaryEditPanel()
    {
        return diaryEditPanel;
    }

    /**
     * Starts at (-1,-1) as a "not parsed" marker; the check after parsing treats either coordinate
     * still at -1 as an error, so a configured coordinate of -1 is reported too.
     */
    @SuppressWarnings("rawtypes")
	private Point diaryEditPanelPos = new Point(-1, -1);
    @SuppressWarnings("rawtypes")
	private DiaryViewPanel diaryViewPanel;

    @SuppressWarnings("rawtypes")
	private void setDiaryEditPanelPos(Hashtable configUIHT)
    {
        String locationX = "";
        String locationY = "";
        String sizeSt = "";
        try
        {
            // Layout keys are looked up in upper case. The value must be "x,y": "10,20" has its
            // comma at index 2, giving "10" and "20" and Point(10,20). A missing key (null), no
            // comma (indexOf -1 makes substring throw) or spaces such as "10, 20" all throw and
            // land in the catch, leaving the previous position.
            sizeSt = (String) configUIHT.get("DiaryDiaryEditPanelPos".toUpperCase());
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos+1, sizeSt.length());
            diaryEditPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to parse 'DiaryDiaryEditPanelPos', locationX='" + locationX + "', locationY='" + locationY + "'");
        }
        // The error footer shows the raw string as read, or an empty one when the key was missing.
        if ((diaryEditPanelPos.x == -1) || (diaryEditPanelPos.y == -1))
        {
            String st = "";
            st = "Error while parsing attribute Diary DiaryEditPanelPos in some UserInterfaceLayout.\r\n" +
                "<UserInterfaceLayout>\r\n" +
                "    <Layout ...\r\n" +
                "        <Object Name = \"Diary\" ...\r\n" +
                "            DiaryEditPanelPos = \"" + sizeSt + "\"" + "\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    @SuppressWarnings("rawtypes")
	public void setDiaryViewPanel(DiaryViewPanel diaryViewPanel)
    {
        this.diaryViewPanel = diaryViewPanel;
    }

    @SuppressWarnings("rawtypes")
	private DiaryViewPanel getDiaryViewPanel()
    {
        return diaryViewPanel;
    }

    @SuppressWarnings("rawtypes")
	private Point diaryViewPanelPos = new Point(-1, -1);
    @SuppressWarnings("rawtypes")
	private void setDiaryViewPanelPos(Hashtable configUIHT)
    {
        String locationX = "";
        String locationY = "";
        String sizeSt = "";
        try
        {
            // Same "x,y" parsing as the edit panel position, under the upper-cased key for the
            // view panel.
            sizeSt = (String) configUIHT.get("DiaryDiaryViewPanelPos".toUpperCase());
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos+1, sizeSt.length());
            diaryViewPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to parse 'DiaryDiaryViewPanelPos', locationX='" + locationX + "', locationY='" + locationY + "'");
        }
        if ((diaryViewPanelPos.x == -1) || (diaryViewPanelPos.y == -1))
        {
            String st = "";
            st = "Error while parsing attribute Diary DiaryViewPanelPos in some UserInterfaceLayout.\r\n" +
                "<UserInterfaceLayout>\r\n" +
                "    <Layout ...\r\n" +
                "        <Object Name = \"Diary\" ...\r\n" +
                "            DiaryViewPanelPos = \"" + sizeSt + "\"" + "\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    @SuppressWarnings("rawtypes")
	public void setMailSendPanel(MailSendPanel mailSendPanel)
    {
        // Only children already set get the mail panel, so call this after setDiaryViewPanel and
        // setDiaryEditPanel; a child set later does not receive it.
        if (diaryViewPanel != null)
        {
            diaryViewPanel.setMailSendPanel(mailSendPanel);
        }
        if (diaryEditPanel != null)
        {
            diaryEditPanel.setMailSendPanel(mailSendPanel);
        }
    }
    
    @SuppressWarnings("rawtypes")
	public DiaryPanel()
    {
    }

    @SuppressWarnings("rawtypes")
	public void doInit()
    {
    }

    @SuppressWarnings("rawtypes")
	@Override
    protected void finalize()
    {   // Do all disposes
        // Runs the same cleanup as dispose; the null checks on the children keep a second run
        // after an explicit dispose from disposing them twice.
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    @SuppressWarnings("rawtypes")
	public void dispose()
    {   // Do all disposes
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    @SuppressWarnings("rawtypes")
	private void disposeAllGivenObjects()
    {   // Dispose Objects that were given to this window
        roleData = null;
        timer = null;
        configUIHT = null;
    }

    @SuppressWarnings("rawtypes")
	private void disposeAllCreatedObjects()
    {   // Dispose Objects that were created in this window
        // The panel is hidden and emptied before the children are disposed, so they are detached
        // from this container first.
        setVisible(false);
        removeAll();
        if (diaryEditPanel != null)
        {
            diaryEditPanel.dispose();
            diaryEditPanel = null;
        }
        if (diaryViewPanel != null)
        {
            diaryViewPanel.dispose();
            diaryViewPanel = null;
        }
        diaryEditPanelPos = null;
        diaryViewPanelPos = null;
        fontMetrics = null;
        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        mainPanelLineLightColor = null;
        mainPanelLineShadowColor = null;
        mainPanelLineTextColor = null;
        panelLabelSt = null;
        panelSize = null;
    }

    // individual configs
    @SuppressWarnings("rawtypes")
	private Font mainFont = null;
    @SuppressWarnings("rawtypes")
	private Color mainBackGroundColor;
    @SuppressWarnings("rawtypes")
	private Color mainForeGroundColor;
    @SuppressWarnings("rawtypes")
	private Color mainPanelLineLightColor;
    @SuppressWarnings("rawtypes")
	private Color mainPanelLineShadowColor;
    @SuppressWarnings("rawtypes")
	private Color mainPanelLineTextColor;

    @SuppressWarnings("rawtypes")
	private void setMainFont(Hashtable configUIHT)
    {
        try
        {
            // Style 0 is Font.PLAIN. These keys come from configUIHT as written, not upper-cased,
            // and the size must parse as an integer; any failure falls back to the panel's current
            // font.
            mainFont = new Font(
                (String) configUIHT.get("MainFontName"), 
                0, 
                new Integer((String) configUIHT.get("MainFontSize")).intValue());
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
            mainFont = getFont();
        }
    }

    @SuppressWarnings("rawtypes")
	private void setMainBackGroundColor(Hashtable configUIHT)
    {
        try
        {
            // Color.decode takes strings such as "#FF0000" or "0xFF0000" (red). A malformed number
            // hits the first handler; a missing key passes null, which fails differently and is
            // caught by the second. On failure the field keeps its earlier value, null on first
            // use.
            mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));
        }
        catch (NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }

    @SuppressWarnings("rawtypes")
	private void setMainForeGroundColor(Hashtable configUIHT)
    {
        try
        {
            // Same decode and two-handler pattern; the result becomes the panel foreground in
            // layoutMake.
            mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));
        }
        catch (NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }

    @SuppressWarnings("rawtypes")
	private void setMainPanelLineLightColor(Hashtable configUIHT)
    {
        try
        {
            // Light colour of the etched frame that drawWindow draws; same decode pattern as the
            // other colours.
            mainPanelLineLightColor = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));
        }
        catch (NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
        }
    }

    @SuppressWarnings("rawtypes")
	private void setMainPanelLineShadowColor(Hashtable configUIHT)
    {
        try
        {
            // Shadow colour of the etched frame; same decode pattern.
            mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));
        }
        catch (NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
        }
    }

    @SuppressWarnings("rawtypes")
	private void setMainPanelLineTextColor(Hashtable configUIHT)
    {
        try
        {
            // Colour drawWindow uses for the frame's title text.
            mainPanelLineTextColor = Color.decode((String) configUIHT.get("MainPanelLineTextColor"));
        }
        catch (NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
        }
    }

    @SuppressWarnings("rawtypes")
	private String panelLabelSt = "";
    @SuppressWarnings("rawtypes")
	private void setPanelLabelSt()
    {
        try
        {
            // Text comes from the language config under this class name and the key PanelLabel; on
            // failure it stays "", so the titled border shows only the two padding spaces.
            panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryPanel", "PanelLabel");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.diary.DiaryPanel-PanelLabel' in user interface config file.");
        }
    }

    /**
     * Width of "W" in the main font; set in layoutMake and not read elsewhere in this class.
     */
    @SuppressWarnings("rawtypes")
	private int labelSizeX = 0;
    /**
     * Two thirds of the font height; drawWindow uses it for the title baseline and half of it for
     * the frame's top edge.
     */
    @SuppressWarnings("rawtypes")
	private int labelSizeY = 0;
    /**
     * Two thirds of labelSizeY; drawWindow uses it for the gap around the title.
     */
    @SuppressWarnings("rawtypes")
	private int spaceSize = 0;
    @SuppressWarnings("rawtypes")
	private FontMetrics fontMetrics;

    /**
     * Starts at 0x0 so a failed parse leaves a zero side, which the check below reports as an
     * error.
     */
    @SuppressWarnings("rawtypes")
	private Dimension panelSize = new Dimension(0,0);
    @SuppressWarnings("rawtypes")
	private void setPanelSize(Hashtable configUIHT)
    {
        String locationX = "";
        String locationY = "";
        String sizeSt = "";
        try
        {
            // Parsed like the child positions: "400,300" under the upper-cased key gives
            // Dimension(400,300).
            sizeSt = (String) configUIHT.get("DiarySize".toUpperCase());
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos+1, sizeSt.length());
            panelSize = new Dimension(new Integer(locationX).intValue(), new Integer(locationY).intValue());
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to parse 'DiaryPanelSize', sizeX='" + locationX + "', sizeY='" + locationY + "'");
        }
        // Either side at zero counts as unset, so a configured zero width or height is reported as
        // an error as well.
        if ((panelSize.width == 0) || (panelSize.height == 0))
        {
            String st = "";
            st = "Error while parsing attribute Diary Size in some UserInterfaceLayout.\r\n" +
                "<UserInterfaceLayout>\r\n" +
                "    <Layout ...\r\n" +
                "        <Object Name = \"Diary\" ...\r\n" +
                "            Size = \"" + sizeSt + "\"" + "\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    @SuppressWarnings("rawtypes")
	public void layoutMake()
    {
        try
        {
            // Colours and font come from configUIHT, while size and positions below come from the
            // role's own layout table.
            setMainBackGroundColor(configUIHT);
            setMainForeGroundColor(configUIHT);
            setMainPanelLineLightColor(configUIHT);
            setMainPanelLineShadowColor(configUIHT);
            setMainPanelLineTextColor(configUIHT);
            setMainFont(configUIHT);
            setPanelLabelSt();
            setPanelSize(roleData.getUserInterfaceLayoutHT());
            setDiaryViewPanelPos(roleData.getUserInterfaceLayoutHT());
            setDiaryEditPanelPos(roleData.getUserInterfaceLayoutHT());
            // A colour whose setter failed is still null here and is passed on as is.
            setBackground(mainBackGroundColor);
            setForeground(mainForeGroundColor);
            setFont(mainFont);
            // Metrics must be taken after mainFont is resolved; the spacing fields below and
            // drawWindow depend on them.
            fontMetrics = getFontMetrics(mainFont);
            setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
            BorderFactory.createEmptyBorder(4, 4, 4, 4)));
            // Example: a font height of 15 gives labelSizeY = 15*2/3 = 10 and spaceSize = 10*2/3 =
            // 6, using integer division.
            labelSizeX = fontMetrics.stringWidth("W");
            labelSizeY = fontMetrics.getHeight() * 2 / 3; 
            spaceSize = labelSizeY * 2 / 3;
            // With no layout manager, children keep the locations set below and the panel keeps
            // the size set here.
            setLayout(null);
            setSize(panelSize);

            // Make assembly
            if (roleData.displayDiaryReadWindow == true)
            {
                add(diaryViewPanel);
                diaryViewPanel.setLocation(diaryViewPanelPos);
            }
            // Each child is added only when its role flag allows it; a flag set while its panel
            // was never injected makes add throw, which the outer catch logs.
            if (roleData.displayDiaryWriteWindow == true)
            {
                add(diaryEditPanel);
                diaryEditPanel.setLocation(diaryEditPanelPos);
                // The view panel is linked to the edit panel only when both are shown.
                if (roleData.displayDiaryReadWindow == true)
                {
                    diaryViewPanel.setDiaryEditPanel(diaryEditPanel);
                }
            }
            // Any exception anywhere above stops the remaining steps and is logged with its stack
            // trace, so a partly configured panel can result.
            validate();
            invalidate();
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Error. " + e.toString());
            e.printStackTrace();
        }
    }

    @SuppressWarnings("rawtypes")
	public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g)
    {
        // Draws an etched frame from (x1,y1) to (x2,y2) with the title cut into the top edge.
        // Example: spaceSize 6 and a name 40 pixels wide put the text at x1+9 and leave the top
        // edge open from x1+6 to x1+52. layoutMake must have run first, since fontMetrics and the
        // spacing fields come from it.
        int i = fontMetrics.stringWidth(name);
        g.setColor(mainPanelLineTextColor);
        g.drawString(name, x1+spaceSize*9/6, y1+labelSizeY);
        g.setColor(shadow);
        // Shadow lines come first; the light lines below sit one pixel inside them to give the
        // etched look.
        g.drawLine(x1, y1+labelSizeY/2, x1, y2); // |
        g.drawLine(x2-1, y1+labelSizeY/2+2, x2-1, y2); // 2| 
        g.drawLine(x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2);   // _1
        g.drawLine(x1+2*spaceSize+i, y1+labelSizeY/2, x2, y1+labelSizeY/2); // 1 
        g.drawLine(x1+2, y2-1, x2, y2-1); //   _2
        g.setColor(light);
        g.drawLine(x1+1, y1+labelSizeY/2+1, x1+1, y2-2);   // |
        g.drawLine(x2, y1+labelSizeY/2+1, x2, y2-1);       // |
        g.drawLine(x1+1, y1+labelSizeY/2+1, x1+spaceSize, y1+labelSizeY/2+1); // __
        g.drawLine(x1+2*spaceSize+i, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1); // _
        g.drawLine(x1+1, y2, x2-1, y2);// ___
        // Leaves the Graphics colour at black for whatever the caller draws next.
        g.setColor(Color.black);
    }
        
    @SuppressWarnings("rawtypes")
	@Override
    public void paintComponent(Graphics g)
    {
        // Only the standard background and border painting happens here; drawWindow is not called
        // from this method.
        super.paintComponent(g);
    }

    /**
     * Receives the error footer text whenever the panel size or a child position cannot be used,
     * so it must be set before layoutMake.
     */
    @SuppressWarnings("rawtypes")
	private ConfigCheckInterface configCheckOutput;
    @SuppressWarnings("rawtypes")
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        this.configCheckOutput = configCheckOutput;
    }

}
