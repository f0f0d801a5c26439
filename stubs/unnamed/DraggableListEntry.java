// Stands in for the game's resource-pack list entry: a row of the pack screen's two lists.
package unnamed;

public abstract class DraggableListEntry implements SlotListWidget.SlotEntry {
    protected final ResourcePackScreen screen;

    protected DraggableListEntry(ResourcePackScreen screen) {
        this.screen = screen;
    }

    /**
     * Draws nothing; the game draws the pack's icon and name.
     */
    @Override
    public void renderEntry(int index, int x, int y, int listWidth, int height, Tessellator tessellator, int mouseX, int mouseY, boolean hovered) {
    }

    @Override
    public void mouseDragged(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
    }
}
