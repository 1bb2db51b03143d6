/*
 * Holds the settings and state of one UI element: the Swing JComponent it wraps, id number and
 * name, object and interaction type codes, color, module, two grid positions, a pixel position,
 * size and visibility. Type codes convert to and from names by their index in the
 * UIObjectConstants arrays. setWidthBasedOnConfigData picks a width from session config, then UI
 * config, then a measured text width or an icon width. setText updates a wrapped JLabel on the
 * Swing event thread. The constructors set a 10x10 size first, because setWidth and setHeight copy
 * the other dimension from the current size.
 */
package weldelor.global.uiObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Class UIObjectData
 */
public class UIObjectData
implements UIObjectConstants
{
   // JComponent ---------------------------------------------------------------------------
   private JComponent jComponent = null;
   public JComponent getJComponent() {return jComponent;}
   public void setJComponent(JComponent jComponent) {this.jComponent = jComponent;}
   /**
    * Casts without checking, so it throws ClassCastException when the wrapped component is not a
    * JLabel.
    */
   public JLabel getJLabel() {return (JLabel) jComponent;}

   // String -------------------------------------------------------------------------------
   private String string = "";
   public void setString(String string) {this.string = string;}
   public String getString() {return string;}

   // ObjectType -------------------------------------------------------------------------------
   private int objectType = -1;
   public int getObjectType()                  {return objectType;}
   public void setObjectType(int objectType) {this.objectType = objectType;}
   /**
    * An unknown name stores -1; getObjectTypeSt would then throw.
    */
   public void setObjectType(String objectTypeSt) 
   {
      objectType = getObjectTypeNrFromObjectTypeSt(objectTypeSt);
   }
   /**
    * Indexes directly with the stored code, so a code of -1 throws ArrayIndexOutOfBoundsException.
    */
   public String getObjectTypeSt() {return OBJECT_TYPE_ST_ARRAY[objectType];}
   public String getObjectTypeStFromObjectTypeNr(int objectType)
   {
      return OBJECT_TYPE_ST_ARRAY[objectType];
   }
   /**
    * Calls equalsIgnoreCase on the argument, so a null name throws NullPointerException rather
    * than returning -1.
    */
   public int getObjectTypeNrFromObjectTypeSt(String objectTypeSt)
   {
      for (int i=0; i < OBJECT_TYPE_ST_ARRAY.length; i++)
         if (objectTypeSt.equalsIgnoreCase(OBJECT_TYPE_ST_ARRAY[i]))
            return i;
      return -1;
   }

   // InteractionType -------------------------------------------------------------------------------
   private int interactionType = -1;
   public int getInteractionType()                  {return interactionType;}
   public void setInteractionType(int interactionType) {this.interactionType = interactionType;}
   /**
    * Matches names the same way as setObjectType(String); an unknown name stores -1.
    */
   public void setInteractionType(String interactionTypeSt) 
   {
      interactionType = getInteractionTypeNrFromInteractionTypeSt(interactionTypeSt);
   }
   public String getInteractionTypeSt() {return INTERACTION_TYPE_ST_ARRAY[interactionType];}
   public String getInteractionTypeStFromInteractionTypeNr(int interactionType)
   {
      return INTERACTION_TYPE_ST_ARRAY[interactionType];
   }
   public int getInteractionTypeNrFromInteractionTypeSt(String interactionTypeSt)
   {
      for (int i=0; i < INTERACTION_TYPE_ST_ARRAY.length; i++)
         if (interactionTypeSt.equalsIgnoreCase(INTERACTION_TYPE_ST_ARRAY[i]))
            return i;
      return -1;
   }

   // idNr -------------------------------------------------------------------------------
   private int idNr = -1;
   public int getIDNr()           {return idNr;}
   public void setIDNr(int idNr) {this.idNr = idNr;}

   // idName ---------------------------------------------------------------------------------------
   private String idName = "";
   public void setIDName(String idName) {this.idName = idName;}
   public String getIDName() {return idName;}

   // Color ---------------------------------------------------------------------
   private Color color = Color.BLACK;
   public void setColor(Color color) {this.color = color;}
   public Color getColor() {return color;}
   
   // Module ---------------------------------------------------------------------------------------
   private String module = "";
   public void setModule(String module) {this.module = module;}
   public String getModule() {return module;}
   
   // Pos ------------------------------------------------------------------------------------------
   private Point pos = null;
   public Point getPos()                 {return pos;}
   /**
    * A null point and an x of -1 both count as unset and give "", whatever y is; Point(3, 7) gives
    * "3,7".
    */
   public String getPosSt()
   {
      if (pos == null)
         return "";
      else if (pos.x == -1)
         return "";
      else
         return "" + pos.x + "," + pos.y;
   }
   public void setPos(Point pos) {this.pos = pos;}
   
   // Pos2 -----------------------------------------------------------------------------------------
   private Point pos2 = null;
   public Point getPos2()                 {return pos2;} 
   /**
    * Follows the same rule as getPosSt, applied to the second position.
    */
   public String getPos2St()
   {
      if (pos2 == null)
         return "";
      else if (pos2.x == -1)
         return "";
      else
         return "" + pos2.x + "," + pos2.y;
   }

   public void setPos2(Point pos2) {this.pos2 = pos2;}

   // PosPixel -------------------------------------------------------------------------------------
   private Point posPixel = null;
   public Point getPosPixel()                     {return posPixel;}
   public void setPosPixel(Point posPixel) {this.posPixel = posPixel;}

   // Size -----------------------------------------------------------------------------------------
   private Dimension size = null;
   public Dimension getSize()                {return size;}
   /**
    * A width of -1 counts as unset and gives ""; a 120x30 size gives "120,30".
    */
   public String getSizeSt()
   {
      if (size == null)
         return "";
      else if (size.width == -1)
         return "";
      else
         return "" + size.width + "," + size.height;
   }
   public void setSize(Dimension size) {this.size = size;}
   public void setSize(int width, int height) {setSize(new Dimension(width, height));}
   /**
    * Builds a new Dimension that keeps the current height, so size must not be null; the 10x10
    * size set in the constructors covers this unless setSize(null) was called.
    */
   public void setWidth(int width) {setSize(new Dimension(width,  size.height));}
   public void setHeight(int height) {setSize(new Dimension(size.width, height));}

   /**
    * The session width wins whenever it is above 0, then the UI width. Otherwise buttons and combo
    * boxes get the text width plus twice the button margin, and labels get it plus twice the label
    * margin. For example, text 40 pixels wide with a button margin of 6 gives 52. Icon labels and
    * other types keep their current width. Graphics and font are only used in the measuring
    * branches, so they are never touched when a config width is positive.
    */
   public void setWidthBasedOnConfigData(int widthUIConfig,int widthSessionConfig, String text, Font font, Graphics graphics)
   {
      if (widthSessionConfig > 0)
         setWidth(widthSessionConfig);
      else if (widthUIConfig > 0)
         setWidth(widthUIConfig);
      else if (objectType == OBJECT_TYPE_BUTTON)
      {
         FontMetrics fontMetrics = graphics.getFontMetrics(font);
         int textWidth = fontMetrics.stringWidth(text);
         int sizeX = textWidth + buttonSizeInsideMarginWidth  * 2;
         setWidth(sizeX);
      }
      else if (objectType == OBJECT_TYPE_LABEL)
      {
         FontMetrics fontMetrics = graphics.getFontMetrics(font);
         int textWidth = fontMetrics.stringWidth(text);
         int sizeX = textWidth + labelSizeInsideMarginWidth * 2;
         setWidth(sizeX);
      }
      else if (objectType == OBJECT_TYPE_ICONLABEL)
      {
      }
      else if (objectType == OBJECT_TYPE_COMBOBOX)
      {
         FontMetrics fontMetrics = graphics.getFontMetrics(font);
         int textWidth = fontMetrics.stringWidth(text);
         int sizeX = textWidth + buttonSizeInsideMarginWidth  * 2;
         setWidth(sizeX);
      }
   }

   /**
    * Uses the same order of config widths, but the only fallback is for icon labels, which take
    * widthIcon as given with no margin.
    */
   public void setWidthBasedOnConfigData(int widthUIConfig,int widthSessionConfig, int widthIcon)
   {
      if (widthSessionConfig > 0)
         setWidth(widthSessionConfig);
      else if (widthUIConfig > 0)
         setWidth(widthUIConfig);
      else if (objectType == OBJECT_TYPE_BUTTON)
      {
      }
      else if (objectType == OBJECT_TYPE_LABEL)
      {
      }
      else if (objectType == OBJECT_TYPE_ICONLABEL)
         setWidth(widthIcon);
      else if (objectType == OBJECT_TYPE_COMBOBOX)
      {
      }
   }

   
   // Marginal Size Width -------------------------------------------------------------------------
   int buttonSizeInsideMarginWidth = 0;
   /**
    * Both margins are package-private and start at 0, so a margin adds nothing to measured widths
    * unless it is set before setWidthBasedOnConfigData runs.
    */
   public void setButtonSizeInsideMarginWidth(int buttonSizeInsideMarginWidth)
   {
      this.buttonSizeInsideMarginWidth = buttonSizeInsideMarginWidth;
   }   

   int labelSizeInsideMarginWidth = 0;
   public void setLabelSizeInsideMarginWidth(int labelSizeInsideMarginWidth)
   {
      this.labelSizeInsideMarginWidth = labelSizeInsideMarginWidth;
   }   

   // Visible ---------------------------------------------------------------------------------
   private boolean visible = false;
   public boolean getVisible() {return visible;}
   public void setVisible(boolean visible) {this.visible = visible;}
   
   /**
    * Only labels react; for every other object type the call does nothing. Swing components are
    * meant to be changed on the event dispatch thread, so calls from other threads are queued with
    * invokeLater. The queued task reads jComponent when it runs, not when it is queued.
    */
   public void setText(String text)
   {
      if (objectType == OBJECT_TYPE_LABEL)
      {
         if (SwingUtilities.isEventDispatchThread())
         {
            JLabel label = (JLabel) jComponent;
            label.setText(text);
         }
         else	
            SwingUtilities.invokeLater(new Runnable()
            {
               @Override
               public void run()
               {
                  JLabel label = (JLabel) jComponent;
                  label.setText(text);
               }
            });
      }
   }

   
   // Standard -------------------------------------------------------------------------------
   public UIObjectData()
   {
      // The default instance has id -1 and an empty name; UIObjectDataStorage fills both in after
      // creating it.
      createText(-1, "");
   }
   public UIObjectData(int idNr, String idName)
   {
      createText(idNr, idName);
   }
   private void createText(int idNr, String idName)
   {
      setIDNr(idNr);
      setIDName(idName);
      // Gives size a non-null starting value, so that setWidth and setHeight can copy the other
      // dimension from it.
      setSize(10, 10);
   }
   public void doInit()
   {
   }

   @Override
   protected void finalize()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   public void dispose()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   private void disposeAllGivenObjects()
   {
   }

   private void disposeAllCreatedObjects()
   {
   }

   /**
    * After close, getIDName returns null, so any name lookup in UIObjectDataStorage that reaches
    * this entry throws NullPointerException; getPosSt returns "".
    */
   public void close()
   {
      closeAllGivenObjects();
      closeAllCreatedObjects();
   }

   private void closeAllGivenObjects()
   {
      pos = null;
      idName = null;
   }

   private void closeAllCreatedObjects()
   {
   }
}

///////////////////////////////////////////////////////////////////////////////////////////////
// End of file
///////////////////////////////////////////////////////////////////////////////////////////////
