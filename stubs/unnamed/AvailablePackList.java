// Stands in for the game's list of the packs not chosen, in the pack screen: its entries in rows, a click handed to the row.
package unnamed;

import java.util.List;

public class AvailablePackList extends SlotListWidget {
    private final List entries;

    public AvailablePackList(Minecraft mc, int width, int height, List entries) {
        super(mc, width, height, 32, height - 55 + 4, 36);
        this.entries = entries;
    }

    public void setLeft(int left) {
        this.left = left;
        this.right = left + width;
    }

    @Override
    protected int getSize() {
        return entries.size();
    }

    @Override
    public SlotListWidget.SlotEntry getEntry(int index) {
        return (SlotListWidget.SlotEntry) entries.get(index);
    }

    @Override
    public int getListWidth() {
        return width;
    }

    @Override
    protected int getScrollBarX() {
        return right - 6;
    }
}
