package unnamed;

public class ChatFilter extends ToggleModule implements LegacyMarker {
	public ChatFilter() {
		super(strings[3], Category.OPTIONS);
	}

	@Override
	public void onEnable() {
		super.onEnable();
		Client2.INSTANCE.world.register(this);
	}

	@Override
	public void onDisable() {
		Client2.INSTANCE.world.unregister(this);
		super.onDisable();
	}

	@EventHandler
	public void onChatMessage(PacketWrapper event) {
		if(event.packet instanceof ChatComponentPacket) {
			ChatComponentPacket component = (ChatComponentPacket)event.packet;
			if(component.getValue() instanceof LiteralExpression) {
				LiteralExpression literal = (LiteralExpression)component.getValue();
				String message = Translator3.translate(literal.getText()).trim();
				if(literal.getText().trim().endsWith(strings[0])) {
					System.out.println(strings[1]);
					boolean found = false;

					for(StringPair2 filter : Client2.INSTANCE.renderer.chatSettings.filters) {
						if(message.toLowerCase().contains(filter.first.toLowerCase())) {
							found = true;
						}
					}

					if(found) {
						Minecraft.getPlayer().sendMessage(strings[2]);
					}

				}
			}
		}
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch(index % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 69;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < chars.length);
		return new String(chars).intern();
	}
}
