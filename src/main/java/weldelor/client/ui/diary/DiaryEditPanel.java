/*
 * Swing panel where a role writes diary text and then inserts it, clears it, or copies it into a
 * mail panel. Callers inject the environment, config table, role, timer, session log and
 * config-check output through setters before calling layoutMake. layoutMake reads colors, font and
 * language labels, then the size from the role's layout table, and builds the text area and
 * buttons. actionPerformed acts only while the timer runs: insert queues a diary message on the
 * role's connection, and copy also writes a session log event. dispose and finalize drop every
 * reference held by the panel.
 */
package weldelor.client.ui.diary;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.tracer.mail.MailSendPanel;
import weldelor.global.diary.DiaryData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DiaryEditPanel extends JPanel implements ActionListener {

    /**
     * Supplies the error log, the language-string lookup and the XML text tool. It must be set
     * before layoutMake or any logging.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    private DiaryMgr diaryMgr;
    public void setDiaryMgr(DiaryMgr diaryMgr) {
        this.diaryMgr = diaryMgr;
    }
    public DiaryMgr getDiaryMgr() {
        return diaryMgr;
    }

    public MailSendPanel mailSendPanel = null;
    public ClientTimer timer;
    public RoleData roleData;
    private SessionLogInterface sessionLog;

    public void setMailSendPanel(MailSendPanel mailSendPanel) {
        this.mailSendPanel = mailSendPanel;
    }

    public void setTimer(ClientTimer timer) {
        this.timer = timer;
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }

    public void setSessionLog(SessionLogInterface sessionLog) {
        this.sessionLog = sessionLog;
    }


    private boolean lineWrap = false;

    public void setLineWrap(boolean lineWrap) {
        this.lineWrap = lineWrap;
    }

    public boolean getLineWrap() {
        return lineWrap;
    }

    /**
     * Padded placeholder values that are shown after the labels in mailLabel when layoutMake
     * builds it.
     */
    private String creatorSt = "   ";
    private String timeDBSt = "        ";
    private String fromSt = "   ";
    private String toSt = "        ";
    private String timeMailSt = "        ";
    /**
     * Passed as the diary number to logCopyToMailButton when the copy button is pressed.
     */
    public int currentMailNr;
    public int maxMailNr;

    public void doInit() {

    }

    /**
     * Does the same work as dispose, in case the object is finalized without dispose having been
     * called.
     */
    protected void finalize() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    public void dispose() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * Only drops the references that callers injected; it does not dispose those objects. The
     * environment and managers references are kept.
     */
    private void disposeAllGivenObjects() {
        roleData = null;
        timer = null;
        configUIHT = null;
        diaryMgr = null;
        sessionLog = null;
    }

    /**
     * Hides the panel and removes its children before nulling the fields. After this, setEnabled
     * fails until layoutMake has built the buttons again.
     */
    private void disposeAllCreatedObjects() {
        this.setVisible(false);
        this.removeAll();

        clearButton = null;
        copyToMailButton = null;
        fromLabelSt = null;
        insertButton = null;
        mailLabel = null;

        mailSendPanel = null;
        mailTextArea = null;
        timeLabelSt = null;
        toLabelSt = null;

        buttonPanel = null;
        creatorSt = null;
        diaryEditPanelSize = null;
        fontMetrics = null;
        fromSt = null;
        infoLabel = null;

        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        mainPanelLineLightColor = null;
        mainPanelLineShadowColor = null;
        mainPanelLineTextColor = null;

        panelLabelSt = null;
        timeDBSt = null;
        timeMailSt = null;
        toSt = null;
    }

    /**
     * Overrides JPanel's setEnabled without calling super, so only the buttons change state. The
     * copy button is forced off whenever no mail panel was given, so a copy can only reach a
     * non-null mailSendPanel. The buttons must already exist from layoutMake.
     */
    public void setEnabled(boolean isEnabled) {
        clearButton.setEnabled(isEnabled);
        insertButton.setEnabled(isEnabled);
        if(mailSendPanel != null) {
            copyToMailButton.setEnabled(isEnabled);
        } else {
            copyToMailButton.setEnabled(false);
        }
    }

    private Font mainFont = null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;
    private Color mainPanelLineTextColor;

    /**
     * Style 0 is Font.PLAIN. If the name or size is missing or not a number, a warning is logged
     * and mainFont is the panel's current font.
     */
    private void setMainFont(Hashtable configUIHT) {
        try {
            mainFont = new Font((String)configUIHT.get("MainFontName"),
                                0,
                                new Integer((String)configUIHT.get("MainFontSize")).intValue());
        } catch (Exception e) {systemObjects_Env.getErrorLog().warning("Unable to parse \'MainFontName\' or \'MainFontSize\'."); mainFont = getFont();}
    }

    /**
     * Color.decode accepts strings such as "#FF0000" or "0xFF0000". An unparsable value logs the
     * decode error, and a missing key (null) logs the lookup error. In both cases the field keeps
     * its old value, which is null on the first call.
     */
    private void setMainBackGroundColor(Hashtable configUIHT) {
        try {
            mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair \'MainBackGroundColor\' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable \'MainBackGroundColor\' in user interface config file.");
        }
    }

    private void setMainForeGroundColor(Hashtable configUIHT) {
        try {
            mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair \'MainForeGroundColor\' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable \'MainForeGroundColor\' in user interface config file.");
        }
    }

    private void setMainPanelLineLightColor(Hashtable configUIHT) {
        try {
            mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair \'MainPanelLineLightColor\' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable \'MainPanelLineLightColor\' in user interface config file.");
        }
    }

    private void setMainPanelLineShadowColor(Hashtable configUIHT) {
        try {
            mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair \'MainPanelLineShadowColor\' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable \'MainPanelLineShadowColor\' in user interface config file.");
        }
    }

    /**
     * Same pattern as the other color readers. This color is used for the title text that
     * drawWindow draws.
     */
    private void setMainPanelLineTextColor(Hashtable configUIHT) {
        try {
            mainPanelLineTextColor = Color.decode((String)configUIHT.get("MainPanelLineTextColor"));
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair \'MainPanelLineTextColor\' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable \'MainPanelLineTextColor\' in user interface config file.");
        }
    }

    public String timeLabelSt = "";
    /**
     * The label text comes from the language config, keyed by this class name and "TimeLabel". On
     * failure it stays at its previous value, initially "".
     */
    private void setTimeLabelSt() {
        try {
            timeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "TimeLabel");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable \'weldelor.client.ui.diary.DiaryEditPanel-TimeLabel\' in user interface config file.");
        }
    }

    public String toLabelSt = "";
    private void setToLabelSt() {
        try {
            toLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "ToLabel");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable \'weldelor.client.ui.diary.DiaryEditPanel-ToLabel\' in user interface config file.");
        }
    }

    public String fromLabelSt = "";
    private void setFromLabelSt() {
        try {
            fromLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "FromLabel");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable \'weldelor.client.ui.diary.DiaryEditPanel-FromLabel\' in user interface config file.");
        }
    }

    private String panelLabelSt = "";
    private FontMetrics fontMetrics;

    public JButton clearButton;
    public JButton insertButton;
    public JButton copyToMailButton;

    public JTextArea mailTextArea;
    public JScrollPane mailTextAreaScrollPanel;

    private JLabel infoLabel;

    public JLabel mailLabel;

    /**
     * The result is used as the titled border text, padded with one space on each side.
     */
    private void setPanelLabelSt() {
        try {
            panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "PanelLabel");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable \'weldelor.client.ui.diary.DiaryEditPanel-PanelLabel\' in user interface config file.");
        }
    }

    /**
     * Derived from mainFont in layoutMake. drawWindow uses them to place its title and frame
     * lines.
     */
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;
    private Dimension diaryEditPanelSize = new Dimension(0, 0);
    private JPanel buttonPanel;

    /**
     * Expects "width,height" under the upper-cased key. Example: "400,300" gives separator index
     * 3, so the size is Dimension(400, 300). A value with no comma makes substring(0, -1) throw. A
     * value with spaces fails the Integer parse. A missing key throws NullPointerException. Each
     * of these failures is logged and leaves the previous size, which starts at 0,0.
     */
    private void setDiaryEditPanelSize(Hashtable configUIHT) {
        String locationX = "";
        String locationY = "";
        String sizeSt = "";
        try {
            sizeSt = (String)configUIHT.get("DiaryDiaryEditPanelSize".toUpperCase());
            int separatorPos = sizeSt.indexOf(",");
            locationX = sizeSt.substring(0, separatorPos);
            locationY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            diaryEditPanelSize = new Dimension(new Integer(locationX).intValue(),
                                               new Integer(locationY).intValue());
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse \'DiaryDiaryEditPanelSize" +
                                                    "\', sizeX=\'" + locationX + "\', sizeY=\'" + locationY + "\'");
        }
        // Runs even after a successful parse, so an explicit zero such as "0,300" is reported as
        // well. configCheckOutput must be set, or this line throws NullPointerException.
        if((diaryEditPanelSize.width == 0) || (diaryEditPanelSize.height == 0)) {
            String st = "Error while parsing attribute Diary DiaryEditPanelSize in some" +
                        " UserInterfaceLayout.\r\n" +
                        "<UserInterfaceLayout>\r\n" +
                        "    <Layout ...\r\n" +
                        "        <Object Name = \"Diary\" ...\r\n" +
                        "            DiaryEditPanelSize = \"" + sizeSt + "\"\r\n";
            configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * The order matters. Colors, font and label text must be read before any component uses them,
     * and fontMetrics must come from mainFont before the label sizes are computed. configUIHT,
     * roleData and the environment must all be set first. The lineWrap setting must also be made
     * before this call, because it is only read here.
     */
    public void layoutMake() {

        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);
        setMainPanelLineLightColor(configUIHT);
        setMainPanelLineShadowColor(configUIHT);
        setMainPanelLineTextColor(configUIHT);
        setMainFont(configUIHT);

        setTimeLabelSt();
        setToLabelSt();
        setFromLabelSt();

        setPanelLabelSt();

        setDiaryEditPanelSize(roleData.getUserInterfaceLayoutHT());

        this.setBackground(mainBackGroundColor);
        this.setForeground(mainForeGroundColor);
        this.setFont(mainFont);
        fontMetrics = getFontMetrics(mainFont);

        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                       BorderFactory.createEmptyBorder(4, 4, 4, 4)));

        // Sets the panel size directly from the parsed dimension; no preferred size is set here.
        this.setSize(diaryEditPanelSize);

        // Integer arithmetic. Example: a font height of 18 gives labelSizeY 12 and spaceSize 8.
        labelSizeX = fontMetrics.stringWidth("W");
        labelSizeY = fontMetrics.getHeight() * 2 / 3;
        spaceSize = labelSizeY * 2 / 3;

        mailLabel = new JLabel(timeLabelSt + ": " + timeMailSt + "  " +
                               fromLabelSt + ": " + fromSt + "  " +
                               toLabelSt + ": " + toSt);

        // A 4-row, 36-column area that wraps at word boundaries only when lineWrap is true.
        mailTextArea = new JTextArea("", 4, 36);
        mailTextArea.setLineWrap(lineWrap);
        mailTextArea.setWrapStyleWord(lineWrap);
        mailTextArea.setEditable(true);
        mailTextAreaScrollPanel = new JScrollPane(mailTextArea);
        mailTextAreaScrollPanel.setBackground(mainBackGroundColor);

        // Each button starts disabled, and setEnabled(true) turns it on. If the language lookup
        // throws, a warning is logged and the button is not created.
        try {
            clearButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "ClearButton"));
            clearButton.setForeground(mainForeGroundColor);
            clearButton.setBackground(mainBackGroundColor);
            clearButton.setFont(mainFont);
            clearButton.addActionListener(this);
            clearButton.setEnabled(false);
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse \'weldelor.client.ui.diary.DiaryEditPanel-ClearButton\'.");
        }

        try {
            insertButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "InsertButton"));
            insertButton.setForeground(mainForeGroundColor);
            insertButton.setBackground(mainBackGroundColor);
            insertButton.setFont(mainFont);
            insertButton.addActionListener(this);
            insertButton.setEnabled(false);
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse \'weldelor.client.ui.diary.DiaryEditPanel-InsertButton\'.");
        }

        try {
            copyToMailButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.diary.DiaryEditPanel", "CopyToMailButton"));
            copyToMailButton.setForeground(mainForeGroundColor);
            copyToMailButton.setBackground(mainBackGroundColor);
            copyToMailButton.setFont(mainFont);
            copyToMailButton.addActionListener(this);
            copyToMailButton.setEnabled(false);
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse \'weldelor.client.ui.diary.DiaryEditPanel-CopyToMailButton\'.");
        }

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        buttonPanel.setBackground(mainBackGroundColor);
        buttonPanel.add(insertButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(3, 0)));
        buttonPanel.add(clearButton);
        // The copy button is always created with its listener, but it is shown only when the
        // role's displayMailSendWindow flag is set.
        if(roleData.displayMailSendWindow) {
            buttonPanel.add(Box.createRigidArea(new Dimension(3, 0)));
            buttonPanel.add(copyToMailButton);
        }

        this.add(mailTextAreaScrollPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Draws a two-tone etched frame whose top edge leaves a gap for the title. The shadow lines
     * are drawn first, then the light lines one pixel inward. Example: spaceSize 8 and a title 40
     * pixels wide put the text at x1+12 and leave the top line open from x1+8 to x1+56. The title
     * always uses mainPanelLineTextColor, and the graphics color is left black at the end.
     */
    public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g) {
        int i = fontMetrics.stringWidth(name);
        g.setColor(mainPanelLineTextColor);
        g.drawString(name, x1 + spaceSize * 9 / 6, y1 + labelSizeY);
        g.setColor(shadow);
        g.drawLine(x1, y1 + labelSizeY / 2, x1, y2); //skugga vä
        g.drawLine(x2 - 1, y1 + labelSizeY / 2 + 2, x2 - 1, y2); //skugga h
        g.drawLine(x1, y1 + labelSizeY / 2, x1 + spaceSize, y1 + labelSizeY / 2); //skugga övre vä
        g.drawLine(x1 + 2 * spaceSize + i, y1 + labelSizeY / 2, x2, y1 + labelSizeY / 2); //skugga övre h
        g.drawLine(x1 + 2, y2 - 1, x2, y2 - 1); //skugga nedan
        g.setColor(light);
        g.drawLine(x1 + 1, y1 + labelSizeY / 2 + 1, x1 + 1, y2 - 2); //vänster
        g.drawLine(x2, y1 + labelSizeY / 2 + 1, x2, y2 - 1); //höger
        g.drawLine(x1 + 1, y1 + labelSizeY / 2 + 1, x1 + spaceSize, y1 + labelSizeY / 2 + 1); //övre vä
        g.drawLine(x1 + 2 * spaceSize + i, y1 + labelSizeY / 2 + 1, x2 - 2, y1 + labelSizeY / 2 + 1); //övre h
        g.drawLine(x1 + 1, y2, x2 - 1, y2); //nedan
        g.setColor(Color.black);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Wraps the DiaryData under the key "DiaryData" in a Message addressed from the client's ID
     * number to MessageInfo.serverIDNr. The remaining two numeric arguments are passed as they
     * stand.
     */
    private Message createMessageDiaryInsert(ClientData clientData, DiaryData diaryData) {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("DiaryData"), diaryData);
        return new Message(MessageInfo.serverIDNr,
                clientData.getIDNr(),
                7,
                601,
                messageHT);
    }

    /**
     * Button presses are ignored entirely while the timer is not running, so the text is kept.
     */
    public void actionPerformed(ActionEvent e) {
        if(timer.getTimeRunning()) {
            if(e.getSource() == insertButton) {
                try {
                    // Before sending, newlines become '|' and spaces become '_'. Example: "Hi
                    // there\nok" is sent as "Hi_there|ok". The text goes into a DiaryData with 0,
                    // an empty string and the role's idName, and is queued on the role's
                    // connection.
                    roleData.clientData.getConnection().putMessageInSendQueueHT(
                            createMessageDiaryInsert(roleData.clientData,
                                                     new DiaryData(
                            0,
                            "",
                            roleData.idName,
                            mailTextArea.getText().replace('\n', '|').replace(
                            ' ',
                            '_'))));
                } catch(Exception re) {
                    systemObjects_Env.getErrorLog().warning("");
                }
                // Runs after the catch, so the text is cleared even when queuing the message
                // throws.
                mailTextArea.setText("");
            } else if(e.getSource() == clearButton) {
                mailTextArea.setText("");
            } else if(e.getSource() == copyToMailButton) {
                // The mail panel receives the raw text, while the log entry gets the '|'/'_'
                // encoded form.
                mailSendPanel.mailTextArea.setText(mailTextArea.getText());
                logCopyToMailButton(currentMailNr,
                                    mailTextArea.getText().replace('\n',
                        '|').replace(' ', '_'));
            }
        }
    }

    /**
     * Builds an event with the timer's time string, the role's ID number and the text escaped for
     * XML, then logs it under event code "34". timer, roleData and sessionLog must all be set.
     */
    public void logCopyToMailButton(int diaryNr, String text) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timer.timeString);
        logEvent.put("RoleIDNr",  new Integer(roleData.idNr));
        logEvent.put("Text", systemObjects_Env.getTools().xmlTool.fixTextToXMLTextWithFixDoubleFnutt(text));
        sessionLog.log(new SessionLogData("34", logEvent));
    }

    /**
     * Receives the error footer text when setDiaryEditPanelSize finds a zero width or height.
     */
    private ConfigCheckInterface configCheckOutput;
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

}
