/*
 * Sets or advances the time of every world in Game.getInstance().worlds. The first argument
 * selects the mode: the strings[2] keyword sets an absolute time, either one of two presets, 1000
 * or 13000, or a parsed integer. The strings[4] keyword adds a parsed integer to each world's
 * current time. Fewer than two arguments or any other keyword throws the usage exception, and a
 * successful run notifies operators with the amount used.
 */
package unnamed;

import java.util.List;

public class TimeCommand extends CommandBase {

    private static final String[] strings;

    @Override
    public String getName() {
        return strings[5];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandContext commandSender) {
        return strings[0];
    }

    @Override
    public void execute(CommandContext commandSender, String[] args) {
        // Both modes need a keyword and a value, so at most one argument is rejected.
        if (args.length <= 1) {
            throw new UsageException(strings[0]);
        }
        int time;
        if (args[0].equals(strings[2])) {
            if (args[1].equals(strings[1])) {
                // The two preset words map to fixed times, 1000 and 13000, before any number is
                // parsed.
                time = 1000;
            } else if (args[1].equals(strings[3])) {
                time = 13000;
            } else {
                // Any other value must parse as an integer, with 0 passed to parseInt as an extra
                // argument.
                time = parseInt(commandSender, args[1], 0);
            }
            setTime(commandSender, time);
            notifyOperators(commandSender, strings[7], time);
        } else {
            // Anything other than the two mode keywords is a usage error.
            if (!args[0].equals(strings[4])) {
                throw new UsageException(strings[0]);
            }
            time = parseInt(commandSender, args[1], 0);
            addTime(commandSender, time);
            notifyOperators(commandSender, strings[6], time);
        }
    }

    @Override
    public List tabComplete(CommandContext commandSender, String[] args) {
        // The first argument completes to the two mode keywords; the second completes to the two
        // presets only after the set keyword, and every other position gets null.
        return (args.length == 1) ? getListOfStringsMatchingLastWord(args, strings[2], strings[4]) : ((args.length == 2 && args[0].equals(strings[2])) ? getListOfStringsMatchingLastWord(args, strings[1], strings[3]) : null);
    }

    protected void setTime(CommandContext commandSender, int amount) {
        // The same absolute value is written to each world in the array.
        for (int i = 0; i < Game.getInstance().worlds.length; i++) {
            Game.getInstance().worlds[i].setWorldTime(amount);
        }
    }

    protected void addTime(CommandContext commandSender, int amount) {
        for (int i = 0; i < Game.getInstance().worlds.length; i++) {
            ServerWorld world = Game.getInstance().worlds[i];
            // Each world advances from its own current time, so 5000 with an amount of 1000
            // becomes 6000.
            world.setWorldTime(world.getWorldTime() + amount);
        }
    }

    // Constants are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        (strings = new String[8])[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
    }
}
