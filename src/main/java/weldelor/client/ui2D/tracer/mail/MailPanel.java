/*
 * Builds a Swing panel that holds a mail receive subpanel and a mail send subpanel, placed at
 * positions and a panel size read from a role's user interface layout table. Callers inject the
 * environment, role data, subpanels and config-check output through setters, then call layoutMake,
 * which parses the label, positions and size, applies colors and fonts, derives drawing metrics
 * from the global font, and adds only the subpanels the role enables. Parse failures are logged as
 * warnings and also reported to the config-check output as errors. dispose releases subpanels and
 * references, and drawWindow paints a titled frame using the metrics that layoutMake computed.
 */
package weldelor.client.ui2D.tracer.mail;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MailPanel extends JPanel 
{
	/**
	 * When false, layoutMake uses an absolute layout at the configured positions; when true, it
	 * stacks heading labels built from the role's long name above the subpanels in a vertical box.
	 */
	boolean alfa05 = false;

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;	

	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
    

	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	
	public RoleData roleData;
	public void setRoleData(RoleData roleData)
	{
		this.roleData = roleData;
	}
		

	public MailPanel()
	{
	}
	
	
	public void doInit()
	{
	}


	/**
	 * Runs the same release steps as dispose; a second pass finds the subpanels already null and
	 * skips them.
	 */
	protected void finalize()
	{
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}


	public void dispose()
	{
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}
	
	
	private void disposeAllGivenObjects()
	{
		roleData = null;
	}
	
	
	/**
	 * Hides and empties this container before disposing the subpanels, so they are detached from
	 * it first. Afterwards the parsed fields are null rather than holding the -1 or 0 defaults the
	 * parse methods fall back to.
	 */
	private void disposeAllCreatedObjects()
	{
		setVisible(false);
		removeAll();

		// Dispose specific objects
		if (mailReceivePanel != null)
		{
			mailReceivePanel.dispose();
			mailReceivePanel = null;	
		}
		if (mailSendPanel != null)
		{
			mailSendPanel.dispose();
			mailSendPanel = null;	
		}
		fontMetrics = null;
		panelLabelSt = null;
		panelSize = null;
		
		mailReceivePanelPos = null;
		mailSendPanelPos = null;
	}
	

	
	private String panelLabelSt = "";
	private MailReceivePanel mailReceivePanel;

	/**
	 * On failure the label keeps its previous value (initially empty), so the border title then
	 * shows only the surrounding spaces.
	 */
	private void parsePanelLabelSt()
	{
		try
		{
			panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.mail.MailPanel", "PanelLabel");
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.mail.MailPanel-PanelLabel' in user interface config file.");
		}
	}

		
	public void setMailReceivePanel(MailReceivePanel mailReceivePanel)
	{
		this.mailReceivePanel = mailReceivePanel;
	}
	public MailReceivePanel getMailReceivePanel()
	{
		return mailReceivePanel;
	}	
	/**
	 * -1,-1 marks "not parsed"; parseMailReceivePanelPos tests for it after parsing.
	 */
	private Point mailReceivePanelPos = new Point(-1, -1);
	private MailSendPanel mailSendPanel;


	/**
	 * Expects "x,y" under the upper-cased key. For "10,20" the comma is at index 2, giving "10"
	 * and "20" and Point(10,20). A missing key yields null and no comma gives substring(0,-1);
	 * both throw, are caught, and leave the previous point. Spaces such as "10, 20" also fail
	 * integer parsing.
	 */
	private void parseMailReceivePanelPos(Hashtable configUIHT)
	{
		String locationX = "", locationY = "", sizeSt = "";
		try
		{
			sizeSt = (String)configUIHT.get("MailMailReceivePanelPos".toUpperCase());
			
			// parse locationX
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0, separatorPos);
			
			// parse locationY
			locationY = sizeSt.substring(separatorPos+1, sizeSt.length());

			mailReceivePanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to parse 'MailMailReceivePanelPos', locationX='" + locationX + "', locationY='" + locationY + "'");
		}
		
		// A configured coordinate of exactly -1 also matches the sentinel and is reported as an
		// error.
		if (mailReceivePanelPos.x == -1 || mailReceivePanelPos.y == -1)
		{
			String st = "Error while parsing attribute Mail MailReceivePanelPos in some UserInterfaceLayout.\r\n"
						+ "<UserInterfaceLayout>\r\n"
						+ "    <Layout ...\r\n"
						+ "        <Object Name = \"Mail\" ...\r\n"
						+ "            MailReceivePanelPos = \"" + sizeSt + "\"\r\n";
			// configCheckOutput must be set before layoutMake, because it is dereferenced whenever
			// a parse fails.
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}


	public void setMailSendPanel(MailSendPanel mailSendPanel)
	{
		this.mailSendPanel = mailSendPanel;
	}
	public MailSendPanel getMailSendPanel()
	{
		return mailSendPanel;
	}	
	private Point mailSendPanelPos = new Point(-1, -1);

	
	/**
	 * Same "x,y" format and failure handling as the receive position, read from the send position
	 * key.
	 */
	private void parseMailSendPanelPos(Hashtable configUIHT)
	{
		String locationX = "", locationY = "", sizeSt = "";
		try
		{
			sizeSt = (String)configUIHT.get("MailMailSendPanelPos".toUpperCase());
			
			// parse locationX
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0, separatorPos);
			
			// parse locationY
			locationY = sizeSt.substring(separatorPos+1, sizeSt.length());

			mailSendPanelPos = new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to parse 'MailMailSendPanelPos', locationX='" + locationX + "', locationY='" + locationY + "'");
		}
		
		if (mailSendPanelPos.x == -1 || mailSendPanelPos.y == -1)
		{
			String st = "Error while parsing attribute Mail MailSendPanelPos in some UserInterfaceLayout.\r\n"
						+ "<UserInterfaceLayout>\r\n"
						+ "    <Layout ...\r\n"
						+ "        <Object Name = \"Mail\" ...\r\n"
						+ "            MailSendPanelPos = \"" + sizeSt + "\"\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	
	private Dimension panelSize = new Dimension(0, 0);
	private FontMetrics fontMetrics;

	
	/**
	 * For "300,200" this yields Dimension(300,200). A width or height of zero, including the
	 * untouched default, is reported as an error; negative values pass that check.
	 */
	private void parsePanelSize(Hashtable configUIHT)
	{
		String locationX = "", locationY = "", sizeSt = "";
		try
		{
			sizeSt = (String)configUIHT.get("MailSize".toUpperCase());
			
			// parse locationX
			int separatorPos = sizeSt.indexOf(",");
			locationX = sizeSt.substring(0, separatorPos);
			
			// parse locationY
			locationY = sizeSt.substring(separatorPos+1, sizeSt.length());

			panelSize = new Dimension(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to parse 'MailSize', sizeX='" + locationX + "', sizeY='" + locationY + "'");
		}
		
		if (panelSize.width == 0 || panelSize.height == 0)
		{
			String st = "Error while parsing attribute Mail Size in some UserInterfaceLayout.\r\n"
						+ "<UserInterfaceLayout>\r\n"
						+ "    <Layout ...\r\n"
						+ "        <Object Name = \"Mail\" ...\r\n"
						+ "            Size = \"" + sizeSt + "\"\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	
	/**
	 * Requires the environment, role data and config-check output to be set first, plus each
	 * subpanel the role displays, since adding a null component fails. The three parse calls must
	 * run before the subpanels are positioned and the size is applied.
	 */
	public void layoutMake()
	{
		parsePanelLabelSt();
		parseMailReceivePanelPos(roleData.getUserInterfaceLayoutHT());
		parseMailSendPanelPos(roleData.getUserInterfaceLayoutHT());
		parsePanelSize(roleData.getUserInterfaceLayoutHT());

		// Set Look And Feel
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			setFont(systemObjects_Env.getUIEnv().globalFont);
		}
		// Init labelSizeX, labelSizeY and spaceSize for window drawings
		fontMetrics = getFontMetrics(systemObjects_Env.getUIEnv().globalFont);
		// Integer arithmetic: a font height of 15 gives labelSizeY 15*2/3 = 10 and spaceSize
		// 10*2/3 = 6. drawWindow relies on these values.
		labelSizeX = fontMetrics.stringWidth("W");
		labelSizeY = fontMetrics.getHeight()*2/3;
		spaceSize = labelSizeY*2/3;

		// Set title and border
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
				BorderFactory.createEmptyBorder(4,4,4,4)));

		// With no layout manager, each subpanel keeps only the location set below; its size has to
		// come from the subpanel itself.
		if (!alfa05)
		{
			// Support Mail windows
			setLayout(null);
		}
		else
		{
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
			Font head1Font = new Font(null, Font.BOLD, 20);

			JLabel head1Label = new JLabel();
			// The long name is split at its first "|": "A|B" gives heading "A" and subheading "B".
			// Without "|", the heading is the whole name and the subheading is empty.
			if (roleData.longName.indexOf("|") >= 0)
			{
				head1Label.setText(roleData.longName.substring(0, roleData.longName.indexOf("|")));
			}
			else
			{
				head1Label.setText(roleData.longName);
			}
			
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				head1Label.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			}

			head1Label.setAlignmentX(Component.CENTER_ALIGNMENT);
			head1Label.setFont(head1Font);
			
			this.add(head1Label);
			head1Label.setVisible(true);

			// The substrings are tested in this order and the first match decides the color, so an
			// idName containing several patterns gets the earliest one. Names matching none become
			// light gray.
			if (roleData.idName.indexOf("RL") >= 0)
			{
	            head1Label.setForeground(Color.RED);
			}
			else if (roleData.idName.indexOf("Rtj") >= 0)
			{
	            head1Label.setForeground(Color.RED);
			}
			else if (roleData.idName.indexOf("SOL") >= 0)
			{
	            head1Label.setForeground(Color.RED);
			}
			else if (roleData.idName.indexOf("SOS") >= 0)
			{
	            head1Label.setForeground(Color.GREEN.darker());
			}
			else if (roleData.idName.indexOf("Ambu") >= 0)
			{
	            head1Label.setForeground(Color.GREEN.darker());
			}
			else if (roleData.idName.indexOf("LKC") >= 0)
			{
	            head1Label.setForeground(Color.BLUE);
			}
			else if (roleData.idName.indexOf("Patruller") >= 0)
			{
	            head1Label.setForeground(Color.BLUE);
			}
			else if (roleData.idName.indexOf("Insatschef") >= 0)
			{
	            head1Label.setForeground(Color.BLUE);
			}
			else if (roleData.idName.indexOf("LST") >= 0)
			{
	            head1Label.setForeground(Color.BLACK);
			}
			else if (roleData.idName.indexOf("\ufffdvrigt") >= 0)
			{
	            head1Label.setForeground(Color.BLACK);
			}
			else if (roleData.idName.indexOf("Information") >= 0)
			{
	            head1Label.setForeground(Color.WHITE);
			}
			else
			{
	            head1Label.setForeground(Color.LIGHT_GRAY);
			}
			
			Font head2Font = new Font(null, Font.PLAIN, 18);

			// Roles whose idName contains "LST" get a 12-point subheading instead of 18 points.
			if (roleData.idName.indexOf("LST") >= 0)
			{
				head2Font = new Font(null, Font.PLAIN, 12);
			}
			
			JLabel head2Label = new JLabel();
			if (roleData.longName.indexOf("|") >= 0)
			{
				head2Label.setText(roleData.longName.substring(roleData.longName.indexOf("|") + 1, roleData.longName.length()));
			}
			else
			{
				head2Label.setText("");
			}
			
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				head2Label.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
				head2Label.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			}

			head2Label.setAlignmentX(Component.CENTER_ALIGNMENT);
			head2Label.setFont(head2Font);
			
			this.add(head2Label);
			
			head2Label.setVisible(true);
		}

		if (roleData.displayMailReceiveWindow)
		{
			// In box layout mode the parsed position is ignored and the subpanel is stacked below
			// the heading labels.
			add(mailReceivePanel);
			if (!alfa05)
			{
				mailReceivePanel.setLocation(mailReceivePanelPos);
			}
		}
		
		if (roleData.displayMailSendWindow)
		{
			add(mailSendPanel);
			if (!alfa05)
			{
				mailSendPanel.setLocation(mailSendPanelPos);
			}
		}
		
		// The size is set directly because a parent with a null layout does not size this panel.
		setSize(panelSize);

		this.validate();
		this.invalidate();
	}
	
	
	// Drawing window methods

	private int labelSizeX = 0;
	private int labelSizeY = 0;
	private int spaceSize = 0;

	private ConfigCheckInterface configCheckOutput;
	
	
	/**
	 * Only delegates; drawWindow is not called from here.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
	
	
	/**
	 * Draws a two-tone frame whose top edge sits at y1+labelSizeY/2, with a gap for the name from
	 * x1+spaceSize to x1+2*spaceSize+width. With spaceSize 6 and a name 40 wide, the gap spans
	 * x1+6 to x1+52 and the text starts at x1+9. Shadow lines and light lines offset by one pixel
	 * give the etched look. fontMetrics must already be set by layoutMake. A null name or color
	 * draws nothing.
	 */
	public void drawWindow(String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g)
	{
		if (name != null && shadow != null && light != null)
		{
			int i = fontMetrics.stringWidth(name);
			
			g.setColor(systemObjects_Env.getUIEnv().globalColorPanelLineText);
			g.drawString(name, x1 + spaceSize*9/6 , y1+labelSizeY);
			g.setColor(shadow);
			g.drawLine(x1, y1 + labelSizeY/2     , x1, y2);
			g.drawLine(x2-1 , y1 + labelSizeY/2 + 2, x2-1 , y2);
			g.drawLine(x1, y1 + labelSizeY/2, x1 + spaceSize, y1 + labelSizeY/2);
			g.drawLine(x1+2*spaceSize+i, y1 + labelSizeY/2, x2, y1 + labelSizeY/2);
			g.drawLine(x1+2, y2-1, x2, y2-1);
			g.setColor(light);
			g.drawLine(x1+1, y1 + labelSizeY/2+1, x1+1, y2-2);
			g.drawLine(x2  , y1 + labelSizeY/2+1, x2  , y2-1);
			g.drawLine(x1+1, y1 + labelSizeY/2+1, x1+spaceSize, y1+labelSizeY/2+1);
			g.drawLine(x1+2*spaceSize+i, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1);
			g.drawLine(x1+1, y2, x2-1, y2);
			// Leaves the graphics color black for whatever the caller draws next.
			g.setColor(Color.black);
		}
	}
	

	/**
	 * Must be called before layoutMake, whose parse methods report errors through this object.
	 */
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
	{
		this.configCheckOutput = configCheckOutput;
	}

}
