/*
 * Displays a language configuration as a titled Swing panel holding a scrollable tree. Its UIEnv
 * and DOM document must be set before doInit, because doInit first walks the document's child
 * elements and their attributes and then builds the layout. Both steps share one try block, so a
 * failure while walking the document, such as a null document, skips the layout and leaves the
 * panel blank. The tree content is fixed in code and does not come from the document.
 */
package weldelor.client.config.languageConfig.ui;

import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 *
 * <p>Description: LanguageConfigPanel</p>
 */

public class LanguageConfigPanel extends JPanel
{

	private transient Logger errorLog;
	private transient Logger infoLog;

	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	private UIEnv uiEnv;
	public void setUIEnv(UIEnv uiEnv) {
		this.uiEnv = uiEnv;
	}

	public UIEnv getUIEnv() {
		return uiEnv;
	}

	public LanguageConfigPanel(){
		initLoggers();
	}

	/**
	 * The document is scanned before layoutMake runs. If the scan throws, for example with a
	 * NullPointerException from an unset document, control jumps to the catch and no border or
	 * tree is added.
	 */
	public void doInit(){
		try {
			copyLanguageXMLDocToEditTable();
			layoutMake();
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error: " + e.toString());
		}
	}

	private void layoutMake(){
		try {
			// The outer empty border gives 5 pixels of space on top and 2 on the other sides. The
			// title is the text that uiEnv returns for the given key and label, padded with one
			// space on each side, and it uses a plain version of the panel's current font at the
			// same size. A null uiEnv throws here and is caught below.
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 2, 2, 2),BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null, " " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.mainConfig.MainConfigSelectorPanel", "PanelLabel") + " ", TitledBorder.LEFT,TitledBorder.TOP,new java.awt.Font(this.getFont().getFontName(),java.awt.Font.PLAIN,this.getFont().getSize())),BorderFactory.createEmptyBorder(2, 2, 2, 2))));

			// Create the tree of config entries.
			DefaultMutableTreeNode top = new DefaultMutableTreeNode("The Java Series");
			// Children are added before the JTree is built, so the tree shows them from the start.
			createNodes(top);
			tree = new JTree(top);

			JScrollPane listScroller = new JScrollPane(tree);
			listScroller.setAlignmentX(LEFT_ALIGNMENT);

			// In BorderLayout's CENTER the scroll pane fills all space inside the border.
			setLayout(new BorderLayout());
			add(listScroller, BorderLayout.CENTER);

		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Error : " + e.toString());
		}
	}

	private JTree tree;

	/**
	 * Serves as a tree node's user object. JTree's default renderer labels nodes with toString, so
	 * only bookName is shown. bookURL is stored but not read in the code here.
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
	 * Builds a fixed, two-level tree: two leaf entries directly under the root, then a "Language"
	 * category holding two more leaves, in that order.
	 */
	private void createNodes(DefaultMutableTreeNode top) {
		DefaultMutableTreeNode category = null;
		DefaultMutableTreeNode book = null;

	book = new DefaultMutableTreeNode(new BookInfo("C3Fire Server","AAA"));
	top.add(book);

	book = new DefaultMutableTreeNode(new BookInfo("C3Fire Client","BBB"));
	top.add(book);

		category = new DefaultMutableTreeNode("Language");
		top.add(category);

		book = new DefaultMutableTreeNode(new BookInfo("Server", "AAA"));
		category.add(book);

		book = new DefaultMutableTreeNode(new BookInfo("Client", "AAA"));
		category.add(book);
	}
//layout make with grid data display
	private void layoutMakeX(){
		try {

			String[] columnNames = {
				"ID Name",
				"Orginal Value",
				"Current Value"};

			Object[][] data = {{"Anna", "Berg", "Snowboarding"},
				{"Beth", "Lund", "Rowing"},
				{"Carl", "Moss", "Knitting"},
				{"Dana", "Holt", "Speed reading"},
				{"Erik", "Nord", "Pool"}};
			JTable table = new JTable(data, columnNames);

				this.setLayout(new BorderLayout());
				this.add(table, BorderLayout.CENTER);

			setBackground(Color.RED);
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Error : " + e.toString());
		}
	}

	private Document configLanguageXMLDoc;
	public void setConfigLanguageXMLDoc(Document configLanguageXMLDoc){
		this.configLanguageXMLDoc = configLanguageXMLDoc;
	}
	public Document getConfigLanguageXMLDoc(){
		return configLanguageXMLDoc;
	}

	/**
	 * Walks the attributes of the document's child elements.
	 */
	private void copyLanguageXMLDocToEditTable(){

		// Throws a NullPointerException when no document was set, which aborts doInit before any
		// layout.
		Element documentElement = configLanguageXMLDoc.getDocumentElement();

		NodeList nodeList = documentElement.getChildNodes();

		// getChildNodes returns every child node, including whitespace text nodes, not only
		// elements.
		for (int i=0;i<nodeList.getLength();i++){
			try
			{
				// Non-element children such as text nodes throw a ClassCastException here. The
				// per-item catch prints it and moves on, so the loop always reaches the end of the
				// list.
				Element detailItemElm = (Element)nodeList.item(i);
				NamedNodeMap namedNodeMap = detailItemElm.getAttributes();

				for (int j=0;j<namedNodeMap.getLength();j++){
					try
					{
					Attr attr = (Attr)namedNodeMap.item(j);
					}
					catch (Exception e)
					{
					e.printStackTrace();
					}
				}
			}
			catch (Exception e)
			{
			e.printStackTrace();
			}
		}
	}


}
