/*
 * Draws a stack of map layers on a Swing component with double buffering. Layers are kept in a
 * MapLayerStorage list. Visible layers are drawn into an offscreen "workplace" layer in index
 * order, so later entries cover earlier ones, and the workplace image is then copied to the
 * screen. doInit must run after the environment, managers and preferred size are set, because it
 * sizes the workplace and builds the control panel from them. paintComponent only copies the
 * workplace, so callers must compose first through update or the paint and blit methods.
 */
package weldelor.client.ui.map;

import weldelor.client.ui.map.ui.MapContainerControlPanel;
import weldelor.client.ui.map.ui.MapLayerControlPanel;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class MapContainer extends JComponent
{
	/**
	 * Supplies the error log used when doInit fails, and is handed on to every control panel. It
	 * must be set before doInit, or the error path cannot log.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	protected MapPanel mapPanel;
	protected MapLayer workplace;
	/**
	 * Kept here instead of in JComponent and null until set. Each layer copies it as its offscreen
	 * size when created, so a later change does not resize existing layers.
	 */
	private Dimension preferredSize;
	
	private MapLayerStorage mapLayerStorage;
	
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	public void setMapPanel(MapPanel mapPanel)
	{
		this.mapPanel = mapPanel;
	}
	
	public MapPanel getMapPanel()
	{
		return(this.mapPanel);
	}
	
	public void setPreferredSize (java.awt.Dimension parameter)
	{
		preferredSize = parameter;

		// PENDING: need to advertise property change and revalidate from root
	}
	
	public Dimension getPreferredSize()
	{
		return (preferredSize);
	}
	
	/**
	 * Creates the storage before the control panel because that panel keeps a reference to it. A
	 * null layout leaves children exactly at their own bounds.
	 */
	public void doInit()
	{				
		try
		{                        
			setLayout(null);
			setBackground(Color.WHITE);
			setName("MapContainer");
                                                                       
			workplace = new MapLayer();
			workplace.setOffscreenImageSize(preferredSize);
			workplace.setName("WorkPlace");
			workplace.setParentComponent(this);     
			workplace.doInit();
			
			mapLayerStorage = new MapLayerStorage();
			
			createMapContainerControlPanel();
			
		} catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}
	
	protected void finalize()
	{
		disposeObject();
	}	
	
	public void dispose()
	{
		disposeObject();
	}
	
	/**
	 * The null checks let a second call, such as finalize after dispose, skip the parts already
	 * released. Disposing the storage disposes every layer in it.
	 */
	private void disposeObject()
	{
		setVisible(false);		
		removeAll(); // Removes all lightweight components
		
		this.mapPanel = null;
		
		if(workplace != null)
		{
			workplace.dispose();
			workplace = null;
		}
		
		if(this.mapLayerStorage != null)
		{
			mapLayerStorage.dispose();
			mapLayerStorage = null;	
		}
		
		preferredSize = null;
	}
    
	
	
	//
	// PAINT METHODS
	//
	
		
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
				
		// Layers are composed into the workplace by the callers, so any clip, partial or whole, is served from it.
		blitWorkplaceToScreen(g.getClipBounds(), g);
		
	}

	
	/**
	 * Builds the whole frame again unless only part of the component is exposed, in which case the
	 * current workplace is reused for the clip.
	 */
	public void paintComponentOld(Graphics g)
	{
		super.paintComponent(g);

		paintComponents((Rectangle) null, true);

		// For a 400x300 component, a clip of (0,0,400,300) is not damaged, while (10,0,390,300)
		// is.
		if (windowDamaged(g))
		{
			blitWorkplaceToScreen(g.getClipBounds());
		}
		else
		{
			Graphics wpg = getWorkplaceGraphics();
			
			if (wpg != null)
			{
				try
				{
					Dimension size = getSize();
					paintBackground();

					wpg.setClip(0, 0, size.width, size.height);

					super.paint(wpg);
					blitWorkplaceToScreen();
				}
				finally
				{
					wpg.dispose();
				}
			}
		}
	}
	
	
	public void update(Graphics g)
	{
		paint(g);
	}
	
	/**
	 * Counts the layers at the end of the storage that were added as top layers; layers added
	 * otherwise go just in front of this block.
	 */
	private int nrOfTopLayersAdded = 0;
	private MapContainerControlPanel mapContainerControlPanel; 
	
	/**
	 * Requires doInit first, because the storage and control panel must exist. With [A, T1, T2]
	 * and a count of 2, adding a non-top layer B inserts at 3-2=1, giving [A, B, T1, T2].
	 */
	public MapLayer createMapLayer(String name, boolean topLayer)
	{
		MapLayer mapLayer = new MapLayer();
		mapLayer.setName(name);
		mapLayer.setParentComponent(this);
		mapLayer.setOffscreenImageSize(preferredSize);
		mapLayer.doInit();
		
		MapLayerControlPanel mapLayerControlPanel = new MapLayerControlPanel();
		mapLayerControlPanel.systemObjects_SetEnv(systemObjects_Env);
		mapLayerControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		mapLayerControlPanel.setName(name);
		mapLayerControlPanel.setMapContainer(this);
		mapLayerControlPanel.setMapLayer(mapLayer);
		mapLayerControlPanel.doInit();
		mapLayer.setMapLayerControlPanel(mapLayerControlPanel);
		
		
		if(topLayer)
		{
			mapLayerStorage.add(mapLayer);
			nrOfTopLayersAdded++;
		}
		else
		{
			// Insert below all layers that were added as top layers
			mapLayerStorage.add(mapLayerStorage.size()-nrOfTopLayersAdded, mapLayer);
		}
		
		// The control panel reads the same storage, so it only needs its list refreshed.
		mapContainerControlPanel.updateMapLayerList();		
		
		return(mapLayer);	
	}
	
	public MapLayer getMapLayerWithName(String name)
	{
		return(mapLayerStorage.getMapLayerWithName(name));
	}
	
	
	/**
	 * An unknown name yields -1, which never reaches size minus count, so the counter is left
	 * alone and nothing is removed. With 4 layers and a count of 2, removing position 2 drops the
	 * count to 1.
	 */
	public void removeMapLayerWithName(String name)
	{
		// A layer removed from the block of top layers at the end leaves that block one smaller.
		if(mapLayerStorage.getMapLayerPos(name) >= mapLayerStorage.size()-nrOfTopLayersAdded)
		{
			nrOfTopLayersAdded--;
		}
		mapLayerStorage.removeMapLayerWithName(name);	
	}
	
	/**
	 * Moves a layer one index higher so it is drawn later. Only positions 1 through size-2 move,
	 * so the first and last entries stay put. Neither move method changes the top-layer count.
	 */
	public void moveMapLayerUp(String name)
	{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		
		if(currentPos < mapLayerStorage.size()-1 && currentPos > 0)
		{
			moveMapLayer(currentPos, currentPos+1);
		}
	}
	
	/**
	 * Only positions of 2 or more move, so no layer is moved into slot 0.
	 */
	public void moveMapLayerDown(String name)
	{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		
		if(currentPos > 1)
		{
			moveMapLayer(currentPos, currentPos-1);
		}
	}
	
	/**
	 * toPos counts positions in the list after the layer is taken out. For [A, B, C], moving 0 to
	 * 2 gives [B, C] and then [B, C, A].
	 */
	private void moveMapLayer(int fromPos, int toPos)
	{
		MapLayer mapLayer = mapLayerStorage.getMapLayerAtPos(fromPos);
		mapLayerStorage.removeMapLayerAtPos(fromPos);
		mapLayerStorage.addMapLayerAtPos(toPos, mapLayer);
	}
	
	
	/**
	 * The name must exist and pos must be valid in the shortened list. Otherwise the underlying
	 * Vector calls throw an index exception.
	 */
	public void moveMapLayerToPos(String name, int pos)
	{
		int currentPos = mapLayerStorage.getMapLayerPos(name);
		moveMapLayer(currentPos, pos);	
	}
	
	
	/**
	 * Needs the storage created first, since the panel shows the layer list from it.
	 */
	public void createMapContainerControlPanel()
	{
		mapContainerControlPanel = new MapContainerControlPanel();
		mapContainerControlPanel.systemObjects_SetEnv(systemObjects_Env);
		mapContainerControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		mapContainerControlPanel.setPreferredSize(new Dimension(250,250));
		mapContainerControlPanel.setMapLayerStorage(mapLayerStorage);
		mapContainerControlPanel.doInit();
	}
	
	private void setMapContainerControlPanel(MapContainerControlPanel mapContainerControlPanel)
	{
		this.mapContainerControlPanel = mapContainerControlPanel;
	}
	
	public MapContainerControlPanel getMapContainerControlPanel()
	{
		return(mapContainerControlPanel);
	}
	
	
	public void blitBackgroundToScreen()
	{
		blitBackgroundToScreen(null);
	}

	/**
	 * Draws the visible layers straight onto the component, bypassing the workplace. Nothing
	 * happens when getGraphics returns null, for example before the component is displayable.
	 */
	public void blitBackgroundToScreen(Rectangle r)
	{
		Graphics g = getGraphics();

		if (g != null)
		{
			try
			{
				
				for (int i = 0; i < mapLayerStorage.size(); i++)
				{
					MapLayer mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
					if(mapLayer.getVisible())
					{
						mapLayer.blitTo(g, r);
					}
				}
				
			}
			finally
			{
				g.dispose();
			}
		}
	}

	
	public void blitBackgroundToWorkplace()
	{
		blitBackgroundToWorkplace(null);
	}
	
	/**
	 * Unlike the screen variant, this writes into the workplace image. A null rectangle is passed
	 * to every layer's blitTo.
	 */
	public void blitBackgroundToWorkplace(Rectangle r)
	{
		Image workPlaceImage = workplace.getImage();
		
		for (int i = 0; i < mapLayerStorage.size(); i++)
		{
			MapLayer mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
			if(mapLayer.getVisible())
			{
				mapLayer.blitTo(workPlaceImage, r);
			}
		}
	}
	
	public void paintAllLayersToWorkplace()
	{
		 paintAllLayersToWorkplace((Rectangle) null);
	}
	
	public void paintBackground()
	{
		paintBackground((Rectangle) null);
	}
	
	/**
	 * The clip is applied to the graphics and also passed to each layer, and
	 * paintBackground(Rectangle) does the same steps.
	 */
	public void paintAllLayersToWorkplace(Rectangle clip)
	{
		Graphics g = getWorkplaceGraphics();

		if (g != null)
		{
			try
			{
				if (clip != null)
				{
					g.setClip(clip);
				}

				for (int i = 0; i < mapLayerStorage.size(); i++)
				{
					MapLayer mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
					if(mapLayer.getVisible())
					{
						mapLayer.blitTo(g, clip);
					}
				}
			}
			finally
			{
				g.dispose();
			}
		}
	}
	
	protected void paintBackground(Rectangle clip)
	{
		Graphics g = getWorkplaceGraphics();

		if (g != null)
		{
			try
			{
				if (clip != null)
				{
					g.setClip(clip);
				}


				for (int i = 0; i < mapLayerStorage.size(); i++)
				{
					MapLayer mapLayer = (MapLayer)mapLayerStorage.elementAt(i);
					if(mapLayer.getVisible())
					{
						mapLayer.blitTo(g, clip);
					}
				}
			}
			finally
			{
				g.dispose();
			}
		}
	}

	/**
	 * Prints one child name per line to standard output.
	 */
	public void printLightweightNames()
	{
		int x = this.getComponentCount();   
		
		for(int i=0; i<x; i++)
		{
			System.out.println(this.getComponent(i).getName());
		}     
	}
	
		
	/**
	 * Paint a single component into the workplace and blit it to the screen.
	 */
	public void paintComponent(Component comp)
	{
		paintComponent(comp, true);
	}

	/**
	 * The graphics created here is translated to the component's bounds, so the component paints
	 * from its own origin. Passing false lets a caller batch several paints before one screen
	 * copy.
	 */
	public void paintComponent(Component comp, boolean update)
	{
		Graphics wpg = getWorkplaceGraphics();
		Rectangle bounds = comp.getBounds();

		if (wpg != null)
		{
			try
			{
				Graphics compGraphics = wpg.create(bounds.x,
												   bounds.y,
												   bounds.width,
												   bounds.height);

				comp.paint(compGraphics);

				if (update)				{
					blitWorkplaceToScreen(bounds);
				}
			}
			finally
			{
				// Clean up
				wpg.dispose();
			}
		}
	}

	/**
	 * A null clip clears the clip, so all children are painted across the whole workplace.
	 */
	public void paintComponents(Rectangle clip, boolean update)
	{
		Graphics wpg = getWorkplaceGraphics();

		if (wpg != null)
		{
			try
			{
				wpg.setClip(clip);
				super.paintComponents(wpg);

				if (update)
				{
					blitWorkplaceToScreen(clip);
				}
			}
			finally
			{
				wpg.dispose();
			}
		}
	}

	/**
	 * Redraws the children under comp's bounds into the workplace while comp is hidden, then makes
	 * it visible again without a repaint.
	 */
	protected void paintOverlappingComponents(Component comp)
	{
		Graphics wpg = getWorkplaceGraphics();
		Rectangle bounds = comp.getBounds();

		if (wpg != null)
		{
			try
			{
				wpg.setClip(bounds);

				comp.setVisible(false);             // Make sure we don't erase ourselves
				super.paint(wpg);                   // Call super.paint to do all children
				comp.setVisible(true);
			}
			finally
			{
				wpg.dispose();
			}
		}
	}

	public void eraseComponent(Component comp)
	{
		eraseComponent(comp, true);
	}

	public void eraseComponent(Component comp, boolean update)
	{
		// Get the bounds of the component
		Rectangle bounds = comp.getBounds();

		// Erase the component / blit background into workplace
		blitBackgroundToWorkplace(bounds);

		// Paint all overlapping components into workplace
		paintOverlappingComponents(comp);

		// Blit workplace to screen
		if (update)
		{
			blitWorkplaceToScreen(bounds);
		}
	}

	/**
	 * Throws if the component has no name or an empty one.
	 */
	public boolean isLightweightPosition(Component component)
	{
		// Return true if the last character in component name string is 'P'.
		return (component.getName().charAt(component.getName().length() - 1) == 'P');
	}

	public Image getWorkplaceBuffer()
	{
		return workplace.getImage();
	}

	public Graphics getWorkplaceGraphics()
	{
		return workplace.getGraphics();
	}

	public void blitWorkplaceToScreen()
	{
		blitWorkplaceToScreen(null);
	}


	public void blitWorkplaceToScreen(Rectangle r)
	{
		Graphics g = getGraphics();

		if (g != null)
		{
			try
			{
				blitWorkplaceToScreen(r, g);
			}
			finally
			{
				g.dispose();
			}
		}
	}

	/**
	 * Every blit of the workplace to the screen ends here.
	 */
	public void blitWorkplaceToScreen(Rectangle r, Graphics g)
	{
		workplace.blitTo(g, r);
	}

	protected boolean windowDamaged(Graphics g)
	{
		Rectangle clip = g.getClipBounds();
		Dimension size = getSize();

		return clip.x != 0 || clip.y != 0 || clip.width < size.width || clip.height < size.height;
	}

	/**
	 * The screen graphics is only checked for null before being disposed; the work uses the
	 * workplace and blitWorkplaceToScreen. Children are painted over the layers before a single
	 * copy to the screen.
	 */
	public void update(Point point, Dimension size)
	{
		Graphics g = getGraphics();

		if (g != null)
		{
			try
			{
				Rectangle rectangle = new Rectangle(point.x, point.y, size.width, size.height);

				blitBackgroundToWorkplace(rectangle);

				paintComponents(rectangle, false);

				blitWorkplaceToScreen(rectangle);
			}
			finally
			{
				g.dispose();
			}
		}
	}

	/**
	 * The corners become a width and height, so (10,20,110,70) gives a 100x50 rectangle at
	 * (10,20). An x2 below x1 gives a negative width.
	 */
	public void update(int x1, int y1, int x2, int y2)
	{
		Graphics g = getGraphics();

		if (g != null)
		{
			try
			{
				Rectangle rectangle = new Rectangle(x1, y1, x2 - x1, y2 - y1);

				blitBackgroundToWorkplace(rectangle);

				paintComponents(rectangle, false);

				blitWorkplaceToScreen(rectangle);
			}
			finally
			{
				g.dispose();
			}
		}
	}

	public void update(Rectangle rectangle)
	{
		Graphics g = getGraphics();

		if (g != null)
		{
			try
			{           
				blitBackgroundToWorkplace(rectangle);
				paintComponents(rectangle, false);             
				blitWorkplaceToScreen(rectangle);
			}
			finally
			{  
				g.dispose();                             
			}
		}
	}
	
}
