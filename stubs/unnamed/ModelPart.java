// Stands in for one jointed part of an entity model, its boxes, pivot, angles and child parts (drawing it draws nothing here).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelPart {
    public float textureWidth = 64.0F, textureHeight = 32.0F;
    private int textureOffsetX, textureOffsetY;
    public float rotationPointX, rotationPointY, rotationPointZ;
    public float rotateAngleX, rotateAngleY, rotateAngleZ;
    public boolean mirror;
    public boolean showModel = true;
    /** The boxes, each {x, y, z, width, height, depth, inflate, u, v}. */
    public final List<float[]> cubeList = new ArrayList<float[]>();
    public List<ModelPart> childModels;
    public final ModelBase baseModel;

    public ModelPart(ModelBase model) {
        this.baseModel = model;
        model.recipes.add(this);
        setTextureSize(model.textureWidth, model.textureHeight);
    }

    public ModelPart(ModelBase model, int textureOffsetX, int textureOffsetY) {
        this(model);
        setTextureOffset(textureOffsetX, textureOffsetY);
    }

    public void addChild(ModelPart child) {
        if (childModels == null) {
            childModels = new ArrayList<ModelPart>();
        }
        childModels.add(child);
    }

    public ModelPart setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public ModelPart setTextureSize(int width, int height) {
        this.textureWidth = (float) width;
        this.textureHeight = (float) height;
        return this;
    }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth) {
        return addBox(x, y, z, width, height, depth, 0.0F);
    }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth, float inflate) {
        cubeList.add(new float[] {x, y, z, width, height, depth, inflate, textureOffsetX, textureOffsetY});
        return this;
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    /** Draws the part and its children at the scale: nothing is drawn here. */
    public void render(float scale) {
    }

    /** Moves the drawing to the part's pivot and angles, for what is held on it: nothing is drawn here. */
    public void postRender(float scale) {
    }

    /** The boxes of the part. */
    public final List<ModelBox> boxes = new ArrayList<ModelBox>();

    public float offsetX, offsetY, offsetZ;
}
