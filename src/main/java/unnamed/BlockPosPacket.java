package unnamed;

import java.io.IOException;

public class BlockPosPacket extends Packet2 {

    private int posX;
    private int posY;

    public BlockPosPacket() {

    }

    public BlockPosPacket(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public void dispatch(IntVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(DataStream stream) throws IOException {
        posX = stream.readByte();
        posY = stream.readByte();
    }

    @Override
    public void write(DataStream stream) throws IOException {
        stream.writeByte(posX);
        stream.writeByte(posY);
    }

    @Override
    public String describe() {
        return String.format(strings, posX, posY);
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    @Override
    public void handle(PacketVisitor handler) {
        dispatch((IntVisitor) handler);
    }

    private static final String strings;
    static {
        // XOR-decoded with a repeating five-character key
        char[] charArray = "".toCharArray();

        for(int i = 0; i < charArray.length; i++) {
            String encryptionKey;
            switch(i % 5) {
                case 0:
                    encryptionKey = "\\";
                    break;
                case 1:
                    encryptionKey = "\u000F";
                    break;
                case 2:
                    encryptionKey = "\u0010";
                    break;
                case 3:
                    encryptionKey = "1";
                    break;
                default:
                    encryptionKey = "=";
            }

            charArray[i] = (char)(encryptionKey.charAt(0) ^ charArray[i]);
        }

        strings = (new String(charArray)).intern();
    }
}
