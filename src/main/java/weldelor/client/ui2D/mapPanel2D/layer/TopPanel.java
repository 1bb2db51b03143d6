/*
 * Fixed 310x45 panel with a null layout; doInit pins its current, minimum, maximum and preferred
 * sizes to the size field.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import java.awt.Dimension;

import javax.swing.JPanel;

public class TopPanel extends JPanel
{
	public Dimension size = new Dimension ( 310, 45 );
	
	// class init // 
  public void doInit()
  {
  	setSize( size );
  	setMaximumSize( size );
  	setMinimumSize( size );
  	setPreferredSize( size );

  	setLayout( null );
  }  
}
