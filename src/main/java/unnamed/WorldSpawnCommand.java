/*
 * Sets the spawn point of the sender's world, either from three explicit coordinates or from the
 * sending player's current block position, and notifies operators. Any argument count other than
 * zero or three raises the usage error. Name, usage and message strings are read from a table
 * filled by the static initializer.
 */
package unnamed;

public class WorldSpawnCommand extends CommandBase {
   /**
    * Entry 0 is the command name, 1 the usage text and 2 the notification message.
    */
   private static final String[] lookupStrings;

   @Override
   public String getName() {
      return lookupStrings[0];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext source) {
      return lookupStrings[1];
   }

   @Override
   public void execute(CommandContext source, String[] args) {
      if (args.length == 3) {
         // With explicit coordinates, a sender without a world gets the usage error and nothing
         // changes.
         if (source.getWorld() == null) {
            throw new UsageException(lookupStrings[1]);
         } else {
            // x reads args[0], y args[1] and z args[2]; x and z are bounded by plus or minus
            // 30000000 and y by 0 to 256 through parseInt.
            int argIndex = 0;
            int nextIndex = argIndex + 1;
            int inteX = parseInt(source, args[argIndex], -30000000, 30000000);
            int intY = parseInt(source, args[nextIndex++], 0, 256);
            int intZ = parseInt(source, args[nextIndex++], -30000000, 30000000);
            source.getWorld().setSpawnPoint(inteX, intY, intZ);
            notifyOperators(source, lookupStrings[2], inteX, intY, intZ);
         }
      } else if (args.length != 0) {
         throw new UsageException(lookupStrings[1]);
      } else {
         // With no arguments the sender must be a player, and its block position becomes the world
         // spawn, so a player at (10, 64, -5) moves the spawn there.
         BlockPos blockPos = getCommandSenderAsPlayer(source).getBlockPos();
         source.getWorld().setSpawnPoint(blockPos.x, blockPos.y, blockPos.z);
         notifyOperators(source, lookupStrings[2], blockPos.x, blockPos.y, blockPos.z);
      }
   }

   // Decodes the obfuscated string table.
   static {
      // Builds the three-slot table in order 0, 1, 2, one slot per outer-loop pass, and assigns
      // lookupStrings at the last step.
      String[] table = new String[3];
      String[] strings = table;
      int index = 0;
      String encoded = "";
      int step = -1;


      outer:
      while (true) {
         int cur = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         boolean checkEnd;
         if (length == 1) {
            checkEnd = false;
         } else {
            checkEnd = true;
         }

         while (true) {
            if (!checkEnd) {
               char[] work = buffer;
               int at = pos;

               while (true) {
                  char ch = work[at];
                  byte key;
                  // Five key values, picked by character position modulo 5, are XORed into each
                  // character.
                  switch (pos % 5) {
                     case 0:
                        key = 33;
                        break;
                     case 1:
                        key = 79;
                        break;
                     case 2:
                        key = 41;
                        break;
                     case 3:
                        key = 45;
                        break;
                     default:
                        key = 47;
                  }

                  work[at] = (char)(ch ^ key);
                  ++pos;
                  if (end != 0) {
                     checkEnd = true;
                     break;
                  }

                  work = buffer;
                  at = end;
               }
            } else {
               if (end > pos) {
                  checkEnd = false;
                  continue;
               }

               String value = (new String(buffer)).intern();
               switch (cur) {
                  case 0:
                     strings[index] = value;
                     strings = table;
                     index = 2;
                     encoded = "";
                     step = 1;
                     break;
                  case 1:
                     strings[index] = value;
                     lookupStrings = table;
                     break outer;
                  default:
                     strings[index] = value;
                     strings = table;
                     index = 1;
                     encoded = "";
                     step = 0;
               }
               break;
            }
         }
      }

   }
}
