package weldelor.tools.osm2.pathengine;

/**
 * Receives progress messages during an import or export.
 */
public interface IProgressReporter2 {
	void reportProgress(String message);
}
