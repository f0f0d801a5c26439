package unnamed;

/** Stand-in for one of the game's kinds of block material. */
public class ClayMaterial extends BlockMaterial {
    public ClayMaterial(PaletteColor color) {
        super(color);
    }
}
