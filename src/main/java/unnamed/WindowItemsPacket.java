/*
 * Carries a window type and an array of item stacks. On the stream they appear as a one-byte type,
 * a signed short count, then each stack through DataStream's item-stack methods. The list
 * constructor stores itemStack.copy() for each non-null entry and keeps null entries as null. read
 * rejects a negative count with an IOException, and accept passes the packet to handleWindowItems.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class WindowItemsPacket extends Packet2
{
	private int type;
	private ItemStack2[] items;

	public WindowItemsPacket()
	{
	}

	public WindowItemsPacket(int i, List list)
	{
		type = i;
		items = new ItemStack2[list.size()];

		for(int j = 0; j < items.length; j++)
		{
			ItemStack2 itemStack = (ItemStack2)list.get(j);
			items[j] = itemStack == null ? null : itemStack.copy();
		}
	}

	@Override
	public void read(DataStream dataStream) throws IOException
	{
		type = dataStream.readUnsignedByte();

		short itemCount = dataStream.readShort();
		// A signed short can be negative, for example -1; that count is refused before any array
		// is allocated.
		if(itemCount < 0)
			throw new IOException("Invalid item count: " + itemCount);
		items = new ItemStack2[itemCount];

		for(int i = 0; i < itemCount; i++)
			items[i] = dataStream.readItemStack();
	}

	@Override
	public void write(DataStream dataStream) throws IOException
	{
		dataStream.writeByte(type);

		dataStream.writeShort(items.length);

		for(ItemStack2 itemStack : items)
			dataStream.writeItemStack(itemStack);
	}

	public void accept(TagVisitor packetVisitor)
	{
		packetVisitor.handleWindowItems(this);
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Returns the packet's own array, not a copy.
	 */
	public ItemStack2[] getItems()
	{
		return items;
	}

	@Override
	public void accept(PacketVisitor handler)
	{
		accept((TagVisitor) handler);
	}
}
