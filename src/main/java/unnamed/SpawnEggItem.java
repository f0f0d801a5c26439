package unnamed;

import java.util.Collection;
import java.util.List;

public class SpawnEggItem extends Item2 {
    private Icon sprite;
    private static final String[] strings;

    static {
        final String[] decoded = new String[3];
        final String[] encoded = {"", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            int i = 0;
            if (chars.length > 0) do {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 127;
                        break;
                    }
                    case 1: {
                        key = 50;
                        break;
                    }
                    case 2: {
                        key = 90;
                        break;
                    }
                    case 3: {
                        key = 93;
                        break;
                    }
                    default: {
                        key = 115;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public SpawnEggItem() {
        this.setHasSubtypes(true);
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public String getDisplayName(final ItemStack2 stack) {
        String string = ("" + Translator2.translate(this.getName() + SpawnEggItem.strings[1])).trim();
        final String entityName = EntityRegistry.getName(stack.getDamageValue());
        if (entityName != null) {
            string = string + " " + Translator2.translate(SpawnEggItem.strings[2] + entityName + SpawnEggItem.strings[1]);
        }
        return string;
    }

    @Override
    public int getColorFromItemStack(final ItemStack2 stack, final int pass) {
        final EntityRegistry.EggInfo info = (EntityRegistry.EggInfo) EntityRegistry.eggs.get(stack.getDamageValue());
        return (info != null) ? ((pass == 0) ? info.primaryColor : info.secondaryColor) : 16777215;
    }

    @Override
    public boolean hasCustomIcon() {
        return true;
    }

    @Override
    public Icon getIcon(final int item, final int renderPass) {
        return (renderPass > 0) ? this.sprite : super.getIcon(item, renderPass);
    }

    @Override
    public boolean onItemUse(final ItemStack2 stack, final Player2 player, final World world, int x, int y, int z, final int side, final float subX, final float subY, final float subZ) {
        if (world.isRemote) {
            return true;
        }
        final Block block = world.getBlock(x, y, z);
        final int spawnX = x + FacingOffsets.offsetX[side];
        final int spawnY = y + FacingOffsets.offsetY[side];
        final int spawnZ = z + FacingOffsets.offsetZ[side];
        double yOffset = 0.0;
        // raise the spawn point when placing on top of a fence-like block
        if (side == 1 && block.getRenderType() == 11) {
            yOffset = 0.5;
        }
        final Entity spawnEntity = spawnEntity(world, stack.getDamageValue(), spawnX + 0.5, spawnY + yOffset, spawnZ + 0.5);
        if (spawnEntity != null) {
            if (spawnEntity instanceof LivingEntity && stack.hasCustomName()) {
                ((ArmoredMob)spawnEntity).setOwnerName(stack.getDisplayName());
            }
            if (!player.abilities.creativeMode) {
                --stack.stackSize;
            }
        }
        return true;
    }

    @Override
    public ItemStack2 onItemRightClick(final ItemStack2 stack, final World world, final Player2 player) {
        if (world.isRemote) {
            return stack;
        }
        final HitResult hitResult = this.rayTrace(world, player, true);
        if (hitResult == null) {
            return stack;
        }
        if (hitResult.typeOfHit == HitResult.Type.BLOCK) {
            final int x = hitResult.blockX;
            final int y = hitResult.blockY;
            final int z = hitResult.blockZ;
            if (!world.canMineBlock(player, x, y, z)) {
                return stack;
            }
            if (!player.canPlayerEdit(x, y, z, hitResult.sideHit, stack)) {
                return stack;
            }
            if (world.getBlock(x, y, z) instanceof LiquidBlock) {
                final Entity spawnEntity = spawnEntity(world, stack.getDamageValue(), x, y, z);
                if (spawnEntity != null) {
                    if (spawnEntity instanceof LivingEntity && stack.hasCustomName()) {
                        ((ArmoredMob)spawnEntity).setOwnerName(stack.getDisplayName());
                    }
                    if (!player.abilities.creativeMode) {
                        --stack.stackSize;
                    }
                }
            }
        }
        return stack;
    }

    public static Entity spawnEntity(World world, final int entityIndex, final double posX, final double posY, final double posZ) {
        if (!EntityRegistry.eggs.containsKey(entityIndex)) {
            return null;
        }
        Entity entity = null;
        for (int n = 0; n < 1; n++) {
            entity = EntityRegistry.createEntity(entityIndex, world);
            if (entity != null && entity instanceof LivingEntity) {
                final ArmoredMob ent = (ArmoredMob)entity;
                entity.setLocationAndAngles(posX, posY, posZ, MathHelper.wrapDegrees(world.rand.nextFloat() * 360.0f), 0.0f);
                ent.renderBodyYaw = ent.rotationYaw;
                ent.renderYawHead = ent.rotationYaw;
                ent.applyAttackBonus((SpawnData)null);
                world.spawnEntity(entity);
                ent.playIdleSound();
            }
        }
        return entity;
    }

    @Override
    public void getSubItems(final Item2 item, final CreativeTabs tab, final List list) {
        for (EntityRegistry.EggInfo info : (Collection<EntityRegistry.EggInfo>) EntityRegistry.eggs.values()) {
            list.add(new ItemStack2(item, 1, info.entityId));
        }
    }

    @Override
    public void registerIcons(final IconRegister register) {
        super.registerIcons(register);
        this.sprite = register.registerIcon(this.getIconString() + SpawnEggItem.strings[0]);
    }
}
