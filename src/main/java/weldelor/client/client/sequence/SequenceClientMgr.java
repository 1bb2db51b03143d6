/*
 * Drives a sequence of sessions from this client through messages to the server.
 * openSequenceJFrame creates the window and, while no sequence is held, asks for the server's list
 * (901). The 902 reply leads to one of three outcomes: continuing a named sequence (904, then 905
 * brings its storage), creating one from a file (903), or showing the file selection panel. Both
 * the 905 and the creation paths end in openSequenceControllerPanel, which announces the sequence
 * as active (907). Button events start, skip or redo rows, or exit. currentSequenceData is the row
 * being run, and the session methods update it until sessionIsExiting clears it. Every state
 * change sends the whole sequence (906).
 */
package weldelor.client.client.sequence;

import weldelor.client.client.client.Client;
import weldelor.client.client.gate.GateMgr;
import weldelor.client.client.sequence.ui.SelectNewSequencePanel;
import weldelor.client.client.sequence.ui.SequenceControllerPanel;
import weldelor.client.client.sequence.ui.SequenceJFrame;
import weldelor.client.client.sequence.ui.SequenceSessionInfoRowPanel;
import weldelor.global.clientData.ClientData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sequence.SequenceData;
import weldelor.global.sequence.SequenceDataStorage;
import weldelor.global.sequence.SequenceXMLReader;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.net.client.Connection;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Client side of a sequence of sessions (message module 10, served by the server's
 * SequenceServerMgr). The manager that opens the sequence window picks a new sequence from a
 * sequence file (903) or continues a named one the server holds (901/902, 904/905), then starts,
 * skips or redoes its sessions one by one; every change is saved on the server (906). While the
 * sequence is active (907/908) a client that exits waits for the restarted server and rejoins.
 * State codes: 1 not done, 2 running, 3 completed, 4 error, 5 skipped.
 */
public class SequenceClientMgr implements ActionListener
{
	public static final int MANAGER_TYPE_MANAGER = 1;

	private Logger errorLog = Logger.getLogger("ErrorLog");

	private URL codeBase;
	private Hashtable configHT;
	private Hashtable configUIHT;
	private ClientData clientData;
	private LookAndFeelMgr lookAndFeelMgr;
	private GateMgr gateMgr;
	private SessionData sessionData;
	private Client client;
	private Connection connection;

	/**
	 * This is volatile because message handling and UI actions write it, and it is read through
	 * getIsSequenceManagerActive.
	 */
	private volatile boolean isSequenceManagerActive = false;
	private String selectedRole = "";
	private int managerType = 0;

	private SequenceJFrame sequenceJFrame;
	private SelectNewSequencePanel selectNewSequencePanel;
	private SequenceControllerPanel sequenceControllerPanel;
	private SequenceDataStorage sequenceDataStorage;
	private SequenceData currentSequenceData;

	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setClientData(ClientData clientData) { this.clientData = clientData; }
	public void setLookAndFeelMgr(LookAndFeelMgr lookAndFeelMgr) { this.lookAndFeelMgr = lookAndFeelMgr; }
	public void setGateMgr(GateMgr gateMgr) { this.gateMgr = gateMgr; }
	public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
	public void setClient(Client client) { this.client = client; }
	public void setConnection(Connection connection) { this.connection = connection; }
	public void setManagerType(int managerType) { this.managerType = managerType; }

	public void doInit()
	{
	}

	public void dispose()
	{
		if (sequenceJFrame != null)
		{
			sequenceJFrame.close();
			sequenceJFrame.dispose();
			sequenceJFrame = null;
		}
		sequenceControllerPanel = null;
		selectNewSequencePanel = null;
		connection = null;
	}

	public boolean getIsSequenceManagerActive() { return isSequenceManagerActive; }
	public void setIsSequenceManagerActive(boolean isSequenceManagerActive) { this.isSequenceManagerActive = isSequenceManagerActive; }

	public String getSelectedRole() { return selectedRole; }
	public void setSelectedRole(String selectedRole) { this.selectedRole = selectedRole; }

	/** The sequence window's owner logs in as manager; other clients use their auto-start value. */
	public String getUserTypeValue()
	{
		// A non-null window marks this client as the one managing the sequence. Every other client
		// falls back to the gate's auto-start configuration.
		return sequenceJFrame != null ? "Manager" : gateMgr.gateAutoConfigMgr.getUserTypeValue();
	}

	/** The sequence window's owner goes back to the sequence window after each session. */
	public String getActivationTypeValue()
	{
		return sequenceJFrame != null ? "Sequence" : gateMgr.gateAutoConfigMgr.getActivationTypeValue();
	}

	/**
	 * Both methods are false when no row is being run, for example before any start or after
	 * sessionIsExiting.
	 */
	public boolean isSessionAutoStartActive() { return currentSequenceData != null && currentSequenceData.getAutoStart(); }
	public boolean isSessionAutoExitActive() { return currentSequenceData != null && currentSequenceData.getAutoExit(); }

	public void setSessionID(String sessionID)
	{
		if (currentSequenceData != null)
		{
			currentSequenceData.setSessionID(sessionID);
			repaintController();
		}
	}

	/** Sends the files of the session being started, once the gate has its session ID. */
	public void sendSessionConfigurationFiles()
	{
		// Precondition: a row has been started with startSession and not yet cleared by
		// sessionIsExiting. Otherwise currentSequenceData is null and this call throws.
		gateMgr.sendSessionConfigurationFiles(currentSequenceData.getConfigurationFilePathAndName(), currentSequenceData.getScenarioFilePathAndName(), currentSequenceData.getMapImageFilePathAndName());
	}

	public void setCurrentSessionState(int state)
	{
		if (currentSequenceData != null)
		{
			currentSequenceData.setState(state);
			sendUpdateSequence();
			repaintController();
		}
	}

	/** A session that exits without having been stopped counts as an error. */
	public void sessionIsExiting()
	{
		if (currentSequenceData != null)
		{
			// A row still at 2 (running) becomes 4 (error). A row already set to another state,
			// such as 3 through setCurrentSessionState, keeps it. The row is then dropped, so
			// later session calls leave it alone.
			if (currentSequenceData.getState() == 2)
			{
				currentSequenceData.setState(4);
			}
			sendUpdateSequence();
			currentSequenceData = null;
		}

		if (sequenceControllerPanel != null)
		{
			sequenceControllerPanel.setSessionRunning(false);
		}
		// The controller is re-enabled even when no row was current.
		setUIEnabled(true);
	}

	public void setUIEnabled(boolean enabled)
	{
		if (sequenceControllerPanel != null)
		{
			sequenceControllerPanel.setUIEnabled(enabled);
			repaintController();
		}
	}

	/**
	 * Opens the sequence window, or shows it again after a session. A sequence is continued when
	 * the server holds the one named by AutoStart_SequenceName (unless AutoStart_SequenceSelection
	 * is New); otherwise a new one is made from a sequence file.
	 */
	public void openSequenceJFrame()
	{
		if (sequenceJFrame == null)
		{
			sequenceJFrame = new SequenceJFrame();
			sequenceJFrame.setCodeBase(codeBase);
			sequenceJFrame.setConfigUIHT(configUIHT);
			sequenceJFrame.setLookAndFeelMgr(lookAndFeelMgr);
			sequenceJFrame.doInit();
		}

		// The storage is null on the first opening, so the server is asked for its list and the
		// 902 reply decides which panel fills the window. After a session the held storage is
		// reused and the window is brought back.
		if (sequenceDataStorage == null)
		{
			sendMessage(901, new Hashtable(5));
		}
		else
		{
			setUIEnabled(true);
			sequenceJFrame.setVisible(true);
			sequenceJFrame.toFront();
		}
	}

	public void parseMessage(Message message)
	{
		try
		{
			if (message.messageTypeIDNr == 902)
			{
				parseMessageExistingSequences((Vector) message.ht.get("Sequences"));
			}
			else if (message.messageTypeIDNr == 905)
			{
				// The server's storage replaces the local one, and its loggers are initialised
				// before the controller panel uses it.
				sequenceDataStorage = (SequenceDataStorage) message.ht.get("SequenceDataStorage");
				sequenceDataStorage.initLoggers();
				openSequenceControllerPanel();
			}
			else if (message.messageTypeIDNr == 908)
			{
				// A missing or wrong value throws and is logged below. The client's flag is always
				// updated. The manager flag is updated only on clients without the window, because
				// the owner sets its own flag in openSequenceControllerPanel and exitSequence.
				boolean active = ((Boolean) message.ht.get("SequenceActive")).booleanValue();
				client.isRunningSequence = active;

				if (sequenceJFrame == null)
				{
					isSequenceManagerActive = active;
				}
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Error : " + e.toString());
		}
	}

	private void parseMessageExistingSequences(Vector sequences)
	{
		String name = (String) configHT.get("AutoStart_SequenceName");

		// "New", in any case, forces a new sequence. Otherwise the configured name must appear in
		// the server's list. A null name or a null list falls through to the new-sequence
		// branches.
		if (!"New".equalsIgnoreCase((String) configHT.get("AutoStart_SequenceSelection")) && sequences != null && sequences.contains(name))
		{
			Hashtable messageHT = new Hashtable(5);
			messageHT.put("Name", name);
			sendMessage(904, messageHT);
		}
		else if (gateMgr.gateAutoConfigMgr.autoStart && gateMgr.gateAutoConfigMgr.getSequenceFileValue().length() > 0)
		{
			createNewSequence(gateMgr.gateAutoConfigMgr.getSequenceFileValue());
		}
		else
		{
			openSelectNewSequencePanel();
		}
	}

	private void openSelectNewSequencePanel()
	{
		selectNewSequencePanel = new SelectNewSequencePanel();
		selectNewSequencePanel.setCodeBase(codeBase);
		selectNewSequencePanel.setSequenceJFrame(sequenceJFrame);
		selectNewSequencePanel.setConfigHT(configHT);
		selectNewSequencePanel.setConfigUIHT(configUIHT);
		selectNewSequencePanel.setActionListener(this);
		selectNewSequencePanel.doInit();

		if (gateMgr.gateAutoConfigMgr.getSequenceFileValue().length() > 0)
		{
			selectNewSequencePanel.setSessionSequenceConfigFilePathAndName(gateMgr.gateAutoConfigMgr.getSequenceFileValue());
		}

		sequenceJFrame.setMainPanel(selectNewSequencePanel);
	}

	/** Reads a sequence file (relative paths from the client root), creates it on the server and shows it. */
	private void createNewSequence(String pathAndName)
	{
		try
		{
			FileTools fileTools = new FileTools();

			// A relative path is resolved from the client root, so "seq/a.seq" is read under
			// clientData's root path.
			if (!fileTools.isAbsolutePath(pathAndName))
			{
				pathAndName = fileTools.createAbsolutePath(clientData.getClientRootPath(), pathAndName, null);
			}

			String xmlSt = new String(fileTools.loadByteFile(pathAndName));
			SequenceXMLReader reader = new SequenceXMLReader();
			reader.parseString(xmlSt, pathAndName);

			sequenceDataStorage = new SequenceDataStorage();
			sequenceDataStorage.setIDName(reader.getSequenceHashtable());
			sequenceDataStorage.setStartTime(reader.getSequenceHashtable());
			sequenceDataStorage.parseVectorContainingSequenceDataHashtables((Vector) reader.getSequenceHashtable().get("SESSIONS"));

			Hashtable messageHT = new Hashtable(5);
			messageHT.put("SequenceDataStorage", sequenceDataStorage);
			// The server is told about the new sequence before the controller panel is shown and
			// announces it active.
			sendMessage(903, messageHT);

			openSequenceControllerPanel();
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to load sequence file '" + pathAndName + "' : " + e.toString());

			// After a failure the selection panel is opened only if it is not already showing, so
			// a bad choice made from the panel leaves that panel in place.
			if (selectNewSequencePanel == null)
			{
				openSelectNewSequencePanel();
			}
		}
	}

	private void openSequenceControllerPanel()
	{
		sequenceControllerPanel = new SequenceControllerPanel();
		sequenceControllerPanel.setCodeBase(codeBase);
		sequenceControllerPanel.setConfigUIHT(configUIHT);
		sequenceControllerPanel.setActionListener(this);
		sequenceControllerPanel.setSequenceDataStorage(sequenceDataStorage);
		sequenceControllerPanel.doInit();
		sequenceJFrame.setMainPanel(sequenceControllerPanel);

		// The local flag is set and the same state is sent to the server with 907.
		isSequenceManagerActive = true;
		Hashtable messageHT = new Hashtable(5);
		messageHT.put("SequenceActive", Boolean.TRUE);
		sendMessage(907, messageHT);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (selectNewSequencePanel != null && source == selectNewSequencePanel.browseButton)
		{
			selectSequenceFile();
		}
		else if (selectNewSequencePanel != null && source == selectNewSequencePanel.okButton)
		{
			createNewSequence(selectNewSequencePanel.getSessionSequenceConfigFilePathAndName());
		}
		else if (sequenceControllerPanel != null && source == sequenceControllerPanel.exitButton)
		{
			exitSequence();
		}
		else if (sequenceControllerPanel != null)
		{
			// Every row is checked, because the button that fired is found by comparing it with
			// each row's buttons.
			for (int i = 0; i < sequenceControllerPanel.sequenceSessionInfoRowPanelVector.size(); i++)
			{
				SequenceSessionInfoRowPanel row = (SequenceSessionInfoRowPanel) sequenceControllerPanel.sequenceSessionInfoRowPanelVector.elementAt(i);

				if (source == row.startButton)
				{
					startSession(row.sequenceData);
				}
				else if (source == row.skipButton || source == row.redoButton)
				{
					// Skip sets 5 (skipped) and Redo sets 1 (not done), so a skipped or finished
					// row can be started again. Each change is sent to the server and redrawn.
					row.sequenceData.setState(source == row.skipButton ? 5 : 1);
					sendUpdateSequence();
					repaintController();
				}
			}
		}
	}

	private void selectSequenceFile()
	{
		FileDialog dialog = new FileDialog(sequenceJFrame, "", FileDialog.LOAD);
		dialog.setDirectory(selectNewSequencePanel.getDefaultSessionSequenceConfigFilesDirectory());
		dialog.setVisible(true);

		// A null file means the dialog was cancelled. Otherwise the directory and file name are
		// joined as given.
		if (dialog.getFile() != null)
		{
			selectNewSequencePanel.setSessionSequenceConfigFilePathAndName(dialog.getDirectory() + dialog.getFile());
		}
	}

	/** Marks the session running, saves the sequence and asks the server to play it. */
	private void startSession(SequenceData sequenceData)
	{
		currentSequenceData = sequenceData;
		currentSequenceData.setState(2);
		currentSequenceData.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// The running state and start time reach the server before play is requested. The
		// controller stays disabled until sessionIsExiting turns it back on.
		sendUpdateSequence();

		sequenceControllerPanel.setSessionRunning(true);
		setUIEnabled(false);
		gateMgr.sendPlay();
	}

	private void exitSequence()
	{
		Hashtable messageHT = new Hashtable(5);
		messageHT.put("SequenceActive", Boolean.FALSE);
		// The server is told the sequence is inactive before the client starts to exit.
		sendMessage(907, messageHT);

		isSequenceManagerActive = false;
		client.exitSelectedByUser();
	}

	private void sendUpdateSequence()
	{
		Hashtable messageHT = new Hashtable(5);
		// Every update queues a copy of the whole storage, not only the row that changed.
		messageHT.put("SequenceDataStorage", sequenceDataStorage.copy());
		sendMessage(906, messageHT);
	}

	private void sendMessage(int messageType, Hashtable messageHT)
	{
		try
		{
			// Sequence messages use module 10 and go from this client's ID to the server's ID. A
			// failure to queue is only logged, and the message is not retried.
			connection.putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 10, messageType, messageHT));
		}
		catch (Exception e)
		{
			errorLog.warning("Error : unable to send sequence message " + messageType + " : " + e.toString());
		}
	}

	private void repaintController()
	{
		if (sequenceControllerPanel != null)
		{
			// The layout is rebuilt from the storage's current states before the panel repaints.
			sequenceControllerPanel.updateLayout();
			sequenceControllerPanel.repaint();
		}
	}
}
