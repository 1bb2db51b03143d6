package weldelor.client.ui.map.java2D;

import java.awt.Graphics;
import java.awt.Image;

/**
 * An image drawn at a given position; its size is the image's size.
 */
public class Sprite {
	private Image image;

	public Sprite(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth(null);
	}

	public int getHeight() {
		return image.getHeight(null);
	}

	public void draw(Graphics g, int x, int y) {
		g.drawImage(image, x, y, null);
	}
}
