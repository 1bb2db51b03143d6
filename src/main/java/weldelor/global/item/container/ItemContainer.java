package weldelor.global.item.container;

public class ItemContainer {

	public String test = "Rego";
	
	private int idNr = -1;
	public int getIDNr() {
		return idNr;
	}
	/*
	 * running number not fixed in a data-base, which is created at initialization
	 */
	public void setIDNr(int idNr) {
		// One number is kept in three places. Set it only here so the container and both parts
		// agree.
		this.idNr = idNr;
		staticData.setIDNr(idNr);
		dynamicData.setIDNr(idNr);
	}
	
	/*
	 * static stuff: nameShort, nameLong, description, picture, parameters without change during program runs
	 */
	public volatile ItemContainerStatic staticData;
	
	/*
	 * dynamic stuff: stored every time changing
	 */
	public volatile ItemContainerDynamic dynamicData;
	
	/**
	 * application logic
	 */
	public ItemContainer() {
		// The no-argument form uses id -1 and an empty idName, the same defaults the parts start
		// with.
		createVehicleData( -1 , "");
	}
	public ItemContainer( int idNr,  String idName) {
		createVehicleData(idNr, idName);

	}
	/**
	 * Both parts must exist before setIDNr runs, because it writes the number into each of them.
	 * Creating them afterwards would throw a NullPointerException.
	 */
	private void createVehicleData(int idNr,  String idName) {
		staticData = new ItemContainerStatic();
		dynamicData = new ItemContainerDynamic();
		setIDNr(idNr);
		//set the static information
		staticData.setIDName(idName);
	
	}

	@Override
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		staticData.finalize();
		dynamicData.finalize();
	}
	
	/**
	 * The parts stay referenced after this, so their getters return the nulled fields.
	 */
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		staticData.dispose();
		dynamicData.dispose();
	}
	
	private void disposeAllGivenObjects() {
		
	}
	private void disposeAllCreatedObjects() {
		
	}
	
	/**
	 * Ends in the same nulling as dispose.
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		staticData.close();
		dynamicData.close();
	}
	
	private void closeAllGivenObjects() {
		
	}
	private void closeAllCreatedObjects() {
		
	}
	

	
}
