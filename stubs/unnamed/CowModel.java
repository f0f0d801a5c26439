// Stands in for the cow's four-legged model, on the tree's quadruped model (nothing is drawn here).
package unnamed;

public class CowModel extends QuadrupedModel {
    public CowModel() {
        super(12, 0.0F);
    }
}
