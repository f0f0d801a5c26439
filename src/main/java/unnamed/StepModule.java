package unnamed;

public class StepModule
extends ToggleModule
implements Listener {
    private int stepHeight = 5;
    private static final String moduleName;

    public StepModule() {
        super(moduleName, Category.MOVEMENT);
    }

    @EventTarget
    public void onUpdate(PlayerBoundGoal event) {
        event.getPlayer().stepHeight = 0.5f;
        if (Client2.INSTANCE.renderer.stepOption.isEnabled()) {
            if (event.getPlayer().isCollidedHorizontally && event.getPlayer().onGround) {
                event.getPlayer().boundingBox.move(0.0, 1.07, 0.0);
                event.getPlayer().lastReportedPosY = -1337.0;
            }
        } else {
            event.getPlayer().stepHeight = this.stepHeight;
        }
    }

    @Override
    public void onEnable() {
        Client2.INSTANCE.world.register(this);
        super.onEnable();
    }

    @Override
    public void onDisable() {
        Client2.INSTANCE.world.unregister(this);
        Minecraft.getPlayer().stepHeight = 0.5f;
        super.onDisable();
    }

    // XORs each character with a rolling five-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    static {
        moduleName = StepModule.decode("");
    }
}
