package weldelor.global.server.c3fireServerData;

/**
 * The server data contract: the server ID and disposal. Extends the constants so implementers use
 * PC_PSD_IDNR unqualified.
 */
public interface C3FireServerDataInterface extends C3FireServerDataConstants {

    public void setIDNr(Integer newIDNr);
    public Integer getIDNr();

    public void dispose();
    public void disposeRecursive();
}
