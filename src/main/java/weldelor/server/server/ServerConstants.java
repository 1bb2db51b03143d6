package weldelor.server.server;

/**
 * Constants for the server.
 */
public class ServerConstants
{

} // end of ServerConstants
