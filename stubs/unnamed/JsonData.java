// Stands in for the game's ServerStatusResponse: a server's status answer (here the version it reports).
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** The players and the description of the answer are not kept. */
public class JsonData {
    private JsonEntry version;

    public void setVersion(JsonEntry version) {
        this.version = version;
    }

    /** Stands in for the game's ServerStatusResponse.MinecraftProtocolVersionIdentifier: a version name and protocol number. */
    public static class JsonEntry {
        private final String name;
        private final int protocol;

        public JsonEntry(String name, int protocol) {
            this.name = name;
            this.protocol = protocol;
        }

        public static class JsonEntryAdapter implements JsonSerializer, JsonDeserializer {
            @Override
            public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
                JsonEntry entry = (JsonEntry) src;
                JsonObject object = new JsonObject();
                object.addProperty("name", entry.name);
                object.addProperty("protocol", entry.protocol);
                return object;
            }

            @Override
            public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                JsonObject object = json.getAsJsonObject();
                return new JsonEntry(object.get("name").getAsString(), object.get("protocol").getAsInt());
            }
        }
    }

    /** Stands in for the game's ServerStatusResponse.PlayerCountData; no caller reads its counts yet. */
    public static class JsonNode {
        public static class JsonNodeAdapter implements JsonSerializer, JsonDeserializer {
            @Override
            public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
                return new JsonObject();
            }

            @Override
            public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                return new JsonNode();
            }
        }
    }

    public static class JsonDataAdapter implements JsonSerializer, JsonDeserializer {
        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            JsonData data = (JsonData) src;
            JsonObject object = new JsonObject();
            if (data.version != null) {
                object.add("version", context.serialize(data.version));
            }
            return object;
        }

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            JsonData data = new JsonData();
            if (object.has("version")) {
                data.version = context.deserialize(object.get("version"), JsonEntry.class);
            }
            return data;
        }
    }
}
