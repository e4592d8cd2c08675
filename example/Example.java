import java.io.File;
import java.io.IOException;

import BelviDex.ResourceDoesNotExistException;
import BelviDex.Resources;
import BelviDex.ResourcesPile;

/**
 * A short example that loads a resource file into the pile and prints the values of the keys asked for.
 * <br><br>
 * Usage: <code>java -cp target/classes example/Example.java FILE KEY...</code>
 */
public class Example{
	/**
	 * Loads the file named by the first argument under the name "example", fetches it back from the
	 * <code>ResourcesPile</code> and prints each further argument with its value and the value's class.
	 * @param args - The resource file, then the keys to print.
	 * @throws IOException - Thrown if the file cannot be opened.
	 * @throws ResourceDoesNotExistException - Declared by <code>Resources.get(String)</code>.
	 */
	public static void main(String[] args) throws IOException, ResourceDoesNotExistException{
		Resources.createAndPileUpInstance(new File(args[0]), "example");
		Resources resources = ResourcesPile.getPile().getResourceByKey("example");
		for (int i=1; i<args.length; i++){
			Object value = resources.get(args[i]);
			if (value == null)
				System.out.println(args[i]+" = null");
			else
				System.out.println(args[i]+" = "+value+" ("+value.getClass().getName()+")");
		}
	}
}
