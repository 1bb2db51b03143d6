/*
 * Holds one map layer's display state: its names, two offscreen images, visibility, a transparency
 * fraction and links to its control panels. getImage1 and getImage2 create their images on first
 * use through mapPanel2DMgr.createImage, so setParentComponent and a size must be set before
 * either is called on an empty layer. Both images share one size field, and each image setter
 * replaces it. setVisible pushes the state out to the control panel's checkbox and, in on/off
 * group mode, to the select panel's radio button. The two RGBImageFilter inner classes turn pixels
 * transparent, one by colour and one by position.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.dyrk.LevelData;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

/**
 * MapLayer -
 * MapPanel layer
 */
public class MapLayer extends ComponentAdapter {
	
	private String nameLong = null;
	public void setNameLong(String nameLong) 	{this.nameLong = nameLong;	}
	public String getNameLong() {return nameLong;}
	
	private String idName = null;
	public void setIDName(String idName) 	{this.idName = idName;	}
	public String getIDName() {return idName;}

	private MapLayerInterface mapLayerParent;
	public void setMapLayerParent(MapLayerInterface mapLayerParent) {this.mapLayerParent = mapLayerParent;}
	public MapLayerInterface getMapLayerParent() {return mapLayerParent;}	
	
	private MapLayerControlPanel mapLayerControlPanel;
	public void setMapLayerControlPanel(MapLayerControlPanel mapLayerControlPanel) 	{this.mapLayerControlPanel = mapLayerControlPanel;	}
	public MapLayerControlPanel getMapLayerControlPanel() {return mapLayerControlPanel;}
	
	private MapLayerControlSelectPanel mapLayerControlSelectPanel;
	public void setMapLayerControlSelectPanel(MapLayerControlSelectPanel mapLayerControlSelectPanel) 	{this.mapLayerControlSelectPanel = mapLayerControlSelectPanel;	}
	public MapLayerControlSelectPanel getMapLayerControlSelectPanel() {return mapLayerControlSelectPanel;}


	//image assets
	private Dimension offscreenImageSize;
	/**
	 * The size here is the one both lazy creators use, so changing it affects whichever image is
	 * created next.
	 */
	public void setOffscreenImageSize(Dimension offscreenImageSize) 	{this.offscreenImageSize = offscreenImageSize;	}
	public Dimension getOffscreenImageSize() {return offscreenImageSize;}
	Image offscreenImage1; //main, should not have dynamically changing info written to it
	Image offscreenImage2; //dynamic objects

	/**
	 * The field is assigned before the size is read, so if reading the size throws (for example a
	 * null image, or no parent set yet), the new image is still stored and only a message is
	 * printed. The last image set through either setter decides the shared size.
	 */
	public void setImage1(Image offscreenImage) {
		try {		
			this.offscreenImage1 = offscreenImage;
			this.offscreenImageSize = new Dimension(offscreenImage.getWidth(mapPanel2DMgr.mapCanvas), offscreenImage.getHeight(mapPanel2DMgr.mapCanvas));
		} catch (Exception e) {
			System.out.println(this.getClass().getName()+":.setImage Error.");
		}
	}
	/**
	 * Returns the stored image or creates a blank one of offscreenImageSize; this needs both
	 * mapPanel2DMgr and the size to be non-null.
	 */
	public Image getImage1() {
		if (offscreenImage1 == null) createBuffers1();
		return offscreenImage1;
	}
	public void setImage2(Image offscreenImage) {
		try {		
			this.offscreenImage2 = offscreenImage;
			this.offscreenImageSize = new Dimension(offscreenImage.getWidth(mapPanel2DMgr.mapCanvas), offscreenImage.getHeight(mapPanel2DMgr.mapCanvas));
		} catch (Exception e) {
			System.out.println(this.getClass().getName()+":.setImage Error.");
		}
	}
	public Image getImage2() {
		if (offscreenImage2 == null) createBuffers2();
		return offscreenImage2;
	}	

	private boolean needNewOffscreenBuffer() {
		return false;
	}
	
	private void createBuffers1() {
		offscreenImage1 = mapPanel2DMgr.createImage(this.offscreenImageSize.width, this.offscreenImageSize.height);
	}
	
	private void createBuffers2() {
		offscreenImage2 = mapPanel2DMgr.createImage(this.offscreenImageSize.width, this.offscreenImageSize.height);
	}	
	
	MapPanel2DMgr mapPanel2DMgr;
	public void setParentComponent(MapPanel2DMgr mapPanel2DMgr) {this.mapPanel2DMgr = mapPanel2DMgr;}
	public MapPanel2DMgr getParentComponent() {return mapPanel2DMgr;}
	
	private boolean visible = true;
	/**
	 * The widgets are changed only when they differ from the new state, because setSelected fires
	 * the control panel's itemStateChanged, which calls back here; with the states already equal
	 * the second call changes nothing, so the loop stops after one round.
	 */
	public void setVisible(boolean visible) {
		System.out.println("MapLayer.setVisible Begin");
		this.visible = visible;
		if (mapLayerControlPanel != null && mapLayerControlPanel.visibleCheckBox.isSelected() != visible) {
				mapLayerControlPanel.visibleCheckBox.setSelected(visible);
		}
		// The radio button is touched only in on/off group mode, so mapLayerControlSelectPanel has
		// to be assigned whenever that mode is on.
		if (visibleOnOffGroup == true && mapLayerControlSelectPanel.visibleRadioButton.isSelected() != visible) {
			mapLayerControlSelectPanel.visibleRadioButton.setSelected(visible);
		}
		
	}
	public boolean getVisible() {return visible;}
	
	private boolean visibleOnOffGroup = false;
	public void setVisibleOnOffGroup(boolean visibleOnOffGroup) {this.visibleOnOffGroup = visibleOnOffGroup;}
	public boolean getVisibleOnOffGroup() {return visibleOnOffGroup;}	
	
	public MapLayerInterface mapLayerImplementation;
	public void setMapLayerImplementation(MapLayerInterface mapLayerImplementation) {this.mapLayerImplementation = mapLayerImplementation;}
	public MapLayerInterface getMapLayerImplementation() {return mapLayerImplementation;}	
	
	private boolean isMouseListener = true;
	public void setIsMouseListener(boolean isMouseListener) {this.isMouseListener = isMouseListener;}
	public boolean getIsMouseListener() {return isMouseListener;}	
	
	public void doInit() {
		
	}
	
	protected void finalize() {
		disposeObject();
	}		
	
	public void dispose() {
		disposeObject();
	}
	
	/**
	 * Clears only image 1, the size and the long name; image 2, the parent links and the level
	 * data keep their values.
	 */
	private void disposeObject() {
		
		offscreenImage1 = null;
		offscreenImageSize = null;
		nameLong = null;
	}
	
	/**
	 * Unlike getImage1, this never creates the buffer: it returns null until an image exists, and
	 * otherwise a new context on the image that the caller owns.
	 */
	public Graphics getGraphics1() {
		if (offscreenImage1 == null) {
			return null;
		} else {
			return offscreenImage1.getGraphics();
		}
	}

	public Graphics getGraphics2() {
		if (offscreenImage2 == null) {
			return null;
		} else {
			return offscreenImage2.getGraphics();
		}
	}	
	
	
	public void componentResized(ComponentEvent e) {
		if (needNewOffscreenBuffer())
			return;
	}
	
///play field graphics specific
	private float transparanceValue1=1.0f;
    /**
     * A fraction from 0 to 1; the control panel's spinner sets it as percent divided by 100, so 70
     * becomes 0.7.
     */
    public void setTransparanceValue1(float transparanceValue) 	{this.transparanceValue1 = transparanceValue;}
    public float getTransparanceValue1() {return this.transparanceValue1;}
	
	/**
	 * canFilterIndexColorModel lets RGBImageFilter filter a palette once instead of each pixel,
	 * which gives the same result here because the output depends only on the colour.
	 */
	public class DissolveFilter extends RGBImageFilter {
	   public DissolveFilter() {
		  canFilterIndexColorModel = true;
	   }

	   public int filterRGB(int x, int y, int rgb) {
		  // The default RGB model is a direct ARGB model, so the cast holds and the getters split
		  // the packed int into 8-bit channels.
		  DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
		  int alpha = cm.getAlpha(rgb);
		  int red = cm.getRed(rgb);
		  int green = cm.getGreen(rgb);
		  int blue = cm.getBlue(rgb);

		  //pixels of colour 0xfefefe become transparent, all others opaque
		  if (
				  blue == 0xfe 
				  && red == 0xfe 
				  && green==0xfe
		) alpha = 0;
		  else alpha = 0xff;

		  // Example: rgb 0xFFFEFEFE matches, so alpha 0 and the result is 0x00FEFEFE; 0x80112233
		  // gives 0xFF112233, opaque whatever its old alpha was.
		  return (alpha << 24) | (red << 16) | (green << 8) | blue;
	   }
	}	
	
	/**
	 * Makes pixels strictly inside the box transparent; the bounds are exclusive, so with x1=10
	 * and x2=20 only x from 11 to 19 qualify.
	 */
	public class DissolveFilter2 extends RGBImageFilter {
		int x1,x2,y1,y2;	   
		public DissolveFilter2(int x1, int x2, int y1, int y2) {
		  this.x1=x1;
		  this.x2=x2;
		  this.y1=y1;
		  this.y2=y2;
		  canFilterIndexColorModel = true;
	   }

	   public int filterRGB(int x, int y, int rgb) {
		  DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
		  int alpha = cm.getAlpha(rgb);
		  int red = cm.getRed(rgb);
		  int green = cm.getGreen(rgb);
		  int blue = cm.getBlue(rgb);

		  if (
			  x > this.x1 
			  && x < this.x2 
			  && y > this.y1 
			  && y < this.y2
		  )  alpha = 0; //if in box, assume this is white space, and make it transparent
		  else alpha = 0xff;

		  return (alpha << 24) | (red << 16) | (green << 8) | blue;
	   }
	}	

    /**
     * Saves the current composite, sets a 50% SRC_OVER composite and then restores the saved one,
     * so g ends with its original composite.
     */
    public void paintComponentDemo(Graphics g) {
    	Graphics2D g2d = (Graphics2D) g;
		//get the old composite
		Composite oldComp = g2d.getComposite();
		//create a new composite
		Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.5f);
		//set your composite
		g2d.setComposite(alphaComp);
		g2d.setComposite(oldComp);				
    	
    }	
	
    public void setLevelData(LevelData levelData) {this.levelData = levelData;}
	public LevelData getLevelData() {return this.levelData;}
	private LevelData levelData;
}
