// Stands in for the base of the integrated server's commands.
package unnamed;

public abstract class CommandBase {
    public abstract String getName();

    /** The operator level a sender needs to use the command (the game's default is 4). */
    public int getPermissionLevel() {
        return 4;
    }

    public abstract String getUsage(CommandContext sender);

    public abstract void execute(CommandContext sender, String[] args);

    /** Reports what a command did; no operator list is here, so only the sender hears it, as the game tells the sender. */
    public static void notifyOperators(CommandContext sender, String message, Object... args) {
        sender.sendMessage(new FormattedMessage2(message, args));
    }

    /** Whether the sender may use the command: by its operator level. */
    public boolean canUse(CommandContext sender) {
        return sender.hasPermission(getPermissionLevel(), getName());
    }

    /** The words that may complete the last argument, or null for none. */
    public java.util.List tabComplete(CommandContext sender, String[] args) {
        return null;
    }

    /** The options that begin, ignoring case, with the last argument. */
    public static java.util.List getMatchingOptions(String[] args, Iterable options) {
        String last = args[args.length - 1];
        java.util.List<String> matching = new java.util.ArrayList<String>();
        for (Object option : options) {
            String text = String.valueOf(option);
            if (text.regionMatches(true, 0, last, 0, last.length())) {
                matching.add(text);
            }
        }
        return matching;
    }

    public static int parseInt(CommandContext sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberException("not a number", text);
        }
    }

    public static int parseInt(CommandContext sender, String text, int min) {
        return parseInt(sender, text, min, Integer.MAX_VALUE);
    }

    public static int parseInt(CommandContext sender, String text, int min, int max) {
        int value = parseInt(sender, text);
        if (value < min) {
            throw new NumberException("number too small", value, min);
        } else if (value > max) {
            throw new NumberException("number too big", value, max);
        }
        return value;
    }

    public static ServerPlayer2 getPlayer(CommandContext sender, String name) {
        // Selectors such as @p are not expanded here as in the game; only a player's name is
        // looked up.
        ServerPlayer2 player = Game.getInstance().getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw new FormattedException("no such player");
        }
        return player;
    }

    public static ServerPlayer2 getCommandSenderAsPlayer(CommandContext sender) {
        if (sender instanceof ServerPlayer2) {
            return (ServerPlayer2) sender;
        }
        throw new FormattedException("no player given");
    }

    public static Expression getChatComponentFromNthArg(CommandContext sender, String[] args, int index) {
        return getChatComponentFromNthArg(sender, args, index, false);
    }

    /** The arguments from the index on, joined by spaces, as a chat text (no player selectors are here to expand). */
    public static Expression getChatComponentFromNthArg(CommandContext sender, String[] args, int index, boolean expandSelectors) {
        StringBuilder text = new StringBuilder();
        for (int i = index; i < args.length; i++) {
            if (i > index) {
                text.append(' ');
            }
            text.append(args[i]);
        }
        return new LiteralExpression(text.toString());
    }

    public static boolean doesStringStartWith(String start, String text) {
        return text.regionMatches(true, 0, start, 0, start.length());
    }

    public static java.util.List getListOfStringsMatchingLastWord(String[] args, String... options) {
        return getMatchingOptions(args, java.util.Arrays.asList(options));
    }

    /** Whether the argument at the index is a player's name. */
    public boolean isUsernameIndex(String[] args, int index) {
        return false;
    }

    /** The arguments from the index on, joined by spaces. */
    public static String joinArguments(CommandContext sender, String[] args, int index) {
        return getChatComponentFromNthArg(sender, args, index).getKey();
    }

    /** The other words the command is typed with, or null for none. */
    public java.util.List getAliases() {
        return null;
    }

    /** The components joined as "a, b and c". */
    public static Expression join(Expression[] parts) {
        LiteralExpression joined = new LiteralExpression("");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                joined.addChild(new LiteralExpression(i == parts.length - 1 ? " and " : ", "));
            }
            joined.addChild(parts[i]);
        }
        return joined;
    }

    /** A coordinate argument: a number, or "~" and an optional number that is added to the base (relative to where one stands). */
    public static double parseDouble(CommandContext sender, double base, String text) {
        boolean relative = text.startsWith("~");
        String number = relative ? text.substring(1) : text;
        double value;
        if (number.isEmpty()) {
            value = 0.0D;
        } else {
            try {
                // NaN and infinities are accepted here, where the game rejects them as not a
                // number.
                value = Double.parseDouble(number);
            } catch (NumberFormatException e) {
                throw new NumberException("not a number", text);
            }
        }
        return relative ? base + value : value;
    }

    /** A coordinate argument kept between min and max; when both bounds are 0 there are none. */
    public static double parseDouble(CommandContext sender, double base, String text, int min, int max) {
        double value = parseDouble(sender, base, text);
        if (min != 0 || max != 0) {
            if (value < min) {
                throw new NumberException("number too small", value, min);
            } else if (value > max) {
                throw new NumberException("number too big", value, max);
            }
        }
        return value;
    }
}
