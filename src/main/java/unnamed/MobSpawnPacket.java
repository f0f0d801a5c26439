/*
 * Carries the spawn data of a living entity: its id, a type byte, a fixed-point position, three
 * angles packed into bytes and a clamped, scaled velocity. The entity constructor fills the fields
 * and keeps the entity's data watcher, which writePacketData writes last. On the receiving side
 * the no-arg constructor and readPacketData fill the same fields in the same order and parse the
 * metadata into a list. getMetadata returns that list, or builds one from the watcher on the
 * sending side, and processPacket routes the packet to a TagVisitor's handleMobSpawn.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class MobSpawnPacket extends Packet2 {

   private int entityId;
   private int type;
   private int x;
   private int y;
   private int z;
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   private byte yaw;
   private byte pitch;
   private byte headYaw;
   /**
    * Set only by the entity constructor, so writePacketData needs a packet built that way; a
    * packet filled by readPacketData leaves it null.
    */
   private DataWatcher dataWatcher;
   /**
    * Filled by readPacketData, or by the first getMetadata call from the data watcher.
    */
   private List metadata;
   private static final String DESCRIPTION_FORMAT;


   public MobSpawnPacket() {}

   public MobSpawnPacket(LivingEntity entity) {
      this.entityId = entity.getEntityId();
      this.type = (byte)EntityRegistry.getTypeId(entity);
      this.x = entity.entitySize.multiplyBy32AndRound(entity.posX);
      // Positions are stored in 1/32 block units and y is floored, so posY 64.7 gives
      // floor(2070.4) = 2070; describe divides by 32 to undo this.
      this.y = MathHelper.floor(entity.posY * 32.0D);
      this.z = entity.entitySize.multiplyBy32AndRound(entity.posZ);
      // Angles become 256 steps per turn: a yaw of 90 gives 64, and 270 gives 192, which the byte
      // cast stores as -64.
      this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
      this.headYaw = (byte)((int)(entity.renderBodyYaw * 256.0F / 360.0F));
      // Clamping to plus or minus 3.9 keeps the scaled value inside a signed short, since 3.9 *
      // 8000 = 31200 < 32767; a motion of 5.0 is sent as 31200.
      double limit = 3.9D;
      double motionX = entity.motionX;
      double motionY = entity.motionY;
      double motionZ = entity.motionZ;
      if(motionX < -limit) {
         motionX = -limit;
      }

      if(motionY < -limit) {
         motionY = -limit;
      }

      if(motionZ < -limit) {
         motionZ = -limit;
      }

      if(motionX > limit) {
         motionX = limit;
      }

      if(motionY > limit) {
         motionY = limit;
      }

      if(motionZ > limit) {
         motionZ = limit;
      }

      this.velocityX = (int)(motionX * 8000.0D);
      this.velocityY = (int)(motionY * 8000.0D);
      this.velocityZ = (int)(motionZ * 8000.0D);
      this.dataWatcher = entity.getDataWatcher();
   }

   @Override
   public void readPacketData(DataStream input) throws IOException {
      this.entityId = input.readVarInt();
      // The mask reads the type as 0 to 255 rather than as a signed byte.
      this.type = input.readByte() & 255;
      this.x = input.readInt();
      this.y = input.readInt();
      this.z = input.readInt();
      this.yaw = input.readByte();
      this.pitch = input.readByte();
      this.headYaw = input.readByte();
      // Velocities come back sign-extended from 16 bits, matching the shorts written below.
      this.velocityX = input.readShort();
      this.velocityY = input.readShort();
      this.velocityZ = input.readShort();
      this.metadata = DataWatcher.readList(input);
   }

   @Override
   public void writePacketData(DataStream output) throws IOException {
      output.writeVarInt(this.entityId);
      output.writeByte(this.type & 255);
      output.writeInt(this.x);
      output.writeInt(this.y);
      output.writeInt(this.z);
      output.writeByte(this.yaw);
      output.writeByte(this.pitch);
      output.writeByte(this.headYaw);
      output.writeShort(this.velocityX);
      output.writeShort(this.velocityY);
      output.writeShort(this.velocityZ);
      this.dataWatcher.writeAll(output);
   }

   public void dispatch(TagVisitor visitor) {
      visitor.handleMobSpawn(this);
   }

   /**
    * Returns the list from readPacketData when there is one. Otherwise it needs the data watcher
    * from the entity constructor and caches that watcher's entries on the first call.
    */
   public List getMetadata() {
      if(this.metadata == null) {
         this.metadata = this.dataWatcher.getAll();
      }

      return this.metadata;
   }

   @Override
   public String describe() {
      // Undoes the wire scaling for display: position is divided by 32 and velocity by 8000.
      return String.format(DESCRIPTION_FORMAT, new Object[]{Integer.valueOf(this.entityId), Integer.valueOf(this.type), Float.valueOf((float)this.x / 32.0F), Float.valueOf((float)this.y / 32.0F), Float.valueOf((float)this.z / 32.0F), Float.valueOf((float)this.velocityX / 8000.0F), Float.valueOf((float)this.velocityY / 8000.0F), Float.valueOf((float)this.velocityZ / 8000.0F)});
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getType() {
      return this.type;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public int getVelocityX() {
      return this.velocityX;
   }

   public int getVelocityY() {
      return this.velocityY;
   }

   public int getVelocityZ() {
      return this.velocityZ;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getHeadYaw() {
      return this.headYaw;
   }

   @Override
   public void processPacket(PacketVisitor visitor) {
      // The visitor must be a TagVisitor, or the cast throws ClassCastException.
      this.dispatch((TagVisitor)visitor);
   }

   static {
      // the format string is stored masked with a repeating five-value XOR key
      char[] chars = "".toCharArray();
      int position = 0;

      if (chars.length > 0) do {
         int mask;
         switch(position % 5) {
         case 0:
            mask = 15;
            break;
         case 1:
            mask = 29;
            break;
         case 2:
            mask = 68;
            break;
         case 3:
            mask = 91;
            break;
         default:
            mask = 45;
         }

         chars[position] = (char)(chars[position] ^ mask);
         ++position;
      } while(position < chars.length);

      DESCRIPTION_FORMAT = (new String(chars)).intern();
   }
}
