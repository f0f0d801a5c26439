/*
 * Sets the server-wide default game type from the first argument and reports it to operators; with
 * no argument it throws UsageException carrying the usage text. When the server forces game mode,
 * the same type is also applied to every connected player. Parsing uses parseGameMode from the
 * GameModeCommand base, and the name, usage and message texts come from a strings array filled in
 * the static initializer.
 */
package unnamed;

import java.util.Iterator;

public class DefaultGameModeCommand extends GameModeCommand
{
	private static final String[] strings;
	
	@Override
	public String getName() {
		return DefaultGameModeCommand.strings[3];
	}
	
	@Override
	public String getUsage(final CommandContext commandContext) {
		return DefaultGameModeCommand.strings[1];
	}
	
	@Override
	public void execute(final CommandContext commandContext, final String[] args) {
		if (args.length > 0) {
			// Only args[0] is read; any further arguments are ignored.
			final GameModes.GameType gameMode = this.parseGameMode(commandContext, args[0]);
			this.setDefaultGameType(gameMode);
			// The message argument is strings[2] with the game type's name appended, wrapped in a
			// FormattedMessage2.
			CommandBase.notifyOperators(commandContext, DefaultGameModeCommand.strings[0], new Object[] { new FormattedMessage2(new StringBuilder(DefaultGameModeCommand.strings[2]).append(gameMode.getName()).toString()) });
			return;
		}
		throw new UsageException(DefaultGameModeCommand.strings[1]);
	}
	
	protected void setDefaultGameType(final GameModes.GameType gameMode) {
		final Game server;
		(server = Game.getInstance()).setGameType(gameMode);
		if (server.isGameModeForced()) {
			final Iterator iterator = Game.getInstance().getPlayerList().players.iterator();
			while (iterator.hasNext()) {
				final ServerPlayer2 serverPlayer2 = (ServerPlayer2)iterator.next();
				serverPlayer2.setGameType(gameMode);
				// Each player's fall distance is reset to 0 along with the mode change.
				serverPlayer2.fallDistance = 0.0f;
			}
		}
	}
	
	static {
		// Decodes the string constants with a rolling five-step XOR key
		String[] decoded = new String[4];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		// step selects the slot for each finished value: -1 fills slot 0, then 0, 1 and 2 fill
		// slots 1, 2 and 3, and step 2 also publishes the array to strings.
		int step = -1;
		decode: while (true) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean decodeNext = length == 1;
			while (true) {
				if (decodeNext) {
					char[] buffer = chars;
					int at = pos;
					while (true) {
						char ch = buffer[at];
						int key;
						switch (pos % 5) {
							case 0: {
								key = 27;
								break;
							}
							case 1: {
								key = 1;
								break;
							}
							case 2: {
								key = 83;
								break;
							}
							case 3: {
								key = 88;
								break;
							}
							default: {
								key = 3;
								break;
							}
						}
						buffer[at] = (char)(ch ^ key);
						pos++;
						if (length != 0) {
							break;
						}
						buffer = chars;
						at = length;
					}
					decodeNext = false;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (currentStep) {
						case 0: {
							target[slot] = value;
							target = decoded;
							slot = 2;
							encoded = "";
							step = 1;
							continue decode;
						}
						case 1: {
							target[slot] = value;
							target = decoded;
							slot = 3;
							encoded = "";
							step = 2;
							continue decode;
						}
						case 2: {
							target[slot] = value;
							strings = decoded;
							break decode;
						}
						default: {
							target[slot] = value;
							target = decoded;
							slot = 1;
							encoded = "";
							step = 0;
							continue decode;
						}
					}
				}
				decodeNext = true;
			}
		}
	}
}
