/*
 * Collects vertices in an int array and sends them to OpenGL as client-side vertex arrays. Each
 * vertex takes eight ints (32 bytes): position floats at 0 to 2, texture coordinates at 3 and 4,
 * packed color at 5, packed normal at 6 and the second-unit coordinate at 7. begin resets the
 * counts and attribute flags, and the setters store the current attribute values. emitVertex
 * writes those values with each position, and flush copies the array into the direct buffer,
 * points GL at each enabled attribute, draws and clears. sortTriangles and loadState reorder or
 * restore buffered data between draws.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.PriorityQueue;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class Tessellator {

   /**
    * Direct buffer handed to GL; the int, float and short views below share its memory, so ints
    * copied in through intBuffer are what the other views read.
    */
   private ByteBuffer byteBuffer;
   private IntBuffer intBuffer;
   private FloatBuffer floatBuffer;
   private ShortBuffer shortBuffer;
   /**
    * Eight ints per vertex; capacity counts ints, not vertices or bytes.
    */
   private int[] vertexData;
   /**
    * vertexCount counts vertices in the batch, vertexIndex counts ints written (eight per vertex),
    * and vertexCounter counts vertices since the last clear, which keeps automatic flushes on
    * four-vertex boundaries.
    */
   private int vertexCount;
   private double texU;
   private double texV;
   /**
    * Stored raw in slot 7 and read by flush as two shorts, one coordinate each for the second
    * texture unit.
    */
   private int tint;
   private int color;
   private boolean hasColor;
   private boolean hasTexCoord;
   private boolean hasTint;
   private boolean hasNormal;
   private int vertexIndex;
   private int vertexCounter;
   /**
    * While true, setColorRgba ignores every call until the next begin.
    */
   private boolean disabled;
   public int drawMode;
   public double offsetX;
   public double offsetY;
   public double offsetZ;
   /**
    * Three signed bytes packed by setNormal, with x in the lowest byte.
    */
   private int normal;
   public static Tessellator instance;
   public boolean drawing;
   private int capacity;
   private boolean clipping = false;
   private static boolean littleEndian;
   public static boolean bufferingEnabled;

   /**
    * 65536 ints hold 8192 vertices; the field initializers run inside the delegated constructor,
    * so autoDraw is true there and becomes false only here.
    */
   public Tessellator() {
      this(65536);
      this.autoDraw = false;
   }

   public Tessellator(int capacity) {
      this.capacity = capacity;
      // Four bytes per int.
      this.byteBuffer = BufferUtil.allocate(capacity * 4);
      this.intBuffer = this.byteBuffer.asIntBuffer();
      this.floatBuffer = this.byteBuffer.asFloatBuffer();
      this.shortBuffer = this.byteBuffer.asShortBuffer();
      this.vertexData = new int[capacity];
      // The initializer that sets pieces to null runs before this, so this array is the one that
      // remains.
      this.pieces = new EntityPose[4];

      for(int i = 0; i < this.pieces.length; ++i) {
         this.pieces[i] = new EntityPose();
      }

   }

   public int flush() {
      if(!this.drawing) {
         throw new IllegalStateException(stringTable[3]);
      } else {
         // Cleared before drawing, so a later begin is allowed even if nothing is drawn.
         this.drawing = false;
         // while clipping in native mode the buffered vertices are dropped without drawing
         if(this.vertexCount > 0 && !(this.clipping && Utils.isNativeMode())) {
            // Copies vertexIndex ints and limits the byte buffer to them; 4 vertices give 32 ints
            // and a limit of 128 bytes.
            this.intBuffer.clear();
            this.intBuffer.put(this.vertexData, 0, this.vertexIndex);
            this.byteBuffer.position(0);
            this.byteBuffer.limit(this.vertexIndex * 4);
            if(this.hasTexCoord) {
               // Offsets are in units of each view: float 3 and short 14 are bytes 12 and 28, and
               // bytes 20 and 24 are ints 5 and 6; each pointer uses a 32-byte stride, one vertex.
               this.floatBuffer.position(3);
               GL11.glTexCoordPointer(2, 32, this.floatBuffer);
               GL11.glEnableClientState(32888);
            }

            if(this.hasTint) {
               // The second-unit pointer must be set while that unit is client-active, so the unit
               // is switched and then restored around it.
               MultiTexture.setClientActiveTexture(MultiTexture.secondTextureUnit);
               this.shortBuffer.position(14);
               GL11.glTexCoordPointer(2, 32, this.shortBuffer);
               GL11.glEnableClientState(32888);
               MultiTexture.setClientActiveTexture(MultiTexture.activeTextureUnit);
            }

            if(this.hasColor) {
               this.byteBuffer.position(20);
               GL11.glColorPointer(4, true, 32, this.byteBuffer);
               GL11.glEnableClientState(32886);
            }

            if(this.hasNormal) {
               this.byteBuffer.position(24);
               GL11.glNormalPointer(32, this.byteBuffer);
               GL11.glEnableClientState(32885);
            }

            this.floatBuffer.position(0);
            GL11.glVertexPointer(3, 32, this.floatBuffer);
            GL11.glEnableClientState(32884);
            GL11.glDrawArrays(this.drawMode, 0, this.vertexCount);
            GL11.glDisableClientState(32884);
            if(this.hasTexCoord) {
               GL11.glDisableClientState(32888);
            }

            if(this.hasTint) {
               MultiTexture.setClientActiveTexture(MultiTexture.secondTextureUnit);
               GL11.glDisableClientState(32888);
               MultiTexture.setClientActiveTexture(MultiTexture.activeTextureUnit);
            }

            if(this.hasColor) {
               GL11.glDisableClientState(32886);
            }

            if(this.hasNormal) {
               GL11.glDisableClientState(32885);
            }
         }

         // Computed before clear resets vertexIndex; the result is the batch size in bytes.
         int byteCount = this.vertexIndex * 4;
         this.clear();
         return byteCount;
      }
   }

   public SortedVertexData sortTriangles(float cameraX, float cameraY, float cameraZ) {
      // Returns null when nothing is buffered.
      if(this.vertexIndex < 1) {
         return null;
      } else {
         int[] data = new int[this.vertexIndex];
         // Stored positions already include the offset, so the camera is shifted by the same
         // offset to compare in that space.
         PriorityQueue<Integer> priorityQueue = new PriorityQueue(this.vertexIndex, new QuadDistanceComparator(this.vertexData, cameraX + (float)this.offsetX, cameraY + (float)this.offsetY, cameraZ + (float)this.offsetZ));
         int stride = 32;

         // One queue entry per 32 ints, a group of four vertices; 96 ints give offsets 0, 32 and
         // 64.
         for(int offset = 0; offset < this.vertexIndex; offset += stride) {
            priorityQueue.add(Integer.valueOf(offset));
         }

         int target;

         // Groups are copied in the comparator's order and then written back over vertexData, so a
         // later flush draws them in that order.
         for(target = 0; !priorityQueue.isEmpty(); target += stride) {
            int source = ((Integer)priorityQueue.remove()).intValue();

            for(int j = 0; j < stride; ++j) {
               data[target + j] = this.vertexData[source + j];
            }
         }

         System.arraycopy(data, 0, this.vertexData, 0, data.length);
         // Keeps the sorted array and the current flags so loadState can restore this exact batch.
         return new SortedVertexData(data, this.vertexIndex, this.vertexCount, this.hasTexCoord, this.hasTint, this.hasNormal, this.hasColor);
      }
   }

   public void loadState(SortedVertexData data) {
      // Restores ints and flags but not drawing, drawMode or offsets; the saved array must fit the
      // current capacity or arraycopy throws.
      System.arraycopy(data.getVertexData(), 0, this.vertexData, 0, data.getVertexData().length);
      this.vertexIndex = data.getVertexIndex();
      this.vertexCount = data.getVertexCount();
      this.hasTexCoord = data.hasTexCoord();
      this.hasTint = data.hasTint();
      this.hasColor = data.hasColor();
      this.hasNormal = data.hasNormal();
   }

   public void clear() {
      // Resets only counts and the buffer position; flags, drawMode and drawing stay as they are,
      // which lets emitVertex continue a batch after an automatic flush.
      this.vertexCount = 0;
      this.byteBuffer.clear();
      this.vertexIndex = 0;
      this.vertexCounter = 0;
   }

   public void beginQuads() {
      this.begin(7);
   }

   public void begin(int drawMode) {
      // Nested begin calls are rejected.
      if(this.drawing) {
         throw new IllegalStateException(stringTable[0]);
      } else {
         this.drawing = true;
         this.clear();
         this.drawMode = drawMode;
         // Flags are reset so attributes from the previous batch are not written unless set again.
         this.hasNormal = false;
         this.hasColor = false;
         this.hasTexCoord = false;
         this.hasTint = false;
         this.disabled = false;
      }
   }

   public void setTexCoord(double u, double v) {
      this.hasTexCoord = true;
      this.texU = u;
      this.texV = v;
   }

   public void setTint(int tint) {
      this.hasTint = true;
      this.tint = tint;
   }

   public void setColorChecked(float red, float green, float blue) {
      // Scales components from 0 to 1 up to 0 to 255 by truncation, so 0.5 gives 127.
      int i = (int)(red * 255.0F);
      int j = (int)(green * 255.0F);
      int k = (int)(blue * 255.0F);
      // With the renderer's lighting enabled and a world loaded, the given color is replaced by
      // random components from 0 to 254, drawn anew on each call.
      if(Client2.INSTANCE.renderer.lighting.isEnabled() && Minecraft.getPlayer().world != null) {
         Random random = new Random();
         i = random.nextInt(255);
         j = random.nextInt(255);
         k = random.nextInt(255);
      }

      // With fog enabled, alpha is the fog end value cast to int and later clamped to 0 to 255;
      // otherwise alpha is 255.
      if(Client2.INSTANCE.renderer.fog.isEnabled() && Minecraft.getPlayer().world != null) {
         this.setColorRgba(i, j, k, (int)Client2.INSTANCE.renderer.fog.getFogEnd());
      } else {
         this.setColor(i, j, k);
      }

   }

   public void setColor(float red, float green, float blue, float alpha) {
      this.setColorRgba((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F), (int)(alpha * 255.0F));
   }

   public void setColor(int red, int green, int blue) {
      // Alpha is 255 in both branches.
      if(Minecraft.getPlayer().world != null) {
         this.setColorRgba(red, green, blue, 255);
      } else {
         this.setColorRgba(red, green, blue, 255);
      }

   }

   public void setColorRgba(int red, int green, int blue, int alpha) {
      if(!this.disabled) {
         // Clamps each component to 0 to 255, so 300 becomes 255 and -4 becomes 0.
         if(red > 255) {
            red = 255;
         }

         if(green > 255) {
            green = 255;
         }

         if(blue > 255) {
            blue = 255;
         }

         if(alpha > 255) {
            alpha = 255;
         }

         if(red < 0) {
            red = 0;
         }

         if(green < 0) {
            green = 0;
         }

         if(blue < 0) {
            blue = 0;
         }

         if(alpha < 0) {
            alpha = 0;
         }

         this.hasColor = true;
         // Packs so that, stored in native byte order, the bytes run red, green, blue, alpha; on a
         // little-endian machine, red 255 with alpha 255 gives 0xFF0000FF.
         if(littleEndian) {
            this.color = alpha << 24 | blue << 16 | green << 8 | red;
         } else {
            this.color = red << 24 | green << 16 | blue << 8 | alpha;
         }
      }

   }

   public void addVertexWithTexCoord(double x, double y, double z, double cameraX, double cameraY) {
      // The last two arguments become texture coordinates; hasTexCoord stays set, so later
      // vertices in the batch reuse them until changed.
      this.setTexCoord(cameraX, cameraY);
      this.emitVertex(x, y, z);
   }

   public void emitVertex(double x, double y, double z) {
      // A growable buffer doubles once fewer than 32 ints remain, so capacity 65536 grows to
      // 131072 when vertexIndex reaches 65504; old ints are copied, and the new direct buffer is
      // filled from them at the next flush.
      if(this.growable && this.vertexIndex >= this.capacity - 32) {
         Utils.log(stringTable[1] + this.capacity + stringTable[2] + this.capacity * 2);
         this.capacity *= 2;
         int[] data = new int[this.capacity];
         System.arraycopy(this.vertexData, 0, data, 0, this.vertexData.length);
         this.vertexData = data;
         this.byteBuffer = BufferUtil.allocate(this.capacity * 4);
         this.intBuffer = this.byteBuffer.asIntBuffer();
         this.floatBuffer = this.byteBuffer.asFloatBuffer();
         this.shortBuffer = this.byteBuffer.asShortBuffer();
         // When present, sections is kept at one slot per four ints of the new capacity.
         if(this.sections != null) {
            Section[] newSections = new Section[this.capacity / 4];
            System.arraycopy(this.sections, 0, newSections, 0, this.sections.length);
            this.sections = newSections;
         }
      }

      ++this.vertexCounter;
      // Only enabled attributes are written; other slots keep older contents, which flush does not
      // read because their pointers stay off.
      if(this.hasTexCoord) {
         this.vertexData[this.vertexIndex + 3] = Float.floatToRawIntBits((float)this.texU);
         this.vertexData[this.vertexIndex + 4] = Float.floatToRawIntBits((float)this.texV);
      }

      if(this.hasTint) {
         this.vertexData[this.vertexIndex + 7] = this.tint;
      }

      if(this.hasColor) {
         this.vertexData[this.vertexIndex + 5] = this.color;
      }

      if(this.hasNormal) {
         this.vertexData[this.vertexIndex + 6] = this.normal;
      }

      // Offsets are added here, so changing them affects only later vertices.
      this.vertexData[this.vertexIndex + 0] = Float.floatToRawIntBits((float)(x + this.offsetX));
      this.vertexData[this.vertexIndex + 1] = Float.floatToRawIntBits((float)(y + this.offsetY));
      this.vertexData[this.vertexIndex + 2] = Float.floatToRawIntBits((float)(z + this.offsetZ));
      this.vertexIndex += 8;
      ++this.vertexCount;
      // A fixed-size buffer flushes only after a whole group of four vertices, so no quad is
      // split; drawing is switched back on, and the kept flags and drawMode let the batch
      // continue.
      if(!this.growable && this.vertexCounter % 4 == 0 && this.vertexIndex >= this.capacity - 32) {
         this.flush();
         this.drawing = true;
      }

   }

   public void setColorRgb(int color) {
      // Splits 0xRRGGBB into bytes, so 0x336699 gives 51, 102 and 153 with alpha 255.
      this.setColor(color >> 16 & 255, color >> 8 & 255, color & 255);
   }

   public void setColorAlpha(int color, int alpha) {
      // Same split, with the given alpha clamped by setColorRgba.
      this.setColorRgba(color >> 16 & 255, color >> 8 & 255, color & 255, alpha);
   }

   public void disable() {
      // Lasts until the next begin, which clears it.
      this.disabled = true;
   }

   public void setNormal(float x, float y, float z) {
      this.hasNormal = true;
      // Each component times 127 is truncated to a signed byte kept in 8 bits; (0, -1, 0) gives
      // byte 0x81 and so 0x8100, and values past ±1 wrap, with 2.0 becoming -2.
      this.normal = 0 | (byte)((int)(x * 127.0F)) & 255 | ((byte)((int)(y * 127.0F)) & 255) << 8 | ((byte)((int)(z * 127.0F)) & 255) << 16;
   }

   public void setOffset(double x, double y, double z) {
      this.offsetX = x;
      this.offsetY = y;
      this.offsetZ = z;
   }

   public void translate(float x, float y, float z) {
      // Adds to the current offset, while setOffset replaces it.
      this.offsetX += (double)x;
      this.offsetY += (double)y;
      this.offsetZ += (double)z;
   }

   public boolean isClipping() {
      return this.clipping;
   }

   public void setClipping(boolean clipping) {
      this.clipping = clipping;
   }

   static {
      // 524288 ints hold 65536 vertices; littleEndian is set once here and used for every color
      // packed afterwards.
      instance = new Tessellator(524288);
      littleEndian = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
      bufferingEnabled = false;
   }

   public boolean autoDraw = true;
   public int drawFlags = 0;
   /**
    * When true, emitVertex grows the arrays instead of flushing when nearly full.
    */
   public boolean growable = true;
   private EntityPose[] pieces = null;
   /**
    * When not null, it is resized along with the buffer in emitVertex.
    */
   private Section[] sections = null;

   private void drawRange(int startVertex, int endVertex) {
      // Arguments count groups of four vertices, so drawRange(2, 5) draws 12 vertices from vertex
      // 8; nothing is copied from vertexData, and only the second-unit state is enabled here and
      // left on.
      int count = endVertex - startVertex;
      if(count > 0) {
         startVertex *= 4;
         endVertex = count * 4;
         this.floatBuffer.position(3);
         GL11.glTexCoordPointer(2, 32, this.floatBuffer);
         MultiTexture.setClientActiveTexture(MultiTexture.secondTextureUnit);
         this.shortBuffer.position(14);
         GL11.glTexCoordPointer(2, 32, this.shortBuffer);
         GL11.glEnableClientState(32888);
         MultiTexture.setClientActiveTexture(MultiTexture.activeTextureUnit);
         this.byteBuffer.position(20);
         GL11.glColorPointer(4, true, 32, this.byteBuffer);
         this.floatBuffer.position(0);
         GL11.glVertexPointer(3, 32, this.floatBuffer);
         GL11.glDrawArrays(this.drawMode, startVertex, endVertex);
      }
   }

   private static final String[] stringTable;

   static {
      // Entry 0 is the begin error, entry 3 the flush error, and entries 1 and 2 surround the two
      // capacities in the growth log.
      stringTable = new String[] {decode(""), decode(""), decode(""), decode("")};
   }

   // string constants are stored XOR-scrambled with a five-step key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         // Keys cycle 71, 66, 101, 41, 105 by index modulo 5.
         switch(index % 5) {
            case 0:
               key = 71;
               break;
            case 1:
               key = 66;
               break;
            case 2:
               key = 101;
               break;
            case 3:
               key = 41;
               break;
            default:
               key = 105;
               break;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }
}
