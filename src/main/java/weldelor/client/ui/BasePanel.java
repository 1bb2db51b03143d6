package weldelor.client.ui;

import weldelor.client.ui.map.ui.MapBasePanel;
import weldelor.global.env.Managers;

/**
 * Base of the client's session panels: the colours and font of MapBasePanel, read from the UI
 * config in doInit, plus the managers.
 */
public class BasePanel extends MapBasePanel {

    protected Managers mgrs;

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
}
