/*
 * Groups the values of one bomb activity as plain mutable fields with getters and setters: an
 * activity type, bomb, vehicle, role and from/to IDs, start and stop times, start and stop
 * amounts, an amount change value, money amounts with their own from/to IDs, a price and a
 * position. ID and time fields start at -1, while the amounts and the price start at 0.
 * getActivityTypeSt is the only method that computes anything, mapping the type to its label.
 */
package weldelor.global.bomb;

import java.awt.Point;

public class BombSimData 
{
	
	//*****************************
	//activityType
	//*****************************
	private int activityType = -1;
  	
    public int getActivityType()
    {
    	return activityType;
    }
    
    /**
     * Takes any int; the range is only relied on when getActivityTypeSt indexes the label array.
     */
    public void setActivityType(int activityType)
    {
    	this.activityType = activityType;
    }
    /**
     * Uses activityType directly as an index into BombConstants.ACTIVITY_ST_ARRAY, so it must
     * first be set to a valid index; with the default -1 the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getActivityTypeSt()
    {
        return BombConstants.ACTIVITY_ST_ARRAY[activityType];
    }
    
	//*****************************
	//bombIDNr
	//*****************************
	private int bombIDNr = -1;
	
    /**
     * The bomb ID is a plain int with no lookup here, and stays -1 until set.
     */
    public int getBombIDNr()
    {
    	return bombIDNr;
    }
    
    public void setBombIDNr(int bombIDNr)
    {
    	this.bombIDNr = bombIDNr;
    }
    
	//*****************************
	//vehicleExplodedIDNr
	//*****************************
	private int vehicleExplodedIDNr = -1;
	
    public int getVehicleExplodedIDNr()
    {
    	return vehicleExplodedIDNr;
    }
    
    public void setVehicleExplodedIDNr(int vehicleExplodedIDNr)
    {
    	this.vehicleExplodedIDNr = vehicleExplodedIDNr;
    }
    
    
	//*****************************
	//fromIDNr
	//*****************************
	private int fromIDNr = -1;
	
    public int getFromIDNr()
    {
    	return fromIDNr;
    }
    
    public void setFromIDNr(int fromIDNr)
    {
    	this.fromIDNr = fromIDNr;
    }
    
	//*****************************
	//toIDNr
	//*****************************
	private int toIDNr = -1;
	
    public int getToIDNr()
    {
    	return toIDNr;
    }
    
    public void setToIDNr(int toIDNr)
    {
    	this.toIDNr = toIDNr;
    }
    
	//*****************************
	//startTime
	//*****************************
	private long startTime = -1;
	
    /**
     * Times are stored as given, with no unit conversion and no check that the stop time follows
     * the start time.
     */
    public long getStartTime()
    {
    	return startTime;
    }
    
    public void setStartTime(long startTime)
    {
    	this.startTime = startTime;
    }

	//*****************************
	//stopTime
	//*****************************
	private long stopTime = -1;
	
    public long getStopTime()
    {
    	return stopTime;
    }
    
    public void setStopTime(long stopTime)
    {
    	this.stopTime = stopTime;
    }
    
	//*****************************
	//amountStartFrom
	//*****************************
	private double amountStartFrom = 0;
	
    /**
     * The four start and stop amount fields are independent; nothing here derives one from another
     * or from amountChangeEverySecond.
     */
    public double getAmountStartFrom()
    {
    	return amountStartFrom;
    }
    
    public void setAmountStartFrom(double amountStartFrom)
    {
    	this.amountStartFrom = amountStartFrom;
    }
    
	//*****************************
	//amountStartTo
	//*****************************
	private double amountStartTo = 0;
	
    public double getAmountStartTo()
    {
    	return amountStartTo;
    }
    
    public void setAmountStartTo(double amountStartTo)
    {
    	this.amountStartTo = amountStartTo;
    }
    
	//*****************************
	//amountStopFrom
	//*****************************
	private double amountStopFrom = 0;
	
    public double getAmountStopFrom()
    {
    	return amountStopFrom;
    }
    
    public void setAmountStopFrom(double amountStopFrom)
    {
    	this.amountStopFrom = amountStopFrom;
    }
    
	//*****************************
	//amountStopTo
	//*****************************
	private double amountStopTo = 0;
	
    public double getAmountStopTo()
    {
    	return amountStopTo;
    }
    
    public void setAmountStopTo(double amountStopTo)
    {
    	this.amountStopTo = amountStopTo;
    }
    
	//*****************************
	//amountChangeEverySecond
	//*****************************
	private double amountChangeEverySecond = 0;
	
    /**
     * Stored only; no code in this class applies this value over time.
     */
    public double getAmountChangeEverySecond()
    {
    	return amountChangeEverySecond;
    }
    
    public void setAmountChangeEverySecond(double amountChangeEverySecond)
    {
    	this.amountChangeEverySecond = amountChangeEverySecond;
    }
    
    
	//*****************************
	//moneyAmountStartFrom
	//*****************************
	private double moneyAmountStartFrom = 0;
	
    public double getMoneyAmountStartFrom()
    {
    	return moneyAmountStartFrom;
    }
    
    /**
     * The parameter name differs from the field, but the value is stored unchanged in
     * moneyAmountStartFrom.
     */
    public void setMoneyAmountStartFrom(double moneyAmountFrom)
    {
    	this.moneyAmountStartFrom = moneyAmountFrom;
    }
    
	//*****************************
	//moneyAmountStartTo
	//*****************************
	private double moneyAmountStartTo = 0;
	
    public double getMoneyAmountStartTo()
    {
    	return moneyAmountStartTo;
    }
    
    public void setMoneyAmountStartTo(double moneyAmountTo)
    {
    	this.moneyAmountStartTo = moneyAmountTo;
    }
    
    
	//*****************************
	//moneyFromIDNr
	//*****************************
	private int moneyFromIDNr = -1;
	
    /**
     * The money from/to IDs are kept apart from fromIDNr and toIDNr, so each pair must be set on
     * its own.
     */
    public int getMoneyFromIDNr()
    {
    	return moneyFromIDNr;
    }
    
    public void setMoneyFromIDNr(int moneyFromIDNr)
    {
    	this.moneyFromIDNr = moneyFromIDNr;
    }
    
	//*****************************
	//moneyToIDNr
	//*****************************
	private int moneyToIDNr = -1;
	
    public int getMoneyToIDNr()
    {
    	return moneyToIDNr;
    }
    
    public void setMoneyToIDNr(int moneyToIDNr)
    {
    	this.moneyToIDNr = moneyToIDNr;
    }
    
 	//****************************
	//price
	//****************************
	private double price = 0;
	
	public void setPrice(double price)
	{
		this.price = price;
	}
	
	public double getPrice()
	{
		return price;
	}
	
	//*********************************************************************
	// pos
	//*********************************************************************
	private Point pos = null;
	
	/**
	 * Null until setPos runs; the caller's Point is stored by reference, so changing it later also
	 * changes this record.
	 */
	public Point getPos()
	{
		return pos;
	}
	
	public void setPos(Point pos)
	{
		this.pos = pos;
	}
	
	//*****************************
	//roleIDNr
	//*****************************
	private int roleIDNr = -1;
	
    /**
     * Starts at -1 until setRoleIDNr is called.
     */
    public int getRoleIDNr()
    {
    	return roleIDNr;
    }
    
    public void setRoleIDNr(int roleIDNr)
    {
    	this.roleIDNr = roleIDNr;
    }
}
