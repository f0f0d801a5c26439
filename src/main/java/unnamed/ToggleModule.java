package unnamed;

public abstract class ToggleModule extends ToggleableModule implements Toggleable
{
    private int slot;
    private Category category = Category.OTHER;
    private boolean enabled2 = true;
    private boolean visible = true;
    protected boolean persistent = true;

    public ToggleModule(String name, Category category)
    {
        super(name);
        this.category = category;
    }

    @Override
    public void setSlot(int slot)
    {
        this.slot = slot;
    }

    @Override
    public int getSlot()
    {
        return slot;
    }

    @Override
    public void setToggled(boolean toggled)
    {
        setEnabled(toggled);
    }

    @Override
    public boolean isToggled()
    {
        return isEnabled();
    }

    public void toggle()
    {
        setEnabled(!isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if (isEnabled2())
        {
            super.setEnabled(enabled);

            if (isEnabled())
            {
                onEnable();
            }
            else
            {
                onDisable();
            }
        }
    }

    protected void onEnable()
    {
        Client2.INSTANCE.renderer.activeModules.add(this);
        Client2.INSTANCE.world.register(this);
    }

    protected void onDisable()
    {
        Client2.INSTANCE.renderer.activeModules.remove(this);
        Client2.INSTANCE.world.unregister(this);
    }

    public boolean isEnabled2()
    {
        return enabled2;
    }

    public void setEnabledFlag(boolean enabled2)
    {
        this.enabled2 = enabled2;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public Category getCategory()
    {
        return category;
    }

    public boolean isPersistent()
    {
        return persistent;
    }
}
