package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Serializable unit state. Images, resolved roles, the environment and listener support are
 * transient, so after deserialization they are null until loadImages or loadImagesFile, init and
 * the owner set them again.
 */
public class UnitData implements UnitConstants, java.io.Serializable
{
    private transient Environment systemObjects_Env;



    // Idname for the UnitData-object
    private String idName = "";






    public float heading = -1.0f;

    // The images to be used to show the position and the intention i.e. "walker.gif"
    public String imageNamePosSt = "";
    public String imageNamePosSelectedSt = "";
    public String imageNameGoToSt = "";
    public String imageNameGoToSelectedSt = "";
    // The images to be used to show the position
    private transient Image positionImage = null;
    //     The size of the images to be used to show the position = the size of positionImage
    private transient Dimension positionImageSize = new Dimension(0,0);
    private transient Image positionSelectedImage = null;
    // The images to be used to show the intention i.e. "walker.gif"
    private transient Image intentionImage = null;
    //     The size of the images to be used to show the intention = the size of intentionImage
    private transient Dimension intentionImageSize = new Dimension(0,0);
    private transient Image intentionSelectedImage = null;


    // Time for the activity to be ended.
    public long activityEndTime = 0;

    // The point where the activity is to be performed.

    public Point activityPos = new Point(-1,-1);
    // How wide a search activity is to be done.

    public float activityRadie = -1;

    // The movement speed for the activity
    public float activitySpeed = -1;



    // The direction for the activity
    public float activityDirection = -1;

    // The unit involved in the activity
    public int activityUnit = -1;

    // Set the object to be used for this activity
    public int activityObject = -1;



    public float costLevelMaterial = 0.0f;
    public float costLevelEmotional = 0.0f;



    // Time of the unit's next event
    public long nextEventTime = 0;



    // IDNames of the roles to which the unit is supposed to send information.
    private ArrayList<String> sendInfoToStringArray = new ArrayList<String>();
    // Array with the "RoleData[]" corresponding to the strings in sendInfoToStringArray.
    private transient ArrayList<RoleData> sendInfoToRoleArray;

























    // The number of distance levels used for intention images
    private int intentionImageNrOfDistanceLevels = 1;

    private transient Image intentionDL2Image = null;
    private transient Image intentionDL2SelectedImage = null;
    private transient Image intentionDL3Image = null;
    private transient Image intentionDL3SelectedImage = null;
    private transient Image intentionDL4Image = null;
    private transient Image intentionDL4SelectedImage = null;
    private transient Image intentionDL5Image = null;
    private transient Image intentionDL5SelectedImage = null;



    // For all propertyChange listeners
    protected transient PropertyChangeSupport propertyChangeSupport;


    /**
     * Multi-line status text, one field per line, with "\n\r" between lines and none after the
     * last.
     */
    public String getUnitStateInfoText()
    {
        String st = "UnitNr                       = " + getIDNr()
            + "\n\rName                         = " + getIDName()
            + "\n\rActivity                     = " + getActivity()
            + "\n\rActivity                     = " + getActivityText()
            + "\n\rActivityStartTimeSeconds     = " + getActivityStartTime()
            + "\n\rActivityStartTimeString      = " + getTimeSt( getActivityStartTime() )
            + "\n\rActivityEndTime              = " + activityEndTime
            + "\n\rActivityPos                  = " + activityPos
	    + "\n\rActivityRadie                = " + activityRadie
	    + "\n\rActivitySpeed                = " + activitySpeed
	    + "\n\rActivityDirection            = " + activityDirection
	    + "\n\rActivityUnit                 = " + activityUnit
            + "\n\rActivityObject               = " + activityObject
            + "\n\rNextEventTime                = " + nextEventTime
            + "\n\rPos                          = " + getPos()
            + "\n\rIntention                    = " + getIntention()
	    + "\n\rHeading                      = " + heading
	    + "\n\rSpeedMoving                  = " + getSpeedMoving()
            + "\n\rCostLevelMaterial            = " + costLevelMaterial
            + "\n\rCostLevelEmotional           = " + costLevelEmotional
            + "\n\rFuelLevel                    = " + getFuelLevel()
            + "\n\rFuelLevelActivityStartValue  = " + getFuelLevelActivityStartValue()
            + "\n\rFuelLevelCountDownSpeed      = " + getFuelLevelCountDownSpeed()
            + "\n\rFuelRefillSpeed              = " + getFuelRefillSpeed()
            + "\n\rPowerLevel                   = " + getPowerLevel()
            + "\n\rPowerLevelActivityStartValue = " + getPowerLevelActivityStartValue()
            + "\n\rPowerCountDownSpeed          = " + getPowerCountDownSpeed()
            + "\n\rPowerRefillSpeed             = " + getPowerRefillSpeed()
            + "\n\rPowerDrainSpeed              = " + getPowerDrainSpeed()
            + "\n\rCurrentFuelRefillSpeed       = " + getCurrentFuelRefillSpeed()
            + "\n\rCurrentFuelRefillUnit        = " + getCurrentFuelRefillUnit()
            + "\n\rCurrentFuelTapSpeed          = " + getCurrentFuelTapSpeed()
            + "\n\rWaterLevel                   = " + getWaterLevel()
            + "\n\rWaterLevelActivityStartValue = " + getWaterLevelActivityStartValue()
            + "\n\rWaterLevelCountDownSpeed     = " + getWaterLevelCountDownSpeed()
            + "\n\rWaterRefillSpeed             = " + getWaterRefillSpeed()
            + "\n\rCurrentWaterRefillSpeed      = " + getCurrentWaterRefillSpeed()
            + "\n\rCurrentWaterRefillUnit       = " + getCurrentWaterRefillUnit()
            + "\n\rCurrentWaterTapSpeed         = " + getCurrentWaterTapSpeed()

            + "\n\rSabotageStartFireSpeed       = " + getSabotageStartFireSpeed()

            ;

        return st;
    }


    /**
     * Formats a count of seconds as HH:MM:SS, e.g. 3725 gives 62 minutes, 1 hour, 2 minutes, 5
     * seconds, so "01:02:05". Hours do not wrap at 24, and 100 hours or more prints three or more
     * hour digits.
     */
    public String getTimeSt( long timeSeconds )
    {
        int m = (int)( timeSeconds/60 );	// minutes
        int h = m/60;	// hours
        String hSt = "";
        if( h < 10 ) hSt = "0";
        hSt += Integer.toString( h );
        // Leaves only the minutes within the current hour, so 62 becomes 2.
        m -= h*60;
        String mSt = "";
        if( m < 10 ) mSt = "0";
        mSt += Integer.toString( m );
        // Uses the reduced m, so what remains is the seconds within the current minute (0..59 for
        // non-negative input).
        timeSeconds = timeSeconds - h*60*60 - m*60;
        String sSt = "";
        if( timeSeconds < 10 ) sSt = "0";
        sSt += Integer.toString( (int)timeSeconds );

        return hSt + ":" + mSt + ":" + sSt;
    }


    /**
     * Resolves the role names against the storage; call it after deserialization or after the
     * names change.
     */
    public void init( RoleDataStorage roleDataStorage )
    {
        setRoleDatas( roleDataStorage );
    }


     // Loads the images used to visualise the objects
    public void loadImages( java.net.URL codeBase, int size )
    {
        if( codeBase != null )
        {
            try {
                // Empty names fall back to idName plus a fixed suffix with 12 in it; size is not
                // used for these four. The chosen names are written back into the fields.
                if( imageNamePosSt.length() == 0 )
                    imageNamePosSt = idName + "P12.gif";
                if( imageNamePosSelectedSt.length() == 0 )
                    imageNamePosSelectedSt = idName + "PS12.gif";
                if( imageNameGoToSt.length() == 0 )
                    imageNameGoToSt = idName + "I12.gif";
                if( imageNameGoToSelectedSt.length() == 0 )
                    imageNameGoToSelectedSt = idName + "IS12.gif";

                Toolkit toolkit = Toolkit.getDefaultToolkit();
                // MediaTracker needs a Component; a fresh Button serves only as that observer.
                MediaTracker mediaTracker = new MediaTracker( new java.awt.Button() );

                java.net.URL url = new java.net.URL( codeBase, "Image/" + imageNamePosSt );
                positionImage = toolkit.getImage( url );
                mediaTracker.addImage( positionImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNamePosSelectedSt );
                positionSelectedImage = toolkit.getImage( url );
                mediaTracker.addImage( positionSelectedImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNameGoToSt );
                intentionImage = toolkit.getImage( url );
                mediaTracker.addImage( intentionImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNameGoToSelectedSt );
                intentionSelectedImage = toolkit.getImage( url );
                mediaTracker.addImage( intentionSelectedImage, 0 );

                // Each extra distance level adds a plain and a selected image, named idName +
                // "IDL<n>" or "IDL<n>S" + size + ".gif". For idName "Car" and size 12 that is
                // "CarIDL212.gif". Levels above 5 load nothing more.
                if( intentionImageNrOfDistanceLevels > 1 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL2" + size + ".gif" );
                    intentionDL2Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL2Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL2S" + size + ".gif" );
                    intentionDL2SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL2SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 2 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL3" + size + ".gif" );
                    intentionDL3Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL3Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL3S" + size + ".gif" );
                    intentionDL3SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL3SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 3 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL4" + size + ".gif" );
                    intentionDL4Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL4Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL4S" + size + ".gif" );
                    intentionDL4SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL4SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 4 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL5" + size + ".gif" );
                    intentionDL5Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL5Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL5S" + size + ".gif" );
                    intentionDL5SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL5SelectedImage, 0 );
                }

                // Blocks until every tracked image has loaded or failed. An interruption is
                // ignored and the sizes are read anyway.
                try {
                    mediaTracker.waitForAll();
                }
                catch( Exception e ) {}

                // getWidth and getHeight return -1 for an image that did not load, which the
                // checks below report.
                positionImageSize = new Dimension(positionImage.getWidth( new java.awt.Button()),
                                                  positionImage.getHeight( new java.awt.Button()));
                intentionImageSize = new Dimension(intentionImage.getWidth( new java.awt.Button()),
                                                   intentionImage.getHeight( new java.awt.Button()));
                Dimension positionSelectedImageSize = new Dimension(positionSelectedImage.getWidth( new java.awt.Button()),
                                                  positionSelectedImage.getHeight( new java.awt.Button()));
                Dimension intentionSelectedImageSize = new Dimension(intentionSelectedImage.getWidth( new java.awt.Button()),
                                                  intentionSelectedImage.getHeight( new java.awt.Button()));
                // A failed image is only printed; loading continues and the size field keeps the
                // -1 values.
                if( positionImageSize.height == -1 || positionImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNamePosSt );
                if( positionSelectedImageSize.height == -1 || positionSelectedImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNamePosSelectedSt );
                if( intentionImageSize.height == -1 || intentionImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNameGoToSt );
                if( intentionSelectedImageSize.height == -1 || intentionSelectedImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNameGoToSelectedSt );
            }
            catch( Exception e ) {
                e.printStackTrace();
                // The failing file is not known here, so the name is shown with "..." in place of
                // the suffix.
                systemObjects_Env.getErrorLog().warning( "Unable to load Image " + codeBase + "Image/" + idName + "..." + size + ".gif" );
            }
        }
        else
        {
            systemObjects_Env.getErrorLog().warning( "Unable to load Image Codbase = null" );
        }
    }






     // Loads the images used to visualise the objects
    public void loadImagesFile( String directory, int size )
    {
        // Holds the last name tried, so the warning names the file being set up when the exception
        // occurred.
        String imageName = "";

        try {
            if( imageNamePosSt.length() == 0 )
                imageNamePosSt = idName + "P12.gif";
            if( imageNamePosSelectedSt.length() == 0 )
                imageNamePosSelectedSt = idName + "PS12.gif";
            if( imageNameGoToSt.length() == 0 )
                imageNameGoToSt = idName + "I12.gif";
            if( imageNameGoToSelectedSt.length() == 0 )
                imageNameGoToSelectedSt = idName + "IS12.gif";

            Toolkit.getDefaultToolkit();
            MediaTracker mediaTracker = new MediaTracker( new java.awt.Button() );

	    imageName = directory + imageNamePosSt;
            positionImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( positionImage, 0 );

            imageName = directory + imageNamePosSelectedSt;
            positionSelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( positionSelectedImage, 0 );

            imageName = directory + imageNameGoToSt;
            intentionImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( intentionImage, 0 );

            imageName = directory + imageNameGoToSelectedSt;
            intentionSelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( intentionSelectedImage, 0 );

            if( intentionImageNrOfDistanceLevels > 1 )
            {
	        // Same naming rule as loadImages, with size in the name and directory as the prefix.
	        imageName = directory + idName + "IDL2" + size + ".gif";
                intentionDL2Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL2Image, 0 );

	        imageName = directory + idName + "IDL2S" + size + ".gif";
                intentionDL2SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL2SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 2 )
            {
	        imageName = directory + idName + "IDL3" + size + ".gif";
                intentionDL3Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL3Image, 0 );

	        imageName = directory + idName + "IDL3S" + size + ".gif";
                intentionDL3SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL3SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 3 )
            {
	        imageName = directory + idName + "IDL4" + size + ".gif";
                intentionDL4Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL4Image, 0 );

	        imageName = directory + idName + "IDL4S" + size + ".gif";
                intentionDL4SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL4SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 4 )
            {
	        imageName = directory + idName + "IDL5" + size + ".gif";
                intentionDL5Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL5Image, 0 );

	        imageName = directory + idName + "IDL5S" + size + ".gif";
                intentionDL5SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL5SelectedImage, 0 );
            }

            try {
                mediaTracker.waitForAll();
            }
            catch( Exception e ) {}

            positionImageSize = new Dimension(positionImage.getWidth( new java.awt.Button()),
                                              positionImage.getHeight( new java.awt.Button()));
            intentionImageSize = new Dimension(intentionImage.getWidth( new java.awt.Button()),
                                               intentionImage.getHeight( new java.awt.Button()));
        }
        catch( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Unable to load Image " + imageName );
        }
    }






    // Initiate (or set) RoleDatas parts of the data.
    public void setRoleDatas( RoleDataStorage roleDataStorage )
    {
        try {
	    // A new list is made before the loop, so a failure part way leaves the roles resolved so
	    // far.
	    sendInfoToRoleArray = new ArrayList<RoleData>();

            for( int i = 0; i < sendInfoToStringArray.size(); i++ )
            {
                RoleData roleData = roleDataStorage.getRoleWithIDName( sendInfoToStringArray.get(i) );
                // Unknown names are logged and skipped, so the role list can be shorter than the
                // name list and indexes need not match.
                if( roleData != null )
                {
                    sendInfoToRoleArray.add( roleData );
                }
                else
                {
                    systemObjects_Env.getErrorLog().warning( "Error, role not found in roleStorage '" + sendInfoToStringArray.get(i) + "'" );
                }
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning( "Error, sendInfoToStringArray.length = " + sendInfoToStringArray.size()
                                     + ", roleStorage = " + roleDataStorage.getRoleDataArray() );
        }
    }



    private transient boolean waterTankSizeError = false;
    private transient String waterTankSizeSt = "";
    private int waterTankSize = 0;
    private void parseWaterTankSize( Hashtable ht )
    {
        try {
            // Cleared first so that a repeated parse of valid input clears an earlier error.
            waterTankSizeError = false;
            // Keys are looked up in upper case, so the table must hold upper-case attribute names.
            // A missing key yields null, the Integer constructor throws, and the error flag is
            // set. The old size then stays in place because the setter is not reached.
            waterTankSizeSt = (String)ht.get( "WaterTankSize".toUpperCase() );
            setWaterTankSize( new Integer( waterTankSizeSt ).intValue() );
        }
        catch( Exception e ) {
            e.printStackTrace();
            waterTankSizeError = true;
        }
    }
    /**
     * Reports only a parse failure; any integer value, including zero or negative, passes.
     */
    public boolean checkWaterTankSize( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        if( waterTankSizeError )
        {
            // The message quotes the raw attribute text, which is null when the attribute was
            // absent.
            String st = "Error while parsing attribute 'WaterTankSize' for unit with IDName =\""
                + idName + "\"\r\n<Units>...\r\n    <Unit ...\r\n        WaterTankSize = \"" + waterTankSizeSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterTankSize.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }

        return( ok );
    }
    public void setWaterTankSize( int waterTankSize )
    {
        try {
	    // Fires before assigning so listeners get the old value as this.waterTankSize.
	    // PropertyChangeSupport sends nothing when old and new are equal. The field is transient
	    // and null after deserialization; the empty catch lets the assignment below happen anyway.
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERTANKSIZE, this.waterTankSize, waterTankSize );
        }
        catch( Exception e ) {}
        this.waterTankSize = waterTankSize;
    }
    public int getWaterTankSize()
    {
        return( waterTankSize );
    }



    private transient boolean waterLevelError = false;
    private transient String waterLevelSt = "";
    private int waterLevel = 0;
    private void parseWaterLevel( Hashtable ht )
    {
        try {
            waterLevelError = false;
            // Same rules as for WaterTankSize: upper-case key, and a missing or non-numeric value
            // only sets the flag and keeps the previous level.
            waterLevelSt = (String)ht.get( "WaterLevel".toUpperCase() );
            setWaterLevel( new Integer( waterLevelSt ).intValue() );
        }
        catch( Exception e ) {
            waterLevelError = true;
        }
    }
    public void setWaterLevel( int waterLevel )
    {
        try {
	    // Old value is read before the assignment below. A null support is swallowed so the level
	    // is still stored.
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERLEVEL, this.waterLevel, waterLevel );
        }
        catch( Exception e ) {}
        this.waterLevel = waterLevel;
    }
    public int getWaterLevel()
    {
        return( waterLevel );
    }
    public boolean checkWaterLevel( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        // Fails on a parse error and also when the level exceeds the tank size, so the tank size
        // must be set before this check is meaningful. A level equal to the tank size passes.
        if( waterLevelError || waterLevel > waterTankSize )
        {
            String st = "Error while parsing attribute 'WaterLevel' for unit with IDName =\""
                + idName + "\"\r\nThe water level is larger than the water tank size."
                + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterLevel = \"" + waterLevelSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterLevel.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }
        return( ok );
    }


    // Time for the WaterLevel to be zero
    public long timeWhenWaterLevelEqualsToZero = 0;
    // Value at start for this activity.
    private int waterLevelActivityStartValue = 0;
    // Sets value at start for this activity.
    public void setWaterLevelActivityStartValue( int waterLevelActivityStartValue )
    {
        this.waterLevelActivityStartValue = waterLevelActivityStartValue;
    }
    // Gets value at start for this activity.
    public int getWaterLevelActivityStartValue()
    {
        return( waterLevelActivityStartValue );
    }



    private transient boolean waterLevelCountDownSpeedError = false;
    private transient String waterLevelCountDownSpeedSt = "";
    private float waterLevelCountDownSpeed = 0;
    private void parseWaterLevelCountDownSpeed( Hashtable ht )
    {
        try {
            waterLevelCountDownSpeedError = false;
            // Accepts any text the Float constructor parses, including forms such as "1e3".
            // Missing or unparsable text only sets the flag.
            waterLevelCountDownSpeedSt = (String)ht.get( "WaterLevelCountDownSpeed".toUpperCase() );
            setWaterLevelCountDownSpeed( new Float( waterLevelCountDownSpeedSt ).floatValue() );
        }
        catch( Exception e ) {
            waterLevelCountDownSpeedError = true;
        }
    }
    /**
     * Reports only a parse failure; no range is checked for the speed.
     */
    public boolean checkWaterLevelCountDownSpeed( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        if( waterLevelCountDownSpeedError )
        {
            String st = "Error while parsing attribute 'WaterLevelCountDownSpeed' for unit with IDName =\""
                + idName + "\"\r\n<Units>...\r\n    <Unit ...\r\n        WaterLevelCountDownSpeed = \"" + waterLevelCountDownSpeedSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterLevelCountDownSpeed.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }
        return ok;
    }
    public void setWaterLevelCountDownSpeed( float waterLevelCountDownSpeed )
    {
        try {
	    // Boxed as Float because firePropertyChange has no float overload. Equal values fire
	    // nothing, and a null support is ignored as in the other setters.
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED, new Float( this.waterLevelCountDownSpeed ), new Float( waterLevelCountDownSpeed ) );
        }
        catch( Exception e ) {}
        this.waterLevelCountDownSpeed = waterLevelCountDownSpeed;
    }

}
// UnitData
