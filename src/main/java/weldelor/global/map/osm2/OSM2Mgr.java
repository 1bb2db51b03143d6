/*
 * Holds the OSM2 map settings and moves them between three forms: attributes of <OSM2> elements in
 * a DOM configuration document, an attribute-style configuration text, and a compact tag string
 * carried in network messages. The document is first completed with default elements and
 * attributes by configurationAutoUpdate. It is then read by configurationParse into OSM2Data
 * objects kept in the shared osm2DataStorage field, and checked for empty or repeated IDName
 * values. The tag string written by xmlComCreateObjectOSM2Data is read back field by field, in the
 * same fixed order, by xmlComParseObjectOSM2Data, and xmlComParseObjectOSM2DataStorage installs a
 * fresh storage before filling it. env must be set before configurationParse and mgrs before the
 * xmlComParse methods; close, dispose and finalize clear these references again.
 */
package weldelor.global.map.osm2;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.osm2.gui.DemoFrame2;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * OSM2Mgr is a Map Manager
 */
public class OSM2Mgr {

    /***********************************************************************************************
     * setter
     **********************************************************************************************/
    private Environment env;

    /**
     * Stores the environment that configurationParse uses for its status line, its boolean and
     * colour parsers and its error log, so it must be set before that method is called.
     */
    public void setEnv( Environment env )
    {
        this.env = env;
    }

    private Managers mgrs;

    /**
     * Stores the managers whose XML parser reads every field in xmlComParseObjectOSM2Data; if this
     * was never set, that method throws on its first read, catches the exception and returns null.
     */
    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    private ConnectionInterface connection;

    public void setConnection( ConnectionInterface connection )
    {
        this.connection = connection;
    }

    private int clientIDNr;

    public void setClientIDNr( int clientIDNr )
    {
        this.clientIDNr = clientIDNr;
    }

    /**
     * The boxed -1 is unboxed into the primitive int field when the object is built, so the field
     * starts at -1.
     */
    private int roleIDNr = new Integer( -1 );

    /**
     * The Integer argument is unboxed on assignment to the int field, so passing null throws
     * NullPointerException.
     */
    public void setRoleIDNr( Integer roleIDNr )
    {
        this.roleIDNr = roleIDNr;
    }

    /***********************************************************************************************
     * localisation
     **********************************************************************************************/
    private static final double EARTH_RADIUS = 6378137.0;

    private DemoFrame2 demoFrame;

    // converts y to latitude (in degrees) y is to be given in pixels
    public double yToLat( double aY ) {
        // Inverse spherical Mercator with EARTH_RADIUS R = 6378137. The nested
        // toRadians(toDegrees(aY)) cancels out, leaving latitude = 2·atan(e^(aY/R)) − π/2 in
        // radians, which is then turned into degrees. Example: aY = 0 gives 2·atan(1) − π/2 = 0°.
        // No minus sign is applied here, while latToY negates its result. The value stays a double
        // and is not rounded.
        return Math.toDegrees( ( 2 * Math.atan( Math.exp( Math.toRadians( Math.toDegrees( aY ) / EARTH_RADIUS ) ) ) ) - (Math.PI / 2) );
    }

    // converts latitude (in degrees) to y (in map pixels)
    public int latToY( double aLat ) {
        // Spherical Mercator forward step, y = −ln(tan(π/4 + φ/2))·R with φ in radians, so
        // latitudes north of the equator give negative values. Example: 45° gives tan(67.5°) ≈
        // 2.4142, ln ≈ 0.88137, and times 6378137 ≈ 5621521.5, so the result is −5621521 after the
        // cast truncates toward zero. At −90° the tangent is 0 and the logarithm −∞, so the
        // negated product is +∞ and the cast clamps it to Integer.MAX_VALUE.
        return (int) ( -Math.log( Math.tan( ( ( Math.PI / 4 ) + ( Math.toRadians( aLat ) / 2 ) ) ) ) * EARTH_RADIUS );
    }

    // converts x to longtitude (in degrees) x is to be given in pixels
    public double xToLon( double aX ) {
        // Dividing by the radius gives radians, which are then turned into degrees. Example:
        // 20037508.34 / 6378137 ≈ π, which is about 180°.
        return Math.toDegrees( aX / EARTH_RADIUS );
    }

    // converts longtitude (in degrees) to x (in map pixels)
    public int lonToX( double aLong ) {
        // Radians times the radius, truncated toward zero. Example: 180° gives π·6378137 ≈
        // 20037508.34, returned as 20037508, so every longitude within ±180° fits in an int.
        return (int) ( Math.toRadians( aLong ) * EARTH_RADIUS );
    }

    /***********************************************************************************************
     * The data
     **********************************************************************************************/
    private OSM2DataStorage osm2DataStorage;

    /**
     * Replaces the storage that every parse, check, print and XML method reads. Unlike
     * createOSM2DataStorage, this leaves currentOSM2IDNr unchanged, so the selected IDNr may point
     * past the end of the new array.
     */
    public void setOSM2DataStorage( OSM2DataStorage osm2DataStorage ) {
        this.osm2DataStorage = osm2DataStorage;
    }

    public OSM2DataStorage getOSM2DataStorage() {
        return osm2DataStorage;
    }

    public OSM2DataStorage createOSM2DataStorage() {
        // Builds and initialises an empty storage, discarding whatever maps the field held before.
        osm2DataStorage = new OSM2DataStorage();
        osm2DataStorage.doInit();

        // Resetting to -1 means no map is selected, so getCurrentOSM2 returns null until an IDNr
        // is set again.
        currentOSM2IDNr = -1;
        return osm2DataStorage;
    }

    /**
     * IDNr of the selected map, or -1 for none. IDNrs count from 1 here, because getCurrentOSM2
     * reads array slot IDNr − 1.
     */
    private int currentOSM2IDNr = -1;

    public void setCurrentOSM2IDNr( int currentOSM2IDNr ) {
        this.currentOSM2IDNr = currentOSM2IDNr;
    }

    public int getCurrentOSM2IDNr() {
        return currentOSM2IDNr;
    }

    public OSM2Data getCurrentOSM2() {
        // Only -1 is treated as "none". Example: IDNr 1 maps to slot 0, the same object as
        // getMainMap. IDNr 0 gives slot −1, and an IDNr larger than the array length also throws
        // ArrayIndexOutOfBoundsException.
        if (currentOSM2IDNr != -1) {
            return osm2DataStorage.getOSM2DataArray()[currentOSM2IDNr - 1];
        } else {
            return null;
        }
    }

    // the map with index 0 is the main map
    public OSM2Data getMainMap() {
        // Reads slot 0 directly, whatever currentOSM2IDNr holds.
        return osm2DataStorage.getOSM2DataArray()[0];
    }

    /***********************************************************************************************
     * init
     **********************************************************************************************/
    public OSM2Mgr()
    {
        // The constructor always creates a storage, so osm2DataStorage is non-null from
        // construction until it is replaced through the setter or cleared by close, dispose or
        // finalize.
        createOSM2DataStorage();
    }

    public void doInit()
    {
    }

    public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory,Environment env) {
    }

    public void doInitMakeObjectsReadyAtClient() {

        // Lets each stored map prepare its client-side objects. The bound is the full array length
        // rather than getSize, so every slot up to that length must hold a map, or the call throws
        // NullPointerException.
        for (int i = 0; i < getOSM2DataStorage().getOSM2DataArray().length; i++)
        {
            getOSM2DataStorage().getOSM2DataArray()[i].doInitMakeObjectsReadyAtClient();
        }
        // After preparation IDNr 1 is selected, so getCurrentOSM2 returns the map in slot 0, the
        // same object as getMainMap.
        currentOSM2IDNr = 1;
    }

    /**********************************************************************************************
	 * Dispose
	 *********************************************************************************************/

	public void dispose()
	{
		// The given references are dropped first and the parse error text second. After this,
		// parsing, checking, XML building and printing all need new setter calls, because they
		// read the cleared fields.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	@Override
	protected void finalize()
	{
		// Repeats the release steps of dispose and close when the garbage collector finalizes the
		// object.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	public void close()
	{
		// Identical to dispose. Calling both, or calling either twice, only assigns null again.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	private void closeAllGivenObjects()
	{
		// Only this manager's references are cleared. The storage and its maps are not closed
		// here, and any other holder of them keeps a working object.
		osm2DataStorage = null;
		connection = null;
		env = null;
		mgrs = null;
	}

	private void closeAllCreatedObjects()
	{
		// After this parseErrorSt is null rather than empty, until the next configurationParse
		// resets it to "".
		parseErrorSt = null;
	}

    /**********************************************************************************************
	 * ConfigurationAutoUpdate
	 **********************************************************************************************/

	public boolean configurationAutoUpdate(Document doc)
	{
		// Root Element
    	Element documentElement = doc.getDocumentElement();
    	// Becomes true as soon as any element or attribute is added, so the return value tells
    	// whether this call changed the document.
    	boolean autoUpdateModulesDone = false;

    	/***************************************
    	 * OSM2s
    	 **************************************/
    	try {
    		// search for element with name ='OSM2s'
    		NodeList  osm2sNodeList =  documentElement.getElementsByTagName("OSM2s");

    		// getElementsByTagName searches all descendants of the root, so an <OSM2s> nested at
    		// any depth counts as present and no second one is added.
    		if (osm2sNodeList.getLength() == 0)
    		{
    			// doe not exist then create and insert
    			Element osm2sElement = doc.createElement("OSM2s");
    			// The new element becomes the last child of the root. The second block below finds
    			// it again by tag name, which is why the two blocks run in this order.
    			documentElement.appendChild( osm2sElement);

        		autoUpdateModulesDone = true;
    		}

		} catch (Exception e) {
			// The failure is only printed. The method still goes on to the second block, which
			// then fails in its turn if no <OSM2s> exists.
			System.out.println("Error : unable to fix OSM2s config");
		}


    	/***************************************
    	 * OSM2
    	 **************************************/
    	try {
    		// search for element with name ='OSM2'
    		NodeList  osm2sNodeList =  documentElement.getElementsByTagName("OSM2s");

    		// Only the first <OSM2s> found is completed; any further ones are left as they are,
    		// and configurationParse reads only the first one as well.
    		Element osm2sElement = (Element) osm2sNodeList.item(0);

    		// This search also reaches <OSM2> elements at any depth below the chosen <OSM2s>.
    		NodeList  mapNodeList =  osm2sElement.getElementsByTagName("OSM2");

    		// An empty list means there is no map at all, so one default map named OSM2Main is
    		// created.
    		if (mapNodeList.getLength() == 0)
    		{
    			// does not exist then create and insert
    			Element osm2Element = doc.createElement("OSM2");
    			// A map created here gets only IDName and UseOSM2Layer in this pass, because the
    			// else branch runs only when maps already exist. The remaining default attributes
    			// are added when the method is called again on the same document.
    			osm2Element.setAttribute("IDName", "OSM2Main");
    			osm2Element.setAttribute("UseOSM2Layer","true");
    			osm2sElement.appendChild( osm2Element );

        		autoUpdateModulesDone = true;
    		}
    		else
    		{

	    		// check all Maps
				for (int i=0; i<mapNodeList.getLength(); i++)
				{
					// Each missing attribute is added on its own under a hasAttribute test.
					// Existing values are therefore never overwritten, and a second run on a
					// complete document adds nothing and returns false.
					Element osm2Element = (Element) mapNodeList.item(i);

			        // -----------------------------------------
					if (!osm2Element.hasAttribute("IDName"))
					{
						// The name is built from the element's position in the list. Example: the
						// third map without IDName becomes OSM2No2. A name made this way can equal
						// an IDName already present, and configurationInitAndCheckOSM2Config
						// reports such repeats ignoring case.
						osm2Element.setAttribute("IDName", "OSM2No"+i);

						autoUpdateModulesDone = true;
					}


			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("UseOSM2Layer"))
			        {
						// The default is the text true, which configurationParse reads through
						// parseBoolean.
						osm2Element.setAttribute("UseOSM2Layer", "true");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("UseOSM2Map"))
			        {
						// The default map file path is stored as text; configurationParse copies
						// it into the map without checking it.
						osm2Element.setAttribute("UseOSM2Map", "Map/DefaultMap.osm");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("BackgroundColor"))
			        {
						// Colour defaults are #rrggbb text, the same form colorToHex writes, and
						// configurationParse reads them back through parseColor.
						osm2Element.setAttribute("BackgroundColor", "#f0ede5");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("MotorwayColor"))
			        {
						osm2Element.setAttribute("MotorwayColor", "#fcad79");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("PrimaryWayColor"))
			        {
						osm2Element.setAttribute("PrimaryWayColor", "#fcd078");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("SecondaryWayColor"))
			        {
						osm2Element.setAttribute("SecondaryWayColor", "#ffffff");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("ResidentWayColor"))
			        {
						osm2Element.setAttribute("ResidentWayColor", "#ffffff");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("TunnelColor"))
			        {
						osm2Element.setAttribute("TunnelColor", "#ffffff");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("RailColor"))
			        {
						osm2Element.setAttribute("RailColor", "#c0c0c0");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("PierColor"))
			        {
						osm2Element.setAttribute("PierColor", "#f0ede5");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("PathHighlightColor"))
			        {
						osm2Element.setAttribute("PathHighlightColor", "#960004");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("NodeHighlightColor"))
			        {
						osm2Element.setAttribute("NodeHighlightColor", "#001896");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("ChangedRoadColor"))
			        {
						osm2Element.setAttribute("ChangedRoadColor", "#ff04ff");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("BuildingColor"))
			        {
						osm2Element.setAttribute("BuildingColor", "#e9e5dc");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("ForestColor"))
			        {
						osm2Element.setAttribute("ForestColor", "#dde6d6");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("WaterColor"))
			        {
						osm2Element.setAttribute("WaterColor", "#b2d5fd");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("FarmedAreaColor"))
			        {
						osm2Element.setAttribute("FarmedAreaColor", "#ffd782");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("CityAreaColor"))
			        {
						osm2Element.setAttribute("CityAreaColor", "#bababa");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("ParkColor"))
			        {
						osm2Element.setAttribute("ParkColor", "#cadeac");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("WetlandColor"))
			        {
						osm2Element.setAttribute("WetlandColor", "#e0d7f2");

						autoUpdateModulesDone = true;
			        }

			        // -----------------------------------------
			        if (!osm2Element.hasAttribute("IslandColor"))
			        {
						osm2Element.setAttribute("IslandColor", "#eeeeee");

						autoUpdateModulesDone = true;
			        }
				}
			}

		} catch (Exception e) {
			// A failure here is printed with its stack trace, and the return value reflects only
			// the changes made before it. Example: if no <OSM2s> exists after the first block,
			// item(0) is null and the next call throws NullPointerException.
			e.printStackTrace();
			System.out.println("OSM2Mgr.configurationAutoUpdate Error : unable to fix OSM2s");
		}

    	return autoUpdateModulesDone;
	}

    /**********************************************************************************************
	 * ConfigurationRead
	 **********************************************************************************************/

    public boolean parseError = false;
    /**
     * Reset to "" at the start of each configurationParse and set to null by
     * closeAllCreatedObjects.
     */
    public String parseErrorSt = "";

	public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck)
	{
		// env must already be set, since this status line is its first use and throws
		// NullPointerException otherwise.
		env.processTextInsertTextAddSystemState("Parse OSM2 configuration"+"\n\r");

		// Root Element
    	Element documentElement = doc.getDocumentElement();

        // Both error fields are reset on every call, so the result describes this document only.
        parseError = false;
        parseErrorSt = "";

		/***************************************
		 * OSM2s
		 **************************************/
    	try {
    		// search for element with name ='OSM2s'
    		NodeList  osm2sNodeList =  documentElement.getElementsByTagName("OSM2s");

    		// With no <OSM2s> element nothing is read, and the storage keeps whatever maps it
    		// already held.
    		if (osm2sNodeList.getLength() == 0)
    		{

    		}
    		else
    		{
    			// As in configurationAutoUpdate, only the first <OSM2s> element is read.
    			Element osm2sElement = (Element) osm2sNodeList.item(0);

    			NodeList  mapNodeList =  osm2sElement.getElementsByTagName("OSM2");

	    		// read all elements <OSM2>
				for (int i = 0; i < mapNodeList.getLength(); i++) {

					// Each <OSM2> element adds one new map to the storage, named after its IDName
					// attribute. Calling this method twice on the same storage therefore adds the
					// maps a second time.
					Element osm2Element = (Element) mapNodeList.item(i);


	                // add it to storage
	                OSM2Data osm2Data = osm2DataStorage.createNewOSM2Data(osm2Element.getAttribute("IDName"));


					/***************************************
					 * attribute IDName
					 **************************************/
	    			osm2Data.setIDName( osm2Element.getAttribute("IDName") );


					/***************************************
					 * attribute UseOSM2Layer
					 **************************************/
	    			String booleanSt = osm2Element.getAttribute("UseOSM2Layer");
			    	// The error text quotes the map's IDName and the raw attribute value. It is
			    	// passed to parseBoolean together with configCheck, so the boolean parser has
			    	// what it needs to report the problem.
			    	String errorSt = "Error while parsing attribute 'UseOSM2Layer' for osm2 with IDName ="
			         +"\"" + osm2Data.getIDName() + "\"\r\n"
			         +"<OSM2s>...\r\n"
			         +"    <OSM2 ...\r\n"
			         +"        UseOSM2Layer = \"" + booleanSt + "\"\r\n"
			         +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    			// A missing attribute reaches parseBoolean as the empty string, since DOM
	    			// getAttribute returns "" when the attribute is absent.
	    			osm2Data.setUseOSM2Layer( env.getTools().xmlTool.parseBoolean(booleanSt, errorSt, configCheck) );


	    		    /***************************************
					 * attribute UseOSM2Map
					 **************************************/
	    			String useOSM2Map = osm2Element.getAttribute("UseOSM2Map");
			    	String est = "Unable to parse attribute 'UseOSM2Map' for element <Map>.\r\n"
			         +"<OSM2s>...\r\n"
			         +"    <OSM2 ...\r\n"
			         +"        UseOSM2Map = \"" + useOSM2Map + "\"\r\n"
			         +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    			// The path is stored exactly as read, with no check; an absent attribute
	    			// stores the empty string.
	    			osm2Data.setUseOSM2Map( useOSM2Map );


		        	/***************************************
					 * attribute BackgroundColor
					 **************************************/
	        		osm2Data.setBackgroundColorSt( osm2Element.getAttribute("BackgroundColor") );

	    			// The raw text is kept in the ColorSt field before parsing.
	    			// xmlComCreateObjectOSM2Data later sends that text, not the parsed Color.
	    			osm2Data.setBackgroundColor( env.getTools().xmlTool.parseColor(osm2Data.getBackgroundColorSt()) );

	    	        // parseColor signals failure with null. The error is then reported and black
	    	        // is used instead, so each colour read in this loop ends up non-null, while
	    	        // its ColorSt field still holds the rejected text.
	    	        if (osm2Data.getBackgroundColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'BackgroundColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        BackgroundColor = \"" + osm2Data.getBackgroundColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            // Errors go to configCheck as foot text, and parsing continues with the
	    	            // next attribute rather than stopping.
	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setBackgroundColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute MotorwayColor
					 **************************************/
	        		osm2Data.setMotorwayColorSt( osm2Element.getAttribute("MotorwayColor") );

	    			// This and each colour below follow the same steps as BackgroundColor: keep
	    			// the text, parse it, and report and fall back to black on null.
	    			osm2Data.setMotorwayColor( env.getTools().xmlTool.parseColor(osm2Data.getMotorwayColorSt()) );

	    	        if (osm2Data.getMotorwayColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'MotorwayColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        MotorwayColor = \"" + osm2Data.getMotorwayColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setMotorwayColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute PrimaryWayColor
					 **************************************/
	        		osm2Data.setPrimaryWayColorSt( osm2Element.getAttribute("PrimaryWayColor") );

	    			osm2Data.setPrimaryWayColor( env.getTools().xmlTool.parseColor(osm2Data.getPrimaryWayColorSt()) );

	    	        if (osm2Data.getPrimaryWayColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'PrimaryWayColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        PrimaryWayColor = \"" + osm2Data.getPrimaryWayColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setPrimaryWayColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute SecondaryWayColor
					 **************************************/
	        		osm2Data.setSecondaryWayColorSt( osm2Element.getAttribute("SecondaryWayColor") );

	    			osm2Data.setSecondaryWayColor( env.getTools().xmlTool.parseColor(osm2Data.getSecondaryWayColorSt()) );

	    	        if (osm2Data.getSecondaryWayColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'SecondaryWayColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        SecondaryWayColor = \"" + osm2Data.getSecondaryWayColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setSecondaryWayColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute ResidentWayColor
					 **************************************/
	        		osm2Data.setResidentWayColorSt( osm2Element.getAttribute("ResidentWayColor") );

	    			osm2Data.setResidentWayColor( env.getTools().xmlTool.parseColor(osm2Data.getResidentWayColorSt()) );

	    	        if (osm2Data.getResidentWayColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'ResidentWayColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        ResidentWayColor = \"" + osm2Data.getResidentWayColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setResidentWayColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute TunnelColor
					 **************************************/
	        		osm2Data.setTunnelColorSt( osm2Element.getAttribute("TunnelColor") );

	    			osm2Data.setTunnelColor( env.getTools().xmlTool.parseColor(osm2Data.getTunnelColorSt()) );

	    	        if (osm2Data.getTunnelColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'TunnelColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        TunnelColor = \"" + osm2Data.getTunnelColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setTunnelColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute RailColor
					 **************************************/
	        		osm2Data.setRailColorSt( osm2Element.getAttribute("RailColor") );

	    			osm2Data.setRailColor( env.getTools().xmlTool.parseColor(osm2Data.getRailColorSt()) );

	    	        if (osm2Data.getRailColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'RailColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        RailColor = \"" + osm2Data.getRailColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setRailColor(Color.BLACK);
	    	        }


		        	/***************************************
					 * attribute PierColor
					 **************************************/
	        		osm2Data.setPierColorSt( osm2Element.getAttribute("PierColor") );

	    			osm2Data.setPierColor( env.getTools().xmlTool.parseColor(osm2Data.getPierColorSt()) );

	    	        if (osm2Data.getPierColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'PierColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        PierColor = \"" + osm2Data.getPierColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setPierColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute PathHighlightColor
					 **************************************/
	        		osm2Data.setPathHighlightColorSt( osm2Element.getAttribute("PathHighlightColor") );

	    			osm2Data.setPathHighlightColor( env.getTools().xmlTool.parseColor(osm2Data.getPathHighlightColorSt()) );

	    	        if (osm2Data.getPathHighlightColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'PathHighlightColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        PathHighlightColor = \"" + osm2Data.getPathHighlightColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setPathHighlightColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute NodeHighlightColor
					 **************************************/
	        		osm2Data.setNodeHighlightColorSt( osm2Element.getAttribute("NodeHighlightColor") );

	    			osm2Data.setNodeHighlightColor( env.getTools().xmlTool.parseColor(osm2Data.getNodeHighlightColorSt()) );

	    	        if (osm2Data.getNodeHighlightColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'NodeHighlightColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        NodeHighlightColor = \"" + osm2Data.getNodeHighlightColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setNodeHighlightColor(Color.BLACK);
	    	        }


	    	        /***************************************
					 * attribute ChangedRoadColor
					 **************************************/
	        		osm2Data.setChangedRoadColorSt( osm2Element.getAttribute("ChangedRoadColor") );

	    			osm2Data.setChangedRoadColor( env.getTools().xmlTool.parseColor(osm2Data.getChangedRoadColorSt()) );

	    	        if (osm2Data.getChangedRoadColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'ChangedRoadColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        ChangedRoadColor = \"" + osm2Data.getChangedRoadColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setChangedRoadColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute BuildingColor
					 **************************************/
	        		osm2Data.setBuildingColorSt( osm2Element.getAttribute("BuildingColor") );

	    			osm2Data.setBuildingColor( env.getTools().xmlTool.parseColor(osm2Data.getBuildingColorSt()) );

	    	        if (osm2Data.getBuildingColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'BuildingColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        BuildingColor = \"" + osm2Data.getBuildingColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setBuildingColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute ForestColor
					 **************************************/
	        		osm2Data.setForestColorSt( osm2Element.getAttribute("ForestColor") );

	    			osm2Data.setForestColor( env.getTools().xmlTool.parseColor(osm2Data.getForestColorSt()) );

	    	        if (osm2Data.getForestColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'ForestColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        ForestColor = \"" + osm2Data.getForestColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setForestColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute WaterColor
					 **************************************/
	        		osm2Data.setWaterColorSt( osm2Element.getAttribute("WaterColor") );

	    			osm2Data.setWaterColor( env.getTools().xmlTool.parseColor(osm2Data.getWaterColorSt()) );

	    	        if (osm2Data.getWaterColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'WaterColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        WaterColor = \"" + osm2Data.getWaterColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setWaterColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute FarmedAreaColor
					 **************************************/
	        		osm2Data.setFarmedAreaColorSt( osm2Element.getAttribute("FarmedAreaColor") );

	    			osm2Data.setFarmedAreaColor( env.getTools().xmlTool.parseColor(osm2Data.getFarmedAreaColorSt()) );

	    	        if (osm2Data.getFarmedAreaColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'FarmedAreaColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        FarmedAreaColor = \"" + osm2Data.getFarmedAreaColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setFarmedAreaColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute CityAreaColor
					 **************************************/
	        		osm2Data.setCityAreaColorSt( osm2Element.getAttribute("CityAreaColor") );

	    			osm2Data.setCityAreaColor( env.getTools().xmlTool.parseColor(osm2Data.getCityAreaColorSt()) );

	    	        if (osm2Data.getCityAreaColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'CityAreaColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        CityAreaColor = \"" + osm2Data.getCityAreaColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setCityAreaColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute ParkColor
					 **************************************/
	        		osm2Data.setParkColorSt( osm2Element.getAttribute("ParkColor") );

	    			osm2Data.setParkColor( env.getTools().xmlTool.parseColor(osm2Data.getParkColorSt()) );

	    	        if (osm2Data.getParkColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'ParkColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        ParkColor = \"" + osm2Data.getParkColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setParkColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute WetlandColor
					 **************************************/
	        		osm2Data.setWetlandColorSt( osm2Element.getAttribute("WetlandColor") );

	    			osm2Data.setWetlandColor( env.getTools().xmlTool.parseColor(osm2Data.getWetlandColorSt()) );

	    	        if (osm2Data.getWetlandColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'WetlandColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        WetlandColor = \"" + osm2Data.getWetlandColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setWetlandColor(Color.BLACK);
	    	        }

	    	        /***************************************
					 * attribute IslandColor
					 **************************************/
	        		osm2Data.setIslandColorSt( osm2Element.getAttribute("IslandColor") );

	    			osm2Data.setIslandColor( env.getTools().xmlTool.parseColor(osm2Data.getIslandColorSt()) );

	    	        if (osm2Data.getIslandColor() == null)
	    	        {
	    	        	String st = "Error while parsing attribute 'IslandColor' for map with IDName ="
	    	                +"\"" + osm2Data.getIDName() + "\"\r\n"
	    	                +"<Maps>...\r\n"
	    	                +"    <Map ...\r\n"
	    	                +"        IslandColor = \"" + osm2Data.getIslandColorSt() + "\"\r\n"
	    	                +"Detected by weldelor.global.map.OSM2Mgr.configurationParse.\r\n\r\n";

	    	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	    	            osm2Data.setIslandColor(Color.BLACK);
	    	        }

		        }

    		}

		} catch (Exception e) {
			// An exception stops the remaining maps, while maps already created stay in the
			// storage. The message is logged at finer level and the stack trace is printed.
			env.getErrorLog().finer("OSM2Mgr.configurationParse Error : unable to parse OSM2s");
			e.printStackTrace();
		}


		return parseError;
	}

    /**********************************************************************************************
	 * configurationInitAndCheckOSM2Config
	 **********************************************************************************************/


	public void configurationInitAndCheckOSM2Config(UnitDataStorage unitDataStorage, StationDataStorage stationDataStorage, PersonnelDataStorage personnelDataStorage,
			LocationDataStorage locationDataStorage, AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck)
	{
        // ------------------------------------------------
        // OSM2Data
        // ------------------------------------------------
	      for (int v=0; v<osm2DataStorage.getSize(); v++)
	      {
	    	// Each map is checked first for a missing name and then against every name in
	    	// getIDNameArray up to getSize.
	    	OSM2Data osm2Data = osm2DataStorage.getOSM2DataArray()[v];

	        // check name
	        String st = null;
	        boolean ok = true;


	    /***************************************
         * IDName
         **************************************/
	        if ( (osm2Data.getIDName()==null) || (osm2Data.getIDName().length()<1) )
	        {
	        	// A null or empty IDName is reported once for that map. configurationParse stores
	        	// an empty name when the attribute is missing.
	        	st = "Unable to parse attribute 'IDName' for element <OSM2>.\r\n"
	              +"<OSM2s>...\r\n"
	              +"    <OSM2 ...\r\n"
	              +"        IDName = \"\"\r\n"
	              +"Detected by "
	              +"weldelor.global.map.osm2.OSM2Mgr"
	              +".configurationInitAndCheckOSM2Config.\r\n\r\n";
	        	configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	        	ok = false;
	        }
	        else
	        {
	            // check that IDName does not exist
	            // more than once

	            boolean found = false;

	            // The scan counts matches among all names, the map's own name included. The first
	            // match is the map itself or an earlier copy and sets found; a second match is a
	            // repeat. Example: with names Main and MAIN, checking Main reports one error and
	            // checking MAIN reports another, so each map of a repeated pair gets its own
	            // message.
	            for (int i=0; i<osm2DataStorage.getSize(); i++)
	            {
	            	// Matching ignores case, so Main and main count as the same name.
	            	if (osm2DataStorage.getIDNameArray()[i].equalsIgnoreCase(osm2Data.getIDName()))
	            	{
	                  	if (found)
	                  	{
	                		st = "Value \"" + osm2Data.getIDName()
	                			  +"\" already existing in an attribute 'IDName' for some element <OSM2>."+"\r\n"
	                          +"<OSM2s>...\r\n"
	                          +"    <OSM2 ...\r\n"
	                          +"        IDName = \"" + osm2Data.getIDName() + "\"\r\n"
	                          +"Detected by weldelor.global.map."
	                          	              +"osm2.OSM2Mgr"
	                                          +".configurationInitAndCheckOSM2Config.\r\n\r\n";

	                		configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

	                    	ok = false;
	                    	// Setting the index to the array length ends the inner loop after the
	                    	// first repeat, so one map yields at most one duplicate message.
	                    	i =  osm2DataStorage.getIDNameArray().length;
	                    }
	                    else
	                    {
	                        found = true;
	                    }
			    	}
				}
			}
		}
	}

    /***********************************************************************************************
     * Check
     **********************************************************************************************/
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
    {
        Enumeration enumer = dataHT.keys();

        while (enumer.hasMoreElements())
        {
            // Every key must be a String, or this cast throws ClassCastException.
            String propertyName = (String)enumer.nextElement();

            // Names are rejected unless listed below. Only IDName and UseOSM2Layer pass, ignoring
            // case, and every other key produces one error message.
            boolean error = true;
            if (propertyName.equalsIgnoreCase("IDName"))
            {
            	error = false;
            }
            else
        	if (propertyName.equalsIgnoreCase("UseOSM2Layer"))
            {
            	error = false;
            }

            if (error)
            {
                // One message is sent per rejected key, and checking goes on with the next key.
                String st = "Error while parsing attribute \"" + propertyName +"\" for element <OSM2>.\r\n"
				          + "Not a valid attribute name!"
						  + "\r\nDetected by weldelor.global.map.osm2.OSM2Mgr.checkIfPropertyNameError";

                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }

    public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheck)
    {

        return true;
    }

    /**********************************************************************************************
     * Create a config
     **********************************************************************************************/

    public String configurationCreateOSM2ConfigForAllOSM2FromCurrentState(LocationDataStorage locationDataStorage, OSM2DataStorage osm2DataStorage ) {

        // Wraps the text of every map in <OSM2s> and </OSM2s>, each followed by a blank line. This
        // reads the storage passed in as an argument, not the field.
        StringBuilder strb = new StringBuilder();
        strb.append("<OSM2s>\r\n\r\n");

        for (int s=0; s<osm2DataStorage.getSize(); s++) {

        	// Maps are visited by array slot, from 0 to getSize − 1.
        	strb.append(configurationCreateOSM2ConfigForOSM2DataFromCurrentState(osm2DataStorage.getOSM2DataArray()[s], locationDataStorage, osm2DataStorage));
        }

        strb.append("</OSM2s>\r\n\r\n");

        return strb.toString();
    }

    private static String colorToHex( Color color ) {
        // getRGB packs alpha into the top byte. Masking with 0xffffff keeps only red, green and
        // blue, and %06x pads the result to six lowercase hex digits. Example: Color(0, 0, 255)
        // has getRGB 0xff0000ff, which masks to 0x0000ff and is written as "#0000ff". A null
        // colour is written as the text null.
        return (color == null) ? "null" : String.format( "#%06x", color.getRGB() & 0xffffff );
    }

    public String configurationCreateOSM2ConfigForOSM2DataFromCurrentState(OSM2Data osm2Data, LocationDataStorage locationDataStorage, OSM2DataStorage osm2DataStorage ) {

        StringBuilder strb = new StringBuilder();

        // Attributes are written one per line in alphabetical order, each value quoted. Colours
        // come from the parsed Color objects, so a colour that fell back to black is written as
        // #000000 rather than as the text that was read.
        strb.append( "  <OSM2" + "\r\n");
        strb.append( "    BackgroundColor = \""+colorToHex(osm2Data.getBackgroundColor())+"\"\r\n");
        strb.append( "    BuildingColor = \""+colorToHex(osm2Data.getBuildingColor())+"\"\r\n");
        strb.append( "    ChangedRoadColor = \""+colorToHex(osm2Data.getChangedRoadColor())+"\"\r\n");
        strb.append( "    CityAreaColor = \""+colorToHex(osm2Data.getCityAreaColor())+"\"\r\n");
        strb.append( "    FarmedAreaColor = \""+colorToHex(osm2Data.getFarmedAreaColor())+"\"\r\n");
        strb.append( "    ForestColor = \""+colorToHex(osm2Data.getForestColor())+"\"\r\n");
        // The name is inserted unchanged; a null name appears as the text null through string
        // concatenation.
        strb.append( "    IDName = \""+osm2Data.getIDName()+"\"\r\n");
        strb.append( "    IslandColor = \""+colorToHex(osm2Data.getIslandColor())+"\"\r\n");
        strb.append( "    MotorwayColor = \""+colorToHex(osm2Data.getMotorwayColor())+"\"\r\n");
        strb.append( "    NodeHighlightColor = \""+colorToHex(osm2Data.getNodeHighlightColor())+"\"\r\n");
        strb.append( "    ParkColor = \""+colorToHex(osm2Data.getParkColor())+"\"\r\n");
        strb.append( "    PathHighlightColor = \""+colorToHex(osm2Data.getPathHighlightColor())+"\"\r\n");
        strb.append( "    PierColor = \""+colorToHex(osm2Data.getPierColor())+"\"\r\n");
        strb.append( "    PrimaryWayColor = \""+colorToHex(osm2Data.getPrimaryWayColor())+"\"\r\n");
        strb.append( "    RailColor = \""+colorToHex(osm2Data.getRailColor())+"\"\r\n");
        strb.append( "    ResidentWayColor = \""+colorToHex(osm2Data.getResidentWayColor())+"\"\r\n");
        strb.append( "    SecondaryWayColor = \""+colorToHex(osm2Data.getSecondaryWayColor())+"\"\r\n");
        strb.append( "    TunnelColor = \""+colorToHex(osm2Data.getTunnelColor())+"\"\r\n");

        strb.append( "    UseOSM2Layer = \"");
        // The flag is written as True or False with a capital letter, the same words
        // xmlComCreateObjectOSM2Data uses.
        if (osm2Data.getUseOSM2Layer()) {
        	strb.append( "True");
        }
        else {
        	strb.append( "False");
        }
        strb.append( "\"\r\n");
        // The map path is inserted unchanged.
        strb.append( "    UseOSM2Map = \"" + osm2Data.getUseOSM2Map() + "\"\r\n");
        strb.append( "    WaterColor = \""+colorToHex(osm2Data.getWaterColor())+"\"\r\n");
        strb.append( "    WetlandColor = \""+colorToHex(osm2Data.getWetlandColor())+"\"\r\n");

        // The element is closed as an empty tag, followed by a blank line.
        strb.append( "/>\r\n\r\n");

        return strb.toString();
    }

    /**********************************************************************************************
     * XML
     **********************************************************************************************/

	    /***********************************************************************************************
	     * xmlComCreate
	     **********************************************************************************************/

	    public Message xmlComCreateC3FireMessageOSM2Data(OSM2Data osm2Data) {
	    	// Builds the tag string for one map and wraps it in a Message from the server with an
	    	// undefined target client.
	    	return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 287, xmlComCreateMessageOSM2Data(osm2Data));
	    }

	    public Message xmlComCreateC3FireMessageOSM2Data(String xmlSt) {
	    	// Uses the same header values as the other overload. Given a string from
	    	// xmlComCreateMessageOSM2Data, both overloads build the same message.
	    	return new Message( MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 287, xmlSt);
	    }

        /**
         * Create xml String for storage
         */
	    public String xmlComCreateObjectStationDataStorage() {
	        // Output shape: <O><T>OSM2DataStorage</T><V><OSM2Array>, then one object per map, then
	        // </OSM2Array></V></O>. xmlComParseObjectOSM2DataStorage splits this apart again using
	        // the <OSM2Array> markers and the per-map markers.
	        StringBuilder strb = new StringBuilder();

	        strb.append("<O><T>OSM2DataStorage</T><V>");

	        strb.append("<OSM2Array>");

	        for (int i=0; i < osm2DataStorage.getSize(); i++) {
	        	// Maps are fetched by getOSM2DataWithIDNr using the loop index, starting at 0.
	        	strb.append(xmlComCreateObjectOSM2Data( osm2DataStorage.getOSM2DataWithIDNr(i)));
	        }
	        strb.append("</OSM2Array>");

	        strb.append("</V></O>");
	        return strb.toString();
	    }

	    public String xmlComCreateMessageOSM2Data(OSM2Data osm2Data) {
	        StringBuilder strb = new StringBuilder();

	        // A single map is framed as <C3><F>C3S</F>, then its object string, then </C3>.
	        strb.append("<C3><F>C3S</F>");

	        strb.append(xmlComCreateObjectOSM2Data(osm2Data));

	        strb.append( "</C3>" );
	        return strb.toString();
	    }

	    public String xmlComCreateObjectOSM2Data(OSM2Data osm2Data) {
	        StringBuilder strb = new StringBuilder();

	        // Each field becomes <Name>value</Name> in a fixed order: IDNr first, then the rest
	        // alphabetically. xmlComParseObjectOSM2Data reads them in exactly this order, so a new
	        // field has to be added at the matching place in both methods.
	        strb.append( "<O><T>OSM2Data</T><V>" );

	        strb.append( "<IDNr>" );
	        // IDNr leads the object because the reader uses it to pick the target map before
	        // applying any other value.
	        strb.append( osm2Data.getIDNr() );
	        strb.append( "</IDNr>" );

	        strb.append( "<BackgroundColor>" );
	        // Colours are sent as the text kept from the configuration in the ColorSt fields, not
	        // converted from the Color objects.
	        strb.append( osm2Data.getBackgroundColorSt() );
	        strb.append( "</BackgroundColor>" );

	        strb.append( "<BuildingColor>" );
	        strb.append( osm2Data.getBuildingColorSt() );
	        strb.append( "</BuildingColor>" );

	        strb.append( "<ChangedRoadColor>" );
	        strb.append( osm2Data.getChangedRoadColorSt() );
	        strb.append( "</ChangedRoadColor>" );

	        strb.append( "<CityAreaColor>" );
	        strb.append( osm2Data.getCityAreaColorSt() );
	        strb.append( "</CityAreaColor>" );

	        strb.append( "<FarmedAreaColor>" );
	        strb.append( osm2Data.getFarmedAreaColorSt() );
	        strb.append( "</FarmedAreaColor>" );

	        strb.append( "<ForestColor>" );
	        strb.append( osm2Data.getForestColorSt() );
	        strb.append( "</ForestColor>" );

	        // IDInfo
	        strb.append( "<IDName>" );
	        // The name is appended unchanged; StringBuilder writes a null name as the text null.
	        strb.append( osm2Data.getIDName() );
	        strb.append( "</IDName>" );

	        strb.append( "<IslandColor>" );
	        strb.append( osm2Data.getIslandColorSt() );
	        strb.append( "</IslandColor>" );

	        strb.append( "<MotorwayColor>" );
	        strb.append( osm2Data.getMotorwayColorSt() );
	        strb.append( "</MotorwayColor>" );

	        strb.append( "<NodeHighlightColor>" );
	        strb.append( osm2Data.getNodeHighlightColorSt() );
	        strb.append( "</NodeHighlightColor>" );

	        strb.append( "<ParkColor>" );
	        strb.append( osm2Data.getParkColorSt() );
	        strb.append( "</ParkColor>" );

	        strb.append( "<PathHighlightColor>" );
	        strb.append( osm2Data.getPathHighlightColorSt() );
	        strb.append( "</PathHighlightColor>" );

	        strb.append( "<PierColor>" );
	        strb.append( osm2Data.getPierColorSt() );
	        strb.append( "</PierColor>" );

	        strb.append( "<PrimaryWayColor>" );
	        strb.append( osm2Data.getPrimaryWayColorSt() );
	        strb.append( "</PrimaryWayColor>" );

	        strb.append( "<RailColor>" );
	        strb.append( osm2Data.getRailColorSt() );
	        strb.append( "</RailColor>" );

	        strb.append( "<ResidentWayColor>" );
	        strb.append( osm2Data.getResidentWayColorSt() );
	        strb.append( "</ResidentWayColor>" );

	        strb.append( "<SecondaryWayColor>" );
	        strb.append( osm2Data.getSecondaryWayColorSt() );
	        strb.append( "</SecondaryWayColor>" );

	        strb.append( "<TunnelColor>" );
	        strb.append( osm2Data.getTunnelColorSt() );
	        strb.append( "</TunnelColor>" );

	        strb.append( "<UseOSM2Layer>" );
	        // The flag travels as True or False.
	        if (osm2Data.getUseOSM2Layer())
	        {
	        	strb.append( "True");
	        }
	        else
	        {
	        	strb.append( "False");
	        }
	        strb.append( "</UseOSM2Layer>" );

	        strb.append( "<UseOSM2Map>" );
	        // The map path is appended unchanged.
	        strb.append( osm2Data.getUseOSM2Map() );
	        strb.append( "</UseOSM2Map>" );

	        strb.append( "<WaterColor>" );
	        strb.append( osm2Data.getWaterColorSt() );
	        strb.append( "</WaterColor>" );

	        strb.append( "<WetlandColor>" );
	        strb.append( osm2Data.getWetlandColorSt() );
	        strb.append( "</WetlandColor>" );

	    	strb.append( "</V></O>" );

	        return strb.toString();
	    }

	    /***********************************************************************************************
	     * xmlComParse
	     **********************************************************************************************/

        /**
         * Received from server
         */
	    public OSM2DataStorage xmlComParseObjectOSM2DataStorage(String xmlComSt) {
	        // The field is replaced before parsing because xmlComParseObjectOSM2Data looks maps up
	        // through this field, which creates each map at its IDNr. On failure the method
	        // returns null, but the field still holds the new, partly filled storage.
	        this.osm2DataStorage = new OSM2DataStorage();

	        try {
	        	/*******************************************************
	             * all maps
	             ******************************************************/

	            // get OSM2DataStorage
	            int elementValueStart = xmlComSt.indexOf( "<OSM2Array>" ) + 9;
	            // The search for the closing tag starts at elementValueStart, so only a
	            // </OSM2Array> after the opening marker counts. If none exists, indexOf gives −1,
	            // substring throws, and the catch turns that into a null result.
	            int elementValueEnd = xmlComSt.indexOf( "</OSM2Array>", elementValueStart);

	            // this is the maps storage string
	            String osm2DataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);

	            // update position
	            elementValueEnd += 10;

	            /***************************************************
	               * all maps
	               **************************************************/

            	int dataValueStart = 0;
            	// dataValueEnd also serves as the search start for the next map, beginning at 0.
            	int dataValueEnd = 0;

	            boolean loop = true;
	            // This is a plain text search, not an XML parser. Each pass looks for the next
	            // map's opening marker from the end of the previous map, so maps are read in the
	            // order they appear.
	            while (loop) {
	                // get start position of the next map in osm2DataStorageSt
	            	dataValueStart = osm2DataStorageSt.indexOf( "<O><T>OSM2Data</T><V>", dataValueEnd);

	            	// indexOf returns −1 once no map is left, which ends the loop. An array with
	            	// no map leaves the new storage empty.
	            	if ( dataValueStart >= 0 ) {
	            		dataValueStart += 20;

	                    // get content of map
	                    dataValueEnd = osm2DataStorageSt.indexOf( "</V></O>", dataValueStart );
	                    // The first </V></O> after the start is taken as the end of the map, so
	                    // map content must not contain that text itself. The per-map result is not
	                    // checked, so a map that fails to parse does not stop the others.
	                    String stationDataSt = osm2DataStorageSt.substring(dataValueStart, dataValueEnd);

	                    // update position, skip past </V></O>
	                    dataValueEnd += 8;

	                    /**************************************************
	                      * build one map
	                      **************************************************/
	                    xmlComParseObjectOSM2Data(stationDataSt);
	                }
	                else {
	                    loop = false; // no more to loop
	                }
	            }

	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }

	        // The returned object is the same one now held in the field.
	        return osm2DataStorage;
	    }

	    public OSM2Data xmlComParseObjectOSM2Data(String xmlComSt) {
	        // Stays null until the IDNr is read, so a failure before that point returns null
	        // without touching any map.
	        OSM2Data osm2Data = null;

	        try {
	            /***************************************************
	             * structure
	             **************************************************/
	            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

	            // Each call is given the end position of the previous element, the tag name and
	            // that name's character count (IDNr with 4, BackgroundColor with 15, and so on).
	            // The tags are therefore consumed in the order xmlComCreateObjectOSM2Data writes
	            // them.
	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "IDNr", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            // The received IDNr selects the map in the current storage. If that lookup returns
	            // null, the next setter throws, and the catch turns this into a null return.
	            osm2Data = osm2DataStorage.getOSM2DataWithIDNr(xmlParseReturnValue.valueInteger);

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "BackgroundColor", 15, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            // Only the Color objects are set from the message; the map's ColorSt text fields
	            // are left as they were.
	            osm2Data.setBackgroundColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "BuildingColor", 13, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setBuildingColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "ChangedRoadColor", 16, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setChangedRoadColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "CityAreaColor", 13, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setCityAreaColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "FarmedAreaColor", 15, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setFarmedAreaColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "ForestColor", 11, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setForestColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "IDName", 6, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            // IDName sits between ForestColor and IslandColor in the stream, matching its
	            // alphabetical place in the writer.
	            osm2Data.setIDName( xmlParseReturnValue.valueString );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "IslandColor", 11, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setIslandColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "MotorwayColor", 13, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setMotorwayColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "NodeHighlightColor", 18, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setNodeHighlightColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "ParkColor", 9, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setParkColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "PathHighlightColor", 18, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setPathHighlightColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "PierColor", 9, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setPierColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "PrimaryWayColor", 15, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setPrimaryWayColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "RailColor", 9, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setRailColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "ResidentWayColor", 16, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setResidentWayColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "SecondaryWayColor", 17, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setSecondaryWayColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "TunnelColor", 11, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setTunnelColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "UseOSM2Layer", 12, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            // The flag arrives as True or False from the writer and is read with the boolean
	            // parser.
	            osm2Data.setUseOSM2Layer( xmlParseReturnValue.valueBoolean );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "UseOSM2Map", 10, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setUseOSM2Map( xmlParseReturnValue.valueString );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "WaterColor", 10, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setWaterColor( xmlParseReturnValue.valueColor );

	            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos,
	                    "WetlandColor", 12, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
	            osm2Data.setWetlandColor( xmlParseReturnValue.valueColor );
	        } catch (Exception e) {
	            // A failure part-way through leaves the fields already applied on the map, while
	            // the caller receives null.
	            e.printStackTrace();
	            return null;
	        }

	        return osm2Data;
	    }


	    /**********************************************************************************************
	     * print
	     **********************************************************************************************/
	    public void printAllOSM2s() {
	    	// Prints the combined text of every map to standard output.
	    	System.out.println( getAllOSM2sPrintString() );
	    }

	    public String getAllOSM2sPrintString() {
	        StringBuilder strb = new StringBuilder();

	        // Maps are fetched by getOSM2DataWithIDNr with indexes 0 to getSize − 1, the same way
	        // xmlComCreateObjectStationDataStorage fetches them. Each map's block is preceded by a
	        // blank line and followed by a line break.
	        for (int i = 0; i < osm2DataStorage.getSize(); i++) {
		            OSM2Data osm2Data = osm2DataStorage.getOSM2DataWithIDNr(i);

			        strb.append("\r\n\r\n");

			        strb.append( getOSM2DataPrintString(osm2Data) );
		    		strb.append( "\r\n");
	        }

	        return strb.toString();
	    }


	    public String getOSM2DataPrintString(OSM2Data osm2Data) {
	        StringBuilder strb = new StringBuilder();
	        strb.append( "OSM2Data" );
	        // One labelled line per field, with each value wrapped in single quotes so an empty
	        // text stays visible. Colours are shown through Color.toString, which lists their red,
	        // green and blue values, and a null colour shows as 'null'.
	        strb.append( "\r\nIDNr                        : "); strb.append(osm2Data.getIDNr());
	        strb.append( "\r\nIDName                      : "); strb.append("'"+osm2Data.getIDName()+"'");
	        strb.append( "\r\nBackgroundColor             : "); strb.append("'"+osm2Data.getBackgroundColor()+"'");
	        strb.append( "\r\nBuildingColor                   : "); strb.append("'"+osm2Data.getBuildingColor()+"'");
	        strb.append( "\r\nChangedRoadColor            : "); strb.append("'"+osm2Data.getChangedRoadColor()+"'");
	        strb.append( "\r\nCityAreaColor                   : "); strb.append("'"+osm2Data.getCityAreaColor()+"'");
	        strb.append( "\r\nFarmedAreaColor                   : "); strb.append("'"+osm2Data.getFarmedAreaColor()+"'");
	        strb.append( "\r\nForestColor                   : "); strb.append("'"+osm2Data.getForestColor()+"'");
	        strb.append( "\r\nIslandColor                   : "); strb.append("'"+osm2Data.getIslandColor()+"'");
	        strb.append( "\r\nMotorwayColor               : "); strb.append("'"+osm2Data.getMotorwayColor()+"'");
	        strb.append( "\r\nNodeHighlightColor          : "); strb.append("'"+osm2Data.getNodeHighlightColor()+"'");
	        strb.append( "\r\nParkColor                   : "); strb.append("'"+osm2Data.getParkColor()+"'");
	        strb.append( "\r\nPathHighlightColor          : "); strb.append("'"+osm2Data.getPathHighlightColor()+"'");
	        strb.append( "\r\nPierColor                   : "); strb.append("'"+osm2Data.getPierColor()+"'");
	        strb.append( "\r\nPrimaryWayColor             : "); strb.append("'"+osm2Data.getPrimaryWayColor()+"'");
	        strb.append( "\r\nRailColor                   : "); strb.append("'"+osm2Data.getRailColor()+"'");
	        strb.append( "\r\nResidentWayColor            : "); strb.append("'"+osm2Data.getResidentWayColor()+"'");
	        strb.append( "\r\nSecondaryWayColor           : "); strb.append("'"+osm2Data.getSecondaryWayColor()+"'");
	        strb.append( "\r\nTunnelColor                 : "); strb.append("'"+osm2Data.getTunnelColor()+"'");
	        // The flag prints as true or false in lower case, unlike the True and False written by
	        // the configuration and XML builders.
	        strb.append( "\r\nUseOSM2Layer                : "); strb.append("'"+osm2Data.getUseOSM2Layer()+"'");
	        strb.append( "\r\nUseOSM2Map                  : "); strb.append("'"+osm2Data.getUseOSM2Map()+"'");
	        strb.append( "\r\nWaterColor                   : "); strb.append("'"+osm2Data.getWaterColor()+"'");
	        strb.append( "\r\nWetlandColor                   : "); strb.append("'"+osm2Data.getWetlandColor()+"'");
	        return strb.toString();
	    }


}
