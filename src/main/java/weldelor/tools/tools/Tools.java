/*
 * Holds optional instances of the other tool classes as public fields, each null until its create
 * or set method is called. createXmlTool builds an XMLTool, turns its validation flags off and
 * then calls its doInit. dispose, disposeRecursive and finalize each clear all six fields back to
 * null, so any tool must be created or set again before further use.
 */
package weldelor.tools.tools;

import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.XMLTool;

import java.util.logging.Logger;

import javax.swing.JPanel;

public class Tools {

	/**
	 * Public fields with no guard: a caller that reads one before its create or set method has run
	 * gets null.
	 */
	public DBTools   dbTool       = null;
	public FileTools fileTool     = null;
	public StringTools stringTool = null;
	public XMLTool    xmlTool     = null;
	public URLTools   urlTool     = null;
	public JAITools	  jaiTool	  = null;	
	

	public void createDBTool() {
		dbTool = new DBTools();
	}
	 
	public void createFileTool() {
		fileTool = new FileTools();
	}

	/**************************************************************************
	 * createStringTool
	 **************************************************************************/
	public void createStringTool() {
		stringTool = new StringTools();
	}

	/**************************************************************************
	 * setXmlTool
	 * Uses an already created XMLTool
	 **************************************************************************/
	public void setXmlTool(XMLTool pTool) {
		// Shares the caller's instance instead of building one, so both sides see the same
		// XMLTool.
		xmlTool = pTool;
	}

	/**************************************************************************
	 * createXmlTool
	 * Creates a new XMLTool without validation and initializes it
	 * @param errLoger
	 **************************************************************************/
	public void createXmlTool(Logger errLoger, UIEnv uiEnv, JPanel parentPanel) {
		
		xmlTool = new XMLTool();
		
		// The three flags are set before doInit is called. doInit receives the logger, the UI
		// environment and the parent panel.
		xmlTool.setIsValidation(false);
		xmlTool.setIsSchemaValidation(false);
		xmlTool.setIsSchemaFullChecking(false);
		xmlTool.doInit(errLoger, uiEnv, parentPanel);
	}

	public XMLTool getXmlTool() {
		return xmlTool;
	}
	
	public void createUrlTool() {
		urlTool = new URLTools();
	}

	
	public void setJaiTool(JAITools jaiToolX) {
		jaiTool = jaiToolX;
	}

	public void createJaiTool() {
		jaiTool = new JAITools();
	}

	public JAITools getJaiTool() {
		return jaiTool;
	}

	/**
	 * doInit and doInitUpdate have empty bodies here.
	 */
	public void doInit() {
	}


	public void doInitUpdate() {
	}

	
	@Override
	protected void finalize() {
		// finalize runs only when the garbage collector chooses to, if at all. It only drops the
		// references.
		removeAllObjects();
	}


	public void dispose() {
		removeAllObjects();
	}

	/*****************************************************
	 * Method : disposeRecursive
	 *****************************************************/
	public void disposeRecursive() {
		// Does exactly what dispose does: only the references are cleared, and none of the tools
		// gets a dispose call of its own.
		removeAllObjects();
	}

	/*****************************************************
	 * Method : removeAllObjects
	 *****************************************************/
	protected void removeAllObjects() {
		dbTool     = null;
		fileTool   = null;
		stringTool = null;
		xmlTool    = null;
		urlTool	   = null;
		jaiTool    = null;
	}
}
