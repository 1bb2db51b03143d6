/*
 * Shows received mail in a Swing panel: a header label with the time, sender and optionally the
 * recipient, a count of unread mail, a read-only text area, and buttons to request the next mail,
 * copy the shown mail into a send panel, or copy it into a diary panel. Callers inject the
 * environment, role data, timer, session log, config-check output and sibling panels through
 * setters, then call doInit and layoutMake, which read language strings and layout settings and
 * build the components. setEnabled, setNrOfUnReadMail and insertNewMail all work on those
 * components, so they depend on layoutMake having run. insertNewMail stores each mail's time,
 * sender and recipient in timeSt, fromSt and toSt, and the copy buttons read those fields together
 * with the text area, logging each copy to the session log. The next button changes nothing
 * locally; it only queues a message on the role's client connection.
 */
package weldelor.client.ui2D.tracer.mail;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.diary.DiaryEditPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mail.MailData;
import weldelor.global.mail.MailDataQueue;
import weldelor.global.mail.MailTool;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MailReceivePanel extends JPanel implements ActionListener {

    /**
     * Supplies UI settings, language strings and the error log; it must be set before layoutMake,
     * since every parse method and most layout steps dereference it.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetEnv( Environment env ) {systemObjects_Env = env;}
    public void systemObjects_SetManagers( Managers mgrs ) {systemObjects_Mgrs = mgrs;}

    /**
     * When true, setEnabled ends by enabling nextButton whatever the unread count or the flag
     * passed in.
     */
    private boolean readMailDuringPause =  false;
    public void setReadMailDuringPause( boolean readMailDuringPause ) {this.readMailDuringPause =
            readMailDuringPause;}
    public boolean getReadMailDuringPause() {return readMailDuringPause;}

    /**
     * Copied into the text area's line wrap and word-wrap style only inside layoutMake, so
     * changing it afterwards does not affect a panel that is already built.
     */
    private boolean lineWrap =  false;
    public void setLineWrap( boolean lineWrap ) {this.lineWrap = lineWrap;}
    public boolean getLineWrap() {return lineWrap;}

    /**
     * Selects append mode: insertNewMail adds each mail below a separator and a header line
     * instead of replacing the text, and layoutMake leaves the copy-to-mail and copy-to-diary
     * buttons out of the button row.
     */
    private boolean receiveAppend =  false;
    public void setReceiveAppend( boolean receiveAppend ) {this.receiveAppend = receiveAppend;}
    public boolean getReceiveAppend() {return receiveAppend;}

    private MailTool mailTool = null;
    public void setMailTool( MailTool mailTool ) {this.mailTool = mailTool;}
    public MailTool getMailTool() {return mailTool;}

    /**
     * Applied to the text area by setNrOfUnReadMail whenever the unread count is above zero.
     */
    private Color unReadMailBackgroundColor = Color.WHITE;
    public void setUnReadMailBackgroundColor( Color unReadMailBackgroundColor ) {this.unReadMailBackgroundColor =
            unReadMailBackgroundColor;}
    public Color getUnReadMailBackgroundColor() {return unReadMailBackgroundColor;}

    /**
     * Its timeString becomes the Time entry of every copy log event.
     */
    public ClientTimer timer;
    public void setTimer( ClientTimer timer ) {this.timer = timer;}
    /**
     * Provides the layout hashtable parsed in layoutMake, the display flags that decide which copy
     * buttons are shown, the id written to log events, and the client connection used by
     * sendMessageSessionMailRead.
     */
    public RoleData roleData;
    public void setRoleData( RoleData roleData ) {this.roleData = roleData;}
    private SessionLogInterface sessionLog;
    public void setSessionLog( SessionLogInterface sessionLog ) {this.sessionLog = sessionLog;}
    /**
     * Target of the copy-to-mail button; its mailTextArea must exist when the button is pressed,
     * while a null toTextField only skips filling in the recipient.
     */
    public MailSendPanel mailSendPanel = null;
    public void setMailSendPanel( MailSendPanel mailSendPanel ) {this.mailSendPanel = mailSendPanel;}
    /**
     * While this is null, setEnabled keeps the copy-to-diary button disabled.
     */
    public DiaryEditPanel diaryEditPanel;
    public void setDiaryEditPanel( DiaryEditPanel diaryEditPanel ) {this.diaryEditPanel = diaryEditPanel;}
    private XMLTool xmltool = null;

    /**
     * Header fields of the mail currently shown, overwritten by insertNewMail; until the first
     * mail arrives they hold runs of 9, 12 and 16 blanks, which fill the header label built in
     * layoutMake.
     */
    private String fromSt = "         ";
    private String toSt =   "            ";
    private String timeSt = "                ";

    /**
     * Must run before a copy button is pressed, because both log methods pass the mail text
     * through xmltool; if it is still null the log call throws and only a warning is written.
     */
    public void doInit() {
        xmltool = new XMLTool();
    }

    /**
     * Runs the same cleanup as dispose when the garbage collector finalizes the panel.
     */
    protected void finalize() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * Hides the panel, removes its children and drops every reference it holds; afterwards
     * setEnabled throws on the cleared buttons.
     */
    public void dispose() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }
    /**
     * Only the references are cleared; the objects they pointed to are not closed or changed.
     */
    private void disposeAllGivenObjects() {
        roleData = null;
        timer = null;
        sessionLog = null;
        mailDataQueue = null;
    }
    /**
     * Besides the components built in layoutMake, this also clears mailSendPanel and
     * diaryEditPanel, which came from outside.
     */
    private void disposeAllCreatedObjects() {
        setVisible( false );
        removeAll();
        fontMetrics = null;
        panelLabelSt = null;
        mailSendPanel = null;
        copyToDiaryButton = null;
        copyToMailButton = null;
        diaryEditPanel = null;
        fromLabelSt = null;
        nextButton = null;
        sizeLabel = null;
        timeLabelSt = null;
        toLabelSt = null;
        buttonPanel = null;
        fromSt = null;
        infoLabel = null;
        mailReceivePanelSize = null;
        mailTextArea = null;
        timeSt = null;
        toSt = null;
    }

    private boolean isEnabled = false;
    /**
     * Copy-to-mail simply follows the flag, next needs unread mail, copy-to-diary needs a diary
     * panel, and readMailDuringPause is applied last so it wins. Example: flag true,
     * nrOfUnReadmail 0, readMailDuringPause true leaves next enabled. Called before layoutMake,
     * the buttons are null and this throws NullPointerException.
     */
    public void setEnabled( boolean isEnabled ) {
        this.isEnabled = isEnabled;
        copyToMailButton.setEnabled( isEnabled );
        if ( nrOfUnReadmail == 0 ) nextButton.setEnabled( false );
        else nextButton.setEnabled( isEnabled );
        if ( diaryEditPanel == null ) copyToDiaryButton.setEnabled( false );
        else copyToDiaryButton.setEnabled( isEnabled );
        if ( readMailDuringPause ) nextButton.setEnabled( true );
    }

    /**
     * Passed with each key to parseConfigLanguageString for every label and button text in this
     * panel.
     */
    private final String resourcesLangGroup = "weldelor.client.ui.mail.MailReceivePanel";

    private String panelLabelSt = "";
    /**
     * Like the three parse methods below, a failed lookup keeps the previous text (empty at first)
     * and writes a warning instead of throwing.
     */
    private void parsePanelLabelSt() {
        try {
            panelLabelSt =
                    systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup, "PanelLabel" );
        } catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning(
                    "Unable to get variable '"+resourcesLangGroup+"-PanelLabel' in user interface config file." );
        }
    }

    public String timeLabelSt = "";
    private void parseTimeLabelSt() {
        try {
            timeLabelSt =
                    systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup, "TimeLabel" );
        } catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning(
                    "Unable to get variable '"+resourcesLangGroup+"-TimeLabel' in user interface config file." );
        }
    }

    public String toLabelSt = "";
    private void parseToLabelSt() {
        try {
            toLabelSt =
                    systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup, "ToLabel" );
        } catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning(
                    "Unable to get variable '"+resourcesLangGroup+"-ToLabel' in user interface config file." );
        }
    }

    public String fromLabelSt = "";
    private MailDataQueue mailDataQueue;
    private JLabel infoLabel;
    public JLabel sizeLabel;
    public JButton nextButton;
    public JButton copyToMailButton;
    public JButton copyToDiaryButton;
    private JTextArea mailTextArea;
    private JScrollPane mailTextAreaScrollPanel;
    JScrollBar mailTextAreaVerticalScrollBar;

    private void parseFromLabelSt() {
        try {
            fromLabelSt =
                    systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup, "FromLabel" );
        } catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning(
                    "Unable to get variable '"+resourcesLangGroup+"-FromLabel' in user interface config file." );
        }
    }

    public void setMailDataQueue(MailDataQueue mailDataQueue) {this.mailDataQueue = mailDataQueue;}
    private int labelSizeX = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;
    private FontMetrics fontMetrics;
    private Dimension mailReceivePanelSize = new Dimension( 0 , 0 );
    private JPanel buttonPanel;

    /**
     * Reads the key MAILMAILRECEIVEPANELSIZE as "width,height". Example: "400,250" has its comma
     * at index 3, giving width 400 and height 250. A missing key, a value without a comma or a
     * non-number throws inside the try and is swallowed, leaving the size unchanged.
     */
    private void parseMailReceivePanelSize( Hashtable configUIHT ) {
        String locationX = "";
        String locationY = "";
        String sizeSt = "";
        try {
            sizeSt = (String) configUIHT.get(  "Mail".toUpperCase() + "MailReceivePanelSize".toUpperCase() );
            int separatorPos = sizeSt.indexOf( "," );
            locationX = sizeSt.substring( 0 , separatorPos );
            locationY = sizeSt.substring( separatorPos + 1 , sizeSt.length() );
            mailReceivePanelSize = new Dimension( new Integer( locationX ).intValue() , new Integer( locationY ).intValue() );
        } catch ( Exception e ) {}
        // This one check covers both a swallowed parse failure, where the size stays at its
        // initial 0 by 0, and an explicit zero; configCheckOutput must be set, or the report
        // throws out to layoutMake's catch.
        if ( ( mailReceivePanelSize.width == 0 ) || ( mailReceivePanelSize.height == 0 ) ) {
            String st = "Error while parsing attribute Mail MailReceivePanelSize in some UserInterfaceLayout.\r\n"+
                    "<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"Mail\" ...\r\n            "+
                    "MailReceivePanelSize = \"" + sizeSt + "\"\r\n";
            configCheckOutput.setFootText( st , ConfigCheckInterface.MESSAGE_TYPE_ERROR );
        }
    }

    /**
     * The language strings, size and showTo flag are parsed first because the border title, header
     * text and panel size below use them. An exception outside the inner try blocks stops the
     * build at that point and logs only "Error :", leaving the panel partly assembled.
     */
    public void layoutMake() {
        try {
            parseTimeLabelSt();
            parseToLabelSt();
            parseFromLabelSt();
            parsePanelLabelSt();
            parseMailReceivePanelSize( roleData.getUserInterfaceLayoutHT() );
            parseShowTo( roleData.getUserInterfaceLayoutHT() );

            if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
                setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
                setForeground( systemObjects_Env.getUIEnv().globalColorForeground );
                setFont( systemObjects_Env.getUIEnv().globalFont );
            }
            fontMetrics = getFontMetrics( systemObjects_Env.getUIEnv().globalFont );

            setSize( mailReceivePanelSize );
            setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( " "+ panelLabelSt + " " ) , BorderFactory.createEmptyBorder( 0 , 4 , 4 , 4 ) ) );
            setLayout( new BorderLayout() );

            // Integer division on font metrics; with a font height of 18, labelSizeY is 12 and
            // spaceSize is 8.
            labelSizeX = fontMetrics.stringWidth( "W" );
            labelSizeY = fontMetrics.getHeight() * 2 / 3;
            spaceSize = labelSizeY * 2 / 3;

            String st = "";
            // Built the same way as insertNewMail builds its header, here from the blank starting
            // values of the three header fields.
            st = timeLabelSt + " " + timeSt + "  " + fromLabelSt + " " + fromSt;
            if ( showTo ) st = st + "  " + toLabelSt + " " + toSt;
            infoLabel = new JLabel( st );

            // Each button is built in its own try so a missing language string only logs a
            // warning; the two later button blocks read nextButton's preferred height, so they
            // depend on this one succeeding.
            try {
                nextButton =
                        new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup,
                                "NextButton" ) );
                if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
                    nextButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
                nextButton.addActionListener( this );
                nextButton.setEnabled( false );
                // Pinning size, minimum, maximum and preferred size to the preferred size stops
                // the X-axis BoxLayout from stretching the button.
                Dimension buttonSize =
                        new Dimension( nextButton.getPreferredSize().width , nextButton.getPreferredSize().height );
                nextButton.setSize( buttonSize );
                nextButton.setMinimumSize( buttonSize );
                nextButton.setMaximumSize( buttonSize );
                nextButton.setPreferredSize( buttonSize );
            } catch ( Exception e ) {
                systemObjects_Env.getErrorLog().warning(
                        "Unable to parse '"+resourcesLangGroup+"-NextButton'." );
            }
            sizeLabel = new JLabel();
            // Three rows by 36 columns only sets the initial preferred size; the scroll pane
            // handles longer mail.
            mailTextArea = new JTextArea( "" , 3 , 36);
            mailTextArea.setLineWrap( lineWrap );
            mailTextArea.setWrapStyleWord( lineWrap );
            mailTextArea.setEditable( false );
            mailTextAreaScrollPanel = new JScrollPane( mailTextArea );
            if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
                mailTextAreaScrollPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            mailTextAreaVerticalScrollBar =  mailTextAreaScrollPanel.getVerticalScrollBar();
            // Runs after sizeLabel, nextButton and mailTextArea exist, because setNrOfUnReadMail
            // writes to all three; it shows "(0)", disables next and applies the default
            // background.
            setNrOfUnReadMail( new Integer( 0 ) );
            try {
                copyToDiaryButton =
                        new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup,
                                "CopyToDiaryButton" ) );
                copyToDiaryButton.addActionListener( this );
                copyToDiaryButton.setEnabled( false );
                Dimension buttonSize =
                        new Dimension( copyToDiaryButton.getPreferredSize().width , nextButton.getPreferredSize().height );
                copyToDiaryButton.setSize( buttonSize );
                copyToDiaryButton.setMinimumSize( buttonSize );
                copyToDiaryButton.setMaximumSize( buttonSize );
                copyToDiaryButton.setPreferredSize( buttonSize );
            } catch ( Exception e ) {
                systemObjects_Env.getErrorLog().warning(
                        "Unable to parse '"+resourcesLangGroup+"-CopyToDiaryButton'." );
            }
            try {
                copyToMailButton =
                        new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString( resourcesLangGroup,
                                "CopyToMailButton" ) );
                if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
                    copyToMailButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
                copyToMailButton.addActionListener( this );
                copyToMailButton.setEnabled( false );
                Dimension buttonSize =
                        new Dimension( copyToMailButton.getPreferredSize().width , nextButton.getPreferredSize().height );
                copyToMailButton.setSize( buttonSize );
                copyToMailButton.setMinimumSize( buttonSize );
                copyToMailButton.setMaximumSize( buttonSize );
                copyToMailButton.setPreferredSize( buttonSize );
            } catch ( Exception e ) {
                systemObjects_Env.getErrorLog().warning(
                        "Unable to parse '"+resourcesLangGroup+"-CopyToMailButton'." );
            }

            buttonPanel = new JPanel();
            buttonPanel.setLayout( new BoxLayout( buttonPanel , BoxLayout.X_AXIS ) );
            if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
                buttonPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            buttonPanel.setBorder( BorderFactory.createEmptyBorder( 4 , 0 , 0 , 0 ) );
            buttonPanel.add( nextButton );
            buttonPanel.add( Box.createRigidArea( new Dimension( 3 , 0 ) ) );
            // The copy buttons are still created and toggled by setEnabled when they are left out
            // here; they are only not placed in the row.
            if ( roleData.displayMailSendWindow && ( !receiveAppend ) ) buttonPanel.add( copyToMailButton );
            if ( roleData.displayDiaryWriteWindow && ( !receiveAppend ) ) {
                buttonPanel.add( Box.createRigidArea( new Dimension( 3 , 0 ) ) );
                buttonPanel.add( copyToDiaryButton );
            }

            JPanel northPanel = new JPanel();
            northPanel.setLayout( new BoxLayout( northPanel , BoxLayout.X_AXIS ) );
            if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
                northPanel.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
            northPanel.setBorder( BorderFactory.createEmptyBorder( 0 , 0 , 4 , 0 ) );

            // The glue pushes sizeLabel, which shows the unread count, to the right edge, 5 pixels
            // from the border.
            northPanel.add( infoLabel );
            northPanel.add( Box.createHorizontalGlue() );
            northPanel.add( sizeLabel );
            northPanel.add( Box.createRigidArea( new Dimension( 5 , 0 ) ) );

            add( northPanel , BorderLayout.NORTH );
            add( mailTextAreaScrollPanel , BorderLayout.CENTER );
            add( buttonPanel , BorderLayout.SOUTH );
        }
        catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Error :" );
        }
    }

    /**
     * Adds nothing to JPanel painting; all drawing is done by the child components.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Builds a session log event from the timer's time, the role id, the header fields and the
     * text after xmltool processing, and logs it under code "30". Any failure, including a null
     * timer, roleData, sessionLog or xmltool, becomes a warning and the copy itself is not
     * affected.
     */
    public void logCopyToEditButton( String createTime , String from , String to , String text ) {
        try {
            System.out.println( "Send log M1" );
            HashMap logEvent = new HashMap();
            logEvent.put( "Time" , timer.timeString );
            logEvent.put( "RoleIDNr" , new Integer( roleData.idNr ) );
            logEvent.put( "CreateTime" , createTime );
            logEvent.put( "From" , from );
            logEvent.put( "To" , to );
            logEvent.put( "Text" , xmltool.fixTextToXMLTextWithFixDoubleFnutt( text ) );

            sessionLog.log( new SessionLogData( "30" , logEvent ) );
        }
        catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Unable to send log info : " + e.toString() );
        }
    }

    /**
     * Carries the same fields as logCopyToEditButton; only the console text and the event code
     * "29" differ.
     */
    public void logCopyToDiaryButton( String createTime , String from , String to , String text ) {
        try {
            System.out.println( "Send log D1" );
            HashMap logEvent = new HashMap();
            logEvent.put( "Time" , timer.timeString );
            logEvent.put( "RoleIDNr" , new Integer( roleData.idNr ) );
            logEvent.put( "CreateTime" , createTime );
            logEvent.put( "From" , from );
            logEvent.put( "To" , to );
            logEvent.put( "Text" , xmltool.fixTextToXMLTextWithFixDoubleFnutt( text ) );

            sessionLog.log( new SessionLogData( "29" , logEvent ) );
        }
        catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Unable to send log info : " + e.toString() );
        }
    }

    /**
     * Each branch reads the current header fields and text area, so a copy before any mail arrives
     * uses the blank starting values and empty text.
     */
    public void actionPerformed( ActionEvent e ) {
        if ( e.getSource() == copyToMailButton ) {
            // The sender of the shown mail goes into the send panel's recipient field, so a mail
            // sent from there is addressed back to that sender.
            if ( mailSendPanel.toTextField != null ) mailSendPanel.toTextField.setText( fromSt );
            mailSendPanel.mailTextArea.setText( mailTextArea.getText() );
            // For the log, spaces become '_' and newlines become '|', the reverse of the decoding
            // in insertNewMail; "hi there\nok" is logged as "hi_there|ok", with sender and
            // recipient upper-cased.
            logCopyToEditButton( timeSt , fromSt.toUpperCase() , toSt.toUpperCase() , mailTextArea.getText().replace( ' ', '_' ).replace( '\n' , '|' ) );
        }
        else if ( e.getSource() == copyToDiaryButton ) {
            // The diary gets one header line of the form "label: time label: from label: to"
            // followed by the mail text, replacing whatever the diary text area held.
            diaryEditPanel.mailTextArea.setText( timeLabelSt + ": " + timeSt + " " +
                    fromLabelSt+ ": " + fromSt + " " +
                    toLabelSt+ ": " + toSt + " " + "\n" +
                    mailTextArea.getText() );
            logCopyToDiaryButton( timeSt , fromSt.toUpperCase() , toSt.toUpperCase() , mailTextArea.getText().replace( ' ', '_' ).replace( '\n' , '|' ) );
        }
        else if ( e.getSource() == nextButton ) {
            // Shows nothing by itself; the panel only changes when insertNewMail and
            // setNrOfUnReadMail are called.
            sendMessageSessionMailRead();
        }
    }

    private int nrOfUnReadmail = 0;
    /**
     * Example: a count of 3 shows "(3)", enables next and applies the unread color; 0 or less
     * disables next and restores white without look and feel, otherwise the UIManager's
     * TextArea.background. It ignores the isEnabled flag and readMailDuringPause, so it can
     * override what setEnabled decided.
     */
    public void setNrOfUnReadMail( Integer nrOfUnReadmail ) {
        this.nrOfUnReadmail = nrOfUnReadmail.intValue();
        sizeLabel.setText( "(" + nrOfUnReadmail.intValue() + ")" );
        if ( nrOfUnReadmail.intValue() > 0 ) {
            nextButton.setEnabled( true );
            mailTextArea.setBackground( unReadMailBackgroundColor );
        }
        else {
            nextButton.setEnabled( false );
            if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) mailTextArea.setBackground( Color.WHITE );
            else mailTextArea.setBackground( (Color)UIManager.getDefaults().get( "TextArea.background" ) );
        }
    }

    /**
     * The message carries the client's id, the server id, the numbers 6 and 503 and an empty
     * hashtable, and is handed to the connection's send queue; any failure only logs "Error:".
     */
    private void sendMessageSessionMailRead() {
        try {
            Hashtable messageHT = new Hashtable( 20 );
            roleData.clientData.getConnection().putMessageInSendQueueHT( new Message( roleData.clientData.getIDNr() , MessageInfo.serverIDNr , 6 , 503 , messageHT ) );
        }
        catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Error:" );
        }
    }

    int lastMailEndRow = 0;
    /**
     * A null mail is ignored. The stored text uses '_' for spaces and '|' for newlines, so
     * "see_you|bye" is shown as "see you" and "bye" on two lines; the header label is updated in
     * both modes.
     */
    public void insertNewMail(MailData mail) {
        try {
            if ( mail != null ) {
                fromSt = mail.from;
                toSt = mail.to;
                timeSt = mail.time;
                String st = timeLabelSt + " " + timeSt + "  " + fromLabelSt + " " + fromSt;
                if ( showTo ) st = st + "  " + toLabelSt + " " + toSt;
                infoLabel.setText( st );
                if ( receiveAppend ) {
                    mailTextArea.append( "\n\r------------------------------\n\r" );
                    mailTextArea.append( st + "\n\r" );
                    mailTextArea.append( mail.mail.replace( '_', ' ' ).replace( '|', '\n' ) );
                    // Each component is revalidated, text area first, so the scroll bar's range
                    // includes the appended text before its value is set.
                    mailTextArea.invalidate();
                    mailTextArea.validate();
                    mailTextAreaScrollPanel.invalidate();
                    mailTextAreaScrollPanel.validate();
                    mailTextAreaVerticalScrollBar.invalidate();
                    mailTextAreaVerticalScrollBar.validate();
                    // The scroll bar's maximum is clamped to its last position, so this scrolls to
                    // the newest mail. It is set again after another validate so the bar also sees
                    // the size of the text just appended.
                    mailTextAreaVerticalScrollBar.setValue( mailTextAreaVerticalScrollBar.getMaximum() );
                    mailTextAreaVerticalScrollBar.invalidate();
                    mailTextAreaVerticalScrollBar.validate();
                    mailTextAreaVerticalScrollBar.setValue( mailTextAreaVerticalScrollBar.getMaximum() );
                    mailTextAreaScrollPanel.invalidate();
                    mailTextAreaScrollPanel.validate();

                }
                else {
                    // Without append mode only the newest mail is visible; earlier text is
                    // replaced.
                    mailTextArea.setText( mail.mail.replace( '_', ' ' ).replace( '|', '\n' ) );
                }
            }
        }
        catch ( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Error: " );
        }
    }

    private boolean showTo = false;
    private ConfigCheckInterface configCheckOutput;
    /**
     * Reads the key MAILMAILRECEIVESHOWTO: "true" or "false" in any case sets the flag, any other
     * text sets it to false and reports an error. A missing key throws on the first comparison,
     * which the empty catch swallows, leaving showTo unchanged.
     */
    private void parseShowTo( Hashtable ht ) {
        try {
            String showToSt = (String)ht.get( "Mail".toUpperCase() + "MailReceiveShowTo".toUpperCase() );
            if ( showToSt.equalsIgnoreCase( "True" ) ) setShowTo( true );
            else if ( showToSt.equalsIgnoreCase( "False" ) ) setShowTo( false );
            else if ( showToSt != null ) {
                setShowTo( false );
                String st = "Error while parsing attribute 'MailReceiveShowTo' for some role's UserInterfaceLayout.\r\n"+
                        "<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"Mail\" ...\r\n            "+
                        "MailReceiveShowTo = \"" + showToSt + "\"\r\n";
                configCheckOutput.setFootText( st , ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            }
        } catch ( Exception e ) {}
    }

    /**
     * Read when the header text is built in layoutMake and insertNewMail; layoutMake's parseShowTo
     * overwrites a value set here beforehand whenever the layout key is present.
     */
    public void setShowTo( boolean showTo ) {this.showTo = showTo;}
    public boolean getShowTo() {return showTo;}
    public void setConfigCheckInterface( ConfigCheckInterface config ) {configCheckOutput = config;}
}
