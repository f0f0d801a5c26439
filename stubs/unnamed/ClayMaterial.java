package unnamed;

/** Stand-in for the game's material of plants and other blocks that nothing collides with. */
public class ClayMaterial extends BlockMaterial {
    public ClayMaterial(PaletteColor color) {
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
