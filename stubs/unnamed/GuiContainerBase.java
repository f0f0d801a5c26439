// Stands in for a screen showing an open inventory window's slots (nothing is drawn here).
package unnamed;

public abstract class GuiContainerBase extends BaseGui {
    public Container2 inventorySlots;
    protected int xSize = 176;
    protected int ySize = 166;
    protected int guiLeft;
    protected int guiTop;

    public GuiContainerBase(Container2 container) {
        this.inventorySlots = container;
    }

    /** The window's slots become the player's open window. */
    @Override
    public void initialize() {
        super.initialize();
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;
        minecraft.player.openContainer = inventorySlots;
    }

    /** The slot under the pointer, or null. */
    private Slot slotAt(int x, int y) {
        for (Slot slot : inventorySlots.inventorySlots) {
            if (x >= guiLeft + slot.posY - 1 && x < guiLeft + slot.posY + 17 && y >= guiTop + slot.posZ - 1 && y < guiTop + slot.posZ + 17) {
                return slot;
            }
        }
        return null;
    }

    /** A click on a slot clicks it through the player controller (shift held: a shift-click). */
    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        Slot slot = slotAt(x, y);
        // A click that finds no slot does nothing here; the game sends a click outside the window
        // as slot -999, which drops the held stack.
        if (slot != null) {
            minecraft.playerController.windowClick(inventorySlots.windowId, inventorySlots.inventorySlots.indexOf(slot), button, isShiftDown() ? 1 : 0, minecraft.player);
        }
    }

    /** With nothing on the cursor, the stack of the slot under the pointer shows its tooltip. */
    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        super.drawScreen(x, y, partialTicks);
        Slot slot = slotAt(x, y);
        if (minecraft.player.inventory.getItemStack() == null && slot != null && slot.hasStack()) {
            drawItemTooltip(slot.getStack(), x, y);
        }
    }

    /** The window is closed for the player, who is back in its own. */
    @Override
    public void onClose() {
        inventorySlots.onContainerClosed(minecraft.player);
        minecraft.player.openContainer = minecraft.player.inventoryContainer;
    }

    protected void drawForeground(int mouseX, int mouseY) {
    }

    protected abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

    /** The player inventory's background, which also holds the potion effect frames and icons. */
    protected static final ResourceLocation INVENTORY_TEXTURE = new ResourceLocation("inventory-window");
}
