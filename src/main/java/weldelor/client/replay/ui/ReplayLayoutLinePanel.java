/*
 * Draws a one- or two-pixel divider line, horizontal or vertical, inside an empty margin given by
 * Insets. The thickness is fixed at construction from which colours are non-null, and both
 * getPreferredSize and setSize pin the cross-axis size to that thickness plus the insets while the
 * long axis follows the parent. paint then draws the lines straight from these fields.
 */
package weldelor.client.replay.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JPanel;

//---------------------------------------------------------------------
/**
*	ReplayLayoutLinePanel.java:  This class draws a line, it may be horizontal or vertical.
*
*/
public class ReplayLayoutLinePanel
    extends JPanel
{
    //---------------------------------------------------------------------
    // log's
    private transient Logger errorLog;
    private transient Logger infoLog;

    //---------------------------------------------------------------------
    public void initLoggers()
    {
        // get the infolog and errorlog
        infoLog = Logger.getLogger( "InfoLog" );
        errorLog = Logger.getLogger( "ErrorLog" );
    }

    //---------------------------------------------------------------------
    public static int horizontal = 0;

    public static int vertical = 1;

    private int lineWidth;

    private int orientation;

    private Insets insets;

    private Color background;

    private Color color1;

    private Color color2;

    //---------------------------------------------------------------------
    public ReplayLayoutLinePanel( int orientation,
                                  Insets insets,
                                  Color background,
                                  Color color1,
                                  Color color2 )
    {
        initLoggers(); // Initialize Loggers

        this.orientation = orientation;
        this.insets = insets;
        this.background = background;
        this.color1 = color1;
        this.color2 = color2;
        setBackground( background );
        // Thickness follows the colours in order: no first colour gives 0 pixels, a first colour
        // alone 1, both colours 2.
        if( color1 == null )
        {
            lineWidth = 0;
        } else
            if( color2 == null )
            {
                lineWidth = 1;
            } else
            {
                lineWidth = 2;
            }
        // There is no parent yet, so getPreferredSize falls back to 1 by 1 and the overridden
        // setSize then fixes the thickness; a horizontal line with bottom inset 1 and two colours
        // becomes 1 by 3.
        setSize( getPreferredSize() );
    }

    //---------------------------------------------------------------------
    public Dimension getPreferredSize()
    {
        try
        {
            if( orientation == horizontal )
            {
                // Width follows the parent: a parent 800 pixels wide, insets top 0 and bottom 1,
                // and two colours give 800 by 3.
                return new Dimension( (int)getParent().getSize().getWidth(), lineWidth + insets.top + insets.bottom );
            } else
            {
                return new Dimension( lineWidth + insets.left + insets.right, (int)getParent().getSize().getHeight() );
            }
        } catch( Exception e )
        {
            // Any failure, such as having no parent yet, yields a 1 by 1 size.
            return new Dimension( 1, 1 );
        }
    }

    //---------------------------------------------------------------------
    public void setSize( int width,
                         int height )
    {
        // Whatever is requested, the cross-axis size is forced to thickness plus insets, so
        // setSize(800, 40) on a horizontal line gives 800 by 3; any orientation other than
        // horizontal is handled as vertical, here and in paint.
        if( orientation == horizontal )
        {
            super.setSize( width, lineWidth + insets.top + insets.bottom );
        } else
        {
            super.setSize( lineWidth + insets.left + insets.right, height );
        }
    }

    //---------------------------------------------------------------------
    public void paint( Graphics g )
    {
        // Overrides paint without calling super, so no background fill, border or children are
        // drawn here, only the lines.
        if( orientation == horizontal )
        {
            if( color1 != null )
            {
                g.setColor( color1 );
                // The first line runs along row insets.top from insets.left to the width minus
                // insets.right, the second one row lower; with width 800 and zero side insets both
                // span x 0 to 800 on rows 0 and 1.
                g.drawLine( insets.left, insets.top, getSize().width - insets.right, insets.top );
            }
            if( color2 != null )
            {
                g.setColor( color2 );
                g.drawLine( insets.left, insets.top + 1, getSize().width - insets.right, insets.top + 1 );
            }
        } else
        {
            if( color1 != null )
            {
                g.setColor( color1 );
                // The vertical case mirrors this: the first line runs down column insets.left and
                // the second one column to its right.
                g.drawLine( insets.left, insets.top, insets.left, getSize().height - insets.bottom );
            }
            if( color2 != null )
            {
                g.setColor( color2 );
                g.drawLine( insets.left + 1, insets.top, insets.left + 1, getSize().height - insets.bottom );
            }
        }
    }
}

// end ReplayLayoutLinePanel.java
