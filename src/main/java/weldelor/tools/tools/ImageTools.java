/*
 * AWT and Swing helpers for images. They load a file through the default Toolkit and block on a
 * MediaTracker until loading ends. They also compute a scale factor that fits an image into a box,
 * and paint a Swing component into an ARGB BufferedImage that ImageIO writes to a file. The
 * methods keep no state and can be called in any order.
 */
package weldelor.tools.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class ImageTools {

	 /*************************************************************
	 * getImageSize(filePathAndName)
	 * Requests the image but always returns a zero size
	 *************************************************************/
	public Dimension getImageSize(String filePathAndName)
	{
	    Toolkit toolkit = Toolkit.getDefaultToolkit();
	    toolkit.getImage(filePathAndName);
	    return new Dimension(0,0);
	}

	 /***************************************************
	 * Loads an image
	 ***************************************************/
	public Image loadImage(String filePathAndName, Component object)
	{	
	    Toolkit toolkit = Toolkit.getDefaultToolkit();
	    Image image = toolkit.getImage(filePathAndName);

	    // The MediaTracker needs a Component to host it. waitForAll blocks until the image has
	    // loaded or failed, and any exception is swallowed, so the image is returned either way.
	    MediaTracker mediaTracker = new MediaTracker(object);
	    mediaTracker.addImage(image, 0);
	    try
	    {
	        mediaTracker.waitForAll();
	    }
	    catch (Exception e)
	    {
	    }
	    
	    return image;
	}

	 /************************************************************
	 * getScaleValue(image, maxSizeX, maxSizeY, iob)
	 ************************************************************/
	public double getScaleValue(Image image, int maxSizeX, int maxSizeY, ImageObserver iob) {

	    int  x = image.getWidth(iob);
	    int  y = image.getHeight(iob);
	    // Takes the smaller of the two ratios so the image fits inside maxSizeX by maxSizeY and
	    // keeps its aspect ratio. For example, 400x200 into 100x100 gives min(0.25, 0.5) = 0.25.
	    // getWidth and getHeight return -1 while the size is not yet known, which makes the factor
	    // negative.
	    float scaleX = (float)maxSizeX/x;
	    float scaleY = (float)maxSizeY/y;
	    return Math.min(scaleX, scaleY);
	 }


	 /************************************************************
	 * Prints an empty line
	 ************************************************************/
	public void printImageData(Image image) {

		System.out.println("");
	}

	 /**************************************************************************
	 * savePanelAsImage
	 **************************************************************************/
	public void savePanelAsImage(String filePathAndName, JComponent testPanel, String type, boolean fullComponent)
	{   try {

	      System.out.println("Create Image");
	      // The image takes the component's current size, so the component must already be laid
	      // out. A zero width or height makes the BufferedImage constructor throw, and the catch
	      // below prints that exception.
	      BufferedImage image = new BufferedImage(testPanel.getWidth(),
	                                              testPanel.getHeight(),
	                                              BufferedImage.TYPE_INT_ARGB);

	      System.out.println("Paint Image");
	      // fullComponent selects paintAll instead of paint. Both draw into the Graphics of the
	      // new image.
	      if (fullComponent) {
	    	  testPanel.paintAll(image.getGraphics());
	      }
	      else {
	    	  testPanel.paint(image.getGraphics());
	      }

	      System.out.println("Image Height = " + image.getHeight());

	      System.out.println("Save Image");
	      // ImageIO.write returns false, rather than throwing, when type names a format with no
	      // installed writer. I/O failures throw instead and reach the catch.
	      if (ImageIO.write(image, type, new File(filePathAndName))) {
	    	  System.out.println("Save Image Done");
	      }
	      else {
	    	  System.out.println("Save Image Failed: no suitable writer for " + type);
	      }
	      
	    } catch (Exception ex) {
	       ex.printStackTrace();
	    }


	}
}
