/*
 * Holds the settings of one image entry: id number and name, background and border colors, border
 * size, font, text and text color, size, zero position and the Image itself. Colors and the bold
 * and italic flags each exist as a value plus a separate string form, and the two are set
 * independently, so nothing here keeps them in step. The create method is the one pair that is
 * linked, because setting its string also parses it into the numeric code. ImageDataStorage
 * creates the entries, assigns idNr and idName, and calls dispose when it removes an entry.
 */
package weldelor.global.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;

/**
 * Implements ImageConstants so NOT_DEFINED_ID and the create-method codes can be used without
 * qualification.
 */
public class ImageData implements ImageConstants
{
    //************************************************************
    // ID Nr
    //************************************************************
    private int idNr = NOT_DEFINED_ID;
    /**
     * Stays -1 until set; ImageDataStorage gives each new entry one more than the idNr of its last
     * entry, or 0 when it is the first.
     */
    public int getIDNr()
    {
        return idNr;
    }

    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
    }


    //************************************************************
    // ID Name
    //************************************************************
    private String idName = "";
    /**
     * The storage compares names ignoring case, so "Logo" and "logo" refer to the same entry
     * there.
     */
    public void setIDName(String idNameIn)
    {
        idName = idNameIn;
    }
    public String getIDName()
    {
        return idName;
    }

    //************************************************************
    // Background Color
    //************************************************************
    private Color backgroundColor = null;
    /**
     * Null until set; no default color is supplied here.
     */
    public Color getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    private String backgroundColorSt = "";
    /**
     * The string form is kept apart from the Color, and setting either one leaves the other
     * unchanged.
     */
    public String getBackgroundColorSt()
    {
        return backgroundColorSt;
    }

    public void setBackgroundColorSt(String backgroundColorSt)
    {
        this.backgroundColorSt = backgroundColorSt;
    }


    //************************************************************
    // Border Color
    //************************************************************
    private Color borderColor = null;
    public Color getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
    }

    private String borderColorSt = "";
    public String getBorderColorSt()
    {
        return borderColorSt;
    }

    public void setBorderColorSt(String borderColorSt)
    {
        this.borderColorSt = borderColorSt;
    }


    //************************************************************
    // Border Size
    //************************************************************
    private int borderSize = 1;
    /**
     * Defaults to 1.
     */
    public int getBorderSize()
    {
        return borderSize;
    }

    public void setBorderSize(int borderSize)
    {
        this.borderSize = borderSize;
    }


    //************************************************************
    // Create Method
    //************************************************************
    private int createMethod = CREATE_METHOD_NOT_DEFINED;
    /**
     * Accepts any int without a range check; getCreateMethodSt(int) maps out-of-range codes to
     * "NotDefined" when converting back.
     */
    public void setCreateMethod(int createMethodIn)
    {
        createMethod = createMethodIn;
    }
    public int getCreateMethod()
    {
        return createMethod;
    }

    /**
     * The default "None" is not one of the names in CREATE_METHOD_ST_ARRAY, while the numeric
     * createMethod starts at CREATE_METHOD_NOT_DEFINED.
     */
    private String createMethodSt = "None";
    public void setCreateMethodSt(String createMethodStIn)
    {
        createMethodSt = createMethodStIn;
        // Keeps the numeric code in step with the string. The string itself is stored as given, so
        // "load" stays "load" while the code becomes 2.
        parseCreateMethodSt(createMethodStIn);
    }
    public String getCreateMethodSt()
    {
        return createMethodSt;
    }

    /**
     * Matches the string against the names in order, ignoring case; the matching index is the
     * code, so "LOAD" gives 2. An unknown string sets the code to 0 but returns -1, so the return
     * value tells an explicit "NotDefined" (0) apart from an unrecognised name. A null st throws a
     * NullPointerException.
     */
    public int parseCreateMethodSt(String st)
    {
        for (int i=0; i<CREATE_METHOD_ST_ARRAY.length; i++)
        {
            if (st.equalsIgnoreCase(CREATE_METHOD_ST_ARRAY[i]))
            {
                setCreateMethod(i);
                return i;
            }
        }
        setCreateMethod(CREATE_METHOD_NOT_DEFINED);
        return -1;
    }


    /**
     * Converts a code to its name. Any value outside 0 to 2, such as 5 or -1, yields "NotDefined".
     */
    public String getCreateMethodSt(int createMethodNr)
    {
        if (createMethodNr > -1 && createMethodNr < CREATE_METHOD_ST_ARRAY.length)
            return CREATE_METHOD_ST_ARRAY[createMethodNr];
        else
            return CREATE_METHOD_ST_ARRAY[0];
    }


    //************************************************************
    // File Name
    //************************************************************
    private String fileName = "";
    public void setFileName(String fileNameIn)
    {
        fileName = fileNameIn;
    }
    public String getFileName()
    {
        return fileName;
    }


    //************************************************************
    // Font
    //************************************************************
    private Font font = null;
    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    /**
     * Logical AWT font name used by default.
     */
    private String fontName = "sansserif";
    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    private int fontSize = 1;
    public int getFontSize()
    {
        return fontSize;
    }
    /**
     * Treats -1 as no size and returns an empty string for it; otherwise it returns the number as
     * text, so 12 gives "12" and the default gives "1".
     */
    public String getFontSizeSt()
    {
        if (fontSize == -1)
            return "";
        else
            return fontSize + "";
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    private boolean fontStyleBold = false;
    public boolean getFontStyleBold()
    {
        return fontStyleBold;
    }

    public void setFontStyleBold(boolean fontStyleBold)
    {
        this.fontStyleBold = fontStyleBold;
    }

    /**
     * Independent of fontStyleBold; setting one does not update the other.
     */
    private String fontStyleBoldSt = "";
    public String getFontStyleBoldSt()
    {
        return fontStyleBoldSt;
    }

    public void setFontStyleBoldSt(String fontStyleBoldSt)
    {
        this.fontStyleBoldSt = fontStyleBoldSt;
    }

    private boolean fontStyleItalic = false;
    public boolean getFontStyleItalic()
    {
        return fontStyleItalic;
    }

    public void setFontStyleItalic(boolean fontStyleItalic)
    {
        this.fontStyleItalic = fontStyleItalic;
    }

    /**
     * Independent of fontStyleItalic, like the bold string.
     */
    private String fontStyleItalicSt = "";
    public String getFontStyleItalicSt()
    {
        return fontStyleItalicSt;
    }

    public void setFontStyleItalicSt(String fontStyleItalicSt)
    {
        this.fontStyleItalicSt = fontStyleItalicSt;
    }


    //************************************************************
    // Size
    //************************************************************
    private Dimension size = null;
    /**
     * Null until set.
     */
    public Dimension getSize()
    {
        return size;
    }

    public void setSize(Dimension size)
    {
        this.size = size;
    }

    //************************************************************
    // Image
    //************************************************************
    private Image image = null;
    public Image getImage()
    {
        return image;
    }
    public void setImage(Image imageIn)
    {
        image = imageIn;
    }


    //************************************************************
    // Text
    //************************************************************
    private String text = "";
    public void setText(String textIn)
    {
        text = textIn;
    }

    public String getText()
    {
        return text;
    }

    //************************************************************
    // Text Color
    //************************************************************
    private Color textColor = null;
    public Color getTextColor()
    {
        return textColor;
    }

    public void setTextColor(Color textColor)
    {
        this.textColor = textColor;
    }

    private String textColorSt = "";
    public String getTextColorSt()
    {
        return textColorSt;
    }

    public void setTextColorSt(String textColorSt)
    {
        this.textColorSt = textColorSt;
    }


    //************************************************************
    // Zero Pos
    //************************************************************
    private Point zeroPos = null;
    /**
     * Null until set.
     */
    public Point getZeroPos()
    {
        return zeroPos;
    }

    public void setZeroPos(Point zeroPos)
    {
        this.zeroPos = zeroPos;
    }


    //*******************************************************************************
    // Init
    //*******************************************************************************
    public void doInit()
    {

    }


    //*************************************************************************************
    // Dispose
    //*************************************************************************************
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    /**
     * ImageDataStorage calls this when it removes an entry by number or disposes itself; finalize
     * runs the same two steps.
     */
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


    //*************************************************************************************
    // Close
    //*************************************************************************************
    public void close()
    {
        // Leaves idName null. Take an entry out of its ImageDataStorage before closing it, because
        // name lookups there call getIDName().equalsIgnoreCase and would throw on the null name.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    private void closeAllGivenObjects()
    {
        idName = null;
    }


    private void closeAllCreatedObjects()
    {

    }

}
