// Stands in for the chicken's model (nothing is drawn here).
package unnamed;

public class ChickenModel extends ModelBase {
}
