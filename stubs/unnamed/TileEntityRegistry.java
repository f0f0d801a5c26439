// Stands in for the game's TileEntityRendererDispatcher: draws block entities (nothing is drawn here).
package unnamed;

public class TileEntityRegistry {
    public static TileEntityRegistry instance = new TileEntityRegistry();

    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }

    /** The block entity classes drawn by a renderer of their own: the chest, the sign and the beacon. */
    public final java.util.List<Class> renderedTypes = java.util.Arrays.<Class>asList(ChestBlockEntity.class, FourLineTextState.class, BeaconTileEntity.class);

    public boolean hasRenderer(TileEntity tileEntity) {
        if (tileEntity == null) {
            return false;
        }
        for (Class type = tileEntity.getClass(); type != null; type = type.getSuperclass()) {
            if (renderedTypes.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
