/*
 * A hanging entity that holds at most one item stack in data-watcher slot 2, plus a rotation in
 * slot 3 wrapped to 0..3. Interacting with it places the player's held item or, when it is already
 * occupied, advances the rotation. Damage knocks a held item out first, and only an empty holder
 * passes damage on to the base class. Breaking it or knocking out the item drops the item with
 * probability dropChance, and breaking it also drops an item-frame item. Creative players get no
 * drops. The item, rotation and drop chance are written to tags only while an item is held.
 */
package unnamed;

public class ItemHoldingEntity extends HangingEntity {
   /**
    * Compared against rand.nextFloat(). At 1.0 the item always drops, because nextFloat is always
    * below 1.
    */
   private float dropChance = 1.0F;
   private static final String[] nbtKeys2;

   public ItemHoldingEntity(World level) {
      super(level);
   }

   public ItemHoldingEntity(World level, int x, int y, int z, int direction) {
      super(level, x, y, z, direction);
      this.setDirection(direction);
   }

   @Override
   protected void entityInit() {
      // Slot 2 is registered empty for the held item; slot 3 holds the rotation as a byte starting
      // at 0.
      this.getDataWatcher().setEmpty(2, 5);
      this.getDataWatcher().set(3, (byte)0);
   }

   @Override
   public boolean attackEntityFrom(DamageSource damageSource, float health) {
      // When an item is held, only the server drops it and clears the slot, but both sides return
      // true, so that hit does not damage the holder itself.
      if (!this.isEntityInvulnerable()) {
         if (this.getHeldItem() != null) {
            if (!this.world.isRemote) {
               this.releaseTarget(damageSource.getEntity(), false);
               this.setHeldItem(null);
            }

            return true;
         } else {
            return super.attackEntityFrom(damageSource, health);
         }
      } else {
         return false;
      }
   }

   @Override
   public int getWidth() {
      return 9;
   }

   @Override
   public int getHeight() {
      return 9;
   }

   @Override
   public boolean isInRange(double distanceSq) {
      // Squared-distance check. With a weight of 1.0 the limit is 1024, so a squared distance
      // below 1024 * 1024 counts as in range.
      double velX = 16.0 * (64.0 * this.renderDistanceWeight);
      return distanceSq < velX * velX;
   }

   @Override
   public void onBroken(Entity breaker) {
      this.releaseTarget(breaker, true);
   }

   public void releaseTarget(Entity brokenBy, boolean drop) {
      ItemStack2 item = this.getHeldItem();
      // Creative breakers get no drops; the item is only detached from this holder.
      if (brokenBy instanceof Player2 && ((Player2)brokenBy).abilities.creativeMode) {
         this.removeTrackedItem(item);
      } else {
         if (drop) {
            this.dropItem(new ItemStack2(Items.itemFrame), 0.0F);
         }

         // The copy is what gets detached and dropped, so the stack still in the watcher is left
         // as it was.
         if (item != null && this.rand.nextFloat() < this.dropChance) {
            item = item.copy();
            this.removeTrackedItem(item);
            this.dropItem(item, 0.0F);
         }

      }
   }

   private void removeTrackedItem(ItemStack2 item) {
      if (item != null) {
         // A filled map also loses its marker, whose key is a prefix string followed by this
         // entity's id.
         if (item.getType() == Items.FILLED_MAP) {
            ((MapDataRenderer)item.getType()).createMapData(item, this.world).markers.remove(nbtKeys2[0] + this.getEntityId());
         }

         item.setHolder((ItemHoldingEntity)null);
      }
   }

   public ItemStack2 getHeldItem() {
      return this.getDataWatcher().getChunk(2);
   }

   public void setHeldItem(ItemStack2 item) {
      if (item != null) {
         // A one-item copy is stored, so the caller's stack is not changed here. processInteract
         // decrements that stack itself.
         item = item.copy();
         item.stackSize = 1;
         item.setHolder(this);
      }

      this.getDataWatcher().update(2, item);
      this.getDataWatcher().markDirty(2);
   }

   public int getLevel() {
      return this.getDataWatcher().getInt(3);
   }

   public void setLevel(int rotation) {
      // Wraps the rotation to 0..3. For example, 3 + 1 = 4 is stored as 0, which is how
      // processInteract cycles through the four rotations.
      this.getDataWatcher().update(3, (byte)(rotation % 4));
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      // Nothing is written for an empty holder, so readEntityFromNBT finds no item tag and keeps
      // the defaults.
      if (this.getHeldItem() != null) {
         tag.setTag(nbtKeys2[1], this.getHeldItem().writeToTag(new CompoundTag()));
         tag.setByte(nbtKeys2[3], (byte)this.getLevel());
         tag.setFloat(nbtKeys2[2], this.dropChance);
      }

      super.writeEntityToNBT(tag);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      CompoundTag itemTag = tag.getCompound(nbtKeys2[1]);
      if (itemTag != null && !itemTag.isEmpty()) {
         this.setHeldItem(ItemStack2.readFromTag(itemTag));
         this.setLevel(tag.getByte(nbtKeys2[3]));
         // When a tag lacks this key, dropChance keeps its current value, which is 1.0 for a new
         // entity.
         if (tag.hasKey(nbtKeys2[2], 99)) {
            this.dropChance = tag.getFloat(nbtKeys2[2]);
         }
      }

      super.readEntityFromNBT(tag);
   }

   @Override
   public boolean processInteract(Player2 player) {
      // Empty holder: the server takes the player's item. Non-creative players lose one item, and
      // their slot is cleared when the stack reaches zero.
      if (this.getHeldItem() == null) {
         ItemStack2 heldItem = player.getHeldItem();
         if (heldItem != null && !this.world.isRemote) {
            this.setHeldItem(heldItem);
            if (!player.abilities.creativeMode && --heldItem.stackSize <= 0) {
               player.inventory.setStack(player.inventory.currentItem, null);
            }
         }
      } else if (!this.world.isRemote) {
         // Occupied holder: each interaction on the server rotates the item by one step.
         this.setLevel(this.getLevel() + 1);
      }

      // Reports the interaction as handled on both sides, even when nothing changed.
      return true;
   }

   static {
      // Keys by index: 0 is the map-marker prefix, 1 the item tag, 2 the drop chance and 3 the
      // rotation.
      nbtKeys2 = new String[]{decode(""), decode(""), decode(""), decode("")};
   }

   // Strings are stored XOR-masked with a repeating five-value key
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      int i = 0;
      if (chars.length > 0) do {
         int key;
         switch(i % 5) {
         case 0:
            key = 80;
            break;
         case 1:
            key = 82;
            break;
         case 2:
            key = 78;
            break;
         case 3:
            key = 49;
            break;
         default:
            key = 62;
            break;
         }

         chars[i] ^= key;
         i++;
      } while(i < chars.length);

      return new String(chars).intern();
   }
}
