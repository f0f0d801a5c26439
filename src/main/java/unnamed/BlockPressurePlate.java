/*
 * Implements a plate-style block whose metadata bit 8 records whether it is powered, while the low
 * three bits are kept untouched. Collisions start a check only while the plate is unpowered, and
 * scheduled ticks repeat it only while powered. So updateState turns the plate on when an
 * EntityFireball sits in its inset box, then reschedules itself every 20 ticks until the box
 * empties and the plate turns off. Power output, comparator output and the chosen icon all read
 * that same bit.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockPressurePlate extends AttachableBlock
{
    /**
     * Two icons filled by registerIcons: index 0 for the unpowered look and index 1 for the
     * powered one; getIcon reads this array, so registerIcons must run first.
     */
    private Icon[] textures;
    /**
     * Appended to the icon name to form the powered texture name; set once by the static
     * initializer.
     */
    private static final String suffix;

    public BlockPressurePlate()
    {
        super(true);
        this.setTickRandomly(true);
    }

    @Override
    public int tickRate(World world)
    {
        // Delay in ticks between rechecks while powered; updateState passes it to
        // scheduleBlockUpdate.
        return 20;
    }

    @Override
    public boolean hasComparatorInputOverride()
    {
        return true;
    }

	@Override
	public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity)
    {
        if (!world.isRemote)
        {
            int meta = world.getBlockMetadata(x, y, z);

            // Only an unpowered plate reacts to a collision; once it is powered, the scheduled
            // ticks take over the rechecks.
            if ((meta & 8) == 0)
            {
                this.updateState(world, x, y, z, meta);
            }
        }
    }

	@Override
	public void updateTick(World world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            int meta = world.getBlockMetadata(x, y, z);

            // Only a powered plate needs a tick, to find out whether it should switch off; an
            // unpowered plate waits for a collision.
            if ((meta & 8) != 0)
            {
                this.updateState(world, x, y, z, meta);
            }
        }
    }

    @Override
    public int getMetadata(BlockAccess world, int x, int y, int z, int side)
    {
    	// Maps the powered bit to a full 15 or to 0, whatever the side.
    	return (world.getBlockMetadata(x, y, z) & 8) != 0 ? 15 : 0;
    }

    @Override
    public int getStrongPower(BlockAccess world, int x, int y, int z, int side)
    {
    	// Strong power is given only through side 1 and only while powered; every other side gets
    	// 0.
    	return (world.getBlockMetadata(x, y, z) & 8) == 0 ? 0 : (side == 1 ? 15 : 0);
    }

    private void updateState(World world, int x, int y, int z, int meta)
    {
        boolean powered = (meta & 8) != 0;
        boolean shouldPower = false;
        // Inset of 2/16 of a block: with x = 10 and z = 4 the box spans 10.125..10.875 on x,
        // y..y+0.875 vertically and 4.125..4.875 on z.
        float radius = 2.0F / 16.0F;
        List entityList = world.getEntitiesWithinAABB(EntityFireball.class, AxisAlignedBB.getPool().of(x + radius, y, z + radius, x + 1 - radius, y + 1 - radius, z + 1 - radius));

        if (!entityList.isEmpty())
        {
            shouldPower = true;
        }

        // Metadata is written only when the state changes; setting bit 8 keeps the low three bits,
        // and both this block's neighbors and those of the block below are notified.
        if (shouldPower && !powered)
        {
            world.setBlockMetadataWithNotify(x, y, z, meta | 8, 3);
            world.notifyNeighbors(x, y, z, this);
            world.notifyNeighbors(x, y - 1, z, this);
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        }

        if (!shouldPower && powered)
        {
            // meta & 7 clears bit 8, so 13 becomes 5.
            world.setBlockMetadataWithNotify(x, y, z, meta & 7, 3);
            world.notifyNeighbors(x, y, z, this);
            world.notifyNeighbors(x, y - 1, z, this);
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        }

        // Rescheduling only while something is detected keeps a powered plate rechecking every
        // tickRate ticks; the first tick after the box empties turns it off and schedules nothing
        // more.
        if (shouldPower)
        {
            world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
        }

        // Runs on every call, even when nothing changed.
        world.updateComparatorOutputLevel(x, y, z, this);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
    	super.onBlockAdded(world, x, y, z);
    	// Checks right away on placement, so a plate placed over a matching entity powers without
    	// waiting for a collision.
    	this.updateState(world, x, y, z, world.getBlockMetadata(x, y, z));
    }

    @Override
    public boolean canProvidePower()
    {
    	return true;
    }

    @Override
    public int getComparatorInputOverride(World world, int x, int y, int z, int side)
    {
    	// An unpowered plate always reports 0 to comparators.
    	if ((world.getBlockMetadata(x, y, z) & 8) > 0)
        {
    		float radius = 2.0F / 16.0F;
        	List entities = world.getEntitiesWithinAABB(DataSyncedEntity.class, AxisAlignedBB.getPool().of(x + radius, y, z + radius, x + 1 - radius, y + 1 - radius, z + 1 - radius));

        	if (entities.size() > 0)
            {
                // The first DataSyncedEntity found wins, and its synced level becomes the
                // comparator signal.
                return ((DataSyncedEntity)entities.get(0)).getSyncedData().getLevel();
            }

            // Used when no DataSyncedEntity is present: EntityFireball matches that pass
            // EntityFilter.ALIVE_PLAYER are listed, and the first one is read as an ItemContainer
            // for its inventory level.
            entities = world.selectEntitiesWithinAABB(EntityFireball.class, AxisAlignedBB.getPool().of(x + radius, y, z + radius, x + 1 - radius, y + 1 - radius, z + 1 - radius), EntityFilter.ALIVE_PLAYER);

        	if (entities.size() > 0)
            {
                return Container2.calcRedstoneFromInventory((ItemContainer)entities.get(0));
            }
        }

        return 0;
    }

    @Override
	public void registerIcons(IconRegister iconRegister)
    {
        this.textures = new Icon[2];
        this.textures[0] = iconRegister.registerIcon(this.getIconName());
        this.textures[1] = iconRegister.registerIcon(this.getIconName() + suffix);
    }

	@Override
	public Icon getIcon(int side, int metadata)
	{
		// Only bit 8 of the metadata picks the icon; side is ignored.
		return ((metadata & 8) != 0) ? this.textures[1] : this.textures[0];
	}

	static
	{
		// Each character is XORed with a key chosen by index % 5 from five fixed values, and the
		// result is interned into suffix.
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; ++index)
		{
			int enc;
			switch (index % 5)
			{
			case 0:
				enc = 125;
				break;
			case 1:
				enc = 6 + 48;
				break;
			case 2:
				enc = 14;
				break;
			case 3:
				enc = 98 - 2;
				break;
			default:
				enc = 135 - 10 - 3;
			}

			chars[index] = (char)(chars[index] ^ enc);
		}

		suffix = (new String(chars)).intern();
	}
}
