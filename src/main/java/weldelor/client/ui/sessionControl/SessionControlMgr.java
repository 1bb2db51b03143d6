/*
 * Holds the objects and settings a client session-control screen needs, handed in through setters
 * before doInit is called. doInit reads mail options from mailConfigHT into flags, then builds a
 * SessionControlPanel and copies the stored references into it, so every setter that should reach
 * the panel must be called first. The panel's buttons come back to the ...ButtonPressed handlers,
 * which queue messages to the server on the clientData connection. Server replies about saving are
 * routed to the saveSessionProcess... methods, which show dialogs or switch the panel's paused
 * state. close() and finalize() only drop references.
 */
package weldelor.client.ui.sessionControl;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sequence.SequenceClientMgr;
import weldelor.client.manager.managerMapView.ManagerMapViewMgr;
import weldelor.client.player.PlayerMgr;
import weldelor.client.replay.ui.ReplayFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;

import java.awt.Color;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Element;

public class SessionControlMgr
{
    /**
     * Shared system objects: Env supplies the language strings for every dialog here, Mgrs is
     * asked for the session config editor and the 2D frame, and all three are passed to the panel
     * when it is created.
     */
    private     Environment     systemObjects_Env;
    private     Managers        systemObjects_Mgrs;
    private     SessionData     systemObjects_SessionData;
    
    public void systemObjects_SetEnv( final Environment env)
    {
            this.systemObjects_Env = env;
    }

    public void systemObjects_SetManagers( final Managers mgrs)
    {
            this.systemObjects_Mgrs = mgrs;
    }

    public void systemObjects_SetSessionData( final SessionData sessionData)
    {
            this.systemObjects_SessionData = sessionData;
    }
    
	private 	Logger			errorLog;
	private 	Logger			infoLog;

	/**
	 * Passed unchanged to the panel in createSessionControlPanel; it is not read anywhere else in
	 * this class.
	 */
	private 	Hashtable	 	configUIHT;
    /**
     * Supplies the connection whose send queue every outgoing message goes to, and the client ID
     * used as each message's sender; the handlers throw and only log a warning if this is not set.
     */
    public   ClientData       clientData;
	private 	SequenceClientMgr sequenceClientMgr;
    private     SessionLogInterface sessionLog;
    /**
     * This timer, not the one set by setTimer, is the one handed to the panel and the one cleared
     * by close.
     */
    public ClientTimer clientTimer;
    private Element userInterfaceLayoutConfigElement;
    private String roleIDName;
	private String userInterfaceLayoutName;

	public void setConfigUIHT( final Hashtable ht)
	{
		configUIHT = ht;
	}

	public void setClientData( final ClientData clientData)
	{
		this.clientData = clientData;
	}
	
	public void setSequenceClientMgr( final SequenceClientMgr sequenceClientMgr)
	{
		this.sequenceClientMgr = sequenceClientMgr;
	}

	public void setSessionLog( final SessionLogInterface sessionLog)
	{
            this.sessionLog = sessionLog;
	}

	public void setClientTimer( final ClientTimer timer)
	{
            this.clientTimer = timer;
	}

    public void setUserInterfaceLayoutConfigElement( final Element element)
    {
    	this.userInterfaceLayoutConfigElement = element;
    }
	
    public Element getUserInterfaceLayoutConfigElement()
    {
    	return( this.userInterfaceLayoutConfigElement);
    }
    
    public void setRoleIDName( final String roleIDName)
    {
    	this.roleIDName = roleIDName;
    }

    public void setUserInterfaceLayoutName( final String userInterfaceLayoutName)
    {
    	this.userInterfaceLayoutName = userInterfaceLayoutName;
    }

	private XMLTool xmlTool = null;
	private PlayerMgr playerMgr;
	private ManagerMapViewMgr managerMapViewMgr;
	private ReplayFrame replayFrame;
	public ClientTimer timer;
	private JFrame mainFrame;
	
	public void setPlayerMgr( final PlayerMgr playerMgr)
	{
		this.playerMgr = playerMgr;
	}
	
	public void setManagerMapViewMgr( final ManagerMapViewMgr managerMapViewMgr)
	{
		this.managerMapViewMgr = managerMapViewMgr;
	}
	
	public void setReplayFrame( final ReplayFrame replayFrame)
	{
		this.replayFrame = replayFrame;
	}
	
	public void setTimer( final ClientTimer timer)
	{
		this.timer = timer;
	}
	
	public void setMainFrame( final JFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

    public SessionControlMgr()
    {
            // Loggers are looked up by name, so they are the same instances other classes get
            // under these names; errorLog's filter is later cast to ErrorLogFilter.
            this.infoLog = Logger.getLogger( "InfoLog");
            this.errorLog = Logger.getLogger( "ErrorLog");
    }

	/**
	 * The parsing runs before the panel is built, so the getters already return the configured
	 * values by the time the panel, which receives this manager, is initialized. If mailConfigHT
	 * was never set, every parse step throws inside its own try and the flags keep their defaults.
	 */
	public void doInit()
	{
		xmlTool = new XMLTool();
		parseReadMailDuringPause( this.mailConfigHT);
		parseSendMailDuringPause( this.mailConfigHT);
		parseCharInMailRestrictedTo( this.mailConfigHT);
		parseLineWrap( this.mailConfigHT);
		parseReceiveAppend( this.mailConfigHT);
		parseUnReadMailBackgroundColor( this.mailConfigHT);

		createAllUIAndSimControlObjects();
	}
	
    /**
     * Does the same reference clearing as close(); it releases nothing else.
     */
    @Override
    protected void finalize()
    {
            this.closeAllGivenObjects();
            this.closeAllCreatedObjects();
    }

    public void close()
    {
            this.closeAllGivenObjects();
            this.closeAllCreatedObjects();
    }

    /**
     * Only nulls references held by this manager; the objects themselves are not closed or
     * stopped. Reusing the manager afterwards would need the setters again before doInit.
     */
    private void closeAllGivenObjects()
    {
            this.clientTimer = null;
            this.codeBase = null;
            this.configUIHT = null;
            this.mailConfigHT = null;
            this.sessionLog = null;
            this.infoLog = null;
            this.errorLog = null;
    }
	
    private void closeAllCreatedObjects()
    {
            this.sessionControlPanel = null;
    }
	
	/**
	 * @uml.property  name="sessionRunning"
	 */
	private boolean sessionRunning = false;

	/**
	 * The stored flag decides which path saveButtonPressed takes; the panel is told too, but only
	 * once it exists, so calls made before doInit update just the flag.
	 */
	public void setSessionRunning(boolean sessionRunning)
	{
		this.sessionRunning = sessionRunning;
		if( sessionControlPanel != null)
			{ sessionControlPanel.setSessionRunning( sessionRunning); }
	}

	/**
	 * @uml.property  name="sessionControlPanel"
	 * @uml.associationEnd  
	 */
	private SessionControlPanel sessionControlPanel;
	
	private void setSessionControlPanel( final SessionControlPanel sessionControlPanel)
	{
		this.sessionControlPanel = sessionControlPanel;
	}
	
	public SessionControlPanel getSessionControlPanel()
	{
		return( this.sessionControlPanel);
	}
	
	/**
	 * References are copied at this moment, so calling this manager's setters afterwards does not
	 * reach the panel.
	 */
	private void createSessionControlPanel()
	{
		sessionControlPanel = new SessionControlPanel();
		sessionControlPanel.systemObjects_SetEnv(this.systemObjects_Env);
		sessionControlPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
		sessionControlPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
		sessionControlPanel.systemObjects_SetEnv(systemObjects_Env);
		sessionControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
                sessionControlPanel.systemObjects_SetSessionData(systemObjects_SessionData);
		sessionControlPanel.setConfigUIHT( this.configUIHT);
        sessionControlPanel.setUserInterfaceLayoutConfigElement( this.userInterfaceLayoutConfigElement);
        sessionControlPanel.setRoleIDName( this.roleIDName);
        sessionControlPanel.setUserInterfaceLayoutName( this.userInterfaceLayoutName);
        sessionControlPanel.setTimer( this.clientTimer);
		// Back-reference through which the panel can call this manager's handlers and getters.
		sessionControlPanel.setSessionControlMgr( this);

		// The panel is initialized before its layout is built, in that order.
		sessionControlPanel.doInit();
		sessionControlPanel.layoutMake();
	}

    /**
     * @uml.property  name="mailConfigHT"
	 * @uml.associationEnd  
     */
	private Hashtable mailConfigHT;

        public void setMailConfigHT( final Hashtable ht)
        {
                this.mailConfigHT = ht;
        }
	
	public Hashtable getMailConfigHT()
	{
		return( this.mailConfigHT);
	}
	
	/**
	 * @uml.property  name="readMailDuringPause"
	 */
	private boolean readMailDuringPause = false;

	/**
	 * Looks up the upper-cased key READMAILDURINGPAUSE. "true"/"yes" in any case give true,
	 * "false"/"no" give false, and any other non-null text gives false; e.g. "YES" gives true,
	 * "maybe" gives false. A missing key yields null, the equalsIgnoreCase call throws, and the
	 * catch retries with the older key VIEWXNEXTMAILBUTTONALWAYSENABLED under the same rules. If
	 * that key is missing too, the flag is left at its previous value.
	 */
	private void parseReadMailDuringPause( final Hashtable  ht)
	{
		try
		{ 
			// Keys in the config table are expected in upper case, so the lookup name is
			// upper-cased first.
			String readMailDuringPauseSt = ( String)ht.get( "ReadMailDuringPause".toUpperCase());
			if( readMailDuringPauseSt.equalsIgnoreCase( "True") || readMailDuringPauseSt.equalsIgnoreCase( "Yes"))
				{ this.setReadMailDuringPause( true); }
			else if( readMailDuringPauseSt.equalsIgnoreCase( "False") || readMailDuringPauseSt.equalsIgnoreCase( "No"))
				{ this.setReadMailDuringPause( false); }
			else
			{
				if( readMailDuringPauseSt != null)
					{ this.setReadMailDuringPause( false); }
			}
		}
		catch( Exception e)
		{ 
			try
			{ // old support
				String readMailDuringPauseOldSt = ( String)ht.get( "ViewXNextMailButtonAlwaysEnabled".toUpperCase());
				if( readMailDuringPauseOldSt.equalsIgnoreCase( "True") || readMailDuringPauseOldSt.equalsIgnoreCase( "Yes"))
					{ this.setReadMailDuringPause( true); }
				else if( readMailDuringPauseOldSt.equalsIgnoreCase( "False") || readMailDuringPauseOldSt.equalsIgnoreCase( "No"))
					{ this.setReadMailDuringPause( false); }
				else
				{
					if( readMailDuringPauseOldSt != null)
						{ this.setReadMailDuringPause( false); }
				}
			}
			catch( Exception e2)
			{ 
			}
		}
	}
	
	public void setReadMailDuringPause( boolean readMailDuringPause)
	{ this.readMailDuringPause = readMailDuringPause; }

	public boolean getReadMailDuringPause()
	{	return( readMailDuringPause); }
	
	/**
	 * @uml.property  name="sendMailDuringPause"
	 */
	private boolean sendMailDuringPause = false;
	
	/**
	 * Same parsing rules as for ReadMailDuringPause, but with no fallback key: a missing key or
	 * missing table leaves the flag unchanged.
	 */
	private void parseSendMailDuringPause( final Hashtable  ht)
	{
		try
		{ 
			String sendMailDuringPauseSt = ( String)ht.get( "SendMailDuringPause".toUpperCase());
			if( sendMailDuringPauseSt.equalsIgnoreCase( "True") || sendMailDuringPauseSt.equalsIgnoreCase( "Yes"))
				{ this.setSendMailDuringPause( true); }
			else if( sendMailDuringPauseSt.equalsIgnoreCase( "False") || sendMailDuringPauseSt.equalsIgnoreCase( "No"))
				{ this.setSendMailDuringPause( false); }
			else
			{
				if( sendMailDuringPauseSt != null)
					{ this.setSendMailDuringPause( false); }
			}
		}
		catch( Exception e)
		{ }
	}
	
	public void setSendMailDuringPause( boolean sendMailDuringPause)
	{ this.sendMailDuringPause = sendMailDuringPause; }

	public boolean getSendMailDuringPause()
	{	return( sendMailDuringPause); }
	
	/**
	 * @uml.property  name="acceptedKeyStroke"
	 */
	private String acceptedKeyStroke = "";
	
	/**
	 * Keeps the raw configured text; a missing key or missing table both give the empty string, so
	 * the field is never null after this runs.
	 */
	private void parseCharInMailRestrictedTo( final Hashtable ht)
	{
		try
		{
			acceptedKeyStroke = ( String)ht.get( "AcceptedKeyStroke".toUpperCase());
			if( acceptedKeyStroke == null)
				{ acceptedKeyStroke = ""; }
		}
		catch( Exception e){ acceptedKeyStroke = ""; }
	}
	
	/**
	 * @uml.property  name="lineWrap"
	 */
	private boolean lineWrap = false;

	/**
	 * Same true/yes, false/no scheme; missing key leaves lineWrap at its current value.
	 */
	private void parseLineWrap( final Hashtable ht)
	{
		try
		{
			String lineWrapSt = ( String)ht.get( "LineWrap".toUpperCase());
			if( lineWrapSt.equalsIgnoreCase( "True") || lineWrapSt.equalsIgnoreCase( "Yes"))
				{ this.setLineWrap( true); }
			else if( lineWrapSt.equalsIgnoreCase( "False") || lineWrapSt.equalsIgnoreCase( "No"))
				{ this.setLineWrap( false); }
			else
			{
				if( lineWrapSt != null)
					{ this.setLineWrap( false); }
			}
		}
		catch( Exception e)
		{ }
	}
	
	public void setLineWrap( boolean lineWrap)
	{ this.lineWrap = lineWrap; }

	public boolean getLineWrap()
	{	return( lineWrap); }
	
	/**
	 * @uml.property  name="receiveAppend"
	 */
	private boolean receiveAppend = false;
	
	public void setReceiveAppend( boolean receiveAppend)
	{ this.receiveAppend = receiveAppend; }

	public boolean getReceiveAppend()
	{	return( receiveAppend); }
	
	/**
	 * Same true/yes, false/no scheme as the other mail flags; a missing key throws and is
	 * swallowed, keeping the current value.
	 */
	private void parseReceiveAppend( final Hashtable ht)
	{
		try
		{ 
			String receiveAppendSt = ( String)ht.get( "ReceiveAppend".toUpperCase());
			if( receiveAppendSt.equalsIgnoreCase( "True") || receiveAppendSt.equalsIgnoreCase( "Yes"))
				{ this.setReceiveAppend( true); }
			else if( receiveAppendSt.equalsIgnoreCase( "False") || receiveAppendSt.equalsIgnoreCase( "No"))
				{ this.setReceiveAppend( false); }
			else
			{
				if( receiveAppendSt != null)
					{ this.setReceiveAppend( false); }
			}
		}
		catch( Exception e)
		{ }
	}
	
	/**
	 * @uml.property  name="unReadMailBackgroundColor"
	 */
	private Color unReadMailBackgroundColor = Color.white;

	private URL codeBase;
	
	public void setUnReadMailBackgroundColor( Color unReadMailBackgroundColor)
	{ this.unReadMailBackgroundColor = unReadMailBackgroundColor; }

	public Color getUnReadMailBackgroundColor()
	{ return( unReadMailBackgroundColor); }
	
	/**
	 * Color.decode accepts forms such as "#FFFF00" or "0xFFFF00", which give yellow. Malformed
	 * text throws NumberFormatException, and a missing key passes null, which also throws; both
	 * are caught and the color stays at its previous value (white by default).
	 */
	private void parseUnReadMailBackgroundColor( final Hashtable ht)
	{
		try
		{ 
			unReadMailBackgroundColor = Color.decode( ( String)ht.get( "UnReadMailBackgroundColor".toUpperCase())); 
		}
		catch( NumberFormatException e) { }
		catch( Exception e){ }
	}
	
	public void setCodeBase( final URL codeBase)
	{ this.codeBase = codeBase; }
	
	private void createAllUIAndSimControlObjects()
	{
		createSessionControlPanel();
	}

	/**
	 * Wraps sender, recipient and text in a table and queues it as a message from this client's ID
	 * to the server ID with the pair 6, 501. It is only put in the send queue here; any failure,
	 * such as no clientData, is logged as a warning and the mail is dropped.
	 */
	public void sendMessageSessionMailSend( String fromIDName, String toIDName, String mail)
	{
		try
		{
			Hashtable messageHT = new Hashtable( 20);
			messageHT.put( "From", fromIDName);
			messageHT.put( "To", toIDName);
			messageHT.put( "Text", mail);
			clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), weldelor.global.net.message.MessageInfo.serverIDNr, 6,  501, messageHT));
		}
    	catch( Exception e) 
		{
        	errorLog.warning( "Error:");
		}
	}
	
	public void parseMessage( final Message message)
	{
	}

	/**
	 * Before doInit there is no panel, and the call does nothing.
	 */
	public void setSessionReady()
	{
		if( sessionControlPanel != null)
		{
            sessionControlPanel.setSessionReady();
        }
	}

    /**
     * A start request (4, 402, empty payload) is queued only when the session configuration has no
     * unsaved edits; otherwise nothing is sent and the user sees an error dialog.
     */
    public void startButtonPressed()
    {
        try
        {
			if( ! this.systemObjects_Mgrs.getSessionConfigUIMgrClient().getEditedNotSaved())
			{
				Hashtable messageHT = new Hashtable( 20);
				clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  402, messageHT));
			}
			else
			{
				this.saveNotDoneDialog();
			}
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }
	
    /**
     * Title and text come from the language configuration under this class's key; mainFrame is the
     * dialog's parent and may be null.
     */
    private void saveNotDoneDialog()
    {
	    JOptionPane.showMessageDialog(
		    this.mainFrame,
		    this.systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlMgr.SaveNotDoneDialog", "Information"),
		    this.systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlMgr.SaveNotDoneDialog","WindowTitle"),
                    JOptionPane.ERROR_MESSAGE);        
    }    
    
    /**
     * Queues the 4, 403 request with an empty payload; like the other buttons, errors are only
     * logged.
     */
    public void pauseButtonPressed()
    {
        try
        {
			Hashtable messageHT = new Hashtable( 20);
			clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  403, messageHT));
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }
	
    /**
     * Queues the 4, 437 request with an empty payload.
     */
    public void predictionButtonPressed()
    {
        try
        {
			Hashtable messageHT = new Hashtable( 20);
			clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  437, messageHT));
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }

    /**
     * Queues the 4, 404 request with an empty payload.
     */
    public void stopButtonPressed()
    {
        try
        {
			Hashtable messageHT = new Hashtable( 20);
			clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  404, messageHT));
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }
	
    /**
     * While a session is running the server is asked directly (4, 425). Otherwise saveSessionStart
     * sends the last name stored in newSessionLogName, which is empty until the name dialog has
     * been used.
     */
    public void saveButtonPressed()
    {
        try
        {
        	if( this.sessionRunning == true)
        	{
				Hashtable messageHT = new Hashtable( 20);
				clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  425, messageHT));
        	}
        	else
        	{
        		this.saveSessionStart();
        	}
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }
	
    /**
     * The sequence manager's UI is re-enabled first whenever it is active. Then exactly one of
     * three actions follows: an open 2D frame closes itself, else the player manager handles the
     * exit, else a 4, 405 request goes to the server.
     */
    public void exitButtonPressed()
    {
        try
        {
        	if( ( this.sequenceClientMgr != null) && this.sequenceClientMgr.getIsSequenceManagerActive())
        	{
        		this.sequenceClientMgr.setUIEnabled( true);
        	}
        	// If there now is a MAP (Frame 2D) then this exit button is only for the MAP No. PLAYER
        	if( this.systemObjects_Mgrs.getUI2DMgr().getFrame2D() != null)
        	{
        		this.systemObjects_Mgrs.getUI2DMgr().getFrame2D().closeCalledByThisFrame();
        	}
        	else
        	{
	        	// If there now is a playerMgr then it will take care of the "exitButtonPressed" and its following actions
	        	if( this.playerMgr != null)
	        	{
	            	this.playerMgr.exitButtonPressed();
	            }
	        	else
	        	{	
	        		Hashtable messageHT = new Hashtable( 5);
					clientData.getConnection().putMessageInSendQueueHT( new Message( clientData.getIDNr(), MessageInfo.serverIDNr, 4,  405, messageHT));
	            }
            }
        }
    	catch( Exception e) 
		{ errorLog.warning( "Error:"); }
    }
    
    /**
     * Unlike the button handlers this has no try block, so a connection failure propagates to
     * saveButtonPressed, which logs it.
     */
    private void saveSessionStart()
    {
		Hashtable messageHT = new Hashtable( 20);
		messageHT.put( "NewSessionLogName", this.newSessionLogName);
		Message message = new weldelor.tools.net.message.Message( clientData.getIDNr(), weldelor.global.net.message.MessageInfo.serverIDNr, 3, 434, messageHT);		
		clientData.getConnection().putMessageInSendQueueHT( message);
    }
    
    /**
     * Set by the name dialog and read back when the server reports that the name already exists.
     */
    private String newSessionLogName = "";
    
    /**
     * The dialog result always replaces the stored name, so a cancelled or empty entry leaves ""
     * stored and sends nothing. Text is not trimmed: a single space has length 1 and is sent as a
     * name with the pair 3, 433.
     */
    public void saveSessionProcessMessageEnterName()
    {
		this.newSessionLogName = this.saveSessionOpenNameDialog( this.mainFrame);
		if( this.newSessionLogName.length() > 0)
		{
			Hashtable messageHT = new Hashtable( 20);
			messageHT.put( "NewSessionLogName", this.newSessionLogName);
			Message message = new weldelor.tools.net.message.Message( clientData.getIDNr(), weldelor.global.net.message.MessageInfo.serverIDNr, 3, 433, messageHT);		
			clientData.getConnection().putMessageInSendQueueHT( message);
		}
    }
    
    public void saveSessionProcessMessageAutoSavingSessions( final Message message)
    {
        // The server's list of session names is appended below the translated text, separated by
        // "\n\r".
        JOptionPane.showMessageDialog(
                this.mainFrame,
                systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel","AutoSavingSessions_Text") + "\n\r" + message.ht.get( "SessionNames"),
		systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel","AutoSavingSessions_WindowTitle"),
		JOptionPane.PLAIN_MESSAGE);        
	
    }
    
    /**
     * With null icon, options and initial value, JOptionPane shows a free-text field. Cancel or
     * closing the window returns null, which is turned into "", so callers always get a non-null
     * string.
     */
    public String saveSessionOpenNameDialog( JFrame frame)
    {
        String st = ( String) JOptionPane.showInputDialog(
            frame,
            this.systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel", "SaveNewLogfileDialog_Text"),
		    this.systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel","SaveNewLogfileDialog_WindowTitle"),
		    JOptionPane.PLAIN_MESSAGE,
		    null,
		    null,
		    null);
	    if( st == null)
	    { st = ""; }
	    return( st);
    }
    
    /**
     * Both values come from the server's reply table and may be null, in which case they print as
     * "null". The error logger's filter must be an ErrorLogFilter; otherwise the cast throws and
     * nothing is logged.
     */
    public void saveSessionProcessMessageSaveError( final Message message)
    {
		String newSessionLogDirectoryName = ( String)message.ht.get( "NewSessionLogDirectoryName");
		String sessionLogDirectoryPath = ( String)message.ht.get( "SessionLogDirectoryPath");
		String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "Global", "UnableToSaveFile") + " : " + newSessionLogDirectoryName + "\n" + "At : " + sessionLogDirectoryPath;
		// Display a box even if displaying error boxes have been turned off for the application instance.
		boolean filterOn = ( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow;
		( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow = true;
		// Logged while displayErrorWindow is forced on, then the saved value is put back, so the
		// application's setting is unchanged afterwards.
		errorLog.warning( errorSt);
		( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow = filterOn;
    }
    
    /**
     * The name shown is the one stored by the last name dialog, not a value taken from the
     * server's message.
     */
    public void saveSessionProcessMessageNameExist( final Message message)
    {
		String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.replay.ReplayMgr", "ProcessSaveSaveSessionNameExist_Text1") + " '" + this.newSessionLogName + "' " + systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.replay.ReplayMgr", "ProcessSaveSaveSessionNameExist_Text2");
		// Display a box even if displaying error boxes have been turned off for the application instance.
		boolean filterOn = ( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow;
		( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow = true;
		// Uses the same force-then-restore of displayErrorWindow as the save-error case.
		errorLog.warning( errorSt);
		( ( ErrorLogFilter)errorLog.getFilter()).displayErrorWindow = filterOn;
    }
    
    /**
     * The message content is not used; only the translated fixed text is shown.
     */
    public void saveSessionProcessMessageSaveDone( final Message message)
    {
        JOptionPane.showMessageDialog(
                this.mainFrame,
                    systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel","SaveSessionDone_Text"),
		    systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.sessionControl.SessionControlPanel","SaveSessionDone_WindowTitle"),
		    JOptionPane.INFORMATION_MESSAGE);        	
    }
    
    /**
     * Needs the panel, so doInit must have run; the panel is switched to paused until the matching
     * ...SaveOnGoingDone call.
     */
    public void saveSessionProcessMessageSaveOnGoing( final Message message)
    {
    	this.sessionControlPanel.setSessionControlPused( true);
    }
    
    /**
     * Switches the panel's paused state back off.
     */
    public void saveSessionProcessMessageSaveOnGoingDone( final Message message)
    {
    	this.sessionControlPanel.setSessionControlPused( false);
    }
}
