/*
 * Defines a fixed table of status effects. Each constructor call writes the new object into
 * REGISTRY at its id, and the static block creates effects for ids 1 through 23. Each effect is
 * set up by chained setters that return this, giving it a name, icon cell, duration multiplier and
 * attribute modifiers keyed by Attribute. canApplyTick picks the ticks on which a periodic effect
 * fires, and applyTick then heals, damages, changes walk speed or adds exhaustion. applyInstant
 * handles the one-off heal or damage scaled by a factor. removeAttributes re-applies each stored
 * modifier with its amount scaled by the amplifier.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Potion {
    /**
     * This array must exist before the first effect is built, because the constructor stores into
     * it. That is why it is the first assignment in the static block. Slots with no effect stay
     * null.
     */
    public static final Potion[] REGISTRY;
    public static final Potion NULL_SLOT;
    public static final Potion REGENERATION;
    public static final Potion SLOWDOWN;
    public static final Potion FAST_DIG;
    public static final Potion FAST_HEAL;
    public static final Potion HEAL_BOOST;
    public static final Potion INSTANT_HEAL;
    public static final Potion INSTANT_DAMAGE;
    public static final Potion POTION_8;
    public static final Potion POTION_9;
    public static final Potion HEAL_OVER_TIME;
    public static final Potion POTION_11;
    public static final Potion POTION_12;
    public static final Potion POTION_13;
    public static final Potion POTION_14;
    public static final Potion POTION_15;
    public static final Potion POTION_16;
    public static final Potion POTION_17;
    public static final Potion POTION_18;
    public static final Potion DAMAGE_OVER_TIME;
    public static final Potion WITHER;
    public static final Potion POTION_21;
    public static final Potion POTION_22;
    public static final Potion POTION_23;
    public static final Potion RESERVED_24;
    public static final Potion RESERVED_25;
    public static final Potion RESERVED_26;
    public static final Potion RESERVED_27;
    public static final Potion RESERVED_28;
    public static final Potion RESERVED_29;
    public static final Potion RESERVED_30;
    public static final Potion RESERVED_31;
    /**
     * The applyTick, applyInstant and canApplyTick branches compare this id with the ids of the
     * named constants to choose their behaviour.
     */
    public final int id;
    /**
     * At most one modifier is kept per attribute: a second addAttributeModifier for the same
     * attribute replaces the first.
     */
    private final Map attributeModifiers;
    private final boolean instant;
    private final int color;
    private String name;
    /**
     * This is a cell in a grid eight cells wide. It stays at -1 until setIconIndex runs, and
     * hasIcon checks for that.
     */
    private int iconIndex;
    private double durationMultiplier;
    private boolean hidden;
    /**
     * getDisplayName returns this for marked stacks.
     */
    private static final String emptyName = decodeString(decodeChars(""));

    static {
        REGISTRY = new Potion[32];
        NULL_SLOT = null;
        // setName has to come before addAttributeModifier in each chain, because the modifier
        // copies the name current at the time of the call.
        REGENERATION = new Potion(1, false, 8171462).setName(decodeString(decodeChars(""))).setIconIndex(0, 0)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, decodeString(decodeChars("")), 0.20000000298023224, 2);
        SLOWDOWN = new Potion(2, true, 5926017).setName(decodeString(decodeChars(""))).setIconIndex(1, 0)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, decodeString(decodeChars("")), -0.15000000596046448, 2);
        // An explicit setDurationMultiplier overrides the 0.5 or 1.0 that the constructor chose
        // from the instant flag.
        FAST_DIG = new Potion(3, false, 14270531).setName(decodeString(decodeChars("")))
            .setIconIndex(2, 0).setDurationMultiplier(1.5);
        FAST_HEAL = new Potion(4, true, 4866583).setName(decodeString(decodeChars("")))
            .setIconIndex(3, 0);
        HEAL_BOOST = new AmplifiedEffect(5, false, 9643043).setName(decodeString(decodeChars("")))
            .setIconIndex(4, 0).addAttributeModifier(Attributes.ATTACK_DAMAGE, decodeString(decodeChars("")), 3.0, 2);
        INSTANT_HEAL = new TickablePotion(6, false, 16262179).setName(decodeString(decodeChars("")));
        INSTANT_DAMAGE = new TickablePotion(7, true, 4393481).setName(decodeString(decodeChars("")));
        POTION_8 = new Potion(8, false, 7889559).setName(decodeString(decodeChars("")))
            .setIconIndex(2, 1);
        POTION_9 = new Potion(9, true, 5578058).setName(decodeString(decodeChars("")))
            .setIconIndex(3, 1).setDurationMultiplier(0.25);
        HEAL_OVER_TIME = new Potion(10, false, 13458603).setName(decodeString(decodeChars(""))).setIconIndex(7, 0)
            .setDurationMultiplier(0.25);
        POTION_11 = new Potion(11, false, 10044730).setName(decodeString(decodeChars("")))
            .setIconIndex(6, 1);
        POTION_12 = new Potion(12, false, 14981690).setName(decodeString(decodeChars("")))
            .setIconIndex(7, 1);
        POTION_13 = new Potion(13, false, 3035801).setName(decodeString(decodeChars("")))
            .setIconIndex(0, 2);
        POTION_14 = new Potion(14, false, 8356754).setName(decodeString(decodeChars("")))
            .setIconIndex(0, 1);
        POTION_15 = new Potion(15, true, 2039587).setName(decodeString(decodeChars("")))
            .setIconIndex(5, 1).setDurationMultiplier(0.25);
        POTION_16 = new Potion(16, false, 2039713).setName(decodeString(decodeChars("")))
            .setIconIndex(4, 1);
        POTION_17 = new Potion(17, true, 5797459).setName(decodeString(decodeChars("")))
            .setIconIndex(1, 1);
        POTION_18 = new AmplifiedEffect(18, true, 4738376).setName(decodeString(decodeChars("")))
            .setIconIndex(5, 0).addAttributeModifier(Attributes.ATTACK_DAMAGE, decodeString(decodeChars("")), 2.0, 0);
        DAMAGE_OVER_TIME = new Potion(19, true, 5149489).setName(decodeString(decodeChars("")))
            .setIconIndex(6, 0).setDurationMultiplier(0.25);
        WITHER = new Potion(20, true, 3484199).setName(decodeString(decodeChars("")))
            .setIconIndex(1, 2).setDurationMultiplier(0.25);
        POTION_21 = new BoostedPotion(21, false, 16284963).setName(decodeString(decodeChars(""))).setIconIndex(2, 2)
            .addAttributeModifier(Attributes.MAX_HEALTH, decodeString(decodeChars("")), 4.0, 0);
        POTION_22 = new ScaledPotion(22, false, 2445989).setName(decodeString(decodeChars("")))
            .setIconIndex(2, 2);
        POTION_23 = new TickablePotion(23, false, 16262179).setName(decodeString(decodeChars("")));
        RESERVED_24 = null;
        RESERVED_25 = null;
        RESERVED_26 = null;
        RESERVED_27 = null;
        RESERVED_28 = null;
        RESERVED_29 = null;
        RESERVED_30 = null;
        RESERVED_31 = null;
    }

    /**
     * id must be within 0..31, or the registry store throws ArrayIndexOutOfBoundsException. A
     * repeated id silently replaces the earlier entry.
     */
    protected Potion(final int id, final boolean instant, final int color) {
        this.name = "";
        this.iconIndex = -1;
        this.attributeModifiers = Maps.newHashMap();
        this.id = id;
        Potion.REGISTRY[id] = this;
        // This assignment stores the flag and also chooses the default duration multiplier.
        if (this.instant = instant) {
            this.durationMultiplier = 0.5;
        }
        else {
            this.durationMultiplier = 1.0;
        }
        this.color = color;
    }

    protected Potion setIconIndex(final int n, final int n2) {
        // The cell is row-major: setIconIndex(3, 1) gives 3 + 8 = 11.
        this.iconIndex = n + n2 * 8;
        return this;
    }

    public int getId() {
        return this.id;
    }

    /**
     * n is the amplifier. The branches are tested in order and only the first match runs. The
     * instant-heal and instant-damage pair swap roles for undead entities.
     */
    public void applyTick(final LivingEntity entity, final int n) {
        if (this.id == Potion.HEAL_OVER_TIME.id) {
            if (entity.getHealth() < entity.getWidth()) {
                entity.heal(1.0f);
            }
        }
        else if (this.id == Potion.DAMAGE_OVER_TIME.id) {
            // Damage stops once health is 1.0 or below.
            if (entity.getHealth() > 1.0f) {
                entity.attackEntityFrom(DamageSource.GENERIC, 1.0f);
            }
        }
        else if (this.id == Potion.WITHER.id) {
            entity.attackEntityFrom(DamageSource.DAMAGE_WITHER, 1.0f);
        }
        else if (this.id == Potion.POTION_17.id && entity instanceof Player2) {
            ((Player2)entity).setWalkSpeed(0.025f * (n + 1));
        }
        else if (this.id == Potion.POTION_23.id && entity instanceof Player2) {
            // Exhaustion is added only when the world is not remote.
            if (!entity.world.isRemote) {
                ((Player2)entity).getFoodStats().addExhaustion(n + 1, 1.0f);
            }
        }
        else if ((this.id == Potion.INSTANT_HEAL.id && !entity.isUndead()) || (this.id == Potion.INSTANT_DAMAGE.id && entity.isUndead())) {
            // Base 4 doubles for each amplifier level: n = 2 gives 16. The max clamps a shift that
            // overflows to a negative value, such as 4 << 29, which is Integer.MIN_VALUE.
            entity.heal(Math.max(4 << n, 0));
        }
        else if ((this.id == Potion.INSTANT_DAMAGE.id && !entity.isUndead()) || (this.id == Potion.INSTANT_HEAL.id && entity.isUndead())) {
            // Base 6 doubles for each level: n = 1 deals 12.
            entity.attackEntityFrom(DamageSource.GENERIC, 6 << n);
        }
    }

    /**
     * entity is the optional source and entity2 the target. n2 scales the amount, and adding 0.5
     * before the int cast rounds it: n2 = 0.5 with n = 1 gives (int)(4.0 + 0.5) = 4.
     */
    public void applyInstant(final LivingEntity entity, final LivingEntity entity2, final int n, double n2) {
        if ((this.id == Potion.INSTANT_HEAL.id && !entity2.isUndead()) || (this.id == Potion.INSTANT_DAMAGE.id && entity2.isUndead())) {
            entity2.heal((int)(n2 * (4 << n) + 0.5));
        }
        else if ((this.id == Potion.INSTANT_DAMAGE.id && !entity2.isUndead()) || (this.id == Potion.INSTANT_HEAL.id && entity2.isUndead())) {
            // n2 is reused to hold the rounded damage.
            n2 = (int)(n2 * (6 << n) + 0.5);
            // With no source entity the damage is generic; otherwise both entities go into an
            // indirect damage source.
            if (entity == null) {
                entity2.attackEntityFrom(DamageSource.GENERIC, (int)n2);
            }
            else {
                entity2.attackEntityFrom(DamageSource.causeIndirectDamage(entity2, entity), (int)n2);
            }
        }
    }

    public boolean isReady() {
        return false;
    }
    
    /**
     * n is the tick count and n2 the amplifier. The interval halves with each level: for
     * HEAL_OVER_TIME, n2 = 1 gives 25, so it fires on ticks divisible by 25.
     */
    public boolean canApplyTick(final int n, final int n2) {
        if (this.id == Potion.HEAL_OVER_TIME.id) {
            final int n3 = 50 >> n2;
            // Once the shift reaches zero (50 >> 6), control falls through to the final return
            // true, so the effect fires every tick.
            if (n3 > 0) {
                return n % n3 == 0;
            }
        }
        else if (this.id == Potion.DAMAGE_OVER_TIME.id) {
            final int n4 = 25 >> n2;
            if (n4 > 0) {
                return n % n4 == 0;
            }
        }
        else if (this.id == Potion.WITHER.id) {
            final int n5 = 40 >> n2;
            if (n5 > 0) {
                return n % n5 == 0;
            }
        }
        else {
            // POTION_17 fires every tick. Every id without a branch above, including the instant
            // effects, returns false.
            if (this.id == Potion.POTION_17.id) {
                return true;
            }
            return false;
        }
        return true;
    }
    
    public Potion setName(final String name) {
        this.name = name;
        return this;
    }
    
    public String getName() {
        return this.name;
    }
    
    public boolean hasIcon() {
        return this.iconIndex >= 0;
    }
    
    public int getIconIndex() {
        return this.iconIndex;
    }
    
    public boolean isInstant() {
        return this.instant;
    }
    
    public static String getDisplayName(final ItemStack effect) {
        // Unmarked stacks are formatted from their amount by Translator3.
        return effect.isMarked() ? Potion.emptyName : Translator3.format(effect.getAmount());
    }
    
    protected Potion setDurationMultiplier(final double durationMultiplier) {
        this.durationMultiplier = durationMultiplier;
        return this;
    }
    
    public double getDurationMultiplier() {
        return this.durationMultiplier;
    }
    
    public boolean isHidden() {
        return this.hidden;
    }
    
    public int getColor() {
        return this.color;
    }
    
    public Potion addAttributeModifier(final Attribute attribute, final String s, final double n, final int n2) {
        // nameUUIDFromBytes hashes the bytes, so the same string always yields the same UUID.
        // removeAttributes keeps that id when it swaps modifiers.
        final AttributeModifier attributeModifier = new AttributeModifier(UUID.nameUUIDFromBytes(s.getBytes()), this.getName(), n, n2);
        this.attributeModifiers.put(attribute, attributeModifier);
        return this;
    }
    
    /**
     * This returns the internal map itself, so changes made by a caller affect this effect.
     */
    public Map getAttributeModifiers() {
        return this.attributeModifiers;
    }
    
    public void addAttributes(final LivingEntity livingEntity, final AbstractRegistry abstractRegistry, final int n) {
        for (final Map.Entry entry : (Set<Map.Entry>) this.attributeModifiers.entrySet()) {
            final AttributeInstance byKey = abstractRegistry.getAttributeInstance((Attribute)entry.getKey());
            if (byKey != null) {
                byKey.removeModifier((AttributeModifier)entry.getValue());
            }
        }
    }
    
    public void removeAttributes(final LivingEntity livingEntity, final AbstractRegistry abstractRegistry, final int n) {
        for (final Map.Entry entry : (Set<Map.Entry>) this.attributeModifiers.entrySet()) {
            // Attributes the registry does not have are skipped.
            final AttributeInstance byKey = abstractRegistry.getAttributeInstance((Attribute)entry.getKey());
            if (byKey != null) {
                final AttributeModifier attributeModifier = (AttributeModifier)entry.getValue();
                // The old modifier is removed before a replacement with the same id is applied.
                // The new one keeps the operation, appends the amplifier to its name and scales
                // its amount.
                byKey.removeModifier(attributeModifier);
                byKey.applyModifier(new AttributeModifier(attributeModifier.getId(), this.getName() + " " + n, this.getAttributeAmount(n, attributeModifier), attributeModifier.getOperation()));
            }
        }
    }
    
    public double getAttributeAmount(final int n, final AttributeModifier attributeModifier) {
        // The amount grows linearly with the amplifier: 3.0 at n = 1 gives 6.0.
        return attributeModifier.getAmount() * (n + 1);
    }

    /** Decoding and deobfuscation utility methods. */

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        int length;
        // Strings of two or more characters pass unchanged; an empty string never leaves this loop.
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // A one-character array has its only char XORed with 0x36.
        chars[0] ^= 0x36;
        return chars;
    }

    private static String decodeString(char[] chars) {
        int index = 0;
        // The array passed in is changed in place. The key is picked by index mod 5 and the result
        // is interned.
        if (chars.length > 0) do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
