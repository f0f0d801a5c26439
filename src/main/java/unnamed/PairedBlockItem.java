package unnamed;

public class PairedBlockItem extends BlockItem
{
    private final boolean allowVanilla;
    private final SlabBlock block2;
    private final SlabBlock placedBlock;

    public PairedBlockItem(Block block, SlabBlock block2, SlabBlock placedBlock, boolean allowVanilla)
    {
        super(block);
        this.block2 = block2;
        this.placedBlock = placedBlock;
        this.allowVanilla = allowVanilla;
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    @Override
    public Icon getIconFromDamage(int i)
    {
        return Block.fromItem(this).getIcon(2, i);
    }

    @Override
    public int getMetadata(int i)
    {
        return i;
    }

    @Override
    public String getDisplayName(ItemStack2 stack)
    {
        return block2.getSlabName(stack.getDamageValue());
    }

    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        if (allowVanilla)
        {
            return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
        }
        else if (stack.stackSize == 0)
        {
            return false;
        }
        else if (!player.canPlayerEdit(x, y, z, side, stack))
        {
            return false;
        }
        else
        {
            Block blockAt = world.getBlock(x, y, z);
            int packed = world.getBlockMetadata(x, y, z);
            int meta = packed & 7;
            boolean isUpper = (packed & 8) != 0;

            if ((side == 1 && !isUpper || side == 0 && isUpper) && blockAt == block2 && meta == stack.getDamageValue())
            {
                if (world.checkNoEntityCollision(placedBlock.getCollisionBoundingBox(world, x, y, z)))
                {
                    if (world.setBlock(x, y, z, placedBlock, meta, 3))
                    {
                        world.playSound((double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), placedBlock.stepSound.getPlaceSound(), (placedBlock.stepSound.getVolume() + 1.0F) / 2.0F, placedBlock.stepSound.getPitch() * 0.8F);
                        --stack.stackSize;
                    }
                }

                return true;
            }
            else
            {
                return tryPairPlace(stack, player, world, x, y, z, side) ? true : super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
            }
        }
    }

    @Override
    public boolean canPlaceOnSide(World world, int x, int y, int z, int side, Player2 player, ItemStack2 stack)
    {
        int originX = x;
        int originY = y;
        int originZ = z;
        Block blockAt = world.getBlock(x, y, z);
        int packed = world.getBlockMetadata(x, y, z);
        int meta = packed & 7;
        boolean isUpper = (packed & 8) != 0;

        if ((side == 1 && !isUpper || side == 0 && isUpper) && blockAt == block2 && meta == stack.getDamageValue())
        {
            return true;
        }
        else
        {
            if (side == 0)
            {
                --y;
            }

            if (side == 1)
            {
                ++y;
            }

            if (side == 2)
            {
                --z;
            }

            if (side == 3)
            {
                ++z;
            }

            if (side == 4)
            {
                --x;
            }

            if (side == 5)
            {
                ++x;
            }

            Block neighbor = world.getBlock(x, y, z);
            int neighborMeta = world.getBlockMetadata(x, y, z) & 7;
            return neighbor == block2 && neighborMeta == stack.getDamageValue() ? true : super.canPlaceOnSide(world, originX, originY, originZ, side, player, stack);
        }
    }

    private boolean tryPairPlace(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side)
    {
        if (side == 0)
        {
            --y;
        }

        if (side == 1)
        {
            ++y;
        }

        if (side == 2)
        {
            --z;
        }

        if (side == 3)
        {
            ++z;
        }

        if (side == 4)
        {
            --x;
        }

        if (side == 5)
        {
            ++x;
        }

        Block blockAt = world.getBlock(x, y, z);
        int meta = world.getBlockMetadata(x, y, z) & 7;

        if (blockAt == block2 && meta == stack.getDamageValue())
        {
            if (world.checkNoEntityCollision(placedBlock.getCollisionBoundingBox(world, x, y, z)))
            {
                if (world.setBlock(x, y, z, placedBlock, meta, 3))
                {
                    world.playSound((double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), placedBlock.stepSound.getPlaceSound(), (placedBlock.stepSound.getVolume() + 1.0F) / 2.0F, placedBlock.stepSound.getPitch() * 0.8F);
                    --stack.stackSize;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }
}
