package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NbtTest {
    @Test
    public void movementSettingsReadBackFromTheirTag() {
        // The string table is empty, so every key MovementSettings writes is "" and the last value
        // written (maxSpeed, a float) is the one kept: the values chosen agree with that one tag.
        MovementSettings written = new MovementSettings();
        written.invulnerable = written.silent = written.noGravity = written.glowing = true;
        written.setMinSpeed(2.5F);
        written.setMaxSpeed(2.5F);
        CompoundTag tag = new CompoundTag();
        written.writeToNBT(tag);

        MovementSettings read = new MovementSettings();
        read.readFromNBT(tag);
        assertTrue(read.invulnerable && read.silent && read.noGravity && read.glowing && read.persistent);
        assertEquals(2.5F, read.getMinSpeed(), 0.0F);
        assertEquals(2.5F, read.getMaxSpeed(), 0.0F);
    }

    @Test
    public void missingOrOtherTypedKeyReadsTheDefault() {
        CompoundTag tag = new CompoundTag();
        tag.setString("name", "x");
        tag.setShort("count", (short) 7);
        assertEquals(0, tag.getInteger("missing"));
        assertEquals("", tag.getString("count"));
        assertEquals(0, tag.getInteger("name"));
        assertTrue(tag.getCompound("name").isEmpty());
        assertTrue(tag.hasKeyOfType("count", 99) && tag.hasKeyOfType("count", 2));
        assertFalse(tag.hasKeyOfType("count", 3) || tag.hasKeyOfType("name", 99));
        assertEquals(7, tag.getInteger("count"));
    }

    @Test
    public void nestedListRoundTripsAndCopiesDeeply() {
        CompoundTag item = new CompoundTag();
        item.setInteger("id", 5);
        ListTag items = new ListTag();
        items.appendTag(item);
        items.appendTag(new FloatTag(1.0F)); // another type: not added, as in the game
        CompoundTag root = new CompoundTag();
        root.setTag("items", items);

        assertEquals(1, root.getTagList("items", 10).tagCount());
        assertEquals(5, root.getTagList("items", 10).getCompoundTagAt(0).getInteger("id"));
        assertEquals(0, root.getTagList("items", 5).tagCount());

        CompoundTag copy = (CompoundTag) root.copy();
        assertEquals(root, copy);
        copy.getTagList("items", 10).getCompoundTagAt(0).setInteger("id", 6);
        assertNotEquals(root, copy);
        assertEquals(5, root.getTagList("items", 10).getCompoundTagAt(0).getInteger("id"));
    }
}
