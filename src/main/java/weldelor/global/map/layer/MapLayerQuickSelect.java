/*
 * Holds one named quick-select entry parsed from an attribute hashtable whose only accepted key is
 * Name. setMapLayerQuickSelect fills the id and name and reports unexpected keys;
 * checkAllProperties later rejects empty and duplicate names. Every error path logs through the
 * injected Environment's error log, so systemObjects_SetEnv must run before parsing.
 */
package weldelor.global.map.layer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class MapLayerQuickSelect implements Serializable {

    /**
     * Supplied by the caller through the setter below instead of being created here.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment env) {
        this.systemObjects_Env = env;
    }

    public void systemObjects_SetManagers(Managers mgrs) {
        this.systemObjects_Mgrs = mgrs;
    }

    public void systemObjects_SetSessionData(SessionData sessionData) {
        this.systemObjects_SessionData = sessionData;
    }

    /**
     * Nothing to restore, since the class keeps no transient state.
     */
    public void doInitUpdate() {
    }

    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Only clears the name, so checkName reports a disposed entry as unnamed.
     */
    public void dispose() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void disposeAll() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
        this.name = null;
    }

    private void closeAllCreatedObjects() {
    }

    /**
     * The name is parsed before the key check so that unknown-key messages can quote it; i becomes
     * idNr.
     */
    public void setMapLayerQuickSelect(Hashtable dataHT, int i, ConfigCheckInterface configCheck, ModuleData moduleData) {
        try {
            this.setIDNr(i);
            this.parseName(dataHT, configCheck);

            this.checkIfPropertyNameError(dataHT, configCheck);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: Unable to parse mapLayerQuickSelect configuration. ");
            configCheck.setFootText("Unable to parse mapLayerQuickSelect configuration. ", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Skipped entirely, returning true, when the module does not use map layers; an empty list is
     * reported, and the name check still runs.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] mapLayerQuickSelects) {
        boolean ok = true;
        if (moduleData.useModuleMapLayers) {
            if (mapLayerQuickSelects.length < 1) {
                configCheck.setFootText("No map layers quick select defined!\r\n" +
                                "Detected by weldelor.global.map.layer.MapLayerQuickSelect.checkAllProperties.\r\n\r\n",
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            if (!this.checkName(configCheck, mapLayerQuickSelects)) ok = false;
        }
        return ok;
    }

    /**
     * Name is the only accepted key, compared case-insensitively, so any other key, including one
     * a map image layer would accept such as FileName, is reported.
     */
    private boolean checkIfPropertyNameError(Hashtable dataHT, ConfigCheckInterface configCheck) {
        boolean ok = true;
        String st;
        Enumeration enumer = dataHT.keys();
        while (enumer.hasMoreElements()) {
            String propertyName = (String) enumer.nextElement();
            boolean error = true;
            if (propertyName.equalsIgnoreCase("Name")) error = false;

            if (error) {
                st = "Error while parsing attribute \"" + propertyName + "\" for MapLayerQuickSelect with Name =\"" + name + "\"" +
                        "\r\nNot a valid attribute name!\r\n<MapLayerQuickSelectDisplay>...\r\n    <MapLayerQuickSelect...\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }
        return ok;
    }

    public int idNr = 0;

    /**
     * Reads the IDNR key as a decimal integer; on a missing or non-numeric value idNr is unchanged
     * and a warning is logged through the environment.
     */
    private void parseIDNr(Hashtable ht) {
        try {
            this.idNr = new Integer((String) ht.get("IDNr".toUpperCase())).intValue();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDNr'.");
        }
    }

    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A missing NAME key gives a null st, so equalsIgnoreCase throws and the catch reports it; the
     * text "null" is rejected the same way. Either way the name stays as it was, "" for a fresh
     * entry.
     */
    private void parseName(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = ((String) ht.get("Name".toUpperCase()));
            if (st.equalsIgnoreCase("null")) throw new Exception();
            this.setName(st);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'Name', st='" + st + "'");
            String ste = "Unable to parse attribute 'Name' for some element <MapLayerQuickSelect>." +
                    "<MapLayerQuickSelectDisplay>...\r\n    <MapLayerQuickSelect...\r\n        Name = \"\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * The list includes this entry's own name, so only a second case-insensitive match is a
     * duplicate. For example, with {"All","all"} each entry sees two matches and reports once.
     */
    public boolean checkName(ConfigCheckInterface configCheck, String[] MapLayerQuickSelects) {
        boolean ok = true;
        if ((name == null) || (name.length() < 1)) {
            String st =
                    "Unable to parse attribute 'Name' for element <MapLayerQuickSelect>." +
                            "\r\n<MapLayerQuickSelectionDisplay>...\r\n    <MapLayerQuickSelect...\r\n        Name = \"\"\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        } else {
            boolean found = false;
            for (int i = 0; i < MapLayerQuickSelects.length; i++) {
                if (MapLayerQuickSelects[i].equalsIgnoreCase(name)) {
                    if (found) {
                        String st =
                                "Value \"" + name + "\" already existing in an attribute 'Name' for some element <MapLayerQuickSelect>." +
                                        "\r\n<MapLayerQuickSelectDisplay>...\r\n    <MapLayerQuickSelect...\r\n        Name = \"" + name + "\"\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Setting i to the length ends the loop after the first duplicate, so each
                        // entry adds at most one message.
                        i = MapLayerQuickSelects.length;
                    } else found = true;
                }
            }
        }
        return ok;
    }
}
