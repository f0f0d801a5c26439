/*
 * A network message carrying an integer id and a byte payload. writePacketData sends the id as a
 * VarInt, then the payload length as a short, then the bytes, and readPacketData reads them back
 * in that same order. handle passes the packet to a visitor that reads it through the getters.
 * describe formats the id and the payload size with a format string built by the static block.
 */
package unnamed;

import java.io.IOException;

public class PacketChunkData extends Packet2 {
   /**
    * Left empty for readPacketData to fill; until then chunkId is 0 and data is null.
    */
   public PacketChunkData() {
   }

   public PacketChunkData(int chunkId, byte[] data) {
      this.chunkId = chunkId;
      this.data = data;
   }

   @Override
   public void readPacketData(DataStream stream) throws IOException {
      this.chunkId = stream.readVarInt();
      // The length is read unsigned, so a payload can be 0 to 65535 bytes; the array is sized from
      // it before readBytes fills it.
      this.data = new byte[stream.readUnsignedShort()];
      stream.readBytes(this.data);
   }

   @Override
   public void writePacketData(DataStream stream) throws IOException {
      stream.writeVarInt(this.chunkId);
      // Only the low 16 bits of the length go out. For example, 70000 bytes would be announced as
      // 4464, which no longer matches the bytes that follow.
      stream.writeShort(this.data.length);
      stream.writeBytes(this.data);
   }

   public void processPacket(TagVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public String describe() {
      return String.format(DESCRIPTION_FORMAT, new Object[]{Integer.valueOf(this.chunkId), Integer.valueOf(this.data.length)});
   }

   public int getChunkId() {
      return this.chunkId;
   }

   public byte[] getData() {
      // Returns the packet's own array, so changes a caller makes to it show in this packet.
      return this.data;
   }

   @Override
   public void handle(PacketVisitor visitor) {
      // The cast requires the visitor to also be a TagVisitor; any other visitor throws
      // ClassCastException.
      this.processPacket((TagVisitor)visitor);
   }

   private int chunkId;
   private byte[] data;
   private static final String DESCRIPTION_FORMAT;

   static {
      // XOR-decodes the obfuscated string constant.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int mode;
      // Each character is XORed once with a key that cycles over five values by index % 5, and the
      // result becomes the interned format used by describe.
      if(length == 1) {
         mode = 0;
      } else {
         mode = 1;
      }

      while(true) {
         if(mode == 0) {
            int key;
            switch(index % 5) {
            case 0:
               key = 75;
               break;
            case 1:
               key = 69;
               break;
            case 2:
               key = 8;
               break;
            case 3:
               key = 78;
               break;
            default:
               key = 88;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
            mode = 1;
         } else {
            if(length <= index) {
               DESCRIPTION_FORMAT = (new String(chars)).intern();
               break;
            }

            mode = 0;
         }
      }
   }
}
