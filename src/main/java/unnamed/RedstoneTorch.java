package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RedstoneTorch extends TorchBlock
{
    private boolean lit;
    private static Map burnoutHistory;
    private static final String[] strings;

    // Optionally records a toggle at this position; true once 8 toggles here are on record
    private boolean checkBurnout(final World world, final int i, final int j, final int k, final boolean flag)
    {
        if (!burnoutHistory.containsKey(world))
        {
            burnoutHistory.put(world, new ArrayList());
        }

        final List list = (List)burnoutHistory.get(world);

        if (flag)
        {
            list.add(new BurnoutRecord(i, j, k, world.getTotalWorldTime()));
        }

        int l = 0;

        for (int i1 = 0; i1 < list.size(); ++i1)
        {
            final BurnoutRecord burnoutrecord = (BurnoutRecord)list.get(i1);

            if (burnoutrecord.x == i && burnoutrecord.y == j && burnoutrecord.z == k)
            {
                ++l;

                if (l >= 8)
                {
                    return true;
                }
            }
        }

        return false;
    }

    protected RedstoneTorch(final boolean flag)
    {
        lit = flag;
        setTickRandomly(true);
        setStepSound((Block.StepSound)null);
    }

    @Override
    public int tickRate(final World world)
    {
        return 2;
    }

    @Override
    public void onBlockAdded(final World world, final int i, final int j, final int k)
    {
        if (world.getBlockMetadata(i, j, k) == 0)
        {
            super.onBlockAdded(world, i, j, k);
        }

        if (lit)
        {
            world.notifyNeighbors(i, j - 1, k, this);
            world.notifyNeighbors(i, j + 1, k, this);
            world.notifyNeighbors(i - 1, j, k, this);
            world.notifyNeighbors(i + 1, j, k, this);
            world.notifyNeighbors(i, j, k - 1, this);
            world.notifyNeighbors(i, j, k + 1, this);
        }
    }

    @Override
    public void breakBlock(final World world, final int i, final int j, final int k, final Block l, final int i1)
    {
        if (lit)
        {
            world.notifyNeighbors(i, j - 1, k, this);
            world.notifyNeighbors(i, j + 1, k, this);
            world.notifyNeighbors(i - 1, j, k, this);
            world.notifyNeighbors(i + 1, j, k, this);
            world.notifyNeighbors(i, j, k - 1, this);
            world.notifyNeighbors(i, j, k + 1, this);
        }
    }

    @Override
    public int getMetadata(final BlockAccess iblockaccess, final int i, final int j, final int k, final int l)
    {
        if (!lit)
        {
            return 0;
        }
        else
        {
            final int i1 = iblockaccess.getBlockMetadata(i, j, k);
            return i1 == 5 && l == 1 ? 0 : (i1 == 3 && l == 3 ? 0 : (i1 == 4 && l == 2 ? 0 : (i1 == 1 && l == 5 ? 0 : (i1 == 2 && l == 4 ? 0 : 15))));
        }
    }

    private boolean isPowered(final World world, final int i, final int j, final int k)
    {
        final int l = world.getBlockMetadata(i, j, k);
        return l == 5 && world.getIndirectPowerOutput(i, j - 1, k, 0) ? true : (l == 3 && world.getIndirectPowerOutput(i, j, k - 1, 2) ? true : (l == 4 && world.getIndirectPowerOutput(i, j, k + 1, 3) ? true : (l == 1 && world.getIndirectPowerOutput(i - 1, j, k, 4) ? true : l == 2 && world.getIndirectPowerOutput(i + 1, j, k, 5))));
    }

    @Override
    public void updateTick(final World world, final int i, final int j, final int k, final Random random)
    {
        final boolean flag = isPowered(world, i, j, k);
        final List list = (List)burnoutHistory.get(world);

        // Forget toggles older than 60 ticks
        while (list != null && !list.isEmpty() && world.getTotalWorldTime() - ((BurnoutRecord)list.get(0)).time > 60L)
        {
            list.remove(0);
        }

        if (lit)
        {
            if (flag)
            {
                world.setBlock(i, j, k, Blocks.unlitRedstoneTorch, world.getBlockMetadata(i, j, k), 3);

                if (checkBurnout(world, i, j, k, true))
                {
                    world.playSoundEffect((float)i + 0.5F, (float)j + 0.5F, (float)k + 0.5F, RedstoneTorch.strings[1], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

                    for (int l = 0; l < 5; ++l)
                    {
                        final double d = (double)i + random.nextDouble() * 0.6D + 0.2D;
                        final double d1 = (double)j + random.nextDouble() * 0.6D + 0.2D;
                        final double d2 = (double)k + random.nextDouble() * 0.6D + 0.2D;
                        world.spawnParticle(RedstoneTorch.strings[2], d, d1, d2, 0.0D, 0.0D, 0.0D);
                    }

                    return;
                }
            }
        }
        else if (!flag && !checkBurnout(world, i, j, k, false))
        {
            world.setBlock(i, j, k, Blocks.redstoneTorch, world.getBlockMetadata(i, j, k), 3);
        }
    }

    @Override
    public void neighborChanged(final World world, final int i, final int j, final int k, final Block l)
    {
        if (!dropIfUnattached(world, i, j, k, l))
        {
            final boolean flag = isPowered(world, i, j, k);

            if (lit && flag || !lit && !flag)
            {
                world.scheduleBlockUpdate(i, j, k, this, tickRate(world));
            }
        }
    }

    @Override
    public int getStrongPower(final BlockAccess iblockaccess, final int i, final int j, final int k, final int l)
    {
        return l == 0 ? getMetadata(iblockaccess, i, j, k, l) : 0;
    }

    @Override
    public Item2 getItemDropped(final int i, final Random random, final int j)
    {
        return Item2.fromBlock(Blocks.redstoneTorch);
    }

    @Override
    public boolean canProvidePower()
    {
        return true;
    }

    @Override
    public void randomDisplayTick(final World world, final int i, final int j, final int k, final Random random)
    {
        if (lit)
        {
            final int l = world.getBlockMetadata(i, j, k);
            final double d = i + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            final double d1 = j + 0.7F + (random.nextFloat() - 0.5F) * 0.2D;
            final double d2 = k + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            final double d3 = 0.2199999988079071D;
            final double d4 = 0.27000001072883606D;

            if (l == 1)
            {
                world.spawnParticle(RedstoneTorch.strings[0], d - d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            }
            else if (l == 2)
            {
                world.spawnParticle(RedstoneTorch.strings[0], d + d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            }
            else if (l == 3)
            {
                world.spawnParticle(RedstoneTorch.strings[0], d, d1 + d3, d2 - d4, 0.0D, 0.0D, 0.0D);
            }
            else if (l == 4)
            {
                world.spawnParticle(RedstoneTorch.strings[0], d, d1 + d3, d2 + d4, 0.0D, 0.0D, 0.0D);
            }
            else
            {
                world.spawnParticle(RedstoneTorch.strings[0], d, d1, d2, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public Item2 getPickItem(final World world, final int i, final int j, final int k)
    {
        return Item2.fromBlock(Blocks.redstoneTorch);
    }

    @Override
    public boolean isTorchBlock(final Block l)
    {
        if (l != Blocks.unlitRedstoneTorch && l != Blocks.redstoneTorch)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    static
    {
        // Strings are stored XOR-encoded and decoded once at class load
        final String[] encoded = new String[] {"", "", ""};
        final String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index)
        {
            final char[] charArray = encoded[index].toCharArray();

            for (int position = 0; position < charArray.length; ++position)
            {
                charArray[position] ^= ((position % 5 == 0) ? 'q' : ((position % 5 == 1) ? '\u000f' : ((position % 5 == 2) ? '\u0016' : ((position % 5 == 3) ? 'Z' : 'V'))));
            }

            decoded[index] = new String(charArray).intern();
        }

        strings = decoded;
        RedstoneTorch.burnoutHistory = new HashMap();
    }

    static class BurnoutRecord
    {
        int x;
        int y;
        int z;
        long time;

        public BurnoutRecord(final int i, final int j, final int k, final long l)
        {
            x = i;
            y = j;
            z = k;
            time = l;
        }
    }
}
