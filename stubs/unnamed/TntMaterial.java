package unnamed;

/** Stand-in for one of the game's kinds of block material. */
public class TntMaterial extends BlockMaterial {
    public TntMaterial(PaletteColor color) {
        super(color);
    }
}
