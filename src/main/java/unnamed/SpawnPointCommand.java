/*
 * Sets a player's spawn point, either to explicit block coordinates or to the player's current
 * block position, and reports the change to operators. The target is the sender when no arguments
 * are given and otherwise the player named by the first argument. Tab completion offers player
 * names, and only argument 0 counts as a username. Command name, usage text and message come from
 * a three-entry table built in the static initializer.
 */
package unnamed;

import java.util.List;

public class SpawnPointCommand extends CommandBase {
   /**
    * Entry 0 is the command name, 1 the notification message and 2 the usage text, as the methods
    * below read them.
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
      return lookupStrings[2];
   }

   @Override
   public void execute(CommandContext source, String[] args) {
      ServerPlayer2 target;
      // The catch clauses here and below rethrow the same exception, so flow is as if they were
      // absent. With no arguments the sender must be a player; otherwise args[0] names the target.
      resolvePlayer: {
         try {
            if (args.length == 0) {
               target = getCommandSenderAsPlayer(source);
               break resolvePlayer;
            }
         } catch (UsageException e) {
            throw e;
         }

         target = getPlayer(source, args[0]);
      }

      ServerPlayer2 player = target;
      explicitPosition: {
         try {
            // Exactly four arguments means player plus x, y and z; if that player has no world the
            // command ends without changing or reporting anything.
            if (args.length != 4) {
               break explicitPosition;
            }

            if (player.world == null) {
               return;
            }
         } catch (UsageException e) {
            throw e;
         }

         // x reads args[1], y args[2] and z args[3]; x and z are given bounds of plus or minus
         // 30000000 and y bounds of 0 to 256 through parseInt.
         int argIndex = 1;
         int limit = 30000000;
         int nextIndex = argIndex + 1;
         int x = parseInt(source, args[argIndex], -limit, limit);
         int y = parseInt(source, args[nextIndex++], 0, 256);
         int z = parseInt(source, args[nextIndex++], -limit, limit);
         player.setSpawnPoint(new BlockPos(x, y, z), true);
         notifyOperators(source, lookupStrings[1], player.getName(), x, y, z);
         return;
      }

      try {
         // Two or three arguments raise the usage error, after args[0] has already been resolved
         // as a player; zero or one argument falls through to the current position.
         if (args.length > 1) {
            throw new UsageException(lookupStrings[2]);
         }
      } catch (UsageException e) {
         throw e;
      }

      // For example, a single argument naming a player sets that player's spawn to the block
      // position they occupy.
      BlockPos blockPos = player.getBlockPos();
      player.setSpawnPoint(blockPos, true);
      notifyOperators(source, lookupStrings[1], player.getName(), blockPos.x, blockPos.y, blockPos.z);
   }

   @Override
   public List tabComplete(CommandContext source, String[] args) {
      complete: {
         UsageException error;
         try {
            // Player names are offered while typing the first or second argument; any other
            // position gets null.
            if (args.length != 1 && args.length != 2) {
               return null;
            }
            break complete;
         } catch (UsageException e) {
            error = e;
         }

         throw error;
      }

      return getListOfStringsMatchingLastWord(args, Game.getInstance().getPlayerNames());
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      try {
         // Only the first argument is treated as a username.
         if (index == 0) {
            return true;
         }
      } catch (UsageException e) {
         throw e;
      }

      return false;
   }

   // Decodes the obfuscated string table.
   static {
      // Same table-building loop as in the other commands: the default case fills slot 0, case 0
      // fills slot 1, and case 1 fills slot 2 and publishes the array to lookupStrings.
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
                  // Each character is XORed with a five-value key cycling on its position.
                  switch (pos % 5) {
                     case 0:
                        key = 22;
                        break;
                     case 1:
                        key = 126;
                        break;
                     case 2:
                        key = 43;
                        break;
                     case 3:
                        key = 26;
                        break;
                     default:
                        key = 65;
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
