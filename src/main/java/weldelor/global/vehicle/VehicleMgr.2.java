package weldelor.global.vehicle;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fills in missing attributes and child data of every Vehicle element in a configuration document
 * with default values. Each step reports whether it changed anything.
 */
public class VehicleMgr
{

	private Environment env;
	private Managers mgrs;

	//##################################################
	//Configuration File
	//##################################################
	public boolean configurationAutoUpdateVehicles(Document doc,
			ModuleData moduleData,
			ConfigCheckInterface configCheck)
	{
		// Returns true if a node attribute was changed.

		env.processTextInsertTextAddSystemState("Auto Update Module Vehicle\n\r");

		Element documentElement = doc.getDocumentElement();

		boolean change = false;

		ArrayList<String> activityControlPanelNameArrayList = new ArrayList<String>();

		try
		{

			// Assigned rather than combined, so the result starts from the global UI update. Every
			// later step must keep the "|| change" form so this result is not lost.
			change = mgrs.getVehicleMoveMgr().configurationAutoUpdateUIGlobal(doc, configCheck);

			NodeList vehiclesNodeList = documentElement.getElementsByTagName("Vehicles");
			// Only the first Vehicles element is processed. If there is none, an empty one is
			// appended and counted as a change, so a later run finds it.
			if (vehiclesNodeList.getLength() != 0)
			{
				Element vehiclesElement = (Element) vehiclesNodeList.item(0);

				// Get All Vehicle
				NodeList vehicleNodeList = vehiclesElement.getElementsByTagName("Vehicle");

				// getElementsByTagName matches Vehicle elements at any depth below Vehicles, in
				// document order.
				for (int i = 0; i < vehicleNodeList.getLength(); i++)
				{
					Element vehicleElement = (Element) vehicleNodeList.item(i);

					if (!vehicleElement.hasAttribute("IDName"))
					{
						// The default ID comes from the position in the list, so the third vehicle
						// without an IDName becomes "V2".
						vehicleElement.setAttribute("IDName", "V" + i);
						change = true;
					}

					// Read after the default is applied, so a missing IDName is never seen here.
					// An IDName that is present but empty is kept as it is.
					String vehicleIDName = vehicleElement.getAttribute("IDName");

					if (!vehicleElement.hasAttribute("Activity"))
					{
						vehicleElement.setAttribute("Activity", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Assignment"))
					{
						vehicleElement.setAttribute("Assignment", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Description"))
					{
						vehicleElement.setAttribute("Description", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LogInterval"))
					{
						vehicleElement.setAttribute("LogInterval", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("DescriptionHTML"))
					{
						vehicleElement.setAttribute("DescriptionHTML", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("DriveCompetence"))
					{
						vehicleElement.setAttribute("DriveCompetence", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Equipment"))
					{
						vehicleElement.setAttribute("Equipment", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MapZoneCanGoTo"))
					{
						vehicleElement.setAttribute("MapZoneCanGoTo", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MoveFlying"))
					{
						// Boolean flags are stored as the strings "True" and "False" and are
						// compared ignoring case.
						vehicleElement.setAttribute("MoveFlying", "False");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Free"))
					{
						vehicleElement.setAttribute("Free", "1");
						change = true;
					}

					if (!vehicleElement.hasAttribute("HomeBase"))
					{
						vehicleElement.setAttribute("HomeBase", "");
						change = true;
					}

					// This must stay after the MoveFlying and HomeBase defaults. A flying
					// vehicle's landing locations default to its home base. For a vehicle that
					// only just received MoveFlying="False", they default to empty.
					if (!vehicleElement.hasAttribute("MoveFlyingLandingLocations"))
					{
						if (vehicleElement.getAttribute("MoveFlying").equalsIgnoreCase("True"))
						{
							vehicleElement.setAttribute("MoveFlyingLandingLocations",
									vehicleElement.getAttribute("HomeBase"));
						} else
						{
							vehicleElement.setAttribute("MoveFlyingLandingLocations", "");
						}
						change = true;
					}

					if (!vehicleElement.hasAttribute("MoveFlyingIsHovering"))
					{
						vehicleElement.setAttribute("MoveFlyingIsHovering", "False");
						change = true;
					}

					if (!vehicleElement.hasAttribute("InteractionDistance"))
					{
						vehicleElement.setAttribute("InteractionDistance", "1.0");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationGoto"))
					{
						vehicleElement.setAttribute("LocationGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationProposal"))
					{
						vehicleElement.setAttribute("LocationProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Location"))
					{
						vehicleElement.setAttribute("Location", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationRequest"))
					{
						vehicleElement.setAttribute("LocationRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationSuggestion"))
					{
						vehicleElement.setAttribute("LocationSuggestion", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltGoto"))
					{
						vehicleElement.setAttribute("LatLonAltGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltProposal"))
					{
						vehicleElement.setAttribute("LatLonAltProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAlt"))
					{
						vehicleElement.setAttribute("LatLonAlt", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltRequest"))
					{
						vehicleElement.setAttribute("LatLonAltRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltSuggestion"))
					{
						vehicleElement.setAttribute("LatLonAltSuggestion", "");
						change = true;
					}

					// mobilising time
					if (!vehicleElement.hasAttribute("MobilisingTime"))
					{
						vehicleElement.setAttribute("MobilisingTime", "90");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MovingSpeedMax"))
					{
						vehicleElement.setAttribute("MovingSpeedMax", "0.0");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MovingSpeedNormal"))
					{
						vehicleElement.setAttribute("MovingSpeedNormal", "0.0");
						change = true;
					}

					// The three name attributes default to the IDName, which is always set by this
					// point.
					if (!vehicleElement.hasAttribute("NameList"))
					{
						vehicleElement.setAttribute("NameList", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("NameLong"))
					{
						vehicleElement.setAttribute("NameLong", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("NameShort"))
					{
						vehicleElement.setAttribute("NameShort", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("Points"))
					{
						vehicleElement.setAttribute("Points", "0.0");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosGoto"))
					{
						vehicleElement.setAttribute("PosGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosProposal"))
					{
						vehicleElement.setAttribute("PosProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Pos"))
					{
						vehicleElement.setAttribute("Pos", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosRequest"))
					{
						vehicleElement.setAttribute("PosRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosSuggestion"))
					{
						vehicleElement.setAttribute("PosSuggestion", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("RoadPathColor"))
					{
						vehicleElement.setAttribute("RoadPathColor", "#FFFF99");
						change = true;
					}

					if (!vehicleElement.hasAttribute("SeatAmount"))
					{
						vehicleElement.setAttribute("SeatAmount", "2");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Type"))
					{
						vehicleElement.setAttribute("Type", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Task"))
					{
						vehicleElement.setAttribute("Task", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("UnitID"))
					{
						vehicleElement.setAttribute("UnitID", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("ViewDistance"))
					{
						vehicleElement.setAttribute("ViewDistance", "1.0");
						change = true;
					}

					if (!vehicleElement.hasAttribute("VisibleFromAir"))
					{
						vehicleElement.setAttribute("VisibleFromAir", "True");
						change = true;
					}

					// The call is placed before "|| change" so that it always runs. Reversing the
					// operands would skip it once change is true.
					change = mgrs.getImageMgr().configurationAutoUpdateImages(doc, vehicleElement, env) || change;

					change = mgrs.getTextMgr().configurationAutoUpdateTexts(doc, vehicleElement, env) || change;

					change = mgrs.getVehicleUIMgr().configurationAutoUpdateVehicleUIData(doc, vehicleElement) || change;

					// Collects the UI object config type names for this vehicle. These are the
					// activity control types, plus the types of each enabled module whose element
					// is active. The list is passed on at the end of the loop.
					VehicleData tempVehicleData = new VehicleData();
					// Get Right Number of UIObject
					tempVehicleData.clearUIObjectConfigTypeArray();
					tempVehicleData.addUIObjectConfigTypes(mgrs.getVehicleActivityControlMgr().getUIObjectConfigTypeNames());

					String activityControlPanelName = "";

					// Only the first VehicleUI element is used. Without one, the panel name stays
					// empty and is passed on empty.
					NodeList nodeList = vehicleElement.getElementsByTagName("VehicleUI");
					if (nodeList.getLength() != 0) // We have ActivityControlPanel
					{
						Element innerElement = (Element) nodeList.item(0);
						activityControlPanelName = innerElement.getAttribute("ActivityControlPanelName");
						// DOM getAttribute returns an empty string for a missing attribute. Both
						// missing and empty names are therefore replaced with the vehicle's
						// IDName.
						if (activityControlPanelName != null && activityControlPanelName.length() == 0)
						{
							activityControlPanelName = vehicleIDName;
							innerElement.setAttribute("ActivityControlPanelName", vehicleIDName);
							change = true;
						}

						if (activityControlPanelName != null && activityControlPanelName.length() > 0)
						{
							activityControlPanelNameArrayList.add(activityControlPanelName);
						}

						String activityControlPanelText = innerElement.getAttribute("ActivityControlPanelText");
						if (activityControlPanelText != null && activityControlPanelText.length() == 0)
						{
							activityControlPanelText = vehicleIDName;
							innerElement.setAttribute("ActivityControlPanelText", vehicleIDName);
							change = true;
						}
					}

					// Aid
					if (moduleData.useModuleAid == true)
					{
						change = mgrs.getAidMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Aid");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getAidMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Bomb
					if (moduleData.useModuleBomb == true)
					{
						change = mgrs.getBombMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Bomb");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getBombMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Fuel
					if (moduleData.useModuleFuel == true)
					{
						change = mgrs.getFuelMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Fuel");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getFuelMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Item
					if (moduleData.useModuleItem == true)
					{
						change = mgrs.getItemMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Item");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getItemMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Money
					if (moduleData.useModuleMoney == true)
					{
						change = mgrs.getMoneyMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Money");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getMoneyMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Supply
					if (moduleData.useModuleSupply == true)
					{
						change = mgrs.getSupplyMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Supply");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getSupplyMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Transport
					if (moduleData.useModuleTransport == true)
					{
						change = mgrs.getTransportMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Transport");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getTransportMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Water
					if (moduleData.useModuleWater == true)
					{
						change = mgrs.getWaterMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Water");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getWaterMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// This runs once per vehicle, after all module types are collected. It
					// receives the panel name, which may be empty, and the combined type list.
					change = mgrs.getVehicleActivityControlMgr().configurationAutoUpdateUIGlobal(doc, activityControlPanelName, tempVehicleData.getUIObjectConfigTypeArray(), env, configCheck) || change;

				}

			} else
			{
				Element objectElement = doc.createElement("Vehicles");
				documentElement.appendChild(objectElement);

				change = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("VehicleMgr.configurationAutoUpdateVehicles Error : unable to fix Vehicles");
		}

		return change;
	}

	//##################################################
	//Configuration UI
	//##################################################
	public boolean configurationAutoUpdateUIRole(NodeList objectList,
			Element layoutElement,
			Document doc)
	{
		// Role layout updates for vehicles are handled entirely by the static VehicleMoveMgr
		// method. The return value reports whether it changed anything.
		System.out.println("VehicleMgr.configurationAutoUpdateUI Begin");
		env.processTextInsertTextAddSystemState("Auto Update Module Vehicle UIRole\n\r");

		boolean autoUpdateModulesDone = false; // Return to true if a update was done, false if no update was done.

		autoUpdateModulesDone = VehicleMoveMgr.configurationAutoUpdateUIRole(objectList, layoutElement, doc);

		System.out.println("VehicleMgr.configurationAutoUpdateUI End");
		return autoUpdateModulesDone;
	}
	//##################################################
	//Members
	//##################################################


	public boolean parseError = false;
	public String parseErrorSt = "";

	public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;


}
