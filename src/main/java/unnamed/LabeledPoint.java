/*
 * A network message carrying a name, a 3D position, a weight and a strength. The constructor packs
 * the position into fixed-point ints scaled by 8 and the strength into an int scaled by 63 and
 * clamped to 0..255, and the getters undo that scaling. readPacketData and writePacketData handle
 * the fields in the same order, so any change to one must be mirrored in the other. processPacket
 * dispatches by casting the visitor to TagVisitor.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public class LabeledPoint extends Packet2 {

    private String name;
    /**
     * Only y has a non-zero default, so an instance made with the no-arg constructor and not yet
     * read reports x and z as 0 and y as Integer.MAX_VALUE / 8.
     */
    private int x, y = Integer.MAX_VALUE, z;
    private float weight;
    private int strength;

    public LabeledPoint() {
    }

    public LabeledPoint(String name, double x, double y, double z, float weight, float strength) {
        Validate.notNull(name, nullNameMessage, new Object[0]);
        this.name = name;
        // The cast truncates toward zero, which gives 1/8 resolution: 1.3 becomes 10.4, stored as
        // 10 and returned as 1.25, and -1.3 becomes -10, returned as -1.25.
        this.x = (int) (x * 8.0);
        this.y = (int) (y * 8.0);
        this.z = (int) (z * 8.0);
        this.weight = weight;
        // Strength 0.5 gives 31.5, stored as 31, and getStrength then returns 31/63, about 0.492.
        // The clamp keeps the value inside the unsigned byte that writeByte sends and
        // readUnsignedByte reads back, so the largest strength that survives is 255/63, about
        // 4.05.
        this.strength = (int) (strength * 63.0F);
        if (this.strength < 0) {
            this.strength = 0;
        }
        if (this.strength > 255) {
            this.strength = 255;
        }
    }

    @Override
    public void readPacketData(DataStream stream) throws IOException {
        // The 256 passed to readString caps the length of the name that is read.
        name = stream.readString(256);
        x = stream.readInt();
        y = stream.readInt();
        z = stream.readInt();
        weight = stream.readFloat();
        strength = stream.readUnsignedByte();
    }

    @Override
    public void writePacketData(DataStream stream) throws IOException {
        stream.writeString(name);
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
        stream.writeFloat(weight);
        stream.writeByte(strength);
    }

    public String getName() {
        return name;
    }

    public double getX() {
        // The division is done in float and only then widened to double, so the result has float
        // precision.
        return x / 8.0F;
    }

    public double getY() {
        return y / 8.0F;
    }

    public double getZ() {
        return z / 8.0F;
    }

    public float getWeight() {
        return weight;
    }

    public float getStrength() {
        return strength / 63.0F;
    }

    public void handle(TagVisitor visitor) {
        visitor.handle(this);
    }

    @Override
    public void processPacket(PacketVisitor visitor) {
        // A visitor that is not a TagVisitor makes this cast throw ClassCastException.
        handle((TagVisitor) visitor);
    }

    /**
     * This is the message Validate.notNull uses when the name is null. Its value is assigned only
     * in the static block below.
     */
    private static final String nullNameMessage;

    // Decodes the XOR-masked message string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        // A one-character input starts in the masking phase, and any other length starts in the
        // check phase. Each masking pass rewrites one character and advances position, and the
        // check ends the loop once position reaches the length. An empty input therefore finishes
        // at once.
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] current = buffer;
                int at = position;
                while (true) {
                    char c = current[at];
                    int key;
                    switch (position % 5) {
                        case 0:
                            key = 62;
                            break;
                        case 1:
                            key = 51;
                            break;
                        case 2:
                            key = 55;
                            break;
                        case 3:
                            key = 8;
                            break;
                        default:
                            key = 94;
                            break;
                    }
                    current[at] = (char) (c ^ key);
                    position++;
                    if (limit != 0) {
                        break;
                    }
                    current = buffer;
                    at = limit;
                }
                phase = 1;
                continue;
            }
            if (limit <= position) {
                nullNameMessage = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
    }
}
