// Stand-in for the JAI (Java Advanced Imaging) image: here simply an image held in memory.
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

/**
 * getAsBufferedImage returns this same image in this stub, whereas JAI returns a copy.
 */
public class PlanarImage extends BufferedImage {
	PlanarImage(ColorModel colorModel, WritableRaster raster) {
		super(colorModel, raster, colorModel.isAlphaPremultiplied(), null);
	}

	public static PlanarImage wrapRenderedImage(RenderedImage image) {
		if (image instanceof PlanarImage) {
			return (PlanarImage) image;
		}
		if (image instanceof BufferedImage) {
			return new PlanarImage(image.getColorModel(), ((BufferedImage) image).getRaster());
		}
		WritableRaster raster = image.getColorModel().createCompatibleWritableRaster(image.getWidth(), image.getHeight());
		image.copyData(raster);
		return new PlanarImage(image.getColorModel(), raster);
	}

	public BufferedImage getAsBufferedImage() {
		return this;
	}
}
