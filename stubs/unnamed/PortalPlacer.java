// Stands in for what places an entity that came through a portal at the portal of the other world.
package unnamed;

public class PortalPlacer {
    /** Places the entity at a portal of the world (no portals are built here: the entity stays where it was put). */
    public void placeInPortal(Entity entity, double x, double y, double z, float yaw) {
    }
}
