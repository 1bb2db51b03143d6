/*
 * Builds the client's Swing menu bar from localized labels and exposes each menu item as a public
 * field for other code to reach. The owner hands in an Environment (and, through further setters,
 * session data and UI2D objects), then calls doInit, which runs layoutMake. layoutMake creates
 * each menu, reads every label through the environment's UI settings, applies the shared global
 * font and attaches the menus to the bar. Cut, copy and paste come from Swing's DefaultEditorKit
 * actions, so they work on the focused text component without extra handlers. Calling doInit
 * before the Environment is set fails with a NullPointerException.
 */
package weldelor.client.ui2D.frame2D;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.text.DefaultEditorKit;

/* clickable menu section
* 
* 
* 
* */
public class MenuBar extends JMenuBar implements ActionListener
{
	
	// misc
		private Environment systemObjects_Env;
		private SessionData systemObjects_SessionData;
		private UI2DEnv ui2DEnv;
		private UI2DMgr ui2DMgr;
	
	// instance vars
		
		// config
			public JMenu selectLookAndFeelMenu;
			
			/**
			 * Item fields are public and stay null until doInit runs layoutMake, so anything
			 * reading them must do so after initialization.
			 */
			public JMenuItem menuConfigEdit;
		
		// file
			public JMenuItem menuFileExit;
			
		// edit
			public JMenuItem menuEditSelectAll;
		
		// control
			public JMenuItem menuControlStart;
			
		// tools (log, database, statistics, map)
			public JMenuItem menuToolsLog;
			public JMenuItem menuToolsDatabase;
			public JMenuItem menuToolsStatistics;
			public JMenuItem menuToolsMap;
			
		// window
			public JMenuItem menuWindowMapLayerControl;
			public JMenuItem menuWindowUpdate;
			public JMenuItem menuWindowRemake;
			public JMenuItem menuWindowProcess;
			
		// help/licence
			public JMenuItem menuHelpJVM;
			public JMenuItem menuHelpLicense;
			public JMenuItem menuHelpAbout;
			
	// misc & temp values
		private String textBuffer;
		

	
	
	// constructor
	public MenuBar()
	{
		super();	
		
		textBuffer = "";
	}
	
	
	
	// define access to system objects
		public void systemObjects_SetEnv(Environment systemObjects_Env)
		{
			// Must be called before doInit, because layoutMake dereferences this reference for
			// every label and every font it sets.
			this.systemObjects_Env = systemObjects_Env;
		}
		
		public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
		{
			this.systemObjects_SessionData = systemObjects_SessionData;
		}
		
	
	public void setUI2DEnv(UI2DEnv ui2DEnv)
	{
		this.ui2DEnv = ui2DEnv;
	}
	
	public void setUI2DMgr(UI2DMgr ui2DMgr)
	{
		this.ui2DMgr = ui2DMgr;
	}
	
	
	
	// menu init
		public void setSelectLookAndFeelMenu(JMenu newlookAndFeelMenu)
		{
			selectLookAndFeelMenu = newlookAndFeelMenu;
		}
	
	
		
	// do init
		public void doInit()
		{
			// Each call builds fresh menus and appends them to the bar. Calling twice leaves two
			// sets of top-level menus and points the item fields at the second set.
			layoutMake();
		}
		
		
	/**
	 * The order of the add calls on the bar sets the left-to-right order of the visible menus:
	 * File, Edit, Control, Window, Help.
	 */
	private void layoutMake()
	{
		// local vars
			JMenu menuConfig = null;
			JMenu menuControl = null;
			
			JMenu menuFile = null;
			JMenu menuEdit = null;
			JMenu menuTools = null;
			JMenu menuWindow = null;
			JMenu menuHelp = null;
			
		// config menu
			systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Config");
			// Every label is looked up by passing this class's fully qualified name plus an entry
			// key to the UI environment, so the text for each entry is keyed per class. Each
			// component also gets the environment's shared globalFont.
			menuConfig = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Config") );
			menuConfig.setFont(systemObjects_Env.getUIEnv().globalFont);
			
				// menu config edit
				menuConfigEdit = null;
				menuConfigEdit = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ConfigEdit") );
				menuConfigEdit.setFont(systemObjects_Env.getUIEnv().globalFont);
			
			
		// file menu
			systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "File");
			menuFile = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "File") );
			menuFile.setFont(systemObjects_Env.getUIEnv().globalFont);
			// File is the first menu added to the bar, so it appears leftmost, and its only item
			// is the exit entry.
			add(menuFile);
				
				// menu file exit 
				menuFileExit = null;
				menuFileExit = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "FileExit") );
				menuFileExit.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuFile.add(menuFileExit);
		
				
			
		// edit menu
			menuEdit = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Edit"));
			menuEdit.setFont(systemObjects_Env.getUIEnv().globalFont);
			add(menuEdit);
			
				// menu edit cut
				DefaultEditorKit.CutAction cutAction = new DefaultEditorKit.CutAction();
				// Overwriting Action.NAME replaces the action's built-in name with the localized
				// text. JMenu.add(Action) then builds a menu item that shows this name and invokes
				// the action when chosen.
				cutAction.putValue(Action.NAME, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "EditCut") );
				// DefaultEditorKit actions act on the text component that currently has focus, so
				// the menu needs no listener of its own for cut, copy or paste.
				menuEdit.add( cutAction );
				
				// menu edit copy
				DefaultEditorKit.CopyAction copyAction = new DefaultEditorKit.CopyAction();
				copyAction.putValue(Action.NAME, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "EditCopy") );
				menuEdit.add(copyAction);
				
				// menu edit paste
				DefaultEditorKit.PasteAction pasteAction = new DefaultEditorKit.PasteAction();
				pasteAction.putValue(Action.NAME, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "EditPaste") );
				menuEdit.add(pasteAction);
				
				// The separator sets cut, copy and paste apart from Select All, which follows it
				// as the last entry of the Edit menu.
				menuEdit.addSeparator();
				
				// menu edit Select All
				menuEditSelectAll = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "EditSelectAll") );
				// Unlike cut, copy and paste, this is a plain item; Frame2D handles it.
				menuEditSelectAll.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuEdit.add(menuEditSelectAll);
			
			
			
		// control menu
			menuControl = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Control"));
			menuControl.setFont(systemObjects_Env.getUIEnv().globalFont);
			add(menuControl);
			
				// menu control start
				menuControlStart = null;
				menuControlStart = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ControlStart") );
				menuControlStart.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuControl.add(menuControlStart);
		
			
			
		// Tools menu
			menuTools = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Tools"));
			menuTools.setFont(systemObjects_Env.getUIEnv().globalFont);
			
				// menu tools log
				menuToolsLog = null;
				menuToolsLog = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ToolsLog") );
				menuToolsLog.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuTools.add(menuToolsLog);
			
				// menu tools Database
				menuToolsDatabase = null;
				menuToolsDatabase = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ToolsDatabase") );
				menuToolsDatabase.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuTools.add(menuToolsDatabase);
				
				// menu tools Statistics
				menuToolsStatistics = null;
				menuToolsStatistics = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ToolsStatistics") );
				menuToolsStatistics.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuTools.add(menuToolsStatistics);
			
				// menu tools maps
				menuToolsMap = null;
				menuToolsMap = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "ToolsMap") );
				menuToolsMap.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuTools.add(menuToolsMap);
				// end Tools menu
			
		// window menu
			menuWindow = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Window"));
			menuWindow.setFont(systemObjects_Env.getUIEnv().globalFont);
			add(menuWindow);
				
				// menu map layer control
				menuWindowMapLayerControl = null;
				menuWindowMapLayerControl = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "WindowMapLayerControl"));
				menuWindowMapLayerControl.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuWindow.add(menuWindowMapLayerControl);
				
				// menu window update
				menuWindowUpdate = null;
				// The update and process items are only constructed here. They are attached to the
				// Window menu in the block after all four window items are built.
				menuWindowUpdate = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "WindowUpdate"));
				menuWindowUpdate.setFont(systemObjects_Env.getUIEnv().globalFont);
				
				// menu window remake
				menuWindowRemake = null;
				menuWindowRemake = new JMenuItem( "Make Window" );
				menuWindowRemake.setFont(systemObjects_Env.getUIEnv().globalFont);
				
				// menu window Process
				menuWindowProcess = null;
				menuWindowProcess = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "WindowProcess") );
				menuWindowProcess.setFont(systemObjects_Env.getUIEnv().globalFont);
				
			// A Swing component has one parent, so adding menuWindowMapLayerControl to the same
			// menu again moves it rather than duplicating it. The resulting order is map layer
			// control, update, separator, process.
			menuWindow.add(menuWindowMapLayerControl);
			menuWindow.add(menuWindowUpdate);
			menuWindow.addSeparator();
			menuWindow.add(menuWindowProcess);
			
		// help/licence menu
			menuHelp = new JMenu(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "Help"));
			menuHelp.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Help is the last menu added, so it sits rightmost on the bar. Its three items appear
			// top to bottom in the order they are added below: JVM info, license, about.
			add(menuHelp);
			
				// help JVM menu
				menuHelpJVM = null;
				menuHelpJVM = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "HelpJVMInfo") );
				menuHelpJVM.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuHelp.add(menuHelpJVM);
			
				// help license menu
				menuHelpLicense = null;
				menuHelpLicense = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "HelpLicense") );
				menuHelpLicense.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuHelp.add(menuHelpLicense);
			
				// help about menu
				menuHelpAbout = null;
				menuHelpAbout = new JMenuItem( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.frame2D.MenuBar", "HelpAbout") );
				menuHelpAbout.setFont(systemObjects_Env.getUIEnv().globalFont);
				menuHelp.add(menuHelpAbout);
				
		// end for set all the menu options into the drop downs	
	}
		
	
	

	
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		event.getActionCommand();
	}
	
	
	

}
