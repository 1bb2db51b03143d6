/*
 * Converts a vector of fire events into bar data for a ChartMgr, and also passes it the chart
 * titles, the bar color and the legend entries. Each matching event becomes a Hashtable holding
 * its time in seconds, a height of "1" and, for the all-states chart, its fire state; the
 * Hashtable goes into timeBarVector or timeBarTypeVector. The owner sets the config table and the
 * ChartMgr, picks titles with one of the set*Strings methods, creates the vectors, calls doInit
 * and then calls transformData or transformDataV2. transformData reads Hashtables with clock times
 * and measures from the first event, while transformDataV2 reads session log objects that already
 * carry seconds.
 */
package weldelor.client.ui.chart;

import weldelor.global.fire.FireState;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class TimeFireEventMgr 
extends JPanel
{
	private Logger infoLog;
	private Logger errorLog;
	
	public void initLoggers()
	{
		  infoLog = Logger.getLogger("InfoLog");
		  errorLog = Logger.getLogger("ErrorLog");
	}
	
	
	/**
	 * Implemetations
	 *
	 */
	private Hashtable configUIHT;
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
	/**
	 * transformData casts each element to a Hashtable with "TIME" and "FIRESTATE" entries, and
	 * transformDataV2 casts each to a SessionLogEventObjectValue.
	 */
	private Vector timeFireEventsHashtableVector;
	
	public void setTimeFireEventsHashtableVector(Vector timeFireEventsHashtableVector)
	{
		this.timeFireEventsHashtableVector = timeFireEventsHashtableVector;
	}
	
	public Vector getTimeFireEventsHashtableVector()
	{
		return this.timeFireEventsHashtableVector;
	}
	
	private Vector timeBarVector;
	public void createTimeBarVector()
	{
		timeBarVector = new Vector();
	}
	
	public Vector getTimeBarVector()
	{
		return timeBarVector;
	}
	
	/**
	 * Empties the existing Vector in place and does nothing if it was never created, whereas
	 * createTimeBarVector replaces it with a new object.
	 */
	public void clearTimeBarVector()
	{
		if(timeBarVector != null) timeBarVector.clear();
	}
	
	/**
	 * Throws NullPointerException if createTimeBarVector has not run; both transform methods catch
	 * it, which ends their loop.
	 */
	private void addToTimeBarVector(String timeSt)
	{
		Hashtable timeBarHT = new Hashtable();
		timeBarHT.put("time", timeSt);
		// Every bar has height "1", and all values are stored as strings.
		timeBarHT.put("height", "1");
		timeBarVector.add(timeBarHT);
	}
	
	
	private Vector timeBarTypeVector;
	public void createTimeBarTypeVector()
	{
		timeBarTypeVector = new Vector();
	}
	
	public Vector getTimeBarTypeVector()
	{
		return timeBarTypeVector;
	}
	
	public void clearTimeBarTypeVector()
	{
		if(timeBarTypeVector != null) timeBarTypeVector.clear();
	}
	
	private void addToTimeBarTypeVector(String timeSt, String typeSt)
	{
		Hashtable timeBarHT = new Hashtable();
		timeBarHT.put("time", timeSt);
		timeBarHT.put("type", typeSt);
		timeBarHT.put("height", "1");
		timeBarTypeVector.add(timeBarHT);
	}
	
	private ChartMgr chartMgr;
	public void setChartMgr(ChartMgr chartMgr)
	{
		this.chartMgr = chartMgr;
	}
	
	public TimeFireEventMgr()
	{
		initLoggers();
	}
	
	public void doInit()
	{
		// chartName and the axis labels come from whichever set*Strings method ran last; if none
		// ran, they are empty strings.
		setShoulderParametersAndChartName(chartName, verticalSt, horisontalSt);
		setAmountBarTypes(3);
	  // Only vectors created before this call are handed to chartMgr, and a null one is skipped.
	  if(timeBarVector != null) chartMgr.setTimeBarVector(timeBarVector);
	  if(timeBarTypeVector != null) chartMgr.setTimeBarTypeVector(timeBarTypeVector);
	}
	
	int amountBarTypes;
	public void setAmountBarTypes(int amountBarTypes)
	{
		this.amountBarTypes = amountBarTypes;
		chartMgr.setAmountBarTypes(amountBarTypes);
	}
	
	
	boolean timeSetted = false;
	String timeSt;
	String timeStart;
	String timeToTimeBarVector;
	int startOfTimeIndex = -1;
	/**
	 * ii, ij, ik and il make sure each legend entry is added only once per transformData call,
	 * with one counter for each eventType.
	 */
	int ii, ij, ik, il;
	
	public void transformData(int valInt, int eventType)
	{
		System.out.println("");
		// Resetting the counters means every call adds its legend entries again.
		ii = ij = ik = il = 0;
		
			try
			{
				//Find first time
				Hashtable tableHT = (Hashtable)timeFireEventsHashtableVector.elementAt(0);
				// The first event only sets the chart's start time, and the loop starts at 1, so
				// that event gets no bar. With an empty vector, elementAt(0) throws and nothing is
				// added.
				timeStart = (String)(tableHT).get("TIME");
				chartMgr.setHorisontalStartArgument(timeStart);
				
				for(int i = 1; i < timeFireEventsHashtableVector.size(); i++)
				{
					tableHT = (Hashtable)timeFireEventsHashtableVector.elementAt(i);
					
					timeSt = (String)(tableHT).get("TIME");                  
					// TIME must be "HH:MM:SS", and the hour, minute and second differences are
					// summed into seconds since the first event. For a start of "10:15:30" and an
					// event at "11:02:05": 3600 - 780 - 25 = 2795. A malformed time throws, which
					// ends the loop but keeps the bars already added.
					hour = (3600 * new Integer(timeSt.substring(0, 2)).intValue()) - 
								 (3600 * new Integer(timeStart.substring(0, 2)).intValue()) ;
					minute = (60 * new Integer(timeSt.substring(3, 5)).intValue()) - 
									 (60 * new Integer(timeStart.substring(3, 5)).intValue()) ;
					second = new Integer(timeSt.substring(6, 8)).intValue() - 
									 new Integer(timeStart.substring(6, 8)).intValue() ;
					
					timeToTimeBarVector = new Integer(hour + minute + second).toString();
					
					//if only Create Fire, VMElibrary events
					if(eventType == 0)
					{
						// Only a valInt of 11 produces bars; for any other value, every event is
						// skipped in every branch.
						int type = 11;
						if(type == valInt)
						{
							String type2 = (String)(tableHT.get("FIRESTATE"));
							int typeOfEvent = new Integer(type2).intValue();
							// eventType 0 records every event with its FIRESTATE number in
							// timeBarTypeVector, and on the first such event adds one legend entry
							// each for states 2, 3 and 4.
							addToTimeBarTypeVector(timeToTimeBarVector, new Integer(typeOfEvent).toString());
							if(ii == 0)
							{
								chartMgr.addToColorCodeVector("ChartBarColor2", "Fire", "2");
								chartMgr.addToColorCodeVector("ChartBarColor3", "ClosedOut", "3");
								chartMgr.addToColorCodeVector("ChartBarColor4", "BurnedOut", "4");
								ii++;
							}
						}
					}
					//If only Create Fire, VMElibrary events && CREATEFIRE
					else if(eventType == 2)
					{
						int type = 11;
						if(type == valInt)
						{
							String type2 = (String)(tableHT.get("FIRESTATE"));
							int fireState = new Integer(type2).intValue();
							// eventType 2, 3 or 4 keeps only the events whose FIRESTATE equals
							// eventType and adds their times to timeBarVector. The legend uses
							// barColor, so setBarColor must run first; any other eventType adds
							// nothing.
							if(type == valInt && fireState == eventType)
							{
								addToTimeBarVector(timeToTimeBarVector);
								if(ij == 0){chartMgr.addToColorCodeVector(barColor, "Fire"); ij++;}
							}
						}
					}
					else if(eventType == 3)
					{
						int type = 11;
						if(type == valInt)
						{
							String type2 = (String)(tableHT.get("FIRESTATE"));
							int fireState = new Integer(type2).intValue();
							if(type == valInt && fireState == eventType)
							{
								addToTimeBarVector(timeToTimeBarVector);
								if(ik == 0){chartMgr.addToColorCodeVector(barColor, "ClosedOut"); ik++;}
							}
						}
					}
					else if(eventType == 4)
					{							
						int type = 11;
						if(type == valInt)
						{
							String type2 = (String)(tableHT.get("FIRESTATE"));
							int fireState = new Integer(type2).intValue();
							if(type == valInt && fireState == eventType)
							{
								addToTimeBarVector(timeToTimeBarVector);
								if(il == 0){chartMgr.addToColorCodeVector(barColor, "BurnedOut"); il++;}
							}
						}
					}
				}
				
			}
			catch(Exception e) {System.out.println("CREATE VECTOR error: " + e.toString() + "   weldelor.client.ui.chart.TimeFireEventMgr");}
	
	}
	
	
	/**
	 * Component values
	 *
	 */
	private String chartName = "";
	private String verticalSt = "";
	private String horisontalSt = "";
		
	private String barColor;

	/**
	 * All four of these setters fill the same three fields and differ only in the chart-name key.
	 * A missing key stores null; the catch only runs if the table itself is null.
	 */
	public void setTimeFireEventStrings()
	{
		try
		{
			chartName = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-ChartName"));
			verticalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-VerticalSt"));
			horisontalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-HorisontalSt"));
		}
		catch(Exception e) {errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.TimeFireEventMgr-ChartName' in user interface config file.");}
	}
	
	public void setTimeFireStrings()
	{
		try
		{
			chartName = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-TimeFire"));
			verticalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-VerticalSt"));
			horisontalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-HorisontalSt"));
		}
		catch(Exception e) {errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.TimeFireEventMgr-TimeFire' in user interface config file.");}
	}
	
	public void setTimeClosedOutStrings()
	{
		try
		{
			chartName = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-TimeClosedOut"));
			verticalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-VerticalSt"));
			horisontalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-HorisontalSt"));
		}
		catch(Exception e) {errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.TimeFireEventMgr-TimeClosedOut' in user interface config file.");}
	}
	
	public void setTimeBurnedOutStrings()
	{
		try
		{
			chartName = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-TimeBurnedOut"));
			verticalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-VerticalSt"));
			horisontalSt = (String)(configUIHT.get("weldelor.client.ui.chart.TimeFireEventMgr-HorisontalSt"));
		}
		catch(Exception e) {errorLog.warning("Unable to get variable 'weldelor.client.ui.chart.TimeFireEventMgr-TimeBurnedOut' in user interface config file.");}
	}
	
	public void setShoulderParametersAndChartName(String chartName, String verticalSt, String horisontalSt)
	{
chartMgr.setShoulderParametersAndChartName(chartName, verticalSt, horisontalSt);
	}
	
	/**
	 * Also kept here because both transform methods pass it with each single-state legend entry.
	 */
	public void setBarColor(String barColor)
	{
		this.barColor = barColor;
		chartMgr.setBarColor(barColor);
	}
	
	/**
	 * Scratch values for transformData, overwritten for each event.
	 */
	int minute;
	int hour;
	int second;
	
	boolean timeSettedObserver = false;
	String timeStObserver;
	String timeStartObserver;
	String timeToTimeBarVectorObserver;
	int startOfTimeIndexObserver = -1;
	int iiObserver;
	int hourObserver;
	int minuteObserver;
	int secondObserver;
	
	/**
	 * iiObserver guards the eventType 0 legend in transformDataV2, which never resets it, so
	 * setting it to 0 is what lets that legend be added again.
	 */
	public void setiiObserver(int iiObserver)
	{
		this.iiObserver = iiObserver;
	}
	
	public void transformDataV2(int valInt, int eventType)
	{
		ii = 0;
	int i = 0;
			try
			{
				// Unlike transformData, this loop starts at element 0 and sends no start time,
				// because each event already carries its time as eventTimeSeconds.
				for(i = 0; i < timeFireEventsHashtableVector.size(); i++)
				{
					SessionLogEventObjectValue event = (SessionLogEventObjectValue)timeFireEventsHashtableVector.elementAt(i);
					timeSt = new Integer(event.eventTimeSeconds).toString();
					timeToTimeBarVector = timeSt;
					
					//if only Create Fire, VMElibrary events
					if(eventType == 0)
					{
						int type = 11;
						if(type == valInt)
						{
							// The fire state is the idNr of the event's FireState. An eventObject
							// of any other type throws ClassCastException, which ends the loop.
							String type2 = new Integer(((FireState)event.eventObject).idNr).toString();
							int typeOfEvent = ((FireState)event.eventObject).idNr;
							typeOfEvent = new Integer(type2).intValue();
							addToTimeBarTypeVector(timeToTimeBarVector, type2);
							if(iiObserver == 0)
							{
								chartMgr.addToColorCodeVector("ChartBarColor2", "Fire", "2");
								chartMgr.addToColorCodeVector("ChartBarColor3", "ClosedOut", "3");
								chartMgr.addToColorCodeVector("ChartBarColor4", "BurnedOut", "4");
								iiObserver++;
							}
						}
					}
					//If only Create Fire, VMElibrary events && CREATEFIRE
					else if(eventType == 2)
					{
						int type = 11;
						if(type == valInt)
						{
							String type2 = new Integer(((FireState)event.eventObject).idNr).toString();
							int fireState = new Integer(type2).intValue();
							if(type == valInt && fireState == eventType)
							{
								addToTimeBarVector(timeToTimeBarVector);
								// The legend entry is added only while chartMgr's left-of-diagram
								// color code list is empty, so it appears once across calls until
								// that list is cleared.
								int colorCodeSize = chartMgr.getLeftOfDiagram().getColorCodeVector().size();
								if(colorCodeSize <= 0) chartMgr.addToColorCodeVector(barColor, "Fire");
							}
						}
					}
					//If only ClosedOut, VMElibrary events && CLOSEDOUT
					else if(eventType == 3)
					{
						int type = 11;
						if(type == valInt)
						{
							String type2 = new Integer(((FireState)event.eventObject).idNr).toString();
							int fireState = new Integer(type2).intValue();
							if(type == valInt && fireState == eventType)
							{
								// Same filter and legend rule as eventType 2, applied to state 3.
								addToTimeBarVector(timeToTimeBarVector);
								int colorCodeSize = chartMgr.getLeftOfDiagram().getColorCodeVector().size();
								if(colorCodeSize <= 0) chartMgr.addToColorCodeVector(barColor, "ClosedOut");
							}
						}
					}
					//If only BurnedOut, VMElibrary events && BURNEDOUT
					else if(eventType == 4)
					{							
						int type = 11;
						if(type == valInt)
						{
							String type2 = new Integer(((FireState)event.eventObject).idNr).toString();
							int fireState = new Integer(type2).intValue();
							if(type == valInt && fireState == eventType)
							{
								// Same filter and legend rule as eventType 2, applied to state 4.
								addToTimeBarVector(timeToTimeBarVector);
								int colorCodeSize = chartMgr.getLeftOfDiagram().getColorCodeVector().size();
								if(colorCodeSize <= 0) chartMgr.addToColorCodeVector(barColor, "BurnedOut");
							}
						}
					}
				}
				
			}
			catch(Exception e) {System.out.println("CREATE VECTOR error: " + e.toString() + "   weldelor.client.ui.chart.TimeFireEventMgr");}
	
	}
  
}
