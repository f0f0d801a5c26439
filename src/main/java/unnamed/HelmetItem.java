/*
 * An enchantment limited to head armor. Its name comes from a string built in the static
 * initializer, which runs before any constructor, so NAME is set by the time setName uses it.
 * Costs grow linearly with level.
 */
package unnamed;

public class HelmetItem extends Enchantment {
   private static final String NAME;

   public HelmetItem(int id, int weight) {
      super(
         id, weight, ItemType.armor_head
      );
      this.setName(NAME);
   }

   @Override
   public int getMinCost(int level) {
      // Level 1 needs at least 10 and level 3 at least 30.
      return 10 * level;
   }

   @Override
   public int getMaxCost(int level) {
      // The window is always 30 wide, so level 2 spans 20 to 50.
      return this.getMinCost(level) + 30;
   }

   @Override
   public int getBlue() {
      return 3;
   }

   static {
      // Decodes the name with a repeating five-value XOR key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }
      while (true) {
         // State 0 XORs one character and hands back to state 1, which stores NAME once index
         // reaches the length.
         if (state == 0) {
            char[] target = buffer;
            int position = index;
            while (true) {
               char c = target[position];
               int key;
               // The key repeats every five characters: index 6 gives 6 % 5 = 1, which selects 40.
               switch (index % 5) {
                  case 0:
                     key = 47;
                     break;
                  case 1:
                     key = 40;
                     break;
                  case 2:
                     key = 5;
                     break;
                  case 3:
                     key = 14;
                     break;
                  default:
                     key = 68;
                     break;
               }
               target[position] = (char) (c ^ key);
               index++;
               if (remaining != 0) {
                  break;
               }
               target = buffer;
               position = remaining;
            }
            state = 1;
            continue;
         }
         if (remaining <= index) {
            NAME = new String(buffer).intern();
            break;
         }
         state = 0;
      }
   }
}
