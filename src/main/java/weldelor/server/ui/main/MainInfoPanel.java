/*
 * Builds a scrolling information panel that stacks, top to bottom, product and version text,
 * license details, a fixed-size module table, license agreement text and computer system
 * information. Callers first hand in the environment, UI environment, system info, module storage
 * and license object through the setters, then call doInit, which runs layoutMake to read them all
 * at once; the setters do not rebuild the layout afterwards. Backgrounds are set from the UI
 * environment's global color only when the look and feel is off. A group of private helpers decode
 * color and font entries from a config table, log failures through the environment's error log and
 * keep the earlier value.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.license.Sla;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.module.ui.ModuleInfoStorageTablePanel;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class MainInfoPanel extends JPanel
{

	/**
	 * Supplies the look-and-feel flag and the error log used by layoutMake and by every config
	 * helper, so it has to be set before any of them runs.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	public void systemObjects_SetEnv (Environment in)
			{
			systemObjects_Env = in;
			}

	public void systemObjects_SetManagers (Managers in)
			{
			systemObjects_Mgrs = in;
			}

	/**
	 * Source of the global background color, the localized labels and the module table size;
	 * layoutMake uses it with no null check, so set it before doInit.
	 */
	private UIEnv uiEnv;
	public void setUIEnv (UIEnv in)
			{
			uiEnv = in;
			}
	public UIEnv getUIEnv ()
			{
			return uiEnv;
			}

	private SystemInfo systemInfo;
	public void setSystemInfo (SystemInfo in)
			{
			systemInfo = in;
			}




	/**
	 * Handed to the module table panel during layoutMake; calling this setter later changes only
	 * this field, not the table already built.
	 */
	private ModuleInfoStorage moduleInfoStorage = null; 
	public void setModuleInfoStorage (ModuleInfoStorage in)
			{
			moduleInfoStorage = in;
			}
	public ModuleInfoStorage getModuleInfoStorage ()
			{
			return moduleInfoStorage;
			}


	/**
	 * Read once in layoutMake for product, version, owner, type, ID and expiry text; the values
	 * are joined into new strings at that moment, so later changes are not shown.
	 */
	private Sla serverLicenseApproval;
	public void setServerLicenseApproval (Sla in)
			{
			serverLicenseApproval = in;
			}
	public Sla getServerLicenseApproval ()
			{
			return serverLicenseApproval;
			}



	/**
	 * Call after every setter above has been given its object, since layoutMake reads them all in
	 * one pass.
	 */
	public void doInit ()
			{
			layoutMake();
			}



	/**
	 * Color.decode reads integer text in decimal, hex or octal, such as #RRGGBB; text that is not
	 * a number is logged as a decode failure, while a missing key (decode then throws
	 * NullPointerException) or a non-String value reaches the general catch. On either failure the
	 * field keeps its earlier value, null at first.
	 */
	private void setMainBackGroundColor (Hashtable configUIHT)
			{
			try
				{
				mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
				}
			}

	/**
	 * Same decode and logging pattern as setMainBackGroundColor, for the highlight entry.
	 */
	private void setMainBackGroundHighlightColor (Hashtable configUIHT)
			{
			try
				{
				mainBackGroundHighlightColor = Color.decode((String)configUIHT.get("MainBackGroundHighlightColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundHighlightColor' in user interface config file.");
				}
			}

	/**
	 * Same decode and logging pattern, for the shadow entry.
	 */
	private void setMainBackGroundShadowColor (Hashtable configUIHT)
			{
			try
				{
				mainBackGroundShadowColor = Color.decode((String)configUIHT.get("MainBackGroundShadowColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundShadowColor' in user interface config file.");
				}
			}

	/**
	 * Same decode and logging pattern, for the foreground entry.
	 */
	private void setMainForeGroundColor (Hashtable configUIHT)
			{
			try
				{
				mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
				}
			}



	/**
	 * Each stays null until its helper decodes the matching config entry.
	 */
	private Color mainBackGroundColor;
	private Color mainBackGroundHighlightColor;
	private Color mainBackGroundShadowColor;
	private Color mainForeGroundColor;

	/**
	 * Stays null if setMainFont fails or is not run.
	 */
	private Font mainFont = null;

	private Color mainTextFieldWarningBackGroundColor;
	private Color mainTextFieldBackGroundColor;
	private Color mainTextFieldForeGroundColor;


	private JLabel infoLabel = new JLabel();

	/**
	 * Public so callers can reach the scroll pane and its view panel; both stay null until doInit
	 * has run.
	 */
	public JScrollPane listScrollPanel;
	public JPanel listScrollPanelViewPort;

	private JTextArea licenseInfoTextArea;
	private JTextArea c3FireVersionInfoTextArea;
	private JTextArea computerSystemInfoTextArea;
	private JTextArea licenseAgreementInfoTextArea;


	/**
	 * Builds a plain font from the name and size entries; new Integer parses the size as decimal,
	 * so a missing or non-numeric size or a non-String value ends in the catch, which logs only a
	 * warning and leaves mainFont unchanged. Example: a size entry of "12" gives a plain 12-point
	 * font.
	 */
	private void setMainFont (Hashtable configUIHT)
			{
			try
				{
				mainFont = new Font((String)configUIHT.get("MainFontName"),
									Font.PLAIN,
									(new Integer((String)configUIHT.get("MainFontSize"))).intValue());
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
				}
			}

	/**
	 * Same decode and logging pattern as the background helpers, for the warning background of
	 * text fields.
	 */
	private void setMainTextFieldWarningBackGroundColor (Hashtable configUIHT)
			{
			try
				{
				mainTextFieldWarningBackGroundColor = Color.decode((String)configUIHT.get("MainTextFieldWarningBackGroundColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file.");
				}
			}

	/**
	 * Same pattern, for the normal text field background.
	 */
	private void setMainTextFieldBackGroundColor (Hashtable configUIHT)
			{
			try
				{
				mainTextFieldBackGroundColor = Color.decode((String)configUIHT.get("MainTextFieldBackGroundColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainTextFieldBackGroundColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainTextFieldBackGroundColor' in user interface config file.");
				}
			}

	/**
	 * Same pattern, for the text field foreground.
	 */
	private void setMainTextFieldForeGroundColor (Hashtable configUIHT)
			{
			try
				{
				mainTextFieldForeGroundColor = Color.decode((String)configUIHT.get("MainTextFieldForeGroundColor"));
				}
			catch (NumberFormatException nfx)
				{
				systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainTextFieldForeGroundColor' in user interface config file.");
				}
			catch (Exception x)
				{
				systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainTextFieldForeGroundColor' in user interface config file.");
				}
			}



/*
*
*
*
                ##########################
                ##########################
                ######                ######
                ###### Graphical Info ######
                ######                ######
                ##########################
                ##########################
*
*
*
* */
	private void layoutMake ()
		{
		// INSET drives the padding: the outer empty border is 5 on top and INSET/2 = 2 (integer
		// division) on the other sides, the inner padding is 7 on each side, and each text area
		// gets 1, 5, 8, 5.
		int INSET = 5;

		// Any exception, for example from an unset uiEnv, license or system info, stops the build
		// at that step and is printed and logged; steps already done remain, so the panel can end
		// up with its border but no scroll pane.
		try
			{

			// The flag is read from the environment's UI env while the color comes from the uiEnv
			// field; with the look and feel on, the default background is kept. The same test
			// guards every setBackground below.
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
		    this.setBackground(uiEnv.globalColorBackground);
			}
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(INSET, INSET/2, INSET/2, INSET/2),
																	BorderFactory.createCompoundBorder(
																			BorderFactory.createTitledBorder(null, 
																											" " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "PanelLabel") + " ", 
																											TitledBorder.LEFT, 
																											TitledBorder.TOP
																											),
																			BorderFactory.createEmptyBorder(INSET+2, INSET+2, INSET+2, INSET+2))));




			// The table panel gets its storage and UI env before its own doInit, the same
			// set-then-init order this class needs.
			ModuleInfoStorageTablePanel moduleInfoStorageTablePanel = new ModuleInfoStorageTablePanel();
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			moduleInfoStorageTablePanel.setBackground(uiEnv.globalColorBackground);
			}
			moduleInfoStorageTablePanel.setModuleInfoStorage(moduleInfoStorage);
			moduleInfoStorageTablePanel.setUIEnv(uiEnv);
			moduleInfoStorageTablePanel.doInit();
			// Giving size, maximum, minimum and preferred size the same configured Dimension pins
			// the table, so the vertical BoxLayout neither stretches nor shrinks it.
			Dimension size = uiEnv.parseConfigUISize("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "PanelSize", true);
			moduleInfoStorageTablePanel.setSize(size);
			moduleInfoStorageTablePanel.setMaximumSize(size);
			moduleInfoStorageTablePanel.setMinimumSize(size);
			moduleInfoStorageTablePanel.setPreferredSize(size);
			// A Y-axis BoxLayout lines children up by their alignmentX, so every child here uses
			// LEFT_ALIGNMENT to keep the left edges flush.
			moduleInfoStorageTablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			// Each line ends in "\n\r" except the last, so the area has no trailing empty line.
			String st = "";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "C3FireProduct")
					+ " = " + serverLicenseApproval.getLicenseProduct() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "C3FireVersion")
					+ " = " + serverLicenseApproval.getLicenseProductVersion();
			c3FireVersionInfoTextArea = new JTextArea(st);
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			c3FireVersionInfoTextArea.setBackground(uiEnv.globalColorBackground);
			}
			c3FireVersionInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
												BorderFactory.createTitledBorder(null, 
																				" " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "C3FireBorderLabel") + " ", 
																				TitledBorder.LEFT, 
																				TitledBorder.TOP
																				),
												BorderFactory.createEmptyBorder(1, 5, INSET+3, 5)));
			c3FireVersionInfoTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

			st = "";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationOwnerName1")
					+ " = " + serverLicenseApproval.getOwnerName() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationOwnerName2")
					+ "   " + serverLicenseApproval.getOwnerCompany1() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationOwnerName3")
					+ "   " + serverLicenseApproval.getOwnerCompany2() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationType")
					+ " = " + serverLicenseApproval.getLicenseType() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationID")
					+ " = " + serverLicenseApproval.getLicenseID() + "\n\r";
			st = st + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationExpireDate")
					+ " = " + serverLicenseApproval.getDateString("SystemExperienceDate");
			licenseInfoTextArea = new JTextArea(st);
			licenseInfoTextArea.setEditable(false);
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			licenseInfoTextArea.setBackground(uiEnv.globalColorBackground);
			}
			licenseInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
												BorderFactory.createTitledBorder(null, 
																				" " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseInformationBorderLabel") + " ", 
																				TitledBorder.LEFT, 
																				TitledBorder.TOP
																				),
												BorderFactory.createEmptyBorder(1, 5, INSET+3, 5)));
			licenseInfoTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

			// After a leading newline, the environment's system name appears twice, once before
			// each of the two Sla agreement fragments.
			st = "";
			st = st + "\n" + systemObjects_Env.getC3SystemName() + Sla.licenseAgreementSt1
					+ systemObjects_Env.getC3SystemName() + Sla.licenseAgreementSt2;
			licenseAgreementInfoTextArea = new JTextArea(st);
			licenseAgreementInfoTextArea.setEditable(false);
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			licenseAgreementInfoTextArea.setBackground(uiEnv.globalColorBackground);
			}
			licenseAgreementInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
												BorderFactory.createTitledBorder(null, 
																				" " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "LicenseAgreementBorderLabel") + " ", 
																				TitledBorder.LEFT, 
																				TitledBorder.TOP
																				),
												BorderFactory.createEmptyBorder(1, 5, INSET+3, 5)));
			licenseAgreementInfoTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

			// The system text is read once here and is not refreshed afterwards.
			computerSystemInfoTextArea = new JTextArea(systemInfo.getSystemInfoInString());
			computerSystemInfoTextArea.setEditable(false);
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			computerSystemInfoTextArea.setBackground(uiEnv.globalColorBackground);
			}
			computerSystemInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
												BorderFactory.createTitledBorder(null, 
																				" " + uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainInfoPanel", "ComputerSystemInfoBorderLabel") + " ", 
																				TitledBorder.LEFT, 
																				TitledBorder.TOP
																				),
												BorderFactory.createEmptyBorder(1, 5, INSET+3, 5)));
			computerSystemInfoTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);


			
			listScrollPanelViewPort = new JPanel();
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			listScrollPanelViewPort.setBackground(uiEnv.globalColorBackground);
			}
			listScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET));
			BoxLayout blo = new BoxLayout(listScrollPanelViewPort, BoxLayout.Y_AXIS);
			listScrollPanelViewPort.setLayout(blo);
			listScrollPanelViewPort.setAlignmentX(Component.LEFT_ALIGNMENT);
		
			// Blocks are separated by 10-pixel rigid gaps, and the vertical glue at the end takes
			// up any extra height so the blocks stay at the top of a taller viewport.
			listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
			listScrollPanelViewPort.add(c3FireVersionInfoTextArea);

			listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
			listScrollPanelViewPort.add(licenseInfoTextArea);

			listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
			listScrollPanelViewPort.add(moduleInfoStorageTablePanel);

			listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
			listScrollPanelViewPort.add(licenseAgreementInfoTextArea);

			listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(0, 10)));
			listScrollPanelViewPort.add(computerSystemInfoTextArea);

			listScrollPanelViewPort.add(Box.createVerticalGlue());

								
			// The scroll pane shows scrollbars once the stacked content is larger than the space
			// the center region gives it.
			listScrollPanel = new JScrollPane(listScrollPanelViewPort);
			if (!(systemObjects_Env.getUIEnv().getUseLookAndFeel()))
			{
			listScrollPanel.setBackground(uiEnv.globalColorBackground);
			}
			listScrollPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			// BorderLayout.CENTER lets the scroll pane fill the whole panel inside its border.
			this.setLayout(new BorderLayout());
			this.add(listScrollPanel, BorderLayout.CENTER);


			}
		catch (Exception x)
			{
			x.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error : " + x.toString());
			}

		}




	/**
	*   Sets the Text to be displayed in the info panel
	*/
	public void setText (String text)
	{
		// Sets the label text and resizes the label to its new preferred size before validating
		// and repainting it.
		infoLabel.setText(text);
		infoLabel.setSize(infoLabel.getPreferredSize());
		infoLabel.validate();
		infoLabel.invalidate();
		infoLabel.repaint();
	}

	/**
	*   Clears the text in the info panel
	*/
	public void clearText ()
	{
		// Empties the label, then validates and invalidates this panel rather than the label.
		infoLabel.setText("");
		validate();
		invalidate();
	}



	// Set the dark and light color for the box lines
	public void setLineColor (Color light, Color dark)
	{
		// Only stores the two colors; nothing is repainted here.
		lightColor = light;
		darkColor = dark;
	}



	private Color lightColor;
	private Color darkColor;

	public void paintComponent (Graphics g)
	{
		super.paintComponent(g);
	}




} // MainInfoPanel
