// Stands in for a sound event's definition read from sounds.json, with its entries.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResourceList {
    private final List<ResourceListEntry> entries = new ArrayList<ResourceListEntry>();
    private boolean replaceExisting;
    private SoundCategory category;
    private boolean streaming;

    public List<ResourceListEntry> getEntries() {
        return entries;
    }

    public boolean shouldReplace() {
        return replaceExisting;
    }

    public void setReplaceExisting(boolean replaceExisting) {
        this.replaceExisting = replaceExisting;
    }

    public SoundCategory getCategory() {
        return category;
    }

    public void setCategory(SoundCategory category) {
        this.category = category;
    }

    /**
     * Nothing in this stub sets this flag, so it is always false; the game's sound list keeps its
     * streaming flag on each entry only.
     */
    public boolean isStreaming() {
        return streaming;
    }

    public static class ResourceListEntry {
        private String name;
        private float volume = 1.0F;
        private float pitch = 1.0F;
        private int weight = 1;
        private EntryType type = EntryType.FILE;
        private boolean streaming;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public EntryType getType() {
            return type;
        }

        public void setType(EntryType type) {
            this.type = type;
        }

        public boolean isStreaming() {
            return streaming;
        }

        public void setStreaming(boolean streaming) {
            this.streaming = streaming;
        }

        public enum EntryType {
            FILE("file"), SOUND_EVENT("event");

            private final String name;

            EntryType(String name) {
                this.name = name;
            }

            /** The type of the name given, or null. */
            public static EntryType func_148580_a(String name) {
                for (EntryType type : values()) {
                    if (type.name.equals(name)) {
                        return type;
                    }
                }
                return null;
            }
        }
    }
}
