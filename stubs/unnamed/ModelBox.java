// Stands in for one box of a model part, its corners in model units (nothing is drawn here).
package unnamed;

public class ModelBox {
    public float minX, minY, minZ, maxX, maxY, maxZ;
}
