package unnamed;

public interface PacketHandlerInterface extends PacketVisitor
{
    public abstract void handle(JsonStorage storage);

    public abstract void handle(ConfigStorage config);

}
