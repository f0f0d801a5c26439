// Stands in for game classes that the code names Registry: here the scoreboard's objective criteria (which Scoreboard only keys its objectives by) and the block texture sheet (TextureMap): its location and the sprites registered on it.
package unnamed;

public class Registry implements IconRegister {
    public static final ResourceLocation blocksTexture = new ResourceLocation("block-sheet");

    /** The sprites registered on the block sheet, by name, each with its index (the texture map's registerIcon). */
    private final java.util.Map<String, RegisteredIcon> icons = new java.util.LinkedHashMap<String, RegisteredIcon>();

    /**
     * A null name is registered here, while the game's texture sheet throws on it.
     */
    public RegisteredIcon registerIcon(String name) {
        RegisteredIcon icon = icons.get(name);
        if (icon == null) {
            icon = new RegisteredIcon(name, icons.size());
            icons.put(name, icon);
        }
        return icon;
    }
}
