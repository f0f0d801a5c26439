/*
 * Contract for an object that exposes a name and an Entity.
 */
package unnamed;

public interface NamedEntityHolder
{
    String getName();

    Entity getEntity();
}
