// Stands in for the squid's model: its body and tentacles (nothing is drawn here).
package unnamed;

public class SquidModel extends ModelBase {
}
