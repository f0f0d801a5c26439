// Stands in for one piece of a structure, which builds itself into the world.
package unnamed;

import java.util.Random;

public abstract class ChildPiece {
    protected BoundingBox boundingBox;

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /** Builds the part of the piece inside the area; false if it could not be built there. */
    public abstract boolean generate(World world, Random random, BoundingBox area);

    /** The piece saved as a tag (the stand-in keeps only its box). */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        if (boundingBox != null) {
            tag.setIntArray("BB", boundingBox.toIntArray());
        }
        return tag;
    }

    /** Attaches the pieces that grow out of this one (the stand-in attaches none). */
    public void buildComponent(ChildPiece start, java.util.List pieces, Random random) {
    }
}
