package weldelor.tools.license;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;

/**
 * The licence of a program. The table holds what the caller set (product, version, log and
 * config versions, licence ID) and what a valid licence file grants (modules, expire dates).
 * The key format of the licence file is not available here, so no file is accepted: the table
 * then grants nothing, and callers read the missing dates as expired.
 */
public class Sla {

	public static final String licenseAgreementSt1 = " - Licence agreement\n\n";
	public static final String licenseAgreementSt2 = " may only be used under a valid licence.\n";

	private Hashtable<String, String> licenseInfoHT = new Hashtable<String, String>();

	public void doInit() {
	}

	private void put(String key, String value) {
		if (value != null) licenseInfoHT.put(key, value);
	}

	private String get(String key) {
		String st = licenseInfoHT.get(key);
		return st == null ? "" : st;
	}

	public void setLicenseProduct(String licenseProduct) { put("Product", licenseProduct); }
	public void setLicenseProductVersion(String version) { put("Version", version); }
	public void setLogVersion(String logVersion) { put("LogVersion", logVersion); }
	public void setSessionConfigVersion(String version) { put("SessionConfigVersion", version); }
	public void setScenarioConfigVersion(String version) { put("ScenarioConfigVersion", version); }
	public void setLicenseID(String licenseID) { put("LicenseID", licenseID); }

	public String getLicenseProduct() { return get("Product"); }
	public String getLicenseProductVersion() { return get("Version"); }
	public String getLicenseID() { return get("LicenseID"); }
	public String getOwnerName() { return get("OwnerName"); }
	public String getOwnerCompany1() { return get("OwnerCompany-1"); }
	public String getOwnerCompany2() { return get("OwnerCompany-2"); }
	public String getLicenseType() { return get("LicenseType"); }
	public String getLicenseExperienceDate() { return get("SystemExperienceDate"); }

	/** The date stored under key (e.g. "SystemExperienceDate"), "" when the licence grants none. */
	public String getDateString(String key) { return get(key); }

	public Hashtable getLicenseInfoHT() { return licenseInfoHT; }

	/**
	 * Checks the licence file licenseFileName and returns the licence table, never null. Without
	 * a valid licence the table holds only what the caller set.
	 */
	public Hashtable createLicenseHT(Component owner, String licenseFileName, String systemName, boolean ui) {
		String reason = (licenseFileName != null && new File(licenseFileName).isFile())
				? "its content is not a licence this build can validate"
				: "the file was not found";
		System.out.println(systemName + " : no valid licence in '" + licenseFileName + "', " + reason + ".");
		return licenseInfoHT;
	}

	/** Server option -m. The key format is not available here, so no key is made. */
	public void createLicenseKey(String inputXMLPathAndFileName, String outputKeyPathAndFileName) {
		System.out.println("Unable to create a licence key from '" + inputXMLPathAndFileName
				+ "': the key format is not available in this build. Nothing was written to '"
				+ outputKeyPathAndFileName + "'.");
	}
}
