// Stands in for the game's GuiContainer: a screen showing an open inventory window's slots (nothing is drawn here).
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

    @Override
    public void initialize() {
        super.initialize();
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;
    }

    protected void drawForeground(int mouseX, int mouseY) {
    }

    protected abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

    /** The player inventory's background, which also holds the potion effect frames and icons. */
    protected static final ResourceLocation INVENTORY_TEXTURE = new ResourceLocation("textures/gui/container/inventory.png");
}
