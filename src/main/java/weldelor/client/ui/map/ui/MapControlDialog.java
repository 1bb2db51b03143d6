/*
 * Opens a dialog that shows a MapContainerControlPanel, sized and titled from configuration and
 * centered on the screen. The setters for the table and the panel must run before doInit, whose
 * layoutMake parses the size and title, places the dialog, registers it as its own component and
 * window listener, and puts the panel in the center of the content pane. While open, the dialog
 * lays itself out again on every resize and asks to come back to the front whenever it stops being
 * the active window.
 */
package weldelor.client.ui.map.ui;

import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JDialog;

public class MapControlDialog
extends JDialog
implements ComponentListener, WindowListener {

    //*****
    //**** LOGGERS ---------------------------------------------------------------------------------------------
    private Logger errorLog;
    private Logger traceLog;
    private Logger traceEventLog;
    private Logger tracePaintLog;
    private Logger infoLog;

    /**
     * Fetches named loggers from java.util.logging, so every dialog logs to the same shared
     * ErrorLog and InfoLog.
     */
    public void initLoggers() {
        //**** init the loggers for local use
        infoLog  = Logger.getLogger("InfoLog");
        traceLog = Logger.getLogger("TraceLog-weldelor.client.ui.map.ui.MapControlFrame");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //*****
    //**** CODE BASE SETUP -------------------------------------------------------------------------------------
    private URL codeBase;
    private Hashtable configUIHT;

    public void setCodeBase(URL  codeBase) {
        this.codeBase = codeBase;
    }

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    private MapContainer mapContainer;
    public void setMapContainer(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    private MapContainerControlPanel mapContainerControlPanel;
    public void setMapContainerControlPanel(MapContainerControlPanel mapContainerControlPanel) {
        this.mapContainerControlPanel = mapContainerControlPanel;
    }

    private MapMgr mapMgr = null;
    public void setMapMgr(MapMgr mapMgr) {
        this.mapMgr = mapMgr;
    }

    public MapControlDialog() {
        //**** setup loggers
        initLoggers();
    }

    public void doInit() {
        //**** layout
        layoutMake();
    }

    //*****
    //**** SIZE AND TITLE SETUP --------------------------------------------------------------------------------
    private Dimension frameSize = new Dimension(670, 430);

    /**
     * Returns 670 by 430 until parseFrameSize reads a valid size, and keeps the last good size
     * after a failed parse.
     */
    public Dimension getFrameSize() {
        return frameSize;
    }

    /**
     * Expects 'width,height': for '800,600' the comma is at index 3, which gives '800' and '600'
     * and an 800 by 600 size. Without a comma, indexOf returns -1 and substring throws; a space,
     * as in '800, 600', makes the Integer constructor throw; both cases are caught and logged with
     * whatever parts were already split.
     */
    private void parseFrameSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";
        try {
            String sizeSt =
                (String)configUIHT.get(
                                "weldelor.client.ui.map.ui.MapControlDialog-FrameSize");
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0,separatorPos);
            dimensionY = sizeSt.substring(separatorPos+1,sizeSt.length());
            frameSize =
                new Dimension(
                    (new Integer(dimensionX)).intValue(),
                    (new Integer(dimensionY)).intValue()
                );
        }
        catch (Exception e) {
            errorLog.warning("Unable to parse 'weldelor.client.ui.map.ui.MapControlDialog-FrameSize', dimensionX='"+
                dimensionX+"', dimensionY='"+dimensionY+"'");
        }
    }

    private String title = "";
    private void parseTitle(Hashtable configUIHT) {
        try {
            title = (String)configUIHT.get("weldelor.client.ui.map.ui.MapControlDialog-Title");
        }
        catch (Exception e) {
            errorLog.warning("Unable to get variable 'weldelor.client.ui.map.ui.MapControlDialog-Title' in user interface config file.");
        }
    }

    //*****
    //**** LAYOUT ----------------------------------------------------------------------------------------------
    private void layoutMake() {
        try {
            //*****
            //**** size, title and center on screen
            parseFrameSize(configUIHT);
            parseTitle(configUIHT);

            setSize(frameSize);
            // Centers using the screen size, so on a 1920 by 1080 screen the default 670 by 430
            // dialog lands at x 625, y 325.
            setLocation(   (getToolkit().getScreenSize().width-frameSize.width)/2,
                (getToolkit().getScreenSize().height-frameSize.height)/2
            );
            // Each run of layoutMake registers the listeners and adds the panel again, so doInit
            // should run once per dialog or every event arrives twice.
            addComponentListener(this);
            addWindowListener(this);
            setTitle(title);
            setSize(frameSize);

            getContentPane().setLayout(new BorderLayout());
            
            // The panel must already be set through setMapContainerControlPanel;
            // BorderLayout.CENTER gives it all the free room, so it follows the dialog's size.
            getContentPane().add(mapContainerControlPanel, BorderLayout.CENTER);

            repaint();
        }
        catch (Exception e) {
            errorLog.warning("Error : " + e.toString());
        };
    }

    public void close() {
    }

    /**
     * Meant for use after the content changes: validate lays the dialog out, then the toolkit sync
     * flushes pending drawing to the screen.
     */
    public void updateLayout() {
        validate();
        invalidate();
        syncNativeScreen();
    }

    public void syncNativeScreen() {
        getToolkit().sync();
    }

    //*****
    //**** EVENT HANDLING --------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event) {
        event.getActionCommand();
    }

    /**
     * Every resize lays out the content again and repaints, so it is drawn afresh at its new
     * size.
     */
    public void componentResized(ComponentEvent e) {
        validate();
        repaint();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    //**** window events
    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        // close() is empty here, so closing is left to the dialog's default close operation, which
        // for a JDialog hides it.
        close();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
        // Asks to bring the dialog back in front each time another window becomes active, which
        // keeps it above the application's other windows.
        toFront();
    }

}
