// Stands in for a crafting recipe over a crafting grid.
package unnamed;

public interface Recipe {
    /** Whether the grid holds the recipe. */
    boolean matches(Inventory3 inventory, World world);

    /** The stack the recipe makes from the grid. */
    ItemStack2 assemble(Inventory3 inventory);

    /** How many slots the recipe takes. */
    int getRecipeSize();

    /** What the recipe makes, or null when it depends on the grid. */
    ItemStack2 getRecipeOutput();
}
