/*
 * Connects competence records to two outside formats: the XML configuration document and a compact
 * tag string used for message exchange. configurationAutoUpdatePersonnelCompetences fills in
 * missing attributes in the DOM, configurationParsePersonnelCompetences turns each
 * PersonnelCompetence element into a stored record, and the xmlCom methods write and read one
 * record's static fields as a tag string. Parsing and the print helpers use the storage set
 * through setPersonnelCompetenceDataStorage or createPersonnelCompetenceDataStorage, so one of
 * those must run first. The xmlCom parser instead takes its storage as an argument.
 */
package weldelor.global.personnel.competence;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonnelCompetenceMgr {
	
	transient private Logger errorLog;
	transient private Logger infoLog;

	
	public void initLoggers(){
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	private PersonnelCompetenceDataStorage personnelCompetenceDataStorage;
	/**
	 * The given storage object itself is kept, so records parsed later are added to it.
	 */
	public void setPersonnelCompetenceDataStorage(PersonnelCompetenceDataStorage copy){
		personnelCompetenceDataStorage = copy;
	}
	public PersonnelCompetenceDataStorage getPersonnelCompetenceDataStorage(){
		return personnelCompetenceDataStorage;
	}
	
	/**
	 * Replaces any storage held before; this method does not close the old one.
	 */
	public PersonnelCompetenceDataStorage createPersonnelCompetenceDataStorage(){
		personnelCompetenceDataStorage = new PersonnelCompetenceDataStorage();
		personnelCompetenceDataStorage.doInit();
		return personnelCompetenceDataStorage;
		
	}
	
	// constructor
	public PersonnelCompetenceMgr(){
		initLoggers();
	}
	
	public void doInit(){
		
	}
	
	public boolean configurationAutoUpdatePersonnelCompetences(Document doc, Environment env){
		env.processTextInsertTextAddSystemState("Auto Update Module Personnel Competences" + "\n\r");
		
		Element documentElement = doc.getDocumentElement();
		
		boolean change=false;
		try{
			// getElementsByTagName searches all descendants, so a PersonnelCompetences element at
			// any depth under the root counts, and only the first one in document order is used.
			NodeList personnelCompetencesNodeList = documentElement.getElementsByTagName("PersonnelCompetences");
			if (personnelCompetencesNodeList.getLength() != 0){
				Element personnelCompetencesElement = (Element)(personnelCompetencesNodeList.item(0));
				// Also a descendant search, so PersonnelCompetence elements at any depth inside
				// that first container are included, in document order.
				NodeList personnelCompetenceNodeList = personnelCompetencesElement.getElementsByTagName("PersonnelCompetence");
				
				for (int i=0;i<personnelCompetenceNodeList.getLength();i++){
					Element personnelCompetenceElement = (Element)(personnelCompetenceNodeList.item(i));
					// Defaults depend on position: the element at index 2 with no attributes gets
					// IDName "V2" and both names "PersonnelCompetence-2". Attributes that are
					// already present are left alone, even when they are empty.
					if (personnelCompetenceElement.hasAttribute("IDName") == false){
						personnelCompetenceElement.setAttribute("IDName", "V"+i);
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("NameShort") == false){
						personnelCompetenceElement.setAttribute("NameShort", "PersonnelCompetence-"+i);
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("NameLong") == false){
						personnelCompetenceElement.setAttribute("NameLong", "PersonnelCompetence-"+i);
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("Description") == false){
						personnelCompetenceElement.setAttribute("Description", "");
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("DescriptionHTML") == false){
						personnelCompetenceElement.setAttribute("DescriptionHTML", "");
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("Image") == false){
						personnelCompetenceElement.setAttribute("Image", "");
						change=true;
					}
					if (personnelCompetenceElement.hasAttribute("Type") == false){
						personnelCompetenceElement.setAttribute("Type", "");
						change=true;
					}
				}
				
			}else{
				// <PersonnelCompetences> </PersonnelCompetences> does not exist
				Element objectElement = doc.createElement("PersonnelCompetences");
				// Adding an empty container counts as a change, so the caller learns that the
				// document now differs from what was read.
				documentElement.appendChild(objectElement);
				change=true;
			}			
		}catch (Exception e){
			// An exception stops the pass part-way; edits already made stay in the DOM, and the
			// return value reflects them.
			errorLog.warning("Error : unable to fix PersonnelCompetences");
		}
		return change;
	}
	
	/************************************************************************************************************/
	
	public boolean parseError = false;
	public String parseErrorSt = "";
	
	public boolean configurationParsePersonnelCompetences(Document doc, ConfigCheckInterface configCheck){
		
		Element documentElement = doc.getDocumentElement();
		
		// Both public flags are reset on each call, so they describe only the latest parse.
		parseError = false;
		parseErrorSt = "";
		
		try{
			NodeList personnelCompetencesNodeList = documentElement.getElementsByTagName("PersonnelCompetences");
			if (personnelCompetencesNodeList.getLength() != 0){
				Element personnelCompetencesElement = (Element)(personnelCompetencesNodeList.item(0));
				NodeList personnelCompetenceNodeList = personnelCompetencesElement.getElementsByTagName("PersonnelCompetence");
				
				for (int i=0;i<personnelCompetenceNodeList.getLength();i++){
					Element personnelCompetenceElement = (Element)(personnelCompetenceNodeList.item(i));
					
					// The loop index becomes the ID number, which matches the vector position only
					// if the storage was empty before the call. For example, three elements parsed
					// into a storage that already holds two land at positions 2 to 4 with IDs 0 to
					// 2. A missing attribute reads as an empty string through getAttribute.
					PersonnelCompetenceData personnelCompetenceData = personnelCompetenceDataStorage.insertNewPersonnelCompetenceData(i, personnelCompetenceElement.getAttribute("IDName"));
					
					personnelCompetenceData.staticData.setNameShort(personnelCompetenceElement.getAttribute("NameShort"));
					personnelCompetenceData.staticData.setNameLong(personnelCompetenceElement.getAttribute("NameLong"));
					personnelCompetenceData.staticData.setDescription(personnelCompetenceElement.getAttribute("Description"));
					personnelCompetenceData.staticData.setDescriptionHTML(personnelCompetenceElement.getAttribute("DescriptionHTML"));
					personnelCompetenceData.staticData.setType(personnelCompetenceElement.getAttribute("Type"));
					personnelCompetenceData.staticData.setImageSt(personnelCompetenceElement.getAttribute("Image"));
				}
				
			}
			
		}catch (Exception e){
			// Records inserted before the failure stay in the storage. The method returns true on
			// failure, not on success.
			errorLog.warning("Error : unable to parse PersonnelCompetences");
			parseError = true;
			parseErrorSt = "Error : unable to parse PersonnelCompetences";
		}
		
		return parseError;
	}
	

	public void configurationInitAndCheckPersonnelCompetenceConfig(ConfigCheckInterface configCheck){
		PersonnelCompetenceData personnelCompetenceData;
		
		for (int s=0;s<personnelCompetenceDataStorage.size();s++){
			personnelCompetenceData = personnelCompetenceDataStorage.getAllPersonnelCompetenceDataInTheSession()[s];
			
			
		}
		
	}
	
	/************************************************************************************************************/
	


	/************************************************************************************************************/
	// xml message communication

	/* Object is defined like this:
	  <O>
	  <T> ..... </T>
	  <V> ..... </V>
	  </O>
	*/

	/*
	 * Transforms 1 personnel competence object (full objects !!!)to xml message
	 */
	public String xmlComCreateMessagePersonnelCompetenceDataStatic(PersonnelCompetenceData personnelCompetenceData){
		// Wraps the object string in a C3 envelope whose F element holds the fixed code C3S.
		StringBuilder xmlComStringBuilder = new StringBuilder();
		xmlComStringBuilder.append("<C3>");
		xmlComStringBuilder.append("<F>");
		xmlComStringBuilder.append("C3S");
		xmlComStringBuilder.append("</F>");
		xmlComStringBuilder.append(xmlComCreateObjectPersonnelCompetenceDataStatic(personnelCompetenceData));		
		xmlComStringBuilder.append("</C3>");
		return xmlComStringBuilder.toString();
	}

	/*
	 * Creates PersonnelCompetenceData object string | without <C3><F></F></C3> tags 
	 */
	public String xmlComCreateObjectPersonnelCompetenceDataStatic(PersonnelCompetenceData personnelCompetenceData){
		// Values are written as they are, and xmlComParseObjectPersonnelCompetenceDataStatic reads
		// them back by plain text search. The two methods must therefore keep the same tag names
		// and the order IDName, Description, DescriptionHTML, Image, NameLong, NameShort, Type.
		StringBuilder xmlComStringBuilder = new StringBuilder();
		xmlComStringBuilder.append("<O>");
		xmlComStringBuilder.append("<T>");
		xmlComStringBuilder.append("PCDS");
		xmlComStringBuilder.append("</T>");
		xmlComStringBuilder.append("<V>");
		// PersonnelCompetenceDataStatic 
		xmlComStringBuilder.append("<IDNr>");
		// Taken from the static record, which setIDNr keeps equal to the outer record's number.
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getIDNr());
		xmlComStringBuilder.append("</IDNr>");
		xmlComStringBuilder.append("<IDName>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getIDName());
		xmlComStringBuilder.append("</IDName>");
		xmlComStringBuilder.append("<Description>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getDescription());
		xmlComStringBuilder.append("</Description>");
		xmlComStringBuilder.append("<DescriptionHTML>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getDescriptionHTML());
		xmlComStringBuilder.append("</DescriptionHTML>");
		xmlComStringBuilder.append("<Image>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getImageSt());
		xmlComStringBuilder.append("</Image>");
		xmlComStringBuilder.append("<NameLong>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getNameLong());
		xmlComStringBuilder.append("</NameLong>");
		xmlComStringBuilder.append("<NameShort>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getNameShort());
		xmlComStringBuilder.append("</NameShort>");
		xmlComStringBuilder.append("<Type>");
		xmlComStringBuilder.append(personnelCompetenceData.staticData.getType());
		xmlComStringBuilder.append("</Type>");
		xmlComStringBuilder.append("</V>");
		xmlComStringBuilder.append("</O>");
		
		return xmlComStringBuilder.toString();
	}
	
	public PersonnelCompetenceData xmlComParseObjectPersonnelCompetenceDataStatic(String xmlComSt,PersonnelCompetenceDataStorage personnelCompetenceDataStorage){
		try{
			PersonnelCompetenceData personnelCompetenceData = null;
			
			int index=0;
			int indexType=0;
			int indexType2=0;
			
			String st="";
			
			// <IDNr>
			indexType=xmlComSt.indexOf("<IDNr>");
			// Each field is cut from just after its opening tag up to the next matching closing
			// tag, and the added constants are the tag lengths. For "<IDNr>12</IDNr>" at position
			// 0, the text runs from 6 to 8 and gives "12".
			indexType2=xmlComSt.indexOf("</IDNr>",indexType+6);
			st = xmlComSt.substring(indexType+6,indexType2);
			index = indexType2+7;
			
			// The record is looked up by number in the given storage, which creates empty entries
			// up to that number if needed, so the setters below change an existing or new record
			// in place. An IDNr of -1 gives no record, and the first setter then throws, so the
			// method returns null.
			personnelCompetenceData=personnelCompetenceDataStorage.getPersonnelCompetenceDataWithIDNr(Integer.parseInt(st));
			
			// <IDName>
			indexType=xmlComSt.indexOf("<IDName>");
			indexType2=xmlComSt.indexOf("</IDName>",indexType+8);
			index=indexType+8;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+9;

			personnelCompetenceData.staticData.setIDName(st);
			
			// <Description>
			indexType=xmlComSt.indexOf("<Description>",index);
			indexType2=xmlComSt.indexOf("</Description>",indexType+13);
			index=indexType+13;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+14;
			
			personnelCompetenceData.staticData.setDescription(st);
			
			// <DescriptionHTML>
			indexType=xmlComSt.indexOf("<DescriptionHTML>",index);
			indexType2=xmlComSt.indexOf("</DescriptionHTML>",indexType+17);
			index=indexType+17;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+18;
			
			personnelCompetenceData.staticData.setDescriptionHTML(st);
			
			// <Image>
			indexType=xmlComSt.indexOf("<Image>",index);
			indexType2=xmlComSt.indexOf("</Image>",indexType+7);
			index=indexType+7;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2 + 8;
			
			personnelCompetenceData.staticData.setImageSt(st);
			
			// <NameLong>
			indexType=xmlComSt.indexOf("<NameLong>",index);
			indexType2=xmlComSt.indexOf("</NameLong>",indexType+10);
			index=indexType+10;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+11;
			
			personnelCompetenceData.staticData.setNameLong(st);
			
			// <NameShort>
			indexType=xmlComSt.indexOf("<NameShort>",index);
			indexType2=xmlComSt.indexOf("</NameShort>",indexType+11);
			index=indexType+11;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+12;
			
			personnelCompetenceData.staticData.setNameShort(st);
			
			// <Type>
			indexType=xmlComSt.indexOf("<Type>",index);
			indexType2=xmlComSt.indexOf("</Type>",indexType+6);
			index=indexType+6;
			st = xmlComSt.substring(index,indexType2);
			index = indexType2+7;
			
			personnelCompetenceData.staticData.setType(st);
			
			return personnelCompetenceData;
		}catch (Exception e){
			return null;
		}
		
		
	}
	
	/************************************************************************************************************/

	/************************************************************************************************************/
	// print all static personnel competences
	public void printAllPersonnelCompetences(){
		System.out.println(getAllPersonnelCompetencesPrintString());
	}
	
	public String getAllPersonnelCompetencesPrintString(){
		StringBuilder returnSt = new StringBuilder();
		PersonnelCompetenceData personnelCompetenceData;
		for (int i=0;i<personnelCompetenceDataStorage.size();i++){
			// i is always below size, so the lookup creates nothing here, but the snapshot must be
			// as long as the vector.
			personnelCompetenceData = personnelCompetenceDataStorage.getPersonnelCompetenceDataWithIDNr(i);
			returnSt.append("\r\n\r\n");
			returnSt.append(getPersonnelCompetenceDataStaticPrintString(personnelCompetenceData));
			returnSt.append("\r\n");
		}
		return returnSt.toString();
	}

	public String getPersonnelCompetenceDataStaticPrintString(PersonnelCompetenceData personnelCompetenceData){
		StringBuilder returnSt = new StringBuilder();
		returnSt.append("PersonnelCompetenceData Static");
		// PersonnelCompetenceDataStatic
		returnSt.append("\r\nIDNr                       : ");
		returnSt.append(personnelCompetenceData.staticData.getIDNr());
		returnSt.append("\r\nIDName                     : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getIDName()+"'");
		returnSt.append("\r\nDescription                : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getDescription()+"'");
		returnSt.append("\r\nDescriptionHTML            : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getDescriptionHTML()+"'");
		returnSt.append("\r\nImageSt                    : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getImageSt()+"'");
		returnSt.append("\r\nImageSize                  : ");
		// Appends the array reference's default text, or "null", not the sizes.
		returnSt.append(personnelCompetenceData.staticData.getImageSizeArray());
		returnSt.append("\r\nNameLong                   : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getNameLong()+"'");
		returnSt.append("\r\nNameShort                  : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getNameShort()+"'");
		returnSt.append("\r\nType                       : ");
		returnSt.append("'"+personnelCompetenceData.staticData.getType()+"'");
		return returnSt.toString();
	}
	// end print all static personnel competences
	/************************************************************************************************************/
	
	
	
	/********************************************************************************************************************************/
	// helper functions
	
	public String arrayToText(int[] array){
		// For example, {3, 5, 8} gives "3,5,8"; null or empty gives an empty string.
		if (array == null || array.length == 0) return "";
		StringBuilder returnSt = new StringBuilder();
		
		for (int i=0;i<array.length-1;i++){
			returnSt.append(array[i]+",");
		}
		returnSt.append(array[array.length-1]);
		return returnSt.toString();
	}
	public int[] textToIntArray(String textSt){
		Vector pV = textToVector(textSt,",");
		int[] returnSt = new int[pV.size()];
		for (int i=0;i<pV.size();i++){
			// Reverses arrayToText: "3, 5,8" gives {3, 5, 8} because tokens are trimmed. Null or
			// empty text gives an empty array, and a non-numeric token throws
			// NumberFormatException.
			returnSt[i] = new Integer((String)pV.elementAt(i)).intValue();
		}
		return returnSt;
	}
	
	public Vector textToVector(String textSt, String seperator){
		Vector returnSt = new Vector();
		if (textSt == null) return returnSt;
		// StringTokenizer treats each character of seperator as a delimiter and skips empty
		// tokens, so "1,,2" yields two entries.
		StringTokenizer divideHolder = new StringTokenizer(textSt,seperator);
		while (divideHolder.hasMoreTokens()){
			returnSt.addElement(divideHolder.nextToken().trim());
		}
		// A single token that trims to nothing, as with the text " ", is dropped so that the
		// result is empty.
		if (returnSt.size() == 1 && ((String)returnSt.elementAt(0)).length() == 0){
			returnSt = new Vector();
		}
		return returnSt;
	}
	
	public String posToText(Point pos){
		// For example, (4, 7) gives "4,7", which textToPos reads back.
		return ""+pos.x + "," + pos.y;
	}
	public Point textToPos(String posText){
		// Splits at the first comma; text with no comma makes substring throw. Spaces are not
		// trimmed, so "4, 7" fails in parseInt.
		int seperatorPos = posText.indexOf(",");
		String x = posText.substring(0,seperatorPos);
		String y = posText.substring(seperatorPos+1,posText.length());
		return new Point(Integer.parseInt(x),Integer.parseInt(y));
	}
	/********************************************************************************************************************************/
	
	
}
