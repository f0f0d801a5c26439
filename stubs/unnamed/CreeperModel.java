// Stands in for the creeper's model, optionally grown by a size (nothing is drawn here).
package unnamed;

public class CreeperModel extends ModelBase {
    /** How much the boxes are grown by (0 for the plain model). */
    public float growth;

    public CreeperModel() {
        this(0.0F);
    }

    public CreeperModel(float growth) {
        this.growth = growth;
    }
}
