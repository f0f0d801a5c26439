package unnamed;

public class RecipeRegistrar {

	private static final String[] patternStrings;

	static {
		// the pattern rows are stored XOR-masked
		String[] encoded = {"", "", "", "", "", ""};
		int[] key = {100, 103, 40, 67, 14};
		patternStrings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (chars[i] ^ key[i % key.length]);
			}
			patternStrings[n] = new String(chars).intern();
		}
	}

	private String[][] patternRows = {{patternStrings[3], patternStrings[4], patternStrings[4]}, {"", "#", "#"},
			{patternStrings[2], patternStrings[0], patternStrings[1]},
			{patternStrings[2], patternStrings[1], patternStrings[1]}};
	private Object[][] ingredients = {{Blocks.planks, Blocks.cobblestone, Items.ironIngot, Items.diamond, Items.goldIngot},
			{Items.woodenPickaxe, Items.stonePickaxe, Items.ironPickaxe, Items.diamondPickaxe, Items.goldenPickaxe},
			{Items.woodenShovel, Items.stoneShovel, Items.ironShovel, Items.diamondShovel, Items.goldenShovel},
			{Items.woodenAxe, Items.stoneAxe, Items.ironAxe, Items.diamondAxe, Items.goldenAxe},
			{Items.woodenHoe, Items.stoneHoe, Items.ironHoe, Items.diamondHoe, Items.goldenHoe}};

	public void registerRecipes(RecipeManager reg) {
		for(int column = 0; column < this.ingredients[0].length; ++column) {
			Object header = this.ingredients[0][column];
			for(int row = 0; row < this.ingredients.length - 1; ++row) {
				Item2 item = (Item2) this.ingredients[row + 1][column];
				reg.addShapedRecipe(new ItemStack2(item), this.patternRows[row], Character.valueOf('#'), Items.stick,
						Character.valueOf('X'), header);
			}
		}
		reg.addShapedRecipe(new ItemStack2(Items.shears), patternStrings[1], patternStrings[5], Character.valueOf('#'),
				Items.ironIngot);
	}

}
