/*
 * Provides a message editor panel that sends its text as a session mail message through MailMgr.
 * Recipients are chosen either by typing them into a "To" field and pressing one Send button, or
 * by pressing one button per allowed recipient. Collaborators and options are injected through
 * setters and must be set before layoutMake, which reads labels and layout values from
 * configuration and builds the north, center and south areas. setEnabled switches the send
 * controls, and actionPerformed handles both kinds of button, checks typed recipients against the
 * role, encodes the text and clears the editor. An optional accepted-keystroke list limits which
 * characters the text area takes.
 */
package weldelor.client.ui2D.tracer.mail;

import weldelor.client.client.client.ClientTimer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mail.MailTool;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.StringTools;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.UIManager;

/**
 * Registered as the ActionListener of the Send button and of every send-to button, so
 * actionPerformed tells the two kinds apart by event source.
 */
public class MailSendPanel extends JPanel implements ActionListener{

/**
 * Supplies config language strings, colours, fonts and the error log; the label setters and
 * layoutMake dereference it, so it must be set first.
 */
private Environment systemObjects_Env;
  public void systemObjects_SetEnv(Environment systemObjects_Env){this.systemObjects_Env=systemObjects_Env;}
  private Managers systemObjects_Mgrs;
  public void systemObjects_SetManagers(Managers systemObjects_Mgrs){this.systemObjects_Mgrs=systemObjects_Mgrs;}
  public ClientTimer timer;
  private RoleData roleData;
  private SessionLogInterface sessionLog;
  /**
   * Receives every outgoing message through sendMessageSessionMailSend, from both the Send button
   * and the send-to buttons.
   */
  private MailMgr mailMgr;

  public void setTimer(ClientTimer timer){this.timer=timer;}
  public void setRoleData(RoleData roleData){this.roleData=roleData;}
  public void setSessionLog(SessionLogInterface sessionLog){this.sessionLog=sessionLog;}
  public void setMailMgr(MailMgr mailMgr){this.mailMgr=mailMgr;}
  
  /**
   * Maps between mail-to IDs and display texts and orders the send-to buttons;
   * createSendButtonPanelLayout and actionPerformed dereference it without a null check.
   */
  private MailTool mailTool=null;
  public void setMailTool(MailTool mailTool){this.mailTool=mailTool;}
  public MailTool getMailTool(){return mailTool;}
  
  /**
   * When true, setEnabled ignores its argument and always enables the send controls.
   */
  private boolean sendMailDuringPause=false;
  public void setSendMailDuringPause(boolean sendMailDuringPause){
    this.sendMailDuringPause=sendMailDuringPause;
  }
  public boolean getSendMailDuringPause(){return sendMailDuringPause;}
  
  /**
   * Read only inside layoutMake, so it must be set before layoutMake to affect the text area.
   */
  private boolean lineWrap=false;
  public void setLineWrap(boolean lineWrap){
    this.lineWrap=lineWrap;
  }
  public boolean getLineWrap(){return lineWrap;}
  
  private boolean useAcceptedKeyStroke=false;
  private String acceptedKeyStroke="";
  private char[] acceptedKeyStrokeCharArray=null;
  /**
   * The filter turns on only for a non-empty string; an empty string leaves useAcceptedKeyStroke
   * as it was. A null argument fails inside the parser's first indexOf.
   */
  public void setAcceptedKeyStroke(String acceptedKeyStroke){
    this.acceptedKeyStroke=acceptedKeyStroke;
    acceptedKeyStrokeCharArray=getAcceptedKeyStrokeCharArray(acceptedKeyStroke);
    if(acceptedKeyStroke.length()>0){
      useAcceptedKeyStroke=true;
    }
  }
  //parses a list like 'a','b','\n' into chars; escaped entries are taken out first and appended at the end
  private char[] getAcceptedKeyStrokeCharArray(String st){
    StringTools stringTool=new StringTools();
    boolean addReturn=false;
    boolean addTab=false;
    boolean addQuote=false;
    boolean addDoubleQuote=false;
    int AddCount=0;
    // Each escaped entry is searched with a trailing comma and then with a leading comma; 5 is the
    // length of each pattern, so exactly that entry and its comma are cut out. Example:
    // "'a','\n','b'" matches at 4 and becomes "'a','b'".
    int pos=st.indexOf("'\\n',");
    if(pos>-1){
      addReturn=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    pos=st.indexOf(",'\\n'");
    if(pos>-1){
      addReturn=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    pos=st.indexOf("'\\t',");
    if(pos>-1){
      addTab=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    pos=st.indexOf(",'\\t'");
    if(pos>-1){
      addTab=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    pos=st.indexOf("'\\'',");
    if(pos>-1){
      addQuote=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    pos=st.indexOf(",'\\''");
    if(pos>-1){
      addQuote=true;
      AddCount++;
      st=st.substring(0,pos)+st.substring(pos+5,st.length());
    }
    // replaceFirst takes a regex, but this pattern holds no regex metacharacters, so only the
    // first literal occurrence is removed.
    if(st.indexOf("'\"',")>-1){
      addDoubleQuote=true;
      st=st.replaceFirst("'\"',","");
      AddCount++;
    }
    if(st.indexOf(",'\"'")>-1){
      addDoubleQuote=true;
      st=st.replaceFirst(",'\"'","");
      AddCount++;
    }
    // An escaped entry left on its own has no neighbouring comma, so it is taken here.
    if(st.equals("'\\n'")){
      addReturn=true;
      AddCount++;
      st="";
    }
    if(st.equals("'\\t'")){
      addTab=true;
      AddCount++;
      st="";
    }
    if(st.equals("'\\''")){
      addQuote=true;
      AddCount++;
      st="";
    }
    if(st.equals("'\"'")){
      addDoubleQuote=true;
      AddCount++;
      st="";
    }
    // The braces match the opening and closing delimiters passed to the StringTools helpers.
    // Continuing the example, "{'a','b'}" gives length 2 and AddCount 1, so the result is
    // {'a','b','\n'}.
    st="{"+st+"}";
    int length=stringTool.getNrOfElementsInList(st, '\'', '\'','{','}',',');
    // Plain entries fill the first slots; escaped characters follow from index length in a fixed
    // order: newline, tab, single quote, double quote.
    char[] chars=new char[length+AddCount];
    for(int i=0;i<length;i++){
      String elementSt=stringTool.getElementAtPosInList(st, i+1, '\'','\'','{','}',',');
      // charAt(1) takes the character after the opening quote, so each element is expected back
      // still quoted, such as "'a'".
      chars[i]=elementSt.charAt(1);
    }
    int i=length;
    if(addReturn){
      chars[i]='\n';
      i++;
    }
    if(addTab){
      chars[i]='\t';
      i++;
    }
    if(addQuote){
      chars[i]='\'';
      i++;
    }
    if(addDoubleQuote){
      chars[i]='"';
      i++;
    }
    return chars;
  }
  private String fromSt="         ";
  private String toSt="            ";
  private String timeSt="                ";

  /**
   * Last effective enabled state; layoutUpdatePanel reapplies it because freshly built send-to
   * buttons start enabled.
   */
  private boolean isEnabled;
  
  public MailSendPanel(){
    super();
    try{jbInit();}catch(Exception ex){ex.printStackTrace();}
  }
  public void doInit(){
  }
  protected void finalize(){
    this.disposeAllCreatedObjects();
    this.disposeAllGivenObjects();
  }
  /**
   * Hides the panel, removes its children and drops collaborator references; layoutMake
   * dereferences roleData, so calling it again needs the setters called again.
   */
  public void dispose(){
    this.disposeAllCreatedObjects();
    this.disposeAllGivenObjects();
  }
  private void disposeAllGivenObjects(){
    roleData=null;
    timer=null;
    sessionLog=null;
    mailMgr=null;
  }
  private void disposeAllCreatedObjects(){
    this.setVisible(false);
    this.removeAll();
    fontMetrics=null;
    panelLabelSt=null;
    errorLabelSt=null;
    toLabel=null;
    toLabelSt=null;
    fromSt=null;
    mailTextArea=null;
    timeSt=null;
    toSt=null;
    sendToButtonsLabelSt=null;
    toTextField=null;
    ID=null;
    mailSendPanelSize=null;
    sendButton=null;
    sendButtonPanel=null;
    sendButtonToLabel=null;
  }
  /**
   * Does not call JComponent.setEnabled, so the panel's own enabled property is untouched; only
   * the Send button and the send-to buttons change.
   */
  public void setEnabled(boolean isEnabled){
    if(sendMailDuringPause){
      isEnabled=true;
    }
    this.isEnabled=isEnabled;
    if(sendButton!=null){
      sendButton.setEnabled(isEnabled);
    }
    if(mailSendButtonType!=null){
      this.setSendButtonPanelEnabled(isEnabled);
    }
  }
  private String panelLabelSt="Editor";
  /**
   * This and the three label setters below keep their English default when the config lookup
   * throws, and log a warning naming the missing key.
   */
  private void setPanelLabelSt(){
    try{
      panelLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailSendPanel", "PanelLabel");
    }catch(Exception e){
      systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailSendPanel-PanelLabel' in user interface config file.");
    }
  }
  public String toLabelSt="To";
  private void setToLabelSt(){
    try{
      toLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailSendPanel", "ToLabel");
    }catch(Exception e){
      systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailSendPanel-ToLabel' in user interface config file.");
    }
  }
  public String errorLabelSt="  Not a valid address!";
  private void setErrorLabelSt(){
    try{
      errorLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailSendPanel", "ErrorLabel");
    }catch(Exception e){
      systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailSendPanel-ErrorLabel' in user interface config file.");
    }
  }
  public String sendToButtonsLabelSt="Send To";
  public JTextField toTextField;
  public JTextArea mailTextArea;
  private JScrollPane mailTextAreaScrollPanel;
  private JLabel errorLabel;
  private JButton sendButton;
  private void setSendToButtonsLabelSt(){
    try{
      sendToButtonsLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailSendPanel", "SendToButtonsLabelSt");
    }catch(Exception e){
      systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailSendPanel-SendToButtonsLabelSt' in user interface config file.");
    }
  }
  private String ID="";
  private int labelSizeX=0;
  private int labelSizeY=0;
  private int spaceSize=0;
  private FontMetrics fontMetrics;
  private Dimension mailSendPanelSize= new Dimension(0,0);
  /**
   * Expects "width,height" under the upper-cased key; "300,200" gives separatorPos 3 and a 300 by
   * 200 size. A missing key or bad number is swallowed and the earlier size stays.
   */
  private void setMailSendPanelSize(Hashtable configUIHT){
    String locationX="";
    String locationY="";
    String sizeSt="";
    try{
      sizeSt=(String)configUIHT.get("MailMailSendPanelSize".toUpperCase());
      int separatorPos = sizeSt.indexOf(",");
      locationX=sizeSt.substring(0,separatorPos);
      locationY=sizeSt.substring(separatorPos+1,sizeSt.length());
      mailSendPanelSize= new Dimension((new Integer(locationX)).intValue(),(new Integer(locationY)).intValue());
    }
    catch(Exception e){
    }
    // A zero width or height is reported through configCheckOutput, so setConfigCheckInterface
    // must have been called before layoutMake in that case.
    if(mailSendPanelSize.width==0||mailSendPanelSize.height==0){
      String st="Error while parsing attribute Mail MailSendPanelSize in some UserInterfaceLayout.\r\n"+
        "<UserInterfaceLayout>\r\n"+
        "    <Layout ...\r\n"+
        "        <Object Name = \"Mail\" ...\r\n"+
        "            MailSendPanelSize = \""+sizeSt+"\"\r\n";
      configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  
  private int mailSendButtonsLayoutNrOfRows=-1;
  private int mailSendButtonsLayoutNrOfColums=-1;
  private String mailSendButtonType="";
  private JLabel toLabel;
  private JPanel redPanel;
  private JPanel greenPanel;
  private JPanel bluePanel;
  private JPanel blackPanel;
  private JPanel whitePanel;
  private JPanel southPanel;
  /**
   * Labels are read first because the components below are built with them. The configured button
   * type then chooses the layout: "Buttons" fills the south panel with send-to buttons,
   * "TextField" builds the To row and a Send button, and any other value leaves both side panels
   * empty around the text area.
   */
  public void layoutMake(){
    setPanelLabelSt();
    setToLabelSt();
    setSendToButtonsLabelSt();
    setErrorLabelSt();
    setMailSendPanelSize(roleData.getUserInterfaceLayoutHT());
    // Column count wraps the send-to button grid; all these values come from the session config
    // for the role's current interface layout.
    mailSendButtonsLayoutNrOfColums=systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName,roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(),"Mail","MailSendButtonsLayoutNrOfColums",true);
    mailSendButtonsLayoutNrOfRows=systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName,roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(),"Mail","MailSendButtonsLayoutNrOfColums",true);
    mailSendButtonType=systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName,roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(),"Mail","MailSendButtonType",true);
    sendButtonWidth=systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueInt(roleData.idName,roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(),"Mail","SendButtonsWidth",true);
    sendButtonsOrder=systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName,roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(),"Mail","SendButtonsOrder",true);
    
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
      this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
      this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
      this.setFont(systemObjects_Env.getUIEnv().globalFont);
    }
    fontMetrics=this.getFontMetrics(systemObjects_Env.getUIEnv().globalFont);
    this.setSize(this.mailSendPanelSize);
    this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "+panelLabelSt+" "),BorderFactory.createEmptyBorder(0,4,4,4)));
    this.setLayout(new BorderLayout());
    // Derived from the global font: with a font height of 15, labelSizeY is 10 and spaceSize is 6.
    labelSizeX=fontMetrics.stringWidth("W");
    labelSizeY=(fontMetrics.getHeight()*2)/3;
    spaceSize=(labelSizeY*2)/3;
    // The 3 rows by 40 columns only set the preferred size; the scroll pane takes the center area.
    mailTextArea =new JTextArea("",3,40){

      //when a key filter is set, only action keys, backspace, delete and the accepted characters get through
      public void processKeyEvent(KeyEvent e){
        if(useAcceptedKeyStroke){
          if(e.isActionKey()){
            super.processKeyEvent(e);
          }
          else if(e.getKeyCode()==KeyEvent.VK_BACK_SPACE||e.getKeyCode()==KeyEvent.VK_DELETE){
            super.processKeyEvent(e);
          }
          else{
            // An event whose key character is not in the array is dropped without reaching the
            // text area. Setting i to the array length ends the loop after the first match, so the
            // event is passed on once.
            for(int i=0;i<acceptedKeyStrokeCharArray.length;i++){
              if(acceptedKeyStrokeCharArray[i]==e.getKeyChar()){
                super.processKeyEvent(e);
                i=acceptedKeyStrokeCharArray.length;
              }
            }
          }
        }
        else{
          super.processKeyEvent(e);
        }
      }
    };
    mailTextArea.setLineWrap(this.lineWrap);
    mailTextArea.setWrapStyleWord(this.lineWrap);
    mailTextArea.setEditable(true);
    mailTextAreaScrollPanel=new JScrollPane(mailTextArea);
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
      mailTextAreaScrollPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    southPanel=new JPanel();
    southPanel.setLayout(new BoxLayout(southPanel,BoxLayout.X_AXIS));
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
      southPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    JPanel northPanel=new JPanel();
    northPanel.setLayout(new BoxLayout(northPanel,BoxLayout.X_AXIS));
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
      northPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    // Compared case-insensitively, so "buttons" or "BUTTONS" also select this path.
    if(mailSendButtonType.equalsIgnoreCase("Buttons")){
      creatSendButtonsPanel();
    }
    else if(mailSendButtonType.equalsIgnoreCase("TextField")){

      errorLabel=new JLabel(errorLabelSt);
      errorLabel.setVisible(true);
      if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
        // Without look-and-feel the error label's text is painted in the background colour, hiding
        // it until a failed recipient check recolours it.
        errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorBackground);
      }
      
      toLabel=new JLabel(toLabelSt);
      
      toTextField=new JTextField("",8);
      toTextField.setEditable(true);
      // Pinning size, maximum and minimum to the 8-column preferred size stops BoxLayout from
      // stretching the field across the row.
      toTextField.setSize(toTextField.getPreferredSize());
      toTextField.setMaximumSize(toTextField.getPreferredSize());
      toTextField.setMinimumSize(toTextField.getPreferredSize());
      
      //Make a send button to send message
      try{
        // If the button caption lookup throws, no Send button is created or added; the To row is
        // still built below.
        sendButton=new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailSendPanel", "SendButton"));
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
          sendButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
          sendButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
          sendButton.setFont(systemObjects_Env.getUIEnv().globalFont);
        }
        sendButton.addActionListener(this);
        // Starts disabled; only setEnabled(true) or sendMailDuringPause makes it usable.
        sendButton.setEnabled(false);
        Dimension buttonSize = new Dimension(sendButton.getPreferredSize().width, sendButton.getPreferredSize().height);
        sendButton.setSize(buttonSize);
        sendButton.setMinimumSize(buttonSize);
        sendButton.setMaximumSize(buttonSize);
        sendButton.setPreferredSize(buttonSize);
        southPanel.add(sendButton);
        southPanel.setBorder(BorderFactory.createEmptyBorder(4,0,0,0));
      }
      catch(Exception e){
        systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.ui.mail.MailSendPanel - SendButton'.");
      }
      northPanel.add(toLabel);
      northPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      northPanel.add(toTextField);
      northPanel.add(errorLabel);
      northPanel.setBorder(BorderFactory.createEmptyBorder(0,0,4,0));
    }
    //now add the parts to the layout
    this.add(northPanel,BorderLayout.NORTH);
    this.add(mailTextAreaScrollPanel,BorderLayout.CENTER);
    this.add(southPanel,BorderLayout.SOUTH);
  }
  
  /**
   * Rebuilds the send-to buttons from the role's current allowed recipients. It reapplies
   * isEnabled and re-adds the south panel so the new grid is laid out. Nothing happens in
   * TextField mode.
   */
  public void layoutUpdatePanel(){
    if(mailSendButtonType.equalsIgnoreCase("Buttons")){
      creatSendButtonsPanel();
      setEnabled(isEnabled);
      remove(southPanel);
      this.add(southPanel,BorderLayout.SOUTH);
      southPanel.repaint();
      southPanel.invalidate();
      southPanel.validate();
      southPanel.invalidate();
      southPanel.validate();
      southPanel.invalidate();
      southPanel.validate();
      this.repaint();
      this.invalidate();
      this.validate();
      this.invalidate();
      this.validate();
      this.invalidate();
      this.validate();
    }
  }
  
  /**
   * Replaces the south panel's contents and layout with a new label and button grid, both placed
   * by SpringLayout.
   */
  private void creatSendButtonsPanel(){
    this.createSendButtonPanelLayout();
    southPanel.removeAll();
    SpringLayout layout = new SpringLayout();
    southPanel.setLayout(layout);
    
    southPanel.add(sendButtonToLabel);
    southPanel.add(sendButtonPanel);
    
    // The label sits 5 pixels from the panel's left and top edges, and the grid 5 pixels to the
    // right of the label.
    layout.putConstraint(SpringLayout.WEST, sendButtonToLabel, 5, SpringLayout.WEST, southPanel);
    layout.putConstraint(SpringLayout.NORTH, sendButtonToLabel, 5, SpringLayout.NORTH, southPanel);

    layout.putConstraint(SpringLayout.WEST, sendButtonPanel, 5, SpringLayout.EAST, sendButtonToLabel);
    layout.putConstraint(SpringLayout.NORTH, sendButtonPanel, 5, SpringLayout.NORTH, southPanel);
    
    // Tying the panel's east and south edges to the grid makes its preferred size follow the
    // buttons, plus a 5 pixel margin.
    layout.putConstraint(SpringLayout.EAST, southPanel, 5, SpringLayout.EAST, sendButtonPanel);
    layout.putConstraint(SpringLayout.SOUTH, southPanel, 5, SpringLayout.SOUTH, sendButtonPanel);

    southPanel.setBorder(BorderFactory.createEmptyBorder(4,0,0,0));
  }
  
  private void layoutUpdate(){
  }
  
  private int sendButtonWidth=0;
  private String sendButtonsOrder="";

  boolean firstDraw=true;

  private JLabel sendButtonToLabel;
  private JPanel sendButtonPanel;
  /**
   * On the first paint the button grid's size and maximum size are set to its minimum size. Later
   * paints skip this because firstDraw stays false.
   */
  public void paintComponent(Graphics g){
    super.paintComponent(g);
    this.invalidate();
    if(firstDraw){
      firstDraw=false;
      if(sendButtonPanel!=null){
        sendButtonPanel.setSize(sendButtonPanel.getMinimumSize());
        sendButtonPanel.setMaximumSize(sendButtonPanel.getMinimumSize());
      }
    }
  }
  
  /**
   * Returns true only if every upper-cased token, split on spaces and commas, passes
   * roleData.canSendMailTo. For "a1,b2" both A1 and B2 are checked; an empty string has no tokens
   * and returns true.
   */
  private boolean checkToID(String to){
    String token="";
    boolean ok=true;
    StringTokenizer tokens=new StringTokenizer(to.toUpperCase()," ,");
    while(tokens.hasMoreTokens()){
      token=tokens.nextToken();
      if(!roleData.canSendMailTo(token)){
        ok=false;
      }
    }
    return ok;
  }
  
  private void jbInit()throws Exception{
  }
  
  private ConfigCheckInterface configCheckOutput;
  public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
    this.configCheckOutput=configCheckOutput;
  }
  
  /**
   * Builds a new label and grid panel each call, one button per ID returned by fixButtonOrder for
   * the role's allowed IDs and the configured order.
   */
  public void createSendButtonPanelLayout(){
    sendButtonToLabel= new JLabel(sendToButtonsLabelSt);
    sendButtonPanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    sendButtonPanel.setLayout(gridBagLayout);
    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
      sendButtonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
    }
    sendButtonPanel.setAlignmentX(0);
    ArrayList<String> buttonOrder=mailTool.fixButtonOrder(roleData.getCanSendMailToIDArray(), sendButtonsOrder);
    if(buttonOrder.size()>0){
      int x=0,y=0;
      for(int i=0;i<buttonOrder.size();i++){
        
        //Make a send button to send message to XX
        JButton button = new JButton();
        button.setText(mailTool.getMailToTextFromMailToID(buttonOrder.get(i)));
        // The button name holds the mail-to ID, which actionPerformed reads back as the recipient;
        // the text is only the displayed caption.
        button.setName(buttonOrder.get(i));
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
          button.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        button.setEnabled(true);
        
        // A positive configured width fixes every button to that width; otherwise each keeps its
        // natural preferred width.
        if(sendButtonWidth>0){
          Dimension buttonSize = new Dimension(sendButtonWidth, button.getPreferredSize().height);
          button.setSize(buttonSize);
          button.setMinimumSize(buttonSize);
          button.setMaximumSize(buttonSize);
          button.setPreferredSize(buttonSize);
        }
        else{
          Dimension buttonSize = new Dimension(button.getPreferredSize().width, button.getPreferredSize().height);
          button.setSize(buttonSize);
          button.setMinimumSize(buttonSize);
          button.setMaximumSize(buttonSize);
          button.setPreferredSize(buttonSize);
        }
        button.addActionListener(this);
        //add to layout
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagLayout.setConstraints(button, gridBagConstraints);
        sendButtonPanel.add(button);
        x++;
        // With 2 columns, five buttons land at (0,0), (1,0), (0,1), (1,1) and (0,2). A column
        // count of 0 or less never wraps, giving one row.
        if(mailSendButtonsLayoutNrOfColums>0&&x==mailSendButtonsLayoutNrOfColums){
          y++;
          x=0;
        }
      }//for
    }
  }
  /**
   * Does nothing before the button grid exists, as in TextField mode.
   */
  public void setSendButtonPanelEnabled(boolean enabled){
    if(sendButtonPanel==null){
      return;
    }
    for(int i=0;i<sendButtonPanel.getComponentCount();i++){
      sendButtonPanel.getComponent(i).setEnabled(enabled);
    }
  }
  public void actionPerformed(ActionEvent e){
    if(e.getSource()==sendButton){
      // Typed display texts are turned into mail-to IDs using the role's allowed ID list before
      // they are checked.
      String sendToIDs=mailTool.getMailToIDsFromMailToTextsString(toTextField.getText(), roleData.getCanSendMailToIDArray());
      if(checkToID(sendToIDs)){
        try{
          if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            // Resets the error label to its hidden or default colours, undoing a warning from an
            // earlier failed send.
            errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorBackground);
            errorLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
          }
          else{
            errorLabel.setForeground((Color)UIManager.getDefaults().get("Label.foreground"));
            errorLabel.setBackground((Color)UIManager.getDefaults().get("Label.background"));
          }

          //spaces and newlines are encoded as '_' and '|' for the session message
          mailMgr.sendMessageSessionMailSend(roleData.idName.toUpperCase(), sendToIDs ,mailTextArea.getText().replace(' ', '_').replace('\n', '|'));
          // Cleared only when the send call returns normally; an exception keeps the typed text
          // and logs a warning.
          toTextField.setText("");
          mailTextArea.setText("");
        }
        catch(Exception exp){
          systemObjects_Env.getErrorLog().warning("Error : "+exp.toString());
        }
      }
      else{
        // A rejected recipient list shows the error label in warning colours and sends nothing;
        // the typed message is kept.
        errorLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        errorLabel.setBackground(systemObjects_Env.getUIEnv().globalColorWarningBackground);
      }
    }
    //one of the send-to buttons was pressed
    else{
      try{
        String sendTo="";
        // Reads the mail-to ID stored as the button name; this path does not call checkToID.
        sendTo=((JButton)e.getSource()).getName();
        
        // Encodes the text the same way as the Send path, but clears only the text area.
        mailMgr.sendMessageSessionMailSend(roleData.idName.toUpperCase(), sendTo ,mailTextArea.getText().replace(' ', '_').replace('\n', '|'));
        mailTextArea.setText("");
      }

      catch(Exception exp){
        systemObjects_Env.getErrorLog().warning("Error : "+exp.toString());
      }
    }
  }
  
}
