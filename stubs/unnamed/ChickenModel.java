// Stands in for the game's ModelChicken: the chicken's model (nothing is drawn here).
package unnamed;

public class ChickenModel extends ModelBase {
}
