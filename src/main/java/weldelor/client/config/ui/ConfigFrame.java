/*
 * Builds the config tool's window in doInit from the UI config table and wires the menu items back
 * to actionPerformed. The tool is ended through close, which both the window's close button and
 * File > Exit reach. Each help window is created afresh on its menu selection and remembered, so
 * close can shut it together with the main frame. The look-and-feel menu, process frame and timer
 * storage all come from the environment, so systemObjects_SetEnv must precede doInit.
 */
package weldelor.client.config.ui;

import weldelor.client.config.ConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.ui.helpFrames.AboutFrame;
import weldelor.tools.ui.helpFrames.JVMInfoFrame;
import weldelor.tools.ui.helpFrames.LicenseInfoFrame;
import weldelor.tools.ui.mainPanels.MainFootPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

/**
 * Window of the config tool: menu bar, the ConfigPanel tabs in the centre and a foot panel for
 * process messages. Call the systemObjects setters and setConfigPanel before doInit.
 */
public class ConfigFrame extends JFrame implements ActionListener {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }

    private ConfigPanel configPanel;
    private ConfigMgr configMgr;
    private ConfigMenuBar configMenuBar;
    private MainFootPanel mainFootPanel;
    private Hashtable licenseInfoHT;
    private SystemInfo systemInfo;
    private ThreadGroup clientThreadGroup;
    private ConfigCheckInterface configCheckOutput;

    public void setConfigPanel(ConfigPanel configPanel) { this.configPanel = configPanel; }
    public void setConfigMgr(ConfigMgr configMgr) { this.configMgr = configMgr; }
    public void setLicenseInfoHT(Hashtable licenseInfoHT) { this.licenseInfoHT = licenseInfoHT; }
    public void setSystemInfo(SystemInfo systemInfo) { this.systemInfo = systemInfo; }
    public void setClientThreadGroup(ThreadGroup clientThreadGroup) { this.clientThreadGroup = clientThreadGroup; }
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) { this.configCheckOutput = configCheckOutput; }

    /** The panel the process output writes its foot text to. */
    public MainFootPanel getMainFootPanel() { return mainFootPanel; }

    private AboutFrame aboutFrame;
    private LicenseInfoFrame licenseInfoFrame;
    private JVMInfoFrame jvmInfoFrame;

    public void doInit() {
        // The size and title keys are read from this table; a null table is caught in the size
        // block but fails at the title lookup, which lies outside the try.
        Hashtable configUIHT = systemObjects_Env.getUIEnv().getConfigUIHT();
        Dimension frameSize = new Dimension(670, 430);
        try {
            // "width,height", e.g. "800,600"
            String sizeSt = (String) configUIHT.get("weldelor.client.config.ui.ConfigFrame-FrameSize");
            // Example "800,600": the comma at 3 gives 800 and 600. A missing key throws
            // NullPointerException, and a missing comma makes substring(0, -1) throw. "800, 600"
            // also fails, because the parts are not trimmed. All of these land in the catch and
            // keep 670 x 430.
            int separatorPos = sizeSt.indexOf(",");
            frameSize = new Dimension(Integer.parseInt(sizeSt.substring(0, separatorPos)), Integer.parseInt(sizeSt.substring(separatorPos + 1)));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.config.ui.ConfigFrame-FrameSize'");
        }
        setSize(frameSize);
        String title = (String) configUIHT.get("weldelor.client.config.ui.ConfigFrame-Title");
        // A missing Title key falls back to the fixed title rather than leaving the frame
        // untitled.
        setTitle(title == null ? "Session Config Tool" : title);

        configMenuBar = new ConfigMenuBar();
        configMenuBar.setConfigUIHT(configUIHT);
        // The menu bar adds this menu to its Window menu, so it must be set before doInit.
        configMenuBar.setSelectLookAndFeelMenu(systemObjects_Env.getUIEnv().getLookAndFeelMgr().selectLookAndFeelMenu);
        configMenuBar.doInit();
        // All menu items share this frame as listener; actionPerformed tells them apart by
        // comparing the event source with each item.
        configMenuBar.menuFileExit.addActionListener(this);
        configMenuBar.menuEditSelectAll.addActionListener(this);
        configMenuBar.menuWindowUpdate.addActionListener(this);
        configMenuBar.menuWindowProcess.addActionListener(this);
        configMenuBar.menuWindowConfigCheck.addActionListener(this);
        configMenuBar.menuHelpJVM.addActionListener(this);
        configMenuBar.menuHelpLicense.addActionListener(this);
        configMenuBar.menuHelpAbout.addActionListener(this);
        setJMenuBar(configMenuBar);

        mainFootPanel = new MainFootPanel();
        mainFootPanel.systemObjects_SetEnv(systemObjects_Env);
        mainFootPanel.setUIEnv(systemObjects_Env.getUIEnv());
        // The foot panel gets the environment before its doInit, and getMainFootPanel returns null
        // until this point.
        mainFootPanel.doInit();

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(configPanel, BorderLayout.CENTER);
        getContentPane().add(mainFootPanel, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { close(); }
        });
        setVisible(true);
    }

    /** Hides the frame and its help frames; ending the tool is left to the manager. */
    public void close() {
        if (aboutFrame != null) aboutFrame.close();
        if (licenseInfoFrame != null) licenseInfoFrame.close();
        if (jvmInfoFrame != null) jvmInfoFrame.close();
        setVisible(false);
        // configMgr must be set before the frame can close, since both the close button and File >
        // Exit end here.
        configMgr.exit();
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == configMenuBar.menuFileExit) {
            close();
        } else if (source == configMenuBar.menuEditSelectAll) {
            // A null focus owner raises NullPointerException and a non-text owner
            // ClassCastException; both are swallowed, so Select All does nothing outside text
            // components.
            try {
                ((JTextComponent) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()).selectAll();
            } catch (Exception e) {
                // focus is not on a text component
            }
        } else if (source == configMenuBar.menuWindowUpdate) {
            // Re-lays out and redraws the frame on demand without rebuilding any panel.
            validate();
            repaint();
        } else if (source == configMenuBar.menuWindowProcess) {
            systemObjects_Env.getUIEnv().getProcessFrame().setVisible(true);
        } else if (source == configMenuBar.menuWindowConfigCheck) {
            // configCheckOutput must be set through setConfigCheckInterface before this item is
            // chosen.
            configCheckOutput.setVisible(true);
        } else if (source == configMenuBar.menuHelpAbout) {
            // Closing the previous About window first keeps at most one open and lets close() find
            // it in the field.
            if (aboutFrame != null) aboutFrame.close();
            aboutFrame = new AboutFrame();
            aboutFrame.systemObjects_SetEnv(systemObjects_Env);
            aboutFrame.systemObjects_SetManagers(systemObjects_Mgrs);
            aboutFrame.systemObjects_SetSessionData(systemObjects_SessionData);
            aboutFrame.setLicenseInfoHT(licenseInfoHT);
            aboutFrame.doInit();
            aboutFrame.setVisible(true);
        } else if (source == configMenuBar.menuHelpLicense) {
            // Same replace-then-remember pattern as About, fed with the license table.
            if (licenseInfoFrame != null) licenseInfoFrame.close();
            licenseInfoFrame = new LicenseInfoFrame();
            licenseInfoFrame.systemObjects_SetEnv(systemObjects_Env);
            licenseInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
            licenseInfoFrame.setLicenseInfoHT(licenseInfoHT);
            licenseInfoFrame.doInit();
            licenseInfoFrame.setVisible(true);
        } else if (source == configMenuBar.menuHelpJVM) {
            // Any earlier JVM window is closed first. The new one gets this frame's thread group
            // and system info plus the environment's timer storage.
            if (jvmInfoFrame != null) jvmInfoFrame.close();
            jvmInfoFrame = new JVMInfoFrame();
            jvmInfoFrame.systemObjects_SetEnv(systemObjects_Env);
            jvmInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
            jvmInfoFrame.setClientThreadGroup(clientThreadGroup);
            jvmInfoFrame.setSystemInfo(systemInfo);
            jvmInfoFrame.setTimerStorage(systemObjects_Env.getTimerStorage());
            jvmInfoFrame.doInit();
            jvmInfoFrame.setVisible(true);
        }
    }
}
