// Stands in for one sound file with its weight.
package unnamed;

public class WeighedSound implements SoundEventAccessor {
    private final SoundData sound;
    private final int weight;

    public WeighedSound(SoundData sound, int weight) {
        this.sound = sound;
        this.weight = weight;
    }

    @Override
    public int getVolume() {
        return weight;
    }

    @Override
    public SoundData getSound() {
        return new SoundData(sound.getLocation(), sound.getPitch(), sound.getVolume(), sound.isStreaming());
    }
}
