/*
 * Holds an item's fixed data: ID number and name, type number and name, and the start values for
 * the target, proposed and current location and position, kept as strings. It has only getters and
 * setters. dispose and close both set every string field to null and leave the int fields as they
 * are.
 */
package weldelor.global.item.object;

public class ItemObjectStatic {
	// NumberID of this item
	private int idNr = -1;

	public int getIDNr() {
		return this.idNr;
	}

	public void setIDNr(int idNr) {
		this.idNr = idNr;
	}

	// name of this item
	private String idName = "";

	public String getIDName() {
		return this.idName;
	}

	public void setIDName(String idName) {
		this.idName = idName;
	}

	// type NumberID
	private int typeIDNr = -1;

	public int getTypeIDNr() {
		return this.typeIDNr;
	}

	public void setTypeIDNr(int typeIDNr) {
		this.typeIDNr = typeIDNr;
	}

	// start target location
	private volatile String locationGotoStart = "";

	public String getLocationGotoStart() {
		return this.locationGotoStart;
	}

	public void setLocationGotoStart(String locationGotoStart) {
		this.locationGotoStart = locationGotoStart;
	}

	// start proposed location
	private volatile String locationProposalStart = "";

	public String getLocationProposalStart() {
		return this.locationProposalStart;
	}

	public void setLocationProposalStart(String locationProposalStart) {
		this.locationProposalStart = locationProposalStart;
	}

	// start current location of the object
	private volatile String locationRealStart = "";

	public String getLocationRealStart() {
		return this.locationRealStart;
	}

	public void setLocationRealStart(String locationRealStart) {
		this.locationRealStart = locationRealStart;
	}

	// start target position of the object
	private String posGotoStart = "";

	public String getPosGotoStart() {
		return this.posGotoStart;
	}

	public void setPosGotoStart(String posGotoStart) {
		this.posGotoStart = posGotoStart;
	}

	// start proposed position of the object
	private String posProposalStart = "";

	public String getPosProposalStart() {
		return this.posProposalStart;
	}

	public void setPosProposalStart(String posProposalStart) {
		this.posProposalStart = posProposalStart;
	}

	// start current position of the object
	private String posRealStart = "";

	public String getPosRealStart() {
		return this.posRealStart;
	}

	public void setPosRealStart(String posRealStart) {
		this.posRealStart = posRealStart;
	}

	// name of this type
	private String typeIDName = "";

	public String getTypeIDName() {
		return this.typeIDName;
	}

	public void setTypeIDName(String typeIDName) {
		this.typeIDName = typeIDName;
	}

	// dispose
	protected void finalize() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}

	public void dispose() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects() {
	}

	private void disposeAllCreatedObjects() {
		// After this, each string getter returns null instead of the empty default, while idNr and
		// typeIDNr keep their values.
		this.idName = null;

		this.posGotoStart = null;
		this.posProposalStart = null;
		this.posRealStart = null;

		this.locationGotoStart = null;
		this.locationProposalStart = null;
		this.locationRealStart = null;

		this.typeIDName = null;
	}

	// close
	public void close() {
		this.closeAllGivenObjects();
		this.closeAllCreatedObjects();
	}

	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
		// close clears the same fields as dispose.
		this.disposeAllCreatedObjects();
	}

}
