package unnamed;

/** Stand-in for the game's hurt-by-target goal: a mob targets what last hurt it (and calls its kind to help). */
public class HurtByGoal extends Goal {
    private final Mob mob;
    private final boolean callForHelp;

    /**
     * Never starts here, so no target is set; the game's goal targets the last attacker.
     */
    public HurtByGoal(Mob mob, boolean callForHelp) {
        this.mob = mob;
        this.callForHelp = callForHelp;
    }
}
