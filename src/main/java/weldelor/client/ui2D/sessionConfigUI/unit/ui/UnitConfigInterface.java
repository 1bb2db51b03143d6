/*
 * Declares one shared string constant that names the root node.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

public interface UnitConfigInterface
{
    public final static String NODE_NAME_ROOT   = new String("THE-ROOT");
}
