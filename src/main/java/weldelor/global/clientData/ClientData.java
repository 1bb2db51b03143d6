/*
 * Holds one client's role and manager data plus four boolean flags on top of the base client
 * record, all defaulting to null or false. Cleanup takes one of two paths: dispose and finalize
 * only drop the role and manager references, while disposeAll first disposes both objects and then
 * drops them.
 */
package weldelor.global.clientData;

import java.io.Serializable;

public class ClientData
extends weldelor.tools.clientData.ClientData
implements weldelor.tools.clientData.ClientDataInterface, Serializable {

	private weldelor.global.role.RoleData roleData;
	public void setRoleData(weldelor.global.role.RoleData roleData) {
		this.roleData = roleData;
	}
	public weldelor.global.role.RoleData getRoleData() {
		return roleData;
	}

	private weldelor.global.manager.ManagerData managerData;
	public void setManagerData(weldelor.global.manager.ManagerData managerData) {
		this.managerData = managerData;
	}
	public weldelor.global.manager.ManagerData getManagerData() {
		return managerData;
	}

	private boolean isPlayer = false;
	public void setIsPlayer(boolean isPlayer) {
		this.isPlayer = isPlayer;
	}
	public boolean getIsPlayer() {
		return isPlayer;
	}

	private boolean isManager = false;
	public void setIsManager(boolean isManager) {
		this.isManager = isManager;
	}
	public boolean getIsManager() {
		return isManager;
	}

	private boolean isMapCon = false;
	public void setIsMapCon(boolean isMapCon) {
		this.isMapCon = isMapCon;
	}
	public boolean getIsMapCon() {
		return isMapCon;
	}

	private boolean isSmokeClient = false;
	public void setIsSmokeClient(boolean isSmokeClient) {
		this.isSmokeClient = isSmokeClient;
	}
	public boolean getIsSmokeClient() {
		return isSmokeClient;
	}

	protected void finalize () {

		disposeAllGivenObjects ();
		disposeAllCreatedObjects ();

		super.finalize();
	}

	public void dispose() {

		disposeAllGivenObjects ();
		disposeAllCreatedObjects ();

		super.dispose();
	}

	public void disposeAll() {

		// This must run before disposeAllGivenObjects, which nulls both fields; in the reverse
		// order they would be dropped without being disposed.
		if (managerData != null) {
			managerData.dispose();
			managerData = null;
		}

		if (roleData != null) {
			roleData.dispose();
			roleData = null;
		}

		disposeAllGivenObjects ();
		disposeAllCreatedObjects ();

		super.disposeAll();
	}

	/**
	 * Only clears the references and never calls dispose on them.
	 */
	public void disposeAllGivenObjects () {

		managerData = null;
		roleData = null;

		super.disposeAllGivenObjects ();
	}


	/**
	 * Nothing is created at this level, so this only delegates.
	 */
	public void disposeAllCreatedObjects () {

		super.disposeAllCreatedObjects ();
		return;
	}
}
