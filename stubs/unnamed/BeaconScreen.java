// Stands in for the beacon's window (nothing is drawn here).
package unnamed;

public class BeaconScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final BeaconTileEntity beacon;

    public BeaconScreen(Inventory2 playerInventory, BeaconTileEntity beacon) {
        this.playerInventory = playerInventory;
        this.beacon = beacon;
    }
}
