package unnamed;

public class SprintToggle extends ToggleModule implements LegacyMarker {

    public SprintToggle() {
        super(NAME, Category.PLAYER);
    }

    private boolean active;

    @Override
    public void onDisable() {
        super.onDisable();

        Minecraft.getInstance().gameSettings.keyBindSneak.pressed = false;

        Client2.INSTANCE.world.unregister(this);

        Minecraft.getInstance().getNetHandler().sendPacket(new CounterPacket(Minecraft.getPlayer(), 2));
    }

    @Override
    public void onEnable() {

        Client2.INSTANCE.world.register(this);

        Minecraft.getInstance().getNetHandler().sendPacket(new CounterPacket(Minecraft.getPlayer(), 1));

        super.onEnable();
    }

    @EventHandler
    public void onSendPacket(SendPacketEvent event) {
        if (event.packet instanceof CounterPacket
                && ((CounterPacket) event.packet).getLevel() == 2) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onUpdateSneaking(PlayerBoundGoal event) {
        if (Client2.INSTANCE.renderer.sneakToggle.isToggled()) {
            Minecraft.getInstance().gameSettings.keyBindSneak.pressed = true;
            active = true;

        }

        if (active && !Client2.INSTANCE.renderer.sneakToggle.isToggled()) {
            Minecraft.getInstance().gameSettings.keyBindSneak.pressed = false;
            active = false;

        }
    }

    private static final String NAME;
    static {
        char[] data = "".toCharArray();
        for (int i = 0, len = data.length; i < len; i++) {
            data[i] ^= (char) (i % 5 == 0 ? 1 : i % 5 == 1 ? 2 : i % 5 == 2 ? 107 : i % 5 == 3 ? 58 : 101);
        }
        NAME = new String(data).intern();
    }
}
