/*
 * Registers a chat command that broadcasts a message from the command's source to every player in
 * the player list. The static block fills a three-slot string table that all other members read.
 * Slot 2 is the command name and also the key for the permission check. Slot 0 is the usage text.
 * Slot 1 is passed to the formatted message. execute needs at least one argument, and tabComplete
 * offers online player names.
 */
package unnamed;

import java.util.List;

public class BroadcastCommand extends CommandBase {
	private static final String[] strings;
	// Decodes the obfuscated string table.
	static {
		// Slots are filled in order 0, 1, 2: state -1 writes slot 0, state 0 writes slot 1, and
		// state 1 writes slot 2 and publishes the table.
		String[] table = new String[3];
		String[] target = table;
		int index = 0;
		String encoded = "";
		int next = -1;
		block1: while (true) {
			int state = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int decoded;
			if (length == 1) {
				decoded = 0;
			} else {
				decoded = 1;
			}
			while (true) {
				if (decoded == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						// Each character is XORed with a key picked by its position modulo 5.
						switch (pos % 5) {
							case 0:
								key = 79;
								break;
							case 1:
								key = 75;
								break;
							case 2:
								key = 37;
								break;
							case 3:
								key = 100;
								break;
							default:
								key = 22;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if ((end = end) != 0) {
							break;
						}
						work = buffer;
						at = end;
					}
					decoded = 1;
					continue;
				}
				if ((end = end) <= pos) {
					String value = new String(buffer).intern();
					switch (state) {
						case 0:
							target[index] = value;
							target = table;
							index = 2;
							encoded = "";
							next = 1;
							continue block1;
						case 1:
							target[index] = value;
							strings = table;
							break block1;
						default:
							target[index] = value;
							target = table;
							index = 1;
							encoded = "";
							next = 0;
							continue block1;
					}
				}
				decoded = 0;
			}
		}
	}

	@Override
	public java.lang.String getName() {
		return BroadcastCommand.strings[2];
	}

	@Override
	public int getPermissionLevel() {
		// Level 0 lets any sender run the command.
		return 0;
	}

	@Override
	public java.lang.String getUsage(CommandContext commandContext) {
		return BroadcastCommand.strings[0];
	}

	@Override
	public void execute(CommandContext commandContext, java.lang.String[] arrstring) {
		// With no arguments the command throws UsageException carrying the usage text instead of
		// sending anything.
		if (arrstring.length > 0) {
			// Argument 0 onward becomes a chat expression; the result of the level-1 permission
			// check on the command name is passed on as the flag.
			Expression expression = CommandBase.getChatComponentFromNthArg(commandContext, arrstring, 0, commandContext.hasPermission(1, BroadcastCommand.strings[2]));
			Game.getInstance().getPlayerList().broadcastMessage(new FormattedMessage2(BroadcastCommand.strings[1], commandContext.getSource(), expression));
			return;
		}
		throw new UsageException(BroadcastCommand.strings[0]);
	}

	@Override
	public List tabComplete(CommandContext commandContext, java.lang.String[] arrstring) {
		// Completion matches the last argument against the current player names.
		return CommandBase.getListOfStringsMatchingLastWord(arrstring, Game.getInstance().getPlayerNames());
	}
}
