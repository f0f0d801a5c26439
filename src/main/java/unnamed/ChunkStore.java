/*
 * Loads and saves chunks as tag trees in region files, with saves passing through an in-memory
 * queue. saveChunk serializes a chunk with writeChunk and hands the tag to queueChunkWrite, which
 * keeps at most one pending entry per chunk position and registers the store with ChunkIoExecutor.
 * A later writeNextPending call pops the oldest entry and writes it to the region stream.
 * loadChunk checks that queue before the region files, so a chunk that was saved but not yet
 * written is read back in its latest form. validateChunk and readChunk then rebuild the chunk.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkStore implements CacheValue, ChunkProvider {
    private static final Logger LOGGER;
    /**
     * Pending saves in queue order; queueChunkWrite keeps at most one entry per position.
     */
    private List pendingWrites = new ArrayList();
    /**
     * Mirrors the keys in pendingWrites, so a chunk with no pending save is ruled out without
     * scanning the list.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Guards both collections; every read or change of them happens inside a block synchronized on
     * it.
     */
    private Object lock = new Object();
    private final File directory;

    public ChunkStore(final File directory) {
        this.directory = directory;
    }

    @Override
    public Chunk loadChunk(final World world, final int x, final int z) throws IOException {
        CompoundTag tag = null;
        final Dimensions2 key = new Dimensions2(x, z);
        // The pending queue is checked first because a chunk saved moments ago may not be in the
        // region file yet, and reading the file alone would return older data.
        synchronized (this.lock) {
            if (this.pendingKeys.contains(key)) {
                int i = 0;
                while (i < this.pendingWrites.size()) {
                    if (((PendingWrite)this.pendingWrites.get(i)).key.equals(key)) {
                        tag = ((PendingWrite)this.pendingWrites.get(i)).tag;
                        break;
                    }
                    else {
                        ++i;
                    }
                }
            }
        }
        if (tag == null) {
            final DataInputStream stream = RegionFileCache.getInputStream(this.directory, x, z);
            // No region data for this position means nothing is stored, and null is returned
            // instead of a chunk.
            if (stream == null) {
                return null;
            }
            tag = Nbt.readRoot((DataInput)stream);
        }
        return this.validateChunk(world, x, z, tag);
    }
    
    /**
     * Rejects a tag that lacks the compound under strings[18] or the section list inside it (type
     * 9, later read with getTagList), logging the position and returning null. If the stored
     * coordinates disagree with the requested ones, the requested ones win. For example, a request
     * for (3, 5) whose tag says (4, 5) has its tag rewritten to (3, 5) and parsed again, so the
     * chunk lands where it was asked for.
     */
    protected Chunk validateChunk(final World world, final int x, final int z, final CompoundTag tag) {
        if (!tag.hasKeyOfType(ChunkStore.strings[18], 10)) {
            ChunkStore.LOGGER.error(new StringBuilder(ChunkStore.strings[24]).append(x).append("").append(z).append(ChunkStore.strings[20]).toString());
            return null;
        }
        if (!tag.getCompound(ChunkStore.strings[18]).hasKeyOfType(ChunkStore.strings[10], 9)) {
            ChunkStore.LOGGER.error(new StringBuilder(ChunkStore.strings[24]).append(x).append("").append(z).append(ChunkStore.strings[22]).toString());
            return null;
        }
        Chunk chunk = this.readChunk(world, tag.getCompound(ChunkStore.strings[18]));
        if (!chunk.isAtPosition(x, z)) {
            ChunkStore.LOGGER.error(new StringBuilder(ChunkStore.strings[24]).append(x).append("").append(z).append(ChunkStore.strings[21]).append(x).append(ChunkStore.strings[19]).append(z).append(ChunkStore.strings[23]).append(chunk.chunkX).append(ChunkStore.strings[19]).append(chunk.chunkZ).append("").toString());
            tag.getCompound(ChunkStore.strings[18]).setInteger(ChunkStore.strings[3], x);
            tag.getCompound(ChunkStore.strings[18]).setInteger(ChunkStore.strings[15], z);
            chunk = this.readChunk(world, tag.getCompound(ChunkStore.strings[18]));
        }
        return chunk;
    }

    @Override
    public void saveChunk(final World w, final Chunk c) throws CommandException, IOException {
        w.flush();
        try {
            final CompoundTag tag = new CompoundTag();
            final CompoundTag levelTag = new CompoundTag();
            tag.setTag(ChunkStore.strings[18], levelTag);
            this.writeChunk(c, w, levelTag);
            this.queueChunkWrite(c.getChunkPos(), tag);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A newer tag for a position already queued replaces the old entry in place, keeping its place
     * in the queue and not registering with the executor again. Only a new position is appended,
     * added to pendingKeys and handed to ChunkIoExecutor.
     */
    protected void queueChunkWrite(final Dimensions2 c, final CompoundTag tag) {
        synchronized (this.lock) {
            if (this.pendingKeys.contains(c)) {
                int i = 0;
                while (i < this.pendingWrites.size()) {
                    if (((PendingWrite)this.pendingWrites.get(i)).key.equals(c)) {
                        this.pendingWrites.set(i, new PendingWrite(c, tag));
                        return;
                    }
                    else {
                        ++i;
                    }
                }
            }
            this.pendingWrites.add(new PendingWrite(c, tag));
            this.pendingKeys.add(c);
            ChunkIoExecutor.instance.queue(this);
        }
    }

    @Override
    public boolean writeNextPending() {
        PendingWrite pendingWrite = null;
        synchronized (this.lock) {
            if (this.pendingWrites.isEmpty()) {
                return false;
            }
            pendingWrite = (PendingWrite)this.pendingWrites.remove(0);
            this.pendingKeys.remove(pendingWrite.key);
        }
        if (pendingWrite != null) {
            try {
                this.writeEntry(pendingWrite);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Streams the entry's tag to the region slot for its position, then closes the stream.
     */
    private void writeEntry(final PendingWrite job) throws IOException {
        final DataOutputStream stream = RegionFileCache.getOutputStream(this.directory, job.key.x, job.key.z);
        Nbt.writeRoot(job.tag, (DataOutput)stream);
        stream.close();
    }

    @Override
    public void unloadChunk(final World w, final Chunk c) {
    }

    @Override
    public void tick() {
    }

    @Override
    public void flushAll() {
        // Drains the queue on the calling thread one entry at a time, until writeNextPending
        // reports it empty.
        while (this.writeNextPending()) {}
    }

    /**
     * Fills the level compound with the chunk's coordinates, times, sections, biomes, entities,
     * tile entities and pending block ticks, using the keys that readChunk reads back.
     */
    private void writeChunk(final Chunk c, final World w, final CompoundTag tag) {
        tag.setByte("", (byte)1);
        tag.setInteger(ChunkStore.strings[3], c.chunkX);
        tag.setInteger(ChunkStore.strings[15], c.chunkZ);
        tag.setLong(ChunkStore.strings[16], w.getWorldTime());
        tag.setLong(ChunkStore.strings[11], c.inhabitedTime);
        tag.setInteger(ChunkStore.strings[9], c.lightPopulated);
        tag.setInteger(ChunkStore.strings[0], c.terrainPopulated);
        tag.setLong(ChunkStore.strings[12], c.lastUpdate);
        final ChunkSection[] sections = c.getSections();
        final ListTag sectionList = new ListTag();
        final boolean hasSky = !w.provider.hasNoSky;
        for (ChunkSection sectionEntry : sections) {
            final ChunkSection section = sectionEntry;
            if (section != null) {
                final CompoundTag nbtsec = new CompoundTag();
                // The section's Y position is stored as an index. A section at Y 48 gives 48 >> 4
                // = 3, which readChunk shifts back with << 4 and uses as the array slot.
                nbtsec.setByte("", (byte)(section.getYLocation() >> 4 & 0xFF));
                nbtsec.setByteArray(ChunkStore.strings[8], section.getBlockArray());
                // The extra block-ID array is written only when the section has one; readChunk
                // checks for its key before using it.
                if (section.getBlockMSBArray() != null) {
                    nbtsec.setByteArray(ChunkStore.strings[4], section.getBlockMSBArray().data);
                }
                nbtsec.setByteArray(ChunkStore.strings[2], section.getBlocklightArray().data);
                nbtsec.setByteArray(ChunkStore.strings[13], section.getMetadataArray().data);
                if (hasSky) {
                    nbtsec.setByteArray(ChunkStore.strings[1], section.getSkylightArray().data);
                }
                else {
                    // Without sky, the skylight key is still written, filled with zeros and sized
                    // like the block-light array, so every section carries the same keys.
                    nbtsec.setByteArray(ChunkStore.strings[1], new byte[section.getBlocklightArray().data.length]);
                }
                sectionList.appendTag(nbtsec);
            }
        }
        tag.setTag(ChunkStore.strings[10], sectionList);
        tag.setByteArray(ChunkStore.strings[6], c.getBiomeArray());
        // Cleared here and set again only if at least one entity is saved below.
        c.dirty = false;
        final ListTag entityList = new ListTag();
        for (int i = 0; i < c.entityLists.length; ++i) {
            for (Iterator iter = c.entityLists[i].iterator(); iter.hasNext();) {
                final Entity e = (Entity)iter.next();
                final CompoundTag entityTag = new CompoundTag();
                // Each entity gets a fresh tag and is added to the list only when canBreak returns
                // true for it.
                if (e.canBreak(entityTag)) {
                    c.dirty = true;
                    entityList.appendTag(entityTag);
                }
            }
        }
        tag.setTag(ChunkStore.strings[14], entityList);
        final ListTag tileList = new ListTag();
        // Every tile entity in the map is saved, with no filter.
        for (final TileEntity tile : (Collection<TileEntity>) c.tileEntityMap.values()) {
            final CompoundTag tileTag = new CompoundTag();
            tile.writeToNBT(tileTag);
            tileList.appendTag(tileTag);
        }
        tag.setTag(ChunkStore.strings[5], tileList);
        final List ticks = w.getPendingTicks(c, false);
        // The tick list key is written only when getPendingTicks returns a list.
        if (ticks != null) {
            final long time = w.getWorldTime();
            final ListTag tickList = new ListTag();
            for (final ScheduledTick tick : (List<ScheduledTick>) ticks) {
                final CompoundTag tickElement = new CompoundTag();
                tickElement.setInteger("", Block.getIdFromBlock(tick.getBlock()));
                tickElement.setInteger("", tick.x);
                tickElement.setInteger("", tick.y);
                tickElement.setInteger("", tick.z);
                // Tick times are saved relative to the current world time: a tick due at 1050 with
                // world time 1000 is stored as 50.
                tickElement.setInteger("", (int)(tick.time - time));
                tickElement.setInteger("", tick.priority);
                tickList.appendTag(tickElement);
            }
            tag.setTag(ChunkStore.strings[7], tickList);
        }
    }

    /**
     * Rebuilds a Chunk from the level compound. Sections go into a 16-slot array indexed by each
     * section's stored Y byte; then biomes, entities with their mounts, tile entities and
     * scheduled ticks are restored.
     */
    private Chunk readChunk(final World world, final CompoundTag nbt) {
        final int x = nbt.getInteger(ChunkStore.strings[3]);
        final int z = nbt.getInteger(ChunkStore.strings[15]);
        final Chunk chunk = new Chunk(world, x, z);
        chunk.inhabitedTime = nbt.getLong(ChunkStore.strings[11]);
        chunk.lightPopulated = nbt.getShort(ChunkStore.strings[9]);
        chunk.terrainPopulated = nbt.getShort(ChunkStore.strings[0]);
        chunk.lastUpdate = nbt.getLong(ChunkStore.strings[12]);
        final ListTag sectionList = nbt.getTagList(ChunkStore.strings[10], 10);
        final ChunkSection[] sections = new ChunkSection[16];
        final boolean hasSky = !world.provider.hasNoSky;
        for (int i = 0; i < sectionList.tagCount(); ++i) {
            final CompoundTag nbtSec = sectionList.getCompoundTagAt(i);
            final byte yLoc = nbtSec.getByte("");
            final ChunkSection section = new ChunkSection(yLoc << 4, hasSky);
            section.setBlockIds(nbtSec.getByteArray(ChunkStore.strings[8]));
            // Type 7 is the type read back here with getByteArray; without this key the section
            // gets no extra ID array.
            if (nbtSec.hasKeyOfType(ChunkStore.strings[4], 7)) {
                section.setAdd(new NibbleArray(nbtSec.getByteArray(ChunkStore.strings[4]), 4));
            }
            section.setBlockLight(new NibbleArray(nbtSec.getByteArray(ChunkStore.strings[2]), 4));
            section.setData(new NibbleArray(nbtSec.getByteArray(ChunkStore.strings[13]), 4));
            // Skylight is loaded only when the world has sky; otherwise the stored array is
            // ignored.
            if (hasSky) {
                section.setSkyLight(new NibbleArray(nbtSec.getByteArray(ChunkStore.strings[1]), 4));
            }
            section.compact();
            // The stored Y byte must be 0..15 to index this array, and a later section with the
            // same Y replaces an earlier one.
            sections[yLoc] = section;
        }
        chunk.setSections(sections);
        // Biomes are set only if stored; otherwise the chunk keeps its own array.
        if (nbt.hasKeyOfType(ChunkStore.strings[6], 7)) {
            chunk.setBiomeArray(nbt.getByteArray(ChunkStore.strings[6]));
        }
        final ListTag entityList = nbt.getTagList(ChunkStore.strings[14], 10);
        if (entityList != null) {
            for (int j = 0; j < entityList.tagCount(); ++j) {
                final CompoundTag entityTag = entityList.getCompoundTagAt(j);
                final Entity e = EntityRegistry.createFromNbt(entityTag, world);
                // Set for every stored entity tag, even when the entity cannot be created.
                chunk.dirty = true;
                if (e == null) {
                    continue;
                }
                chunk.addEntity(e);
                // e2 tracks the last entity created, so each nested entity is linked through
                // mountEntity to the entity whose tag holds it.
                Entity e2 = e;
                // Walks the chain of mounts stored under each entity
                for (CompoundTag riderTag = entityTag; riderTag.hasKeyOfType(ChunkStore.strings[17], 10); riderTag = riderTag.getCompound(ChunkStore.strings[17])) {
                    // Example: tag A holding B, which holds C, gives A.mountEntity(B) and then
                    // B.mountEntity(C), with all three added to the chunk.
                    final Entity e3 = EntityRegistry.createFromNbt(riderTag.getCompound(ChunkStore.strings[17]), world);
                    if (e3 != null) {
                        chunk.addEntity(e3);
                        e2.mountEntity(e3);
                    }
                    e2 = e3;
                }
            }
        }
        final ListTag tileList = nbt.getTagList(ChunkStore.strings[5], 10);
        if (tileList != null) {
            for (int k = 0; k < tileList.tagCount(); ++k) {
                final TileEntity tile = TileEntity.create(tileList.getCompoundTagAt(k));
                // Tile entities that TileEntity.create cannot build are skipped.
                if (tile != null) {
                    chunk.addTileEntity(tile);
                }
            }
        }
        // Ticks are rescheduled only when the key holds a list (type 9); writeChunk leaves the key
        // out when getPendingTicks returns null.
        if (nbt.hasKeyOfType(ChunkStore.strings[7], 9)) {
            final ListTag tickList = nbt.getTagList(ChunkStore.strings[7], 10);
            if (tickList != null) {
                for (int l = 0; l < tickList.tagCount(); ++l) {
                    final CompoundTag tickElement = tickList.getCompoundTagAt(l);
                    world.scheduleBlockTick(tickElement.getInteger(""), tickElement.getInteger(""), tickElement.getInteger(""), Block.getBlockById(tickElement.getInteger("")), tickElement.getInteger(""), tickElement.getInteger(""));
                }
            }
        }
        return chunk;
    }
    
    /**
     * Tag keys and log text used throughout; filled once in the static block below, before any
     * method can run.
     */
    private static final String[] strings;
    
    static {
        // XOR-decodes the string table
        final String[] encodedStrings = {
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", ""
        };
        final String[] translationStrings = new String[25];
        // Each character is combined with a key picked by its position modulo 5, and the resulting
        // string is interned.
        for (int stringIndex = 0; stringIndex < encodedStrings.length; ++stringIndex) {
            final char[] temps = encodedStrings[stringIndex].toCharArray();
            for (int count = 0; count < temps.length; ++count) {
                int key;
                switch (count % 5) {
                    case 0: {
                        key = 104;
                        break;
                    }
                    case 1: {
                        key = 47;
                        break;
                    }
                    case 2: {
                        key = 121;
                        break;
                    }
                    case 3: {
                        key = 98;
                        break;
                    }
                    default: {
                        key = 96;
                        break;
                    }
                }
                temps[count] = (char)(temps[count] ^ key);
            }
            translationStrings[stringIndex] = new String(temps).intern();
        }
        strings = translationStrings;
        LOGGER = LogManager.getLogger();
    }
    
    /**
     * Pairs a chunk position with the complete tag to store there. Both fields are final, so a
     * queued entry is replaced, never changed.
     */
    static class PendingWrite
    {
        public final Dimensions2 key;
        public final CompoundTag tag;
        
        public PendingWrite(final Dimensions2 key, final CompoundTag tag) {
            this.key = key;
            this.tag = tag;
        }
    }
}
