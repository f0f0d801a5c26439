package unnamed;

public class MultiIconBlock extends CropBlock {
	private Icon[] layers;
	private static final String iconPrefix;

	static {
		// the icon suffix is stored XOR-masked
		char[] chars = "".toCharArray();
		int[] key = {119, 71, 79, 49, 90};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		iconPrefix = new String(chars).intern();
	}

	public MultiIconBlock() {
	}

	@Override
	public Icon getIcon(int side, int meta) {
		if (meta < 7) {
			if (meta == 6) {
				meta = 5;
			}

			return this.layers[meta >> 1];
		} else {
			return this.layers[3];
		}
	}

	@Override
	protected Item2 getSeedItem() {
		return Items.CARROT;
	}

	@Override
	protected Item2 getSilkTouchDrop() {
		return  Items.CARROT;
	}

	@Override
	public void registerIcons(IconRegister iconRegister) {
		this.layers = new Icon[4];

		for (int i = 0; i < this.layers.length; ++i) {
			this.layers[i] = iconRegister.registerIcon(this.getIconName() + iconPrefix + i);
		}
	}
}
