/*
 * Network helpers built on java.net. They read a URL's whole content as bytes or a String, copy a
 * URL's stream into a file, load AWT images from URLs, normalize URL strings, and find this
 * machine's LAN or public address in several ways. Overloads without printError pass false to the
 * fuller version. The two report methods run several lookups, each in its own try, so a failed
 * lookup only adds an error line. The Block methods split dotted IP strings, which the
 * sameNetBlock methods then compare. No instance state is kept.
 */
package weldelor.tools.tools;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class URLTools {
	
	 /**************************************************
	 * getFile
	 * Read data from a text file
	 **************************************************/
	public String getFile(String urlSt, boolean printError) throws IOException {
			
		// new String(byte[]) decodes with the platform default charset.
		return new String(loadFile(urlSt, printError));
	}


	 /**************************************************
	 * loadFile
	 * Open URL and load all data as byteArray
	 **************************************************/
	public byte[] loadFile(String urlSt, boolean printError) throws IOException {
			
		InputStream  inp    = null;
		// Reads are done in chunks of up to 10000 bytes. bb always holds all bytes read so far,
		// and dataLength is its length.
		final int buffSize  = 10000;
		byte[] readBuffer   = new byte[buffSize];
		int len             = 0;
		int dataLength      = 0;
		byte[] bb           = new byte[0];
		byte[] bbNew        = new byte[1];

		try {
			if (!urlSt.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*")) {
				urlSt = "http://"+urlSt;
			}
			
	        URL url = new URL(urlSt);
	        
	        inp = url.openStream();

		    // Each chunk allocates a new array of the combined length and copies the old and new
		    // bytes into it. For example, reads of 10000 and then 500 bytes give arrays of 10000
		    // and then 10500. A stream with no data returns the zero-length starting array.
		    while ((len=inp.read(readBuffer, 0, buffSize)) != -1) {
		    	
		    	// Create new buffer
		    	bbNew = new byte[dataLength+len];
		    	
		    	// Fill with Old data
		    	for (int x=0; x<dataLength; x++) {
		    		bbNew[x] = bb[x];
		    	}
		    	
		    	// Add New data
		    	for (int x=0; x<len; x++) {
		    		bbNew[dataLength+x] = readBuffer[x];
		    	}
		    	
		    	dataLength += len;
		    	
		    	// Make it active
		    	bb = bbNew;
		    }
	        
	        inp.close();
	        
	        return bb;
		}
		catch (IOException ioEx) {
			// On an I/O failure the URL is printed only when printError is set, and the same
			// exception is rethrown.
			if (printError) {
				System.out.println("ecc.tool.URLTool.loadFile : Unable to get file, URL='"+urlSt+"'");
			}
			throw(ioEx);
		}
		finally {
			if (inp != null) {
				inp.close();
			}
		}
	}

	 /**************************************************
	 * getFile
	 * Read data from a text file
	 **************************************************/
	public String getFile(String urlSt) throws IOException {
			
		return getFile(urlSt, false);
	}


	 /**************************************************
	 * getImage
	 * Read data from gif/jpg file
	 **************************************************/
	public Image getImage(String urlSt, Component viewArea, boolean printError) throws MalformedURLException {

		try {
	        URL myurl = new URL(urlSt);
	        Image image = viewArea.getToolkit().getImage(myurl);

		    MediaTracker mediaTracker = new MediaTracker(viewArea);
		    mediaTracker.addImage(image, 0);
		    try
		    {
		        mediaTracker.waitForAll();
		    }
		    catch (Exception e)
		    {
		        // An interrupt during the wait is set again on the current thread so callers can
		        // still detect it. The image is returned regardless.
		        if (e instanceof InterruptedException) {
		            Thread.currentThread().interrupt();
		        }
		    }

	        return image;
		}
		catch (MalformedURLException mue) {
			System.out.println("getImage : Unable to get image, URL='"+urlSt+"'");
			throw(mue);
		}
	}


	 /***************************************************
	 * getImage
	 ***************************************************/
	public Image getImage(String urlSt, Component viewArea) throws MalformedURLException {
			
		return getImage(urlSt, viewArea, false);
	}


	 /**************************************************
	 * loadFileToDisk
	 **************************************************/
	public void loadFileToDisk(String urlSt, String filePathAndName, boolean printError) throws IOException, MalformedURLException, FileNotFoundException {
			
		URL urlen  = null;
		int bb     = 0;
		InputStream is = null;
		FileOutputStream fos = null;

		// Open
		try {
			// No scheme is added here either, and the target file is created or overwritten only
			// after the URL stream opens.
			urlen = new URL (urlSt) ; 
	        is = urlen.openStream();
	        
	        File outFile = new File(filePathAndName);
			fos = new FileOutputStream(outFile);
	        
	        // Copies one byte per read and write call until read returns -1 at end of stream.
	        bb = is.read();
	        while (bb!=-1) {
	        	fos.write(bb);
		        bb = is.read();
	        }

	        fos.close();
	        is.close();
		}
		catch (MalformedURLException urlEx) {
			if (printError) {
				System.out.println("loadFileToDisk : loadFileToDisk error, Unable to open URL='"+urlSt+"'");
			}
			throw(urlEx);
		}
		catch (FileNotFoundException fileEx) {
			if (printError) {
				System.out.println("loadFileToDisk : loadFileToDisk Error, Unable to write to File='"+filePathAndName+"'");
			}
			throw(fileEx);
		}
		catch (IOException ioEx) {
			if (printError) {
				System.out.println("loadFileToDisk : loadFileToDisk Error, URL='"+urlSt+"' File='"+filePathAndName+"'");
			}
			throw(ioEx);
		}
		finally {
			// The nested finally closes the input stream even if closing the file stream throws.
			try {
				if (fos != null) {
					fos.close();
				}
			}
			finally {
				if (is != null) {
					is.close();
				}
			}
		}
	}


	 /**************************************************************
	 * loadFileToDisk
	 **************************************************************/
	public void loadFileToDisk(String urlSt, String filePathAndName) throws IOException, MalformedURLException, FileNotFoundException {

		loadFileToDisk(urlSt, filePathAndName, false);
	}


	 /*****************************************************************************
     * addHttpToUrlSt
	 ******************************************************************************/
	 public String addHttpToUrlSt(String urlSt) {
		 urlSt = replaceDirectorySeparatorInUrlSt(urlSt);
		 
		 if (!urlSt.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*")) {
			 urlSt = "http://"+urlSt;
		 }
		 
		 return urlSt;
	 }

	 /**************************************************************
     * removeHttpFromUrlSt
	 **************************************************************/
	 public String removeHttpFromUrlSt(String urlSt) {
		 urlSt = replaceDirectorySeparatorInUrlSt(urlSt);
		 
		 if (urlSt.startsWith("://", 4)) {
			 urlSt = urlSt.substring(7, urlSt.length());
		 }
		 
		 return urlSt;
	 }

	 /******************************************************************
     * addDirectorySeparatorToEndOfUrlSt
	 ******************************************************************/
	 public String addDirectorySeparatorToEndOfUrlSt(String urlSt) {

		 urlSt = replaceDirectorySeparatorInUrlSt(urlSt);

		 if (!urlSt.endsWith("/")) {
			 // After the separator replacement, "a\b" becomes "a/b/". A string already ending in
			 // "/" is left as it is.
			 urlSt = urlSt + "/";
		 }
		 
		 return urlSt;
	 }

	 /**************************************************************
     * replaceDirectorySeparatorInUrlSt
	 **************************************************************/
	 public String replaceDirectorySeparatorInUrlSt(String urlSt) {

		 return urlSt.replace('\\', '/');
	 }
	
	 /**************************************************************
     * fixURLString
	 **************************************************************/
	 public String fixURLString(String urlSt) {

		 urlSt = urlSt.replace('\\', '/');
		 
		 // Protect "://" while collapsing double slashes
		 urlSt = urlSt.replaceAll("://", ":::");
		 urlSt = urlSt.replaceAll("//", "/");
		 urlSt = urlSt.replaceAll(":::", "://");

		 return urlSt;
	 }
	 
	 /**************************************************************
	  * GetLanIPNumberTestSt
	  **************************************************************/	 

	 public String getLanIPNumberTestSt() {
		 // Each report line ends with "\n\r", and each lookup has its own try so one failure does
		 // not stop the others.
		 String IpSt = "\n\r\n\r";

		 try {
			 IpSt += "LAN IP Number (Apache):        "+getLocalHostLANAddress()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (Apache)\n\r";
		 }

		 // Connecting to a public web host on port 80 makes the operating system pick the outgoing
		 // interface. The socket's local address is then the one used for internet traffic. This
		 // lookup needs outbound network access, and try-with-resources closes the socket
		 // afterwards.
		 try (Socket s = new Socket()) {
			 s.connect(new InetSocketAddress("google.com", 80));
			 IpSt += "LAN IP Number (Socket):         "+s.getLocalAddress().getHostAddress()+"\n\r";
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (Socket)\n\r";
		 }
		 
		 try {
			 IpSt += "LAN IP Number (LocalAddress):  "+getLocalAddress()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (LocalAddress)\n\r";
		 }
		 
		 try {
			 IpSt += "Net Mask:  "+getNetMask()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get Net Mask\n\r";
		 }

		 return IpSt;
	 }

	 /**************************************************************
	  * getLocalHostLANAddress
	  **************************************************************/	 
	 public InetAddress getLocalHostLANAddress() throws UnknownHostException {
		 try {
			 InetAddress candidateAddress = null;
			 // Iterate all NICs (network interface cards)...
			 for (Enumeration ifaces = NetworkInterface.getNetworkInterfaces(); ifaces.hasMoreElements();)
			 {
				 NetworkInterface iface = (NetworkInterface)ifaces.nextElement();
				 // Iterate all IP addresses assigned to each card...
				 for (Enumeration inetAddrs = iface.getInetAddresses(); inetAddrs.hasMoreElements();)
				 {
					 InetAddress inetAddr = (InetAddress)inetAddrs.nextElement();
					 if (!inetAddr.isLoopbackAddress())
					 {             
						 // isSiteLocalAddress is true only for addresses in the private ranges.
						 // The first such address found is returned at once.
						 if (inetAddr.isSiteLocalAddress())                  
						 {                    // Found non-loopback site-local address. 

							 return inetAddr;
						 }
						 else if (candidateAddress == null)
						 {
							 // Found non-loopback address, but not necessarily site-local. 

							 // Store it as a candidate to be returned if site-local address is not subsequently found...
							 candidateAddress = inetAddr;                       
							 // Note that we don't repeatedly assign non-loopback non-site-local addresses as candidates, only the first. For subsequent iterations, candidate will be non-null.
						 }
					 }
				 }
			 }
			 
			 if (candidateAddress != null)
			 {       
				 // We did not find a site-local address, but we found some other non-loopback address.
				 // Server might have a non-site-local address assigned to its NIC (or it might be running IPv6 which deprecates the "site-local" concept).
				 // Return this non-loopback candidate address...
				 return candidateAddress;
			 }
			 // At this point, we did not find a non-loopback address.
			 // Fall back to returning whatever InetAddress.getLocalHost() returns...
			 InetAddress jdkSuppliedAddress = InetAddress.getLocalHost();
			 if (jdkSuppliedAddress == null)
			 {        
				 throw new UnknownHostException("The JDK InetAddress.getLocalHost() method unexpectedly returned null.");
			 }
			 return jdkSuppliedAddress;
		 }
		 catch (Exception e)
		 {
			 // Every failure, including the UnknownHostException thrown just above, is wrapped in
			 // a new UnknownHostException that keeps the original as its cause.
			 UnknownHostException unknownHostException = new UnknownHostException("Failed to determine LAN address: " + e);
			 unknownHostException.initCause(e);
			 throw unknownHostException;
		 }
	 }
	 
	 /**************************************************************
	  * getLocalAddress
	  **************************************************************/	 
	 public static InetAddress getLocalAddress(){
		 // Returns the first site-local address in interface order, IPv4 or IPv6. It returns null
		 // when there is none, or after printing the error when the interfaces cannot be listed.
		 try {
			 Enumeration<NetworkInterface> b = NetworkInterface.getNetworkInterfaces();
			 while( b.hasMoreElements()){
				 for ( InterfaceAddress f : b.nextElement().getInterfaceAddresses())
					 if ( f.getAddress().isSiteLocalAddress())
						 return f.getAddress();
			 }
		 } catch (SocketException e) {
			 e.printStackTrace();
		 }
		 return null;
	 }
	 
	 /**************************************************************
	  * getNetMask
	  **************************************************************/	 
	 public static int getNetMask() {
		 try {
			 Enumeration<NetworkInterface> b = NetworkInterface.getNetworkInterfaces();
			 while( b.hasMoreElements()){
				 for ( InterfaceAddress f : b.nextElement().getInterfaceAddresses())
					 if ( f.getAddress().isSiteLocalAddress())
						 return f.getNetworkPrefixLength();
			 }
		 } catch (SocketException e) {
			 e.printStackTrace();
		 }
		 return 0;
	 }

	 /**************************************************************
	  * getIPAddress_BlockA
	  **************************************************************/	 
	 public String getIPAddress_BlockA(String localIPNumber) {
		 int dotPos1 = localIPNumber.indexOf('.');
		 return localIPNumber.substring(0, dotPos1);
	 }
	 
	 /**************************************************************
	  * getIPAddress_BlockB
	  **************************************************************/	 
	 public String getIPAddress_BlockB(String localIPNumber) {
		 int dotPos1 = localIPNumber.indexOf('.');
		 int dotPos2 = localIPNumber.indexOf('.', dotPos1+1);
		 return localIPNumber.substring(dotPos1+1, dotPos2);
	 }
	 
	 /**************************************************************
	  * getIPAddress_BlockC
	  **************************************************************/	 
	 public String getIPAddress_BlockC(String localIPNumber) {
		 int dotPos1 = localIPNumber.indexOf('.');
		 int dotPos2 = localIPNumber.indexOf('.', dotPos1+1);
		 int dotPos3 = localIPNumber.indexOf('.', dotPos2+1);
		 return localIPNumber.substring(dotPos2+1, dotPos3);
	 }

	 /**************************************************************
	  * getIPAddress_BlockD
	  **************************************************************/	 
	 public String getIPAddress_BlockD(String localIPNumber) {
		 int dotPos1 = localIPNumber.indexOf('.');
		 int dotPos2 = localIPNumber.indexOf('.', dotPos1+1);
		 int dotPos3 = localIPNumber.indexOf('.', dotPos2+1);
		 return localIPNumber.substring(dotPos3+1, localIPNumber.length());
	 }
	 
	 /**************************************************************
	  * sameNetBlock_Mask16
	  **************************************************************/	 
	 public boolean sameNetBlock_Mask16(String ipNr1, String ipNr2) {
		 
		 String partA1 = getIPAddress_BlockA(ipNr1);
		 String partA2 = getIPAddress_BlockA(ipNr2);
		 String partB1 = getIPAddress_BlockB(ipNr1);
		 String partB2 = getIPAddress_BlockB(ipNr2);
		 
		 if ((partA1.equalsIgnoreCase(partA2)) && (partB1.equalsIgnoreCase(partB2))) {
			 return true;
		 }
		 return false;
	 }
	 
	 /**************************************************************
	  * sameNetBlock_Mask24
	  **************************************************************/	 
	 public boolean sameNetBlock_Mask24(String ipNr1, String ipNr2) {
		 
		 String partA1 = getIPAddress_BlockA(ipNr1);
		 String partA2 = getIPAddress_BlockA(ipNr2);
		 String partB1 = getIPAddress_BlockB(ipNr1);
		 String partB2 = getIPAddress_BlockB(ipNr2);
		 String partC1 = getIPAddress_BlockC(ipNr1);
		 String partC2 = getIPAddress_BlockC(ipNr2);
		 
		 if ((partA1.equalsIgnoreCase(partA2)) && (partB1.equalsIgnoreCase(partB2))  && (partC1.equalsIgnoreCase(partC2))) {
			 return true;
		 }
		 return false;
	 }

	 /**************************************************************
	  * GetWanIPNumberTestSt
	  **************************************************************/	 
	 public String getWanIPNumberTestSt() {
		 // Uses the same report pattern as getLanIPNumberTestSt, one try per public-address
		 // lookup.
		 String IpSt = "\n\r\n\r";
		 
		 try {
			 IpSt += "WAN IP Number (IP): "+getIP()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (IP)\n\r";
		 }
		 
		 try {
			 IpSt += "WAN IP Number (PublicIPv4): "+getPublicIPv4()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (PublicIPv4)\n\r";
		 }
		 
		 try {
			 IpSt += "WAN IP Number (myPublicIp): "+myPublicIp()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (myPublicIp)\n\r";
		 }
		 
		 try {
			 IpSt += "WAN IP Number (getIpAddress): "+getIpAddress()+"\n\r";			 
		 }
		 catch (Exception ex) {
			 IpSt += "Error while get IP Number (getIpAddress)\n\r";
		 }

		 return IpSt;
	 }
	 
	 /**************************************************************
	  * getIP
	  **************************************************************/	 
	 public String getIP() {
		 try
		 {
			 // Reads the first line of an external lookup page and treats it as the public
			 // address.
			 URL url = new URL("http://automation.whatismyip.com/n09230945.asp"); 
			 BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream())); 
			 String ipAddress = new String(); 
			 try {
				 // A response with no lines makes readLine return null, so trim throws and the
				 // outer catch falls back to the local host address.
				 ipAddress = in.readLine().trim();
			 }
			 finally {
				 in.close();
			 }

			 /* An empty answer falls back to the local host address */

			 if(!(ipAddress.length() > 0 ))
			 {
				 try
				 {
					 InetAddress ip = InetAddress.getLocalHost();
					 System.out.println(ip.getHostAddress().trim());
					 return ip.getHostAddress().trim();
				 }
				 catch (Exception e)
				 {
					 return "ERROR";
				 }
			 }
			 else 
			 {
				 System.out.println("IP Address is : " + ipAddress ); 
				 return ipAddress; 
			 }
		 }
		 catch (Exception e) 
		 {
			 try
			 {
				 // A failure to open or read the page also falls back to getLocalHost. "ERROR" is
				 // returned only if that fails too.
				 InetAddress ip = InetAddress.getLocalHost();
				 System.out.println(ip.getHostAddress().trim());
				 return ip.getHostAddress().trim();
			 }
			 catch (Exception e1)
			 {
				 return "ERROR";
			 }
		 }
	 }
 
	 
	 /**************************************************************
	  * getWAN IP Number
	  **************************************************************/	 

	    public String getPublicIPv4() throws UnknownHostException, SocketException {
	        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
	        String ipToReturn = null;

	        while (interfaces.hasMoreElements()) {
	            NetworkInterface networkInterface = interfaces.nextElement();
	            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

	            while (inetAddresses.hasMoreElements()){
	                InetAddress inetAddress = inetAddresses.nextElement();
	                String currentAddress = inetAddress.getHostAddress();

	                // Keeps the last address that is neither site-local nor loopback and matches
	                // the dotted IPv4 pattern, so a later match overwrites an earlier one. A
	                // message is printed for every rejected address, and null is returned when
	                // none matches.
	                if (!inetAddress.isSiteLocalAddress() && !inetAddress.isLoopbackAddress() && validate(currentAddress)){
	                    ipToReturn = currentAddress;
	                }
	                else {
	                	System.out.println("Address not validated as public IPv4");
	                }
	            }
	        }
	        return ipToReturn;    
	    }

	    // IPv4 Patterns
	    private static final Pattern IPv4RegexPattern = Pattern.compile(
	         "^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
	    /**
	     * matches() requires the whole string to fit: four dot-separated octets, each 0 to 255.
	     * Leading zeros are allowed within three digits, as in "007", and "256" or IPv6 text
	     * fails.
	     */
	    private static boolean validate(final String ip) {
	        return IPv4RegexPattern.matcher(ip).matches();
	    }
	    
	    public static String myPublicIp() {
	        String ipAdressDns = "";
	        try {
	            // Runs the system nslookup against a public DNS resolver and returns the entire
	            // raw output with lines joined by "\n", not just the address. The result is empty
	            // if starting or reading the process throws an IOException.
	            String command = "nslookup myip.opendns.com resolver1.opendns.com";
	            Process proc = Runtime.getRuntime().exec(command);

	            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));

	            String s = "";
	            try {
	                while ((s = stdInput.readLine()) != null) {
	                    ipAdressDns += s + "\n";
	                }
	            } finally {
	                stdInput.close();
	                // The process is destroyed once standard output has been read to its end, or
	                // when reading fails.
	                proc.destroy();
	            }

	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return ipAdressDns;
	    }
	    
	    public String getIpAddress() {

	        String ipAddress = null;
	        try {
	            Enumeration<NetworkInterface> net = NetworkInterface.getNetworkInterfaces();

	            while (net.hasMoreElements()) {
	                NetworkInterface element = net.nextElement();
	                byte[] mac = element.getHardwareAddress();

	                // Skip interfaces without a real MAC address
	                if (null == mac || 0 == mac.length
	                        || (0 == mac[0] && 0 == mac[1] && 0 == mac[2])) {
	                    continue;
	                }

	                // Only the first interface with a MAC address is used
	                Enumeration<InetAddress> addresses = element.getInetAddresses();
	                if (addresses.hasMoreElements()) {
	                    InetAddress ip = addresses.nextElement();
	                    ipAddress = ip.toString();
	                }
	                // The loop stops at the first interface that passes the MAC check. If that
	                // interface has no addresses, the result stays null.
	                break;
	            }
	        } catch (SocketException e) {
	            // A listing failure is printed, and null is returned.
	            e.printStackTrace();
	        }

	        return ipAddress;
	    }
}
