package weldelor.tools.osm2.gui;

import weldelor.tools.osm2.pathengine.Path2;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.border.Border;

public class DemoInfoPanel2 extends AbstractDemoPanel2
{
	private static final long serialVersionUID=1L;
	
	private JLabel label=new JLabel();
	
	/*
	 * Constructor
	 */
	protected DemoInfoPanel2(Dimension dimension, Border border) 
	{
		super(dimension,border);
		
		this.add(label,BorderLayout.WEST);
	}
	
	/**
	 * Print info about new calculated path
	 * @param path
	 * @param time
	 */
	public void printNewPathInfo(final Path2 path,final long time)
	{
		// "%,d" groups digits by the default locale, for example 1234567 becomes "1,234,567" in
		// English.
		final String timeFormatted = String.format("%,d", time);
		// A null path is shown with the time the search took.
		if(path == null)
			label.setText("No path found, calc time: "+timeFormatted+" ms");
		
		else
		{
			
			final String
			nodesFormatted = String.format("%,d", path.getNumberOfNodes()),
			lengthFormatted = String.format("%,d", (int) path.getLength()),
			travelTimeFormatted = String.format("%,d", (int) path.getTravelTime());
			
			label.setText(
					"Nodes: "+nodesFormatted+", "+
					"length: "+lengthFormatted+" m, "+
					"travel time: "+travelTimeFormatted+" s, "+
					"calc time: "+timeFormatted+" ms");
		}
	}
	
	/**
	 * Print info about exported file
	 * @param fileName
	 * @param nodes
	 * @param ways
	 * @param time
	 */
	public void printExportInfo(final String fileName, final long nodes, final long ways, final long time)
	{
		final String
		nodesFormatted = String.format("%,d", nodes),
		waysFormatted = String.format("%,d", ways),
		timeFormatted = String.format("%,d", time);
		
		label.setText(
				fileName+": Exported "+nodesFormatted+" nodes and "+waysFormatted+" ways in "+timeFormatted+" ms");
	}
	
	/**
	 * Print info about new imported file
	 * @param fileName
	 * @param nodes
	 * @param ways
	 * @param time
	 */
	public void printNewFileInfo(final String fileName,final long nodes,final long ways,final long time)
	{
		final String
			nodesFormatted = String.format("%,d",nodes),
			waysFormatted = String.format("%,d",ways),
			timeFormatted = String.format("%,d",time);
		
		label.setText(fileName+": Imported "+nodesFormatted+" nodes and "+waysFormatted+" ways in "+timeFormatted+" ms");
	}
	
	public void printSearching()
	{
		label.setText("Searching...");
	}
	
	/**
	 * Print progress info on label
	 * @param fileName
	 * @param message
	 */
	public void printReporterMessage(final String fileName,final String message)
	{
		label.setText(fileName+": "+message);
	}
	
	/**
	 * Print file import failed info
	 * @param message
	 */
	public void printFileImportFailed(final String message)
	{
		label.setText("Import failed: "+message);
	}

}
