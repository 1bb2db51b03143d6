/*
 * Builds a read-only licence table once in doInit and reports its own closing to property
 * listeners. The rows come from the table set with setLicenseInfoHT, else from the Sla's table,
 * else an empty one. Closing the window fires FRAME_DELETING while it closes; disposal then fires
 * FRAME_DELETED and empties the frame through close.
 */
package weldelor.tools.ui.helpFrames;

import weldelor.global.env.Environment;
import weldelor.tools.license.Sla;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Frame showing the licence table (entry and value, sorted by entry). Closing it fires
 * FRAME_STATE FRAME_DELETING, then FRAME_DELETED.
 */
public class LicenseInfoFrame extends JFrame implements BaseFramePropertyInterface {

	private Environment systemObjects_Env;
	private UIEnv uiEnv;
	private Hashtable licenseInfoHT;
	private Sla serverLicenseApproval;
	private final Logger errorLog = Logger.getLogger("ErrorLog");

	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }

	public void setLicenseInfoHT(Hashtable licenseInfoHT) { this.licenseInfoHT = licenseInfoHT; }

	/** Its table is shown when no licence table is set. */
	public void setServerLicenseApproval(Sla serverLicenseApproval) { this.serverLicenseApproval = serverLicenseApproval; }

	/** systemObjects_SetEnv and setUIEnv must be called first. */
	public void doInit() {
		setTitle(uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.LicenseInfoFrame", "FrameTitle"));
		setSize(uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.LicenseInfoFrame", "FrameSize", true));
		// The size must be set first because the centring reads it; a 1920-pixel-wide screen and
		// an 800-pixel frame give x = 560.
		setLocation((getToolkit().getScreenSize().width - getSize().width) / 2, (getToolkit().getScreenSize().height - getSize().height) / 2);

		Hashtable ht = licenseInfoHT != null ? licenseInfoHT
				: serverLicenseApproval != null ? serverLicenseApproval.getLicenseInfoHT() : new Hashtable();
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		// Keys and values are turned into strings, so two keys with the same text collapse into
		// one row, the later one winning.
		for (Object key : ht.keySet()) sorted.put(String.valueOf(key), String.valueOf(ht.get(key)));
		Object[][] rows = new Object[sorted.size()][];
		int i = 0;
		for (String key : sorted.keySet()) rows[i++] = new Object[] { key, sorted.get(key) };
		JTable table = new JTable(rows, new Object[] { "", "" });
		// Disabling the table and dropping its header leaves a plain two-column list that cannot
		// be edited or selected.
		table.setEnabled(false);
		table.setTableHeader(null);

		JPanel mainPanel = new JPanel(new BorderLayout());
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) mainPanel.setBackground(uiEnv.globalColorBackground);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		mainPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// Disposal on close is what makes windowClosed run, so FRAME_DELETED follows
		// FRAME_DELETING.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) { firePropertyChangeFrameDeleting(); }

			@Override
			public void windowClosed(WindowEvent e) { firePropertyChangeFrameDeleted(); }
		});
		syncNativeScreen();
	}

	/** Hides the frame and drops its content; the caller disposes it. */
	public void close() {
		setVisible(false);
		getContentPane().removeAll();
	}

	public void syncNativeScreen() {
		getToolkit().sync();
	}

	public void firePropertyChangeFrameDeleting() {
		try {
			// With a null old value the event always reaches the listeners; an exception thrown by
			// one is only logged.
			firePropertyChange("FRAME_STATE", null, FRAME_DELETING);
		} catch (Exception e) {
			errorLog.warning("Error : " + e.toString());
		}
	}

	public void firePropertyChangeFrameDeleted() {
		// A listener's exception is not caught here and would keep close from running.
		firePropertyChange("FRAME_STATE", null, FRAME_DELETED);
		close();
	}
}
