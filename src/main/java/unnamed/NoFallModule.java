package unnamed;

public class NoFallModule extends ToggleModule implements Listener
{
    private static final String name2;

    // XOR-decodes the module name.
    static
    {
        char[] chars = "".toCharArray();
        int end = chars.length;
        int pos = 0;
        int go = end == 1 ? 0 : 1;
        String value;

        while (true)
        {
            if (go == 0)
            {
                char[] buf = chars;
                int at = pos;

                while (true)
                {
                    char c = buf[at];
                    int k;
                    switch (pos % 5)
                    {
                        case 0:
                            k = 41;
                            break;
                        case 1:
                            k = 23;
                            break;
                        case 2:
                            k = 2;
                            break;
                        case 3:
                            k = 103;
                            break;
                        default:
                            k = 107;
                            break;
                    }
                    buf[at] = (char)(c ^ k);
                    pos++;
                    if (end != 0)
                    {
                        break;
                    }
                    buf = chars;
                    at = end;
                }

                go = 1;
                continue;
            }

            if (end <= pos)
            {
                value = new String(chars).intern();
                break;
            }

            go = 0;
        }

        name2 = value;
    }

    public NoFallModule()
    {
        super(name2, Category.MOVEMENT);
    }

    @EventTarget
    public void onMotion(PlayerBoundGoal event)
    {
        if (event.getPlayer().motionY < 0.0D)
        {
            if (!Minecraft.getInstance().inputState.isActive())
            {
                event.getPlayer().motionY = -200.0D;
            }
        }
    }

    @Override
    public void onEnable()
    {
        Client2.INSTANCE.world.register(this);
        super.onEnable();
    }

    @Override
    public void onDisable()
    {
        Client2.INSTANCE.world.unregister(this);
        super.onDisable();
    }
}
