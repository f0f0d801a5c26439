package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public class WaypointList extends ArrayList<Offer>
{

    private static final String tagKey = "".intern();

    public WaypointList()
    {
    }

    public WaypointList(CompoundTag nbttagcompound)
    {
        readNbt(nbttagcompound);
    }

    public Offer findMatch(ItemStack2 itemstack, ItemStack2 itemstack1, int i)
    {
        if(i > 0 && i < size())
        {
            Offer merchantrecipe = (Offer)get(i);
            if(itemstack.getType() == merchantrecipe.getFirstItem().getType() && (itemstack1 == null && !merchantrecipe.hasSecondItem() || merchantrecipe.hasSecondItem() && itemstack1 != null && merchantrecipe.getSecondItem().getType() == itemstack1.getType()) && itemstack.stackSize >= merchantrecipe.getFirstItem().stackSize && (!merchantrecipe.hasSecondItem() || itemstack1.stackSize >= merchantrecipe.getSecondItem().stackSize))
            {
                return merchantrecipe;
            } else
            {
                return null;
            }
        }
        for(int j = 0; j < size(); j++)
        {
            Offer merchantrecipe1 = (Offer)get(j);
            if(itemstack.getType() == merchantrecipe1.getFirstItem().getType() && itemstack.stackSize >= merchantrecipe1.getFirstItem().stackSize && (!merchantrecipe1.hasSecondItem() && itemstack1 == null || merchantrecipe1.hasSecondItem() && itemstack1 != null && merchantrecipe1.getSecondItem().getType() == itemstack1.getType() && itemstack1.stackSize >= merchantrecipe1.getSecondItem().stackSize))
            {
                return merchantrecipe1;
            }
        }

        return null;
    }

    public void addOrReplace(Offer merchantrecipe)
    {
        for(int i = 0; i < size(); i++)
        {
            Offer merchantrecipe1 = (Offer)get(i);
            if(merchantrecipe.matchesItems(merchantrecipe1))
            {
                if(merchantrecipe.shouldReplace(merchantrecipe1))
                {
                    set(i, merchantrecipe);
                }
                return;
            }
        }

        add(merchantrecipe);
    }

    public void writeTo(DataStream datainputstream)
        throws IOException
    {
        datainputstream.writeByte((byte)(size() & 0xff));
        for(int i = 0; i < size(); i++)
        {
            Offer merchantrecipe = (Offer)get(i);
            datainputstream.writeItemStack(merchantrecipe.getFirstItem());
            datainputstream.writeItemStack(merchantrecipe.getResultItem());
            ItemStack2 itemstack = merchantrecipe.getSecondItem();
            datainputstream.writeBoolean(itemstack != null);
            if(itemstack != null)
            {
                datainputstream.writeItemStack(itemstack);
            }
            datainputstream.writeBoolean(merchantrecipe.isDisabled());
        }
    }

    public static WaypointList readFrom(DataStream dataoutputstream)
        throws IOException
    {
        WaypointList merchantrecipelist = new WaypointList();
        int i = dataoutputstream.readByte() & 0xff;
        for(int j = 0; j < i; j++)
        {
            ItemStack2 itemstack = dataoutputstream.readItemStack();
            ItemStack2 itemstack1 = dataoutputstream.readItemStack();
            ItemStack2 itemstack2 = null;
            if(dataoutputstream.readBoolean())
            {
                itemstack2 = dataoutputstream.readItemStack();
            }
            boolean flag = dataoutputstream.readBoolean();
            Offer merchantrecipe = new Offer(itemstack, itemstack2, itemstack1);
            if(flag)
            {
                merchantrecipe.disable();
            }
            merchantrecipelist.add(merchantrecipe);
        }

        return merchantrecipelist;
    }

    public void readNbt(CompoundTag nbttagcompound)
    {
        ListTag nbttaglist = nbttagcompound.getTagList(tagKey, 10);
        for(int i = 0; i < nbttaglist.tagCount(); i++)
        {
            CompoundTag nbttagcompound1 = nbttaglist.getCompoundTagAt(i);
            add(new Offer(nbttagcompound1));
        }

    }

    public CompoundTag writeNbt()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        ListTag nbttaglist = new ListTag();
        for(int i = 0; i < size(); i++)
        {
            Offer merchantrecipe = (Offer)get(i);
            nbttaglist.appendTag(merchantrecipe.toNbt());
        }

        nbttagcompound.setTag(tagKey, nbttaglist);
        return nbttagcompound;
    }

}
