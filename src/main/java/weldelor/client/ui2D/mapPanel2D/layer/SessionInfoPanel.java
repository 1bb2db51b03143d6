/*
 * Fixed 320x100 panel with a null layout and a titled border; doInit pins its current, minimum,
 * maximum and preferred sizes to the size field.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import java.awt.Dimension;

import javax.swing.JPanel;

public class SessionInfoPanel extends JPanel
{
	public Dimension size = new Dimension ( 320, 100 );
	
	// class init // 
  public void doInit()
  {
  	setSize( size );
  	setMaximumSize( size );
  	setMinimumSize( size );
  	setPreferredSize( size );

  	setLayout( null );
  	setBorder( javax.swing.BorderFactory.createTitledBorder( " Systeminformation " ) );
  }  
}
