/*
 * An exception whose no-argument constructor uses a message built once by the static initializer.
 * The other constructor passes a message and format arguments straight to FormattedException.
 */
package unnamed;

public class FormattedException3 extends FormattedException {
   private static final String DEFAULT_MESSAGE;

   public FormattedException3() {
      this(
         DEFAULT_MESSAGE
      );
   }

   public FormattedException3(String message, Object... args) {
      super(message, args);
   }

   static {
      // Decodes the default message with a repeating five-value XOR key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int remaining = length;
      char[] buffer = chars;
      // State 1 checks whether index has reached the length, and if so stores the interned result.
      // State 0 transforms one character and returns to state 1. A one-character input starts in
      // state 0; any other length starts in state 1.
      int state;
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }
      while (true) {
         if (state == 0) {
            char[] target = buffer;
            int position = index;
            while (true) {
               char c = target[position];
               int key;
               // The key cycles with the index: index 7 gives 7 % 5 = 2, which selects 104.
               switch (index % 5) {
                  case 0:
                     key = 30;
                     break;
                  case 1:
                     key = 61;
                     break;
                  case 2:
                     key = 104;
                     break;
                  case 3:
                     key = 36;
                     break;
                  default:
                     key = 7;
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
            DEFAULT_MESSAGE = new String(buffer).intern();
            break;
         }
         state = 0;
      }
   }
}
