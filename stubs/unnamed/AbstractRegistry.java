// Stands in for an entity's attribute instances by attribute and by name.
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRegistry {
    protected final Map byKey = new HashMap();
    protected final Map byName = new StringKeyMap();

    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return (AttributeInstance) byKey.get(attribute);
    }

    public AttributeInstance getAttributeInstance(String name) {
        return (AttributeInstance) byName.get(name);
    }

    /** Takes the modifiers off the instances they name (by attribute name). */
    public void loadEntries(com.google.common.collect.Multimap modifiers) {
        for (Object entry : modifiers.entries()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            AttributeInstance instance = getAttributeInstance((String) e.getKey());
            if (instance != null) {
                instance.removeModifier((AttributeModifier) e.getValue());
            }
        }
    }

    /** Puts the modifiers on the instances they name (by attribute name), replacing any with the same id. */
    public void loadAndSync(com.google.common.collect.Multimap modifiers) {
        for (Object entry : modifiers.entries()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            AttributeInstance instance = getAttributeInstance((String) e.getKey());
            if (instance != null) {
                instance.removeModifier((AttributeModifier) e.getValue());
                instance.applyModifier((AttributeModifier) e.getValue());
            }
        }
    }

    public abstract AttributeInstance registerAttribute(Attribute attribute);

    public Collection getAll() {
        return byName.values();
    }

    /** Told when an instance's value changes. */
    public void init(ModifiableAttributeInstance instance) {
    }
}
