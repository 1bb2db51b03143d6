/*
 * Builds the server's navigation tool bar of four icon buttons and tracks which one is shown as
 * selected. doInit creates each button with an action command, a tool tip from the UIEnv language
 * strings, and an icon loaded from a path resolved against the code base. Clicks come back to
 * actionPerformed on this class, which updates the buttons' selected state and then forwards the
 * command string to the MainFrameMgr. The Environment, UIEnv and code base must be set before
 * doInit, and the MainFrameMgr before the first click.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Implements ActionListener so it can register itself on each button it creates in
 * makeNavigationButton.
 */
public class MainToolBar extends JToolBar implements ActionListener{

    //a reference to the main system objects environment and a means to call methods
    //and access data within the object
    private Environment systemObjects_Env;

    //a reference to the main system objects managers and a means to call methods
    //and access data within the objects
    private Managers systemObjects_Mgrs;

    /*--------------------------------------------
    /* UI MEMBERS / INFORMATION
    /*--------------------------------------------*/
    private UIEnv uiEnv;

    /*--------------------------------------------
    /* APPLICATION MEMBERS / INFORMATION
    /*--------------------------------------------*/
    private URL codeBase;
    /**
     * Receives every button's action command after the selection state is updated; if it is still
     * null at the first click, actionPerformed throws after changing the selection.
     */
    private MainFrameMgr mainFrameMgr;

    /*--------------------------------------------
    /* Setters / Getters
    /*--------------------------------------------*/
    public void systemObjects_SetEnv(Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public UIEnv getUIEnv() { return uiEnv; }
    /**
     * The code base is the root for every icon path; it must be set before doInit, since loadImage
     * reads it for each button.
     */
    public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
    public void setMainFrameMgr(MainFrameMgr mainFrameMgr) { this.mainFrameMgr = mainFrameMgr; }
    public MainFrameMgr getMainFrameMgr() { return mainFrameMgr; }
    /*-----------------------------------------------------------------------------
    /* Init Functions : builds the tool bar
     -----------------------------------------------------------------------------*/
    public void doInit() {
        setupToolBar();
    }
    private void setupToolBar(){
        /*--------------------------------
        /* additional init info
        /*--------------------------------*/
        setName("C3Fire Tool Bar");
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            setBackground(uiEnv.globalColorBackground);
            setBackground(Color.RED);
        }
        // Rollover makes button borders appear only while the pointer is over them, and the bar
        // itself draws no border.
        setRollover(true);
        setBorderPainted(false);
        addButtons(this);
    }
    /**
     * These strings are both the action commands stored on the buttons and the values
     * actionPerformed compares against. They are not final, so changing one after doInit leaves
     * its button sending the old text, which then no longer matches.
     */
    public String STATE = "State";
    public String CONFIG = "Config";
    public String PROCESS = "Process";
    public String LICENSE = "License";
    private JButton processButton;
    private JButton configButton;
    private JButton licenseButton;
    private JButton stateButton;

    /**
     * Buttons are added in the order Process, Config, State, License, which is their left-to-right
     * order on the horizontal bar.
     */
    private void addButtons(JToolBar toolBar){
        //first button
        processButton = makeNavigationButton("ToolProcess24",PROCESS,
                uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainToolBar","ToolTipProcessInformation"),
                "Process");
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            processButton.setBackground(uiEnv.globalColorBackground);
        }
        toolBar.add(processButton);
        // Process starts selected, so the initial state matches what a click on Process produces
        // in actionPerformed.
        processButton.setSelected(true);

        configButton = makeNavigationButton("ToolConfig24",CONFIG,
                uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainToolBar","ToolTipConfig"),
                "Configuration");
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            configButton.setBackground(uiEnv.globalColorBackground);
        }
        configButton.setEnabled(true);
        toolBar.add(configButton);

        stateButton = makeNavigationButton("ToolState24",STATE,
                uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainToolBar","ToolTipState"),
                "State");
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            stateButton.setBackground(uiEnv.globalColorBackground);
        }
        toolBar.add(stateButton);

        licenseButton = makeNavigationButton("ToolLicense24",LICENSE,
                uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainToolBar","ToolTipC3FireInformation"),
                "License");
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            licenseButton.setBackground(uiEnv.globalColorBackground);
        }
        toolBar.add(licenseButton);
    }

    /**
     * Each button gets its command, its tool tip and this class as its listener. The image name
     * becomes a PNG path; for example, ToolConfig24 becomes
     * ../Client/Files/Root/Image/Tool/ToolConfig24.png, which loadImage resolves against the code
     * base, and altText becomes the icon's description.
     */
    private JButton makeNavigationButton(String imageName,
                                         String actionCommand,
                                         String toolTipText,
                                         String altText ){
        //Create and initialize the button
        JButton button = new JButton();

        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        // The call blocks until the image has loaded or failed, so building the bar waits on each
        // of the four icons in turn.
        Image image = loadImage( codeBase,"../Client/Files/Root/Image/Tool/"+imageName+".png" , this );
        button.setIcon(new ImageIcon(image, altText));
        return button;
    }
    /**
     * Logs a warning but still returns the image when it fails to load; the result is null only if
     * an exception stops the lookup before Toolkit.getImage runs. codeBase must not be null,
     * because the first check calls toString on it outside any try.
     */
    private Image loadImage(URL codeBase,String urlSt, Component component){
        // when run from the IDE build directory the code base is wrong,
        // so resolve images against the user directory instead
        if(codeBase.toString().endsWith("C3Systems/build/classes/")){
            // For a code base that ends in the build-classes suffix, the user directory is used
            // instead; if that URL cannot be formed, the old code base is kept and a warning is
            // logged.
            try{
                    codeBase = new URL("file:"+systemObjects_Env.getSystemInfo().userDir);
            }
            catch (Exception e){
                systemObjects_Env.getErrorLog().warning(
                        "Error : Unable to fix image url , "+
                        "url='" + codeBase +urlSt+ "'" +
                        "\n\rError :                         , " +
                        "codeBase ='" + codeBase + "'" +
                        "\n\rError :                         , " +
                        "urlSt ='" + urlSt + "'" +
                        "\n\rError :                         , " +
                        "SystemInfo.userDir ='" +
                        systemObjects_Env.getSystemInfo().userDir + "'");
            }
        }
        // A base without a trailing slash gets one appended so the relative image path is placed
        // below it as a directory; for example, file:/opt/app becomes file:/opt/app/. A user
        // directory taken above usually needs this step.
        if (!codeBase.toString().endsWith("/")) {
            try{
                codeBase = new URL(codeBase.toString()+"/");
            }
            catch (Exception e) {
                systemObjects_Env.getErrorLog().warning(
                        "Error : Unable to fix image url , "+
                        "url='" + codeBase +urlSt+ "'" +
                        "\n\rError :                         , " +
                        "codeBase ='" + codeBase + "'" +
                        "\n\rError :                         , " +
                        "urlSt ='" + urlSt + "'" +
                        "\n\r" );
            }
        }
        Image image = null;

        try{
            // The final location string comes from the file tool, built from the base and the
            // relative path; if the resulting string is not a valid URL, the first catch logs it
            // and null is returned.
            String newUrl = systemObjects_Env.getTools().fileTool.createAbsolutePath(codeBase.toString(),urlSt,null);
            URL url = new URL(
                    newUrl);
            image = Toolkit.getDefaultToolkit().getImage(url);
            // MediaTracker waits for the load because Toolkit.getImage returns at once and loads
            // lazily; an interrupt during the wait is ignored and the height check still runs.
            MediaTracker mediaTracker = new MediaTracker( component  );
            mediaTracker.addImage(image, 0);
            try {   mediaTracker.waitForAll(); } catch (Exception e) {}
            // A height below 1 means the size is still unknown after the wait, which is taken as a
            // failed load and logged with the code base, relative path and user directory.
            if(image.getHeight(component) < 1){
                systemObjects_Env.getErrorLog().warning(
                        "Error : Unable to load image url , "+
                        "url='" + codeBase +urlSt+ "'" +
                        "\n\rError :                         , " +
                        "codeBase ='" + codeBase + "'" +
                        "\n\rError :                         , " +
                        "urlSt ='" + urlSt + "'" +
                        "\n\rError :                         , " +
                        "SystemInfo.userDir ='" +
                        systemObjects_Env.getSystemInfo().userDir + "'");
            }
        }
        catch (MalformedURLException e){
            systemObjects_Env.getErrorLog().warning(
                    "Error : Unable to load image url , "+
                    "url='" + codeBase +urlSt+ "'" +
                    "\n\rError :                         , " +
                    "codeBase ='" + codeBase + "'" +
                    "\n\rError :                         , " +
                    "urlSt ='" + urlSt + "'" +
                    "\n\rError :                         , " +
                    "SystemInfo.userDir ='" +
                    systemObjects_Env.getSystemInfo().userDir + "'");
        } catch (Exception e){
            systemObjects_Env.getErrorLog().warning(
                    "Error : Unable to load image url , "+
                    "url='" + codeBase +urlSt+ "'" +
                    "\n\rError :                         , " +
                    "codeBase ='" + codeBase + "'" +
                    "\n\rError :                         , " +
                    "urlSt ='" + urlSt + "'" +
                    "\n\rError :                         , " +
                    "SystemInfo.userDir ='" +
                    systemObjects_Env.getSystemInfo().userDir + "'");
        }
        return image;
    }

    private String textBuffer = "";
    //Action events
    public void actionPerformed(ActionEvent event){

        // Matching ignores case, so a command of process or PROCESS reaches the same branch.
        String toolSelection = event.getActionCommand();
        // Each branch selects one of License, Process or Config and clears the other two; State
        // and any other command leave the selection flags as they are, and every command is still
        // forwarded below.
        if(toolSelection.equalsIgnoreCase(LICENSE)) {
            licenseButton.setSelected(true);
            processButton.setSelected(false);
            configButton.setSelected(false);
        }
        else if(toolSelection.equalsIgnoreCase(PROCESS)) {
            processButton.setSelected(true);
            licenseButton.setSelected(false);
            configButton.setSelected(false);
        }
        else if(toolSelection.equalsIgnoreCase(CONFIG)) {
            processButton.setSelected(false);
            licenseButton.setSelected(false);
            configButton.setSelected(true);
        }
        // The bar is laid out again after the selection change, before the manager handles the
        // command.
        doLayout();
        // The raw command string goes to the MainFrameMgr, which decides what each view command
        // does.
        mainFrameMgr.processToolBarEvent(toolSelection);
    }
}
