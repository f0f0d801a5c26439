/*
 * Command that checks the block at given coordinates against an expected block, an optional
 * metadata value and optional tag data. It throws at the first mismatch and otherwise sends a
 * success message. execute reads the coordinates against the sender's position, resolves the block
 * name, and parses the metadata and JSON tag arguments. The tag argument is parsed only when the
 * block provides a tile entity. statesEqual then treats the expected tag as a subset of the tile
 * entity's written tag. All text comes from the messages array by index.
 */
package unnamed;

import java.util.List;

public class TestForBlockCommand
  extends CommandBase
  
{
	private static final String[] messages;
  
	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[11];
		// XOR-decode each message with a repeating five-value key
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int i = 0;
			if (chars.length > 0) do {
				int key;
				switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 26;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			decoded[index] = new String(chars).intern();
		}
		messages = decoded;
	}
  
  @Override
  public String getName() {
    return messages[0];
  }
  
  @Override
  public int getPermissionLevel() {
    return 2;
  }
  
  @Override
  public String getUsage(CommandContext context)
  {
    return messages[3];
  }
  
  @Override
  public void execute(CommandContext context, String[] args) {
    // At least x, y, z and a block name are required.
    if (args.length < 4) {
      throw new UsageException(messages[3]);
    }
    
    int i = context.getPosition().x;
    int j = context.getPosition().y;
    int k = context.getPosition().z;
    // Each coordinate is parsed with the sender's matching coordinate as base and then floored to
    // a block position; for example, 10.7 gives 10 and -0.5 gives -1.
    int m = MathHelper.floor(CommandBase.parseDouble(context, i, args[0]));
    int n = MathHelper.floor(CommandBase.parseDouble(context, j, args[1]));
    int i1 = MathHelper.floor(CommandBase.parseDouble(context, k, args[2]));
    
    Block block = Block.getBlockFromName(args[3]);
    if (block == null) {
      throw new NumberException(messages[8], new Object[] { args[3] });
    }
    
    // -1 means no metadata check; only values above -1 trigger the comparison further down.
    int j1 = -1;
    if (args.length >= 5) {
      j1 = CommandBase.parseInt(context, args[4], -1, 15);
    }
    
    World world = context.getWorld();
    // The chunk must be loaded before the block, metadata or tile entity is read.
    if (!world.isBlockLoaded(m, n, i1)) {
      throw new FormattedException(messages[9]);
    }
    // k1 records whether a tag comparison was asked for and parsed successfully.
    CompoundTag expectedTag = new CompoundTag();int k1 = 0;
    // A sixth argument is ignored when the expected block has no tile entity.
    if ((args.length >= 6) && (block.isTileEntityProvider()))
    {
      String str = CommandBase.getChatComponentFromNthArg(context, args, 5).getText();
      try
      {
        NbtBase parsed = JsonToNBT.parse(str);
        // Input that parses to a tag other than a compound is rejected, just like malformed input.
        if (!(parsed instanceof CompoundTag)) {
          throw new FormattedException(messages[5], new Object[] { messages[7] });
        }
        expectedTag = (CompoundTag)parsed;
        k1 = 1;
      }
      catch (NBTException e)
      {
        throw new FormattedException(messages[5], new Object[] { e.getMessage() });
      }
    }
    
    Block existing = world.getBlock(m, n, i1);
    // Blocks are compared by identity, so the resolved instance must be the very one stored in the
    // world.
    if (existing != block) {
      throw new FormattedException(messages[10], new Object[] { Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1), existing.getUnlocalizedName(), block.getUnlocalizedName() });
    }
    
    if (j1 > -1) {
      int l1 = world.getBlockMetadata(m, n, i1);
      if (l1 != j1) {
        throw new FormattedException(messages[1], new Object[] { Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1), Integer.valueOf(l1), Integer.valueOf(j1) });
      }
    }
    
    if (k1 != 0) {
      TileEntity tileEntity = world.getTileEntity(m, n, i1);
      if (tileEntity == null) {
        throw new FormattedException(messages[6], new Object[] { Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1) });
      }
      // A fresh tag is filled from the tile entity's current state and used as the actual side of
      // the comparison.
      CompoundTag actualTag = new CompoundTag();
      tileEntity.writeToNBT(actualTag);
      if (!statesEqual(expectedTag, actualTag)) {
        throw new FormattedException(messages[2], new Object[] { Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1) });
      }
    }
    

    context.sendMessage(new FormattedMessage2(messages[4], new Object[] { Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1) }));
  }
  
  @Override
  public List tabComplete(CommandContext context, String[] args) {
    // Only the fourth argument, the block name, gets completions; every other position returns
    // null.
    if (args.length == 4) {
      return CommandBase.getMatchingOptions(args, Block.getKeys());
    }
    return null;
  }
  
  /**
   * This is a subset match. A null expected tag matches anything, and classes must be equal. For
   * compounds, each key in the first tag must match recursively in the second, and extra keys in
   * the second are ignored. Any other tag type uses equals. For example, expected {a:1} matches
   * actual {a:1,b:2}, but expected {a:1} against {} fails, because the missing child is null.
   */
  public boolean statesEqual(NbtBase first, NbtBase second) {
    if (first == second) {
      return true;
    }
    if (first == null) {
      return true;
    }
    if (second == null) {
      return false;
    }
    if (!first.getClass().equals(second.getClass()))
      return false;
    if ((first instanceof CompoundTag)) {
      CompoundTag firstTag = (CompoundTag)first;
      CompoundTag secondTag = (CompoundTag)second;
      
      for (Object key : firstTag.getKeys())
      {
        String str = (String) key;

        NbtBase firstChild = firstTag.getTag(str);
        NbtBase secondChild = secondTag.getTag(str);
        
        if (!statesEqual(firstChild, secondChild))
          return false;
      }
      return true;
    }
    return first.equals(second);
  }
}
