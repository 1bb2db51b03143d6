package weldelor.client.ui.map.layers;

import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * The main map image layer. A role that sees the whole map gets the whole map image; otherwise the
 * image is shown only inside the visible areas of the units that send information to the role,
 * and is cleared again where a unit moves away.
 */
public class MapLayer
{
	private Hashtable configUIHT;
	private Dimension mapSize = new Dimension(0, 0);
	private Integer mapPosSize;
	private Image mapImage;
	private MapPanel mapPanel;
	private boolean seeAllMap = true;
	private Integer roleIDNr;
	private UnitDataStorage unitDataStorage;

	private String mapLayerName = "Map";
	private BufferedImage bufferedImage;

	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setMapSize(Dimension mapSize) { this.mapSize = mapSize; }
	public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }
	public void setMapImage(Image mapImage) { this.mapImage = mapImage; }
	public void setMapPanel(MapPanel mapPanel) { this.mapPanel = mapPanel; }
	public void setSeeAllMap(boolean seeAllMap) { this.seeAllMap = seeAllMap; }
	public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }
	public void setUnitDataStorage(UnitDataStorage unitDataStorage) { this.unitDataStorage = unitDataStorage; }

	/** Needs mapSize, mapPosSize and mapPanel; replaces a layer of the same name in the map container. */
	public void doInit()
	{
		if (configUIHT != null && configUIHT.get("weldelor.client.ui.map.MapMgr-MapLayerName") != null)
		{
			mapLayerName = (String) configUIHT.get("weldelor.client.ui.map.MapMgr-MapLayerName");
		}

		bufferedImage = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);

		if (mapPanel != null)
		{
			mapPanel.getMapContainer().removeMapLayerWithName(mapLayerName);
			mapPanel.getMapContainer().createMapLayer(mapLayerName, false).setImage(bufferedImage);
		}

		drawMapImage();
	}

	/** Redraws the layer from the map image and the current unit positions, then the map. */
	public void updateMapImage()
	{
		drawMapImage();

		if (mapPanel != null)
		{
			mapPanel.updateMap();
		}
	}

	private void drawMapImage()
	{
		clearArea(new Rectangle(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight()));

		if (seeAllMap)
		{
			drawArea(null);
		}
		else if (unitDataStorage != null)
		{
			UnitData[] units = unitDataStorage.getAllUnitsInTheSession();

			for (int i = 0; i < units.length; i++)
			{
				if (isSeenByRole(units[i]))
				{
					drawArea(getAreaInPixels(units[i]));
				}
			}
		}
	}

	/** Clears the map image under the unit's visible area, keeping what other units of the role still see. */
	public void clearUnitVisibleArea(UnitData unitData)
	{
		if (seeAllMap || unitData.getPos() == null)
		{
			return;
		}

		Rectangle area = getAreaInPixels(unitData);
		clearArea(area);

		Rectangle cells = unitData.getVisibleArea(mapSize);
		UnitData[] others = unitDataStorage.getAllUnitsThatSeeSomePosInAreaExcept(cells.x, cells.y, cells.x + cells.width - 1, cells.y + cells.height - 1, unitData.getIDNr());

		for (int i = 0; i < others.length; i++)
		{
			if (isSeenByRole(others[i]))
			{
				drawArea(getAreaInPixels(others[i]).intersection(area));
			}
		}

		updateContainer(area);
	}

	/** Shows the map image under the unit's visible area. */
	public void updateUnitVisibleArea(UnitData unitData)
	{
		if (seeAllMap || unitData.getPos() == null)
		{
			return;
		}

		Rectangle area = getAreaInPixels(unitData);
		drawArea(area);
		updateContainer(area);
	}

	private boolean isSeenByRole(UnitData unitData)
	{
		return unitData.getWindowRadiusView() && unitData.getPos() != null && unitData.getIsPositionVisibleOnMap()
				&& roleIDNr != null && unitData.getIsUnitSendingInfoToThisRole(roleIDNr.intValue());
	}

	private Rectangle getAreaInPixels(UnitData unitData)
	{
		return unitData.getVisibleAreaInPixels(mapSize, mapPosSize.intValue());
	}

	/** Draws the map image inside clip, or everywhere when clip is null. */
	private void drawArea(Rectangle clip)
	{
		if (mapImage == null || (clip != null && clip.isEmpty()))
		{
			return;
		}

		Graphics2D g = bufferedImage.createGraphics();

		try
		{
			if (clip != null)
			{
				g.setClip(clip);
			}

			g.drawImage(mapImage, 0, 0, null);
		}
		finally
		{
			g.dispose();
		}
	}

	private void clearArea(Rectangle clip)
	{
		Graphics2D g = bufferedImage.createGraphics();

		try
		{
			g.setComposite(AlphaComposite.Clear);
			g.fill(clip);
		}
		finally
		{
			g.dispose();
		}
	}

	private void updateContainer(Rectangle area)
	{
		if (mapPanel != null && mapPanel.getMapContainer() != null)
		{
			mapPanel.getMapContainer().update(area);
		}
	}
}
