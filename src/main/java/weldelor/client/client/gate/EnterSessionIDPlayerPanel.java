/*
 * A Swing panel that asks the player for a session ID. It shows two centred headings, a label with
 * a text field, and OK and Back buttons, with a watermark image drawn in each corner. The caller
 * must inject the environment, UI config table, action listener, code base and main frame through
 * the setters before calling layoutMake. layoutMake builds the components and the first layout,
 * and paintComponent recomputes positions on every repaint. The entered text is read with
 * getSessionIDName, and close or finalization hides the panel and drops its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Button clicks go to the listener passed to setActionListener, not to this class, whose own
 * actionPerformed has an empty body.
 */
public class EnterSessionIDPlayerPanel extends JPanel implements ActionListener{
	private Environment				systemObjects_Env;
	private URL				        codeBase;
	private MainFrame                                mainFrame;
	private Hashtable 			        configHT;
	private Hashtable 			        configUIHT;
	private ActionListener                          actionListener;

	public void systemObjects_SetEnv(Environment systemEnv)		{ this.systemObjects_Env = systemEnv; }
    public void setCodeBase(URL codeBase)			        { this.codeBase = codeBase; }
    public void setMainFrame(MainFrame mainFrame)			{ this.mainFrame = mainFrame; }
    public void setConfigHT(Hashtable configHT)   		        { this.configHT = configHT; }
    public void setConfigUIHT(Hashtable configUIHT)   	        { this.configUIHT = configUIHT; }
	/**
	 * The field is read only when layoutMake registers it on the buttons, so a listener set after
	 * layoutMake is never attached.
	 */
	public void setActionListener(ActionListener actionLisetner)			{ this.actionListener = actionLisetner; }

	/**
	 * Starts empty and is set to null by closeObject; the typed ID is read through
	 * getSessionIDName instead.
	 */
	public String sessionID = "";

    /*-----------------------------------------------------*/
    private JLabel                                  head1Label;
    private JLabel                                  head2Label;
    public 	 JButton                                okButton;    
    public 	 JButton                                backButton;

    /*-----------------------------------------------------*/
    private String                                  sessionNumberLabelText;
    private JLabel			            	            sessionNumberLabel;
    private JTextField			            	        sessionNumberTextField;
    /**
     * Returns the live text-field content; the field exists only after layoutMake has created it
     * successfully, otherwise this throws NullPointerException.
     */
    public String getSessionIDName()			{ return sessionNumberTextField.getText(); }
	/*-----------------------------------------------------*/

    /*-----------------------------------------------------
    |   Initialization
    *-----------------------------------------------------*/

	public void doInit(){
	}

	/**
	 * Runs the same cleanup as close when the object is collected; closeObject only hides, removes
	 * and nulls, so running it again after close does no further work.
	 */
	protected void finalize(){
		closeObject();
	}

	public void close(){
		closeObject();
	}

	/**
	 * Hides the panel, detaches all child components, and clears the references to the labels, OK
	 * button, listener, code base, config tables, main frame and image.
	 */
	private void closeObject(){
		setVisible(false);
		removeAll();


		sessionID				= null;

		okButton				= null;
		actionListener			= null;

		codeBase			= null;

		configHT			= null;
		configUIHT		    = null;
		head1Label			= null;
		head2Label			= null;

		
		
		mainFrame			= null;

		waterStampImage		= null;
	}    

    /*-----------------------------------------------------
    |   Layout
    *-----------------------------------------------------*/
	/*----------------------------------------------------------------------------------
	|       Function:       layoutMake
	|       Description:    Creates the labels, text field and buttons; each is created
	|                       in its own try/catch so one failure does not stop the others
	*----------------------------------------------------------------------------------*/
	public void layoutMake(){
		// With no layout manager, components get positions only from the setBounds calls in
		// updateLayout.
		setLayout(null);

		// The background comes from config only when look-and-feel is off. A bad colour string
		// makes Color.decode throw NumberFormatException, and any other failure, such as a missing
		// key, falls to the second catch.
		try{
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
		}catch(NumberFormatException e){
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}catch(Exception e){
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}

		// Label and button texts are looked up under the GateMgr section of the language config,
		// and each uses its own try so one failure does not stop the others.
		try{
			head1Label		= new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","EnterSessionIDPlayerPanel-Head1Label"), SwingConstants.CENTER);
			add(head1Label);
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create weldelor.client.client.gate.EnterSessionIDPlayerPanel-head1Label");
		}

		try{
			head2Label		= new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","EnterSessionIDPlayerPanel-Head2Label"), SwingConstants.CENTER);
			add(head2Label); 
        }catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create weldelor.client.client.gate.EnterSessionIDPlayerPanel-head2Label");
		}

        try{
			sessionNumberLabel		= new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","EnterSessionIDPlayerPanel-SessionIDLableText"), SwingConstants.CENTER);
			add(sessionNumberLabel);
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create sessionNumberLable, variable 'weldelor.client.client.gate.EnterSessionIDPlayerPanel-SessionNumberLableText' in user interface config file.");
		}

        try {
			// Fifteen columns set the field's preferred width, which updateLayout uses for
			// centring.
			sessionNumberTextField = new JTextField(15);
			add(sessionNumberTextField);
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create configLabel");
		}

        try{
        	okButton		= new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","EnterSessionIDPlayerPanel-OkButton"));

        	// The button copies the panel's background, so this must follow the background set
        	// above.
        	if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
		        okButton.setForeground(Color.black);
		        okButton.setBackground(getBackground());
		    }
			okButton.setEnabled(true);
			okButton.setVisible(true);

			okButton.addActionListener(actionListener);
			add(okButton);
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create EnterSessionIDPlayerPanel-OkButton");
		}

        try{
        	backButton		= new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","EnterSessionIDPlayerPanel-BackButton"));

        	if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
		        backButton.setForeground(Color.black);
		        backButton.setBackground(getBackground());
		    }
			backButton.setEnabled(true);
			backButton.setVisible(true);
			backButton.addActionListener(actionListener);
			add(backButton);
		}catch(Exception e){
			systemObjects_Env.getErrorLog().warning("Unable to create EnterSessionIDPlayerPanel-BackButton");
		}

		// The image URL is plain string concatenation, so the code base text must end with a
		// separator for the relative path to join correctly.
		URLTools	urlTool 		= new URLTools();
        try {
            waterStampImage		= urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
        }catch(MalformedURLException e){
			systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif"+"'");
		}

		// Needs every component above to exist, because updateLayout dereferences each one without
		// a null check.
		updateLayout();
	}

	/**
	 * Pixel spacing used by updateLayout.
	 */
	private int                                 horizontalGap = 30;    /* Gap for horizontal separation of components      */
	private int                                 verticalGap = 10;      /* Gap for vertical separation of components        */
	private int                                 verticalGapLarge = 30;  /* Large gap for vertical separation of components */
	private Image                               waterStampImage;
    /*----------------------------------------------------------------------------------
	|       Function:       updateLayout
	|       Description:    Centers the labels, text field and buttons in the panel
	*----------------------------------------------------------------------------------*/
	public void updateLayout(){
		int					head1LabelXpos;
		int					head2LabelXpos;
        int					sessionNumberLableXpos;
		int					fMOKButtonXpos;

		int					head1LabelYpos;

		// Centres each heading horizontally, e.g. a panel 400 wide and a label 120 wide give x =
		// (400 - 120) / 2 = 140.
		head1LabelXpos = (getSize().width - head1Label.getPreferredSize().width) / 2;
		head2LabelXpos = (getSize().width - head2Label.getPreferredSize().width) / 2;
        // Centres the label, gap and field as one row, e.g. (400 - 100 - 170 - 30) / 2 = 50, and
        // the field then starts at 50 + 100 + 30 = 180.
        sessionNumberLableXpos = (getSize().width - sessionNumberLabel.getPreferredSize().width - sessionNumberTextField.getPreferredSize().width - (horizontalGap*1)) / 2;

		fMOKButtonXpos = (getSize().width - okButton.getPreferredSize().width - backButton.getPreferredSize().width - (horizontalGap*1))/2;

		// The block height counts both headings, the OK button and two gaps but not the session
		// row. For example, height 300 with 20, 20 and 26 and gaps of 20 gives a top of (300 - 86)
		// / 2 = 107.
		head1LabelYpos = (getSize().height-head1Label.getPreferredSize().height-head2Label.getPreferredSize().height-okButton.getPreferredSize().height - (verticalGap*2)) / 2;

		head1Label.setBounds(head1LabelXpos, head1LabelYpos, head1Label.getPreferredSize().width, head1Label.getPreferredSize().height);

		head2Label.setBounds(head2LabelXpos, head1LabelYpos+head1Label.getPreferredSize().height+verticalGap, head2Label.getPreferredSize().width, head2Label.getPreferredSize().height);

		// The session row starts at head2's top plus head2's height, so it sits directly below
		// head2 with no extra gap.
		sessionNumberLabel.setBounds(sessionNumberLableXpos, head1LabelYpos+head1Label.getPreferredSize().height+head2Label.getPreferredSize().height+verticalGap, sessionNumberLabel.getPreferredSize().width, sessionNumberLabel.getPreferredSize().height);        
        // Reads the label's location and size just set above, so the label must be placed before
        // the field.
        sessionNumberTextField.setBounds((int) sessionNumberLabel.getLocation().getX() + sessionNumberLabel.getSize().width + horizontalGap, head1LabelYpos+head1Label.getPreferredSize().height+head2Label.getPreferredSize().height+verticalGap, sessionNumberTextField.getPreferredSize().width, sessionNumberTextField.getPreferredSize().height);

		// Both buttons sit one vertical gap below the text field, using the field position set on
		// the previous line.
		okButton.setBounds(fMOKButtonXpos, (int) sessionNumberTextField.getLocation().getY() + sessionNumberTextField.getPreferredSize().height + verticalGap, okButton.getPreferredSize().width, okButton.getPreferredSize().height);

		backButton.setBounds(fMOKButtonXpos + okButton.getPreferredSize().width + horizontalGap, (int) sessionNumberTextField.getLocation().getY() + sessionNumberTextField.getPreferredSize().height + verticalGap, backButton.getPreferredSize().width, backButton.getPreferredSize().height);
        
		// mainFrame must have been injected, or this call throws NullPointerException.
		invalidate();
		mainFrame.syncNativeScreen();
    }

	/**
	 * Recomputing the layout on each paint keeps the components centred after the panel is
	 * resized, and super runs first so the background is painted beneath the watermarks.
	 */
	public void paintComponent(Graphics g){
		super.paintComponent(g);

		updateLayout();

		drawWaterStamp(g);
	}

	/**
	 * Draws the same image inset 25 pixels from the sides and 20 from the top and bottom in each
	 * corner. For example, a 400x300 panel with a 50x40 image puts the bottom-right copy at (325,
	 * 240).
	 */
	private void drawWaterStamp(Graphics g){
		int	hor	= 25;
		int	ver	= 20;

		g.drawImage(waterStampImage, hor, ver, this);
		g.drawImage(waterStampImage, getWidth()-waterStampImage.getWidth(this)-hor, getHeight()-waterStampImage.getHeight(this)-ver, this);
		g.drawImage(waterStampImage, hor, getHeight()-waterStampImage.getHeight(this)-ver, this);
		g.drawImage(waterStampImage, getWidth()-waterStampImage.getWidth(this)-hor, ver, this);
	}

	/**
	 * Left empty because button events reach the injected listener instead.
	 */
	@Override
	public void actionPerformed(ActionEvent e){

	}



}
