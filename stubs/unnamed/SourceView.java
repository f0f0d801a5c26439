// Stands in for the item of a block with kinds, drawn with another block's icons and placing its damage as metadata.
package unnamed;

public class SourceView extends BlockItem {
    private final Block iconBlock;

    public SourceView(Block block, Block iconBlock) {
        super(block);
        this.iconBlock = iconBlock;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public Icon getIconFromDamage(int damage) {
        return iconBlock.getIcon(2, damage);
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }
}
