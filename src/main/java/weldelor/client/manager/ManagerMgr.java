/*
 * Runs the manager side of a session client: it builds a 2D UI flagged as manager, a
 * ManagerMapViewMgr and two start-up dialogs, then turns incoming network messages into session
 * state changes and updates. Callers hand in the environment, managers, session data, config
 * tables, client, timer and module data through setters, and doInit copies them into the
 * sub-managers. After that, parseMessage is the single entry point for incoming traffic. It
 * dispatches on the message type number to the session-state handlers, to the vehicle, personnel,
 * station, location and assignment managers, or to the 2D UI. The button methods only queue
 * requests to the server; SessionData.sessionState and the ClientTimer change only in the handlers
 * for incoming types 406, 407, 408 and 409. close, dispose, reset and finalize all end in
 * disposeAllObjects, which drops most references.
 */
package weldelor.client.manager;

import weldelor.client.client.client.Client;
import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.gate.PlayerReadyConfirmationDialog;
import weldelor.client.client.gate.ShowLoadingSystemWindow;
import weldelor.client.client.sequence.SequenceClientMgr;
import weldelor.client.manager.managerMapView.ManagerMapViewMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataConstants;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class ManagerMgr implements ActionListener, PropertyChangeListener {

  /**
   * Every catch block in the class logs through this environment, so it must be set before any
   * other method runs. disposeAllObjects nulls it last, after the map view manager has been
   * closed.
   */
  private Environment systemObjects_Env;
  private Managers systemObjects_Mgrs;
  private SessionData systemObjects_SessionData;
  private URL codeBase;
  /**
   * Both tables are passed on unchanged to UI2DMgr, ManagerMapViewMgr and the dialogs. A table of
   * the same kind as configUIHT is what the phrase parse methods below read their language strings
   * from.
   */
  private Hashtable configHT;
  private Hashtable configUIHT;
  
  /**
   * The setters here only store references. Nothing reaches UI2DMgr or ManagerMapViewMgr until
   * doInit builds them, so a setter called after doInit is not seen by those sub-managers.
   */
  public void systemObjects_SetEnv(Environment env) {
    this.systemObjects_Env = env;
  }
  public void systemObjects_SetManagers(Managers mgrs) {
    this.systemObjects_Mgrs = mgrs;
  }
  public void systemObjects_SetSessionData(SessionData sessionData) {
    this.systemObjects_SessionData = sessionData;
  }
  public void setCodeBase(URL codeBase) {
    this.codeBase = codeBase;
  }
  public void setConfigHT(Hashtable configHT) {
    this.configHT = configHT;
  }
  public void setConfigUIHT(Hashtable configUIHT) {
    this.configUIHT = configUIHT;
  }

  /**
   * Some flags are read straight from this object: useModuleVehicle, useModuleStation and
   * useModuleTracer. useModuleSSP, useModuleDyrk and useModuleRescueService are read through the
   * session data's own module data instead.
   */
  private ModuleData moduleData = null;
  private Client client;
  private ClientTimer clientTimer;
  private ClientData clientData;
  public RoleData roleData;
  public void setModuleData(ModuleData moduleData) {
    this.moduleData = moduleData;
  }
  public ModuleData getModuleData() {
    return this.moduleData;
  }
  public void setClient(Client client) {
    this.client = client;
  }
  public void setClientTimer(ClientTimer clientTimer) {
    this.clientTimer = clientTimer;
  }
  public void setClientData(ClientData clientData) {
    this.clientData = clientData;
  }
  public void setRoleData(RoleData roleData) {
    this.roleData = roleData;
  }

  private Vector scenarioEvents;
  private SequenceClientMgr sequenceClientMgr;
  private UI2DMgr ui2DMgr;
  public ThreadGroup clientThreadGroup;
  private TimerStorage timerStorage;
  private SystemInfo systemInfo;
  private Hashtable licenseInfoHT;
  private LookAndFeelMgr lookAndFeelMgr;
  protected ConfigCheckInterface configCheckOutput;
  public int threadGroupPriority = 3;
  public int threadSleepLenght = 200;

  /**
   * actionPerformed tells its events apart by comparing the source with okButton. Both dialog
   * fields are set to null once their dialog has been closed.
   */
  PlayerReadyConfirmationDialog playerReadyConfirmationDialog;
  ShowLoadingSystemWindow showLoadingSystemWindow;

  public void setScenarioEvents(Vector scenarioEvents) {
    this.scenarioEvents = scenarioEvents;
  }

  /**
   * Must be set before any session messages arrive. The stop, player-ready and exit paths call it
   * without a null check.
   */
  public void setSequenceClientMgr(SequenceClientMgr sequenceClientMgr){
    this.sequenceClientMgr = sequenceClientMgr;
  }

  public void setUI2DMgr(UI2DMgr ui2DMgr){
    this.ui2DMgr = ui2DMgr;
  }
  /**
   * Builds the one UI2DMgr and wires it up before its doInit. It is registered in Managers first,
   * so later lookups through systemObjects_Mgrs.getUI2DMgr() return this same instance. It is
   * flagged as manager, not player or replay, and gets -1 as role number because no role is looked
   * up here. The logo button listener can only be attached after doInit, because the button is
   * fetched from the initialised UI.
   */
  private void createUI2DMgr(){
    this.ui2DMgr = new UI2DMgr(this.systemObjects_SessionData);
    this.systemObjects_Mgrs.setUI2DMgr(ui2DMgr);
    this.ui2DMgr.setIsManager(true);
    this.ui2DMgr.setIsPlayer(false);
    this.ui2DMgr.setIsReplay(false);
    this.ui2DMgr.systemObjects_SetEnv(this.systemObjects_Env);
    this.ui2DMgr.systemObjects_SetManagers(this.systemObjects_Mgrs);
    this.ui2DMgr.systemObjects_SetSessionData(this.systemObjects_SessionData);
    this.ui2DMgr.setClient(this.client);
    this.ui2DMgr.setClientThreadGroup(this.clientThreadGroup);
    this.ui2DMgr.setSessionData(this.systemObjects_SessionData);
    // Takes the config-check output from the environment, not from this class's own
    // configCheckOutput field.
    this.ui2DMgr.setConfigCheckInterface(this.systemObjects_Env.configCheckOutput);
    this.ui2DMgr.setCodeBase(this.codeBase);
    // clientData must already be set: its connection and ID number are read here, and a null
    // throws out to doInit's catch.
    this.ui2DMgr.setConnection(clientData.getConnection());
    this.ui2DMgr.setClientIDNr(clientData.getIDNr());
    this.ui2DMgr.setRoleIDNr(-1);
    this.ui2DMgr.setModuleData(this.moduleData);
    this.ui2DMgr.setClientTimer(this.clientTimer);
    this.ui2DMgr.setConfigHT(this.configHT);
    this.ui2DMgr.setConfigUIHT(this.configUIHT);
    this.ui2DMgr.setSessionLog(this.systemObjects_Mgrs.getSessionLogClientMgr());
    // With no timer set, the UI simply gets no time-string updates and everything else goes on.
    if (this.clientTimer != null) {
      this.clientTimer.addPropertyChangeListener(
          ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING,
          this.ui2DMgr
      );
    }
    this.ui2DMgr.doInit();
    // The button may be null. When it is, no listener is added, and actionPerformed's first
    // comparison can never match it.
    if(this.ui2DMgr.getBasePanelsMgr().getLoggaSoftButton()!=null){
      this.ui2DMgr.getBasePanelsMgr().getLoggaSoftButton().addActionListener(this);
    }
    // Hands the same instance to the Client as the last step, once it is fully initialised.
    this.client.setUI2DMgr(ui2DMgr);
  }
  public void setClientThreadGroup(ThreadGroup clientThreadGroup){
    this.clientThreadGroup = clientThreadGroup;
  }
  public void setTimerStorage(TimerStorage timerStorage){
    this.timerStorage = timerStorage;
  }
  public void setSystemInfo(SystemInfo systemInfo){
    this.systemInfo = systemInfo;
  }
  public void setLicenseInfoHT(Hashtable licenseInfoHT){
    this.licenseInfoHT = licenseInfoHT;
  }
  public void setLookAndFeel(LookAndFeelMgr lookAndFeelMgr){
    this.lookAndFeelMgr = lookAndFeelMgr;
  }
  public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
    this.configCheckOutput = configCheckOutput;
  }

  /**
   * Order matters: session data is prepared, then the 2D UI, then the map view manager that needs
   * the UI. Map UI and layout are built while the loading window shows, and only then does the
   * ready confirmation appear. The outer catch only sees exceptions thrown by the inner catch
   * itself, for example when the error log cannot be reached.
   */
  public void doInit() {
    try {
      try {
        // Runs before any UI object exists, so the vehicle and station storages are already marked
        // as in session when the UI is built from them.
        initSessionBeforCreateUI();
        // Every graphic engine value draws through the 2D UI, the only one there is.
        this.createUI2DMgr();
        createAllUIAndSimControlObjects();
        // Must follow createUI2DMgr, because it passes this.ui2DMgr on to the map view manager.
        createManagerMapViewMgr();

        //show loading message
        this.showLoadingSystemWindow = new ShowLoadingSystemWindow(this.systemObjects_Mgrs.getUI2DMgr().getFrame2D(), true);
        this.showLoadingSystemWindow.systemObjects_SetEnv(this.systemObjects_Env);
        this.showLoadingSystemWindow.setConfigUIHT(this.configUIHT);
        this.showLoadingSystemWindow.setActionListener(this);
        // Places the window's top-left corner, not its centre, at the frame's centre. For example,
        // a frame at (100,50) sized 800x600 puts the window at (100+400, 50+300) = (500,350).
        this.showLoadingSystemWindow.setLocation(
            this.ui2DMgr.getFrame2D().getLocation().x + this.ui2DMgr.getFrame2D().getSize().width / 2,
            this.ui2DMgr.getFrame2D().getLocation().y + this.ui2DMgr.getFrame2D().getSize().height / 2
        );
        this.showLoadingSystemWindow.doInit();
        this.showLoadingSystemWindow.setVisible(true);
        //end show loading message

        this.managerMapViewMgr.createUI();
        this.ui2DMgr.layoutMake();

        // The window is hidden, disposed and dropped once the layout is done. Nothing later in the
        // class refers to it.
        this.showLoadingSystemWindow.setVisible(false);
        this.showLoadingSystemWindow.dispose();
        this.showLoadingSystemWindow = null;

        //show ready confirmation
        this.playerReadyConfirmationDialog = new PlayerReadyConfirmationDialog(this.systemObjects_Mgrs.getUI2DMgr().getFrame2D(), true);
        this.playerReadyConfirmationDialog.systemObjects_SetEnv(this.systemObjects_Env);
        this.playerReadyConfirmationDialog.setConfigUIHT(this.configUIHT);
        this.playerReadyConfirmationDialog.setActionListener(this);
        this.playerReadyConfirmationDialog.setLocation(
            this.ui2DMgr.getFrame2D().getLocation().x + this.ui2DMgr.getFrame2D().getSize().width / 2,
            this.ui2DMgr.getFrame2D().getLocation().y + this.ui2DMgr.getFrame2D().getSize().height / 2
        );
        this.playerReadyConfirmationDialog.doInit();
        this.playerReadyConfirmationDialog.setVisible(true);

        initSession();
        // Called only after layoutMake, so the managers created here find the UI already built.
        this.systemObjects_Mgrs.createMgrsWithSessionDataReadyAfterPlayUICreated(this.moduleData, this.systemObjects_SessionData );
        if(
            systemObjects_Env.getClientData().getGraphicEngine() != ClientDataConstants.GRAPHIC_ENGINE_JAVA2D && systemObjects_SessionData.getModuleData().useModuleTracer
        ) {
        }
        // Only when the rescue-service module is on and SSP is off.
        if (this.systemObjects_SessionData.getModuleData().useModuleRescueService
            && !this.systemObjects_SessionData.getModuleData().useModuleSSP) {
          this.ui2DMgr.crateAnnasInData();
        }
        // freeMemory is in bytes, and dividing by 1048576 gives whole mebibytes, truncated. For
        // example, 52,428,800 bytes logs as 50.
        Runtime runtime = Runtime.getRuntime();
        System.out.println("");
        this.systemObjects_Env.getTraceLog().finer("====================================");
        this.systemObjects_Env.getTraceLog().finer("Free Memory = " + (int)(runtime.freeMemory() / 1048576));
        this.systemObjects_Env.getTraceLog().finer("====================================");
        this.systemObjects_Env.getTraceLog().finer("");
        System.out.println("");
      } catch (Exception e) {
        e.printStackTrace();
        this.systemObjects_Env.getErrorLog().severe(
            "Error: " + e.toString()
        );
        e.printStackTrace(System.out);
      }
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Error: " + e.toString()
      );
    }
  }

  /**
   * Runs when the garbage collector finalises the object, even if close or dispose already ran. A
   * repeat pass closes nothing more, since the map view manager is closed only while it is
   * non-null.
   */
  protected void finalize(){
    this.disposeAllObjects();
  }

  public void dispose(){
    disposeAllObjects();
  }

  /**
   * Closes the map view manager and then nulls most references. moduleData, systemObjects_Mgrs,
   * ui2DMgr, sequenceClientMgr, driverCreatedText and the dialog fields keep their values. Any
   * method that dereferences a nulled field after this throws.
   */
  private void disposeAllObjects(){
    try{
      if(managerMapViewMgr!=null){
        try{
          // Its failure is logged here while systemObjects_Env is still set; the environment is
          // nulled further down.
          managerMapViewMgr.close();
        }catch(Exception e){
          e.printStackTrace();
          this.systemObjects_Env.getErrorLog().severe(
              "Error: unable dispose managerMapViewMgr "+e.toString()
          );
        }
      }
      // Nulled whether or not close succeeded, so a failed close is never retried.
      managerMapViewMgr = null;
      this.answerRecieved = null;
      client = null;
      clientData = null;
      clientThreadGroup = null;
      clientTimer = null;
      codeBase = null;
      configCheckOutput = null;
      configHT = null;
      configUIHT = null;
      connectToDatabaseText = null;
      createingDriverText = null;
      databaseConnectedText = null;
      systemObjects_Env = null;
      licenseInfoHT = null;
      lookAndFeelMgr = null;
      this.noDatabaseConnected = null;
      roleData = null;
      scenarioEvents = null;
      systemObjects_SessionData = null;
      systemInfo = null;
      timerStorage = null;
      this.unableToConnectToDatabaseText = null;
      this.unableToCreateDriverText = null;
      this.waitingOnAnswerFromDBServer = null;
    }catch(Exception e){
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Error: unable reset player "+e.toString()
      );
    }
  }
  /**
   * Delegates directly to the map view manager. Throws if called before doInit created it or after
   * disposal.
   */
  public void reconstructMapLayoutStructure(){
    this.managerMapViewMgr.reconstructMapLayoutStructure();
  }
  /**
   * Reads moduleData directly, so setModuleData must come first. For each enabled module, every
   * stored entry is marked as in the session, and then the control variable is set from that
   * storage's ID name array.
   */
  public void initSessionBeforCreateUI(){
    if(this.moduleData.useModuleVehicle){
      this.systemObjects_SessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
      this.systemObjects_SessionData.getVehicleDataStorage().setAllVehiclesControlVariable(this.systemObjects_SessionData.getVehicleDataStorage().vehicleDataIDNamesArray);
    }
    if(this.moduleData.useModuleStation){
      this.systemObjects_SessionData.getStationDataStorage().setAllStationDatasInTheSession();
      this.systemObjects_SessionData.getStationDataStorage().setAllStationsControlVariable(this.systemObjects_SessionData.getStationDataStorage().stationDataIDNamesArray);
    }
  }
  public void initSession(){
  }
  public void close(){
    this.disposeAllObjects();
  }
  public void exit(){
  }
  private void createAllUIAndSimControlObjects(){
  }
  /*
   * weldelor.client.manager.database.ui.DatabaseManagementPanel-${INSERT}
   */
  // Parse phrase : 'Creating database driver'
  private String createingDriverText = "";
  /**
   * The looked-up value is cast to String, and the fallback check runs after both catch blocks, so
   * it applies on success and on failure. A missing key gives null, and null, an empty string or
   * the text "null" in any case (for example "NULL") is replaced by the English default. If the
   * cast fails, the field keeps its earlier value, initially "", which then also falls back. A
   * null table throws inside the try, is logged, and then falls back too.
   */
  private void parseCreateingDriverText(Hashtable configUIHT) {
    try {
      this.createingDriverText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-CreateingDriver");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file."
      );
    }
    if(this.createingDriverText == null || this.createingDriverText.length() == 0 || this.createingDriverText.equalsIgnoreCase("null")) {
      this.createingDriverText = "Creating database driver";
    }
  }
  // Parse phrase : 'Database driver created'
  private String driverCreatedText = "";
  /**
   * Same lookup-then-fallback as the driver-creating phrase, with key suffix DriverCreated.
   */
  private void parseDriverCreatedText(Hashtable configUIHT) {
    try {
      this.driverCreatedText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-DriverCreated");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-DriverCreated' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-DriverCreated' in language config file."
      );
    }
    if(this.driverCreatedText == null || this.driverCreatedText.length() == 0 || this.driverCreatedText.equalsIgnoreCase("null")) {
      this.driverCreatedText = "Database driver created";
    }
  }
  // Parse phrase : 'Unable to create database driver'
  private String unableToCreateDriverText = "";
  /**
   * Same pattern; the default is used whenever the UnableToCreateDriver key is missing, empty or
   * reads "null".
   */
  private void parseUnableToCreateDriverText(Hashtable configUIHT) {
    try {
      this.unableToCreateDriverText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file."
      );
    }
    if(this.unableToCreateDriverText == null || this.unableToCreateDriverText.length() == 0 || this.unableToCreateDriverText.equalsIgnoreCase("null")) {
      this.unableToCreateDriverText = "Unable to create database driver";
    }
  }
  // Parse phrase : 'Connecting database'
  private String connectToDatabaseText = "";
  /**
   * Same pattern for the ConnectToDatabase key.
   */
  private void parseConnectToDatabaseText(Hashtable configUIHT) {
    try {
      this.connectToDatabaseText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-ConnectToDatabase");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file."
      );
    }
    if(this.connectToDatabaseText == null || this.connectToDatabaseText.length() == 0 || this.connectToDatabaseText.equalsIgnoreCase("null")) {
      this.connectToDatabaseText = "Connecting database";
    }
  }
  // Parse phrase : 'Database connected'
  private String databaseConnectedText = "";
  /**
   * Same pattern for the DatabaseConnected key.
   */
  private void parseDatabaseConnectedText(Hashtable configUIHT) {
    try {
      this.databaseConnectedText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-DatabaseConnected");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file."
      );
    }
    if(this.databaseConnectedText == null || this.databaseConnectedText.length() == 0 || this.databaseConnectedText.equalsIgnoreCase("null")) {
      this.databaseConnectedText = "Database connected";
    }
  }
  // Parse phrase : 'Unable to Connect to database'
  private String unableToConnectToDatabaseText = "";
  /**
   * Same pattern for the UnableToConnectToDatabase key.
   */
  private void parseUnableToConnectToDatabaseText(Hashtable configUIHT) {
    try {
      this.unableToConnectToDatabaseText = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file."
      );
    }
    if(this.unableToConnectToDatabaseText == null || this.unableToConnectToDatabaseText.length() == 0 || this.unableToConnectToDatabaseText.equalsIgnoreCase("null")) {
      this.unableToConnectToDatabaseText = "Unable to Connect to database";
    }
  }
  /*
   * weldelor.client.manager.database.ui.DatabaseQueryShellPanel-${INSERT}
   */
  // Parse phrase : 'Waiting on answer from database server!'
  private String waitingOnAnswerFromDBServer = "";
  /**
   * Same pattern, but the key is under DatabaseQueryShellPanel rather than
   * DatabaseManagementPanel.
   */
  private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT) {
    try {
      this.waitingOnAnswerFromDBServer = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file."
      );
    }
    // The three fallback conditions are spelled out on separate lines; they are the same null,
    // empty and "null" checks as the other phrases.
    if(
        this.waitingOnAnswerFromDBServer == null
        ||
        this.waitingOnAnswerFromDBServer.length() == 0
        ||
        this.waitingOnAnswerFromDBServer.equalsIgnoreCase("null")
    ) {
      this.waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
    }
  }
  // Parse phrase : 'Answer recieved'
  private String answerRecieved = "";
  /**
   * Same pattern for the AnswerRecieved key, spelled as in the config file.
   */
  private void parseAnswerRecieved(Hashtable configUIHT) {
    try {
      this.answerRecieved = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file."
      );
    }
    if(this.answerRecieved == null || this.answerRecieved.length() == 0 || this.answerRecieved.equalsIgnoreCase("null")) {
      this.answerRecieved = "Answer recieved";
    }
  }
  // Parse phrase : '--- No Database Connected ---'
  private String noDatabaseConnected = "";
  /**
   * Set by createManagerMapViewMgr and cleared in disposeAllObjects. Several message handlers
   * dereference it without a null check, so it must exist before those messages arrive.
   */
  private ManagerMapViewMgr managerMapViewMgr;
  /**
   * Same pattern for the NoDatabaseConnected key.
   */
  private void parseNoDatabaseConnected(Hashtable configUIHT) {
    try {
      this.noDatabaseConnected = (String)configUIHT.get("weldelor.client.manager.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
    } catch(NumberFormatException e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to decode valuepair 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file."
      );
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Unable to get variable 'weldelor.client.manager.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file."
      );
    }
    if(this.noDatabaseConnected == null || this.noDatabaseConnected.length() == 0 || this.noDatabaseConnected.equalsIgnoreCase("null")) {
      this.noDatabaseConnected = "--- No Database Connected ---";
    }
  }
  private void processRequestStep() {
  }

  public void setFootText(String text, Integer messageType) {
  }
  public void insertText(String text, Integer messageType){
  }

  public void toFront(){
  }
  public void setExtendedState(int state){
  }
  public void setVisible(boolean visible){
  }
  private void setManagerMapViewMgr(ManagerMapViewMgr managerMapViewMgr) {
    this.managerMapViewMgr = managerMapViewMgr;
  }
  public ManagerMapViewMgr getManagerMapViewMgr() {
    return this.managerMapViewMgr;
  }
  /**
   * Copies the current field values into a new map view manager, so setters called afterwards are
   * not passed on to it. The field is assigned before doInit, so if doInit throws, the field still
   * holds the partly initialised object, and doInit later calls createUI on it.
   */
  private void createManagerMapViewMgr() {
    try {
      this.managerMapViewMgr = new ManagerMapViewMgr();
      this.managerMapViewMgr.systemObjects_SetEnv(this.systemObjects_Env);
      this.managerMapViewMgr.systemObjects_SetManagers(this.systemObjects_Mgrs);
      this.managerMapViewMgr.setSequenceClientMgr(this.sequenceClientMgr);
      this.managerMapViewMgr.setCodeBase(this.codeBase);
      this.managerMapViewMgr.setConfigHT(this.configHT);
      this.managerMapViewMgr.setConfigUIHT(this.configUIHT);
      this.managerMapViewMgr.setModuleData(this.moduleData);
      this.managerMapViewMgr.setSessionData(this.systemObjects_SessionData);
      this.managerMapViewMgr.setClientData(this.clientData);
      this.managerMapViewMgr.setClientTimer(this.clientTimer);
      this.managerMapViewMgr.setUI2DMgr(this.ui2DMgr);
      this.managerMapViewMgr.doInit();
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().severe(
          "Error: "+e.toString()
      );
    }
  }
  public void propertyChange(PropertyChangeEvent evt){
  }
  /**
   * Moves every unit in the session to (0,0) before marking the session ready. The state is set
   * before the timer starts and session control is told. An exception part-way leaves the steps
   * already done in place and is logged as a warning.
   */
  private void setSessionReady(){
    try{
      UnitData[] units = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
      for (int i = 0; i < units.length; i++) {
        units[i].setPos(new Point(0,0));
      }
      systemObjects_SessionData.sessionState = SessionData.STATE_READY;
      this.clientTimer.start();
      managerMapViewMgr.getSessionControlMgr().setSessionReady();
    } catch(Exception e){
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error : "+ e.toString()
      );
    }
  }
  /**
   * The time string comes from the Time entry of a type 407 message. The timer gets that time
   * before it is set running and startSession is called. The sequence manager receives the current
   * session ID here.
   */
  private void startSession(String time){
    try{
      systemObjects_SessionData.sessionState = SessionData.STATE_RUNNING;
      this.clientTimer.setTime(time);
      this.clientTimer.setTimeRunning(true);
      this.sequenceClientMgr.setSessionID(this.systemObjects_SessionData.sessionID);
      this.systemObjects_Mgrs.getSessionConfigUIMgrClient().setSessionStarted();
      this.clientTimer.startSession();
      this.systemObjects_Env.processTextInsertText("");
    } catch(Exception e){
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error :" + e.toString()
      );
    }
  }
  /**
   * Has no try of its own. Failures go up to parseMessageSessionPause's catch, which then skips
   * the time update.
   */
  private void pauseSession(){
    systemObjects_SessionData.sessionState = SessionData.STATE_PAUSED;
    this.clientTimer.setTimeRunning(false);
    this.clientTimer.pauseSession();
  }
  /**
   * In sequence mode with auto exit on, the exit request is queued before the timer's stopSession
   * runs. The 3 passed to setCurrentSessionState is used as is.
   */
  private void stopSession(){
    systemObjects_SessionData.sessionState = SessionData.STATE_STOPPED;
    this.clientTimer.setTimeRunning(false);
    if(this.sequenceClientMgr.getIsSequenceManagerActive()){
      this.sequenceClientMgr.setCurrentSessionState(3);
      if(this.sequenceClientMgr.isSessionAutoExitActive()){
        exitButtonPressed();
      }
    }
    this.clientTimer.stopSession();
  }
  /**
   * Tests message types one by one. The first match handles the message and returns, so each type
   * reaches exactly one branch. Only after every type test fails is receiverModuleIDNr checked.
   * Messages matching neither are ignored without a log. Any exception from a handler is logged
   * together with the message type's name.
   */
  public void parseMessage(Message message) {
    try {
      // Type 708 goes to the fire-state handler, which does nothing while the tracer module is on.
      if(message.messageTypeIDNr == 708) {
        this.parseMessageMapFireSate(message);
        return;
      }
      if(message.messageTypeIDNr == 802) {
        this.parseMessageUnitSetState(message);
        return;
      }
      if(message.messageTypeIDNr == 220) {
        this.parseMessageGateRoleIsOperational(message);
        return;
      }
      if(message.messageTypeIDNr == 419) {
        this.parseMessageSessionPlayerReady(message);
        return;
      }
      // Type 406 carries nothing that is read; setSessionReady resets the units and starts the
      // timer.
      if(message.messageTypeIDNr == 406) {
        this.setSessionReady();
        return;
      }
      // Save replies go to the session control, as for players.
      if(message.messageTypeIDNr == 426) {
        this.managerMapViewMgr.getSessionControlMgr().saveSessionProcessMessageEnterName();
        return;
      }
      if(message.messageTypeIDNr == 428) {
        this.managerMapViewMgr.getSessionControlMgr().saveSessionProcessMessageSaveDone(message);
        return;
      }
      if(message.messageTypeIDNr == 429) {
        this.managerMapViewMgr.getSessionControlMgr().saveSessionProcessMessageSaveError(message);
        return;
      }
      if(message.messageTypeIDNr == 430) {
        this.managerMapViewMgr.getSessionControlMgr().saveSessionProcessMessageNameExist(message);
        return;
      }
      // Type 407 starts the session with the message's Time string; a missing entry passes null on
      // to the timer.
      if(message.messageTypeIDNr == 407) {
        this.startSession((String)message.ht.get("Time") );
        return;
      }
      if(message.messageTypeIDNr == 408) {
        this.parseMessageSessionPause(message);
        return;
      }
      if(message.messageTypeIDNr == 409) {
        this.parseMessageSessionStop(message);
        return;
      }
      // Type 412 sets the timer and then answers with a time-sync message.
      if(message.messageTypeIDNr == 412) {
        this.parseMessageSessionSetTime(message);
        return;
      }
      if(message.messageTypeIDNr == 414) {
        this.parseMessageSessionTimeSync(message);
        return;
      }
      if(message.messageTypeIDNr == 413) {
        this.parseMessageSessionSetWind(message);
        return;
      }
      if(message.messageTypeIDNr == 827) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehicleDataStatic(message);
        return;
      }
      if(message.messageTypeIDNr == 863) {
        this.systemObjects_SessionData.getPersonnelMgr().parseCommitProposal(
            message,
            this.systemObjects_SessionData.getPersonnelDataStorage()
        );
        return;
      }
      if(message.messageTypeIDNr == 862) {
        this.systemObjects_Mgrs.getVehicleMgr().parseCommitProposal(
            message,
            this.systemObjects_SessionData.getVehicleDataStorage()
        );
        return;
      }
      // SSP is tested first, so when both SSP and Dyrk are on, the SSP path wins. Only the SSP and
      // plain paths run the vehicle manager's dynamic parse; the Dyrk path hands the raw message
      // to the UI.
      if(message.messageTypeIDNr == 828) {
        if(this.systemObjects_SessionData.getModuleData().useModuleSSP){
          this.ui2DMgr.sspDoGotoCalledBySmoke(this.systemObjects_Mgrs.getVehicleMgr().parseVehicleDataDynamic(message) );
        } else {
          if(this.systemObjects_SessionData.getModuleData().useModuleDyrk){
            this.ui2DMgr.parseVehicleDataDynamicDyrk(message);
          } else {
            this.systemObjects_Mgrs.getVehicleMgr().parseVehicleDataDynamic(message);
          }
        }
        return;
      }
      if(message.messageTypeIDNr == 829) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelDataStatic(message);
        return;
      }
      if(message.messageTypeIDNr == 830) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelDataDynamic(message);
        return;
      }
      if(message.messageTypeIDNr == 833) {
        this.systemObjects_Mgrs.getStationMgr().parseStationDataStatic(message);
        return;
      }
      if(message.messageTypeIDNr == 834) {
        this.systemObjects_Mgrs.getStationMgr().parseStationDataDynamic(message);
        return;
      }
      if(message.messageTypeIDNr == 831) {
        this.systemObjects_SessionData.getLocationMgr().parseLocationDataStatic(message);
        return;
      }
      if(message.messageTypeIDNr == 832) {
        this.systemObjects_SessionData.getLocationMgr().parseLocationDataDynamic(message);
        return;
      }
      if(message.messageTypeIDNr == 858) {
        this.systemObjects_SessionData.getAssignmentMgr().parseAssignmentCreate(message);
        return;
      }
      if(message.messageTypeIDNr == 859) {
        this.systemObjects_SessionData.getAssignmentMgr().parseAssignmentDelete(message);
        return;
      }
      // Without Dyrk, type 860 is still consumed here. It returns without reaching the
      // receiver-module check below.
      if(message.messageTypeIDNr == 860) {
        if(this.systemObjects_SessionData.getModuleData().useModuleDyrk){
          this.ui2DMgr.parseAssignmentResource(message);
          return;
        }
        return;
      }
      if(message.messageTypeIDNr == 835) {
        this.systemObjects_SessionData.getAssignmentMgr().parseAssignmentDataStatic(message);
        return;
      }
      if(message.messageTypeIDNr == 836) {
        // Dyrk sends dynamic assignment data to the UI; otherwise it goes to the assignment
        // manager. These paths never both run.
        if(this.systemObjects_SessionData.getModuleData().useModuleDyrk){
          this.ui2DMgr.parseAssignmentDataDynamicDyrk(message);
        } else {
          this.systemObjects_SessionData.getAssignmentMgr().parseAssignmentDataDynamic(message);
        }
        return;
      }
      // The vehicle manager always parses the goto first. The Dyrk time-info refresh and the SSP
      // handling are independent checks, and both can run for one message.
      if(message.messageTypeIDNr == 838) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehiclePosGoto(message);
        if(this.systemObjects_SessionData.getModuleData().useModuleDyrk){
          this.ui2DMgr.getMapPanel2DMgr().mapLayerControlTabPanel.updateGotoTimeInfo();
        }
        if(this.systemObjects_SessionData.getModuleData().useModuleSSP){
          this.ui2DMgr.sspDoGotoActivatedByC3FireClient(message);
        }
        return;
      }
      if(message.messageTypeIDNr == 823) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehiclePosReal(message);
        return;
      }
      if(message.messageTypeIDNr == 839) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehiclePosProposal(message);
        return;
      }
      if(message.messageTypeIDNr == 840) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehiclePosRequest(message);
        return;
      }
      if(message.messageTypeIDNr == 841) {
        this.systemObjects_Mgrs.getVehicleMgr().parseVehiclePosSuggestion(message);
        return;
      }
      if(message.messageTypeIDNr == 842) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosGoto(message);
        return;
      }
      if(message.messageTypeIDNr == 824) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosReal(message);
        return;
      }
      if(message.messageTypeIDNr == 843) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosProposal(message);
        return;
      }
      if(message.messageTypeIDNr == 844) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosRequest(message);
        return;
      }
      if(message.messageTypeIDNr == 845) {
        this.systemObjects_SessionData.getPersonnelMgr().parsePersonnelPosSuggestion(message);
        return;
      }
      if(message.messageTypeIDNr == 825) {
        this.systemObjects_Mgrs.getStationMgr().parseStationPos(message);
        return;
      }
      if(message.messageTypeIDNr == 837) {
        this.systemObjects_SessionData.getAssignmentMgr().parseAssignmentPos(message);
        return;
      }
      if(message.messageTypeIDNr == 826) {
        this.systemObjects_SessionData.getLocationMgr().parseLocationPos(message);
        return;
      }
      if(message.messageTypeIDNr == 440) {
        this.ui2DMgr.parseGameTime(message);
        return;
      }
      if(message.messageTypeIDNr == 857) {
        this.ui2DMgr.parseSmokeTimeControlMessage(message);
        return;
      }
      if(message.messageTypeIDNr == 861) {
        this.ui2DMgr.parsePressedCommitProposalButton(message);
        return;
      }
      // Types 445 and 448 go to the system load manager.
      if(message.messageTypeIDNr == 445) {
        this.systemObjects_Mgrs.getSystemLoadMgr().message_ParseMessagePingRequest(message);
        return;
      }
      if(message.messageTypeIDNr == 448) {
        this.systemObjects_Mgrs.getSystemLoadMgr().message_parseSystemLoadAll(message);
        return;
      }
      // Messages for the person client module.
      if(message.receiverModuleIDNr == 13) {
        this.systemObjects_Mgrs.getPersonClientMgr().parseMessage(message);
        return;
      }
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error : "+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr)+" : "+e.toString() );
    }
  }
  /**
   * If the timer rejects the time, the exception skips the sync reply and only the message table
   * is logged.
   */
  private void parseMessageSessionSetTime(Message message){
    try{
      this.clientTimer.setTime((String)message.ht.get("Time"));
      sendMessageSessionTimeSync();
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error: "+message.ht
      );
    }
  }

  /**
   * The Time string is read before pausing, and the timer's time is set only after pauseSession
   * has stopped it running.
   */
  private void parseMessageSessionPause(Message message){
    try{
      String time = (String)message.ht.get("Time");
      pauseSession();
      this.clientTimer.setTime(time);
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error: "+message.ht
      );
    }
  }

  private void parseMessageSessionStop(Message message){
    try{
      String time = (String)message.ht.get("Time");
      stopSession();
      this.clientTimer.setTime(time);
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error: "+message.ht
      );
    }
  }

  /**
   * Each incoming type 414 is answered with an outgoing type 414. The send catches its own errors,
   * so this catch is rarely reached.
   */
  private void parseMessageSessionTimeSync(Message message){
    try{
      sendMessageSessionTimeSync();
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error: "+message.ht
      );
    }
  }
  /**
   * Expects an Integer Direction and a Float Speed. A value of another type throws a
   * ClassCastException, which is caught and logged. Without a wind panel the message is dropped.
   */
  private void parseMessageSessionSetWind(Message message){
    try{
      if(this.systemObjects_Mgrs.getBasePanelsMgr().getWindPanel()!=null){
        this.systemObjects_Mgrs.getBasePanelsMgr().getWindPanel().setWindData(
            (Integer)message.ht.get("Direction"), (Float)message.ht.get("Speed")
        );
      }
    }catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning(
          "Error: "+message.ht
      );
    }
  }

  /**
   * Compares the stored unit with the incoming state before storing it. Doing setUnitState first
   * would make both equal, so nothing would be redrawn. For example, stored position (10,5) and
   * incoming (10,6) differ in y, which triggers a position update. An unknown unit ID gives null
   * here and a logged exception.
   */
  private void parseMessageUnitSetState(Message message){
    try{
      UnitState unitState = (UnitState)message.ht.get("UnitState");
      UnitData unitData = this.systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitState.getIDNr());
      if(
      unitData.getPos().x != unitState.getPos().x
      ||
      unitData.getPos().y != unitState.getPos().y
      ){
        // With the tracer module on, positions go to the tracer manager. Intentions are then not
        // drawn at all.
        if (this.moduleData.useModuleTracer){
          this.ui2DMgr.getTracerMgrClient().updateUnitPos(unitState, true);
        } else {
          this.systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(
              unitState.getIDNr(),
              unitState.getPos(),
              unitState.getActivity(),
              true,
              false,
              false
          );
        }
      }
      if(
      unitData.getIntention().x != unitState.getIntention().x
      ||
      unitData.getIntention().y != unitState.getIntention().y
      ){
        if(!this.moduleData.useModuleTracer){
          managerMapViewMgr.getMapMgr().getUnitClientControl().setUnitIntentionOnMap(
              unitState.getIDNr(),
              unitState.getIntention()
          );
        }
      }
      // Stores the state stamped with the timer's current counter, even when neither position nor
      // intention changed.
      this.systemObjects_SessionData.getUnitDataStorage().setUnitState(unitState, this.clientTimer.getTimeCounter() );
    }catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error: "+e.toString() );
    }
  }
  /**
   * RoleIDNr is unboxed, so a missing entry throws and is logged. The frame repaints so the change
   * shows at once.
   */
  private void parseMessageGateRoleIsOperational(Message message){
    try{
      this.systemObjects_SessionData.getRoleDataStorage().setIsOperational( ((Integer)message.ht.get("RoleIDNr")).intValue(), (Boolean)message.ht.get("IsOperational") );
      ui2DMgr.getFrameMainPane().repaint();
    }catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error: "+message.ht );
    }
  }
  /*
   * Sets player ready status in SessionData.RoleDataStorage.
   */
  private void parseMessageSessionPlayerReady(Message message){
    // Auto-start runs only when setIsPlayerReady returns true and the sequence manager is active
    // with auto start on. In that case the same start request as the button is queued.
    try{
      // Set player ready status in SessionData.RoleDataStorage.
      if(this.systemObjects_SessionData.getRoleDataStorage().setIsPlayerReady( ((Integer)message.ht.get("RoleIDNr")).intValue(), ((Boolean)message.ht.get("PlayerReady")).booleanValue() ) ){
        if(this.sequenceClientMgr.getIsSequenceManagerActive()){
          if(this.sequenceClientMgr.isSessionAutoStartActive()){
            //Call button pressed to start session.
            startButtonPressed();
          }
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error: "+message.ht );
    }
  }
  /**
   * With the tracer module on, fire-state messages are dropped without reading the table.
   */
  private void parseMessageMapFireSate(Message message){
    try{
      if(!this.moduleData.useModuleTracer){
        FireState fireState = (FireState)message.ht.get("FireState");
        this.managerMapViewMgr.updateFireState(fireState);
      }
    }catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error: "+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) );
    }
  }
  /**
   * Sends from this client's ID to the server ID with an empty table. The capacity of 5 is only an
   * initial size.
   */
  public void sendMessageSessionTimeSync(){
    try {
      Hashtable messageHT = new Hashtable(5);
      // Message type 414: session time sync.
      this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 4,  414, messageHT));
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
  }
  private void sendRequestSessionData(){
    try {
      Hashtable messageHT = new Hashtable(5);
      // Message type 211: request the session data.
      this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 3,  211, messageHT));
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
  }
  /**
   * Only queues type 402 to the server. The local session becomes running only when a type 407
   * message arrives and startSession runs. Also called by the player-ready auto-start path.
   */
  public void startButtonPressed(){
    try {
      Hashtable messageHT = new Hashtable(20);
      this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 4,  402, messageHT));
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
  }
  /**
   * Queues type 403. The local pause happens only when a type 408 message arrives.
   */
  public void pauseButtonPressed(){
    try {
      Hashtable messageHT = new Hashtable(20);
      this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 4,  403, messageHT));
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
  }
  /**
   * Queues type 404. The local stop happens only when a type 409 message arrives.
   */
  public void stopButtonPressed(){
    try {
      Hashtable messageHT = new Hashtable(20);
      this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 4,  404, messageHT));
    } catch (Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
  }
  /**
   * The flag is set in its own try block, so exit() is still called if setting it fails. In a
   * sequence only the session is left: the client waits for the restarted server and goes back
   * to the sequence window.
   */
  public void exitButtonPressed() {
    try {
      if(this.sequenceClientMgr.getIsSequenceManagerActive()) {
        // The type 240 message is queued before the flag is set, so a failure while queueing
        // leaves doExit unset. The plain path queues nothing and only sets doExitSelectedByUser.
        this.clientData.getConnection().putMessageInSendQueueHT(new Message(this.clientData.getIDNr(), MessageInfo.serverIDNr, 4, 240, new Hashtable(5)));
        client.doExit = true;
      } else client.doExitSelectedByUser = true;
    } catch(Exception e) {
      e.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error:");
    }
    this.exit();
  }
  /**
   * The logo button is checked first. For the ready dialog's OK, the dialog is hidden, disposed
   * and dropped, and then the panels get the same refresh as the logo button. That refresh happens
   * only if ui2DMgr is still set.
   */
  public void actionPerformed(ActionEvent event) {
    if(event.getSource() == this.ui2DMgr.getBasePanelsMgr().getLoggaSoftButton()) {
      this.ui2DMgr.getFrame2D().invalidateAllPanelsLoggaPressed();
    } else if(event.getSource() == this.playerReadyConfirmationDialog.okButton) {
        this.playerReadyConfirmationDialog.setVisible(false);
        this.playerReadyConfirmationDialog.dispose();
        this.playerReadyConfirmationDialog = null;
        if(this.ui2DMgr != null) {
          this.ui2DMgr.getFrame2D().invalidateAllPanelsLoggaPressed();
        }
    }
  }
  /**
   * Disposes the session data and drops it before close() clears the rest. If no error log is
   * available, the failure goes to the trace log instead.
   */
  public void reset(){
    try {
      this.systemObjects_SessionData.dispose();
      this.systemObjects_SessionData = null;
      this.close();
    } catch(Exception e) {
      e.printStackTrace();
      if(this.systemObjects_Env.getErrorLog() != null) {
        this.systemObjects_Env.getErrorLog().warning(
            "Error : "+e.toString()
        );
      } else {
        this.systemObjects_Env.getTraceLog().finer(
            "Error : ManagerMgr.reset"
        );
      }
    }
  }
  /**
   * Hides the main frame, then builds and initialises a new SessionData before asking the server
   * for session data. Handlers that read systemObjects_Sessiondata then find the new object. It is
   * initialised with the current environment and managers, so both must still be set.
   */
  public void restart(){
    this.client.getMainFrame().setVisible(false);
    if(
        this.systemObjects_Env.getClientData().getGraphicEngine() == ClientDataConstants.GRAPHIC_ENGINE_JAVA2D
    || this.systemObjects_SessionData.getModuleData().useModuleTracer
    ){
      this.setVisible(false);
    } else {
      this.setVisible(true);
    }
    this.systemObjects_SessionData = new SessionData();
    this.systemObjects_SessionData.systemObjects_SetEnv(this.systemObjects_Env);
    this.systemObjects_SessionData.doInit(this.systemObjects_Env, this.systemObjects_Mgrs);
    this.sendRequestSessionData();
  }
}
