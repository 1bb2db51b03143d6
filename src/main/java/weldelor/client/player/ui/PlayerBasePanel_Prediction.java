package weldelor.client.player.ui;

import weldelor.client.ui.BasePanel;

import java.util.Hashtable;

/**
 * Base of the prediction screen: BasePanel plus the client configuration table.
 */
public class PlayerBasePanel_Prediction extends BasePanel {

    protected Hashtable configHT;

    public void setConfigHT(Hashtable configHT) {
        this.configHT = configHT;
    }
}
