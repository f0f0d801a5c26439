/*
 * A packet carrying one Expression, sent as a JSON string and parsed back on read; shouldSave
 * reports true for it.
 */
package unnamed;

import java.io.IOException;

public class PacketItem extends Packet2 {

    private Expression item;

    public PacketItem() {
    }

    public PacketItem(Expression item) {
        this.item = item;
    }

    @Override
    public void read(final DataStream input)
            throws IOException {
        // 32767 is passed to readString as its length limit.
        item = Expression.ExpressionAdapter.fromJson(input.readString(32767));
    }

    @Override
    public void write(final DataStream output)
            throws IOException {
        output.writeString(Expression.ExpressionAdapter.toJson(item));
    }

    public void accept(final TagVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean shouldSave() {
        return true;
    }

    public Expression getItem() {
        return item;
    }

    @Override
    public void accept(final PacketVisitor visitor) {
        // Casts to TagVisitor; a visitor of another type throws ClassCastException.
        accept((TagVisitor)visitor);
    }
}
