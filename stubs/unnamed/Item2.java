// Stands in for the item base with its defaults, and the item id registry.
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Item2 {
    /** The items by id. */
    public static final java.util.Map<Integer, Item2> registry = new java.util.TreeMap<Integer, Item2>();
    public static final Random random = new Random();
    public static final UUID ATTACK_DAMAGE_UUID = UUID.nameUUIDFromBytes("Weapon modifier".getBytes());

    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean hasSubtypes;
    private CreativeTabs creativeTab;
    protected Icon itemIcon;
    private String unlocalizedName;

    static {
        register(267, new ItemSword(BlockSetting.IRON));
        register(268, new ItemSword(BlockSetting.WOOD));
        register(272, new ItemSword(BlockSetting.STONE));
        register(276, new ItemSword(BlockSetting.EMERALD));
        register(283, new ItemSword(BlockSetting.GOLD));
        register(260, new ItemFood(4, 0.3F, false));
        register(297, new ItemFood(5, 0.6F, false));
        register(319, new ItemFood(3, 0.3F, true));
        register(320, new ItemFood(8, 0.8F, true));
        register(340, new Item2());
        register(357, new ItemFood(2, 0.1F, false));
        register(358, new MapDataRenderer());
        register(395, new BlankMapItem().setUnlocalizedName("blank map"));
        register(360, new ItemFood(2, 0.3F, false));
        register(363, new ItemFood(3, 0.3F, true));
        register(364, new ItemFood(8, 0.8F, true));
        register(365, new ItemFood(2, 0.3F, true).setPotionEffect(17, 30, 0, 0.3F));
        register(366, new ItemFood(6, 0.6F, true));
        register(367, new ItemFood(4, 0.1F, true).setPotionEffect(17, 30, 0, 0.8F));
        register(375, new ItemFood(2, 0.8F, false).setPotionEffect(19, 5, 0, 1.0F));
        register(393, new ItemFood(5, 0.6F, false));
        register(394, new ItemFood(2, 0.3F, false).setPotionEffect(19, 5, 0, 0.6F));
        register(400, new ItemFood(8, 0.3F, false));
        register(403, new StoredEnchantmentsBook());
        int[][] armor = { { 1, 3, 2, 1 }, { 2, 5, 4, 1 }, { 2, 6, 5, 2 }, { 3, 8, 6, 3 }, { 2, 5, 3, 1 } };
        for (int material = 0; material < armor.length; material++) {
            for (int type = 0; type < 4; type++) {
                register(298 + material * 4 + type, new ArmorItem2(type, armor[material][type]));
            }
        }
        register(264, new Item2());
        register(296, new Item2());
        register(383, new SpawnEggItem());
        register(397, new SkullItem());
        register(420, new Item2());
    }

    private static void register(int id, Item2 item) {
        registry.put(id, item);
    }

    /** The item of the block, registered under the block's id the first time it is asked for; none for no block. */
    public static Item2 fromBlock(Block block) {
        int id = block == null ? 0 : Block.getIdFromBlock(block);
        // Makes an item for a block that has none, where the game gives null for such a block.
        if (id > 0 && !registry.containsKey(id)) {
            register(id, new BlockItem(block));
        }
        return byId(id);
    }

    public static int getIdFromItem(Item2 item) {
        for (java.util.Map.Entry<Integer, Item2> entry : registry.entrySet()) {
            if (entry.getValue() == item && item != null) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public static Item2 byId(int id) {
        return registry.get(id);
    }

    public Item2 setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getName() {
        if (unlocalizedName == null) {
            // an item whose own code sets no name goes by the name the tree calls it by: the field of its item list
            // that holds it (a lower-case one first)
            for (boolean lowerCase : new boolean[] { true, false }) {
                for (java.lang.reflect.Field field : Items.class.getFields()) {
                    try {
                        if (unlocalizedName == null && field.get(null) == this && Character.isLowerCase(field.getName().charAt(0)) == lowerCase) {
                            unlocalizedName = field.getName();
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return "item." + unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack2 stack) {
        return getName();
    }

    public String getDisplayName(ItemStack2 stack) {
        return Translator2.translate(getUnlocalizedName(stack) + ".name").trim();
    }

    public Item2 setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public Item2 setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public int getMaxDamageValue() {
        return maxDamage;
    }

    public boolean hasSubtypes() {
        return hasSubtypes;
    }

    public Item2 setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean isDamageable() {
        return maxDamage > 0 && !hasSubtypes;
    }

    public Icon getModel(ItemStack2 stack) {
        return getIconFromDamage(stack.getDamageValue());
    }

    public Icon getIconFromDamage(int damage) {
        return itemIcon;
    }

    /** Whether the item is drawn in several passes, each with its own icon. */
    public boolean hasCustomIcon() {
        return false;
    }

    /** The icon of a damage value in a render pass. */
    public Icon getIcon(int damage, int pass) {
        return getIconFromDamage(damage);
    }

    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public float getStrVsBlock(ItemStack2 stack, Block block) {
        return 1.0F;
    }

    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
        return stack;
    }

    public ItemStack2 onFoodEaten(ItemStack2 stack, World world, Player2 player) {
        return stack;
    }

    public boolean hitEntity(ItemStack2 stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean onBlockDestroyed(ItemStack2 stack, World world, Block block, int x, int y, int z, LivingEntity entity) {
        return false;
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    public boolean useOnEntity(ItemStack2 stack, Player2 player, LivingEntity target) {
        return false;
    }

    public boolean isFull3D() {
        return false;
    }

    public void onUpdate(ItemStack2 stack, World world, Entity entity, int slot, boolean selected) {
    }

    public void onCraft(ItemStack2 stack, World world, Player2 player) {
    }

    public int getItemEnchantability() {
        return 0;
    }

    public int getEnchantability(ItemStack2 stack) {
        return getItemEnchantability();
    }

    public boolean isEnchantable(ItemStack2 stack) {
        return getMaxStackSize() == 1 && isDamageable();
    }

    public EnumAction getItemUseAction(ItemStack2 stack) {
        return EnumAction.none;
    }

    public int getMaxItemUseDuration(ItemStack2 stack) {
        return 0;
    }

    public void onUsingStopped(ItemStack2 stack, World world, Player2 player, int ticksLeft) {
    }

    public void addInformation(ItemStack2 stack, Player2 player, List lines, boolean advanced) {
    }

    public boolean hasEffects(ItemStack2 stack) {
        return stack.isEnchanted();
    }

    public Rarity getRarity(ItemStack2 stack) {
        return stack.isEnchanted() ? Rarity.rare : Rarity.common;
    }

    /** Whether the item lets its holder edit blocks where that is restricted. */
    public boolean isSpecial() {
        return false;
    }

    public boolean getIsRepairable(ItemStack2 stack, ItemStack2 repairStack) {
        return false;
    }

    public Multimap getAttributeModifiers() {
        return HashMultimap.create();
    }

    public Packet2 createPacket(ItemStack2 stack, World world, Player2 player) {
        return null;
    }

    /** The game's tool materials: harvest level, uses, efficiency, damage against entities, enchantability. */
    public enum BlockSetting {
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        EMERALD(3, 1561, 8.0F, 3.0F, 10),
        GOLD(0, 32, 12.0F, 0.0F, 22);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float damageVsEntity;
        private final int enchantability;
        private Item2 repairItem;

        BlockSetting(int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damageVsEntity = damageVsEntity;
            this.enchantability = enchantability;
        }

        public int getHarvestLevel() {
            return harvestLevel;
        }

        public int getMaxUses() {
            return maxUses;
        }

        public float getDamageVsEntity() {
            return damageVsEntity;
        }

        public int getEnchantability() {
            return enchantability;
        }

        /** The item that repairs tools of this material. */
        public Item2 func_150995_f() {
            // Always null in this stub, since nothing sets the field; the game gives the
            // material's repair item, such as the iron ingot for IRON.
            return repairItem;
        }
    }

    // the items that the mobs trade, drop, eat and wear (registered unless already there)
    static {
        registerIfAbsent(256, new Item2().setMaxDamage(250));
        registerIfAbsent(257, new Item2().setMaxDamage(250));
        registerIfAbsent(258, new Item2().setMaxDamage(250));
        registerIfAbsent(259, new Item2().setMaxDamage(64));
        registerIfAbsent(262, new Item2());
        registerIfAbsent(265, new Item2());
        registerIfAbsent(266, new Item2());
        registerIfAbsent(277, new Item2().setMaxDamage(1561));
        registerIfAbsent(278, new Item2().setMaxDamage(1561));
        registerIfAbsent(279, new Item2().setMaxDamage(1561));
        registerIfAbsent(288, new Item2());
        registerIfAbsent(289, new Item2());
        registerIfAbsent(292, new Item2().setMaxDamage(250));
        registerIfAbsent(293, new Item2().setMaxDamage(1561));
        registerIfAbsent(295, new TwoHighBlockItem(Blocks.wheat, Blocks.FARMLAND));
        registerIfAbsent(318, new Item2());
        // A plain ItemFood here, so eating a golden apple gives no effects, unlike the game's,
        // which grants regeneration and absorption.
        registerIfAbsent(322, new ItemFood(4, 1.2F, false).setHasSubtypes(true));
        registerIfAbsent(325, new Item2());
        registerIfAbsent(329, new ItemIgniter());
        registerIfAbsent(331, new Item2());
        registerIfAbsent(334, new Item2());
        registerIfAbsent(335, new Item2());
        registerIfAbsent(339, new Item2());
        registerIfAbsent(344, new Item2());
        registerIfAbsent(345, new Item2());
        registerIfAbsent(347, new Item2());
        registerIfAbsent(350, new ItemFood(5, 0.6F, false));
        registerIfAbsent(351, new ColourPowderItem());
        registerIfAbsent(352, new Item2());
        registerIfAbsent(353, new Item2());
        registerIfAbsent(361, new TwoHighBlockItem(Blocks.pumpkinStem, Blocks.FARMLAND));
        registerIfAbsent(362, new TwoHighBlockItem(Blocks.melonStem, Blocks.FARMLAND));
        registerIfAbsent(368, new Item2());
        registerIfAbsent(381, new Item2());
        registerIfAbsent(384, new Item2());
        registerIfAbsent(387, new Item2());
        registerIfAbsent(388, new Item2());
        registerIfAbsent(389, new Item2());
        registerIfAbsent(391, new ItemFood(4, 0.6F, false));
        registerIfAbsent(396, new ItemFood(6, 1.2F, false));
        registerIfAbsent(415, new Item2());
        registerIfAbsent(417, new Item2());
        registerIfAbsent(418, new Item2());
        registerIfAbsent(419, new Item2());
        registerIfAbsent(421, new Item2());
        registerIfAbsent(54, new BlockItem(Blocks.CHEST));
        registerIfAbsent(44, new PairedBlockItem(Blocks.stoneSlab, (SlabBlock) Blocks.stoneSlab, (SlabBlock) Blocks.doubleStoneSlab, false));
        registerIfAbsent(43, new PairedBlockItem(Blocks.doubleStoneSlab, (SlabBlock) Blocks.stoneSlab, (SlabBlock) Blocks.doubleStoneSlab, true));
        registerIfAbsent(18, new MultiItemBlock((VariantBlock) Blocks.leaves));
        registerIfAbsent(161, new MultiItemBlock((VariantBlock) Blocks.leaves2));
    }

    private static void registerIfAbsent(int id, Item2 item) {
        if (!registry.containsKey(id)) {
            register(id, item);
        }
    }

    public Item2 setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    // the bowl, and the mushroom stew that gives the bowl back once eaten (registered unless already there)
    static {
        registerIfAbsent(281, new Item2());
        registerIfAbsent(282, new SimpleFeature(6));
    }

    /** How many times the item is drawn over itself. */
    public int getRenderPasses() {
        return 1;
    }

    /** The block metadata an item of this damage places. */
    public int getMetadata(int damage) {
        return 0;
    }

    /** Adds the item's kinds shown on a creative tab to the list. */
    public void getSubItems(Item2 item, CreativeTabs tab, List list) {
        list.add(new ItemStack2(item, 1, 0));
    }

    /**
     * Registers nothing here, so itemIcon stays null; the game's registers the icon named by
     * getIconString.
     */
    public void registerIcons(IconRegister icons) {
    }

    // the bow, the thrown items, and what a fishing rod brings up (the egg and the ender pearl replace the plain items above)
    static {
        registerIfAbsent(261, new DrawnBowItem());
        registerIfAbsent(280, new Item2());
        registerIfAbsent(287, new Item2());
        registerIfAbsent(332, new ItemThrowable());
        register(344, new ThrowableItem());
        registerIfAbsent(346, new FishingRodItem());
        // A plain item here, so fish cannot be eaten, unlike the game's raw fish.
        registerIfAbsent(349, new Item2().setHasSubtypes(true));
        register(368, new ItemThrowable2());
    }

    /** How fast a tool of the material digs the blocks it is made for. */
    public static float getEfficiency(Item2.BlockSetting material) {
        return material.efficiency;
    }

    // the clay ball, that a clay block drops
    static {
        registerIfAbsent(337, new Item2());
    }

    // the tree's items at their ids: coal (and charcoal), the potions, the minecarts (by the kind each places), the
    // records, the pistons' item (placing metadata 7, which the piston turns to face the player), the snow layer's and the
    // firework rocket (a stand-in)
    static {
        register(263, new ItemVariant());
        register(373, new PotionItem());
        int[][] minecarts = { { 328, 0 }, { 407, 3 }, { 408, 5 }, { 422, 6 } };
        for (int[] minecart : minecarts) {
            register(minecart[0], new ItemBoat(minecart[1]));
        }
        for (int id = 2256; id <= 2267; id++) {
            register(id, new NamedItem2(String.valueOf(id - 2255)));
        }
        register(29, new FixedLimitHolder(Blocks.STICKY_PISTON));
        register(33, new FixedLimitHolder(Blocks.PISTON));
        register(78, new FertilizerItem(Blocks.SNOW_LAYER, Blocks.SNOW_LAYER));
        register(401, new SkyRocketItem());
    }

    // the tree's items at their ids: the sign, the experience bottle, the milk bucket, the glass bottle, the doors, the bed, the painting, the item frame, the tools and the boat
    static {
        register(323, new SignItem());
        register(384, new SnowballItem());
        register(335, new DrinkItem());
        register(374, new HoeItem());
        register(324, new PillarItem(BlockMaterial.ICE_TYPE));
        register(330, new PillarItem(BlockMaterial.STONE_TYPE));
        register(355, new DoorItem());
        register(321, new PlacementItem2(PaintingEntity.class));
        register(389, new PlacementItem2(ItemHoldingEntity.class));
        register(270, new PickaxeItem(BlockSetting.WOOD));
        register(274, new PickaxeItem(BlockSetting.STONE));
        register(257, new PickaxeItem(BlockSetting.IRON));
        register(278, new PickaxeItem(BlockSetting.EMERALD));
        register(285, new PickaxeItem(BlockSetting.GOLD));
        BlockSetting[] materials = BlockSetting.values();
        int[] shovels = {269, 273, 256, 277, 284}, axes = {271, 275, 258, 279, 286}, hoes = {290, 291, 292, 293, 294};
        for (int i = 0; i < materials.length; i++) {
            register(shovels[i], new BlockFilterSet(materials[i]));
            register(axes[i], new SoilLikeBlock(materials[i]));
            // Hoes are plain items here: using one on dirt or grass tills nothing, unlike the
            // game's hoe.
            register(hoes[i], new Item2().setMaxDamage(materials[i].getMaxUses()));
        }
        register(333, new RaycastItem());
        // what the recipes make and take, plain items here
        for (int id : new int[] {336, 338, 342, 343, 348, 354, 356, 369, 371, 377, 379, 380, 382, 385, 390, 402, 404, 406}) {
            registerIfAbsent(id, new Item2());
        }
    }

    /** The block the player looks at within five blocks, or null. */
    protected HitResult rayTrace(World world, Player2 player, boolean liquids) {
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch);
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw);
        Vec3 start = Vec3.create(player.posX, player.posY + player.getEyeHeight(), player.posZ);
        float cosYaw = (float) Math.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = (float) Math.sin(-yaw * 0.017453292F - (float) Math.PI);
        float cosPitch = (float) -Math.cos(-pitch * 0.017453292F);
        float sinPitch = (float) Math.sin(-pitch * 0.017453292F);
        double reach = 5.0D;
        Vec3 end = start.addVector(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        return world.rayTraceBlocks(start, end, liquids, !liquids, false);
    }

    /** The colour the item is drawn with in a render pass, as RGB: white for most items. */
    public int getColorFromItemStack(ItemStack2 stack, int pass) {
        return 0xFFFFFF;
    }

    // the potato, that a potato crop drops
    static {
        // A plain ItemFood here, so it cannot be planted on farmland as the game's potato can.
        registerIfAbsent(392, new ItemFood(1, 0.3F, false));
    }

    /** The name of the item's texture, if one was given. */
    protected String iconString;

    protected String getIconString() {
        return iconString;
    }

    static {
        for (int id = 2256; id <= 2267; id++) {
            if (byId(id) != null && byId(id).unlocalizedName == null) {
                byId(id).setUnlocalizedName("record");
            }
        }
        // each block has its item from the start, so that the registry does not grow while a caller walks it
        for (Block block : Block.registry) {
            fromBlock(block);
        }
    }
}
