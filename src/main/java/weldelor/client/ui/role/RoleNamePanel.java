/*
 * Shows a role's long name and id as one left-aligned label placed by hand inside a panel that has
 * no layout manager. layoutMake builds the label from the role data, paintComponent reruns
 * layoutUpdate to put the label at the top-left corner at its preferred size, and getPreferredSize
 * reports that same label size to the parent. Role data must be set before layoutMake, and the
 * label exists only between layoutMake and layoutDelete.
 */
package weldelor.client.ui.role;

import weldelor.client.ui.BasePanel;
import weldelor.global.env.Environment;
import weldelor.global.role.RoleData;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JLabel;

/* ----------------------------------------------------------------------- */
/**
* class of type Jpanel, that shows the role's name and id.
*/



public class RoleNamePanel extends BasePanel {
/* ----------------------------------------------------------------------- */


    
    /* ----------------------------------------------------------------------- */
    /**
    * Attributes from BasisSystemObject class
    */
    /* ----------------------------------------------------------------------- */
    private Environment systemObjects_Env;



    /* ----------------------------------------------------------------------- */
    /**
    * Methodes from BasisSystemObject class
    */
    /* ----------------------------------------------------------------------- */
    public void systemObjects_SetEnv(Environment env){
        systemObjects_Env = env;
    }
    /**
     * Binds the log fields to the java.util.logging loggers named InfoLog and ErrorLog;
     * Logger.getLogger hands out the shared logger for a name, so every panel writes to the same
     * pair.
     */
    private void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }



    /* ----------------------------------------------------------------------- */
    /**
    * attributes from RoleNamePanel class
    */
    /* ----------------------------------------------------------------------- */
    public RoleData roleData;



    /* ----------------------------------------------------------------------- */
    /**
    * Constructor
    */
    /* ----------------------------------------------------------------------- */
   /**
    * init the loggers
    *
    * @see initLoggers
    */
    public RoleNamePanel(){
        // Loggers are bound at construction, so they are available before doInit or layoutMake
        // run.
        initLoggers();
    }



   /**
    * Sets role data
    *
    * @see RoleData
    *
    * @param roleData reference of data of role
    */
    public void setRoleData(RoleData roleData){
        this.roleData = roleData;
    }





    /* ----------------------------------------------------------------------- */
    /**
    * Methodes inherited, to make correct object startup
    */
    /* ----------------------------------------------------------------------- */
   /**
    * Initialize
    */
    public void doInit(){
        super.doInit();
    }





    /* ----------------------------------------------------------------------- */
    /**
    * Dispose Handling ------------------------------------------------------------------------------
    */
    /* ----------------------------------------------------------------------- */

   /**
    * Deletes the object. 
    */
    protected void finalize(){
        disposeObject();
    }


   /**
    * Deletes the object. 
    */
    public void dispose(){
        disposeObject();
    }

   /**
    * Deletes the object. 
    * Note: removes all components
    */
    private void disposeObject(){
        layoutDelete();
        configUIHT = null;
        // Also drops both loggers, so nothing that logs through them should run after dispose.
        roleData = null;
        errorLog = null;
        infoLog = null;
    }



    /* ----------------------------------------------------------------------- */
    /**
    * private attributes for layouting
    */
    /* ----------------------------------------------------------------------- */
    public JLabel nameLabel = null;

    private FontMetrics fontMetrics; // Font metrics bestimmen





    /* ----------------------------------------------------------------------- */
    /**
    * Sets the Gui
    */
    /* ----------------------------------------------------------------------- */
    public void layoutMake(){
        super.layoutMake();

        // JComponent
        setLayout(null); 
        // With the null layout set just above, children get no automatic bounds, which is why
        // layoutUpdate calls setBounds on the label.
        setBackground(globalColorBackground);
        setForeground(globalColorForeground);
        setFont(globalFont);

            // Font metrics bestimmen
            fontMetrics = getFontMetrics(globalFont); 
            
            nameLabel =  new JLabel(roleData.longName+"   ("+roleData.idName+")",JLabel.LEFT);
            nameLabel.setBackground(globalColorBackground);
            nameLabel.setForeground(globalColorForeground);
            nameLabel.setFont(globalFont);
            nameLabel.setVisible(true);
            add(nameLabel);        
            
            // The panel's own size and min/max are fixed at 500x500, while getPreferredSize
            // reports only the label's size, so a parent that honours preferred sizes fits the
            // panel to the label.
            Dimension size = new Dimension(500,500);
            setSize(size);
            setMaximumSize(size);
            setMinimumSize(size);

    }




    /* ----------------------------------------------------------------------- */
    public void layoutUpdate(){

        // Places the label at (0,0) with its preferred size; a preferred size of 120x16 gives
        // bounds 0,0,120,16. invalidate then marks the panel so the next validation recomputes
        // sizes.
        nameLabel.setBounds(
            0
            ,0
            ,nameLabel.getPreferredSize().width
            ,nameLabel.getPreferredSize().height
        );

    invalidate();
    }




    /* ----------------------------------------------------------------------- */
    public void layoutDelete(){
        // After this nameLabel is null, so getPreferredSize and layoutUpdate throw
        // NullPointerException until layoutMake runs again.
        setVisible(false);
        removeAll();

        fontMetrics = null; // Font metrics bestimmen
        globalColorBackground = null;
        globalFont = null;
        globalColorForeground = null;
    
        nameLabel = null;
    }



    /* ----------------------------------------------------------------------- */
   /** 
    * Overwrites the get preferred size of this component
   **/
    public Dimension getPreferredSize(){
        // Derived from the label on every call, so text changes are reflected; calling it before
        // layoutMake throws NullPointerException.
        return new Dimension(
            nameLabel.getPreferredSize().width
            ,nameLabel.getPreferredSize().height
        );
    }



    /* ----------------------------------------------------------------------- */
    /**
    * Painting
    */
    /* ----------------------------------------------------------------------- */
   /** 
    * Paints the component and updates the layout.
   **/
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        layoutUpdate();
    }

   /** 
    * Forced repaint, uses local paint() methode
   **/
    public void doRepaint(){
        // Up to 100 immediate getGraphics attempts, then a synchronous paint and dispose of the
        // context; if none is obtained, nothing is drawn.
        int nrOfTryes = 0;
        Graphics graphics = null;
        while (graphics == null && nrOfTryes < 100) {
            graphics = getGraphics();
            nrOfTryes++;
        }
        if(graphics != null){
            paint(graphics);
            graphics.dispose();
        }
    }

};
