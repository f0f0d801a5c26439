package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a world's villages: the villages it holds and the villager positions reported to it. */
public class WorldVillages {
    private final List<Village> villages = new ArrayList<Village>();
    private final List<BlockPos> villagerPositions = new ArrayList<BlockPos>();

    /** Remembers where a villager stands (at most 64 positions, each once). */
    public void addVillagerPosition(int x, int y, int z) {
        if (villagerPositions.size() > 64) {
            return;
        }
        for (BlockPos pos : villagerPositions) {
            if (pos.x == x && pos.y == y && pos.z == z) {
                return;
            }
        }
        villagerPositions.add(new BlockPos(x, y, z));
    }

    /** The village whose centre is nearest to the position, among those within the radius of it (plus their own radius). */
    public Village findNearestVillage(int x, int y, int z, int radius) {
        Village nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (Village village : villages) {
            float distance = village.getCenter().distanceSquared(x, y, z);
            if (distance < nearestDistance) {
                float reach = radius + village.getRadius();
                if (distance <= reach * reach) {
                    nearest = village;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }
}
