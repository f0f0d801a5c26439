/*
 * Registry that keeps two indexes of the same objects. Integer ids live in an IdMap, and names
 * live in a Guava HashBiMap, whose inverse view answers object-to-name lookups. A name without a
 * colon gets the prefix before it is stored or looked up, while a name that already contains a
 * colon is used unchanged. The containsKey and apply overrides send string keys through the same
 * prefixing, and iteration follows the id storage.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class NamespacedRegistry2 extends RegistryMap implements IdRegistry {

	protected final IdMap storage = new IdMap();
	/**
	 * This is a live view of the bimap, so it reflects later registrations without being rebuilt.
	 */
	protected final Map inverse;

	public NamespacedRegistry2() {
		super();
		// The cast works only while map holds a BiMap, such as the one createMap returns.
		inverse = ((BiMap)map).inverse();
	}

	/**
	 * Records the id first and then the prefixed name, so both lookups resolve to the same object.
	 */
	public void register(final int i, final String s, final Object o) {
		storage.put(o, i);
		accept(withNamespace(s), o);
	}

	@Override
	protected Map createMap() {
		return HashBiMap.create();
	}

	public Object getByName(final String s) {
		return super.apply(withNamespace(s));
	}

	public String nameOf(final Object o) {
		// Returns the name as it was stored, including any prefix that withNamespace added.
		return (String)inverse.get(o);
	}

	public boolean containsName(final String s) {
		return super.containsKey(withNamespace(s));
	}

	public int getIdOf(final Object o) {
		return storage.getId(o);
	}

	public Object getById(final int i) {
		return storage.getObject(i);
	}

	@Override
	public Iterator iterator() {
		return storage.iterator();
	}

	public boolean containsId(final int i) {
		return storage.containsId(i);
	}

	private static final String prefix = decode("");

	// Literals are stored XOR-masked with a five-value rolling key.
	private static String decode(final String s) {
		final char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 94;
					break;
			}
			chars[n] = (char)(chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	private static String withNamespace(final String s) {
		// Example: "stone" becomes the prefix followed by "stone", while "mod:stone" passes
		// through as is.
		return s.indexOf(':') == -1 ? new StringBuilder(prefix).append(s).toString() : s;
	}

	@Override
	public boolean containsKey(Object paramObject)
	{
		// The key must be a String, since the cast throws for any other type.
		return containsName((String)paramObject);
	}

	@Override
	public Object apply(Object paramObject)
	{
		return getByName((String)paramObject);
	}
}
