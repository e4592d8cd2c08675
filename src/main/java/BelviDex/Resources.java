package BelviDex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * A class that handles resource files paired with different delimeters, and loads
 * those resources into a <code>HashMap</code>. Instances created with <code>createAndPileUpInstance</code>
 * are also cached in the <code>ResourcesPile</code> instance.
 * A number of different resource files can be loaded.
 * <br><br>
 * The piled instances of the Resources class can be retrieved at any time through the
 * <code>ResourcesPile</code> class.
 * <br><br>
 * Note that the files pointed by the <code>File</code> instances contain lines have the following format:<br>
 * [key]%^[class Type]%^[value]<br>
 * where key: The name of the key to obtain the value of
 *       class type: The type of the value (e.g. "String", "int", "double", "Long", etc).
 *       value: The value of the node, if the class type is recognized, e.g. "Integer" the value will be
 * 				 automatically converted to that type, otherwise the class is looked up (in java.lang if the
 *               name does not start with "java.") and the String value is cast to it; if that fails the line is skipped.
 * In cases where the class type is recognized as "char", the first char of the value <code>String</code> is returned,
 * or the ' ' char if the value is empty.
 */

public class Resources {
	/**Default delimiter.*/
	private static final String DELIM = "%^";
            
	/**A map with keyNames-Objects.*/
	private HashMap<String, Object> mapped = new HashMap<String, Object>();
	
	/**The delimiter used to break each line into tokens.*/
	private String delim;
	
	/**
	 * Constructs an instance of the class with the given delimeter.
	 */
	private Resources(String d){
		super();
		delim=d;
	}
	
	/**
	 * Creates an instance of <code>Resources</code>, loads all the data from
	 * the given file and return it.
	 * @param file - A <code>File</code> with the data needed to create it.
	 * @return The newly created instance of <code>Resources</code>.
	 * @throws IOException - Thrown if the file cannot be opened.
	 */
	public static Resources createInstance(File file) throws IOException{
		Resources instance = new Resources(DELIM);
		instance.loadAll(file);
		return instance;
	}
	
	/**
	 * Creates an instance of <code>Resources</code>, loads all the data from
	 * the given file, registers it in the pile and return it.
	 * @param file - A <code>File</code> with the data needed to create it.
	 * @param key - A <code>String</code> that will be the key to retrieve the newly created
	 *        loaded <code>Resources</code> instance from the <code>ResourcesPile</code> instance.
	 * @return The newly created instance of <code>Resources</code>.
	 * @throws IOException - Thrown if the file cannot be opened.
	 */
	public static Resources createAndPileUpInstance(File file, String key) throws IOException{
		Resources instance = new Resources(DELIM);
		instance.loadAll(file);
		
		// Registered only after loadAll returns, so nothing is added if loading throws. An
		// existing entry under the same key is replaced.
		ResourcesPile.getPile().add(key, instance);
		return instance;
	}
	
	/**
	 * Creates an instance of <code>Resources</code> with a certain delimeter, loads all the data from
	 * the given file and return it.
	 * @param file - A <code>File</code> with the data needed to create it.
	 * @param delim The delimeter to use while breaking into tokens each line. 
	 * @return The newly created instance of <code>Resources</code>.
	 * @throws IOException - Thrown if the file cannot be opened.
	 */
	public static Resources createInstance(File file, String delim) throws IOException{
		Resources instance = new Resources(delim);
		instance.loadAll(file);
		return instance;
	}
	
	/**
	 * Creates an instance of <code>Resources</code> with a certain delimeter, loads all the data from
	 * the given file, registers it in the pile and return it.
	 * @param file - A <code>File</code> with the data needed to create it.
	 * @param key - A <code>String</code> that will be the key to retrieve the newly created
	 *        loaded <code>Resources</code> instance from the <code>ResourcesPile</code> instance.
	 * @param delim The delimeter to use while breaking into tokens each line. 
	 * @return The newly created instance of <code>Resources</code>.
	 * @throws IOException - Thrown if the file cannot be opened.
	 */
	public static Resources createAndPileUpInstance(File file, String key, String delim) throws IOException{
		Resources instance = new Resources(delim);
		instance.loadAll(file);
		
		ResourcesPile.getPile().add(key, instance);
		return instance;
	}
	
	/**
	 * Reads the given file and tries to interpret each line as an entry in the hashMap.<br>
	 * Note that every line of file pointed to by a File instance must have the following format:<br>
	 * [key]%^[class Type]%^[value]<br>
	 * where key: The name of the key to obtain the value of
	 *       class type: The type of the value (e.g. "String", "int", "double", "Long", etc).
	 *       value: The value of the node, if the class type is recognized, e.g. "Integer" the value will be
	 * 				 automatically converted to that type, otherwise the class is looked up and the String
	 *               value is cast to it.
	 * Lines that do not have exactly three tokens, or whose value cannot be read, are reported and skipped.
	 * @param file - The <code>File</code> object with the data necessary to break into tokens for filling the hashMap.
	 * @throws IOException - Thrown if the file canot be opened.
	 */
	private void loadAll(File file) throws IOException{
		BufferedReader br=null;
		try{
			br = new BufferedReader(new FileReader(file));

			String line=null;
			while ( ( line = br.readLine() ) != null ) {
				// StringTokenizer treats each character of delim as a separator, not the whole
				// string: with "%^" a lone '%' or '^' also splits, runs of separators collapse and
				// empty tokens are dropped. So "a%^int%^5" gives three tokens, but a value holding
				// '%' or '^' gives more and the line is skipped.
				StringTokenizer data=new StringTokenizer(line, delim);
				// Blank lines and lines with a missing or extra field are reported here, and
				// loading goes on with the next line.
				if (data.countTokens()!=3){
					System.err.println("Unrecognized Line in ResourceBundle.\nFile: "+file.getAbsolutePath()+
							  "\n Line: "+line);
					continue;
				}
				
				// Key and type are taken verbatim, with no trimming, so surrounding spaces become
				// part of them.
				String key =data.nextToken();
				String clazz =data.nextToken();
				Object value = readClassTypeData (clazz, data.nextToken(), file, line);
				// A null value means the line was rejected, so the key is left out or keeps any
				// earlier value. Otherwise a repeated key overwrites the earlier entry.
				if ( value != null)
					mapped.put( key, value );
			}
		}
		finally{
			try{
				// If the FileReader could not be opened, br is still null. The resulting
				// NullPointerException is swallowed here, so the original IOException reaches the
				// caller.
				br.close();
			}
			catch(Exception e){
			}
		}
	}
	
	/**
	 * Is used by the <code>loadall()</code> method to read an <code>Object</code> value from a value <code>String</code>
	 * @param className - A <code>String</code> designating the name of the type of the object wished to be created.
	 * @param value - A <code>String</code> representation of the <code>Object</code> value to be returned.
	 * @param file - The File object specifying the name of the file where the Object that is to be cast is declared
	 * 				 in case there is an error during reading.
 	 * @param line - The <code>String</code> that declares the object to be cast. Used for error reporting.
	 * @return <code>Object</code> containing value cast to type, or null if casting fails.
	 */
	@SuppressWarnings("unchecked")
	private Object readClassTypeData(String className, String value, File file, String line){
		// String, int and Integer match case-sensitively, while the Long to Boolean names below
		// match in any case. So "long" works, but "INT" falls through to the class lookup and the
		// line is skipped.
		if (className.equals("String") ) 
			return value;
		else if (className.equals("int") || className.equals("Integer") ){
			try{
				// parseInt does not trim, so " 5" is rejected. Double and Float parsing accept
				// surrounding spaces.
				return Integer.parseInt(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
			}
		}
		else if (className.equals("char") || className.equals("Character") ){
                        // Only the first character is kept, so "abc" stores 'a'.
                        return (value.length() > 0) ? value.charAt(0) : ' ';
		}
                else if (className.equalsIgnoreCase("Long") ){
			try{
				return Long.parseLong(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }
                else if (className.equalsIgnoreCase("Byte") ){
                        try{
				// Values outside -128..127, such as "200", throw and the line is skipped.
				return Byte.parseByte(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }
                else if (className.equalsIgnoreCase("Short") ){
			try{
				return Short.parseShort(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }
                else if (className.equalsIgnoreCase("Double") ){
			try{
				return Double.parseDouble(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }
                else if (className.equalsIgnoreCase("Float") ){
			try{
				return Float.parseFloat(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }
                else if (className.equalsIgnoreCase("Boolean") ){
			try{
				// Any value other than "true", in any case, yields false instead of being skipped.
				return Boolean.parseBoolean(value);
			}
			catch(NumberFormatException e){
				System.err.println("Unrecognized Value in ResourceBundle.\nFile: "+file.getAbsolutePath()+
				  "\n Line: "+line);
				return null;
                        }
                }

		else {
			try{
				// Bare names are resolved in java.lang, so "Object" loads java.lang.Object. Names
				// starting with "java." are used as written.
				Class c=Class.forName ( className.startsWith("java.") ? className : "java.lang."+className );
				// The value is always a String, so the cast succeeds only for String or a
				// supertype such as Object or CharSequence. Any other class throws
				// ClassCastException and the line is skipped.
				return c.cast(value);
			}
			catch(Exception e){
				System.err.println("Unrecognized Type in ResourceBundle.\nFile: "+file.getAbsolutePath()+
						  "\n Line: "+line);
				return null;				
			}
		}
	}
	
	/**
	 * A helper method to retrieve a key from the hashtable. If the keyName provided is invalid, then returns <code>null</code>
	 * @param key - <code>String</code> containing the Object to be returned.
	 * @return - <code>Object</code> containing the result, or <code>null</code> if the key was not found.
	 * @throws ResourceDoesNotExistException - Declared for callers; not thrown by this implementation.
	 */
	public Object get(String key) throws ResourceDoesNotExistException{
		// Returns null both for unknown keys and for keys whose line was rejected during loading.
		return mapped.get(key);
	}
}
