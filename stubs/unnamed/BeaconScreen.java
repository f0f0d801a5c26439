// Stands in for the beacon's window (the tree's ProcessingContainer, its payment slot) over the player's inventory (nothing is drawn here).
package unnamed;

public class BeaconScreen extends GuiContainerBase {
    public BeaconScreen(Inventory2 playerInventory, BeaconTileEntity beacon) {
        super(new ProcessingContainer(playerInventory, beacon));
        xSize = 230;
        ySize = 219;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
