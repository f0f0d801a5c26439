// Stands in for a block entity's data sent to the client.
package unnamed;

public class SPacketUpdateTileEntity extends Packet2 {
    public int x;
    public int y;
    public int z;
    public int action;
    public CompoundTag tag;

    public SPacketUpdateTileEntity(int x, int y, int z, int action, CompoundTag tag) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
        this.tag = tag;
    }
}
