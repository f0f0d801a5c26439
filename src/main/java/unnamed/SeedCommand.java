/*
 * A command that reports the current world's seed to whoever runs it. Anyone may use it in single
 * player; otherwise the base class's permission check decides. execute uses the sender's own world
 * when the sender is a Player2 and world 0 otherwise, and sends a formatted message carrying the
 * seed. The command name, usage text and message key come from a three-entry table that the static
 * block fills when the class is initialized.
 */
package unnamed;

public class SeedCommand extends CommandBase
{
    private static final String[] strings;

    @Override
    public boolean canUse(CommandContext sender)
    {
        // In single player the base permission check is skipped entirely.
        if (Game.getInstance().isSinglePlayer())
        {
            return true;
        }
        else
        {
            return super.canUse(sender);
        }
    }

    @Override
    public String getName()
    {
        return strings[1];
    }

    @Override
    public int getPermissionLevel()
    {
        // This level is reported to the base class's permission handling and does not matter in
        // single player.
        return 2;
    }

    @Override
    public String getUsage(CommandContext sender)
    {
        return strings[2];
    }

    @Override
    public void execute(CommandContext sender, String[] args)
    {
        // Player2 senders get their own world; every other sender type is answered with the world
        // at index 0 from Game.
        World world = sender instanceof Player2 ? ((Player2)sender).world : Game.getInstance().getWorld(0);
        // strings[0] is the message key, and the seed is boxed as a Long argument for formatting.
        sender.sendMessage(new FormattedMessage2(strings[0], Long.valueOf(world.getSeed())));
    }

    // Decodes the obfuscated string table.
    static
    {
        // Fills three slots in order 0, 1, 2. State -1 writes slot 0, state 0 writes slot 1, and
        // state 1 writes slot 2 and leaves the loop.
        String[] table = new String[3];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextState = -1;

        decoding:
        while (true)
        {
            // Each round turns the current input into chars, transforms them in place, then
            // interns the result into target[slot].
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;

            if (length == 1)
            {
                phase = 0;
            }
            else
            {
                phase = 1;
            }

            // Phase 0 transforms one char and advances index; phase 1 stops once index reaches
            // limit. A one-char input starts in phase 0 and longer ones start with the check.
            while (true)
            {
                if (phase == 0)
                {
                    char[] work = buffer;
                    int position = index;

                    while (true)
                    {
                        char current = work[position];
                        int key;

                        // index mod 5 selects one of five fixed XOR keys, so the pattern repeats
                        // every five characters.
                        switch (index % 5)
                        {
                            case 0:
                                key = 18;
                                break;

                            case 1:
                                key = 76;
                                break;

                            case 2:
                                key = 57;
                                break;

                            case 3:
                                key = 74;
                                break;

                            default:
                                key = 127;
                        }

                        work[position] = (char)(current ^ key);
                        ++index;

                        if (limit != 0)
                        {
                            break;
                        }

                        work = buffer;
                        position = limit;
                    }

                    phase = 1;
                    continue;
                }

                if (limit <= index)
                {
                    String decoded = (new String(buffer)).intern();

                    switch (state)
                    {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextState = 1;
                            continue decoding;

                        case 1:
                            target[slot] = decoded;
                            break decoding;

                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextState = 0;
                            continue decoding;
                    }
                }

                phase = 0;
            }
        }

        strings = table;
    }
}
