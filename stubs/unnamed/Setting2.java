// Stands in for the game's WorldInfo: a world's saved properties (here whether it is a hardcore world and whether it rains).
package unnamed;

public class Setting2 {
    private boolean hardcore;

    public boolean isHardcore() {
        return hardcore;
    }

    /** Whether it rains in the world. */
    private boolean raining;

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }
}
