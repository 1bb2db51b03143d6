package weldelor.tools.osm2.pathengine;

import java.io.File;

import org.xml.sax.SAXException;

/**
 * Reads a map file into map data. The reporter may be null.
 */
interface IMapImporter2 {
	MapData2 importMap(File file, IProgressReporter2 reporter, ImportConfigurations2 importConfigurations) throws SAXException;
}
