package unnamed;

/** Stand-in for the game's entity equipment packet (what an entity holds or wears). */
public class EquipmentPacket extends Packet2 {
    private final int entityId;
    private final int slot;
    private final ItemStack2 stack;

    public EquipmentPacket(int entityId, int slot, ItemStack2 stack) {
        this.entityId = entityId;
        this.slot = slot;
        this.stack = stack;
    }
}
