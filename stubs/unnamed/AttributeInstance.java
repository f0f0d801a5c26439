// Stands in for an entity's value of one attribute, a base value changed by modifiers.
package unnamed;

import java.util.UUID;

public interface AttributeInstance {
    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    AttributeModifier getModifier(UUID id);

    void applyModifier(AttributeModifier modifier);

    void removeModifier(AttributeModifier modifier);

    java.util.Collection getModifiers();

    double getValue();
}
