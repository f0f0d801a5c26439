package unnamed;

public class SnowballItem extends Item2 {
	private static final String decodedName;
	static {
		// XOR each character with a five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 71;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 5;
				break;
			default:
				key = 69;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decodedName = new String(chars).intern();
	}

	public SnowballItem() {
		this.setCreativeTab(CreativeTabs.MISC);
	}
	
	@Override
	public boolean hasEffects(ItemStack2 projectile) {
		return true;
	}

	@Override
	public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
		if (!player.abilities.creativeMode) {
			--stack.stackSize;
		}

		world.playSoundAtEntity((Entity) player, decodedName, 0.5F, 0.4F / (Item2.random.nextFloat() * 0.4F + 0.8F));

		if (!world.isRemote) {
			world.spawnEntity(new ExperienceBottleProjectile(world, player));
		}

		return stack;
	}
}
