/*
 * Provides an attack-damage enchantment with three variants chosen by type (0, 1 or 2). type
 * indexes the suffix table and the three cost arrays, which are filled by the static block. Cost,
 * damage bonus, name and on-hit effect all depend on type. Type 0 adds damage against any entity.
 * Type 1 adds damage against undead, and type 2 against arthropods, and type 2 also slows
 * arthropods it hits.
 */
package unnamed;

public class DamageEnchantment extends Enchantment {
	private static final String[] suffixes;
	private static final int[] baseDamage;
	private static final int[] damagePerLevel;
	private static final int[] costSpread;
	/**
	 * Must be 0, 1 or 2, because it indexes arrays of length 3.
	 */
	public final int type;
	private static final String prefix;
	// Decodes the obfuscated prefix and suffix strings.
	static {
		// The prefix is built first, then the three suffix slots in order 0, 1, 2; the cost arrays
		// are assigned only in the final state, together with the suffix table.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int end = length;
		char[] buffer = chars;
		int decoded;
		if (length == 1) {
			decoded = 0;
		} else {
			decoded = 1;
		}
		block1: while (true) {
			if (decoded == 0) {
				char[] work = buffer;
				int at = pos;
				while (true) {
					char c = work[at];
					int key;
					switch (pos % 5) {
						case 0:
							key = 88;
							break;
						case 1:
							key = 70;
							break;
						case 2:
							key = 59;
							break;
						case 3:
							key = 40;
							break;
						default:
							key = 70;
							break;
					}
					work[at] = (char) (c ^ key);
					pos++;
					if ((end = end) != 0) {
						break;
					}
					work = buffer;
					at = end;
				}
				decoded = 1;
				continue;
			}
			if ((end = end) <= pos) {
				prefix = new String(buffer).intern();
				String[] table = new String[3];
				String[] target = table;
				int index = 0;
				String encoded = "";
				int next = -1;
				block2: while (true) {
					int state = next;
					char[] entryChars = encoded.toCharArray();
					int entryLength = entryChars.length;
					int entryPos = 0;
					int entryEnd = entryLength;
					char[] entryBuffer = entryChars;
					int entryDecoded;
					if (entryLength == 1) {
						entryDecoded = 0;
					} else {
						entryDecoded = 1;
					}
					while (true) {
						if (entryDecoded == 0) {
							char[] work = entryBuffer;
							int at = entryPos;
							while (true) {
								char c = work[at];
								int key;
								switch (entryPos % 5) {
									case 0:
										key = 88;
										break;
									case 1:
										key = 70;
										break;
									case 2:
										key = 59;
										break;
									case 3:
										key = 40;
										break;
									default:
										key = 70;
										break;
								}
								work[at] = (char) (c ^ key);
								entryPos++;
								if ((entryEnd = entryEnd) != 0) {
									break;
								}
								work = entryBuffer;
								at = entryEnd;
							}
							entryDecoded = 1;
							continue;
						}
						if ((entryEnd = entryEnd) <= entryPos) {
							String value = new String(entryBuffer).intern();
							switch (state) {
								case 0:
									target[index] = value;
									target = table;
									index = 2;
									encoded = "";
									next = 1;
									continue block2;
								case 1:
									target[index] = value;
									suffixes = table;
									// Column i of each array belongs to type i.
									baseDamage = new int[]{ 1, 5, 5 };
									damagePerLevel = new int[]{ 11, 8, 8 };
									costSpread = new int[]{ 20, 20, 20 };
									break block1;
								default:
									target[index] = value;
									target = table;
									index = 1;
									encoded = "";
									next = 0;
									continue block2;
							}
						}
						entryDecoded = 0;
					}
				}
			}
			decoded = 0;
		}
	}

	public DamageEnchantment(final int chance, final int weight, final int type) {
		super(chance, weight, ItemType.weapon);
		this.type = type;
	}

	@Override
	public int getMinCost(final int level) {
		// Type 0 at level 3 costs 1 + 2 * 11 = 23; type 1 at level 2 costs 5 + 8 = 13.
		return DamageEnchantment.baseDamage[this.type] + (level - 1) * DamageEnchantment.damagePerLevel[this.type];
	}

	@Override
	public int getMaxCost(final int level) {
		// The range is a fixed 20 wide, so the type 0, level 3 maximum is 43.
		return this.getMinCost(level) + DamageEnchantment.costSpread[this.type];
	}

	@Override
	public int getBlue() {
		return 5;
	}

	@Override
	public float getProtectionBonus(final int level, final LivingEntity entity) {
		// Type 0 gives 1.25 per level against anything, so level 4 gives 5.0. Types 1 and 2 give
		// 2.5 per level, but only against undead or arthropod targets respectively; every other
		// case gives 0.
		return (this.type == 0) ? (level * 1.25f) : ((this.type == 1 && entity.getCreatureAttribute() == CreatureType.UNDEAD) ? (level * 2.5f) : ((this.type == 2 && entity.getCreatureAttribute() == CreatureType.ARTHROPOD) ? (level * 2.5f) : 0.0f));
	}

	@Override
	public String getName() {
		return new StringBuilder(DamageEnchantment.prefix).append(DamageEnchantment.suffixes[this.type]).toString();
	}

	@Override
	public boolean isCompatible(final Enchantment enchantment) {
		// Any other DamageEnchantment is rejected, including one of the same type.
		return !(enchantment instanceof DamageEnchantment);
	}


	@Override
	public boolean canEnchant(final ItemStack2 stack) {
		// Items whose type is a SoilLikeBlock are accepted in addition to whatever the superclass
		// accepts.
		return stack.getType() instanceof SoilLikeBlock || super.canEnchant(stack);
	}

	@Override
	public void onHit(final LivingEntity attacker, final Entity target, final int level) {
		if (target instanceof LivingEntity && this.type == 2) {
			final LivingEntity living = (LivingEntity)target;
			if (living.getCreatureAttribute() == CreatureType.ARTHROPOD) {
				// Duration is 20 plus a random value in [0, 10 * level), so level 1 gives 20 to
				// 29. A level of 0 or less makes nextInt throw.
				final int j = 20 + attacker.getRandom().nextInt(10 * level);
				living.addPotionEffect(new ItemStack(Potion.SLOWDOWN.id, j, 3));
			}
		}
	}
}
