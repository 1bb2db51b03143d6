package weldelor.global.clientData;

import java.io.Serializable;
import java.util.Hashtable;

public class ClientDataStorage
extends weldelor.tools.clientData.ClientDataStorage
implements weldelor.tools.clientData.ClientDataStoragePluginInterface, Serializable {

	protected void finalize () {

		super.finalize();
	}

	public void dispose() {

		super.dispose();

	}

	/**
	 * Disposes All clientdataobjects and all members of this stroage.
	 * This method is dengerouse!
	 */
	public void disposeAllMembers() {

		super.disposeAllMembers();
	}

	/**
	 * Disposes All clientdataobjects and all members of this stroage.
	 * This method is dengerouse!
	 */
	public void disposeAllMembersObjects() {

		super.disposeAllMembersObjects();
	}

	protected void disposeAllGivenObjects () {

		super.disposeAllGivenObjects();
	}

	protected void disposeAllCreatedObjects () {

		super.disposeAllCreatedObjects();
	}

	/**
	 * Disposes All members of this stroage.
	 * This method is dengerouse!
	 */
	protected void disposeAllMembersInThisStorage() {

		super.disposeAllMembersInThisStorage();
	}

	/**
	 * Disposes All members of this stroage.
	 * This method is dengerouse!
	 */
	protected void disposeAllMembersObjectsInThisStorage() {

		super.disposeAllMembersObjectsInThisStorage();
	}



	// ########################################################
	// ################## CLASS ATTRIBUTES ####################
	// ########################################################

	/** The array of clienData */
	transient public weldelor.global.clientData.ClientData[] clientDataArray = new weldelor.global.clientData.ClientData[0];

	/**
	 * fills the clientDataArray with data from
	 * the clientDataVector.
	 */
	public void createClientDataArray() {

		// Takes a snapshot of the vector. Both arrays are sized from it and filled in the same
		// order, so clientConnectionArray[i] is the connection of clientDataArray[i]. Later
		// changes to the vector or to a client's connection are not seen until this is called
		// again, and before the first call the array is empty, so the send methods reach nobody.
		clientDataArray = new weldelor.global.clientData.ClientData[clientDataVector.size()];

		for (int i = 0; i < clientDataVector.size(); i++) {

			clientDataArray[i] = (weldelor.global.clientData.ClientData) clientDataVector.elementAt(i);
		}
		
		clientConnectionArray = new weldelor.tools.net.ConnectionInterface[clientDataVector.size()];
		for (int i = 0; i < clientDataVector.size(); i++) {
			
			clientConnectionArray[i] = ((weldelor.global.clientData.ClientData) clientDataVector.elementAt(i)).getConnection();
		}
		
		return;
	}

	/** Sends given message to all players */
	public void sendMessageToAllPlayers(weldelor.tools.net.message.Message message) {

		// Each player gets its own Message addressed to its own IDNr, with its own clone of the
		// Hashtable, so receivers never share one table. The try is inside the loop, so an
		// exception for one client is logged and the players later in the array still get theirs.
		for (int i = 0; i < clientDataArray.length; i++) {
			try {

				if (	(clientDataArray[i] != null) &&
						(clientDataArray[i].getIsPlayer())
				   ) {

					clientDataArray[i].getConnection().putMessageInSendQueueHT(
							new weldelor.tools.net.message.Message(
									message.senderIDNr,
									clientDataArray[i].getIDNr(),
									message.receiverModuleIDNr,
									message.messageTypeIDNr,
									(Hashtable) message.ht.clone()));
				}

			} catch (Exception e) {
				errorLog.warning("Error ClientDataStorage.sendMessageToAllPlayers Clone Error");

				e.printStackTrace();
			}
		}

		return;
	}

	/** Sends the given xml String to all players */
	public void sendMessageXMLToAllPlayers(weldelor.tools.net.message.Message message) {

		for (int i = 0; i < clientDataArray.length; i++) {

			try {

				if (	(clientDataArray[i] != null) &&
						(clientDataArray[i].getIsPlayer())
				   ) {

					// The text is copied once per player. A null xmlSt is appended as the string
					// "null".
					StringBuilder sb = new StringBuilder();
					sb.append(message.xmlSt);
					String x = sb.toString();

					clientDataArray[i].getConnection().putMessageInSendQueueHT(
							new weldelor.tools.net.message.Message(
									message.senderIDNr,
									clientDataArray[i].getIDNr(),
									message.receiverModuleIDNr,
									message.messageTypeIDNr,
									x));
				}

			} catch (Exception e) {
				errorLog.warning("Error ClientDataStorage.sendMessageToAllPlayersDyrk");

				e.printStackTrace();
			}
		}

		return;
	}

	/** gibt alle Informationen aus
	 * @return String mit Informationen
	 */
	public String printInfoFromArray() {

		StringBuilder sb = new StringBuilder();
		sb.append("======================\n\r");
		sb.append("CliendDataStorageArray\n\r");
		sb.append("======================\n\r");

		// Unlike the send methods, this expects no null entries. It also needs
		// clientConnectionArray to be at least as long as clientDataArray, which
		// createClientDataArray ensures. "Connection ok" shows the state at snapshot time, not the
		// live connection.
		for (int i = 0; i < clientDataArray.length; i++) {

			sb.append("----------------------\n\r");
			sb.append("i             = " + i + "\n\r");
			sb.append("IdNr          = " + clientDataArray[i].getIDNr() + "\n\r");
			sb.append("Connection ok = " + (clientConnectionArray[i] != null) + "\n\r");
			sb.append("IsManager     = " + clientDataArray[i].getIsManager() + "\n\r");
			sb.append("IsPlayer      = " + clientDataArray[i].getIsPlayer() + "\n\r");
			sb.append("IsSmokeClient = " + clientDataArray[i].getIsSmokeClient() + "\n\r");
			if (clientDataArray[i].getRoleData() != null) {
				sb.append("RoleName      = " + clientDataArray[i].getRoleData().idName + "\n\r");
			}
		}

		sb.append("======================\n\r");

		System.out.println(sb.toString());

		return sb.toString();
	}

	/** gibt alle Informationen aus
	 * @return String mit Informationen
	 */
	public String printInfo() {

		StringBuilder sb = new StringBuilder();
		sb.append("=================\n\r");
		sb.append("CliendDataStorage\n\r");
		sb.append("=================\n\r");

		for (int i = 0; i < size(); i++) {

			// Reads the live vector rather than the array, so it also shows clients added since
			// the last createClientDataArray call, with their current connections.
			weldelor.global.clientData.ClientData cd = (weldelor.global.clientData.ClientData)clientDataVector.elementAt(i);

			sb.append("-----------------\n\r");
			sb.append("i             = " + i + "\n\r");
			sb.append("IdNr          = " + cd.getIDNr() + "\n\r");
			sb.append("Connection ok = " + (cd.getConnection() != null) + "\n\r");
			sb.append("IsManager     = " + cd.getIsManager() + "\n\r");
			sb.append("IsPlayer      = " + cd.getIsPlayer() + "\n\r");
			sb.append("IsSmokeClient = " + cd.getIsSmokeClient() + "\n\r");
			if (cd.getRoleData() != null) {
				sb.append("RoleName      = " + cd.getRoleData().idName + "\n\r");
			}
		}

		sb.append("=================\n\r");

		System.out.println(sb.toString());

		return sb.toString();
	}
}
