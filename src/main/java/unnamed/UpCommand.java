/*
 * Command that raises the player's Y by an integer read from the command text, with its name,
 * usage and description kept as encoded strings.
 */
package unnamed;

public class UpCommand implements CommandHandler {
	
	private static final String[] NAMES = {
			decrypt(""), 
			decrypt(""), 
			decrypt(""), 
	};
	
	@Override
	public void execute(String command, String[] args) {
		try {
			// As many leading characters as the description has are dropped, so a remainder of "
			// 5" adds 5 and a negative number lowers the player; any parse failure is swallowed
			// and leaves the position unchanged.
			int proposedY = Integer.parseInt(command.substring(getDescription().length()).trim());
			Minecraft.getPlayer().setPosition(Minecraft.getPlayer().posX, Minecraft.getPlayer().posY + proposedY, Minecraft.getPlayer().posZ);
		} catch (Exception e) {}
	}
	
	
	@Override
	public String getName2() {
		return NAMES[1];
	}

	@Override
	public String getUsage() {
		return NAMES[2];
	}
	
	@Override
	public String getDescription() {
		return NAMES[0];
	}
	
	// strings are stored XOR-encoded
	private static String decrypt(String value) {
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
