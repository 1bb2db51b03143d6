/*
 * Converts vehicle routes between objects and a tag-based text form, and moves vehicles along them
 * in game time. A route is a RouteDataStorage holding RouteData segments, each running from a
 * position 1 to a position 2 between two node numbers. updateTimeItTakesToMoveBetweenAllNodes
 * fills each segment's travel time and per-millisecond step, and updateTimeWhenMoverIsAtAllNodes
 * then needs those times to chain arrival times. getPixelPosFromCurrentTime and
 * setCurrentPosToBeStart read the arrival times to locate a vehicle or trim its route. The
 * managers object supplies the tag parser and the vehicle manager, so it must be set before
 * parsing or positioning.
 */
package weldelor.global.osm.route;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.node.NodeDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Keeps no route state of its own: every method works on the storage, segment or vehicle passed
 * in, and mgrs is the only dependency the methods read.
 */
public class RouteMgr
{
    private Environment env;
    /**
     * Read by every parse method for getMessageMgr().xmlParse and by setPosForCurrentTime for the
     * vehicle manager; those calls throw if setManagers was never called.
     */
    private Managers mgrs;
    private SessionData sessionData;

    public void setEnv(Environment ee)
    {
        env = ee;
    }

    public void setManagers(Managers mm)
    {
        mgrs = mm;
    }

    public Managers getManagers()
    {
        return mgrs;
    }

    public void setSessionData(SessionData sd)
    {
        sessionData = sd;
    }

    public SessionData getSessionData()
    {
        return sessionData;
    }

    public void doInit()
    {
    }

    /**
     * Writes the storage header fields and then each segment, in the same order the parser reads
     * them back. A goto point (40,25) is written as "40,25", the same x,y form posToText produces.
     */
    public String xmlComCreateObjectRouteDataStorage(RouteDataStorage routeS)
    {
        StringBuilder sb = new StringBuilder();

        // V1 marks the storage and V2 marks each segment; the parser finds segments by searching
        // for <V2>, so the storage wrapper must keep a different marker.
        sb.append("<O><T>RouteDataStorage</T><V1>");
        sb.append("<LengthPixel>");
        sb.append(routeS.getLengthPixel());
        sb.append("</LengthPixel>");
        sb.append("<PosPixelZeroAtTopGoto>");
        sb.append(routeS.getPosPixelZeroAtTopGoto().x + "," + routeS.getPosPixelZeroAtTopGoto().y);
        sb.append("</PosPixelZeroAtTopGoto>");
        sb.append("<TimeStart>");
        sb.append(routeS.getTimeStartGameMillis());
        sb.append("</TimeStart>");
        sb.append("<TimeTotalTravle>");
        sb.append(routeS.getTimeTotalTravle());
        sb.append("</TimeTotalTravle>");
        // Segments are written in index order inside <Array>, so the parser meets them in that
        // order.
        sb.append("<Array>");
        for(int i = 0; i < routeS.size(); i++)
        {
            sb.append(xmlComCreateObjectRouteData(routeS.getRouteDataAt(i)));
        }
        sb.append("</Array>");
        sb.append("</V1></O>");
        return sb.toString();
    }

    /**
     * Produces one segment wrapped in <O><T>RouteData</T><V2>; the storage parser later passes
     * only the text between <V2> and </V2> to xmlComParseObjectRouteData.
     */
    public String xmlComCreateObjectRouteData(RouteData routeData)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<O><T>RouteData</T><V2>");
        sb.append("<LengthPixel>");
        sb.append(routeData.getLengthPixel());
        sb.append("</LengthPixel>");
        
        // The element order here must match the parse order in xmlComParseObjectRouteData, because
        // each read there starts at the end of the element read before it.
        sb.append("<MoveDX>");
        sb.append(routeData.getMoveLengthEveryMillisDX());
        sb.append("</MoveDX>");
        sb.append("<MoveDY>");
        sb.append(routeData.getMoveLengthEveryMillisDY());
        sb.append("</MoveDY>");

        sb.append("<Node1Nr>");
        sb.append(routeData.getNode1Nr());
        sb.append("</Node1Nr>");
        sb.append("<Node2Nr>");
        sb.append(routeData.getNode2Nr());
        sb.append("</Node2Nr>");
        
        sb.append("<Pos1PixelX>");
        sb.append(routeData.getPos1PixelX());
        sb.append("</Pos1PixelX>");
        sb.append("<Pos1PixelYZeroAtTop>");
        sb.append(routeData.getPos1PixelYZeroAtTop());
        sb.append("</Pos1PixelYZeroAtTop>");
        sb.append("<Pos2PixelX>");
        sb.append(routeData.getPos2PixelX());
        sb.append("</Pos2PixelX>");
        sb.append("<Pos2PixelYZeroAtTop>");
        sb.append(routeData.getPos2PixelYZeroAtTop());
        sb.append("</Pos2PixelYZeroAtTop>");
        sb.append("<Time>");
        sb.append(routeData.getTime());
        sb.append("</Time>");
        sb.append("<TimeAtPos1>");
        sb.append(routeData.getTimeAtPos1());
        sb.append("</TimeAtPos1>");
        sb.append("<TimeAtPos2>");
        sb.append(routeData.getTimeAtPos2());
        sb.append("</TimeAtPos2>");

        sb.append("</V2></O>");
        return sb.toString();
    }

    /**
     * Rebuilds a storage from the text written by xmlComCreateObjectRouteDataStorage: first the
     * four header fields, then each <V2> block inside <Array> as one segment. Returns null when
     * any step throws.
     */
    public RouteDataStorage xmlComParseObjectRouteDataStorage(String xmlComSt)
    {
        RouteDataStorage routeDataStorage  = new RouteDataStorage();
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        try
        {
            // Each parse call resumes at the previous call's elementEndPos, and the number passed
            // equals the tag name's length (11 for LengthPixel, 21 for PosPixelZeroAtTopGoto). The
            // header tags precede <Array>, so this forward search finds them before the segments'
            // own LengthPixel elements.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LengthPixel", 11, true, "RouteMgr.xmlComParseObjectRouteDataStorage", null);
            routeDataStorage.setLengthPixel(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosPixelZeroAtTopGoto", 21, true, "RouteMgr.xmlComParseObjectRouteDataStorage", null);
            routeDataStorage.setPosPixelZeroAtTopGoto(xmlParseReturnValue.valuePoint);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "TimeStart", 9, true, "RouteMgr.xmlComParseObjectRouteDataStorage", null);
            routeDataStorage.setTimeStartGameMillis(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "TimeTotalTravle", 15, true, "RouteMgr.xmlComParseObjectRouteDataStorage", null);
            routeDataStorage.setTimeTotalTravle(xmlParseReturnValue.valueLong);

            // 7 is the length of "<Array>"; the segment text runs from there to the first
            // </Array>.
            int elementValueStart = xmlComSt.indexOf("<Array>") + 7;
            int elementValueEnd = xmlComSt.indexOf("</Array>", elementValueStart);
            String routeDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd = elementValueEnd + 8;

            // Parse every <V2> block inside the array into the storage
            int dataValueStart = 0;
            int dataValueEnd = 0;
            boolean loop = true;
            while(loop)
            {
                // indexOf returns -1 when no further <V2> exists, so the start becomes 3, and the
                // else branch ends the loop.
                dataValueStart = routeDataStorageSt.indexOf("<V2>", dataValueEnd) + 4;
                if(dataValueStart > 3 && dataValueStart > dataValueEnd)
                {
                    dataValueEnd = routeDataStorageSt.indexOf("</V2>", dataValueStart);
                    String routeDataSt = routeDataStorageSt.substring(dataValueStart, dataValueEnd);
                    dataValueEnd = dataValueEnd + 5;

                    // The returned segment is not used here; it is created through
                    // routeDataStorage.createNewRouteData inside the call.
                    xmlComParseObjectRouteData(routeDataSt, routeDataStorage);
                }
                else
                {
                    loop = false;
                }
            }
        }
        catch(Exception e)
        {
            // Any exception, such as a missing tag or an unparsable number, discards the partly
            // built storage and yields null.
            e.printStackTrace();
            return null;
        }
        return routeDataStorage;
    }

    /**
     * Parses only the <Array> part into segments, using the same <V2> scan as
     * xmlComParseObjectRouteDataStorage; the storage's LengthPixel, goto point, start time and
     * total travel time are not read from the text.
     */
    public RouteDataStorage xmlComParseObjectRouteDataStorageOld(String xmlComSt)
    {
        RouteDataStorage routeDataStorage  = new RouteDataStorage();
        try
        {
            int elementValueStart = xmlComSt.indexOf("<Array>") + 7;
            int elementValueEnd = xmlComSt.indexOf("</Array>", elementValueStart);
            String routeDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd = elementValueEnd + 8;

            int dataValueStart = 0;
            int dataValueEnd = 0;
            boolean loop = true;
            while(loop)
            {
                dataValueStart = routeDataStorageSt.indexOf("<V2>", dataValueEnd) + 4;
                if(dataValueStart > dataValueEnd)
                {
                    dataValueEnd = routeDataStorageSt.indexOf("</V2>", dataValueStart);
                    String routeDataSt = routeDataStorageSt.substring(dataValueStart, dataValueEnd);
                    dataValueEnd = dataValueEnd + 5;

                    xmlComParseObjectRouteData(routeDataSt, routeDataStorage);
                }
                else
                {
                    loop = false;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return routeDataStorage;
    }

    /**
     * Creates one segment through the storage and fills its eleven fields from the inner text of a
     * <V2> block, reading forward in the fixed order xmlComCreateObjectRouteData writes them.
     * Returns null if any read throws.
     */
    public RouteData xmlComParseObjectRouteData(String xmlComSt, RouteDataStorage routeDataStorage)
    {
        RouteData routeData = null;
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        try
        {
            // The segment is obtained from the storage before any field is read, so a later
            // failure returns null after createNewRouteData has already run.
            routeData = routeDataStorage.createNewRouteData();

            // Each tag-length argument matches its name: 11 for LengthPixel, 6 for MoveDX, 7 for
            // Node1Nr, 19 for Pos1PixelYZeroAtTop, 4 for Time.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LengthPixel", 11, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setLengthPixel(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveDX", 6, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setMoveLengthEveryMillisDX(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveDY", 6, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setMoveLengthEveryMillisDY(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Node1Nr", 7, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setNode1Nr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Node2Nr", 7, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setNode2Nr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos1PixelX", 10, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setPos1PixelX(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos1PixelYZeroAtTop", 19, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setPos1PixelYZeroAtTop(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos2PixelX", 10, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setPos2PixelX(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos2PixelYZeroAtTop", 19, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setPos2PixelYZeroAtTop(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "Time", 4, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "TimeAtPos1", 10, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setTimeAtPos1(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "TimeAtPos2", 10, true, "RouteMgr.xmlComParseObjectRouteData", null);
            routeData.setTimeAtPos2(xmlParseReturnValue.valueLong);

        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return routeData;
    }
    
    /**
     * Reads the same eleven segment fields as xmlComParseObjectRouteData, but with direct indexOf
     * and substring calls. Each start offset is the opening tag's length and each end advance is
     * the closing tag's length, for example 13 for "<LengthPixel>" and 14 for "</LengthPixel>".
     */
    public RouteData xmlComParseObjectRouteDataOld(String xmlComSt, RouteDataStorage routeDataStorage)
    {
    	RouteData routeData = null;
        try
        {
        			routeData = routeDataStorage.createNewRouteData();
        			
        			int elementValueStart = xmlComSt.indexOf("<LengthPixel>") + 13;
        	        int elementValueEnd = xmlComSt.indexOf("</LengthPixel>", elementValueStart);
        	        routeData.setLengthPixel(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        // Moving past the closing tag makes the next indexOf start after this element,
        	        // so each search only looks forward.
        	        elementValueEnd = elementValueEnd + 14;
        	        
        	        elementValueStart = xmlComSt.indexOf("<MoveDX>", elementValueEnd) + 8;
        	        elementValueEnd = xmlComSt.indexOf("</MoveDX>", elementValueStart);
        	        routeData.setMoveLengthEveryMillisDX(Double.parseDouble(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 9;
        	        elementValueStart = xmlComSt.indexOf("<MoveDY>", elementValueEnd) + 8;
        	        elementValueEnd = xmlComSt.indexOf("</MoveDY>", elementValueStart);
        	        routeData.setMoveLengthEveryMillisDY(Double.parseDouble(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 9;
        	        
        	        elementValueStart = xmlComSt.indexOf("<Node1Nr>", elementValueEnd) + 9;
        	        elementValueEnd = xmlComSt.indexOf("</Node1Nr>", elementValueStart);
        	        routeData.setNode1Nr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 10;
        	        elementValueStart = xmlComSt.indexOf("<Node2Nr>", elementValueEnd) + 9;
        	        elementValueEnd = xmlComSt.indexOf("</Node2Nr>", elementValueStart);
        	        routeData.setNode2Nr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 10;
        	        
        	        elementValueStart = xmlComSt.indexOf("<Pos1PixelX>", elementValueEnd) + 12;
        	        elementValueEnd = xmlComSt.indexOf("</Pos1PixelX>", elementValueStart);
        	        routeData.setPos1PixelX(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 13;
        	        elementValueStart = xmlComSt.indexOf("<Pos1PixelYZeroAtTop>", elementValueEnd) + 21;
        	        elementValueEnd = xmlComSt.indexOf("</Pos1PixelYZeroAtTop>", elementValueStart);
        	        routeData.setPos1PixelYZeroAtTop(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 22;

        	        elementValueStart = xmlComSt.indexOf("<Pos2PixelX>", elementValueEnd) + 12;
        	        elementValueEnd = xmlComSt.indexOf("</Pos2PixelX>", elementValueStart);
        	        routeData.setPos2PixelX(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 13;
        	        elementValueStart = xmlComSt.indexOf("<Pos2PixelYZeroAtTop>", elementValueEnd) + 21;
        	        elementValueEnd = xmlComSt.indexOf("</Pos2PixelYZeroAtTop>", elementValueStart);
        	        routeData.setPos2PixelYZeroAtTop(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 22;
        	        
        	        elementValueStart = xmlComSt.indexOf("<Time>", elementValueEnd) + 6;
        	        elementValueEnd = xmlComSt.indexOf("</Time>", elementValueStart);
        	        routeData.setTime(Long.parseLong(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 7;

        	        elementValueStart = xmlComSt.indexOf("<TimeAtPos1>", elementValueEnd) + 12;
        	        elementValueEnd = xmlComSt.indexOf("</TimeAtPos1>", elementValueStart);
        	        routeData.setTimeAtPos1(Long.parseLong(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 13;
        	        elementValueStart = xmlComSt.indexOf("<TimeAtPos2>", elementValueEnd) + 12;
        	        elementValueEnd = xmlComSt.indexOf("</TimeAtPos2>", elementValueStart);
        	        routeData.setTimeAtPos2(Long.parseLong(xmlComSt.substring(elementValueStart, elementValueEnd)));
        	        elementValueEnd = elementValueEnd + 13;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return routeData;
    }
        
    /**
     * Sets the storage length to the sum of its segment lengths, for example 120 + 80 = 200; an
     * empty storage gets 0.
     */
    public RouteDataStorage updateTotalLength(RouteDataStorage routeS)
    {
        int routeLength = 0;
        for(int i = 0; i < routeS.size(); i++)
        {
            routeLength = routeLength + routeS.getRouteDataAt(i).getLengthPixel();
        }
        routeS.setLengthPixel(routeLength);
        return routeS;
    }

    /**
     * For each segment, derives the travel time from its pixel length and the speed, and the
     * per-millisecond x and y step, then stores the summed time as the storage's total travel
     * time. Segment lengths must already be set.
     */
    public RouteDataStorage updateTimeItTakesToMoveBetweenAllNodes(RouteDataStorage routeS, double speed_PixelPerMilliSeconds)
    {
    	long touteTime = 0;
    	for(int i = 0; i < routeS.size(); i++)
    	{
    		// The cast truncates toward zero: a length of 150 at 0.5 pixels per millisecond gives
    		// 300, and a length of 151 at 0.3 gives 503. A segment shorter than one millisecond of
    		// travel gets time 0, and the double divisions below then give an infinite or NaN
    		// step.
    		long time = (long)(routeS.getRouteDataAt(i).getLengthPixel() / speed_PixelPerMilliSeconds);
    		routeS.getRouteDataAt(i).setTime(time);

            double dx = routeS.getRouteDataAt(i).getPos1PixelX() - routeS.getRouteDataAt(i).getPos2PixelX();
            double dy = routeS.getRouteDataAt(i).getPos1PixelYZeroAtTop() - routeS.getRouteDataAt(i).getPos2PixelYZeroAtTop();

            // The step is position 1 minus position 2, so subtracting elapsed time times the step
            // from position 1 moves toward position 2. With pos1 x 100, pos2 x 40 and time 30, DX
            // is 2.0.
            routeS.getRouteDataAt(i).setMoveLengthEveryMillisDX((routeS.getRouteDataAt(i).getPos1PixelX() - routeS.getRouteDataAt(i).getPos2PixelX()) / (double)time );
            routeS.getRouteDataAt(i).setMoveLengthEveryMillisDY((routeS.getRouteDataAt(i).getPos1PixelYZeroAtTop() - routeS.getRouteDataAt(i).getPos2PixelYZeroAtTop()) / (double)time );

    		// The total is the sum of the truncated segment times, so it can be smaller than the
    		// whole length divided by the speed.
    		touteTime = touteTime + time;
    	}
        routeS.setTimeTotalTravle(touteTime);
    	return routeS;
    }

    /**
     * Chains arrival times so that each segment starts when the previous one ends. It relies on
     * the times set by updateTimeItTakesToMoveBetweenAllNodes.
     */
    public RouteDataStorage updateTimeWhenMoverIsAtAllNodes(RouteDataStorage routeS, long startTimeRealMilliSeconds)
    {
        long timeAtNode = startTimeRealMilliSeconds;

    	for(int i = 0; i < routeS.size(); i++)
    	{
    		// With a start of 1000 and segment times 300 and 200, segment 0 spans 1000 to 1300 and
    		// segment 1 spans 1300 to 1500.
    		routeS.getRouteDataAt(i).setTimeAtPos1(timeAtNode);
    		timeAtNode = timeAtNode + routeS.getRouteDataAt(i).getTime();
    		routeS.getRouteDataAt(i).setTimeAtPos2(timeAtNode);
    	}
    	return routeS;
    }

    /**
     * Computes the pixel position for the given time and passes it to the vehicle manager; when
     * the route is empty, the point passed on is null.
     */
    public void setPosForCurrentTime(VehicleData vehicleData, long timeGameCurrentMillis)
    {
        mgrs.getVehicleMgr().setPosRealBasedOnPosPixel(vehicleData, getPixelPosFromCurrentTime(vehicleData, timeGameCurrentMillis));
    }

    /**
     * Finds the segment that covers the given time and interpolates the position inside it. It
     * stores the interpolated point in the vehicle's dynamic data and returns it.
     */
    public Point getPixelPosFromCurrentTime(VehicleData vehicleData, long timeGameCurrentMillis)
    {
        RouteData routeData;

        for(int r = 0; r < vehicleData.dynamicData.getRouteDataStorage().size(); r++)
        {
            routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);
            // Segments are tested in order, so the first one whose end time is still ahead is the
            // one the vehicle is on.
            if(timeGameCurrentMillis < routeData.getTimeAtPos2())
            {
                // Interpolate the position along the current route segment
                r = vehicleData.dynamicData.getRouteDataStorage().size();
                long timeDiff = timeGameCurrentMillis - routeData.getTimeAtPos1();
                // Example: TimeAtPos1 1000, current time 1015 and DX 2.0 give x = 100 - 30 = 70. A
                // time before the first segment's TimeAtPos1 makes timeDiff negative and yields a
                // point behind position 1.
                int x = routeData.getPos1PixelX() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDX());
                int y = routeData.getPos1PixelYZeroAtTop() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDY());
                // Only this branch writes the dynamic position; the end-of-route branch below
                // returns a point without storing it.
                vehicleData.dynamicData.setPosPixelRealZeroAtTop(new Point(x, y));
                return new Point(x, y);
            }
            else if(r == (vehicleData.dynamicData.getRouteDataStorage().size() - 1))
            {
                // Reached only when the time is at or past the last segment's end time, so the
                // vehicle stays at the final position 2.
                return new Point(routeData.getPos2PixelX(), routeData.getPos2PixelYZeroAtTop());
            }
        }

        // Reached only when the storage has no segments.
        return null;
    }

    /**
     * Trims the vehicle's route at the given time. Segments already finished are removed from the
     * front, and the segment in progress is shortened so that it starts at the current
     * interpolated position and time.
     */
    public void setCurrentPosToBeStart(VehicleData vehicleData, long timeGameCurrentMillis)
    {
        RouteData routeData;
        for(int r = 0; r < vehicleData.dynamicData.getRouteDataStorage().size(); r++)
        {
            routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);
            if(timeGameCurrentMillis < routeData.getTimeAtPos2())
            {
                // Setting r to the size ends the loop after this segment; later segments keep
                // their stored times.
                r = vehicleData.dynamicData.getRouteDataStorage().size();
                long timeDiff = timeGameCurrentMillis - routeData.getTimeAtPos1();
                int x = routeData.getPos1PixelX() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDX());
                int y = routeData.getPos1PixelYZeroAtTop() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDY());
                routeData.setPos1PixelX(x);
                routeData.setPos1PixelYZeroAtTop(y);
                // The remaining time is measured to the unchanged TimeAtPos2, so the arrival time
                // at position 2 stays as before.
                routeData.setTime(routeData.getTimeAtPos2() - timeGameCurrentMillis);
                routeData.setTimeAtPos1(timeGameCurrentMillis);
                routeData.updateRouteData();
                // The storage total is recomputed after updateRouteData, so it uses whatever
                // length that call leaves on the shortened segment.
                updateTotalLength(vehicleData.dynamicData.getRouteDataStorage());
            }
            else
            {
                // Segment already passed: drop it
                vehicleData.dynamicData.getRouteDataStorage().removeRouteDataAt(0);
                // A finished segment can only be at index 0, because r is still 0 while segments
                // are being removed. Decrementing r cancels the loop increment, so index 0 is
                // checked again; if every segment is finished, the storage ends up empty.
                r--;
                if(vehicleData.dynamicData.getRouteDataStorage().size() == 0)
                {
                }
            }
        }
    }

    /**
     * Looks up both end nodes of the segment by their numbers and returns the one nearer to the
     * position, using Euclidean pixel distance truncated to an int.
     */
    public NodeData getNodeInRouteDataClosetToPos(RouteData routeData, Point posPixelZeroAtTop, NodeDataStorage nodeDataStorage)
    {
        NodeData currentNodeData1;
        NodeData currentNodeData2;
        int dx, dy;
        double length1;

        currentNodeData1 = nodeDataStorage.getNodeDataWithIDNr(routeData.getNode1Nr());
        dx = posPixelZeroAtTop.x - currentNodeData1.getPosPixelX();
        dy = posPixelZeroAtTop.y - currentNodeData1.getPosPixelYZeroAtTop();
        // The root is taken and then truncated below, so distances of 5.9 and 5.2 both compare as
        // 5.
        length1 = (double)(dx * dx) + dy * dy;
        length1 = Math.sqrt(length1);

        int lengthToNode1 = (int)length1;

        currentNodeData2 = nodeDataStorage.getNodeDataWithIDNr(routeData.getNode2Nr());
        dx = posPixelZeroAtTop.x - currentNodeData2.getPosPixelX();
        dy = posPixelZeroAtTop.y - currentNodeData2.getPosPixelYZeroAtTop();
        length1 = (double)(dx * dx) + dy * dy;
        length1 = Math.sqrt(length1);

        int lengthToNode2 = (int)length1;

        // Equal truncated distances fail this test, so a tie returns node 2.
        if(lengthToNode1 < lengthToNode2)
        {
            return currentNodeData1;
        }
        else
        {
            return currentNodeData2;
        }
    }

    /**
     * On a tie of truncated distances this returns node 1, the node
     * getNodeInRouteDataClosetToPos does not return.
     */
    public NodeData getNodeInRouteDataNotClosetToPos(RouteData routeData, Point posPixelZeroAtTop, NodeDataStorage nodeDataStorage)
    {
        NodeData currentNodeData1;
        NodeData currentNodeData2;
        int dx, dy;
        double length1;

        currentNodeData1 = nodeDataStorage.getNodeDataWithIDNr(routeData.getNode1Nr());
        dx = posPixelZeroAtTop.x - currentNodeData1.getPosPixelX();
        dy = posPixelZeroAtTop.y - currentNodeData1.getPosPixelYZeroAtTop();
        length1 = (double)(dx * dx) + dy * dy;
        length1 = Math.sqrt(length1);

        int lengthToNode1 = (int)length1;

        currentNodeData2 = nodeDataStorage.getNodeDataWithIDNr(routeData.getNode2Nr());
        
        dx = posPixelZeroAtTop.x - currentNodeData2.getPosPixelX();
        dy = posPixelZeroAtTop.y - currentNodeData2.getPosPixelYZeroAtTop();
        length1 = (double)(dx * dx) + dy * dy;
        length1 = Math.sqrt(length1);

        int lengthToNode2 = (int)length1;

        // The test is the exact negation of the one in getNodeInRouteDataClosetToPos, so for the
        // same inputs the two methods return different end nodes.
        if(lengthToNode1 >= lengthToNode2)
            return currentNodeData1;
        else
            return currentNodeData2;
    }

    /**
     * Moves position 1 of the first segment to the given point and leaves the derived values to
     * updateRouteData; the storage must hold at least one segment, since getRouteDataAt(0) is
     * read.
     */
    public void setCurrentPosToBeStart(RouteDataStorage routeS, int posStartPixelX, int pos1StartPixelYZeroAtTop)
    {
    	RouteData routeData = routeS.getRouteDataAt(0);
    	routeData.setPos1PixelX(posStartPixelX);
    	routeData.setPos1PixelYZeroAtTop(pos1StartPixelYZeroAtTop);
    	routeData.updateRouteData();
    }

    /**
     * Joins the integers with commas and no spaces, for example [3, 7, 9] to "3,7,9"; a null or
     * empty list gives "".
     */
    public String arrayToText(ArrayList<Integer> array)
    {
        if(array != null)
        {
            if(array.size() != 0)
            {
                StringBuilder ret = new StringBuilder();
                // The loop stops one element early so that the last value is appended without a
                // trailing comma.
                for(int i = 0; i < (array.size() - 1); i++)
                {
                    ret.append(array.get(i) + ",");
                }
                ret.append(array.get((array.size() - 1)));
                return ret.toString();
            }
        }
        return "";
    }

    /**
     * Splits the text on any character of delim and parses each token as an int. A null text gives
     * an empty list, and a non-integer token throws NumberFormatException to the caller.
     */
    public ArrayList<Integer> textToArray(String text, String delim)
    {
        ArrayList<Integer> array = new ArrayList<>();
        if(text == null)
        {
            return array;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while(stringTokenizer.hasMoreTokens())
        {
            // StringTokenizer skips empty tokens, so "3,,7" gives [3, 7], and trim lets "3, 7"
            // parse as well.
            array.add(Integer.parseInt(stringTokenizer.nextToken().trim()));
        }
        return array;
    }

    /**
     * Writes the point as "x,y", the form that textToPos reads back.
     */
    public String posToText(Point pos)
    {
        return "" + pos.x + "," + pos.y;
    }

    /**
     * Parses "x,y" into a Point, for example "12,-5" to (12, -5).
     */
    public Point textToPos(String st)
    {
        // Only the first comma splits the text. Text without a comma makes indexOf return -1, and
        // the substring call then throws StringIndexOutOfBoundsException.
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos + 1, st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }
}
