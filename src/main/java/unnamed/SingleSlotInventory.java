/*
 * A one-slot item container. Every slot index passed in is ignored and slot 0 is used. Both
 * removal methods hand back the whole stack and empty the slot. Any player may interact, every
 * item is valid and the reported capacity is 64. The title is one string decoded once in the
 * static initializer.
 */
package unnamed;

public class SingleSlotInventory
    implements ItemContainer
{
    /**
     * Length one; only index 0 is ever read or written.
     */
    private ItemStack2[] slots = new ItemStack2[1];

    @Override
    public int getSize()
    {
        return 1;
    }

    @Override
    public ItemStack2 getStackInSlot(int par1)
    {
        return slots[0];
    }

    @Override
    public String getTitle()
    {
        return name;
    }

    @Override
    public boolean isLocked()
    {
        return false;
    }

    @Override
    public ItemStack2 getStackAt(int par1, int par2)
    {
        // par2 is ignored: the whole stack is returned and the slot emptied, or null is returned
        // when the slot is already empty.
        if (slots[0] != null)
        {
            ItemStack2 itemstack = slots[0];
            slots[0] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack2 takeStack(int par1)
    {
        if (slots[0] != null)
        {
            ItemStack2 itemstack = slots[0];
            slots[0] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void setStack(int par1, ItemStack2 itemstack)
    {
        // Overwrites the slot with no check; null empties it.
        slots[0] = itemstack;
    }

    @Override
    public int getCapacity()
    {
        return 64;
    }

    /**
     * clear does nothing, so the slot keeps its stack; open and close are also no-ops.
     */
    @Override
    public void clear() {}

    @Override
    public boolean canInteract(Player2 player)
    {
        return true;
    }

    @Override
    public void open() {}

    @Override
    public void close() {}

    @Override
    public boolean isItemValid(int slot, ItemStack2 stack)
    {
        return true;
    }

    private static final String name;

    static
    {
        // Applies the same XOR transform as the table decoders, one character at a time with a key
        // chosen by position modulo 5, then interns the single result and stores it as the title.
        char[] chars = "".toCharArray();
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

        String decoded;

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
                            key = 42;
                            break;
                        case 1:
                            key = 28;
                            break;
                        case 2:
                            key = 103;
                            break;
                        case 3:
                            key = 4;
                            break;
                        default:
                            key = 57;
                            break;
                    }

                    current[at] = (char)(ch ^ key);
                    ++pos;

                    // For a non-empty buffer the inner loop exits after each character and control
                    // returns to the done check.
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

            // Once pos reaches limit, every character has been transformed and the loop ends with
            // the interned string.
            if (limit <= pos)
            {
                decoded = new String(buffer).intern();
                break;
            }

            state = 0;
        }

        name = decoded;
    }
}
