/*
 * Holds one address-rewrite rule: a target address, one or two replacement addresses, an optional
 * sender to match, and flags that choose random or sender-based rewriting.
 */
package weldelor.global.mail;

public class MailAddress {
    public String to     = "";
    public String newTo1 = "";
    public String newTo2 = "";
    public String from   = "";
    public boolean fromTo = false;
    public boolean random = false;

    public MailAddress(String to){
        this.to = to;
    }

    protected void finalize(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    };

    public void dispose(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects(){
    }

    /**
     * Leaves every string field null rather than empty, so lookups that read to or from must not
     * reach a disposed entry.
     */
    private void disposeAllCreatedObjects(){
        from = null;
        newTo1 = null;
        newTo2 = null;
        to = null;
    }
}
