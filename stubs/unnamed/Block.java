package unnamed;

/** Stand-in for the game's block base and its id registry. */
public class Block {
    public static final Block[] registry = new Block[4096];

    static {
        registry[0] = new Block(BlockMaterial.AIR_TYPE);
    }

    public final BlockMaterial blockMaterial;
    public float slipperiness = 0.6F;
    public StepSound stepSound = new StepSound("stone", 1.0F, 1.0F);

    public Block setBlockSounds(StepSound sound) {
        this.stepSound = sound;
        return this;
    }

    /** The block's kinds, as stacks of its item, for the creative inventory's tab (the tab's type as the tree names it): by default the one. */
    public void getSubBlocks(Item2 item, BlockSounds tab, java.util.List list) {
        list.add(new ItemStack2(item, 1, 0));
    }

    /** The sound of stepping on a block. */
    public static class StepSound {
        public final String name;
        private final float volume, pitch;

        public StepSound(String name, float volume, float pitch) {
            this.name = name;
            this.volume = volume;
            this.pitch = pitch;
        }

        public String getPlaceSound() {
            // The game's place sound is its break sound, "dig." and the name.
            return "place." + name;
        }

        public String getStepSound() {
            return "step." + name;
        }

        public float getVolume() {
            return volume;
        }

        public float getPitch() {
            return pitch;
        }
    }

    public Block(BlockMaterial material) {
        this.blockMaterial = material;
    }

    public BlockMaterial getMaterial() {
        return blockMaterial;
    }

    public static Block register(int id, Block block) {
        registry[id] = block;
        return block;
    }

    /** How the block is drawn; 0 for a plain cube. */
    public int getMetadata() {
        return 0;
    }

    public void onFallenUpon(World world, int x, int y, int z, Entity entity, float distance) {
    }

    public static int getIdFromBlock(Block block) {
        for (int id = 0; id < registry.length; id++) {
            if (registry[id] == block) {
                return id;
            }
        }
        // An unregistered block gives 0, air, here; the game's registry gives -1.
        return 0;
    }

    public static Block getBlockById(int id) {
        // An unset id gives null and one out of range throws; the game's registry gives air for
        // both.
        return registry[id];
    }

    /** The block that a command names: no block names are registered here, so by its id. */
    public static Block getBlockFromName(String name) {
        try {
            int id = Integer.parseInt(name);
            return id >= 0 && id < registry.length ? registry[id] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What getBlockFromName takes: the ids of the registered blocks. */
    public static java.util.List<String> getKeys() {
        java.util.List<String> keys = new java.util.ArrayList<String>();
        for (int id = 0; id < registry.length; id++) {
            if (registry[id] != null) {
                keys.add(String.valueOf(id));
            }
        }
        return keys;
    }

    /** The way the block is drawn (0: a plain cube); path finding reads it. */
    public int getRenderType() {
        return 0;
    }

    /** Whether an entity can walk through the block: its material does not block movement. */
    public boolean isPassable(BlockAccess world, int x, int y, int z) {
        return !this.blockMaterial.isCollidable();
    }

    private CreativeTabs creativeTab;
    protected Icon blockIcon = MissingIcon.INSTANCE;
    protected String unlocalizedName;
    protected String textureName;
    protected float blockHardness;

    public Block setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public Icon getIcon(int side, int meta) {
        return blockIcon;
    }

    /** The damage of the item the block drops for a metadata. */
    public int damageDropped(int meta) {
        return 0;
    }

    public void getSubItems(Item2 item, CreativeTabs tab, java.util.List list) {
        list.add(new ItemStack2(item, 1, 0));
    }

    public void registerIcons(IconRegister register) {
        blockIcon = register.registerIcon(textureName);
    }

    public String getUnlocalizedName() {
        return "tile." + unlocalizedName;
    }

    public PaletteColor getMapColor(int meta) {
        return getMaterial().getMaterial();
    }

    public float getBlockHardness(World world, int x, int y, int z) {
        return blockHardness;
    }

    /** Whether the block fills its whole space (a player is pushed out of it): a full, opaque block of a solid material that gives no power. */
    public boolean isNormalCube() {
        return getMaterial().isSolid() && isOpaqueCube() && renderAsNormalBlock() && !canProvidePower();
    }

    public Block setStepSound(StepSound sound) {
        this.stepSound = sound;
        return this;
    }

    /** The block's box inside its cell, from 0 to 1 on each axis. */
    protected double minX, minY, minZ, maxX = 1.0D, maxY = 1.0D, maxZ = 1.0D;

    public void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** Sets the block's box for the block at the position. */
    public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
    }

    /** Adds the block's collision box at the position to the list if it meets the mask; blocks of a material that does not block movement have none. */
    public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, java.util.List list, Entity entity) {
        AxisAlignedBB box = getCollisionBoundingBox(world, x, y, z);
        if (box != null && mask.intersects(box)) {
            list.add(box);
        }
    }

    /** The block is placed against a side: the metadata it takes. */
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
        return metadata;
    }

    public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity placer, ItemStack2 stack) {
    }

    public void onBlockAdded(World world, int x, int y, int z) {
    }

    /** A player uses the block; whether it did something. */
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** A block next to this one changed. */
    public void neighborChanged(World world, int x, int y, int z, Block block) {
    }

    /** The block at the position is being replaced. */
    public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
    }

    public boolean isOpaqueCube() {
        return true;
    }

    public boolean renderAsNormalBlock() {
        return true;
    }

    /** Whether the side facing the neighbour at the position shows: the neighbour does not cover it. */
    public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
        // The block's own bounds are ignored; the game always draws a side that lies inside the
        // cell's edge.
        return !world.getBlockState(x, y, z).isOpaqueCube();
    }

    public boolean hasComparatorInputOverride() {
        return false;
    }

    /** The comparator signal the block gives at the position. */
    public int getComparatorInputOverride(World world, int x, int y, int z, int side) {
        return 0;
    }

    /** The name of the icon of the block's item, or null for the block's own. */
    public String getDescription() {
        return null;
    }

    /** The sound of wooden blocks. */
    public static final StepSound SOUND_WOOD = new StepSound("wood", 1.0F, 1.0F);

    /** Whether the block may be put at the place: the place is empty, or holds a plant that a block put there replaces. */
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Only air and three plants count; the game takes any block of a replaceable material,
        // such as water, lava or fire.
        return isReplacedByPlacing(world.getBlock(x, y, z));
    }

    /** Whether a block put at the place of this one takes it: air, or the plants that the tree's block item places into. */
    static boolean isReplacedByPlacing(Block there) {
        return there.getMaterial().isAir() || there == Blocks.tallGrass || there == Blocks.deadBush || there == Blocks.VINE;
    }

    /** The block that the item places: the block registered under the item's id, if any. */
    public static Block fromItem(Item2 item) {
        int id = Item2.getIdFromItem(item);
        return id >= 0 && id < registry.length ? registry[id] : null;
    }

    /** The block's icon on the side, at metadata 0. */
    public Icon getIcon(int side) {
        return getIcon(side, 0);
    }

    /** Whether the block gets random ticks. */
    protected boolean tickRandomly;

    protected Block setTickRandomly(boolean tickRandomly) {
        this.tickRandomly = tickRandomly;
        return this;
    }

    public boolean shouldRenderFace(BlockAccess world, int x, int y, int z) {
        return true;
    }

    /** The colour the block is drawn with, as RGB. */
    public int getRenderColor() {
        return 0xFFFFFF;
    }

    public int getBlendedColor(BlockAccess world, int x, int y, int z) {
        return 0xFFFFFF;
    }

    public boolean isFullCube() {
        return true;
    }

    public boolean isTileEntityProvider() {
        return this instanceof BlockContainer;
    }

    /** Whether the side of the block is solid. */
    public boolean isFaceSolid(int side, boolean ignored) {
        return blockMaterial.isSolid();
    }

    /** Whether the side next to the position is drawn: it is unless an opaque full block hides it. */
    public boolean shouldRenderSide(BlockAccess world, int x, int y, int z, int side) {
        return !world.getBlockState(x, y, z).isOpaqueCube();
    }

    /** The box the block collides with at the position, or null for none (a block of a material that nothing collides with). */
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return blockMaterial.isCollidable() ? AxisAlignedBB.of(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ) : null;
    }

    /** The item the block drops when broken. */
    public Item2 getItemDropped(int meta, java.util.Random random, int fortune) {
        return Item2.fromBlock(this);
    }

    public int quantityDropped(java.util.Random random) {
        return 1;
    }

    /** Pushes the entity inside the block (a liquid's flow); most blocks push nothing. */
    public void addVelocityToEntity(World world, int x, int y, int z, Entity entity, Vec3 motion) {
    }

    /** Ticks between the block's scheduled updates. */
    public int tickRate(World world) {
        return 10;
    }

    public int getPackedLightmapCoords(BlockAccess world, int x, int y, int z) {
        return world.getLightLevel(x, y, z, getLightValue());
    }

    /** The light the block gives off, 0 to 15. */
    public int getLightValue() {
        return 0;
    }

    public void randomDisplayTick(World world, int x, int y, int z, java.util.Random random) {
    }

    /** The name of the block's texture, or null when it has none of its own. */
    public String getIconName() {
        return textureName;
    }

    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    /** After the block was placed with the metadata. */
    public void onPostBlockPlaced(World world, int x, int y, int z, int metadata) {
    }

    /** How long the block takes to break: 0 breaks at once, below 0 never; an explosion meets at least as much resistance as the hardness. */
    protected Block setHardness(float hardness) {
        this.blockHardness = hardness;
        this.explosionResistance = Math.max(explosionResistance, hardness);
        return this;
    }

    /** The block can be broken neither by a player nor by an explosion. */
    protected Block setUnbreakable() {
        setHardness(-1.0F);
        // The game's unbreakable setter changes only the hardness; explosion resistance is set on
        // its own.
        this.explosionResistance = Float.MAX_VALUE;
        return this;
    }

    /** The share of the block a player breaks in one tick: the held item's speed on it (a bare hand's is 1) over the hardness, divided by 30 for a block the player harvests, else by 100. */
    public float getPlayerRelativeBlockHardness(Player2 player, World world, int x, int y, int z) {
        float hardness = getBlockHardness(world, x, y, z);
        if (hardness < 0.0F) {
            return 0.0F;
        }
        ItemStack2 held = player.getCurrentEquippedItem();
        boolean harvests = getMaterial().getCollidable() || held != null && held.canHarvestBlock(this);
        // Only the held item's speed counts; the game's break speed also counts efficiency and
        // effects, and slows underwater or off the ground.
        return (held != null ? held.getDestroySpeed(this) : 1.0F) / hardness / (harvests ? 30.0F : 100.0F);
    }

    /** A player starts to break the block: blocks that react override it. */
    public void onBlockClicked(World world, int x, int y, int z, Player2 player) {
    }

    /** A player is about to break the block: blocks that react override it. */
    public void onBlockHarvested(World world, int x, int y, int z, int meta, Player2 player) {
    }

    /** A player has broken the block: blocks that react override it. */
    public void onBlockRemoved(World world, int x, int y, int z, int meta) {
    }

    /** Drops what the broken block gives, and counts the block as mined by the player. */
    public void harvestBlock(World world, Player2 player, int x, int y, int z, int meta) {
        player.addStat(StatRegistry.blocksMined[getIdFromBlock(this)], 1);
        // No hunger cost and no silk touch; the game adds exhaustion and drops through
        // dropBlockAsItem, scattered, with the fortune level.
        Item2 item = getItemDropped(meta, world.rand, 0);
        if (item != null) {
            int count = quantityDropped(world.rand);
            if (count > 0) {
                world.spawnEntity(new ItemEntity(world, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack2(item, count, damageDropped(meta))));
            }
        }
    }

    /** The render pass the block is drawn in: 0 solid, 1 translucent. */
    public int getRenderLayer() {
        return 0;
    }

    /** How strongly the particles of this block fall. */
    public float gravityScale = 1.0F;

    /** The colour the block is drawn with for the metadata, as RGB. */
    public int getRenderColor(int meta) {
        return getRenderColor();
    }

    /** Ticks the block (a scheduled or random tick); a plain block does nothing. */
    public void updateTick(World world, int x, int y, int z, java.util.Random random) {
    }

    /** Whether the block can stay where it is; a plain block can. */
    public boolean canBlockStay(World world, int x, int y, int z) {
        return true;
    }

    /** An entity is inside the block: blocks that act on it override it. */
    public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity) {
    }

    /** How many items the broken block drops with a fortune level: most blocks ignore the level. */
    public int quantityDropped(int fortune, java.util.Random random) {
        return quantityDropped(random);
    }

    /** The icon of a side of the block at the position: by default, the icon of its metadata there. */
    public Icon getIcon(BlockAccess world, int x, int y, int z, int side) {
        return getIcon(side, world.getBlockMetadata(x, y, z));
    }

    /** How much light the block stops: all of it for an opaque cube, none otherwise (nor for air). */
    public int getLightOpacity() {
        // setLightOpacity is ignored here; the game returns the opacity the block was given.
        return isOpaqueCube() && !blockMaterial.isAir() ? 255 : 0;
    }

    /** Drops the stack as an item entity at a random point inside the block. */
    protected void dropBlockAsItem(World world, int x, int y, int z, ItemStack2 stack) {
        if (!world.isRemote) {
            float spread = 0.7F;
            double dx = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dy = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dz = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            // No pickup delay and no doTileDrops check; the game sets a 10-tick delay and honours
            // the rule.
            world.spawnEntity(new ItemEntity(world, x + dx, y + dy, z + dz, stack));
        }
    }

    public int getMetadata(BlockAccess world, int x, int y, int z, int side) {
        // The redstone power the block gives toward the side; a plain block gives none.
        return 0;
    }

    public boolean canProvidePower() {
        // Whether the block is a redstone power source; a plain block is not.
        return false;
    }

    /** How a piston treats the block: its material's flag, 0 pushed, 1 broken, 2 not moved. */
    public int getMobilityFlag() {
        return blockMaterial.getMineTier();
    }

    /** Where the segment from start to end meets the block's box at the position, or null if it misses. */
    public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        setBlockBoundsBasedOnState(world, x, y, z);
        HitResult hit = AxisAlignedBB.of(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ).rayTrace(start, end);
        return hit == null ? null : new HitResult(x, y, z, hit.sideHit, hit.hitVec);
    }

    /** Drops what the block with the metadata gives, at the position (with a fortune level). */
    public void dropBlockAsItem(World world, int x, int y, int z, int meta, int fortune) {
        int count = quantityDropped(fortune, world.rand);
        for (int i = 0; i < count; i++) {
            Item2 item = getItemDropped(meta, world.rand, fortune);
            if (item != null) {
                dropBlockAsItem(world, x, y, z, new ItemStack2(item, 1, damageDropped(meta)));
            }
        }
    }

    /** The item a player picks for this block (the game's pick-block item). */
    public Item2 getPickItem(World world, int x, int y, int z) {
        return Item2.fromBlock(this);
    }


    /** How much the block holds against an explosion set off by the entity (or by nobody). */
    public float explosionResistance;

    public float getExplosionResistance(Entity exploder) {
        return explosionResistance;
    }

    /** Whether the block drops itself when an explosion breaks it. */
    public boolean canDropFromExplosion(Explosion explosion) {
        return true;
    }

    /** Drops what the block with the metadata gives, with the chance (0..1) of dropping at all. */
    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
        // One roll for the whole drop; the game rolls the chance once for each item.
        if (world.rand.nextFloat() <= chance) {
            dropBlockAsItem(world, x, y, z, meta, fortune);
        }
    }

    /** Called after an explosion has broken the block. */
    public void onBlockDestroyedByExplosion(World world, int x, int y, int z, Explosion explosion) {
    }

    /** The light opacity the block was given; kept as given. */
    protected int lightOpacity;

    protected Block setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    /** The damage of the item picked for the block at the position: that of the drop for its metadata. */
    public int getDamageValue(World world, int x, int y, int z) {
        return damageDropped(world.getBlockMetadata(x, y, z));
    }

    /** The stack of this block with the metadata, as a silk-touch harvest gives it. */
    protected ItemStack2 createItem(int meta) {
        return new ItemStack2(this, 1, meta);
    }

    /** The redstone power the block gives strongly toward the side (through the block it sits on); a plain block gives none. */
    public int getStrongPower(BlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    /** Whether the other block is this one or a form of it (the lit and unlit torch). */
    public boolean isTorchBlock(Block other) {
        return this == other;
    }

    /** The box outlined when the block at the position is aimed at: its bounds there. */
    public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
        return AxisAlignedBB.of(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    /** Whether the block is a liquid; a plain block is not. */
    public boolean isLiquid() {
        return false;
    }

    /** A block event (id, value) sent to the block itself; a plain block hands it to its block entity, if it has one. */
    public boolean onBlockEventReceived(World world, int x, int y, int z, int eventId, int eventValue) {
        // The game's base block returns false here; only its block-entity blocks hand the event
        // on.
        TileEntity tileEntity = world.getTileEntity(x, y, z);
        return tileEntity != null && tileEntity.triggerEvent(eventId, eventValue);
    }

    /** Sets the bounds used when the block is drawn as an item; a plain block keeps its bounds. */
    public void setBlockBoundsForItemRender() {
    }

    /** Whether the block may be placed at the position against the given side; by default as canPlaceBlockAt. */
    public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side) {
        return canPlaceBlockAt(world, x, y, z);
    }

    /** Whether the block may be aimed at and collided with; fire overrides it. */
    public boolean isCollidable() {
        return true;
    }

    /** Whether the block is collidable (only overridden by fire). */
    public boolean isSolidBlock() {
        return true;
    }
}
