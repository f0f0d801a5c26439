// Stands in for the lead item's part that ties the mobs a player leads to the fence post at a position.
package unnamed;

import java.util.List;

public class DoorHelper {
    /** Ties every mob within seven blocks led by the player to a knot on the fence (made if there is none); whether any was tied. */
    public static boolean attachToFence(Player2 player, World world, int x, int y, int z) {
        PlacedTorchEntity knot = PlacedTorchEntity.find(world, x, y, z);
        boolean tied = false;
        double range = 7.0D;
        List mobs = world.getEntitiesWithinAABB(ArmoredMob.class, AxisAlignedBB.getPool().of(x - range, y - range, z - range, x + range, y + range, z + range));
        for (Object entry : mobs) {
            ArmoredMob mob = (ArmoredMob) entry;
            if (mob.isTamed() && mob.getOwner() == player) {
                if (knot == null) {
                    knot = PlacedTorchEntity.place(world, x, y, z);
                }
                mob.setOwner(knot, true);
                tied = true;
            }
        }
        return tied;
    }
}
