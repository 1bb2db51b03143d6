// Stand-in for the JAI (Java Advanced Imaging) convolution kernel, used by the stand-in's
// "convolve" operation.
package javax.media.jai;

import java.awt.image.Kernel;

public class KernelJAI extends Kernel {
	public KernelJAI(int width, int height, float[] data) {
		super(width, height, data);
	}
}
