/*
 * Runs a love-and-mate cycle for animals. Feeding a breeding item through tryUse sets 600 love
 * ticks, which count down on each movement update and show particles. While an animal is in love,
 * findTarget steers it toward a same-class animal that is also in love, and onNearbyEntity pairs
 * the two through the shared partner field, counting breedCounter up until 60 triggers breed.
 * breed asks createThrown for an offspring, credits the feeding player, sets the parents' pull to
 * 6000 and the offspring's to -24000, and resets all love state. Any nonzero pull, or taking
 * damage, cancels love, and loveTicks is saved in NBT.
 */
package unnamed;

import java.util.List;

public abstract class BreedingAnimal extends PullableEntity implements Breedable {
   /**
    * Remaining love duration, where a positive value means in love. startLove sets it to 600 and
    * each movement update decrements it; nonzero pull, damage or breeding forces it to 0.
    */
   private int loveTicks;
   /**
    * Counts calls spent close to the confirmed partner. It resets when love ends or contact
    * breaks, and breeding fires exactly when it reaches 60.
    */
   private int breedCounter;
   /**
    * Player credited with the breeding stat. startLove sets it, and nothing in this class clears
    * it.
    */
   private Player2 lovePlayer;
   /**
    * Looked up by index: entry 0 names the particle used for love effects and entry 1 is the NBT
    * key for loveTicks.
    */
   private static final String[] strings;

   public BreedingAnimal(World world) {
      super(world);
   }

   @Override
   protected void updateAITick() {
      // Clearing love before the superclass AI runs means an animal with nonzero pull can never
      // stay in love.
      if(this.getPull() != 0) {
         this.loveTicks = 0;
      }

      super.updateAITick();
   }

   @Override
   public void updateMovementState() {
      super.updateMovementState();
      if(this.getPull() != 0) {
         this.loveTicks = 0;
      }

      // Love ticks count down here, and a particle appears when the decremented value is a
      // multiple of 10, for example at 590, 580 and so on. onNearbyEntity adds ticks back while a
      // pair is close, which offsets this decrement.
      if(this.loveTicks > 0) {
         --this.loveTicks;
         String s = strings[0];
         if(this.loveTicks % 10 == 0) {
            double d0 = this.rand.nextGaussian() * 0.02D;
            double d1 = this.rand.nextGaussian() * 0.02D;
            double d2 = this.rand.nextGaussian() * 0.02D;
            // x and z are offset by a random amount in [-width, +width) and y by 0.5 plus up to
            // height, so particles scatter over the body. The Gaussian velocities add only small
            // jitter.
            this.world.spawnParticle(s, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, d0, d1, d2);
         }
      } else {
         // Resetting when love is over makes a new love period count from zero.
         this.breedCounter = 0;
      }

   }

   @Override
   protected void onNearbyEntity(Entity entity, float distance) {
      if(entity instanceof Player2) {
         // Players within 3 blocks turn the animal toward them: atan2 gives radians, which are
         // converted to degrees and shifted by -90 to fit the yaw convention.
         if(distance < 3.0F) {
            double d0 = entity.posX - this.posX;
            this.rotationYaw = (float)(Math.atan2(entity.posZ - this.posZ, d0) * 180.0D / 3.141592653589793D) - 90.0F;
            this.lookingAtPlayer = true;
         }

         Player2 player = (Player2)entity;
         // The partner is dropped whenever this nearby player is not holding a breeding item.
         if(player.getHeldItem() == null || !this.isBreedingItem(player.getHeldItem())) {
            this.partner = null;
         }
      } else if(entity instanceof BreedingAnimal) {
         BreedingAnimal other = (BreedingAnimal)entity;
         // An animal with positive pull only looks at one with negative pull and never courts it.
         if(this.getPull() > 0 && other.getPull() < 0) {
            if((double)distance < 2.5D) {
               this.lookingAtPlayer = true;
            }
         } else if(this.loveTicks > 0 && other.loveTicks > 0) {
            // The other animal adopts this one as its partner if it has none. Pairing is checked
            // only through the other's partner field, so each animal confirms its mate in its own
            // call.
            if(other.partner == null) {
               other.partner = this;
            }

            if(other.partner == this && (double)distance < 3.5D) {
               // Both love counters are bumped to offset the per-update decrement, which keeps a
               // close pair in love. A particle appears on every 4th count and breeding happens at
               // exactly 60.
               ++other.loveTicks;
               ++this.loveTicks;
               ++this.breedCounter;
               if(this.breedCounter % 4 == 0) {
                  this.world.spawnParticle(strings[0], this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, 0.0D, 0.0D, 0.0D);
               }

               if(this.breedCounter == 60) {
                  this.breed((BreedingAnimal)entity);
               }
            } else {
               // Leaving the 3.5 range, or having a different partner, restarts the count.
               this.breedCounter = 0;
            }
         } else {
            this.breedCounter = 0;
            this.partner = null;
         }
      }

   }

   /**
    * If createThrown returns null, no state is changed at all.
    */
   private void breed(BreedingAnimal other) {
      PullableEntity breeding = this.createThrown((PullableEntity)other);
      if(breeding != null) {
         // If nobody fed this animal, the credit goes to the player who fed its mate.
         if(this.lovePlayer == null && other.getLovePlayer() != null) {
            this.lovePlayer = other.getLovePlayer();
         }

         if(this.lovePlayer != null) {
            this.lovePlayer.addStat(StatRegistry.ANIMALS_BRED);
            // Only cows also grant the breeding achievement.
            if(this instanceof Cow) {
               this.lovePlayer.addStat(Achievements.BREEDING);
            }
         }

         // Love needs pull 0 in tryUse, and nonzero pull clears loveTicks each update, so neither
         // parent nor the offspring can enter love until its pull is 0 again.
         this.setPull(6000);
         other.setPull(6000);
         this.loveTicks = 0;
         this.breedCounter = 0;
         this.partner = null;
         other.partner = null;
         other.breedCounter = 0;
         other.loveTicks = 0;
         breeding.setPull(-24000);
         // The offspring is placed at this parent's position and rotation before it is spawned.
         breeding.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);

         for(int i = 0; i < 7; ++i) {
            double d0 = this.rand.nextGaussian() * 0.02D;
            double d1 = this.rand.nextGaussian() * 0.02D;
            double d2 = this.rand.nextGaussian() * 0.02D;
            this.world.spawnParticle(strings[0], this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, d0, d1, d2);
         }

         this.world.spawnEntity(breeding);
      }

   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isEntityInvulnerable()) {
         return false;
      } else {
         this.cooldown = 60;
         if(!this.isAiEnabled()) {
            AttributeInstance attributeinstance = this.getAttributeInstance(Attributes.MOVEMENT_SPEED);
            if(attributeinstance.getModifier(Mob.SPEED_BOOST_ID) == null) {
               attributeinstance.applyModifier(Mob.SPEED_BOOST);
            }
         }

         this.partner = null;
         this.loveTicks = 0;
         return super.attackEntityFrom(source, amount);
      }
   }

   @Override
   public float getBlockPathWeight(int x, int y, int z) {
      // Grass below scores 10; elsewhere the score is brightness minus 0.5, so paths favour grass
      // and lit spots.
      return this.world.getBlock(x, y - 1, z) == Blocks.GRASS?10.0F:this.world.getBrightness(x, y, z) - 0.5F;
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      // Only loveTicks is saved. After a reload, breedCounter, partner and lovePlayer start empty,
      // so the animal must pair again and gives credit only through its mate's player.
      tag.setInteger(strings[1], this.loveTicks);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.loveTicks = tag.getInteger(strings[1]);
   }

   @Override
   protected Entity findTarget() {
      if(this.cooldown > 0) {
         return null;
      } else {
         float follow = 8.0F;
         List list;
         int i;
         Player2 player;
         BreedingAnimal mate;
         if(this.loveTicks > 0) {
            list = this.world.getEntitiesWithinAABB(this.getClass(), this.boundingBox.expand((double)follow, (double)follow, (double)follow));

            for(i = 0; i < list.size(); ++i) {
               mate = (BreedingAnimal)list.get(i);
               if(mate != this && mate.loveTicks > 0) {
                  return mate;
               }
            }
         } else if(this.getPull() == 0) {
            list = this.world.getEntitiesWithinAABB(Player2.class, this.boundingBox.expand((double)follow, (double)follow, (double)follow));

            for(i = 0; i < list.size(); ++i) {
               player = (Player2)list.get(i);
               if(player.getHeldItem() != null && this.isBreedingItem(player.getHeldItem())) {
                  return player;
               }
            }
         } else if(this.getPull() > 0) {
            list = this.world.getEntitiesWithinAABB(this.getClass(), this.boundingBox.expand((double)follow, (double)follow, (double)follow));

            for(i = 0; i < list.size(); ++i) {
               mate = (BreedingAnimal)list.get(i);
               if(mate != this && mate.getPull() < 0) {
                  return mate;
               }
            }
         }

         return null;
      }
   }

   @Override
   public boolean canSpawnHere() {
      // Uses the block column under the bottom of the bounding box: it needs grass below, a light
      // level above 8 and the superclass check.
      int i = MathHelper.floor(this.posX);
      int j = MathHelper.floor(this.boundingBox.minY);
      int k = MathHelper.floor(this.posZ);
      return this.world.getBlock(i, j - 1, k) == Blocks.GRASS && this.world.getLightValue(i, j, k) > 8 && super.canSpawnHere();
   }

   @Override
   public int getSpawnCooldown() {
      return 120;
   }

   @Override
   protected boolean canDespawnNow() {
      return false;
   }

   @Override
   protected int getExperiencePoints(Player2 player) {
      // Yields 1 to 3, since nextInt(3) returns 0 to 2.
      return 1 + this.world.rand.nextInt(3);
   }

   public boolean isBreedingItem(ItemStack2 stack) {
      return stack.getType() == Items.WHEAT;
   }

   @Override
   public boolean tryUse(Player2 player) {
      ItemStack2 itemstack = player.inventory.getCurrentItem();
      // Feeding works only with a breeding item, pull 0 and no current love; any other case goes
      // to the superclass.
      if(itemstack != null && this.isBreedingItem(itemstack) && this.getPull() == 0 && this.loveTicks <= 0) {
         // Outside creative mode one item is used up, and the slot is emptied once the stack
         // reaches 0.
         if(!player.abilities.creativeMode) {
            --itemstack.stackSize;
            if(itemstack.stackSize <= 0) {
               player.inventory.setStack(player.inventory.currentItem, null);
            }
         }

         this.startLove(player);
         return true;
      } else {
         return super.tryUse(player);
      }
   }

   public void startLove(Player2 player) {
      this.loveTicks = 600;
      this.lovePlayer = player;
      this.partner = null;
      // Status 18 is broadcast so that handleStatusUpdate shows the 7-particle burst on the
      // receiving side.
      this.world.setEntityState(this, (byte)18);
   }

   public Player2 getLovePlayer() {
      return this.lovePlayer;
   }

   public boolean isInLove() {
      return this.loveTicks > 0;
   }

   public void clearLove() {
      this.loveTicks = 0;
   }

   public boolean canMateWith(BreedingAnimal other) {
      // Returns false for itself or for a different runtime class; otherwise both animals must be
      // in love.
      return other == this?false:(other.getClass() != this.getClass()?false:this.isInLove() && other.isInLove());
   }

   @Override
   public void handleStatusUpdate(byte status) {
      // Status 18 is the one sent by startLove; any other status goes to the superclass.
      if(status == 18) {
         for(int i = 0; i < 7; ++i) {
            double d0 = this.rand.nextGaussian() * 0.02D;
            double d1 = this.rand.nextGaussian() * 0.02D;
            double d2 = this.rand.nextGaussian() * 0.02D;
            this.world.spawnParticle(strings[0], this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, d0, d1, d2);
         }
      } else {
         super.handleStatusUpdate(status);
      }

   }

   // Each character is XOR-masked with a repeating five-value key.
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 102;
            break;
         case 1:
            mask = 83;
            break;
         case 2:
            mask = 91;
            break;
         case 3:
            mask = 122;
            break;
         default:
            mask = 99;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static {
      strings = new String[]{decode(""), decode("")};
   }
}
