/*
 * Called, it joins the section's prefix, the fixed text in strings, and the section's suffix into
 * one string. call reads only section.
 */
package unnamed;

import java.util.concurrent.Callable;

class RegistryFullNameCallable implements Callable {
	
	final Registry registry;
	private final Section section;
	
	private static final String strings;

	RegistryFullNameCallable(Registry registry, Section section) {
		this.registry = registry;
		this.section = section;
	}

	@Override
	public String call() {
		// String.valueOf turns the prefix into text, so the += steps that follow join strings.
		String s = String.valueOf(section.getPrefix());
		s += strings;
		s += section.getSuffix();
		return s;
	}

	static {
		// Fills strings once at class load by XORing each character with one of five key values,
		// chosen by index modulo 5.
		String encoded = "";
		char[] chars = encoded.toCharArray();
		int len = chars.length;
		int offset = 0;
		char[] out = chars;
		boolean canRun = (len > 1);
		for(;;) {
			if(!canRun) {
				boolean done = (len <= offset);
				if(!done) {
					canRun = true;
					continue;
				}
				String result = new String(out);
				result = result.intern();
				strings = result;
				break;
			}
			int mod = offset % 5;
			int keyBits;
			switch(mod) {
			case 0:
				keyBits = 119;
				break;
			case 1:
				keyBits = 122;
				break;
			case 2:
				keyBits = 123;
				break;
			case 3:
				keyBits = 84;
				break;
			case 4:
			default:
				keyBits = 23;
				break;
			}
			char ch = chars[offset];
			ch ^= keyBits;
			chars[offset] = ch;
			offset++;
			out = chars;
			canRun = false;
		}
	}
	
}
