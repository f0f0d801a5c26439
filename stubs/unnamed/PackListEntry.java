// Stands in for the game's entry of a pack folder in the pack screen: a click moves it to the other list (chosen, at the top, or back to the available ones).
package unnamed;

import java.util.List;

public class PackListEntry extends DraggableListEntry {
    private final PackSelection.PackEntry source;

    public PackListEntry(ResourcePackScreen screen, PackSelection.PackEntry source) {
        super(screen);
        this.source = source;
    }

    public PackSelection.PackEntry getSource() {
        return source;
    }

    @Override
    public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
        boolean chosen = screen.containsEntry(this);
        screen.getListFor(this).remove(this);
        List other = chosen ? screen.getLeftEntries() : screen.getRightEntries();
        other.add(0, this);
        return true;
    }
}
