/*
 * Swing editor for the JDOM document held by UnitConfigXmlEditorMgr: createGUI lays out a tree of
 * elements, a table of the selected element's attributes and a form for its name and text.
 * buildXMLDocument parses the manager's file into valueDoc, and updateXMLTree turns valueDoc into
 * a tree, expands it and reselects the last chosen row. Selecting a node stores its Element in e,
 * and every edit action changes that Element in place and then refreshes the tree or the table.
 * createGUI must run before the other methods, since it creates the tree, table and fields they
 * use.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui;

import weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.UnitConfigXmlEditorMgr;
import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class UnitConfigXmlEditor
{

	 UnitConfigXmlEditorMgr unitConfigXmlEditorMgr = null;
	 public XMLEditorTree xmltree;
	 private XMLEditorAttributeTable attribtable;
	 private XMLEditorTreeNode xmlnode;
	 /**
	  * Element behind the selected tree node; each edit action works on it, and every selection
	  * replaces it.
	  */
	 public Element e;
	 /**
	  * Row index of the last selection, reapplied after each rebuild, so it selects whatever
	  * element sits at that row in the new tree.
	  */
	 private int selectedRow = 0;
	 private JTextField elementNameText;
	 private JTextField elementValueText;
	 private JButton applyButton;
	 private JButton newChildButton;
	 private JButton newAttribButton;
	 private Environment systemObjects_Env	 	 				= null;  
	 private JSplitPane northSouthSplitPane						= null;
	    public void systemObjects_SetEnv (Environment systemEnv)
	    {
	    	systemObjects_Env = systemEnv;
	    }
	  public UnitConfigXmlEditor(UnitConfigXmlEditorMgr inUnitConfigXmlEditorMgr)
	  {
		  unitConfigXmlEditorMgr = inUnitConfigXmlEditorMgr;
	  }
	  public JPanel createGUI()
	  {
	    JPanel p = new JPanel(new BorderLayout());
	    new GridLayout(1, 3);
	    JSplitPane jpp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
	    jpp.setOneTouchExpandable(true);
	    // The details panel is built before the tree, so its fields and buttons exist by the time
	    // the tree's listeners call enableDetails.
	    jpp.add(new JScrollPane(createDetailsPanel()));

	    JSplitPane jp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
	    jp.setOneTouchExpandable(true);
	    jp.setAlignmentX(JSplitPane.RIGHT_ALIGNMENT);
	    

	    // Fixed pixel positions: the left pane starts 450 wide and the details pane 175 high.
	    jp.setDividerLocation( 450 );
	    jpp.setDividerLocation( 175 );

	            northSouthSplitPane = new JSplitPane
	  		             (JSplitPane.VERTICAL_SPLIT, new JScrollPane( createXMLTree() ), new JScrollPane(createAttributesTable()) );
	    northSouthSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 1));
	    northSouthSplitPane.setDividerSize(2);
	    // A weight of 0.5 splits extra height evenly between the tree and the attribute table on
	    // resize.
	    northSouthSplitPane.setResizeWeight( 0.5 );
	    northSouthSplitPane.setDividerLocation( 0.5);
	    jp.setLeftComponent( northSouthSplitPane );
	    jp.setRightComponent( jpp );
	    p.add( jp, BorderLayout.CENTER );
	    
	    return p;
	  }


	  
	 public void paintComponent( Graphics g )
	 {

     }
	  

	  private JPanel createXMLTree()
	  {
		  	JPanel p = new JPanel(new BorderLayout(5,5));
		    xmltree = new XMLEditorTree();
		    // Mouse presses also run the selection handling, which refreshes the form even when
		    // the clicked node was already selected and no selection event fires.
		    xmltree.addMouseListener(new MouseAdapter()
		    {
		      public void mousePressed(MouseEvent e)
		      {
		        selectXMLTreeElement((JTree) e.getComponent());
		      }
		    });
		    xmltree.addTreeSelectionListener(new TreeSelectionListener()
		    {
		      public void valueChanged(TreeSelectionEvent evt)
		      {
		        selectXMLTreeElement(xmltree);
		      }
		    });
		    p.add(new JLabel("XML Structure Tree"), BorderLayout.NORTH);
		    p.add(xmltree, BorderLayout.CENTER);
		    return p;
	  }

	  private JPanel createAttributesTable()
	  {
		    attribtable = new XMLEditorAttributeTable(this);
		    DefaultTableModel attribmodel = getAttribModel();
		    attribtable.setModel(attribmodel);
		    attribtable.setRowSelectionAllowed(false);
		    JPanel p = new JPanel(new BorderLayout(5,5));
		    p.add(new JLabel("Attributes of the selected element"), BorderLayout.NORTH);
		    JPanel ap = new JPanel(new BorderLayout());
		    ap.add(attribtable.getTableHeader(), BorderLayout.NORTH);
		    ap.add(attribtable, BorderLayout.CENTER);
		    p.add(ap, BorderLayout.CENTER);
		    return p;
	  }
	  
	  private JPanel createDetailsPanel()
	  {
		    JPanel p = new JPanel(new BorderLayout(5,5));
		    p.add(new JLabel("Element details"), BorderLayout.NORTH);
		    
		    JPanel dp = new JPanel(new GridLayout(0,2));
		    elementNameText = new JTextField();
		    // Pressing Enter in either field applies the changes, just as the button does.
		    elementNameText.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent e) {applyChanges();}
		    });
		    elementValueText = new JTextField();
		    elementValueText.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent  e) {applyChanges();}
		    });
		    dp.add(new JLabel("Name:"));
		    dp.add(elementNameText);
		    dp.add(new JLabel("Value:"));
		    dp.add(elementValueText);
		    dp.add(new JLabel());
		    dp.add(createApplyChangesButton());
		    dp.add(createNewAttributeButton());
		    dp.add(createNewChildButton());
		    disableDetails();
		    JPanel dpp = new JPanel(new BorderLayout());
		    dpp.add(dp, BorderLayout.NORTH);
		    p.add(dpp, BorderLayout.WEST);
		    return p;
	  }
	  
	  private JButton createApplyChangesButton()
	  {
		    applyButton = new JButton("Apply Changes");
		    applyButton.addMouseListener(new MouseAdapter()
		    {
		      public void mousePressed(MouseEvent e)
		      {
		        // A mouse listener, unlike an action listener, still receives presses on a
		        // disabled button, so each handler checks isEnabled itself.
		        if (!applyButton.isEnabled()) return;
		        applyChanges();
		      }
		    });
		    return applyButton;
	  }
	  
	  private JButton createNewChildButton()
	  {
		    newChildButton = new JButton("New Child");
		    newChildButton.addMouseListener(new MouseAdapter()
		    {
		      public void mousePressed(MouseEvent e)
		      {
		        if (!newChildButton.isEnabled()) return;
		        addNewChild();
		        updateXMLTree();
		      }
		    });
		    return newChildButton;
	  }

	  private JButton createNewAttributeButton()
	  {
		    newAttribButton = new JButton("New Attribute");
		    newAttribButton.addMouseListener(new MouseAdapter()
		    {
		      public void mousePressed(MouseEvent evt)
		      {
		        if (!newAttribButton.isEnabled()) return;
		        addNewAttribute();
		        // Inside this handler e is the outer Element field, because the event parameter is
		        // named evt, so the table reloads the selected element's attributes.
		        showAttributes(e);
		      }
		    });
		    return newAttribButton;
	  }  
	  
	  private DefaultTableModel getAttribModel()
	  {
		    // Returns a new two-column model on each call; showAttributes swaps in a fresh one
		    // rather than clearing rows.
		    DefaultTableModel attribmodel = new DefaultTableModel();
		    attribmodel.addColumn("Name");
		    attribmodel.addColumn("Value");
		    return attribmodel;
	  }  

	  private void disableDetails()
	  {
		    elementNameText.setEnabled(false);
		    elementValueText.setEnabled(false);
		    applyButton.setEnabled(false);
		    newChildButton.setEnabled(false);
		    newAttribButton.setEnabled(false);
	  }
	  
	  private void enableDetails()
	  {
		    elementNameText.setEnabled(true);
		    elementValueText.setEnabled(true);
		    applyButton.setEnabled(true);
		    newChildButton.setEnabled(true);
		    newAttribButton.setEnabled(true);
		    // For an element with children, JDOM's getValue joins the text of all descendants, so
		    // the field is cleared and locked and only leaf text can be edited.
		    if (!(xmlnode.isLeaf()))
		    {
		    	elementValueText.setEnabled(false);
		    	elementValueText.setText("");
		    }		      
	  }  
	  
	  protected void applyChanges()
	  {
		    try //Because you can choose to name the element with numbers
		    {
		      // setName throws for a name that isn't a legal XML name, such as one starting with a
		      // digit; the node label is then not touched, and both names stay as they were.
		      e.setName(elementNameText.getText());
		      xmlnode.setName(elementNameText.getText());
		    }
		    catch (Exception ex) {}
		    if (xmlnode.isLeaf())
		    {
		    	e.setText(elementValueText.getText());
		    }		      
		    // The rebuild reselects selectedRow, which reloads the form from the changed element.
		    updateXMLTree();
	  }
	  
	  protected void addNewChild()
	  {
		    e.addContent(new Element("empty"));
	  }
	  
	  protected void addNewAttribute()
	  {
		    // setAttribute replaces an attribute of the same name, so repeated clicks leave a
		    // single attribute named empty until it is renamed.
		    e.setAttribute("empty", "empty");
	  }	  
	  
	  public void editAttribute(String name, String value, String oldname, String oldvalue) throws Exception
	  {
		    try {
		      // The new name is set before the old one is removed, and an unchanged name only
		      // updates the value. Any failure, such as an illegal name, is rethrown so that the
		      // table puts the row back.
		      e.setAttribute(name, value);
		      if (!(oldname.equals(name))) e.removeAttribute(oldname);
		    }
		    catch (Exception ex)
		    {
		      //Invalid name
		      throw new Exception();
		    }
	  }

	  public void selectXMLTreeElement(JTree t)
	  {
	    TreePath tp = t.getSelectionPath();
	    // No selection, as with an empty tree, leaves the previous element and the form unchanged.
	    if (tp == null) return;
	    selectedRow = xmltree.getRowForPath(tp);

	    try { xmlnode = (XMLEditorTreeNode) tp.getLastPathComponent(); }
	    catch (NullPointerException e) { return; }
	    // Each node's value is the Element it was built from, so edits go straight into valueDoc.
	    e = (Element) xmlnode.getValue();
	    showElement(e);
	    showAttributes(e);
	    enableDetails();
	  }

	  public void showElement(Element e)
	  {
		    elementNameText.setText(e.getName());
		    elementValueText.setText(e.getValue());  
	  }	
	  public void showAttributes(Element e)
	  {
		    List attribs = e.getAttributes();
		    DefaultTableModel model = getAttribModel();
		    for (int i=0; i < attribs.size(); i++)
		    {
		      Attribute a = (Attribute) attribs.get(i);
		      model.addRow(new Object[] {a.getName(), a.getValue()});
		    }
		    attribtable.setModel(model);
	  }	 
	  
	  public void buildXMLDocument()
	  {
		    SAXBuilder sb = new SAXBuilder();
		    // Controls stay disabled unless the rebuild ends with a node selected.
		    disableDetails();
		    // With an empty file name, as after doInit, nothing is parsed and the tree is rebuilt
		    // from whatever valueDoc already holds.
		    if (unitConfigXmlEditorMgr.file.getName().isEmpty())
		    {
		      updateXMLTree();
		      return;
		    }
		    try
		    {
		    	// A parse or read error is logged and clears valueDoc, and finally still
		    	// rebuilds the tree.
		    	unitConfigXmlEditorMgr.valueDoc = sb.build(unitConfigXmlEditorMgr.file);
		    }
		    catch (JDOMException e)
		    {
		    	unitConfigXmlEditorMgr.valueDoc = null;
		    	systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		    }catch (IOException e)
		    {
			   	unitConfigXmlEditorMgr.valueDoc = null;
			   	systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		    } finally
		    {
		    	updateXMLTree();
		    }
	  }	
	  
	  public void updateXMLTree()
	  {
		    // Each call builds a fresh model from valueDoc, so edits show up only through a
		    // rebuild.
		    xmltree.setModel(buildXMLTree());
		    xmltree.expandAll();
		    // Row 0 is the document's root element, because the holder root is hidden. If the row
		    // doesn't exist, nothing is selected and selectXMLTreeElement returns early.
		    xmltree.setSelectionRow(selectedRow);
	  		selectXMLTreeElement(xmltree);
	  }	
	  
	  private DefaultTreeModel buildXMLTree()
	  {
		    // Hidden holder node with an empty name; the document's root element becomes its only
		    // child.
		    XMLEditorTreeNode root = new XMLEditorTreeNode("","");
		    DefaultTreeModel model = new DefaultTreeModel(root);
		    try
		    {
				Element e = unitConfigXmlEditorMgr.valueDoc.getRootElement();
		      root.add(buildChildren(e));
		    }
		    catch (NullPointerException e) {}
		    return model;
	  }		  
	  
	  /**
	   * Recurses depth first and makes one node per element, in document order; text and
	   * attributes get no nodes. For <a><b/><c><d/></c></a> it yields a with children b and c, and
	   * d under c.
	   */
	  private XMLEditorTreeNode buildChildren(Element e)
	  {
		    XMLEditorTreeNode me = new XMLEditorTreeNode(e.getName(), e);
		    List c = e.getChildren();
		    for(int i=0; i<c.size(); i++)
		    {
		      Element ec = (Element) c.get(i);
		      XMLEditorTreeNode child = buildChildren(ec);
		      me.add(child);
		    }
		    return me;
	  }	
	  
	  class XMLEditorAttributeTable extends JTable
	  {
	    UnitConfigXmlEditor xmleditor;
	    
	    public XMLEditorAttributeTable(UnitConfigXmlEditor xmleditor)
	    {
	      this.xmleditor = xmleditor;
	    }
	    
	    public void editingStopped(ChangeEvent evt)
	    {
	      // The old values are read before super.editingStopped writes the edited cell into the
	      // model, and the new values after it.
	      int row = getEditingRow();
	      String oldname = getValueAt(row,0).toString();
	      String oldvalue = getValueAt(row,1).toString();
	      super.editingStopped(evt);
	      String name = getValueAt(row,0).toString();
	      String value = getValueAt(row,1).toString();
	      try
	      {
	        xmleditor.editAttribute(name, value, oldname, oldvalue);
	      }
	      catch (Exception e)
	      {
	        // A rejected edit puts the row back to the values read before the commit.
	        setValueAt(oldname, row, 0);
	        setValueAt(oldvalue, row, 1);
	      }
	    }
	  }
	  class XMLEditorTree extends JTree
	  {
		  
		  public XMLEditorTree()
		  {

		    super();	
		    setRootVisible(false);
		    setExpandsSelectedPaths(true);
		    setShowsRootHandles(true);
		    setExpandsSelectedPaths(true);
		    setScrollsOnExpand(true);	    

		  }

		  public void expandAll()
		  {
		    // getRowCount grows as rows expand, so one forward pass also reaches newly shown rows
		    // and opens the whole tree.
		    for (int i = 0; i < getRowCount(); i++)
		    {
		      expandRow(i);
		    }  
		  }
		  public void expandUpTo(int row)
		  {
		    for (int i = 0; i < row; i++)
		    {
		      expandRow(i);
		    }  
		  }
		  public void collapseAll()
		  {
		    // Collapsing from the last row upward keeps the lower row indices valid as rows
		    // disappear.
		    for (int i = getRowCount()-1; i >= 0; i--)
		    {
		      collapseRow(i);
		    }  
		  }
	  }
	  
	  class XMLEditorTreeNode extends DefaultMutableTreeNode
	  {
	    /**
	     * Label text: toString returns it, so the tree draws it, and applyChanges updates it along
	     * with the element.
	     */
	    public String _name;

	    /**
	     * Holds the JDOM Element for document nodes; the hidden root holds an empty string
	     * instead.
	     */
	    public Object _value;

	    public XMLEditorTreeNode (String name, Object value)
	    {
	      super();
	      _name = name;
	      _value = value;
	    }

	    public String getName ()
	    {
	      return _name;
	    }
	    public void setName (String name)
	    {
	      _name = name;
	    }
	    public Object getValue ()
	    {
	      return _value;
	    }
	    public void setValue (Object value)
	    {
	      _value = value;
	    }
	    public String toString()
	    {
	      return _name;
	    }
	    
	  }

}
