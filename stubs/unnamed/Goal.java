package unnamed;

/** Stand-in for the base of a mob's AI tasks: mutex bits, and when to start, go on, stop and tick. The files reach each step under more than one name; each name leads to the same step. */
public abstract class Goal {
    private int mutexBits;

    /** Whether the task should begin; by default it asks canUse(). */
    public boolean shouldExecute() {
        return canUse();
    }

    public boolean canUse() {
        return false;
    }

    /** Whether a running task should go on; by default as long as it would begin. */
    public boolean continueExecuting() {
        return shouldContinueExecuting();
    }

    public boolean shouldContinueExecuting() {
        return canContinueToUse();
    }

    public boolean canContinueToUse() {
        return canContinue();
    }

    public boolean canContinue() {
        return shouldExecute();
    }

    /** Whether a task of a higher priority may stop this one. */
    public boolean isInterruptible() {
        return true;
    }

    public void startExecuting() {
        start();
    }

    public void start() {
    }

    public void resetTask() {
        stop();
    }

    public void stop() {
    }

    public void updateTask() {
        tick();
    }

    public void tick() {
    }

    public void setMutexBits(int bits) {
        this.mutexBits = bits;
    }

    public void setFlags(int flags) {
        setMutexBits(flags);
    }

    public int getMutexBits() {
        return this.mutexBits;
    }
}
