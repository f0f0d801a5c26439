/*
 * A packet that sets one slot to an item stack. It holds the slot index and a stack copied with
 * stack.copy(), and a null stack stays null. The slot travels as a short, and the handler must be
 * an IntVisitor.
 */
package unnamed;

import java.io.IOException;

public class SetSlotPacket extends Packet2 {
   private int slot;
   private ItemStack2 item;

   public SetSlotPacket() {
   }

   public SetSlotPacket(int slot, ItemStack2 stack) {
      this.slot = slot;
      // Because a copy is stored, later changes to the caller's stack do not change the packet.
      this.item = stack != null?stack.copy():null;
   }

   public void accept(IntVisitor visitor) {
      visitor.handleSetSlot(this);
   }

   @Override
   public void read(DataStream buffer) throws IOException {
      this.slot = buffer.readShort();
      this.item = buffer.readItemStack();
   }

   @Override
   public void write(DataStream buffer) throws IOException {
      buffer.writeShort(this.slot);
      buffer.writeItemStack(this.item);
   }

   public int getSlot() {
      return this.slot;
   }

   public ItemStack2 getItem() {
      return this.item;
   }

   @Override
   public void accept(PacketVisitor handler) {
      // The handler must also be an IntVisitor; otherwise the cast throws ClassCastException.
      this.accept((IntVisitor)handler);
   }
}
