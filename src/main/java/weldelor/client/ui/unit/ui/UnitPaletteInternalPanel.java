/*
 * Shows a Swing panel with one row for each session unit that appears in either palette. Each row
 * has a position box, an intention box and the unit's name, and pressing a box selects that unit.
 * Setters inject the environment, managers, storages and palette data. doInit then builds the
 * filtered storage and runs layoutMake, which computes the shared geometry fields and the panel
 * height. paintComponent draws a cached image of unit images and names, then draws the selection
 * markers over it. mousePressed hit-tests against the same geometry fields, so drawing and
 * clicking always agree on where each box is.
 */
package weldelor.client.ui.unit.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class UnitPaletteInternalPanel extends JPanel implements ImageObserver, MouseListener
{

	/**
	 * Supplies the error log and UI settings. It must be set before doInit, because layoutMake,
	 * drawing and every error handler dereference it.
	 */
	private Environment systemObjects_Env = null;
	/**
	 * Supplies the background and foreground colours used when look-and-feel is off.
	 */
	private Managers systemObjects_Mgrs = null;


	/**
	 * @param systemObjects_Env
	 *            the environment to set
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}

	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}

	/**
	 * Receives the unit ID and box type on each successful hit in mousePressed.
	 */
	private MapPaletteData mapPaletteData;

	/**
	 * Full session storage, used as the source of the filtered copy and to resolve a selected ID
	 * into its UnitData.
	 */
	private UnitDataStorage unitDataStorage;
	/**
	 * Filtered storage whose order defines the row index used by drawing, markers and the hit
	 * test.
	 */
	private UnitDataStorage unitDataDisplayedInPaletteStorage;

	public void setMapPaletteData(MapPaletteData mapPaletteData)
	{
		this.mapPaletteData = mapPaletteData;
	}

	public void setUnitDataStorage(UnitDataStorage unitDataStorage)
	{
		this.unitDataStorage = unitDataStorage;
	}

	public void setUnitDataDisplayedInPaletteStorage(UnitDataStorage unitDataDisplayedInPaletteStorage)
	{
		this.unitDataDisplayedInPaletteStorage = unitDataDisplayedInPaletteStorage;
	}


	@SuppressWarnings("unused")
	public void createUnitDataDisplayedInPaletteStorage()
	{
		try
		{

			// A new storage is built on each call, so units no longer shown in either palette lose
			// their row instead of lingering from an earlier build.
			unitDataDisplayedInPaletteStorage = new UnitDataStorage();
			unitDataDisplayedInPaletteStorage.systemObjects_SetEnv(systemObjects_Env);
			unitDataDisplayedInPaletteStorage.systemObjects_SetManagers(null);
			unitDataDisplayedInPaletteStorage.systemObjects_SetSessionData(null);

			UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();

			for (int i = 0; i < unitDatas.length; i++)
			{

				// A unit gets a row if either flag is set, so a unit shown only in the intention
				// palette is still listed.
				if (unitDatas[i].getDisplayedInIntentionPalette()
					|| unitDatas[i].getDisplayedInPositionPalette())
					unitDataDisplayedInPaletteStorage.insertNewUnit(unitDatas[i]);


			}
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
			e.printStackTrace();
		}
	}



	@SuppressWarnings("unused")
	public void updateUnitDataDisplayedInPaletteStorage()
	{
		try
		{

			// Performs the same rebuild as the create method, but a failure is only logged and no
			// stack trace is printed.
			unitDataDisplayedInPaletteStorage = new UnitDataStorage();
			unitDataDisplayedInPaletteStorage.systemObjects_SetEnv(systemObjects_Env);
			unitDataDisplayedInPaletteStorage.systemObjects_SetManagers(null);
			unitDataDisplayedInPaletteStorage.systemObjects_SetSessionData(null);

			UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();

			for (int i = 0; i < unitDatas.length; i++)
			{

				if (unitDatas[i].getDisplayedInIntentionPalette()
					|| unitDatas[i].getDisplayedInPositionPalette())
					unitDataDisplayedInPaletteStorage.insertNewUnit(unitDatas[i]);


			}
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}


	public void updateRoleControlUnitsLayout()
	{
		// The storage is rebuilt first because the height counts its rows, and the cache is
		// cleared so the redraw uses the new rows and size.
		updateUnitDataDisplayedInPaletteStorage();
		updatePanelSize();
		backGroundImage = null;
		drawBackGroundImage();	
		// Paints at once on the panel's current Graphics instead of waiting for a repaint.
		paintComponent(this.getGraphics());
		invalidate();
		validate();

	}

	private void updatePanelSize()
	{
		
		setPanelSize();
		 
	}

	private void setPanelSize()
	{
		// Height is stepY*(rows+2)-45+startY+14. For example, font size 12 with 4 rows gives
		// 23*6-45-15+14 = 92. The width is kept.
		size.height =
			(int) (stepY * (unitDataDisplayedInPaletteStorage.size() - 1 + 1.5 + 1.5) - 45 + startY
				+ 14);

		size = new Dimension(size.width, size.height);
		// Setting all four sizes to the same Dimension fixes the height for any layout manager.
		setSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size);
	}




	/**
	 * Set by doInit; layoutMake copies it into size, so its width becomes the panel width.
	 */
	private Dimension panelSize = new Dimension(0, 0);

	public Dimension getPanelSize()
	{
		return panelSize;
	}

	@SuppressWarnings("unused")
	private boolean borderVisible = true;
	/**
	 * Only this flag is stored; super.setEnabled is not called.
	 */
	private boolean enabled = false;

	@Override
	public void setEnabled(boolean enabled)
	{

		this.enabled = enabled;

	}


	/**
	 * The storages and environment must already be set. The filtered storage is built before
	 * layoutMake because setPanelSize counts its rows.
	 */
	public void doInit(Dimension size)
	{

		panelSize = size;
		panelSizeX = size.width;

		createUnitDataDisplayedInPaletteStorage();

		layoutMake();


	}

	@Override
	protected void finalize()
	{
		// Releases the same references as disopes when the object is finalized.
		disopesAllGivenObjects();
		disopesAllCreatedObjects();

	}

	public void disopes()
	{
		disopesAllGivenObjects();
		disopesAllCreatedObjects();

	}


	private void disopesAllGivenObjects()
	{
		// These only drop references; the storages themselves are not changed.
		unitDataStorage = null;
		mapPaletteData = null;
		unitDataDisplayedInPaletteStorage = null;

	}

	private void disopesAllCreatedObjects()
	{
		// Hides the panel and drops the cache and font metrics, so layoutUpdate needs layoutMake
		// to run again first.
		layoutDelete();

	}



	/**
	 * Row index of the selected unit in the filtered storage, or -1 for none; selectedType tells
	 * which box in that row.
	 */
	public int selectedNr = -1;

	private int panelSizeX = 100;


	/**
	 * If the value is missing or not numeric, the error is logged and the previous panelSizeX is
	 * kept, which starts at 100.
	 */
	private void setPanelSizeX(Hashtable configUIHT)
	{
		try
		{

			panelSizeX =
				Integer.parseInt((String) configUIHT
					.get("weldelor.client.ui.object.ui.ObjectPalettePanel-SizeX"));
		}
		catch (Exception e)
		{
			systemObjects_Env
				.getErrorLog()
				.warning(
					"Unable to get variable 'weldelor.client.ui.object.ui.ObjectPalettePanel-SizeX' in user interface config file.");
		}

	}

	public void layoutMake()
	{
		try
		{

			// The listener is added again on each call of layoutMake.
			addMouseListener(this);


			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
				setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
				setFont(systemObjects_Env.getUIEnv().globalFont);
			}

			// Taken after the font is set, so the label sizes below match the font actually used.
			fontMetrics = getFontMetrics(getFont());


			size = new Dimension(panelSize);

			labelSizeY = fontMetrics.getHeight() * 2 / 3;
			spaceSize = labelSizeY * 2 / 3;
			startY = 45;
			// startY ends as -15, which shifts every row up relative to the offsets below.
			startY = -15;
			int startX = -9;

			// For font size 12: posSize 18, fixImageX 10, fixImageY 4, fixRectX 9, fixRectY 3,
			// fixStringX 35, fixStringY 17 and stepY 23. Each image therefore sits one pixel
			// inside its box.
			posSize = (int) (getFont().getSize() * 1.5);

			fixImageX = (int) (1.1 * posSize) + startX;
			fixImageY = startY + (int) (1.1 * posSize);

			fixRectX = posSize + startX;
			fixRectY = startY + posSize;

			fixStringX = 3 * posSize + startX - 10;
			fixStringY = startY + (int) (1.8 * posSize);


			// stepY is both the vertical pitch between rows and the horizontal offset of the
			// intention column from the position column.
			stepY = (int) (1.3 * posSize);


			setPanelSize();

		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void layoutUpdate()
	{

		// Unlike layoutMake, this uses startY 45 and a height without the +14. For font 12 and 4
		// rows, the height is 23*7-45+45 = 161. fontMetrics must already exist.
		size = new Dimension(panelSize);

		labelSizeY = fontMetrics.getHeight() * 2 / 3;
		spaceSize = labelSizeY * 2 / 3;
		startY = 45;
		int startX = -9;

		posSize = (int) (getFont().getSize() * 1.5);

		fixImageX = (int) (1.1 * posSize) + startX;
		fixImageY = startY + (int) (1.1 * posSize);

		fixRectX = posSize + startX;
		fixRectY = startY + posSize;

		fixStringX = 3 * posSize + startX - 10;
		fixStringY = startY + (int) (1.8 * posSize);


		stepY = (int) (1.3 * posSize);

		size.height =
			(int) (stepY * (unitDataDisplayedInPaletteStorage.size() + 1.5 + 1.5) - 45 + startY);

		size = new Dimension(size.width, size.height);

		setSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size);

	}

	public void layoutDelete()
	{
		// The cache is rebuilt by the next paintComponent, since it is null.
		this.setVisible(false);
		backGroundImage = null;
		fontMetrics = null;
	}

	/**
	 * ID of the selected unit, or -1; used to look it up in the full storage.
	 */
	public int selectedUnitIDNr = -1;
	public int selectedType = -1;

	/**
	 * markIntentions also shows intention boxes for units without control; markPositions must be
	 * true before position boxes react to presses.
	 */
	public boolean markIntentions;
	public boolean markPositions;


	public void setMarkIntentions(boolean markIntentions)
	{
		this.markIntentions = markIntentions;
	}

	public void setMarkPositions(boolean markPositions)
	{
		this.markPositions = markPositions;
	}


	/**
	 * Returned by getPreferredSize; its height stays 0 until layoutMake runs.
	 */
	private Dimension size = new Dimension(130, 0);

	/**
	 * Cached rows, including the markers as they were at cache time.
	 */
	private Image backGroundImage;

	private int posSize = 0;

	private int fixImageX = 0;
	private int fixImageY = 0;

	private int fixRectX = 0;
	private int fixRectY = 0;

	private int fixStringX = 0;
	private int fixStringY = 0;

	private int startY = 0;
	private int stepY = 0;

	private int labelSizeY = 0;
	private int spaceSize = 0;


	private FontMetrics fontMetrics;


	/**
	 * Presses are ignored unless this is true.
	 */
	private boolean mapManipulationEnabled = false;

	public void setMapManipulationEnabled(boolean mapManipulationEnabled)
	{
		this.mapManipulationEnabled = mapManipulationEnabled;
	}

	public boolean getMapManipulationEnabled()
	{
		return mapManipulationEnabled;
	}

	@Override
	public Dimension getPreferredSize()
	{
		return size;
	}

	public int getSelectedUnitIDNr()
	{
		return selectedUnitIDNr;
	}

	public UnitData getSelectedObject()
	{
		return unitDataStorage.getUnitWithIDNr(getSelectedUnitIDNr());
	}

	public String getSelectedIDName()
	{
		return unitDataStorage.getUnitWithIDNr(getSelectedUnitIDNr()).getIDName();
	}

	public void unselect()
	{
		// selectedType is left as is, which has no effect because -1 matches no row index.
		selectedNr = -1;
		selectedUnitIDNr = -1;

		drawSelectMarkerOnPanel();
	}

	public void setPointerSelected()
	{
		selectedNr = -1;
		selectedUnitIDNr = -1;
		drawSelectMarkerOnPanel();
	}

	/**
	 * Draws the select markers straight onto the panel with a Graphics of its own, disposed
	 * afterwards.
	 */
	private void drawSelectMarkerOnPanel()
	{
		Graphics markerGraphics = getGraphics();
		drawSelectMarker(markerGraphics);
		if (markerGraphics != null)
			markerGraphics.dispose();
	}


	private void drawBackGroundImage()
	{
		int unitIndex;
		Graphics backGroundImageGraphics = null;

		try
		{

			// createImage returns null while the panel is not displayable. The next line then
			// throws, the error is logged, the cache stays null and the next paint tries again.
			backGroundImage = createImage(size.width, size.height);
			backGroundImageGraphics = backGroundImage.getGraphics();


			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
				backGroundImageGraphics
					.setColor(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
			else
				backGroundImageGraphics.setColor((Color) UIManager.getDefaults().get(
					"Panel.background"));

			// fill image background
			backGroundImageGraphics.fillRect(0, 0, size.width, size.height);


			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
				backGroundImageGraphics
					.setColor(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
			else
				backGroundImageGraphics.setColor((Color) UIManager.getDefaults().get(
					"Panel.foreground"));


			UnitData[] unitArray = unitDataDisplayedInPaletteStorage.getAllUnitsInTheSession();

			if (unitArray != null)
			{
				for (unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
				{

					// For units under control, or when markIntentions is set, the intention image
					// goes in the second column and the position image in the first.
					if (unitArray[unitIndex].getControl() || markIntentions)
					{
						if (unitArray[unitIndex].getDisplayedInIntentionPalette()
							&& unitArray[unitIndex].getIntentionImage() != null)
						{
							backGroundImageGraphics.drawImage(unitArray[unitIndex].getIntentionImage(),
								fixImageX + stepY, fixImageY + (unitIndex * stepY), this);
							backGroundImageGraphics.drawImage(unitArray[unitIndex].getPositionImage(),
								fixImageX, fixImageY + (unitIndex * stepY), this);
						}
						else
							systemObjects_Env.getErrorLog().finest(
								"Unable to draw unit intention image, image=null");
					}

					// Units without control get their position image in the first column. When
					// markIntentions is also set, that image is drawn at the same spot again.
					if (!unitArray[unitIndex].getControl())
					{
						if (unitArray[unitIndex].getDisplayedInPositionPalette()
							&& unitArray[unitIndex].getPositionImage() != null)
						{
							backGroundImageGraphics.drawImage(unitArray[unitIndex].getPositionImage(),
								fixImageX, fixImageY + (unitIndex * stepY), this);
						}
						else
							systemObjects_Env.getErrorLog().finest(
								"Unable to draw unit position image, image=null");
					}

					// The name sits one stepY right of fixStringX, past the intention column. For
					// font 12, row 2 draws at x 58 and y 63.
					backGroundImageGraphics.drawString(unitArray[unitIndex].getIDName(), fixStringX
						+ stepY, fixStringY + (unitIndex * stepY));

				}

				// Markers drawn here reflect the selection at cache time; paintComponent later
				// redraws them for the current selection.
				drawSelectMarker(backGroundImageGraphics);

			}
		}
		catch (Exception e)
		{

			systemObjects_Env.getErrorLog().warning("Unable to drawBackGroundImage : " + e.toString());

		}
		finally
		{
			if (backGroundImageGraphics != null)
				backGroundImageGraphics.dispose();
		}


	}


	/**
	 * Position boxes appear only for units without control, and intention boxes for controlled
	 * units or when markIntentions is set. The selected box gets a white double outline; the
	 * others get a light gray outer and black inner outline. The colour is left black.
	 */
	public void drawSelectMarker(Graphics g)
	{


		try
		{

			if (g != null)
			{

				UnitData[] unitArray = unitDataDisplayedInPaletteStorage.getAllUnitsInTheSession();

				if (unitArray != null)
				{

					for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
					{
						// position marker
						if (!unitArray[unitIndex].getControl())
						{

							// Matching is by row index, so the highlight follows the row, not the
							// unit ID.
							if (selectedNr == unitIndex && selectedType == UnitPalettePanel.POSITION)
							{
								g.setColor(Color.white);
								g.drawRect(fixRectX, fixRectY + (unitIndex * stepY), posSize, posSize);
								g.drawRect(fixRectX - 1, fixRectY + (unitIndex * stepY) - 1, posSize + 2, posSize + 2);

								g.setColor(Color.black);

							}
							else
							{
								g.setColor(Color.lightGray);
								g.drawRect(fixRectX - 1, fixRectY + (unitIndex * stepY) - 1, posSize + 2, posSize + 2);
								g.setColor(Color.black);
								g.drawRect(fixRectX, fixRectY + (unitIndex * stepY), posSize, posSize);
							}

						}

						// intention marker
						if (unitArray[unitIndex].getControl() || markIntentions)
						{

							if (selectedNr == unitIndex && selectedType == UnitPalettePanel.INTENTION)
							{
								g.setColor(Color.white);
								g.drawRect(fixRectX + stepY, fixRectY + (unitIndex * stepY), posSize, posSize);
								g.drawRect(fixRectX + stepY - 1, fixRectY + (unitIndex * stepY) - 1, posSize + 2, posSize + 2);
								g.setColor(Color.black);
							}
							else
							{
								g.setColor(Color.lightGray);
								g.drawRect(fixRectX + stepY - 1, fixRectY + (unitIndex * stepY) - 1, posSize + 2, posSize + 2);
								g.setColor(Color.black);
								g.drawRect(fixRectX + stepY, fixRectY + (unitIndex * stepY), posSize, posSize);
							}
						}

					}
				}
			}
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}

	}

	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		try
		{
			if (backGroundImage == null)
			{
				drawBackGroundImage();
			}
			// Markers are drawn again over the cached image and use the same rectangles, so the
			// current selection fully overwrites the baked one.
			g.drawImage(backGroundImage, 0, 0, this);

			drawSelectMarker(g);

		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}

	}



	@Override
	public void mouseClicked(MouseEvent event)
	{

	}

	@Override
	public void mouseEntered(MouseEvent event)
	{

	}

	@Override
	public void mouseExited(MouseEvent event)
	{

	}

	@Override
	public void mousePressed(MouseEvent event)
	{
		// Hit bounds are strict. For font 12, the row 0 position box accepts x 10 to 26 and y 4 to
		// 20; edge pixels miss.
		if (mapManipulationEnabled)
		{
			int pointX = event.getX();
			int pointY = event.getY();

			UnitData[] unitArray = unitDataDisplayedInPaletteStorage.getAllUnitsInTheSession();

			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
			{
				// Position boxes are checked first. The intention box starts stepY (23) right of
				// the position box, past its width (18), so one press cannot match both.
				if (!unitArray[unitIndex].getControl() && markPositions
					&& pointX > fixRectX && pointX < (fixRectX + posSize)
					&& pointY > (fixRectY + unitIndex * stepY)
					&& pointY < (fixRectY + (unitIndex * stepY) + posSize))
				{
					selectedNr = unitIndex;
					selectedUnitIDNr = unitArray[unitIndex].getIDNr();
					selectedType = UnitPalettePanel.POSITION;
					// Palette data is told first, then the unit is looked up by ID in the full
					// storage and marked selected.
					mapPaletteData.setUnitSelected(selectedUnitIDNr, selectedType);
					unitDataStorage.getUnitWithIDNr(selectedUnitIDNr).setSelected();
					// stop searching after a hit
					unitIndex = unitArray.length;
				}
				else if ((unitArray[unitIndex].getControl() || markIntentions)
					&& pointX > fixRectX + stepY && pointX < (fixRectX + posSize + stepY)
					&& pointY > fixRectY + unitIndex * stepY
					&& pointY < (fixRectY + (unitIndex * stepY) + posSize))
				{
					selectedNr = unitIndex;
					selectedUnitIDNr = unitArray[unitIndex].getIDNr();
					selectedType = UnitPalettePanel.INTENTION;
					mapPaletteData.setUnitSelected(selectedUnitIDNr, selectedType);
					unitDataStorage.getUnitWithIDNr(selectedUnitIDNr).setSelected();
					// stop searching after a hit
					unitIndex = unitArray.length;
				}

			}


			// Markers are redrawn directly, even when nothing was hit; in that case the earlier
			// selection stays highlighted because the fields did not change.
			drawSelectMarkerOnPanel();


		}




	}

	@Override
	public void mouseReleased(MouseEvent event)
	{

	}


}
