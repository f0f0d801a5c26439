/*
 * Lists saved worlds and converts a world's region files into the newer format version.
 * convertWorld collects region files from the world folder and two sub-dimension folders, converts
 * each chunk into a new region file, and reports one overall percentage to the listener. It then
 * bumps the stored version, renames the level file and writes the settings back. Conversion needs
 * loadWorldInfo to return settings for the world, and all paths are built under saveDir.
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldConverter extends WorldSaveFormat {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Thirteen entries, filled by the static initializer and used for folder names, file suffixes,
	 * NBT keys and log messages.
	 */
	private static final String[] STRINGS;

	public WorldConverter(File file) {
		super(file);
	}

	@Override
	public List listWorlds() throws SaveException {
		List worlds;
		// Throws rather than returning an empty list when the save folder cannot be read.
		if (saveDir == null || !saveDir.exists() || !saveDir.isDirectory()) {
			throw new SaveException(STRINGS[12]);
		}
		worlds = new ArrayList();
		File files[] = saveDir.listFiles();
		File filesCopy[] = files;
		int count = files.length;
		for (int i = 0; i < count; i++) {
			File file = filesCopy[i];
			// Only folders count as worlds; loose files are skipped.
			if (!file.isDirectory())
				continue;
			String folderName = file.getName();
			Setting2 setting = loadWorldInfo(folderName);
			if (setting == null)
				continue;
			// Worlds whose version is neither 19132 nor 19133 are left out of the list, not
			// offered for conversion.
			if (setting.getVersion() != 19132 && setting.getVersion() != 19133)
				continue;
			// With the target at 19133, only a 19132 world is flagged for conversion.
			boolean needsConversion = setting.getVersion() != getFormatVersion();
			String displayName = setting.getWorldName();
			// Falls back to the folder name when the stored name is null or blank.
			if (displayName == null || MathHelper.isBlank(displayName))
				displayName = folderName;
			worlds.add(new WorldSummary(folderName, displayName, setting.getLastPlayed(), 0L, setting.getGameType(), needsConversion, setting.isHardcore(), setting.isInitialized()));
		}

		return worlds;
	}

	/**
	 * The version that listWorlds and isConvertible compare against.
	 */
	protected int getFormatVersion() {
		return 19133;
	}

	@Override
	public void flush() {
		RegionFileCache.clearCaches();
	}

	@Override
	public SaveHandler getSaveHandler(String s, boolean flag) {
		return new WorldSaveHandler(saveDir, s, flag);
	}

	/**
	 * Unlike listWorlds, this accepts any version that differs from the target, not only 19132.
	 */
	@Override
	public boolean isConvertible(String s) {
		Setting2 setting = loadWorldInfo(s);
		return setting != null && setting.getVersion() != getFormatVersion();
	}

	@Override
	public boolean convertWorld(String worldName, StatusListener statusListener) {
		statusListener.setProgress(0);
		ArrayList mainRegions = new ArrayList();
		ArrayList firstDimRegions = new ArrayList();
		ArrayList secondDimRegions = new ArrayList();
		File worldDir = new File(saveDir, worldName);
		File firstDimDir = new File(worldDir, STRINGS[1]);
		File secondDimDir = new File(worldDir, STRINGS[3]);
		LOGGER.info(STRINGS[2]);
		// Region files are gathered first so the total is known before any progress is reported.
		addRegionFiles(worldDir, ((Collection)(mainRegions)));
		if (firstDimDir.exists())
			addRegionFiles(firstDimDir, ((Collection)(firstDimRegions)));
		if (secondDimDir.exists())
			addRegionFiles(secondDimDir, ((Collection)(secondDimRegions)));
		// Shared denominator for all three convertRegions calls; when it is 0 no loop body runs,
		// so nothing divides by it.
		int totalRegions = mainRegions.size() + firstDimRegions.size() + secondDimRegions.size();
		LOGGER.info((new StringBuilder(STRINGS[4])).append(totalRegions).toString());
		Setting2 setting = loadWorldInfo(worldName);
		ChunkSource biomeSource = null;
		// SHIFTED terrain gets a single plains biome at 0.5; other types get a seeded source.
		if (setting.getTerrainType() == ChatFormat.SHIFTED)
			biomeSource = new SingleBiomeSource(Biome.plains, 0.5F);
		else
			biomeSource = new ChunkSource(setting.seed, setting.getTerrainType());
		// Each call starts its count after the files of the lists before it, so progress climbs
		// across all three lists.
		convertRegions(new File(worldDir, STRINGS[0]), ((Iterable) (mainRegions)), biomeSource, 0, totalRegions, statusListener);
		convertRegions(new File(firstDimDir, STRINGS[0]), ((Iterable) (firstDimRegions)), new SingleBiomeSource(Biome.desert, 0.0F), mainRegions.size(), totalRegions, statusListener);
		convertRegions(new File(secondDimDir, STRINGS[0]), ((Iterable) (secondDimRegions)), new SingleBiomeSource(Biome.taiga, 0.0F), mainRegions.size() + firstDimRegions.size(), totalRegions, statusListener);
		// Set whether or not every region converted, since convertRegion only prints IO errors.
		setting.setVersion(19133);
		if (setting.getTerrainType() == ChatFormat.HIDDEN)
			setting.terrainType = ChatFormat.DEFAULT;
		// The level file is renamed before the handler writes the updated settings.
		renameLevelFile(worldName);
		SaveHandler saveHandler = getSaveHandler(worldName, false);
		saveHandler.saveWorldInfo(setting);
		return true;
	}

	/**
	 * Each failure, whether folder missing, file missing or rename refused, logs the same warning
	 * and returns without throwing.
	 */
	private void renameLevelFile(String worldName) {
		File worldDir = new File(saveDir, worldName);
		if (!worldDir.exists()) {
			LOGGER.warn(STRINGS[9]);
			return;
		}
		File source = new File(worldDir, STRINGS[11]);
		if (!source.exists()) {
			LOGGER.warn(STRINGS[9]);
			return;
		}
		File target = new File(worldDir, STRINGS[10]);
		if (!source.renameTo(target))
			LOGGER.warn(STRINGS[9]);
	}

	/**
	 * done is the count of files finished before this list; each file bumps it and reports
	 * round(100 * done / total), e.g. 3 of 8 gives 37.5, reported as 38.
	 */
	private void convertRegions(File targetDir, Iterable regionFiles, ChunkSource biomeSource, int done, int total, StatusListener statusListener) {
		for (Iterator iterator = regionFiles.iterator(); iterator.hasNext();) {
			File regionFile = (File) iterator.next();
			convertRegion(targetDir, regionFile, biomeSource, done, total, statusListener);
			done++;
			int progress = (int) Math.round((100D * done) / total);
			statusListener.setProgress(progress);
		}

	}

	/**
	 * Copies every chunk of one region file into a same-named file in targetDir, rewriting each
	 * chunk with the given biome source.
	 */
	private void convertRegion(File targetDir, File sourceFile, ChunkSource biomeSource, int done, int total, StatusListener statusListener) {
		try {
			String fileName = sourceFile.getName();
			RegionFile source = new RegionFile(sourceFile);
			// The target name is the source name with the length of suffix 6 cut off and suffix 7
			// added.
			RegionFile target = new RegionFile(new File(targetDir, (new StringBuilder(String.valueOf(fileName.substring(0, fileName.length() - STRINGS[6].length())))).append(STRINGS[7]).toString()));
			// A region holds 32 × 32 chunks.
			for (int chunkX = 0; chunkX < 32; chunkX++) {
				for (int chunkZ = 0; chunkZ < 32; chunkZ++) {
					// Chunks already in the target are skipped, so a second run leaves converted
					// chunks untouched.
					if (!source.hasChunk(chunkX, chunkZ) || target.hasChunk(chunkX, chunkZ))
						continue;
					DataInputStream inputStream = source.getChunkDataInputStream(chunkX, chunkZ);
					// A chunk reported present but with no stream is logged and skipped.
					if (inputStream == null) {
						LOGGER.warn(STRINGS[5]);
						continue;
					}
					CompoundTag rootTag = Nbt.readRoot((DataInput) inputStream);
					inputStream.close();
					// The old level compound is read, and a new one is written under the same key.
					CompoundTag levelTag = rootTag.getCompound(STRINGS[8]);
					ChunkSerializer.ChunkData chunk = ChunkSerializer.readChunk(levelTag);
					CompoundTag newRootTag = new CompoundTag();
					CompoundTag newLevelTag = new CompoundTag();
					newRootTag.setTag(STRINGS[8], newLevelTag);
					// The biome source passed in is applied as the chunk is written.
					ChunkSerializer.writeChunk(chunk, newLevelTag, biomeSource);
					DataOutputStream outputStream = target.getChunkDataOutputStream(chunkX, chunkZ);
					Nbt.writeRoot(newRootTag, (DataOutput) outputStream);
					outputStream.close();
				}

				// Counts finished chunks on a scale of 1024 per region; with done = 1, total = 4
				// and chunkX = 15, position is 1536 of 4096, giving 38% against a starting 25%.
				int position = ((chunkX + 1) * 32 + done * 1024);
				int previousProgress = (int) Math.round((100D * (done * 1024)) / (total * 1024));
				int newProgress = (int) Math.round((100D * position) / (total * 1024));
				// Reports only when the rounded percentage has risen past this region's starting
				// value.
				if (newProgress > previousProgress)
					statusListener.setProgress(newProgress);
			}

			source.close();
			target.close();
		}
		catch (IOException ioexception) {
			// The error ends this region's conversion; the caller still counts the file as done
			// and goes on.
			ioexception.printStackTrace();
		}
	}

	/**
	 * Looks in the STRINGS[0] subfolder of dir for names that pass FileSuffixFilter.
	 */
	private void addRegionFiles(File dir, Collection collection) {
		File files[] = (new File(dir, STRINGS[0])).listFiles(new FileSuffixFilter(this));
		// listFiles returns null for a missing or unreadable folder, and then nothing is added.
		if (files != null)
			Collections.addAll(collection, files);
	}

	static {
		// Decodes the obfuscated string table
		String[] strings = new String[13];
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
		// Each char is XORed with one of five keys by its position modulo 5, then the result is
		// interned.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 39;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 115;
						break;
					case 3:
						key = 66;
						break;
					default:
						key = 89;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
		STRINGS = strings;
	}
}
