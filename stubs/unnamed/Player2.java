package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's player entity: its position, and the chat lines and enchantments it is given. */
public class Player2 {
    public World world;
    public double posX, posY, posZ;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

    public Player2(World world) {
        this.world = world;
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void sendMessage(String message) {
        Minecraft.getInstance().showChat(message);
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
