/*
 * Backs a scrolling server list whose rows are the primary entries, then one footer row, then the
 * secondary entries. setPrimaryEntries and setSecondaryEntries rebuild those lists by wrapping
 * each source item together with the owning screen. getEntry maps a flat row index onto the three
 * parts, and the selected row is kept as that same flat index.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class EntryList extends SlotListWidget {

    private final ServerSelectScreen owner;
    private final List primaryEntries = Lists.newArrayList();
    private final List secondaryEntries = Lists.newArrayList();
    private final SlotListWidget.SlotEntry footerEntry = new FooterEntry();
    /**
     * -1 means no row is selected; the value is not adjusted when the lists are rebuilt.
     */
    private int selectedIndex = -1;

    public EntryList(ServerSelectScreen owner, Minecraft minecraft, int width, int height, int top, int bottom, int slotHeight) {
        super(minecraft, width, height, top, bottom, slotHeight);
        this.owner = owner;
    }

    /**
     * With 3 primary entries, index 3 is the footer and index 5 becomes secondary entry 5 - 3 - 1
     * = 1. An index past the end throws from the list get.
     */
    @Override
    public SlotListWidget.SlotEntry getEntry(int index) {
        if (index < this.primaryEntries.size()) {
            return (SlotListWidget.SlotEntry)this.primaryEntries.get(index);
        } else if ((index -= this.primaryEntries.size()) == 0) {
            return this.footerEntry;
        } else {
            --index;
            return (SlotListWidget.SlotEntry)this.secondaryEntries.get(index);
        }
    }

    @Override
    protected int getSize() {
        // The extra 1 is the footer row, which is counted even when both lists are empty.
        return this.primaryEntries.size() + 1 + this.secondaryEntries.size();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.selectedIndex;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setPrimaryEntries(IndexedList list) {
        this.primaryEntries.clear();

        for (int i = 0; i < list.size(); ++i) {
            this.primaryEntries.add(new ServerEntry(this.owner, list.get(i)));
        }

    }

    /**
     * Every element must be a ServerDiscovery.ServerEntry or the cast throws.
     */
    public void setSecondaryEntries(List list) {
        this.secondaryEntries.clear();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ServerDiscovery.ServerEntry serverEntry = (ServerDiscovery.ServerEntry) iterator.next();
            this.secondaryEntries.add(new SecondaryEntry(this.owner, serverEntry));
        }

    }

    /**
     * Places the scroll bar 30 pixels right of the parent's position; getListWidth widens rows by
     * 85.
     */
    @Override
    protected int getScrollBarX() {
        return super.getScrollBarX() + 30;
    }

    @Override
    public int getListWidth() {
        return super.getListWidth() + 85;
    }

}
