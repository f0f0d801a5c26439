package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}
