package unnamed;

/** Stand-in for one of the game's kinds of block material. */
public class SandMaterial extends BlockMaterial {
    public SandMaterial(PaletteColor color) {
        super(color);
    }
}
