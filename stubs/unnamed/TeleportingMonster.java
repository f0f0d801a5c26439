// Stands in for the teleporting mob that carries a block and turns angry.
package unnamed;

public class TeleportingMonster extends HostileMob {
    public Block carriedBlock = Blocks.air;
    public int carriedBlockMeta;
    public boolean angry;

    public TeleportingMonster(World world) {
        super(world);
    }

    public Block getCarriedBlock() {
        return carriedBlock;
    }

    public int getCarriedBlockMeta() {
        return carriedBlockMeta;
    }

    public boolean isAngry() {
        return angry;
    }
}
