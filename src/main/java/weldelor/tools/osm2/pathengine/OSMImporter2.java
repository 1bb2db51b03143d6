/*
 * Imports a map file by streaming it through a SAX parser into an OSMSaxHandler2 and returning the
 * map data that handler collected once parsing ends. Parser setup and I/O failures are rethrown as
 * SAXException carrying only the message text.
 */
package weldelor.tools.osm2.pathengine;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Open Street Map importer.
 */
class OSMImporter2 implements IMapImporter2 {

	@Override
	public MapData2 importMap(File file, final IProgressReporter2 reporter, ImportConfigurations2 importConfiguration) throws SAXException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			OSMSaxHandler2 osmHandler;

			// A null reporter selects the handler constructor without one, so callers may omit
			// progress reporting.
			if (reporter == null) {
				osmHandler = new OSMSaxHandler2(importConfiguration);
			} else {
				osmHandler = new OSMSaxHandler2(reporter, importConfiguration);
			}

			saxParser.parse(file, osmHandler);

			// Valid only after parse returns; parse blocks until the whole file has been read.
			return osmHandler.getMapData();
		} catch (ParserConfigurationException | IOException e) {
			throw new SAXException(e.getMessage());
		}
	}
}
