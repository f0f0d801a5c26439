// Stands in for the game's ModelWolf: the wolf's model (nothing is drawn here).
package unnamed;

public class WolfModel extends ModelBase {
}
