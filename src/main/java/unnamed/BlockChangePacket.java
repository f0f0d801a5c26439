/*
 * Carries a single block change between a DataStream and a visitor: a position, the block there
 * and its metadata. The World constructor copies the block and metadata at the given coordinates
 * at that moment. read and write handle the fields in the same fixed order, x, y, z, block id,
 * metadata, so the two must change together. accept passes the packet to a TagVisitor, and the
 * PacketVisitor overload reaches that method through a cast.
 */
package unnamed;

import java.io.IOException;

public class BlockChangePacket extends Packet2 {

  private int posX;
  private int posY;
  private int posZ;
  private Block block;
  private int metadata;

  public BlockChangePacket() {
  }

  /**
   * The block and metadata are copied when the packet is built, so later changes to the world do
   * not show up in it.
   */
  public BlockChangePacket(final int posX, final int posY, final int posZ, final World world) {
    this.posX = posX;
    this.posY = posY;
    this.posZ = posZ;
    this.block = world.getBlock(posX, posY, posZ);
    this.metadata = world.getBlockMetadata(posX, posY, posZ);
  }

  @Override
  public void read(final DataStream reader) throws IOException {
    this.posX = reader.readInt();
    // Y and metadata are read as unsigned bytes, so they arrive in the range 0 to 255. X and Z are
    // full ints.
    this.posY = reader.readUnsignedByte();
    this.posZ = reader.readInt();
    // The block is resolved from the numeric id that write produces with getIdFromBlock.
    this.block = Block.getBlockById(reader.readVarInt());
    this.metadata = reader.readUnsignedByte();
  }

  @Override
  public void write(final DataStream writer) throws IOException {
    writer.writeInt(this.posX);
    writer.writeByte(this.posY);
    writer.writeInt(this.posZ);
    writer.writeVarInt(Block.getIdFromBlock(this.block));
    writer.writeByte(this.metadata);
  }

  public void accept(final TagVisitor handler) {
    handler.visit(this);
  }

  @Override
  public String describe() {
    // Arguments go to the pattern in this order: block id, metadata, x, y, z.
    return String.format(BlockChangePacket.formatPattern, Block.getIdFromBlock(this.block), this.metadata, this.posX, this.posY, this.posZ);
  }

  public Block getBlock() {
    return this.block;
  }

  public int getPosX() {
    return this.posX;
  }

  public int getPosY() {
    return this.posY;
  }

  public int getPosZ() {
    return this.posZ;
  }

  public int getMetadata() {
    return this.metadata;
  }

  private static final String formatPattern;

  static {
    // the format string is stored XOR-masked and decoded once at class load
    final String obf = "".intern();
    final char[] chars = obf.toCharArray();
    final int key = 5;

    // The XOR constant cycles through five values by index mod 5. For example, index 7 uses the
    // case-2 constant.
    for (int i = 0; i < chars.length; ++i) {
      switch (i % key) {
        case 0:
          chars[i] = (char) (chars[i] ^ 69);
          break;
        case 1:
          chars[i] = (char) (chars[i] ^ 122);
          break;
        case 2:
          chars[i] = (char) (chars[i] ^ 118);
          break;
        case 3:
          chars[i] = (char) (chars[i] ^ 59);
          break;
        default:
          chars[i] = (char) (chars[i] ^ 115);
      }
    }
    formatPattern = new String(chars).intern();
  }

  /**
   * The cast requires the handler to also be a TagVisitor, or a ClassCastException is thrown.
   */
  @Override
  public void accept(final PacketVisitor handler) { accept((TagVisitor) handler); }
}
