// Stands in for the account service's session service: asks the sign-in service about players' sessions.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

public interface MinecraftSessionService {
    /** The player's full profile if the player joined the server of that id, else null. */
    GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException;
}
