// Stands in for the pieces a village is made of.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VillagePieces {
    /** The kinds of pieces a village may have, with how many of each (the stand-in knows none). */
    public static List createPieceWeights(Random random, int size) {
        return new ArrayList();
    }

    /** The village's well, its first piece, which keeps the pieces still to be attached. */
    public static class Start extends ChildPiece {
        public ChunkSource chunkSource;
        public int size;
        public List pieceWeights;
        public List primaryPending = new ArrayList();
        public List secondaryPending = new ArrayList();

        public Start(ChunkSource chunkSource, int type, Random random, int x, int z, List pieceWeights, int size) {
            this.chunkSource = chunkSource;
            this.pieceWeights = pieceWeights;
            this.size = size;
            this.boundingBox = new BoundingBox(new int[] {x, 64, z, x, 64, z});
        }

        /** Builds nothing into the world (the stand-in has no village layout). */
        @Override
        public boolean generate(World world, Random random, BoundingBox area) {
            return true;
        }
    }

    /** A piece of village road. */
    public abstract static class Road extends ChildPiece {
    }
}
