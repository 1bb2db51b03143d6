/*
 * Holds an item's changing state: an amount, the target, proposed and current location IDs and
 * positions, and the selected and visible flags. It has plain getters and setters, and dispose and
 * close both clear the three positions.
 */
package weldelor.global.item.object;

import java.awt.Point;

public class ItemObjectDynamic {
	// normally equal to idNr in ItemObjectStatic
	private int idNr = -1;

	public int getIDNr() {
		return this.idNr;
	}

	public void setIDNr(int idNr) {
		this.idNr = idNr;
	}

	// amount
	private double amount = 0;

	public double getAmount() {
		return this.amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	// target location
	private int locationGotoIDNr = -1;

	public int getLocationGotoIDNr() {
		return this.locationGotoIDNr;
	}

	public void setLocationGotoIDNr(int locationGotoIDNr) {
		this.locationGotoIDNr = locationGotoIDNr;
	}

	// proposed location
	private int locationProposalIDNr = -1;

	public int getLocationProposalIDNr() {
		return this.locationProposalIDNr;
	}

	public void setLocationProposalIDNr(int locationProposalIDNr) {
		this.locationProposalIDNr = locationProposalIDNr;
	}

	// current location
	private int locationRealIDNr = -1;

	public int getLocationRealIDNr() {
		return this.locationRealIDNr;
	}

	public void setLocationRealIDNr(int locationRealIDNr) {
		this.locationRealIDNr = locationRealIDNr;
	}

	// target position
	private Point posGoto = new Point(-1, -1);

	public Point getPosGoto() {
		return this.posGoto;
	}

	public void setPosGoto(Point posGoto) {
		this.posGoto = posGoto;
	}

	// proposed position
	private Point posProposal = new Point(-1, -1);

	public Point getPosProposal() {
		return this.posProposal;
	}

	public void setPosProposal(Point posProposal) {
		this.posProposal = posProposal;
	}

	// current position
	private Point posReal = new Point(-1, -1);

	public Point getPosReal() {
		return this.posReal;
	}

	public void setPosReal(Point posReal) {
		this.posReal = posReal;
	}

	// 0 = not selected
	// 1 = selected
	private volatile int selected = 1;

	public int getSelected() {
		return this.selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	// 0 = invisible
	// 1 = visible
	private volatile int visible = 1;

	public int getVisible() {
		return this.visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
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
		// After dispose or close, the three position getters return null. close reuses this same
		// clearing.
		this.posGoto = null;
		this.posProposal = null;
		this.posReal = null;
	}

	// close
	public void close() {
		this.closeAllGivenObjects();
		this.closeAllCreatedObjects();
	}

	private void closeAllGivenObjects() {
	}

	private void closeAllCreatedObjects() {
		this.disposeAllCreatedObjects();
	}

}
