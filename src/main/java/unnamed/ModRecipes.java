package unnamed;

public class ModRecipes {
    private static final String[] strings;

    public void registerRecipes(RecipeManager registry) {
        int n = 0;
        while (n < 16) {
            registry.addShapelessRecipe(new ItemStack2(Blocks.wool, 1, DyeUtil.invertMetaBits(n)), new ItemStack2(Items.DYE, 1, n), new ItemStack2(Item2.fromBlock(Blocks.wool), 1, 0));
            registry.addShapedRecipe(new ItemStack2(Blocks.STAINED_HARDENED_CLAY, 8, DyeUtil.invertMetaBits(n)), strings[0], strings[1], strings[0], Character.valueOf('#'), new ItemStack2(Blocks.HARDENED_CLAY), Character.valueOf('X'), new ItemStack2(Items.DYE, 1, n));
            registry.addShapedRecipe(new ItemStack2(Blocks.w, 8, DyeUtil.invertMetaBits(n)), strings[0], strings[1], strings[0], Character.valueOf('#'), new ItemStack2(Blocks.glass), Character.valueOf('X'), new ItemStack2(Items.DYE, 1, n));
            registry.addShapedRecipe(new ItemStack2(Blocks.nd, 16, n), strings[0], strings[0], Character.valueOf('#'), new ItemStack2(Blocks.w, 1, n));
            ++n;
        }
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 11), new ItemStack2(Blocks.yellowFlower, 1, 0));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Blocks.RED_FLOWER, 1, 0));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 3, 15), Items.BONE);
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 9), new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 14), new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Items.DYE, 1, 11));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 10), new ItemStack2(Items.DYE, 1, 2), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 8), new ItemStack2(Items.DYE, 1, 0), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 7), new ItemStack2(Items.DYE, 1, 8), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 3, 7), new ItemStack2(Items.DYE, 1, 0), new ItemStack2(Items.DYE, 1, 15), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 12), new ItemStack2(Items.DYE, 1, 4), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 6), new ItemStack2(Items.DYE, 1, 4), new ItemStack2(Items.DYE, 1, 2));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 5), new ItemStack2(Items.DYE, 1, 4), new ItemStack2(Items.DYE, 1, 1));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 13), new ItemStack2(Items.DYE, 1, 5), new ItemStack2(Items.DYE, 1, 9));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 3, 13), new ItemStack2(Items.DYE, 1, 4), new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Items.DYE, 1, 9));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 4, 13), new ItemStack2(Items.DYE, 1, 4), new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Items.DYE, 1, 15));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 12), new ItemStack2(Blocks.RED_FLOWER, 1, 1));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 13), new ItemStack2(Blocks.RED_FLOWER, 1, 2));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 7), new ItemStack2(Blocks.RED_FLOWER, 1, 3));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 1), new ItemStack2(Blocks.RED_FLOWER, 1, 4));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 14), new ItemStack2(Blocks.RED_FLOWER, 1, 5));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 7), new ItemStack2(Blocks.RED_FLOWER, 1, 6));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 9), new ItemStack2(Blocks.RED_FLOWER, 1, 7));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 1, 7), new ItemStack2(Blocks.RED_FLOWER, 1, 8));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 11), new ItemStack2(Blocks.clusterBlock, 1, 0));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 13), new ItemStack2(Blocks.clusterBlock, 1, 1));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 1), new ItemStack2(Blocks.clusterBlock, 1, 4));
        registry.addShapelessRecipe(new ItemStack2(Items.DYE, 2, 9), new ItemStack2(Blocks.clusterBlock, 1, 5));
        int color = 0;
        while (color < 16) {
            registry.addShapedRecipe(new ItemStack2(Blocks.carpet, 3, color), strings[2], Character.valueOf('#'), new ItemStack2(Blocks.wool, 1, color));
            ++color;
        }
    }

    // XORs each character with a rolling five-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    static {
        String[] values = new String[3];
        values[0] = ModRecipes.decode("");
        values[1] = ModRecipes.decode("");
        values[2] = ModRecipes.decode("");
        strings = values;
    }
}
