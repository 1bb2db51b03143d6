package weldelor.global.sessionData;
import weldelor.global.env.Environment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Private routines that check a session layout's UI object list and fill in missing
// attributes or add default objects for the player mail, diary, mark palette, symbol
// palette, window, time, prediction and time control elements.
public class SessionConfigTool {
//======================================================================================================================
    private Environment env;

//----------------------------------------------------------------------------------------------------------------------
    public boolean autoUpdateModulesDone = false;

//----------------------------------------------------------------------------------------------------------------------
    private void autoUpdateUIPlayerMail(NodeList objectList, Element layoutElement, Document doc) {
        // Mail
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Mail\n\r");
        // Makes sure the layout holds a Mail object. Every object named Mail (in any letter case)
        // gets its missing attributes filled in, and a single new one is appended only when none
        // matched.
        boolean foundObject = false;
        Element objectElement;
        // getLength is read again on every pass. If the list is live and changes inside the loop,
        // the new length is used.
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Mail")) {
                // Only absent attributes are set. A value that is already stored, even an empty
                // one, is kept as it is.
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    // The flag is set only when the document actually changes, and no routine here
                    // ever clears it, so once any routine changes something it stays true for
                    // every later call.
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceivePanelPos")) {
                    objectElement.setAttribute("MailReceivePanelPos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceivePanelSize")) {
                    // The receive panel covers x 0 to 320 (0 + 320), so the send panel default at
                    // x 340 starts 20 units to the right of it.
                    objectElement.setAttribute("MailReceivePanelSize", "320,160");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceiveShowTo")) {
                    objectElement.setAttribute("MailReceiveShowTo", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceiveVisible")) {
                    objectElement.setAttribute("MailReceiveVisible", "true");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendButtonType")) {
                    objectElement.setAttribute("MailSendButtonType", "Buttons");
                    this.autoUpdateModulesDone = true;
                }
                // The attribute name must stay spelled exactly like this. hasAttribute needs an
                // exact match, so any other spelling would add a second attribute next to the
                // stored one.
                if(!objectElement.hasAttribute("MailSendButtonsLayoutNrOfColums")) {
                    objectElement.setAttribute("MailSendButtonsLayoutNrOfColums", "0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendPanelPos")) {
                    // With Pos 340,15 and Size 350,150, the send panel spans x 340 to 690 and y 15
                    // to 165.
                    objectElement.setAttribute("MailSendPanelPos", "340,15");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendPanelSize")) {
                    objectElement.setAttribute("MailSendPanelSize", "350,150");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendVisible")) {
                    objectElement.setAttribute("MailSendVisible", "true");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("SendButtonsWidth")) {
                    objectElement.setAttribute("SendButtonsWidth", "0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("SendButtonsOrder")) {
                    // The value is an empty string, not a missing attribute, so hasAttribute finds
                    // it on later runs and it is not written again.
                    objectElement.setAttribute("SendButtonsOrder", "");
                    this.autoUpdateModulesDone = true;
                }
                // Set for every match, so duplicate Mail objects are all patched and no extra one
                // is appended.
                foundObject = true;
            }
        }
        if(!foundObject) {
            // If objectList is a live list of the layout's children, this new element becomes part
            // of it once appended. A later routine that is given the same list will then see it.
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Mail");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("MailReceivePanelPos", "0,0");
            objectElement.setAttribute("MailReceivePanelSize", "320,160");
            objectElement.setAttribute("MailReceiveShowTo", "False");
            objectElement.setAttribute("MailReceiveVisible", "true");
            objectElement.setAttribute("MailSendButtonType", "Buttons");
            objectElement.setAttribute("MailSendButtonsLayoutNrOfColums", "0");
            objectElement.setAttribute("MailSendPanelPos", "340,15");
            objectElement.setAttribute("MailSendPanelSize", "350,150");
            objectElement.setAttribute("MailSendVisible", "true");
            objectElement.setAttribute("SendButtonsWidth", "0");
            objectElement.setAttribute("SendButtonsOrder", "");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Diary object, filling in missing attributes on every object
     * named Diary, or appending one with defaults when none exists.
     */
    private void autoUpdateUIPlayerDiary(NodeList objectList, Element layoutElement, Document doc) {
        // Diary
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Diary\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Diary")) {
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditPanelPos")) {
                    objectElement.setAttribute("DiaryEditPanelPos", "10,175");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditPanelSize")) {
                    objectElement.setAttribute("DiaryEditPanelSize", "350,150");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditVisible")) {
                    objectElement.setAttribute("DiaryEditVisible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // The view panel spans y 15 to 170 (15 + 155). That leaves a 5-unit gap above the
                // edit panel default at y 175.
                if(!objectElement.hasAttribute("DiaryViewPanelPos")) {
                    objectElement.setAttribute("DiaryViewPanelPos", "10,15");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryViewPanelSize")) {
                    objectElement.setAttribute("DiaryViewPanelSize", "350,155");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryViewVisible")) {
                    objectElement.setAttribute("DiaryViewVisible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Diary");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("DiaryEditPanelPos", "10,175");
            objectElement.setAttribute("DiaryEditPanelSize", "350,150");
            objectElement.setAttribute("DiaryEditVisible", "False");
            objectElement.setAttribute("DiaryViewPanelPos", "10,15");
            objectElement.setAttribute("DiaryViewPanelSize", "350,155");
            objectElement.setAttribute("DiaryViewVisible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Turns any MarkPalette object into a SymbolPalette object that keeps its position, size,
     * visibility and Enabeled value. No MarkPalette object is ever created here.
     */
    private void autoUpdateUIPlayerMarkPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Mark Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Mark Palette\n\r");
        boolean foundObject = false;
        // Keep this variable separate from the loop variable: it must still hold a matched
        // MarkPalette after the loop, so it can be copied and then removed.
        Element objectElement = null;
        for(int object = 0; object < objectList.getLength(); object++) {
            // When several objects are named MarkPalette, each one gets its defaults filled in,
            // but only the last match is left in objectElement to be copied and removed below.
            Element testObjectElement = (Element)objectList.item(object);
            String objectName = testObjectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("MarkPalette")) {
                objectElement = testObjectElement;
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // The key is spelled Enabeled on purpose, and it must match exactly: hasAttribute
                // is case and spelling sensitive, so a corrected spelling would make every stored
                // layout look as if it lacked the attribute.
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        // Replace the old mark palette by a symbol palette with the same settings
        if(foundObject) {
            // The new SymbolPalette is appended at the end of the layout, not at the old element's
            // position, and is added whether or not a SymbolPalette object already exists.
            Element newObjectElement = doc.createElement("Object");
            layoutElement.appendChild(newObjectElement);
            newObjectElement.setAttribute("Name", "SymbolPalette");
            // BorderVisible is always True on the replacement; the old element's BorderVisible is
            // not carried over.
            newObjectElement.setAttribute("BorderVisible", "True");
            // The defaults filled in above mean Pos, Size, Visible and Enabeled are always present
            // on this element, so the copy never reads an absent attribute.
            newObjectElement.setAttribute("Pos", objectElement.getAttribute("Pos"));
            newObjectElement.setAttribute("Size", objectElement.getAttribute("Size"));
            newObjectElement.setAttribute("Visible", objectElement.getAttribute("Visible"));
            newObjectElement.setAttribute("Enabeled", objectElement.getAttribute("Enabeled"));
            // removeChild only works on a direct child of layoutElement, so objectList must hold
            // children of layoutElement. The new element is already appended by this point, so if
            // the call fails both elements stay in the layout.
            layoutElement.removeChild(objectElement);
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a SymbolPalette object with a border setting; appends one when
     * none exists.
     */
    private void autoUpdateUIPlayerSymbolPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Symbol Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Symbol Palette\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("SymbolPalette")) {
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SymbolPalette");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("Enabeled", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Same as autoUpdateUIPlayerSymbolPalette, except that no BorderVisible is checked or written.
     */
    private void autoUpdateUIPredictionSymbolPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Symbol Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Symbol Palette\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            // A SymbolPalette that already has a BorderVisible attribute keeps it; this routine
            // leaves it unchanged.
            if(objectName.equalsIgnoreCase("SymbolPalette")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SymbolPalette");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("Enabeled", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Only Size is checked on an existing Window. A Window that has no Pos or Visible attribute is
     * left that way.
     */
    private void autoUpdateUIPlayerWindow(NodeList objectList, Element layoutElement, Document doc) {
        // Window
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Window\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Window")) {
                // An existing Window that has no Size gets 1280,996, while a Window created below
                // gets 100,100.
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "1280,996");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Window");
            objectElement.setAttribute("Size", "100,100");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Time object and fills in missing attributes on every object
     * named Time.
     */
    private void autoUpdateUIPlayerTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Time")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // A Time object created below gets no BorderVisible, so a later run that finds it
                // adds BorderVisible as True here.
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Time");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Matches the name PredictionTime, which is different from the Time objects handled by the
     * other time routines.
     */
    private void autoUpdateUIPredictionTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("PredictionTime")) {
                if(!objectElement.hasAttribute("Pos")) {
                    // With Size 100,50 this default spans y 60 to 110. That is 5 below the y 5 to
                    // 55 span of the Time default in autoUpdateUIPredictionSimulationTime.
                    objectElement.setAttribute("Pos", "5,60");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "PredictionTime");
            objectElement.setAttribute("Pos", "5,60");
            objectElement.setAttribute("Size", "100,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Fills in defaults for the Time object of a prediction simulation layout. The name check is
     * case-insensitive, like in every other routine here.
     */
    private void autoUpdateUIPredictionSimulationTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Simulation Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            // This matches objects named Time, the same name that autoUpdateUIPlayerTime matches,
            // but it fills in different defaults (5,5 and 100,50) and never adds BorderVisible.
            if(objectName.equalsIgnoreCase("Time")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "5,5");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Time");
            objectElement.setAttribute("Pos", "5,5");
            objectElement.setAttribute("Size", "100,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Manager object, filling in missing attributes on every object
     * named Manager.
     */
    private void autoUpdateUIPredictionManager(NodeList objectList, Element layoutElement, Document doc) {
        // Manager
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Manager\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Manager")) {
                if(!objectElement.hasAttribute("ButtonOrientation")) {
                    objectElement.setAttribute("ButtonOrientation", "Horizontal");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    // With Size 200,50 this default spans y 120 to 170, 10 below the end of the
                    // PredictionTime default at y 110.
                    objectElement.setAttribute("Pos", "5,120");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "200,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Manager");
            objectElement.setAttribute("ButtonOrientation", "Horizontal");
            objectElement.setAttribute("Pos", "5,120");
            objectElement.setAttribute("Size", "200,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a TimeControl object with position, size and visibility; appends
     * a hidden one when none exists.
     */
    private void autoUpdateUIPredictionTimeControl(NodeList objectList, Element layoutElement, Document doc) {
        // Time Control
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Time Control\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("TimeControl")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "TimeControl");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

//----------------------------------------------------------------------------------------------------------------------
};
