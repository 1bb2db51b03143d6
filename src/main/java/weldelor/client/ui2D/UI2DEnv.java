/*
 * Holds the 2D client UI's colour scheme together with two shared references, the code base URL
 * and the client timer. Each colour exists twice: as a private hex string and as a public Color
 * field that doInit fills by decoding that string. Until doInit runs, the public Color fields keep
 * their plain white or black initial values, so callers must run doInit before reading the scheme.
 */
package weldelor.client.ui2D;

import weldelor.client.client.client.ClientTimer;

import java.awt.Color;
import java.net.URL;

public class UI2DEnv
{

  /**
   * Each string is "#RRGGBB" as read by Color.decode, so "#D0D0D0" becomes 0xD0D0D0, i.e.
   * RGB(208,208,208); a malformed string would make doInit throw NumberFormatException, and a
   * change here only shows after doInit.
   */
  private String colorMainBackgroundSt = "#D0D0D0";
  private String colorMainForegroundSt = "#000000";
  private String colorMainBorderSt = "#505050";
  private String colorMainBorderTextSt = "#505050";
  
  private String colorMainComboBoxSelectedSt = "#E8E8E8";
  private String colorMainComboBoxSelectedFromManySt = "#FFE0E0";  
  
  private String colorMainTableHeadBackgroundSt = "#C4C4C4";
  private String colorMainTableHeadForegroundSt = "#000000";
  
  private String colorMainBackgroundHighlightSt = "#FFFFFF";
  private String colorMainBackgroundShadowSt = "#808080";
  
  /**
   * Initial values only, overwritten by doInit; the fields are public and mutable, so any holder
   * of this object can change them directly.
   */
  public Color colorMainBackground = new Color(255,255,255);
  public Color colorMainForeground = new Color(  0,  0,  0);
  public Color colorMainBorder = new Color(  0,  0,  0);
  public Color colorMainBorderText = new Color(  0,  0,  0);
  
  public Color colorMainComboBoxSelected = new Color(  255,255,255);
  public Color colorMainComboBoxSelectedFromMany = new Color(  255,255,255);
  
  
  public Color colorMainTableHeadBackground = new Color(  255,255,255);
  public Color colorMainTableHeadForeground = new Color(  0,  0,  0);
  
  public Color colorMainBackgroundHighlight = new Color(  255,255,255);
  public Color colorMainBackgroundShadow = new Color(  0,  0,  0);

  
  /**
   * Null until setCodeBase is called.
   */
  private URL codeBase;

  public ClientTimer clientTimer;
  
  public UI2DEnv()
  {
    
  }

  public void setCodeBase(URL codeBase)
  {
    this.codeBase = codeBase;
  }
  
  public URL getCodeBase()
  {
    return this.codeBase;
  }

  /**
   * Reassigns all ten public colours from their strings, so a repeat call also undoes any direct
   * changes made to the public fields.
   */
  public void doInit()
  {
    // Farben
    colorMainBackground = Color.decode(colorMainBackgroundSt);
    colorMainForeground = Color.decode(colorMainForegroundSt);
    colorMainBorder     = Color.decode(colorMainBorderSt);
    colorMainBorderText = Color.decode(colorMainBorderTextSt);

    colorMainComboBoxSelected = Color.decode(colorMainComboBoxSelectedSt);
    colorMainComboBoxSelectedFromMany = Color.decode(colorMainComboBoxSelectedFromManySt);
    
    colorMainTableHeadBackground = Color.decode(colorMainTableHeadBackgroundSt);
    colorMainTableHeadForeground = Color.decode(colorMainTableHeadForegroundSt);
    
    colorMainBackgroundHighlight = Color.decode(colorMainBackgroundHighlightSt);
    colorMainBackgroundShadow    = Color.decode(colorMainBackgroundShadowSt);
    
  }
  
  public void setClientTimer(ClientTimer clientTimer)
  {
    this.clientTimer = clientTimer;
  }
  
  public ClientTimer getClientTimer()
  {
    return this.clientTimer;
  }
  
}
