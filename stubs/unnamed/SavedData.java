// Stands in for a named piece of world data that is kept in its own file.
package unnamed;

public abstract class SavedData {
    /** The name the data is registered and saved under. */
    public final String name;

    private boolean dirty;

    public SavedData(String name) {
        this.name = name;
    }

    public abstract void readFromTag(CompoundTag tag);

    public abstract void writeToTag(CompoundTag tag);

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
