/*
 * A serializable map object with a type number, position, state and destroyed flag. setObjectData
 * fills it from an attribute table read from configuration: the type is resolved by name through
 * ObjectTypeStorage or else parsed as a number, and the position comes from "POS" as "x,y" or from
 * separate "POSX" and "POSY". A value that fails to parse or falls outside its range is reported
 * both to the ConfigCheckInterface foot text and to the error logger. The loggers are transient,
 * so after deserialization initLoggers must run again before a failed check can log.
 */
package weldelor.global.object;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ObjectData implements Serializable{

    //*********************************************************************
    //  Debug
    //*********************************************************************

    private transient Logger errorLog;
    private transient Logger infoLog;

    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //*********************************************************************
    //  Type
    //*********************************************************************

    public int typeIDNr = 0;

    public void setTypeIDNr(int typeIDNr) { this.typeIDNr = typeIDNr; }

    /**
     * Keys are looked up in upper case, so the table must hold attribute names in upper case.
     */
    public void setTypeIDNr(Hashtable ht, ObjectTypeStorage objectTypeStorage, ConfigCheckInterface configCheck) {

        try {

            String typeIDName = (String) ht.get("Type".toUpperCase());

            ObjectType objectType = objectTypeStorage.getObjectTypeWithName(typeIDName);

            if(objectType != null) {
                typeIDNr = objectType.idNr;
            }
            else {
                // A name found in the storage wins; otherwise the text is parsed as a number. For
                // "12" with no type of that name the result is 12; for an unknown non-numeric name
                // the exception is swallowed and typeIDNr keeps its earlier value, 0 by default,
                // which the check below reports.
                typeIDNr = new Integer(typeIDName).intValue();
            }
        } catch (Exception ex)
        {
        }

        // Type numbers below 1 count as invalid.
        if(typeIDNr < 1){
            String st = "Unable to parse attribute 'Type' for element <Object> or <DisplayObject>. " +
                    "\r\n" +
                    "<Objects> or <DisplayObjects> ...\r\n" +
                    "    <Object> or <DisplayObject> ...\r\n" +
                    "        Type = \"" + (String) ht.get("Type".toUpperCase()) + "\"" +
                    "\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning(st);
        }


    }

    //*********************************************************************
    //  pos
    //*********************************************************************

    private Point pos = new Point(0,0);

    public Point getPos() { return pos; }
    public void setPos(Point pos){ this.pos = pos; }

    private void parsePos(Hashtable ht, ConfigCheckInterface configCheck, Dimension mapSize){

        String sizeSt = "";
        String posX = "";
        String posY = "";

        try {

            if(ht.containsKey("Pos".toUpperCase()))
            {
                sizeSt = (String) ht.get("Pos".toUpperCase());
                // For "10,20" the comma is at 2, giving posX "10" and posY "20"; without a comma
                // indexOf returns -1, substring throws and the position stays unchanged.
                int separatorPos = sizeSt.indexOf(",");

                posX = sizeSt.substring(0,separatorPos);
                posY = sizeSt.substring(separatorPos + 1,sizeSt.length());
            }
            else
            {
                posX = (String)ht.get("PosX".toUpperCase());
                posY = (String)ht.get("PosY".toUpperCase());
            }

            // Integer parsing is strict, so " 20" with a space fails and leaves pos as it was.
            setPos(new Point((new Integer(posX)).intValue(),(new Integer(posY)).intValue()));
        } catch (Exception ex)
        {
        }

        // Valid positions run from 1 to width and 1 to height inclusive, so with a 100 by 50 map
        // (100,50) passes and (101,1) is reported; the default (0,0) also fails, so a missing or
        // unparseable position is always reported. The message shows the POS attribute, which
        // prints as null when POSX and POSY were used.
        if(pos.x > mapSize.width || pos.y > mapSize.height || pos.x < 1 || pos.y < 1){

            String st = "Pos out of map for some for element <Object> or <DisplayObject>" +
                    "\r\n" +
                    "<Objects> or <DisplayObjects> ...\r\n" +
                    "    <Object> or <DisplayObject> ...\r\n" +
                    "        Pos = \"" + (String) ht.get("Pos".toUpperCase()) + "\"" +
                    "\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning(st);
        }

    }

    public int state = 1;

    public void setState(int state){this.state = state; }

    public boolean destroyed = false;

    public void setDestroyed(boolean destroyed){this.destroyed = destroyed; }

    //*********************************************************************
    //*********************************************************************
    //* - Constructors
    //*********************************************************************
    //*********************************************************************

    public ObjectData()
    {
        initLoggers();
    }

    public ObjectData(int typeIDNr, Point pos){

        initLoggers();

        this.typeIDNr = typeIDNr;
        // Keeps the caller's Point object itself, so later changes to that Point move this object
        // too.
        this.pos = pos;

    }

    public void setObjectData(Hashtable dataHT, ObjectTypeStorage objectTypeStorage, ConfigCheckInterface configCheck, Dimension mapSize){

        // Both checks run even when the type fails, so one configuration check can report type and
        // position errors together.
        setTypeIDNr(dataHT, objectTypeStorage, configCheck);
        parsePos(dataHT, configCheck, mapSize);

    }

    //*********************************************************************
    //* - Object Management
    //*********************************************************************

    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
        // After close, a failing check throws NullPointerException on errorLog until initLoggers
        // is called again.
        infoLog = null;
        errorLog = null;
    }

    private void closeAllCreatedObjects()
    {
    }
}
