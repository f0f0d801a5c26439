// Stands in for the names under which structure starts and pieces are saved.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntityRegistry2 {
    private static final Map<Class<?>, String> NAMES = new HashMap<>();
    private static final Map<String, Class<? extends ChildPiece>> PIECES = new HashMap<>();

    /** The name the object's class was registered under; none if it was not. */
    public static String getName(Object object) {
        return NAMES.get(object.getClass());
    }

    /** The piece a tag holds, made by its registered class; none if the class is unknown or cannot be made. */
    public static ChildPiece createFromNBTAlt(CompoundTag tag, World world) {
        Class<? extends ChildPiece> type = PIECES.get(tag.getString("id"));
        if (type == null) {
            return null;
        }
        try {
            // The tag is never read into the piece here, unlike the game.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
