// Stands in for a sound at a place, or (createSmall) a screen's sound, on the tree's sound base (AbstractAnimation).
package unnamed;

public class ShadowFactory extends AbstractAnimation {
    public ShadowFactory(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
        super(location);
        this.scaleX = volume;
        this.scaleY = pitch;
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    /** A sound heard wherever the player is (a button click), at the pitch given. */
    public static ShadowFactory createSmall(ResourceLocation location, float pitch) {
        ShadowFactory sound = new ShadowFactory(location, 0.25F, pitch, 0.0F, 0.0F, 0.0F);
        sound.easing = SoundInstance.EasingType.NONE;
        return sound;
    }
}
