package unnamed;

public class DrinkItem extends Item2
{
    public DrinkItem()
    {
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.MISC);
    }

    /**
     * Called when the player finishes drinking; returns an empty bucket once the stack is used up.
     */
    @Override
    public ItemStack2 onFoodEaten(ItemStack2 stack, World world, Player2 player)
    {
        if (!player.abilities.creativeMode)
        {
            --stack.stackSize;
        }

        if (!world.isRemote)
        {
            player.clearActivePotions();
        }

        return stack.stackSize <= 0 ? new ItemStack2(Items.bucket) : stack;
    }

    /**
     * How long it takes to use or consume an item
     */
    @Override
    public int getMaxItemUseDuration(ItemStack2 stack)
    {
        return 32;
    }

    /**
     * returns the action that specifies what animation to play when the items is being used
     */
    @Override
    public EnumAction getItemUseAction(ItemStack2 stack)
    {
        return EnumAction.drink;
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed. Args: itemStack, world, entityPlayer
     */
    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player)
    {
        player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }
}
