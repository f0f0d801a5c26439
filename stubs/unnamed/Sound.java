// Stands in for a sound event and the sources it picks from at random.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Sound {
    private final List<SoundEventAccessor> accessors = new ArrayList<SoundEventAccessor>();
    private final Random random = new Random();
    private final ResourceLocation location;
    private final double pitch;
    private final double volume;
    private final boolean streaming;
    public SoundCategory category;

    public Sound(ResourceLocation location, double pitch, double volume, boolean streaming) {
        this.location = location;
        this.pitch = pitch;
        this.volume = volume;
        this.streaming = streaming;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public void addAccessor(SoundEventAccessor accessor) {
        accessors.add(accessor);
    }

    /** The sum of its sources' weights. */
    public int getWeight() {
        int weight = 0;
        for (SoundEventAccessor accessor : accessors) {
            weight += accessor.getVolume();
        }
        return weight;
    }

    /** One of its sources, picked by weight, at this event's pitch and volume; the missing sound if it has none. */
    public SoundData getSoundData() {
        int weight = getWeight();
        if (accessors.isEmpty() || weight == 0) {
            return SoundHandler.MISSING_SOUND;
        }
        int pick = random.nextInt(weight);
        for (SoundEventAccessor accessor : accessors) {
            pick -= accessor.getVolume();
            if (pick < 0) {
                SoundData data = accessor.getSound();
                return new SoundData(data.getLocation(), data.getPitch() * pitch, data.getVolume() * volume, data.isStreaming() || streaming);
            }
        }
        return SoundHandler.MISSING_SOUND;
    }

    public SoundCategory getCategory() {
        return category;
    }
}
