// Stands in for the game's PlayerControllerMP: the local player's game mode, as the HUD asks it what to show.
package unnamed;

public class PlayerController {
    /** Whether the player plays in survival or adventure mode (creative mode otherwise). */
    public boolean survivalOrAdventure = true;

    public boolean isInCreativeMode() {
        return !survivalOrAdventure;
    }

    /** The game's enableEverythingIsScrewedUpMode: hides the hotbar; the game never turns it on. */
    public boolean shouldDrawHUD() {
        return false;
    }

    /** Whether the health, armour, food and air bars show (the game's shouldDrawHUD). */
    public boolean showExperienceBar() {
        return survivalOrAdventure;
    }

    /** Whether the experience bar shows (the game's gameIsSurvivalOrAdventure). */
    public boolean showStatusBars() {
        return survivalOrAdventure;
    }

    /** The player uses the held stack on the block's side (placing a held block there); whether it did something. */
    public boolean rightClickBlock(Player2 player, World world, ItemStack2 stack, int x, int y, int z, int side, Vec3 hit) {
        return stack != null && stack.useOn(player, world, x, y, z, side, (float) (hit.x - x), (float) (hit.y - y), (float) (hit.z - z));
    }

    /** The window clicks the player made, in order: window id, slot, mouse button, click mode (1 shift-click, 4 drop...). */
    public final java.util.List<int[]> clicks = new java.util.ArrayList<int[]>();

    /** The game's windowClick: clicks a slot of a window as the player; kept here in order, as the server would get them. */
    public void windowClick(int windowId, int slot, int button, int mode, Player2 player) {
        clicks.add(new int[] { windowId, slot, button, mode });
    }

    /** The hotbar slot the server was last told the player holds (the game's currentPlayerItem). */
    public int currentPlayerItem;

    /** The game's updateController: tells the server the hotbar slot the local player now holds. */
    public void updateController() {
        Minecraft game = Minecraft.getInstance();
        if (game.player != null) {
            currentPlayerItem = game.player.inventory.currentItem;
        }
    }

    /** How far breaking the block being hit has come, from 0 to 1, and which block it is. */
    public float curBlockDamage;
    private int digX, digY, digZ = Integer.MIN_VALUE;

    /** One tick of the player hitting the block: breaking goes on (the client is told each step) and ends with the block gone. */
    public void onPlayerDamageBlock(int x, int y, int z, int side) {
        if (x != digX || y != digY || z != digZ) {
            digX = x;
            digY = y;
            digZ = z;
            curBlockDamage = 0.0F;
        }
        Minecraft game = Minecraft.getInstance();
        Block block = game.world.getBlock(x, y, z);
        float hardness = block.getBlockHardness(game.world, x, y, z);
        curBlockDamage += hardness <= 0.0F ? 1.0F : 1.0F / (hardness * 30.0F);
        Client2.INSTANCE.world.post(new PlayerItemEvent(game.player, block, curBlockDamage));
        if (curBlockDamage >= 1.0F) {
            game.netHandler.sendPacket(new PacketBlockEvent(2, x, y, z, side));
            game.world.setBlock(x, y, z, Blocks.air, 0);
            curBlockDamage = 0.0F;
        }
    }
}
