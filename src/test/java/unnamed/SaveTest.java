package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
            // 8 is the string tag type, matching the TagString written below; index 0 is the only
            // label.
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
        // Each test gets a new folder, so a world never loads another test's files.
        GamePaths.minecraftDir = Files.createTempDirectory("game").toFile();
    }

    @After
    public void restore() {
        GamePaths.minecraftDir = oldDir;
    }

    @Test
    public void savedDataAndDataIdsLoadBackInTheNextRunsWorld() {
        World first = new World();
        // Ids per key count up from 0; the next run continues at 2, so the counters are saved with
        // the data.
        assertEquals(0, first.getUniqueDataId("map"));
        assertEquals(1, first.getUniqueDataId("map"));
        Marker marker = new Marker("marker");
        marker.count = 42;
        marker.label = "north";
        first.setData("marker", marker);
        marker.markDirty();
        first.saveData();

        // A new World over the same folder stands for the next run.
        World next = new World();
        Marker read = (Marker) next.loadData(Marker.class, "marker");
        assertEquals(42, read.count);
        assertEquals("north", read.label);
        // Loading the key as another class gives null.
        assertNull(next.loadData(MapData.class, "marker"));
        assertEquals(2, next.getUniqueDataId("map"));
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
        // A plain TileEntity writes a kind not in the list, so create gives null.
        new TileEntity().writeToNBT(tag);
        assertNull(TileEntity.create(tag));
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
        // Each reported percent is followed by a space, and the last must be 100.
        assertTrue(progress.toString().endsWith(" 100 "));
        // Once converted, the world is neither convertible nor listed as needing conversion.
        assertFalse(converter.isConvertible("old"));
        assertFalse(((WorldSummary) converter.listWorlds().get(0)).needsConversion());
    }
}
