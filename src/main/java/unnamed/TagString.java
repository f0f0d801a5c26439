package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagString extends NbtBase {

    private String value;

    public TagString() {
        value = "";
    }

    public TagString(String value) {
        this.value = value;
        if(value == null)
            throw new IllegalArgumentException(strings);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(value);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        value = input.readUTF();
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public String toString() {
        return new StringBuilder("").append(value).append("").toString();
    }

    @Override
    public NbtBase copy() {
        return new TagString(value);
    }

    @Override
    public boolean equals(Object obj) {
        if(!super.equals(obj))
            return false;
        else {
            TagString other = (TagString) obj;
            return value == null && other.value == null || value != null && value.equals(other.value);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ value.hashCode();
    }
    /**
     * Return the value as a String
     */
    @Override
    public String describe() { return value; }

    private static final String strings;
    static {
        // XOR-decoded with a repeating five-character key
        char[] charArray = "".toCharArray();

        for(int i = 0; i < charArray.length; i++) {
            String encryptionKey;
            switch(i % 5) {
                case 0:
                    encryptionKey = "4";
                    break;
                case 1:
                    encryptionKey = "6";
                    break;
                case 2:
                    encryptionKey = "{";
                    break;
                case 3:
                    encryptionKey = "\u0018";
                    break;
                default:
                    encryptionKey = "\f";
            }

            charArray[i] = (char)(encryptionKey.charAt(0) ^ charArray[i]);
        }

        strings = (new String(charArray)).intern();
    }
}
