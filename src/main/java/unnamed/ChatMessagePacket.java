/*
 * Carries one chat string between a DataStream and an IntVisitor. The constructor cuts text to 100
 * characters, and read limits incoming strings with MAX_LENGTH, which has the same value, so
 * locally built and received messages share one limit. write sends the text field unchanged, and
 * the PacketVisitor overload of accept reaches the IntVisitor one through a cast.
 */
package unnamed;

import java.io.IOException;

public class ChatMessagePacket extends Packet2 {

  public String text;


  public ChatMessagePacket() {
  }

  public ChatMessagePacket(String text) {
    // A 130-character message keeps characters 0 to 99. A null text throws here when length is
    // called.
    if (text.length() > 100) {
      text = text.substring(0, 100);
    }
    this.text = text;
  }

  @Override
  public void read(final DataStream reader) throws IOException {
    this.text = reader.readString(ChatMessagePacket.MAX_LENGTH);
  }

  @Override
  public void write(final DataStream writer) throws IOException {
    writer.writeString(this.text);
  }

  public void accept(final IntVisitor handler) {
    handler.visit(this);
  }

  @Override
  public String describe() {
    return String.format(ChatMessagePacket.formatPattern, this.text);
  }

  public String getText() {
    return this.text;
  }

  private static final String formatPattern;

  static {
    // the format string is stored XOR-masked and decoded once at class load
    final String obf = "".intern();
    final char[] chars = obf.toCharArray();
    final int key = 5;

    // The XOR constant cycles through five values by index mod 5. For example, index 5 wraps back
    // to the case-0 constant.
    for (int i = 0; i < chars.length; ++i) {
      switch (i % key) {
        case 0:
          chars[i] = (char) (chars[i] ^ 88);
          break;
        case 1:
          chars[i] = (char) (chars[i] ^ 31);
          break;
        case 2:
          chars[i] = (char) (chars[i] ^ 73);
          break;
        case 3:
          chars[i] = (char) (chars[i] ^ 80);
          break;
        default:
          chars[i] = (char) (chars[i] ^ 127);
      }
    }
    formatPattern = new String(chars).intern();
  }

  /**
   * Has the same value as the literal 100 in the constructor.
   */
  private static final int MAX_LENGTH = 100;

  /**
   * The cast requires the handler to also implement IntVisitor.
   */
  @Override
  public void accept(final PacketVisitor handler) { accept((IntVisitor) handler); }
}
