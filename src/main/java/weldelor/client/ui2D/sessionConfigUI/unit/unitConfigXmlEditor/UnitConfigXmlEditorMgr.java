/*
 * Builds and owns the XML editor panel for a unit configuration, and holds the file and documents
 * that the editor works on. Callers inject the environment, the file info panel, the unit config
 * manager and the language document first. doInit passes whatever those fields hold at that moment
 * into the new panel, so a setter called afterwards doesn't reach it. UnitConfigXmlEditor reads
 * file and writes valueDoc through the public fields. updateXMLTree passes a visibility flag to
 * the panel before asking it to rebuild its tree.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor;

import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigFileInfoPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui.UnitConfigXmlEditorPanel;
import weldelor.global.env.Environment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

import org.jdom.Document;

public class UnitConfigXmlEditorMgr implements ActionListener
{
    private Environment									 		systemObjects_Env						= null;
    private UnitConfigFileInfoPanel		 	 		 	unitConfigFileInfoPanel					= null;
    private UnitConfigMgr				 		 	 		unitConfigMgr							= null;
    public JPanel										 		xmlEditorMainPanel						= null;
    /**
     * Path of the XML file the editor parses. doInit sets it to an empty path, and while its name
     * is empty the editor skips parsing and only redraws from valueDoc.
     */
    public File											 		file 									= null;
    /**
     * Parsed document that the editor tree shows. A failed parse sets it to null, and the tree
     * then comes up empty.
     */
    public Document					 		valueDoc							   	= null;
    public Document 							 		defaultDoc				 		 		= null;
    private UnitConfigXmlEditorPanel 				 	unitConfigXmlEditorPanel 				= null;
	private org.w3c.dom.Document 							 	serverConfigLanguageXMLDoc 				= null;

	public void systemObjects_SetEnv (Environment systemEnv)
    {
    	systemObjects_Env = systemEnv;
    }
    
  	public void setUnitConfigFileInfoPanel(UnitConfigFileInfoPanel inUnitConfigFileInfoPanel)
  	{
  		unitConfigFileInfoPanel = inUnitConfigFileInfoPanel;
  	}

	  	public void setUnitConfigMgr(UnitConfigMgr inUnitConfigMgr)
  	{
  		unitConfigMgr = inUnitConfigMgr;
  	}
	
  	/**
  	 * systemObjects_SetEnv must be called before this, because both the new panel and the error
  	 * logging below use that environment.
  	 */
  	public void doInit()
  	{
  		try
  		{
  			try
  			{
  				// An empty name makes buildXMLDocument skip parsing until a real file is assigned.
  				file = new File("");
	  	  		createXmlEditorPanel();
	  	  		
  			}catch(Exception e)
  			{
  				e.printStackTrace();
  				systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
  			}

  		}catch(Exception e)
  		{
  			e.printStackTrace();
  			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
  	
  	}

	private void setUnitConfigXmlEditorPanel(UnitConfigXmlEditorPanel inUnitConfigXmlEditorPanel)
  	{
  		unitConfigXmlEditorPanel = inUnitConfigXmlEditorPanel;
  	}

	public UnitConfigXmlEditorPanel getUnitConfigXmlEditorPanel()
  	{
  		return unitConfigXmlEditorPanel;
  	}

	private void createXmlEditorPanel()
  	{
		try
		{
			// The panel gets this manager along with the shared objects, so it can reach file and
			// valueDoc, and doInit runs last so that all of them are in place.
			unitConfigXmlEditorPanel = new UnitConfigXmlEditorPanel();
			unitConfigXmlEditorPanel.systemObjects_SetEnv(systemObjects_Env);
			unitConfigXmlEditorPanel.setXmlEditorMgr(this);
			unitConfigXmlEditorPanel.setConfigLanguageXMLDoc(serverConfigLanguageXMLDoc);
			unitConfigXmlEditorPanel.setUnitConfigFileInfoPanel(unitConfigFileInfoPanel);
			unitConfigXmlEditorPanel.setUnitConfigMgr(unitConfigMgr);
			
			unitConfigXmlEditorPanel.doInit();
			
		}catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
  		
  	}
	/**
	 * The flag goes into the panel's public field before the rebuild, so updateXMLTree there sees
	 * the new value.
	 */
	public void updateXMLTree(boolean inDefaultDocVisible)
	{
		// set the XmlEditors defaultDocVisible
		unitConfigXmlEditorPanel.defaultDocVisible = inDefaultDocVisible;
		
		unitConfigXmlEditorPanel.updateXMLTree();

	}

	public void updateXMLDoc()
	{

	}
	
    public void actionPerformed(ActionEvent  e) 
    {
    	String command = e.getActionCommand();
    	}

	/**
	 * @param inServerConfigLanguageXMLDoc the serverConfigLanguageXMLDoc to set
	 */
	public void setServerConfigLanguageXMLDoc(org.w3c.dom.Document inServerConfigLanguageXMLDoc) {
		serverConfigLanguageXMLDoc = inServerConfigLanguageXMLDoc;
	}

	/**
	 * @return the serverConfigLanguageXMLDoc
	 */
	public org.w3c.dom.Document getServerConfigLanguageXMLDoc() {
		return serverConfigLanguageXMLDoc;
	}

}
