/*
 * Decides which chunks hold a structure and builds its pieces. isValidChunk reseeds the shared
 * random from the chunk's 16-block cell and the world seed, so the same cell always gives the same
 * answer for a given seed. createStart then makes a Start, which places a start room, lets it
 * queue more pieces and builds them in random order before calling adjustYRange. Four spawn
 * entries are kept in a list that getEntries exposes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StructureGenerator extends MapGenStructure {

   /**
    * Filled by the constructor and returned as the same mutable list by getEntries.
    */
   private List entries = new ArrayList();

   public StructureGenerator() {
      this.entries.add(new Biome.SpawnEntry(FireShooter.class, 10, 2, 3));
      this.entries.add(new Biome.SpawnEntry(TowerPiece.class, 5, 4, 4));
      this.entries.add(new Biome.SpawnEntry(HousePiece.class, 10, 4, 4));
      this.entries.add(new Biome.SpawnEntry(EntityLiving.class, 3, 4, 4));
   }

   @Override
   public String getName() {
      return name;
   }

   public List getEntries() {
      return this.entries;
   }

   @Override
   protected boolean isValidChunk(int x, int y) {
      // Shifting by 4 gives the 16-block cell; x = 37 gives i = 2, whose cell starts at 32, so
      // only x values from 36 to 43 can pass.
      int i = x >> 4;
      int j = y >> 4;
      // The shift binds tighter than XOR, so i = 2, j = 1 gives 2 ^ 16 = 18 before the seed is
      // mixed in; the call order below must stay fixed, or existing seeds would give new
      // positions.
      this.random.setSeed((long)(i ^ j << 4) ^ this.world.getSeed());
      this.random.nextInt();
      // Gives each cell a one-in-three chance before the position checks.
      if(this.random.nextInt(3) != 0) {
         return false;
      } else if(x != (i << 4) + 4 + this.random.nextInt(8)) {
         return false;
      } else {
         return y == (j << 4) + 4 + this.random.nextInt(8);
      }
   }

   @Override
   protected StructurePiece createStart(int chunkX, int chunkZ) {
      return new StructureGenerator.Start(this.world, this.random, chunkX, chunkZ);
   }

   /**
    * Decoded once at class load and returned by getName.
    */
   private static final String name = decode("");

   // string constants are stored XOR-scrambled with a five-step key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         // Keys cycle 106, 89, 37, 86, 113 by index modulo 5.
         switch(index % 5) {
            case 0:
               key = 106;
               break;
            case 1:
               key = 89;
               break;
            case 2:
               key = 37;
               break;
            case 3:
               key = 86;
               break;
            default:
               key = 113;
               break;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }

   public static class Start extends StructurePiece {

      public Start(World world, Random random, int chunkX, int chunkZ) {
         super(chunkX, chunkZ);
         // The start room sits 2 blocks into the chunk; chunkX 3 gives block x 50.
         PieceBuilder.StartRoom startRoom = new PieceBuilder.StartRoom(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
         this.children.add(startRoom);
         startRoom.buildComponent(startRoom, this.children, random);
         ArrayList arraylist = startRoom.pendingPieces;

         // attach the pending pieces in random order until none are left
         while(!arraylist.isEmpty()) {
            // Reads the live list, so pieces added to it while building are drained as well; the
            // random index ties build order to the seeded random.
            int k = random.nextInt(arraylist.size());
            ChildPiece piece = (ChildPiece)arraylist.remove(k);

            piece.buildComponent(startRoom, this.children, random);
         }

         // Runs only after all children are added, so it sees the complete set of pieces.
         this.updateBoundingBox();
         this.adjustYRange(world, random, 48, 70);
      }

      public Start() {}
   }
}
