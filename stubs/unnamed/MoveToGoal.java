package unnamed;

/** Stand-in for the game's mob jump helper: a jump asked for during a tick is handed to the mob on its next AI update. */
public class MoveToGoal {
    private final ArmoredMob entity;
    private boolean isJumping;

    public MoveToGoal(ArmoredMob entity) {
        this.entity = entity;
    }

    public void setJumping() {
        this.isJumping = true;
    }

    public void update() {
        this.entity.setJumping(this.isJumping);
        this.isJumping = false;
    }
}
