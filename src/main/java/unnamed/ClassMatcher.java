package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective access to fields and methods that the lookups found: reads, writes and calls them, and matches parameter types. */
public class ClassMatcher {
    /** The field's value on the object, or null when the field is missing or cannot be read. */
    public static Object getField(Object target, FieldLookup lookup) {
        Field field = lookup.getField();
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            Utils.log(e.toString());
            return null;
        }
    }

    /** Sets the field on the object; false when the field is missing or cannot be written. */
    public static boolean setField(Object target, FieldLookup lookup, Object value) {
        Field field = lookup.getField();
        if (field == null) {
            return false;
        }
        try {
            field.set(target, value);
            return true;
        } catch (IllegalAccessException e) {
            Utils.log(e.toString());
            return false;
        }
    }

    /** Calls the method on the object with the arguments; null when the method is missing or fails. */
    public static Object invoke(Object target, MethodLookup lookup, Object... args) {
        Method method = lookup.resolve();
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Utils.log(e.toString());
            return null;
        }
    }

    /** Whether the two lists of parameter types are the same types in the same order. */
    public static boolean matches(Class[] expected, Class[] actual) {
        if (expected == null) {
            return actual == null || actual.length == 0;
        }
        if (actual == null) {
            return expected.length == 0;
        }
        if (expected.length != actual.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != actual[i]) {
                return false;
            }
        }
        return true;
    }
}
