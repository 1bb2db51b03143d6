/*
 * Shows a JDOM document in a Swing tree and lets the user edit it: rename elements, change a
 * leaf's text, add child elements and attributes, and change attribute values in a table.
 * buildXMLDocument parses the manager's file into its valueDoc, then updateXMLTree rebuilds the
 * value and default tree models and selects the first row. A selection stores the chosen node and
 * its elements in shared fields, and showElement and showAttributesOld copy them into the detail
 * fields and the attributes table. Edits change those elements in place, and element edits then
 * rebuild the trees. The environment and the manager references must be set before doInit, and
 * doInit must run before any tree is built.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui;

import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigFileInfoPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.UnitConfigXmlEditorMgr;
import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class UnitConfigXmlEditorPanel
   extends JPanel
   implements TreeSelectionListener 
{
	// ===============================================
	// environment
	private Environment    systemObjects_Env;
	/**
	 * Must be called before doInit, because layoutMake reads the UI environment for the border
	 * title and both error paths log through this environment.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
    
	
	// ===============================================
	// global variables
	public boolean	defaultDocVisible = false;
	/**
	 * The manager holds the file, valueDoc and defaultDoc that buildXMLDocument and the tree
	 * builders read, so it must be set before buildXMLDocument or updateXMLTree runs.
	 */
	private UnitConfigXmlEditorMgr unitConfigXmlEditorMgr;
	private UnitConfigFileInfoPanel unitConfigFileInfoPanel;
	private UnitConfigMgr unitConfigMgr;
	private JTree      tree;
	private JSplitPane northSouthSplitPane;
 

	// ===============================================
	// set references to other components
	public void setXmlEditorMgr(UnitConfigXmlEditorMgr unitConfigXmlEditorMgr)
	{
		this.unitConfigXmlEditorMgr = unitConfigXmlEditorMgr;
	}
	/**
	 * editAttribute enables this panel's save button after each successful attribute edit.
	 */
	public void setUnitConfigFileInfoPanel(UnitConfigFileInfoPanel unitConfigFileInfoPanel)
	{
		this.unitConfigFileInfoPanel = unitConfigFileInfoPanel;
	}
	public void setUnitConfigMgr(UnitConfigMgr unitConfigMgr)
	{
		this.unitConfigMgr = unitConfigMgr;
	}

	
	// ===============================================
	// initialization
	public void doInit()
	{
        // Any exception while building the layout is logged as a warning, so a partly built panel
        // can remain; layoutMake also catches its own exceptions and logs them as severe.
        try
        {
            layoutMake(); 
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
	}	
	public TitledBorder titleBorder = null;


	// ===============================================
	// the description text area
	private JTextArea unitConfigText;
	/**
	 * Moving the caret to 0 scrolls the enclosing scroll pane back to the first line after new
	 * text is set; doInit must already have created the text area.
	 */
	public void setUnitConfigText(String text)
	{
		unitConfigText.setText(text);
		unitConfigText.setCaretPosition(0);
	}
	
	
	// ===============================================
	// the xml trees
	public XMLEditorTree  xmltreeValue;		// the Value tree	
	/**
	 * updateXMLTree rebuilds both trees together, and selectXMLTreeElement keeps them aligned by
	 * selecting the same row number in the default tree as in the value tree.
	 */
	public XMLEditorTree  xmltreeDefault;	// the Default tree
	private XMLEditorAttributeTable  attribtable;	// the attributes table

    /**
     * These fields hold the current selection. selectXMLTreeElement or selectXMLTreeElementNew
     * sets them, and applyChanges, addNewChild, addNewAttribute and editAttribute read them.
     */
    private XMLEditorTreeNode xmlnodeValue;
    private XMLEditorTreeNode xmlnodeDefault;
	/**
	 * eValue and eDefault point into the loaded JDOM documents, so editing them edits the
	 * documents the manager holds.
	 */
	public  Element eValue;
	public  Element eDefault;
	
	
	// ===============================================
    // Layout
	private void layoutMake()
	{
 		try
		{
			JPanel unitConfigPanel;

			setLayout(new BorderLayout());

			//
			// make the main panel and all of its components
			//
			TitledBorder titleBorder = BorderFactory
					.createTitledBorder(null, " "
							+ systemObjects_Env.getUIEnv()
									.parseConfigLanguageString(
											"weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui.UnitConfigXmlEditorPanel",
											"PanelLabel") + " ",
							TitledBorder.LEFT, TitledBorder.TOP, new Font(
									this.getFont().getFontName(), Font.PLAIN,
									this.getFont().getSize()));

			// The outer empty border spaces the panel from its neighbours, and the inner empty
			// border keeps the content 2 pixels inside the titled line.
			setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createEmptyBorder(5, 2, 2, 2), BorderFactory
					.createCompoundBorder(titleBorder, BorderFactory
									.createEmptyBorder(2, 2, 2, 2))));

			unitConfigText = new JTextArea();
			unitConfigText.setEditable(false);
			unitConfigText.setAlignmentX(JComponent.LEFT_ALIGNMENT);

			// The text area sits in a flow-layout panel, so it keeps its preferred size instead of
			// stretching across the split pane; matching the background hides the panel edges.
			unitConfigPanel = new JPanel();
			unitConfigPanel.add(unitConfigText);
			unitConfigPanel.setBackground(unitConfigText.getBackground());
			
			//
			// make the details panel and all of its components
			//
			
			createDetailsPanel();
			// These calls create the detail fields, buttons and trees that later methods use, so
			// they must run before any call to updateXMLTree or any selection handling.
			createXMLTree();

			//
			// make the west-east split panel
			//
			JSplitPane westEastSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
					new JScrollPane(createAttributesTable()), 
					new JScrollPane(unitConfigPanel));
			// A resize weight of 0.4 gives the attributes table 40 percent of any extra width and
			// the description side the rest; the divider also starts at 40 percent.
			westEastSplitPane.setBorder(BorderFactory.createEmptyBorder(0,1,1,1));
			westEastSplitPane.setDividerSize(5);
			westEastSplitPane.setResizeWeight(0.4);
			westEastSplitPane.setDividerLocation(0.4);

			// add to the main panel
			add(westEastSplitPane, BorderLayout.CENTER);
			
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
		}
	}

	
	// ===============================================
	// the element details editor
	private int selectedRow = 0;
	/**
	 * disableDetails and enableDetails switch all of these controls except the New Attribute
	 * button.
	 */
	private JTextField elementNameText;
	private JTextField elementValueText;
	private JButton applyButton;
	private JButton newChildButton;
	private JButton newAttribButton;

    /**
     * Fills the given node with a fixed hierarchy: two BookInfo entries directly under it, plus a
     * Language category that holds two more. Each BookInfo node is displayed through its toString,
     * which is the name.
     */
    private void createNodes(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode category = null;
        DefaultMutableTreeNode book = null;

        book = new DefaultMutableTreeNode(new BookInfo
            ("C3Fire Server", "AAA"));
        top.add(book);

        book = new DefaultMutableTreeNode(new BookInfo
            ("C3Fire Client", "BBB"));
        top.add(book);

        category = new DefaultMutableTreeNode("Language");
        top.add(category);

        book = new DefaultMutableTreeNode(new BookInfo
            ("Server", "AAA"));
        category.add(book);

        book = new DefaultMutableTreeNode(new BookInfo
             ("Client", "AAA"));
        category.add(book);
    }
    
    // ===============================================
	// the config language manager for XML Editor
	private Document configLanguageXMLDoc;	
	public void setConfigLanguageXMLDoc( Document configLanguageXMLDoc ) 
	{ 
		this.configLanguageXMLDoc = configLanguageXMLDoc; 
	}
	public Document getConfigLanguageXMLDoc()
	{ 
		return this.configLanguageXMLDoc; 
	}    
    
	/**
	 * Walks the attributes of each child of the language document's root element. Each cast runs
	 * in its own try block, so a child that is not an element, such as whitespace text, is skipped
	 * and the loop goes on.
	 */
	private void copyLanguageXMLDocToEditTable()
	{
		org.w3c.dom.Element e = configLanguageXMLDoc.getDocumentElement();
		NodeList childlist = e.getChildNodes();
		for(int i=0; i< childlist.getLength(); i++)
		{
			try
			{
				org.w3c.dom.Element child = (org.w3c.dom.Element)childlist.item(i);
		        NamedNodeMap nnm = child.getAttributes();
		        		        
		        for(int j=0; j< nnm.getLength(); j++)
		        {
		        	try
		        	{
				        Attr attr = 
				        	(Attr)nnm.item(j);
		        	}		// end of try
				    catch( Exception ex)
				    {
				    }		// end of catch
		        }			// end of for
				
			}					// end of try
			catch( Exception ex )
			{
				
			}		// end of catch
		}			// end of for
	}
	
	
    /**
     * A tree user object that pairs a display name with a second string. Only the name is shown,
     * because JTree renders nodes through toString.
     */
    private class BookInfo 
    {
        public String bookName;
        public String bookURL;

        public BookInfo(String book, String filename) {
            bookName = book;
            bookURL = filename;
        }

        public String toString() {
            return bookName;
        }
    }

	// ===============================================
	private JPanel createXMLTree()
	{
		// Create a panel to keep the two trees.
		JPanel p = new JPanel(new BorderLayout(5, 5));
		
		// Create the Tree panels
		xmltreeValue = new XMLEditorTree();
		// Only the value tree reports selection changes to this panel, and single selection keeps
		// getLastSelectedPathComponent in valueChanged unambiguous.
		xmltreeValue.getSelectionModel().addTreeSelectionListener(this);
		xmltreeValue.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		xmltreeDefault = new XMLEditorTree();

		p.add(xmltreeValue, BorderLayout.CENTER);    
		return p;
	}

	// =======================================================
	// Create the attributes table (modifications allowed here)
	private JPanel createAttributesTable()
	{
		// The table receives this panel so that its editingStopped can push cell edits back
		// through editAttribute.
		attribtable = new XMLEditorAttributeTable(this);	
		attribtable.setModel(getAttribModel());
        
        JPanel ap = new JPanel(new BorderLayout());
        ap.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // The header is added by hand because the table is not the direct view of a scroll pane,
        // which would otherwise install the header itself.
        ap.add(attribtable.getTableHeader(), BorderLayout.NORTH);
		ap.add(attribtable, BorderLayout.CENTER);
        return ap;
	}
 	
	
 	// ===============================================
	private JPanel createDetailsPanel()
	{
		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.add(new JLabel("Element details"), BorderLayout.NORTH);
        JPanel dp = new JPanel(new GridLayout(0, 2));
		elementNameText = new JTextField();
        // Pressing Enter in either field applies both fields at once through applyChanges.
        elementNameText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
            	applyChanges();
            }
        });
        elementValueText = new JTextField();
        elementValueText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
             	applyChanges();
            }
        });
        dp.add(new JLabel("Name:"));
        dp.add(elementNameText);
        dp.add(new JLabel("Value:"));
        dp.add(elementValueText);
        dp.add(new JLabel());
        dp.add(createApplyChangesButton());
        dp.add(createNewAttributeButton());
        dp.add(createNewChildButton());
        // The controls stay disabled until a tree element is selected, because applyChanges and
        // addNewChild need eValue and xmlnodeValue.
        disableDetails();
        JPanel dpp = new JPanel(new BorderLayout());
        dpp.add(dp, BorderLayout.NORTH);
        p.add(dpp, BorderLayout.WEST);
        return p;
	}
	private JButton createApplyChangesButton() 
	{
        applyButton = new JButton("Apply Changes");
        applyButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent ae) 
            {
            	applyChanges();
            }
        });
		return applyButton;
	}
	private JButton createNewChildButton() 
	{
		newChildButton = new JButton("New Child");
		newChildButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ae) 
			{
				// The new child only appears after the trees are rebuilt, and the rebuild resets
				// the selection to the first row.
				addNewChild();
				updateXMLTree();
			}
		});
		return newChildButton;
	}
	private JButton createNewAttributeButton() 
	{
		newAttribButton = new JButton("New Attribute");
		// This reacts to the mouse press itself rather than to the button's action event. It then
		// redraws the table from the current elements, so the new "empty" row appears at once.
		newAttribButton.addMouseListener(new MouseAdapter() 
		{
			public void mousePressed(MouseEvent evt) 
			{
				addNewAttribute();
				showAttributesOld(eValue, eDefault);
			}
		});
		return newAttribButton;
	}
	private DefaultTableModel getAttribModel()
	{
		// Property and Value columns are always present. A third Default column is added only
		// while defaultDocVisible is true, and the flag is read on every call, so a change shows
		// at the next table refresh.
		DefaultTableModel attribmodel = new TableModelNoEdit();
		attribmodel.addColumn("Property");
		attribmodel.addColumn("Value");
		if(defaultDocVisible) { attribmodel.addColumn("Default"); }
		return attribmodel;
	}
	private void disableDetails()
	{
		elementNameText.setEnabled(false);		
		elementValueText.setEnabled(false);	
		applyButton.setEnabled(false);		
		newChildButton.setEnabled(false);

	}
	private void enableDetails()
	{
		elementNameText.setEnabled(true);		
		elementValueText.setEnabled(true);	
		applyButton.setEnabled(true);		
		newChildButton.setEnabled(true);
		// Requires xmlnodeValue to be set. An element with children has no single editable text,
		// so the value field is disabled and cleared, which matches applyChanges writing text only
		// for leaves. Because showElement runs before this, the clearing overrides the combined
		// descendant text that showElement placed in the field.
		if(! xmlnodeValue.isLeaf())
		{
			elementValueText.setEnabled(false);
			elementValueText.setText("");
		}		
	}
	protected void applyChanges() 
	{
		try
		{
			// JDOM throws on names that are not legal XML names. The catch then skips the node
			// rename, and the text update and rebuild below still run.
			eValue.setName(elementNameText.getText());
			xmlnodeValue.setName(elementNameText.getText());
		}
		catch(Exception ex){}
		
		if(xmlnodeValue.isLeaf()) 
		{
			eValue.setText(elementValueText.getText());
		}
		// Rebuilding makes the new name visible but moves the selection back to the first row, the
		// document root.
		updateXMLTree();
	}
	protected void addNewChild() 
	{
		eValue.addContent(new Element("empty"));
		// Nodes of the value tree are built with the same element as value and default, so
		// eDefault often equals eValue; this check keeps one element from getting two new
		// children.
		if(eDefault != eValue) { eDefault.addContent(new Element("empty")); }
	}
	protected void addNewAttribute() 
	{
		eValue.setAttribute("empty", "empty");
		// When both fields refer to the same element, this second call rewrites the same
		// attribute. JDOM replaces an attribute of the same name, so pressing the button twice
		// still leaves one "empty" attribute.
		eDefault.setAttribute("empty", "empty");
	}	
	public void editAttribute(String name , String value , String oldname , String oldvalue) throws Exception
	{
		try
		{
			// setAttribute replaces the value of an existing attribute with that name, and the old
			// attribute is removed only when the name changed. For example, editing row ("id","3")
			// to ("id","4") leaves one id attribute with value 4.
			eValue.setAttribute(name, value);
			if(!oldname.equals(name)) { eValue.removeAttribute(oldname); }
			unitConfigFileInfoPanel.saveButton.setEnabled(true);
			unitConfigMgr.currentActiveConfigEdited = true;
		}
		catch(Exception ex)
		{
			// Any failure, such as an illegal name or value, is rethrown as a plain Exception so
			// that the table can restore the old cell contents.
			throw new Exception();
		}
	}	
	
	// ===============================================
	// move around on the trees
	public void selectXMLTreeElement(JTree tValue, JTree tDefault, java.awt.event.MouseEvent me)
	{
		TreePath tpValue = tValue.getSelectionPath();
		// Returns early when nothing is selected, for example when the tree is empty after a
		// failed parse.
		if(tpValue == null) {return;} 
		// Rows are matched by number: if the value tree's selection is at row 3, row 3 of the
		// default tree is selected, which assumes both trees have the same shape.
		selectedRow = xmltreeValue.getRowForPath(tpValue);
		tDefault.setSelectionPath(xmltreeDefault.getPathForRow(selectedRow));
		TreePath tpDefault = tDefault.getSelectionPath();
	    try
	    {
	    	// If the default tree has no such row, tpDefault is null and the next line throws. The
	    	// method then returns before eValue, eDefault and the display are updated.
	    	xmlnodeValue = (XMLEditorTreeNode) tpValue.getLastPathComponent();
	    	xmlnodeDefault = (XMLEditorTreeNode) tpDefault.getLastPathComponent();
	    }
	    catch(java.lang.NullPointerException j)
	    {
	    	return;
	    }
        eValue =(Element) xmlnodeValue.getValue();
        eDefault =(Element) xmlnodeDefault.getValue();
        showElement(eValue);
        showAttributesOld(eValue, eDefault);
        enableDetails();
	}
	
    // ===============================================
	// show details
    public void showElement(Element e) {
    // getValue returns the text of the element and all its descendants joined together, so for a
    // parent element the field first shows the combined text.
    elementNameText.setText(e.getName());
    elementValueText.setText(e.getValue());
	}
	
	// ===============================================
	public void showAttributesOld(Element eValue, Element eDefault) 
	{
        // Attributes are paired by position. A value attribute without a matching default
        // attribute shows an empty default entry.
        List attribsValue = eValue.getAttributes();
        // Example: value attributes (a, b) with default attributes (a) give a row for a with the
        // default filled in and a row for b with an empty default. When the model has only two
        // columns, DefaultTableModel drops the third entry of each row.
        List attribsDefault = eDefault.getAttributes();
        DefaultTableModel model = getAttribModel();
        for (int i = 0; i < attribsValue.size(); i++) 
        {
				Attribute aValue = (Attribute)attribsValue.get(i);
				Attribute aDefault = i < attribsDefault.size() ? (Attribute)attribsDefault.get(i) : null;
				if(defaultDocVisible && aDefault != null)
				{
					model.addRow(new Object[] {aValue.getName(), aValue.getValue(), aDefault.getValue()});
				}
				else 
				{
					model.addRow(new Object[] {aValue.getName(), aValue.getValue(), ""});
				}
        }
        // Each call replaces the model with a fresh one, so no stale rows from an earlier element
        // remain.
        attribtable.setModel(model);
	}
	/**
	 * Fills the table from a DOM element. When the Default column is shown, it repeats each
	 * attribute's own value.
	 */
	public void showAttributes(org.w3c.dom.Element eValue, org.w3c.dom.Element eDefault) 
	{
        DefaultTableModel model = getAttribModel();
	    NamedNodeMap attributes = eValue.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) 
        {
		    Attr attribute = (Attr)attributes.item(i);
			if(defaultDocVisible)
			{
				model.addRow(new Object[] {attribute.getNodeName(), attribute.getNodeValue(), attribute.getNodeValue()});
			}
			else 
			{
				model.addRow(new Object[] {attribute.getNodeName(), attribute.getNodeValue(), ""});
			}
        }
        attribtable.setModel(model);
	}
    
 	// ===============================================
	// xml handlers go here
	public void buildXMLDocument() 
	{
		//Assume that the root element is the same for both trees.
        SAXBuilder sb = new SAXBuilder();
        // do not resolve external entities from the loaded file
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // The details stay disabled until the selection made after the rebuild enables them again,
        // so an empty tree leaves them disabled.
        disableDetails();
		// An empty file name means there is nothing to parse, so the trees are rebuilt from
		// whatever documents the manager already holds.
		if("".equals(unitConfigXmlEditorMgr.file.getName()))
		{
			updateXMLTree(); 
			return;
        }
        // Parse errors are logged and valueDoc is cleared. The finally block
        // always rebuilds the trees from whatever is loaded.
        try {
        	unitConfigXmlEditorMgr.valueDoc = sb.build(unitConfigXmlEditorMgr.file);
        }
        catch (JDOMException jde) 
        {
        	unitConfigXmlEditorMgr.valueDoc = null;
        	systemObjects_Env.getErrorLog().warning("Error: " + jde.toString());
        }
        catch (IOException ioe) 
        {
        	unitConfigXmlEditorMgr.valueDoc = null;
        	systemObjects_Env.getErrorLog().warning("Error: " + ioe.toString());
        }
		finally
		{
	        updateXMLTree();
		}
	}	
	
	public void updateXMLTree() 
	{
		// selectedRow is shared with selectXMLTreeElement, which overwrites it with the row it
		// finds.
		selectedRow = 0;
		xmltreeValue.setModel(buildXMLTreeValue());
		xmltreeValue.expandAll();		
		// Selecting row 0 triggers valueChanged, which loads the root element; the call to
		// selectXMLTreeElement below repeats the load through the row-matched default tree. Row 0
		// is the document root because the placeholder root is hidden, and in an empty tree
		// nothing gets selected.
		xmltreeValue.setSelectionRow(selectedRow);
		xmltreeDefault.setModel(buildXMLTreeDefault());
		xmltreeDefault.expandAll();
		xmltreeDefault.setSelectionRow(selectedRow);
		selectXMLTreeElement(xmltreeValue , xmltreeDefault , null);
	}
	private DefaultTreeModel buildXMLTreeValue() 
	{
		// This is a hidden placeholder root, and the document root becomes its only child.
		XMLEditorTreeNode root = new XMLEditorTreeNode("", "", "");
		DefaultTreeModel model = new DefaultTreeModel(root);
	    try
	    {
	        Element eValue = unitConfigXmlEditorMgr.valueDoc.getRootElement();
	    	// This line needs defaultDoc as well. If either document is null, the
	    	// NullPointerException is caught and the model keeps only the empty placeholder root.
	    	unitConfigXmlEditorMgr.defaultDoc.getRootElement();
	    	// Value and default are the same element here, so each node of the value tree carries
	    	// its own element as its default.
	    	root.add(buildChildren(eValue, eValue));
	    }
	    catch(java.lang.NullPointerException j){}
		return model;
	}
	private DefaultTreeModel buildXMLTreeDefault() 
	{
		XMLEditorTreeNode root = new XMLEditorTreeNode("", "", "");
		DefaultTreeModel model = new DefaultTreeModel(root);
		try
	    {
	        // Mirrors buildXMLTreeValue: both documents must be loaded, or the default tree stays
	        // empty.
	        unitConfigXmlEditorMgr.valueDoc.getRootElement();
		    Element eDefault = unitConfigXmlEditorMgr.defaultDoc.getRootElement();
		    root.add(buildChildren(eDefault, eDefault));
	    }
		catch(java.lang.NullPointerException j){}
		return model;
	}	
	/**
	 * Pairs children recursively by position. The default element must have at least as many
	 * children as the value element at every level, or get(i) throws. For example, value children
	 * (x, y) with default children (x2, y2) give the child nodes x/x2 and y/y2.
	 */
	private XMLEditorTreeNode buildChildren(Element eValue, Element eDefault) 
	{
		XMLEditorTreeNode me = new XMLEditorTreeNode(eValue.getName(), eValue, eDefault);
		List cValue = eValue.getChildren();
		List cDefault = eDefault.getChildren();
		for(int i = 0; i < cValue.size(); i++)
		{
			Element ecValue = (Element)cValue.get(i);
			Element ecDefault = (Element)cDefault.get(i);
			XMLEditorTreeNode childValue = buildChildren(ecValue , ecDefault);
			me.add(childValue);
		}
		return me;
	}

	// ===============================================
	// classes for the JTables
	class XMLEditorAttributeTable extends JTable 
	{
		UnitConfigXmlEditorPanel unitConfigXmlEditorPanel;		
		public XMLEditorAttributeTable(UnitConfigXmlEditorPanel unitConfigXmlEditorPanel) 
		{		
			this.unitConfigXmlEditorPanel = unitConfigXmlEditorPanel;
		}
		public void editingStopped(ChangeEvent evt) 
		{
			// The old cell values are read before super.editingStopped commits the editor's value
			// into the model, and the new ones are read after. If editAttribute fails, the old
			// values are written back into the row.
			int row = getEditingRow();
			String oldname = getValueAt(row, 0).toString();
			String oldvalue = getValueAt(row, 1).toString();
			super.editingStopped(evt);
			String name = getValueAt(row, 0).toString();
			String value = getValueAt(row, 1).toString();
			try
			{
				unitConfigXmlEditorPanel.editAttribute(name, value, oldname, oldvalue);
			}
			catch(Exception ex)
			{
				setValueAt(oldname,row,0);
				setValueAt(oldvalue,row,1);				
			}
		}
    }	
	class XMLEditorTree extends JTree 
	{
		public XMLEditorTree() 
		{
			// The root is a blank placeholder, so it is hidden and handles are drawn for the
			// top-level nodes instead.
			setRootVisible(false);
			setExpandsSelectedPaths(true);
			setShowsRootHandles(true);
			setExpandsSelectedPaths(true);
			setScrollsOnExpand(true);
		}
        public void expandAll() 
        {
        	// getRowCount grows as each row expands, so rows revealed by an expansion are reached
        	// later in the same loop and the whole tree opens in one pass.
        	for(int i = 0; i < getRowCount(); i++)
        	{
        		this.expandRow(i);
        	}
        }
        public void expandUpTo(int row) 
        {
        	// Expands only the rows above the given index, as they stand when the call is made.
        	for(int i = 0; i < row; i++)
        	{
        		this.expandRow(i);
        	}
        }	
        public void collapseAll() 
        {
        	// Collapsing from the last row upward keeps the indices of the rows still to visit
        	// unchanged.
        	for(int i = getRowCount() - 1; i >= 0; i--)
        	{
        		this.collapseRow(i);
        	}
        }
	}	
	/**
	 * A tree node holding a display name, the JDOM element it shows and its paired default object.
	 * JTree displays the name through toString, and applyChanges updates the name alongside the
	 * element name.
	 */
	class XMLEditorTreeNode extends DefaultMutableTreeNode 
	{
		public String name;
		public Object value;
		public Object defaultValue;
		public XMLEditorTreeNode(String name, Object value, Object defaultValue) 
		{
			this.name = name;
			this.value = value;
			this.defaultValue = defaultValue;
		}
		public String getName() 
		{
			return name;
		}
		public void setName(String name) 
		{
			this.name = name;
		}					
		public Object getValue() 
		{
			return value;
		}
		public void setValue(Object value) 
		{
			this.value = value;
		}
		public Object getDefault() 
		{
			return defaultValue;
		}
		public String toString() 
		{
			return name;
		}
	}	
	class TableModelNoEdit extends DefaultTableModel 
	{
		public boolean isCellEditable(int row, int column) 
		{
			// Column 0, the attribute name, is read-only; Value and, if present, Default can be
			// edited.
			if(column == 0) { return false; }
			return true;
		}
    }

	// ===============================================
	// handle events
	// Listen to the JTree
	public void valueChanged(TreeSelectionEvent e) 
	{
	      //Returns the last path element of the selection.
	      //This method is useful only when the selection model allows a single selection.
		XMLEditorTreeNode selectedNodeValue = (XMLEditorTreeNode) xmltreeValue.getLastSelectedPathComponent();
		// The selection is null when it is cleared, for example when setModel replaces the tree
		// model in updateXMLTree.
		if (selectedNodeValue == null)
			return;
		else 
		{
		  //Pipe updates to update selections
		  selectXMLTreeElementNew(selectedNodeValue);
		}
	      
	}	
	public void selectXMLTreeElementNew(XMLEditorTreeNode selectedNodeValue)
	{	
		// Unlike selectXMLTreeElement, this takes the default from the node itself rather than
		// from the default tree, so for nodes built by buildXMLTreeValue eDefault is the same
		// element as eValue.
		xmlnodeValue    = selectedNodeValue;
		eValue          = (Element) selectedNodeValue.getValue();
		eDefault        = (Element) selectedNodeValue.getDefault();
		showElement(eValue);
		showAttributesOld(eValue, eDefault);
		enableDetails();
	}	
		
}
