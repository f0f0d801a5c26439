// Stands in for the game's pig, which the tree lacks: an animal that wears a saddle once the saddle (ItemIgniter) is used on it.
package unnamed;

public class PlayerFood extends BreedingAnimal {
    private boolean saddled;

    public PlayerFood(World world) {
        super(world);
        setSize(0.9F, 0.9F);
    }

    /** Whether it wears a saddle (the name the saddle's code calls it by). */
    public boolean isOnFire() {
        return saddled;
    }

    public void setOnFire(boolean saddled) {
        this.saddled = saddled;
    }

    public boolean isDead() {
        return isDead;
    }

    @Override
    public PlayerFood createThrown(PullableEntity partner) {
        return new PlayerFood(world);
    }
}
