/*
 * Describes one bomb as mutable state: an ID, planted and exploded flags, the IDs of the planting
 * bomb data record, the planting role and the exploded vehicle, and a map position. Both
 * constructors route through createBombInstance, so the no-argument form leaves the ID at -1 until
 * a caller such as BombInstanceStorage.createNewBombInstance assigns one. Its init, dispose, close
 * and finalize hooks do nothing.
 */
package weldelor.global.bomb;

import java.awt.Point;

public class BombInstance 
{
	
	//****************************
	//Constructor
	//****************************
			
	public BombInstance()
	{
		createBombInstance(-1);
	}
	
	public BombInstance(int idNr)
	{
		createBombInstance(idNr);
	}
	
	/**
	 * Single setup path shared by both constructors, so setup added here applies to both.
	 */
	private void createBombInstance(int idNr)
	{
		setIDNr(idNr);
	}
	
	//****************************
	//Do Init
	//****************************
			
	public void doInit()
	{
	
	}



	//**************************************************************
	//Dispose - Close
	//**************************************************************
			
	protected void finalize()
	{
		// release the given objects we created
		disposeAllGivenObjects();
		// release the objects we created
		disposeAllCreatedObjects();
		
	}
			
	public void dispose()
	{
		// release the given objects we created
		disposeAllGivenObjects();
		// release the objects we created
		disposeAllCreatedObjects();
		
	}
	
	private void disposeAllGivenObjects()
	{
		
	}

	private void disposeAllCreatedObjects()
	{
	}

	public void close()
	{
		// release the given objects we created
		closeAllGivenObjects();
		// release the objects we created
		closeAllCreatedObjects();
		
	}

	private void closeAllGivenObjects()
	{
		
	}

	private void closeAllCreatedObjects()
	{
	}


	//********************************************************
	//Global vars
	//********************************************************
		    
    //***************************
	//bombInstanceIDNr
	//***************************
	private int idNr = -1;

	/**
	 * Returns -1 until an ID is set.
	 */
	public int getIDNr()
	{
		return idNr;
	}
		
	public void setIDNr(int idNr)
	{
		this.idNr = idNr;
	}

	//***************************
	//exploded
	//***************************
	private boolean exploded = false;

	public  boolean getExploded()
	{
		return exploded;
	}
		
	public void setExploded(boolean exploded)
	{
		this.exploded = exploded;
	}

	//***************************
	//explodedVehicleIDNr
	//***************************
	private int explodedVehicleIDNr = -1;
	
	/**
	 * Stays -1 until setExplodedVehicleIDNr is called; nothing here ties it to the exploded flag.
	 */
	public int getExplodedVehicleIDNr()
	{
		return explodedVehicleIDNr;
	}
	
	public void setExplodedVehicleIDNr(int explodedVehicleIDNr)
	{
		this.explodedVehicleIDNr = explodedVehicleIDNr;
	}
	
	//***************************
	//planted
	//***************************
	private boolean planted = false;
	
	public boolean getPlanted()
	{
		return planted;
	}
	
	public void setPlanted(boolean planted)
	{
		this.planted = planted;
	}
	
	//***************************
	//planterBombDataIDNr
	//***************************
	private int planterBombDataIDNr = -1;

	/**
	 * The planter IDs start at -1 and are set separately from the planted flag, so callers must
	 * keep them consistent.
	 */
	public int getPlanterBombDataIDNr()
	{
		return planterBombDataIDNr;
	}
	
	public void setPlanterBombDataIDNr(int planterBombDataIDNr)
	{
		this.planterBombDataIDNr = planterBombDataIDNr;
	}
	
	//***************************
	//planterRoleIDNr
	//***************************
	private int planterRoleIDNr = -1;

	public int getPlanterRoleIDNr()
	{
		return planterRoleIDNr;
	}
		
	public void setPlanterRoleIDNr(int planterRoleIDNr)
	{
		this.planterRoleIDNr = planterRoleIDNr;
	}

	//***************************
	// pos
	//***************************
	private Point pos = null;
	
	/**
	 * Null until setPos runs; the Point is stored by reference, so later changes to it by the
	 * caller show up here.
	 */
	public Point getPos()
	{
		return pos;
	}
	
	public void setPos(Point pos)
	{
		this.pos = pos;
	}
	
}
