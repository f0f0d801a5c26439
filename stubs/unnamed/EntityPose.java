// Stands in for the texture add-on's render piece of the tessellator (one per pass), kept as created.
package unnamed;

public class EntityPose {
}
