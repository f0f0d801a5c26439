// Stands in for the wolf's model (nothing is drawn here).
package unnamed;

public class WolfModel extends ModelBase {
}
