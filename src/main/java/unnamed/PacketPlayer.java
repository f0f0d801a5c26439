/*
 * Player movement packets. The base class sends only an on-ground byte, and three nested
 * subclasses add position, rotation or both ahead of it. Each subclass reads and writes its own
 * fields first and then calls the base, so the on-ground byte is always last, and stance sits
 * between y and z in both directions. hasPosition and hasLook record which fields are meaningful;
 * only the subclass constructors and setHasPosition set them. processPacket casts the handler to
 * IntVisitor and passes the packet to handlePlayer.
 */
package unnamed;

import java.io.IOException;

public class PacketPlayer extends Packet2 {

    public void accept(IntVisitor visitor) {
        visitor.handlePlayer(this);
    }

    @Override
    public void readPacketData(DataStream buffer) throws IOException {
        // Any nonzero byte reads as true, while writePacketData always sends 1 or 0.
        onGround = buffer.readUnsignedByte() != 0;
    }

    @Override
    public void writePacketData(DataStream buffer) throws IOException {
        buffer.writeByte(onGround ? 1 : 0);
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

    public double getStance() {
        return stance;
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

    public boolean hasPosition() {
        return hasPosition;
    }

    public boolean hasLook() {
        return hasLook;
    }

    public void setHasPosition(boolean flag) {
        hasPosition = flag;
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        // A handler that is not an IntVisitor makes this cast throw ClassCastException.
        accept((IntVisitor)handler);
    }

    /**
     * Protected so the subclasses read and write these fields directly. A plain PacketPlayer never
     * sets them, so its getters return 0.
     */
    protected double x;
    protected double y;
    protected double z;
    protected double stance;
    protected float yaw;
    protected float pitch;
    public boolean onGround;
    protected boolean hasPosition;
    protected boolean hasLook;

    public PacketPlayer() {
    }

    public PacketPlayer(boolean onGround) {
        this.onGround = onGround;
    }

    public static class PositionRotation extends PacketPlayer {

        @Override
        public void readPacketData(DataStream buffer) throws IOException {
            x = buffer.readDouble();
            y = buffer.readDouble();
            stance = buffer.readDouble();
            z = buffer.readDouble();
            yaw = buffer.readFloat();
            pitch = buffer.readFloat();
            // Own fields come first and the base's on-ground byte last, matching writePacketData
            // exactly.
            super.readPacketData(buffer);
        }

        @Override
        public void writePacketData(DataStream buffer) throws IOException {
            buffer.writeDouble(x);
            buffer.writeDouble(y);
            buffer.writeDouble(stance);
            buffer.writeDouble(z);
            buffer.writeFloat(yaw);
            buffer.writeFloat(pitch);
            super.writePacketData(buffer);
        }

        @Override
        public void processPacket(PacketVisitor p) {
            super.accept((IntVisitor) p);
        }

        /**
         * The stream carries no flags, so the subclass type alone decides them; the no-arg
         * constructor sets them before reading.
         */
        public PositionRotation() {
            hasPosition = true;
            hasLook = true;
        }

        public PositionRotation(double x, double y, double stance, double z, float yaw, float pitch, boolean onGround) {
            this.x = x;
            this.y = y;
            this.stance = stance;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
            hasLook = true;
            hasPosition = true;
        }
    }

    public static class Position extends PacketPlayer {

        @Override
        public void readPacketData(DataStream buffer) throws IOException {
            // Same layout as PositionRotation without yaw and pitch: four doubles, then the
            // on-ground byte.
            x = buffer.readDouble();
            y = buffer.readDouble();
            stance = buffer.readDouble();
            z = buffer.readDouble();
            super.readPacketData(buffer);
        }

        @Override
        public void writePacketData(DataStream buffer) throws IOException {
            buffer.writeDouble(x);
            buffer.writeDouble(y);
            buffer.writeDouble(stance);
            buffer.writeDouble(z);
            super.writePacketData(buffer);
        }

        @Override
        public void processPacket(PacketVisitor p) {
            super.accept((IntVisitor) p);
        }

        public Position() {
            hasPosition = true;
        }

        public Position(double x, double y, double stance, double z, boolean onGround) {
            this.x = x;
            this.y = y;
            this.stance = stance;
            this.z = z;
            this.onGround = onGround;
            hasPosition = true;
        }
    }

    public static class Rotation extends PacketPlayer {

        @Override
        public void readPacketData(DataStream buffer) throws IOException {
            // Two floats, then the on-ground byte; the position fields stay 0 and hasPosition
            // stays false.
            yaw = buffer.readFloat();
            pitch = buffer.readFloat();
            super.readPacketData(buffer);
        }

        @Override
        public void writePacketData(DataStream buffer) throws IOException {
            buffer.writeFloat(yaw);
            buffer.writeFloat(pitch);
            super.writePacketData(buffer);
        }

        @Override
        public void processPacket(PacketVisitor p) {
            super.accept((IntVisitor) p);
        }

        public Rotation() {
            hasLook = true;
        }

        public Rotation(float yaw, float pitch, boolean onGround) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
            hasLook = true;
        }

    }

}
