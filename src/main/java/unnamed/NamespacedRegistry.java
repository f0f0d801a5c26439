/*
 * Registry that looks up values both by name and by integer id. register stores value and id in
 * idMap and stores the name and value in the bidirectional map. Before storing, a name without a
 * ':' gets the namespace prefix, and every name lookup applies the same prefix. getNameOf reads
 * the inverse view, so it returns the stored, prefixed name. Iteration runs over idMap, not the
 * name map.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class NamespacedRegistry extends RegistryMap implements IdRegistry {
	protected final IdMap idMap = new IdMap();
	/**
	 * The cast holds because createMap returns a HashBiMap; a Guava inverse is a live view, so
	 * names added later by register show up here too.
	 */
	protected final Map objectToName = ((BiMap) map).inverse();

	private static final String namespace;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR-decode the prefix with a repeating five-value key
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 102;
				break;
			case 2:
				key = 58;
				break;
			case 3:
				key = 67;
				break;
			default:
				key = 53;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		namespace = new String(chars).intern();
	}

	public void register(int id, String name, Object value) {
		this.idMap.put(value, id);
		accept(withNamespace(name), value);
	}

	@Override
	protected Map createMap() {
		return HashBiMap.create();
	}

	public Object getByName(String nameIn) {
		return super.apply(withNamespace(nameIn));
	}

	public String getNameOf(Object objIn) {
		return (String) this.objectToName.get(objIn);
	}

	public boolean containsName(String nameIn) {
		return super.containsKey(withNamespace(nameIn));
	}

	public int getIdOf(Object objIn) {
		return this.idMap.getId(objIn);
	}

	public Object getById(int idIn) {
		return this.idMap.getObject(idIn);
	}

	@Override
	public Iterator iterator() {
		return this.idMap.iterator();
	}

	public boolean containsId(int id) {
		return this.idMap.containsId(id);
	}

	// names without a ':' get the default namespace prefix
	private static String withNamespace(String nameIn) {
		// 58 is the character code of ':'; "stone" gets the prefix, while "mod:stone" is used as
		// given.
		return nameIn.indexOf(58) == -1 ? namespace + nameIn : nameIn;
	}

	@Override
	public boolean containsKey(Object objIn) {
		// The raw map lookups are routed through the prefixing name lookup, and a non-String key
		// throws ClassCastException.
		return containsName((String) objIn);
	}

	@Override
	public Object apply(Object arg0) {
		return getByName((String) arg0);
	}
}
