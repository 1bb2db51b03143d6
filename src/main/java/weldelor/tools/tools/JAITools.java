/*
 * Reads and writes images through Image I/O plugins wrapped in JAI operations, converts TIFF files
 * to JPEG pages or 8-bit TIFFs, and shows images with an info panel in a Swing frame or a modal
 * dialog. read picks a reader by file suffix and keeps it, plus the metadata of the first image,
 * in instance fields. It then builds a JAI ImageRead node whose tile grid and colour model come
 * from that reader. write reuses that metadata, and that reader when the output name has no dot,
 * so a read normally comes before a write on the same instance. The display methods share public
 * fields: a caller sets jaiImageViewBufferedImage and the info fields, calls setImageInfo, then
 * opens the dialog or updates the frame, which builds itself on first use.
 */
package weldelor.tools.tools;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.RenderingHints;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.event.IIOReadProgressListener;
import javax.imageio.event.IIOReadUpdateListener;
import javax.imageio.event.IIOWriteProgressListener;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.media.jai.ImageLayout;
import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.ParameterBlockJAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RasterFactory;
import javax.media.jai.TileCache;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each read overwrites the stored reader and metadata, so interleaved reads and writes on one
 * instance mix each other's state; the display fields are likewise shared by every view this
 * instance opens.
 */
public class JAITools {
    //---------------------------------------------------------------------------------------------
    private static final String USAGE = "Usage: java ImageIOTest inputFileName outputFileName";
    /**
     * Quality on Image I/O's 0.0 to 1.0 scale, copied into mCompression and applied in write only
     * when the chosen writer supports compression.
     */
    private static final float COMPRESSION_QUALITY = 0.97f;
    /**
     * Reader and writer selection prefers plugin classes whose fully qualified name begins with
     * this prefix, which is what mVendorPackage starts as.
     */
    private static final String SUN_CORE_VENDOR_PACKAGE = "com.sun.imageio";
    private static final String SUN_IMAGIO_VENDOR_PACKAGE = "com.sun.media";
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    // Instance variables
    private float mCompression = COMPRESSION_QUALITY;
    /**
     * Prefix tested against plugin class names in read and write; a plugin from another package is
     * still used when none matches.
     */
    private String mVendorPackage = SUN_CORE_VENDOR_PACKAGE;
    /**
     * Set by read to the chosen reader and reused by write to find a paired writer when the output
     * name has no suffix; null before the first read.
     */
    private ImageReader mReader = null;
    /**
     * Metadata of image 0 from the last read, handed unchanged to the ImageWrite operation in
     * write.
     */
    private IIOMetadata mMetadata;    
    /**
     * Created on first use in convertTiffTo8BitTiff and kept afterwards.
     */
    private FileTools fileTool = null;
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    public BufferedImage jaiImageViewBufferedImage;
    /**
     * Read by drawImage; convolveImage and writeImageAsTiff replace it with the node their JAI
     * operation returns.
     */
    public PlanarImage jaiImageViewPlanarImage;
    /**
     * Null until jaiImageViewFrameUpdate first opens the frame and again after
     * jaiImageViewFrameClose; that null test decides whether an update builds a new frame.
     */
    public JFrame jaiImageViewFrame;		
    public JPanel jaiImageViewMainPanel;
    public JPanel jaiImageViewImagePanel;
    public JScrollPane jaiImageViewImageScrollPanel;
    public Button jaiImageInfoOkButton;
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------
    public JAITools() {
        // Both settings act on the shared default JAI instance and the global default tile size,
        // so they affect every JAI operation in the process and are set again by each new
        // JAITools.
        TileCache cache = JAI.getDefaultInstance().getTileCache();
        // 64 * 1024 * 1024 = 67,108,864 bytes; the int product fits before it widens to long.
        final long memCapacity = 64 * 1024 * 1024; //64MB cache
        cache.setMemoryCapacity(memCapacity);
        JAI.setDefaultTileSize(new Dimension(400, 400));
    }
    //---------------------------------------------------------------------------------------------
    // Public Methods to Read/Write
    //---------------------------------------------------------------------------------------------
    public RenderedImage read(String fileName) {
        // Declared outside the try so the finally block can close it whether the method returns or
        // throws.
        FileImageInputStream fiis = null;
        try {
            // Registers any plugins found on the class path with the Image I/O registry before the
            // suffix lookup below.
            ImageIO.scanForPlugins();
            // Text after the last dot, e.g. "scan.tif" has its dot at index 4 and gives "tif"; a
            // name with no dot gives -1 + 1 = 0 and the whole name as suffix.
            final String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
            System.out.println("suffix = '" + suffix + "'");
            Iterator readers = ImageIO.getImageReadersBySuffix(suffix);
            System.out.println("exist readers = " + readers.hasNext());
            // Reset so a reader left from an earlier call cannot pass the null check when nothing
            // matches this suffix.
            mReader = null;
            while (readers.hasNext()) {
                mReader = (ImageReader)readers.next();

                System.out.println("readers = '" + mReader.getClass().getName() + "'");
				// The first reader whose class name starts with mVendorPackage wins. If none
				// matches, the last reader returned by the iterator is kept. If the iterator is
				// empty, mReader stays null and the check below fires.
				if (mReader.getClass().getName().startsWith(mVendorPackage))
					break;
            }
            System.out.println("got reader " + mReader);
            // The loop assigns every reader it visits, so this is null only when no reader at all
            // is registered for the suffix.
            if (mReader == null) {
				throw new RuntimeException("Cannot find associated reader for " + suffix);
			}
            // Progress events from the selected reader are printed to standard output through the
            // inner listener.
            final IIOReadProgressListener myIIOReadProgressListener0 = new MyReadProgressListener();
            mReader.addIIOReadProgressListener(myIIOReadProgressListener0);
            final IIOReadUpdateListener myIIOReadUpdateListener0 = new MyReadUpdateListener();
            RenderingHints hints = null;
            // This stream serves only the metadata and layout queries below and is closed in
            // finally when read returns; the ImageRead operation is given the file name instead.
            fiis = new FileImageInputStream(new File(fileName));
            mReader.setInput(fiis);
            // Only image 0 is inspected, and its metadata is kept in mMetadata for a later write.
            mMetadata = mReader.getImageMetadata(0);
           
            System.out.println("got the metadata without error");
            //Setup parameters from metadata
            ICC_ColorSpace iccInput = null;
            if (mMetadata != null) {
                // Only the tree of the first listed format name is searched for the profile tag.
                String formatNames[] = mMetadata.getMetadataFormatNames();
                if (formatNames != null) {
                    // TIFF tag 34675 holds the embedded ICC profile
                    String strInputICCProfile = getTiffParam("34675", (IIOMetadataNode)mMetadata.getAsTree(formatNames[0]));
                    if (strInputICCProfile != null){
                        System.out.println("ICC appears to be " + strInputICCProfile);
                        // The tag value is treated as comma separated decimal bytes and rebuilt
                        // into raw profile bytes, e.g. "255,128,7" becomes {-1, -128, 7}.
                        byte byteProfile[] = stringToByte(strInputICCProfile);
                        // iccInput stays null when the tag is absent, which keeps the reader's own
                        // colour model below.
                        iccInput = new ICC_ColorSpace(ICC_Profile.getInstance(byteProfile));
                        System.out.println("apparently got good iccInput");                            
                    } else {
                       System.out.println("icc input was null");
                    }
                }
            }
            // The layout hint copies the file's tile grid offsets and tile size, so the JAI image
            // uses the same tiling as the file.
            final int imageIndex = 0;
            final ImageLayout im = new ImageLayout();
            final int tileGridXOffset = mReader.getTileGridXOffset(imageIndex);
            im.setTileGridXOffset(tileGridXOffset);
            final int tileGridYOffset = mReader.getTileGridYOffset(imageIndex);
            im.setTileGridYOffset(tileGridYOffset);
            final int tileWidth = mReader.getTileWidth(imageIndex);
            im.setTileWidth(tileWidth);
            final int tileHeight = mReader.getTileHeight(imageIndex);
            im.setTileHeight(tileHeight);
            // The raw type may be null; the layout then carries only the tile grid and no colour
            // or sample model.
            final ImageTypeSpecifier imageType = mReader.getRawImageType(imageIndex);
            if (imageType != null) {
                ColorModel cm = imageType.getColorModel();
                // Resized to one tile, because a layout's sample model describes a single tile,
                // e.g. a 256x256 tile gives a 256x256 sample model with the file's band count and
                // data type.
                SampleModel sm = imageType.getSampleModel().createCompatibleSampleModel(tileWidth, tileHeight);
                // The band check keeps the reader's model when the profile does not fit the
                // samples, e.g. a 3 component profile on a 4 band image.
                if (iccInput != null && iccInput.getNumComponents() == sm.getNumBands()){
                    // With an embedded profile whose component count matches the band count, the
                    // reader's colour model is replaced by a component model in that ICC space. It
                    // has no alpha, is not premultiplied and
                    // has transparency 1 (Transparency.OPAQUE). It keeps the sample model's data
                    // type.
                    cm = RasterFactory.createComponentColorModel(sm.getDataType(), iccInput, false, false, 1);
                }
                im.setColorModel(cm);
                im.setSampleModel(sm);
            }
            // Passing the layout as a rendering hint makes the ImageRead node adopt this tiling
            // and, when set, this colour model.
            hints = new RenderingHints(JAI.KEY_IMAGE_LAYOUT, im);
            /* Create an operator to decode the image */
            final ParameterBlockJAI pbjRead = new ParameterBlockJAI("ImageRead");
            pbjRead.setParameter("Input", fileName);
            pbjRead.setParameter("Reader", mReader);
            // The result is a JAI operation node bound to mReader and fileName, returned as a
            // RenderedImage.
            return JAI.create("ImageRead", pbjRead, hints);
        } catch (IOException e) {
            // IOExceptions leave read wrapped in a RuntimeException, so callers such as main see
            // an unchecked exception.
            System.out.println("got io exception " + e);
			throw new RuntimeException(e);
		} finally {
			if (fiis != null) {
				try {
					fiis.close();
				} catch (IOException e) {
					// A failure to close is only logged, so it cannot replace the returned image
					// or an exception already on its way out.
					System.out.println("got io exception " + e);
				}
			}
		}
    }
    //---------------------------------------------------------------------------------------------
    public  void write(final RenderedImage image, final String fileName) {
        ImageWriter writer = null;
        // Names with a dot pick a writer by suffix the same way read picks a reader; names without
        // one use the writer paired with the reader from the last read.
        if (fileName.lastIndexOf(".") != -1){
            final String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
            System.out.println("suffix = '" + suffix + "'");
            Iterator writers = ImageIO.getImageWritersBySuffix(suffix);
            System.out.println("exist readers = " + writers.hasNext());
            // The first writer in the vendor package wins; otherwise the last one listed is kept,
            // e.g. two non-matching writers leave the second.
            while (writers.hasNext()) {
                writer = (ImageWriter)writers.next();
                System.out.println("writer = '" + writer.getClass().getName() + "'");
				if (writer.getClass().getName().startsWith(mVendorPackage))
					break;
            }
	        // Null only when no writer at all is registered for the suffix.
	        if (writer == null) {
				throw new RuntimeException("Cannot find writer for suffix " + suffix);
	        }
        } else {
            // Depends on read having set mReader, which is null on a fresh instance.
            writer = ImageIO.getImageWriter(mReader);
        }

        final IIOWriteProgressListener myIIOWriteProgressListener0 = new MyWriteProgressListener();
        writer.addIIOWriteProgressListener(myIIOWriteProgressListener0);

        /* Set the compression level */
        System.out.println("Set the compression level");
        // Starts from the writer's defaults, so only the compression settings below differ from
        // them.
        ImageWriteParam writeParam = writer.getDefaultWriteParam();
        // Formats without compression support skip this block and are written with default
        // parameters.
        if (writeParam.canWriteCompressed()){
            writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // A quality is set only when the default parameters already name a compression type.
            if (writeParam.getCompressionType() != null){
                writeParam.setCompressionQuality(mCompression);
            }
        }

        /* Use JAI to write the image with the specified writer & it's parameters */
        System.out.println("Set parameters including ImageWriter");
        final ParameterBlockJAI pbjWrite = new ParameterBlockJAI("ImageWrite");
        pbjWrite.addSource(image);
        pbjWrite.setParameter("Output", fileName);
        // Comes from the last read on this instance, so writing an image other than the one last
        // read still carries that read's metadata; null if read never ran.
        pbjWrite.setParameter("ImageMetadata", mMetadata);
        pbjWrite.setParameter("WriteParam", writeParam);
        pbjWrite.setParameter("Writer", writer);
        
        System.out.println("Write the image");
        // Created with no rendering hints; the node writes the source to fileName through the
        // chosen writer and parameters.
        JAI.create("ImageWrite", pbjWrite, null);
        
    }
    //---------------------------------------------------------------------------------------------
    // Main test method
    //---------------------------------------------------------------------------------------------
    public static void main(String[] args) throws Throwable{

		// Exactly two arguments, input path then output path; any other count stops with the usage
		// text.
		if (args.length != 2) {
			throw new IllegalArgumentException(USAGE);
		}

		final String inputFileName = args[0];
		final String outputFileName = args[1];

        // The constructor runs first, so the JAI cache and tile settings are in place before
        // reading.
        final JAITools io = new JAITools();
        RenderedImage image = io.read(inputFileName);
        // Writing straight after reading reuses the reader and metadata stored by read on this
        // same instance.
        io.write(image, outputFileName);
    }
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    // Converts a comma separated list of unsigned byte values into a byte array
    private byte[] stringToByte(String str){
        // Consecutive commas count as one delimiter, so an entry like ",," is skipped rather than
        // read as zero.
        final StringTokenizer toke = new StringTokenizer(str, ",");
        // Sized from the token count up front, so every parsed value has a slot.
        final byte ret[] = new byte[toke.countTokens()];
        int off = 0;
        while (toke.hasMoreTokens()){
            // Each token must be a bare decimal integer; spaces or other text throw
            // NumberFormatException, which read does not catch.
            int intVal = Integer.parseInt(toke.nextToken());
            // Maps unsigned 0..255 onto Java's signed byte, e.g. 200 becomes 200 - 256 = -56 while
            // 100 stays 100.
            if (intVal > 127) {
                ret[off] = (byte)(intVal - 256);
            } else {
                ret[off] = (byte)(intVal);
            }
            off++;
        }
       return(ret);
    }
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    // Recursively searches the metadata tree for the TIFF field with the given number and returns its value
	private String getTiffParam(String param, final IIOMetadataNode tree){
        // Compared as text, so param must match exactly, e.g. "34675" matches but "034675" does
        // not.
        final String num = tree.getAttribute("number");
        if (num != null && num.equals(param)) {
            // On a match the value comes from the value attribute of the first child; further
            // children are not read.
            final NodeList list = tree.getChildNodes();
            final IIOMetadataNode node = (IIOMetadataNode)list.item(0);
            final NamedNodeMap attributes = node.getAttributes();
            final Node n = attributes.getNamedItem("value");
            final String val = n.getNodeValue();
            return(val);
        }
        // Depth first: children are searched in order and the first non-null result is returned,
        // so the earliest match in document order wins.
        NodeList list = tree.getChildNodes();
        final int length = list.getLength();
        for (int i = 0; i < length; i++) {
            String ret = getTiffParam(param, (IIOMetadataNode)list.item(i));
            if (ret != null){
                return(ret);
            }
        }
	    // Null when neither this node nor any descendant carries the requested number.
	    return(null);
	}
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    public BufferedImage getBufferedImageFromRenderedImage(RenderedImage renderedImage){
        // Wrapping lets any RenderedImage use PlanarImage's getAsBufferedImage, which returns the
        // full image area as one BufferedImage.
        PlanarImage planarImage = PlanarImage.wrapRenderedImage(renderedImage);
        BufferedImage bufferedImage = planarImage.getAsBufferedImage();
        return(bufferedImage);
    }
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
	public void convertTiffToJpg(String inFilePathAndName, String outFolder) throws IOException {
		//Read TIFF
		ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
		// Read through the first registered TIFF reader; next throws NoSuchElementException when
		// no TIFF reader or no JPEG writer is registered.
		ImageInputStream iis = ImageIO.createImageInputStream(new File(inFilePathAndName));	
		// seekForwardOnly false lets the reader go back to earlier pages, which counting all pages
		// and reading by index both rely on.
		reader.setInput(iis, false);
		//Write JPG
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
		// Base name between the last slash and the last dot, e.g. "in/scan.tif" gives substring(3,
		// 7) = "scan"; only "/" counts as a separator, and a name with no dot makes the end index
		// -1 and throws StringIndexOutOfBoundsException.
		String filename = inFilePathAndName.substring(inFilePathAndName.lastIndexOf("/") + 1, inFilePathAndName.lastIndexOf("."));
		// getNumImages(true) scans the file to count pages and is evaluated again at every loop
		// test.
		for (int i = 0; i < reader.getNumImages(true); i++) {
			BufferedImage image = reader.read(i);
			// Pages are numbered from 1 and outFolder is joined by plain concatenation, so it
			// needs its own trailing separator, e.g. "out/" gives "out/scan_1.jpg".
			String outputFilePathAndName = outFolder + filename + "_" + (i + 1) + ".jpg";
			ImageOutputStream ios = ImageIO.createImageOutputStream(new File(outputFilePathAndName));
			// One writer serves every page by being pointed at a new stream each time; that stream
			// is closed after its page.
			writer.setOutput(ios);
			writer.write(image);
			ios.close();
		}
		// Releases both plugins and then the input stream once every page is written.
		writer.dispose();
		reader.dispose();
		iis.close();
	}
	//---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
	public void convertTiffTo8BitTiff(String inFilePathAndName, String outFolder) throws IOException {
    //Separate input file name from path and construct output file path and name
        if (fileTool == null){
            // Created on first use and kept for later calls.
            fileTool = new FileTools();
        }
        String filename = fileTool.getFilefromPathString(inFilePathAndName);
        // The output path joins outFolder with the input's file name using the separator constant
        // from FileTools.
        String outputFilePathAndName = fileTool.appendPathAndName(outFolder, filename, FileTools.javaFileSeparator);
        
        //File Load operation that creates a PlanarImage
        PlanarImage inputImage = JAI.create("fileload", inFilePathAndName);
        // munge the label panel info ...
            if (jaiImageViewDisplayInDialog) {
                    // With the dialog flag set, the unscaled input is shown in a modal dialog and
                    // this method waits there until the user closes it.
                    jaiImageInfoFilePath = fileTool.removeFilefromPathString(inFilePathAndName);
                    jaiImageInfoFileName = filename;
                    jaiImageViewBufferedImage = inputImage.getAsBufferedImage();                
                    setImageInfo();
                    jaiImageViewDialogOpen();
            }

            // Both flags may be set; the dialog is then shown and closed before the frame is
            // updated.
            if (jaiImageViewDisplayInFrame) {
                    jaiImageInfoFilePath = fileTool.removeFilefromPathString(inFilePathAndName);
                    jaiImageInfoFileName = filename;
                    jaiImageViewBufferedImage = inputImage.getAsBufferedImage();                
                    setImageInfo();
                    // With jaiImageViewDisplayInFrameWaitOk set, this call blocks until the
                    // waiting flag is cleared from another thread.
                    jaiImageViewFrameUpdate();
            }
        // Create a ParameterBlock to scale the source image down by 1/16
        double[] subtract = new double[1];
        subtract[0] = 0;
        double[] divide = new double[1];
        // Rescale computes sample * constant + offset, with a one element array used for every
        // band, so 0.0625 and offset 0 map 4095 to 255.9375 and 2000 to 125.
        divide[0] = 0.0625;
        ParameterBlock pbRescale = new ParameterBlock();
        pbRescale.add(divide);
        pbRescale.add(subtract);
        pbRescale.addSource(inputImage);
        // The rescaled node keeps the source data type; the format step below turns it into bytes.
        PlanarImage outputImage = JAI.create("rescale", pbRescale, null);
        // munge the label panel info ...
            if (jaiImageViewDisplayInDialog) {
                    // The rescaled image is shown without calling setImageInfo, so the size,
                    // colour model and pixel size fields still describe the input image.
                    jaiImageInfoFilePath = fileTool.removeFilefromPathString(inFilePathAndName);
                    jaiImageInfoFileName = filename;
                    jaiImageViewBufferedImage = outputImage.getAsBufferedImage();                
                    jaiImageViewDialogOpen();
            }
            if (jaiImageViewDisplayInFrame) {
                    jaiImageInfoFilePath = fileTool.removeFilefromPathString(inFilePathAndName);
                    jaiImageInfoFileName = filename;
                    jaiImageViewBufferedImage = outputImage.getAsBufferedImage();                
                    jaiImageViewFrameUpdate();
            }            

        // Create a ParameterBlock to convert the rescaled image to an unsigned byte image.
        ParameterBlock pbConvert = new ParameterBlock();
        pbConvert.addSource(outputImage);
        pbConvert.add(DataBuffer.TYPE_BYTE);
        // outputImage now points at the 8-bit format node, with the rescaled node as its source.
        outputImage = JAI.create("format", pbConvert);

        //Write the 8 bit image as a tiff
        JAI.create("filestore", outputImage, outputFilePathAndName, "TIFF");		
	}
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	class MyReadProgressListener implements IIOReadProgressListener{
		/**
		 * Every callback only prints the event and its arguments to standard output; nothing is
		 * cancelled or recorded.
		 */
		public MyReadProgressListener(){
		}
        
		public void imageStarted(ImageReader source){
			System.out.println("reader imageStarted");
		}
        
		public void imageComplete(ImageReader source){
			System.out.println("reader imageComplete");		
		}
        
		public void imageProgress(ImageReader source, float percentageDone){
            System.out.println("reader imageProgress is "+ percentageDone);
		}
        
		public void imageStarted(ImageReader source, int imageIndex){
            System.out.println("reader imageStarted - imageIndex "+ imageIndex);
	    }
        
		public void readAborted(ImageReader source){
            System.out.println("readAborted");
		}
        
		public void sequenceComplete(ImageReader source){
			System.out.println("reader sequenceComplete");		
		}
        
		public void sequenceStarted(ImageReader source, int minIndex){
            System.out.println("reader sequenceStarted - minIndex "+ minIndex);
	    }
        
		public void thumbnailComplete(ImageReader source){
			System.out.println("reader thumbnailComplete");		
		}
        
		public void thumbnailProgress(ImageReader source, float percentageDone){
            System.out.println("reader thumbnailProgress is "+ percentageDone);
		}
        
		public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex){
            System.out.println("reader thumbnailStarted - imageIndex "+ imageIndex+ " thumbnailIndex "+ thumbnailIndex);
		}
	}
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	class MyWriteProgressListener implements IIOWriteProgressListener{
		/**
		 * Registered on the writer in write; every callback only prints to standard output.
		 */
		public MyWriteProgressListener(){
		}
        
		public void imageComplete(ImageWriter source){
			System.out.println("writer imageComplete");		
		}
        
		public void imageProgress(ImageWriter source, float percentageDone){
            System.out.println("writer imageProgress is "+ percentageDone);
		}
        
		public void imageStarted(ImageWriter source, int imageIndex){
			System.out.println("writer imageStarted");		
	    }
        
		public void thumbnailComplete(ImageWriter source){
			System.out.println("writer thumbnailComplete");		
		}
        
		public void thumbnailProgress(ImageWriter source, float percentageDone){
            System.out.println("writer thumbnailProgress is "+ percentageDone);
		}
        
		public void thumbnailStarted(ImageWriter source, int imageIndex, int thumbnailIndex){
            System.out.println("writer thumbnailStarted - imageIndex "+ imageIndex+ " thumbnailIndex "+ thumbnailIndex);
		}
        
		public void writeAborted(ImageWriter source){
            System.out.println("writeAborted");		
		}
	}
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	class MyReadUpdateListener implements IIOReadUpdateListener{
		/**
		 * Every callback prints one line to standard output; imageUpdate also reports the updated
		 * region's origin and size.
		 */
		public MyReadUpdateListener() {
		}
        
		public void imageUpdate(ImageReader source, BufferedImage theImage, int minX, int minY, int width, int height, int periodX, int periodY, int[] bands) {
			System.out.println("reader imageUpdate at [ "+ minX+ ", "+ minY+ "] rect ["+ width+ ", "+ height+ "] ");
		}
        
		public void passComplete(ImageReader source, BufferedImage theImage){
            System.out.println("reader passComplete");	
		}
        
		public void passStarted(ImageReader source, BufferedImage theImage, int pass, int minPass, int maxPass, int minX, int minY, int periodX, int periodY, int[] bands) {
            System.out.println("reader passStarted");		
		}
        
		public void thumbnailPassComplete(ImageReader source, BufferedImage theThumbnail) {
			System.out.println("reader thumbnailPassComplete");		
		}
        
		public void thumbnailPassStarted(ImageReader source, BufferedImage theThumbnail, int pass, int minPass, int maxPass, int minX, int minY, int periodX, int periodY, int[] bands){
			System.out.println("reader thumbnailPassStarted");		
		}
        
		public void thumbnailUpdate(ImageReader source, BufferedImage theThumbnail, int minX, int minY, int width, int height, int periodX, int periodY, int[] bands){
			System.out.println("reader thumbnailUpdate");		
		}
	}
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	// Display an RGB JAI Image Object
	//---------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public int jaiImageViewImageDispalySizeX = 600;
	/**
	 * With the X value, the fixed size in pixels, 600 by 400 by default, given to the image area
	 * in the frame and the dialog; larger images scroll inside it.
	 */
	public int jaiImageViewImageDispalySizeY = 400;
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public boolean jaiImageViewDisplayInDialog = false;
	/**
	 * When true, convertTiffTo8BitTiff shows its input and its rescaled image in the reusable
	 * frame.
	 */
	public boolean jaiImageViewDisplayInFrame = false;
	/**
	 * When true, each frame update blocks after refreshing until jaiImageViewDisplayInFrameWaiting
	 * is reset.
	 */
	public boolean jaiImageViewDisplayInFrameWaitOk = false;
	/**
	 * volatile so that a reset made by another thread is seen by the loop spinning in
	 * jaiImageViewFrameUpdate.
	 */
	public volatile boolean jaiImageViewDisplayInFrameWaiting = false;
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
    private void createBufferedImages() {
	    // Loads test.jpg relative to the working directory into the planar image, then drawImage
	    // refreshes the buffered copy, which needs jaiImageViewMainPanel to exist already.
	    ParameterBlock pb = new ParameterBlock();
	    pb.add("test.jpg");
	    jaiImageViewPlanarImage = JAI.create("fileload", pb);
	    drawImage();
    }
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public void jaiImageViewFrameOpen(){
        // Rebuilds jaiImageInfoPanel from the current info fields before it is placed at the top
        // of the main panel.
        jaiImageInfoPanelLayoutMake();
		jaiImageViewImageScrollPanel = new JScrollPane();
		jaiImageViewImageScrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jaiImageViewImageScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jaiImageViewImagePanel = new JPanel();
		// Equal minimum, maximum and preferred sizes keep the image area at this size whatever the
		// frame's size; the scroll pane handles larger images.
		final Dimension size = new Dimension(jaiImageViewImageDispalySizeX, jaiImageViewImageDispalySizeY);
        jaiImageViewImagePanel.setSize(size);
        jaiImageViewImagePanel.setMaximumSize(size);
        jaiImageViewImagePanel.setMinimumSize(size);
        jaiImageViewImagePanel.setPreferredSize(size);
		jaiImageViewImagePanel.setLayout(new BorderLayout());
		jaiImageViewImagePanel.add(jaiImageViewImageScrollPanel, BorderLayout.CENTER);

        jaiImageViewMainPanel= new JPanel();
		jaiImageViewMainPanel.setLayout(new BorderLayout());
        jaiImageViewMainPanel.add(jaiImageInfoPanel, BorderLayout.NORTH);
		jaiImageViewMainPanel.add(jaiImageViewImagePanel, BorderLayout.CENTER);
		jaiImageViewFrame = new JFrame("jai Image View");
        // The frame is sized from the image's width and height, so jaiImageViewBufferedImage must
        // be set before opening, while the image area inside stays at the fixed display size.
        jaiImageViewFrame.setSize(jaiImageViewBufferedImage.getWidth(), jaiImageViewBufferedImage.getHeight());
		jaiImageViewFrame.add(jaiImageViewMainPanel);
		// Closing this window ends the whole JVM, not only this view.
		jaiImageViewFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jaiImageViewFrame.setVisible(true);
		// The frame field is set by now, so this update fills the viewport instead of opening
		// another frame.
		jaiImageViewFrameUpdate();
	}
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public void jaiImageViewFrameUpdate(){
        // The frame is opened lazily. jaiImageViewFrameOpen assigns the frame before calling back
        // into this method, so the recursion stops after one level and the first call returns
        // once that nested update is done.
        if(jaiImageViewFrame == null) {
			jaiImageViewFrameOpen();
			return;
		}
		// A new label around the current image replaces the previous view on every update.
		jaiImageViewImageScrollPanel.setViewportView(new JLabel(new ImageIcon(jaiImageViewBufferedImage)));
        // Needs the text fields from the last info panel build; those two fields are refreshed in
        // place, and the recomputed size string is used by the next build.
        jaiImageInfoPanelComponentsUpdate();
        // Waiting starts only after the viewport and fields are updated, so the caller blocks with
        // the new image already set in the view.
        if (jaiImageViewDisplayInFrameWaitOk){
        	jaiImageViewDisplayInFrameWaiting = true;
        	// spin until another thread clears the waiting flag
        	while (jaiImageViewDisplayInFrameWaiting){
        	}
        }
	}
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
    public void jaiImageViewDialogOpen(){
        //show the bufferedImage and its info in a scrollpane inside a message dialog
		final JPanel jaiImageViewPanel = new JPanel();
        // Each dialog gets a freshly built info panel, which also replaces jaiImageInfoPanel and
        // the text fields that frame updates write to.
        jaiImageInfoPanelLayoutMake();
		final JLabel jLabel = new JLabel(new ImageIcon(jaiImageViewBufferedImage));
		final JScrollPane scrollPanel = new JScrollPane(jLabel);
		scrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        final JPanel mainPanel = new JPanel();
		// The same fixed display size as the frame's image panel.
		final Dimension size = new Dimension(jaiImageViewImageDispalySizeX, jaiImageViewImageDispalySizeY);
        mainPanel.setSize(size);
        mainPanel.setMaximumSize(size);
        mainPanel.setMinimumSize(size);
        mainPanel.setPreferredSize(size);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(scrollPanel, BorderLayout.CENTER);

		jaiImageViewPanel.setLayout(new BorderLayout());
        jaiImageViewPanel.add(jaiImageInfoPanel, BorderLayout.NORTH);
		jaiImageViewPanel.add(mainPanel, BorderLayout.CENTER);
        // Modal: returns only after the user closes the dialog.
        JOptionPane.showMessageDialog(null, jaiImageViewPanel);
	}
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public void jaiImageViewFrameClose(){
		// Requires an open frame; afterwards the null frame field makes the next update open a new
		// one.
		jaiImageViewFrame.setVisible(false);
        jaiImageViewMainPanel = null;
		jaiImageViewFrame.dispose();
        jaiImageViewFrame = null;
	}
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
    private void convolveImage(KernelJAI kernel) {
	    // Create a ParameterBlock and specify the source and
	    // parameters
	    final ParameterBlock pb = new ParameterBlock();
	    // The current planar image is the source and the kernel the only parameter.
	    pb.addSource(jaiImageViewPlanarImage);
	    pb.add(kernel);
	    // The planar image is replaced by the convolved node, so repeated calls apply one
	    // convolution on top of another.
	    jaiImageViewPlanarImage= JAI.create("convolve", pb, null);
	    // Since the result is a new image, redraw
	    drawImage();
    }
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
    private void writeImageAsTiff() {
	    // Create a ParameterBlock and specify the source and
	    // parameters
	    final ParameterBlock pb = new ParameterBlock();
	    pb.addSource(jaiImageViewPlanarImage);
	    // The output name is relative, so target.tiff is written in the working directory.
	    pb.add("target.tiff");
	    pb.add("tiff");
	    pb.add(null);
	    pb.add(Boolean.valueOf(true));
	    // The planar image now refers to the filestore node, whose data comes from the previous
	    // image.
	    jaiImageViewPlanarImage = JAI.create("filestore", pb, null);
    }
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	private void drawImage(){
        // Refreshes the buffered copy from the current planar image before repainting;
        // jaiImageViewMainPanel must exist, so the frame has to be open.
        jaiImageViewBufferedImage= jaiImageViewPlanarImage.getAsBufferedImage();
        Graphics g= jaiImageViewBufferedImage.createGraphics();
        g.drawImage(jaiImageViewBufferedImage, 0, 0, null);
        g.dispose();
        jaiImageViewMainPanel.repaint();
    }
	//----------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------
	public void paintComponent(Graphics g){
        // Draws the current buffered image at the origin with the main panel as image observer.
        g.drawImage(jaiImageViewBufferedImage, 0, 0, jaiImageViewMainPanel);
    }
	//---------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------
	// Display Image Info Setup
	//---------------------------------------------------------------------------------------------
    public int imageInfoPanelSizeX = 600;
	/**
	 * With the X value, the fixed size, 600 by 100 by default, of the panel holding the info
	 * scroll pane.
	 */
	public int imageInfoPanelSizeY = 100;
    public String imageInfoPanelTitleSt = " Image Info ";
    /**
     * Label texts are public so callers can change them; they are read only when the form is laid
     * out.
     */
    public String jaiImageInfoFilePathLabelSt = "File Path";
    /**
     * Recreated by each info panel build and refreshed by frame updates from jaiImageInfoFilePath.
     */
    private JTextField jaiImageInfoFilePathTextField;
    	
    public String jaiImageInfoFilePath = "";
    	
    public String jaiImageInfoFileNameLabelSt = "File Name";
    private JTextField jaiImageInfoFileNameTextField;
    public String jaiImageInfoFileName = "";
    	
    public String jaiImageInfoSizeLabelSt = "Size";
    	/**
    	 * Text form "width,height" of the two size fields below, recomputed on each build and
    	 * update.
    	 */
    	private String jaiImageInfoSizeSt = "";
    public int jaiImageInfoSizeX = 0;
    public int jaiImageInfoSizeY = 0;
    public String jaiImageInfoColorModelLabelSt = "ColorModel";
    /**
     * Filled by setImageInfo from the colour model's toString.
     */
    public String jaiImageInfoColorModelSt = "";
        
    public String jaiImageInfoAlphaPremultipliedLabelSt = "Alpha Premultiplied";
    	private String jaiImageInfoAlphaPremultipliedSt = "";
    public boolean jaiImageInfoAlphaPremultiplied = false;
       
    public String jaiImageInfoPropertiesLabelSt = "Properties";
    public String jaiImageInfoPropertiesSt = "";

    public String jaiImageInfoColorModelPixelSizeLabelSt = "ColorModel PixelSize";       
    public int jaiImageInfoColorModelPixelSize = 0;

    public JPanel jaiImageInfoPanel;
        
	public JScrollPane jaiImageViewInfoPanelListScrollPanel;
	public JPanel jaiImageViewInfoPanelListScrollPanelViewPort;
	
    public void setImageInfo(){
        // Must run after jaiImageViewBufferedImage is set and before a panel is built, because the
        // form reads these fields; e.g. a 640x480 image sets 640 and 480.
        jaiImageInfoSizeX = jaiImageViewBufferedImage.getWidth();
        jaiImageInfoSizeY = jaiImageViewBufferedImage.getHeight();
        jaiImageInfoColorModelSt = jaiImageViewBufferedImage.getColorModel().toString();
        jaiImageInfoAlphaPremultiplied = jaiImageViewBufferedImage.isAlphaPremultiplied();
           
        // Stored as text as well, because the form shows strings.
        if (jaiImageInfoAlphaPremultiplied) {
        	jaiImageInfoAlphaPremultipliedSt = "True";
        } else {
        	jaiImageInfoAlphaPremultipliedSt = "False";
        }
        // Properties of the buffered image, one "name = value" line each.
        jaiImageInfoPropertiesSt = this.getPropertyValues();
        if (jaiImageViewBufferedImage.getColorModel() != null){
        	jaiImageInfoColorModelPixelSize = jaiImageViewBufferedImage.getColorModel().getPixelSize();
        }
            
    }
    
       
    private String getPropertyValues(){
    	final String[] names = jaiImageViewBufferedImage.getPropertyNames();
    	
    	// Null names means no properties, reported as an empty string.
    	if(names != null){
    		String valuesSt = "";
    		for(int i=0; i < names.length; i++)        {
    			// e.g. one property named a with value 1 adds "a = 1\n"; lines are appended in the
    			// order getPropertyNames returns.
    			valuesSt = valuesSt+ names[i]+ " = "+ jaiImageViewBufferedImage.getProperty(names[i])+ "\n";
    		}
    		return(valuesSt);
    	}
    	return("");
    }
    
    //----------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------
    private void jaiImageInfoPanelLayoutMake(){
    	
    	try{           
    		// A new panel replaces the previous one on every call; views built earlier keep the
    		// panel they were given.
    		jaiImageInfoPanel = new JPanel();
            // Three layers from outside in: an empty margin of 5 pixels at the top and 2
            // elsewhere, a titled border in a plain version of the panel's font, and a 2 pixel
            // inner gap.
            jaiImageInfoPanel.setBorder(
                BorderFactory.createCompoundBorder(
                 BorderFactory.createEmptyBorder(5, 2, 2, 2), 
                 BorderFactory.createCompoundBorder(
                   BorderFactory.createTitledBorder(
                    null, imageInfoPanelTitleSt , TitledBorder.LEFT, TitledBorder.TOP,
                    new Font( 
                        jaiImageInfoPanel.getFont().getFontName(), 
                        Font.PLAIN, 
                        jaiImageInfoPanel.getFont().getSize() 
                    )
                  ),
                  BorderFactory.createEmptyBorder(2, 2, 2, 2)
                 )               
                )
            );
            
            jaiImageViewInfoPanelListScrollPanelViewPort= new JPanel();
            jaiImageViewInfoPanelListScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // A vertical box, so the form added below sits at the top of the scrollable viewport.
            jaiImageViewInfoPanelListScrollPanelViewPort.setLayout(new BoxLayout(jaiImageViewInfoPanelListScrollPanelViewPort, BoxLayout.Y_AXIS));
            jaiImageViewInfoPanelListScrollPanelViewPort.setAlignmentX(0);                              
            // Builds the label and value form from the current info fields; the text fields are
            // recreated during the build.
            final JComponent panel = this.jaiImageInfoPanelLayoutBuild();
            jaiImageViewInfoPanelListScrollPanelViewPort.add(panel);
          
            jaiImageViewInfoPanelListScrollPanel = new JScrollPane(jaiImageViewInfoPanelListScrollPanelViewPort);
            jaiImageViewInfoPanelListScrollPanel.setAlignmentX(javax.swing.Box.LEFT_ALIGNMENT);
            // Both dimensions use jaiImageInfoSizeX, so the preferred size follows the image width
            // set by setImageInfo, while the fixed-size panel around it sets what is visible.
            jaiImageViewInfoPanelListScrollPanel.setPreferredSize(new Dimension(jaiImageInfoSizeX, jaiImageInfoSizeX));
            
            jaiImageViewInfoPanelListScrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            jaiImageViewInfoPanelListScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            final JPanel mainPanel = new JPanel();
            // Equal minimum, maximum and preferred sizes keep the info area at imageInfoPanelSizeX
            // by imageInfoPanelSizeY, with its contents scrolling.
            final Dimension size = new Dimension(imageInfoPanelSizeX, imageInfoPanelSizeY);
            mainPanel.setSize(size);
            mainPanel.setMaximumSize(size);
            mainPanel.setMinimumSize(size);
            mainPanel.setPreferredSize(size);
            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(jaiImageViewInfoPanelListScrollPanel, BorderLayout.CENTER);
            
            jaiImageInfoPanel.setLayout(new BorderLayout());
            jaiImageInfoPanel.add(mainPanel, BorderLayout.CENTER);                     
        }

		catch(Exception e){
			// Any failure while building is printed and swallowed, leaving jaiImageInfoPanel as
			// far as it got.
			System.out.println("Error : "+ e.toString());
		}
    }
    
    private JComponent jaiImageInfoPanelLayoutBuild() {
		// Must come first, because the text fields and size string used below are created here.
		this.jaiImageInfoPanelComponentsInit();    	
		// Five columns: label, gap, "=", gap, and a value column that takes spare width; the 15
		// rows alternate eight content rows with 3dlu gaps, and seven content rows are filled.
		final FormLayout layout = new FormLayout( 
						"left:pref, 3dlu, center:pref, 3dlu, pref:grow", 
						"pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref"
		);
				
		final PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
        
		final CellConstraints cc = new CellConstraints();
        // Content rows are 1, 3, 5 up to 13; adding 2 each time skips the gap rows.
        int row = 1;
		builder.addLabel(jaiImageInfoFilePathLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        // Path and name are shown in text fields, the remaining values as fixed labels.
        builder.add(jaiImageInfoFilePathTextField, cc.xyw(5, row, 1));
        
        row += 2;
		builder.addLabel(jaiImageInfoFileNameLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        builder.add(jaiImageInfoFileNameTextField, cc.xyw(5, row, 1));
        
        row += 2;
		builder.addLabel(jaiImageInfoSizeLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        // Shows the string built by jaiImageInfoPanelComponentsInit from the size fields.
        builder.addLabel(jaiImageInfoSizeSt, cc.xyw(5, row, 1));
        
        row += 2;
		builder.addLabel(jaiImageInfoColorModelLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        builder.addLabel(jaiImageInfoColorModelSt, cc.xyw(5, row, 1));
		
        row += 2;
		builder.addLabel(jaiImageInfoAlphaPremultipliedLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        builder.addLabel(jaiImageInfoAlphaPremultipliedSt, cc.xyw(5, row, 1));
		
        row += 2;
		builder.addLabel(jaiImageInfoPropertiesLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        builder.addLabel(jaiImageInfoPropertiesSt, cc.xyw(5, row, 1));
		
        row += 2;
		builder.addLabel(jaiImageInfoColorModelPixelSizeLabelSt, cc.xy(1, row));
        builder.addLabel("=", cc.xy(3, row));
        // Bits per pixel from setImageInfo; 0 if it never ran.
        builder.addLabel(""+jaiImageInfoColorModelPixelSize, cc.xyw(5, row, 1));
		
        return(builder.getPanel());               
	}
    
    private void jaiImageInfoPanelComponentsInit(){
    	
    	// Both text fields are recreated on each build, so later frame updates change only the
    	// fields of the latest build.
    	jaiImageInfoFileNameTextField = new JTextField(20);
    	jaiImageInfoFileNameTextField.enableInputMethods(false);
        jaiImageInfoFileNameTextField.setText(jaiImageInfoFileName);
        
        jaiImageInfoFilePathTextField = new JTextField(20);
        jaiImageInfoFilePathTextField.enableInputMethods(false);
        jaiImageInfoFilePathTextField.setText(jaiImageInfoFilePath);
        
        // e.g. 640 and 480 give "640,480"; before setImageInfo runs both are 0, giving "0,0".
        jaiImageInfoSizeSt = ""+jaiImageInfoSizeX+ ","+jaiImageInfoSizeY;
    }
    
    private void jaiImageInfoPanelComponentsUpdate(){
    	// The text fields from the last build must exist; calling this before any panel is built
    	// has nothing to update.
    	jaiImageInfoFileNameTextField.setText(jaiImageInfoFileName);
        jaiImageInfoFilePathTextField.setText(jaiImageInfoFilePath);
        jaiImageInfoSizeSt = ""+jaiImageInfoSizeX+ ","+jaiImageInfoSizeY;
    }
}
