/*
 * A Swing panel for one unit that shows its ID name and description above two rows of buttons:
 * display/hide aim, and single shot/auto-shoot start/auto-shoot stop. Button presses are passed to
 * AmmunitionShooterControlDisplayMgr as calls. updateEnabledButtons works out which buttons are
 * enabled or selected from UnitData, the manager's panelEnabled flag and an ammunition threshold
 * read from session config. Call order matters. Both environments, both managers, the unit data
 * and the manager must be set before doInit. doInit must build the buttons before setUIVisible or
 * updateEnabledButtons runs, because both use the buttons.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.AmmunitionShooterControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AmmunitionShooterControlDisplayPanel extends JPanel implements UnitControlDisplayPanelInterface, ActionListener
{
    		
	/** SystemObjects */
	private Environment systemObjects_Env;
	/**
	 * layoutMake reads systemObjects_Env only to check whether the look and feel is in use.
	 * Colours, fonts and button texts come from env, so both environments must be set before
	 * doInit.
	 */
	private Managers systemObjects_Mgrs;

	public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env = env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	/**
	 * These are the action commands given to the buttons in layoutMake. actionPerformed matches
	 * them ignoring case. The fields are public and not final, so changing one before layoutMake
	 * changes both the button's command and the match.
	 */
	public String DISPLAY_AIM = "DA";
	public String HIDE_AIM = "HA";
	public String SHOOT = "S";  // singular shot
	public String AUTO_SHOOT_START = "ASSTA";  // auto shoot start
	public String AUTO_SHOOT_STOP = "ASSTO";  // auto shoot stop
	
	protected transient Logger errorLog;
	protected transient Logger infoLog;  
	 
	private void initLoggers()
	{
		 // Logger.getLogger returns the same shared logger for a given name, so every panel
		 // instance writes to the same "InfoLog" and "ErrorLog".
		 infoLog = Logger.getLogger("InfoLog");
		 errorLog = Logger.getLogger("ErrorLog");      
	}

	private boolean uiVisible = false;
	
	private Environment env;
	private Managers mgrs;
	
    /** Storage for shared data */
    public SessionData sessionData;
	
	private UnitData unitData;
	
	// data and data managers 
	 
	private AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr;

	/**
	 * The manager is told only when the new flag differs from its own, so repeated calls with the
	 * same value make no manager call. The buttons are refreshed every time, so the manager, unit
	 * data and buttons must already exist.
	 */
	public void setUIVisible(boolean b)
	{    	
    	uiVisible = b;
    	
    	if (uiVisible != ammunitionShooterControlDisplayMgr.getUIVisible())
		{    	
			ammunitionShooterControlDisplayMgr.setUIVisible(uiVisible);
		}
		
    	updateEnabledButtons();  
	}
	
	public boolean getUIVisible()
	{    	
    	return uiVisible;
	}
	
	public void setEnv(Environment env)
	{
		this.env = env;
	}
	
	public void setManagers(Managers mgrs)
	{
		this.mgrs = mgrs;
	}
	
	public void setSessionData(SessionData sd)
	{
		this.sessionData = sd;
	}
	
	public void setUnitData(UnitData unitData)
	{
		this.unitData = unitData;
		
	}
	
	public UnitData getUnitData()
	{
		return unitData;
	}
		
	public void setAmmunitionShooterControlDisplayMgr(AmmunitionShooterControlDisplayMgr mgr)
	{
		ammunitionShooterControlDisplayMgr = mgr;
	}
	
	/**
	 * The minimum ammunition amount that enables the shoot and auto-start buttons. It stays 0
	 * until doInit reads the config, and at 0 any non-negative amount passes.
	 */
	private int ammunitionShootCountDown = 0;
	
    public AmmunitionShooterControlDisplayPanel()
    {        
         initLoggers();
    }

	/**
	 * The config value is read before the layout is built. If the read throws, layoutMake never
	 * runs, the buttons stay null, and the exception is only printed and logged, never rethrown.
	 */
	public void doInit()
	{
		try
		{		
			ammunitionShootCountDown = mgrs.getSessionConfigTool().parseSessionConfigInteger("AmmunitionConfig", "AmmunitionShootCountDown");
			
			layoutMake();			

		}
		catch(Exception e)
		{
			e.printStackTrace();
			errorLog.warning("Error: " + e.toString());
		}          
	} 	
	
    int lastUpdatedFlightMode = -1;    
    
    public JButton displayAimButton;
    public JButton hideAimButton;
    public JButton shootButton;
    public JButton autoShootStartButton;
    public JButton autoShootStopButton;
    
	/**
	 * All five buttons are enabled only when the manager's panel is enabled, the unit is under
	 * control, and its activity is not 11. Otherwise everything is disabled. The aim state decides
	 * the aim pair. Aim state and auto-shoot state together decide the shot trio. For example,
	 * with aim active, auto-shoot off, ammunition 2 and threshold 3, only display and hide are
	 * enabled.
	 */
	public void updateEnabledButtons()
    {
    	if (ammunitionShooterControlDisplayMgr.panelEnabled && unitData.getControl() && unitData.getActivity() != 11)        
        {       
    		// While aim is active, the display button's selected state mirrors the unit's UI aim
    		// selection, and hide becomes usable.
    		if (unitData.getAimActive())
    		{    			
    			displayAimButton.setEnabled(true);
    			
    			if (unitData.getAimSelectedInUI())
    			{    				
    				displayAimButton.setSelected(true);
    			}
    			else
    			{    				
        			displayAimButton.setSelected(false);
    			}
    			
    			hideAimButton.setEnabled(true);
    		}    		
    		else
    		{    				
    			// With no active aim, only display can be pressed. It is cleared first so no stale
    			// selection stays shown.
    			displayAimButton.setSelected(false);
    			
    			displayAimButton.setEnabled(true);    			
    			
    			hideAimButton.setEnabled(false);
    		}
    		
    		if (unitData.getAimActive())
    		{    				
    			// While auto-shoot runs, stop is the only enabled shot control, so a single shot
    			// or a second start cannot be triggered.
    			if (unitData.getAutoShootActive())
    			{
    				shootButton.setEnabled(false);
    				autoShootStartButton.setEnabled(false);
            		
    				autoShootStopButton.setEnabled(true);
    			}
    			else
    			{
    				autoShootStopButton.setEnabled(false);    				
    				
    				 // The comparison is inclusive. Ammunition 3 with threshold 3 enables both
    				 // shot buttons, and 2 does not.
    				 if ((unitData.getAmmunitionAmount() >= ammunitionShootCountDown))
    				{
    					shootButton.setEnabled(true);
    					autoShootStartButton.setEnabled(true);
    				}
    				else
    				{
    					shootButton.setEnabled(false);
    					autoShootStartButton.setEnabled(false);    					
    				}    				
    			}
    		}    		
    		else
    		{    				
    			// Without an active aim, none of the shot controls can be used, whatever the
    			// ammunition amount.
    			shootButton.setEnabled(false);
				autoShootStartButton.setEnabled(false);
        		
				autoShootStopButton.setEnabled(false);
    		}    		
        }
        else
        {            
        	displayAimButton.setEnabled(false);
        	hideAimButton.setEnabled(false);        	
        	shootButton.setEnabled(false);
			autoShootStartButton.setEnabled(false);
    		
        	autoShootStopButton.setEnabled(false);
        }
        
		// several validate / invalidate passes to refresh the layout
		validate();    
		invalidate();		
		validate();    
		invalidate();		
		validate();    
		invalidate();	
		validate();    
		invalidate();	        
    }
	
    /**
     * Each button gets its text from the language config, looked up by this class name and a
     * button key. Each gets its action command and this panel as listener, and each starts
     * disabled and unselected. They stay disabled until updateEnabledButtons runs. Custom colours
     * are applied only when the look and feel is off.
     */
    protected void layoutMake()
    {
        // setup panel and borders
        setBorder(BorderFactory.createEmptyBorder());
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
        	setBackground(env.getUIEnv().globalColorBackground);
        	setForeground(env.getUIEnv().globalColorForeground);
        }
    	       	        	
    	displayAimButton = new JButton();
        displayAimButton.setText(env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel", "DisplayAimButton"));
        displayAimButton.setActionCommand(DISPLAY_AIM);
        displayAimButton.setToolTipText("toolTipText"); // @missingtranslation
        displayAimButton.setBorderPainted(true);
        displayAimButton.setEnabled(false);
        displayAimButton.addActionListener(this);
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        	
        	displayAimButton.setBackground(getBackground());
        }
        
        displayAimButton.setSelected(false);
                       
        hideAimButton = new JButton();
        hideAimButton.setText(env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel", "HideAimButton"));
        hideAimButton.setActionCommand(HIDE_AIM);
        hideAimButton.setToolTipText("toolTipText"); // @missingtranslation
        hideAimButton.setBorderPainted(true);
        hideAimButton.addActionListener(this);
        hideAimButton.setEnabled(false);
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        	
        	hideAimButton.setBackground(getBackground());
        }
        
        hideAimButton.setSelected(false);
        
        shootButton = new JButton();
        shootButton.setText(env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel", "ShootButton"));
        shootButton.setActionCommand(SHOOT);
        shootButton.setToolTipText("toolTipText"); // @missingtranslation
        shootButton.setBorderPainted(true);
        shootButton.addActionListener(this);
        shootButton.setEnabled(false);
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        	
        	shootButton.setBackground(getBackground());
        }
        
        shootButton.setSelected(false);
        
        autoShootStartButton = new JButton();
        autoShootStartButton.setText(env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel", "AutoShootStartButton"));
        autoShootStartButton.setActionCommand(AUTO_SHOOT_START);
        autoShootStartButton.setToolTipText("toolTipText"); // @missingtranslation
        autoShootStartButton.setBorderPainted(true);
        autoShootStartButton.addActionListener(this);
        autoShootStartButton.setEnabled(false);
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        	
        	autoShootStartButton.setBackground(getBackground());
        }
        
        autoShootStartButton.setSelected(false);      
        
        autoShootStopButton = new JButton();
        autoShootStopButton.setText(env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel", "AutoShootStopButton"));
        autoShootStopButton.setActionCommand(AUTO_SHOOT_STOP);
        autoShootStopButton.setToolTipText("toolTipText"); // @missingtranslation
        autoShootStopButton.setBorderPainted(true);
        autoShootStopButton.addActionListener(this);
        autoShootStopButton.setEnabled(false);
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        	
        	autoShootStopButton.setBackground(getBackground());
        }
        
        autoShootStopButton.setSelected(false);        
        
        // Aim buttons and shot buttons sit in two separate panels, each with 5 px padding above
        // and below, so they lay out as two rows.
        JPanel buttonPanel1 = new JPanel();
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
        	buttonPanel1.setBackground(env.getUIEnv().globalColorBackground);
        }
        
        buttonPanel1.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        buttonPanel1.add(displayAimButton);
        buttonPanel1.add(hideAimButton);
        
        JPanel buttonPanel2 = new JPanel();
        
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
        	buttonPanel2.setBackground(env.getUIEnv().globalColorBackground);
        }
        
        buttonPanel2.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        buttonPanel2.add(shootButton);
        buttonPanel2.add(autoShootStartButton);
        buttonPanel2.add(autoShootStopButton);
                
		int infoColumnSize = 100;
		
		// Three columns: a label column, a 3dlu gap and a growing column. Only rows 1 to 3 are
		// filled. Row 1 holds the title in column 1 and the description in column 3, and the two
		// button panels in rows 2 and 3 span all three columns.
		FormLayout layout = new FormLayout(
				"left:pref, 3dlu, left:pref:grow", // columns
				"pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref"); // rows
		
		PanelBuilder builder = new PanelBuilder(layout);

		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();								

		int row = 1;
		
		// no sub-headers for these options at the moment				
		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		title.setFont(env.getUIEnv().globalFont);
		
		builder.add(title, cc.xyw(1,row,1));
		
		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		description.setFont(env.getUIEnv().globalFont);
		
		builder.add(description, cc.xyw(3,row,1));
		
		row++;
				
		builder.add(buttonPanel1, cc.xyw(1,row,3));
				
		row++;
			
		builder.add(buttonPanel2, cc.xyw(1,row,3));
			
		JPanel mainPanel = builder.getPanel();

		// remove the thick border in the form library
		mainPanel.setBorder(BorderFactory.createEmptyBorder());
				
		this.setLayout(new BorderLayout());
		
		this.add(mainPanel, java.awt.BorderLayout.CENTER);

		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {        
        	this.setBackground(env.getUIEnv().globalColorBackground);        	

        	mainPanel.setBackground(env.getUIEnv().globalColorBackground);        	
        }			

    }

    /**
     * Only hides the panel. The buttons, listeners and references are kept.
     */
    public void layoutDelete()
    {
      setVisible(false);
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
    
    /**
     * Events are ignored unless the unit's x position is greater than zero. Otherwise the command
     * is mapped to one manager call, and unknown commands do nothing. Button states are not
     * refreshed here, so that depends on a later updateEnabledButtons call.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (unitData.getPos().x > 0)
        {
          String toolSelection = event.getActionCommand();

          if (toolSelection.equalsIgnoreCase(DISPLAY_AIM))
          {
          	  ammunitionShooterControlDisplayMgr.aimDisplayButtonPressed();
          }
          else if (toolSelection.equalsIgnoreCase(HIDE_AIM))
          {
          	  ammunitionShooterControlDisplayMgr.aimStopButtonPressed();
          }
          else if (toolSelection.equalsIgnoreCase(SHOOT))
          {
        	  ammunitionShooterControlDisplayMgr.shootButtonPressed();
          }
          else if (toolSelection.equalsIgnoreCase(AUTO_SHOOT_START))
          {
        	  ammunitionShooterControlDisplayMgr.autoShootStartButtonPressed();
          }
          else if (toolSelection.equalsIgnoreCase(AUTO_SHOOT_STOP))
          {
        	  ammunitionShooterControlDisplayMgr.autoShootStopButtonPressed();
          }
        }
    }

	/**
	 * finalize and dispose share disposeObject, which hides the panel and drops both logger
	 * references.
	 */
	@Override
	protected void finalize()
	{
		disposeObject();
	}
    
	public void dispose()
	{
		disposeObject();
	}
	
	private void disposeObject()
	{				
		layoutDelete();
			
		errorLog = null;
		infoLog = null;		
	}
}
