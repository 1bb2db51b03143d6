/*
 * Connects the UAV control panel to the server for one unit. Setters inject the environment,
 * managers, unit data, connection and role and client ids, and doInit then builds the panel and
 * registers it on the unit data, so every setter must run before doInit. Each button handler fills
 * a Hashtable with RoleIDNr and UnitIDNr plus entries for its own command, and queues a Message
 * from clientIDNr to the server with the fixed value 11 and a command number: 804 for control
 * commands, 806 for flight mode, 807 for work mode and 809 for controller role. The Go handler
 * first checks positions against the main map size and checks the radius, and shows an error
 * dialog instead of sending when a check fails. Exceptions are printed and logged as warnings
 * through the environment's error log.
 */
package weldelor.global.unit.uav;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.uav.ui.UAVControlDisplayPanel;
import weldelor.global.unit.unitControlDisplay.UnitControlDisplayMgrInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class UAVControlDisplayMgr implements UnitControlDisplayMgrInterface
{
    /**
     * The environment supplies the error log, string tools and language strings; the managers
     * supply the main map size used for bounds checks.
     */
    private Environment         systemObjects_Env;
    private Managers            systemObjects_Mgrs;
    private SessionData         systemObjects_SessionData;
    
    public UAVControlDisplayMgr()
    {
    }
    
    @Override
    public void systemObjects_SetEnv(Environment iEnv)
    {
        systemObjects_Env = iEnv;
    }
    
    @Override
    public void systemObjects_SetManagers(Managers iMgrs)
    {
        systemObjects_Mgrs = iMgrs;
    }
    
    @Override
    public void systemObjects_SetSessionData(SessionData iSessionData)
    {
        systemObjects_SessionData = iSessionData;
    }
    
    //---------------------------------------------------------------------------
    @Override
    public void doInit()
    {
        try
        {
            // unitData must already be set, because the panel receives it during creation and is
            // then stored on it; a failure here is logged and the panel may stay null.
            createUAVControlDisplayPanel();
            unitData.setUnitControlDisplayPanel(uavControlDisplayPanel);
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }
    
    /**
     * Public flag set by setEnabled, which then asks the panel to refresh its buttons.
     */
    public boolean panelEnabled = false;
    
    @Override
    public void setEnabled(boolean isEnabled)
    {
        panelEnabled = isEnabled;
        // getUAVControlDisplayPanel is null before doInit, and this method has no try block, so
        // calling it earlier throws a NullPointerException to the caller.
        getUAVControlDisplayPanel().updateEnabledButtons(false);
    }
    
    @Override
    public void updateEnabledButtons()
    {
        getUAVControlDisplayPanel().updateEnabledButtons(false);
    }
    
    /**
     * Only stored here and reported back through getUIVisible.
     */
    private boolean uiVisible = false;
    
    @Override
    public void setUIVisible(boolean uiVisible)
    {
        this.uiVisible = uiVisible;
    }
    
    public boolean getUIVisible()
    {
        return uiVisible;
    }
    
    private UnitData unitData;
    
    @Override
    public void setUnitData(UnitData unitData)
    {
        this.unitData = unitData;
    }
    
    private ConnectionInterface connection;
    
    @Override
    public void setConnection(ConnectionInterface connection)
    {
        this.connection = connection;
    }
    
    /**
     * Sent in every outgoing message as "RoleIDNr".
     */
    private Integer roleIDNr;
    
    @Override
    public void setRoleIDNr(Integer roleIDNr)
    {
        this.roleIDNr = roleIDNr;
    }
    
    /**
     * Used as the sender id of every Message this class queues.
     */
    private Integer clientIDNr;
    
    @Override
    public void setClientIDNr(Integer clientIDNr)
    {
        this.clientIDNr = clientIDNr;
    }
    
    /**
     * Null until doInit creates it.
     */
    private UAVControlDisplayPanel uavControlDisplayPanel = null;
    
    public void setUAVControlDisplayPanel(UAVControlDisplayPanel uavControlDisplayPanel)
    {
        this.uavControlDisplayPanel = uavControlDisplayPanel;
    }
    
    public UAVControlDisplayPanel getUAVControlDisplayPanel()
    {
        return uavControlDisplayPanel;
    }
    
    private void createUAVControlDisplayPanel()
    {
        // The panel gets the environment, managers, unit data and a back reference to this manager
        // before its own doInit runs, so those setters come first.
        uavControlDisplayPanel = new UAVControlDisplayPanel();
        uavControlDisplayPanel.systemObjects_SetEnv(systemObjects_Env);
        uavControlDisplayPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        uavControlDisplayPanel.setUnitData(unitData);
        uavControlDisplayPanel.setUAVControlDisplayMgr(this);
        uavControlDisplayPanel.doInit();
    }
    
    public void close()
    {
    }
    
    
    public void setWorkMode(int newWorkMode)
    {
    }
    
    /**
     * Unlike work mode and controller role, a flight mode change is sent without checking whether
     * the UAV is at its home position.
     */
    public void sendFligtModePressed(Integer newFlightMode)
    {
        try
        {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
            messageHT.put("FlightMode", newFlightMode);
            // Queued on the connection rather than sent directly; 806 marks a flight mode change.
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 806, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }
    
    /**
     * The role string is sent under 809 only while atHomePos is true; otherwise the press does
     * nothing and shows no message.
     */
    public void sendControllerRolePressed(String role)
    {
        try
        {
            // Can only be changed while staying at home
            if (unitData.getUAVData().atHomePos)
            {
                Hashtable messageHT = new Hashtable(20);
                messageHT.put("RoleIDNr", roleIDNr);
                messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
                messageHT.put("ControllerRole", role);
                connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 809, messageHT));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }
    
    /**
     * Sent under 807 only while atHomePos is true; otherwise the press has no effect.
     */
    public void sendWorkModePressed(Integer newWorkMode)
    {
        try
        {
            // Can only be changed while staying at home
            if (unitData.getUAVData().atHomePos)
            {
                Hashtable messageHT = new Hashtable(20);
                messageHT.put("RoleIDNr", roleIDNr);
                messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
                messageHT.put("WorkMode", newWorkMode);
                connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 807, messageHT));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }
    
    Integer radiusNotUsed = new Integer(0);
    Point posNotUsed = new Point(-1,-1);
    
    /**
     * Stop carries only the ControlType code, with no positions or radius, under the shared
     * control number 804.
     */
    public void sendControlStopPressed()
    {
        try
        {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
            messageHT.put("ControlType", UAVConstantsInterface.ControlStopInteger);

            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 804, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Same shape as Stop, with ControlType ControlReturnHome.
     */
    public void sendControlReturnHomePressed()
    {
        try
        {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
            messageHT.put("ControlType", UAVConstantsInterface.ControlReturnHomeInteger);

            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 804, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Reads position text from the panel fields that belong to the current flight mode, parses and
     * checks it, and reads a radius for Circle and Square. It sends one 804 message with
     * ControlType Go, Pos1 to Pos3 and Radius only when every check passes. For an unmatched
     * flight mode pos1St stays "", and the parser's result decides whether an error is shown.
     */
    public void sendControlGoPressed()
    {
        try
        {
            String pos1St = "";
            String pos2St = "";
            String pos3St = "";
            if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeGoTo)
                pos1St = uavControlDisplayPanel.flightModeGoTo_FlightControl_PosTextField.getText();
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeGoToAndHome)
                pos1St = uavControlDisplayPanel.flightModeGoToAndHome_FlightControl_PosTextField.getText();
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeCircle)
                pos1St = uavControlDisplayPanel.flightModeCircle_FlightControl_CentrePosTextField.getText();
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeSquare)
                pos1St = uavControlDisplayPanel.flightModeSquare_FlightControl_CentrePosTextField.getText();
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol2Points)
            {
                pos1St = uavControlDisplayPanel.flightModePatrol2Points_FlightControl_Pos1TextField.getText();
                pos2St = uavControlDisplayPanel.flightModePatrol2Points_FlightControl_Pos2TextField.getText();
            }
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points)
            {
                pos1St = uavControlDisplayPanel.flightModePatrol3Points_FlightControl_Pos1TextField.getText();
                pos2St = uavControlDisplayPanel.flightModePatrol3Points_FlightControl_Pos2TextField.getText();
                pos3St = uavControlDisplayPanel.flightModePatrol3Points_FlightControl_Pos3TextField.getText();
            }
            
            // Replaces null field text with "" so the parser always receives a string.
            if (pos1St == null) pos1St = "";
            if (pos2St == null) pos2St = "";
            if (pos3St == null) pos3St = "";
            
            // pos1 is parsed for every mode; pos2 and pos3 keep the (-1,-1) sentinel unless a
            // patrol mode overwrites them, and are sent as such.
            Point pos1 = systemObjects_Env.getTools().stringTool.getPosFromAlfaNumPosSt(pos1St);
            Point pos2 = new Point(-1,-1);
            Point pos3 = new Point(-1,-1);
            if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol2Points)
            {
                pos2 = systemObjects_Env.getTools().stringTool.getPosFromAlfaNumPosSt(pos2St);
            }
            else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points)
            {
                pos2 = systemObjects_Env.getTools().stringTool.getPosFromAlfaNumPosSt(pos2St);
                pos3 = systemObjects_Env.getTools().stringTool.getPosFromAlfaNumPosSt(pos3St);
            }
            
            // The checks run in order and the first failure shows one dialog and stops, so at most
            // one error appears per press; here an x of -1 means the text could not be parsed.
            if (pos1.x == -1)
            {
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorText");
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else if ((pos1.x > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width) ||
                    (pos1.y > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height) ||
                    (pos1.x < 1) ||
                    (pos1.y < 1))
            {
                // The range is 1 to width and 1 to height inclusive: on a map 100 wide, x = 100
                // passes and x = 0 or 101 fails. The offending coordinates are appended to the
                // message, e.g. text followed by "101,5".
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorTextMinMax");
                errorTextSt = errorTextSt + pos1.x + "," + pos1.y;
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else if (((unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol2Points) ||
                    (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points)) &&
                    (pos2.x == -1))
            {
                // pos2 is checked only in the two patrol modes; in other modes its sentinel value
                // is never tested.
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorText");
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else if (((unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol2Points) ||
                    (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points)) &&
                    ((pos2.x > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width) ||
                    (pos2.y > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height) ||
                    (pos2.x < 1) ||
                    (pos2.y < 1)))
            {
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorTextMinMax");
                errorTextSt = errorTextSt + pos2.x + "," + pos2.y;
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else if ((unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points) &&
                    (pos3.x == -1))
            {
                // pos3 is checked only in Patrol3Points, first for being unparseable and then
                // against the same bounds.
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorText");
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else if ((unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModePatrol3Points) &&
                    ((pos3.x > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width) ||
                    (pos3.y > systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height) ||
                    (pos3.x < 1) ||
                    (pos3.y < 1)))
            {
                String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "PosErrorTextMinMax");
                errorTextSt = errorTextSt + pos3.x + "," + pos3.y;
                JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                boolean error = false;
                // Defaults to the -1 sentinel; only Circle and Square replace it with a parsed
                // value.
                Integer radius = UAVConstantsInterface.radiusNotUsedInteger;
                String circleRadiusSt = "";
                if ((unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeCircle) ||
                        (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeSquare))
                {
                    if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeCircle)
                        circleRadiusSt = uavControlDisplayPanel.flightModeCircle_FlightControl_RadiusTextField.getText();
                    else if (unitData.getUAVData().flightMode == UAVConstantsInterface.FlightModeSquare)
                        circleRadiusSt = uavControlDisplayPanel.flightModeSquare_FlightControl_RadiusTextField.getText();
                    if (circleRadiusSt == null) circleRadiusSt = "";
                    try
                    {
                        // new Integer(String) throws NumberFormatException for "" or "abc", which
                        // sets error. "0" or "-3" parse but fail the minimum of 1, while "25"
                        // passes.
                        radius = new Integer(circleRadiusSt);
                        if (radius.intValue() < 1) error = true;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        error = true;
                    }
                }
                if (error)
                {
                    String errorDialogTitleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToProcessData");
                    String errorTextSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.uav.UAVControlDisplayMgr", "RadiusErrorText");
                    // The raw text is appended, so an empty field shows the error text with
                    // nothing after it.
                    errorTextSt = errorTextSt + circleRadiusSt;
                    JOptionPane.showMessageDialog(uavControlDisplayPanel, errorTextSt, errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    Hashtable messageHT = new Hashtable(20);
                    messageHT.put("RoleIDNr", roleIDNr);
                    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
                    messageHT.put("ControlType", UAVConstantsInterface.ControlGoInteger);
                    messageHT.put("Pos1", pos1);
                    messageHT.put("Pos2", pos2);
                    messageHT.put("Pos3", pos3);
                    messageHT.put("Radius", radius);

                    // All control commands share 804 and are told apart by the "ControlType"
                    // entry.
                    connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 804, messageHT));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Like Stop, this is sent at once with no position check and no at-home check.
     */
    public void sendControlDropWaterPressed()
    {
        try
        {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
            messageHT.put("ControlType", UAVConstantsInterface.ControlDropWaterInteger);

            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 804, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * Same shape as drop water, with ControlType ControlRefillWater.
     */
    public void sendControlRefillWaterPressed()
    {
        try
        {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", roleIDNr);
            messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
            messageHT.put("ControlType", UAVConstantsInterface.ControlRefillWaterInteger);

            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 11, 804, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS))
            {
            }
            else if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION))
            {
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Logs only the property name, not the exception text, so the printed stack trace is
            // the only place the exception itself appears.
            systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: " +
                    "PropertyName = '" + evt.getPropertyName() + "'");
        }
    }
    
    @Override
    public void parseMessage(Message iMessage)
    {
        
    }
}
