package weldelor.global.symbol;

/**
 * CLEAR_ID is the "None" symbol type that SymbolTypeStorage always keeps at index 0; drawing it
 * erases a cell. NOT_DEFINED_ID marks a symbol or type without an id (also the "not found"
 * result), NOT_DEFINED an unset value. Compare with equals or intValue, not ==.
 */
public interface SymbolConstants
{
    Integer CLEAR_ID = new Integer(0);
    Integer NOT_DEFINED_ID = new Integer(-1);
    Integer NOT_DEFINED = new Integer(-1);
}
