/*
 * Records each hit on one living target and turns that history into a death message and a likely
 * killer. recordDamage first drops the history if the target has gone long enough without damage.
 * It then notes whether the target is climbing or in water and appends a WeaponStats entry. When
 * the final hit was a fall, getDeathMessage joins the last entry with an earlier entry chosen by
 * getFallEntry, to blame what caused the fall. getKiller weighs the biggest hit from any living
 * attacker against the biggest hit from a player.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CombatTracker {
    /**
     * Entries are kept in the order recorded and are cleared only by resetIfExpired.
     */
    private final List entries = new ArrayList();
    private final LivingEntity target;
    /**
     * The target's ticksExisted at the latest hit; resetIfExpired measures the quiet gap from it.
     */
    private int lastDamageTime;
    /**
     * Set when any entry reports isSpecial; it raises the reset timeout from 100 to 300 ticks.
     */
    private boolean hasFallDamage;
    private boolean inCombat;
    /**
     * Context for the current hit (ladder, vine or water) or null; updateMessage rebuilds it
     * before each entry.
     */
    private String deathMessage;
    private static final String[] strings;

    // decodes the string table
    static {
        String[] table = new String[11];
        String[] out = table;
        int slot = 0;
        String encoded = "";
        int stage = -1;
        decode:
        while (true) {
            int current = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean ready;
            if (length == 1) {
                ready = false;
            } else {
                ready = true;
            }
            while (true) {
                if (!ready) {
                    int at = pos;
                    while (true) {
                        char c = chars[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 107;
                                break;
                            case 1:
                                key = 79;
                                break;
                            case 2:
                                key = 26;
                                break;
                            case 3:
                                key = 21;
                                break;
                            default:
                                key = 13;
                                break;
                        }
                        chars[at] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        at = length;
                    }
                    ready = true;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (current) {
                        case 0:
                            out[slot] = value;
                            out = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            out[slot] = value;
                            out = table;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            out[slot] = value;
                            out = table;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            out[slot] = value;
                            out = table;
                            slot = 5;
                            encoded = "";
                            stage = 4;
                            continue decode;
                        case 4:
                            out[slot] = value;
                            out = table;
                            slot = 6;
                            encoded = "";
                            stage = 5;
                            continue decode;
                        case 5:
                            out[slot] = value;
                            out = table;
                            slot = 7;
                            encoded = "";
                            stage = 6;
                            continue decode;
                        case 6:
                            out[slot] = value;
                            out = table;
                            slot = 8;
                            encoded = "";
                            stage = 7;
                            continue decode;
                        case 7:
                            out[slot] = value;
                            out = table;
                            slot = 9;
                            encoded = "";
                            stage = 8;
                            continue decode;
                        case 8:
                            out[slot] = value;
                            out = table;
                            slot = 10;
                            encoded = "";
                            stage = 9;
                            continue decode;
                        case 9:
                            out[slot] = value;
                            strings = table;
                            break decode;
                        default:
                            out[slot] = value;
                            out = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                ready = false;
            }
        }
    }

    public CombatTracker(LivingEntity target) {
        this.target = target;
    }

    public void updateMessage() {
        // The field is cleared first, so a hit on open ground carries no context left from an
        // earlier hit.
        this.resetMessage();
        if (this.target.isOnClimbable()) {
            // Checks the block at the target's feet, the floored position at the bottom of the
            // bounding box; climbable blocks other than ladder and vine leave the message null.
            Block block = this.target.world.getBlock(MathHelper.floor(this.target.posX), MathHelper.floor(this.target.boundingBox.minY), MathHelper.floor(this.target.posZ));
            if (block == Blocks.LADDER) {
                this.deathMessage = strings[2];
            } else if (block == Blocks.VINE) {
                this.deathMessage = strings[1];
            }
        } else if (this.target.isInWater()) {
            this.deathMessage = strings[3];
        }

    }

    public void recordDamage(DamageSource source, float damage, float health) {
        // The expiry check must run before the new entry is added and lastDamageTime updated, or
        // the gap would always measure zero.
        this.resetIfExpired();
        this.updateMessage();
        WeaponStats entry = new WeaponStats(source, this.target.ticksExisted, damage, health, this.deathMessage, this.target.fallDistance);
        this.entries.add(entry);
        this.lastDamageTime = this.target.ticksExisted;
        this.inCombat = true;
        // Once set, hasFallDamage stays true until the history expires.
        this.hasFallDamage |= entry.isSpecial();
    }

    public Expression getDeathMessage() {
        // With no recorded hits, a generic message with only the target's name is used.
        if (this.entries.size() == 0) {
            return new FormattedMessage2(strings[4], this.target.getDisplayName());
        } else {
            WeaponStats fallEntry = this.getFallEntry();
            WeaponStats lastEntry = (WeaponStats) this.entries.get(this.entries.size() - 1);
            Expression lastSourceName = lastEntry.getSourceName();
            Entity lastAttacker = lastEntry.getItem().getEntity();
            Expression fallSourceName;
            Expression message;
            // The fall wording applies only when the final hit was a fall and getFallEntry found a
            // cause; otherwise the last hit's source builds its own message.
            if (fallEntry != null && lastEntry.getItem() == DamageSource.FALL) {
                fallSourceName = fallEntry.getSourceName();
                if (fallEntry.getItem() != DamageSource.FALL && fallEntry.getItem() != DamageSource.OUT_OF_WORLD) {
                    // A named cause whose name differs from the final hit's is blamed; otherwise
                    // the final hit's source is named, and with no name at all a plain message is
                    // used.
                    if (fallSourceName != null && (lastSourceName == null || !fallSourceName.equals(lastSourceName))) {
                        Entity fallAttacker = fallEntry.getItem().getEntity();
                        ItemStack2 heldItem = fallAttacker instanceof LivingEntity ? ((LivingEntity) fallAttacker).getHeldItem() : null;
                        // the attacker's held item joins the message when it has a display name
                        if (heldItem != null && heldItem.hasCustomName()) {
                            message = new FormattedMessage2(strings[10], this.target.getDisplayName(),
                                    fallSourceName, heldItem.toTextComponent());
                        } else {
                            message = new FormattedMessage2(strings[7], this.target.getDisplayName(),
                                    fallSourceName);
                        }
                    } else {
                        if (lastSourceName != null) {
                            ItemStack2 heldItem = lastAttacker instanceof LivingEntity ? ((LivingEntity) lastAttacker).getHeldItem() : null;
                            if (heldItem != null && heldItem.hasCustomName()) {
                                message = new FormattedMessage2(strings[9],
                                        this.target.getDisplayName(), lastSourceName, heldItem.toTextComponent());
                            } else {
                                message = new FormattedMessage2(strings[6],
                                        this.target.getDisplayName(), lastSourceName);
                            }
                        } else {
                            message = new FormattedMessage2(strings[5], this.target.getDisplayName());
                        }
                    }
                } else {
                    // A cause that is itself a fall or void damage gives a message built from the
                    // strings[8] prefix joined with that entry's attack name.
                    message = new FormattedMessage2(strings[8] + this.getAttackName(fallEntry), this.target.getDisplayName());
                }
            } else {
                message = lastEntry.getItem().getDeathMessage(this.target);
            }

            return message;
        }
    }

    /**
     * Tracks the living attacker with the largest single hit and, separately, the player with the
     * largest single hit; the player wins if their best hit is at least a third of the overall
     * best. A mob hit of 9 and a player hit of 3 give 3 >= 3, so the player is returned; with a
     * player hit of 2 the mob is returned.
     */
    public LivingEntity getKiller() {
        LivingEntity killer = null;
        Player2 playerKiller = null;
        float killerDamage = 0.0F;
        float playerDamage = 0.0F;

        Iterator iterator = this.entries.iterator();

        while (true) {
            WeaponStats entry;
            do {
                if (!iterator.hasNext()) {
                    // For equal values the earliest entry is kept, because only a strictly larger
                    // value replaces a recorded killer.
                    if (playerKiller != null && playerDamage >= killerDamage / 3.0F) {
                        return playerKiller;
                    }

                    return killer;
                }

                entry = (WeaponStats) iterator.next();
                if (entry.getItem().getEntity() instanceof Player2 && (playerKiller == null || entry.getValue() > playerDamage)) {
                    playerDamage = entry.getValue();
                    playerKiller = (Player2) entry.getItem().getEntity();
                }
            } while (!(entry.getItem().getEntity() instanceof LivingEntity) || killer != null && entry.getValue() <= killerDamage);

            killerDamage = entry.getValue();
            killer = (LivingEntity) entry.getItem().getEntity();
        }
    }

    /**
     * Takes the longest fall or void entry with positive range and returns the entry just before
     * it, or that entry itself if it comes first. It also tracks the named entry with the highest
     * value. A longest fall over 5 wins, then a named value over 5, else null; falls of 3 and then
     * 8 pick the entry before the 8.
     */
    private WeaponStats getFallEntry() {
        WeaponStats fallEntry = null;
        WeaponStats namedEntry = null;
        float namedValue = 0.0F;
        float longestFall = 0.0F;

        for (int index = 0; index < this.entries.size(); ++index) {
            WeaponStats entry = (WeaponStats) this.entries.get(index);
            WeaponStats previous = index > 0 ? (WeaponStats) this.entries.get(index - 1) : null;
            if ((entry.getItem() == DamageSource.FALL || entry.getItem() == DamageSource.OUT_OF_WORLD) && entry.getRange() > 0.0F && (fallEntry == null || entry.getRange() > longestFall)) {
                if (index > 0) {
                    fallEntry = previous;
                } else {
                    fallEntry = entry;
                }

                longestFall = entry.getRange();
            }

            if (entry.getName() != null && (namedEntry == null || entry.getValue() > namedValue)) {
                namedEntry = entry;
                namedValue = entry.getValue();
            }
        }

        if (longestFall > 5.0F && fallEntry != null) {
            return fallEntry;
        } else if (namedValue > 5 && namedEntry != null) {
            return namedEntry;
        } else {
            return null;
        }
    }

    private String getAttackName(WeaponStats entry) {
        // A null name falls back to a fixed entry in the string table.
        return entry.getName() == null ? strings[0] : entry.getName();
    }

    private void resetMessage() {
        this.deathMessage = null;
    }

    private void resetIfExpired() {
        // The history is dropped only while inCombat and when the gap is strictly greater than the
        // timeout; with a timeout of 100, a gap of 101 ticks resets it and a gap of 100 does not.
        int timeout = this.hasFallDamage ? 300 : 100;
        if (this.inCombat && this.target.ticksExisted - this.lastDamageTime > timeout) {
            this.entries.clear();
            this.inCombat = false;
            this.hasFallDamage = false;
        }

    }
}
