// Stands in for an item's rarity and the colour of its name.
package unnamed;

public enum Rarity {
    common(ChatColor.WHITE, "Common"),
    uncommon(ChatColor.YELLOW, "Uncommon"),
    rare(ChatColor.AQUA, "Rare"),
    epic(ChatColor.LIGHT_PURPLE, "Epic");

    public final ChatColor rarityColor;
    public final String rarityName;

    Rarity(ChatColor rarityColor, String rarityName) {
        this.rarityColor = rarityColor;
        this.rarityName = rarityName;
    }
}
