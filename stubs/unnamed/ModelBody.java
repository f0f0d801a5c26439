// Stands in for the enchanting table's book model (nothing is drawn here).
package unnamed;

public class ModelBody extends ModelBase {
}
