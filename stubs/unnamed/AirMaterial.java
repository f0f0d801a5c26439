package unnamed;

/** Stand-in for the game's material of air and other see-through, walk-through blocks. */
public class AirMaterial extends ClayMaterial {
    public AirMaterial(PaletteColor color) {
        super(color);
    }

    @Override
    public boolean isAir() {
        return true;
    }
}
