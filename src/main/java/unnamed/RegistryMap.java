/*
 * A key-value registry backed by a map that createMap supplies. apply looks a key up, and accept
 * stores a pair, logging a warning before overwriting an existing key. keySet and containsKey give
 * read-only access to the keys.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegistryMap implements Transformer
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set during field initialization, so an override of createMap runs before a subclass's own
     * fields are assigned.
     */
    protected final Map map = this.createMap();

    private static final String[] strings;

	// Strings are kept XOR-masked and unmasked when the class loads.
	static {
		String[] encoded = {"", ""};
		char[] key = {71, 88, 89, 74, 80};
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] ^= key[i % key.length];
			}
			strings[n] = new String(chars).intern();
		}
	}

    protected Map createMap()
    {
        return Maps.newHashMap();
    }

    @Override
    public Object apply(Object key)
    {
        // A missing key and a key stored with a null value both return null.
        return this.map.get(key);
    }

    @Override
    public void accept(Object key, Object value)
    {
        if (this.map.containsKey(key))
        {
            // The warning is strings[1], then the key, then strings[0].
            LOGGER.warn(new StringBuilder(strings[1]).append(key).append(strings[0]).toString());
        }

        // Existing keys are replaced, so the last accept for a key wins.
        this.map.put(key, value);
    }

    public Set keySet()
    {
        // The returned view rejects changes but reflects later accept calls.
        return Collections.<Object>unmodifiableSet(this.map.keySet());
    }

    public boolean containsKey(Object key)
    {
        return this.map.containsKey(key);
    }
}
