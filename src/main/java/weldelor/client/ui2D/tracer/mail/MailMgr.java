/*
 * Sets up the client's mail and chat user interface for one role and connects it to server
 * messages. Collaborators come in through setters, and doInit must run after them. doInit takes
 * the first <MailConfig> and <ChatConfig> from the session config and reads layout visibility and
 * positions. It parses boolean, keystroke and color attributes into fields, then builds either a
 * chat panel or a mail panel with send and receive subpanels, all sharing one MailTool, and
 * registers that panel with the UI2D manager. Incoming messages go through parseMessage into
 * whichever panels exist, and unread-count updates can play a sound loaded from a local path or
 * from codeBase; outgoing mail is queued on the role's connection by sendMessageSessionMailSend
 * and recorded by logMailSendEvent.
 */
package weldelor.client.ui2D.tracer.mail;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.diary.DiaryEditPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mail.MailAddressStorage;
import weldelor.global.mail.MailData;
import weldelor.global.mail.MailDataQueue;
import weldelor.global.mail.MailTool;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.audio.ClipPlayer;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.URLTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Color;
import java.awt.Point;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds two groups of state: references handed in through setters, and the tool, queue, panels and
 * sound bytes it creates itself during doInit; close and finalize release both groups.
 */
public class MailMgr
{
    /**
     * Supplies the error log, the cloud-server flag, the client files path and the file tool used
     * by doInit and the audio loaders.
     */
    private Environment systemObjects_Env;
    
    /**
     * Supplies the session config tool that answers every layout question and the UI2D manager
     * that receives the created panel.
     */
    private Managers systemObjects_Mgrs;

    /**
     * referanses to all needed SystemObjects
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }
    
    /**
     * referanses to all needed SystemObjects
     */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
       this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    /**
     * session data
     */
    public SessionData sessionData;
    
    /**
     * Must be set before doInit, which reads the session config element from it, and before
     * createMailTool, which takes the mail group and unit storages from it.
     */
    public void setSessionData(SessionData sessionData)
    {
        this.sessionData = sessionData;
    }

    /**
     * roleDataStorage
     */
    private RoleDataStorage roleDataStorage;
    
    /**
     * Only passed on to the MailTool built in createMailTool, so it must be set before doInit.
     */
    public void setRoleDataStorage(RoleDataStorage roleDataStorage)
    {
        this.roleDataStorage = roleDataStorage;
    }

    /**
     * mailAddressStorage
     */
    private MailAddressStorage mailAddressStorage;
    
    public void setMailAddressStorage(MailAddressStorage mailAddressStorage)
    {
        this.mailAddressStorage = mailAddressStorage;
    }

	/**
	 * Built by createMailTool during doInit, which replaces any tool given through setMailTool;
	 * every panel created afterwards receives this same instance.
	 */
	private MailTool mailTool = null;
    private SessionLogInterface sessionLog;
    /**
     * Its timeString stamps each logged send event, and it is handed to every created panel, so it
     * must be set before doInit and stays needed until close.
     */
    public ClientTimer clientTimer;
    /**
     * Supplies the layout name and layout config element for every layout lookup, the connection
     * and client number used when sending, and the allowed-recipient lists; must be set before
     * doInit.
     */
    private RoleData roleData;

    /**
     * A tool set here is overwritten when doInit calls createMailTool, so it only matters for code
     * that reads getMailTool before doInit.
     */
    public void setMailTool(MailTool mailTool)
    {
		this.mailTool = mailTool;
	}
    
    public MailTool getMailTool()
    {
		return mailTool;
	}
    
    /**
     * Attaches all storages and both system objects before calling init, and only then translates
     * the role's list of allowed recipient IDs into display text and stores it back on roleData.
     * Running the translation before init would use a tool that has not been initialised.
     */
    private void createMailTool()
	{
		mailTool = new MailTool();
		mailTool.setMailGroupStorage(sessionData.getMailGroupStorage());
		mailTool.setRoleDataStorage(roleDataStorage);
		mailTool.setUnitDataStorage(sessionData.getUnitDataStorage());
		mailTool.systemObjects_SetEnv(systemObjects_Env);
		mailTool.systemObjects_SetManagers(systemObjects_Mgrs);
		mailTool.init();
		// Keeps the role's text list in step with its ID list each time doInit runs; panels built
		// later read the recipient choices from roleData.
		roleData.setCanSendMailToTextArray(
                mailTool.getMailToTextArrayFromMailToIDArray(roleData.getCanSendMailToIDArray()));
	}
	
    /**
     * sessionLog
     */
    public void setSessionLog(SessionLogInterface sessionLog)
    {
        // Receives the send-event entries written by logMailSendEvent and is handed to the send
        // and receive panels.
        this.sessionLog = sessionLog;
    }

    /**
     * timer
     */
    public void setClientTimer(ClientTimer clientTimer)
    {
        this.clientTimer = clientTimer;
    }

    /**
     * roleData
     */
    public void setRoleData(RoleData roleData)
    {
        this.roleData = roleData;
    }
    
    /**
     * xmlTool
     */
    private XMLTool xmlTool = null;

    /**
     * Mail and Chat config elements
     */
    private Element mailConfigElement;
    private Element chatConfigElement;

    /**
     * Configuration
     */
    public void setMailConfigElement(Element mailConfigElement)
    {
        // doInit overwrites this with the first <MailConfig> found in the session config; a value
        // set here survives only when that element is missing.
        this.mailConfigElement = mailConfigElement;
    }
    public Element getMailConfigElement()
    {
        return mailConfigElement;
    }

    /**
     * The chat half of the attribute parsing reads from this element; doInit replaces it just as
     * it does the mail element.
     */
    public void setChatConfigElement(Element chatConfigElement)
    {
        this.chatConfigElement = chatConfigElement;
    }
    public Element getChatConfigElement()
    {
        return chatConfigElement;
    }

    /**
     * Panels
     */
    private ChatPanel chatPanel;
    private MailPanel mailPanel;
    private MailReceivePanel mailReceivePanel;
    private MailSendPanel mailSendPanel;
    /**
     * Stored for forwarding to the receive panel; see setDiaryEditPanel for when that forwarding
     * happens.
     */
    private DiaryEditPanel diaryEditPanel;
    /**
     * Created new in createAllUIAndSimControlObjects and given only to the receive panel.
     */
    private MailDataQueue mailDataQueue;
    
    /**
     * Must run once after all setters. The steps, in order: find the config elements, read layout
     * visibility and positions, parse mail attributes only when the mail layout is visible and
     * chat attributes only when the chat layout is visible, build the panels, place them, then
     * load the new-mail sound.
     */
    public void doInit()
    {
        // Get element <MailConfig> from session config
        try
        {
            // getElementsByTagName searches all descendants, so only the first <MailConfig>
            // anywhere under the session config element is used. When none exists, the field keeps
            // its previous value and an error is reported to configCheckOutput.
            NodeList mailConfigNodeList = sessionData.getSessionConfigElement().
                    getElementsByTagName("MailConfig");
            if (mailConfigNodeList.getLength() != 0)
            {
                // Get MailConfig
                mailConfigElement = (Element) mailConfigNodeList.item(0);
            }
            else
            {
                // Write error message
                String errorText = "Error while parsing element 'MailConfig' in session config."
                        + " Does not exist.\n" + "  <MailConfig ...\n"
                        + "  Detected By weldelor.client.ui.mail.MailMgr.doInit\n";
                configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        catch (Exception e)
        {
            // Any exception here, such as a null session config element, is printed and reported,
            // and doInit carries on with the chat lookup.
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'MailConfig' in session config.\n"
                    + "  <MailConfig ...\n"
                    + "  Detected By weldelor.client.ui.mail.MailMgr.doInit\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        try
        {
            // Same lookup as above for the first <ChatConfig>; a missing element leaves
            // chatConfigElement unchanged.
            NodeList chatConfigNodeList = sessionData.getSessionConfigElement().
                    getElementsByTagName("ChatConfig");
            if (chatConfigNodeList.getLength() != 0)
            {
                // Get ChatConfig
                chatConfigElement = (Element) chatConfigNodeList.item(0);
            }
            else
            {
                // Write error message
                String errorText = "Error while parsing element 'ChatConfig' in session config."
                        + " Does not exist.\n" + "  <ChatConfig ...\n"
                        + "  Detected By weldelor.client.ui.mail.MailMgr.doInit\n";
                configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'ChatConfig' in session config.\n"
                    + "  <ChatConfig ...\n"
                    + "  Detected By weldelor.client.ui.mail.MailMgr.doInit\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // Created here rather than at construction, so logMailSendEvent works only after doInit
        // has run.
        xmlTool = new XMLTool();

        // Get parameters from 'MailConfig' and 'ChatConfig' and parse if they
        // exist and if wrong write error message

        parseUIConfig();
        
        // parseUIConfig has just set the visibility flags. Both blocks write the same fields, so
        // when both layouts are visible the chat values for the five shared attributes replace the
        // mail values. UnReadMailBackgroundColor is read only from MailConfig.
        if( mailPanelVisible )
        {
            // Attribute 'ReadMailDuringPause' in element 'MailConfig'
            parseReadMailDuringPause(mailConfigElement);
            // Attribute 'SendMailDuringPause' in element 'MailConfig'
            parseSendMailDuringPause(mailConfigElement);
            // Attribute 'AcceptedKeyStroke' in element 'MailConfig'
            parseCharInMailRestrictedTo(mailConfigElement);
            // Attribute 'LineWrap' in element 'MailConfig'
            parseLineWrap(mailConfigElement);
            // Attribute 'ReceiveAppend' in element 'MailConfig'
            parseReceiveAppend(mailConfigElement);
            // Attribute 'UnReadMailBackgroundColor' in element 'MailConfig'
            parseUnReadMailBackgroundColor(mailConfigElement);
        }
        
        // Runs second. Example: LineWrap="Yes" in MailConfig and LineWrap="No" in ChatConfig
        // leaves lineWrap false for every panel built afterwards.
        if( chatPanelVisible )
        { 
            // Attribute 'ReadMailDuringPause' in element 'ChatConfig'
            parseReadMailDuringPause(chatConfigElement);
            // Attribute 'SendMailDuringPause' in element 'ChatConfig'
            parseSendMailDuringPause(chatConfigElement);
            // Attribute 'AcceptedKeyStroke' in element 'ChatConfig'
            parseCharInMailRestrictedTo(chatConfigElement);
            // Attribute 'LineWrap' in element 'ChatConfig'
            parseLineWrap(chatConfigElement);
            // Attribute 'ReceiveAppend' in element 'ChatConfig'
            parseReceiveAppend(chatConfigElement);
        }
        
        // Create data and UI obkects
        createAllUIAndSimControlObjects();
        
        // The panels were already placed at these positions when they were created; only one of
        // mailPanel and chatPanel can be non-null, so at most one of these calls runs.
        if (mailPanel != null)
        {
            mailPanel.setLocation(mailPanelPos);
        }
        if (chatPanel != null)
        {
            chatPanel.setLocation(chatPanelPos);
        }

        // load audio file
        if (systemObjects_Env.getCloudServerData().getUseCloudSerever())
        {
	        // In cloud mode the sound is read from the client files path. A failure escaping
	        // loadAudioFile is only logged at fine level; loadAudioFile reports its own load
	        // errors to configCheckOutput.
	        try
            {
	             loadAudioFile(systemObjects_Env.getClientData().getClientFilesPath());              
	        }
	        catch (Exception e)
	        {
	            systemObjects_Env.getErrorLog().fine("Unable to load Audio file");
	        }
        }
        else
        {
            // Outside cloud mode the sound is fetched relative to codeBase; nothing is loaded when
            // codeBase was never set.
            downloadAudioFile(codeBase);
        }
    }

    /**
     * Sends a layout refresh to the send panel and the chat panel only, each when its visibility
     * flag is set and the panel exists; the receive panel and the outer mail panel are not
     * refreshed here.
     */
    public void updatePanelsLayout()
    {
        if( mailPanelVisible )
        {
            if(mailSendPanel != null)
            {
                mailSendPanel.layoutUpdatePanel();
            }
        }
        
        if( chatPanelVisible )
        {
            if( chatPanel != null )
            {
                chatPanel.layoutUpdatePanel();
            }
        }
    }

    /**
     * Asks the session config tool for the role's Visible and Pos values under the Mail and Chat
     * layout sections, passing the same final true argument to each lookup. These flags decide
     * which attribute sets doInit parses, while createAllUIAndSimControlObjects makes its own
     * lookups to decide which panels to build.
     */
    private void parseUIConfig()
    {
        // Change Mail layout
        mailPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Mail",
                "Visible",
                true);

        mailPanelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Mail",
                "Pos",
                true);

        // Change Chat layout
        chatPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Chat",
                "Visible",
                true);

        chatPanelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Chat",
                "Pos",
                true);
    }
    
    /**
     * Destructor
     */
    @Override
    protected void finalize()
    {
        // Runs the same release steps as close, so an instance that was never closed still
        // disposes its mail panel if finalization runs.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Drops references in two groups, first the objects handed in by setters, then the objects
     * this class created; only the mail panel is disposed, the rest are set to null, and chatPanel
     * and mailTool are left in place.
     */
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    private void closeAllGivenObjects()
    {
        clientTimer = null;
        codeBase = null;
        mailAddressStorage = null;
        mailSendPanel = null;
        roleData = null;
        roleDataStorage = null;
        sessionLog = null;
    }
    private void closeAllCreatedObjects()
    {
        audioByteArray = null;
        clipPlayer = null;
        diaryEditPanel = null;
        mailDataQueue = null;
        // The null check covers a manager that built the chat panel instead of the mail panel, and
        // a second call after the panel has already been released.
        if (mailPanel != null)
        {
            mailPanel.dispose();
            mailPanel = null;
        }
        mailReceivePanel = null;
        mailSendPanel = null;
    }

    /**
     * Forwards the flag to whichever of the send, receive and chat panels exist; the outer mail
     * panel itself is not changed.
     */
    public void setEnabled(boolean isEnabled)
    {
        if (mailSendPanel != null)
        {
            mailSendPanel.setEnabled(isEnabled);
        }
        if (mailReceivePanel != null)
        {
            mailReceivePanel.setEnabled(isEnabled);
        }
        if (chatPanel != null)
        {
            chatPanel.setEnabled(isEnabled);
        }
    }

    /**
     * ChatPanel
     */
    private void setChatPanel(ChatPanel chatPanel_)
    {
        this.chatPanel = chatPanel_;
    }
    public ChatPanel getChatPanel()
    {
        return chatPanel;
    }
    
    /**
     * MailPanel
     */
    private void setMailPanel(MailPanel mailPanel_)
    {
        this.mailPanel = mailPanel_;
    }
    public MailPanel getMailPanel()
    {
        return mailPanel;
    }
    
    /**
     * MailReceivePanel
     */
    private void setMailReceivePanel(MailReceivePanel mailReceivePanel_)
    {
        this.mailReceivePanel = mailReceivePanel_;
    }   
    public MailReceivePanel getMailReceivePanel()
    {
        return mailReceivePanel;
    }
    
    /**
     * MailSendPanel
     */
    private void setMailSendPanel(MailSendPanel mailSendPanel_)
    {
        this.mailSendPanel = mailSendPanel_;
    }   
    public MailSendPanel getMailSendPanel()
    {
        return mailSendPanel;
    }
    
    /**
     * DiaryEditPanel
     */
    public void setDiaryEditPanel(DiaryEditPanel diaryEditPanel)
    {
        // The receive panel gets the diary panel only if it already exists, so this must be called
        // after doInit to reach it. Panel creation does not pass on a value stored earlier.
        this.diaryEditPanel = diaryEditPanel;
        if (mailReceivePanel != null) 
        {
            this.mailReceivePanel.setDiaryEditPanel(diaryEditPanel);
        }
    }   
    
    /**
     * MailData queue
     */
    public MailDataQueue getMailDataQueue()
    {
        // Null until doInit builds it; each doInit replaces the queue with a new one.
        return mailDataQueue;
    }
    
    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private boolean readMailDuringPause = false;

    /**
     * Case-insensitive True or Yes gives true, and any other text gives false. Example: "YES"
     * gives true, while "maybe" or a missing attribute gives false. A null config element throws
     * inside the try and is reported with the empty text.
     */
    private void parseReadMailDuringPause(Element mailConfigElement)
    {
        String readMailDuringPauseSt = "";
        try
        {
            readMailDuringPauseSt = mailConfigElement.getAttribute("ReadMailDuringPause");
            if (readMailDuringPauseSt.equalsIgnoreCase("True")
                    || readMailDuringPauseSt.equalsIgnoreCase("Yes"))
            {
                setReadMailDuringPause(true);
            }
            else if (readMailDuringPauseSt.equalsIgnoreCase("False")
                    || readMailDuringPauseSt.equalsIgnoreCase("No"))
            {
                setReadMailDuringPause(false);
            }
            else if (readMailDuringPauseSt != null)
            {
                setReadMailDuringPause(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'ReadMailDuringPause' in element <MailConfig>.\n"
                    + "<MailConfig ...\n"
                    + "    ReadMailDuringPause = \""
                    + readMailDuringPauseSt
                    + "\"\n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseReadMailDuringPause\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    /**
     * Panels copy this flag when they are built, so changing it after doInit does not reach
     * existing panels.
     */
    public void setReadMailDuringPause(boolean readMailDuringPause)
    {
        this.readMailDuringPause = readMailDuringPause;
    }
    
    public boolean getReadMailDuringPause()
    {
        return (readMailDuringPause);
    }
    
    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private boolean sendMailDuringPause = false;

    /**
     * Same rule as parseReadMailDuringPause: "true" or "Yes" in any case sets true, and other text
     * sets false. The result is copied into the chat panel and the send panel when they are built.
     */
    private void parseSendMailDuringPause(Element mailConfigElement)
    {
        String sendMailDuringPauseSt = "";
        try
        {
            sendMailDuringPauseSt = mailConfigElement.getAttribute("SendMailDuringPause");
            if (sendMailDuringPauseSt.equalsIgnoreCase("True")
                    || sendMailDuringPauseSt.equalsIgnoreCase("Yes"))
            {
                setSendMailDuringPause(true);
            }
            else if (sendMailDuringPauseSt.equalsIgnoreCase("False")
                    || sendMailDuringPauseSt.equalsIgnoreCase("No"))
            {
                setSendMailDuringPause(false);
            }
            else if (sendMailDuringPauseSt != null)
            {
                setSendMailDuringPause(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'SendMailDuringPause' in element <MailConfig>.\n"
                    + "<MailConfig ...\n"
                    + "    SendMailDuringPause = \""
                    + sendMailDuringPauseSt
                    + "\"\n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseSendMailDuringPause.\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    /**
     * Only panels created after this call see the new value, because each panel receives its own
     * copy at creation.
     */
    public void setSendMailDuringPause(boolean sendMailDuringPause)
    {
        this.sendMailDuringPause = sendMailDuringPause;
    }
    
    public boolean getSendMailDuringPause()
    {
    	return (sendMailDuringPause);
    }
    
    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private String acceptedKeyStroke = "";

    /**
     * Takes the AcceptedKeyStroke text as it stands, without checking it, and passes it unchanged
     * to the chat and send panels. A null result or any exception leaves the field empty, so the
     * panels never receive null from here.
     */
    private void parseCharInMailRestrictedTo(Element mailConfigElement)
    {
        try
        {
            acceptedKeyStroke = mailConfigElement.getAttribute("AcceptedKeyStroke");
            if (acceptedKeyStroke == null)
            {
                acceptedKeyStroke = "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'AcceptedKeyStroke' in element <MailConfig>.\n"
                    + "<MailConfig ...\n"
                    + "    AcceptedKeyStroke = \""
                    + acceptedKeyStroke
                    + "\"\n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseCharInMailRestrictedTo.\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            // Reset only after the message is built, so the report shows the text that was read
            // before the failure.
            acceptedKeyStroke = "";
        }
    }
    
    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private boolean lineWrap = false;

    /**
     * Same True/Yes rule as the other flags; the result goes to the chat, send and receive panels
     * alike.
     */
    private void parseLineWrap(Element mailConfigElement)
    {
        String lineWrapSt = "";
        try
        {
            lineWrapSt = mailConfigElement.getAttribute("LineWrap");
            if (lineWrapSt.equalsIgnoreCase("True") || lineWrapSt.equalsIgnoreCase("Yes"))
            {
                setLineWrap(true);
            }
            else if (lineWrapSt.equalsIgnoreCase("False") || lineWrapSt.equalsIgnoreCase("No"))
            {
                setLineWrap(false);
            }
            else if (lineWrapSt != null)
            {
                setLineWrap(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'LineWrap' in element <MailConfig>.\n<MailConfig ...\n"
                    + "    LineWrap = \""
                    + lineWrapSt
                    + "\"\n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseLineWrap.\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    /**
     * Like the other flags, this is copied into panels at creation, so a later change does not
     * reach them.
     */
    public void setLineWrap(boolean lineWrap)
    {
        this.lineWrap = lineWrap;
    }
    
    public boolean getLineWrap()
    {
        return (lineWrap);
    }
    
    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private boolean receiveAppend = false;

    /**
     * Read only when the receive panel is built.
     */
    public void setReceiveAppend(boolean receiveAppend)
    {
        this.receiveAppend = receiveAppend;
    }
    
    public boolean getReceiveAppend()
    {
        return (receiveAppend);
    }

    /**
     * Same True/Yes rule; only the receive panel uses the result.
     */
    private void parseReceiveAppend(Element mailConfigElement)
    {
        String receiveAppendSt = "";
        try
        {
            receiveAppendSt = mailConfigElement.getAttribute("ReceiveAppend");
            if (receiveAppendSt.equalsIgnoreCase("True") || receiveAppendSt.equalsIgnoreCase("Yes"))
            {
                setReceiveAppend(true);
            }
            else if (receiveAppendSt.equalsIgnoreCase("False")
                    || receiveAppendSt.equalsIgnoreCase("No"))
            {
                setReceiveAppend(false);
            }
            else if (receiveAppendSt != null)
            {
                setReceiveAppend(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'ReceiveAppend' in element <MailConfig>.\n"
                    + "<MailConfig ...\n"
                    + "    ReceiveAppend = \""
                    + receiveAppendSt
                    + "\"\n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseReceiveAppend.\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Parse parameters from complexType 'MailConfig' and parse if exist
     * and if wrong write error message
     */
    private Color unReadMailBackgroundColor = Color.white;
    
    /**
     * Panels built before this call keep the color they received at creation.
     */
    public void setUnReadMailBackgroundColor(Color unReadMailBackgroundColor)
    {
        this.unReadMailBackgroundColor = unReadMailBackgroundColor;
    }
    
    public Color getUnReadMailBackgroundColor()
    {
        return (unReadMailBackgroundColor);
    }

    /**
     * Color.decode accepts decimal, hex with a 0x or # prefix, or octal with a leading zero.
     * Example: "#FF0000" gives red. Text it cannot decode, including a missing attribute, throws
     * NumberFormatException, which is reported and leaves the previous color, white unless set
     * earlier. It is called only from the MailConfig block, so it runs only when the mail layout
     * is visible.
     */
    private void parseUnReadMailBackgroundColor(Element mailConfigElement)
    {
        try
        {
            unReadMailBackgroundColor =
                Color.decode(mailConfigElement.getAttribute("UnReadMailBackgroundColor"));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Write error message
            String errorText = "Error while parsing element 'UnReadMailBackgroundColor' in element <MailConfig>.\n"
                    + "<MailConfig ...\n"
                    + "    UnReadMailBackgroundColor = \n"
                    + "Detected By weldelor.client.ui.mail.MailMgr.parseUnReadMailBackgroundColor.\n";
            configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * UI layout
     */
    private boolean mailPanelVisible;
    private boolean chatPanelVisible;
    /**
     * Filled by parseUIConfig and applied through setLocation both when the panel is created and
     * again at the end of doInit.
     */
    private Point mailPanelPos;
    private Point chatPanelPos;

    /**
     * Setting this before doInit has no lasting effect because parseUIConfig overwrites it;
     * afterwards it only changes what updatePanelsLayout refreshes and does not create or hide any
     * panel.
     */
    public void setMailPanelVisible(boolean mailPanelVisible)
    {
        this.mailPanelVisible = mailPanelVisible;
    }
    
    public boolean getMailPanelVisible()
    {
        return mailPanelVisible;
    }
    
    public void setChatPanelVisible(boolean chatPanelVisible)
    {
        this.chatPanelVisible = chatPanelVisible;
    }
    
    public boolean getChatPanelVisible()
    {
        return chatPanelVisible;
    }

    public void setMailPanelPos(Point mailPanelPos)
    {
        this.mailPanelPos = mailPanelPos;
    }
    
    public Point getMailPanelPos()
    {
        return mailPanelPos;
    }
    
    public void setChatPanelPos(Point chatPanelPos)
    {
        this.chatPanelPos = chatPanelPos;
    }

    public Point getChatPanelPos()
    {
        return chatPanelPos;
    }

    /**
     * Base for the download path, built as codeBase plus "Audio/" plus the file name, so the base
     * must end in a slash for the name to land inside its folder.
     */
    private URL codeBase;
    
    public void setCodeBase(URL codeBase)
    {
        this.codeBase = codeBase;
    }

    /**
     * All UI and simControl objects
     */
    private void createAllUIAndSimControlObjects()
    {
        // Simulation control objects
        
        // Create DataQueue
        mailDataQueue = new MailDataQueue();
        // The mail tool must exist before any panel is built because every panel is given it; the
        // queue created just above is for the receive panel.
        createMailTool();

        // These lookups are separate from parseUIConfig. Chat visibility uses the same
        // Chat/Visible key as chatPanelVisible, while the two mail window flags use their own keys
        // rather than Mail/Visible.
        boolean displayChatWindow = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Chat",
                "Visible",
                true);

        boolean displayMailReceiveWindow = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Mail",
                "MailReceiveVisible",
                true);

        boolean displayMailSendWindow = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                roleData.idName,
                roleData.getUserInterfaceLayoutName(),
                roleData.getUserInterfaceLayoutConfigElement(),
                "Mail",
                "MailSendVisible",
                true);

        // Chat takes precedence: when the Chat layout is visible no mail panel is built at all.
        // Example: Chat Visible true and MailSendVisible true gives only the chat panel, so
        // mailSendPanel stays null and setEnabled and updatePanelsLayout reach only the chat
        // panel.
        if (displayChatWindow)
        {
            // Create UI Chat
            chatPanel = new ChatPanel();
            chatPanel.systemObjects_SetEnv(systemObjects_Env);
            chatPanel.systemObjects_SetManagers(systemObjects_Mgrs);
            chatPanel.setRoleData(roleData);
            chatPanel.setConfigCheckInterface(configCheckOutput);
            chatPanel.setLineWrap(lineWrap);
            chatPanel.setSendMessageDuringPause(sendMailDuringPause);
            chatPanel.setAcceptedKeyStroke(acceptedKeyStroke);
            chatPanel.setMailTool(mailTool);
            chatPanel.setTimer(clientTimer);
            chatPanel.setMailMgr(this);
            
            // Every setter above runs before doInit and layoutMake, and the position is applied
            // last.
            chatPanel.doInit();
            chatPanel.layoutMake();
            chatPanel.setLocation(chatPanelPos);
            
            // Registered with the UI2D manager under the name Chat.
            systemObjects_Mgrs.getUI2DMgr().addPanel(chatPanel, "Chat");
        }
        else if (displayMailReceiveWindow || displayMailSendWindow) 
        {
            // Create the main Mail panel
            mailPanel = new MailPanel();
            mailPanel.systemObjects_SetEnv(systemObjects_Env);
            mailPanel.systemObjects_SetManagers(systemObjects_Mgrs);
            
            // Create Mail Send panel
            if (displayMailSendWindow)
            {
                // Built before the receive panel because the receive panel is handed a reference
                // to it.
                mailSendPanel = new MailSendPanel();
                mailSendPanel.systemObjects_SetEnv(systemObjects_Env);
                mailSendPanel.systemObjects_SetManagers(systemObjects_Mgrs);
                mailSendPanel.setRoleData(roleData);
                mailSendPanel.setConfigCheckInterface(configCheckOutput);
                mailSendPanel.setSessionLog(sessionLog);
                mailSendPanel.setTimer(clientTimer);
                mailSendPanel.setLineWrap(lineWrap);
                mailSendPanel.setAcceptedKeyStroke(acceptedKeyStroke);
                mailSendPanel.setSendMailDuringPause(sendMailDuringPause);
                mailSendPanel.setMailMgr(this);
                mailSendPanel.setMailTool(mailTool);
                mailSendPanel.doInit();
                mailSendPanel.layoutMake();
            }
    
            // Create Mail Receive panel
            if (displayMailReceiveWindow)
            {
                // Only this panel receives the data queue, the unread color, receiveAppend and
                // readMailDuringPause.
                mailReceivePanel = new MailReceivePanel();
                mailReceivePanel.systemObjects_SetEnv(systemObjects_Env);
                mailReceivePanel.systemObjects_SetManagers(systemObjects_Mgrs);
                mailReceivePanel.setConfigCheckInterface(configCheckOutput);
                mailReceivePanel.setMailDataQueue(mailDataQueue);
                // Receives the send panel built above, or null when MailSendVisible is false.
                mailReceivePanel.setMailSendPanel(mailSendPanel);
                mailReceivePanel.setRoleData(roleData);
                mailReceivePanel.setSessionLog(sessionLog);
                mailReceivePanel.setTimer(clientTimer);
                mailReceivePanel.setLineWrap(lineWrap);
                mailReceivePanel.setReceiveAppend(receiveAppend);
                mailReceivePanel.setUnReadMailBackgroundColor(unReadMailBackgroundColor);
                mailReceivePanel.setReadMailDuringPause(readMailDuringPause);
                mailReceivePanel.setMailTool(mailTool);
                mailReceivePanel.doInit();
                mailReceivePanel.layoutMake();
            }
            // The outer panel is configured only after both subpanels exist because it is given
            // references to them; either reference may be null.
            mailPanel.setRoleData(roleData);
            mailPanel.setConfigCheckInterface(configCheckOutput);
            mailPanel.setMailReceivePanel(mailReceivePanel);
            mailPanel.setMailSendPanel(mailSendPanel);
            
            mailPanel.doInit();
            mailPanel.layoutMake();
            mailPanel.setLocation(mailPanelPos);

            // Registered with the UI2D manager under the name Mail.
            systemObjects_Mgrs.getUI2DMgr().addPanel(mailPanel, "Mail");
        }
    }

    public void sendMail(String fromIDName, String toIDName, String mail)
    {
    }

    /**
     * Logs a sent mail
     */
    public void logMailSendEvent(Integer fromIDNr, String toIDName, String mail)
    {
        // Builds an entry with the timer's current time string, the sender number, the receiver
        // name and the mail text escaped by xmlTool, then logs it under the tag MS. clientTimer,
        // xmlTool and sessionLog must all be non-null, so this works only after the setters and
        // doInit and before close.
        HashMap logEvent = new HashMap();
        logEvent.put("Time", clientTimer.timeString);
        logEvent.put("SenderIDNr", fromIDNr);
        logEvent.put("Reciever", toIDName);
        logEvent.put("Mail", xmlTool.fixTextToXMLTextWithFixDoubleFnutt(mail));
        sessionLog.log(new SessionLogData("MS", logEvent));
    }

    public void sendMessageSessionMailSend(String fromIDName, String toIDName, String mail)
    {
        try
        {
            // Carries From, To and Text. The message is addressed from the role's client number to
            // the server number with the fixed numeric codes below, and is handed to the
            // connection's putMessageInSendQueueHT.
            Hashtable messageHT = new Hashtable(20);

            messageHT.put("From", fromIDName);
            messageHT.put("To", toIDName);
            messageHT.put("Text", mail);

            roleData.clientData.getConnection().
                    putMessageInSendQueueHT(
                            new Message(
                            		roleData.clientData.getIDNr(), 
                            		MessageInfo.serverIDNr,
                                    6,
                                    501,
                                    messageHT));
        }
        catch (Exception e)
        {
        	// Any failure, such as a missing connection, is logged only as a bare "Error:", and
        	// the caller is not informed.
        	systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * parseMessage
     */
    public void parseMessage(Message message)
    {
        // Type 502 updates the unread count and then plays the sound, even when no receive panel
        // exists. Type 504 delivers a new mail, and other types are ignored.
        if (message.messageTypeIDNr == 502)
        {
            parseMessageMailNrOfUnRead(message);
            playSound();
        }
        else if (message.messageTypeIDNr == 504)
        {
            parseMessageMailNew(message);
        }
    }

    /**
     * parseMessageMailNrOfUnRead
     */
    private void parseMessageMailNrOfUnRead(Message message)
    {
        try
        {
			if (mailReceivePanel != null)
			{
				// A missing count, or a value that is not an Integer, throws. The catch only logs
				// the message type. The sound is played by parseMessage.
				mailReceivePanel.setNrOfUnReadMail(
				        ((Integer) message.ht.get("NrOfUnReadMail")).intValue());
			}
		}
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Error: " +
                    MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    
    /**
     * parseMessageMailNew
     */
    private void parseMessageMailNew(Message message)
    {
        try
        {
            // Gives the same MailData to the receive panel and the chat panel, whichever exist. If
            // NrOfUnReadMail is missing, the cast throws after insertNewMail has already run, so
            // the mail is shown while the count keeps its old value.
            if (mailReceivePanel != null)
            {
                mailReceivePanel.insertNewMail((MailData) message.ht.get("Mail"));
                mailReceivePanel.setNrOfUnReadMail(
                        ((Integer) message.ht.get("NrOfUnReadMail")).intValue());
            }
            if (chatPanel != null)
            {
                chatPanel.insertNewMail((MailData) message.ht.get("Mail"));
            }
        }
        catch (Exception e)
        {
        	systemObjects_Env.getErrorLog().warning("Error: " +
        			MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * sound on new mail
     */
    private ClipPlayer clipPlayer = new ClipPlayer();
    /**
     * Set true only when a ReceiveMailSound name is found, and set back to false when loading or
     * playing fails, so one failure mutes every later new-mail sound.
     */
    private boolean playSound = false;
    /**
     * Sound bytes loaded by downloadAudioFile or loadAudioFile and played by playSound.
     */
    private byte[] audioByteArray;
    /**
     * Receives every config error through setFootText; it must be set before doInit because every
     * error path in parsing and loading calls it.
     */
    private ConfigCheckInterface configCheckOutput;
    
    /**
     * Reads ReceiveMailSound from MailConfig; a name that is null, empty or the text "null" in any
     * case leaves playSound unchanged. Example: ReceiveMailSound="ding.wav" loads codeBase
     * followed by "Audio/ding.wav" through URLTools.
     */
    public void downloadAudioFile(URL codeBase)
    {
        if (codeBase != null)
        {
            String audioFileName = "";
            try
            {
                // Throws when mailConfigElement is null, as when the session config has no
                // MailConfig; the error is reported and the name stays empty.
                audioFileName = mailConfigElement.getAttribute("ReceiveMailSound");
            }
            catch (Exception e)
            {
                // Write error message
                String errorText = "Error while parsing attribute 'ReceiveMailSound' in element <MailConfig>.\r\n"
                        + "<MailConfig ...\n"
                        + "    ReceiveMailSound = \""
                        + audioFileName
                        + "\"\n"
                        + "Detected By weldelor.client.ui.mail.MailMgr.loadAudioFile.\n";
                configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            if (audioFileName != null &&
                    !audioFileName.equalsIgnoreCase("null") && 
                    audioFileName.length() > 0)
            {
                playSound = true;
            }
            if (playSound)
            {
                try
                {
                    // Get byte[] for Audio
                    audioByteArray = (new URLTools()).loadFile(codeBase + "Audio/" + audioFileName, false);
                }
                catch (Exception e)
                {
                	systemObjects_Env.getErrorLog().warning(
                            "Unable to load file " + codeBase + "Audio/" + audioFileName);
                    // Cleared so that playSound will not try to play bytes that never loaded.
                    playSound = false;
                    // Write error message
                    String errorText = "Unable to load file '" +
                            codeBase + "Audio/" + 
                    		audioFileName +
                            "' .\r\n"
                            + "Audio file defined by attribute 'ReceiveMailSound' in element <MailConfig>.\r\n"
                            + "<MailConfig ...\r\n"
                            + "    ReceiveMailSound = \""
                            + audioFileName
                            + "\"\r\n";
                    configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }

    /*
     * Loads the receive-mail sound from the given local path
     */
    public void loadAudioFile(String path)
    {
        // Follows the same name rules as downloadAudioFile, but the environment's file tool
        // resolves the file against a local path as path plus "Audio/" plus the name.
        if (path != null)
        {
            String audioFileName = "";
            try
            {
                audioFileName = mailConfigElement.getAttribute("ReceiveMailSound");
            }
            catch (Exception e)
            {
                // Write error message
                String errorText = "Error while parsing attribute 'ReceiveMailSound' in element <MailConfig>.\r\n"
                        + "<MailConfig ...\n"
                        + "    ReceiveMailSound = \""
                        + audioFileName
                        + "\"\n"
                        + "Detected By weldelor.client.ui.mail.MailMgr.loadAudioFile.\n";
                configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            if (audioFileName != null &&
                    !audioFileName.equalsIgnoreCase("null") && 
                    audioFileName.length() > 0)
            {
                playSound = true;
            }
            if (playSound)
            {
            	// Declared outside the try so the error message can show whatever path was built,
            	// which is still empty if createAbsolutePath itself failed.
            	String pathAndName = "";
                try
                {
                	pathAndName = systemObjects_Env.getTools().fileTool.createAbsolutePath(
                            path,
                            "Audio/" + audioFileName,
                            null);
                	audioByteArray = systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName);                    
                }
                catch (Exception e)
                {
                	systemObjects_Env.getErrorLog().warning(
                            "Unable to load file " + pathAndName);
                    playSound = false;
                    // Write error message
                    String errorText = "Unable to load file '" +
                    		pathAndName + 
                    		"' .\r\n"
                            + "Audio file defined by attribute 'ReceiveMailSound' in element <MailConfig>.\r\n"
                            + "<MailConfig ...\r\n"
                            + "    ReceiveMailSound = \""
                            + audioFileName
                            + "\"\r\n";
                    configCheckOutput.setFootText(errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }

    /**
     * Plays audioByteArray through a new ClipPlayer made for this call and closes it in finally,
     * even when playback throws. Any exception, including one from close, disables the sound for
     * all later messages.
     */
    private void playSound()
    {
        try
        {
            if (playSound)
            {
                ClipPlayer clipPlayer = new ClipPlayer();
                try
                {
                    clipPlayer.playByteArray(audioByteArray, 1);
                }
                finally
                {
                    clipPlayer.close();
                }
            }
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to play mail audio file");
            playSound = false;
        }
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        // The same interface is handed to every panel created in createAllUIAndSimControlObjects.
        this.configCheckOutput = configCheckOutput;
    }

}
