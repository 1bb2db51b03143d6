/*
 * Loads XML from text, files or URLs into DOM documents through one configured parser setup, and
 * turns documents and elements back into text. Text is written either by the platform transformer
 * or, when an element order, attribute order or indent is given, by a recursive writer that
 * reorders siblings and attributes. Config values are read from element attributes and message
 * values from "<name>value</name>" text through XMLParse. Errors go to the logger, or to standard
 * output when doInit was not called. Message reads share one position field, so they advance
 * through a message in the order of the calls.
 */
package weldelor.tools.xml;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads XML text, files and URLs into DOM documents (JAXP), writes documents and elements back
 * to text (optionally with a given element and attribute order), and parses values of config
 * documents and of the "<name>value</name>" message format (through XMLParse).
 */
public class XMLTool {

	/**
	 * Default validation flag for getDocument(String) and for the file, URL and element-text
	 * reads.
	 */
	private boolean isValidation = false;
	/**
	 * Also makes the parser namespace aware, since schema validation works on namespace qualified
	 * names.
	 */
	private boolean isSchemaValidation = false;
	/**
	 * Read only inside the schema branch of parse, so it has no effect unless isSchemaValidation
	 * is also on.
	 */
	private boolean isSchemaFullChecking = false;
	private boolean isNameSpaces = false;

	/**
	 * Null until doInit; warning then prints to standard output instead.
	 */
	private Logger errorLog;
	private UIEnv uiEnv;
	private JPanel parentPanel;

	private final XMLParse xmlParse = new XMLParse();

	/** Search start of the next xmlComParse call; set it to 0 before reading a new message. */
	public int xmlComParseCurrentPos = 0;

	public void setIsValidation(boolean isValidation) { this.isValidation = isValidation; }
	public void setIsSchemaValidation(boolean isSchemaValidation) { this.isSchemaValidation = isSchemaValidation; }
	public void setIsSchemaFullChecking(boolean isSchemaFullChecking) { this.isSchemaFullChecking = isSchemaFullChecking; }
	public void setIsNameSpaces(boolean isNameSpaces) { this.isNameSpaces = isNameSpaces; }
	/** JAXP selects the parser, so the name of a parser wrapper class is not used. */
	public void setXML2ParserClassName(String xml2ParserClassName) { }

	/** Errors of the non-throwing methods go to errorLog and, with a parentPanel, to a dialog. */
	public void doInit(Logger errorLog, UIEnv uiEnv, JPanel parentPanel) {
		this.errorLog = errorLog;
		this.uiEnv = uiEnv;
		this.parentPanel = parentPanel;
	}

	// ---------------------------------------------------------------------------------------
	// Reading documents

	private Document parse(InputSource source, boolean validation, String xsd)
			throws SAXException, ParserConfigurationException, IOException {
		// A new factory is built for each parse, so flag changes made between calls apply to the
		// next read.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(isNameSpaces || isSchemaValidation);
		factory.setValidating(validation);
		// External entity references are not resolved, so a document cannot pull in content from
		// other files or URLs through entities.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The external DTD is still loaded when validating, because DTD validation needs it.
		if (!validation)
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		if (isSchemaValidation) {
			// A given xsd is loaded as a URL or, failing that, as a file path (see toURL), and the
			// document is checked against that schema.
			if (xsd != null && xsd.length() > 0)
				factory.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(toURL(xsd)));
			else if (validation)
				factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", XMLConstants.W3C_XML_SCHEMA_NS_URI);
			if (isSchemaFullChecking)
				factory.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Recoverable errors such as validation failures are rethrown, so they end the parse with
		// the exception. The fatalError and warning behaviour of DefaultHandler is kept, so
		// warnings are ignored.
		builder.setErrorHandler(new DefaultHandler() {
			@Override
			public void error(SAXParseException e) throws SAXException { throw e; }
		});
		return builder.parse(source);
	}

	/**
	 * A string that is not a valid URL, such as "conf/base.xml" with no protocol, is taken as a
	 * file path and turned into an absolute file URL against the working directory.
	 */
	private static URL toURL(String st) throws MalformedURLException {
		try {
			return new URL(st);
		} catch (MalformedURLException e) {
			return new File(st).toURI().toURL();
		}
	}

	private static InputSource text(String xmlSt) {
		return new InputSource(new StringReader(xmlSt));
	}

	/**
	 * Uses the isValidation field and lets parse failures propagate to the caller.
	 */
	public Document getDocument(String xmlSt) throws SAXException, ParserConfigurationException, IOException {
		return parse(text(xmlSt), isValidation, null);
	}

	/** Like getDocumentThrowsException, but a failure is reported and gives null. */
	public Document getDocument(String xmlSt, boolean validation) {
		try {
			return parse(text(xmlSt), validation, null);
		} catch (Exception e) {
			// The e.toString() text becomes the error detail, and the file and schema fields are
			// left empty because the input was text.
			errorMessageUnableToParseXMLString("Unable to parse XML text", "", e.toString(), "XML", "", "", "", errorLog, uiEnv, parentPanel);
			return null;
		}
	}

	public Document getDocumentThrowsException(String xmlSt, boolean validation)
			throws SAXException, ParserConfigurationException, IOException {
		return parse(text(xmlSt), validation, null);
	}

	/** url is a URL or a file path. */
	public Document getDocumentFromUrl(String url, boolean validation) throws SAXException, ParserConfigurationException, IOException {
		// The input is given as a system id string, so the parser opens it itself and resolves
		// relative references against it.
		return parse(new InputSource(toURL(url).toString()), validation, null);
	}

	/** url is a URL or a file path; with schema validation on, it is checked against xsd. */
	public Document getDocumentFromUrl(String url, String xsd) throws SAXException, ParserConfigurationException, IOException {
		return parse(new InputSource(toURL(url).toString()), isValidation, xsd);
	}

	public Document getDocumentFromFile(String filePathAndName) throws SAXException, ParserConfigurationException, IOException {
		return getDocumentFromFile(filePathAndName, null);
	}

	public Document getDocumentFromFile(String filePathAndName, String xsd) throws SAXException, ParserConfigurationException, IOException {
		// The path becomes an absolute file URI, so a relative path is resolved against the
		// working directory.
		return parse(new InputSource(new File(filePathAndName).toURI().toString()), isValidation, xsd);
	}

	/** Reads the default configuration baseXml (checked against xsd when schema validation is on). */
	public Document createDefaultConfigDoc(String baseXml, String xsd, JPanel panel)
			throws SAXException, ParserConfigurationException, IOException {
		return getDocumentFromFile(baseXml, xsd);
	}

	public Element getElementFormElementSt(String elementSt) throws SAXException, ParserConfigurationException, IOException {
		// Parses with the isValidation field and returns the root, so elementSt must hold exactly
		// one top-level element.
		return getDocument(elementSt).getDocumentElement();
	}

	/** The attribute of the element text elementSt, "" when it is missing or the text does not parse. */
	public String getAttributeFromElementSt(String elementSt, String attribute) {
		try {
			// DOM getAttribute already gives "" for a missing attribute, and the catch gives ""
			// when parsing fails, so callers cannot tell the two cases apart.
			return getElementFormElementSt(elementSt).getAttribute(attribute);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns the element text rewritten with the attribute set or replaced. For example, "<a
	 * x=\"1\"/>" with attribute "y", value "2", order "y" and indent 0 gives "<a y=\"2\"
	 * x=\"1\"/>".
	 */
	public String setAttributeInElementSt(String elementSt, String attribute, String value, String attributOrder, int indent)
			throws SAXException, ParserConfigurationException, IOException {
		Element element = getElementFormElementSt(elementSt);
		element.setAttribute(attribute, value);
		return getXMLStFromElement(element, attributOrder, indent);
	}

	/** The "<Log>...</Log>" element of a session log text, "" if there is none. */
	public String getElementLog(String logSt) {
		return getElementSt(logSt, "Log");
	}

	/** The "<ConfigFile>...</ConfigFile>" element of a session log text, "" if there is none. */
	public String getElementConfigFile(String logSt) {
		return getElementSt(logSt, "ConfigFile");
	}

	/**
	 * Plain text search with no parsing, so only the first occurrence counts and a tag with
	 * attributes, such as "<Log id=\"1\">", is not found. For "a<Log>x</Log>", start is 1 and end
	 * is 7, and the substring ends at 7 + 3 + 3 = 13, just after "</Log>".
	 */
	private static String getElementSt(String st, String name) {
		int start = st.indexOf("<" + name + ">");
		int end = start < 0 ? -1 : st.indexOf("</" + name + ">", start);
		return end < 0 ? "" : st.substring(start, end + name.length() + 3);
	}

	// ---------------------------------------------------------------------------------------
	// Writing documents

	/** attributOrder: comma separated names written first, in that order ("" keeps the document's). */
	public String getXMLStFromDocument(Document doc, String attributOrder) {
		// With no element order and indent 0, an empty attribute order takes the transformer path
		// in getXMLSt.
		return getXMLStFromDocument(doc, "", attributOrder);
	}

	/** elementOrder: comma separated tag names giving the order of sibling elements. */
	public String getXMLStFromDocument(Document doc, String elementOrder, String attributOrder) {
		return getXMLSt(doc, toList(elementOrder), toList(attributOrder), 0);
	}

	/** indent: spaces per level, 0 keeps the document's own line breaks and spaces. */
	public String getXMLStFromElement(Element element, String attributOrder, int indent) {
		return getXMLSt(element, toList(""), toList(attributOrder), indent);
	}

	public String getXMLStFromElement(Element element, Vector<String> attributOrder, int indent) {
		return getXMLSt(element, toList(""), attributOrder, indent);
	}

	public String getXMLStFromElement(Document doc, Element element, String elementOrder, String attributOrder, int indent) {
		return getXMLSt(element, toList(elementOrder), toList(attributOrder), indent);
	}

	/**
	 * Blank entries are dropped, so "" gives an empty list (split yields one empty string), and "
	 * a, ,b" gives [a, b].
	 */
	private static List<String> toList(String order) {
		List<String> list = new ArrayList<String>();
		for (String name : order.split(","))
			if (name.trim().length() > 0) list.add(name.trim());
		return list;
	}

	private static String getXMLSt(Node node, List<String> elementOrder, List<String> attributOrder, int indent) {
		// With nothing to reorder and no indent, the platform transformer writes the node. The XML
		// declaration is omitted so the output starts at the node, as it does with the hand
		// writer.
		if (elementOrder.isEmpty() && attributOrder.isEmpty() && indent == 0) {
			try {
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				StringWriter writer = new StringWriter();
				transformer.transform(new DOMSource(node), new StreamResult(writer));
				return writer.toString();
			} catch (Exception e) {
				// A transformer failure is printed and the hand writer below is used instead.
				e.printStackTrace();
			}
		}
		StringBuilder sb = new StringBuilder();
		write(sb, node, elementOrder, attributOrder, indent, 0);
		return sb.toString();
	}

	/**
	 * Appends node and its subtree to sb. level counts nesting depth and is multiplied by indent
	 * to get the leading spaces.
	 */
	private static void write(StringBuilder sb, Node node, List<String> elementOrder, List<String> attributOrder, int indent, int level) {
		String value = node.getNodeValue();
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			for (Node child : children(node, elementOrder)) {
				// With indent 0, newLine writes nothing, so a break is added here between
				// top-level nodes such as a comment and the root element.
				if (sb.length() > 0 && indent == 0) sb.append('\n');
				write(sb, child, elementOrder, attributOrder, indent, level);
			}
			break;
		case Node.ELEMENT_NODE:
			newLine(sb, indent, level);
			sb.append('<').append(node.getNodeName());
			for (Attr attr : attributes(node, attributOrder))
				sb.append(' ').append(attr.getName()).append("=\"").append(escape(attr.getValue(), true)).append('"');
			List<Node> children = children(node, elementOrder);
			// Any child counts, including whitespace text that is later dropped under indenting,
			// so "<a> </a>" with indent 2 is written as "<a></a>" and not "<a/>".
			if (children.isEmpty()) {
				sb.append("/>");
				break;
			}
			sb.append('>');
			boolean hasElements = false;
			for (Node child : children) {
				hasElements |= child.getNodeType() == Node.ELEMENT_NODE;
				write(sb, child, elementOrder, attributOrder, indent, level + 1);
			}
			// The closing tag gets its own line only when an element child was written, so
			// "<a>text</a>" stays on one line.
			if (hasElements) newLine(sb, indent, level);
			sb.append("</").append(node.getNodeName()).append('>');
			break;
		case Node.TEXT_NODE:
			// With indenting on, whitespace-only text is skipped so the document's own line breaks
			// do not mix with the generated ones. With indent 0 it is kept verbatim.
			if (indent == 0 || value.trim().length() > 0) sb.append(escape(value, false));
			break;
		case Node.CDATA_SECTION_NODE:
			// CDATA content is written unescaped, because the section itself keeps it literal.
			sb.append("<![CDATA[").append(value).append("]]>");
			break;
		case Node.COMMENT_NODE:
			newLine(sb, indent, level);
			sb.append("<!--").append(value).append("-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			sb.append("<?").append(node.getNodeName()).append(' ').append(value).append("?>");
			break;
		// Other node types, such as a document type, are not written.
		default:
		}
	}

	private static void newLine(StringBuilder sb, int indent, int level) {
		// No break is written before the very first output, so the text does not start with a
		// newline. With indent 2 at level 3, the line gets 6 spaces.
		if (indent <= 0 || sb.length() == 0) return;
		sb.append('\n');
		for (int i = 0; i < indent * level; i++) sb.append(' ');
	}

	/** Child nodes; the element children take the element slots in elementOrder's order. */
	private static List<Node> children(Node node, final List<String> elementOrder) {
		List<Node> children = new ArrayList<Node>();
		List<Node> elements = new ArrayList<Node>();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			children.add(nodeList.item(i));
			if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) elements.add(nodeList.item(i));
		}
		// Collections.sort is stable, so elements of equal rank, including all unlisted ones, keep
		// their document order.
		Collections.sort(elements, byOrder(elementOrder));
		// Non-element nodes keep their positions and only the element slots are refilled in sorted
		// order. For example, [text, B, text, A] with order "A,B" becomes [text, A, text, B].
		for (int i = 0, e = 0; i < children.size(); i++)
			if (children.get(i).getNodeType() == Node.ELEMENT_NODE) children.set(i, elements.get(e++));
		return children;
	}

	private static List<Attr> attributes(Node node, List<String> attributOrder) {
		NamedNodeMap map = node.getAttributes();
		List<Attr> attributes = new ArrayList<Attr>();
		// Starts from the attribute map's own order, which the stable sort keeps for names that
		// are not listed.
		for (int i = 0; i < map.getLength(); i++) attributes.add((Attr) map.item(i));
		Collections.sort(attributes, byOrder(attributOrder));
		return attributes;
	}

	/** Listed names first, in list order; the others after them in their own order. */
	private static Comparator<Node> byOrder(final List<String> order) {
		return new Comparator<Node>() {
			public int compare(Node a, Node b) {
				// Ranks lie between 0 and order.size(), so the subtraction cannot overflow. With
				// order [id, name], rank(id) is 0, rank(name) is 1 and any other name is 2.
				return rank(a) - rank(b);
			}
			private int rank(Node n) {
				int i = order.indexOf(n.getNodeName());
				return i < 0 ? order.size() : i;
			}
		};
	}

	private static String escape(String st, boolean attribute) {
		// "&" is replaced first, so the "&" of the entities added after it is not escaped again.
		// For example, "a<b&c" becomes "a&lt;b&amp;c".
		st = st.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return attribute ? st.replace("\"", "&quot;") : st;
	}

	/** Escapes text for a double quoted attribute (&amp; &lt; &gt; &quot;); null stays null. */
	public static String escapeAttribute(String st) {
		return st == null ? null : escape(st, true);
	}

	/** Makes text safe inside a double quoted attribute by turning each double quote into a single one. */
	public String fixTextToXMLTextWithFixDoubleFnutt(String text) {
		return text == null ? null : text.replace('"', '\'');
	}

	/**
	 * "." does not match line breaks, so each line is matched on its own. Within a line, the
	 * greedy group 2 runs to the last quote followed by "/>", so inner quotes belong to the value.
	 * For example, in val="say "hi"" /> group 2 is say "hi".
	 */
	private static final Pattern VAL_PATTERN = Pattern.compile("(val\\s*=\\s*\")(.*)(\"\\s*/>)");

	/** Applies fixTextToXMLTextWithFixDoubleFnutt to the val="..." value of every Event line of a log. */
	public String fixTextToXMLTextWithFixDoubleFnuttInVal(String logSt) {
		Matcher matcher = VAL_PATTERN.matcher(logSt);
		StringBuffer sb = new StringBuffer();
		// quoteReplacement is needed because the rebuilt text may contain "$" or "\", which
		// appendReplacement would otherwise treat as group references or escapes.
		while (matcher.find())
			matcher.appendReplacement(sb, Matcher.quoteReplacement(
					matcher.group(1) + fixTextToXMLTextWithFixDoubleFnutt(matcher.group(2)) + matcher.group(3)));
		matcher.appendTail(sb);
		return sb.toString();
	}

	// ---------------------------------------------------------------------------------------
	// Value parsers

	/** A colour name (e.g. "Red", "RedDarker") or "#rrggbb"; null when it does not parse. */
	public Color parseColor(String colorSt) {
		return xmlParse.parseColor(colorSt);
	}

	/** "x,y"; null when it does not parse. */
	public Point parsePos(String posSt) {
		XMLParseReturnValue value = xmlParse.xmlParsePoint(posSt);
		// The parseError flag decides the result, so the point field of a failed parse is never
		// returned.
		return value.parseError ? null : value.valuePoint;
	}

	/** "width,height"; null when it does not parse. */
	public Dimension parseDimension(String sizeSt) {
		XMLParseReturnValue value = xmlParse.xmlParseDimension(sizeSt);
		return value.parseError ? null : value.valueDimension;
	}

	public Dimension parseSize(String sizeSt) {
		return parseDimension(sizeSt);
	}

	/** True/Yes or False/No/""; anything else gives false and reports errorSt. */
	public boolean parseBoolean(String booleanSt, String errorSt, ConfigCheckInterface configCheck) {
		// The error text goes to the config check footer when one is given, or else to the log.
		XMLParseReturnValue value = parseBooleanSt(booleanSt);
		if (value.parseError) reportError(errorSt, configCheck);
		return value.valueBoolean;
	}

	private XMLParseReturnValue parseBooleanSt(String booleanSt) {
		// Any exception from XMLParse becomes a result with parseError set, so the callers only
		// have to check the flag.
		try {
			return xmlParse.xmlParseBooleanSpaceAcepted(booleanSt);
		} catch (Exception e) {
			XMLParseReturnValue value = new XMLParseReturnValue();
			value.parseError = true;
			return value;
		}
	}

	private void reportError(String errorSt, ConfigCheckInterface configCheck) {
		// Shown as an error-type footer text in the config check view; without one the text goes
		// to warning.
		if (configCheck != null)
			configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		else
			warning(errorSt);
	}

	private void warning(String st) {
		if (errorLog != null)
			errorLog.warning(st);
		else
			System.out.println(st);
	}

	/** Attribute of the first element named element; "" (reported when writeError) if missing. */
	public String parseConfigString(Document doc, String element, String attribute, boolean writeError) {
		// getElementsByTagName searches the whole document in document order, so only the first
		// element of that name anywhere is read, and item(0) is null when there is none.
		Element configElement = doc == null ? null : (Element) doc.getElementsByTagName(element).item(0);
		// hasAttribute separates a missing attribute from one set to "". An empty value is
		// returned as it is, with no report.
		if (configElement != null && configElement.hasAttribute(attribute))
			return configElement.getAttribute(attribute);
		if (writeError) warning("Error while parsing Config " + attribute + " in " + element + ".\r\n    <" + element + " ...\r\n      " + attribute + " is missing\r\n");
		return "";
	}

	private void configError(boolean writeError, String element, String attribute, String st) {
		if (writeError) warning("Error while parsing Config " + attribute + " in " + element + ".\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + st + "\"\r\n");
	}

	public boolean parseConfigBoolean(Document doc, String element, String attribute, boolean writeError) {
		String st = parseConfigString(doc, element, attribute, writeError);
		XMLParseReturnValue value = parseBooleanSt(st);
		if (value.parseError) configError(writeError, element, attribute, st);
		return value.valueBoolean;
	}

	/** -1 when it does not parse. */
	public int parseConfigInteger(Document doc, String element, String attribute, boolean writeError) {
		// A missing attribute gives "", which Integer.parseInt rejects. With writeError set it is
		// therefore reported twice: once as missing and once with the value "".
		String st = parseConfigString(doc, element, attribute, writeError);
		try {
			return Integer.parseInt(st);
		} catch (NumberFormatException e) {
			configError(writeError, element, attribute, st);
			return -1;
		}
	}

	/** 0 when it does not parse. */
	public float parseConfigFloat(Document doc, String element, String attribute, boolean writeError) {
		// A value such as "1.5" gives 1.5f. A missing or non-numeric value returns 0 after the
		// report.
		String st = parseConfigString(doc, element, attribute, writeError);
		try {
			return Float.parseFloat(st);
		} catch (NumberFormatException e) {
			configError(writeError, element, attribute, st);
			return 0F;
		}
	}

	/** "width,height"; (-1,-1) when it does not parse. */
	public Dimension parseConfigSize(Document doc, String element, String attribute, boolean writeError) {
		String st = parseConfigString(doc, element, attribute, writeError);
		XMLParseReturnValue value = xmlParse.xmlParseDimension(st);
		if (value.parseError) configError(writeError, element, attribute, st);
		// The dimension is returned even when parseError is set, so the value is whatever XMLParse
		// left in a failed result.
		return value.valueDimension;
	}

	// "<name>value</name>" message values, read from xmlComParseCurrentPos on

	private XMLParseReturnValue xmlComNext(XMLParseReturnValue value) {
		// The position only moves forward. When a read ends at 42 and the position is 10, the next
		// read starts at 42, while a result ending at or before the current position leaves it
		// unchanged.
		if (value.elementEndPos > xmlComParseCurrentPos) xmlComParseCurrentPos = value.elementEndPos;
		return value;
	}

	public String xmlComParseString(String xmlComSt, String elementName, boolean writeError, String detectedBy, ConfigCheckInterface configCheck) {
		// Each call starts at the shared position and then moves it past the element read, so the
		// fields of one message must be read in the order they appear.
		return xmlComNext(xmlParse.xmlComParseString(xmlComSt, xmlComParseCurrentPos, elementName, writeError, detectedBy, configCheck)).valueString;
	}

	public int xmlComParseInteger(String xmlComSt, String elementName, boolean writeError, String detectedBy, ConfigCheckInterface configCheck) {
		return xmlComNext(xmlParse.xmlComParseInteger(xmlComSt, xmlComParseCurrentPos, elementName, writeError, detectedBy, configCheck)).valueInteger;
	}

	public Point xmlComParsePos(String xmlComSt, String elementName, boolean writeError, String detectedBy, ConfigCheckInterface configCheck) {
		return xmlComNext(xmlParse.xmlComParsePoint(xmlComSt, xmlComParseCurrentPos, elementName, writeError, detectedBy, configCheck)).valuePoint;
	}

	// attributes of configuration elements

	private void attributeError(Element element, String attribute, String elementsName, String st, String detectedBy, ConfigCheckInterface configCheck) {
		// Puts the element's IDName attribute in the report ("" when it is absent), followed by a
		// sketch of the enclosing tag and the bad value, and the detectedBy text.
		reportError("Error while parsing attribute '" + attribute + "' for Element =\"" + elementsName + "\", IDName =\"" + element.getAttribute("IDName") + "\"\r\n"
				+ "<" + elementsName + ">...\r\n    <" + element.getNodeName() + " ...\r\n        " + attribute + " = \"" + st + "\"\r\n"
				+ "Detected by " + detectedBy + ".\r\n\r\n", configCheck);
	}

	/** "x,y", "" gives (-1,-1). */
	public Point configElementParseAttributePos(Element element, String attribute, boolean writeError, String elementsName, String detectedBy, ConfigCheckInterface configCheck) {
		// DOM getAttribute gives "" for a missing attribute, so a missing position and an empty
		// one are handled the same way.
		String st = element.getAttribute(attribute);
		XMLParseReturnValue value = xmlParse.xmlParsePointSpaceAcepted(st);
		if (value.parseError && writeError) attributeError(element, attribute, elementsName, st, detectedBy, configCheck);
		return value.valuePoint;
	}

	/** True/Yes gives 1, False/No/"" gives 0 (the flags are stored as numbers). */
	public int configElementParseAttributeBoolean(Element element, String attribute, boolean writeError, String elementsName, String detectedBy, ConfigCheckInterface configCheck) {
		String st = element.getAttribute(attribute);
		XMLParseReturnValue value = parseBooleanSt(st);
		if (value.parseError && writeError) attributeError(element, attribute, elementsName, st, detectedBy, configCheck);
		// A boolean that fails to parse still gives 0 or 1, taken from the result's boolean field.
		return value.valueBoolean ? 1 : 0;
	}

	/** Reports that an XML text (of file xmlFile, schema xsdFile) could not be parsed. */
	public void errorMessageUnableToParseXMLString(String messagePre, String messagePost, String messageError,
			String xmlName, String xmlFile, String xsdName, String xsdFile, Logger errorLog, UIEnv uiEnv, JPanel panel) {
		// A new FileTools instance is made for each report, and it does the logging and the
		// dialog.
		new FileTools().errorMessageUnableToParseFile(messagePre, messagePost, messageError, xmlName, xmlFile, xsdName, xsdFile, errorLog, uiEnv, panel);
	}
}
