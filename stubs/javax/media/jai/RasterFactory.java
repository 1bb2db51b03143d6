// Stand-in for the JAI (Java Advanced Imaging) raster factory: only the member JAITools calls.
package javax.media.jai;

import java.awt.color.ColorSpace;
import java.awt.image.ComponentColorModel;

public class RasterFactory {
	public static ComponentColorModel createComponentColorModel(int dataType, ColorSpace colorSpace, boolean useAlpha, boolean premultiplied, int transparency) {
		return new ComponentColorModel(colorSpace, useAlpha, premultiplied, transparency, dataType);
	}
}
