package unnamed;

import io.netty.buffer.ByteBuf;

public class DataSyncedEntity
    extends EntityFireball
{
    private final AbstractTimedText syncedData = new AbstractTimedText()
    {
        @Override
        public void writeUpdate()
        {
            DataSyncedEntity.this.getDataWatcher().updateObject(23, getName());
            DataSyncedEntity.this.getDataWatcher().updateObject(24, ComponentSerializer.instance.toJson(getComponent()));
        }

        @Override
        public int getSyncedFieldCount()
        {
            return 1;
        }

        @Override
        public void writeSpawnData(ByteBuf buf)
        {
            buf.writeInt(DataSyncedEntity.this.getEntityId());
        }

        @Override
        public BlockPos getPosition()
        {
            return new BlockPos(MathUtils.floor(DataSyncedEntity.this.posX), MathUtils.floor(DataSyncedEntity.this.posY + 0.5D), MathUtils.floor(DataSyncedEntity.this.posZ));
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
        getDataWatcher().addObject(23, "");
        getDataWatcher().addObject(24, "");
    }

    @Override
    protected void writeEntityToNBT(CompoundTag nbt)
    {
        super.writeEntityToNBT(nbt);
        syncedData.readNbt(nbt);
        getDataWatcher().updateObject(23, getSyncedData().getName());
        getDataWatcher().updateObject(24, ComponentSerializer.instance.toJson(getSyncedData().getComponent()));
    }

    @Override
    protected void readEntityFromNBT(CompoundTag nbt)
    {
        super.readEntityFromNBT(nbt);
        syncedData.writeNbt(nbt);
    }

    @Override
    public int getEntityType()
    {
        return 6;
    }

    @Override
    public Block getDropBlock()
    {
        return Blocks.commandBlock;
    }

    public AbstractTimedText getSyncedData()
    {
        return syncedData;
    }

    @Override
    public void updateTick(int par1, int par2, int par3, boolean par4)
    {
        if (par4 && ticksExisted - lastSyncTick >= 4)
        {
            getSyncedData().refresh(world);
            lastSyncTick = ticksExisted;
        }
    }

    @Override
    public boolean interact(Player2 player)
    {
        if (world.isRemote)
        {
            player.openEditor(getSyncedData());
        }

        return super.interact(player);
    }

    @Override
    public void onSyncedDataUpdated(int par1)
    {
        super.onSyncedDataUpdated(par1);
        if (par1 == 24)
        {
            try {
                syncedData.setComponent(ComponentSerializer.instance.fromJson(getDataWatcher().getWatchableObjectString(24)));
            } catch (Throwable throwable) {
                //Ignore
            }
        }
        else {
            try
            {
                if (par1 == 23)
                {
                    syncedData.setName(getDataWatcher().getWatchableObjectString(23));
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }
}
