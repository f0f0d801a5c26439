/*
 * A five-slot container entity that works on the server on each tick while it is alive and
 * powered. It counts a cooldown down, and once that has run out it pulls items through
 * HopperTileEntity or picks up a nearby item entity. A redstone signal turns it off, because
 * onRedstoneChange stores the inverse of the incoming power. The cooldown is saved and loaded with
 * the entity's NBT, and death drops one crate item.
 */
package unnamed;

import java.util.List;

public class TimedLatchEntity extends AbstractContainer implements Hopper
{
    /**
     * Starts true, so the entity works until a redstone signal arrives.
     */
    private boolean powered;
    /**
     * Starting at -1 lets the first powered tick try at once.
     */
    private int cooldown;

    public TimedLatchEntity(World world)
    {
        super(world);
        powered = true;
        cooldown = -1;
    }

    public TimedLatchEntity(World world, double x, double y, double z)
    {
        super(world, x, y, z);
        powered = true;
        cooldown = -1;
    }

    @Override
    public int getSizeX()
    {
        return 5;
    }

    @Override
    public Block getDisplayTile()
    {
        return Blocks.crate;
    }

    @Override
    public int getSizeY()
    {
        return 1;
    }

    @Override
    public int getSize()
    {
        return 5;
    }

    @Override
    public boolean processInteract(Player2 player)
    {
        if (!world.isRemote)
        {
            player.onRecipeOpen(this);
        }

        return true;
    }

    @Override
    public void onRedstoneChange(int x, int y, int z, boolean receivingPower)
    {
        // Power is inverted, so an incoming signal turns the entity off; setPowered runs only when
        // the value changes.
        boolean shouldPower = !receivingPower;

        if (shouldPower != isPowered())
        {
            setPowered(shouldPower);
        }
    }

    public boolean isPowered()
    {
        return powered;
    }

    public void setPowered(boolean value)
    {
        powered = value;
    }

    public World getWorldObj()
    {
        return world;
    }

    @Override
    public double getXPos()
    {
        return posX;
    }

    @Override
    public double getYPos()
    {
        return posY;
    }

    @Override
    public double getZPos()
    {
        return posZ;
    }

    @Override
    public void tick()
    {
        super.tick();

        if (!world.isRemote && isEntityAlive() && isPowered())
        {
            // After a success the cooldown is 4 and drops to 3, 2 and 1 over the next ticks; the
            // fourth tick reaches 0 and retries, so successes come at most every 4 ticks. After a
            // failure it is 0, falls to -1 on the next tick, and the entity retries every tick.
            --cooldown;

            if (!isCoolingDown())
            {
                setCooldown(0);

                if (tryCharge())
                {
                    setCooldown(4);
                    clear();
                }
            }
        }
    }

    /**
     * Returns true only when HopperTileEntity.pullItems succeeds. Otherwise it picks up the first
     * alive ItemEntity in the box grown 0.25 on X and Z, and still returns false.
     */
    public boolean tryCharge()
    {
        if (HopperTileEntity.pullItems(this))
        {
            return true;
        }
        else
        {
            List items = world.selectEntitiesWithinAABB(ItemEntity.class, this.boundingBox.grow(0.25D, 0.0D, 0.25D), EntityFilter.ALIVE);

            if (items.size() > 0)
            {
                HopperTileEntity.pickUpItemEntity(this, (ItemEntity)items.get(0));
            }

            return false;
        }
    }

    @Override
    public void onDeath(DamageSource source)
    {
        super.onDeath(source);
        dropItem(Item2.fromBlock(Blocks.crate), 1, 0.0F);
    }

    @Override
    protected void writeToNbt(CompoundTag tag)
    {
        super.writeToNbt(tag);
        tag.setInteger(COOLDOWN_TAG, cooldown);
    }

    @Override
    protected void readFromNbt(CompoundTag tag)
    {
        super.readFromNbt(tag);
        cooldown = tag.getInteger(COOLDOWN_TAG);
    }

    public void setCooldown(int value)
    {
        cooldown = value;
    }

    /**
     * Only positive values count as cooling; 0 and negative values allow a retry.
     */
    public boolean isCoolingDown()
    {
        return cooldown > 0;
    }

    @Override
    public World getWorld()
    {
        return getWorldObj();
    }

    private static final String COOLDOWN_TAG;

    // XOR-decodes the obfuscated tag name once at class load.
    static
    {
        char[] chars = "".toCharArray();
        int position = 0;

        if (chars.length > 0) do
        {
            int mask;

            switch (position % 5)
            {
                case 0:
                    mask = 25;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 36;
            }

            chars[position] = (char)(chars[position] ^ mask);
            ++position;
        }
        while (position < chars.length);

        COOLDOWN_TAG = (new String(chars)).intern();
    }
}
