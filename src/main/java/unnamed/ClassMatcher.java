package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective access to fields and methods that the lookups found: reads, writes and calls them, and matches parameter types. */
public class ClassMatcher {
    /** The mod loader's client hooks and its block methods that the chunk renderers call when the mod loader is loaded (no mod loader is in this build, so its hooks' class is absent). */
    public static final ClassHolder tileEntityHook = new ClassHolder((Class) null);
    public static final ClassHolder loaderBlock = new ClassHolder(Block.class);
    public static final MethodLookup hasTileEntityMethod = new MethodLookup(loaderBlock, "hasBlockEntityAt", new Class[] { Integer.TYPE });
    public static final MethodLookup renderPassMethod = new MethodLookup(loaderBlock, "drawsInPass", new Class[] { Integer.TYPE });
    /** A lighting mod's light cache, cleared (with its coordinate pool) after each chunk compile when it is loaded. */
    public static final ClassHolder updateHook = new ClassHolder("LightingAddOnCache");
    public static final FieldLookup updateSource = new FieldLookup(updateHook, "entries");
    public static final MethodLookup updateMethod = new MethodLookup(updateHook, "empty");
    public static final MethodLookup updateFinish = new MethodLookup(new ClassHolder("LightingAddOnPositions"), "reset");

    /**
     * A mod loader's server hooks, which the integrated server calls when the loader is there: the dimensions it
     * registers (their ids, and whether it splits the worlds by them), the events of a world loaded and of the server
     * made, about to start and starting (through the loader's instance). No mod loader is in this build, so their
     * class is absent and the server makes its three worlds as the game does.
     */
    public static final ClassHolder modLoader = new ClassHolder((Class) null);
    public static final MethodLookup splitChannels = new MethodLookup(modLoader, "splitsWorlds");
    public static final MethodLookup dimensionIds = new MethodLookup(modLoader, "worldIds");
    public static final MethodLookup debugChannels = new MethodLookup(modLoader, "worldLoaded");
    public static final MethodLookup channelTypes = debugChannels;
    public static final MethodLookup instances = new MethodLookup(modLoader, "serverMade");
    public static final MethodLookup holder = new MethodLookup(modLoader, "loader");
    public static final MethodLookup pluginField = new MethodLookup(modLoader, "serverStarts");
    public static final MethodLookup fieldOwner = new MethodLookup(modLoader, "serverRuns");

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

    /** The static field's value, or null when the field is missing. */
    public static Object call(FieldLookup lookup) {
        return getField(null, lookup);
    }

    /** Calls the static method; null when it is missing or fails. */
    public static Object call(MethodLookup lookup, Object... args) {
        return invoke(null, lookup, args);
    }

    /** Calls the method on the object; null when it is missing or fails. */
    public static Object callOn(Object target, MethodLookup lookup, Object... args) {
        return invoke(target, lookup, args);
    }

    /** Calls the method on the object for its boolean answer; false when it is missing or fails. */
    public static boolean callBoolean(Object target, MethodLookup lookup, Object... args) {
        return Boolean.TRUE.equals(invoke(target, lookup, args));
    }
}
