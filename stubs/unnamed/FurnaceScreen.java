// Stands in for the furnace's window (FurnaceWindow) over the player's inventory (nothing is drawn here).
package unnamed;

public class FurnaceScreen extends GuiContainerBase {
    public final FurnaceTileEntity furnace;

    public FurnaceScreen(Inventory2 playerInventory, FurnaceTileEntity furnace) {
        super(new FurnaceWindow(playerInventory, furnace));
        this.furnace = furnace;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
