// Stands in for the attributes every living entity has, and their NBT form.
package unnamed;

import java.util.Collection;
import java.util.UUID;

public class Attributes {
    public static final Attribute MAX_HEALTH = new RangedAttribute("max health", 20.0D, 0.0D, Double.MAX_VALUE).setName("Max Health").setShared(true);
    public static final Attribute FOLLOW_RANGE = new RangedAttribute("follow range", 32.0D, 0.0D, 2048.0D).setName("Follow Range");
    public static final Attribute KNOCKBACK_RESISTANCE = new RangedAttribute("knockback resistance", 0.0D, 0.0D, 1.0D).setName("Knockback Resistance");
    public static final Attribute MOVEMENT_SPEED = new RangedAttribute("movement speed", 0.699999988079071D, 0.0D, Double.MAX_VALUE).setName("Movement Speed").setShared(true);
    public static final Attribute ATTACK_DAMAGE = new RangedAttribute("attack damage", 2.0D, 0.0D, Double.MAX_VALUE);

    public static ListTag saveAttributes(AbstractRegistry map) {
        ListTag list = new ListTag();
        for (Object entry : map.getAll()) {
            list.appendTag(saveAttribute((AttributeInstance) entry));
        }
        return list;
    }

    private static CompoundTag saveAttribute(AttributeInstance instance) {
        CompoundTag tag = new CompoundTag();
        tag.setString("Name", instance.getAttribute().getName());
        tag.setDouble("Base", instance.getBaseValue());
        Collection modifiers = instance.getModifiers();
        if (!modifiers.isEmpty()) {
            ListTag list = new ListTag();
            for (Object modifier : modifiers) {
                if (((AttributeModifier) modifier).isEnabled()) {
                    list.appendTag(saveModifier((AttributeModifier) modifier));
                }
            }
            tag.setTag("Modifiers", list);
        }
        return tag;
    }

    private static CompoundTag saveModifier(AttributeModifier modifier) {
        CompoundTag tag = new CompoundTag();
        tag.setString("Name", modifier.getName());
        tag.setDouble("Amount", modifier.getAmount());
        tag.setInteger("Operation", modifier.getOperation());
        tag.setLong("UUIDMost", modifier.getId().getMostSignificantBits());
        tag.setLong("UUIDLeast", modifier.getId().getLeastSignificantBits());
        return tag;
    }

    public static void loadAttributes(AbstractRegistry map, ListTag list) {
        for (int i = 0; i < list.tagCount(); ++i) {
            CompoundTag tag = list.getCompoundTagAt(i);
            AttributeInstance instance = map.getAttributeInstance(tag.getString("Name"));
            // This stub skips an unknown attribute name silently, whereas the game's loader also
            // logs a warning for it.
            if (instance != null) {
                instance.setBaseValue(tag.getDouble("Base"));
                if (tag.hasKeyOfType("Modifiers", 9)) {
                    ListTag modifiers = tag.getTagList("Modifiers", 10);
                    for (int j = 0; j < modifiers.tagCount(); ++j) {
                        AttributeModifier modifier = readModifier(modifiers.getCompoundTagAt(j));
                        AttributeModifier old = instance.getModifier(modifier.getId());
                        if (old != null) {
                            instance.removeModifier(old);
                        }
                        instance.applyModifier(modifier);
                    }
                }
            }
        }
    }

    public static AttributeModifier readModifier(CompoundTag tag) {
        UUID id = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
        return new AttributeModifier(id, tag.getString("Name"), tag.getDouble("Amount"), tag.getInteger("Operation"));
    }
}
