package weldelor.global.unit.command;

import weldelor.global.unit.UnitConstants;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * The first-in first-out queue of a unit's delayed commands. Every change of its size is fired as
 * UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE (old and new size as Integer) on the unit's
 * PropertyChangeSupport, so the source of the event is the unit.
 */
public class CommandQueue
{
    private Vector commandVector;
    private int lastCommandIDNr = 0;
    private PropertyChangeSupport propertyChangeSupport;

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport)
    {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public void doInit()
    {
        commandVector = new Vector();
    }

    public void dispose()
    {
        commandVector = null;
        propertyChangeSupport = null;
    }

    public synchronized void addCommand(Command command)
    {
        if (command.commandIDNr == Command.NOT_DEFINED) command.commandIDNr = ++lastCommandIDNr;
        commandVector.addElement(command);
        fireSizeChange(commandVector.size() - 1);
    }

    /**
     * The oldest command, or null when the queue is empty.
     */
    public synchronized Command getFirstCommand()
    {
        if (commandVector.isEmpty()) return null;
        return (Command) commandVector.firstElement();
    }

    public synchronized void removeFirstCommand()
    {
        if (commandVector.isEmpty()) return;
        commandVector.removeElementAt(0);
        fireSizeChange(commandVector.size() + 1);
    }

    /**
     * The newest queued command, or null when the queue is empty.
     */
    public synchronized Command getLastAddedCommand()
    {
        if (commandVector.isEmpty()) return null;
        return (Command) commandVector.lastElement();
    }

    public int getCommandQueueSize()
    {
        return commandVector.size();
    }

    private void fireSizeChange(int oldSize)
    {
        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE,
                    new Integer(oldSize), new Integer(commandVector.size()));
    }
}
