/*
 * Acts as an invisible controller particle that turns a list of compound tags into visible bursts.
 * The constructor reads the list and sets maxAge from it. tick plays a launch sound on the first
 * tick, then every second tick turns the next entry into a pattern of FireworkParticles plus one
 * ColoredParticle, all handed to the ParticleManager. Once maxAge is passed it may play a closing
 * sound, then removes itself. The shape helpers all go through spawnParticle, which picks random
 * main and fade colours from the entry's arrays.
 */
package unnamed;

public class MagicBurst extends Particle {
   /**
    * Ticks elapsed so far; entry i is emitted on tick 2*i.
    */
   private int tickCount;
   private final ParticleManager entityList;
   /**
    * Null when no tag was given or the list has no entries; this turns off all emission and
    * sounds, and only the 8-tick lifetime runs.
    */
   private ListTag spellData;
   /**
    * Set when any entry has the flag at keys[1]; it adds 15 ticks of life and turns on the closing
    * sound.
    */
   boolean flickering;
   private static final String[] keys;

   public MagicBurst(World world, double x, double y, double z, double motionX, double motionY, double motionZ, ParticleManager entityList, CompoundTag tag) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX = motionX;
      this.motionY = motionY;
      this.motionZ = motionZ;
      this.entityList = entityList;
      this.maxAge = 8;
      if(tag != null) {
         this.spellData = tag.getTagList(keys[11], 10);
         if(this.spellData.tagCount() == 0) {
            this.spellData = null;
         } else {
            // Each entry gets two ticks, minus one: for example, 3 entries give maxAge 5, which
            // covers ticks 0, 2 and 4. One flicker entry adds 15, making 20.
            this.maxAge = this.spellData.tagCount() * 2 - 1;

            for(int i = 0; i < this.spellData.tagCount(); ++i) {
               if(this.spellData.getCompoundTagAt(i).getBoolean(keys[1])) {
                  this.flickering = true;
                  this.maxAge += 15;
                  break;
               }
            }
         }
      }

   }

   @Override
   public int getRenderType() {
      return 0;
   }

   @Override
   public void render(Tessellator tessellator, float f, float f1, float f2, float f3, float f4, float f5) {
   }

   @Override
   public void tick() {
      // On the first tick only, the sound name is keys[2] plus a large or small suffix, plus
      // another suffix when hidden. Three or more entries always count as large; with fewer, any
      // entry of type 1 makes it large.
      if(this.tickCount == 0 && this.spellData != null) {
         boolean hidden = this.isPlayerHidden();
         boolean large = false;
         if(this.spellData.tagCount() < 3) {
            for(int color = 0; color < this.spellData.tagCount(); ++color) {
               if(this.spellData.getCompoundTagAt(color).getByte(keys[8]) == 1) {
                  large = true;
                  break;
               }
            }
         } else {
            large = true;
         }

         String flicker = (new StringBuilder()).append(keys[2]).append(large?keys[3]:keys[6]).append(hidden?keys[7]:"").toString();
         this.world.playSound(this.posX, this.posY, this.posZ, flicker, 20.0F, 0.95F + this.rand.nextFloat() * 0.1F, true);
      }

      // tickCount/2 selects the entry, which spaces entries two ticks apart and keeps the index
      // below the list size.
      if(this.tickCount % 2 == 0 && this.spellData != null && this.tickCount / 2 < this.spellData.tagCount()) {
         int color1 = this.tickCount / 2;
         CompoundTag fade = this.spellData.getCompoundTagAt(color1);
         byte type = fade.getByte(keys[8]);
         boolean large1 = fade.getBoolean(keys[0]);
         boolean flicker1 = fade.getBoolean(keys[1]);
         int[] color2 = fade.getIntArray(keys[5]);
         int[] fade1 = fade.getIntArray(keys[4]);
         // Type 1 is a larger sphere (speed 0.5, size 4), types 2 and 3 trace outlines from point
         // lists, type 4 is a cloud, and any other value is a small sphere (0.25, size 2).
         if(type == 1) {
            this.spawnSphere(0.5D, 4, color2, fade1, large1, flicker1);
         } else if(type == 2) {
            this.spawnShape(0.5D, new double[][]{{0.0D, 1.0D}, {0.3455D, 0.309D}, {0.9511D, 0.309D}, {0.3795918367346939D, -0.12653061224489795D}, {0.6122448979591837D, -0.8040816326530612D}, {0.0D, -0.35918367346938773D}}, color2, fade1, large1, flicker1, false);
         } else if(type == 3) {
            this.spawnShape(0.5D, new double[][]{{0.0D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.6D}, {0.6D, 0.6D}, {0.6D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.0D}, {0.4D, 0.0D}, {0.4D, -0.6D}, {0.2D, -0.6D}, {0.2D, -0.4D}, {0.0D, -0.4D}}, color2, fade1, large1, flicker1, true);
         } else if(type == 4) {
            this.spawnCloud(color2, fade1, large1, flicker1);
         } else {
            this.spawnSphere(0.25D, 2, color2, fade1, large1, flicker1);
         }

         // Only the first colour is used. The masks pull out the 8-bit channels, so 0xFF8000 gives
         // red 1.0, green about 0.5 and blue 0.0.
         int rgb = color2[0];
         float red = (float)((rgb & 16711680) >> 16) / 255.0F;
         float green = (float)((rgb & '\uff00') >> 8) / 255.0F;
         float blue = (float)((rgb & 255) >> 0) / 255.0F;
         ColoredParticle particle = new ColoredParticle(this.world, this.posX, this.posY, this.posZ);
         particle.setRgb(red, green, blue);
         this.entityList.addEffect(particle);
      }

      ++this.tickCount;
      if(this.tickCount > this.maxAge) {
         if(this.flickering) {
            boolean tracks = this.isPlayerHidden();
            String flicker2 = (new StringBuilder()).append(keys[2]).append(tracks?keys[10]:keys[9]).toString();
            this.world.playSound(this.posX, this.posY, this.posZ, flicker2, 20.0F, 0.9F + this.rand.nextFloat() * 0.15F, true);
         }

         this.setDead();
      }

   }

   /**
    * Counts as hidden when there is no client or player, or when the player is at least 16 blocks
    * away (squared distance 256).
    */
   private boolean isPlayerHidden() {
      boolean hidden = false;
      Minecraft mc = Minecraft.getInstance();
      if(mc != null && mc.player != null) {
         if(mc.player.getDistanceSq(this.posX, this.posY, this.posZ) >= 256.0D) {
            hidden = true;
         }
      } else {
         hidden = true;
      }

      return hidden;
   }

   /**
    * color must be non-empty, because nextInt needs a positive bound. A null or empty fade array
    * just leaves the fade colour unset.
    */
   private void spawnParticle(double x, double y, double z, double motionX, double motionY, double motionZ, int[] color, int[] fadeColor, boolean large, boolean flicker) {
      FireworkParticle particle = new FireworkParticle(this.world, x, y, z, motionX, motionY, motionZ, this.entityList);
      particle.setTrailing(large);
      particle.setFlickering(flicker);
      particle.setColor(color[this.rand.nextInt(color.length)]);
      if(fadeColor != null && fadeColor.length > 0) {
         particle.setFadeColor(fadeColor[this.rand.nextInt(fadeColor.length)]);
      }

      this.entityList.addEffect(particle);
   }

   /**
    * Walks a (2*size+1)^3 integer grid and jitters each point by up to ±0.5. Dividing by
    * length/speed gives each velocity a magnitude near speed, with Gaussian noise in the length.
    */
   private void spawnSphere(double speed, int size, int[] color, int[] fadeColor, boolean large, boolean flicker) {
      double x = this.posX;
      double y = this.posY;
      double z = this.posZ;

      for(int dy = -size; dy <= size; ++dy) {
         for(int dx = -size; dx <= size; ++dx) {
            for(int dz = -size; dz <= size; ++dz) {
               double dx1 = (double)dx + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
               double dy1 = (double)dy + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
               double dz1 = (double)dz + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
               double len = MathHelper.sqrt(dx1 * dx1 + dy1 * dy1 + dz1 * dz1) / speed + this.rand.nextGaussian() * 0.05D;
               this.spawnParticle(x, y, z, dx1 / len, dy1 / len, dz1 / len, color, fadeColor, large, flicker);
               // only the outer shell of the cube emits particles, so the interior is skipped
               if(dy != -size && dy != size && dx != -size && dx != size) {
                  // dz jumps from -size to size-1, and the loop increment then lands on size, so
                  // each inner row emits only its two end points.
                  dz += size * 2 - 1;
               }
            }
         }
      }

   }

   /**
    * Emits the first point once, then three copies of the outline, each turned about the vertical
    * axis by rot + d*pi*zScale. Each segment is sampled at e = 0.25, 0.5, 0.75 and 1.0, and every
    * sample is mirrored with ez = ±1. prevX and prevY are not reset between copies, so each later
    * copy starts its first segment from the last point.
    */
   private void spawnShape(double speed, double[][] points, int[] color, int[] fadeColor, boolean large, boolean flicker, boolean flipZ) {
      double prevX = points[0][0];
      double prevY = points[0][1];
      this.spawnParticle(this.posX, this.posY, this.posZ, prevX * speed, prevY * speed, 0.0D, color, fadeColor, large, flicker);
      float rot = this.rand.nextFloat() * 3.1415927F;
      // flipZ picks a much smaller angle step, 0.034 instead of 0.34 of pi, so the three copies
      // nearly overlap.
      double zScale = flipZ?0.034D:0.34D;

      for(int d = 0; d < 3; ++d) {
         double r = rot + d * 3.1415927F * zScale;

         double ez;
         for(int v = 1; v < points.length; ++v) {
            double t = points[v][0];
            double t1 = points[v][1];

            for(double e = 0.25D; e <= 1.0D; e += 0.25D) {
               double px = (prevX + (t - prevX) * e) * speed;
               double py = (prevY + (t1 - prevY) * e) * speed;
               double dx = px * Math.sin(r);
               double dz = px * Math.cos(r);

               for(ez = -1.0D; ez <= 1.0D; ez += 2.0D) {
                  // The rotated horizontal parts are swapped into x = dz*ez and z = dx*ez, so ez =
                  // -1 gives the point reflected through the vertical axis.
                  this.spawnParticle(this.posX, this.posY, this.posZ, dz * ez, py, dx * ez, color, fadeColor, large, flicker);
               }
            }

            prevX = t;
            prevY = t1;
         }
      }

   }

   private void spawnCloud(int[] color, int[] fadeColor, boolean large, boolean flicker) {
      // All 70 particles share one small Gaussian drift, take half the burst's motion, and get an
      // extra upward component of 0 to 0.5.
      double offsetX = this.rand.nextGaussian() * 0.05D;
      double offsetZ = this.rand.nextGaussian() * 0.05D;

      for(int i = 0; i < 70; ++i) {
         double velX = this.motionX * 0.5D + this.rand.nextGaussian() * 0.15D + offsetX;
         double velZ = this.motionZ * 0.5D + this.rand.nextGaussian() * 0.15D + offsetZ;
         double velY = this.motionY * 0.5D + this.rand.nextDouble() * 0.5D;
         this.spawnParticle(this.posX, this.posY, this.posZ, velX, velY, velZ, color, fadeColor, large, flicker);
      }

   }

   // Each character is XOR-masked with a repeating five-value key.
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
         case 0:
            mask = 45;
            break;
         case 1:
            mask = 33;
            break;
         case 2:
            mask = 72;
            break;
         case 3:
            mask = 47;
            break;
         default:
            mask = 5;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static {
      keys = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
   }
}
