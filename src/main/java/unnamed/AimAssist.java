package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.vecmath.Vector3d;

public class AimAssist extends ToggleModule implements LegacyMarker {

    private Vector3d target;
    private boolean hasTarget;
    private float savedPitch;

    public AimAssist() {
        super(NAME, Category.WORLD);
    }

    private final List<Integer> ids = Arrays.asList(new Integer[] { 59, 83, 115, 141, 142, 338 });

    private final long delayMs = 75; //Check the blocks at most every 75ms
    private long lastAimTime = System.currentTimeMillis();
    private float savedYaw;

    @Override
    public void onEnable() {
        super.onEnable();
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void onDisable() {
        Client2.INSTANCE.world.unregister(this);
        super.onDisable();
    }

    @EventHandler
    public void onUpdate(BooleanFlag event) {
        if (System.currentTimeMillis() - lastAimTime < 75){
            return;
        }
        target = findTarget();
        if (target == null) {
            return;
        }
        hasTarget = true;
        savedYaw = Minecraft.getInstance().player.rotationYaw;
        savedPitch = Minecraft.getInstance().player.rotationPitch;
        aimAt(target.x, target.y, target.z);
    }

    public Vector3d findTarget() {
        double range = 2.5;
        for (int x = (int) (Minecraft.getInstance().player.posX + range); x >= (int) Minecraft.getInstance().player.posX - range; x--) {
            for (int y = (int) (Math.floor(Minecraft.getInstance().player.posY) - 1); y <= (int) Math.floor(Minecraft.getInstance().player.posY); y++) {
                for (int z = (int) (Minecraft.getInstance().player.posZ + range); z >= (int) Minecraft.getInstance().player.posZ - range; z--) {
                    int blockid = (Block.getIdFromBlock(Minecraft.getInstance().world.getBlock(x, y, z)));
                    if (Minecraft.getInstance().player.getDistanceSq(x, y, z) > range
                            || !hasClearLine(x, y, z)
                            || !ids.contains(blockid)) {
                        continue;
                    }
                    if (blockid == 83) {
                        if (!(Block.getIdFromBlock(Minecraft.getInstance().world.getBlock(x, y + 1, z)) == 83)
                                || !(Block.getIdFromBlock(Minecraft.getInstance().world.getBlock(x, y - 1, z)) == 83)) {
                            continue;
                        }
                    }
                    if ((blockid == 141
                            || blockid == 59
                            || blockid == 115
                            || blockid == 142) && Minecraft.getInstance().world.getBlockMetadata(x, y, z) < 7) {
                        continue;
                    }
                    return new Vector3d(x, y, z);
                }
            }
        }
        return null;
    }

    private static final String NAME;
    static {
        char[] data = "".toCharArray();
        for (int i = 0, len = data.length; i < len; i++) {
            data[i] ^= (char) (i % 5 == 0 ? 73 : i % 5 == 1 ? 63 : i % 5 == 2 ? 98 : i % 5 == 3 ? 15 : 34);
        }
        NAME = new String(data).intern();
    }

    @EventHandler
    public void onSpawnReset(PlayerSpawnEvent event) {
        if (!hasTarget) {
            return;
        }
        Minecraft.getInstance().getNetHandler().sendPacket(new SetStatePacket(Minecraft.getInstance().player, 1));
        Minecraft.getInstance().getNetHandler().sendPacket(
                new PacketBlockEvent(0,
                        (int) target.x, (int) target.y, (int) target.z, 1));
        hasTarget = false;
        lastAimTime = System.currentTimeMillis();

        Minecraft.getInstance().player.rotationPitch = savedPitch;
        Minecraft.getInstance().player.rotationYaw = savedYaw;
    }

    public boolean hasClearLine(double x, double y, double z) {
        return Minecraft.getInstance().world.rayTraceBlocks(
                Minecraft.getInstance().world.getVec3Pool().create(
                        Minecraft.getInstance().player.posX,
                        Minecraft.getInstance().player.posY + Minecraft.getInstance().player.getEyeHeight(),
                        Minecraft.getInstance().player.posZ),
                Minecraft.getInstance().world.getVec3Pool().create(x, y + 0.5, z)) == null;
    }

    public void aimAt(double x, double y, double z) {
        double d0 = x - Minecraft.getInstance().player.posX;
        double d1 = z - Minecraft.getInstance().player.posZ;

        double d2 =
                y + 0.5 // aim at the middle of the block
                        - Minecraft.getInstance().player.posY +
                        Minecraft.getInstance().player.getEyeHeight() / 1.4;

        double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1);

        float yaw = (float) Math.toDegrees(-Math.atan(d0 / d1));
        float pitch = (float) -Math.toDegrees(Math.atan(d2 / d3));

        if (d1 < 0 && d0 < 0) {
            yaw = (float) (90 + Math.toDegrees(Math.atan(d1 / d0)));
        } else if (d1 < 0 && d0 > 0) {
            yaw = (float) (-90 + Math.toDegrees(Math.atan(d1 / d0)));
        }

        Minecraft.getInstance().player.rotationYaw = yaw;
        Minecraft.getInstance().player.rotationPitch = pitch;
        Minecraft.getInstance().player.renderBodyYaw = pitch;
    }
}
