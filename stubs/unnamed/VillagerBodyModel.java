// Stands in for the villager's model, with its head and nose parts (nothing is drawn here).
package unnamed;

public class VillagerBodyModel extends ModelBase {
    public ModelPart headBase = new ModelPart(this);
    public ModelPart head = new ModelPart(this);

    /**
     * Scale and yOffset are ignored; the game's model builds its boxes with them.
     */
    public VillagerBodyModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
