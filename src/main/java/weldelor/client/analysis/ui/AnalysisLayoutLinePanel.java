/*
 * Draws a thin separator line, horizontal or vertical, padded by insets. The constructor sets the
 * line thickness from how many colors are given. getPreferredSize and setSize keep the thin side
 * equal to that thickness plus insets, while the long side follows the parent or the caller. paint
 * draws color1 first, then color2 one pixel further down or to the right.
 */
package weldelor.client.analysis.ui;

import weldelor.global.env.Environment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnalysisLayoutLinePanel extends JPanel {
	
	private Environment systemObjects_Env;
        // Info and error logger
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void systemObjects_SetEnv(Environment env){
        systemObjects_Env = env;     
    }
        
        // Init information logger and error logger
    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog =  Logger.getLogger("ErrorLog");
    }
    
	/**
	 * Orientation codes: any value other than horizontal is laid out and painted as vertical.
	 */
	public static int horizontal = 0;
	public static int vertical = 1;
	   
	private int lineWidth;
	private int orientation;
	private Insets insets;
	private Color background;
	private Color color1;
	private Color color2;
	
	
	  public AnalysisLayoutLinePanel(int orientation, Insets insets,
					Color background, Color color1, Color color2, Environment env) {
            systemObjects_Env = env;
            initLoggers();
            this.orientation = orientation;
            this.insets = insets;
            this.background = background;
            this.color1 = color1;
            this.color2 = color2;
            // If Look and Feel is use, don't make a back groundcolor
            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(background);
            }
            
            // Thickness in pixels: no color1 gives 0, color1 alone gives 1, both colors give 2.
            if (color1 == null)
                    lineWidth = 0;
            else if (color2 == null)
                    lineWidth = 1;
            else
                    lineWidth = 2;
            // No parent exists yet during construction, so getPreferredSize hits the exception
            // path and returns 1 by 1.
            setSize(getPreferredSize());
	  }
	   
	  public Dimension getPreferredSize() {
            try {
                if (orientation == horizontal)
                        return new Dimension((int)getParent().getSize().getWidth(), lineWidth + insets.top + insets.bottom);
                else
                        return new Dimension(lineWidth + insets.left + insets.right, (int)getParent().getSize().getHeight());
	    } catch ( Exception e ) {
                    return new Dimension( 1, 1 );
	    }
	    }
	  
	  public void setSize(int w, int h) {
	    // The requested thin dimension is ignored and recomputed, so layouts cannot stretch the
	    // line.
	    if (orientation == horizontal)
	      super.setSize(w, lineWidth + insets.top + insets.bottom);
	    else
	      super.setSize(lineWidth + insets.left + insets.right, h);
	  }
	   
	  public void paint(Graphics g) {
	    if(orientation == horizontal)
	    {
	      if(color1 != null) {
	        g.setColor(color1);
	        g.drawLine(insets.left, insets.top, getSize().width - insets.right, insets.top);
	      }
	      if(color2 != null) {
	        g.setColor(color2);
	        // The second color sits one pixel below the first, which gives the two-pixel
	        // thickness.
	        g.drawLine(insets.left, insets.top + 1, getSize().width - insets.right, insets.top + 1);
	      }
	    }
	    else
	    {
	      if(color1 != null) {
	        g.setColor(color1);
	        g.drawLine(insets.left, insets.top, insets.left, getSize().height - insets.bottom);
	      }
	      if(color2 != null) {
	        g.setColor(color2);
	        g.drawLine(insets.left + 1, insets.top, insets.left + 1, getSize().height - insets.bottom);
	      }
	    }
	  }
	   
	}
