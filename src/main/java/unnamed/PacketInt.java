/*
 * A packet carrying a single int value that goes on the wire as one byte, read with readByte and
 * written with writeByte.
 */
package unnamed;

import java.io.IOException;

public class PacketInt extends Packet2 {

    private int i;

    public PacketInt() {
    }

    public PacketInt(final int i) {
        this.i = i;
    }

    @Override
    public void read(final DataStream input)
            throws IOException {
        i = input.readByte();
    }

    @Override
    public void write(final DataStream output)
            throws IOException {
        output.writeByte(i);
    }

    public void accept(final TagVisitor visitor) {
        visitor.visit(this);
    }

    public int getValue() {
        return i;
    }

    @Override
    public void accept(final PacketVisitor visitor) {
        // Casts to TagVisitor; a visitor of another type throws ClassCastException.
        accept((TagVisitor)visitor);
    }
}
