/*
 * Collects DestroyEffect objects in a Vector, filled by insertNewDestroyEffect or by parsing a
 * vector of hashtables, then copies them into arrays with setAllDestroyEffectsInTheSession. Name
 * and number lookups and the property check read only those arrays, so the copy must be made again
 * after the vector changes or they see old or empty data. close drops all references and nulls the
 * vector, arrays and loggers, while closeAllMembers first closes each effect. The loggers and
 * arrays are transient, so after deserialization they are null until initLoggers and
 * setAllDestroyEffectsInTheSession run.
 */
package weldelor.global.destroyEffect;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class DestroyEffectStorage implements Serializable {

  /*
* Logging
*/
  private transient Logger errorLog;
  private transient Logger infoLog;

  public void initLoggers() {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");

    // Effects also hold transient loggers, so each stored effect is re-initialised here as well.
    for (int i = 0; i < destroyEffectVector.size(); i++) {
      ((DestroyEffect)destroyEffectVector.elementAt(i)).initLoggers();
    }
  };

  // constructor
  public DestroyEffectStorage() {
    destroyEffectVector = new Vector();
    initLoggers();
  }

  protected void finalize() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Unlike close, which only drops references, this first calls close on every effect and then
   * clears the storage.
   */
  public void closeAllMembers() {
    closeAllMembersInThisStorage();
    close();
  }

  private void closeAllGivenObjects() {

  }

  /**
   * Afterwards destroyEffectVector is null, so insertNewDestroyEffect, size, printVector and
   * setAllDestroyEffectsInTheSession throw NullPointerException until a new vector is assigned.
   */
  private void closeAllCreatedObjects() {
    try {
      if (destroyEffectVector != null) {
        while (destroyEffectVector.size() > 0) {
          DestroyEffect destroyEffect = (DestroyEffect) destroyEffectVector.firstElement();
          if (destroyEffect != null) {
            // the effects themselves are not closed here
            destroyEffectVector.removeElementAt(0);
          } else {
            errorLog.warning("Error");
            destroyEffectVector.removeElementAt(0);
          }
        }
        destroyEffectVector = null;
      }
    } catch (Exception ex) {
      errorLog.warning("Error");
    }
    allDestroyEffectsInTheSession = null;
    destroyEffectsIDNamesArray = null;

    errorLog = null;
    infoLog = null;
  }

  /**
   * Leaves the vector empty but not null, so the close that follows in closeAllMembers still runs
   * its own loop safely on zero elements.
   */
  private void closeAllMembersInThisStorage() {
    try {
      if (destroyEffectVector != null) {
        while (destroyEffectVector.size() > 0) {
          DestroyEffect destroyEffect = (DestroyEffect) destroyEffectVector.firstElement();
          if (destroyEffect != null) {
            destroyEffect.close();
          } else {
            errorLog.warning("Error");
          }
          destroyEffectVector.removeElementAt(0);
        }
      }
    } catch (Exception ex) {
      errorLog.warning("Error");
    }
  }

  // delete all effects
  public void clearDestroyEffectStorage() {
    // Same as close: effects are not closed and the vector becomes null.
    close();
  }

  /**
   * Start empty, so lookups made before the first setAllDestroyEffectsInTheSession return -1 or
   * null.
   */
  private transient DestroyEffect[] allDestroyEffectsInTheSession = {};
  public transient String[] destroyEffectsIDNamesArray = {};

  /**
   * Fills allDestroyEffectsInTheSession and destroyEffectsIDNamesArray from destroyEffectVector
   */
  public void setAllDestroyEffectsInTheSession(){
    // Both arrays are sized to the vector at this moment; effects added later stay invisible to
    // lookups until this runs again.
    allDestroyEffectsInTheSession = new DestroyEffect[destroyEffectVector.size()];
    destroyEffectsIDNamesArray = new String[destroyEffectVector.size()];
    for (int nr = 0; nr < destroyEffectVector.size(); nr++) {
      allDestroyEffectsInTheSession[nr] = (DestroyEffect)destroyEffectVector.elementAt(nr);
      destroyEffectsIDNamesArray[nr] = allDestroyEffectsInTheSession[nr].idName;
    }
  }

  /**
   * Good, simple way to access all the effects possible for this session
   * @return DestroyEffects in the Session
   */
  public DestroyEffect[] getAllDestroyEffectInTheSession(){
      return allDestroyEffectsInTheSession;
  }

  /**
   * Appends to the vector only; the lookup arrays do not contain the new effect yet.
   */
  public DestroyEffect insertNewDestroyEffect(int idNr, String idName) {
    DestroyEffect destroyEffect = new DestroyEffect(idNr, idName);
    // add Effect into Vector
    destroyEffectVector.addElement(destroyEffect);
    return destroyEffect;
  }


  /**
   * Case-insensitive linear search over the arrays; with duplicate names the first match wins, so
   * "destroy" finds an effect named "Destroy".
   */
  public int getIDNr(String accessCode) {

    for (int nr = 0; nr < allDestroyEffectsInTheSession.length; nr++) {
      if (allDestroyEffectsInTheSession[nr].idName.equalsIgnoreCase(accessCode)) {
        return allDestroyEffectsInTheSession[nr].idNr;
      }
    }

    // No effect has this name.
    return -1;
  }

  public DestroyEffect getDestroyEffectWithName(String accessCode){
    for (int nr = 0; nr < allDestroyEffectsInTheSession.length; nr++) {
      if (allDestroyEffectsInTheSession[nr].idName.equalsIgnoreCase(accessCode)) {
        return allDestroyEffectsInTheSession[nr];
      }
    }
    return null;
  }

  /**
   * Returns the element at position idNr, which matches the effect only when numbers equal
   * positions; a number outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
   */
  public DestroyEffect getDestroyEffectWithIDNr(int idNr){
    // the id number is used as the array index
    return allDestroyEffectsInTheSession[idNr];
  }


  /**
   * Destroy Effect Vector
   */
  public Vector destroyEffectVector;

  public int size() {
    return destroyEffectVector.size();
  }

  public void printVector(){
    if (!destroyEffectVector.isEmpty()) {
      DestroyEffect destroyEffect = null;
      for (int nr = 0; nr < size(); nr++) {
        destroyEffect = (DestroyEffect) destroyEffectVector.elementAt(nr);
        System.out.println(destroyEffect.idName);
      }
    }
  }

  public void parseVectorContainingDestroyEffectHashtables(Vector processedDestroyEffectVector, ModuleData moduleData, ConfigCheckInterface configCheck) {
      for (int nr = 0; nr < processedDestroyEffectVector.size(); nr++) {
        DestroyEffect destroyEffect = new DestroyEffect();
        destroyEffect.setDestroyEffect((Hashtable) processedDestroyEffectVector.elementAt(nr), moduleData, configCheck);
        // The number is the position in the input vector, not in this storage: with two effects
        // already stored, parsing three gives numbers 0, 1, 2 at positions 2, 3, 4.
        destroyEffect.idNr = nr;
        destroyEffectVector.addElement(destroyEffect);
      }
  }

  /**
   * Checks the properties of all effects in the session
   * @return true if all effects passed the check
   */
  public boolean checkAllDestroyEffectsProperties (ConfigCheckInterface configCheck, ModuleData moduleData ) {
    boolean ok = true;

    DestroyEffect destroyEffect = null;

    // Every effect is checked even after one fails, and each receives the full name array; with no
    // effects the result is true.
    if (allDestroyEffectsInTheSession.length >= 1) {
      for (int nr = 0; nr < allDestroyEffectsInTheSession.length; nr++) {
        destroyEffect = allDestroyEffectsInTheSession[nr];
        if (!destroyEffect.checkAllProperties (configCheck, moduleData, destroyEffectsIDNamesArray)) { ok = false; };
      }
    }
    return ok;
  }

}
