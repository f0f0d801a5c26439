package unnamed;

/** Stand-in for the game's portal-like material: as see-through and walk-through as a plant's. */
public class TntMaterial extends ClayMaterial {
    public TntMaterial(PaletteColor color) {
        super(color);
    }
}
