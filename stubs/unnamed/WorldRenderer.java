package unnamed;

/** Stand-in for the game's world renderer: it draws nothing, and counts the reloads asked of it. */
public class WorldRenderer {
    public int reloads;

    public void reload() {
        reloads++;
    }
}
