package unnamed;

import java.util.Random;

public class Spin extends ToggleModule implements Listener {
    private float savedYaw;
    private Random random = new Random();
    float yaw = 0;
    private static final String moduleName;

    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 56;
                    break;
                }
                case 1: {
                    key = 30;
                    break;
                }
                case 2: {
                    key = 29;
                    break;
                }
                case 3: {
                    key = 14;
                    break;
                }
                default: {
                    key = 111;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);
        moduleName = new String(chars).intern();
    }

    public Spin() {
        super(moduleName, Category.DERP);
    }

    @Override
    public void onEnable() {
        Client2.INSTANCE.world.register(this);
        super.onEnable();
    }

    @Override
    public void onDisable() {
        Client2.INSTANCE.world.unregister(this);
        super.onDisable();
    }

    @EventHandler(priority = displayedOptions.FIRST)
    public void onPreMotion(final BooleanFlag event) {
        this.savedYaw = event.getPlayer().rotationYaw;
        this.yaw += 40.0f;
        if (!event.getPlayer().isSwinging) {
            event.getPlayer().rotationYaw = this.yaw;
        }
    }

    @EventHandler(priority = displayedOptions.LAST)
    public void onPostMotion(final PlayerSpawnEvent event) {
        event.getPlayer().rotationYaw = this.savedYaw;
    }
}
