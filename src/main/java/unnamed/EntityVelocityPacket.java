/*
 * A network packet carrying an entity id and that entity's velocity as three fixed-point integers.
 * Building it clamps each component to plus or minus 3.9 and scales it by 8000, so the value fits
 * in the 16-bit shorts that write sends and read reads back. describe divides by 8000 again to
 * produce readable text, while the getters return the raw scaled integers. Dispatch goes through
 * accept, which casts the handler to TagVisitor.
 */
package unnamed;

import java.io.IOException;

public class EntityVelocityPacket extends Packet2 {
   private static final String format;
   private int entityId;
   private int velX;
   private int velY;
   private int velZ;

   /**
    * Empty packet, filled in later by read.
    */
   public EntityVelocityPacket() {
   }

   public EntityVelocityPacket(Entity entity) {
      this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
   }

   public EntityVelocityPacket(int entityId, double velocityX, double velocityY, double velocityZ) {
      this.entityId = entityId;
      // 3.9 * 8000 = 31200, which stays within the short range of 32767, so the clamp keeps the
      // scaled value safe to write as a short.
      double limit = 3.9D;
      if(velocityX < -limit) {
         velocityX = -limit;
      }

      if(velocityY < -limit) {
         velocityY = -limit;
      }

      if(velocityZ < -limit) {
         velocityZ = -limit;
      }

      if(velocityX > limit) {
         velocityX = limit;
      }

      if(velocityY > limit) {
         velocityY = limit;
      }

      if(velocityZ > limit) {
         velocityZ = limit;
      }

      // The cast truncates toward zero. Example: 0.25 becomes 2000, and 0.00001 becomes 0.
      this.velX = (int)(velocityX * 8000.0D);
      this.velY = (int)(velocityY * 8000.0D);
      this.velZ = (int)(velocityZ * 8000.0D);
   }

   @Override
   public void read(DataStream buffer) throws IOException {
      this.entityId = buffer.readInt();
      // Each component arrives as a short and is held as the scaled integer, not as a velocity.
      this.velX = buffer.readShort();
      this.velY = buffer.readShort();
      this.velZ = buffer.readShort();
   }

   @Override
   public void write(DataStream buffer) throws IOException {
      buffer.writeInt(this.entityId);
      buffer.writeShort(this.velX);
      buffer.writeShort(this.velY);
      buffer.writeShort(this.velZ);
   }

   public void accept(TagVisitor visitor) {
      visitor.handleEntityVelocity(this);
   }

   @Override
   public String describe() {
      // Turns the scaled integers back into velocities. Example: 2000 prints as 0.25.
      return String.format(format, new Object[]{Integer.valueOf(this.entityId), Float.valueOf((float)this.velX / 8000.0F), Float.valueOf((float)this.velY / 8000.0F), Float.valueOf((float)this.velZ / 8000.0F)});
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getVelX() {
      return this.velX;
   }

   public int getVelY() {
      return this.velY;
   }

   public int getVelZ() {
      return this.velZ;
   }

   @Override
   public void accept(PacketVisitor handler) {
      // The handler must also be a TagVisitor; otherwise the cast throws ClassCastException.
      this.accept((TagVisitor)handler);
   }

   static {
      // decodes the XOR-encoded format string
      char[] chars = "".toCharArray();
      int index = 0;

      // The key cycles every five characters, and the guard skips the loop for an empty input.
      if (chars.length > 0) do {
         int key;
         switch(index % 5) {
         case 0:
            key = 102;
            break;
         case 1:
            key = 127;
            break;
         case 2:
            key = 70;
            break;
         case 3:
            key = 14;
            break;
         default:
            key = 38;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);

      format = (new String(chars)).intern();
   }
}
