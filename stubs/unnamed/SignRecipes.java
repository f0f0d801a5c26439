// Stands in for one of the game's special recipes that the recipe manager holds and this tree does not: the recipe is the host's and is
// not rebuilt here, so it matches no grid.
package unnamed;

public class SignRecipes implements Recipe {
    @Override
    public boolean matches(Inventory3 inventory, World world) {
        return false;
    }

    @Override
    public ItemStack2 assemble(Inventory3 inventory) {
        return null;
    }

    @Override
    public int getRecipeSize() {
        return 0;
    }

    @Override
    public ItemStack2 getRecipeOutput() {
        return null;
    }
}
