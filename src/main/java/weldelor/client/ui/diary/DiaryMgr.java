/*
 * Builds the diary user interface and reacts to incoming diary notes. The caller injects the
 * environment, managers, role data, config tables, timer, session log, config-check output and
 * code base through setters, then calls doInit. doInit reads the line-wrap setting and creates a
 * shared DiaryDataStorage. It builds the view and edit panels that the role's layout allows, wraps
 * them in a DiaryPanel registered with the 2D UI manager, and loads a notification sound.
 * parseMessage feeds type 602 messages into the storage, updates the view panel's note count,
 * plays the sound and repaints. close drops the held references and disposes the container panel.
 */
package weldelor.client.ui.diary;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.tracer.mail.MailSendPanel;
import weldelor.global.diary.DiaryData;
import weldelor.global.diary.DiaryDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.audio.ClipPlayer;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.URLTools;

import java.net.URL;
import java.util.Hashtable;

/**
 * Creates the diary panels (view and edit) and handles incoming diary notes.
 */
public class DiaryMgr{
    /**
     * Collaborators injected by the caller; all must be set before doInit, because they are copied
     * into the panels during creation. close clears the role, timer, log and config references but
     * keeps the environment and managers.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private RoleDataStorage roleDataStorage;
    private SessionLogInterface sessionLog;
    private Hashtable configUIHT;
    public ClientTimer clientTimer;
    private RoleData roleData;
    public void systemObjects_SetEnv(Environment env){
        this.systemObjects_Env = env;
    }
    public void systemObjects_SetManagers(Managers mgrs){
        this.systemObjects_Mgrs = mgrs;
    }
    public void setRoleDataStorage(RoleDataStorage source){
        this.roleDataStorage = source;
    }
    public void setSessionLog(SessionLogInterface source){
        this.sessionLog = source;
    }
    public void setConfigUIHT(Hashtable source){
        this.configUIHT = source;
    }
    public void setClientTimer(ClientTimer source){
        this.clientTimer = source;
    }
    public void setRoleData(RoleData source){
        this.roleData = source;
    }


    public MailSendPanel mailSendPanel = null;
    private DiaryDataStorage diaryDataStorage;

    private DiaryPanel diaryPanel;
    private DiaryEditPanel diaryEditPanel;
    private DiaryViewPanel diaryViewPanel;


    private Hashtable diaryConfigHT;
    private URL codeBase;


    /**
     * Only an edit panel that already exists receives the mail panel, since
     * createAllUIAndSimControlObjects never passes it on. Call this after doInit if the edit panel
     * must see it.
     */
    public void setMailSendPanel(MailSendPanel source){
        this.mailSendPanel = source;
        if (diaryEditPanel!=null){
            diaryEditPanel.setMailSendPanel(source);
        }
    }

    /**
     * parseLineWrap must run before the panels are built, because lineWrap is copied into each
     * panel once at creation. diaryConfigHT, roleData and both system objects must already be set.
     */
    public void doInit(){
        parseLineWrap(diaryConfigHT);

        createAllUIAndSimControlObjects();
        // With a cloud server the sound is read from the client's local files path, and a failure
        // is logged only at fine level. Otherwise it is fetched relative to the code base URL.
        if (systemObjects_Env.getCloudServerData().getUseCloudSerever()){
            try{
                loadAudioFile(systemObjects_Env.getClientData().getClientFilesPath());
            }catch (Exception e) {
                systemObjects_Env.getErrorLog().fine("Unable to load Audio file");
            }
        }else{
            downloadAudioFile(codeBase);
        }
    }
    /**
     * Same teardown as close, so an instance never closed explicitly still releases its panels
     * when collected.
     */
    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects(){
        this.clientTimer = null;
        this.mailSendPanel=null;
        this.codeBase = null;
        this.configUIHT = null;
        this.roleData = null;
        this.roleDataStorage = null;
        this.sessionLog = null;
    }
    /**
     * Only the container is disposed; the view and edit panels are merely dropped, on the
     * assumption that they live inside it.
     */
    private void closeAllCreatedObjects(){
        this.audioByteArray = null;
        this.clipPlayer = null;
        this.diaryConfigHT = null;
        this.diaryDataStorage = null;

        this.diaryEditPanel=null;

        if (diaryPanel!=null){
            diaryPanel.dispose();
            diaryPanel = null;
        }
        this.diaryViewPanel=null;
    }
    public void setEnabled(boolean state){
        if (diaryEditPanel!=null){
            diaryEditPanel.setEnabled(state);
        }
        if (diaryViewPanel!=null){
            diaryViewPanel.setEnabled(state);
        }
    }
    private void setDiaryPanel(DiaryPanel source){
        this.diaryPanel=source;
    }
    public DiaryPanel getDiaryPanel(){
        return diaryPanel;
    }
    private void setDiaryEditPanel(DiaryEditPanel source){
        this.diaryEditPanel=source;
    }
    public DiaryEditPanel getDiaryEditPanel(){
        return diaryEditPanel;
    }
    private void setDiaryViewPanel(DiaryViewPanel source){
        this.diaryViewPanel = source;
    }
    public DiaryViewPanel getDiaryViewPanel(){
        return diaryViewPanel;
    }

    public void setDiaryConfigHT(Hashtable source){
        this.diaryConfigHT=source;
    }
    public Hashtable getDiaryConfigHT(){
        return this.diaryConfigHT;
    }
    public void setCodeBase(URL source){
        this.codeBase = source;
    }
    /**
     * Stays false when the config has no usable LineWrap entry.
     */
    private boolean lineWrap=false;
    /**
     * Reads the upper-cased key LINEWRAP. "True" or "YES" (any case) gives true; "false", "No" or
     * any other text gives false. A missing key yields null, and the resulting exception is
     * swallowed, so lineWrap keeps its previous value. A null table is handled the same way.
     */
    private void parseLineWrap(Hashtable ht){
        try{
            String lineWrapSt = (String)ht.get("LineWrap".toUpperCase());
            if (     lineWrapSt.equalsIgnoreCase("True")
                    ||lineWrapSt.equalsIgnoreCase("Yes")){
                setLineWrap(true);
            }else if (   lineWrapSt.equalsIgnoreCase("False")
                    ||lineWrapSt.equalsIgnoreCase("No")){
                setLineWrap(false);
            }else{
                if (lineWrapSt!=null){
                    setLineWrap(false);
                }
            }
        }catch (Exception e) { }
    }
    public void setLineWrap(boolean source){
        this.lineWrap = source;
    }
    public boolean getLineWrap(){
        return lineWrap;
    }

    /**
     * Both layout flags default to true when the role's layout does not mention them. If both are
     * false, nothing is created and getDiaryPanel returns null. Any exception is logged as a
     * warning and may leave the panels half built.
     */
    private void createAllUIAndSimControlObjects(){
        try{
            this.diaryDataStorage = new DiaryDataStorage();
            boolean displayDiaryEditWindow = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Diary", "DiaryEditVisible", true);
            boolean displayDiaryViewWindow = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Diary", "DiaryViewVisible", true);

            if (displayDiaryViewWindow||displayDiaryEditWindow){
                this.diaryPanel = new DiaryPanel();
                this.diaryPanel.systemObjects_SetEnv(systemObjects_Env);
                this.diaryPanel.systemObjects_SetManagers(systemObjects_Mgrs);

                if (displayDiaryViewWindow){
                    this.diaryViewPanel = new DiaryViewPanel();
                    this.diaryViewPanel.systemObjects_SetEnv(systemObjects_Env);
                    this.diaryViewPanel.systemObjects_SetManagers(systemObjects_Mgrs);
                    this.diaryViewPanel.setConfigUIHT(this.configUIHT);
                    this.diaryViewPanel.setRoleData(this.roleData);
                    this.diaryViewPanel.setConfigCheckInterface(this.configCheckOutput);
                    this.diaryViewPanel.setSessionLog(this.sessionLog);
                    this.diaryViewPanel.setTimer(this.clientTimer);
                    this.diaryViewPanel.setDiaryMgr(this);
                    // Only the view panel receives the shared storage; the edit panel is not given
                    // it here.
                    this.diaryViewPanel.setDiaryDataStorage(this.diaryDataStorage);
                    this.diaryViewPanel.setLineWrap(this.lineWrap);

                    this.diaryViewPanel.doInit();
                    this.diaryViewPanel.layoutMake();
                }

                if (displayDiaryEditWindow){
                    this.diaryEditPanel = new DiaryEditPanel();
                    this.diaryEditPanel.systemObjects_SetEnv(systemObjects_Env);
                    this.diaryEditPanel.systemObjects_SetManagers(systemObjects_Mgrs);
                    this.diaryEditPanel.setConfigUIHT(this.configUIHT);
                    this.diaryEditPanel.setRoleData(this.roleData);
                    this.diaryEditPanel.setConfigCheckInterface(this.configCheckOutput);
                    this.diaryEditPanel.setSessionLog(this.sessionLog);
                    this.diaryEditPanel.setTimer(this.clientTimer);
                    this.diaryEditPanel.setDiaryMgr(this);
                    this.diaryEditPanel.setLineWrap(this.lineWrap);

                    this.diaryEditPanel.doInit();
                    this.diaryEditPanel.layoutMake();
                }
                // Linked only after the edit panel step, so the view panel receives null when the
                // edit panel is hidden.
                if (this.diaryViewPanel!=null){
                    this.diaryViewPanel.setDiaryEditPanel(this.diaryEditPanel);
                }
                // The container is configured last because it needs references to both sub-panels,
                // either of which may be null.
                this.diaryPanel.setConfigUIHT(this.configUIHT);
                this.diaryPanel.setRoleData(this.roleData);
                this.diaryPanel.setConfigCheckInterface(this.configCheckOutput);
                this.diaryPanel.setDiaryViewPanel(this.diaryViewPanel);
                this.diaryPanel.setDiaryEditPanel(this.diaryEditPanel);
                this.diaryPanel.doInit();
                this.diaryPanel.layoutMake();
                systemObjects_Mgrs.getUI2DMgr().addPanel(this.diaryPanel,"Diary");
            }
        }catch (Exception e){
            systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }

    /**
     * Message types other than 602 are ignored silently.
     */
    public void parseMessage(Message message){
        // 602: new diary note
        if (message.messageTypeIDNr==602){
            parseMessageDiaryNew(message);
        }
    }
    private void parseMessageDiaryNew(Message message){
        try{
            // A missing or wrongly typed DiaryData entry, or calling this before doInit created
            // the storage, throws inside the try. The error is logged with the message type's name
            // instead of being propagated.
            diaryNew((DiaryData)message.ht.get("DiaryData") );
        }catch (Exception e){
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    /**
     * The note is stored even without a view panel. The view's upper bound follows the storage
     * size; after the third note arrives it is set to 3. The sound plays before the view repaints.
     */
    private void diaryNew(DiaryData diaryData){
        diaryDataStorage.putNote(diaryData);
        if (diaryViewPanel!=null){
            diaryViewPanel.setMaxDiaryNr(diaryDataStorage.size());
        }

        playSound();
        if (diaryViewPanel!=null){
            diaryViewPanel.repaint();
        }
    }
    private ClipPlayer clipPlayer = new ClipPlayer();
    /**
     * Becomes true only when a sound name is configured and loads without error. A later load or
     * playback failure sets it back to false, so subsequent notes stay silent.
     */
    private boolean playSound = false;
    private byte[] audioByteArray;
    private ConfigCheckInterface configCheckOutput;
    /**
     * A null code base does nothing. The name comes from the upper-cased key RECEIVEMAILSOUND. A
     * missing name, an empty name or the literal text null leaves sound off. The URL is the code
     * base's string form joined directly to "Audio/" and the name, with no separator added.
     */
    public void downloadAudioFile(URL codeBase){
        if (codeBase!=null){
            String audioFileName = "";
            try{
                // If diaryConfigHT is null the lookup throws. The error is reported to
                // configCheckOutput, and audioFileName stays empty, so no sound is loaded.
                audioFileName = (String)diaryConfigHT.get("ReceiveMailSound".toUpperCase());
            }catch (Exception e){
                String st =  "Error while parsing attribute 'ReceiveMailSound' in element <DiaryConfig>."+
                        "\r\n<DiaryConfig ..."+
                        "\r\n    ReceiveMailSound = \""+ audioFileName +"\"\r\n";
                configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            if (   audioFileName!=null
                    && audioFileName.equalsIgnoreCase("null")==false
                    && audioFileName.length()>0){
                playSound = true;
            }
            if (playSound){
                try{
                    audioByteArray= (new URLTools()).loadFile(codeBase+"Audio/"+audioFileName, false);
                }catch (Exception e) {
                    // On failure the sound is disabled and the problem is both logged and shown in
                    // the config-check footer with the full URL tried.
                    systemObjects_Env.getErrorLog().warning("Unable to load file "+codeBase+"Audio/"+audioFileName);
                    playSound = false;
                    String st = "Unable to load file '"+codeBase+"Audio/"+audioFileName+"' ."+
                            "\r\nAudio file defined by attribute 'ReceiveMailSound' in element <DiaryConfig>."+
                            "\r\n<DiaryConfig ..."+
                            "\r\n    ReceiveMailSound = \""+ audioFileName +"\"\r\n";
                    configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }
    /**
     * Same flow as downloadAudioFile, but the file is resolved against a local path through the
     * environment's file tool instead of a URL. A null path does nothing.
     */
    public void loadAudioFile(String path){
        if (path!=null){
            String audioFileName = "";
            try{
                audioFileName = (String)diaryConfigHT.get("ReceiveMailSound".toUpperCase());
            }catch (Exception e){
                String st =  "Error while parsing attribute 'ReceiveMailSound' in element <MailConfig>."+
                        "\r\n<MailConfig ..."+
                        "\n    ReceiveMailSound = \""+ audioFileName +"\"\n"+
                        "Detected By weldelor.client.ui.mail.MailMgr.loadAudioFile.\n";
                configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            if (   audioFileName!=null
                    && audioFileName.equalsIgnoreCase("null")==false
                    && audioFileName.length()>0){
                playSound = true;
            }
            if (playSound){
                // Stays empty if resolving the absolute path throws, so the log and footer then
                // show an empty path.
                String pathAndName = "";
                try{
                    pathAndName = systemObjects_Env.getTools().fileTool.createAbsolutePath(path, "Audio/"+audioFileName,null);

                    audioByteArray = systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName);
                }catch (Exception e) {
                    systemObjects_Env.getErrorLog().warning("Unable to load file "+pathAndName);
                    playSound = false;
                    String st = "Unable to load file '"+pathAndName+"' ."+
                            "\r\nAudio file defined by attribute 'ReceiveMailSound' in element <MailConfig>."+
                            "\r\n<MailConfig ..."+
                            "\r\n    ReceiveMailSound = \""+ audioFileName +"\"\r\n";
                    configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
    }
    /**
     * Each note gets a fresh player that is closed right after playback. Any playback exception
     * turns sound off for the rest of the session.
     */
    private void playSound(){
        try{
            if (playSound){
                ClipPlayer clipPlayer = new ClipPlayer();
                clipPlayer.playByteArray(audioByteArray,1);
                clipPlayer.close();
            }
        }catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to play mail audio file");
            playSound = false;
        }
    }

    /**
     * Must be set before doInit: the panels receive it at creation, and audio loading reports
     * config errors to it.
     */
    public void setConfigCheckInterface(ConfigCheckInterface source){
        this.configCheckOutput = source;
    }
}
