/*
 * Declares an empty public class in the logga package, with no fields or methods.
 */
package weldelor.tools.ui.logga;

public class LoggaSoftButton {



}
