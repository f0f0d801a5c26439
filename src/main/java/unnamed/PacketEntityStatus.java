/*
 * A network message pairing an entity id with a one-byte status. It is written as a four-byte int
 * and then a byte, read back in the same order, and turned back into an entity through the world
 * on the receiving side. handle forwards it to the visitor cast to TagVisitor.
 */
package unnamed;

import java.io.IOException;

public class PacketEntityStatus extends Packet2 {
   public PacketEntityStatus() {
   }

   public PacketEntityStatus(Entity entity, byte status) {
      // Only the id is kept, so getEntity looks the entity up again in whichever world it is
      // given.
      this.entityId = entity.getEntityId();
      this.status = status;
   }

   @Override
   public void readPacketData(DataStream stream) throws IOException {
      this.entityId = stream.readInt();
      this.status = stream.readByte();
   }

   @Override
   public void writePacketData(DataStream stream) throws IOException {
      stream.writeInt(this.entityId);
      stream.writeByte(this.status);
   }

   public void processPacket(TagVisitor visitor) {
      visitor.visit(this);
   }

   public Entity getEntity(World world) {
      return world.getEntityByID(this.entityId);
   }

   public byte getStatus() {
      return this.status;
   }

   private int entityId;
   private byte status;

	@Override
	public void handle(PacketVisitor visitor) {
		this.processPacket((TagVisitor)visitor);
	}
}
