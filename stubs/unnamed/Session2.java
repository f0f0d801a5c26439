package unnamed;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's login session: the name the player plays under. */
public class Session2 {
    public String username;

    public Session2(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The account the session plays under: no id is kept here, only the name. */
    public GameProfile getProfile() {
        return new GameProfile(null, username);
    }
}
