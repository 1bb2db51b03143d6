package weldelor.tools.osm2.pathengine;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Imports PathEngine XML files to a MapData2 object.
 */
class PEImporter2 implements IMapImporter2 {
	@Override
	public MapData2 importMap(File map, IProgressReporter2 reporter, ImportConfigurations2 importConfigurations)
			throws SAXException {
		System.out.println("pathengine.PEImporter.importMap: Start " );
		// External general and parameter entities and external DTDs are turned off before the
		// parser is created, so parsing reads only the given file.
		try {
			// Produce a SAXParser from a new factory.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();

			// Create a MapHandler to help when parsing.
			PESaxHandler2 peHandler;
			// Without a reporter the handler uses its constructor that supplies a silent one.
			if (reporter == null) {
				peHandler = new PESaxHandler2(importConfigurations);
			} else {
				peHandler = new PESaxHandler2(reporter, importConfigurations);
			}

			// Parsing the map with our MapHandler. This is a Sax parse.
			saxParser.parse(map, peHandler);

			// Whe the map is read we can use the maphandlers getMapdata
			// method to get the mapdata. This object contains all the
			// nodes and ways that was read from the map.
			System.out.println("pathengine.PEImporter.importMap: End " );
			// parse has returned, so endDocument has already resolved blocked ways and initialized
			// the map.
			return peHandler.getMapData();
		} catch (ParserConfigurationException | IOException e) {
			// Configuration and I/O failures are rethrown as SAXException; only the message is
			// carried over.
			throw new SAXException(e.getMessage());
		}
	}
}
