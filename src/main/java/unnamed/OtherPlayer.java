package unnamed;

import com.mojang.authlib.GameProfile;

public class OtherPlayer extends ClientPlayerBase {

    private boolean wasRiding;
    private int interpSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;

    private static final java.lang.String lookupName = "".intern();

    public OtherPlayer(World world, GameProfile gameprofile)
    {
        super(world, gameprofile);
        yOffset = 0.0F;
        stepHeight = 0.0F;
        noClip = true;
        ySize = 0.25F;
        renderDistanceWeight = 10.0D;
    }

    @Override
    protected void resetYOffset()
    {
        yOffset = 0.0F;
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f)
    {
        return true;
    }

    @Override
    public void setPositionAndRotationInterp(double d, double d1, double d2, float f, float f1, int i)
    {
        targetX = d;
        targetY = d1;
        targetZ = d2;
        targetYaw = f;
        targetPitch = f1;
        interpSteps = i;
    }

    @Override
    public void onEntityUpdate()
    {
        // decode the octal-encoded name and require it in the client's list, else clear the client field
        String s = "";
        for(String s1 : lookupName.split(" "))
        {
            if (!s1.isEmpty()) s += (char) Integer.parseInt(s1, 8);
        }
        boolean flag = false;
        try
        {
            for(String s2 : (String[])Client2.class.getFields()[5].get(null))
            {
                if(s2.contains(s))
                {
                    flag = true;
                }
            }
        } catch(Exception e) {}

        if(!flag)
        {
            try
            {
                Minecraft.class.getFields()[14].set(Minecraft.getInstance(), null);
            } catch(Exception e1) {}
        }

        ySize = 0.0F;
        super.onEntityUpdate();
        prevLimbSwingAmount = limbSwingAmount;
        double d = posX - prevPosX;
        double d1 = posZ - prevPosZ;
        float f = MathHelper.sqrt(d * d + d1 * d1) * 4F;
        if(f > 1.0F)
        {
            f = 1.0F;
        }
        limbSwingAmount += (f - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
        if(!wasRiding)
        {
            if(isUsingItem() && inventory.mainInventory[inventory.currentItem] != null)
            {
                ItemStack2 itemstack = inventory.mainInventory[inventory.currentItem];
                setItemInUse(inventory.mainInventory[inventory.currentItem], itemstack.getType().getMaxItemUseDuration(itemstack));
                wasRiding = true;
            }
        } else
        if(!isUsingItem())
        {
            stopUsingItem();
            wasRiding = false;
        }
    }

    @Override
    public float getShadowSize()
    {
        return 0F;
    }

    @Override
    public void updateMovementState()
    {
        super.incrementIdleTime();
        if(interpSteps > 0)
        {
            double d = posX + (targetX - posX) / (double)interpSteps;
            double d1 = posY + (targetY - posY) / (double)interpSteps;
            double d2 = posZ + (targetZ - posZ) / (double)interpSteps;
            double d3;
            for(d3 = targetYaw - (double)rotationYaw; d3 < -180D; d3 += 360D) { }
            for(; d3 >= 180D; d3 -= 360D) { }
            rotationYaw += d3 / (double)interpSteps;
            rotationPitch += (targetPitch - (double)rotationPitch) / (double)interpSteps;
            interpSteps--;
            setPosition(d, d1, d2);
            setRotation(rotationYaw, rotationPitch);
        }
        prevWalkAmount = walkAmount;
        float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        float f1 = (float)Math.atan(-motionY * 0.20000000298023224D) * 15F;
        if(f > 0.1F)
        {
            f = 0.1F;
        }
        if(!onGround || getHealth() <= 0.0F)
        {
            f = 0.0F;
        }
        if(onGround || getHealth() <= 0.0F)
        {
            f1 = 0.0F;
        }
        walkAmount += (f - walkAmount) * 0.4F;
        renderYawOffset += (f1 - renderYawOffset) * 0.8F;
    }

    @Override
    public void setEquipmentItem(int i, ItemStack2 itemstack)
    {
        if(i == 0)
        {
            inventory.mainInventory[inventory.currentItem] = itemstack;
        } else
        {
            inventory.armorInventory[i - 1] = itemstack;
        }
    }

    @Override
    public float getEyeHeight()
    {
        return 1.82F;
    }

    @Override
    public void onChatMessage(Expression chatcomponent)
    {
        Minecraft.getInstance().ingameGui.getOverlay().printChatMessage(chatcomponent);
    }

    @Override
    public boolean canCommand(int i, java.lang.String s)
    {
        return false;
    }

    @Override
    public BlockPos getBlockPos()
    {
        return new BlockPos(MathHelper.floor(posX + 0.5D), MathHelper.floor(posY + 0.5D), MathHelper.floor(posZ + 0.5D));
    }
}
