// Stand-in for JAI (Java Advanced Imaging), which no registry serves: only the members JAITools
// calls. Images are read and written with ImageIO and held untiled in memory; the operations
// JAITools names are "ImageRead", "ImageWrite", "fileload", "filestore", "rescale", "format" and
// "convolve".
package javax.media.jai;

import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.awt.image.RescaleOp;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

public class JAI {
	public static final RenderingHints.Key KEY_IMAGE_LAYOUT = new RenderingHints.Key(1) {
		public boolean isCompatibleValue(Object value) {
			return value instanceof ImageLayout;
		}
	};

	private static final JAI DEFAULT_INSTANCE = new JAI();

	// Nothing is tiled, so there is nothing to cache.
	private final TileCache tileCache = memoryCapacity -> { };

	public static JAI getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public TileCache getTileCache() {
		return tileCache;
	}

	// Nothing is tiled, so the size has no effect.
	public static void setDefaultTileSize(Dimension tileDimensions) {
	}

	public static PlanarImage create(String operation, Object parameter) {
		return create(operation, new ParameterBlock().add(parameter), null);
	}

	public static PlanarImage create(String operation, RenderedImage source, Object parameter0, Object parameter1) {
		return create(operation, new ParameterBlock().addSource(source).add(parameter0).add(parameter1), null);
	}

	public static PlanarImage create(String operation, ParameterBlock parameters) {
		return create(operation, parameters, null);
	}

	/**
	 * Runs the operation at once. Rendering hints are accepted and not used.
	 */
	public static PlanarImage create(String operation, ParameterBlock parameters, RenderingHints hints) {
		try {
			String op = operation.toLowerCase();
			// Only the Input and Reader parameters are read, and image 0 is always returned; JAI's
			// ImageRead also honours parameters such as ImageChoice and ReadParam, which this stub
			// ignores.
			if (op.equals("imageread")) {
				ParameterBlockJAI named = (ParameterBlockJAI) parameters;
				Object input = named.getNamedParameter("Input");
				ImageReader reader = (ImageReader) named.getNamedParameter("Reader");
				try (ImageInputStream in = ImageIO.createImageInputStream(input instanceof String ? new File((String) input) : input)) {
					if (reader == null) {
						reader = ImageIO.getImageReaders(in).next();
					}
					reader.setInput(in);
					return PlanarImage.wrapRenderedImage(reader.read(0));
				}
			}
			if (op.equals("fileload")) {
				return PlanarImage.wrapRenderedImage(read(new File((String) parameters.getObjectParameter(0))));
			}
			PlanarImage source = PlanarImage.wrapRenderedImage(parameters.getRenderedSource(0));
			if (op.equals("imagewrite")) {
				ParameterBlockJAI named = (ParameterBlockJAI) parameters;
				ImageWriter writer = (ImageWriter) named.getNamedParameter("Writer");
				File file = new File((String) named.getNamedParameter("Output"));
				file.delete();
				try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
					writer.setOutput(out);
					writer.write(null, new IIOImage(source, null, (IIOMetadata) named.getNamedParameter("ImageMetadata")),
							(ImageWriteParam) named.getNamedParameter("WriteParam"));
				}
				return source;
			}
			if (op.equals("filestore")) {
				if (!ImageIO.write(source, (String) parameters.getObjectParameter(1), new File((String) parameters.getObjectParameter(0)))) {
					throw new IllegalArgumentException("No writer for format " + parameters.getObjectParameter(1));
				}
				return source;
			}
			if (op.equals("rescale")) {
				return PlanarImage.wrapRenderedImage(new RescaleOp(toFloats((double[]) parameters.getObjectParameter(0)),
						toFloats((double[]) parameters.getObjectParameter(1)), null).filter(source, null));
			}
			if (op.equals("format")) {
				return format(source, parameters.getIntParameter(0));
			}
			if (op.equals("convolve")) {
				return PlanarImage.wrapRenderedImage(new ConvolveOp((KernelJAI) parameters.getObjectParameter(0)).filter(source, null));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		throw new IllegalArgumentException("Operation not supported: " + operation);
	}

	private static BufferedImage read(File file) throws IOException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			throw new IOException("No reader for " + file);
		}
		return image;
	}

	private static float[] toFloats(double[] values) {
		float[] floats = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			floats[i] = (float) values[i];
		}
		return floats;
	}

	/**
	 * Copies the samples into the given data type; byte and unsigned short values are clamped to
	 * their range.
	 */
	private static PlanarImage format(BufferedImage source, int dataType) {
		ColorModel colorModel = source.getColorModel();
		ColorModel target = new ComponentColorModel(colorModel.getColorSpace(), colorModel.hasAlpha(), colorModel.isAlphaPremultiplied(),
				colorModel.getTransparency(), dataType);
		WritableRaster raster = target.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
		boolean unsigned = dataType == DataBuffer.TYPE_BYTE || dataType == DataBuffer.TYPE_USHORT;
		double max = (1 << DataBuffer.getDataTypeSize(dataType)) - 1;
		for (int y = 0; y < raster.getHeight(); y++) {
			for (int x = 0; x < raster.getWidth(); x++) {
				for (int b = 0; b < raster.getNumBands(); b++) {
					double value = source.getRaster().getSampleDouble(x, y, b);
					raster.setSample(x, y, b, unsigned ? Math.max(0, Math.min(max, value)) : value);
				}
			}
		}
		return new PlanarImage(target, raster);
	}
}
