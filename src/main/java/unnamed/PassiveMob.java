/*
 * Transparent block whose name comes from the static string below. It drops nothing when broken
 * and uses render type 0. It also reports itself as not opaque while still asking to be drawn as a
 * normal block.
 */
package unnamed;

import java.util.Random;

public class PassiveMob extends BlockTransparent {

    private static final String name;

    // XOR-decodes the obfuscated block name
    static {
        char[] cs = "".toCharArray();
        int n = 0;
        if (cs.length > 0) do {
            cs[n] = (char) (cs[n] ^ (n % 5 == 0 ? 10 : n % 5 == 1 ? 85 : n % 5 == 2 ? 30 : n % 5 == 3 ? 115 : 43));
            n++;
        } while (n < cs.length);
        name = new String(cs).intern();
    }

    public PassiveMob(BlockMaterial material, boolean shouldDropItem) {
        super(name, material, shouldDropItem);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int quantityDropped(Random random) {
        // Returns zero whatever shouldDropItem was passed to the constructor.
        return 0;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return true;
    }
}
