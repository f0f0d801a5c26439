package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class FallingBlockEntity extends Entity
{
    private Block block;
    public int data;
    public int fallTime;
    public boolean dropItem = true;
    private boolean cancelled;
    private boolean hurtEntities;
    private int maxDamage = 40;
    private float damagePerBlock = 2.0F;
    public CompoundTag tileEntityData;

    public FallingBlockEntity(World world)
    {
        super(world);
    }

    public FallingBlockEntity(World world, double x, double y, double z, Block block)
    {
        this(world, x, y, z, block, 0);
    }

    public FallingBlockEntity(World world, double x, double y, double z, Block block, int data)
    {
        super(world);
        this.block = block;
        this.data = data;
        preventEntitySpawning = true;
        setSize(0.98F, 0.98F);
        yOffset = height / 2.0F;
        setPosition(x, y, z);
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    @Override
    protected boolean isCollidable()
    {
        return false;
    }

    @Override
    protected void entityInit()
    {
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return !isDead;
    }

    @Override
    public void tick()
    {
        if (block.getMaterial() == BlockMaterial.AIR_TYPE)
        {
            setDead();
            return;
        }
        else
        {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            ++fallTime;
            motionY -= 0.03999999910593033D;
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.9800000190734863D;
            motionY *= 0.9800000190734863D;
            motionZ *= 0.9800000190734863D;

            if (!world.isRemote)
            {
                int x = MathHelper.floor(posX);
                int y = MathHelper.floor(posY);
                int z = MathHelper.floor(posZ);

                {
                    if (fallTime == 1)
                    {
                        if (world.getBlock(x, y, z) != block)
                        {
                            setDead();
                            return;
                        }

                        world.setBlockToAir(x, y, z);
                    }

                    if (onGround)
                    {
                        motionX *= 0.699999988079071D;
                        motionZ *= 0.699999988079071D;
                        motionY *= -0.5D;

                        if (world.getBlock(x, y, z) != Blocks.movingPiston)
                        {
                            setDead();

                            if (cancelled)
                            {
                                return;
                            }

                            if (!world.canPlaceBlockOnSide(block, x, y, z, true, 1, null, null) || GravityBlock2.canFallThrough(world, x, y - 1, z) || !world.setBlock(x, y, z, block, data, 3))
                            {
                                if (dropItem && !cancelled)
                                {
                                    dropItem(new ItemStack2(block, 1, block.damageDropped(data)), 0.0F);
                                }
                            }
                            else
                            {
                                if (block instanceof GravityBlock2)
                                {
                                    ((GravityBlock2)block).onLanded(world, x, y, z, data);
                                }

                                if (tileEntityData != null && block instanceof TileEntityProvider)
                                {
                                    TileEntity tileEntity = world.getTileEntity(x, y, z);

                                    if (tileEntity != null)
                                    {
                                        CompoundTag tag = new CompoundTag();
                                        tileEntity.writeToNBT(tag);
                                        Iterator iterator = tileEntityData.getKeys().iterator();

                                        while (iterator.hasNext())
                                        {
                                            String s = (String)iterator.next();
                                            NbtBase nbt = tileEntityData.getTag(s);
                                            if (!s.equals("") && !s.equals("") && !s.equals(""))
                                            {
                                                tag.setTag(s, nbt.copy());
                                            }
                                        }

                                        tileEntity.readFromNBT(tag);
                                        tileEntity.clear();
                                    }
                                }
                            }
                        }
                    }
                    else if (fallTime > 100 && !world.isRemote && (y < 1 || y > 256) || fallTime > 600)
                    {
                        if (dropItem)
                        {
                            dropItem(new ItemStack2(block, 1, block.damageDropped(data)), 0.0F);
                        }

                        setDead();
                    }
                }
            }

        }
    }

    @Override
    protected void onFall(float distance)
    {
        if (hurtEntities)
        {
            int fallDamage = MathHelper.ceil(distance - 1.0F);

            if (fallDamage > 0)
            {
                ArrayList entities = new ArrayList(world.getEntitiesWithinAABBExcludingEntity(this, boundingBox));
                boolean isAnvil = block == Blocks.anvil;
                DamageSource damageSource = isAnvil ? DamageSource.ANVIL : DamageSource.FALLING_BLOCK;
                Iterator entity = entities.iterator();

                while (entity.hasNext())
                {
                    Entity entity1 = (Entity)entity.next();
                    entity1.attackEntityFrom(damageSource, Math.min(MathHelper.floor((float)fallDamage * damagePerBlock), maxDamage));
                }

                // The upper bits of the anvil's data hold its damage level.
                if (isAnvil && rand.nextFloat() < 0.05000000074505806D + (double)fallDamage * 0.05D)
                {
                    int i1 = data >> 2;
                    int j1 = data & 3;
                    ++i1;

                    if (i1 > 2)
                    {
                        cancelled = true;
                    }
                    else
                    {
                        data = j1 | i1 << 2;
                    }
                }
            }
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        tag.setByte(nbtKeys[2], (byte)Block.getIdFromBlock(block));
        tag.setInteger(nbtKeys[7], Block.getIdFromBlock(block));
        tag.setByte(nbtKeys[5], (byte)data);
        tag.setByte(nbtKeys[0], (byte)fallTime);
        tag.setBoolean(nbtKeys[3], dropItem);
        tag.setBoolean(nbtKeys[6], hurtEntities);
        tag.setFloat(nbtKeys[4], damagePerBlock);
        tag.setInteger(nbtKeys[8], maxDamage);

        if (tileEntityData != null)
        {
            tag.setTag(nbtKeys[1], tileEntityData);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        if (tag.hasKey(nbtKeys[7], 99))
        {
            block = Block.getBlockById(tag.getInteger(nbtKeys[7]));
        }
        else
        {
            block = Block.getBlockById(tag.getByte(nbtKeys[2]) & 255);
        }

        data = tag.getByte(nbtKeys[5]) & 255;
        fallTime = tag.getByte(nbtKeys[0]) & 255;

        if (tag.hasKey(nbtKeys[6], 99))
        {
            hurtEntities = tag.getBoolean(nbtKeys[6]);
            damagePerBlock = tag.getFloat(nbtKeys[4]);
            maxDamage = tag.getInteger(nbtKeys[8]);
        }
        else if (block == Blocks.anvil)
        {
            hurtEntities = true;
        }

        if (tag.hasKey(nbtKeys[3], 99))
        {
            dropItem = tag.getBoolean(nbtKeys[3]);
        }

        if (tag.hasKey(nbtKeys[1], 10))
        {
            tileEntityData = tag.getCompound(nbtKeys[1]);
        }

        if (block.getMaterial() == BlockMaterial.AIR_TYPE)
        {
            block = Blocks.SAND;
        }
    }

    @Override
    public float getShadowSize()
    {
        return 0.0F;
    }

    public World getWorld()
    {
        return world;
    }

    public void setHurtEntities(boolean hurt)
    {
        hurtEntities = hurt;
    }

    @Override
    public boolean canRenderOnFire()
    {
        return false;
    }

    @Override
    public void addCrashInfo(CrashReportCategory category)
    {
        super.addCrashInfo(category);
        category.addCrashSection(nbtKeys[10], Integer.valueOf(Block.getIdFromBlock(block)));
        category.addCrashSection(nbtKeys[9], Integer.valueOf(data));
    }

    public Block getBlock()
    {
        return block;
    }
    private static final String[] nbtKeys;

    // XOR-decodes the NBT and crash report keys.
    static
    {
        String[] decoded = new String[11];
        String[] current = decoded;
        int index = 0;
        String input = "";
        int mode = -1;
        outer:
        while (true)
        {
            int prevMode = mode;
            char[] chars = input.toCharArray();
            int end = chars.length;
            int pos = 0;
            int go = end == 1 ? 0 : 1;

            while (true)
            {
                if (go == 0)
                {
                    char[] buf = chars;
                    int at = pos;

                    while (true)
                    {
                        char c = buf[at];
                        int k;
                        switch (pos % 5)
                        {
                            case 0:
                                k = 70;
                                break;
                            case 1:
                                k = 12;
                                break;
                            case 2:
                                k = 119;
                                break;
                            case 3:
                                k = 108;
                                break;
                            default:
                                k = 50;
                                break;
                        }
                        buf[at] = (char)(c ^ k);
                        pos++;
                        if (end != 0)
                        {
                            break;
                        }
                        buf = chars;
                        at = end;
                    }

                    go = 1;
                    continue;
                }

                if (end <= pos)
                {
                    String value = new String(chars).intern();
                    switch (prevMode)
                    {
                        case 0:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 2;
                            input = "";
                            mode = 1;
                            continue outer;
                        }
                        case 1:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 3;
                            input = "";
                            mode = 2;
                            continue outer;
                        }
                        case 2:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 4;
                            input = "";
                            mode = 3;
                            continue outer;
                        }
                        case 3:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 5;
                            input = "";
                            mode = 4;
                            continue outer;
                        }
                        case 4:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 6;
                            input = "";
                            mode = 5;
                            continue outer;
                        }
                        case 5:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 7;
                            input = "";
                            mode = 6;
                            continue outer;
                        }
                        case 6:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 8;
                            input = "";
                            mode = 7;
                            continue outer;
                        }
                        case 7:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 9;
                            input = "";
                            mode = 8;
                            continue outer;
                        }
                        case 8:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 10;
                            input = "";
                            mode = 9;
                            continue outer;
                        }
                        case 9:
                        {
                            current[index] = value;
                            break outer;
                        }
                        default:
                        {
                            current[index] = value;
                            current = decoded;
                            index = 1;
                            input = "";
                            mode = 0;
                            continue outer;
                        }
                    }
                }

                go = 0;
            }
        }
        nbtKeys = decoded;
    }
}
