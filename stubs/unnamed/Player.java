// Stands in for the zombie (the tree's name for it here is Player): a hostile mob that may be a villager turned (drawn with the villager's head) and may be turning back.
package unnamed;

public class Player extends HostileMob {
    public boolean villager;
    public boolean converting;

    public Player(World world) {
        super(world);
    }

    /** Whether it is a turned villager (the renderer gives it the villager's model). */
    public boolean hasArmor() {
        return villager;
    }

    /** Whether it is being cured (the renderer shakes it). */
    public boolean isFlying() {
        return converting;
    }
}
