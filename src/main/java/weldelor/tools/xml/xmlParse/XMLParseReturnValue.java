/*
 * Carries the result of one parse step: where the parsed element ended, an error flag, and one
 * value field per supported type, of which the caller reads the field that matches the parse
 * method it called.
 */
package weldelor.tools.xml.xmlParse;

import weldelor.tools.map.LatLonAlt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class XMLParseReturnValue {

	/**
	 * ShipMgr passes this back as the start offset of its next parse call, so that fields are read
	 * in sequence.
	 */
	public int elementEndPos = 0;
	public boolean parseError = false;

	public String valueString = "";
	public boolean valueBoolean = false;
    public double valueDouble = 0.0D;
    public long valueLong = 0L;
	public float valueFloat = 0.0F;
	public int valueInteger = 0;
    public Point valuePoint = null;
    public Dimension valueDimension = null;
    public Color valueColor = null;
	public int[] valueIntegerArray = null;
    public LatLonAlt valueLatLonAlt = null;


}
