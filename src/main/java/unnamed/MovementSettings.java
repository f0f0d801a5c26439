/*
 * Holds per-entity flags for invulnerable, silent, no gravity, glowing and persistent, plus a
 * minimum and a maximum speed. writeToNBT stores them all in one nested compound under a single
 * key of the given tag, and readFromNBT loads them back from there. Reading leaves every field as
 * it is when the nested compound is absent. When the speed or persistent entries are absent, those
 * fields also keep their values: speeds start at 0.05 and 0.1, and persistent starts true. All
 * keys come from an eight-entry table built once in the static initializer.
 */
package unnamed;

public class MovementSettings
{
    public boolean invulnerable;
    public boolean silent;
    public boolean noGravity;
    public boolean glowing;
    /**
     * Starts true; readFromNBT overwrites it only when its entry passes the type-1 check.
     */
    public boolean persistent = true;
    private float minSpeed = 0.05F;
    private float maxSpeed = 0.1F;

    public void writeToNBT(CompoundTag nbt)
    {
        // Each value goes under its own table entry (indices 5, 0, 3, 7, 1, 4, 2), and entry 6
        // names the nested compound. readFromNBT must use the same index for each field, or values
        // will land in the wrong fields.
        CompoundTag compound = new CompoundTag();
        compound.setBoolean(strings[5], invulnerable);
        compound.setBoolean(strings[0], silent);
        compound.setBoolean(strings[3], noGravity);
        compound.setBoolean(strings[7], glowing);
        compound.setBoolean(strings[1], persistent);
        compound.setFloat(strings[4], minSpeed);
        compound.setFloat(strings[2], maxSpeed);
        nbt.setTag(strings[6], compound);
    }

    public void readFromNBT(CompoundTag nbt)
    {
        // Nothing is read unless entry 6 is present with type 10. When it is, the four flags are
        // read with no further check.
        if (nbt.hasKeyOfType(strings[6], 10))
        {
            CompoundTag compound = nbt.getCompound(strings[6]);
            invulnerable = compound.getBoolean(strings[5]);
            silent = compound.getBoolean(strings[0]);
            noGravity = compound.getBoolean(strings[3]);
            glowing = compound.getBoolean(strings[7]);

            // Both speeds are read only when the minimum-speed key passes the type-99 check; the
            // maximum is read on that same check without testing its own key.
            if (compound.hasKeyOfType(strings[4], 99))
            {
                minSpeed = compound.getFloat(strings[4]);
                maxSpeed = compound.getFloat(strings[2]);
            }

            if (compound.hasKeyOfType(strings[1], 1))
            {
                persistent = compound.getBoolean(strings[1]);
            }
        }
    }

    public float getMinSpeed()
    {
        return minSpeed;
    }

    /**
     * The setters store the value as given; no range check is made and min is not kept below max.
     */
    public void setMinSpeed(float par1)
    {
        minSpeed = par1;
    }

    public float getMaxSpeed()
    {
        return maxSpeed;
    }

    public void setMaxSpeed(float par1)
    {
        maxSpeed = par1;
    }

    /**
     * Eight key names, indices 0 to 7, shared by writeToNBT and readFromNBT.
     */
    private static final String[] strings;

    static
    {
        // The table is built one slot per pass. Each pass XORs the characters of the current
        // encoded text with a key chosen by position modulo 5, interns the result and stores it,
        // and the step counter sets up the next slot.
        String[] values = new String[8];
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

            // A buffer of exactly one character goes straight to the transform; any other length
            // starts with the done check.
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
                                key = 21;
                                break;
                            case 1:
                                key = 83;
                                break;
                            case 2:
                                key = 126;
                                break;
                            case 3:
                                key = 31;
                                break;
                            default:
                                key = 54;
                                break;
                        }

                        current[at] = (char)(ch ^ key);
                        ++pos;

                        // For a non-empty buffer one character is transformed per trip, after
                        // which control goes back to the done check.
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
                    // branch. Steps 0 through 6 then fill slots 1 through 7, each setting up the
                    // next, and step 6 ends the decode.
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
                            target = values;
                            slot = 3;
                            encoded = "";
                            nextStep = 2;
                            continue decode;
                        case 2:
                            target[slot] = decoded;
                            target = values;
                            slot = 4;
                            encoded = "";
                            nextStep = 3;
                            continue decode;
                        case 3:
                            target[slot] = decoded;
                            target = values;
                            slot = 5;
                            encoded = "";
                            nextStep = 4;
                            continue decode;
                        case 4:
                            target[slot] = decoded;
                            target = values;
                            slot = 6;
                            encoded = "";
                            nextStep = 5;
                            continue decode;
                        case 5:
                            target[slot] = decoded;
                            target = values;
                            slot = 7;
                            encoded = "";
                            nextStep = 6;
                            continue decode;
                        case 6:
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

        strings = values;
    }
}
