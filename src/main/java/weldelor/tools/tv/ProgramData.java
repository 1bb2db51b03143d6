/*
 * Holds one broadcast entry as a serializable bean used by ProgramDataStorage. It has a channel,
 * start and stop instants, and the same descriptive fields as a movie without the rating. Strings
 * start empty and Dates null. The storage orders entries by start instant, so timeStart must be
 * set before an entry is inserted there.
 */
package weldelor.tools.tv;

import java.io.Serializable;
import java.util.Date;

/**
 * The ProgramData class is a data storage class only.
 **/

public class ProgramData
        implements Serializable
{
   private String chanel = "";

   public void setChanel(String newChanel)
   {
      chanel = newChanel;
   }

   public String getChanel()
   {
      return chanel;
   }

   /**
    * When the entry is built through the storage's date-based insert, this holds the full date and
    * time of the start.
    */
   private Date timeStart = null;

   public void setTimeStart(Date newTimeStart)
   {
      timeStart = newTimeStart;
   }

   public Date getTimeStart()
   {
      return timeStart;
   }

   /**
    * Loaded entries hold only a time of day here, on 1 January 1970 local time, because the
    * storage never adds the date to it; only its HH:mm is written out.
    */
   private Date timeStop = null;

   public void setTimeStop(Date newTimeStop)
   {
      timeStop = newTimeStop;
   }

   public Date getTimeStop()
   {
      return timeStop;
   }

   private String name = "";

   public void setName(String newName)
   {
      name = newName;
   }

   public String getName()
   {
      return name;
   }

   private String description = "";

   public void setDescription(String newDescription)
   {
      description = newDescription;
   }

   public String getDescription()
   {
      return description;
   }

   private String director = "";

   public void setDirector(String newDirector)
   {
      director = newDirector;
   }

   public String getDirector()
   {
      return director;
   }

   private String actors = "";

   public void setActors(String newActors)
   {
      actors = newActors;
   }

   public String getActors()
   {
      return actors;
   }

   private String genre = "";

   public void setGenre(String newGenre)
   {
      genre = newGenre;
   }

   public String getGenre()
   {
      return genre;
   }

   private String country = "";

   public void setCountry(String newCountry)
   {
      country = newCountry;
   }

   public String getCountry()
   {
      return country;
   }

   private Date year = null;

   public void setYear(Date newYear)
   {
      year = newYear;
   }

   public Date getYear()
   {
      return year;
   }

   public ProgramData()
   {
   }

   /**
    * Arguments are assigned as given, null included. The order (times, channel, name, description,
    * year, country, director, actors, genre) differs from the field order, so check positions when
    * adding a field.
    */
   public ProgramData(Date newTimeStart,
                      Date newTimeStop, String newChanel, String newName,
                      String newDescription, Date newYear,
                      String newCountry, String newDirector,
                      String newActors, String newGenre)
   {
      timeStart   = newTimeStart;
      timeStop    = newTimeStop;
      chanel      = newChanel;
      name        = newName;
      description = newDescription;
      year        = newYear;
      country     = newCountry;
      director    = newDirector;
      actors      = newActors;
      genre       = newGenre;
   }

   /**
    * finalize, dispose and disposeAll all run both hooks, so each of them sets the channel to
    * null.
    */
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

   public void disposeAll()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   /**
    * Disposal of objects given to the class; they are only nulled here.
    */
   public void disposeAllGivenObjects()
   {
      // After this, getChanel returns null, and saving the entry writes the text null as its
      // channel.
      chanel = null;
   }

   /**
    * Disposal of objects created by the class.
    */
   public void disposeAllCreatedObjects()
   {
   }
}
