/*
 * Moves one game-state record between typed fields and the network stream: an id, a GameType kind
 * packed with an enabled flag into one byte, a signed data byte, a Difficulty, a level and a
 * ChatFormat name. readPacketData and writePacketData use the same field order. accept hands the
 * packet to visitBlockState, and toString formats the fields with a decoded format string.
 */
package unnamed;

import java.io.IOException;

public class BlockStatePacket2
  extends Packet2
{

  private int id;
  private boolean enabled;
  private GameModes.GameType kind;
  private int data;
  private Difficulty material;
  private int level;
  private ChatFormat mode;
  
  private static final String format;
  
  
  static{
		format = decrypt("");
  }

  // Strings are stored XOR-ed with a repeating five-value key.
  private static String decrypt(String text)
  {
    // Each character is XOR-ed with a key that cycles every five positions; the same call both
    // encodes and decodes.
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++){
      chars[i] = (char) (chars[i] ^ getDecryptKey(i));
    }
    return new String(chars).intern();
  }

  private static int getDecryptKey(int i)
  {
    switch (i % 5){
      case 0:
        return 18;
      case 1:
        return 107;
      case 2:
        return 88;
      case 3:
        return 100;
      default:
        return 124;
    }
  }

  public BlockStatePacket2(){}

  public BlockStatePacket2(int id, GameModes.GameType kind, boolean enabled, int data, Difficulty material, int level, ChatFormat mode)
  {
    this.id = id;
    this.data = data;
    this.material = material;
    this.kind = kind;
    this.level = level;
    this.enabled = enabled;
    this.mode = mode;
  }

  @Override
  public void readPacketData(DataStream stream) throws IOException
  {
    this.id = stream.readInt();

    short flags = stream.readUnsignedByte();

    // Bit 0x8 of the unsigned byte carries the enabled flag.
    this.enabled = ((flags & 0x8) == 8);

    // The mask clears only bit 3, so the remaining bits are the kind id. For example, 0x09 gives
    // enabled = true and kindId = 1.
    int kindId = flags & 0xFFFFFFF7;
    try
    {
      this.kind = GameModes.GameType.getByID(kindId);
      // Read with readByte, so the value comes back signed.
      this.data = stream.readByte();
      this.material = Difficulty.func_151523_a(stream.readUnsignedByte());
      this.level = stream.readUnsignedByte();
      // The name is read with a limit of 16 characters. An unrecognised name falls back to DEFAULT
      // rather than leaving the field null.
      this.mode = ChatFormat.fromName(stream.readString(16));
      if (this.mode == null){
        this.mode = ChatFormat.DEFAULT;
      } 
    }
    catch (IOException e)
    {
      throw e;
    }
  }

  @Override
  public void writePacketData(DataStream stream) throws IOException
  {
    stream.writeInt(this.id);

    // Packs the enabled flag into bit 3 of the kind id. For example, id 2 with enabled set is
    // written as 0x0A. This round-trips only while kind ids leave bit 3 clear.
    int flags = this.kind.getID();

    if (this.enabled){

      flags |= 0x8;
    }

    stream.writeByte(flags);

    stream.writeByte(this.data);

    stream.writeByte(this.material.func_151525_a());

    stream.writeByte(this.level);

    stream.writeString(this.mode.getName());
  }

   
  
  public void handle(TagVisitor visitor){
    visitor.visitBlockState(this);
  }
  
  @Override
  public String toString()
  {
    return String.format(format, new Object[] { Integer.valueOf(this.id), Integer.valueOf(this.kind.getID()), Boolean.valueOf(this.enabled), Integer.valueOf(this.data), this.material, Integer.valueOf(this.level), });
  }

  public int getId()
  {
    return this.id;
  }

  public boolean isEnabled(){
    return this.enabled;
  }

  public GameModes.GameType getKind(){
    return this.kind;
  }

  public int getData(){
    return this.data;
  }

  public Difficulty getMaterial(){
    return this.material;
  }

  public int getLevel(){
    return this.level;
  }

  public ChatFormat getMode(){
    return this.mode;
  }

@Override
public void accept(PacketVisitor visitor) {
	 // The visitor must be a TagVisitor; any other type throws ClassCastException.
	 handle((TagVisitor) visitor);
	
}
}
