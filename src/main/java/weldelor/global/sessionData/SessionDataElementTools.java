package weldelor.global.sessionData;

/**
 * Cuts named elements out of a config held as plain text, or splices text in their place, using
 * indexOf rather than an XML parser. Each method handles the first occurrence only and returns a
 * new string, leaving the argument unchanged. The end marker is the first match after the opening
 * one, so a nested element of the same name would end the cut early. Every method except
 * removeElement_PredicitonUILayout needs both markers present. A missing opening marker gives a
 * start of -1, and substring then throws StringIndexOutOfBoundsException.
 */
public class SessionDataElementTools 
{
	/**
	 * Returns the first AnalysisConfig element, from "<" through its "/>". The element must be
	 * written as one self-closing tag.
	 */
	public String getElement_AnalysisConfig(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<AnalysisConfig");   
	    // The first "/>" after the start ends the cut, so an AnalysisConfig with children would be
	    // cut at a child's "/>". The +2 is the length of "/>", which puts the exclusive end just
	    // past it.
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	/**
	 * Swaps the first AnalysisConfig element for replaceConfigFileSt, inserted exactly as given.
	 * Passing "" gives the same result as removeElement_AnalysisConfig.
	 */
	public String replaceElement_AnalysisConfig(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<AnalysisConfig");   
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	/**
	 * Deletes the first AnalysisConfig element and the single character in front of it, using the
	 * same index rules as the replace variant.
	 */
	public String removeElement_AnalysisConfig(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<AnalysisConfig");  
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

			
	/**
	 * Returns the ComunicationUIs block with both tags. The tag spelling must match the file
	 * exactly.
	 */
	public String getElement_ComunicationUI(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ComunicationUIs>");   
	    // 18 is the length of "</ComunicationUIs>", so the exclusive end falls right after the
	    // closing tag. Changing the tag text means changing this number with it. The search starts
	    // at elementNameStart + 1, so only a closing tag after the opening one counts.
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIs>", (elementNameStart + 1)) + 18;
	    
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	/**
	 * Replaces the ComunicationUIs block; the character just before its opening tag is lost too.
	 */
	public String replaceElement_ComunicationUI(String configFileSt, String replaceConfigFileSt)
	{		
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<ComunicationUIs>");   
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIs>", (elementNameStart + 1)) + 18;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	/**
	 * Removes the ComunicationUIs block and the one character ahead of it; the tag must not sit at
	 * index 0.
	 */
	public String removeElement_ComunicationUI(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ComunicationUIs>");   
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIs>", (elementNameStart + 1)) + 18;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_ComunicationUIEvents(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ComunicationUIEvents>");
	    // 23 is the length of "</ComunicationUIEvents>".
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIEvents>", (elementNameStart + 1)) + 23;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	

	/**
	 * Same splice as the other replace methods; the character before "<ComunicationUIEvents>" is
	 * dropped.
	 */
	public String replaceElement_ComunicationUIEvents(String configFileSt, String replaceConfigFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ComunicationUIEvents>");
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIEvents>", (elementNameStart + 1)) + 23;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}


	public String removeElement_ComunicationUIEvents(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ComunicationUIEvents>");
	    int elementNameEnd = configFileSt.indexOf("</ComunicationUIEvents>", (elementNameStart + 1)) + 23;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	

	public String getElement_DisplayObjects(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<DisplayObjects>");
	    // 17 is the length of "</DisplayObjects>".
	    int elementNameEnd = configFileSt.indexOf("</DisplayObjects>", (elementNameStart + 1)) + 17; 

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_DisplayObjects(String configFileSt, String replaceConfigFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<DisplayObjects>");
		int elementNameEnd = configFileSt.indexOf("</DisplayObjects>", (elementNameStart + 1)) + 17; 

		// Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String removeElement_DisplayObjects(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<DisplayObjects>");
	    int elementNameEnd = configFileSt.indexOf("</DisplayObjects>", (elementNameStart + 1)) + 17; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	
			
	public String getElement_ManagerConfig(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ManagerConfig");
	    // 16 is the length of "</ManagerConfig>".
	    int elementNameEnd = configFileSt.indexOf("</ManagerConfig>", (elementNameStart + 1)) + 16; 
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_ManagerConfig(String configFileSt, String replaceConfigFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ManagerConfig");
	    int elementNameEnd = configFileSt.indexOf("</ManagerConfig>", (elementNameStart + 1)) + 16; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String removeElement_ManagerConfig(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ManagerConfig");
	    int elementNameEnd = configFileSt.indexOf("</ManagerConfig>", (elementNameStart + 1)) + 16; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	
	
	public String getElement_Objects(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Objects>");   
		// 10 is the length of "</Objects>".
		int elementNameEnd = configFileSt.indexOf("</Objects>", (elementNameStart + 1)) + 10;
		
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}	
	
	
	public String replaceElement_Objects(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Objects>");   
		int elementNameEnd = configFileSt.indexOf("</Objects>", (elementNameStart + 1)) + 10; 

		// Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}	
	
	
	public String removeElement_Objects(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Objects>");   
		int elementNameEnd = configFileSt.indexOf("</Objects>", (elementNameStart + 1)) + 10; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}		
	
	
	public String getElement_ObjectTypes(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ObjectTypes>");   
	    // 14 is the length of "</ObjectTypes>".
	    int elementNameEnd = configFileSt.indexOf("</ObjectTypes>", (elementNameStart + 1)) + 14;
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_ObjectTypes(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ObjectTypes>");   
	    int elementNameEnd = configFileSt.indexOf("</ObjectTypes>", (elementNameStart + 1)) + 14; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_ObjectTypes(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ObjectTypes>");   
	    int elementNameEnd = configFileSt.indexOf("</ObjectTypes>", (elementNameStart + 1)) + 14; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_MapObjectsPos(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<MapObjectsPos>");   
	    // 16 is the length of "</MapObjectsPos>".
	    int elementNameEnd = configFileSt.indexOf("</MapObjectsPos>", (elementNameStart + 1)) + 16;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_MapObjectsPos(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<MapObjectsPos>");   
	    int elementNameEnd = configFileSt.indexOf("</MapObjectsPos>", (elementNameStart + 1)) + 16;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_MapObjectsPos(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<MapObjectsPos>");   
	    int elementNameEnd = configFileSt.indexOf("</MapObjectsPos>", (elementNameStart + 1)) + 16;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	/**
	 * PeopleConfig is read as a self-closing tag, like AnalysisConfig: it ends at the first "/>"
	 * after the start.
	 */
	public String getElement_PeopleConfig(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PeopleConfig");   
	    // +2 is the length of "/>".
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;
	    
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	/**
	 * The replacement must supply its own tag text; only the span through the first "/>" is
	 * swapped out.
	 */
	public String replaceElement_PeopleConfig(String configFileSt, String replaceConfigFileSt)
	{	
		// Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PeopleConfig");   
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_PeopleConfig(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PeopleConfig");   
	    int elementNameEnd = configFileSt.indexOf("/>", (elementNameStart + 1)) + 2;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_PeoplePos(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<PeoplePos>");   
		// 12 is the length of "</PeoplePos>".
		int elementNameEnd = configFileSt.indexOf("</PeoplePos>", (elementNameStart + 1)) + 12; 

		// Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}	
	
	
	public String replaceElement_PeoplePos(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<PeoplePos>");   
		int elementNameEnd = configFileSt.indexOf("</PeoplePos>", (elementNameStart + 1)) + 12; 

		// Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}	
	
	
	public String removeElement_PeoplePos(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<PeoplePos>");   
		int elementNameEnd = configFileSt.indexOf("</PeoplePos>", (elementNameStart + 1)) + 12; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}		
	
	
	public String getElement_Persons(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Persons>");   
	    // 10 is the length of "</Persons>".
	    int elementNameEnd = configFileSt.indexOf("</Persons>", (elementNameStart + 1)) + 10;
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_Persons(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Persons>");   
	    int elementNameEnd = configFileSt.indexOf("</Persons>", (elementNameStart + 1)) + 10; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_Persons(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Persons>");   
	    int elementNameEnd = configFileSt.indexOf("</Persons>", (elementNameStart + 1)) + 10; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	
	
	public String getElement_PersonTypes(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PersonTypes>");   
	    // 14 is the length of "</PersonTypes>".
	    int elementNameEnd = configFileSt.indexOf("</PersonTypes>", (elementNameStart + 1)) + 14; 	    
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_PersonTypes(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PersonTypes>");   
	    int elementNameEnd = configFileSt.indexOf("</PersonTypes>", (elementNameStart + 1)) + 14; 
	    
	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_PersonTypes(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<PersonTypes>");   
	    int elementNameEnd = configFileSt.indexOf("</PersonTypes>", (elementNameStart + 1)) + 14; 
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	/**
	 * When useModulePrediction is false, the method returns "" without reading the text, so the
	 * element need not exist in that case.
	 */
	public String getElement_PredicitonUILayout(String configFileSt, boolean useModulePrediction)
	{
		// Indexing of the scenario element
		if (useModulePrediction)
		{
			// No ">" in the search text, so this tag may carry attributes. The tag name is matched
			// as spelled, "Prediciton".
			int elementNameStart = configFileSt.indexOf("<PredicitonUILayout");   
			// 21 is the length of "</PredicitonUILayout>".
			int elementNameEnd = configFileSt.indexOf("</PredicitonUILayout>", (elementNameStart + 1)) + 21;

		    return configFileSt.substring(elementNameStart, elementNameEnd);
		}
		else
		{ return "";}
	}
	
	
	/**
	 * This method has no presence check, unlike the remove variant; if the tag is absent,
	 * substring throws.
	 */
	public String replaceElement_PredicitonUILayout(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<PredicitonUILayout");   
		int elementNameEnd = configFileSt.indexOf("</PredicitonUILayout>", (elementNameStart + 1)) + 21;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_PredicitonUILayout(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<PredicitonUILayout");   
		// Using > 0 rather than >= 0 skips both an absent tag (-1) and a tag at index 0, where
		// substring(0, -1) would throw. In both cases the text comes back unchanged.
		if (elementNameStart > 0)
		{			
		    int elementNameEnd = configFileSt.indexOf("</PredicitonUILayout>", (elementNameStart + 1)) + 21;

		    // Extraction of the scenario element
		    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
		}
		else
		{
			// An absent tag is not an error here; the caller gets the same string back.
			return configFileSt;
		}
	}

	
	public String getElement_ReplayConfig(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ReplayConfig");   
	    // 15 is the length of "</ReplayConfig>".
	    int elementNameEnd = configFileSt.indexOf("</ReplayConfig>", (elementNameStart + 1)) + 15;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_ReplayConfig(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ReplayConfig");   
	    int elementNameEnd = configFileSt.indexOf("</ReplayConfig>", (elementNameStart + 1)) + 15;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_ReplayConfig(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<ReplayConfig");   
	    int elementNameEnd = configFileSt.indexOf("</ReplayConfig>", (elementNameStart + 1)) + 15;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_Roles(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Roles>");   
		// 8 is the length of "</Roles>".
		int elementNameEnd = configFileSt.indexOf("</Roles>", (elementNameStart + 1)) + 8; 

	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_Roles(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Roles>");   
		int elementNameEnd = configFileSt.indexOf("</Roles>", (elementNameStart + 1)) + 8; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_Roles(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Roles>");   
		int elementNameEnd = configFileSt.indexOf("</Roles>", (elementNameStart + 1)) + 8; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_RolesScrollPos(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<RolesScrollPos>");   
	    // 17 is the length of "</RolesScrollPos>".
	    int elementNameEnd = configFileSt.indexOf("</RolesScrollPos>", (elementNameStart + 1)) + 17;

	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_RolesScrollPos(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<RolesScrollPos>");   
	    int elementNameEnd = configFileSt.indexOf("</RolesScrollPos>", (elementNameStart + 1)) + 17;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_RolesScrollPos(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<RolesScrollPos>");   
	    int elementNameEnd = configFileSt.indexOf("</RolesScrollPos>", (elementNameStart + 1)) + 17;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	/**
	 * The tag searched for is StationActivityControlsUI, with "UI", even though the method name
	 * ends at Controls.
	 */
	public String getElement_StationActivityControls(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<StationActivityControlsUI>");   
	    // 28 is the length of "</StationActivityControlsUI>".
	    int elementNameEnd = configFileSt.indexOf("</StationActivityControlsUI>", (elementNameStart + 1)) + 28; 	    
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_StationActivityControls(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<StationActivityControlsUI>");   
		int elementNameEnd = configFileSt.indexOf("</StationActivityControlsUI>", (elementNameStart + 1)) + 28; 	    

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_StationActivityControls(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<StationActivityControlsUI>");   
		int elementNameEnd = configFileSt.indexOf("</StationActivityControlsUI>", (elementNameStart + 1)) + 28; 	    

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}	
	
	
	public String getElement_Stations(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Stations>");   
		// 11 is the length of "</Stations>".
		int elementNameEnd = configFileSt.indexOf("</Stations>", (elementNameStart + 1)) + 11; 

		// Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}	
	
	
	public String replaceElement_Stations(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Stations>");   
		int elementNameEnd = configFileSt.indexOf("</Stations>", (elementNameStart + 1)) + 11; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_Stations(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Stations>");   
		int elementNameEnd = configFileSt.indexOf("</Stations>", (elementNameStart + 1)) + 11; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	
	
	public String getElement_UAVsPos(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UAVsPos>");   
	    // 10 is the length of "</UAVsPos>".
	    int elementNameEnd = configFileSt.indexOf("</UAVsPos>", (elementNameStart + 1)) + 10;
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_UAVsPos(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UAVsPos>");   
	    int elementNameEnd = configFileSt.indexOf("</UAVsPos>", (elementNameStart + 1)) + 10; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_UAVsPos(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UAVsPos>");   
	    int elementNameEnd = configFileSt.indexOf("</UAVsPos>", (elementNameStart + 1)) + 10; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
	
			
	public String getElement_UnitInfoDisplay(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UnitInfoDisplay");   
	    // 18 is the length of "</UnitInfoDisplay>".
	    int elementNameEnd = configFileSt.indexOf("</UnitInfoDisplay>", (elementNameStart + 1)) + 18;
	    
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_UnitInfoDisplay(String configFileSt, String replaceConfigFileSt)
	{		
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<UnitInfoDisplay");   
	    int elementNameEnd = configFileSt.indexOf("</UnitInfoDisplay>", (elementNameStart + 1)) + 18;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_UnitInfoDisplay(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UnitInfoDisplay");   
	    int elementNameEnd = configFileSt.indexOf("</UnitInfoDisplay>", (elementNameStart + 1)) + 18;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}


	public String getElement_Units(String configFileSt)
	{
		// Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Units>");   
		// 8 is the length of "</Units>".
		int elementNameEnd = configFileSt.indexOf("</Units>", (elementNameStart + 1)) + 8; 

	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_Units(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Units>");   
		int elementNameEnd = configFileSt.indexOf("</Units>", (elementNameStart + 1)) + 8; 

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_Units(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<Units>");   
		int elementNameEnd = configFileSt.indexOf("</Units>", (elementNameStart + 1)) + 8; 

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_UnitsPos(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UnitsPos>");
	    // 11 is the length of "</UnitsPos>".
	    int elementNameEnd = configFileSt.indexOf("</UnitsPos>", (elementNameStart + 1)) + 11; 	    
	    
	    // Extraction of the scenario element
	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_UnitsPos(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UnitsPos>");
	    int elementNameEnd = configFileSt.indexOf("</UnitsPos>", (elementNameStart + 1)) + 11;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_UnitsPos(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UnitsPos>");
	    int elementNameEnd = configFileSt.indexOf("</UnitsPos>", (elementNameStart + 1)) + 11;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}		

	
	public String getElement_UserInterfaceLayout(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UserInterfaceLayout>");   
	    // 22 is the length of "</UserInterfaceLayout>".
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceLayout>", (elementNameStart + 1)) + 22;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_UserInterfaceLayout(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<UserInterfaceLayout>");   
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceLayout>", (elementNameStart + 1)) + 22;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_UserInterfaceLayout(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<UserInterfaceLayout>");   
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceLayout>", (elementNameStart + 1)) + 22;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_UserInterfaceGlobal(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<UserInterfaceGlobal>");   
	    // 22 is the length of "</UserInterfaceGlobal>".
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceGlobal>", (elementNameStart + 1)) + 22;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_UserInterfaceGlobal(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<UserInterfaceGlobal>");   
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceGlobal>", (elementNameStart + 1)) + 22;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_UserInterfaceGlobal(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<UserInterfaceGlobal>");   
	    int elementNameEnd = configFileSt.indexOf("</UserInterfaceGlobal>", (elementNameStart + 1)) + 22;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	/**
	 * The tag searched for is VehicleActivityControlsUI, with "UI", even though the method name
	 * ends at Controls.
	 */
	public String getElement_VehicleActivityControls(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<VehicleActivityControlsUI>");   
	    // 28 is the length of "</VehicleActivityControlsUI>".
	    int elementNameEnd = configFileSt.indexOf("</VehicleActivityControlsUI>", (elementNameStart + 1)) + 28;

	    return configFileSt.substring(elementNameStart, elementNameEnd);
	}
	
	
	public String replaceElement_VehicleActivityControls(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<VehicleActivityControlsUI>");   
	    int elementNameEnd = configFileSt.indexOf("</VehicleActivityControlsUI>", (elementNameStart + 1)) + 28;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_VehicleActivityControls(String configFileSt)
	{	
	    // Indexing of the scenario element
		int elementNameStart = configFileSt.indexOf("<VehicleActivityControlsUI>");   
	    int elementNameEnd = configFileSt.indexOf("</VehicleActivityControlsUI>", (elementNameStart + 1)) + 28;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

	
	public String getElement_Vehicles(String configFileSt)
	{
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Vehicles>");   
	    // 11 is the length of "</Vehicles>".
	    int elementNameEnd = configFileSt.indexOf("</Vehicles>", (elementNameStart + 1)) + 11; 

	    return configFileSt.substring(elementNameStart, elementNameEnd);		
	}
	
	
	public String replaceElement_Vehicles(String configFileSt, String replaceConfigFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Vehicles>");   
	    int elementNameEnd = configFileSt.indexOf("</Vehicles>", (elementNameStart + 1)) + 11;

	    // Replacement of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + replaceConfigFileSt + configFileSt.substring(elementNameEnd, configFileSt.length());
	}
			
	
	public String removeElement_Vehicles(String configFileSt)
	{	
	    // Indexing of the scenario element
	    int elementNameStart = configFileSt.indexOf("<Vehicles>");   
	    int elementNameEnd = configFileSt.indexOf("</Vehicles>", (elementNameStart + 1)) + 11;

	    // Extraction of the scenario element
	    return configFileSt.substring(0, (elementNameStart - 1)) + configFileSt.substring(elementNameEnd, configFileSt.length());
	}

}
