/*
 * Builds a small walled room around a spawner when the terrain fits. place picks X and Z radii of
 * 2 or 3 and a height of 3, then scans the box plus a one-block shell. Every floor and ceiling
 * block must be solid, and the scan counts wall openings, which are cells at level y that are air
 * at both y and y + 1. With one to five openings it hollows the room, rebuilds the walls and
 * floor, tries to add up to two chests against a wall, and puts a spawner at the centre named by
 * pickName. It returns true only when it builds.
 */
package unnamed;

import java.util.Random;

public class WorldGenPatch extends Feature {
    /**
     * Possible chest contents
     */
    private static final LootEntry[] LOOT_ENTRIES;
    /**
     * Five slots filled by the static initializer: slots 0 to 2 are the values pickName returns,
     * and slots 3 and 4 form the error message.
     */
    private static final String[] strings;

    @Override
    public boolean place(World world, Random random, int x, int y, int z) {
        final int height = 3;
        // nextInt(2) + 2 gives 2 or 3, so with radiusX 2 the scan spans x - 3 to x + 3, seven
        // blocks.
        final int radiusX = random.nextInt(2) + 2;
        final int radiusZ = random.nextInt(2) + 2;
        int openings = 0;
        for (int blockX = x - radiusX - 1;
                blockX <= x + radiusX + 1; ++blockX) {
            for (int blockY = y - 1;
                    blockY <= y + height + 1; ++blockY) {
                for (int blockZ = z - radiusZ - 1;
                        blockZ <= z + radiusZ + 1; ++blockZ) {
                    final BlockMaterial material =
                            world.getBlock(blockX, blockY, blockZ).getMaterial();
                    // One non-solid block in the floor layer y - 1, or in the ceiling layer y + 4
                    // below, ends the scan at once with false.
                    if (blockY == y - 1 && !material.isSolid()) {
                        return false;
                    }
                    if (blockY == y + height + 1
                            && !material.isSolid()) {
                        return false;
                    }
                    // Only shell columns count, and only at level y; a cell counts when it and the
                    // block above are air, so a gap two cells wide counts twice.
                    if ((blockX == x - radiusX - 1 || blockX == x + radiusX + 1 || blockZ == z - radiusZ - 1 || blockZ == z + radiusZ + 1) && blockY == y && world.isAirBlock(blockX, blockY, blockZ) && world.isAirBlock(blockX, blockY + 1, blockZ)) {
                        ++openings;
                    }
                }
            }
        }
        // Zero openings (a sealed box) or more than five both reject the site.
        if (openings >= 1 && openings <= 5) {
            int blockX = x - radiusX - 1;
            while (blockX <= x + radiusX + 1) {
                // Y runs from y + height down to y - 1, so the ceiling layer at y + 4 that was
                // checked above is left as found.
                for (int blockY = y + height; blockY >= y - 1; --blockY) {
                    for (int blockZ = z - radiusZ - 1;
                            blockZ <= z + radiusZ + 1; ++blockZ) {
                        // For shell cells: where blockY >= 0 and the block below is not solid, the
                        // cell becomes air. Otherwise a solid cell is replaced, by mossy
                        // cobblestone three times in four on the floor layer (nextInt(4) != 0) and
                        // by cobblestone elsewhere. Non-solid cells over solid ground are left
                        // alone.
                        if (blockX == x - radiusX - 1 || blockY == y - 1 || blockZ == z - radiusZ - 1 || blockX == x + radiusX + 1 || blockY == y + height + 1 || blockZ == z + radiusZ + 1) {
                            if (blockY >= 0 && !world.getBlock(blockX, blockY - 1, blockZ).getMaterial().isSolid()) {
                                world.setBlockToAir(blockX, blockY,
                                        blockZ);
                            } else if (world.getBlock(blockX, blockY, blockZ).getMaterial().isSolid()) {
                                if (blockY == y - 1 && random.nextInt(4) != 0) {
                                    world.setBlock(blockX, blockY, blockZ, Blocks.mossyCobblestone, 0, 2);
                                } else {
                                    world.setBlock(blockX, blockY, blockZ, Blocks.cobblestone, 0, 2);
                                }
                            }
                        } else {
                            // Interior cells are always cleared, including the centre, which the
                            // spawner fills later.
                            world.setBlockToAir(blockX, blockY, blockZ);
                        }
                    }
                }
                ++blockX;
            }
            // Two attempts of up to three tries each; break leaves only the tries loop, so there
            // is at most one chest per attempt and two in all.
            for (int attempt = 0; attempt < 2; ++attempt) {
                for (int tries = 0; tries < 3; ++tries) {
                    // nextInt(radiusX * 2 + 1) - radiusX gives an offset from -radiusX to +radiusX
                    // (for example -2 to 2 when radiusX is 2), so chests land within the room's
                    // interior span.
                    final int chestX =
                            x + random.nextInt(radiusX * 2 + 1) - radiusX;
                    final int chestZ =
                            z + random.nextInt(radiusZ * 2 + 1) - radiusZ;
                    if (world.isAirBlock(chestX, y, chestZ)) {
                        int solidNeighbors = 0;
                        if (world.getBlock(chestX - 1, y, chestZ).getMaterial().isSolid()) {
                            ++solidNeighbors;
                        }
                        if (world.getBlock(chestX + 1, y, chestZ).getMaterial().isSolid()) {
                            ++solidNeighbors;
                        }
                        if (world.getBlock(chestX, y, chestZ - 1).getMaterial().isSolid()) {
                            ++solidNeighbors;
                        }
                        if (world.getBlock(chestX, y, chestZ + 1).getMaterial().isSolid()) {
                            ++solidNeighbors;
                        }
                        // Exactly one solid horizontal neighbour puts the chest against a single
                        // wall. An interior corner cell, with two solid neighbours, or a cell in
                        // the open middle, with none, is rejected.
                        if (solidNeighbors == 1) {
                            world.setBlock(chestX, y, chestZ, Blocks.chest, 0, 2);
                            // The loot is selected from LOOT_ENTRIES together with
                            // Items.enchantedBook.pick(random), then addItems fills the chest,
                            // passing 8.
                            final LootEntry[] loot =
                                    LootEntry.selectEntries(WorldGenPatch.LOOT_ENTRIES, Items.enchantedBook.pick(random));
                            final ChestBlockEntity chest =
                                    (ChestBlockEntity) world.getTileEntity(chestX, y, chestZ);
                            // A missing block entity leaves the chest empty instead of failing the
                            // placement.
                            if (chest != null) {
                                LootEntry.addItems(random, loot, chest, 8);
                            }
                            break;
                        }
                    }
                }
            }
            // The spawner replaces the air left at the centre. If its block entity is missing, an
            // error with the coordinates goes to standard error, and place still returns true.
            world.setBlock(x, y, z, Blocks.mobSpawner, 0, 2);
            final LootTileEntity spawner =
                    (LootTileEntity) world.getTileEntity(x, y, z);
            if (spawner != null) {
                spawner.getLootTable().setLootTable(pickName(random));
            } else {
                System.err.println(WorldGenPatch.strings[4] + x + WorldGenPatch.strings[3] + y + WorldGenPatch.strings[3] + z + "");
            }
            return true;
        }
        return false;
    }

    private String pickName(Random par1Random) {
        // nextInt(4) gives 0 for strings[1], 1 or 2 for strings[2] and 3 for strings[0], so
        // strings[2] comes up half the time.
        final int choice = par1Random.nextInt(4);
        return (choice == 0) ? WorldGenPatch.strings[1] : ((choice == 1) ? WorldGenPatch.strings[2] : ((choice == 2) ? WorldGenPatch.strings[2] : ((choice == 3) ? WorldGenPatch.strings[0] : "")));
    }

    static {
        // Decodes the string table
        String[] table = new String[5];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        // Stage -1 is the first round. Each finished round stores into target[slot], and the
        // switch moves on, filling slots 0, 1, 2, 3 and 4 before break decode.
        int stage = -1;
        decode:
        while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int index = position;
                    while (true) {
                        char ch = work[index];
                        int key;
                        // Position modulo 5 picks one of five keys, so position 5 wraps back to
                        // key 44.
                        switch (position % 5) {
                            case 0:
                                key = 44;
                                break;
                            case 1:
                                key = 28;
                                break;
                            case 2:
                                key = 38;
                                break;
                            case 3:
                                key = 99;
                                break;
                            default:
                                key = 86;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        position++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                if (end <= position) {
                    String decoded = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            target = table;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            target[slot] = decoded;
                            target = table;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            target[slot] = decoded;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
        strings = table;
        // Fifteen entries, built after the string table. Each has 0 and 1 as its second and third
        // arguments and 1 or 4 as its fourth. The last argument is 10 except for the golden apple
        // and diamond horse armor (1), gold horse armor (2) and iron horse armor (5).
        LOOT_ENTRIES = new LootEntry[] { new LootEntry(Items.saddle, 0, 1, 1, 10), new LootEntry(Items.ironIngot, 0, 1, 4, 10), new LootEntry(Items.bread, 0, 1, 1, 10), new LootEntry(Items.wheat, 0, 1, 4, 10), new LootEntry(Items.gunpowder, 0, 1, 4, 10), new LootEntry(Items.string, 0, 1, 4, 10), new LootEntry(Items.bucket, 0, 1, 1, 10), new LootEntry(Items.goldenApple, 0, 1, 1, 1), new LootEntry(Items.redstone, 0, 1, 4, 10), new LootEntry(Items.record13, 0, 1, 1, 10), new LootEntry(Items.recordCat, 0, 1, 1, 10), new LootEntry(Items.nameTag, 0, 1, 1, 10), new LootEntry(Items.goldHorseArmor, 0, 1, 1, 2), new LootEntry(Items.ironHorseArmor, 0, 1, 1, 5), new LootEntry(Items.diamondHorseArmor, 0, 1, 1, 1) };
    }
}
