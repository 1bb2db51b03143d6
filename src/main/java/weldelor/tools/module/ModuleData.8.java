package weldelor.tools.module;

import weldelor.cloud.server.Env;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.Environment;
import weldelor.tools.env.SystemInfo;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class loads all the global data which comes from the different config files
 *
 */

public class ModuleData implements ModuleConstants, Serializable {

    /**
     * Transient fields are not serialized. After deserialization these three are null until they
     * are set again, while the public licence and use flags are carried over.
     */
    private transient Logger errorLog;

    // Global Objects
    private transient Hashtable licenseInfoHT;

    // Global System Information
    private transient SystemInfo systemInfo;

    // Module Supply ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleSupplyLicensed = false;

    /**
     * Only the first <Modules> element is consulted, and any later ones are ignored. The result is
     * "off" unless Supply is "True" in any letter case and the module is licensed.
     */
    private void parseUseModuleSupply(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        // Resetting first means a missing element or a swallowed exception leaves Supply off.
        setUseModuleSupply(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Supply");
            }
            // getAttribute returns an empty string for an absent attribute, never null. So a
            // missing attribute or a missing <Modules> element falls through to the last branch
            // and reports an error.
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSupply(true);
                // The module was requested but is not licensed: it stays off and the licence
                // message goes to the config check.
                if (!moduleSupplyLicensed) {
                    setUseModuleSupply(false);

                    String ste = "Error while parsing attribute 'Supply' in element <Modules>.\r\n" +
                            "Unable to activate Supply.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        Supply = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSupply(false);
            } else if (st != null) {

                setUseModuleSupply(false);

                String ste = "Error while parsing attribute 'Supply' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        Supply = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

            }
        } catch (Exception e) {
        }

    }

    // Module Tracer ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleTracerLicensed = false;
    public boolean useModuleTracer = false;

    public boolean getUseModuleTracer() {
        return useModuleTracer;
    }

    public void setUseModuleTracer(boolean useModuleTracer) {
        // The request is ANDed with the licence flag, so the flag can only become true once
        // moduleTracerLicensed is already set. The licence must therefore be parsed before the use
        // flag. A licence parsed later does not update useModuleTracer.
        this.useModuleTracer = useModuleTracer && moduleTracerLicensed;
    }

    /**
     * Only the value "True", in any letter case, licenses the module, and a missing key or any
     * other value clears it. A non-String value throws ClassCastException, which is caught, and
     * the flag then keeps its previous value.
     */
    private void parseLicenseModuleTracerLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleTracer");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleTracerLicensed = true;
            } else {
                moduleTracerLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleTracer'.");
        }
    }

    /**
     * This follows the same rules as parseUseModuleSupply: off by default, "True" only with a
     * licence, and any other value including an empty one is reported as an error.
     */
    private void parseUseModuleTracer(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        // Resetting first makes an exception or a missing <Modules> element leave Tracer off.
        setUseModuleTracer(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Tracer");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleTracer(true);
                if (!moduleTracerLicensed) {
                    setUseModuleTracer(false);
                    String ste =
                            "Error while parsing attribute 'Tracer' in element <Modules>.\r\n" +
                                    "Unable to activate Tracer.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Tracer = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleTracer(false);
            } else if (st != null) {
                setUseModuleTracer(false);
                String ste =
                        "Error while parsing attribute 'Tracer' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Tracer = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    // Module Transport ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleTransportLicensed = false;
    public boolean useModuleTransport = false;

    public void setUseModuleTransport(boolean useModuleTransport) {
        // The Transport request only takes effect when moduleTransportLicensed is already true.
        this.useModuleTransport = useModuleTransport && moduleTransportLicensed;
    }

    /**
     * A missing key or any value other than "True", in any letter case, leaves Transport
     * unlicensed.
     */
    private void parseLicenseModuleTransportLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleTransport");
            if (st != null) {
                if (st.equalsIgnoreCase("True")) {
                    moduleTransportLicensed = true;
                } else {
                    moduleTransportLicensed = false;
                }
            } else {
                moduleTransportLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleTransport'.");
        }
    }

    /**
     * This parses the Transport attribute of the first <Modules> element, following the same rules
     * as the Tracer attribute.
     */
    private void parseUseModuleTransport(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";
        setUseModuleTransport(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Transport");
            }

            if (st.equalsIgnoreCase("True")) {
                setUseModuleTransport(true);
                if (!moduleTransportLicensed) {
                    setUseModuleTransport(false);
                    String ste =
                            "Error while parsing attribute 'Transport' in element <Modules>.\r\n" +
                                    "Unable to activate Transport.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Transport = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleTransport(false);
            } else if (st != null) {
                setUseModuleTransport(false);
                String ste =
                        "Error while parsing attribute 'Transport' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Transports = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    // Module UAV ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleUAVLicensed = false;
    public boolean useModuleUAV = false;

    public void setUseModuleUAV(boolean useModuleUAV) {
        // The UAV request only takes effect when moduleUAVLicensed is already true.
        this.useModuleUAV = useModuleUAV && moduleUAVLicensed;
    }

    /**
     * Only the value "True", in any letter case, licenses UAV.
     */
    private void parseLicenseModuleUAVLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUAV");
            if (st != null) {
                if (st != null && st.equalsIgnoreCase("True")) {
                    moduleUAVLicensed = true;
                } else {
                    moduleUAVLicensed = false;
                }
            } else {
                moduleUAVLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUAV'.");
        }
    }

    /**
     * This parses the UAV attribute of the first <Modules> element. An absent attribute is read as
     * empty and reported as an error.
     */
    private void parseUseModuleUAV(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleUAV(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("UAV");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUAV(true);
                if (!moduleUAVLicensed) {

                    setUseModuleUAV(false);
                    String ste =
                            "Error while parsing attribute 'UAV' in element <Modules>.\r\n" +
                                    "Unable to activate UAV.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        UAV = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUAV(false);
            } else if (st != null) {

                setUseModuleUAV(false);
                String ste =
                        "Error while parsing attribute 'UAV' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        UAV = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    // Module Unit ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleUnitLicensed = false;
    public boolean useModuleUnit = false;

    public void setUseModuleUnit(boolean useModuleUnit) {
        // The Unit request only takes effect when moduleUnitLicensed is already true.
        this.useModuleUnit = useModuleUnit && moduleUnitLicensed;
    }

    /**
     * A missing key or any value other than "True" leaves Unit unlicensed.
     */
    private void parseLicenseModuleUnitLicensed(Hashtable licenseInfoHT) {

        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUnit");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleUnitLicensed = true;
            } else {
                moduleUnitLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUnit'.");
        }
    }

    /**
     * This parses the Unit attribute of the first <Modules> element, following the same rules as
     * the Tracer attribute.
     */
    private void parseUseModuleUnit(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleUnit(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Unit");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUnit(true);
                if (!moduleUnitLicensed) {
                    setUseModuleUnit(false);

                    String ste = "Error while parsing attribute 'Unit' in element <Modules>.\r\n" +
                            "Unable to activate Unit.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        Unit = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUnit(false);
            } else if (st != null) {

                setUseModuleUnit(false);

                String ste = "Error while parsing attribute 'Unit' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        Unit = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    // Module UnitCommandDelay ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleUnitCommandDelayLicensed = false;
    public boolean useModuleUnitCommandDelay = false;

    public void setUseModuleUnitCommandDelay(boolean useModuleUnitCommandDelay) {
        // The CommandDelay request only takes effect when moduleUnitCommandDelayLicensed is
        // already true.
        this.useModuleUnitCommandDelay = useModuleUnitCommandDelay && moduleUnitCommandDelayLicensed;
    }

    private void parseLicenseModuleUnitCommandDelayLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUnitCommandDelay");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleUnitCommandDelayLicensed = true;
            } else {
                moduleUnitCommandDelayLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUnitCommandDelay'.");
        }
    }

    /**
     * Unlike the other modules, this reads from a Hashtable whose keys are upper case, so the
     * lookup key is "COMMANDDELAY". If the key is absent, st is null and equalsIgnoreCase throws.
     * The empty catch swallows that, so the flag stays off and no message is reported.
     */
    private void parseUseModuleUnitCommandDelay(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        // Resetting first means a missing key or any exception leaves the module off.
        setUseModuleUnitCommandDelay(false);

        try {
            st = (String) ht.get("CommandDelay".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUnitCommandDelay(true);
                if (!moduleUnitCommandDelayLicensed) {
                    setUseModuleUnitCommandDelay(false);

                    String ste = "Error while parsing attribute 'CommandDelay' in element <Modules>.\r\n" +
                            "Unable to activate CommandDelay.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        CommandDelay = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUnitCommandDelay(false);
            } else if (st != null) {

                setUseModuleUnitCommandDelay(false);

                String ste = "Error while parsing attribute 'CommandDelay' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        CommandDelay = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

            }
        } catch (Exception e) {
        }
    }

    // Module Vehicle ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleVehicleLicensed = false;
    public boolean useModuleVehicle = false;


    public void setUseModuleVehicle(boolean useModuleVehicle) {
        // The Vehicle request only takes effect when moduleVehicleLicensed is already true.
        this.useModuleVehicle = useModuleVehicle && moduleVehicleLicensed;
    }

    /**
     * Only the value "True", in any letter case, licenses Vehicle. The warning is skipped while
     * errorLog is null.
     */
    private void parseLicenseModuleVehicleLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleVehicle");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleVehicleLicensed = true;
            } else {
                moduleVehicleLicensed = false;
            }
        } catch (Exception e) {
            if (errorLog != null) {
                errorLog.warning("Unable to parse attribute 'ModuleVehicle'.");
            }
        }
    }

    /**
     * This parses the Vehicle attribute of the first <Modules> element. Exceptions are printed,
     * and Vehicle stays off.
     */
    private void parseUseModuleVehicle(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleVehicle(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Vehicle");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleVehicle(true);
                if (!moduleVehicleLicensed) {

                    setUseModuleVehicle(false);
                    String ste =
                            "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                    "Unable to activate Vehicle.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Vehicle = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleVehicle(false);
            } else if (st != null) {
                setUseModuleVehicle(false);
                String ste =
                        "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Vehicle = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseUseModuleVehicleXXX(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleVehicle(false);
        try {
            st = (String) ht.get("Vehicle".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleVehicle(true);
                if (!moduleVehicleLicensed) {
                    setUseModuleMapLayers(false);
                    String ste =
                            "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                    "Unable to activate MapLayers.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Vehicle = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleVehicle(false);
            } else if (st != null) {
                setUseModuleVehicle(false);
                String ste =
                        "Error while parsing attribute 'MapConfig' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        MapLayers = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Module Water ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleWaterLicensed = false;
    public boolean useModuleWater = false;

    public void setUseModuleWater(boolean useModuleWater) {
        // The Water request only takes effect when moduleWaterLicensed is already true.
        this.useModuleWater = useModuleWater && moduleWaterLicensed;
    }

    private void parseLicenseModuleWaterLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleWater");
            if (st != null) {
                if (st.equalsIgnoreCase("True")) {
                    moduleWaterLicensed = true;
                } else {
                    moduleWaterLicensed = false;
                }
            } else {
                moduleWaterLicensed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.warning("Unable to parse attribute 'ModuleWater'.");
        }
    }

    /**
     * This parses the Water attribute of the first <Modules> element, following the same rules as
     * the Tracer attribute.
     */
    private void parseUseModuleWater(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleWater(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Water");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleWater(true);
                if (!moduleWaterLicensed) {
                    setUseModuleWater(false);
                    String ste =
                            "Error while parsing attribute 'Water' in element <Modules>.\r\n" +
                                    "Unable to activate Water.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Water = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleWater(false);
            } else if (st != null) {
                setUseModuleWater(false);
                String ste =
                        "Error while parsing attribute 'Water' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Water = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Module XML Com ----------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean moduleXmlComLicensed = false;
    public boolean useModuleXmlCom = false;

    public void setUseModuleXmlCom(boolean useModuleXmlCom) {
        // setUseModuleXmlCom is gated by the licence, but the parse methods that read the
        // connection config assign the field directly.
        this.useModuleXmlCom = useModuleXmlCom && moduleXmlComLicensed;
    }

    /**
     * Only the value "True", in any letter case, licenses XmlCom. The warning is skipped while
     * errorLog is null.
     */
    private void parseLicenseModuleXmlComLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleXmlCom");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleXmlComLicensed = true;
            } else {
                moduleXmlComLicensed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (errorLog != null) {
                errorLog.warning("Unable to parse attribute 'ModuleXmlCom'.");
            }
        }
    }

    private void parseUseModuleXmlComXXX(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleXmlCom(false);
        try {
            st = (String) ht.get("XmlCom".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleXmlCom(true);
                if (!moduleXmlComLicensed) {
                    setUseModuleMapLayers(false);
                    String ste =
                            "Error while parsing attribute 'XmlCom' in element <Modules>.\r\n" +
                                    "Unable to activate MapLayers.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        XmlCom = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleXmlCom(false);
            } else if (st != null) {
                setUseModuleXmlCom(false);
                String ste =
                        "Error while parsing attribute 'MapConfig' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        MapLayers = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This assigns the field directly instead of calling setUseModuleXmlCom, so the flag follows
     * the config value only and is not gated by moduleXmlComLicensed. It overwrites whatever an
     * earlier parse set.
     */
    private void parseUseModuleXmlCom(Environment env) {

        useModuleXmlCom = env.parseConfigDataBoolean("Connection", "XMLComActive");

        if (env != null) {
            env.writeMessageToProcessOutput("\n\rXml Com Active = " + useModuleXmlCom + "\n\r");
        }
    }

    /**
     * Like the Environment variant, this bypasses the licence gate and takes the config value as
     * is.
     */
    private void parseUseModuleXmlComCloudServer(Env env) {
        useModuleXmlCom = env.parseConfigDataBoolean("Connection", "XMLComActive");
    }

    // Licence check ---------------------------------------------------------------------------

    public boolean isLicenceExpired(String licenseID) {
        // Local Data
        Calendar licenceExpiredCalendar;
        String experienceDateSt = "";
        Date licenceExpiredDate;

        boolean isLicenceExperied;

        // licenseID is a key in licenseInfoHT whose value must be a date in "yyyy.MM.dd" form.
        // Every failure counts as expired: an absent key, unparsable text, or systemInfo or
        // licenseInfoHT still null, for example after deserialization.
        try {
            // Get licence validate date
            experienceDateSt = ((String) licenseInfoHT.get(licenseID));
            //---------------------------------------------------------------------
            //  Convert licence date
            //--------------------------------------------------------------------
            TimeZone zone = TimeZone.getTimeZone("GMT");
            licenceExpiredCalendar = Calendar.getInstance(zone);

            // A fresh SimpleDateFormat is built on every call because the class keeps state while
            // parsing. Parsing with a ParsePosition returns null on unparsable text instead of
            // throwing, so setTime then throws and the catch treats the licence as expired. The
            // text is read in the JVM default time zone, so the date means local midnight, and the
            // GMT calendar only holds that instant. Parsing is lenient, so month 13 rolls over
            // into January of the following year.
            licenceExpiredDate = (new SimpleDateFormat("yyyy.MM.dd")).parse(experienceDateSt, new ParsePosition(0));
            licenceExpiredCalendar.setTime(licenceExpiredDate);
            // "Not before" makes the expiry day itself count as expired: the licence is expired
            // from the start of that day onward.
            if (!systemInfo.getCurrentDate().before(licenceExpiredCalendar)) {
                isLicenceExperied = true;
            } else
                isLicenceExperied = false;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error in isLicenceExpired '" + licenseID + "','" + experienceDateSt + "'");

            // Fail closed: any error during the check reports the licence as expired.
            isLicenceExperied = true;

        }
        return isLicenceExperied;
    }
}
