package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's player entity: its abilities and movement state, and what it says and is given. */
public class Player2 extends Entity {
    public final PlayerAbilities abilities = new PlayerAbilities();
    public float flyingSpeed = 0.02F;
    public boolean isSwinging;
    public double lastReportedPosY;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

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

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
