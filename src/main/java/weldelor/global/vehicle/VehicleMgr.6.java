package weldelor.global.vehicle;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectType;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Vector;

public class VehicleMgr {


	int minimumRadie = 40;
	
	private Managers mgrs;
	private SessionData sessionData;
	public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;
	
	public boolean existVehicleAtPosRequest(Point pos){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			Point vehiclePosRequest = getPosRequest(vehicleData);
			// Only an exact square match counts; nearby squares do not.
			if (vehiclePosRequest.x == pos.x
					&& vehiclePosRequest.y == pos.y){
				return true;
			}; 
		}
		return false;		
	}
	
	/**
	 * Skips the vehicle with exceptVehicleIDNr, so a vehicle does not match its own position.
	 */
	public boolean existVehicleAtPosRequest(Point pos, int exceptVehicleIDNr){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			if (vehicleData.getIDNr() != exceptVehicleIDNr){
				Point vehiclePosRequest = getPosRequest(vehicleData);
				if (vehiclePosRequest.x == pos.x
						&& vehiclePosRequest.y == pos.y){
					return true;
				};
			}
		}
		return false;		
	}
	
	public boolean existVehicleAtPosSuggestion(Point pos){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			Point vehiclePosSuggestion = getPosSuggestion(vehicleData);
			if (vehiclePosSuggestion.x == pos.x
					&& vehiclePosSuggestion.y == pos.y){
				return true;
			}; 
		}
		return false;		
	}
	
	public boolean existVehicleAtPosSuggestion(Point pos, int exceptVehicleIDNr){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			if (vehicleData.getIDNr() != exceptVehicleIDNr){
				Point vehiclePosSuggestion = getPosSuggestion(vehicleData);
				if (vehiclePosSuggestion.x == pos.x
						&& vehiclePosSuggestion.y == pos.y){
					return true;
				};
			}
		}
		return false;		
	}

	/**
	 * Stops at the first position type that matches.
	 */
	public boolean existVehicleAtPosAnyPosType(Point pos){
		return existVehicleAtPosGoto(pos)
				|| existVehicleAtPosProposal(pos)
				|| existVehicleAtPosReal(pos)
				|| existVehicleAtPosRequest(pos)
				|| existVehicleAtPosSuggestion(pos);
	}

	public Point getPixelPosGotoImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosGoto(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	public Point getPixelPosProposalImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosProposal(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	/**
	 * 
	 * @return int x,y
	 */
	public Point getPixelPosRealImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosReal(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}
	
	public Point getPixelPosRequestImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosRequest(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	public Point getPixelPosSuggestionImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosSuggestion(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	
	/**
	 * 
	 * @return int x,y
	 */
	public Point getPixelPosImageTopLeft(Point pos, VehicleData vehicleData, Integer mapPosSize, Dimension mapSize,  int zeroCornerPos){
		// x
		int x;
		// Squares are 1-based; the result is the square centre minus the image zero point.
		// Example: mapPosSize 20, pos.x 3, zero x 8 gives 2*20 + 10 - 8 = 42.
		x = (pos.x -1) * mapPosSize 
				+ mapPosSize/2
				- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x;    
		int y = 0;
		// With zeroCornerPos 1, square y = mapSize.height lies in the top pixel row and y = 1 in
		// the bottom row. Example: height 10, pos.y 3, mapPosSize 20, zero y 8 gives 7*20 + 10 - 8
		// = 142.
		if (zeroCornerPos == 1){// left bottom
			y = (mapSize.height - (pos.y)) * mapPosSize
					+ mapPosSize/2
					- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
		}else{ // left top
			y = (pos.y -1) * mapPosSize
					+ mapPosSize/2
					- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
		}
		return new Point(x,y);
	}
	
	public Rectangle getImagePixelRectangle (VehicleData vehicleData, Point imagePixelPosTopLeft){
		return new Rectangle(imagePixelPosTopLeft, vehicleData.uiData.getMapLayerImageRealPos().getSize());
	}
	
	/**
	 * Same rule as isVisibleForThisRole, applied to a map object instead of a vehicle.
	 */
	public boolean isObjectVisibleForThisRole(ObjectData objectData, ObjectType objectType){
		// visible when one of the role controlled vehicles is near enough:
		// get all vehicles
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData2 = (VehicleData)  sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			if (vehicleData2.localData.getControlThisVehicle() == true){
				if (isObjectVisible(vehicleData2, objectData, objectType) == true){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isObjectVisible(VehicleData vehicleDataObserver, ObjectData objectData, ObjectType objectType){
		
		getObjectPosPixelRealZeroAtTop(objectData, objectType);
		if (getDistanceToSquarePos(vehicleDataObserver, objectData.getPos().x, objectData.getPos().y)
				< (vehicleDataObserver.staticData.getViewDistancePixel()/70)){
			return true;
		};
		return false;
	}

	public Point getObjectPosPixelRealZeroAtTop(ObjectData objectData, ObjectType objectType){
		
		double x = 0;
		double y = 0;
		
		// Window segment and adjustment values are always read from the OSM2 entry with IDNr 0.
		double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX();
		double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX();
		double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY();
		double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY();
		
		// (2*pos - 1) * segment/2 is the centre of the 1-based square; subtracting the adjustment
		// and half the object size gives its top-left. Example: segment 30, pos.x 4, adjust 5,
		// size 20 gives 105 - 5 - 10 = 90.
		x = windowSegmentX / 2 * (2 * (objectData.getPos().x) -1) - windowAdjustX	- objectType.size/2;
		y = windowSegmentY / 2 * (2 * (objectData.getPos().y) -1) - windowAdjustY - objectType.size/2;
		
		return new Point((int)x, (int)y);
	}

	/**
	 * Only vehicles controlled by this client count as observers; one observer in range is enough.
	 */
	public boolean isVisibleForThisRole(VehicleData vehicleData){
		// visible when one of the role controlled vehicles is near enough:
			// get all vehicles
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData2 = (VehicleData)  sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			if (vehicleData2.localData.getControlThisVehicle() == true){
				if (isVisible(vehicleData2, vehicleData) == true){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The observed vehicle must be strictly closer than the observer's view distance. A ground
	 * observer then always sees it; a flying observer sees it only if it is visible from air, or
	 * carries at least one bomb and is flagged visible from air when holding bombs.
	 */
	public boolean isVisible(VehicleData vehicleDataObserver, VehicleData vehicleDataObserved){
		if (getDistanceToPixelPos(
				vehicleDataObserver, 
				vehicleDataObserved.dynamicData.getPosPixelRealZeroAtTop().x, 
				vehicleDataObserved.dynamicData.getPosPixelRealZeroAtTop().y)
						< vehicleDataObserver.staticData.getViewDistancePixel()){
			if (vehicleDataObserver.staticData.getMoveFlying() == true){
				if (vehicleDataObserved.staticData.getVisibleFromAir() == true){
					return true;
				}
				else {
					if ((vehicleDataObserved.getBombData().getVisibleFromAirWhenHaveBomb() == true)
							&&(vehicleDataObserved.getBombData().getAmount() > 0)){
						return true;
					}
					else{
						return false;
					}
				}
			}else{
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Each enabled module may veto the start; disabled modules are never consulted, and the first
	 * veto ends the check.
	 */
	public boolean canStartMove(VehicleData vehicleData){
		if ((sessionData.getModuleData().useModuleAid == true)
				&& (mgrs.getAidMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleBomb == true)
				&& (mgrs.getBombMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleFuel == true)
				&& (mgrs.getFuelMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleItem == true)
				&& (mgrs.getItemMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleMoney == true)
				&& (mgrs.getMoneyMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleSupply == true)
				&& (mgrs.getSupplyMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleTransport == true)
				&& (mgrs.getTransportMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleWater == true)
				&& (mgrs.getWaterMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		return true;
	}
	
	/**
	 * Strictly closer than vehicleData1's interaction distance; the test uses vehicleData1's
	 * range, so swapping the arguments can change the result.
	 */
	public boolean isInInteractionDistance(VehicleData vehicleData1, VehicleData vehicleData2){
		if(getDistanceToPixelPos(
				vehicleData1, 
				vehicleData2.dynamicData.getPosPixelRealZeroAtTop().x, 
				vehicleData2.dynamicData.getPosPixelRealZeroAtTop().y)
						< vehicleData1.staticData.getInteractionDistancePixel()){
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param vehicleData
	 * @param x in pixel
	 * @param y in pixel
	 * @return an int of the distance in pixel
	 */
	public int getDistanceToPixelPos(VehicleData vehicleData, int x, int y){
		int xd = vehicleData.dynamicData.getPosPixelRealZeroAtTop().x - x;
		int yd = vehicleData.dynamicData.getPosPixelRealZeroAtTop().y - y;
		return (int)Math.sqrt(xd*xd+yd*yd);
	}
		
	/**
	 * 
	 * @param vehicleData
	 * @param x in square
	 * @param y in square
	 * @return an int of the distance in square
	 */
	public int getDistanceToSquarePos(VehicleData vehicleData, int x, int y){
		int xd = vehicleData.dynamicData.getPosReal().x - x;
		int yd = vehicleData.dynamicData.getPosReal().y - y;
		return (int)Math.sqrt(xd*xd+yd*yd);
	}

	public void creatMapDrawCoordinateDataStorage(){
		mapDrawCoordinateDataStorage = new MapDrawCoordinateDataStorage();
		mapDrawCoordinateDataStorage.setManagers(mgrs);
		// minimumRadie is handed to the storage as its minimum draw radius.
		mapDrawCoordinateDataStorage.setMinimumDrawRadie(minimumRadie);
	}
	
	public void initMapDrawCoordinateDataStorage(Integer mapPosSize, 
			Dimension mapSize, 
			int zeroCornerPos, 
			LocationDataStorage locationDataStorage){
		// Creates the storage on first use; later calls reuse it and only reset map size, square
		// size and corner setting.
		if (mapDrawCoordinateDataStorage == null){
			creatMapDrawCoordinateDataStorage();
		}
		mapDrawCoordinateDataStorage.setMapPosSize(mapPosSize);
		mapDrawCoordinateDataStorage.setMapSize(mapSize);
		mapDrawCoordinateDataStorage.setZeroCornerPos(zeroCornerPos);
		
		// vehicles
		for (int i=0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = (VehicleData) sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			
			mapDrawCoordinateDataStorage.add(
					vehicleData.getIDNr(), 
					vehicleData.staticData.getIDName(), 
					MapDrawCoordinateData.POSTYPE_REAL,
					getPosReal(vehicleData),
					vehicleData.uiData.getMapLayerImageRealPos().getSize(),
					vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
					(vehicleData.dynamicData.getLocationRealIDNr() > -1),
					true);
		};
	}

	public void updateMapDrawCoordinateDataStorageForAllVehicles(){
		// vehicles
		for (int i=0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = (VehicleData) sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			updateMapDrawCoordinateDataStorageForVehicle(vehicleData);
		};
	}
	
	public void updateMapDrawCoordinateDataStorageForVehicle(VehicleData vehicleData){
		
		// Does nothing until initMapDrawCoordinateDataStorage or creatMapDrawCoordinateDataStorage
		// has created the storage.
		if (mapDrawCoordinateDataStorage != null){
			
			// use this flags to define where to draw the vehicle by priority goto before proposal and real current position
			boolean gotoVisible = false;
			boolean proposalVisible = false;
			
			
			// Goto is drawn only when it is set (x above -1) and differs from the real square;
			// when they match, the goto entry is removed and real can be drawn instead.
			if (	(getPosGoto(vehicleData).x > -1)
					&& ((getPosGoto(vehicleData).x != getPosReal(vehicleData).x
					|| getPosGoto(vehicleData).y != getPosReal(vehicleData).y)) ){
				// draw intention
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_GOTO,
						getPosGoto(vehicleData),
						vehicleData.uiData.getMapLayerImageGotoPos().getSize(),
						vehicleData.uiData.getMapLayerImageGotoPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationGotoIDNr() > -1),
						true);
				gotoVisible = true;
			}else{
				// draw intention is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_GOTO);
			};
			
			if (getPosProposal(vehicleData).x > -1){
				// draw proposal
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_PROPOSAL,
						getPosProposal(vehicleData),
						vehicleData.uiData.getMapLayerImageProposalPos().getSize(),
						vehicleData.uiData.getMapLayerImageProposalPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationProposalIDNr() > -1),
						true);
				proposalVisible = true;
			}else{
				// draw proposal is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_PROPOSAL);
			};

			
			// Real is drawn only when neither goto nor proposal was added above, so a vehicle
			// shows one main marker with priority goto, then proposal, then real. Otherwise any
			// earlier real entry is removed, so moving these blocks below this check breaks the
			// priority.
			if (getPosReal(vehicleData).x > -1 && gotoVisible == false && proposalVisible == false){
				// draw real
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_REAL,
						getPosReal(vehicleData),
						vehicleData.uiData.getMapLayerImageRealPos().getSize(),
						vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationRealIDNr() > -1),
						true);
			}else{
				// draw real is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_REAL);
			};
			// Request and suggestion markers are independent of the goto, proposal and real
			// priority and are drawn whenever set.
			if (getPosRequest(vehicleData).x > -1){
				// draw request
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_REQUEST,
						getPosRequest(vehicleData),
						vehicleData.uiData.getMapLayerImageRequestPos().getSize(),
						vehicleData.uiData.getMapLayerImageRequestPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationRequestIDNr() > -1),
						true);
			}else{
				// draw request is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_REQUEST);
			};
			if (getPosSuggestion(vehicleData).x > -1){
				// draw suggestion
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_SUGGESTION,
						getPosSuggestion(vehicleData),
						vehicleData.uiData.getMapLayerImageSuggestionPos().getSize(),
						vehicleData.uiData.getMapLayerImageSuggestionPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationSuggestionIDNr() > -1),
						true);
			}else{
				// draw suggestion is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_SUGGESTION);
			};
		}
	}
	
	/**
	 * Index i of vehicleRealPosArray must refer to the same vehicle as index i of
	 * getAllVehicleDataInTheSession(), because matches are looked up by that index. Returns an
	 * empty array when nothing matches.
	 */
	public VehicleData[] getAllVehicleDataAtPosFromTheArray(Point pos, Point[] vehicleRealPosArray){
		Vector vector = new Vector();
		for (int i=0; i < vehicleRealPosArray.length; i++){
			if (vehicleRealPosArray[i].x == pos.x
					&& vehicleRealPosArray[i].y == pos.y){
				vector.add(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
			};
		}
		VehicleData[] vehicleDataArray = new VehicleData[vector.size()];
		for (int i=0; i < vehicleDataArray.length; i++){
			vehicleDataArray[i] = (VehicleData)vector.elementAt(i);
		}
		return vehicleDataArray;
	}
	
	public void imageLoadAllVehicles(URL codeBase, ConfigCheckInterface configCheck){
		for (int i=0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++){
			imageLoadVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i], 
					codeBase, configCheck);
		}
	}	
	
	public void imageLoadVehicle(VehicleData vehicleData, URL codeBase, ConfigCheckInterface configCheck){
		mgrs.getImageMgr().initAllImage(vehicleData.staticData.getImageDataStorage(), 
				"<Vehicles>...<Vehicle> IDName ='" + vehicleData.staticData.getIDName() + "'",
				codeBase, 
				configCheck);
	}

	public void textInitAllVehicles(URL codeBase, ConfigCheckInterface configCheck){
		for (int i=0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++){
			textInitVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i], 
					codeBase, configCheck);
		}
	}	
	
	public void textInitVehicle(VehicleData vehicleData, URL codeBase, ConfigCheckInterface configCheck){
		mgrs.getTextMgr().initAllText(vehicleData.staticData.getTextDataStorage(), 
				"<Vehicles>...<Vehicle> IDName ='" + vehicleData.staticData.getIDName() + "'",
				codeBase, 
				configCheck);
	}

	public VehicleDataDynamic getVehicleDataDynamicFromUnitData(UnitData unitData){
		VehicleDataDynamic vehicleDataDynamic = new VehicleDataDynamic();
		updateVehicleDataDynamicFromUnitData(vehicleDataDynamic, unitData);
		return vehicleDataDynamic;
	}
	
	/**
	 * The unit's intention becomes the goto position and its pos the real position; other dynamic
	 * fields are left unchanged.
	 */
	public void updateVehicleDataDynamicFromUnitData(VehicleDataDynamic vehicleDataDynamic, UnitData unitData){
		vehicleDataDynamic.setHeading(unitData.heading);
		vehicleDataDynamic.setPosGoto(unitData.getIntention());
		vehicleDataDynamic.setPosReal(unitData.getPos());
	}	
}
