// Stands in for an inventory that moves items (a hopper block or a hopper minecart).
package unnamed;

public interface Hopper extends ItemContainer {

    World getWorld();

    double getXPos();

    double getYPos();

    double getZPos();
}
