package unnamed;

public class SimpleFeature extends ItemFood {
	public SimpleFeature(int i) {
		super(i, false);
		this.setMaxStackSize(1);
	}

	@Override
	public ItemStack2 onFoodEaten(ItemStack2 itemStack, World world, Player2 player) {
		super.onFoodEaten(itemStack, world, player);
		return new ItemStack2(Items.BOWL);
	}

}
