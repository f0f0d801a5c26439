// Stands in for the sound system, which plays sounds (nothing is heard here; what is playing, paused and the volumes are kept).
package unnamed;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SoundEngine {
    private final SoundHandler handler;
    private final GameSettings options;
    /**
     * Sounds stay in this set until stop or stopAll removes them, unlike the game's engine, which
     * also drops sounds that have finished playing.
     */
    public final Set<SoundInstance> playing = new LinkedHashSet<SoundInstance>();
    public final Map<SoundInstance, Integer> delayed = new java.util.LinkedHashMap<SoundInstance, Integer>();
    public final Map<SoundCategory, Float> categoryVolumes = new EnumMap<SoundCategory, Float>(SoundCategory.class);
    public boolean paused;
    public Player2 listener;
    public float listenerPartialTicks;
    private int ticks;

    public SoundEngine(SoundHandler handler, GameSettings options) {
        this.handler = handler;
        this.options = options;
    }

    public void clear() {
        stopAll();
    }

    public void play(SoundInstance sound) {
        playing.add(sound);
    }

    public void playDelayed(SoundInstance sound, int delay) {
        delayed.put(sound, ticks + delay);
    }

    public void setVolume(Player2 listener, float partialTicks) {
        this.listener = listener;
        this.listenerPartialTicks = partialTicks;
    }

    public void pauseAll() {
        paused = true;
    }

    public void resumeAll() {
        paused = false;
    }

    public void stopAll() {
        playing.clear();
        delayed.clear();
    }

    /** Starts the delayed sounds whose time has come. */
    public void tick() {
        ++ticks;
        java.util.Iterator<Map.Entry<SoundInstance, Integer>> it = delayed.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<SoundInstance, Integer> entry = it.next();
            if (ticks >= entry.getValue()) {
                play(entry.getKey());
                it.remove();
            }
        }
    }

    public void setCategoryVolume(SoundCategory category, float volume) {
        categoryVolumes.put(category, volume);
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean isPlaying(SoundInstance sound) {
        return playing.contains(sound);
    }
}
