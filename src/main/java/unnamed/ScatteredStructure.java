/*
 * Allows at most one scattered structure per spacing-by-spacing chunk region: a seeded random
 * picks one candidate chunk per region, and it is accepted only if the biome at its centre is in
 * validBiomes. The start then holds one piece chosen by biome: a jungle temple, a swamp hut, or
 * otherwise a desert pyramid. An options map can change spacing, a witch spawn entry is exposed
 * through getSpawnEntries, and the static initializer fills strings and validBiomes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ScatteredStructure extends MapGenStructure{
	
	/**
	 * Biomes where a candidate may be accepted; assigned at the end of the static initializer,
	 * after strings.
	 */
	private static List validBiomes;
	private List spawnEntries;
	/**
	 * Region size in chunks, 32 by default; with separation 8 the candidate never falls in the
	 * last 8 chunks of a region on either axis.
	 */
	private int spacing;
	private int separation;
	private static final String[] strings;
	
	static {
		// Decodes the string constants with a rolling five-step XOR key
		String[] decoded = new String[2];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		// step -1 fills slot 0 and moves to slot 1; step 0 fills slot 1, publishes strings and
		// builds validBiomes.
		int step = -1;
		decode: while (true) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean decodeNext = length <= 1;
			while (true) {
				if (decodeNext && length > 0) {
					char[] buffer = chars;
					int at = pos;
					while (true) {
						char ch = buffer[at];
						int key;
						switch (pos % 5) {
							case 0: {
								key = 75;
								break;
							}
							case 1: {
								key = 33;
								break;
							}
							case 2: {
								key = 45;
								break;
							}
							case 3: {
								key = 105;
								break;
							}
							default: {
								key = 26;
								break;
							}
						}
						buffer[at] = (char)(ch ^ key);
						pos++;
						if (length != 0) {
							break;
						}
						buffer = chars;
						at = length;
					}
					decodeNext = false;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (currentStep) {
						case 0: {
							target[slot] = value;
							strings = decoded;
							validBiomes = Arrays.asList(new Biome[] { Biome.desert, Biome.desertHills, Biome.jungle, Biome.jungleHills, Biome.swamp });
							break decode;
						}
						default: {
							target[slot] = value;
							target = decoded;
							slot = 1;
							encoded = "";
							step = 0;
							continue decode;
						}
					}
				}
				decodeNext = true;
			}
		}
	}
	
	
	public ScatteredStructure() {
		this.spawnEntries = new ArrayList();
		this.spacing = 32;
		this.separation = 8;
		this.spawnEntries.add(new Biome.SpawnEntry(Witch.class, 1, 1, 1));
	}
	
	public ScatteredStructure(final Map map) {
		this();
		for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			if (((String) entry.getKey()).equals(ScatteredStructure.strings[0])) {
				// Only the key held in strings[0] is read; spacing must stay above separation so
				// that nextInt(spacing - separation) in isValidChunk gets a positive bound.
				this.spacing = MathHelper.parseIntWithDefault((String) entry.getValue(), this.spacing, this.separation + 1);
			}
		}
	}
	
	@Override
	public String getName() {
		return ScatteredStructure.strings[1];
	}
	
	@Override
	protected boolean isValidChunk(int x, int z) {
		final int chunkX = x;
		final int chunkZ = z;
		// Shifting negatives down by spacing - 1 turns truncating division into floor division:
		// with spacing 32, chunk -1 becomes -32 and falls in region -1, not region 0.
		if (x < 0) {
			x -= this.spacing - 1;
		}
		if (z < 0) {
			z -= this.spacing - 1;
		}
		// Each spacing-sized region has one candidate chunk
		final int regionX = x / this.spacing;
		final int regionZ = z / this.spacing;
		// Seeding from the region coordinates and a fixed constant gives every chunk of a region
		// the same candidate.
		final Random regionRandom = this.world.setRandomSeed(regionX, regionZ, 14357617);
		final int originX = regionX * this.spacing;
		final int originZ = regionZ * this.spacing;
		// Offsets span 0..spacing - separation - 1, 0..23 by default, so candidates in adjacent
		// regions differ by at least 9 chunks on that axis.
		final int startX = originX + regionRandom.nextInt(this.spacing - this.separation);
		final int startZ = originZ + regionRandom.nextInt(this.spacing - this.separation);
		if (chunkX == startX && chunkZ == startZ) {
			// The biome is sampled at the candidate chunk's centre block, chunk * 16 + 8.
			final Biome biome = this.world.getWorldProvider().getBiomeAt(chunkX * 16 + 8, chunkZ * 16 + 8);
			for (final Object next : ScatteredStructure.validBiomes) {
				if (biome == (Biome)next) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	@Override
	protected StructurePiece createStart(final int chunkX, final int chunkZ) {
		return new ScatteredStart(this.world, this.random, chunkX, chunkZ);
	}
	
	public boolean isSwampHutAt(final int x, final int y, final int z) {
		final StructurePiece start = this.getStructureAt(x, y, z);
		// True only when the structure here is a ScatteredStart whose first piece is a swamp hut.
		return start != null && start instanceof ScatteredStart && !start.children.isEmpty() && start.children.getFirst() instanceof ScatteredFeaturePieces.SwampHut;
	}
	
	public List getSpawnEntries() {
		return this.spawnEntries;
	}
	
	public static class ScatteredStart extends StructurePiece
	{
		public ScatteredStart() {
		}
		
		public ScatteredStart(final World world, final Random random, final int chunkX, final int chunkZ) {
			super(chunkX, chunkZ);
			final Biome biome;
			// Sampled at the chunk centre as in isValidChunk; jungle and jungle hills take the
			// else branch and get a temple, swamp gets a hut, and anything else a pyramid.
			if ((biome = world.getChunkAt(chunkX * 16 + 8, chunkZ * 16 + 8)) != Biome.jungle && biome != Biome.jungleHills) {
				if (biome == Biome.swamp) {
					this.children.add(new ScatteredFeaturePieces.SwampHut(random, chunkX * 16, chunkZ * 16));
				}
				else {
					this.children.add(new ScatteredFeaturePieces.DesertPyramid(random, chunkX * 16, chunkZ * 16));
				}
			}
			else {
				this.children.add(new ScatteredFeaturePieces.JungleTemple(random, chunkX * 16, chunkZ * 16));
			}
			// Recomputed after the single piece is added so the box covers it.
			this.updateBoundingBox();
		}
	}
}
