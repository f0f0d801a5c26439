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

    /** The account's id and the access token the account service gave (a session made from a name alone has neither: its token says so). */
    public java.util.UUID id;
    public String token = "offline";

    /** A session signed in by the account service: the account's name and id, and the access token to play with. */
    public Session2(String username, java.util.UUID id, String token) {
        this.username = username;
        this.id = id;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** The session as the game's services take it: its token and its account's id. */
    public String getSessionId() {
        return "token:" + token + ":" + id;
    }
}
