/*
 * Moves equipment entries between three forms: the XML configuration document, an
 * EquipmentDataStorage, and a compact tagged string used for communication.
 * configurationAutoUpdate fills defaults into the document's EquipmentData elements.
 * configurationParse then copies their attributes into storage entries, and the
 * configurationCreate methods write the storage back out as attribute text that configurationParse
 * can read again. The xmlComCreate and xmlComParse methods build and read the tagged string,
 * matching entries by IDNr and creating any that are missing. The Managers given to setManagers
 * supply the vehicle-move, image, text and XML-parse helpers, so it must be set before
 * setSessionData, before configurationAutoUpdate on a document that has entries, and before the
 * xmlCom parse calls.
 */
package weldelor.global.equipment;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.map.MapConstants;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EquipmentDataMgr implements EquipmentDataMgrInterface
{
    public void setEnv(Environment env)
    {
        this.env = env;
    }

    /**
     * Passed only to entries that xmlComParseEquipmentData creates; configurationAutoUpdate works
     * with its own env parameter instead of this field.
     */
    private Environment env;

    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    private Managers mgrs;

    public Managers getManagers()
    {
        return mgrs;
    }

    public void setSessionData( SessionData sessionData )
    {
        this.sessionData = sessionData;
        // Reads mgrs, so setManagers must run first. The vehicle-move client manager may be
        // absent, and then only this object keeps the session data.
        if ( mgrs.getVehicleMoveClientMgr() != null )
        {
            mgrs.getVehicleMoveClientMgr().setSessionData( sessionData );
        }
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }

    private SessionData sessionData;

    // ########################################################################
    public void doInit()
    {
    }

    // ########################################################################
    // configuration
    // ########################################################################
    public boolean configurationAutoUpdate( Document doc, Environment env )
    {
        env.processTextInsertTextAddSystemState( "Auto Update EquipmentDatas\n\r" );
        // Becomes true once any element or attribute is added here or by the image and text
        // helpers, and is returned at the end.
        boolean change = false;
        try
        {
            // Add missing Infos for the basiscdata
            // get doc root
            Element documentElement = doc.getDocumentElement();

            // EquipmentDatas
            NodeList equipmentDatasNodeList = documentElement.getElementsByTagName( "EquipmentDatas" );
            // A missing container is created and appended under the root, so the code below always
            // has an item(0) to work on.
            if ( equipmentDatasNodeList.getLength() == 0 )
            {
                // no EquipmentDatas available, create
                Element equipmentDatasElement = doc.createElement( "EquipmentDatas" );
                documentElement.appendChild( equipmentDatasElement );
                // Update NodeList
                equipmentDatasNodeList = documentElement.getElementsByTagName( "EquipmentDatas" );
                change = true;
            }

            // Add missing Infos for the basiscdata for all existing EquipmentDatas
            Element equipmentDatasElement = ( Element ) equipmentDatasNodeList.item( 0 );
            // EquipmentData for each EquipmentData
            NodeList equipmentDataNodeList = equipmentDatasElement.getElementsByTagName( "EquipmentData" );
            // getElementsByTagName searches all descendants, so EquipmentData elements nested
            // deeper inside the first container are updated too. With no entries the loop is
            // skipped, and change is true only if the container was just created.
            if ( equipmentDataNodeList.getLength() != 0 )
            {
                // add missing equipmentData
                for ( int i = 0; i < equipmentDataNodeList.getLength(); i++ )
                {
                    Element equipmentDataElement = ( Element ) equipmentDataNodeList.item( i );
                    if ( !equipmentDataElement.hasAttribute( "Name" ) )
                    {
                        // The default name uses the element's position in the list, so the third
                        // entry without a Name becomes EquipmentData-2.
                        equipmentDataElement.setAttribute( "Name", "EquipmentData-" + i );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "ControledByAutoC3Basic" ) )
                    {
                        // Written as the text False, which Boolean.parseBoolean in
                        // configurationParse reads as false.
                        equipmentDataElement.setAttribute( "ControledByAutoC3Basic", "False" );
                        change = true;
                    }

                    if ( !equipmentDataElement.hasAttribute( "EquipmentType" ) )
                    {
                        // Empty strings keep the attribute present with no value, and
                        // configurationParse copies them into the entry unchanged.
                        equipmentDataElement.setAttribute( "EquipmentType", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "InStation" ) )
                    {
                        equipmentDataElement.setAttribute( "InStation", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "InBuilding" ) )
                    {
                        equipmentDataElement.setAttribute( "InBuilding", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "InPerson" ) )
                    {
                        equipmentDataElement.setAttribute( "InPerson", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "InPersonnel" ) )
                    {
                        equipmentDataElement.setAttribute( "InPersonnel", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "InVehicle" ) )
                    {
                        equipmentDataElement.setAttribute( "InVehicle", "" );
                        change = true;
                    }
                    if ( !equipmentDataElement.hasAttribute( "PosOnMapLocation" ) )
                    {
                        equipmentDataElement.setAttribute( "PosOnMapLocation", "" );
                        change = true;
                    }

                    if ( !equipmentDataElement.hasAttribute( "PosOnMapLatLonAlt" ) )
                    {
                        // configurationParse does not read PosOnMapLatLonAlt, PosOnMapPixel or
                        // PosOnMapSquare, so these defaults stay in the document only.
                        equipmentDataElement.setAttribute( "PosOnMapLatLonAlt", MapConstants.LatLonAltNotAssignedSt );
                        change = true;
                    }

                    if ( !equipmentDataElement.hasAttribute( "PosOnMapPixel" ) )
                    {
                        equipmentDataElement.setAttribute( "PosOnMapPixel", "-1,-1" );
                        change = true;
                    }

                    if ( !equipmentDataElement.hasAttribute( "PosOnMapSquare" ) )
                    {
                        equipmentDataElement.setAttribute( "PosOnMapSquare", "-1,-1" );
                        change = true;
                    }

                    if ( !equipmentDataElement.hasAttribute( "Price" ) )
                    {
                        // The default 0 is text that Double.parseDouble in configurationParse
                        // accepts.
                        equipmentDataElement.setAttribute( "Price", "0" );
                        change = true;
                    }

                    // The helper call is placed before || change so that it runs for every entry.
                    // With change first, Java's short-circuit evaluation would skip the call once
                    // change was already true.
                    change = mgrs.getImageMgr().configurationAutoUpdateImages( doc, equipmentDataElement, env ) || change;
                    change = mgrs.getTextMgr().configurationAutoUpdateTexts( doc, equipmentDataElement, env ) || change;
                }
            }
        }
        catch ( Exception e )
        {
            // Any exception is printed, and the flag gathered so far is still returned, so the
            // document may be only partly updated.
            System.out.println( "EquipmentDataMgr.configurationAutoUpdateEquipmentDatas Error : unable to fix EquipmentDatas" );
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Reset at the start of each configurationParse. It is true afterwards when any
     * ControledByAutoC3Basic or Price value failed, and parseErrorSt then holds one message per
     * failure.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";

    // ########################################################################
    public boolean configurationParse( EquipmentDataStorage equipmentDataStorage
                                       , Document doc
                                       , ConfigCheckInterface configCheck
                                     )
    {
        parseError = false;
        parseErrorSt = "";
        try
        {
            // get doc root
            Element documentElement = doc.getDocumentElement();

            // EquipmentDatas
            NodeList imagesNodeList = documentElement.getElementsByTagName( "EquipmentDatas" );
            // Without an EquipmentDatas container nothing is loaded and false is returned.
            if ( imagesNodeList.getLength() != 0 )
            {
                // EquipmentDatas available, load Data
                Element imagesElement = ( Element ) imagesNodeList.item( 0 );

                // each EquipmentData
                NodeList imageObjectNodeList = imagesElement.getElementsByTagName( "EquipmentData" );
                for ( int i = 0; i < imageObjectNodeList.getLength(); i++ )
                {
                    Element equipmentDataElement = ( Element ) imageObjectNodeList.item( i );

                    // insertEquipmentData returns an existing entry whose name matches ignoring
                    // case, so a repeated Name updates that entry instead of adding a new one. A
                    // missing Name attribute reads as the empty string under DOM rules.
                    EquipmentData equipmentData = equipmentDataStorage.insertEquipmentData( equipmentDataElement.getAttribute( "Name" ) );

                    String controledByAutoC3BasicSt = equipmentDataElement.getAttribute( "ControledByAutoC3Basic" );
                    try
                    {
                        // Boolean.parseBoolean gives true only for the text true in any letter
                        // case; False, an empty string or any other text gives false.
                        equipmentData.setControledByAutoC3Basic( Boolean.parseBoolean( controledByAutoC3BasicSt ) );
                    }
                    catch ( Exception e )
                    {
                        parseError = true;

                        String st = "Error while parsing attribute 'ControledByAutoC3Basic' for EquipmentData with IDName =\"" +
                                    equipmentData.getIDName() +
                                    "\"" +
                                    "\r\n<EquipmentDatas>...\r\n" +
                                    "    <EquipmentData ...\r\n" +
                                    "        ControledByAutoC3Basiccnb = " + "\"" + controledByAutoC3BasicSt + "\"" + "\r\n" +
                                    "Detected by weldelor.global.equipment.EquipmentDataMgr.configurationParse.\r\n\r\n";
                        parseErrorSt += st;
                        // configCheck is optional; without it the message is still collected in
                        // parseErrorSt.
                        if ( configCheck != null )
                        {
                            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
                        }

                        e.printStackTrace();
                    }

                    // These settings are stored as raw text; nothing here checks that the named
                    // type, station, building, person or vehicle exists.
                    equipmentData.setEquipmentTypeConfigSt( equipmentDataElement.getAttribute( "EquipmentType" ) );
                    equipmentData.setInBuildingConfigSt( equipmentDataElement.getAttribute( "InBuilding" ) );
                    equipmentData.setInPersonConfigSt( equipmentDataElement.getAttribute( "InPerson" ) );
                    equipmentData.setInPersonnelConfigSt( equipmentDataElement.getAttribute( "InPersonnel" ) );
                    equipmentData.setInStationConfigSt( equipmentDataElement.getAttribute( "InStation" ) );
                    equipmentData.setInVehicleConfigSt( equipmentDataElement.getAttribute( "InVehicle" ) );
                    equipmentData.setPosOnMapLocationConfigSt( equipmentDataElement.getAttribute( "PosOnMapLocation" ) );

                    // set price
                    String priceSt = equipmentDataElement.getAttribute( "Price" );
                    try
                    {
                        // Double.parseDouble accepts 12.5 but throws for an empty string or 12,5.
                        // In that case setPrice is skipped, so the entry keeps the price it
                        // already had, and parseError is set.
                        equipmentData.setPrice( Double.parseDouble( priceSt ) );
                    }
                    catch ( Exception e )
                    {
                        parseError = true;

                        String st = "Error while parsing attribute 'Price' for EquipmentData with IDName =\"" +
                                    equipmentData.getIDName() +
                                    "\"" +
                                    "\r\n<EquipmentDatas>...\r\n" +
                                    "    <EquipmentData ...\r\n" +
                                    "        price = " + "\"" + priceSt + "\"" + "\r\n" +
                                    "Detected by weldelor.global.equipment.EquipmentData.configurationParse.\r\n\r\n";
                        parseErrorSt += st;
                        if ( configCheck != null )
                        {
                            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
                        }

                        e.printStackTrace();
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // An exception outside the per-attribute handlers is only printed. parseError keeps
            // whatever it held, and entries read before the exception stay in storage.
            System.out.println( "EquipmentDataMgr.configurationParseEquipmentDatas Error : unable to parse EquipmentDatas" );
        }

        return parseError;
    }

    // ########################################################################
    public void configurationInitAndCheckEquipmentDataConfig( EquipmentDataStorage equipmentDataStorage
            , ConfigCheckInterface configCheck )
    {
        for ( int n = 0; n < equipmentDataStorage.getSize(); n++ )
        {
            equipmentDataStorage.getEquipmentDataWithIDNr( n );
        }
        return;
    }

    // ########################################################################
    public String configurationCreateEquipmentDataConfigForAllEquipmentDataFromCurrentState( EquipmentDataStorage equipmentDataStorage )
    {
        StringBuilder builder = new StringBuilder();
        // The container tags are written unindented and followed by blank lines; each entry adds
        // its own two-space indent.
        builder.append( "<EquipmentDatas>" + "\r\n" + "\r\n" ); // HEAD

        for ( int i = 0; i < equipmentDataStorage.getSize(); i++ )
        {
            // Iterates the storage's array snapshot, so entries are written in storage order.
            builder.append( configurationCreateEquipmentDataConfigForEquipmentDataFromCurrentState( equipmentDataStorage.getArray()[ i ], equipmentDataStorage ) );
        }
        builder.append( "</EquipmentDatas>" + "\r\n" + "\r\n" );  // FOOT

        return builder.toString();
    }

    // ########################################################################
    public String configurationCreateEquipmentDataConfigForEquipmentDataFromCurrentState( EquipmentData equipmentData
            , EquipmentDataStorage equipmentDataStorage )
    {
        // Writes each attribute that configurationParse reads, so a saved entry loads back the
        // same. For an entry "X" with price 0, the output ends: "    Price = "0.0"/>\r\n".
        StringBuilder builder = new StringBuilder();
        // HEAD & NAME
        builder.append( "  <EquipmentData" + "\r\n" );
        // Name
        builder.append( "    Name = " + "\"" + escapeXmlAttribute( equipmentData.getIDName() ) + "\"" + "\r\n" );

        // *************************************************************
        builder.append( "    ControledByAutoC3Basic = " + "\"" + equipmentData.getControledByAutoC3Basic() + "\"" + "\r\n" );
        // Free-text settings are escaped. The boolean and the double can hold no quote or angle
        // characters, so they are appended directly.
        builder.append( "    EquipmentType = " + "\"" + escapeXmlAttribute( equipmentData.getEquipmentTypeConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    InStation = " + "\"" + escapeXmlAttribute( equipmentData.getInStationConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    InBuilding = " + "\"" + escapeXmlAttribute( equipmentData.getInBuildingConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    InPerson = " + "\"" + escapeXmlAttribute( equipmentData.getInPersonConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    InPersonnel = " + "\"" + escapeXmlAttribute( equipmentData.getInPersonnelConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    InVehicle = " + "\"" + escapeXmlAttribute( equipmentData.getInVehicleConfigSt() ) + "\"" + "\r\n" );
        builder.append( "    PosOnMapLocation = " + "\"" + escapeXmlAttribute( equipmentData.getPosOnMapLocationConfigSt() ) + "\"" + "\r\n" );

        // ----------------------------
        builder.append( "    Price = " + "\"" + equipmentData.getPrice() + "\"" + "/>" + "\r\n" );

        return builder.toString();
    }

    /**
     * Replaces & first so that the ampersands added by the later replacements are not escaped
     * again: a<b becomes a&lt;b, while replacing & last would give a&amp;lt;b.
     */
    private static String escapeXmlAttribute( String value )
    {
        // A null value is returned unchanged, and the caller's string concatenation then writes it
        // as the text null.
        if ( value == null )
        {
            return value;
        }
        return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
               .replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }

    // ########################################################################
    // init
    // ########################################################################
    public void initAllEquipmentData( EquipmentDataStorage equipmentDataStorage, String elementName, URL codeBase, ConfigCheckInterface configCheck )
    {
        // Hands each entry, in storage order, to initEquipmentData with the same element name,
        // code base and config check.
        for ( int i = 0; i < equipmentDataStorage.getSize(); i++ )
        {
            initEquipmentData( equipmentDataStorage.getArray()[ i ], elementName, codeBase, configCheck );
        }
    }

    // ########################################################################
    public void initEquipmentData( EquipmentData equipmentData, String elementName, URL codeBase, ConfigCheckInterface configCheck )
    {
    }

    // ************************************************************************************************************************
    // Communication
    // ************************************************************************************************************************

    // ************************************************************************************************************************
    // Communication EquipmentDataStorage
    // ************************************************************************************************************************
    // String: Create EquipmentDataStorage
    public String xmlComCreateEquipmentDataStorage( EquipmentDataStorage equipmentDataStorage )
    {
        StringBuilder builder = new StringBuilder();
        // Each message is an O element holding a T element that names the type, followed by a
        // ...Value element; entries inside use the same envelope with type EquipmentData.
        builder.append( "<O><T>" + "EquipmentDatas" + "</T><EquipmentDatasValue>" );
        builder.append( "<EquipmentDataArray>" );
        for ( int i = 0; i < equipmentDataStorage.getSize(); i++ )
        {
            builder.append( xmlComCreateEquipmentData( equipmentDataStorage.getArray()[ i ] ) );
        }
        builder.append( "</EquipmentDataArray>" );
        builder.append( "</EquipmentDatasValue></O>" );
        return builder.toString();
    }

    // ---------------------------------------------------------
    // String: Create EquipmentData
    public String xmlComCreateEquipmentData( EquipmentData equipmentData )
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "<O><T>" + "EquipmentData" +  "</T><EquipmentDataValue>" );

        // **************************************************************
        builder.append( "<IDNr>" );
        builder.append( equipmentData.getIDNr() );
        builder.append( "</IDNr>" );
        // **************************************************************
        builder.append( "<IDName>" );
        // The name is appended as-is here, while the configuration writer escapes names.
        builder.append( equipmentData.getIDName() );
        builder.append( "</IDName>" );

        // ************************************************************************************************************
        builder.append( "<ConstraintEquipmentData>" );
        // Always written empty; xmlComParseEquipmentData reads it only to move its position on to
        // Price.
        builder.append( "</ConstraintEquipmentData>" );

        builder.append( "<Price>" );
        // A double prints with Java's default text form, such as 0.0 or 12.5.
        builder.append( equipmentData.getPrice() );
        builder.append( "</Price>" );

        // ************************************************************************************************************
        // END
        builder.append( "</EquipmentDataValue></O>" );

        return builder.toString();
    }

    // ---------------------------------------------------------
    // String: Parse EquipmentDataStorage
    public void xmlComParseEquipmentDataStorage( String xmlComSt
            , EquipmentDataStorage equipmentDataStorage
            , ConfigCheckInterface configCheck
                                               )
    {
        try
        {
            int elementValueStart = xmlComSt.indexOf( "<EquipmentDataArray>" ) + 11;
            int elementValueEnd = xmlComSt.indexOf( "</EquipmentDataArray>", elementValueStart );
            // The text between the array's start and end tags is cut out and then scanned entry by
            // entry.
            String equipmentDataStorageSt = xmlComSt.substring( elementValueStart, elementValueEnd );

            String equipmentDataSt;
            elementValueEnd = elementValueEnd + 12;
            int dataValueStart = 0;
            int dataValueEnd = 0;
            boolean loop = true;
            while ( loop )
            {
                // Each pass searches from the end of the previous entry, and the loop ends when
                // the new start does not lie past that end.
                dataValueStart = equipmentDataStorageSt.indexOf( "<O><T>" + "EquipmentData" + "</T><EquipmentDataValue>", dataValueEnd ) + 33;
                if ( dataValueStart > dataValueEnd )
                {
                    dataValueEnd = equipmentDataStorageSt.indexOf( "</EquipmentDataValue></O>", dataValueStart );
                    equipmentDataSt = equipmentDataStorageSt.substring( dataValueStart, dataValueEnd );
                    dataValueEnd = dataValueEnd + 20;

                    // Each entry is parsed on its own, and xmlComParseEquipmentData catches its
                    // own exceptions, so one bad entry does not stop the rest.
                    xmlComParseEquipmentData( equipmentDataSt, equipmentDataStorage, configCheck );
                }
                else
                {
                    loop = false;
                }
            }
        }
        catch ( Exception e )
        {
            // An exception here, such as a missing end tag making substring fail, stops the whole
            // scan after printing.
            e.printStackTrace();
        }

    }

    // ---------------------------------------------------------
    // String: Parse EquipmentData
    public EquipmentData xmlComParseEquipmentData( String xmlComSt
            , EquipmentDataStorage equipmentDataStorage
            , ConfigCheckInterface configCheck
                                                 )
    {
        // Each XMLParse call starts at the elementEndPos left by the previous call, so the fields
        // must come in the order xmlComCreateEquipmentData writes them: IDNr, IDName,
        // ConstraintEquipmentData, Price. Each number passed equals the length of its tag name,
        // for example 4 for IDNr and 23 for ConstraintEquipmentData.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        EquipmentData equipmentData = null;
        try
        {
            // **************************************************************
            // value IDNr

            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "EquipmentDataMgr.xmlComParseEquipmentData", configCheck );
            int idNr = xmlParseReturnValue.valueInteger;

            // create new EquipmentData or ask for already existing EquipmentData, insert or update
            equipmentData = equipmentDataStorage.getEquipmentDataWithIDNr( idNr );
            if ( equipmentData == null )
            {
                // insert new EquipmentData because is does not already exist, do not set IDNR, is done automatically
                equipmentData = equipmentDataStorage.insertEquipmentData( "IM" + idNr );
                // Only newly created entries receive env here.
                equipmentData.setEnv( env );
            }

            // **************************************************************
            // value IDName
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString( xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "EquipmentDataMgr.xmlComParseEquipmentData", configCheck );
            equipmentData.setIDName( xmlParseReturnValue.valueString );

            // ************************************************************************************************************

            // value ConstraintEquipmentData
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray( xmlComSt, xmlParseReturnValue.elementEndPos, "ConstraintEquipmentData", 23, true, "EquipmentDataMgr.xmlComParseEquipmentData", configCheck );

            // value Price
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "EquipmentDataMgr.xmlComParseEquipmentData", configCheck );
            // ConstraintEquipmentData is parsed but not stored; only its end position carries over
            // to this Price read.
            equipmentData.setPrice( xmlParseReturnValue.valueDouble );

            // ************************************************************************************************************

            return equipmentData;
        }
        catch ( Exception e )
        {
            // On any failure the trace is printed and null returned, and fields set before the
            // failure stay on the entry.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds delim after every element, including the last, so {"a","b"} with "," gives "a,b,". An
     * empty array gives the empty string.
     */
    public String arrayToText( String[] array, String delim )
    {
        String equipmentData = "";
        for ( int i = 0; i < array.length; i++ )
        {
            equipmentData += array[ i ] + delim;
        }
        return equipmentData;
    }
}
