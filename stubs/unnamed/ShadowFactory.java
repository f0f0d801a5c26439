// Stands in for the game's PositionedSoundRecord: a sound at a place, or (createSmall) a screen's sound.
package unnamed;

public class ShadowFactory implements SoundInstance {
    public final ResourceLocation location;
    public final float volume;
    public final float pitch;
    public final float x, y, z;

    public ShadowFactory(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A sound heard wherever the player is (a button click), at the pitch given. */
    public static ShadowFactory createSmall(ResourceLocation location, float pitch) {
        return new ShadowFactory(location, 0.25F, pitch, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return location;
    }
}
