/*
 * Main window of a route-finding demo: a map panel sits between a path-info panel and a file-info
 * panel, beside a vertical editing toolbar, and every button or menu action goes through
 * actionPerformed while map clicks go through mapClicked and mapShiftClicked. In search mode two
 * clicks set from and to, and PathCalculatorTask finds the shortest or fastest path off the event
 * thread, then draws it and prints its figures. In select mode clicks pick ways that the toolbar
 * blocks, reverses, toggles one-way or re-speeds through the path engine. Imports and exports run
 * as SwingWorker tasks that report to the lower panel.
 */
package weldelor.tools.osm2.gui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.osm2.pathengine.IProgressReporter2;
import weldelor.tools.osm2.pathengine.Path2;
import weldelor.tools.osm2.pathengine.PathEngine2;
import weldelor.tools.osm2.pathengine.Position2;
import weldelor.tools.osm2.pathengine.RoadNode2;
import weldelor.tools.osm2.pathengine.Way2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Serves both as the action listener for all its buttons and menu items and as the click listener
 * registered on its own map panel, so both event sources read and write the same mode and
 * selection fields below.
 */
public class DemoFrame2 extends JFrame implements ActionListener, IMapClickListener2
{
	/**
	 * Shared configuration; it supplies the toolbar background colour and the import settings
	 * passed to every import.
	 */
	private static final ConfigData2 CONFIG=ConfigData2.getInstance();
	
	private static final long serialVersionUID = 1L;
	
	private static final int WINDOW_WIDTH = 640;
	
	/**
	 * The map is 640x480 and each info strip 640x25; all take their width from WINDOW_WIDTH.
	 */
	private static final Dimension MAP_SIZE=new Dimension(WINDOW_WIDTH,480),
										INFO_PANEL_SIZE=new Dimension(WINDOW_WIDTH,25);
	
	/**
	 * The upper info panel gets a one-pixel black line on its bottom edge and the lower one on its
	 * top edge, ruling each off from the map between them.
	 */
	private static final Border INFO_UPPER_PANEL_BORDER=BorderFactory.createMatteBorder(0,0,1,0,new Color(0,0,0)),
									INFO_LOWER_PANEL_BORDER=BorderFactory.createMatteBorder(1,0,0,0,new Color(0,0,0));
	
	private static final double MS_TO_KMPH_FACTOR = 3.6;					// Factor to convert m/s to km/h
	
	/**
	 * Enum to tell what mode we are in
	 */
	enum PanelMode
	{
		/**
		 * SEARCH makes map clicks choose path endpoints; SELECT makes them choose ways to edit.
		 */
		SEARCH,SELECT
	};
	
	
	// GUI
	private DemoMap2 mapPanel=new DemoMap2(MAP_SIZE);
	
	/**
	 * pathInfoPanel (north) shows search state and path results; fileInfoPanel (south) shows
	 * import and export progress, results and failures.
	 */
	private DemoInfoPanel2 pathInfoPanel=new DemoInfoPanel2(INFO_PANEL_SIZE,INFO_UPPER_PANEL_BORDER),
								fileInfoPanel=new DemoInfoPanel2(INFO_PANEL_SIZE,INFO_LOWER_PANEL_BORDER);
	
	// Menu items
	private JMenuItem openButton=new JMenuItem("Open map"),
						chooseButton=new JMenuItem("Choose nodes"),
						exportFileButton=new JMenuItem("Save map");
	
	
	
	
	/**
	 * Icon paths are relative to the working directory. Toggle buttons keep a pressed look: search
	 * and select mirror panelMode, and block mirrors whether the picked way is blocked.
	 */
	private JToggleButton searchButton=new JToggleButton(new ImageIcon("img/searchnode.png")),
							selectRoadButton=new JToggleButton(new ImageIcon("img/selectroad.png")),			
							blockWayButton=new JToggleButton(new ImageIcon("img/close.png"));
	
	private JButton reverseRoadButton=new JButton(new ImageIcon("img/reverse.png"));
	/**
	 * Shown pressed when the picked way is two-way, not when it is one-way; see mapClicked.
	 */
	private JToggleButton oneWayButton=new JToggleButton(new ImageIcon("img/setoneway.png"));
	private JButton setSpeedButton=new JButton(new ImageIcon("img/setspeed.png"));
	
	// Menu - Search mode dropdown
	private JRadioButtonMenuItem radioShortestButton=new JRadioButtonMenuItem("Shortest path"),
									radioFastestButton=new JRadioButtonMenuItem("Fastest path");
	
	// Path engine
	private PathEngine2 pathEngine=new PathEngine2();
	
	// Selected nodes and ways
	private Position2 clickedPosition;									// The latest position the user clicked on the map
	
	
	
	/**
	 * Starts in SEARCH, matching the toolbar state that createToolBar applies.
	 */
	private PanelMode panelMode=PanelMode.SEARCH;
	/**
	 * True while waiting for the first endpoint of a search pair; the second click sets it back
	 * after starting the calculation, and opening a file or any select click resets it.
	 */
	private boolean firstClick=true;
	/**
	 * Endpoints of the last search, kept so switching between shortest and fastest can rerun the
	 * same pair; both stay null until the first pair is chosen.
	 */
	private Position2 from=null, to=null;
	
	// SystemObjects
	private Environment systemObjects_Env;
	/**
	 * Set by systemObjects_SetManagers, which also hands it to the path engine; the mgrs field at
	 * the end of the class is a separate reference set by the constructor and setManagers.
	 */
	private Managers systemObjects_Mgrs;
	
	
	
	
	
	// systemObjects_SetEnv
	// --------------------
	public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env=env;
		
		pathEngine.systemObjects_SetEnv(env);
	}
	
	// systemObjects_SetManagers
	// -------------------------
	public void systemObjects_SetManagers(Managers mgrs)
	{
		systemObjects_Mgrs=mgrs;
		
		pathEngine.systemObjects_SetManagers(mgrs);
	}
	
	
	/**
	 * Background task to calculate the shortest or fastest path
	 */
	private class PathCalculatorTask extends SwingWorker<Void, Void>
	{
		/**
		 * Copied at construction, so a later click that changes the frame's from and to does not
		 * alter a calculation already running; these shadow the outer fields.
		 */
		private Position2 from,to;
		/**
		 * Holds the start time in milliseconds during the search and the elapsed time after it;
		 * stays 0 when an endpoint is null.
		 */
		private long timestamp=0;
		/**
		 * Stays null when no path is found, when an endpoint is null, or when neither search-mode
		 * item is selected; done passes that null on to both panels.
		 */
		private Path2 calculatedPath=null;
		
		PathCalculatorTask(Position2 from,Position2 to)
		{
			this.from=from;
			this.to=to;
		}
		
		@Override
		protected Void doInBackground() throws Exception 
		{
			// Example: after a file is opened but before any click, from and to are null, so
			// switching search mode skips the search and done prints "No path found, calc time: 0
			// ms" and clears the drawn path.
			if(from != null && to != null)
			{
				timestamp=System.currentTimeMillis();
				
				// The search type is read from the menu when the task runs; the button group keeps
				// at most one of the two selected.
				if(radioShortestButton.isSelected())
					calculatedPath=pathEngine.findShortestPath(from,to);
				else if(radioFastestButton.isSelected())
					calculatedPath=pathEngine.findFastestPath(from,to);
				
				timestamp=System.currentTimeMillis()-timestamp;
			}
			
			return null;
		}
		
		@Override
		protected void done()
		{
			// done runs on the event dispatch thread after doInBackground returns, so the label
			// and the drawn path are updated from the UI thread.
			pathInfoPanel.printNewPathInfo(calculatedPath,timestamp);
			mapPanel.setShortestPath(calculatedPath);
		}
	}
	
	/**
	 * Background task to import a new file
	 */
	private class ImportTask extends SwingWorker<Void,Void> implements IProgressReporter2
	{
		private File file;
		
		ImportTask(File file)
		{
			this.file=file;
		}
		
		@Override
		protected Void doInBackground() throws Exception 
		{
			// A null file, as when the chooser is cancelled, skips the import and leaves the
			// current map in place.
			if(file != null)
			{
				try 
				{
					// Only importFile is timed; counting nodes and ways and redrawing the map come
					// after and are not included.
					long timestamp=System.currentTimeMillis();
					
					// Passes this task as the progress reporter, so importer messages reach the
					// lower panel through reportProgress.
					pathEngine.importFile(file,this,CONFIG.getImportConfigurations());
					
					long importTime=System.currentTimeMillis()-timestamp;
					
					// Counts come from the engine's imported map data after the load, not from the
					// file itself.
					List<Way2> ways=pathEngine.getMapData().getAllImportedWays();
					long nodes=pathEngine.getMapData().getAllImportedRoadNodes().size();
					
					fileInfoPanel.printNewFileInfo(file.getName(),nodes,ways.size(),importTime);
					mapPanel.updateMap(pathEngine.getMapData());
					
				}
				catch(FileNotFoundException e)
				{
					// Lists the name, the given path and the absolute path, so a relative path
					// resolved against an unexpected working directory shows in the dialog.
					String st = "File not found   :   Name         = '"+file.getName()+"'   :   "+
							"Path         = '"+file.getPath()+"'   :   "+"AbsolutePath = '"+file.getAbsolutePath()+"'";
					
					StackTraceErrorDialog2.showStackTraceDialog("File Error",st,e);
					fileInfoPanel.printFileImportFailed(e.getMessage());
				}
				catch(SAXParseException e)
				{
					// SAXParseException must be caught before SAXException, its superclass, or the
					// compiler rejects this clause as unreachable; this branch appends the line
					// and column of the parse error, e.g. "(12, 5)".
					String message = e.getMessage() + " (" + e.getLineNumber() + ", " + e.getColumnNumber() + ")";
					
					StackTraceErrorDialog2.showStackTraceDialog("File Error", "Failed to import file: " + message, e);
					fileInfoPanel.printFileImportFailed(message);
				}
				catch(SAXException e)
				{
					StackTraceErrorDialog2.showStackTraceDialog("File Error", "Failed to import file: " + e.getMessage(), e);
					fileInfoPanel.printFileImportFailed(e.getMessage());
				}
				catch(RuntimeException e)
				{
					// Any other runtime failure from the import lands here and is shown under the
					// title "Unknown extension".
					StackTraceErrorDialog2.showStackTraceDialog("Unknown extension", e.getMessage(), e);
					fileInfoPanel.printFileImportFailed(e.getMessage());
				}

			}
			
			return null;
		}

		@Override
		public void reportProgress(String message) 
		{
			// Receives the engine's progress messages and prefixes each with the file name, e.g.
			// "map.osm: " followed by the message.
			fileInfoPanel.printReporterMessage(file.getName(),message);
		}

	}
	
	/**
	 * Background task to export the map to a file
	 */
	private class ExportTask extends SwingWorker<Void,Void> implements IProgressReporter2
	{
		private File file;
		
		ExportTask(File file)
		{
			this.file=file;
		}
		
		@Override
		protected Void doInBackground() throws Exception 
		{
			// A null file means the save dialog was cancelled; nothing is written.
			if(file != null)
			{
				try 
				{
					long timestamp=System.currentTimeMillis();
					
					pathEngine.exportMap(file,this);
					
					long exportTime=System.currentTimeMillis()-timestamp;
					
					// Totals cover all imported ways and road nodes the engine holds at export
					// time, including any edited in select mode.
					long numberOfWays=pathEngine.getMapData().getAllImportedWays().size();
					long numberOfNodes=pathEngine.getMapData().getAllImportedRoadNodes().size();
					
					fileInfoPanel.printExportInfo(file.getName(),numberOfNodes,numberOfWays,exportTime);
				}
				catch(IOException ex)
				{
					StackTraceErrorDialog2.showStackTraceDialog("File Error", "Failed to export file", ex);
					fileInfoPanel.printFileImportFailed("Export failed.");
				}
				catch (IllegalStateException ex) 
				{
					// Reported to the user as having no map to export.
					StackTraceErrorDialog2.showStackTraceDialog("Export error", "Failed to export map, no map to export!", ex);
					fileInfoPanel.printFileImportFailed("Export failed, no map.");
				}
			}
			
			return null;
		}

		@Override
		public void reportProgress(String message) 
		{
			fileInfoPanel.printReporterMessage(file.getName(), message);
		}
	}

	/*
	 * Constructor
	 */
	public DemoFrame2(String title, Managers mgrs) throws HeadlessException 
	{
		// createToolBar also calls setPanelMode(SEARCH), which disables the editing buttons; the
		// constructor ends by importing, in the background, the map file named by the managers'
		// current OSM2 entry.
		super(title);
		
		// SystemObjects
		this.mgrs=mgrs;
		
		this.add(mapPanel,BorderLayout.CENTER);
		this.add(pathInfoPanel,BorderLayout.NORTH);
		this.add(fileInfoPanel,BorderLayout.SOUTH);
		this.add(createToolBar(),BorderLayout.WEST);
		
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// An icon better than nothing...
		try
		{
			// Reads the icon from a path relative to the working directory; if it cannot be read
			// the frame keeps its default icon.
			setIconImage(ImageIO.read(new File("res/c3PE_icon.png")));
		}
		catch(IOException e)
		{
			
		}
		
		this.setJMenuBar(this.createMenuBar());
		// Nothing in the constructor makes the frame visible.
		this.setVisible(false);
		// pack sizes the frame from its parts' preferred sizes before centering, because
		// setLocationRelativeTo uses the frame size.
		this.pack();
		this.setLocationRelativeTo(null);		// Center on screen
		
		// Add the map click listener
		mapPanel.addMapClickListener(this);
		
		//Automatically open OSM2
		openFile(new File(mgrs.getOSM2Mgr().getCurrentOSM2().getUseOSM2Map()));
	}
	
	/**
	 * Create the search mode toolbar
	 * @return the toolbar
	 */
	private JToolBar createToolBar()
	{
		// Toolbar buttons are not focusable, so clicking them leaves keyboard focus where it was.
		JToolBar toolBar=new JToolBar("Toolbar");
		
		toolBar.setFocusable(false);
		toolBar.setOpaque(true);
		toolBar.setBackground(CONFIG.backgroundColor);
		
		toolBar.add(searchButton);
		searchButton.setFocusable(false);
		searchButton.setToolTipText("Search shortest/fastest way");
		searchButton.addActionListener(this);
		searchButton.setSelected(true);
		
		toolBar.add(selectRoadButton);
		selectRoadButton.setFocusable(false);
		selectRoadButton.setToolTipText("Select road to change properties on");
		selectRoadButton.addActionListener(this);
		
		toolBar.add(blockWayButton);
		blockWayButton.setFocusable(false);
		blockWayButton.setToolTipText("Close road");
		blockWayButton.addActionListener(this);
		
		toolBar.add(reverseRoadButton);
		reverseRoadButton.setFocusable(false);
		reverseRoadButton.setToolTipText("Reverse direction on road");
		reverseRoadButton.addActionListener(this);
		
		toolBar.add(oneWayButton);
		oneWayButton.setFocusable(false);
		oneWayButton.setToolTipText("Oneway -> doubleway, doubleway -> oneway");
		oneWayButton.addActionListener(this);
		
		toolBar.add(setSpeedButton);
		setSpeedButton.setFocusable(false);
		setSpeedButton.setToolTipText("Change speed on road");
		setSpeedButton.addActionListener(this);
		
		toolBar.setOrientation(SwingConstants.VERTICAL);
		
		// Applies the starting state: search pressed, select released, block and one-way released,
		// editing buttons disabled until a way is picked.
		setPanelMode(PanelMode.SEARCH);
		
		return toolBar;
	}
	
	/**
	 * Create menubar
	 * @return Menubar
	 */
	private JMenuBar createMenuBar()
	{
		JMenuBar menuBar=new JMenuBar();
		
		JMenu fileMenu=new JMenu("File");
		JMenu nodesMenu=new JMenu("Nodes");
		JMenu searchMenu=new JMenu("Search mode");
		// The group makes the two search-mode items mutually exclusive.
		ButtonGroup searchGroup=new ButtonGroup();
		
		fileMenu.add(openButton);
		openButton.addActionListener(this);
		fileMenu.add(exportFileButton);
		
		exportFileButton.addActionListener(this);
		
		menuBar.add(fileMenu);
		
		nodesMenu.add(chooseButton);
		chooseButton.addActionListener(this);
		menuBar.add(nodesMenu);
		
		searchMenu.add(radioShortestButton);
		searchMenu.add(radioFastestButton);
		searchGroup.add(radioShortestButton);
		searchGroup.add(radioFastestButton);
		radioShortestButton.addActionListener(this);
		radioFastestButton.addActionListener(this);
		// Shortest path is the default search type.
		radioShortestButton.setSelected(true);
		menuBar.add(searchMenu);
		
		return menuBar;
	}
	
	/**
	 * Prompt the user to choose a file to open.
	 * @return The chosen file (null if nothing was chosen)
	 */
	private File chooseFile(JPanel panel)
	{
		// new File("").getAbsolutePath() yields the working directory, where the chooser opens.
		String path=new File("").getAbsolutePath();
		
		JFileChooser chooser=new JFileChooser(path);
		
		// Only files ending in .xml, .osm or .pe are listed by default.
		FileNameExtensionFilter filter=new FileNameExtensionFilter("OSM, C3 or PE files","xml","osm","pe");
		chooser.setFileFilter(filter);
		
		int returnVal=chooser.showOpenDialog(panel);
		if(returnVal==JFileChooser.APPROVE_OPTION)
			return chooser.getSelectedFile();
		else
			return null;
	}
	
	private File chooseSaveFile(JPanel panel)
	{
		String path=new File("").getAbsolutePath();
		
		JFileChooser chooser=new JFileChooser(path);
		// Offers untitled.pe as the default name.
		chooser.setSelectedFile(new File("untitled.pe"));
		chooser.setFileFilter(new FileNameExtensionFilter("Save as .pe","pe"));
		
		int returnVal=chooser.showSaveDialog(panel);
		if(returnVal==JFileChooser.APPROVE_OPTION)
		{
			String fileName = chooser.getSelectedFile().getName();
			
			// Adds the extension when missing: "roads" becomes "roads.pe", while "roads.pe" is
			// kept as is.
			if(fileName.endsWith(".pe"))
			{
				return chooser.getSelectedFile();
			}
			else
			{
				return new File(chooser.getSelectedFile().getAbsolutePath()+".pe");
			}
		}
		else
			return null;
	}
	

	/**
	 * Reset all selected nodes, ways and paths
	 */
	private void resetSelectedNodesAndWays()
	{
		// Clears only what the map panel draws; from, to and clickedPosition keep their values.
		mapPanel.clearSelectedWays();
		mapPanel.setShortestPath(null);
		mapPanel.setSelectedNode2(null);
		mapPanel.setSelectedNode1(null);
	}
	
	/**
	 * Set current panel mode
	 * @param mode
	 */
	private void setPanelMode(PanelMode mode)
	{
		this.panelMode=mode;
		searchButton.setSelected(mode==PanelMode.SEARCH);
		selectRoadButton.setSelected(mode==PanelMode.SELECT);
		// On every mode change the block and one-way toggles are released and all editing buttons
		// disabled until a way is picked in select mode.
		blockWayButton.setSelected(false);
		oneWayButton.setSelected(false);
		setWayEditingButtonsEnabled(false);
	}
	
	/**
	 * Enable or disable way editing buttons
	 * @param enabled
	 */
	private void setWayEditingButtonsEnabled(boolean enabled)
	{
		blockWayButton.setEnabled(enabled);
		reverseRoadButton.setEnabled(enabled);
		oneWayButton.setEnabled(enabled);
		setSpeedButton.setEnabled(enabled);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Actions are told apart by source object; anything not matched earlier falls to the last
		// branch, which holds the way-editing buttons.
		if(e.getSource() == openButton)
		{
			// Open the file chooser
			openFile(chooseFile(mapPanel));
		}
		else if(e.getSource() == searchButton)
		{
			// Switching mode also drops the current selection and drawn path.
			setPanelMode(PanelMode.SEARCH);
			resetSelectedNodesAndWays();
		}
		else if(e.getSource() == selectRoadButton)
		{
			setPanelMode(PanelMode.SELECT);
			resetSelectedNodesAndWays();
		}
		else if(e.getSource() == radioShortestButton)
			performPathCalculation(from,to);			// Recalculate with new method
		else if(e.getSource() == radioFastestButton)
			performPathCalculation(from,to);			// Recalculate with new method
		else if(e.getSource() == chooseButton)
			chooseNodes();
		else if(e.getSource() == exportFileButton)
		{
			// Choose file and start exporting it in a background task
			File file = chooseSaveFile(null);
			// With a cancelled dialog the task gets null and does nothing.
			ExportTask task = new ExportTask(file);
			task.execute();
		}
		else
		{
			//Action for all that need a ClickedPosition initialized
			if(clickedPosition != null)
			{
				// Get all selected ways
				List<Way2> selectedWays = mapPanel.getSelectedWays();

				// Edits act on every way in the current selection; clickedPosition is set only
				// after a way is picked in select mode and cleared on every plain click, so it
				// gates these branches.
				if(e.getSource() == blockWayButton)
				{
					// All selected ways take the opposite of the first way's blocked state: if the
					// first is blocked, every selected way is unblocked, and vice versa; the map
					// is told separately so it draws the new state.
					boolean firstWayValue = pathEngine.isWayBlocked(selectedWays.get(0));
					for(Way2 w : selectedWays)
					{
						pathEngine.setWayBlocked(w, !firstWayValue);
						mapPanel.setWayBlocked(w, !firstWayValue);
						mapPanel.addChangedWay(w);
					}
				}
				else if(e.getSource() == reverseRoadButton)
				{
					for(Way2 w : selectedWays)
					{
						// Two-way roads are skipped; only one-way ways get their direction
						// reversed.
						if(w.isOneWay())
						{
							pathEngine.reverseWay(w);
							mapPanel.addChangedWay(w);
							mapPanel.repaint();
						}
					}
				}
				else if(e.getSource() == oneWayButton)
				{
					// Use the selection from firstSelectedWay as select criteria
					boolean firstWayValue = selectedWays.get(0).isOneWay();
					// Same rule as blocking: the first way's one-way flag, inverted, is applied to
					// all, so a one-way first way makes every selected way two-way.
					for(Way2 w : selectedWays)
					{
						mapPanel.addChangedWay(w);
						pathEngine.setOneWay(w, !firstWayValue);
						mapPanel.repaint();
					}
				}
				else if(e.getSource() == setSpeedButton)
				{
					// The user is asked once, for the first way; its resulting km/h speed is then
					// copied to every selected way, so cancelled or invalid input copies the first
					// way's unchanged speed.
					Way2 firstSelectedWay = selectedWays.get(0);
					
					setSpeed(firstSelectedWay);
					
					for(Way2 w : selectedWays)
					{
						w.setSpeed(firstSelectedWay.getSpeedKmPerH());
						mapPanel.addChangedWay(w);
					}
				}
			}
			else
				JOptionPane.showMessageDialog(this, "Please select node", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Prompts the user to choose a speed
	 * Returns true if the speed was successfully updated
	 * @param way, the selected way
	 * @return true, if successful
	 */
	private boolean setSpeed(Way2 way)
	{
		// Stored speed is in m/s; e.g. 13.9 m/s times 3.6 is 50.04, cut to 50 for the prompt.
		int currentSpeed = (int) (way.getSpeed() * MS_TO_KMPH_FACTOR);
		
		// showInputDialog returns null when the dialog is cancelled or closed.
		String answer = JOptionPane.showInputDialog("Choose speed, the current speed is: " + currentSpeed  + "km/h");
		
		// If nothing was submitted, return false!
		if(answer == null)
			return false;
		
		int speed;
		try
		{
			// Get speed from answer
			speed = Integer.parseInt(answer);
			
			// Must be positive and no more than 180
			if(speed <= 0 || speed > 180)
				throw new NumberFormatException();
		}
		catch(NumberFormatException exception)
		{
			// Non-numeric input such as "fast" and out-of-range values such as 0 or 181 both end
			// here, because the range check throws the same exception.
			JOptionPane.showMessageDialog(this, "Not a valid speed", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		//Update the speed on the entire way
		pathEngine.setSpeed(way, speed);
				
		return true;
	}
	
	/**
	 * Open a new file and import it into the pathfinder
	 * @param file the new file.
	 */
	private void openFile(File file)
	{
		// Any half-finished search pair is dropped, so the first click on the new map starts a
		// fresh one.
		setPanelMode(PanelMode.SEARCH);
		firstClick=true;
		
		ImportTask task = new ImportTask(file);
		// Returns at once; the import continues in the background and updates the panels when
		// finished.
		task.execute();
	}
	
	/**
	 * Prompt yser to choose two nodes that should be used in path calculation
	 */
	private void chooseNodes()
	{
		RoadNode2 node1=null,node2=null;			// Chosen nodes
		
		// Get first node
		node1 = getNodeInput("Node 1");
		// Cancelling either prompt leaves the current selection and endpoints unchanged, because
		// nothing is reset before both nodes are known.
		if(node1 == null)
			return;
		
		// Get second node
		node2 = getNodeInput("Node 2");
		if(node2 == null)
			return;
		
		// Clear ways before updating
		resetSelectedNodesAndWays();
		
		// Endpoints are the nodes' coordinates, the same kind of Position2 that map clicks supply.
		from = new Position2(node1.getLatitude(),node1.getLongitude());
		to = new Position2(node2.getLatitude(),node2.getLongitude());
		
		performPathCalculation(from, to);
	}
	
	/**
	 * Prompt the user to choose one node
	 * @param text the user prompt
	 * @return the chosen node
	 */
	private RoadNode2 getNodeInput(String text)
	{
		String nodeID;
		
		// Loops until a known node ID is entered or the prompt is cancelled.
		while(true)
		{
			nodeID = JOptionPane.showInputDialog(text);
			if(nodeID == null)
				return null;
			
			try
			{
				// Long.parseLong rejects non-numbers such as "abc" and values beyond the long
				// range; a valid number that matches no node gives null from the map panel.
				RoadNode2 node = mapPanel.getNode(Long.parseLong(nodeID));
				
				if(node == null)
					JOptionPane.showMessageDialog(this, "Invalid Node ID","Node error", JOptionPane.ERROR_MESSAGE);
				else
					return node;
					
			}
			catch(NumberFormatException e)
			{
				JOptionPane.showMessageDialog(this, "Invalid input","Node error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/*
	 * Listen to clicks on the map
	 */
	@Override
	public void mapClicked(final Position2 position) 
	{
		// Cleared on every plain click, so editing actions only work after a click in select mode
		// lands near a way.
		clickedPosition = null;
		
		switch(panelMode)
		{
			case SEARCH:
				// First or second search click?
				if(firstClick)
				{
					// First click of a pair: remember from, clear the previous path, and mark the
					// node nearest the click.
					from = position;
					firstClick = false;
					resetSelectedNodesAndWays();
					// Paint the closest node to the clicked coord
					mapPanel.setSelectedNode1(pathEngine.findClosestNode(from));
				}
				else
				{
					to = position;
					// Second click: mark the node nearest the target, start the search, and treat
					// the next click as a new first one.
					mapPanel.setSelectedNode2(pathEngine.findClosestNode(to));
					performPathCalculation(from,to);
					
					firstClick = true;
				}
			break;
			
			case SELECT:
				// A select click also abandons any half-finished search pair.
				firstClick = true;
				resetSelectedNodesAndWays();
				
				Way2 selectedWay = pathEngine.findClosestWay(position);
				// With no way near the click the method returns with clickedPosition still null,
				// so editing actions show the "Please select node" error.
				if(selectedWay == null)
					return;
				
				mapPanel.setSelectedWay(selectedWay);
				clickedPosition = position;
				
				// Toggle states follow the clicked way; one-way is shown pressed for a two-way
				// road.
				oneWayButton.setSelected(!selectedWay.isOneWay());
				blockWayButton.setSelected(pathEngine.isWayBlocked(selectedWay));

				this.setWayEditingButtonsEnabled(true);
			break;
		}
		
	}

	@Override
	public void mapShiftClicked(Position2 position) 
	{		
		// In search mode shift-clicks are ignored; in select mode they add a way to the selection
		// without clearing it.
		if(panelMode == PanelMode.SELECT)
		{
			firstClick = true;
			
			Way2 selectedWay = pathEngine.findClosestWay(position);
			if(selectedWay == null)
				return;
			
			mapPanel.addSelectedWay(selectedWay);
			clickedPosition = position;

			// Toggle states follow the most recently added way, while the edit actions take their
			// starting values from the first selected way.
			oneWayButton.setSelected(!selectedWay.isOneWay());
			blockWayButton.setSelected(pathEngine.isWayBlocked(selectedWay));

			this.setWayEditingButtonsEnabled(true);
		}
	}

	/**
	 * Calculate shortest/fastest path and update GUI accordingly
	 * @param from
	 * @param to
	 */
	private void performPathCalculation(Position2 from,Position2 to)
	{
		PathCalculatorTask task=new PathCalculatorTask(from,to);
		
		// Shows "Searching..." until the task's done replaces it.
		pathInfoPanel.printSearching();
		
		task.execute();
	}
	
	/**
	 * Return this map panel
	 * @return the map panel
	 */
	public DemoMap2 getDemoMap2() {
		return mapPanel;
	}
	
	
	/*
	 * SystemObjects
	 */
	
	protected Managers mgrs=null;
	// ------------------------
	public void setManagers(Managers mgrs)
	{
		// Separate from systemObjects_Mgrs; this one is passed on to the map panel.
		this.mgrs=mgrs; 
		mapPanel.setManagers(mgrs);
	}		
	public Managers getManagers()
	{
		return this.mgrs;
	}
	
}
