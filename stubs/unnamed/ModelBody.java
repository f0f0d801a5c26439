// Stands in for the game's ModelBook: the enchanting table's book model (nothing is drawn here).
package unnamed;

public class ModelBody extends ModelBase {
}
