// Stands in for a weighted source of a sound to play.
package unnamed;

public interface SoundEventAccessor {
    /** The weight of this source when one is picked at random. */
    int getVolume();

    SoundData getSound();
}
