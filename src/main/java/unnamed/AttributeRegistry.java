/*
 * Keeps attribute instances findable by attribute name, by attribute object and, for ranged
 * attributes with a registry name, by that registry name too, and tracks which instances are
 * watched. registerAttribute fills these lookups, the string lookup tries the inherited name map
 * before the registry-name map, and init adds an instance to the watched set only when its
 * attribute is watched. getWatched hands out that set itself, while getAllWatched builds a new set
 * by scanning every registered instance.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AttributeRegistry extends AbstractRegistry {
	
	private final Set watchedEntries = Sets.newHashSet();
	protected final Map namedEntries = new StringKeyMap();
	
	private static final String DUPLICATE_MESSAGE = decrypt("");
	
	@Override
	public ModifiableAttributeInstance getAttributeInstance(Attribute gameRegistryObject) {
		return (ModifiableAttributeInstance) super.getAttributeInstance(gameRegistryObject);
	}

	@Override
	public ModifiableAttributeInstance getAttributeInstance(String string) {
		AttributeInstance getByName = super.getAttributeInstance(string);
		// A name missing from the inherited lookup is retried as a registry name, so both kinds of
		// key resolve here.
		if (getByName == null) getByName = (AttributeInstance) namedEntries.get(string);
		return (ModifiableAttributeInstance) getByName;
	}

	@Override
	public AttributeInstance registerAttribute(Attribute attribute) {
		// The check comes before anything is stored, so a duplicate name leaves every map
		// unchanged.
		if (byName.containsKey(attribute.getName())) throw new IllegalArgumentException(AttributeRegistry.DUPLICATE_MESSAGE);
		ModifiableAttributeInstance iattributeinstance = new ModifiableAttributeInstance(this, attribute);
		byName.put(attribute.getName(), iattributeinstance);
		if (attribute instanceof RangedAttribute) if (((RangedAttribute) attribute).getRegistryName() != null) namedEntries.put(((RangedAttribute) attribute).getRegistryName(), iattributeinstance);
		byKey.put(attribute, iattributeinstance);
		return iattributeinstance;
	}

	@Override
	public void init(ModifiableAttributeInstance modifiableAttributeInstance) {
		if (modifiableAttributeInstance.getAttribute().isWatched()) watchedEntries.add(modifiableAttributeInstance);
	}
	
	public Set getWatched() {
		return watchedEntries;
	}

	public Collection getAllWatched() {
		HashSet<AttributeInstance> hashSet = Sets.newHashSet();
		for (Object entry : getAll()) {
			AttributeInstance attributeInstance = (AttributeInstance) entry;
			if (attributeInstance.getAttribute().isWatched()) hashSet.add(attributeInstance);
		}
		return hashSet;
	}
	
	// strings are stored XOR-encoded
	private static String decrypt(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles through five values by index, so index 7 takes the case-2 key;
			// applying the same XOR again restores the input.
			switch (i % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 111;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
