package unnamed;

public class ItemRecipes {

	private String[][] patterns = {
			new String[] { strings[0], strings[1] },
			new String[] { strings[1], strings[0], strings[0] },
			new String[] { strings[0], strings[1], strings[1] },
			new String[] { strings[1], strings[1] } };

	public void registerRecipes(RecipeManager registry) {
		for(int column = 0; column < ingredients[0].length; ++column) {
			Object material = ingredients[0][column];

			for(int row = 0; row < ingredients.length - 1; ++row) {
				Item2 result = (Item2) ingredients[row + 1][column];
				registry.addShapedRecipe(new ItemStack2(result), new Object[] { patterns[row], Character.valueOf('X'), material });
			}
		}
	}

	private Object[][] ingredients = {
			{ Items.leather, Blocks.fire, Items.ironIngot, Items.diamond, Items.goldIngot },
			{ Items.LEATHER_HELMET, Items.CHAINMAIL_HELMET, Items.IRON_HELMET, Items.DIAMOND_HELMET, Items.GOLDEN_HELMET },
			{ Items.LEATHER_CHESTPLATE, Items.CHAINMAIL_CHESTPLATE, Items.IRON_CHESTPLATE, Items.DIAMOND_CHESTPLATE, Items.GOLDEN_CHESTPLATE },
			{ Items.LEATHER_LEGGINGS, Items.CHAINMAIL_LEGGINGS, Items.IRON_LEGGINGS, Items.DIAMOND_LEGGINGS, Items.GOLDEN_LEGGINGS },
			{ Items.LEATHER_BOOTS, Items.CHAINMAIL_BOOTS, Items.IRON_BOOTS, Items.DIAMOND_BOOTS, Items.GOLDEN_BOOTS } };

	private static final String[] strings;

	static {
		// each entry is XOR-decoded with a repeating five-character key
		String[] encoded = { "", "" };
		String[] init = new String[encoded.length];

		for(int stringsIndex = 0; stringsIndex < encoded.length; stringsIndex++) {
			char[] currentCharArray = encoded[stringsIndex].toCharArray();

			for(int i = 0; i < currentCharArray.length; i++) {
				String encryptionKey;

				switch (i % 5) {
					case 0:
						encryptionKey = "\u0012";
						break;
					case 1:
						encryptionKey = "5";
						break;
					case 2:
						encryptionKey = "&";
						break;
					case 3:
						encryptionKey = "\u0019";
						break;
					default:
						encryptionKey = "\u000B";
				}

				currentCharArray[i] = ((char)(currentCharArray[i] ^ encryptionKey.charAt(0)));
			}

			init[stringsIndex] = (new String(currentCharArray)).intern();
		}

		strings = init;
	}

}
