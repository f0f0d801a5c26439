/*
 * Wraps a player's block and item interaction in rules driven by the world's total time. Each
 * tickDestruction call advances the counters, sends timed client packets and chat messages, and
 * recomputes the locked flag. Days are 24000 ticks long and counted from 1. After total time
 * passes 120500, starting or breaking blocks and using items are refused, and stopDestroyBlock
 * does nothing. Refused starts and item uses send the locked message only after more than 100
 * locked ticks have passed since the last one.
 */
package unnamed;

public class TimedWorldRules extends InteractionManager
{
    /**
     * This is set after more than 20 ticks, so the first packet goes out once per instance, on the
     * 21st call.
     */
    private boolean warned;
    /**
     * The flag is recomputed every tick from the game time rather than latched.
     */
    private boolean locked;
    /**
     * Counts locked ticks since the last locked message.
     */
    private int messageCounter;
    private int tickCounter;
    /**
     * Index 0 is a prefix with the day number appended, index 1 is the day-5 message and index 2
     * is the locked message.
     */
    private static final String[] messages;
    static
    {
        String[] decoded = new String[3];
        decoded[0] = decode("".toCharArray());
        decoded[1] = decode("".toCharArray());
        decoded[2] = decode("".toCharArray());
        messages = decoded;
    }

    public TimedWorldRules(final World world)
    {
        super(world);
    }

    @Override
    public void tickDestruction()
    {
        super.tickDestruction();
        ++this.tickCounter;
        final long gameTime = this.world.getTotalWorldTime();
        // Times 0 to 23999 give day 1, and 24000 starts day 2. 120500 is offset 500 of day 6, so
        // that day's announcement goes out one tick before the lock begins.
        final long n = gameTime / 24000L + 1L;
        if (!this.warned && this.tickCounter > 20)
        {
            this.warned = true;
            this.player.connection.sendPacket(new ClientPacket(5, 0.0f));
        }
        if (this.locked = (gameTime > 120500L))
        {
            ++this.messageCounter;
        }
        // The announcement runs at offset 500 of days 1 through 6. Because this comes first in the
        // chain, day 1's tick 500 takes this branch.
        if (gameTime % 24000L == 500L)
        {
            if (n <= 6L)
            {
                this.player.sendMessage(new FormattedMessage2(TimedWorldRules.messages[0] + n));
            }
        }
        else if (n == 1L)
        {
            // These three packets fire only during day 1, at the exact ticks tested.
            if (gameTime == 100L)
            {
                this.player.connection.sendPacket(new ClientPacket(5, 101.0f));
            }
            else if (gameTime == 175L)
            {
                this.player.connection.sendPacket(new ClientPacket(5, 102.0f));
            }
            else if (gameTime == 250L)
            {
                this.player.connection.sendPacket(new ClientPacket(5, 103.0f));
            }
        }
        else if (n == 5L && gameTime % 24000L == 22000L)
        {
            this.player.sendMessage(new FormattedMessage2(TimedWorldRules.messages[1]));
        }
    }

    private void sendLockedMessage()
    {
        // Resetting to zero makes the next message wait for another 101 locked ticks.
        if (this.messageCounter > 100)
        {
            this.player.sendMessage(new FormattedMessage2(TimedWorldRules.messages[2]));
            this.messageCounter = 0;
        }
    }

    @Override
    public void startDestroyBlock(final int n, final int n2, final int n3, final int n4)
    {
        if (this.locked)
        {
            this.sendLockedMessage();
            return;
        }
        super.startDestroyBlock(n, n2, n3, n4);
    }

    @Override
    public void stopDestroyBlock(final int n, final int n2, final int n3)
    {
        // While locked the call is dropped without sending the message.
        if (!this.locked)
        {
            super.stopDestroyBlock(n, n2, n3);
        }
    }

    @Override
    public boolean breakBlock(final int n, final int n2, final int n3)
    {
        // The short-circuit means super.breakBlock is never called while locked.
        return !this.locked && super.breakBlock(n, n2, n3);
    }

    @Override
    public boolean useItem(final Player2 player2, final World world, final ItemStack2 itemStack)
    {
        if (this.locked)
        {
            this.sendLockedMessage();
            return false;
        }
        return super.useItem(player2, world, itemStack);
    }

    @Override
    public boolean useItemOnBlock(final Player2 player2, final World world, final ItemStack2 itemStack, final int n, final int n2, final int n3, final int n4, final float n5, final float n6, final float n7)
    {
        // Returning false without calling super means no item use reaches the base class.
        if (this.locked)
        {
            this.sendLockedMessage();
            return false;
        }
        return super.useItemOnBlock(player2, world, itemStack, n, n2, n3, n4, n5, n6, n7);
    }

    // XOR-decodes an encoded string constant.
    private static String decode(char[] chars)
    {
        int index = 0;
        if (chars.length > 0) do
        {
            int key;
            // The key is picked by index mod 5 and repeats every five characters; the result is
            // interned.
            switch (index % 5)
            {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }
}
