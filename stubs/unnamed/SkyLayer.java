// Stands in for the texture add-on's custom sky layer: a texture drawn over the sky between the times of day its properties give (nothing is drawn here).
package unnamed;

import java.util.Properties;

public class SkyLayer {
    public String source;
    public int textureId = -1;
    private final int start;
    private final int end;

    /** The layer's texture ("source", else the default) and its times of day in ticks ("startFadeIn" to "endFadeOut", whole day if not given). */
    public SkyLayer(Properties properties, String defaultSource) {
        this.source = properties.getProperty("source", defaultSource);
        this.start = Utils.parseInt(properties.getProperty("startFadeIn"), 0);
        this.end = Utils.parseInt(properties.getProperty("endFadeOut"), 24000);
    }

    public boolean isValid(String path) {
        if (source == null) {
            Utils.warn("Sky layer skipped, it has no texture to draw: " + path);
            return false;
        }
        return true;
    }

    /** Whether the time of day is within the layer's times (which may wrap past midnight). */
    public boolean isActive(int timeOfDay) {
        return start <= end ? timeOfDay >= start && timeOfDay <= end : timeOfDay >= start || timeOfDay <= end;
    }

    public void render(int timeOfDay, float celestialAngle, float rainBrightness) {
    }
}
