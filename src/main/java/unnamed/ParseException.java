/*
 * Checked exception holding a numeric code, a message and a position, whose text form picks one of
 * two layouts built from encoded fragments.
 */
package unnamed;

public class ParseException extends Exception {
	
	public final int code;
	public final String message;
	public final int position;
	
	private static final String[] MESSAGES = {
			decrypt(""),
			decrypt(""),
			decrypt("")
	};
	
	public ParseException(int code, String message, int position) {
		super(message);
		this.code = code;
		this.message = message;
		this.position = position;
	}
	
	//a position of -1 means none is known
	@Override
	public String toString() {
		// With a known position such as 12 the text is fragment 1, then 12, then fragment 0;
		// otherwise it is fragment 2 followed by the message.
		return position != -1 ? MESSAGES[1] + position + MESSAGES[0] : MESSAGES[2] + message;
	}
	
	// strings are stored XOR-encoded
	private static String decrypt(String value) {
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 53;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
