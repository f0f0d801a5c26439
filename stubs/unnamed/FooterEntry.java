// Stands in for the row between the saved servers and the LAN games, where the scan is shown.
package unnamed;

public class FooterEntry implements SlotListWidget.SlotEntry {
    public void renderEntry(int index, int x, int y, int listWidth, int height, Tessellator tessellator, int mouseX, int mouseY, boolean hovered) {
    }

    public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
        return false;
    }

    public void mouseDragged(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
    }
}
