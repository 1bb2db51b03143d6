/*
 * Builds and runs a Swing chat panel: a read-only receive area sits above an editable send area in
 * a vertical split, and a strip at the bottom holds either one button per allowed recipient or a
 * recipient text field with a send button, chosen by the "SendButtonType" layout setting. The
 * setters must supply the environment, managers, role data and mail tool before layoutMake, which
 * reads the role's "Chat" layout settings and creates all components. The mail manager and timer
 * must be set before the user sends. Incoming mail enters through insertNewMail, which appends a
 * header and body and scrolls to the end. actionPerformed encodes the typed text and hands it to
 * the mail manager, optionally echoing it locally first, and setEnabled switches the send controls
 * on or off.
 */
package weldelor.client.ui2D.tracer.mail;

import weldelor.client.client.client.ClientTimer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mail.MailData;
import weldelor.global.mail.MailTool;
import weldelor.global.role.RoleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.StringTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The panel registers itself as the action listener of the text-field send button and of every
 * recipient button, and actionPerformed tells them apart by the event source.
 */
public class ChatPanel extends JPanel implements ActionListener {

    /**
     * Supplies colors, fonts, language strings and the error log; layoutMake dereferences it at
     * once, so it must be set first.
     */
    private Environment systemObjects_Env;
    /**
     * Supplies the session config tool from which every "Chat" layout value is read.
     */
    private Managers systemObjects_Mgrs;

    /**
     * Gives the user's idName, the layout config keys and the recipient rules (canSendMailTo and
     * getCanSendMailToIDArray) that both send paths depend on.
     */
    public RoleData roleData;

    private ConfigCheckInterface configCheckOutput;
    /**
     * Receives every outgoing message through sendMessageSessionMailSend, so it must be set before
     * the first click.
     */
    private MailMgr mailMgr;

    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

    public void setMailMgr(MailMgr mailMgr) {
        this.mailMgr = mailMgr;
    }

    /**
     * The mail tool.
     */
    private MailTool mailTool = null;

    /**
     * Sets the mail tool.
     *
     * @param mailTool
     */
    public void setMailTool(MailTool mailTool) {
        // Needed before layoutMake in Buttons mode, because createSendButtonPanelLayout asks it
        // for the button order and labels. It is also needed for text-field sends to turn
        // recipient texts into IDs.
        this.mailTool = mailTool;
    }

    /**
     * Returns the mail tool.
     *
     * @return
     */
    public MailTool getMailTool() {
        return mailTool;
    }

    /**
     * The timer.
     */
    public ClientTimer timer;

    /**
     * Sets the timer.
     *
     * @param timer
     */
    public void setTimer(ClientTimer timer) {
        // Its timeString stamps the local echo of a sent message, so it is read only when
        // addSendMessage is true.
        this.timer = timer;
    }

    public void doInit() {
    }

    /**
     * Clean up.
     */
    @Override
    protected void finalize() {
        // Runs the same two cleanup steps as dispose.
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * Clean up.
     */
    public void dispose() {
        // Hides the panel, removes its children and drops fontMetrics, then clears roleData.
        // layoutMake cannot run again until setRoleData supplies a new value.
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * Clean up.
     */
    private void disposeAllGivenObjects() {
        roleData = null;
    }

    /**
     * Clean up.
     */
    private void disposeAllCreatedObjects() {
        // The panel is hidden first, so it is not shown while its children are being removed.
        setVisible(false);

        removeAll();

        // drawWindow measures text with this field, so it only works again after layoutMake
        // recreates it.
        fontMetrics = null;
    }

    /**
     * The line wrap.
     */
    private boolean lineWrap = false;

    /**
     * Sets the line wrap.
     *
     * @param wrap
     */
    public void setLineWrap(boolean wrap) {
        // Only read when layoutMake creates the two text areas, so the value must be set before
        // that call; later changes do not reach areas that already exist.
        lineWrap = wrap;
    }

    /**
     * Returns the line wrapping.
     *
     * @return boolean
     */
    public boolean getLineWrap() {
        return lineWrap;
    }

    /**
     * Enabled state of the panel.
     */
    private boolean isEnabled = false;

    /**
     * Sets this object enabled or disabled.
     *
     * @param enabled The new enabled value
     */
    @Override
    public void setEnabled(boolean enabled) {
        // When sending during a pause is allowed, a request to disable is turned into enable, so
        // the send controls stay usable. Only the send controls are switched; the panel's own
        // enabled flag is never passed to super.
        if (sendMessageDuringPause) {
            enabled = true;
        }

        // Remembered so that layoutUpdatePanel can reapply it to rebuilt buttons, which are always
        // created disabled.
        isEnabled = enabled;

        // sendButton exists only in TextField mode, and only if its creation did not throw.
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
        }

        // sendButtonPanel exists only after a Buttons mode build.
        if (sendButtonPanel != null) {
            setSendButtonPanelEnabled(enabled);
        }
    }

    /**
     * Type of send controls, "Buttons" or "TextField".
     */
    private String sendButtonType = "";
    /**
     * Taken from the global font in layoutMake, and used by drawWindow to measure the label it
     * leaves a gap for.
     */
    private FontMetrics fontMetrics;

    /**
     * Create the layout.
     */
    public void layoutMake() {
        // Global colors and font are applied only when look-and-feel is off; otherwise the
        // look-and-feel defaults stay.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
            setFont(systemObjects_Env.getUIEnv().globalFont);
        }

        fontMetrics = getFontMetrics(systemObjects_Env.getUIEnv().globalFont);
        // Must run before the button panel is built, because createSendButtonPanelLayout puts
        // sendToButtonsLabelSt on its label.
        setSendToButtonsLabelSt();

        // Every setting below is looked up under the "Chat" section of the role's user interface
        // layout.
        sendTextAreaHight = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendTextAreaHight", true);
        // A value of zero or less keeps all recipient buttons on a single row, because the column
        // wrap in createSendButtonPanelLayout only triggers for a positive count.
        sendButtonsLayoutNrOfColums = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendButtonsLayoutNrOfColums", true);
        // Any value other than "Buttons" or "TextField" (case ignored) leaves the south strip
        // empty.
        sendButtonType = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendButtonType", true);
        sendButtonWidth = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendButtonsWidth", true);
        sendButtonsOrder = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendButtonsOrder", true);
        // When true, each sent message is also appended to the receive area through insertNewMail.
        addSendMessage = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "AddSendMessage", true);

        // These labels make up the header line that insertNewMail writes above each message.
        receiveTimeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "ReceiveTimeLabel");
        receiveToLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "ReceiveToLabel");
        receiveFromLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "ReceiveFromLabel");

        //--- Set the size used for drawing window separators
        labelSizeX = fontMetrics.stringWidth("W");
        // Worked numbers: for a font height of 15, labelSizeY is 15*2/3 = 10, and spaceSize is
        // 10*2/3 = 6 after integer division.
        labelSizeY = fontMetrics.getHeight() * 2 / 3;
        spaceSize = labelSizeY * 2 / 3;
//-------------------------------------------------------------------------------------------------------------------

//--- Titled border at top of window
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "
                + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "PanelLabel")
                + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

//-------------------------------------------------------------------------------------------------------------------
        //--- Create the receive text area.
        receiveTextArea = new JTextArea("", 3, 36);
        // Word wrapping follows line wrapping, so wrapped lines break at word boundaries.
        receiveTextArea.setLineWrap(lineWrap);
        receiveTextArea.setWrapStyleWord(lineWrap);
        // Read-only, so the area's content comes only from insertNewMail.
        receiveTextArea.setEditable(false);

        //--- Create the scroll panels.
        receiveTextAreaScrollPanel = new JScrollPane(receiveTextArea);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            receiveTextAreaScrollPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        // Kept so that insertNewMail can move it to its maximum and show the newest text.
        receiveTextAreaVerticalScrollBar = receiveTextAreaScrollPanel.getVerticalScrollBar();

        //--- Create the send text area.
        sendTextArea = new JTextArea("", 3, 40) {
            @Override
            public void processKeyEvent(KeyEvent e) {
                // With a filter active, action keys and key codes 8 and 127 (VK_BACK_SPACE and
                // VK_DELETE) always pass. Every other key event reaches the text area only if its
                // key character is in acceptedKeyStrokeCharArray.
                if (useAcceptedKeyStroke) {
                    if (e.isActionKey()) {
                        super.processKeyEvent(e);
                    } else {
                        if (e.getKeyCode() == 8 || e.getKeyCode() == 127) {
                            super.processKeyEvent(e);
                        } else {
                            for (int i = 0; i < acceptedKeyStrokeCharArray.length; i++) {
                                if (acceptedKeyStrokeCharArray[i] == e.getKeyChar()) {
                                    super.processKeyEvent(e);
                                    // Jumping i to the end stops the scan after the first match,
                                    // so a matching event is processed once.
                                    i = acceptedKeyStrokeCharArray.length;
                                }
                            }
                        }
                    }
                } else {
                    // With no filter set, every key event passes through unchanged.
                    super.processKeyEvent(e);
                }
            }
        };

        sendTextArea.setLineWrap(lineWrap);
        sendTextArea.setWrapStyleWord(lineWrap);
        sendTextArea.setEditable(true);

        sendTextAreaScrollPanel = new JScrollPane(sendTextArea);

        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            sendTextAreaScrollPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        // The receive area sits on top and the send area below; the divider is placed on the first
        // paint, once the real height is known.
        chatSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, receiveTextAreaScrollPanel, sendTextAreaScrollPanel);
        chatSplitPane.setOneTouchExpandable(false);

        // A horizontal BoxLayout strip whose contents depend on sendButtonType.
        southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.X_AXIS));
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            southPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }

//-------------------------------------------------------------------------------------------------------------------
        if (sendButtonType.equalsIgnoreCase("Buttons")) {
            // Buttons mode gives one button per recipient the role may send to.
            creatSendButtonsPanel();
        } else {
            if (sendButtonType.equalsIgnoreCase("TextField")) {
                // The error text is painted in the background color, so it stays invisible until
                // actionPerformed finds a recipient the role may not send to.
                errorLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "ErrorLabel"));
                errorLabel.setVisible(true);
                errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorBackground);
                toLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "ToLabel"));
                // Size, maximum and minimum are all pinned to the preferred size, so BoxLayout
                // cannot stretch the field across the strip.
                toTextField = new JTextField("", 8);
                toTextField.setEditable(true);
                toTextField.setSize(toTextField.getPreferredSize());
                toTextField.setMaximumSize(toTextField.getPreferredSize());
                toTextField.setMinimumSize(toTextField.getPreferredSize());
                // If building the send button throws, a warning is logged and sendButton stays
                // null. The strip is then built without it, and the null check below skips adding
                // it.
                try {
                    sendButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "SendButton"));
                    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                        sendButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                        sendButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
                    }
                    sendButton.setFont(systemObjects_Env.getUIEnv().globalFont);
                    sendButton.addActionListener(this);
                    // Starts disabled; setEnabled switches it on.
                    sendButton.setEnabled(false);
                } catch (Exception ex) {
                    systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.mail.MailSendPanel - SendButton'.");
                }
                southPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
                southPanel.add(toLabel);
                southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                southPanel.add(toTextField);
                southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                if (sendButton != null) {
                    southPanel.add(sendButton);
                }
                southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                southPanel.add(errorLabel);
                southPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            }
        }

        //--- Add the panel to the frame.
        this.setLayout(new BorderLayout());
        // The split pane in the center takes all extra space, and the south strip keeps its
        // preferred height.
        this.add(chatSplitPane, BorderLayout.CENTER);
        this.add(southPanel, BorderLayout.SOUTH);

        //--- Set the size according to size specified in the input data file.
        setSize(systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "Size", true));
        validate();
        invalidate();
    }

    /**
     * Updates the layout.
     */
    public void layoutUpdatePanel() {
        // Only Buttons mode is rebuilt. The new buttons come from the role's current allowed
        // recipients and button order, so changes to those since the last build show up here.
        if (sendButtonType.equalsIgnoreCase("Buttons")) {
            creatSendButtonsPanel();
            // Rebuilt buttons are created disabled, so the remembered state is applied to them
            // again.
            setEnabled(isEnabled);

            // The strip is removed and added back in the south position of the BorderLayout before
            // the layout passes.
            remove(southPanel);
            add(southPanel, BorderLayout.SOUTH);
            southPanel.repaint();
            southPanel.invalidate();
            southPanel.validate();

            southPanel.invalidate();
            southPanel.validate();
            southPanel.invalidate();
            southPanel.validate();

            repaint();
            invalidate();
            validate();
            invalidate();
            validate();
            invalidate();
            validate();
        }
    }
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;
    /**
     * Set to false after the first paint, so the divider is placed only once and later user drags
     * are kept.
     */
    boolean firstDraw = true;

    /**
     * Called on paint.
     *
     * @param g graphics instance
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (firstDraw) {
            // The divider goes at the panel's height minus the configured send-area height, so the
            // send area gets that many pixels. For example, a height of 400 and a setting of 100
            // put the divider at 300. The value is read again from config rather than from
            // sendTextAreaHight.
            chatSplitPane.setDividerLocation(chatSplitPane.getHeight() - systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "SendTextAreaHight", true));
            firstDraw = false;

            // Pins the button grid to its minimum size, so the horizontal glue, not the buttons,
            // takes the spare width.
            if (sendButtonPanel != null) {
                sendButtonPanel.setSize(sendButtonPanel.getMinimumSize());
                sendButtonPanel.setMaximumSize(sendButtonPanel.getMinimumSize());
            }
        }
    }

    /**
     * Draws the window.
     *
     * @param name window name
     * @param x1 x position 1
     * @param y1 y position 1
     * @param x2 x position 2
     * @param y2 y position 2
     * @param light
     * @param shadow
     * @param g
     */
    public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g) {
        // If the name or either color is null, nothing is drawn.
        if (name == null || shadow == null || light == null) {
            return;
        }

        // The pixel width of the name, used to leave a gap in the top border line for the label.
        int i = fontMetrics.stringWidth(name);

        g.setColor(systemObjects_Env.getUIEnv().globalColorPanelLineText);
        // The label starts at x1 plus 1.5 spaceSize (x1+9 when spaceSize is 6), with its baseline
        // at y1+labelSizeY.
        g.drawString(name, x1 + (spaceSize * 9) / 6, y1 + labelSizeY);

        g.setColor(shadow);
        // The shadow lines draw the sides, the split top edge at half label height and the bottom.
        // The light lines below repeat them one pixel inside, which gives an etched frame.
        g.drawLine(x1, y1 + labelSizeY / 2, x1, y2);
        g.drawLine(x2 - 1, y1 + labelSizeY / 2 + 2, x2 - 1, y2);

        g.drawLine(x1, y1 + labelSizeY / 2, x1 + spaceSize, y1 + labelSizeY / 2);
        // The right part of the top edge starts at x1+2*spaceSize+i. With spaceSize 6 and a
        // 40-pixel name that is x1+52, while the label spans x1+9 to x1+49, so the gap clears the
        // text.
        g.drawLine(x1 + 2 * spaceSize + i, y1 + labelSizeY / 2, x2, y1 + labelSizeY / 2);

        g.drawLine(x1 + 2, y2 - 1, x2, y2 - 1);

        g.setColor(light);
        g.drawLine(x1 + 1, y1 + labelSizeY / 2 + 1, x1 + 1, y2 - 2);
        g.drawLine(x2, y1 + labelSizeY / 2 + 1, x2, y2 - 1);

        g.drawLine(x1 + 1, y1 + labelSizeY / 2 + 1, x1 + spaceSize, y1 + labelSizeY / 2 + 1);
        g.drawLine(x1 + 2 * spaceSize + i, y1 + labelSizeY / 2 + 1, x2 - 2, y1 + labelSizeY / 2 + 1);

        g.drawLine(x1 + 1, y2, x2 - 1, y2);
        // Leaves the graphics color at black for later drawing.
        g.setColor(Color.black);
    }

    /**
     * Check if the send to id is valid.
     *
     * @param to
     * @return
     */
    private boolean checkToID(String to) {
        // Every space- or comma-separated ID, uppercased, must pass roleData.canSendMailTo. A
        // single failing ID makes the whole list invalid, and an empty or blank list has no tokens
        // and counts as valid.
        String token = "";
        boolean ok = true;

        StringTokenizer tokens = new StringTokenizer(to.toUpperCase(), " ,");
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();

            if (!roleData.canSendMailTo(token)) {
                ok = false;
            }
        }
        return ok;
    }

//-------------------------------------------------------------------------------------------------------------------
    /**
     * Key strokes accepted in the send text area.
     */
    private boolean useAcceptedKeyStroke = false;
    private String acceptedKeyStroke = "";
    private char[] acceptedKeyStrokeCharArray = null;
    private JLabel sendButtonToLabel;
    private JPanel sendButtonPanel;

    /**
     * The accepted key stroke.
     *
     * @param st Keys to be used
     */
    public void setAcceptedKeyStroke(String st) {
        // A non-empty string turns the key filter on. A later empty string replaces the array but
        // does not turn the filter off.
        acceptedKeyStroke = st;
        acceptedKeyStrokeCharArray = getAcceptedKeyStrokeCharArray(st);

        if (st.length() > 0) {
            useAcceptedKeyStroke = true;
        }
    }

    /**
     * Gets a array with allowed key strokes.
     *
     * @param st List of key strokes, in format with '' quotes and separated by
     * ','.
     * @return Char array with the key strokes.
     */
    private char[] getAcceptedKeyStrokeCharArray(String st) {
        // Parses a quoted, comma-separated list such as 'a','b','\n' into characters. The escaped
        // entries for newline, tab, single quote and double quote are removed before the general
        // parse, because their quotes and backslashes would break the list parser. Each is found
        // in its leading "x," or trailing ",x" form, or as the only entry left, and only the first
        // occurrence of each form is removed.
        StringTools st_Tool = new StringTools();
        int pos = 0;

        boolean addReturn = false;
        boolean addTab = false;
        boolean addQuote = false;
        boolean addDoubleQuote = false;

        // Counts the escaped entries removed, and each one reserves an extra slot in the result
        // array.
        int AddCount = 0;
        // The cut of pos+5 removes the five-character pattern, quote, backslash, letter, quote and
        // comma. For example, "'a','\n','b'" finds it at index 4 and becomes "'a','b'", with
        // addReturn set.
        pos = st.indexOf("'\\n',");
        if (pos > -1) {
            addReturn = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }
        pos = st.indexOf(",'\\n'");
        if (pos > -1) {
            addReturn = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }
        pos = st.indexOf("'\\t',");
        if (pos > -1) {
            addTab = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }
        pos = st.indexOf(",'\\t'");
        if (pos > -1) {
            addTab = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }
        pos = st.indexOf("'\\'',");
        if (pos > -1) {
            addQuote = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }
        pos = st.indexOf(",'\\''");
        if (pos > -1) {
            addQuote = true;
            AddCount++;
            st = st.substring(0, pos) + st.substring(pos + 5, st.length());
        }

        // replaceFirst is given patterns with no regex metacharacters, so it removes the first
        // literal four-character entry plus comma, just as the substring cuts above do.
        if (st.indexOf("'\"',") > -1) {
            addDoubleQuote = true;
            st = st.replaceFirst("'\"',", "");
            AddCount++;
        }
        if (st.indexOf(",'\"'") > -1) {

            addDoubleQuote = true;
            st = st.replaceFirst(",'\"'", "");
            AddCount++;
        }

        // An escaped entry left on its own has no adjacent comma, so it is taken here.
        if (st.equals("'\\n'")) {
            addReturn = true;
            AddCount++;
            st = "";
        }
        if (st.equals("'\\t'")) {
            addTab = true;
            AddCount++;
            st = "";
        }
        if (st.equals("'\\''")) {
            addQuote = true;
            AddCount++;
            st = "";
        }
        if (st.equals("'\"'")) {
            addDoubleQuote = true;
            AddCount++;
            st = "";
        }

        // Braces mark the list ends for the StringTools parser, which is called with single quotes
        // as element delimiters and commas as separators.
        st = "{" + st + "}";

        // The number of ordinary quoted entries; the array also holds AddCount slots for the
        // escaped characters.
        int length = st_Tool.getNrOfElementsInList(st, '\'', '\'', '{', '}', ',');
        char[] chars = new char[length + AddCount];

        for (int i = 0; i < length; i++) {
            String elementSt = st_Tool.getElementAtPosInList(st, i + 1, '\'', '\'', '{', '}', ',');
            // Takes the character at index 1 of each element, which for an element written as 'a'
            // is the letter between the quotes.
            chars[i] = elementSt.charAt(1);
        }

        // Escaped characters go after the ordinary ones in a fixed order: newline, tab, quote,
        // double quote. For example, "'a','\n','b'" yields a, b, newline.
        int i = length;

        if (addReturn) {
            chars[i] = '\n';
            i++;
        }
        if (addTab) {
            chars[i] = '\t';
            i++;
        }
        if (addQuote) {
            chars[i] = '\'';
            i++;
        }

        if (addDoubleQuote) {
            chars[i] = '\"';
            i++;
        }
        return chars;
    }

//-------------------------------------------------------------------------------------------------------------------
    /**
     * Components.
     */
    private JTextArea receiveTextArea;
    private JScrollPane receiveTextAreaScrollPanel;
    JScrollBar receiveTextAreaVerticalScrollBar;
    private JTextArea sendTextArea;
    private JScrollPane sendTextAreaScrollPanel;
    private JLabel toLabel;
    private JLabel errorLabel;
    /**
     * In TextField mode it holds the recipient texts, which actionPerformed converts to IDs
     * through the mail tool.
     */
    public JTextField toTextField;
    private JButton sendButton;
//-------------------------------------------------------------------------------------------------------------------
    // SplitPanel to divide receive and send text.
    /**
     * The split pane.
     */
    private JSplitPane chatSplitPane;
    /**
     * The south panel.
     */
    private JPanel southPanel;
//-------------------------------------------------------------------------------------------------------------------
    private int sendTextAreaHight = 100;
//-------------------------------------------------------------------------------------------------------------------
    private int sendButtonWidth = 0;
    private String sendButtonsOrder = "";
//-------------------------------------------------------------------------------------------------------------------
    private boolean addSendMessage = true;
    private int sendButtonsLayoutNrOfColums = 0;
    /**
     * This default stays in effect if the language string lookup in setSendToButtonsLabelSt
     * throws.
     */
    public String sendToButtonsLabelSt = "Send To";

    /**
     * Size of the send buttons.
     */
    private Dimension buttonSize;

    /**
     * Set the text used on send panel label.
     */
    private void setSendToButtonsLabelSt() {
        try {
            // If the lookup throws, a warning is logged and the previous label text is kept.
            sendToButtonsLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.ChatPanel", "SendToButtonsLabelSt");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailSendPanel-SendToButtonsLabelSt' in user interface config file.");
        }
    }

    /**
     * Builds the send button from list of buttons.
     */
    private void creatSendButtonsPanel() {
        createSendButtonPanelLayout();

        // The strip is cleared, then refilled with a freshly built label and button grid.
        southPanel.removeAll();

        createSendButtonPanelLayout();
        southPanel.add(sendButtonToLabel);
        southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        southPanel.add(sendButtonPanel);
        // The glue takes the leftover width, so the buttons stay packed at the left.
        southPanel.add(Box.createHorizontalGlue());
        southPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        sendButtonPanel.setSize(sendButtonPanel.getMinimumSize());
        sendButtonPanel.setMaximumSize(sendButtonPanel.getMinimumSize());
    }

    /**
     * Creates Send buttons layout.
     */
    public void createSendButtonPanelLayout() {
        GridBagConstraints gridBagConstraints;
        GridBagLayout gridBagLayout;

        // Each call creates a new label and panel and replaces the fields, so setEnabled and
        // setSendButtonPanelEnabled always act on the latest grid.
        sendButtonToLabel = new JLabel(sendToButtonsLabelSt);
        sendButtonPanel = new JPanel();

        gridBagLayout = new GridBagLayout();
        gridBagConstraints = new GridBagConstraints();
        JButton button;

        sendButtonPanel.setLayout(gridBagLayout);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            sendButtonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        sendButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Buttons follow the role's allowed recipient IDs, ordered by the mail tool using the
        // configured SendButtonsOrder string.
        ArrayList<String> buttonOrder = mailTool.fixButtonOrder(roleData.getCanSendMailToIDArray(), sendButtonsOrder);
        int x = 0;
        int y = 0;
        if (buttonOrder.size() > 0) {
            for (int i = 0; i < buttonOrder.size(); i++) {
                button = new JButton();
                // The visible text is the recipient's display text, while the component name holds
                // the recipient ID that actionPerformed sends to.
                button.setText(mailTool.getMailToTextFromMailToID(buttonOrder.get(i)));
                button.setName(buttonOrder.get(i));
                if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                    button.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                    button.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
                }
                button.setFont(systemObjects_Env.getUIEnv().globalFont);
                // Created disabled; the caller turns them on through setEnabled.
                button.setEnabled(false);

                // A positive configured width fixes every button to that width at its preferred
                // height; otherwise buttons keep their natural size.
                if (sendButtonWidth > 0) {
                    buttonSize = new Dimension(sendButtonWidth, button.getPreferredSize().height);
                    button.setSize(buttonSize);
                    button.setMinimumSize(buttonSize);
                    button.setMaximumSize(buttonSize);
                    button.setPreferredSize(buttonSize);
                }

                button.addActionListener(this);
                gridBagConstraints.gridx = x;
                gridBagConstraints.gridy = y;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.insets = new Insets(0, 0, 3, 0);
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagLayout.setConstraints(button, gridBagConstraints);
                sendButtonPanel.add(button);

                // Buttons fill a row left to right and wrap after the column count. For example, 3
                // columns and 7 buttons give rows of 3, 3 and 1.
                x++;
                if (sendButtonsLayoutNrOfColums > 0) {
                    if (x == sendButtonsLayoutNrOfColums) {
                        y++;
                        x = 0;
                    }
                }
            }
        }
    }

    /**
     * Enabled the send panel.
     *
     * @param enabled
     */
    public void setSendButtonPanelEnabled(boolean enabled) {
        // Applies the state to every component in the grid, which holds only recipient buttons.
        for (int i = 0; i < sendButtonPanel.getComponentCount(); i++) {
            sendButtonPanel.getComponent(i).setEnabled(enabled);
        }
    }

//-------------------------------------------------------------------------------------------------------------------
    /**
     * Receive panel strings.
     */
    public String receiveTimeLabelSt = "";
    public String receiveToLabelSt = "";
    public String receiveFromLabelSt = "";
    /**
     * Keep the header values of the last inserted mail; insertNewMail overwrites them each time.
     */
    private String fromSt = "         ";
    private String toSt = "            ";
    private String timeSt = "                ";
    private boolean sendMessageDuringPause = false;

    /**
     * Takes effect at the next setEnabled call; setting it does not re-enable the controls by
     * itself.
     */
    public void setSendMessageDuringPause(boolean sendMessageDuringPause) {
        this.sendMessageDuringPause = sendMessageDuringPause;
    }

    public boolean getSendMessageDuringPause() {
        return sendMessageDuringPause;
    }

    /**
     * Adds a mail to the chat conversation.
     *
     * @param mail Mail data input.
     */
    public void insertNewMail(MailData mail) {
        // A null mail is ignored.
        if (mail != null) {
            insertNewMail(mail.time, mail.from, mail.to, mail.mail);
        }
    }

    /**
     * Adds a mail to the chat conversation.
     *
     * @param time Time when mail was sent.
     * @param from Mail from.
     * @param to Mail to.
     * @param mail Mail data input.
     */
    public void insertNewMail(String time, String from, String to, String mail) {
        String st = "";
        try {
            if (mail != null) {
                fromSt = from;
                toSt = to;
                timeSt = time;

                // Header format: time, two spaces, from label, colon, sender, two spaces, to
                // label, colon, recipients. With the labels "From" and "To" this gives "T  From:A
                // To:B".
                st = timeSt + "  " + receiveFromLabelSt + ":" + fromSt;
                st = st + "  " + receiveToLabelSt + ":" + toSt;

                // A dashed separator line goes between messages.
                receiveTextArea.append("\n\r" + "------------------------------" + "\n\r");
                receiveTextArea.append(st + "\n\r");
                //-- Replace _ with space and | with new line.
                receiveTextArea.append(mail.replace('_', ' ').replace('|', '\n'));

                // Repeated layout passes bring the scroll bar's maximum up to date with the
                // appended text before it is moved to the end.
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();

                receiveTextArea.revalidate();
                receiveTextArea.revalidate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();

                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();

                // The scroll bar clamps its maximum to the end, so the newest text is shown.
                receiveTextAreaVerticalScrollBar.setValue(receiveTextAreaVerticalScrollBar.getMaximum());

                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();

                receiveTextAreaVerticalScrollBar.setValue(receiveTextAreaVerticalScrollBar.getMaximum());

                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();
                receiveTextAreaVerticalScrollBar.invalidate();
                receiveTextAreaVerticalScrollBar.validate();

                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.revalidate();
                receiveTextArea.revalidate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextAreaScrollPanel.invalidate();
                receiveTextAreaScrollPanel.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.invalidate();
                receiveTextArea.validate();
                receiveTextArea.revalidate();
                receiveTextArea.revalidate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.revalidate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.revalidate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.revalidate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.revalidate();
                chatSplitPane.invalidate();
                chatSplitPane.validate();
                chatSplitPane.revalidate();

                invalidate();
                revalidate();
                invalidate();
                revalidate();
                invalidate();
                revalidate();
                chatSplitPane.setDividerLocation(chatSplitPane.getDividerLocation());
                // Flushes pending drawing so the new text and scroll position appear without
                // waiting.
                this.getToolkit().sync();
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

//-------------------------------------------------------------------------------------------------------------------
    /**
     * Queries the action performed.
     *
     * @param e The action event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The text-field send button is matched by identity. Any other source is cast to JButton
        // and treated as a recipient button.
        if (e.getSource() == sendButton) {
            // The typed recipient texts are mapped to IDs using the role's allowed list, and those
            // IDs are then checked one by one.
            String sendToIDs = mailTool.getMailToIDsFromMailToTextsString(toTextField.getText(), roleData.getCanSendMailToIDArray());
            if (checkToID(sendToIDs)) {
                try {
                    // A valid recipient hides the error label again by painting it in the
                    // background color.
                    errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorBackground);
                    errorLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);

                    if (addSendMessage) {
                        // The local echo shows the recipient text as typed, not the resolved IDs,
                        // and the sender in upper case.
                        insertNewMail(timer.timeString, roleData.idName.toUpperCase(), toTextField.getText(), sendTextArea.getText());
                    }
                    //-- Replace space with underscore and new line with |
                    mailMgr.sendMessageSessionMailSend(roleData.idName.toUpperCase(), sendToIDs, sendTextArea.getText().replace(' ', '_').replace('\n', '|'));

                    // The fields are cleared only if the echo and the send did not throw.
                    toTextField.setText("");
                    sendTextArea.setText("");
                } catch (Exception e1) {
                    systemObjects_Env.getErrorLog().warning("Error : " + e1.toString());
                }
            } else {
                // An invalid recipient makes the error label visible with the foreground color on
                // the warning background; nothing is sent and the text is kept.
                errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
                errorLabel.setBackground(systemObjects_Env.getUIEnv().globalColorWarningBackground);
            }
        } else {
            try {
                String sendTo = "";
                // The button's name is the recipient ID set when the grid was built.
                sendTo = ((JButton) e.getSource()).getName();

                if (addSendMessage) {
                    // The echo shows the button's display text as the recipient.
                    insertNewMail(timer.timeString, roleData.idName.toUpperCase(), ((JButton) e.getSource()).getText(), sendTextArea.getText());
                }

                //-- Replace space with underscore and new line with |
                mailMgr.sendMessageSessionMailSend(roleData.idName.toUpperCase(), sendTo, sendTextArea.getText().replace(' ', '_').replace('\n', '|'));

                // Only the message area is cleared, since this mode has no recipient field.
                sendTextArea.setText("");
            } catch (Exception e1) {
                systemObjects_Env.getErrorLog().warning("Error : " + e1.toString());
            }
        }
    }
}
