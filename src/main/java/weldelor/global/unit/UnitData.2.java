package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Configuration and runtime state of one unit. The environment, manager, session and
 * property-change references are transient, so after deserialization they are null until set
 * again. The parse error flags and raw strings are also transient, so check results do not survive
 * serialization.
 */
public class UnitData implements UnitConstants, Serializable{
    private transient Environment systemObjects_Env;
    private transient Managers systemObjects_Mgrs;
    private transient SessionData systemObjects_SessionData;

    private  String idName = "";
    
    private  int idNr = -1;
    
    private boolean displayedInPositionPalette = false;

    public void setDisplayedInPositionPalette(boolean displayedInPositionPalette){
        this.displayedInPositionPalette = displayedInPositionPalette;
    }    

    transient protected PropertyChangeSupport propertyChangeSupport;

    private volatile int activity = 0;
    public int getActivity(){return activity;}

    /**
     * The start time is stored before the event fires, and the new activity only after. Listeners
     * therefore still read the old value from getActivity() while handling the event. If
     * propertyChangeSupport is null, the exception is swallowed and the activity is still
     * assigned.
     */
    public void setActivity(int activity, long activityStartTime){
        try{
        setActivityStartTime(activityStartTime);
        propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_ACTIVITY,this.activity, activity);
        }catch(Exception e){}
        this.activity = activity;

    }

    /**
     * Maps activity codes 0 to 16 to text keys. Any other code falls through to the last line.
     */
    public String getActivityText(){
        if(activity == 0) return "Activity-NotDefined";
        if(activity == 1) return "Activity-UnActive";
        if(activity == 2) return "Activity-Moving";
        if(activity == 3) return "Activity-Mobilizing";
        if(activity == 4) return "Activity-FireFighting";
        if(activity == 5) return "Activity-DeMobilizing";
        if(activity == 6) return "Activity-RefillWater";
        if(activity == 7) return "Activity-RefillFuel";
        if(activity == 8) return "Activity-TapWater";
        if(activity == 9) return "Activity-TapFuel";
        if(activity == 10) return "Activity-CreatingFireBreak";
        if(activity == 11) return "Activity-Destroyed";
        if(activity == 12) return "Activity-Hover";
        if(activity == 13) return "Activity-RefillPower";
        if(activity == 14) return "Activity-TapPower";
        if(activity == 15) return "Activity-DrainPower";
        if(activity == 16) return "Activity-SabotageStartFire";
        return "Activity not defined in 'UnitData.getActivityText()'";
    }
    private long activityStartTime=0; 
    public long getActivityStartTime(){return activityStartTime;}
    public void setActivityStartTime(long activityStartTime){this.activityStartTime = activityStartTime;}


    // ----------------------------------------------------------
    // Variables------------------------------------------------
    // ---------------------------------------------------------
    public long activityEndTime = 0;
    public Point activityPos = new Point(-1,-1);
    public float activityRadie = -1;
    public float activitySpeed = -1;
    public float activityDirection = -1;
    public int activityUnit = -1;
    public int activityObject = -1;
    public float costLevelMaterial = 0;
    public float costLevelEmotional = 0;
    public float speedMovingObjectTypeDiff = 0;
    //*********************************
    // MovingSpeed

    private transient boolean speedMovingError = false;
    private transient String speedMovingSt = "";
    private int speedMoving = 0;
    public int getSpeedMoving(){return speedMoving;}
    public void setSpeedMoving(int speedMoving){
        try{
        propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDMOVING,this.speedMoving, speedMoving);
        }catch(Exception e){}
        this.speedMoving = speedMoving;
    }
    private void parseSpeedMoving(Hashtable ht){
        try{
        speedMovingError = false;
        // Config keys are looked up upper-cased, so the table must be filled with upper-case keys.
        // If the attribute is missing, null reaches the Integer constructor, which throws
        // NumberFormatException and sets the error flag.
        speedMovingSt = (String)ht.get("MovingSpeed".toUpperCase());
        setSpeedMoving(new Integer(speedMovingSt));
        }catch(Exception e){         
            speedMovingError = true;
        
        }
    }
    /**
     * Only reports what the last parse recorded. The parse itself never writes to configCheck.
     */
    public boolean checkSpeedMoving(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedMovingError){
            String st = "Error while parsing attribute 'SpeedMoving' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedMoving = \"" + speedMovingSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedMoving.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    //*********************************
    // MovingCost
    
    public float movingCost = 0;
    public void setMovingCost(float movingCost){this.movingCost = movingCost;}
    public float getMovingCost(){return movingCost;}
      
    /**
     * Unlike the speed attributes, a failure is reported here at once, not through a later check
     * call. It needs systemObjects_Env to be set. The field keeps its old value on failure.
     */
    public void parseMovingCost(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            movingCost = (float)Double.valueOf((String)ht.get("MovingCost".toUpperCase())).doubleValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MovingCost'");
            String ste = "Unable to parse attribute 'MovingCost' for some element <Unit>.\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        MovingCost = \"\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseMovingCost.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    public long nextEventTime = 0;
    public float moveX = 0;
    public float moveY = 0;
    public float movePosX = 0;
    public float movePosY = 0;
    
    private transient String fireFighterUnitSt = "";
    private transient boolean fireFighterUnitError = false;
    private boolean fireFighterUnit = false;
    private void parseFireFighterUnit(Hashtable ht){
        try{
        fireFighterUnitSt = (String)ht.get("FireFighterUnit".toUpperCase());
        // A missing attribute throws here on the null string and is flagged by the catch, leaving
        // the field as it was. Any text other than True or False is flagged and sets the field to
        // false.
        if(fireFighterUnitSt.equalsIgnoreCase("True")){
            setFireFighterUnit(true);
        }else if(fireFighterUnitSt.equalsIgnoreCase("False")){
            setFireFighterUnit(false);
        }else if(fireFighterUnitSt != null){
            fireFighterUnitError = true;
            setFireFighterUnit(false);
        }
        }catch(Exception e){
            fireFighterUnitError = true;
        }        
    }
    public boolean checkFireFighterUnit(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(fireFighterUnitError){
            String st = "Error while parsing attribute 'FireFighterUnit' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        FireFighterUnit = \"" + fireFighterUnitSt + "\"\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    public void setFireFighterUnit(boolean fireFighterUnit){this.fireFighterUnit = fireFighterUnit;}
    public boolean getFireFighterUnit(){return fireFighterUnit;}
    
    private transient boolean speedFightingError = false;
    private transient String speedFightingSt = "";
    private int speedFighting = 0;
    
    public int getSpeedFighting(){return speedFighting;}
    public void setSpeedFighting(int speedFighting){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDFIGHTING,this.speedFighting, speedFighting);
        }catch(Exception e){}
     
        this.speedFighting = speedFighting;
    }
    /**
     * Reads the key "FireFighterFightingSpeed", not "SpeedFighting". A missing or non-integer
     * value sets the error flag and keeps the previous speed.
     */
    private void parseSpeedFighting(Hashtable ht){
        try{
        speedFightingError = false;
        speedFightingSt = (String)ht.get("FireFighterFightingSpeed".toUpperCase());
        setSpeedFighting(new Integer(speedFightingSt));
        }catch(Exception e){
            speedFightingError = true;
        }
    }
    public boolean checkSpeedFighting(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedFightingError){
            String st = "Error while parsing attribute 'SpeedFighting' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedFighting = \"" + speedFightingSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedFighting.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    
    private transient boolean speedMobilizeError = false;
    private transient String speedMobilizeSt = "";
    private int speedMobilize = 0;
    public int getSpeedMobilize(){return speedMobilize;}
    public void setSpeedMobilize(int speedMobilize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE,this.speedMobilize, speedMobilize);
        }catch(Exception e){}
     
        this.speedMobilize = speedMobilize;
    }
    /**
     * Reads "FireFighterMobilizeSpeed". Failure behaves as in parseSpeedFighting.
     */
    private void parseSpeedMobilize(Hashtable ht){
        try{
        speedMobilizeError = false;
        speedMobilizeSt = (String)ht.get("FireFighterMobilizeSpeed".toUpperCase());
        setSpeedMobilize(new Integer(speedMobilizeSt));
        }catch(Exception e){
            speedMobilizeError = true;
        }
    }
    public boolean checkSpeedMobilize(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedMobilizeError){
            String st = "Error while parsing attribute 'SpeedMobilize' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedMobilize = \"" + speedMobilizeSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedMobilize.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    
    private transient boolean speedDeMobilizeError = false;
    private transient String speedDeMobilizeSt = "";
    private int speedDeMobilize = 0;
    public int getSpeedDeMobilize(){return speedDeMobilize;}
    public void setSpeedDeMobilize(int speedDeMobilize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE,this.speedDeMobilize, speedDeMobilize);
        }catch(Exception e){}
        this.speedDeMobilize = speedDeMobilize;
    }
    /**
     * Reads "FireFighterDeMobilizeSpeed". Failure behaves as in parseSpeedFighting.
     */
    private void parseSpeedDeMobilize(Hashtable ht){
        try{
        speedDeMobilizeError = false;
        speedDeMobilizeSt = (String)ht.get("FireFighterDeMobilizeSpeed".toUpperCase());
        setSpeedDeMobilize(new Integer(speedDeMobilizeSt));
        }catch(Exception e){
            speedDeMobilizeError = true;
        }
    }
    public boolean checkSpeedDeMobilize(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedDeMobilizeError){
            String st = "Error while parsing attribute 'SpeedDeMobilize' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedDeMobilize = \"" + speedDeMobilizeSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedDeMobilize.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    
    public float fireFighterCost = 0;
    public void setFireFighterCost(float fireFighterCost){this.fireFighterCost = fireFighterCost;}
    public float getFireFighterCost(){return fireFighterCost;}
    /**
     * Reports on failure immediately, as parseMovingCost does, and keeps the previous value.
     */
    public void parseFireFighterCost(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            fireFighterCost = (float)Double.valueOf((String)ht.get("FireFighterCost".toUpperCase())).doubleValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireFighterCost'");
            String ste = "Unable to parse attribute 'FireFighterCost' for some element <Unit>.\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        FireFighterCost = \"\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseFireFighterCost.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    

    
    //*******************************************
    // MailSendTo

    
    private ArrayList<String> canSendMailTo = new ArrayList<String>();
    /**
     * Returns the live list, so a caller's changes alter this unit's recipients. The setter stores
     * the given reference the same way.
     */
    public ArrayList<String> getCanSendMailTo(){return canSendMailTo;}
    public void setCanSendMailTo(ArrayList<String> canSendMailTo){this.canSendMailTo = canSendMailTo;}
    /**
     * Reads a comma-separated list. Any exception is ignored and the previous list stays in place.
     */
    private void parseCanSendMailTo(Hashtable ht){
        String st = ""; 
        try{
            st = (String)ht.get("MailSendTo".toUpperCase());
                setCanSendMailTo(createStringArrayFromString(st,","));
        }catch(Exception e){
        }        
    }
    
    //***************************************************
    // WindowRadius

    
    private transient boolean windowRadiusError = false;
    private transient String  windowRadiusSt = "";
    private int windowRadius = 0;
    public int getWindowRadius(){return windowRadius;}
    public void setWindowRadius(int windowRadius){this.windowRadius = windowRadius;}
    private void parseWindowRadius(Hashtable ht){
        try{
        windowRadiusError = false;
        windowRadiusSt = (String)ht.get("WindowRadius".toUpperCase());
        // The radius counts the unit's own cell. A radius r covers 2r-1 cells per axis in
        // getVisibleArea.
        setWindowRadius(new Integer(windowRadiusSt));
        }catch(Exception e){
            windowRadiusError = true;
        }        
    }
    public boolean checkWindowRadius(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusError){
            String st = "Error while parsing attribute 'WindowRadius' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadius = \"" + windowRadiusSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkWindowRadius.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
 
    public UnitData[] getAllUnitsInThisUnitsVisibleAreaExeptThisUnit(){
        Rectangle visibeArea = getVisibleArea();
        // The area is converted to inclusive corner coordinates and excludes this unit's own idNr.
        return systemObjects_SessionData.getUnitDataStorage().getAllUnitsInAreaExcept(visibeArea.x, visibeArea.y, visibeArea.x+visibeArea.width-1, visibeArea.y+visibeArea.height-1,idNr);
    }
    
    
    public Rectangle getVisibleArea(MapData mapData){
        return getVisibleArea(mapData.getSize());
    }
    /**
     * Map cells are 1-based, so x-1 gives the pixel origin. Example: x=3, width=5, mapPosSize=10
     * gives a pixel x of 20 and a pixel width of 50.
     */
    public Rectangle getVisibleAreaInPixels(Dimension mapSize, int mapPosSize){
        // normal size
        Rectangle area = getVisibleArea(mapSize);
       
        // return moultiplied size
        return new Rectangle((area.x-1) * mapPosSize, (area.y-1) * mapPosSize,
                area.width*mapPosSize, area.height*mapPosSize);
    }    
    
    /*
     * Test if this point intersect between Rectangle that this unit see
     */
    public boolean seeThisPos(Point pos, Dimension mapSize){
        // get rec
        Rectangle rec = getVisibleArea(mapSize);
        
        // getMaxX() is x+width, one past the last visible cell, hence the strict upper bound.
        if(
                (pos.x >= rec.getMinX() && pos.x < rec.getMaxX()) && 
                (pos.y >= rec.getMinY() && pos.y < rec.getMaxY())
          ){
            return true;
        }
       return false;
    } 
    
    
    public Rectangle getVisibleArea(){
        // Requires systemObjects_Mgrs and a current map to be set.
        return getVisibleArea(systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize());
    }    
    
    /**
     * Map coordinates are 1-based and both corners are inclusive. Example: pos (5,5) with radius 3
     * gives x 3..7, so the width is 5. Near the edge, pos (2,2) gives x 1..4, so the width is 4. A
     * radius below 1 yields a zero or negative width.
     */
    public Rectangle getVisibleArea(Dimension mapSize){
        int x1, y1, x2, y2;

        x1 = getPos().x-getWindowRadius()+1;
        y1 = getPos().y-getWindowRadius()+1;

        x2 = getPos().x+getWindowRadius()-1;
        y2 = getPos().y+getWindowRadius()-1;
        
        // The left and top edges are clamped to cell 1, and the right and bottom edges to the map
        // size.
        if(x1 < 1) x1 = 1;
        if(y1 < 1) y1 = 1;
        
        if(x2 > mapSize.width) x2 = mapSize.width;
        if(y2 > mapSize.height) y2 = mapSize.height;
        
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);
    }


    /**
     * Returns the area around this unit, within its people observer radius,
     * clipped to the map size.
     */
    public Rectangle getPeopleObserverRadiusArea(MapData mapData){
        int x1, y1, x2, y2;

        x1 = getPos().x-getPeopleObserverRadius()+1;
        y1 = getPos().y-getPeopleObserverRadius()+1;

        x2 = getPos().x+getPeopleObserverRadius()-1;
        y2 = getPos().y+getPeopleObserverRadius()-1;
        
        // Only negative corners are lifted to 1 here.
        if(x1 < 0) x1 = 1;
        if(y1 < 0) y1 = 1;
        
        if(x2 > mapData.getSize().width) x2 = mapData.getSize().width;
        if(y2 > mapData.getSize().height) y2 = mapData.getSize().height;
        
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);    
    }

    /**
     * Same inclusive corner rule and clamping as getPeopleObserverRadiusArea, using the power
     * drain radius.
     */
    public Rectangle getPowerDrainArea(MapData mapData){
        int x1, y1, x2, y2;

        x1 = getPos().x-getPowerDrainRadius()+1;
        y1 = getPos().y-getPowerDrainRadius()+1;

        x2 = getPos().x+getPowerDrainRadius()-1;
        y2 = getPos().y+getPowerDrainRadius()-1;
        
        if(x1 < 0) x1 = 1;
        if(y1 < 0) y1 = 1;
        
        if(x2 > mapData.getSize().width) x2 = mapData.getSize().width;
        if(y2 > mapData.getSize().height) y2 = mapData.getSize().height;
        
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);    
    }

    
    //------------------------------
    // WindowRadiusView
    
    private transient String windowRadiusViewSt = "";      
    private transient boolean windowRadiusViewError = false;
    private boolean windowRadiusView = false;
    public boolean getWindowRadiusView(){return windowRadiusView;}
    public void setWindowRadiusView(boolean windowRadiusView){ this.windowRadiusView = windowRadiusView;}

    private void parseWindowRadiusView(Hashtable ht){
        windowRadiusViewSt = "";      
        try{
        windowRadiusView = false;
        windowRadiusViewSt = (String)ht.get("WindowRadiusView".toUpperCase());
        
        // A missing attribute throws on the null string and is flagged by the catch, leaving the
        // field false. Any text other than True or False is flagged.
        if(windowRadiusViewSt.equalsIgnoreCase("True")){
            setWindowRadiusView(true);
        }else if(windowRadiusViewSt.equalsIgnoreCase("False")){
            setWindowRadiusView(false);
        }else if(windowRadiusViewSt != null){
            windowRadiusViewError = true;
            setWindowRadiusView(false);
        }
        }catch(Exception e){
            windowRadiusViewError = true;
        }        
    }
    public boolean checkWindowRadiusView(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusViewError){
            String st = "Error while parsing attribute 'WindowRadiusView' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadiusView = \"" + windowRadiusViewSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseWindowRadiusView.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    //---------------------------------------------
    // windowRadiusColor
    private transient String windowRadiusColorSt = "";
    private transient boolean windowRadiusColorError = false;
    private Color windowRadiusColor = Color.DARK_GRAY;
    public Color getWindowRadiusColor(){return windowRadiusColor;}
    public void setWindowRadiusColor(Color windowRadiusColor){this.windowRadiusColor = windowRadiusColor;}
    private void parseWindowRadiusColor(Hashtable ht){
        try{
            windowRadiusColorError = false;
            windowRadiusColorSt = (String)ht.get("WindowRadiusColor".toUpperCase());
            // Color.decode accepts decimal, octal, "#RRGGBB" or "0x" forms. For example, "#FF0000"
            // gives red. The default stays DARK_GRAY unless decoding succeeds.
            Color color = Color.decode(windowRadiusColorSt);
            if(color != null){
                setWindowRadiusColor(Color.decode(windowRadiusColorSt));
            }
        }catch(Exception e){
            // A missing attribute, or the literal text "null", keeps the default without an error.
            // Only other undecodable text is flagged.
            if(windowRadiusColorSt != null && !windowRadiusColorSt.equalsIgnoreCase("null")) windowRadiusColorError = true;
        }        
    }
    public boolean checkWindowRadiusColor(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusColorError){
            String st = "Error while parsing attribute 'WindowRadiusColor' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadiusColor = \"" + windowRadiusColorSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkWindowRadiusColorError.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    
}
