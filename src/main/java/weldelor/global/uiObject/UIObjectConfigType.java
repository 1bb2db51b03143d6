/*
 * Describes one configured UI object type as a module, a name and an interaction type code, and
 * parses them from a "module.name.interactionType" string. Interaction type names map to codes by
 * their position in INTERACTION_TYPE_ST_ARRAY, matched without regard to case, and an unknown name
 * becomes -1.
 */
package weldelor.global.uiObject;

public class UIObjectConfigType
implements UIObjectConstants
{
   // Name -----------------------------------------------------------------------------------------
   private String name = "";
   public void setName(String name) {this.name = name;}
   public String getName() {return name;}

   private String module = "";
   public void setModule(String module) {this.module = module;}
   public String getModule() {return module;}
   
   private int interactionType = -1;
   public int getInteractionType()                  {return interactionType;}
   public void setInteractionType(int interactionType) 
   {
      this.interactionType = interactionType;
   }
   
   /**
    * Checks the bounds before indexing, so an unset or unknown code (-1) gives "" instead of
    * throwing.
    */
   public String getInteractionTypeString()
   {
      if (interactionType > -1 && interactionType < INTERACTION_TYPE_ST_ARRAY.length)
         return INTERACTION_TYPE_ST_ARRAY[interactionType];
      return "";
   }
   public static String getInteractionTypeString(int interactionType)
   {
      if (interactionType > -1 && interactionType < INTERACTION_TYPE_ST_ARRAY.length)
         return INTERACTION_TYPE_ST_ARRAY[interactionType];
      return "";
   }
   /**
    * Compares case-insensitively on the array element, so a null argument gives no match and
    * returns -1.
    */
   public static int getInteractionTypeNumber(String interactionTypeSt)
   {
      for (int i=0; i < INTERACTION_TYPE_ST_ARRAY.length; i++)
         if (INTERACTION_TYPE_ST_ARRAY[i].equalsIgnoreCase(interactionTypeSt))
            return i;
      return -1;
   }
   
   // Parses "module.name.interactionType"
   public void setUIObjectConfigType(String uiObjectConfigTypeSt)
   {
      // Example: "ui.start.control" gives dot1Pos 2 and dot2Pos 8, so module "ui", name "start"
      // and type "control", which matches "Control" as code 2. With fewer than two dots, indexOf
      // returns -1 and substring throws StringIndexOutOfBoundsException. With more than two dots,
      // everything after the second dot becomes the type text, which then matches nothing and
      // leaves -1.
      int dot1Pos = uiObjectConfigTypeSt.indexOf(".");
      int dot2Pos = uiObjectConfigTypeSt.indexOf(".", dot1Pos + 1);

      setModule(uiObjectConfigTypeSt.substring(0, dot1Pos));
      setName(uiObjectConfigTypeSt.substring(dot1Pos + 1, dot2Pos));
      setInteractionType(getInteractionTypeNumber(uiObjectConfigTypeSt.substring(dot2Pos + 1,
                         uiObjectConfigTypeSt.length())));
      if (getInteractionType() == -1)
      {
      }
   }

}
