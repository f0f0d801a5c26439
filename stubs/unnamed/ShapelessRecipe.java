// Stands in for the game's shapeless recipe: its ingredients, in any slots of the crafting grid, each once, and nothing else.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipe implements Recipe {
    private final ItemStack2 result;
    private final List ingredients;

    public ShapelessRecipe(ItemStack2 result, List ingredients) {
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean matches(Inventory3 grid, World world) {
        List<ItemStack2> left = new ArrayList<ItemStack2>(ingredients);
        for (int slot = 0; slot < grid.getSize(); slot++) {
            ItemStack2 stack = grid.getStackInSlot(slot);
            if (stack == null) {
                continue;
            }
            ItemStack2 found = null;
            for (ItemStack2 ingredient : left) {
                if (ShapedRecipe.fits(ingredient, stack)) {
                    found = ingredient;
                    break;
                }
            }
            if (found == null) {
                return false;
            }
            left.remove(found);
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack2 assemble(Inventory3 grid) {
        return result.copy();
    }

    @Override
    public int getRecipeSize() {
        return ingredients.size();
    }

    @Override
    public ItemStack2 getRecipeOutput() {
        return result;
    }
}
