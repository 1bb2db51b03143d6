/*
 * A minimal Swing panel for a unit that shows its ID name and description above a separator, with
 * no controls. systemObjects_SetEnv and setUnitData must be called before doInit, because
 * layoutMake reads both. The config table, codebase, frame, detail storage and table model are
 * only stored and handed back through setters and getters. layoutMake does not read them.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailStorage;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class DefaultUnitControlDisplayPanel extends JPanel implements UnitControlDisplayPanelInterface
{
    		
	/** SystemObjects */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env = env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	private boolean uiVisible = false;

	private UnitData unitData;
	
    /** Misc */       
    protected Hashtable configUIHT;
    
    /**Codebase */
    protected URL codeBase;
           
    /** Main Frame*/
    protected JFrame mainFrame;
    
    /** For storage of the config data */
    private UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage;
    
    /** unit info data row */
    private UnitInfoDisplayDetailRow unitInfoDisplayDetailRow;
    
	/** display table */
	private JTable displayTable;
	
	/** display table model */
	private TableModel displayTableModel;
	
	/**
	 * Only records the flag. No manager is told and no layout changes.
	 */
	public void setUIVisible(boolean b)
	{    	
    	uiVisible = b;
	}
	
	public boolean getUIVisible()
	{    	
    	return uiVisible;
	}
	
	public void setUnitData(UnitData unitData)
	{
		this.unitData = unitData;		
	}
	
	public UnitData getUnitData()
	{
		return unitData;
	}
	
    public DefaultUnitControlDisplayPanel()
    {        
    	// intentionally blank
    }

	/**
	 * Unlike the shooter panel, no session config is read. Any failure while building the layout
	 * is printed and logged as a warning through the environment's error log, not rethrown.
	 */
	public void doInit()
	{
		try
		{	    	
			layoutMake();			

		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning( "Error: " + e.toString());
		}          
	} 	

	//--------------------
	// getters and setters
	public void setConfigUIHT(Hashtable ht)
	{
		configUIHT = ht;		
	}
	
	public void setCodeBase(java.net.URL url)
	{
		codeBase = url;		
	}
	
	public void setMainFrame(javax.swing.JFrame mf)
	{
		mainFrame = mf;		
	}
	
	public void setUnitInfoDisplayDetailStorage(UnitInfoDisplayDetailStorage udlStorage)
	{
		unitInfoDisplayDetailStorage = udlStorage;		
	}
	
	public UnitInfoDisplayDetailStorage getUnitInfoDisplayDetailStorage()
	{
		return unitInfoDisplayDetailStorage;		
	}
	
    @SuppressWarnings("unused")
	protected void layoutMake()
    {
        // setup panel and borders
        setBorder(BorderFactory.createEmptyBorder());
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
	        setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	        setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }
        
		int infoColumnSize = 100;
		
		FormLayout layout = new FormLayout(
				"left:pref, 3dlu, left:pref:grow", // columns
				"pref, pref, pref, pref, pref, pref, pref, pref, pref"); // rows
		
		PanelBuilder builder = new PanelBuilder(layout);

		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();								

		int row = 1;
		
		// no sub-headers for these options at the moment				
		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		title.setFont(systemObjects_Env.getUIEnv().globalFont);
		
		builder.add(title, cc.xyw(1,row,1));
		
		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		description.setFont(systemObjects_Env.getUIEnv().globalFont);
		
		builder.add(description, cc.xyw(3,row,1));
		
		row++;
				
		// The separator spans columns 1 to 3 of row 2, with insets of 15 px above and 10 px below
		// that set it apart from the title row.
		CellConstraints ccGroupSeparator = new CellConstraints(1, row, 3, 1, CellConstraints.DEFAULT,	CellConstraints.DEFAULT, new Insets(15,0,10,0));			
			
		builder.addSeparator("", ccGroupSeparator);
						
		JPanel mainPanel = builder.getPanel();

		// remove the thick border in the form library
		mainPanel.setBorder(BorderFactory.createEmptyBorder());
				
		this.setLayout(new BorderLayout());
		
		this.add(mainPanel, java.awt.BorderLayout.CENTER);
		
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {    	
			this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		
			mainPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }	        
    }

    /**
     * Hides the panel and drops the display table reference. The table model and other stored
     * fields are kept.
     */
    public void layoutDelete()
    {
      setVisible(false);
      
      displayTable = null;

    }
    
    /**
     * Each repaint validates and then invalidates the panel, so the layout is marked for another
     * pass after every paint.
     */
    @Override
	public void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      
      layoutUpdate();
    }
              
    private void layoutUpdate()
    {
		this.validate();    
		this.invalidate();		    
    }
    
    public TableModel getDisplayTableModel()
    {
    	return displayTableModel;
    }

    @Override
	protected void finalize()
	{
		disposeObject();
	}
    
	public void dispose()
	{
		disposeObject();
	}
	
	/**
	 * Shared by finalize and dispose. It hides the panel through layoutDelete and drops the config
	 * table reference.
	 */
	private void disposeObject()
	{				
		layoutDelete();
		
		configUIHT = null;
	}
}
