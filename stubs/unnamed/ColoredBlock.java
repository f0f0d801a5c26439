// Stands in for a thin pane (glass pane, iron bars) with a texture for its face and one for its edge.
package unnamed;

public class ColoredBlock extends Block {
    private final String edgeTextureName;
    private final boolean dropsItself;

    protected ColoredBlock(String textureName, String edgeTextureName, BlockMaterial material, boolean dropsItself) {
        super(material);
        this.textureName = textureName;
        this.edgeTextureName = edgeTextureName;
        this.dropsItself = dropsItself;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /** The icon of the pane as an item, by side and metadata. */
    public Icon getIconForMeta(int side, int meta) {
        return getIcon(side, meta);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public Item2 getItemDropped(int meta, java.util.Random random, int fortune) {
        return dropsItself ? super.getItemDropped(meta, random, fortune) : null;
    }
}
