// Stands in for the game's WorldSavedData: data a world saves under a name, with a flag for unsaved changes.
package unnamed;

public abstract class Storable {
    public final String mapName;
    private boolean dirty;

    public Storable(String name) {
        this.mapName = name;
    }

    public abstract void readFromNBT(CompoundTag tag);

    public abstract void writeToNBT(CompoundTag tag);

    public void markDirty() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
