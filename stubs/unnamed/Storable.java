// Stands in for the saved world data under the name the map data extends: the saved data (SavedData) whose
// tag is read and written by readFromNBT and writeToNBT.
package unnamed;

public abstract class Storable extends SavedData {
    public final String mapName;

    public Storable(String name) {
        super(name);
        this.mapName = name;
    }

    public abstract void readFromNBT(CompoundTag tag);

    public abstract void writeToNBT(CompoundTag tag);

    @Override
    public void readFromTag(CompoundTag tag) {
        readFromNBT(tag);
    }

    @Override
    public void writeToTag(CompoundTag tag) {
        writeToNBT(tag);
    }

    public void markDirty() {
        setDirty(true);
    }
}
