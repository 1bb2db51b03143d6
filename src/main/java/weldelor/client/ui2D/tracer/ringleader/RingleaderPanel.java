/*
 * A Swing panel that stores the same shared references its RingleaderMgr pushes into it, plus a
 * back-reference to that manager. Its doInit does nothing but layout: it takes the background from
 * the UI environment, places the panel at fixed pixel bounds, stacks children vertically and adds
 * a titled, padded border. The cleanup methods, actionPerformed and gameLoopDo have empty or
 * empty-delegating bodies. As a result, after doInit the panel only shows its frame and title.
 */
package weldelor.client.ui2D.tracer.ringleader;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class RingleaderPanel extends JPanel implements ActionListener
{
	private Integer roleIDNr = new Integer(-1);
	private UI2DEnv ui2DEnv;
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	
	private TracerMgrClient tracerMgr;
	/**
	 * Set by RingleaderMgr while it creates the panel, before doInit runs.
	 */
	private RingleaderMgr ringleaderMgr;
	
	private Element uiConfigElement;
	
	
	public RingleaderPanel()
	{
		
	}
	
	public void setRoleIDNr(Integer theArg)
	{
		roleIDNr = theArg;
	}
	
	public void setUI2DEnv(UI2DEnv theArg)
	{
		ui2DEnv = theArg;
	}
	
	public UI2DMgr getUI2DMgr()
	{
		return ui2DMgr;
	}
	
	public void setUI2DMgr(UI2DMgr theArg)
	{
		ui2DMgr = theArg;
	}
	
	public void setSessionDataMgr(SessionDataMgr theArg)
	{
		sessionDataMgr = theArg;
	}
	
	public SessionDataMgr getSessionDataMgr()
	{
		return sessionDataMgr;
	}
	
	public void setSessionData(SessionData theArg)
	{
		sessionData = theArg;
	}
	
	public SessionData getSessionData()
	{
		return sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient theArg)
	{
		tracerMgr = theArg;
	}
	
	public TracerMgrClient getTracerMgr()
	{
		return tracerMgr;
	}
	
	public void setRingleaderMgr(RingleaderMgr theArg)
	{
		ringleaderMgr = theArg;
	}
	
	public  void setUIConfigElement(Element theArg)
	{
		uiConfigElement = theArg;
	}

	
	public  Element geUIConfigElement()
	{
		return uiConfigElement;
	}
	
	/**
	 * Must follow setUI2DEnv, because layoutMake dereferences ui2DEnv.
	 */
	public void doInit()
	{
		
		this.layoutMake();
		
	}
	
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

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
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		
	}

	
	
	
	/**
	 * 
	 * Layout Section
	 * 
	 */
	
	public int panelPosX = 3;
	/**
	 * These fields are public and are read only inside layoutMake, so changing them takes effect
	 * on the next layoutMake call. With the defaults, the panel sits at x=3, y=800 and is 350 by
	 * 120 pixels.
	 */
	public int panelPosY = 800;
	public int panelSizeX = 350;
	public int panelSizeY = 120;
	
	/**
	 * Shown in the border padded by one space on each side, for example " Ringleader ".
	 */
	private String panelLabelSt = "Ringleader";
	
	/**
	 * A non-String value throws ClassCastException and a null table throws NullPointerException;
	 * both are caught, a message is printed and the label keeps its old value. A missing key
	 * returns null without an exception, and layoutMake's string concatenation then shows it as
	 * "null".
	 */
	private void setPanelLabelSt(Hashtable configUIHT)
	{
		
		try
		{
			panelLabelSt = (String) configUIHT.get("weldelor.client.ui.map.ui.MapContainerControlPanel-BorderTitle");
			
		}catch (Exception e){System.out.println("Error : MapLayerControlPanel.setPanelLabelSt Unable to get variable 'weldelor.client.ui.map.ui.MapContainerControlPanel-BorderTitle' in user interface config file.");}
	}
	
	public void layoutMake()
	{
		// Requires ui2DEnv to be set; colorMainBackground is read once here and not refreshed
		// later.
		this.setBackground(ui2DEnv.colorMainBackground);
		this.setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);
		// Y_AXIS makes any components added later stack top to bottom.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The titled border is outside and the empty border inside, which gives 4 pixels of
		// padding on every side within the title frame.
		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "), BorderFactory.createEmptyBorder(4,4,4,4)));

	}


	
	
	
	/**
	 * The body is empty, so action events delivered to this panel have no effect.
	 */
	public void actionPerformed(ActionEvent e)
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
	
}
