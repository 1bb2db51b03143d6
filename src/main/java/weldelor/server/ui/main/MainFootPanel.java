/*
 * Provides the strip along the bottom of the server window: a single read-only text field fills
 * the panel, and setFootText writes status messages into it. setUIEnv must be called before
 * doInit, because building the field reads the look-and-feel flag from uiEnv.
 */
package weldelor.server.ui.main;

import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class MainFootPanel extends JPanel {
	
	
	/** Loggers **/
	private transient Logger infoLog;    // The logger to write informational messages
	private transient Logger errorLog;   // The logger to write error messages
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	private UIEnv uiEnv;
	public void setUIEnv(UIEnv uiEnv) {
		this.uiEnv = uiEnv;
	}
	public UIEnv getUIEnv() {
		return uiEnv;
	}
	
    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }
	
	private URL codeBase;
	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}
	
	
	private int height = 25;
	
	private MainInfoPanel playerInfoPanel;

    private MainLayoutLinePanel topLine;

    // The general purpose text field
    private JTextField infoTextField;
	
	public MainFootPanel() {
		initLoggers();
	}
	
	public void doInit() {
		System.out.println("MainFootPanel.doInit");
		
		layoutMake();
	}
	
	public void setMainInfoPanel(MainInfoPanel playerInfoPanel) {
		this.playerInfoPanel = playerInfoPanel;
	}
	
	private void layoutMake() {
		
		// Create the general purpose text field
		infoTextField = new JTextField("");
        // Read-only but still enabled and focusable, so the user can select and copy the message.
        infoTextField.setEditable(false);
        infoTextField.setEnabled (true);
        infoTextField.setFocusable (true);
		
        // Without the look and feel, the field takes the panel's colours so it blends into the
        // strip.
        if (!uiEnv.getUseLookAndFeel()) {
			infoTextField.setBackground(this.getBackground());
			infoTextField.setForeground(this.getForeground());
		}
		
		this.setLayout(new BorderLayout());
		
		this.add(infoTextField, BorderLayout.CENTER);
		
		this.setVisible (true);
	}
	
	public void updateLayout() {
		
	}
	
	public void setFootText(String text
							, Integer messageType) {
		try  {
            
			// The leading space pads the text off the border, and messageType is not consulted. If
			// doInit has not run, infoTextField is null, and the resulting exception goes to the
			// ErrorLog logger as a warning instead of being thrown.
			infoTextField.setText (" " + text);
			
		}
		catch (Exception e) {
			errorLog.warning("Error : " + e.toString());
		}
	}
}
