// Stands in for a block that takes a record and keeps it (metadata 1 while it holds one).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FillableBlock extends Block {
    /** The records held, by position ("x,y,z"). */
    private final Map<String, ItemStack2> records = new HashMap<String, ItemStack2>();

    public FillableBlock() {
        super(BlockMaterial.WOOD_TYPE);
    }

    /** Puts a copy of the record in the block at the position. */
    public void fill(World world, int x, int y, int z, ItemStack2 record) {
        if (!world.isRemote) {
            records.put(x + "," + y + "," + z, record.copy());
            world.setBlockMetadataWithNotify(x, y, z, 1, 2);
        }
    }

}
