/*
 * Turns a role configuration XML file into an editable Swing view: a tree of JDOM elements, an
 * attribute table, name and value fields for the selected element, and a read-only text area.
 * buildXMLDocument parses the manager's file into valueDoc. updateXMLTree then rebuilds a value
 * tree and a row-aligned default tree, selects row 0, and loads the selected node's element into
 * eValue and eDefault and into the detail fields. The buttons and fields edit those selected
 * elements and rebuild the trees. A committed attribute cell goes to RoleConfigMgr and enables the
 * info panel's save button. The setters must run before doInit, because layout building reads UI
 * strings and logs errors through the environment.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigFileInfoPanel;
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

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Registers itself as the selection listener of the value tree, so clicking a node drives the
 * detail fields through valueChanged.
 */
public class RoleConfigXmlEditorPanel extends JPanel implements TreeSelectionListener {
   /** Runtime environment of the client. */
   private Environment systemObjects_Env;
   
   public void systemObjects_SetEnv(Environment systemObjects_Env_Incoming) {
      systemObjects_Env = systemObjects_Env_Incoming;
   }
   
   /**
    * Decides in showAttributes whether the third cell of each row repeats the attribute value or
    * is an empty string.
    */
   public boolean defaultDocVisible = false;
   private RoleConfigXmlEditorMgr roleConfigXmlEditorMgr;
   private RoleConfigFileInfoPanel roleConfigFileInfoPanel;
   private RoleConfigMgr roleConfigMgr;
   private JTree tree;
   private JSplitPane northSouthSplitPane;

   public void setRoleConfigXmlEditorMgr(RoleConfigXmlEditorMgr roleConfigXmlEditorMgr) {
      this.roleConfigXmlEditorMgr = roleConfigXmlEditorMgr;
   }
   
   public void setRoleConfigFileInfoPanel(RoleConfigFileInfoPanel roleConfigFileInfoPanel) {
      this.roleConfigFileInfoPanel = roleConfigFileInfoPanel;
   }
   
   public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
      this.roleConfigMgr = roleConfigMgr;
   }
  
  // builds the layout of this panel
  public void doInit() {
     // An exception escaping layoutMake is logged as a warning here instead of reaching the
     // caller.
     try {
        layoutMake();
     }
     catch(Exception exp) {
        systemObjects_Env.getErrorLog().warning("Error: " + exp.toString());
     }
  }
   
   /**
    * layoutMake builds its border in a local variable of the same name, so nothing in this class
    * assigns this field.
    */
   public TitledBorder titleBorder = null;
   private JTextArea roleConfigText;
   /**
    * The value tree is displayed and listened to. The default tree is only kept row-aligned with
    * it so that selectXMLTreeElement can pick the matching node.
    */
   public XMLEditorTree xmltreeValue;
   public XMLEditorTree xmltreeDefault;
   private XMLEditorAttributeTable attribtable;
  
   /**
    * The node currently selected in the value tree. enableDetails and applyChanges dereference it,
    * so a selection must exist before they run.
    */
   private XMLEditorTreeNode xmlnodeValue;
   private XMLEditorTreeNode xmlnodeDefault;
  
   /**
    * JDOM elements behind the current selection. New Child, New Attribute and Apply modify these
    * objects in place.
    */
   public Element eValue;
   public Element eDefault;
  

  /**
   * Only valid after doInit has created the text area. Resetting the caret to 0 keeps the view at
   * the start of the new text.
   */
  public void setRoleConfigText(String data) {
     roleConfigText.setText(data);
     roleConfigText.setCaretPosition(0);
  }
  
   private void layoutMake() {
      try { 
         setLayout(new BorderLayout());

         // create the titled border for the panel
         TitledBorder titleBorder = BorderFactory.createTitledBorder(
            null, 
            " " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui.RoleConfigXmlEditorPanel", "PanelLabel")  + " ", 
            TitledBorder.LEFT,
            TitledBorder.TOP, 
            new Font( getFont().getFontName(),
            Font.PLAIN,
            getFont().getSize()
            )
         );

         // Nests three borders: 5 pixels of outer space on top (2 elsewhere), then the titled
         // frame, then 2 pixels of padding inside the frame.
         setBorder ( 
            BorderFactory.createCompoundBorder
            (BorderFactory.createEmptyBorder(5, 2, 2, 2),
               BorderFactory.createCompoundBorder
               (titleBorder, BorderFactory.createEmptyBorder(2, 2, 2, 2)
               )
            )
         );
         
         // The read-only text area sits in a plain panel whose background is copied from it, so
         // the area around the text matches it.
         roleConfigText = new JTextArea();
         roleConfigText.setEditable(false);
         JPanel roleConfigTextPanel = new JPanel();
         roleConfigTextPanel.add(roleConfigText);
         roleConfigTextPanel.setBackground(roleConfigText.getBackground());
         
         // The panels these two methods return are not added here. The calls are needed for the
         // trees, fields and buttons they create, which later methods use.
         createXMLTree();
         createDetailsPanel();

         // Attribute table on the west, configuration text on the east, each scrollable.
         JSplitPane westEastSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(createAttributesTable()), new JScrollPane(roleConfigTextPanel));
         westEastSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 1));
         westEastSplitPane.setDividerSize(5);

         // A weight of 0.4 gives the table 40 percent of any extra width, e.g. widening the pane
         // by 100 pixels moves 40 of them to the table.
         westEastSplitPane.setResizeWeight(.4);

         westEastSplitPane.setDividerLocation(.4);
         add(westEastSplitPane, BorderLayout.CENTER);
      } catch (Exception e) {
         systemObjects_Env.getErrorLog().severe("Error : " + e.toString() );
         e.printStackTrace();
      }
   }
  
  //the row index of the selected node in the xmltree
  private int selectedRow = 0;
  private JTextField elementNameText;
  private JTextField elementValueText;
  private JButton applyButton;
  private JButton newChildButton;
  private JButton newAttribButton;

  /**
   * W3C DOM document that copyLanguageXMLDocToEditTable walks. It is set from outside through the
   * setter below.
   */
  private Document configLanguageXMLDoc;

  /**
   * Builds a fixed sample hierarchy under top: two entries directly, then a "Language" category
   * holding two more. BookInfo.toString supplies each label.
   */
  private void createNodes(DefaultMutableTreeNode top) {
    DefaultMutableTreeNode category = null;
    DefaultMutableTreeNode book = null;
    
    book = new DefaultMutableTreeNode(new BookInfo("C3Fire Server", "AAA"));
    top.add(book);
    
    book = new DefaultMutableTreeNode(new BookInfo("C3Fire Client", "BBB"));
    top.add(book);
    
    category = new DefaultMutableTreeNode("Language");
    top.add(category);
    
    book = new DefaultMutableTreeNode(new BookInfo("Server", "AAA"));
    category.add(book);
    
    book = new DefaultMutableTreeNode(new BookInfo("Client", "AAA"));
    category.add(book);
    
  }
   
   public void setConfigLanguageXMLDoc(Document doc_in) {
      this.configLanguageXMLDoc = doc_in;
   }
   
   public Document getConfigLanguageXMLDoc() {
      return configLanguageXMLDoc;
   }
   
   /**
    * Visits every child of the document element and every attribute of each child. A child that is
    * not an Element fails the cast and is skipped by the inner catch. configLanguageXMLDoc must be
    * set first, since the first line is outside any try.
    */
   private void copyLanguageXMLDocToEditTable() {
      org.w3c.dom.Element tmp_BaseElement = configLanguageXMLDoc.getDocumentElement();
      NodeList tmp_NodeList = tmp_BaseElement.getChildNodes();
      int tmpNodeLength = tmp_NodeList.getLength();
      for (int i = 0; i < tmpNodeLength; i++) {
         try {
            org.w3c.dom.Element tmp_Element = (org.w3c.dom.Element)tmp_NodeList.item(i);
            NamedNodeMap tmp_NamedNodeMap = tmp_Element.getAttributes();
            int tmpAttribLength = tmp_NamedNodeMap.getLength();
            for (int j = 0; j < tmpAttribLength; j++) {
               try { 
                  Attr tmp_Attr = (Attr)tmp_NamedNodeMap.item(j);
               } catch (Exception badaboom) {
               }
            }
         } catch (Exception badaboom) {
         }
      }
   }
   
  /**
   * Tree payload whose toString returns bookName, so the tree shows the first constructor
   * argument.
   */
  private class BookInfo {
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
   
   /**
    * Only the value tree gets this panel as listener. Single selection guarantees that
    * valueChanged's getLastSelectedPathComponent names the one chosen node.
    */
   private JPanel createXMLTree() {
   JPanel p = new JPanel( new BorderLayout( 5, 5 ) );
    
//add the value tree
   xmltreeValue = new XMLEditorTree();
   xmltreeValue.getSelectionModel().addTreeSelectionListener(this);
   xmltreeValue.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    
//add the default tree
   xmltreeDefault = new XMLEditorTree();
    
   p.add(xmltreeValue, BorderLayout.CENTER);
   return p;
   }
   
   /**
    * The table is not the view of a scroll pane here (the scroll pane wraps this panel), so Swing
    * would not show its header automatically. It is therefore placed in NORTH by hand.
    */
   private JPanel createAttributesTable() {
      attribtable = new XMLEditorAttributeTable(this);
      attribtable.setModel(getAttribModel());
      JPanel ap = new JPanel(new BorderLayout());
      ap.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      ap.add(attribtable.getTableHeader(), BorderLayout.NORTH);
      ap.add(attribtable, BorderLayout.CENTER);
      return ap;
   }
  
  /**
   * GridLayout(0, 2) grows rows as needed; the eight components give four rows: Name, Value, blank
   * plus Apply, New Attribute plus New Child. Pressing Enter in either field applies the changes.
   * The fields start disabled until a node is selected.
   */
  private JPanel createDetailsPanel() {
    JPanel p = new JPanel(new BorderLayout(5,5));
    p.add(new JLabel("Element details"), BorderLayout.NORTH);
    JPanel dp = new JPanel(new GridLayout(0, 2));
    elementNameText = new JTextField();
    elementNameText.addActionListener(
	      new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            applyChanges();
          }
        }
      );
    elementValueText=new JTextField();
    elementValueText.addActionListener(
	      new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            applyChanges();
          }
        }
      );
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
  
  private JButton createApplyChangesButton() {
    applyButton = new JButton("Apply Changes");
    applyButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          applyChanges();
        }
      }
    );
    return applyButton;
  }
  
  /**
   * Ignores the press when nothing is selected. Otherwise it adds the child and rebuilds both
   * trees, which moves the selection back to row 0.
   */
  private JButton createNewChildButton() {
    newChildButton = new JButton("New Child");
    newChildButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (eValue == null) {
            return;
          }
          addNewChild();
          updateXMLTree();
        }
      }
    );
    return newChildButton;
  }
  
  /**
   * Listens for mousePressed rather than an action, so it fires on a mouse press but not when the
   * button is activated from the keyboard. It needs a selected element, since addNewAttribute
   * writes to eValue and eDefault.
   */
  private JButton createNewAttributeButton() {
    newAttribButton = new JButton("New Attribute");
    newAttribButton.addMouseListener(
      new MouseAdapter() {
        public void mousePressed(MouseEvent evt) {
          addNewAttribute();
          showAttributesOld(eValue, eDefault);
          
        }
      }
    );
    return newAttribButton;
  }
  
  /**
   * Returns a fresh two-column model on each call. Installing it on the table therefore clears any
   * earlier rows.
   */
  private DefaultTableModel getAttribModel() {
    DefaultTableModel attribmodel = new TableModelNoEdit();
    attribmodel.addColumn("Property");
    attribmodel.addColumn("Value");
    return attribmodel;
  }

/**
 * The Property column (index 0) is read-only and every other column is editable. An edit therefore
 * only changes the Value cell, and editingStopped sees the same name before and after.
 */
class TableModelNoEdit extends DefaultTableModel
{
	public boolean isCellEditable(int row, int column)
	{
         if (column==0)
         {
           return false;
         }
         else
         {
           return true;
         }
	      
	}
};
  
  private void disableDetails() {
    elementNameText.setEnabled(false);
    elementValueText.setEnabled(false);
    applyButton.setEnabled(false);
  }
  
  /**
   * A node with children has no single text to edit, so for non-leaf nodes the value field is
   * cleared and stays disabled. applyChanges makes the same leaf check before writing text.
   */
  private void enableDetails() {
    elementNameText.setEnabled(true);
    elementValueText.setEnabled(true);
    applyButton.setEnabled(true);
    if (!xmlnodeValue.isLeaf()) {
      elementValueText.setEnabled(false);
      elementValueText.setText("");
    }
   }
  
  /**
   * If the new name is not a legal XML name, JDOM's setName throws before the tree node is
   * renamed. The element and its label then keep the old name, and the text update still proceeds.
   * The final rebuild reselects row 0, not the edited node.
   */
  protected void applyChanges() {
    try { eValue.setName(elementNameText.getText());
          xmlnodeValue.setName(elementNameText.getText());
    } catch (Exception ex) {
    }
    if (xmlnodeValue.isLeaf())
      { eValue.setText(elementValueText.getText());
    }
    
    updateXMLTree();
    return;
  }
  
  /**
   * When eValue and eDefault are the same object, the default side is skipped so the element gets
   * one child instead of two. This keeps the child lists aligned for buildChildren.
   */
  protected void addNewChild() {
    eValue.addContent(new Element("empty"));
    if (eDefault != eValue) {
      eDefault.addContent(new Element("empty"));
    }
  }

  /**
   * setAttribute replaces an existing attribute of the same name, so repeated presses leave a
   * single "empty" attribute.
   */
  protected void addNewAttribute() {
    eValue.setAttribute("empty","empty");
    eDefault.setAttribute("empty","empty");
  }
  
  /**
   * Pushes the edited pair to RoleConfigMgr first. The save button and the edited flag change only
   * if that call succeeds. Any failure is printed and rethrown as a plain Exception, which the
   * table uses to restore the old cells.
   */
  public void editAttribute(String name, String value, String oldname, String oldvalue) throws Exception {
        try { 
            roleConfigMgr.updateControlRoleData_ByConfigurer(name, value);

            if (!oldname.equals(name)) {
            }
            roleConfigFileInfoPanel.saveButton.setEnabled(true);
            roleConfigMgr.currentActiveConfigEdited = true;
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new Exception();
        }
  }
   
  /**Selects the node of the value tree and the node in the same row
   * of the default tree, and shows the value element in the details.
   */
  public void selectXMLTreeElement(JTree tValue, JTree tDefault, MouseEvent evt) {
    
    //find out which node was selected
    TreePath tpValue = tValue.getSelectionPath();
    if (tpValue ==null) {
      return;
    }
    // Uses the row index to pick the matching node in the default tree, which relies on both trees
    // having the same shape and being fully expanded.
    selectedRow=xmltreeValue.getRowForPath(tpValue);
    
    // If the default tree has fewer rows, getPathForRow gives null. tpDefault is then null, and
    // the NullPointerException below ends the method without a selection.
    tDefault.setSelectionPath(xmltreeDefault.getPathForRow(selectedRow));
    TreePath tpDefault=tDefault.getSelectionPath();
    try {
        xmlnodeValue = (XMLEditorTreeNode)tpValue.getLastPathComponent();
        xmlnodeDefault = (XMLEditorTreeNode)tpDefault.getLastPathComponent();
    } catch (NullPointerException npe) {
      return;  //no selection was made
    }
    
    //setup my details panel

    eValue = (Element)xmlnodeValue.getValue();
    eDefault = (Element)xmlnodeDefault.getValue();

    showElement(eValue);
    showAttributesOld(eValue, eDefault);
    enableDetails();
  }
  
  /**
   * JDOM's getValue returns the concatenated text of all descendants. For a non-leaf node,
   * enableDetails then clears and disables the value field.
   */
  public void showElement(Element e) {
    elementNameText.setText(e.getName()); 
    elementValueText.setText(e.getValue()); 
  }
   
  public void showAttributesOld(Element eValue, Element eDefault) {
   }
    
  /**
   * Builds a new model from the W3C element's attributes, one row per attribute, and installs it
   * on the table. The eDefault argument is not read.
   */
  public void showAttributes(org.w3c.dom.Element eValue, org.w3c.dom.Element eDefault) {
        DefaultTableModel model=getAttribModel();
        Attr attribute;
        NamedNodeMap nodemap = eValue.getAttributes();
        for (int i=0; i < nodemap.getLength();i++) {
          attribute = (Attr) nodemap.item(i);
         if (defaultDocVisible) {
            model.addRow(new Object[] {attribute.getNodeName(),attribute.getNodeValue(),attribute.getNodeValue()});
         } else {
           model.addRow(new Object[] {attribute.getNodeName(),attribute.getNodeValue(),""});
         }
        }
    attribtable.setModel(model);
  }
  
  /**
   * Both entity features are turned off before parsing. Details are disabled first and only
   * re-enabled once a rebuilt tree yields a selection. With an empty file name, no parse happens
   * and the trees are rebuilt from whatever valueDoc already holds.
   */
  public void buildXMLDocument() {
    SAXBuilder sb=new SAXBuilder();
    // do not resolve external entities
    sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
    sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    disableDetails();
    if (roleConfigXmlEditorMgr.file.getName().equals("")) {
      updateXMLTree();
      return;
    }
    try
    {
      // A parse or read error is logged and clears valueDoc. The finally block rebuilds the
      // tree on every path, including success.
      roleConfigXmlEditorMgr.valueDoc=sb.build(roleConfigXmlEditorMgr.file);
    } catch (JDOMException ex) {
      roleConfigXmlEditorMgr.valueDoc=null;
      systemObjects_Env.getErrorLog().warning("Error: " + ex.toString());
    } catch (IOException ex) {
      roleConfigXmlEditorMgr.valueDoc=null;
      systemObjects_Env.getErrorLog().warning("Error: " + ex.toString());
    } finally {
      updateXMLTree();
    }
  }
  
  /**
   * Setting row 0 on the value tree fires valueChanged, and selectXMLTreeElement then repeats the
   * selection using both trees. If valueDoc is null, the hidden root has no children, so row 0
   * does not exist and the selection step returns early.
   */
  public void updateXMLTree() {
    selectedRow = 0;
      DefaultTreeModel tmp=buildXMLTreeValue();
      xmltreeValue.setModel(tmp);
      xmltreeValue.expandAll();
      xmltreeValue.setSelectionRow(selectedRow);
      
      tmp=buildXMLTreeDefault();
      xmltreeDefault.setModel(tmp);
      xmltreeDefault.expandAll();
      xmltreeDefault.setSelectionRow(selectedRow);
      
      selectXMLTreeElement(xmltreeValue, xmltreeDefault, null);
  }
  
   /**
    * Both documents are dereferenced, so a null valueDoc or defaultDoc ends in the catch and
    * leaves a root with no children.
    */
   private DefaultTreeModel buildXMLTreeValue() {
      //install the value (named name)
      XMLEditorTreeNode root = new XMLEditorTreeNode("", "", "");
      DefaultTreeModel ing = new DefaultTreeModel(root);
      Element eValue;
      Element eDefault;
      try {
         eValue = roleConfigXmlEditorMgr.valueDoc.getRootElement();
         eDefault = roleConfigXmlEditorMgr.defaultDoc.getRootElement();
         root.add(buildChildren(eValue, eValue));   // the value element is used for both sides
      } catch (NullPointerException npe) {
      }
      return ing;
   }
  
   private DefaultTreeModel buildXMLTreeDefault() {
      //install the default (named "")
      XMLEditorTreeNode root = new XMLEditorTreeNode("", "", "");
      DefaultTreeModel ing = new DefaultTreeModel(root);
      Element eValue;
      Element eDefault;
      try {
         eValue = roleConfigXmlEditorMgr.valueDoc.getRootElement();
         eDefault = roleConfigXmlEditorMgr.defaultDoc.getRootElement();
         root.add(buildChildren(eDefault, eDefault));  // the default element is used for both sides
      } catch (NullPointerException npe) {
      }
      return ing;
  }
  
  /**
   * Builds one node per element recursively, pairing children by index. The second element needs
   * at least as many children as the first at every level, or get(i) throws. Both callers pass the
   * same element twice, which satisfies this.
   */
  private XMLEditorTreeNode buildChildren(Element eValue, Element eDefault) {
      XMLEditorTreeNode me=new XMLEditorTreeNode(eValue.getName(), eValue, eDefault);
      
      //get the first level of children
      List cValue = eValue.getChildren();
      List cDefault = eDefault.getChildren();

         for (int i=0;i<cValue.size();i++) {
            Element ecValue = (Element)cValue.get(i);
            Element ecDefault = (Element)cDefault.get(i);
            XMLEditorTreeNode tmp = buildChildren(ecValue,ecDefault);
            me.add(tmp);
         }   
      return me;
  }
   
  class XMLEditorAttributeTable extends JTable {
     RoleConfigXmlEditorPanel roleConfigXmlEditorPanel;
     
     public XMLEditorAttributeTable(RoleConfigXmlEditorPanel roleConfigXmlEditorPanel) {
        this.roleConfigXmlEditorPanel = roleConfigXmlEditorPanel;
     }
     
     public void editingStopped(ChangeEvent evt) {
        // The row and the old cell values must be read before super.editingStopped, because the
        // editor is gone after that call.
        int row = getEditingRow();
        String oldname = getValueAt(row, 0).toString();
        String oldvalue = getValueAt(row, 1).toString();
        super.editingStopped(evt);
        String name = getValueAt(row, 0).toString();
        String value = getValueAt(row, 1).toString();
        try { 
            roleConfigXmlEditorPanel.editAttribute(name, value, oldname, oldvalue);
        } catch (Exception ex) {
            setValueAt(oldname, row, 0);
            setValueAt(oldvalue, row, 1);
        }
    }
  };

  /**
   * JTree used to hold the XML data
   */
  class XMLEditorTree extends JTree {
    
    /**
     * The root is hidden, and root handles are shown so that the top-level element can still be
     * expanded and collapsed.
     */
    public XMLEditorTree() {
      setRootVisible(false);
      setExpandsSelectedPaths(true);
      setShowsRootHandles(true);
      setExpandsSelectedPaths(true);
      setScrollsOnExpand(true);
    };

    /**
     * getRowCount is re-read on every pass, so rows revealed by expanding row i are reached later
     * in the same loop. A tree nested three levels deep is therefore fully expanded in one call.
     */
    public void expandAll() {
      for (int i=0;i<getRowCount();i++) {
        this.expandRow(i);
      }
    }
    
    /**
     * Expands the first depth rows by row index, not by nesting level.
     */
    public void expandUpTo(int depth) {
      for (int i=0;i<depth;i++) {
        this.expandRow(i);
      }
    }
    
    /**
     * Collapsing from the last row upward keeps the indices of earlier rows unchanged while the
     * loop runs.
     */
    public void collapseAll() {
      for (int i=getRowCount()-1;i>=0;i--) {
        this.collapseRow(i);
      }
    }
  };
  
  /**
   * Node used by the XML tree, holding the Element component
   * of the XML document and the children
   */
  class XMLEditorTreeNode extends DefaultMutableTreeNode {
    public String name; //what is shown in the tree
    public Object value; //the JDOM element being represented.
    /**
     * The element from the default side, returned by getDefault and read by
     * selectXMLTreeElementNew.
     */
    public Object defaultValue;
    
    public XMLEditorTreeNode(String name, Object value, Object defaultValue) {
      this.name = name;
      this.value = value;
      this.defaultValue = defaultValue;
    }

    public String getName(){
    	return name;
    }
    
    public void setName(String name){
    	this.name = name;
    }
    
    public Object getValue() {
      return value;
    }
    
    public void setValue(Object o) {
      value=o;
    }
    
    public Object getDefault() {
      return defaultValue;
    }
    
    public String toString() {
      return name;
    }
      
  };

  /**
   * Fired by the value tree's selection model. The event itself is not used: the method reads the
   * current selection, and a cleared selection gives null.
   */
  public void valueChanged(TreeSelectionEvent e) {
    //Returns the last path element of the selection.
    //This method is useful only when the selection model allows a single selection.
    XMLEditorTreeNode selectedNodeValue = (XMLEditorTreeNode)xmltreeValue.getLastSelectedPathComponent();

    //Nothing is selected. 
    if (selectedNodeValue == null)  return;

    selectXMLTreeElementNew(selectedNodeValue);
  }

  /**Selects the given node of the value tree and shows its
  * value element in the details.
  */
  public void selectXMLTreeElementNew(XMLEditorTreeNode selectedNodeValue) {
    xmlnodeValue = selectedNodeValue;
    eValue = (Element)selectedNodeValue.getValue();
    eDefault = (Element)selectedNodeValue.getDefault();

    showElement(eValue);
    showAttributesOld(eValue, eDefault);
    enableDetails();
  }
   
}
