/*
 * Builds the server's process view: a panel with a padded, titled border whose centre holds the
 * shared process text panel from the UIEnv. Before doInit, callers must pass both Environment
 * references, the UIEnv and the two system panels through the setters. layoutMake reads all of
 * them directly, and a missing one ends the layout in the catch block. layoutMake applies the
 * configured process font to this panel and to the process panel's inner text area. It keeps the
 * look-and-feel colours unless that feature is off, and then places the process panel in the
 * centre of a BorderLayout.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.server.systemState.ui.SystemStatePanel;
import weldelor.tools.logging.systemLoad.ui.SystemLoadPanel;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class MainProcessPanel extends JPanel implements ActionListener{

    //a reference to the main system objects environment and a means to call methods
    //and access data within the object
    private Environment systemObjects_Env;

    //a reference to the main system objects managers and a means to call methods
    //and access data within the objects
    private Managers systemObjects_Mgrs;

    /**
     * Kept apart from systemObjects_Env: layoutMake reads the process panel and the border title
     * through this reference, and the look-and-feel flag and error log through the other, so both
     * must be set.
     */
    private Environment env ;

    /*--------------------------------------------
    /* UI MEMBERS / INFORMATION
    /*--------------------------------------------*/
    private UIEnv uiEnv;

    /**
     * Both system panels must be set before doInit; a null one makes its add call in layoutMake
     * throw, and the process panel is never added.
     */
    private SystemLoadPanel systemLoadPanel;
    private SystemStatePanel systemStatePanel;
    /*--------------------------------------------
    /* Setters / Getters
    /*--------------------------------------------*/
    public void systemObjects_SetEnv(Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void setEnv(Environment env) { this.env = env; }
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public UIEnv getUIEnv() { return uiEnv; }
    public void setSystemLoadPanel(SystemLoadPanel systemLoadPanel) { this.systemLoadPanel = systemLoadPanel; }
    public void setSystemStatePanel(SystemStatePanel systemStatePanel) { this.systemStatePanel = systemStatePanel; }

    /*-----------------------------------------------------------------------------
    /* Init Functions : builds the panel layout
     -----------------------------------------------------------------------------*/
    public void doInit() {
        layoutMake();
    }

    public void setFont(Font font){
        super.setFont(font);
    }
    /*-------------------------------------------------
    /* layoutMake
    /*
    /* Description:
    /*     Lay out the process view and the system panels
    /*
    /* Arguments:
    /*     none
    /*
    /*-----------------------------------------------*/
    protected void layoutMake(){
        // A failure at any step is logged and ends the layout, so every step after it, including
        // adding the process panel, is skipped.
        try {
            /*------------------------------------------------
            /* MAIN CONTAINER PANEL
            /*------------------------------------------------*/
            Font processFont      = uiEnv.parseConfigUIFont("weldelor.tools.ui.process.ProcessPanel", "FontName", "FontSize",true);
            // The same Font object goes to this panel and to the process panel's inner text area,
            // so both show text in the configured face and size.
            setFont(processFont);
            env.getUIEnv().getProcessPanel().getInnerTextArea().setFont(processFont);
            // A custom background is set only when the look-and-feel is turned off; otherwise the
            // look-and-feel keeps its own colour.
            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
                setBackground(uiEnv.globalColorBackground);
            }

            /*--------------------------------------------------------
            /* titled border
            /*--------------------------------------------------------*/
            TitledBorder titleBorder = BorderFactory.createTitledBorder(null," "+env.getUIEnv().parseConfigLanguageString("weldelor.server.ui.main.MainProcessPanel", "PanelLabel")+" ",TitledBorder.LEFT,TitledBorder.TOP);
            // The nesting leaves 5 pixels above and 2 on the other sides outside the titled frame;
            // the title is padded with one space on each side so the frame line stops short of the
            // words.
            setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(5,2,2,2),BorderFactory.createCompoundBorder(
                    titleBorder, BorderFactory.createEmptyBorder(0,0,0,0))));

            /*------------------------------------------------
            /* REGISTER SYSTEM LOAD VIEW
            /*------------------------------------------------*/
            setLayout(new BorderLayout());
            JPanel systemPanel = new JPanel();
            systemPanel.setBorder(BorderFactory.createEmptyBorder());
            systemPanel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
            systemPanel.setAlignmentY(java.awt.Component.TOP_ALIGNMENT);
            BoxLayout boxLayout = new BoxLayout(systemPanel,BoxLayout.X_AXIS);
            systemPanel.setLayout(boxLayout);
            systemPanel.add(systemStatePanel);
            systemPanel.add(systemLoadPanel);
            systemPanel.add(Box.createHorizontalGlue());
            systemPanel.add(Box.createRigidArea(new Dimension(10, 10)));
            systemPanel.add(Box.createHorizontalGlue());
            systemPanel.add(Box.createRigidArea(new Dimension(10, 10)));
            systemPanel.add(Box.createHorizontalGlue());
            systemPanel.add(Box.createRigidArea(new Dimension(10, 10)));
            systemPanel.add(Box.createHorizontalGlue());
            systemStatePanel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
            systemStatePanel.setAlignmentY(java.awt.Component.TOP_ALIGNMENT);
            systemLoadPanel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
            systemLoadPanel.setAlignmentY(java.awt.Component.TOP_ALIGNMENT);
            systemPanel.setVisible(false);
            // Only the process panel is placed here, at CENTER of the BorderLayout, so it fills
            // all the space inside the border.
            add(env.getUIEnv().processPanel,java.awt.BorderLayout.CENTER);
            setVisible(true);
            repaint();
        }
        catch (Exception e)  { systemObjects_Env.getErrorLog().severe("Error : "+e.toString()); }
    } //end of layoutMake

    public void paintComponent(Graphics g)  {
        super.paintComponent( g );
    }
    /**
     * Toolkit.sync flushes pending drawing to the display, which matters where the windowing
     * system buffers graphics output.
     */
    public void syncNativeScreen(){
        getToolkit().sync();
    }
    //Action events
    public void actionPerformed(ActionEvent e) {
    }
    public void componentResized(ComponentEvent e){repaint();setVisible(false);setVisible(true);}
    public void componentMoved(ComponentEvent e){}
    public void componentShown(ComponentEvent e){}
    public void componentHidden(ComponentEvent e){}
}
