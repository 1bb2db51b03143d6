package weldelor.global.symbol;

import weldelor.global.role.RoleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * The symbol send rules of the session config, <SymbolSendRule SymbolIDNames SenderRoleIDNames
 * ReceiverRoleIDNames/> with comma separated names: a symbol of one of the types that one of the
 * sender roles sets on its map is sent to the receiver roles. Sent to the clients with the session.
 */
public class SymbolRuleStorage implements Serializable
{
    private transient Logger errorLog;

    private static class SymbolRule implements Serializable
    {
        String[] symbolIDNames, senderRoleIDNames, receiverRoleIDNames;
        int[] symbolTypeIDNrs, senderRoleIDNrs, receiverRoleIDNrs;
    }

    private Vector symbolRuleVector = new Vector();
    private transient SymbolRule[] allSymbolRulesInTheSession = new SymbolRule[0];
    // "senderRoleIDNr,symbolTypeIDNr" -> Vector of receiver role IDNrs (Integer)
    private transient Hashtable symbolSendInfo = new Hashtable();

    public SymbolRuleStorage()
    {
        initLoggers();
    }

    public void initLoggers()
    {
        errorLog = Logger.getLogger("ErrorLog");
    }

    public void clearSymbolRuleStorage()
    {
        symbolRuleVector.removeAllElements();
        allSymbolRulesInTheSession = new SymbolRule[0];
        symbolSendInfo = new Hashtable();
    }

    /**
     * One rule per Hashtable (upper-cased attribute names), appended to the rules already stored.
     */
    public void parseVectorContainingSymbolRuleHashtables(Vector vector, ModuleData moduleData, ConfigCheckInterface configCheck)
    {
        for (int i = 0; i < vector.size(); i++) {
            Hashtable ht = (Hashtable) vector.elementAt(i);
            SymbolRule rule = new SymbolRule();
            rule.symbolIDNames = splitNames(ht, "SymbolIDNames", i);
            rule.senderRoleIDNames = splitNames(ht, "SenderRoleIDNames", i);
            rule.receiverRoleIDNames = splitNames(ht, "ReceiverRoleIDNames", i);
            symbolRuleVector.addElement(rule);
        }
    }

    private String[] splitNames(Hashtable ht, String attribute, int ruleIndex)
    {
        String st = (String) ht.get(attribute.toUpperCase());
        if (st == null) {
            errorLog.warning("Missing attribute '" + attribute + "' in <SymbolSendRule> nr " + (ruleIndex + 1));
            return new String[0];
        }
        StringTokenizer tokens = new StringTokenizer(st, ",");
        String[] names = new String[tokens.countTokens()];
        for (int i = 0; i < names.length; i++) names[i] = tokens.nextToken().trim();
        return names;
    }

    /**
     * Gives every rule the IDNrs of its names; a name without a role or symbol type gets -1.
     */
    public void initVars(RoleDataStorage roleDataStorage, SymbolTypeStorage symbolTypeStorage)
    {
        for (int i = 0; i < symbolRuleVector.size(); i++) {
            SymbolRule rule = (SymbolRule) symbolRuleVector.elementAt(i);
            rule.symbolTypeIDNrs = new int[rule.symbolIDNames.length];
            for (int j = 0; j < rule.symbolIDNames.length; j++)
                rule.symbolTypeIDNrs[j] = symbolTypeStorage.getIDNr(rule.symbolIDNames[j]).intValue();
            rule.senderRoleIDNrs = getRoleIDNrs(roleDataStorage, rule.senderRoleIDNames);
            rule.receiverRoleIDNrs = getRoleIDNrs(roleDataStorage, rule.receiverRoleIDNames);
        }
    }

    private int[] getRoleIDNrs(RoleDataStorage roleDataStorage, String[] names)
    {
        int[] idNrs = new int[names.length];
        for (int i = 0; i < names.length; i++) idNrs[i] = roleDataStorage.getIDNrforRoleWithIDName(names[i]);
        return idNrs;
    }

    public void setAllSymbolRulesInTheSession()
    {
        allSymbolRulesInTheSession = (SymbolRule[]) symbolRuleVector.toArray(new SymbolRule[symbolRuleVector.size()]);
    }

    /**
     * Builds the receiver lists per sender role and symbol type from the rules of
     * setAllSymbolRulesInTheSession. Rules without IDNrs get them here first.
     */
    public void initSymbolSendInfo(RoleDataStorage roleDataStorage, SymbolTypeStorage symbolTypeStorage)
    {
        symbolSendInfo = new Hashtable();
        for (int r = 0; r < allSymbolRulesInTheSession.length; r++) {
            SymbolRule rule = allSymbolRulesInTheSession[r];
            if (rule.symbolTypeIDNrs == null) initVars(roleDataStorage, symbolTypeStorage);
            for (int s = 0; s < rule.senderRoleIDNrs.length; s++)
                for (int t = 0; t < rule.symbolTypeIDNrs.length; t++) {
                    String key = rule.senderRoleIDNrs[s] + "," + rule.symbolTypeIDNrs[t];
                    Vector receivers = (Vector) symbolSendInfo.get(key);
                    if (receivers == null) symbolSendInfo.put(key, receivers = new Vector());
                    for (int i = 0; i < rule.receiverRoleIDNrs.length; i++)
                        if (rule.receiverRoleIDNrs[i] >= 0 && !receivers.contains(new Integer(rule.receiverRoleIDNrs[i])))
                            receivers.addElement(new Integer(rule.receiverRoleIDNrs[i]));
                }
        }
    }

    /**
     * The IDNrs of the roles that get a symbol of the type when the sender role sets it; none
     * when no rule names the pair.
     */
    public int[] getReceiverRoleIDNrs(int senderRoleIDNr, int symbolTypeIDNr)
    {
        Vector receivers = (Vector) symbolSendInfo.get(senderRoleIDNr + "," + symbolTypeIDNr);
        int[] idNrs = new int[receivers == null ? 0 : receivers.size()];
        for (int i = 0; i < idNrs.length; i++) idNrs[i] = ((Integer) receivers.elementAt(i)).intValue();
        return idNrs;
    }

    /**
     * Every name of every rule must be a symbol type or a role of the session.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] symbolTypeNames, String[] roleNames)
    {
        boolean ok = true;
        for (int i = 0; i < symbolRuleVector.size(); i++) {
            SymbolRule rule = (SymbolRule) symbolRuleVector.elementAt(i);
            ok &= checkNames(configCheck, i, "SymbolIDNames", rule.symbolIDNames, symbolTypeNames);
            ok &= checkNames(configCheck, i, "SenderRoleIDNames", rule.senderRoleIDNames, roleNames);
            ok &= checkNames(configCheck, i, "ReceiverRoleIDNames", rule.receiverRoleIDNames, roleNames);
        }
        return ok;
    }

    private boolean checkNames(ConfigCheckInterface configCheck, int ruleIndex, String attribute, String[] names, String[] knownNames)
    {
        boolean ok = true;
        for (int i = 0; i < names.length; i++) {
            boolean found = false;
            for (int j = 0; j < knownNames.length && !found; j++) found = knownNames[j].equalsIgnoreCase(names[i]);
            if (!found) {
                configCheck.setFootText("Unknown name '" + names[i] + "' in attribute '" + attribute + "' of <SymbolSendRule> nr "
                        + (ruleIndex + 1) + ".\r\nDetected by weldelor.global.symbol.SymbolRuleStorage.checkAllProperties.\r\n\r\n",
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }
        return ok;
    }
}
