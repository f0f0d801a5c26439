// Stands in for the game's mineshaft structure: its pieces are not rebuilt here, so none starts.
package unnamed;

import java.util.Map;

public class CaveGen extends MapGenStructure {
    public CaveGen(Map settings) {
    }

    @Override
    public String getName() {
        // The game names this structure Mineshaft; the stub gives an empty name.
        return "";
    }

    @Override
    protected boolean isValidChunk(int chunkX, int chunkZ) {
        return false;
    }

    @Override
    protected StructurePiece createStart(int chunkX, int chunkZ) {
        return null;
    }
}
