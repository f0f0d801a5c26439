// Stands in for the game's vein generator under the name the decorator gives its dirt and gravel veins.
package unnamed;

public class OreGenerator2 extends OreGenerator {
    public OreGenerator2(Block block, int size) {
        super(block, size);
    }
}
