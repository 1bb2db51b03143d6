package weldelor.global.sessionData;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rewrites session configuration documents from one format version to the next.
 */
public class SessionConfigTool
{

    /**
     * Supplies process output, language strings, the error log and the XML tool. Every migration
     * step dereferences it.
     */
    private Environment env;



    /**
     * Migrates the DOM in place and returns it serialized. Each section runs in its own try block,
     * so a missing or malformed section is logged and skipped while the rest still run. Every step
     * first checks whether the old or new form is present. Running it again on a migrated document
     * changes nothing but leaves the version as 3.1.1.2.
     */
    public String updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput)
    {
        // gets the Node
        Node node = doc.getDocumentElement();

        if(!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig"))
        {
        }

        // Reported before any change, so the message appears even if every section then fails.
        env.writeMessageToProcessOutput(
                env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool",
                        "UpdateSessionConfigFrom_3_1_1_1_To_3_1_1_2") + "\n\r");

        // The same root element as the node read above.
        Element documentElement = doc.getDocumentElement();
        // The version is stamped before any section runs. A document whose sections all fail still
        // comes out marked 3.1.1.2.
        documentElement.setAttribute("Version", "3.1.1.2");
        // <MapConfig MapSizeX="480" MapSizeY="352"/>
        // -->
        // <MapConfig MapSize="480,352"/>
        try
        {
            // get a nodelist of the "MapConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("MapConfig");
            // get the now only element of the "MapConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);
            // Only this section checks for a missing element. In the other sections a missing
            // container makes item(0) return null, and the next call throws a
            // NullPointerException, which the catch logs. getElementsByTagName searches
            // descendants at any depth, so item(0) is the first match in document order and later
            // same-named elements are ignored.
            if(mapConfigElement!= null)
            {
                if(mapConfigElement.hasAttribute("MapSizeX"))
                {
                	// The value must be read before the two removals below, or it would be lost.
                	// Example: MapSizeX="480" MapSizeY="352" becomes MapSize="480,352". Only
                	// MapSizeX is tested; MapSizeY is read whether or not it exists.
                	mapConfigElement.setAttribute("MapSize", mapConfigElement.getAttribute("MapSizeX") + "," + mapConfigElement.getAttribute("MapSizeY"));
                    mapConfigElement.removeAttribute("MapSizeX");
                    mapConfigElement.removeAttribute("MapSizeY");
                }
            }
        }
        catch(Exception e)
        {
            // A failure part way through a section keeps whatever that section changed before it.
            // In a loop, the elements before the failing one stay migrated.
            env.getErrorLog().warning("Error : unable to fix MapConfig");
            e.printStackTrace();
        }

        // <Roles>
        //   <Role IDName="Manager" LongName="Dispatch Manager" Type="Manager" ControlUnits="F" MapSymbolNotControlledUnitsPositions="False" MapSymbolNotControlledUnitsIntentions="False" DiaryPossibility="True" MailSendToButtons="0" MailSendToAllButton="False" VisibleObjectTypes="" MapVisibleMinX="0" MapVisibleMaxX="480" MapVisibleMinY="0" MapVisibleMaxY="352" MapEdit="False" OtherInfoTypes=""/>
        // </Roles>
        // -->
        // <Roles>
        //   <Role IDName="Manager" LongName="Dispatch Manager" Type="Manager" ControlUnits="F" DiaryPossibility="True" VisibleObjectTypes="" MapVisibleMinX="0" MapVisibleMaxX="480" MapVisibleMinY="0" MapVisibleMaxY="352" OtherInfoTypes=""/>
        // </Roles>
        try
        {
            // get a nodelist of the "Roles" elements
            NodeList nodeList = documentElement.getElementsByTagName("Roles");
            // get the now only element of the "Roles" element
            Element rolesElement = (Element) nodeList.item(0);
            // get a nodelist of the "Role" elements
            nodeList = rolesElement.getElementsByTagName("Role");

            // loop the "Role" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "Role" element
                Element roleDataElement = (Element) nodeList.item(i);
                // Removing attributes does not change which elements the live NodeList holds, so
                // indexing through it while editing is stable.
                if(roleDataElement.hasAttribute("MapSymbolNotControlledUnitsPositions"))
                    roleDataElement.removeAttribute("MapSymbolNotControlledUnitsPositions");
                if(roleDataElement.hasAttribute("MapSymbolNotControlledUnitsIntentions"))
                    roleDataElement.removeAttribute("MapSymbolNotControlledUnitsIntentions");
                if(roleDataElement.hasAttribute("MailSendToButtons"))
                    roleDataElement.removeAttribute("MailSendToButtons");
                if(roleDataElement.hasAttribute("MailSendToAllButton"))
                    roleDataElement.removeAttribute("MailSendToAllButton");
                if(roleDataElement.hasAttribute("MapEdit"))
                    roleDataElement.removeAttribute("MapEdit");
                // Only MapVisibleSizeX is tested; both sizes are removed together. A lone
                // MapVisibleSizeY stays. The MapVisibleMin/Max attributes are kept.
                if(roleDataElement.hasAttribute("MapVisibleSizeX"))
                {
                	roleDataElement.removeAttribute("MapVisibleSizeX");
                	roleDataElement.removeAttribute("MapVisibleSizeY");
                }
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix Roles");
            e.printStackTrace();
        }

        // <Units>
        //   <Unit IDName="F1" Type="FireFighter" LongName="HorseMounted 1" ExamineRadius="0" Fuel="15" SpeedMoving="10" SpeedFighting="5" SpeedMobilize="0" SpeedDeMobilize="0" FuelConsumptionMoving="0" FuelConsumptionMobilizing="0" FuelConsumptionStanding="0" WaterTankSize="0" WaterLevel="0" PosX="38" PosY="168"/>
        // </Units>
        // -->
        // <Units>
        //   <Unit IDName="F1" Type="FireFighter" LongName="HorseMounted 1" ExamineRadius="0" Fuel="15" MovingSpeed="10" FuelConsumptionMoving="0" FuelConsumptionMobilizing="0" FuelConsumptionStanding="0" FireFighterUnit="True" FireFighterFightingSpeed="5" FireFighterMobilizeSpeed="0" FireFighterDeMobilizeSpeed="0" WaterTankSize="0" WaterLevel="0" Pos="38,168"/>
        // </Units>
        try
        {
            // get a nodelist of the "Units" elements
            NodeList nodeList = documentElement.getElementsByTagName("Units");
            // get the now only element of the "Units" element
            Element unitsElement = (Element) nodeList.item(0);
            // get a nodelist of the "Unit" elements
            nodeList = unitsElement.getElementsByTagName("Unit");

            // loop the "Unit" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "Unit" element
                Element unitDataElement = (Element) nodeList.item(i);
                // Defaults are filled in before the old Speed* attributes are renamed, so an old
                // value always wins. SpeedFighting="5" ends as FireFighterFightingSpeed="5", even
                // if that attribute already held another value. A unit with no SpeedFighting keeps
                // its own FireFighterFightingSpeed, or "0" when it had none. Every unit gets
                // FireFighterUnit="True" unless it already has one, whatever its Type.
                if(!unitDataElement.hasAttribute("FireFighterUnit"))
                    unitDataElement.setAttribute("FireFighterUnit", "True");
                if(!unitDataElement.hasAttribute("FireFighterFightingSpeed"))
                    unitDataElement.setAttribute("FireFighterFightingSpeed", "0");
                if(!unitDataElement.hasAttribute("FireFighterMobilizeSpeed"))
                    unitDataElement.setAttribute("FireFighterMobilizeSpeed", "0");
                if(!unitDataElement.hasAttribute("FireFighterDeMobilizeSpeed"))
                    unitDataElement.setAttribute("FireFighterDeMobilizeSpeed", "0");

                if(unitDataElement.hasAttribute("SpeedMoving"))
                {
                    // An existing MovingSpeed is overwritten by the old SpeedMoving value.
                    unitDataElement.setAttribute("MovingSpeed", unitDataElement.getAttribute("SpeedMoving"));
                    unitDataElement.removeAttribute("SpeedMoving");
                }
                if(unitDataElement.hasAttribute("SpeedFighting"))
                {
                    unitDataElement.setAttribute("FireFighterFightingSpeed", unitDataElement.getAttribute("SpeedFighting"));
                    unitDataElement.removeAttribute("SpeedFighting");
                }
                if(unitDataElement.hasAttribute("SpeedMobilize"))
                {
                    unitDataElement.setAttribute("FireFighterMobilizeSpeed", unitDataElement.getAttribute("SpeedMobilize"));
                    unitDataElement.removeAttribute("SpeedMobilize");
                }
                if(unitDataElement.hasAttribute("SpeedDeMobilize"))
                {
                    unitDataElement.setAttribute("FireFighterDeMobilizeSpeed", unitDataElement.getAttribute("SpeedDeMobilize"));
                    unitDataElement.removeAttribute("SpeedDeMobilize");
                }
                if(unitDataElement.hasAttribute("PosX"))
                {
                    // Read before removal. Example: PosX="38" PosY="168" becomes Pos="38,168".
                    // Only PosX is tested.
                    unitDataElement.setAttribute("Pos", unitDataElement.getAttribute("PosX") + "," + unitDataElement.getAttribute("PosY"));
                    unitDataElement.removeAttribute("PosX");
                    unitDataElement.removeAttribute("PosY");
                }
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix Units");
            e.printStackTrace();
        }

        // <ObjectTypes>
        //   <ObjectType IDName="Sky" Priority="0" LongName="Sky" IDNr="0" Class="c3.fire.InverseStandardObject" ImageFileName="c3fire/objects/sky.jpg"/>
        // </ObjectTypes>
        // -->
        // <ObjectTypes>
        //   <ObjectType IDName="Sky" Priority="0" LongName="Sky" Class="c3.fire.InverseStandardObject" ImageFileName="c3fire/objects/sky.jpg"/>
        // </ObjectTypes>
        try
        {
            // get a nodelist of the "ObjectTypes" elements
            NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
            // get the now only element of the "ObjectTypes" element
            Element objectTypesElement = (Element) nodeList.item(0);
            // get a nodelist of the "ObjectType" elements
            nodeList = objectTypesElement.getElementsByTagName("ObjectType");

            // loop the "ObjectType" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "ObjectType" element
                Element objectTypeElement = (Element) nodeList.item(i);
                // IDNr is dropped from every ObjectType, at any depth under the first ObjectTypes.
                if(objectTypeElement.hasAttribute("IDNr"))
                    objectTypeElement.removeAttribute("IDNr");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace();
        }


        //   <MailConfig MaxMailLength="100" SendMailDirectory="weldelor/simulationData/SendMail"/>
        // -->
        //   <MailConfig MaxMailLength="100" ViewNextMailButtonAlwaysEnabled="True" LineWrap="True" SendMailDirectory="weldelor/simulationData/SendMail"/>
        try
        {
            // get a nodelist of the "MailConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("MailConfig");
            // get the now only element of the "MailConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);

            // A missing value, or one that is neither "True" nor "False" ignoring case, becomes
            // "True". A valid value in either case is kept as written.
            if(!mapConfigElement.hasAttribute("ViewNextMailButtonAlwaysEnabled"))
            {
                mapConfigElement.setAttribute("ViewNextMailButtonAlwaysEnabled", "True");
            }
            else if(!mapConfigElement.getAttribute("ViewNextMailButtonAlwaysEnabled").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("ViewNextMailButtonAlwaysEnabled").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("ViewNextMailButtonAlwaysEnabled", "True");
            }

            // A missing LineWrap becomes "True", but a present value that is neither "True" nor
            // "False" becomes "False".
            if(!mapConfigElement.hasAttribute("LineWrap"))
            {
                mapConfigElement.setAttribute("LineWrap", "True");
            }
            else if(!mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("LineWrap", "False");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix MailConfig");
            e.printStackTrace();
        }


        //   <DiaryConfig/>
        // -->
        //   <DiaryConfig LineWrap="True"/>
        try
        {
            // get a nodelist of the "DiaryConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("DiaryConfig");
            // get the now only element of the "DiaryConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);

            // Same rule as MailConfig LineWrap: missing becomes "True", an unrecognized value
            // becomes "False".
            if(!mapConfigElement.hasAttribute("LineWrap"))
            {
                mapConfigElement.setAttribute("LineWrap", "True");
            }
            else if(!mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("LineWrap", "False");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix DiaryConfig");
            e.printStackTrace();
        }



        // <ManagerConfig WindowSize="1280,996">
        //   <SessionControlLayout>
        //     <Object Name="SessionID" Visible="true" Pos="5,10" Size="200,20"/>
        //     <Object Name="Time" Visible="true" Pos="5,30" Size="70,50"/>
        //     <Object Name="SessionControl" Visible="true" Pos="80,30" Size="290,60"/>
        //     <Object Name="RolesInfo" Visible="true" Pos="5,95" Size="240,145"/>
        //     <Object Name="Wind" Visible="true" Pos="250,95" Size="120,145"/>
        //     <Object Name="UnitInfoOutline" Visible="true" Pos="5,245" Size="365,130" UnitInfoOutline="Manager"/>
        //     <Object Name="UnitInfoDetail" Visible="true" Pos="5,385" Size="365,250"/>
        //     <Object Name="Map" Visible="true" Pos="375,10" Size="760,766"/>
        //     <Object Name="PointerPosition" Visible="true" Pos="1140,10" Size="120,50"/>
        //     <Object Name="UnitPalette" Visible="true" Pos="1140,65" Size="120,185"/>
        //     <Object Name="SymbolPalette" Visible="False" Pos="1140,550" Size="120,100"/>
        //     <Object Name="ObjectPalette" Visible="true" Pos="1140,255" Size="120,140"/>
        //     <Object Name="FirePalette" Visible="true" Pos="1140,400" Size="120,145"/>
        //     <Object Name="Logga" Pos="1150,665"/>
        //   </SessionControlLayout>
        // </ManagerConfig>
        try
        {
            // get a nodelist of the "ManagerConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("ManagerConfig");
            // if the ManagerConfig element doesn't exist
            if(nodeList.getLength() == 0)
            {
                // make a ManagerConfig element
                Element managerConfigElement = doc.createElement("ManagerConfig");
                // Appended as the last child of the root, after all existing sections.
                documentElement.appendChild(managerConfigElement);
                managerConfigElement.setAttribute("WindowSize", "1280,996");


                // make a SessionControlLayout element
                Element sessionControlLayoutElement = doc.createElement("SessionControlLayout");
                // The layout objects are appended in this order, so the document lists them in
                // this order.
                managerConfigElement.appendChild(sessionControlLayoutElement);

                // make Object SessionID element
                Element objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SessionID");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,10");
                objectElement.setAttribute("Size", "200,20");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Time element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Time");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,30");
                objectElement.setAttribute("Size", "70,50");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object SessionControl element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SessionControl");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "80,30");
                objectElement.setAttribute("Size", "290,60");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object RolesInfo element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "RolesInfo");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,95");
                objectElement.setAttribute("Size", "240,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Wind element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Wind");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "250,95");
                objectElement.setAttribute("Size", "120,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitInfoOutline element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitInfoOutline");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,245");
                objectElement.setAttribute("Size", "365,130");
                // This value is the same string as the Name of the second UnitInfoDisplayOutline
                // created below. Keep the two in step when changing either.
                objectElement.setAttribute("UnitInfoOutline", "Manager");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitInfoDetail element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitInfoDetail");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,385");
                objectElement.setAttribute("Size", "365,250");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Map element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Map");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "375,10");
                objectElement.setAttribute("Size", "760,766");
                sessionControlLayoutElement.appendChild(objectElement);


                // make Object PointerPosition element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "PointerPosition");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,10");
                objectElement.setAttribute("Size", "120,50");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitPalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,65");
                objectElement.setAttribute("Size", "120,185");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object SymbolPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SymbolPalette");
                // SymbolPalette is the only layout object created hidden.
                objectElement.setAttribute("Visible", "False");
                objectElement.setAttribute("Pos", "1140,550");
                objectElement.setAttribute("Size", "120,100");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object ObjectPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "ObjectPalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,255");
                objectElement.setAttribute("Size", "120,140");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object FirePalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "FirePalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,400");
                objectElement.setAttribute("Size", "120,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Logga element
                objectElement = doc.createElement("Object");
                // Logga gets only a name and a position, with no Visible or Size.
                objectElement.setAttribute("Name", "Logga");
                objectElement.setAttribute("Pos", "1150,665");
                sessionControlLayoutElement.appendChild(objectElement);
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix ManagerConfig");
            e.printStackTrace();
        }

        // <UnitInfoDisplay>
        //   <UnitInfoDisplayOutline Name="Ground Chief">
        //     <UnitInfoDisplayOutlineCol Property="IDName" PropertyType="String" width="40"/>
        //     <UnitInfoDisplayOutlineCol Property="Pos" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineCol Property="Intention" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineCol Property="Activity" PropertyType="String" width="120"/>
        //     <UnitInfoDisplayOutlineCol Property="WaterLevel" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineRow UnitIDName="F1" UnitInfoDisplayDetail="FireFighter"/>
        //   </UnitInfoDisplayOutline>
        //   <UnitInfoDisplayOutline Name="Manager">
        //     (the same columns and row as "Ground Chief")
        //   </UnitInfoDisplayOutline>
        //   <UnitInfoDisplayDetail Name="FireFighter" PropertyColWidth="180" ValueColWidth="150">
        //     <UnitInfoDisplayDetailRow Property="IDName" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Type" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Pos" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Intention" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Activity" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="MovingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="MobilizingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="FireFightingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="DeMobilizingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="WaterTankSize" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="WaterLevel" DisplayType="Number"/>
        //   </UnitInfoDisplayDetail>
        // </UnitInfoDisplay>
        try
        {
            // get a nodelist of the "UnitInfoDisplay" elements
            NodeList nodeList = documentElement.getElementsByTagName("UnitInfoDisplay");

            // if the element doesn't exist
            if(nodeList.getLength() == 0)
            {
                // make a UnitInfoDisplay element
                Element unitInfoDisplayElement = doc.createElement("UnitInfoDisplay");
                // Appended as the last child of the root, after ManagerConfig if that was just
                // created.
                documentElement.appendChild(unitInfoDisplayElement);



                // make a UnitInfoDisplayOutline element
                Element sessionControlLayoutElement = doc.createElement("UnitInfoDisplayOutline");
                // First outline, named "Ground Chief".
                unitInfoDisplayElement.appendChild(sessionControlLayoutElement);

                sessionControlLayoutElement.setAttribute("Name", "Ground Chief");

                // make a UnitInfoDisplayOutlineCol element
                Element objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "40");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "120");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineRow element
                objectElement = doc.createElement("UnitInfoDisplayOutlineRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("UnitIDName", "F1");
                // "FireFighter" here must equal the Name of the UnitInfoDisplayDetail created
                // below.
                objectElement.setAttribute("UnitInfoDisplayDetail", "FireFighter");



                // make a UnitInfoDisplayOutline element
                sessionControlLayoutElement = doc.createElement("UnitInfoDisplayOutline");
                // Second outline, named "Manager", with the same columns and row as the first.
                unitInfoDisplayElement.appendChild(sessionControlLayoutElement);

                sessionControlLayoutElement.setAttribute("Name", "Manager");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "40");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "120");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineRow element
                objectElement = doc.createElement("UnitInfoDisplayOutlineRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("UnitIDName", "F1");
                objectElement.setAttribute("UnitInfoDisplayDetail", "FireFighter");





                // make a UnitInfoDisplayDetail element
                sessionControlLayoutElement = doc.createElement("UnitInfoDisplayDetail");
                unitInfoDisplayElement.appendChild(sessionControlLayoutElement);

                // Name must stay equal to the UnitInfoDisplayDetail value on the outline rows
                // above.
                sessionControlLayoutElement.setAttribute("Name", "FireFighter");
                sessionControlLayoutElement.setAttribute("PropertyColWidth", "180");
                sessionControlLayoutElement.setAttribute("ValueColWidth", "150");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Type");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "MovingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "MobilizingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "FireFightingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "DeMobilizingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterTankSize");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                sessionControlLayoutElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("DisplayType", "Number");

            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix MailConfig");
            e.printStackTrace();
        }

        // get the xml String and set it as the newConfig xml string
        String newConfig = env.getTools().xmlTool.getXMLStFromDocument(doc, "IDName,LongName,Type,ControlUnits,SendInfoTo,Name");
        return newConfig;
    }



    // parses the config text and updates it from 3.1.1.2 to 3.2.2
    public String updateSessionConfigFrom_3_1_1_2_To_3_2_2(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput)
    {
        // Parses the text with getXMLDocument and hands the resulting Document to the Document
        // overload.
        return updateSessionConfigFrom_3_1_1_2_To_3_2_2(getXMLDocument(configSt), moduleData, configCheckOutput);
    }


}
