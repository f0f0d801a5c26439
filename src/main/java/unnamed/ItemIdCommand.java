/*
 * Looks up numeric item ids by display name. execute strips a prefix as long as getDescription
 * from the input, then walks every registry entry that is an Item2 and sends an info chat message
 * with the id of each item whose display name matches. It also prints the name, the registry size
 * and every display name to standard output. The usage, name and description texts and the reply
 * separator come from a four-entry table that the static initializer fills.
 */
package unnamed;

public class ItemIdCommand implements CommandHandler {
	private static final String[] strings;

	public void execute(String name, String args[]) {

		// For a description n chars long, the first n input chars are dropped and the rest
		// trimmed. Input shorter than n makes substring throw.
		name = name.substring(this.getDescription().length()).trim();

		System.out.println(name);

		System.out.println(Item2.registry.keySet().size());

		for (Object o : Item2.registry.keySet()) {
			if (Item2.registry.get(o) instanceof Item2) {

				Item2 item = (Item2) Item2.registry.get(o);

				// A one-item stack is built only to ask for the display name.
				String itemName = item.getDisplayName(new ItemStack2(item, 1)).trim();

				System.out.println(itemName);
				
				// A name matches case-insensitively either as is or with its spaces removed, so
				// "Iron Ingot" matches both "iron ingot" and "ironingot". Every matching item
				// sends its own message.
				if (itemName.equalsIgnoreCase(name) || itemName.replace(" ", "").equalsIgnoreCase(name)){
					ChatOutput.sendMessage(ChatLevel.INFO, name + strings[1] + Item2.getIdFromItem(item));
				}
				
			}
		}
	}



	public String getName2() {
		return strings[3];
	}

	public String getUsage() {
		return strings[0];
	}

	public String getDescription() {
		return strings[2];
	}
	
	static {
		// decodes the XOR-obfuscated string table
		String[] table = new String[4];
		String[] slot = table;
		int index = 0;
		String encoded = "";
		int step = -1;
		// Steps -1, 0 and 1 fill entries 0, 1 and 2; case 2 then stores entry 3 and publishes the
		// table to strings.
		decodeAll: while (true) {
			int currentStep = step;
			char[] source = encoded.toCharArray();
			int length = source.length;
			int pos = 0;
			int limit = length;
			char[] chars = source;
			int ready;
			if (length == 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					char[] work = chars;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 59;
								break;
							case 1:
								key = 18;
								break;
							case 2:
								key = 73;
								break;
							case 3:
								key = 22;
								break;
							default:
								key = 104;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if ((limit = limit) != 0) {
							break;
						}
						work = chars;
						at = limit;
					}
					ready = 1;
					continue;
				}
				if ((limit = limit) <= pos) {
					String value = new String(chars).intern();
					int end = limit;
					switch (currentStep) {
						case 0:
							slot[index] = value;
							slot = table;
							index = 2;
							encoded = "";
							step = 1;
							continue decodeAll;
						case 1:
							slot[index] = value;
							slot = table;
							index = 3;
							encoded = "";
							step = 2;
							continue decodeAll;
						case 2:
							slot[index] = value;
							strings = table;
							break decodeAll;
						default:
							slot[index] = value;
							slot = table;
							index = 1;
							encoded = "";
							step = 0;
							continue decodeAll;
					}
				}
				ready = 0;
			}
		}
	}
}
