/*
 * Holds one map image layer: a numeric id, a name and an image file name read from an attribute
 * hashtable, plus the AWT Image loaded from that file. setMapImageLayer fills the id, name and
 * file name and reports unexpected keys. checkAllProperties then validates the name and file name
 * against the names of all layers. loadImage or loadImageFile resolve the file name and block
 * until the image finishes loading. The loggers and the image are transient, so after
 * deserialization doInitUpdate must run before any method that logs.
 */
package weldelor.global.map.layer;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.awt.Button;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

public class MapImageLayer implements Serializable {
    /**
     * Transient, so these are null after deserialization until initLoggers runs again.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    public MapImageLayer() {
        initLoggers();
    }

    /**
     * Re-creates the transient loggers after deserialization; the image is not reloaded here.
     */
    public void doInitUpdate() {
        initLoggers();
    }

    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Runs the same steps as finalize and disposeAll, leaving name and both loggers null, so a
     * later logging call needs initLoggers first.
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
        name = null;
        infoLog = null;
        errorLog = null;
    }

    private void closeAllCreatedObjects() {
    }

    /**
     * Order matters: the name is parsed before the key check so that error messages about unknown
     * keys can quote it; i becomes idNr, normally the element's position in the configuration
     * list.
     */
    public void setMapImageLayer(Hashtable dataHT, int i, ConfigCheckInterface configCheck, ModuleData moduleData) {
        try {
            this.setIDNr(i);
            this.parseName(dataHT, configCheck);
            this.parseFileName(dataHT, configCheck);

            // Reports every key other than Name or FileName; the parse methods above have already
            // taken what they need, so this only adds messages.
            this.checkIfPropertyNameError(dataHT, configCheck);
        } catch (Exception e) {
            errorLog.warning("Error: Unable to parse mapImageLayers configuration. ");
            configCheck.setFootText("Unable to parse mapImageLayers configuration. ", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Returns true without any checks when the module does not use map layers. An empty name list
     * is reported, but the name and file name checks still run so all problems appear together.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] mapImageLayers) {
        boolean ok = true;
        if (moduleData.useModuleMapLayers) {
            if (mapImageLayers.length < 1) {
                configCheck.setFootText("No map image layers defined!\r\n" +
                                "Detected by weldelor.global.map.layer.MapImageLayer.checkAllProperties",
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            if (!this.checkName(configCheck, mapImageLayers)) ok = false;
            if (!this.checkFileName(configCheck)) ok = false;
        }
        return ok;
    }

    /**
     * Keys are compared case-insensitively here, while the parse methods look up the upper-case
     * forms, so a key such as "name" passes this check but is not found by parseName.
     */
    private boolean checkIfPropertyNameError(Hashtable dataHT, ConfigCheckInterface configCheck) {
        boolean ok = true;
        String st;
        Enumeration enumer = dataHT.keys();
        while (enumer.hasMoreElements()) {
            String propertyName = (String) enumer.nextElement();
            boolean error = true;
            if (propertyName.equalsIgnoreCase("Name")) error = false;
            else if (propertyName.equalsIgnoreCase("FileName")) error = false;
            if (error) {
                st = "Error while parsing attribute \"" + propertyName + "\" for role with Name =\"" + name + "\"" +
                        "\r\nNot a valid attribute name!\r\n<MapImageLayers>...\r\n    <MapImageLayer...\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }
        return ok;
    }

    public int idNr = 0;

    /**
     * Reads the IDNR key as a decimal integer; a missing or non-numeric value leaves idNr
     * unchanged and only logs a warning.
     */
    private void parseIDNr(Hashtable ht) {
        try {
            idNr = new Integer((String) ht.get("IDNr".toUpperCase())).intValue();
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'IDNr'.");
        }
    }

    /**
     * Called with the element's index during parsing, or with the vector size when a storage
     * appends the layer.
     */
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
     * A missing NAME key makes st null, so equalsIgnoreCase throws and the catch reports it with
     * st='null'; the literal text "null" is rejected the same way. In both cases name keeps its
     * previous value, "" for a fresh layer, which checkName later reports again.
     */
    private void parseName(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = ((String) ht.get("Name".toUpperCase()));
            if (st.equalsIgnoreCase("null")) throw new Exception();
            this.setName(st);
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'Name', st='" + st + "'");
            String ste = "Unable to parse attribute 'Name' for some element <MapImageLayer>." +
                    "<MapImageLayers>...\r\n    <MapImageLayer...\r\n        Name = \"\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * The given names include this layer's own name, so one case-insensitive match is expected and
     * only a second one counts as a duplicate.
     */
    public boolean checkName(ConfigCheckInterface configCheck, String[] MapImageLayers) {
        boolean ok = true;
        if ((name == null) || (name.length() < 1)) {
            String st =
                    "Unable to parse attribute 'Name' for element <MapImageLayer>." +
                            "\r\n<MapImageLayers>...\r\n    <MapImageLayer...\r\n        Name = \"\"\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        } else {
            boolean found = false;
            for (int i = 0; i < MapImageLayers.length; i++) {
                if (MapImageLayers[i].equalsIgnoreCase(name)) {
                    // Example: names {"Roads","roads","Rivers"} and name "Roads": index 0 sets
                    // found, index 1 matches again and reports the duplicate. Every layer sharing
                    // the name reports it, so two such layers give two messages.
                    if (found) {
                        String st =
                                "Value \"" + name + "\" already existing in an attribute 'Name' for some element <MapImageLayer>." +
                                        "\r\n<MapImageLayers>...\r\n    <MapImageLayer...\r\n        Name = \"" + name + "\"\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Setting i to the length ends the loop after the first duplicate, so each
                        // layer reports it at most once.
                        i = MapImageLayers.length;
                    } else found = true;
                }
            }
        }
        return ok;
    }

    private String fileName = "";

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Same pattern as parseName: a missing FILENAME key or the text "null" leaves fileName
     * unchanged and writes an error.
     */
    private void parseFileName(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = ((String) ht.get("FileName".toUpperCase()));
            if (st.equalsIgnoreCase("null")) throw new Exception();
            this.setFileName(st);
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'FileName', st='" + st + "'");
            String ste = "Unable to parse attribute 'FileName' for some element <MapImageLayer>." +
                    "<MapImageLayers>...\r\n    <MapImageLayer...\r\n        FileName = \"\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Only emptiness is checked; whether the file exists shows up only when an image is loaded.
     */
    public boolean checkFileName(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if ((fileName == null) || (fileName.length() < 1)) {
            String st =
                    "Unable to parse attribute 'FileName' for element <MapImageLayer>." +
                            "\r\n<MapImageLayers>...\r\n    <MapImageLayer...\r\n        FileName = \"\"\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Transient and set only by the load methods, so it is null until one of them runs and again
     * after deserialization.
     */
    private transient Image image = null;

    public Image getImage() {
        return image;
    }

    /**
     * With a null base nothing is loaded and image keeps its previous value.
     */
    public void loadImage(URL codeBase) {
        if (codeBase != null) {
            try {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                // MediaTracker needs a Component to watch, and a new Button is used only for that
                // purpose.
                MediaTracker mediaTracker = new MediaTracker(new Button());
                // The path is resolved relative to the base, so a base ending in "/app/" with file
                // "map.gif" gives ".../app/Image/map.gif"; without the trailing slash, the base's
                // last path segment is replaced.
                URL url = new URL(codeBase, "Image/" + fileName);

                image = toolkit.getImage(url);
                mediaTracker.addImage(image, 0);
                try {
                    // Blocks the calling thread until the image has finished loading or failed; an
                    // interruption is ignored and the method returns with whatever image the
                    // toolkit produced.
                    mediaTracker.waitForAll();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                errorLog.warning("Unable to load Image " + codeBase + "Image/" + fileName);
            }
        } else errorLog.warning("Unable to load Image Codbase = null");
    }

    /**
     * Same loading steps as loadImage, but from a local directory instead of a URL; the directory
     * and file name are joined with the FileTools separator.
     */
    public void loadImageFile(String directory) {
        String imageName = "";
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            MediaTracker mediaTracker = new MediaTracker(new Button());

            FileTools fileTools = new FileTools();
            imageName = fileTools.appendPathAndName(directory, fileName, fileTools.fileSeparator);


            image = Toolkit.getDefaultToolkit().getImage(imageName);
            mediaTracker.addImage(image, 0);
            try {
                mediaTracker.waitForAll();
            } catch (Exception e) {
            }
        } catch (Exception e) {
            errorLog.warning("Unable to load Image " + imageName);
        }
    }
}
