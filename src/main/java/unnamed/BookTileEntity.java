/*
 * Stores a page index, a page count and a title, and saves them to NBT under three keys from the
 * string table. getDescriptionPacket sends the same data to clients by writing the full NBT into
 * an update packet. The setters change the fields only; nothing here marks the entity changed or
 * resends it.
 */
package unnamed;

public class BookTileEntity extends TileEntity {
   private int pageIndex;
   private int pageCount;
   private String title = "";
   private static final String[] strings;

   @Override
   public void writeToNBT(CompoundTag tag) {
      super.writeToNBT(tag);
      // Both counters are stored as one byte after masking the low 8 bits. Only 0 to 255 keep
      // their bits: 256 is stored as 0, and 200 becomes the Java byte -56, which readFromNBT puts
      // back into the int field.
      tag.setByte(strings[2], (byte)(this.pageIndex & 255));
      tag.setByte(strings[1], (byte)(this.pageCount & 255));
      tag.setString(strings[0], this.title);
   }

   @Override
   public void readFromNBT(CompoundTag tag) {
      super.readFromNBT(tag);
      this.pageIndex = tag.getByte(strings[2]);
      this.pageCount = tag.getByte(strings[1]);
      // The title is replaced only when the key holds tag type 8, the NBT string type. Otherwise
      // the current title stays, which is "" for a fresh instance.
      if (tag.hasKey(strings[0], 8)) {
         this.title = tag.getString(strings[0]);
      }

   }

   @Override
   public Packet2 getDescriptionPacket() {
      CompoundTag tag = new CompoundTag();
      this.writeToNBT(tag);
      // Carries the block coordinates, action id 4 and everything writeToNBT wrote, including the
      // fields written by the superclass.
      return new SPacketUpdateTileEntity(this.x, this.y, this.z, 4, tag);
   }

   /**
    * Leaves pageCount unchanged; that value is set only through setPageCount or readFromNBT.
    */
   public void setPageAndTitle(int pageIndex, String title) {
      this.pageIndex = pageIndex;
      this.title = title;
   }

   public int getPageIndex() {
      return this.pageIndex;
   }

   public int getPageCount() {
      return this.pageCount;
   }

   public void setPageCount(int pageCount) {
      this.pageCount = pageCount;
   }

   public String getTitle() {
      return this.title;
   }

   // Decodes the XOR-obfuscated string table.
   static {
      // Three passes of the decode loop fill slots 0, 1 and 2 in order, driven by step -1, 0 and
      // 1. The last pass assigns the table to strings.
      String[] table = new String[3];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      int step = -1;

      decode:
      while(true) {
         int currentStep = step;
         char[] buffer = encoded.toCharArray();
         int length = buffer.length;
         int position = 0;
         int end = length;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while(true) {
            if (phase == 0) {
               char[] chunk = buffer;
               int offset = position;

               while(true) {
                  char current = chunk[offset];
                  int key;
                  switch(position % 5) {
                  case 0:
                     key = 32;
                     break;
                  case 1:
                     key = 49;
                     break;
                  case 2:
                     key = 9;
                     break;
                  case 3:
                     key = 60;
                     break;
                  default:
                     key = 69;
                  }

                  chunk[offset] = (char)(current ^ key);
                  ++position;
                  if (end != 0) {
                     break;
                  }

                  chunk = buffer;
                  offset = end;
               }

               phase = 1;
               continue;
            }

            if (end <= position) {
               String value = (new String(buffer)).intern();
               switch(currentStep) {
               case 0:
                  target[slot] = value;
                  target = table;
                  slot = 2;
                  encoded = "";
                  step = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  strings = table;
                  break decode;
               default:
                  target[slot] = value;
                  target = table;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            phase = 0;
         }
      }
   }
}
