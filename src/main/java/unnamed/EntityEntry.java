package unnamed;

public class EntityEntry
{
    private Class<? extends GuiScreen> entityClass;
    private String name;
    public GuiScreen entity;

    public EntityEntry(Class<? extends GuiScreen> par1Class, String par2Str)
    {
        entityClass = par1Class;
        name = par2Str;
    }

    public EntityEntry(GuiScreen par1Entity, String par2Str)
    {
        entityClass = null;
        entity = par1Entity;
        name = par2Str;
    }

    public String getName()
    {
        return name;
    }

    public Class<? extends GuiScreen> getEntityClass()
    {
        return entityClass;
    }
}
