/*
 * With a 2% chance per check, the mob picks a random horizontal direction and keeps looking one
 * block that way. It stops when ticks drops below zero.
 */
package unnamed;

public class RandomWanderGoal extends Goal {
    private ArmoredMob owner;
    private double dirX;
    private double dirZ;
    private int ticks;

    public RandomWanderGoal(final ArmoredMob owner) {
        this.owner = owner;
        setMutexBits(3);
    }

    @Override
    public boolean shouldExecute() {
        return owner.getRandom().nextFloat() < 0.02f;
    }

    @Override
    public boolean shouldContinueExecuting() {
        return ticks >= 0;
    }

    @Override
    public void startExecuting() {
        // Picks an angle uniformly over a full turn, so (dirX, dirZ) is a unit vector.
        final double angle = 6.283185307179586 * owner.getRandom().nextDouble();
        dirX = Math.cos(angle);
        dirZ = Math.sin(angle);
        // Starts the countdown at 20 to 39; each update takes one off.
        ticks = 20 + owner.getRandom().nextInt(20);
    }

    @Override
    public void updateTask() {
        --ticks;
        owner.getAttackGoal().lookAtPosition(owner.posX + dirX,
                owner.posY + owner.getEyeHeight(), owner.posZ + dirZ, 10.0f,
                owner.getSightRange());
    }
}
