package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's player entity: its abilities and movement state, and what it says and is given. */
public abstract class Player2 extends LivingEntity {
    public final PlayerAbilities abilities = new PlayerAbilities();
    public float flyingSpeed = 0.02F;
    public boolean isSwinging;
    public double lastReportedPosY;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
    public final Map<GameEntity, Integer> stats = new LinkedHashMap<GameEntity, Integer>();
    public Inventory2 inventory = new Inventory2();
    public int pickupDelay;
    public int experience;

    public Player2(World world) {
        super(world);
        yOffset = 1.62F;
    }

    /** Shows a line in the player's chat. */
    public void sendMessage(String message) {
        Minecraft.getInstance().showChat(message);
    }

    /** Sends a chat line to the server as it is; with no server to echo it, the game shows it as the player's. */
    public void sendChatMessage(String message) {
        Minecraft.getInstance().showChat("<" + Minecraft.getInstance().getSession().getUsername() + "> " + message);
    }

    public void addStat(GameEntity stat) {
        addStat(stat, 1);
    }

    public void addExperience(int amount) {
        // The game fills the bar and raises levels with it; here the amount only adds up.
        experience += amount;
    }

    /** The player picked up the entity, the given number of it. */
    public void onItemPickup(Entity entity, int count) {
        sendPickupPacket(entity, count);
    }

    @Override
    public String getDisplayName() {
        return Minecraft.getInstance().getSession().getUsername();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    private final FoodStats foodStats = new FoodStats();
    public ItemStack2 itemInUse;
    public int itemInUseCount;

    public FoodStats getFoodStats() {
        return foodStats;
    }

    /** Adds food exhaustion. */
    public void setWalkSpeed(float exhaustion) {
        if (!abilities.disableDamage && !world.isRemote) {
            foodStats.addExhaustion(exhaustion);
        }
    }

    public boolean canEat(boolean alwaysEdible) {
        return (alwaysEdible || foodStats.needFood()) && !abilities.disableDamage;
    }

    public void setItemInUse(ItemStack2 stack, int duration) {
        if (stack != itemInUse) {
            // The game also marks the player as eating here when not remote; this stub does not.
            itemInUse = stack;
            itemInUseCount = duration;
        }
    }

    public void destroyCurrentItem() {
        inventory.mainInventory[inventory.currentItem] = null;
    }

    public boolean canPlayerEdit(int x, int y, int z, int side, ItemStack2 stack) {
        return abilities.allowEdit || stack != null && stack.isSpecial();
    }

    public void addStat(GameEntity stat, int amount) {
        if (stat != null) {
            Integer count = stats.get(stat);
            stats.put(stat, count == null ? amount : count + amount);
        }
    }

    // The player base's members that the local player (ClientPlayer, ServerPlayer) reads and overrides.
    public final Container2 inventoryContainer = new PlayerInventoryWindow(inventory, world);
    public Container2 openContainer = inventoryContainer;
    public int flyToggleTimer;
    protected boolean sleeping;
    public int experienceLevel;
    public int totalExperience;
    /** How far the experience bar is filled, 0 to 1. */
    public float stateProgress;
    /** The client's game speed that the local player sets back each tick. */
    public float timerSpeed = 1.0F;

    @Override
    public ItemStack2 getHeldItem() {
        return inventory.getCurrentItem();
    }

    @Override
    public ItemStack2 getEquipmentInSlot(int slot) {
        return slot == 0 ? inventory.getCurrentItem() : inventory.armorInventory[slot - 1];
    }

    @Override
    public void setEquipmentItem(int slot, ItemStack2 stack) {
        if (slot == 0) {
            inventory.mainInventory[inventory.currentItem] = stack;
        } else {
            inventory.armorInventory[slot - 1] = stack;
        }
    }

    @Override
    public ItemStack2[] getArmorInventory() {
        return inventory.armorInventory;
    }

    public ItemStack2 getCurrentEquippedItem() {
        return inventory.getCurrentItem();
    }

    /** Whether the player gets the block's drops: a block that needs no tool, or a held item that harvests it. */
    public boolean canHarvestBlock(Block block) {
        if (block.getMaterial().getCollidable()) {
            return true;
        }
        ItemStack2 held = getCurrentEquippedItem();
        return held != null && held.canHarvestBlock(block);
    }

    /** The player's own part of its living update: its food takes the exhaustion; it touches the entities its box, widened, meets, and so picks up the items there. */
    @Override
    public void updateMovementState() {
        super.updateMovementState();
        foodStats.update();
        if (pickupDelay > 0) {
            --pickupDelay;
        }
        for (Entity entity : world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.grow(1.0D, 0.5D, 1.0D))) {
            if (!entity.isDead && !isDead) {
                entity.onCollideWithPlayer(this);
            }
        }
    }

    /** A player's attack damage is the hand's one point, to which the held weapon's modifiers add. */
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
    }

    /** The player hits the entity with the held item: its attack damage (the hand's, with the held weapon's), and the item's hit. */
    public void attackTargetEntityWithCurrentItem(Entity target) {
        ItemStack2 held = getCurrentEquippedItem();
        // The game also adds enchantment damage, critical hits and knockback; this stub deals only
        // the attribute's damage.
        if (target.attackEntityFrom(DamageSource.causeMobDamage(this), (float) getAttributeInstance(Attributes.ATTACK_DAMAGE).getValue()) && held != null && target instanceof LivingEntity) {
            held.onHitEntity((LivingEntity) target, this);
            if (held.stackSize <= 0) {
                destroyCurrentItem();
            }
        }
    }

    /** The player uses the entity: the entity answers first, else the held item is used on it if it lives. */
    public boolean interactWith(Entity target) {
        if (target.processInteract(this)) {
            return true;
        }
        ItemStack2 held = getCurrentEquippedItem();
        if (held != null && target instanceof LivingEntity && held.interactWithEntity(this, (LivingEntity) target)) {
            if (held.stackSize <= 0) {
                destroyCurrentItem();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isUsingItem() {
        return itemInUse != null;
    }

    public ItemStack2 getItemInUse() {
        return itemInUse;
    }

    /** How many ticks the item in use has been used. */
    public int getItemInUseDuration() {
        return isUsingItem() ? itemInUse.getType().getMaxItemUseDuration(itemInUse) - itemInUseCount : 0;
    }

    /** Drops the held item, the whole stack or one of it. */
    public ItemEntity dropItem(boolean all) {
        ItemStack2 held = inventory.getCurrentItem();
        ItemStack2 stack = inventory.getStackAt(inventory.currentItem, all && held != null ? held.stackSize : 1);
        if (stack == null) {
            return null;
        }
        // Unlike the game, the dropped item gets no throw motion and no pickup delay.
        ItemEntity item = new ItemEntity(world, posX, posY - 0.30000001192092896D + (double) getEyeHeight(), posZ, stack);
        onItemPickup(item);
        return item;
    }

    /** Puts a dropped item into the world. */
    protected void onItemPickup(ItemEntity item) {
        world.spawnEntity(item);
    }

    public void closeOpenScreen() {
        openContainer = inventoryContainer;
    }

    public void respawn() {
    }

    public void sendPlayerAbilities() {
    }

    public boolean canCommand(int level, String command) {
        return false;
    }

    public BlockPos getBlockPos() {
        return new BlockPos(MathHelper.floor(posX), MathHelper.floor(posY + 0.5D), MathHelper.floor(posZ));
    }

    public void onChatSent(Expression message) {
        onChatMessage(message);
    }

    public void onChatMessage(Expression message) {
    }

    /** A critical hit on the entity. */
    public void onStatistic(Entity entity) {
    }

    /** An enchanted critical hit on the entity. */
    public void onAchievement(Entity entity) {
    }

    // The game's windows that a player opens; on the local player they show a screen.
    public void onScreenAction(TileEntity tileEntity) {
    }

    public void onSignal(AbstractTimedText commandLogic) {
    }

    public void onItemUse(ItemStack2 book) {
    }

    public void onInventoryOpen(ItemContainer inventory) {
    }

    public void onWindowOpen(HopperTileEntity hopper) {
    }

    public void onRecipeOpen(TimedLatchEntity hopperCart) {
    }

    public void onContainerOpen(Horse horse, ItemContainer horseInventory) {
    }

    public void onBlockPos(int x, int y, int z) {
    }

    public void onSignEdit(int x, int y, int z, String title) {
    }

    public void onBlockAction(int x, int y, int z) {
    }

    public void onMapData(FurnaceTileEntity furnace) {
    }

    public void onSoundEvent(BrewingStand brewingStand) {
    }

    public void onBeaconOpen(BeaconTileEntity beacon) {
    }

    public void onStorageOpen(TileEntityDispenser storage) {
    }

    public void onTitle(Attacker merchant, String title) {
    }

    /** Whether this player may hurt the other: not when both are on a team that forbids it. */
    public boolean canAttackPlayer(Player2 other) {
        Team team = getTeam();
        return team == null || !team.isSameTeam(other.getTeam()) || team.allowFriendlyFire;
    }

    /** Drops the stack from the player's hands into the world. */
    public ItemEntity dropPlayerItem(ItemStack2 stack, boolean randomly) {
        // randomly is ignored; the game throws the item in a random direction when it is set.
        return stack == null ? null : dropItem(stack, getEyeHeight() - 0.3F);
    }

    /** Which chat lines a player sees. */
    public static enum ChatVisibility {
        FULL, SYSTEM, HIDDEN
    }

    /** Ticks the player has been asleep; the screen fades while it sleeps. */
    public int sleepTimer;

    /** How long the player has slept. */
    public int getFireTicks() {
        return sleepTimer;
    }

    /** The experience the current level takes to fill. */
    public int getExperienceTotal() {
        return experienceLevel >= 30 ? 62 + (experienceLevel - 30) * 7 : (experienceLevel >= 15 ? 17 + (experienceLevel - 15) * 3 : 17);
    }

    /** The player's fishing hook while it is out. */
    public EntityFishHook fishEntity;

    /** The ticks left of using the item in use (counted down from its use duration). */
    public int getItemInUseCount() {
        return itemInUseCount;
    }

    /**
     * The player's update each tick: an item in use counts down its use and, at its end, is finished (a food eaten) and
     * replaced in the hand by what it leaves (a bowl); an item no longer held stops being used. Then each stack of the
     * inventory ticks (a map held paints the ground around it).
     */
    @Override
    public void onEntityUpdate() {
        if (itemInUse != null) {
            if (itemInUse != inventory.getCurrentItem()) {
                stopUsingItem();
            } else if (--itemInUseCount <= 0 && !world.isRemote) {
                ItemStack2 left = itemInUse.finishUsing(world, this);
                inventory.mainInventory[inventory.currentItem] = left != null && left.stackSize == 0 ? null : left;
                stopUsingItem();
            }
        }
        super.onEntityUpdate();
        for (int slot = 0; slot < inventory.mainInventory.length; slot++) {
            if (inventory.mainInventory[slot] != null) {
                inventory.mainInventory[slot].inventoryTick(world, this, slot, slot == inventory.currentItem);
            }
        }
    }

    /** How far the eyes stand over the player's position: a standing player's eyes are 1.62 over its feet, and its position is raised over the feet by its offset (the local player's to the eyes). */
    @Override
    public float getEyeHeight() {
        return 1.62F - yOffset;
    }

    /** Sets the height of the eyes over the feet back to a standing player's. */
    protected void resetYOffset() {
        yOffset = 1.62F;
    }

    /** Stops using the item in use (eating, drawing a bow...) without finishing. */
    public void stopUsingItem() {
        // The game first lets the item act on release (a bow shoots); this stub only clears.
        itemInUse = null;
        itemInUseCount = 0;
    }

    /** How much the view bobs sideways as the player walks, and its value the tick before. */
    public float prevWalkAmount, walkAmount;

    /** The scoreboard of the player's world. */
    public Scoreboard getScoreboard() {
        return world.getScoreboard();
    }

    /** Where a player whose spawn point is the place may respawn: no beds are here, so only a forced spawn point whose two blocks are not solid, else null. */
    public static BlockPos verifyRespawnCoordinates(World world, BlockPos pos, boolean forced) {
        if (!forced) {
            return null;
        }
        boolean feet = world.getBlock(pos.x, pos.y, pos.z).getMaterial().isSolid();
        boolean head = world.getBlock(pos.x, pos.y + 1, pos.z).getMaterial().isSolid();
        return !feet && !head ? pos : null;
    }

    /** Opens the screen of a block entity (a command block's; a dispenser's through the client's hook for its window): a player of the server has none; the client player shows it. */
    public void openTileEntityGui(TileEntity tileEntity) {
        if (tileEntity instanceof TileEntityDispenser) {
            onStorageOpen((TileEntityDispenser) tileEntity);
        } else {
            onScreenAction(tileEntity);
        }
    }

    /** The player's ender chest inventory. */
    private final Book enderChestInventory = new Book();

    public Book getInventoryEnderChest() {
        return enderChestInventory;
    }

    public boolean isPlayerSleeping() {
        return sleeping;
    }

    public boolean hideCape;

    public boolean getHideCape() {
        return hideCape;
    }

    /** Adds (or, negative, takes) whole experience levels; the level never goes below 0. */
    public void addExperienceLevels(int levels) {
        // The game also zeroes the bar and total experience when the level falls to 0; this stub
        // keeps them.
        experienceLevel = Math.max(0, experienceLevel + levels);
    }
}
