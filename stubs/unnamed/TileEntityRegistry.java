// Stands in for the game's TileEntityRendererDispatcher: draws block entities (nothing is drawn here).
package unnamed;

public class TileEntityRegistry {
    public static TileEntityRegistry instance = new TileEntityRegistry();

    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }
}
