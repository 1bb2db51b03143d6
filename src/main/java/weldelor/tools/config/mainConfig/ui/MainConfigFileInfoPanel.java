package weldelor.tools.config.mainConfig.ui;

import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Bar above the XML editor: the file being edited and the Import, Export, Load Default, Save and
 * Exit buttons, whose events go to the MainConfigMgr. The buttons stay disabled until a config
 * node is opened for editing.
 */
public class MainConfigFileInfoPanel extends JPanel {

    private UIEnv uiEnv;
    private MainConfigMgr mainConfigMgr;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    /** The argument is the manager that handles the button events. */
    public void setMainConfigMgr(MainConfigMgr mainConfigMgr) { this.mainConfigMgr = mainConfigMgr; }

    public JButton importButton;
    public JButton exportButton;
    public JButton loadDefaultButton;
    public JButton saveButton;
    public JButton exitButton;

    private JLabel configFileLabel;
    private String configFileName = "";

    public void doInit() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        configFileLabel = new JLabel(" ");
        add(configFileLabel);
        add(Box.createHorizontalGlue());

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        importButton = createButton("ImportButton", buttonPanel);
        exportButton = createButton("ExportButton", buttonPanel);
        loadDefaultButton = createButton("LoadDefaultButton", buttonPanel);
        saveButton = createButton("SaveButton", buttonPanel);
        exitButton = createButton("ExitButton", buttonPanel);
        add(buttonPanel);
    }

    private JButton createButton(String key, JPanel buttonPanel) {
        JButton button = new JButton(uiEnv.parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigFileInfoPanel", key));
        button.addActionListener(mainConfigMgr);
        button.setEnabled(false);
        buttonPanel.add(button);
        return button;
    }

    /** The file that Save writes. */
    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
        configFileLabel.setText(configFileName);
    }

    public String getConfigFileName() {
        return configFileName;
    }
}
