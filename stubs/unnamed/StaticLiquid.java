package unnamed;

/** Stand-in for the game's still liquid block (still water and lava), the liquid that does not spread. */
public class StaticLiquid extends LiquidBlock {
    public StaticLiquid(BlockMaterial material) {
        super(material);
    }
}
