/*
 * Holds the cloud and session server settings as a plain data object. Every field starts at false,
 * an empty string, 0 or null and changes only through its setter, with no checks or derived
 * values. The cloud server's name, area, address and port have setters only here. The session
 * server's LAN and WAN address and port pairs are kept side by side for callers to choose between.
 */
package weldelor.client.cloud;

import weldelor.tools.net.client.Connection;

/**
 * The client's cloud server state: whether a cloud server is used, the chosen cloud server and
 * the connection to it, and the LAN and WAN addresses of the session server to connect to.
 */
public class CloudServerData {

    /**
     * Kept apart from activeInConfigFile below; the class does not tie the two flags together, so
     * callers must keep them consistent themselves.
     */
    private boolean useCloudSerever = false;
    public boolean getUseCloudSerever() { return useCloudSerever; }
    public void setUseCloudSerever(boolean useCloudSerever) { this.useCloudSerever = useCloudSerever; }

    private boolean activeInConfigFile = false;
    public boolean getActiveInConfigFile() { return activeInConfigFile; }
    public void setActiveInConfigFile(boolean activeInConfigFile) { this.activeInConfigFile = activeInConfigFile; }

    private boolean c3fireServerInLan = false;
    public boolean getC3fireServerInLan() { return c3fireServerInLan; }
    public void setC3fireServerInLan(boolean c3fireServerInLan) { this.c3fireServerInLan = c3fireServerInLan; }

    /**
     * An empty string is the not-set default for this and the other names, and the setters accept
     * any value, including null.
     */
    private String preferredcloudServerName = "";
    public String getPreferredcloudServerName() { return preferredcloudServerName; }
    public void setPreferredcloudServerName(String preferredcloudServerName) { this.preferredcloudServerName = preferredcloudServerName; }

    private String sessionIDName = "";
    public String getSessionIDName() { return sessionIDName; }
    public void setSessionIDName(String sessionIDName) { this.sessionIDName = sessionIDName; }

    private String cloudServerName = "";
    public void setCloudServerName(String cloudServerName) { this.cloudServerName = cloudServerName; }

    private String cloudServerArea = "";
    public void setCloudServerArea(String cloudServerArea) { this.cloudServerArea = cloudServerArea; }

    private String cloudServerIPNrSt = "";
    public void setCloudServerIPNrSt(String cloudServerIPNrSt) { this.cloudServerIPNrSt = cloudServerIPNrSt; }

    private int cloudServerPort = 0;
    public void setCloudServerPort(int cloudServerPort) { this.cloudServerPort = cloudServerPort; }

    /**
     * The LAN and WAN endpoints are separate pairs, and c3fireServerInLan is not consulted here,
     * so choosing which pair to connect to is left to the caller.
     */
    private String sessionServer_IPNrStLan = "";
    public String getSessionServer_IPNrStLan() { return sessionServer_IPNrStLan; }
    public void setSessionServer_IPNrStLan(String sessionServer_IPNrStLan) { this.sessionServer_IPNrStLan = sessionServer_IPNrStLan; }

    private int sessionServer_PortLan = 0;
    public int getSessionServer_PortLan() { return sessionServer_PortLan; }
    public void setSessionServer_PortLan(int sessionServer_PortLan) { this.sessionServer_PortLan = sessionServer_PortLan; }

    private String sessionServer_IPNrStWan = "";
    public String getSessionServer_IPNrStWan() { return sessionServer_IPNrStWan; }
    public void setSessionServer_IPNrStWan(String sessionServer_IPNrStWan) { this.sessionServer_IPNrStWan = sessionServer_IPNrStWan; }

    private int sessionServer_PortWan = 0;
    public int getSessionServer_PortWan() { return sessionServer_PortWan; }
    public void setSessionServer_PortWan(int sessionServer_PortWan) { this.sessionServer_PortWan = sessionServer_PortWan; }

    /**
     * Null until a connection is stored, so getConnection callers must handle null before the
     * cloud server link exists.
     */
    private Connection connection = null;
    public Connection getConnection() { return connection; }
    public void setConnection(Connection connection) { this.connection = connection; }

    /**
     * Whether the gate talks to a cloud server now; nothing reads it back yet.
     */
    private boolean gateTalkingToCloudServer = false;
    public void setGateTalkingToCloudServer(boolean gateTalkingToCloudServer) { this.gateTalkingToCloudServer = gateTalkingToCloudServer; }
}
