// Stands in for the lone temples and huts.
package unnamed;

import java.util.Random;

public class ScatteredFeaturePieces {
    /** A lone piece at a corner; builds nothing into the world (the stand-in has no layouts). */
    public static class Feature extends ChildPiece {
        public Feature(Random random, int x, int z) {
            this.boundingBox = new BoundingBox(new int[] {x, 64, z, x, 64, z});
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox area) {
            return true;
        }
    }

    public static class SwampHut extends Feature {
        public SwampHut(Random random, int x, int z) {
            super(random, x, z);
        }
    }

    public static class DesertPyramid extends Feature {
        public DesertPyramid(Random random, int x, int z) {
            super(random, x, z);
        }
    }

    public static class JungleTemple extends Feature {
        public JungleTemple(Random random, int x, int z) {
            super(random, x, z);
        }
    }
}
