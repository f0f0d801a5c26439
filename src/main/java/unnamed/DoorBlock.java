/*
 * A block built on AttachableBlock that shows a second icon once its metadata reaches 6. When a
 * neighbor that can provide power changes, it calls updateConnections with false. registerIcons
 * must run before getIcon can return the top icon; until then topIcon is null.
 */
package unnamed;

public class DoorBlock extends AttachableBlock {
    /** Icon used for metadata 6 and above. */
    private Icon topIcon;
    private static final String topSuffix;

    protected DoorBlock() {
        super(false);
    }

    /**
     * From the specified side and block metadata retrieves the blocks texture. Args: side, metadata
     */
    @Override
    public Icon getIcon(int side, int metadata) {
        return metadata >= 6 ? this.topIcon : this.blockIcon;
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        super.registerIcons(iconRegister);
        // The top icon name is the block's icon name followed by topSuffix, which the static
        // initializer builds.
        this.topIcon = iconRegister.registerIcon(this.getIconName() + topSuffix);
    }

    @Override
    protected void onStateChanged(World world, int x, int y, int z, int metadata, int shape, Block neighbor) {
        if (neighbor.canProvidePower()) {
            AttachableBlock.RailLogic logic = new AttachableBlock.RailLogic(world, x, y, z);

            // Any neighbor count other than exactly 3 leaves the block untouched.
            if (logic.countNeighbors() == 3) {
                this.updateConnections(world, x, y, z, false);
            }
        }
    }

    static {
        char[] chars = "".toCharArray();
        int i = 0;

        // the first character is decoded before the length is checked
        if (chars.length > 0) do {
            int key;

            // Each character is XORed with one of five keys chosen by its index modulo 5, so index
            // 7 uses the key for case 2.
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 23;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);

        topSuffix = new String(chars).intern();
    }
}
