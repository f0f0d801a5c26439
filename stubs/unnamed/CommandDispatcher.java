// Stands in for what runs the server's commands, the type the game stand-in hands out for it: it holds
// every server command of the tree, keyed by name and aliases, and runs a typed line.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandDispatcher implements ServerCommandRunner {
    private static final Logger logger = LogManager.getLogger();
    private final Map<String, CommandBase> commands = new HashMap<String, CommandBase>();

    /** The server's administration commands, then the others in the order the game registers them. */
    public CommandDispatcher() {
        register(new OperatorCommand());
        register(new StopCommand());
        register(new SaveAllCommand());
        register(new BanCommand());
        register(new IpPardonCommand());
        register(new KickCommand());
        register(new TimeCommand());
        register(new DefaultGameModeCommand());
        register(new ToggleRainCommand());
        register(new CommandTeleport());
        register(new EnchantCommand());
        register(new SeedCommand());
        register(new TellCommand());
        register(new BroadcastCommand());
        register(new SpawnPointCommand());
        register(new WorldSpawnCommand());
        register(new TestForCommand());
        register(new CommandSummon());
        register(new TestForBlockCommand());
        register(new RawMessageCommand());
    }

    /** A command's name takes its key from the one before; an alias only a key that no command holds as its name. */
    public void register(CommandBase command) {
        commands.put(command.getName(), command);
        List aliases = command.getAliases();
        if (aliases != null) {
            for (Object alias : aliases) {
                CommandBase held = commands.get(alias);
                if (held == null || !held.getName().equals(alias)) {
                    commands.put((String) alias, command);
                }
            }
        }
    }

    /**
     * Runs a line (a leading "/" dropped): its first word finds the command, which the sender must be allowed to use;
     * the rest are its arguments. Answers on how many it ran.
     */
    public int executeCommand(CommandContext sender, String line) {
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        String[] words = line.split(" ");
        if (words.length == 0) {
            words = new String[] {""};
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        CommandBase command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage(error(new FormattedMessage2("unknown command")));
            return 0;
        }
        if (!command.canUse(sender)) {
            sender.sendMessage(error(new FormattedMessage2("not allowed")));
            return 0;
        }
        // The command runs once here; the game runs it once for each player a selector in a
        // username argument matches.
        return run(sender, command, args);
    }

    /** Runs the command: its usage error, or another command error, becomes the sender's chat message, in red. */
    public int run(CommandContext sender, CommandBase command, String[] args) {
        try {
            command.execute(sender, args);
            return 1;
        } catch (UsageException e) {
            sender.sendMessage(error(new FormattedMessage2("wrong usage", new FormattedMessage2(e.getMessage(), e.getParams()))));
        } catch (FormattedException e) {
            sender.sendMessage(error(new FormattedMessage2(e.getMessage(), e.getParams())));
        } catch (RuntimeException e) {
            sender.sendMessage(error(new FormattedMessage2("the command failed")));
            logger.error("A command failed", e);
        }
        return 0;
    }

    private static Expression error(FormattedMessage2 message) {
        message.getCondition().setColor(ChatColor.RED);
        return message;
    }
}
