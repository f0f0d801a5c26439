// Stands in for a scrolling list of rows inside a screen. It keeps its bounds, scroll, drag and selection state, picks the row under a left click (twice within 250 ms is a double click) and calls the rows' own drawing each frame; it draws nothing of its own.
package unnamed;

import org.lwjgl.input.Mouse;

public abstract class ScrollableList {
    protected final Minecraft mc;
    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int left;
    protected int right;
    protected final int slotHeight;
    protected int headerHeight;
    protected boolean hasHeader;
    protected int mouseX;
    protected int mouseY;
    /** Where the current drag started: -1 ready for a click, -2 a click that started no drag. */
    protected float dragStartY = -2.0F;
    protected float dragScale;
    protected float scrollAmount;
    protected int selectedIndex = -1;
    protected long lastClickTime;
    /** The ids of the buttons that scroll the list up and down. */
    protected int scrollUpButton;
    protected int scrollDownButton;

    public void setPosition(int scrollUpButton, int scrollDownButton) {
        this.scrollUpButton = scrollUpButton;
        this.scrollDownButton = scrollDownButton;
    }

    /** A screen's button pressed: the list's scroll buttons move it by two thirds of its height. */
    public void actionPerformed(GuiButton button) {
        if (button.enabled && button.buttonId == scrollUpButton) {
            scrollAmount -= (bottom - top) * 2 / 3;
        } else if (button.enabled && button.buttonId == scrollDownButton) {
            scrollAmount += (bottom - top) * 2 / 3;
        }
        clampScroll();
    }

    /** Whether the selected row is marked, and whether a header row of that height comes first. */
    protected boolean showSelection = true;

    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    public void setHeader(boolean hasHeader, int headerHeight) {
        this.hasHeader = hasHeader;
        this.headerHeight = hasHeader ? headerHeight : 0;
    }

    /** Whether a list shorter than its box is centred in it (the options' button rows are not). */
    protected boolean centerListVertically = true;
    private boolean enabled = true;

    public ScrollableList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = width;
    }

    protected abstract int getSize();

    /** A row was clicked (twice within 250 ms: a double click). */
    protected abstract void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean isSelected(int index);

    protected abstract void drawBackground();

    /** Draws one row at (x, y). */
    protected abstract void drawItem(int index, int x, int y, int rowHeight, Tessellator tessellator, int mouseX, int mouseY);

    /** The click hook under its older signature (the row and whether it was a double click); the list itself reports clicks through drawSlot. */
    protected void drawHeader(int index, boolean doubleClick) {
    }

    protected int getContentHeight() {
        return getSize() * slotHeight + headerHeight;
    }

    protected void drawHeaderContents(int x, int y, Tessellator tessellator) {
    }

    /** The header was clicked at (x, y) relative to it. */
    protected void headerClicked(int x, int y) {
    }

    /** Drawn over the list after it, with the pointer at (mouseX, mouseY). */
    protected void onRelease(int mouseX, int mouseY) {
    }

    public int getListWidth() {
        return 220;
    }

    protected int getScrollBarX() {
        return width / 2 + 124;
    }

    public int getMaxScroll() {
        return Math.max(0, getContentHeight() - (bottom - top - 4));
    }

    protected void clampScroll() {
        int max = getMaxScroll();
        if (scrollAmount > max) {
            scrollAmount = max;
        }
        if (scrollAmount < 0.0F) {
            scrollAmount = 0.0F;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Fills the strip from y top to y bottom (nothing is drawn here). */
    protected void drawGradientBackground(int top, int bottom, int alphaTop, int alphaBottom) {
    }

    /** The row under (x, y), or -1. */
    public int getSlotAt(int x, int y) {
        int slotLeft = left + width / 2 - getListWidth() / 2;
        int slotRight = left + width / 2 + getListWidth() / 2;
        int relativeY = y - top - headerHeight + (int) scrollAmount - 4;
        int index = relativeY / slotHeight;
        return x < getScrollBarX() && x >= slotLeft && x <= slotRight && index >= 0 && relativeY >= 0 && index < getSize() ? index : -1;
    }

    /** Calls each visible row's drawing, from (x, y) down. */
    protected void drawSlots(int x, int y, int mouseX, int mouseY) {
        Tessellator tessellator = Tessellator.instance;
        for (int index = 0; index < getSize(); ++index) {
            int rowTop = y + index * slotHeight + headerHeight;
            int rowHeight = slotHeight - 4;
            if (rowTop <= bottom && rowTop + rowHeight >= top) {
                drawItem(index, x, rowTop, rowHeight, tessellator, mouseX, mouseY);
            }
        }
    }

    /** One frame: a left click held over a row selects it, then the rows are drawn. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        if (mouseX > left && mouseX < right && mouseY > top && mouseY < bottom && Mouse.isButtonDown(0) && isEnabled()) {
            if (dragStartY == -1.0F) {
                int index = getSlotAt(mouseX, mouseY);
                // This stub never calls headerClicked; the game's list does for a click above the
                // first row under a header.
                if (index >= 0) {
                    boolean doubleClick = index == selectedIndex && Minecraft.getSystemTime() - lastClickTime < 250L;
                    drawSlot(index, doubleClick, mouseX, mouseY);
                    selectedIndex = index;
                    lastClickTime = Minecraft.getSystemTime();
                }
                dragStartY = mouseY;
            } else if (dragStartY >= 0.0F) {
                // dragScale is never set in this stub, so a drag scrolls nothing; the game's list
                // follows the drag.
                scrollAmount -= (mouseY - dragStartY) * dragScale;
                dragStartY = mouseY;
            }
        } else {
            dragStartY = -1.0F;
        }
        clampScroll();
        drawBackground();
        drawSlots(left + width / 2 - getListWidth() / 2 + 2, top + 4 - (int) scrollAmount, mouseX, mouseY);
        onRelease(mouseX, mouseY);
    }

    /** Whether the height is within the list and the last pointer position within its width. */
    public boolean isWithinY(int y) {
        return y >= top && y <= bottom && mouseX >= left && mouseX <= right;
    }

    /** Sets the list's size and its top and bottom. */
    public void setDimensions(int width, int height, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    /** Scrolls by that many pixels, within the list. */
    public void scrollBy(int amount) {
        scrollAmount += amount;
        clampScroll();
    }

    public int getSlotHeight() {
        return slotHeight;
    }

    /** How far the list is scrolled, in pixels. */
    public int getScrollAmount() {
        return (int) scrollAmount;
    }
}
