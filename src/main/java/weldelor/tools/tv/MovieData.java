/*
 * Holds one movie's descriptive fields as a serializable bean that MovieDataStorage reads and
 * writes through the getters and setters. Strings start as empty text, the year as null and the
 * rating as 0, so a default-constructed instance saves as empty attributes.
 */
package weldelor.tools.tv;

import java.io.Serializable;
import java.util.Date;

/**
 * The MovieData class is a data storage class only.
 **/

public class MovieData
        implements Serializable
{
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

   /**
    * Only the year part of this Date is kept when saving with the yyyy pattern; a null year is
    * written as an empty attribute.
    */
   private Date year = null;

   public void setYear(Date newYear)
   {
      year = newYear;
   }

   public Date getYear()
   {
      return year;
   }

   /**
    * No range is enforced; any int given is stored and saved unchanged.
    */
   private int rating = 0;

   public void setRating(int newRating)
   {
      rating = newRating;
   }

   public int getRating()
   {
      return rating;
   }

   public MovieData()
   {
   }

   /**
    * Assigns every argument as given, null included, so the empty-text defaults apply only to the
    * no-argument constructor. The parameter order differs from the field order: year comes third
    * and rating last.
    */
   public MovieData(String newName,
                    String newDescription, Date newYear,
                    String newCountry, String newDirector,
                    String newActors, String newGenre,
                    int newRating)
   {
      name        = newName;
      description = newDescription;
      year        = newYear;
      country     = newCountry;
      director    = newDirector;
      actors      = newActors;
      genre       = newGenre;
      rating      = newRating;
   }

   /**
    * finalize, dispose and disposeAll all run the same two hooks, and both hooks have empty
    * bodies, so none of them changes the object's state.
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
    * Disposal of objects given to the class.
    */
   public void disposeAllGivenObjects()
   {
   }

   /**
    * Disposal of objects created by the class.
    */
   public void disposeAllCreatedObjects()
   {
   }
}
