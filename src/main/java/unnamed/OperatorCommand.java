/*
 * Adds a named player to the game's operator list and notifies operators, at permission level 3,
 * and tab-completes connected players who are not yet operators. Its texts come from a three-entry
 * table decoded once at class load: usage at 0, notification at 1, command name at 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OperatorCommand extends CommandBase {
	
	private static final String[] strings;
	
    static {
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        strings = decoded;
    }

    // Reverses the XOR obfuscation of a string with a rolling five-value mask.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // Masks cycle by position mod 5, so position 7 uses the same mask as position 2, and the
        // length check stops the do-while from touching chars[0] of an empty array.
        if (chars.length > 0) do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 81;
                    break;
                case 3:
                    mask = 106;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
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
		return 3;
	}

	@Override
	public String getUsage(CommandContext sender) {
		return strings[0];
	}

	@Override
	public void execute(CommandContext sender, String[] args) {
		// Exactly one non-empty argument is required; anything else throws UsageException with the
		// usage text.
		if (args.length == 1 && args[0].length() > 0) {
			Game.getInstance().getPlayerList().getOps().add(args[0]);
			notifyOperators(sender, strings[1], new Object[] { args[0] });
		} else {
			throw new UsageException(strings[0]);
		}
		
	}

	@Override
	public List tabComplete(CommandContext sender, String[] args) {
		if (args.length == 1) {
			// Only the first argument is completed, and any other position gets null.
			String search = args[args.length - 1];
			List<String> list = new ArrayList<String>();
			for (String player : Game.getInstance().getPlayerNames()) {
				if (!Game.getInstance().getPlayerList().getOps().contains(player) && 
						CommandBase.doesStringStartWith(search, player)) {
					list.add(player);
				}
			}
			
			return list;
		}
		
		return null;
	}
}
