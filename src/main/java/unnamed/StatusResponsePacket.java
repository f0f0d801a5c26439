/*
 * A network message that carries a JsonData payload as one JSON string. readPacketData parses the
 * string into JsonData with a shared Gson instance, and writePacketData serialises it back with
 * the same instance. processPacket dispatches by casting the visitor to PacketHandlerInterface.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class StatusResponsePacket extends Packet2 {

    /**
     * Type adapters apply to the exact JsonData types. The hierarchy adapters also cover every
     * subclass of Expression and Condition, and the factory adds further expression handling.
     */
    private static final Gson GSON
            = new GsonBuilder().registerTypeAdapter(JsonData.JsonEntry.class, new JsonData.JsonEntry.JsonEntryAdapter())
            .registerTypeAdapter(JsonData.JsonNode.class, new JsonData.JsonNode.JsonNodeAdapter())
            .registerTypeAdapter(JsonData.class, new JsonData.JsonDataAdapter())
            .registerTypeHierarchyAdapter(Expression.class, new Expression.ExpressionAdapter())
            .registerTypeHierarchyAdapter(Condition.class, new Condition.ConditionAdapter())
            .registerTypeAdapterFactory(new ExpressionTypeAdapterFactory())
            .create();

    private JsonData data;

    public StatusResponsePacket() {
    }

    public StatusResponsePacket(JsonData data) {
        this.data = data;
    }

    @Override
    public void readPacketData(DataStream stream) throws IOException {
        // The 32767 passed to readString caps the length of the JSON text that is read.
        data = GSON.fromJson(stream.readString(32767), JsonData.class);
    }

    @Override
    public void writePacketData(DataStream stream) throws IOException {
        stream.writeString(GSON.toJson(data));
    }

    public void handle(PacketHandlerInterface handler) {
        handler.handle(this);
    }

    public JsonData getData() {
        return data;
    }

    @Override
    public boolean shouldSave() {
        return true;
    }

    @Override
    public void processPacket(PacketVisitor visitor) {
        // A visitor that is not a PacketHandlerInterface makes this cast throw ClassCastException.
        handle((PacketHandlerInterface) visitor);
    }
}
