/*
 * A command that adds an enchantment to the item a given player holds. It needs a player and an
 * enchantment id, with an optional level. It checks that the player holds an item, that the id
 * names a registered enchantment, that the enchantment can go on that item, and that it is
 * compatible with every enchantment already on it. Only then does it apply the enchantment and
 * notify operators. Tab completion suggests player names for the first argument only.
 */
package unnamed;

import java.util.List;

public class EnchantCommand extends CommandBase
{
    private static final String[] strings;
    
    @Override
    public String getName() {
        return EnchantCommand.strings[0];
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final CommandContext sender) {
        return EnchantCommand.strings[6];
    }
    
    @Override
    public void execute(final CommandContext sender, final String[] args) {
        // With fewer than two arguments it throws the usage exception before any player or
        // registry lookup.
        if (args.length < 2) {
            throw new UsageException(EnchantCommand.strings[6]);
        }
        final ServerPlayer2 player = CommandBase.getPlayer(sender, args[0]);
        // parseInt keeps the id within 0 to registry length minus 1, so the lookup below cannot
        // overrun the array. The slot can still be empty, which is why it is null-checked.
        final int enchantmentId = CommandBase.parseInt(sender, args[1], 0, Enchantment.registry.length - 1);
        // This default of 1 is kept when no third argument is given.
        int level = 1;
        final ItemStack2 item = player.getHeldItem();
        if (item == null) {
            throw new FormattedException(EnchantCommand.strings[3]);
        }
        final Enchantment enchantment = Enchantment.registry[enchantmentId];
        if (enchantment == null) {
            throw new NumberException(EnchantCommand.strings[5], Integer.valueOf(enchantmentId));
        }
        if (!enchantment.canEnchant(item)) {
            throw new FormattedException(EnchantCommand.strings[1]);
        }
        if (args.length >= 3) {
            // The explicit level is bounded by the enchantment's getGreen and getBlue values,
            // passed as parseInt's minimum and maximum.
            level = CommandBase.parseInt(sender, args[2], enchantment.getGreen(), enchantment.getBlue());
        }
        // Each enchantment tag already on the item is checked in turn. Tags whose id has no
        // registry entry are skipped. The first incompatible one throws, so the item is left
        // unchanged.
        if (item.hasNbt()) {
            final ListTag enchantmentTags = item.getEnchantmentTags();
            if (enchantmentTags != null) {
                for (int i = 0; i < enchantmentTags.tagCount(); ++i) {
                    final short existingId = enchantmentTags.getCompoundTagAt(i).getShort(EnchantCommand.strings[8]);
                    if (Enchantment.registry[existingId] != null) {
                        final Enchantment existing = Enchantment.registry[existingId];
                        if (!existing.isCompatible(enchantment)) {
                            // The message shows the requested level name and the existing
                            // enchantment's level name, read from the tag's other short field.
                            throw new FormattedException(EnchantCommand.strings[2], enchantment.getLevelName(level), existing.getLevelName(enchantmentTags.getCompoundTagAt(i).getShort(EnchantCommand.strings[7])));
                        }
                    }
                }
            }
        }
        // Reached only after every check has passed.
        item.addEnchantment(enchantment, level);
        CommandBase.notifyOperators(sender, EnchantCommand.strings[4], new Object[0]);
    }
    
    @Override
    public List tabComplete(final CommandContext sender, final String[] args) {
        // Any argument position after the first gets null.
        return (args.length == 1) ? CommandBase.getListOfStringsMatchingLastWord(args, this.getPlayerNames()) : null;
    }
    
    protected String[] getPlayerNames() {
        // Reads the current player names from the game instance on each call.
        return Game.getInstance().getPlayerNames();
    }
    
    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        // Marks index 0, the player argument, as the username position.
        return index == 0;
    }
    
    // strings are stored XOR-encoded and decoded once when the class loads
    static {
        final String[] encoded = { "", "", "", "", "", "", "", "", "" };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each character is XORed with one of five keys, chosen by its position modulo 5.
                // Character 7, for example, uses the case 2 key.
                switch (i % 5) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 20;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 106;
                        break;
                    default:
                        key = 74;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded strings share a single instance.
            strings[index] = new String(chars).intern();
        }
    }
}
