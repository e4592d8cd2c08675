package BelviDex;

/**
 * Exception declared by the <code>Resources.get(String)</code> method for a keyName that does not exist.
 */
public class ResourceDoesNotExistException extends Exception{
	/**
	 * Constructs a new instance of <code>ResourceDoesNotExistException</code>.
	 */
	public ResourceDoesNotExistException(){
		// Leaves the detail message null, so getMessage() returns null; the message form can name
		// the key that was not found.
		super();
	}
	
	/**
	 * Constructs a new instance of <code>ResourceDoesNotExistException</code> with the given detail message.
	 * @param message A <code>String</code> explaining the details of this particuler exception.
	 */
	public ResourceDoesNotExistException(String message){
		super(message);
	}
}
