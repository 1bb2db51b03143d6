package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel that centres a tabbed pane in a BorderLayout. uiEnv and the environment must be set before
 * doInit, since layoutMake reads the background colour and logs failures through the environment.
 */
public class MainPanel extends JPanel implements ActionListener{
    //a reference to the main system objects environment and a means to call methods
    //and access data within the object.
    private Environment systemObjects_Env;

    //a reference to the main system objects managers and a means to call methods
    //and access data within the objects
    private Managers systemObjects_Mgrs;

    /*--------------------------------------------
    /* UI MEMBERS / INFORMATION
    /*--------------------------------------------*/
    private UIEnv uiEnv;

    public void systemObjects_SetEnv(Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public UIEnv getUIEnv() { return uiEnv; }
    /*-----------------------------------------------------------------------------
    /* Init Functions : builds the panel layout
     -----------------------------------------------------------------------------*/
    public void doInit() {
        layoutMake();
    }

    /*-------------------------------------------------
    /* layoutMake
    /*
    /* Description:
    /*     Lay out the panel and its tabbed pane
    /*
    /* Arguments:
    /*     none
    /*
    /*-----------------------------------------------*/
    protected void layoutMake(){
        try {
            /*------------------------------------------------
            /* MAIN CONTAINER PANEL
            /*------------------------------------------------*/
            setLayout(new BorderLayout());
            // A null uiEnv throws here. The catch then skips the tabbed pane and the repaint.
            setBackground(uiEnv.globalColorBackground);
            // tabbedPane starts as null, so it must be created before it is added. Adding a null
            // component to the container throws.
            createTabbedPane();
            add(tabbedPane, BorderLayout.CENTER);
            repaint();
        }
        catch (Exception e)  { systemObjects_Env.getErrorLog().severe("Error : "+e.toString()); }
    } //end of layoutMake

    /*-------------------------------------------------
    /* paintComponent
    /*
    /*
    /*-----------------------------------------------*/
    public void paintComponent(Graphics g)  {
        super.paintComponent( g );
    }


    private JTabbedPane tabbedPane = null;

    private String tabbedPaneMapViewText = null;
    /**
     * Falls back to "Configuration" only when the text is null or empty. A non-empty value is kept
     * as it is, so calling this more than once changes nothing.
     */
    private void parseTabbedPaneMapViewText(){
        if(tabbedPaneMapViewText == null || tabbedPaneMapViewText.length()==0 ){
            tabbedPaneMapViewText = "Configuration";
        }
    }
    private String tabbedPaneInfoViewText = null;
    /**
     * Same rule as the map view text, with "Management" as the fallback.
     */
    private void parseTabbedPaneInfoViewText(){
        if(tabbedPaneInfoViewText == null || tabbedPaneInfoViewText.length()==0 ){
            tabbedPaneInfoViewText = "Management";
        }
    }

    private void createTabbedPane(){
        try {
            tabbedPane = new JTabbedPane();
            String st ="";
            parseTabbedPaneMapViewText();
            parseTabbedPaneMapViewText();
        }
        catch (Exception e)
        { systemObjects_Env.getErrorLog().severe("Error : "+e.toString()); }
    }


    /*-------------------------------------------------
    /* Action listener
    /*
    /* Description:
    /*     This listener gets called whenever a button
    /*     is pressed
    /*
    /* Arguments:
    /*     e - the action event
    /*
    /*-----------------------------------------------*/
    public void actionPerformed( ActionEvent e )  {
    }


    //Component initialization
    private void jbInit() throws Exception
     {
    }
}
