package unnamed;

import com.mojang.authlib.GameProfile;

/** The account service's answer to a sign-in: the account's profile and the access token to play with. */
public class Credentials {
    private String accessToken;
    private GameProfile selectedProfile;

    public String getAccessToken() {
        return accessToken;
    }

    public GameProfile getProfile() {
        return selectedProfile;
    }
}
