// Stands in for the sign-in service's session check, which the integrated server asks whether a joining player
// signed in for it. The service is not rebuilt: the game stand-in's answers as a service that cannot be reached.
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

public interface SignInService {
    /** The player's full profile if the player joined the server of that id, else null. */
    GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException;
}
