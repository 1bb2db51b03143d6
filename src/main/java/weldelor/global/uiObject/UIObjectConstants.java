/*
 * Defines the integer codes for layout, object and interaction types, each with a matching array
 * of display names. A code is the index of its name in that array, so each group's constants and
 * array order must stay in step.
 */
package weldelor.global.uiObject;

public interface UIObjectConstants
{
   public static final int LAYOUT_TYPE_MANUAL = 0;
   public static final int LAYOUT_TYPE_ROW = 1;
   public static final int LAYOUT_TYPE_COLUMN = 2;
   public static final int LAYOUT_TYPE_GRID = 3;
   public static final int LAYOUT_TYPE_TABLE = 4;
   /**
    * The index in this array must equal the matching LAYOUT_TYPE code, for example
    * LAYOUT_TYPE_GRID 3 matches "Grid".
    */
   public static final String [] LAYOUT_TYPE_ST_ARRAY = {"Manual", "Row", "Column", "Grid", "Table"}; 
   
   public static final int OBJECT_TYPE_BUTTON = 0;
   public static final int OBJECT_TYPE_LABEL = 1;
   public static final int OBJECT_TYPE_ICONLABEL = 2;
   public static final int OBJECT_TYPE_COMBOBOX = 3;
   public static final int OBJECT_TYPE_LINE = 4;
   public static final String [] OBJECT_TYPE_ST_ARRAY = {"Button", "Label", "IconLabel", "ComboBox", "Line"}; 
   
   public static final int INTERACTION_TYPE_LABEL = 0;
   public static final int INTERACTION_TYPE_INFO = 1;
   public static final int INTERACTION_TYPE_CONTROL = 2;
   public static final int INTERACTION_TYPE_GRAPHIC = 3;
   /**
    * UIObjectConfigType and UIObjectData both convert codes and names by indexing into this array
    * and scanning it.
    */
   public static final String [] INTERACTION_TYPE_ST_ARRAY = {"Label", "Info", "Control", "Graphic"};

}

///////////////////////////////////////////////////////////////////////////////////////////////
// End of file
///////////////////////////////////////////////////////////////////////////////////////////////
