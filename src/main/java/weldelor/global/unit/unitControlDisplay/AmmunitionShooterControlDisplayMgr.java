/*
 * Drives one unit's aiming and shooting on the client. It builds the control panel, keeps the
 * unit's aim state in UnitData in step with what the AimLayer draws, and queues aim, shot and
 * auto-shoot messages to the server on the connection. Mouse events from the map, the panel's
 * buttons and calls named as coming from the server all act on the same UnitData flags (aim
 * active, aim selected in UI, auto-shoot active), and each path ends by asking the panel to
 * refresh its buttons. The setters need to run before doInit, since doInit reads unitData, mgrs,
 * env and mapPanel. Local shots and auto-shoot ticks are serialized on this object's monitor, and
 * one Timer field holds the running auto-shoot schedule.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.layers.AimLayer;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.AmmunitionShooterControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides the manager interface it listens for actions, which it ignores, and for unit property
 * changes, where it redraws the aim of a unit that has moved.
 */
public class AmmunitionShooterControlDisplayMgr implements UnitControlDisplayMgrInterface, ActionListener, PropertyChangeListener{

	/**
	 * In this class it is used only to reach the error log in catch blocks. It is set by
	 * systemObjects_SetEnv and kept apart from the env field.
	 */
	private weldelor.global.env.Environment systemObjects_Env;
	private weldelor.global.env.Managers systemObjects_Mgrs;
	private weldelor.global.sessionData.SessionData systemObjects_SessionData;

	public void systemObjects_SetEnv(weldelor.global.env.Environment p_env){systemObjects_Env = p_env;}
	public void systemObjects_SetManagers(weldelor.global.env.Managers p_mgrs){systemObjects_Mgrs = p_mgrs;}
	public void systemObjects_SetSessionData(weldelor.global.sessionData.SessionData p_sessionData){systemObjects_SessionData = p_sessionData;}

	/**
	 * The auto-shoot Timer now scheduled, or null. It is replaced in autoShootStartButtonPressed,
	 * and cancelled and set to null by close and by both stop paths, each holding this object's
	 * lock.
	 */
	private Timer timer;
    /**
     * Number of ticks after which auto-shoot ends by itself. doInit reads it from the session
     * config.
     */
    private int autoShootAmount = 0;
    /**
     * Ticks since the last auto-shoot start. It is reset to 0 on each start.
     */
    private int autoShootCount = 0;

    public AmmunitionShooterControlDisplayMgr() {}

	/**
	 * Builds the panel and hands it to the unit, then reads the config values and works out the
	 * mouse bounds that the mouse handlers test against.
	 */
	public void doInit(){
		try{
			createAmmunitionShooterControlDisplayPanel();
			unitData.setUnitControlDisplayPanel(ammunitionShooterControlDisplayPanel);
			autoShootAmount = mgrs.getSessionConfigTool().parseSessionConfigInteger("AmmunitionConfig", "AutoShootAmount");
			ammunitionShootCountDown = mgrs.getSessionConfigTool().parseSessionConfigInteger("AmmunitionConfig", "AmmunitionShootCountDown");
			displayUnselectedAim = mgrs.getSessionConfigTool().parseSessionConfigBoolean("AimConfig", "DisplayUnselectedAim");
			displayUnselectedAimDistance = mgrs.getSessionConfigTool().parseSessionConfigBoolean("AimConfig", "DisplayUnselectedAimDistance");
			// Margin kept clear of the map edges: twice the selected pointer-line pen width plus
			// 2. For example, a width of 3 gives 3*2+2 = 8.
			int pointerLineUnDrawPenWidth = (env.getUIEnv().parseConfigUIInteger("weldelor.client.ui.map.layers.AimLayer", "PointerLinePenWidthSelected") * 2) + 2;
    		// Upper bound is the map width times getMapPosSize, less the margin. For example, 50 *
    		// 16 - 8 = 792, so only x from 9 to 791 passes the strict checks in the mouse
    		// handlers.
    		pixelMaxValueX = (mapPanel.getMapSize().width * mapPanel.getMapPosSize().intValue()) - pointerLineUnDrawPenWidth;
    		pixelMaxValueY = (mapPanel.getMapSize().height * mapPanel.getMapPosSize().intValue()) - pointerLineUnDrawPenWidth;
    		pixelMinValueX = pointerLineUnDrawPenWidth;
    		pixelMinValueY = pointerLineUnDrawPenWidth;
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
    	}
	}

	/**
	 * Set by setEnabled just before the panel refreshes its buttons. Nothing else in this class
	 * reads it.
	 */
	public boolean panelEnabled = false;

	/**
	 * The panel must already exist, which means doInit must have run.
	 */
	public void setEnabled(boolean isEnabled){
		panelEnabled = isEnabled;
		getAmmunitionShooterControlDisplayPanel().updateEnabledButtons();
	}

	public void updateEnabledButtons(){
		getAmmunitionShooterControlDisplayPanel().updateEnabledButtons();
	}

	/**
	 * Defaults that doInit overwrites. When displayUnselectedAim is false, unselecting erases the
	 * whole aim. When it is true, only the pointer line is erased, unless
	 * displayUnselectedAimDistance is also true, in which case the line stays too.
	 */
	private boolean displayUnselectedAimDistance = false;
	private boolean displayUnselectedAim = true;
	private boolean uiVisible = false;
	private Environment env;
	private Managers mgrs;
    public SessionData sessionData;
    private ClientTimer clientTimer;
	private UnitData unitData;
	private AimLayer aimLayer;
    private ConnectionInterface connection;
    private Integer roleIDNr;
    private Integer clientIDNr;
    private MapPaletteData mapPaletteData;
    protected MapPanel mapPanel;

	public void setUIVisible(boolean uiVisible){
		this.uiVisible = uiVisible;
		// The UI selection follows visibility only while the aim is active; otherwise it is
		// cleared.
		if(unitData.getAimActive())unitData.setAimSelectedInUI(uiVisible); else unitData.setAimSelectedInUI(false);
		// On hide, the aim is erased according to the display settings and the others are redrawn
		// (-1 excludes no unit). Then the manager is detached from the layer, the map panel and
		// the palette, so map input stops reaching it.
		if(uiVisible == false){
			if(unitData.getAimActive()){
	    		unitData.setAimSelectedInUI(false);
	    		if(displayUnselectedAim == false){
	    			aimLayer.unDrawAim(unitData);
	    		}else{
	    			if(displayUnselectedAimDistance == false){
	    				aimLayer.unDrawPointerLine(unitData);
	    			}
	    		}
	    		aimLayer.drawAllAimExept(-1);
			}
			aimLayer.setAmmunitionShooterControlDisplayMgr(null);
			mapPanel.setAmmunitionShooterControlDisplayMgr(null);
			mapPaletteData.setAmmunitionShooterControlDisplayMgr(null);
		}
		// On show with an active aim, the manager is attached to the palette and the map panel
		// again. This unit's aim is drawn from its position to aimPointX/Y, then every other aim
		// is drawn, excluding this unit's ID.
		if(uiVisible == true){
			if(unitData.getAimActive()){
				mapPaletteData.setAmmunitionShooterControlDisplayMgr(this);
				mapPanel.setAmmunitionShooterControlDisplayMgr(this);
				if(unitData.getAimActive()){mapPaletteData.setAimSelected(true);}else{mapPaletteData.setAimSelected(false);}
    			aimLayer.drawAim(unitData.getPos().x,unitData.getPos().y, this, aimPointX, aimPointY);
    			aimLayer.drawAllAimExept(unitData.getIDNr());
			}else{
				aimLayer.drawAllAimExept(-1);
			}
		}
		// The flag is pushed to the panel only when the panel's own value differs.
		if(uiVisible != ammunitionShooterControlDisplayPanel.getUIVisible()) ammunitionShooterControlDisplayPanel.setUIVisible(uiVisible);
	}

	public boolean getUIVisible(){return uiVisible;}
	public void setEnv(Environment env) {this.env = env;}
	public void setManagers(Managers mgrs) {this.mgrs = mgrs;}
    public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}
	public void setClientTimer(ClientTimer clientTimer) {this.clientTimer = clientTimer;}
	/**
	 * Builds a ClientTimer on a new thread group named "Shooter" at priority 3. It replaces any
	 * ClientTimer given through setClientTimer.
	 */
	private void createClientTimer(){
		int clientThreadGroupPriority = 3;
		ThreadGroup clientThreadGroup = new ThreadGroup("Shooter");
		clientTimer = new ClientTimer(clientThreadGroup, clientThreadGroupPriority);
	}

	public void setUnitData(UnitData unitData) {this.unitData = unitData;}
	public UnitData getUnitData() {return unitData;}
	public void setAimLayer(AimLayer aimLayer){this.aimLayer = aimLayer;}
    public void setConnection(ConnectionInterface connection) {this.connection = connection;}
    public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;}
    public void setClientIDNr(Integer clientIDNr) {this.clientIDNr = clientIDNr;}
    public void setMapPaletteData(MapPaletteData mapPaletteData){this.mapPaletteData = mapPaletteData;}
	public MapPaletteData getMapPaletteData(){return mapPaletteData;}
	public void setMapPanel(MapPanel mapPanel) {this.mapPanel = mapPanel;}
	public MapPanel getMapPanel() {return mapPanel;}

    private AmmunitionShooterControlDisplayPanel ammunitionShooterControlDisplayPanel = null;
	public void setAmmunitionShooterControlDisplayPanel(AmmunitionShooterControlDisplayPanel ammunitionShooterControlDisplayPanel){this.ammunitionShooterControlDisplayPanel = ammunitionShooterControlDisplayPanel;}
	public AmmunitionShooterControlDisplayPanel getAmmunitionShooterControlDisplayPanel(){return ammunitionShooterControlDisplayPanel;}
	/**
	 * The panel is given its dependencies and a back-reference to this manager before its own
	 * doInit, so unitData must already be set.
	 */
	private void createAmmunitionShooterControlDisplayPanel(){
		ammunitionShooterControlDisplayPanel = new AmmunitionShooterControlDisplayPanel();
		ammunitionShooterControlDisplayPanel.setEnv(env);
		ammunitionShooterControlDisplayPanel.setManagers(mgrs);
		ammunitionShooterControlDisplayPanel.setSessionData(sessionData);
		ammunitionShooterControlDisplayPanel.setUnitData(unitData);
		ammunitionShooterControlDisplayPanel.setAmmunitionShooterControlDisplayMgr(this);
		ammunitionShooterControlDisplayPanel.doInit();
	}

	/**
	 * Cancels any running auto-shoot schedule. It is synchronized so it cannot interleave with a
	 * tick. The short redraw timers made by shootDraw are not tracked here.
	 */
	public synchronized void close(){
		if(timer != null)timer.cancel();
		timer = null;
	}

	/**
	 * Nothing in this class changes it, so getAimVisible returns false here.
	 */
	private boolean aimVisible=false;
	public boolean getAimVisible(){return aimVisible;}

	/**
	 * The work mode argument is ignored.
	 */
	public void setWorkMode(int newWorkMode){
	}
	
	/**
	 * Types 817 and 819 to 822 are recognized but none of them triggers any action. Any other type
	 * falls through, also with no effect.
	 */
	public void parseMessage(Message message){
		try{
			if(message.messageTypeIDNr == 817){
			}
    		else if(message.messageTypeIDNr == 819){
    		}
    		else if(message.messageTypeIDNr == 820){
    		}
    		else if(message.messageTypeIDNr == 821){
    		}
    		else if(message.messageTypeIDNr == 822){
    		}
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * The old aim is erased while unitData still holds the previous position, before the new one
	 * is stored. Selection and map attachment are left unchanged.
	 */
	public void aimStartCalledByServer(Point aimPos){
		if(unitData.getAimActive()==true)aimLayer.unDrawAim(unitData);
		unitData.setAimPos(aimPos);
		unitData.setAimActive(true);
		aimLayer.drawAllAimExept(-1);
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	public void aimStopCalledByServer(){
		if(unitData.getAimActive())aimLayer.unDrawAim(unitData);
		unitData.setAimActive(false);
		aimLayer.drawAllAimExept(-1);
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	/**
	 * Acts only when the unit's x position is above 0; otherwise the press does nothing.
	 */
	public void aimDisplayButtonPressed(){
		try{
			if(unitData.getPos().x > 0){
				mapPaletteData.setAmmunitionShooterControlDisplayMgr(this);
				mapPaletteData.setAimSelected(true);
				unitData.setAimSelectedInUI(true);
				mapPanel.setAmmunitionShooterControlDisplayMgr(this);
				// An aim x of -1 or less counts as no stored aim, so the aim is marked inactive
				// but still drawn toward aimPointX/Y.
				if(unitData.getAimPos().x > -1){
					unitData.setAimActive(true);
				}else{
					unitData.setAimActive(false);
				}
    			aimLayer.drawAim(unitData.getPos().x,unitData.getPos().y, this, aimPointX, aimPointY);
    			ammunitionShooterControlDisplayPanel.updateEnabledButtons();
			}
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * The message carries role, unit ID and aim position with type 817. Hashtable rejects null
	 * values, so a null roleIDNr or aim position throws a NullPointerException here.
	 */
	public void sendMessageAimPosStart(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
    	messageHT.put("AimPos", unitData.getAimPos());
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 817, messageHT));
	}

	/**
	 * Same as the start message but without the aim position, and with type 818.
	 */
	public void sendMessageAimPosStop(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 818, messageHT));
	}

	/**
	 * Local state is cleared and the aim hidden before the server is told.
	 */
	public void aimStopButtonPressed(){
		try{
			unitData.setAimActive(false);
			unitData.setAimSelectedInUI(false);
    		aimHide();
    		sendMessageAimPosStop();
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * Unlike aimHide, this keeps the aim active and only deselects it; whether it stays drawn
	 * depends on the display settings.
	 */
	public void aimUnselect(){
		try{
			unitData.setAimSelectedInUI(false);
			mapPaletteData.setAimSelected(false);
			mapPanel.setAmmunitionShooterControlDisplayMgr(null);
			aimLayer.setAmmunitionShooterControlDisplayMgr(null);
    		if(displayUnselectedAim == false){
    			aimLayer.unDrawAim(unitData);
    		}else{
    			if(displayUnselectedAimDistance == false){
    				aimLayer.unDrawPointerLine(unitData);
    			}
    		}
			aimLayer.drawAllAimExept(-1);
			ammunitionShooterControlDisplayPanel.updateEnabledButtons();
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * Deactivates and deselects the aim, detaches from the map, and always erases the drawing.
	 */
	public void aimHide(){
		try{
			mapPaletteData.setAimSelected(false);
			unitData.setAimActive(false);
			unitData.setAimSelectedInUI(false);
			mapPanel.setAmmunitionShooterControlDisplayMgr(null);
			aimLayer.setAmmunitionShooterControlDisplayMgr(null);
    		aimLayer.unDrawAim(unitData);
			aimLayer.drawAllAimExept(-1);
			ammunitionShooterControlDisplayPanel.updateEnabledButtons();
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * The type-820 message goes out first. Then shoot sends type 819, but only if enough
	 * ammunition is left, so one press queues two messages or just one.
	 */
	public void shootButtonPressed(){
   		sendMessageShootButtonPressed();
    	shoot();
	}

	/**
	 * Ammunition used per shot, read from config. For example, with a cost of 5 and 12 rounds,
	 * shots leave 7 and then 2, and the third is refused because 2 < 5.
	 */
	private int ammunitionShootCountDown=0;
	/**
	 * Unlike shoot, it takes off the cost without checking what is left, and it sends nothing
	 * back.
	 */
	public synchronized void shootCalledByServer(){
   		shootDraw();
   		unitData.setAmmunitionAmount(unitData.getAmmunitionAmount()-ammunitionShootCountDown);
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	/**
	 * Draws the shot now. A one-shot Timer then redraws the plain aim after 200 ms on its own
	 * thread and cancels itself so that thread ends. Each call makes a new Timer.
	 */
	public void shootDraw(){
   		aimLayer.drawShoot(unitData);
   		final java.util.Timer timer = new java.util.Timer();
   		timer.schedule(new java.util.TimerTask(){
   			public void run(){
   				aimLayer.unDrawAim(unitData);
   				aimLayer.drawAim(unitData);
   				timer.cancel();
   			}
   		}, 200);
	}

	public synchronized void shoot(){
   		// The test is >=, so a shot is allowed when the ammunition equals the cost exactly,
   		// leaving 0.
   		if(unitData.getAmmunitionAmount() >= ammunitionShootCountDown){
   			shootDraw();
   			unitData.setAmmunitionAmount(unitData.getAmmunitionAmount()-ammunitionShootCountDown);
			ammunitionShooterControlDisplayPanel.updateEnabledButtons();
   			sendMessageShoot();
		}
	}

	/**
	 * Only sets the flag. No local timer is started, so ticks come only from
	 * autoShootStartButtonPressed.
	 */
	public void autoShootStartCalledByServer(){
   		unitData.setAutoShootActive(true);
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	public synchronized void autoShootStopCalledByServer(){
   		unitData.setAutoShootActive(false);
   		if(timer != null)timer.cancel();
   		timer = null;
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	/**
	 * Sends the request, resets the count and cancels any earlier schedule. The new timer fires
	 * after 1000 ms and then every 1000 ms.
	 */
	public synchronized void autoShootStartButtonPressed(){
   		sendMessageAutoShootStartButtonPressed();
   		autoShootCount = 0;
   		unitData.setAutoShootActive(true);
   		if(timer != null)timer.cancel();
   		final Timer autoShootTimer = new Timer();
   		timer = autoShootTimer;
   		timer.schedule(new TimerTask(){
   			public void run(){
   				// Each tick takes the manager's lock and checks that its timer is still the
   				// current one, so a tick from a cancelled or replaced timer does nothing.
   				synchronized(AmmunitionShooterControlDisplayMgr.this){
   					if(timer == autoShootTimer)autoShoot();
   				}
   			}
   		}, 1000, 1000);
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	/**
	 * Counts ticks, not shots that succeed: a tick that shoot refuses for lack of ammunition still
	 * counts. With an amount of 3 it stops after the tick at 3 s. With an amount of 0 or less the
	 * count never matches, and only a stop call ends the schedule.
	 */
	private synchronized void autoShoot(){
   		shoot();
   		autoShootCount = autoShootCount + 1;
   		if(autoShootCount == autoShootAmount){
   			unitData.setAutoShootActive(false);
   			// Cancels the schedule but leaves the field pointing at it. A later cancel on the same
   			// Timer has no further effect.
   			timer.cancel();
			ammunitionShooterControlDisplayPanel.updateEnabledButtons();
   		}
	}

	/**
	 * Tells the server first, then clears the flag and the schedule under the lock.
	 */
	public synchronized void autoShootStopButtonPressed(){
   		sendMessageAutoShootStopButtonPressed();
   		unitData.setAutoShootActive(false);
   		if(timer != null)timer.cancel();
   		timer = null;
		ammunitionShooterControlDisplayPanel.updateEnabledButtons();
	}

	/**
	 * Builds the same payload as the other senders, with type 819. Queued by shoot only after the
	 * ammunition check passes.
	 */
	public void sendMessageShoot(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
    	messageHT.put("AimPos", unitData.getAimPos());
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 819, messageHT));
	}

	/**
	 * Type 820, sent when the shoot button is pressed.
	 */
	public void sendMessageShootButtonPressed(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
    	messageHT.put("AimPos", unitData.getAimPos());
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 820, messageHT));
	}

	/**
	 * Type 821, sent before the local auto-shoot schedule starts.
	 */
	public void sendMessageAutoShootStartButtonPressed(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
    	messageHT.put("AimPos", unitData.getAimPos());
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 821, messageHT));
	}

	/**
	 * Type 822, sent before the local schedule is cancelled.
	 */
	public void sendMessageAutoShootStopButtonPressed(){
		Hashtable messageHT = new Hashtable(20);
		messageHT.put("RoleIDNr",roleIDNr);
		messageHT.put("UnitIDNr",new Integer(unitData.getIDNr()));
    	messageHT.put("AimPos", unitData.getAimPos());
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 822, messageHT));
	}

	public void propertyChange(PropertyChangeEvent evt){
		try{
			if(evt.getPropertyName().equals(weldelor.global.unit.UnitConstants.UNIT_PROPERTY_CHANGE_POS)){
				// The unit comes from the event source and hides the field, so any unit that fires
				// this event and has an active aim is redrawn, not only this manager's unit.
				UnitData unitData = (UnitData) evt.getSource();
				if(unitData != null){
	    			if(unitData.getAimActive()){
	    				aimLayer.unDrawAim(unitData);
	    				// The new value is cast to Point. Any other type throws, and the exception
	    				// is logged with the property name.
	    				aimLayer.drawAim(unitData,((Point) evt.getNewValue()).x,((Point) evt.getNewValue()).y);
	    				aimLayer.drawAllAimExept(unitData.getIDNr());
	    			}
				}
			}else if(evt.getPropertyName().equals(weldelor.global.unit.UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)){
			}
		}catch(Exception e){
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PropertyName = '" + evt.getPropertyName() + "'");
		}
	}

	/**
	 * doInit computes these bounds; the setters replace them.
	 */
	private int pixelMaxValueX=0;
	public void setPixelMaxValueX(int i){this.pixelMaxValueX=i;}
	private int pixelMinValueX=0;
	public void setPixelMinValueX(int i){this.pixelMinValueX=i;}
	private int pixelMinValueY=0;
	public void setPixelMinValueY(int i){this.pixelMinValueY=i;}
	private int pixelMaxValueY=0;
	public void setPixelMaxValueY(int i){this.pixelMaxValueY=i;}

	/**
	 * Stay -1 until setAimPoint is called.
	 */
	private int aimPointX=-1;
	private int aimPointY=-1;
	private Point aimPoint;
	/**
	 * Stores the point both as ints and as a new Point, and makes it the unit's aim position.
	 */
	public void setAimPoint(int x,int y){this.aimPointX=x; this.aimPointY=y; this.aimPoint = new Point(x,y); unitData.setAimPos(this.aimPoint);}
	public int getAimPointX(){return aimPointX;}
	public int getAimPointY(){return aimPointY;}
	public void mouseDragged(int x, int y, int keyPressed){
		// Drags are forwarded only for keyPressed 0, while press, release and click use 1. All of
		// them test the bounds strictly, so a point on a bound is ignored.
		if(keyPressed==0){
			if(x<pixelMaxValueX && y<pixelMaxValueY && x>pixelMinValueX && y>pixelMinValueY){
				aimLayer.mouseDragged(x, y);
			}
		}
	}

	public void mousePressed(int x, int y, int keyPressed){
		if(keyPressed==1){
			if(x<pixelMaxValueX && y<pixelMaxValueY && x>pixelMinValueX && y>pixelMinValueY){
				aimLayer.mousePressed(x, y);
			}
		}
		// keyPressed 3 fires a shot wherever the pointer is, with no bounds check.
		if(keyPressed==3){
			shootButtonPressed();
		}
	}

	public void mouseReleased(int x, int y, int keyPressed){
		if(keyPressed==1){
			if(x<pixelMaxValueX && y<pixelMaxValueY && x>pixelMinValueX && y>pixelMinValueY){
				// The layer handles the release before the message is built, so the message
				// carries the aim position unitData holds afterward.
				aimLayer.mouseReleased(x, y);
				sendMessageAimPosStart();
			}
		}
	}

	public void mouseClicked(int x, int y, int keyPressed){
		if(keyPressed==1){
			if(x<pixelMaxValueX && y<pixelMaxValueY && x>pixelMinValueX && y>pixelMinValueY){
				aimLayer.mouseClicked(x, y);
			}
		}
	}

	/**
	 * The command is read but nothing acts on it.
	 */
	public void actionPerformed(ActionEvent event){
		String command = event.getActionCommand();
	}
}
