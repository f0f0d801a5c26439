package unnamed;

import java.lang.reflect.Field;

/** A field looked up by name in a class, resolved once and then read or written reflectively. */
public class FieldLookup {
    private final ClassHolder holder;
    private final String fieldName;
    private boolean resolved;
    private Field field;

    public FieldLookup(ClassHolder holder, String fieldName) {
        this.holder = holder;
        this.fieldName = fieldName;
    }

    /** Looks the field up (once); true when the class declares it. */
    public boolean resolve() {
        // The lookup runs once. A missing field or a null target class stays unresolved and is not
        // searched again.
        if (!resolved) {
            resolved = true;
            Class cls = holder.getTargetClass();
            if (cls != null) {
                // Only fields declared by the class itself are searched, not inherited ones. The
                // first name match wins.
                for (Field candidate : cls.getDeclaredFields()) {
                    if (candidate.getName().equals(fieldName)) {
                        candidate.setAccessible(true);
                        field = candidate;
                        break;
                    }
                }
            }
        }
        return field != null;
    }

    /** The field, or null when the class does not declare it. */
    public Field getField() {
        resolve();
        return field;
    }
}
