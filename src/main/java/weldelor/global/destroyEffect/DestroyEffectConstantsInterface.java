/*
 * The two unit-control codes, None as 0 and Destroy as 1, each with a display string.
 */
package weldelor.global.destroyEffect;

public interface DestroyEffectConstantsInterface {

	final int DestroyEffectUnitControlTextNoneIDNr = 0;
	final String DestroyEffectUnitControlTextNoneIDSt = "None";
	final int DestroyEffectUnitControlTextDestroyIDNr = 1;
	final String DestroyEffectUnitControlTextDestroyIDSt = "Destroy";
	/**
	 * Each string sits at the index equal to its number, so the array can be indexed directly by
	 * the numeric code.
	 */
	final String[] DestroyEffectUnitControlTextIDStArray = {
		  DestroyEffectUnitControlTextNoneIDSt,
		  DestroyEffectUnitControlTextDestroyIDSt
	  };
}
