package weldelor.tools.tools;

import java.awt.Color;
import java.awt.Point;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The class has no fields. Each date method builds its own SimpleDateFormat, which holds mutable
 * parse state, so no formatter is shared between calls.
 */
public class StringTools {

  /** 
   * @return date (stringToDateYYYYMMDD) 
   * 
   * @param st - [String] string with the date
   * @param separatorChar - [char] '-', '/', '.'
   */
  public Date stringToDateYYYYMMDD(String st, char separatorChar) {
    // parse with a ParsePosition returns null instead of throwing when st does not match. Only the
    // leading part of st has to match. SimpleDateFormat is lenient by default, so out-of-range
    // fields roll over into the next unit.
    return new SimpleDateFormat("yyyy" + separatorChar + "MM" + separatorChar + "dd").parse(st,new ParsePosition(0));
  }

  /** 
   * @return date (stringToDateYYYYMMMDD) 
   * 
   * @param st - [String] string with the date
   * @param separatorChar - [char] '-', '/', '.'
   */
  public Date stringToDateYYYYMMMDD(String st, char separatorChar) {
    // MMM is the abbreviated month name in the default locale, so the same text may not parse
    // under another locale.
    return new SimpleDateFormat("yyyy" + separatorChar + "MMM" + separatorChar + "dd").parse(st,new ParsePosition(0));
  }

  /** 
   * @return date (stringToDateHHMMSS) 
   * 
   * @param st - [String] string with the time
   */
  public Date stringToDateHHMMSS(String st) {
    return new SimpleDateFormat("HHmmss").parse(st,new ParsePosition(0));
  }
  
  /** 
   * @return seconds (getSecondsFromDateHHMMSS) 
   * 
   * @param st - [String] string with the time
   */
  public int getSecondsFromDateHHMMSS(String st) {
    java.util.Date date = new SimpleDateFormat("HHmmss").parse(st,new ParsePosition(0));    
    // The cast binds tighter than the division, so the millisecond long is cut to int first; one
    // day of milliseconds fits in an int. Parsing uses the default time zone, so the result is
    // seconds since midnight minus that zone's offset. For example, "010000" gives 3600 only where
    // the offset is zero. A string that does not parse makes date null, and getTime then throws
    // NullPointerException.
    return (int)date.getTime()/1000;
  }  
  
  /** 
   * @return seconds (getSecondsFromDateHHMMSS) 
   * 
   * @param st - [String] string with the time
   * @param separatorChar - [char] '-', '/', '.'
   */
  public int getSecondsFromDateHHMMSS(String st, char separatorChar) {
    java.util.Date date = new SimpleDateFormat("HH" + separatorChar + "mm" + separatorChar + "ss").parse(st,new ParsePosition(0));    
    return (int)date.getTime()/1000;
  }  
  
  /** 
   * @return seconds (getSecondsFromDateHHMMSS) 
   * 
   * @param time1 - [String] string with the time
   * @param time2 - [String] string with the time
   */
  public int getSecondsFromDateHHMMSS(String time1, String time2) {
    java.util.Date date = new SimpleDateFormat("HHmmss").parse(time1,new ParsePosition(0));      
    int seconds1 = (int)date.getTime()/1000;    
    java.util.Date date2 = new SimpleDateFormat("HHmmss").parse(time2,new ParsePosition(0));    
    int seconds2 = (int)date2.getTime()/1000;    
    // Both times carry the same zone offset, so it cancels and the result is the absolute gap in
    // seconds. Example: "010000" and "013000" give 1800.
    if (seconds1 > seconds2)
      return seconds1 - seconds2;
    else
      return seconds2 - seconds1;
  }  
  
  /** 
   * @return time as a string dateToStringHHMM 
   * 
   * @param date - [Date] the date to convert from the string
   * @param separatorChar -  [char] '-', '/', '.', ':'
   */
  public String dateToStringHHMM(Date date, char separatorChar) {
    SimpleDateFormat simplyDateFormat = new SimpleDateFormat("HH" + separatorChar + "mm");
    return simplyDateFormat.format(date);
  }

  /** 
   * @return date (dateToStringHHMMSS) 
   * 
   * @param date - [Date] the date to convert from the string
   * @param separatorChar - [char] '-', '/', '.'
   */
  public String dateToStringHHMMSS(Date date, char separatorChar) {
    SimpleDateFormat simplyDateFormat =new SimpleDateFormat("HH" + separatorChar + "mm" + separatorChar + "ss");
    return simplyDateFormat.format(date);
  }
  
  /** 
   * @return date dateToStringHHMMSSFormated
   * 
   * @param seconds - [int] nr seconds
   * @param separatorChar - [char] '-', '/', '.'
   */
  public String secondsToStringHHMMSS(int seconds, char separatorChar) {
    // seconds * 1000 is int arithmetic and overflows above 2147483 seconds. The Date is formatted
    // in the default time zone, so 3661 with ':' gives "01:01:01" only where the zone offset is
    // zero; whole days drop out.
    return dateToStringHHMMSS(new Date(seconds * 1000),separatorChar);
  }
  
  /** 
   * @return date (dateToStringYYYYMMDD) 
   * 
   * @param date - [Date] the date to convert to a string
   * @param separatorChar - [char] '-', '/', '.'
   */
  public String dateToStringYYYYMMDD(Date date, char separatorChar) {
    return new SimpleDateFormat("yyyy" + separatorChar + "MM" + separatorChar + "dd").format(date);
  }

  /** 
   * @return date (dateToStringYYYYMMMDD) 
   * 
   * @param date - [Date] the date to convert to a string
   * @param separatorChar - [char] '-', '/', '.'
   */
  public String dateToStringYYYYMMMDD(Date date, char separatorChar) {
    return new SimpleDateFormat("yyyy" + separatorChar + "MMM" + separatorChar + "dd").format(date);
  }

  /** 
   * @return String [getCurrentTimeStringYYYYMMDDHHMM] 
   */
  public String getCurrentTimeStringYYYYMMDDHHMM() {
    return new SimpleDateFormat("yyyyMMdd-HHmm").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }
  
  /** 
   * @return String [getCurrentTimeStringYYYYMMDD_HHMM]
   */
  public String getCurrentTimeStringYYYYMMDD_HHMM() {
    return new SimpleDateFormat("yyyyMMdd-HHmm").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }

  /** 
   * @return String [getCurrentTimeStringYYYY_MMM_DD_HH_MM]
   */
  public String getCurrentTimeStringYYYY_MMM_DD_HH_MM() {
    return new SimpleDateFormat("yyyy-MMM-dd HH:mm").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }

  /** 
   * @return String [getCurrentTimeStringHHMMSS]
   */
  public String getCurrentTimeStringHHMMSS() {
    return new SimpleDateFormat("HHmmss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }
  
  /** 
   * @return String [getCurrentTimeStringYYYYMMDDHHMMSS] 
   */
  public String getCurrentTimeStringYYYYMMDDHHMMSS() {
    return new SimpleDateFormat("yyyyMMdd-HHmmss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }
  
  /** 
   * @return String [getCurrentTimeStringYYYY_MM_DD_HH_MM_SS]
   */
  public String getCurrentTimeStringYYYY_MM_DD_HH_MM_SS() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
  }
  
  /**
   * Replaces one substring searchSt with substring replaceSt in the String st
   * 
   * @return String [st]
   *
   * @param st - the original string
   * @param searchSt - the String to find in the st parameter
   * @param replaceSt - the String to replace searchSt with at the first position
   * 
   */
  public String replaceSubstring(String st, String searchSt, String replaceSt) {
    String newSt = st;
    // Only the first occurrence is replaced. An empty searchSt matches at 0, so replaceSt is put
    // in front.
    int pos = st.indexOf(searchSt);
    if (pos > -1) {
      newSt = newSt.substring(0,pos) + replaceSt + newSt.substring(pos + searchSt.length());
    }    
    return newSt;
  }
  
  /**
   * Replaces substring in the String st
   * 
   * @return String [st]
   *
   * @param st - the original string
   * @param begin - the begin of the substring to remove st parameter
   * @param end - the end of the substring to remove st parameter
   * @param replaceSt - the String to replace searchSt with at the first position
   * 
   */
  public String replaceSubstring(String st, int begin, int end, String replaceSt) {
    String newSt = st;
    // end is exclusive and must be below st.length(), so a range reaching the last char leaves st
    // unchanged. Example: "abcd", 1, 3, "X" gives "aXd".
    if (begin >= 0 && begin < end && end < newSt.length()) {
      newSt = newSt.substring(0,begin) + replaceSt + newSt.substring(end);            
    }    
    return newSt;
  }      

  /**
   * Replace all instances of the substring searchSt with substring replaceSt in the String st
   * 
   * @return String [st]
   *
   * @param st - the original string
   * @param searchSt - the String to find in the st parameter
   * @param replaceSt - the String to replace searchSt with at all position when searchSt match a substring in st
   * 
   */
  public String replaceAllSubstring(String st, String searchSt, String replaceSt) {
    String newSt = st;
    int pos = 0;
    boolean found = true;
    while (found) {
      found = false;
      pos = newSt.indexOf(searchSt, pos);
      if (pos > -1) {
        newSt = newSt.substring(0,pos) + replaceSt + newSt.substring(pos + searchSt.length());
        found = true;
        // Continuing after the inserted text keeps replaceSt from being searched again: "aa" with
        // "a" to "aa" gives "aaaa".
        pos = pos + replaceSt.length();
      }      
    }    
    return newSt;
  }      
  
  /** 
   * change all strings in the text with one of the regExpStrings in searchStringVector 
   * to the corresponding regExpStrings in replaceStringVector
   * Example, searchStringVector = "[*];[|]";
   * replaceStringVector = "[.]";
   * then all '*' and '|' in the text is replaced with '.'
   * 
   * PS: special char as '*','|','(' and '}' need to be splitted and writen as '[*]','[|]','[(]' and '[}]'
   * 
   * @return updated String text
   * 
   * @param text - String to search for the regExpStrings in searchStringVector and replace with the corresponding regExpStrings in replaceStringVector
   * @param searchStringVector - vector with regExpStrings strings
   * @param replaceStringVector - vector with regExpStrings strings
   * 
   */
  public String replaceVectorStringRegExpsInString(String text, Vector searchStringVector, Vector replaceStringVector) {
    
    for (int i = 0; i < searchStringVector.size(); i++) {
      // Each pattern is applied to the output of the one before, so the order of the vectors
      // matters. The replacement is a regex replacement string too, in which '$' and '\' have
      // meaning. replaceStringVector needs at least as many entries as searchStringVector.
      text = text.replaceAll((String)searchStringVector.elementAt(i), (String)replaceStringVector.elementAt(i));
    }
    return text;
  }
  
  /** 
   * replace texts in html, the array holds pairs of search text and replace text 
   * 
   * @return String st with new replaced texts
   * 
   * @param html - string to replace text in
   * @param array - text strings to search for and replace                 
   */
  public String replace(String html, String[] array) {
    String st = "";
    int arraySize = array.length;
    st = html;
    // array holds search and replace pairs and must have even length. Only the first occurrence of
    // each search text is replaced.
    for (int i=0; i < arraySize; i+=2)
      st = replaceSubstring(st,array[i],array[i+1]);
    
    return st;
  }
  
  /** 
   * Remove text after the last XML tag end
   * 
   * @return updated String st
   * 
   * @param st - String end of this text is removed
   */
  private String trimXMLEnd(String st) {
    
    int pos = st.lastIndexOf(">");
    // With no '>' lastIndexOf gives -1, and the result is "".
    return st.substring(0,pos + 1);
  }
  
  /** 
   * Remove text before the first XML tag begin
   * 
   * @return updated String st
   * 
   * @param st - String begin of this text is removed
   */
  private String trimXMLBegin(String st) {
    
    int pos = st.indexOf("<");
    return st.substring(pos,st.length());
  }
  
  /** 
   * Keep the text of st between beginSt and endSt where ignore case is true/false 
   * 
   * @return String st
   * 
   * @param st - text to strip
   * @param beginSt - text before this text is removed
   * @param endSt - text after this text is removed
   * @param ignoreCase - true = ignore, false match as it is
   */
  public String stripString(String st, String beginSt, String endSt, boolean ignoreCase) {    
    
    // Only st is upper-cased, so beginSt and endSt must be given in upper case to match when
    // ignoreCase is true. beginSt is searched from the start and endSt from the end.
    if (ignoreCase) {
      String upperCaseSt = new String(st.toUpperCase());
      int begin = upperCaseSt.indexOf(beginSt);
      if (begin >= 0) {
        int end = upperCaseSt.lastIndexOf(endSt);
        if (end >= 0 && begin < end) {
          st = st.substring(begin + beginSt.length(), end);
        }
      }
    } else {
      int begin = st.indexOf(beginSt);
      if (begin >= 0) {
        int end = st.lastIndexOf(endSt);
        if (begin >= 0 && end >= 0 && begin < end) {
          st = st.substring(begin + beginSt.length(), end);
        }
      }
    }
        
    return st;
  }
  
  /** 
   * remove one char at position pos in string st where first pos (0)
   * 
   * @return updated String st
   * 
   * @param st - String to remove the char from
   * @param pos - position of the char to remove
   */
  public String removeCharAtPos(String st, int pos) {
    
    // A pos at or past the end leaves st unchanged.
    if (st.length() > pos)
      st = st.substring(0,pos) + st.substring(pos + 1);
    
    return st;
  }
  
  /** 
   * insert inserstString at position pos in string st where first pos (0)
   * 
   * @return updated String st
   * 
   * @param st - String to insert into
   * @param insertString - String to insert
   * @param pos - position of to insert insertString
   */
  public String insertStringAtPos(String st, String insertString, int pos) {
    
    // pos must be below st.length(), so inserting at the end ("ab", "c", 2) leaves st unchanged.
    if (st.length() > pos)
      st = st.substring(0,pos) + insertString + st.substring(pos);
    
    return st;
  }
    
  /** 
   * remove a substring from st between beginPos and endPos where first pos (0)
   * 
   * @return updated String st
   * 
   * @param st - String to remove substring
   * @param beginPos - substring begin position
   * @param endPos - substring end position
   */
  public String removeSubstring(String st, int beginPos, int endPos) {
    
    // endPos is inclusive here: "abcdef", 1, 3 gives "aef". endPos must be below st.length().
    if (beginPos < endPos && st.length() > endPos) {
      st = st.substring(0,beginPos) + st.substring(endPos + 1);
    }    
    return st;
  }

  /** 
   * remove dubble spaces in a string
   * 
   * @return updated String st
   * 
   * @param st - String to remove the dubble spaces from                
   */
  public String removeDubbleSpace(String st) {
    
    // Walking backwards means a removal only shifts chars already visited, so a whole run
    // collapses: "a   b" gives "a b".
    for (int i = st.length() - 1; i > 0; i--) {
      if (st.charAt(i) == ' ' && st.charAt(i - 1) == ' ')
        st = removeCharAtPos(st, i);
    }
    return st;
  }

  /** 
   * remove carriage return chars in a string
   * 
   * @return updated String st
   * 
   * @param st - String to remove carriage return chars from                
   */
  public String removeTrippleCarriageReturn(String st) {
    
    // Indexes 0 and length - 1 are never examined, so a carriage return at the very start or end
    // stays: "a\rb\r" gives "ab\r".
    for (int i = st.length() - 2; i > 0; i--) {
      if (st.charAt(i) == 13)
        st = removeCharAtPos(st, i);
    }
    return st;
  }

  
  /** 
   * remove tripple newline chars in a string
   *
   * @return updated String st
   * 
   * @param st - String to remove the tripple newlines from                
   */
  public String removeTrippleNewLine(String st) {
    
    // Runs of three or more line feeds are cut to two, and the last char is not examined. Example:
    // "a\n\n\n\nb" gives "a\n\nb".
    for (int i = st.length() - 2; i > 1; i--) {
      if (st.charAt(i) == 10 && st.charAt(i - 1) == 10 && st.charAt(i - 2) == 10)
        st = removeCharAtPos(st, i);
    }
    return st;
  }

  /** 
   * remove tripple newline chars and fix carriage return in a string
   *
   * @return updated String st
   * 
   * @param st - String to fix                
   */
  public String removeTrippleNewLineAndFixCarriageReturn(String st) {
    
    // Removes carriage returns and spaces just before a line feed, and cuts runs of four or more
    // line feeds to three. The first three chars are not examined.
    for (int i = st.length() - 1; i > 2; i--) {
      if (st.charAt(i) == 13) {
        st = removeCharAtPos(st, i);
      }
      else
        if (st.charAt(i) == 10 && st.charAt(i - 1) == ' ') {
          st = removeCharAtPos(st, i - 1);
          // i++ cancels the loop's i-- so that the line feed, now one place to the left, is
          // checked again against its new predecessor. This way a run of spaces before it goes one
          // by one.
          if (i < st.length())
            i++;
        } 
      else
        if (st.charAt(i) == 10 && st.charAt(i - 1) == 10 && st.charAt(i - 2) == 10 && st.charAt(i - 3) == 10) {
          st = removeCharAtPos(st, i);
          // Same re-check after removing one line feed of a run.
          if (i < st.length())
            i++;
        }
    }
    return st;
  }
  
  /** 
   * remove dubble chars in a string and replace with a single char
   * 
   * @return updated String st
   * 
   * @param st - String to remove the dubble chars from
   * @param ch - char to remove and make single in a string                
   */
  public String removeDubbleChar(String st, char ch) {
    
    // Backwards walk as in removeDubbleSpace: "a---b" with '-' gives "a-b".
    for (int i = st.length() - 1; i > 0; i--) {
      if (st.charAt(i) == ch && st.charAt(i - 1) == ch)
        st = removeCharAtPos(st, i);
    }
    return st;
  }
  
  /** 
   * @return string with length fix chars
   * 
   * @param ch - char to fill string with
   * @param length - length of the new string
   */
  public String makeString(char ch, int length) {
    String st = "";    
    for (;length > 0; length--)
      st = st + ch;
    
    return st;
  }

  /** 
   * @return string string st plus chars to set the length to the same as length
   * 
   * @param st - string to set length of with char ch
   * @param ch - char to fill the extra space in the string
   * @param length - length of the new string
   */
  public String setLength(String st, char ch, int length) {
    // Never truncates: a st already at or past length comes back unchanged.
    length -= st.length();
    for (;length > 0; length--)
      st = st + ch;
    
    return st;    
  }

  /** 
   * @return string string st plus chars to set the length to the same as length at the front of the string
   * 
   * @param st - string to set length of with char ch
   * @param ch - char to fill the extra space in the string
   * @param length - length of the new string
   */
  public String setLengthFront(String st, char ch, int length) {
    length -= st.length();
    for (;length > 0; length--)
      st = ch + st;

    return st;    
  }

  /** 
   * @return string integerToStringWithFixedLength
   * 
   * @param val - integer to convert to string
   * @param length - length of the string
   * @param ch - character to fill the string
   */   
  public String integerToStringWithFixedLength(int val, char ch, int length) {
    
    String st = String.valueOf(val);
    // Example: 7, '0', 3 gives "007".
    length -= st.length();
    for (;length > 0; length--)
      st = ch + st;

    return st;    
  }
    
  /** 
   * @return Boolean [isInteger] 
   * 
   * @param s - check if this string si an integer
   */   
  public boolean isInteger(String s) {  
    
    try {  
      // parseInt accepts a leading sign but no spaces; values outside the int range give false.
      Integer.parseInt(s);  
    } 
    catch (NumberFormatException e) {  
      return false;  
    }
    catch (NullPointerException e) {  
      return false;  
    }
    return true;  
  } 
  
  /** 
   * @return String [makeProcentString] 
   * 
   * @param h - int range
   * @param p - int part in range
   */
  public String makeProcentString(int h, int p) {
  
    // Float division: h 200 and p 37 give 18.5, cut to 18 and "18%". An h of 0 does not throw. A p
    // above 0 gives Infinity, cast to Integer.MAX_VALUE, and a p of 0 gives NaN, cast to 0.
    float pr = 100 * (float)p / (float)h;
    int i = (int)pr;
    String st = String.valueOf(i) + "%";
    // One leading space pads single digits, so " 5%" lines up with "18%".
    if (i < 10)
      st = " " + st;
    
    return st;
  }

  /** 
   * put all trimmed elements in text into a vector
   * 
   * @return Vector [vector] 
   * 
   * @param text - text to put into a vector
   * @param delim - separation string for the vector
   */
  public Vector textToVector(String text, String delim) {
    Vector vector = new Vector();
    // null text gives an empty vector; textToHashtable, textToArray and textToIntArray pass text
    // straight through to here.
    if (text == null)
      return vector;

    // delim is a set of single chars. Adjacent delimiters produce no empty token, but a token of
    // only spaces is trimmed to "". Example: "a, ,b" with "," gives [a, "", b].
    StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
    while (stringTokenizer.hasMoreTokens())
      vector.addElement(stringTokenizer.nextToken().trim());

    // A text holding one blank element gives an empty vector rather than [""].
    if (vector.size() == 1 && ((String)vector.elementAt(0)).length() == 0)
      vector = new Vector();
    
    return vector;
  }  

  /** 
   * @return String [vectorToString] 
   * 
   * @param vector  - vector of strings to convert to one string
   * @param delim - separation string
   */
  public String vectorToString(Vector vector, String delim) {
    String st = "";
    // delim goes only between elements; an empty vector gives "".
    for (int i = 0; i < vector.size() - 1; i++)
      st = st + (String)vector.elementAt(i) + delim;
    if (vector.size() > 0)
      st = st + (String)vector.elementAt(vector.size() - 1);
    
    return st;
  }  

  /** 
   * @return boolean [existSomeOfTheVectorStringsInString] 
   * 
   * @param vector - vector of strings to look for in st
   * @param st - the string to look for the vector strings in
   */
  public boolean existSomeOfTheVectorStringsInString(Vector vector, String st) {
    for (int i = 0; i < vector.size(); i++) {
      // Case-sensitive substring search; an empty string in the vector always matches.
      if (st.indexOf((String)vector.elementAt(i)) > -1)
        return true;
    }    
    return false;
  }
  
  /** 
   * @return boolean [existStringInVector] 
   * 
   * @param vector - vector of strings to compare with st
   * @param st - the string to look for in the vector
   */
  public boolean existStringInVector(Vector vector, String st) {
    for (int i = 0; i < vector.size(); i++) {
      // Case-insensitive equality with whole elements, not substrings.
      if (st.equalsIgnoreCase((String)vector.elementAt(i)))
        return true;
    }    
    return false;
  }

  /** 
   * @return boolean [existStringInText] 
   * 
   * @param st - the string to look for in the text elements
   * @param text - text with elements separated with delim
   * @param delim - separation string
   */
  public boolean existStringInText(String st, String text, String delim) {
    return existStringInVector(textToVector(text,delim),st);
  }

  /** 
   * put all key value pairs in text into a hashtable
   * 
   * @return Hashtable [Hashtable] 
   * 
   * @param text - text with key value pairs
   * @param valuePairDelim - delimiter between value pairs
   * @param keyValueDelim - delimiter between key and value
   * @param keyToUpperCase - true = keys are put in upper case
   */
  public Hashtable textToHashtable(String text, String valuePairDelim, String keyValueDelim, boolean keyToUpperCase) {
    
    Hashtable hashtable = new Hashtable();
    Vector vector = textToVector(text, valuePairDelim);
    String st = "";
    for (int i = 0; i < vector.size(); i++) {
      st = (String)vector.elementAt(i);
      StringTokenizer stringTokenizer = new StringTokenizer(st, keyValueDelim);
      // Only entries that split into exactly two tokens are kept, so "a=b=c" and "a=" are dropped.
      // keyValueDelim is a char set as well. A repeated key overwrites the earlier value.
      if (stringTokenizer.countTokens() == 2) {
        String key = stringTokenizer.nextToken().trim();
        String value = stringTokenizer.nextToken().trim();
        if (keyToUpperCase)
          key = key.toUpperCase();
        hashtable.put(key, value);
      }
    }
        
    return hashtable;
  }  
  
  /** 
   * @return No return
   */
  public void testBaseTools() {
    
    // Prints sample calls and their results to standard output; the count for the last list comes
    // out as 4.
    java.lang.System.out.println("");
    java.lang.System.out.println("===============");
    java.lang.System.out.println("Test Base Tools");
    java.lang.System.out.println("===============");
    java.lang.System.out.println("");
    
    // test "getElementAtPosInList"
    java.lang.System.out.println("'A','B','C', 2 => '" + getElementAtPosInList("'A','B','C'", 2, '\'', '\'', '{', '}', ',') + "'");
    java.lang.System.out.println("{\"A\",\"B\",\"C\"}, 1 => '" + getElementAtPosInList("{\"A\",\"B\",\"C\"}", 1, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{\"A\",\"B\",\"C\"}, 2 => '" + getElementAtPosInList("{\"A\",\"B\",\"C\"}", 2, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{\"A\",\"B\",\"C\"}, 3 => '" + getElementAtPosInList("{\"A\",\"B\",\"C\"}", 3, '\"', '\"', '{', '}', ',') + "'");

    java.lang.System.out.println("{{\"A\",\"B\"},\"C\",\"D\"}, 1 => '" + getElementAtPosInList("{{\"A\",\"B\"},\"C\",\"D\"}", 1, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{{\"A\",\"B\"},\"C\",\"D\"}, 2 => '" + getElementAtPosInList("{{\"A\",\"B\"},\"C\",\"D\"}", 2, '\"', '\"', '{', '}', ',') + "'");

    java.lang.System.out.println("{{},{\"A\",\"B\"},\"C\",\"D\"}, 1 => '" + getElementAtPosInList("{{},{\"A\",\"B\"},\"C\",\"D\"}", 1, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{{},{\"A\",\"B\"},\"C\",\"D\"}, 2 => '" + getElementAtPosInList("{{},{\"A\",\"B\"},\"C\",\"D\"}", 2, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{{},{\"A\",\"B\"},\"C\",\"D\"}, 3 => '" + getElementAtPosInList("{{},{\"A\",\"B\"},\"C\",\"D\"}", 3, '\"', '\"', '{', '}', ',') + "'");

    java.lang.System.out.println("{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}, 2 => '" + getElementAtPosInList("{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}", 2, '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}, 3 => '" + getElementAtPosInList("{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}", 3, '\"', '\"', '{', '}', ',') + "'");

    // test "getNrOfElementsInList"
    java.lang.System.out.println("# {\"A\",\"B\",\"C\"}, 1 => '" + getNrOfElementsInList("{\"A\",\"B\",\"C\"}", '\"', '\"', '{', '}', ',') + "'");
    java.lang.System.out.println("# {{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}, 3 => '" + getNrOfElementsInList("{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}", '\"', '\"', '{', '}', ',') + "'");    
        
    java.lang.System.out.println("getPosFromBasePosSt \"1,2\" => '" + getPosFromBasePosSt("\"1,2\""));    
    java.lang.System.out.println("getPosFromBasePosSt \"12,34\" => '" + getPosFromBasePosSt("\"12,34\""));    

    java.lang.System.out.println("getDistance 1,1 1,2 => '" + getDistance(new Point(1,1), new Point(1,2)));    
    java.lang.System.out.println("getDistance 1,1 2,2 => '" + getDistance(new Point(1,1), new Point(2,2)));    
    java.lang.System.out.println("getDistance 1,1 3,3 => '" + getDistance(new Point(1,1), new Point(3,3)));
    java.lang.System.out.println("");
    
  }
  
  
  /** 
   * @return String [getLine]
   * 
   * @param st - text to get a line from
   * @param lineSeparator - what char are the find the lines
   * @param line - what line to get
   */
  public String getLine(String st, String lineSeparator, int line) {
    try {
      // split takes a regular expression, so separators like "|" or "." need escaping, and
      // trailing empty lines are dropped. A line index out of range prints a stack trace and gives
      // "".
      String[] linesSt = st.split(lineSeparator);
      return linesSt[line];
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /** 
   * @return String [getLines]
   * 
   * @param st - text to get a line from
   * @param lineSeparator - what char are the find the lines
   * @param line - what line to get
   * @param numberOfLines - nr lines to get
   */
  public String getLines(String st, String lineSeparator, int line, int numberOfLines) {
    String stArea = "";
    try {
      String[] linesSt = st.split(lineSeparator);
      // The window is centred on line: line 10 with 5 lines gives lines 8 to 12, each as "n: text"
      // followed by CRLF. If the window runs past either end, the exception stops the loop and the
      // lines collected so far are returned.
      int before = numberOfLines / 2;
      for (int i = 0; i < numberOfLines; i++) {
        int lineNow = line - before + i;
        stArea = stArea + "" + lineNow + ": " + linesSt[lineNow] + "\r\n";
      }
    }
    catch(Exception e1) {
      e1.printStackTrace();
    }
    return stArea;
  }

  /** 
   * @return a list element at position pos in list.                  <br>            
   *         pos 1..n are values and pos 0 is list.                   <br>  
   *         Values is elements within valuePrefix (e.g. a double ") <br>
   *          and within valueSuffix (e.g. another ").                <br>
   *         List is a coherent text within listPrefix (e.g. ")      <br>
   *          and within listSuffix (e.g. a )).                       <br>
   * @param list - text to get an element from
   * @param pos - what element to get from list
   * @param valuePrefix - what prefix the value element has
   * @param valueSuffix - what suffix the value element has
   * @param listPrefix - what prefix the list element has
   * @param listSuffix - what suffix the list element has
   * @param separator - what separates list elements
   */
  public String getElementAtPosInList(String list, int pos, char valuePrefix, char valueSuffix, char listPrefix, char listSuffix, char separator) {
    int indexBegin = 0;
    int indexEnd = 0;
    int currentElementPos = 1;
    int i = 1;
    boolean foundElement = false;
    boolean foundElementStart = false;

    // Scanning starts at index 1 because index 0 holds the outer listPrefix. The branch order lets
    // valuePrefix and valueSuffix be the same char: the first quote opens an element and the next
    // one closes it. Example: "{\"A\",\"B\",\"C\"}" with pos 2 gives "\"B\"" (begin 5, end 7). pos
    // runs from 1 up to the number of top-level elements; a larger pos scans past the end and
    // charAt throws StringIndexOutOfBoundsException.
    while (!foundElement) {

      if (!foundElementStart && list.charAt(i) == valuePrefix) {
        foundElementStart = true;
        indexBegin = i;
      }
      else
        if (foundElementStart && list.charAt(i) == valueSuffix) {
          indexEnd = i;
          if (currentElementPos == pos) {
            foundElement = true;
          }
          else {
            foundElementStart = false;
            currentElementPos++;
          }
        }
        else
          if (!foundElementStart && list.charAt(i) == listPrefix) {
            indexBegin = i;
            // A nested list counts as one element and indexEnd is its matching listSuffix, so
            // "{{\"A\",\"B\"},\"C\"}" at pos 1 gives "{\"A\",\"B\"}".
            indexEnd = findEndOfList(list, i, valuePrefix, valueSuffix, listPrefix, listSuffix, separator);
            if (currentElementPos == pos) {
              foundElement = true;
            }
            else {
              foundElementStart = false;
              currentElementPos++;
              // Jumping to the matching listSuffix keeps the quotes and braces inside the nested
              // list from being counted as top-level elements.
              i = indexEnd;
            }
          }

      i++;
    }

    return list.substring(indexBegin, indexEnd + 1);
  }    
  
  /** 
   * @return a list element at position pos in list.                    <br>            
   *         pos 0..n are values (pos 0 is list from begin)  
   *         Values is elements within valuePrefix (e.g. a double ")   <br>
   *          and within valueSuffix (e.g. another ").                  <br>
   *         List is a coherent text within listPrefix (e.g. ")        <br>
   *          and within listSuffix (e.g. a )).                         <br>
   * @param list - text to get an element from
   * @param pos - what element to get from list
   * @param valuePrefix - what prefix the value element has
   * @param valueSuffix - what suffix the value element has
   * @param listPrefix - what prefix the list element has
   * @param listSuffix - what suffix the list element has
   * @param separator - what separates list elements
   */
  public String getElementsAfterPosInList(String list, int pos, char valuePrefix, char valueSuffix, char listPrefix, char listSuffix, char separator) {
    int indexBegin = 0;
    int indexEnd = 0;
    int currentElementPos = 1;
    int i = 1;
    boolean foundElement = false;
    boolean foundElementStart = false;
    // Shifted by one so that pos 0 names the first element here, while getElementAtPosInList
    // starts at 1.
    pos++;
    
    while (!foundElement) {
      
      if (!foundElementStart && list.charAt(i) == valuePrefix) {
        foundElementStart = true;
        indexBegin = i;
      }
      else
        if (foundElementStart && list.charAt(i) == valueSuffix) {
          indexEnd = i;
          if (currentElementPos == pos) {
            foundElement = true;
          }
          else {
            foundElementStart = false;
            currentElementPos++;
          }
        }
        else
          if (!foundElementStart && list.charAt(i) == listPrefix) {
            indexBegin = i;
            indexEnd = findEndOfList(list, i, valuePrefix, valueSuffix, listPrefix, listSuffix, separator);
            if (currentElementPos == pos) {
              foundElement = true;
            }
            else {
              foundElementStart = false;
              currentElementPos++;
              i = indexEnd;
            }
          }
      
      i++;
    }
    
    // Returns from the start of the found element to the char before the outer listSuffix.
    // Example: "{\"A\",\"B\",\"C\"}" with pos 1 gives "\"B\",\"C\"".
    return list.substring(indexBegin, list.length() - 1);
  }    

  
  /** 
   * @return the nr elements in list                                   <br>  
   * @param list - text to get an element from
   * @param valuePrefix - what prefix the value element has
   * @param valueSuffix - what suffix the value element has
   * @param listPrefix - what prefix the list element has
   * @param listSuffix - what suffix the list element has
   * @param separator - what separates list elements
   */
  public int getNrOfElementsInList(String list, char valuePrefix, char valueSuffix, char listPrefix, char listSuffix, char separator) {
    int indexBegin = 0;
    int indexEnd = 0;
    int currentElementPos = 0;
    int i = 1;
    boolean foundEnd = false;
    boolean foundElementStart = false;
    // A length of 2 is taken as an empty pair like "{}" and counts as 0 elements.
    if (list == null || list.length() == 0 || list.length() == 2)
      foundEnd = true;

    // Each top-level quoted value and each nested list adds one. Example:
    // "{{{}},{{},\"A\",{\"B\",\"C\"}},\"D\",\"E\"}" gives 4.
    while (!foundEnd) {
      
      if (!foundElementStart && list.charAt(i) == valuePrefix) {
        foundElementStart = true;
        indexBegin = i;
      }
      else
        if (foundElementStart && list.charAt(i) == valueSuffix) {
          indexEnd = i;
          foundElementStart = false;
          currentElementPos++;          
        }
        else
          if (!foundElementStart && list.charAt(i) == listPrefix) {
            indexBegin = i;
            indexEnd = findEndOfList(list, i, valuePrefix, valueSuffix, listPrefix, listSuffix, separator);
            foundElementStart = false;
            currentElementPos++;
            i = indexEnd;
          }      
      
      i++;
      if (i == list.length())
        foundEnd = true;
    }
    
    return currentElementPos;
  }    
  
  /** 
   * @return last char in the list before next element after i         <br>            
   *         A list is something that starts and ends with a char (listPrefix and lisSuffix), but <br>
   *         there can be more of these inside the list. Therefor we need an int to keep track of how many of these are opend. <br>
   * @param list - text to find the list from
   * @param i - where to start to search for the list end
   * @param valuePrefix - what prefix the value element has
   * @param valueSuffix - what suffix the value element has
   * @param listPrefix - what prefix the list element has
   * @param listSuffix - what suffix the list element has
   * @param separator - what separates list elements
   */
  private int findEndOfList(String list, int i, char valuePrefix, char valueSuffix, char listPrefix, char listSuffix, char separator) {
    // Counts brace depth from i inclusive. The callers pass i on a listPrefix, so the two counts
    // first become equal at the matching listSuffix. If list.charAt(i) is neither listPrefix nor
    // listSuffix, both counts are 0 and i is returned at once. Braces inside quoted values are
    // counted too, since value prefixes are not looked at.
    int nrOfListPrefix = 0;
    int nrOfListSuffix = 0;
    boolean foundEnd = false;

    while (!foundEnd) {
    
      if (list.charAt(i) == listPrefix)
        nrOfListPrefix++;
      else
        if (list.charAt(i) == listSuffix)
          nrOfListSuffix++;
        
      if (nrOfListPrefix == nrOfListSuffix) {
        foundEnd = true;
      }
      else
        i++;
    }
        
    return i;
  }    
  
  /** 
   * @return ArrayList [ArrayList]
   * 
   * @param st - text to convert to a string array list
   * @param separators - String token separation char
   */
  public ArrayList createStringArrayListFromString(String st, String separators) {
    // Tokens are not trimmed here, unlike in textToVector.
    StringTokenizer tokens = new StringTokenizer(st, separators);
    int nrOfTokens = tokens.countTokens();
    ArrayList stArrayList = new ArrayList();
    for (int i = 0; i < nrOfTokens; i++)
      stArrayList.add(tokens.nextToken());
    
    return stArrayList;
  }

  /** 
   * @return String [createStringFromStringArrayList]
   * 
   * @param array - text to convert to a string from string array list
   * @param separator - token separation char
   */
  public String createStringFromStringArrayList(ArrayList<String> array, String separator) {
    String st = "";
    // null or empty gives "".
    if (array != null && array.size() > 0) {
      for (int i = 0; i < array.size() - 1; i++)
        st = st + array.get(i) + separator;
      
      st = st + array.get(array.size() - 1);
    }    
    return st;    
  }

  /** 
   * @return int [getPosOfLastWordStart]
   * 
   * @param st - text to find the position of the last word start in
   */
  public int getPosOfLastWordStart(String st) {
    // This is the index of the last space, one before the last word; it is -1 when st has no
    // space.
    return st.lastIndexOf(' ');
  }
  
  /** 
   * @return String [setPosOfLastWordStart]
   * 
   * @param st - text to make last word start at pos
   * @param pos - what position should the last word start at
   */ 
  public String setPosOfLastWordStart(String st, int pos) {
    int currentPos = st.lastIndexOf(' ');
    System.out.println(currentPos);
    // Inserts spaces at the last space until that space reaches pos, so the word then starts at
    // pos + 1: "a b" with 3 gives "a   b". The start position and the result are printed to
    // standard output.
    for (;currentPos < pos; currentPos++)
      st = insertStringAtPos(st, " ", currentPos);
    System.out.println(st);
    return st;
  }
  
  /** 
   * @return int parsed from intSt without its first and last char
   */
  public int getIntFromBaseIntSt(String intSt) {
    // Drops the first and last char, e.g. the quotes of "\"12\"", before parsing 12.
    return Integer.parseInt(intSt.substring(1, intSt.length() - 1));
  }
  
  /** 
   * @return float parsed from intSt without its first and last char
   */
  public float getFloatFromBaseIntSt(String intSt) {
    return Float.parseFloat(intSt.substring(1, intSt.length() - 1));
  }

  /** 
   * @return double [getDistance]
   * 
   * @param pos1 - pos in 2D 
   * @param pos2 - pos in 2D
   */ 
  public double getDistance(Point pos1, Point pos2) {
    // Differences and squares use int arithmetic before sqrt; (1,1) to (2,2) gives about 1.414. A
    // difference above 46340 overflows its square.
    return Math.sqrt(((pos1.x - pos2.x)*(pos1.x - pos2.x)) + ((pos1.y - pos2.y)*(pos1.y - pos2.y)));
  }
  
  /** 
   * @return Boolean [existInSortedArray]
   * 
   * @param text - check if this text exists in the sorted array
   * @param array - sorted where to find approximate search key
   */ 
  public boolean existInSortedArray(String text, String[] array) {
    
    // Linear scan ignoring case, so the array need not be sorted.
    for (int i=0; i < array.length; i++) {
      if (text.equalsIgnoreCase(array[i]))
        return true;
    }
    return false;
  }
    
  /** 
   * @return Boolean [existInSortedArray]
   * 
   * @param text - check if this text exists in the sorted array
   * @param array - sorted where to find approximate search key
   */ 
  public boolean existInSortedArrayFunkarEj(String text, String[] array) {
    
    if (array.length == 0)
      return false;
    
    // Case-sensitive search, so the array must be sorted by compareTo.
    int middle = 0;
    int lowestPossibleLoc = 0;
    int highestPossibleLoc = array.length - 1;
    while (lowestPossibleLoc <= highestPossibleLoc) {
      middle = (lowestPossibleLoc + highestPossibleLoc)/2;
      if (text.compareTo(array[middle]) == 0)
        return true;
      else
        if (text.compareTo(array[middle]) < 0) {
          highestPossibleLoc = middle - 1;
        }
        else
          lowestPossibleLoc = middle + 1;
    }
    
    return false;
  }
  
  /** 
   * @return String[] [sortArray]
   * 
   * @param stArray - sort Array text
   */ 
  public String[] sortArray(String[] stArray) {
    
    // Exchange sort in place. For each i from the end, any earlier element greater than or equal
    // to stArray[i] ("< 1" means "<= 0") is swapped in, so stArray[i] ends as the largest of 0..i.
    // The array passed in is the one returned.
    for (int i=stArray.length - 1; i >=0; i--) {
      for (int j=0; j < i; j++) {
        if (stArray[i].compareTo(stArray[j]) < 1) {
          String temp = stArray[i];
          stArray[i] = stArray[j];
          stArray[j] = temp;
        }
      }
    }
    return stArray;
  }

  /** 
   * @return String[] [SortFastBubble]
   * 
   * @param array - sort Array text
   */ 
  public String[] SortFastBubble(String[] array) {
    String temp = "";
    boolean swapped = true;
    // Bubble sort in place by compareTo, which orders by UTF-16 char values, so "Z" sorts before
    // "a". The outer loop stops after a pass with no swap. Equal elements keep their order.
    for(int i = array.length -1; swapped && i >= 1; i--) { 
      swapped = false;
      for(int j = 0; j <= i-1; j++){
        if(array[j].compareTo(array[j + 1]) > 0 ) { 
          temp = array[j];
          array[j] = array[j + 1];
          array[j + 1] = temp;
          swapped = true;
        }
      }
    }
    
    return array;
  }

  /** 
   * @return Vector [SortStringVectorFastBubble]
   * 
   * @param vector - sort vector of strings
   */ 
  public Vector SortStringVectorFastBubble(Vector vector) {
    String temp = "";
    boolean swapped = true;
    // Same bubble sort done on the Vector in place; every element must be a String.
    for(int i = vector.size() -1; swapped && i >= 1; i--) { 
      swapped = false;
      for(int j = 0; j <= i-1; j++){
        if(((String)vector.elementAt(j)).compareTo((String)vector.elementAt(j + 1)) > 0 ) { 
          temp = (String)vector.elementAt(j);
          vector.setElementAt((String)vector.elementAt(j + 1), j);
          vector.setElementAt(temp, j + 1);
          swapped = true;
        }
      }
    }
    
    return vector;
  }
  
  
  /** 
   * @return String[] [SortFastBubble_ZA]
   * 
   * @param array - sort Array text
   */ 
  public String[] SortFastBubble_ZA(String[] array) {
    
    // SortFastBubble sorts the caller's array in place, so the array passed in ends up reversed
    // too. Example: [b, a, c] gives [c, b, a].
    String[] sortedArray = SortFastBubble(array);
    String temp = "";
    for(int i = 0; i < sortedArray.length/2; i++){
      temp = sortedArray[i]; 
      sortedArray[i] = sortedArray[sortedArray.length - i - 1];
      sortedArray[sortedArray.length - i - 1] = temp;
    }
    
    return sortedArray;
  }
  
  /** 
   * move the last String to the First at resort the array, keep other array elements in order
   * 
   * @return String[] [SortFastBubble_ZAY]
   * 
   * @param array - sort Array text
   */ 
  public String[] SortFastBubble_ZAY(String[] array) {
    
    // Rotates the largest element to the front and keeps the rest ascending: [b, a, c] gives [c,
    // a, b]. Needs at least one element, since index length - 1 is read.
    String[] sortedArray = SortFastBubble(array);
    String temp = sortedArray[sortedArray.length - 1];
    for(int i=sortedArray.length - 1; i > 0; i--){
      sortedArray[i] = sortedArray[i - 1];
     }
    sortedArray[0] = temp;
    return sortedArray;
  }
  
  /** 
   * @return String[] [SortFastBubble]
   * 
   * @param sortValue - values to sort by
   * @param array - sort Array text
   */ 
  public String[] SortFastBubble(int[] sortValue, String[] array) {
    String tempSt = "";
    int tempValue = 0;
    boolean swapped = true;
    // sortValue is reordered together with array so each index pair stays matched; sortValue needs
    // at least array.length entries. Both arrays change in place.
    for(int i = array.length -1; swapped && i >= 1; i--) { 
      swapped = false;
      for(int j = 0; j <= i-1; j++){
        if(sortValue[j] > sortValue[j + 1] ) { 
          tempSt = array[j];
          tempValue = sortValue[j];
          array[j] = array[j + 1];
          sortValue[j] = sortValue[j + 1];
          array[j + 1] = tempSt;
          sortValue[j + 1] = tempValue;
          swapped = true;
        }
      }
    }
    
    return array;
  }
  
  /** 
   * @return String[] [SortFastBubble]
   * 
   * @param sortValue1 - values to sort by first
   * @param sortValue2 - values to sort by when sortValue1 is equal
   * @param array - sort Array text
   */ 
  public String[] SortFastBubble(int[]sortValue1, int[]sortValue2, String[] array) {
    String tempSt = "";
    int tempValue1 = 0;
    int tempValue2 = 0;
    boolean swapped = true;
    for(int i = array.length -1; swapped && i >= 1; i--) { 
      swapped = false;
      for(int j = 0; j <= i-1; j++){
        // && binds tighter than ||, so this reads: first key greater, or first keys equal and
        // second key greater.
        if(sortValue1[j] > sortValue1[j + 1] || sortValue1[j] == sortValue1[j + 1] && sortValue2[j] > sortValue2[j + 1]) { 
          tempSt = array[j];
          tempValue1 = sortValue1[j];
          tempValue2 = sortValue2[j];
          array[j] = array[j + 1];
          sortValue1[j] = sortValue1[j + 1];
          sortValue2[j] = sortValue2[j + 1];
          array[j + 1] = tempSt;
          sortValue1[j + 1] = tempValue1;
          sortValue2[j + 1] = tempValue2;
          swapped = true;
        }
      }
    }
    
    return array;
  }
  
  /** 
   * @return No return
   * 
   * @param vector - vector where to find approximate search key alphabetically 
   * @param newElement - new element to add to the vector
   * @param allowDuplicates - should the vector allow duplicates in strings
   */ 
  public void addElementToSortedVector(Vector vector, String newElement, boolean allowDuplicates) {
    
    // The vector must already be sorted by compareToIgnoreCase. The search narrows to one
    // neighbour index, and the new element goes before or after it. Example: inserting "d" into
    // [a, c, e, g] lands on index 2 ("e") and inserts at 2.
    if (vector.size() == 0)
      vector.add(newElement);
    else {
      int middle = 0;
      int lowestPossibleLoc = 0;
      int highestPossibleLoc = vector.size() - 1;
      while (lowestPossibleLoc < highestPossibleLoc) {
        middle = (lowestPossibleLoc + highestPossibleLoc) / 2;
        if (newElement.compareToIgnoreCase((String)vector.elementAt(middle)) == 0) {
          lowestPossibleLoc = middle;
          highestPossibleLoc = middle;
        }
        else
          if (newElement.compareToIgnoreCase((String)vector.elementAt(middle)) < 0)
            highestPossibleLoc = middle - 1;
          else
            lowestPossibleLoc = middle + 1;
      }
      int compareToValue = newElement.compareToIgnoreCase((String)vector.elementAt(lowestPossibleLoc));
      // Only the landing element is compared for a duplicate, ignoring case. When it equals
      // newElement and allowDuplicates is false, nothing is added.
      if (compareToValue != 0 || allowDuplicates)
        if (compareToValue < 0)
          vector.add(lowestPossibleLoc,newElement);
        else
          vector.add(lowestPossibleLoc+1,newElement);
    }
  }
    
  /** 
   * Add Rows in text in an alfabetically sorted vector
   *
   * @return sorted vector
   * 
   * @param vector - add new elements to this vector
   * @param text - text rows with elements to add to vector
   * @param allowDuplicates - true all duplicates allowed
   * @param trimRows - true all textRows are trimmed before addition to vector 
   */ 
  public Vector addRowsToSortedVector(Vector vector, String text, boolean allowDuplicates, boolean trimRows) {
    // Rows are split on "\n" only, so a "\r" ending a row stays on it unless trimRows is set.
    return addToSortedVector(vector, text, "\n", allowDuplicates, trimRows);
  }
    
  /** 
   * Add Rows in text in an alfabetically sorted vector
   *
   * @return sorted vector
   * 
   * @param vector - add new elements to this vector
   * @param text - text with elements to add to vector
   * @param delim - how elements are separated in the text
   * @param allowDuplicates - true all duplicates allowed
   * @param trimRows - true all textRows are trimmed before addition to vector 
   */ 
  public Vector addToSortedVector(Vector vector, String text, String delim, boolean allowDuplicates, boolean trimRows) {

    // delim is a set of single chars. Adjacent delimiters give no empty token, but a row of only
    // spaces is still added, as "" when trimRows is set.
    StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
    while (stringTokenizer.hasMoreTokens()) {
      String st = stringTokenizer.nextToken();
      if (trimRows)
        st = st.trim();
      addElementToSortedVector(vector,st,allowDuplicates);
    }
    return vector;
  }
    
  /** 
   * @return int [getVectorIndexForFirstObjectEqualsOrLarger]
   * 
   * @param vector - vector where to find approximate search key alphabetically to text
   * @param text - text to find the position for in the vector
   */ 
  public int getVectorIndexForFirstObjectEqualsOrLarger(Vector vector, String text) {
    
    // An empty vector gives -1. The comparison ignores case, so the vector must be sorted that
    // way. Every step of the search is printed to standard output.
    if (vector.size() == 0)
      return -1;
    int middle = 0;
    int lowestPossibleLoc = 0;
    int highestPossibleLoc = vector.size() - 1;
    while (lowestPossibleLoc < highestPossibleLoc) {
      middle = (lowestPossibleLoc + highestPossibleLoc) / 2;
      System.out.println("Loop In - lowestPossibleLoc  =" + lowestPossibleLoc);
      System.out.println("Loop In - middle             =" + middle);
      System.out.println("Loop In - highestPossibleLoc =" + highestPossibleLoc);
      if (text.compareToIgnoreCase((String)vector.elementAt(middle)) == 0) {
        lowestPossibleLoc = middle;
        highestPossibleLoc = middle;
      }
      else
        if (text.compareToIgnoreCase((String)vector.elementAt(middle)) < 0) {
          System.out.println("eliminate locations < middle");
          highestPossibleLoc = middle - 1;
        }
        else {
          System.out.println("eliminate locations > middle");
          lowestPossibleLoc = middle + 1;
        }
      System.out.println("Loop Out - lowestPossibleLoc  =" + lowestPossibleLoc);
      System.out.println("Loop Out - middle             =" + middle);
      System.out.println("Loop Out - highestPossibleLoc =" + highestPossibleLoc);
    }
    
    System.out.println("After While - lowestPossibleLoc =" + lowestPossibleLoc);
    if (text.compareToIgnoreCase((String)vector.elementAt(lowestPossibleLoc)) > 0 && lowestPossibleLoc < vector.size() - 1)
      lowestPossibleLoc++;
    
    System.out.println("After Fix   - lowestPossibleLoc =" + lowestPossibleLoc);
    int i = 0;
    for (i = lowestPossibleLoc; i > -1; i--) {
      System.out.println("i=" + i);
      System.out.println("Text='" + text + ", Element='" + (String)vector.elementAt(i) + "', comp=" + text.compareToIgnoreCase((String)vector.elementAt(i)));
      if (text.compareToIgnoreCase((String)vector.elementAt(i)) > 0) {
        if (i < vector.size() - 1 && text.compareToIgnoreCase((String)vector.elementAt(i + 1)) <= 0)
          return i + 1;
        else
          if (i == vector.size() - 1)
            return(vector.size());
          else {
            System.out.println("A i=" + i);
            System.out.println("A Text='" + text + ", Element='" + (String)vector.elementAt(i) + "', comp=" + text.compareToIgnoreCase((String)vector.elementAt(i)));
            return i;
        }
      }
    }
    
    // handle base cases!
    i++;
    System.out.println("i=" + i);
    System.out.println("Text='" + text + ", Element='" + (String)vector.elementAt(i) + "', comp=" + text.compareToIgnoreCase((String)vector.elementAt(i)));
    if (text.compareToIgnoreCase((String)vector.elementAt(i)) < 0 && i == 0)
      return -1;
    else
      if (text.compareToIgnoreCase((String)vector.elementAt(i)) > 0 && i == vector.size())
        return vector.size() + 1;
      else
        return i;
  }
  
  /** 
   * @return Boolean [parseBooleanString]
   * 
   * @param st - if this string is True, YES or 1 return true
   */ 
  public boolean parseBooleanString(String st) {
    // Accepts "true", "yes" and "1" in any case; null and anything else give false. The "True"
    // from getBooleanString reads back as true.
    if (st != null && ( st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) 
      return true;
    else 
      return false;
  }
  
  /** 
   * @return color, parse the format #AARRGGBB
   * 
   * @param st - color string
   */ 
  public Color parseColorAlphaHexString(String st) {
    // Format "#AARRGGBB": "#80FF0000" gives alpha 128, red 255, green 0, blue 0. Char 0 is skipped
    // without being checked. null gives Color.BLACK.
    if (st != null) 
      return new Color(Integer.parseInt(st.substring(3, 5),16),
                       Integer.parseInt(st.substring(5, 7),16),
                       Integer.parseInt(st.substring(7, 9),16),
                       Integer.parseInt(st.substring(1, 3),16));
    else 
      return Color.BLACK;
  }

  public String getBooleanString(boolean b) {
    if (b)
      return "True";
    else
      return "False";
  }
  
  /** 
   * @return position, parse the selected option pos in a settings string
   * 
   * @param st - selected position
   */ 
  public Point parsePosString(String st) {
    // No trimming: "12,34" gives (12,34), but "12, 34" throws NumberFormatException.
    int separatorPos = st.indexOf(",");
    String posX = st.substring(0, separatorPos);
    String posY = st.substring(separatorPos + 1, st.length());
    
    return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
  }
  
  /** 
   * 
   * @return string, write the selected option pos in a settings string
   * 
   * @param pos - selected position
   */   
  public String createStringFromPos(Point pos) {    
    return "" + pos.x + "," + pos.y;
  }

  
  /** 
   * @return boolean true if one of the vector strings are in searchInSt
   * 
   * @param searchInSt - string to find a vector string in
   * @param searchForStringVector - search for one of these strings
   */
  public boolean findOnOfTheVectorStringsInString(String searchInSt, Vector searchForStringVector) {
    
    boolean find = false;
    System.out.println("searchInSt = '" + searchInSt + "'");
    for (int i = 0; i < searchForStringVector.size(); i++) {
      System.out.println("searchFor = '" + (String)searchForStringVector.elementAt(i) + "'");
      if (searchInSt.indexOf((String)searchForStringVector.elementAt(i)) > -1) {
        System.out.println("Found");
        find = true;
        // Setting i to the size ends the loop after the first match. Every step is printed to
        // standard output.
        i = searchForStringVector.size();
      }
    }
    
    return find;
  }
  
  /** 
   * @return an array without following duplicates (ignoring case)
   * 
   * @param array - array to remove duplicates from, assumes array is sorted
   */
  public String[] removeDubbleInArray(String[] array) {
    Vector vector = new Vector();
    // Keeps the last of each run of neighbours that are equal ignoring case: [A, a, b] gives [a,
    // b]. Only neighbours are compared, so the array must be sorted for all duplicates to go.
    for (int i = 0; i < array.length - 1; i++) {
      if (!array[i].equalsIgnoreCase(array[i + 1]))
        vector.add(array[i]);
    }
    if (array.length > 0)
      vector.add(array[array.length - 1]);
    
    String[] newArray = new String[vector.size()];
    for (int i = 0; i < vector.size(); i++)
      newArray[i] = (String)vector.elementAt(i);
    
    return newArray;
  }
  
  /** 
   * @return boolean true if value is in array
   * 
   * @param value - value to find in array
   * @param array - array where to find the value
   */
  public boolean valueInArray(int value, int[] array) {
    for (int i = 0; i < array.length; i++) {
      if (array[i] == value)
        return true;
    }
    return false;
  }
  
  /** 
   * @return a string with all values in array each followed by delim
   * 
   * @param array - to put in a text
   * @param delim - what delimeter to use
   */
  public String arrayToText(String[] array, String delim) {
    if (array == null || array.length == 0)
      return "";
    
    String text = "";
    // Unlike the int[] overload, delim follows every element including the last: [a, b] with ";"
    // gives "a;b;".
    for (int i = 0; i < array.length; i++)
      text = text + array[i] + delim;
      
    return text;
  }   
  
  /** 
   * @return an array of strings that was originaly separated with delim in the text
   * 
   * @param text - that is separated with delimeter that should be put into an string array
   * @param delim - what delimeter to use
   */
  public String[] textToArray(String text, String delim) {
    Vector vector = textToVector(text,delim);
    String[] array = new String[vector.size()];
    for(int i=0; i < vector.size(); i++)
      array[i] = (String)vector.elementAt(i);
    
    return array;
  }   

  /** 
   * @return an array of int that was originaly separated with delim in the text
   * 
   * @param text - that is separated with delimeter that should be put into an int array
   * @param delim - what delimeter to use
   */
  public int[] textToIntArray(String text, String delim) {
    // Elements are trimmed by textToVector; an element that is empty after trimming throws
    // NumberFormatException.
    Vector vector = textToVector(text,delim);
    int[] array = new int[vector.size()];
    for(int i=0; i < vector.size(); i++)
      array[i] = Integer.valueOf((String)vector.elementAt(i)).intValue();
    
    return array;
  }   
  
  /** 
   * @return a list of int that was originaly separated with delim in the text
   * 
   * @param text - that is separated with delimeter that should be put into an int list
   * @param delim - what delimeter to use
   */
  public ArrayList<Integer> textToIntArrayList(String text, String delim) {
    ArrayList<Integer> intArrayList = new ArrayList<Integer>();
    // null text gives an empty list; tokens are trimmed before parsing.
    if (text != null) {
      StringTokenizer stringTokenizer = new StringTokenizer(text,delim);
      while(stringTokenizer.hasMoreTokens())
        intArrayList.add(Integer.valueOf(stringTokenizer.nextToken().trim()));
    }
    return intArrayList;
  }
  
  /** 
   * @return int value from concatenated stringArray
   * 
   * @param stArray - array with strings where values was souroguinal saved as a token separated concatenated strings 
   * @param columnNr - colum nr = token nr in token string  
   * @param separator - token separation char
   */
  public int[] getColumnIntValueFromStringArray(String[] stArray, int columnNr, String separator){
      
    int[] valueArray = new int[stArray.length];
    for(int i=0; i<stArray.length; i++) {
      valueArray[i] = 0;
      try {
        // columnNr counts from 1. The loop takes columnNr tokens and keeps the last, so "5;7;9"
        // with 2 gives 7. With fewer tokens the last one is kept ("5;7" with 3 gives 7) and
        // "NoMoreTokens" is printed. Any failure, including a columnNr of 0, leaves 0.
        StringTokenizer tokens = new StringTokenizer(stArray[i], separator);
        Object object="";
        for (int c=0; c<columnNr; c++){
          if (tokens.hasMoreTokens())
            object = tokens.nextToken();
          else {
            System.out.println("NoMoreTokens");
          }
        }
        valueArray[i] = Integer.valueOf((String)object).intValue();
        System.out.println(valueArray[i]);
      }
      catch(Exception e) {
      }
    }
    return valueArray;
  }
  
  /** 
   * @return a string with all values in array separated with delim
   * 
   * @param array - to put in a text
   * @param delim - what delimeter to use
   */
  public String arrayToText(int[] array, String delim) {
    if (array == null || array.length == 0)
      return "";

    StringBuilder builder = new StringBuilder();
    // delim goes only between values: [1, 2, 3] with "," gives "1,2,3".
    for (int i = 0; i < array.length - 1; i++) 
      builder.append(array[i] + delim);
      
    builder.append(array[array.length - 1]);
    return builder.toString();
  }   

  /** 
   * @return an array of int that was originaly separated with , in the text
   * 
   * @param text - that is separated with , that should be put into an int array
   */
  public int[] textToIntArray(String text) {
    Vector vector = textToVector(text,",");
    int[] array = new int[vector.size()];
    for(int i=0; i < vector.size(); i++)
      array[i] = Integer.valueOf((String)vector.elementAt(i)).intValue();
    
    return array;
  }   

  /** 
   * @return text as a position '12,23'
   * 
   * @param pos - position that should be put into a string
   */
  public String posToText(Point pos) {
    return "" + pos.x + "," + pos.y;
  }

  /** 
   * @return position parsed from a text as '12,23', '12 23' or '12.23'
   * 
   * @param st - text with the position
   */
  public Point textToPos(String st) {
    // Separators are tried in the order comma, space, dot; when none is found the result is
    // (-1,-1). Example: "12.23" gives (12,23).
    int separatorPos = st.indexOf(",");
    if (separatorPos == -1)
      separatorPos = st.indexOf(" ");
    if (separatorPos == -1)
      separatorPos = st.indexOf(".");
    if (separatorPos == -1)
      return new Point(-1,-1);
    
    String posX = st.substring(0, separatorPos);
    String posY = st.substring(separatorPos + 1, st.length());
    return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
  }

  /** 
   * @return point parse from text with default format '","'
   *
   * @param posSt - text with the position
   */
  public Point getPosFromBasePosSt(String posSt) {
    // Quote and comma are both delimiters, so "\"12,34\"" gives (12,34).
    StringTokenizer stringTokenizer = new StringTokenizer(posSt,"\",");
    String xSt = stringTokenizer.nextToken();
    String ySt = stringTokenizer.nextToken();
    int x = Integer.parseInt(xSt);
    int y = Integer.parseInt(ySt);
    return new Point(x,y);
  }
  
  /** 
   * @return point parse from text with default format 'A 2' or 'A2' or 'A,2'
   *
   * @param posSt - text with the position
   */
  public Point getPosFromAlfaNumPosSt(String posSt) {
    
    try {
      // A single token is read as letters then digits: "AA12" gives (27,12) and "B7" gives (2,7).
      // With two or more tokens, the first holds the letters and the second the number: "A 2"
      // gives (1,2). Any parse failure gives (-1,-1).
      StringTokenizer stringTokenizer = new StringTokenizer(posSt,"\",.:_ ");
      if (stringTokenizer.countTokens() == 0)
        return new Point(-1,-1);
      
      if (stringTokenizer.countTokens() == 1) {
        String st = stringTokenizer.nextToken();
        st = st.trim().toUpperCase();
        if (st.length() > 1) {

          int v1 = st.codePointAt(0);
          if (v1 < (int)'A')
            return new Point(-1,-1);
          int v2 = st.codePointAt(1);
          // A second char below 'A' is taken as the start of the number, so only one letter forms
          // the column.
          if (v2 < (int)'A') {
            int x = parseAlfaPosX(st.substring(0, 1));
            int y = Integer.parseInt(st.substring(1));
            return new Point(x,y);
          }
          else {
            int x = parseAlfaPosX(st.substring(0, 2));
            int y = Integer.parseInt(st.substring(2));
            return new Point(x,y);
          }
        }
        return new Point(-1,-1);
      }
      String xSt = stringTokenizer.nextToken();
      String ySt = stringTokenizer.nextToken();
      if (xSt == null || ySt == null)
        return new Point(-1,-1);
      
      ySt = ySt.trim();
      int x = parseAlfaPosX(xSt);
      int y = Integer.parseInt(ySt);
      return new Point(x,y);
    }
    catch (Exception ex) {
    }
    return new Point(-1,-1);
  }

  /** 
   * @return int parse from char ex. AA = 27 or A = 1
   *
   * @param posXSt - one or two letters of the x position
   */
  public int parseAlfaPosX(String posXSt) {
    try {
      if (posXSt == null)
        return -1;
      posXSt = posXSt.trim().toUpperCase();
      if (posXSt.length() < 1 || posXSt.length() > 2)
        return -1;
      if (posXSt.length() == 1) {
        // 'A' is code point 65, so A gives 1 and Z gives 26.
        return posXSt.codePointAt(0) - 64;
      }
      if (posXSt.length() == 2) {
        int posX1 = posXSt.codePointAt(0) - 64;
        int posX2 = posXSt.codePointAt(1) - 64;
        // Base 26 with digits 1..26: AA = 1*26+1 = 27, AZ = 52, BA = 53.
        return posX1 * 26 + posX2;
      }
      return -1;
    }
    catch (Exception ex) {
    }
    return -1;
  }

  /** 
   * @return String AA 12 for pos 27,12
   *
   * @param point - position with x and y coordinates. X is in number format instead of a letter
   */
  public String getAlfaNumPosSt(Point point) {
    // Only a positive x is written; otherwise the result is "".
    if (point.x > 0) {
      return getAlfaPosXSt(point.x) + " " + point.y;
    }
    
    return "";
  }

  /** 
   * @return String AA12 for pos 27,12
   *
   * @param point - position with x and y coordinates. X is in number format instead of a letter
   */
  public String getAlfaNumPosStNoSpace(Point point) {
    if (point.x > 0) {
      return getAlfaPosXSt(point.x) + point.y;
    }
    
    return "";
  }
  
  /** 
   * @return String AA for pos 27
   *
   * @param posX - position x e.g. = 27 that is converted to the first string char
   */
  public String getAlfaPosXSt(int posX) {
    
    // Inverse of parseAlfaPosX: 27 gives hi 1 and lo 1, "AA"; 26 gives hi 0 and lo 26, "Z".
    // forDigit(n + 9, 36) maps 1..26 to 'a'..'z'. This covers 1..702 (A..ZZ).
    int posXHi = (posX - 1) / 26;
    int posXLo = posX - (posXHi * 26);
    char chLo = Character.toUpperCase(Character.forDigit(posXLo  + 9, 36));
    
    if (posXHi == 0)
      return "" + chLo;
    
    char chHi = Character.toUpperCase(Character.forDigit(posXHi  + 9, 36));
    
    return "" + chHi + chLo;
  }

}
