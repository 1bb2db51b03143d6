/*
 * Declares an empty class with no fields, methods or state.
 */
package weldelor.global.item.container;

public class ItemContainerMgr {
	
}
