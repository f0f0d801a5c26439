/*
 * Removes one IP address from the banned-IP list; the command needs permission level 3 and is
 * usable only while that list is enabled. execute accepts exactly one argument longer than one
 * character, checks it against IpBanCommand.IP_PATTERN, removes it and notifies operators, while
 * tab completion offers the currently banned addresses. The try/catch blocks around
 * FormattedException3 only rethrow it, so they change no behaviour. Its texts come from a strings
 * array filled in the static initializer.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public class IpPardonCommand extends CommandBase
{
	private static final String[] strings;
	
	@Override
	public String getName() {
		return IpPardonCommand.strings[3];
	}
	
	@Override
	public int getPermissionLevel() {
		return 3;
	}
	
	@Override
	public boolean canUse(final CommandContext commandContext) {
		try {
			// A disabled ban list makes the command unavailable before the base permission check
			// is consulted.
			if (!Game.getInstance().getPlayerList().getBannedIps().isEnabled()) {
				return false;
			}
			try {
				return super.canUse(commandContext);
			}
			catch (FormattedException3 formattedException3) {
				throw formattedException3;
			}
		}
		catch (FormattedException3 formattedException3) {
			throw formattedException3;
		}
	}
	
	@Override
	public String getUsage(final CommandContext commandContext) {
		return IpPardonCommand.strings[1];
	}
	
	@Override
	public void execute(final CommandContext commandContext, final String[] args) {
		try {
			checkArguments: {
				try {
					// Zero or several arguments, or a one-character argument, leave the labelled
					// block and end in the UsageException at the bottom.
					if (args.length != 1 || args[0].length() <= 1) {
						break checkArguments;
					}
				}
				catch (FormattedException3 formattedException3) {
					throw formattedException3;
				}
				final Matcher matcher = IpBanCommand.IP_PATTERN.matcher(args[0]);
				try {
					if (!matcher.matches()) {
						// An argument that fails the pattern gets strings[0] as its error rather
						// than the usage text.
						throw new FormattedException3(IpPardonCommand.strings[0]);
					}
				}
				catch (FormattedException3 formattedException3) {
					throw formattedException3;
				}
				// Removal happens before the notification, and the raw argument is both the
				// removed key and the message argument.
				Game.getInstance().getPlayerList().getBannedIps().remove(args[0]);
				CommandBase.notifyOperators(commandContext, IpPardonCommand.strings[2], new Object[] { args[0] });
				return;
			}
		}
		catch (FormattedException3 formattedException3) {
			throw formattedException3;
		}
		throw new UsageException(IpPardonCommand.strings[1]);
	}
	
	@Override
	public List tabComplete(final CommandContext commandContext, final String[] args) {
		try {
			// Only the first argument is completed, against the keys of the banned-IP entries; any
			// other position returns null.
			return (args.length == 1) ? CommandBase.getMatchingOptions(args, Game.getInstance().getPlayerList().getBannedIps().getEntries().keySet()) : null;
		}
		catch (FormattedException3 formattedException3) {
			throw formattedException3;
		}
	}
	
	static {
		// Decodes the string constants with a rolling five-step XOR key
		String[] decoded = new String[4];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		// step drives the slot order: -1 fills slot 0, then 0, 1 and 2 fill slots 1, 2 and 3, and
		// step 2 publishes the array to strings.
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
								key = 66;
								break;
							}
							case 1: {
								key = 123;
								break;
							}
							case 2: {
								key = 93;
								break;
							}
							case 3: {
								key = 117;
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
