package unnamed;

public class BottleItem extends Item2 {

    public BottleItem() {
        setCreativeTab(BlockSounds.MISC);
        setMaxStackSize(1);
        setMaxDamage(25);
    }

    @Override
    public boolean isEdible() {
        return true;
    }

    @Override
    public boolean alwaysEdible() {
        return true;
    }

    @Override
    public ItemStack2 onUse(ItemStack2 stack, World world, Player2 player) {
        if (player.isActive() && player.food instanceof PlayerFood) {
            PlayerFood food = (PlayerFood) player.food;
            if (food.getBottleHandler().canFill() && stack.getMaxDamageValue() - stack.getDamageValue() > 0) {
                food.getBottleHandler().fill();
                stack.damageItem(7, player);
                if (stack.stackSize == 0) {

                    ItemStack2 i = new ItemStack2(Items.GLASS_BOTTLE);
                    i.setTag(stack.tag);
                    return i;
                }
            }
        }
        return stack;
    }
}
