/*
 * Keeps a list of ProgramData in ascending order of start instant. The list is filled by
 * loadXmlFile or insertNewProgram and written out by saveXmlFile as a TV document or by
 * saveHtmlFile as a readable listing. Loading joins each Date attribute with its TimeStart into
 * one start instant, while the stop stays a bare time of day. Both save methods split the start
 * back into date and HH:mm with the same patterns in the default zone. The loggers are transient
 * and close sets them to null, so initLoggers must run again after deserialization or close before
 * a failure can be logged.
 */
package weldelor.tools.tv;

import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ProgramDataStorage class is a data storage class only.
 **/

public class ProgramDataStorage
        extends Vector
        implements Serializable
{
   private transient Logger errorLog;
   private transient Logger infoLog;

   public void initLoggers()
   {
      infoLog  = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }

   public ProgramDataStorage()
   {
      initLoggers();
   }

   protected void finalize()
   {
      closeAllGivenPersons();
      closeAllCreatedPersons();
   }

   public void close()
   {
      closeAllGivenPersons();
      closeAllCreatedPersons();
   }

   /**
    * The first call empties the list; close then repeats the emptying on an empty list and sets
    * the loggers to null.
    */
   public void closeAllMembers()
   {
      closeAllCreatedPersons();
      close();
   }

   private void closeAllGivenPersons()
   {
   }

   /**
    * Removes elements from the front until the list is empty, logging null entries before removing
    * them. The loggers are set to null even when an exception ended the loop early.
    */
   private void closeAllCreatedPersons()
   {
      try
      {
         while (size() > 0)
         {
            ProgramData programData = (ProgramData) firstElement();
            if (programData != null)
            {
               removeElementAt(0);
            }
               else
               {
                  errorLog.warning("Error");
                  removeElementAt(0);
               }
         }
      } catch (Exception exception)
         {
            errorLog.warning("Error");
         }
      errorLog = null;
      infoLog  = null;
   }


   /**
    * Only the start combines date and time; newTimeStop is passed on unchanged. A null newDate or
    * newTimeStart throws NullPointerException, which the inner catch of loadXmlFile turns into a
    * logged warning.
    */
   public void insertNewProgram(Date newDate,
                                Date newTimeStart,
                                Date newTimeStop, String newChanel, String newName,
                                String newDescription, Date newYear,
                                String newCountry, String newDirector,
                                String newActors, String newGenre)
   {
      // Start is the date plus the start time plus the local zone offset;
      // newDate itself is modified.
      Date startTimeAndDate = newDate;
      // dateFormat yields local midnight, and an HH:mm value parses to an offset from 1 January
      // 1970 in the local zone. Adding the local zone offset at that instant gives exactly the
      // time of day, so 20:15 becomes 72,900,000 ms and the start lands at 20:15 on that date.
      startTimeAndDate.setTime(newDate.getTime() +
                               newTimeStart.getTime() +
                               TimeZone.getDefault().getOffset(newTimeStart.getTime()));

      ProgramData programData =
              new ProgramData(startTimeAndDate, newTimeStop, newChanel, newName,
                              newDescription, newYear, newCountry, newDirector,
                              newActors, newGenre);
      insertNewProgram(programData);
   }

   /**
    * Inserts before the first element that starts later, giving ascending start order. For
    * example, with starts [18:00, 21:00], a 20:15 program goes to index 1. A program with the same
    * start as existing ones is placed after them. A null start on the new entry or on any compared
    * entry throws NullPointerException.
    */
   public void insertNewProgram(ProgramData programData)
   {
      boolean inserted = false;
      int i = 0;
      for(i = 0; i < size(); i++)
      {
         if (programData.getTimeStart().before(((ProgramData) elementAt(i)).getTimeStart()))
         {
            add(i, programData);
            inserted = true;
            // add has grown the list, so setting i to size() ends the loop after the single
            // insertion.
            i = size();
         }
      }

      if (!inserted)
      {
         add(programData);
      }
   }


   /**
    * Appends to the current contents; nothing is cleared first.
    */
   public void loadXmlFile(String filePathAndName)
   {
      XMLTool xmlTool = new XMLTool();
      SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy");
      SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat timeFormat  = new SimpleDateFormat("HH:mm");

      // The outer catch covers reading the file and getting its root, and the inner catch covers
      // the element walk. Programs inserted before a failure stay in the list.
      try
      {
         Document doc = xmlTool.getDocumentFromFile(filePathAndName);
         Element  documentElement = doc.getDocumentElement();

         try
         {
            NodeList programsNodeList = documentElement.getElementsByTagName("Programs");

            // Only the first Programs element at any depth is read; if there is none, item returns
            // null and the next call throws into the inner catch.
            Element programsElement = (Element) programsNodeList.item(0);
            NodeList programNodeList = programsElement.getElementsByTagName("Program");

            for (int i = 0; i < programNodeList.getLength(); i++)
            {
               Element programElement = (Element) programNodeList.item(i);
               // getAttribute returns empty text for a missing attribute, so absent text fields
               // become empty strings.
               String  dateSt         = programElement.getAttribute("Date");
               String  chanel         = programElement.getAttribute("Chanel");
               String  timeStartSt    = programElement.getAttribute("TimeStart");
               String  timeStopSt     = programElement.getAttribute("TimeStop");
               String  name           = programElement.getAttribute("Name");
               String  description    = programElement.getAttribute("Description");
               String  yearSt         = programElement.getAttribute("Year");
               String  director       = programElement.getAttribute("Director");
               String  actors         = programElement.getAttribute("Actors");
               String  genre          = programElement.getAttribute("Genre");
               String  country        = programElement.getAttribute("Country");

               // Each parse returns null instead of throwing when its text does not match. A null
               // date or start makes insertNewProgram throw and ends the load at this program,
               // while a null stop or year is stored as is.
               Date date      = dateFormat.parse(dateSt, new ParsePosition(0));
               Date timeStart = timeFormat.parse(timeStartSt, new ParsePosition(0));
               Date timeStop  = timeFormat.parse(timeStopSt, new ParsePosition(0));
               Date year      = yearFormat.parse(yearSt, new ParsePosition(0));

               insertNewProgram(date, timeStart, timeStop, chanel, name,
                                description, year, country, director, actors,
                                genre);
            }
         } catch (Exception e)
            {
               errorLog.warning("Error : unable to parse xml doc, filePathAndName='" +
                                filePathAndName + "'.");
            }
      } catch (Exception e)
         {
            errorLog.severe("Unable load and create xml doc, filePathAndName='" +
                            filePathAndName + "'.");
         }
   }

   /**
    * A null stop time makes format throw, so the catch logs and no file is written.
    */
   public void saveXmlFile(String filePathAndName)
   {
      SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy");
      SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat timeFormat  = new SimpleDateFormat("HH:mm");

      int i = 0;
      try
      {
         String dateSt = "";
         if (size() > 0)
         {
            ProgramData programData = (ProgramData) elementAt(0);
            // The root Date attribute comes from the first element, which in start order is the
            // earliest program; an empty list leaves the attribute empty.
            dateSt = dateFormat.format(programData.getTimeStart());
         }

         String outFileSt = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n\r\n";
         outFileSt += "<TV\r\n";
         outFileSt += "  Date = \"" + dateSt + "\">\r\n\r\n";

         outFileSt += "  <Programs>\r\n";
         // Only the start is written with a date; the stop is written as HH:mm alone, which
         // matches how the loader reads it back.
         for(i = 0; i < size(); i++)
         {
            ProgramData programData = (ProgramData) elementAt(i);
            String      yearSt      = (programData.getYear() == null) ? "" : yearFormat.format(programData.getYear());
            dateSt                  = dateFormat.format(programData.getTimeStart());
            String      timeStartSt = timeFormat.format(programData.getTimeStart());
            String      timeStopSt  = timeFormat.format(programData.getTimeStop());

            outFileSt += "    <Program\r\n";
            outFileSt += "      Date = \"" + dateSt + "\"\r\n";
            // Text fields pass through escapeXml so that quotes, ampersands and angle brackets do
            // not end the attribute; a null field concatenates as the text null.
            outFileSt += "      Chanel = \"" + escapeXml(programData.getChanel()) + "\"\r\n";
            outFileSt += "      TimeStart = \"" + timeStartSt + "\"\r\n";
            outFileSt += "      TimeStop = \"" + timeStopSt + "\"\r\n";
            outFileSt += "      Name = \"" + escapeXml(programData.getName()) + "\"\r\n";
            outFileSt += "      Description = \"" + escapeXml(programData.getDescription()) + "\"\r\n";
            outFileSt += "      Year = \"" + yearSt + "\"\r\n";
            outFileSt += "      Country = \"" + escapeXml(programData.getCountry()) + "\"\r\n";
            outFileSt += "      Director = \"" + escapeXml(programData.getDirector()) + "\"\r\n";
            outFileSt += "      Actors = \"" + escapeXml(programData.getActors()) + "\"\r\n";
            outFileSt += "      Genre = \"" + escapeXml(programData.getGenre()) + "\"\r\n";
            outFileSt += "    />\r\n";
         }
         outFileSt += "  </Programs>\r\n";

         outFileSt += "</TV>\r\n";

         FileTools fileTools = new FileTools();
         fileTools.saveTextFile(outFileSt, filePathAndName, null);
      } catch (Exception e)
         {
            errorLog.severe("Unable save xm file, filePathAndName='" +
                            filePathAndName + "'.");
         }
   }

   /**
    * Writes the same programs as a listing with the earliest start's date as the heading. Each
    * entry shows its times, channel, bold name, description, genre, year, country, director and
    * actors. The text begins with an XML declaration and continues with bare HTML tags and no
    * enclosing html element. A null start or stop makes format throw, so the error is logged and
    * no file is written.
    */
   public void saveHtmlFile(String filePathAndName)
   {
      SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy");
      SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat timeFormat  = new SimpleDateFormat("HH:mm");

      int i = 0;
      try
      {
         String dateSt = "";
         if (size() > 0)
         {
            ProgramData programData = (ProgramData) elementAt(0);
            dateSt = dateFormat.format(programData.getTimeStart());
         }

         String outFileSt = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n\r\n";
         outFileSt += "<H1>" + dateSt + "</H1><BR><BR>\r\n\r\n";

         for(i = 0; i < size(); i++)
         {
            ProgramData programData = (ProgramData) elementAt(i);
            String      yearSt      = (programData.getYear() == null) ? "" : yearFormat.format(programData.getYear());
            dateSt                  = dateFormat.format(programData.getTimeStart());
            String      timeStartSt = timeFormat.format(programData.getTimeStart());
            String      timeStopSt  = timeFormat.format(programData.getTimeStop());

            outFileSt += "   " + timeStartSt + " - " + timeStopSt + "\r\n";
            // Escaping keeps angle brackets and ampersands in the text from being read as markup.
            outFileSt += " - " + escapeXml(programData.getChanel()) + "<BR>\r\n";
            outFileSt += "<B>" + escapeXml(programData.getName()) + "</B><BR><BR>\r\n";
            outFileSt += "   " + escapeXml(programData.getDescription()) + "<BR><BR>\r\n";

            outFileSt += "      Genre = \"" + escapeXml(programData.getGenre()) + "\"<BR>\r\n";
            outFileSt += "      Year = \"" + yearSt + "\"<BR>\r\n";
            outFileSt += "      Country = \"" + escapeXml(programData.getCountry()) + "\"<BR>\r\n";
            outFileSt += "      Director = \"" + escapeXml(programData.getDirector()) + "\"<BR>\r\n";
            outFileSt += "      Actors = \"" + escapeXml(programData.getActors()) + "\"<BR><BR>\r\n";
         }

         // The whole listing is built in memory and written in one call; an exception from
         // building or writing is logged at severe level.
         FileTools fileTools = new FileTools();
         fileTools.saveTextFile(outFileSt, filePathAndName, null);
      } catch (Exception e)
         {
            errorLog.severe("Unable save xm file, filePathAndName='" +
                            filePathAndName + "'.");
         }
   }

   /**
    * Escapes characters that would break XML or HTML markup.
    */
   private static String escapeXml(String text)
   {
      // Null passes straight through, so the caller's concatenation prints the text null.
      if (text == null)
      {
         return null;
      }
      // The ampersand is replaced first; otherwise the & of entities added by later replaces would
      // be escaped again, turning < into &amp;lt;.
      return text.replace("&", "&amp;").replace("<", "&lt;")
                 .replace(">", "&gt;").replace("\"", "&quot;");
   }
}
