package unnamed;

/** Stand-in for the material of the tree's TNT block: see-through like a plant's, but a block of it has its box, so nothing walks through it or is placed into it; flowing liquid stops at it. */
public class TntMaterial extends ClayMaterial {
    public TntMaterial(PaletteColor color) {
        super(color);
    }

    @Override
    public boolean isCollidable() {
        return true;
    }
}
