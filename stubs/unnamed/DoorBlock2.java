// Stands in for the game's bed block (placed by DoorItem, the bed item): a plain block with no behaviour of its own here.
package unnamed;

public class DoorBlock2 extends Block {
    public DoorBlock2() {
        super(BlockMaterial.WOOD_TYPE);
    }
}
