/*
 * Registers shaped recipes with a RecipeManager. Each material in the first ingredients row is
 * paired with the item in the same column of each later row, and together with a stick they form
 * one recipe per result. A bow recipe and an arrow recipe yielding four follow.
 */
package unnamed;

public class RecipeRegistrar2 {
	private String[][] pattern = {
	                                                   {"", "", "#"}
	};


	/**
	 * Row 0 holds the materials and row 1 the results, column-aligned. For example, column 2 pairs
	 * ironIngot with ironSword. Every result entry must be an Item2, because it is cast.
	 */
	private Object[][] ingredients = {{ Blocks.planks, Blocks.cobblestone, Items.ironIngot, Items.diamond, Items.goldIngot },
	                                                        { Items.woodenSword, Items.stoneSword, Items.ironSword, Items.diamondSword, Items.goldenSword }
	};


	public void registerRecipes(RecipeManager registry){
	    for (int column = 0; column < this.ingredients[0].length; column++)
	    {
	      Object material = this.ingredients[0][column];
	      // Runs once per result row. Result row r uses pattern[r], so pattern needs at least
	      // ingredients.length - 1 rows.
	      for (int row = 0; row < this.ingredients.length - 1; row++)
	      {
	        Item2 result = (Item2)this.ingredients[(row + 1)][column];
	        // '#' is bound to the stick and 'X' to the current material.
	        registry.addShapedRecipe(new ItemStack2(result), new Object[] { pattern[row], 
	          Character.valueOf('#'), Items.stick, Character.valueOf('X'), material });
	      }
	    }

	    // The three pattern rows come from the decoded strings; 'X' is string and '#' is stick.
	    registry.addShapedRecipe(new ItemStack2(Items.bow, 1), new Object[] { strings[1], strings[0], strings[1], 
	      Character.valueOf('X'), Items.string, Character.valueOf('#'), Items.stick });

	    // 'Y' is feather, 'X' is flint and '#' is stick, and the recipe yields 4 arrows.
	    registry.addShapedRecipe(new ItemStack2(Items.arrow, 4), new Object[] { "", "#", "", 
	      Character.valueOf('Y'), Items.feather, Character.valueOf('X'), Items.flint, Character.valueOf('#'), Items.stick });



	}
	
	private static final String[] strings;
	
	static{
		// This initializer runs when the class loads, before registerRecipes can read strings.
		strings = new String[2];
		
		strings[0] = decrypt("");
		
		strings[1] = decrypt("");
	}

	// Strings are stored XOR-ed with a repeating five-value key.
	private static String decrypt(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ getDecryptKey(i));
		}
		return new String(chars).intern();
	}

	private static int getDecryptKey(int i) {
		// The key cycles every five characters; for example, index 5 reuses case 0.
		switch (i % 5) {
		case 0:
			return 100;
		case 1:
			return 65;
		case 2:
			return 82;
		case 3:
			return 66;
		default:
			return 61;
		}
	}
	
	
}
