// Stands in for another of the game's special recipes that the recipe manager holds and this tree does not: like BookRecipes, it is the
// host's, not rebuilt here, and matches no grid.
package unnamed;

public class SignRecipes extends BookRecipes {
}
