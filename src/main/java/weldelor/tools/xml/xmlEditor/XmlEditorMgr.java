package weldelor.tools.xml.xmlEditor;

import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.config.mainConfig.ui.MainConfigFileInfoPanel;
import weldelor.tools.env.EnvironmentInterface;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel;

import java.util.logging.Logger;

import org.jdom.Document;

/**
 * Holds the two documents of the XML editor: valueDoc is edited in place, defaultDoc is shown
 * beside it. The config nodes set both, then call updateXMLTree. Call the setters before doInit.
 */
public class XmlEditorMgr {
    private Logger errorLog = Logger.getLogger("ErrorLog");

    private EnvironmentInterface env;
    private UIEnv uiEnv;
    private org.w3c.dom.Document serverConfigLanguageXMLDoc;
    private MainConfigFileInfoPanel mainConfigFileInfoPanel;
    private MainConfigMgr mainConfigMgr;
    private XmlEditorPanel xmlEditorPanel;

    public Document valueDoc;
    public Document defaultDoc;

    public void setEnv(EnvironmentInterface env) { this.env = env; }
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setServerConfigLanguageXMLDoc(org.w3c.dom.Document doc) { serverConfigLanguageXMLDoc = doc; }
    public void setMainConfigFileInfoPanel(MainConfigFileInfoPanel panel) { mainConfigFileInfoPanel = panel; }
    public void setMainConfigMgr(MainConfigMgr mainConfigMgr) { this.mainConfigMgr = mainConfigMgr; }

    public XmlEditorPanel getXmlEditorPanel() { return xmlEditorPanel; }

    public void doInit() {
        try {
            xmlEditorPanel = new XmlEditorPanel();
            xmlEditorPanel.setXmlEditorMgr(this);
            xmlEditorPanel.setUIEnv(uiEnv);
            xmlEditorPanel.setMainConfigFileInfoPanel(mainConfigFileInfoPanel);
            xmlEditorPanel.setMainConfigMgr(mainConfigMgr);
            xmlEditorPanel.doInit();
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.warning("Error : " + e.toString());
        }
    }

    /** Rebuilds the tree from valueDoc; defaultDocVisible adds the default values to the table. */
    public void updateXMLTree(boolean defaultDocVisible) {
        xmlEditorPanel.defaultDocVisible = defaultDocVisible;
        xmlEditorPanel.updateXMLTree();
    }

    /** Ends a cell edit still open in the attribute table, so valueDoc holds every edit. */
    public void updateXMLDoc() {
        xmlEditorPanel.stopEditing();
    }
}
