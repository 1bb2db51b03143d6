/*
 * Draws zero, one or two parallel one-pixel lines across a thin panel, horizontal or vertical,
 * with insets around them. The constructor derives the line count from which colors are given, and
 * getPreferredSize and setSize hold the thickness at that count plus the two insets across the
 * line, while the length follows the parent or the caller.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

public class MainLayoutLinePanel extends JPanel
{

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	public void systemObjects_SetEnv (Environment in)
			{
			systemObjects_Env = in;
			}

	public void systemObjects_SetManagers (Managers in)
			{
			systemObjects_Mgrs = in;
			}

	/**
	 * Any orientation value other than horizontal is treated as vertical.
	 */
	public static int horizontal = 0;
	public static int vertical = 1;

    private int lineWidth;
    private int orientation;
    private Insets insets;
    private Color background;
    private Color color1;
    private Color color2;


	public MainLayoutLinePanel (int orient, Insets in, Color b, Color c1, Color c2)
			{
			orientation = orient;
			insets = in;
			background = b;
			color1 = c1;
			color2 = c2;

			setBackground(background);

			// A second color counts only with a first, so a null c1 gives 0 even when c2 is set,
			// matching paint. Example: both colors with top and bottom insets of 3 make a
			// horizontal panel 8 pixels high.
			if (color1 == null)
				{
				lineWidth = 0;
				}
			else if (color2 == null)
				{
				lineWidth = 1;
				}
			else
				{
				lineWidth = 2;
				}

			// With no parent yet, getPreferredSize falls into its catch here and returns 1 by 1.
			setSize(getPreferredSize());
			} // constructor

	/**
	 * Length follows the parent's current width or height; any exception, such as a missing parent
	 * or null insets, yields 1 by 1.
	 */
	public Dimension getPreferredSize ()
			{
			try
				{
				if (orientation == horizontal)
					{
					return new Dimension((int)getParent().getSize().getWidth(), lineWidth + insets.top + insets.bottom);
					}
				else
					{
					return new Dimension(lineWidth + insets.left + insets.right, (int)getParent().getSize().getHeight());
					}
				}
			catch (Exception x)
				{
				return new Dimension(1, 1);
				}
			}

	/**
	 * Ignores the caller's thickness and keeps only the length.
	 */
	public void setSize (int width, int height)
			{
			if (orientation == horizontal)
				{
				super.setSize(width, lineWidth + insets.top + insets.bottom);
				}
			else
				{
				super.setSize(lineWidth + insets.left + insets.right, height);
				}
			}

	/**
	 * The second line sits one pixel below, or right of, the first.
	 */
	public void paint (Graphics g)
			{
			super.paint(g);
			if (orientation == horizontal)
				{
				if (color1 != null)
					{
					g.setColor(color1);
					g.drawLine(insets.left, insets.top, getSize().width - insets.right, insets.top);
					}
				if (color1 != null && color2 != null)
					{
					g.setColor(color2);
					g.drawLine(insets.left, insets.top + 1, getSize().width - insets.right, insets.top + 1);
					}
				}
			else
				{
				if (color1 != null)
					{
					g.setColor(color1);
					g.drawLine(insets.left, insets.top, insets.left, getSize().height - insets.bottom);
					}
				if (color1 != null && color2 != null)
					{
					g.setColor(color2);
					g.drawLine(insets.left + 1, insets.top, insets.left + 1, getSize().height - insets.bottom);
					}
				} // else
			} // paint

	} // MainLayoutLinePanel
