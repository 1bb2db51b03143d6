/*
 * Container whose content is swapped through setPanel, which removes the previous child before
 * adding the new one and then lays out and repaints. Callers inject the environment, managers and
 * UI settings through setters, and systemObjects_SetEnv has to come before doInit, because
 * failures while building the layout are logged through that environment's error log.
 */
package weldelor.client.ui2D.sessionConfigUI.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Main panel of the session config UI. Shows one content panel at a time, replaced through setPanel.
 */

public class MainPanel
		extends JPanel
		implements ActionListener
{
	/**
	 * Read only in the catch blocks; if it is still null when an error is caught, logging the
	 * error throws instead.
	 */
	private Environment systemObjects_Env = null;
	public void systemObjects_SetEnv( Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
	
	private Managers systemObjects_Mgrs = null;
	public void systemObjects_SetManagers( Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	/////////// UI Env ////////////////
	private UIEnv uiEnv = null;
	public void setUIEnv(UIEnv uiEnv)
	{
		this.uiEnv = uiEnv;
	}
	public UIEnv getUIEnv()
	{
		return this.uiEnv;
	}
	
	public void doInit()
	{
		layoutMake();
	}
	
	
	/**
	 * Sets a FlowLayout, so children are placed in a row in the order they are added.
	 */
	protected void layoutMake()
	{
		try
		{
 			this.setLayout( new FlowLayout() );
 			this.setBackground(Color.RED);
		}
		catch ( Exception e )
		{
			systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
		}
	}
		
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );
	}
	
	
	
	
	private JTabbedPane tabbedPane = null;
	
	private String tabbedPaneMapViewText = null;
	/**
	 * Falls back to "Configuration" when the text is null or empty; a non-empty value set earlier
	 * is kept as it is.
	 */
	private void parseTabbedPaneMapViewText()
	{
		if (   this.tabbedPaneMapViewText == null
		    || this.tabbedPaneMapViewText.length() == 0
		)
		{
			this.tabbedPaneMapViewText = "Configuration";
		}
	}
	
	private String tabbedPaneInfoViewText = null;
	/**
	 * Falls back to "Management" when the text is null or empty; a non-empty value set earlier is
	 * kept as it is.
	 */
	private void parseTabbedPaneInfoViewText()
	{
		if (   this.tabbedPaneInfoViewText == null
		    || this.tabbedPaneInfoViewText.length() == 0
		 )
		{
			this.tabbedPaneInfoViewText = "Management";
		}
	}
	
	
	/**
	 * Creates a new JTabbedPane on every call; any exception is logged as severe and not rethrown.
	 */
	private void createTabbedPane()
	{
		try
		{
			
			tabbedPane = new JTabbedPane();
			
			String st="";

			parseTabbedPaneMapViewText();
			
			parseTabbedPaneMapViewText();
			 
		}//end try
		catch ( Exception e )
		{
			systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
		}
	}
	
	
	private JPanel currentPanel;

	/**
	 * The previous panel is removed only when one was set, so the first call just adds; invalidate
	 * and validate then redo the layout before repaint draws the new content.
	 */
	public void setPanel(JPanel newMainPanel)
	{
		if(currentPanel!=null)
		{
			this.remove(currentPanel);
		}
		currentPanel=newMainPanel;
		// Under the FlowLayout from layoutMake the "Center" constraint is not used, and the panel
		// is appended after any remaining children.
		this.add(newMainPanel,"Center");
		this.invalidate();
		this.validate();
		this.repaint();
	}
	
	public void actionPerformed(ActionEvent e)
	{
	}
	
	private void jbInit() throws Exception
	{
	}
}
