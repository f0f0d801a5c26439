// Stands in for the local player's game mode, as the HUD asks it what to show.
package unnamed;

public class PlayerController {
    /** Whether the player plays in survival or adventure mode (creative mode otherwise). */
    public boolean survivalOrAdventure = true;

    public boolean isInCreativeMode() {
        return !survivalOrAdventure;
    }

    /** Whether the hotbar is hidden; the game never turns it on. */
    public boolean shouldDrawHUD() {
        return false;
    }

    /** Whether the health, armour, food and air bars show. */
    public boolean showExperienceBar() {
        return survivalOrAdventure;
    }

    /** Whether the experience bar shows. */
    public boolean showStatusBars() {
        return survivalOrAdventure;
    }

    /** The player uses the block's side, or the held stack on it, through the game's interaction manager; whether it did something. */
    public boolean rightClickBlock(Player2 player, World world, ItemStack2 stack, int x, int y, int z, int side, Vec3 hit) {
        int damage = stack == null ? 0 : stack.getDamageValue(), size = stack == null ? 0 : stack.stackSize;
        // the server hears of it (the block-use packet) and does it on its side
        Minecraft.getInstance().getNetHandler().sendPacket(new ParticleEffectPacket(x, y, z, side, stack, (float) (hit.x - x), (float) (hit.y - y), (float) (hit.z - z)));
        boolean used = interactionManager(world).useItemOnBlock(player, world, stack, x, y, z, side, (float) (hit.x - x), (float) (hit.y - y), (float) (hit.z - z));
        if (stack != null && !survivalOrAdventure) {
            // in creative mode the stack used stays as it was
            stack.setDamage(damage);
            stack.stackSize = size;
        }
        return used;
    }

    /** How the player's uses reach the world (the server side's interaction manager, of the one world the game plays on). */
    private InteractionManager interactionManager;

    private InteractionManager interactionManager(World world) {
        if (interactionManager == null || interactionManager.world != world) {
            interactionManager = new InteractionManager(world);
        }
        return interactionManager;
    }

    /** The player uses the held stack in the air: what the use gives back replaces it in the hand; whether it changed. */
    public boolean sendUseItem(Player2 player, World world, ItemStack2 stack) {
        int size = stack.stackSize;
        // The game also tells the server of the use (a place packet with no block); this stub
        // sends nothing.
        ItemStack2 result = stack.use(world, player);
        if (result == stack && result.stackSize == size) {
            return false;
        }
        player.inventory.mainInventory[player.inventory.currentItem] = result.stackSize == 0 ? null : result;
        return true;
    }

    /** The use key was let go while an item was in use: the server is told (dig status 5) and the use stops unfinished. */
    public void stopUsing(Player2 player) {
        Minecraft.getInstance().netHandler.sendPacket(new PacketBlockEvent(5, 0, 0, 0, 255));
        player.stopUsingItem();
    }

    /** The player hits the entity. */
    public void attackEntity(Player2 player, Entity target) {
        // The game sends a use-entity packet first; this stub tells the server nothing.
        player.attackTargetEntityWithCurrentItem(target);
    }

    /** The player uses the entity. */
    public boolean interactWithEntity(Player2 player, Entity target) {
        // Here too no packet is sent, unlike the game.
        return player.interactWith(target);
    }

    /** The player starts hitting the block: in creative mode it breaks at once, otherwise breaking begins. */
    public void clickBlock(int x, int y, int z, int side) {
        if (survivalOrAdventure) {
            onPlayerDamageBlock(x, y, z, side);
        } else {
            Minecraft game = Minecraft.getInstance();
            game.netHandler.sendPacket(new PacketBlockEvent(0, x, y, z, side));
            // The game also waits five ticks before the next creative break; here there is no
            // wait.
            destroyBlock(game.player, game.world, x, y, z);
        }
    }

    /** The block broken by the player goes; outside creative mode, what it gives drops if the player can harvest it, and the held item wears. */
    private void destroyBlock(Player2 player, World world, int x, int y, int z) {
        Block block = world.getBlock(x, y, z);
        if (block.getMaterial() == BlockMaterial.AIR_TYPE) {
            // the server broke it already
            return;
        }
        int meta = world.getBlockMetadata(x, y, z);
        world.playEvent(player, 2001, x, y, z, Block.getIdFromBlock(block) + (meta << 12));
        block.onBlockHarvested(world, x, y, z, meta, player);
        if (world.setBlockToAir(x, y, z)) {
            block.onBlockRemoved(world, x, y, z, meta);
        }
        ItemStack2 held = player.getCurrentEquippedItem();
        if (survivalOrAdventure && held != null) {
            held.onBlockDestroyed(world, block, x, y, z, player);
            if (held.stackSize <= 0) {
                player.destroyCurrentItem();
            }
        }
        if (survivalOrAdventure && player.canHarvestBlock(block)) {
            block.harvestBlock(world, player, x, y, z, meta);
        }
    }

    /** Puts the player in the game type: its abilities follow, and so do the bars the HUD shows. */
    public void setGameType(GameModes.GameType type, Player2 player) {
        type.configurePlayerCapabilities(player.abilities);
        survivalOrAdventure = !type.isCreative();
        ServerPlayHandler server = Minecraft.getInstance().netHandler.server;
        if (server != null && player == Minecraft.getInstance().player) {
            // the server's player plays in the same game type
            server.getPlayer().setGameType(type);
        }
    }

    /** The creative inventory puts the stack in the hotbar slot; only in creative mode. */
    public void sendSlotPacket(Player2 player, ItemStack2 stack, int slot) {
        if (player.abilities.creativeMode) {
            // The game sends the slot to the server instead of setting it here.
            player.inventory.mainInventory[slot] = stack;
        }
    }

    /** Clicks a slot of the player's open window; it acts at once (the server's player holds the same inventory here, see ServerPlayHandler.joinClientWorld). */
    public void windowClick(int windowId, int slot, int button, int mode, Player2 player) {
        player.openContainer.slotClick(slot, button, mode, player);
    }

    /** Would tell the server the hotbar slot the local player now holds; the server's player holds the client's own inventory here, so it holds that slot already. */
    public void updateController() {
    }

    /** How far breaking the block being hit has come, from 0 to 1, and which block it is. */
    public float curBlockDamage;
    private int digX, digY, digZ = Integer.MIN_VALUE;

    /** The attack button is not held: the block being hit is let go, and the server told so. */
    public void letGoOfBlock() {
        if (digZ != Integer.MIN_VALUE) {
            Minecraft.getInstance().netHandler.sendPacket(new PacketBlockEvent(1, digX, digY, digZ, 0));
        }
        digZ = Integer.MIN_VALUE;
        curBlockDamage = 0.0F;
    }

    /** Ticks left to wait before the next block is hit, after one broke (the settings' break delay). */
    private int hitDelay;

    /**
     * One tick of the player hitting the block: once the break delay after the last block is over, breaking goes on
     * (the client is told each step) and ends with the block gone. The server is told when a block begins to be hit
     * (the one hit before is let go) and when it is broken; the server breaks it then, if it took long enough there.
     */
    public void onPlayerDamageBlock(int x, int y, int z, int side) {
        if (hitDelay > 0) {
            --hitDelay;
            return;
        }
        if (x != digX || y != digY || z != digZ) {
            if (curBlockDamage > 0.0F) {
                Minecraft.getInstance().netHandler.sendPacket(new PacketBlockEvent(1, digX, digY, digZ, side));
            }
            digX = x;
            digY = y;
            digZ = z;
            curBlockDamage = 0.0F;
            Minecraft.getInstance().netHandler.sendPacket(new PacketBlockEvent(0, x, y, z, side));
        }
        Minecraft game = Minecraft.getInstance();
        Block block = game.world.getBlock(x, y, z);
        curBlockDamage += block.getPlayerRelativeBlockHardness(game.player, game.world, x, y, z);
        Client2.INSTANCE.world.post(new PlayerItemEvent(game.player, block, curBlockDamage));
        if (curBlockDamage >= 1.0F) {
            game.netHandler.sendPacket(new PacketBlockEvent(2, x, y, z, side));
            destroyBlock(game.player, game.world, x, y, z);
            curBlockDamage = 0.0F;
            digZ = Integer.MIN_VALUE;
            hitDelay = game.gameSettings.breakDelay;
        }
    }
}
