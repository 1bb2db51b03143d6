package weldelor.global.vehicle;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.map.LatLonAlt;

import java.awt.Color;
import java.awt.Point;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the vehicle section of a configuration document into the session's vehicle storage.
 * Problems are collected rather than thrown, so one bad attribute does not stop the remaining
 * attributes or vehicles.
 */
public class VehicleMgr {

    /**
     * These fields are used without null checks while parsing. A null one raises inside the outer
     * try, and that ends parsing of all remaining vehicles.
     */
    private Environment env;
    private Managers mgrs;
    private SessionData sessionData;

    /**
     * Set by configurationParseVehicles when any attribute fails, and returned by it. It is reset
     * at the start of each call.
     */
    public boolean parseError = false;
    /**
     * Each message ends with "\r\n\r\n", so messages appended one after another stay separated by
     * a blank line.
     */
    public String parseErrorSt = ""; // collected parse error messages

    /**
     * Reads the vehicle entries from a configuration document and stores each
     * one's static and dynamic data, reporting any parse problems to the config check.
     */
    public boolean configurationParseVehicles(Document doc, URL codeBase, ConfigCheckInterface configCheck) {

        // st holds the raw attribute text under test and st2 the error message built from it. Both
        // are reused for every attribute.
        String st, st2;

        // This call is outside the try, so a null document throws straight to the caller instead
        // of being reported.
        Element root_elm = doc.getDocumentElement();

        // Reset per call so the result reflects only this document, not an earlier parse.
        parseError = false;
        parseErrorSt = "";

        try {
            // getElementsByTagName searches all descendants, so the Vehicles element need not be a
            // direct child of the root. Only the first one found is used.
            NodeList vehicles_nl = root_elm.getElementsByTagName("Vehicles");
            Element vehicles_elm;
            NodeList vehicle_nl;
            Element vehicle_elm;

            // With no Vehicles element nothing is stored and the method returns false.
            if (vehicles_nl.getLength() != 0) {
                vehicles_elm = (Element) vehicles_nl.item(0);

                // Every Vehicle element anywhere below the first Vehicles element is taken, in
                // document order, including nested ones.
                vehicle_nl = vehicles_elm.getElementsByTagName("Vehicle");
                for (int i = 0; i < vehicle_nl.getLength(); i++) {
                    vehicle_elm = (Element) vehicle_nl.item(i);
                    // The loop index i is passed along with IDName. The returned entry is then
                    // filled in place by every step below.
                    VehicleData vehicleData = sessionData.getVehicleDataStorage().insertNewVehicleData(i, vehicle_elm.getAttribute("IDName"));
                    // DOM getAttribute returns an empty string for an absent attribute, so these
                    // plain text fields just become empty when missing.
                    vehicleData.staticData.setUnitIDName(vehicle_elm.getAttribute("UnitID"));
                    vehicleData.staticData.setNameShort(vehicle_elm.getAttribute("NameShort"));
                    vehicleData.staticData.setNameLong(vehicle_elm.getAttribute("NameLong"));
                    vehicleData.staticData.setAssignmentStart(vehicle_elm.getAttribute("Assignment"));
                    vehicleData.staticData.setDescription(vehicle_elm.getAttribute("Description"));
                    vehicleData.staticData.setDescriptionHTML(vehicle_elm.getAttribute("DescriptionHTML"));
                    vehicleData.staticData.setType(vehicle_elm.getAttribute("Type"));

                    // load default interaction distance
                    st = vehicle_elm.getAttribute("InteractionDistance");
                    // Float.parseFloat throws on an empty string, so InteractionDistance is
                    // required. On a missing or bad value the setter is skipped and the entry
                    // keeps whatever value it already had.
                    try {
                        vehicleData.staticData.setInteractionDistance(Float.parseFloat(st));
                    } catch (Exception e) {
                        // This error pattern repeats for every attribute: raise the flag, append
                        // the message to parseErrorSt, and show it in the config check only when
                        // one was passed in.
                        parseError = true;
                        st2 = "Error while parsing attribute 'InteractionDistance' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        InteractionDistance = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load logInterval
                    st = vehicle_elm.getAttribute("logInterval");
                    // Integer.parseInt accepts no decimals and no surrounding spaces, so "10.0" or
                    // " 10" is reported as an error. An absent attribute fails too.
                    try {
                        vehicleData.staticData.setLogInterval(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'logInterval' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        logInterval = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load default view distance
                    st = vehicle_elm.getAttribute("ViewDistance");
                    try {
                        // As with InteractionDistance, an absent ViewDistance is an error because
                        // an empty string cannot be parsed.
                        vehicleData.staticData.setViewDistance(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'ViewDistance' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        ViewDistance = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load name list
                    try {
                        // Only the setter can fail here. If it throws, the message shows what
                        // getNameListSt returns at that point, not the raw attribute.
                        vehicleData.staticData.setNameListSt(vehicle_elm.getAttribute("NameList"));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'NameList' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        NameList = \"" + vehicleData.staticData.getNameListSt() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load mobilising time
                    st = vehicle_elm.getAttribute("MobilisingTime");
                    try {
                        // MobilisingTime goes to dynamicData, unlike the distances and speeds
                        // around it, which go to staticData. It is a required integer.
                        vehicleData.dynamicData.setMobilisingTime(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MobilisingTime' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MobilisingTime = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load normal moving speed
                    st = vehicle_elm.getAttribute("MovingSpeedNormal");
                    try {
                        // Required float, handled the same way as InteractionDistance.
                        vehicleData.staticData.setMovingSpeedNormal(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MovingSpeedNormal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MovingSpeedNormal = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load maximum moving speed
                    st = vehicle_elm.getAttribute("MovingSpeedMax");
                    try {
                        // Required float, handled the same way as MovingSpeedNormal.
                        vehicleData.staticData.setMovingSpeedMax(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MovingSpeedMax' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MovingSpeedMax = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position goto
                    vehicleData.staticData.setLatLonAltGotoStart(vehicle_elm.getAttribute("LatLonAltGoto"));
                    // The raw text is stored before the try, so it is kept even when parsing
                    // fails, and the error message reads it back from there.
                    try {
                        // An empty or absent attribute is not an error; the goto position becomes
                        // a default LatLonAlt.
                        if (vehicleData.staticData.getLatLonAltGotoStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt());
                        } else {
                            // s2 is searched from s1 + 1. With no comma s1 is -1 and the search
                            // starts at 0, which does no harm because the next check throws.
                            int s1 = vehicleData.staticData.getLatLonAltGotoStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltGotoStart().indexOf(",", s1 + 1);
                            // The explicit throw sends a value without a comma into the same error
                            // report as a number that fails to parse.
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            // Two commas give latitude, longitude and altitude; one comma gives
                            // latitude and longitude only. Example: "47.5,8.2,450" has s1 = 4 and
                            // s2 = 8, giving 47.5, 8.2 and 450.
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltGotoStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltGotoStart().substring(s1 + 1, s2);
                                // Everything after the second comma becomes the altitude, so a
                                // third comma makes parseDouble fail and the whole value is
                                // reported. Double.parseDouble ignores leading and trailing
                                // whitespace, so "47.5, 8.2" is accepted.
                                String st3 = vehicleData.staticData.getLatLonAltGotoStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltGotoStart().length());
                                vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltGotoStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltGotoStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltGotoStart().length());
                                vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        // On failure the dynamic goto position is not set at all; only the raw
                        // string was stored.
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltGoto' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltGoto = \"" + vehicleData.staticData.getLatLonAltGotoStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position proposal
                    vehicleData.staticData.setLatLonAltProposalStart(vehicle_elm.getAttribute("LatLonAltProposal"));
                    // Same format and rules as LatLonAltGoto. Empty gives a default LatLonAlt, and
                    // one or two commas give two or three values.
                    try {
                        if (vehicleData.staticData.getLatLonAltProposalStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltProposalStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltProposalStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltProposalStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltProposalStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltProposalStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltProposalStart().length());
                                vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltProposalStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltProposalStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltProposalStart().length());
                                vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltProposal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltProposal = \"" + vehicleData.staticData.getLatLonAltProposalStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position real
                    vehicleData.staticData.setLatLonAltRealStart(vehicle_elm.getAttribute("LatLonAlt"));
                    // The attribute read for the real position is "LatLonAlt" itself, but
                    // otherwise it follows the same rules as LatLonAltGoto.
                    try {
                        if (vehicleData.staticData.getLatLonAltRealStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltRealStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltRealStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltRealStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRealStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltRealStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltRealStart().length());
                                vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltRealStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRealStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltRealStart().length());
                                vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAlt' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAlt = \"" + vehicleData.staticData.getLatLonAltRealStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position request
                    vehicleData.staticData.setLatLonAltRequestStart(vehicle_elm.getAttribute("LatLonAltRequest"));
                    // Same format and rules as LatLonAltGoto.
                    try {
                        if (vehicleData.staticData.getLatLonAltRequestStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltRequestStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltRequestStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltRequestStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRequestStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltRequestStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltRequestStart().length());
                                vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltRequestStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRequestStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltRequestStart().length());
                                vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltRequest' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltRequest = \"" + vehicleData.staticData.getLatLonAltRequestStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position suggestion
                    vehicleData.staticData.setLatLonAltSuggestionStart(vehicle_elm.getAttribute("LatLonAltSuggestion"));
                    // Same format and rules as LatLonAltGoto.
                    try {
                        if (vehicleData.staticData.getLatLonAltSuggestionStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltSuggestionStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltSuggestionStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltSuggestionStart().length());
                                vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltSuggestionStart().length());
                                vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltSuggestion' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltSuggestion = \"" + vehicleData.staticData.getLatLonAltSuggestionStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Locations
                    vehicleData.staticData.setLocationGotoStart(vehicle_elm.getAttribute("LocationGoto"));
                    // Location attributes are stored as raw strings and nothing is checked here,
                    // so they never set parseError.
                    vehicleData.staticData.setLocationProposalStart(vehicle_elm.getAttribute("LocationProposal"));
                    vehicleData.staticData.setLocationRealStart(vehicle_elm.getAttribute("Location"));
                    vehicleData.staticData.setLocationRequestStart(vehicle_elm.getAttribute("LocationRequest"));
                    vehicleData.staticData.setLocationSuggestionStart(vehicle_elm.getAttribute("LocationSuggestion"));

                    //Points
                    st = vehicle_elm.getAttribute("Points");
                    // Points is a required double. On failure the stack trace is printed as well
                    // as reported.
                    try {
                        vehicleData.dynamicData.setPoints(Double.parseDouble(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Points' for Vehicle with IDName =\""
                                + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Points = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParse." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        e.printStackTrace();
                    }

                    // These are stored as raw strings without checks.
                    vehicleData.staticData.setActivityStart(vehicle_elm.getAttribute("Activity"));
                    vehicleData.staticData.setDriveCompetenceSt(vehicle_elm.getAttribute("DriveCompetence"));
                    vehicleData.staticData.setEquipmentSt(vehicle_elm.getAttribute("Equipment"));
                    vehicleData.staticData.setTaskSt(vehicle_elm.getAttribute("Task"));

                    // load home base
                    vehicleData.staticData.setHomeBaseStart(vehicle_elm.getAttribute("HomeBase"));

                    // load flying type
                    st = vehicle_elm.getAttribute("MoveFlying");
                    // Accepted words are case-insensitive: True, Yes or 1, and False, No or 0.
                    // Anything else, including an absent attribute, is an error and leaves the
                    // flag unset.
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.staticData.setMoveFlying(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0"))) {
                        vehicleData.staticData.setMoveFlying(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlying' for vehicle with IDName =\""+ vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlying = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load hovering
                    st = vehicle_elm.getAttribute("MoveFlyingHovering");
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.dynamicData.setHovering(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0") || st.equalsIgnoreCase(""))) {
                        vehicleData.dynamicData.setHovering(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlyingHovering' for vehicle with IDName =\""+ vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlyingHovering = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //MoveFlyingLandingLocations
                    st = vehicle_elm.getAttribute("MoveFlyingLandingLocations");
                    try {
                        // The raw string is handed over as it is. Only an exception from the
                        // setter is reported, and that message carries no IDName.
                        vehicleData.staticData.setMoveFlyingLandingLocationsConfigSt(st);
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlyingLandingLocations' for "
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlyingLandingLocations = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load seat amount
                    st = vehicle_elm.getAttribute("SeatAmount");

                    try {
                        // Required integer, with the same parseInt rules as logInterval.
                        vehicleData.staticData.setSeatAmount(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'SeatAmount' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        SeatAmount = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load free
                    st = vehicle_elm.getAttribute("Free");
                    try {
                        // Free is a required integer and goes to dynamicData.
                        vehicleData.dynamicData.setFree(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Free' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Free = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position goto
                    vehicleData.staticData.setPosGotoStart(vehicle_elm.getAttribute("PosGoto"));
                    // The raw text is stored first so the error message can show it even when
                    // parsing fails.
                    try {
                        // Empty means no pixel position, marked by Point(-1, -1) rather than left
                        // unset.
                        if (vehicleData.staticData.getPosGotoStart().length() == 0) {
                            vehicleData.dynamicData.setPosGoto(new Point(-1, -1));
                        } else {
                            // Pixel positions are "x,y" integers. Example: "120,45" gives
                            // Point(120, 45). With no comma s is -1, so substring(0, -1) throws
                            // and the value lands in the error report.
                            int s = vehicleData.staticData.getPosGotoStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosGotoStart().substring(0, s);
                            // Everything after the first comma is taken as y, so "1,2,3" fails in
                            // parseInt. Because parseInt rejects spaces, "1, 2" fails as well.
                            String st2_ = vehicleData.staticData.getPosGotoStart().substring(s + 1, vehicleData.staticData.getPosGotoStart().length());
                            vehicleData.dynamicData.setPosGoto(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosGoto' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosGoto = \"" + vehicleData.staticData.getPosGotoStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position proposal
                    vehicleData.staticData.setPosProposalStart(vehicle_elm.getAttribute("PosProposal"));
                    // Same "x,y" rules as PosGoto, with Point(-1, -1) when empty.
                    try {
                        if (vehicleData.staticData.getPosProposalStart().length() == 0) {
                            vehicleData.dynamicData.setPosProposal(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosProposalStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosProposalStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosProposalStart().substring(s + 1, vehicleData.staticData.getPosProposalStart().length());
                            vehicleData.dynamicData.setPosProposal(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosProposal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosProposal = \"" + vehicleData.staticData.getPosProposalStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position real
                    vehicleData.staticData.setPosRealStart(vehicle_elm.getAttribute("Pos"));
                    // The real position is read from the attribute "Pos". It follows the same
                    // "x,y" rules as PosGoto.
                    try {
                        if (vehicleData.staticData.getPosRealStart().length() == 0) {
                            vehicleData.dynamicData.setPosReal(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosRealStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosRealStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosRealStart().substring(s + 1, vehicleData.staticData.getPosRealStart().length());
                            vehicleData.dynamicData.setPosReal(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Pos' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Pos = \"" + vehicleData.staticData.getPosRealStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position request
                    vehicleData.staticData.setPosRequestStart(vehicle_elm.getAttribute("PosRequest"));
                    // Same "x,y" rules as PosGoto, with Point(-1, -1) when empty.
                    try {
                        if (vehicleData.staticData.getPosRequestStart().length() == 0) {
                            vehicleData.dynamicData.setPosRequest(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosRequestStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosRequestStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosRequestStart().substring(s + 1, vehicleData.staticData.getPosRequestStart().length());
                            vehicleData.dynamicData.setPosRequest(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosRequest' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosRequest = \"" + vehicleData.staticData.getPosRequestStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position suggestion
                    vehicleData.staticData.setPosSuggestionStart(vehicle_elm.getAttribute("PosSuggestion"));
                    // Same "x,y" rules as PosGoto, with Point(-1, -1) when empty.
                    try {
                        if (vehicleData.staticData.getPosSuggestionStart().length() == 0) {
                            vehicleData.dynamicData.setPosSuggestion(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosSuggestionStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosSuggestionStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosSuggestionStart().substring(s + 1, vehicleData.staticData.getPosSuggestionStart().length());
                            vehicleData.dynamicData.setPosSuggestion(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosSuggestion' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosSuggestion = \"" + vehicleData.staticData.getPosSuggestionStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position array
                    try {
                        // PosArray is passed unparsed to the setter. Only an exception from it is
                        // reported, and the message reads the attribute again.
                        vehicleData.dynamicData.setPositionArrayString(vehicle_elm.getAttribute("PosArray"));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosArray' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosArray = \"" + vehicle_elm.getAttribute("PosArray") + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    vehicleData.staticData.setRoadPathColorSt(vehicle_elm.getAttribute("RoadPathColor"));
                    // A null result from parseColor is treated as an unreadable color.
                    vehicleData.staticData.setRoadPathColor(env.getTools().xmlTool.parseColor(vehicleData.staticData.getRoadPathColorSt()));
                    // This failure is shown in the config check but does not set parseError or add
                    // to parseErrorSt, so it never changes the return value.
                    if (vehicleData.staticData.getRoadPathColor() == null) {
                        // error while parsing the color from the variable (color in incorrect format)
                        st2 = "Error while parsing attribute 'RoadPathColor' for map with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                            + "\r\n<Maps>...\r\n"
                            + "    <Map ...\r\n"
                            + "        RoadPathColor = \"" + vehicleData.staticData.getRoadPathColorSt() + "\"\r\n"
                            + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        // Falling back to black means the entry always ends up with a color, even
                        // after a parse failure.
                        vehicleData.staticData.setRoadPathColor(Color.BLACK);
                    }

                    // load from air visibility
                    st = vehicle_elm.getAttribute("VisibleFromAir");
                    // Same accepted words as MoveFlying. Here an absent attribute is an error as
                    // well.
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.staticData.setVisibleFromAir(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0"))) {
                        vehicleData.staticData.setVisibleFromAir(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'VisibleFromAir' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        VisibleFromAir = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Zone vehicle can go to
                    vehicleData.staticData.setZoneCanGoToSt(vehicle_elm.getAttribute("MapZoneCanGoTo"));

                    //Images
                    mgrs.getImageMgr().configurationParseImages(vehicleData.staticData.getImageDataStorage(),
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", codeBase, configCheck);
                    //Texts
                    mgrs.getTextMgr().configurationParseTexts(vehicleData.staticData.getTextDataStorage(),
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", codeBase, configCheck);

                    //Vehicle UI data
                    mgrs.getVehicleUIMgr().configurationParseVehicleUIData(vehicleData.uiData,
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", configCheck);
                    //AID data
                    if (sessionData.getModuleData().useModuleAid) {
                        // Each enabled module follows the same order: parse the module data from
                        // this Vehicle element, mark it as located in this vehicle by type and
                        // IDNr, then insert it into the module's own storage. The location is set
                        // before insertion, so the stored entry already refers to this vehicle.
                        mgrs.getAidMgr().configurationParse(vehicleData.getAidData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getAidData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        // The IDNr is read from the entry returned by insertNewVehicleData, so
                        // this step relies on that insert having run first.
                        vehicleData.getAidData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getAidDataStorage().insertNewAidDataWithNoIDNr(vehicleData.getAidData());
                    }
                    //Bomb data
                    if (sessionData.getModuleData().useModuleBomb) {
                        // Same parse, locate and insert order as the aid data above. The fuel,
                        // item, money, supply, transport and water blocks below follow it too.
                        mgrs.getBombMgr().configurationParse(vehicleData.getBombData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getBombData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getBombData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getBombDataStorage().insertNewBombDataWithNoIDNr(vehicleData.getBombData());
                    }
                    //Fuel data
                    if (sessionData.getModuleData().useModuleFuel) {
                        mgrs.getFuelMgr().configurationParse(vehicleData.getFuelData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getFuelData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getFuelData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getFuelDataStorage().insertNewFuelDataWithNoIDNr(vehicleData.getFuelData());
                    }
                    //Item data
                    if (sessionData.getModuleData().useModuleItem) {
                        mgrs.getItemMgr().configurationParse(vehicleData.getItemData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getItemData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getItemData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getItemDataStorage().insertNewItemDataWithNoIDNr(vehicleData.getItemData());
                    }
                    //Money data
                    if (sessionData.getModuleData().useModuleMoney) {
                        mgrs.getMoneyMgr().configurationParse(vehicleData.getMoneyData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getMoneyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getMoneyData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getMoneyDataStorage().insertNewMoneyDataWithNoIDNr(vehicleData.getMoneyData());
                    }
                    //Supply data
                    if (sessionData.getModuleData().useModuleSupply) {
                        mgrs.getSupplyMgr().configurationParse(vehicleData.getSupplyData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getSupplyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getSupplyData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getSupplyDataStorage().insertNewSupplyDataWithNoIDNr(vehicleData.getSupplyData());
                    }
                    //Transport data
                    if (sessionData.getModuleData().useModuleTransport) {
                        mgrs.getTransportMgr().configurationParse(vehicleData.getTransportData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getTransportData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getTransportData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getTransportDataStorage().insertNewTransportDataWithNoIDNr(vehicleData.getTransportData());
                    }
                    //Water data
                    if (sessionData.getModuleData().useModuleWater) {
                        mgrs.getWaterMgr().configurationParse(vehicleData.getWaterData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getWaterData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getWaterData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getWaterDataStorage().insertNewWaterDataWithNoIDNr(vehicleData.getWaterData());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception that escapes the per-attribute handlers ends up here. The remaining
            // vehicles are skipped and only a console message is printed; nothing is added to
            // parseErrorSt or the config check.
            System.out.println("VehicleMgr.configurationParseVehicles Error : unable to parse Vehicles now");
            e.printStackTrace();
        }
        // True when at least one attribute failed. An exception caught by the outer handler does
        // not set it by itself.
        return parseError;
    }
}
