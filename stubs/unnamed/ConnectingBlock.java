// Stands in for the game's log block (a pillar block whose metadata holds its wood variant and its axis).
package unnamed;

public class ConnectingBlock extends Block {
    public ConnectingBlock(BlockMaterial material) {
        super(material);
    }

    /** The wood variant (0-3) in a metadata: its two low bits. */
    public static int getVariant(int meta) {
        return meta & 3;
    }
}
