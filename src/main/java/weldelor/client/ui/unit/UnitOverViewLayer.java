/*
 * Builds, in doInit, a transparent image one pixel larger than the map in each direction,
 * optionally draws the grid of map positions on it, and installs it in the map container as
 * UnitOverView. Any layer of that name is removed first, so repeated calls leave one layer.
 * setMapPosSize and setMapPanel must run first, as doInit reads both.
 */
package weldelor.client.ui.unit;

import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.ui.MapPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * The "UnitOverView" map layer, hidden until the map panel's quick select shows it. With the
 * matrix on, it draws the map position matrix in the unit overview colour.
 */
public class UnitOverViewLayer {
    private Hashtable configUIHT;
    private Dimension mapSize = new Dimension(0, 0);
    private Integer mapPosSize;
    private boolean useMatrix = false;
    private MapPanel mapPanel;

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setMapSize(Dimension mapSize) { this.mapSize = mapSize; }
    public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }
    public void setUseMatrix(boolean useMatrix) { this.useMatrix = useMatrix; }
    public void setMapPanel(MapPanel mapPanel) { this.mapPanel = mapPanel; }

    public void doInit() {
        int posSize = mapPosSize.intValue();
        // The extra pixel fits the last grid line: a 10 by 8 map with posSize 20 gives a 201 by
        // 161 image, 11 vertical lines at x 0 to 200 and 9 horizontal ones.
        BufferedImage image = new BufferedImage(mapSize.width * posSize + 1, mapSize.height * posSize + 1, BufferedImage.TYPE_INT_ARGB);

        if (useMatrix) {
            Color color = Color.white;
            // A missing or malformed UnitOverviewColor makes the decode throw, leaving white.
            try {
                color = Color.decode((String) configUIHT.get("UnitOverviewColor"));
            } catch (Exception e) {
            }
            Graphics g = image.getGraphics();
            g.setColor(color);
            for (int x = 0; x <= mapSize.width; x++) {
                g.drawLine(x * posSize, 0, x * posSize, mapSize.height * posSize);
            }
            for (int y = 0; y <= mapSize.height; y++) {
                g.drawLine(0, y * posSize, mapSize.width * posSize, y * posSize);
            }
            g.dispose();
        }

        mapPanel.getMapContainer().removeMapLayerWithName("UnitOverView");
        MapLayer layer = mapPanel.getMapContainer().createMapLayer("UnitOverView", false);
        layer.setImage(image);
        layer.setVisible(false);
    }
}
