package weldelor.global.sessionData;
import weldelor.global.env.Environment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Brings layout Object elements of a session config up to date by adding missing attributes with
 * defaults. Existing attribute values are never changed, so running the same update twice leaves
 * the document as it was after the first run.
 */
public class SessionConfigTool {

	/**
	 * Receives one status line at the start of every update method, whether or not anything is
	 * then changed.
	 */
	private Environment env;
	
	/**
	 * Becomes true as soon as any attribute or Object is added. Nothing in this class sets it back
	 * to false, so once set it stays true across later calls.
	 */
	public boolean autoUpdateModulesDone = false;
	
	/**
	 * Written only by the Prediction FirePalette update. Each missing attribute overwrites it, so
	 * it names the last one filled, or reads "UIPrediction - FirePalette" when the whole Object
	 * was created.
	 */
	public String autoUpdateSt = "";
	
	/**
	 * Pattern shared by all update methods: every Object in objectList whose Name matches,
	 * ignoring case, gets each absent attribute. If none matches, one complete Object is appended
	 * to layoutElement. doc must own layoutElement, or appendChild fails with a DOM wrong-document
	 * error.
	 */
	private void autoUpdateUIPlayerObjectPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player ObjectPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Object Palette\n\r");
		boolean foundObject = false;
			
			// Every match is filled, not just the first. Duplicate ObjectPalette entries therefore
			// all get defaults, and no new one is created.
			for(int k = 0; k < objectList.getLength(); k++){
				
				// The cast requires objectList to hold only Element nodes; any other node type
				// throws ClassCastException.
				Element objectElement = (Element) objectList.item(k);
				// getAttribute returns an empty string when Name is absent, so unnamed Objects
				// never match.
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("ObjectPalette")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,285");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute VisibleObjects
					if (! objectElement.hasAttribute("VisibleObjects")){
						// An empty value still counts as present for hasAttribute, so this
						// attribute is not added again on the next run.
						objectElement.setAttribute("VisibleObjects", "");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			// Also reached when objectList is empty, so an empty list always leads to a new
			// ObjectPalette under layoutElement.
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				// Appending before the attributes are set works because the same node is modified
				// afterwards. The new Object goes after all existing children of layoutElement.
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "ObjectPalette");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,285");
				objectElement.setAttribute("Enabeled", "False");
				objectElement.setAttribute("Visible", "False");
				objectElement.setAttribute("VisibleObjects", "");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	/**
	 * Prediction variant: it uses the same Name as the Player palette but checks no BorderVisible,
	 * and its default Pos is "1130,220" instead of "0,0".
	 */
	private void autoUpdateUIPredictionObjectPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction ObjectPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Object Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("ObjectPalette")){
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,220");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,270");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Enabeled
				if (! objectElement.hasAttribute("Enabeled")){
					objectElement.setAttribute("Enabeled", "true");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute VisibleObjects
				if (! objectElement.hasAttribute("VisibleObjects")){
					objectElement.setAttribute("VisibleObjects", "");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				
			}
		}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "ObjectPalette");
			objectElement.setAttribute("Pos", "1130,220");
			objectElement.setAttribute("Size", "130,270");
			objectElement.setAttribute("Enabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("VisibleObjects", "");
			
			this.autoUpdateModulesDone = true;
			
			}
		
	}
	
	/**
	 * Unlike the palettes, PersonMoveControl carries no VisibleObjects attribute.
	 */
	private void autoUpdateUIPersonMoveControlPanel(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player PersonMoveControl panel
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Person Move Panel\n\r");
		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("PersonMoveControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "140,85");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "True");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "PersonMoveControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "140,85");
				objectElement.setAttribute("Enabeled", "True");
				objectElement.setAttribute("Visible", "False");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	/**
	 * Fire palettes keep their list in VisibleFires rather than VisibleObjects.
	 */
	private void autoUpdateUIPlayerFirePalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player Fire Palette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Fire Palette\n\r");
		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("FirePalette")){
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,285");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute VisibleFires
					if (! objectElement.hasAttribute("VisibleFires")){
						objectElement.setAttribute("VisibleFires", "");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes
				
				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "FirePalette");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,285");
				objectElement.setAttribute("Enabeled", "False");
				objectElement.setAttribute("Visible", "False");
				objectElement.setAttribute("VisibleFires", "");
				
				this.autoUpdateModulesDone = true;

				}

		
	}
	
	/**
	 * The only update that also records what it changed in autoUpdateSt.
	 */
	private void autoUpdateUIPredictionFirePalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction FirePalette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Fire Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("FirePalette")){

				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,510");
					this.autoUpdateModulesDone = true;
					// Later missing attributes overwrite this label, so only the last one filled
					// remains.
					this.autoUpdateSt = "UIPrediction - FirePalette - Pos";
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,140");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Size";
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Visible";
				}
				
				// has attribute Enabeled
				if (! objectElement.hasAttribute("Enabeled")){
					objectElement.setAttribute("Enabeled", "True");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Enabeled";
				}
				
				// has attribute VisibleFires
				if (! objectElement.hasAttribute("VisibleFires")){
					objectElement.setAttribute("VisibleFires", "");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - VisibleFires";
				}
				
				foundObject = true;
			}
		}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "FirePalette");
			objectElement.setAttribute("Pos", "1130,510");
			objectElement.setAttribute("Size", "130,140");
			objectElement.setAttribute("Enabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("VisibleFires", "");
			
			this.autoUpdateModulesDone = true;
			
			// No attribute suffix here, since every attribute was written at once.
			this.autoUpdateSt = "UIPrediction - FirePalette";
			
			}
		
		
	}
	
	/**
	 * The Player unit palette has IntentionEnabeled and PositionEnabeled instead of a single
	 * Enabeled attribute, and both default to "False".
	 */
	private void autoUpdateUIPlayerUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player UnitPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){

				// has attribute BorderVisible
				if (! objectElement.hasAttribute("BorderVisible")){
					objectElement.setAttribute("BorderVisible", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "0,0");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,285");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute IntentionEnabeled
				if (! objectElement.hasAttribute("IntentionEnabeled")){
					objectElement.setAttribute("IntentionEnabeled", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute PositionEnabeled
				if (! objectElement.hasAttribute("PositionEnabeled")){
					objectElement.setAttribute("PositionEnabeled", "False");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("BorderVisible", "True");
			objectElement.setAttribute("Pos", "0,0");
			objectElement.setAttribute("Size", "130,285");
			objectElement.setAttribute("IntentionEnabeled", "False");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("PositionEnabeled", "False");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	/**
	 * The Prediction unit palette defaults both IntentionEnabeled and PositionEnabeled to "True"
	 * and checks no BorderVisible.
	 */
	private void autoUpdateUIPredictonUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction UnitPalette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Predicton Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,10");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,205");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute IntentionEnabeled
				if (! objectElement.hasAttribute("IntentionEnabeled")){
					objectElement.setAttribute("IntentionEnabeled", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute PositionEnabeled
				if (! objectElement.hasAttribute("PositionEnabeled")){
					objectElement.setAttribute("PositionEnabeled", "True");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("Pos", "1130,10");
			objectElement.setAttribute("Size", "130,205");
			objectElement.setAttribute("IntentionEnabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("PositionEnabeled", "True");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	/**
	 * The Manager unit palette checks neither Enabeled nor the Intention and Position flags.
	 */
	private void autoUpdateUIManagerUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Manager UnitPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Manager Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){
				
				// has attribute BorderVisible
				if (! objectElement.hasAttribute("BorderVisible")){
					objectElement.setAttribute("BorderVisible", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "0,0");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,285");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("BorderVisible", "True");
			objectElement.setAttribute("Pos", "0,0");
			objectElement.setAttribute("Size", "130,285");
			objectElement.setAttribute("Visible", "False");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	private void autoUpdateUIManagerSessionID(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Manager SessionID
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Manager SessionID\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("SessionID")){
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "200,20");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "SessionID");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "200,20");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "True");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	private void autoUpdateUIReplayReplayControl(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Replay ReplayControl
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Replay Replay Control\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("ReplayControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,30");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "ReplayControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,30");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "True");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	private void autoUpdateUIReplayTimeControl(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Replay TimeControl
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Replay Time Control\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("TimeControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,30");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");	
						this.autoUpdateModulesDone = true;
					}
					
					
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "TimeControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,30");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "False");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
}
