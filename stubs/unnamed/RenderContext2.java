// Stands in for the texture manager, which binds textures (nothing is drawn; the bound texture is kept).
package unnamed;

public class RenderContext2 implements ResultListener2 {
    public ResourceLocation boundTexture;

    /** The resources the textures are read from, as last reloaded (no texture is read here: nothing is drawn). */
    public ResourceManager resourceManager;

    /** The block sheet, made anew on each reload. */
    public Registry blockSheet;

    /** The resources are reloaded: the block sheet is made again, each registered block registering its sprites on it. */
    @Override
    public void onResult(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
        blockSheet = new Registry();
        // the named blocks (air the first) are registered before the resources first load, as the game's bootstrap does
        Blocks.air.registerIcons(blockSheet);
        for (int id = 1; id < Block.registry.length; id++) {
            if (Block.registry[id] != null) {
                Block.registry[id].registerIcons(blockSheet);
            }
        }
    }

    public void bindTexture(ResourceLocation texture) {
        boundTexture = texture;
    }

    /** The textures made at run time, by the location each was registered under. */
    public final java.util.Map<ResourceLocation, DynamicTexture> dynamicTextures = new java.util.HashMap<ResourceLocation, DynamicTexture>();

    /** Registers a texture made at run time under a new location named after it, and returns that location. */
    public ResourceLocation loadDynamicTexture(String name, DynamicTexture texture) {
        // The number counts every texture held, so it can repeat after a delete. The game counts
        // per name and never reuses a number.
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + (dynamicTextures.size() + 1));
        dynamicTextures.put(location, texture);
        return location;
    }


    /** The texture registered under the location, or null. */
    public DynamicTexture getTexture(ResourceLocation location) {
        return dynamicTextures.get(location);
    }

    /** Registers the texture under the location. */
    public void loadTexture(ResourceLocation location, DynamicTexture texture) {
        dynamicTextures.put(location, texture);
    }

    /** Forgets the texture registered under the location. */
    public void deleteTexture(ResourceLocation location) {
        dynamicTextures.remove(location);
    }
}
