package unnamed;

public class ItemThrowable2 extends Item2 {
    private static final String throwSound;

    static {
        // the sound name is stored XOR-masked
        char[] chars = "".toCharArray();
        int[] key = {67, 84, 83, 80, 117};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        throwSound = new String(chars).intern();
    }

    public ItemThrowable2() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
        if (!player.abilities.creativeMode) {
            stack.stackSize -= 1;
        }
        world.playSoundAtEntity((Entity) player, throwSound, 0.5F, 0.4F / (Item2.random.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnEntity(new ParticleCaptureEntity(world, player));
        }
        return stack;
    }
}
