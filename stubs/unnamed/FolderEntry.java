// Stands in for the game's entry of its built-in pack in the pack screen: always last among the chosen packs, a click does nothing.
package unnamed;

public class FolderEntry extends DraggableListEntry {
    public FolderEntry(ResourcePackScreen screen) {
        super(screen);
    }

    @Override
    public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
        return false;
    }
}
