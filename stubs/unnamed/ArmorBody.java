// Stands in for the enchanting table's block entity and its book's turn, opening and page flip.
package unnamed;

public class ArmorBody extends TileEntity {
    public int ticks;
    public float armSwing, prevArmSwing;
    public float roll, prevRoll;
    public float yaw, prevYaw;
}
