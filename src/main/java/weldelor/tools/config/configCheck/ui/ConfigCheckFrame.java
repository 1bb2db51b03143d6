/*
 * Shows configuration-check messages in a Swing window with a scrolling text area and Clear and
 * Close buttons. The caller sets the environment, code base and text area, then calls doInit,
 * which builds the layout only when env.getC3SystemUI() is true. doUpdate recolors panels that
 * layoutMake creates, so it must run after doInit has built them. setFootText is the message path:
 * it echoes each message to standard output and raises the error-shown flag. In UI mode it also
 * writes a session header once after each setSessionID, reopens the window, appends the message
 * and trims the text area.
 */
package weldelor.tools.config.configCheck.ui;

import weldelor.tools.config.configCheck.ConfigCheckConstantsInterface;
import weldelor.tools.env.EnvironmentInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The Class ConfigCheckFrame.
 */
public class ConfigCheckFrame extends JFrame implements
		ComponentListener, ActionListener, WindowListener {

	/**
	 * Loggers come from java.util.logging by name; errorLog carries the icon and layout failure
	 * warnings.
	 */
	private Logger errorLog;
	private Logger traceLog;
	private Logger traceEventLog;
	private Logger tracePaintLog;
	private Logger infoLog;

	/**
	 * Inits the loggers.
	 */
	public void initLoggers() {
		// Logger.getLogger returns the same shared logger for a given name, so every frame writes
		// to the common InfoLog and ErrorLog.
		infoLog = Logger.getLogger("InfoLog");
		traceLog = Logger.getLogger("TraceLog-"
				+ "weldelor.tools.config.configCheck.ui.ConfigCheckFrame");
		errorLog = Logger.getLogger("ErrorLog");
	}

/**
 * Sets the env.
 * 
 * @param env the new env
 */
public void setEnv(EnvironmentInterface env) {
		this.env = env;
	}

	/**
	 * Sets the code base.
	 * 
	 * @param codeBase the new code base
	 */
	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}

	/**
	 * Sets the config ui ht.
	 * 
	 * @param configUIHT the new config ui ht
	 */
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	/** the environment variable. */
	public EnvironmentInterface env;

	/**
	 * Its string form is the prefix of the icon path built in layoutMake.
	 */
	private URL codeBase;
	private Hashtable configUIHT;

	/** configCheckListScrollPanel. */
	public JScrollPane configCheckListScrollPanel;
	private JLabel configCheckListLabel;

	/**
	 * Supplied from outside rather than created here; setFootText and the Clear button both write
	 * to it.
	 */
	private JTextArea configCheckListScrollPanelViewport;

	private JButton configCheckWindowCloseButton;
	private JButton configCheckWindowClearButton;
	private JPanel configCheckListLabelPanel;

	private JPanel configCheckWindowCloseButtonPanel;

	private JPanel configCheckPanel;
	private JPanel configCheckFramePanel;

	/**
	 * Instantiates a new config check frame.
	 */
	public ConfigCheckFrame() {
		super();
		initLoggers();
	}

	/**
	 * Do init.
	 */
	public void doInit() {
		// When the UI flag is off no components are built, and setFootText then touches nothing
		// but standard output and the flag.
		if (env.getC3SystemUI())
			layoutMake();

	}

	/**
	 * Do update.
	 */
	public void doUpdate() {
		// Reapplies the current UI colors to the frame and the panels that layoutMake created.
		this.setBackground(env.getUIEnv().globalColorWarningBackground);
		this.setForeground(env.getUIEnv().globalColorForeground);

		configCheckListLabelPanel
				.setBackground(env.getUIEnv().globalColorWarningBackground);
		configCheckListLabelPanel
				.setForeground(env.getUIEnv().globalColorForeground);

		configCheckWindowCloseButtonPanel
				.setBackground(env.getUIEnv().globalColorWarningBackground);
		configCheckWindowCloseButtonPanel
				.setForeground(env.getUIEnv().globalColorForeground);

		configCheckPanel
				.setBackground(env.getUIEnv().globalColorWarningBackground);

		configCheckFramePanel
				.setBackground(env.getUIEnv().globalColorWarningBackground);

	}

	/**
	 * Close.
	 */
	public void close() {
		setVisible(false);
	}

	/**
	 * Sets the config check list scroll panel viewport.
	 * 
	 * @param configCheckListScrollPanelViewport the new config check list scroll panel viewport
	 */
	public void setConfigCheckListScrollPanelViewport(
			JTextArea configCheckListScrollPanelViewport) {
		this.configCheckListScrollPanelViewport = configCheckListScrollPanelViewport;
	}

	/**
	 * Builds the whole window: label row, scrolling list, button row, spacers and margins, then
	 * installs this frame as its own component and window listener.
	 */
	private void layoutMake() {
		try {

			String iconFile = this.codeBase
					+ "Image/C3Icon/C3IconProcess16.png";
			try {
				// A malformed icon URL is logged as a warning, and the layout continues without an
				// icon.
				setIconImage(env.getTools().urlTool.getImage(iconFile,
						this));
			} catch (MalformedURLException e) {
				errorLog.warning("Unable to load icon, "
						+ "java.net.MalformedURLException: " + "url='"
						+ iconFile + "'");

			}

			// Titles
			this.setSize(env
					.getUIEnv()
					.parseConfigUISize(
							"weldelor.tools.config.configCheck.ui.ConfigCheckFrame",
							"FrameSize", true));
			this.setTitle(env
					.getUIEnv()
					.parseConfigLanguageString(
							"weldelor.tools.config.configCheck.ui.ConfigCheckFrame",
							"FrameTitle"));

			configCheckListLabel = new JLabel(
					env.getUIEnv().parseConfigLanguageString(
							"weldelor.tools.config.configCheck.ui.ConfigCheckFrame",
							"ListLabelText"));
			configCheckListLabel
					.setBackground(env.getUIEnv().globalColorWarningBackground);
			configCheckListLabel
					.setForeground(env.getUIEnv().globalColorForeground);
			configCheckListLabelPanel = new JPanel();
			configCheckListLabelPanel.setLayout(new BoxLayout(
					configCheckListLabelPanel, BoxLayout.X_AXIS));
			configCheckListLabelPanel
					.setBackground(env.getUIEnv().globalColorWarningBackground);
			configCheckListLabelPanel
					.setForeground(env.getUIEnv().globalColorForeground);
			configCheckListLabelPanel.add(configCheckListLabel);
			configCheckListLabelPanel.add(Box.createHorizontalGlue());

			configCheckListScrollPanelViewport
					.setForeground(configCheckListScrollPanelViewport
							.getForeground());

			// Wraps the text area handed in through setConfigCheckListScrollPanelViewport, so that
			// setter has to run before doInit for the list to show it.
			configCheckListScrollPanel = new JScrollPane(
					configCheckListScrollPanelViewport);
			configCheckListScrollPanel
					.setBackground(env.getUIEnv().globalColorTextFieldWarningBackground);

			configCheckWindowClearButton = new JButton(
					env.getUIEnv()
							.parseConfigLanguageString(
									"weldelor.tools.config.configCheck.ui.ConfigCheckFrame",
									"ClearButtonText"));
			// Both buttons report to this frame's actionPerformed, which tells them apart by event
			// source.
			configCheckWindowClearButton.addActionListener(this);
			configCheckWindowClearButton.setEnabled(true);

			configCheckWindowCloseButton = new JButton(
					env.getUIEnv()
							.parseConfigLanguageString(
									"weldelor.tools.config.configCheck.ui.ConfigCheckFrame",
									"CloseButtonText"));
			configCheckWindowCloseButton.addActionListener(this);
			configCheckWindowCloseButton.setEnabled(true);

			configCheckWindowCloseButtonPanel = new JPanel();
			configCheckWindowCloseButtonPanel
					.setLayout(new BoxLayout(configCheckWindowCloseButtonPanel,
							BoxLayout.X_AXIS));
			configCheckWindowCloseButtonPanel
					.setBackground(env.getUIEnv().globalColorWarningBackground);
			configCheckWindowCloseButtonPanel
					.setForeground(env.getUIEnv().globalColorForeground);
			// The leading glue pushes Clear and Close to the right edge, with a 10-pixel gap
			// between them.
			configCheckWindowCloseButtonPanel.add(Box.createHorizontalGlue());
			configCheckWindowCloseButtonPanel.add(configCheckWindowClearButton);
			configCheckWindowCloseButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			configCheckWindowCloseButtonPanel.add(configCheckWindowCloseButton);

			configCheckPanel = new JPanel();
			configCheckPanel.setLayout(new BoxLayout(configCheckPanel,
					BoxLayout.Y_AXIS));
			configCheckPanel
					.setBackground(env.getUIEnv().globalColorWarningBackground);

			// Ten-pixel vertical spacers go above the label row, between the rows and below the
			// buttons.
			configCheckPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			configCheckPanel.add(configCheckListLabelPanel);
			configCheckPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			configCheckPanel.add(configCheckListScrollPanel);
			configCheckPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			configCheckPanel.add(configCheckWindowCloseButtonPanel);
			configCheckPanel.add(Box.createRigidArea(new Dimension(0, 10)));

			configCheckFramePanel = new JPanel();
			configCheckFramePanel.setLayout(new BoxLayout(configCheckFramePanel,
					BoxLayout.X_AXIS));
			configCheckFramePanel
					.setBackground(env.getUIEnv().globalColorWarningBackground);
			// Ten-pixel horizontal margins frame the column on both sides.
			configCheckFramePanel.add(Box.createRigidArea(new Dimension(10, 0)));
			configCheckFramePanel.add(configCheckPanel);
			configCheckFramePanel.add(Box.createRigidArea(new Dimension(10, 0)));

			// Registering itself is what routes resize events to componentResized and the window
			// close box to windowClosing.
			this.addComponentListener(this);
			this.addWindowListener(this);

			this.setBackground(env.getUIEnv().globalColorWarningBackground);
			this
					.setForeground(env.getUIEnv().globalColorForeground);
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(configCheckFramePanel, BorderLayout.CENTER);

			repaint();
		} catch (final Exception e) {
			// Any failure while building is only logged, and components not yet created stay null.
			errorLog.warning("Error : " + e.toString());

		}
	}

	/**
	 * Update layout.
	 */
	public void updateLayout() {
		// Lays out the frame again, then flushes pending drawing to the screen via
		// syncNativeScreen.
		validate();
		invalidate();
		syncNativeScreen();
	}

	/**
	 * Sync native screen.
	 */
	public void syncNativeScreen() {
		// Toolkit.sync flushes buffered graphics output to the display.
		getToolkit().sync();
	}

	/**
	 * x counts messages appended since the last trim; wholeText holds the text copy used for
	 * trimming.
	 */
	private int x = 0;
	private String wholeText = "";

	/**
	 * Sets the foot text.
	 * 
	 * @param text the text
	 * @param messageType the message type
	 */
	public void setFootText(String text, Integer messageType) {
		// Every message is echoed to standard output, whether or not the UI flag is set.
		System.out.println("ConfigError : " + text);

		// isDisplaingConfigError reports true once any message has arrived, even in non-UI mode.
		displaingConfigError = true;

		if (env.getC3SystemUI()) {
			// After setSessionID the header goes in first; writeSessionHead clears the trigger
			// before calling back here, so the nested call appends only the header.
			if (!firstMessageWritten)
				writeSessionHead();

			if (isServer){
			}

			// Enabling and showing the frame reopens a window that the Close button disabled and
			// hid.
			this.setEnabled(true);
			this.setVisible(true);
			// Each message is prefixed by a line break, so it starts on a line of its own.
			configCheckListScrollPanelViewport.append("\n\r" + text);
			x++;
			// Moving the caret to the end scrolls the area down to the newest message.
			configCheckListScrollPanelViewport.setCaretPosition(configCheckListScrollPanelViewport
					.getText().length());
			// keep only the newer half of the text after 200 messages
			if (x > 200) {
				// On the 201st message since the last trim, a 10000-character text is cut with
				// substring(5000), which keeps the last 5000 characters and resets the counter to
				// 0.
				wholeText = configCheckListScrollPanelViewport.getText();
				configCheckListScrollPanelViewport.setText(wholeText
						.substring(wholeText.length() / 2));
				x = 0;
			}
			if (messageType == ConfigCheckConstantsInterface.MESSAGE_TYPE_ERROR
					|| messageType == ConfigCheckConstantsInterface.MESSAGE_TYPE_NORMAL) {
			}

			this.repaint();

		}
	}

	public void actionPerformed(ActionEvent e) {
		// Close disables and hides the frame; the next setFootText enables and shows it again.
		if (e.getSource().equals(configCheckWindowCloseButton)) {
			this.setEnabled(false);
			this.setVisible(false);
		}

		if (e.getSource().equals(configCheckWindowClearButton)) {
			// Clear empties the text but leaves the message counter x unchanged.
			configCheckListScrollPanelViewport.setText("");
			// The cleared area gets the normal text-field background in place of the warning
			// color.
			configCheckListScrollPanelViewport.setBackground(env
					.getUIEnv().globalColorTextFieldBackground);
		}
	}

	/**
	 * On resize the frame repaints, then hides and shows itself again.
	 */
	public void componentResized(ComponentEvent e) {
		this.repaint();
		this.setVisible(false);
		this.setVisible(true);
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Closing from the title bar only hides the frame through close, so it can reappear on the
	 * next message.
	 */
	public void windowClosing(WindowEvent e) {
		close();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	private boolean isServer = false;
	
	public void setIsServer(boolean isServer){
		this.isServer = isServer;
	}
	
	/**
	 * Starts true, so no header is written until setSessionID has been called.
	 */
	private boolean firstMessageWritten = true;
	private Integer sessionID = new Integer(0);
	
	/**
	 * Arms a one-time header that the next setFootText writes before its own message.
	 */
	public void setSessionID(Integer sessionID){
		firstMessageWritten = false;
		this.sessionID = sessionID;
	}
	
	private String sessionConfigSt = "";
	private boolean displaingConfigError = false;
	
	public boolean isDisplaingConfigError(){
		return displaingConfigError;
	}
	
	/**
	 * The config and scenario strings are read only when the header is built, so they should be
	 * set before the first message of the session.
	 */
	public void setSessionConfigSt(String sessionConfigSt){
		this.sessionConfigSt = sessionConfigSt;
	}
	private String sessionScenarioSt = "";
	
	public void setSessionScenarioSt(String sessionScenarioSt){
		this.sessionScenarioSt = sessionScenarioSt;
	}
	
	/**
	 * Builds a CRLF-separated block: the session number between dashed rules, then the config text
	 * and the scenario text, each between start and end marker lines.
	 */
	private void writeSessionHead(){
		// Cleared before setFootText runs, which stops the nested call from writing the header
		// again.
		firstMessageWritten = true;
		String text = "\r\n";
		text += "----------------------------------------"+"\r\n";
		text += "Session Number = " + sessionID+"\r\n";
		text += "----------------------------------------"+"\r\n";
		text += "\r\n";
		text += "***** Session Config Start *****"+"\r\n";
		text += sessionConfigSt;
		text += "\r\n***** Session Config End*****"+"\r\n"+"\r\n";
		text += "***** Session Scenario Start *****"+"\r\n";
		text += sessionScenarioSt;
		text += "\r\n***** Session Scenario End*****"+"\r\n";
		// The header goes through the same message path, so it also counts toward the 200-message
		// trim.
		setFootText(text,ConfigCheckConstantsInterface.MESSAGE_TYPE_NORMAL);
	}
}
