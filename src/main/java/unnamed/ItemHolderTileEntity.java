/*
 * Holds one item type and a count, and saves both as integers in an NBT compound, with the item
 * stored by its numeric id. getDescriptionPacket calls writeToNBT, so the client update packet
 * carries the same fields that are saved to disk.
 */
package unnamed;

public class ItemHolderTileEntity extends TileEntity {
    private Item2 item;
    private int amount;

    private static final String[] keys;

    public ItemHolderTileEntity() {
    }

    public ItemHolderTileEntity(Item2 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    @Override
    public void writeToNBT(CompoundTag compound) {
        super.writeToNBT(compound);
        compound.setInteger(keys[1], Item2.getIdFromItem(item));
        compound.setInteger(keys[0], amount);
    }

    @Override
    public void readFromNBT(CompoundTag compound) {
        super.readFromNBT(compound);
        // Both NBT methods must use the same key index per field: index 1 is the item id and index
        // 0 is the amount.
        item = Item2.byId(compound.getInteger(keys[1]));
        amount = compound.getInteger(keys[0]);
    }

    @Override
    public Packet2 getDescriptionPacket() {
        CompoundTag compound = new CompoundTag();
        writeToNBT(compound);
        return new SPacketUpdateTileEntity(x, y, z, 5, compound);
    }

    public void setContents(Item2 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public Item2 getItem() {
        return item;
    }

    public int getAmount() {
        return amount;
    }

    static {
        keys = new String[2];
        keys[0] = "".intern();
        keys[1] = "".intern();
    }
}
