// Stands in for the tool that digs wooden blocks.
package unnamed;

public class SoilLikeBlock extends HardnessBlock {
    protected SoilLikeBlock(Item2.BlockSetting material) {
        super(3.0F, material, new java.util.HashSet());
    }
}
