/*
 * Player mode flags and read-only speeds.
 */
package unnamed;

/** Stand-in for the game's player abilities. */
public class PlayerAbilities {
    public boolean creativeMode, flying, allowFlying, disableDamage;

    public boolean allowEdit = true;

    private float walkSpeed = 0.1F;

    public float getWalkSpeed() {
        return walkSpeed;
    }

    private float flySpeed = 0.05F;

    public float getFlySpeed() {
        return flySpeed;
    }
}
