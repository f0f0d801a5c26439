/*
 * Finds a declared method on the class a ClassHolder supplies, by name and optionally by parameter
 * types, makes it accessible and caches it. The constructor resolves at once. Because resolved is
 * set before the search, a failed lookup is remembered and never retried, and reset forces that
 * same unavailable state.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodLookup {

	private ClassHolder holder = null;
	private String methodName = null;
	private Class[] paramTypes = null;

	private boolean resolved = false;
	private Method method = null;
	private static final String strings;

	// Decodes the obfuscated string
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 63;
				break;
			case 3:
				key = 123;
				break;
			default:
				key = 64;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings = new String(chars).intern();
	}

	public MethodLookup(ClassHolder holder, String methodName) {
		this(holder, methodName, null);
	}

	public MethodLookup(ClassHolder holder, String methodName, Class[] paramTypes) {

		this.holder = holder;
		this.methodName = methodName;
		this.paramTypes = paramTypes;

		resolve();
	}

	/** Resolves the method and returns the Method instance if it could be found */
	public Method resolve() {

		if (resolved)
			return method;

		resolved = true;

		Class cls = holder.getTargetClass();

		// A missing target class returns null without logging, and still counts as resolved.
		if (cls == null)
			return null;

		Method[] methods = cls.getDeclaredMethods();

		for (int i = 0; i < methods.length; i++) {

			Method m = methods[i];

			if (m.getName().equals(methodName)) {

				// With null paramTypes the first declared method with the name matches, and
				// getDeclaredMethods has no fixed order, so overloads need paramTypes. Inherited
				// methods are not searched.
				if (paramTypes != null) {

					Class[] pTypes = m.getParameterTypes();

					if (!ClassMatcher.matches(paramTypes, pTypes))
						continue;
				}

				method = m;

				if (!method.isAccessible())
					method.setAccessible(true);

				return method;
			}
		}

		// Logging happens only when the class exists but no method matched.
		Utils.log(strings + cls.getName() + "" + methodName);

		return null;
	}

	/** Returns whether the target method exists */
	public boolean exists() {
		return resolved ? method != null : resolve() != null;
	}

	/** Returns the return type of this method */
	public Class getReturnType() {

		Method method = resolve();

        return method == null ? null : method.getReturnType();
    }

	/** Marks the method as resolved but unavailable */
	public void reset() {
		resolved = true;
		method = null;
	}
}
