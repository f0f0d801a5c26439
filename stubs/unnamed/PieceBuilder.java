// Stands in for the pieces a nether fortress is made of.
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class PieceBuilder {
    /** The fortress's first piece, which keeps the pieces still to be attached. */
    public static class StartRoom extends ChildPiece {
        public ArrayList pendingPieces = new ArrayList();

        /**
         * Ignores random; the game's start room orients itself with it.
         */
        public StartRoom(Random random, int x, int z) {
            this.boundingBox = new BoundingBox(new int[] {x, 64, z, x, 64, z});
        }

        /** Builds nothing into the world (the stand-in has no fortress layout). */
        @Override
        public boolean generate(World world, Random random, BoundingBox area) {
            return true;
        }
    }
}
