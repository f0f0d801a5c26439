// Stands in for one of the game's recipe sets that the recipe manager registers and this tree does not hold: its recipes are the host's
// and are not rebuilt here, so it adds none.
package unnamed;

public class FoodRecipes {
    public void registerRecipes(RecipeManager manager) {
    }
}
