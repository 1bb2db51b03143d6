package weldelor.server.server.jetty;

import weldelor.global.env.Environment;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.DefaultHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;

/**
 * Runs the Jetty web server on its own thread, since server.join blocks until the server stops.
 */
public class JettyMgr extends Thread {
	// for system objects
	private Environment systemObjects_Env;

	// system objects set/get-methods
	public void systemObjects_SetEnv(Environment p_Env) { systemObjects_Env = p_Env; }
	
	private String ipNr;
	private int port;
	private String folder;
	
	public JettyMgr(ThreadGroup p_ThreadGroup, String p_ThreadName) {
		super(p_ThreadGroup, p_ThreadName);
	}

	private Server server;

	/**
	 * Starts the web server, so it answers when this returns (or throws), then joins it on this
	 * thread. A Thread can only be started once, so a second call throws.
	 */
	public void startJetty(String param_ipNr, int param_port, String param_folder) throws Exception {
		ipNr = param_ipNr;
		port = param_port;
		folder = param_folder;
		startJettyServer();
		this.start();
	}
	
	private void startJettyServer() throws Exception {
		// systemObjects_SetEnv must be called before startJetty, otherwise this throws.
		systemObjects_Env.getInfoLog().fine("****************");
		systemObjects_Env.getInfoLog().fine("Start web server");
		systemObjects_Env.getInfoLog().fine("****************");
		systemObjects_Env.getInfoLog().fine("Type   = Jetty");
		systemObjects_Env.getInfoLog().fine("IPNr   = '" + ipNr + "'");
		systemObjects_Env.getInfoLog().fine("Port   = " + port);
		systemObjects_Env.getInfoLog().fine("Folder = '" + folder + "'");

		server = new Server(port);

		// HTTP connector
		ServerConnector http = new ServerConnector(server);  
		http.setPort(port);
		http.setHost(ipNr);
		// Replaces the default connector made by new Server(port), so the server listens only on
		// this host and port.
		server.setConnectors(new Connector[] { http });        

		// Handle html-files
		ResourceHandler resource_handler = new ResourceHandler();
		resource_handler.setDirectoriesListed(true);
		resource_handler.setWelcomeFiles(new String[]{ "index.html" });
		resource_handler.setResourceBase(folder);

		HandlerList handlers = new HandlerList();
		// HandlerList tries handlers in order: files from the folder first, and DefaultHandler
		// answers anything left over.
		handlers.setHandlers(new Handler[] { resource_handler, new DefaultHandler() });
		server.setHandler(handlers);

		try {
			server.start();
		} catch (Exception e) {
			try {
				server.stop();
			} catch (Exception stopEx) {
				e.addSuppressed(stopEx);
			}
			throw e;
		}
	}

	@Override
	public void run() {
		 try {
			 server.join();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
}
