/*
 * Reads and writes a living entity's idle counter and runs a mob's despawn check. Each tries
 * direct access first and switches to reflective lookups through ClassMatcher once the JVM throws
 * IllegalAccessError. A static flag per member starts true and is cleared by the first access
 * error, so later calls skip the direct path. The static initializer fills STRINGS and only then
 * builds the ClassHolder and lookup objects that take their member names from it.
 */
package unnamed;

public class FieldAccessors
{

    private static ClassHolder COUNT_CLASS;
    private static FieldLookup COUNT_FIELD;
    /**
     * Shared by readCount and writeCount, so an access error in either one switches both to
     * reflection.
     */
    private static boolean USE_COUNT_FIELD;
    private static ClassHolder METHOD_CLASS;

    private static MethodLookup DESPAWN_METHOD;
    /**
     * Set true by the static initializer and cleared the first time invokeMethod's direct call
     * throws IllegalAccessError.
     */
    private static boolean USE_DESPAWN_METHOD;

    /**
     * Returns the counter by direct field access while allowed. On an access error it resolves the
     * reflective lookup and reads through it, for this call and all later ones.
     */
    public static int readCount(LivingEntity entity)
    {
        if (USE_COUNT_FIELD)
        {
            try
            {
                return entity.idleTicks;
            }
            catch (IllegalAccessError err)
            {
                try
                {
                    // The flag is cleared before resolve(), so it stays false for later calls even
                    // when resolution fails and the error is rethrown.
                    USE_COUNT_FIELD = false;
                    if (!COUNT_FIELD.resolve())
                    {
                        // An unresolvable field rethrows the original access error instead of
                        // attempting a reflective read.
                        throw err;
                    }
                }
                catch (IllegalAccessError err2)
                {
                    throw err2;
                }
            }
        }
        // Reached when the flag was already false or right after a successful resolve. The
        // reflective result comes back as an Integer and is unboxed.
        return (Integer) ClassMatcher.getField(entity, COUNT_FIELD);
    }

    /**
     * Stores the counter using the same fallback sequence as readCount and the same flag.
     */
    public static void writeCount(LivingEntity entity, int count)
    {
        if (USE_COUNT_FIELD)
        {
            try
            {
                entity.idleTicks = count;
                return;
            }
            catch (IllegalAccessError err)
            {
                try
                {
                    USE_COUNT_FIELD = false;
                    if (!COUNT_FIELD.resolve())
                    {
                        throw err;
                    }
                }
                catch (IllegalAccessError err2)
                {
                    throw err2;
                }
            }
        }
        // The count is boxed because the reflective setter is handed an Integer object.
        ClassMatcher.setField(entity, COUNT_FIELD, Integer.valueOf(count));
    }

    /**
     * Runs the mob's despawn check with the same fallback sequence, except that the lookup is
     * checked with exists() rather than resolve().
     */
    public static void invokeMethod(ArmoredMob mob)
    {
        if (USE_DESPAWN_METHOD)
        {
            try
            {
                mob.checkDespawn();
                return;
            }
            catch (IllegalAccessError err)
            {
                try
                {
                    USE_DESPAWN_METHOD = false;
                    if (!DESPAWN_METHOD.exists())
                    {
                        throw err;
                    }
                }
                catch (IllegalAccessError err2)
                {
                    throw err2;
                }
            }
        }
        ClassMatcher.invoke(mob, DESPAWN_METHOD);
    }

    /**
     * Member names for the lookups. Index 1 names the counter field and index 0 names the despawn
     * method.
     */
    private static final String[] STRINGS;

    /**
     * Fills slot 0 on the first pass of the outer loop and slot 1 on the second. Only after the
     * second pass does it publish the array and create the class holders, lookups and enabled
     * flags.
     */
    static
    {
        String[] decoded = new String[2];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        decode: while (true)
        {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while (true)
            {
                if (state == 0)
                {
                    char[] work = buffer;
                    int at = pos;
                    while (true)
                    {
                        char ch = work[at];
                        int key;
                        // Each character is XORed with a key chosen by its position modulo 5.
                        switch (pos % 5)
                        {
                            case 0:
                                key = 24;
                                break;
                            case 1:
                                key = 90;
                                break;
                            case 2:
                                key = 71;
                                break;
                            case 3:
                                key = 108;
                                break;
                            default:
                                key = 59;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0)
                        {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos)
                {
                    String value = new String(buffer).intern();
                    int mark = end;
                    switch (currentCase)
                    {
                        case 0:
                            target[slot] = value;
                            // STRINGS must be assigned before the lookups are built, because their
                            // constructors read names from it.
                            STRINGS = decoded;
                            COUNT_CLASS = new ClassHolder(LivingEntity.class);
                            COUNT_FIELD = new FieldLookup(COUNT_CLASS, FieldAccessors.STRINGS[1]);
                            FieldAccessors.USE_COUNT_FIELD = true;
                            METHOD_CLASS = new ClassHolder(ArmoredMob.class);
                            DESPAWN_METHOD = new MethodLookup(METHOD_CLASS, FieldAccessors.STRINGS[0]);
                            USE_DESPAWN_METHOD = true;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }
}
