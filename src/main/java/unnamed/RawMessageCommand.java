/*
 * Implements a command that sends a chat message built from JSON text to one named player, with
 * its name, usage and error texts taken from the strings table that the static block fills once at
 * class load. execute treats the first argument as the target and the rest as the JSON, parses it
 * with Expression.ExpressionAdapter and hands the result to the player's sendMessage.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RawMessageCommand extends CommandBase {

	private static final String[] strings;
    
    static {
    	String[] decoded = new String[3];
    	String[] encoded = { "", "", "" };
    	for(int j = 0; j < encoded.length; j++) {
    		char[] arrc = encoded[j].toCharArray();
    		int n = 0;
    		// every character is XORed with a key that repeats every five characters
    		if (arrc.length > 0) do {
    			char c2;
    			switch(n % 5) {
    				case 0: {
    					c2 = 61;
    					break;
    				}
    				case 1: {
    					c2 = 75;
    					break;
    				}
    				case 2: {
    					c2 = 81;
    					break;
    				}
    				case 3: {
    					c2 = 15;
    					break;
    				}
    				default: {
    					c2 = 29;
    					break;
    				}
    			}
    			arrc[n] = (char)(arrc[n] ^ c2);
    			++n;
    		} while(n < arrc.length);
    		decoded[j] = new String(arrc).intern();
    	}
        strings = decoded;
    }
	
	@Override
	public String getName() {
		return strings[1];
	}

	@Override
	public int getPermissionLevel() {
		// Evaluates to permission level 2.
		return 1 + 1;
	}

	@Override
	public String getUsage(final CommandContext sender) {
		return strings[0];
	}

	@Override
	public void execute(final CommandContext sender, final String[] arguments) {
		// A target plus at least one JSON argument are required; anything shorter throws the usage
		// error instead of sending.
		if(arguments.length < 1 + 1) {
			throw new UsageException(strings[0]);
		}else{
			final ServerPlayer2 player = getPlayer(sender, arguments[0]);
			final String json = joinArguments(sender, arguments, 1);
			try{
				player.sendMessage(Expression.ExpressionAdapter.fromJson(json));
			}catch(final JsonParseException ex) {
				// Parse failures are reported with the message of the deepest cause, not the
				// wrapping JsonParseException, through the error text in strings[2].
				final Throwable rootCause = ExceptionUtils.getRootCause(ex);
				throw new FormattedException3(strings[2], rootCause.getMessage());
			}
		}
	}

	@Override
	public List tabComplete(final CommandContext sender, final String[] arguments) {
		// Only the first position, the target, is completed from the game's player names; later
		// positions return null.
		return (arguments.length == 1) ? getListOfStringsMatchingLastWord(arguments, Game.getInstance().getPlayerNames()) : null;
	}

	@Override
	public boolean isUsernameIndex(final String[] arguments, final int index) {
		// Marks argument 0 as the username slot, matching where execute reads the target.
		return index == 0;
	}
	
}
