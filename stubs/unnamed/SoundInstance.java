// Stands in for the game's ISound: a sound to play.
package unnamed;

public interface SoundInstance {
    ResourceLocation getSoundLocation();
}
