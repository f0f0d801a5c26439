/*
 * Reads, writes and scores the enchantments stored on item stacks, and rolls random enchantments
 * for enchanting. Stacks keep id/level pairs in a tag list whose keys come from strings. The
 * effect methods feed each registered enchantment on one stack or an array of stacks to an
 * EnchantmentVisitor; the four visitors are static singletons whose fields each caller overwrites
 * before the walk. Enchanting runs getPossibleEnchantments, then buildEnchantmentList, then
 * enchantItem writes the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {
  
  /**
   * Tag keys filled by the static initializer: index 0 for the enchantment id, 1 for its level, 2
   * for the list stored on the stack's tag.
   */
  static final String[] strings;
  private static final Random random;
  
  private static final ProtectionAccumulator protectionAccumulator;
  private static final DamageAccumulator damageAccumulator;
  private static final TargetEffects targetEffects;
  private static final UserEffects userEffects;
  
  /**
   * Returns the level of the first list entry whose id matches, so a duplicated id reports its
   * earliest level; a null stack, missing list or no match gives 0.
   */
  public static int getEnchantmentLevel (int id, ItemStack2 stack) {
    if (stack == null) {
      return 0;
    }
    ListTag listTag = stack.getEnchantmentTags();
    if (listTag == null) {
      return 0;
    }
    for (int i = 0; i < listTag.tagCount(); ++i) {
      short storedId = listTag.getCompoundTagAt(i).getShort(strings[0]);
      short storedLevel = listTag.getCompoundTagAt(i).getShort(strings[1]);
      if (storedId == id) {
        return storedLevel;
      }
    }
    return 0;
  }
  
  /**
   * Enchanted books are read from their stored list, other stacks from their enchantment list. The
   * LinkedHashMap keeps tag order, and a repeated id overwrites its value while keeping its first
   * position. The stack must be non-null.
   */
  public static Map getEnchantments (ItemStack2 stack) {
    LinkedHashMap<Integer, Integer> enchantments = new LinkedHashMap<>();
    ListTag listTag = stack.getType() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(stack) : stack.getEnchantmentTags();
    if (listTag != null) {
      for (int i = 0; i < listTag.tagCount(); ++i) {
        short storedId = listTag.getCompoundTagAt(i).getShort(strings[0]);
        short storedLevel = listTag.getCompoundTagAt(i).getShort(strings[1]);
        enchantments.put((int) storedId, (int) storedLevel);
      }
    }
    return enchantments;
  }
  
  /**
   * Builds a fresh list from the map, casting keys and values to Integer and narrowing levels to
   * short. For an enchanted book each entry is also added as a stored enchantment and the list is
   * never set on the tag; an empty map instead removes the list key from an existing tag.
   */
  public static void setEnchantments (Map map, ItemStack2 stack) {
    ListTag listTag = new ListTag();
    for (Object o : map.keySet()) {
      int enchantmentId = (Integer) o;
      CompoundTag compoundTag = new CompoundTag();
      compoundTag.setShort(strings[0], (short) enchantmentId);
      compoundTag.setShort(strings[1], (short) (int) (Integer) map.get(enchantmentId));
      listTag.appendTag(compoundTag);
      if (stack.getType() == Items.enchantedBook) {
        EnchantmentData enchantmentData = new EnchantmentData(enchantmentId, (int) (Integer) map.get(enchantmentId));
        Items.enchantedBook.addStoredEnchantment(stack, enchantmentData);
      }
    }
    if (listTag.tagCount() > 0) {
      if (stack.getType() != Items.enchantedBook) {
        stack.setNbtTag(strings[2], listTag);
      }
    } else if (stack.hasNbt()) {
      stack.getNbt().remove(strings[2]);
    }
  }
  
  /**
   * Highest level of the enchantment across the array, e.g. levels 0, 3 and 2 give 3; null entries
   * count as 0 and a null array gives 0.
   */
  public static int getMaxEnchantmentLevel (int id, ItemStack2[] items) {
    if (items == null) {
      return 0;
    }
    int max = 0;
    ItemStack2[] stackArray;
    int count = (stackArray = items).length;
    for (int i = 0; i < count; ++i) {
      ItemStack2 stack = stackArray[i];
      int level = getEnchantmentLevel(id, stack);
      if (level > max) {
        max = level;
      }
    }
    return max;
  }
  
  /**
   * Calls the visitor once per list entry whose id has a registered enchantment, passing the
   * stored level; entries with an empty registry slot are skipped.
   */
  private static void collectEnchantmentEffects (EnchantmentVisitor enchantmentVisitor, ItemStack2 stack) {
    if (stack != null) {
      ListTag listTag = stack.getEnchantmentTags();
      if (listTag == null) {
        return;
      }
      for (int i = 0; i < listTag.tagCount(); ++i) {
        short storedId = listTag.getCompoundTagAt(i).getShort(strings[0]);
        short storedLevel = listTag.getCompoundTagAt(i).getShort(strings[1]);
        if (Enchantment.registry[storedId] != null) {
          enchantmentVisitor.visit(Enchantment.registry[storedId], storedLevel);
        }
      }
    }
  }
  
  private static void collectEnchantmentEffectsAll (EnchantmentVisitor enchantmentVisitor, ItemStack2[] stacks) {
    ItemStack2[] stackArray;
    int count = (stackArray = stacks).length;
    for (int i = 0; i < count; ++i) {
      ItemStack2 stack = stackArray[i];
      collectEnchantmentEffects(enchantmentVisitor, stack);
    }
  }
  
  public static int getProtectionAmount (ItemStack2[] stacks, DamageSource source) {
    // Reset first because the accumulator is shared; otherwise the previous call's total would
    // carry over.
    protectionAccumulator.total = 0;
    protectionAccumulator.source = source;
    collectEnchantmentEffectsAll(protectionAccumulator, stacks);
    if (protectionAccumulator.total > 25) {
      protectionAccumulator.total = 25;
    }
    // Caps the sum at 25, then returns half rounded up plus a random 0 to half rounded down: a
    // total of 25 gives 13 plus 0 to 12, so 13 to 25.
    return (protectionAccumulator.total + 1 >> 1) + random.nextInt((protectionAccumulator.total >> 1) + 1);
  }
  
  /**
   * Sums the held item's getProtectionBonus values against the attacking entity; armor is not
   * consulted.
   */
  public static float getDamageReduction (LivingEntity entity, LivingEntity source) {
    damageAccumulator.total = 0;
    damageAccumulator.source = source;
    collectEnchantmentEffects(damageAccumulator, entity.getHeldItem());
    return damageAccumulator.total;
  }
  
  /**
   * Runs onUserHit for every armor enchantment, and for the held item only when the target is a
   * Player2.
   */
  public static void applyUserEffects (LivingEntity user, Entity target) {
    targetEffects.target = target;
    targetEffects.user = user;
    collectEnchantmentEffectsAll(targetEffects, user.getArmorInventory());
    if (target instanceof Player2) {
      collectEnchantmentEffects(targetEffects, user.getHeldItem());
    }
  }
  
  /**
   * Runs onHit for every armor enchantment, and for the held item only when the user is a Player2.
   */
  public static void applyTargetEffects (LivingEntity user, Entity target) {
    userEffects.user = user;
    userEffects.target = target;
    collectEnchantmentEffectsAll(userEffects, user.getArmorInventory());
    if (user instanceof Player2) {
      collectEnchantmentEffects(userEffects, user.getHeldItem());
    }
  }
  
  /**
   * The getters below each read one registered enchantment, the one named in the body, from the
   * held item or as the highest level across armor; the player argument here is not read.
   */
  public static int getKnockbackLevel (LivingEntity entity, LivingEntity player) {
    return getEnchantmentLevel(Enchantment.knockback.id, entity.getHeldItem());
  }
  
  public static int getLootLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.fireAspect.id, entity.getHeldItem());
  }
  
  public static int getSmiteLevel (LivingEntity entity) {
    return getMaxEnchantmentLevel(Enchantment.respiration.id, entity.getArmorInventory());
  }
  
  public static int getSharpnessLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.efficiency.id, entity.getHeldItem());
  }
  
  public static boolean hasBaneOfArthropods (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.silkTouch.id, entity.getHeldItem()) > 0;
  }
  
  public static int getEfficiencyLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.fortune.id, entity.getHeldItem());
  }
  
  public static int getFortuneLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.luckOfTheSea.id, entity.getHeldItem());
  }
  
  public static int getSilkTouchLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.lure.id, entity.getHeldItem());
  }
  
  public static int getUnbreakingLevel (LivingEntity entity) {
    return getEnchantmentLevel(Enchantment.looting.id, entity.getHeldItem());
  }
  
  public static boolean hasFireAspect (LivingEntity entity) {
    return getMaxEnchantmentLevel(Enchantment.aquaAffinity.id, entity.getArmorInventory()) > 0;
  }
  
  /**
   * Returns the first armor stack, in array order, carrying the enchantment at any level above 0,
   * or null when none does.
   */
  public static ItemStack2 findEquippedItem (Enchantment enchantment, LivingEntity entity) {
    ItemStack2[] stackArray;
    int count = (stackArray = entity.getArmorInventory()).length;
    for (int i = 0; i < count; ++i) {
      ItemStack2 itemStack = stackArray[i];
      if (itemStack != null && getEnchantmentLevel(enchantment.id, itemStack) > 0) {
        return itemStack;
      }
    }
    return null;
  }
  
  /**
   * Enchantability only gates the result: 0 or less gives 0. With specialPower capped at 15, the
   * base is 1 to 8 plus half the power plus 0 to the power; power 15 gives 8 to 30. Level 0
   * returns a third (at least 1), level 1 two thirds plus 1, higher levels at least twice the
   * power, so power 15 always yields 30 there.
   */
  public static int calculateEnchantmentCost (Random random, int level, int specialPower, ItemStack2 stack) {
    int enchantability = stack.getType().getItemEnchantability();
    if (enchantability <= 0) {
      return 0;
    }
    if (specialPower > 15) {
      specialPower = 15;
    }
    final int randomPower = random.nextInt(8) + 1 + (specialPower >> 1) + random.nextInt(specialPower + 1);
    return (level == 0) ? Math.max(randomPower / 3, 1) : ((level == 1) ? (randomPower * 2 / 3 + 1) : Math.max(randomPower, specialPower * 2));
  }
  
  public static ItemStack2 enchantItem (Random random, ItemStack2 stack, int level) {
    // The list is built before a plain book becomes an enchanted book, because
    // getPossibleEnchantments only allows every enchantment while the type is still the book.
    List list = buildEnchantmentList(random, stack, level);
    final boolean isBook = stack.getType() == Items.book;
    if (isBook) {
      stack.setType(Items.enchantedBook);
    }
    // A null list leaves the stack unenchanted, though a book has already been converted.
    if (list != null) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        EnchantmentData enchantmentData = (EnchantmentData) iterator.next();
        if (isBook) {
          Items.enchantedBook.addStoredEnchantment(stack, enchantmentData);
        } else {
          stack.addEnchantment(enchantmentData.enchantment, enchantmentData.level);
        }
      }
    }
    return stack;
  }
  
  /**
   * Returns null when the item has no enchantability or nothing qualifies; otherwise the first
   * entry is a weighted pick and more follow while the rolls allow.
   */
  public static List buildEnchantmentList (Random random, ItemStack2 stack, int level) {
    int enchantability = stack.getType().getItemEnchantability();
    if (enchantability <= 0) {
      return null;
    }
    int enchantability2 = enchantability / 2;
    // Adds 1 plus two rolls of 0 to a quarter of the enchantability: enchantability 10 gives rolls
    // of 0 to 2, so level 30 becomes 31 to 35.
    level = 1 + random.nextInt((enchantability2 >> 1) + 1) + random.nextInt((enchantability2 >> 1) + 1) + level;
    float spread = random.nextFloat() + random.nextFloat() - 1.0f;
    // The spread lies between -1 and 1, scaling the level by 0.85 to 1.15 before rounding half up;
    // 33 lands between 28 and 38.
    int enchantml = (int) (level * (1.0f + spread * 0.15f) + 0.5f);
    if (enchantml < 1) {
      enchantml = 1;
    }
    Map possibleEnchantments = getPossibleEnchantments(enchantml, stack);
    ArrayList<EnchantmentData> enchantmentDataArr = null;
    if (possibleEnchantments != null && !possibleEnchantments.isEmpty()) {
      EnchantmentData enchantmentData = (EnchantmentData) WeightedRandom.getRandomItem(random, possibleEnchantments.values());
      if (enchantmentData != null) {
        enchantmentDataArr = new ArrayList<EnchantmentData>();
        enchantmentDataArr.add(enchantmentData);
        // Each pass continues with chance (enchantml + 1) / 50 and then halves enchantml, so 30
        // continues at 31/50, then 15 at 16/50, then 7 at 8/50.
        while (random.nextInt(50) <= enchantml) {
          Iterator possibleEnchantmentsIterator = possibleEnchantments.keySet().iterator();
          while (possibleEnchantmentsIterator.hasNext()) {
            Integer id = (Integer) possibleEnchantmentsIterator.next();
            // The flag turns false when any chosen enchantment reports the candidate incompatible,
            // and those candidates are removed, so only ids compatible with every pick stay.
            boolean remove = true;
            for (EnchantmentData enchantmentDataInner : enchantmentDataArr) {
              if (!enchantmentDataInner.enchantment.isCompatible(Enchantment.registry[id])) {
                remove = false;
                break;
              }
            }
            if (!remove) {
              possibleEnchantmentsIterator.remove();
            }
          }
          if (!possibleEnchantments.isEmpty()) {
            EnchantmentData chosenEnchantment = (EnchantmentData) WeightedRandom.getRandomItem(random, possibleEnchantments.values());
            enchantmentDataArr.add(chosenEnchantment);
          }
          enchantml >>= 1;
        }
      }
    }
    return enchantmentDataArr;
  }
  
  /**
   * Collects every enchantment that applies to the item, or all of them for a plain book. Levels
   * run from getGreen() through getBlue(); each level whose cost window contains the given value
   * is stored under the id, so a later qualifying level replaces an earlier one. Returns null, not
   * an empty map, when nothing qualifies.
   */
  public static Map getPossibleEnchantments (int level, ItemStack2 stack) {
    Item2 item = stack.getType();
    Object map = null;
    boolean isBook = stack.getType() == Items.book;
    Enchantment[] registry;
    int length = (registry = Enchantment.registry).length;
    for (int i = 0; i < length; ++i) {
      Enchantment enchantment = registry[i];
      if (enchantment != null && (enchantment.target.canEnchantItem(item) || isBook)) {
        for (int enchantmentLevel = enchantment.getGreen(); enchantmentLevel <= enchantment.getBlue(); ++enchantmentLevel) {
          if (level >= enchantment.getMinCost(enchantmentLevel) && level <= enchantment.getMaxCost(enchantmentLevel)) {
            if (map == null) {
              map = new HashMap();
            }
            ((Map) map).put(enchantment.id, new EnchantmentData(enchantment, enchantmentLevel));
          }
        }
      }
    }
    return (Map) map;
  }
  
  static {
    // Fills the three strings entries in order 0, 1, 2 as step moves from -1 through 0 to 1,
    // passing each character array through an XOR keyed by position modulo 5; the final case
    // publishes the array and creates the Random and the four visitors.
    String[] decoded = new String[3];
    String[] output = decoded;
    int index = 0;
    String encoded = "";
    int step = -1;
    outer:
    while (true) {
      int currentStep = step;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int limit = length;
      char[] buffer = chars;
      boolean decodeNext = length == 1;
      while (true) {
        if (decodeNext) {
          char[] current = buffer;
          int at = position;
          while (true) {
            char ch = current[at];
            int key;
            switch (position % 5) {
              case 0:
                key = 94;
                break;
              case 1:
                key = 53;
                break;
              case 2:
                key = 101;
                break;
              case 3:
                key = 59;
                break;
              default:
                key = 93;
                break;
            }
            current[at] = (char) (ch ^ key);
            position++;
            if (limit != 0) {
              break;
            }
            current = buffer;
            at = limit;
          }
          decodeNext = false;
          continue;
        }
        if (limit <= position) {
          String value = new String(buffer).intern();
          switch (currentStep) {
            case 0:
              output[index] = value;
              output = decoded;
              index = 2;
              encoded = "";
              step = 1;
              continue outer;
            case 1:
              output[index] = value;
              strings = decoded;
              random = new Random();
              protectionAccumulator = new ProtectionAccumulator();
              damageAccumulator = new DamageAccumulator();
              targetEffects = new TargetEffects();
              userEffects = new UserEffects();
              break outer;
            default:
              output[index] = value;
              output = decoded;
              index = 1;
              encoded = "";
              step = 0;
              continue outer;
          }
        }
        decodeNext = true;
      }
    }
  }
  
  /**
   * Callback handed each registered enchantment found on a stack together with its stored level.
   */
  interface EnchantmentVisitor {
    void visit (Enchantment enchantment, int level);
  }
  
  /**
   * Forwards each enchantment to onHit with the user and target set just before the walk.
   */
  static final class UserEffects implements EnchantmentVisitor {
    public LivingEntity user;
    public Entity target;
    
    @Override
    public void visit (Enchantment enchantment, int level) {
      enchantment.onHit(this.user, this.target, level);
    }
  }
  
  /**
   * Forwards each enchantment to onUserHit with the fields set by the calling helper.
   */
  static final class TargetEffects implements EnchantmentVisitor {
    public LivingEntity user;
    public Entity target;
    
    @Override
    public void visit (Enchantment enchantment, int level) {
      enchantment.onUserHit(this.user, this.target, level);
    }
  }
  
  /**
   * Float sum of getProtectionBonus values against the source entity; the caller zeroes total
   * first.
   */
  static final class DamageAccumulator implements EnchantmentVisitor {
    public float total;
    public LivingEntity source;
    
    @Override
    public void visit (Enchantment enchantment, int level) {
      this.total += enchantment.getProtectionBonus(level, this.source);
    }
  }
  
  /**
   * Integer sum of getDamageBonus values for the damage source; getProtectionAmount zeroes and
   * caps it.
   */
  static final class ProtectionAccumulator implements EnchantmentVisitor {
    public int total;
    public DamageSource source;
    
    @Override
    public void visit (Enchantment enchantment, int level) {
      this.total += enchantment.getDamageBonus(level, this.source);
    }
  }
}
