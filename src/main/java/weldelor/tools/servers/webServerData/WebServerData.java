package weldelor.tools.servers.webServerData;

import java.net.URL;

/**
 * Where the program's web files are served from. The client sets the code base from its server
 * info URL; the server sets none, so its callers get null.
 */
public class WebServerData {

	private URL codeBase = null;

	public void doInit() {
	}

	public URL getCodeBase() { return codeBase; }

	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
}
