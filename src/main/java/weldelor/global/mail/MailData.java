/*
 * A serializable mail record with time, sender, recipient and body held as strings, each starting
 * as an empty string.
 */
package weldelor.global.mail;

import java.io.Serializable;

public class MailData implements Serializable, MailConstants {
	public String time = "";
	public String from = "";
	public String to   = "";
	public String mail = "";

    /**
     * Leaves all four fields empty; MailDataQueue fills them in afterwards.
     */
    public MailData(){
    }

    public MailData(String time, String from, String to, String mail){
        this.time = time;
        this.from = from;
        this.to = to;
        this.mail = mail;
    }

    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    };

    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects(){
    }

    /**
     * After close, all four fields are null rather than empty.
     */
    private void closeAllCreatedObjects(){
        from = null;
        mail = null;
        time = null;
        to = null;
    }
}
