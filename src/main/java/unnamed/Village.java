/*
 * Models a village as a set of doors in a World: the center is the integer mean of the door
 * positions, kept through a running coordinate sum, and the radius reaches the farthest door but
 * is never below 32 while any door exists. tick takes the current tick number, prunes doors and
 * aggressors, recounts villagers and golems in a box around the center at fixed intervals, and may
 * spawn a golem. Reputations per name are clamped to -30..10 and decide which players count as
 * hostile, while aggressor entities are kept for up to 300 ticks after their last report. load and
 * save move the same fields through a CompoundTag, using keys from the static strings table, which
 * is filled during class initialisation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class Village {

	private World world;
	/**
	 * Raw list of VillageDoor. Each addition or removal must also adjust doorSum and then call
	 * updateBounds, or center and radius drift from the real door set.
	 */
	private final List doors = new ArrayList();
	/**
	 * Running sum of all door coordinates; updateBounds divides it by the door count to get
	 * center.
	 */
	private final BlockPos doorSum = new BlockPos(0, 0, 0);
	/**
	 * getCenter hands out this same object, so a caller that mutates it moves the village.
	 */
	private final BlockPos center = new BlockPos(0, 0, 0);
	/**
	 * At least 32 while doors exist and 0 when there are none, as set by updateBounds.
	 */
	private int radius;
	/**
	 * Holds the lastActivityTick of the most recently added door, not the tick on which it was
	 * added.
	 */
	private int lastDoorTick;
	private int tickCount;
	private int villagerCount;
	private int lastAggressionTick;
	/**
	 * Maps a name String to an Integer reputation. Being a TreeMap, it yields names in sorted
	 * order in save, decayReputations and getNearestPlayer.
	 */
	private TreeMap reputations;
	/**
	 * Holds VillageAggressor entries, at most one per entity, because addAggressor refreshes an
	 * existing entry instead of adding a second.
	 */
	private List aggressors;
	private int golemCount;
	private static final String[] strings;

	public Village() {
		this.reputations = new TreeMap();
		this.aggressors = new ArrayList();
	}

	public Village(World world) {
		this.reputations = new TreeMap();
		this.aggressors = new ArrayList();
		this.world = world;
	}

	/**
	 * Needed after the no-argument constructor, since tick and most queries dereference world.
	 */
	public void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Doors are pruned first so that center and radius are current before the counts and the golem
	 * search use them. Villagers are recounted every 20 ticks and golems every 30.
	 */
	public void tick(int i) {
		this.tickCount = i;
		this.removeInvalidDoors();
		this.removeStaleAggressors();
		if (i % 20 == 0) {
			this.updateVillagerCount();
		}
		if (i % 30 == 0) {
			this.updateGolemCount();
		}
		// Integer division: 25 villagers allow 2 golems, and fewer than 10 allow none.
		int k = this.villagerCount / 10;
		// Besides the cap, a spawn needs more than 20 doors and wins a 1 in 7000 roll on this
		// tick.
		if (this.golemCount < k && this.doors.size() > 20 && this.world.rand.nextInt(7000) == 0) {
			// The search starts at the floored center and needs room for a body 2 wide, 4 tall and
			// 2 deep.
			Vec3 spawnPos = this.findGolemSpawn(MathHelper.floor(this.center.x), MathHelper.floor(this.center.y), MathHelper.floor(this.center.z), 2, 4, 2);
			if (spawnPos != null) {
				Golem golem = new Golem(this.world);
				golem.setPosition(spawnPos.x, spawnPos.y, spawnPos.z);
				this.world.spawnEntity(golem);
				// Counted locally at once, so the cap holds until the next recount replaces this
				// value.
				++this.golemCount;
			}
		}
	}

	/**
	 * Makes up to 10 random tries, with offsets from nextInt(16) - 8 of -8..7 on x and z and from
	 * nextInt(6) - 3 of -3..2 on y. A try must lie strictly inside the radius and pass
	 * isSpawnPositionValid; null means every try failed.
	 */
	private Vec3 findGolemSpawn(int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
		for (int attempt = 0; attempt < 10; ++attempt) {
			int spawnX = x + this.world.rand.nextInt(16) - 8;
			int spawnY = y + this.world.rand.nextInt(6) - 3;
			int spawnZ = z + this.world.rand.nextInt(16) - 8;
			if (this.isWithinRadius(spawnX, spawnY, spawnZ) && this.isSpawnPositionValid(spawnX, spawnY, spawnZ, sizeX, sizeY, sizeZ)) {
				return this.world.getVec3Pool().create(spawnX, spawnY, spawnZ);
			}
		}
		return null;
	}

	/**
	 * Needs solid ground just below y, then scans a box that starts at y and is centered on x and
	 * z. With sizeX 2, startX is x - 1, so columns x - 1 and x are checked. Any normal cube in the
	 * box rejects the spot.
	 */
	private boolean isSpawnPositionValid(int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
		if (!World.isSolidGroundAt(this.world, x, y - 1, z)) {
			return false;
		}
		int startX = x - sizeX / 2;
		int startZ = z - sizeZ / 2;
		for (int bx = startX; bx < startX + sizeX; ++bx) {
			for (int by = y; by < y + sizeY; ++by) {
				for (int bz = startZ; bz < startZ + sizeZ; ++bz) {
					if (this.world.getBlock(bx, by, bz).isNormalCube()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Counts golems in a box of plus or minus radius on x and z and plus or minus 4 on y, so
	 * corner regions outside the radius circle count too.
	 */
	private void updateGolemCount() {
		List list = this.world.getEntitiesWithinAABB(Golem.class,
				AxisAlignedBB.getPool().of(this.center.x - this.radius, this.center.y - 4,
						this.center.z - this.radius, this.center.x + this.radius,
						this.center.y + 4, this.center.z + this.radius));
		this.golemCount = list.size();
	}

	/**
	 * Uses the same box as updateGolemCount. When no villager is found, every reputation is
	 * dropped.
	 */
	private void updateVillagerCount() {
		List list = this.world.getEntitiesWithinAABB(TradingVillager.class,
				AxisAlignedBB.getPool().of(this.center.x - this.radius, this.center.y - 4,
						this.center.z - this.radius, this.center.x + this.radius,
						this.center.y + 4, this.center.z + this.radius));
		this.villagerCount = list.size();
		if (this.villagerCount == 0) {
			this.reputations.clear();
		}
	}

	public BlockPos getCenter() {
		return this.center;
	}

	public int getRadius() {
		return this.radius;
	}

	public int getDoorCount() {
		return this.doors.size();
	}

	/**
	 * Goes negative if tickCount falls below lastDoorTick, for example after a door carrying a
	 * later activity tick is added.
	 */
	public int getTicksSinceLastDoor() {
		return this.tickCount - this.lastDoorTick;
	}

	public int getVillagerCount() {
		return this.villagerCount;
	}

	/**
	 * The strict comparison leaves a point exactly at the radius outside, and with radius 0 no
	 * point is inside.
	 */
	public boolean isWithinRadius(int i, int j, int k) {
		return this.center.distanceSquared(i, j, k) < this.radius * this.radius;
	}

	/**
	 * Returns the live list. Changes made through it bypass doorSum and updateBounds.
	 */
	public List getDoors() {
		return this.doors;
	}

	/**
	 * Compares squared distances, and a tie keeps the earlier door. The result is null when there
	 * are no doors.
	 */
	public VillageDoor getNearestDoor(int i, int j, int k) {
		VillageDoor nearest = null;
		int bestDistance = Integer.MAX_VALUE;
		Iterator iterator = this.doors.iterator();
		while (iterator.hasNext()) {
			VillageDoor door = (VillageDoor) iterator.next();
			int distance = door.distanceSquared(i, j, k);
			if (distance < bestDistance) {
				nearest = door;
				bestDistance = distance;
			}
		}
		return nearest;
	}

	/**
	 * Within squared distance 256 the cost is only the door's restriction counter, and beyond it
	 * the squared distance times 1000. A door at squared distance 300 costs 300000, while a near
	 * door with restriction 5 costs 5, so near doors nearly always win. A tie keeps the earlier
	 * door, and the result is null with no doors.
	 */
	public VillageDoor getBestDoor(int i, int j, int k) {
		VillageDoor best = null;
		int bestCost = Integer.MAX_VALUE;
		Iterator iterator = this.doors.iterator();
		while (iterator.hasNext()) {
			VillageDoor door = (VillageDoor) iterator.next();
			int cost = door.distanceSquared(i, j, k);
			// far doors are heavily penalised, near ones are ranked by their restriction counter
			if (cost > 256) {
				cost *= 1000;
			} else {
				cost = door.getOpeningRestriction();
			}
			if (cost < bestCost) {
				best = door;
				bestCost = cost;
			}
		}
		return best;
	}

	/**
	 * Exits early only when the point lies beyond the radius, so a point exactly on it still gets
	 * searched here, unlike in isWithinRadius. The scan then returns the first door in list order
	 * with the same x and z and a y within 1.
	 */
	public VillageDoor getDoorAt(int i, int j, int k) {
		if (this.center.distanceSquared(i, j, k) > this.radius * this.radius) {
			return null;
		}
		Iterator iterator = this.doors.iterator();
		VillageDoor door;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			door = (VillageDoor) iterator.next();
		} while (door.x != i || door.z != k || Math.abs(door.y - j) > 1);
		return door;
	}

	/**
	 * Called after a door is appended; the sum and bounds update follow so center and radius
	 * include the new door.
	 */
	public void addDoor(VillageDoor door) {
		this.doors.add(door);
		this.doorSum.x += door.x;
		this.doorSum.y += door.y;
		this.doorSum.z += door.z;
		this.updateBounds();
		this.lastDoorTick = door.lastActivityTick;
	}

	public boolean hasNoDoors() {
		return this.doors.isEmpty();
	}

	/**
	 * Entities are matched by identity. A known entity gets its timestamp refreshed to the current
	 * tick, and an unknown one is appended with that tick.
	 */
	public void addAggressor(LivingEntity entity) {
		Iterator iterator = this.aggressors.iterator();
		VillageAggressor aggressor;
		do {
			if (!iterator.hasNext()) {
				this.aggressors.add(new VillageAggressor(entity, this.tickCount));
				return;
			}
			aggressor = (VillageAggressor) iterator.next();
		} while (aggressor.entity != entity);
		aggressor.timestamp = this.tickCount;
	}

	/**
	 * Distance is measured from each aggressor to the given entity. Because of <=, a tie picks the
	 * later entry, and null is returned when the list is empty.
	 */
	public LivingEntity getNearestAggressor(LivingEntity entity) {
		double nearestDistance = Double.MAX_VALUE;
		VillageAggressor nearest = null;
		for (int i = 0; i < this.aggressors.size(); ++i) {
			VillageAggressor aggressor = (VillageAggressor) this.aggressors.get(i);
			double distance = aggressor.entity.getDistanceSqToEntity((Entity) entity);
			if (distance <= nearestDistance) {
				nearest = aggressor;
				nearestDistance = distance;
			}
		}
		return (nearest != null) ? nearest.entity : null;
	}

	/**
	 * Only names at or below the hostility threshold that resolve to a player in the world are
	 * considered. Names are visited in sorted order, and a tie in distance goes to the later name.
	 */
	public Player2 getNearestPlayer(LivingEntity entity) {
		double nearestDistance = Double.MAX_VALUE;
		Player2 nearest = null;
		for (Object key : this.reputations.keySet()) {
			String s = (String) key;
			if (this.isHostile(s)) {
				Player2 player = this.world.getPlayerEntityByName(s);
				if (player == null) {
					continue;
				}
				double distance = player.getDistanceSqToEntity((Entity) entity);
				if (distance > nearestDistance) {
					continue;
				}
				nearest = player;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	/**
	 * Drops dead entities and entries more than 300 ticks from the current tick in either
	 * direction, so a timestamp ahead of tickCount is dropped too.
	 */
	private void removeStaleAggressors() {
		Iterator iterator = this.aggressors.iterator();
		while (iterator.hasNext()) {
			VillageAggressor aggressor = (VillageAggressor) iterator.next();
			if (!aggressor.entity.isEntityAlive() || Math.abs(this.tickCount - aggressor.timestamp) > 300) {
				iterator.remove();
			}
		}
	}

	/**
	 * On a 1 in 50 roll, every door's restriction is reset, including doors removed in this same
	 * pass. A door is kept only while its block is still a wooden door and its last activity is
	 * within 1200 ticks.
	 */
	private void removeInvalidDoors() {
		boolean removed = false;
		boolean resetRestrictions = this.world.rand.nextInt(50) == 0;
		for (Iterator iterator = this.doors.iterator(); iterator.hasNext();) {
			VillageDoor door = (VillageDoor) iterator.next();
			if (resetRestrictions) {
				door.resetOpeningRestriction();
			}
			if (this.isDoorBlock(door.x, door.y, door.z)
					&& Math.abs(this.tickCount - door.lastActivityTick) <= 1200) {
				continue;
			}
			this.doorSum.x -= door.x;
			this.doorSum.y -= door.y;
			this.doorSum.z -= door.z;
			removed = true;
			// Marks the removed door as detached, so code still holding the object can tell it no
			// longer belongs to the village.
			door.detached = true;
			iterator.remove();
		}
		// Bounds are recomputed only if something was removed, which avoids a full pass over the
		// doors on most ticks.
		if (removed) {
			this.updateBounds();
		}
	}

	private boolean isDoorBlock(int i, int j, int k) {
		return this.world.getBlock(i, j, k) == Blocks.woodenDoor;
	}

	/**
	 * Integer division truncates toward zero: doors at x 1 and 2 give a sum of 3 and a center x of
	 * 1. The radius is floor(sqrt(max squared distance)) + 1, floored at 32. A maximum of 1500
	 * gives 38 + 1 = 39, and a maximum of 400 gives 21, so the result is 32.
	 */
	private void updateBounds() {
		int i = this.doors.size();
		if (i == 0) {
			this.center.setPosition(0, 0, 0);
			this.radius = 0;
		} else {
			this.center.setPosition(this.doorSum.x / i, this.doorSum.y / i, this.doorSum.z / i);
			int j = 0;
			Iterator iterator = this.doors.iterator();
			while (iterator.hasNext()) {
				VillageDoor door = (VillageDoor) iterator.next();
				j = Math.max(door.distanceSquared(this.center.x, this.center.y, this.center.z), j);
			}
			this.radius = Math.max(32, (int) Math.sqrt((double) j) + 1);
		}
	}

	/**
	 * A name with no entry counts as reputation 0.
	 */
	public int getReputation(String s) {
		Integer integer = (Integer) this.reputations.get(s);
		return (integer != null) ? integer : 0;
	}

	/**
	 * The result is clamped to -30..10, so 8 + 5 stores 10 and returns 10. The name gets an entry
	 * even when the delta is 0.
	 */
	public int modifyReputation(String s, int i) {
		int j = this.getReputation(s);
		int k = MathHelper.clamp(j + i, -30, 10);
		this.reputations.put(s, k);
		return k;
	}

	/**
	 * A name is hostile at -15 or below, which leaves room down to the -30 floor.
	 */
	public boolean isHostile(String s) {
		return this.getReputation(s) <= -15;
	}

	/**
	 * Appends to the current door list and reputation map without clearing them. Center, radius
	 * and doorSum are taken as saved instead of being recomputed from the doors.
	 */
	public void load(CompoundTag tag) {
		this.villagerCount = tag.getInteger(Village.strings[14]);
		this.radius = tag.getInteger(Village.strings[2]);
		this.golemCount = tag.getInteger(Village.strings[10]);
		this.lastDoorTick = tag.getInteger(Village.strings[0]);
		this.tickCount = tag.getInteger(Village.strings[15]);
		this.lastAggressionTick = tag.getInteger(Village.strings[13]);
		this.center.x = tag.getInteger(Village.strings[12]);
		this.center.y = tag.getInteger(Village.strings[3]);
		this.center.z = tag.getInteger(Village.strings[4]);
		this.doorSum.x = tag.getInteger(Village.strings[17]);
		this.doorSum.y = tag.getInteger(Village.strings[9]);
		this.doorSum.z = tag.getInteger(Village.strings[11]);
		ListTag doorList = tag.getTagList(Village.strings[8], 10);
		for (int i = 0; i < doorList.tagCount(); ++i) {
			CompoundTag doorTag = doorList.getCompoundTagAt(i);
			// The arguments follow the order of save: x, y, z, inside direction x, inside
			// direction z, then last activity tick.
			VillageDoor door = new VillageDoor(doorTag.getInteger(""),
					doorTag.getInteger(""), doorTag.getInteger(""),
					doorTag.getInteger(Village.strings[5]), doorTag.getInteger(Village.strings[16]),
					doorTag.getInteger(Village.strings[1]));
			this.doors.add(door);
		}
		ListTag reputationList = tag.getTagList(Village.strings[7], 10);
		for (int j = 0; j < reputationList.tagCount(); ++j) {
			CompoundTag reputationTag = reputationList.getCompoundTagAt(j);
			this.reputations.put(reputationTag.getString(Village.strings[6]), reputationTag.getInteger(""));
		}
	}

	/**
	 * Writes each field with the same key that load reads back, so the two methods must change
	 * together.
	 */
	public void save(CompoundTag tag) {
		tag.setInteger(Village.strings[14], this.villagerCount);
		tag.setInteger(Village.strings[2], this.radius);
		tag.setInteger(Village.strings[10], this.golemCount);
		tag.setInteger(Village.strings[0], this.lastDoorTick);
		tag.setInteger(Village.strings[15], this.tickCount);
		tag.setInteger(Village.strings[13], this.lastAggressionTick);
		tag.setInteger(Village.strings[12], this.center.x);
		tag.setInteger(Village.strings[3], this.center.y);
		tag.setInteger(Village.strings[4], this.center.z);
		tag.setInteger(Village.strings[17], this.doorSum.x);
		tag.setInteger(Village.strings[9], this.doorSum.y);
		tag.setInteger(Village.strings[11], this.doorSum.z);
		ListTag doorList = new ListTag();
		for (VillageDoor door : (List<VillageDoor>) this.doors) {
			CompoundTag doorTag = new CompoundTag();
			doorTag.setInteger("", door.x);
			doorTag.setInteger("", door.y);
			doorTag.setInteger("", door.z);
			doorTag.setInteger(Village.strings[5], door.insideDirectionX);
			doorTag.setInteger(Village.strings[16], door.insideDirectionZ);
			doorTag.setInteger(Village.strings[1], door.lastActivityTick);
			doorList.appendTag(doorTag);
		}
		tag.setTag(Village.strings[8], doorList);
		ListTag reputationList = new ListTag();
		for (Object key : this.reputations.keySet()) {
			String s = (String) key;
			CompoundTag reputationTag = new CompoundTag();
			reputationTag.setString(Village.strings[6], s);
			// The stored Integer is unboxed. Entries are only ever put as ints by modifyReputation
			// and load.
			reputationTag.setInteger("", (int) this.reputations.get(s));
			reputationList.appendTag(reputationTag);
		}
		tag.setTag(Village.strings[7], reputationList);
	}

	/**
	 * Stamps the current tick, which starts the 3600-tick wait checked by
	 * isAggressionCooldownOver.
	 */
	public void markAggression() {
		this.lastAggressionTick = this.tickCount;
	}

	public boolean isAggressionCooldownOver() {
		// A value of 0 means no aggression was ever marked. Otherwise, an aggression marked at
		// tick 1000 clears at tick 4600.
		return this.lastAggressionTick == 0
				|| this.tickCount - this.lastAggressionTick >= 3600;
	}

	/**
	 * Applies the delta to every name, with the clamp done in modifyReputation. Each put hits an
	 * existing key, which replaces only the value, so the keySet iterator stays valid.
	 */
	public void decayReputations(int i) {
		Iterator iterator = this.reputations.keySet().iterator();
		while (iterator.hasNext()) {
			String s = (String) iterator.next();
			this.modifyReputation(s, i);
		}
	}

	// Builds the table of NBT keys used by load and save.
	static {
		String[] decoded = new String[18];
		int index = 0;
		String encoded = "";
		// State -1 makes the first stored value go through the default branch, which fills slot 0.
		int state = -1;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int pos = 0;
		int phase;
		if (length == 1) {
			phase = 0;
		} else {
			phase = 1;
		}
		decode: while (true) {
			// Switches to the XOR step while characters of the current source remain unprocessed.
			check: {
				if (phase == 0) {
					break check;
				}
				if (length <= pos) {
					break check;
				}
				phase = 0;
			}
			if (phase == 0) {
				int end = length;
				char[] array = chars;
				int at = pos;
				while (true) {
					char c = array[at];
					int key;
					// Each character is XORed with one of five constants chosen by its position
					// mod 5, and pos moves on by one character per pass.
					switch (pos % 5) {
					case 0: {
						key = 123;
						break;
					}
					case 1: {
						key = 103;
						break;
					}
					case 2: {
						key = 70;
						break;
					}
					case 3: {
						key = 56;
						break;
					}
					default: {
						key = 95;
						break;
					}
					}
					array[at] = (char) (c ^ key);
					++pos;
					if (end == 0) {
						array = chars;
						at = end;
						continue;
					}
					break;
				}
				phase = 1;
			} else {
				// Once every character has been processed, the buffer becomes an interned string
				// and is stored at the current index. The state then picks the next source and the
				// next slot.
				String value = new String(chars).intern();
				switch (state) {
				case 0: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 1;
					pos = 0;
					index = 2;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 1: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 2;
					pos = 0;
					index = 3;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 2: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 3;
					pos = 0;
					index = 4;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 3: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 4;
					pos = 0;
					index = 5;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 4: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 5;
					pos = 0;
					index = 6;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 5: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 6;
					pos = 0;
					index = 7;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 6: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 7;
					pos = 0;
					index = 8;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 7: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 8;
					pos = 0;
					index = 9;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 8: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 9;
					pos = 0;
					index = 10;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 9: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 10;
					pos = 0;
					index = 11;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 10: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 11;
					pos = 0;
					index = 12;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 11: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 12;
					pos = 0;
					index = 13;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 12: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 13;
					pos = 0;
					index = 14;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 13: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 14;
					pos = 0;
					index = 15;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 14: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 15;
					pos = 0;
					index = 16;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				case 15: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 16;
					pos = 0;
					index = 17;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				// The last state fills slot 17 and publishes the array to strings, which ends the
				// loop. load and save depend on this having run.
				case 16: {
					decoded[index] = value;
					strings = decoded;
					break decode;
				}
				// Taken first, because state starts at -1. It stores slot 0 and moves on to state
				// 0, which fills slot 1.
				default: {
					decoded[index] = value;
					encoded = "";
					chars = encoded.toCharArray();
					length = chars.length;
					state = 0;
					pos = 0;
					index = 1;
					if (length == 1) {
						phase = 0;
						break;
					}
					phase = 1;
					break;
				}
				}
			}
		}
	}

	/**
	 * Pairs an aggressor entity with the tick it was last reported. addAggressor refreshes the
	 * tick, and removeStaleAggressors compares it against the current tick.
	 */
	class VillageAggressor {

		public LivingEntity entity;
		public int timestamp;

		VillageAggressor(LivingEntity entity, int timestamp) {
			this.entity = entity;
			this.timestamp = timestamp;
		}
	}
}
