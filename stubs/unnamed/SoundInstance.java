// Stands in for a sound to play, with its location, whether it repeats (and after how many ticks), volume, pitch, place and how it fades with distance.
package unnamed;

public interface SoundInstance {
    ResourceLocation getOwner();

    boolean isLooping();

    int getFrame();

    float getScaleX();

    float getScaleY();

    float getOffsetX();

    float getOffsetY();

    float getOffsetZ();

    EasingType getEasing();

    /** How the sound fades with distance: not at all, or linearly. */
    enum EasingType {
        NONE, LINEAR
    }
}
