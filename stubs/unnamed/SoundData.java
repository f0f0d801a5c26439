// Stands in for one sound file with its pitch and volume.
package unnamed;

public class SoundData {
    private final ResourceLocation location;
    private double pitch;
    private double volume;
    private final boolean streaming;

    public SoundData(ResourceLocation location, double pitch, double volume, boolean streaming) {
        this.location = location;
        this.pitch = pitch;
        this.volume = volume;
        this.streaming = streaming;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public double getPitch() {
        return pitch;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isStreaming() {
        return streaming;
    }
}
