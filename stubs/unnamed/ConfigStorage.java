// Stands in for the game's S01PacketPong: the server's answer to a status ping, the client's time sent back.
package unnamed;

import java.io.IOException;

public class ConfigStorage extends Packet2 {
    private long clientTime;

    @Override
    public void readPacketData(DataStream in) throws IOException {
        clientTime = in.readLong();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeLong(clientTime);
    }
}
