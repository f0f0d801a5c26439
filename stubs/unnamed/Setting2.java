// Stands in for the game's WorldInfo: a world's saved properties (here whether it is a hardcore world).
package unnamed;

public class Setting2 {
    private boolean hardcore;

    public boolean isHardcore() {
        return hardcore;
    }
}
