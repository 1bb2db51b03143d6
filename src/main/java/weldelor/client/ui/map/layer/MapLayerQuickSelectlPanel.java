/*
 * Builds a titled Swing panel with one button per quick-select entry, and passes the text of a
 * clicked button to a layer control. The caller first supplies the environment, the quick-select
 * storage, the grid dimension and the control, then calls layoutMake. layoutDelete hides the panel
 * and removes its buttons; dispose, close and finalize all reach it through disposeObject. The
 * panel title comes from the environment's UI config table. On a click, actionPerformed passes the
 * button's text to mapLayerKeyPressed.
 */
package weldelor.client.ui.map.layer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.layer.MapImageLayerStorage;
import weldelor.global.map.layer.MapLayerQuickSelectStorage;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class represents the GUI for the map layer quick select panel.
 *
 * The config file should contain:
 * Variable 'weldelor.client.ui.map.layer.MapLayerQuickSelectlPanel-PanelLabel
 */
public class MapLayerQuickSelectlPanel extends JPanel implements ActionListener
{
    /**
     * Provides the UI config table, the colours, the look-and-feel flag and the error log, so it
     * must be set before layoutMake or any config helper runs.
     */
    private Environment systemObjects_Env;	///< Shortcut to the System Object Environment
    private Managers systemObjects_Mgrs;	///< Shortcut to the System Object Managers

    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
    		this.systemObjects_Env= systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
    		this.systemObjects_Mgrs= systemObjects_Mgrs;
    }

    
    
    
    
    private MapImageLayerStorage mapImageLayerStorage;
    public void setMapImageLayerStorage(MapImageLayerStorage mapImageLayerStorage)
    {
        this.mapImageLayerStorage= mapImageLayerStorage;
    }

    public MapImageLayerStorage getMapImageLayerStorage()
    {
        return mapImageLayerStorage; 
    }

	
	
	
	
	/**
	 * Supplies both the button count (getSize) and the names (getAllMapLayerQuickSelectNames),
	 * indexed in the same order; it must be set or created before layoutMake.
	 */
	private MapLayerQuickSelectStorage mapLayerQuickSelectStorage;

	
	
  /**
   * Replaces any storage set earlier with a new one.
   */
  public void createMapLayerQuickSelectStorage()
  { mapLayerQuickSelectStorage= new MapLayerQuickSelectStorage(); }
  
  public void setMapLayerQuickSelectStorage(MapLayerQuickSelectStorage mapLayerQuickSelectStorage)
  { this.mapLayerQuickSelectStorage= mapLayerQuickSelectStorage; }

  public MapLayerQuickSelectStorage getMapLayerQuickSelectStorage()
  { return mapLayerQuickSelectStorage; }

	
	
	
	
    public void doInit()
    {
	}

    protected void finalize()
    {
        disposeObject(); 
    }

    /**
     * dispose, close and finalize all end in layoutDelete, so repeated calls only hide an already
     * empty panel again.
     */
    public void dispose()
    {
        disposeObject(); 
    }

    private void disposeObject()
    {
        layoutDelete();
    }

    public void close()
    { disposeObject(); }


    /**
     * panel label text
     */
    private String panelLabelSt= "";
    /**
     * Helper to set the panel label
     *
     * @param configUIHT hashtable with configuration details
     */
    private void setPanelLabelSt(Hashtable configUIHT)
    {
        // Hashtable.get returns null for a missing key instead of throwing, so this catch is
        // reached only for a null table or a value that is not a String.
        try
        { panelLabelSt= (String)configUIHT.get("weldelor.client.ui.map.layer.MapLayerQuickSelectlPanel-PanelLabel"); }
        catch (Exception e)
        { systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.map.layer.MapLayerQuickSelectlPanel-PanelLabel' in user interface config file."); }
    }



    /**
     * Geometry
     */
    private Dimension mapLayerQuickSelectButtonGridLayout= null;
    /**
     * The width becomes the GridLayout row count and the height the column count; layoutMake needs
     * it to be non-null.
     */
    public void setMapLayerQuickSelectButtonGridLayout(Dimension mapLayerQuickSelectButtonGridLayout)
    { this.mapLayerQuickSelectButtonGridLayout= mapLayerQuickSelectButtonGridLayout; }
    public Dimension getMapLayerQuickSelectButtonGridLayout()
    { return mapLayerQuickSelectButtonGridLayout; }
    
    /**
     * Insets
     */
    private int insets= 10;
    /**
     * @param configUIHT hashtable with configuration details
     */
    private void setInsets(Hashtable configUIHT)
    {
    	// new Integer throws NumberFormatException for a null or non-numeric value; the field then
    	// keeps its default of 10.
    	try
    	{ this.insets= (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets"))).intValue(); }
        catch (Exception e)
        { systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'."); }
    }

    /**
     * InsetsTop
     */
    private int insetsTop= 10;
    /**
     * @param configUIHT hashtable with configuration details
     */
    private void setInsetsTop(Hashtable configUIHT)
    {
        // A failed parse leaves the default of 10.
        try
        { insetsTop = (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop"))).intValue(); }
        catch (Exception e)
        { systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'."); }
    }

    /**
     * Columspace
     */
    private int columSpace;
    /**
     * @param configUIHT hashtable with configuration details
     */
    private void setColumSpace(Hashtable configUIHT)
    {
        // A failed parse leaves columSpace at 0.
        try
        { columSpace= (new Integer((String)configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace"))).intValue(); }
        catch (Exception e)
        { systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'."); }
    }

    /**
     * FontMetrics
     */
    private FontMetrics fontMetrics;

    /**
     * Size
     */
    private int labelSizeX= 0;
    private int labelSizeY= 0;
    private int spaceSize= 0;

    // ___________________________________________________________________________________________________
    /**
     * This method creates all the layout elements
     */
    public void layoutMake()
    {
        setVisible(true);
        try
        {
            // The label is read before the border is built, so the title shows the current config
            // value. layoutDelete clears it, and this line reloads it.
            setPanelLabelSt(systemObjects_Env.getUIEnv().getConfigUIHT());

            // The titled border is on the outside, with 4 pixels of empty padding inside it before
            // the buttons.
            setBorder
            (
                BorderFactory.createCompoundBorder
                (
                        BorderFactory.createTitledBorder(" " + this.panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)
                )
            );

            // GridLayout takes (rows, cols), and a non-zero row count wins: with Dimension(2, 3)
            // and 7 buttons, the grid becomes 2 rows of 4.
            setLayout(new GridLayout(mapLayerQuickSelectButtonGridLayout.width, mapLayerQuickSelectButtonGridLayout.height));
            
        	JButton buttons;
        	// Each pass appends another button, so calling layoutMake twice without layoutDelete
        	// in between adds the whole set again.
        	for(int mapLayerQuickSelectStorageLoop= 0; mapLayerQuickSelectStorageLoop < mapLayerQuickSelectStorage.getSize(); mapLayerQuickSelectStorageLoop++)
        	{
        	
        		buttons= new JButton(mapLayerQuickSelectStorage.getAllMapLayerQuickSelectNames()[mapLayerQuickSelectStorageLoop]);

        		// Explicit colours apply only when look and feel is off; otherwise the look and
        		// feel colours the buttons.
        		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        		{
        			buttons.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        			buttons.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        		}

        		buttons.setEnabled(true);
        		buttons.setVisible(true);
            
        		// Every button shares this panel as its listener, so an entry is identified only
        		// by its text, and two entries with the same name send the same key.
        		buttons.addActionListener(this);
            
        		add(buttons);
        	}
        	
        } 
        catch (Exception e)
        { systemObjects_Env.getErrorLog().severe("Error: " + e.toString()); }
    }



    // ___________________________________________________________________________________________________
    /**
     * Public method
     */
    public void layoutDelete()
    {
        // Hiding the panel before removeAll keeps it from being shown half-emptied. Afterwards,
        // layoutMake can rebuild it.
        setVisible(false);
        removeAll();

        fontMetrics= null;

        panelLabelSt= null;

    }


    
    
    
    
    
    private int buttonHorizontalGap= 10;
    private int labelButtonVerticalGap= 20;

    
    
    
  public void paintComponent(Graphics g)
	{
  	super.paintComponent(g);
		  	
	}

    
  
  
  
	
	/**
	 * Must be set before any button is clicked, because actionPerformed calls it without a null
	 * check.
	 */
	private MapLayerClientControl mapLayerClientControl;
	public void actionPerformed(ActionEvent e)
	{ 
		// layoutMake registers this listener only on JButtons, so for those the cast holds, and
		// the button label is the key sent.
		mapLayerClientControl.mapLayerKeyPressed(((JButton)e.getSource()).getText());
	}	
	
	public void setMapLayerClientControl(MapLayerClientControl mapLayerClientControl)
	{ this.mapLayerClientControl= mapLayerClientControl; }
	
	
	
}
