package unnamed;

/** Stand-in for one of the game's kinds of block material. */
public class AirMaterial extends BlockMaterial {
    public AirMaterial(PaletteColor color) {
        super(color);
    }
}
