/*
 * Pairs an item's fixed configuration data with its runtime state and keeps one ID number in all
 * three objects. dispose, close and finalize run their own empty cleanup hooks, then forward to
 * both halves.
 */
package weldelor.global.item.object;

public class ItemObject {
	// id number
	private int idNr = -1;

	public int getIDNr() {
		return this.idNr;
	}

	public void setIDNr(int idNr) {
		this.idNr = idNr;
		// Both halves must exist before this runs, which createItemObject ensures by building them
		// first.
		this.staticData.setIDNr(idNr);
		this.dynamicData.setIDNr(idNr);
	}

	// static data
	public volatile ItemObjectStatic staticData;

	// dynamic data
	public volatile ItemObjectDynamic dynamicData;

	// constructor
	public ItemObject() {
		// An unset item has ID -1 and an empty name.
		this.createItemObject(-1, "");
	}

	public ItemObject(int idNr, String idName) {
		this.createItemObject(idNr, idName);
	}

	private void createItemObject(int idNr, String idName) {
		this.staticData = new ItemObjectStatic();
		this.dynamicData = new ItemObjectDynamic();

		this.setIDNr(idNr);
		this.staticData.setIDName(idName);
	}

	// dispose
	protected void finalize() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();

		this.staticData.finalize();
		this.dynamicData.finalize();
	}

	public void dispose() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();

		this.staticData.dispose();
		this.dynamicData.dispose();
	}

	private void disposeAllGivenObjects() {
	}

	private void disposeAllCreatedObjects() {
	}

	// close
	public void close() {
		this.closeAllGivenObjects();
		this.closeAllCreatedObjects();

		this.staticData.close();
		this.dynamicData.close();
	}

	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
	}

}
