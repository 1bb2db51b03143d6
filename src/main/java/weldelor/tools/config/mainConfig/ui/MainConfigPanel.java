package weldelor.tools.config.mainConfig.ui;

import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The server's config editor: file info bar on top, node tree on the left, XML editor in the
 * centre. Set the three panels before doInit.
 */
public class MainConfigPanel extends JPanel {

    private UIEnv uiEnv;
    private MainConfigFileInfoPanel mainConfigFileInfoPanel;
    private MainConfigSelectorPanel mainConfigSelectorPanel;
    private XmlEditorPanel xmlEditorPanel;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setMainConfigFileInfoPanel(MainConfigFileInfoPanel panel) { mainConfigFileInfoPanel = panel; }
    public void setMainConfigSelectorPanel(MainConfigSelectorPanel panel) { mainConfigSelectorPanel = panel; }
    public void setXmlEditorPanel(XmlEditorPanel panel) { xmlEditorPanel = panel; }

    public void doInit() {
        setLayout(new BorderLayout());
        add(mainConfigFileInfoPanel, BorderLayout.NORTH);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mainConfigSelectorPanel, xmlEditorPanel);
        splitPane.setResizeWeight(0.2);
        add(splitPane, BorderLayout.CENTER);
    }
}
