// Stands in for the server's side of a status request, answered with the server's status.
package unnamed;

public class StatusHandler implements PacketVisitor {
    private final Game server;
    private final NetworkManager connection;

    public StatusHandler(Game server, NetworkManager connection) {
        this.server = server;
        this.connection = connection;
    }

    public void handleQuery(StatusQueryPacket packet) {
        connection.sendPacket(new StatusResponsePacket(server.getServerStatusResponse()));
    }

    public void handlePing(StatusPingPacket packet) {
        connection.sendPacket(new PongPacket(packet.getClientTime()));
        connection.closeChannel(new LiteralExpression("status answered"));
    }

    @Override
    public void visitDone() {
    }

    @Override
    public void visitListener(Expression component) {
    }

    @Override
    public void visitPair(Vec32 first, Vec32 second) {
    }
}
