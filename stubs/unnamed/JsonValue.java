// Stands in for the small JSON library's writer of any value as JSON text: an object that writes itself does so, any other is written by gson.
package unnamed;

import java.io.IOException;
import java.io.Writer;

import com.google.gson.Gson;

public class JsonValue {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return value instanceof JsonAware ? ((JsonAware) value).toJsonString() : GSON.toJson(value);
    }

    public static void writeJson(Object value, Writer writer) throws IOException {
        if (value instanceof Serializer) {
            ((Serializer) value).writeTo(writer);
        } else {
            writer.write(toJson(value));
        }
    }
}
