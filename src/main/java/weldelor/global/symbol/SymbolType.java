package weldelor.global.symbol;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;

import java.awt.Button;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
* This class describes the main characteristics of a symbol type.
*
*
*/
public class SymbolType implements SymbolConstants, Serializable
{  
  //**********************************************************************************
  //  LOG
  //**********************************************************************************

  /**
  * To handle the logging of events (errors, information etc).
  */
  transient private Logger errorLog;
  
  /**
  * Will initiate the standard loggers.
  */
  public void initLoggers()
  {
          // The logger field is transient, and the constructor does not run when a serialized
          // object is read back. So this must be called again after deserialization, before any
          // parse or load method logs.
          errorLog = Logger.getLogger("ErrorLog");
  }
  
    /**
    * The id name for the symbol type. No blanks allowed.
    */
    private String idName = "";
    
    /**
    * Set the id name for the symbol type. No blanks allowed.
    * @param idName The id name for the symbol type. No blanks allowed.
    */
    public void setIDName(String idName)
    {
      this.idName = idName;
    }
    
    public void parseIDName(Hashtable ht, ConfigCheckInterface configCheck)
    {
      String st = "";
      try
      {
        idName = st = (String)ht.get("IDName".toUpperCase());
        if (st.equalsIgnoreCase("null")) { throw new Exception(); }
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'IDName'" +", st='"+st+"'");
        String ste = "Unable to parse attribute 'IDName' for some element <SymbolType>.\r\n" +
                     "<SymbolTypes>...\r\n" +
                     "    <SymbolType ...\r\n" +
                     "        IDName = \"\"\r\n" +
                     "Detected by weldelor.global.symbol.SymbolType.parseIDName.\r\n\r\n";

        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);        
      }      
      
    }
    
    
    /**
    * Check that the ID Name of this symbol type is not duplicated.
    * Return true if not duplicated, otherwise false
    * @param configCheck   receives the error messages.
    * @param symbolIDNames the ID names of all symbol types.
    */
    public boolean checkIDName(ConfigCheckInterface configCheck, String[] symbolIDNames)
    {
      boolean ok = true;
      boolean found = false;
  
      // symbolIDNames is expected to hold this type's own name, so the first case-insensitive
      // match is itself and only a second match is a duplicate. Example: idName "Tank" in
      // {"None","Tank","TANK"} matches at index 1 and again at index 2, which reports an error.
      for (int i=0; i<symbolIDNames.length; i++)
      {
        if (symbolIDNames[i].equalsIgnoreCase(idName))
        {
          if (found)
          {
            //Error Equals with ... Name already exists
            
            String st = "" + //Error
                                   "Value \"" + idName +"\" already existing in an attribute 'IDName' for some element <SymbolType>.\r\n" +
                                   "<SymbolTypes>...\r\n" +
                                   "    <SymbolType ...\r\n" +
                                   "        IDName = \"" + idName +"\"\r\n" +
                                   "Detected by weldelor.global.symbol.SymbolType.checkIDName.\r\n\r\n";            
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
            ok = false;
            // Ends the loop after the first duplicate, so each type adds at most one message even
            // when the name occurs three or more times.
            i = symbolIDNames.length;
          }
          else
          {
            found = true;
          }  
        }
      }
      
      return ok;
    
    }
    
    
    /**
    * Get the ID name set for this symbol type. No blanks allows.
    * @return The ID name set for this symbol type. No blanks allows.
    */
    public String getIDName()
    {
      return idName;
    }

    /**
    * ID number assigned to the symbol type.
    */
    private Integer idNr = SymbolType.NOT_DEFINED;

    /**
    * Set the ID number assigned to the symbol type.
    * @param idNr The ID number assigned to the symbol type.
    */
    public void setIDNr(Integer idNr)
    {
        this.idNr = idNr;
    }

    /**
    * Parse and set the ID number assigned to the symbol type.
    * @param ht The Hashtable where the all symbol data is stored.
    */
    public void setIDNr(Hashtable ht)
    {
      try
      {
        // A missing key gives new Integer(null), which throws NumberFormatException; idNr then
        // keeps its previous value.
        idNr = new Integer((String)ht.get("IDNr".toUpperCase()));
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'IDNr'." );
      }
    }

    /**
    * Get the ID number assigned to the symbol type.
    * @return The ID number assigned to the symbol type.
    */
    public Integer getIDNr()
    {
      return idNr;
    }

    /**
     * True - more than 1 symbol can exist in the same area. Object <br>(blue squares, helicopter, airplane)
     * False (default) - only 1 symbol can exist in the same area. Staff <br>(red, blue and green bolt, grenade)
     */
    private boolean multiple = false;
    
    /**
     * Set the multiple property for the symbol.
     * True - more than 1 symbol can exist in the same area. Object <br>(blue squares, helicopter, airplane)
     * False (default) - only 1 symbol can exist in the same area. Staff <br>(red, blue and green bolt, grenade)
    
     * @param multiple boolean that decide the symbols appearance at the screen.
     */
    public void setMultiple(boolean multiple)
    {
      this.multiple = multiple; 
    }
    
    /**
     * Parse the multiple property for the symbol from the configuration view.
     * True - more than 1 symbol can exist in the same area. Object <br>(blue squares, helicopter, airplane)
     * False (default) - only 1 symbol can exist in the same area. Staff <br>(red, blue and green bolt, grenade)
    
     * @param ht The Hashtable where the all symbol data is stored.
     */
    public void parseMultiple(Hashtable ht, ConfigCheckInterface configCheck)
    {
      try
      {
        // A missing attribute makes st null, and the call below then throws NullPointerException.
        // The catch leaves multiple unchanged, which is false unless set earlier. The comparison
        // ignores case, so "TRUE" and "true" both count.
        String st = (String)ht.get("Multiple".toUpperCase());
        if (st.equalsIgnoreCase("True"))
        {
          multiple = true;
        }
        else if (st.equalsIgnoreCase("False"))
        {
          multiple = false;
        }
        else if (st != null)
        {
          // Any other text falls back to false and is reported as a configuration error that
          // quotes the offending value.
          multiple = false;
          
          String ste = "Error while parsing attribute 'Multiple' in SymbolType ='" + idName +  "' .\r\n" +
                             "<SymbolTypes ...\r\n" +
                             "    <SymbolType ...\r\n" +
                             "        Multiple = \"" + st + "\"\r\n" +
                             "Detected by weldelor.global.symbol.SymbolType.parseMultiple.\r\n\r\n";        
          
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
          
        }
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'IDName'." );
      }

    }
    
    
    /**
     * Get the multiple property for the symbol.
     * True - more than 1 symbol can exist in the same area. Object <br>(blue squares, helicopter, airplane)
     * False (default) - only 1 symbol can exist in the same area. Staff <br>(red, blue and green bolt, grenade)
    
     * @return True - more than 1 symbol can exist in the same area. Object <br>(blue squares, helicopter, airplane)
     * False (default) - only 1 symbol can exist in the same area. Staff <br>(red, blue and green bolt, grenade)
     */
    public boolean getMultiple()
    {
      return multiple;
    }
    

    
    
    /**
     * True - symbol will flash.
     * False (default) - no flash.
     */
    private boolean blink = false;
    
    
    /**
     * Set the blink/flash property for the symbol.
     * True - symbol will flash.
     * False (default) - no flash.
     * @param blink True - symbol will flash.<br>
     *              False (default) - no flash.
     */ 
    public void setBlink(boolean blink)
    {
           this.blink = blink; 
    }
    
    
    /**
     * Parse the blink/flash property for the symbol from the configuration view. 
     * True - symbol will flash.
     * False (default) - no flash.
     * @param ht The Hashtable where the all symbol data is stored. 
     */
    public void parseBlink(Hashtable ht, ConfigCheckInterface configCheck)
    {
      
      try
      {
        // The attribute is named Flash although the field is blink. A missing attribute ends in
        // the empty catch, which keeps blink unchanged and adds no message.
        String st = (String)ht.get("Flash".toUpperCase());
        if (st.equalsIgnoreCase("True"))
        {
          blink = true;
        }
        else if (st.equalsIgnoreCase("False"))
        {
          blink = false;
        }
        else if (st != null)
        {
          blink = false;
          
          String ste = "Error while parsing attribute 'Flash' in element SymbolType ='" + idName +  "' .\r\n" +
                           "<SymbolTypes> ...\r\n" +
                           "    <SymbolType ...\r\n" +
                           "        Flash = \"" + st + "\"\r\n" +
                           "Detected by weldelor.global.symbol.SymbolType.parseBlink.\r\n\r\n";        
          
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
          
        }
      }
      catch (Exception e)
      {
      }
      
      
    }
    
    
    /**
     * Get the blink/flash property for the symbol. 
     * True - symbol will flash.
     * False (default) - no flash.
     * @return True - symbol will flash.   
     *         False (default) - no flash.
     */
    public boolean getBlink()
    {
      return blink;
    }
    
    
    
    
    
    
    /**
     * True - the symbol will be removed automatically after the visible time. 
     * False (default) - the symbol is not removed automatically.
    
     */
    private boolean autoRemove = false;


    
    /**
     * Set the AutoRemove property of the symbol object. 
     * True - the symbol will be removed automatically after the visible time. 
     * False (default) - the symbol is not removed automatically.
     * @param autoRemove boolean 
     */
    public void setAutoRemove(boolean autoRemove)
    {
           this.autoRemove = autoRemove; 
    }
    
    
    /**
     * Parse the AutoRemove property of the symbol object. 
     * True - the symbol will be removed automatically after the visible time. 
     * False (default) - the symbol is not removed automatically.
     * @param ht The Hashtable where the all symbol data is stored.
     * @param configCheck
     */
    public void parseAutoRemove(Hashtable ht, ConfigCheckInterface configCheck)
    {
      try
      {
        // A missing AutoRemove attribute ends in the empty catch, which leaves autoRemove
        // unchanged and adds no message.
        String st = (String)ht.get("AutoRemove".toUpperCase());
        if (st.equalsIgnoreCase("True"))
        {
          autoRemove = true;
        }
        else if (st.equalsIgnoreCase("False"))
        {
          autoRemove = false;
        }
        else if (st != null)
        {
          autoRemove = false;
          
          String ste = "Error while parsing attribute 'AutoRemove' in element SymbolType ='" + idName +  "' .\r\n" +
                           "<SymbolTypes> ...\r\n" +
                           "    <SymbolType ...\r\n" +
                           "        AutoRemove = \"" + st + "\"\r\n" +
                           "Detected by weldelor.global.symbol.SymbolType.parseAutoRemove.\r\n\r\n";        
          
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
          
        }
      }
      catch (Exception e)
      {
      }

    }
    
    
    /**
     * Get the AutoRemove property for the symbol object. 
     * True - the symbol will be removed automatically after the visible time. 
     * False (default) - the symbol is not removed automatically.
     * @return AutoRemove True - the symbol will be removed automatically after the visible time. 
     * False (default) - the symbol is not removed automatically.
     */
    public boolean getAutoRemove()
    {
      return autoRemove;
    }
    
    
    
    
    /**
     * Informs when the symbol shall be removed from the DisplayPanel. If not set &lt; 1
     * the symbol will not be removed.
     */
    private Integer visibleTime = SymbolType.NOT_DEFINED;

    
    /**
     * Sets the time when the symbol shall be removed from the DisplayPanel. Need AutoRemove to be set true.
     * If not set &lt; 1 the symbol will not be removed.
     * @param visibleTime When the symbol shall be removed from the DisplayPanel. If not set &lt; 1
     *                    the symbol will not be removed.
     */
    public void setVisibleTime(Integer visibleTime)
    {
           this.visibleTime = visibleTime; 
    }
    
    
    /**
     * Parse the time when the symbol shall be removed from the DisplayPanel. Need AutoRemove to be set True.
     * If not set &lt; 1 the symbol will not be removed.
     * @param ht The Hashtable where the all symbol data is stored.
     */    
    public void parseVisibleTime(Hashtable ht, ConfigCheckInterface configCheck)
    {
      try
      {
        // A missing or non-numeric AutoRemoveTime throws here, and visibleTime keeps its prior
        // value. The check below then tests that prior value.
        visibleTime = new Integer((String)ht.get("AutoRemoveTime".toUpperCase()));
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'IDName'." );
      }  
      
      // Relies on parseAutoRemove having run first. The time is only required when AutoRemove is
      // true: AutoRemove="True" with AutoRemoveTime="0" is reported, while the same time with
      // AutoRemove="False" is accepted.
      if ( (autoRemove) && (visibleTime.intValue() < 1) )
      {
        String ste = "Unable to parse attribute 'AutoRemoveTime' for element SymbolType ='" + idName + "'. \r\n" +
              "<SymbolTypes>...\r\n" +
              "    <SymbolType...\r\n" +
              "        AutoRemoveTime = \"" + (String)ht.get("AutoRemoveTime".toUpperCase()) +"\"\r\n" +
              "Detected by weldelor.global.symbol.SymbolType.parseVisibleTime.\r\n\r\n";        
              
        
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);           
        
        
      }

    }
    
    
    /**
     * Get the time when the symbol shall be removed from the DisplayPanel. Need AutoRemove True.
     * If not set &lt; 1 the symbol will not be removed.
     * @return VisibleTime When the symbol shall be removed from the DisplayPanel. If not set &lt; 1
     *                     the symbol will not be removed.
     */
    public Integer getVisibleTime()
    {
      return visibleTime;
    }

    /** 
    * The name of the sound file of this symbol.
    */
    private String createSound = "";

    /**
     * Unlike image this field is not transient, so loaded sound bytes travel with a serialized
     * SymbolType, while the image must be loaded again.
     */
    private byte[] audioByteArray; 
    
    /**
    * Set the name of the sound file of this symbol.
    * @param createSound The name of the sound file of this symbol.
    */
    public void setCreateSound(String createSound)
    {
           this.createSound = createSound; 
    }
    
    
    /**
    * Parse the name of the sound file of this symbol.
    * @param ht The Hashtable where the all symbol data is stored.
    */    
    public void parseCreateSound(Hashtable ht)
    {
      try
      {
        // A missing key stores null here rather than keeping the empty default.
        createSound = (String)ht.get("CreateSound".toUpperCase());
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'CreateSound'." );
      }  

    }
    
    
    /**
    * Get the name of the sound file of this symbol.
    * @return The name of the sound file of this symbol.
    */
    public String getCreateSound()
    {
      return createSound;
    }
   
   
    /**
    * Sets the byte array of the audio file
    * @param audioByteArray
    */
   public void setAudioByteArray(byte[] audioByteArray)
   {
      this.audioByteArray = audioByteArray;
   }
   
   /**
    * Returns the byte array of the audio file.
    * @return byte[] array containing the audio file
    */
   
   public byte[] getAudioByteArray()
   {
      return audioByteArray;
   }
   
    /**
     * The image for this symbol type.
     */
    transient public Image image = null;
    
    /**
     * The size of the symbol.
     */
     private Integer size = new Integer(0);
    
     /**
      * Set the size of the symbol.
      * @param size The size of the symbol.
      */
     public void setSize(Integer size)
     {
        this.size = size;     
     }     
    
     /**
      * Get the size of the symbol.
      * @return The size of the symbol.
      */
     public Integer getSize()
     {
        return size;     
     }
    
    

   /**
   * The Constructor for the class.
   */
   public SymbolType()
   {
     // Loggers are set up first because the parse and load methods log from their catch blocks.
     initLoggers();
   }

  /**
   * Called when the object is garbage collected.
   */
  @Override
  protected void finalize()
  {
    // finalize and dispose share the same cleanup.
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /**
  * The member to be set when the memory for the object will be released.
  */
  public void dispose()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /**
   * The member is called when "dispose()" will be done for the object handling the effect.
   */
  private void disposeAllGivenObjects()
  {
  }


  /**
   * The member is called when "dispose()" will be done for the object handling the effect.
   */
  private void disposeAllCreatedObjects()
  {
    //******************************************************************
    //Will set the transient member image referece to null to. Otherwise
    //the image will never be deleted.
    //******************************************************************
    image = null;
    // After dispose these fields are null, so the getters return null and the object must not be
    // parsed or loaded again.
    createSound = null;
    idName = null;
    idNr = null;
    size = null;
    errorLog = null;
    visibleTime = null;
  }

   
    /**
     * @param dataHT The Hashtable where the all symbol data is stored.
     */
    public void setSymbolType(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
    {    
      // Order matters. idName is parsed first because later steps use it in messages and in the
      // default image name. AutoRemove must precede AutoRemoveTime, whose check reads autoRemove.
      parseIDName(dataHT, configCheck);
      parseImageNameSt(dataHT); 
      parseMultiple(dataHT, configCheck);
      parseBlink(dataHT, configCheck);      
      parseAutoRemove(dataHT, configCheck); 
      parseVisibleTime(dataHT, configCheck); 
      parseCreateSound(dataHT);
      
      // Checked against the raw Hashtable, so keys the parse steps above never read are still
      // reported.
      checkIfPropertyNameError(dataHT, moduleData, configCheck);
      
    }
    
    
    /**
    *
    * @param dataHT Hashtable with all data for the symbol type.
    * @return boolean False if a wrong property name is provided.
    */
    private boolean checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
    {
      boolean ok = true;
      
      boolean error;
      // Every key is compared, ignoring case, against the seven accepted names, and each unknown
      // key adds its own error message. Example: a key "Colour" yields one message and makes the
      // result false.
      Enumeration enumer = dataHT.keys();      
      while (enumer.hasMoreElements())
      {
        String propertyName = (String)enumer.nextElement();
        error = true;

        if (propertyName.equalsIgnoreCase("IDName"))
        {
          error = false;
        }        
        else if (propertyName.equalsIgnoreCase("Image"))
        {
          error = false;
        }
        else if (propertyName.equalsIgnoreCase("Multiple"))
        {
          error = false;
        }
        else if (propertyName.equalsIgnoreCase("AutoRemove"))
        {
          error = false;
        }
        else if (propertyName.equalsIgnoreCase("AutoRemoveTime"))
        {
          error = false;
        }
        else if (propertyName.equalsIgnoreCase("Flash"))
        {
          error = false;
        }
        else if (propertyName.equalsIgnoreCase("CreateSound"))
        {
          error = false;
        }

        
        if (error)
        {
          String st = "Error while parsing attribute \"" + propertyName +
                              "\" for element SymbolType ='" + idName +  "'.\r\n" +
                             "Not a valid attribute name!\r\n" +
                             "<SymbolTypes>...\r\n" +
                             "<SymbolType...\r\n" +
                             "Detected by weldelor.global.symbol.SymbolType.checkIfPropertyNameError.\r\n\r\n";                    
          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
          
          ok = false;  
        }
      }          
      
      return ok;  
    }


    /**
     * The storage calls this once per type, passing the names of all types, including this one.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] symbolTypeIDNames)
    {
      boolean ok = true;
      
      if (symbolTypeIDNames.length < 1)
      {
        configCheck.setFootText("No Symbol types defined!\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
        
      //Check that there are no symbol with same id name.
      if (!checkIDName(configCheck, symbolTypeIDNames))  { ok = false; }
      
      return ok;
    }

    
    /**
     * Name of the image file for the symbol, located in the "Image/" directory.
     */
    public String imageNameSt = "";


    /**
     * Set the name of the image file for the symbol.
     * If the name is empty a default name is built from the id name.
     * @param imageNameSt The name of the image file for the symbol.
     */
    public void setImageNameSt(String imageNameSt)
    {
      this.imageNameSt = imageNameSt;
      
      if (imageNameSt.length() == 0)
      {
        // Example: idName "Tank" with an empty name gives "TankM12.gif". The empty test reads the
        // parameter, so a null argument throws here.
        this.imageNameSt = idName + "M12.gif";
      }

    }

    /**
     * Will parse the name of the image file for the symbol.
     * If the name is missing or empty a default name is built from the id name.
     * @param ht The Hashtable where the all symbol data is stored.
     */
    public void parseImageNameSt(Hashtable ht)
    {
      try
      {
        // A missing key makes imageNameSt null, and the length test throws. The catch then applies
        // the same default name, so this method never leaves imageNameSt null or empty.
        imageNameSt = (String)ht.get("Image".toUpperCase());
        if (imageNameSt.length() == 0)
        {
          imageNameSt = idName + "M12.gif";
        }        
      }
      catch (Exception e)
      {
        errorLog.warning("Unable to parse attribute 'Image'." );
        imageNameSt = idName + "M12.gif";
      }
    }
    
    /**
    * Method to load the image and the sound for the symbol type.
    * @param codeBase
    */     
    public void loadImagesX(URL codeBase, int size)
    {
      // Nothing is loaded without a code base; image and sound keep their previous values.
      if (codeBase != null)
      {    
        try
        {
          // new URL(base, relative) resolves against the base, so codeBase must end with '/' for
          // "Image/" to sit below it rather than replace its last path segment.
          URL url = new URL(codeBase, "Image/" + imageNameSt);
		  // getImage returns at once and loads in the background; the tracker below blocks until
		  // loading has finished or failed.
		  image = Toolkit.getDefaultToolkit().getImage(url);

          // MediaTracker needs a component, and a new Button serves only that purpose.
          MediaTracker mediaTracker = new MediaTracker(new Button());
          mediaTracker.addImage(image, 0);
		  // An interrupted wait is ignored, so the image may still be loading afterwards.
		  try { mediaTracker.waitForAll(); } catch (Exception e) { }


        }
        catch(Exception e)
        {
          errorLog.warning("Unable to load Image " + codeBase + "Image/" + imageNameSt);
        }
        
        // Sound loading is skipped for the type named "none" in any case.
        if (!"none".equalsIgnoreCase(getIDName()) )
        {        
          try
		  {
			if (createSound.length() > 0)
			{
			  URLTools urlTools = new URLTools();
			  // The audio path is joined by string concatenation, not by URL resolution, so it
			  // also needs a codeBase ending in '/'.
			  audioByteArray = (urlTools.loadFile(codeBase + "Audio/" + createSound, false));
			}
		  }
          catch (Exception e)
		  {
            errorLog.warning("Unable to load file for Symbol type = " + getIDName() + ", file = '" +codeBase + "Audio/" + createSound + "'");
		  }
        }        
      }
    }


    /**
    * Method to download the image and the sound for the symbol type. If the image name is not set
    * a name is built from the id name and the size.
    * @param codeBase
    */       
    public void downloadImages(URL codeBase, int size)
    {
      if (codeBase != null)
      {    
        try
        {
          // Only taken when imageNameSt was never parsed or set. Example: idName "Tank" with size
          // 12 gives "Tank12.gif", unlike the parse default "TankM12.gif".
          if (imageNameSt.length()==0)
          {
            imageNameSt = idName + size + ".gif";
          }
          
          URL url = new URL(codeBase, "Image/" + imageNameSt);
		  image = Toolkit.getDefaultToolkit().getImage(url);

          MediaTracker mediaTracker = new MediaTracker(new Button());
          mediaTracker.addImage(image, 0);
		  try { mediaTracker.waitForAll(); } catch (Exception e) { }


        }
        catch(Exception e)
        {
          errorLog.warning("Unable to load Image " + codeBase + "Image/" + imageNameSt + size +".gif");
        }

        if (!"none".equalsIgnoreCase(getIDName()) )
        {        
          try
		  {
			if (createSound.length() > 0)
			{
			  URLTools urlTools = new URLTools();
			  audioByteArray = (urlTools.loadFile(codeBase + "Audio/" + createSound, false));
			}
		  }
          catch (Exception e)
		  {
            errorLog.warning("Unable to load file for Symbol type = " + getIDName() + ", file = '" +codeBase + "Audio/" + createSound + "'");
		  }
        }        
      }
    }
  
  
    /**
    * Method to load the image and the sound for the symbol type from files. If the image name is not set
    * a name is built from the id name and the size.
    * @param rootPath the directory where the image files are located.
    */       
    public void loadImages(String rootPath, int size)
    {
      if (rootPath != null)
      {    
        String pathAndName = "";
        
        try
        {
          if (imageNameSt.length()==0)
          {
            // Only taken when imageNameSt was never parsed or set. Example: idName "Tank" with
            // size 12 gives "Tank12.gif".
            imageNameSt = idName + size + ".gif";
          }
          
          pathAndName = rootPath + "Image/" + imageNameSt;
          
          // Here the image is read from a file path rather than resolved from a URL.
          image = Toolkit.getDefaultToolkit().getImage(pathAndName);

          MediaTracker mediaTracker = new MediaTracker(new Button());
          mediaTracker.addImage(image, 0);
		  try { mediaTracker.waitForAll(); } catch (Exception e) { }


        }
        catch(Exception e)
        {
          errorLog.warning("Unable to load Image '" + pathAndName + "'");
        }
        
        if (!"none".equalsIgnoreCase(getIDName()) && createSound != null && createSound.length() > 0)
        {        

          // Like the URL loaders, this skips the sound when createSound is empty or not set.
          pathAndName = rootPath + "Audio/" + createSound;
     
          try
		  {
              audioByteArray = (new FileTools()).loadByteFile(pathAndName);
          }
          catch (Exception e)
		  {
              errorLog.warning("Unable to load file " + pathAndName);
              String s = "Unable to load file '" +pathAndName  +"' .\r\n" +
                  "Audio file defined by attribute 'ReceiveMailSound' in element <MailConfig>.\r\n" +
                  "<MailConfig ...\r\n" +
                   "    ReceiveMailSound = \"" + pathAndName + "\"\r\n";
            
		  }
        }        
      }
    }


    /**
    * Method to load the image file for the symbol type.
    * @param directory
    */       
    public void loadImageFile(String directory, int size)
    {
    
      try
      {
        // directory is joined to the image name with no separator, so it must already end with
        // one.
        image = Toolkit.getDefaultToolkit().getImage(directory + imageNameSt);
        
        MediaTracker mediaTracker = new MediaTracker(new Button());
        mediaTracker.addImage(image, 0);
        try { mediaTracker.waitForAll(); } catch (Exception e) { }
        
        
      }
      catch(Exception e)
      {
        errorLog.warning("Unable to load Image " + directory + "/" + imageNameSt);
      }
  
    }

  
}
