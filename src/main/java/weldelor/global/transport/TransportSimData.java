/*
 * Holds one simulated transport activity as a mutable record: an activity type code, source and
 * destination id numbers, a start and stop time, the amounts at both ends when the activity starts
 * and stops, a per-second change amount and a role id number. Every member is a plain getter or
 * setter with no checks. The id numbers, the type code and the times start at -1 and the amounts
 * at 0. getActivityTypeSt turns the stored type code into its name by indexing
 * TransportConstants.ACTIVITY_ST_ARRAY.
 */
package weldelor.global.transport;

/**
 * Class TransportSimData
 */
public class TransportSimData
{
   // Activity -------------------------------------------------------------------------------
   private int activityType = -1;
   public int getActivityType()                   {return activityType;}
   public void setActivityType(int activityType) {this.activityType = activityType;}
   /**
    * Uses the type code directly as an array index, so setActivityType must have been given a
    * valid index first; with the default -1 the lookup throws ArrayIndexOutOfBoundsException.
    */
   public String getActivityTypeSt() {return TransportConstants.ACTIVITY_ST_ARRAY[activityType];}
   
   // From -----------------------------------------------------------------------------------
   private int fromIDNr = -1;
   public int getFromIDNr()             {return fromIDNr;}
   public void setFromIDNr(int fromIDNr) {this.fromIDNr = fromIDNr;}
   
   // To -------------------------------------------------------------------------------------
   private int toIDNr = -1;
   public int getToIDNr()           {return toIDNr;}
   public void setToIDNr(int toIDNr) {this.toIDNr = toIDNr;}
   
   // Start and stop time ---------------------------------------------------------------------
   private long startTime = -1;
   public long getStartTime()                {return startTime;}
   public void setStartTime(long startTime) {this.startTime = startTime;}
   
   private long stopTime = -1;
   public long getStopTime()               {return stopTime;}
   public void setStopTime(long stopTime)  {this.stopTime = stopTime;}

   // Start and stop amount and change amount -------------------------------------------------
   private double amountStartFrom = 0;
   public double getAmountStartFrom()             {return amountStartFrom;}
   public void setAmountStartFrom(double amountStartFrom) {this.amountStartFrom = amountStartFrom;}
   
   private double amountStartTo = 0;
   public double getAmountStartTo()            {return amountStartTo;}
   public void setAmountStartTo(double amountStartTo) {this.amountStartTo = amountStartTo;}
       
   private double amountStopFrom = 0;
   public double getAmountStopFrom()             {return amountStopFrom;}
   public void setAmountStopFrom(double amountStopFrom) {this.amountStopFrom = amountStopFrom;}

   private double amountStopTo = 0;
   public double getAmountStopTo()            {return amountStopTo;}
   public void setAmountStopTo(double amountStopTo) {this.amountStopTo = amountStopTo;}
   
   /**
    * Stored as given; no code here relates it to the start and stop amounts or to the times.
    */
   private double amountChangeEverySecond = 0;
   public double getAmountChangeEverySecond()                 {return amountChangeEverySecond;}   
   public void setAmountChangeEverySecond(double amountChangeEverySecond)
   {
      this.amountChangeEverySecond = amountChangeEverySecond;
   }

   
   // Role -----------------------------------------------------------------------------------
   private int roleIDNr = -1;
   public int getRoleIDNr()           {return roleIDNr;}
   public void setRoleIDNr(int roleIDNr) {this.roleIDNr = roleIDNr;}

}

///////////////////////////////////////////////////////////////////////////////////////////////
// End of file
///////////////////////////////////////////////////////////////////////////////////////////////
