/*
 * Holds an amount, a level and a scale. read and write serialise them as float, short and float,
 * in that order, and accept dispatches the tag to a TagVisitor. The empty constructor leaves the
 * fields at zero until read fills them.
 */
package unnamed;

import java.io.IOException;

public class LevelScaleTag extends Packet2 {

  private float amount;
  private int level;
  private float scale;

  public LevelScaleTag() {
  }

  public LevelScaleTag(final float amount, final int level, final float scale) {
    this.amount = amount;
    this.level = level;
    this.scale = scale;
  }

  public float getAmount() {
    return this.amount;
  }

  public int getLevel() {
    return this.level;
  }

  public float getScale() {
    return this.scale;
  }

  @Override
  public void read(final DataStream reader) throws IOException {
    this.amount = reader.readFloat();
    // readShort limits a received level to -32768 to 32767, even though the field is an int.
    this.level = reader.readShort();
    this.scale = reader.readFloat();
  }

  @Override
  public void write(final DataStream writer) throws IOException {
    writer.writeFloat(this.amount);
    writer.writeShort(this.level);
    writer.writeFloat(this.scale);
  }

  public void accept(final TagVisitor handler) {
    handler.visit(this);
  }

  /**
   * The cast requires the handler to also be a TagVisitor.
   */
  @Override
  public void accept(final PacketVisitor handler) { accept((TagVisitor) handler); }
}
