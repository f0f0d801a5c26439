/*
 * Holds one list of crafting recipes and works out which item a crafting grid produces. Class
 * initialization first decodes a 39-entry string table and publishes it in strings. Only then does
 * it build INSTANCE, because the constructor reads pattern rows from that table. The constructor
 * lets several registrar objects add recipes, adds ready-made recipe objects and many shaped and
 * shapeless recipes through addShapedRecipe and addShapelessRecipe, and then sorts the whole list
 * once. getCraftingResult first checks for the two-item repair case, then scans that sorted list
 * and returns the output of the first recipe that matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class RecipeManager {

  // assigned in the static block once the strings are decoded
  private static final RecipeManager INSTANCE;

  /**
   * Returns the instance built at the end of the static block; class initialization, triggered by
   * first use of this class, registers every recipe before this can return.
   */
  public static final RecipeManager getInstance() {
    return INSTANCE;
  }

  /**
   * Raw list of Recipe objects in match order; getCraftingResult walks it front to back, and
   * getRecipes hands out this same list object, so a caller's changes alter what later lookups
   * see.
   */
  private List recipes;

  private RecipeManager() {
    // The list must exist before the registrar calls below, because each of them receives this
    // partially built manager.
    recipes = new ArrayList();

    (new RecipeRegistrar()).registerRecipes(this);
    (new RecipeRegistrar2()).registerRecipes(this);
    (new FoodRecipes()).registerRecipes(this);
    (new DyeRecipes()).registerRecipes(this);
    (new BedRecipes()).registerRecipes(this);
    (new ItemRecipes()).registerRecipes(this);
    (new ModRecipes()).registerRecipes(this);

    // These entries are already recipe objects and go straight into the list; the comparator later
    // casts every element to Recipe, so anything added here must be one.
    recipes.add(new ArmorDyeRecipe());
    recipes.add(new BookRecipes());
    recipes.add(new SignRecipes());
    recipes.add(new ItemTagRecipe());
    recipes.add(new ItemPatternRecipe());

    // Each shaped call passes pattern rows taken from the decoded table, then character and
    // ingredient pairs; the table is filled before the constructor runs.
    addShapedRecipe(new ItemStack2(Items.paper, 3), strings[7], '#', Items.reeds);
    addShapelessRecipe(new ItemStack2(Items.book, 1), Items.paper, Items.paper, Items.paper, Items.leather);
    // The dye is passed as an ItemStack2 with damage 0, which addShapelessRecipe keeps through
    // copy() instead of building a fresh stack from an Item2 or Block.
    addShapelessRecipe(new ItemStack2(Items.writableBook, 1), Items.book, new ItemStack2(Items.DYE, 1, 0), Items.feather);
    addShapedRecipe(new ItemStack2(Blocks.FENCE, 2), strings[7], strings[7], '#', Items.stick);
    addShapedRecipe(new ItemStack2(Blocks.COBBLESTONE_WALL, 6, 0), strings[7], strings[7], '#', Blocks.cobblestone);
    addShapedRecipe(new ItemStack2(Blocks.COBBLESTONE_WALL, 6, 1), strings[7], strings[7], '#', Blocks.mossyCobblestone);
    addShapedRecipe(new ItemStack2(Blocks.NETHER_BRICK_FENCE, 6), strings[7], strings[7], '#', Blocks.netherBrick);
    addShapedRecipe(new ItemStack2(Blocks.fenceGate, 1), strings[32], strings[32], '#', Items.stick, 'W', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.cauldron, 1), strings[7], strings[37], strings[7], '#', Blocks.planks, 'X', Items.diamond);
    addShapedRecipe(new ItemStack2(Items.LEAD, 2), strings[35], strings[24], strings[16], '~', Items.string, 'O', Items.slimeBall);
    addShapedRecipe(new ItemStack2(Blocks.noteBlock, 1), strings[7], strings[37], strings[7], '#', Blocks.planks, 'X', Items.redstone);
    addShapedRecipe(new ItemStack2(Blocks.bookshelf, 1), strings[7], strings[30], strings[7], '#', Blocks.planks, 'X', Items.book);
    addShapedRecipe(new ItemStack2(Blocks.snow, 1), strings[21], strings[21], '#', Items.SNOWBALL);
    addShapedRecipe(new ItemStack2(Blocks.SNOW_LAYER, 6), strings[7], '#', Blocks.snow);
    addShapedRecipe(new ItemStack2(Blocks.CLAY, 1), strings[21], strings[21], '#', Items.RED_MUSHROOM_BLOCK_DROP);
    addShapedRecipe(new ItemStack2(Blocks.brick, 1), strings[21], strings[21], '#', Items.brick);
    addShapedRecipe(new ItemStack2(Blocks.glowstone, 1), strings[21], strings[21], '#', Items.glowstoneDust);
    addShapedRecipe(new ItemStack2(Blocks.quartzBlock, 1), strings[21], strings[21], '#', Items.quartz);
    addShapedRecipe(new ItemStack2(Blocks.wool, 1), strings[21], strings[21], '#', Items.string);
    // Pair order does not matter: 'X' comes before '#' here, but the pairs are only stored in a
    // map keyed by character.
    addShapedRecipe(new ItemStack2(Blocks.tnt, 1), strings[1], strings[37], strings[1], 'X', Items.gunpowder, '#', Blocks.SAND);
    // These outputs differ only in damage value, one per input block, so each is a separate recipe
    // with its own single-row pattern.
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 3), strings[7], '#', Blocks.cobblestone);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 0), strings[7], '#', Blocks.STONE);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 1), strings[7], '#', Blocks.sandstone);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 4), strings[7], '#', Blocks.brick);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 5), strings[7], '#', Blocks.stoneBrick);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 6), strings[7], '#', Blocks.netherBrick);
    addShapedRecipe(new ItemStack2(Blocks.stoneSlab, 6, 7), strings[7], '#', Blocks.quartzBlock);
    // Planks are passed as stacks with explicit damage 0 to 5, so each slab output is tied to one
    // plank damage value; a bare Blocks.planks, as in the door and trapdoor recipes, becomes
    // damage 32767 instead.
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 0), strings[7], '#', new ItemStack2(Blocks.planks, 1, 0));
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 2), strings[7], '#', new ItemStack2(Blocks.planks, 1, 2));
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 1), strings[7], '#', new ItemStack2(Blocks.planks, 1, 1));
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 3), strings[7], '#', new ItemStack2(Blocks.planks, 1, 3));
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 4), strings[7], '#', new ItemStack2(Blocks.planks, 1, 4));
    addShapedRecipe(new ItemStack2(Blocks.woodenSlab, 6, 5), strings[7], '#', new ItemStack2(Blocks.planks, 1, 5));
    addShapedRecipe(new ItemStack2(Blocks.LADDER, 3), strings[28], strings[7], strings[28], '#', Items.stick);
    addShapedRecipe(new ItemStack2(Items.woodenDoor, 1), strings[21], strings[21], strings[21], '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.trapdoor, 2), strings[7], strings[7], '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Items.ironDoor, 1), strings[21], strings[21], strings[21], '#', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Items.sign, 3), strings[7], strings[7], strings[19], '#', Blocks.planks, 'X', Items.stick);
    addShapedRecipe(new ItemStack2(Items.cake, 1), strings[6], strings[27], strings[8], 'A', Items.milkBucket, 'B', Items.sugar, 'C', Items.WHEAT, 'E', Items.egg);
    addShapedRecipe(new ItemStack2(Items.sugar, 1), "", '#', Items.reeds);
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 0), "", '#', new ItemStack2(Blocks.log, 1, 0));
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 1), "", '#', new ItemStack2(Blocks.log, 1, 1));
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 2), "", '#', new ItemStack2(Blocks.log, 1, 2));
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 3), "", '#', new ItemStack2(Blocks.log, 1, 3));
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 4), "", '#', new ItemStack2(Blocks.log2, 1, 0));
    addShapedRecipe(new ItemStack2(Blocks.planks, 4, 5), "", '#', new ItemStack2(Blocks.log2, 1, 1));
    addShapedRecipe(new ItemStack2(Items.stick, 4), "", "", '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.torch, 4), "", "", 'X', Items.coal, '#', Items.stick);
    // Same pattern and output as the torch entry above, but with a coal stack of damage 1, so it
    // is registered as a second, separate recipe.
    addShapedRecipe(new ItemStack2(Blocks.torch, 4), "", "", 'X', new ItemStack2(Items.coal, 1, 1), '#', Items.stick);
    addShapedRecipe(new ItemStack2(Items.bowl, 4), strings[28], strings[34], '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Items.GLASS_BOTTLE, 3), strings[28], strings[34], '#', Blocks.glass);
    addShapedRecipe(new ItemStack2(Blocks.rail, 16), strings[36], strings[1], strings[36], 'X', Items.ironIngot, '#', Items.stick);
    addShapedRecipe(new ItemStack2(Blocks.poweredRail, 6), strings[36], strings[1], strings[20], 'X', Items.goldIngot, 'R', Items.redstone, '#', Items.stick);
    addShapedRecipe(new ItemStack2(Blocks.activatorRail, 6), strings[26], strings[1], strings[26], 'X', Items.ironIngot, '#', Blocks.redstoneTorch, 'S', Items.stick);
    addShapedRecipe(new ItemStack2(Blocks.detectorRail, 6), strings[36], strings[1], strings[20], 'X', Items.ironIngot, 'R', Items.redstone, '#', Blocks.stonePressurePlate);
    addShapedRecipe(new ItemStack2(Items.minecart, 1), strings[28], strings[7], '#', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Items.cauldron, 1), strings[28], strings[28], strings[7], '#', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Items.brewingStand, 1), strings[12], strings[7], '#', Blocks.cobblestone, 'B', Items.blazeRod);
    addShapedRecipe(new ItemStack2(Blocks.litPumpkin, 1), "", "", 'A', Blocks.PUMPKIN, 'B', Blocks.torch);
    addShapedRecipe(new ItemStack2(Items.chestMinecart, 1), "", "", 'A', Blocks.CHEST, 'B', Items.minecart);
    addShapedRecipe(new ItemStack2(Items.furnaceMinecart, 1), "", "", 'A', Blocks.FURNACE, 'B', Items.minecart);
    addShapedRecipe(new ItemStack2(Items.tntMinecart, 1), "", "", 'A', Blocks.tnt, 'B', Items.minecart);
    addShapedRecipe(new ItemStack2(Items.hopperMinecart, 1), "", "", 'A', Blocks.crate, 'B', Items.minecart);
    addShapedRecipe(new ItemStack2(Items.boat, 1), strings[28], strings[7], '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Items.bucket, 1), strings[28], strings[34], '#', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Items.flowerPot, 1), strings[28], strings[34], '#', Items.brick);
    // Both inputs are given as count-1 stacks; addShapelessRecipe stores the result of copy() for
    // each, in argument order.
    addShapelessRecipe(new ItemStack2(Items.flintAndSteel, 1), new ItemStack2(Items.ironIngot, 1), new ItemStack2(Items.flint, 1));
    addShapedRecipe(new ItemStack2(Items.bread, 1), strings[7], '#', Items.WHEAT);
    addShapedRecipe(new ItemStack2(Blocks.oakStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 0));
    addShapedRecipe(new ItemStack2(Blocks.birchStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 2));
    addShapedRecipe(new ItemStack2(Blocks.spruceStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 1));
    addShapedRecipe(new ItemStack2(Blocks.jungleStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 3));
    addShapedRecipe(new ItemStack2(Blocks.acaciaStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 4));
    addShapedRecipe(new ItemStack2(Blocks.darkOakStairs, 4), strings[15], strings[29], strings[7], '#', new ItemStack2(Blocks.planks, 1, 5));
    addShapedRecipe(new ItemStack2(Items.fishingRod, 1), strings[11], strings[10], strings[17], '#', Items.stick, 'X', Items.string);
    // addShapedRecipe returns the recipe it has already appended, so mirror() acts on the very
    // instance stored in recipes.
    addShapedRecipe(new ItemStack2(Items.carrotOnAStick, 1), strings[0], strings[5], '#', Items.fishingRod, 'X', Items.CARROT).mirror();
    addShapedRecipe(new ItemStack2(Blocks.stoneStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.cobblestone);
    addShapedRecipe(new ItemStack2(Blocks.brickStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.brick);
    addShapedRecipe(new ItemStack2(Blocks.stoneBrickStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.stoneBrick);
    addShapedRecipe(new ItemStack2(Blocks.netherBrickStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.netherBrick);
    addShapedRecipe(new ItemStack2(Blocks.sandstoneStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.sandstone);
    addShapedRecipe(new ItemStack2(Blocks.quartzStairs, 4), strings[15], strings[29], strings[7], '#', Blocks.quartzBlock);
    addShapedRecipe(new ItemStack2(Items.painting, 1), strings[7], strings[37], strings[7], '#', Items.stick, 'X', Blocks.wool);
    addShapedRecipe(new ItemStack2(Items.itemFrame, 1), strings[7], strings[37], strings[7], '#', Items.stick, 'X', Items.leather);
    addShapedRecipe(new ItemStack2(Items.goldenApple, 1, 0), strings[7], strings[37], strings[7], '#', Items.goldIngot, 'X', Items.apple);
    addShapedRecipe(new ItemStack2(Items.goldenApple, 1, 1), strings[7], strings[37], strings[7], '#', Blocks.goldBlock, 'X', Items.apple);
    addShapedRecipe(new ItemStack2(Items.goldenCarrot, 1, 0), strings[7], strings[37], strings[7], '#', Items.goldNugget, 'X', Items.CARROT);
    addShapedRecipe(new ItemStack2(Items.speckledMelon, 1), strings[7], strings[37], strings[7], '#', Items.goldNugget, 'X', Items.melon);
    addShapedRecipe(new ItemStack2(Blocks.lever, 1), "", "", '#', Blocks.cobblestone, 'X', Items.stick);
    addShapedRecipe(new ItemStack2(Blocks.tripwireHook, 2), "", "", "", '#', Blocks.planks, 'S', Items.stick, 'I', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Blocks.redstoneTorch, 1), "", "", '#', Items.stick, 'X', Items.redstone);
    addShapedRecipe(new ItemStack2(Items.repeater, 1), strings[37], strings[33], '#', Blocks.redstoneTorch, 'X', Items.redstone, 'I', Blocks.STONE);
    addShapedRecipe(new ItemStack2(Items.comparator, 1), strings[34], strings[37], strings[33], '#', Blocks.redstoneTorch, 'X', Items.quartz, 'I', Blocks.STONE);
    addShapedRecipe(new ItemStack2(Items.clock, 1), strings[34], strings[37], strings[34], '#', Items.goldIngot, 'X', Items.redstone);
    addShapedRecipe(new ItemStack2(Items.compass, 1), strings[34], strings[37], strings[34], '#', Items.ironIngot, 'X', Items.redstone);
    addShapedRecipe(new ItemStack2(Items.map, 1), strings[7], strings[37], strings[7], '#', Items.paper, 'X', Items.compass);
    addShapedRecipe(new ItemStack2(Blocks.stoneButton, 1), "", '#', Blocks.STONE);
    addShapedRecipe(new ItemStack2(Blocks.woodenButton, 1), "", '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.stonePressurePlate, 1), strings[21], '#', Blocks.STONE);
    addShapedRecipe(new ItemStack2(Blocks.woodenPressurePlate, 1), strings[21], '#', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.heavyPressurePlate, 1), strings[21], '#', Items.ironIngot);
    addShapedRecipe(new ItemStack2(Blocks.lightPressurePlate, 1), strings[21], '#', Items.goldIngot);
    addShapedRecipe(new ItemStack2(Blocks.dispenser, 1), strings[7], strings[37], strings[3], '#', Blocks.cobblestone, 'X', Items.bow, 'R', Items.redstone);
    addShapedRecipe(new ItemStack2(Blocks.dropper, 1), strings[7], strings[28], strings[3], '#', Blocks.cobblestone, 'R', Items.redstone);
    addShapedRecipe(new ItemStack2(Blocks.PISTON, 1), strings[23], strings[37], strings[3], '#', Blocks.cobblestone, 'X', Items.ironIngot, 'R', Items.redstone, 'T', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.STICKY_PISTON, 1), "", "", 'S', Items.slimeBall, 'P', Blocks.PISTON);
    addShapedRecipe(new ItemStack2(Items.bed, 1), strings[7], strings[30], '#', Blocks.wool, 'X', Blocks.planks);
    addShapedRecipe(new ItemStack2(Blocks.enchantingTable, 1), strings[12], strings[9], strings[7], '#', Blocks.obsidian, 'B', Items.book, 'D', Items.diamond);
    // Keys are Character objects, so the uppercase 'I' and the lowercase 'i' are two separate
    // ingredients.
    addShapedRecipe(new ItemStack2(Blocks.anvil, 1), strings[33], strings[14], strings[22], 'I', Blocks.IRON_BLOCK, 'i', Items.ironIngot);
    addShapelessRecipe(new ItemStack2(Items.enderEye, 1), Items.enderPearl, Items.blazePowder);
    addShapelessRecipe(new ItemStack2(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, Items.coal);
    // Like the previous entry but with a damage-1 coal stack; shapeless inputs given as ItemStack2
    // keep their damage value.
    addShapelessRecipe(new ItemStack2(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, new ItemStack2(Items.coal, 1, 1));
    addShapedRecipe(new ItemStack2(Blocks.daylightDetector), strings[25], strings[13], strings[4], 'G', Blocks.glass, 'Q', Items.quartz, 'W', Blocks.woodenSlab);
    addShapedRecipe(new ItemStack2(Blocks.crate), strings[18], strings[2], strings[31], 'I', Items.ironIngot, 'C', Blocks.CHEST);

    // shaped recipes come before shapeless ones, then larger recipes before smaller ones
    Collections.sort(recipes, new Comparator() {

      public int compareRecipes(Recipe recipe1, Recipe recipe2) {
        if (recipe1 instanceof ShapelessRecipe && recipe2 instanceof ShapedRecipe) {
          return 1;
        } 
        if (recipe2 instanceof ShapelessRecipe && recipe1 instanceof ShapedRecipe) {
          return -1;
        }
        // Same-kind pairs, and any pair the two kind checks do not split, are ordered by size.
        // Example: sizes 9 and 4 as recipe1 and recipe2 give 4 < 9, so -1, and the size-9 recipe
        // sorts first.
        if (recipe2.getRecipeSize() < recipe1.getRecipeSize()) {
          return -1;
        }
        // Equal sizes return 0, and Collections.sort is stable, so equal recipes keep the order
        // they were added in; getCraftingResult's first-match rule depends on that order.
        return recipe2.getRecipeSize() <= recipe1.getRecipeSize() ? 0 : 1;
      }

      @Override
      public int compare(Object arg1, Object arg2) {
        return compareRecipes((Recipe) arg1, (Recipe) arg2);
      }
    }
    );
  }

  /**
   * Construct a shaped recipe for the given items.
   * The leading strings (or a single String array) are the rows of the input grid;
   * the grid is as wide as the last row.
   * They are followed by pairs of a character and a Block, Item2 or ItemStack2
   * denoting the slots marked with that character; other characters leave the slot empty.
   * 
   * @param result          The resulting item stack.
   * @param os              The rows followed by the character/ingredient pairs.
   * @return                The added recipe.
   */
  ShapedRecipe addShapedRecipe( ItemStack2 result, Object... os) {
    // s collects every row end to end; height counts rows, and width is overwritten for each row,
    // so only the last row's length survives.
    String s = "";
    int width = 0;
    int height = 0;

    int s0offset = 0;
    // A String[] in the first position supplies all rows and uses up one argument; otherwise loose
    // String arguments are read until the first non-String.
    if (os[s0offset] instanceof String[]) {
      String[] s0 = (String[])((String[])os[s0offset++]);
      int pos = 0;
      // The try/catch blocks in this class rethrow the same RuntimeException, so every failure
      // reaches the caller unchanged.
      try {
        while (pos < s0.length) {
          String row = s0[pos];
          height++;
          width = row.length();
          s = (new StringBuilder(String.valueOf(s))).append(row).toString();
          pos++;
        }
      } catch (RuntimeException e) { throw e; } 

    } else {
      try {
        // This loop needs a non-String after the rows: if every argument is a String, os is
        // indexed past its end and ArrayIndexOutOfBoundsException is thrown; an empty os fails the
        // same way at the first check.
        while (os[s0offset] instanceof String) {
          String row = (String)os[s0offset++];
          height++;
          width = row.length();
          s = (new StringBuilder(String.valueOf(s))).append(row).toString();

        }
      } catch (RuntimeException e) { throw e; } 
    }

    // Maps each pattern character to its ingredient stack; a character given twice keeps the later
    // pair, since put replaces the earlier value.
    HashMap hashmap = new HashMap();
    int pos0offset = s0offset;
    try {
      while (pos0offset < os.length) {
        // Arguments after the rows must alternate a Character and an ingredient; a non-Character
        // here throws ClassCastException, and a trailing character with no ingredient makes the
        // next lookup run past the end.
        Character character = (Character)os[pos0offset];
        ItemStack2 ingredient = null;
        int itemProto = pos0offset + 1;

        // Any argument that is not an Item2, Block or ItemStack2 leaves ingredient null; if its
        // character then appears in the pattern, the copy() call while filling the grid throws
        // NullPointerException.
        if (os[itemProto] instanceof Item2) {
          ingredient = new ItemStack2((Item2)os[itemProto]);
        }
        else 
        if (os[itemProto] instanceof Block) {
          // a block matches any damage value
          ingredient = new ItemStack2((Block)os[itemProto], 1, 32767);
        }
        else 
        if (os[itemProto] instanceof ItemStack2) {
          ingredient = (ItemStack2)os[itemProto];
        }

        hashmap.put(character, ingredient);
        pos0offset += 2;
      }
    } catch (RuntimeException e) { throw e; } 

    // The grid is filled row by row from s, so rows of unequal length shift cells: rows "#" and
    // "##" give s "###", width 2 and height 2, so slots 0 to 2 take '#' and slot 3, past the end
    // of s, reads as a space.
    ItemStack2 ingredients[] = new ItemStack2[width * height];
    int index = 0;
    try {
      while (index < (width * height)) {
        char c = index < s.length() ? s.charAt(index) : ' ';
        try {
          // The char is boxed to a Character for the lookup to match the map's keys; a character
          // with no pair, including the padding space, leaves the slot null.
          if (hashmap.containsKey(c)) {
            ItemStack2 hashmapped = (ItemStack2)hashmap.get(c);
            // Each slot receives its own copy() result rather than the stack stored in the map.
            ingredients[index] = hashmapped.copy();
          } else {
            ingredients[index] = null;
          }
        } catch (RuntimeException e) { throw e; } 
        index++;
      }
    } catch (RuntimeException e) { throw e; } 
    // The recipe is appended in call order; its final position is set by the sort at the end of
    // the constructor.
    ShapedRecipe recipe = new ShapedRecipe(width, height, ingredients, result);
    recipes.add(recipe);
    return recipe;
  }

  /**
   * Add a ShapelessRecipe to the recipe list, made of the ingredients given in varargs.
   * 
   * @param result          The resulting item stack.
   * @param varargs         A list of Items, Blocks or ItemStack2's comprising the input grid.
   */
  void addShapelessRecipe(ItemStack2 result, Object... varargs) {
    // Ingredients are collected into a fresh list in argument order; no grid shape is kept.
    ArrayList arraylist = new ArrayList();

    Object args[] = varargs;
    int count = varargs.length;

    int index = 0;
    try {
      while (index < count) {
        Object obj = args[index];
        // Unlike addShapedRecipe, a Block here is wrapped with the one-argument constructor, so it
        // does not get damage 32767.
        if (obj instanceof ItemStack2) {
          arraylist.add(((ItemStack2)obj).copy());
        }

        else if (obj instanceof Item2) {
          arraylist.add(new ItemStack2((Item2)obj));
        }

        else if (obj instanceof Block) {
          arraylist.add(new ItemStack2((Block)obj));
        }

        else {
          // Any other argument type throws with the message at strings[38]; because the recipe is
          // added only after the loop, a rejected call adds nothing.
          throw new RuntimeException(strings[38]);
        }

        index++;
      }
    } catch (RuntimeException e) { throw e; }

    // An empty varargs list reaches here and adds a recipe with no ingredients.
    recipes.add(new ShapelessRecipe(result, arraylist));
  }

  /**
   * Returns the crafting result for the workbench: two single, equal repairable items are
   * combined into one, otherwise the result of the first matching recipe, or null.
   * 
   * @param inventory         Inventory3 for the workbench.
   * @param world             World for the workbench.
   */
  public ItemStack2 getCraftingResult(Inventory3 inventory, World world) {
    // count records how many slots hold a stack; first and second keep the first two found in slot
    // order, and later stacks only raise count.
    int count = 0;
    ItemStack2 first = null;
    ItemStack2 second = null;

    int slot = 0;
    try {
      while (slot < inventory.getSize()) {
        // Slots are read from 0 to getSize() - 1; a null slot is empty and is skipped.
        ItemStack2 stack = inventory.getStackInSlot(slot);

        try {
          if (stack != null) { 

            if (count == 0) {
              first = stack;
            }

            if (count == 1) {
              second = stack;
            }

            count++;
          }
        } catch (RuntimeException e) { throw e; } 
        slot++;
      }
    } catch (RuntimeException e) { throw e; }

    try {
      // Needs exactly two non-empty slots of the same type, one item in each stack, and a
      // damageable type. first and second are non-null here because count is 2. Because this check
      // runs before the recipe search, it wins over any recipe these two items would also match.
      if (count == 2 && first.getType() == second.getType() && first.stackSize == 1 && second.stackSize == 1 && first.getType().isDamageable()) {
        Item2 item = first.getType();
        // remaining durability of both items plus a bonus of 5% of the maximum
        int combined = (item.getMaxDamageValue() - first.getDamage()) + ((item.getMaxDamageValue() - second.getDamage())+(item.getMaxDamageValue() * 5/100));

        // Example: with a maximum of 250 and damages 200 and 210, the remaining 50 + 40 plus
        // 250*5/100 = 12 (integer division after the multiplication) gives 102, so damage is 250 -
        // 102 = 148.
        int damage = item.getMaxDamageValue() - combined;

        // With a maximum of 100 and damages 30 and 50, combined is 70 + 50 + 5 = 125 and damage is
        // -25, which is raised to 0, so the result never has negative damage.
        if (damage < 0) {
          damage = 0;
        }

        // Only the type, a count of 1 and the computed damage are passed to the new stack.
        return new ItemStack2(first.getType(), 1, damage);
      }
    } catch (RuntimeException e) { throw e; }

    // The sorted list is scanned, and the first recipe whose matches() accepts the grid supplies
    // the result through assemble(), so where recipes overlap the sort order decides which one
    // wins.
    int index = 0;
    try {
      while (index < recipes.size()) {
        Recipe recipe = (Recipe)recipes.get(index);
        try {
          if (recipe.matches(inventory, world)) {
            return recipe.assemble(inventory);
          }
        } catch (RuntimeException e) { throw e; } 
        index++;
      }
    } catch (RuntimeException e) { throw e; } 

    // Reached when neither the repair case nor any recipe matched.
    return null;
  }

  /**
   * Returns the live list, not a copy; it is sorted once, when the constructor finishes.
   */
  public List getRecipes() {
    return recipes;
  }

  /**
   * Decoded text used as pattern rows by the constructor and as the error message in
   * addShapelessRecipe; it is assigned once, just before INSTANCE is built.
   */
  private static final String[] strings;
  static {
    // async receives all 39 decoded entries; obfstr is always reset to this same array, curstr is
    // the slot for the next write, and next picks the switch case taken after the following
    // decode.
    String async[] = new String[39];
    String obfstr[] = async;
    int curstr = 0;
    String obfstr0 = "";
    int next = -1;
    // Each pass decodes obfstr0 and stores the result. The first pass has next -1, which matches
    // no case, so it falls to the statements after the switch: slot 0 is written and next becomes
    // 0. Case k then writes slot k+1, until case 37 writes slot 38 and leaves the loop, making 39
    // writes in all.
    securebox38: while (true) {
      // obfloop keeps this pass's case number before next is reassigned for the following pass.
      int obfloop = next;
      char obfstr1[] = obfstr0.toCharArray();
      int length = obfstr1.length;
      int i = 0;
      // the first character is decoded before the length is checked
      if (length > 0) do {
        // Each character is XORed with one of five keys chosen by its position modulo 5; position
        // 7 gives 7 % 5 = 2 and key 92, and position 5 starts the cycle again with key 36.
        char obfchar = obfstr1[i];
        int key;
        switch (i % 5) {
          case 0:
            key = 36;
            break;
          case 1:
            key = 45;
            break;
          case 2:
            key = 92;
            break;
          case 3:
            key = 102;
            break;
          default:
            key = 95;
            break;
        }
        obfstr1[i] = (char)(obfchar ^ key);
        i++;
      } while (i < length);
      // intern() returns the pooled instance of the decoded text, so equal entries share one
      // String object.
      String obfstr2 = (new String(obfstr1)).intern();
      switch (obfloop) {
        case 0:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 2;
          obfstr0 = "";
          next = 1;
          continue;
        case 1:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 3;
          obfstr0 = "";
          next = 2;
          continue;
        case 2:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 4;
          obfstr0 = "";
          next = 3;
          continue;
        case 3:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 5;
          obfstr0 = "";
          next = 4;
          continue;
        case 4:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 6;
          obfstr0 = "";
          next = 5;
          continue;
        case 5:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 7;
          obfstr0 = "";
          next = 6;
          continue;
        case 6:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 8;
          obfstr0 = "";
          next = 7;
          continue;
        case 7:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 9;
          obfstr0 = "";
          next = 8;
          continue;
        case 8:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 10;
          obfstr0 = "";
          next = 9;
          continue;
        case 9:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 11;
          obfstr0 = "";
          next = 10;
          continue;
        case 10:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 12;
          obfstr0 = "";
          next = 11;
          continue;
        case 11:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 13;
          obfstr0 = "";
          next = 12;
          continue;
        case 12:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 14;
          obfstr0 = "";
          next = 13;
          continue;
        case 13:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 15;
          obfstr0 = "";
          next = 14;
          continue;
        case 14:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 16;
          obfstr0 = "";
          next = 15;
          continue;
        case 15:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 17;
          obfstr0 = "";
          next = 16;
          continue;
        case 16:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 18;
          obfstr0 = "";
          next = 17;
          continue;
        case 17:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 19;
          obfstr0 = "";
          next = 18;
          continue;
        case 18:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 20;
          obfstr0 = "";
          next = 19;
          continue;
        case 19:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 21;
          obfstr0 = "";
          next = 20;
          continue;
        case 20:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 22;
          obfstr0 = "";
          next = 21;
          continue;
        case 21:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 23;
          obfstr0 = "";
          next = 22;
          continue;
        case 22:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 24;
          obfstr0 = "";
          next = 23;
          continue;
        case 23:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 25;
          obfstr0 = "";
          next = 24;
          continue;
        case 24:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 26;
          obfstr0 = "";
          next = 25;
          continue;
        case 25:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 27;
          obfstr0 = "";
          next = 26;
          continue;
        case 26:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 28;
          obfstr0 = "";
          next = 27;
          continue;
        case 27:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 29;
          obfstr0 = "";
          next = 28;
          continue;
        case 28:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 30;
          obfstr0 = "";
          next = 29;
          continue;
        case 29:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 31;
          obfstr0 = "";
          next = 30;
          continue;
        case 30:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 32;
          obfstr0 = "";
          next = 31;
          continue;
        case 31:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 33;
          obfstr0 = "";
          next = 32;
          continue;
        case 32:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 34;
          obfstr0 = "";
          next = 33;
          continue;
        case 33:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 35;
          obfstr0 = "";
          next = 34;
          continue;
        case 34:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 36;
          obfstr0 = "";
          next = 35;
          continue;
        case 35:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 37;
          obfstr0 = "";
          next = 36;
          continue;
        case 36:
          obfstr[curstr] = obfstr2;
          obfstr = async;
          curstr = 38;
          obfstr0 = "";
          next = 37;
          continue;
        case 37:
          obfstr[curstr] = obfstr2;
          // strings must be assigned before the constructor runs, because the constructor indexes
          // into it; reversing these two steps would make it read a null array and throw
          // NullPointerException.
          strings = async;
          INSTANCE = new RecipeManager();
          // Leaving the labelled loop here is its normal exit, and it happens right after INSTANCE
          // is set.
          break securebox38;
      } 
      // Only the first pass lands here, since -1 has no case; it stores slot 0 and sets up case 0
      // for the next pass.
      obfstr[curstr] = obfstr2;
      obfstr = async;
      curstr = 1;
      obfstr0 = "";
      next = 0;
    } 
  }
}
