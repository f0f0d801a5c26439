package unnamed;

public class HoeItem extends Item2
{
    public HoeItem()
    {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public Icon getIconFromDamage(int i)
    {
        return Items.potion.getIconFromDamage(0);
    }

    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player)
    {
        HitResult hit = rayTrace(world, player, true);

        if (hit == null)
        {
            return stack;
        }
        else
        {
            if (hit.typeOfHit == HitResult.Type.BLOCK)
            {
                int x = hit.blockX;
                int y = hit.blockY;
                int z = hit.blockZ;

                if (!world.canMineBlock(player, x, y, z))
                {
                    return stack;
                }

                if (!player.canPlayerEdit(x, y, z, hit.sideHit, stack))
                {
                    return stack;
                }

                if (world.getBlock(x, y, z).getMaterial() == BlockMaterial.SAND_TYPE)
                {
                    --stack.stackSize;

                    if (stack.stackSize <= 0)
                    {
                        return new ItemStack2(Items.potion);
                    }

                    if (!player.inventory.addItemStackToInventory(new ItemStack2(Items.potion)))
                    {
                        player.dropPlayerItem(new ItemStack2(Items.potion, 1, 0), false);
                    }
                }
            }

            return stack;
        }
    }

    @Override
    public void registerIcons(IconRegister iconRegister)
    {
    }
}
