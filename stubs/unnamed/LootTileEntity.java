// Stands in for the game's mob spawner block entity and its spawner logic: the kind of mob it is set to.
package unnamed;

public class LootTileEntity extends TileEntity {
    /** The name of the mob kind it spawns. */
    public String entityName = "";

    public LootTileEntity getLootTable() {
        return this;
    }

    public void setLootTable(String name) {
        this.entityName = name;
    }
}
