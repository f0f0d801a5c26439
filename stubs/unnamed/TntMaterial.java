package unnamed;

/** Stand-in for the game's portal-like material. */
public class TntMaterial extends BlockMaterial {
    public TntMaterial(PaletteColor color) {
        super(color);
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
