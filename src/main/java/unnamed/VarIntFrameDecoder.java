/*
 * Netty decoder that splits an incoming byte stream into frames, each led by a var-int length.
 * Input that is not yet complete stays in the buffer for a later call.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class VarIntFrameDecoder
  extends ByteToMessageDecoder
{
  private static final String message = decode("");

  // Strings are stored XOR-masked and unmasked once when the class loads.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int key;
      switch (i % 5) {
        case 0:
          key = 64;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 57;
          break;
        case 3:
          key = 113;
          break;
        default:
          key = 54;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  // Reads a var-int length prefix of at most three bytes, then passes on the frame once it has fully arrived.
  protected void decode(ChannelHandlerContext ctx, ByteBuf in, List out) {
    // Each early return rewinds to this mark, so the prefix is read again once more bytes arrive.
    in.markReaderIndex();
    byte[] abyte = new byte[3];

    for (int i = 0; i < abyte.length; i++) {
      if (!in.isReadable()) {
        in.resetReaderIndex();

        return;
      }
      abyte[i] = in.readByte();

      // A non-negative byte has its high bit clear and ends the var-int, so three bytes allow
      // lengths up to 2^21 - 1. For example, bytes 0x85 0x01 give 5 + 1 * 128 = 133.
      if (abyte[i] >= 0) {
        DataStream packetbuffer = new DataStream(Unpooled.wrappedBuffer(abyte));

        int j = packetbuffer.readVarInt();

        if (in.readableBytes() < j) {
          in.resetReaderIndex();

          return;
        }
        // Moves the reader index past the frame and hands its bytes downstream as a new buffer.
        out.add(in.readBytes(j));
        return;
      }
    }

    // Reached only when all three bytes have the high bit set, so the prefix is longer than
    // allowed.
    throw new CorruptedFrameException(message);
  }
}
