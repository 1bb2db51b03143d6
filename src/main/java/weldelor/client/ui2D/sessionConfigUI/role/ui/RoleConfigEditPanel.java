/*
 * Builds a bordered, scrollable Swing panel for editing a role's settings. Two injected
 * sub-panels, one for control units and one for mail recipients, are placed beside text labels in
 * a JGoodies form. Callers must inject the Environment and both sub-panels through the setters
 * before calling doInit, because layoutMake reads the UI environment for the title, fonts and
 * colours and adds the sub-panels as given. Each repaint re-validates the layout, while dispose
 * and finalization both only hide the panel. Action events are matched by their command string
 * against CONTROL_START_CREATE_FIRE_BREAK.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.unitControlDisplay.PersonObserverControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 RoleConfigEditPanel displays the fields for editing a role configuration.
 */
public class RoleConfigEditPanel
        extends JPanel
        implements ActionListener
{

    //
    // global system objects
    //
    private Environment      systemObjects_Env;
    /**
     * These references are stored by the setters below exactly as given, with no null check.
     * layoutMake and the error path in doInit both dereference systemObjects_Env, so it has to be
     * set before doInit runs.
     */
    private Managers         systemObjects_Mgrs;
    private SessionData      systemObjects_SessionData;
    private UI2DEnv          systemObjects_UI2DEnv;
    //
    // set system objects
    //
    public void systemObjects_SetEnv( Environment env ) { systemObjects_Env = env; }
    public void systemObjects_SetManagers( Managers mgrs ) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData( SessionData sessionData ) { systemObjects_SessionData = sessionData; }
    public void systemObjects_SetUI2DEnv( UI2DEnv ui2DEnv ) { systemObjects_UI2DEnv = ui2DEnv; }


    /**
     * Action command that actionPerformed compares against with equalsIgnoreCase, so a command
     * such as "cscfb" also matches.
     */
    public String CONTROL_START_CREATE_FIRE_BREAK                 = "CSCFB";

    /**
     * Flag kept apart from Swing's own visible state: setVisible, layoutDelete and dispose do not
     * change it, and it starts false until setUIVisible is called.
     */
    private boolean uiVisible = false;




    public void setUIVisible( boolean val )
    {
        uiVisible = val;
    }


    public boolean getUIVisible()
    {
        return( uiVisible );
    }


    //
    // dependency injections
    //
    private PersonObserverControlDisplayMgr     personObserverControlDisplayMgr;
    public void setPersonObserverControlDisplayMgr( PersonObserverControlDisplayMgr val )
    {
        personObserverControlDisplayMgr = val;
    }





    /**
     * Must be set before doInit, because layoutMake adds this panel to column 3 of the form, in
     * the same row as the "Control Units :" label.
     */
    private RoleConfigEditControlUnitsPanel roleConfigEditControlUnitsPanel = null;

    public void setRoleConfigEditControlUnitsPanel( RoleConfigEditControlUnitsPanel roleConfigEditControlUnitsPanel)
    {
        this.roleConfigEditControlUnitsPanel = roleConfigEditControlUnitsPanel;
    }



    /**
     * Must also be set before doInit; layoutMake places it in column 3 of the row after the
     * control-units row, beside the "Can send mail to :" label.
     */
    private RoleConfigEditMailSendToPanel roleConfigEditMailSendToPanel = null;

    public void setRoleConfigEditMailSendToPanel( RoleConfigEditMailSendToPanel val)
    {
        roleConfigEditMailSendToPanel = val;
    }




    //
    // =====================================================================================================================
    //  constructors

    /** constructor - default constructor
     *
     */
    public RoleConfigEditPanel()
    {
        // Creates no child components; the panel stays empty until doInit builds its contents.
        super();
    }



    /**
     * doInit - init this panel
     */
    public void doInit()
    {
        // An exception thrown while building is printed and logged as a warning rather than
        // rethrown. The caller therefore carries on, possibly with a partly built panel.
        try
        {
            //
            // setup the layout
            //
            layoutMake();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // The warning goes through the Environment's error log, so this handler also relies on
            // systemObjects_Env being set.
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }



    int lastUpdatedFlightMode = -1;



    //
    // buttons
    //
    private JButton startFireButton;


    /**
     * Public so other classes can read or change the displayed count; layoutMake recreates it and
     * sets its text to "0" on each call.
     */
    public JLabel controlUnitsValue;



    /**
     * Filled by layoutMakeNrOfPersonsInArea with a 3 by 3 grid of the nine direction labels below.
     */
    private JPanel nrOfPersonsInAreaPanel;
    /**
     * The nine labels map to cells of that grid: NW, N and NE in the top row, W, C and E in the
     * middle row, and SW, S and SE in the bottom row.
     */
    public JLabel nrOfPersonsInAreaValueC;
    public JLabel nrOfPersonsInAreaValueNW;
    public JLabel nrOfPersonsInAreaValueN;
    public JLabel nrOfPersonsInAreaValueNE;
    public JLabel nrOfPersonsInAreaValueW;
    public JLabel nrOfPersonsInAreaValueE;
    public JLabel nrOfPersonsInAreaValueSW;
    public JLabel nrOfPersonsInAreaValueS;
    public JLabel nrOfPersonsInAreaValueSE;




    public void updateEnabledButtons()
    {
    }



    /**
     layoutMake
     */
    protected void layoutMake()
    {
        //
        // title for panel
        //
        TitledBorder TitledBorderMain = BorderFactory.createTitledBorder( null,
                " " + systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigEditPanel", "PanelLabel") + " ",
                TitledBorder.LEFT,
                TitledBorder.TOP,
                new Font(super.getFont().getFontName(), Font.PLAIN, super.getFont().getSize() ));
        // The title text comes from the language configuration under this class name and the key
        // "PanelLabel", padded with a space on each side. The border nests three layers: an outer
        // gap of 5 pixels at the top and 2 on the other sides, then the titled line, then a
        // 2-pixel inner gap all round.
        setBorder(BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 5, 2, 2, 2 ),
                BorderFactory.createCompoundBorder( TitledBorderMain, BorderFactory.createEmptyBorder( 2, 2,
                        2, 2 ))));
        // Custom colours are applied only when the look and feel is switched off; otherwise the
        // installed look and feel supplies them. The same test guards every colour call in this
        // class.
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }


        //
        //
        // build the control units editor
        //
        //


        JLabel controlUnitsLabel = new JLabel();
        // This text is hard-coded, unlike the panel title, which is looked up from the language
        // configuration.
        controlUnitsLabel.setText( "Control Units :" );
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            controlUnitsLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        controlUnitsLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
        // Gives 10 pixels of top and left padding. The value label gets the same 10-pixel top
        // padding but no left padding, so the two line up vertically.
        controlUnitsLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));



        controlUnitsValue = new JLabel();
        controlUnitsValue.setText( "0" );
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            controlUnitsValue.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        controlUnitsValue.setFont(systemObjects_Env.getUIEnv().globalFont);
        controlUnitsValue.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));



        //
        //
        // build the "can send mail to" editor
        //
        //


        JLabel sendMailToLabel = new JLabel();
        sendMailToLabel.setText( "Can send mail to :" );
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            sendMailToLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        sendMailToLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
        sendMailToLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));




        JLabel nrOfPersonsInAreaLabel = new JLabel();
        nrOfPersonsInAreaLabel.setText("");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));


        // layoutMakeNrOfPersonsInArea, called a few lines later, assigns a new label to this
        // field. As a result, the label built here is not the one kept in nrOfPersonsInAreaValueC.
        nrOfPersonsInAreaValueC = new JLabel();
        nrOfPersonsInAreaValueC.setText("");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));


        //
        //
        // build the area person counter editor
        //
        //


        layoutMakeNrOfPersonsInArea();



        //
        //
        // build everything else
        //
        //

        int infoColumnSize = 100;

        //
        // use JGoodies stuff
        //
        FormLayout layout = new FormLayout(
                "left:pref, 3dlu, left:pref:grow",
                "pref, pref, pref, pref, pref, pref, pref, pref, pref");

        // The form has three columns (a label column, a 3dlu gap and a growing value column) and
        // nine rows of preferred height.
        PanelBuilder builder = new PanelBuilder(layout);
        // The default dialog border added here is removed again once the panel is taken from the
        // builder.
        builder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();

        JLabel title = new JLabel( "Test" );
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        title.setFont(systemObjects_Env.getUIEnv().globalFont);

        JLabel description = new JLabel( "Test2" );
        description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        description.setFont(systemObjects_Env.getUIEnv().globalFont);
        // row starts at 1 and is increased twice before the first add. Rows 1 and 2 therefore stay
        // empty, the control-units pair goes in row 3 and the mail pair in row 4.
        int row       = 1;
        row++;
        CellConstraints validateCell = new CellConstraints(1, row, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets( 15, 0, 10, 0 ));
        row++;
        // xyw with a width of 1 fills a single column. Column 2 is the 3dlu gap, which is why each
        // sub-panel goes in column 3.
        builder.add(controlUnitsLabel, cc.xyw(1, row, 1));
        builder.add(roleConfigEditControlUnitsPanel, cc.xyw(3, row, 1));

        row++;
        builder.add( sendMailToLabel, cc.xyw( 1, row, 1 ) );
        builder.add( roleConfigEditMailSendToPanel, cc.xyw( 3, row, 1 ) );




        //
        // the panel is done - get the panel and immediately remove borders from it for scrolling
        //
        JPanel panel = builder.getPanel();
        // The border is cleared so that the scroll pane's own border is the only frame around the
        // form.
        panel.setBorder(BorderFactory.createEmptyBorder());


        //
        // wrap this panel with scroll pane stuff so that it scrolls when too big
        //
        JScrollPane scrollPane = new JScrollPane( panel );
        // The horizontal bar is always shown, while the vertical bar keeps the JScrollPane default
        // of appearing only when the form is taller than the view.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        //
        // this object is a panel - add the scrollPane object to it
        //
        setLayout(new BorderLayout() );
        // The CENTER position lets the scroll pane fill this panel, so an oversized form scrolls
        // instead of being clipped.
        this.add( scrollPane, BorderLayout.CENTER );


        //
        // set style
        //
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            // The colours are applied again after the form is built so that the builder's inner
            // panel also gets the global background.
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            panel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }

    }



    /**
     * Creates all nine direction labels with the text "0", the global font and 10 pixels of top
     * padding, then puts them in a new 3 by 3 panel. GridLayout fills its cells row by row in the
     * order components are added, so the add sequence at the end fixes NW at the top left and SE
     * at the bottom right. Reordering those adds moves the counts into the wrong cells.
     */
    private void layoutMakeNrOfPersonsInArea()
    {
        nrOfPersonsInAreaValueNW = new JLabel();
        nrOfPersonsInAreaValueNW.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueNW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueNW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueNW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueN = new JLabel();
        nrOfPersonsInAreaValueN.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueN.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueN.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueN.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueNE = new JLabel();
        nrOfPersonsInAreaValueNE.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueNE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueNE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueNE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueW = new JLabel();
        nrOfPersonsInAreaValueW.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        // Replaces the C label that layoutMake assigned just before this method was called.
        nrOfPersonsInAreaValueC = new JLabel();
        nrOfPersonsInAreaValueC.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueC.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueC.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueC.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueE = new JLabel();
        nrOfPersonsInAreaValueE.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueSW = new JLabel();
        nrOfPersonsInAreaValueSW.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueSW.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueSW.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueSW.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueS = new JLabel();
        nrOfPersonsInAreaValueS.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueS.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueS.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueS.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        nrOfPersonsInAreaValueSE = new JLabel();
        nrOfPersonsInAreaValueSE.setText("0");
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaValueSE.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        nrOfPersonsInAreaValueSE.setFont(systemObjects_Env.getUIEnv().globalFont);
        nrOfPersonsInAreaValueSE.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));


        //
        // build the panel
        //
        nrOfPersonsInAreaPanel = new JPanel();
        if( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
        {
            nrOfPersonsInAreaPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        // The arguments are rows then columns, giving nine equal cells for the nine labels added
        // below.
        nrOfPersonsInAreaPanel.setLayout( new GridLayout( 3, 3 ) );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueNW );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueN );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueNE );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueW );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueC );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueE );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueSW );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueS );
        nrOfPersonsInAreaPanel.add( nrOfPersonsInAreaValueSE );

    }



    /**
     * layoutDelete
     */
    public void layoutDelete()
    {
        // Only hides the panel and leaves its components in place, so a later setVisible(true)
        // shows them again.
        setVisible( false );

    }



    /**
     * paintComponent
     */
    public void paintComponent( Graphics g )
    {
        // The super call paints the background first; layoutUpdate then runs on every repaint.
        super.paintComponent( g );

        layoutUpdate();
    }



    /**
     * layoutUpdate
     */
    private void layoutUpdate()
    {
        // validate lays out any invalid children right away, and invalidate then marks this panel
        // invalid again, so the next validation pass lays it out once more.
        validate();
        invalidate();
    }



    /**
     actionPerformed
     */
    public void actionPerformed(ActionEvent event) {
        // The action command is compared case-insensitively with CONTROL_START_CREATE_FIRE_BREAK.
        String toolSelection = event.getActionCommand();


        if (toolSelection.equalsIgnoreCase(CONTROL_START_CREATE_FIRE_BREAK))
        {
        }

    }



    /**
     * Called by the garbage collector at most once, at an unspecified time. Like dispose, it only
     * hides the panel through disposeObject.
     */
    @Override
    protected void finalize()
    {
        disposeObject();
    }



    /**
     * Has the same effect as finalization but can be called explicitly, and more than once,
     * because hiding can be repeated.
     */
    public void dispose()
    {
        disposeObject();
    }



    private void disposeObject()
    {
        //
        // delete any objects we may have
        //
        layoutDelete();
    }



    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr)
    {
        this.roleConfigMgr = roleConfigMgr;
    }

    private RoleConfigMgr roleConfigMgr;


}
