// Stands in for a server's status answer (its description, players, version and icon).
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

/** A part that is not set is left out of the JSON and read back as null. */
public class JsonData {
    private Expression description;
    private JsonNode players;
    private JsonEntry version;
    private String favicon;

    public void setVersion(JsonEntry version) {
        this.version = version;
    }

    public JsonEntry getVersion() {
        return version;
    }

    public void setServerDescription(Expression description) {
        this.description = description;
    }

    public Expression getServerDescription() {
        return description;
    }

    public void setPlayerCountData(JsonNode players) {
        this.players = players;
    }

    public JsonNode getPlayerCountData() {
        return players;
    }

    /** The server's icon: a PNG image in base 64 after its data-URI prefix. */
    public String getFavicon() {
        // Unlike the game's status answer, which has a setter for the icon, this stub has none, so
        // the icon is set only when the adapter below reads a "favicon" entry from JSON.
        return favicon;
    }

    /** Stands in for the server status's version identifier: a version name and protocol number. */
    public static class JsonEntry {
        private final String name;
        private final int protocol;

        public JsonEntry(String name, int protocol) {
            this.name = name;
            this.protocol = protocol;
        }

        public String getName() {
            return name;
        }

        public int getProtocol() {
            return protocol;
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

    /** Stands in for the most players, how many are on, and some of them. */
    public static class JsonNode {
        private final int maxPlayers;
        private final int onlinePlayers;
        private GameProfile[] players;

        public JsonNode(int maxPlayers, int onlinePlayers) {
            this.maxPlayers = maxPlayers;
            this.onlinePlayers = onlinePlayers;
        }

        public int getMaxPlayers() {
            return maxPlayers;
        }

        public int getOnlinePlayerCount() {
            return onlinePlayers;
        }

        public GameProfile[] getPlayerList() {
            return players;
        }

        public void setPlayers(GameProfile[] players) {
            this.players = players;
        }

        public static class JsonNodeAdapter implements JsonSerializer, JsonDeserializer {
            @Override
            public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
                JsonNode node = (JsonNode) src;
                JsonObject object = new JsonObject();
                object.addProperty("max", node.maxPlayers);
                object.addProperty("online", node.onlinePlayers);
                if (node.players != null && node.players.length > 0) {
                    JsonArray sample = new JsonArray();
                    for (GameProfile profile : node.players) {
                        JsonObject player = new JsonObject();
                        player.addProperty("id", profile.getId() == null ? "" : profile.getId().toString());
                        player.addProperty("name", profile.getName());
                        sample.add(player);
                    }
                    object.add("sample", sample);
                }
                return object;
            }

            @Override
            public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                JsonObject object = json.getAsJsonObject();
                JsonNode node = new JsonNode(object.get("max").getAsInt(), object.get("online").getAsInt());
                if (object.has("sample")) {
                    JsonArray sample = object.getAsJsonArray("sample");
                    node.players = new GameProfile[sample.size()];
                    for (int i = 0; i < node.players.length; i++) {
                        JsonObject player = sample.get(i).getAsJsonObject();
                        String id = player.get("id").getAsString();
                        node.players[i] = new GameProfile(id.isEmpty() ? null : UUID.fromString(id), player.get("name").getAsString());
                    }
                }
                return node;
            }
        }
    }

    public static class JsonDataAdapter implements JsonSerializer, JsonDeserializer {
        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            JsonData data = (JsonData) src;
            JsonObject object = new JsonObject();
            if (data.description != null) {
                object.add("description", context.serialize(data.description));
            }
            if (data.players != null) {
                object.add("players", context.serialize(data.players));
            }
            if (data.version != null) {
                object.add("version", context.serialize(data.version));
            }
            if (data.favicon != null) {
                object.addProperty("favicon", data.favicon);
            }
            return object;
        }

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            JsonData data = new JsonData();
            if (object.has("description")) {
                data.description = context.deserialize(object.get("description"), Expression.class);
            }
            if (object.has("players")) {
                data.players = context.deserialize(object.get("players"), JsonNode.class);
            }
            if (object.has("version")) {
                data.version = context.deserialize(object.get("version"), JsonEntry.class);
            }
            if (object.has("favicon")) {
                data.favicon = object.get("favicon").getAsString();
            }
            return data;
        }
    }
}
