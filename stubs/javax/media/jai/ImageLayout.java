// Stand-in for the JAI (Java Advanced Imaging) image layout hint: only the setters JAITools
// calls. The stand-in's images are untiled and keep the colour model they are read with, so the
// layout is accepted and not applied.
package javax.media.jai;

import java.awt.image.ColorModel;
import java.awt.image.SampleModel;

public class ImageLayout {
	public ImageLayout setTileGridXOffset(int offset) { return this; }
	public ImageLayout setTileGridYOffset(int offset) { return this; }
	public ImageLayout setTileWidth(int width) { return this; }
	public ImageLayout setTileHeight(int height) { return this; }
	public ImageLayout setColorModel(ColorModel colorModel) { return this; }
	public ImageLayout setSampleModel(SampleModel sampleModel) { return this; }
}
