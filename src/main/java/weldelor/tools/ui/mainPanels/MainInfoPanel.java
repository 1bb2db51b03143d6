/*
 * Builds a scrollable information panel that stacks, top to bottom, product version, license
 * details, a module table, the license agreement text and computer system information. The data
 * comes from the Sla, ModuleInfoStorage, SystemInfo and Environment objects handed in through
 * setters, and every label comes from the UIEnv language configuration. All of these must be set
 * before doInit, because layoutMake dereferences each of them. Any exception while building is
 * logged and leaves the panel only partly built. On every paint the text areas copy the panel
 * background again, so they follow later color changes.
 */
package weldelor.tools.ui.mainPanels;

import weldelor.global.env.Environment;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.license.Sla;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.module.ui.ModuleInfoStorageTablePanel;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class MainInfoPanel extends JPanel {

    private Environment systemObjects_Env;
    private transient Logger errorLog;
    private transient Logger infoLog;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private UIEnv uiEnv;
    public void setUIEnv(UIEnv uiEnv) {this.uiEnv = uiEnv;}
    public UIEnv getUIEnv() {return uiEnv;}

    /**
     * Supplies the whole text of the computer system section.
     */
    private SystemInfo systemInfo;
    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }
    /**
     * Handed to the module table panel in layoutMake; it starts as null, so it must be set before
     * doInit.
     */
    private ModuleInfoStorage moduleInfoStorage = null;
    /**
     * Source of the product, version, owner, license type, ID and expiry values; layoutMake reads
     * it directly.
     */
    private Sla serverLicenseApproval;
    
    public void setModuleInfoStorage(ModuleInfoStorage moduleInfoStorage) {
        this.moduleInfoStorage = moduleInfoStorage;
    }
    public ModuleInfoStorage getModuleInfoStorage() {return moduleInfoStorage;}
    public void setServerLicenseApproval(Sla serverLicenseApproval) {
        this.serverLicenseApproval = serverLicenseApproval;
    }
    public Sla getServerLicenseApproval() {return serverLicenseApproval;}

    
    public MainInfoPanel() {
        initLoggers();
    }
    
    public void doInit() {
        layoutMake(); 
    }

    private Color mainBackGroundColor;
    /**
     * The value is parsed with Color.decode, which reads numbers such as "#336699" or "0x336699"
     * as RGB 51,102,153. A malformed string throws NumberFormatException and is logged as a decode
     * failure. A missing key gives null, which fails with a different exception and is logged as a
     * missing variable. In both cases the field keeps its previous value.
     */
    private void setMainBackGroundColor(Hashtable configUIHT) {
        try {
            mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }
    private Color mainBackGroundHighlightColor;
    /**
     * Same parsing and logging as the main background color, under the key
     * "MainBackGroundHighlightColor".
     */
    private void setMainBackGroundHighlightColor(Hashtable configUIHT) {
        try {
            mainBackGroundHighlightColor = Color.decode((String) configUIHT.get("MainBackGroundHighlightColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainBackGroundHighlightColor' in user interface config file.");
        }
    }
    private Color mainBackGroundShadowColor;
    private void setMainBackGroundShadowColor(Hashtable configUIHT) {
        try {
            mainBackGroundShadowColor = Color.decode((String) configUIHT.get("MainBackGroundShadowColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainBackGroundShadowColor' in user interface config file.");
        }
    }

    private Color mainForeGroundColor;
    private void setMainForeGroundColor(Hashtable configUIHT) {
        try {
            mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }

    private Font mainFont = null;

    private Color mainTextFieldWarningBackGroundColor;
    private Color mainTextFieldBackGroundColor;
    private Color mainTextFieldForeGroundColor;

    private JLabel infoLabel = new JLabel();
    public JScrollPane listScrollPanel;
    public JPanel listScrollPanelViewPort;

    private JTextField infoTextField;

    private JTextArea licenseInfoTextArea;
    private JTextArea c3FireVersionInfoTextArea;
    private JTextArea licenseAgreementInfoTextArea;
    private JTextArea computerSystemInfoTextArea;

    private Color lightColor;
    private Color darkColor;

    /**
     * The font name comes from "MainFontName" and the size is parsed from "MainFontSize" as a
     * decimal string such as "12"; the style is always plain. A missing or non-numeric size
     * throws, which logs only a warning and leaves mainFont unchanged (null at first).
     */
    private void setMainFont(Hashtable configUIHT) {
        try {
            mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String)configUIHT.get("MainFontSize")).intValue());
        } catch (Exception ex) {
            errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
        }

    }

    /**
     * These three text-field colors follow the same decode and logging rules as the background
     * colors, each under its own key.
     */
    private void setMainTextFieldWarningBackGroundColor(Hashtable configUIHT) {
        try {
            mainTextFieldWarningBackGroundColor = Color.decode((String) configUIHT.get("MainTextFieldWarningBackGroundColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file.");
        }
    }

    private void setMainTextFieldBackGroundColor(Hashtable configUIHT) {
        try {
            mainTextFieldBackGroundColor = Color.decode((String) configUIHT.get("MainTextFieldBackGroundColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainTextFieldBackGroundColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainTextFieldBackGroundColor' in user interface config file.");
        }
    }

    private void setMainTextFieldForeGroundColor(Hashtable configUIHT) {
        try {
            mainTextFieldForeGroundColor = Color.decode((String) configUIHT.get("MainTextFieldForeGroundColor"));
        } catch (NumberFormatException ex) {
            errorLog.severe("Unable to decode valuepair 'MainTextFieldForeGroundColor' in user interface config file.");
        } catch (Exception ex) {
            errorLog.severe("Unable to get variable 'MainTextFieldForeGroundColor' in user interface config file.");
        }
    }

    
    /**
     * Each text section is built the same way: compose the text, make the area read-only, give it
     * the panel background, add a localized titled border and left-align it. The whole body sits
     * in one try, so one null input stops everything after it.
     */
    private void layoutMake() {
        try {

            // The outer empty border leaves 5 pixels on top and 2 on the other sides. The titled
            // border shows the localized "PanelLabel" padded with a space on each side, in a plain
            // version of the panel's own font at the same size, and has 2 pixels of padding
            // inside.
            setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createEmptyBorder(5, 2, 2, 2),
                      BorderFactory.createCompoundBorder(
                      BorderFactory.createTitledBorder(
                                    null,
                                    " " + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "PanelLabel") + " ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(this.getFont().getFontName(),
                                             Font.PLAIN,
                                             this.getFont().getSize())
                      ),
                      BorderFactory.createEmptyBorder(2, 2, 2, 2))));
        
            infoTextField = new JTextField("Test" + "\n\r" + "Hej");
            infoTextField.setEditable(false);
            
            // The text field only gets a background of its own when look-and-feel is off.
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
                infoTextField.setBackground(mainBackGroundColor);
            }

            // The table panel gets its storage and UIEnv before its own doInit is called.
            ModuleInfoStorageTablePanel moduleInfoStorageTablePanel = new ModuleInfoStorageTablePanel();
            moduleInfoStorageTablePanel.setModuleInfoStorage(moduleInfoStorage);
            moduleInfoStorageTablePanel.setUIEnv(uiEnv);
            moduleInfoStorageTablePanel.doInit();
            // The size is read from the configuration under the table panel's class name and
            // applied as size, minimum, maximum and preferred size. This keeps the BoxLayout
            // column from stretching or squeezing the table.
            Dimension size = uiEnv.parseConfigUISize(ModuleInfoStorageTablePanel.class.getName(), "PanelSize", true);

            moduleInfoStorageTablePanel.setSize(size);
            moduleInfoStorageTablePanel.setMaximumSize(size);
            moduleInfoStorageTablePanel.setMinimumSize(size);
            moduleInfoStorageTablePanel.setPreferredSize(size);
            // Every child of the column uses LEFT_ALIGNMENT. A Y_AXIS BoxLayout lines children up
            // by their alignmentX, so a differing value would shift a section sideways.
            moduleInfoStorageTablePanel.setAlignmentX(LEFT_ALIGNMENT);

            // This makes two localized "label = value" lines joined by "\n\r". The last line has
            // no terminator, so the area gets no trailing empty line.
            String st = uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "C3SystemProduct") + " = " + serverLicenseApproval.getLicenseProduct() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "C3SystemVersion") + " = " + serverLicenseApproval.getLicenseProductVersion();
            c3FireVersionInfoTextArea = new JTextArea(st);
            c3FireVersionInfoTextArea.setEditable(false);
            // The panel background is copied here so the read-only area blends in; paintComponent
            // keeps it in step afterwards.
            c3FireVersionInfoTextArea.setBackground(this.getBackground());

           // The inner padding is 1 pixel on top, 5 at the sides and 8 at the bottom, the same as
           // the other text sections.
           c3FireVersionInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createTitledBorder(
                                    null,
                                    " " + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "C3SystemBorderLabel") + " ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(this.getFont().getFontName(),
                                             Font.PLAIN,
                                             this.getFont().getSize())
                      ),
                      BorderFactory.createEmptyBorder(1, 5, 8, 5)));


            c3FireVersionInfoTextArea.setAlignmentX(LEFT_ALIGNMENT);

            // This makes six lines. The two company lines use three spaces instead of " = ", so
            // they read as a continuation of the owner entry. The expiry line asks the Sla for the
            // date string stored under "SystemExperienceDate".
            st = uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationOwnerName1") + " = " + serverLicenseApproval.getOwnerName() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationOwnerName2") + "   " + serverLicenseApproval.getOwnerCompany1() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationOwnerName3") + "   " + serverLicenseApproval.getOwnerCompany2() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationType") + " = " + serverLicenseApproval.getLicenseType() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationID") + " = " + serverLicenseApproval.getLicenseID() + "\n\r";
            st = st + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationExpireDate") + " = " + serverLicenseApproval.getDateString("SystemExperienceDate");
            licenseInfoTextArea = new JTextArea(st);
            licenseInfoTextArea.setEditable(false);
            licenseInfoTextArea.setBackground(this.getBackground());
            

            licenseInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createTitledBorder(
                                    null,
                                    " " + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseInformationBorderLabel") + " ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(this.getFont().getFontName(),
                                             Font.PLAIN,
                                             this.getFont().getSize())
                      ),
                      BorderFactory.createEmptyBorder(1, 5, 8, 5)));


            licenseInfoTextArea.setAlignmentX(LEFT_ALIGNMENT);


            // The text opens with a newline, then places the environment's system name before each
            // of the two fixed agreement strings held by Sla.
            st = "\n" + systemObjects_Env.getC3SystemName()+ Sla.licenseAgreementSt1 +
                        systemObjects_Env.getC3SystemName() + Sla.licenseAgreementSt2;
            licenseAgreementInfoTextArea = new JTextArea(st);
            licenseAgreementInfoTextArea.setEditable(false);
            licenseAgreementInfoTextArea.setBackground(this.getBackground());

            licenseAgreementInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createTitledBorder(
                                    null,
                                    " " + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "LicenseAgreementBorderLabel") + " ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(this.getFont().getFontName(),
                                             Font.PLAIN,
                                             this.getFont().getSize())
                      ),
                      BorderFactory.createEmptyBorder(1, 5, 8, 5)));



            
            licenseAgreementInfoTextArea.setAlignmentX(LEFT_ALIGNMENT);

                        
            // Needs setSystemInfo to have been called, since the text is taken from it directly.
            computerSystemInfoTextArea = new JTextArea(systemInfo.getSystemInfoInString());
            computerSystemInfoTextArea.setEditable(false);
            computerSystemInfoTextArea.setBackground(this.getBackground());
            

            computerSystemInfoTextArea.setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createTitledBorder(
                                    null,
                                    " " + uiEnv.parseConfigLanguageString("weldelor.tools.ui.mainPanels.MainInfoPanel", "ComputerSystemInfoBorderLabel") + " ",
                                    TitledBorder.LEFT,
                                    TitledBorder.TOP,
                                    new Font(this.getFont().getFontName(),
                                             Font.PLAIN,
                                             this.getFont().getSize())
                      ),
                      BorderFactory.createEmptyBorder(1, 5, 8, 5)));



            computerSystemInfoTextArea.setAlignmentX(LEFT_ALIGNMENT);
            

            // The column has a 5-pixel margin and a 10-pixel rigid gap before each of the five
            // sections. The trailing vertical glue takes up any spare height, so the sections stay
            // packed at the top when the view is taller than its content.
            listScrollPanelViewPort = new JPanel();
            listScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
            listScrollPanelViewPort.setLayout(new BoxLayout(listScrollPanelViewPort, BoxLayout.Y_AXIS));
            listScrollPanelViewPort.setAlignmentX(LEFT_ALIGNMENT);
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

            // The scroll pane sits in the CENTER of a BorderLayout, so it fills the panel and
            // scrolls once the column outgrows it.
            listScrollPanel = new JScrollPane(listScrollPanelViewPort);
            listScrollPanel.setAlignmentX(LEFT_ALIGNMENT);
            setLayout(new BorderLayout());
            add(listScrollPanel, BorderLayout.CENTER);

        } catch (Exception e) {
            // Only the exception's toString is logged. Components added before the failure stay in
            // place, and the later ones are never created.
            errorLog.severe("Error : " + e.toString());
        }
    }

    /**
     * The label is resized to its new preferred size before the repaint, so longer text is not
     * clipped at the old width.
     */
    public void setText(String text) {
        infoLabel.setText(text);
        infoLabel.setSize(infoLabel.getPreferredSize());
        infoLabel.validate();
        infoLabel.invalidate();
        infoLabel.repaint();
    }

    /**
     * Empties the label and validates this panel rather than the label.
     */
    public void clearText() {
        infoLabel.setText("");
        validate();
        invalidate();
    }

    /**
     * Only stores the two colors; nothing shown here paints with them.
     */
    public void setLineColor(Color lightColor, Color darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        licenseInfoTextArea.setBackground(this.getBackground());
        c3FireVersionInfoTextArea.setBackground(this.getBackground());
        computerSystemInfoTextArea.setBackground(this.getBackground());
        licenseAgreementInfoTextArea.setBackground(this.getBackground());
    }


}
