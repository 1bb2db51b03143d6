/*
 * A Swing panel that shows one role's long name and, in parentheses, its id name, styled from a
 * table of user-interface settings. The parent must call setRoleData and setConfigUIHT before
 * layoutMake. layoutMake reads the font and colors from the table, applies them to the panel and
 * builds the single label. Each paint puts the label at the panel's top-left corner at its
 * preferred size, and getPreferredSize reports that same size. After layoutDelete or dispose
 * clears the label, layoutMake must run again before the panel is painted or sized.
 */
package weldelor.client.role;

import weldelor.global.role.RoleData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
*	RoleNamePanel.
*/
public class RoleNamePanel extends JPanel
{
	// Variables set by the parent.
	/**
	 * public.
	 */
	public void setRoleData(RoleData roleData)
	{
		this.roleData = roleData;
	}
	/**
	 * public.
	 */
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
	// Infologger
	private transient Logger	errorLog;
	private transient Logger	infoLog;
	
	// Owner to parent
	/** public Roledata.
	 */
	 public	RoleData roleData;
	/** private Hashtable	configUIHT;
	 */
	private Hashtable	configUIHT;
	
	/** Constructor.
	*/	
	public RoleNamePanel()
	{		
		// Logger.getLogger returns the same shared logger for a given name, so every panel writes
		// to the same "InfoLog" and "ErrorLog".
		infoLog = Logger.getLogger( "InfoLog" );
		errorLog = Logger.getLogger( "ErrorLog" );
	}
	/** Initalize.
	*/
	public void doInit()
	{
	}
	/*********************************************************
	 	Base stuff 
	*********************************************************/
	/**
	*	finalize(). Remove object.
	*/
	protected void finalize()
	{
	    // Runs when the panel is garbage collected and does the same cleanup as dispose.
	    disposeObject();
	}
	/**
	*	dispose(). Remove object.
	*/
	public void dispose()
	{
	    disposeObject();
	}
	/**
	*	disposeObject().
	*/
	private void disposeObject()
	{
	    // The label and settings are removed first, while the panel still exists, and only then
	    // are the parent's references dropped.
	    layoutDelete();
	    configUIHT = null;
	    roleData = null;
	    errorLog = null;
	    infoLog = null;
	}
	/*********************************************************
	 	User Interface configuration.
	*********************************************************/
	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;
	/**
	*	private void setMainFont(Hashtable configUIHT).
	*/
	private void setMainFont(Hashtable configUIHT) 
	{
		try 
		{
			// Style 0 is a plain font, and the size string is parsed as an integer, so "12" gives
			// a 12-point font. A missing key or a non-numeric size throws, and the warning is
			// logged. mainFont then keeps its old value, which is null on first use or after
			// layoutDelete.
			mainFont = new Font( (String) configUIHT.get("MainFontName"), 0, (new Integer ((String) configUIHT.get("MainFontSize"))).intValue() );
		} 
		catch ( Exception e )
		{
			errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}
	/**
	*	private void setMainBackGroundColor(Hashtable configUIHT).
	*/
	private void setMainBackGroundColor(Hashtable configUIHT) 
	{
		try 
		{
			// Color.decode takes hex or decimal text such as "#336699". A missing key passes null
			// and lands in the second catch. On either failure the field keeps its old value.
			mainBackGroundColor = Color.decode( (String) configUIHT.get("MainBackGroundColor") );
		}
		catch ( NumberFormatException e )
		{
			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}
		catch ( Exception e )
		{
			errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}
	/**
	*	private void setMainForeGroundColor(Hashtable configUIHT).
	*/
	private void setMainForeGroundColor(Hashtable configUIHT) 
	{
		try 
		{
			mainForeGroundColor = Color.decode( (String) configUIHT.get("MainForeGroundColor") );
		}
		catch ( NumberFormatException e )
		{
			errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		}
		catch ( Exception e )
		{
			errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}
	/**
	*	private void setMainPanelLineLightColor(Hashtable configUIHT).
	*/
	private void setMainPanelLineLightColor(Hashtable configUIHT) 
	{
		try 
		{
			mainPanelLineLightColor = Color.decode( (String) configUIHT.get("MainPanelLineLightColor") );
		}
		catch ( NumberFormatException e )
		{
			errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}
		catch ( Exception e )
		{
			errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}
	/**
	*	private void setMainPanelLineShadowColor(Hashtable configUIHT).
	*/
	private void setMainPanelLineShadowColor(Hashtable configUIHT) 
	{
		try 
		{
			mainPanelLineShadowColor = Color.decode( (String) configUIHT.get("MainPanelLineShadowColor") );
		}
		catch ( NumberFormatException e )
		{
			errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}
		catch ( Exception e )
		{
			errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}
	/*********************************************************
	 	Layout. Update and delete.
	*********************************************************/
	public JLabel nameLabel = null;
	private FontMetrics fontMetrics;
	/**
	*	public void layoutMake().
	*/
	public void layoutMake() 
	{
		// With no layout manager, the label's position comes only from setBounds in layoutUpdate.
		setLayout( null );
			
			// Config and set main values (from Config-file)
			setMainBackGroundColor(configUIHT);
			setMainForeGroundColor(configUIHT);
			setMainPanelLineLightColor(configUIHT);
			setMainPanelLineShadowColor(configUIHT);
			setMainFont(configUIHT);
	
			setBackground( mainBackGroundColor );
			setForeground( mainForeGroundColor );
			setFont( mainFont );
			// Font metrics can only be taken when a font was parsed.
			fontMetrics = ( mainFont != null ) ? getFontMetrics(mainFont) : null;			
			
			// For longName "Manager" and idName "mgr" the label reads "Manager   (mgr)". roleData
			// must already be set here.
			nameLabel = new JLabel( roleData.longName + "   (" + roleData.idName +")" , JLabel.LEFT );
				nameLabel.setBackground( mainBackGroundColor );
				nameLabel.setForeground( mainForeGroundColor );
				nameLabel.setFont( mainFont );
				nameLabel.setVisible( true );
			add(nameLabel);
	}
	/**
	*	public void layoutUpdate().
	*/
	public void layoutUpdate()
	{
		// The label is sized to its own preferred size, so the whole text fits from the panel's
		// origin.
		nameLabel.setBounds
			(
				0, 
				0, 
				nameLabel.getPreferredSize().width,
				nameLabel.getPreferredSize().height
			);
			
		// Marks the panel as needing layout again after the label's bounds change.
		invalidate();	
	}		
	/**
	*	public void layoutDelete().
	*/
	public void layoutDelete()
	{
		// The panel is hidden before its children are removed, so it is not shown half-emptied.
		setVisible( false );
		removeAll();

		fontMetrics = null;
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		
		nameLabel = null;
	}
	/*********************************************************
	 	Layout. Decitions on size and border.
	*********************************************************/
	/**
	*	public Dimension getPreferredSize().
	*/
	public Dimension getPreferredSize()
	{
		// The panel asks for exactly the label's size, so the label must exist before anyone asks
		// for the size.
		return new Dimension
		(
			nameLabel.getPreferredSize().width, 
			nameLabel.getPreferredSize().height
		);
	}
	/*********************************************************
	 	Data paint. (Select, create and/or Update).
	*********************************************************/
	/**
	*	public void paintComponent(Graphics g).
	*/	
	public void paintComponent( Graphics g )
	{
		// The background is filled first, and then the label is repositioned for the current
		// paint.
		super.paintComponent(g);

		// Get all and present it.
		layoutUpdate();
	}			
	/*********************************************************
	 	Paint, repaint and force paint.
	*********************************************************/
	/**
	*	public void doRepaint().
	*/
	public void doRepaint()
	{
		Graphics g = null;
		int nrOfTryes = 0;

		// Make graphics.
		while (	g == null && nrOfTryes < 100 )
		{
			// getGraphics gives null while the panel is not displayable. The loop asks up to 100
			// times in a row with no pause between tries.
			g = getGraphics();
			nrOfTryes++;
		}
 
		// If graphics then paint all.
		if ( g != null )
		{
			// Paints at once instead of queuing a repaint. Graphics taken from getGraphics must be
			// disposed here.
			paint( g );
			g.dispose();
		}
	}
}
