/*
 * Holds one timed effect entry: a type id indexing Potion.REGISTRY, a remaining amount that tryUse
 * counts down, a damage value shown as level damage+1, and named, locked and marked flags. The
 * registry entry decides when a use takes effect and performs it. combine merges another entry of
 * the same type, and save and load round-trip type, damage, amount and locked through a
 * CompoundTag. Tag keys and text pieces come from the STRINGS table filled during class
 * initialization.
 */
package unnamed;

public class ItemStack {

    private int type;
    private int amount;
    private int damage;
    private boolean named;
    private boolean locked;
    private boolean marked;
    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table
    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles through five values by character position, so the sixth character
                // uses the same key as the first.
                switch (i % 5) {
                    case 0:
                        key = 85;
                        break;
                    case 1:
                        key = 45;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 63;
                        break;
                    default:
                        key = 81;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            STRINGS[n] = new String(chars).intern();
        }
    }

    public ItemStack(int type, int quantity) {
        this(type, quantity, 0);
    }

    public ItemStack(int type, int quantity, int damage) {
        this(type, quantity, damage, false);
    }

    public ItemStack(int type, int quantity, int damage, boolean locked) {
        this.type = type;
        amount = quantity;
        this.damage = damage;
        this.locked = locked;
    }

    /**
     * Copies type, amount and damage only; named, locked and marked start false in the copy.
     */
    public ItemStack(ItemStack itemstack) {
        type = itemstack.type;
        amount = itemstack.amount;
        damage = itemstack.damage;
    }

    public void combine(ItemStack itemstack) {
        // A type mismatch is reported on standard error and the merge still goes ahead. Higher
        // damage wins and brings its amount along, e.g. (damage 0, amount 100) merged with (damage
        // 1, amount 20) becomes damage 1, amount 20; at equal damage the larger amount is kept;
        // otherwise an unlocked other clears this lock.
        if (type != itemstack.type) {
            System.err.println(STRINGS[7]);
        }
        if (itemstack.damage > damage) {
            damage = itemstack.damage;
            amount = itemstack.amount;
        } else if (itemstack.damage == damage && amount < itemstack.amount) {
            amount = itemstack.amount;
        } else if (!itemstack.locked && locked) {
            locked = itemstack.locked;
        }
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getDamage() {
        return damage;
    }

    public void setNamed(boolean named) {
        this.named = named;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean tryUse(LivingEntity livingentity) {
        // When amount is positive, the registry entry decides from amount and damage whether this
        // use takes effect, and amount drops by one either way; onUsed runs before the decrement,
        // so an amount of 1 still applies and tryUse then returns false.
        if (amount > 0) {
            if (Potion.REGISTRY[type].canApplyTick(amount, damage)) {
                onUsed(livingentity);
            }
            shrink();
        }
        return amount > 0 ? true : false;
    }

    private int shrink() {
        return --amount;
    }

    public void onUsed(LivingEntity livingentity) {
        if (amount > 0) {
            Potion.REGISTRY[type].applyTick(livingentity, damage);
        }
    }

    public String getName() {
        return Potion.REGISTRY[type].getName();
    }

    @Override
    public int hashCode() {
        // Based on type alone, which stays consistent with equals because equal entries share a
        // type.
        return type;
    }

    @Override
    public String toString() {
        String s = "";
        String s1;
        // A positive damage is shown as damage+1, so damage 1 appears as 2, followed by the
        // amount.
        if (getDamage() > 0) {
            s1 = (new StringBuilder()).append(getName()).append(STRINGS[5]).append(getDamage() + 1).append(STRINGS[6]).append(getAmount()).toString();
        } else {
            s1 = (new StringBuilder()).append(getName()).append(STRINGS[6]).append(getAmount()).toString();
        }
        if (named) {
            s1 = (new StringBuilder()).append(s1).append(STRINGS[4]).toString();
        }
        return Potion.REGISTRY[type].isHidden() ? (new StringBuilder()).append(s).append(s1).append(s).toString() : s1;
    }

    @Override
    public boolean equals(Object obj) {
        // marked is not compared.
        if (!(obj instanceof ItemStack)) {
            return false;
        } else {
            ItemStack itemstack = (ItemStack) obj;
            return type == itemstack.type && damage == itemstack.damage && amount == itemstack.amount && named == itemstack.named && locked == itemstack.locked;
        }
    }

    public CompoundTag save(CompoundTag nbttagcompound) {
        // Type and damage are narrowed to a byte, so values above 127 wrap negative, e.g. 200 is
        // saved as -56; named and marked are not saved.
        nbttagcompound.setByte(STRINGS[3], (byte) getType());
        nbttagcompound.setByte(STRINGS[2], (byte) getDamage());
        nbttagcompound.setInteger(STRINGS[1], getAmount());
        nbttagcompound.setBoolean(STRINGS[0], isLocked());
        return nbttagcompound;
    }

    public static ItemStack load(CompoundTag nbttagcompound) {
        byte typeId = nbttagcompound.getByte(STRINGS[3]);
        // An id outside the registry or without an entry yields null instead of an object, so
        // callers must handle null; negative bytes from wrapped ids are rejected here.
        if (typeId < 0 || typeId >= Potion.REGISTRY.length || Potion.REGISTRY[typeId] == null) {
            return null;
        }
        byte storedDamage = nbttagcompound.getByte(STRINGS[2]);
        int i = nbttagcompound.getInteger(STRINGS[1]);
        boolean flagValue = nbttagcompound.getBoolean(STRINGS[0]);
        return new ItemStack(typeId, i, storedDamage, flagValue);
    }

    /**
     * marked lives in memory only; it is neither saved nor part of equals.
     */
    public void setMarked(boolean flag) {
        marked = flag;
    }

    public boolean isMarked() {
        return marked;
    }
}
