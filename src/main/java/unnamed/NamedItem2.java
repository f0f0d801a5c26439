package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NamedItem2 extends Item2 {
	public final String name;
	private static final Map registry = new HashMap();

	protected NamedItem2(String name) {
		this.name = name;
		this.maxStackSize = 1;
		this.setCreativeTab(CreativeTabs.MISC);
		registry.put(name, this);
	}

	@Override
	public Icon getIconFromDamage(int damage) {
		return this.itemIcon;
	}

	@Override
	public boolean onItemUse(ItemStack2 item, Player2 player, World world, int x, int y, int z, int side, float sideX, float sideY, float sideZ) {
		if(world.getBlock(x, y, z) == Blocks.cauldron && world.getBlockMetadata(x, y, z) == 0) {
			if(world.isRemote) {
				return true;
			} else {
				((FillableBlock)Blocks.cauldron).fill(world, x, y, z, item);
				world.playEvent(null, 1005, x, y, z, Item2.getIdFromItem(this));
				--item.stackSize;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public void addInformation(ItemStack2 item, Player2 player, List tooltip, boolean bl) {
		tooltip.add(this.getDisplayName());
	}

	public String getDisplayName() {
		return Translator2.translate(new StringBuilder(strings[0]).append(this.name).append(strings[1]).toString());
	}

	@Override
	public Rarity getRarity(ItemStack2 item) {
		return Rarity.rare;
	}

	public static NamedItem2 getByName(String name) {
		return (NamedItem2)registry.get(name);
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		decoded[0] = decode("");
		decoded[1] = decode("");
		strings = decoded;
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch(index % 5) {
				case 0:
					key = 88;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 27;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < chars.length);
		return new String(chars).intern();
	}
}
