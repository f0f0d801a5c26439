// Stands in for an attribute instance that keeps the base value and modifiers of one attribute in a map.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements AttributeInstance {
    private final AbstractRegistry attributeMap;
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<UUID, AttributeModifier>();
    private double baseValue;

    public ModifiableAttributeInstance(AbstractRegistry attributeMap, Attribute attribute) {
        this.attributeMap = attributeMap;
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    @Override
    public Attribute getAttribute() {
        return attribute;
    }

    @Override
    public double getBaseValue() {
        return baseValue;
    }

    @Override
    public void setBaseValue(double value) {
        if (value != baseValue) {
            baseValue = value;
            attributeMap.init(this);
        }
    }

    @Override
    public AttributeModifier getModifier(UUID id) {
        return modifiers.get(id);
    }

    @Override
    public void applyModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getId())) {
            throw new IllegalArgumentException("The attribute has that modifier already");
        }
        modifiers.put(modifier.getId(), modifier);
        attributeMap.init(this);
    }

    @Override
    public void removeModifier(AttributeModifier modifier) {
        if (modifiers.remove(modifier.getId()) != null) {
            attributeMap.init(this);
        }
    }

    @Override
    public Collection getModifiers() {
        return new ArrayList<AttributeModifier>(modifiers.values());
    }

    @Override
    public double getValue() {
        // The value is worked out anew on each call, whereas the game's attribute instance keeps
        // it cached until a change to the base or the modifiers flags it for an update.
        double base = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == 0) {
                base += modifier.getAmount();
            }
        }
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == 1) {
                value += base * modifier.getAmount();
            }
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == 2) {
                value *= 1.0D + modifier.getAmount();
            }
        }
        return attribute.clampValue(value);
    }
}
