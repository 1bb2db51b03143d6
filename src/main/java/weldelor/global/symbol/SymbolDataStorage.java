package weldelor.global.symbol;

import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

/**
 * The symbols shown on one map (a role's map or a client map). Symbols are matched by IDNr and
 * type IDNr with equals, so a SymbolData received in a message finds the stored one.
 */
public class SymbolDataStorage implements Serializable
{
    private Vector symbolVector = new Vector();

    public void doInit()
    {
        symbolVector = new Vector();
    }

    /**
     * Removes all symbols; dispose then releases the storage, which is not used again.
     */
    public synchronized void disposeAllMembers()
    {
        symbolVector.removeAllElements();
    }

    public synchronized void dispose()
    {
        symbolVector = null;
    }

    public synchronized void insertNewSymbol(SymbolData symbolData)
    {
        symbolVector.addElement(symbolData);
    }

    /**
     * Removes the stored symbol with the IDNr of the given one.
     */
    public synchronized void removeSymbol(SymbolData symbolData)
    {
        SymbolData stored = getSymbolWithIDNr(symbolData.getIDNr());
        if (stored != null) symbolVector.removeElement(stored);
    }

    public synchronized SymbolData getSymbolWithIDNr(Integer idNr)
    {
        for (int i = 0; i < symbolVector.size(); i++)
            if (((SymbolData) symbolVector.elementAt(i)).getIDNr().equals(idNr)) return (SymbolData) symbolVector.elementAt(i);
        return null;
    }

    /**
     * The first stored symbol of the type, or null.
     */
    public synchronized SymbolData getSymbolWithTypeIDNr(Integer typeIDNr)
    {
        for (int i = 0; i < symbolVector.size(); i++)
            if (((SymbolData) symbolVector.elementAt(i)).getTypeIDNr().equals(typeIDNr)) return (SymbolData) symbolVector.elementAt(i);
        return null;
    }

    public synchronized SymbolData[] getSymbolsAtPos(Point pos)
    {
        Vector found = new Vector();
        for (int i = 0; i < symbolVector.size(); i++)
            if (((SymbolData) symbolVector.elementAt(i)).getPos().equals(pos)) found.addElement(symbolVector.elementAt(i));
        return (SymbolData[]) found.toArray(new SymbolData[found.size()]);
    }

    public synchronized SymbolData[] getAllSymbolDataArray()
    {
        return (SymbolData[]) symbolVector.toArray(new SymbolData[symbolVector.size()]);
    }
}
