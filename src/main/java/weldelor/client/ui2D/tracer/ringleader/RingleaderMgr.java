/*
 * Owns one RingleaderPanel and keeps the shared client objects it needs: the role number, UI
 * environment and manager, session data and its manager, the tracer manager and the UI config
 * element. Setters may be called before or after doInit. Values set before are copied into the
 * panel when doInit creates it. Values set after are forwarded at once, because each setter pushes
 * to the panel whenever it exists. dispose, close and finalize run this manager's own cleanup
 * helpers first and then call the matching method on the panel.
 */
package weldelor.client.ui2D.tracer.ringleader;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;

import org.w3c.dom.Element;

public class RingleaderMgr 
{
	/**
	 * -1 until setRoleIDNr is called; the panel receives whatever value is held here when it is
	 * created.
	 */
	private Integer roleIDNr = new Integer(-1);
	private UI2DEnv ui2DEnv;
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	private TracerMgrClient tracerMgr;
	private Element uiConfigElement;
	/**
	 * Stays null until doInit, which is why every setter and every cleanup method checks for null
	 * before touching it.
	 */
	private RingleaderPanel ringleaderPanel;

	public RingleaderMgr()
	{
		
	}
	
	public void setRoleIDNr(Integer theArg)
	{
		roleIDNr = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setRoleIDNr(theArg);
		}
	}
	
	public void setUI2DEnv(UI2DEnv theArg)
	{
		ui2DEnv = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setUI2DEnv(theArg);
		}
	}
	
	public UI2DMgr getUI2DMgr()
	{
		return ui2DMgr;
	}
	
	public void setUI2DMgr(UI2DMgr theArg)
	{
		ui2DMgr = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setUI2DMgr(theArg);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr theArg)
	{
		sessionDataMgr = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setSessionDataMgr(theArg);
		}
	}
	
	public SessionDataMgr getSessionDataMgr()
	{
		return sessionDataMgr;
	}
	
	public void setSessionData(SessionData theArg)
	{
		sessionData = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setSessionData(theArg);
		}
	}
	
	public SessionData getSessionData()
	{
		return sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient theArg)
	{
		tracerMgr = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setTracerMgr(theArg);
		}
	}
	
	public TracerMgrClient getTracerMgr()
	{
		return tracerMgr;
	}
	
	public void setUIConfigElement(Element theArg)
	{
		uiConfigElement = theArg;
		if (ringleaderPanel != null)
		{
			ringleaderPanel.setUIConfigElement(theArg);
		}
	}
	
	public  Element geUIConfigElement()
	{
		return uiConfigElement;
	}
	
	/**
	 * Each call builds a new panel and replaces the stored reference, so setters called later
	 * reach only the newest panel.
	 */
	public void doInit()
	{
		
		
		createRingleaderPanel();
	}
	
	/**
	 * Calls the panel's finalize directly, so the panel's helpers run from here and not only when
	 * the panel itself is collected.
	 */
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		if (ringleaderPanel != null)
		{
			ringleaderPanel.finalize();
		}
	}

	/**
	 * The panel reference is kept after disposal, so getRingleaderPanel still returns it.
	 */
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		if (ringleaderPanel != null)
		{
			ringleaderPanel.dispose();
		}

	}
	
	private void disposeAllGivenObjects()
	{
		
	}
	
	private void disposeAllCreatedObjects()
	{
		
	}

	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		if (ringleaderPanel != null)
		{
			ringleaderPanel.close();
		}
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		
	}

	
	
	
	/**
	*
	* Event Loop Section
	* 
	*/
	public void gameLoopDo()
	{
		
	}
	
	public RingleaderPanel getRingleaderPanel()
	{
		return ringleaderPanel;
	}

	
	
	/**
	 * The back-reference and all held values are set before doInit, because the panel's layout
	 * reads ui2DEnv while it runs. With ui2DEnv still null, that read throws a
	 * NullPointerException.
	 */
	private void createRingleaderPanel()
	{
		ringleaderPanel = new RingleaderPanel();
		
		ringleaderPanel.setRingleaderMgr(this);
		ringleaderPanel.setTracerMgr(tracerMgr);
		ringleaderPanel.setUI2DEnv(ui2DEnv);
		ringleaderPanel.setUI2DMgr(ui2DMgr);
		ringleaderPanel.setSessionData(sessionData);
		ringleaderPanel.setSessionDataMgr(sessionDataMgr);
		
		ringleaderPanel.setRoleIDNr(roleIDNr);
		ringleaderPanel.setUIConfigElement(uiConfigElement);
		ringleaderPanel.doInit();
	}
}
