/*
 * Copies a sequence file under a new name and copies the session folders it refers to. The panel's
 * request only stores the paths and names and raises a flag. The next processSequenceGrabberEvents
 * call lowers the flag, does the copy, reports success or the exception, and then re-enables the
 * panel and refreshes its name list. The copy parses the old .seq file, renames the sequence,
 * writes it into a new folder, and then copies each session folder whose id matches a session of
 * the sequence into that folder.
 */
package weldelor.client.analysis.logFile.sequenceGrabber;

import weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.sequence.SequenceConstants;
import weldelor.global.sequence.SequenceData;
import weldelor.global.sequence.SequenceDataStorage;
import weldelor.global.sequence.SequenceXMLReader;
import weldelor.global.sequence.SequenceXMLWriter;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Copies a sequence and the session logs it ran into a new folder: the sequence
 * <seqLogDir>/<old>/<old>.seq becomes <outDir>/<new>/<new>.seq (named new), and every session
 * folder of the session log directory whose id (the text after the last '-') is a SessionID of the
 * sequence is copied into <outDir>/<new>/. The panel's request is done on the next poll.
 */
public class SequenceGrabberMgr implements SequenceConstants
{
	private Environment env;
	private URL codeBase;
	private Hashtable configHT;
	private Hashtable configUIHT;
	protected ProcessInterface processOutput;
	private SequenceGrabberPanel sequenceGrabberPanel;

	public void setEnv(Environment env) { this.env = env; }
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setProcessInterface(ProcessInterface processOutput) { this.processOutput = processOutput; }
	public SequenceGrabberPanel getSequenceGrabberPanel() { return sequenceGrabberPanel; }

	public void doInit()
	{
		sequenceGrabberPanel = new SequenceGrabberPanel();
		sequenceGrabberPanel.systemObjects_SetEnv(env);
		sequenceGrabberPanel.setConfigHT(configHT);
		sequenceGrabberPanel.setConfigUIHT(configUIHT);
		sequenceGrabberPanel.setCodeBase(codeBase);
		sequenceGrabberPanel.setSequenceGrabberMgr(this);
		sequenceGrabberPanel.doInit();
	}

	public void close()
	{
		if (sequenceGrabberPanel != null) sequenceGrabberPanel.close();
		sequenceGrabberPanel = null;
	}

	/**
	 * These are volatile because the panel's request writes them and the polling call reads them.
	 * The five strings are read together, so a second request before the poll replaces the first.
	 */
	private volatile boolean doGrabb = false;
	private volatile String orgSequenceLogDir, orgSessionLogDir, outDir, oldSequenceName, newSequenceName;

	public void recuestGrabbSessionsInSequence(String orgSequenceLogDir, String orgSessionLogDir, String outDir,
			String oldSequenceName, String newSequenceName)
	{
		this.orgSequenceLogDir = orgSequenceLogDir;
		this.orgSessionLogDir = orgSessionLogDir;
		this.outDir = outDir;
		this.oldSequenceName = oldSequenceName;
		// Only the new name is trimmed, because it becomes both a folder name and a file name.
		this.newSequenceName = newSequenceName.trim();
		doGrabb = true;
	}

	public void processSequenceGrabberEvents()
	{
		if (doGrabb)
		{
			// The flag is lowered before the work starts. The panel is re-enabled and its list
			// refreshed after success and after failure alike.
			doGrabb = false;
			try
			{
				grabbSessionsInSequence();
				processOutput.setFootText("Sequence '" + oldSequenceName + "' grabbed to '" + newSequenceName + "'", ProcessInterface.MESSAGE_TYPE_NORMAL);
			}
			catch (Exception e)
			{
				processOutput.setFootText("Error : Unable to grab sequence '" + oldSequenceName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
			}
			sequenceGrabberPanel.setEnabeled(true);
			sequenceGrabberPanel.updateNameList();
		}
	}

	private void grabbSessionsInSequence() throws Exception
	{
		FileTools fileTool = env.getTools().fileTool;
		String sequenceDir = fileTool.appendPathAndName(orgSequenceLogDir, oldSequenceName, File.separatorChar);
		// For example, orgSequenceLogDir "/logs/seq" with old name "A" reads "/logs/seq/A/A.seq".
		// The bytes become text with the platform's default charset.
		String sequenceSt = new String(fileTool.loadByteFile(fileTool.appendPathAndName(sequenceDir, oldSequenceName + ".seq", File.separatorChar)));
		SequenceXMLReader sequenceXMLReader = new SequenceXMLReader();
		sequenceXMLReader.parseString(sequenceSt, sequenceSt);
		Hashtable sequenceHT = sequenceXMLReader.getSequenceHashtable();
		// The name is replaced in the parsed table before the storage is built from it, so the
		// written file carries the new name.
		sequenceHT.put("NAME", newSequenceName);
		SequenceDataStorage sequenceDataStorage = new SequenceDataStorage();
		sequenceDataStorage.setIDName(sequenceHT);
		sequenceDataStorage.setStartTime(sequenceHT);
		// The storage is built in the same three steps as in SequenceClientMgr.createNewSequence:
		// id and name, start time, then the SESSIONS vector.
		sequenceDataStorage.parseVectorContainingSequenceDataHashtables((Vector) sequenceHT.get("SESSIONS"));

		String newSequenceDir = fileTool.appendPathAndName(outDir, newSequenceName, File.separatorChar);
		// The new folder is created before the .seq file is saved into it and before the session
		// folders are copied into it.
		fileTool.createDir(newSequenceDir, null);
		fileTool.saveTextFile(new SequenceXMLWriter().createXMLString(sequenceDataStorage),
				fileTool.appendPathAndName(newSequenceDir, newSequenceName + ".seq", File.separatorChar), null);

		// The folder names are listed once and then compared against every session of the
		// sequence.
		String[] sessionDirs = fileTool.getDirsInDir(orgSessionLogDir, null);
		SequenceData[] sessions = sequenceDataStorage.getSequenceDataArray();
		for (int i = 0; i < sessions.length; i++)
		{
			String sessionID = sessions[i].getSessionID().trim();
			for (int j = 0; j < sessionDirs.length; j++)
			{
				// The id is the text after the last '-', so "weld-17" gives "17". A name without
				// '-' gives lastIndexOf -1, and the whole name is compared. An id of "0" never
				// matches. Every folder that matches is copied, so two folders ending in the same
				// id are both copied.
				if (!sessionID.equals("0") && sessionDirs[j].substring(sessionDirs[j].lastIndexOf('-') + 1).equals(sessionID))
				{
					processOutput.setFootText("Copy session '" + sessionDirs[j] + "'", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
					fileTool.copyDir(fileTool.appendPathAndName(orgSessionLogDir, sessionDirs[j], File.separatorChar),
							fileTool.appendPathAndName(newSequenceDir, sessionDirs[j], File.separatorChar));
				}
			}
		}
	}
}
