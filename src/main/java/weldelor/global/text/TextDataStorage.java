/*
 * Keeps TextData entries in a list, found by case-insensitive name, and mirrors the list into an
 * array that createArray rebuilds after each insertion or removal. Lookups by id number and
 * getSize read that array while lookups by name walk the list, so the two agree only because each
 * mutating method ends with createArray.
 */
package weldelor.global.text;

import java.util.ArrayList;
import java.util.Iterator;

public class TextDataStorage{
	//Fields
	private ArrayList<TextData> textDataArrayList;

	//Constructors
	public TextDataStorage(){
		//Inisiate
		textDataArrayList = new ArrayList<TextData>();
		// Builds the initial empty array so getSize and the id lookups work before anything is
		// inserted; getSize then returns 0.
		createArray();
	}

	//Do-methods
	public void doInit(){
	}

	//Delete-methods
	protected void finalize(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	public void disposeAllMembers(){
		disposeAllMembersInThisStorage();
		dispose();
	}

	private void disposeAllGivenObjects(){
	}

	/**
	 * Disposes and removes entries from the front until the list is empty, reporting null slots,
	 * then drops the list itself; the final assignment also runs if an exception cut the loop
	 * short.
	 */
	private void disposeAllCreatedObjects(){
		try {
			if(textDataArrayList!=null){
				while(textDataArrayList.size()>0){
					if(textDataArrayList.get(0)!=null){
						textDataArrayList.get(0).dispose();
						textDataArrayList.remove(0);
					}
					else{
						System.out.println("TextDataStorage.disposeAllCreatedObjects Error");
						textDataArrayList.remove(0);
					}
				}
				textDataArrayList = null;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("TextDataStorage.disposeAllCreatedObjects Error: "+e);
		}
		textDataArrayList = null;
	}

	private void disposeAllMembersInThisStorage(){
		disposeAllCreatedObjects();
	}

	//Special methods
	private TextData[] textDataArray = null;

	public TextData[] getArray(){
		return textDataArray;
	}

	private void createArray(){
		try {
			// Fills a fresh array before assigning it, so an array returned earlier by getArray is
			// left unchanged.
			TextData[]posArray = new TextData[textDataArrayList.size()];
			for(int i = 0;i<textDataArrayList.size();i++){
				posArray[i] = textDataArrayList.get(i);
			}
			textDataArray = posArray;		
		}
		catch (Exception e) {
			System.out.println("TextDataStorage.createArray Error");
		}
	}

	/**
	 * Returns the existing entry if the name is already present in any letter case, so inserting
	 * "Title" then "TITLE" yields one entry; otherwise the new id number is the list size before
	 * adding, e.g. 0 for the first and 1 for the second.
	 */
	public TextData insertTextData(String idName){
		TextData textData = getTextDataWithIDName(idName);
		try {
			if(textData==null){
				textData = new TextData();
				textData.setIDNr(textDataArrayList.size());
				textData.setIDName(idName);
				this.textDataArrayList.add(textData);
			}
			createArray();
		}
		catch (Exception e) {
			System.out.println("TextDataStorage.insertTextData Error: "+e);
		}
		return textData;
	}	
	
	public void removeTextDataWithIDName(String idName){
		try {
			boolean ok = false;
			for(int i = 0;i<textDataArrayList.size();i++){
				if(textDataArrayList.get(i).getIDName().equalsIgnoreCase(idName)){
					textDataArrayList.remove(i);
					// Moves the index past the end so only the first matching entry is removed.
					i = textDataArrayList.size();
					ok = true;
				}
			}
			if(ok){
				createArray();
			}
			else{
				System.out.println("TextDataStorage.removeTextDataWithIDName Error : Object not found, ID="+idName);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("TextDataStorage.removeTextDataWithIDName Error");
		}
	}
	
	public void removeTextDataWithIDNr(int idNr){
		try {
			textDataArrayList.get(idNr).dispose();
			// Leaves a null in the slot rather than removing it, so later entries keep their
			// positions and the array still indexes by the same numbers.
			textDataArrayList.set(idNr,null);
			createArray();
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("TextDataStorage.removeTextDataWithIDNr Error");
		}
	}

	public int getSize(){
		return textDataArray.length;
	}

	public TextData getTextDataWithIDNr(int idNr){
		TextData textData = null;
		// Only -1 and numbers at or beyond the array length return null.
		if(idNr!=-1&&idNr<textDataArray.length){
			textData = textDataArray[idNr];
		}
		return textData;
	}
	
	public String getTextWithIDNr(int idNr){
		String text = null;
		if(idNr!=-1&&idNr<textDataArray.length){
			text = textDataArray[idNr].getText();
		}
		return text;
	}	
	
	public int getIDNrWithIDName(String idName){
		int idNr = -1;
		Iterator<TextData> it = textDataArrayList.iterator();
		while(it.hasNext()){
			TextData textData = it.next();
			if(textData.getIDName().equalsIgnoreCase(idName)){
				idNr = textData.getIDNr();
				break;	
			}
			idNr = -1;			
		}
		return idNr;
	}
	
	public TextData getTextDataWithIDName(String idName){
		TextData textData = null;
		Iterator<TextData> it = textDataArrayList.iterator();
		while(it.hasNext()){
			textData = it.next();
			if(textData.getIDName().equalsIgnoreCase(idName)){
				break;	
			}
			textData = null;			
		}
		return textData;
	}
	
	public boolean existTextDataWithIDName(String idName){
		Iterator<TextData> it = textDataArrayList.iterator();
		while(it.hasNext()){
			TextData textData = it.next();
			if(textData.getIDName().equalsIgnoreCase(idName)){
				return true;
			}			
		}
		return false;
	}	
	
}
