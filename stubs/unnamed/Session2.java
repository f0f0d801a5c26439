package unnamed;

/** Stand-in for the game's login session: the name the player plays under. */
public class Session2 {
    public String username;

    public Session2(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
