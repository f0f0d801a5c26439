package unnamed;

import java.util.Random;

/** Stand-in for the game's random position finder for wandering mobs: a random block within the given range, inside the mob's home area, optionally on the side of a given point. */
public class PathHelper {
    public static Vec3 findRandomTarget(Mob mob, int horizontal, int vertical) {
        return findRandomTargetBlock(mob, horizontal, vertical, null);
    }

    public static Vec3 findRandomTargetTowards(Mob mob, int horizontal, int vertical, Vec3 target) {
        return findRandomTargetBlock(mob, horizontal, vertical, Vec3.create(target.x - mob.posX, target.y - mob.posY, target.z - mob.posZ));
    }

    private static Vec3 findRandomTargetBlock(Mob mob, int horizontal, int vertical, Vec3 direction) {
        Random random = mob.getRandom();
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float bestWeight = -99999.0F;
        for (int i = 0; i < 10; ++i) {
            int dx = random.nextInt(2 * horizontal) - horizontal;
            int dy = random.nextInt(2 * vertical) - vertical;
            int dz = random.nextInt(2 * horizontal) - horizontal;
            if (direction == null || (double) dx * direction.x + (double) dz * direction.z >= 0.0D) {
                int x = dx + MathHelper.floor(mob.posX);
                int y = dy + MathHelper.floor(mob.posY);
                int z = dz + MathHelper.floor(mob.posZ);
                // The game checks a candidate against the home area only while the mob stands near
                // its home; this stub checks every candidate.
                if (mob.isWithinHomeDistance(x, y, z)) {
                    float weight = mob.getBlockPathWeight(x, y, z);
                    if (weight > bestWeight) {
                        bestWeight = weight;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                        found = true;
                    }
                }
            }
        }
        return found ? Vec3.create((double) bestX, (double) bestY, (double) bestZ) : null;
    }
}
