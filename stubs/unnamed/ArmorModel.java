// Stands in for the zombie's model with a villager's head, made for the texture size of its version (nothing is drawn here).
package unnamed;

public class ArmorModel extends HumanoidModel {
    public ArmorModel() {
    }

    public ArmorModel(float scale, float yOffset, boolean halfHeightTexture) {
        super(scale, halfHeightTexture);
    }

    /** The version of the villager head's texture layout the model was made for. */
    public int getVersion() {
        return 1;
    }
}
