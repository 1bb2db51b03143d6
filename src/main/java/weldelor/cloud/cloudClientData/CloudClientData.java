/*
 * Holds per-client state for the cloud server on top of the shared ClientData base: a link to a
 * ManagerData object, manager and player role flags, the LAN and WAN address and port of a session
 * server, and license details kept as strings. The role flags start false, the strings start empty
 * and the ports start at zero until a setter fills them. Teardown comes in two strengths. dispose
 * and finalize only drop the ManagerData reference. disposeAll first disposes the ManagerData
 * itself and then clears everything, so only disposeAll treats that object as owned by this
 * client.
 */
package weldelor.cloud.cloudClientData;

import weldelor.global.manager.ManagerData;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;

public class CloudClientData extends ClientData implements ClientDataInterface
{
    /**
     * Only disposeAll calls dispose on this object; every other teardown path just clears the
     * reference.
     */
    private ManagerData managerData;
    public void setManagerData(ManagerData managerData) { this.managerData = managerData; }
    public ManagerData getManagerData() { return managerData; }
    //---------------------------------------------------------------------------
    private boolean isManager = false;
    /**
     * In the storage this flag is only printed by the info dumps; nothing there filters on it.
     */
    public void setIsManager(boolean isManager) { this.isManager = isManager; }
    public boolean getIsManager() { return isManager; }
    
    /**
     * The storage's two broadcast methods deliver only to clients with this flag true, so a client
     * stays out of broadcasts until setIsPlayer(true) is called.
     */
    private boolean isPlayer = false;
    public void setIsPlayer(boolean isPlayer) { this.isPlayer = isPlayer; }
    public boolean getIsPlayer() { return isPlayer; }
    //---------------------------------------------------------------------------    
    
    protected void finalize()
    {
        // The given reference is dropped before the created objects and the base class cleanup,
        // the same order dispose uses.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.dispose();
    }
    public void disposeAll()
    {
        // The null check lets disposeAll run more than once, because the second call finds the
        // field already cleared and skips this block.
        if( managerData != null ) 
        {
            managerData.dispose();
            managerData = null;
        }

        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.disposeAll();
    }
    /**
     * Clears managerData without disposing it, so the ManagerData object stays usable for any
     * other holder of it.
     */
    public void disposeAllGivenObjects()
    {
        managerData = null;
        super.disposeAllGivenObjects();
    }
    /**
     * Adds nothing of its own; the base class decides which objects count as created.
     */
    public void disposeAllCreatedObjects()
    {        
        super.disposeAllCreatedObjects();
    }
    //---------------------------------------------------------------------------
    private String sessionIDName = "";
    /**
     * The storage matches this name case-insensitively in getCloudClientDataManagerStartedSession,
     * so the empty default matches only a lookup with an empty name.
     */
    public void setSessionIDName(String sessionIDName) { this.sessionIDName = sessionIDName; }
    public String getSessionIDName() { return sessionIDName; }

    /**
     * LAN and WAN endpoints are kept as separate port and address-string pairs, which stay 0 and
     * empty until set.
     */
    private int sessionServer_PortLan = 0;
    public void setSessionServer_PortLan(int sessionServer_PortLan) { this.sessionServer_PortLan = sessionServer_PortLan; }
    public int getSessionServer_PortLan() { return sessionServer_PortLan; }

    private String sessionServer_IpNrStLan = "";
    public void setSessionServer_IPNrStLan(String sessionServer_IpNrStLan) { this.sessionServer_IpNrStLan = sessionServer_IpNrStLan; }
    public String getSessionServer_IPNrStLan() { return sessionServer_IpNrStLan; }

    private int sessionServer_PortWan = 0;
    public void setSessionServer_PortWan(int sessionServer_PortWan) { this.sessionServer_PortWan = sessionServer_PortWan; }
    public int getSessionServer_PortWan() { return sessionServer_PortWan; }

    private String sessionServer_IpNrStWan = "";
    public void setSessionServer_IPNrStWan(String sessionServer_IpNrStWan) { this.sessionServer_IpNrStWan = sessionServer_IpNrStWan; }
    public String getSessionServer_IPNrStWan() { return sessionServer_IpNrStWan; }

    private String licenseOwnerName = "";
    public void setLicenseOwnerName(String licenseOwnerName) { this.licenseOwnerName = licenseOwnerName; }
    public String getLicenseOwnerName() { return licenseOwnerName; }

    private String licenseOwnerCompany1 = "";
    public void setLicenseOwnerCompany1(String licenseOwnerCompany1) { this.licenseOwnerCompany1 = licenseOwnerCompany1; }
    public String getLicenseOwnerCompany1() { return licenseOwnerCompany1; }


    private String licenseOwnerCompany2 = "";
    public void setLicenseOwnerCompany2(String licenseOwnerCompany2) { this.licenseOwnerCompany2 = licenseOwnerCompany2; }
    public String getLicenseOwnerCompany2() { return licenseOwnerCompany2; }

    private String licenseLicenseID = "";
    public void setLicenseLicenseID(String licenseLicenseID) { this.licenseLicenseID = licenseLicenseID; }
    public String getLicenseLicenseID() { return licenseLicenseID; }

    private String licenseLicenseType = "";
    public void setLicenseLicenseType(String licenseLicenseType) { this.licenseLicenseType = licenseLicenseType; }
    public String getLicenseLicenseType() { return licenseLicenseType; }

    /**
     * Kept as plain text; nothing here parses or checks it.
     */
    private String licenseSystemExperienceDate = "";
    public void setLicenseSystemExperienceDate(String licenseSystemExperienceDate) { this.licenseSystemExperienceDate = licenseSystemExperienceDate; }
    public String getLicenseSystemExperienceDate() { return licenseSystemExperienceDate; }
    //------------------------------------------------------------------------
}
