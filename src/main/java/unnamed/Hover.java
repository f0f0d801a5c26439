package unnamed;

public class Hover extends ToggleModule implements Listener {
    private int ticks = 0;
    private static final String moduleName;

    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 59;
                    break;
                }
                case 1: {
                    key = 78;
                    break;
                }
                case 2: {
                    key = 65;
                    break;
                }
                case 3: {
                    key = 89;
                    break;
                }
                default: {
                    key = 62;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);
        moduleName = new String(chars).intern();
    }

    public Hover() {
        super(moduleName, Category.COMBAT);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        Client2.INSTANCE.world.unregister(this);
    }

    @EventHandler
    public void onPreMotion(final BooleanFlag event) {
        if (!this.isEnabled()) {
            return;
        }
        final Player2 entity = event.getPlayer();
        ++this.ticks;
        if (entity.onGround && this.ticks >= 40) {
            entity.posY -= 0.1;
            entity.boundingBox.move(0.0, -0.1, 0.0);
            this.ticks = 0;
        }
    }

    @EventHandler
    public void onPostMotion(final PlayerSpawnEvent event) {
        if (!this.isEnabled()) {
            return;
        }
        final Player2 entity = event.getPlayer();
        if (this.ticks == 0) {
            entity.posY += 0.1;
            entity.boundingBox.move(0.0, 0.1, 0.0);
        }
    }
}
