/*
 * Declares an empty interface that gives implementers no constants or methods.
 */
package weldelor.tools.module;

public interface ModuleConstants {
    
}
