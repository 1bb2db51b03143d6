/*
 * Builds a Swing panel that shows a held-amount label, a small info text area and up to sixteen
 * action buttons, and passes button presses on to a BombMgrClient. Callers inject the environment,
 * managers and session objects through setters, then call doInit. doInit runs layoutMake, which
 * reads texts, widths and the role's layout XML and creates the components, and then layoutUpdate,
 * which positions the buttons for the chosen layout. A click on the Swing event thread only sets a
 * volatile flag and disables its button. The periodically called gameLoopDo later consumes the
 * flag, calls the matching BombMgrClient method and re-enables the button; the Give action also
 * opens a modal amount dialog.
 */
package weldelor.client.ui2D.tracer.bomb;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The panel is its own ActionListener for every button, so actionPerformed tells the buttons apart
 * by comparing event sources. Its final layout manager is null, so every child needs an explicit
 * size and location; layoutMake gives the sizes and layoutUpdate gives the button locations.
 */
public class BombPanel   
extends JPanel
implements ActionListener
{
    
        /**
         * A value of -1 means no role, and parseUIConfig then does nothing. Every button's Visible
         * flag defaults to false and is only turned on there, so with -1 no button is created and
         * the panel keeps its default bounds of 3,260 and 350x160. It must be set before doInit,
         * because it is read only during layoutMake.
         */
        private Integer roleIDNr = Integer.valueOf(-1);
        /**
         * Supplies language strings, UI integers, the button layout code, the shared button height
         * and the config-check output window. layoutMake dereferences it at once, so it must be
         * set before doInit.
         */
        private Environment env;
        /**
         * Gives access to the session config tool that parseUIConfig uses to read the role's
         * BombControl layout values. It is only needed when roleIDNr is above -1.
         */
        private Managers mgrs;
        /**
         * Supplies the background and border colours that layoutMake applies, so it must be set
         * before doInit.
         */
        private UI2DEnv ui2DEnv;
        /**
         * Its Frame2D becomes the parent of the amount dialog that the Give action opens, so it
         * must be set before a Give press is processed.
         */
        private UI2DMgr ui2DMgr;
        /**
         * Held for its getter only; nothing in this class calls it.
         */
        private SessionDataMgr sessionDataMgr;
        /**
         * parseUIConfig takes the RoleData for roleIDNr from this object's role storage, so it
         * must be set before doInit whenever a role id is given.
         */
        private SessionData sessionData;

        /**
         * Held and handed back by its getter; nothing in this class calls it.
         */
        private TracerMgrClient tracerMgr;
        /**
         * Every gameLoopDo_Button…Pressed method forwards its action here. It must be set before
         * gameLoopDo runs with a pending press, or that handler throws before it can re-enable its
         * button.
         */
        private BombMgrClient bombMgrClient;
        
        /**
         * Stored and returned only. parseUIConfig reads the role's own layout element instead of
         * this one.
         */
        private Element uiConfigElement;
        
    /**
     * Builds nothing. All configuration arrives through the setters, and the components are
     * created later in doInit.
     */
    public BombPanel()
    {
        
    }
    
    /**
     * This id selects the role whose layout configures the panel, so it must be set before doInit.
     */
    public void setRoleIDNr(Integer roleIDNr)
    {
            this.roleIDNr = roleIDNr;
    }

    public void setEnv(Environment env)
    {
            this.env = env;
    }

    public void setManagers(Managers mgrs)
    {
            this.mgrs = mgrs;
    }

    public void setUI2DEnv(UI2DEnv ui2DEnv)
    {
            this.ui2DEnv = ui2DEnv;
    }

    public UI2DMgr getUI2DMgr()
    {
            return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr)
    {
            this.ui2DMgr = ui2DMgr;
    }

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr)
    {
            this.sessionDataMgr = sessionDataMgr;
    }

    public SessionDataMgr getSessionDataMgr()
    {
            return sessionDataMgr;
    }

    public void setSessionData(SessionData sessionData)
    {
            this.sessionData = sessionData;
    }

    public SessionData getSessionData()
    {
            return sessionData;
    }

    public void setTracerMgr(TracerMgrClient tracerMgr)
    {
            this.tracerMgr = tracerMgr;
    }

    public TracerMgrClient getTracerMgr()
    {
            return tracerMgr;
    }

    public void setBombMgrClient(BombMgrClient bombMgrClient)
    {
            this.bombMgrClient  = bombMgrClient;
    }

    /**
     * Stored only; the layout code in this class does not read it.
     */
    public void setUIConfigElement(Element uiConfigElement)
    {
        this.uiConfigElement = uiConfigElement;
     }

    public Element geUIConfigElement()
    {
        return uiConfigElement;
    }
    
    /**
     * The order is required: layoutMake creates the buttons, and layoutUpdate calls setLocation on
     * them. Running layoutUpdate first would fail on buttons that are still null.
     */
    public void doInit()
    {
            layoutMake();
            layoutUpdate();
    }

    /**
     * Runs the same two cleanup steps as dispose when the panel is garbage-collected, given
     * objects first and created objects second.
     */
    @Override
    protected void finalize()
    {
            disposeAllGivenObjects();
            disposeAllCreatedObjects();
    }

    /**
     * Releases objects handed in by the caller before objects this panel made itself, the same
     * order that finalize uses.
     */
    public void dispose()
    {
            disposeAllGivenObjects();
            disposeAllCreatedObjects();
    }
        
    private void disposeAllGivenObjects()
    {
        
    }

    private void disposeAllCreatedObjects()
    {

    }
        
    /**
     * Closes in the same given-then-created order as dispose.
     */
    public void close()
    {
            closeAllGivenObjects();
            closeAllCreatedObjects();
    }
        
    private void closeAllGivenObjects()
    {
        
    }

    private void closeAllCreatedObjects()
    {

    }
                                        
    /**
     * Defaults for the panel bounds. When a role is set, parseUIConfig replaces them from the
     * role's BombControl Pos and Size, and layoutMake applies them with setBounds after that
     * parse.
     */
    public int panelPosX = 3;
    public int panelPosY = 260;
    public int panelSizeX = 350;
    public int panelSizeY = 160;
    
    /**
     * Origin and height of the row shared by the caption label and the amount label; the amount
     * label starts at this X plus the caption width.
     */
    public int bombHaveVPanel_PosX = 7;
    public int bombHaveVPanel_PosY = 15;
    public int bombHaveVPanel_SizeY = 18;
        
    /**
     * Caption in front of the amount. Its width is read from the UI config in layoutMake, so the
     * default of 70 is replaced there.
     */
    public JLabel bombHaveLabelLabel;
    public int bombHaveLabelLabel_SizeX = 70;

    /**
     * The amount label's text is built as pre-text, a space, the amount, a space and post-text.
     * With pre "$", amount "000" and an empty post-text it reads "$ 000 ". The pre and post values
     * are replaced from language config before the label is built.
     */
    public JLabel bombHaveAmountLabel;
    public String bombHaveBeforAmountText = "$";
    public String bombHaveAmountText = "000";
    public String bombHaveAfterAmountText = "";
    public int bombHaveAmountLabel_SizeX = 50;

    /**
     * Fixed-position text area below the amount row. With these defaults it spans x 6 to 306 and y
     * 34 to 69, just above the button origin at y 73.
     */
    public JTextArea infoTextArea;
    public int infoTextArea_PosX = 6;
    public int infoTextArea_PosY = 34;
    public int infoTextArea_SizeX = 300;
    public int infoTextArea_SizeY = 35;

    /**
     * Gates both button creation and button placement. While it is false, layoutMake creates no
     * buttons and layoutUpdate moves none.
     */
    public boolean buttonVPanelVisible = true;
    /**
     * Origin of the button area and the pixel gap that the flowing layouts add between
     * neighbouring buttons and rows.
     */
    public int buttonVPanelPosX = 5;
    public int buttonVPanePosY = 73;
    public int buttonVPanePosGap = 1;
    /**
     * This instance field can read the static below even though the static is declared later,
     * because static fields get their values when the class loads, before any instance exists, so
     * the default is 4. layoutMake then replaces it with the configured ButtonLayout code.
     */
    public int buttonVPanelLayout = buttonVPaneOrientationThreeRows;
    /**
     * These codes are compared in layoutUpdate: 0 uses each button's own PosX/PosY offsets, 1
     * stacks buttons downward, 2 lines them up to the right, and 3 and 4 spread them over two or
     * three rows chosen by each button's Row value.
     */
    public static int buttonVPaneOrientationNone = 0;
    public static int buttonVPaneOrientationVertical = 1;
    public static int buttonVPaneOrientationHorizontal = 2;
    public static int buttonVPaneOrientationTwoRows = 3;
    public static int buttonVPaneOrientationThreeRows = 4;

    /**
     * Each button keeps the same set of fields. Visible decides whether it is created at all. PosX
     * and PosY are offsets from the button origin, used only by the free layout. Width sets its
     * size and how far the flowing layouts advance. Row picks its row in the two- and three-row
     * layouts. Text is its caption.
     */
    public JButton buttonDeny;
    public boolean buttonDenyVisible = false;
    public int buttonDenyPosX = 250;
    public int buttonDenyPosY = 0;
    public int buttonDenyWidth = 60;
    public int buttonDenyRow = 3;
    public String buttonDenyText = "";
        
    /**
     * The Destroy defaults put it on the third row. In the free layout it sits at 250,0 relative
     * to the origin until the role config moves it.
     */
    public JButton buttonDestroy;
    public boolean buttonDestroyVisible = false;
    public int buttonDestroyPosX = 250;
    public int buttonDestroyPosY = 0;
    public int buttonDestroyWidth = 60;
    public int buttonDestroyRow = 3;
    public String buttonDestroyText = "";
        
    /**
     * Drop defaults to the first row, unlike Deny and Destroy, which default to the third.
     */
    public JButton buttonDrop;
    public boolean buttonDropVisible = false;
    public int buttonDropPosX = 250;
    public int buttonDropPosY = 0;
    public int buttonDropWidth = 60;
    public int buttonDropRow = 1; 
    public String buttonDropText = "";

    /**
     * Equip's free-layout default X of 160 and width of 80 match the Info, Receive and UnEquip
     * defaults, so without role positions these buttons would overlap in the free layout.
     */
    public JButton buttonEquip;
    public boolean buttonEquipVisible = false;
    public int buttonEquipPosX = 160;
    public int buttonEquipPosY = 0;
    public int buttonEquipWidth = 80;
    public int buttonEquipRow = 3;
    public String buttonEquipText = "";

    /**
     * Fill and FillStop both default to the first row; in the row layouts their order follows the
     * fixed sequence in layoutUpdate, not their Row values.
     */
    public JButton buttonFill;
    public boolean buttonFillVisible = false;
    public int buttonFillPosX = 250;
    public int buttonFillPosY = 0;
    public int buttonFillWidth = 50;
    public int buttonFillRow = 1;
    public String buttonFillText = "";

    public JButton buttonFillStop;
    public boolean buttonFillStopVisible = false;
    public int buttonFillStopPosX = 250;
    public int buttonFillStopPosY = 0;
    public int buttonFillStopWidth = 80;
    public int buttonFillStopRow = 1;
    public String buttonFillStopText = "";
        
    /**
     * Give is the only button whose handler also opens the amount selection dialog after notifying
     * the client.
     */
    public JButton buttonGive;
    public boolean buttonGiveVisible = false;
    public int buttonGivePosX = 90;
    public int buttonGivePosY = 0;
    public int buttonGiveWidth = 60;
    public int buttonGiveRow = 2;
    public String buttonGiveText = "";
        
    public JButton buttonHide;
    public boolean buttonHideVisible = false;
    public int buttonHidePosX = 250;
    public int buttonHidePosY = 0;
    public int buttonHideWidth = 60;
    public int buttonHideRow = 1;
    public String buttonHideText = "";

    public JButton buttonInfo;
    public boolean buttonInfoVisible = false;
    public int buttonInfoPosX = 160;
    public int buttonInfoPosY = 0;
    public int buttonInfoWidth = 80;
    public int buttonInfoRow = 3;
    public String buttonInfoText = "";

    /**
     * Make comes first in every layout sequence of layoutUpdate, so in the flowing layouts it
     * always takes the first slot of its row or column.
     */
    public JButton buttonMake;
    public boolean buttonMakeVisible = false;
    public int buttonMakePosX = 250;
    public int buttonMakePosY = 0;
    public int buttonMakeWidth = 60;
    public int buttonMakeRow = 2;
    public String buttonMakeText = "";

    public JButton buttonReceive;
    public boolean buttonReceiveVisible = false;
    public int buttonReceivePosX = 160;
    public int buttonReceivePosY = 0;
    public int buttonReceiveWidth = 80;
    public int buttonReceiveRow = 2;
    public String buttonReceiveText = "";

    /**
     * Request is the only button whose default free-layout X is 0, so it starts exactly at the
     * button origin.
     */
    public JButton buttonRequest;
    public boolean buttonRequestVisible = false;
    public int buttonRequestPosX = 0;
    public int buttonRequestPosY = 0;
    public int buttonRequestWidth = 80;
    public int buttonRequestRow = 2;
    public String buttonRequestText = "";

    public JButton buttonStore;
    public boolean buttonStoreVisible = false;
    public int buttonStorePosX = 250;
    public int buttonStorePosY = 0;
    public int buttonStoreWidth = 60;
    public int buttonStoreRow = 1;
    public String buttonStoreText = "";

    public JButton buttonTake;
    public boolean buttonTakeVisible = false;
    public int buttonTakePosX = 250;
    public int buttonTakePosY = 0;
    public int buttonTakeWidth = 70;
    public int buttonTakeRow = 1;
    public String buttonTakeText = "";
    
    public JButton buttonUse;
    public boolean buttonUseVisible = false;
    public int buttonUsePosX = 250;
    public int buttonUsePosY = 0;
    public int buttonUseWidth = 60;
    public int buttonUseRow = 3;
    public String buttonUseText = "";

    /**
     * UnEquip and Info are the last two buttons placed in every layoutUpdate sequence, so in the
     * flowing layouts they end each row they share with others.
     */
    public JButton buttonUnEquip;
    public boolean buttonUnEquipVisible = false;
    public int buttonUnEquipPosX = 160;
    public int buttonUnEquipPosY = 0;
    public int buttonUnEquipWidth = 80;
    public int buttonUnEquipRow = 3;
    public String buttonUnEquipText = "";

    
    /**
     * Reads base captions and widths, lets parseUIConfig override them with role values, sizes and
     * decorates the panel, and then creates the labels, the text area and the visible buttons. It
     * places the non-button children itself but leaves button locations to layoutUpdate.
     */
    public void layoutMake()
    {
        // Base captions come from the language config under this class's name. parseUIConfig can
        // replace each one later with a non-empty role-specific Text.
        buttonDenyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDeny");
        buttonDestroyText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDestroy");
        buttonDropText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDrop");
        buttonEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonEquip");
        buttonFillText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonFill");
        buttonFillStopText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonFillStop");
        buttonGiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonGive");
        buttonHideText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonHide");
        buttonInfoText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonInfo");
        buttonMakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonMake");
        buttonReceiveText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonReceive");
        buttonRequestText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonRequest");
        buttonStoreText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonStore");
        buttonTakeText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonTake");
        buttonUnEquipText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonUnEquip");
        buttonUseText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonUse");

        // Base widths from the UI config. A positive role-specific Width found by parseUIConfig
        // replaces them, because parseUIConfig runs after these reads.
        buttonDenyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDenyWidth", true);
        buttonDestroyWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDestroyWidth", true);
        buttonDropWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonDropWidth", true);
        buttonEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonEquipWidth", true);
        buttonFillWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonFillWidth", true);
        buttonFillStopWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonFillStopWidth", true);
        buttonGiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonGiveWidth", true);
        buttonHideWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonHideWidth", true);
        buttonInfoWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonInfoWidth", true);
        buttonMakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonMakeWidth", true);
        buttonReceiveWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonReceiveWidth");
        buttonRequestWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonRequestWidth", true);
        buttonStoreWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonStoreWidth", true);
        buttonTakeWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonTakeWidth", true);
        buttonUnEquipWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonUnEquipWidth", true);
        buttonUseWidth = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonUseWidth", true);

        // This must run after the base reads above so that the role values win, and before
        // setBounds below so that the role's Pos and Size decide the panel bounds. It is also
        // where the button Visible flags get turned on.
        parseUIConfig();
        
        setBackground(ui2DEnv.colorMainBackground);
        // Uses panelPos and panelSize after parseUIConfig has possibly overwritten them; for
        // example, a role Pos of 10,200 and a Size of 300x150 give bounds 10,200,300,150.
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The title is padded with one space on each side. The 4-pixel empty border sits inside
        // the titled border and pads the content.
        setBorder(BorderFactory.createCompoundBorder(
                           BorderFactory.createTitledBorder(
                              " " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "PanelLabel") + " "),
                           BorderFactory.createEmptyBorder(4,4,4,4)));
        
        // The null layout replaces the BoxLayout set above, so from here every child is positioned
        // only by setBounds or setLocation.
        setLayout(null);

        bombHaveLabelLabel_SizeX = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.tracer.bomb.BombPanel", "HaveAmountLabelWidth");
        bombHaveBeforAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "HaveAmountPre");
        bombHaveAfterAmountText = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "HaveAmountPost");
        // This width is fixed at 50 here rather than read from config.
        bombHaveAmountLabel_SizeX = 50;
                
        bombHaveLabelLabel = new JLabel(env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "HaveAmountLabel"));
        bombHaveLabelLabel.setBackground(ui2DEnv.colorMainBackground);
        // The caption takes the start of the amount row, and its configured width decides where
        // the amount label begins.
        bombHaveLabelLabel.setBounds(bombHaveVPanel_PosX, bombHaveVPanel_PosY, bombHaveLabelLabel_SizeX, bombHaveVPanel_SizeY);
        add(bombHaveLabelLabel);

        bombHaveAmountLabel = new JLabel(bombHaveBeforAmountText + " " + bombHaveAmountText + " " + bombHaveAfterAmountText);
        bombHaveAmountLabel.setBackground(ui2DEnv.colorMainBackground);
        // X is the row start plus the caption width. With the defaults, 7 + 70 places the amount
        // label at x 77, 50 pixels wide.
        bombHaveAmountLabel.setBounds(bombHaveVPanel_PosX + bombHaveLabelLabel_SizeX, bombHaveVPanel_PosY, bombHaveAmountLabel_SizeX, bombHaveVPanel_SizeY);
        add(bombHaveAmountLabel);

        // A plain 10-point Arial font, used only for the info text area.
        Font font = new Font( "Arial", Font.PLAIN, 10 );

        infoTextArea = new JTextArea();
        infoTextArea.setBackground(ui2DEnv.colorMainBackground);
        infoTextArea.setFont(font);
        infoTextArea.setBounds(infoTextArea_PosX, infoTextArea_PosY, infoTextArea_SizeX, infoTextArea_SizeY);
        // A line border in the main border colour outside an empty border of 2, 5, 2 and 2 pixels,
        // so the text sits 5 pixels in from the left edge.
        infoTextArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder (ui2DEnv.colorMainBorder), BorderFactory.createEmptyBorder(2, 5, 2, 2)));
        add(infoTextArea);

        // The layout code read here decides which branch of layoutUpdate positions the buttons; a
        // code that matches none of the five constants leaves every button at 0,0.
        buttonVPanelLayout = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.tracer.bomb.BombPanel", "ButtonLayout", true);
        if (buttonVPanelVisible == true)
        {
            // Each button that is turned on is given a size here but no location. It is registered
            // with this panel as listener and added. Under the null layout a button whose location
            // is never set stays at 0,0, which is why doInit runs layoutUpdate straight after
            // this.
            if (buttonDenyVisible == true)
            {
                buttonDeny = new JButton(buttonDenyText);
                // The height comes from the shared UI environment and the width from this button's
                // field, which parseUIConfig may have changed.
                buttonDeny.setSize(buttonDenyWidth, env.getUIEnv().globalButtonHight);
                buttonDeny.setBackground(ui2DEnv.colorMainBackground);
                buttonDeny.addActionListener(this);
                add(buttonDeny);
            }

            // Buttons whose Visible flag is false stay null. Every later use is guarded by the
            // same flag, so no null button is touched as long as the flags do not change after
            // creation.
            if  (buttonDestroyVisible == true)
            {
                buttonDestroy = new JButton(buttonDestroyText);
                buttonDestroy.setSize(buttonDestroyWidth, env.getUIEnv().globalButtonHight);
                buttonDestroy.setBackground(ui2DEnv.colorMainBackground);
                buttonDestroy.addActionListener(this);
                add(buttonDestroy);
            }

            if  (buttonDropVisible == true)
            {
                buttonDrop = new JButton(buttonDropText);
                buttonDrop.setSize(buttonDropWidth, env.getUIEnv().globalButtonHight);
                buttonDrop.setBackground(ui2DEnv.colorMainBackground);
                buttonDrop.addActionListener(this);
                add(buttonDrop);
            }

            if  (buttonEquipVisible == true)
            {
                buttonEquip = new JButton(buttonEquipText);
                buttonEquip.setSize(buttonEquipWidth, env.getUIEnv().globalButtonHight);
                buttonEquip.setBackground(ui2DEnv.colorMainBackground);
                buttonEquip.addActionListener(this);
                add(buttonEquip);
            }

            if  (buttonFillVisible == true)
            {
                buttonFill = new JButton(buttonFillText);
                buttonFill.setSize(buttonFillWidth, env.getUIEnv().globalButtonHight);
                buttonFill.setBackground(ui2DEnv.colorMainBackground);
                buttonFill.addActionListener(this);
                add(buttonFill);
            }

            if  (buttonFillStopVisible == true)
            {
                buttonFillStop = new JButton(buttonFillStopText);
                buttonFillStop.setSize(buttonFillStopWidth, env.getUIEnv().globalButtonHight);
                buttonFillStop.setBackground(ui2DEnv.colorMainBackground);
                buttonFillStop.addActionListener(this);
                add(buttonFillStop);
            }

            if  (buttonGiveVisible == true)
            {
                buttonGive = new JButton(buttonGiveText);
                buttonGive.setSize(buttonGiveWidth, env.getUIEnv().globalButtonHight);
                buttonGive.setBackground(ui2DEnv.colorMainBackground);
                buttonGive.addActionListener(this);
                add(buttonGive);
            }
            
            if  (buttonHideVisible == true)
            {
                buttonHide = new JButton(buttonHideText);
                buttonHide.setSize(buttonHideWidth, env.getUIEnv().globalButtonHight);
                buttonHide.setBackground(ui2DEnv.colorMainBackground);
                buttonHide.addActionListener(this);
                add(buttonHide);
            }

            if  (buttonInfoVisible == true)
            {
                buttonInfo = new JButton(buttonInfoText);
                buttonInfo.setSize(buttonInfoWidth, env.getUIEnv().globalButtonHight);
                buttonInfo.setBackground(ui2DEnv.colorMainBackground);
                buttonInfo.addActionListener(this);
                add(buttonInfo);
            }

            if  (buttonMakeVisible == true)
            {
                buttonMake = new JButton(buttonMakeText);
                buttonMake.setSize(buttonMakeWidth, env.getUIEnv().globalButtonHight);
                buttonMake.setBackground(ui2DEnv.colorMainBackground);
                buttonMake.addActionListener(this);
                add(buttonMake);
            }

            // Request is added before Receive here, but layoutUpdate places them in a different
            // order, so the order of addition does not decide the on-screen order.
            if  (buttonRequestVisible == true)
            {
                buttonRequest = new JButton(buttonRequestText);
                buttonRequest.setSize(buttonRequestWidth, env.getUIEnv().globalButtonHight);
                buttonRequest.setBackground(ui2DEnv.colorMainBackground);
                buttonRequest.addActionListener(this);
                add(buttonRequest);
            }

            if  (buttonReceiveVisible == true)
            {
                buttonReceive = new JButton(buttonReceiveText);
                buttonReceive.setSize(buttonReceiveWidth, env.getUIEnv().globalButtonHight);
                buttonReceive.setBackground(ui2DEnv.colorMainBackground);
                buttonReceive.addActionListener(this);
                add(buttonReceive);
            }

            if  (buttonStoreVisible == true)
            {
                buttonStore = new JButton(buttonStoreText);
                buttonStore.setSize(buttonStoreWidth, env.getUIEnv().globalButtonHight);
                buttonStore.setBackground(ui2DEnv.colorMainBackground);
                buttonStore.addActionListener(this);
                add(buttonStore);
            }

            if  (buttonTakeVisible == true)
            {
                buttonTake = new JButton(buttonTakeText);
                buttonTake.setSize(buttonTakeWidth, env.getUIEnv().globalButtonHight);
                buttonTake.setBackground(ui2DEnv.colorMainBackground);
                buttonTake.addActionListener(this);
                add(buttonTake);
            }

            if  (buttonUnEquipVisible == true)
            {
                buttonUnEquip = new JButton(buttonUnEquipText);
                buttonUnEquip.setSize(buttonUnEquipWidth, env.getUIEnv().globalButtonHight);
                buttonUnEquip.setBackground(ui2DEnv.colorMainBackground);
                buttonUnEquip.addActionListener(this);
                add(buttonUnEquip);
            }
            
            if  (buttonUseVisible == true)
            {
                buttonUse = new JButton(buttonUseText);
                buttonUse.setSize(buttonUseWidth, env.getUIEnv().globalButtonHight);
                buttonUse.setBackground(ui2DEnv.colorMainBackground);
                buttonUse.addActionListener(this);
                add(buttonUse);
            }
        }
    }
    
    /**
     * Moves the existing buttons only; it creates and removes nothing. Each branch walks the
     * buttons in one fixed sequence: Make, Destroy, Use, Fill, FillStop, Take, Drop, Store, Hide,
     * Request, Give, Deny, Receive, Equip, UnEquip, Info. gameLoopDo calls it again when
     * setUppdateLayout(true) has been requested.
     */
    public void layoutUpdate()
    {
        if (buttonVPanelVisible == true)
        {
            // The free layout places each button at the origin plus its own PosX and PosY, so
            // overlapping offsets give overlapping buttons.
            if (buttonVPanelLayout == buttonVPaneOrientationNone)
            {
                if (buttonMakeVisible == true)
                {
                    // With the default origin of 5,73 and Make's defaults of 250,0, Make lands at
                    // 255,73.
                    buttonMake.setLocation(buttonVPanelPosX + buttonMakePosX, buttonVPanePosY + buttonMakePosY);
                }

                if (buttonDestroyVisible == true)
                {
                    buttonDestroy.setLocation(buttonVPanelPosX + buttonDestroyPosX, buttonVPanePosY + buttonDestroyPosY);
                }

                if (buttonUseVisible == true)
                {
                    buttonUse.setLocation(buttonVPanelPosX + buttonUsePosX, buttonVPanePosY + buttonUsePosY);
                }

                if (buttonFillVisible == true)
                {
                    buttonFill.setLocation(buttonVPanelPosX + buttonFillPosX, buttonVPanePosY + buttonFillPosY);
                }

                if (buttonFillStopVisible == true)
                {
                    buttonFillStop.setLocation(buttonVPanelPosX + buttonFillStopPosX, buttonVPanePosY + buttonFillStopPosY);
                }

                if (buttonTakeVisible == true)
                {
                    buttonTake.setLocation(buttonVPanelPosX + buttonTakePosX, buttonVPanePosY + buttonTakePosY);
                }

                if (buttonDropVisible == true)
                {
                    buttonDrop.setLocation(buttonVPanelPosX + buttonDropPosX, buttonVPanePosY + buttonDropPosY);
                }

                if (buttonStoreVisible == true)
                {
                    buttonStore.setLocation(buttonVPanelPosX + buttonStorePosX, buttonVPanePosY + buttonStorePosY);
                }

                if (buttonHideVisible == true)
                {
                    buttonHide.setLocation(buttonVPanelPosX + buttonHidePosX, buttonVPanePosY + buttonHidePosY);
                }

                if (buttonRequestVisible == true)
                {
                    buttonRequest.setLocation(buttonVPanelPosX + buttonRequestPosX, buttonVPanePosY + buttonRequestPosY);
                }

                if (buttonGiveVisible == true)
                {
                    buttonGive.setLocation(buttonVPanelPosX + buttonGivePosX, buttonVPanePosY + buttonGivePosY);
                }
                
                if (buttonDenyVisible == true)
                {
                    buttonDeny.setLocation(buttonVPanelPosX + buttonDenyPosX, buttonVPanePosY + buttonDenyPosY);
                }

                if (buttonReceiveVisible == true)
                {
                    buttonReceive.setLocation(buttonVPanelPosX + buttonReceivePosX, buttonVPanePosY + buttonReceivePosY);
                }

                if (buttonEquipVisible == true)
                {
                    buttonEquip.setLocation(buttonVPanelPosX + buttonEquipPosX, buttonVPanePosY + buttonEquipPosY);
                }

                if (buttonUnEquipVisible == true)
                {
                    buttonUnEquip.setLocation(buttonVPanelPosX + buttonUnEquipPosX, buttonVPanePosY + buttonUnEquipPosY);
                }
                
                if (buttonInfoVisible == true)
                {
                    buttonInfo.setLocation(buttonVPanelPosX + buttonInfoPosX, buttonVPanePosY + buttonInfoPosY);
                }
            }
                
            // One row from the origin. After each visible button, x advances by its width plus the
            // gap, and hidden buttons take no space.
            if (buttonVPanelLayout == buttonVPaneOrientationHorizontal)
            { 
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                if (buttonMakeVisible == true)
                {
                    buttonMake.setLocation(x, y);
                    // Example: origin x 5, gap 1 and a Make width of 60 put the next visible
                    // button at x 66. If Destroy then has width 60, the one after it is at 127.
                    x += buttonVPanePosGap + buttonMakeWidth;
                }

                if (buttonDestroyVisible == true)
                {
                    buttonDestroy.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDestroyWidth;

                }

                if (buttonUseVisible == true)
                {
                    buttonUse.setLocation(x, y);
                    x += buttonVPanePosGap + buttonUseWidth;
                }

                if (buttonFillVisible == true)
                {
                    buttonFill.setLocation(x, y);
                    x += buttonVPanePosGap + buttonFillWidth;
                }

                if (buttonFillStopVisible == true)
                {
                    buttonFillStop.setLocation(x, y);
                    x += buttonVPanePosGap + buttonFillStopWidth;
                }
                
                if (buttonTakeVisible == true)
                {
                    buttonTake.setLocation(x, y);
                    x += buttonVPanePosGap + buttonTakeWidth;
                }

                if (buttonDropVisible == true)
                {
                    buttonDrop.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDropWidth;
                }

                if (buttonStoreVisible == true)
                {
                    buttonStore.setLocation(x, y);
                    x += buttonVPanePosGap + buttonStoreWidth;
                }

                if (buttonHideVisible == true)
                {
                    buttonHide.setLocation(x, y);
                    x += buttonVPanePosGap + buttonHideWidth;
                }

                if (buttonRequestVisible == true)
                {
                    buttonRequest.setLocation(x, y);
                    x += buttonVPanePosGap + buttonRequestWidth;
                }

                if (buttonGiveVisible == true)
                {
                    buttonGive.setLocation(x, y);
                    x += buttonVPanePosGap + buttonGiveWidth;
                }

                if (buttonDenyVisible == true)
                {
                    buttonDeny.setLocation(x, y);
                    x += buttonVPanePosGap + buttonDenyWidth;
                }

                if (buttonReceiveVisible == true)
                {
                    buttonReceive.setLocation(x, y);
                    x += buttonVPanePosGap + buttonReceiveWidth;
                }

                if (buttonEquipVisible == true)
                {
                    buttonEquip.setLocation(x, y);
                    x += buttonVPanePosGap + buttonEquipWidth;
                }

                if (buttonUnEquipVisible == true)
                {
                    buttonUnEquip.setLocation(x, y);
                    x += buttonVPanePosGap + buttonUnEquipWidth;
                }

                if (buttonInfoVisible == true)
                {
                    buttonInfo.setLocation(x, y);
                    x += buttonVPanePosGap + buttonInfoWidth;
                }
            }

            // One column at the origin's x. After each visible button, y advances by the shared
            // button height plus the gap, so widths play no part.
            if (buttonVPanelLayout == buttonVPaneOrientationVertical)
            { 
                int x = buttonVPanelPosX;
                int y = buttonVPanePosY;

                if (buttonMakeVisible == true)
                {
                    buttonMake.setLocation(x, y);
                    // With a button height of 20 and a gap of 1, buttons sit at y 73, 94, 115 and
                    // so on.
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonDestroyVisible == true)
                {
                    buttonDestroy.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonUseVisible == true)
                {
                    buttonUse.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonFillVisible == true)
                {
                    buttonFill.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                
                if (buttonFillStopVisible == true)
                {
                    buttonFillStop.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonTakeVisible == true)
                {
                    buttonTake.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                
                if (buttonDropVisible == true)
                {
                    buttonDrop.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonStoreVisible == true)
                {
                    buttonStore.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonHideVisible == true)
                {
                    buttonHide.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonRequestVisible == true)
                {
                    buttonRequest.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                 if (buttonGiveVisible == true)
                {
                    buttonGive.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonDenyVisible == true)
                {
                    buttonDeny.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonReceiveVisible == true)
                {
                    buttonReceive.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonEquipVisible == true)
                {
                    buttonEquip.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }

                if (buttonUnEquipVisible == true)
                {
                    buttonUnEquip.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
                
                if (buttonInfoVisible == true)
                {
                    buttonInfo.setLocation(x, y);
                    y += buttonVPanePosGap + env.getUIEnv().globalButtonHight;
                }
            }

            // Two rows, each with its own x cursor starting at the origin. Row 1 takes only
            // buttons whose Row is exactly 1, and every other Row value, including 2, 3 or 0, goes
            // to the second row.
            if (buttonVPanelLayout == buttonVPaneOrientationTwoRows)
            { 
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;
                int y1 = buttonVPanePosY;
                // The second row starts one button height plus one gap below the first; with a
                // height of 20, rows sit at y 73 and 94.
                int y2 = buttonVPanePosY + env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                if (buttonMakeVisible == true)
                {
                    // The cursor of the row that received the button is the only one that
                    // advances, so the two rows fill independently from the left.
                    if (buttonMakeRow == 1)
                    {
                        buttonMake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonMakeWidth;
                    }
                    else
                    {
                        buttonMake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonMakeWidth;
                    }
                }

                if (buttonDestroyVisible == true)
                {
                    if (buttonDestroyRow == 1)
                    {
                        buttonDestroy.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDestroyWidth;
                    }
                    else
                    {
                        buttonDestroy.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDestroyWidth;
                    }
               }

                if (buttonUseVisible == true)
                {
                    if (buttonUseRow == 1)
                    {
                        buttonUse.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUseWidth;
                    }
                    else
                    {
                        buttonUse.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUseWidth;
                    }
               }

                if (buttonFillVisible == true)
                {
                    if (buttonFillRow == 1)
                    {
                        buttonFill.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillWidth;
                    }
                    else
                    {
                        buttonFill.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillWidth;
                    }
               }

                if (buttonFillStopVisible == true)
                {
                    if (buttonFillStopRow == 1)
                    {
                        buttonFillStop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillStopWidth;
                    }
                    else
                    {
                        buttonFillStop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillStopWidth;
                    }
               }

                if (buttonTakeVisible == true)
                {
                    if (buttonTakeRow == 1)
                    {
                        buttonTake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonTakeWidth;
                    }
                    else
                    {
                        buttonTake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonTakeWidth;
                    }
                }
                
                if (buttonDropVisible == true)
                {
                    if (buttonDropRow == 1)
                    {
                        buttonDrop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDropWidth;
                    }
                    else
                    {
                        buttonDrop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDropWidth;
                    }
                }

                if (buttonStoreVisible == true)
                {
                    if (buttonStoreRow == 1)
                    {
                        buttonStore.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonStoreWidth;
                    }
                    else
                    {
                        buttonStore.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonStoreWidth;
                    }
                }

                if (buttonHideVisible == true)
                {
                    if (buttonHideRow == 1)
                    {
                        buttonHide.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonHideWidth;
                    }
                    else
                    {
                        buttonHide.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonHideWidth;
                    }
                }

                if (buttonRequestVisible == true)
                {
                    if (buttonRequestRow == 1)
                    {
                        buttonRequest.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonRequestWidth;
                    }
                    else
                    {
                        buttonRequest.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonRequestWidth;
                    }
                }

                if (buttonGiveVisible == true)
                {
                    if (buttonGiveRow == 1)
                    {
                        buttonGive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonGiveWidth;
                    }
                    else
                    {
                        buttonGive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonGiveWidth;
                    }
                }

                if (buttonDenyVisible == true)
                {
                    if (buttonDenyRow == 1)
                    {
                        buttonDeny.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDenyWidth;
                    }
                    else
                    {
                        buttonDeny.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDenyWidth;
                    }
                }

                if (buttonReceiveVisible == true)
                {
                    if (buttonReceiveRow == 1)
                    {
                        buttonReceive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonReceiveWidth;
                    }
                    else
                    {
                        buttonReceive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonReceiveWidth;
                    }
                }

                if (buttonEquipVisible == true)
                {
                    if (buttonEquipRow == 1)
                    {
                        buttonEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonEquipWidth;
                    }
                    else
                    {
                        buttonEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonEquipWidth;
                    }
                }

                if (buttonUnEquipVisible == true)
                {
                    if (buttonUnEquipRow == 1)
                    {
                        buttonUnEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUnEquipWidth;
                    }
                    else
                    {
                        buttonUnEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUnEquipWidth;
                    }
                }

                if (buttonInfoVisible == true)
                {
                    if (buttonInfoRow == 1)
                    {
                        buttonInfo.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonInfoWidth;
                    }
                    else
                    {
                        buttonInfo.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonInfoWidth;
                    }
                }
            }
                
            // Three rows, each with its own x cursor starting at the origin. Row values 1 and 2
            // choose the first two rows, and any other value, including 0 or values above 3, falls
            // to the third.
            if (buttonVPanelLayout == buttonVPaneOrientationThreeRows)
            { 
                int x1 = buttonVPanelPosX;
                int x2 = buttonVPanelPosX;
                int x3 = buttonVPanelPosX;
                int y1 = buttonVPanePosY;
                // Each row sits one button height plus one gap below the previous; with a height
                // of 20 and a gap of 1 the rows are at y 73, 94 and 115.
                int y2 = y1 + env.getUIEnv().globalButtonHight + buttonVPanePosGap;
                int y3 = y2 + env.getUIEnv().globalButtonHight + buttonVPanePosGap;

                if (buttonMakeVisible == true)
                {
                    // If Make uses Row 1 with width 60 and Destroy also uses Row 1, Destroy starts
                    // at x 5 + 60 + 1 = 66 on y 73.
                    if (buttonMakeRow == 1)
                    {
                        buttonMake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonMakeWidth;
                    }
                    else if (buttonMakeRow == 2)
                    {
                        buttonMake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonMakeWidth;
                    }
                    else
                    {
                        buttonMake.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonMakeWidth;
                    }
                }

                if (buttonDestroyVisible == true)
                {
                    if (buttonDestroyRow == 1)
                    { 
                        buttonDestroy.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDestroyWidth;
                    }
                    else if (buttonDestroyRow == 2)
                    {
                        buttonDestroy.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDestroyWidth;
                    }
                    else
                    {
                        buttonDestroy.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDestroyWidth;
                    }
                }

                // By default Use, Deny, Destroy, Equip, Info and UnEquip all carry Row 3, so
                // without role rows they share the third line in this sequence order.
                if (buttonUseVisible == true)
                {
                    if (buttonUseRow == 1)
                    {
                        buttonUse.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUseWidth;
                    }
            else if (buttonUseRow == 2)
                    {
                        buttonUse.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUseWidth;
                    }
                    else
                    {
                        buttonUse.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonUseWidth;
                    }

                }

                if (buttonFillVisible == true)
                {
                    if (buttonFillRow == 1)
                    {
                        buttonFill.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillWidth;
                    }
                    else if (buttonFillRow == 2)
                    {
                        buttonFill.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillWidth;
                    }
                    else
                    {
                        buttonFill.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonFillWidth;
                    }
               }

                if (buttonFillStopVisible == true)
                {
                    if (buttonFillStopRow == 1)
                    {
                        buttonFillStop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonFillStopWidth;
                    }
                    else if (buttonFillStopRow == 2)
                    {
                        buttonFillStop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonFillStopWidth;
                    }
                    else
                    {
                        buttonFillStop.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonFillStopWidth;
                    }
               }

                if (buttonTakeVisible == true)
                {
                    if (buttonTakeRow == 1)
                    {
                        buttonTake.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonTakeWidth;
                    }
                    else if (buttonTakeRow == 2)
                    {
                        buttonTake.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonTakeWidth;
                    }
                    else
                    {
                        buttonTake.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonTakeWidth;
                    }

                }
                
                // Drop's default Row is 1, so without a role override it lines up on the top row
                // after any earlier row-1 buttons such as Fill or Take.
                if (buttonDropVisible == true)
                {
                    if (buttonDropRow == 1)
                    {
                        buttonDrop.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDropWidth;
                    }
                    else if (buttonDropRow == 2)
                    {
                        buttonDrop.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDropWidth;
                    }
                    else
                    {
                        buttonDrop.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDropWidth;
                    }
                }

                if (buttonStoreVisible == true)
                {
                    if (buttonStoreRow == 1)
                    {
                        buttonStore.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonStoreWidth;
                    }
                    else if (buttonStoreRow == 2)
                    {
                        buttonStore.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonStoreWidth;
                    }
                    else
                    {
                        buttonStore.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonStoreWidth;
                    }
                }

                if (buttonHideVisible == true)
                {
                    if (buttonHideRow == 1)
                    {
                        buttonHide.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonHideWidth;
                    }
                    else if (buttonHideRow == 2)
                    {
                        buttonHide.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonHideWidth;
                    }
                    else
                    {
                        buttonHide.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonHideWidth;
                    }
                }

                if (buttonRequestVisible == true)
                {
                    if (buttonRequestRow == 1)
                    {
                        buttonRequest.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonRequestWidth;
                    }
                    else if (buttonRequestRow == 2)
                    {
                        buttonRequest.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonRequestWidth;
                    }
                    else
                    {
                        buttonRequest.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonRequestWidth;
                    }
                }

                if (buttonGiveVisible == true)
                {
                    if (buttonGiveRow == 1)
                    {
                        buttonGive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonGiveWidth;
                    }
                    else if (buttonGiveRow == 2)
                    {
                        buttonGive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonGiveWidth;
                    }
                    else
                    {
                        buttonGive.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonGiveWidth;
                    }
                }

                if (buttonDenyVisible == true)
                {
                    if (buttonDenyRow == 1)
                    {
                        buttonDeny.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonDenyWidth;
                    }
                    else if (buttonDenyRow == 2)
                    {
                        buttonDeny.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonDenyWidth;
                    }
                    else
                    {
                        buttonDeny.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonDenyWidth;
                    }
                }

                if (buttonReceiveVisible == true)
                {
                    if (buttonReceiveRow == 1)
                    {
                        buttonReceive.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonReceiveWidth;
                    }
                    else if (buttonReceiveRow == 2)
                    {
                        buttonReceive.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonReceiveWidth;
                    }
                    else
                    {
                        buttonReceive.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonReceiveWidth;
                    }
                }

                if (buttonEquipVisible == true)
                {
                    if (buttonEquipRow == 1)
                    {
                        buttonEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonEquipWidth;
                    }
                    else if (buttonEquipRow == 2)
                    {
                        buttonEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonEquipWidth;
                    }
                    else
                    {
                        buttonEquip.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonEquipWidth;
                    }
                }

                if (buttonUnEquipVisible == true)
                {
                    if (buttonUnEquipRow == 1)
                    {
                        buttonUnEquip.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonUnEquipWidth;
                    }
                    else if (buttonUnEquipRow == 2)
                    {
                        buttonUnEquip.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonUnEquipWidth;
                    }
                    else
                    {
                        buttonUnEquip.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonUnEquipWidth;
                    }
                }

                if (buttonInfoVisible == true)
                {
                    if (buttonInfoRow == 1)
                    {
                        buttonInfo.setLocation(x1, y1);
                        x1 += buttonVPanePosGap + buttonInfoWidth;
                    }
                    else if (buttonInfoRow == 2)
                    {
                        buttonInfo.setLocation(x2, y2);
                        x2 += buttonVPanePosGap + buttonInfoWidth;
                    }
                    else
                    {
                        buttonInfo.setLocation(x3, y3);
                        x3 += buttonVPanePosGap + buttonInfoWidth;
                    }
                }
            }
        }
    }
    
    /**
     * Applies the role-specific layout: panel position and size, the dialog texts, the list of
     * selectable amounts and, per button, visibility, row, offset, caption and width. It does
     * nothing without a role id, which leaves every button hidden and the amount lists as they
     * were.
     */
    private void parseUIConfig()
    {
        // A role id of -1 or below skips the whole role lookup.
        if (roleIDNr.intValue() > -1) 
        {
            // The role's name, layout name and layout element found here are passed to every
            // config read below.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

            mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                                                                roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), 
                                                                "BombControl", 
                                                                "Visible", true);
            // The Pos read here overwrites the panel defaults, and the variable is reused later to
            // carry each button's offset.
            Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Pos", true);
            panelPosX = pos.x;
            panelPosY = pos.y;
            Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Size", true);
            panelSizeX = size.width;
            panelSizeY = size.height;
            
            // The label becomes the dialog title and the text becomes its message.
            amountSelectLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "AmountSelectLabel");
            amountSelectTextSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.tracer.bomb.BombPanel", "AmountSelectText");
            
            // Fresh lists on each call, so repeated parsing does not pile up old amounts or a
            // second Cancel entry.
            amountsTextArray = new ArrayList<>();
            amountsValueArray = new ArrayList<>();

            String selectionText;
            String selectionValueSt;
            boolean error = false;

            try
            {
                // getElementsByTagName matches Object elements at any depth under the layout
                // element, not just direct children.
                NodeList objectList = roleData.getUserInterfaceLayoutConfigElement().getElementsByTagName("Object");                        
                Element objectElement = null;
                for (int object = 0; object < objectList.getLength(); object++)
                {
                    objectElement = (Element)objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    // The match ignores case, so "bombcontrol" also counts.
                    if (name.equalsIgnoreCase("BombControl")) 
                    {
                        // Setting the index to the list length ends the outer loop after this
                        // pass, so only the first matching Object is read.
                        object = objectList.getLength();
                        
                        // Only the first Amounts element is read, but its Amount search again
                        // reaches any depth below it.
                        NodeList subsNodeList = objectElement.getElementsByTagName("Amounts");
                        if (subsNodeList.getLength() != 0)
                        {
                            Element subsElement = (Element)subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName("Amount");
                            for (int b = 0; b < subNodeList.getLength(); b++)
                            {
                                Element subElement = (Element)subNodeList.item(b);
                                selectionText = subElement.getAttribute("Text");
                                selectionValueSt = subElement.getAttribute("Value");
                                // The value is parsed before either list grows. A non-numeric
                                // Value throws before either add, so the two lists stay the same
                                // length and index i in one always matches index i in the other.
                                // Amounts before the bad entry are kept.
                                amountsValueArray.add(Integer.valueOf(selectionValueSt));
                                amountsTextArray.add(selectionText);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception, such as a bad number, leaves the entries read so far in place and
                // reports the problem below instead of failing the layout.
                error = true;
            }

            if (error) 
            {
                // The message names the role, the layout and the Object, list and item tag names
                // so the faulty config entry can be found.
                String errorSt = "Error while parsing string Config Amounts.\n" +
                                  "For roleName = " + roleData.idName + ", LayoutName = " + roleData.getUserInterfaceLayoutName() + ".\n" +
                                  "    object            = BombControl" + "\n" +
                                  "    subObjectTypeList = Amounts\n" +
                                  "    subObjectType     = Amount\n";
                System.out.println(errorSt);
                // The config-check window is made visible first if hidden, and the error is then
                // shown as its foot text, typed as an error message.
                if (!env.configCheckOutput.isVisible())
                {
                    env.configCheckOutput.setVisible(true);
                }
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            // Cancel is always the last option and maps to -1. For example, amounts "Ten"=10 and
            // "Fifty"=50 give the options Ten, Fifty, Cancel with the values 10, 50 and -1.
            amountsTextArray.add(env.getUIEnv().globalTextButtonCancel);
            amountsValueArray.add(Integer.valueOf(-1));

            // A button is configured only if its Button entry exists under BombControl's Buttons.
            // Without the entry it keeps Visible false and is never created. The same pattern
            // repeats for every button below.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", true))
            {
                buttonDenyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", "Visible",       true);
                // LayoutOnRow feeds the row choice in the two- and three-row layouts; any value
                // other than 1 or 2 ends up on the last row there.
                buttonDenyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", "LayoutOnRow", true);
                // The offset from the button origin is used only by the free layout.
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", "Pos",         true);
                buttonDenyPosX = pos.x;
                buttonDenyPosY = pos.y;
                
                // Text and Width are read with the last argument false, unlike the reads above.
                // The configured caption replaces the language-config one only when it is
                // non-empty.
                String buttonDenyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", "Text", false);
                if (!buttonDenyTextNew.isEmpty())
                {
                   buttonDenyText = buttonDenyTextNew;
                }

                // Only a positive width replaces the base one, so 0 or a negative value keeps the
                // width read earlier; for example, Width 90 replaces 60, but Width 0 leaves 60.
                int buttonDenyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Deny", "Width", false);
                if (buttonDenyWidthNew > 0)
                {
                   buttonDenyWidth = buttonDenyWidthNew;
                }
            }

            // Same pattern for Destroy: existence check, then Visible, row, offset and optional
            // caption and width overrides.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", true))
            {
                buttonDestroyVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", "Visible",       true);
                buttonDestroyRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", "Pos",         true);
                buttonDestroyPosX = pos.x;
                buttonDestroyPosY = pos.y;
                
                String buttonDestroyTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", "Text", false);
                if (!buttonDestroyTextNew.isEmpty())
                {
                   buttonDestroyText = buttonDestroyTextNew;
                }

                int buttonDestroyWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Destroy", "Width", false);
                if (buttonDestroyWidthNew > 0)
                {
                   buttonDestroyWidth = buttonDestroyWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", true))
            {
                buttonDropVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", "Visible",       true);
                buttonDropRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", "Pos",         true);
                buttonDropPosX = pos.x;
                buttonDropPosY = pos.y;
                
                String buttonDropTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", "Text", false);
                if (!buttonDropTextNew.isEmpty())
                {
                   buttonDropText = buttonDropTextNew;
                }

                int buttonDropWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Drop", "Width", false);
                if (buttonDropWidthNew > 0)
                {
                   buttonDropWidth = buttonDropWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", true))
            {
                buttonEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", "Visible",       true);
                buttonEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", "Pos",         true);
                buttonEquipPosX = pos.x;
                buttonEquipPosY = pos.y;

                String buttonEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", "Text", false);
                if (!buttonEquipTextNew.isEmpty())
                {
                   buttonEquipText = buttonEquipTextNew;
                }

                int buttonEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Equip", "Width", false);
                if (buttonEquipWidthNew > 0)
                {
                   buttonEquipWidth = buttonEquipWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", true))
            {
                buttonFillVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", "Visible",       true);
                buttonFillRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", "Pos",         true);
                buttonFillPosX = pos.x;
                buttonFillPosY = pos.y;

                String buttonFillTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", "Text", false);
                if (!buttonFillTextNew.isEmpty())
                {
                   buttonFillText = buttonFillTextNew;
                }

                int buttonFillWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Fill", "Width", false);
                if (buttonFillWidthNew > 0)
                {
                   buttonFillWidth = buttonFillWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", true))
            {
                buttonFillStopVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", "Visible",       true);
                buttonFillStopRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", "Pos",         true);
                buttonFillStopPosX = pos.x;
                buttonFillStopPosY = pos.y;
                
                String buttonFillStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", "Text", false);
                if (!buttonFillStopTextNew.isEmpty())
                {
                   buttonFillStopText = buttonFillStopTextNew;
                }

                int buttonFillStopWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "FillStop", "Width", false);
                if (buttonFillStopWidthNew > 0)
                {
                   buttonFillStopWidth = buttonFillStopWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", true))
            {
                buttonGiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", "Visible",       true);
                buttonGiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", "Pos",         true);
                buttonGivePosX = pos.x;
                buttonGivePosY = pos.y;
                
                String buttonGiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", "Text", false);
                if (!buttonGiveTextNew.isEmpty())
                {
                   buttonGiveText = buttonGiveTextNew;
                }

                int buttonGiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Give", "Width", false);
                if (buttonGiveWidthNew > 0)
                {
                   buttonGiveWidth = buttonGiveWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", true))
            {
                buttonHideVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", "Visible",       true);
                buttonHideRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", "Pos",         true);
                buttonHidePosX = pos.x;
                buttonHidePosY = pos.y;

                String buttonHideTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", "Text", false);
                if (!buttonHideTextNew.isEmpty())
                {
                   buttonHideText = buttonHideTextNew;
                }

                int buttonHideWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Hide", "Width", false);
                if (buttonHideWidthNew > 0)
                {
                   buttonHideWidth = buttonHideWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", true))
            {
                buttonInfoVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", "Visible",       true);
                buttonInfoRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", "Pos",         true);
                buttonInfoPosX = pos.x;
                buttonInfoPosY = pos.y;
                
                String buttonInfoTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", "Text", false);
                if (!buttonInfoTextNew.isEmpty())
                {
                   buttonInfoText = buttonInfoTextNew;
                }

                int buttonInfoWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Info", "Width", false);
                if (buttonInfoWidthNew > 0)
                {
                   buttonInfoWidth = buttonInfoWidthNew;
                }
            }
            
            // Make's settings matter most for the flowing layouts, because it is placed first in
            // every layoutUpdate sequence.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", true))
            {
                buttonMakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", "Visible",       true);
                buttonMakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", "Pos",         true);
                buttonMakePosX = pos.x;
                buttonMakePosY = pos.y;
                
                String buttonMakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", "Text", false);
                if (!buttonMakeTextNew.isEmpty())
                {
                   buttonMakeText = buttonMakeTextNew;
                }

                int buttonMakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Make", "Width", false);
                if (buttonMakeWidthNew > 0)
                {
                   buttonMakeWidth = buttonMakeWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", true))
            {
                buttonReceiveVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", "Visible",       true);
                buttonReceiveRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", "Pos",         true);
                buttonReceivePosX = pos.x;
                buttonReceivePosY = pos.y;

                String buttonReceiveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", "Text", false);
                if (!buttonReceiveTextNew.isEmpty())
                {
                   buttonReceiveText = buttonReceiveTextNew;
                }

                int buttonReceiveWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Receive", "Width", false);
                if (buttonReceiveWidthNew > 0)
                {
                   buttonReceiveWidth = buttonReceiveWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", true))
            {
                buttonRequestVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", "Visible",       true);
                buttonRequestRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", "Pos",         true);
                buttonRequestPosX = pos.x;
                buttonRequestPosY = pos.y;
                
                String buttonRequestTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", "Text", false);
                if (!buttonRequestTextNew.isEmpty())
                {
                   buttonRequestText = buttonRequestTextNew;
                }

                int buttonRequestWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Request", "Width", false);
                if (buttonRequestWidthNew > 0)
                {
                   buttonRequestWidth = buttonRequestWidthNew;
                }
            }
            
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", true))
            {
                buttonStoreVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", "Visible",       true);
                buttonStoreRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", "Pos",         true);
                buttonStorePosX = pos.x;
                buttonStorePosY = pos.y;
                
                String buttonStoreTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", "Text", false);
                if (!buttonStoreTextNew.isEmpty())
                {
                   buttonStoreText = buttonStoreTextNew;
                }

                int buttonStoreWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Store", "Width", false);
                if (buttonStoreWidthNew > 0)
                {
                   buttonStoreWidth = buttonStoreWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", true))
            {
                buttonTakeVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", "Visible",       true);
                buttonTakeRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", "Pos",         true);
                buttonTakePosX = pos.x;
                buttonTakePosY = pos.y;
                
                String buttonTakeTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", "Text", false);
                if (!buttonTakeTextNew.isEmpty())
                {
                   buttonTakeText = buttonTakeTextNew;
                }

                int buttonTakeWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Take", "Width", false);
                if (buttonTakeWidthNew > 0)
                {
                   buttonTakeWidth = buttonTakeWidthNew;
                }
            }

            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", true))
            {
                buttonUnEquipVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", "Visible",       true);
                buttonUnEquipRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", "Pos",         true);
                buttonUnEquipPosX = pos.x;
                buttonUnEquipPosY = pos.y;
                
                String buttonUnEquipTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", "Text", false);
                if (!buttonUnEquipTextNew.isEmpty())
                {
                   buttonUnEquipText = buttonUnEquipTextNew;
                }

                int buttonUnEquipWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "UnEquip", "Width", false);
                if (buttonUnEquipWidthNew > 0)
                {
                   buttonUnEquipWidth = buttonUnEquipWidthNew;
                }
            }
            
            // Use is the last button configured; there is no corresponding end step, and the
            // amounts and panel values set earlier stay as read.
            if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", true))
            {
                buttonUseVisible = mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", "Visible",       true);
                buttonUseRow = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", "LayoutOnRow", true);
                pos = mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", "Pos",         true);
                buttonUsePosX = pos.x;
                buttonUsePosY = pos.y;
                
                String buttonUseTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", "Text", false);
                if (!buttonUseTextNew.isEmpty())
                {
                   buttonUseText = buttonUseTextNew;
                }

                int buttonUseWidthNew = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "BombControl", "Buttons", "Button", "Use", "Width", false);
                if (buttonUseWidthNew > 0)
                {
                   buttonUseWidth = buttonUseWidthNew;
                }
            }
        }
    }
        
    /**
     * Volatile so that a request made from another thread through the setter is seen by the thread
     * running gameLoopDo.
     */
    private volatile boolean uppdateLayout = false;
    /**
     * Passing true asks the next gameLoopDo call to rerun layoutUpdate once; it does not re-create
     * buttons or reread config.
     */
    public void setUppdateLayout(boolean uppdateLayout)
    {
        this.uppdateLayout = uppdateLayout;
    }
        
    /**
     * Meant to be called repeatedly. Each call handles every pending button flag in a fixed order
     * and then a pending layout refresh. A Give press blocks this call while its modal dialog is
     * open.
     */
    public void gameLoopDo()
    {
        try
        {
            // The checks are independent ifs, so several presses queued between two calls are all
            // handled in this one call, in this order.
            if (uiEvent_ButtonDenyPressed == true)
            {
                gameLoopDo_ButtonDenyPressed();
            }
            
            if (uiEvent_ButtonDestroyPressed == true)
            {
                gameLoopDo_ButtonDestroyPressed();
            }
            
            if (uiEvent_ButtonDropPressed == true)
            {
                gameLoopDo_ButtonDropPressed();
            }

            if (uiEvent_ButtonEquipPressed == true)
            {
                gameLoopDo_ButtonEquipPressed();
            }

            if (uiEvent_ButtonFillPressed == true)
            {
                gameLoopDo_ButtonFillPressed();
            }

            if (uiEvent_ButtonFillStopPressed == true)
            {
                gameLoopDo_ButtonFillStopPressed();
            }

            if (uiEvent_ButtonGivePressed == true)
            {
                gameLoopDo_ButtonGivePressed();
            }

            if (uiEvent_ButtonHidePressed == true)
            {
                gameLoopDo_ButtonHidePressed();
            }

            if (uiEvent_ButtonInfoPressed == true)
            {
                gameLoopDo_ButtonInfoPressed();
            }

            if (uiEvent_ButtonMakePressed == true)
            {
                gameLoopDo_ButtonMakePressed();
            }

            if (uiEvent_ButtonReceivePressed == true)
            {
                gameLoopDo_ButtonReceivePressed();
            }

            if (uiEvent_ButtonRequestPressed == true)
            {
                gameLoopDo_ButtonRequestPressed();
            }

            if (uiEvent_ButtonStorePressed == true)
            {
                gameLoopDo_ButtonStorePressed();
            }

            if (uiEvent_ButtonTakePressed == true)
            {
                gameLoopDo_ButtonTakePressed();
            }

            if (uiEvent_ButtonUnEquipPressed == true)
            {
                gameLoopDo_ButtonUnEquipPressed();
            }

            if (uiEvent_ButtonUsePressed == true)
            {
                gameLoopDo_ButtonUsePressed();
            }

            // The request flag is cleared before layoutUpdate runs, so a new request made during
            // the update is kept for the next call.
            if (uppdateLayout == true)
            {
                uppdateLayout = false;
                layoutUpdate();
            }
        }
        catch (Exception e)
        {
            // Any exception from a handler or the layout update is printed rather than thrown, and
            // the rest of this call's checks are skipped.
            System.out.println("ERROR: BombPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }
        
/**
 * One flag per button. actionPerformed sets it on the Swing event thread, and gameLoopDo clears it
 * through the matching handler. They are volatile so the write is seen across threads.
 */
private volatile boolean uiEvent_ButtonDenyPressed = false;
private volatile boolean uiEvent_ButtonDestroyPressed = false;
private volatile boolean uiEvent_ButtonDropPressed = false;
private volatile boolean uiEvent_ButtonEquipPressed = false;
private volatile boolean uiEvent_ButtonFillPressed = false;
private volatile boolean uiEvent_ButtonFillStopPressed = false;
private volatile boolean uiEvent_ButtonGivePressed = false;
private volatile boolean uiEvent_ButtonHidePressed = false;
private volatile boolean uiEvent_ButtonInfoPressed = false;
private volatile boolean uiEvent_ButtonMakePressed = false;
private volatile boolean uiEvent_ButtonReceivePressed = false;
private volatile boolean uiEvent_ButtonRequestPressed = false;
private volatile boolean uiEvent_ButtonStorePressed = false;
private volatile boolean uiEvent_ButtonTakePressed = false;
private volatile boolean uiEvent_ButtonUnEquipPressed = false;
private volatile boolean uiEvent_ButtonUsePressed = false;
private boolean uiEvent_InteractionPersonSelectorComboBox_Selected = false;

/**
 * Runs on the Swing event dispatch thread. It does no work itself: it sets the pending flag for
 * the clicked button and disables it, so repeat clicks cannot queue more presses until the game
 * loop handler re-enables it.
 */
@Override
    public void actionPerformed(ActionEvent e) 
    {
        // Sources are compared by reference; buttons that were never created are null and cannot
        // match a real event source.
        if (e.getSource() == buttonDeny) 
        {
            uiEvent_ButtonDenyPressed = true;
            // The button stays disabled until gameLoopDo_ButtonDenyPressed has called the client,
            // which turns it back on.
            buttonDeny.setEnabled(false);
        }
        else if (e.getSource() == buttonDestroy)
        {
            uiEvent_ButtonDestroyPressed = true;
            buttonDestroy.setEnabled(false);
        }
        else if (e.getSource() == buttonDrop)
        {
            uiEvent_ButtonDropPressed = true;
            buttonDrop.setEnabled(false);
        }
        else if (e.getSource() == buttonEquip)
        {
            uiEvent_ButtonEquipPressed = true;
            buttonEquip.setEnabled(false);
        }
        else if (e.getSource() == buttonFill)
        {
            uiEvent_ButtonFillPressed = true;
            buttonFill.setEnabled(false);
        }
        else if (e.getSource() == buttonFillStop)
        {
            uiEvent_ButtonFillStopPressed = true;
            buttonFillStop.setEnabled(false);
        }
        else if (e.getSource() == buttonGive)
        {
            uiEvent_ButtonGivePressed = true;
            buttonGive.setEnabled(false);
        }
        else if (e.getSource() == buttonHide)
        {
            uiEvent_ButtonHidePressed = true;
            buttonHide.setEnabled(false);
        }
        else if (e.getSource() == buttonMake)
        {
            uiEvent_ButtonMakePressed = true;
            buttonMake.setEnabled(false);
        }
        else if (e.getSource() == buttonInfo)
        {
            uiEvent_ButtonInfoPressed = true;
            buttonInfo.setEnabled(false);
        }
        else if (e.getSource() == buttonReceive)
        {
            uiEvent_ButtonReceivePressed = true;
            buttonReceive.setEnabled(false);
        }
        else if (e.getSource() == buttonRequest)
        {
            uiEvent_ButtonRequestPressed = true;
            buttonRequest.setEnabled(false);
        }
        else if (e.getSource() == buttonStore)
        {
            uiEvent_ButtonStorePressed = true;
            buttonStore.setEnabled(false);
        }
        else if (e.getSource() == buttonTake)
        {
            uiEvent_ButtonTakePressed = true;
            buttonTake.setEnabled(false);
        }
        else if (e.getSource() == buttonUnEquip)
        {
            uiEvent_ButtonUnEquipPressed = true;
            buttonUnEquip.setEnabled(false);
        }
        else if (e.getSource() == buttonUse)
        {
            uiEvent_ButtonUsePressed = true;
            buttonUse.setEnabled(false);
        }
    }

 /**
  * Every handler follows the same order: clear the flag, forward the action to the BombMgrClient,
  * then re-enable the button that actionPerformed disabled.
  */
 public void gameLoopDo_ButtonDenyPressed()
 {
    // The flag is cleared before the client call, so a press accepted during the call is not lost.
    uiEvent_ButtonDenyPressed = false;
    bombMgrClient.buttonDenyPressed();
    buttonDeny.setEnabled(true);
 }

 public void gameLoopDo_ButtonDestroyPressed()
 {
    uiEvent_ButtonDestroyPressed = false;
    bombMgrClient.buttonDestroyPressed();
    buttonDestroy.setEnabled(true);
 }

 public void gameLoopDo_ButtonDropPressed()
 {
     uiEvent_ButtonDropPressed = false;
    bombMgrClient.buttonDropPressed();
    buttonDrop.setEnabled(true);
}

 public void gameLoopDo_ButtonEquipPressed()
 {
    uiEvent_ButtonEquipPressed = false;
    bombMgrClient.buttonEquipPressed();
    buttonEquip.setEnabled(true);
}

 public void gameLoopDo_ButtonFillPressed()
 {
    uiEvent_ButtonFillPressed = false;
    bombMgrClient.buttonFillPressed();
    buttonFill.setEnabled(true);
}

 public void gameLoopDo_ButtonFillStopPressed()
 {
    uiEvent_ButtonFillStopPressed = false;
    bombMgrClient.buttonFillStopPressed();
    buttonFillStop.setEnabled(true);
}

 /**
  * The client is told first, then the modal amount dialog blocks this thread until the user
  * chooses or closes it, and only then is Give enabled again.
  */
 public void gameLoopDo_ButtonGivePressed()
 {
    uiEvent_ButtonGivePressed = false;
    bombMgrClient.buttonGivePressed();
    openAmountSelectionDialog();
    buttonGive.setEnabled(true);
}

 public void gameLoopDo_ButtonHidePressed()
 {
    uiEvent_ButtonHidePressed = false;
    bombMgrClient.buttonHidePressed();
    buttonHide.setEnabled(true);
}

 public void gameLoopDo_ButtonInfoPressed()
 {
    uiEvent_ButtonInfoPressed = false;
    bombMgrClient.buttonInfoPressed();
    buttonInfo.setEnabled(true);
}

 public void gameLoopDo_ButtonMakePressed()
 {
    uiEvent_ButtonMakePressed = false;
    bombMgrClient.buttonMakePressed();
    buttonMake.setEnabled(true);
}

 public void gameLoopDo_ButtonReceivePressed()
 {
    uiEvent_ButtonReceivePressed = false;
    bombMgrClient.buttonReceivePressed();
    buttonReceive.setEnabled(true);
}
 
  public void gameLoopDo_ButtonRequestPressed()
 {
    uiEvent_ButtonRequestPressed = false;
    bombMgrClient.buttonRequestPressed();
    buttonRequest.setEnabled(true);
}

 public void gameLoopDo_ButtonStorePressed()
 {
     uiEvent_ButtonStorePressed = false;
    bombMgrClient.buttonStorePressed();
    buttonStore.setEnabled(true);
}

 public void gameLoopDo_ButtonTakePressed()
 {
     uiEvent_ButtonTakePressed = false;
    bombMgrClient.buttonTakePressed();
    buttonTake.setEnabled(true);
}

 public void gameLoopDo_ButtonUnEquipPressed()
 {
    uiEvent_ButtonUnEquipPressed = false;
    bombMgrClient.buttonUnEquipPressed();
    buttonUnEquip.setEnabled(true);
}

 public void gameLoopDo_ButtonUsePressed()
 {
    uiEvent_ButtonUsePressed = false;
    bombMgrClient.buttonUsePressed();
    buttonUse.setEnabled(true);
}
  
/**
 * Default dialog title and message, replaced from language config when a role is parsed.
 */
private String amountSelectLabelSt = "Select the amount";
private String amountSelectTextSt = "Select the amount";
/**
 * Holds the value of the last chosen amount option; closing the dialog without a choice leaves the
 * previous value.
 */
private int amountSelectedValue = 0;
/**
 * Parallel lists: the text at index i is the caption of dialog option i, and the value at index i
 * is the amount for that option. parseUIConfig fills them, ending with Cancel and -1.
 */
private ArrayList<String> amountsTextArray = new ArrayList<>();
private ArrayList<Integer> amountsValueArray = new ArrayList<>();
        
    /**
     * Shows one dialog button per configured amount and records the value matching the chosen
     * index.
     */
    private void openAmountSelectionDialog() 
    {
        // The captions become the dialog buttons in list order, and the first one is the default
        // button.
        Object[] options = amountsTextArray.toArray();

        // showOptionDialog is modal and returns only when the user picks a button or closes the
        // dialog. Because an options array is supplied, the buttons come from that array rather
        // than from the option type.
        int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(),
                        amountSelectTextSt,
                        amountSelectLabelSt,
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
        
        // A closed dialog returns -1 (CLOSED_OPTION)
        if (i >= 0)
        {
            // The returned index matches the position in both lists. Picking "Fifty" at index 1 in
            // the example options stores 50, and picking Cancel stores -1.
            amountSelectedValue = amountsValueArray.get(i).intValue();
        }
    }
    
    /**
     * Resolves a relative resource path against the working directory and loads it as an icon,
     * returning null when the path cannot be resolved.
     */
    protected static ImageIcon createImageIcon(String ref) 
    {
        String path = "";
        String urlSt = "";
        URL imgURL = null;
        try
        {
            // The canonical form of "." is the absolute working directory of the running process.
            path = new File(".").getCanonicalPath();

            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath(path);
            // If the process runs from a directory named SystemLogs, in any case, its parent is
            // used instead. For example, a working directory of /game/SystemLogs resolves ref
            // against /game.
            if (lastDir.equalsIgnoreCase("SystemLogs"))
            {
                path = fileTools.removeLastDirInPath(path);
            }
            urlSt = fileTools.appendPathAndName(path, ref);
            imgURL = new URL("file:///" + urlSt);

            if (imgURL != null) 
            {
                return new ImageIcon(imgURL);
            }
            else 
            {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
        }
        catch (IOException e)
        {
            // Covers both a failed getCanonicalPath and a malformed URL; the message prints the
            // URL, which is still null if building it failed.
            System.out.println("BombPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }
    
    /**
     * A combo box UI delegate whose only change from the basic one is its arrow button.
     */
    static class MyComboBoxUI
    extends BasicComboBoxUI 
    {
        /**
         * Swing's UI factory hook: it returns a new delegate for each component instead of sharing
         * one.
         */
        public static ComponentUI createUI(JComponent c) 
        {
            return new MyComboBoxUI();
        }

        /**
         * Swaps the default arrow button for a plain BasicArrowButton pointing down.
         */
        @Override 
        protected JButton createArrowButton()
        {
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
        
}
