/*
 * A scrolling list that hands each row's drawing and mouse handling to the SlotEntry returned by
 * getEntry; the base slot-drawing, selection and background hooks are left empty. A press goes
 * only to the entry under the cursor, and the list is disabled when that entry handles it. A
 * release goes to every entry and re-enables the list.
 */
package unnamed;

public abstract class SlotListWidget extends ScrollableList {
	public SlotListWidget(Minecraft minecraft, int width, int height, int top, int bottom, int slotHeight) {
		super(minecraft, width, height, top, bottom, slotHeight);
	}

	@Override
	protected void drawSlot(int index, boolean flag, int x, int y) {
	}

	@Override
	protected boolean isSelected(int index) {
		return false;
	}

	@Override
	protected void drawBackground() {
	}

	@Override
	protected void drawItem(int index, int x, int y, int height, Tessellator tessellator, int mouseX, int mouseY) {
		this.getEntry(index).renderEntry(index, x, y, this.getListWidth(), height, tessellator, mouseX, mouseY, this
				.getSlotAt(mouseX, mouseY) == index);
	}

	public abstract SlotListWidget.SlotEntry getEntry(int index);

	public boolean mouseClicked(int mouseX, int mouseY, int button) {
		if (this.isWithinY(mouseY)) {
			int slot = this.getSlotAt(mouseX, mouseY);
			if (slot >= 0) {
				// Coordinates are made relative to the entry's top-left corner. Example: left 0,
				// width 200, list width 180, top 32, no scroll, no header, slot height 36, slot 2.
				// The entry origin is (12, 108), so a click at (50, 120) reaches the entry as (38,
				// 12).
				int entryLeft = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
				int entryTop = this.top + 4 - this.getScrollAmount() + slot * this.slotHeight + this.headerHeight;
				if (this.getEntry(slot).mousePressed(slot, mouseX, mouseY, button, mouseX - entryLeft, mouseY - entryTop)) {
					this.setEnabled(false);
					return true;
				}
			}
		}

		return false;
	}

	public boolean mouseReleased(int mouseX, int mouseY, int button) {
		for (int slot = 0; slot < this.getSize(); ++slot) {
			int entryLeft = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
			int entryTop = this.top + 4 - this.getScrollAmount() + slot * this.slotHeight + this.headerHeight;
			// Every entry is told, not just the pressed one, so each can end its own drag; the
			// method then always returns false.
			this.getEntry(slot).mouseDragged(slot, mouseX, mouseY, button, mouseX - entryLeft, mouseY - entryTop);
		}

		this.setEnabled(true);
		return false;
	}

	public interface SlotEntry {
		void renderEntry(int index, int x, int y, int listWidth, int height, Tessellator tessellator, int mouseX, int mouseY, boolean hovered);

		boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY);

		void mouseDragged(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY);
	}
}
