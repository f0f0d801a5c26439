/*
 * Server command that flips the raining flag in the properties of the first entry of the game's
 * worlds array and then notifies operators. Its name, usage text and feedback message are read
 * from a string table by index, and it requires permission level 2.
 */
package unnamed;

public class ToggleRainCommand extends CommandBase {
   private static final String[] strings;

   static {
      String[] encoded = new String[] {"", "", ""};
      String[] decoded = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         decoded[index] = decode(encoded[index]);
      }
      strings = decoded;
   }

   // Reverses the XOR obfuscation of the string constants; the first character is always processed.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      // The key repeats every five positions, so position 6 uses the same key as position 1.
      if (chars.length > 0) do {
         int key;
         switch (index % 5) {
            case 0:
               key = 102;
               break;
            case 1:
               key = 102;
               break;
            case 2:
               key = 9;
               break;
            case 3:
               key = 7;
               break;
            default:
               key = 67;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   @Override
   public String getName() {
      return strings[2];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return strings[1];
   }

   @Override
   public void execute(CommandContext sender, String[] args) {
      // Arguments are ignored, so any extra words still just toggle the flag before the notice
      // goes out.
      this.toggleSetting();
      notifyOperators(sender, strings[0], new Object[0]);
   }

   protected void toggleSetting() {
      // Only worlds[0] changes; any other world in the array keeps its weather.
      Setting2 settings2 = Game.getInstance().worlds[0].getProperties();
      settings2.setRaining(!settings2.isRaining());
   }
}
