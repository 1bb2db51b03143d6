/*
 * Shows one role as a horizontal row. The role's long name and id sit on the left, and a status
 * label, pushed to the right by glue, reads a configured "taken" or "free" text depending on
 * whether the role data reports it is operational. A caller sets the environment and role data;
 * layoutMake then reads text and size values from the inherited configUIHT table and builds the
 * components. Every paint runs layoutUpdate, which refreshes texts and backgrounds only when the
 * operational state has changed or a background recalculation is pending. layoutDelete and dispose
 * remove the components and null the references, after which layoutUpdate can no longer run.
 */
package weldelor.client.ui.role;

import weldelor.client.ui.BasePanel;
import weldelor.global.env.Environment;
import weldelor.global.role.RoleData;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.UIManager;

/* ----------------------------------------------------------------------- */
/**
* class of type JPanel, that handles to make,update,delete the visual part of a RoleInfo.
*/



public class RoleInfoPanel extends BasePanel{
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
        // The environment supplies the error log used by every config reader below and the UI
        // environment consulted in layoutUpdate, so it must be set before layoutMake runs.
        systemObjects_Env = env;
    }





    /* ----------------------------------------------------------------------- */
    /**
    * attributes from RoleInfoPanel class
    */
    /* ----------------------------------------------------------------------- */
    public RoleData roleData;
    private ActionListener actionListener;




    /* ----------------------------------------------------------------------- */
    /**
    * Setters
    */
    /* ----------------------------------------------------------------------- */
   /**
    * Sets role data
    *
    * @see RoleData
    *
    * @param roleData reference of data of role
    */
    public void setRoleData(RoleData roleData){
        // Must be set before layoutMake, which reads longName and idName from it to build the name
        // label; layoutUpdate also reads it on every paint.
        this.roleData = roleData;
    }


   /**
    * Set the actionListener for this RoleInfoPanel
    *
    * @param actionListener the listener
    * @see ActionListener
    */
    public void setActionListener(ActionListener actionListener){
        this.actionListener = actionListener;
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
        // Runs the same teardown when the garbage collector finalizes the panel, whether or not
        // dispose was called.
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
        // Removes the components and layout references, then drops the config table and role data;
        // after this layoutUpdate would throw on the nulled labels and layoutMake on the missing
        // role data.
        layoutDelete();
        configUIHT = null;
        roleData = null;
    }




    /* ----------------------------------------------------------------------- */
    /**
    * private attributes for layouting
    */
    /* ----------------------------------------------------------------------- */
    private boolean setBackgroundColor = true;
    /**
     * isNotAllOk selects notAllOkBackgroundColor in layoutUpdate; setBackgroundColor is a pending
     * flag that makes layoutUpdate recompute the backgrounds once and then clear itself.
     */
    private boolean isNotAllOk = false;
    private Color notAllOkBackgroundColor;

    public void setIsNotAllOk(boolean isNotAllOk){
        // Raising setBackgroundColor makes the next layoutUpdate repaint the backgrounds even when
        // the operational state has not changed, so toggling this flag takes effect on the next
        // paint.
        this.isNotAllOk = isNotAllOk;
        setBackgroundColor = true;
    }

    public void setNotAllOkBackgroundColor(Color notAllOkBackgroundColor){
        // Only stored; it is applied on the next layoutUpdate that recomputes backgrounds, so a
        // colour changed without a following setIsNotAllOk call waits until something else raises
        // the flag.
        this.notAllOkBackgroundColor = notAllOkBackgroundColor;
    }






    /* ----------------------------------------------------------------------- */
    /**
    * private attributes for layouting
    */
    /* ----------------------------------------------------------------------- */
    public JLabel nameLabel = null;
    /**
     * Used as the height of the name label's initial size in layoutMake; it is 0 until
     * setNameLabelSize is called.
     */
    private int nameLabelSize = 0;
    public void setNameLabelSize(int max){
        nameLabelSize = max;
    }


   /**
    * Sets a fixed width for this panel
    */
    public void setPanelWidth(int width){
        // Every dimension reuses the current preferred height, and giving minimum, preferred and
        // maximum the same width pins the width for layout managers that honour these bounds; for
        // example, width 300 with a preferred height of 24 gives 300x24 for all four.
        setSize(new Dimension(width,getPreferredSize().height));
        setPreferredSize(new Dimension(width,getPreferredSize().height));
        setMinimumSize(new Dimension(width,getPreferredSize().height));
        setMaximumSize(new Dimension(width,getPreferredSize().height));
    }

    public JLabel isOperationalTextField = null;
    private String freeText = "";
    /**
     * A missing key makes Hashtable.get return null, which casts to String without an exception,
     * so freeText silently becomes null; only a non-String value or a null table reaches the
     * catch, which logs a warning and keeps the previous text.
     */
    private void setFreeText(Hashtable configUIHT){
        try{
            freeText = (String)configUIHT.get(
        "weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldFreeText"
            );
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "IsOperationalTextFieldFreeText" +
                "'."
            );
        }
    }

    private String takenText = "";
    /**
     * Handled the same way as setFreeText; this text is shown while the role reports it is
     * operational.
     */
    private void setTakenText(Hashtable configUIHT){
        try{
            takenText = (String)configUIHT.get(
        "weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldTakenText"
            );
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "IsOperationalTextFieldTakenText" +
                "'."
            );
        }
    }

    private int isOperationalTextFieldSize = 10;
    /**
     * Parses the configured string as a decimal int; a missing key (null passed to the Integer
     * constructor) or non-numeric text throws NumberFormatException, which is logged while the
     * field keeps its default of 10, so "12" yields 12 but "12px" keeps the old value.
     */
    private void setIsOperationalTextFieldSize(Hashtable configUIHT){
        try{
            isOperationalTextFieldSize = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-IsOperationalTextFieldSize"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "IsOperationalTextFieldSize" +
                "'."
            );
        }
    }


    public Button enterButton = null;
    public Button viewRoleInfoButton = null;
    private FontMetrics fontMetrics; // Font metrics bestimmen
    private int sizeY = 0;
    /**
     * Same parse-or-keep pattern; on failure sizeY stays at its initial 0 or an earlier parsed
     * value.
     */
    private void setSizeY(Hashtable configUIHT){
        try{
            sizeY = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-SizeY"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "SizeY" +
                "'."
            );
        }
    }

    private int labelPosX;
    /**
     * Same pattern; labelPosX has no initializer, so on failure it keeps the int default 0 or the
     * result of an earlier successful parse.
     */
    private void setLabelPosX(Hashtable configUIHT){
        try{
            labelPosX = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-LabelPosX"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "LabelPosX" +
                "'."
            );
        }
    }

    private int labelPosY;
    private void setLabelPosY(Hashtable configUIHT){
        try{
            labelPosY = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-LabelPosY"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "LabelPosY" +
                "'."
            );
        }
    }


    /**
     * Same parse-or-keep pattern as the readers above.
     */
    private int textFieldPosY;
    private void setTextFieldPosY(Hashtable configUIHT){
        try{
            textFieldPosY = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-TextFieldPosY"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "TextFieldPosY" +
                "'."
            );
        }
    }

    private int buttonPosY;
    private void setButtonPosY(Hashtable configUIHT){
        try{
            buttonPosY = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-ButtonPosY"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "ButtonPosY" +
                "'."
            );
        }
    }

    private int columSpace;
    private void setColumSpace(Hashtable configUIHT){
        try{
            columSpace = new Integer((String)configUIHT.get(
                "weldelor.client.ui.role.RoleInfoPanel-ColumSpace"
            )).intValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning(
                "Unable to parse " +
                "'weldelor.client.ui.role.RoleInfoPanel-" +
                "ColumSpace" +
                "'."
            );
        }
    }





    /* ----------------------------------------------------------------------- */
    /**
    * Sets the Gui
    */
    /* ----------------------------------------------------------------------- */
    public void layoutMake(){
        // Base setup runs first, then every configured value is read from configUIHT before any
        // component is built; each reader logs and keeps its previous value on failure, so a bad
        // entry does not stop the layout.
        super.layoutMake();

        setFreeText(configUIHT);
        setTakenText(configUIHT);

        setIsOperationalTextFieldSize(configUIHT);
        setSizeY(configUIHT);
        setLabelPosX(configUIHT);
        setLabelPosY(configUIHT);
        setTextFieldPosY(configUIHT);
        setButtonPosY(configUIHT);
        setColumSpace(configUIHT);

        setIsOperationalTextFieldSize(configUIHT);


        // JComponent
        setBackground(globalColorBackground);
        // Forces the first layoutUpdate after layoutMake to apply backgrounds and texts even when
        // the role's state equals the cached isOperational, which would otherwise skip the update
        // and leave the status label empty.
        setBackgroundColor = true;
        setForeground(globalColorForeground);
        setFont(globalFont);
        
        // Font metrics bestimmen
        fontMetrics = getFontMetrics(globalFont); 

        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // BoxLayout along X places the name label, glue and status label left to right; the glue
        // absorbs spare width, so the status label sits at the right edge.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // first Cell: nameLabel
        nameLabel =  new JLabel(roleData.longName+"   ("+roleData.idName+")",JLabel.CENTER);
        // The name label's text reads "longName   (idName)", so longName Welder and idName W1 give
        // "Welder   (W1)"; without role data its construction throws NullPointerException.
        nameLabel.setBackground(globalColorBackground);
        nameLabel.setForeground(globalColorForeground);
        nameLabel.setFont(globalFont);   
        nameLabel.setAlignmentX(LEFT_ALIGNMENT);
        // The width follows the label's own preferred width, while the height comes from
        // setNameLabelSize.
        nameLabel.setSize(nameLabel.getPreferredSize().width,nameLabelSize);
        add(nameLabel);
        add(Box.createHorizontalGlue());


        // last Cell: operational state label
        isOperationalTextField = new JLabel();
        // The status label starts without text; layoutUpdate fills it with freeText or takenText
        // on the first paint.
        isOperationalTextField.setBackground(globalColorBackground);
        isOperationalTextField.setForeground(globalColorForeground);        
        // Disabled, so label UIs render the text in their disabled style.
        isOperationalTextField.setEnabled(false);
        isOperationalTextField.setVisible(true);
        isOperationalTextField.setFont(globalFont);
        isOperationalTextField.setAlignmentX(RIGHT_ALIGNMENT);
        add(isOperationalTextField);

                
    }






    /* ----------------------------------------------------------------------- */
    private boolean isOperational = true;
    /**
     * Called from every paintComponent, so it does nothing unless the role's operational state
     * differs from the cached isOperational or a background recalculation is pending. After
     * layoutMake the flag is set, so the first paint applies colours and texts; later paints do
     * nothing until roleData flips, for example to not operational, when the status text changes
     * to freeText without touching backgrounds.
     */
    public void layoutUpdate(){
        if(roleData.getIsOperational() != isOperational || setBackgroundColor){
            // Caching the new state here is what lets later paints skip the update.
            isOperational = roleData.getIsOperational();

            // Background of panel
            if(setBackgroundColor){
                // Cleared before the colours are applied, so backgrounds are recomputed only once
                // per request.
                setBackgroundColor = false;

                if(isNotAllOk){
                    setBackground(notAllOkBackgroundColor);
                    nameLabel.setBackground(notAllOkBackgroundColor);
                    isOperationalTextField.setBackground(notAllOkBackgroundColor);
                }else{  
                    // Without look and feel the BasePanel colours apply; with it, the UIManager
                    // defaults for Panel provide background and foreground, so the labels match
                    // the active theme.
                    if(! systemObjects_Env.getUIEnv().getUseLookAndFeel()){
                        setBackground(globalColorBackground);
                        nameLabel.setBackground(globalColorBackground);
                        isOperationalTextField.setBackground(globalColorBackground);
                    }else{  
                        setBackground((Color)UIManager.getDefaults().get("Panel.background"));
                        nameLabel.setBackground((Color)UIManager.getDefaults().get("Panel.background"));
                        nameLabel.setForeground((Color)UIManager.getDefaults().get("Panel.foreground"));
                        isOperationalTextField.setBackground((Color)UIManager.getDefaults().get("Panel.background"));
                        isOperationalTextField.setForeground((Color)UIManager.getDefaults().get("Panel.foreground"));
                    }
                }
            }

            nameLabel.setText(roleData.longName+"   ("+roleData.idName+")");

                // Operational shows takenText, otherwise freeText; either may be null if its
                // config key was missing, which leaves the label empty.
                if(roleData.getIsOperational()){
                    isOperationalTextField.setText(takenText);
                }else{
                    isOperationalTextField.setText(freeText);
                }
                
            // Pinning minimum, maximum and current size to the preferred size of the new text
            // keeps BoxLayout from stretching the status label, so its width follows the text
            // length.
            isOperationalTextField.setMaximumSize(isOperationalTextField.getPreferredSize());
            isOperationalTextField.setMinimumSize(isOperationalTextField.getPreferredSize());
            isOperationalTextField.setSize(isOperationalTextField.getPreferredSize());

        }
    }







    /* ----------------------------------------------------------------------- */
    public void layoutDelete(){
        // Hides the panel and detaches every child before dropping references; afterwards the
        // fields that layoutUpdate uses are null, so the panel must not be painted again without a
        // new layoutMake.
        setVisible(false);
        removeAll();

        fontMetrics = null;

        globalColorBackground = null;
        globalFont = null;
        globalColorForeground = null;

        notAllOkBackgroundColor = null;

        enterButton = null;  
        isOperationalTextField = null;

        nameLabel = null;
        viewRoleInfoButton = null;
        actionListener = null;
        freeText = null;
        takenText = null;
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
        // Updating inside painting means label changes are picked up during the repaint cycle
        // rather than when roleData changes.
        layoutUpdate();
    }

   /** 
    * Forced repaint, uses local paint() methode
   **/
    public void doRepaint(){
        // getGraphics returns null while the panel is not displayable, so it retries up to 100
        // times without waiting; once a context is obtained it paints synchronously and disposes
        // it, otherwise nothing is drawn.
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
