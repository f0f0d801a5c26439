package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Saved data: the world's data kept through the tree's saved-data manager in compressed tag files of the game folder. */
public class SaveTest {
    private final File oldDir = GamePaths.minecraftDir;

    /** Data with keys of its own (the tree's saved data names its keys by hidden, empty strings). */
    public static class Marker extends Storable {
        int count;
        String label = "";

        public Marker(String name) {
            super(name);
        }

        @Override
        public void readFromNBT(CompoundTag tag) {
            count = tag.getInteger("count");
            label = tag.getCompound("more").getTagList("labels", 8).getString(0);
        }

        @Override
        public void writeToNBT(CompoundTag tag) {
            tag.setInteger("count", count);
            CompoundTag more = new CompoundTag();
            ListTag labels = new ListTag();
            labels.appendTag(new TagString(label));
            more.setTag("labels", labels);
            tag.setTag("more", more);
        }
    }

    @Before
    public void useATemporaryGameFolder() throws Exception {
        GamePaths.minecraftDir = Files.createTempDirectory("game").toFile();
    }

    @After
    public void restore() {
        GamePaths.minecraftDir = oldDir;
    }

    @Test
    public void savedDataAndDataIdsLoadBackInTheNextRunsWorld() {
        World first = new World();
        assertEquals(0, first.getUniqueDataId("map"));
        assertEquals(1, first.getUniqueDataId("map"));
        Marker marker = new Marker("marker");
        marker.count = 42;
        marker.label = "north";
        first.setData("marker", marker);
        marker.markDirty();
        first.saveData();

        World next = new World();
        Marker read = (Marker) next.loadData(Marker.class, "marker");
        assertEquals(42, read.count);
        assertEquals("north", read.label);
        assertNull(next.loadData(MapData.class, "marker"));
        assertEquals(2, next.getUniqueDataId("map"));
    }

    @Test
    public void aGzippedTagFileReadsBackEveryTagType() throws Exception {
        CompoundTag root = new CompoundTag();
        root.setByte("b", (byte) -3);
        root.setShort("s", (short) 300);
        root.setLong("l", 1L << 40);
        root.setDouble("d", 0.25);
        root.setFloat("f", 1.5F);
        root.setByteArray("bytes", new byte[] { 1, 2, 3 });
        root.setIntArray("ints", new int[] { 7, -8 });
        ListTag empty = new ListTag();
        root.setTag("empty", empty);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Nbt.writeGzip(root, out);
        assertEquals(root, Nbt.readGzip(new ByteArrayInputStream(out.toByteArray())));
    }

    /** The block-entity list: what a chunk's saved block entity comes back as (a chest as a chest); a kind not in it comes back as none. */
    @Test
    public void aSavedBlockEntityComesBackAsItsKind() {
        ChestBlockEntity chest = new ChestBlockEntity();
        chest.y = 20;
        CompoundTag tag = new CompoundTag();
        chest.writeToNBT(tag);
        TileEntity read = TileEntity.create(tag);
        assertTrue(read instanceof ChestBlockEntity);
        assertEquals(20, read.y);
        tag = new CompoundTag();
        new TileEntity().writeToNBT(tag);
        assertNull(TileEntity.create(tag));
    }

    /** The chunk store's keys are hidden (empty) strings: its level tag keeps only the last value written under "", the scheduled updates' list. */
    @Test
    public void aChunkWrittenIsFoundByAFreshStoreButReadsBackEmpty() throws Exception {
        File worldDir = new File(GamePaths.minecraftDir, "world");
        World world = new World();
        Chunk chunk = new Chunk(world, 2, 3);
        ChunkSection section = new ChunkSection(16, true);
        section.setBlock(1, 2, 3, Block.getBlockById(1));
        chunk.getSections()[1] = section;
        chunk.addTileEntity(new TileEntity());
        new ChunkStore(worldDir).saveChunk(world, chunk);
        RegionFileCache.clearCaches();

        ChunkStore fresh = new ChunkStore(worldDir);
        assertNull(fresh.loadChunk(world, 5, 5));
        Chunk read = fresh.loadChunk(world, 2, 3);
        // read at (0, 0), then moved by setting x and z under the one key: the z is left for both
        assertTrue(read.isAtPosition(3, 3));
        assertTrue(read.tileEntityMap.isEmpty());
        assertNull(read.getSections()[1]);
    }

    /** An old world's folder is found and converted: its properties are written again in the current version. */
    @Test
    public void theConverterFindsAnOldWorldAndConvertsIt() throws Exception {
        File saves = new File(GamePaths.minecraftDir, "saves");
        Setting2 info = new Setting2();
        info.setWorldName("Old");
        info.setVersion(19132);
        new SaveHandler(new File(saves, "old")).saveWorldInfo(info);
        final StringBuilder progress = new StringBuilder();
        WorldConverter converter = new WorldConverter(saves);
        WorldSummary found = (WorldSummary) converter.listWorlds().get(0);
        assertEquals("old", found.getName());
        assertTrue(found.needsConversion());

        assertTrue(converter.convertWorld("old", new StatusListener() {
            public void setTitle(String text) {
            }

            public void setSubtitle(String text) {
            }

            public void setFooter(String text) {
            }

            public void setProgress(int percent) {
                progress.append(percent).append(' ');
            }

            public void finish() {
            }
        }));
        assertTrue(progress.toString().endsWith(" 100 "));
        assertFalse(converter.isConvertible("old"));
        assertFalse(((WorldSummary) converter.listWorlds().get(0)).needsConversion());
    }

    @Test
    public void dataKeptThroughTheEmptySaveHandlerStaysInMemoryOnly() {
        SavedDataManager kept = new SavedDataManager(new EmptyWorldProvider());
        assertEquals(0, kept.incrementCounter("map"));
        Marker marker = new Marker("marker");
        kept.register("marker", marker);
        marker.markDirty();
        kept.saveAll();
        assertSame(marker, kept.getOrLoad(Marker.class, "marker"));
        SavedDataManager next = new SavedDataManager(new EmptyWorldProvider());
        assertNull(next.getOrLoad(Marker.class, "marker"));
        assertEquals(0, next.incrementCounter("map"));
    }
}
