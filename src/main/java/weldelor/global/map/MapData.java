/*
 * Holds the settings of one map: identity, geographic bounds in degrees, size in cells, pixels per
 * cell, colours, grid and index types, the background image and the layer storages. Setters
 * cascade, so changing a bound or a size keeps degrees per pixel current: bounds give the degree
 * span, and cells times posSize give the pixel size. Each degrees-per-pixel value is span divided
 * by pixels, recomputed whenever either input changes. String parsers turn config text into
 * constant indices and report bad values through ConfigCheckInterface. The loggers are transient,
 * so a deserialized instance needs doInitUpdate before anything logs.
 */
package weldelor.global.map;

import weldelor.global.env.Managers;
import weldelor.global.map.layer.MapImageLayerStorage;
import weldelor.global.map.layer.MapLayerQuickSelectStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

public class MapData implements MapConstants, Serializable {


// <editor-fold defaultstate="collapsed" desc=" Loggers ">
	private transient Logger errorLog;
	private transient Logger infoLog;

	/**
	 * Looks both loggers up by name, so repeated calls are harmless and return the same shared
	 * Logger objects.
	 */
	public void initLoggers() {
		infoLog  = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Managers ">
	private Managers mgrs;

	public void setManagers(
			Managers mgrs
	) {
		this.mgrs = mgrs;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Session ">
	private SessionData sessionData;

	/**
	 * setSize(Dimension) reads the module data through this session, so it must be set before that
	 * overload is called.
	 */
	public void setSessionData(
			SessionData sessionData
	) {
		this.sessionData = sessionData;
	}
	public SessionData getSessionData() {
		return sessionData;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" ID Nr ">
	private int idNr = 0;
	public int getIDNr() {
		return idNr;
	}

	public void setIDNr(
			int idNr
	) {
		this.idNr = idNr;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" ID Name ">
	private String idName = "";
	public String getIDName() {
		return idName;
	}

	public void setIDName(
			String idName
	) {
		this.idName = idName;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Type ">
	private String type = "";
	public String getType() {
		return type;
	}
	public void setType(
			String type
	) {
		this.type = type;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Long Name ">
	private String nameLong = "";
	public String getNameLong() {
		return nameLong;
	}

	public void setNameLong(
			String nameLong
	) {
		this.nameLong = nameLong;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Short Name ">
	private String nameShort = "";
	public String getNameShort() {
		return nameShort;
	}
	public void setNameShort(
			String nameShort
	) {
		this.nameShort = nameShort;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Zero Corner Pos ">
	private int zeroCornerPos = 0;

	public void setZeroCornerPos(
			int zeroCornerPos
	) {
		this.zeroCornerPos = zeroCornerPos;
	}
	public int getZeroCornerPos() {
		return zeroCornerPos;
	}

	/**
	 * Indexes ZERO_CORNER_POS_TEXT directly, so zeroCornerPos must already be a valid index;
	 * storing the -1 that the parser returns for unknown text makes this throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getZeroCornerPosString() {
		return ZERO_CORNER_POS_TEXT[zeroCornerPos];
	}

	/**
	 * Maps config text to a corner code, ignoring case: "" or "lefttop" gives 0, "LeftBottom"
	 * gives 1, any other text gives -1. Null text throws inside the try, is logged, and returns
	 * the starting value 1.
	 */
	public int getZeroCornerPos(
			String zeroCornerPosSt
	) {
		int zeroCornerPos = 1;

		try {
			if (zeroCornerPosSt.length() == 0
					|| zeroCornerPosSt.equalsIgnoreCase("LeftTop")
					) {

				zeroCornerPos = 0;
			} else if (zeroCornerPosSt.equalsIgnoreCase("LeftBottom")
					) {

				zeroCornerPos = 1;
			} else {
				zeroCornerPos = -1;
			}
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ZeroCornerPos'.");
		}
		return zeroCornerPos;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Use Scroll Bars ">
	private boolean scrollBarUse = false;

	public void setScrollBarUse(
			boolean scrollBarUse
	) {
		this.scrollBarUse = scrollBarUse;
	}
	public boolean getScrollBarUse() {
		return scrollBarUse;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Size ">
	private transient String sizeSt = "";
	private Dimension size = new Dimension(0, 0);

	public void setSizeSt(
			String sizeSt
	) {
		this.sizeSt = sizeSt;
	}
	public String getSizeSt() {
		return sizeSt;
	}

	/**
	 * The pixel width is cells times posSize, e.g. 100 cells at posSize 10 give 1000 pixels;
	 * setPixelMapSizeX then refreshes the longitude delta.
	 */
	public void setSizeWidth(
			int width
	) {
		size.width = width;
		setPixelMapSizeX(size.width * posSize);
	}
	public void setSizeHeight(
			int height
	) {
		size.height = height;
		setPixelMapSizeY(size.height * posSize);
	}
	/**
	 * Same cascade as the single-axis setters: with posSize 10, setSize(100, 80) gives a 1000 by
	 * 800 pixel map and recomputes both degree-per-pixel values.
	 */
	public void setSize(
			int width,
			int height
	) {
		size.width  = width;
		size.height = height;
		setPixelMapSizeX(size.width * posSize);
		setPixelMapSizeY(size.height * posSize);
	}
	/**
	 * Keeps the caller's Dimension object itself, so later changes here, including the overwrite
	 * in setPixelMapSizeWithCoordinates, show up in the caller's object too.
	 */
	public void setSize(
			Dimension size
	) {
		this.size = size;
		setPixelMapSizeX(size.width * posSize);
		setPixelMapSizeY(size.height * posSize);
		// Needs sessionData set; with the OSM2 module on, the cell and pixel sizes just derived
		// from posSize are replaced by sizes derived from the four bounds.
		if (sessionData.getModuleData().useModuleOSM2) {
			setPixelMapSizeWithCoordinates(
				longitudeWest,
				longitudeEast,
				latitudeSouth,
				latitudeNorth
				);
		}
	}
	/**
	* Sets the map size from the distances between the given coordinates
	* and prints the resulting ratios to the console.
	*/
	public void setPixelMapSizeWithCoordinates(
			double minLong,
			double maxLong,
			double minLat,
			double maxLat
			) {
		// Width and height become whole kilometres along the southern edge and the western edge,
		// e.g. one degree of longitude at the equator is about 111,319 m, so width 111.
		size.width  = (int)(DistanceBetweenPlaces(
				minLong,
				minLat,
				maxLong,
				minLat
				) / 1000);
		size.height = (int)(DistanceBetweenPlaces(
				minLong,
				minLat,
				minLong,
				maxLat
				) / 1000);
		// Pixel sizes use 18 pixels per metre of the same edge distances, so the one-degree
		// example gives about 2,003,750 pixels; these setters also refresh the degree-per-pixel
		// deltas.
		setPixelMapSizeX((int)(DistanceBetweenPlaces(
				minLong,
				minLat,
				maxLong,
				minLat
				) * 18));
		setPixelMapSizeY((int)(DistanceBetweenPlaces(
				minLong,
				minLat,
				minLong,
				maxLat
				) * 18));

		// Compares edge lengths: the south and north edges differ because a degree of longitude
		// shrinks toward the poles, and their mean is set against the height along the eastern
		// edge.
		double xmin = DistanceBetweenPlaces(minLong, minLat, maxLong, minLat);
		double xmax = DistanceBetweenPlaces(minLong, maxLat, maxLong, maxLat);
		double xmed = (xmin + xmax ) / 2;
		double y    = DistanceBetweenPlaces(maxLong, minLat, maxLong, maxLat);

		// The same box measured in projected metres through lonToX and latToY, so the width to
		// height ratio printed below can be set against the great-circle ratios above.
		double xBoundary = Math.abs(lonToX(maxLong) - lonToX(minLong));
		double yBoundary = Math.abs(latToY(maxLat)  - latToY(minLat));

		double xymin      = xmin / y;
		double xymax      = xmax / y;
		double xymed      = xmed / y;
		double xyBoundary =  xBoundary / yBoundary;

		System.out.println(xmin + " : " + xymin);
		System.out.println(xmax + " : " + xymax);
		System.out.println(xmed + " : " + xymed);
		System.out.println(y);
		System.out.println(xBoundary + " : " + xyBoundary);
		System.out.println(yBoundary);
		// Height in kilometres divided by 18 and then by the projected height.
		System.out.println((y / 1000) / (double)18 / yBoundary);
	}

	/**
	 * Degrees to radians, e.g. 180 gives pi.
	 */
	public static double Radians(
			double x
			) {
		return x * Math.PI / 180;
	}

	/**
	* Returns the distance in meters between two points using the Haversine
	* algorithm.
	* @param lon1 longitude of first place
	* @param lat1 latitude of first place
	* @param lon2 longitude of second place
	* @param lat2 latitude of second place
	* @return distance in meters between the two given places
	*/
	public static double DistanceBetweenPlaces(double lon1, double lat1, double lon2, double lat2)
	{
		double dlon = Radians(lon2 - lon1);
		double dlat = Radians(lat2 - lat1);

		// Haversine term: the squared sine of half the latitude difference plus the cosines of
		// both latitudes times the squared sine of half the longitude difference; a lies in 0..1.
		double a = (Math.sin(dlat / 2) * Math.sin(dlat / 2)) + Math.cos(Radians(lat1)) * Math.cos(Radians(lat2)) * (Math.sin(dlon / 2) * Math.sin(dlon / 2));
		// atan2 of sqrt(a) and sqrt(1 - a) gives the central angle in radians, which times the
		// radius in metres is the arc length.
		double angle = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return angle * EARTH_RADIUS;
	} // ------------  end of DistanceBetweenPlaces() method ----------

	/**
	  * Radius of the Earth.
	  */
	private static final double EARTH_RADIUS = 6378137;

	/***
	  * Converts y to latitude
	  * @param aY value in Meters
	  * @return latitude in degree
	  */
	private static double yToLat(double aY) {
		// Math.toRadians(Math.toDegrees(aY) / EARTH_RADIUS) equals aY / EARTH_RADIUS up to
		// rounding; twice the arctangent of its exponential minus pi/2 gives the latitude, so aY 0
		// yields latitude 0.
		return Math.toDegrees((2 * Math.atan(Math.exp(Math.toRadians(
				Math.toDegrees(aY) / EARTH_RADIUS))))
				- (Math.PI / 2));
	}

	/***
	  * Converts latitude to y
	  * @param aLat value in degree
	  * @return Y value in Meters
	  */
	private static int latToY(double aLat) {
		// Spherical Mercator with the sign flipped, so northern latitudes give negative y;
		// latitude 0 gives tan(pi/4) = 1, log 1 = 0, so y 0. The cast truncates to whole metres.
		return (int) (- Math.log(
				Math.tan((Math.PI / 4) + (Math.toRadians(aLat) / 2))
				) * EARTH_RADIUS);
	}

	/**
	  * Converts X to longitude
	  * @param aX - value in Meters
	  * @return longitude in degree
	  */
	private static double xToLon(double aX) {
		return Math.toDegrees(aX / EARTH_RADIUS);
	}

	/**
	  * Converts longitude to X
	  * @param aLong value in degree
	  * @return X value in Meters
	  */
	private static int lonToX(double aLong) {
		// Linear in longitude: 1 degree is about 0.017453 rad times 6378137, about 111,319 m,
		// truncated to an int.
		return (int) (Math.toRadians(aLong) * EARTH_RADIUS);
	}

	public Dimension getSize() {
		return size;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Pixel Map Size X ">
	private int pixelMapSizeX = 0;

	/**
	 * Refreshes the longitude delta with the current longitudeSize; a zero pixel size leaves the
	 * previous delta in place.
	 */
	public void setPixelMapSizeX(
			int pixelMapSizeX
	) {
		this.pixelMapSizeX = pixelMapSizeX;
		setPixelToLongitudeDelta(pixelMapSizeX, longitudeSize);
	}
	public int getPixelMapSizeX() {
		return pixelMapSizeX;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Pixel Map Size Y ">
	private int pixelMapSizeY = 0;

	/**
	 * Counterpart for the vertical axis, using latitudeSize.
	 */
	public void setPixelMapSizeY(
			int pixelMapSizeY
	) {
		this.pixelMapSizeY = pixelMapSizeY;
		setPixelToLatitudeDelta(pixelMapSizeY, latitudeSize);
	}
	public int getPixelMapSizeY() {
		return pixelMapSizeY;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Pos Size ">
	private int posSize = 0;

	private void parsePosSize(
			Hashtable ht,
			ConfigCheckInterface configCheck
	) {
		try {
			// Hashtable keys are looked up in upper case ("MAPPOSSIZE"); a missing or non-numeric
			// value throws, is logged, and leaves posSize unchanged.
			setPosSize(new Integer((String)ht.get("MapPosSize".toUpperCase())).intValue());
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'MapPosSize'.");
		}
		// Any value below 1 is reported as a config error, e.g. "0" parses and is stored but still
		// reported, and "abc" leaves posSize at 0 and is reported too.
		if(posSize < 1) {
			String ste = "Unable to parse attribute 'MapPosSize' in element <MapConfig>.\r\n" +
				"<MapConfig>...\r\n" +
				"    MapPosSize = \"" + (String)ht.get("MapPosSize".toUpperCase()) + "\"\r\n" +
				"Detected by weldelor.global.map.MapData.parseMapSize\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * Assigns both pixel sizes directly rather than through setPixelMapSizeX and setPixelMapSizeY,
	 * so the degree-per-pixel deltas are not recomputed in this method.
	 */
	public void setPosSize(
			int mapPosSize
	) {
		this.posSize    = mapPosSize;
		this.pixelMapSizeX = size.width * mapPosSize;
		this.pixelMapSizeY = size.height * mapPosSize;
	}
	public int getPosSize() {
		return posSize;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Latitude North ">
	private double latitudeNorth = 0;

	public double getLatitudeNorth() {
		return latitudeNorth;
	}
	public void setLatitudeNorth(
			double latitudeNorth
	) {
		// Each bound setter recomputes the span from both stored bounds, so the order of setting
		// north and south does not matter; the span is only correct once both are set.
		this.latitudeNorth = latitudeNorth;
		setLatitudeSize(latitudeSouth, latitudeNorth);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Latitude South ">
	private double latitudeSouth = 0;

	public double getLatitudeSouth() {
		return latitudeSouth;
	}
	public void setLatitudeSouth(
			double latitudeSouth
	) {
		this.latitudeSouth = latitudeSouth;
		setLatitudeSize(latitudeSouth, latitudeNorth);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Latitude Size ">
	private double latitudeSize = 0;

	public double getLatitudeSize() {
		return latitudeSize;
	}
	public void setLatitudeSize(
			double latitudeSize
	) {
		this.latitudeSize = latitudeSize;
		setPixelToLatitudeDelta(pixelMapSizeY, latitudeSize);
	}
	public void setLatitudeSize(
			double latitudeSouth,
			double latitudeNorth
	) {
		// Span is north minus south, e.g. 47.0 and 48.5 give 1.5 degrees; a north below the south
		// gives a negative span.
		setLatitudeSize(latitudeNorth - latitudeSouth);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Longitude East ">
	private double longitudeEast = 0;

	public double getLongitudeEast() {
		return longitudeEast;
	}
	public void setLongitudeEast(double longitudeEast) {
		this.longitudeEast = longitudeEast;
		setLongitudeSize(longitudeWest, longitudeEast);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Longitude West ">
	private double longitudeWest = 0;

	public double getLongitudeWest() {
		return longitudeWest;
	}
	public void setLongitudeWest(double longitudeWest) {
		this.longitudeWest = longitudeWest;
		setLongitudeSize(longitudeWest, longitudeEast);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Longitude Size ">
	private double longitudeSize = 0;

	public double getLongitudeSize() {
		return longitudeSize;
	}
	public void setLongitudeSize(double longitudeSize) {
		this.longitudeSize = longitudeSize;
		setPixelToLongitudeDelta(pixelMapSizeX, longitudeSize);
	}
	public void setLongitudeSize(double longitudeWest, double longitudeEast) {
		// Span is east minus west, e.g. west 8.0 and east 9.0 give 1.0 degree, which over 2000
		// pixels gives 0.0005 degrees per pixel.
		setLongitudeSize(longitudeEast - longitudeWest);
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Moving Time ">
	private double movingTime = 0;

	public double getMovingTime() {
		return movingTime;
	}
	public void setMovingTime(double movingTime) {
		this.movingTime = movingTime;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Pixel To Longitude Delta ">
	private double pixelToLongitudeDelta = 0;

	public double getPixelToLongitudeDelta() {
		return pixelToLongitudeDelta;
	}
	public void setPixelToLongitudeDelta(double pixelToLongitudeDelta) {
		this.pixelToLongitudeDelta = pixelToLongitudeDelta;
	}
	/**
	 * Degrees of longitude per pixel; skipped when the pixel size is 0 to avoid dividing by zero,
	 * which keeps the earlier value rather than resetting it.
	 */
	public void setPixelToLongitudeDelta(int pixelMapSizeX, double longitudeSize) {
		if(pixelMapSizeX != 0) {
			setPixelToLongitudeDelta(longitudeSize / pixelMapSizeX);
		}
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Pixel To Latitude Delta ">
	private double pixelToLatitudeDelta = 0;

	public double getPixelToLatitudeDelta() {
		return pixelToLatitudeDelta;
	}
	public void setPixelToLatitudeDelta(double pixelToLatitudeDelta) {
		this.pixelToLatitudeDelta = pixelToLatitudeDelta;
	}
	/**
	 * Degrees of latitude per pixel, with the same zero guard as the longitude version.
	 */
	public void setPixelToLatitudeDelta(int pixelMapSizeY, double latitudeSize) {
		if(pixelMapSizeY != 0) {
			setPixelToLatitudeDelta(latitudeSize / pixelMapSizeY);
		}
	}

// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Altitude Low ">
	private double altitudeLow = 0;

	public double getAltitudeLow() {
		return altitudeLow;
	}
	public void setAltitudeLow(double altitudeLow) {
		this.altitudeLow = altitudeLow;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Altitude High ">
	private double altitudeHigh = 0;

	public double getAltitudeHigh() {
		return altitudeHigh;
	}
	public void setAltitudeHigh(double altitudeHigh) {
		this.altitudeHigh = altitudeHigh;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Speed ">
	private double speed = 0;

	public double getSpeed() {
		return speed;
	}
	public void setSpeed(double speed) {
		this.speed = speed;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Interaction Distance Base ">
	private int interactionDistanceBase = 0;

	public void setInteractionDistanceBase(int interactionDistanceBase) {
		this.interactionDistanceBase = interactionDistanceBase;
	}
	public int getInteractionDistanceBase() {
		return interactionDistanceBase;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" View Distance Base ">
	private int viewDistanceBase = 0;

	public void setViewDistanceBase(int viewDistanceBase) {
		this.viewDistanceBase = viewDistanceBase;
	}
	public int getViewDistanceBase() {
		return viewDistanceBase;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" OSM Node Size ">
	private int osmNodeSize = 0;

	public void setOSMNodeSize(int osmNodeSize) {
		this.osmNodeSize = osmNodeSize;
	}
	public int getOSMNodeSize() {
		return osmNodeSize;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" OSMFile Name">
	private String osmFileName = "";
	public String getOSMFileName() {
		return osmFileName;
	}
	public void setOSMFileName(String osmFileName) {
		this.osmFileName = osmFileName;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" ZoneFile Name">
	private String zoneFileName = "";
	public String getZoneFileName() {
		return zoneFileName;
	}
	public void setZoneFileName(String zoneFileName) {
		this.zoneFileName = zoneFileName;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Background Image ">
	private String backgroundImageFileName = "";
	/**
	 * The raw image file bytes held as text so they serialize with the object;
	 * createBackgroundImage decodes them.
	 */
	private String backgroundImageFileSt   = "";
	private Image backgroundImage;

	public void setBackgroundImageFileName(String backgroundImageFileName) {
		this.backgroundImageFileName = backgroundImageFileName;
	}
	public String getBackgroundImageFileName() {
		return backgroundImageFileName;
	}

	public void setBackgroundImageFileSt(String backgroundImageFileSt) {
		this.backgroundImageFileSt = backgroundImageFileSt;
	}
	public void setBackgroundImageFileSt(byte[] backgroundImageByteArray) {
		try {
			// ISO-8859-1 maps each byte 0..255 to exactly one char, so any byte array survives the
			// trip to a String and back unchanged.
			backgroundImageFileSt = new String(backgroundImageByteArray, "ISO-8859-1");
		} catch (Exception e) {
			errorLog.warning("Unable to get backgroundImageFileString from byte array");
		}
	}
	public String getBackgroundImageFileSt() {
		return backgroundImageFileSt;
	}
	/**
	 * Inverse of the byte-array setter; returns null if the conversion throws.
	 */
	public byte[] getBackgroundImageFileInByteArray() {
		byte[] file = null;
		try {
			file = backgroundImageFileSt.getBytes("ISO-8859-1");
		} catch (Exception e) {
			errorLog.warning("Unable to get byte array from backgroundImageFile");
		}
		return file;
	}

	private void createBackgroundImage(
			ModuleData moduleData
	) {
		// the image of the map file given as text (setBackgroundImageFileSt), if any
		try {
			// An empty string means no embedded image, and the current backgroundImage is then
			// left as it is; ImageIO.read returns null for bytes no installed reader recognises.
			if (backgroundImageFileSt.length() > 0)
				backgroundImage = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(getBackgroundImageFileInByteArray()));
		} catch (Exception e) {
			errorLog.warning("Unable to create the background image: " + e);
		}
	}

	public Image getBackgroundImage() {
		return backgroundImage;
	}

	public void loadBackgroundImage(
			URL codeBase
	) {
		// The image path is resolved relative to codeBase under a "Map/" folder, so a null base
		// cannot be resolved and only a warning is logged.
		if (codeBase != null) {
			try {
				Toolkit toolkit            = Toolkit.getDefaultToolkit();
				// MediaTracker needs an AWT component; a plain Button serves as that component
				// here.
				MediaTracker  mediaTracker = new MediaTracker(new Button());
				URL url                    = new URL(codeBase, "Map/" + backgroundImageFileName);

				backgroundImage  = toolkit.getImage(url);
				mediaTracker.addImage(backgroundImage, 0);
				try {
					// Toolkit.getImage loads asynchronously; waiting on the tracker blocks until
					// the image has loaded or failed, so callers get a ready image. An interrupted
					// wait is ignored.
					mediaTracker.waitForAll();
				} catch (Exception e) {}
			} catch (Exception e) {
				errorLog.warning("Unable to load Image " + codeBase + "Map/" + backgroundImageFileName);
			}
		} else {
			errorLog.warning("Unable to load Image Codbase = null");
		}
	}

	public void loadBackgroundImageFile(
			String directory
	) {
		String imageName = "";
		try {
			Toolkit.getDefaultToolkit();
			MediaTracker mediaTracker = new MediaTracker(new Button());
			FileTools fileTools       = new FileTools();

			// Joins the directory and file name using FileTools and its separator; the file is
			// then loaded and waited for the same way as the URL version.
			imageName = fileTools.appendPathAndName(
				directory,
				backgroundImageFileName,
				fileTools.fileSeparator
			);
			backgroundImage = Toolkit.getDefaultToolkit().getImage(imageName);
			mediaTracker.addImage(backgroundImage, 0);
			try {
				mediaTracker.waitForAll();
			} catch (Exception e) {}
		} catch (Exception e) {
			errorLog.warning("Unable to load Image " + imageName);
		}
	}

	private boolean useMatrix;
	public void setUseMatrix(boolean useMatrix) {
		this.useMatrix = useMatrix;
	}
	public boolean getUseMatrix() {
		return useMatrix;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Map Grid ">

// <editor-fold defaultstate="collapsed" desc=" Map Grid Type ">
	private int mapGridType = 0;

	public void setMapGridType(int mapGridType) {
		this.mapGridType = mapGridType;
	}
	public int getMapGridType() {
		return mapGridType;
	}
	/**
	 * Indexes MAP_GRID_TYPE_TEXT, so mapGridType must be a valid index into that table.
	 */
	public String getMapGridTypeSt() {
		return MAP_GRID_TYPE_TEXT[mapGridType];
	}

	/**
	 * Compares the text, ignoring case, with the first three entries of MAP_GRID_TYPE_TEXT and
	 * returns the matching index; empty text counts as index 0, unknown text gives -1, and null
	 * text is logged and gives -1.
	 */
	public int getMapGridType(
			String st
	) {
		int mapGridType = -1;

		try {
			if (st.length() == 0
					|| st.equalsIgnoreCase(MAP_GRID_TYPE_TEXT[0])
					) {

				mapGridType = 0;
			} else if (st.equalsIgnoreCase(MAP_GRID_TYPE_TEXT[1])
					) {

				mapGridType = 1;
			} else if (st.equalsIgnoreCase(MAP_GRID_TYPE_TEXT[2])
					) {

				mapGridType = 2;
			} else {
				mapGridType = -1;
			}
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'MapGridType'.");
		}
		return mapGridType;
	}
// </editor-fold>

	private Color roadColor;
// <editor-fold defaultstate="collapsed" desc=" Road Color String ">
	private String roadColorSt;

	public void setRoadColor(Color roadColor) {
		this.roadColor = roadColor;
	}
	public Color getRoadColor() {
		return roadColor;
	}

	public void setRoadColorSt(String roadColorSt) {
		this.roadColorSt = roadColorSt;
	}
	public String getRoadColorSt() {
		return roadColorSt;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Road View ">
	private boolean roadView;
	public void setRoadView(boolean roadView) {
		this.roadView = roadView;
	}
	public boolean getRoadView() {
		return roadView;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Grid Use ">
	private boolean gridUse;
	public void setGridUse(boolean gridUse) {
		this.gridUse = gridUse;
	}
	public boolean getGridUse() {
		return gridUse;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Grid Type ">
	private int gridType = 0;

	public void setGridType(int mapGridType) {
		gridType = mapGridType;
	}
	public int getGridType() {
		return gridType;
	}
	/**
	 * Indexes GRID_TYPE_TEXT, so gridType must be a valid index into that table.
	 */
	public String getGridTypeSt() {
		return GRID_TYPE_TEXT[gridType];
	}

	/**
	 * Same scheme as getMapGridType but against GRID_TYPE_TEXT: empty text gives 0, a match gives
	 * 0..2, anything else or null gives -1.
	 */
	public int getGridType(
			String st
	) {
		int gridType = -1;

		try {
			if (st.length() == 0
					|| st.equalsIgnoreCase(GRID_TYPE_TEXT[0])
					) {

				gridType = 0;
			} else if (st.equalsIgnoreCase(GRID_TYPE_TEXT[1])
					) {

				gridType = 1;
			} else if (st.equalsIgnoreCase(GRID_TYPE_TEXT[2])
					) {

				gridType = 2;
			} else {
				gridType = -1;
			}
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'MapGridType'.");
		}
		return gridType;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Grid Line Bold Color ">
	private transient String gridLineBoldColorSt = "";
	/**
	 * Defaults to white so a bold grid line colour exists even when the config gives none; the
	 * string form is transient and not kept across serialization.
	 */
	private Color gridLineBoldColor    = Color.white;

	public void setGridLineBoldColorSt(String gridLineThickColorSt) {
		this.gridLineBoldColorSt = gridLineThickColorSt;
	}
	public String getGridLineBoldColorSt() {
		return this.gridLineBoldColorSt;
	}

	public void setGridLineBoldColor(Color gridLineBoldColor) {
		this.gridLineBoldColor = gridLineBoldColor;
	}
	public Color getGridLineBoldColor() {
		return gridLineBoldColor;
	}

	/**
	 * Color.decode accepts decimal, hex such as "#FF0000" or "0xFF0000", and octal; on a bad or
	 * null string the old colour stays and a warning is logged.
	 */
	public void setGridLineBoldColor(String colorSt) {
		try {
			this.gridLineBoldColor = Color.decode(colorSt);
		} catch (Exception e) {
			errorLog.warning("Unable to parse color string '" + colorSt + "'");
		}
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Grid Line Thin Color ">
	private transient String gridLineThinColorSt = "";
	private Color gridLineThinColor;

	public void setGridLineThinColorSt(String gridLineThinColorSt) {
		this.gridLineThinColorSt = gridLineThinColorSt;
	}
	public String getGridLineThinColorSt() {
		return this.gridLineThinColorSt;
	}

	public void setGridLineThinColor(Color gridLineThinColor) {
		this.gridLineThinColor = gridLineThinColor;
	}
	public Color getGridLineThinColor() {
		return gridLineThinColor;
	}

	public void setGridLineThinColor(String colorSt) {
		try {
			this.gridLineThinColor = Color.decode(colorSt);
		} catch (Exception e) {
			errorLog.warning("Unable to parse color string '" + colorSt + "'");
		}
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Background Color ">
	private String backgroundColorSt = "";
	/**
	 * Null is stored as "", so getBackgroundColorSt never returns null.
	 */
	public void setBackgroundColorSt(String backgroundColorSt) {
		if (backgroundColorSt == null) {
			backgroundColorSt = "";
		}
		this.backgroundColorSt = backgroundColorSt;
	}
	public String getBackgroundColorSt () {
		return backgroundColorSt;
	}

	private Color backgroundColor = Color.white;

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public Color getBackgroundColor() {
		return backgroundColor;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Index Type ">
	private int indexXType = 0;

	public void setIndexXType(int indexXType) {
		this.indexXType = indexXType;
	}
	public int getIndexXType() {
		return indexXType;
	}
	/**
	 * Used for both axes; the Y counterpart indexes the same MAP_INDEX_TYPE_TEXT table.
	 */
	public String getIndexXTypeString() {
		return MAP_INDEX_TYPE_TEXT[indexXType];
	}

	private int indexYType = 0;

	public void setIndexYType(int indexYType) {
		this.indexYType = indexYType;
	}
	public int getIndexYType() {
		return indexYType;
	}
	public String getIndexYTypeString() {
		return MAP_INDEX_TYPE_TEXT[indexYType];
	}

	/**
	 * Empty or "None" gives 0, "Numeric" 1, "Alpha" 2, ignoring case; other text gives -1 and null
	 * text is logged and gives -1.
	 */
	public int getIndexType(
			String st
	) {
		int indexXType = -1;

		try {
			if (st.length() == 0
					|| st.equalsIgnoreCase("None")
					) {

				indexXType = 0;
			} else if (st.equalsIgnoreCase("Numeric")
					) {

				indexXType = 1;
			} else if (st.equalsIgnoreCase("Alpha")
					) {

				indexXType = 2;
			} else {
				indexXType = -1;
			}
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'IndexXType'.");
		}
		return indexXType;
	}

	/**
	 * Same mapping as getIndexType, but unknown text falls back to 1 (Numeric) and is reported
	 * with the attribute, role and layout names; null text is logged and also returns 1.
	 */
	public int getIndexTypeFromString(
			String mapIndexTypeSt,
			String attributeName,
			String roleName,
			String layoutName,
			ConfigCheckInterface configCheck
	) {
		int mapIndexType = 1;
		String errorSt;

		try {
			if (mapIndexTypeSt.length() == 0
					|| mapIndexTypeSt.equalsIgnoreCase("None")
					) {

				mapIndexType = 0;
			} else if (mapIndexTypeSt.equalsIgnoreCase("Numeric")
					) {

				mapIndexType = 1;
			} else if (mapIndexTypeSt.equalsIgnoreCase("Alpha")
					) {

				mapIndexType = 2;
			} else {
				// Falls back to Numeric so the caller still gets a usable index while the config
				// error is shown to the user.
				mapIndexType = 1;
				errorSt = "Error while parsing string Config "
					+ attributeName
					+ " in Map.\nFor roleName = "
					+ roleName
					+ ", LayoutName = "
					+ layoutName
					+ ".\n"
					+ "    object    = Map\n"
					+ "    attribute = " + attributeName + "\n"
					+ "    value     = '" + mapIndexTypeSt + "'\n"
					+ "Detected by weldelor.global.map.MapData.getMapIndexTypeFromString"
					+ "\r\n\r\n";
				errorLog.warning(errorSt);
				configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'MapXIndexType'.");
		}
		return mapIndexType;
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Map Layers ">
	//Map Layers
	private boolean useLayers = false;

	private MapImageLayerStorage      mapImageLayerStorage;
	private MapLayerQuickSelectStorage mapLayerQuickSelectStorage;

	/**
	 * Reads "USELAYERS" and keeps useLayers in line with moduleData.useModuleMapLayers. "True"
	 * enables both only when the module is licensed and otherwise reports an error; "False" clears
	 * both.
	 */
	private void parseUseLayers(Hashtable ht, ConfigCheckInterface configCheck, ModuleData moduleData) {
		useLayers = false;
		String st = "";

		try {
			// A missing key gives null, and the equalsIgnoreCase call on it throws; the empty
			// catch then leaves useLayers false and moduleData unchanged.
			st = (String)ht.get("UseLayers".toUpperCase());
			if (st.equalsIgnoreCase("True")) {
				if (moduleData.moduleMapLayersLicensed) {
					useLayers = true;
					moduleData.useModuleMapLayers = true;
				} else {
					useLayers = false;
					moduleData.useModuleMapLayers = false;
					String ste = "Error while parsing attribute 'UseLayers' in element <MapConfig>.\r\n" +
						"    Module Map Layer not active.\r\n" +
						"    <MapConfig ...\r\n" +
						"        UseLayers = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.map.MapData.parseUseLayers\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			} else if (st.equalsIgnoreCase("False")) {
				useLayers = false;
				moduleData.useModuleMapLayers = false;
			} else if (st != null) {
				if (moduleData.moduleMapLayersLicensed) {
					useLayers = false;
					moduleData.useModuleMapLayers = false;
					String ste = "Error while parsing attribute 'UseLayers' in element <MapConfig>.\r\n" +
						"    <MapConfig ...\r\n" +
						"        UseLayers = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.map.MapData.parseUseLayers\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setUseLayers(boolean useLayers) {
		this.useLayers = useLayers;
	}
	public boolean getUseLayers() {
		return useLayers;
	}

	/**
	 * Must run, or a storage must be set, before loadImages with the layer module on, because
	 * loadImages calls into this storage.
	 */
	public void createMapImageLayerStorage() {
		this.mapImageLayerStorage = new MapImageLayerStorage();
	}
	public void setMapImageLayerStorage(MapImageLayerStorage mapImageLayerStorage) {
		this.mapImageLayerStorage = mapImageLayerStorage;
	}
	public MapImageLayerStorage getMapImageLayerStorage() {
		return mapImageLayerStorage;
	}

	public void createMapLayerQuickSelectStorage() {
		mapLayerQuickSelectStorage = new MapLayerQuickSelectStorage();
	}
	public void setMapLayerQuickSelectStorage(MapLayerQuickSelectStorage mapLayerQuickSelectStorage) {
		this.mapLayerQuickSelectStorage = mapLayerQuickSelectStorage;
	}
	public MapLayerQuickSelectStorage getMapLayerQuickSelectStorage() {
		return mapLayerQuickSelectStorage;
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Constructors ">
	public MapData() {
		// Both constructors create the loggers. Deserialization (the loggers are transient)
		// needs initLoggers or doInitUpdate before anything that logs.
		initLoggers();
	}
	/**
	 * Keeps the id name passed in; all other fields keep their declared defaults.
	 */
	public MapData(String idName) {
		this.idName = idName;
		initLoggers();
	}
// </editor-fold>


	//Init / Update / Close

// <editor-fold defaultstate="collapsed" desc=" Init / Update ">
	public void doInitUpdate() {
		// Restores the transient loggers and passes the call on to whichever layer storages exist,
		// for use after deserialization.
		initLoggers();
		if (this.mapImageLayerStorage != null) {
			this.mapImageLayerStorage.doInitUpdate();
		}
		if (this.mapLayerQuickSelectStorage != null) {
			this.mapLayerQuickSelectStorage.doInitUpdate();
		}
	}
// </editor-fold>


// <editor-fold defaultstate="collapsed" desc=" Close ">
	public void dispose() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Runs the same cleanup as dispose and close when the object is collected.
	 */
	@Override
	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
	}

	/**
	 * Drops the image, colours, size and loggers; afterwards the size setters and any logging path
	 * throw NullPointerException, and doInitUpdate restores only the loggers.
	 */
	private void closeAllCreatedObjects() {
		backgroundImage = null;
		gridLineBoldColor    = null;
		gridLineThinColor = null;
		size   = null;
		errorLog = null;
		infoLog  = null;
	}
// </editor-fold>

	//Loading images

// <editor-fold defaultstate="collapsed" desc=" Load Images ">
	public void loadImages(
			URL codeBase,
			int size,
			ModuleData moduleData
	) {
		try {
			// With the layer module on, the background and every layer image are loaded from
			// codeBase; otherwise the background is decoded from the embedded file string.
			if (moduleData.useModuleMapLayers) {
				loadBackgroundImage(codeBase);
				mapImageLayerStorage.loadImages(codeBase);
			} else {
				createBackgroundImage(moduleData);
			}
		} catch (Exception e) {
			errorLog.warning("Error:" + e.toString());
		}
	}

	public void loadImages(
			String imageDirectory,
			int size,
			ModuleData moduleData
	) {
		try {
			// File-system counterpart of the URL overload; any exception, such as a missing layer
			// storage, is caught and logged as a warning.
			if (moduleData.useModuleMapLayers) {
				loadBackgroundImageFile(imageDirectory);
				mapImageLayerStorage.loadImageFilse(imageDirectory);
			} else {
				createBackgroundImage(moduleData);
			}
		} catch (Exception e) {
			errorLog.warning("Error:" + e.toString());
		}
	}
// </editor-fold>

}
