/*
 * Builds a Swing panel for loading a session by name: a centred heading, then a row with a caption
 * and an 18-column text field, then a centred load button, all placed by absolute coordinates. The
 * owner injects the environment, code base, main frame, UI config and listener through setters,
 * then calls makeLayout to create the components. Each repaint recomputes positions from the panel
 * size, syncs the main frame's screen and draws a watermark image near each corner. close hides
 * the panel and drops its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SelectLoadSessionPanel extends JPanel
{
	private Environment systemObjects_Env;
	
	private Logger infoLog;
	private Logger tracePaintLog;
	private Logger errorLog;

	private URL codeBase;
	private MainFrame mainFrame;
	private Hashtable configUIHT;

	/**
	 * Added to the load button inside makeLayout, so it must be set before that call.
	 */
	private ActionListener actionListener;


	// ***************************
	// Labels
	// ***************************
	private JLabel head1Label;
	private JLabel sessionNameLable;
	
	
	
	// ***************************
	// Input buttons and other
	// ***************************
	public JTextField sessionNameTextField;
	public JButton loadSessionButton;
	
	
	
	
	
	// ----------------------------
	// for the global system objects this should have been done in the constructor, and should never be null when you need it
	// ----------------------------
	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener; }









	// ************************************************************
	// Constructor:  
	// ************************************************************
	public SelectLoadSessionPanel()
	{
		// ----------------------------
		// class variables
		// ----------------------------
		infoLog				=Logger.getLogger("InfoLog");
		errorLog			=Logger.getLogger("ErrorLog");
	}
	
	/**
	 * Does nothing; this panel reads no config before makeLayout.
	 */
	public void doInit() { }// Dummy method

	protected void finalize() { closeObject(); }
	public void close() { closeObject(); }
	/**
	 * Nulls the components and the image, so a repaint after close would fail on them.
	 */
	private void closeObject()
	{
		setVisible(false);
		removeAll();
		errorLog=null;
		infoLog=null;

		removeAll();
		loadSessionButton=null;
		sessionNameTextField=null;
		actionListener=null;
		codeBase=null;
		configUIHT=null;
		head1Label=null;
		mainFrame=null;
		sessionNameLable=null;
		waterStampImage=null;
	}
	
	
	
	// ************************************************************
	// Add components to managed space, show them
	// ************************************************************
	public void makeLayout()
	{
		setLayout(null);


		
		
		try
		{
			// Custom colours apply only without a look and feel; an undecodable colour and any
			// other failure are logged under separate messages.
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
			}
		} catch (NumberFormatException e) { errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); }
		  catch (Exception e) { errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file."); }



		// Unlike the background step, no try guards the components here, so a failed text lookup
		// propagates out of makeLayout and leaves later components unbuilt.
		head1Label=new JLabel
		(
			systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLoadSessionPanel-Lable1Text")
			,JLabel.CENTER
		);
		
		add(head1Label);


		sessionNameLable=new JLabel
		(
		  systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLoadSessionPanel-SessionNameLableText")
		  ,JLabel.CENTER
		);
		add(sessionNameLable);

		// The 18 columns set the field's preferred width, which updateLayout uses to centre the
		// caption row.
		sessionNameTextField=new JTextField(18);
		add(sessionNameTextField);

		loadSessionButton=new JButton
		(
			systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLoadSessionPanel-LoadButtonText")
		);

		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			loadSessionButton.setForeground(Color.black);
			// Copies the panel background set above, which is why the background step runs first.
			loadSessionButton.setBackground(getBackground());
		}
		loadSessionButton.setEnabled(true);
		loadSessionButton.setVisible(true);
		loadSessionButton.addActionListener(actionListener);
		add(loadSessionButton);



		// ***************************
		// Water stamp image
		// ***************************
		URLTools urlTool=new URLTools();
		// The path is the code base's text plus Image/WaterStamp.gif, so the code base needs a
		// trailing slash; only a malformed URL is caught.
		try
		{ waterStampImage=urlTool.getImage(codeBase+"Image/WaterStamp.gif", this); } catch (MalformedURLException e) { errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'"); }

		
		updateLayout();
	}




	private int horizontalGap=10;
	private int verticalGap=20;
	private Image waterStampImage;
	/**
	 * Stacks three centred rows. For example, a 400x300 panel, a 150x16 heading, an 80x16 caption,
	 * a 200x20 field and a 100x26 button give heading (125,99) and caption x=(400-80-200-20)/2=50
	 * at y=99+16+20=135. The field then sits at x=50+80+10=140, and the button at
	 * x=(400-100)/2=150, y=135+20+20=175.
	 */
	public void updateLayout()
	{
		
		// Get the Xpos of the main label, in relation to the window
		int head1LabelXpos=(this.getSize().width - head1Label.getPreferredSize().width)/2;
		
		// Get the Xpos of the lable/textbox, in relation to the window
		int sessionNameLableXpos=(this.getSize().width - sessionNameLable.getPreferredSize().width - sessionNameTextField.getPreferredSize().width - (2*horizontalGap))/2;

		// Get the Xpos of the load button, in relation to the window
		int loadSessionButtonXpos=(this.getSize().width - loadSessionButton.getPreferredSize().width)/2;

		
		// Get the Ypos of the text labels in relation to the window
		int head1LabelYpos=(this.getSize().height - head1Label.getPreferredSize().height -loadSessionButton.getPreferredSize().height - (3*verticalGap))/2;

		
		
		
		// set the bounds of the text labels
		head1Label.setBounds(head1LabelXpos, head1LabelYpos,
								  head1Label.getPreferredSize().width,
								  head1Label.getPreferredSize().height);
								 
		sessionNameLable.setBounds(sessionNameLableXpos,
								  		 head1LabelYpos+head1Label.getPreferredSize().height + verticalGap,
								  		 sessionNameLable.getPreferredSize().width,
								  		 sessionNameLable.getPreferredSize().height);
		
		// Because of xpos, and differing lengths of text, they will be off a few pixels.								  		 
		sessionNameTextField.setBounds((int)sessionNameLable.getLocation().getX()+sessionNameLable.getSize().width+horizontalGap,
								  			  head1LabelYpos+head1Label.getPreferredSize().height + verticalGap,
								  			  sessionNameTextField.getPreferredSize().width,
								  			  sessionNameTextField.getPreferredSize().height);
		
		// Uses the field's y set just above, so this must follow the field's setBounds.
		loadSessionButton.setBounds(loadSessionButtonXpos,
								  				(int)sessionNameTextField.getLocation().getY()+sessionNameTextField.getPreferredSize().height + verticalGap,
								  				loadSessionButton.getPreferredSize().width,
								  				loadSessionButton.getPreferredSize().height);

		this.invalidate();
		mainFrame.syncNativeScreen();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		updateLayout();
		// Drawn after the superclass fill, so the stamps appear over the background.
		drawWaterStamp(g);
	}
	/**
	 * Places four copies 25 px from the sides and 20 px from top and bottom, subtracting the image
	 * size for right and bottom. Passing the panel as observer lets it repaint as the image data
	 * arrives.
	 */
	private void drawWaterStamp(Graphics g)
	{
		int hor=25;
		int ver=20;
		// top left
		g.drawImage(waterStampImage, hor, ver, this);
		// bottom right
		g.drawImage(waterStampImage, (this.getWidth()-waterStampImage.getWidth(this)-hor), (this.getHeight()-waterStampImage.getHeight(this)-ver), this);
		// bottom left
		g.drawImage(waterStampImage, hor, (this.getHeight()-waterStampImage.getHeight(this)-ver), this);
		// top right
		g.drawImage(waterStampImage, (this.getWidth()-waterStampImage.getWidth(this)-hor), ver, this);
	}

}
