/*
 * Finds the declared constructor of a holder's target class whose parameter types match a given
 * list, logs when none matches, and makes the match accessible. The constructor resolves it at
 * once, so later getConstructor calls return the cached result.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class ConstructorFinder {

	private ClassHolder holder = null;
	private Class[] parameterTypes = null;
	private boolean resolved = false;
	private Constructor constructor = null;

	private static final String[] STRINGS = { decode(""), decode("") };

	public ConstructorFinder(ClassHolder holder, Class[] parameterTypes) {
		this.holder = holder;
		this.parameterTypes = parameterTypes;
		this.getConstructor();
	}

	// Unmasks a string stored XOR-encoded in the class file.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 118;
				break;
			case 3:
				key = 65;
				break;
			default:
				key = 89;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public Constructor getConstructor() {
		// resolved is set before the lookup, so a missing class or a failed match is cached as
		// null and never retried.
		if (this.resolved) {
			return this.constructor;
		}
		this.resolved = true;
		Class foundClass = this.holder.getTargetClass();
		if (foundClass == null)
			return null;
		this.constructor = findConstructor(foundClass, this.parameterTypes);
		if (this.constructor == null)
			Utils.log(
					new StringBuilder(STRINGS[0])
							.append(foundClass.getName())
							.append(STRINGS[1])
							.append(Utils.describeTypes(this.parameterTypes))
							.toString());
		// Lets constructors that are not public be invoked.
		if (this.constructor != null && !this.constructor.isAccessible())
			this.constructor.setAccessible(true);
		return this.constructor;
	}

	private static Constructor findConstructor(Class searchClass, Class[] args) {
		Constructor[] constructors = searchClass.getDeclaredConstructors();

		// Returns the first match; getDeclaredConstructors gives no guaranteed order, so when
		// several constructors match, which one wins is not fixed.
		for (int i = 0; i < constructors.length; ++i) {
			Constructor constructor = constructors[i];

			if (ClassMatcher.matches(args, constructor.getParameterTypes())) {
				return constructor;
			}
		}

		return null;
	}
}
