// Stands in for game classes that the code names Registry: here the scoreboard's objective criteria (IScoreObjectiveCriteria, which Scoreboard only keys its objectives by) and the block texture sheet's location (TextureMap.locationBlocksTexture).
package unnamed;

public class Registry {
    public static final ResourceLocation blocksTexture = new ResourceLocation("textures/atlas/blocks.png");
}
