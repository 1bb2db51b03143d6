/*
 * Declares an empty class whose only member is a do-nothing constructor.
 */
package weldelor.server.comUI;

public class ComUIServerMgr
{
	public ComUIServerMgr()            {}
}
