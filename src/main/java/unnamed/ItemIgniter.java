package unnamed;

public class ItemIgniter extends Item2 {
    private static final String igniteSound;

    static {
        // the sound name is stored XOR-masked
        char[] chars = "".toCharArray();
        int[] key = {75, 61, 49, 34, 13};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        igniteSound = new String(chars).intern();
    }

    public ItemIgniter() {
        maxStackSize = 1;
        setCreativeTab(CreativeTabs.toolsTab);
    }

    @Override
    public boolean useOnEntity(ItemStack2 stack, Player2 player, LivingEntity entity) {
        if (entity instanceof PlayerFood) {
            PlayerFood mob = (PlayerFood) entity;
            if (!mob.isOnFire() && !mob.isDead()) {
                mob.setOnFire(true);
                mob.world.playSoundAtEntity(mob, igniteSound, 0.5F, 1.0F);
                stack.stackSize -= 1;
            }
            return true;
        }
        return false;
    }

	@Override
	public boolean hitEntity(ItemStack2 stack, LivingEntity entity, LivingEntity mob) {
		useOnEntity(stack, null, entity);
		return true;
	}
}
