package unnamed;

public class ThrowableItem extends Item2 {
	public ThrowableItem() {
		this.maxStackSize = 16;
		this.setCreativeTab(CreativeTabs.MATERIALS);
	}

	@Override
	public ItemStack2 onItemRightClick(ItemStack2 item, World world, Player2 player) {
		if(!player.abilities.creativeMode) {
			--item.stackSize;
		}

		world.playSoundAtEntity((Entity)player, soundName, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
		if(!world.isRemote) {
			world.spawnEntity(new ThrownItemEntity(world, player));
		}

		return item;
	}

	private static final String soundName;

	static {
		soundName = decode("");
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch(index % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 57;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < chars.length);
		return new String(chars).intern();
	}
}
