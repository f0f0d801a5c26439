/*
 * Base mob that can never be tamed and ignores player use, returning false from both checks for
 * subclasses.
 */
package unnamed;

public abstract class AbstractPassiveMob extends ArmoredMob implements Identifiable {

    public AbstractPassiveMob(World world) {
        super(world);
    }

    @Override
    public boolean canBeTamed() {
        return false;
    }

    @Override
    protected boolean tryUse(Player2 player) {
        return false;
    }
}
