/*
 * Picks a replacement icon for one block face from rules loaded out of resource packs, choosing
 * the tile from matching neighbours, block position, a position hash or a fixed first tile. reload
 * and loadRulesFrom read rule property files, build TileRule objects and file them in two static
 * tables: one keyed by the index of the icon a rule matches, one keyed by block id.
 * getConnectedTile, resolveTile and findRule read those tables at render time. The icon-keyed
 * table is tried before the id-keyed one, and within a bucket the first rule whose matchRule
 * yields an icon wins. When some rule's output tile is also a match icon, multiPass is set and
 * getConnectedTile resolves again on its own output.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConnectedTextures {

	/**
	 * Rules indexed by the index of the tile icon they match.
	 */
	private static TileRule[][] blockRules = null;
	/**
	 * Rules indexed by the id of the block they match.
	 */
	private static TileRule[][] biomeRules = null;

	/**
	 * Set when a tile icon of one rule is matched by some rule, so resolving is repeated.
	 */
	private static boolean multiPass = false;

	/**
	 * Maps a connection mask to a tile index of a full connected rule.
	 */
	private static final int[] metaIndexMap;

	/**
	 * Forty strings built by the second static block; loadRulesFrom and the listing methods use
	 * them as path parts and log texts.
	 */
	private static final String[] stringTable;

	static {
		// Slots left unset stay 0, so those masks fall back to tile 0. Each set slot follows 12 *
		// (mask >> 4) + (mask & 15): mask 16 gives 12 and mask 58 gives 3 * 12 + 10 = 46. Masks
		// whose low nibble is 12 to 15, and 59 to 63, are the ones left at 0.
		metaIndexMap = new int[64];
		metaIndexMap[1] = 1;
		metaIndexMap[2] = 2;
		metaIndexMap[3] = 3;
		metaIndexMap[4] = 4;
		metaIndexMap[5] = 5;
		metaIndexMap[6] = 6;
		metaIndexMap[7] = 7;
		metaIndexMap[8] = 8;
		metaIndexMap[9] = 9;
		metaIndexMap[10] = 10;
		metaIndexMap[11] = 11;
		metaIndexMap[16] = 12;
		metaIndexMap[17] = 13;
		metaIndexMap[18] = 14;
		metaIndexMap[19] = 15;
		metaIndexMap[20] = 16;
		metaIndexMap[21] = 17;
		metaIndexMap[22] = 18;
		metaIndexMap[23] = 19;
		metaIndexMap[24] = 20;
		metaIndexMap[25] = 21;
		metaIndexMap[26] = 22;
		metaIndexMap[27] = 23;
		metaIndexMap[32] = 24;
		metaIndexMap[33] = 25;
		metaIndexMap[34] = 26;
		metaIndexMap[35] = 27;
		metaIndexMap[36] = 28;
		metaIndexMap[37] = 29;
		metaIndexMap[38] = 30;
		metaIndexMap[39] = 31;
		metaIndexMap[40] = 32;
		metaIndexMap[41] = 33;
		metaIndexMap[42] = 34;
		metaIndexMap[43] = 35;
		metaIndexMap[48] = 36;
		metaIndexMap[49] = 37;
		metaIndexMap[50] = 38;
		metaIndexMap[51] = 39;
		metaIndexMap[52] = 40;
		metaIndexMap[53] = 41;
		metaIndexMap[54] = 42;
		metaIndexMap[55] = 43;
		metaIndexMap[56] = 44;
		metaIndexMap[57] = 45;
		metaIndexMap[58] = 46;
	}

	/**
	 * Returns the icon unchanged when there is no world. Otherwise it resolves once with block-id
	 * rules enabled, then, only when multiPass is set and the first pass changed the icon, runs up
	 * to three more passes on the previous result with block-id rules off. For example A to B,
	 * then B to C, then C to C stops the loop and returns C.
	 */
	public static Icon getConnectedTile(World world, Block blockState, int x, int y, int z, int side, Icon icon) {
		if (world == null) {
			return icon;
		}

		// The first pass is the only one that consults the block-id table; later passes feed the
		// output icon back in as if it were the face's own icon.
		Icon resultIcon = resolveTile(world, blockState, x, y, z, side, icon, true);
		if (!multiPass) {
			return resultIcon;
		}

		if (resultIcon == icon) {
			return resultIcon;
		}

		// Capped at three extra passes so rules that map tiles in a cycle cannot loop forever; the
		// last icon reached is returned even if it would still change.
		Icon prevIcon = resultIcon;
		for (int i = 0; i < 3; i++) {
			Icon shareIcon = resolveTile(world, blockState, x, y, z, side, prevIcon, false);
			if (shareIcon == prevIcon) {
				break;
			}
			prevIcon = shareIcon;
		}
		return prevIcon;
	}

	/**
	 * Only RegisteredIcon instances can be looked up, because both tables are keyed by an index or
	 * id. Rules keyed by the icon index are tried first; the block-id table is tried only when
	 * checkBiome is true and the first table gave nothing. The original icon comes back when no
	 * rule yields a tile.
	 */
	public static Icon resolveTile(World blockAccess, Block blockState, int x, int y, int z, int side, Icon icon, boolean checkBiome) {
		if (!(icon instanceof RegisteredIcon)) {
			return icon;
		}
		RegisteredIcon animIcon = (RegisteredIcon) icon;
		int num = animIcon.getIndex();
		// -1 marks metadata as not yet read, so the world is queried at most once and only when a
		// non-empty bucket is found.
		int metadata = -1;

		// The icon-keyed table is consulted only while Tessellator.instance.autoDraw is true;
		// otherwise only the block-id table can apply.
		if (blockRules != null && Tessellator.instance.autoDraw) {
			if (num >= 0 && num < blockRules.length) {
				TileRule[] blockRuleList = blockRules[num];
				if (blockRuleList != null) {
					if (metadata < 0) {
						metadata = blockAccess.getBlockMetadata(x, y, z);
					}
					Icon newIcon = matchRuleArray(blockRuleList, blockAccess, blockState, x, y, z, side, animIcon, metadata);
					if (newIcon != null) {
						return newIcon;
					}
				}
			}
		}

		// num is reused here for the block id, so the icon index is no longer needed past this
		// point.
		if (biomeRules != null && checkBiome) {
			num = Block.getIdFromBlock(blockState);
			if (num >= 0 && num < biomeRules.length) {
				TileRule[] biomeRuleList = biomeRules[num];
				if (biomeRuleList != null) {
					if (metadata < 0) {
						metadata = blockAccess.getBlockMetadata(x, y, z);
					}
					Icon newIcon = matchRuleArray(biomeRuleList, blockAccess, blockState, x, y, z, side, animIcon, metadata);
					if (newIcon != null) {
						return newIcon;
					}
				}
			}
		}
		return icon;
	}

	/**
	 * Walks the same two tables in the same order as resolveTile but returns the first rule whose
	 * matchRule yields a non-null icon, or null. Unlike resolveTile, it always consults the
	 * block-id table and has no second pass.
	 */
	public static TileRule findRule(World blockAccess, Block blockState, int x, int y, int z, int side, Icon icon) {
		if (blockAccess == null) {
			return null;
		}

		if (!(icon instanceof RegisteredIcon)) {
			return null;
		}
		RegisteredIcon ri = (RegisteredIcon) icon;
		int num = ri.getIndex();
		int metadata = -1;

		// Same autoDraw gate as in resolveTile, so findRule and resolveTile agree on which
		// icon-keyed rule applies.
		if (blockRules != null && Tessellator.instance.autoDraw) {
			if (num >= 0 && num < blockRules.length) {
				TileRule[] blockRuleList = blockRules[num];
				if (blockRuleList != null) {
					if (metadata < 0) {
						metadata = blockAccess.getBlockMetadata(x, y, z);
					}
					TileRule rule = findMatchingRule(blockRuleList, blockAccess, blockState, x, y, z, side, ri, metadata);
					if (rule != null) {
						return rule;
					}
				}
			}
		}

		// No checkBiome flag here, so block-id rules are tried whenever the icon-keyed bucket
		// gives no rule.
		if (biomeRules != null) {
			num = Block.getIdFromBlock(blockState);
			if (num >= 0 && num < biomeRules.length) {
				TileRule[] biomeRuleList = biomeRules[num];
				if (biomeRuleList != null) {
					if (metadata < 0) {
						metadata = blockAccess.getBlockMetadata(x, y, z);
					}
					TileRule rule = findMatchingRule(biomeRuleList, blockAccess, blockState, x, y, z, side, ri, metadata);
					if (rule != null) {
						return rule;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Null slots are skipped. A rule that returns null, for example a horizontal rule on a top
	 * face, lets the next rule in the bucket try.
	 */
	private static Icon matchRuleArray(TileRule[] rules, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		for (int i = 0; i < rules.length; i++) {
			TileRule rule = rules[i];
			if (rule != null) {
				Icon result = matchRule(rule, world, block, x, y, z, side, icon, metadata);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Mirrors matchRuleArray, running matchRule on each rule but returning the rule itself; the
	 * computed icon is discarded.
	 */
	private static TileRule findMatchingRule(TileRule[] rules, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		for (int i = 0; i < rules.length; i++) {
			TileRule rule = rules[i];
			if (rule != null) {
				Icon result = matchRule(rule, world, block, x, y, z, side, icon, metadata);
				if (result != null) {
					return rule;
				}
			}
		}
		return null;
	}

	/**
	 * Filters are applied in the order Y range, biome list, face mask, metadata list, and the
	 * first failing one returns null. Only then is the tile picked by rule.method: 1 full
	 * connected, 2 horizontal, 3 bottom, 4 random, 5 positional, 6 vertical, 7 first tile. Any
	 * other method value yields null.
	 */
	private static Icon matchRule(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		// Both bounds are inclusive, so a rule with minY 10 and maxY 10 applies only at y 10.
		if (y < rule.minY || y > rule.maxY) {
			return null;
		}

		// Compares by reference against the object getChunkAt returns for the column; a null biome
		// list means every biome matches.
		if (rule.biomes != null) {
			Biome chunk = world.getChunkAt(x, z);
			boolean match = false;
			for (int i = 0; i < rule.biomes.length; i++) {
				if (chunk == rule.biomes[i]) {
					match = true;
					break;
				}
			}
			if (!match) {
				return null;
			}
		}

		// For ConnectingBlock the metadata holds both an orientation (bits 2 and 3) and a value
		// (bits 0 and 1), and both the face test and the metadata test are adjusted.
		boolean connCTM = block instanceof ConnectingBlock;

		Icon resultIcon = null;
		// faces 63 has all six face bits set, so the test is skipped; a negative side also skips
		// it. Otherwise bit sideMask must be set, e.g. faces 2 admits only side 1.
		if (side >= 0 && rule.faces != 63) {
			int sideMask = side;
			if (connCTM) {
				sideMask = remapFace(world, x, y, z, side, metadata);
			}
			if (((1 << sideMask) & rule.faces) == 0) {
				return null;
			}
		}

		// For ConnectingBlock only the low two bits are compared, so metadata 6 matches a rule
		// listing 2.
		int metadata2 = metadata;
		if (connCTM) {
			metadata2 = metadata & 3;
		}
		if (rule.metadatas != null) {
			int[] metas = rule.metadatas;
			boolean matchMeta = false;
			for (int i = 0; i < metas.length; i++) {
				if (metas[i] == metadata2) {
					matchMeta = true;
					break;
				}
			}
			if (!matchMeta) {
				return null;
			}
		}

		// resultIcon starts null, so an unknown method leaves it null and the rule counts as not
		// matching.
		switch (rule.method) {
		case 1:
			resultIcon = pickFullTile(rule, world, block, x, y, z, side, icon, metadata);
			break;
		case 2:
			resultIcon = pickHorizontalTile(rule, world, block, x, y, z, side, icon, metadata);
			break;
		case 3:
			resultIcon = pickBottomTile(rule, world, block, x, y, z, side, icon, metadata);
			break;
		case 4:
			resultIcon = pickRandomTile(rule, x, y, z, side);
			break;
		case 5:
			resultIcon = pickPositionalTile(rule, x, y, z, side);
			break;
		case 6:
			resultIcon = pickVerticalTile(rule, world, block, x, y, z, side, icon, metadata);
			break;
		case 7:
			resultIcon = firstTile(rule);
			break;
		}

		return resultIcon;
	}

	/**
	 * Maps a face of a rotated block back to the face it would be unrotated. Orientation 0 keeps
	 * the side; 1 swaps the vertical faces with faces 4 and 5 (0 to 4, 1 to 5, 4 to 1, 5 to 0); 2
	 * swaps them with faces 2 and 3 (0 to 2, 1 to 3, 2 to 1, 3 to 0). Unlisted sides are
	 * unchanged.
	 */
	private static int remapFace(World blockAccess, int x, int y, int z, int side, int metadata) {
		// Bits 2 and 3 of the metadata; for metadata 6 this is (6 & 12) >> 2 = 1.
		int orientation = (metadata & 12) >> 2;
		switch (orientation) {
		case 0:
			return side;
		case 1:
			switch (side) {
			case 0:
				return 4;
			case 1:
				return 5;
			case 4:
				return 1;
			case 5:
				return 0;
			default:
				return side;
			}
		case 2:
			switch (side) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 1;
			case 3:
				return 0;
			default:
				return side;
			}
		// Orientation 3 maps every side to face 2.
		case 3:
			return 2;
		default:
			return side;
		}
	}

	/**
	 * A single tile is returned without hashing. Otherwise the tile is picked from Utils.getRandom
	 * over the block position and a face value rounded down to a multiple of symmetry, so the same
	 * block face always gets the same tile.
	 */
	private static Icon pickRandomTile(TileRule rule, int x, int y, int z, int side) {
		if (rule.tileIcons.length == 1) {
			return rule.tileIcons[0];
		}
		// side / symmetry * symmetry groups faces: with symmetry 2, sides 2 and 3 both become 2
		// and share a tile. Masking with Integer.MAX_VALUE clears the sign bit, so the remainders
		// below are never negative.
		int hashCode = Utils.getRandom(x, y, z, side / rule.symmetry * rule.symmetry) & Integer.MAX_VALUE;
		int pos = 0;

		// The loop takes the first index whose sumWeights entry exceeds the drawn value, so the
		// entries are read as rising running totals. With {1, 4} and sumAllWeights 4, a draw of 2
		// picks index 1. If no entry exceeds the draw, pos stays 0.
		if (rule.weights != null) {
			int weight = hashCode % rule.sumAllWeights;
			int[] weights = rule.sumWeights;
			for (int i = 0; i < weights.length; i++) {
				if (weight < weights[i]) {
					pos = i;
					break;
				}
			}
		} else {
			// Without weights every tile is equally likely, given the hash modulo the tile count.
			pos = hashCode % rule.tileIcons.length;
		}

		return rule.tileIcons[pos];
	}

	/**
	 * Used by method 7, which ignores neighbours and position; tileIcons must hold at least one
	 * icon.
	 */
	private static Icon firstTile(TileRule rule) {
		return rule.tileIcons[0];
	}

	/**
	 * Lays a width by height grid of tiles across the world, so neighbouring blocks on a face show
	 * neighbouring tiles. The face chooses which two coordinates act as u and v.
	 */
	private static Icon pickPositionalTile(TileRule rule, int x, int y, int z, int side) {
		if (rule.tileIcons.length == 1) {
			return rule.tileIcons[0];
		}

		int pu = 0;
		int pv = 0;

		// The -x-1 and -z-1 terms mirror u on faces 2 and 5, and -y makes v grow downwards on the
		// four side faces. An unlisted side keeps u and v at 0.
		switch (side) {
			case 0:
				pu=x;
				pv=z;
				break;
			case 1:
				pu=x;
				pv=z;
				break;
			case 2:
				pu=-x-1;
				pv=-y;
				break;
			case 3:
				pu=x;
				pv=-y;
				break;
			case 4:
				pu=z;
				pv=-y;
				break;
			case 5:
				pu=-z-1;
				pv=-y;
				break;
		}


		// Java's % keeps the sign of the dividend, so a negative result is shifted up: with width
		// 3 and pu -1, -1 % 3 is -1 and adding 3 gives 2.
		pu = pu % rule.width;
		pv = pv % rule.height;

		if (pu < 0) {
			pu += rule.width;
		}
		if (pv < 0) {
			pv += rule.height;
		}

		// Row-major index: with width 3, pu 2 and pv 1 give tile 5.
		int index = pv * rule.width + pu;
		return rule.tileIcons[index];
	}

	/**
	 * Computes a tile index from the four in-plane neighbours of the face, then, when connected
	 * corners are enabled, refines it using the four diagonals. The result indexes tileIcons
	 * directly, so the rule needs at least 47 tiles for the corner cases (index 46 at most).
	 */
	private static Icon pickFullTile(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		boolean[] neighborBlockFaces = new boolean[6];

		// Slots 0 and 1 are the two neighbours along the face's horizontal axis and slots 2 and 3
		// the two along its other axis. A side outside 0 to 5 leaves all slots false, giving tile
		// 0.
		switch (side) {
		case 0:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			break;
		case 1:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			break;
		case 2:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y-1, z, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);
			break;
		case 3:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y-1, z, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);
			break;
		case 4:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y-1, z, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);
			break;
		case 5:
			neighborBlockFaces[0] = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			neighborBlockFaces[1] = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			neighborBlockFaces[2] = matchesNeighbor(rule, world, block, x, y-1, z, side, icon, metadata);
			neighborBlockFaces[3] = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);
			break;
		}

		// Each combination of the four flags gives a fixed tile index: only slot 0 gives 3, only
		// slot 1 gives 1, slots 0 and 1 give 2, all four give 26. No match leaves mask 0.
		int mask = 0;
		if (neighborBlockFaces[0] & !neighborBlockFaces[1] & !neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 3;
		} else if (!neighborBlockFaces[0] & neighborBlockFaces[1] & !neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 1;
		} else if (!neighborBlockFaces[0] & !neighborBlockFaces[1] & neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 12;
		} else if (!neighborBlockFaces[0] & !neighborBlockFaces[1] & !neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 36;

		} else if (neighborBlockFaces[0] & neighborBlockFaces[1] & !neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 2;
		} else if (!neighborBlockFaces[0] & !neighborBlockFaces[1] & neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 24;
		} else if (neighborBlockFaces[0] & !neighborBlockFaces[1] & neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 15;
		} else if (neighborBlockFaces[0] & !neighborBlockFaces[1] & !neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 39;
		} else if (!neighborBlockFaces[0] & neighborBlockFaces[1] & neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 13;
		} else if (!neighborBlockFaces[0] & neighborBlockFaces[1] & !neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 37;

		} else if (!neighborBlockFaces[0] & neighborBlockFaces[1] & neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 25;
		} else if (neighborBlockFaces[0] & !neighborBlockFaces[1] & neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 27;
		} else if (neighborBlockFaces[0] & neighborBlockFaces[1] & !neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 38;
		} else if (neighborBlockFaces[0] & neighborBlockFaces[1] & neighborBlockFaces[2] & !neighborBlockFaces[3]) {
			mask = 14;
		} else if (neighborBlockFaces[0] & neighborBlockFaces[1] & neighborBlockFaces[2] & neighborBlockFaces[3]) {
			mask = 26;
		}

		// Mask 0 means no neighbour matched, so no corner lookups are made.
		if (mask == 0) {
			return rule.tileIcons[mask];
		}
		// Without connected corners the edge-only index is final.
		if (!Utils.isConnectedCornersEnabled()) {
			return rule.tileIcons[mask];
		}

		// These flags are inverted: true means the diagonal block does not match. On side 1, slot
		// 0 is x+1, z+1, the corner between edge slots 1 (x+1) and 2 (z+1).
		boolean[] neighborBlockFacesCorner = new boolean[6];
		switch (side) {
		case 0:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x+1, y, z+1, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x-1, y, z+1, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x+1, y, z-1, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x-1, y, z-1, side, icon, metadata);
			break;
		case 1:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x+1, y, z+1, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x-1, y, z+1, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x+1, y, z-1, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x-1, y, z-1, side, icon, metadata);
			break;
		case 2:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x+1, y-1, z, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x-1, y-1, z, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x+1, y+1, z, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x-1, y+1, z, side, icon, metadata);
			break;
		case 3:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x+1, y-1, z, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x-1, y-1, z, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x+1, y+1, z, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x-1, y+1, z, side, icon, metadata);
			break;
		case 4:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x, y-1, z+1, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x, y-1, z-1, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x, y+1, z+1, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x, y+1, z-1, side, icon, metadata);
			break;
		case 5:
			neighborBlockFacesCorner[0] = !matchesNeighbor(rule, world, block, x, y-1, z+1, side, icon, metadata);
			neighborBlockFacesCorner[1] = !matchesNeighbor(rule, world, block, x, y-1, z-1, side, icon, metadata);
			neighborBlockFacesCorner[2] = !matchesNeighbor(rule, world, block, x, y+1, z+1, side, icon, metadata);
			neighborBlockFacesCorner[3] = !matchesNeighbor(rule, world, block, x, y+1, z-1, side, icon, metadata);
			break;
		}

		// Only masks with two or more adjacent matching edges are refined, and each checks the
		// corner between those edges. For example mask 13 (edge slots 1 and 2) with corner 0
		// unmatched becomes 4; if the corner matches, 13 stays.
		if (mask == 13 && neighborBlockFacesCorner[0]) {
			mask = 4;
		} else if (mask == 15 && neighborBlockFacesCorner[1]) {
			mask = 5;
		} else if (mask == 37 && neighborBlockFacesCorner[2]) {
			mask = 16;
		} else if (mask == 39 && neighborBlockFacesCorner[3]) {
			mask = 17;

		} else if (mask == 14 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1]) {
			mask = 7;
		} else if (mask == 25 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[2]) {
			mask = 6;
		} else if (mask == 27 && neighborBlockFacesCorner[3] && neighborBlockFacesCorner[1]) {
			mask = 19;
		} else if (mask == 38 && neighborBlockFacesCorner[3] && neighborBlockFacesCorner[2]) {
			mask = 18;

		} else if (mask == 14 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1]) {
			mask = 31;
		} else if (mask == 25 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[2]) {
			mask = 30;
		} else if (mask == 27 && !neighborBlockFacesCorner[3] && neighborBlockFacesCorner[1]) {
			mask = 41;
		} else if (mask == 38 && neighborBlockFacesCorner[3] && !neighborBlockFacesCorner[2]) {
			mask = 40;

		} else if (mask == 14 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1]) {
			mask = 29;
		} else if (mask == 25 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[2]) {
			mask = 28;
		} else if (mask == 27 && neighborBlockFacesCorner[3] && !neighborBlockFacesCorner[1]) {
			mask = 43;
		} else if (mask == 38 && !neighborBlockFacesCorner[3] && neighborBlockFacesCorner[2]) {
			mask = 42;

		} else if (mask == 26 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 46;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 9;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 21;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 8;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 20;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 11;

		} else if (mask == 26 && !neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 22;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 23;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 10;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 34;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 35;
		} else if (mask == 26 && neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 32;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 33;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && neighborBlockFacesCorner[2] && !neighborBlockFacesCorner[3]) {
			mask = 44;
		} else if (mask == 26 && !neighborBlockFacesCorner[0] && !neighborBlockFacesCorner[1] && !neighborBlockFacesCorner[2] && neighborBlockFacesCorner[3]) {
			mask = 45;
		}

		// Any mask not rewritten above keeps its edge-only value.
		return rule.tileIcons[mask];
	}

	/**
	 * Connection test chosen by rule.connect: 2 compares the neighbour's icon for the same face
	 * with the icon being resolved, by reference; 3 compares materials; any other value requires
	 * the same Block object and equal metadata.
	 */
	private static boolean matchesNeighbor(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		Block neighborState = world.getBlock(x, y, z);
		if (rule.connect == 2) {
			if (neighborState == null) {
				return false;
			}

			Icon neighborIcon;
			// A negative side has no face to compare, so face 1 is used.
			if (side >= 0) {
				neighborIcon = neighborState.getIcon(world, x, y, z, side);
			} else {
				neighborIcon = neighborState.getIcon(world, x, y, z, 1);
			}

			if (neighborIcon == icon) {
				return true;
			}
			return false;
		} else if (rule.connect == 3) {
			if (neighborState == null) {
				return false;
			} else {
				return neighborState.getMaterial() == block.getMaterial();
			}
		} else {
			// Compares the neighbour's raw metadata with the metadata passed in, not the masked
			// value matchRule uses for its metadata list.
			return neighborState == block && world.getBlockMetadata(x, y, z) == metadata;
		}
	}

	/**
	 * Works only on the four side faces and returns null on top and bottom, so another rule can
	 * handle those. Left and right are taken as seen looking at the face, which is why the two
	 * neighbours swap between opposite faces.
	 */
	private static Icon pickHorizontalTile(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		if (side == 0 || side == 1) {
			return null;
		}
		boolean connectLeft = false;
		boolean connectRight = false;
		switch (side) {
		case 2:
			connectLeft = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			connectRight = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			break;
		case 3:
			connectLeft = matchesNeighbor(rule, world, block, x-1, y, z, side, icon, metadata);
			connectRight = matchesNeighbor(rule, world, block, x+1, y, z, side, icon, metadata);
			break;
		case 4:
			connectLeft = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			connectRight = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			break;
		case 5:
			connectLeft = matchesNeighbor(rule, world, block, x, y, z+1, side, icon, metadata);
			connectRight = matchesNeighbor(rule, world, block, x, y, z-1, side, icon, metadata);
			break;
		}

		// Index 0 is right only, 1 both sides, 2 left only and 3 neither; the same layout is used
		// by pickVerticalTile with bottom and top.
		int index;
		if (connectLeft) {
			if (connectRight) {
				index = 1;
			} else {
				index = 2;
			}
		} else if (connectRight) {
			index = 0;
		} else {
			index = 3;
		}

		return rule.tileIcons[index];
	}

	/**
	 * Same four-tile layout as the horizontal case but along the y axis, and null on top and
	 * bottom faces.
	 */
	private static Icon pickVerticalTile(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		if (side == 0 || side == 1) {
			return null;
		}
		boolean connectBottom = matchesNeighbor(rule, world, block, x, y-1, z, side, icon, metadata);
		boolean connectTop = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);

		int index;
		if (connectBottom) {
			if (connectTop) {
				index = 1;
			} else {
				index = 2;
			}
		} else if (connectTop) {
			index = 0;
		} else {
			index = 3;
		}

		return rule.tileIcons[index];
	}

	/**
	 * Returns tile 0 only when the block above matches; otherwise null, so the face is left to
	 * later rules.
	 */
	private static Icon pickBottomTile(TileRule rule, World world, Block block, int x, int y, int z, int side, Icon icon, int metadata) {
		if (side == 0 || side == 1) {
			return null;
		}

		boolean connectTop = matchesNeighbor(rule, world, block, x, y+1, z, side, icon, metadata);

		if (connectTop) {
			return rule.tileIcons[0];
		}

		return null;
	}

	/**
	 * Clears both tables, then loads every pack and finally the default pack. Because loads append
	 * and the first matching rule wins, rules loaded earlier take priority: the pack at the
	 * highest index first, the default pack last.
	 */
	public static void reload(Registry iconRegister) {
		blockRules = null;
		biomeRules = null;
		ResourcePack2[] packList = Utils.getResourcePacks();
		// Walks from the last pack to the first, so later packs in the list get priority over
		// earlier ones.
		for (int i = packList.length - 1; i >= 0; i--) {
			ResourcePack2 pack = packList[i];
			loadRulesFrom(iconRegister, pack);
		}

		// The default pack is loaded last, so its rules are tried only after every pack's rules.
		ResourcePack2 pack = Utils.getDefaultResourcePack();
		loadRulesFrom(iconRegister, pack);
	}

	/**
	 * Appends this pack's rules to the current tables rather than replacing them. Each listed file
	 * is read as properties, turned into a TileRule, checked, and filed under each icon index and
	 * block id it names. Then both tables and multiPass are rebuilt.
	 */
	public static void loadRulesFrom(Registry par1TextureLoader, ResourcePack2 resourcepack) {
		String[] ruleFiles = listRuleFiles(resourcepack, stringTable[35], stringTable[25]);
		// Sorting fixes the order within one pack, and so which of its rules is tried first.
		Arrays.sort(ruleFiles);
		// The current tables are copied into growable lists so this pack's rules go after the ones
		// already loaded.
		List blockTilesList = toRuleList(blockRules);
		List biomeTilesList = toRuleList(biomeRules);

		for (int i = 0; i < ruleFiles.length; i++) {
			String resourcepath = ruleFiles[i];
			Utils.log(stringTable[33] + resourcepath);
			try {
				InputStream propStream = resourcepack.getInputStream(new ResourceLocation(resourcepath));

				if (propStream == null) {
					Utils.warn(stringTable[34] + resourcepath);
					continue;
				}

				Properties props = new Properties();
				props.load(propStream);
				TileRule rules = new TileRule(props, resourcepath);

				// A rule that fails isValid is skipped without being indexed.
				if (!rules.isValid(resourcepath)) {
					continue;
				}

				// Called before the two index steps, which read the rule's matchTileIcons and
				// matchBlocks.
				rules.updateIcons(par1TextureLoader);

				indexByMatchBlocks(rules, blockTilesList);
				indexByMetadata(rules, biomeTilesList);
			} catch (FileNotFoundException ex) {
				Utils.warn(stringTable[34] + resourcepath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Both tables are rebuilt even when this pack added nothing, and hasSharedTiles below
		// needs both to be non-null.
		biomeRules = toRuleArray(biomeTilesList);
		blockRules = toRuleArray(blockTilesList);

		// Recomputed over all rules loaded so far, not just this pack's.
		multiPass = hasSharedTiles();
		Utils.log(stringTable[32] + multiPass);
	}

	/**
	 * Returns an empty list for null tables. Null buckets stay null so later slots keep their
	 * indexes.
	 */
	private static List toRuleList(TileRule[][] rules) {
		List blockTilesList = new ArrayList();
		if (rules != null) {
			for (int i = 0; i < rules.length; i++) {
				TileRule[] subrules = rules[i];

				List arr = null;
				if (subrules != null) {
					// Arrays.asList is fixed-size, so it is copied into an ArrayList that
					// addToIndex can append to.
					arr = new ArrayList(Arrays.asList(subrules));
				}
				blockTilesList.add(arr);
			}
			return blockTilesList;
		}
		return blockTilesList;
	}

	/**
	 * True when any icon is both a match icon of some rule and an output tile of some rule,
	 * possibly the same rule. That means one resolve can produce an icon that another rule would
	 * replace again. A rule filed in several buckets is gathered more than once, but the sets
	 * remove duplicates.
	 */
	private static boolean hasSharedTiles() {
		List allRules = new ArrayList();
		for (int i = 0; i < blockRules.length; i++) {
			TileRule[] subRules = blockRules[i];
			if (subRules != null) {
				allRules.addAll(Arrays.asList(subRules));
			}
		}
		for (int i = 0; i < biomeRules.length; i++) {
			TileRule[] subRules = biomeRules[i];
			if (subRules != null) {
				allRules.addAll(Arrays.asList(subRules));
			}
		}
		TileRule[] rules = (TileRule[]) (allRules.toArray(new TileRule[allRules.size()]));
		Set matchIcons = new HashSet();
		Set tileIcons = new HashSet();
		for (int i = 0; i < rules.length; i++) {
			TileRule rule = rules[i];
			if (rule.matchTileIcons != null) {
				matchIcons.addAll(Arrays.asList(rule.matchTileIcons));
			}
			if (rule.tileIcons != null) {
				tileIcons.addAll(Arrays.asList(rule.tileIcons));
			}
		}
		// After retainAll, matchIcons holds only icons found in both sets.
		matchIcons.retainAll(tileIcons);
		return !matchIcons.isEmpty();
	}

	/**
	 * Null buckets stay null in the array, which resolveTile and findRule test for.
	 */
	private static TileRule[][] toRuleArray(List blockTilesList) {
		TileRule[][] rules = new TileRule[blockTilesList.size()][];
		for (int i = 0; i < blockTilesList.size(); i++) {
			List subList = (List) blockTilesList.get(i);
			if (subList != null) {
				rules[i] = (TileRule[]) subList.toArray(new TileRule[subList.size()]);
			}
		}
		return rules;
	}

	/**
	 * Files the rule under the index of each icon it matches; icons that are not RegisteredIcon,
	 * or have a negative index, are logged and skipped.
	 */
	private static void indexByMatchBlocks(TileRule rule, List tilesList) {
		if (rule.matchTileIcons != null) {
			for (int i = 0; i < rule.matchTileIcons.length; i++) {
				Icon icon = rule.matchTileIcons[i];
				if (!(icon instanceof RegisteredIcon)) {
					Utils.warn(stringTable[36] + icon + stringTable[37] + icon.getIconName());
					continue;
				}
				RegisteredIcon ri = (RegisteredIcon) icon;

				int num = ri.getIndex();
				if (num < 0) {
					Utils.warn(stringTable[39] + num + stringTable[38] + ri.getIconName());
					continue;
				}
				addToIndex(rule, tilesList, num);
			}
		}
	}

	/**
	 * Files the rule under each value in matchBlocks, which resolveTile compares with block ids;
	 * negative values are logged and skipped.
	 */
	private static void indexByMetadata(TileRule rule, List tilesList) {
		if (rule.matchBlocks != null) {
			for (int i = 0; i < rule.matchBlocks.length; i++) {
				int meta = rule.matchBlocks[i];
				if (meta < 0) {
					Utils.warn(stringTable[31] + meta);
					continue;
				}
				addToIndex(rule, tilesList, meta);
			}
		}
	}

	/**
	 * Appends the rule to the bucket at index, creating the bucket if needed. Adding the same rule
	 * twice under one index stores it twice.
	 */
	private static void addToIndex(TileRule rule, List blockTilesList, int index) {
		// Pads with null buckets until index is valid: index 5 on a list of size 2 adds four
		// nulls, giving size 6.
		while (index >= blockTilesList.size()) {
			blockTilesList.add(null);
		}
		List rules = (List) blockTilesList.get(index);
		if (rules == null) {
			rules = new ArrayList();
			blockTilesList.set(index, rules);
		}
		rules.add(rule);
	}

	/**
	 * The default pack uses a fixed list of built-in rule names; file packs are scanned as a
	 * directory or a zip. Any other pack type, or a pack with no file, yields no rules.
	 */
	private static String[] listRuleFiles(ResourcePack2 rp, String prefix, String suffix) {
		if (rp instanceof DefaultPack) {
			return listPackRules(rp);
		}
		if (!(rp instanceof FileResourcePack)) {
			return new String[0];
		}
		FileResourcePack rf = (FileResourcePack) rp;

		File file = FileUtils2.getPackFile((FileResourcePack) rf);

		if (file == null) {
			return new String[0];
		}

		if (file.isDirectory()) {
			return listDirectoryRules(file, "", prefix, suffix);
		}
		if (file.isFile()) {
			return listZipRules(file, prefix, suffix);
		}
		return new String[0];
	}

	/**
	 * Keeps only the built-in names the pack actually has as resources.
	 */
	private static String[] listPackRules(ResourcePack2 rp) {
		List list = new ArrayList();
		String[] ruleNames = listBuiltInRules();
		for (int i = 0; i < ruleNames.length; i++) {
			String ruleName = ruleNames[i];
			if (rp.hasResource(new ResourceLocation(ruleName))) {
				list.add(ruleName);
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Each of the sixteen defRules names adds two paths when its resource exists, with the loop
	 * index i put into the path. So the order of defRules fixes the numbers those paths carry.
	 */
	private static String[] listBuiltInRules() {
		List list = new ArrayList();
		String urlCtm = stringTable[23];
		if (Utils.hasResource(new ResourceLocation(stringTable[14]))) {
			list.add(urlCtm + stringTable[4]);
			list.add(urlCtm + stringTable[17]);
		}
		if (Utils.hasResource(new ResourceLocation(stringTable[12]))) {
			list.add(urlCtm + stringTable[22]);
		}
		if (Utils.hasResource(new ResourceLocation(stringTable[24]))) {
			list.add(urlCtm + stringTable[15]);
		}
		// The position of each entry is part of the generated path, so reordering this array
		// changes the file names looked up.
		String[] defRules = new String[] { stringTable[5], stringTable[21], stringTable[16], stringTable[7], stringTable[26], stringTable[0], stringTable[9], stringTable[29], stringTable[6], stringTable[19], stringTable[1], stringTable[18], stringTable[20], stringTable[11], stringTable[13], stringTable[10] };
		String defParent = stringTable[2];
		// i counts from 0 over defRules, including names that are skipped, so the number in a path
		// does not depend on which other resources exist.
		for (int i = 0; i < defRules.length; i++) {
			String defRule = defRules[i];
			if (Utils.hasResource(new ResourceLocation(defParent + defRule + stringTable[3]))) {
				list.add(urlCtm + i + stringTable[28] + defRule + stringTable[8] + defRule + stringTable[25]);
				list.add(urlCtm + i + stringTable[28] + defRule + stringTable[27] + defRule + stringTable[25]);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Recurses through subfolders, building paths relative to the pack root with "/" separators. A
	 * file is kept only when its path starts with stringTable[30] and, after that part is removed,
	 * starts with prefix and ends with suffix.
	 */
	private static String[] listDirectoryRules(File file, String startPath, String prefix, String suffix) {
		List list = new ArrayList();
		String mcpath = stringTable[30];
		File[] files = file.listFiles();

		if (files == null) {
			return new String[0];
		}

		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			String fName;
			if (f.isFile()) {
				fName = startPath + f.getName();
				// The returned names have this leading part removed, the same as listZipRules
				// does, so both sources give paths in one form.
				if (fName.startsWith(mcpath)) {
					fName = fName.substring(mcpath.length());
					if (fName.startsWith(prefix) && fName.endsWith(suffix)) {
						list.add(fName);
					}
				}
			} else if (f.isDirectory()) {
				// The subfolder's name and a "/" are added to startPath, so nested files keep
				// their full relative path.
				String[] names = listDirectoryRules(f, startPath + f.getName() + "/", prefix, suffix);
				for (int n = 0; n < names.length; n++) {
					list.add(names[n]);
				}
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Applies the same filters as listDirectoryRules to the zip's entry names; any IOException
	 * prints a stack trace and yields no files.
	 */
	private static String[] listZipRules(File file, String prefix, String suffix) {
		List list = new ArrayList();
		String mcpath = stringTable[30];
		try {
			ZipFile zf = new ZipFile(file);
			Enumeration en = zf.entries();
			while (en.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) en.nextElement();
				String name = ze.getName();
				if (name.startsWith(mcpath)) {
					String fName = name.substring(mcpath.length());
					if (fName.startsWith(prefix) && fName.endsWith(suffix)) {
						list.add(fName);
					}
				}
			}
			// Closed after all entries are read; the names are already copied into the list.
			zf.close();
			return (String[]) list.toArray(new String[list.size()]);
		} catch (IOException e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Packs four flags into a mask. nn and np set the low bits: none 0, nn only 1, both 2, np only
	 * 3. pp and pn add 16 for pp only, 32 for both and 48 for pn only. E.g. nn and np true with
	 * the rest false give 2. Every result has a low nibble of at most 3 and stays below 52, so it
	 * is a slot metaIndexMap maps.
	 */
	public static int connectionMask(boolean nn, boolean np, boolean pn, boolean pp) {
		return np && nn ? pn ? pp ? 34 : 50 : pp ? 18 : 2 : (np && !nn ? pn ? pp ? 35 : 51 : pp ? 19 : 3 : (!np && nn ? pn ? pp ? 33 : 49 : pp ? 17 : 1 : pn ? pp ? 32 : 48 : pp ? 16 : 0));

	}

	/**
	 * Only the low four bits are tested: remainder 1 becomes 3 and 3 becomes 1, with the higher
	 * bits kept, so 17 gives 19 and 3 gives 1. Other values, including negatives whose remainder
	 * is negative, come back unchanged.
	 */
	public static int rotateMetadata(int metadata) {
		int flag = metadata % 16;
		if (flag == 1) {
			return metadata + 2;
		}
		if (flag == 3) {
			return metadata - 2;
		}
		return metadata;
	}

	/**
	 * Only full connected rules (method 1) use the mask table; for other methods, out-of-range
	 * masks, or a mapped index past the end of tileIcons, defaultTile is returned.
	 */
	public static Icon getTileForIndex(TileRule rule, int metaIndex, Icon defaultTile) {
		if (rule.method != 1)
			return defaultTile;

		if (metaIndex < 0 || metaIndex >= metaIndexMap.length) {
			return defaultTile;
		}

		// Unmapped masks read 0, so they give the rule's first tile rather than defaultTile.
		int mappedIndex = metaIndexMap[metaIndex];
		// connectionMask(false, false, true, true) gives 32, which maps to 24 and returns
		// tileIcons[24] when the rule has at least 25 tiles.
		return mappedIndex >= 0 && mappedIndex < rule.tileIcons.length ? rule.tileIcons[mappedIndex] : defaultTile;
	}

	// Decodes the 40 entries of the string table.
	static {
		// Each pass takes the current base64 text, XORs it, and stores the result in t at position
		// s.
		String base64 = "";
		String[] t = new String[40];
		int pointer = -1;
		int s = 0;
		decode: while (true) {

			String l = base64;
			char[] chars = l.toCharArray();
			int count = chars.length;
			// The key repeats every five characters, so character i is XORed with the key value at
			// i % 5.
			for (int i = 0; i < count; i++) {
				chars[i] ^= ((char) ((i % 5 == 0) ? 67
						: (i % 5 == 1) ? 30 : (i % 5 == 2) ? 2 : (i % 5 == 3) ? 19 : 39));
			}
			l = new String(chars).intern();
			// pointer starts at -1, which no case matches, so the first pass falls through to the
			// store after the switch and sets pointer to 0. Cases 0 to 37 each store one more
			// string and advance pointer.
			switch (pointer) {
			case 0:
				t[s++] = l;
				pointer = 1;
				base64 = "";
				continue;
			case 1:
				t[s++] = l;
				pointer = 2;
				base64 = "";
				continue;
			case 2:
				t[s++] = l;
				pointer = 3;
				base64 = "";
				continue;
			case 3:
				t[s++] = l;
				pointer = 4;
				base64 = "";
				continue;
			case 4:
				t[s++] = l;
				pointer = 5;
				base64 = "";
				continue;
			case 5:
				t[s++] = l;
				pointer = 6;
				base64 = "";
				continue;
			case 6:
				t[s++] = l;
				pointer = 7;
				base64 = "";
				continue;
			case 7:
				t[s++] = l;
				pointer = 8;
				base64 = "";
				continue;
			case 8:
				t[s++] = l;
				pointer = 9;
				base64 = "";
				continue;
			case 9:
				t[s++] = l;
				pointer = 10;
				base64 = "";
				continue;
			case 10:
				t[s++] = l;
				pointer = 11;
				base64 = "";
				continue;
			case 11:
				t[s++] = l;
				pointer = 12;
				base64 = "";
				continue;
			case 12:
				t[s++] = l;
				pointer = 13;
				base64 = "";
				continue;
			case 13:
				t[s++] = l;
				pointer = 14;
				base64 = "";
				continue;
			case 14:
				t[s++] = l;
				pointer = 15;
				base64 = "";
				continue;
			case 15:
				t[s++] = l;
				pointer = 16;
				base64 = "";
				continue;
			case 16:
				t[s++] = l;
				pointer = 17;
				base64 = "";
				continue;
			case 17:
				t[s++] = l;
				pointer = 18;
				base64 = "";
				continue;
			case 18:
				t[s++] = l;
				pointer = 19;
				base64 = "";
				continue;
			case 19:
				t[s++] = l;
				pointer = 20;
				base64 = "";
				continue;
			case 20:
				t[s++] = l;
				pointer = 21;
				base64 = "";
				continue;
			case 21:
				t[s++] = l;
				pointer = 22;
				base64 = "";
				continue;
			case 22:
				t[s++] = l;
				pointer = 23;
				base64 = "";
				continue;
			case 23:
				t[s++] = l;
				pointer = 24;
				base64 = "";
				continue;
			case 24:
				t[s++] = l;
				pointer = 25;
				base64 = "";
				continue;
			case 25:
				t[s++] = l;
				pointer = 26;
				base64 = "";
				continue;
			case 26:
				t[s++] = l;
				pointer = 27;
				base64 = "";
				continue;
			case 27:
				t[s++] = l;
				pointer = 28;
				base64 = "";
				continue;
			case 28:
				t[s++] = l;
				pointer = 29;
				base64 = "";
				continue;
			case 29:
				t[s++] = l;
				pointer = 30;
				base64 = "";
				continue;
			case 30:
				t[s++] = l;
				pointer = 31;
				base64 = "";
				continue;
			case 31:
				t[s++] = l;
				pointer = 32;
				base64 = "";
				continue;
			case 32:
				t[s++] = l;
				pointer = 33;
				base64 = "";
				continue;
			case 33:
				t[s++] = l;
				pointer = 34;
				base64 = "";
				continue;
			case 34:
				t[s++] = l;
				pointer = 35;
				base64 = "";
				continue;
			case 35:
				t[s++] = l;
				pointer = 36;
				base64 = "";
				continue;
			case 36:
				t[s++] = l;
				pointer = 37;
				base64 = "";
				continue;
			case 37:
				t[s++] = l;
				pointer = 38;
				base64 = "";
				continue;
			// Case 38 stores the fortieth string and leaves the loop, so every slot of t is filled
			// exactly once.
			case 38:
				t[s++] = l;
				break decode;
			}
			// Reached only on the first pass, when pointer is -1.
			t[s++] = l;
			pointer = 0;
			base64 = "";
		}
		stringTable = t;
	}
}
