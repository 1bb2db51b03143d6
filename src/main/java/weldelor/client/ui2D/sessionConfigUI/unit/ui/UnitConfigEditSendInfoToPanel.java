/*
 * Keeps a unit's send-info-to list and the role checkboxes in step in both directions. setEditRole
 * fetches the list from the unit manager and stores it by reference, and layoutUpdate then sets
 * each box's state again from that list on every repaint. A click forwards the box's role idName
 * and its new state to UnitConfigMgr; it does not touch the local list. Role names match without
 * regard to case.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Shows one checkbox per role in the session data. Each box is checked when sendInfoTo contains
 * that role's idName. The environment, session data and managers must be set before doInit, and
 * setUnitConfigMgr before any box is clicked.
 */
public class UnitConfigEditSendInfoToPanel extends JPanel implements ActionListener
{

    //====================================================================
    // System Objects
    //====================================================================
    private Environment systemObjects_Env = null;
    private Managers systemObjects_Mgrs = null;
    private SessionData systemObjects_SessionData = null;

    public void systemObjects_SetEnv(Environment env)
    {
        systemObjects_Env = env;
    }
    public void systemObjects_SetManagers(Managers mgrs)
    {
        systemObjects_Mgrs = mgrs;
    }
    public void systemObjects_SetSessionData(SessionData sessionData)
    {
        systemObjects_SessionData = sessionData;
    }



    private UnitConfigMgr unitConfigMgr;

    public void setUnitConfigMgr(UnitConfigMgr unitConfigMgr)
    {
        this.unitConfigMgr = unitConfigMgr;
    }


    /**
     * A raw Vector of JCheckBox, filled in layoutMake and cast back in layoutUpdate; it is null
     * before doInit, so setSendInfoTo, setEditRole and painting must wait until doInit has run.
     */
    private Vector sendMailToCheckboxVector;

    public void doInit()
    {
        try {
            layoutMake();
        } catch (Exception e) {
            e.printStackTrace();
            // Logs through the environment's error log, so a null environment would make this
            // handler throw as well.
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    protected void finalize()
    {
        disposeObject();
    }

    public void dispose()
    {
        disposeObject();
    }

    /**
     * Cleanup only hides the panel; the same step is shared by dispose and finalize.
     */
    private void disposeObject()
    {
        layoutDelete();
    }

    protected void layoutMake()
    {
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }


        // create checkboxes for all roles

        sendMailToCheckboxVector = new Vector();

        JPanel sendInfoToPanel = new JPanel();
        // Adds one box per entry in array order; an empty role array leaves the inner panel empty.
        for (int i=0; i<systemObjects_SessionData.getRoleDataStorage().getRoleDataArray().length; i++)
        {
            JCheckBox sendMailToCheckbox = new JCheckBox();
            sendMailToCheckbox.setText(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName);
            sendMailToCheckbox.setToolTipText(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].longName);

            // Each box starts from the list held at this moment; a null list leaves every box
            // unchecked.
            sendMailToCheckbox.setSelected(canSendMailTo(systemObjects_SessionData.getRoleDataStorage().getRoleDataArray()[i].idName));
            sendMailToCheckbox.addActionListener(this);
            sendMailToCheckboxVector.add(sendMailToCheckbox);
            sendInfoToPanel.add(sendMailToCheckbox);
        }

        add(sendInfoToPanel);


    }

    public void layoutDelete()
    {
        // hide
        setVisible(false);
    }


    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // update
        layoutUpdate();
    }


    private void layoutUpdate()
    {
        // Each box's text is its role idName, so the text alone is enough to look up membership in
        // the list.
        for (int i=0; i<sendMailToCheckboxVector.size(); i++)
        {
            JCheckBox sendMailToCheckbox = (JCheckBox)sendMailToCheckboxVector.elementAt(i);
            sendMailToCheckbox.setSelected(canSendMailTo(sendMailToCheckbox.getText()));
        }

        validate();
        invalidate();
    }



    /**
     * The list is stored by reference, so later changes the caller makes to it show at the next
     * layoutUpdate.
     */
    private ArrayList<String> sendInfoTo = null;
    private String currentUnitIDName;
    public void setSendInfoTo(ArrayList<String> sendInfoTo)
    {
        this.sendInfoTo = sendInfoTo;

        // update
        layoutUpdate();
    }



    /**
     * Returns true at the first entry that equals the role name ignoring case; for example, the
     * list ["Unit1"] with the role "UNIT1" gives true, and a null list or no match gives false.
     */
    private boolean canSendMailTo(String roleIDName)
    {
        if (sendInfoTo != null)
        {
            for (int i = 0; i < sendInfoTo.size(); i++)
            {
                if (sendInfoTo.get(i).equalsIgnoreCase(roleIDName))
                    return(true);
            }
        }
        return(false);
    }



    //====================================================================
    // edit role ...
    //====================================================================
    public void setEditRole(String unitIDName)
    {
        // Records which unit is being edited before its list is fetched.
        currentUnitIDName = unitIDName;
        // update send mail to ...
        setSendInfoTo(systemObjects_Mgrs.getUnitMgr().getSendInfoToArray(unitIDName));
        layoutUpdate();
    }


    public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
    public void actionPerformed(ActionEvent e)
    {
        // handle "Send Mail To"
        JCheckBox cb = (JCheckBox)e.getSource();
        // Sends the role idName and the new checked state; unitConfigMgr must be set first. The
        // next repaint sets the box again from sendInfoTo, so the box keeps its new state only if
        // the manager updates that same list.
        unitConfigMgr.updateSendInfoTo_ByConfigurer(cb.getText(), cb.isSelected());
    }
}
