package BelviDex;

import java.util.HashMap;

/**
 * A class that contains and stores in memory instances of the Resources class.
 * <br><br>
 * Please note that there is no way to remove <code>Resources</code> instances from the pile.
 *
 */
public class ResourcesPile{
	/**
	 * The only instance of the <code>ResourcesPile</code> class.
	 */
	private static final ResourcesPile instance = new ResourcesPile();
	
	/**A HashMap with keys pointing to a different <code>Resources</code> instance.*/
	private HashMap<String, Resources> map = new HashMap<String, Resources>();

	/**
	 * Private constructor; the single instance is obtained through <code>getPile()</code>.
	 */
	private ResourcesPile(){
		super();
	}
	
	/**
	 * Adds a new <code>Resources</code> instance to the pile of the cache.
	 * @param key - The <code>String</code> containing the name of the <code>Resources</code> instance to add to the pile.
	 * @param resources - The <code>Resources</code> instance to add to the pile.
	 */
	void add(String key, Resources resources){
		// Package-private, so only classes in BelviDex, such as the Resources factories, can
		// register an instance. A repeated key replaces the earlier instance.
		map.put(key, resources);
	}
	
	/**
	 * A helper method to retreive a <code>Resources</code> instance from the pile.
	 * @param key - The <code>String</code> key to retrieve the <code>Resources</code> instance from.
	 * @return The <code>Resources</code> instance requested from the pile or null if it is not available.
	 */
	public Resources getResourceByKey(String key){
		return map.get(key);
	}
	
	/**
	 * Returns the only instance of <code>ResourcesPile</code> necessary to retrieve
	 * previously instantiated bundles of Objects.
	 * @return The <code>ResourcesPile</code> instance containing the <code>Resources</code> instances.
	 */
	public static ResourcesPile getPile(){
		// The instance is created when the class is initialized, so every call returns the same
		// object.
		return instance;
	}
}
