/*
 * Hosts the object palette inside a frame built from the session's UI layout configuration.
 * layoutMake reads the palette's border flag, position and size, then creates an
 * ObjectPaletteInternalPanel. It hands that panel the environment, storage, palette data,
 * visible-type list, enable flags and colours. The inner panel is placed directly or inside a
 * scroll pane, depending on whether its rows fit the configured height. Selection queries and
 * unselect pass through to the inner panel. Every setter must be called before doInit, since
 * layoutMake copies the values only once; setMapManipulationEnabled alone is forwarded again
 * later.
 */
package weldelor.client.ui.object.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.StringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;

public class ObjectPalettePanel extends JPanel
{ 
    /**
     **
     * Env
     *
     **
     */
    private Environment systemObjects_Env;
    /**
     * Supplies the panel label, colours, font and look-and-feel switch; must be set before doInit.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }

    
    
    /**
     **
     * Managers
     *
     **
     */
    private Managers systemObjects_Mgrs;
    /**
     * Supplies the session config tool from which parseUIConfig reads the layout values.
     */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    
    
    
    /**
     **
     * SessionData
     *
     **
     */
    private SessionData systemObjects_SessionData;
    /**
     * Decides which layout configuration is read: the active role's, the replay one or the manager
     * one.
     */
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
    {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    
    
    
    /**
     **
     * UI2DEnv
     *
     **
     */
    private UI2DEnv ui2DEnv;
    public void setUI2DEnv(UI2DEnv ui2DEnv)
    {
        // Source of the main background colour, used only when no look and feel is in use.
        this.ui2DEnv = ui2DEnv;
    }
    
    
    
    /**
     **
     * event listener and variables
     *
     **
     */
    private ObjectTypeStorage objectTypeStorage = null;
    private MapPaletteData mapPaletteData;

    /**
     * Storage and palette data are handed unchanged to the inner panel in layoutMake; a later call
     * does not reach an inner panel that already exists.
     */
    public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage)
    {
        this.objectTypeStorage = objectTypeStorage;
    }

    public void setMapPaletteData(MapPaletteData mapPaletteData)
    {
        this.mapPaletteData = mapPaletteData;
    }
    

    /**
     **
     * Init Class
     *
     **
     */
    public void doInit()
    {	   
        // All setters must have run first, because layoutMake reads the session data, managers,
        // environment and storage, and copies them into the new inner panel.
        layoutMake();
    }
    
    
    
    /**
     **
     * finalize and disopes
     *
     **
     */
    protected void finalize() 
    {
        disopesAllGivenObjects();
        disopesAllCreatedObjects();
    }

    public void disopes() 
    {
        // After this, getPreferredSize returns null. The inner panel keeps its own references
        // until its own disopes is called.
        disopesAllGivenObjects();
        disopesAllCreatedObjects();
    }

    private void disopesAllGivenObjects()
    {       
        mapPaletteData = null;
        objectTypeStorage = null;
    }
    
    private void disopesAllCreatedObjects()
    {
        layoutDelete();
    }


    
    /**
     **
     * enable
     *
     **
     */
    public int selectedNr = -1;
    
    private boolean enabled = false;
    public void setEnabled(boolean enabled)
    {
        // Stored only to be copied into the inner panel when layoutMake creates it.
        this.enabled = enabled;
    }
    

    
    /**
     **
     * UIConfig
     *
     **
     */
    private String panelLabelSt    = "";
        
    /**
     * The defaults of (-1, -1) and 0 by 0 stay until parseUIConfig runs; the getters then return
     * the configured position and size.
     */
    private Point panelPos = new Point(-1, -1);
    public Point getPanelPos()				{return panelPos;}
    
    private Dimension panelSize = new Dimension(0, 0);
    public Dimension getPanelSize()			{return panelSize;}

    private boolean panelBorderVisible = true;
    public boolean getPanelBorderVisible()		{return panelBorderVisible;}


    /**
     * Picks the configuration source by session kind. A role ID above -1 uses that role's layout
     * name and element. Otherwise a replay session uses the replay layout, and any other session
     * uses the manager's session-control layout.
     */
    private void parseUIConfig()
    {   
        //get panel name
        panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString
        ("weldelor.client.ui.object.ui.ObjectPalettePanel", "PanelLabel");
        
        if (systemObjects_SessionData.getRoleIDNr() > - 1)
        {
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().
                getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        }
        else if (systemObjects_SessionData.replay == true)
        {
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        }
        else
        {
            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
    }
    
    /**
     * Reads values from the ObjectPalette section for the given role and layout into fields. The
     * size later becomes this panel's size and the height against which the inner panel is
     * measured.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement)
    {
        //visible (value is not used)
        systemObjects_Mgrs.getSessionConfigTool().
            getUILayoutValueBoolean(
                roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "ObjectPalette", "Visible", true);

        //set border visible
        panelBorderVisible = systemObjects_Mgrs.getSessionConfigTool().
            getUILayoutValueBoolean(
                roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "ObjectPalette", "BorderVisible", true);

        //pos
        panelPos = systemObjects_Mgrs.getSessionConfigTool().
            getUILayoutValuePoint(
                roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "ObjectPalette", "Pos", true);
        
        //size
        panelSize = systemObjects_Mgrs.getSessionConfigTool().
            getUILayoutValueDimension(
                roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
                "ObjectPalette", "Size", true);
    }
    
    

    /**
     **
     * init swing dialog objects
     *
     **
     */
    private String visibleObjectsInPalette = "";
    private String[] visibleObjectsInPaletteArray;

    private Dimension size;
    private Image backGroundImage;
    

    /**
     **
     * visibleObjectsInPalette
     *
     **
     */
    public void setVisibleObjectsInPalette(String visibleObjectsInPalette)
    {
        if (visibleObjectsInPalette == null)
        {
            visibleObjectsInPalette = "";
        }
        
        //save
        this.visibleObjectsInPalette = visibleObjectsInPalette;
        
        //create array
        StringTools stringTool = new StringTools();
        // Only stored here; once layoutMake has passed the list to the inner panel, a later call
        // does not reach it.
        visibleObjectsInPaletteArray = stringTool.textToArray(visibleObjectsInPalette,",");    
    }
    
    public String getVisibleObjectsInPalette()
    {
        return visibleObjectsInPalette;
    }
    
    
    /**
     **
     * init swing dialog objects
     *
     **
     */
    private int posSize = 0;
    private int fixImageX = 0;
    private int fixImageY = 0;
    private int fixRectX = 0;
    private int fixRectY = 0;
    private int fixStringX = 0;
    private int fixStringY = 0;
    private int stepY = 0;
    private int labelSizeY               = 0;
    private int spaceSize                = 0;
    private FontMetrics fontMetrics;
    JScrollPane scrollPane;


    /**
     **
     * Panels
     *
     **
     */
    ObjectPaletteInternalPanel objectPaletteInternalPanel;


    /**
     **
     * layoutMake
     *
     **
     */
    public void layoutMake()
    {
        try
        {
            //parse config
            parseUIConfig();
            
            //set size
            this.setSize(panelSize);
            // size is the same Dimension object as panelSize, so a change to one shows in the
            // other and in getPreferredSize.
            size = panelSize;

            //set background
            if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
            {
                // With the look and feel off, colours and font come from the UI environment and
                // ui2DEnv. With it on, these calls are skipped and the look and feel's defaults
                // stay.
                this.setBackground(ui2DEnv.colorMainBackground);
                this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                this.setFont(systemObjects_Env.getUIEnv().globalFont);
            }

            //setBorder
            if (panelBorderVisible)
            {
                // The title is the language-specific label with a space on each side, and the
                // empty inner border adds four pixels all round.
                this.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)));
            }
                
            //create new internal panel
            objectPaletteInternalPanel = new ObjectPaletteInternalPanel();
            
            //set env
            objectPaletteInternalPanel.systemObjects_SetEnv(systemObjects_Env);
            
            
            //set vars
            objectPaletteInternalPanel.setEnabled(enabled);
            // The inner panel gets copies of these flags now; only the manipulation flag is
            // forwarded again by its setter later.
            objectPaletteInternalPanel.setMapManipulationEnabled(mapManipulationEnabled);
            
            //set event listener
            objectPaletteInternalPanel.setMapPaletteData(mapPaletteData);

            //set other vars
            objectPaletteInternalPanel.setObjectTypeStorage(objectTypeStorage);
            // Must come before the inner panel's doInit, since its layout counts rows from this
            // list.
            objectPaletteInternalPanel.setVisibleObjectsInPalette(visibleObjectsInPalette);

            //set background
            if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
            {
                objectPaletteInternalPanel.setBackground(ui2DEnv.colorMainBackground);
                objectPaletteInternalPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                // The font must be set before doInit, because the inner panel derives its row
                // height and column positions from its own font.
                objectPaletteInternalPanel.setFont(systemObjects_Env.getUIEnv().globalFont);
            }
            
            //init
            objectPaletteInternalPanel.doInit(panelSize);
            
         
            


            //decide if scrollpane
            if (panelSize.height - objectPaletteInternalPanel.getSize().height < 10)
            {
                //scrollpane
                scrollPane = new JScrollPane(objectPaletteInternalPanel);
                // A scroll pane is used once the inner panel leaves less than 10 pixels of the
                // configured height spare. A 200-pixel panel with five rows (height 123) shows
                // them directly, while twenty rows (height 468) go into the scroll pane. The empty
                // border replaces the scroll pane's default one, so only this panel's border
                // shows.
                scrollPane.setBorder(BorderFactory.createEmptyBorder());
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                //background
                if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                {
                    scrollPane.setBackground(ui2DEnv.colorMainBackground);
                    scrollPane.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                    scrollPane.setFont(systemObjects_Env.getUIEnv().globalFont);
                }
                else
                {
                    // With a look and feel the scroll pane takes this panel's current colours and
                    // font.
                    scrollPane.setBackground(this.getBackground());
                    scrollPane.setForeground(this.getForeground());
                    scrollPane.setFont(this.getFont());
                }
                    
                this.setLayout(new BorderLayout());
                this.add(scrollPane, BorderLayout.CENTER);
            }
            else
            {
                // Without scrolling, the inner panel fills the centre directly.
                this.setLayout(new BorderLayout());
                this.add(objectPaletteInternalPanel, BorderLayout.CENTER);
            }
        } 
        catch (Exception e) {
            synchronized(System.out) {
                System.out.println (getClass().getName() + ".init : Error:\n");
                e.printStackTrace(System.out);
            }
        }
    }

    public void layoutDelete()
    {
        // getPreferredSize returns null after this; the inner panel and any scroll pane stay
        // attached.
        this.setVisible(false);

        //make null
	fontMetrics = null;
        panelLabelSt = null;
	size = null;
    }

    public Dimension getPreferredSize()
    {
        return size;
    }
    
    public int getSelectedNr()
    {
        // These delegations need layoutMake to have created the inner panel; before that the field
        // is null.
        return objectPaletteInternalPanel.getSelectedNr();
    }

    public ObjectType getSelectedIDObject()
    {
        return objectPaletteInternalPanel.getSelectedIDObject();
    }

    public String getSelectedIDName()
    {
        return objectPaletteInternalPanel.getSelectedIDName();
    }
    
    public void unselect()
    {
        objectPaletteInternalPanel.unselect();
    }
    
    

    /**
     **
     * paintComponent
     *
     **
     */
    public void paintComponent(Graphics g)
    {
        // Only the frame is painted here; the inner panel paints its own rows as a child
        // component.
        super.paintComponent(g);
        //validate
        this.validate();
    }
    
    
    /**
     **
     * map manipulation enabled
     *
     **
     */
    private boolean mapManipulationEnabled = false;
    public void setMapManipulationEnabled(boolean mapManipulationEnabled)
    {
        this.mapManipulationEnabled = mapManipulationEnabled;
        // Before layoutMake has created the inner panel the flag is only stored, and layoutMake
        // copies it in later.
        if (objectPaletteInternalPanel != null)
        {
            objectPaletteInternalPanel.setMapManipulationEnabled(mapManipulationEnabled);
        }
    }
    public boolean getMapManipulationEnabled()
    {
        return mapManipulationEnabled;
    }
}
