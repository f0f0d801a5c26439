/*
 * Tests world generation on two kinds of world: the client's started superflat world, reached
 * through game.world, and new World objects. A test seeds the new ones with generateFrom and fills
 * them with loadChunksAround or setBlock. Chunk generation, biome decoration, sapling growth and
 * the dungeon generator are checked by the blocks they leave. Layers and noise are run twice from
 * one seed and their arrays compared, and village placement is checked by counting valid chunks in
 * 32-chunk regions. The rest cover the nether's provider, map colours for chunks that are not
 * loaded, and the preset editor's returned text.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/** World generation: the biome layers, the noise, the superflat generator, features and structures. */
public class WorldGenTest extends ClientTestBase {
    @Test
    public void theStartStandsOnTheGeneratedSuperflatWorld() {
        type("");
        // The player's feet at y 4 rest on the grass at y 3, with bedrock at the bottom, y 0.
        assertEquals(4.0D, game.player.boundingBox.minY, 1e-9);
        assertSame(Blocks.GRASS, game.world.getBlock(0, 3, 0));
        assertSame(Blocks.bedrock, game.world.getBlock(20, 0, -20));
        assertSame(game.world.getWorldProvider().getBiomeAt(30, -7), game.world.getBiome(30, -7));
        // A second client built from a new session must also start with a chicken or a cow among
        // its world's loaded entities.
        assertTrue(new Minecraft(new Session2("Player")).world.loadedEntityList.stream().anyMatch(mob -> mob instanceof Chicken || mob instanceof Cow));
        boolean flowers = false, tallGrass = false;
        for (int x = -8; x < 40; x++) {
            for (int z = -8; z < 40; z++) {
                flowers |= game.world.getBlock(x, 4, z) == Blocks.yellowFlower;
                // Any MushroomBlock2 at y 4 counts as tall grass here.
                tallGrass |= game.world.getBlock(x, 4, z) instanceof MushroomBlock2;
            }
        }
        assertTrue("the decorator put flowers on the grass", flowers);
        assertTrue("and the tree's tall grass", tallGrass);
        assertEquals("drawn as a plant, like the flowers", Blocks.yellowFlower.getRenderType(), Blocks.tallGrass.getRenderType());
    }

    @Test
    public void theSuperflatWorldsLakesArePoolsSunkIntoItsGround() {
        int pools = 0;
        for (int x = -40; x < 40; x++) {
            for (int z = -40; z < 40; z++) {
                // A liquid at y 3, the grass layer's height, needs solid ground at y 2, so pools
                // are cut into the ground and not laid on top of it.
                if (game.world.getBlock(x, 3, z) instanceof LiquidBlock) {
                    pools++;
                    assertTrue(game.world.getBlock(x, 2, z).getMaterial().isSolid());
                }
            }
        }
        assertTrue(pools > 0);
    }

    @Test
    public void aBiomesDecoratorPutsItsTreesOnTheGroundAndTheEndsPutsNothing() {
        World world = new World();
        // Chunks -1 to 2 on each axis are loaded (cx << 4 is the chunk's first block), so
        // decoration at 0, 0 has ground on every side to write into.
        world.generateFrom(2L);
        for (int cx = -1; cx <= 2; cx++) {
            for (int cz = -1; cz <= 2; cz++) {
                world.loadChunksAround(cx << 4, cz << 4, 0);
            }
        }
        // After Biome.sky decorates, every column of the 32 by 32 area is still 4 high, so nothing
        // was added.
        Biome.sky.decorate(world, new Random(1L), 0, 0);
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) {
                assertEquals(4, world.getHeightValue(x, z));
            }
        }
        Biome.jungle.decorate(world, new Random(1L), 0, 0);
        int trunks = 0;
        for (int x = 8; x < 24; x++) {
            for (int z = 8; z < 24; z++) {
                if (world.getBlock(x, 4, z) == Blocks.log) {
                    trunks++;
                    // Each log at y 4 must stand on dirt at y 3, so a planted tree turns the grass
                    // below it into dirt.
                    assertSame(Blocks.dirt, world.getBlock(x, 3, z));
                }
            }
        }
        assertTrue(trunks > 0);

        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) {
                for (int y = 0; y < 256; y++) {
                    // Filling all 256 layers with stone gives the third decoration, with the same
                    // seeded random, stone in which to place iron ore.
                    world.setBlock(x, y, z, Blocks.STONE, 0);
                }
            }
        }
        Biome.jungle.decorate(world, new Random(1L), 0, 0);
        int iron = 0;
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) {
                for (int y = 0; y < 256; y++) {
                    iron += world.getBlock(x, y, z) == Blocks.ironOre ? 1 : 0;
                }
            }
        }
        assertTrue(iron > 0);
    }

    @Test
    public void theDecoratorsPlantsStandOnTheGroundAndNothingCollidesWithThem() {
        int plants = 0;
        for (int x = -40; x < 40; x++) {
            for (int z = -40; z < 40; z++) {
                for (int y = 4; y < 64; y++) {
                    if (game.world.getBlock(x, y, z) instanceof Block2) {
                        plants++;
                        // Every Block2 from y 4 up must have grass directly below it.
                        assertSame(Blocks.GRASS, game.world.getBlock(x, y - 1, z));
                    }
                }
            }
        }
        assertTrue(plants > 0);
        game.world.setBlock(0, 4, 2, Blocks.tallGrass, 1);
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 5.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        for (int i = 0; i < 10; i++) {
            game.tick();
        }
        // The cow dropped from y 5 onto tall grass at (0, 4, 2) ends at y 4, inside the plant's
        // cell, so the plant did not hold it up.
        assertEquals(4.0D, cow.posY, 1e-6);
        for (int x = -5; x <= 5; x++) {
            // A row of tall grass across x -5 to 5 at z 4 lies between the cow at z 2.5 and the
            // goal at z 7.5; every path point stays at y 4, so the path goes through the plants
            // rather than over them.
            game.world.setBlock(x, 4, 4, Blocks.tallGrass, 1);
        }
        PathEntity path = cow.getNavigator().getPathTo(0.5D, 4.0D, 7.5D);
        for (int i = 0; i < path.getCurrentPathLength(); i++) {
            assertEquals(4, path.getPathPointFromIndex(i).blockY);
        }
    }

    @Test
    public void layersFromAFixedSeedGiveTheSameAreaTwiceAndZoomAsCoded() {
        Layer land = new RandomLayer(5L);
        // clone() keeps a copy that later getInts calls cannot change.
        int[] parent = land.getInts(-4, -4, 8, 8).clone();
        assertArrayEquals(parent, new RandomLayer(5L).getInts(-4, -4, 8, 8));
        assertEquals(1, parent[4 + 4 * 8]); // the origin is always land
        // The zoom covers the parent at half scale: area (-8, -8), 16 by 16, lies over the
        // parent's (-4, -4), 8 by 8. So each even cell (2x, 2z) must equal parent cell (x, z); for
        // example zoomed[34] equals parent[9].
        int[] zoomed = new ZoomLayer(7L, land).getInts(-8, -8, 16, 16);
        assertArrayEquals(zoomed, new ZoomLayer(7L, new RandomLayer(5L)).getInts(-8, -8, 16, 16));
        for (int z = 0; z < 8; z++) {
            for (int x = 0; x < 8; x++) {
                assertEquals(parent[x + z * 8], zoomed[2 * x + 2 * z * 16]);
            }
        }
    }

    @Test
    public void octaveNoiseFillsItsArrayTheSameForTheSameSeed() {
        // With null the generator makes its own array; 5 by 3 by 5 gives the 75 entries of the
        // array passed the second time, and both results must match exactly.
        double[] first = new OctaveNoiseGenerator(new Random(3L), 4).sample3D(null, 10, 20, 30, 5, 3, 5, 0.5, 0.5, 0.5);
        double[] again = new OctaveNoiseGenerator(new Random(3L), 4).sample3D(new double[75], 10, 20, 30, 5, 3, 5, 0.5, 0.5, 0.5);
        assertArrayEquals(first, again, 0.0);
        // Seed 4 must give a different first sample, which shows the seed reaches the noise.
        assertNotEquals(first[0], new OctaveNoiseGenerator(new Random(4L), 4).sample3D(null, 10, 20, 30, 5, 3, 5, 0.5, 0.5, 0.5)[0], 0.0);
        double[] flat = new OctaveNoise(new Random(3L), 4).sampleArray(null, 1.0, 2.0, 4, 4, 0.1, 0.1, 0.5);
        assertArrayEquals(flat, new OctaveNoise(new Random(3L), 4).sampleArray(null, 1.0, 2.0, 4, 4, 0.1, 0.1, 0.5), 0.0);
    }

    @Test
    public void superflatLayersPutTheRightBlockAtEachHeight() {
        // The assertions expect bedrock at y 0, stone at y 1 to 3, block 12 with metadata 1 at y
        // 4, and nothing above.
        Chunk chunk = new ChunkGenerator(game.world, 1L, false, "7,3*1,12:1;1").provideChunk(5, -3);
        ChunkSection bottom = chunk.getSections()[0];
        assertSame(Blocks.bedrock, bottom.getBlock(4, 0, 9));
        for (int y = 1; y <= 3; y++) {
            assertSame(Blocks.STONE, bottom.getBlock(15, y, 0));
        }
        assertSame(Block.getBlockById(12), bottom.getBlock(0, 4, 15));
        assertEquals(1, bottom.getMetadata(0, 4, 15));
        assertNull(bottom.getBlock(0, 5, 0));
        // Only section 0, y 0 to 15, is created, because the layers stop at y 4.
        assertNull(chunk.getSections()[1]);
    }

    @Test
    public void theDungeonIsBuiltOnlyInSolidGroundWithAFewOpenings() {
        World world = new World();
        assertFalse(new WorldGenPatch().generate(world, new Random(1L), 0, 10, 0));
        // In an empty world the dungeon is refused and the centre block is left as it was.
        assertSame(Block.getBlockById(0), world.getBlock(0, 10, 0));
        for (int x = -6; x <= 6; x++) {
            for (int y = 5; y <= 16; y++) {
                for (int z = -6; z <= 6; z++) {
                    world.setBlock(x, y, z, Blocks.STONE, 0);
                }
            }
        }
        assertFalse(new WorldGenPatch().generate(world, new Random(1L), 0, 10, 0)); // no opening
        // A corridor two blocks high, from x 0 to 6 at y 10 and 11 along z 0, opens the stone
        // cube; now the dungeon is built and the spawner stands at its centre.
        for (int x = 0; x <= 6; x++) {
            world.setBlock(x, 10, 0, Block.getBlockById(0), 0);
            world.setBlock(x, 11, 0, Block.getBlockById(0), 0);
        }
        assertTrue(new WorldGenPatch().generate(world, new Random(1L), 0, 10, 0));
        assertSame(Blocks.mobSpawner, world.getBlock(0, 10, 0));
    }

    @Test
    public void aVillageStartsOncePerRegionAsItsSpacingSays() {
        World world = new World();
        world.getWorldProvider().biome = Biome.plains;
        VillageGenerator villages = new VillageGenerator();
        villages.world = world;
        // Each region is 32 chunks wide in x, with z from 0 to 31; it holds exactly one valid
        // chunk, whose offsets are under 24 on both axes.
        for (int region = 0; region < 3; region++) {
            int starts = 0;
            for (int x = region * 32; x < region * 32 + 32; x++) {
                for (int z = 0; z < 32; z++) {
                    if (villages.isValidChunk(x, z)) {
                        starts++;
                        assertTrue(x % 32 < 24 && z < 24);
                    }
                }
            }
            assertEquals(1, starts);
        }
        // With ocean as the biome no chunk in the first region is valid, so the biome decides
        // whether a village may start.
        world.getWorldProvider().biome = Biome.ocean;
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) {
                assertFalse(villages.isValidChunk(x, z));
            }
        }
    }

    @Test
    public void aSaplingGrowsItsTreeOnItsTicksWhereThereIsRoomAndStaysWhereThereIsNone() {
        World world = new World();
        world.isRemote = false;
        world.generateFrom(3L);
        world.loadChunksAround(0, 0, 0);
        world.setBlock(4, 4, 4, Blocks.sapling, 0);
        world.setBlock(11, 4, 11, Blocks.sapling, 0);
        // Stone two blocks above the second sapling leaves it no room, so over the same 200 seeded
        // ticks it stays a sapling while the first one grows.
        world.setBlock(11, 6, 11, Blocks.STONE, 0);
        Random random = new Random(5L);
        for (int tick = 0; tick < 200; tick++) {
            Blocks.sapling.updateTick(world, 4, 4, 4, random);
            // The second sapling is ticked only while it is still a sapling.
            if (world.getBlock(11, 4, 11) == Blocks.sapling) {
                Blocks.sapling.updateTick(world, 11, 4, 11, random);
            }
        }
        assertSame(Blocks.log, world.getBlock(4, 4, 4));
        // getHeightValue(4, 4) - 1 is the column's top block, which must be leaves.
        assertSame(Blocks.leaves, world.getBlock(4, world.getHeightValue(4, 4) - 1, 4));
        assertSame(Blocks.sapling, world.getBlock(11, 4, 11));
    }

    @Test
    public void theNethersProviderGivesItsBiomeLightAndLayers() {
        World world = new World();
        DimensionKind nether = new SwampBiome();
        world.provider = nether;
        // registerWorld is called after the provider field is set; the checks then read its flags,
        // biome source, light table and generator.
        nether.registerWorld(world);
        assertTrue(nether.isNether && nether.hasNoSky && nether.dimension == -1);
        assertSame(Biome.HELL, nether.biomeSource.getBiomeAt(123, -45));
        assertEquals(0.1F, nether.noiseTable[0], 1e-6F);
        assertEquals(1.0F, nether.noiseTable[15], 1e-6F);
        Chunk chunk = nether.createGenerator().provideChunk(2, 2);
        // Section 3 covers y 48 to 63 and section 7 covers y 112 to 127, so column (5, 5) has
        // netherrack at y 48 and bedrock at y 127.
        assertSame(Blocks.netherrack, chunk.getSections()[3].getBlock(5, 0, 5));
        assertSame(Blocks.bedrock, chunk.getSections()[7].getBlock(5, 15, 5));
    }

    @Test
    public void aMapLeavesBlankTheChunksTheWorldHasNotLoaded() {
        game.world.setBlock(-60, 10, 0, Blocks.STONE, 0); // beyond the chunks loaded around the player
        MapData map = new MapData("map_0");
        for (int column = 0; column < 16; column++) {
            // Sixteen passes update the map; colours are indexed x + z * 128, so the centre (64,
            // 64) gets a colour while (4, 64) stays 0.
            Items.FILLED_MAP.updateMapColors(game.world, game.player, map);
        }
        assertNotEquals(0, map.colors[64 + 64 * 128]);
        assertEquals(0, map.colors[4 + 64 * 128]);
    }

    @Test
    public void thePresetEditorDeletesTheSelectedLayerAndHandsTheTextBack() {
        GameScreen creation = new GameScreen();
        game.displayScreen(new ListEditorScreen(creation, ""));
        // The three clicks pick a layer, delete it and return; the creation screen is current
        // again with the edited preset text.
        type("!click 213 57", "!click 133 198", "!click 133 222");
        assertSame(creation, game.currentScreen);
        assertEquals("7,2*3;1;", creation.optionsText);
    }
}
