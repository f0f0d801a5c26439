/*
 * A command that stops the game. execute first sends operators a notice keyed by strings[0], then
 * asks Game to begin shutting down. With no permission override, the base class rules who may run
 * it. The name, usage and notice come from a three-entry table that the static block fills at
 * class initialization.
 */
package unnamed;

public class StopCommand extends CommandBase
{
    private static final String[] strings;

    @Override
    public String getName()
    {
        // The table is already filled here, because the static block runs when the class is
        // initialized.
        return strings[1];
    }

    @Override
    public String getUsage(CommandContext sender)
    {
        return strings[2];
    }

    @Override
    public void execute(CommandContext sender, String[] args)
    {
        // Operators are notified before initiateShutdown, so the notice goes out while the game is
        // still running.
        notifyOperators(sender, strings[0], new Object[0]);
        Game.getInstance().initiateShutdown();
    }

    // Decodes the obfuscated string table.
    static
    {
        // Fills three slots in order 0, 1, 2, driven by nextState. State -1 writes slot 0, state 0
        // writes slot 1, and state 1 writes slot 2 and exits.
        String[] table = new String[3];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextState = -1;

        decoding:
        while (true)
        {
            // Each round transforms the current input's chars in place and interns the result into
            // target[slot].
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

            // Phase 0 transforms the char at index and advances; phase 1 ends the round when index
            // reaches limit. Only a one-char input begins in phase 0.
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

                        // The XOR key cycles through five fixed values by index mod 5.
                        switch (index % 5)
                        {
                            case 0:
                                key = 12;
                                break;

                            case 1:
                                key = 26;
                                break;

                            case 2:
                                key = 37;
                                break;

                            case 3:
                                key = 11;
                                break;

                            default:
                                key = 71;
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
