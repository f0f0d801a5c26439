// Stands in for the game's redstone repeater block (lit and unlit), as far as wires ask about it.
package unnamed;

public class RepeaterBlock extends Block {
    public RepeaterBlock() {
        super(BlockMaterial.CACTUS_TYPE);
    }

    /** Whether the block is a repeater, lit or unlit. */
    public boolean isRepeater(Block block) {
        return block instanceof RepeaterBlock;
    }
}
