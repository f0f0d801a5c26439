/*
 * Pairs a name with either a BaseGui class or a ready-made BaseGui instance. The instance
 * constructor leaves the class null, and the class constructor leaves entity unset.
 */
package unnamed;

public class EntityEntry
{
    private Class<? extends BaseGui> entityClass;
    private String name;
    public BaseGui entity;

    public EntityEntry(Class<? extends BaseGui> par1Class, String par2Str)
    {
        entityClass = par1Class;
        name = par2Str;
    }

    public EntityEntry(BaseGui par1Entity, String par2Str)
    {
        entityClass = null;
        entity = par1Entity;
        name = par2Str;
    }

    public String getName()
    {
        return name;
    }

    public Class<? extends BaseGui> getEntityClass()
    {
        return entityClass;
    }
}
