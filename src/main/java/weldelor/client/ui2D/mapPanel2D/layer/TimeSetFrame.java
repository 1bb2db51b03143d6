/*
 * Small frame where the user types a time and presses the button. The press sends the text to the
 * map layer tab panel, and the same text with ":00" appended to the server through the map panel
 * manager. It then closes the frame by posting a window-closing event. setUI2DEnv must be called
 * before doInit because the layout reads its colors, and setMapPanel2DMgr must be called before
 * the button is pressed.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TimeSetFrame extends JFrame 
{
	private int frameSizeX = 150;
	private int frameSizeY = 100;
	private UI2DEnv ui2DEnv;
	
	public void setUI2DEnv( UI2DEnv givenUI2DEnv )
	{
		ui2DEnv = givenUI2DEnv;
	}
	
	private MapPanel2DMgr mapPanel2DMgr;
	public void setMapPanel2DMgr( MapPanel2DMgr givenMapPanel2DMgr )
	{
		mapPanel2DMgr = givenMapPanel2DMgr;
	}
  public MapPanel2DMgr getMapPanel2DMgr()
  {
  	return mapPanel2DMgr;
  }
	
  public TimeSetFrame( String givenId, String tittel ) 
	{
		idName = givenId;
	    setSize( frameSizeX, frameSizeY );
	    setResizable( true );
	    setTitle( tittel );
	}
	
	// init // 
	public void doInit()
	{
		// The button and text field exist only after this runs, so closeNow must not be called
		// before doInit.
		LayoutMake();
	}
	
	private void LayoutMake()
	{
		JPanel contentPane = ( JPanel ) getContentPane();
        // Matches the 150x100 frame size set in the constructor.
        contentPane.setPreferredSize( new Dimension( frameSizeX, frameSizeY ) );
        contentPane.setBackground( ui2DEnv.colorMainBackground );
		
		BoxLayout mainLayout = new BoxLayout( contentPane, BoxLayout.Y_AXIS );
		contentPane.setLayout( mainLayout );
        contentPane.setAlignmentY( Component.TOP_ALIGNMENT );
        contentPane.setAlignmentX( Component.LEFT_ALIGNMENT );
		contentPane.setVisible( true );
		
		// panel - set time
		setTimePanel = new JPanel();
		setTimePanel.setBackground( ui2DEnv.colorMainBackground );
		setTimePanelLayout = new java.awt.FlowLayout();
		setTimePanelLayout.setAlignment( java.awt.FlowLayout.LEFT );
		setTimePanel.setLayout( setTimePanelLayout );
		contentPane.add( setTimePanel );
		
		// time field // 
		setTimeTextField = new JTextField("00:00",5);
		
		// time field and set button // 
		setTimePanel.add( setTimeTextField );
		setTimeButton = new JButton( "S\u00e4tt Tid" );
		setTimeButton.setBackground( ui2DEnv.colorMainBackground );
		setTimePanel.add( setTimeButton );
		
		// The button is the only trigger in the frame; it calls closeNow.
		setTimeButton.addActionListener( 
			new ActionListener()
				{ 
					public void actionPerformed( ActionEvent e )
					{ 
						closeNow();
					}
				}
			);
	}
	
	public void closeNow()
	{
		// The text is not checked. Typing "12:30" gives the tab panel "12:30" and the server
		// "12:30:00".
		mapPanel2DMgr.mapLayerControlTabPanel.setTimeGame( setTimeTextField.getText() );
		mapPanel2DMgr.gameTimeSendNewTimeToServer( setTimeTextField.getText() + ":00" );
        // Posting WINDOW_CLOSING lets the frame's default close operation and any window listeners
        // handle it as if the user had closed the window.
        WindowEvent wev = new WindowEvent( this, WindowEvent.WINDOW_CLOSING );
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( wev );
	}
	
	private String idName;
	
	private JPanel setTimePanel;
	private FlowLayout setTimePanelLayout;
    private JButton setTimeButton;
    private JTextField setTimeTextField;
}
