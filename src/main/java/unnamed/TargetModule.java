package unnamed;

public class TargetModule extends ToggleModule {
	public TargetModule() {
		super(strings, Category.TARGETS);
		this.setVisible(false);
	}

	private static final String strings;

	static {
		strings = decode("");
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch(index % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 76;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < chars.length);
		return new String(chars).intern();
	}
}
