/*
 * Teleports a player either to coordinates or to another player, choosing the form by argument
 * count. With one or three arguments the sender moves; with two or four, args[0] names the player
 * to move. The coordinate forms parse each axis against the mover's current position and call
 * moveToPosition. The player forms teleport through the mover's connection to the target's
 * position and rotation, and do nothing when the two are in different dimensions. Both moving
 * paths call mountEntity(null) first and then notify operators.
 */
package unnamed;

import java.util.List;

public class CommandTeleport extends CommandBase {

    private static final String[] strings;

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandContext commandSender) {
        return strings[1];
    }

    @Override
    public void execute(CommandContext commandSender, String[] args) {
        // An empty argument list is rejected with the usage text.
        if (args.length < 1) {
            throw new UsageException(strings[1]);
        }
        ServerPlayer2 originPlayer;
        // Any count other than 2 or 4, including 5 or more, moves the sender; a count of 5 or more
        // then matches neither branch below and nothing happens.
        if (args.length != 2 && args.length != 4) {
            originPlayer = getCommandSenderAsPlayer(commandSender);
        } else {
            originPlayer = getPlayer(commandSender, args[0]);
            if (originPlayer == null) {
                throw new FormattedException2();
            }
        }
        if (args.length == 3 || args.length == 4) {
            // A mover with no world ends the command silently, with no message.
            if (originPlayer.world == null) {
                return;
            }
            // Skips the optional player name: three arguments start reading at 0, four at 1, so "p
            // 1 2 3" reads x, y and z from indexes 1 to 3.
            int index = args.length - 3;
            double posX = parseDouble(commandSender, originPlayer.posX, args[index++]);
            double posY = parseDouble(commandSender, originPlayer.posY, args[index++], 0, 0);
            double posZ = parseDouble(commandSender, originPlayer.posZ, args[index++]);
            originPlayer.mountEntity(null);
            originPlayer.moveToPosition(posX, posY, posZ);
            notifyOperators(commandSender, strings[3], originPlayer.getName(), posX, posY, posZ);
        } else if (args.length == 1 || args.length == 2) {
            // The target is always the last argument, so "a b" moves a to b and a lone "b" moves
            // the sender to b.
            ServerPlayer2 destinationPlayer = getPlayer(commandSender, args[args.length - 1]);
            if (destinationPlayer == null) {
                throw new FormattedException2();
            }
            // Across dimensions only the strings[2] notice is sent and no one moves.
            if (destinationPlayer.dimension != originPlayer.dimension) {
                notifyOperators(commandSender, strings[2]);
                return;
            }
            originPlayer.mountEntity(null);
            originPlayer.connection.teleport(destinationPlayer.posX, destinationPlayer.posY, destinationPlayer.posZ, destinationPlayer.rotationYaw, destinationPlayer.rotationPitch);
            notifyOperators(commandSender, strings[4], originPlayer.getName(), destinationPlayer.getName());
        }
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        // Only the first argument is treated as a player name.
        return index == 0;
    }

    @Override
    public List tabComplete(CommandContext commandSender, String[] args) {
        // Player names are offered for the first two arguments; other positions get null.
        return (args.length == 1 || args.length == 2) ? getListOfStringsMatchingLastWord(args, Game.getInstance().getPlayerNames()) : null;
    }

    // Constants are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern makes equal decoded results share one pooled instance.
        return new String(chars).intern();
    }

    static {
        (strings = new String[5])[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
    }
}
