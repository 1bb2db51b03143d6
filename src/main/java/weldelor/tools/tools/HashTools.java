/*
 * Converts between delimited key/value text and Hashtables of strings, filters such tables by what
 * their values start with or contain, and splits text into Vectors or arrays. textToHashtable
 * first splits the text into pairs with textToVector and then splits each pair on the key/value
 * delimiter. The two filter methods work on a clone, so removing entries never changes the
 * caller's table. No state is kept between calls.
 */
package weldelor.tools.tools;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class HashTools {
	

	 	/************************************************************
	 	 Converts text value pairs to a Hashtable
	 	 
	 	 "ArrayBlockSize=100,ArrayBlockIncrSize=100,
	 	 MaxRandomPointsPerZone=5000000,MaxRandomPoints=200000000,
	 	 KeyA=100,KeyB=100"
	 	 
	 	 ExMethodCAll:
	 	 textToHashtable("ArrayBlockSize=100,ArrayBlockIncrSize=100,
	 	 StartValuesArraySize=10000,StartValuesArrayIncrSize=10000",
	 	 ",","=",true)
	 	 
	 	 Converts to:
	 	 Key: "ARRAYBLOCKSIZE", Value: "100"
	 	 Key: "ARRAYBLOCKINCRSIZE", Value: "100"
	 	 Key: "STARTVALUESARRAYSIZE", Value: "10000"
	 	 Key: "STARTVALUESARRAYINCRSIZE", Value: "10000"
		************************************************************/

		public Hashtable textToHashtable(String text, String valuePairDelim, String keyValueDelim, boolean keyToUpperCase) {
			
			String valuePair1;
			String key;
			String value;

			Hashtable hash = new Hashtable();
			
			// StringTokenizer treats each character of a delimiter string as its own delimiter and
			// never yields empty tokens, so ",," acts like one ",".
			Vector vect = textToVector(text, valuePairDelim);
		    
			StringTokenizer st2;
			for (int i=0; i<vect.size(); i++) {
				valuePair1 = (String)vect.elementAt(i);
				st2 = new StringTokenizer(valuePair1, keyValueDelim);
				// Only pairs that split into exactly two tokens are stored: "a=b=c" gives three
				// tokens and "a=" gives one, so both are dropped. When a key repeats, its last
				// value wins.
				if (st2.countTokens() == 2) {
					key = st2.nextToken().trim();
					value = st2.nextToken().trim();
					
					if (keyToUpperCase) {
						key = key.toUpperCase();
					}
					
					hash.put(key,value);
				}
			}
			
			return hash;
		}

		public String hashtableToText(Hashtable hash, String valuePairDelim, String keyValueDelim) {

			String textSt = "";

			String key;
			String value;
			
			boolean firstValuePair = true;
			
			// Hashtable enumeration order is unspecified, so the pairs come out in no fixed order.
			// An empty table gives an empty string.
			for (Enumeration e= hash.keys(); e.hasMoreElements();) {
				key = (String)e.nextElement();
				value = (String)hash.get(key);
				
				if (firstValuePair) {
					textSt = key+keyValueDelim+value;
					firstValuePair = false;
				}
				else {
					textSt += valuePairDelim+key+keyValueDelim+value;
				}
			}
			return textSt;
		}

		public Hashtable getValuesStartWithString(Hashtable hash, String st) {
			// The shallow clone shares its keys and values with the original, but removals affect
			// only the copy.
			Hashtable newHash = (Hashtable)hash.clone();
			st = st.toUpperCase();
			

			String key = "";
			String value = "";
			
			for (Enumeration e= newHash.keys(); e.hasMoreElements();) {
				key = (String)e.nextElement();
				value = (String)newHash.get(key);
				
				value = value.toUpperCase();
				
				// indexOf returning 0 means the value starts with st, both in upper case. For
				// example, st "ab" keeps "Abc" and drops "cAb". An empty st keeps every entry.
				if (value.indexOf(st) != 0 ) {
					newHash.remove(key);
				}
			}
			return newHash;
		}

		public Hashtable getValuesContainingString(Hashtable hash, String st) {
			Hashtable newHash = (Hashtable)hash.clone();
			st = st.toUpperCase();
			
			String key = "";
			String value = "";
			
			for (Enumeration e= newHash.keys(); e.hasMoreElements();) {
				key = (String)e.nextElement();
				value = (String)newHash.get(key);
				
				value = value.toUpperCase();
				
				// Keeps values that contain st anywhere, ignoring case. An empty st matches every
				// value.
				if (value.indexOf(st) == -1 ) {
					newHash.remove(key);
				}
			}
			return newHash;
		}

		public void print(Hashtable hash, PrintStream out, String rubrik) {
			   
			   // Writes a bare header line and a line with rubrik, then one line per entry in
			   // enumeration order, then a bare footer line.
			   out.println("Hashtable :");

			   out.println("Hashtable : "+rubrik);

			   for (Enumeration e= hash.keys(); e.hasMoreElements();) {
			      String key = (String)e.nextElement();
			      String value = (String)hash.get(key);
			      out.println("Hashtable : Key='" + key + "', Value='"+value+"'");
			   }
			   out.println("Hashtable :");
		}
 
		public Vector textToVector(String text, String delim) {
			
			Vector vect = new Vector();

			StringTokenizer st = new StringTokenizer(text, delim);
			String tokenSt = "";
		    
		    while (st.hasMoreTokens()) {
		    	// Tokens are trimmed, so a whitespace-only token such as " " in "a, ,b" becomes an
		    	// empty string in the result.
		    	tokenSt = st.nextToken().trim();
		    	vect.addElement(tokenSt);
		    }
		    
		    return vect;
		}

		public String[] textToArray(String text, String delim) {
			Vector vect = new Vector();

			StringTokenizer st = new StringTokenizer(text, delim);
			String tokenSt = "";
		    
		    while (st.hasMoreTokens()) {
		    	tokenSt = st.nextToken().trim();
		    	vect.addElement(tokenSt);
		    }
		    
		    // After the same tokenizing as textToVector, the tokens are copied into an array sized
		    // to the token count. Empty input gives a zero-length array.
		    String[] returnSt = new String[vect.size()];
		    
		    for (int i=0; i<vect.size(); i++) {
		    	returnSt[i] = (String) vect.elementAt(i);
		    }
		    
		    return returnSt;
		}

}
