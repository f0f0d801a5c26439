/*
 * A command that saves all players through the player list and then saves the chunks of every
 * non-null world. When the first argument matches a keyword from the strings table, it also
 * flushes every world, reporting progress to the sender. Each world's savingDisabled flag is
 * cleared only for the save call and restored right after, so the save runs even when saving is
 * switched off. A CommandException thrown during the world passes is reported to operators with
 * its message and ends the command before the final notice.
 */
package unnamed;

public class SaveAllCommand  extends CommandBase {
   @Override
   public String getName() {
      // The name, the usage text and every message come from the strings table below.
      return strings[6];
   }

   @Override
   public String getUsage(CommandContext sender) {
      return strings[7];
   }

   @Override
   public void execute(CommandContext sender, String[] args) {
      Game server = Game.getInstance();

      sender.sendMessage(new FormattedMessage2(strings[4]));
      // A null player list skips only the player save, and the world saves still run.
      if(server.getPlayerList() != null) {
         server.getPlayerList().saveAllPlayers();
      }

      try {
         int i;
         for(i = 0; i < server.worlds.length; ++i) {
            if(server.worlds[i] != null) {
               ServerWorld world = server.worlds[i];
               boolean oldSaveSetting = world.savingDisabled;
               world.savingDisabled = false;
               world.saveAllChunks(true, (StatusListener)null);
               world.savingDisabled = oldSaveSetting;
            }
         }

         // Any extra arguments after the first are ignored.
         if(args.length > 0 && strings[3].equals(args[0])) {
            sender.sendMessage(new FormattedMessage2(strings[5]));

            for(i = 0; i < server.worlds.length; ++i) {
               if(server.worlds[i] != null) {
                  ServerWorld world = server.worlds[i];
                  boolean oldSaveSetting = world.savingDisabled;
                  world.savingDisabled = false;
                  world.flush();
                  world.savingDisabled = oldSaveSetting;
               }
            }

            sender.sendMessage(new FormattedMessage2(strings[2]));
         }
      } catch (CommandException e) {
         notifyOperators(sender, strings[1], new Object[]{e.getMessage()});
         return;
      }

      notifyOperators(sender, strings[0], new Object[0]);
   }

   /**
    * The table is built once at class load, and every entry passes through decrypt.
    */
   private static final String[] strings = {
         decrypt(""), decrypt(""), decrypt(""), decrypt(""),
         decrypt(""), decrypt(""), decrypt(""), decrypt("")
   };

   // XORs every character with a repeating five-value key
   private static String decrypt(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 38;
               break;
            case 1:
               key = 108;
               break;
            case 2:
               key = 30;
               break;
            case 3:
               key = 70;
               break;
            default:
               key = 76;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // intern returns the pooled instance, so equal decoded texts share one String.
      return new String(chars).intern();
   }
}
