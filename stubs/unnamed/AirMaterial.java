package unnamed;

/** Stand-in for the game's the material of air and other see-through, walk-through blocks. */
public class AirMaterial extends BlockMaterial {
    public AirMaterial(PaletteColor color) {
        super(color);
    }

    @Override
    public boolean isAir() {
        return true;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean blocksLight() {
        return false;
    }

    @Override
    public boolean isCollidable() {
        return false;
    }
}
