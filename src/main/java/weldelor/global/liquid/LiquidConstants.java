package weldelor.global.liquid;

/**
 * Declares no fields or methods, so instances hold no state.
 */
public class LiquidConstants {
    
} // end class LiquidConstants
