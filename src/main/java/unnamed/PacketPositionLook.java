/*
 * A packet carrying x, y, z, yaw, pitch and an on-ground flag, read and written in the same fixed
 * order: three doubles, two floats, one boolean. Unlike PacketPlayer it has no stance field and no
 * flags, and its private fields are set only by the constructor or readPacketData. processPacket
 * casts the handler to TagVisitor and calls handlePositionLook.
 */
package unnamed;

import java.io.IOException;

public class PacketPositionLook extends Packet2 {

    public PacketPositionLook() {
    }

    public PacketPositionLook(double x2, double y2, double z2, float yaw1, float pitch1, boolean onGround1) {
        x = x2;
        y = y2;
        z = z2;
        yaw = yaw1;
        pitch = pitch1;
        onGround = onGround1;
    }

    @Override
    public void readPacketData(DataStream buffer) throws IOException {
        x = buffer.readDouble();
        y = buffer.readDouble();
        z = buffer.readDouble();
        yaw = buffer.readFloat();
        pitch = buffer.readFloat();
        // Uses readBoolean, while PacketPlayer uses a byte compared against 0.
        onGround = buffer.readBoolean();
    }

    @Override
    public void writePacketData(DataStream buffer) throws IOException {
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
        buffer.writeFloat(yaw);
        buffer.writeFloat(pitch);
        buffer.writeBoolean(onGround);
    }

    public void accept(TagVisitor visitor) {
        visitor.handlePositionLook(this);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        // A handler that is not a TagVisitor makes this cast throw ClassCastException.
        accept((TagVisitor)handler);
    }

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean onGround;
}
