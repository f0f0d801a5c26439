package unnamed;

import java.util.List;

public class ItemVariant extends Item2 {

	private Icon icon;

	public ItemVariant() {
		setHasSubtypes(true);
		setMaxDamage(0);
		setCreativeTab(CreativeTabs.MATERIALS);
	}

	@Override
	public String getUnlocalizedName(ItemStack2 stack) {
		return stack.getDamageValue() == 1 ? strings[0] : strings[1];
	}

	@Override
	public void getSubItems(Item2 item, CreativeTabs tab, List list) {
		list.add(new ItemStack2(item, 1, 0));
		list.add(new ItemStack2(item, 1, 1));
	}

	@Override
	public Icon getIconFromDamage(int i) {
		return i == 1 ? icon : super.getIconFromDamage(i);
	}

	/**
	 * Register the icon for this item.
	 */
	@Override
	public void registerIcons(IconRegister iconRegister) {
		super.registerIcons(iconRegister);
		icon = iconRegister.registerIcon(strings[2]);
	}

	private static final String[] strings;

	static {
		// each entry is XOR-decoded with a repeating five-character key
		String[] encoded = { "", "", "" };
		String[] init = new String[encoded.length];

		for(int stringsIndex = 0; stringsIndex < encoded.length; stringsIndex++) {
			char[] currentCharArray = encoded[stringsIndex].toCharArray();

			for(int i = 0; i < currentCharArray.length; i++) {
				String encryptionKey;

				switch (i % 5) {
					case 0:
						encryptionKey = ";";
						break;
					case 1:
						encryptionKey = "[";
						break;
					case 2:
						encryptionKey = "\u001D";
						break;
					case 3:
						encryptionKey = "e";
						break;
					default:
						encryptionKey = "T";
				}

				currentCharArray[i] = ((char)(currentCharArray[i] ^ encryptionKey.charAt(0)));
			}

			init[stringsIndex] = (new String(currentCharArray)).intern();
		}

		strings = init;
	}

}
