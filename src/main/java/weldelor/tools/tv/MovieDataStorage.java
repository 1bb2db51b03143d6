/*
 * Keeps a list of MovieData in descending name order. The list is filled by loadXmlFile or
 * insertNewMovie and written back by saveXmlFile as a MovieDB root holding a Movies element of
 * Movie elements, with every field as an attribute. The loggers are transient and close sets them
 * to null, so initLoggers must run again after deserialization or close before a failing load or
 * save can log.
 */
package weldelor.tools.tv;

import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MovieDataStorage class is a data storage class only.
 **/

public class MovieDataStorage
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

   public MovieDataStorage()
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
    * The first call empties the list; the call inside close then finds it empty and only sets the
    * loggers to null again.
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
    * Removes elements from the front until the list is empty, logging a null entry before removing
    * it. The loggers are set to null afterwards, even when an exception ended the loop early.
    */
   private void closeAllCreatedPersons()
   {
      try
      {
         while (size() > 0)
         {
            MovieData movieData = (MovieData) firstElement();
            if (movieData != null)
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


   public void insertNewMovie(String newName,
                              String newDescription, Date newYear,
                              String newCountry, String newDirector,
                              String newActors, String newGenre,
                              int rating)
   {
      MovieData movieData = new MovieData(newName, newDescription, newYear,
                                                   newCountry, newDirector,
                                                   newActors, newGenre,
                                                   rating);
      insertNewMovie(movieData);
   }

   /**
    * Inserts before the first element whose name sorts lower by case-sensitive compareTo, so the
    * list runs in descending name order. For example, inserting C into [B] gives [C, B]; A then
    * finds no lower name and is appended, giving [C, B, A]. An equal name is not lower, so a
    * duplicate lands after the entries that share its name. A null name throws
    * NullPointerException.
    */
   public void insertNewMovie(MovieData movieData)
   {
      boolean inserted = false;
      int i = 0;
      for(i = 0; i < size(); i++)
      {
         if (movieData.getName().compareTo(((MovieData) elementAt(i)).getName()) > 0)
         {
            add(i, movieData);
            inserted = true;
            // add has grown the list by one, so setting i to size() makes the next i++ end the
            // loop after the single insertion.
            i = size();
         }
      }

      if (!inserted)
      {
         add(movieData);
      }
   }


   /**
    * Adds to whatever the list already holds; nothing is cleared first.
    */
   public void loadXmlFile(String filePathAndName)
   {
      XMLTool xmlTool = new XMLTool();
      SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy");

      // The outer catch covers reading the file and getting its root, and the inner catch covers
      // the element walk. Movies inserted before a failure stay in the list.
      try
      {
         Document doc = xmlTool.getDocumentFromFile(filePathAndName);
         Element  documentElement = doc.getDocumentElement();

         try
         {
            NodeList moviesNodeList = documentElement.getElementsByTagName("Movies");

            // Only the first Movies element found at any depth is read; if there is none, item
            // returns null and the next call throws into the inner catch.
            Element moviesElement = (Element) moviesNodeList.item(0);
            NodeList movieNodeList = moviesElement.getElementsByTagName("Movie");

            for (int i = 0; i < movieNodeList.getLength(); i++)
            {
               Element movieElement = (Element) movieNodeList.item(i);
               String  name         = movieElement.getAttribute("Name");
               String  description  = movieElement.getAttribute("Description");
               String  yearSt       = movieElement.getAttribute("Year");
               String  director     = movieElement.getAttribute("Director");
               String  actors       = movieElement.getAttribute("Actors");
               String  genre        = movieElement.getAttribute("Genre");
               String  country      = movieElement.getAttribute("Country");
               int     rating       = 0;

               // A missing Rating leaves 0; a non-numeric one throws NumberFormatException and
               // ends the load at this movie.
               if (movieElement.hasAttribute("Rating"))
               {
                  rating = Integer.parseInt(movieElement.getAttribute("Rating"));
               }

               // Parsing with a ParsePosition returns null instead of throwing when the text is
               // not a year, so an empty Year gives a null year. saveXmlFile writes a null year
               // back as empty text.
               Date year = yearFormat.parse(yearSt, new ParsePosition(0));

               insertNewMovie(name, description, year, country, director, actors,
                              genre, rating);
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

   public void saveXmlFile(String filePathAndName)
   {
      SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy");

      int i = 0;
      try
      {
         String outFileSt = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n\r\n";
         outFileSt += "<MovieDB>\r\n\r\n";

         outFileSt += "  <Movies>\r\n";
         for(i = 0; i < size(); i++)
         {
            MovieData movieData = (MovieData) elementAt(i);
            String    yearSt   = (movieData.getYear() == null) ? "" : yearFormat.format(movieData.getYear());

            outFileSt += "    <Movie\r\n";
            // Text fields pass through escapeXml so that quotes, ampersands and angle brackets in
            // values do not end the attribute; a null field concatenates as the text null.
            outFileSt += "      Name = \"" + escapeXml(movieData.getName()) + "\"\r\n";
            outFileSt += "      Description = \"" + escapeXml(movieData.getDescription()) + "\"\r\n";
            outFileSt += "      Year = \"" + yearSt + "\"\r\n";
            outFileSt += "      Country = \"" + escapeXml(movieData.getCountry()) + "\"\r\n";
            outFileSt += "      Director = \"" + escapeXml(movieData.getDirector()) + "\"\r\n";
            outFileSt += "      Actors = \"" + escapeXml(movieData.getActors()) + "\"\r\n";
            outFileSt += "      Genre = \"" + escapeXml(movieData.getGenre()) + "\"\r\n";
            outFileSt += "      Rating = \"" + movieData.getRating() + "\"\r\n";
            outFileSt += "    />\r\n";
         }
         outFileSt += "  </Movies>\r\n";

         outFileSt += "</MovieDB>\r\n";

         FileTools fileTools = new FileTools();
         fileTools.saveTextFile(outFileSt, filePathAndName, null);
      } catch (Exception e)
         {
            errorLog.severe("Unable save xm file, filePathAndName='" +
                            filePathAndName + "'.");
         }
   }

   /**
    * Escapes characters that would break an XML attribute value.
    */
   private static String escapeXml(String text)
   {
      if (text == null)
      {
         return null;
      }
      // The ampersand is replaced first; otherwise the & of entities added by later replaces would
      // be escaped again, turning < into &amp;lt;.
      return text.replace("&", "&amp;").replace("<", "&lt;")
                 .replace(">", "&gt;").replace("\"", "&quot;");
   }

   /**
    * Compares names ignoring case in a linear scan, unlike the case-sensitive ordering in
    * insertNewMovie. A null name throws NullPointerException.
    */
   public boolean existMovie(String name)
   {
      for(int i = 0; i < size(); i++)
      {
         if (name.equalsIgnoreCase(((MovieData) elementAt(i)).getName()))
         {
            return true;
         }
      }
      return false;
   }
}
