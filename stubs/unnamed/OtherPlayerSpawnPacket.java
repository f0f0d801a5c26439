// Stands in for the game's packet by which a server shows a client another player coming near.
package unnamed;

import com.mojang.authlib.GameProfile;

/** Another player's entity id, profile (its name), place in 1/32 blocks and look in 1/256 turns. */
public class OtherPlayerSpawnPacket extends Packet2 {
    /**
     * Unlike the game's packet, this one carries no held item and no entity metadata.
     */
    private final int entityId;
    private final GameProfile profile;
    private final int x, y, z;
    private final byte yaw, pitch;

    public OtherPlayerSpawnPacket(int entityId, GameProfile profile, double x, double y, double z, float yaw, float pitch) {
        this.entityId = entityId;
        this.profile = profile;
        this.x = MathHelper.floor(x * 32.0D);
        this.y = MathHelper.floor(y * 32.0D);
        this.z = MathHelper.floor(z * 32.0D);
        this.yaw = (byte) (int) (yaw * 256.0F / 360.0F);
        this.pitch = (byte) (int) (pitch * 256.0F / 360.0F);
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((TagVisitor) handler).handleOtherPlayerSpawn(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }
}
