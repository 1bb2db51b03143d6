/*
 * Holds one text entry with its attributes: an id number and name, the text, a type code, font
 * name, size and style flags, text and background colours, and an origin point. Colours and style
 * flags are kept both as objects or booleans and as separate strings, and nothing in the class
 * converts between the two forms. Both constructors go through createText, so a no-argument
 * instance starts with id -1 and an empty name.
 */
package weldelor.global.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

public class TextData implements TextConstants {
	//idNr
	private int idNr = -1;
		public int getIDNr() {
			return idNr;
		}
		public void setIDNr(int idNr) {
			this.idNr = idNr;
		}
	//idName
	private String idName = "";
		public void setIDName(String idName) {
			this.idName = idName;
		}
		public String getIDName() {
			return idName;
		}
	//backgroundColor
	private Color backgroundColor = null;
		public Color getBackgroundColor() {
			return backgroundColor;
		}
		public void setBackgroundColor(Color backgroundColor) {
			this.backgroundColor = backgroundColor;
		}
	//backgroundColorSt
	private String backgroundColorSt = "";
		public String getBackgroundColorSt() {
			return backgroundColorSt;
		}
		public void setBackgroundColorSt(String backgroundColorSt) {
			this.backgroundColorSt = backgroundColorSt;
		}		
	//Font
	private Font font = null;
	    public Font getFont() {
		   return font;
		}
		public void setFont(Font font) {
		    this.font = font;
		} 
	//FontName
	private String fontName = "sansserif";
	    public String getFontName() {
		   return fontName;
		}
		public void setFontName(String fontName) {
		    this.fontName = fontName;
		} 
	//FontSize
	private int fontSize = 1;
		public int getFontSize() {
		   return fontSize;
		}
		/**
		 * Inverse of setFontSize(String): for example 12 gives "12", while -1 gives "" so an
		 * unparsed size shows as blank.
		 */
		public String getFontSizeSt() {
			if (fontSize==-1) {
				return "";
			}
			else {
				return (fontSize+"");
			}
			
		}
		public void setFontSize(int fontSize) {
		    this.fontSize = fontSize;
		} 
		/**
		 * Any parse failure, including null or "abc", is caught and stored as -1 rather than
		 * thrown.
		 */
		public void setFontSize(String st) {
			try {
				setFontSize(Integer.parseInt(st));
			} catch (Exception e) {
				setFontSize(-1);
			}
		} 		
	//FontStyleBold
	private boolean fontStyleBold = false;
		public boolean getFontStyleBold() {
		   return fontStyleBold;
		}
		public void setFontStyleBold(boolean fontStyleBold) {
		    this.fontStyleBold = fontStyleBold;
		} 
	//FontStyleBoldSt
	private String fontStyleBoldSt = "";
		public String getFontStyleBoldSt() {
		   return fontStyleBoldSt;
		}
		public void setFontStyleBoldSt(String fontStyleBoldSt) {
		    this.fontStyleBoldSt = fontStyleBoldSt;
		} 		
	//FontStyleItalic
	private boolean fontStyleItalic = false;
	    public boolean getFontStyleItalic() {
		   return fontStyleItalic;
		}
		public void setFontStyleItalic(boolean fontStyleItalic) {
		    this.fontStyleItalic = fontStyleItalic;
		} 
	//FontStyleItalicSt
	private String fontStyleItalicSt = "";
		public String getFontStyleItalicSt() {
		   return fontStyleItalicSt;
		}
		public void setFontStyleItalicSt(String fontStyleItalicSt) {
		    this.fontStyleItalicSt = fontStyleItalicSt;
		} 			
	//text
	private String text = "";
		public void setText(String text) {
			this.text = text;
		}
		public String getText() {
			return text;
		}
	//textColor
	private Color textColor = null;
		public Color getTextColor() {
			return textColor;
		}
		public void setTextColor(Color textColor) {
			this.textColor = textColor;
		}
	//textColorSt
	private String textColorSt = "";
		public String getTextColorSt() {
			return textColorSt;
		}
		public void setTextColorSt(String textColorSt) {
			this.textColorSt = textColorSt;
		}		
	//type
	private int type = TextConstants.TYPE_NORMAL;
		public int getType() {
			return type;
		}
		/**
		 * Uses the code as an index into TYPE_ST_ARRAY, so the type must lie between 0 and 2 or
		 * the lookup throws.
		 */
		public String getTypeSt() {
			return TYPE_ST_ARRAY[type];
		}
		public void setType(int type) {
			this.type = type;
		}
		/**
		 * Matches case-insensitively against the type names and returns the index, e.g. "html"
		 * sets and returns 2; an unknown name still resets the type to TYPE_NORMAL but returns -1
		 * so the caller can tell.
		 */
		public int setType(String typeSt) {
			for (int i = 0; i < TextConstants.TYPE_ST_ARRAY.length; i++) {
				if (typeSt.equalsIgnoreCase(TextConstants.TYPE_ST_ARRAY[i])) {
					setType(i);
					return i;
				}
			}
			setType(TextConstants.TYPE_NORMAL);
			return -1;
		}		
		
	//zeroPos
	private Point zeroPos = null;
		public Point getZeroPos() {
			return zeroPos;
		}
		public void setZeroPos(Point zeroPos) {
			this.zeroPos = zeroPos;
		}				
		

	public TextData() {
		createText(-1,"");
	}
	public TextData(int idNr, String idName) {
		createText(idNr,idName);
	}
	private void createText(int idNr, String idName) {
		setIDNr(idNr);
		setIDName(idName);
	}
	public void doInit() {

	}
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	private void disposeAllGivenObjects() {

	}
	private void disposeAllCreatedObjects() {

	}
	/**
	 * Unlike dispose, this clears the text field, so getText returns null afterwards.
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	private void closeAllGivenObjects() {
		text = null;
	}
	private void closeAllCreatedObjects() {

	}		
}
