/*
 * Five threshold levels, each with a colour, plus a transparency value and a visibility flag,
 * written to and read from a small XML text. createXMLSt writes a LevelData element with two
 * attributes and children Level1 to Level5, and parseXMLSt reads the same layout back into the
 * fields. saveDefault and LoadDefault use the file LevelData-<idName>.xml in the LevelData folder
 * under the path given by MapPreparedness, while save and load let the user pick a file. A failed
 * parse leaves every field unchanged.
 */
package weldelor.global.dyrk;

import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.StringTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LevelData {

	  /**
	   * No initial values: the colours are null until parsed or assigned, and createXMLSt calls
	   * getRGB on each, so it throws NullPointerException if any colour is missing.
	   */
	  public float level1, level2, level3, level4, level5;
	  public Color color1, color2, color3, color4, color5;
	  /**
	   * Set to true only by a successful parseXMLSt; nothing in this class sets it back.
	   */
	  public boolean changed = false;
	  public boolean valueVisible = false;
	  public float transparanceValue = 1.0f;

	  private MapPreparedness mapPreparedness = new MapPreparedness();

	  // create String
	  public String createXMLSt() {
	    // Colours are written as the ARGB int in hex with alpha first, so opaque red gives
	    // "#ffff0000"; toHexString drops leading zeros, so a fully transparent blue gives just
	    // "#ff".
	    final StringBuilder stringBuilder = new StringBuilder();
	    stringBuilder.append("<" + "LevelData" + "\r\n");
	    stringBuilder.append("  TransparanceValue = \"" + transparanceValue + "\"\r\n"); 
	    stringBuilder.append("  ValueVisible = \"" + valueVisible + "\" >\r\n"); 
	    stringBuilder.append("  <Level1" + "\r\n");
	    stringBuilder.append("    Value = \"" + level1 + "\"" + "\r\n");
	    stringBuilder.append("    Color = \"#" + java.lang.Integer.toHexString(color1.getRGB()) + "\" />"+ "\r\n");
	    stringBuilder.append("  <Level2" + "\r\n");
	    stringBuilder.append("    Value = \"" + level2 + "\"" + "\r\n");
	    stringBuilder.append("    Color = \"#" + java.lang.Integer.toHexString(color2.getRGB()) + "\" />"+ "\r\n");
	    stringBuilder.append("  <Level3" + "\r\n");
	    stringBuilder.append("    Value = \"" + level3 + "\"" + "\r\n");
	    stringBuilder.append("    Color = \"#" + java.lang.Integer.toHexString(color3.getRGB()) + "\" />"+ "\r\n");
	    stringBuilder.append("  <Level4" + "\r\n");
	    stringBuilder.append("    Value = \"" + level4 + "\"" + "\r\n");
	    stringBuilder.append("    Color = \"#" + java.lang.Integer.toHexString(color4.getRGB()) + "\" />"+ "\r\n");
	    stringBuilder.append("  <Level5" + "\r\n");
	    stringBuilder.append("    Value = \"" + level5 + "\"" + "\r\n");
	    stringBuilder.append("    Color = \"#" + java.lang.Integer.toHexString(color5.getRGB()) + "\" />"+ "\r\n");
	    stringBuilder.append("</LevelData>" + "\r\n");
	    return stringBuilder.toString();
	  }

	  // Parse LevelData
	  public LevelData parseXMLSt(String xmlST) {
	    // Every value is parsed into a local first and the fields are assigned only once all have
	    // succeeded, so a missing LevelN element (null item, then NullPointerException) or an
	    // empty attribute (Float.parseFloat("") throws) leaves the object as it was; the stack
	    // trace is printed and this is still returned.
	    try {
	      final StringTools stringTools = new StringTools();
	      final XMLTool xmlTool = new XMLTool();
	      final Document doc = xmlTool.getDocument(xmlST);
	      final Element levelDataElement = doc.getDocumentElement();
	      // TransparanceValue
	      String transparanceValueSt = levelDataElement.getAttribute("TransparanceValue");
	      final float newTransparanceValue = Float.parseFloat(transparanceValueSt);
	      // ValueVisible
	      String valueVisibleSt = levelDataElement.getAttribute("ValueVisible");
	      // Never fails: any text other than "true" in any letter case, including a missing
	      // attribute, gives false.
	      final boolean newValueVisible = Boolean.parseBoolean(valueVisibleSt);
	      // getElementsByTagName searches all descendants, and only the first match is used.
	      final NodeList level1NodeList = levelDataElement.getElementsByTagName("Level1");
	      final Element level1Element = (Element) level1NodeList.item(0);
	      String level1ValueSt = level1Element.getAttribute("Value");
	      final float newLevel1 = Float.parseFloat(level1ValueSt);
	      String level1ColorSt = level1Element.getAttribute("Color");
	      final Color newColor1 = stringTools.parseColorAlphaHexString(level1ColorSt);
	      final NodeList level2NodeList = levelDataElement.getElementsByTagName("Level2");
	      final Element level2Element = (Element) level2NodeList.item(0);
	      String level2ValueSt = level2Element.getAttribute("Value");
	      final float newLevel2 = Float.parseFloat(level2ValueSt);
	      String level2ColorSt = level2Element.getAttribute("Color");
	      final Color newColor2 = stringTools.parseColorAlphaHexString(level2ColorSt);
	      final NodeList level3NodeList = levelDataElement.getElementsByTagName("Level3");
	      final Element level3Element = (Element) level3NodeList.item(0);
	      String level3ValueSt = level3Element.getAttribute("Value");
	      final float newLevel3 = Float.parseFloat(level3ValueSt);
	      String level3ColorSt = level3Element.getAttribute("Color");
	      final Color newColor3 = stringTools.parseColorAlphaHexString(level3ColorSt);
	      final NodeList level4NodeList = levelDataElement.getElementsByTagName("Level4");
	      final Element level4Element = (Element) level4NodeList.item(0);
	      String level4ValueSt = level4Element.getAttribute("Value");
	      final float newLevel4 = Float.parseFloat(level4ValueSt);
	      String level4ColorSt = level4Element.getAttribute("Color");
	      final Color newColor4 = stringTools.parseColorAlphaHexString(level4ColorSt);
	      final NodeList level5NodeList = levelDataElement.getElementsByTagName("Level5");
	      final Element level5Element = (Element) level5NodeList.item(0);
	      String level5ValueSt = level5Element.getAttribute("Value");
	      final float newLevel5 = Float.parseFloat(level5ValueSt);
	      String level5ColorSt = level5Element.getAttribute("Color");
	      final Color newColor5 = stringTools.parseColorAlphaHexString(level5ColorSt);
	      transparanceValue = newTransparanceValue;
	      valueVisible = newValueVisible;
	      level1 = newLevel1; color1 = newColor1;
	      level2 = newLevel2; color2 = newColor2;
	      level3 = newLevel3; color3 = newColor3;
	      level4 = newLevel4; color4 = newColor4;
	      level5 = newLevel5; color5 = newColor5;
	      // Marks the data as replaced; reached only when every value parsed.
	      changed = true;
	    } catch (Exception ex) {
	      ex.printStackTrace();
	    }
	    return this;
	  }

	  /**
	   * With idName "A" the text goes to LevelData-A.xml inside the LevelData folder, with paths
	   * joined by appendPathAndName; any failure is silently ignored.
	   */
	  public void saveDefault( String idName)
	  {
	    try {
	      FileTools fileTools = new FileTools();
	      String dyrkPath = mapPreparedness.getPathToDyrkFolder();
	      String levelDataSt = createXMLSt();
	      fileTools.saveTextFile(levelDataSt, 
	          fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "LevelData"), "LevelData-" + idName + ".xml"), null);
	    } catch (Exception ex) {}
	  }

	  /**
	   * A missing or unreadable file is ignored silently, and text that does not parse leaves the
	   * values unchanged, because parseXMLSt catches its own errors.
	   */
	  public void LoadDefault( String idName)
	  {
	    try {
	      FileTools fileTools = new FileTools();
	      String dyrkPath = mapPreparedness.getPathToDyrkFolder();
	      String levelDataSt = fileTools.loadTextFile(fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "LevelData"), "LevelData-" + idName + ".xml"), null);
	      parseXMLSt(levelDataSt);
	    } catch (Exception ex) {}
	  }

	  /**
	   * The chooser starts in the LevelData subfolder and uses an open-style dialog relabelled
	   * Save; any failure is shown to the user in an error dialog.
	   */
	  public void save(JFrame parent) {
	    try {
	      FileTools fileTools = new FileTools();
	      JFileChooser chooser = new JFileChooser();
	      String dyrkPath = mapPreparedness.getPathToDyrkFolder();
	      chooser.setCurrentDirectory(new File(fileTools.appendPathAndName(dyrkPath, "LevelData")));
	      chooser.setDialogTitle("Save");
	      chooser.setApproveButtonText("Save");
	      int returnVal = chooser.showOpenDialog(parent);
	      if (returnVal == JFileChooser.APPROVE_OPTION) {
	        System.out.println("You chose to open this file: " + chooser.getSelectedFile().getName());
	        fileTools.saveTextFile(createXMLSt(), chooser.getSelectedFile().getAbsolutePath(), null);
	      }
	    } catch (Exception ex) {
	      JOptionPane.showMessageDialog(parent, ex.toString(), "Save", JOptionPane.ERROR_MESSAGE);
	    }
	  }

	  /**
	   * Unlike save, the chooser starts in the dyrk folder itself rather than its LevelData
	   * subfolder, and errors are ignored without a message.
	   */
	  public void load( JFrame parent)
	  {
	    try {
	      JFileChooser chooser = new JFileChooser();
	      chooser.setCurrentDirectory(new File(mapPreparedness.getPathToDyrkFolder()));
	      int returnVal = chooser.showOpenDialog(parent);
	      if (returnVal == JFileChooser.APPROVE_OPTION) {
	        System.out.println("You chose to open this file: " + chooser.getSelectedFile().getName());
	        FileTools fileTools = new FileTools();
	        String levelDataSt = fileTools.loadTextFile(chooser.getSelectedFile().getAbsolutePath(), null);
	        parseXMLSt(levelDataSt);
	      }
	    } catch (Exception ex) {}
	  }
	  
	
}
