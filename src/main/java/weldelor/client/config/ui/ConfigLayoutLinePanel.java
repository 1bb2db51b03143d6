/*
 * Draws one or two parallel one-pixel lines, horizontal or vertical, in a panel whose thickness is
 * the number of lines plus the insets across them. The constructor sets the line count from which
 * colors are given. getPreferredSize and setSize fix the thin dimension to that thickness, with
 * the preferred long dimension taken from the parent. paint draws color1 first and color2 one
 * pixel further in.
 */
package weldelor.client.config.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class ConfigLayoutLinePanel extends JPanel {

	private transient Logger errorLog;

	private transient Logger infoLog;

	/**
	 * Function for init the transient loggers, which are not saved with the class object.
	 */
	public void initLoggers(){
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	

	/** Horizontal line*/
	public static int horizontal = 0;
	
	/** Vertical line*/
	public static int vertical = 1;

	/** Width of the line panel*/
	private int lineWidth;

	/** Is it horizontal(0) or Vertical (1)*/
	private int orientation;

	/** Insets - Border distans*/
	private Insets insets;

	/** Background color for the gui element*/
	private Color background;
	
	private Color color1;
	
	private Color color2;

	
	public ConfigLayoutLinePanel(int orientation, Insets insets, Color background, Color color1, Color color2) {
		initLoggers();
		this.orientation = orientation;
		this.insets = insets;
		this.background = background;
		this.color1 = color1;
		this.color2 = color2;
		this.setBackground(background);
		
		// Line count: no color1 gives 0, color1 alone gives 1, both colors give 2. For example, a
		// horizontal panel with both colors and insets (0,0,1,0) is 2+0+1 = 3 pixels high.
		if(color1 == null) {
			lineWidth = 0;
		} else if(color2 == null) {
			lineWidth = 1;
		} else {
			lineWidth = 2;
		}
		// The panel has no parent yet, so getPreferredSize fails on getParent() and falls back to
		// 1 by 1.
		this.setSize(this.getPreferredSize());
	}


	public Dimension getPreferredSize() {
		try {
			if (orientation == horizontal) {
				return new Dimension((int) this.getParent().getSize().getWidth(), lineWidth + insets.top
						+ insets.bottom);
			} else {
				return new Dimension(lineWidth + insets.left + insets.right, (int) this.getParent().getSize()
						.getHeight());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new Dimension(1, 1);
		}
	}

	/**
	 * Only the long dimension comes from the caller. The thin one is always the line count plus
	 * the two insets on that axis.
	 */
	public void setSize(int width, int height) {
		if (orientation == horizontal) {
			super.setSize(width, lineWidth + insets.top + insets.bottom);
		} else {
			super.setSize(lineWidth + insets.left + insets.right, height);
		}
	}

	/**
	 * The first line sits on the top (or left) inset. The far end of each line stops at the
	 * current size minus the opposite inset.
	 */
	public void paint(Graphics g) {
		if (orientation == horizontal) {
			if(color1 != null) {
			  g.setColor(color1);
			  g.drawLine(insets.left, insets.top, this.getSize().width - insets.right, insets.top);
			}
			if(color2 != null) {
				g.setColor(color2);
				g.drawLine(insets.left, insets.top + 1, this.getSize().width - insets.right, insets.top + 1);
			}
		} else {
			if(color1 != null) {
			  g.setColor(color1);
			  g.drawLine(insets.left, insets.top, insets.left, this.getSize().height - insets.bottom);
			}
			if(color2 != null) {
			  g.setColor(color2);
			  g.drawLine(insets.left + 1, insets.top, 
					  insets.left + 1, this.getSize().height - insets.bottom);
			}
		}
	}

}
