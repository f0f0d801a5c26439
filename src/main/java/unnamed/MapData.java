/*
 * Keeps one map's 128x128 grid of color bytes, its scale and offsets, a marker set, and one
 * tracker for each player who is watching it. readFromNBT and writeToNBT move the grid and
 * settings to and from a tag. updateTracking drops players who no longer qualify and rebuilds
 * their markers. markBlockDirty widens each tracker's dirty row range for a column.
 * PlayerTracker.nextPacket turns the shared state into one of three byte packets: type 2 for
 * scale, type 1 for markers, type 0 for one column of colors. handleUpdate applies those same
 * three formats on the receiving side.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapData extends Storable {
   public int offsetX;
   public int offsetZ;
   public byte unlimitedTracking;
   public byte scale;
   /**
    * Holds 128*128 = 16384 cells in row-major order; a cell at column x and row z is at index x +
    * z*128, the layout that reading, column packets and handleUpdate all use.
    */
   public byte[] colors = new byte[16384];
   /**
    * This list and trackerByPlayer hold the same PlayerTracker objects, and every add or remove
    * below changes both so they stay in step.
    */
   public List trackers = new ArrayList();
   private Map trackerByPlayer = new HashMap();
   /**
    * Marker keys are strings; a LinkedHashMap keeps insertion order, so marker packets list
    * markers in the order they were added.
    */
   public Map markers = new LinkedHashMap();
   /**
    * Filled by the static block at class load; the tag keys and marker key prefixes below are
    * looked up here by index.
    */
   private static final String[] strings;

   public MapData(String name) {
      super(name);
   }

   @Override
   public void readFromNBT(CompoundTag tag) {
      this.unlimitedTracking = tag.getByte(strings[5]);
      this.offsetX = tag.getInteger(strings[3]);
      this.offsetZ = tag.getInteger(strings[4]);
      this.scale = tag.getByte(strings[2]);
      // Scale is clamped to 0..4, so a stored 7 loads as 4 and a stored -2 loads as 0; addMarker
      // uses it as a shift, giving 1 to 16 world units per map pixel.
      if (this.scale < 0) {
         this.scale = 0;
      }

      if (this.scale > 4) {
         this.scale = 4;
      }

      short width = tag.getShort(strings[8]);
      short height = tag.getShort(strings[7]);
      // Only an exact 128x128 size takes the stored array as is; its length is not checked against
      // 16384.
      if (width == 128 && height == 128) {
         this.colors = tag.getByteArray(strings[6]);
      } else {
         // Centers color data of another size in the 128x128 grid
         byte[] data = tag.getByteArray(strings[6]);
         this.colors = new byte[16384];
         // Padding centres a smaller grid: 64x64 gives padX = padZ = 32, so it fills rows and
         // columns 32..95. A 256-wide grid gives padX = -64, so source columns 64..191 land on
         // 0..127 and the bounds checks drop the rest.
         int padX = (128 - width) / 2;
         int padZ = (128 - height) / 2;

         for(int row = 0; row < height; ++row) {
            int targetRow = row + padZ;
            if (targetRow >= 0 && targetRow < 128) {
               for(int col = 0; col < width; ++col) {
                  int targetCol = col + padX;
                  if (targetCol >= 0 && targetCol < 128) {
                     this.colors[targetCol + targetRow * 128] = data[col + row * width];
                  }
               }
            }
         }
      }

   }

   @Override
   public void writeToNBT(CompoundTag tag) {
      tag.setByte(strings[5], this.unlimitedTracking);
      tag.setInteger(strings[3], this.offsetX);
      tag.setInteger(strings[4], this.offsetZ);
      tag.setByte(strings[2], this.scale);
      // The size is always written as 128x128, so a reload takes the direct branch of readFromNBT.
      tag.setShort(strings[8], (short)128);
      tag.setShort(strings[7], (short)128);
      tag.setByteArray(strings[6], this.colors);
   }

   /**
    * Registers the player if new, then walks every tracker. Trackers whose player is dead, or who
    * lacks the stack while the stack has no holder, are removed from both collections. Survivors
    * whose dimension equals unlimitedTracking get a type 0 marker under their name. A held stack
    * adds one type 1 marker for its holder.
    */
   public void updateTracking(Player2 player, ItemStack2 stack) {
      if (!this.trackerByPlayer.containsKey(player)) {
         PlayerTracker tracker = new PlayerTracker(player);
         this.trackerByPlayer.put(player, tracker);
         this.trackers.add(tracker);
      }

      // The caller's own marker goes as soon as the stack leaves their inventory, even though
      // their tracker is kept.
      if (!player.inventory.hasItem(stack)) {
         this.markers.remove(player.getName());
      }

      for(int i = 0; i < this.trackers.size(); ++i) {
         PlayerTracker tracker = (PlayerTracker)this.trackers.get(i);
         if (!tracker.player.isDead && (tracker.player.inventory.hasItem(stack) || stack.getHolder())) {
            // Player markers are placed only when the stack has no holder, so a held stack shows
            // the holder marker and no player markers.
            if (!stack.getHolder() && tracker.player.dimension == this.unlimitedTracking) {
               this.addMarker(0, tracker.player.world, tracker.player.getName(), (double)tracker.player.posX, (double)tracker.player.posZ, (double)tracker.player.rotationYaw);
            }
         } else {
            this.trackerByPlayer.remove(tracker.player);
            this.trackers.remove(tracker);
         }
      }

      if (stack.getHolder()) {
         // The holder's key has a prefix from the strings table, so it cannot collide with a
         // player-name key. Its facing becomes yaw in 90-degree steps: a hangingDirection of 2
         // gives 180.
         this.addMarker(1, player.world, strings[1] + stack.getHolderRef().getName(), (double)stack.getHolderRef().blockX, (double)stack.getHolderRef().blockZ, (double)(stack.getHolderRef().hangingDirection * 90));
      }

   }

   /**
    * Converts world x/z to map space, then stores, pins or drops the marker under key. A later
    * call with the same key replaces the earlier marker.
    */
   private void addMarker(int type, World world, String key, double x, double z, double yaw) {
      int scaleFactor = 1 << this.scale;
      // With scale 2 the factor is 4, so x = offsetX + 40 gives relX = 10. markerX = (int)(20 +
      // 0.5) = 20, because marker positions are in half-pixels.
      float relX = (float)(x - (double)this.offsetX) / (float)scaleFactor;
      float relZ = (float)(z - (double)this.offsetZ) / (float)scaleFactor;
      byte markerX = (byte)((int)((double)(relX * 2.0F) + (double)0.5F));
      byte markerZ = (byte)((int)((double)(relZ * 2.0F) + (double)0.5F));
      byte rotation;
      // Inside +-63 map pixels the marker is drawn at its true spot with a 16-step facing.
      if (relX >= -63.0F && relZ >= -63.0F && relX <= 63.0F && relZ <= 63.0F) {
         // The +-8 term rounds to the nearest 22.5-degree step: yaw 90 gives (98*16)/360 = 4.35,
         // so 4, and yaw -90 gives -4 after truncation toward zero. The packet keeps only the low
         // 4 bits.
         rotation = (byte)((int)((yaw + (yaw < (double)0.0F ? (double)-8.0F : (double)8.0F)) * (double)16.0F / (double)360.0F));
         if (this.unlimitedTracking < 0) {
            int time = (int)(world.getWorldTime() / 10L);
            // A negative unlimitedTracking replaces the facing with a value from 0 to 15 taken
            // from world time. It changes every 10 ticks, so the arrow spins instead of pointing.
            rotation = (byte)(time * time * 34187121 + time * 121 >> 15 & 15);
         }
      } else {
         // Markers 320 or more map pixels away on either axis are removed rather than drawn.
         if (Math.abs(relX) >= 320.0F || Math.abs(relZ) >= 320.0F) {
            this.markers.remove(key);
            return;
         }

         // Out of range: pin the marker to the map edge
         type = 6;
         rotation = 0;
         // (byte)(int)128.5 is (byte)128, which is -128, the lowest edge. The other edge uses 127,
         // so a pinned marker sits on the border of the marker range.
         if (relX <= -63.0F) {
            markerX = (byte)((int)128.5);
         }

         if (relZ <= -63.0F) {
            markerZ = (byte)((int)128.5);
         }

         if (relX >= 63.0F) {
            markerX = 127;
         }

         if (relZ >= 63.0F) {
            markerZ = 127;
         }
      }

      this.markers.put(key, new MapMarker((byte)type, markerX, markerZ, rotation));
   }

   /**
    * Returns null for a player with no tracker; otherwise that tracker chooses the next packet.
    */
   public byte[] getUpdatePacket(ItemStack2 stack, World world, Player2 player) {
      PlayerTracker tracker = (PlayerTracker)this.trackerByPlayer.get(player);
      return tracker == null ? null : tracker.nextPacket(stack);
   }

   /**
    * column must be 0..127. Every tracker's range for that column grows to cover minRow..maxRow,
    * where -1 means clean. A range of 10..20 merged with 5..15 becomes 5..20.
    */
   public void markBlockDirty(int column, int minRow, int maxRow) {
      super.markDirty();

      for(int i = 0; i < this.trackers.size(); ++i) {
         PlayerTracker tracker = (PlayerTracker)this.trackers.get(i);
         if (tracker.dirtyMin[column] < 0 || tracker.dirtyMin[column] > minRow) {
            tracker.dirtyMin[column] = minRow;
         }

         if (tracker.dirtyMax[column] < 0 || tracker.dirtyMax[column] < maxRow) {
            tracker.dirtyMax[column] = maxRow;
         }
      }

   }

   /**
    * data[0] picks the format. Type 0 is {0, column, startRow, colors...}. Type 1 is three bytes
    * per marker after the header. Type 2 is {2, scale}. Any other first byte is ignored.
    */
   public void handleUpdate(byte[] data) {
      if (data[0] == 0) {
         int column = data[1] & 255;
         int startRow = data[2] & 255;

         for(int i = 0; i < data.length - 3; ++i) {
            // Bytes go down one column: {0, 5, 10, a, b} writes a at row 10 and b at row 11 of
            // column 5, so startRow plus the count must not pass 127.
            this.colors[(i + startRow) * 128 + column] = data[i + 3];
         }

         this.markDirty();
      } else if (data[0] == 1) {
         this.markers.clear();

         // Incoming markers replace the whole map. Keys are a prefix plus the list index, since
         // the packet carries no names.
         for(int i = 0; i < (data.length - 1) / 3; ++i) {
            // Each first byte packs the type in its high nibble and the facing in its low nibble,
            // the reverse of the packing in nextPacket.
            byte type = (byte)(data[i * 3 + 1] >> 4);
            byte x = data[i * 3 + 2];
            byte z = data[i * 3 + 3];
            byte rotation = (byte)(data[i * 3 + 1] & 15);
            this.markers.put(strings[0] + i, new MapMarker(type, x, z, rotation));
         }
      } else if (data[0] == 2) {
         this.scale = data[1];
      }

   }

   /**
    * Same registration as the start of updateTracking, with no marker or liveness checks, and it
    * hands back the tracker.
    */
   public PlayerTracker getOrCreateTracker(Player2 player) {
      PlayerTracker tracker = (PlayerTracker)this.trackerByPlayer.get(player);
      if (tracker == null) {
         tracker = new PlayerTracker(player);
         this.trackerByPlayer.put(player, tracker);
         this.trackers.add(tracker);
      }

      return tracker;
   }

   static {
      // Each pass of the outer loop builds one string from a char array, altering each char with a
      // key that repeats every five positions, then interns it. state picks the slot it fills and
      // which slot comes next, and the last state publishes the finished array into strings.
      String[] decoded = new String[9];
      String[] target = decoded;
      int decodeIndex = 0;
      String input = "";
      int previous = -1;
      decode:
      while (true) {
         int state = previous;
         char[] chars = input.toCharArray();
         int length = chars.length;
         int i = 0;
         int end = length;
         char[] buf = chars;
         int pos;
         if (length == 1) {
            pos = 0;
         } else {
            pos = 1;
         }

         while (true) {
            if (pos == 0) {
               char[] chunk = buf;
               int index = i;

               while(true) {
                  char ch = chunk[index];
                  int key;
                  switch(i % 5) {
                  case 0:
                     key = 66;
                     break;
                  case 1:
                     key = 95;
                     break;
                  case 2:
                     key = 95;
                     break;
                  case 3:
                     key = 76;
                     break;
                  default:
                     key = 39;
                  }

                  chunk[index] = (char)(ch ^ key);
                  ++i;
                  if ((end = end) != 0) {
                     break;
                  }

                  chunk = buf;
                  index = end;
               }

               pos = 1;
               continue;
            }

            if ((end = end) <= i) {
               String value = (new String(buf)).intern();
               pos = end;
               switch(state) {
               case 0:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 2;
                  input = "";
                  previous = 1;
                  continue decode;
               case 1:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 3;
                  input = "";
                  previous = 2;
                  continue decode;
               case 2:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 4;
                  input = "";
                  previous = 3;
                  continue decode;
               case 3:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 5;
                  input = "";
                  previous = 4;
                  continue decode;
               case 4:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 6;
                  input = "";
                  previous = 5;
                  continue decode;
               case 5:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 7;
                  input = "";
                  previous = 6;
                  continue decode;
               case 6:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 8;
                  input = "";
                  previous = 7;
                  continue decode;
               case 7:
                  target[decodeIndex] = value;
                  strings = decoded;
                  break decode;
               default:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 1;
                  input = "";
                  previous = 0;
                  continue decode;
               }
            }

            pos = 0;
         }
      }
   }

   /**
    * x and z are half-pixel positions from -128 to 127; rotation holds 0..15 once packed, and type
    * is packed into the high nibble of a marker packet's first byte.
    */
   public class MapMarker {
      public byte type;
      public byte x;
      public byte z;
      public byte rotation;

      public MapMarker(byte type, byte x, byte z, byte rotation) {
         this.type = type;
         this.x = x;
         this.z = z;
         this.rotation = rotation;
      }
   }

   /**
    * Per-viewer send state: dirty row ranges for each of the 128 columns, the column cursor, the
    * marker resend countdown and the last marker packet sent.
    */
   public class PlayerTracker {
      public final Player2 player;
      /**
       * A column is clean when both ends are -1. nextPacket sends the rows from dirtyMin to
       * dirtyMax and then sets both to -1.
       */
      public int[] dirtyMin = new int[128];
      public int[] dirtyMax = new int[128];
      private int columnCursor;
      private int ticksUntilResync;
      private byte[] lastSent;
      public int updateCount;
      private boolean sentInitial;

      /**
       * Every column starts dirty over rows 0..127, so the first 128 column packets send the whole
       * map.
       */
      public PlayerTracker(Player2 player) {
         this.player = player;

         for(int i = 0; i < this.dirtyMin.length; ++i) {
            this.dirtyMin[i] = 0;
            this.dirtyMax[i] = 127;
         }

      }

      /**
       * The first call always returns the scale packet. After that, marker packets go out at most
       * every fifth call and only when changed. Otherwise one column from the cursor is sent if it
       * is dirty. The method returns null when there is nothing to send.
       */
      public byte[] nextPacket(ItemStack2 stack) {
         if (!this.sentInitial) {
            byte[] scalePacket = new byte[] { 2, MapData.this.scale };
            this.sentInitial = true;
            return scalePacket;
         } else {
            // Marker list is rebuilt every fifth call and sent unless unchanged
            if (--this.ticksUntilResync < 0) {
               // The countdown starts at 0, so the first call after the scale packet builds
               // markers at once. Resetting it to 4 makes the next build five calls later.
               this.ticksUntilResync = 4;
               byte[] markerPacket = new byte[MapData.this.markers.size() * 3 + 1];
               markerPacket[0] = 1;
               int index = 0;

               for(MapMarker marker : (Collection<MapMarker>)MapData.this.markers.values()) {
                  markerPacket[index * 3 + 1] = (byte)(marker.type << 4 | marker.rotation & 15);
                  markerPacket[index * 3 + 2] = marker.x;
                  markerPacket[index * 3 + 3] = marker.z;
                  ++index;
               }

               // When the stack has a holder, unchanged starts false, so the marker packet is sent
               // on every rebuild even if it matches the last one.
               boolean unchanged = !stack.getHolder();
               if (this.lastSent != null && this.lastSent.length == markerPacket.length) {
                  for(int i = 0; i < markerPacket.length; ++i) {
                     if (markerPacket[i] != this.lastSent[i]) {
                        unchanged = false;
                        break;
                     }
                  }
               } else {
                  unchanged = false;
               }

               if (!unchanged) {
                  this.lastSent = markerPacket;
                  return markerPacket;
               }
            }

            for(int attempt = 0; attempt < 1; ++attempt) {
               // Stepping by 11 modulo 128 reaches all 128 columns every 128 calls, because 11 and
               // 128 share no factor: 0, 11, 22, ..., 121, 4, 15, and so on. The loop runs once,
               // so a clean column gives null for that call.
               int column = this.columnCursor++ * 11 % 128;
               if (this.dirtyMin[column] >= 0) {
                  // Rows 10..20 give rowCount 11 and a 14-byte packet, three header bytes then the
                  // 11 colors down the column.
                  int rowCount = this.dirtyMax[column] - this.dirtyMin[column] + 1;
                  int startRow = this.dirtyMin[column];
                  byte[] columnPacket = new byte[rowCount + 3];
                  columnPacket[0] = 0;
                  columnPacket[1] = (byte)column;
                  columnPacket[2] = (byte)startRow;

                  for(int i = 0; i < columnPacket.length - 3; ++i) {
                     columnPacket[i + 3] = MapData.this.colors[(i + startRow) * 128 + column];
                  }

                  this.dirtyMax[column] = -1;
                  this.dirtyMin[column] = -1;
                  return columnPacket;
               }
            }

            return null;
         }
      }
   }
}
