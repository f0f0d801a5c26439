// Stands in for an entity made of parts, which takes the hits its parts take.
package unnamed;

public interface Attackable {
    World getWorld();

    boolean attack(EntityPart part, DamageSource source, float amount);
}
