/*
 * An EntityFireball subclass that carries an AbstractTimedText whose name and JSON component are
 * mirrored into data watcher slots 23 and 24. Changes to the text reach the watcher through
 * markDirty, and watcher changes come back through onSyncedDataUpdated. Saving and loading NBT
 * also go through the same text object. It shows a command block tile, and a redstone signal
 * refreshes the text at most once every 4 ticks.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class DataSyncedEntity
    extends EntityFireball
{
    /**
     * The text object reports this entity's id, its world and its block position (Y raised by 0.5
     * before flooring), and gives 1 as its maximum length.
     */
    private final AbstractTimedText syncedData = new AbstractTimedText()
    {
        @Override
        public void markDirty()
        {
            DataSyncedEntity.this.getDataWatcher().update(23, getName());
            DataSyncedEntity.this.getDataWatcher().update(24, Expression.ExpressionAdapter.toJson(getComponent()));
        }

        @Override
        public int getMaxLength()
        {
            return 1;
        }

        @Override
        public void encode(ByteBuf buf)
        {
            buf.writeInt(DataSyncedEntity.this.getEntityId());
        }

        @Override
        public BlockPos getPosition()
        {
            return new BlockPos(MathHelper.floor(DataSyncedEntity.this.posX), MathHelper.floor(DataSyncedEntity.this.posY + 0.5D), MathHelper.floor(DataSyncedEntity.this.posZ));
        }

        @Override
        public World getWorld()
        {
            return DataSyncedEntity.this.world;
        }
    };
    private int lastSyncTick = 0;

    public DataSyncedEntity(World par1World)
    {
        super(par1World);
    }

    public DataSyncedEntity(World par1World, double par2, double par4, double par6)
    {
        super(par1World, par2, par4, par6);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers slots 23 and 24, the same slots markDirty and onSyncedDataUpdated use.
        getDataWatcher().set(23, "");
        getDataWatcher().set(24, "");
    }

    @Override
    protected void writeToNbt(CompoundTag nbt)
    {
        super.writeToNbt(nbt);
        // After the text object handles the tag, both watcher slots are set again from its current
        // name and component.
        syncedData.readNbt(nbt);
        getDataWatcher().update(23, getSyncedData().getName());
        getDataWatcher().update(24, Expression.ExpressionAdapter.toJson(getSyncedData().getComponent()));
    }

    @Override
    protected void readFromNbt(CompoundTag nbt)
    {
        super.readFromNbt(nbt);
        syncedData.writeNbt(nbt);
    }

    @Override
    public int getSizeX()
    {
        return 6;
    }

    @Override
    public Block getDisplayTile()
    {
        return Blocks.commandBlock;
    }

    public AbstractTimedText getSyncedData()
    {
        return syncedData;
    }

    @Override
    public void onRedstoneChange(int par1, int par2, int par3, boolean par4)
    {
        // Only a true par4 counts, and only if at least 4 ticks have passed since the last
        // refresh. For example, signals at ticks 10 and 12 give a single refresh, at tick 10.
        if (par4 && ticksExisted - lastSyncTick >= 4)
        {
            getSyncedData().refresh(world);
            lastSyncTick = ticksExisted;
        }
    }

    @Override
    public boolean processInteract(Player2 player)
    {
        // On the client, the player is handed the text object before the superclass handles the
        // interaction.
        if (world.isRemote)
        {
            player.onSignal(getSyncedData());
        }

        return super.processInteract(player);
    }

    @Override
    public void onSyncedDataUpdated(int par1)
    {
        super.onSyncedDataUpdated(par1);
        // Slot 24 holds JSON; if parsing throws, nothing is set. Slot 23 is copied straight into
        // the name.
        if (par1 == 24)
        {
            try {
                syncedData.setComponent(Expression.ExpressionAdapter.fromJson(getDataWatcher().getString(24)));
            } catch (Throwable throwable) {
                //Ignore
            }
        }
        else {
            try
            {
                if (par1 == 23)
                {
                    syncedData.setName(getDataWatcher().getString(23));
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }
}
