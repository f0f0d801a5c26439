// Stands in for the game's shaped recipe: a pattern of ingredients, width by height, that must lie in the crafting grid (at any place,
// every other slot empty); a mirrored recipe may also lie flipped left to right. An ingredient of damage 32767 takes any damage.
// A recipe whose pattern holds no ingredient (its rows are hidden strings here) matches no grid.
package unnamed;

public class ShapedRecipe implements Recipe {
    private final int width, height;
    private final ItemStack2[] ingredients;
    private final ItemStack2 result;
    private boolean mirrored;

    public ShapedRecipe(int width, int height, ItemStack2[] ingredients, ItemStack2 result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    /** Lets the recipe lie flipped left to right too. */
    public ShapedRecipe mirror() {
        mirrored = true;
        return this;
    }

    @Override
    public boolean matches(Inventory3 grid, World world) {
        int side = (int) Math.round(Math.sqrt(grid.getSize()));
        if (getRecipeSize() == 0 || width > side || height > side) {
            return false;
        }
        for (int x = 0; x <= side - width; x++) {
            for (int y = 0; y <= side - height; y++) {
                if (matchesAt(grid, side, x, y, false) || mirrored && matchesAt(grid, side, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the pattern lies with its corner at (left, top), flipped or not, and nothing else is in the grid. */
    private boolean matchesAt(Inventory3 grid, int side, int left, int top, boolean flipped) {
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                int px = x - left, py = y - top;
                ItemStack2 wanted = null;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = ingredients[(flipped ? width - 1 - px : px) + py * width];
                }
                if (!fits(wanted, grid.getStackAt2(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the stack in a slot is the ingredient wanted there (none for none). */
    static boolean fits(ItemStack2 wanted, ItemStack2 stack) {
        if (wanted == null || stack == null) {
            return wanted == stack;
        }
        return wanted.getType() == stack.getType() && (wanted.getDamageValue() == 32767 || wanted.getDamageValue() == stack.getDamageValue());
    }

    @Override
    public ItemStack2 assemble(Inventory3 grid) {
        return result.copy();
    }

    /** How many ingredients the pattern holds. */
    @Override
    public int getRecipeSize() {
        int count = 0;
        for (ItemStack2 ingredient : ingredients) {
            if (ingredient != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ItemStack2 getRecipeOutput() {
        return result;
    }
}
