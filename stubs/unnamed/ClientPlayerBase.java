package unnamed;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's client-side player base (the players this client sees). */
public abstract class ClientPlayerBase extends Player2 {
    private GameProfile profile;

    public ClientPlayerBase(World world) {
        super(world);
    }

    public ClientPlayerBase(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    /** A player's name is its profile's. */
    @Override
    public String getDisplayName() {
        return profile != null ? profile.getName() : super.getDisplayName();
    }
}
