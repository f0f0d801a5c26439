/*
 * Maps section names to JSON type adapters and their target classes. It deserializes a named
 * section of a JSON object with a Gson that knows every registered adapter. Registering an adapter
 * adds it to both the name lookup and the Gson builder and drops the cached Gson. The next
 * deserialize call then builds a fresh Gson that includes it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class JsonAdapterRegistry {
	/**
	 * Used as a lookup from section name to AdapterEntry: accept stores an entry at registration
	 * and apply reads it back during deserialization.
	 */
	private final Transformer adapters;
	private final GsonBuilder gsonBuilder;
	/**
	 * Built lazily from gsonBuilder. Null means it must be rebuilt.
	 */
	private Gson gson;
	private static final String[] strings;

	// strings are stored XOR-encoded and decoded once when the class loads
	static {
		String[] encoded = { "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 90;
						break;
					case 1:
						key = 75;
						break;
					case 2:
						key = 1;
						break;
					case 3:
						key = 114;
						break;
					default:
						key = 56;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	public JsonAdapterRegistry() {
		this.adapters = new RegistryMap();
		this.gsonBuilder = new GsonBuilder();
	}

	@SuppressWarnings("rawtypes")
	public void registerAdapter(final JsonTypeAdapter jsonTypeAdapter, final Class type) {
		this.adapters.accept(jsonTypeAdapter.getSectionName(), new AdapterEntry(jsonTypeAdapter, type));
		this.gsonBuilder.registerTypeAdapter(type, jsonTypeAdapter);
		// Without this reset, a Gson created earlier would not know the adapter just registered.
		this.gson = null;
	}

	@SuppressWarnings("unchecked")
	public ResourceEntry deserialize(final String s, final JsonObject jsonObject) {
		// A null name is rejected. A missing section returns null, not an error. A section that is
		// not an object, or a name with no registered adapter, throws with the name in the
		// message.
		if (s == null) {
			throw new IllegalArgumentException(JsonAdapterRegistry.strings[2]);
		}
		if (!jsonObject.has(s)) {
			return null;
		}
		if (!jsonObject.get(s).isJsonObject()) {
			throw new IllegalArgumentException(new StringBuilder(JsonAdapterRegistry.strings[1]).append(s).append(JsonAdapterRegistry.strings[3]).append(jsonObject.get(s)).toString());
		}
		final AdapterEntry adapterEntry = (AdapterEntry) this.adapters.apply(s);
		if (adapterEntry == null) {
			throw new IllegalArgumentException(new StringBuilder(JsonAdapterRegistry.strings[0]).append(s).append("").toString());
		}
		// Deserializes into the registered class and casts the result. That class must be a
		// ResourceEntry, or the cast throws ClassCastException.
		return (ResourceEntry) this.getGson().fromJson(jsonObject.getAsJsonObject(s), adapterEntry.type);
	}

	/**
	 * Creates at most one Gson between registrations.
	 */
	private Gson getGson() {
		if (this.gson == null) {
			this.gson = this.gsonBuilder.create();
		}
		return this.gson;
	}

	@SuppressWarnings("rawtypes")
	class AdapterEntry {
		final JsonTypeAdapter adapter;
		final Class type;

		private AdapterEntry(final JsonTypeAdapter adapter, final Class type) {
			this.adapter = adapter;
			this.type = type;
		}

	}
}
