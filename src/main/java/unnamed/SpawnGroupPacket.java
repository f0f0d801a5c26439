/*
 * Packet carrying an int id and a list of Group snapshots, each holding a name, a base value and a
 * collection of attribute modifiers. The sending constructor builds the groups from
 * AttributeInstances. writePacketData sends the id, the group count, and for each group its name,
 * value, a short modifier count and, per modifier, the UUID as two longs, the amount and the
 * operation byte. readPacketData reads the same order back. Modifier names are not sent, so every
 * rebuilt modifier gets MODIFIER_NAME. processPacket dispatches to the visitor's handleSpawnGroup.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SpawnGroupPacket extends Packet2
{
	private int groupId;
	private final List groups;
	/**
	 * Shared name for every modifier rebuilt in readPacketData.
	 */
	private static final String MODIFIER_NAME;

	// the name is stored XOR-encoded with a five-value key
	static
	{
		char[] chars = "".toCharArray();
		int length = chars.length;
		int i = 0;
		if (chars.length > 0) do
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 21;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 43;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 105;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		while(i < length);
		MODIFIER_NAME = new String(chars).intern();
	}

	public SpawnGroupPacket()
	{
		this.groups = new ArrayList();
	}

	/**
	 * Each group keeps the attribute's name, its base value and the collection returned by
	 * getModifiers.
	 */
	public SpawnGroupPacket(int i, Collection collection)
	{
		this.groups = new ArrayList();
		this.groupId = i;
		Iterator<AttributeInstance> itr = collection.iterator();
		while(itr.hasNext())
		{
			AttributeInstance attributemodifiable = itr.next();
			this.groups.add(new Group(attributemodifiable.getAttribute().getName(), attributemodifiable.getBaseValue(), attributemodifiable.getModifiers()));
		}
	}

	@Override
	public void readPacketData(DataStream datainputstream) throws IOException
	{
		this.groupId = datainputstream.readInt();
		// A count of zero or less reads no groups.
		for(int l = datainputstream.readInt(), i = 0; i < l; ++i)
		{
			String s = datainputstream.readString(64);
			double d0 = datainputstream.readDouble();
			ArrayList arraylist = new ArrayList();
			// The modifier count is a short, matching writeShort on the sending side; zero or less
			// reads none.
			for(short short1 = datainputstream.readShort(), j = 0; j < short1; j++)
			{
				UUID uuid2 = new UUID(datainputstream.readLong(), datainputstream.readLong());
				// Read order must mirror writePacketData: both UUID halves, then the amount, then
				// the operation byte.
				arraylist.add(new AttributeModifier(uuid2, MODIFIER_NAME, datainputstream.readDouble(), datainputstream.readByte()));
			}
			this.groups.add(new Group(s, d0, arraylist));
		}
	}

	@Override
	public void writePacketData(DataStream dataoutputstream) throws IOException
	{
		dataoutputstream.writeInt(this.groupId);
		dataoutputstream.writeInt(this.groups.size());
		Iterator<Group> itr = this.groups.iterator();
		while(itr.hasNext())
		{
			Group attributesnapshot = itr.next();
			dataoutputstream.writeString(attributesnapshot.getName());
			dataoutputstream.writeDouble(attributesnapshot.getWeight());
			dataoutputstream.writeShort(attributesnapshot.getEntries().size());
			Iterator<AttributeModifier> itr1 = attributesnapshot.getEntries().iterator();
			while(itr1.hasNext())
			{
				AttributeModifier attributemodifier = itr1.next();
				dataoutputstream.writeLong(attributemodifier.getId().getMostSignificantBits());
				dataoutputstream.writeLong(attributemodifier.getId().getLeastSignificantBits());
				dataoutputstream.writeDouble(attributemodifier.getAmount());
				dataoutputstream.writeByte(attributemodifier.getOperation());
			}
		}
	}

	public void accept(TagVisitor packethandler)
	{
		packethandler.handleSpawnGroup(this);
	}

	public int getGroupId()
	{
		return this.groupId;
	}

	public List getGroups()
	{
		return this.groups;
	}

	@Override
    public void processPacket(PacketVisitor visitor)
	{
		// The visitor must be a TagVisitor, or the cast throws ClassCastException.
		this.accept((TagVisitor)visitor);
	}

	/**
	 * Inner class, so every Group is tied to an enclosing packet instance; weight holds the base
	 * value.
	 */
	public class Group
	{
		private final String name;
		private final double weight;
		private final Collection entries;

		public Group(String s, double d0, Collection collection)
		{
			this.name = s;
			this.weight = d0;
			this.entries = collection;
		}

		public String getName()
		{
			return this.name;
		}

		public double getWeight()
		{
			return this.weight;
		}

		public Collection getEntries()
		{
			return this.entries;
		}
	}
}
