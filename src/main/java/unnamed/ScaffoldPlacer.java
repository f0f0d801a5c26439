package unnamed;

import javax.vecmath.Vector3d;

public class ScaffoldPlacer extends ToggleModule implements Listener {
    private int ticksRemaining = 0;
    private boolean placing = false;
    private Vector3d targetPos;
    private static final String moduleName;

    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 13;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 23;
                    break;
                }
                case 3: {
                    key = 33;
                    break;
                }
                default: {
                    key = 107;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);
        moduleName = new String(chars).intern();
    }

    public ScaffoldPlacer() {
        super(moduleName, Category.WORLD);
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
    public void onPacket(final SendPacketEvent event) {
        if (!this.isEnabled()) {
            return;
        }
        if (event.packet instanceof PacketBlockEvent) {
            final PacketBlockEvent packetPlayerBlockPlacement = (PacketBlockEvent)event.packet;
            if (packetPlayerBlockPlacement.getId() == 2 || packetPlayerBlockPlacement.getId() == 0) {
                this.placing = true;
                this.ticksRemaining = 1;
                this.targetPos = new Vector3d(packetPlayerBlockPlacement.getX(), packetPlayerBlockPlacement.getY(), packetPlayerBlockPlacement.getZ());
            }
        }
    }

    @EventHandler
    public void onTick(final PlayerBoundGoal event) {
        if (this.placing && this.ticksRemaining == 0 && event.getPlayer().getHeldItem() != null) {
            Minecraft.getPlayerController().rightClickBlock(event.getPlayer(), Minecraft.getWorld(), event.getPlayer().getHeldItem(), (int)this.targetPos.x, (int)this.targetPos.y - 1, (int)this.targetPos.z, 1, Minecraft.getWorld().getVec3Pool().create((int)this.targetPos.x, (int)this.targetPos.y - 1, (int)this.targetPos.z));
            this.placing = false;
        }
        if (this.ticksRemaining == 0) {
            this.placing = false;
        }
        if (this.ticksRemaining > 0) {
            --this.ticksRemaining;
        }
    }
}
