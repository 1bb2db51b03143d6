/*
 * An empty class with no fields, constructors or methods.
 */
package weldelor.client.ui2D.tracer.renders;

public class ComboBoxRenderer
{

}
