/*
 * A Callable that builds text from the int it was given, placed between two entries of a
 * three-entry string table. The third entry is put in front when the int equals Integer.MAX_VALUE.
 * The DedicatedServer reference is stored at construction, and the table is filled once in the
 * static initializer.
 */
package unnamed;

import java.util.concurrent.Callable;

class ThreadNameCallable
    implements Callable
{
    final DedicatedServer outer;

    /**
     * The number to embed, fixed at construction.
     */
    private final int par3;

    ThreadNameCallable(DedicatedServer par1DedicatedServer, int par2)
    {
        outer = par1DedicatedServer;
        par3 = par2;
    }

    @Override
    public String call()
    {
        String s;

        // The layout is entry 1, then the number in decimal, then entry 0. For example, 7 gives
        // entry 1 followed by "7" and then entry 0.
        StringBuilder stringbuilder = new StringBuilder(strings[1]);
        stringbuilder.append(par3);
        stringbuilder.append(strings[0]);
        s = stringbuilder.toString();

        // Only Integer.MAX_VALUE gets entry 2 put in front of the built text; every other value
        // returns the plain layout.
        if (par3 == Integer.MAX_VALUE)
        {
            s = new StringBuilder(strings[2]).append(s).append("").toString();
        }

        return s;
    }

    /**
     * Three entries, indices 0 to 2, used only by call.
     */
    private static final String[] strings;

    static
    {
        // The table is filled one slot per pass. Each pass XORs the characters of the current
        // encoded text with a key chosen by position modulo 5, interns the result and stores it in
        // the current slot before moving on.
        String[] values = new String[3];
        String[] target = values;
        int slot = 0;
        String encoded = "";
        int nextStep = -1;

        decode:
        while (true)
        {
            int step = nextStep;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;

            // A one-character buffer starts in the transform state; any other length starts at the
            // done check.
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }

            while (true)
            {
                if (state == 0)
                {
                    char[] current = buffer;
                    int at = pos;

                    while (true)
                    {
                        char ch = current[at];
                        int key;

                        switch (pos % 5)
                        {
                            case 0:
                                key = 37;
                                break;
                            case 1:
                                key = 114;
                                break;
                            case 2:
                                key = 117;
                                break;
                            case 3:
                                key = 47;
                                break;
                            default:
                                key = 53;
                                break;
                        }

                        current[at] = (char)(ch ^ key);
                        ++pos;

                        // For a non-empty buffer the inner loop handles one character and exits,
                        // so each character takes one trip through the state loop.
                        if (limit != 0)
                        {
                            break;
                        }

                        current = buffer;
                        at = limit;
                    }

                    state = 1;
                    continue;
                }

                if (limit <= pos)
                {
                    String decoded = new String(buffer).intern();

                    // The first pass runs with step -1 and fills slot 0 through the default
                    // branch. Step 0 fills slot 1 and sets up slot 2, and step 1 fills slot 2 and
                    // ends the decode.
                    switch (step)
                    {
                        case 0:
                            target[slot] = decoded;
                            target = values;
                            slot = 2;
                            encoded = "";
                            nextStep = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = values;
                            slot = 1;
                            encoded = "";
                            nextStep = 0;
                            continue decode;
                    }
                }

                state = 0;
            }
        }

        // The field is assigned only after all three slots have been written.
        strings = values;
    }
}
