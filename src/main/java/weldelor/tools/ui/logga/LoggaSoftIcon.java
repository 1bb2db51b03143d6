/*
 * Loads a watermark image into this ImageIcon and exposes its pixel size and a configured position
 * for a panel to use. Call the Environment setter first, then the others: the later setters and
 * every other method log through the stored Environment. doInit chooses a source and waits for the
 * image to load. That source is a URL under the code base when no cloud server is used and a code
 * base exists, or else a file under picDirectory. It then records the image size as both
 * preferredSize and panelSize. parseUIConfig can overwrite panelPos and panelSize from the
 * session's UI layout, and dispose or finalize drop the loaded image and preferred size.
 */
package weldelor.tools.ui.logga;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.w3c.dom.Element;

@SuppressWarnings("serial")
public class LoggaSoftIcon extends ImageIcon {

    //==================================================================================================================
    // System objects
    //------------------------------------------------------------------------------------------------------------------
    private Environment systemObjects_Env;

    /**
     * Must be the first setter called, because the other two setters, setPicDirectory,
     * setComponent, doInit and dispose all log through the Environment stored here.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    //__________________________________________________________________________________________________________________
    {
        // Writes to standard output rather than the trace log, since no Environment may be stored
        // yet when this runs.
        System.out.println("XXX.systemObjects_SetEnv (systemObjects_Env == null) " + (systemObjects_Env == null));
        this.systemObjects_Env = systemObjects_Env;
    }

    private Managers systemObjects_Mgrs;

    /**
     * doInit needs this set, because it reads the UI2D manager from it both for logging and as the
     * image observer in the file branch.
     */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("(systemObjects_Mgrs == null) " + (systemObjects_Mgrs == null));
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    private SessionData systemObjects_SessionData;

    /**
     * Only parseUIConfig reads this, to decide between role, replay and manager layouts.
     */
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("(systemObjects_SessionData == null) " + (systemObjects_SessionData == null));
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    //------------------------------------------------------------------------------------------------------------------
    // End: System objects
    //==================================================================================================================

    //
    //------------------------------------------------
    //
    //
    private URLTools urlTool = new URLTools();

    //
    //------------------------------------------------
    //
    //
    protected String picDirectory = null;

    public void setPicDirectory(String picDirectory)
    //-------------------------------------------------------------------------------------------------------------------------
    {
        this.picDirectory = picDirectory;
        // Only the log message depends on the null check; a null directory is still stored, and
        // doInit then skips the file branch.
        if (this.picDirectory != null) {
            systemObjects_Env.getTraceLog().finest("picDirectory Set : Ok ");
        } else {
            systemObjects_Env.getTraceLog().finest("picDirectory Set : null!!!");
        }
    }

    //
    //------------------------------------------------
    //
    //
    private Component component;

    public void setComponent(Component component)
    //-------------------------------------------------------------------------------------------------------------------------
    {
        this.component = component;
        systemObjects_Env.getTraceLog().finest("Set");
    }

    //
    //------------------------------------------------
    //
    //
    private Dimension preferredSize;

    /**
     * Call after all three system-object setters; panel is the image observer for the code-base
     * branch and for reading the image size.
     */
    public void doInit(JPanel panel)
    //-------------------------------------------------------------------------------------------------------------------------
    {
        systemObjects_Env.getTraceLog().finest("Load water stamp");

        // Dereferences the Managers object, so systemObjects_SetManagers must already have run or
        // this throws.
        systemObjects_Env.getErrorLog().finer("(systemObjects_Mgrs.getUI2DMgr() == null) " + (systemObjects_Mgrs.getUI2DMgr() == null));

        systemObjects_Env.getTraceLog().finest("Load picDirectory ='" + picDirectory + "'");



        systemObjects_Env.getTraceLog().finer("Set Icon");

        // The code-base branch wins whenever cloud serving is off and a code base exists, even if
        // picDirectory is also set.
        if (systemObjects_Env.getCloudServerData().getUseCloudSerever() == false && systemObjects_Env.getUIEnv().getCodeBase() != null) { // load the image from the code base
            systemObjects_Env.getTraceLog().finest("Download water stamp");
            systemObjects_Env.getTraceLog().finest("code base" + systemObjects_Env.getUIEnv().getCodeBase());
            // The path is relative, so loadImageFromUrl resolves it against the code base rather
            // than using it as is.
            loadImageFromUrl(systemObjects_Env.getUIEnv().getCodeBase(), "Image/WaterStamp/WaterStamp-46x46.png", panel);
        } else if (picDirectory != null) {

            systemObjects_Env.getTraceLog().finest("Load water stamp picDirectory ='" + picDirectory + "'");

            // The file branch tracks loading against the frame's main panel instead of the panel
            // argument, but still reads the size through the panel below.
            loadImageFromFile(
                    systemObjects_Env.getTools().fileTool.appendPathAndName(picDirectory + "/WaterStamp", "WaterStamp-46x43.png", '/'),
                    systemObjects_Mgrs.getUI2DMgr().getFrame2D().getMainPanel());
        }

        // setImage and the size read below both use whatever waterStampImage holds after the
        // chosen loader, which sets it on success or failure of the wait.
        setImage(waterStampImage);

        this.setImageObserver(panel);

        // Image.getWidth and getHeight return -1 while the size is unknown; the MediaTracker wait
        // in the loaders is what normally makes the real size available here.
        preferredSize = new Dimension(waterStampImage.getWidth(panel), waterStampImage.getHeight(panel));

        // panelSize and preferredSize point at the same Dimension object, so getPanelSize hands
        // out that same instance.
        panelSize = preferredSize;

        systemObjects_Env.getTraceLog().finest("preferredSize = " + preferredSize);
    }
    //
    //------------------------------------------------
    //
    //

    /**
     *
     * fnnct:'finalize'
     *
     * desc:'Called by the garbage collector'
     */
    @Override
    protected void finalize()
    //__________________________________________________________________________________________________________________
    {
        // Shares cleanup with dispose, so a manually disposed icon is cleaned again harmlessly
        // when collected.
        disposeObject();
    }

    /**
     *
     * fnnct:'dispose'
     *
     * desc:'Called manually to kill the object'
     */
    public void dispose()
    //__________________________________________________________________________________________________________________
    {
        disposeObject();
    }

    /**
     * Needs systemObjects_Env to be set, because it logs before clearing; panelSize keeps its
     * Dimension even though preferredSize is nulled.
     */
    private void disposeObject()
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("Begin, End");
        preferredSize = null;
        waterStampImage = null;
    }
    private String panelLabelSt = "";

    //
    //------------------------------------------------
    //
    //
    private Point panelPos = new Point(-1, -1);

    /**
     * Returns (-1, -1) until parseUIConfig reads a position from the layout; the live Point is
     * returned, not a copy.
     */
    public Point getPanelPos() {
        systemObjects_Env.getTraceLog().finer("WindPanel Pos = '" + panelPos + "'");
        return panelPos;
    }

    //
    //--------------------------------------------------
    //
    //
    private Dimension panelSize = new Dimension(0, 0);

    /**
     * Returns (0, 0) before doInit, the image size after it, or the layout size after
     * parseUIConfig; the live Dimension is returned, not a copy.
     */
    public Dimension getPanelSize() {
        systemObjects_Env.getTraceLog().finer("WindPanel Size = '" + panelSize + "'");
        return panelSize;
    }
    private boolean borderVisible = true;
    private Image waterStampImage;

    /**
     * Chooses the layout source in priority order: a role id above -1 uses that role's named
     * layout, otherwise replay mode uses the replay layout, otherwise the manager's
     * session-control layout.
     */
    private void parseUIConfig()
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("Begin");

        if (systemObjects_SessionData.getRoleIDNr() > -1) {

            systemObjects_Env.getTraceLog().finer("roleIDNr = " + systemObjects_SessionData.getRoleIDNr());
            // Looks the role up by its id; the returned RoleData is used without a null check.
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            systemObjects_Env.getTraceLog().finer("roleIDNanme = " + roleData.idName);
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        } else if (systemObjects_SessionData.replay) {
            systemObjects_Env.getTraceLog().finer("Replay"); // Replay

            // Replay and manager cases pass fixed role and layout names together with the matching
            // config element from the manager data.
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        } else {
            systemObjects_Env.getTraceLog().finer("Manager"); // System Manager

            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }

        systemObjects_Env.getTraceLog().finer("End");

    }

    //
    //--------------------------------------------------
    //
    //
    /**
     *
     * fnnct:'parseUIConfig'
     *
     * desc:'Parse the user interface config data'
     *
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element useInterfaceLayoutConfigElement)
    //__________________________________________________________________________________________________________________
    {
        systemObjects_Env.getTraceLog().finer("Begin");

        systemObjects_Env.getTraceLog().finer("roleIDNanme = " + roleName);
        systemObjects_Env.getTraceLog().finer("userInterfaceLayoutName = " + userInterfaceLayoutName);

        boolean visible;
        // Reads the UnitPalette entries; the visible flag is only logged and changes no state
        // here.
        visible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, useInterfaceLayoutConfigElement, "UnitPalette", "Visible", true);
        systemObjects_Env.getTraceLog().finer("visible = '" + visible + "'");





        //---------------------------------------------------
        // Palette Position
        //---------------------------------------------------
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, useInterfaceLayoutConfigElement, "UnitPalette", "Pos", true);
        systemObjects_Env.getTraceLog().finer("Panel Pos = '" + panelPos + "'");

        //---------------------------------------------------
        // Palette Size
        //---------------------------------------------------
        panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, useInterfaceLayoutConfigElement, "UnitPalette", "Size", true);
        systemObjects_Env.getTraceLog().finer("Panel Size = '" + panelSize + "'");

        systemObjects_Env.getTraceLog().finer("End");

    }
    //===============================================================================================
    //
    //-----------------
    //load this ImageIcon
    //-----------------
    //

    private void loadImageFromFile(String filePathAndName, Component component)
    //-----------------------------------------------------------------------------------------------
    {

        systemObjects_Env.getTraceLog().finer("Begin '" + filePathAndName + "'");

        FileTools fileTool = new FileTools();

        try {
            // Toolkit.getImage returns at once and loads lazily, so the MediaTracker below blocks
            // until the file is read or fails.
            waterStampImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);
            MediaTracker mediaTracker = new MediaTracker(component);
            mediaTracker.addImage(waterStampImage, 0);
            try {
                // waitForAll can be interrupted; that exception is ignored and the method
                // continues with a possibly incomplete image.
                mediaTracker.waitForAll();
            } catch (Exception e) {
            }

        } catch (Exception e) {
            // Any other failure leaves waterStampImage as returned by getImage (or unchanged if
            // getImage threw) and only logs a warning.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
        }

        systemObjects_Env.getTraceLog().finer("End");
    }

    private void loadImageFromUrl(URL codeBase, String filePathAndName, Component component)
    //-----------------------------------------------------------------------------------------------
    {
        systemObjects_Env.getTraceLog().finer("Begin");

        FileTools fileTool = new FileTools();

        try {

            // Relative resolution: if the code base ends with a slash the path is appended under
            // it, otherwise its last segment is replaced; a malformed result throws and is caught
            // below.
            URL url = new URL(codeBase, filePathAndName);
            waterStampImage = Toolkit.getDefaultToolkit().getImage(url);
            MediaTracker mediaTracker = new MediaTracker(component);
            mediaTracker.addImage(waterStampImage, 0);
            try {
                // Same wait as in loadImageFromFile: an interrupt is swallowed and loading may be
                // incomplete.
                mediaTracker.waitForAll();
            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
        }

        systemObjects_Env.getTraceLog().finer("End");
    }

    private void drawWaterStamp(Graphics g) {

        // Draws the image one pixel in from the top-left corner of the given Graphics, with the
        // main panel as observer.
        int hor = 1;
        int ver = 1;

        g.drawImage(waterStampImage, hor, ver, systemObjects_Mgrs.getUI2DMgr().getFrame2D().getMainPanel());
    }
}
