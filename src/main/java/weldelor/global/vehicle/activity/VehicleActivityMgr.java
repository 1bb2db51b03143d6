/*
 * Connects a VehicleActivityDataStorage to its sources: it fills in missing attributes in a
 * configuration DOM, builds storage entries from the VehicleActivity elements, and writes and
 * reads one entry's static data as tagged text. Running configurationAutoUpdateVehicleActivities
 * first leaves every element with all six attributes that the parse reads. Parsing, printing and
 * message reading need a storage set through setVehicleActivityDataStorage or
 * createVehicleActivityDataStorage. Small helpers convert int arrays, comma lists and points to
 * and from text.
 */
package weldelor.global.vehicle.activity;

public class VehicleActivityMgr {

  private transient java.util.logging.Logger errorLog;
  private transient java.util.logging.Logger infoLog;

  public void initLoggers() {

    infoLog = java.util.logging.Logger.getLogger( "InfoLog" );
    errorLog = java.util.logging.Logger.getLogger( "ErrorLog" );

  }

  private VehicleActivityDataStorage vehicleActivityDataStorage;

  public void setVehicleActivityDataStorage(VehicleActivityDataStorage vehicleActivityDataStorage) {
    this.vehicleActivityDataStorage = vehicleActivityDataStorage;
  }

  public VehicleActivityDataStorage getVehicleActivityDataStorage() {
    return vehicleActivityDataStorage;
  }

  /**
   * Replaces any storage held before, and the old one is not closed here.
   */
  public VehicleActivityDataStorage createVehicleActivityDataStorage() {
    vehicleActivityDataStorage = new VehicleActivityDataStorage();
    vehicleActivityDataStorage.doInit();
    return vehicleActivityDataStorage;
  }

  public VehicleActivityMgr() {
    // Loggers are fetched by name from java.util.logging, so every instance shares the same
    // InfoLog and ErrorLog loggers.
    initLoggers();
  }

  public void doInit() {
  }

  //----------------------------------------------------------------
  //-                      configurationAutoUpdate                    -
  //----------------------------------------------------------------
  public boolean configurationAutoUpdateVehicleActivities( org.w3c.dom.Document doc, weldelor.global.env.Environment env ) {
    // Adds defaults for missing attributes on each VehicleActivity under the first
    // VehicleActivities element. When there is no such element, it adds an empty VehicleActivities
    // element to the root. It returns true if the document was changed. Only missing attributes
    // are set, and existing ones are kept even when empty.
    org.w3c.dom.Element vehicleActivityElement;
    org.w3c.dom.NodeList vehicleActivitysNodeList, vehicleActivityNodeList;
    org.w3c.dom.Element vehicleActivitysElement;

    env.processTextInsertTextAddSystemState( "Auto Update Module Vehicle Activities\n\r" );
    org.w3c.dom.Element documentElement = doc.getDocumentElement();

    boolean change = false;

    try {
      vehicleActivitysNodeList = documentElement.getElementsByTagName( "VehicleActivities" );
      if (vehicleActivitysNodeList.getLength() != 0) {
        vehicleActivitysElement = (org.w3c.dom.Element) vehicleActivitysNodeList.item( 0 );

        // getElementsByTagName also finds nested descendants, in document order, and i is the
        // position in that list.
        vehicleActivityNodeList = vehicleActivitysElement.getElementsByTagName( "VehicleActivity" );
        for (int i = 0; i < vehicleActivityNodeList.getLength(); i++) {

          vehicleActivityElement = (org.w3c.dom.Element) vehicleActivityNodeList.item( i );
          if (vehicleActivityElement.hasAttribute( "IDName" ) == false) {
            // The default name comes from the position, so the third element (i = 2) gets VA2.
            vehicleActivityElement.setAttribute( "IDName", "VA" + i );
            change = true;
          }
          if (vehicleActivityElement.hasAttribute( "NameShort" ) == false) {
            vehicleActivityElement.setAttribute( "NameShort", "VehicleActivity-" + i );
            change = true;
          }
          if (vehicleActivityElement.hasAttribute( "NameLong" ) == false) {
            vehicleActivityElement.setAttribute( "NameLong", "VehicleActivity-" + i );
            change = true;
          }
          if (vehicleActivityElement.hasAttribute( "Description" ) == false) {
            vehicleActivityElement.setAttribute( "Description", "" );
            change = true;
          }
          if (vehicleActivityElement.hasAttribute( "DescriptionHTML" ) == false) {
            vehicleActivityElement.setAttribute( "DescriptionHTML", "" );
            change = true;
          }

          if (vehicleActivityElement.hasAttribute( "Image" ) == false) {
            vehicleActivityElement.setAttribute( "Image", "" );
            change = true;
          }

        }
      }
      else {

        vehicleActivitysElement = doc.createElement( "VehicleActivities" );
        documentElement.appendChild( vehicleActivitysElement );
        change = true;

      }
    }
    catch (Exception ex) {
      // Attributes added before the exception stay in the document, and change still reports them.
      errorLog.warning( "Error : unable to fix VehicleActivities" );
    }

    return change;
  }

  //----------------------------------------------------------------
  //-                 configurationParseVehicleActivities          -
  //----------------------------------------------------------------

  public boolean parseError = false;
  public String parseErrorSt = "";

  /**
   * Adds one storage entry per VehicleActivity element, with the element's list position as its
   * idNr. If the storage was empty, these idNrs 0, 1, 2 match the vector positions that
   * getVehicleActivityDataWithIDNr uses. Missing attributes come back from getAttribute as empty
   * strings. The method returns parseError, which is reset to false at the start.
   */
  public boolean configurationParseVehicleActivities( org.w3c.dom.Document doc, weldelor.tools.config.configCheck.ConfigCheckInterface configCheck ) {
    org.w3c.dom.Element vehicleActivityElement;
    org.w3c.dom.NodeList vehicleActivitysNodeList, vehicleActivityNodeList;
    org.w3c.dom.Element vehicleActivitysElement;
    VehicleActivityData vehicleActivityData;

    org.w3c.dom.Element documentElement = doc.getDocumentElement();

    parseError = false;
    parseErrorSt = "";

    try {
      vehicleActivitysNodeList = documentElement.getElementsByTagName( "VehicleActivities" );
      if (vehicleActivitysNodeList.getLength() != 0) {
        vehicleActivitysElement = (org.w3c.dom.Element) vehicleActivitysNodeList.item( 0 );

        vehicleActivityNodeList = vehicleActivitysElement.getElementsByTagName( "VehicleActivity" );
        for (int i = 0; i < vehicleActivityNodeList.getLength(); i++) {
          vehicleActivityElement = (org.w3c.dom.Element) vehicleActivityNodeList.item( i );
          vehicleActivityData = vehicleActivityDataStorage.insertNewVehicleActivityData( i, vehicleActivityElement.
              getAttribute(
                  "IDName" ) );
          vehicleActivityData.staticData.setNameShort( vehicleActivityElement.getAttribute( "NameShort" ) );
          vehicleActivityData.staticData.setNameLong( vehicleActivityElement.getAttribute( "NameLong" ) );
          vehicleActivityData.staticData.setDescription( vehicleActivityElement.getAttribute( "Description" ) );
          vehicleActivityData.staticData.setDescriptionHTML( vehicleActivityElement.getAttribute(
              "DescriptionHTML" ) );
          vehicleActivityData.staticData.setImageSt( vehicleActivityElement.getAttribute( "Image" ) );
        }
      }
    }
    catch (Exception ex) {
      // Entries inserted before the failure remain in the storage.
      System.out.println( "Error : unable to parse VehicleActivitys" );
    }
    return parseError;
  }

  //----------------------------------------------------------------
  //-            configurationInitAndCheckVehicleActivityConfig            -
  //----------------------------------------------------------------

  public void configurationInitAndCheckVehicleActivityConfig( weldelor.tools.config.configCheck.ConfigCheckInterface configCheck ) {
    VehicleActivityData vehicleActivityData;

    for (int s = 0; s < vehicleActivityDataStorage.size(); s++) {
      vehicleActivityData = vehicleActivityDataStorage.getAllVehicleActivityDataInTheSession()[s];

    }

  }

  //----------------------------------------------------------------
  //-                      xmlComCreateMessageVehicleActivityDataStatic-
  //----------------------------------------------------------------
  public String xmlComCreateMessageVehicleActivityDataStatic( VehicleActivityData vehicleActivityData ) {
    // Wraps the object text from xmlComCreateObjectVehicleActivityDataStatic in fixed outer tags.
    StringBuilder xmlComSt = new StringBuilder();

    xmlComSt.append( "<C3><F>C3S</F>" );

    xmlComSt.append( xmlComCreateObjectVehicleActivityDataStatic( vehicleActivityData ) );

    xmlComSt.append( "</C3>" );

    return xmlComSt.toString();
  }

  //----------------------------------------------------------------
  //-                   xmlComCreateObjectVehicleActivityDataStatic    -
  //----------------------------------------------------------------
  public String xmlComCreateObjectVehicleActivityDataStatic( VehicleActivityData vehicleActivityData) {

    // Writes the fields in the order xmlComParseObjectVehicleActivityDataStatic reads them, since
    // the parser searches for each tag from the end of the one before; reordering the appends
    // would break that parse. The image and size arrays are not included.
    StringBuilder xmlComSt = new StringBuilder();

    xmlComSt.append( "<O><T>VADS</T><V>" );

    xmlComSt.append( "<IDNr>" );
    xmlComSt.append( vehicleActivityData.staticData.getIDNr() );
    xmlComSt.append( "</IDNr>" );

    xmlComSt.append( "<IDName>" );
    xmlComSt.append( vehicleActivityData.staticData.getIDName() );
    xmlComSt.append( "</IDName>" );

    xmlComSt.append( "<Description>" );
    xmlComSt.append( vehicleActivityData.staticData.getDescription() );
    xmlComSt.append( "</Description>" );

    xmlComSt.append( "<DescriptionHTML>" );
    xmlComSt.append( vehicleActivityData.staticData.getDescriptionHTML() );
    xmlComSt.append( "</DescriptionHTML>" );

    xmlComSt.append( "<Image>" );
    xmlComSt.append( vehicleActivityData.staticData.getImageSt() );
    xmlComSt.append( "</Image>" );

    xmlComSt.append( "<NameLong>" );
    xmlComSt.append( vehicleActivityData.staticData.getNameLong() );
    xmlComSt.append( "</NameLong>" );

    xmlComSt.append( "<NameShort>" );
    xmlComSt.append( vehicleActivityData.staticData.getNameShort() );
    xmlComSt.append( "</NameShort>" );

    xmlComSt.append( "</V></O>" );

    return xmlComSt.toString();
  }

  //----------------------------------------------------------------
  //-              xmlComParseObjectVehicleActivityDataStatic             -
  //----------------------------------------------------------------
  public VehicleActivityData xmlComParseObjectVehicleActivityDataStatic( String xmlComSt,
      VehicleActivityDataStorage vehicleActivityDataStorage) {
    VehicleActivityData vehicleActivityData = null;

    int iFrom, iTo;
    String st;
    int idNr;

    try {

      // 6 is the length of "<IDNr>", so iFrom points at the value; for "<IDNr>12</IDNr>" at the
      // start, iFrom is 6, iTo is 8 and st is "12". Each later offset is the length of its own
      // tag.
      iFrom = xmlComSt.indexOf( "<IDNr>" ) + 6;
      iTo = xmlComSt.indexOf( "</IDNr>", iFrom );
      st = xmlComSt.substring( iFrom, iTo );
      iTo += 7;
      idNr = Integer.parseInt( st );

      // Finds the entry at position idNr and adds empty entries first if the storage is shorter.
      // An idNr of -1 yields null, so the next call throws and the method returns null.
      vehicleActivityData = vehicleActivityDataStorage.getVehicleActivityDataWithIDNr( idNr );

      // This search starts at the beginning of the text rather than at iTo.
      iFrom = xmlComSt.indexOf( "<IDName>" ) + 8;
      iTo = xmlComSt.indexOf( "</IDName>", iFrom );
      vehicleActivityData.staticData.setIDName( xmlComSt.substring( iFrom, iTo ) );
      // From here each search starts at iTo, just past the previous closing tag (9 chars for
      // "</IDName>"), so the remaining fields must appear in this order.
      iTo += 9;

      iFrom = xmlComSt.indexOf( "<Description>", iTo ) + 13;
      iTo = xmlComSt.indexOf( "</Description>", iFrom );
      vehicleActivityData.staticData.setDescription( xmlComSt.substring( iFrom, iTo ) );
      iTo += 14;

      iFrom = xmlComSt.indexOf( "<DescriptionHTML>", iTo ) + 17;
      iTo = xmlComSt.indexOf( "</DescriptionHTML>", iFrom );
      vehicleActivityData.staticData.setDescriptionHTML( xmlComSt.substring( iFrom, iTo ) );
      iTo += 18;

      iFrom = xmlComSt.indexOf( "<Image>", iTo ) + 7;
      iTo = xmlComSt.indexOf( "</Image>", iFrom );
      vehicleActivityData.staticData.setImageSt( xmlComSt.substring( iFrom, iTo ) );
      iTo += 8;

      iFrom = xmlComSt.indexOf( "<NameLong>", iTo ) + 10;
      iTo = xmlComSt.indexOf( "</NameLong>", iFrom );
      vehicleActivityData.staticData.setNameLong( xmlComSt.substring( iFrom, iTo ) );
      iTo += 11;

      iFrom = xmlComSt.indexOf( "<NameShort>", iTo ) + 11;
      iTo = xmlComSt.indexOf( "</NameShort>", iFrom );
      vehicleActivityData.staticData.setNameShort( xmlComSt.substring( iFrom, iTo ) );
      iTo += 12;
    }
    catch (Exception ex) {
      // Any failure, such as a non-numeric IDNr, returns null. Fields set before the failure stay
      // set on the entry, and entries added by padding remain in the storage.
      return null;
    }

    return vehicleActivityData;

  }

  //----------------------------------------------------------------
  //-                      printAllVehicleActivities               -
  //----------------------------------------------------------------

  public void printAllVehicleActivities() {
    System.out.println(  getAllVehicleActivitiesPrintString() );
  }

  /**
   * Goes by position 0 to size-1, a range in which getVehicleActivityDataWithIDNr adds nothing.
   * Each block is preceded by two line breaks and followed by one.
   */
  public String getAllVehicleActivitiesPrintString() {

    StringBuilder sb = new StringBuilder();

    VehicleActivityData vehicleActivityData;
    for (int i = 0; i < vehicleActivityDataStorage.size(); i++) {

      vehicleActivityData = vehicleActivityDataStorage.getVehicleActivityDataWithIDNr( i );

      sb.append( "\r\n\r\n" );
      sb.append( getVehicleActivityDataStaticPrintString( vehicleActivityData ));
      sb.append( "\r\n" );

    }

    return sb.toString();
  }

  public String getVehicleActivityDataStaticPrintString( VehicleActivityData vehicleActivityData
      ) {

    StringBuilder sb = new StringBuilder();

    sb.append( "VehicleActivityData Static" );

    sb.append( "\r\nIDNr                       : " );
    sb.append( vehicleActivityData.staticData.getIDNr() );
    sb.append( "\r\nIDName                     : " );
    sb.append( "'" + vehicleActivityData.staticData.getIDName() + "'" );

    sb.append( "\r\nDescription                : " );
    sb.append( "'" + vehicleActivityData.staticData.getDescription() +
               "'" );
    sb.append( "\r\nDescriptionHTML            : " );
    sb.append( "'" + vehicleActivityData.staticData.getDescriptionHTML()
               + "'" );
    sb.append( "\r\nImageSt                    : " );
    sb.append( "'" + vehicleActivityData.staticData.getImageSt() + "'" );
    sb.append( "\r\nImageSize                  : " );
    // Arrays.toString prints "null" when no size array has been set.
    sb.append( java.util.Arrays.toString( vehicleActivityData.staticData.getImageSizeArray() ) );

    sb.append( "\r\nNameLong                   : " );
    sb.append( "'" + vehicleActivityData.staticData.getNameLong() + "'" );
    sb.append( "\r\nNameShort                  : " );
    sb.append( "'" + vehicleActivityData.staticData.getNameShort() + "'" );

    return sb.toString();
  }

  /**
   * Joins with commas and no spaces, so {1, 2, 3} gives "1,2,3", and null or an empty array gives
   * "".
   */
  public String arrayToText( int[] intArray) {
    if (intArray == null) {
      return "";
    }
    if (intArray.length == 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < intArray.length - 1; i++) {
      sb.append( "" + intArray[i] + "," );
    }

    sb.append( "" + intArray[intArray.length - 1] );

    return sb.toString();
  }

  /**
   * The inverse of arrayToText: "1, 2,3" gives {1, 2, 3}, null or blank text gives an empty array,
   * and a non-numeric item throws NumberFormatException.
   */
  public int[] textToIntArray( String text) {
    java.util.Vector ip = textToVector( text, "," );
    int[] intArray = new int[ip.size()];

    for (int i = 0; i < ip.size(); i++) {
      intArray[i] = new Integer( (String) ip.elementAt( i ));
    }
    return intArray;
  }

  public java.util.Vector textToVector( String text, String delim) {
    java.util.Vector vector = new java.util.Vector();

    if (text == null) {
      return vector;
    }
    // StringTokenizer skips empty items between delimiters, so "a,,b" gives two elements, and each
    // element is trimmed.
    java.util.StringTokenizer st = new java.util.StringTokenizer( text, delim );

    while (st.hasMoreTokens()) {
      vector.addElement( st.nextToken().trim());
    }
    // A single token that trims to empty, as from " ", is dropped so blank text gives an empty
    // vector. This happens only when it is the sole token; blank items among others are kept as
    // empty strings.
    if (vector.size() == 1) {
      if ( ( (String) vector.elementAt( 0)).length() == 0) {
        vector = new java.util.Vector();
      }
    }
    return vector;
  }

  public String posToText( java.awt.Point pos ) {
    // Uses the "x,y" format that textToPos reads back, so (10, 20) gives "10,20".
    return "" + pos.x + "," + pos.y;
  }

  public java.awt.Point textToPos( String st ) {
    // Splits at the first comma, so "10,20" gives Point(10, 20). Text without a comma makes
    // substring throw StringIndexOutOfBoundsException.
    int k = st.indexOf( "," );
    String x = st.substring( 0, k );
    String y = st.substring( k + 1, st.length());
    return new java.awt.Point( Integer.parseInt( x ), Integer.parseInt( y ));
  }

}
