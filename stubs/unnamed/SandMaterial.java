package unnamed;

/** Stand-in for the game's liquid material (water, lava). */
public class SandMaterial extends BlockMaterial {
    public SandMaterial(PaletteColor color) {
        super(color);
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isCollidable() {
        return false;
    }
}
