/*
 * Draws a map's row numbers as a vertical strip of labels onto an off-screen image held in the
 * public field backGroundImage. Setters supply the row count, the row pitch (mapPosSize), colors,
 * font, text offsets, the corner orientation and the panel size. doInit then sizes and shows the
 * canvas, and drawBackGroundImage creates the image on first use and writes one label per row. The
 * environment's look-and-feel flag decides whether the custom background, foreground and font are
 * applied. layoutDelete hides the canvas and drops the image so that the next draw builds a new
 * one.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.global.env.Environment;
import weldelor.global.map.MapConstants;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

/**
 * <p>Title: MapPosYCanvas</p>
 */
public class MapPosYCanvas extends Canvas
{
	//=========================================================
	//Attributes

	//---------------------------------------------------------
	//Environment
	private Environment       systemObjects_Env;
	//---------------------------------------------------------

	public void systemObjects_SetEnv(Environment env)
	{
		// The environment must be set before doInit, layoutMake or drawBackGroundImage is called,
		// since each of them reads the UI environment from it.
		systemObjects_Env = env;
	}

	//---------------------------------------------------------------------------
	//MapSize

	//Map size
	private Dimension mapSize = new Dimension(0,0);

	/**
	 * Pixel height of one row; it stays null until set, and drawBackGroundImage unboxes it.
	 */
	private Integer mapPosSize;

	//MapSizeWidth
	public void setMapSizeWidth(int value)
	{
		// The Dimension is recreated here because setMapSize(Dimension) may have stored null.
		if (mapSize == null){ mapSize = new Dimension(0,0);  }
		mapSize.width = value;
	}

	//MapSizeHeight
	public void setMapSizeHeight(int value)
	{
		if (mapSize == null){ mapSize = new Dimension(0,0);  }
		mapSize.height = value;
	}

	//MapSize
	public void setMapSize(int width,int height)
	{
		if (mapSize == null){ mapSize = new Dimension(0,0);  }
		mapSize.width  = width;
		mapSize.height = height;
	}

	public void setMapSize(Dimension p)
	{
		// Only the reference is stored, so later width or height setters change the caller's
		// Dimension object.
		mapSize = p;
	}

	public Dimension getMapSize()
	{
		return mapSize;
	}

	/**
	 * Reads the keys MAPSIZEX and MAPSIZEY. Each is parsed separately, and a missing or
	 * non-numeric value leaves that dimension unchanged because the exception is swallowed.
	 */
	private void setMapSize(Hashtable ht)
	{
		try
		{
			setMapSizeWidth((new Integer((String)ht.get("MapSizeX".toUpperCase()))).intValue());
		}
		catch (Exception e)	{	}

		try
		{
			setMapSizeHeight((new Integer((String)ht.get("MapSizeY".toUpperCase()))).intValue());
		}
		catch (Exception e)	{	}
	}
	//---------------------------------------------------------------------------


	//MapPosSize
	public void setMapPosSize(Integer value)
	{
		mapPosSize = value;
	}

	private void setMapPosSize(Hashtable ht)
	{
		try
		{
			// A missing or unparsable MAPPOSSIZE value leaves the previous pitch in place.
			mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));
		}
		catch (Exception e)	{	}
	}

	public Integer getMapPosSize()
	{
		return mapPosSize;
	}


	//ColorBackground
	private Color  colorBackground = Color.black;
	public void setColorBackground(Color value)
	{
		colorBackground = value;
	}


	//ColorForeground
	private Color  colorForeground = Color.white;
	public void setColorForeground(Color value)
	{
		colorForeground = value;
	}


	//Font
	private Font  font = null;
	/**
	 * Overrides Component.setFont without calling super, so the component's own font is unchanged
	 * and this value is used only when drawing labels.
	 */
	public void setFont(Font value)
	{
		font = value;
	}

	//canvasWidth
	private int  canvasWidth = 30;
	public void setCanvasWidth(int value)
	{
		canvasWidth = value;
	}

	//textPosX
	private int  textPosX = 6;
	public void setTextPosX(int value)
	{
		textPosX = value;
	}

	//textPosY
	private int  textPosY = 6;
	public void setTextPosY(int value)
	{
		textPosY = value;
	}


	//----------------------------------------------------------------------------
	//Initializing
	public void doInit()
	{
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			setBackground(colorBackground);
		}

		layoutMake();

		setVisible(true);

		// Precondition: setPanelSize must have been called before doInit.
		setSize(panelSize);

		sizeX = panelSize.width;
		sizeY = panelSize.height;
	}


	public void close()
	{

	}

	protected void finalize()
	{
		disposeObject();
	}

	public void dispose()
	{
		disposeObject();
	}

	private void disposeObject()
	{
		layoutDelete();
	}


	private int        zeroCornerPos = 0;
	private Dimension  panelSize;
	private int        mapPosCanvasBreadth;
	public Image      backGroundImage;

	public void setZeroCornerPos(int value)
	{
		zeroCornerPos = value;
	}

	public int getZeroCornerPos()
	{
		return zeroCornerPos;
	}

	public void setPanelSize(Dimension value)
	{
		panelSize = value;
	}

	public void setMapPosCanvasBreadth(int value)
	{
		mapPosCanvasBreadth = value;
	}

	private Graphics  backGroundImageGraphics = null;

	int sizeX;
	int sizeY;

	int posX1   = 0;
	int posX10  = 0;
	int posX100 = 0;

	public void layoutMake()
	{
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			setBackground(colorBackground);
		}
	}

	public void layoutDelete()
	{
		setVisible(false);

		// Clearing both fields makes the next drawBackGroundImage call create a fresh image, for
		// example after the map size changes.
		backGroundImage = null;
		backGroundImageGraphics = null;
	}


	public void drawBackGroundImage()
	{
		if (backGroundImage == null)
		{
			// The image is rows times pitch plus 4 pixels high; for example, 20 rows at pitch 16
			// give 324 pixels. It is created only once, so a later size change has no effect until
			// layoutDelete runs.
			backGroundImage = createImage(canvasWidth,(mapSize.height * mapPosSize.intValue()) + 4); //+4 margin

			backGroundImageGraphics = backGroundImage.getGraphics();
		}

		// The width of '8' serves as the digit width, measured with the same font that is applied
		// below.
		int w = backGroundImageGraphics.getFontMetrics((font != null && !systemObjects_Env.getUIEnv().getUseLookAndFeel()) ? font : this.getFont()).charWidth('8');

		// Labels are right-aligned by digit count. With w=7 and textPosX=6, hundreds start at 6,
		// tens at 13 and units at 20.
		if (mapSize.height > 99)
		{
			posX1   = (w + w) + textPosX;
			posX10  = w       + textPosX;
			posX100 = 0       + textPosX;
		}
		else
		{
			posX1  = w        + textPosX;
			posX10 = 0        + textPosX;
		}


		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			backGroundImageGraphics.setColor(colorForeground);

			if (font != null)
			{
				backGroundImageGraphics.setFont(font);
			}
		}

		int iw;
		Integer IntObj = new Integer(0);

		// Row i is always drawn at y = i * pitch + textPosY; orientation changes only which number
		// is written there.
		for (int i = 1; i <= mapSize.height; i++)
		{
			if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_TOP)
			{
				IntObj = new Integer(i);
				iw     = i;
			}
			else
			{
				// When counting from the bottom, row 1 shows the highest number; a 50-row map
				// labels downward from 50 to 1.
				iw = (mapSize.height - i) + 1;
				IntObj = new Integer(iw);
			}

			// One-, two- and three-digit numbers each start at their own x, so that their last
			// digits line up.
			if (iw < 10)
			{
				backGroundImageGraphics.drawString(IntObj.toString(),posX1  ,(i * mapPosSize.intValue()) + textPosY);
			}
			else
			if (iw < 100)
			{
				backGroundImageGraphics.drawString(IntObj.toString(),posX10 ,(i * mapPosSize.intValue()) + textPosY);
			}
			else
			{
				backGroundImageGraphics.drawString(IntObj.toString(),posX100,(i * mapPosSize.intValue()) + textPosY);
			}
		}
	}

    /**
     * This value is only stored and returned; no drawing shown here reads it.
     */
    private int mapYIndexType = 0;
    public void setMapYIndexType(int value)
    {
		mapYIndexType = value;
    }

    public int getMapYIndexType()
    {
		return mapYIndexType;
    }


}
