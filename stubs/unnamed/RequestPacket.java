// Stands in for the packet in which the client tells the server it closed the window of that id.
package unnamed;

import java.io.IOException;

public class RequestPacket extends Packet2 {
    private int windowId;

    public RequestPacket() {
    }

    public RequestPacket(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        windowId = in.readByte();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeByte(windowId);
    }

}
