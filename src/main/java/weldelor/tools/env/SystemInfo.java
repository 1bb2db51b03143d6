/*
 * Collects facts about the running JVM, operating system and user into public fields, then renders
 * them as log lines or text. The constructor fills everything once: it sets up the loggers, reads
 * each system property into its field, derives the OS type from the OS name, and fixes a current
 * date that is never later than the last modified time of the file system root. After that,
 * callers read the fields directly or ask for text through writeSystemInfo and
 * getSystemInfoInString. Memory and thread reports are built fresh on each call and go to the info
 * logger at FINER level.
 */
package weldelor.tools.env;

import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.StringTools;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

public class SystemInfo {

   /**
    * The three loggers stay null until initLoggers runs, so any method that logs depends on that
    * call having come first; the constructor makes it its first step.
    */
   private transient Logger errorLog;
   private transient Logger traceLog;
   private transient Logger infoLog;
   /**
    * Logger.getLogger hands back the shared logger for each name, so these fields point at the
    * same loggers as any other code that asks for those names.
    */
   public void initLoggers() {
   	  infoLog = Logger.getLogger("InfoLog");
   	  traceLog = Logger.getLogger("TraceLog-weldelor.tools.env.SystemInfo");
   	  errorLog = Logger.getLogger("ErrorLog");   	  
   }
   
	// Operatingsystem -----------------------------------------------------------
	
	/**
	 *  The operating system name.
	 */
	public  String  osName;
	
	
	/**
	 *  The operating system architecture.
	 */
	public  String  osArch;
	
	
	/**
	 *  The operating system version.
	 */
	public  String  osVersion;
	
	
    /**
     *  osType.
     */
    public  int         osType                  = 0;
    /**
     * Each constant is also an index into OS_TYPE_TEXT. -1 is the value getOSType(String) gives
     * when no text matches, and it has no constant of its own.
     */
    public  static final int    OS_TYPE_NONE          = 0;
    public  static final int    OS_TYPE_WINDOWS       = 1;
    public  static final int    OS_TYPE_LINUX       = 2;
    public  static final int    OS_TYPE_MAC       	  = 3;
    /**
     * setOSType takes any int without checking it; getOSTypeSt copes with values outside 0..3.
     */
    public  void        setOSType(int   osType)     {this.osType = osType;}
    public  int         getOSType()                 {return osType;}
    /**
     * For osType 0..3 the text from OS_TYPE_TEXT is returned. Any other value, such as -1 from an
     * unmatched name, is returned as its number in text form.
     */
    public  String      getOSTypeSt()                 
    						{return (osType >= 0 && osType < OS_TYPE_TEXT.length) ? OS_TYPE_TEXT[osType] : String.valueOf(osType);}
    /**
     * Upper-cases the name and tests it by substring against OS_TYPE_TEXT in the order NONE,
     * WINDOWS, LINUX, MAC OS X, and the first hit wins. For example "Windows XP" becomes "WINDOWS
     * XP" and gives 1, "Mac OS X" gives 3, an empty string gives 0, and "SunOS" gives -1. A null
     * argument throws at toUpperCase, because that call sits outside the try.
     */
    public  int         getOSType(String    st) {
    	
    	// Example
    	// osName = "Windows XP"    
    	// osName = "Linux"    
    	// osName = "Mac OS X"    

        st = st.toUpperCase();

        // Starting from -1 means that if anything inside the try throws, the method still returns
        // -1 as "unknown".
        int osType  = -1;
        // The order of the tests matters: a name that contains "NONE" is mapped to 0 even if it
        // also contains another OS text.
        try {

            // check for NONE
            if(st.length() == 0 || st.contains(OS_TYPE_TEXT[OS_TYPE_NONE])) 
                osType  = OS_TYPE_NONE;
            // check for WINDOWS
            else if(st.contains(OS_TYPE_TEXT[OS_TYPE_WINDOWS])) 
                osType  = OS_TYPE_WINDOWS;
            // check for LINUX
            else if(st.contains(OS_TYPE_TEXT[OS_TYPE_LINUX])) 
                osType  = OS_TYPE_LINUX;
            // check for MAC
            else if(st.contains(OS_TYPE_TEXT[OS_TYPE_MAC])) 
                osType  = OS_TYPE_MAC;
            else    
                osType = -1;
            
        } catch(Exception   e) {
        	// errorLog must already be set by initLoggers here, or this warning would itself fail.
        	errorLog.warning("Unable to set OSType based on attribute 'osName'.");
        }
        
        return osType;
    } 
    /**
     * The order of these entries must match the OS_TYPE_ constants, because getOSType and
     * getOSTypeSt both index this array by the constant value. Being static, it is filled when the
     * class loads, before any instance uses it.
     */
    public static final String[] OS_TYPE_TEXT   = {"NONE", "WINDOWS", "LINUX", "MAC OS X"};
    

	// Java Runtime Environment ----------------------------------------------
	
	/**
	 *  The Java Runtime Environment version.
	 */
	public  String  javaVersion;
	
	
	/**
	 *  The Java Runtime Environment vendor.
	 */
	public  String  javaVendor;
	
	
	/**
	 *  The Java vendor URL.
	 */
	public  String  javaVendorUrl;
	
	
	/**
	 *  The Java installation directory.
	 */
	public  String  javaHome;
	
	
	/**
	 *  The Java Virtual Machine specification version.
	 */
	public  String  javaVmSpecificationVersion;
	
	
	/**
	 *  The Java Virtual Machine specification vendor.
	 */
	public  String  javaVmSpecificationVendor;


	/**
	 *  The Java Virtual Machine specification name.
	 */
	public  String  javaVmSpecificationName;


	/**
	 *  The Java Virtual Machine implementation version.
	 */
	public  String  javaVmVersion;


	/**
	 *  The Java Virtual Machine implementation vendor.
	 */	
	public  String  javaVmVendor;


	/**
	 *  The Java Virtual Machine implementation name.
	 */
	public  String  javaVmName;
	
	
	/**
	 *  The Java Runtime Environment specification version.
	 */
	public  String  javaSpecificationVersion;
	
	
	/**
	 *  The Java Runtime Environment specification vendor.
	 */
	public  String  javaSpecificationVendor;
	
	
	/**
	 *  The Java Runtime Environment specification name.
	 */
	public  String  javaSpecificationName;
	
	
	/**
	 *  The Java class format version number.
	 */
	public  String  javaClassVersion;
	
	
	/**
	 *  The Java name of JIT compiler to use.
	 */
	public  String  javaCompiler;
	
	
	/**
	 *  The Java class path.
	 */
	public  String  javaClassPath;
	
	
	/**
	 *  The Java libraries path.
	 */
	public  String  javaLibraryPath;
	
	
	/**
	 *  The Java io temp path.
	 */
	public  String  javaIOTmpDir;
	
	
	/**
	 *  The Java extension directory path.
	 */
	public  String  javaExtDirs;
	
	
	/**
	 *  The file separator (\ on Windows, / on Unix).
	 */
	public  char    fileSeparator;
	
	
	/**
	 *  The path separator (; on Windows, : on Unix).
	 */
	public  char    pathSeparator;
	
	
	/**
	 *  The line separator (\r on Windows, \n on Unix).
	 */
	public  char    lineSeparator;
	
	
	/**
	 *  The user's account name.
	 */
	public  String  userName;
	
	
	/**
	 *  The user's home directory.
	 */
	public  String  userHome;
	
	
	/**
	 *  The user's current working directory.
	 */
	public  String  userDir;
	
	
	/**
	 *  The user's default time zone.
	 */
	public  TimeZone    userTimeZone;
	
	
	/**
	 *  The user's default locale.
	 */
	public  Locale      userLocale;

	
	// IP address of this system ---------------------------------------------
	
	/**
	 *  The IP host address of the system.
	 */
	public  String  hostAddress;
	
	
	/**
	 *  The IP host name of the system.
	 */
	public  String  hostName;
	
	
	/**
	 *  Is the IP host address a multicast address.
	 */
	public  boolean isMulticastAddress;
    	
    
   /**
    * The order of steps matters. Loggers come first because getSystemInfo calls getOSType, which
    * may log. Instance field initializers such as securityExceptionSt run before this body, so the
    * fallback text is already set. currentDate is computed only here and is never refreshed.
    */
   public SystemInfo() {
     initLoggers();
	  getSystemInfo();
	  this.currentDate = createCurrentDate();
	  
	}


	//*********************************************************************
	//
	// getter
	//
	//*********************************************************************
	
	
	public  String      securityExceptionSt         = "<SecurityException>";
	/**
	 * Reads each property in its own try, so a SecurityException on one property leaves the others
	 * unaffected. A failed String property gets securityExceptionSt and a failed char property
	 * gets '?'. A property that is not defined comes back as null and is stored and printed as
	 * null.
	 */
	public  void        getSystemInfo()     {
		
        try {
             osName                     = System.getProperty("os.name");
        } catch(SecurityException   se) {
             osName                     = securityExceptionSt;
        }
        // osType is derived right after osName so that both describe the same value. After a
        // SecurityException the name "<SecurityException>" matches no OS text, so osType becomes
        // -1.
        setOSType(getOSType(osName));
		 
        try {
             osArch                     = System.getProperty("os.arch");
        } catch(SecurityException   se) {
             osArch                     = securityExceptionSt;
        }
		 
        try {
             osVersion                  = System.getProperty("os.version");
        } catch(SecurityException   se) {
             osVersion                  = securityExceptionSt;
        }
		 
		 
        try {
             javaVersion                = System.getProperty("java.version");
        } catch(SecurityException   se) {
             javaVersion                = securityExceptionSt;
        }
		 
        try {
             javaVendor                 = System.getProperty("java.vendor");
        } catch(SecurityException   se) {
             javaVendor                 = securityExceptionSt;
        }
		 
        try {
             javaVendorUrl              = System.getProperty("java.vendor.url");
        } catch(SecurityException   se) {
             javaVendorUrl              = securityExceptionSt;
        }
		 
        try {
             javaHome                   = System.getProperty("java.home");
        } catch(SecurityException   se) {
             javaHome                   = securityExceptionSt;
        }
		 
        try {
             javaVmSpecificationVersion = System.getProperty("java.vm.specification.version");
        } catch(SecurityException   se) {
             javaVmSpecificationVersion = securityExceptionSt;
        }
		 
        try {
             javaVmSpecificationVendor  = System.getProperty("java.vm.specification.vendor");
        } catch(SecurityException   se) {
             javaVmSpecificationVendor  = securityExceptionSt;
        }
		 
        try {
             javaVmSpecificationName    = System.getProperty("java.vm.specification.name");
        } catch(SecurityException   se) {
             javaVmSpecificationName    = securityExceptionSt;
        }
		 
        try {
             javaVmVersion              = System.getProperty("java.vm.version");
        } catch(SecurityException   se) {
             javaVmVersion              = securityExceptionSt;
        }
		 
        try {
             javaVmVendor               = System.getProperty("java.vm.vendor");
        } catch(SecurityException   se) {
             javaVmVendor               = securityExceptionSt;
        }
		 
        try {
             javaVmName                 = System.getProperty("java.vm.name");
        } catch(SecurityException   se) {
             javaVmName                 = securityExceptionSt;
        }
		 
        try {
             javaSpecificationVersion   = System.getProperty("java.specification.version");
        } catch(SecurityException   se) {
             javaSpecificationVersion   = securityExceptionSt;
        }
		 
        try {
             javaSpecificationVendor    = System.getProperty("java.specification.vendor");
        } catch(SecurityException   se) {
             javaSpecificationVendor    = securityExceptionSt;
        }
		 
        try {
             javaSpecificationName      = System.getProperty("java.specification.name");
        } catch(SecurityException   se) {
             javaSpecificationName      = securityExceptionSt;
        }
		 
        try {
             javaClassVersion           = System.getProperty("java.class.version");
        } catch(SecurityException   se) {
             javaClassVersion           = securityExceptionSt;
        }
		 
        try {
             javaCompiler               = System.getProperty("java.compiler");
        } catch(SecurityException   se) {
             javaCompiler               = securityExceptionSt;
        }
		 
        try {
             javaClassPath              = System.getProperty("java.class.path");
        } catch(SecurityException   se) {
             javaClassPath              = securityExceptionSt;
        }
		 
        try {
             javaLibraryPath            = System.getProperty("java.library.path");
        } catch(SecurityException   se) {
             javaLibraryPath            = securityExceptionSt;
        }
		 
        try {
             javaIOTmpDir               = System.getProperty("java.io.tmpdir");
        } catch(SecurityException   se) {
             javaIOTmpDir               = securityExceptionSt;
        }
		 
        try {
             javaExtDirs                = System.getProperty("java.ext.dirs");
        } catch(SecurityException   se) {
             javaExtDirs                = securityExceptionSt;
        }
		 
        try {
             // Only the first character of the property is kept. Only a SecurityException is
             // caught here, so a property that is missing makes charAt fail on null.
             fileSeparator              = System.getProperty("file.separator").charAt(0);
        } catch(SecurityException   se) {
             fileSeparator              = '?';
        }
		 
        try {
             pathSeparator              = System.getProperty("path.separator").charAt(0);
        } catch(SecurityException   se) {
             pathSeparator              = '?';
        }
		 
        // On Windows the property is "\r\n", so only '\r' is stored; on Unix it is '\n'.
        try {
             lineSeparator              = System.getProperty("line.separator").charAt(0);
        } catch(SecurityException   se) {
             lineSeparator              = '?';
        }
		 
		 
        try {
             userName                   = System.getProperty("user.name");
        } catch(SecurityException   se) {
             userName                   = securityExceptionSt;
        }
		 
        try {
             userHome                   = System.getProperty("user.home");
        } catch(SecurityException   se) {
             userHome                   = securityExceptionSt;
        }
		 
        try {
             userDir                    = System.getProperty("user.dir");
        } catch(SecurityException   se) {
             userDir                    = securityExceptionSt;
        }
		 
		 
        // Defaults are read without a try because these calls are not guarded by the property
        // checks.
        userTimeZone                    = TimeZone.getDefault();
        userLocale                      = Locale.getDefault();
		 
	}
		
	
	// write system info -----------------------------------------------
	
	
	/**
	 *	This method writes the system informaion in the given stream.
     *	@param ps stream to print in.
     *	@see    System
	 */
	 public void writeSystemInfo(PrintStream    ps) {
		 
		 // Holds the escaped or converted text for the two lines below that cannot print their
		 // field directly, the line separator and the multicast flag.
		 String  tempSt;
		 
        ps.println("System Info : ");
        ps.println("System Info : ---------------------------------------------------------------------");
        ps.println("System Info : Operating system name                          = '" + osName                     + "'");
        ps.println("System Info : Operating system architecture                  = '" + osArch                     + "'");
        ps.println("System Info : Operating system version                       = '" + osVersion                  + "'");
		 
        ps.println("System Info : Java Runtime Environment version               = '" + javaVersion                + "'");
        ps.println("System Info : Java Runtime Environment vendor                = '" + javaVendor                 + "'");
        ps.println("System Info : Java vendor URL                                = '" + javaVendorUrl              + "'");
        ps.println("System Info : Java installation directory                    = '" + javaHome                   + "'");
        ps.println("System Info : Java Virtual Machine specification version     = '" + javaVmSpecificationVersion + "'");
        ps.println("System Info : Java Virtual Machine specification vendor      = '" + javaVmSpecificationVendor  + "'");
        ps.println("System Info : Java Virtual Machine specification name        = '" + javaVmSpecificationName    + "'");
        ps.println("System Info : Java Virtual Machine implementation version    = '" + javaVmVersion              + "'");
        ps.println("System Info : Java Virtual Machine implementation vendor     = '" + javaVmVendor               + "'");
        ps.println("System Info : Java Virtual Machine implementation name       = '" + javaVmName                 + "'");
        ps.println("System Info : Java Runtime Environment specification version = '" + javaSpecificationVersion   + "'");
        ps.println("System Info : Java Runtime Environment specification vendor  = '" + javaSpecificationVendor    + "'");
        ps.println("System Info : Java Runtime Environment specification name    = '" + javaSpecificationName      + "'");
        ps.println("System Info : Java class format version number               = '" + javaClassVersion           + "'");
        ps.println("System Info : Java name of JIT compiler to use               = '" + javaCompiler               + "'");
        ps.println("System Info : Java class path                                = '" + javaClassPath              + "'");
        ps.println("System Info : Java libraries path                            = '" + javaLibraryPath            + "'");
        ps.println("System Info : Java io temp path                              = '" + javaIOTmpDir               + "'");
        ps.println("System Info : Java extension directory path                  = '" + javaExtDirs                + "'");
        ps.println("System Info : File separator (\"/\" on UNIX, \"\\\" on Windows)   = '" + fileSeparator       + "'");
        ps.println("System Info : Path separator (\":\" on UNIX, \";\" on Windows)   = '" + pathSeparator       + "'");
		 
		 // Escapes the separator so the log line does not break: '\n' prints as the two characters
		 // \n and '\r' as \r, and any other char (such as '?') prints as itself.
		 if(lineSeparator == '\n')              tempSt  = "\\n";
		 else if(lineSeparator == '\r')         tempSt  = "\\r";
		 else                                   tempSt  = String.valueOf(lineSeparator);
        ps.println("System Info : Line separator (\"\\n\" on UNIX, \"\\r\" on Windows) = '" + tempSt   + "'");
		 
		 
        ps.println("System Info : User's account name                            = '" + userName                   + "'");
        ps.println("System Info : User's home directory                          = '" + userHome                   + "'");
        ps.println("System Info : User's current working directory               = '" + userDir                    + "'");
        // getID gives the zone identifier, for example "GMT", rather than a display name.
        ps.println("System Info : User's default TimeZone                        = '" + userTimeZone.getID()       + "'");
        // The first value is the country name shown in the default locale and the second is its
        // code, such as "Germany", "DE".
        ps.println("System Info : User's default country                         = '" + userLocale.getDisplayCountry()   + "', '" + userLocale.getCountry()    + "'");
        ps.println("System Info : User's default language                        = '" + userLocale.getDisplayLanguage()  + "', '" + userLocale.getLanguage()   + "'");
		 
        ps.println("System Info : IP address, host address                       = '" + hostAddress                                  + "'");
        ps.println("System Info : IP address, host name                          = '" + hostName                                     + "'");
		 
		 // Turns the flag into "true" or "false" so it can be quoted like the other values.
		 if(isMulticastAddress)  tempSt     = "true";
		 else                    tempSt     = "false";
        ps.println("System Info : IP address, is multicast address               = '" + tempSt       + "'");
        ps.println("System Info : ---------------------------------------------------------------------");
        ps.println("System Info : ");
		
		 
	}
    
    
    /**
    *   This method returns the system info in a string.
    */
    public String  getSystemInfoInString() {
        
        String  tempSt;
        
        // Lines are separated by "\n\r", in that order. Unlike writeSystemInfo, no prefix or
        // quotes are added to the values.
        String  st  = "Operating system name                          = " + osName            + "\n\r" +
                      "Operating system architecture                  = " + osArch            + "\n\r" +
                      "Operating system version                       = " + osVersion         + "\n\r" +
		 
                      "Java Runtime Environment version               = " + javaVersion               + "\n\r" +
                      "Java Runtime Environment vendor                = " + javaVendor                + "\n\r" +
                      "Java vendor URL                                = " + javaVendorUrl             + "\n\r" +
                      "Java installation directory                    = " + javaHome                  + "\n\r" +
                      "Java Virtual Machine specification version     = " + javaVmSpecificationVersion + "\n\r" +
                      "Java Virtual Machine specification vendor      = " + javaVmSpecificationVendor + "\n\r" +
                      "Java Virtual Machine specification name        = " + javaVmSpecificationName   + "\n\r" +
                      "Java Virtual Machine implementation version    = " + javaVmVersion             + "\n\r" +
                      "Java Virtual Machine implementation vendor     = " + javaVmVendor              + "\n\r" +
                      "Java Virtual Machine implementation name       = " + javaVmName                + "\n\r" +
                      "Java Runtime Environment specification version = " + javaSpecificationVersion  + "\n\r" +
                      "Java Runtime Environment specification vendor  = " + javaSpecificationVendor   + "\n\r" +
                      "Java Runtime Environment specification name    = " + javaSpecificationName     + "\n\r" +
                      "Java class format version number               = " + javaClassVersion          + "\n\r" +
                      "Java name of JIT compiler to use               = " + javaCompiler              + "\n\r" +
                      "Java class path                                = " + javaClassPath             + "\n\r" +
                      "Java libraries path                            = " + javaLibraryPath           + "\n\r" +
                      "Java io temp path                              = " + javaIOTmpDir              + "\n\r" +
                      "Java extension directory path                  = " + javaExtDirs               + "\n\r" +
                      "File separator (\"/\" on UNIX, \"\\\" on Windows)   = " + fileSeparator              + "\n\r" +
                      "Path separator (\":\" on UNIX, \";\" on Windows)   = " + pathSeparator              + "\n\r";
		 
		 // Uses the same escaping as writeSystemInfo, so the string holds the two characters \n or
		 // \r instead of a real line break.
		 if(lineSeparator == '\n')              tempSt  = "\\n";
		 else if(lineSeparator == '\r')         tempSt  = "\\r";
		 else                                   tempSt  = String.valueOf(lineSeparator);
        // Continues the same string with the user, locale and host lines, each ended by "\n\r".
        st      = st +
                      "Line separator (\"\\n\" on UNIX, \"\\r\" on Windows) = " + tempSt              + "\n\r" +
                      "User's account name                            = " + userName                  + "\n\r" +
                      "User's home directory                          = " + userHome                  + "\n\r" +
                      "User's current working directory               = " + userDir                   + "\n\r" +
                      "User's default TimeZone                        = " + userTimeZone.getID()      + "\n\r" +
                      "User's default country                         = " + userLocale.getDisplayCountry()  + ", " + userLocale.getCountry()    + "\n\r" +
                      "User's default language                        = " + userLocale.getDisplayLanguage() + ", " + userLocale.getLanguage()   + "\n\r" +
		 
                      "IP address, host address                       = " + hostAddress               + "\n\r" +
                      "IP address, host name                          = " + hostName                  + "\n\r";
		 
		 if(isMulticastAddress)  tempSt     = "true";
		 else                    tempSt     = "false";
        // The last line has no trailing separator, so callers that join this text with more lines
        // must add their own.
        st      = st + "IP address, is multicast address               = " + tempSt;
        
        return st;
    }
    
    

    
	// memory / thread info ---------------------------------------------

	
	/**
	*	This method writes some informations about memory using.
	*	<p>
	*   The first garbage collection is fired to ger the correct informations.
	*/
	public void writeMemoryInfo() {
				
		infoLog.finer("");
        // Running gc, then finalization, then gc again asks the JVM to clear objects freed by
        // finalizers before sampling. gc is only a request, so the figures can still include
        // garbage.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
		
		long        memTotal    = (Runtime.getRuntime().totalMemory());
		long        memFree     = (Runtime.getRuntime().freeMemory());
		// Used memory is the reserved heap minus its free part. For example, a total of 64 MB with
		// 16 MB free gives 48 MB used. maxMemory, logged below, is the upper bound the heap may
		// grow to.
		long        memUsed     = memTotal - memFree;
		
		// These lines use FINER, so they only appear when the InfoLog logger and its handlers let
		// FINER through.
		infoLog.finer("Memory used  = " + formatMemorySt(memUsed) + " byte");
		infoLog.finer("Memory free  = " + formatMemorySt(memFree) + " byte");
		infoLog.finer("Memory total = " + formatMemorySt(memTotal) + " byte");
		infoLog.finer("Memory max   = " + formatMemorySt(Runtime.getRuntime().maxMemory()) + " byte");
	}
	

    /**
    *   This method returns the memory info in a string.
    */
    public String  getMemoryInfoInString() {
        
        // Uses the same gc and finalization sequence as writeMemoryInfo so both reports measure in
        // the same way.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
		
		long        memTotal    = (Runtime.getRuntime().totalMemory());
		long        memFree     = (Runtime.getRuntime().freeMemory());
		long        memUsed     = memTotal - memFree;
        
        // Unlike getSystemInfoInString, every line here, the last included, ends with "\n\r".
        return "Memory used  = " + formatMemorySt(memUsed) + " byte\n\r" +
		              "Memory free  = " + formatMemorySt(memFree) + " byte\n\r" + 
		              "Memory total = " + formatMemorySt(memTotal) + " byte\n\r" +
		              "Memory max   = " + formatMemorySt(Runtime.getRuntime().maxMemory()) + " byte\n\r";
    }
   
    
    
	/**
	 * Turns a byte count into dotted groups of three. The value is padded at the front with spaces
	 * to 10 chars, then '.' goes before the last six and the last three chars, e.g. 50331648 ->
	 * "  50331648" -> "  50.331.648"; a longer value keeps all its digits. The client, the session
	 * server and the cloud server format their memory lines with it too.
	 */
	public static String formatMemorySt(long  temp) {
		
		// The padding to 10 chars makes sure the substring offsets below never go negative for
		// short values.
		String  st  = new StringTools().setLengthFront(new Long(temp).toString(), ' ', 10);
		
		int     n   = st.length();
		// Dots are inserted by position, whatever the value is, so small values still get them.
		// For example, 512 pads to "       512" (n = 10) and becomes "    .   .512".
		st      = st.substring(0, n - 6) + "." + 
				  st.substring(n - 6, n - 3) + "." + 
				  st.substring(n - 3);
		
		return st;
	}

	
	/**
	*	This method writes some informations about thread using.
	*/
	public void writeThreadInfo(ThreadGroup  threadGroup) {
		
	    
		// The reported count includes the extra "Main" entry added by getThreadNamesInThreadGroup,
		// so it is one more than the threads enumerated.
		infoLog.finer("");	
		infoLog.finer("Thread Nr of threads = " + getNrOfThreadsInThreadGroup(threadGroup));

		writeAllThreadNamesInThreadGroup(threadGroup);
	}
    

	/**
	 * Numbers the entries from 1 in the log text. Entry 1 is always the "Main" label rather than a
	 * real thread name.
	 */
	private void   writeAllThreadNamesInThreadGroup(ThreadGroup threadGroup) {
		
		
		String[]    names   = getThreadNamesInThreadGroup(threadGroup);
		
		for(int i = 0; i < names.length; i++)       
			infoLog.finer("Thread group " + threadGroup.getName() +
					      ", thread Name " + (i+1) + " = '" + names[i] + "'");
		
	}


	/**
	 * activeCount is only an estimate, and enumerate with false copies only the threads directly
	 * in this group (not its subgroups), up to the array length. Slot 0 always holds the fixed
	 * label "Main", and thread k goes to slot k+1. For example, with 3 threads enumerated the
	 * result is {"Main", t0, t1, t2}.
	 */
	public String[]   getThreadNamesInThreadGroup(ThreadGroup threadGroup) {
		
		
		int         nt          = threadGroup.activeCount();
		Thread  threadArray[]   = new Thread[nt];
		
		// The +1 reserves slot 0 for the "Main" label, so the loop below reads threadArray only up
		// to the number enumerate actually filled.
		int         count       = (threadGroup.enumerate(threadArray, false))+1;
		String      nameArray[] = new String[count];
		
		nameArray[0]    = "Main";
						
		for(int i = 1; i < count; i++) {
		
			nameArray[i] = threadArray[i-1].getName();
		}
		
		return nameArray;
	}
	

	public int   getNrOfThreadsInThreadGroup(ThreadGroup    threadGroup) {
		// Builds the whole name array again just to count it, so the result is enumerated threads
		// plus one, and it can differ between calls.
		return getThreadNamesInThreadGroup(threadGroup).length;
	}
	
	
	// ----------------------------------------------------------------------
	
    private Calendar currentDate = null;
	/**
	 * Returns the value fixed at construction; it does not advance while the object lives.
	 */
	public Calendar getCurrentDate() {return currentDate;}
	
	/**
	*	Returns the earlier of the current GMT date and the last modified
	*	date of the file system root.
	*/
	private Calendar createCurrentDate() {
		
		// Both calendars use GMT so that the after() comparison below compares like with like.
		TimeZone            utc         = TimeZone.getTimeZone("GMT");
		Calendar    		now   		= Calendar.getInstance(utc);
		
		 int currentYear = now.get(now.YEAR);
		 int currentMonth = now.get(now.MONTH);
		 int currentDay = now.get(now.DAY_OF_MONTH);
		 
		 int fileYear=0;
		 int fileMonth=0;
		 int fileDay=0;
		 
		// fileCalendar starts as now, so if anything in the try throws, the method returns the
		// current GMT time.
		Calendar fileCalendar =  now;

		try {
		// An os.name containing "Win" selects the C drive root; any other name uses "/". The
		// returned long is turned into a Date as milliseconds since the epoch.
		if (System.getProperty("os.name").indexOf("Win") == -1) {
		// not Windows
		FileTools myfileTools = new FileTools();
		Date date = new Date(myfileTools.lastModified("/"));
		fileCalendar = Calendar.getInstance(utc);
		fileCalendar.setTime(date);
		}
		else{
			// Windows
			FileTools myfileTools = new FileTools();
			Date date = new Date(myfileTools.lastModified("c:\\"));
			fileCalendar = Calendar.getInstance(utc);
			fileCalendar.setTime(date);
	
		}

		 fileYear = fileCalendar.get(fileCalendar.YEAR);
		 fileMonth = fileCalendar.get(fileCalendar.MONTH);
		 fileDay = fileCalendar.get(fileCalendar.DAY_OF_MONTH);
			
		}catch(Exception e) {
			// keep the current date if the file date can't be read
		}
		
		// Clamps the result so it is never later than now. For example, a root modified yesterday
		// gives yesterday's time, and a root time set in the future gives the current time.
		if (fileCalendar.after(now)){
			fileCalendar = now;
			}
		
		// Returns the earlier of the two times, as a GMT calendar.
		return fileCalendar;
	}
  
  

}
