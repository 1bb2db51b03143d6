/*
 * Tracks which map tool is active and keeps the palette panels, the pointer-position panel and an
 * aim display manager in step with that choice. The tool can be the pointer, aim, or an indexed
 * entry in the fire, object, symbol or unit palette. The indexed setters clear the other
 * selections, tell the other palettes to unselect and push the pointer flag to the
 * pointer-position panel. Collaborators arrive through setters, and doInit must follow them so the
 * pointer tool is selected with those panels reachable. Every is...Selected query also requires
 * mapManipulationEnabled, which starts false.
 */
package weldelor.client.ui.map;

import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel;
import weldelor.global.unit.unitControlDisplay.AmmunitionShooterControlDisplayMgr;

import java.util.logging.Logger;

public class MapPaletteData {
	private Logger infoLog;
	private Logger errorLog;
	private MapPointerPositionPanel mapPointerPositionPanel;
	/**
	 * Held only for the current aim session: the setters that leave aim mode either call aimHide
	 * or aimUnselect on it or just drop it, and then set it to null, so a new manager must be set
	 * each time.
	 */
	private AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr;
	/**
	 * Any of the four palette panels may stay null, because every use below checks for null first;
	 * mapPointerPositionPanel, by contrast, must be set before the indexed setters or
	 * setAimSelected(boolean), which dereference it unchecked.
	 */
	public SymbolPalettePanel symbolPalettePanel;
	public ObjectPalettePanel objectPalettePanel;
	public UnitPalettePanel unitPalettePanel;
	public FirePalettePanel firePalettePanel;
	
	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	// Set data:
	public void setMapPointerPositionPanel (MapPointerPositionPanel mapPointerPositionPanel) {
		this.mapPointerPositionPanel=mapPointerPositionPanel;
	}
	
	// Get data:
	public MapPointerPositionPanel getMapPointerPositionPanel () {
		return this.mapPointerPositionPanel;
	}
	
	public void setAmmunitionShooterControlDisplayMgr (AmmunitionShooterControlDisplayMgr ammunitionShooterControlDisplayMgr) {
		this.ammunitionShooterControlDisplayMgr=ammunitionShooterControlDisplayMgr;
	}

	public void setSymbolPalettePanel(SymbolPalettePanel symbolPalettePanel) {
		this.symbolPalettePanel = symbolPalettePanel;
	}
	
	public void setObjectPalettePanel(ObjectPalettePanel objectPalettePanel) {
		this.objectPalettePanel = objectPalettePanel;
	}
	
	
	public void setUnitPalettePanel(UnitPalettePanel unitPalettePanel) {
		this.unitPalettePanel = unitPalettePanel;
	}
	
	public void setFirePalettePanel(FirePalettePanel firePalettePanel) {
		this.firePalettePanel = firePalettePanel;
	}
	
	
	
	// Is called immediately after given objects (ie: by Mgr) have been set.
	public void doInit () {
		setPointerSelected();
	}

     /** Constructor. */
    public MapPaletteData (){
      initLoggers();
    }
    //-------------------------------------------------------------------------
	/**The finializer for the class.  Calls disposeObject(). */
    @Override
    protected void finalize()
    {
      disposeObject();
    }
    //-------------------------------------------------------------------------
	/** Called when this object is going to be destroyed.  Calls disposeObject(). */
    public void dispose()
    {
      disposeObject();
    }
    //-------------------------------------------------------------------------
	/**Disposes of this object so that it is ready for garbage collection. Sets
	 *the palette panels and loggers to <CODE>null</CODE>. */
    private void disposeObject()
    {
    	symbolPalettePanel = null;
      
      	objectPalettePanel = null;
      
      	unitPalettePanel = null;
      
      	
      
    	errorLog = null;
      
      	infoLog = null;
      
    }
    
  //**************************************
  //****** Object specific methods..    **
  //**************************************
   private int selectedFire=-1, selectedObject=-1, selectedSymbol=-1, selectedUnit=-1;
   private int selectedUnitType=0; // 0=none, 1 pos, 2 int,
   private boolean pointerSelected=false;
   private boolean aimSelected=false; // aim palette selected

   
   /**
    * Unlike the no-argument overload, this unselects all four palettes, calls aimUnselect rather
    * than aimHide, and leaves aimSelected and selectedUnitType unchanged. It also never notifies
    * mapPointerPositionPanel.
    */
   public void setPointerSelected(boolean pointerSelected) {
     this.pointerSelected=pointerSelected;
     selectedFire=-1; selectedObject=-1; selectedUnit=-1; selectedSymbol=-1;
     if (symbolPalettePanel!=null) symbolPalettePanel.unselect();
     if (unitPalettePanel!=null) unitPalettePanel.unselect();
     if (objectPalettePanel!=null) objectPalettePanel.unselect();
     if (firePalettePanel!=null) firePalettePanel.unselect();
     if (ammunitionShooterControlDisplayMgr!=null) {
       ammunitionShooterControlDisplayMgr.aimUnselect();
       ammunitionShooterControlDisplayMgr=null;
     }
   }
   
   /**
    * Passing true clears all palette selections and turns the pointer off. Passing false only
    * drops the aim manager and turns the pointer back on, leaving any palette index as it was.
    */
   public void setAimSelected( boolean aimSelected ) {
     this.aimSelected=aimSelected;
     
     if(aimSelected==true){
       selectedFire=-1; selectedObject=-1; selectedUnit=-1; selectedSymbol=-1;
       if (symbolPalettePanel!=null) symbolPalettePanel.unselect();
       if (unitPalettePanel!=null) unitPalettePanel.unselect();
       if (objectPalettePanel!=null) objectPalettePanel.unselect();
       if (firePalettePanel!=null) firePalettePanel.unselect();
     }
     
     this.aimSelected=aimSelected;
     
     if(aimSelected==false){
       ammunitionShooterControlDisplayMgr = null;
       pointerSelected = true;
     }
     else
     {
       pointerSelected = false;
     }
   
     mapPointerPositionPanel.setPointerSelected(pointerSelected);
   }
   
   /**
    * The fire palette itself is not unselected. Example: setFireSelected(3) leaves selectedFire at
    * 3 and the other indices at -1, so isFireStatusSelected becomes true once manipulation is
    * enabled.
    */
   public void setFireSelected(int i) {
     selectedFire=i; selectedObject=-1; selectedUnit=-1; selectedSymbol=-1;
     if (unitPalettePanel!=null) unitPalettePanel.unselect();
     if (objectPalettePanel!=null) objectPalettePanel.unselect();
     if (symbolPalettePanel!=null)  symbolPalettePanel.unselect();
     pointerSelected=false; 
     aimSelected = false;
     if (ammunitionShooterControlDisplayMgr!=null) {
       ammunitionShooterControlDisplayMgr.aimHide();
       ammunitionShooterControlDisplayMgr=null;
     }
     mapPointerPositionPanel.setPointerSelected(pointerSelected);
   }

   /**
    * Same pattern as setFireSelected, but the object palette is the one left alone.
    */
   public void setObjectSelected(int i) {
     selectedFire=-1; selectedObject=i; selectedUnit=-1; selectedSymbol=-1;
     if (unitPalettePanel!=null) unitPalettePanel.unselect();
     if (firePalettePanel!=null) firePalettePanel.unselect();
     if (symbolPalettePanel!=null)  symbolPalettePanel.unselect();
     pointerSelected=false;
     aimSelected = false;
     if (ammunitionShooterControlDisplayMgr!=null) {
       ammunitionShooterControlDisplayMgr.aimHide();
       ammunitionShooterControlDisplayMgr=null;
     }
     mapPointerPositionPanel.setPointerSelected(pointerSelected);

   }

   /**
    * Same pattern again, with the symbol palette left alone.
    */
   public void setSymbolSelected(int i) {
     selectedFire=-1; selectedObject=-1; selectedUnit=-1; selectedSymbol=i;
     if (unitPalettePanel!=null) unitPalettePanel.unselect();
     if (firePalettePanel!=null)  firePalettePanel.unselect();
     if (objectPalettePanel!=null) objectPalettePanel.unselect();
     pointerSelected=false;
     aimSelected = false;
     if (ammunitionShooterControlDisplayMgr!=null) {
       ammunitionShooterControlDisplayMgr.aimHide();
       ammunitionShooterControlDisplayMgr=null;
     }
     mapPointerPositionPanel.setPointerSelected(pointerSelected);
   }
   
   /**
    * type chooses which unit query becomes true: 1 for isUnitPositionSelected, 2 for
    * isUnitIntentionSelected. Any other value sets selectedUnit but leaves both queries false.
    */
   public void setUnitSelected(int unitID, int type) {
	   	if (ammunitionShooterControlDisplayMgr!=null) {
			ammunitionShooterControlDisplayMgr.aimHide();
			ammunitionShooterControlDisplayMgr=null;
	   	}
	   	
	   	selectedFire = -1;
	   	selectedObject = -1;
	   	selectedUnit = unitID;
	   	selectedSymbol = -1;
	   	selectedUnitType = type;
	   	pointerSelected = false;
	   	aimSelected = false;
	   	mapPointerPositionPanel.setPointerSelected(pointerSelected);
	   	
	   	if (firePalettePanel!=null) firePalettePanel.unselect();
	   	if (objectPalettePanel!=null) objectPalettePanel.unselect();
	   	if (symbolPalettePanel!=null)  symbolPalettePanel.unselect();
	   	
   }

   /**
    * The unit palette gets setPointerSelected instead of unselect. selectedUnitType is reset to 1
    * while selectedUnit is -1, so no unit query is true. The null check on mapPointerPositionPanel
    * lets doInit run before that panel is set.
    */
   public void setPointerSelected() {
     selectedFire=-1; selectedObject=-1; selectedUnit=-1; selectedUnitType=1; selectedSymbol=-1;
     pointerSelected=true; 
     aimSelected = false;
     if (ammunitionShooterControlDisplayMgr!=null) {
       ammunitionShooterControlDisplayMgr.aimHide();
       ammunitionShooterControlDisplayMgr=null;
     }
     if (mapPointerPositionPanel!=null)
       mapPointerPositionPanel.setPointerSelected(pointerSelected);
    
     if (unitPalettePanel!=null) unitPalettePanel.setPointerSelected();
     if (firePalettePanel!=null)  firePalettePanel.unselect();
     if (objectPalettePanel!=null) objectPalettePanel.unselect();
     if (symbolPalettePanel!=null) symbolPalettePanel.unselect();
   }

   /**
    * Unlike the other setters, this does not touch the aim manager, so a manager set beforehand
    * stays in place for the aim session.
    */
   public void setAimSelected() {
     selectedFire=-1; selectedObject=-1; selectedUnit=-1; selectedUnitType=1; selectedSymbol=-1;
     pointerSelected=false;
     aimSelected=true;
     
     if (mapPointerPositionPanel!=null){
       mapPointerPositionPanel.setPointerSelected(pointerSelected);
     }
     
     if (unitPalettePanel!=null) unitPalettePanel.setPointerSelected();
     if (firePalettePanel!=null)  firePalettePanel.unselect();
     if (objectPalettePanel!=null) objectPalettePanel.unselect();
     if (symbolPalettePanel!=null)  symbolPalettePanel.unselect();
   }

   public int getSelectedFire() {
     return selectedFire;
   }

   public int getSelectedObject() {
     return selectedObject;
   }
  
   public int getSelectedSymbol() {
     return selectedSymbol;
   }
   
   public int getSelectedUnit() {
     return selectedUnit;
   }
   
   /**
    * Gating happens only in these queries, so the raw flags and indices survive while manipulation
    * is off; the getSelected... methods return them ungated.
    */
   public boolean isPointerSelected() {
     return mapManipulationEnabled && pointerSelected;
   }    
   
   public boolean isAimSelected() {
	     return mapManipulationEnabled && aimSelected;
   }
   
  public boolean isObjectSelected() {
    return mapManipulationEnabled && selectedObject>-1;
  }

  public boolean isSymbolSelected() {
    return mapManipulationEnabled && selectedSymbol>-1;
  }

  public boolean isFireStatusSelected() {
    return mapManipulationEnabled && selectedFire>-1;
  }

  /**
   * Example: with selectedUnit 5 and type 2 this returns false, while isUnitIntentionSelected
   * returns true.
   */
  public boolean isUnitPositionSelected() {
    return mapManipulationEnabled && selectedUnit>-1 && selectedUnitType==1;
  }
  
  public boolean isUnitIntentionSelected() {
   return mapManipulationEnabled && selectedUnit>-1 && selectedUnitType==2;
  }
  
  /**
   * Starts false, so every is...Selected query reports nothing until this is enabled.
   */
  private boolean mapManipulationEnabled = false;
  public void setMapManipulationEnabled(boolean mapManipulationEnabled) {
    this.mapManipulationEnabled=mapManipulationEnabled;
  }

   public boolean getMapManipulationEnabled() {
     return mapManipulationEnabled;
   }
  
}
