// Stands in for the style of a chat text component (here its bold, italic, underlined, struck and obfuscated flags).
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** A flag left unset (null) is not written; colour, click and hover events and a parent's style are not kept. */
public class Condition {
    private static final String[] KEYS = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};
    private static final String CODES = "lonmk";

    private final Boolean[] flags = new Boolean[KEYS.length];

    /** Whether no flag is set. */
    public boolean isDefault() {
        // A colour or hover event still counts as default here; the game's also checks those.
        for (Boolean flag : flags) {
            if (flag != null) {
                return false;
            }
        }
        return true;
    }

    /** The formatting codes of the flags that are on. */
    String getFormattingCode() {
        // Leaves out the colour code and flags inherited from the parent style, which the game's
        // includes.
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (Boolean.TRUE.equals(flags[i])) {
                code.append('\u00a7').append(CODES.charAt(i));
            }
        }
        return code.toString();
    }

    Condition copy() {
        Condition copy = new Condition();
        System.arraycopy(flags, 0, copy.flags, 0, flags.length);
        return copy;
    }

    public static class ConditionAdapter implements JsonSerializer, JsonDeserializer {
        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            Condition condition = (Condition) src;
            JsonObject object = new JsonObject();
            for (int i = 0; i < KEYS.length; i++) {
                if (condition.flags[i] != null) {
                    object.addProperty(KEYS[i], condition.flags[i]);
                }
            }
            return object;
        }

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            Condition condition = new Condition();
            for (int i = 0; i < KEYS.length; i++) {
                if (object.has(KEYS[i])) {
                    condition.flags[i] = object.get(KEYS[i]).getAsBoolean();
                }
            }
            return condition;
        }
    }

    private HoverEvent hoverEvent;
    private ChatColor color;

    public Condition setHoverEvent(HoverEvent hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }

    public Condition setColor(ChatColor color) {
        this.color = color;
        return this;
    }

    public Condition setItalic(Boolean italic) {
        flags[1] = italic;
        return this;
    }

    /** The style this one was given as its parent (kept, but not consulted by the other members). */
    private Condition parentStyle;

    public Condition setParentStyle(Condition parentStyle) {
        this.parentStyle = parentStyle;
        return this;
    }
}
