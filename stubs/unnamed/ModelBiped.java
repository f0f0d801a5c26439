// Stands in for the two-legged model with two arms (nothing is drawn here).
package unnamed;

public class ModelBiped extends ModelBase {
    public ModelPart rightArm = new ModelPart(this);
    public ModelPart leftArm = new ModelPart(this);

    /**
     * scale and yOffset are ignored in this stub, while the game's model uses them to size and
     * place its parts.
     */
    public ModelBiped(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
