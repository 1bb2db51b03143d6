package weldelor.client.ui.map;

import weldelor.client.ui.map.ui.MapLayerControlPanel;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * One image layer of a MapContainer. The owner draws into the layer's image, and the container
 * blits the visible layers, bottom first, into its workplace and onto the screen.
 */
public class MapLayer
{
	private String name;
	private Dimension offscreenImageSize;
	private Image image;
	private Component parentComponent;
	private boolean visible = true;
	private MapLayerControlPanel mapLayerControlPanel;

	/** Opacity from 0 to 1, set by the layer's control panel. */
	public float transparanceValue = 1.0f;

	public void setName(String name) { this.name = name; }
	public String getName() { return name; }

	public void setOffscreenImageSize(Dimension offscreenImageSize) { this.offscreenImageSize = offscreenImageSize; }

	public void setParentComponent(Component parentComponent) { this.parentComponent = parentComponent; }
	public Component getParentComponent() { return parentComponent; }

	public void setImage(Image image) { this.image = image; }
	public Image getImage() { return image; }

	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean getVisible() { return visible; }

	public void setMapLayerControlPanel(MapLayerControlPanel mapLayerControlPanel) { this.mapLayerControlPanel = mapLayerControlPanel; }
	public MapLayerControlPanel getMapLayerControlPanel() { return mapLayerControlPanel; }

	/** Creates a transparent image of the offscreen size, unless an image was already set. */
	public void doInit()
	{
		if (image == null && offscreenImageSize != null)
		{
			image = new BufferedImage(offscreenImageSize.width, offscreenImageSize.height, BufferedImage.TYPE_INT_ARGB);
		}
	}

	public void dispose()
	{
		image = null;
		offscreenImageSize = null;
		parentComponent = null;
		mapLayerControlPanel = null;
	}

	/** A new graphics context on the layer image, or null before the image exists. */
	public Graphics getGraphics()
	{
		return image == null ? null : image.getGraphics();
	}

	/** Draws the image, or the part of it inside r (the whole image when r is null), onto g. */
	public void blitTo(Graphics g, Rectangle r)
	{
		if (image == null || g == null)
		{
			return;
		}

		Graphics g2 = g.create();

		try
		{
			if (r != null)
			{
				g2.clipRect(r.x, r.y, r.width, r.height);
			}

			if (transparanceValue < 1.0f && g2 instanceof Graphics2D)
			{
				((Graphics2D) g2).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0.0f, transparanceValue)));
			}

			g2.drawImage(image, 0, 0, null);
		}
		finally
		{
			g2.dispose();
		}
	}

	public void blitTo(Image target, Rectangle r)
	{
		if (target == null)
		{
			return;
		}

		Graphics g = target.getGraphics();

		try
		{
			blitTo(g, r);
		}
		finally
		{
			g.dispose();
		}
	}
}
